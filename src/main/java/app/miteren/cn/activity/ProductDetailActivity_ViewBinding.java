/*
 * Binds ProductDetailActivity's views with ButterKnife and routes clicks on five views to its
 * onClick. Ten fields are filled from the layout: two layout containers, the enter button, the
 * WebView, the floating button and the text views. Five clickable views each get a debouncing
 * listener that forwards to target.onClick, where the view id selects the action. The clickable
 * views are also kept in this class's own fields, so unbind() can detach their listeners before
 * clearing everything. unbind() works once; a second call throws IllegalStateException.
 */
package app.miteren.cn.activity;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class ProductDetailActivity_ViewBinding<T extends ProductDetailActivity> implements Unbinder {
    protected T target;
    /**
     * These fields keep the clickable views only so that unbind() can remove their listeners;
     * apart from btnJoin they are not fields of the activity.
     */
    private View joinStartView;
    private View backView;
    private View shareView;
    private View joinView;
    private View goBuyView;

    /**
     * target is final because the anonymous listeners capture it and call its onClick.
     */
    public ProductDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.course_name_ProductDetailActivity, "field 'tvCourseName'", TextView.class);
        target.tvMatchTime = Utils.findRequiredViewAsType(source, R.id.match_time_ProductDetailActivity, "field 'tvMatchTime'", TextView.class);
        target.tvSignUpNum = Utils.findRequiredViewAsType(source, R.id.signup_num_ProductDetailActivity, "field 'tvSignUpNum'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.price_ProductDetailActivity, "field 'tvPrice'", TextView.class);
        target.tvBuyNum = Utils.findRequiredViewAsType(source, R.id.buy_num_ProductDetailActivity, "field 'tvBuyNum'", TextView.class);
        // The ids that are named for a join number and a buy panel are bound to the container
        // fields rlJoinRoot and rlBuyRoot, so the panels are shown and hidden through these ids.
        target.rlJoinRoot = Utils.findRequiredViewAsType(source, R.id.join_num_ProductDetailActivity, "field 'rlJoinRoot'", RelativeLayout.class);
        target.rlBuyRoot = Utils.findRequiredViewAsType(source, R.id.buy_ProductDetailActivity, "field 'rlBuyRoot'", LinearLayout.class);
        View view;
        // The enter button is both a field and a click target. It is found once without a type,
        // stored as btnJoin after castView checks it is a Button, and then given a listener.
        view = Utils.findRequiredView(source, R.id.join_start_ProductDetailActivity, "field 'btnJoin' and method 'onClick'");
        target.btnJoin = Utils.castView(view, R.id.join_start_ProductDetailActivity, "field 'btnJoin'", Button.class);
        joinStartView = view;
        // ButterKnife's DebouncingOnClickListener drops repeated clicks that arrive in quick
        // succession before forwarding to target.onClick. The activity applies its own isFastClick
        // check on top of this.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.webProduceContent = Utils.findRequiredViewAsType(source, R.id.webview_ProductDetailActivity, "field 'webProduceContent'", WebView.class);
        target.fabAddWechat = Utils.findRequiredViewAsType(source, R.id.add_wechat_ProductDetailActivity, "field 'fabAddWechat'", FloatingActionButton.class);
        // The back and share views in the title bar must exist in the same source view, or the
        // lookup throws.
        view = Utils.findRequiredView(source, R.id.imageview_title_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageView_title_right, "method 'onClick'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.canjia_ProductDetailActivity, "method 'onClick'");
        joinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.go_buy_ProductDetailActivity, "method 'onClick'");
        goBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Clears the fields first, then detaches the listeners. The listeners hold the activity
     * through the captured target, so leaving them attached would keep it reachable from the
     * views.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tvCourseName = null;
        target.tvMatchTime = null;
        target.tvSignUpNum = null;
        target.tvPrice = null;
        target.tvBuyNum = null;
        target.rlJoinRoot = null;
        target.rlBuyRoot = null;
        target.btnJoin = null;
        target.webProduceContent = null;
        target.fabAddWechat = null;

        // These views are non-null after construction, because findRequiredView throws rather than
        // returning null.
        joinStartView.setOnClickListener(null);
        joinStartView = null;
        backView.setOnClickListener(null);
        backView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        joinView.setOnClickListener(null);
        joinView = null;
        goBuyView.setOnClickListener(null);
        goBuyView = null;

        // Cleared last, so a repeated unbind() is rejected by the guard before it reaches the
        // listener fields, which are already null at that point.
        this.target = null;
    }
}
