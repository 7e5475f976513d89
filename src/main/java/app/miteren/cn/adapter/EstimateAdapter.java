/*
 * Shows a rating summary header followed by a list of user comments in one RecyclerView. Position
 * 0 is always the header (view type 2), and each later position p shows comment p-1. The header
 * holder is kept in a field once it is first bound. Star data that arrives later through
 * setStarData can then fill it directly, while star data that arrives first is applied when
 * position 0 binds. setComments and setStarData only store their data; setComments does not
 * refresh the list itself.
 */
package app.miteren.cn.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import app.miteren.cn.bean.EstimateCommentBean;
import app.miteren.cn.bean.EstimateStarDataBean;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.CircleImageView;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

public class EstimateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stays null until position 0 is first bound; until then setStarData only stores the bean.
     */
    private HeaderHolder headerHolder;
    private EstimateStarDataBean starData;
    /**
     * Starts empty so the count is 1 (header only) before comments arrive; setting a null list
     * makes the count 0, which hides the header as well.
     */
    private List<EstimateCommentBean.Data> comments = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int pos) {
        switch (pos) {
            default:
                return new CommentHolder(UIUtils.inflate(R.layout.item_fragment_estimate));
            case 2:
                return new HeaderHolder(UIUtils.inflate(R.layout.header_estimate));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder _holder, final int position) {
        // Position 0 is the only position getItemViewType maps to type 2, so the holder here is
        // always a HeaderHolder.
        if(position == 0){
            headerHolder = (HeaderHolder) _holder;
            // Star data may not be loaded yet; in that case the header stays as inflated until
            // setStarData binds it.
            EstimateStarDataBean starData = this.starData;
            if(starData != null){
                bindHeader(starData);
            }
        }else {
            // Shift past the header row: position 1 shows comments[0], and position 5 shows
            // comments[4].
            int i = position - 1;
            CommentHolder holder = (CommentHolder) _holder;
            holder.userName.setText(comments.get(i).UserName);
            holder.commentContent.setText(comments.get(i).CommentContent);
            holder.commentDate.setText(comments.get(i).CreateTime);
            UIUtils.picassoImage(holder.headPic,comments.get(i).HeadPic);
        }
    }

    @Override
    public int getItemCount() {
        DebugLog.logInfo("条目个数:"+ (comments == null ? 0 : comments.size() + 1));
        // The header plus one row per comment, so 3 comments give 4 rows; a null list gives 0
        // rows.
        return comments == null ? 0 : comments.size() + 1;
    }

    public void setComments(List<EstimateCommentBean.Data> comments) {
        // Nothing is refreshed here, so the adapter must be notified before the new list shows.
        this.comments = comments;
    }

    public void setStarData(EstimateStarDataBean starData){
        this.starData = starData;
        // If the header is already bound it is refilled at once; otherwise onBindViewHolder
        // applies the stored bean when position 0 binds.
        if(headerHolder != null)
            bindHeader(starData);
    }

    private void bindHeader(EstimateStarDataBean bean){
        // Expects at least four entries in bean.Data, filled in list order into the four score
        // rows. With fewer entries, or a null bean, the first missing access throws and is caught
        // here, so only the rows set before it keep their new values.
        try{
            EstimateStarDataBean.Data item1 = bean.Data.get(0);
            headerHolder.scoreName0.setText(item1.ScoreItemName);
            headerHolder.scoreValue0.setText(item1.AvgScore + "");
            // AvgScore is used twice, as the numeric text and as the star rating of the bar.
            headerHolder.ratingBar0.setRating(item1.AvgScore);
            headerHolder.remarkCount.setText("共" + item1.RemarkCount + "次");

            EstimateStarDataBean.Data item2 = bean.Data.get(1);
            headerHolder.scoreName1.setText(item2.ScoreItemName);
            headerHolder.scoreValue1.setText(item2.AvgScore + "");
            headerHolder.ratingBar1.setRating(item2.AvgScore);
            // The remark names are shifted one slot: entries 1 to 3 fill remarkName0 to
            // remarkName2, because the first mark view shows the first entry's RemarkCount instead
            // of a name.
            headerHolder.remarkName0.setText(item2.RemarkName);

            EstimateStarDataBean.Data item3 = bean.Data.get(2);
            headerHolder.scoreName2.setText(item3.ScoreItemName);
            headerHolder.scoreValue2.setText(item3.AvgScore + "");
            headerHolder.ratingBar2.setRating(item3.AvgScore);
            headerHolder.remarkName1.setText(item3.RemarkName);

            EstimateStarDataBean.Data item4 = bean.Data.get(3);
            headerHolder.scoreName3.setText(item4.ScoreItemName);
            headerHolder.scoreValue3.setText(item4.AvgScore + "");
            headerHolder.ratingBar3.setRating(item4.AvgScore);
            headerHolder.remarkName2.setText(item4.RemarkName);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 alone is the header (2); every other row is type 0, which onCreateViewHolder
        // treats as a comment.
        if(position == 0){
            return 2;
        }
        return 0;
    }

    /**
     * Holds four score rows, each with a name, a value and a rating bar, plus four mark views: the
     * first for the count and three for remark names.
     */
    class HeaderHolder extends RecyclerView.ViewHolder {

        public TextView scoreName0;
        public TextView scoreName1;
        public TextView scoreName2;
        public TextView scoreName3;

        public TextView scoreValue0;
        public TextView scoreValue1;
        public TextView scoreValue2;
        public TextView scoreValue3;

        public RatingBar ratingBar0;
        public RatingBar ratingBar1;
        public RatingBar ratingBar2;
        public RatingBar ratingBar3;

        public TextView remarkCount;
        public TextView remarkName0;
        public TextView remarkName1;
        public TextView remarkName2;

        public HeaderHolder(View itemView) {
            super(itemView);

            scoreName0 = (TextView) itemView.findViewById(R.id.headerName0);
            scoreName1 = (TextView) itemView.findViewById(R.id.headerName1);
            scoreName2 = (TextView) itemView.findViewById(R.id.headerName2);
            scoreName3 = (TextView) itemView.findViewById(R.id.headerName3);

            scoreValue0 = (TextView) itemView.findViewById(R.id.headerstar_tv0);
            scoreValue1 = (TextView) itemView.findViewById(R.id.headerstar_tv1);
            scoreValue2 = (TextView) itemView.findViewById(R.id.headerstar_tv2);
            scoreValue3 = (TextView) itemView.findViewById(R.id.headerstar_tv3);

            ratingBar0 = (RatingBar) itemView.findViewById(R.id.headerstar0);
            ratingBar1 = (RatingBar) itemView.findViewById(R.id.headerstar1);
            ratingBar2 = (RatingBar) itemView.findViewById(R.id.headerstar2);
            ratingBar3 = (RatingBar) itemView.findViewById(R.id.headerstar3);

            // The ids are offset from the field names: headermarkName0 is the count, and
            // headermarkName1 to headermarkName3 are remarkName0 to remarkName2.
            remarkCount = (TextView) itemView.findViewById(R.id.headermarkName0);
            remarkName0 = (TextView) itemView.findViewById(R.id.headermarkName1);
            remarkName1 = (TextView) itemView.findViewById(R.id.headermarkName2);
            remarkName2 = (TextView) itemView.findViewById(R.id.headermarkName3);
        }
    }

    class CommentHolder extends RecyclerView.ViewHolder {

        public TextView userName;
        public TextView commentContent;
        public TextView commentDate;
        public CircleImageView headPic;

        public CommentHolder(View itemView) {
            super(itemView);

            userName = (TextView) itemView.findViewById(R.id.eatimate_comm_username);
            commentContent = (TextView) itemView.findViewById(R.id.estimate_comm_text);
            commentDate = (TextView) itemView.findViewById(R.id.estimate_comm_date);
            headPic = (CircleImageView) itemView.findViewById(R.id.comment_username_header);
            // The default head image is set at creation, so the view has an image before
            // onBindViewHolder requests the user's picture.
            headPic.setImageResource(R.mipmap.comment_default_head);
        }
    }
}
