/*
 * Backs a view of exam subjects that can be reordered by dragging, added to and removed from. A
 * drag driver calls moveItem while dragging, which records the target position and sets moved.
 * setDropPending and setMoved control whether the dragged cell is drawn as a blank placeholder.
 * getItems and hasChanged report the result. The list is held by reference: setItems must be
 * called first, and addItem, moveItem and removeSelected change the caller's list itself.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.bean.ExamAndSubjectBean;
import app.miteren.cn.page_module.selectexam.view.OnPageChangedListener;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.List;

public class DragChannelAdapter extends BaseAdapter {

    private Context context;
    List<ExamAndSubjectBean> subjectList;

    public List<ExamAndSubjectBean> items;
    ImageView dragImage;
    RelativeLayout dragLayout;
    /**
     * Target index of the last moveItem, used by getView to draw that cell as the placeholder.
     */
    private int dragPosition;
    private boolean dropPending = false;
    private boolean moved = false;
    private boolean changed = false;
    /**
     * When false, getView draws the last item as a placeholder.
     */
    boolean dragEnabled = true;
    OnPageChangedListener selectListener;
    private TextView dragText;
    public int selectedPosition = -1;

    @Override
    public Object getItem(int position) {
        return getSubject(position);
    }

    public DragChannelAdapter(Context context) {
        this.context = context;
    }


    /**
     * Returns 0 until setItems supplies a list.
     */
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Returns null for a null or empty list; otherwise an out-of-range id throws from List.get.
     */
    public ExamAndSubjectBean getSubject(int id) {
        if (items == null || items.size() == 0) return null;
        return items.get(id);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is unused, so no look carries over
        // between cells. The dragText, dragImage and dragLayout fields refer only to the most
        // recently built cell.
        View view =  LayoutInflater.from(context).inflate(R.layout.drag_channel_item,null);
        // 找到显示的view控件
        dragText = (TextView) view.findViewById(R.id.text_drag);
        dragImage = (ImageView) view.findViewById(R.id.img_drag);
        dragLayout = (RelativeLayout) view.findViewById(R.id.rl_subscribe_drag);

        dragLayout.setBackgroundResource(R.drawable.theme_bg_shape5);
        dragImage.setBackgroundResource(R.drawable.select_exam_img1);
        dragText.setTextColor(UIUtils.getColor(R.color.colorAccount));
        ExamAndSubjectBean item = getSubject(position);
        dragText.setText(item.getShortTitle());
        AppUtils.setViewBackgroundAlpha(dragImage, 30);
        AppUtils.setViewBackgroundAlpha(dragLayout, 30);
        // 操作那些选中时发生变化的项
        dragImage.setVisibility(View.VISIBLE);

        // The dragged item shows as a placeholder only after a move and while no drop is pending.
        if (moved && (position == dragPosition) && !dropPending) {
            dragText.setText(""); // 隐藏选中的文字
            // 设置背景
            dragLayout.setBackgroundResource(R.drawable.dialog_layout_shape);
            dragImage.setVisibility(View.GONE);
            dragText.setSelected(true);
            dragText.setEnabled(true);
        }
        if (!dragEnabled && (position == items.size() - 1)) {
            // 操作最后一个选中的项
            dragText.setText("");
            dragLayout.setBackgroundResource(R.drawable.dialog_layout_shape);
            dragText.setSelected(true);
            dragImage.setVisibility(View.GONE);
            dragText.setEnabled(true);
        }

        // The selected cell loses its text and image and takes the placeholder background.
        if (selectedPosition == position) {
            dragText.setText("");
            // 设置背景
            dragLayout.setBackgroundResource(R.drawable.dialog_layout_shape);
            dragImage.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * 添加条目
     * @param item
     */
    public void addItem(ExamAndSubjectBean item) {
        items.add(item);
        changed = true;
        notifyDataSetChanged();
    }

    /**
     * 移动条目
     * @param fromPosition
     * @param toPosition
     */
    public void moveItem(int fromPosition, int toPosition) {
        // Example from 1 to 3 in [A,B,C,D,E]: adding B at 4 gives [A,B,C,D,B,E], and removing
        // index 1 gives [A,C,D,B,E]. Example from 3 to 1: adding D at 1 gives [A,D,B,C,D,E], and
        // removing index 4 gives [A,D,B,C,E].
        dragPosition = toPosition;
        ExamAndSubjectBean dragTag = getSubject(fromPosition);
        if (fromPosition < toPosition) {
            items.add(toPosition + 1, dragTag);
            items.remove(fromPosition);
        } else {
            items.add(toPosition, dragTag);
            items.remove(fromPosition + 1);
        }
        // The selection follows its item. Moving 1 to 3 with C selected at 2 shifts C to 1, so the
        // index decrements. Selecting the moved item itself makes the selection 3.
        if (selectedPosition == fromPosition) {
            selectedPosition = toPosition;
        } else if (fromPosition < toPosition && selectedPosition > fromPosition && selectedPosition <= toPosition) {
            selectedPosition--;
        } else if (fromPosition > toPosition && selectedPosition >= toPosition && selectedPosition < fromPosition) {
            selectedPosition++;
        }
        moved = true;
        changed = true;
        notifyDataSetChanged();
    }

    /**
     * 获取拖动变化之后最终的数据
     */
    public List<ExamAndSubjectBean> getItems() {
        return items;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * Does nothing while no item is selected; otherwise removes that index and clears the
     * selection.
     */
    public void removeSelected() {
        if (selectedPosition == -1) {
            return;
        }
        items.remove(selectedPosition);
        selectedPosition = -1;
        changed = true;
        notifyDataSetChanged();
    }

    public void setItems(List<ExamAndSubjectBean> items) {
        this.items = items;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public boolean hasChanged() {
        return changed;
    }

    /**
     * Despite the name, this only sets dragEnabled; false makes getView draw the last item as a
     * placeholder.
     */
    public void setShowAddItem(boolean enabled) {
        dragEnabled = enabled;
    }

    /**
     * While pending is true, the dragged item's placeholder look is suppressed even after a move.
     */
    public void setDropPending(boolean pending) {
        dropPending = pending;
    }

    public void setMoved(boolean moved) {
        this.moved = moved;
    }

    public void setSelectListener(OnPageChangedListener selectListener) {
        this.selectListener = selectListener;
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

}
