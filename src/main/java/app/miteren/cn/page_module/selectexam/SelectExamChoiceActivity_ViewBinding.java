/*
 * Connects the views of a SelectExamChoiceActivity layout to the activity's fields and routes
 * clicks on the title bar's right text and back image to its onViewClicked(View). The constructor
 * finds each required view by ID in the given source view and assigns it to the target. It keeps
 * the two clickable views in fields so unbind can detach their listeners. unbind reverses all of
 * this and clears target, so a second unbind throws.
 */
package app.miteren.cn.page_module.selectexam;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class SelectExamChoiceActivity_ViewBinding<T extends SelectExamChoiceActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the right-hand title view;
   * titleBackView below plays the same role for the back image.
   */
  private View titleRightView;

  private View titleBackView;

  public SelectExamChoiceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.textviewTitleBar = Utils.findRequiredViewAsType(source, R.id.textview_title_bar, "field 'textviewTitleBar'", TextView.class);
    // findRequiredView fails with a message naming the field and method when the ID is absent from
    // source, so the layout must contain every ID bound here.
    View view = Utils.findRequiredView(source, R.id.textview_title_right, "field 'textViewTitleRight' and method 'onViewClicked'");
    target.textViewTitleRight = Utils.castView(view, R.id.textview_title_right, "field 'textViewTitleRight'", TextView.class);
    titleRightView = view;
    // Both clickable views share onViewClicked and pass the clicked view, so the activity tells
    // them apart by ID; the debouncing listener drops a click that arrives while an earlier one is
    // still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview_title_back, "field 'imageviewTitleBack' and method 'onViewClicked'");
    target.imageviewTitleBack = Utils.castView(view, R.id.imageview_title_back, "field 'imageviewTitleBack'", ImageView.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.examChoiceList = Utils.findRequiredViewAsType(source, R.id.exam_choice_list, "field 'examChoiceList'", ExpandableListView.class);
    // examZdwxList is looked up without a type check, so it receives a plain View.
    target.examZdwxList = Utils.findRequiredView(source, R.id.exam_zdwx_list, "field 'examZdwxList'");
    target.lvSelectExamLeft = Utils.findRequiredViewAsType(source, R.id.lv_selectxam_left, "field 'lvSelectExamLeft'", ListView.class);
    target.lvSelectExamRight = Utils.findRequiredViewAsType(source, R.id.lv_selectxam_right, "field 'lvSelectExamRight'", GridView.class);
    target.lv_selectxam_right_top = Utils.findRequiredViewAsType(source, R.id.lv_selectxam_right_top, "field 'lv_selectxam_right_top'", RecyclerView.class);
    target.select_right_top_scroll = Utils.findRequiredViewAsType(source, R.id.select_right_top_scroll, "field 'select_right_top_scroll'", HorizontalScrollView.class);
    target.select_right_top_ll = Utils.findRequiredViewAsType(source, R.id.select_right_top_ll, "field 'select_right_top_ll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails fast instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textviewTitleBar = null;
    target.textViewTitleRight = null;
    target.imageviewTitleBack = null;
    target.examChoiceList = null;
    target.examZdwxList = null;
    target.lvSelectExamLeft = null;
    target.lvSelectExamRight = null;
    target.lv_selectxam_right_top = null;
    target.select_right_top_scroll = null;
    target.select_right_top_ll = null;

    // Removing the listeners ends the reference each anonymous listener holds to the activity
    // through target.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;

    this.target = null;
  }
}
