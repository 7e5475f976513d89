/*
 * Connects GroupInnerRankingActivity's view fields to the layout and routes taps on the back,
 * exit, edit, switch and invite views to the activity's single onClick. The constructor looks up
 * each view by id in source, fails if a required one is missing, and keeps the clickable views so
 * their listeners can be removed later. unbind nulls the activity's fields and those listeners,
 * and it may run only once.
 */
package app.miteren.cn.page_module.ranking.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class GroupInnerRankingActivity_ViewBinding<T extends GroupInnerRankingActivity> implements Unbinder {
  /**
   * Set to null at the end of unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View viewTitleRightImg;

  private View viewEditImg;

  private View viewSwitchButton;

  private View viewBottomBtn;

  private View viewBackImg;

  public GroupInnerRankingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // field in that error.
    target.topBarView = Utils.findRequiredView(source, R.id.agir_top_bar_view, "field 'topBarView'");
    view = Utils.findRequiredView(source, R.id.agir_title_right_img, "field 'exitImg' and method 'onClick'");
    target.exitImg = Utils.castView(view, R.id.agir_title_right_img, "field 'exitImg'", ImageView.class);
    viewTitleRightImg = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession and forwards the
    // rest to onClick, which dispatches by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.photoImg = Utils.findRequiredViewAsType(source, R.id.agir_photo_img, "field 'photoImg'", ImageView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.agir_group_name_text, "field 'tvGroupName'", TextView.class);
    target.medalLayout = Utils.findRequiredViewAsType(source, R.id.agir_title_right_layout, "field 'medalLayout'", RelativeLayout.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.agir_title_tag_text, "field 'tvTag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.agir_edit_img, "field 'editImg' and method 'onClick'");
    target.editImg = Utils.castView(view, R.id.agir_edit_img, "field 'editImg'", ImageView.class);
    viewEditImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.remindLayout = Utils.findRequiredViewAsType(source, R.id.agir_remind_layout, "field 'remindLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.agir_switch_button, "field 'switchBtn' and method 'onClick'");
    target.switchBtn = Utils.castView(view, R.id.agir_switch_button, "field 'switchBtn'", ImageView.class);
    viewSwitchButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.agir_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.agir_bottom_btn, "field 'bottomBtn' and method 'onClick'");
    target.bottomBtn = Utils.castView(view, R.id.agir_bottom_btn, "field 'bottomBtn'", TextView.class);
    viewBottomBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back image is bound only for its click; no field on the activity receives it.
    view = Utils.findRequiredView(source, R.id.agir_back_img, "method 'onClick'");
    viewBackImg = view;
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
    // A second call throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topBarView = null;
    target.exitImg = null;
    target.photoImg = null;
    target.tvGroupName = null;
    target.medalLayout = null;
    target.tvTag = null;
    target.editImg = null;
    target.remindLayout = null;
    target.switchBtn = null;
    target.mRecyclerView = null;
    target.bottomBtn = null;

    // Clearing the listeners means these views no longer hold the anonymous listeners, and through
    // them the activity.
    viewTitleRightImg.setOnClickListener(null);
    viewTitleRightImg = null;
    viewEditImg.setOnClickListener(null);
    viewEditImg = null;
    viewSwitchButton.setOnClickListener(null);
    viewSwitchButton = null;
    viewBottomBtn.setOnClickListener(null);
    viewBottomBtn = null;
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;

    this.target = null;
  }
}
