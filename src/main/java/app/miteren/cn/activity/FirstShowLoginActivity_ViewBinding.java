/*
 * Binds FirstShowLoginActivity's layout to that activity. The constructor assigns two view fields
 * and attaches click listeners to seven views; each listener forwards to the activity's single
 * onClick. Each clickable view is also kept in a private field, so unbind() can later detach its
 * listener. The constructor runs first, and unbind at most once.
 */
package app.miteren.cn.activity;

import android.view.View;
import android.widget.TextView;

import app.miteren.cn.view.EnterView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class FirstShowLoginActivity_ViewBinding<T extends FirstShowLoginActivity> implements Unbinder {
  protected T target;

  /**
   * These private references exist only so unbind can remove the listeners attached in the
   * constructor.
   */
  private View huaweiView;

  private View loginView;

  private View registerView;

  private View tryView;

  private View wxLoginView;

  private View otherLoginView;

  private View verifyCodeView;

  public FirstShowLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The Huawei login view is both stored in a target field and wired for clicks, so one lookup
    // serves both and the result is then cast to TextView.
    view = Utils.findRequiredView(source, R.id.first_huawei_login, "field 'huaweiTextView' and method 'onClick'");
    target.huaweiTextView = Utils.castView(view, R.id.first_huawei_login, "field 'huaweiTextView'", TextView.class);
    huaweiView = view;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive before it re-enables, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // enterView is bound as a field only and gets no click listener.
    target.enterView = Utils.findRequiredViewAsType(source, R.id.enterView_firstShowLoginActivity, "field 'enterView'", EnterView.class);
    view = Utils.findRequiredView(source, R.id.first_login_login, "method 'onClick'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.first_login_register, "method 'onClick'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.first_login_try, "method 'onClick'");
    tryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.first_wx_login, "method 'onClick'");
    wxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_login, "method 'onClick'");
    otherLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.first_yan_zheng_ma, "method 'onClick'");
    verifyCodeView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.huaweiTextView = null;
    target.enterView = null;

    // Each listener is set to null before its view reference is dropped, so the views stop calling
    // into the activity.
    huaweiView.setOnClickListener(null);
    huaweiView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    tryView.setOnClickListener(null);
    tryView = null;
    wxLoginView.setOnClickListener(null);
    wxLoginView = null;
    otherLoginView.setOnClickListener(null);
    otherLoginView = null;
    verifyCodeView.setOnClickListener(null);
    verifyCodeView = null;

    // Clearing target last means a second unbind call hits the guard and throws.
    this.target = null;
  }
}
