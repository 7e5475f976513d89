/*
 * Lists subjects as RecyclerView rows and highlights the row whose id matches selectedId, ignoring
 * case. A single shared click listener reads the position stored in each row's tag at bind time
 * and passes it to the registered listener.
 */
package app.miteren.cn.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.miteren.cn.bean.ExamAndSubjectBean;
import app.miteren.cn.interf.OnRecyclerViewItemClickListener;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

public class SubjectChoiceAdapter3 extends RecyclerView.Adapter {


    private List<ExamAndSubjectBean> items;
    private OnRecyclerViewItemClickListener itemClickListener;

    private String selectedId;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        renderItem((SubjectChoiceHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public SubjectChoiceAdapter3(List<ExamAndSubjectBean> dataSource, String selectedId) {
        // A null list becomes an empty one, so getItemCount and binding never see null.
        if (dataSource == null) dataSource = new ArrayList<>();
        this.items = dataSource;
        this.selectedId = selectedId;
    }


    public SubjectChoiceHolder createItemHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subject_choice, parent, false);
        SubjectChoiceHolder holder = new SubjectChoiceHolder(itemView);
        return holder;
    }

    public void renderItem(SubjectChoiceHolder holder, int listPosition) {
        ExamAndSubjectBean choice = items.get(listPosition);
        // An empty or null selectedId highlights no row.
        if (!TextUtils.isEmpty(selectedId) && selectedId.equalsIgnoreCase(choice.getId())) {
            holder.titleView.setTextColor(UIUtils.getColor(R.color.colorAccount));
            holder.titleView.setBackgroundResource(R.drawable.choice_exam_select_bg);
            // mutate keeps the alpha change off other views sharing this drawable; 0x0D of 255
            // leaves the background about 5% opaque.
            holder.titleView.getBackground().mutate().setAlpha(0x0D);
        } else {
            // Both colour and background are reset because holders are recycled from rows that may
            // have been selected.
            holder.titleView.setTextColor(UIUtils.getColor(R.color.color_344049));
            holder.titleView.setBackgroundResource(R.drawable.choice_exam_no_select_bg);
        }

        holder.titleView.setText(choice.getName());
        // Stores the bind-time position that clickHandler reads back on a tap.
        holder.itemView.setTag(listPosition);
        holder.itemView.setOnClickListener(clickHandler);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.itemClickListener = listener;
    }


    public class SubjectChoiceHolder extends RecyclerView.ViewHolder {

        private TextView titleView;

        public SubjectChoiceHolder(View itemView) {
            super(itemView);
            this.titleView = (TextView) itemView.findViewById(R.id.text_id_tv);

        }
    }


    /**
     * A single instance serves every row; taps are ignored while no listener is registered.
     */
    private View.OnClickListener clickHandler = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int adapterPosition = (int) v.getTag();
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, adapterPosition);
            }
        }
    };

    /**
     * Does not refresh the rows; callers must call a notify method to redraw.
     */
    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

}
