/*
 * Lists user agreements by title in a RecyclerView. When a row is clicked, the listener receives
 * the agreement object itself rather than its position. setProtocols supplies the list and
 * setOnItemClickListener sets the receiver. The list is read at bind time and again at click time.
 */
package app.miteren.cn.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.miteren.cn.bean.UserProtocolListBean;
import app.miteren.cn.interf.OnRecyclerViewItemClickListener;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.List;

/**
 * 用户协议列表适配器
 */
public class UserProtocolAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<UserProtocolListBean.UserProtocolListData> protocols;
    private OnRecyclerViewItemClickListener itemClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is inflated through UIUtils without a parent.
        View itemView = UIUtils.inflate(R.layout.item_user_protocol);
        UserProtocolViewHolder viewholder = new UserProtocolViewHolder(itemView);
        return viewholder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final UserProtocolViewHolder viewHolder = (UserProtocolViewHolder) holder;
        viewHolder.nameView.setText(protocols.get(position).Title);
        // A new listener is set on each bind, so a recycled holder reports its current position.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The item is looked up at click time using the position captured at bind. If
                    // the list is replaced without a rebind, the object at that index in the new
                    // list is reported.
                    itemClickListener.onItemClick(v, protocols.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A list that was never set gives zero rows.
        return protocols == null ? 0 : protocols.size();
    }

    class UserProtocolViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;

        public UserProtocolViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.item_userprotocol_name);
        }
    }

    public void setProtocols(List<UserProtocolListBean.UserProtocolListData> protocols) {
        // Does not notify, so the caller triggers the refresh after setting the list.
        this.protocols = protocols;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
