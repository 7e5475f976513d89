/*
 * Connects the seven view fields of UserHistoryExamRecordAdapter.HistoryQuestions, one image and
 * six text views, to the views of an inflated history row, and nulls all of them on unbind.
 * ButterKnife.bind in the holder's constructor creates it, so each row inflation runs every lookup
 * once.
 */
package app.miteren.cn.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class UserHistoryExamRecordAdapter$HistoryQuestions_ViewBinding<T extends UserHistoryExamRecordAdapter.HistoryQuestions> implements Unbinder {


    protected T target;

    public UserHistoryExamRecordAdapter$HistoryQuestions_ViewBinding(T target, View source) {
        this.target = target;

        // All lookups are required and typed: a missing id or a view of the wrong class stops
        // binding with an error that names the field.
        target.historCompleteLabel = Utils.findRequiredViewAsType(source, R.id.histor_complete_label, "field 'historCompleteLabel'", ImageView.class);
        target.historTitle = Utils.findRequiredViewAsType(source, R.id.histor_title, "field 'historTitle'", TextView.class);
        target.historFenshu = Utils.findRequiredViewAsType(source, R.id.histor_fenshu, "field 'historFenshu'", TextView.class);
        target.historTime = Utils.findRequiredViewAsType(source, R.id.histor_time, "field 'historTime'", TextView.class);
        target.historTinum = Utils.findRequiredViewAsType(source, R.id.histor_tinum, "field 'historTinum'", TextView.class);
        target.historJixuAnswer = Utils.findRequiredViewAsType(source, R.id.histor_jixu_answer, "field 'historJixuAnswer'", TextView.class);
        target.historChakanEvaluation = Utils.findRequiredViewAsType(source, R.id.histor_chakan_evaluation, "field 'historChakanEvaluation'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, since the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.historCompleteLabel = null;
        target.historTitle = null;
        target.historFenshu = null;
        target.historTime = null;
        target.historTinum = null;
        target.historJixuAnswer = null;
        target.historChakanEvaluation = null;

        this.target = null;
    }
}
