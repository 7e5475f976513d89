/*
 * Butter Knife binding for the password change screen. The constructor fills the activity's
 * username label and three password fields, and sends taps on the title back image and the title
 * right text to onViewClicked. unbind clears the fields and the listeners and can run only once.
 */
package app.miteren.cn.page_module.myself.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

/**
 * target stays non-null until unbind; the null check in unbind depends on that.
 */
public class ChangeUserPassWordActivity_ViewBinding<T extends ChangeUserPassWordActivity> implements Unbinder {
    protected T target;

    private View titleBackView;
    private View titleRightView;

    public ChangeUserPassWordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // All four lookups are required. Any id missing from the layout throws while the screen is
        // being built, before the activity reads these fields.
        target.usernameChange = Utils.findRequiredViewAsType(source, R.id.username_change, "field 'usernameChange'", TextView.class);
        target.prePasswordEt = Utils.findRequiredViewAsType(source, R.id.pre_password_et, "field 'prePasswordEt'", EditText.class);
        target.newPasswordEt = Utils.findRequiredViewAsType(source, R.id.new_password_et, "field 'newPasswordEt'", EditText.class);
        target.cofirmNewPasswordEt = Utils.findRequiredViewAsType(source, R.id.cofirm_new_password_et, "field 'cofirmNewPasswordEt'", EditText.class);
        // The back tap and the submit tap share one handler, which tells them apart by view id.
        // Debouncing drops a repeat tap that arrives in quick succession.
        view = Utils.findRequiredView(source, R.id.imageview_title_back, "method 'onViewClicked'");
        titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.textview_title_right, "method 'onViewClicked'");
        titleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.usernameChange = null;
        target.prePasswordEt = null;
        target.newPasswordEt = null;
        target.cofirmNewPasswordEt = null;

        // Clearing the listeners first stops the views from calling into a finished activity; then
        // the references are dropped.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        titleRightView.setOnClickListener(null);
        titleRightView = null;

        this.target = null;
    }
}
