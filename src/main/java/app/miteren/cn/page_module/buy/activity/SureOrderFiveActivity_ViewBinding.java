/*
 * Binds the views of the order-confirmation activity's layout onto its fields, wires five of them
 * to the activity's single onClick method, and later undoes both. The constructor looks up each
 * required id in the given source view and stores the result on the target. For each clickable
 * view it also keeps the raw View in a private field of this binder. unbind may be called at most
 * once, after construction: it nulls the target's fields, removes the five listeners through the
 * kept Views, and finally drops the target reference.
 */
package app.miteren.cn.page_module.buy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.view.CustomTipsView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

/**
 * The type parameter lets the same binder fill the fields of SureOrderFiveActivity or any subclass
 * of it, since every assignment goes through T.
 */
public class SureOrderFiveActivity_ViewBinding<T extends SureOrderFiveActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; a null value marks the bindings as
   * already released.
   */
  protected T target;

  /**
   * Each of these five View fields holds a view that was given a click listener. unbind can still
   * reach that view to remove the listener after the target's own field for it has been set to
   * null.
   */
  private View couponRootView;

  private View faPiaoRootView;

  private View youhuiIntroView;

  private View goPayView;

  private View tvShareView;

  /**
   * If an id is absent from source, Utils.findRequiredView and findRequiredViewAsType throw an
   * IllegalStateException that carries the quoted description. castView fails the same way on a
   * wrong widget type, so the layout must contain every id used here with the expected type.
   */
  public SureOrderFiveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.buy_product_recycler = Utils.findRequiredViewAsType(source, R.id.buy_product_recycler, "field 'buy_product_recycler'", RecyclerView.class);
    target.add_price_product_recycler = Utils.findRequiredViewAsType(source, R.id.add_price_product_recycler, "field 'add_price_product_recycler'", RecyclerView.class);
    target.sure_order_add_price_root = Utils.findRequiredViewAsType(source, R.id.sure_order_add_price_root, "field 'sure_order_add_price_root'", LinearLayout.class);
    // Clickable views are fetched untyped first, so the same instance can be cast onto the target
    // field, kept for unbind and given its listener.
    view = Utils.findRequiredView(source, R.id.sure_order_coupon_root, "field 'couponRoot' and method 'onClick'");
    target.couponRoot = Utils.castView(view, R.id.sure_order_coupon_root, "field 'couponRoot'", LinearLayout.class);
    couponRootView = view;
    // All five listeners call the same target.onClick, so the activity must tell the views apart
    // by the View passed in, for example by its id. The debouncing base class ignores further
    // clicks until a re-enable, posted after the first click, has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View src) {
        target.onClick(src);
      }
    });
    target.couponPrice = Utils.findRequiredViewAsType(source, R.id.coupon_price, "field 'couponPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sure_order_fapiao_root, "field 'faPiaoRoot' and method 'onClick'");
    target.faPiaoRoot = Utils.castView(view, R.id.sure_order_fapiao_root, "field 'faPiaoRoot'", LinearLayout.class);
    faPiaoRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View src) {
        target.onClick(src);
      }
    });
    target.originPrice = Utils.findRequiredViewAsType(source, R.id.sure_order_origin_price, "field 'originPrice'", TextView.class);
    target.youhuiPrice = Utils.findRequiredViewAsType(source, R.id.sure_order_youhui_price, "field 'youhuiPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sure_order_youhui_intro, "field 'youhuiIntro' and method 'onClick'");
    target.youhuiIntro = Utils.castView(view, R.id.sure_order_youhui_intro, "field 'youhuiIntro'", ImageView.class);
    youhuiIntroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View src) {
        target.onClick(src);
      }
    });
    target.yunfeiPrice = Utils.findRequiredViewAsType(source, R.id.sure_order_yunfei_price, "field 'yunfeiPrice'", TextView.class);
    target.canUseXuebi = Utils.findRequiredViewAsType(source, R.id.sure_order_canuse_xuebi, "field 'canUseXuebi'", TextView.class);
    target.usedXuebi = Utils.findRequiredViewAsType(source, R.id.sure_order_used_xuebi, "field 'usedXuebi'", TextView.class);
    target.product_origin_price = Utils.findRequiredViewAsType(source, R.id.product_origin_price, "field 'product_origin_price'", TextView.class);
    target.actualPay = Utils.findRequiredViewAsType(source, R.id.customer_actual_pay, "field 'actualPay'", TextView.class);
    target.shengMoney = Utils.findRequiredViewAsType(source, R.id.sure_order_sheng_money, "field 'shengMoney'", TextView.class);
    target.fapiaoTxt = Utils.findRequiredViewAsType(source, R.id.sure_order_fapiao_txt, "field 'fapiaoTxt'", TextView.class);
    target.cashPayRoot = Utils.findRequiredViewAsType(source, R.id.sure_order_cashpay_root, "field 'cashPayRoot'", LinearLayout.class);
    target.cachePayMoney = Utils.findRequiredViewAsType(source, R.id.sure_order_cashpay_money, "field 'cachePayMoney'", TextView.class);
    target.xuebiRoot = Utils.findRequiredViewAsType(source, R.id.sure_order_xuebikouchu_root, "field 'xuebiRoot'", LinearLayout.class);
    target.xuebidikouRoot = Utils.findRequiredViewAsType(source, R.id.sure_order_xuebidikou_root, "field 'xuebidikouRoot'", LinearLayout.class);
    target.dikouPrice = Utils.findRequiredViewAsType(source, R.id.sure_order_xuebidikou_price, "field 'dikouPrice'", TextView.class);
    target.youhuiMoneyRoot = Utils.findRequiredViewAsType(source, R.id.sure_order_youhui_price_root, "field 'youhuiMoneyRoot'", LinearLayout.class);
    target.yunfeiRoot = Utils.findRequiredViewAsType(source, R.id.sure_order_yunfei_price_root, "field 'yunfeiRoot'", LinearLayout.class);
    // The pay button is one of the five click targets. The agreement checkbox and the web view
    // bound just after it get no listener here, so any reaction to them has to be set up by the
    // activity.
    view = Utils.findRequiredView(source, R.id.sure_order_go_pay, "field 'goPay' and method 'onClick'");
    target.goPay = Utils.castView(view, R.id.sure_order_go_pay, "field 'goPay'", TextView.class);
    goPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View src) {
        target.onClick(src);
      }
    });
    target.sure_order_agree_box = Utils.findRequiredViewAsType(source, R.id.sure_order_agree_box, "field 'sure_order_agree_box'", CheckBox.class);
    target.xieyiContent = Utils.findRequiredViewAsType(source, R.id.sure_order_xieyi_content, "field 'xieyiContent'", TextView.class);
    target.tipsOrderView = Utils.findRequiredViewAsType(source, R.id.estimate_tips_order_view, "field 'tipsOrderView'", CustomTipsView.class);
    target.payWebView = Utils.findRequiredViewAsType(source, R.id.sure_order_pay_webView, "field 'payWebView'", WebView.class);
    target.vipUpgradeLayout = Utils.findRequiredViewAsType(source, R.id.sure_order_vip_upgrade_layout, "field 'vipUpgradeLayout'", LinearLayout.class);
    target.tvVipUpgrade = Utils.findRequiredViewAsType(source, R.id.sure_order_vip_upgrade_text, "field 'tvVipUpgrade'", TextView.class);
    target.tvSharePrice = Utils.findRequiredViewAsType(source, R.id.sure_order_bottom_tag_text, "field 'tvSharePrice'", TextView.class);
    target.tvGesture = Utils.findRequiredViewAsType(source, R.id.sure_order_share_gesture_text, "field 'tvGesture'", TextView.class);
    // The share button is the last view bound. If any earlier lookup throws, the fields before it
    // stay set and the ones after it stay unset.
    view = Utils.findRequiredView(source, R.id.sure_order_go_share, "field 'tvShare' and method 'onClick'");
    target.tvShare = Utils.castView(view, R.id.sure_order_go_share, "field 'tvShare'", TextView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View src) {
        target.onClick(src);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying the field into a local lets the method check for a repeated call before touching any
    // view.
    T target = this.target;
    // A second unbind throws here instead of reaching the View fields below, which are already
    // null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.buy_product_recycler = null;
    target.add_price_product_recycler = null;
    target.sure_order_add_price_root = null;
    target.couponRoot = null;
    target.couponPrice = null;
    target.faPiaoRoot = null;
    target.originPrice = null;
    target.youhuiPrice = null;
    target.youhuiIntro = null;
    target.yunfeiPrice = null;
    target.canUseXuebi = null;
    target.usedXuebi = null;
    target.product_origin_price = null;
    target.actualPay = null;
    target.shengMoney = null;
    target.fapiaoTxt = null;
    target.cashPayRoot = null;
    target.cachePayMoney = null;
    target.xuebiRoot = null;
    target.xuebidikouRoot = null;
    target.dikouPrice = null;
    target.youhuiMoneyRoot = null;
    target.yunfeiRoot = null;
    target.goPay = null;
    target.sure_order_agree_box = null;
    target.xieyiContent = null;
    target.tipsOrderView = null;
    target.payWebView = null;
    target.vipUpgradeLayout = null;
    target.tvVipUpgrade = null;
    target.tvSharePrice = null;
    target.tvGesture = null;
    target.tvShare = null;

    // Listeners are removed through the kept View references because the target's fields for these
    // views were nulled just above. Clearing them drops the anonymous listeners, each of which
    // holds the target.
    couponRootView.setOnClickListener(null);
    couponRootView = null;
    faPiaoRootView.setOnClickListener(null);
    faPiaoRootView = null;
    youhuiIntroView.setOnClickListener(null);
    youhuiIntroView = null;
    goPayView.setOnClickListener(null);
    goPayView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;

    // Cleared last, so the null check at the top can detect a repeated call.
    this.target = null;
  }
}
