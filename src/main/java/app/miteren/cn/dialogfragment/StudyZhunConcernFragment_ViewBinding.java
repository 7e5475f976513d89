/*
 * ButterKnife binding for StudyZhunConcernFragment. The constructor looks up each required view in
 * the inflated source and casts it into the fragment's fields. It attaches debounced click
 * listeners: confirm calls concern, and the cancel text and the close icon call dismiss. unbind
 * reverses this once by clearing the fields and listeners, and a second call throws.
 */
package app.miteren.cn.dialogfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class StudyZhunConcernFragment_ViewBinding<T extends StudyZhunConcernFragment> implements Unbinder {
    protected T target;

    /**
     * Views that have listeners are kept so unbind can detach those listeners after the target
     * fields are nulled.
     */
    private View viewSubmitSubmit;
    private View viewSubmitCancel;
    private View viewLoginDialogCancel;

    public StudyZhunConcernFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.submit_dialog_content = Utils.findRequiredViewAsType(source, R.id.submit_dialog_content, "field 'submit_dialog_content'", TextView.class);
        View view;
        // findRequiredView throws with the field and method names in its message if the id is
        // absent, so the layout and the fragment must stay in step.
        view = Utils.findRequiredView(source, R.id.submit_submit, "field 'submit_submit' and method 'concern'");
        target.submit_submit = Utils.castView(view, R.id.submit_submit, "field 'submit_submit'", TextView.class);
        viewSubmitSubmit = view;
        // DebouncingOnClickListener drops rapid repeat clicks, which limits duplicate concern
        // requests from double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.concern(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit_cancel, "field 'submit_cancel' and method 'dismiss'");
        target.submit_cancel = Utils.castView(view, R.id.submit_cancel, "field 'submit_cancel'", TextView.class);
        viewSubmitCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.dismiss(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_dialog_cancel, "field 'login_dialog_cancel' and method 'dismiss'");
        target.login_dialog_cancel = Utils.castView(view, R.id.login_dialog_cancel, "field 'login_dialog_cancel'", ImageView.class);
        viewLoginDialogCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.dismiss(view);
            }
        });
        // submit_cancel_ll gets no listener; the fragment only changes its layout params.
        target.submit_cancel_ll = Utils.findRequiredViewAsType(source, R.id.submit_cancel_ll, "field 'submit_cancel_ll'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag, so a second unbind throws instead of silently
        // repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.submit_dialog_content = null;
        target.submit_submit = null;
        target.submit_cancel = null;
        target.login_dialog_cancel = null;
        target.submit_cancel_ll = null;

        viewSubmitSubmit.setOnClickListener(null);
        viewSubmitSubmit = null;
        viewSubmitCancel.setOnClickListener(null);
        viewSubmitCancel = null;
        viewLoginDialogCancel.setOnClickListener(null);
        viewLoginDialogCancel = null;

        this.target = null;
    }
}
