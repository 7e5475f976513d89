/*
 * Shows subjects from GetSubjectsIdData.DataList as a RecyclerView of named chips, with at most
 * one highlighted at a time. A tap hands the subject ID and its Children to the
 * SubjectClickListener. It then records the tapped position as selectedPosition and rebinds every
 * row, so only that chip shows the theme background. setSubjects replaces the list, and a null or
 * empty list gives no rows.
 */
package app.miteren.cn.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import app.miteren.cn.bean.GetSubjectsIdData;
import app.miteren.cn.holder.SelectSubjectChoiceHolder;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.List;

public class SubjectChoiceAdapter  extends RecyclerView.Adapter {
    List<GetSubjectsIdData.DataList> subjects;
    /**
     * -1 matches no position, so nothing is highlighted until a tap.
     */
    public int selectedPosition=-1;
    SubjectClickListener listener;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectSubjectChoiceHolder(UIUtils.inflate(R.layout.item_slect_subject_choice));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
          SelectSubjectChoiceHolder choiceHolder= (SelectSubjectChoiceHolder) holder;
           choiceHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap does nothing, not even the highlight.
                if(listener!=null)
                {
                    listener.onSubjectSelected(subjects.get(position).ID,subjects.get(position).Children);
                    // Updated after the listener call, so during the callback selectedPosition
                    // still holds the previous choice.
                    selectedPosition=position;
                    // A full rebind is needed because the previously highlighted row must lose its
                    // theme background too.
                    notifyDataSetChanged();
                }
            }
        });
           choiceHolder.subjectDeepName.setText(subjects.get(position).Name);
        if(selectedPosition==position)
        {
            choiceHolder.subjectDeepName.setBackground(UIUtils.getDrawable(R.drawable.select_choice_subject_theme));
            choiceHolder.subjectDeepName.setTextColor(UIUtils.getColor(R.color.white));
        }
        else
        {
            choiceHolder.subjectDeepName.setTextColor(UIUtils.getColor(R.color.color_3));
            choiceHolder.subjectDeepName.setBackground(UIUtils.getDrawable(R.drawable.select_choice_subject_gray));
        }

    }

    @Override
    public int getItemCount() {
        if(subjects!=null&&subjects.size()>0)
        {
            return subjects.size();
        }
        return 0;
    }

    public void setSubjects(List<GetSubjectsIdData.DataList> subjects) {
        this.subjects = subjects;
    }

    public interface SubjectClickListener
    {
        void onSubjectSelected(String subjectId, List<GetSubjectsIdData.DataList> children);
    }

    public void setListener(SubjectClickListener listener) {
        this.listener = listener;
    }
}
