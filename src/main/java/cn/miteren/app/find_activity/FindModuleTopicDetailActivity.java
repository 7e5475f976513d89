/*
 * Shows one topic's header and a paged list of its posts, for the topic id that launch puts in the
 * intent. initBundle reads the id, initUiAndListener binds the views, adapter, presenter and
 * listeners, and initNetData asks the presenter for page 1. The presenter answers through
 * showTopicDetail, which rebinds the header and either replaces or appends posts depending on
 * loadMode, set just before each request by the refresh and load-more callbacks. The topic's
 * auditStatus from the latest response decides whether posting is allowed. Users flagged as
 * visitors get the login prompt instead of posting, praising or commenting.
 */
package cn.miteren.app.find_activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.base.BaseLoadAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.callback.ConfirmCancelListener;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.EmoticonParser;
import app.miteren.cn.utils.FloatButtonAnimator;
import app.miteren.cn.utils.ImageLoader;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.view.RoundImageView;

import cn.miteren.app.R;
import cn.miteren.app.find_adapter.FindPostAdapter;
import cn.miteren.app.find_bean.FindModulePostInfoBean;
import cn.miteren.app.find_bean.FindModuleTopicDetailBean;
import cn.miteren.app.find_bean.FindModuleTopicItemBean;
import cn.miteren.app.helper.FindModuleHelper;
import cn.miteren.app.presenter.TopicDetailPresenter;
import cn.miteren.app.view.FindTopicDetailView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 发现话题详情
 */

public class FindModuleTopicDetailActivity extends BaseLoadAbstractActivity implements FindTopicDetailView {

    /**
     * Read once in initBundle and passed unchanged to every loadTopicDetail call.
     */
    private String topicId;


    /**
     * 1-based page number of the most recent request: refresh resets it to 1 and load-more
     * increments it before requesting, so one first load and two load-mores leave it at 3.
     */
    private int pageNo = 1;
    /**
     * Read in showTopicDetail to choose replace or append, so each request path must set it before
     * calling the presenter.
     */
    private int loadMode = 1;//1:下拉刷新 2上拉加载
    private TopicDetailPresenter presenter;
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private FindPostAdapter postAdapter;
    private ImageView addPostButton;//新增帖子
    private FloatButtonAnimator floatButtonController;

    private ConfirmCancelListener visitorLoginDialog; // 游客模式下 登陆提示框
    /**
     * Latest topic from showTopicDetail and the one handed to the posting screen; null until the
     * first response arrives.
     */
    private FindModuleTopicItemBean topic;
    private RoundImageView topicIconView;
    private TextView topicNameView, topicTitleView, talkCountView, topicContentView;
    private ImageView followButton;
    private EmoticonParser htmlRenderer;
    /**
     * Starts at 0, so until bindTopic runs, a tap on the add-post button shows the waiting toast.
     */
    private int auditStatus; // 话题状态,只有话题状态为1的时候才可以发帖


    /**
     * Also used by onTopicClick, so tapping a topic inside a post opens another instance of this
     * screen on top of the current one.
     */
    public static void launch(Context context, String topicId) {
        Intent intent = new Intent(context, FindModuleTopicDetailActivity.class);
        intent.putExtra("topicId", topicId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int initContentView() {
        return R.layout.module_find_activity_topic_detail;
    }

    @Override
    protected void initBundle() {
        topicId = getIntent().getStringExtra("topicId");
    }

    @Override
    public void initUiAndListener() {
        topicIconView = findViewById(R.id.ivTopicIcon_findModuleTopicDetailActivity);
        topicNameView = findViewById(R.id.tvTopicName_findModuleTopicDetailActivity);
        topicTitleView = findViewById(R.id.tvTopicTitle_findModuleTopicDetailActivity);
        talkCountView = findViewById(R.id.tvTalkCount_findModuleTopicDetailActivity);
        topicContentView = findViewById(R.id.tvTopicContent_findModuleTopicDetailActivity);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout_findModuleTopicDetailActivity);
        recyclerView = findViewById(R.id.recyclerView_findModuleTopicDetailActivity);
        addPostButton = findViewById(R.id.ivPut_findModuleTopicDetailActivity);
        followButton = findViewById(R.id.ivGuan_findModuleTopicDetailActivity);
        postAdapter = new FindPostAdapter(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(postAdapter);

        TitleBar titleBar = new TitleBar(this);
        htmlRenderer = new EmoticonParser();
        titleBar.applyLightStyle(this);
        titleBar.setTitle("话题详情");


        presenter = new TopicDetailPresenter(this);

        // The scroll listener shows and hides this controller, and onDestroy cancels its
        // animations.
        floatButtonController = new FloatButtonAnimator(addPostButton);
        //游客模式用户被阻止登陆的弹出框
        visitorLoginDialog = FindModuleHelper.createPromptDialog(this, 1);

        initListeners();
    }

    private void initListeners() {
        addPostButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The audit check runs before the visitor check, so a visitor on a closed topic
                // sees the toast, not the login prompt.
                if (auditStatus != 1) {
                    showToast("当前话题稍后开放发帖功能，请耐心等候~");
                    return;
                }
                // The flag is read with a default of false, so a missing entry is treated as a
                // logged-in user.
                if ((boolean) SpUtils.get(AppUtils.getContext(), "IsVisitor", false)) {
                    // With no prompt available, a visitor's tap on this button does nothing,
                    // whereas praise and comment fall back to a toast.
                    if (visitorLoginDialog != null) {
                        visitorLoginDialog.onConfirm();
                    }

                } else {
                    // 发帖
                    FindModulePostingActivity.startForResult(FindModuleTopicDetailActivity.this, topic, 11);
                }
            }
        });

        // Keeps the footer after the last item once finishLoadMoreWithNoMoreData marks the list as
        // finished.
        refreshLayout.setEnableFooterFollowWhenLoadFinished(true);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The floating add-post button is hidden while the list is dragged or settling and
                // comes back only when scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    floatButtonController.updateVisibility(View.VISIBLE);
                } else {
                    floatButtonController.updateVisibility(View.GONE);
                }
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Mode 2 makes showTopicDetail append this page instead of replacing the list.
                loadMode = 2;
                pageNo++;
                presenter.loadTopicDetail(topicId, pageNo);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting from page 1 in mode 1 makes the response replace the whole list.
                loadMode = 1;
                pageNo = 1;
                presenter.loadTopicDetail(topicId, pageNo);
            }
        });

        postAdapter.setActionListener(new FindPostAdapter.PostActionListener() {
            @Override
            public void onContentClick(int position, String id) {
                // Content and comment taps open the same detail screen and differ only in the
                // third argument, 0 here and 1 in onCommentClick.
                FindModuleFindDetailActivity.startFromActivity(FindModuleTopicDetailActivity.this, id, 0, 0, position);
            }

            @Override
            public void onPraiseClick(int position, String id, int status) {
                if ((boolean) SpUtils.get(AppUtils.getContext(), "IsVisitor", false)) {
                    if (visitorLoginDialog != null) {
                        visitorLoginDialog.onConfirm();
                    } else {
                        AppUtils.showToast("登录后才可点赞");
                    }
                } else {
                    // Visitors never reach this call; logged-in users pass the post id and the
                    // status the adapter reports.
                    presenter.recordTopicView(id, 1, status);
                }
            }

            @Override
            public void onCommentClick(int position, String id) {
                if ((boolean) SpUtils.get(AppUtils.getContext(), "IsVisitor", false)) {
                    if (visitorLoginDialog != null) {
                        visitorLoginDialog.onConfirm();
                    } else {
                        AppUtils.showToast("登录后才可评论");
                    }
                } else {
                    FindModuleFindDetailActivity.startFromActivity(FindModuleTopicDetailActivity.this, id, 1, 0, position);
                }
            }

            @Override
            public void onReceiveClick() {
                try {
                    // The target screen is looked up by class name at run time, so a missing class
                    // or activity lands in the catch and shows the "暂不可领取" toast.
                    Class<?> cls = Class.forName("app.miteren.cn.activity.CourseNewDetailActivity");
                    Intent intent = new Intent(FindModuleTopicDetailActivity.this, cls);
                    intent.putExtra("courseUrl", ApiUrls.WAP_BASE + "user/userwchat");
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.showToast("暂不可领取");
                }
            }

            @Override
            public void onTopicClick(String id) {

                FindModuleTopicDetailActivity.launch(FindModuleTopicDetailActivity.this, id);
            }

            @Override
            public void onJumpClick(int jumpUrlTypes, String goToId, String wapBaseUrl) {
                if (jumpUrlTypes == 1) {
                    try {
                        Class<?> cls = Class.forName("app.miteren.cn.activity.CourseNewDetailActivity");
                        Intent intent = new Intent(FindModuleTopicDetailActivity.this, cls);
                        // Built by plain concatenation, so wapBaseUrl must already end where the
                        // first parameter starts. For example, "base?" with goToId "42" gives
                        // "base?ProductsId=42&ClassId=&PackageTypeId=&SubjectType=&username=…".
                        // Only the user name goes through Uri.encode.
                        String courseUrl = wapBaseUrl + "ProductsId=" + goToId + "&ClassId=&PackageTypeId=&SubjectType=&username=" + Uri.encode(AppUtils.getUserName()) +
                                "&key=" + AppUtils.getLoginToken(AppUtils.getLoginToken()) +
                                "&SysClassId=" + AppUtils.getBaseCurrentZTKId() + "";
                        intent.putExtra("courseUrl", courseUrl);
                        startActivity(intent);
                    } catch (Exception e) {
                        // Failures in these jump branches are only logged, with no toast, unlike
                        // onReceiveClick.
                        e.printStackTrace();
                    }
                } else if (jumpUrlTypes == 2) {
                    try {
                        Class<?> cls = Class.forName("app.miteren.cn.page_module.MainActivity");
                        Intent intent = new Intent(FindModuleTopicDetailActivity.this, cls); // 主页面的包名类名
                        intent.putExtra("page", 0);
                        intent.putExtra("ZJKScrollToTop", 1);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (jumpUrlTypes == 3) {
                    try {
                        Class<?> cls = Class.forName("app.miteren.cn.page_module.MainActivity");
                        Intent intent = new Intent(FindModuleTopicDetailActivity.this, cls); // 主页面的包名类名
                        intent.putExtra("page", 2);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void delete(int position, String id) {

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any running button animation so it does not keep going after the activity is
        // destroyed.
        if (floatButtonController != null) {
            floatButtonController.cancelAnimations();
        }
    }

    @Override
    protected void initNetData() {
        // The defaults pageNo 1 and loadMode 1 make the first response replace the empty list.
        presenter.loadTopicDetail(topicId, pageNo);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Hands the base class the presenter instance that initUiAndListener creates and the
        // listeners use.
        return presenter;
    }

    @Override
    public void showTopicDetail(FindModuleTopicDetailBean bean) {


        // The header is rebound on every response, load-more pages included, so auditStatus and
        // topic follow the latest page.
        topic = bean.getTopic();

        bindTopic(topic);

        List<FindModulePostInfoBean> posts = bean.getPostInfo();

        // In refresh mode the list is replaced, and an empty or null page marks no more data. For
        // example, a refresh returning 0 posts clears the list and shows the end footer, while any
        // posts re-enable loading more.
        if (loadMode == 1) {
            //刷新的
            postAdapter.replacePosts(posts);
            refreshLayout.finishRefresh();
            if (posts != null && posts.size() > 0) {
                refreshLayout.setNoMoreData(false);
            } else {
                refreshLayout.setNoMoreData(true);
            }

        } else {
            // In load-more mode a non-empty page is appended. A null or empty page ends paging,
            // and only a later refresh with posts turns paging back on.
            if (null != posts && posts.size() > 0) {
                postAdapter.addPosts(posts);
                refreshLayout.finishLoadMore();
            } else {
                //到底了
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }

    }

    /**
     * Fills the header from the topic and stores auditStatus, which the add-post click handler
     * checks.
     */
    private void bindTopic(FindModuleTopicItemBean bean) {
        int isOfficial = bean.getIsOfficial();

        String cover = bean.getCover();
        String title = bean.getTitle();
        // The cover is loaded resized to 81 by 144 dp, converted to pixels for the current screen.
        ImageLoader.loadImageResized(topicIconView, cover, 0, AppUtils.dip2px(81f), AppUtils.dip2px(144f));
        // followButton is visible only for official topics, where isOfficial is 1.
        followButton.setVisibility(isOfficial == 1 ? View.VISIBLE : View.GONE);

        // Only topics with isOfficial 0 set topicNameView, from the index letter of the title; for
        // other values the view keeps its previous text.
        if (isOfficial == 0) {
            topicNameView.setText(FindModuleHelper.getIndexLetter(title));
        }
        topicTitleView.setText(bean.getTitle());
        talkCountView.setText(bean.getExplain());
        htmlRenderer.showEmoticons(bean.getTopicContent(), topicContentView);
        auditStatus = bean.getAuditStatus();

        // The button image reflects whether posting is open, matching the check in its click
        // handler.
        if (auditStatus == 1) {
            addPostButton.setImageResource(R.drawable.find_icon_add_edit);
        } else {
            addPostButton.setImageResource(R.drawable.find_icon_add_edit_none);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 11 is the request code passed to FindModulePostingActivity.startForResult. On result
        // 888, autoRefresh runs the onRefresh path, which reloads page 1 in replace mode.
        if (requestCode == 11 && resultCode == 888) {
            // 刷新数据
            refreshLayout.autoRefresh();
        }
    }
}
