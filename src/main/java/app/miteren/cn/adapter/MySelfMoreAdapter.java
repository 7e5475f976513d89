/*
 * Recycler adapter for the "more services" entries on the user's page. When a row view is created,
 * one of five layouts is chosen from channel checks tried in order. Binding fills the icon from a
 * local resource id when one is set, and otherwise loads the Ico URL. It then sets the title and
 * tags the row with its position. A single shared click listener reads that tag and reports the
 * view and position to the optional item listener.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.bean.DefiniteBean;
import app.miteren.cn.interf.OnRecyclerViewItemClickListener;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.ImageLoader;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的页面更多服务适配器
 */
public class MySelfMoreAdapter extends RecyclerView.Adapter<MySelfMoreAdapter.MySelfMoreHolder> {

    private List<DefiniteBean.Data> items;
    private Context context;

    private OnRecyclerViewItemClickListener itemClickListener;

    public MySelfMoreAdapter(List<DefiniteBean.Data> items) {
        // A null list becomes an empty one, so getItemCount and binding never see null.
        this.items = items == null ? new ArrayList<DefiniteBean.Data>() : items;
    }

    @Override public MySelfMoreHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept from the parent so the same context serves inflation here and image loading later.
        context = parent.getContext();
        int layout;
        // Checks run in this order and the first match wins, so a build matching several channels
        // gets the earliest layout.
        if (UIUtils.getOppoVivoTJChanne()){
            layout = R.layout.item_my_self_more_tj1;
        } else if (UIUtils.getOppoVivoJZ1Channe()){
            layout = R.layout.item_my_self_more_jz1;
        } else if (UIUtils.getOppoVivoJiJChanne()){
            layout = R.layout.item_my_self_more_jijin;
        } else if (AppUtils.getOppoVivoChsChanne()){
            layout = R.layout.item_my_self_more_chs;
        } else {
            layout = R.layout.item_my_self_more;
        }

        View root = LayoutInflater.from(context).inflate(layout, parent,false);

        return new MySelfMoreHolder(root);
    }

    @Override public void onBindViewHolder(MySelfMoreHolder holder, int position) {
        DefiniteBean.Data data = items.get(position);

        // A nonzero local resource id takes priority over the Ico URL.
        if (data.resIcon != 0){ // 本地图片
            holder.icon.setImageResource(data.resIcon);
        } else {
            // Outside the TJ channel the remote icon is resized to 20dp square; the TJ channel
            // loads the bitmap without resizing. Both fall back to default_head.
            if (!UIUtils.getOppoVivoTJChanne()){
                ImageLoader.loadImageResized(holder.icon, data.Ico, R.mipmap.default_head, AppUtils.dip2px(20f), AppUtils.dip2px(20f));
            } else {
                ImageLoader.loadBitmapImage(holder.icon, data.Ico, R.mipmap.default_head);
            }
        }

        holder.title.setText(data.Title);

        // Retagged on every bind so a recycled row reports its current position, which the shared
        // listener reads.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(clickListener);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            // Unboxes the Integer tag set in onBindViewHolder.
            int pos = (int) v.getTag();
            // Clicks are ignored until a listener has been set.
            if (itemClickListener != null){
                itemClickListener.onItemClick(v,pos);
            }
        }
    };

    @Override public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        itemClickListener = listener;
    }


    public class MySelfMoreHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;

        public MySelfMoreHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.my_service_icon);
            title = (TextView) itemView.findViewById(R.id.my_service_txt);
        }
    }

}
