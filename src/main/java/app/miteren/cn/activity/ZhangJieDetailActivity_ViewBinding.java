/*
 * Wires a ZhangJieDetailActivity to its inflated layout. It copies fifteen views into the target's
 * fields, among them the tab strip, pager, video view, floating button and unlock layouts. Seven
 * views get a debounced listener that forwards to target.onClick; six of them are also target
 * fields, while the download view only has a listener. unbind nulls all fifteen fields, detaches
 * the seven listeners, and then clears target, so a binding can be released only once.
 */
package app.miteren.cn.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.VideoPlayer.basePlayer.CustomVideoView;
import app.miteren.cn.view.DragFloatActionButton;
import app.miteren.cn.view.PagerScrollViewpager;
import app.miteren.cn.view.PagerSlidingTabStrip;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class ZhangJieDetailActivity_ViewBinding<T extends ZhangJieDetailActivity> implements Unbinder {
  protected T target;

  /**
   * These seven references exist only so that unbind can detach the listeners; the target fields
   * alone would miss the download view.
   */
  private View viewZhangjieEstimate;

  private View viewZhangjieGuanzhu;

  private View viewZhangjieInteraction;

  private View viewZhangjieShared;

  private View viewIvZiXun;

  private View viewZjkDetailCsjRlUnlocking;

  private View viewZhangjieDownloadClass;

  public ZhangJieDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A view that is missing or of another type makes binding fail with an exception carrying this
    // description, instead of leaving a null field.
    target.pager_tabstrip = Utils.findRequiredViewAsType(source, R.id.pager_tabstrip, "field 'pager_tabstrip'", PagerSlidingTabStrip.class);
    target.pager_viewpager = Utils.findRequiredViewAsType(source, R.id.pager_viewpager, "field 'pager_viewpager'", PagerScrollViewpager.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.zhangjie_video_view, "field 'mVideoView'", CustomVideoView.class);
    target.zhangjie_lookpeople = Utils.findRequiredViewAsType(source, R.id.zhangjie_lookpeople, "field 'zhangjie_lookpeople'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zhangjie_estimate, "field 'zhangjie_estimate' and method 'onClick'");
    target.zhangjie_estimate = Utils.castView(view, R.id.zhangjie_estimate, "field 'zhangjie_estimate'", TextView.class);
    viewZhangjieEstimate = view;
    // The debouncing listener drops repeat clicks that arrive before the click being handled has
    // been released on the main thread, so a quick double press reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhangjie_guanzhu, "field 'zhangjie_guanzhu' and method 'onClick'");
    target.zhangjie_guanzhu = Utils.castView(view, R.id.zhangjie_guanzhu, "field 'zhangjie_guanzhu'", ImageView.class);
    viewZhangjieGuanzhu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhangjie_interaction, "field 'zhangjie_interaction' and method 'onClick'");
    target.zhangjie_interaction = Utils.castView(view, R.id.zhangjie_interaction, "field 'zhangjie_interaction'", ImageView.class);
    viewZhangjieInteraction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhangjie_shared, "field 'zhangjie_shared' and method 'onClick'");
    target.zhangjie_shared = Utils.castView(view, R.id.zhangjie_shared, "field 'zhangjie_shared'", ImageView.class);
    viewZhangjieShared = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field is ivZiXun but the layout id is ivZiXun_liv; onClick must compare against
    // R.id.ivZiXun_liv.
    view = Utils.findRequiredView(source, R.id.ivZiXun_liv, "field 'ivZiXun' and method 'onClick'");
    target.ivZiXun = Utils.castView(view, R.id.ivZiXun_liv, "field 'ivZiXun'", ImageView.class);
    viewIvZiXun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.floatBtn = Utils.findRequiredViewAsType(source, R.id.zhangjie_floating_btn, "field 'floatBtn'", DragFloatActionButton.class);
    target.zjkDetailRl = Utils.findRequiredViewAsType(source, R.id.zjk_detail_rl, "field 'zjkDetailRl'", RelativeLayout.class);
    target.zjk_detail_csj_rl_tv = Utils.findRequiredViewAsType(source, R.id.zjk_detail_csj_rl_tv, "field 'zjk_detail_csj_rl_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zjk_detail_csj_rl_unlocking, "field 'zjk_detail_csj_rl_unlocking' and method 'onClick'");
    target.zjk_detail_csj_rl_unlocking = Utils.castView(view, R.id.zjk_detail_csj_rl_unlocking, "field 'zjk_detail_csj_rl_unlocking'", TextView.class);
    viewZjkDetailCsjRlUnlocking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.zjk_detail_csj_rl = Utils.findRequiredViewAsType(source, R.id.zjk_detail_csj_rl, "field 'zjk_detail_csj_rl'", RelativeLayout.class);
    target.zjk_detail_csj_success = Utils.findRequiredViewAsType(source, R.id.zjk_detail_csj_success, "field 'zjk_detail_csj_success'", ImageView.class);
    // This view only gets a listener and no target field, so onClick can recognise it only by its
    // id.
    view = Utils.findRequiredView(source, R.id.zhangjie_download_class, "method 'onClick'");
    viewZhangjieDownloadClass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pager_tabstrip = null;
    target.pager_viewpager = null;
    target.mVideoView = null;
    target.zhangjie_lookpeople = null;
    target.zhangjie_estimate = null;
    target.zhangjie_guanzhu = null;
    target.zhangjie_interaction = null;
    target.zhangjie_shared = null;
    target.ivZiXun = null;
    target.floatBtn = null;
    target.zjkDetailRl = null;
    target.zjk_detail_csj_rl_tv = null;
    target.zjk_detail_csj_rl_unlocking = null;
    target.zjk_detail_csj_rl = null;
    target.zjk_detail_csj_success = null;

    // Detaching the listeners drops the anonymous classes, each of which holds a reference to the
    // target activity.
    viewZhangjieEstimate.setOnClickListener(null);
    viewZhangjieEstimate = null;
    viewZhangjieGuanzhu.setOnClickListener(null);
    viewZhangjieGuanzhu = null;
    viewZhangjieInteraction.setOnClickListener(null);
    viewZhangjieInteraction = null;
    viewZhangjieShared.setOnClickListener(null);
    viewZhangjieShared = null;
    viewIvZiXun.setOnClickListener(null);
    viewIvZiXun = null;
    viewZjkDetailCsjRlUnlocking.setOnClickListener(null);
    viewZjkDetailCsjRlUnlocking = null;
    viewZhangjieDownloadClass.setOnClickListener(null);
    viewZhangjieDownloadClass = null;

    this.target = null;
  }
}
