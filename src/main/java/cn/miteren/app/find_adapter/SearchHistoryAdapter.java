/*
 * Drives the search panel, which shows either saved search history or suggestion terms that match
 * a typed keyword. Each bean's data type decides its icon and whether it can be deleted. History
 * rows can be removed one at a time or all at once through a confirmation dialog. Both removals
 * update the stored history in SearchHistory and the in-memory list together. When a keyword is
 * set, it is highlighted inside each row's text.
 */
package cn.miteren.app.find_adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.utils.AppUtils;
import cn.miteren.app.AppResources;
import cn.miteren.app.find_bean.FindModuleRelationBean;
import cn.miteren.app.find_view.AskDialog;
import cn.miteren.app.helper.SearchHistory;
import cn.miteren.app.helper.TextHighlighter;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 发现搜索相关Adapter - 搜索历史或搜索联想词
 * </pre>
 */

public class SearchHistoryAdapter extends RecyclerView.Adapter {
    //搜索历史或联想词集合
    private List<FindModuleRelationBean> items = new ArrayList<>();
    //item点击回调
    private OnItemClickListener listener;
    /**
     * Created once per adapter and reused for every "clear all" tap.
     */
    private AskDialog clearDialog;
    //联想搜索关键字
    private String keyword;

    public SearchHistoryAdapter(Context context) {
        // The dialog needs the Context passed to the constructor, which is used for nothing else
        // here.
        clearDialog = new AskDialog(context);
        clearDialog.setButtons("取消", "确认", "确认清空搜索历史吗？", new AskDialog.SimpleAskListener() {
            @Override
            public void onLeftClick() {
                clearDialog.dismiss();
            }

            // Confirming clears the adapter's list and the stored history together, so the rows
            // and the saved data stay in step, then refreshes the list.
            @Override
            public void onRightClick() {
                //消失
                clearDialog.dismiss();
                //清空集合
                items.clear();
                //移除保存在本地的搜索历史
                SearchHistory.clearSearchHistory();
                //刷新数据
                notifyDataSetChanged();
            }
        });
        // Colors the buttons with the accent color.
        clearDialog.setButtonColors(0, AppResources.ColorRes.colorAccount);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // History and suggestion rows share one layout; binding switches which parts are visible.
        return new HistoryViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(AppResources.LayoutRes.module_find_history_or_think_viewholder, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // A data type of 1 marks a history row: it shows the delete icon and the history icon. Any
        // other value is a suggestion row: its delete icon is INVISIBLE, so the row keeps the same
        // spacing, and it uses the list logo.
        HistoryViewHolder viewHolder = (HistoryViewHolder) holder;
        //历史搜索数据bean
        final FindModuleRelationBean bean = items.get(position);
        //设置
        if (bean.getDataType() == 1) {
            //历史
            viewHolder.deleteIcon.setVisibility(View.VISIBLE);
            //小图标
            viewHolder.icon.setImageResource(AppResources.DrawableResAlt.icon_search_history);
            //最上面一条有删除全部,且显示
            if (position == 0) {
                // Only the first history row shows the "clear all" header. Every other row hides
                // it, because holders are recycled and could otherwise keep a header from an
                // earlier first row.
                viewHolder.deleteAllParent.setVisibility(View.VISIBLE);
            } else {
                viewHolder.deleteAllParent.setVisibility(View.GONE);
            }
        } else {
            //搜索联想词(搜索结果)
            viewHolder.deleteIcon.setVisibility(View.INVISIBLE);
            //小图标
            viewHolder.icon.setImageResource(AppResources.DrawableResAlt.icon_search_list_logo);
            //删除全部隐藏
            viewHolder.deleteAllParent.setVisibility(View.GONE);
        }
        // 删除全部
        viewHolder.deleteAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation dialog opens only when AppUtils.isFastClick() returns true.
                if (AppUtils.isFastClick()) clearDialog.show();
            }
        });
        // 删除
        viewHolder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes the entry from the stored history by its text, then from the list at the
                // position captured at bind time, and redraws every row.
                if (AppUtils.isFastClick()) {
                    //从本地记录中删除
                    SearchHistory.removeSearchHistory(bean.getContent());
                    //从集合中删除
                    items.remove(position);
                    //刷新
                    notifyDataSetChanged();
                }
            }
        });
        //Item click
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when AppUtils.isFastClick() is false or no listener is set;
                // otherwise the listener gets the bound position and bean.
                if (!AppUtils.isFastClick() || listener == null) return;
                listener.onItemClick(position, bean);
            }
        });
        //Content
        if (!TextUtils.isEmpty(keyword)) {
            //Need highlight
            TextHighlighter.setHighlightText(viewHolder.content, AppResources.ColorRes.colorAccount, bean.getContent(), keyword);
        } else viewHolder.content.setText(bean.getContent());
    }

    /**
     * Outer set data
     *
     * @param lists Bean data
     */
    public void setItems(List<FindModuleRelationBean> lists, String keyword) {
        //Update keyword
        this.keyword = keyword;
        //Clear
        items.clear();
        // A null list leaves the adapter empty. The keyword passed in is stored first, so the bind
        // that follows highlights it; an empty or null keyword shows plain text.
        if (lists != null) items.addAll(lists);
        //Refresh
        notifyDataSetChanged();
    }

    /**
     * Reloads saved history from SearchHistory but leaves keyword unchanged, so rows are
     * highlighted with whatever keyword the last setItems stored.
     */
    public void loadHistory() {
        items.clear();
        items.addAll(SearchHistory.getSearchHistory());
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Shows one row per stored item; nothing is added for the "clear all" header, which lives
        // inside the first row.
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.listener = l;
    }

    public interface OnItemClickListener {
        /**
         * Item点击回调
         *
         * @param position item position
         * @param data     关联数据对象
         */
        void onItemClick(int position, FindModuleRelationBean data);
    }

    /**
     * Caches the row's views. The "clear all" text and its parent live in every row and are only
     * shown on the first history row.
     */
    class HistoryViewHolder extends RecyclerView.ViewHolder {
        //小icon
        private ImageView icon;
        //Content
        private TextView content;
        //单个删除
        private ImageView deleteIcon;
        //删除全部
        private TextView deleteAllText;
        //删除全部Parent
        private RelativeLayout deleteAllParent;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(AppResources.IdRes.ivLeftIcon_searchHistoryOrThinkViewHolder);
            content = (TextView) itemView.findViewById(AppResources.IdRes.tvContent_searchHistoryOrThinkViewHolder);
            deleteIcon = (ImageView) itemView.findViewById(AppResources.IdRes.ivDelete_searchHistoryOrThinkViewHolder);
            deleteAllText = (TextView) itemView.findViewById(AppResources.IdRes.tvDeleteAllHistory_searchHistoryOrThinkViewHolder);
            deleteAllParent = (RelativeLayout) itemView.findViewById(AppResources.IdRes.relativeDeleteAllParent_searchHistoryOrThinkViewHolder);
        }
    }
}
