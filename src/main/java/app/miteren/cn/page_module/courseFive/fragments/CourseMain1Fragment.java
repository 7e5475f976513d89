/*
 * Runs a course screen with a collapsing ad banner, a rotating strip of order tips, and one
 * RecyclerView. The list shows up to two course groups followed by live sessions, and up to three
 * tab titles track and jump to those sections. Four presenters feed the screen through the view
 * interfaces it implements: ads, products and live sessions; order tips; booking or cancelling a
 * live session; and the contact info shown in a focus dialog. refreshData clears the rows and
 * starts the loads. showAllProducts and showLiveList store each result, give it to the adapter,
 * then rebuild the flat items list and tabs in refreshCourseList before updateEmptyState runs.
 * Scroll tracking reads items at the layout manager's visible positions, so items is kept in the
 * same order as the adapter rows.
 */
package app.miteren.cn.page_module.courseFive.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.activity.LivingActivity;
import app.miteren.cn.adapter.CourseMain1Adapter;
import app.miteren.cn.base.BaseLoadFragment;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.AddWeiXinBean;
import app.miteren.cn.bean.AppointmentInfo;
import app.miteren.cn.bean.CourseAllProductsListBean;
import app.miteren.cn.bean.CourseFiveProductTypeBean;
import app.miteren.cn.bean.CourseHighAndRecommendBean;
import app.miteren.cn.bean.RcentLive;
import app.miteren.cn.bean.StudyADBean;
import app.miteren.cn.load_view.LoadStatus;
import app.miteren.cn.presenter.LastOrderTipsPresenter;
import app.miteren.cn.interf.OnLiveRecyclerViewItemClickListener;
import app.miteren.cn.interf.OnRecyclerViewItemClickListener;
import app.miteren.cn.page_module.courseFive.activity.ProductPlaceOrderActivity;
import app.miteren.cn.page_module.courseFive.presenter.CourseLiveAdPresenter;
import app.miteren.cn.page_module.courseFive.view.CourseLiveAdView;
import app.miteren.cn.page_module.live.contract.AppointmentContract;
import app.miteren.cn.page_module.live.presenter.AppointmentPresenter;
import app.miteren.cn.page_module.login.activity.UserPasswordLoginActivity;
import app.miteren.cn.page_module.myself.activity.Activity_WebView;
import app.miteren.cn.page_module.myself.data.view.AddWeiXinContract;
import app.miteren.cn.page_module.myself.presenter.AddWeixinPresenter;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.DialogPrompt;
import app.miteren.cn.utils.FloatButtonAnimator;
import app.miteren.cn.utils.NetworkUtils;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.AdLunBoPictureView;
import app.miteren.cn.view.CustomTipsView;
import app.miteren.cn.view.dialog.FocusDialog;

import butterknife.BindView;
import butterknife.OnClick;

import cn.miteren.application.SysApplication;
import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Both the product and the live callbacks rebuild the rows from the stored courseProducts and
 * liveList. Whichever result arrives last decides the final list, using the latest copy of the
 * other.
 */
public class CourseMain1Fragment extends BaseLoadFragment implements LastOrderTipsPresenter.LastOrderTipsView , CourseLiveAdView , AppointmentContract.AppointmentView, AddWeiXinContract.AddWeiXinView {

    /**
     * Banner inside the collapsing header. Its auto-play is paused in onPause and resumed in
     * onResume. It is hidden when the ad result has no data, which changes the header height the
     * offset listener works with.
     */
    @BindView(R.id.ad_lunbo_picture_view)
    AdLunBoPictureView adLunBoPictureView;
    /**
     * Strip that cycles order tips. It starts in onResume and when the page becomes visible, and
     * stops in onPause and when the page is hidden. It asks adPresenter for new tips through the
     * listener installed in setUserVisibleHint.
     */
    @BindView(R.id.tips_order_view)
    CustomTipsView tipsOrderView;
    /**
     * Single plain heading shown in place of the tab titles when the page has just one section.
     */
    @BindView(R.id.course_one_text)
    TextView courseOneText;
    /**
     * Each tab has a text, an underline view and a clickable container. Only the selected tab
     * shows its underline, and selectTitle also enlarges and recolours its text.
     */
    @BindView(R.id.title_txt_1)
    TextView titleTxt1;
    @BindView(R.id.title_view_1)
    View titleView1;
    @BindView(R.id.item_title_one)
    RelativeLayout titleOne;
    @BindView(R.id.title_txt_2)
    TextView titleTxt2;
    @BindView(R.id.title_view_2)
    View titleView2;
    @BindView(R.id.item_title_two)
    RelativeLayout titleTwo;
    @BindView(R.id.title_txt_3)
    TextView titleTxt3;
    @BindView(R.id.title_view_3)
    View titleView3;
    @BindView(R.id.item_title_three)
    RelativeLayout titleThree;
    @BindView(R.id.item_title_view)
    View itemTitleView;
    /**
     * Tab row whose AppBarLayout scroll flags setTitleTabsPinned switches, so it either stays
     * pinned or scrolls away with the header.
     */
    @BindView(R.id.item_title_lll)
    LinearLayout itemTitleLll;
    /**
     * Hidden as a whole by updateEmptyState when neither courses nor live sessions have entries.
     */
    @BindView(R.id.refresh_layout_course)
    SwipeRefreshLayout refreshLayoutCourse;
    /**
     * Faded by the offset listener as the header collapses, and reset to fully opaque at full
     * expansion and on each refresh.
     */
    @BindView(R.id.title_bar)
    TextView titleBar;
    /**
     * Hidden while the list is dragged or settling and shown again when it is idle. A tap opens
     * the service web page for a logged-in user, or the login screen otherwise.
     */
    @BindView(R.id.float_action_button)
    LinearLayout floatActionButton;
    @BindView(R.id.recycler_course)
    RecyclerView recyclerCourse;
    /**
     * Its measured height becomes collapseHeight, the full travel of the header.
     */
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    /**
     * Slid upward by the offset listener once less header remains visible than barTxtDaiti's
     * height.
     */
    @BindView(R.id.title_bar_root)
    LinearLayout titleBarRoot;
    /**
     * Its measured height becomes barHeight, the point at which the bar root starts to slide.
     */
    @BindView(R.id.bar_txtDaiti)
    LinearLayout barTxtDaiti;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    /**
     * Shown in place of the refresh layout when there is nothing to list.
     */
    @BindView(R.id.loading_no_data)
    TextView loadingNoData;
    @BindView(R.id.fragment_study_showzhangjie)
    CoordinatorLayout fragmentStudyShowzhangjie;


    /**
     * All three presenters are created in initView and detached in onDestroy. createPresenter also
     * returns coursePresenter.
     */
    private CourseLiveAdPresenter coursePresenter;
    private LastOrderTipsPresenter adPresenter;
    private AppointmentPresenter livePresenter;

    private String tag = "CourseMainFragment";
    /**
     * Both heights stay 0 until the task posted in showStudyAd measures the laid-out header.
     */
    private int collapseHeight = 0;
    private int barHeight = 0;
    private List<CourseFiveProductTypeBean> productTypes;
    /**
     * Used to drop repeated offset callbacks: once the same offset has repeated more than three
     * times in a row, the listener returns early.
     */
    private int lastOffset = 0, sameOffsetCount = 0;
    /**
     * Makes sure the tips request listener is installed only once, on the first visible call that
     * finds tipsOrderView bound.
     */
    private boolean needTipsListener = true;
    public int viewMode = 1;
    private FloatButtonAnimator floatButtonHelper;
    private DialogPrompt promptDialog;
    /**
     * Cleared after the first visitor prompt, so later booking taps by a visitor go straight to
     * the presenter.
     */
    private boolean firstPromptPending = true;//游客预约前是否还需弹出提示框
    private boolean visitorPromptAfter = false;//弹出提示框时的操作：true 预约，false 取消预约
    /**
     * Last live session tapped. The prompt's confirm callback reuses it after the dialog closes.
     */
    private RcentLive.RcentLiveList selectedLive;
    private AddWeixinPresenter weixinPresenter;
    /**
     * Filled with contact info and shown by getAddWei, and dismissed in onDestroy if still
     * showing.
     */
    private FocusDialog weChatDialog;

    /**
     * Latest product groups from the presenter. The item types written onto their entries in
     * refreshCourseList are what scroll tracking and the tab-two click read back.
     */
    List<CourseAllProductsListBean> courseProducts = new ArrayList<>();
    List<RcentLive.RcentLiveList> liveList = new ArrayList<>();


    //执行监听回调
    private AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
            // Full expansion forces the title opaque and the bar back in place before the
            // duplicate check runs. This still happens when repeated zero offsets are skipped
            // below.
            if (offset == 0) {
                titleBar.setAlpha(1);
                titleBarRoot.setTranslationY(0);
            }
            // The first three identical offsets in a row still run. The fourth and later repeats
            // return here, skipping the alpha and translation work.
            if (lastOffset == offset) {
                sameOffsetCount++;
                if (sameOffsetCount > 3) {
                    return;
                }
            } else {
                sameOffsetCount = 0;
            }
            if (titleBar != null) {
                lastOffset = offset;
                Log.v(tag, "----->  " + offset + "  " + collapseHeight + "  " + barHeight + "   " + titleBarRoot.getMeasuredHeight());
                // actOffset is how much of the header is still visible. Example: collapseHeight
                // 600, barHeight 150 and offset -300 give actOffset 300 and alpha
                // (300-150)/(600-150) = 0.33. At offset -450 the alpha reaches 0.
                int actOffset = collapseHeight + offset;
                float p = (actOffset - barHeight) * 1.0f / ((collapseHeight - barHeight) * 1.0f);
                titleBar.setAlpha(p);
                //处理通知栏工具栏
                if (actOffset <= barHeight) {
                    // The bar root moves up by the shortfall below barHeight. With barHeight 150
                    // and actOffset 100, it shifts up 50 px.
                    float off = actOffset - barHeight;
                    titleBarRoot.setTranslationY(off);
                }
            }
        }
    };

    public CourseMain1Adapter adapter;
    /**
     * Flat row list rebuilt by refreshCourseList. The scroll listener casts the row at the first
     * visible position to decide which tab to highlight.
     */
    public List<Object> items = new ArrayList<>();

    @Override
    protected View createView() {
        // The channel check in AppUtils chooses between two layouts. Both need every id bound
        // above, because ButterKnife's required bindings fail on a missing view.
        return UIUtils.inflate(AppUtils.getOppoVivoChanne() ? R.layout.fragment_zhun_course_oppo : R.layout.fragment_zhun_course_1);
    }

    @Override
    protected void initView(View view) {
        // createPresenter returns coursePresenter, which is null until this line has run.
        livePresenter = new AppointmentPresenter(this);
        coursePresenter = new CourseLiveAdPresenter(this);
        adPresenter = new LastOrderTipsPresenter(this);
        floatButtonHelper = new FloatButtonAnimator(floatActionButton);
        promptDialog = new DialogPrompt(getActivity(), 1, "课程列表");
        weixinPresenter = new AddWeixinPresenter();
        weixinPresenter.attachView(this);
        // The tabs and the single heading start hidden. refreshCourseList decides which to show
        // once data arrives.
        titleOne.setVisibility(View.GONE);
        courseOneText.setVisibility(View.GONE);
        titleTwo.setVisibility(View.GONE);
        titleThree.setVisibility(View.GONE);
        weChatDialog = new FocusDialog(getActivity());
        // Added here and removed again in onDestroy, so the listener does not outlive the
        // fragment.
        appBarLayout.addOnOffsetChangedListener(offsetListener);
        // Only the delete-prompt callback changes a booking, and it books (1) or cancels (0) the
        // selected live session as stored in visitorPromptAfter.
        promptDialog.setOnPromptListener(new DialogPrompt.OnPrompt() {
            @Override
            public void setDeletePrompt() {
                livePresenter.changeAppointment(visitorPromptAfter ? 1 : 0, selectedLive);
            }

            // The remaining callbacks route only to the dialog's own login, password recovery and
            // openWechatPage actions, and change no fragment state.
            @Override
            public void setLogin() {
                promptDialog.goToLogin();
            }

            @Override
            public void setPerfect() {
                promptDialog.goToGetBackPass();
            }

            @Override
            public void setMeans() {
                promptDialog.openWechatPage();
            }
        });

        refreshLayoutCourse.setColorSchemeResources(R.color.colorAccount);
        refreshLayoutCourse.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // refreshData turns the spinner off before it returns. The indicator therefore
                // clears once the requests are started, not when their results arrive.
                refreshLayoutCourse.setRefreshing(true);
                refreshData();
            }
        });
        adapter = new CourseMain1Adapter(getActivity());
        recyclerCourse.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerCourse.setAdapter(adapter);
        recyclerCourse.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager manager1 = recyclerCourse.getLayoutManager();
                if (manager1 instanceof LinearLayoutManager) {
                    LinearLayoutManager manager = (LinearLayoutManager) manager1;
                    // Tab clicks set scrollGuard to 1 for two seconds. During that time the jump
                    // they trigger leaves the highlight alone, and only at 2 does scrolling move
                    // the highlight.
                    if (scrollGuard == 2 && adapter != null) {
                        DebugLog.logInfo("滑动位置开始：：" + manager.findFirstVisibleItemPosition() + "::结束：：" + manager.findLastVisibleItemPosition());

                        //监听滑动
                        if (items != null && items.size() > 0) {
                            if (dy < 0) {//上滑滑动
                                DebugLog.logInfo("上滑滑动");
                                if (items.get(manager.findFirstVisibleItemPosition()) instanceof CourseHighAndRecommendBean) {
                                    CourseHighAndRecommendBean high = (CourseHighAndRecommendBean) items.get(manager.findFirstVisibleItemPosition());
                                    if (high.getItemType() == 1) {
                                        selectTitle(1);
                                    } else {
                                        selectTitle(2);
                                    }
                                } else if (items.get(manager.findFirstVisibleItemPosition()) instanceof RcentLive.RcentLiveList) {
                                    selectTitle(3);
                                }
                            }
                            if (dy > 0) {//下滑滑动
                                DebugLog.logInfo("下滑滑动");
                                if (items.get(manager.findFirstVisibleItemPosition()) instanceof CourseHighAndRecommendBean) {
                                    CourseHighAndRecommendBean low = (CourseHighAndRecommendBean) items.get(manager.findFirstVisibleItemPosition());
                                    if (low.getItemType() == 1) {
                                        selectTitle(1);
                                    } else {
                                        selectTitle(2);
                                    }
                                } else if (items.get(manager.findFirstVisibleItemPosition()) instanceof RcentLive.RcentLiveList) {
                                    selectTitle(3);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The floating button hides while the list moves and reappears only when scrolling
                // stops.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    floatButtonHelper.updateVisibility(View.GONE);
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    floatButtonHelper.updateVisibility(View.VISIBLE);
                }
            }
        });

        adapter.setItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, Object obj) {
                // A null view means the adapter is asking for a row refresh, with the row position
                // passed as obj. The notify call is posted to run later on the main thread rather
                // than inside this callback.
                if (view == null) {
                    int position = (int) obj;
                    recyclerCourse.post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyItemChanged(position);
                        }
                    });
                }
                // A course row starts the order flow for that product id.
                if (obj instanceof CourseHighAndRecommendBean) {
                    CourseHighAndRecommendBean data = (CourseHighAndRecommendBean) obj;
                    //开始进行支付流程
                    ProductPlaceOrderActivity.startIntent(getActivity(), data.getId());
                }
            }
        });
        adapter.setLiveItemClickListener(liveItemClickListener);

        floatActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty user name counts as logged in. The service URL is read from stored
                // preferences under CCUrl and defaults to an empty string.
                String userName =  UIUtils.getUserName();
                if (!TextUtils.isEmpty(userName)){
                    //获取到url
                    Intent intent = new Intent(getActivity(), Activity_WebView.class);
                    String ccUrl  = (String) SpUtils.get(UIUtils.getContext(),"CCUrl","");
                    intent.putExtra("title","联系客服");
                    intent.putExtra("url",ccUrl);
                    startActivity(intent);
                }else {
                    startActivity(new Intent(getHostActivity(), UserPasswordLoginActivity.class));

                }
            }
        });
    }

    @Override
    public BasePresenter createPresenter() {
        // Returns the presenter created in initView, or null if called before initView.
        return coursePresenter;
    }

    @Override
    protected BasePresenter buildPresenter() {
        return null;
    }

    @Override
    protected void handleArguments(Bundle bundle) {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the banner and tips that onPause stopped. The null checks skip views that are
        // not bound yet.
        if (adLunBoPictureView != null) {
            adLunBoPictureView.resumeAutoPlay();
        }
        if (tipsOrderView != null) {
            tipsOrderView.start();
        }
    }

    @Override
    protected void onLoadRetry() {
        // Retrying from the load view reruns the same reload as a pull-to-refresh.
        super.onLoadRetry();
        refreshData();
    }

    public void refreshData() {
        // Without a network only the no-network status is set. The current rows and stored lists
        // are kept.
        if (NetworkUtils.isNetworkAvailable(SysApplication.getContext())) {
            // Clears the rows before the requests start. They are rebuilt by refreshCourseList
            // when product or live results are handed back.
            items.clear();
            coursePresenter.loadLiveList();
            coursePresenter.loadAllProducts();
            loadCourseData();
            // The list jumps back to the top here, so the title is reset to opaque to match an
            // expanded header.
            titleBar.setAlpha(1);
            if (recyclerCourse != null) {
                //滚动到顶部
                recyclerCourse.scrollToPosition(0);
                ((LinearLayoutManager)recyclerCourse.getLayoutManager()).scrollToPositionWithOffset(0,0);
            }
        } else {
            setLoadStatus(LoadStatus.LOAD_NO_NET);
        }
        // Runs in both branches, so a pull-to-refresh spinner never stays on after this call.
        refreshLayoutCourse.setRefreshing(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adLunBoPictureView != null) {
            adLunBoPictureView.pauseAutoPlay();
        }
        if (tipsOrderView != null) {
            tipsOrderView.stop();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // This can run before the views are bound. In that case needTipsListener stays true,
            // and the listener is installed on a later visible call.
            if (needTipsListener) {
                if (tipsOrderView != null) {
                    tipsOrderView.setOnRequestDataListener(new CustomTipsView.OnRequestDataListener() {
                        @Override
                        public void onRequestData() {
                            adPresenter.loadLastOrderTips(null);
                        }
                    });
                    needTipsListener = false;
                }
            }
            refreshData();
            if (appBarLayout != null) {
                appBarLayout.setExpanded(true);
            }
            if (tipsOrderView != null) {
                tipsOrderView.start();
            }
        } else {
            if (tipsOrderView != null) {
                tipsOrderView.stop();
            }
        }
    }

    /**
     * Requests only the top ad. Products and live sessions are requested separately in
     * refreshData.
     */
    public void loadCourseData() {
        if (coursePresenter != null) {
            coursePresenter.loadStudyAd();
        }
    }


    @Override
    public void showAllProducts(List<CourseAllProductsListBean> data) {
        // Keeps the full group list for later rebuilds. At most the first two groups go to the
        // adapter: one group is passed as the first with an empty second title, and null or empty
        // data clears both.
        courseProducts = data;
        //拿到两组数据，然后分别两组数据的标题
        if (data != null && data.size() >= 2) {
            adapter.setCourseData(data.get(0).skuList, data.get(1).skuList, data.get(0).title, data.get(1).title);
        } else if (data != null && data.size() == 1) {
            adapter.setCourseData(data.get(0).skuList, null, data.get(0).title, "");
        } else {
            adapter.setCourseData(null, null, "", "");
        }
        adapter.notifyDataSetChanged();
        refreshCourseList();
        updateEmptyState();
    }

    @Override
    public void showStudyAd(StudyADBean data) {
        // The banner appears only for State 1 with non-null Data. Otherwise it is emptied and
        // hidden, which shrinks the header.
        if (data.State == 1 && data.Data != null) {
            adLunBoPictureView.loadData(data.Data, "课程", "顶部");
            adLunBoPictureView.setVisibility(View.VISIBLE);
        } else {
            adLunBoPictureView.loadData(null, "", "");
            adLunBoPictureView.setVisibility(View.GONE);
        }
        // The heights are read in a posted task so they reflect the layout after the banner's
        // visibility change. The offset listener then uses them for the fade and the slide.
        collapsingToolbarLayout.post(new Runnable() {
            @Override
            public void run() {
                collapseHeight = collapsingToolbarLayout.getMeasuredHeight();
                barHeight = barTxtDaiti.getMeasuredHeight();
            }
        });
    }

    @Override
    public void showLoadError() {
        // Clears only the adapter's course groups. courseProducts keeps its last value, and
        // updateEmptyState reads from that field.
        adapter.setCourseData(null, null, "", "");
        adapter.notifyDataSetChanged();
        updateEmptyState();
    }

    @Override
    public void showLiveList(List<RcentLive.RcentLiveList> data) {
        // Stored so that later product results can rebuild the rows with the live section still
        // included.
        liveList = data;
        adapter.setLiveData(data, "直播");
        adapter.notifyDataSetChanged();
        refreshCourseList();
        updateEmptyState();
    }

    @Override
    public void clearLiveData() {
        // Empties the adapter's live rows. liveList itself is not changed here.
        adapter.setLiveData(null,"");
        adapter.notifyDataSetChanged();
        updateEmptyState();
    }

    @Override
    public void onDestroy() {
        // Releases what initView set up: presenters detach, the offset listener is removed, the
        // contact dialog is dismissed and the button animations are cancelled.
        super.onDestroy();
        if (coursePresenter != null) {
            coursePresenter.detachView();
        }
        if (appBarLayout != null) {
            appBarLayout.removeOnOffsetChangedListener(offsetListener);
        }
        if (adPresenter != null) {
            adPresenter.detachView();
        }
        if (weixinPresenter != null) {
            weixinPresenter.detachView();
        }
        if (weChatDialog != null && weChatDialog.isShowing()) {
            weChatDialog.dismiss();
        }
        if (livePresenter != null) {
            livePresenter.detachView();
        }
        if (floatButtonHelper != null) {
            floatButtonHelper.cancelAnimations();
        }
    }

    @Override
    public void getTipsLastOrderSuccess(String[] tips, int total) {
        // Null or empty tips keep the current tips on screen. total is not used.
        if (tips != null && tips.length > 0) {
            if (tipsOrderView != null) {
                tipsOrderView.setTips(Arrays.asList(tips));
            }
        }
    }

    /**
     * Content exists if either of the first two groups has entries or any live session exists.
     * Otherwise the empty text replaces the whole refresh layout and the tab row is hidden as
     * well.
     */
    public void updateEmptyState() {//更新显示
        int isShow = 0;
        if (courseProducts != null && courseProducts.size() >= 2) {
            if (courseProducts.get(0).skuList != null && courseProducts.get(0).skuList.size() > 0) {
                isShow = 1;
            }
            if (courseProducts.get(1).skuList != null && courseProducts.get(1).skuList.size() > 0) {
                isShow = 1;
            }
        } else if (courseProducts != null && courseProducts.size() == 1) {
            if (courseProducts.get(0).skuList != null && courseProducts.get(0).skuList.size() > 0) {
                isShow = 1;
            }
            if (courseProducts.size() > 1 && courseProducts.get(1).skuList != null && courseProducts.get(1).skuList.size() > 0) {
                isShow = 1;
            }
        }
        if (liveList != null && liveList.size() > 0) {
            isShow = 1;
        }
        if (isShow == 1) {
            loadingNoData.setVisibility(View.GONE);
            refreshLayoutCourse.setVisibility(View.VISIBLE);
        } else {
            loadingNoData.setVisibility(View.VISIBLE);
            refreshLayoutCourse.setVisibility(View.GONE);
            itemTitleView.setVisibility(View.GONE);
            itemTitleLll.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds items and the header tabs from the stored groups and live sessions. Example: groups
     * of 3 and 2 with 4 live sessions give 3 type-1 rows, a repeat of the second group's first
     * row, 2 type-2 rows, a repeat of the first live session, then 4 live rows, 11 in all.
     */
    public void refreshCourseList() {
        items.clear();
        courseOneText.setVisibility(View.GONE);
        titleView1.setVisibility(View.GONE);
        titleView2.setVisibility(View.GONE);
        titleView3.setVisibility(View.GONE);
        itemTitleView.setVisibility(View.VISIBLE);
        itemTitleLll.setVisibility(View.VISIBLE);
        // Type 1 hides all three tab containers. Each nonempty section below shows its own tab
        // again.
        resetTitleStyle(1);

        //hasCourse：0 无课程，1 一组课程，2 两组课程
        int hasCourse = 0, hasLive = 0;
        // secondState drops to 1 only when the first group is empty. The second group then counts
        // as the sole course group, takes the selected style and gets no lead row. hasCourse ends
        // as 2 only when both groups have entries.
        int secondState = 2;
        String titleStr  = "";//标题
        if (courseProducts != null && courseProducts.size() >= 2) {
            //拿到两组数据，然后分别两组数据的标题
            if (courseProducts.get(0).skuList != null && courseProducts.get(0).skuList.size() > 0) {
                hasCourse = 1;
                titleStr = courseProducts.get(0).title;
                titleTxt1.setText(courseProducts.get(0).title);
                titleOne.setVisibility(View.VISIBLE);
                titleView1.setVisibility(View.VISIBLE);
                titleTxt1.setTextSize(19);
                titleTxt1.setTextColor(UIUtils.getColor(R.color.colorAccount));
                titleView1.setVisibility(View.VISIBLE);
                // Type 1 marks first-group rows, which scroll tracking maps to tab one.
                for (int ii = 0; ii < courseProducts.get(0).skuList.size(); ii++) {
                    courseProducts.get(0).skuList.get(ii).setItemType(1);
                }
                items.addAll(courseProducts.get(0).skuList);
            }
            if (courseProducts.get(1).skuList != null && courseProducts.get(1).skuList.size() > 0) {
                for (int ii = 0; ii < courseProducts.get(1).skuList.size(); ii++) {
                    courseProducts.get(1).skuList.get(ii).setItemType(2);
                }
                // The repeated first entry serves as the second section's lead row. With a first
                // group of n rows it sits at index n, which is where the tab-two click jumps.
                if (hasCourse == 1) {
                    items.add(courseProducts.get(1).skuList.get(0));
                } else {
                    secondState = 1;
                }
                items.addAll(courseProducts.get(1).skuList);
                titleStr = courseProducts.get(1).title;
                titleTxt2.setText(courseProducts.get(1).title);
                titleTwo.setVisibility(View.VISIBLE);
                if (secondState == 1) {
                    titleTxt2.setTextSize(19);
                    titleTxt2.setTextColor(UIUtils.getColor(R.color.colorAccount));
                    titleView2.setVisibility(View.VISIBLE);
                }
                hasCourse = secondState;
            }
        } else if (courseProducts != null && courseProducts.size() == 1) {
            // With a single group, its rows are typed 2, and hasCourse is set to 1 whether or not
            // that group had entries.
            if (courseProducts.get(0).skuList != null && courseProducts.get(0).skuList.size() > 0) {
                titleStr = courseProducts.get(0).title;
                titleTxt1.setText(courseProducts.get(0).title);
                titleOne.setVisibility(View.VISIBLE);
                titleView1.setVisibility(View.VISIBLE);
                titleTxt1.setTextSize(19);
                titleTxt1.setTextColor(UIUtils.getColor(R.color.colorAccount));
                titleView1.setVisibility(View.VISIBLE);
                for (int ii = 0; ii < courseProducts.get(0).skuList.size(); ii++) {
                    courseProducts.get(0).skuList.get(ii).setItemType(2);
                }
                items.addAll(courseProducts.get(0).skuList);
            }
            if (courseProducts.size() > 1 && courseProducts.get(1).skuList != null && courseProducts.get(1).skuList.size() > 0) {
                titleStr = courseProducts.get(1).title;
                titleTxt1.setText(courseProducts.get(1).title);
                titleOne.setVisibility(View.VISIBLE);
                titleView2.setVisibility(View.VISIBLE);
                if (courseProducts.get(0).skuList == null || courseProducts.get(0).skuList.size() == 0) {
                    titleTxt2.setTextSize(19);
                    titleTxt2.setTextColor(UIUtils.getColor(R.color.colorAccount));
                    titleView2.setVisibility(View.VISIBLE);
                }
                for (int ii = 0; ii < courseProducts.get(1).skuList.size(); ii++) {
                    courseProducts.get(1).skuList.get(ii).setItemType(2);
                }
                items.add(courseProducts.get(1).skuList.get(0));
            }
            hasCourse = 1;
        }
        // Live sessions always come last. With no course section the tabs give way to a plain
        // heading and no lead row is added. Otherwise tab three is shown and the first session is
        // repeated as a lead row, which the tab-three position count includes.
        if (liveList != null && liveList.size() > 0) {
            hasLive = 1;
            titleStr = "直播";
            if (hasCourse == 0) {
                courseOneText.setText("直播");
                titleOne.setVisibility(View.GONE);
                titleTwo.setVisibility(View.GONE);
                titleThree.setVisibility(View.GONE);
                courseOneText.setVisibility(View.VISIBLE);
                itemTitleView.setVisibility(View.GONE);
            } else {
                titleTxt3.setText("直播");
                titleThree.setVisibility(View.VISIBLE);
                items.add(liveList.get(0));
            }
            items.addAll(liveList);

        }
        // A single course section with no live sessions replaces the tabs with a plain heading and
        // lets the tab row scroll away. Every other case, including no content, keeps the tab row
        // pinned.
        if (hasCourse == 1 && hasLive == 0) {
            setTitleTabsPinned(false);
            courseOneText.setText(titleStr);
            titleOne.setVisibility(View.GONE);
            titleTwo.setVisibility(View.GONE);
            titleThree.setVisibility(View.GONE);
            courseOneText.setVisibility(View.VISIBLE);
            itemTitleView.setVisibility(View.GONE);
        } else {
            setTitleTabsPinned(true);
        }

    }

    private void setTitleTabsPinned(boolean pinned) {
        // Scroll flag 0 keeps the row fixed in the AppBarLayout, and SCROLL_FLAG_SCROLL lets it
        // collapse with the header. Setting the params back on the view applies the new flags.
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) itemTitleLll.getLayoutParams();
        if (pinned) {
            params.setScrollFlags(0);
        } else {
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        }
        itemTitleLll.setLayoutParams(params);
    }


    //type 1:初始化为空.2：正常的
    public void resetTitleStyle(int type) {
        // Every call resets all three texts to size 14 with the plain colour and hides every
        // underline. Type 1 also hides the tab containers.
        titleTxt1.setTextSize(14);
        titleTxt1.setTextColor(UIUtils.getColor(R.color.textColor6));

        titleTxt2.setTextSize(14);
        titleTxt2.setTextColor(UIUtils.getColor(R.color.textColor6));

        titleTxt3.setTextSize(14);
        titleTxt3.setTextColor(UIUtils.getColor(R.color.textColor6));

        titleView1.setVisibility(View.GONE);
        titleView2.setVisibility(View.GONE);
        titleView3.setVisibility(View.GONE);
        if (type == 1) {
            titleOne.setVisibility(View.GONE);
            titleTwo.setVisibility(View.GONE);
            titleThree.setVisibility(View.GONE);
        }
    }

    public void selectTitle(int type) {
        // Because everything is reset first, values 1 to 3 leave exactly one tab selected and any
        // other value leaves none.
        resetTitleStyle(2);
        switch (type) {
            case 1:
                titleTxt1.setTextSize(19);
                titleTxt1.setTextColor(UIUtils.getColor(R.color.colorAccount));
                titleView1.setVisibility(View.VISIBLE);
                break;
            case 2:
                titleTxt2.setTextSize(19);
                titleTxt2.setTextColor(UIUtils.getColor(R.color.colorAccount));
                titleView2.setVisibility(View.VISIBLE);
                break;
            case 3:
                titleTxt3.setTextSize(19);
                titleTxt3.setTextColor(UIUtils.getColor(R.color.colorAccount));
                titleView3.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }
    @Override
    public void showShareDialog(AppointmentInfo.WeixinShowInfo data) {
        // The passed info is not used. It asks weixinPresenter for contact data with argument 15,
        // and the dialog is opened later in getAddWei.
        weixinPresenter.loadAddWeixin(15);
    }

    @Override
    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showRemindDialog(long id, String title, String imgUrl, String content, String text) {
        // UIUtils.isShowLivingShareDialog decides between the contact dialog and a plain success
        // toast. The id and text arguments are not used here.
        if (UIUtils.isShowLivingShareDialog()) {
            weixinPresenter.loadAddWeixin(15);
        }else{
            UIUtils.showToast("预约成功");
        }

    }

    @Override
    public void getAddWei(AddWeiXinBean data) {
        if (data != null) {
            // Fills the dialog from data.Data.WchatInfo. A null response leaves the dialog closed.
            weChatDialog.showWechatInfo(data.Data.WchatInfo);
            weChatDialog.show();
        }
    }

    /**
     * At 2, scrolling moves the tab highlight. Tab clicks set it to 1, and a timer puts 2 back
     * after 2000 ms.
     */
    int scrollGuard = 2;

    @OnClick({R.id.item_title_one, R.id.item_title_two, R.id.item_title_three})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_title_one:
                scrollGuard = 1;
                selectTitle(1);
                recyclerCourse.scrollToPosition(0);
                ((LinearLayoutManager)recyclerCourse.getLayoutManager()).scrollToPositionWithOffset(0,0);
                break;
            case R.id.item_title_two:
                scrollGuard = 1;
                selectTitle(2);
               // Searches the groups for any type-2 row. When one is found, the list jumps to the
               // index equal to the first group's size, or to the top if the first group is empty.
               // The same jump repeats for each type-2 row, always to the same position.
               if (courseProducts!=null&&courseProducts.size()>0){
                   for (int i = 0; i <courseProducts.size() ; i++) {
                       if (courseProducts.get(i).skuList != null && courseProducts.get(i).skuList.size() > 0) {
                           for (int ii = 0; ii < courseProducts.get(i).skuList.size(); ii++) {
                               if (courseProducts.get(i).skuList.get(ii).getItemType()==2){
                                   if (courseProducts.get(0).skuList!=null&&courseProducts.get(0).skuList.size()>0){
                                       recyclerCourse.scrollToPosition(courseProducts.get(0).skuList.size());
                                       ((LinearLayoutManager)recyclerCourse.getLayoutManager()).scrollToPositionWithOffset(courseProducts.get(0).skuList.size(),0);

                                   }else {
                                       recyclerCourse.scrollToPosition(0);
                                       ((LinearLayoutManager)recyclerCourse.getLayoutManager()).scrollToPositionWithOffset(0,0);

                                   }
                               }

                           }
                       }

                   }

               }
                break;
            case R.id.item_title_three:
                scrollGuard = 1;
                selectTitle(3);
                // Works out where the live rows start. It adds up each group's size, plus one for
                // every nonempty group whose previous group is also nonempty, which matches the extra row
                // refreshCourseList adds at a group's start. Example: groups of 3 and 2 give 3 + 2
                // + 1 = 6. It only scrolls when the last group is reached.
                if (courseProducts!=null&&courseProducts.size()>0){
                    int position=0;
                    for (int i = 0; i <courseProducts.size() ; i++) {
                        if (courseProducts.get(i).skuList != null && courseProducts.get(i).skuList.size() > 0) {
                            position +=courseProducts.get(i).skuList.size();
                            if (i>0){
                                if (courseProducts.get(i-1).skuList != null && courseProducts.get(i-1).skuList.size() > 0) {
                                  position+=1;
                                }
                            }
                        }
                        if (i == courseProducts.size() - 1){
                            recyclerCourse.scrollToPosition(position);
                            ((LinearLayoutManager)recyclerCourse.getLayoutManager()).scrollToPositionWithOffset(position,0);
                        }
                    }
                }else {
                    // Without any product groups, live rows start at position 0.
                    recyclerCourse.scrollToPosition(0);
                    ((LinearLayoutManager)recyclerCourse.getLayoutManager()).scrollToPositionWithOffset(0,0);
                }
                break;
        }
        // Each click starts its own two-second timer, and the subscription is not kept.
        // Overlapping clicks therefore each reset scrollGuard to 2 when their own timer fires.
        Observable.timer(2000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long integer) {

                scrollGuard = 2;
            }
        });
    }

    public void clickLiveTitle() {
        // Posts a click on tab three so it runs after pending view work, reusing the live-section
        // jump in onViewClicked.
        recyclerCourse.post(new Runnable() {
            @Override
            public void run() {
                titleThree.performClick();
            }
        });
    }

    private OnLiveRecyclerViewItemClickListener liveItemClickListener = new OnLiveRecyclerViewItemClickListener() {
        @Override
        public void onLiveItemClick(View view, Object obj, int type) {//点击了item中的view
            if (obj instanceof RcentLive.RcentLiveList) {
                // The clicked view's tag must hold the row position as an Integer. It is used only
                // in the log line.
                int position = (int) view.getTag();
                selectedLive = (RcentLive.RcentLiveList) obj;
                DebugLog.logInfo("直播点击了呗IsBuy："+selectedLive.IsBuy+";ClassHoursStatus:"+selectedLive.ClassHoursStatus+"；位置:"+position);
                String id = selectedLive.LiveAcitivityId;
                if (type == 1) {//查看，预约
                    // Statuses 2 and 5 open the live screen, 3 books, 4 cancels and 6 shows a
                    // toast. Any other status does nothing.
                    switch (selectedLive.ClassHoursStatus) {
                        case 2://直播中...
                        case 5://回播中
                            LivingActivity.start(getActivity(), id, selectedLive.ProductsId);
                            break;
                        case 3://预约
                            // A visitor's first booking tap only opens the prompt. Its confirm
                            // callback then books with visitorPromptAfter true, and later taps
                            // book directly.
                            if ((boolean) SpUtils.get(UIUtils.getContext(), "IsVisitor", false)) {
                                if (firstPromptPending) {
                                    promptDialog.onConfirm();
                                    firstPromptPending = false;
                                    visitorPromptAfter = true;
                                    return;
                                }
                            }
                            livePresenter.changeAppointment(1, selectedLive);
                            break;
                        case 4://取消预约
                            // Same first-time visitor prompt as booking, but with
                            // visitorPromptAfter false, so the dialog's confirm cancels the
                            // booking instead.
                            if ((boolean) SpUtils.get(UIUtils.getContext(), "IsVisitor", false)) {
                                if (firstPromptPending) {
                                    promptDialog.onConfirm();
                                    firstPromptPending = false;
                                    visitorPromptAfter = false;
                                    return;
                                }
                            }
                            livePresenter.changeAppointment(0, selectedLive);
                            break;
                        case 6://转码中
                            UIUtils.showToast("视频正在转码，请稍候...");
                            break;
                    }
                } else {//回播
                    // Replay opens the live screen only when CanStudy is true. Otherwise it shows
                    // a toast.
                    if (selectedLive.CanStudy) {
                        LivingActivity.start(getActivity(), id, selectedLive.ProductsId);
                    } else {
                        UIUtils.showToast("视频暂时无法播放～");
                    }
                }
            }
        }
    };



}
