/*
 * Shows a list of choices in a RecyclerView and reports taps to an optional listener. Each row
 * gets the item title and an icon loaded from the item's icon string, or a local drawable when the
 * string is "-11". The first row gets a larger icon and the last row gets darker text. Clicks go
 * through notifyItemClicked, which reads the item again by position.
 */
package app.miteren.cn.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.bean.SelectExamChoiceRecycBean;
import app.miteren.cn.utils.UIUtils;

import butterknife.ButterKnife;

import cn.miteren.jlyoutiku.R;

import java.util.List;

public class SelectExamChoiceRecycAdapter extends RecyclerView.Adapter {
    List<SelectExamChoiceRecycBean> items;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectExamChoiceViewHolder(UIUtils.inflate(R.layout.item_selectexam_first));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SelectExamChoiceViewHolder viewHolder = (SelectExamChoiceViewHolder) holder;
        viewHolder.ivSelectLeftView.setVisibility(View.GONE);
        viewHolder.tvSelctexam.setText(items.get(position).title);
        // The first row's icon is 17 by 20 dp and all others are 5 by 9 dp, each centred
        // vertically. A list with one item gets both the large icon and the dark text.
        if (position == 0) {
            LinearLayout.LayoutParams lpIvSelectLeft = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lpIvSelectLeft.height = UIUtils.dip2px(20.0F);
            lpIvSelectLeft.width = UIUtils.dip2px(17.0F);
            lpIvSelectLeft.gravity = Gravity.CENTER_VERTICAL;
            viewHolder.ivSelectLeft.setLayoutParams(lpIvSelectLeft);
        } else {
            LinearLayout.LayoutParams lpIvSelectLeft = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lpIvSelectLeft.height = UIUtils.dip2px(9.0F);
            lpIvSelectLeft.width = UIUtils.dip2px(5.0F);
            lpIvSelectLeft.gravity = Gravity.CENTER_VERTICAL;
            viewHolder.ivSelectLeft.setLayoutParams(lpIvSelectLeft);
        }
        // The grey is set on every bind before the last-row check, so a recycled holder that was
        // last does not keep the dark colour.
        viewHolder.tvSelctexam.setTextColor(Color.parseColor("#8E8E8E"));
        if (position == items.size() - 1) {
            viewHolder.tvSelctexam.setTextColor(Color.parseColor("#2E2E2E"));
        }
        // The icon must be non-null, because equals is called on it.
        if (!items.get(position).icon.equals("-11"))
            UIUtils.picassoImage(viewHolder.ivSelectLeft, items.get(position).icon);
        else
            viewHolder.ivSelectLeft.setImageDrawable(UIUtils.getDrawable(R.drawable.gift_img_move));
        viewHolder.itemView.setOnClickListener(view -> notifyItemClicked(position, view));
    }

    /**
     * Without a listener the tap is dropped. Otherwise the listener receives the position, the id,
     * the title as name, and the icon.
     */
    private void notifyItemClicked(int position, View view) {
        if (listener != null) {
            listener.onItemSelected(position, items.get(position).id, items.get(position).title, items.get(position).icon);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty items list gives 0 rows.
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    public class SelectExamChoiceViewHolder extends RecyclerView.ViewHolder {
        View ivSelectLeftView;
        ImageView ivSelectLeft;
        TextView tvSelctexam;

        public SelectExamChoiceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Does not notify the adapter, so the caller refreshes it after setting items.
     */
    public void setItems(List<SelectExamChoiceRecycBean> items) {
        this.items = items;
    }

    public interface OnItemSelectListener {
        void onItemSelected(int position, String id, String name, String icon);
    }

    OnItemSelectListener listener;

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

}
