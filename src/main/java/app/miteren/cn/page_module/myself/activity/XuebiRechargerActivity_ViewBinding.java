/*
 * Connects the recharge activity to its layout: the constructor finds each required view by id,
 * stores it in the matching activity field, and routes taps on eleven views to the activity's
 * onViewClicked. unbind reverses this by clearing those fields and listeners, so the activity no
 * longer holds the views and the listeners no longer hold the activity.
 */
package app.miteren.cn.page_module.myself.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class XuebiRechargerActivity_ViewBinding<T extends XuebiRechargerActivity> implements Unbinder {
  /**
   * The bound activity; it becomes null after unbind, which is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * Each *Click field keeps the view that got a listener so unbind can remove it; the back, pay
   * and customer service views have no activity field of their own and are reachable only through
   * these.
   */
  private View rbYuan1Click;

  private View rbYuan2Click;

  private View rbYuan3Click;

  private View rbYuan4Click;

  private View rbYuan5Click;

  private View rbYuan6Click;

  private View xuebiWeixinClick;

  private View xuebiAlipayClick;

  private View backClick;

  private View okPayClick;

  private View kefuClick;

  public XuebiRechargerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.rechargeWebview = Utils.findRequiredViewAsType(source, R.id.recharge_webview, "field 'rechargeWebview'", WebView.class);
    target.userBalance = Utils.findRequiredViewAsType(source, R.id.user_balance, "field 'userBalance'", TextView.class);
    target.etMoneyNem = Utils.findRequiredViewAsType(source, R.id.ed_money, "field 'etMoneyNem'", EditText.class);
    View view;
    // For a view that is both a field and a click target, it is found once, cast for the field,
    // kept for unbind and then given its listener.
    view = Utils.findRequiredView(source, R.id.rb_yuan1, "field 'rbYuan1' and method 'onViewClicked'");
    target.rbYuan1 = Utils.castView(view, R.id.rb_yuan1, "field 'rbYuan1'", TextView.class);
    rbYuan1Click = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and posts a task
    // to turn it back on, so a second tap on any bound view before that task runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_yuan2, "field 'rbYuan2' and method 'onViewClicked'");
    target.rbYuan2 = Utils.castView(view, R.id.rb_yuan2, "field 'rbYuan2'", TextView.class);
    rbYuan2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_yuan3, "field 'rbYuan3' and method 'onViewClicked'");
    target.rbYuan3 = Utils.castView(view, R.id.rb_yuan3, "field 'rbYuan3'", TextView.class);
    rbYuan3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_yuan4, "field 'rbYuan4' and method 'onViewClicked'");
    target.rbYuan4 = Utils.castView(view, R.id.rb_yuan4, "field 'rbYuan4'", TextView.class);
    rbYuan4Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_yuan5, "field 'rbYuan5' and method 'onViewClicked'");
    target.rbYuan5 = Utils.castView(view, R.id.rb_yuan5, "field 'rbYuan5'", TextView.class);
    rbYuan5Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_yuan6, "field 'rbYuan6' and method 'onViewClicked'");
    target.rbYuan6 = Utils.castView(view, R.id.rb_yuan6, "field 'rbYuan6'", TextView.class);
    rbYuan6Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.xuebi_weixin, "field 'xuebiWeixin' and method 'onViewClicked'");
    target.xuebiWeixin = Utils.castView(view, R.id.xuebi_weixin, "field 'xuebiWeixin'", RadioButton.class);
    xuebiWeixinClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.xuebi_alipay, "field 'xuebiAlipay' and method 'onViewClicked'");
    target.xuebiAlipay = Utils.castView(view, R.id.xuebi_alipay, "field 'xuebiAlipay'", RadioButton.class);
    xuebiAlipayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back, pay and customer service views are only click targets, so they are looked up
    // without a cast or field assignment.
    view = Utils.findRequiredView(source, R.id.imageview_title_back, "method 'onViewClicked'");
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_zhifu, "method 'onViewClicked'");
    okPayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recha_kefu, "method 'onViewClicked'");
    kefuClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled first, then each stored view loses its listener, which releases the
    // anonymous listeners that capture target.
    target.rechargeWebview = null;
    target.userBalance = null;
    target.etMoneyNem = null;
    target.rbYuan1 = null;
    target.rbYuan2 = null;
    target.rbYuan3 = null;
    target.rbYuan4 = null;
    target.rbYuan5 = null;
    target.rbYuan6 = null;
    target.xuebiWeixin = null;
    target.xuebiAlipay = null;

    rbYuan1Click.setOnClickListener(null);
    rbYuan1Click = null;
    rbYuan2Click.setOnClickListener(null);
    rbYuan2Click = null;
    rbYuan3Click.setOnClickListener(null);
    rbYuan3Click = null;
    rbYuan4Click.setOnClickListener(null);
    rbYuan4Click = null;
    rbYuan5Click.setOnClickListener(null);
    rbYuan5Click = null;
    rbYuan6Click.setOnClickListener(null);
    rbYuan6Click = null;
    xuebiWeixinClick.setOnClickListener(null);
    xuebiWeixinClick = null;
    xuebiAlipayClick.setOnClickListener(null);
    xuebiAlipayClick = null;
    backClick.setOnClickListener(null);
    backClick = null;
    okPayClick.setOnClickListener(null);
    okPayClick = null;
    kefuClick.setOnClickListener(null);
    kefuClick = null;

    // Clearing target last marks this binding as used up for the check above.
    this.target = null;
  }
}
