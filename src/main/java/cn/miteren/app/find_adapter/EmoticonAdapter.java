/*
 * Shows a fixed set of emoticon icons as clickable images. The constructor fills the base
 * adapter's dataList with resource ids from EmoticonParser. The base adapter then calls convert
 * for each row, which binds the image and click handler. A tap reports the icon and its row to the
 * listener registered through setListener.
 */
package cn.miteren.app.find_adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.miteren.cn.base.BaseRecyclerAdapter;
import app.miteren.cn.utils.EmoticonParser;
import cn.miteren.app.AppResources;

public class EmoticonAdapter extends BaseRecyclerAdapter {

    /**
     * Receives the tapped emoticon's drawable resource id and the adapter position it was bound
     * at.
     */
    public interface OnEmoticonClickListener {
        void onEmoticonClick(Integer icon, int position);
    }

    @Override
    public void convert(BaseViewHolder tagViewHolder, Object tagBaseModuleBean, int position) {
        // Rows hold boxed resource ids, so the cast to Integer matches what the constructor put
        // into dataList.
        bindEmoticon(tagViewHolder, (Integer) tagBaseModuleBean, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createEmoticonViewHolder(parent, viewType);
    }

    private OnEmoticonClickListener listener;

    /**
     * The listener is read when a tap happens, so it can be set or replaced after rows are bound;
     * while it is null, taps do nothing.
     */
    public void setListener(OnEmoticonClickListener listener) {
        this.listener = listener;
    }

    private EmoticonParser emoticonSource;

    public EmoticonAdapter(Context context) {
        super(context);
        if (emoticonSource == null) {
            emoticonSource = new EmoticonParser();
        }
        // Each int id is autoboxed when added, so dataList ends up holding Integer values in the
        // parser's order.
        int[] icons = emoticonSource.getEmoticonIcons();
        for (int icon : icons) {
            dataList.add(icon);
        }
    }

    /**
     * Null items are skipped, and only EmoticonViewHolder instances are bound, so other holder
     * types stay untouched.
     */
    public void bindEmoticon(BaseViewHolder tagViewHolder, Integer icon, int position) {
        if (icon == null) {
            return;
        }

        if (tagViewHolder instanceof EmoticonViewHolder) {
            showEmoticon((EmoticonViewHolder) tagViewHolder, icon, position);
        }
    }

    private void showEmoticon(EmoticonViewHolder holder, Integer icon, int position) {
        holder.emoticonImage.setImageResource(icon);
        // A new click handler replaces the old one on each bind, so a recycled view reports its
        // current icon and the position from this bind.
        holder.emoticonImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEmoticonClick(icon, position);
                }
            }
        });
    }

    public BaseViewHolder createEmoticonViewHolder(ViewGroup parent, int viewType) {
        return new EmoticonViewHolder(inflater.inflate(AppResources.LayoutRes.module_find_adapter_emoticon_items, parent, false));
    }

    class EmoticonViewHolder extends BaseViewHolder {
        ImageView emoticonImage;

        public EmoticonViewHolder(View itemView) {
            super(itemView);
            emoticonImage = (ImageView) itemView.findViewById(AppResources.IdRes.module_find_adapter_emoticon_items_imageview);
        }
    }

}
