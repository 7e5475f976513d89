/*
 * RecyclerView adapter that shows each share channel as an icon and a title and reports taps by
 * item position. onCreateViewHolder always builds a ChannelViewHolder from the share item layout.
 * convert casts each item to ShareChannelBean before binding it. Taps go to the single listener
 * set through setItemClickListener, if one is set.
 */
package app.miteren.cn.view.share;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseRecyclerAdapter;
import app.miteren.cn.bean.ShareChannelBean;
import app.miteren.cn.utils.ImageLoader;
import cn.miteren.haha.res.R;

public class ShareChannelAdapter extends BaseRecyclerAdapter {
    private ShareChannelAdapter.OnItemClickListener listener;

    public ShareChannelAdapter(Context context) {
        super(context);
    }
    @Override
    public void convert(BaseViewHolder holder, Object itemModel, int position) {
        // Every item must be a ShareChannelBean. Any other type makes this cast throw
        // ClassCastException.
        bindShareChannel(holder, (ShareChannelBean) itemModel, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createChannelViewHolder(parent, viewType);
    }
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setItemClickListener(ShareChannelAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public void bindShareChannel(BaseViewHolder holder, ShareChannelBean itemData, final int position) {
        // Null items are skipped, so the holder keeps whatever it showed before.
        if (itemData == null) {
            return;
        }

        // Holders that are not a ChannelViewHolder are left unbound.
        if (holder instanceof ChannelViewHolder) {
            bindItem((ChannelViewHolder) holder, itemData, position);
        }

    }

    private void bindItem(ChannelViewHolder holder, ShareChannelBean data, final int position) {
        ImageLoader.loadBitmapImage(holder.iconView, "", data.getShareIcon());
        holder.titleView.setText(data.getShareTitle());
        // Each bind installs a new click listener, which replaces the previous one and captures
        // the position it was bound with. The listener field is read at click time, so a listener
        // set after binding still receives taps.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    public BaseRecyclerAdapter.BaseViewHolder createChannelViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view itself. The parent is
        // passed only so the item gets the right layout params.
        return new ChannelViewHolder(inflater.inflate(R.layout.share_dialog_item_layout, parent, false));
    }


    class ChannelViewHolder extends BaseViewHolder {

        private  LinearLayout itemLayout;
        private ImageView iconView;
        private TextView titleView;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.share_dialog_item);
            iconView = itemView.findViewById(R.id.share_dialog_item_icon);
            titleView = itemView.findViewById(R.id.share_dialog_item_text);
        }
    }
}
