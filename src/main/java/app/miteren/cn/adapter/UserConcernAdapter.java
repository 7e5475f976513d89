/*
 * Lists the exams a user follows. Each row is a swipe menu holding the exam name and a cancel
 * button revealed by swiping. Rows are recycled through a holder kept in the view tag. Every bind
 * reinstalls the swipe-state and cancel listeners so they use the current position and row.
 * Pressing cancel sends the position to the listener from setOnItemClickListener and then closes
 * that row's menu.
 */
package app.miteren.cn.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.bean.UserConcernListBean;
import app.miteren.cn.interf.OnRecyclerViewItemClickListener;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.SwipeMenuLayout;

import cn.miteren.jlyoutiku.R;

import java.util.List;

public class UserConcernAdapter extends BaseAdapter{
    private List<UserConcernListBean.Data> items;
    private OnRecyclerViewItemClickListener itemClickListener;

    public UserConcernAdapter() {

    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getCount() {
        // A list that was never set gives zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        UserConcernViewHolder holder = null;
        // Only a new row is inflated and looked up. Recycled rows take the holder from their tag.
        if (convertView == null) {
            convertView = UIUtils.inflate(R.layout.item_user_concern_list);
            holder = new UserConcernViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (UserConcernViewHolder) convertView.getTag();
        }
        // A final copy of the holder lets the anonymous listeners below reach this row's views.
        final UserConcernViewHolder finalViewHolder = holder;
        // Replaced on each bind, so a recycled row does not keep the previous position's listener.
        holder.swipeMenu.setSwipeStateListener(new SwipeMenuLayout.SwipeStateListener() {
            @Override
            public void onSwipeStateChanged(Boolean isSwipeClosed) {
                DebugLog.logInfo("onon鬼鬼" + isSwipeClosed);
                // On any swipe state change, open or closed, the exam name loses its compound
                // drawables.
                finalViewHolder.examNameView.setCompoundDrawables(null, null, null, null);
            }
        });
        holder.examNameView.setText(items.get(position).ExamName);
        holder.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The listener gets the position, not the exam item, so it must look the item
                    // up in its own copy of the list.
                    itemClickListener.onItemClick(v, position);
                    // The menu closes only when a listener exists, and only after that listener
                    // has run.
                    finalViewHolder.swipeMenu.closeIfOpen();//关闭滑动菜单
                }
            }
        });

        return convertView;
    }

    class UserConcernViewHolder {
        SwipeMenuLayout swipeMenu;
        TextView cancelButton, examNameView;
        ImageView icon;

        public UserConcernViewHolder(View itemView) {
            swipeMenu = (SwipeMenuLayout) itemView.findViewById(R.id.user_concern_swipe);
            examNameView = (TextView) itemView.findViewById(R.id.user_concern_examname);
            cancelButton = (TextView) itemView.findViewById(R.id.cancel_user_concern_exam);
        }
    }

    public void setItems(List<UserConcernListBean.Data> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
