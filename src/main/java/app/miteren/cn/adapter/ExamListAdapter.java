/*
 * Shows the levels of an exam path, one text row per ExamAndSubjectBean. A row is drawn in the
 * accent colour when its bean is selected. A tap only reports the row's position to the listener;
 * the adapter never changes selection itself. The listener must update isSelect and notify the
 * adapter before the highlight moves.
 */
package app.miteren.cn.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.miteren.cn.bean.ExamAndSubjectBean;
import app.miteren.cn.interf.OnRecyclerViewItemClickListener;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.List;

/**
 * The exam path of the subject picker, one row per level. The selected level is highlighted and a
 * tap reports the row position.
 */
public class ExamListAdapter extends RecyclerView.Adapter<ExamListAdapter.ExamHolder> {

    /**
     * Can be null. getItemCount then reports 0, so no row is bound.
     */
    private List<ExamAndSubjectBean> items;
    private OnRecyclerViewItemClickListener itemClickListener;

    public ExamListAdapter(List<ExamAndSubjectBean> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public ExamHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subject_choice, parent, false);
        return new ExamHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ExamHolder holder, final int position) {
        ExamAndSubjectBean bean = items.get(position);
        holder.titleView.setText(bean.getName());
        // Uses colorAccount for the selected level and color_344049 for the others.
        holder.titleView.setTextColor(UIUtils.getColor(bean.isSelect() ? R.color.colorAccount : R.color.color_344049));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is captured when the row is bound. It goes stale if the list
                    // changes without a notify call.
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class ExamHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        ExamHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.text_id_tv);
        }
    }
}
