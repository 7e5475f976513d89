/*
 * Shows one post in detail: author, emoticon-formatted text, topic chips, images, praise state and
 * count, and a paged comment list with pull-to-refresh and pull-up load-more. Callers open it
 * through start or startFromActivity; initBundle reads the extras, initUiAndListener builds the
 * views, adapters, dialogs and presenter, and initNetData asks the presenter for comment page 1.
 * Post data arrives through the FindPostDetailView callback showPostDetail, which fills the header
 * once and then, on every call, the counts and the comment list. New comments, replies and praise
 * taps change the screen at once and are also sent to the presenter. On leaving, the activity
 * hands back a result: 777 with the praise state on back, or 666 with the list position after
 * deletion.
 */
package cn.miteren.app.find_activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BaseApplication;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.ModuleImgBean;
import app.miteren.cn.callback.ConfirmCancelListener;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.ImageLoader;
import app.miteren.cn.utils.PersonalPageLauncher;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.EmoticonParser;
import app.miteren.cn.view.CircleImageView;
import app.miteren.cn.view.XCRoundRectImageView;

import cn.miteren.app.R;
import cn.miteren.app.find_adapter.CommentAdapter;
import cn.miteren.app.find_adapter.FindPostAdapter;
import cn.miteren.app.find_adapter.ModuleImageAdapter;
import cn.miteren.app.find_adapter.ReplyListAdapter;
import cn.miteren.app.find_adapter.TopicAdapter2;
import cn.miteren.app.helper.FindHelper;
import cn.miteren.app.view.FindPostDetailView;
import cn.miteren.app.find_bean.FindModulePostDetailBean;
import cn.miteren.app.find_bean.FindModulePostInfoBean;
import cn.miteren.app.find_view.AskDialog;
import cn.miteren.app.find_view.CommentDialogFragment;
import cn.miteren.app.find_view.SpacingItemDecoration;
import cn.miteren.app.find_view.visite_photos.ImageBrowsePopup;
import cn.miteren.app.presenter.FindPostDetailPresenter;

import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 帖子详情页
 */
public class FindModuleFindDetailActivity extends BaseAbstractActivity implements View.OnClickListener, FindPostDetailView {

    TitleBar titleBar;
    private TextView tvTitle;

    private String postId;

    private FindPostDetailPresenter presenter;


    private XCRoundRectImageView ivOneImg;


    private LinearLayout linearNoData;

    private ImageView ivGuan;

    private CircleImageView ivHeadIcon;
    private TextView tvContent;
    private ImageView ivZanSmall;
    private ImageView ivZanBig;
    private TextView tvZanCount;
    private TextView tvTime;
    private TextView tvName;
    private TextView tvPingLunCount;
    private ImageView loading_no_data;

    /**
     * Renders the post text into tvContent with emoticons, in showPostDetail.
     */
    private EmoticonParser etContentFormat;
    /**
     * First post entry from the latest response, set by showPostDetail; the post praise toggle
     * reads and updates it in place so the shown count follows local taps.
     */
    private FindModulePostInfoBean postInfo;




    /**
     * Wrapping row of topic chips, laid out by a FlexboxLayoutManager in initView.
     */
    private RecyclerView recyclerViewHuaTi;


    private TopicAdapter2 topicAdapter2;

    /**
     * Header parts (topics, text, author, time, images) are filled only on the first response;
     * later refreshes and load-mores only update counts and comments.
     */
    private boolean isFirst = true;
    private CommentDialogFragment commentDialog;

    /**
     * Prompt built by FindHelper.createPromptDialog; taps that a visitor may not perform call its
     * onConfirm, with a toast used only when it is null.
     */
    private ConfirmCancelListener callback;


    /**
     * @param isNeedShowDialog 跳转进来后是否显示评论弹窗
     */
    public static void start(Context context, Fragment fragment, String postId, int isNeedShowDialog, int deletePosition) {
        // Routes the result to the fragment with request code 11; the isFromMyPostActivity extra
        // is never set here, so initBundle reads 0 and the delete button stays hidden.
        Intent intent = new Intent(context, FindModuleFindDetailActivity.class);
        intent.putExtra("FindPostInformationId", postId);
        intent.putExtra("isNeedShowDialog", isNeedShowDialog);
        intent.putExtra("deletePosition", deletePosition);
        if (fragment != null) {
            fragment.startActivityForResult(intent, 11);
        } else {
            // Without a fragment, no result comes back; NEW_TASK lets a context that is not an
            // Activity start this screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void startFromActivity(Activity activity, String postId, int isNeedShowDialog, int fromMyPostActivity, int deletePosition) {
        // Request code 10; passing fromMyPostActivity as 1 makes initCommentList show the delete
        // button.
        Intent intent = new Intent(activity, FindModuleFindDetailActivity.class);
        intent.putExtra("FindPostInformationId", postId);
        intent.putExtra("isNeedShowDialog", isNeedShowDialog);
        intent.putExtra("isFromMyPostActivity", fromMyPostActivity);
        intent.putExtra("deletePosition", deletePosition);
        activity.startActivityForResult(intent, 10);
    }

    @Override
    public BasePresenter getPresenter() {
        // Returns null until initView has created the presenter.
        return presenter;
    }

    @Override
    public int initContentView() {
        return R.layout.module_find_activity_find_detail;
    }

    @Override
    protected void initBundle() {
        // Missing int extras default to 0, so the comment dialog does not open automatically,
        // delete stays hidden and position 0 is echoed back.
        Intent intent = getIntent();
        postId = intent.getStringExtra("FindPostInformationId");
        needShowDialog = intent.getIntExtra("isNeedShowDialog", 0);
        isFromMyPostActivity = intent.getIntExtra("isFromMyPostActivity", 0);
        deletePosition = intent.getIntExtra("deletePosition", 0);
    }

    @Override
    public void initUiAndListener() {
        // Order matters: initView creates commentAdapter, commentDialog, praiseDialog and
        // presenter, which initCommentList and initListeners then use.
        initView();
        initCommentList();
        initListeners();
    }

    @Override
    protected void initNetData() {
        presenter.loadPostDetail(page, postId);
    }


    /**
     * Caller's list position for this post; sent back as deletePosition on deletion and as
     * clickPosition on back.
     */
    private int deletePosition = 0;

    private TextView tvDelete;


    /**
     * Message code for the delayed comment-dialog open, handled in dispatchMessage.
     */
    final int what_show_comment = 0;
    private DetailHandler mHandler = new DetailHandler(this);


    private int clickState = 0;//当前点赞状态,返回时回传给上一页

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.imageview_title_back) {
            backDeal();
        } else if (id == R.id.linearZanParent_findModuleDetailActivity) {
            if ((boolean) SpUtils.get(AppUtils.getContext(), "IsVisitor", false)) {
                if (callback != null) {
                    callback.onConfirm();
                } else {
                    AppUtils.showToast("登录后才可点赞");
                }
            } else {
                int state = postInfo.getPraiseState() == 0 ? 1 : 0;

                presenter.updatePostStatus(postId, 1, state);
                clickState = state;
                praiseUi();
            }
        } else if (id == R.id.ivZanBig_findModuleDetailActivity) {
            if ((boolean) SpUtils.get(AppUtils.getContext(), "IsVisitor", false)) {
                if (callback != null) {
                    callback.onConfirm();
                }else {
                    AppUtils.showToast("登录后才可点赞");
                }
            } else {
                int state = postInfo.getPraiseState() == 0 ? 1 : 0;

                presenter.updatePostStatus(postId, 1, state);
                clickState = state;
                praiseUi();
            }
        } else if (id == R.id.ivOneImg_findModuleDetailActivity) {
            // Opens the image browser at index 0; imagesList is set only when the post has images.
            if (imagesList != null && imagesList.size() > 0) {
                imagesAdapter.setImages(imagesList);
                imagesAdapter.show(ivOneImg, 0);
            }
        } else if (id == R.id.tvPingLun_findModuleDetailActivity) {
            if ((boolean) SpUtils.get(AppUtils.getContext(), "IsVisitor", false)) {
                if (callback != null) {
                    callback.onConfirm();
                } else {
                    AppUtils.showToast("登录后才可评论");
                }

            } else {
                // Flag 1 marks a new comment on the post when the dialog submits.
                commentDialog.showDialog(1, "下一个神评论就是你");
            }
        } else if (id == R.id.ivHeadIcon_findModuleDetailActivity) {
            //查看他人主页
            if (postInfo != null) {
                PersonalPageLauncher.openPersonalPage(AppUtils.getContext(), postInfo.getUserName(), true);
            }
        } else if (id == R.id.tvDelete_findModuleDetailActivity) {
            if ((boolean) SpUtils.get(AppUtils.getContext(), "IsVisitor", false)) {

                if (callback != null) {
                    callback.onConfirm();
                } else {
                    AppUtils.showToast("登录后才可删除");
                }

            } else {
                // Confirmation dialog set up in askDialogSetup.
                praiseDialog.show();
            }
        } else if (id == R.id.module_find_course_type) {
            // jumpType comes from showPostDetail: 0 does nothing, 1 opens a course detail page, 2
            // and 3 open the main screen on different pages.
            switch (jumpType) {
                case 0:
                    //什么都不做

                    break;

                case 1:
                    //跳到对应的课程详情页面
                    try {
                        // The target activity is loaded by class name; if that fails, the
                        // exception is caught and only printed.
                        Class<?> c = Class.forName("app.miteren.cn.activity.CourseNewDetailActivity");
                        Intent intent = new Intent(this, c);
                        // Query parameters are appended straight onto domainName; only the user
                        // name is URI-encoded.
                        String url = domainName + "ProductsId=" + productId +
                                "&ClassId=&PackageTypeId=&SubjectType=&username=" + Uri.encode(AppUtils.getUserName()) +
                                "&key=" + AppUtils.getLoginToken(AppUtils.getLoginToken()) +
                                "&SysClassId=" + AppUtils.getBaseCurrentZTKId();
                        intent.putExtra("courseUrl", url);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case 2:
                    //跳到主页
                    try {
                        Class<?> c = Class.forName("app.miteren.cn.page_module.MainActivity");
                        Intent intent = new Intent(this, c);
                        // Main screen on page 0, with ZJKScrollToTop set to 1.
                        intent.putExtra("page", 0);
                        intent.putExtra("ZJKScrollToTop", 1);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    break;
                case 3:
                    //跳到主页
                    try {
                        Class<?> c = Class.forName("app.miteren.cn.page_module.MainActivity");
                        Intent intent = new Intent(this, c);
                        // Main screen on page 2, without the scroll flag.
                        intent.putExtra("page", 2);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (commentAdapter != null) {
            // Detaches the comment action listener from the adapter when the screen is destroyed.
            commentAdapter.setListener(null);
        }

        if (mHandler != null) {
            // Drops a pending delayed dialog message so it does not fire after the screen is gone.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    private void initView() {
        titleBar = new TitleBar(this);
        titleBar.bindBackFinish(this);
        titleBar.setTitle("帖子详情");


        etContentFormat = new EmoticonParser();
        tvTitle = (TextView) findViewById(R.id.textview_title_bar);
        ivHeadIcon = (CircleImageView) findViewById(R.id.ivHeadIcon_findModuleDetailActivity);
        tvContent = (TextView) findViewById(R.id.tvContent_findModuleDetailActivity);
        recyclerViewImage = (RecyclerView) findViewById(R.id.recyclerViewImage_findModuleDetailActivity);


        // 8dp spacing between image grid cells.
        recyclerViewImage.addItemDecoration(new SpacingItemDecoration(AppUtils.dip2px(8), AppUtils.dip2px(8)));

        recyclerViewPingLun = (RecyclerView) findViewById(R.id.recyclerViewPingLun_findModuleDetailActivity);
        ivZanSmall = (ImageView) findViewById(R.id.ivZanSmall_findModuleDetailActivity);
        ivZanBig = (ImageView) findViewById(R.id.ivZanBig_findModuleDetailActivity);
        tvZanCount = (TextView) findViewById(R.id.tvZanCount_findModuleDetailActivity);


        ivOneImg = (XCRoundRectImageView) findViewById(R.id.ivOneImg_findModuleDetailActivity);


        tvTime = (TextView) findViewById(R.id.tvTime_findModuleDetailActivity);
        tvName = (TextView) findViewById(R.id.tvName_findModuleDetailActivity);
        tvPingLunCount = (TextView) findViewById(R.id.tvPingLunCount_findModuleDetailActivity);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout_findModuleDetailActivity);
        linearNoData = (LinearLayout) findViewById(R.id.linearNoData_findModuleDetailActivity);
        recyclerViewHuaTi = (RecyclerView) findViewById(R.id.recyclerViewHuaTi_findModuleDetailActivity);

        // Course jump label starts hidden; showPostDetail shows it when jumpType is not 0.
        module_find_course_type = (TextView) findViewById(R.id.module_find_course_type);
        module_find_course_type.setVisibility(View.GONE);
        AppUtils.setViewBackgroundAlpha(module_find_course_type, 20);
        module_find_course_type.setOnClickListener(FindModuleFindDetailActivity.this);


        ivHeadIcon.setOnClickListener(this);

        // Topic chips flow left to right and wrap onto new lines.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(AppUtils.getContext());
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setAlignItems(AlignItems.STRETCH);

        recyclerViewHuaTi.setLayoutManager(manager);

        topicAdapter2 = new TopicAdapter2();
        // Only onTopicClick acts, opening that topic's detail page; the other callbacks are left
        // empty.
        topicAdapter2.setTopicListener(new FindPostAdapter.PostActionListener() {
            @Override
            public void onJumpClick(int position, String id, String url) {

            }

            @Override
            public void delete(int position, String id) {

            }

            @Override
            public void onReceiveClick() {

            }

            @Override
            public void onContentClick(int position, String id) {

            }

            @Override
            public void onPraiseClick(int position, String id, int currentState) {

            }

            @Override
            public void onTopicClick(String topic) {
                FindModuleTopicDetailActivity.launch(FindModuleFindDetailActivity.this, topic);
            }

            @Override
            public void onCommentClick(int position, String id) {

            }
        });
        recyclerViewHuaTi.setAdapter(topicAdapter2);


        loading_no_data = (ImageView) findViewById(R.id.loading_no_data);
        loading_no_data.setImageResource(R.drawable.find_icon_no_data);

        tvDelete = (TextView) findViewById(R.id.tvDelete_findModuleDetailActivity);
        ivGuan = (ImageView) findViewById(R.id.ivGuan_findModuleDetailActivity);

        // 3dp corner radius on the single-image view.
        ivOneImg.setRoundPx(AppUtils.dip2px(3));

        commentAdapter = new CommentAdapter();

        imagesAdapter = new ImageBrowsePopup(null);




        // One dialog serves both cases: flag 1 is a new comment, flag 2 is a reply to the target
        // stored by saveReplyTarget.
        commentDialog = new CommentDialogFragment(this, "下一个神评论就是你", 100, getSupportFragmentManager(), tag, new CommentDialogFragment.CommentSubmitListener() {
            @Override
            public void onCommentSubmit(int flag, String content) {
                // The new comment is built from the current user's name, nickname and avatar, with
                // the current millisecond time as a string, and shown before the server call;
                // onCommentAdded later reloads page 1 from the server.
                if (flag == 1) {
                    FindModulePostInfoBean.CommentListBean commentListBean = new FindModulePostInfoBean.CommentListBean();
                    commentListBean.setNickname(FindHelper.getNickName());
                    commentListBean.setUserName(FindHelper.getUserName());
                    commentListBean.setIsOfficial(0);
                    commentListBean.setHeadIcoUrl(AppUtils.getHeadPic());

                    commentListBean.setCommentContent(content);
                    commentListBean.setTime("" + System.currentTimeMillis());
                    if (commentAdapter != null) {
                        commentAdapter.addComment(commentListBean);
                        linearNoData.setVisibility(View.GONE);
                    }

                    presenter.addComment(postId, content);
                } else if (flag == 2) {
                    // The reply goes to the adapter position saved in replyPosition, addressed to
                    // the saved user, then to the presenter with the saved replyPostId.
                    replyContent = content;
                    FindModulePostInfoBean.CommentListBean.ReplyListBean replyListBean = new FindModulePostInfoBean.CommentListBean.ReplyListBean();

                    FindModulePostInfoBean.CommentListBean.ReplyListBean.ReplyUserBean replyUserBean = new FindModulePostInfoBean.CommentListBean.ReplyListBean.ReplyUserBean();
                    replyUserBean.setNickname(FindHelper.getNickName());
                    replyUserBean.setUserName(FindHelper.getUserName());
                    replyUserBean.setIsOfficial(0);


                    FindModulePostInfoBean.CommentListBean.ReplyListBean.ReplyUserBean toUserBean = new FindModulePostInfoBean.CommentListBean.ReplyListBean.ReplyUserBean();
                    toUserBean.setNickname(replyNickname);
                    toUserBean.setUserName(replyUserName);
                    toUserBean.setIsOfficial(replyIsOfficial);

                    replyListBean.setReplyContent(replyContent);
                    replyListBean.setReplyUser(replyUserBean);
                    replyListBean.setToUser(toUserBean);

                    commentAdapter.addReply(replyPosition, replyListBean);

                    presenter.replyComment(replyPostId, replyUserName, content);
                }
            }
        });

        // When the caller asked for it, the comment dialog opens 500 ms later via the handler,
        // after the screen has been laid out.
        if (needShowDialog == 1) {
            mHandler.sendEmptyMessageDelayed(what_show_comment, 500);
        }

        // Created last in initView; the listeners set up earlier only call it when tapped.
        presenter = new FindPostDetailPresenter(this);
        praiseDialog = new AskDialog(FindModuleFindDetailActivity.this);
    }

    /**
     * 根据点赞状态更新UI
     */
    private void praiseUi(boolean praised) {
        // Praised shows the filled icons and red count text; not praised shows the empty icons and
        // the textColor9 colour.
        if (praised) {
            ivZanSmall.setBackgroundResource(R.mipmap.find_icon_zan_yes_small);
            ivZanBig.setImageResource(R.drawable.find_icon_zan_yes_big);
            tvZanCount.setTextColor(Color.parseColor("#E61D08"));
        } else {
            ivZanSmall.setBackgroundResource(R.mipmap.find_icon_zan_none_small);
            ivZanBig.setImageResource(R.drawable.find_icon_zan_none_big);
            tvZanCount.setTextColor(AppUtils.getColor(R.color.textColor9));
        }
    }

    private SmartRefreshLayout refreshLayout;

    private RecyclerView recyclerViewPingLun;


    private void initCommentList() {
        callback = FindHelper.createPromptDialog(this, 1);
        // Footer stays under the content once loading has finished.
        refreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        recyclerViewPingLun.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewPingLun.setAdapter(commentAdapter);
        FindHelper.configureRecyclerView(recyclerViewImage);
        FindHelper.configureRecyclerView(recyclerViewPingLun);
        // Delete is offered only when the caller passed isFromMyPostActivity as 1.
        if (isFromMyPostActivity == 1) {
            tvDelete.setVisibility(View.VISIBLE);
        } else {
            tvDelete.setVisibility(View.GONE);
        }

    }

    /**
     * 数量为0时显示赞,超过两位显示99+
     */
    private void setCountText(TextView tv, int count) {
        // Examples: 0 shows "赞", 100 shows "99+", 99 shows "99".
        if (count == 0) {
            tv.setText("赞");
        } else if (count > 99) {
            tv.setText("99+");
        } else {
            tv.setText("" + count);
        }
    }

    /**
     * Current comment page, 1-based; refreshData resets it and loadMoreData increments it.
     */
    private int page = 1;
    private final int typeNews = 1, typeOther = 2;
    /**
     * 1 means the next response replaces the comment list (refresh), 2 means it appends (load
     * more); showPostDetail branches on it.
     */
    private int pageMode = 1;
    /**
     * Tag passed to the comment dialog fragment.
     */
    private final String tag = FindModuleFindDetailActivity.class.getSimpleName();
    private int needShowDialog = 0;
    private int isFromMyPostActivity;//是否从我的帖子跳进来

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Back to page 1 in replace mode; every refresh also reloads the post header data.
        page = 1;
        pageMode = 1;

        presenter.loadPostDetail(page, postId);
    }

    /**
     * 加载更多数据
     */
    private void loadMoreData() {
        pageMode = 2;

        // The page is raised before the request; if it comes back empty, showPostDetail lowers it
        // again. Example: page 2 loaded, load-more asks for 3, gets nothing, page returns to 2.
        page++;
        presenter.loadPostDetail(page, postId);
    }

    private void initListeners() {

        findViewById(R.id.imageview_title_back).setVisibility(View.VISIBLE);
        findViewById(R.id.imageview_title_back).setOnClickListener(this);

        findViewById(R.id.tvPingLun_findModuleDetailActivity).setOnClickListener(this);
        findViewById(R.id.linearZanParent_findModuleDetailActivity).setOnClickListener(this);
        ivOneImg.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        ivZanBig.setOnClickListener(this);


        // Load-more fires only on an explicit pull-up, not on reaching the end.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                refreshData();
            }

            @Override
            public void onLoadMore(RefreshLayout layout) {
                loadMoreData();
            }
        });

        // Comment praise sends the comment id with type 2 and the flipped state; this listener
        // does not change any view itself.
        commentAdapter.setListener(new CommentAdapter.CommentActionListener() {
            @Override
            public void onPraise(int position, String id, int currentState) {
                if ((boolean) SpUtils.get(AppUtils.getContext(), "IsVisitor", false)) {
                    if (callback != null) {
                        callback.onConfirm();
                    } else {
                        AppUtils.showToast("登录后才可点赞");
                    }

                } else {
                    int state = currentState == 0 ? 1 : 0;

                    presenter.updatePostStatus(id, 2, state);
                }
            }



            @Override
            public void onReply(int position, String replyPostId, String replyUserName, String replyNickname, int replyIsOfficial) {
                if ((boolean) SpUtils.get(AppUtils.getContext(), "IsVisitor", false)) {
                    if (callback != null) {
                        callback.onConfirm();
                    } else {
                        AppUtils.showToast("登录后才可回复");
                    }

                } else {
                    // The dialog opens first and the target is stored right after; the target is
                    // read only when the user submits.
                    commentDialog.showDialog(2, "回复:" + replyNickname);
                    //保存上一条回复的人信息
                    saveReplyTarget(position, replyPostId, replyUserName, replyNickname, replyIsOfficial);
                }
            }
        });

        // Replies tapped inside a comment's reply list take the same path as replying to the
        // comment itself.
        commentAdapter.setReplyListener(new ReplyListAdapter.ReplyItemClickListener() {
            @Override
            public void onReplyClick(int position, String replyPostId, String replyUserName, String replyNickname, int replyIsOfficial) {
                if ((boolean) SpUtils.get(AppUtils.getContext(), "IsVisitor", false)) {
                    if (callback != null) {
                        callback.onConfirm();
                    } else {
                        AppUtils.showToast("登录后才可回复");
                    }
                } else {
                    commentDialog.showDialog(2, "回复:" + replyNickname);
                    //保存上一条回复的人信息
                    saveReplyTarget(position, replyPostId, replyUserName, replyNickname, replyIsOfficial);
                }
            }
        });

        askDialogSetup();
    }

    private void askDialogSetup() {
        // Left button "删除" calls presenter.likePost with this post's id and closes the dialog;
        // right button only closes it.
        praiseDialog.setButtons("删除", "取消", "确认删除此条帖子吗？", new AskDialog.AskDialogListener() {
            @Override
            public void onLeftClick() {
                presenter.likePost(postId);
                praiseDialog.dismiss();
            }

            @Override
            public void onRightClick() {
                praiseDialog.dismiss();
            }
        });
    }

    /**
     * Target of the reply being written; overwritten each time a reply dialog opens and read when
     * a flag 2 submission arrives.
     */
    private int replyPosition;
    private String replyPostId;
    private String replyUserName;
    private String replyNickname;
    private String replyContent;
    private int replyIsOfficial = 0;

    private void saveReplyTarget(int position, String postId, String userName, String nickname, int isOfficial) {
        replyPosition = position;
        replyPostId = postId;
        replyUserName = userName;
        replyNickname = nickname;
        replyIsOfficial = isOfficial;
    }


    @Override
    public void showPostDetail(FindModulePostDetailBean postDetailBean) {


        // Only the first entry of getPostInfo is used; the list is expected to be non-empty.
        postInfo = postDetailBean.getPostInfo().get(0);

        // Jump fields are kept for the course label's click handling in onClick.
        jumpType = postInfo.getJumpType();
        productId = postInfo.getProductId();
        domainName = postInfo.getDomainName();


        // The label is only ever shown here, never hidden again.
        if (jumpType != 0) {
            module_find_course_type.setVisibility(View.VISIBLE);
        }

        if (isFirst) {
            topicAdapter2.setTopics(postInfo.getTopic());
            String content = postInfo.getPostContent();
            Log.i("post", "content:" + content);

            if (TextUtils.isEmpty(content)) {
                tvContent.setVisibility(View.GONE);
            } else {
                tvContent.setVisibility(View.VISIBLE);
                etContentFormat.showEmoticons(content, tvContent);
            }

            int official = postInfo.getIsOfficial();
            ivGuan.setVisibility(official == 1 ? View.VISIBLE : View.GONE);


            ImageLoader.loadImageResized(ivHeadIcon, postInfo.getHeadIcoUrl(), FindHelper.getDefaultHeadIcon(), AppUtils.dip2px(30), AppUtils.dip2px(30));
            tvName.setText(postInfo.getNickname());
            // A null timestamp leaves the time text unset.
            if (postInfo.getTimeStamp() != null) {
                tvTime.setText(AppUtils.getDistanceLocalTime(postInfo.getTimeStamp().longValue(), "/", ":"));
            }


            showImages(postInfo.getImg());

            isFirst = false;
        }

        // Counts and praise state are refreshed on every response, including load-more pages.
        int count = postInfo.getPraiseCount();
        setCountText(tvZanCount, count);

        tvPingLunCount.setText("评论 " + postInfo.getCommentCount());
        // Syncing clickState here lets backDeal return the server's praise state when the user
        // never tapped.
        clickState = postInfo.getPraiseState();
        if (postInfo.getPraiseState() == 0) {
            praiseUi(false);
        } else {
            praiseUi(true);
        }


        List<FindModulePostInfoBean.CommentListBean> commentList = postInfo.getCommentList();
        if (commentList != null && commentList.size() > 0) {
            // A refresh with comments replaces the list and clears any "no more data" state left
            // by an earlier empty load-more.
            if (pageMode == 1) {
                refreshLayout.finishRefresh();
                commentAdapter.setComments(commentList);
                linearNoData.setVisibility(View.GONE);
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.setNoMoreData(false);
            } else {
                refreshLayout.finishLoadMore();
                linearNoData.setVisibility(View.GONE);
                commentAdapter.appendComments(commentList);
            }
        } else {
            // An empty refresh forces the count text to "评论 0", clears the list and shows the
            // empty view.
            if (pageMode == 1) {
                tvPingLunCount.setText("评论 0");
                refreshLayout.finishRefresh();
                commentAdapter.setComments(null);
                linearNoData.setVisibility(View.VISIBLE);
            } else {
                // An empty load-more ends paging and undoes the page increment.
                refreshLayout.finishLoadMoreWithNoMoreData();
                page--;
            }
        }
    }

    private TextView module_find_course_type;
    /**
     * Jump target from the post: 0 none, 1 course page, 2 and 3 main screen pages.
     */
    int jumpType;
    String productId;
    String domainName;

    @Override
    public void onBackPressed() {
        // System back goes through backDeal so the caller still gets the praise result.
        backDeal();
    }

    @Override
    public void onCommentAdded() {
        // Reloads page 1 so the server's comment list replaces the locally inserted comment.
        refreshData();
    }

    @Override
    public void onPostDeleted() {
        Intent intent = new Intent();
        intent.putExtra("deletePosition", deletePosition);
        AppUtils.showToast("删除成功");
        // Result 666 tells the caller to remove the row at deletePosition.
        setResult(666, intent);
        finish();
    }

    @Override
    public void onReplyAdded() {

    }

    /**
     * 切换点赞状态并更新点赞数
     */
    private void praiseUi() {
        // Flips the post's praise state locally and adjusts the count by one. Example: state 1
        // with count 1 becomes state 0 and count 0, shown as "赞".
        int count = postInfo.getPraiseCount();
        if (postInfo.getPraiseState() == 0) {
            postInfo.setPraiseCount(++count);
            postInfo.setPraiseState(1);
            praiseUi(true);
        } else {
            --count;
            postInfo.setPraiseState(0);
            praiseUi(false);
        }

        postInfo.setPraiseCount(count);
        setCountText(tvZanCount, count);
    }

    private AskDialog praiseDialog;

    /**
     * 返回处理
     */
    private void backDeal() {
        Intent intent = new Intent();
        // Result 777 carries the final praise state and the post's list position so the caller can
        // update that row.
        intent.putExtra("clickState", clickState);
        intent.putExtra("clickPosition", deletePosition);
        setResult(777, intent);
        finish();
    }

    private RecyclerView recyclerViewImage;

    /**
     * Images of the post, kept so a tap on the single image can open the browser.
     */
    private List<ModuleImgBean> imagesList;


    private CommentAdapter commentAdapter;

    private ImageBrowsePopup imagesAdapter;

    private void showImages(List<ModuleImgBean> images) {
        // One image goes into ivOneImg sized by aspect ratio; two or more go into a grid; none
        // hides both views.
        if (images != null && images.size() > 0) {
            imagesList = images;
            imagesAdapter.setImages(imagesList);
            int size = imagesList.size();
            if (size == 1) {
                ivOneImg.setVisibility(View.VISIBLE);
                recyclerViewImage.setVisibility(View.GONE);

                // The thumbnail URL is loaded as a Bitmap so its pixel size can set the view's
                // size.
                String originImageUrl = imagesList.get(0).getThumbnail();

                com.bumptech.glide.Glide.with(BaseApplication.getContext())
                        .asBitmap()
                        .load(originImageUrl)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                                int imageWidth = bitmap.getWidth();
                                int imageHeight = bitmap.getHeight();
                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivOneImg.getLayoutParams();
                                // Landscape or square images get a 250dp width and a scaled
                                // height; portrait images get a 188dp height and a scaled width.
                                // Example: 1000x500 gives a height of half the 250dp width;
                                // 600x900 gives a width two thirds of 188dp.
                                if (imageWidth >= imageHeight) {
                                    params.width = AppUtils.dip2px(250);
                                    params.height = (int) (params.width / (float) imageWidth * imageHeight);
                                } else {
                                    params.height = AppUtils.dip2px(188);
                                    params.width = (int) (params.height / (float) imageHeight * imageWidth);
                                }
                                ivOneImg.setLayoutParams(params);
                                ivOneImg.setImageBitmap(bitmap);
                            }
                        });
            } else {
                ivOneImg.setVisibility(View.GONE);
                recyclerViewImage.setVisibility(View.VISIBLE);

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerViewImage.getLayoutParams();
                // Four images use two columns with a 100dp right margin, making a 2x2 block; other
                // counts use three columns.
                if (size == 4) {
                    recyclerViewImage.setLayoutManager(new GridLayoutManager(BaseApplication.getContext(), 2));
                    params.setMargins(0, 0, AppUtils.dip2px(100), 0);
                } else {
                    recyclerViewImage.setLayoutManager(new GridLayoutManager(BaseApplication.getContext(), 3));
                    params.setMargins(0, 0, 0, 0);
                }
                recyclerViewImage.setLayoutParams(params);
                // A new adapter is created on each call; showImages runs only on the first
                // response.
                ModuleImageAdapter moduleImageAdapter = new ModuleImageAdapter();
                recyclerViewImage.setAdapter(moduleImageAdapter);
                moduleImageAdapter.setImages(imagesList);

            }

        } else {
            ivOneImg.setVisibility(View.GONE);
            recyclerViewImage.setVisibility(View.GONE);
        }


    }

    /**
     * Static class holding only a weak reference, so a pending delayed message does not keep the
     * activity alive.
     */
    private static class DetailHandler extends Handler {

        private WeakReference<FindModuleFindDetailActivity> weakReference;

        public DetailHandler(FindModuleFindDetailActivity activity) {
            weakReference = new WeakReference<FindModuleFindDetailActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (weakReference != null) {
                // Forwards the message to the activity's own dispatchMessage below.
                weakReference.get().dispatchMessage(msg);
            }
        }
    }

    /**
     * Not an override of Handler's method; DetailHandler calls it with each message, and
     * what_show_comment opens the new-comment dialog.
     */
    public void dispatchMessage(Message msg) {
        if (msg.what == what_show_comment) {
            commentDialog.showDialog(1, "下一个神评论就是你");
        }
    }


}
