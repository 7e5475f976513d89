/*
 * Feeds a grid of exam subjects, drawing each cell with the subject's short title and an add icon.
 * One cell at most is drawn as an empty placeholder: the one at selectedPosition. The last cell is
 * also drawn as a placeholder while showAddItem is false. setSelectedPosition marks the cell, and
 * removeSelected deletes it from the list in place. The list stays null until setItems supplies
 * one; addItem and removeSelected change that same list object.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.bean.ExamAndSubjectBean;

import cn.miteren.jlyoutiku.R;

import java.util.List;

public class ExamSubjectAdapter extends BaseAdapter {
    /**
     * When false, the final list entry is drawn as a blank placeholder instead of a subject.
     */
    boolean showAddItem = true;
    public List<ExamAndSubjectBean> items;
    private TextView titleView;
    /**
     * -1 means no cell is selected; removeSelected does nothing in that state.
     */
    public int selectedPosition = -1;// 选中的位置
    private Context context;
    ImageView addIcon;
    RelativeLayout container;

    public ExamSubjectAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getSubject(position);
    }

    public ExamAndSubjectBean getSubject(int position) {
        // Returns null for a null or empty list instead of indexing into it.
        if (items != null && items.size() != 0) {
            return items.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so no state carries over
        // between cells; the view fields only point at the most recently built cell.
        convertView = LayoutInflater.from(context).inflate(R.layout.drag_channel_item, null);
        titleView = (TextView) convertView.findViewById(R.id.text_drag);
        addIcon = (ImageView) convertView.findViewById(R.id.img_drag);
        container = (RelativeLayout) convertView.findViewById(R.id.rl_subscribe_drag);
        container.setBackgroundResource(R.drawable.bg_shape5_f7f7);
        addIcon.setBackgroundResource(R.drawable.select_exam_add);
        titleView.setTextColor(Color.parseColor("#2E2E2E"));
        ExamAndSubjectBean bean = getSubject(position);
        titleView.setText(bean.getShortTitle());
        addIcon.setVisibility(View.VISIBLE);
        // Blanks the last cell's title, swaps its background and hides the icon.
        if(!showAddItem&&position==items.size()-1){
            titleView.setText("");
            container.setBackgroundResource(R.drawable.dialog_layout_shape);
            addIcon.setVisibility(View.GONE);
        }
        // The selected cell gets the same blank placeholder look as the hidden last cell.
        if (selectedPosition == position) {
            titleView.setText("");
            container.setBackgroundResource(R.drawable.dialog_layout_shape);
            addIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    public List<ExamAndSubjectBean> getItems() {
        return items;
    }

    /**
     * Appends to the existing list, so setItems must have supplied a mutable list first.
     */
    public void addItem(ExamAndSubjectBean item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void removeSelected() {
        if (selectedPosition == -1) {
            return;
        }
        // Removes by index, which shifts later subjects down by one.
        items.remove(selectedPosition);
        // Resetting to -1 makes a second removeSelected call do nothing.
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Only replaces the reference; the caller must call notifyDataSetChanged.
     */
    public void setItems(List<ExamAndSubjectBean> items) {
        this.items = items;
    }

    public boolean isShowAddItem() {
        return showAddItem;
    }

    /**
     * Does not refresh; the new flag shows up on the next redraw.
     */
    public void setShowAddItem(boolean showAddItem) {
        this.showAddItem = showAddItem;
    }
}
