/*
 * Shows a mixed list of section titles (String elements) and selectable subjects
 * (GetSubjectsIdData.DataList elements) in one RecyclerView and highlights one chosen subject.
 * getItemViewType sorts rows by the element's runtime class, and onCreateViewHolder picks the
 * matching holder. Tapping a subject reports its ID and name to the listener, records that
 * position in selectedPosition and rebinds all rows. On rebinding, only the row at that position
 * gets the highlighted background and white text.
 */
package app.miteren.cn.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.bean.GetSubjectsIdData;
import app.miteren.cn.holder.SelectSubjectChoiceHolder;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.List;

public class SubjectChoiceAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    OnSubjectSelectedListener listener;
    /**
     * Each element must be a String or a GetSubjectsIdData.DataList, since any non-String is typed
     * 2 and cast to DataList when bound.
     */
    private List<Object> items;
    // 选中项索引 默认为 -1
    public int selectedPosition = -1;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // Type 1 builds a title row; type 2, and any other value, builds a subject row.
        switch (viewType) {
            case 1:
                return new TitleHolder(UIUtils.layoutInflater(R.layout.item_select_subject_choice_final_title, viewGroup));
            default:
                return new SelectSubjectChoiceHolder(UIUtils.layoutInflater(R.layout.item_select_final_subject_choice, viewGroup));
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof TitleHolder) {
            TitleHolder holder = (TitleHolder) viewHolder;
            holder.titleName.setText((String) items.get(position));
        } else if (viewHolder instanceof SelectSubjectChoiceHolder) {
            SelectSubjectChoiceHolder holder = (SelectSubjectChoiceHolder) viewHolder;
            // position indexes the raw mixed list, so title rows count: in [title, s1, s2], s1 is
            // at position 1.
            final GetSubjectsIdData.DataList subject = (GetSubjectsIdData.DataList) items.get(position);
            holder.subjectDeepName.setText(subject.Name);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    // Taps change the selection only while a listener is set; without one they do
                    // nothing.
                    if (listener != null) {
                        listener.onSubjectSelected(subject.ID, subject.Name);
                        // 记录选中项并刷新列表
                        selectedPosition = position;
                        // A full refresh is needed so the previously highlighted row is rebound to
                        // the gray style.
                        notifyDataSetChanged();
                    }
                }
            });

            // 设置背景和样式
            if (selectedPosition == position) {
                holder.subjectDeepName.setBackground(UIUtils.getDrawable(R.drawable.select_choice_subject_theme));
                holder.subjectDeepName.setTextColor(UIUtils.getColor(R.color.white));
            } else {
                holder.subjectDeepName.setTextColor(UIUtils.getColor(R.color.color_3));
                holder.subjectDeepName.setBackground(UIUtils.getDrawable(R.drawable.select_choice_subject_gray));
            }

// 动态设置左右间距
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
            // 40dp margins on both sides, reapplied on every bind with fresh layout params.
            params.setMargins(UIUtils.dip2px(40.0F), 0, UIUtils.dip2px(40.0F), 0);
            holder.subjectDeepName.setLayoutParams(params);

        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Classification uses the runtime class only: a String is a title (1), and anything else
        // is a subject (2).
        if (items.get(position) instanceof String) {
            return 1;
        } else {
            return 2;
        }
    }

    public void setItems(List<Object> items) {
        // No refresh happens here, and selectedPosition keeps its old index into the new list.
        this.items = items;
    }

    class TitleHolder extends RecyclerView.ViewHolder {

        public TextView titleName;

        public TitleHolder(View itemView) {
            super(itemView);
            titleName = (TextView) itemView.findViewById(R.id.item_public_subject_title_name);
        }
    }

    // 定义回调接口
    public interface OnSubjectSelectedListener {
        void onSubjectSelected(String subjectId, String subjectName);
    }

    public void setListener(OnSubjectSelectedListener listener) {
        // Only one listener is held; a later call replaces it, and null turns tap selection off.
        this.listener = listener;
    }

}
