/*
 * Adapter over an in-memory list whose rows subclasses create as BaseViewHolder instances and fill
 * in convert. Each mutator changes dataList and then refreshes the whole list with
 * notifyDataSetChanged. An item click listener, if set, is attached to each row's root view as it
 * is bound.
 */
package app.miteren.cn.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.miteren.haha.library.R;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {

    protected Context context;
    public LayoutInflater inflater;
    protected List<T> dataList;
    protected OnItemClickListener onItemClickListener;

    public abstract void convert(BaseViewHolder holder, T item, int position);

    @Override
    public int getItemViewType(int position) {

        // The type depends only on whether the list is empty, not on position, so every row of a
        // non-empty list has type 1.
        if (dataList.size()>0){
            return 1;
        }else{
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast requires the subclass's onCreateViewHolder to return a BaseViewHolder or a
        // subclass such as EmptyViewHolder; any other holder throws ClassCastException.
        bindViewHolder((BaseViewHolder) holder, position);
    }


    public BaseRecyclerAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.dataList = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public T getItem(int position) {

        if (dataList.size()>0){
            return dataList.get(position);
        }else{
            return null;
        }
    }

    public void bindViewHolder(final BaseViewHolder holder, final int position) {
        convert(holder, getItem(position), position);
        // The listener is read at bind time, so one set later applies only to rows bound
        // afterwards.
        if (onItemClickListener != null) {
            holder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured at bind time; the mutators here call
                    // notifyDataSetChanged, which rebinds rows with fresh positions.
                    onItemClickListener.onItemClick(holder, position);
                }
            });
        }
    }

    public List<T> getDataList() {
        return dataList;
    }

    /**
     * 设置新数据
     *
     * @param list
     */
    public void setDataList(List<T> list) {
        // Keeps a reference to the caller's list, so later changes the caller makes to it show up
        // here; it must not be null, since getItemCount calls size directly.
        this.dataList = list;
        notifyDataSetChanged();
    }

    /**
     * 清空数据
     */
    public void clearData() {
        this.dataList.clear();
        notifyDataSetChanged();
    }


    public void removeItem(int position) {
        // Out-of-range positions, including negative ones, are ignored.
        if (position >= 0 && dataList.size() > position) {
            dataList.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * 添加新单项
     *
     * @param item
     */
    public void addItem(T item) {
        if (item == null) {
            return;
        }
        dataList.add(item);
        notifyDataSetChanged();
    }

    /**
     * Unlike removeItem, the position is not range-checked here; the list's own add decides what
     * happens outside 0 to size.
     */
    public void insertItem(int position, T item) {
        if (item == null) {
            return;
        }
        dataList.add(position, item);
        notifyDataSetChanged();
    }

    /**
     * 向列表尾部添加一项
     *
     * @param item
     */
    public void appendItem(T item) {
        if (item == null) {
            return;
        }
        dataList.add(item);
        notifyDataSetChanged();
    }

    /**
     * 向列表头部添加一项
     *
     * @param item
     */
    public void addFirstItem(T item) {
        if (item == null) {
            return;
        }
        dataList.add(0, item);
        notifyDataSetChanged();
    }

    /**
     * 在列表尾部添加多项
     *
     * @param list
     */
    public void appendItems(List<T> list) {
        if (list == null) {
            return;
        }
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        onItemClickListener = l;
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        private View rootView;

        public BaseViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
        }

        public View getRootView() {
            return rootView;
        }
    }


    public interface OnItemClickListener {

        void onItemClick(BaseViewHolder viewHolder, int position);

    }


    /**
     * Holder for an empty-state row whose layout must contain empty_text and empty_image;
     * setEmptyText needs empty_text to be present.
     */
    public static class EmptyViewHolder extends BaseViewHolder {

        public TextView emptyText;
        public ImageView emptyImage;

        public EmptyViewHolder(View itemView) {
            super(itemView);

            emptyText = (TextView) itemView.findViewById(R.id.empty_text);
            emptyImage = (ImageView) itemView.findViewById(R.id.empty_image);
        }

        public void setEmptyText(String emptyText) {
            this.emptyText.setText(emptyText);
        }

    }

}
