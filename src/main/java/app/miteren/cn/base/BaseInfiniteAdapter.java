/*
 * Shows a tree of items as a flat RecyclerView list, loaded lazily from loadData when the list is
 * missing or empty. Tapping a row that has children either inserts them right after it or removes
 * its whole expanded subtree. Either way the entire list is then refreshed.
 */
package app.miteren.cn.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import app.miteren.cn.bean.BaseInfiniteBean;

import java.util.LinkedList;
import java.util.List;

public abstract class BaseInfiniteAdapter<T, K extends RecyclerView.ViewHolder> extends
        RecyclerView.Adapter<K> {

    LinkedList<BaseInfiniteBean<T>> dataList;

    protected abstract LinkedList<BaseInfiniteBean<T>> loadData();

    protected abstract void bindItem(K k, int position, BaseInfiniteBean<T> item);

    protected abstract K createItemViewHolder(ViewGroup parent);

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {

        return createItemViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(K k, final int position) {

        final BaseInfiniteBean<T> item = dataList.get(position);
        bindItem(k, position, getItem(position));
        k.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // E.g. with [A, B] and A holding [a1, a2], tapping A gives [A, a1, a2, B]. If a1
                // was also expanded with [x], the list is [A, a1, x, a2, B], and tapping A again
                // removes x, a1 and a2.
                if (item.getChildrenList() != null && item.getChildrenList().size() > 0) {
                    if (item.isSpread()) {
                        //已经展开,清理掉数据
                        collapseChildren(item.getChildrenList());
                        item.setSpread(false);
                    } else {
                        //没有展开,添加数据
                        item.setSpread(true);
                        dataList.addAll(position + 1, item.getChildrenList());
                    }
                    notifyDataSetChanged();
                }
            }
        });

    }

    private void collapseChildren(List<BaseInfiniteBean<T>> list) {
        if (list == null) {
            return;
        }
        for (BaseInfiniteBean<T> item : list) {
            if (item.isSpread()) {
                collapseChildren(item.getChildrenList());
            }
            item.setSpread(false);
            // LinkedList.remove takes out the first element equal to item, searching from the
            // head.
            dataList.remove(item);
        }

    }


    public BaseInfiniteBean<T> getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public int getItemCount() {
        // An empty list also triggers a reload, so after clearData the next count query calls
        // loadData again.
        if (dataList == null || dataList.size() <= 0) {
            dataList = loadData();
        }
        return dataList == null ? 0 : dataList.size();
    }

    public void clearData() {
        if (dataList != null) {
            dataList.clear();
        }
    }
}
