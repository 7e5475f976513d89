/*
 * Wires InfoEditOneFragment's view fields to layout views by id and sends taps on the birthday,
 * cancel and save views to its click method. The constructor looks up each required id in source
 * and casts it to the field's type; ButterKnife's Utils throws if an id is absent or of the wrong
 * type. The three clickable views are kept in fields so that unbind can detach their listeners and
 * then clear every field.
 */
package app.miteren.cn.fragment;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class InfoEditOneFragment_ViewBinding<T extends InfoEditOneFragment> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  protected T target;

  private View tvBirthdayView;

  private View tvCancelView;

  private View tvSaveView;

  public InfoEditOneFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.relativeHead = Utils.findRequiredViewAsType(source, R.id.relativeParent_infoEditOneDialog, "field 'relativeHead'", RelativeLayout.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.ivHeader_infoEditOneDialog, "field 'ivHeader'", ImageView.class);
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.etNickName_infoEditOneDialog, "field 'etNickName'", AppCompatEditText.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rgSex_infoEditOneDialog, "field 'radioGroup'", RadioGroup.class);
    target.rbGirl = Utils.findRequiredViewAsType(source, R.id.rbGirl_infoEditOneDialog, "field 'rbGirl'", RadioButton.class);
    target.rbBoy = Utils.findRequiredViewAsType(source, R.id.rbBoy_infoEditOneDialog, "field 'rbBoy'", RadioButton.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvBirthday_infoEditOneDialog, "field 'tvBirthday' and method 'click'");
    target.tvBirthday = Utils.castView(view, R.id.tvBirthday_infoEditOneDialog, "field 'tvBirthday'", TextView.class);
    tvBirthdayView = view;
    // ButterKnife's debouncing listener ignores further clicks until its reset has run on the main
    // thread, so a double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel_infoEditOneDialog, "field 'tvCancel' and method 'click'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel_infoEditOneDialog, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSave_infoEditOneDialog, "field 'tvSave' and method 'click'");
    target.tvSave = Utils.castView(view, R.id.tvSave_infoEditOneDialog, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here rather than touching the view fields after they were
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.relativeHead = null;
    target.ivHeader = null;
    target.etNickName = null;
    target.radioGroup = null;
    target.rbGirl = null;
    target.rbBoy = null;
    target.tvBirthday = null;
    target.tvCancel = null;
    target.tvSave = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // fragment once unbound.
    tvBirthdayView.setOnClickListener(null);
    tvBirthdayView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;

    this.target = null;
  }
}
