/*
 * Shows a user's profile page: the header, follow counts, study statistics, recent studies and two
 * tabs that list that user's questions and posts. initBundle reads the user name from the intent,
 * and initUiAndListener builds the views, adapters and presenters. initNetData then asks
 * PersonalPresenter for the profile, and the presenter answers through getPersonalData.
 * getPersonalData stores the privacy flags and asks for the first page of each list, and those
 * pages come back through getIssueListSuccess and getTopicList. Fields such as followStatus, the
 * page numbers, the load modes and the follow/edit flags are shared between the click listeners
 * and these callbacks. onResume reloads data after the user returns from the edit or fans/follow
 * screens.
 */
package app.miteren.cn.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.adapter.LatelyStudyAdapter;
import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.JavaUserInfoMessageBean;
import app.miteren.cn.bean.PersonalBean;
import app.miteren.cn.bean.UserAllInfoBean;
import app.miteren.cn.presenter.FollowPresenter;
import app.miteren.cn.presenter.PersonalPresenter;
import app.miteren.cn.interf.IPersonalPage;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.page_module.MainActivity;
import app.miteren.cn.page_module.myself.activity.ChangeUserInfoActivity;
import app.miteren.cn.page_module.myself.presenter.UserInfoPresenterBase;
import app.miteren.cn.page_module.myself.data.view.UserInfoView;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.DialogPrompt;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.utils.ImageLoader;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.view.TagView;

import cn.miteren.app.find_adapter.FindPostAdapter;
import cn.miteren.app.find_adapter.FindIssueAdapter2;
import cn.miteren.app.helper.VisitorUtils;
import cn.miteren.app.find_activity.FindModuleFindDetailActivity;
import cn.miteren.app.find_activity.FindModuleIssueDetailActivity;
import cn.miteren.app.find_activity.FindModuleTopicDetailActivity;
import cn.miteren.app.find_bean.FindModuleIssueBean;
import cn.miteren.app.find_bean.FindModuleIssueListBean;
import cn.miteren.app.find_bean.FindModulePostInfoBean;
import cn.miteren.app.find_bean.FindModulePostListBean;
import cn.miteren.jlyoutiku.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements IPersonalPage, whose callbacks are called by PersonalPresenter, and UserInfoView,
 * whose callbacks are called by the UserInfoPresenterBase helper, so one activity is the view for
 * both presenters.
 */
public class PersonalPageActivity extends BaseAbstractActivity implements IPersonalPage, UserInfoView {

    /**
     * Opens the page for the given user. An empty or null name falls back to the logged-in user,
     * which opens the caller's own page. newTask adds FLAG_ACTIVITY_NEW_TASK so a non-activity
     * context can start it.
     */
    public static void start(Context context, String userName, boolean newTask) {
        Intent intent = new Intent(context, PersonalPageActivity.class);
        intent.putExtra("userName", TextUtils.isEmpty(userName) ? UIUtils.getUserName() : userName);
        if (newTask) intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    RecyclerView recyclerViewLatelyStudy;
    RecyclerView recyclerViewQuestion;
    RecyclerView recyclerViewTopic;

    TextView tvIDNum;
    TextView tvPersonName;
    TextView tvTip;
    TextView tvEmptyContent;
    TextView tvGoStudy;

    TextView tvAge;
    TextView tvAddress;

    TextView tvBadgeCount;
    TextView tvFansCount;
    TextView tvCareCount;
    TextView tvFansClick;
    TextView tvCareClick;
    TextView tvAllTestCount;
    TextView tvTodayTestCount;
    TextView tvAllTimeCount;

    LinearLayout linearEmptyParent;
    RelativeLayout badgeCountLayout;

    TextView tvCareBtn;
    TextView tvFinishPercent;
    RelativeLayout relativeEditParent;

    ImageView ivPersonHead;
    SmartRefreshLayout refreshLayout;
    /**
     * Load mode 1 means the next response replaces the list from page one, and 2 means it is
     * appended as a further page. onLoadMore sets 2, and getPersonalData resets both modes to 1.
     */
    private int topicLoadMode = 1;
    private int questionLoadMode = 1;

    TagView tagQuestion;
    TagView tagTopic;
    private PersonalPresenter presenter;
    private LatelyStudyAdapter studyAdapter;
    private FindIssueAdapter2 questionAdapter;
    private FindPostAdapter topicAdapter;
    private String userName;
    private List<FindModuleIssueBean> questionList = new ArrayList<>();
    private int topicPageNo = 1;
    private int questionPageNo = 1;
    /**
     * Holds 0 for not following and any other value as following. The care button flips it to 1 or
     * 0 locally before the server replies.
     */
    private int followStatus;     //用于记录查看的用户关注状态
    private int otherFollowStatus;
    private int selectedTab = 1;  //选中的是问答-1还是帖子-2
    /**
     * Each of these four flags counts as open only when it equals 1. They are filled by
     * getPersonalData and read through isAllowed.
     */
    private int studyStatisticsOpen; //学习统计
    private int studyRecentlyOpen;  //最近在学
    private int answersOpen;    //问答
    private int invitationOpen; //帖子

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initBundle() {
        this.userName = getIntent().getStringExtra("userName");
    }

    private FollowPresenter followHelper;
    private DialogPrompt loginPrompt;
    private UserInfoPresenterBase userInfoHelper;

    @Override
    public void initUiAndListener() {
        UIUtils.recyclerViewScrollQuestion(recyclerViewLatelyStudy);
        UIUtils.recyclerViewScrollQuestion(recyclerViewQuestion);
        UIUtils.recyclerViewScrollQuestion(recyclerViewTopic);

        // The anonymous subclass is needed to create the helper; its results arrive in
        // showUserInfoMessage and showUserAllInfo.
        userInfoHelper = new UserInfoPresenterBase(this) {
        };
        loginPrompt = new DialogPrompt(this, 1);
        TitleBar titleBar = new TitleBar(this);

        // Comparing the logged-in name with the viewed name decides between own page and someone
        // else's page. Only the own page hides the follow button and loads the extra user info
        // that supplies the avatar and profile completion.
        if (UIUtils.getUserName().equals(userName)) {
            titleBar.setTitle("我的主页");
            tvFansClick.setText("我的粉丝");
            tvCareClick.setText("我的关注");
            tvCareBtn.setVisibility(View.GONE);
            userInfoHelper.loadUserInfoMessage();
        } else {
            titleBar.setTitle("TA的主页");
            tvFansClick.setText("TA的粉丝");
            tvCareClick.setText("TA的关注");
            relativeEditParent.setVisibility(View.GONE);
            tvCareBtn.setVisibility(View.VISIBLE);
        }
        followHelper = new FollowPresenter(this);

        titleBar.showBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The recent-study list scrolls horizontally, unlike the two vertical post lists below.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewLatelyStudy.setLayoutManager(layoutManager);
        studyAdapter = new LatelyStudyAdapter();
        recyclerViewLatelyStudy.setAdapter(studyAdapter);

        // The presenter is created here, and every listener below and initNetData use it.
        // getPresenter returns this same field.
        presenter = new PersonalPresenter(this);
        tvGoStudy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes back to the main screen on tab 0. The current page is finished first, so it
                // does not stay on the back stack.
                Intent intent = new Intent(PersonalPageActivity.this, MainActivity.class);
                intent.putExtra("page", 0);
                finish();
                startActivity(intent);
            }
        });

        if (!UIUtils.getUserName().equals(userName)) {
            tvTip.setText("TA最近在学");
        }

        recyclerViewQuestion.setLayoutManager(new LinearLayoutManager(this));
        questionAdapter = new FindIssueAdapter2(this);
        questionAdapter.setCanViewDetail(false);
        recyclerViewQuestion.setAdapter(questionAdapter);
        questionAdapter.setDataList(questionList);
        questionAdapter.setOnIssueActionListener(new FindIssueAdapter2.OnIssueActionListener() {
            @Override
            public void onLikeClick(int position) {
                // Likes are only sent when AppUtils.isFastClick() returns true and the user is not
                // a visitor. The position is checked against the list size because the list can be
                // cleared or replaced between bind and click.
                if (AppUtils.isFastClick()) {
                    if (VisitorUtils.checkVisitor(PersonalPageActivity.this))
                        return;
                    if (questionList != null && questionList.size() > position) {
                        // A missing or non-numeric isPraise value parses as 0. For example "1"
                        // sends 0 (un-like) and "0" or "abc" sends 1 (like). The result comes back
                        // through clickPraiseSuccess with the same position.
                        int praise = 0;
                        try {
                            praise = Integer.parseInt(questionList.get(position).getIsPraise());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        presenter.praiseTopic(position, questionList.get(position).getWendaId(),
                                praise == 0 ? 1 : 0);
                    }
                }
            }

            @Override
            public void onCommentClick(int position) {
                if (VisitorUtils.checkVisitor(PersonalPageActivity.this))
                    return;
                if (questionList != null && questionList.size() > position) {
                    // The boolean true opens the question detail for commenting; the share handler
                    // below passes false for the same screen.
                    FindModuleIssueDetailActivity.start(PersonalPageActivity.this,
                            questionList.get(position).getWendaId(), true, position);
                }
            }

            @Override
            public void onShareClick(int position) {
                if (questionList != null && questionList.size() > position) {
                    FindModuleIssueDetailActivity.start(PersonalPageActivity.this,
                            questionList.get(position).getWendaId(), false, position);
                }
            }
        });

        recyclerViewTopic.setLayoutManager(new LinearLayoutManager(this));
        topicAdapter = new FindPostAdapter();
        topicAdapter.setAvatarClickable(false);
        topicAdapter.setShowEmpty(true);
        recyclerViewTopic.setAdapter(topicAdapter);
        topicAdapter.setActionListener(new FindPostAdapter.PostActionListener() {
            @Override
            public void onContentClick(int position, String postId) {
                // Opens the post detail page. The second argument is 0 here, and the comment
                // handler passes 1.
                FindModuleFindDetailActivity.startFromActivity(PersonalPageActivity.this, postId, 0, 0, position);
            }

            @Override
            public void onPraiseClick(int position, String postId, int type) {
                // Reads the visitor flag stored in shared preferences, with false when it is
                // absent. A visitor never sends a like: either checkVisitor handles it and the
                // method returns, or a toast asks them to log in.
                if ((boolean) SpUtils.get(AppUtils.getContext(), "IsVisitor", false)) {
                    if (VisitorUtils.checkVisitor(PersonalPageActivity.this))
                        return;
                    else
                        AppUtils.showToast("登录后才可点赞");
                } else {
                    presenter.submitStatus(postId, 1, type);
                }
            }

            @Override
            public void onCommentClick(int position, String postId) {
                if ((boolean) SpUtils.get(AppUtils.getContext(), "IsVisitor", false)) {
                    if (VisitorUtils.checkVisitor(PersonalPageActivity.this))
                        return;
                    else
                        AppUtils.showToast("登录后才可评论");
                } else {
                    FindModuleFindDetailActivity.startFromActivity(PersonalPageActivity.this, postId, 1, 0, position);
                }
            }

            @Override
            public void delete(int position, String postId) {

            }

            @Override
            public void onReceiveClick() {
                try {
                    // The course page is looked up by class name at run time. If the class cannot
                    // be loaded or started, the exception is caught and a toast is shown instead
                    // of a crash.
                    Class c = Class.forName("app.miteren.cn.activity.CourseNewDetailActivity");
                    Intent intentBuy = new Intent(PersonalPageActivity.this, c);
                    intentBuy.putExtra("courseUrl", ApiUrls.WAP_BASE + "user/userwchat");
                    startActivity(intentBuy);
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.showToast("暂不可领取");
                }
            }

            @Override
            public void onTopicClick(String topicId) {
                //跳转话题详情
                FindModuleTopicDetailActivity.launch(PersonalPageActivity.this, topicId);
            }

            @Override
            public void onJumpClick(int jumpType, String productId, String baseUrl) {
                // Only jump types 1 to 3 are handled, and any other value does nothing. Type 1
                // opens a course page with a built URL, type 2 opens the main screen on page 0
                // asking it to scroll to top, and type 3 opens the main screen on page 2.
                switch (jumpType) {
                    case 1:
                        try {
                            Class courseClass = Class.forName("app.miteren.cn.activity.CourseNewDetailActivity");
                            Intent intentBuy1 = new Intent(PersonalPageActivity.this, courseClass);
                            // The query string adds the product id, the URL-encoded user name, a
                            // login token and the current class id to the given base URL. Encoding
                            // the name keeps characters such as spaces or '&' from breaking the
                            // query.
                            intentBuy1.putExtra("courseUrl", baseUrl + "ProductsId=" + productId
                                    + "&ClassId=&PackageTypeId=&SubjectType=" +
                                    "&username=" + Uri.encode(AppUtils.getUserName()) + "&key=" + AppUtils.getLoginToken(AppUtils.getLoginToken()) +
                                    "&SysClassId=" + AppUtils.getBaseCurrentZTKId());
                            startActivity(intentBuy1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 2:
                        try {
                            Class mainClass = Class.forName("app.miteren.cn.page_module.MainActivity");
                            Intent intent = new Intent(PersonalPageActivity.this, mainClass);
                            intent.putExtra("page", 0);
                            intent.putExtra("ZJKScrollToTop", 1);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 3:
                        try {
                            Class mainClass = Class.forName("app.miteren.cn.page_module.MainActivity");
                            Intent intent2 = new Intent(PersonalPageActivity.this, mainClass);
                            intent2.putExtra("page", 2);
                            startActivity(intent2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
        // The topic list starts hidden because the question tab is selected first, as set at the
        // end of this method.
        recyclerViewTopic.setVisibility(View.GONE);

        tagQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Load more follows the viewed user's permission for this tab, so switching to a
                // hidden tab also stops paging. Own pages always allow it.
                if (isAllowed(3))
                    refreshLayout.setEnableLoadMore(true);
                else
                    refreshLayout.setEnableLoadMore(false);
                selectedTab = 1;
                recyclerViewQuestion.setVisibility(View.VISIBLE);
                recyclerViewTopic.setVisibility(View.GONE);
                tagQuestion.setChoice(true);
                tagTopic.setChoice(false);
            }
        });

        tagTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isAllowed(4))
                    refreshLayout.setEnableLoadMore(true);
                else
                    refreshLayout.setEnableLoadMore(false);
                selectedTab = 2;
                recyclerViewQuestion.setVisibility(View.GONE);
                recyclerViewTopic.setVisibility(View.VISIBLE);
                tagQuestion.setChoice(false);
                tagTopic.setChoice(true);
            }
        });

        tvCareClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UIUtils.getUserName().equals(userName)) {
                    // Only the owner can open their follow and fans lists. Setting followChanged
                    // makes onResume reload the profile, so the counts shown here update after
                    // returning.
                    MyCareAndFansActivity.start(PersonalPageActivity.this, 1);
                    followChanged = true;
                }
            }
        });

        tvFansClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UIUtils.getUserName().equals(userName)) {
                    MyCareAndFansActivity.start(PersonalPageActivity.this, 2);
                    followChanged = true;
                }
            }
        });

        tvCareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UIUtils.isFastClick()) {
                    if (UIUtils.getIsVisitor()) {
                        loginPrompt.onConfirm();
                        return;
                    }
                    //此处取出的是当前关注状态，而关注按钮点击后，应该反向（是-》取消，否-》关注）
                    int newFollowStatus = followStatus == 0 ? 1 : 0;
                    // The request and the button change use the new status at once, without
                    // waiting for the server. otherFollowStatus is passed so the button can
                    // reflect the other user's follow state as well.
                    followHelper.updateFollow(newFollowStatus, userName, followHelper.buildFollowList(userName));
                    followHelper.setFollowButton(newFollowStatus, otherFollowStatus, tvCareBtn);
                    followStatus = newFollowStatus;
                }
            }
        });

        // Opening the editor sets infoEdited, which onResume uses to reload the avatar and
        // completion rate.
        relativeEditParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UIUtils.getContext(), ChangeUserInfoActivity.class));
                infoEdited = true;
            }
        });
        // Pull-to-refresh is off, and more pages load only when the user scrolls to the bottom and
        // triggers it, not automatically.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (selectedTab == 1) {
                    questionLoadMode = 2;
                    // The page number is raised before the request; getIssueListSuccess lowers it
                    // again when the page comes back null.
                    questionPageNo++;
                    presenter.loadIssueList(userName, questionPageNo);
                } else {
                    topicPageNo++;
                    topicLoadMode = 2;
                    presenter.loadTopicList(userName, topicPageNo);
                }
            }
        });

        // Placeholder counts until getPersonalData and the list callbacks fill in the real totals.
        tagQuestion.setContent("问答 0");
        tagQuestion.setChoice(true);

        tagTopic.setContent("帖子 0");
        tagTopic.setChoice(false);
    }

    @Override
    protected void initNetData() {
        // The loading view stays until getPersonalData calls hideLoading.
        showLoading();
        presenter.loadPersonalData(userName);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with this request code, this result code and non-null data carries a
        // post's new praise state. A clickState of -1 means the extra was absent, and the adapter
        // is left unchanged.
        if (requestCode == 11 && resultCode == 777 && data != null) {
            int clickState = data.getIntExtra("clickState", -1);
            int clickPosition = data.getIntExtra("clickPosition", -1);
            if (clickState != -1) {
                topicAdapter.updatePraise(clickPosition, clickState);
            }
        }
    }

    /**
     * 判断主页中的内容是否可查看
     * type=1 学习统计
     * type=2 最近在学
     * type=3 问答
     * type=4 帖子
     * 查看自己的主页时直接返回可查看，否则按该用户的权限设置判断
     */
    public boolean isAllowed(int type) {
        // Any type other than 1 to 4 is treated as visible. For someone else's page, each flag
        // must equal exactly 1; for example answersOpen 0 or 2 hides the question tab.
        if (UIUtils.getUserName().equals(userName))
            return true;
        if (type == 1) {
            return studyStatisticsOpen == 1 ? true : false;
        } else if (type == 2) {
            return studyRecentlyOpen == 1 ? true : false;
        } else if (type == 3) {
            return answersOpen == 1 ? true : false;
        } else if (type == 4) {
            return invitationOpen == 1 ? true : false;
        }
        return true;
    }

    @Override
    public void getPersonalData(PersonalBean bean) {
        hideLoading();
        // This local name shadows the field. The field, written this.userName below, still holds
        // the name from the intent.
        String userName = bean.getUserName();
        String userNickName = bean.getNickName();
        String account = bean.getUserName();
        String headImg = bean.getHeadPic();
        int age = bean.getAge();
        // An age of 0 shows nothing, and for example 25 shows "25岁".
        tvAge.setText(age == 0 ? "" : age + "岁");
        String sex = bean.getSex();

        // These flags must be stored before isAllowed is called in the rest of this method.
        studyStatisticsOpen = bean.getIsStudyStatistics();
        studyRecentlyOpen = bean.getIsStudyRecently();
        answersOpen = bean.getIsAnswers();
        invitationOpen = bean.getIsInvitation();

        // Only this value sets the gender icon. setBounds is needed because setCompoundDrawables
        // draws nothing for a drawable without bounds.
        if ("女".equals(sex)) {
            Drawable sexDrawable = getResources().getDrawable(R.mipmap.icon_sex_girl);
            sexDrawable.setBounds(0, 0, sexDrawable.getMinimumWidth(), sexDrawable.getMinimumHeight());
            tvAge.setCompoundDrawables(sexDrawable, null, null, null);
        }

        followStatus = bean.getFollowStatus();
        otherFollowStatus = bean.getOtherFollowStatus();
        // Shows the button state from the server's values, which replaces any earlier local flip.
        followHelper.setFollowButton(followStatus, otherFollowStatus, tvCareBtn);

        String address = bean.getWorkCompany();
        int badgeCount = bean.getMedalSum();
        int fansCount = bean.getFSNumber();
        int careCount = bean.getGZNumber();
        int allTestCount = bean.getLJZTNumber();
        int todayTestCount = bean.getJRZTNumber();
        int allTimeCount = bean.getLJXXumber();

        List<PersonalBean.StudiesBean> studiesBeans = bean.getStudies();

        tvIDNum.setText("ID: " + userName);
        // An empty nickname falls back to the account name. Names longer than 7 characters are
        // cut, so "ABCDEFGHIJ" becomes "ABCDEFG...".
        if (TextUtils.isEmpty(userNickName))
            userNickName = account;
        if (userNickName != null && userNickName.length() > 7)
            userNickName = userNickName.substring(0, 7) + "...";
        tvPersonName.setText(userNickName);
        if (!TextUtils.isEmpty(headImg))
            ImageLoader.loadImageWithRoundedCorners(ivPersonHead,
                    headImg, 0, UIUtils.dip2px(60.0F), UIUtils.dip2px(60.0F));
        // The address view is only made visible when there is text; otherwise it keeps its layout
        // state.
        if (!TextUtils.isEmpty(address)) {
            tvAddress.setVisibility(View.VISIBLE);
            tvAddress.setText(address);
        }

        tvBadgeCount.setText("+" + badgeCount);
        tvFansCount.setText(fansCount + "");
        tvCareCount.setText(careCount + "");

        // When study statistics are hidden, each of the three counts shows "-" instead of a
        // number.
        tvAllTestCount.setText(isAllowed(1) ? allTestCount + "" : "-");
        tvTodayTestCount.setText(isAllowed(1) ? todayTestCount + "" : "-");
        tvAllTimeCount.setText(isAllowed(1) ? allTimeCount + "" : "-");

        // Only a null list shows the empty state. An empty non-null list still shows the recycler
        // with no items.
        if (studiesBeans != null) {
            recyclerViewLatelyStudy.setVisibility(View.VISIBLE);
            linearEmptyParent.setVisibility(View.GONE);
            studyAdapter.setStudies(studiesBeans);
        } else {
            recyclerViewLatelyStudy.setVisibility(View.GONE);
            linearEmptyParent.setVisibility(View.VISIBLE);

            // The field is compared here, not the local from the response, to decide whether to
            // encourage the owner to start studying.
            if (UIUtils.getUserName().equals(this.userName)) {
                tvEmptyContent.setText("你有点懒啊，还没开始学习~");
                tvGoStudy.getBackground().setAlpha(30);
                tvGoStudy.setVisibility(View.VISIBLE);
            } else {
                tvEmptyContent.setText(isAllowed(1) ? "TA还没开始学习~" : "该用户设置了查阅权限哦~");
                tvGoStudy.setVisibility(View.GONE);
            }
        }

        // The lists are requested with the name from the response, starting again from the first
        // page.
        questionLoadMode = 1;
        questionPageNo = 1;
        topicLoadMode = 1;
        topicPageNo = 1;
        // When questions are hidden, the list is emptied, the adapter's hint is turned off and
        // load more is disabled, leaving the tag without a number.
        if (isAllowed(3))
            presenter.loadIssueList(account, questionPageNo);
        else {
            tagQuestion.setContent("问答 ");
            questionList.clear();
            questionAdapter.setShowHint(false);
            questionAdapter.notifyDataSetChanged();
            refreshLayout.setEnableLoadMore(false);
        }

        if (isAllowed(4))
            presenter.loadTopicList(account, topicPageNo);
        else {
            tagTopic.setContent("帖子 ");
            topicAdapter.setCanView(false);
            topicAdapter.replacePosts(null);
        }
    }

    private boolean followChanged = false; //用于从粉丝、关注列表退出回来后重新查询数据
    private boolean infoEdited = false;    //用于编辑完用户信息退出回来后重新查询数据

    /**
     * Handles both the first page and later pages of posts, using topicLoadMode to choose between
     * replacing and appending.
     */
    @Override
    public void getTopicList(FindModulePostListBean bean) {
        if (bean != null) {
            List<FindModulePostInfoBean> topicBeans = bean.getPostInfo();
            if (topicLoadMode == 1) {
                // On a first page the list is replaced, scrolled back to the top and the tag shows
                // the server's record count. setNoMoreData(false) lets paging start again.
                topicAdapter.replacePosts(topicBeans);
                refreshLayout.finishRefresh();
                refreshLayout.setNoMoreData(false);
                recyclerViewTopic.scrollToPosition(0);
                int count = bean.getRecordCount();
                tagTopic.setContent("帖子 " + count);
            } else {
                // An empty appended page only finishes the load-more animation. topicPageNo stays
                // raised, so the next scroll asks for the page after it.
                if (topicBeans != null && topicBeans.size() > 0) {
                    refreshLayout.finishLoadMore();
                    topicAdapter.addPosts(topicBeans);
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        } else {
            if (topicLoadMode == 1) {
                refreshLayout.finishRefresh();
                topicAdapter.replacePosts(null);
            } else {
                refreshLayout.finishLoadMore();
                // A null response means the page failed, so the number raised in onLoadMore is
                // undone and the same page is requested next time.
                topicPageNo--;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //从编辑页面返回时重新查询信息，以更新头像和资料完成度
        if (infoEdited && UIUtils.getUserName().equals(userName)) {
            userInfoHelper.loadUserInfoMessage();
            infoEdited = false;
        }

        // followChanged is set when the owner opens the fans or follow list, and the profile is
        // reloaded once on return.
        if (followChanged) {
            presenter.loadPersonalData(userName);
            followChanged = false;
        }
    }

    @Override
    public void clickPraiseSuccess(int praiseState, int currentPosition) {
        if (questionList != null && questionList.size() > currentPosition) {
            int praiseCount = 0;
            try {
                praiseCount = Integer.parseInt(questionList.get(currentPosition).getPraiseNumber());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (praiseState == 1) {
                praiseCount = praiseCount + 1;
            } else {
                praiseCount = praiseCount - 1;
            }
            // The item's isPraise string is updated too, so the next click in onLikeClick sends
            // the opposite state.
            questionList.get(currentPosition).setIsPraise(praiseState + "");
            questionList.get(currentPosition).setPraiseNumber(praiseCount < 0 ? "0" : praiseCount + "");

            if (questionAdapter != null) {
                questionAdapter.notifyItemChanged(currentPosition);
            }
        }
    }

    @Override
    public void getIssueListSuccess(FindModuleIssueListBean bean) {
        // On a first page, load more is only turned on when the page is full. For example, with a
        // page size of 10, 10 items enable it and 7 do not; a short page leaves the current
        // setting as it was.
        if (questionLoadMode == 1) {
            if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
                tagQuestion.setContent("问答 " + bean.getTotal());
                questionList.clear();
                questionList.addAll(bean.getList());
                questionAdapter.notifyDataSetChanged();
                if (bean.getList().size() < bean.getPageSize()) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishRefresh();
                    refreshLayout.setEnableLoadMore(true);
                }
            } else {
                // An empty or null first page leaves the previous list and tag count in place.
                refreshLayout.finishRefresh();
            }
        } else {
            // Appended pages are added to the same list object the adapter was given in
            // initUiAndListener, so notifyDataSetChanged is enough to show them.
            if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
                questionList.addAll(bean.getList());
                questionAdapter.notifyDataSetChanged();
                if (bean.getList().size() < bean.getPageSize()) {
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMore();
                }
            } else {
                refreshLayout.finishLoadMore();
                if (bean == null)
                    questionPageNo--;
            }
        }
    }

    @Override
    public void showUserInfoMessage(JavaUserInfoMessageBean userInfoMessageBean) {
        // Only applies on the owner's page, because this helper is only asked for data there. A
        // completion of 100 hides the edit prompt, and for example 80 shows it with "80%".
        if (UIUtils.getUserName().equals(userName)) {
            String url = userInfoMessageBean.getHeadPic();
            if (!TextUtils.isEmpty(url))
                ImageLoader.loadImageWithRoundedCorners(ivPersonHead,
                        url, 0, UIUtils.dip2px(60.0F), UIUtils.dip2px(60.0F));
            int completion = userInfoMessageBean.getCompletionRate();
            String completionText = completion + "%";
            if (completion == 100)
                relativeEditParent.setVisibility(View.GONE);
            else {
                relativeEditParent.setVisibility(View.VISIBLE);
                tvFinishPercent.setText(completionText);
            }
        }
    }

    @Override
    public void showUserAllInfo(UserAllInfoBean bean) {
    }

    @Override
    public int initContentView() {
        // The layout these view fields belong to.
        return R.layout.layout_personal_page;
    }
}
