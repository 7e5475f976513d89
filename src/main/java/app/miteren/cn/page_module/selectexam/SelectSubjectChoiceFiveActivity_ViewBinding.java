/*
 * Binds the subject screen's views. The constructor looks up each required view in source, assigns
 * it to the matching field of target, and routes clicks on the confirm button to onViewClicked.
 * unbind clears those fields and the click listener; a second call throws.
 */
package app.miteren.cn.page_module.selectexam;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.utils.DragGrid;
import app.miteren.cn.utils.MyGridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class SelectSubjectChoiceFiveActivity_ViewBinding<T extends SelectSubjectChoiceFiveActivity> implements Unbinder {
  protected T target;

  private View clickOkView;

  public SelectSubjectChoiceFiveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.click_my_category_ok, "field 'clickMyCategoryOk' and method 'onViewClicked'");
    target.clickMyCategoryOk = Utils.castView(view, R.id.click_my_category_ok, "field 'clickMyCategoryOk'", TextView.class);
    clickOkView = view;
    // ButterKnife's debouncing listener filters repeated clicks in quick succession before calling
    // onViewClicked.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.myCategoryText = Utils.findRequiredViewAsType(source, R.id.my_category_text, "field 'myCategoryText'", TextView.class);
    target.myCategoryTipText = Utils.findRequiredViewAsType(source, R.id.my_category_tip_text, "field 'myCategoryTipText'", TextView.class);
    target.userGridView = Utils.findRequiredViewAsType(source, R.id.userGridView, "field 'userGridView'", DragGrid.class);
    target.moreCategoryText = Utils.findRequiredViewAsType(source, R.id.more_category_text, "field 'moreCategoryText'", TextView.class);
    target.otherGridView = Utils.findRequiredViewAsType(source, R.id.otherGridView, "field 'otherGridView'", MyGridView.class);
    target.subscribeMainLayout = Utils.findRequiredViewAsType(source, R.id.subscribe_main_layout, "field 'subscribeMainLayout'", LinearLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    target.otherGridViewNoTv = Utils.findRequiredViewAsType(source, R.id.otherGridView_no_tv, "field 'otherGridViewNoTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so this check makes a second unbind fail instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.clickMyCategoryOk = null;
    target.myCategoryText = null;
    target.myCategoryTipText = null;
    target.userGridView = null;
    target.moreCategoryText = null;
    target.otherGridView = null;
    target.subscribeMainLayout = null;
    target.rootView = null;
    target.otherGridViewNoTv = null;

    // The button is kept separately so its listener can still be removed after the target's fields
    // are cleared.
    clickOkView.setOnClickListener(null);
    clickOkView = null;

    this.target = null;
  }
}
