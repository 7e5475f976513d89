/*
 * Shows one question-and-answer post with its optional teacher answer, its paged comments, and
 * controls for liking, voting helpful or not helpful, commenting, asking a new question and
 * deleting. The flow is: initBundle reads the launch extras, initUiAndListener builds the title
 * bar and views, and initNetData calls loadFirstPage. That asks FindIssueDetailPresenter for the
 * post and a comment page. The presenter answers through the FindIssueDetailView callbacks:
 * showIssue stores issueBean and renders it, and showComments merges pages into the shared
 * commentList. Like and vote taps change issueBean first, re-render, then send the request. finish
 * reports deletion or the latest like and comment counts back to the launching screen.
 */
package cn.miteren.app.find_activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BaseApplication;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.ModuleImgBean;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.CenteredImageSpan;
import app.miteren.cn.utils.CommonDialog;
import app.miteren.cn.utils.ImageLoader;
import app.miteren.cn.utils.PersonalPageLauncher;
import app.miteren.cn.view.XCRoundRectImageView;

import cn.miteren.app.AppResources;
import cn.miteren.app.find_adapter.CommentAdapter2;
import cn.miteren.app.find_adapter.ModuleImageAdapter;
import cn.miteren.app.view.FindIssueDetailView;
import cn.miteren.app.presenter.CourseBuyPresenter;
import cn.miteren.app.presenter.FindIssueDetailPresenter;
import cn.miteren.app.helper.FindModuleUtils;
import cn.miteren.app.find_bean.FindModuleIssueBean;
import cn.miteren.app.find_bean.FindModuleIssueCommentDetailBean;
import cn.miteren.app.find_bean.FindModuleIssueCommentListBean;
import cn.miteren.app.find_bean.ISSUE_CHANNEL;
import cn.miteren.app.find_view.CommentDialogFragment;
import cn.miteren.app.find_view.SpacingItemDecoration;
import cn.miteren.app.find_view.visite_photos.ImageBrowsePopup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 问答详情
 */
public class FindModuleIssueDetailActivity extends BaseAbstractActivity implements View.OnClickListener, FindIssueDetailView {

    private SmartRefreshLayout refreshLayout;
    private ImageView headImage;//头像
    private TextView userNameText;//用户名
    private LinearLayout subjectLayout;
    private TextView subjectNameText;
    private TextView stickText;
    private TextView contentText;
    private XCRoundRectImageView questionImage;
    private RecyclerView questionImageList;//用户发问图片列表
    private LinearLayout tagLayout;
    private ImageView tagImage;
    private TextView tagText;
    private TextView detailTimeText;

    // 老师回答
    private LinearLayout teacherAnswerLayout;
    private TextView answerTimeText;
    private TextView teacherAnswerText;
    private XCRoundRectImageView answerImage;
    private RecyclerView answerImageList;//老师回答图片列表

    //帮助
    private LinearLayout helpParentLayout;
    private RelativeLayout yesHelpLayout;//帮助的
    private TextView yesHelpText;
    private ImageView yesHelpImage;
    private RelativeLayout noHelpLayout;//没帮助的
    private TextView noHelpText;
    private ImageView noHelpImage;


    //评论
    private TextView commentTitleText;
    private RecyclerView commentRecyclerView;
    private LinearLayout noCommentLayout;
    private TextView addCommentText;
    private CommentAdapter2 commentAdapter;

    //底部
    private LinearLayout giveLikeLayout;
    private ImageView giveLikeImage;
    private TextView giveLikeText;
    private RelativeLayout myQuestionLayout;//我要提问
    private LinearLayout plusTagLayout;
    private TextView btnTagText;


    private CommentDialogFragment commentDialog;

    /**
     * Post id read from the launch extras; renderIssue overwrites it with the id in the loaded
     * bean, and every load, comment, like and delete request uses this field.
     */
    private String issueId;
    /**
     * Text of the reply being submitted, kept in a field as well as passed on to the new reply
     * bean.
     */
    private String replyContent;//回复的内容
    /**
     * Position of this post in the caller's list; it defaults to -1 when the extra is absent and
     * is returned unchanged in finish so the caller can update that row.
     */
    private int listPosition;//列表中的位置
    /**
     * When true, the comment box opens automatically shortly after the screen is built.
     */
    private boolean needShowDialog = false;//是否显示评论框
    /**
     * Holds null until showIssue runs, so every click handler that reads it checks for null first.
     */
    private FindModuleIssueBean issueBean;//问答详情
    /**
     * This single list instance is handed to commentAdapter. showComments clears it or appends to
     * it and then notifies the adapter, so it must never be replaced with a new list.
     */
    private List<FindModuleIssueCommentDetailBean> commentList = new ArrayList<>();//评论列表
    /**
     * Title bar helper, despite the field name; it creates the right-hand delete text button.
     */
    private TitleBar presenter;//标题栏
    private TextView rightButton;//右边的按钮


    /**
     * Type passed to commentDialog.showDialog and returned in onCommentSubmit to mark a top-level
     * comment.
     */
    private final int commentType = 1;//一级评论的类型
    /**
     * Type that marks a reply to a comment or to another reply; submitting it relies on the reply
     * target fields below being filled first.
     */
    private final int replyType = 2;//二级回复的类型

    /**
     * Reply target saved by saveReplyTarget when a comment row asks for a reply and read back when
     * the reply is submitted: the adapter row, the comment id, the nested reply id (null when
     * replying to the comment itself) and the addressee's identity.
     */
    private int replyPosition;
    private String replyTargetId;//回复目标的ID
    private String replyId;//回复的回复id
    private String toUserName;
    private String toNickname;
    private int toOfficialType = 0;


    /**
     * Mirrors issueBean's praise flag; renderPraise refreshes it, and togglePraise reads it to
     * decide whether to add or remove one like.
     */
    private boolean isPraised = false;

    private FindIssueDetailPresenter issueModel;

    /**
     * True while page 1 is loading; showComments uses it to choose between replacing the list and
     * appending a page.
     */
    private boolean isRefreshing = true;//是否是下拉刷新
    /**
     * Current comment page, starting at 1; loadNextPage raises it before the request and
     * showComments lowers it again when that page comes back empty.
     */
    private int pageIndex = 1;//问答详情页评论分页
    private int pageSize = 10;

    private CourseBuyPresenter courseJumper;//点击标签跳转

    /**
     * Set only by startWithOwner; the delete button appears and the helpful panel is hidden only
     * when this is true and the server marks the post as the user's own.
     */
    private boolean isMyIssue = false;//true：来自我的提问入口

    /**
     * Chooses the result code in finish; issueDeleted is set once the delete request succeeds.
     */
    private boolean issueDeleted = false;//问答发生了删除的操作
    private boolean issueUpdated = false;//问答发生了修改操作

    /**
     * 启动问答详情
     *
     * @param context      上下文
     * @param issueId      问答ID
     * @param showDlg      是否弹出评论框
     * @param listPosition 问答列表中的位置
     */
    public static void start(Context context, String issueId, boolean showDlg, int listPosition) {
        // Delegates with isMyIssue false, so callers of start never get the delete button.
        startWithOwner(context, issueId, showDlg, listPosition, false);
    }

    /**
     * 启动问答详情
     *
     * @param isMyIssue true:从我的提问的入口点进来
     */
    public static void startWithOwner(Context context, String issueId, boolean showDlg, int listPosition, boolean isMyIssue) {
        Intent intent = new Intent(context, FindModuleIssueDetailActivity.class);
        intent.putExtra("issueId", issueId);
        intent.putExtra("isNeedShowDialog", showDlg);
        intent.putExtra("listPosition", listPosition);
        intent.putExtra("isMyIssue", isMyIssue);//true:从我的提问的入口点进来
        // An Activity context launches for a result with request code 10001 so the caller receives
        // the data set in finish. Any other context cannot receive a result, and Android requires
        // FLAG_ACTIVITY_NEW_TASK to start an activity from outside an activity.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 10001);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 从Fragment启动问答详情
     */
    public static void startForResult(Context context, Fragment fragment, String issueId, boolean showDlg, int listPosition) {
        // Routes the result to the given fragment's onActivityResult. The isMyIssue extra is not
        // set here, so initBundle falls back to false.
        Intent intent = new Intent(context, FindModuleIssueDetailActivity.class);
        intent.putExtra("issueId", issueId);
        intent.putExtra("isNeedShowDialog", showDlg);
        intent.putExtra("listPosition", listPosition);
        fragment.startActivityForResult(intent, 10001);
    }

    @Override
    public int initContentView() {
        return AppResources.LayoutRes.module_find_activity_issue_detail;
    }

    @Override
    public BasePresenter getPresenter() {
        // Returns no base presenter; this screen creates its own FindIssueDetailPresenter in
        // initUiAndListener instead.
        return null;
    }

    @Override
    protected void initBundle() {
        // Extra keys must match those written by the start methods; a missing boolean reads as
        // false and a missing position as -1.
        issueId = getIntent().getStringExtra("issueId");
        needShowDialog = getIntent().getBooleanExtra("isNeedShowDialog", false);
        listPosition = getIntent().getIntExtra("listPosition", -1);
        isMyIssue = getIntent().getBooleanExtra("isMyIssue", false);
    }

    @Override
    public void initUiAndListener() {
        // Both presenters must exist before bindViews, because the views' listeners and the later
        // data callbacks call into them.
        issueModel = new FindIssueDetailPresenter(this);
        courseJumper = new CourseBuyPresenter(this, FindModuleIssueDetailActivity.this);

        presenter = new TitleBar(this);
        presenter.applyLightStyle(this);
        presenter.setTitle("问答详情");//标题栏
        //右侧按钮
        rightButton = presenter.showRightText();
        // Hidden until renderIssue confirms ownership; the click is handled in onClick by the
        // title bar's right text id.
        rightButton.setVisibility(View.GONE);
        rightButton.setTextColor(ContextCompat.getColor(this, AppResources.ColorRes.colorAccount));
        rightButton.setText("删除");

        rightButton.setOnClickListener(this);

        // bindViews also creates commentDialog, so it must run before the delayed task below uses
        // the dialog.
        bindViews();

        //显示评论框
        if (needShowDialog) {
            // Delay of 500 ms before opening the comment box, so it shows after the screen has
            // been laid out rather than during creation.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    commentDialog.showDialog(commentType, "老师也能看见你发布的评论哦~");
                }
            }, 500L);
        }
    }

    /**
     * 初始化界面控件
     */
    private void bindViews() {
        //SmartRefreshLayout
        refreshLayout = (SmartRefreshLayout) findViewById(AppResources.IdRes.issue_detail_smart_refresh_layout);

        headImage = (ImageView) findViewById(AppResources.IdRes.issue_detail_photo_img);
        userNameText = (TextView) findViewById(AppResources.IdRes.issue_detail_user_name_text);
        subjectLayout = (LinearLayout) findViewById(AppResources.IdRes.issue_detail_subject_layout);
        subjectNameText = (TextView) findViewById(AppResources.IdRes.issue_detail_subject_name_text);
        stickText = (TextView) findViewById(AppResources.IdRes.issue_detail_stick_text);
        contentText = (TextView) findViewById(AppResources.IdRes.issue_detail_issue_content_text);
        questionImage = (XCRoundRectImageView) findViewById(AppResources.IdRes.issue_detail_question_image);
        questionImageList = (RecyclerView) findViewById(AppResources.IdRes.issue_detail_question_image_recycler_view);
        tagLayout = (LinearLayout) findViewById(AppResources.IdRes.issue_detail_tag_layout);
        tagImage = (ImageView) findViewById(AppResources.IdRes.issue_detail_tag_img);
        tagText = (TextView) findViewById(AppResources.IdRes.issue_detail_tag_text);

        detailTimeText = (TextView) findViewById(AppResources.IdRes.issue_detail_detail_time_text);


        //老师回答
        teacherAnswerLayout = (LinearLayout) findViewById(AppResources.IdRes.issue_detail_teacher_answer_layout);
        answerTimeText = (TextView) findViewById(AppResources.IdRes.issue_detail_answer_time);
        teacherAnswerText = (TextView) findViewById(AppResources.IdRes.issue_detail_teacher_answer_text);
        answerImage = (XCRoundRectImageView) findViewById(AppResources.IdRes.issue_detail_answer_image);
        answerImageList = (RecyclerView) findViewById(AppResources.IdRes.issue_detail_answer_image_recycler_view);

        //帮助
        helpParentLayout = (LinearLayout) findViewById(AppResources.IdRes.issue_detail_help_parent_layout);
        yesHelpLayout = (RelativeLayout) findViewById(AppResources.IdRes.issue_detail_yes_help_layout);
        yesHelpLayout.setOnClickListener(this);
        yesHelpText = (TextView) findViewById(AppResources.IdRes.issue_detail_yes_help_text);
        yesHelpImage = (ImageView) findViewById(AppResources.IdRes.issue_detail_yes_help_img);
        noHelpLayout = (RelativeLayout) findViewById(AppResources.IdRes.issue_detail_no_help_layout);
        noHelpLayout.setOnClickListener(this);
        noHelpText = (TextView) findViewById(AppResources.IdRes.issue_detail_no_help_text);
        noHelpImage = (ImageView) findViewById(AppResources.IdRes.issue_detail_no_help_img);

        //评论
        commentTitleText = (TextView) findViewById(AppResources.IdRes.issue_detail_comment_title);
        commentRecyclerView = (RecyclerView) findViewById(AppResources.IdRes.issue_detail_comment_recycler_view);
        noCommentLayout = (LinearLayout) findViewById(AppResources.IdRes.issue_detail_no_comment_data_layout);
        addCommentText = (TextView) findViewById(AppResources.IdRes.issue_detail_add_comment_text);
        addCommentText.setOnClickListener(this);
        // Math.random() * 10 truncates to 0 through 9, so even values (0, 2, 4, 6, 8) pick the
        // first hint and odd values pick the second, about half each.
        int rdIndexBottom = (int) (Math.random() * 10);
        if ((rdIndexBottom & 1) == 0) {
            addCommentText.setHint("老师也能看见你发布的评论哦~");
        } else {
            addCommentText.setHint("喜欢评论的人，get知识一定更牢固~");
        }

        //底部
        giveLikeLayout = (LinearLayout) findViewById(AppResources.IdRes.issue_detail_give_like_layout);
        giveLikeLayout.setOnClickListener(this);
        giveLikeImage = (ImageView) findViewById(AppResources.IdRes.issue_detail_give_like_img);
        giveLikeText = (TextView) findViewById(AppResources.IdRes.issue_detail_give_like_text);
        myQuestionLayout = (RelativeLayout) findViewById(AppResources.IdRes.issue_detail_my_question_layout);
        myQuestionLayout.setOnClickListener(this);
        plusTagLayout = (LinearLayout) findViewById(AppResources.IdRes.issue_detail_plus_tag_layout);
        btnTagText = (TextView) findViewById(AppResources.IdRes.issue_detail_btn_tag_text);


        //头像的点击事件
        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The avatar can be tapped before showIssue has delivered data, so a missing bean
                // ignores the tap.
                if (issueBean == null) {
                    return;
                }
                PersonalPageLauncher.openPersonalPage(AppUtils.getContext(), issueBean.getUserName(), true);
            }
        });

        // Order matters: the refresh listener and the adapter are set up before the dialog, and
        // hideOptionalViews runs last so every optional section starts hidden until renderIssue
        // shows the parts the data fills.
        initRefreshAndComments();//---------刷新和评论

        initCommentDialog();//---------初始化评论弹出框

        hideOptionalViews();

    }

    /**
     * 下拉刷新和评论列表
     */
    private void initRefreshAndComments() {
        //smartRefreshLayout
        refreshLayout.setEnableAutoLoadMore(false);
        // Pull-to-refresh reloads the post and comment page 1; pull-up requests the next comment
        // page. Auto load-more is off, so the next page loads only on an explicit pull.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {//刷新和加载监听
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {//第一页数据
                loadFirstPage();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {//下一页数据
                loadNextPage();
            }
        });
        // Allows pull-up even when one short page does not fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);

        commentAdapter = new CommentAdapter2(this);
        commentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter shares commentList by reference, so showComments only needs
        // notifyDataSetChanged after changing the list.
        commentAdapter.setDataList(commentList);
        commentRecyclerView.setAdapter(commentAdapter);
        //配置RecyclerView
        FindModuleUtils.configureRecyclerView(commentRecyclerView);
        //评论点击
        commentAdapter.setOnCommentActionListener(new CommentAdapter2.OnCommentActionListener() {
            @Override
            public void onCommentReply(int pos, String commentId, String userName, String nickName, int officialType) {
                // Visitors are stopped before the dialog opens, so no reply target is saved for
                // them.
                if (FindModuleUtils.checkVisitor(FindModuleIssueDetailActivity.this)) {
                    return;
                }
                // The dialog opens before the target is saved, but both happen in the same click,
                // so the fields are set before the user can press send.
                commentDialog.showDialog(replyType, "回复:" + nickName);
                // Passes null as the nested reply id with the comment id after it. Inside
                // saveReplyTarget this yields replyTargetId = commentId and replyId = null.
                saveReplyTarget(pos, null, commentId, userName, nickName, officialType);//保存回复的目标
            }

            @Override
            public void onReplyToReply(int pos, String replyId, String commentId, String userName, String nickName, int officialType) {
                if (FindModuleUtils.checkVisitor(FindModuleIssueDetailActivity.this)) {
                    return;
                }
                commentDialog.showDialog(replyType, "回复:" + nickName);
                // Passes the nested reply id first and the comment id second. Inside
                // saveReplyTarget this yields replyTargetId = commentId and replyId = the nested
                // reply id, matching the order submitComment expects.
                saveReplyTarget(pos, replyId, commentId, userName, nickName, officialType);//保存回复的目标
            }
        });

        //所有图片
        questionImageList.addItemDecoration(new SpacingItemDecoration(AppUtils.dip2px(8), AppUtils.dip2px(8)));
        FindModuleUtils.configureRecyclerView(questionImageList);
        answerImageList.addItemDecoration(new SpacingItemDecoration(AppUtils.dip2px(8), AppUtils.dip2px(8)));
        FindModuleUtils.configureRecyclerView(answerImageList);
    }

    /**
     * 初始化评论弹出窗
     */
    private void initCommentDialog() {
        // The second argument is the default hint and 100 is passed as a numeric limit to the
        // dialog. Submissions come back through onCommentSubmit with the type that showDialog was
        // opened with.
        commentDialog = new CommentDialogFragment(this, "老师也能看见你发布的评论哦~", 100, getSupportFragmentManager(), "FindModuleIssueDetailActivity", "发送", new CommentDialogFragment.CommentSubmitListener() {
            @Override
            public void onCommentSubmit(int type, String contentData) {
                if (type == commentType) {//评论
                    // The new comment is built locally from the current user's profile and shown
                    // at once, before the server confirms it, so the list updates without waiting
                    // for a reload.
                    FindModuleIssueCommentDetailBean newComment = new FindModuleIssueCommentDetailBean();
                    newComment.setNickname(FindModuleUtils.getNickName());
                    newComment.setUserName(FindModuleUtils.getUserName());
                    newComment.setIsOfficial(0);
                    newComment.setHeadIcoUrl(AppUtils.getHeadPic());
                    newComment.setCommentContent(contentData);
                    newComment.setTime(System.currentTimeMillis());

                    if (commentAdapter != null) {
                        commentAdapter.addComment(newComment);
                        // The first comment on an empty post must flip the empty-state layout back
                        // to the list, otherwise the added row would stay hidden.
                        commentRecyclerView.setVisibility(View.VISIBLE);
                        noCommentLayout.setVisibility(View.GONE);
                    }

                    // A top-level comment has no parent ids, so both id arguments are null.
                    issueModel.submitComment(1, contentData, null, null, 2, issueId);
                } else if (type == replyType) {
                    replyContent = contentData;

                    // The reply shows the current user as author and the saved target as
                    // addressee; toOfficialType is carried over so the addressee keeps the same
                    // official flag the tapped row had.
                    FindModuleIssueCommentDetailBean.ReplyListBean newReply = new FindModuleIssueCommentDetailBean.ReplyListBean();

                    FindModuleIssueCommentDetailBean.ReplyListBean.ReplyUserBean replyUser = new FindModuleIssueCommentDetailBean.ReplyListBean.ReplyUserBean();
                    replyUser.setNickname(FindModuleUtils.getNickName());
                    replyUser.setUserName(FindModuleUtils.getUserName());
                    replyUser.setIsOfficial(0);

                    FindModuleIssueCommentDetailBean.ReplyListBean.ReplyUserBean toUser = new FindModuleIssueCommentDetailBean.ReplyListBean.ReplyUserBean();
                    toUser.setNickname(toNickname);
                    toUser.setUserName(toUserName);
                    toUser.setIsOfficial(toOfficialType);

                    newReply.setReplyContent(replyContent);
                    newReply.setReplyUser(replyUser);
                    newReply.setToUser(toUser);
                    newReply.setReplyId(replyId);

                    // Inserted into the adapter row saved as replyPosition; if the list has been
                    // refreshed since the tap, that index refers to the new contents.
                    commentAdapter.addReply(replyPosition, newReply);

                    // Sends the comment id and the nested reply id (null for a direct reply to a
                    // comment) saved by saveReplyTarget.
                    issueModel.submitComment(2, contentData, replyTargetId, replyId, 2, issueId);
                }
            }
        });
    }

    @Override
    protected void initNetData() {
        // The first load goes through the same path as pull-to-refresh.
        loadFirstPage();//分页加载
    }

    /**
     * 加载第一页数据
     */
    private void loadFirstPage() {
        // Resetting to page 1 and setting isRefreshing makes showComments replace commentList
        // instead of appending to it.
        pageIndex = 1;

        isRefreshing = true;
        // The post and its comments are requested separately, so showIssue and showComments can
        // arrive in either order.
        issueModel.loadIssue(issueId);
        issueModel.loadComments(issueId, pageIndex, pageSize);
        // Re-enables pull-up, which showComments turns off when page 1 has no comments.
        refreshLayout.setEnableLoadMore(true);
    }

    /**
     * 加载下一页数据
     */
    private void loadNextPage() {
        isRefreshing = false;
        // Optimistic increment: for example, going from page 2 to 3 requests page 3, and if it
        // comes back empty showComments steps back to 2 so the next pull asks for page 3 again.
        pageIndex++;
        issueModel.loadComments(issueId, pageIndex, pageSize);
    }

    /**
     * 隐藏可选的控件
     */
    private void hideOptionalViews() {
        // renderIssue only switches these to VISIBLE when data needs them, so all of them must
        // start hidden here.
        subjectLayout.setVisibility(View.GONE);
        stickText.setVisibility(View.GONE);
        questionImageList.setVisibility(View.GONE);
        questionImage.setVisibility(View.GONE);

        tagLayout.setVisibility(View.GONE);
        detailTimeText.setVisibility(View.GONE);

        teacherAnswerLayout.setVisibility(View.GONE);
        answerImageList.setVisibility(View.GONE);
        answerImage.setVisibility(View.GONE);

        yesHelpLayout.setVisibility(View.GONE);
        noHelpLayout.setVisibility(View.GONE);
    }

    /**
     * 保存回复的用户
     */
    private void saveReplyTarget(int pos, String commentId, String replyId, String userName, String nickname, int isOfficial) {
        // Stored under crossed names: the replyId parameter, which both callers fill with the
        // comment id, goes to replyTargetId, and the commentId parameter, which holds the nested
        // reply id or null, goes to replyId.
        replyPosition = pos;
        replyTargetId = replyId;
        this.replyId = commentId;
        toUserName = userName;
        toNickname = nickname;
        toOfficialType = isOfficial;
    }

    /**
     * 显示问答
     */
    public void renderIssue() {
        // Runs only once showIssue has supplied a bean.
        if (issueBean == null) {
            return;
        }
        issueId = issueBean.getWendaId();

        // Both conditions must hold: the server flag isMine equal to "1" and the screen opened
        // through startWithOwner with true.
        rightButton.setVisibility("1".equals(issueBean.getIsMine()) && isMyIssue ? View.VISIBLE : View.GONE);//只有是自己的提问的时候才显示删除按钮
        renderCreateButton();

        //头像
        ImageLoader.loadImageWithRoundedCorners(headImage, issueBean.getHeadPic(), AppResources.DrawableRes.find_icon_default_head, AppUtils.dip2px(35), AppUtils.dip2px(35));
        //用户昵称
        if (!TextUtils.isEmpty(issueBean.getNickName())) {
            userNameText.setText(issueBean.getNickName());
        } else {
            userNameText.setText(issueBean.getUserName());
        }
        //问答类型
        if (!(TextUtils.isEmpty(issueBean.getSubjectName())) || ("1".equals(issueBean.getIsTop()))) {//有学科或者有置顶，才显示学科、
            subjectLayout.setVisibility(View.VISIBLE);
            subjectNameText.setVisibility(TextUtils.isEmpty(issueBean.getSubjectName()) ? View.GONE : View.VISIBLE);
            subjectNameText.setText(issueBean.getSubjectName());
            stickText.setVisibility("1".equals(issueBean.getIsTop()) ? View.VISIBLE : View.GONE);
        }

        if (!TextUtils.isEmpty(issueBean.getWendaContent())) {//问答内容
            // A leading space is added so the essence icon span can cover character 0 without
            // hiding any of the real text; without the flag the space simply shows as a space.
            SpannableString customText = new SpannableString(" " + issueBean.getWendaContent());
            if ("1".equals(issueBean.getIsEssence())) {
                CenteredImageSpan centeredImageSpan = new CenteredImageSpan(mContext, AppResources.DrawableResAlt.essence_icon);
                customText.setSpan(centeredImageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE); // 精华图标占用开头的空格
            }
            contentText.setText(customText);
        }
        //提问图片
        if ((issueBean.getQuestionImgList() != null) && (issueBean.getQuestionImgList().size() > 0)) {
            renderImages(questionImage, questionImageList, issueBean.getQuestionImgList());
        }

        //来源标签
        if (("3".equals(issueBean.getSource()) || ("4".equals(issueBean.getSource())))) {
            tagLayout.setVisibility(View.VISIBLE);

            if ("3".equals(issueBean.getSource())) {
                tagImage.setImageDrawable(ContextCompat.getDrawable(mContext, AppResources.DrawableResAlt.module_find_issue_item_class_icon));
            } else if ("4".equals(issueBean.getSource())) {
                tagImage.setImageDrawable(ContextCompat.getDrawable(mContext, AppResources.DrawableResAlt.module_find_issue_item_test_icon));
            }
            tagText.setText(issueBean.getSourceTag());
            // The listener reads issueBean when tapped, not when set, so it uses whatever bean the
            // latest showIssue stored.
            tagLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("3".equals(issueBean.getSource())) {
                        courseJumper.setCourse(issueBean.getCourseId(), issueBean.getRelationId(), issueBean.getClassHoursId());
                    } else if ("4".equals(issueBean.getSource())) {
                        courseJumper.openAnalysis(issueBean.getRelationId());
                    }
                }
            });
        }

        //创建时间
        if (!TextUtils.isEmpty(issueBean.getCreateTime())) {
            // The row is made visible before parsing; if the value is not a valid long, the
            // exception is only logged and the text is left unchanged.
            detailTimeText.setVisibility(View.VISIBLE);
            try {
                detailTimeText.setText(AppUtils.getDistanceLocalTime(Long.parseLong(issueBean.getCreateTime()), "/", ":"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //老师回答
        if (!(TextUtils.isEmpty(issueBean.getReportContent()))
                || ((issueBean.getReportImgList() != null) && (issueBean.getReportImgList().size() > 0))
        ) {
            teacherAnswerLayout.setVisibility(View.VISIBLE);
            //答题时间
            try {
                // A missing or non-numeric answer time is caught and logged, leaving the time text
                // as it was.
                answerTimeText.setText(AppUtils.getDistanceLocalTime(Long.parseLong(issueBean.getReportTime()), "/", ":"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(issueBean.getReportContent())) {
                String answerContent = "" + issueBean.getReportContent();
                teacherAnswerText.setText(AppUtils.changeColorText(answerContent, "", ContextCompat.getColor(mContext, AppResources.ColorRes.color_344049)));
            }

            //老师回答图片列表
            if ((issueBean.getReportImgList() != null) && (issueBean.getReportImgList().size() > 0)) {
                renderImages(answerImage, answerImageList, issueBean.getReportImgList());
            }
        }

        //帮助   是我的提问就不显示帮助
        if ("1".equals(issueBean.getIsMine()) && isMyIssue) {//是自己的提问 并且是从我的提问入口点进来的
            helpParentLayout.setVisibility(View.GONE);

        } else {
            helpParentLayout.setVisibility(View.VISIBLE);
            renderHelpful(true);
        }

        //赞
        renderPraise();

    }

    /**
     * 渲染我要提问按钮
     */
    private void renderCreateButton() {
        if (issueBean == null) {
            return;
        }
        // The ask-question button is shown only when AppUtils.isSendWenDa() allows asking; its
        // label is set to a fixed text here.
        if (AppUtils.isSendWenDa()) {
            myQuestionLayout.setVisibility(View.VISIBLE);
            btnTagText.setText("购买班课专属");

        } else {
            myQuestionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * @param animation true时隐藏未选中的按钮
     */
    private void renderHelpful(boolean animation) {
        // Both buttons are made visible first, and the animation flag below may hide one again.
        // Reads issueBean without a null check, so callers must have loaded it.
        yesHelpLayout.setVisibility(View.VISIBLE);
        noHelpLayout.setVisibility(View.VISIBLE);

        // An empty value means no vote yet, so both buttons get the neutral style. "0" restyles
        // only the not-helpful button and "1" only the helpful one; the other button keeps its
        // earlier look.
        if (TextUtils.isEmpty(issueBean.getIsHelpful())) {//没有评论过
            //没帮助的
            noHelpText.setBackground(ContextCompat.getDrawable(this, AppResources.DrawableRes.module_find_issue_detail_text_back_shape));
            noHelpImage.setImageDrawable(ContextCompat.getDrawable(this, AppResources.DrawableResAlt.module_find_issue_detail_normal_no));
            noHelpText.setTextColor(ContextCompat.getColor(this, AppResources.ColorRes.textColor8));
            //有帮助
            yesHelpText.setBackground(ContextCompat.getDrawable(this, AppResources.DrawableRes.module_find_issue_detail_text_back_shape));
            yesHelpImage.setImageDrawable(ContextCompat.getDrawable(this, AppResources.DrawableResAlt.module_find_issue_detail_normal_yes));
            yesHelpText.setTextColor(ContextCompat.getColor(this, AppResources.ColorRes.textColor8));

        } else if ("0".equals(issueBean.getIsHelpful())) { //评论了没帮助
            //没帮助的
            noHelpText.setBackground(ContextCompat.getDrawable(this, AppResources.DrawableRes.module_find_issue_detail_text_back_no_help_selected_shape));
            noHelpImage.setImageDrawable(ContextCompat.getDrawable(this, AppResources.DrawableResAlt.module_find_issue_detail_selected_no));
            noHelpText.setTextColor(Color.parseColor("#999DB6"));

        } else if ("1".equals(issueBean.getIsHelpful())) {//评论了有帮助
            //有帮助的
            yesHelpText.setBackground(ContextCompat.getDrawable(this, AppResources.DrawableRes.module_find_issue_detail_text_back_help_selected_shape));
            yesHelpImage.setImageDrawable(ContextCompat.getDrawable(this, AppResources.DrawableResAlt.module_find_issue_detail_selected_yes));
            yesHelpText.setTextColor(Color.parseColor("#FC8C1E"));
        }

        // Only the helpful button shows a count, and the server string is inserted as is, for
        // example "有帮助（12）".
        yesHelpText.setText("有帮助（" + issueBean.getHelpfulNumber() + "）");

        // With true (on render) the unchosen button is removed with GONE. markHelpful passes false
        // so both stay in place for the slide animation.
        if (animation) {//隐藏无用的按钮
            if ("0".equals(issueBean.getIsHelpful())) {
                yesHelpLayout.setVisibility(View.GONE);
            } else if ("1".equals(issueBean.getIsHelpful())) {
                noHelpLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 渲染点赞
     */
    private void renderPraise() {
        // Any value other than "1", including null, counts as not liked.
        isPraised = "1".equals(issueBean.getIsPraise());//是否点赞了
        //图标
        giveLikeImage.setImageDrawable(ContextCompat.getDrawable(this, isPraised ? AppResources.DrawableResAlt.find_icon_zan_yes_small : AppResources.DrawableResAlt.find_icon_zan_none_small));
        //文字颜色
        giveLikeText.setTextColor(ContextCompat.getColor(mContext, isPraised ? AppResources.ColorRes.colorAccount : AppResources.ColorRes.textColorB5));
        //赞的数量
        int praisedNum = 0;
        // A count that is missing or not numeric is logged and treated as 0. For example, "abc"
        // becomes 0 and shows the 点赞 label.
        try {
            praisedNum = Integer.parseInt(issueBean.getPraiseNumber());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Counts above 99 are capped for display: 150 shows "99+", 7 shows "7", and 0 or a
        // negative value shows the 点赞 label.
        if (praisedNum > 99) {
            giveLikeText.setText("99+");
        } else if (praisedNum > 0) {
            giveLikeText.setText(praisedNum + "");
        } else {
            giveLikeText.setText("点赞");
        }

    }


    /**
     * 渲染所有图片
     */
    private void renderImages(final XCRoundRectImageView imgView, RecyclerView recyclerView, final List<ModuleImgBean> imgList) {
        // The list is treated as having images only if the first entry has a thumbnail; otherwise
        // both views are hidden even when later entries have one.
        int imgCount = imgList.size();
        if ((imgCount > 0) && !(TextUtils.isEmpty(imgList.get(0).getThumbnail()))) {

            // A single image gets one large rounded view sized to its own aspect ratio, and two or
            // more images go into a grid.
            if (imgCount == 1) {
                imgView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                final String imgUrl = imgList.get(0).getThumbnail();

                // A grey placeholder is shown until Glide delivers the bitmap.
                imgView.setImageResource(AppResources.ColorRes.grayLine);
                imgView.setRoundPx(10);
                //测量宽高，规定最大宽高，设置自身宽高
                Glide.with(BaseApplication.getContext()).asBitmap().load(imgUrl).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {//显示图片
                        int imgWidth = resource.getWidth();
                        int imgHeight = resource.getHeight();
                        // The cast assumes the image view sits directly inside a LinearLayout.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imgView.getLayoutParams();
                        // Landscape or square images are capped at 250 dp wide, portrait ones at
                        // 188 dp tall, and the other side is scaled to keep the ratio. With 3x
                        // density, a 1000x500 image becomes 750 px wide and 750/1000*500 = 375 px
                        // tall; a 600x1200 image becomes 564 px tall and 564/1200*600 = 282 px
                        // wide.
                        if (imgWidth >= imgHeight) {//限制宽度
                            layoutParams.width = AppUtils.dip2px(250);
                            layoutParams.height = (int) (((float) layoutParams.width / imgWidth) * imgHeight);
                        } else {//限制高度
                            layoutParams.height = AppUtils.dip2px(188);
                            layoutParams.width = (int) (((float) layoutParams.height / imgHeight) * imgWidth);
                        }
                        imgView.setLayoutParams(layoutParams);

                        imgView.setImageBitmap(resource);
                    }
                });

                imgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the full list starting at index 0, which for this branch is the
                        // only image.
                        ImageBrowsePopup imgPopup = new ImageBrowsePopup(null);
                        imgPopup.setImages(imgList);
                        imgPopup.show(imgView, 0);
                    }
                });

            } else {
                imgView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
                // Four images use a 2-column grid with a 100 dp right margin, giving a 2x2 block.
                // Any other count of 2 or more uses 3 columns with no margin, so 5 images fill one
                // full row and two cells of the next.
                if (imgCount == 4) {
                    recyclerView.setLayoutManager(new GridLayoutManager(BaseApplication.getContext(), 2));
                    layoutParams.setMargins(0, 0, AppUtils.dip2px(100), 0);

                } else {
                    recyclerView.setLayoutManager(new GridLayoutManager(BaseApplication.getContext(), 3));
                    layoutParams.setMargins(0, 0, 0, 0);
                }
                recyclerView.setLayoutParams(layoutParams);
                // A new adapter is created on each render, which replaces any grid from a previous
                // load.
                ModuleImageAdapter imageAdapter = new ModuleImageAdapter();
                recyclerView.setAdapter(imageAdapter);
                imageAdapter.setImages(imgList);
            }
        } else {
            imgView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Commenting and asking are blocked for visitors. Like and both vote buttons go ahead only
        // when AppUtils.isFastClick() returns true, which limits rapid repeat taps.
        if (v.getId() == AppResources.IdRes.issue_detail_add_comment_text) {//发表评论
            if (FindModuleUtils.checkVisitor(this)) {
                return;
            }
            commentDialog.showDialog(commentType, "老师也能看见你发布的评论哦~");

        } else if (v.getId() == AppResources.IdRes.issue_detail_give_like_layout) {//点赞
            if (!AppUtils.isFastClick()) {
                return;
            }
            togglePraise();
        } else if (v.getId() == AppResources.IdRes.issue_detail_yes_help_layout) {//有帮助
            if (!AppUtils.isFastClick()) {
                return;
            }
            markHelpful(true);
        } else if (v.getId() == AppResources.IdRes.issue_detail_no_help_layout) {//没帮助
            if (!AppUtils.isFastClick()) {
                return;
            }
            markHelpful(false);
        } else if (v.getId() == AppResources.IdRes.issue_detail_my_question_layout) {//我要提问
            if (FindModuleUtils.checkVisitor(this)) {
                return;
            }
            // A user allowed to ask opens the compose screen for a result. Otherwise a dialog
            // offers to contact a teacher, and its right button dismisses the dialog and opens the
            // contact service.
            if (AppUtils.isSendWenDa()) {
                FindModulePutIssueActivity.startForResult(this, ISSUE_CHANNEL.ISSUE_FIND, "", "", "", "", 1);
            } else {
                new CommonDialog(FindModuleIssueDetailActivity.this)
                        .setShowTitle(false)
                        .setContentSize(15)
                        .setContent("您没有提问权限，联系老师购买相关课程可享受在线答疑服务")
                        .setLeftButtonText("取消")
                        .setRightButtonText("联系老师")
                        .setLeftButtonColor(AppResources.ColorRes.textColorB5)
                        .setButtonSize(15)
                        .setRightButtonColor(AppResources.ColorRes.colorAccount)
                        .setLeftClickListener(new CommonDialog.LeftClickListener() {
                            @Override
                            public void onLeftClick(Dialog dlg) {
                                dlg.dismiss();
                            }
                        })
                        .setRightClickListener(new CommonDialog.RightClickListener() {
                            @Override
                            public void onRightClick(Dialog dlg) {
                                dlg.dismiss();
                                FindModuleUtils.openContactService(FindModuleIssueDetailActivity.this);

                            }
                        })
                        .show().show();
            }

        } else if (v.getId() == AppResources.IdRes.textview_title_right) {//删除

            // Deletion happens only after confirmation. The presenter reports success through
            // onCommentDeleted, which sets issueDeleted and closes the screen.
            new CommonDialog(FindModuleIssueDetailActivity.this)
                    .setLeftButtonText("取消")
                    .setRightButtonText("删除")
                    .setShowCloseButton(false)
                    .setShowTitle(true)
                    .setTitle("提示")
                    .setContent("确定要删除此条问答吗？")
                    .setRightButtonColor(AppResources.ColorRes.colorAccount)
                    .setTitleSize(16)
                    .setButtonSize(15)
                    .setLeftClickListener(new CommonDialog.LeftClickListener() {
                        @Override
                        public void onLeftClick(Dialog dlg) {
                            dlg.dismiss();
                        }
                    })
                    .setRightClickListener(new CommonDialog.RightClickListener() {
                        @Override
                        public void onRightClick(Dialog dlg) {
                            // An empty id sends no request, but the dialog still closes.
                            if (!TextUtils.isEmpty(issueId)) {
                                issueModel.deleteIssue(issueId);
                            }
                            dlg.dismiss();
                        }
                    })
                    .show().show();
        }
    }

    /**
     * 点赞
     */
    private void togglePraise() {
        if (FindModuleUtils.checkVisitor(this)) {
            return;
        }
        if (issueBean == null) {
            return;
        }
        // The count is adjusted locally before the request. For example, "5" becomes 6 when liking
        // and 4 when unliking, and an unparsable value starts from 0, so unliking it gives -1,
        // which renderPraise shows as the 点赞 label.
        int praiseNum = 0;
        try {
            praiseNum = Integer.parseInt(issueBean.getPraiseNumber());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isPraised) {
            praiseNum--;
        } else {
            praiseNum++;
        }

        // Flips the stored flag using the old isPraised; the renderPraise call below then updates
        // isPraised to the new state.
        issueBean.setIsPraise(isPraised ? "0" : "1");
        issueBean.setPraiseNumber(praiseNum + "");

        renderPraise();

        //---赞
        issueModel.praiseComment(issueId, 1, 1, isPraised ? 1 : 0);
        if ("1".equals(issueBean.getIsPraise())) {
            // The thanks toast names the author, or shows 老师 when sponsorType is "1", and appears
            // only on liking, not on unliking.
            String praiseText = "1".equals(issueBean.getSponsorType()) ? "老师" : (TextUtils.isEmpty(issueBean.getNickName()) ? issueBean.getUserName() : issueBean.getNickName());
            showToast(praiseText + " 已收到您的喜欢，谢谢~");//已点赞
        }


    }

    /**
     * 标记有用和没用
     *
     * @param isHelpful true有帮助，false没帮助
     */
    private void markHelpful(boolean isHelpful) {
        if (FindModuleUtils.checkVisitor(this)) {
            return;
        }
        if (issueBean == null) {
            return;
        }

        //没有评论过
        if (TextUtils.isEmpty(issueBean.getIsHelpful())) {
            issueBean.setIsHelpful(isHelpful ? "1" : "0");
            // Only a helpful vote raises the count, for example "3" becomes "4"; a not-helpful
            // vote leaves the count unchanged because the count is shown only on the helpful
            // button.
            if (isHelpful) {
                int helpNum = 0;
                try {
                    helpNum = Integer.parseInt(issueBean.getHelpfulNumber());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                helpNum++;
                issueBean.setHelpfulNumber(helpNum + "");
            }

            // false keeps both buttons visible so the animation can start from the current layout;
            // the animation then hides the other button itself.
            renderHelpful(false);
            //动画
            animateHelpfulButton(isHelpful);

            //接口
            issueModel.praiseComment(issueId, 1, isHelpful ? 4 : 5, 1);

        }
    }

    /**
     * 动画
     */
    private void animateHelpfulButton(boolean fromLeft) {
        // Each offset is the distance that puts that button's centre at the parent's centre. With
        // a 400 px parent, the helpful button 120 px wide at left 40 moves 200 - 60 - 40 = 100 px
        // right, and the other button at left 240 moves 200 - 60 - 240 = -100 px, that is, to the
        // left. Widths are read now, so the views must already be laid out.
        int parentViewWidth = helpParentLayout.getWidth();//父布局宽度
        int startMarginLeft = yesHelpLayout.getWidth();//起始位置布局的宽度
        int index = parentViewWidth / 2 - (startMarginLeft / 2) - yesHelpLayout.getLeft();//平移的距离
        int index2 = parentViewWidth / 2 - (noHelpLayout.getWidth() / 2) - noHelpLayout.getLeft();//平移的距离

        if (fromLeft) {//从左向右移
            TranslateAnimation anim = new TranslateAnimation(0, index, 0, 0);
            anim.setDuration(500);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The other button becomes INVISIBLE rather than GONE, so it keeps its space
                    // and the moving button's computed offset stays correct.
                    noHelpLayout.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // setFillAfter keeps the button drawn at its end position; the view's real layout
            // position does not change.
            anim.setFillAfter(true);
            yesHelpLayout.startAnimation(anim);

        } else {//从右向左移
            TranslateAnimation anim = new TranslateAnimation(0, index2, 0, 0);
            anim.setDuration(500);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    yesHelpLayout.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            anim.setFillAfter(true);
            noHelpLayout.startAnimation(anim);
        }
    }

    @Override
    public void showIssue(FindModuleIssueBean bean) {
        // Every post load, including reloads after a like, goes through here and re-renders the
        // whole header.
        issueBean = bean;
        renderIssue();
    }

    @Override
    public void showErrorCode(int code) {
        // Only error code 2 closes the screen, after a 500 ms delay; other codes are ignored here.
        if (code == 2) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    FindModuleIssueDetailActivity.this.finish();
                }
            }, 500);
        }
    }

    @Override
    public void showComments(FindModuleIssueCommentListBean result) {
        // The title uses the server's total, not the number of rows loaded, for example "评论（23）"
        // after only 10 rows.
        int total = result.getTotal();
        if (total <= 0) {
            commentTitleText.setText("评论");
        } else {
            commentTitleText.setText("评论（" + total + "）");
        }

        if ((result.getList() != null) && (result.getList().size() > 0)) {
            // On page 1 the old rows are cleared just before the new page is appended below, and
            // pull-up is re-enabled with the no-more-data state reset.
            if (isRefreshing) {
                commentList.clear();
                refreshLayout.finishRefresh();
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.setNoMoreData(false);
            } else {
                // A page shorter than pageSize ends paging: with pageSize 10, a page of 4 rows
                // marks no more data, while a full page of 10 leaves pull-up open.
                if (result.getList().size() < pageSize) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }

            commentRecyclerView.setVisibility(View.VISIBLE);
            noCommentLayout.setVisibility(View.GONE);
            commentList.addAll(result.getList());
            if (commentAdapter != null) {
                commentAdapter.notifyDataSetChanged();
            }
        } else {
            // An empty page 1 shows the empty state and turns pull-up off. An empty later page
            // ends paging and undoes loadNextPage's increment.
            if (isRefreshing) {
                commentTitleText.setText("评论");
                commentRecyclerView.setVisibility(View.GONE);
                noCommentLayout.setVisibility(View.VISIBLE);
                refreshLayout.finishRefresh();
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
                pageIndex--;
            }
        }


    }

    @Override
    public void onReplyPosted(String replyId) {

    }

    @Override
    public void onCommentDeleted() {
        // Must be set before finish so the overridden finish returns the deleted result code.
        issueDeleted = true;
        showToast("删除成功");
        finish();//-----------删除成功退出此界面
    }

    @Override
    public void onPraised() {
        //重新加载问答和评论的列表数据
        loadFirstPage();
    }

    @Override
    public void onLikeChanged(int type) {

    }

    @Override
    public void finish() {
        //把问答的变化返回给上一个界面
        Intent i = new Intent();
        // Every result carries the post id and list position. The code is 666 when deleted, 888
        // when updated, and otherwise 777 with the like flag and the like and comment counts. If
        // the post never loaded, no result is set and the caller receives the default.
        i.putExtra("issueId", issueId);
        i.putExtra("listPosition", listPosition);
        if (issueDeleted) {//有删除操作
            setResult(666, i);
        } else if (issueUpdated) {//有编辑操作
            setResult(888, i);
        } else {//其他

            if (issueBean != null) {
                i.putExtra("praiseNum", issueBean.getPraiseNumber());
                i.putExtra("isPraise", issueBean.getIsPraise());
                i.putExtra("commentNum", issueBean.getCommentNumber());
                setResult(777, i);
            }
        }
        // Called after setResult so the result is attached before the activity closes.
        super.finish();

    }


}
