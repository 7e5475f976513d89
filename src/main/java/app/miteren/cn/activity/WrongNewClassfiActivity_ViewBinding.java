/*
 * Binds WrongNewClassfiActivity's five view fields by resource ID from a source view and clears
 * them again on unbind. The binding keeps a reference to the activity until unbind.
 */
package app.miteren.cn.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.miteren.cn.view.AdLunBoPictureView;
import app.miteren.cn.view.MyViewPager;
import app.miteren.cn.view.SelectSubjectPubjectView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class WrongNewClassfiActivity_ViewBinding<T extends WrongNewClassfiActivity> implements Unbinder {
    protected T target;

    public WrongNewClassfiActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if the ID is absent from the source view or
        // the view has a different type.
        target.wrongLunBo = Utils.findRequiredViewAsType(source, R.id.wrong_lun_bo, "field 'wrongLunBo'", AdLunBoPictureView.class);
        target.everySelectSubjectVp = Utils.findRequiredViewAsType(source, R.id.every_select_subject_vp, "field 'everySelectSubjectVp'", MyViewPager.class);
        target.everySelectSubject = Utils.findRequiredViewAsType(source, R.id.every_select_subject, "field 'everySelectSubject'", SelectSubjectPubjectView.class);
        target.selectSubjectLl = Utils.findRequiredViewAsType(source, R.id.select_subject_ll, "field 'selectSubjectLl'", LinearLayout.class);
        target.wrongNewClassfiFragmentlayout = Utils.findRequiredViewAsType(source, R.id.wrong_new_classfi_fragmentlayout, "field 'wrongNewClassfiFragmentlayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // unbind can succeed only once; a second call finds target cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.wrongLunBo = null;
        target.everySelectSubjectVp = null;
        target.everySelectSubject = null;
        target.selectSubjectLl = null;
        target.wrongNewClassfiFragmentlayout = null;

        // Clearing the reference lets the activity be released once unbinding is done.
        this.target = null;
    }
}
