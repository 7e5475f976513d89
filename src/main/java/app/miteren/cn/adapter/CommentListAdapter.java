/*
 * Lists comment beans in a RecyclerView, optionally preceded by a header view set through
 * setHeadView. While a header is set, view type 110 marks position 0 as the header and 120 marks
 * comment rows. Item count, view type and binding all shift positions by one while the header
 * exists. The header is the caller's own view and this adapter never binds it.
 */
package app.miteren.cn.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.bean.CommentListBean;
import app.miteren.cn.page_module.courseFive.widgets.CommentHeadView;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.ImageLoader;

import cn.miteren.jlyoutiku.R;

import java.util.List;

public class CommentListAdapter extends RecyclerView.Adapter<CommentListAdapter.CommentViewHolder> {

    private List<CommentListBean.CommentItemBean> comments;
    private CommentHeadView headView;

    public CommentListAdapter(List<CommentListBean.CommentItemBean> comments) {
        this.comments = comments;
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header holder wraps the stored head view instead of inflating a layout.
        if (viewType == 110) {
            return new CommentViewHolder(headView, viewType);
        }
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_comment_five, parent, false);
        CommentViewHolder holder = new CommentViewHolder(v, viewType);
        return holder;
    }

    public class CommentViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView timeText;
        TextView contentText;
        ImageView headImage;

        public CommentViewHolder(View view, int viewType) {
            super(view);
            // Only comment rows look up child views. A header holder keeps all four fields null,
            // which is why binding skips type 110.
            if (viewType == 120) {
                headImage = (ImageView) view.findViewById(R.id.item_comment_img);
                nameText = (TextView) view.findViewById(R.id.item_comment_name);
                timeText = (TextView) view.findViewById(R.id.item_comment_time);
                contentText = (TextView) view.findViewById(R.id.item_comment_content);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (headView != null && position == 0) {
            return 110;
        }
        return 120;
    }

    @Override
    public int getItemCount() {
        if (headView != null) {
            return comments.size() + 1;
        }
        return comments.size();
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        int itemType = getItemViewType(position);
        if (itemType == 120) {
            // Turns the adapter position into a list index; with a header, position 3 reads
            // comments.get(2). The check below keeps the header slot from being read as a comment.
            position = headView != null ? position - 1 : position;
            if(position >= 0) {
                CommentListBean.CommentItemBean comment = comments.get(position);
                holder.nameText.setText(comment.getName());
                holder.timeText.setText(comment.getCreateTime());
                holder.contentText.setText(comment.getCommentContent());
                // The avatar is loaded with rounded corners at 40dp by 40dp, falling back to the
                // default head image.
                ImageLoader.loadImageWithRoundedCorners(holder.headImage,comment.getUserHeadURL(), R.mipmap.default_head,
                        AppUtils.dip2px(40.0F), AppUtils.dip2px(40.0F));
            }
        }
    }

    /**
     * Only stores the header. It changes the item count and view types, but nothing is refreshed
     * here.
     */
    public void setHeadView(CommentHeadView headView) {
        this.headView = headView;
    }
}
