/*
 * Lists daily-practice entries, one row per GetEveryDayInfo.Data, and passes row clicks to a
 * listener by position. getItemViewType returns 2 for every position, so each row is built from
 * the exercise layout. Each exercise row shows a title with the day number and subject name, the
 * count of comma-separated question IDs, and a date label. setData only replaces the list, so the
 * caller must notify the adapter afterwards.
 */
package app.miteren.cn.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.miteren.cn.bean.GetEveryDayInfo;
import app.miteren.cn.interf.OnRecyclerViewItemClickListener;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class EverydayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<GetEveryDayInfo.Data> data;
    private OnRecyclerViewItemClickListener itemClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 builds a date header and type 2 an exercise row. Any other type returns null.
        if (viewType == 1) {

            return new DateViewHolder(UIUtils.inflate(R.layout.item_everyday_title));
        } else if (viewType == 2) {
            return new ExerciseViewHolder(UIUtils.inflate(R.layout.item_fragment_lianxi));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DateViewHolder) {
            DateViewHolder dateViewHolder = (DateViewHolder) holder;
            // Day is an int whose digits read year, month and day. It is parsed with yyyyMMdd and
            // shown as MM月dd日, but the first row shows 今天 instead.
            int day = data.get(position).Day;
            try {
                Date now = new SimpleDateFormat("yyyyMMdd").parse(day + "");
                SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");
                String time = dateFormat.format(now);
                if (position == 0) {
                    dateViewHolder.dateText.setText("今天");
                } else {
                    dateViewHolder.dateText.setText("" + time);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (holder instanceof ExerciseViewHolder) {
            int day = data.get(position).Day;
            ExerciseViewHolder exerciseViewHolder = (ExerciseViewHolder) holder;
            // The title uses the raw Day number rather than the formatted date.
            exerciseViewHolder.titleText.setText("《" + data.get(position).Day + " " + data.get(position).SubjectName + "》每日一练");
            String index = data.get(position).QuestionsID;
            // The count is the number of comma-separated IDs, e.g. "12,15,20" gives "3道". An empty
            // string still splits into one element and shows "1道".
            exerciseViewHolder.countText.setText(index.split(",").length + "道");
            exerciseViewHolder.countText.setBackgroundDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.linianzhenti_exeise), R.attr.colorPagerText));
            try {
                Date now = new SimpleDateFormat("yyyyMMdd").parse(day + "");
                SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");
                String time = dateFormat.format(now);
                // Row 0 is labelled 今天 with a trailing space. Other rows get the formatted month
                // and day.
                if (position == 0) {
                    exerciseViewHolder.doText.setText("今天 ");
                } else {
                    exerciseViewHolder.doText.setText(time);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            exerciseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        // Reports the position captured when this row was bound.
                        itemClickListener.onItemClick(view, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is an exercise row.
        return 2;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Only swaps the reference. Call a notify method to redraw.
     */
    public void setData(List<GetEveryDayInfo.Data> data) {
        this.data = data;
    }


    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.itemClickListener = listener;
    }


    /**
     * Holds the header's date label.
     */
    class DateViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText;

        public DateViewHolder(View itemView) {
            super(itemView);
            dateText = (TextView) itemView.findViewById(R.id.everyday_date_title);
        }
    }

    /**
     * Holds the title, question count and date labels of an exercise row.
     */
    class ExerciseViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView countText;
        public TextView doText;

        public ExerciseViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.lianxi_title);
            countText = (TextView) itemView.findViewById(R.id.lianxi_count);
            doText = (TextView) itemView.findViewById(R.id.tv_do);

        }
    }
}
