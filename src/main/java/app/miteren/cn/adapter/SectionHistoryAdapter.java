/*
 * Lists past exam entries for a section in a RecyclerView, showing each entry's Year and
 * QuestionType in a single text row. Taps are reported by position to an
 * OnRecyclerViewItemClickListener.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.miteren.cn.bean.SelfSectionBean;
import app.miteren.cn.interf.OnRecyclerViewItemClickListener;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 随堂历史adapter
 */
public class SectionHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<SelfSectionBean.Data.QuestionHistory> histories;
    private OnRecyclerViewItemClickListener itemClickListener;

    public SectionHistoryAdapter(Context context) {
        this.context = context;
        // Starts empty so the list can be shown before setHistories is called.
        this.histories = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SectionHistoryHolder(UIUtils.inflate(R.layout.item_self_section_history));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The inflated layout's root must itself be a TextView, since the holder keeps no child
        // views.
        TextView itemView = (TextView) holder.itemView;
        itemView.setText(histories.get(position).Year + histories.get(position).QuestionType);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is captured at bind time and goes stale if items move without a
                    // rebind.
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list passed to setHistories shows as empty.
        return histories == null ? 0 : histories.size();
    }

    public void setHistories(List<SelfSectionBean.Data.QuestionHistory> histories) {
        // Only swaps the list; callers must notify the adapter afterwards.
        this.histories = histories;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Holds just the root view, which binding reads directly.
     */
    class SectionHistoryHolder extends RecyclerView.ViewHolder {
        public SectionHistoryHolder(View itemView) {
            super(itemView);
        }
    }
}
