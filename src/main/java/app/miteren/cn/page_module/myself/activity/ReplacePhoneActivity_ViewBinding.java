/*
 * Binds the change-phone layout's views onto ReplacePhoneActivity's fields and sends clicks on the
 * back button, code button, confirm button and password eye to its onViewClicked. The constructor
 * finds each view by id in source, writes it into the target, and keeps the four clickable views
 * so unbind can remove their listeners. unbind then nulls every field it set and the target
 * itself, so a second call throws.
 */
package app.miteren.cn.page_module.myself.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.view.ClearEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

/**
 * 修改手机号
 */

public class ReplacePhoneActivity_ViewBinding<T extends ReplacePhoneActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to reject a repeated call.
     */
    protected T target;
    /**
     * The four clickable views, held only so unbind can detach their listeners.
     */
    private View titleBackView;
    private View verifyButtonView;
    private View okButtonView;
    private View passwordEyeView;

    public ReplacePhoneActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredView and findRequiredViewAsType throw when the id is absent or the view has
        // a different type, so each of these ids must exist in the layout with the declared type.
        target.textviewTitleBar = Utils.findRequiredViewAsType(source, R.id.textview_title_bar, "field 'textviewTitleBar'", TextView.class);
        View imageviewTitleBackView = Utils.findRequiredView(source, R.id.imageview_title_back, "field 'imageviewTitleBack' and method 'onViewClicked'");
        target.imageviewTitleBack = Utils.castView(imageviewTitleBackView, R.id.imageview_title_back, "field 'imageviewTitleBack'", ImageView.class);
        titleBackView = imageviewTitleBackView;
        // The debouncing listener ignores clicks until its re-enable step runs on the main thread,
        // and all four listeners call the same onViewClicked, which dispatches on the view's id.
        imageviewTitleBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.replacePhoneEt = Utils.findRequiredViewAsType(source, R.id.replace_phone_et, "field 'replacePhoneEt'", ClearEditText.class);
        target.replacePhoneMaEt = Utils.findRequiredViewAsType(source, R.id.replace_phone_ma_et, "field 'replacePhoneMaEt'", ClearEditText.class);
        // replacePhoneMa is also the view ReplacePhoneActivity returns from getCodeButton.
        View replacePhoneMaView = Utils.findRequiredView(source, R.id.replace_phone_ma, "field 'replacePhoneMa' and method 'onViewClicked'");
        target.replacePhoneMa = Utils.castView(replacePhoneMaView, R.id.replace_phone_ma, "field 'replacePhoneMa'", TextView.class);
        verifyButtonView = replacePhoneMaView;
        replacePhoneMaView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View replacePhoneOkView = Utils.findRequiredView(source, R.id.replace_phone_ok, "field 'replacePhoneOk' and method 'onViewClicked'");
        target.replacePhoneOk = Utils.castView(replacePhoneOkView, R.id.replace_phone_ok, "field 'replacePhoneOk'", TextView.class);
        okButtonView = replacePhoneOkView;
        replacePhoneOkView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.newPasswordLl = Utils.findRequiredViewAsType(source, R.id.new_password_ll, "field 'newPasswordLl'", RelativeLayout.class);
        target.newPasswordEt = Utils.findRequiredViewAsType(source, R.id.new_password_et, "field 'newPasswordEt'", ClearEditText.class);
        target.replacePhoneImgEt = Utils.findRequiredViewAsType(source, R.id.replace_phone_img_et, "field 'replacePhoneImgEt'", ClearEditText.class);
        target.replacePhoneImg = Utils.findRequiredViewAsType(source, R.id.replace_phone_img, "field 'replacePhoneImg'", ImageView.class);
        target.phoneTitleTv = Utils.findRequiredViewAsType(source, R.id.phone_title_tv, "field 'phoneTitleTv'", TextView.class);

        // replacePhoneLl and the underline views get no listeners; ReplacePhoneActivity hides and
        // recolors them itself.
        target.replacePhoneLl = Utils.findRequiredViewAsType(source, R.id.replace_phone_ll, "field 'replacePhoneLl'", LinearLayout.class);
        target.phoneLineView = Utils.findRequiredView(source, R.id.replace_phone_line_view, "field 'phoneLineView'");
        target.imageLineView = Utils.findRequiredView(source, R.id.replace_img_line_view, "field 'imageLineView'");
        target.verifyLineView = Utils.findRequiredView(source, R.id.replace_verify_line_view, "field 'verifyLineView'");
        target.pwdLineView = Utils.findRequiredView(source, R.id.replace_pwd_line_view, "field 'pwdLineView'");

        // The eye has no field on the target; it is bound only for its click, which toggles
        // password visibility.
        View passwordEyeView = Utils.findRequiredView(source, R.id.new_password_eye, "method 'onViewClicked'");
        // The local variable shares the field's name, so the field must be reached through this;
        // otherwise the field would stay null and unbind would fail on it.
        this.passwordEyeView = passwordEyeView;
        passwordEyeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing these fields lets the views be collected while the activity object remains
        // referenced.
        target.textviewTitleBar = null;
        target.imageviewTitleBack = null;
        target.replacePhoneEt = null;
        target.replacePhoneMaEt = null;
        target.replacePhoneMa = null;
        target.replacePhoneOk = null;
        target.newPasswordLl = null;
        target.newPasswordEt = null;
        target.replacePhoneImgEt = null;
        target.replacePhoneImg = null;
        target.phoneTitleTv = null;

        target.replacePhoneLl = null;
        target.phoneLineView = null;
        target.imageLineView = null;
        target.verifyLineView = null;
        target.pwdLineView = null;

        // Each listener holds target, so detaching them removes the views' references back to the
        // activity.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        verifyButtonView.setOnClickListener(null);
        verifyButtonView = null;
        okButtonView.setOnClickListener(null);
        okButtonView = null;
        passwordEyeView.setOnClickListener(null);
        passwordEyeView = null;

        this.target = null;
    }
}
