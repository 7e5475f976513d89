/*
 * Binds ReportingJXFrament's analysis buttons, counter texts and answer-sheet frame into its
 * fields. Clicks on the two analysis buttons go to onViewClicked, which tells them apart by view
 * id. unbind clears the fields and detaches both click listeners, using view references kept for
 * that purpose.
 */
package app.miteren.cn.page_module.examination.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class ReportingJXFrament_ViewBinding<T extends ReportingJXFrament> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener even after the matching field on the target has
     * been cleared.
     */
    private View allAnalysisView;
    private View errorAnalysisView;

    public ReportingJXFrament_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing, and castView then throws if the view is
        // not a TextView; the message names both the field and the method.
        View allAnalysis = Utils.findRequiredView(source, R.id.reporting_jx_all_analysis, "field 'reportingJxAllAnalysis' and method 'onViewClicked'");
        target.reportingJxAllAnalysis = Utils.castView(allAnalysis, R.id.reporting_jx_all_analysis, "field 'reportingJxAllAnalysis'", TextView.class);
        allAnalysisView = allAnalysis;
        // DebouncingOnClickListener ignores further taps that come in quick succession, so a rapid
        // double tap reaches onViewClicked once.
        allAnalysis.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View errorAnalysis = Utils.findRequiredView(source, R.id.reporting_jx_error_analysis, "field 'reportingJxErrorAnalysis' and method 'onViewClicked'");
        target.reportingJxErrorAnalysis = Utils.castView(errorAnalysis, R.id.reporting_jx_error_analysis, "field 'reportingJxErrorAnalysis'", TextView.class);
        errorAnalysisView = errorAnalysis;
        errorAnalysis.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.reportingJxBottomLl = Utils.findRequiredViewAsType(source, R.id.reporting_jx_bottom_ll, "field 'reportingJxBottomLl'", LinearLayout.class);
        target.reportingJxText1 = Utils.findRequiredViewAsType(source, R.id.reporting_jx_text1, "field 'reportingJxText1'", TextView.class);
        target.reportingJxText2 = Utils.findRequiredViewAsType(source, R.id.reporting_jx_text2, "field 'reportingJxText2'", TextView.class);
        target.reportingJxText3 = Utils.findRequiredViewAsType(source, R.id.reporting_jx_text3, "field 'reportingJxText3'", TextView.class);
        target.reportingJxText4 = Utils.findRequiredViewAsType(source, R.id.reporting_jx_text4, "field 'reportingJxText4'", TextView.class);
        target.newAnswerSheetFrame = Utils.findRequiredViewAsType(source, R.id.new_answer_sheet_frame, "field 'newAnswerSheetFrame'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.reportingJxAllAnalysis = null;
        target.reportingJxErrorAnalysis = null;
        target.reportingJxBottomLl = null;
        target.reportingJxText1 = null;
        target.reportingJxText2 = null;
        target.reportingJxText3 = null;
        target.reportingJxText4 = null;
        target.newAnswerSheetFrame = null;

        // Listeners are removed so the views no longer reach the fragment through the click
        // handlers, which hold target.
        allAnalysisView.setOnClickListener(null);
        allAnalysisView = null;
        errorAnalysisView.setOnClickListener(null);
        errorAnalysisView = null;

        this.target = null;
    }
}
