/*
 * Binds the password explain screen's views onto the fields of a ReplacePasswordExplainActivity
 * and sends clicks on three of them to its onViewClicked. The constructor looks up each view by id
 * in the given source view, writes it into the target's field, and keeps the three clickable views
 * in fields of its own. unbind later nulls every target field it set, detaches those three
 * listeners and clears target, so it may run only once per binder.
 */
package app.miteren.cn.page_module.myself.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.view.ClearEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

/**
 * 修改密码页面
 */

public class ReplacePasswordExplainActivity_ViewBinding<T extends ReplacePasswordExplainActivity> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null here is how unbind detects a second
     * call and throws.
     */
    protected T target;
    /**
     * These three views (back button, passwordExplainMa text, next button) are kept only so unbind
     * can remove their click listeners.
     */
    private View titleBackView;
    private View passwordExplainMaView;
    private View nextView;

    public ReplacePasswordExplainActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // Utils.findRequiredViewAsType throws if the id is missing from source or the view has
        // another type, so a layout change that drops or retypes any of these views fails here at
        // bind time rather than later.
        target.textviewTitleBar = Utils.findRequiredViewAsType(source, R.id.textview_title_bar, "field 'textviewTitleBar'", TextView.class);
        View view;
        // One local view is reused for each clickable view: it is looked up, cast into the
        // target's field, saved for unbind, then given a listener.
        view = Utils.findRequiredView(source, R.id.imageview_title_back, "field 'imageviewTitleBack' and method 'onViewClicked'");
        target.imageviewTitleBack = Utils.castView(view, R.id.imageview_title_back, "field 'imageviewTitleBack'", ImageView.class);
        titleBackView = view;
        // DebouncingOnClickListener ignores further clicks until its re-enable step runs on the
        // main thread, and every clickable view here hands its click to the same
        // target.onViewClicked, which must tell them apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.passwordExplainLl = Utils.findRequiredViewAsType(source, R.id.password_explain_ll_img, "field 'passwordExplainLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.password_explain_ma, "field 'passwordExplainMa' and method 'onViewClicked'");
        target.passwordExplainMa = Utils.castView(view, R.id.password_explain_ma, "field 'passwordExplainMa'", TextView.class);
        passwordExplainMaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.replacePhoneImg = Utils.findRequiredViewAsType(source, R.id.replace_phone_img, "field 'replacePhoneImg'", ImageView.class);
        target.replacePhoneImgEt = Utils.findRequiredViewAsType(source, R.id.replace_phone_img_et, "field 'replacePhoneImgEt'", ClearEditText.class);
        target.passwordExplainMaEt = Utils.findRequiredViewAsType(source, R.id.password_explain_ma_et, "field 'passwordExplainMaEt'", ClearEditText.class);
        target.passwordExplainType = Utils.findRequiredViewAsType(source, R.id.password_explain_type, "field 'passwordExplainType'", TextView.class);
        target.replacePassword1 = Utils.findRequiredViewAsType(source, R.id.replace_password1, "field 'replacePassword1'", ClearEditText.class);
        target.replacePassword2 = Utils.findRequiredViewAsType(source, R.id.replace_password2, "field 'replacePassword2'", ClearEditText.class);
        target.verifyImgLine = Utils.findRequiredView(source, R.id.verify_img_line, "field 'verifyImgLine'");
        target.verifyLine = Utils.findRequiredView(source, R.id.verify_line, "field 'verifyLine'");
        target.pwdLine = Utils.findRequiredView(source, R.id.new_password_line, "field 'pwdLine'");
        target.confirmLine = Utils.findRequiredView(source, R.id.confirm_password_line, "field 'confirmLine'");
        // The next button is bound for its click only and has no field on the target, so unbind
        // clears just its listener.
        view = Utils.findRequiredView(source, R.id.password_explain_next, "method 'onViewClicked'");
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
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
        // Nulling the target's view fields lets the views be collected even while the activity
        // object itself is still referenced.
        target.textviewTitleBar = null;
        target.imageviewTitleBack = null;
        target.passwordExplainLl = null;
        target.passwordExplainMa = null;
        target.replacePhoneImg = null;
        target.replacePhoneImgEt = null;
        target.passwordExplainMaEt = null;
        target.passwordExplainType = null;
        target.replacePassword1 = null;
        target.replacePassword2 = null;
        target.verifyImgLine = null;
        target.verifyLine = null;
        target.pwdLine = null;
        target.confirmLine = null;

        // Each listener captures target, so removing them from the views drops the references from
        // the view tree back to the activity.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        passwordExplainMaView.setOnClickListener(null);
        passwordExplainMaView = null;
        nextView.setOnClickListener(null);
        nextView = null;

        this.target = null;
    }
}
