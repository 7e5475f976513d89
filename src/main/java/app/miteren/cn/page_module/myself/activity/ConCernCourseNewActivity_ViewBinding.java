/*
 * Butter Knife binding for the two-tab follow screen. The constructor fills the title, tab labels,
 * underlines, tab containers and guide overlay. It routes four views to onViewClicked: the back
 * image, the course tab, the exam tab and the overlay. unbind nulls every field, removes the four
 * listeners and can run only once.
 */
package app.miteren.cn.page_module.myself.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

/**
 * target stays set until unbind. A null value there makes a repeat unbind throw.
 */
public class ConCernCourseNewActivity_ViewBinding<T extends ConCernCourseNewActivity> implements Unbinder {
    protected T target;

    /**
     * One raw View per clickable item is kept, four in all, so unbind can remove each listener.
     */
    private View titleBackView;
    private View courseConcernLlView;
    private View examConcernLlView;
    private View defaultImage1View;

    public ConCernCourseNewActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Every lookup here is required. A missing id fails with an exception while the screen is
        // built, not later when initUiAndListener uses the field.
        target.textviewTitleBar = Utils.findRequiredViewAsType(source, R.id.textview_title_bar, "field 'textviewTitleBar'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imageview_title_back, "field 'imageviewTitleBack' and method 'onViewClicked'");
        target.imageviewTitleBack = Utils.castView(view, R.id.imageview_title_back, "field 'imageviewTitleBack'", ImageView.class);
        titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The underlines and the title line are bound as plain Views, because the activity only
        // changes their visibility.
        target.viewLine_titleBar = Utils.findRequiredView(source, R.id.viewLine_titleBar, "field 'viewLine_titleBar'");
        target.onclickCourseConcern = Utils.findRequiredViewAsType(source, R.id.onclick_course_concern, "field 'onclickCourseConcern'", TextView.class);
        target.viewCourseConcern = Utils.findRequiredView(source, R.id.view_course_concern, "field 'viewCourseConcern'");
        // The tappable area for a tab is its LinearLayout, not its label. onViewClicked tells the
        // two tabs apart by these container ids.
        view = Utils.findRequiredView(source, R.id.onclick_course_concern_ll, "field 'onclickCourseConcernLl' and method 'onViewClicked'");
        target.onclickCourseConcernLl = Utils.castView(view, R.id.onclick_course_concern_ll, "field 'onclickCourseConcernLl'", LinearLayout.class);
        courseConcernLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.onclickExamConcern = Utils.findRequiredViewAsType(source, R.id.onclick_exam_concern, "field 'onclickExamConcern'", TextView.class);
        target.viewExamConcern = Utils.findRequiredView(source, R.id.view_exam_concern, "field 'viewExamConcern'");
        // The exam tab container is wired the same way. Debouncing drops a quick repeat tap, so a
        // double tap does not commit two tab transactions right after each other.
        view = Utils.findRequiredView(source, R.id.onclick_exam_concern_ll, "field 'onclickExamConcernLl' and method 'onViewClicked'");
        target.onclickExamConcernLl = Utils.castView(view, R.id.onclick_exam_concern_ll, "field 'onclickExamConcernLl'", LinearLayout.class);
        examConcernLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The overlay is both a typed LinearLayout field and a click target. The activity sets its
        // visibility in initUiAndListener, and a tap hides it.
        view = Utils.findRequiredView(source, R.id.concern_default_image1, "field 'concern_default_image1' and method 'onViewClicked'");
        target.concern_default_image1 = Utils.castView(view, R.id.concern_default_image1, "field 'concern_default_image1'", LinearLayout.class);
        defaultImage1View = view;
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
        // Throws when unbind runs a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.textviewTitleBar = null;
        target.imageviewTitleBack = null;
        target.viewLine_titleBar = null;
        target.onclickCourseConcern = null;
        target.viewCourseConcern = null;
        target.onclickCourseConcernLl = null;
        target.onclickExamConcern = null;
        target.viewExamConcern = null;
        target.onclickExamConcernLl = null;
        target.concern_default_image1 = null;

        // All four listeners are removed before their references are nulled, so none of these
        // views keeps the activity reachable.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        courseConcernLlView.setOnClickListener(null);
        courseConcernLlView = null;
        examConcernLlView.setOnClickListener(null);
        examConcernLlView = null;
        defaultImage1View.setOnClickListener(null);
        defaultImage1View = null;

        this.target = null;
    }
}
