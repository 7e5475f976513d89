/*
 * Shows subject names as tappable tags in a RecyclerView with single selection. Selection is kept
 * in two places: in each bean's select flag, which drives the highlight when binding, and in a
 * SparseArray from position to bean that holds the current pick. A tap on a different tag clears
 * the old pick, marks the new one, rebinds both rows and then notifies the item click listener.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.miteren.cn.bean.SKUProductInfoBean;
import app.miteren.cn.interf.OnRecyclerViewItemClickListener;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 科目适配器
 */
public class SubjectTagAdapter extends RecyclerView.Adapter<SubjectTagAdapter.SubjectViewHolder> {

    private Context context;
    /**
     * A null list passed to the constructor becomes an empty list, so getItemCount never sees
     * null.
     */
    private List<SKUProductInfoBean.SubjectProductsListBean> subjects;
    //这个数组变量盛放的是选择的课程的集合，可以设计为单选或多选，根据逻辑需要来改
    private SparseArray<SKUProductInfoBean.SubjectProductsListBean> selectedItems;
    private OnRecyclerViewItemClickListener itemClickListener;


    public SubjectTagAdapter(List<SKUProductInfoBean.SubjectProductsListBean> subjects) {
        this.subjects = subjects == null ? new ArrayList<SKUProductInfoBean.SubjectProductsListBean>() : subjects;
        selectedItems = new SparseArray<>(1);
    }

    @Override
    public SubjectViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_only_txt_show_name, parent, false);
        return new SubjectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SubjectViewHolder holder, int position) {
        SKUProductInfoBean.SubjectProductsListBean subject = subjects.get(position);
        holder.textView.setText(subject.getSubjectName());

        // Selected tags get the accent colour and a background made mostly transparent, with alpha
        // 15 out of 255; other tags get grey text and the plain shape.
        if ((subject.isSelect())) {
            holder.textView.setTextColor(context.getResources().getColor(R.color.colorAccount));
            holder.textView.setBackgroundResource(R.drawable.module_find_shape_btn_yes);
            holder.textView.getBackground().setAlpha(15);
        } else {
            holder.textView.setTextColor(context.getResources().getColor(R.color.color_9));
            holder.textView.setBackgroundResource(R.drawable.shape_text_bg);
        }
        // The tag carries the position for the shared clickListener.
        holder.textView.setTag(position);
        holder.textView.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return subjects.size();
    }


    public class SubjectViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public SubjectViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text_id_tv);
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            //单选模式
            if (selectedItems != null) {
                // Tapping the tag that is already selected returns early, so the outer listener is
                // not called for it either.
                if (selectedItems.get(position, null) != null) {
                    return;
                }
                // valueAt(0) expects exactly one previous selection in the array; getSelectedItems
                // returns the live array, so a caller can seed it.
                selectedItems.valueAt(0).setSelect(false);
                // Both the old and the new positions are rebound, so their colours follow the
                // updated select flags.
                notifyItemChanged(selectedItems.keyAt(0));
                selectedItems.clear();
                SKUProductInfoBean.SubjectProductsListBean subjectProductsListBean = subjects.get(position);
                subjectProductsListBean.setSelect(true);
                selectedItems.put(position, subjects.get(position));
                notifyItemChanged(position);
            }
            //回调单击监听
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, position);
            }
        }
    };

    /**
     * Returns the adapter's own array rather than a copy, so changes made by callers affect later
     * taps.
     */
    public SparseArray<SKUProductInfoBean.SubjectProductsListBean> getSelectedItems() {
        return selectedItems;
    }
}
