/*
 * Shows the comments on one post as a vertical list and lets the user reply to a comment or to a
 * reply inside it. Each comment row holds a nested, non-scrolling RecyclerView with a fresh
 * ReplyAdapter for that comment's replies. Taps on the avatar open the author's personal page.
 * Reply taps are passed up through the single OnCommentActionListener, which may be null. The
 * position captured when the row was bound is what the listener receives. New comments go to the
 * top of the list, and new replies go to the end of a comment's reply list.
 */
package cn.miteren.app.find_adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.miteren.cn.base.BaseRecyclerAdapter;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.ImageLoader;
import app.miteren.cn.utils.PersonalPageLauncher;
import app.miteren.cn.view.CircleImageView;
import cn.miteren.app.AppResources;
import cn.miteren.app.find_bean.FindModuleIssueCommentDetailBean;
import cn.miteren.app.helper.HeadIconHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Find评论适配器
 */

public class CommentAdapter2 extends BaseRecyclerAdapter {
    //Listener
    private OnCommentActionListener listener;

    @Override
    public void convert(BaseViewHolder holder, Object item, int position) {
        // The cast assumes every entry in dataList is a FindModuleIssueCommentDetailBean; any
        // other type throws ClassCastException here.
        dispatchBind(holder, (FindModuleIssueCommentDetailBean) item, position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Holder creation is delegated so the view-type switch lives in one place,
        // createItemHolder.
        return createItemHolder(parent, viewType);
    }

    public CommentAdapter2(Context context) {
        super(context);
    }

    /**
     * The listener may be left null; every click handler below checks for null before calling it.
     */
    public void setOnCommentActionListener(OnCommentActionListener l) {
        this.listener = l;
    }

    /**
     * Add comment
     *
     * @param comment 评论
     */
    public void addComment(FindModuleIssueCommentDetailBean comment) {
        // Index 0 puts the newest comment first. Every existing item shifts down by one, so a full
        // notifyDataSetChanged is used and all rows are rebound with their new positions.
        dataList.add(0, comment);
        notifyDataSetChanged();
    }

    /**
     * 添加回复到评论的回复集合末尾
     *
     * @param position 评论在集合中的位置
     * @param newReply 新的回复
     */
    public void addReply(int position, FindModuleIssueCommentDetailBean.ReplyListBean newReply) {
        //其下的回复集合
        List<FindModuleIssueCommentDetailBean.ReplyListBean> replyList = ((FindModuleIssueCommentDetailBean) dataList.get(position)).getReplyList();
        //如果集合为空,那么自己new一个
        if (replyList == null) replyList = new ArrayList<>();
        //添加新回复到集合末尾
        replyList.add(newReply);
        //刷新当前评论的回复集合
        ((FindModuleIssueCommentDetailBean) dataList.get(position)).setReplyList(replyList);
        //Refresh comment list
        notifyDataSetChanged();
    }

    /**
     * Routes to the right binder by holder class. A CommentViewHolder gets the full comment
     * binding, and an EmptyViewHolder gets the fixed placeholder text.
     */
    public void dispatchBind(BaseViewHolder holder, FindModuleIssueCommentDetailBean bean, int position) {
        // A null bean returns here, before either holder branch runs, so no view is touched for
        // that row.
        if (bean == null) return;
        //绑定数据
        if (holder instanceof CommentViewHolder) bindCommentViewHolder((CommentViewHolder) holder, bean, position);
        else if (holder instanceof EmptyViewHolder) ((EmptyViewHolder) holder).emptyText.setText("来抢沙发~");
    }

    /**
     * Bind commentViewHolder display data
     *
     * @param holder CommentViewHolder
     * @param bean   Bean data
     */
    private void bindCommentViewHolder(final CommentViewHolder holder, final FindModuleIssueCommentDetailBean bean, final int position) {
        // Icon
        String headIconUrl = bean.getHeadIcoUrl();
        // Loads the avatar scaled to 35dp by 35dp, with the default head icon used as the
        // placeholder when the URL is missing or fails.
        ImageLoader.loadImageResized(holder.avatar, headIconUrl, HeadIconHelper.getDefaultHeadIcon(), AppUtils.dip2px(35), AppUtils.dip2px(35));
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The personal page is opened by username rather than by nickname, using the
                // application context from AppUtils.
                PersonalPageLauncher.openPersonalPage(AppUtils.getContext(), bean.getUserName(), true);
            }
        });
        // Nickname
        String nickname = !TextUtils.isEmpty(bean.getNickname()) ? bean.getNickname() : bean.getUserName();
        // Shows the nickname, or the username when the nickname is null or empty.
        holder.nickname.setText(nickname);
        // content
        String content = bean.getCommentContent();
        holder.content.setText(content);
        // time
        Long time = bean.getTime();
        // The timestamp is formatted relative to now by AppUtils, with "/" as the date separator
        // and ":" as the time separator.
        holder.time.setText(AppUtils.getDistanceLocalTime(time, "/", ":"));
        // Only the last row hides its divider. The else branch is needed because holders are
        // recycled: a holder that was once last would otherwise keep an invisible divider.
        if (position == dataList.size() - 1) holder.bottomLine.setVisibility(View.INVISIBLE);
        else holder.bottomLine.setVisibility(View.VISIBLE);
        //回复按钮
        holder.replyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes this comment's id and its author's username, nickname and official flag,
                // so the caller can target the reply.
                if (listener != null)
                    listener.onCommentReply(position, bean.getId(), bean.getUserName(), bean.getNickname(), bean.getIsOfficial());
            }
        });
        //Reply List
        List<FindModuleIssueCommentDetailBean.ReplyListBean> replyList = bean.getReplyList();
        //如果回复集合有值,那么显示
        if (replyList == null || replyList.size() <= 0) holder.replyList.setVisibility(View.GONE);
        else {
            //有值,进行显示
            holder.replyList.setVisibility(View.VISIBLE);
            //回复列表Adapter
            ReplyAdapter adapter = new ReplyAdapter(context);
            //禁用内部RecyclerView的滚动本性
            holder.replyList.setLayoutManager(new LinearLayoutManager(context) {
                // Returning false stops the nested reply list from scrolling, so the outer list
                // does all the scrolling.
                @Override
                public boolean canScrollVertically() {
                    //禁用滚动
                    return false;
                }
            });
            //设置Adapter
            holder.replyList.setAdapter(adapter);
            //设置数据
            adapter.setDataList(bean.getReplyList());
            //设置监听
            adapter.setReplyListener(new ReplyAdapter.ReplyClickListener() {
                @Override
                public void onReplyClick(String replyId, String replyUserName, String userName, int isOfficial) {
                    // A reply-to-reply carries both the tapped reply's id and the parent comment's
                    // id, together with the outer comment's bound position.
                    if (listener != null)
                        listener.onReplyToReply(position, replyId, bean.getId(), replyUserName, userName, isOfficial);
                }
            });
        }
    }

    /**
     * viewType 1 inflates a comment row; every other value inflates the shared empty-data layout.
     */
    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // 请求评论列表
        if (viewType == 1) {
            return new CommentViewHolder(inflater.inflate(AppResources.LayoutRes.module_find_issue_comment_item_layout, parent, false));
        } else {// 空数据view
            return new EmptyViewHolder(inflater.inflate(AppResources.LayoutRes.recycler_view_empty_layout, parent, false));
        }
    }


    /**
     * Comment action listener
     */
    public interface OnCommentActionListener {
        /**
         * 点击回复事件
         *
         * @param position    评论在评论列表中位置
         * @param commentId   评论ID
         * @param replyToUser 被回复评论作者 username
         * @param nickname    被回复评论作者 nickname
         * @param isOffcial   被回复评论作者 是否官方
         */
        void onCommentReply(int position, String commentId, String replyToUser, String nickname, int isOffcial);

        /**
         * 评论内回复点击
         *
         * @param position    被回复评论在列表中位置
         * @param replyId     被回复评论的ID
         * @param commentId   被回复评论所在评论的ID
         * @param replyToUser 被回复上一条评论作者 username
         * @param nickname    被回复上一条评论作者 nickname
         * @param isOfficial  被回复上一条评论作者 是否是官方
         */
        void onReplyToReply(int position, String replyId, String commentId, String replyToUser, String nickname, int isOfficial);
    }

    /**
     * Caches the child views of one comment row so binding does not repeat findViewById.
     */
    class CommentViewHolder extends BaseViewHolder {
        //Avatar
        private CircleImageView avatar;
        //Nickname
        private TextView nickname;
        //Content
        private TextView content;
        //Time
        private TextView time;
        // Reply
        private TextView replyButton;
        //Reply list
        private RecyclerView replyList;
        //bottomLine
        private View bottomLine;

        /**
         * Each lookup is cast to the widget type the binder expects; a layout with a different
         * widget under one of these ids fails at this cast.
         */
        public CommentViewHolder(View itemView) {
            super(itemView);

            //绑定ID
            avatar = (CircleImageView) itemView.findViewById(AppResources.IdRes.mficil_photo_img);
            nickname = (TextView) itemView.findViewById(AppResources.IdRes.mficil_user_name_text);
            content = (TextView) itemView.findViewById(AppResources.IdRes.mficil_content_text);
            time = (TextView) itemView.findViewById(AppResources.IdRes.mficil_time_text);
            replyButton = (TextView) itemView.findViewById(AppResources.IdRes.mficil_replay_text);
            replyList = (RecyclerView) itemView.findViewById(AppResources.IdRes.mficil_recycler_view);
            bottomLine = itemView.findViewById(AppResources.IdRes.mficil_bottom_line);
        }
    }
}
