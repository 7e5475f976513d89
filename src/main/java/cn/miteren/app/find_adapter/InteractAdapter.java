/*
 * Lists interaction messages, such as actions other users took on the viewer's content. Unread
 * messages show a red dot on the sender's avatar. A tap reports the message to the listener, then
 * hides the dot and marks the bean as read in memory. Data can be replaced with setItems or
 * extended with addItems.
 */
package cn.miteren.app.find_adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.utils.AppUtils;
import cn.miteren.app.AppResources;
import cn.miteren.app.find_bean.FindModuleInteractBean;
import cn.miteren.app.find_view.FindModuleRedCircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : Find 红点 互动消息页面 Adapter
 * </pre>
 */

public class InteractAdapter extends RecyclerView.Adapter {
    // 互动信息数据集合
    private List<FindModuleInteractBean.ListBean> items = new ArrayList<>();
    private OnInteractClickListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same interaction layout, so viewType is ignored.
        return new InteractViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(AppResources.LayoutRes.module_find_viewholder_interact, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // A read flag of "0" shows the red dot, and any other value, including null, hides it.
        // Both branches are set because holders are recycled.
        final InteractViewHolder viewHolder = (InteractViewHolder) holder;
        // 互动信息数据bean
        final FindModuleInteractBean.ListBean bean = items.get(position);
        // 判断是否已读
        if ("0".equals(bean.getReadFlag())) {
            // 未读, 显示红点
            viewHolder.avatar.showCircle();
        } else {
            // 已读, 隐藏红点
            viewHolder.avatar.hideCircle();
        }
        // 设置头像
        viewHolder.avatar.setImageUrl(bean.getHeadPic());
        // 设置用户名
        viewHolder.userName.setText(bean.getSenderNickName());
        // 设置动作事件时间
        viewHolder.time.setText(AppUtils.getDistanceLocalTime(bean.getCreateTime(), "/", ":"));
        // 设置动作事件
        viewHolder.action.setText(bean.getNewContent());
        // 该动作事件关联的信息内容
        viewHolder.content.setText(bean.getOriginalContent());
        // 设置点击监听
        viewHolder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is dropped unless AppUtils.isFastClick() returns true. When it passes,
                // the listener is told first and the row is then marked read: the dot is hidden
                // directly and the flag set to "1", so later rebinds keep the dot hidden without a
                // full refresh.
                if (!AppUtils.isFastClick()) return;
                // 触发点击监听
                if (listener != null) listener.onInteractClick(bean, position);
                // 隐藏红点
                viewHolder.avatar.hideCircle();
                // 标记为已读
                bean.setReadFlag("1");
            }
        });
    }

    public void setOnInteractClickListener(OnInteractClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the whole list with the given items and rebinds every row.
     */
    public void setItems(List<FindModuleInteractBean.ListBean> lists) {
        items.clear();
        items.addAll(lists);
        notifyDataSetChanged();
    }

    /**
     * Appends to the end of the list, for example for a next page. The full refresh rebinds all
     * rows, not only the new ones.
     */
    public void addItems(List<FindModuleInteractBean.ListBean> lists) {
        items.addAll(lists);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Shows one row per stored item, with no cap and no placeholder row.
        return items.size();
    }

    public interface OnInteractClickListener {
        /**
         * 点击监听
         *
         * @param bean     页面数据集合bean
         * @param position item position
         */
        void onInteractClick(FindModuleInteractBean.ListBean bean, int position);
    }

    /**
     * Caches the row's views. The avatar must be the custom red-circle image view, because binding
     * calls its show and hide methods.
     */
    class InteractViewHolder extends RecyclerView.ViewHolder {
        //头像
        private FindModuleRedCircleImageView avatar;
        //用户名
        private TextView userName;
        //动作事件发生时间
        private TextView time;
        //动作事件阐述
        private TextView action;
        //关联动作事件的动态内容
        private TextView content;
        // 整个item显示主要内容的一层LinearLayout
        private LinearLayout parent;

        public InteractViewHolder(View itemView) {
            super(itemView);
            avatar = (FindModuleRedCircleImageView) itemView.findViewById(AppResources.IdRes.head_interactViewHolder);
            userName = (TextView) itemView.findViewById(AppResources.IdRes.tvUserName_interactViewHolder);
            time = (TextView) itemView.findViewById(AppResources.IdRes.tvTime_interactViewHolder);
            action = (TextView) itemView.findViewById(AppResources.IdRes.tvAction_interactViewHolder);
            content = (TextView) itemView.findViewById(AppResources.IdRes.tvContent_interactViewHolder);
            parent = (LinearLayout) itemView.findViewById(AppResources.IdRes.linearParent_interactViewHolder);
        }
    }
}
