/*
 * Connects the password-recovery screen's views to fields of the target activity and routes clicks
 * on seven views to the target's single onClick(View) method. The constructor looks up every view
 * in the source hierarchy once and stores fourteen of them in target fields. The views that take
 * clicks are also kept in this object's own fields. unbind() may run once after construction: it
 * clears the target's fields, detaches every listener and drops the target, and a second call
 * throws IllegalStateException.
 */
package app.miteren.cn.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class GetBackPassActivity_ViewBinding<T extends GetBackPassActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null value here is what marks the bindings
   * as already released.
   */
  protected T target;

  /**
   * Each View field below holds a view that was given a click listener, so unbind() can detach it
   * later. The last three have no matching target field and exist only for their listener.
   */
  private View pictureImageviewView;

  private View getcodeView;

  private View confirmView;

  private View loginView;

  private View titleBackView;

  private View titleBack1View;

  private View getbackView;

  /**
   * target is final so the anonymous listeners can capture it. Every listener forwards to
   * target.onClick(v), which has to tell the seven views apart by their id.
   */
  public GetBackPassActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // absent from source or the view has another type. A layout missing any of these views
    // therefore fails here, not later with a null field.
    target.getbackEtPhonenum = Utils.findRequiredViewAsType(source, R.id.getback_et_phonenum, "field 'getbackEtPhonenum'", EditText.class);
    target.getbackPhoneIv = Utils.findRequiredViewAsType(source, R.id.getback_phone_iv, "field 'getbackPhoneIv'", ImageView.class);
    target.getbackPictureVerifycode = Utils.findRequiredViewAsType(source, R.id.getback_picture_verifycode, "field 'getbackPictureVerifycode'", EditText.class);
    // Looked up as a plain View first because the same object is both the field value and the
    // click source; castView then checks that it is an ImageView.
    pictureImageviewView = Utils.findRequiredView(source, R.id.getback_picture_imageview, "field 'getbackPictureImageview' and method 'onClick'");
    target.getbackPictureImageview = Utils.castView(pictureImageviewView, R.id.getback_picture_imageview, "field 'getbackPictureImageview'", ImageView.class);
    // DebouncingOnClickListener drops further clicks until the re-enable it posts to the main
    // thread has run, so a double tap reaches onClick only once.
    pictureImageviewView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.getbackPictureValidateLl = Utils.findRequiredViewAsType(source, R.id.getback_picture_validate_ll, "field 'getbackPictureValidateLl'", LinearLayout.class);
    target.getbackEtVerifycode = Utils.findRequiredViewAsType(source, R.id.getback_et_verifycode, "field 'getbackEtVerifycode'", EditText.class);
    getcodeView = Utils.findRequiredView(source, R.id.getback_tv_getcode, "field 'getbackTvGetcode' and method 'onClick'");
    target.getbackTvGetcode = Utils.castView(getcodeView, R.id.getback_tv_getcode, "field 'getbackTvGetcode'", TextView.class);
    getcodeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.improveMessage = Utils.findRequiredViewAsType(source, R.id.improve_message, "field 'improveMessage'", TextView.class);
    target.getbackNewpassEt = Utils.findRequiredViewAsType(source, R.id.getback_newpass_et, "field 'getbackNewpassEt'", EditText.class);
    target.backPassLl = Utils.findRequiredViewAsType(source, R.id.back_pass_ll, "field 'backPassLl'", LinearLayout.class);
    confirmView = Utils.findRequiredView(source, R.id.getback_confirm, "field 'getbackConfirm' and method 'onClick'");
    target.getbackConfirm = Utils.castView(confirmView, R.id.getback_confirm, "field 'getbackConfirm'", TextView.class);
    confirmView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    loginView = Utils.findRequiredView(source, R.id.getback_login, "field 'getbackLogin' and method 'onClick'");
    target.getbackLogin = Utils.castView(loginView, R.id.getback_login, "field 'getbackLogin'", TextView.class);
    loginView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.getbackRll = Utils.findRequiredViewAsType(source, R.id.getback_rll, "field 'getbackRll'", RelativeLayout.class);
    target.zhEnTitle = Utils.findRequiredViewAsType(source, R.id.zhen_title, "field 'zhEnTitle'", TextView.class);
    // Only a listener is needed for these three ids, so the description names the method alone and
    // no target field is written.
    titleBackView = Utils.findRequiredView(source, R.id.imageview_title_back, "method 'onClick'");
    titleBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    titleBack1View = Utils.findRequiredView(source, R.id.imageview_title_back1, "method 'onClick'");
    titleBack1View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    getbackView = Utils.findRequiredView(source, R.id.getback_getback, "method 'onClick'");
    getbackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the first call leaves this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields keeps the activity from holding the view tree after unbinding.
    target.getbackEtPhonenum = null;
    target.getbackPhoneIv = null;
    target.getbackPictureVerifycode = null;
    target.getbackPictureImageview = null;
    target.getbackPictureValidateLl = null;
    target.getbackEtVerifycode = null;
    target.getbackTvGetcode = null;
    target.improveMessage = null;
    target.getbackNewpassEt = null;
    target.backPassLl = null;
    target.getbackConfirm = null;
    target.getbackLogin = null;
    target.getbackRll = null;
    target.zhEnTitle = null;

    // Removing each listener breaks the link from the view back to target that the anonymous
    // listener captured.
    pictureImageviewView.setOnClickListener(null);
    pictureImageviewView = null;
    getcodeView.setOnClickListener(null);
    getcodeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    titleBack1View.setOnClickListener(null);
    titleBack1View = null;
    getbackView.setOnClickListener(null);
    getbackView = null;

    // Nulled last so the check at the top rejects any later call.
    this.target = null;
  }
}
