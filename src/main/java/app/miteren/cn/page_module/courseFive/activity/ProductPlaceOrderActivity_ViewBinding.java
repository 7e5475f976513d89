/*
 * Binds the views of a product place-order layout into fields of the activity and sends clicks on
 * nine of those views to the activity's one onClick method, then undoes this in unbind. The
 * constructor looks up each view by resource id under the source view, casts it to its field's
 * type, and for each clickable view also keeps its own reference so the listener can be removed
 * later. The target reference and these nine view fields are the only state shared by the
 * constructor and unbind. unbind is meant to run once, after construction, and a second call
 * throws.
 */
package app.miteren.cn.page_module.courseFive.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.VideoPlayer.basePlayer.CustomVideoView;
import app.miteren.cn.view.CustomTipsView;
import app.miteren.cn.view.DragFloatActionButton;
import app.miteren.cn.view.tabLayout.CustomTabLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The bound T may be the activity or a subclass of it. Every field written below is read directly
 * on target, so those fields must not be private in the activity, which this class shares a
 * package with.
 */
public class ProductPlaceOrderActivity_ViewBinding<T extends ProductPlaceOrderActivity> implements Unbinder {
  /**
   * Holds the activity from construction until unbind; unbind sets it to null and checks it, so
   * null means the bindings were already cleared.
   */
  protected T target;

  /**
   * This and the eight fields below keep the clickable views apart from the activity's fields,
   * because unbind nulls those first and still needs these views to detach the listeners.
   */
  private View backImgView;

  private View shareImgView;

  private View collectImgView;

  private View playBtnView;

  private View getCouponView;

  private View wechatLayoutView;

  private View singleBtnView;

  private View buyBtnView;

  private View secondBtnView;

  /**
   * Each lookup searches source by id, and the Butterknife find helpers throw if the id is missing
   * or the view has the wrong type. The quoted string only names the field, and the method for
   * clickable views, in that error message. If a lookup throws midway, the fields and listeners
   * set before it stay in place and no binding object is returned to undo them.
   */
  public ProductPlaceOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view, since the same raw View is needed for the cast, the stored
    // reference and the listener.
    View view;
    target.topRootView = Utils.findRequiredViewAsType(source, R.id.ppo_top_layout, "field 'topRootView'", RelativeLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.product_place_order_title_bar, "field 'titleBar'", RelativeLayout.class);
    // Clickable views take two steps, not one findRequiredViewAsType call: the untyped View is
    // kept and gets the listener, and castView gives the typed field.
    view = Utils.findRequiredView(source, R.id.product_place_order_back_img, "field 'backImg' and method 'onClick'");
    target.backImg = Utils.castView(view, R.id.product_place_order_back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    // Butterknife's debouncing listener drops a click that arrives before the previous click's
    // handling has been re-enabled on the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener passes the clicked view to the same onClick, so the activity must tell
        // the nine views apart by v itself, for example by its id.
        target.onClick(v);
      }
    });
    target.topTvTitle = Utils.findRequiredViewAsType(source, R.id.product_place_order_top_title_text, "field 'topTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.product_place_order_share_img, "field 'shareImg' and method 'onClick'");
    target.shareImg = Utils.castView(view, R.id.product_place_order_share_img, "field 'shareImg'", ImageView.class);
    shareImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_place_order_collect_img, "field 'collectImg' and method 'onClick'");
    target.collectImg = Utils.castView(view, R.id.product_place_order_collect_img, "field 'collectImg'", ImageView.class);
    collectImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.product_place_order_palyer_view, "field 'topLayout'", RelativeLayout.class);
    // Unlike the clickable views, plain views need only one call, because no listener or extra
    // reference is kept for them.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.product_place_video_view, "field 'mVideoView'", CustomVideoView.class);
    target.coverImgLayout = Utils.findRequiredViewAsType(source, R.id.product_place_cover_img_layout, "field 'coverImgLayout'", RelativeLayout.class);
    target.coverImg = Utils.findRequiredViewAsType(source, R.id.product_place_order_cover_img, "field 'coverImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.product_place_order_player_btn, "field 'playBtn' and method 'onClick'");
    target.playBtn = Utils.castView(view, R.id.product_place_order_player_btn, "field 'playBtn'", ImageView.class);
    playBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here down to tipsOrderView the lookups fill layout containers and bars that the
    // activity fills or scrolls. No listener is attached to any of them here.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.product_place_order_tab_layout, "field 'tabLayout'", CustomTabLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.product_place_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.product_place_scrollview, "field 'mScrollView'", NestedScrollView.class);
    target.detailContainer = Utils.findRequiredViewAsType(source, R.id.product_place_detail_container, "field 'detailContainer'", FrameLayout.class);
    target.contentContainer = Utils.findRequiredViewAsType(source, R.id.product_place_content_container, "field 'contentContainer'", FrameLayout.class);
    target.teacherContainer = Utils.findRequiredViewAsType(source, R.id.product_place_teacher_container, "field 'teacherContainer'", FrameLayout.class);
    target.commentContainer = Utils.findRequiredViewAsType(source, R.id.product_place_comment_container, "field 'commentContainer'", FrameLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.product_place_order_app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.product_place_order_toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.tipsOrderView = Utils.findRequiredViewAsType(source, R.id.product_place_order_tips_order_view, "field 'tipsOrderView'", CustomTipsView.class);
    target.playerTipsView = Utils.findRequiredViewAsType(source, R.id.product_place_order_tips_order_view_player, "field 'playerTipsView'", CustomTipsView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.product_place_order_title_text, "field 'tvTitle'", TextView.class);
    target.tvApplyNumber = Utils.findRequiredViewAsType(source, R.id.product_place_apply_number_text, "field 'tvApplyNumber'", TextView.class);
    target.earnestLayout = Utils.findRequiredViewAsType(source, R.id.product_place_order_earnest_layout, "field 'earnestLayout'", RelativeLayout.class);
    target.tvEarnestPrice = Utils.findRequiredViewAsType(source, R.id.product_place_order_earnest_price_text, "field 'tvEarnestPrice'", TextView.class);
    target.tvDeductionPrice = Utils.findRequiredViewAsType(source, R.id.product_place_order_earnest_deduction_price, "field 'tvDeductionPrice'", TextView.class);
    target.countDownLayout = Utils.findRequiredViewAsType(source, R.id.product_place_order_count_down_layout, "field 'countDownLayout'", LinearLayout.class);
    target.countDownFristText = Utils.findRequiredViewAsType(source, R.id.product_place_order_count_down_first_text, "field 'countDownFristText'", TextView.class);
    target.countDownSecondText = Utils.findRequiredViewAsType(source, R.id.product_place_order_count_down_second_text, "field 'countDownSecondText'", TextView.class);
    target.countDownThirdText = Utils.findRequiredViewAsType(source, R.id.product_place_order_count_down_third_text, "field 'countDownThirdText'", TextView.class);
    // A TextView made clickable here. Its listener goes through the same onClick as the image
    // buttons.
    view = Utils.findRequiredView(source, R.id.product_place_order_get_coupon_text, "field 'tvGetCoupon' and method 'onClick'");
    target.tvGetCoupon = Utils.castView(view, R.id.product_place_order_get_coupon_text, "field 'tvGetCoupon'", TextView.class);
    getCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tagRecyclerView = Utils.findRequiredViewAsType(source, R.id.product_place_order_description_recycler_view, "field 'tagRecyclerView'", RecyclerView.class);
    // The whole LinearLayout is the click target, so a tap anywhere inside it, including on
    // tvAddWeChat below, reaches onClick unless a child consumes it.
    view = Utils.findRequiredView(source, R.id.product_place_order_wechat_layout, "field 'wechatLayout' and method 'onClick'");
    target.wechatLayout = Utils.castView(view, R.id.product_place_order_wechat_layout, "field 'wechatLayout'", LinearLayout.class);
    wechatLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAddWeChat = Utils.findRequiredViewAsType(source, R.id.product_place_order_protocol_addweixin, "field 'tvAddWeChat'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.product_place_order_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.tvCurrentPrice = Utils.findRequiredViewAsType(source, R.id.product_place_order_current_price, "field 'tvCurrentPrice'", TextView.class);
    target.discountsTextHint = Utils.findRequiredViewAsType(source, R.id.discounts_text_hint, "field 'discountsTextHint'", TextView.class);
    target.seckillLayout = Utils.findRequiredViewAsType(source, R.id.product_place_order_seckill_hit_layout, "field 'seckillLayout'", LinearLayout.class);
    target.seckillFirstText = Utils.findRequiredViewAsType(source, R.id.seckill_first_text_hint, "field 'seckillFirstText'", TextView.class);
    target.seckillSecondText = Utils.findRequiredViewAsType(source, R.id.seckill_second_text_hint, "field 'seckillSecondText'", TextView.class);
    target.doubleBtnLayout = Utils.findRequiredViewAsType(source, R.id.product_place_order_double_btn_layout, "field 'doubleBtnLayout'", LinearLayout.class);
    // This and the next two TextViews are each bound with their own listener. All three resolve to
    // the same onClick, so which one fired is known only from the view passed in.
    view = Utils.findRequiredView(source, R.id.product_place_order_buy_btn_single, "field 'singleBtn' and method 'onClick'");
    target.singleBtn = Utils.castView(view, R.id.product_place_order_buy_btn_single, "field 'singleBtn'", TextView.class);
    singleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_place_order_buy_btn, "field 'buyBtn' and method 'onClick'");
    target.buyBtn = Utils.castView(view, R.id.product_place_order_buy_btn, "field 'buyBtn'", TextView.class);
    buyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_place_order_second_btn, "field 'secondBtn' and method 'onClick'");
    target.secondBtn = Utils.castView(view, R.id.product_place_order_second_btn, "field 'secondBtn'", TextView.class);
    secondBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as a plain field, with no click listener set here, so any click handling for it has to
    // be set up elsewhere.
    target.floatBtn = Utils.findRequiredViewAsType(source, R.id.product_place_order_floating_btn, "field 'floatBtn'", DragFloatActionButton.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.product_place_bottom_bar, "field 'bottomLayout'", LinearLayout.class);
    // Last lookup; once it returns, all forty-eight target fields are set and all nine listeners
    // attached.
    target.payWebView = Utils.findRequiredViewAsType(source, R.id.product_place_order_pay_webView, "field 'payWebView'", WebView.class);
  }

  /**
   * Releases every view reference the activity got from the constructor and detaches the nine
   * listeners, so neither the activity nor this object keeps views alive through these bindings.
   */
  @Override
  public void unbind() {
    // Read into a local so the null check and the field clearing below use the same reference.
    T target = this.target;
    // A second unbind finds target already null and fails here before touching any views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the activity's fields means later code in the activity that reads them sees null
    // rather than views from a released layout.
    target.topRootView = null;
    target.titleBar = null;
    target.backImg = null;
    target.topTvTitle = null;
    target.shareImg = null;
    target.collectImg = null;
    target.topLayout = null;
    target.mVideoView = null;
    target.coverImgLayout = null;
    target.coverImg = null;
    target.playBtn = null;
    target.tabLayout = null;
    target.refreshLayout = null;
    target.mScrollView = null;
    target.detailContainer = null;
    target.contentContainer = null;
    target.teacherContainer = null;
    target.commentContainer = null;
    target.mAppBarLayout = null;
    target.toolbarLayout = null;
    target.tipsOrderView = null;
    target.playerTipsView = null;
    target.tvTitle = null;
    target.tvApplyNumber = null;
    target.earnestLayout = null;
    target.tvEarnestPrice = null;
    target.tvDeductionPrice = null;
    target.countDownLayout = null;
    target.countDownFristText = null;
    target.countDownSecondText = null;
    target.countDownThirdText = null;
    target.tvGetCoupon = null;
    target.tagRecyclerView = null;
    target.wechatLayout = null;
    target.tvAddWeChat = null;
    target.tvOriginalPrice = null;
    target.tvCurrentPrice = null;
    target.discountsTextHint = null;
    target.seckillLayout = null;
    target.seckillFirstText = null;
    target.seckillSecondText = null;
    target.doubleBtnLayout = null;
    target.singleBtn = null;
    target.buyBtn = null;
    target.secondBtn = null;
    target.floatBtn = null;
    target.bottomLayout = null;
    target.payWebView = null;

    // Listeners are removed through the fields kept by this class, since target's own fields are
    // already null at this point. Each anonymous listener captured target, so while it stays
    // attached its view holds a reference to the activity.
    backImgView.setOnClickListener(null);
    backImgView = null;
    shareImgView.setOnClickListener(null);
    shareImgView = null;
    collectImgView.setOnClickListener(null);
    collectImgView = null;
    playBtnView.setOnClickListener(null);
    playBtnView = null;
    getCouponView.setOnClickListener(null);
    getCouponView = null;
    wechatLayoutView.setOnClickListener(null);
    wechatLayoutView = null;
    singleBtnView.setOnClickListener(null);
    singleBtnView = null;
    buyBtnView.setOnClickListener(null);
    buyBtnView = null;
    secondBtnView.setOnClickListener(null);
    secondBtnView = null;

    // Cleared last so the check at the top of unbind rejects any later call.
    this.target = null;
  }
}
