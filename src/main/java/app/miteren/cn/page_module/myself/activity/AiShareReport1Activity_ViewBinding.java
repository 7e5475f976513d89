/*
 * Connects AiShareReport1Activity's annotated fields and click handler to the views in its layout.
 * The constructor looks up each view by id, casts it to the field type and assigns it; five of
 * them also get a debouncing click listener that forwards to onViewClicked. Those five views are
 * kept in this object so unbind can detach their listeners after it nulls every field.
 */
package app.miteren.cn.page_module.myself.activity;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class AiShareReport1Activity_ViewBinding<T extends AiShareReport1Activity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses a null value to detect a second call.
   */
  protected T target;

  private View viewAiPhoneCloue;
  private View viewAiPhoneHaibao;

  private View viewAiPhone;

  private View viewAiPhoneJixu;

  private View viewAiPhoneAdd;

  /**
   * Each lookup is required, so a layout without one of these ids fails here rather than leaving a
   * null field.
   */
  public AiShareReport1Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A clickable view is looked up once and used both for the field and for the listener, and is
    // kept so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.ai_phone_cloue, "field 'aiPhoneCloue' and method 'onViewClicked'");
    target.aiPhoneCloue = Utils.castView(view, R.id.ai_phone_cloue, "field 'aiPhoneCloue'", ImageView.class);
    viewAiPhoneCloue = view;
    // A DebouncingOnClickListener collapses rapid repeated taps, so a double tap on continue or
    // add-photo calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler only need the typed lookup.
    target.aiPhoneImg = Utils.findRequiredViewAsType(source, R.id.ai_phone_img, "field 'aiPhoneImg'", ImageView.class);
    target.aiPhoneCenterDescription = Utils.findRequiredViewAsType(source, R.id.ai_phone_center_description, "field 'aiPhoneCenterDescription'", TextView.class);
    target.aiPhoneErweim = Utils.findRequiredViewAsType(source, R.id.ai_phone_erweim, "field 'aiPhoneErweim'", ImageView.class);
    target.aiPhoneTinum = Utils.findRequiredViewAsType(source, R.id.ai_phone_tinum, "field 'aiPhoneTinum'", TextView.class);
    target.aiPhoneZhen = Utils.findRequiredViewAsType(source, R.id.ai_phone_zhen, "field 'aiPhoneZhen'", TextView.class);
    target.aiPhoneCardView = Utils.findRequiredViewAsType(source, R.id.ai_phone_cardView, "field 'aiPhoneCardView'", CardView.class);
    view = Utils.findRequiredView(source, R.id.ai_phone_haibao, "field 'aiPhoneHaibao' and method 'onViewClicked'");
    target.aiPhoneHaibao = Utils.castView(view, R.id.ai_phone_haibao, "field 'aiPhoneHaibao'", TextView.class);
    viewAiPhoneHaibao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ai_phone, "field 'aiPhone' and method 'onViewClicked'");
    target.aiPhone = Utils.castView(view, R.id.ai_phone, "field 'aiPhone'", TextView.class);
    viewAiPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ai_phone_jixu, "field 'aiPhoneJixu' and method 'onViewClicked'");
    target.aiPhoneJixu = Utils.castView(view, R.id.ai_phone_jixu, "field 'aiPhoneJixu'", TextView.class);
    viewAiPhoneJixu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.aiPhoneNum = Utils.findRequiredViewAsType(source, R.id.ai_phone_num, "field 'aiPhoneNum'", TextView.class);
    target.aiPhoneBg = Utils.findRequiredViewAsType(source, R.id.ai_phone_bg, "field 'aiPhoneBg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ai_phone_add, "field 'aiPhoneAdd' and method 'onViewClicked'");
    target.aiPhoneAdd = Utils.castView(view, R.id.ai_phone_add, "field 'aiPhoneAdd'", LinearLayout.class);
    viewAiPhoneAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.aiPhoneMengImg = Utils.findRequiredViewAsType(source, R.id.ai_phone_meng_img, "field 'aiPhoneMengImg'", ImageView.class);
    target.aiAddPhoneTv = Utils.findRequiredViewAsType(source, R.id.ai_add_phone_tv, "field 'aiAddPhoneTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.aiPhoneCloue = null;
    target.aiPhoneImg = null;
    target.aiPhoneCenterDescription = null;
    target.aiPhoneErweim = null;
    target.aiPhoneTinum = null;
    target.aiPhoneZhen = null;
    target.aiPhoneCardView = null;
    target.aiPhoneHaibao = null;
    target.aiPhone = null;
    target.aiPhoneJixu = null;
    target.aiPhoneNum = null;
    target.aiPhoneBg = null;
    target.aiPhoneAdd = null;
    target.aiPhoneMengImg = null;
    target.aiAddPhoneTv = null;

    // Listeners are removed from the saved views, not the target's fields, since those fields were
    // just set to null.
    viewAiPhoneCloue.setOnClickListener(null);
    viewAiPhoneCloue = null;
    viewAiPhoneHaibao.setOnClickListener(null);
    viewAiPhoneHaibao = null;
    viewAiPhone.setOnClickListener(null);
    viewAiPhone = null;
    viewAiPhoneJixu.setOnClickListener(null);
    viewAiPhoneJixu = null;
    viewAiPhoneAdd.setOnClickListener(null);
    viewAiPhoneAdd = null;

    this.target = null;
  }
}
