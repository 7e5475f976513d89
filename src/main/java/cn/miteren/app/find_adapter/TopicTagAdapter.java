/*
 * Shows topic tags whose selected entries sit at the front, and may add a default "more topics"
 * entry that is never treated as a normal tag. dataList, context and inflater come from
 * BaseRecyclerAdapter. Tapping an unselected tag marks it selected and moves it to the end of the
 * leading run of selected tags. Tapping the default entry is passed to onMoreClick, and the delete
 * icon on a selected tag removes it. refreshTags trims the list once the selection cap is reached,
 * or adds the default entry when it is missing. It can also drop unselected tags, and it reports
 * whether anything is selected.
 */
package cn.miteren.app.find_adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseRecyclerAdapter;

import cn.miteren.app.AppResources.ColorRes;
import cn.miteren.app.AppResources.DrawableRes;
import cn.miteren.app.AppResources.IdRes;
import cn.miteren.app.AppResources.LayoutRes;
import cn.miteren.app.find_bean.FindModuleTopicItemBean;
import cn.miteren.app.helper.AppUtils;

import java.util.Iterator;

/**
 * 话题标签列表
 */
public class TopicTagAdapter extends BaseRecyclerAdapter<FindModuleTopicItemBean> {
    private OnTagActionListener listener;
    /**
     * Selection cap used by refreshTags; it defaults to 5 until setMaxSelected is called.
     */
    private int maxSelected = 5;
    /**
     * Recomputed only in refreshTags.
     */
    private boolean hasSelection = false;

    public TopicTagAdapter(Context context) {
        super(context);
    }

    public void setListener(OnTagActionListener listener) {
        this.listener = listener;
    }

    public void setMaxSelected(int maxSelected) {
        this.maxSelected = maxSelected;
    }

    /**
     * Null beans are skipped, which leaves the holder showing whatever it was last bound with.
     */
    @Override
    public void convert(BaseViewHolder holder, FindModuleTopicItemBean bean, int position) {
        if (bean == null) {
            return;
        }
        if (holder instanceof TagViewHolder) {
            TagViewHolder tagViewHolder = (TagViewHolder) holder;
            //初始化标签
            bindTagView(tagViewHolder, bean, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTagViewHolder(parent, viewType);
    }

    /**
     * 初始化标签
     */
    private void bindTagView(final TagViewHolder holder, FindModuleTopicItemBean bean, int position) {

        // The default entry and unselected tags share the same look: the unselected drawable, grey
        // text, background alpha 100 and a hidden delete icon. Selected tags get the selected
        // drawable, the accent colour, alpha 10 and a visible delete icon.
        if (bean.isDefault()) {
            holder.layout.setBackground(context.getResources().getDrawable(DrawableRes.module_find_tag_topic_notselect_style));
            holder.deleteView.setVisibility(View.GONE);
            holder.title.setTextColor(ContextCompat.getColor(context, ColorRes.textColor9a));
            holder.layout.getBackground().setAlpha(100);
        } else if (bean.isSelected()) {
            holder.layout.setBackground(context.getResources().getDrawable(DrawableRes.module_find_tag_topic_select_style));
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.title.setTextColor(ContextCompat.getColor(context, ColorRes.colorAccount));
            holder.layout.getBackground().setAlpha(10);
        } else {
            holder.layout.setBackground(context.getResources().getDrawable(DrawableRes.module_find_tag_topic_notselect_style));
            holder.deleteView.setVisibility(View.GONE);
            holder.title.setTextColor(ContextCompat.getColor(context, ColorRes.textColor9a));
            holder.layout.getBackground().setAlpha(100);
        }
        holder.title.setText(AppUtils.formatHashtag(bean.getTitle()));
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除话题，按当前所在位置处理
                int current = holder.getAdapterPosition();
                // The position is looked up at click time, so it stays correct after earlier moves
                // or removals. A detached holder yields a negative value and is ignored. The
                // default entry is never removed. This path only removes the tag and notifies; it
                // does not go through refreshTags, so the listener is not told.
                if (current >= 0 && current < dataList.size() && !dataList.get(current).isDefault()) {
                    dataList.remove(current);
                    notifyItemRemoved(current);
                }
            }
        });

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current position is used rather than the bound one, since tags move after
                // selection.
                int current = holder.getAdapterPosition();
                if (current < 0 || current >= dataList.size()) {
                    return;
                }
                if (dataList.get(current).isDefault()) {
                    if (listener != null) {
                        listener.onMoreClick(v, current);
                    }
                } else {//选择
                    // Tapping a tag that is already selected does nothing; deselecting is only
                    // possible through the delete icon.
                    if (dataList.get(current).isSelected()) {
                        return;
                    }
                    dataList.get(current).setSelected(true);
                    notifyItemChanged(current);
                    // The flag is set before the move, so the redraw shows the selected style and
                    // the move then animates from the old slot to the new one.
                    int newPosition = moveAfterSelected(current);
                    if (newPosition != -1) {
                        notifyItemMoved(current, newPosition);
                    }
                }
            }
        });
    }

    /**
     * The bean is taken out first, so it does not count itself. The new slot is the length of the
     * leading run of selected items. For example, with [S, S, U, tapped], the remaining [S, S, U]
     * gives last index 1, so the bean is placed at 2, giving [S, S, tapped, U]. If the first item
     * is unselected, the bean goes to 0. If every remaining item is selected, it is appended.
     */
    private int moveAfterSelected(int position) {
        if (dataList != null && dataList.size() > position) {
            FindModuleTopicItemBean bean = dataList.get(position);
            dataList.remove(position);

            int newPosition = -1;
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).isSelected()) {
                    newPosition = i;
                } else {
                    break;
                }
            }
            newPosition += 1;
            if (newPosition >= dataList.size()) {
                dataList.add(bean);
            } else {
                dataList.add(newPosition, bean);
            }

            // Returns -1 only when the list is null or the position is out of range.
            return newPosition;
        }
        return -1;
    }

    /**
     * Uses the same placement as moveAfterSelected, putting the bean right after the leading
     * selected run without changing its selected flag. refreshTags(false) then applies the cap and
     * the default entry.
     */
    public void insertTopic(FindModuleTopicItemBean bean) {
        int position = -1;
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).isSelected()) {
                position = i;
            } else {
                break;
            }
        }
        position += 1;
        if (position >= dataList.size()) {
            dataList.add(bean);
        } else {
            dataList.add(position, bean);
        }
        refreshTags(false);
    }

    public int countSelected() {
        int count = 0;
        for (int i = 0; i < dataList.size(); i++) {
            // The default entry is excluded here, although refreshTags counts every selected bean.
            if (dataList.get(i).isSelected() && !dataList.get(i).isDefault()) {
                count++;
            }
        }
        return count;
    }

    /**
     * count is taken before any removal, so hasSelection reflects the list as it was at entry.
     */
    public void refreshTags(boolean remove) {
        int count = 0;
        boolean hasMoreItem = false;
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).isSelected()) {
                count++;
            }
            if (dataList.get(i).isDefault()) {
                hasMoreItem = true;
            }
        }
        // Once the cap is reached, every non-null entry at index maxSelected or later is dropped.
        // For example, with a cap of 5 and [S, S, S, S, S, U, More], this leaves the five selected
        // tags and removes the default entry as well.
        if (count >= maxSelected) {
            Iterator<FindModuleTopicItemBean> iterator = dataList.iterator();
            int i = 0;
            while (iterator.hasNext()) {
                FindModuleTopicItemBean bean = iterator.next();
                if (i >= maxSelected && bean != null) {
                    iterator.remove();
                }
                i++;
            }
        } else if (!hasMoreItem) {
            // Below the cap, a missing default entry is appended at the end.
            dataList.add(createMoreTopic());
        }
        // With remove set, only selected tags and the default entry survive.
        if (remove) {
            Iterator<FindModuleTopicItemBean> iterator = dataList.iterator();
            while (iterator.hasNext()) {
                FindModuleTopicItemBean bean = iterator.next();
                if (bean != null && !bean.isSelected() && !bean.isDefault()) {
                    iterator.remove();
                }
            }
        }
        hasSelection = count > 0;
        // The listener is called on every refresh, even when the value has not changed.
        if (listener != null) {
            listener.onHasSelectionChanged(hasSelection);
        }
        notifyDataSetChanged();
    }

    /**
     * viewType is ignored; every row uses the same tag layout.
     */
    public BaseViewHolder createTagViewHolder(ViewGroup parent,
                                              int viewType) {
        return new TagViewHolder(inflater.inflate(LayoutRes.module_find_adapter_topic_tag_items, parent, false));
    }

    /**
     * Builds the default entry that opens more topics through onMoreClick; it is never selected
     * here.
     */
    private FindModuleTopicItemBean createMoreTopic() {
        FindModuleTopicItemBean bean = new FindModuleTopicItemBean();
        bean.setTitle("#更多话题#");
        bean.setDefault(true);
        return bean;
    }

    class TagViewHolder extends BaseViewHolder {
        LinearLayout layout;
        TextView title;
        ImageView deleteView;

        public TagViewHolder(View view) {
            super(view);
            layout = (LinearLayout) view.findViewById(IdRes.module_find_topic_tag_item_layout);
            title = (TextView) view.findViewById(IdRes.module_find_topic_tag_item_title);
            deleteView = (ImageView) view.findViewById(IdRes.module_find_topic_tag_item_delete);
        }
    }

    /**
     * 标签
     */
    public interface OnTagActionListener {
        /**
         * position is the entry's current adapter position at the moment it is tapped.
         */
        void onMoreClick(View view, int position);

        void onHasSelectionChanged(boolean hasSelection);
    }
}
