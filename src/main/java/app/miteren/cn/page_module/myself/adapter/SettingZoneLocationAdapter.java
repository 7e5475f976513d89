/*
 * Lists ZoneDataNewBean entries by name and reports a tapped entry, together with the current
 * showImage value, to an OnLocationSelectListener. setItems replaces the list and the showImage
 * flag together and redraws all rows, so the flag applies to the whole list rather than to single
 * entries.
 */
package app.miteren.cn.page_module.myself.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.bean.ZoneDataNewBean;

import butterknife.ButterKnife;

import cn.miteren.jlyoutiku.R;

import java.util.List;

public class SettingZoneLocationAdapter extends RecyclerView.Adapter {

    List<ZoneDataNewBean> items;

    OnLocationSelectListener listener;

    /**
     * Only the value 1 shows the image beside each row; any other value hides it.
     */
    int showImage;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LocationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zone_loction, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof LocationViewHolder) {
            LocationViewHolder locationHolder = (LocationViewHolder) holder;
            locationHolder.zoneText.setText(items.get(position).Name);
            // The image is set visible or gone on every bind, so recycled holders follow the
            // current flag.
            locationHolder.zoneTextImg.setVisibility(showImage == 1 ? View.VISIBLE : View.GONE);
            locationHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // showImage is read at tap time, so the callback gets the flag from the
                        // latest setItems call.
                        listener.onLocationSelected(items.get(position), showImage);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    public void setItems(List<ZoneDataNewBean> items, int showImage) {
        this.items = items;
        this.showImage = showImage;
        notifyDataSetChanged();
    }

    public void setListener(OnLocationSelectListener listener) {
        this.listener = listener;
    }

    public class LocationViewHolder extends RecyclerView.ViewHolder {

        ImageView zoneTextImg;
        TextView zoneText;

        public LocationViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnLocationSelectListener {
        void onLocationSelected(ZoneDataNewBean zoneDataNewBean, int showImage);
    }
}
