/*
 * Connects an AiShareReport2Activity to the views of its layout. The constructor looks up six
 * views by resource id, stores them in the activity's fields and sends clicks on three of them to
 * the activity's onViewClicked. Those three clickable views are also kept here so that unbind can
 * detach their listeners. Binding happens once, after the layout exists. unbind then nulls
 * everything, and a second call to unbind throws.
 */
package app.miteren.cn.page_module.myself.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class AiShareReport2Activity_ViewBinding<T extends AiShareReport2Activity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can clear this view's click listener; the activity's own field for
   * the view is nulled separately.
   */
  private View viewShareDialogBottomLeftLayout;

  private View viewScoreShareDialogBottomRightLayout;

  private View viewShareDialogCloseImg;

  /**
   * source is the root that each id is searched under. findRequiredView fails with an exception
   * naming the quoted field or method when an id is missing from the layout.
   */
  public AiShareReport2Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.share_dialog_bottom_left_layout, "field 'shareDialogBottomLeftLayout' and method 'onViewClicked'");
    target.shareDialogBottomLeftLayout = Utils.castView(view, R.id.share_dialog_bottom_left_layout, "field 'shareDialogBottomLeftLayout'", LinearLayout.class);
    viewShareDialogBottomLeftLayout = view;
    // DebouncingOnClickListener drops further clicks until the main thread's queue runs again, so
    // a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.score_share_dialog_bottom_right_layout, "field 'scoreShareDialogBottomRightLayout' and method 'onViewClicked'");
    target.scoreShareDialogBottomRightLayout = Utils.castView(view, R.id.score_share_dialog_bottom_right_layout, "field 'scoreShareDialogBottomRightLayout'", LinearLayout.class);
    viewScoreShareDialogBottomRightLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a plain View, with no cast and no click handler.
    target.shareDialogCloseView = Utils.findRequiredView(source, R.id.share_dialog_close_view, "field 'shareDialogCloseView'");
    view = Utils.findRequiredView(source, R.id.share_dialog_close_img, "field 'shareDialogCloseImg' and method 'onViewClicked'");
    target.shareDialogCloseImg = Utils.castView(view, R.id.share_dialog_close_img, "field 'shareDialogCloseImg'", ImageView.class);
    viewShareDialogCloseImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last two views are fetched with the type check built into the lookup, because neither
    // needs a listener.
    target.shareDialogBottomLl = Utils.findRequiredViewAsType(source, R.id.share_dialog_bottom_ll, "field 'shareDialogBottomLl'", LinearLayout.class);
    target.shareDialogImg = Utils.findRequiredViewAsType(source, R.id.share_dialog_img, "field 'shareDialogImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shareDialogBottomLeftLayout = null;
    target.scoreShareDialogBottomRightLayout = null;
    target.shareDialogCloseView = null;
    target.shareDialogCloseImg = null;
    target.shareDialogBottomLl = null;
    target.shareDialogImg = null;

    // Listeners are removed through the fields stored here, because the activity's fields were
    // already nulled just above.
    viewShareDialogBottomLeftLayout.setOnClickListener(null);
    viewShareDialogBottomLeftLayout = null;
    viewScoreShareDialogBottomRightLayout.setOnClickListener(null);
    viewScoreShareDialogBottomRightLayout = null;
    viewShareDialogCloseImg.setOnClickListener(null);
    viewShareDialogCloseImg = null;

    // Clearing target marks this binder as spent, which is what the check at the top of unbind
    // relies on.
    this.target = null;
  }
}
