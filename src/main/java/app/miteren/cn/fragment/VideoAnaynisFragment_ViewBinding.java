/*
 * Connects VideoAnaynisFragment to its layout through ButterKnife's Unbinder contract. The
 * constructor finds each view by id in the source view, casts it and stores it in the matching
 * fragment field. Four of these views also get click listeners that hand the clicked view to the
 * fragment's onViewClicked. unbind undoes all of this and may be called only once per binding.
 */
package app.miteren.cn.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class VideoAnaynisFragment_ViewBinding<T extends VideoAnaynisFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which uses a null value here to detect a second
   * call.
   */
  protected T target;

  /**
   * Kept, like the three fields below, only so unbind can remove this view's listener again.
   */
  private View viewVideoAnalyPlay;

  private View viewLlCsj;

  private View viewClickLayout;

  private View viewPlayBtn;

  public VideoAnaynisFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Views without a click handler are looked up and cast in one call; a view of another type
    // makes the cast fail with the quoted field name.
    target.videoPlayImg = Utils.findRequiredViewAsType(source, R.id.video_play_img, "field 'videoPlayImg'", ImageView.class);
    View view;
    // Required lookups throw with the quoted description if the id is absent, so the layout must
    // contain every id used here.
    view = Utils.findRequiredView(source, R.id.video_analy_play, "field 'videoAnalyPlay' and method 'onViewClicked'");
    target.videoAnalyPlay = Utils.castView(view, R.id.video_analy_play, "field 'videoAnalyPlay'", RelativeLayout.class);
    viewVideoAnalyPlay = view;
    // The debouncing listener filters rapid repeat clicks; the anonymous class captures target,
    // which is why unbind must clear it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.videoAnalyMember = Utils.findRequiredViewAsType(source, R.id.video_analy_member, "field 'videoAnalyMember'", LinearLayout.class);
    target.videoPlayImgTv = Utils.findRequiredViewAsType(source, R.id.video_play_img_tv, "field 'videoPlayImgTv'", TextView.class);
    target.video_analy_ll = Utils.findRequiredViewAsType(source, R.id.video_analy_ll, "field 'video_analy_ll'", LinearLayout.class);
    target.video_analy_play_tv = Utils.findRequiredViewAsType(source, R.id.video_analy_play_tv, "field 'video_analy_play_tv'", TextView.class);
    target.video_analy_ll_night = Utils.findRequiredViewAsType(source, R.id.video_analy_ll_night, "field 'video_analy_ll_night'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_csj, "field 'llCsj' and method 'onViewClicked'");
    target.llCsj = Utils.castView(view, R.id.ll_csj, "field 'llCsj'", LinearLayout.class);
    viewLlCsj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.videoParentLayout = Utils.findRequiredViewAsType(source, R.id.video_parent_layout, "field 'videoParentLayout'", RelativeLayout.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.click_layout, "field 'videoClickLayout' and method 'onViewClicked'");
    target.videoClickLayout = Utils.castView(view, R.id.click_layout, "field 'videoClickLayout'", RelativeLayout.class);
    viewClickLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.analy_video_view_current_time, "field 'tvCurrentTime'", TextView.class);
    target.tvDurationTime = Utils.findRequiredViewAsType(source, R.id.analy_video_view_duration_time, "field 'tvDurationTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.analy_play_btn, "field 'videoPlayBtn' and method 'onViewClicked'");
    target.videoPlayBtn = Utils.castView(view, R.id.analy_play_btn, "field 'videoPlayBtn'", ImageView.class);
    viewPlayBtn = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled first so the fragment no longer holds any of these views after unbinding.
    target.videoPlayImg = null;
    target.videoAnalyPlay = null;
    target.videoAnalyMember = null;
    target.videoPlayImgTv = null;
    target.video_analy_ll = null;
    target.video_analy_play_tv = null;
    target.video_analy_ll_night = null;
    target.llCsj = null;
    target.videoParentLayout = null;
    target.videoLayout = null;
    target.videoClickLayout = null;
    target.tvCurrentTime = null;
    target.tvDurationTime = null;
    target.videoPlayBtn = null;

    // Removing each listener drops the view's reference to target through the captured listener;
    // only then is the stored view released.
    viewVideoAnalyPlay.setOnClickListener(null);
    viewVideoAnalyPlay = null;
    viewLlCsj.setOnClickListener(null);
    viewLlCsj = null;
    viewClickLayout.setOnClickListener(null);
    viewClickLayout = null;
    viewPlayBtn.setOnClickListener(null);
    viewPlayBtn = null;

    // Clearing target makes any further unbind throw the exception above.
    this.target = null;
  }
}
