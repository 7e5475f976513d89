/*
 * ButterKnife binding for UserCollectQuestionFragment. The constructor finds the radio group, both
 * radio buttons and the settings TextView by id, assigns them into the fragment's fields, and
 * routes setting_btn clicks to the fragment's onClick through a debouncing listener. unbind
 * reverses this by clearing the fields and the listener, and it may run only once.
 */
package app.miteren.cn.page_module.myself.alluserrecord;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class UserCollectQuestionFragment_ViewBinding<T extends UserCollectQuestionFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View settingBtnView;

  public UserCollectQuestionFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.radiogroup_user_collect_new = Utils.findRequiredViewAsType(source, R.id.radiogroup_user_collect_new, "field 'radiogroup_user_collect_new'", RadioGroup.class);
    target.button_user_collect_new = Utils.findRequiredViewAsType(source, R.id.button_user_collect_new, "field 'button_user_collect_new'", RadioButton.class);
    target.button_user_collect_total = Utils.findRequiredViewAsType(source, R.id.button_user_collect_total, "field 'button_user_collect_total'", RadioButton.class);
    // The view is looked up once and used both for the cast into settingBtn and for the listener.
    View view = Utils.findRequiredView(source, R.id.setting_btn, "field 'settingBtn' and method 'onClick'");
    target.settingBtn = Utils.castView(view, R.id.setting_btn, "field 'settingBtn'", TextView.class);
    settingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.radiogroup_user_collect_new = null;
    target.button_user_collect_new = null;
    target.button_user_collect_total = null;
    target.settingBtn = null;

    settingBtnView.setOnClickListener(null);
    settingBtnView = null;

    this.target = null;
  }
}
