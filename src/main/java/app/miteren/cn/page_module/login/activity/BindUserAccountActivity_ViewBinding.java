/*
 * Connects BindUserAccountActivity to its layout. The constructor finds the two text fields and
 * the bind button by id inside source, stores them in the activity's fields, and routes button
 * clicks through a DebouncingOnClickListener to the activity's onClick. unbind reverses this and
 * may run only once.
 */
package app.miteren.cn.page_module.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class BindUserAccountActivity_ViewBinding<T extends BindUserAccountActivity> implements Unbinder {

    protected T target;
    /**
     * Kept so that unbind can detach the click listener.
     */
    private View confirmButtonView;

    public BindUserAccountActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Butter Knife uses the quoted description in the error it raises when the id is missing
        // from the layout or the view has another type.
        target.usernameEditText = Utils.findRequiredViewAsType(source, R.id.activity_bind_user_username, "field 'usernameEditText'", EditText.class);
        target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.activity_bind_user_password, "field 'passwordEditText'", EditText.class);
        View confirmButtonView = Utils.findRequiredView(source, R.id.activity_bind_user_button, "field 'confirmButton' and method 'onClick'");
        target.confirmButton = Utils.castView(confirmButtonView, R.id.activity_bind_user_button, "field 'confirmButton'", Button.class);
        this.confirmButtonView = confirmButtonView;
        confirmButtonView.setOnClickListener(new DebouncingOnClickListener() {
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

        target.usernameEditText = null;
        target.passwordEditText = null;
        target.confirmButton = null;

        // Clearing the listener drops the anonymous class's reference to the activity.
        confirmButtonView.setOnClickListener(null);
        confirmButtonView = null;

        this.target = null;
    }
}
