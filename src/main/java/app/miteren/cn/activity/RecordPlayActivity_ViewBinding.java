/*
 * Binds RecordPlayActivity's layout views to its fields and routes clicks on four views to its
 * onButterClick method; unbind reverses all of this. It assigns six fields: record_productbuy and
 * record_interaction are both fields and click targets, while record_shared and record_download
 * only get listeners. The four click views are kept in private fields so unbind can remove their
 * listeners after the target's view references are cleared.
 */
package app.miteren.cn.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.VideoPlayer.basePlayer.CustomVideoView;
import app.miteren.cn.view.PagerScrollViewpager;
import app.miteren.cn.view.PagerSlidingTabStrip;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class RecordPlayActivity_ViewBinding<T extends RecordPlayActivity> implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as spent.
   */
  protected T target;

  private View productBuyView;

  private View interactionView;

  private View sharedView;

  private View downloadView;

  public RecordPlayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws if the id is missing from source or the view has another type, and puts the quoted
    // description in the message.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.record_video_view, "field 'mVideoView'", CustomVideoView.class);
    target.pager_tabstrip = Utils.findRequiredViewAsType(source, R.id.pager_tabstrip, "field 'pager_tabstrip'", PagerSlidingTabStrip.class);
    target.pager_viewpager = Utils.findRequiredViewAsType(source, R.id.pager_viewpager, "field 'pager_viewpager'", PagerScrollViewpager.class);
    target.record_pbuy = Utils.findRequiredViewAsType(source, R.id.record_pbuy, "field 'record_pbuy'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.record_productbuy, "field 'record_productbuy' and method 'onButterClick'");
    // Reuses the view found just above, so one lookup serves both the field and the listener.
    target.record_productbuy = Utils.castView(view, R.id.record_productbuy, "field 'record_productbuy'", TextView.class);
    productBuyView = view;
    // Debounced, so rapid repeated taps are not all passed on to onButterClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButterClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_interaction, "field 'record_interaction' and method 'onButterClick'");
    target.record_interaction = Utils.castView(view, R.id.record_interaction, "field 'record_interaction'", ImageView.class);
    interactionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButterClick(clickedView);
      }
    });
    // This view only gets a listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.record_shared, "method 'onButterClick'");
    sharedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButterClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_download, "method 'onButterClick'");
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButterClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVideoView = null;
    target.pager_tabstrip = null;
    target.pager_viewpager = null;
    target.record_pbuy = null;
    target.record_productbuy = null;
    target.record_interaction = null;

    productBuyView.setOnClickListener(null);
    productBuyView = null;
    interactionView.setOnClickListener(null);
    interactionView = null;
    sharedView.setOnClickListener(null);
    sharedView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;

    this.target = null;
  }
}
