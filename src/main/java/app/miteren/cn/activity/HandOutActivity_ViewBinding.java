/*
 * Connects a HandOutActivity to the views of its layout and sends clicks from six of them to the
 * activity's onClick, then undoes this in unbind. The constructor looks up each view in source by
 * id. Required lookups throw when the id is missing or the view has the wrong type. Views with a
 * listener are kept in private fields so that unbind can remove those listeners later. unbind must
 * run only once, because a second call throws.
 */
package app.miteren.cn.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

/**
 * T allows a subclass of HandOutActivity to be bound, and its fields are written through the same
 * field names.
 */
public class HandOutActivity_ViewBinding<T extends HandOutActivity> implements Unbinder {
  /**
   * Set once by the constructor and cleared at the end of unbind, so null here means the bindings
   * are already gone.
   */
  protected T target;

  /**
   * Only views that get a click listener are kept, one field per listener, for unbind to detach.
   */
  private View viewActivityHandoutWebview;

  private View viewHandoutGrasp;

  private View viewBackHandout;

  private View viewImageviewTitleBack;

  private View viewHandoutLookVideo;

  private View viewTextviewTitleRight;

  public HandOutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.handout_istv = Utils.findRequiredViewAsType(source, R.id.handout_istv, "field 'handout_istv'", TextView.class);
    // The text names the field and method for the error message that is raised when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.handout_grasp, "field 'handout_grasp' and method 'onClick'");
    target.handout_grasp = Utils.castView(view, R.id.handout_grasp, "field 'handout_grasp'", TextView.class);
    viewHandoutGrasp = view;
    // A debouncing listener ignores further clicks until its re-enable step has run on the main
    // thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_handout_webview, "field 'activity_handout_webview' and method 'onClick'");
    target.activity_handout_webview = Utils.castView(view, R.id.activity_handout_webview, "field 'activity_handout_webview'", WebView.class);
    viewActivityHandoutWebview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_handout, "field 'back_handout' and method 'onClick'");
    target.back_handout = Utils.castView(view, R.id.back_handout, "field 'back_handout'", ImageView.class);
    viewBackHandout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.handout_progress = Utils.findRequiredViewAsType(source, R.id.handout_progress, "field 'handout_progress'", ProgressBar.class);
    target.activity_handout_relativelayout = Utils.findRequiredViewAsType(source, R.id.activity_handout_relativelayout, "field 'activity_handout_relativelayout'", RelativeLayout.class);
    // These three views only route clicks; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.imageview_title_back, "method 'onClick'");
    viewImageviewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.handout_look_video, "method 'onClick'");
    viewHandoutLookVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_title_right, "method 'onClick'");
    viewTextviewTitleRight = view;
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
    // A second unbind fails here before anything is nulled twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.handout_istv = null;
    target.handout_grasp = null;
    target.activity_handout_webview = null;
    target.back_handout = null;
    target.handout_progress = null;
    target.activity_handout_relativelayout = null;

    // Removing each listener drops the anonymous class that holds target, so the view tree no
    // longer keeps the activity reachable.
    viewHandoutGrasp.setOnClickListener(null);
    viewHandoutGrasp = null;
    viewActivityHandoutWebview.setOnClickListener(null);
    viewActivityHandoutWebview = null;
    viewBackHandout.setOnClickListener(null);
    viewBackHandout = null;
    viewImageviewTitleBack.setOnClickListener(null);
    viewImageviewTitleBack = null;
    viewHandoutLookVideo.setOnClickListener(null);
    viewHandoutLookVideo = null;
    viewTextviewTitleRight.setOnClickListener(null);
    viewTextviewTitleRight = null;

    this.target = null;
  }
}
