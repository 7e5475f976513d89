/*
 * Connects the activity's layout views to its fields by id and sends clicks on the confirm, skip
 * and back views to target.onClick. It keeps the three clickable views so that unbind can detach
 * their listeners and clear every field it set. Unbinding a second time throws.
 */
package app.miteren.cn.page_module.myself.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class UserFillDegreeActivity_ViewBinding<T extends UserFillDegreeActivity> implements Unbinder {
  protected T target;

  private View skipView;

  private View titleBackView;

  private View turnToStudyView;

  public UserFillDegreeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with an error naming the quoted field when the id is not in the
    // layout.
    target.user_fill_check_recycleview = Utils.findRequiredViewAsType(source, R.id.user_fill_check_recycleview, "field 'user_fill_check_recycleview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.user_fill_turn_to_study, "field 'user_fill_turn_to_study' and method 'onClick'");
    target.user_fill_turn_to_study = Utils.castView(view, R.id.user_fill_turn_to_study, "field 'user_fill_turn_to_study'", TextView.class);
    turnToStudyView = view;
    // The debouncing listener drops rapid repeat clicks, so one quick double tap cannot submit
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three views share this single handler, which tells them apart with a switch on view
        // id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_fill_skip, "field 'user_fill_skip' and method 'onClick'");
    target.user_fill_skip = Utils.castView(view, R.id.user_fill_skip, "field 'user_fill_skip'", TextView.class);
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textview_title_bar = Utils.findRequiredViewAsType(source, R.id.textview_title_bar, "field 'textview_title_bar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageview_title_back, "field 'imageview_title_back' and method 'onClick'");
    target.imageview_title_back = Utils.castView(view, R.id.imageview_title_back, "field 'imageview_title_back'", ImageView.class);
    titleBackView = view;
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
    // The target is cleared at the end, so this check catches a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.user_fill_check_recycleview = null;
    target.user_fill_turn_to_study = null;
    target.user_fill_skip = null;
    target.textview_title_bar = null;
    target.imageview_title_back = null;

    // Listeners are removed before the references are dropped, because the listeners hold the
    // target and could otherwise keep the activity in memory.
    turnToStudyView.setOnClickListener(null);
    turnToStudyView = null;
    skipView.setOnClickListener(null);
    skipView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;

    this.target = null;
  }
}
