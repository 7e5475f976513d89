/*
 * Looks up by id the two container views that StudyZhunExaminFragment needs, writes them into its
 * fields, and clears them again on unbind.
 */
package app.miteren.cn.page_module.examine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class StudyZhunExaminFragment_ViewBinding<T extends StudyZhunExaminFragment> implements Unbinder {
    protected T target;

    public StudyZhunExaminFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Throws when the id is absent or the view is not a FrameLayout; the quoted text names the
        // field in that error.
        target.mainExamineFragment = Utils.findRequiredViewAsType(source, R.id.main_examine_fragment, "field 'mainExamineFragment'", FrameLayout.class);
        target.examinLl = Utils.findRequiredViewAsType(source, R.id.examin_ll, "field 'examinLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mainExamineFragment = null;
        target.examinLl = null;

        this.target = null;
    }
}
