/*
 * Shows one course product's detail page and runs its purchase flow, from browsing and previewing
 * lessons to creating an order and paying. Opening the page fires three requests through
 * ProductDetailPresenter: base info, content and coupons. Their results come back through the view
 * callbacks, which fill the shared state: productInfoBean, skuType, productIds and onLineFlag. The
 * buy buttons then go one of two ways. The first is ShareDiscountPresenter, then
 * getShareDiscounts, then toConfirm, which opens the confirm screen. The second is the deposit
 * path: gifts, then createEarnestOrderNumber, then CreateOrderPresenter, then PayPresenter. Three
 * fragments are stacked in one NestedScrollView and kept in step with a tab bar, the header player
 * previews free lessons, and most user actions also send analytics maps through TrackingEvents.
 */
package app.miteren.cn.page_module.courseFive.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.VideoPlayer.basePlayer.CustomVideoView;
import app.miteren.cn.VideoPlayer.listener.ReloadListener;
import app.miteren.cn.VideoPlayer.listener.SeekPlayerListener;
import app.miteren.cn.VideoPlayer.listener.SwitchListener;
import app.miteren.cn.VideoPlayer.listener.TabListener;
import app.miteren.cn.VideoPlayer.listener.TriggerListener;
import app.miteren.cn.activity.RecordPlayActivity;
import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.AddWeiXinBean;
import app.miteren.cn.bean.CouponInfoBean;
import app.miteren.cn.bean.CreateNewOrderBean;
import app.miteren.cn.bean.GiftBean;
import app.miteren.cn.bean.OrderSensorsBean;
import app.miteren.cn.bean.ProductBaseInfoBean;
import app.miteren.cn.bean.ProductsListBean;
import app.miteren.cn.bean.RequestCreateNewOrderBean;
import app.miteren.cn.bean.RequestSureOrderParamsBean;
import app.miteren.cn.bean.SHARE_CHANNEL;
import app.miteren.cn.bean.SKUProductContentBean;
import app.miteren.cn.bean.SKUProductInfoBean;
import app.miteren.cn.bean.ShareDiscountsBean;
import app.miteren.cn.bean.ShareFriendBean;
import app.miteren.cn.db.LoginRecordDao;
import app.miteren.cn.interf.OnUserShareResultListener;
import app.miteren.cn.page_module.buy.activity.SureOrderFiveActivity;
import app.miteren.cn.page_module.courseFive.adapter.CoursePagerAdapter;
import app.miteren.cn.page_module.courseFive.adapter.ProductTagAdapter;
import app.miteren.cn.page_module.courseFive.fragments.CommentListFragment;
import app.miteren.cn.page_module.courseFive.fragments.ProductContentFragment;
import app.miteren.cn.page_module.courseFive.fragments.ProductDetailFragment;
import app.miteren.cn.page_module.courseFive.fragments.TeacherListFragment;
import app.miteren.cn.page_module.courseFive.presenter.ProductDetailPresenter;
import app.miteren.cn.page_module.courseFive.product.ProductDetailView;
import app.miteren.cn.page_module.courseFive.widgets.GiftSelectDialog;
import app.miteren.cn.page_module.courseFive.widgets.MultiSkuSelectDialog;
import app.miteren.cn.page_module.login.activity.UserPasswordLoginActivity;
import app.miteren.cn.page_module.myself.activity.Activity_WebView;
import app.miteren.cn.page_module.myself.activity.MyDindanRecActivity;
import app.miteren.cn.page_module.myself.presenter.AddWeixinPresenter;
import app.miteren.cn.page_module.myself.data.view.AddWeiXinContract;
import app.miteren.cn.presenter.CreateOrderPresenter;
import app.miteren.cn.presenter.LastOrderTipsPresenter;
import app.miteren.cn.presenter.PayPresenter;
import app.miteren.cn.presenter.ShareDiscountPresenter;
import app.miteren.cn.utils.AddWeixinDialog;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.CenteredImageSpan;
import app.miteren.cn.utils.CommonDialog;
import app.miteren.cn.utils.CustomToast;
import app.miteren.cn.utils.EventTracker;
import app.miteren.cn.utils.ImageLoader;
import app.miteren.cn.utils.LoadingDialog;
import app.miteren.cn.utils.ShareUtils;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.StatusBarUtils;
import app.miteren.cn.utils.TrackingEvents;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.CustomTipsView;
import app.miteren.cn.view.CreateOrderView;
import app.miteren.cn.view.DragFloatActionButton;
import app.miteren.cn.view.PaymentView;
import app.miteren.cn.view.ShareDiscountsView;
import app.miteren.cn.view.dialog.CouponDialog;
import app.miteren.cn.view.dialog.CouponSelectListener;
import app.miteren.cn.view.dialog.ShareDiscountDialog;
import app.miteren.cn.view.tabLayout.CustomTabLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.miteren.jlyoutiku.R;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Implements six view contracts, so this activity receives callbacks from six presenters: product
 * detail, order tips, share discount, order creation, payment and the add-contact presenter. Every
 * network result comes back to it through one of these callbacks.
 */
public class ProductPlaceOrderActivity extends BaseAbstractActivity implements LastOrderTipsPresenter.LastOrderTipsView, ProductDetailView,
        AddWeiXinContract.View, ShareDiscountsView, CreateOrderView, PaymentView {
    /**
     * Header player for free preview lessons. It is made visible by startVideo, which also hides
     * the cover image and the title bar.
     */
    @BindView(R.id.product_place_order_player_view)
    CustomVideoView mVideoView;
    @BindView(R.id.product_place_order_top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.product_place_order_top_title)
    TextView topTvTitle;
    @BindView(R.id.product_place_order_top_root_view)
    RelativeLayout topRootView;
    @BindView(R.id.product_place_order_title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.product_place_order_back_img)
    ImageView backImg;
    @BindView(R.id.product_place_order_cover_img)
    ImageView coverImg;
    @BindView(R.id.product_place_order_cover_img_layout)
    RelativeLayout coverImgLayout;
    @BindView(R.id.product_place_order_bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.product_place_order_collect_img)
    ImageView collectImg;
    @BindView(R.id.product_place_order_share_img)
    ImageView shareImg;
    @BindView(R.id.product_place_order_buy_btn)
    TextView buyBtn;
    @BindView(R.id.product_place_order_tab)
    CustomTabLayout tabLayout;
    @BindView(R.id.product_place_order_appBar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.product_place_order_layout_toolbar)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.product_place_order_scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.product_place_order_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.product_place_detail_container)
    FrameLayout detailContainer;
    @BindView(R.id.product_place_content_container)
    FrameLayout contentContainer;
    @BindView(R.id.product_place_teacher_container)
    FrameLayout teacherContainer;
    @BindView(R.id.product_place_order_player_comment_container)
    FrameLayout commentContainer;
    @BindView(R.id.product_place_order_title_text)
    TextView tvTitle;
    @BindView(R.id.product_place_order_current_price_text)
    TextView tvCurrentPrice;
    @BindView(R.id.product_place_order_original_price_text)
    TextView tvOriginalPrice;
    @BindView(R.id.product_place_order_apply_count_text)
    TextView tvApplyNumber;
    @BindView(R.id.product_place_order_float_drag_btn)
    DragFloatActionButton floatBtn;
    @BindView(R.id.product_place_order_tag_recyclerView)
    RecyclerView tagRecyclerView;
    @BindView(R.id.product_place_order_earnest_price_text)
    TextView tvEarnestPrice;
    @BindView(R.id.product_place_order_deduction_price_text)
    TextView tvDeductionPrice;
    @BindView(R.id.product_place_order_discount_hint_text)
    TextView discountsTextHint;
    @BindView(R.id.product_place_order_seckill_first_text)
    TextView seckillFirstText;
    @BindView(R.id.product_place_order_seckill_second_text)
    TextView seckillSecondText;
    @BindView(R.id.product_place_order_countdown_first_text)
    TextView countDownFristText;
    @BindView(R.id.product_place_order_countdown_second_text)
    TextView countDownSecondText;
    @BindView(R.id.product_place_order_countdown_third_text)
    TextView countDownThirdText;
    @BindView(R.id.product_place_order_get_coupon_text)
    TextView tvGetCoupon;
    @BindView(R.id.product_place_order_second_btn)
    TextView secondBtn;
    @BindView(R.id.product_place_order_double_btn_layout)
    LinearLayout doubleBtnLayout;
    @BindView(R.id.product_place_order_buy_btn_single)
    TextView singleBtn;
    @BindView(R.id.product_place_order_earnest_layout)
    RelativeLayout earnestLayout;
    @BindView(R.id.product_place_order_countdown_layout)
    LinearLayout countDownLayout;
    @BindView(R.id.product_place_order_seckill_layout)
    LinearLayout seckillLayout;
    @BindView(R.id.product_place_order_wechat_layout)
    LinearLayout wechatLayout;
    @BindView(R.id.product_place_order_add_wechat_text)
    TextView tvAddWeChat;
    @BindView(R.id.product_place_order_player_btn)
    ImageView playBtn;
    /**
     * Tips view used when the header shows a cover image (statusbarType 1). tipsOrderView below is
     * used when the header is the plain title bar (statusbarType 0).
     */
    @BindView(R.id.product_place_order_player_tips_view)
    CustomTipsView playerTipsView;
    @BindView(R.id.product_place_order_show_tips_view)
    CustomTipsView tipsOrderView;
    /**
     * Web view handed to PayPresenter through getPayWebView, for payment steps that need a page.
     */
    @BindView(R.id.spay_web_view)
    WebView payWebView;
    /**
     * Holds the last response from the add-contact request and is read right away by getAddWei to
     * build its dialog.
     */
    private AddWeiXinBean addWeiXinBean;

    private ProductDetailPresenter mPresenter;
    private AddWeixinPresenter addWeiXinPresenter;
    private LastOrderTipsPresenter tipsPresenter;
    private CommentListFragment commentFragment;
    private ProductContentFragment productContentFragment;
    private ProductDetailFragment productDescFragment;
    private TeacherListFragment teacherFragment;
    private ProductTagAdapter tagAdapter;
    private CoursePagerAdapter pagerAdapter;
    private CountDownTimer countDownTimer;
    private GiftSelectDialog giftDialog;
    private PayPresenter paymentPresenter;
    private CreateOrderPresenter createOrderPresenter;
    private ShareDiscountPresenter sharePresenter;
    private MultiSkuSelectDialog multiSkuSelectCourseDialog;
    private Dialog selectCourseDialog;
    /**
     * Deposit order returned by CreateOrderPresenter. It is cleared before each new deposit order
     * so that sensorsPay never reports price fields from an earlier order.
     */
    private CreateNewOrderBean orderBean;
    private ShareDiscountDialog discountsDialog;
    private LoginRecordDao dbTool;
    private CouponDialog couponDialog;


    /**
     * Product id from the launch intent. While it is empty, initNetData sends no requests and the
     * countdown's finish does not reload.
     */
    private String productId;
    /**
     * Tab titles (details, content, teachers). Indexes 0 to 2 match the three containers in scroll
     * order, which scrollToPosition and the scroll listener rely on.
     */
    private List<String> titleList = new ArrayList<>(Arrays.asList("详情", "内容", "老师"));
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Section index of the scroll view. The scroll listener and scrollToPosition both write it,
     * and a tab click on the index already current is ignored.
     */
    private int currentIndex = 0;
    private SKUProductInfoBean productInfoBean;
    /**
     * Stays -1 until base info arrives. It is then 1 for a single-course product and 2 for a
     * multi-course product; any other value makes the buy button do nothing.
     */
    private int skuType = -1;
    /**
     * Select type from the last multi-SKU dialog callback; 0 means the whole-package purchase. It
     * is -1 until the dialog reports, and getOrderSensorsBean adds no class species in that case.
     */
    private int selectStatus = -1;
    private List<String> tagList = new ArrayList<>();
    /**
     * Product ids passed to the last-order tips request. The array is null until base info
     * arrives; for a multi product it holds every subject's product ids flattened.
     */
    private String[] productIds;
    /**
     * Coupons from the last non-empty coupon response. While this is null the get-coupon button
     * does nothing.
     */
    private List<CouponInfoBean> cacheCouponDatas;
    private String groupNameStr = AppUtils.getExamName() + "微信群";
    private String discountsStr;
    /**
     * Policy id of the last share discount, passed on to the confirm screen together with the
     * share state.
     */
    private String sharePolicyId;
    /**
     * Launch mode from the intent, 0 if absent. Value 1 hides the trial play button, and
     * checkHintPlayBtn then keeps it hidden.
     */
    private int type;
    /**
     * Label of the purchase button last pressed. toConfirm reports it with the single-SKU click
     * event.
     */
    private String clickBtnName;
    /**
     * Set to 1 only by a successful share from the share-discount dialog. toConfirm passes
     * shareState == 1 to the confirm screen.
     */
    private int shareState = 0;
    private boolean isShared = false;
    /**
     * Courses chosen in the multi-SKU dialog. Each non-empty selection replaces the list, and
     * shareDiscounts and toConfirm read it when skuType is 2.
     */
    private List<ProductsListBean> multiSkuSelectedList = new ArrayList<>();
    /**
     * Icon for the not-collected state. setBaseInfo picks the white or black variant to match the
     * header style, and collectSuccess reuses it when collecting is undone.
     */
    private int defaultNormalCollectImg = R.mipmap.collect_black_normal_img;
    /**
     * Header style: 0 is the plain white title bar and 1 is the cover-image header. It decides the
     * status bar text color and which of the two tips views gets tips and is restarted on resume.
     */
    private int statusbarType = 0;
    /**
     * The first onResume skips restarting the tips views. Every later resume may restart them.
     */
    private boolean isFristRequest = true;
    /**
     * Starts at 0, so until base info arrives the buy button only shows the off-shelf toast and
     * the offline layout rules apply.
     */
    private int onLineFlag = 0;  //0 下架 1上架
    protected boolean hasNotchInScreen = false;

    /**
     * Shared by the manual and the automatic coupon dialogs. An empty id is ignored; otherwise the
     * claim request's result arrives in receiveCouponSuccess.
     */
    private CouponSelectListener couponCallback = new CouponSelectListener() {
        @Override
        public void onCouponSelected(String couponId) {
            if (!TextUtils.isEmpty(couponId)) {
                if (mPresenter != null) {
                    mPresenter.receiveCoupon(couponId);
                }
            }
        }
    };
    /**
     * Remembers the useActivityPrice argument of the latest shareDiscounts call. toConfirm runs
     * later, after the asynchronous discount response, and needs it to pick the same order create
     * type that the discount was priced with.
     */
    private boolean isUseActivityPrice = false;

    /**
     * Launches without a type extra, so initBundle reads type 0 and the trial play button stays
     * allowed.
     */
    public static void startIntent(Context context, String productId) {
        Intent intent = new Intent(context, ProductPlaceOrderActivity.class);
        intent.putExtra("productId", productId);
        context.startActivity(intent);
    }

    /**
     * Passing type 1 hides the trial play button for this launch.
     */
    public static void startIntent(Context context, String productId, int type) {
        Intent intent = new Intent(context, ProductPlaceOrderActivity.class);
        intent.putExtra("productId", productId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The transparent pixel format and the keep-screen-on flag are set on the window before
        // super.onCreate runs the base activity's setup.
        getWindow().setFormat(PixelFormat.TRANSPARENT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detects a display notch once the window is attached. With a notch, the root view fits
        // system windows and the player title is not pushed down by the status bar height; without
        // one, the reverse. Later status bar color choices read hasNotchInScreen.
        hasNotchInScreen = StatusBarUtils.hasNotchInScreen(this);
        if (hasNotchInScreen) {
            topRootView.setFitsSystemWindows(true);
            if (mVideoView != null) {
                mVideoView.setTitleMarginStatusHeight(false);
            }
        } else {
            topRootView.setFitsSystemWindows(false);
            if (mVideoView != null) {
                mVideoView.setTitleMarginStatusHeight(true);
            }
        }
    }

    @Override
    protected void initBundle() {
        // Reads both extras; a missing productId leaves the field null, which TextUtils.isEmpty
        // treats as empty.
        if (getIntent() != null) {
            productId = getIntent().getStringExtra("productId");
            type = getIntent().getIntExtra("type", 0);
        }
    }

    @Override
    public void initUiAndListener() {
        // Five presenters take this activity in their constructor. The add-contact presenter is
        // attached separately through attachView, and onDestroy detaches it.
        mPresenter = new ProductDetailPresenter(this);
        tipsPresenter = new LastOrderTipsPresenter(this);
        sharePresenter = new ShareDiscountPresenter(this);
        createOrderPresenter = new CreateOrderPresenter(this);
        paymentPresenter = new PayPresenter(this);
        addWeiXinPresenter = new AddWeixinPresenter();
        addWeiXinPresenter.attachView(this);

        setStatusBarTextColor(true);

        // Keeps the existing paint flags out and sets strike-through with anti-aliasing, so the
        // original price is drawn crossed out.
        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        multiSkuSelectCourseDialog = new MultiSkuSelectDialog(this);
        // The Dialog returned by show() is kept in selectCourseDialog, and onBuyBtnClick shows it
        // again for multi-SKU products.
        selectCourseDialog = multiSkuSelectCourseDialog.show();
        discountsDialog = new ShareDiscountDialog(this);
        giftDialog = new GiftSelectDialog(this);

        // Both tips views ask for data through the same presenter with the current productIds.
        // getTipsLastOrderSuccess later sends the result to whichever view matches statusbarType.
        tipsOrderView.setOnRequestDataListener(new CustomTipsView.OnRequestDataListener() {
            @Override
            public void onRequestData() {
                tipsPresenter.loadLastOrderTips(productIds);
            }
        });

        playerTipsView.setOnRequestDataListener(new CustomTipsView.OnRequestDataListener() {
            @Override
            public void onRequestData() {
                tipsPresenter.loadLastOrderTips(productIds);
            }
        });

        //初始化PLAYER
        mVideoView.setShowTitleAtPortrait(false);
        // The player shows a collect button whose state is synced from collectFlag in setBaseInfo
        // and collectSuccess.
        mVideoView.setShowCollectBtn(true);
        if (hasNotchInScreen) {
            mVideoView.setTitleMarginStatusHeight(false);
        } else {
            mVideoView.setTitleMarginStatusHeight(false);
        }

        // initFragment must run before initListener, because initListener only wires the content
        // fragment's course and scroll listeners when productContentFragment already exists.
        initRefreshLayout();
        initFragment();
        initRecyclerView();
        initListener();

        // Hides the preview button as soon as the UI is built when the page was opened with type
        // 1.
        if (type == 1) {
            playBtn.setVisibility(View.GONE);
        }
    }

    private void initRefreshLayout() {
        // Only pull-to-refresh is enabled. Load-more stays off, although its callback would
        // forward to the comment fragment.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (commentFragment != null) {
                    commentFragment.onLoadMore(refreshLayout);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh repeats all three initial requests; getBaseInfoSuccess or
                // getBaseInfoFailed ends the refresh animation. The comment and teacher lists
                // reload themselves at the same time.
                initNetData();
                if (commentFragment != null) {
                    commentFragment.onRefresh(refreshLayout);
                }

                if (teacherFragment != null) {
                    teacherFragment.fetchTeachers();
                }
            }
        });
    }

    private void initFragment() {
        tabLayout.setTabList(titleList);
        tabLayout.setOnItemClickListener(new CustomTabLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Clicking the tab that is already current does nothing. Any other tab jumps the
                // scroll view to that section.
                if (currentIndex == position) {
                    return;
                }

                scrollToPosition(position);
            }
        });


        // Fragments restored after a configuration change are kept; else they are made and added.
        productDescFragment = (ProductDetailFragment) getSupportFragmentManager().findFragmentById(R.id.product_place_detail_container);
        productContentFragment = (ProductContentFragment) getSupportFragmentManager().findFragmentById(R.id.product_place_content_container);
        teacherFragment = (TeacherListFragment) getSupportFragmentManager().findFragmentById(R.id.product_place_teacher_container);
        // Only the detail fragment is checked, because the three fragments are added in one
        // transaction and so are restored together or not at all.
        if (productDescFragment == null) {
            productDescFragment = ProductDetailFragment.newInstance();
            productContentFragment = ProductContentFragment.newInstance();
            teacherFragment = TeacherListFragment.newInstance(productId);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.product_place_detail_container, productDescFragment);
            transaction.add(R.id.product_place_content_container, productContentFragment);
            transaction.add(R.id.product_place_teacher_container, teacherFragment);
            transaction.commit();
        }

        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Turns the scroll offset into a section index from the measured container
                // heights. Example with heights 800, 1200 and 600: scrollY 500 gives 0, 1500 gives
                // 1, 2100 gives 2, and 2700 gives 3, which lies past the last of the three tabs.
                if (scrollY < detailContainer.getHeight()) {
                    currentIndex = 0;
                } else if (scrollY < detailContainer.getHeight() + contentContainer.getHeight()) {
                    currentIndex = 1;
                } else if (scrollY < detailContainer.getHeight() + contentContainer.getHeight() + teacherContainer.getHeight()) {
                    currentIndex = 2;
                } else {
                    currentIndex = 3;
                }

                tabLayout.setCurrentIndex(currentIndex);
            }
        });

        tabLayout.setCurrentIndex(currentIndex);
    }

    private void scrollToPosition(int position) {
        // Runs as a posted runnable, so container heights are read when it executes and not at
        // click time. Example: with detail 800 and content 1200, position 2 scrolls to y = 2000.
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                int scrollHeight = 0;

                switch (position) {
                    case 0:
                        scrollHeight = 0;
                        break;
                    case 1:
                        scrollHeight = detailContainer.getHeight();
                        break;
                    case 2:
                        scrollHeight = detailContainer.getHeight() + contentContainer.getHeight();
                        break;
                    case 3:
                        scrollHeight = detailContainer.getHeight() + contentContainer.getHeight() + teacherContainer.getHeight();
                        break;
                    default:
                        break;
                }

                mScrollView.fling(0);
                mScrollView.scrollTo(0, scrollHeight);
                // Sets the index directly because the jump's own scroll callback may compute the
                // same value. Tab clicks rely on this being up to date.
                currentIndex = position;
            }
        });
    }

    private void initRecyclerView() {
        tagAdapter = new ProductTagAdapter(this);
        // Tags are laid out left to right and wrap onto new rows. The adapter is given the same
        // tagList instance that setMultiSkuInfo later clears, refills and notifies.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setAlignItems(AlignItems.STRETCH);

        tagRecyclerView.setLayoutManager(manager);
        tagRecyclerView.setAdapter(tagAdapter);
        tagAdapter.setDataList(tagList);
    }

    private void initListener() {
        floatBtn.setOnClickListener(new DragFloatActionButton.OnFloatClickListener() {
            @Override
            public void onFloatClick() {
                // A non-empty user name counts as logged in and opens the support web page, whose
                // URL is read from preferences under "CCUrl" with an empty default. Otherwise the
                // login screen opens.
                if (!TextUtils.isEmpty(UIUtils.getUserName())) {
                    Intent intent = new Intent(ProductPlaceOrderActivity.this, Activity_WebView.class);
                    String ccUrl = (String) SpUtils.get(UIUtils.getContext(), "CCUrl", "");
                    intent.putExtra("title", "联系客服");
                    intent.putExtra("url", ccUrl);
                    ProductPlaceOrderActivity.this.startActivity(intent);
                } else {
                    Intent intent2 = new Intent(ProductPlaceOrderActivity.this, UserPasswordLoginActivity.class);
                    ProductPlaceOrderActivity.this.startActivity(intent2);
                }
            }
        });

        //试听监听
        if (productContentFragment != null) {
            // Selecting a course previews it in the header player. Play opens RecordPlayActivity
            // for that lesson. Download asks the user to enroll first.
            productContentFragment.setCourseListener(new ProductContentFragment.CourseEventListener() {
                @Override
                public void onCourseSelected(int groupPosition, int productPosition, int coursePosition, SKUProductContentBean.ContentProductsListBean.CourseListBean courseBean) {
                    startVideo(courseBean);
                }

                @Override
                public void onCoursePlay(int groupPosition, int productPosition, int coursePosition, SKUProductContentBean.ContentProductsListBean.CourseListBean courseBean) {
                    Intent playIntent = new Intent(UIUtils.getContext(), RecordPlayActivity.class);
                    playIntent.putExtra("ProductsId", courseBean.getProductsId());
                    playIntent.putExtra("Id", courseBean.getLessonId());
                    startActivity(playIntent);
                }

                @Override
                public void onCourseDownload(int groupPosition, int productPosition, int coursePosition, SKUProductContentBean.ContentProductsListBean.CourseListBean courseBean) {
                    //提示报名
                    if (UIUtils.needLogin(ProductPlaceOrderActivity.this, "商品详情")) {
                        return;
                    }

                    CommonDialog dialog = new CommonDialog(ProductPlaceOrderActivity.this).setLeftButtonText("暂不报名")
                            .setRightButtonText("立即报名").setShowCloseButton(false).setShowTitle(false)
                            .setContent("需要报名" + courseBean.getProductsName() + "才能学习，是否现在报名？").setLeftClickListener(new CommonDialog.LeftClickListener() {
                                @Override
                                public void onLeftClick(Dialog dialog) {
                                    dialog.dismiss();
                                }
                            }).setRightClickListener(new CommonDialog.RightClickListener() {
                                @Override
                                public void onRightClick(Dialog dialog) {
                                    // The confirm screen gets one entry for the course's own
                                    // product id, with create type 0, count 1, no share flag and
                                    // an empty policy id.
                                    List<RequestSureOrderParamsBean> list = new ArrayList<>();
                                    RequestSureOrderParamsBean bean = new RequestSureOrderParamsBean();
                                    bean.setProductId(courseBean.getProductsId());
                                    bean.setOrderCreateType(0);
                                    bean.setCount(1);
                                    list.add(bean);

                                    SureOrderFiveActivity.startWithSensors(ProductPlaceOrderActivity.this, list, false, "", getOrderSensorsBean());
                                    dialog.dismiss();
                                }
                            });
                    dialog.show().show();
                }
            });

            // The fragment reports an offset relative to the content section. Adding the detail
            // container's height turns it into an absolute scroll position; for example initialY
            // 300 with a detail height of 800 scrolls to 1100.
            productContentFragment.setScrollListener(new ProductContentFragment.ScrollOffsetListener() {
                @Override
                public void onScrolled(int yOffset, int initialY) {
                    mScrollView.scrollTo(0, detailContainer.getHeight() + initialY);
                }
            });
        }

        //播放器监听
        mVideoView.setConfigurationListener(new TriggerListener() {
            @Override
            public void onTrigger() {
                //播放器切换横竖屏监听
                int orientation = getResources().getConfiguration().orientation;

                // In landscape the bottom purchase bar and the float button are hidden and both
                // tips views stop. Back in portrait they reappear, and the status bar text color
                // is set again from hasNotchInScreen and statusbarType, as setBaseInfo does.
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    bottomLayout.setVisibility(View.GONE);
                    floatBtn.setVisibility(View.GONE);
                    if (tipsOrderView != null) {
                        tipsOrderView.stop();
                    }

                    if (playerTipsView != null) {
                        playerTipsView.stop();
                    }
                } else {
                    bottomLayout.setVisibility(View.VISIBLE);
                    floatBtn.setVisibility(View.VISIBLE);
                    // Notched screens always get true here. Non-notched screens get true only for
                    // the plain header (statusbarType 0).
                    if (!hasNotchInScreen) {
                        if (statusbarType == 0) {
                            setStatusBarTextColor(true);
                        } else {
                            setStatusBarTextColor(false);
                        }
                    } else {
                        setStatusBarTextColor(true);
                    }
                }
            }
        });

        //竖屏模式下分享
        mVideoView.setOnPortraitShareListener(new ReloadListener() {
            // The portrait share button offers the default channel set. The landscape share tabs
            // below each share to one channel; the third tab does nothing.
            @Override
            public void onReload() {
                toShare(ShareUtils.defaultChannels, AppConstants.statusSeventeen, null);
            }
        });

        mVideoView.setShareListener(new TabListener() {
            @Override
            public void onPageOne() {
                toShare(new SHARE_CHANNEL[]{SHARE_CHANNEL.WEIXIN}, AppConstants.statusSeventeen, null);
            }

            @Override
            public void onPageTwo() {
                toShare(new SHARE_CHANNEL[]{SHARE_CHANNEL.WEIXIN_CIRCLE}, AppConstants.statusSeventeen, null);
            }

            @Override
            public void onPageThree() {

            }

            @Override
            public void onPageFour() {
                toShare(new SHARE_CHANNEL[]{SHARE_CHANNEL.WECHATGROUP}, AppConstants.statusSeventeen, null);
            }

            @Override
            public void onPageFive() {
                toShare(new SHARE_CHANNEL[]{SHARE_CHANNEL.COPYLINK}, AppConstants.statusSeventeen, null);
            }
        });

        //横竖屏切换收藏
        mVideoView.setOnCollectClickListener(new SwitchListener() {
            // Sends the opposite of the current collect flag: 0 becomes 1, and anything else
            // becomes 0. The icons only change when collectSuccess confirms.
            @Override
            public void onToggled(boolean isCollected) {
                if (UIUtils.needLogin(ProductPlaceOrderActivity.this)) {
                    return;
                }

                if (productInfoBean != null) {
                    mPresenter.collectProduct(3, productId, productInfoBean.getPackageTypeId(),
                            productInfoBean.getTitle(), productInfoBean.getCollectFlag() == 0 ? 1 : 0);
                }
            }
        });

        //横竖屏切换暂停监听
        mVideoView.setVideoStateListener(new SeekPlayerListener() {
            @Override
            public void onPlay() {
            }

            @Override
            public void onSeek(long time) {
            }

            // Of all the player callbacks, only a pause request acts: it stops both tips views.
            // isPlaying always reports false.
            @Override
            public void onPauseRequested() {
                if (tipsOrderView != null) {
                    tipsOrderView.stop();
                }

                if (playerTipsView != null) {
                    playerTipsView.stop();
                }
            }

            @Override
            public void onStopRequested() {
            }

            @Override
            public boolean isPlaying() {
                return false;
            }

            @Override
            public void onSeekStart(long time) {
            }

            @Override
            public void onSeekEnd(long time) {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onRelease() {
            }
        });

        //多课程选择回调
        multiSkuSelectCourseDialog.setOnSkuSelectListener(new MultiSkuSelectDialog.OnSkuSelectListener() {
            @Override
            public void onSkuSelected(List<ProductsListBean> list, int selectType) {
                //0全科打包购，其余为单科灵活购
                selectStatus = selectType;

                if (list == null || list.size() == 0) {
                    return;
                }

                addMultipleSensors(list, selectType);
                addMultipleSensorsDetail(list, selectType);


                // A selection of exactly one course whose deposit activity is running (flag "1",
                // status "2") skips the share discount and goes straight to the deposit order
                // path.
                if (list.size() == 1 && "1".equals(list.get(0).getActivityFlag()) && "2".equals(list.get(0).getActivityStatus())) {
                    earnestPayClick(list.get(0).getHasFrontGift(), list.get(0).getProductsId());
                    return;
                }

                // The stored selection is replaced rather than appended, then the discount request
                // is priced in the multi-product branch of shareDiscounts.
                multiSkuSelectedList.clear();
                multiSkuSelectedList.addAll(list);
                shareDiscounts(2, false);
            }
        });

        //礼品选择回调
        if (giftDialog != null) {
            giftDialog.setOnGiftSelectListener(new GiftSelectDialog.OnGiftConfirmListener() {
                @Override
                public void onGiftConfirmed(String productId, String[] leftGiftId, String[] leftGiftTitle) {
                    // Creates the deposit order with the gift ids left after the user's choice.
                    // Only the first gift title is sent with the analytics event, and an empty
                    // string when none is given.
                    createEarnestOrderNumber(productId, leftGiftId);
                    String giftTitleStr = "";
                    if (leftGiftTitle != null && leftGiftTitle.length > 0) {
                        giftTitleStr = leftGiftTitle[0];
                    }
                    addSingleSensors(TrackingEvents.giftPopUpWindowEvent, false, null, giftTitleStr);
                }
            });
        }
    }

    public void scrollToTop() {
        try {
            // Collapses the app bar by moving its behavior's offset up by the toolbar's full
            // height. Any exception, such as layout params that are not CoordinatorLayout ones, is
            // swallowed and the bar stays where it is.
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
            AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
            if (behavior != null) {
                behavior.setTopAndBottomOffset(-toolbarLayout.getHeight());
            }
        } catch (Exception e) {

        }
    }

    @Override
    public BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected void initNetData() {
        // The three requests run independently. Their results may arrive in any order, so each
        // success callback checks for null itself.
        if (!TextUtils.isEmpty(productId)) {
            showLoading();
            mPresenter.loadBaseInfo(productId);
            mPresenter.loadContent(productId);
            mPresenter.loadCoupons(productId);
        }
    }

    private void onBuyBtnClick() {
        // Off-shelf products stop here even after login. This is also the state until base info
        // arrives, because onLineFlag starts at 0.
        if (onLineFlag == 0) {   //0 下架 1上架
            showToast("该商品已下架");
            return;
        }

        if (productInfoBean == null) {
            return;
        }

        // A single-SKU product is priced at its normal price for the discount query. A multi-SKU
        // product first needs courses chosen in the dialog, whose callback continues the flow.
        if (skuType == 1) {
            shareDiscounts(1, false);
        }

        if (skuType == 2) {
            selectCourseDialog.show();
        }
    }

    private void shareDiscounts(int type, boolean useActivityPrice) {
        // Stored so toConfirm, after the asynchronous discount reply, uses the same pricing choice
        // for the order create type.
        isUseActivityPrice = useActivityPrice;

        if (type == 1) {
            String payMoney = "";

            // With activity pricing, a running deposit activity is priced at the front money, a
            // running flash sale at the activity price, and anything else at the now price.
            // Without activity pricing the now price is always used.
            if (useActivityPrice) {
                if ("1".equals(productInfoBean.getActivityFlag()) && "2".equals(productInfoBean.getActivityStatus())) {
                    payMoney = productInfoBean.getFrontMoney();
                } else if ("2".equals(productInfoBean.getActivityFlag()) && "2".equals(productInfoBean.getActivityStatus())) {
                    payMoney = productInfoBean.getActivityPrice();
                } else {
                    payMoney = productInfoBean.getNowPrice();
                }
            } else {
                payMoney = productInfoBean.getNowPrice();
            }

            sharePresenter.requestShareDiscounts(1, new String[]{productInfoBean.getId()}, productInfoBean.getPackageTypeId(), payMoney);
        } else {
            if (multiSkuSelectedList != null && multiSkuSelectedList.size() > 0) {
                List<String> productIds = new ArrayList<>();
                double payMoney = 0;
                // Sums each selected course's price by the same rule as the single case. Example:
                // deposit course with front money 99, flash-sale course at 199.5 and a regular
                // course at 300 give 598.5, which is formatted by setTwoFormat. A price that fails
                // to parse adds nothing, but its id is still sent.
                for (ProductsListBean bean : multiSkuSelectedList) {
                    try {
                        if ("1".equals(bean.getActivityFlag()) && "2".equals(bean.getActivityStatus())) {
                            payMoney += Double.parseDouble(bean.getFrontMoney());
                        } else if ("2".equals(bean.getActivityFlag()) && "2".equals(bean.getActivityStatus())) {
                            payMoney += Double.parseDouble(bean.getActivityPrice());
                        } else {
                            payMoney += Double.parseDouble(bean.getNowPrice());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    productIds.add(bean.getProductsId());
                }

                // The single and the multi branch both send 1 as the first argument. The package
                // type comes from the page product even when the selection spans several subjects.
                sharePresenter.requestShareDiscounts(1, productIds.toArray(new String[productIds.size()]),
                        productInfoBean.getPackageTypeId(), UIUtils.setTwoFormat(Double.valueOf(payMoney)));
            } else {
                showToast("请选择商品");
            }
        }
    }

    private void secondBtnClick() {
        if (productInfoBean == null) {
            return;
        }

        // The second button only acts for single-SKU products. For a deposit activity (flag "1"),
        // a running one goes to the deposit path and the other statuses only toast.
        if (skuType == 1) {
            String activityFlag = productInfoBean.getActivityFlag();
            String activityStatus = productInfoBean.getActivityStatus();
            String appointmentFlag = productInfoBean.getAppointmentFlag();

            if ("1".equals(activityFlag)) {
                if ("1".equals(activityStatus)) {
                    showToast("活动还未开始！");
                } else if ("2".equals(activityStatus)) {
                    earnestPayClick(productInfoBean.getHasFrontGift(), productId);
                    clickBtnName = "定金购";
                } else {
                    showToast("活动已结束");
                }
            } else if ("2".equals(activityFlag)) {
                // For a flash sale (flag "2") that has not started, appointment flag "0" sends a
                // reserve request (1) and any other flag cancels (0); applyActionSuccess writes
                // the result back. A running sale goes to the discount query with activity
                // pricing.
                if ("1".equals(activityStatus)) {
                    if ("0".equals(appointmentFlag)) {
                        mPresenter.applyAction(productInfoBean.getId(), 1);
                    } else {
                        mPresenter.applyAction(productInfoBean.getId(), 0);
                    }
                } else if ("2".equals(activityStatus)) {
                    shareDiscounts(1, true);
                    clickBtnName = "闪购";
                } else {
                    showToast("活动已结束!");
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the payment presenter, which deals with results from payment
        // screens it started.
        if (paymentPresenter != null) {
            paymentPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick({R.id.product_place_order_buy_btn, R.id.product_place_order_buy_btn_single, R.id.product_place_order_back_img, R.id.product_place_order_collect_img,
            R.id.product_place_order_share_img, R.id.product_place_order_get_coupon_text,
            R.id.product_place_order_second_btn, R.id.product_place_order_player_btn, R.id.product_place_order_wechat_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.product_place_order_buy_btn:
            case R.id.product_place_order_buy_btn_single:
                // Each guarded action returns right away when UIUtils.needLogin reports true.
                if (UIUtils.needLogin(this, "商品详情")) {
                    return;
                }

                // The label is set before the click is handled and reaches analytics only if the
                // flow gets to toConfirm.
                clickBtnName = "立即抢购";
                onBuyBtnClick();
                break;
            case R.id.product_place_order_second_btn:
                if (UIUtils.needLogin(this, "商品详情")) {
                    return;
                }
                secondBtnClick();
                break;
            case R.id.product_place_order_back_img:
                finish();
                break;
            case R.id.product_place_order_collect_img:
                if (UIUtils.needLogin(this, "商品详情")) {
                    return;
                }

                // Same toggle as the player's collect button, with the opposite of collectFlag
                // sent as the new state.
                if (productInfoBean != null) {
                    mPresenter.collectProduct(3, productId, productInfoBean.getPackageTypeId(),
                            productInfoBean.getTitle(), productInfoBean.getCollectFlag() == 0 ? 1 : 0);
                }
                break;
            case R.id.product_place_order_share_img:
                toShare(ShareUtils.defaultChannels, AppConstants.statusSeventeen, null);
                break;
            case R.id.product_place_order_get_coupon_text:
                if (UIUtils.needLogin(this, "商品详情")) {
                    return;
                }

                // Opens the coupon dialog in manual mode (0) with the cached list. The automatic
                // first-visit popup in showProductCoupons uses mode 1.
                if (cacheCouponDatas != null) {
                    couponDialog = new CouponDialog(this, 0);
                    couponDialog.setIsManual(true);
                    couponDialog.setSource(productInfoBean != null ? productInfoBean.getPackageTypeName() : "");
                    couponDialog.setListener(couponCallback);
                    couponDialog.setCoupons(cacheCouponDatas);
                    couponDialog.show().show();
                    EventTracker.trackCouponClick(AppUtils.getExamName(), true);
                }
                break;
            case R.id.product_place_order_player_btn:
                // The app bar collapses first, so the header player area is in its scrolled state
                // before a preview starts.
                scrollToTop();
                startFirstTryLesson();
                break;
            case R.id.product_place_order_wechat_layout:
                // Only sends the request. Login is checked, and the dialog shown, in getAddWei.
                addWeiXinPresenter.loadAddWeixin(AppConstants.TYPE_FOUR);
                break;
            default:
                break;
        }
    }

    //商品详情分享
    private void toShare(SHARE_CHANNEL[] channels, int enterType, OnUserShareResultListener listener) {
        if (productInfoBean == null) {
            return;
        }

        // Link and title are templates with ${...} placeholders that ShareUtils fills from
        // contentMap. The map gives the product name, package type and product id.
        String shareUrl = ApiUrls.WAP_BASE + "Course/ProductsDetail?ClassId=${app_ExamId}&PackageTypeId=${packageType_Id}&ProductsId=${Products_Id}&SubjectType=";
        ShareFriendBean shareFriendBean = new ShareFriendBean(this, "【限时24小时】${exam_name}考试项目题库",
                "${product_name}", shareUrl, listener, enterType, "");

        // A request with one channel, or none, is marked single-channel. The discount dialog's
        // share goes through here with one channel and a result listener, while the toolbar share
        // passes no listener.
        if (channels.length <= 1) {
            shareFriendBean.setSingleChannel(true);
        } else {
            shareFriendBean.setSingleChannel(false);
        }

        Map<String, String> contentMap = new HashMap<>();
        contentMap.put("product_name", productInfoBean.getTitle());
        contentMap.put("packageType_Id", productInfoBean.getPackageTypeId());
        contentMap.put("Products_Id", productId);
        ShareUtils.shareToChannels(shareFriendBean, channels, contentMap);
    }

    private void earnestPayClick(int hasGift, String productId) {
        // A hasGift value of 1 first loads the gift list, and getGiftSuccess shows the picker or
        // orders without gifts. Any other value creates the deposit order at once with an empty
        // gift list.
        if (hasGift == 1) {
            showLoading();
            mPresenter.loadGifts(productId);
        } else {
            createEarnestOrderNumber(productId, new String[0]);
        }
    }

    private void createEarnestOrderNumber(String productId, String[] giftId) {
        // Cleared first so that payment analytics for this flow never see the previous order.
        orderBean = null;
        RequestCreateNewOrderBean requestBean = new RequestCreateNewOrderBean();
        requestBean.setAddPriceProductsIds(new String[]{});
        requestBean.setFrontGiftProducts(giftId);
        requestBean.setOrderFromType(1);
        requestBean.setReceiptDemand(0);
        requestBean.setShareState(0);
        requestBean.setYhNumber("");

        List<RequestCreateNewOrderBean.ProductsBean> products = new ArrayList<>();
        requestBean.setProducts(products);

        // Exactly one product line with count 1 and create type 1, the same type toConfirm uses
        // for a running deposit activity.
        RequestCreateNewOrderBean.ProductsBean bean = new RequestCreateNewOrderBean.ProductsBean();
        bean.setCount(1);
        bean.setOrderCreateType(1);
        bean.setProductId(productId);
        products.add(bean);

        // The reply arrives in createOrderSuccess, which hands the order straight to the payment
        // presenter.
        createOrderPresenter.createOrder(requestBean);
    }

    private void startFirstTryLesson() {
        if (productContentFragment != null) {
            showLoading();
            // The search for the first playable course runs on the io scheduler, and the result is
            // delivered on the main thread. A null course still hides the loading dialog, and
            // startVideo then returns without playing.
            Observable.create(new Observable.OnSubscribe<SKUProductContentBean.ContentProductsListBean.CourseListBean>() {
                @Override
                public void call(Subscriber<? super SKUProductContentBean.ContentProductsListBean.CourseListBean> subscriber) {
                    SKUProductContentBean.ContentProductsListBean.CourseListBean bean = productContentFragment.selectFirstPlayableCourse();
                    subscriber.onNext(bean);
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<SKUProductContentBean.ContentProductsListBean.CourseListBean>() {
                        @Override
                        public void call(SKUProductContentBean.ContentProductsListBean.CourseListBean courseBean) {
                            hideLoading();
                            startVideo(courseBean);
                        }
                    });
        } else {
            // Without a content fragment there is nothing to search, so the button is hidden for
            // good and a no-preview toast is shown.
            playBtn.setVisibility(View.GONE);
            showToast("暂无可试听课时");
        }
    }

    private void setBaseInfo() {
        if (productInfoBean == null) {
            return;
        }

        // Copied first because setOnLineStatus at the end of this method, and the buy click, read
        // the field and not the bean.
        onLineFlag = productInfoBean.getOnLineFlag();

        // A free flag of "1" with a cover image selects the image header: dark translucent title
        // bar, white icons, hidden text title and statusbarType 1. Any other case selects the
        // plain white bar with black icons (statusbarType 0).
        if ("1".equals(productInfoBean.getHasFreeFlag()) && !TextUtils.isEmpty(productInfoBean.getImg())) {
            titleBar.setBackgroundResource(R.drawable.video_player_title_bar_back_shape);
            backImg.setImageResource(R.mipmap.back_white_icon);
            defaultNormalCollectImg = R.mipmap.collect_white_normal_img;
            shareImg.setImageResource(R.mipmap.share_white_icon);
            topTvTitle.setVisibility(View.GONE);
            statusbarType = 1;

            topLayout.setVisibility(View.VISIBLE);
            ImageLoader.loadBitmapImage(coverImg, productInfoBean.getImg(), R.drawable.img_bg_f6_shape);
        } else {
            titleBar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            backImg.setImageResource(R.mipmap.back_black_icon);
            defaultNormalCollectImg = R.mipmap.collect_black_normal_img;
            shareImg.setImageResource(R.mipmap.share_black_icon);
            topTvTitle.setVisibility(View.VISIBLE);
            statusbarType = 0;

            topLayout.setVisibility(View.GONE);
        }

        // On notched screens the status bar text color is left as set elsewhere.
        if (!hasNotchInScreen) {
            if (statusbarType == 0) {
                setStatusBarTextColor(true);
            } else {
                setStatusBarTextColor(false);
            }
        }

        // Posted so the header's height is measured after this visibility change before it is
        // passed to the float button's setMarginTop.
        topRootView.post(new Runnable() {
            @Override
            public void run() {
                floatBtn.setMarginTop(topRootView.getHeight());
            }
        });

        if (productInfoBean.getCollectFlag() == 1) {
            collectImg.setImageResource(R.mipmap.collect_selected_img);
        } else {
            collectImg.setImageResource(defaultNormalCollectImg);
        }

        if (mVideoView != null) {
            mVideoView.setCollectState(productInfoBean.getCollectFlag() == 1 ? true : false);
        }

        if (productDescFragment != null) {
            productDescFragment.setHtmlContent(productInfoBean.getDesc());
        }

        // The buy count is colored within the sentence. Example: a count of 128 gives "128人已报名",
        // with "128" in the accent color.
        String applyNumberStr = productInfoBean.getBuyCount() + "人已报名";
        tvApplyNumber.setText(UIUtils.changeColorText(applyNumberStr, productInfoBean.getBuyCount(),
                ContextCompat.getColor(mContext, R.color.color_ff4e00)));

        // Any skuType other than 1 is rendered with the multi-SKU layout.
        if (skuType == 1) {
            setSingleSkuInfo();
        } else {
            setMultiSkuInfo();
        }

        // Runs last so an off-shelf product overrides the buttons that the SKU layout just set.
        setOnLineStatus();
    }

    private void setOnLineStatus() {
        // Off-shelf products show a single gray "已下架" button and lose the share, collect and
        // preview buttons. Online products start loading order tips, whose result picks its tips
        // view by statusbarType.
        if (onLineFlag == 0) {   //1 上架 0 下架
            doubleBtnLayout.setVisibility(View.GONE);
            shareImg.setVisibility(View.GONE);
            collectImg.setVisibility(View.GONE);
            playBtn.setVisibility(View.GONE);

            singleBtn.setVisibility(View.VISIBLE);
            singleBtn.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_c));
            singleBtn.setText("已下架");

            if (tipsOrderView != null) {
                tipsOrderView.stop();
            }

            if (playerTipsView != null) {
                playerTipsView.stop();
            }
        } else {
            tipsPresenter.loadLastOrderTips(productIds);
        }

        if (productContentFragment != null) {
            // The content fragment always gets the flag, for online and offline products alike.
            productContentFragment.setInitialTab(onLineFlag);
        }
    }

    private void initLayout() {
        // Resets every optional block to hidden and the buttons to the single "立即抢购" button. The
        // SKU renderers then show only what applies, so re-rendering after a state change never
        // leaves stale blocks visible.
        tagRecyclerView.setVisibility(View.GONE);
        earnestLayout.setVisibility(View.GONE);
        countDownLayout.setVisibility(View.GONE);
        countDownFristText.setVisibility(View.GONE);
        countDownSecondText.setVisibility(View.GONE);
        countDownThirdText.setVisibility(View.GONE);
        discountsTextHint.setVisibility(View.GONE);
        seckillLayout.setVisibility(View.GONE);

        secondBtn.setVisibility(View.GONE);
        doubleBtnLayout.setVisibility(View.GONE);
        buyBtn.setText("立即抢购");
        singleBtn.setText("立即抢购");
        singleBtn.setVisibility(View.VISIBLE);
    }

    private void setMultiSkuInfo() {
        if (productInfoBean == null) {
            return;
        }

        tvTitle.setText(productInfoBean.getTitle());

        // The selection dialog gets the product before the layout reset and the price text, so a
        // later buy click can show the choices.
        multiSkuSelectCourseDialog.bindSkuInfo(productInfoBean);
        initLayout();
        singleBtn.setText("立即选课");

        // Shows the lowest price with a "起" suffix, the number drawn 1.5 times larger. Example: a
        // lowest now price of "99" gives "¥" plus the formatted 99 plus "起".
        String finalPrice = UIUtils.setTwoFormat(Double.parseDouble(productInfoBean.getLowestNowPrice()));
        String totalPriceStr = "¥" + finalPrice + "起";
        tvCurrentPrice.setText(UIUtils.changTextSize(totalPriceStr, finalPrice, 1.5f));
        tvOriginalPrice.setText("¥" + UIUtils.setTwoFormat(Double.valueOf(Double.parseDouble(productInfoBean.getLowestOriPrice()))) + "起");

        // The adapter shares this list, so it is cleared and refilled in place before notifying.
        // The tag row is hidden when no tags exist.
        tagList.clear();
        if (productInfoBean.getTagList() != null && productInfoBean.getTagList().size() > 0) {
            tagRecyclerView.setVisibility(View.VISIBLE);
            tagList.addAll(productInfoBean.getTagList());
            tagAdapter.notifyDataSetChanged();
        } else {
            tagRecyclerView.setVisibility(View.GONE);
        }

        // The countdown runs only when the server sent a remaining time; an empty value leaves it
        // hidden by initLayout.
        if (!TextUtils.isEmpty(productInfoBean.getToActivityEndLeftTime())) {
            setMultiSkuCountDown();
        }
    }

    private void setSingleSkuInfo() {
        if (productInfoBean == null) {
            return;
        }

        initLayout();

        int imgRes = 0;
        if ("1".equals(productInfoBean.getActivityFlag())) {
            imgRes = R.mipmap.products_dingjin_buy;
        } else if ("2".equals(productInfoBean.getActivityFlag())) {
            imgRes = R.mipmap.products_miaosha;
        }

        // Two leading spaces reserve room for the badge. The image span covers only the first one,
        // so the second stays as a gap before the title.
        SpannableString spannableString = new SpannableString("  " + productInfoBean.getTitle());
        if (imgRes != 0) {
            CenteredImageSpan imageSpan = new CenteredImageSpan(this, imgRes);
            spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvTitle.setText(spannableString);
        } else {
            tvTitle.setText(productInfoBean.getTitle());
        }

        String finalPrice = null;

        // The activity price replaces the now price only for flash sales that have a non-empty
        // activity price. Deposit products still show the now price as their main price.
        if ("2".equals(productInfoBean.getActivityFlag()) && !TextUtils.isEmpty(productInfoBean.getActivityPrice())) {
            finalPrice = UIUtils.setTwoFormat(Double.parseDouble(productInfoBean.getActivityPrice()));
        } else {
            finalPrice = UIUtils.setTwoFormat(Double.parseDouble(productInfoBean.getNowPrice()));
        }
        String totalPriceStr = "¥" + finalPrice;
        tvCurrentPrice.setText(UIUtils.changTextSize(totalPriceStr, finalPrice, 1.5f));
        tvOriginalPrice.setText("¥" + UIUtils.setTwoFormat(Double.valueOf(Double.parseDouble(productInfoBean.getOriPrice()))));

        String activityFlag = productInfoBean.getActivityFlag();
        String activityStatus = productInfoBean.getActivityStatus();
        String appointmentFlag = productInfoBean.getAppointmentFlag();

        // Deposit activity: the front money is shown enlarged by 1.85 with its deduction amount.
        // Status "1" shows a gray "定金购" button with a start countdown, status "2" an accent one
        // with an end countdown, and other statuses fall back to the single buy button.
        if ("1".equals(activityFlag)) {
            String payMoneyStr = UIUtils.setTwoFormat(Double.parseDouble(productInfoBean.getFrontMoney()));
            String frontMoney = "¥" + payMoneyStr;
            tvEarnestPrice.setText(UIUtils.changTextSize(frontMoney, payMoneyStr, 1.85f));
            tvDeductionPrice.setText("可抵扣¥" + productInfoBean.getFrontMoneyExpand());
            if ("1".equals(activityStatus)) {
                earnestLayout.setVisibility(View.VISIBLE);
                secondBtn.setVisibility(View.VISIBLE);
                doubleBtnLayout.setVisibility(View.VISIBLE);
                singleBtn.setVisibility(View.GONE);
                secondBtn.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_c));
                secondBtn.setText("定金购");
                setCountDownLayout(1);
            } else if ("2".equals(activityStatus)) {
                earnestLayout.setVisibility(View.VISIBLE);
                secondBtn.setVisibility(View.VISIBLE);
                doubleBtnLayout.setVisibility(View.VISIBLE);
                singleBtn.setVisibility(View.GONE);
                secondBtn.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_ff4e00));
                secondBtn.setText("定金购");
                setCountDownLayout(2);
            } else {
                countDownLayout.setVisibility(View.GONE);
                secondBtn.setVisibility(View.GONE);
                earnestLayout.setVisibility(View.GONE);
                doubleBtnLayout.setVisibility(View.GONE);
                singleBtn.setVisibility(View.VISIBLE);
            }
        } else if ("2".equals(activityFlag)) {
            // Flash sale: shows the seat limit. Not started shows a reserve or reserved button,
            // the reservation count and a start countdown. Running shows "闪购", the seats left and
            // an end countdown. Other statuses fall back to the single buy button.
            String limitStr = productInfoBean.getLimitCount();
            String limitCount = "限售" + limitStr + "席，";
            seckillFirstText.setText(UIUtils.changeColorText(limitCount, limitStr,
                    ContextCompat.getColor(mContext, R.color.color_ff4e00)));
            if ("1".equals(activityStatus)) {
                secondBtn.setVisibility(View.VISIBLE);
                doubleBtnLayout.setVisibility(View.VISIBLE);
                singleBtn.setVisibility(View.GONE);
                if ("0".equals(appointmentFlag)) {
                    secondBtn.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_ff4e00));
                    secondBtn.setText("预约");
                } else {
                    secondBtn.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_c));
                    secondBtn.setText("已预约");
                }

                seckillLayout.setVisibility(View.VISIBLE);
                String reserveStr = productInfoBean.getAppointmentCount();
                String reserveCount = reserveStr + "人已预约";
                seckillSecondText.setText(UIUtils.changeColorText(reserveCount, reserveStr,
                        ContextCompat.getColor(mContext, R.color.color_ff4e00)));
                setCountDownLayout(1);
            } else if ("2".equals(activityStatus)) {
                secondBtn.setVisibility(View.VISIBLE);
                doubleBtnLayout.setVisibility(View.VISIBLE);
                singleBtn.setVisibility(View.GONE);
                secondBtn.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_ff4e00));
                secondBtn.setText("闪购");
                seckillLayout.setVisibility(View.VISIBLE);

                String leftNumberStr = productInfoBean.getLeftCount();
                String leftCount = "剩余" + leftNumberStr + "席";
                seckillSecondText.setText(UIUtils.changeColorText(leftCount, leftNumberStr,
                        ContextCompat.getColor(mContext, R.color.color_ff4e00)));
                setCountDownLayout(2);
            } else {
                countDownLayout.setVisibility(View.GONE);
                secondBtn.setVisibility(View.GONE);
                seckillLayout.setVisibility(View.GONE);
                doubleBtnLayout.setVisibility(View.GONE);
                singleBtn.setVisibility(View.VISIBLE);
            }
        } else {
            // Without an activity, the saving is shown when original minus now is positive.
            // Example: 199 and 149 give "已优惠 ¥" plus the formatted 50. Equal prices, or a now
            // price above the original, show no hint.
            if (!TextUtils.isEmpty(productInfoBean.getOriPrice()) && !TextUtils.isEmpty(productInfoBean.getNowPrice())) {
                double oriPrice = Double.parseDouble(productInfoBean.getOriPrice());
                double nowPrice = Double.parseDouble(productInfoBean.getNowPrice());
                double discountsPrice = oriPrice - nowPrice;

                if (discountsPrice > 0) {
                    discountsTextHint.setVisibility(View.VISIBLE);
                    String discountsNum = "¥" + UIUtils.setTwoFormat(discountsPrice);
                    String discountsText = "已优惠 " + discountsNum;
                    discountsTextHint.setText(UIUtils.changeColorText(discountsText, discountsNum,
                            ContextCompat.getColor(mContext, R.color.color_ff4e00)));
                }
            }
        }
    }

    private void setMultiSkuCountDown() {
        long leftTime = 0;

        try {
            // The value is taken as time left in milliseconds, with no current time subtracted,
            // unlike setCountDownLayout. A parse failure leaves 0, so only the server time
            // difference decides whether the countdown shows.
            leftTime = Long.parseLong(productInfoBean.getToActivityEndLeftTime());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The timer gets a 100 ms tick. The middle text shows the time left, and the third text
        // ends up as "后活动截止".
        leftTime += productInfoBean.getTimeDifference();
        if (leftTime > 0) {
            countDownLayout.setVisibility(View.VISIBLE);
            countDownFristText.setVisibility(View.VISIBLE);
            countDownSecondText.setVisibility(View.VISIBLE);
            countDownThirdText.setVisibility(View.VISIBLE);

            countDownFristText.setText("剩余");
            countDownThirdText.setText("恢复原价");
            startCountDown(leftTime, 100);
            countDownThirdText.setText("后活动截止");
        } else {
            countDownLayout.setVisibility(View.GONE);
        }
    }

    private void setCountDownLayout(int type) {
        // Type 1 counts down to the activity begin time and type 2 to its end time. Both are
        // absolute values from which the current device time is subtracted before the server time
        // difference is added.
        if (type == 1) {
            //活动未开始
            long leftTime = 0;

            try {
                leftTime = Long.parseLong(productInfoBean.getActivityBeginTime());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Example: begin time 60000 ms after now and time difference -3000 give 57000 ms, so
            // the layout reads that time followed by "后开抢". A result of zero or less shows no
            // countdown.
            leftTime = leftTime - System.currentTimeMillis();
            leftTime += productInfoBean.getTimeDifference();
            if (leftTime > 0) {
                countDownLayout.setVisibility(View.VISIBLE);
                countDownFristText.setVisibility(View.GONE);
                countDownSecondText.setVisibility(View.VISIBLE);
                countDownThirdText.setVisibility(View.VISIBLE);
                startCountDown(leftTime, 100);
                countDownThirdText.setText("后开抢");
            }
        } else if (type == 2) {
            //活动已开始
            long leftTime = 0;

            try {
                leftTime = Long.parseLong(productInfoBean.getActivityEndTime());
            } catch (Exception e) {
                e.printStackTrace();
            }

            leftTime = leftTime - System.currentTimeMillis();
            leftTime += productInfoBean.getTimeDifference();
            if (leftTime > 0) {
                countDownLayout.setVisibility(View.VISIBLE);
                countDownFristText.setVisibility(View.GONE);
                countDownSecondText.setVisibility(View.VISIBLE);
                countDownThirdText.setVisibility(View.VISIBLE);
                startCountDown(leftTime, 100);
                countDownThirdText.setText("后活动截止");
            }
        } else {
            earnestLayout.setVisibility(View.GONE);
            countDownLayout.setVisibility(View.GONE);
            secondBtn.setVisibility(View.GONE);
        }
    }

    private void startCountDown(long leftTime, long tick) {
        // Only one timer may write the countdown text, so any earlier one is cancelled before a
        // re-render starts another.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // The timer runs two seconds longer than the computed time left. Example: 57000 ms left
        // gives a 59000 ms timer, so the reload in onFinish is requested two seconds after the
        // computed boundary.
        countDownTimer = new CountDownTimer(leftTime + 2000, tick) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (isFinishing()) {
                    return;
                }
                countDownSecondText.setText(UIUtils.millisecondToHour(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                if (isFinishing()) {
                    return;
                }

                // Reloading base info re-renders the page for the new activity status, which may
                // start the next countdown.
                if (!TextUtils.isEmpty(productId)) {
                    mPresenter.loadBaseInfo(productId);
                }
            }
        };

        countDownTimer.start();
    }

    private void toConfirm() {
        if (productInfoBean == null) {
            return;
        }

        List<RequestSureOrderParamsBean> datas = new ArrayList<>();
        // A single product gives one entry whose create type follows isUseActivityPrice: 1 for a
        // running deposit, 2 for a running flash sale, else 0. Only this branch sends the click
        // event.
        if (skuType == 1) {
            RequestSureOrderParamsBean bean = new RequestSureOrderParamsBean();
            bean.setProductId(productInfoBean.getId());
            if (isUseActivityPrice) {
                if ("1".equals(productInfoBean.getActivityFlag()) && "2".equals(productInfoBean.getActivityStatus())) {
                    bean.setOrderCreateType(1);
                } else if ("2".equals(productInfoBean.getActivityFlag()) && "2".equals(productInfoBean.getActivityStatus())) {
                    bean.setOrderCreateType(2);
                } else {
                    bean.setOrderCreateType(0);
                }
            } else {
                bean.setOrderCreateType(0);
            }
            bean.setCount(1);
            datas.add(bean);

            SureOrderFiveActivity.startWithSensors(this, datas, shareState == 1, sharePolicyId, getOrderSensorsBean());

            addSingleSensors(TrackingEvents.clickCourseDetailEvent, true, clickBtnName, null);
        } else if (skuType == 2) {
            if (multiSkuSelectedList == null || multiSkuSelectedList.size() == 0) {
                showToast("请选择商品");
                return;
            }

            // Each selected course becomes its own entry with count 1. Its create type follows its
            // own activity state, whatever the pricing flag says.
            for (ProductsListBean productBean : multiSkuSelectedList) {
                RequestSureOrderParamsBean bean = new RequestSureOrderParamsBean();
                bean.setProductId(productBean.getProductsId());
                if ("1".equals(productBean.getActivityFlag()) && "2".equals(productBean.getActivityStatus())) {
                    bean.setOrderCreateType(1);
                } else if ("2".equals(productBean.getActivityFlag()) && "2".equals(productBean.getActivityStatus())) {
                    bean.setOrderCreateType(2);
                } else {
                    bean.setOrderCreateType(0);
                }
                bean.setCount(1);
                datas.add(bean);
            }

            // The share state and policy id come from the discount dialog flow that led here.
            SureOrderFiveActivity.startWithSensors(this, datas, shareState == 1, sharePolicyId, getOrderSensorsBean());
        }
    }

    private void startVideo(SKUProductContentBean.ContentProductsListBean.CourseListBean bean) {
        if (bean == null) {
            return;
        }

        // Switches the header from cover and title bar to the player. This stays in place even
        // when the player type check below skips playback.
        coverImgLayout.setVisibility(View.GONE);
        titleBar.setVisibility(View.GONE);
        mVideoView.setVisibility(View.VISIBLE);
        mVideoView.setTitle(bean.getLessonTitle());

        if (UIUtils.getPlayerType() == 2) {
            String cCVid = bean.getCcVideoId();
            String cCkey = bean.getCcVerificationCode();
            // The free length arrives in seconds and the player expects milliseconds. Example:
            // "180" becomes 180000 ms of free viewing.
            long freeLength = Long.parseLong(bean.getFreeLength()) * 1000;  //freeLength 是 秒  而 freeTime是毫秒
            mVideoView.playVideo(cCVid, cCkey, 0, true, freeLength);
        }
    }

    @Override
    public void getTipsLastOrderSuccess(String[] data, int type) {
        // Tips go only to the view that belongs to the current header style. A null or empty array
        // passes null to that view.
        if (tipsOrderView != null && statusbarType == 0) {
            if (data != null && data.length > 0) {
                tipsOrderView.setTips(Arrays.asList(data));
            } else {
                tipsOrderView.setTips(null);
            }
        }

        if (playerTipsView != null && statusbarType == 1) {
            if (data != null && data.length > 0) {
                playerTipsView.setTips(Arrays.asList(data));
            } else {
                playerTipsView.setTips(null);
            }
        }
    }

    @Override
    public void getContentDataSuccess(List<SKUProductContentBean> contentBeans) {
        if (contentBeans != null && contentBeans.size() > 0) {
            if (productContentFragment != null) {
                productContentFragment.setProducts(contentBeans);
            }
        }

        // The play button check runs even for an empty or null result, which hides the button.
        checkHintPlayBtn(contentBeans);
    }

    private void checkHintPlayBtn(List<SKUProductContentBean> contentBeans) {
        if (contentBeans == null || contentBeans.size() == 0) {
            playBtn.setVisibility(View.GONE);
            return;
        }

        // Hidden first, then shown only when some group flagged "1" for playable lessons has a
        // course with status "2". The search stops at the first such course.
        playBtn.setVisibility(View.GONE);

        for (SKUProductContentBean bean1 : contentBeans) {
            if ("1".equals(bean1.getContainPlayLesson())) {
                boolean flag = false;

                for (SKUProductContentBean.ContentProductsListBean bean2 : bean1.getProductsList()) {
                    for (SKUProductContentBean.ContentProductsListBean.CourseListBean bean3 : bean2.getCourseList()) {
                        if ("2".equals(bean3.getCourseStatus())) {
                            flag = true;
                            break;
                        }
                    }

                    if (flag) {
                        break;
                    }
                }

                // A launch with type 1 and a loaded off-shelf product both keep the button hidden.
                // Content can arrive before base info; setOnLineStatus hides the button later for
                // off-shelf products.
                if (flag && type != 1 && !(productInfoBean != null && onLineFlag == 0)) {
                    playBtn.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
    }

    @Override
    public void showProductCoupons(List<CouponInfoBean> data) {
        if (data != null && data.size() > 0) {
            // The list is cached even when the popup is not shown, so the manual coupon button can
            // open it.
            cacheCouponDatas = data;

            if (dbTool == null) {
                dbTool = new LoginRecordDao(this);
            }
            // The automatic coupon popup appears at most once per product and user name. A record
            // is written after showing it, and visitors never get the popup.
            long count = dbTool.countPcRecords(productId, UIUtils.getUserName());
            if (count == 0 && !UIUtils.getIsVisitor()) {
                couponDialog = new CouponDialog(this, 1);
                couponDialog.setIsManual(false);
                couponDialog.setSource(productInfoBean != null ? productInfoBean.getPackageTypeName() : "");
                couponDialog.setListener(couponCallback);
                couponDialog.setCoupons(cacheCouponDatas);
                couponDialog.show().show();
                dbTool.insertPcRecord(productId, UIUtils.getUserName());
                EventTracker.trackCouponClick(AppUtils.getExamName(), false);
            }

            tvGetCoupon.setVisibility(View.VISIBLE);
        } else {
            tvGetCoupon.setVisibility(View.GONE);
        }
    }

    @Override
    public void getBaseInfoSuccess(ProductBaseInfoBean bean) {
        refreshLayout.finishRefresh();

        // A null response still ends the refresh but leaves the current page state unchanged.
        if (bean == null) {
            return;
        }

        // Each branch below needs both the matching type and its info object. Otherwise
        // productInfoBean keeps its previous value.
        skuType = Integer.parseInt(bean.getSkuType());

        if (skuType == 1 && bean.getSingleInfo() != null) {
            productInfoBean = bean.getSingleInfo(); //单课程

            if (commentFragment != null) {
                commentFragment.onFilterChanged(new ArrayList<String>(Arrays.asList(productInfoBean.getId())));
            }

            // A single product's tips and comments are keyed by its own id alone.
            productIds = new String[]{productInfoBean.getId()};
        }

        if (skuType == 2 && bean.getMultipleInfo() != null) {
            productInfoBean = bean.getMultipleInfo(); //多课程
            if (commentFragment != null) {
                commentFragment.onSubjectProductsChanged(productInfoBean.getSubjectProductsList());
            }

            List<String> list = new ArrayList<>();
            // Flattens every subject's product ids into one array. Example: subjects with ids [a,
            // b] and [c] give productIds {a, b, c}.
            for (SKUProductInfoBean.SubjectProductsListBean listBean : productInfoBean.getSubjectProductsList()) {
                list.addAll(listBean.getProductsIdList());
            }
            productIds = list.toArray(new String[list.size()]);
        }

        // The view event is sent before rendering and carries the activity flags, so it uses the
        // newly stored bean.
        addSingleSensors(TrackingEvents.viewCourseDetailEvent, true, null, null);

        setBaseInfo();
    }

    @Override
    public void getBaseInfoFailed() {
        // Ends both refresh and load-more animations and leaves the displayed data unchanged.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    //添加微信
    @Override
    public void getAddWei(AddWeiXinBean addWeiXinBean) {
        // The bean is stored before the login check, so a not-logged-in user is redirected and no
        // dialog opens.
        this.addWeiXinBean = addWeiXinBean;

        if (UIUtils.needLogin(this, "商品详情")) {
            return;
        }

        if (this.addWeiXinBean != null) {
            AddWeixinDialog addWeixinDialog = new AddWeixinDialog(ProductPlaceOrderActivity.this, this.addWeiXinBean);
            addWeixinDialog.showDialog();
        }
    }

    @Override
    public void receiveCouponSuccess(String data) {
        // Marks the first cached coupon whose bid equals the returned value as received ("1"), so
        // a later manual dialog built from the cache shows it as taken.
        if (cacheCouponDatas != null && cacheCouponDatas.size() > 0) {
            for (CouponInfoBean bean : cacheCouponDatas) {
                if (data.equals(bean.getBid())) {
                    bean.setIsReceive("1");
                    break;
                }
            }
        }
    }

    @Override
    public void applyActionSuccess(int type) {
        // The server echoes the request type: 1 for a reservation, 0 for a cancellation.
        if (type == 1) {
            showToast("预约成功,记得来闪购哦~");
        } else {
            showToast("取消预约");
        }

        // Stored as the new appointment flag, so "1" shows "已预约" and "0" shows "预约" when the
        // single-SKU layout is rebuilt, countdown included.
        productInfoBean.setAppointmentFlag(type + "");
        setSingleSkuInfo();
    }

    @Override
    public void collectSuccess(int flag) {
        if (productInfoBean == null) {
            return;
        }

        // The collect icon and the player's collect button both change to the confirmed flag; 1
        // means collected.
        productInfoBean.setCollectFlag(flag);

        if (flag == 1) {
            collectImg.setImageResource(R.mipmap.collect_selected_img);

            if (mVideoView != null) {
                mVideoView.setCollectState(true);
            }
            showToast("收藏成功");
        } else {
            collectImg.setImageResource(defaultNormalCollectImg);
            if (mVideoView != null) {
                mVideoView.setCollectState(false);
            }
            showToast("已取消收藏");
        }

    }

    @Override
    public void getGiftSuccess(List<GiftBean> giftBeans, String productId) {
        if (giftBeans != null && giftBeans.size() > 0) {
            // The first gift is preselected before the dialog shows. The dialog gets the product
            // id so its confirm callback can create the deposit order for that product.
            giftBeans.get(0).setSelected(true);

            giftDialog.setTitle(productId).setGifts(giftBeans);
            giftDialog.show().show();
        } else {
            // An empty gift list goes straight to the order with no gifts.
            createEarnestOrderNumber(productId, new String[0]);
        }
    }

    @Override
    public void createOrderSuccess(CreateNewOrderBean orderBean) {
        // Kept so payment analytics can report this order's order money and pay money.
        this.orderBean = orderBean;
        paymentPresenter.startPay(this.orderBean, 14);
    }

    /**
     * 获取活动优惠响应
     */
    @Override
    public void getShareDiscounts(ShareDiscountsBean bean, boolean status) {
        // Without a discount the user goes straight to the confirm screen. With one, the dialog
        // offers either confirming now or sharing first.
        hideLoading();

        if (bean == null) {
            toConfirm();
        } else {
            hideLoading();
            sharePolicyId = bean.getId();
            if (bean.getType() == 1) {
                // Type 1 shows the discount name followed by "折". Any other type shows a threshold
                // reduction; for example over money 200 and reduce money 30 give "满200减30".
                discountsStr = bean.getDiscountName() + "折";
            } else {
                discountsStr = "满" + bean.getOverMoney() + "减" + bean.getReduceMoney();
            }
            groupNameStr = AppUtils.getExamName() + "微信群";

            discountsDialog.setListener(new ShareDiscountDialog.ShareListener() {
                @Override
                public void onLeftClick(Dialog dialog) {
                    toConfirm();
                }

                @Override
                public void onRightClick(Dialog dialog) {
                    if (productInfoBean == null) {
                        return;
                    }

                    // Sharing to the one WEIXIN channel leads to toConfirm whatever the result.
                    // Only success sets shareState to 1, which gives the share discount on the
                    // confirm screen.
                    toShare(new SHARE_CHANNEL[]{SHARE_CHANNEL.WEIXIN}, AppConstants.statusTwentyNine, new OnUserShareResultListener() {
                        @Override
                        public void success() {
                            shareState = 1;
                            isShared = true;
                            toConfirm();
                            EventTracker.trackResult(true, "");
                        }

                        @Override
                        public void error() {
                            shareState = 0;
                            isShared = false;
                            toConfirm();
                            EventTracker.trackResult(false, "error");
                        }

                        @Override
                        public void cancel() {
                            shareState = 0;
                            isShared = false;
                            toConfirm();
                            EventTracker.trackResult(false, "取消分享");
                        }
                    });
                }
            }).setHighlight(groupNameStr).setReward(discountsStr).show().show();
        }
    }

    @Override
    public void onPaymentBtnClickListener(String orderNo, int payType, int payWay, double balanceAmount, double actualPayment, double couponDeduction) {
        // Only records the payment analytics event; the payment presenter performs the payment
        // itself.
        sensorsPay(orderNo, payType, payWay, balanceAmount, actualPayment, couponDeduction);
    }

    @Override
    public WebView getPayWebView() {
        return payWebView;
    }

    @Override
    public CustomToast getMyToast() {
        return myToast;
    }

    @Override
    public LoadingDialog getDialogLoad() {
        return dialogLoad;
    }

    @Override
    public void setStartActivity(int type) {
        // After payment the order list opens with the given type, the payment method dialog is
        // dismissed and this page closes.
        Intent intent = new Intent(UIUtils.getContext(), MyDindanRecActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
        paymentPresenter.dismissPayMethodDialog();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoView != null) {
            // The player restarts on every resume. The payment presenter gets a chance to finish a
            // payment started before the app went to the background.
            mVideoView.startPlayer();
        }

        if (paymentPresenter != null) {
            paymentPresenter.resumeAfterWeixinReturn();
        }

        // Tips restart only on resumes after the first, for the view matching the header style and
        // only for online products.
        if (tipsOrderView != null && !isFristRequest && statusbarType == 0 && onLineFlag == 1) {
            tipsOrderView.start();
        }

        if (playerTipsView != null && !isFristRequest && statusbarType == 1 && onLineFlag == 1) {
            playerTipsView.start();
        }

        isFristRequest = false;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Both tips views and the player stop whenever the page leaves the foreground.
        if (tipsOrderView != null) {
            tipsOrderView.stop();
        }

        if (playerTipsView != null) {
            playerTipsView.stop();
        }

        if (mVideoView != null) {
            mVideoView.stopPlayer();
        }
    }

    @Override
    protected void onDestroy() {
        // The player is released before the base activity's teardown runs. The remaining timers,
        // animations, presenters, dialogs and the database helper are stopped or detached
        // afterwards.
        if (mVideoView != null) {
            mVideoView.releasePlayer();
        }
        super.onDestroy();

        if (tipsOrderView != null) {
            tipsOrderView.cancelAnimations();
        }

        if (playerTipsView != null) {
            playerTipsView.cancelAnimations();
        }

        if (tipsPresenter != null) {
            tipsPresenter.detachView();
        }

        if (addWeiXinPresenter != null) {
            addWeiXinPresenter.detachView();
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (floatBtn != null) {
            floatBtn.cancelTimer();
        }

        if (paymentPresenter != null) {
            paymentPresenter.detachView();
        }

        if (multiSkuSelectCourseDialog != null) {
            multiSkuSelectCourseDialog.stopCountDown();
        }

        if (dbTool != null) {
            dbTool.close();
        }
    }

    /**
     * Prices default to 0 when a string fails to parse. For single products they are the now and
     * original prices; for multi products they are the lowest prices, and both activity flags stay
     * false. The flags are added only when payEarnestStatus is true, and the button and gift keys
     * only when they are non-empty.
     */
    private void addSingleSensors(String eventName, boolean payEarnestStatus, String buttonName, String giftName) {
        if (productInfoBean == null) {
            return;
        }

        Map<String, Object> typeMap = new HashMap<>();
        double originalPrice = 0;
        double finalPrice = 0;
        boolean payEarnest = false;
        boolean seckill = false;

        if (skuType == 1) {
            try {
                finalPrice = Double.parseDouble(productInfoBean.getNowPrice());
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                originalPrice = Double.parseDouble(productInfoBean.getOriPrice());
            } catch (Exception e) {
                e.printStackTrace();
            }

            int activityFlag = 0;
            try {
                activityFlag = Integer.parseInt(productInfoBean.getActivityFlag());
            } catch (Exception e) {
                e.printStackTrace();
            }

            payEarnest = activityFlag == 1;
            seckill = activityFlag == 2;
        } else {
            try {
                finalPrice = Double.parseDouble(productInfoBean.getLowestNowPrice());
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                originalPrice = Double.parseDouble(productInfoBean.getLowestOriPrice());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (payEarnestStatus) {
            typeMap.put("IsPayDeposit", payEarnest);
            typeMap.put("IsSecKill", seckill);
        }

        typeMap.put("CourseId", productInfoBean.getId());
        typeMap.put("CourseName", productInfoBean.getTitle());
        if (!TextUtils.isEmpty(productInfoBean.getPackageTypeName())) {
            typeMap.put("ClassType", productInfoBean.getPackageTypeName());
        }
        typeMap.put("OriginalPrice", UIUtils.formatDouble(originalPrice));
        typeMap.put("CurrentPrice", UIUtils.formatDouble(finalPrice));

        if (!TextUtils.isEmpty(buttonName)) {
            typeMap.put("ButtonName", buttonName);
        }

        if (!TextUtils.isEmpty(giftName)) {
            typeMap.put("Gift", giftName);
        }

        TrackingEvents.trackEvent(eventName, typeMap);
    }

    private void addMultipleSensors(List<ProductsListBean> selectedList, int selectType) {
        if (selectedList == null || selectedList.size() == 0) {
            return;
        }

        double originalPrice = 0;
        double finalPrice = 0;
        boolean payEarnest = false;
        boolean seckill = false;

        String typeStr = "";
        if (selectType == 0) {
            typeStr = "全科打包购";
        } else {
            typeStr = "单科灵活购";
        }

        // A single deposit item reports its front money as the current price and its original
        // price as the original. In all other cases prices are summed per item by the same rule as
        // shareDiscounts; for example front money 99 and now price 300 give a current price of
        // 399.
        if (selectedList.size() == 1 && "1".equals(selectedList.get(0).getActivityFlag()) && "2".equals(selectedList.get(0).getActivityStatus())) {
            try {
                finalPrice = Double.parseDouble(selectedList.get(0).getFrontMoney());
                originalPrice = Double.parseDouble(selectedList.get(0).getOriPrice());
            } catch (Exception e) {
                e.printStackTrace();
            }

            payEarnest = true;
        } else {
            for (ProductsListBean bean : selectedList) {
                try {
                    if ("1".equals(bean.getActivityFlag()) && "2".equals(bean.getActivityStatus())) {
                        finalPrice += Double.parseDouble(bean.getFrontMoney());
                    } else if ("2".equals(bean.getActivityFlag()) && "2".equals(bean.getActivityStatus())) {
                        finalPrice += Double.parseDouble(bean.getActivityPrice());
                        seckill = true;
                    } else {
                        finalPrice += Double.parseDouble(bean.getNowPrice());
                    }

                    // The original price is added inside the same try block, so an item whose
                    // current price fails to parse adds no original price either.
                    originalPrice += Double.parseDouble(bean.getOriPrice());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        Map<String, Object> typeMap = new HashMap<>();
        typeMap.put("IsPayDeposit", payEarnest);
        typeMap.put("IsSecKill", seckill);

        typeMap.put("CourseId", productInfoBean.getId());
        typeMap.put("CourseName", productInfoBean.getTitle());
        if (!TextUtils.isEmpty(productInfoBean.getPackageTypeName())) {
            typeMap.put("ClassType", productInfoBean.getPackageTypeName());
        }
        typeMap.put("ClassSpecies",typeStr);
        typeMap.put("OriginalPrice", UIUtils.formatDouble(originalPrice));
        typeMap.put("CurrentPrice", UIUtils.formatDouble(finalPrice));

        TrackingEvents.trackEvent(TrackingEvents.buyCourseEvent, typeMap);
    }

    private void addMultipleSensorsDetail(List<ProductsListBean> datas, int selectType) {
        if (datas == null || datas.size() == 0) {
            return;
        }

        // Sends one event per selected course with that course's own prices, subject name and
        // activity flags. The course id and name stay those of the page product.
        for (ProductsListBean productsListBean : datas) {
            Map<String, Object> typeMap = new HashMap<>();
            boolean payEarnest = false;
            boolean seckill = false;
            double finalPrice = 0;

            String typeStr = "";
            if (selectType == 0) {
                typeStr = "全科打包购";
            } else {
                typeStr = "单科灵活购";
            }

            typeMap.put("CourseId", productInfoBean.getId());
            typeMap.put("CourseName", productInfoBean.getTitle());
            if (!TextUtils.isEmpty(productInfoBean.getPackageTypeName())) {
                typeMap.put("ClassType", productInfoBean.getPackageTypeName());
            }

            typeMap.put("ClassSpecies", typeStr);
            typeMap.put("OriginalPrice", UIUtils.formatDouble(Double.parseDouble(productsListBean.getOriPrice())));
            typeMap.put("BuyService", productsListBean.getSubjectName());

            if ("1".equals(productsListBean.getActivityFlag()) && "2".equals(productsListBean.getActivityStatus())) {
                finalPrice += Double.parseDouble(productsListBean.getFrontMoney());
                payEarnest = true;
            } else if ("2".equals(productsListBean.getActivityFlag()) && "2".equals(productsListBean.getActivityStatus())) {
                finalPrice += Double.parseDouble(productsListBean.getActivityPrice());
                seckill = true;
            } else {
                finalPrice += Double.parseDouble(productsListBean.getNowPrice());
            }

            typeMap.put("CurrentPrice", UIUtils.formatDouble(finalPrice));
            typeMap.put("IsPayDeposit", payEarnest);
            typeMap.put("IsSecKill", seckill);

            TrackingEvents.trackEvent(TrackingEvents.buyCourseDetailsEvent, typeMap);
        }
    }

    private OrderSensorsBean getOrderSensorsBean() {
        OrderSensorsBean bean = new OrderSensorsBean();
        bean.setEnterType(0);

        if (productInfoBean != null) {
            if (!TextUtils.isEmpty(productInfoBean.getPackageTypeName())) {
                bean.setModuleType(productInfoBean.getPackageTypeName());
            }

            bean.setCourseId(productInfoBean.getId());
            bean.setCourseName(productInfoBean.getTitle());
        }

        // The class species is added only for multi-SKU products after a dialog selection.
        if (selectStatus != -1 && skuType == 2) {
            if (selectStatus == 0) {
                bean.setClassSpecies("全科打包购");
            } else {
                bean.setClassSpecies("单科灵活购");
            }
        }

        return bean;
    }

    private void sensorsPay(String orderNo, int payType, int payWay, double balanceAmount, double actualPayment, double couponDeduction) {
        Map<String, Object> typeMap = new HashMap<>();
        typeMap.put("ExamID", UIUtils.getExamID());
        typeMap.put("ExamName", UIUtils.getExamName());
        typeMap.put("Category", "课程套餐");

        if (productInfoBean != null) {
            if (!TextUtils.isEmpty(productInfoBean.getPackageTypeName())) {
                typeMap.put("ModuleType", productInfoBean.getPackageTypeName());
            }
            typeMap.put("CourseId", productInfoBean.getId());
            typeMap.put("CourseName", productInfoBean.getTitle());
        }

        // Any selectStatus other than 0, including -1 for single products, is labeled as the
        // single-subject purchase.
        if (selectStatus == 0) {
            typeMap.put("ClassSpecies", "全科打包购");
        } else {
            typeMap.put("ClassSpecies", "单科灵活购");
        }

        // The price fields and the deposit label are added only when an order came from
        // createEarnestOrderNumber in this activity.
        if (orderBean != null) {
            typeMap.put("OriginalPrice", UIUtils.formatDouble(orderBean.getOrderMoney()));
            typeMap.put("CurrentPrice", UIUtils.formatDouble(orderBean.getPayMoney()));
            typeMap.put("DiscountTypes", "定金购");
        }

        typeMap.put("OrderID", orderNo);

        // payType 0 and 1 to 3 have fixed labels. Any other payType is labeled from payWay, with 1
        // and 3 labeled specifically and every other value getting the remaining label.
        if (payType == 0) {
            typeMap.put("PayType", "学币");
        } else if (payType == 1 || payType == 2 || payType == 3) {
            typeMap.put("PayType", "第三方");
        } else {
            if (payWay == 1) {
                typeMap.put("PayType", "支付宝");
            } else if (payWay == 3) {
                typeMap.put("PayType", "花呗");
            } else {
                typeMap.put("PayType", "微信");
            }
        }

        typeMap.put("Coupon", UIUtils.formatDouble(couponDeduction));
        typeMap.put("LearnCoin", UIUtils.formatDouble(balanceAmount));
        typeMap.put("PaymentAmount", UIUtils.formatDouble(actualPayment));

        TrackingEvents.trackEvent(TrackingEvents.confirmPayEvent, typeMap);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_product_place_order;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public boolean useBaseStatusbar() {
        // Returns false, so the base status bar handling stays off; this class sets the status bar
        // text color itself through setStatusBarTextColor.
        return false;
    }

    @Override
    public void leagueThirdLogin(String param, String key, String from) {
    }

    @Override
    public Activity getContext() {
        return this;
    }
}
