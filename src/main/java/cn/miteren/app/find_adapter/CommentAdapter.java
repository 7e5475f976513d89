/*
 * Shows a post's comments as rows in a RecyclerView, each with avatar, nickname, text, relative
 * time, reply and praise counts, and a nested list of its replies. The adapter owns its own list.
 * setComments replaces it, and appendComments, addComment and addReply extend it, each followed by
 * a full rebind. Taps on the praise and reply areas are first reported to a CommentActionListener.
 * A praise tap then also flips the praise state and count locally for non-visitors, writing the
 * change back into the comment bean so later binds show it.
 */
package cn.miteren.app.find_adapter;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseApplication;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.ImageLoader;
import app.miteren.cn.utils.PersonalPageLauncher;
import app.miteren.cn.utils.SpUtils;

import cn.miteren.app.R;
import cn.miteren.app.config.ImageConfig;
import cn.miteren.app.find_bean.FindModulePostInfoBean;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter {

    /**
     * Owned by the adapter and only assigned here; callers' elements are added into it, so later
     * changes to a caller's list are not seen until setComments or appendComments runs again.
     */
    private List<FindModulePostInfoBean.CommentListBean> comments = new ArrayList<>();

    private CommentActionListener listener; // 评论操作事件监听
    /**
     * Handed to every ReplyListAdapter built in onBindViewHolder; rows already bound keep the
     * value set at their bind time until they are bound again.
     */
    private ReplyListAdapter.ReplyItemClickListener replyListener; // 回复的监听


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.module_find_viewholder_pinglun, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CommentViewHolder viewHolder = (CommentViewHolder) holder;
        // position is captured by the click listeners below, so they act on the row index as it
        // was at bind time; the notifyDataSetChanged calls in the mutators rebind every row and
        // refresh it.
        final FindModulePostInfoBean.CommentListBean comment = comments.get(position);

        int isOfficial = comment.getIsOfficial(); // 是否是官方用户
        // Only the value 1 shows the badge; 0 or any other value hides it with GONE so it takes no
        // space.
        viewHolder.officialIcon.setVisibility(isOfficial == 1 ? View.VISIBLE : View.GONE);
        String headIcoUrl = comment.getHeadIcoUrl();// 用户头像
        // The avatar is requested at AppUtils.dip2px(30) in both dimensions, with
        // ImageConfig.getDefaultHeadIcon() passed alongside the URL.
        ImageLoader.loadImageResized(viewHolder.headIcon, headIcoUrl, ImageConfig.getDefaultHeadIcon(), AppUtils.dip2px(30), AppUtils.dip2px(30));
        viewHolder.headIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonalPageLauncher.openPersonalPage(AppUtils.getContext(),comment.getUserName(),true);
            }
        });
        String nickname = comment.getNickname(); // 用户昵称
        viewHolder.nameText.setText(nickname);
        String content = comment.getCommentContent(); // 内容
        viewHolder.contentText.setText(content);
        // The time text is cleared when no timestamp is present.
        if (comment.getTimeStamp()!=null) {
            viewHolder.timeText.setText(AppUtils.getDistanceLocalTime(comment.getTimeStamp(), "/", ":"));
        } else {
            // Clearing matters because holders are reused: without it, a row lacking a timestamp
            // would still show the time of the comment previously bound to this holder.
            viewHolder.timeText.setText("");
        }

        int talkCount = comment.getCommentCount(); // 评论数量
        this.setCommentCountText(viewHolder.talkCountText, talkCount);

        int praiseCount = comment.getPraiseCount(); // 点赞数量
        this.setPraiseCountText(viewHolder.praiseCountText, praiseCount);

        int praiseState = comment.getPraiseState(); // 点赞状态，0表示未赞，1表示已赞
        this.setPraiseState(viewHolder.praiseIcon, viewHolder.praiseCountText, praiseState == 1);

        // 底部分割线是否显示
        if (position == this.comments.size() - 1) {
            // INVISIBLE rather than GONE hides the line under the last comment while keeping its
            // layout space, so the last row is laid out like the others.
            viewHolder.dividerLine.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.dividerLine.setVisibility(View.VISIBLE);
        }


        viewHolder.praiseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener is called before the local toggle, so it receives the praise
                    // state as it was before this tap, for example 0 when the user is praising.
                    listener.onPraise(position, comment.getId(), comment.getPraiseState());
                }
                // Read through SpUtils under "IsVisitor" with false as the fallback; when it is
                // true, the listener has still been told of the tap but the row's icon and count
                // stay unchanged.
                boolean IsVisitor = (boolean) SpUtils.get(AppUtils.getContext(), "IsVisitor", false);
                if (!IsVisitor){
                    togglePraise(position, viewHolder.praiseIcon, viewHolder.praiseCountText);
                }


            }
        });
        viewHolder.talkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (listener != null) {
                    // Only reports the tap; nothing in the row changes here, and a new reply shows
                    // once addReply is called with this position.
                    listener.onReply(position, comment.getId(), comment.getUserName(),comment.getNickname(),comment.getIsOfficial());
                }
            }
        });

        List<FindModulePostInfoBean.CommentListBean.ReplyListBean> replyList = comment.getReplyList();
        if (replyList != null && replyList.size() > 0) {
            viewHolder.replyRecyclerView.setVisibility(View.VISIBLE);
            // A new adapter is built on every bind, so a recycled holder never keeps the previous
            // comment's replies; when the list is null or empty, the nested view is hidden
            // instead.
            ReplyListAdapter adapter=new ReplyListAdapter();
            viewHolder.replyRecyclerView.setAdapter(adapter);
            adapter.setReplies(comment.getReplyList());
            adapter.setReplyListener(replyListener);
            adapter.setPostInfo(comment.getId(),position);
        } else {
            viewHolder.replyRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return comments == null ? 0 : comments.size();
    }

    /**
     * 设置点赞数量的ContentText
     *
     * @param textView
     * @param count
     */
    private void setPraiseCountText(TextView textView, int count) {
        // Zero shows the word label instead of a number, and counts above 99 are capped: 150 shows
        // "99+" while 42 shows "42".
        if (count == 0) {
            textView.setText("赞");
        } else if (count > 99) {
            textView.setText("99+");
        } else {
            textView.setText("" + count);
        }
    }

    /**
     * 设置回复数量的ContentText
     *
     * @param textView
     * @param count
     */
    private void setCommentCountText(TextView textView, int count) {
        // Same rule as setPraiseCountText with the reply label: 0 shows "回复", 100 shows "99+", 7
        // shows "7".
        if (count == 0) {
            textView.setText("回复");
        } else if (count > 99) {
            textView.setText("99+");
        } else {
            textView.setText("" + count);
        }
    }

    /**
     * 设置点赞状态
     *
     * @param imageView
     * @param textView
     * @param isPraised
     */
    private void setPraiseState(ImageView imageView, TextView textView, boolean isPraised) {
        // The icon and the count colour change together so the praise area shows one state; the
        // icon is set as the view's background, not its image source.
        if (isPraised) {
            imageView.setBackgroundResource(R.mipmap.find_icon_zan_yes_small);
            textView.setTextColor(Color.parseColor("#E61D08"));
        } else {
            imageView.setBackgroundResource(R.mipmap.find_icon_zan_none_small);
            textView.setTextColor(AppUtils.getColor(R.color.textColor9));
        }
    }

    /**
     * 当前点击赞的视图
     *
     * @param imageView
     * @param textView
     */
    private void togglePraise(int position, ImageView imageView, TextView textView) {

        // Works on the bean inside the adapter's list, so the new state survives rebinds and is
        // what onBindViewHolder reads next time. State 0 goes to 1 with count plus one; any other
        // state goes to 0 with count minus one. Example: count 3 with state 0 becomes 4 and 1, and
        // a second tap returns it to 3 and 0.
        FindModulePostInfoBean.CommentListBean info = comments.get(position);
        int praiseCount = info.getPraiseCount();
        int praiseState = info.getPraiseState();
        if (praiseState == 0) { // 未赞，这时需要更新成已赞
            praiseCount = praiseCount + 1;
            info.setPraiseCount(praiseCount);
            info.setPraiseState(1);
            this.setPraiseState(imageView, textView, true);
        } else { // 已赞，这时需要更新成未赞
            praiseCount = praiseCount - 1;
            info.setPraiseState(0);
            this.setPraiseState(imageView, textView, false);
        }
        info.setPraiseCount(praiseCount);
        setPraiseCountText(textView, praiseCount);
    }

    public void addComment(FindModulePostInfoBean.CommentListBean comment) {
        // The comment is appended at the end; the full rebind also moves the divider so it is
        // hidden only under the new last row.
        comments.add(comment);
        notifyDataSetChanged();
    }

    public void addReply(int position, FindModulePostInfoBean.CommentListBean.ReplyListBean reply) {
        // A null reply list is replaced by a new one and stored back on the comment, while an
        // existing list is added to in place. The rebind then rebuilds that row's nested adapter
        // with the new reply. position must be a valid index into comments.
        List<FindModulePostInfoBean.CommentListBean.ReplyListBean> replyList = comments.get(position).getReplyList();
        if (replyList == null) {
            replyList = new ArrayList<>();
        }
        replyList.add(reply);
        comments.get(position).setReplyList(replyList);
        notifyDataSetChanged();
    }

    public void setListener(CommentActionListener listener) {
        this.listener = listener;
    }

    /**
     * 设置数据
     * @param comments
     */
    public void setComments(List<FindModulePostInfoBean.CommentListBean> comments) {
        // A null argument leaves the adapter empty rather than failing.
        this.comments.clear();
        if (comments!=null) {
            this.comments.addAll(comments);
        }
        notifyDataSetChanged();
    }

    /**
     * 添加一部分数据
     * @param comments
     */
    public void appendComments(List<FindModulePostInfoBean.CommentListBean> comments) {
        // Unlike setComments, a null argument is not handled here; ArrayList.addAll throws
        // NullPointerException on it.
        this.comments.addAll(comments);
        notifyDataSetChanged();
    }

    public void setReplyListener(ReplyListAdapter.ReplyItemClickListener replyListener) {
        this.replyListener = replyListener;
    }

    // 评论ViewHolder
    class CommentViewHolder extends RecyclerView.ViewHolder {

        private ImageView headIcon;
        private TextView nameText;
        private TextView contentText;
        private TextView timeText;
        private ImageView talkIcon;
        private TextView talkCountText;
        private ImageView praiseIcon;
        private TextView praiseCountText;
        private RecyclerView replyRecyclerView;
        private LinearLayout praiseLayout;
        private LinearLayout talkLayout;
        private View dividerLine;
        private ImageView officialIcon;

        public CommentViewHolder(View itemView) {
            super(itemView);
            this.headIcon = itemView.findViewById(R.id.ivHeadIcon_findModulePingLunViewHolder);
            this.nameText = itemView.findViewById(R.id.tvName_findModulePingLunViewHolder);
            this.contentText = itemView.findViewById(R.id.tvContent_findModulePingLunViewHolder);
            this.timeText = itemView.findViewById(R.id.tvTime_findModulePingLunViewHolder);
            this.talkIcon = itemView.findViewById(R.id.ivTalk_findModulePingLunViewHolder);
            this.talkCountText = itemView.findViewById(R.id.tvTalkCount_findModulePingLunViewHolder);
            this.praiseIcon = itemView.findViewById(R.id.ivZan_findModulePingLunViewHolder);
            this.praiseCountText = itemView.findViewById(R.id.tvZanCount_findModulePingLunViewHolder);
            this.replyRecyclerView = itemView.findViewById(R.id.recyclerView_findModulePingLunViewHolder);
            this.praiseLayout = itemView.findViewById(R.id.linearZanParent_findModulePingLunViewHolder);
            this.talkLayout = itemView.findViewById(R.id.linearTalkParent_findModulePingLunViewHolder);
            this.dividerLine = itemView.findViewById(R.id.viewLine_findModulePingLunViewHolder);
            this.officialIcon = itemView.findViewById(R.id.ivGuan_findModulePingLunViewHolder);
            // The layout manager is set once per holder, so each bind only needs to swap in a new
            // adapter.
            this.replyRecyclerView.setLayoutManager(new LinearLayoutManager(BaseApplication.getContext()));
        }
    }

    /**
     * 评论操作监听
     */
    public interface CommentActionListener {
        /**
         * 对目标评论点赞
         *
         * @param position         目标评论位置
         * @param commentId        目标评论id
         * @param currentPraiseState 当前点赞状态
         */
        void onPraise(int position, String commentId, int currentPraiseState);

        /**
         * 回复目标评论
         *
         * @param position  目标评论位置
         * @param commentId 目标评论id
         * @param username  被回复人用户名
         * @param nickname    被回复人昵称
         */
        void onReply(int position, String commentId, String username, String nickname, int isOfficial);
    }
}
