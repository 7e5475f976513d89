/*
 * A list item showing a nested list that does not scroll on its own, plus an exchange button that
 * reports the item's position. bind builds a fresh adapter and a non-scrolling linear layout
 * manager on each call, fills the adapter with the beans and sets the exchange click listener.
 */
package cn.miteren.app.find_view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import app.miteren.cn.base.BaseRecyclerAdapter;

import cn.miteren.app.AppResources;
import cn.miteren.app.find_adapter.FindIssueAdapter;
import cn.miteren.app.find_bean.FindModuleIssueBean;

import java.util.List;

/**
 * 内嵌不可滚动列表和交换按钮的条目
 */
public class FindModuleIssueHolder extends BaseRecyclerAdapter.BaseViewHolder {

    private RecyclerView recyclerView;
    private LinearLayout exchangeLayout;

    public FindModuleIssueHolder(View itemView) {
        super(itemView);
        exchangeLayout = (LinearLayout) itemView.findViewById(AppResources.IdRes.mficl_exchange_layout);
        recyclerView = (RecyclerView) itemView.findViewById(AppResources.IdRes.mficl_recycler_view);
    }

    //交换回调
    public interface ExchangeClickListener {
        void onExchange(int position);
    }


    public void bind(List<FindModuleIssueBean> findIssueBeans, Context context, final int position, final ExchangeClickListener listener) {
        // A null or empty list returns early, so the adapter and click listener from an earlier
        // bind of this holder stay in place.
        if (findIssueBeans == null || findIssueBeans.size() == 0) {
            return;
        }
        FindIssueAdapter adapter = new FindIssueAdapter(context);
        // Returning false from canScrollVertically stops the nested list from scrolling vertically
        // by itself.
        recyclerView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        adapter.setDataList(findIssueBeans);
        recyclerView.setAdapter(adapter);
        //交换点击事件
        exchangeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time, and a null listener just ignores
                // the tap.
                if (listener!=null) {
                    listener.onExchange(position);
                }
            }
        });
    }
}
