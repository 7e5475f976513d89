/*
 * Shows a fixed list of five playback speeds in a RecyclerView and highlights the current one.
 * Each row is a map holding a float under "speed" and a boolean under "isSelected". The
 * constructor marks the starting speed, and binding colours each row by its flag. A tap reports
 * the speed to the listener, moves the flag to the tapped row and redraws the list.
 */
package app.miteren.cn.VideoPlayer.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FloatSpeedAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * Rows in display order, fastest first: 2, 1.5, 1.25, 1 and 0.75.
     */
    private List<Map<String, Object>> items = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SpeedTextHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public interface OnFloatSpeedSelectListener {
        public void onSpeedSelected(float speed);
    }

    private OnFloatSpeedSelectListener listener;

    public FloatSpeedAdapter(Context context, float speed) {
        this.context = context;
        initSpeeds(speed);
    }

    private void initSpeeds(float speed) {
        Map<String, Object> item;

        item = new HashMap<>();
        item.put("speed", 2f);
        item.put("isSelected", false);
        items.add(item);

        item = new HashMap<>();
        item.put("speed", 1.5f);
        item.put("isSelected", false);
        items.add(item);

        item = new HashMap<>();
        item.put("speed", 1.25f);
        item.put("isSelected", false);
        items.add(item);

        item = new HashMap<>();
        item.put("speed", 1f);
        item.put("isSelected", false);
        items.add(item);

        item = new HashMap<>();
        item.put("speed", 0.75f);
        item.put("isSelected", false);
        items.add(item);

        // Compares the unboxed floats exactly. A speed of 1.25f selects the third row, but a value
        // such as 1.3f matches nothing, and then no row is highlighted. The break stops at the
        // first match.
        for (Map<String, Object> item2 : items) {
            if ((Float) item2.get("speed") == speed) {
                item2.put("isSelected", true);
                break;
            }
        }
    }
    public void setOnSpeedSelectListener(OnFloatSpeedSelectListener listener) {
        this.listener = listener;
    }

    public SpeedTextHolder createHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the item root's layout params are not resolved
        // against the RecyclerView.
        return new SpeedTextHolder(LayoutInflater.from(context).inflate(R.layout.cc_video_view_speed_recycler_view_items, null));
    }

    public void bindHolder(SpeedTextHolder holder, final int position) {
        // The boxed float is concatenated with the suffix, so 1.5f shows as "1.5X" and 1f shows as
        // "1.0X".
        holder.speedText.setText(items.get(position).get("speed") + "X");

        if ((Boolean) items.get(position).get("isSelected")) {
            holder.speedText.setTextColor(Color.parseColor("#ff5200"));
        } else {
            holder.speedText.setTextColor(Color.parseColor("#ffffff"));
        }

        holder.speedText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, a tap does nothing, and the highlight does not move
                // either.
                if (listener != null) {
                    listener.onSpeedSelected((Float) items.get(position).get("speed"));
                    selectItem(position);
                }
            }
        });
    }

    /**
     * Clears every flag except the tapped row's, so only that row stays selected. It then redraws
     * all rows because two of them change colour.
     */
    private void selectItem(int position) {
        for (int i = 0; i < items.size(); i++) {
            if (i == position) {
                items.get(i).put("isSelected", true);
            } else {
                items.get(i).put("isSelected", false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class SpeedTextHolder extends RecyclerView.ViewHolder {
        private TextView speedText;

        public SpeedTextHolder(View itemView) {
            super(itemView);
            speedText = (TextView) itemView.findViewById(R.id.speed_text);
        }
    }
}
