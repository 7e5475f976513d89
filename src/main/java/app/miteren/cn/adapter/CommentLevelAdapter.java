/*
 * Shows one row per summary bean in a RecyclerView. Each row holds a name, the average score as
 * text and as stars, and a remark. The constructor replaces a null list with an empty one, and
 * each row is filled only from the bean at its position.
 */
package app.miteren.cn.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import app.miteren.cn.bean.CommentSummaryBean;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

public class CommentLevelAdapter extends RecyclerView.Adapter<CommentLevelAdapter.CommentLevelViewHolder> {

    private List<CommentSummaryBean> summaries;


    private String[] levelLabels = {"评价", "很差", "较差", "还行", "推荐", "力荐"};

    public CommentLevelAdapter(List<CommentSummaryBean> summaries) {
        this.summaries = summaries == null ? new ArrayList<CommentSummaryBean>() : summaries;
    }

    @Override
    public CommentLevelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_comment_level_star, parent, false);
        CommentLevelViewHolder holder = new CommentLevelViewHolder(v);
        return holder;
    }

    public class CommentLevelViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView scoreText;
        public TextView remarkText;
        public RatingBar starBar;

        /**
         * Looks up the four row views once, when the holder is created.
         */
        public CommentLevelViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.level_name);
            scoreText = (TextView) view.findViewById(R.id.level_score);
            remarkText = (TextView) view.findViewById(R.id.level_txt);
            starBar = (RatingBar) view.findViewById(R.id.level_star);
        }
    }

    @Override
    public int getItemCount() {
        return summaries.size();
    }

    @Override
    public void onBindViewHolder(CommentLevelViewHolder holder, int position) {
        CommentSummaryBean summary = summaries.get(position);
        // A null entry is skipped, so a recycled row keeps whatever it showed before.
        if(summary != null) {
            holder.nameText.setText(summary.getName());
            // The same average feeds both views. For example, 4.26 shows as 4.3 in the text and
            // goes unrounded, as a float, to the rating bar.
            holder.scoreText.setText(String.format("%.1f", summary.getAvgScore()));
            holder.starBar.setRating((float)summary.getAvgScore());
            holder.remarkText.setText(summary.getRemark());
        }
    }
}
