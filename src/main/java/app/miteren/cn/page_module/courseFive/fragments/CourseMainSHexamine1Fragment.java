/*
 * Drives a course page made of a collapsing header (ad carousel and a ticker of recent-order
 * tips), a RecyclerView holding up to two product sections plus a live section, and a row of up to
 * three section tabs. loadCourseData asks the presenters for lives, products and the ad. Their
 * callbacks store productLists and liveLists, hand them to the adapter, then call rebuildItemList
 * and updateEmptyView. rebuildItemList fills listItems so a row position maps to a section.
 * scrollState is shared by onViewClicked and the scroll listener: tab jumps set it to 1 and a
 * two-second timer sets it back to 2. Booking a live may end in a WeChat info dialog.
 */
package app.miteren.cn.page_module.courseFive.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.activity.LivingActivity;
import app.miteren.cn.adapter.CourseMainSHexamine1Adapter;
import app.miteren.cn.base.BaseLoadFragment;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.AddWeiXinBean;
import app.miteren.cn.bean.AppointmentInfo;
import app.miteren.cn.bean.CourseAllProductsListBean;
import app.miteren.cn.bean.CourseFiveProductTypeBean;
import app.miteren.cn.bean.CourseHighAndRecommendBean;
import app.miteren.cn.bean.RcentLive;
import app.miteren.cn.bean.StudyADBean;
import app.miteren.cn.page_module.courseFive.view.CourseLiveAdView;
import app.miteren.cn.presenter.LastOrderTipsPresenter;
import app.miteren.cn.interf.OnLiveRecyclerViewItemClickListener;
import app.miteren.cn.interf.OnRecyclerViewItemClickListener;
import app.miteren.cn.page_module.courseFive.activity.ProductPlaceOrderActivity;
import app.miteren.cn.page_module.courseFive.presenter.CourseLiveAdPresenter;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.DialogPrompt;
import app.miteren.cn.utils.NetworkUtils;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.AdLunBoPictureView;
import app.miteren.cn.view.CustomTipsView;
import app.miteren.cn.view.dialog.FocusDialog;
import app.miteren.cn.page_module.live.contract.AppointmentContract;
import app.miteren.cn.page_module.live.presenter.AppointmentPresenter;
import app.miteren.cn.page_module.myself.presenter.AddWeixinPresenter;
import app.miteren.cn.page_module.myself.data.view.AddWeiXinContract;
import app.miteren.cn.load_view.LoadStatus;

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
 * Implements the four view contracts whose callbacks (showAllProducts, showLiveList, showStudyAd,
 * getTipsLastOrderSuccess, showRemindDialog, getAddWei and others below) are where presenter
 * results enter this fragment.
 */
public class CourseMainSHexamine1Fragment extends BaseLoadFragment implements LastOrderTipsPresenter.LastOrderTipsView,
        CourseLiveAdView,
        AppointmentContract.AppointmentView,//预约直播
        AddWeiXinContract.View2{ //添加微信


    /**
     * Handles taps on the three section tabs. Each case sets scrollState to 1 before scrolling, so
     * the scroll listener does not re-highlight a tab while the list moves, and highlights the
     * tapped tab first. After the switch, a timer hands highlighting back to the scroll listener.
     */
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.item_title_one:
                scrollState = 1;
                highlightTitle(1);
                // scrollToPosition brings the row into view, and scrollToPositionWithOffset with
                // offset 0 then puts its top edge at the top of the list, under the collapsed
                // toolbar.
                recyclerCourse.scrollToPosition(0);
                //将列表显示在折叠的toolbar下面

                ((LinearLayoutManager)recyclerCourse.getLayoutManager()).scrollToPositionWithOffset(0,0);
                break;
            case R.id.item_title_two:
                scrollState = 1;
                highlightTitle(2);
                if(productLists!=null&&productLists.size()>0){
                    //根据数据内容判断标题位置
                    for(int i=0;i<productLists.size();i++){
                        // Goes through every row of every section, and for each row tagged
                        // itemType 2 scrolls to the same target, so extra matches repeat the jump.
                        // With a first section of 3 rows the target is index 3, which is the copy
                        // of section two's first row that rebuildItemList adds as that section's
                        // header.
                        if(productLists.get(i).skuList!=null&&productLists.get(i).skuList.size()>0) {
                            for(int j=0;j<productLists.get(i).skuList.size();j++){
                                if(productLists.get(i).skuList.get(j).getItemType()==2){
                                    // An empty or null first section means section two starts the
                                    // list, so the target is 0.
                                    if(productLists.get(0).skuList!=null&&productLists.get(0).skuList.size()>0){
                                        recyclerCourse.scrollToPosition(productLists.get(0).skuList.size());
                                        //将列表显示在折叠的toolbar下面
                                        ((LinearLayoutManager)recyclerCourse.getLayoutManager()).scrollToPositionWithOffset(productLists.get(0).skuList.size(),0);

                                    }else{

                                        recyclerCourse.scrollToPosition(0);
                                        //将列表显示在折叠的toolbar下面
                                        ((LinearLayoutManager)recyclerCourse.getLayoutManager()).scrollToPositionWithOffset(0,0);
                                    }

                                }
                            }

                        }
                    }
                }

                break;
            case R.id.item_title_three:
                scrollState = 1;
                highlightTitle(3);
                //直播
                if(productLists!=null&&productLists.size()>0){
                    // Sums the row counts of every section plus one header row for each non-empty
                    // section that follows a non-empty one. This gives the index of the live header.
                    // With sections of 3 and 4 rows: 3, then 4 + 1 = 8. Rows 0-2, header 3 and rows
                    // 4-7 come before live row 8.
                    int lastSize =0;
                    // Row counts build up across the whole loop. The scroll only fires on the last
                    // iteration, once lastSize is final.
                    for(int i=0;i<productLists.size();i++){
                        if(productLists.get(i).skuList!=null&&productLists.get(i).skuList.size()>0) {
                            lastSize+=productLists.get(i).skuList.size();
                            //判断最后一行是否加了标题布局
                            if(i>0&&productLists.get(i-1).skuList!=null&&productLists.get(i-1).skuList.size()>0){
                                // The extra 1 is the header row that rebuildItemList adds when an
                                // earlier section already has rows.
                                lastSize+=1;
                            }
                        }
                        if(i==productLists.size()-1){
                            recyclerCourse.scrollToPosition(lastSize);
                            //将列表显示在折叠的toolbar下面
                            ((LinearLayoutManager)recyclerCourse.getLayoutManager()).scrollToPositionWithOffset(lastSize,0);
                        }
                    }
                }else{
                    // With no product sections the live rows start the list, so the top is the
                    // target.
                    recyclerCourse.scrollToPosition(0);
                    //将列表显示在折叠的toolbar下面
                    ((LinearLayoutManager)recyclerCourse.getLayoutManager()).scrollToPositionWithOffset(0,0);
                }



                break;
        }

        // After 2000 ms, on the main thread, scrollState goes back to 2 so user scrolling updates
        // the tabs again. A second tap within the two seconds starts another timer, and the
        // earlier timer can still restore 2 early.
        Observable.timer(2000,TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        scrollState = 2;
                    }
                });
    }


    private List<CourseFiveProductTypeBean> productTypes;

    /**
     * Called from pull-to-refresh, load retry, initView and whenever the page becomes visible.
     * Results come back later through showLiveList, showAllProducts and showStudyAd, each of which
     * rebuilds the list itself.
     */
    public void loadCourseData() {
        //重新加载数据
        if (NetworkUtils.isNetworkAvailable(SysApplication.getContext())) {
            // Clearing first leaves the scroll listener an empty list, which its size check skips,
            // until a callback rebuilds it.
            listItems.clear();
            coursePresenter.loadLiveList();
            coursePresenter.loadAllProducts();

            loadPresenterData();

            titleBar.setAlpha(1);

            if (recyclerCourse != null) {
                recyclerCourse.scrollToPosition(0);
                //将列表显示在折叠的toolbar下面
                ((LinearLayoutManager)recyclerCourse.getLayoutManager()).scrollToPositionWithOffset(0,0);
            }
        } else {
            setLoadStatus(LoadStatus.LOAD_NO_NET);
        }
        // Runs right after the requests are issued, so the refresh spinner stops without waiting
        // for the responses, and also in the offline branch.
        refreshLayoutCourse.setRefreshing(false);
    }

    private LastOrderTipsPresenter adPresenter;
    private CourseLiveAdPresenter coursePresenter;
    AppBarLayout appBarLayout;
    CollapsingToolbarLayout collapsingToolbarLayout;
    RecyclerView recyclerCourse;
    LinearLayout barTxtDaiti;
    CustomTipsView tipsOrderView;
    TextView titleBar;
    SwipeRefreshLayout refreshLayoutCourse;
    AdLunBoPictureView adLunBoPictureView;
    LinearLayout titleBarRoot;
    CoordinatorLayout fragmentStudyShowzhangjie;
    TextView loadingNoData;
    RelativeLayout titleOne;
    RelativeLayout titleTwo;
    RelativeLayout titleThree;
    TextView courseOneText;
    TextView titleTxt1;
    TextView titleTxt2;
    TextView titleTxt3;
    View titleView1;
    View titleView2;
    View titleView3;
    LinearLayout itemTitleLll;
    View itemTitleView;
    //用于预约
    private AppointmentPresenter livePresenter;
    final private String logTag = "CourseMainFragment";
    /**
     * collapsingHeight and barHeight are measured in showStudyAd and stay 0 until then. lastOffset
     * is the last app-bar offset the listener handled.
     */
    private int collapsingHeight = 0;
    private int barHeight = 0;
    private int lastOffset = 0;

    /**
     * Number of back-to-back callbacks with the same offset as lastOffset. Reset to 0 when the
     * offset changes.
     */
    private int sameOffsetCount = 0;

    public CourseMainSHexamine1Adapter courseAdapter;
    private DialogPrompt promptDialog;
    private FocusDialog wechatDialog;
    private AddWeixinPresenter myselfPresenter;

    public int pageIndex = 1;
    //预约时选中的直播
    private RcentLive.RcentLiveList selectedLive;


    /**
     * Both lists are replaced wholesale by the presenter callbacks with whatever they receive, so
     * either may become null.
     */
    List<CourseAllProductsListBean> productLists = new ArrayList<>();
    List<RcentLive.RcentLiveList> liveLists = new ArrayList<>();

    /**
     * Fades titleBar out and slides titleBarRoot up as the header collapses. i is the AppBarLayout
     * offset: 0 when fully expanded, negative as it collapses.
     */
    private AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {


        @Override

        public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
            // The fully expanded state is reset before the repeat check, so it applies even when
            // repeated callbacks are skipped.
            if (i == 0) {
                titleBar.setAlpha(1.0f);
                titleBarRoot.setTranslationY(0);
            }

            //当前偏移量和上次偏移量相同时多次执行不处理
            if (lastOffset == i) {
                // The first three repeats of one offset are still handled. The fourth and later
                // return early, so work stops while the bar sits still.
                sameOffsetCount++;
                if (sameOffsetCount > 3) {
                    return;
                }
            } else {
                sameOffsetCount = 0;
            }

            if (titleBar != null) {
                lastOffset = i;
                Log.v(logTag, "----->  " + i + "  " + collapsingHeight + "  " + barHeight + "   " + titleBarRoot.getMeasuredHeight());
                // offset is the height of the collapsing area still on screen. Example:
                // collapsingHeight 300, barHeight 100, i = -100 gives offset 200 and alpha
                // (200-100)/(300-100) = 0.5. i = -200 gives offset 100 and alpha 0.
                int offset = collapsingHeight + i;
                float alpha = ((offset - barHeight) * 1.0f) / ((collapsingHeight - barHeight) * 1.0f);
                titleBar.setAlpha(alpha);
                // Once the visible area is no taller than barHeight, the title row is moved up by
                // the difference. With the numbers above, i = -250 gives offset 50 and
                // translationY -50. The translation is set back to 0 only when i reaches 0.
                if (offset <= barHeight) {
                    float translationY = offset - barHeight;
                    titleBarRoot.setTranslationY(translationY);
                }
            }
        }
    };

    /**
     * Flat list of row items built by rebuildItemList. The scroll listener reads it at the first
     * visible adapter position, so its order must match the rows the adapter shows.
     */
    public List<Object> listItems = new ArrayList<>();
    /**
     * Routes a tap on a live row. When pos is 1 the action depends on ClassHoursStatus: 2 falls
     * through to 5 and opens LivingActivity, 3 books, 4 cancels, 6 shows a transcoding toast, and
     * any other value does nothing. When pos is anything else the live plays only if CanStudy is
     * true.
     */
    private OnLiveRecyclerViewItemClickListener liveClickListener = new OnLiveRecyclerViewItemClickListener() {

        @Override
        public void onLiveItemClick(View view, Object item, int pos) {
            if (item instanceof RcentLive.RcentLiveList) {
                // The row view's tag must hold an Integer or this cast throws. The index is only
                // logged.
                int idx = (int) view.getTag();
                selectedLive = (RcentLive.RcentLiveList) item;
                DebugLog.logInfo("直播点击了呗IsBuy：" + selectedLive.IsBuy + ";ClassHoursStatus:" + selectedLive.ClassHoursStatus + "；位置:" + idx);
                String liveId = selectedLive.LiveAcitivityId;
                if(pos==1){
                    switch (selectedLive.ClassHoursStatus) {
                        case 2:

                        case 5:
                            LivingActivity.start(getActivity(), liveId, selectedLive.ProductsId);
                            break;
                        case 3:
                            // For a visitor, only the first book or cancel tap fires the prompt
                            // dialog instead. visitorPromptPending is cleared so later taps go
                            // straight to the presenter. pendingLoginFlag remembers the action
                            // (true for booking in case 3, false for canceling in case 4) for
                            // setDeletePrompt.
                            boolean isVisitor1 = (boolean) SpUtils.get(UIUtils.getContext(), "IsVisitor", false);
                            if (isVisitor1 && visitorPromptPending) {
                                promptDialog.onConfirm();
                                visitorPromptPending = false;
                                pendingLoginFlag = true;
                                return;//游客用户先登录
                            }
                            livePresenter.changeAppointment(1, selectedLive);
                            break;
                        case 4:
                            boolean isVisitor2 = (boolean) SpUtils.get(UIUtils.getContext(), "IsVisitor", false);
                            if (isVisitor2 && visitorPromptPending) {
                                promptDialog.onConfirm();
                                visitorPromptPending = false;
                                pendingLoginFlag = false;
                                return;//游客用户先登录
                            }
                            livePresenter.changeAppointment(0, selectedLive);

                            break;

                        case 6:
                            UIUtils.showToast("视频正在转码，请稍候...");
                            break;
                    }
                }else{
                    // Rows reached with a pos other than 1 are played directly, whatever their
                    // status.
                    if (selectedLive.CanStudy) {
                        LivingActivity.start(getActivity(), liveId, selectedLive.ProductsId);
                    } else {
                        UIUtils.showToast("视频暂时无法播放～");
                    }
                }

            }
        }
    };
    /**
     * pendingLoginFlag carries the visitor's chosen action to the dialog callback.
     * tipsListenerPending keeps the ticker listener from being registered more than once.
     * visitorPromptPending makes the visitor prompt a one-time step for this fragment instance.
     */
    private boolean pendingLoginFlag = false;
    private boolean tipsListenerPending = true;
    private boolean visitorPromptPending = true;


    /**
     * 1 while a tab jump is scrolling the list, 2 when the scroll listener may update the tab
     * highlight.
     */
    int scrollState = 2;//滑动行为触发标志位，自动滑动时不触发滑动监听
    /**
     * Picks the layout from the channel checks in the order written. The first check that returns
     * true wins, and the last layout is used when none do.
     */
    @Override
    protected View createView() {
        int layoutId;
        if (AppUtils.getOppoVivoChanne()) {
            layoutId = R.layout.fragment_zhun_course_oppo;
        } else if (AppUtils.getOppoVivoTJChanne()) {
            layoutId = R.layout.fragment_zhun_course_oppo_tj1;
        } else if (AppUtils.getOppoVivoJZ1Channe()) {
            layoutId = R.layout.fragment_zhun_course_oppo_jz1;
        } else if (AppUtils.getOppoVivoJiJChanne()) {
            layoutId = R.layout.fragment_zhun_course_oppo_jijin;
        } else {
            layoutId = R.layout.fragment_zhun_course_oppo_chs;
        }
        return UIUtils.inflate(layoutId);
    }

    @Override
    public boolean isLoadingEnabled() {
        return false;
    }

    /**
     * buildPresenter returns null while createPresenter returns coursePresenter, which stays null
     * until initView creates it.
     */
    @Override
    protected BasePresenter buildPresenter() {
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return coursePresenter;
    }

    @Override
    protected void initView(View view) {
        // The presenters and dialogs are created before any listener below can call them.
        livePresenter = new AppointmentPresenter(this);
        coursePresenter = new CourseLiveAdPresenter(this);
        adPresenter = new LastOrderTipsPresenter(this);
        promptDialog = new DialogPrompt(getActivity(), 1, "课程列表");
        myselfPresenter = new AddWeixinPresenter();
        myselfPresenter.attachView(this);

        // All tabs start hidden. rebuildItemList shows the ones whose sections have data.
        titleOne.setVisibility(View.GONE);
        courseOneText.setVisibility(View.GONE);
        titleTwo.setVisibility(View.GONE);
        titleThree.setVisibility(View.GONE);

        wechatDialog = new FocusDialog(getActivity());

        appBarLayout.addOnOffsetChangedListener(offsetListener);
        // DialogPrompt reports its outcome through these four callbacks. The last three only
        // forward to the dialog's own login, password-recovery and WeChat actions.
        promptDialog.setOnPromptListener(new DialogPrompt.OnPrompt() {
            // Books (1) or cancels (0) the live that was last clicked (selectedLive), as stored in
            // pendingLoginFlag, so a live row must have been clicked before this dialog fires.
            @Override
            public void setDeletePrompt() {
                //预约
                livePresenter.changeAppointment(pendingLoginFlag ? 1 : 0, selectedLive);
            }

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
                // Shows the spinner at once. loadCourseData turns it off again.
                refreshLayoutCourse.setRefreshing(true);

                loadCourseData();
            }
        });


        // The LinearLayoutManager set here is what the casts in onViewClicked, loadCourseData and
        // the scroll listener depend on.
        courseAdapter = new CourseMainSHexamine1Adapter(getActivity());
        recyclerCourse.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        recyclerCourse.setAdapter(courseAdapter);

        // Keeps the highlighted tab in step with the row at the top of the list, but only while
        // scrollState is 2, so tab jumps are not fought.
        recyclerCourse.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView recyclerView, final int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager layoutManager = recyclerCourse.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

                    //判断是当前layoutManager是否为LinearLayoutManager
                    // 只有LinearLayoutManager才有查找第一个和最后一个可见view位置的方法
                    if(scrollState==2){
                        if (courseAdapter != null) {
                            DebugLog.logInfo("滑动位置开始：："+linearLayoutManager.findFirstVisibleItemPosition()+"::结束：："+linearLayoutManager.findLastVisibleItemPosition());

                            // Both scroll directions map the first visible row the same way. A
                            // CourseHighAndRecommendBean with itemType 1 selects tab 1, any other
                            // itemType selects tab 2, and a live item selects tab 3. dy of 0
                            // changes nothing.
                            if(listItems!=null&&listItems.size()>0){
                                if(dy<0){
                                    DebugLog.logInfo("上滑滑动");
                                    //向上滑动
                                    if(listItems.get(linearLayoutManager.findFirstVisibleItemPosition()) instanceof CourseHighAndRecommendBean){
                                        if(((CourseHighAndRecommendBean)listItems.get(linearLayoutManager.findFirstVisibleItemPosition())).getItemType()==1){

                                            highlightTitle(1);
                                        }else{
                                            highlightTitle(2);
                                        }

                                    }else if(listItems.get(linearLayoutManager.findFirstVisibleItemPosition()) instanceof RcentLive.RcentLiveList){
                                        highlightTitle(3);
                                    }

                                }
                                if(dy>0){
                                    DebugLog.logInfo("下滑滑动");
                                    if(listItems.get(linearLayoutManager.findFirstVisibleItemPosition()) instanceof CourseHighAndRecommendBean){
                                        if(((CourseHighAndRecommendBean)listItems.get(linearLayoutManager.findFirstVisibleItemPosition())).getItemType()==1){

                                            highlightTitle(1);
                                        }else{
                                            highlightTitle(2);
                                        }

                                    }else if(listItems.get(linearLayoutManager.findFirstVisibleItemPosition()) instanceof RcentLive.RcentLiveList){
                                        highlightTitle(3);
                                    }

                                    //向下滑动
                                }
                            }

                        }
                    }
                }
            }
        });
        //适配器的监听器
        courseAdapter.setItemClickListener(new OnRecyclerViewItemClickListener() {

            // The adapter calls this in two ways: with a null view and an Integer position as
            // item, or with a clicked view and its bean.
            @Override
            public void onItemClick(View view, Object item) {
                if (view == null) {
                    int position = (int) item;
                    // Posting defers notifyItemChanged until the current layout or scroll pass has
                    // finished, since RecyclerView does not accept change notifications in the
                    // middle of one.
                    recyclerCourse.post(new Runnable() {
                        @Override
                        public void run() {
                            courseAdapter.notifyItemChanged(position);
                        }
                    });
                }

                // A recommended course opens the order page for its id. Other item types only get
                // the refresh above.
                if (item instanceof CourseHighAndRecommendBean) {
                    //首页推荐点击
                    CourseHighAndRecommendBean bean = (CourseHighAndRecommendBean) item;
                    ProductPlaceOrderActivity.startIntent(getActivity(), bean.getId());
                }

            }
        });
        //直播条目的监听器
        courseAdapter.setLiveItemClickListener(liveClickListener);
        // Loads at once only if the page is already visible. Otherwise the load waits for
        // setUserVisibleHint(true).
        if (getUserVisibleHint()) {
            loadCourseData();
        }

    }

    /**
     * Resumes carousel autoplay and the tips ticker. onPause stops both, so they do not run while
     * the page is in the background.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adLunBoPictureView != null) {
            adLunBoPictureView.resumeAutoPlay();
        }
        //滚动开始滚动
        if (tipsOrderView != null) {
            tipsOrderView.start();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void handleArguments(Bundle arguments) {
    }

    @Override
    protected void onLoadRetry() {
        super.onLoadRetry();
        loadCourseData();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adLunBoPictureView != null) {
            adLunBoPictureView.pauseAutoPlay();
        }
        //停止滚动
        if (tipsOrderView != null) {
            tipsOrderView.stop();
        }
    }

    /**
     * Visibility comes from the pager rather than the lifecycle, so the ticker and data loading
     * follow it. Each time the page becomes visible its data is reloaded, the header is expanded
     * and the ticker started. Hiding the page stops the ticker.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            //需要当前页面显示时再注册回调监听
            if (tipsListenerPending && tipsOrderView != null) {
                // Registered only once, and only after tipsOrderView exists. A visible call made
                // before the view is created leaves tipsListenerPending true for a later call.
                tipsOrderView.setOnRequestDataListener(new CustomTipsView.OnRequestDataListener() {
                    @Override
                    public void onRequestData() {
                        //请求广告数据
                        adPresenter.loadLastOrderTips(null);
                    }
                });
                tipsListenerPending = false;
            }

            // coursePresenter is null until initView has run, which keeps an early visible hint
            // from loading before the views exist.
            if (coursePresenter != null) {
                loadCourseData();
            }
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
     * Refreshes only the top ad. Products and lives are loaded by loadCourseData.
     */
    public void loadPresenterData() {
        if (coursePresenter != null) {
            coursePresenter.loadStudyAd();//刷新广告
        }
    }

    //广告处理
    @Override
    public void showStudyAd(StudyADBean studyAd) {
        // A State of 1 with non-null Data fills and shows the carousel. Anything else empties and
        // hides it.
        if (studyAd.State == 1 && studyAd.Data != null) {
            adLunBoPictureView.loadData(studyAd.Data, "课程", "顶部");
            adLunBoPictureView.setVisibility(View.VISIBLE);
        } else {
            adLunBoPictureView.loadData(null, "", "");
            adLunBoPictureView.setVisibility(View.GONE);
        }

        // Showing or hiding the carousel changes the collapsing area's height, so both heights are
        // re-measured after layout in a posted task. The offset listener's alpha and translation
        // math relies on them.
        collapsingToolbarLayout.post(new Runnable() {

            @Override
            public void run() {
                collapsingHeight = collapsingToolbarLayout.getMeasuredHeight();
                barHeight = barTxtDaiti.getMeasuredHeight();
            }
        });
    }

    /**
     * Empties only the adapter's course sections. productLists and liveLists are kept, so
     * updateEmptyView decides from the last stored lists.
     */
    @Override
    public void showLoadError() {
        courseAdapter.setCourseData(null,null,"","");
        courseAdapter.notifyDataSetChanged();
        updateEmptyView();
    }

    /**
     * Only the first two entries reach the adapter and rebuildItemList. productLists still keeps
     * every entry, and the live-tab jump in onViewClicked sums all of them.
     */
    @Override
    public void showAllProducts(List<CourseAllProductsListBean> beans) {
        productLists=beans;
        if(beans!=null&&beans.size()>=2){
            //判断是否有课程
            courseAdapter.setCourseData(beans.get(0).skuList, beans.get(1).skuList,beans.get(0).title,beans.get(1).title);
        }else if(beans!=null&&beans.size()>=1){
            courseAdapter.setCourseData(beans.get(0).skuList,null,beans.get(0).title,"");
        }else{
            courseAdapter.setCourseData(null,null,"","");
        }
        courseAdapter.notifyDataSetChanged();
        // The adapter is refreshed first, then listItems and the tabs are rebuilt, then the empty
        // view is updated.
        rebuildItemList();
        updateEmptyView();
    }

    //直播区域显示
    @Override
    public void showLiveList(List<RcentLive.RcentLiveList> beans) {
        // Same sequence as showAllProducts, for the live section.
        liveLists=beans;
        courseAdapter.setLiveData(beans,"直播");
        courseAdapter.notifyDataSetChanged();
        rebuildItemList();
        updateEmptyView();
    }

    /**
     * Clears only the adapter's live rows. liveLists and listItems keep their entries, and
     * updateEmptyView reads liveLists.
     */
    @Override
    public void clearLiveData() {
        courseAdapter.setLiveData(null,"");
        courseAdapter.notifyDataSetChanged();
        updateEmptyView();
    }

    /**
     * Detaches every presenter made in initView and removes the offset listener. The null checks
     * cover a destroy that happens before initView has run.
     */
    @Override
    public void onDestroy() {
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
        if (livePresenter != null) {
            livePresenter.detachView();
        }
        if (myselfPresenter != null) {
            myselfPresenter.detachView();
        }
    }


    //上次购买广告
    @Override
    public void getTipsLastOrderSuccess(String[] list, int count) {
        // count is not used. A null or empty array leaves the ticker with its current tips.
        if (list != null && list.length > 0 && tipsOrderView != null) {
            tipsOrderView.setTips(Arrays.asList(list));
        }
    }

    //通过上下两部分的数据判断显示的优先级，当上课都有数据的时候，不进行显示，其中某一个部分有数据的时候，即进行显示
    //如果上下两部分都没有数据的情况下，显示没有数据提示，刷新按钮
    public void updateEmptyView() {
        // The list shows when either of the first two product sections has rows or there is at
        // least one live. Otherwise the empty message replaces the refresh layout and the tab row
        // is hidden. The tab row is made visible again only by rebuildItemList.
        boolean isSucess=false;
        if(productLists!=null&&productLists.size()>=2){
            if((productLists.get(0).skuList!=null&&productLists.get(0).skuList.size()>0)){
                isSucess=true;
            }
            if((productLists.get(1).skuList!=null&&productLists.get(1).skuList.size()>0)){
                isSucess=true;
            }
        }else if(productLists!=null&&productLists.size()>=1){
            if((productLists.get(0).skuList!=null&&productLists.get(0).skuList.size()>0)){
                isSucess=true;
            }
            if(productLists.size()>1&&(productLists.get(1).skuList!=null&&productLists.get(1).skuList.size()>0)){
                isSucess=true;
            }
        }
        if(liveLists!=null&&liveLists.size()>0){
            isSucess=true;
        }

        if(isSucess){
            //显示列表
            loadingNoData.setVisibility(View.GONE);
            refreshLayoutCourse.setVisibility(View.VISIBLE);
        }else {
            //显示缺省页
            loadingNoData.setVisibility(View.VISIBLE);
            refreshLayoutCourse.setVisibility(View.GONE);

            itemTitleView.setVisibility(View.GONE);
            itemTitleLll.setVisibility(View.GONE);

        }

    }

    //重新构建RecyclerView的列表
    public void rebuildItemList(){
        // Rebuilds listItems and the tab row from productLists and liveLists. Example with 3 rows
        // in section one, 4 in section two and 2 lives: indices 0-2 are section one, 3 is section
        // two's header copy, 4-7 are section two, 8 is the live header copy and 9-10 are the
        // lives. onViewClicked relies on this layout.
        listItems.clear();
        //执行判断，确定显示的类型

        courseOneText.setVisibility(View.GONE);
        titleView1.setVisibility(View.GONE);
        titleView2.setVisibility(View.GONE);
        titleView3.setVisibility(View.GONE);
        itemTitleView.setVisibility(View.VISIBLE);
        itemTitleLll.setVisibility(View.VISIBLE);
        // Hides all three tab containers and puts every tab in normal style. The branches below
        // then show only the tabs that apply.
        resetTitleStyles(1);

        // number counts non-empty product sections in the two-section branch. tiaoKongName ends up
        // as the title of the last section shown, which serves as the single heading when only one
        // section appears.
        int number=0;
        String tiaoKongName="";
        // Only the first two entries are read, even when there are more.
        if(productLists!=null&&productLists.size()>=2){
            if((productLists.get(0).skuList!=null&&productLists.get(0).skuList.size()>0)){
                number+=1;
                tiaoKongName=productLists.get(0).title;
                titleTxt1.setText(productLists.get(0).title);
                titleOne.setVisibility(View.VISIBLE);
                titleView1.setVisibility(View.VISIBLE);
                titleTxt1.setTextSize(19);
                titleTxt1.setTextColor(UIUtils.getColor(R.color.text_color_2e));
                titleView1.setVisibility(View.VISIBLE);
                // itemType 1 marks section-one rows. The scroll listener maps them to tab 1, and
                // rows tagged 2 map to tab 2.
                for(int i=0;i<productLists.get(0).skuList.size();i++){
                    productLists.get(0).skuList.get(i).setItemType(1);
                }
                listItems.addAll(productLists.get(0).skuList);

            }
            if((productLists.get(1).skuList!=null&&productLists.get(1).skuList.size()>0)){
                number+=1;
                for(int i=0;i<productLists.get(1).skuList.size();i++){
                    productLists.get(1).skuList.get(i).setItemType(2);
                }

                // Section two's first row is added once more before its rows, as the header row,
                // only when section one is also on screen.
                if(number==2){
                    //第一部分也有数据时，添加一条作为第二部分的标题
                    listItems.add(productLists.get(1).skuList.get(0));
                }
                listItems.addAll(productLists.get(1).skuList);
                tiaoKongName=productLists.get(1).title;
                titleTxt2.setText(productLists.get(1).title);
                titleTwo.setVisibility(View.VISIBLE);
                // Tab two starts highlighted only when it is the only non-empty product section.
                // Otherwise tab one keeps the highlight set above.
                if(number==1){
                    titleTxt2.setTextSize(19);
                    titleTxt2.setTextColor(UIUtils.getColor(R.color.text_color_2e));
                    titleView2.setVisibility(View.VISIBLE);
                }

            }
        }else if(productLists!=null&&productLists.size()>=1){
            //拥有一个或两个为单位的标题
            if((productLists.get(0).skuList!=null&&productLists.get(0).skuList.size()>0)){
                // In the single-section case, section one's rows are tagged itemType 2, unlike in
                // the two-section branch.
                tiaoKongName=productLists.get(0).title;
                titleTxt1.setText(productLists.get(0).title);
                titleOne.setVisibility(View.VISIBLE);
                titleView1.setVisibility(View.VISIBLE);
                titleTxt1.setTextSize(19);
                titleTxt1.setTextColor(UIUtils.getColor(R.color.text_color_2e));
                titleView1.setVisibility(View.VISIBLE);
                for(int i=0;i<productLists.get(0).skuList.size();i++){
                    productLists.get(0).skuList.get(i).setItemType(2);
                }
                listItems.addAll(productLists.get(0).skuList);
            }
            if(productLists.size()>1&&(productLists.get(1).skuList!=null&&productLists.get(1).skuList.size()>0)){
                tiaoKongName=productLists.get(1).title;
                titleTxt1.setText(productLists.get(1).title);
                titleOne.setVisibility(View.VISIBLE);
                titleView2.setVisibility(View.VISIBLE);
                if(productLists.get(0).skuList==null||productLists.get(0).skuList.size()==0){
                    titleTxt2.setTextSize(19);
                    titleTxt2.setTextColor(UIUtils.getColor(R.color.text_color_2e));
                    titleView2.setVisibility(View.VISIBLE);
                }
                for(int i=0;i<productLists.get(1).skuList.size();i++){
                    productLists.get(1).skuList.get(i).setItemType(2);
                }
                listItems.add(productLists.get(1).skuList.get(0));
            }
            // Here number is set to 1 even when the single section is empty. This sends the layout
            // into the single-heading branch below when there are no lives.
            number=1;
        }
        int liveNumbres=0;
        // Lives get a header copy of their first item only when a product section came before
        // them. With no product section, the heading text shows the live label instead of the tab
        // row.
        if(liveLists!=null&&liveLists.size()>0){
            tiaoKongName="直播";
            if(number==0){
                courseOneText.setText("直播");
                //如果没有数据，或者只有一个数据板块无数据
                titleOne.setVisibility(View.GONE);
                titleTwo.setVisibility(View.GONE);
                titleThree.setVisibility(View.GONE);
                courseOneText.setVisibility(View.VISIBLE);
                itemTitleView.setVisibility(View.GONE);
            }else{
                titleTxt3.setText("直播");
                titleThree.setVisibility(View.VISIBLE);
                //列表添加一个数据
                listItems.add(liveLists.get(0));

            }
            listItems.addAll(liveLists);
            liveNumbres=1;
        }
        //设置只显示一个标题
        if(number==1&&liveNumbres==0){
            // Exactly one product section and no lives: the tabs are replaced by a single heading
            // with that section's title, and the tab row's scroll flag is set.
            setAppBarScrollable(false);

            courseOneText.setText(tiaoKongName);
            //如果没有数据，或者只有一个数据板块无数据
            titleOne.setVisibility(View.GONE);
            titleTwo.setVisibility(View.GONE);
            titleThree.setVisibility(View.GONE);
            courseOneText.setVisibility(View.VISIBLE);
            itemTitleView.setVisibility(View.GONE);
        }else {
            // The tab row's scroll flags are cleared whenever there are lives or more than one
            // section.
            setAppBarScrollable(true);
        }

    }

    /**
     * true clears the scroll flags on itemTitleLll, so AppBarLayout does not scroll that row off
     * with the list. false sets SCROLL_FLAG_SCROLL, so it scrolls away with the list.
     */
    private void setAppBarScrollable(boolean isScrollable) {
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) itemTitleLll.getLayoutParams();
        if(isScrollable){
            params.setScrollFlags(0);
        }else{
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        }

        // The flags only take effect once the params are set back on the view.
        itemTitleLll.setLayoutParams(params);
    }

    /**
     * Puts all three tabs in the normal style: 14sp, textColor8 and hidden underline. A size of 1
     * also hides the tab containers. highlightTitle passes 2 so the containers stay as they are.
     */
    public void resetTitleStyles(int size){
        titleTxt1.setTextSize(14);
        titleTxt1.setTextColor(UIUtils.getColor(R.color.textColor8));
        titleTxt2.setTextSize(14);
        titleTxt2.setTextColor(UIUtils.getColor(R.color.textColor8));
        titleTxt3.setTextSize(14);
        titleTxt3.setTextColor(UIUtils.getColor(R.color.textColor8));
        titleView1.setVisibility(View.GONE);
        titleView2.setVisibility(View.GONE);
        titleView3.setVisibility(View.GONE);
        if(size==1){
            titleOne.setVisibility(View.GONE);
            titleTwo.setVisibility(View.GONE);
            titleThree.setVisibility(View.GONE);
        }
    }

    /**
     * Marks one tab as current with 19sp, text_color_2e and a visible underline. Values other than
     * 1-3 leave every tab in normal style.
     */
    public void highlightTitle(int titleStyle){
        //设置titleStyle
        resetTitleStyles(2);
        switch (titleStyle){
            case 1:
                titleTxt1.setTextSize(19);
                titleTxt1.setTextColor(UIUtils.getColor(R.color.text_color_2e));
                titleView1.setVisibility(View.VISIBLE);
                break;
            case 2:
                titleTxt2.setTextSize(19);
                titleTxt2.setTextColor(UIUtils.getColor(R.color.text_color_2e));
                titleView2.setVisibility(View.VISIBLE);
                break;
            case 3:
                titleTxt3.setTextSize(19);
                titleTxt3.setTextColor(UIUtils.getColor(R.color.text_color_2e));
                titleView3.setVisibility(View.VISIBLE);
                break;
        }

    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    //订阅成功后直接弹分享
    @Override
    public void showShareDialog(AppointmentInfo.WeixinShowInfo info) {

        //请求接口分享,手动触发，会弹出分享
        myselfPresenter.loadAddWeixin(15);

    }

    /**
     * Redraws every row. The null check covers a call made before initView creates the adapter.
     */
    @Override
    public void refreshAdapter() {
        if (courseAdapter != null) {
            courseAdapter.notifyDataSetChanged();
        }
    }

    //预约提示框的内容
    @Override
    public void showRemindDialog(long startTime, String liveTitle, String remindTitle, String remindContent, String subjectName) {
        //是否要弹出微信引导提示
        if (UIUtils.isShowLivingShareDialog()) {
            //请求接口分享,手动触发，会弹出分享
            myselfPresenter.loadAddWeixin(15);

        } else {
            // When UIUtils.isShowLivingShareDialog() is true, success is shown through the WeChat
            // dialog that getAddWei opens instead of this toast. The start time, titles and
            // subject are not used.
            UIUtils.showToast("预约成功");
        }
    }

    //获取关注微信的数据
    @Override
    public void getAddWei(AddWeiXinBean bean) {
        // A null bean is ignored. A non-null bean must carry non-null Data, since its WchatInfo is
        // read without a check.
        if (bean != null) {
            wechatDialog.showWechatInfo(bean.Data.WchatInfo);
            wechatDialog.show();
        }
    }

}
