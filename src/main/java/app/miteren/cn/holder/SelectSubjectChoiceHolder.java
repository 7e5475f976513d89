/*
 * RecyclerView holder whose one TextView field is filled by ButterKnife when the holder is built.
 */
package app.miteren.cn.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SelectSubjectChoiceHolder extends RecyclerView.ViewHolder {

    public TextView subjectDeepName;

    public SelectSubjectChoiceHolder(View itemView) {
        super(itemView);
        // Fills subjectDeepName through the matching SelectSubjectChoiceHolder_ViewBinding class.
        ButterKnife.bind(this, itemView);
    }
}
