/*
 * Shows course choices as selectable titles, tagging items with an active deposit or flash-sale
 * activity. Selection lives in each item bean's selected flag, so it survives view recycling, and
 * selectedIndex remembers the last clicked position. In single-select mode a click first clears
 * the previously clicked item. In multi-select mode several items may be selected, but an active
 * deposit item excludes the others. Each click ends by notifying the listener.
 */
package app.miteren.cn.page_module.courseFive.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.miteren.cn.base.BaseRecyclerAdapter;
import app.miteren.cn.bean.ProductsListBean;

import cn.miteren.jlyoutiku.R;

public class MultiSkuCourseAdapter extends BaseRecyclerAdapter<ProductsListBean> {

    private CourseSelectListener listener;

    private boolean singleSelect = false;
    /**
     * -1 means no click has been recorded. It can be set from outside to match preselected data,
     * and each click sets it to the clicked position, even a click that deselects.
     */
    private int selectedIndex = -1;

    public MultiSkuCourseAdapter(Context context) {
        super(context);
    }

    public void setListener(CourseSelectListener listener) {
        this.listener = listener;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setSingleSelect(boolean singleSelect) {
        this.singleSelect = singleSelect;
    }

    public void convert(BaseViewHolder holder, ProductsListBean item, int
            position) {
        if (item == null) {
            return;
        }
        if (holder instanceof CourseViewHolder) {
            bindHolder((CourseViewHolder) holder, item, position);
        }
    }

    private void bindHolder(CourseViewHolder holder, ProductsListBean item, int position) {
        holder.earnestTag.setVisibility(View.GONE);
        holder.seckillTag.setVisibility(View.GONE);

        holder.courseTitle.setText(item.getSubjectName());
        holder.courseTitle.setSelected(item.isSelected());
        // Status "2" together with flag "1" shows the deposit tag, and together with flag "2"
        // shows the flash-sale tag.
        if ("1".equals(item.getActivityFlag()) && "2".equals(item.getActivityStatus())) {
            holder.earnestTag.setVisibility(View.VISIBLE);
        }
        if ("2".equals(item.getActivityFlag()) && "2".equals(item.getActivityStatus())) {
            holder.seckillTag.setVisibility(View.VISIBLE);
        }

        holder.courseTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (singleSelect) {
                    // In single-select mode, re-clicking the selected item at index 2 first clears
                    // it here and then has it flipped back to true below, so a second click does
                    // not deselect it.
                    if (selectedIndex != -1 && selectedIndex < dataList.size()) { // 不管几种商品组合，只需要处理已经选择好的课程取消状态就行
                        dataList.get(selectedIndex).setSelected(false);
                        notifyItemChanged(selectedIndex);
                    }
                } else {
                    // If the last clicked item is a different, active deposit item, it is cleared
                    // first, because it cannot stay selected alongside this one.
                    if (selectedIndex != position && selectedIndex != -1 && selectedIndex < dataList.size() && "1".equals
                            (dataList.get(selectedIndex).getActivityFlag
                                    ()) && "2".equals(dataList.get(selectedIndex).getActivityStatus())) {
                        deselectItem(selectedIndex);
                    }
                    // Clicking an active deposit item clears every other item before this item's
                    // own flag is toggled.
                    if ("1".equals(item.getActivityFlag()) && "2".equals(item.getActivityStatus())) {
                        deselectOthers(position);
                    }
                }

                item.setSelected(!item.isSelected());
                notifyItemChanged(position);

                // Recorded even when the click just unselected the item.
                selectedIndex = position;
                if (listener != null) {
                    listener.onCourseSelected(position, item);
                }
            }
        });
    }

    private void deselectItem(int position) {
        // Ignores indexes past the end of the list.
        if (dataList == null || dataList.size() <= position) return;
        dataList.get(position).setSelected(false);
        notifyItemChanged(position);
    }

    private void deselectOthers(int position) {
        if (dataList == null || dataList.size() <= 0) return;
        for (int i =  0; i < dataList.size(); i++){
            if (i != position) {
                dataList.get(i).setSelected(false);
            }
        }

        // Refreshes the whole list, because any row may have changed.
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup root, int type) {
        return new CourseViewHolder(inflater.inflate(R.layout.multi_sku_dialog_course_adapter_item, root,
                false));
    }

    class CourseViewHolder extends BaseViewHolder {

        private TextView courseTitle, earnestTag, seckillTag;

        public CourseViewHolder(View itemView) {
            super(itemView);
            courseTitle = (TextView) itemView.findViewById(R.id.msdcai_course_title);
            earnestTag = (TextView) itemView.findViewById(R.id.msdcai_earnest_tag);
            seckillTag = (TextView) itemView.findViewById(R.id.msdcai_seckill_tag);
        }
    }

    public interface CourseSelectListener {
        void onCourseSelected(int position, ProductsListBean item);
    }
}
