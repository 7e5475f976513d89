/*
 * Binds ShoppingCartActivity's list, total text, pay button, empty notice, tips text and consult
 * icons to its fields. It also sends taps on five views, including three that get no field, to the
 * activity's single onClick. Every lookup is required, so the layout must contain each id. unbind
 * clears the fields, removes all five listeners, and may run only once.
 */
package app.miteren.cn.page_module.buy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.miteren.cn.view.CircleImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class ShoppingCartActivity_ViewBinding<T extends ShoppingCartActivity> implements Unbinder {

    protected T target;

    /**
     * Each clickable view is kept here so unbind can remove its listener. The last three are not
     * stored in the activity at all and are only wired to onClick.
     */
    private View payRightNowView;
    private View wxCircleImageView;
    private View backView;
    private View titleRightView;
    private View payGoodsView;

    public ShoppingCartActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.buy_listView = Utils.findRequiredViewAsType(source, R.id.buy_listView, "field 'buy_listView'", ListView.class);
        target.tv_total = Utils.findRequiredViewAsType(source, R.id.total_thing_havebuy, "field 'tv_total'", TextView.class);
        // pay_rightnow and wxCircleImage are both fields and click sources. Each is found untyped,
        // cast into the field, and then given a listener.
        payRightNowView = Utils.findRequiredView(source, R.id.pay_rightnow, "field 'pay_rightnow' and method 'onClick'");
        target.pay_rightnow = Utils.castView(payRightNowView, R.id.pay_rightnow, "field 'pay_rightnow'", TextView.class);
        payRightNowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.buy_nogoods = Utils.findRequiredViewAsType(source, R.id.buy_nogoods, "field 'buy_nogoods'", TextView.class);
        target.zhongchou_tips = Utils.findRequiredViewAsType(source, R.id.zhongchou_tips, "field 'zhongchou_tips'", TextView.class);
        target.ivWXZiXun = Utils.findRequiredViewAsType(source, R.id.ivWXZiXun, "field 'ivWXZiXun'", ImageView.class);
        wxCircleImageView = Utils.findRequiredView(source, R.id.wxCircleImage, "field 'wxCircleImage' and method 'onClick'");
        target.wxCircleImage = Utils.castView(wxCircleImageView, R.id.wxCircleImage, "field 'wxCircleImage'", CircleImageView.class);
        wxCircleImageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound only for its click, with no field, so the description names just the method for
        // the error text.
        backView = Utils.findRequiredView(source, R.id.imageview_title_back, "method 'onClick'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        titleRightView = Utils.findRequiredView(source, R.id.textview_title_right, "method 'onClick'");
        titleRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        payGoodsView = Utils.findRequiredView(source, R.id.pay_select_goods, "method 'onClick'");
        payGoodsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since target is nulled at the end of this method.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        
        target.buy_listView = null;
        target.tv_total = null;
        target.pay_rightnow = null;
        target.buy_nogoods = null;
        target.zhongchou_tips = null;
        target.ivWXZiXun = null;
        target.wxCircleImage = null;

        // Removing the listeners means the views no longer hold the activity through the anonymous
        // listener classes.
        payRightNowView.setOnClickListener(null);
        payRightNowView = null;
        wxCircleImageView.setOnClickListener(null);
        wxCircleImageView = null;
        backView.setOnClickListener(null);
        backView = null;
        titleRightView.setOnClickListener(null);
        titleRightView = null;
        payGoodsView.setOnClickListener(null);
        payGoodsView = null;
        this.target = null;
    }
}
