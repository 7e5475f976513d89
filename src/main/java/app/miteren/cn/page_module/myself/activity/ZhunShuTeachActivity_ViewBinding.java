/*
 * Connects ZhunShuTeachActivity to its inflated layout. The constructor looks up twenty-one views
 * by id in source, checks each one's type and assigns it to the matching activity field. For six
 * of those views it also keeps the view and attaches a click listener that forwards to
 * onViewClicked. unbind undoes this by clearing the same fields and listeners. The constructor
 * must run before the activity reads any view field, and unbind may be called only once.
 */
package app.miteren.cn.page_module.myself.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.view.CircleImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

/**
 * The type parameter lets the same binding serve any subclass of the activity.
 */
public class ZhunShuTeachActivity_ViewBinding<T extends ZhunShuTeachActivity> implements Unbinder {
  /**
   * Held until unbind clears it, and unbind uses a null value here to detect a second call.
   */
  protected T target;

  /**
   * Each of these six view references is kept only so unbind can remove its click listener without
   * looking the view up again.
   */
  private View viewZhuanshuTitleBack;

  private View viewOrderTverweima;

  private View viewOrderImgerweima;

  private View viewWechatNameText;

  private View viewQrCodeImage;

  private View viewAddWeChatBtn;

  /**
   * source is the root searched for every id. A missing id makes Utils.findRequiredView throw, and
   * a view of the wrong class makes castView throw, so a layout change that drops or retypes one
   * of these views fails here, not later.
   */
  public ZhunShuTeachActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message, naming the field and method that
    // needed the view.
    view = Utils.findRequiredView(source, R.id.zhuanshu_title_back, "field 'zhuanshuTitleBack' and method 'onViewClicked'");
    // Assigned directly from this same-package class, so the activity's view fields must not be
    // private.
    target.zhuanshuTitleBack = Utils.castView(view, R.id.zhuanshu_title_back, "field 'zhuanshuTitleBack'", ImageView.class);
    viewZhuanshuTitleBack = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a fast double tap reaches onViewClicked once; v carries the id that selects the switch
    // branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same pattern as above: look up, cast, keep the reference, attach the forwarding listener.
    view = Utils.findRequiredView(source, R.id.order_tverweima, "field 'orderTverweima' and method 'onViewClicked'");
    target.orderTverweima = Utils.castView(view, R.id.order_tverweima, "field 'orderTverweima'", TextView.class);
    viewOrderTverweima = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which finds and casts in one call
    // and keeps no separate reference.
    target.teachContext = Utils.findRequiredViewAsType(source, R.id.teach_context, "field 'teachContext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_imgerweima, "field 'orderImgerweima' and method 'onViewClicked'");
    target.orderImgerweima = Utils.castView(view, R.id.order_imgerweima, "field 'orderImgerweima'", ImageView.class);
    viewOrderImgerweima = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These containers are the ones whose visibility getAddWei changes.
    target.llOrderErweima = Utils.findRequiredViewAsType(source, R.id.ll_order_erweima, "field 'llOrderErweima'", LinearLayout.class);
    target.zhujiaoTvtitle1 = Utils.findRequiredViewAsType(source, R.id.zhujiao_tvtitle1, "field 'zhujiaoTvtitle1'", TextView.class);
    target.zhujiaoTvtitle2 = Utils.findRequiredViewAsType(source, R.id.zhujiao_tvtitle2, "field 'zhujiaoTvtitle2'", TextView.class);
    target.zhujiaoTeachImg = Utils.findRequiredViewAsType(source, R.id.zhujiao_teach_img, "field 'zhujiaoTeachImg'", CircleImageView.class);
    target.zhujiaoTeachName = Utils.findRequiredViewAsType(source, R.id.zhujiao_teach_name, "field 'zhujiaoTeachName'", TextView.class);
    target.zhujiaoYesllData = Utils.findRequiredViewAsType(source, R.id.zhujiao_yesll_data, "field 'zhujiaoYesllData'", RelativeLayout.class);
    target.zhujiaoNoData = Utils.findRequiredViewAsType(source, R.id.zhujiao_no_data, "field 'zhujiaoNoData'", ImageView.class);
    target.zhujiaoNoTv = Utils.findRequiredViewAsType(source, R.id.zhujiao_no_tv, "field 'zhujiaoNoTv'", TextView.class);
    target.zhujiaoNollData = Utils.findRequiredViewAsType(source, R.id.zhujiao_noll_data, "field 'zhujiaoNollData'", LinearLayout.class);
    target.zhujiaoName = Utils.findRequiredViewAsType(source, R.id.zhujiao_name, "field 'zhujiaoName'", TextView.class);
    // Here and on the next line the layout id differs from the field name, so renaming either side
    // means editing this mapping.
    target.topImage = Utils.findRequiredViewAsType(source, R.id.exclusive_teacher_top_title_img, "field 'topImage'", ImageView.class);
    target.photoImg = Utils.findRequiredViewAsType(source, R.id.cicrle_photo_img, "field 'photoImg'", CircleImageView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.teacher_name_text, "field 'tvTeacherName'", TextView.class);
    // getAddWei can set this view to GONE, which also stops it from receiving the clicks wired
    // here.
    view = Utils.findRequiredView(source, R.id.wechat_name_text, "field 'tvWechatName' and method 'onViewClicked'");
    target.tvWechatName = Utils.castView(view, R.id.wechat_name_text, "field 'tvWechatName'", TextView.class);
    viewWechatNameText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // applyCodeType later casts this view's layout params to RelativeLayout.LayoutParams.
    view = Utils.findRequiredView(source, R.id.qr_code_image, "field 'qrCodeImage' and method 'onViewClicked'");
    target.qrCodeImage = Utils.castView(view, R.id.qr_code_image, "field 'qrCodeImage'", ImageView.class);
    viewQrCodeImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only the visibility of this hint view is changed by the activity.
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.copy_hint_text, "field 'tvHint'", TextView.class);
    // Bound as a TextView because applyCodeType rewrites its label for each CodeType.
    view = Utils.findRequiredView(source, R.id.add_we_chat_btn, "field 'tvBtn' and method 'onViewClicked'");
    target.tvBtn = Utils.castView(view, R.id.add_we_chat_btn, "field 'tvBtn'", TextView.class);
    viewAddWeChatBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears all twenty-one fields, then detaches the six listeners, then drops target.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Activity code that reads a view field after this point gets null.
    target.zhuanshuTitleBack = null;
    target.orderTverweima = null;
    target.teachContext = null;
    target.orderImgerweima = null;
    target.llOrderErweima = null;
    target.zhujiaoTvtitle1 = null;
    target.zhujiaoTvtitle2 = null;
    target.zhujiaoTeachImg = null;
    target.zhujiaoTeachName = null;
    target.zhujiaoYesllData = null;
    target.zhujiaoNoData = null;
    target.zhujiaoNoTv = null;
    target.zhujiaoNollData = null;
    target.zhujiaoName = null;
    target.topImage = null;
    target.photoImg = null;
    target.tvTeacherName = null;
    target.tvWechatName = null;
    target.qrCodeImage = null;
    target.tvHint = null;
    target.tvBtn = null;

    // Uses the stored references, because the target's fields were just set to null.
    viewZhuanshuTitleBack.setOnClickListener(null);
    viewZhuanshuTitleBack = null;
    viewOrderTverweima.setOnClickListener(null);
    viewOrderTverweima = null;
    viewOrderImgerweima.setOnClickListener(null);
    viewOrderImgerweima = null;
    viewWechatNameText.setOnClickListener(null);
    viewWechatNameText = null;
    viewQrCodeImage.setOnClickListener(null);
    viewQrCodeImage = null;
    viewAddWeChatBtn.setOnClickListener(null);
    viewAddWeChatBtn = null;

    // Cleared last so that the guard at the top fails on any later call.
    this.target = null;
  }

}
