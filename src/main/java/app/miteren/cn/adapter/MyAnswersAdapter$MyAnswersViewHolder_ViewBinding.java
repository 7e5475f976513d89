/*
 * Fills the five view fields of a MyAnswersAdapter.MyAnswersViewHolder from its row view, and
 * clears them again in unbind, which may run only once.
 */
package app.miteren.cn.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class MyAnswersAdapter$MyAnswersViewHolder_ViewBinding<T extends MyAnswersAdapter.MyAnswersViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each findRequiredViewAsType call throws if the id is missing from source or the view has
   * another class. A layout lacking any of these ids therefore fails when the holder is created.
   */
  public MyAnswersAdapter$MyAnswersViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.myAnswersTitle = Utils.findRequiredViewAsType(source, R.id.my_answers_title, "field 'myAnswersTitle'", TextView.class);
    target.myselfAnswersRot = Utils.findRequiredViewAsType(source, R.id.myself_answers_rot, "field 'myselfAnswersRot'", ImageView.class);
    target.myAnswersJt = Utils.findRequiredViewAsType(source, R.id.my_answers_jt, "field 'myAnswersJt'", LinearLayout.class);
    target.myAnswersTime = Utils.findRequiredViewAsType(source, R.id.my_answers_time, "field 'myAnswersTime'", TextView.class);
    target.myAnswersType = Utils.findRequiredViewAsType(source, R.id.my_answers_type, "field 'myAnswersType'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A cleared target means unbind ran before, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myAnswersTitle = null;
    target.myselfAnswersRot = null;
    target.myAnswersJt = null;
    target.myAnswersTime = null;
    target.myAnswersType = null;

    this.target = null;
  }
}
