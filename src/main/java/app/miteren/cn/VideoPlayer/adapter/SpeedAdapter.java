/*
 * Lists PlayRecord entries as selectable rows in a RecyclerView, showing each title and
 * highlighting the row whose index equals selectedSpeed. updateItems replaces the list and the
 * selection together. A tap passes the record to the listener, stores its index as the new
 * selection and redraws all rows.
 */
package app.miteren.cn.VideoPlayer.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.miteren.cn.VideoPlayer.model.PlayRecord;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

public class SpeedAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<PlayRecord> items = new ArrayList<>();

    /**
     * Holds a PlayRecord index, not a row position. The starting value of -1 highlights nothing
     * unless some record has index -1.
     */
    private int selectedSpeed = -1;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SpeedHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public interface OnSpeedSelectListener {
        public void onSpeedSelected(PlayRecord item);
    }

    private SpeedAdapter.OnSpeedSelectListener listener;

    public SpeedAdapter(Context context) {
        this.context = context;
    }

    public void setOnSpeedSelectListener(SpeedAdapter.OnSpeedSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the given records into the adapter's own list, so later adds or removes on lastPlays
     * do not show until the next call. speedPosition is compared with getIndex, so it has to be an
     * index value, not a row position.
     */
    public void updateItems(List<PlayRecord> lastPlays, int speedPosition) {
        items.clear();
        items.addAll(lastPlays);
        selectedSpeed = speedPosition;
        notifyDataSetChanged();
    }

    public SpeedAdapter.SpeedHolder createHolder(ViewGroup parent, int viewType) {
        return new SpeedAdapter.SpeedHolder(LayoutInflater.from(context).inflate(R.layout.cc_video_view_speed_recycler_view_items, null));
    }

    public void bindHolder(SpeedAdapter.SpeedHolder holder, final int position) {
        if (items == null || items.size() == 0) return;
        holder.speedText.setText(items.get(position).getTitle());

        // Selection goes by record index, so two records sharing an index are both highlighted.
        if (selectedSpeed == items.get(position).getIndex()) {
            holder.speedText.setTextColor(Color.parseColor("#ff5200"));
        } else {
            holder.speedText.setTextColor(Color.parseColor("#ffffff"));
        }

        holder.speedText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener the tap is ignored, and the highlight stays where it was.
                if (listener != null) {
                    listener.onSpeedSelected(items.get(position));
                    selectedSpeed = items.get(position).getIndex();
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class SpeedHolder extends RecyclerView.ViewHolder {
        private TextView speedText;

        public SpeedHolder(View itemView) {
            super(itemView);
            speedText = (TextView) itemView.findViewById(R.id.speed_text);
        }
    }
}
