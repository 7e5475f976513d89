/*
 * Draws a horizontal strip of days, one cell per ZLiveListBean.Data, with its Week text above its
 * Day text. The cells are built in code, without a layout file. setData picks the highlighted
 * index, and a tap moves it and reports the position. Neither step calls notify, so the caller
 * must refresh the adapter before the colours change.
 */
package app.miteren.cn.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.bean.ZLiveListBean;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Day strip of the live schedule: week name over day number; the tapped day is selected.
 */
public class ZLiveWeekAdapter extends RecyclerView.Adapter<ZLiveWeekAdapter.DayHolder> {

    /**
     * Starts empty and is never null, because setData replaces null with an empty list.
     */
    private List<ZLiveListBean.Data> days = new ArrayList<>();
    /**
     * Index of the highlighted day. It defaults to 0 and is compared with the bind position.
     */
    private int selected = 0;
    private OnDayClickListener listener;

    public void setData(List<ZLiveListBean.Data> days) {
        // setData does not call notifyDataSetChanged. The caller must call it after setting the
        // data.
        this.days = days == null ? new ArrayList<ZLiveListBean.Data>() : days;
        // Today is selected first when the list marks it.
        for (int i = 0; i < this.days.size(); i++) {
            // Boolean.TRUE.equals also accepts a null Today. When several days are marked, the
            // last one wins. When none is marked, selected keeps its previous value.
            if (Boolean.TRUE.equals(this.days.get(i).Today)) {
                selected = i;
            }
        }
    }

    public void setOnDayClickListener(OnDayClickListener listener) {
        this.listener = listener;
    }

    @Override
    public DayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout cell = new LinearLayout(parent.getContext());
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER);
        // Only vertical padding of 6dp is set. The width of each cell is left to its parent
        // layout.
        cell.setPadding(0, UIUtils.dip2px(6), 0, UIUtils.dip2px(6));
        return new DayHolder(cell);
    }

    @Override
    public void onBindViewHolder(DayHolder holder, final int position) {
        ZLiveListBean.Data day = days.get(position);
        holder.weekText.setText(day.Week);
        holder.dayText.setText(day.Day);
        // Uses colorAccount for the selected day and color_9 for the others, on both text lines.
        int color = UIUtils.getColor(position == selected ? R.color.colorAccount : R.color.color_9);
        holder.weekText.setTextColor(color);
        holder.dayText.setTextColor(color);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the index changes here. The highlight moves at the next rebind, which the
                // listener has to trigger.
                selected = position;
                if (listener != null) {
                    listener.onDayClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    class DayHolder extends RecyclerView.ViewHolder {
        TextView weekText;
        TextView dayText;

        DayHolder(LinearLayout cell) {
            super(cell);
            weekText = new TextView(cell.getContext());
            dayText = new TextView(cell.getContext());
            cell.addView(weekText);
            cell.addView(dayText);
        }
    }

    public interface OnDayClickListener {
        void onDayClick(int pos);
    }
}
