/*
 * Binds the five report views of ReportingBGFrament from a view hierarchy into its fields, and
 * clears them again on unbind.
 */
package app.miteren.cn.page_module.examination.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

import com.github.mikephil.charting.charts.LineChart;

public class ReportingBGFrament_ViewBinding<T extends ReportingBGFrament> implements Unbinder {
    protected T target;

    public ReportingBGFrament_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type makes ButterKnife throw
        // with the field named in the message.
        target.reportingHighNum = Utils.findRequiredViewAsType(source, R.id.reporting_high_num, "field 'reportingHighNum'", TextView.class);
        target.reportingAverageNum = Utils.findRequiredViewAsType(source, R.id.reporting_average_num, "field 'reportingAverageNum'", TextView.class);
        target.reportingVictoryBai = Utils.findRequiredViewAsType(source, R.id.reporting_victory_bai, "field 'reportingVictoryBai'", TextView.class);
        target.reportingLineCharName = Utils.findRequiredViewAsType(source, R.id.reporting_lineChar_name, "field 'reportingLineCharName'", TextView.class);
        target.reportingLineChar = Utils.findRequiredViewAsType(source, R.id.reporting_lineChar, "field 'reportingLineChar'", LineChart.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.reportingHighNum = null;
        target.reportingAverageNum = null;
        target.reportingVictoryBai = null;
        target.reportingLineCharName = null;
        target.reportingLineChar = null;

        // Dropping the target lets the fragment be released and marks this binding as cleared.
        this.target = null;
    }
}
