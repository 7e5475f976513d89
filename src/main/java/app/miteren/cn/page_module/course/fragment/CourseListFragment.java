/*
 * Shows a paged course list that can be sorted and filtered, with a cart badge and a floating
 * WeChat-consult button. initViews wires the views, reads the starting filters from the host
 * activity's intent, and starts the first course-list, screening-rule and cart requests, plus the
 * presenter load. Each HTTP reply comes back as a Message on CourseListHandler, which hands it to
 * dispatchMessage; that method switches on msg.what. Shared fields (pageIndex, searcher,
 * filterParams, courseList, noMoreData) are read by loadCourseList when it builds a request and by
 * the reply case when it merges pages. pageIndex must therefore be set before any load is
 * triggered.
 */
package app.miteren.cn.page_module.course.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.adapter.CourseListAdapter3;
import app.miteren.cn.bean.AddShopCarBean;
import app.miteren.cn.bean.AddWeiXinBean;
import app.miteren.cn.bean.CartBuyBean;
import app.miteren.cn.bean.CourseAllBean;
import app.miteren.cn.bean.ScreeningBean;
import app.miteren.cn.bean.SubjectLuboInfo;
import app.miteren.cn.page_module.buy.activity.ShoppingCartActivity;
import app.miteren.cn.page_module.myself.data.view.AddWeiXinContract;
import app.miteren.cn.page_module.myself.presenter.AddWeixinPresenter;
import app.miteren.cn.utils.AddWeixinDialog;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.CustomToast;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.DialogPrompt;
import app.miteren.cn.utils.HttpTask;
import app.miteren.cn.utils.LoadingDialog;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.StatusBarUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.AutoFlowLayout;
import app.miteren.cn.view.CircleImageView;
import app.miteren.cn.view.EndlessScrollListener;

import cn.miteren.application.SysApplication;
import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Description:课程列表
 */

public class CourseListFragment extends Fragment implements View.OnClickListener, AddWeiXinContract.View2 {
    private RecyclerView courseRecycler;
    private LinearLayoutManager layoutManager;
    private CourseListAdapter3 adapter;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Holds every course loaded so far. A page-1 reply replaces it, and a later page is appended
     * to it. It is then wrapped in one CourseTaocanType item and handed to the adapter.
     */
    private List<CourseAllBean.CourseAllData.CourseTaocanType.CourseTaocanList> courseList;

    //班级课程的ID
    public String subjectId = "";
    //自适应的筛选布局
    private LinearLayout filterContainer;
    private RelativeLayout screenLayout;
    private DrawerLayout drawerLayout;
    private RelativeLayout comprehensiveLayout;
    private View comprehensiveView;
    private RelativeLayout popularityLayout;
    private View popularityView;
    private RelativeLayout priceLayout;

    /**
     * These two arrows are the visible price-direction markers. Both are shown by
     * showPriceButtons, and the price case then hides the one that does not match the chosen
     * direction.
     */
    private ImageView priceTopIv;
    private ImageView priceButtonIv;

    /**
     * These second pair of price icons only change drawables, through resetPriceIcons,
     * setPriceSortUp and setPriceSortDown. They are never hidden here.
     */
    private ImageView priceTopIv1;
    private ImageView priceButtonIv1;

    private View priceView;
    private TextView cancelTv;
    private TextView okTv;
    private FrameLayout titleBarLayout;
    private ImageView backButton;
    private TextView titleText;
    private ImageView cartButton;
    private TextView cartCountTop;
    /**
     * Reset by loadCourseList whenever page 1 is requested, so its paging stays in step with
     * pageIndex.
     */
    private EndlessScrollListener scrollListener;
    private LoadingDialog loadingDialog;
    private RelativeLayout curriculumLayout;
    private CustomToast toast;
    private DialogPrompt promptDialog;
    /**
     * These values are also passed to HttpTask as plain literals 4, 5 and 6 in the cart methods,
     * so renumbering them would break those replies.
     */
    private static final int MSG_LOAD_COURSES = 0X0001;
    private static final int MSG_COURSE_LIST = 0X0002;
    private static final int MSG_SCREENING_RULE = 0X0003;
    private static final int MSG_CART_LIST = 0X0004;
    private static final int MSG_ADD_TO_CART = 0X0005;
    private static final int MSG_REMOVE_FROM_CART = 0X0006;
    /**
     * Sent with an 800 ms delay once scrolling goes idle. A new idle event first removes the
     * pending copy.
     */
    private static final int MSG_SHOW_WX_BUTTON = 0X0007;
    private RelativeLayout emptyLayout;
    private TextView emptyText;
    private ImageView cartButton1;
    private TextView cartCountTop1;

    public TextView comprehensiveTv;
    public TextView priceTv;
    public TextView popularityTv;
    /**
     * A value of 1 means the next price tap sorts with ProOrder 1, and 0 means it sorts with
     * ProOrder 2. Tapping popularity or comprehensive sets it back to 1.
     */
    private int priceOrderToggle = 1;

    private ImageView wxZixunIv;
    private CircleImageView wxCircleImage;
    private Animation wxAnimation;

    /**
     * Stored by getAddWei. It gates the show and hide helpers for the floating button and is
     * handed to AddWeixinDialog when the button is tapped.
     */
    AddWeiXinBean weiXinBean;
    /**
     * Last cart list parsed from a successful MSG_CART_LIST reply.
     */
    ArrayList<CartBuyBean.CartBuyData> cartData;

    /**
     * One-based page number. The endless scroll listener sets it, while refresh, every sort tap
     * and the filter OK button set it back to 1 before loading.
     */
    private int pageIndex = 1;

    /**
     * Current search state. The three type fields are strings and ProOrder is an int.
     * loadCourseList copies them into a fresh Searcher for each request, so this object itself is
     * never sent.
     */
    SubjectLuboInfo.Data.Searcher searcher = new SubjectLuboInfo.Data.Searcher();
    /**
     * Created at field initialisation with a weak link back to this fragment. It receives every
     * HTTP reply and the delayed button message.
     */
    private CourseListHandler handler = new CourseListHandler(this);
    AddWeixinPresenter coursePresenter;

    /**
     * The loading dialog and toast are built here, before the view is returned, because initViews
     * (run later from onViewCreated) and the reply cases use both.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        loadingDialog = new LoadingDialog(getActivity());
        toast = new CustomToast(getActivity());
        // 白色状态栏
        StatusBarUtils.setStatusBarColor(getActivity(), 0xFFFFFFFF);
        return createContentView();
    }

    /**
     * Set true when a successful reply carries an empty page, and false when it carries items.
     * While true, scheduleWxButton and hideWxButton leave the floating button alone.
     */
    private boolean noMoreData = false;

    /**
     * Calls lazyLoad only when the fragment becomes visible after its view exists. A visibility
     * change before onCreateView finishes is ignored.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (getView() != null) {
                lazyLoad();
            }
        }
    }

    /**
     * Overridable hook returning the root layout. onCreateView returns whatever this inflates.
     */
    protected View createContentView() {
        return UIUtils.inflate(R.layout.fragment_curriculum);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // parseArguments runs before initViews, and loadData runs after it. initViews already
        // issues the first requests, so the two hooks are extra steps for subclasses.
        parseArguments(getArguments());
        initViews(view);
        loadData();
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Empty hook. setUserVisibleHint calls it when the fragment becomes visible with a view
     * present.
     */
    protected void lazyLoad() {
    }

    //解析数据
    protected void parseArguments(Bundle bundle) {
    }

    /**
     * Empty hook, called after initViews in onViewCreated.
     */
    protected void loadData() {

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Looks up and wires every view, fills searcher from the intent, and creates the adapter and
     * presenter. It then sends the first list load, rebuilds the filter drawer and asks for the
     * cart. Views must be bound before these calls, because the reply cases touch them.
     */
    protected void initViews(View view) {
        titleBarLayout = view.findViewById(R.id.titlebar_rootview_fl);
        titleBarLayout.setBackgroundColor(UIUtils.getColor(R.color.white));
        backButton = view.findViewById(R.id.imageview_title_back);
        backButton.setVisibility(View.VISIBLE);
        cartButton = view.findViewById(R.id.imageView_title_right);
        cartButton.setVisibility(View.VISIBLE);
        cartCountTop = view.findViewById(R.id.tv_title_right_top);
        titleText = view.findViewById(R.id.textview_title_bar);

        cartButton1 = view.findViewById(R.id.imageView_title_right1);
        cartCountTop1 = view.findViewById(R.id.tv_title_right_top1);
        cartButton1.setOnClickListener(this);
        //课程列表
        refreshLayout = view.findViewById(R.id.curriculum_course_srl);
        refreshLayout.setColorSchemeResources(R.color.colorAccount);
        courseRecycler = view.findViewById(R.id.curriculum_course_rcv);
        //筛选栏
        comprehensiveTv = view.findViewById(R.id.zonhe_tv);
        priceTv = view.findViewById(R.id.jiage_tv);
        popularityTv = view.findViewById(R.id.renqi_tv);
        // A six-span vertical grid. It is stored in a LinearLayoutManager field, which
        // GridLayoutManager extends, and handed to EndlessScrollListener.
        layoutManager = new GridLayoutManager(getActivity(), 6, GridLayoutManager.VERTICAL, false);
        // The page number from the listener becomes pageIndex before MSG_LOAD_COURSES is sent. The
        // handler case then shows the loading dialog and calls loadCourseList with the current
        // searcher.ProOrder. For example, scrolling near the end of page 1 gives page 2, so the
        // reply is appended to courseList.
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page) {
                pageIndex = page;
                DebugLog.logInfo("EndlessRecyclerOnScrollListener loadData");
                handler.sendEmptyMessage(MSG_LOAD_COURSES);
            }
        };
        courseRecycler.setLayoutManager(layoutManager);
        courseRecycler.addOnScrollListener(scrollListener);
        // Setting pageIndex to 1 makes the reply replace courseList rather than append to it.
        // loadCourseList also resets the scroll listener for page 1.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                refreshLayout.setRefreshing(true);
                DebugLog.logInfo("onRefresh loadData");
                handler.sendEmptyMessage(MSG_LOAD_COURSES);
            }
        });
        // Starts as an empty list so the first page-1 reply has a list to replace.
        courseList = new ArrayList<>();

        //给抽屉布局设置点击屏幕监听器(进行筛选)
        screenLayout = view.findViewById(R.id.rl_screen);
        screenLayout.setOnClickListener(this);
        drawerLayout = view.findViewById(R.id.drawer_layout);
        //综合点击事件
        comprehensiveLayout = view.findViewById(R.id.rl_zonhe);
        comprehensiveView = view.findViewById(R.id.zonhe_view);
        comprehensiveLayout.setOnClickListener(this);
        //人气点击事件
        popularityLayout = view.findViewById(R.id.rl_renqi);
        popularityView = view.findViewById(R.id.renqi_view);
        popularityLayout.setOnClickListener(this);
        //价格点击事件
        priceLayout = view.findViewById(R.id.rl_jiage);
        priceTopIv = view.findViewById(R.id.top_iv);
        priceButtonIv = view.findViewById(R.id.button_iv);
        priceTopIv1 = view.findViewById(R.id.top_iv1);
        priceButtonIv1 = view.findViewById(R.id.button_iv1);
        priceView = view.findViewById(R.id.jiage_view);
        priceLayout.setOnClickListener(this);
        //设置默认筛选
        comprehensiveLayout.setVisibility(View.VISIBLE);//综合
        popularityView.setVisibility(View.GONE);
        priceView.setVisibility(View.GONE);

        //取消和确定
        cancelTv = view.findViewById(R.id.cunnclos_tv);
        okTv = view.findViewById(R.id.tv_cunnclosok);
        wxZixunIv = view.findViewById(R.id.ivWXZiXun);
        wxCircleImage = view.findViewById(R.id.wxCircleImage);
        wxAnimation = AnimationUtils.loadAnimation(UIUtils.getContext(), R.anim.wx_zixun_translate_in);
        // A second scroll listener, separate from the paging one, that only drives the floating
        // WeChat button.
        courseRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.i("scroll", "" + newState);
                // Dragging or settling hides the floating button at once.
                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                    scheduleWxButton();
                else
                    hideWxButton();
            }
        });

        cancelTv.setOnClickListener(this);
        okTv.setOnClickListener(this);
        view.findViewById(R.id.free_dismiss).setOnClickListener(this);
        filterContainer = view.findViewById(R.id.ll_curricu);
        curriculumLayout = view.findViewById(R.id.rl_curriculun);
        wxCircleImage.setOnClickListener(this);
        setupTitleBar(view);
        //课程类型
        searcher.TaocanType = "" + this.getActivity().getIntent().getIntExtra("TaocanType", -1);
        searcher.SubjectType = "" + this.getActivity().getIntent().getIntExtra("SubjectType", -1);
        searcher.ProductsCourseType = "" + this.getActivity().getIntent().getIntExtra("ProductsCourseType", -1);
        searcher.ProOrder = this.getActivity().getIntent().getIntExtra("ProOrder", 7);

        promptDialog = new DialogPrompt(getActivity(), 1);
        // Created once per view. Every list and cart reply later feeds this same adapter through
        // setData or setCartProductIds.
        adapter = new CourseListAdapter3(getActivity(), curriculumLayout, cartCountTop, 2);
        courseRecycler.setAdapter(adapter);
        // Sets the starting look of the price icons before any sort has been chosen.
        resetPriceIcons();
        priceButtonIv.setBackgroundDrawable(UIUtils.getDrawable(R.mipmap.jiagexia1));
        priceTopIv.setBackgroundDrawable(UIUtils.getDrawable(R.mipmap.jiagetop1));

        //加微
        coursePresenter = new AddWeixinPresenter();
        coursePresenter.attachView(this);
        coursePresenter.loadAddWeixin(AppConstants.TYPE_THREE);
        //空布局
        emptyLayout = view.findViewById(R.id.rl_empty_data);
        emptyText = view.findViewById(R.id.empty_data);
        emptyText.setText("暂无数据");
        loadCart();
        // Only onDrawerOpened acts. Making the drawer view clickable lets it take touches itself
        // instead of passing them to the list beneath.
        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                drawerView.setClickable(true);
            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        // Emptied before the first load, so that request uses only the intent-derived searcher
        // values. The screening-rule reply then adds the chips that match those values.
        filterParams.clear();
        // The first load goes through the handler, so it shows the loading dialog the same way a
        // scroll-triggered load does.
        if (null != handler)
            handler.sendEmptyMessage(MSG_LOAD_COURSES);
        // The container is cleared before the rules are fetched again, so chip sections are not
        // appended twice.
        if (filterContainer != null) {
            filterContainer.removeAllViews();
            loadScreeningRule();
        }
    }

    /**
     * Acts only when the presenter reported IsShow and the last page was not empty. Removing the
     * pending message first means a burst of idle events shows the button once, 800 ms after the
     * last one.
     */
    private void scheduleWxButton() {
        if (weiXinBean != null && weiXinBean.Data != null && weiXinBean.Data.IsShow && !noMoreData) {
            handler.removeMessages(MSG_SHOW_WX_BUTTON);
            handler.sendEmptyMessageDelayed(MSG_SHOW_WX_BUTTON, 800);
        }
    }

    /**
     * Uses the same guard as scheduleWxButton. stopWxAnimation also hides wxZixunIv and drops the
     * animation object.
     */
    private void hideWxButton() {
        if (weiXinBean != null && weiXinBean.Data != null && weiXinBean.Data.IsShow && !noMoreData) {
            wxCircleImage.setVisibility(View.GONE);
            if (wxAnimation != null) {
                stopWxAnimation();
            }
        }
    }

    /**
     * Puts the second pair of price icons back to their neutral drawables. Used when another sort
     * tab is chosen and once during setup.
     */
    public void resetPriceIcons() {
        priceButtonIv1.setBackgroundDrawable(UIUtils.getDrawable(R.mipmap.jiagexia3));
        priceTopIv1.setBackgroundDrawable(UIUtils.getDrawable(R.mipmap.jiagetop3));
    }

    public void setPriceSortUp() {
        priceButtonIv1.setBackgroundDrawable(UIUtils.getDrawable(R.mipmap.jiagexia3));
        priceTopIv1.setBackgroundDrawable(UIUtils.getDrawable(R.mipmap.jiagetop2));
    }

    public void setPriceSortDown() {
        priceButtonIv1.setBackgroundDrawable(UIUtils.getDrawable(R.mipmap.jiagexia2));
        priceTopIv1.setBackgroundDrawable(UIUtils.getDrawable(R.mipmap.jiagetop3));
    }

    /**
     * Sets the title, the back icon and the cart icon, and makes both arrows visible. The cart
     * icon is chosen by UIUtils.isCfeJZ().
     */
    public void setupTitleBar(View view) {
        titleText.setText("课程列表");
        titleText.setTextColor(UIUtils.getColor(R.color.textColor1));
        backButton.setOnClickListener(this);
        //设置backbutton的图标
        backButton.setImageResource(R.mipmap.nav_back1);
        //设置购物车的图标
        cartButton.setImageResource(UIUtils.isCfeJZ() ? R.mipmap.shop_car_course : R.mipmap.titel_shop_noyuan_course);
        cartButton.setOnClickListener(this);

        showPriceButtons();
    }

    /**
     * The username stored in SpUtils, or an empty string if none is stored, is URL-encoded with
     * Uri.encode before it goes into the query. Unlike the add and remove calls, this request
     * shows no loading dialog.
     */
    public void loadCart() {
        String apiUrl = ApiUrls.API_APP_BASE + "cart.ashx?t=gets&username=" + Uri.encode((String) SpUtils.get(UIUtils.getContext(), "username", ""));
        // The code 4 equals MSG_CART_LIST, the case that parses the cart list. The codes passed to
        // HttpTask must stay equal to these constants.
        new HttpTask(UIUtils.getContext(), handler, apiUrl, 4).executeGet();
    }

    /**
     * Asks the server to add one unit of the given product. The reply updates the badge with the
     * server's Count.
     */
    public void addToCart(String productId) {
        loadingDialog.showWithMessageRes(R.string.msg_load_ing);
        String apiUrl = ApiUrls.API_APP_BASE + "cart.ashx?t=add&Username=" + Uri.encode((String) SpUtils.get(UIUtils.getContext(), "username", ""))
                + "&ProductId=" + productId + "&Count=1";
        // The code 5 equals MSG_ADD_TO_CART, the case that reads the add-to-cart reply and dismisses
        // this loading dialog.
        new HttpTask(UIUtils.getContext(), handler, apiUrl, 5).executeGet();
    }

    /**
     * Sends the matching delete request. Its reply is handled by the same parsing as an add.
     */
    public void removeFromCart(String productId) {
        loadingDialog.showWithMessageRes(R.string.msg_load_ing);
        String apiUrl = ApiUrls.API_APP_BASE + "cart.ashx?t=del&username=" + Uri.encode((String) SpUtils.get(UIUtils.getContext(), "username", ""))
                + "&productid=" + productId;
        // The code 6 equals MSG_REMOVE_FROM_CART, the case that reads the removal reply and
        // dismisses this loading dialog.
        new HttpTask(UIUtils.getContext(), handler, apiUrl, 6).executeGet();
    }

    /**
     * Makes both arrows visible. The price case hides one of them right afterwards, while the
     * other tabs leave both showing.
     */
    public void showPriceButtons() {
        priceButtonIv.setVisibility(View.VISIBLE);
        priceTopIv.setVisibility(View.VISIBLE);
    }

    /**
     * Clears bold from all three sort labels. Each sort case then bolds its own label.
     */
    public void resetFilterTypeface() {
        comprehensiveTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        priceTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        popularityTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wxCircleImage:
                new AddWeixinDialog(getActivity(), weiXinBean).showDialog();
                break;
            // Clears both the drawer selections and the searcher type fields, then rebuilds the
            // chips from the server so their highlight matches the cleared state. The list is not
            // reloaded until OK is pressed.
            case R.id.cunnclos_tv:
                filterParams.clear();
                searcher.TaocanType = "";
                searcher.SubjectType = "";
                searcher.ProductsCourseType = "";
                filterContainer.removeAllViews();
                loadScreeningRule();
                break;
            // Keeps the current searcher.ProOrder, so confirming filters does not change the
            // chosen sort.
            case R.id.tv_cunnclosok://确定筛选操作
                loadingDialog.showWithMessageRes(R.string.msg_load_ing);
                drawerLayout.closeDrawers();
                DebugLog.logInfo("list::" + filterParams);
                pageIndex = 1;
                loadCourseList(searcher.ProOrder);
                break;
            case R.id.free_dismiss:
                drawerLayout.closeDrawers();
                break;
            case R.id.imageView_title_right1:
            // The IsVisitor flag defaults to false. For a visitor, only promptDialog.onConfirm
            // runs and no screen opens. Otherwise onCancel runs and the shopping cart activity
            // starts.
            case R.id.imageView_title_right://购物车
                boolean IsVisitor = (boolean) SpUtils.get(UIUtils.getContext(), "IsVisitor", false);
                if (IsVisitor)//游客状态
                    promptDialog.onConfirm();
                else {
                    promptDialog.onCancel();
                    startActivity(new Intent(getActivity(), ShoppingCartActivity.class));
                }
                break;
            case R.id.imageview_title_back://返回
                getActivity().finish();
                break;
            // Alternates direction on each tap. When priceOrderToggle is 1, it calls
            // setPriceSortUp, hides the top arrow, sends ProOrder 1 and stores 0. When it is 0, it
            // calls setPriceSortDown, hides the bottom arrow, sends ProOrder 2 and stores 1. So
            // the first tap gives 1, the second 2 and the third 1 again.
            case R.id.rl_jiage://价格排序
                loadingDialog.showWithMessageRes(R.string.msg_load_ing);
                priceView.setVisibility(View.VISIBLE);
                comprehensiveView.setVisibility(View.GONE);
                popularityView.setVisibility(View.GONE);
                pageIndex = 1;
                showPriceButtons();
                resetFilterTypeface();
                priceTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                if (priceOrderToggle == 1) {
                    setPriceSortUp();
                    priceTopIv.setVisibility(View.GONE);
                    pageIndex = 1;
                    searcher.ProOrder = 1;
                    loadCourseList(1);
                    priceOrderToggle = 0;
                } else {
                    setPriceSortDown();
                    priceButtonIv.setVisibility(View.GONE);
                    priceOrderToggle = 1;
                    searcher.ProOrder = 2;
                    loadCourseList(2);
                }
                break;
            // Sorts with ProOrder 3 and resets priceOrderToggle, so a later price tap starts again
            // at ProOrder 1.
            case R.id.rl_renqi://人气排序
                loadingDialog.showWithMessageRes(R.string.msg_load_ing);
                pageIndex = 1;
                popularityView.setVisibility(View.VISIBLE);
                comprehensiveView.setVisibility(View.GONE);
                priceView.setVisibility(View.GONE);
                priceOrderToggle = 1;
                searcher.ProOrder = 3;
                loadCourseList(3);
                resetPriceIcons();
                showPriceButtons();
                resetFilterTypeface();
                popularityTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            // Sorts with ProOrder 7, the same value used when the intent gives no ProOrder.
            case R.id.rl_zonhe://综合排序
                loadingDialog.showWithMessageRes(R.string.msg_load_ing);
                comprehensiveView.setVisibility(View.VISIBLE);
                popularityView.setVisibility(View.GONE);
                priceView.setVisibility(View.GONE);
                pageIndex = 1;
                searcher.ProOrder = 7;
                loadCourseList(7);
                resetPriceIcons();
                showPriceButtons();
                resetFilterTypeface();
                comprehensiveTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                priceOrderToggle = 1;
                break;
            // Opens the filter drawer from the end edge. Choices made there only take effect on
            // OK.
            case R.id.rl_screen://筛选
                drawerLayout.openDrawer(Gravity.END);
                break;
            default:
                break;
        }
    }

    /**
     * Holds the fragment through a WeakReference, so queued messages such as the delayed button
     * message do not keep a destroyed fragment reachable. Once the fragment is collected, messages
     * are dropped. The no-argument Handler constructor binds it to the looper of the thread that
     * builds the fragment.
     */
    private static class CourseListHandler extends Handler {
        private WeakReference<CourseListFragment> fragmentRef;

        public CourseListHandler(CourseListFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (fragmentRef != null) {
                CourseListFragment fragment = fragmentRef.get();
                if (fragment != null)
                    fragment.dispatchMessage(msg);
            }
        }
    }

    /**
     * Each case reacts to one request type. Every case except MSG_CART_LIST and MSG_SHOW_WX_BUTTON
     * dismisses the loading dialog that its request showed.
     */
    private void dispatchMessage(Message msg) {
        // Only the cart case uses this, to build the list of product IDs.
        String reaString = "";
        switch (msg.what) {
            case MSG_SHOW_WX_BUTTON:
                wxCircleImage.setVisibility(View.VISIBLE);
                break;
            // Shared entry point for scroll and refresh loads. It reads searcher.ProOrder at the
            // moment the message is handled.
            case MSG_LOAD_COURSES:
                loadingDialog.showWithMessageRes(R.string.msg_load_ing);
                DebugLog.logInfo("。。。。选择的是" + searcher.ProOrder);
                loadCourseList(searcher.ProOrder);
                break;
            // On ResultCode 0, page 1 replaces courseList and later pages append to it. For
            // example, 10 items then 10 more leave 20 items. The adapter always receives one
            // wrapper item holding the whole list. An empty page sets noMoreData and hides the
            // button, and a non-empty page clears it and schedules the button.
            case MSG_COURSE_LIST:
                loadingDialog.dismissSafely();
                String msgObj = (String) msg.obj;
                DebugLog.logInfo("课程列表：" + msgObj);
                try {
                    Gson gson = new Gson();
                    CourseAllBean.CourseAllData.CourseTaocanType data = gson.fromJson(msgObj, CourseAllBean.CourseAllData.CourseTaocanType.class);
                    if (data.ResultCode == 0) {
                        subjectId = UIUtils.getSubjectID();
                        courseRecycler.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                        if (pageIndex == 1) {
                            courseList = data.Data;
                        } else {
                            courseList.addAll(data.Data);
                        }
                        ArrayList<CourseAllBean.CourseAllData.CourseTaocanType> itemList = new ArrayList<>();
                        CourseAllBean.CourseAllData.CourseTaocanType
                                tempItem = new CourseAllBean.CourseAllData.CourseTaocanType();
                        tempItem.CourseTaocanList = courseList;
                        itemList.add(tempItem);
                        if (data.Data == null || data.Data.size() == 0) {
                            hideWxButton();
                            noMoreData = true;
                        } else {
                            scheduleWxButton();
                            noMoreData = false;
                        }
                        adapter.setData(null, itemList, null, null, toast, cartCountTop);
                        adapter.notifyDataSetChanged();
                    } else {
                        subjectId = "";
                        if (pageIndex == 1) {
                            ArrayList<CourseAllBean.CourseAllData.CourseTaocanType> itemList = new ArrayList<>();
                            CourseAllBean.CourseAllData.CourseTaocanType
                                    tempItem = new CourseAllBean.CourseAllData.CourseTaocanType();
                            tempItem.CourseTaocanList = new ArrayList<>();
                            itemList.add(tempItem);
                            adapter.setData(null, itemList, null, null, toast, cartCountTop);
                            adapter.notifyDataSetChanged();
                            courseRecycler.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    subjectId = "";
                    courseRecycler.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
                // Runs on every path of this case, so the refresh spinner always stops.
                refreshLayout.setRefreshing(false);
                break;
            // Builds one drawer section per rule, titled with the rule Name. Each child becomes a
            // chip with 15-pixel margins, first styled as deselected. A chip whose Value equals
            // the matching searcher field is selected, stored as flowLayout.selectedView and put
            // into filterParams. For example, with searcher.SubjectType "2", a SubjectType child
            // with Value "2" starts selected and filterParams gains SubjectType=2.
            case MSG_SCREENING_RULE://课程类别
                loadingDialog.dismissSafely();
                String courseCategoryRes = (String) msg.obj;
                DebugLog.logInfo("课程筛选：" + courseCategoryRes);
                try {
                    Gson gson = new Gson();
                    ScreeningBean data = gson.fromJson((String) msg.obj, ScreeningBean.class);
                    if (data.ResultCode == 0) {
                        if (data.Data != null && data.Data.size() > 0) {
                            for (int i = 0; i < data.Data.size(); i++) {
                                //筛选条件名称
                                View conditionView = UIUtils.inflate(R.layout.activity_curricu_drawer);
                                TextView titleTv = conditionView.findViewById(R.id.curricu_drawer_tv);
                                titleTv.setText(data.Data.get(i).Name);
                                if (data.Data.get(i).Chidren != null && data.Data.get(i).Chidren.size() > 0) {
                                    final AutoFlowLayout flowLayout = conditionView.findViewById(R.id.AutoFlowLayout);
                                    final ScreeningBean.Data currentInfo = data.Data.get(i);
                                    //循环出筛选内容
                                    for (int j = 0; j < data.Data.get(i).Chidren.size(); j++) {
                                        View rb = UIUtils.inflate(R.layout.activity_curricu_drawer_saix);
                                        TextView itemTv = rb.findViewById(R.id.jiage1_rb);
                                        itemTv.setText(currentInfo.Chidren.get(j).Name);
                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                        params.setMargins(15, 15, 15, 15);
                                        flowLayout.addView(rb, params);
                                        deselectFilterItem(itemTv, rb);
                                        if ("TaocanType".equals(data.Data.get(i).ProperName)
                                                && this.searcher.TaocanType.equals(data.Data.get(i).Chidren.get(j).Value)) {
                                            selectFilterItem(itemTv, rb);
                                            flowLayout.selectedView = rb;
                                            filterParams.put(currentInfo.ProperName, currentInfo.Chidren.get(j).Value);
                                        }
                                        if ("SubjectType".equals(currentInfo.ProperName)
                                                && this.searcher.SubjectType.equals(currentInfo.Chidren.get(j).Value)) {
                                            selectFilterItem(itemTv, rb);
                                            flowLayout.selectedView = rb;
                                            filterParams.put(currentInfo.ProperName, currentInfo.Chidren.get(j).Value);
                                        }
                                        if ("ProductsCourseType".equals(currentInfo.ProperName)
                                                && this.searcher.ProductsCourseType.equals(currentInfo.Chidren.get(j).Value)) {
                                            selectFilterItem(itemTv, rb);
                                            flowLayout.selectedView = rb;
                                            filterParams.put(currentInfo.ProperName, currentInfo.Chidren.get(j).Value);
                                        }
                                    }
                                    // Tapping a chip that is already recorded for this rule while
                                    // filterState is 1 sets filterState to 2, swaps the styling
                                    // between the tapped chip and flowLayout.getPreView(), clears
                                    // the matching searcher field and removes the rule's key. Any
                                    // other tap sets filterState to 1, moves the highlight from
                                    // the previous chip to the tapped one and stores the tapped
                                    // Value. With an empty map it always stores. Any exception is
                                    // swallowed.
                                    flowLayout.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(int position, View view) {
                                            try {
                                                DebugLog.logInfo("点击的位置是:" + position + "；之前点击的位置:" + flowLayout.getPrePosition());
                                                Iterator<Map.Entry<String, String>> iterator = filterParams.entrySet().iterator();
                                                if (filterParams.size() > 0) {//map中有数据
                                                    while (iterator.hasNext()) {
                                                        Map.Entry<String, String> entry = iterator.next();
                                                        DebugLog.logInfo("map中的值：" + filterParams);
                                                        if (entry.getKey().equals(currentInfo.ProperName)
                                                                && entry.getValue().equals(currentInfo.Chidren.get(position).Value)//点击当前的一个被选中
                                                                && filterState == 1) {
                                                            filterState = 2;
                                                            selectFilterItem((TextView) flowLayout.getPreView(), flowLayout.getPreView());
                                                            deselectFilterItem((TextView) view, view);
                                                            if (currentInfo.ProperName.contains("TaocanType")) {
                                                                searcher.TaocanType = "";
                                                            }
                                                            if (currentInfo.ProperName.contains("SubjectType")) {
                                                                searcher.SubjectType = "";
                                                            }
                                                            if (currentInfo.ProperName.contains("ProductsCourseType")) {
                                                                searcher.ProductsCourseType = "";
                                                            }
                                                            break;
                                                        } else {
                                                            filterState = 1;
                                                            if (flowLayout.getPreView() != null) {
                                                                deselectFilterItem((TextView) flowLayout.getPreView(), flowLayout.getPreView());
                                                                selectFilterItem((TextView) view, view);
                                                            } else {
                                                                selectFilterItem((TextView) view, view);

                                                            }
                                                        }
                                                    }
                                                    if (filterState == 1) {//添加
                                                        filterParams.put(currentInfo.ProperName, currentInfo.Chidren.get(position).Value);

                                                    } else {//删除 当前的条件
                                                        filterParams.remove(currentInfo.ProperName);
                                                    }
                                                } else {//一个都没有被选中
                                                    filterState = 1;
                                                    if (flowLayout.getPreView() != null) {
                                                        deselectFilterItem((TextView) flowLayout.getPreView(), flowLayout.getPreView());
                                                        selectFilterItem((TextView) view, view);

                                                    } else {
                                                        selectFilterItem((TextView) view, view);

                                                    }
                                                    filterParams.put(currentInfo.ProperName, currentInfo.Chidren.get(position).Value);
                                                }
                                            } catch (Exception e) {

                                            }
                                        }
                                    });
                                }
                                // Each section is added even when its rule has no children, so
                                // such rules show only a title.
                                filterContainer.addView(conditionView);
                            }
                        }
                    } else {
                        // A non-zero ResultCode shows the server's message. A parse failure
                        // instead shows a fixed network prompt.
                        toast.showMessage(data.Message);
                    }
                } catch (Exception e) {
                    toast.showMessage("请检查网络");
                }
                break;
            // When State is 1, the badge shows the number of cart entries and the product IDs are
            // joined with a trailing comma. For example, IDs 12 and 40 give "12,40,", which goes
            // to the adapter. No loading dialog is dismissed here, because loadCart never shows
            // one.
            case MSG_CART_LIST:
                String cartBuyResult = (String) msg.obj;
                DebugLog.logInfo("购物车返回结果:111" + cartBuyResult);
                try {
                    Gson gson = new Gson();
                    CartBuyBean cartBuyData = gson.fromJson(cartBuyResult, CartBuyBean.class);
                    if (cartBuyData.State == 1) {
                        cartData = (ArrayList<CartBuyBean.CartBuyData>) cartBuyData.Data;
                        updateCartCount(cartData.size());
                        for (int i = 0; i < cartData.size(); i++) {
                            reaString = reaString + cartData.get(i).ProductId + ",";
                        }
                        adapter.setCartProductIds(reaString);
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // The server's message is shown whether State is 1 or not. Only State 1 updates the
            // badge, using the Count the server returned.
            case MSG_ADD_TO_CART:
                UIUtils.isDismissDialog(loadingDialog);
                String cartResult = (String) msg.obj;
                DebugLog.logInfo("添加购物车返回结果:" + cartResult);
                try {
                    Gson gson = new Gson();
                    AddShopCarBean addBuyData = gson.fromJson(cartResult, AddShopCarBean.class);
                    if (addBuyData.State == 1) {
                        updateCartCount(addBuyData.Count);
                        toast.showMessage("" + addBuyData.Message);
                    } else {
                        toast.showMessage("" + addBuyData.Message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Handled like an add: the badge takes the returned Count on State 1, and the message
            // is shown either way.
            case MSG_REMOVE_FROM_CART:
                UIUtils.isDismissDialog(loadingDialog);
                String removeResult = (String) msg.obj;
                DebugLog.logInfo("取消购物车返回结果:" + removeResult);
                try {
                    Gson gson = new Gson();
                    AddShopCarBean removeData = gson.fromJson(removeResult, AddShopCarBean.class);
                    if (removeData.State == 1) {
                        updateCartCount(removeData.Count);
                        toast.showMessage("" + removeData.Message);
                    } else {
                        toast.showMessage("" + removeData.Message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * The text view may be null and is then skipped, but the view must not be null because its
     * background is always set.
     */
    public void deselectFilterItem(TextView tv, View view) {
        if (tv != null) {
            tv.setTextColor(UIUtils.getColor(R.color.textColor4e));
        }
        view.setBackgroundDrawable(UIUtils.getDrawable(R.drawable.course_free_auto_flow_no_select_bg));
    }

    /**
     * Sets the accent text colour and the selected background, then passes 20 to
     * AppUtils.setViewBackgroundAlpha for the same view.
     */
    public void selectFilterItem(TextView tv, View view) {
        if (tv != null) {
            tv.setTextColor(UIUtils.getColor(R.color.colorAccount));
        }
        view.setBackgroundDrawable(UIUtils.getDrawable(R.drawable.course_free_auto_flow_yes_select_bg));

        AppUtils.setViewBackgroundAlpha(view, 20);
    }

    /**
     * Maps a rule's ProperName to the chosen child Value. Because it is a map, it holds at most
     * one choice per rule. loadCourseList reads it.
     */
    final Map<String, String> filterParams = new HashMap<>();//筛选参数
    private int filterState = 1;//标记点击的状态(click状态：1、第一次点击 2、状态为选择了再第二次点击,取消上次的选择)

    //请求课程列表
    private void loadCourseList(int proOrder) {
        // Copies the field searcher's three type strings into a fresh Searcher with the given
        // proOrder. Entries from filterParams then override them, and SysClassIds and
        // CoursePriceRange come only from filterParams. For example, TaocanType "-1" plus
        // filterParams {TaocanType=5} sends "5". The request adds ExamID and SubjectId from
        // SpUtils, ProductsTypes from the intent, and the user name, token and class ID from
        // UIUtils, and is posted as JSON.
        DebugLog.logInfo("......:ProOrder::" + proOrder);
        String url = ApiUrls.APIMVC_API_BASE + "course/list";
        SubjectLuboInfo.Data requestData = new SubjectLuboInfo.Data();
        SubjectLuboInfo.Data.PageInfo page = new SubjectLuboInfo.Data.PageInfo();
        SubjectLuboInfo.Data.Searcher searcher = new SubjectLuboInfo.Data.Searcher();
        String examKey = "examId";
        String subjectKey = "subjectId";
        requestData.ExamID = (String) SpUtils.get(getActivity(), examKey, "");
        requestData.SubjectId = (String) SpUtils.get(UIUtils.getContext(), subjectKey, "");
        page.pageIndex = pageIndex;
        searcher.ProductsTypes = this.getActivity().getIntent().getIntArrayExtra("ProductsTypes");
        searcher.ProOrder = proOrder;
        searcher.TaocanType = this.searcher.TaocanType;
        searcher.SubjectType = this.searcher.SubjectType;
        searcher.ProductsCourseType = this.searcher.ProductsCourseType;
        for (Map.Entry<String, String> entry : filterParams.entrySet()) {
            if (entry.getKey().equals("SubjectType")) {
                searcher.SubjectType = entry.getValue();
            }
            if (entry.getKey().equals("TaocanType")) {
                searcher.TaocanType = entry.getValue();
            }
            if (entry.getKey().equals("SysClassIds")) {
                searcher.SysClassIds = entry.getValue();
            }
            if (entry.getKey().equals("CoursePriceRange")) {
                searcher.CoursePriceRange = entry.getValue();
            }
            if (entry.getKey().equals("ProductsCourseType")) {
                searcher.ProductsCourseType = entry.getValue();
            }
        }
        requestData.Searcher = searcher;
        requestData.pageInfo = page;
        requestData.username = UIUtils.getUserName();
        requestData.key = UIUtils.getLoginToken();
        requestData.SysClassId = UIUtils.getCurrentZTKId();
        DebugLog.logInfo("课程列表::" + new Gson().toJson(requestData));
        new HttpTask(UIUtils.getContext(), handler, url, new Gson().toJson(requestData), MSG_COURSE_LIST).executePost();
        // The scroll listener is reset right after the page-1 request is sent, before its reply
        // arrives.
        if (pageIndex == 1)
            scrollListener.reset();
    }

    //加载筛选条件
    private void loadScreeningRule() {
        // Fetches the filter rules for the stored subject and the current exam with a GET request.
        // The reply is handled by the MSG_SCREENING_RULE case.
        String subjectKey = "subjectId";
        String url1 = ApiUrls.APIMVC_API_BASE+"course/GetScreeningRule?SubjectId=" + SpUtils.get(UIUtils.getContext(), subjectKey, "")
                + "&ExamID=" + UIUtils.getExamID();
        DebugLog.logInfo("筛选：" + url1);
        new HttpTask(UIUtils.getContext(), handler, url1, MSG_SCREENING_RULE).executeGet();
    }

    /**
     * Safe to call more than once. Setting wxAnimation to null stops the hide path from calling it
     * again, and both view fields are null-checked.
     */
    private void stopWxAnimation() {
        if (wxZixunIv != null) {
            wxZixunIv.clearAnimation();
            wxZixunIv.setVisibility(View.GONE);
        }
        if (this.wxAnimation != null) {
            this.wxAnimation.cancel();
            this.wxAnimation = null;
        }
    }

    /**
     * Detaching the presenter means later presenter results do not reach this view. The animation
     * is also stopped, and the host activity is passed to
     * SysApplication.getInstance2().removeActivity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (coursePresenter != null) {
            coursePresenter.detachView();
        }
        stopWxAnimation();
        SysApplication.getInstance2().removeActivity(getActivity());
    }

    /**
     * Shows the floating button and starts the intro animation only when ResultCode is 0, Data is
     * non-null and IsShow is true. Every other result hides both views. The stored bean also gates
     * later show and hide calls.
     */
    @Override
    public void getAddWei(AddWeiXinBean addWeixinBean) {
        weiXinBean = addWeixinBean;
        if (weiXinBean.ResultCode == 0) {
            if (weiXinBean.Data != null) {
                if (weiXinBean.Data.IsShow) {
                    wxCircleImage.setVisibility(View.VISIBLE);
                    wxZixunIv.setVisibility(View.VISIBLE);
                    wxZixunIv.startAnimation(wxAnimation);
                } else {
                    wxCircleImage.setVisibility(View.GONE);
                    wxZixunIv.setVisibility(View.GONE);
                }

            } else {
                wxCircleImage.setVisibility(View.GONE);
                wxZixunIv.setVisibility(View.GONE);
            }
        } else {
            wxCircleImage.setVisibility(View.GONE);
            wxZixunIv.setVisibility(View.GONE);
        }
    }

    /**
     * This View2 callback does nothing here, so presenter messages are not displayed.
     */
    @Override
    public void showToast(String msg) {

    }

    /**
     * A positive count shows the top badge and writes the number into both badges, so 3 shows "3".
     * Zero or a negative count makes both badges invisible.
     */
    public void updateCartCount(int count) {
        if (count > 0) {
            cartCountTop.setVisibility(View.VISIBLE);
            cartCountTop.setText("" + count);
            cartCountTop1.setText("" + count);
        } else {
            cartCountTop.setVisibility(View.INVISIBLE);
            cartCountTop1.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Empty View2 callback. This fragment drives its own LoadingDialog instead.
     */
    @Override
    public void showLoading() {

    }

    /**
     * Empty View2 callback, kept only to satisfy the interface.
     */
    @Override
    public void hideLoading() {

    }
    /**
     * Empty View2 callback. The presenter cannot close the host activity through it.
     */
    @Override
    public void finishThisActivity(int state) {

    }
}
