/*
 * Binds the four views the followed-exams fragment works with, the list, the no-data text, the
 * hint image and the add button, failing on a missing id. unbind nulls all four and then the
 * target, so calling it twice throws.
 */
package app.miteren.cn.page_module.myself.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class UserConcernExamFragment_ViewBinding<T extends UserConcernExamFragment> implements Unbinder {
  protected T target;

  public UserConcernExamFragment_ViewBinding(T target, View source) {
    this.target = target;

    // UserConcernExamFragment.initView dereferences the list, hint image and add button set here,
    // so they must hold views by the time it runs.
    target.user_concern_list = Utils.findRequiredViewAsType(source, R.id.user_concern_list, "field 'user_concern_list'", ListView.class);
    target.nodata_user_concern_exam = Utils.findRequiredViewAsType(source, R.id.nodata_user_concern_exam, "field 'nodata_user_concern_exam'", TextView.class);
    target.cancrel_concern_default_image = Utils.findRequiredViewAsType(source, R.id.cancrel_concern_default_image, "field 'cancrel_concern_default_image'", ImageView.class);
    target.user_concern_add_exam = Utils.findRequiredViewAsType(source, R.id.user_concern_add_exam, "field 'user_concern_add_exam'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.user_concern_list = null;
    target.nodata_user_concern_exam = null;
    target.cancrel_concern_default_image = null;
    target.user_concern_add_exam = null;

    this.target = null;
  }
}
