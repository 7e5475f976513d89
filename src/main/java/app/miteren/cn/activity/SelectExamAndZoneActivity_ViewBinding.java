/*
 * Binds five views from source into the activity's fields and routes clicks on four of them to
 * target.onClick through debouncing listeners. unbind nulls the fields, detaches the four
 * listeners and can succeed only once.
 */
package app.miteren.cn.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class SelectExamAndZoneActivity_ViewBinding<T extends SelectExamAndZoneActivity> implements Unbinder {
    protected T target;
    /**
     * These four click-target references exist only so that unbind can detach their listeners.
     */
    private View selectJoinExamButton;
    private View selectExamZoneButton;
    private View selectStartStudyButton;  //开始学习
    private View selectUserEducationButton;  //学历选择

    public SelectExamAndZoneActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Fails with the quoted description if the id is missing. Otherwise the view is cast to
        // TextView and also used as a click target.
        view = Utils.findRequiredView(source, R.id.select_join_exam, "field 'select_join_exam' and method 'onClick'");
        target.select_join_exam = Utils.castView(view, R.id.select_join_exam, "field 'select_join_exam'", TextView.class);
        selectJoinExamButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.select_exam_zone, "field 'select_exam_zone' and method 'onClick'");
        target.select_exam_zone = Utils.castView(view, R.id.select_exam_zone, "field 'select_exam_zone'", TextView.class);
        selectExamZoneButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.select_start_study, "field 'select_start_study' and method 'onClick'");
        target.select_start_study = Utils.castView(view, R.id.select_start_study, "field 'select_start_study'", TextView.class);
        selectStartStudyButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The exam row container is bound as a field only, so that the activity can hide it; it
        // gets no listener.
        target.select_join_exam_rootview = Utils.findRequiredViewAsType(source, R.id.select_join_exam_rootview, "field 'select_join_exam_rootview'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.select_user_education, "field 'select_user_education' and method 'onClick'");
        target.select_user_education = Utils.castView(view, R.id.select_user_education, "field 'select_user_education'", TextView.class);
        selectUserEducationButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target was set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.select_join_exam = null;
        target.select_exam_zone = null;
        target.select_start_study = null;
        target.select_join_exam_rootview = null;
        target.select_user_education = null;
        // Each listener is removed before its reference is dropped, so no click reaches the
        // activity after unbinding.
        selectJoinExamButton.setOnClickListener(null);
        selectJoinExamButton = null;
        selectExamZoneButton.setOnClickListener(null);
        selectExamZoneButton = null;
        selectStartStudyButton.setOnClickListener(null);
        selectStartStudyButton = null;
        selectUserEducationButton.setOnClickListener(null);
        selectUserEducationButton = null;

        this.target = null;
    }
}
