/*
 * Binds the heading row's marker view and its TextView for CourseTitleHolder, which the adapter
 * uses for every section heading, and releases both on unbind.
 */
package app.miteren.cn.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class CourseMain1Adapter$CourseTitleHolder_ViewBinding<T extends CourseMain1Adapter.CourseTitleHolder> implements Unbinder {
    protected T target;

    public CourseMain1Adapter$CourseTitleHolder_ViewBinding(T target, View source) {
        this.target = target;

        // courseTabView needs no cast, so it uses the untyped lookup; courseTab must be a
        // TextView.
        target.courseTabView = Utils.findRequiredView(source, R.id.course_tab_view, "field 'courseTabView'");
        target.courseTab = Utils.findRequiredViewAsType(source, R.id.course_tab, "field 'courseTab'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.courseTabView = null;
        target.courseTab = null;

        this.target = null;
    }
}
