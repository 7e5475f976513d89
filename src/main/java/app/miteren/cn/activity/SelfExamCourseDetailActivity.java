/*
 * Shows a self-study exam course. It fetches the course detail by product id, fills a collapsing
 * header and a three-tab pager, and switches the bottom bar between a buy layout and a
 * study-progress layout. HttpTask replies arrive on the handler as JSON strings tagged
 * msgCourseDetail, msgAddCart or msgCartCount, and the handler parses them with Gson and updates
 * the views. The courseDetail field, set by the detail reply, decides what the buttons do. The
 * openCartAfterAdd flag decides whether a successful cart request opens the cart screen. The cart
 * badge is reloaded on every onResume.
 */
package app.miteren.cn.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.miteren.cn.adapter.FragmentTabAdapter;
import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.bean.AddCartNewBean;
import app.miteren.cn.bean.CartBuyBean;
import app.miteren.cn.bean.CartStatusBean;
import app.miteren.cn.bean.SelfDetailBean;
import app.miteren.cn.bean.ShareFriendBean;
import app.miteren.cn.fragment.SelfExamNewTestPointFragment;
import app.miteren.cn.fragment.CourseDetailFragment;
import app.miteren.cn.fragment.EstimateCourseFragment2;
import app.miteren.cn.page_module.buy.activity.ShoppingCartActivity;
import app.miteren.cn.page_module.myself.activity.Activity_WebView;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.HttpTask;
import app.miteren.cn.utils.ShareUtils;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.view.CartImageView;
import app.miteren.cn.view.ContentDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;
import app.miteren.cn.utils.RequestParams;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

public class SelfExamCourseDetailActivity extends BaseActivity {


    @BindView(R.id.self_course_title)
    TextView self_course_title;
    @BindView(R.id.self_exam_continue_tv)
    TextView self_exam_continue_tv;
    @BindView(R.id.imageView_title_right)
    ImageView imageView_title_right;
    @BindView(R.id.tv_title_right_top)
    TextView tv_title_right_top;
    @BindView(R.id.self_course_toolbar)
    Toolbar self_course_toolbar;
    @BindView(R.id.self_exam_pager_viewpager)
    ViewPager self_exam_pager_viewpager;
    @BindView(R.id.self_exam_pbuy)
    TextView self_exam_pbuy;
    @BindView(R.id.self_exam_discount)
    TextView self_exam_discount;
    @BindView(R.id.self_exam_pre_price)
    TextView self_exam_pre_price;
    @BindView(R.id.self_exam_current_price)
    TextView self_exam_current_price;
    @BindView(R.id.self_exam_title)
    TextView self_exam_title;
    @BindView(R.id.self_course_backview)
    ImageView self_course_backview;
    @BindView(R.id.self_exam_imageview_intro)
    CartImageView self_exam_imageview_intro;
    @BindView(R.id.self_exam_appbar)
    AppBarLayout self_exam_appbar;
    @BindView(R.id.self_exam_progress_pb)
    ProgressBar self_exam_progress_pb;
    @BindView(R.id.self_exam_progress_text)
    TextView self_exam_progress_text;
    @BindView(R.id.self_exam_studytotal)
    TextView self_exam_studytotal;
    @BindView(R.id.self_exam_continueorstart)
    TextView self_exam_continueorstart;
    @BindView(R.id.self_exam_read_eatimate)
    TextView self_exam_read_eatimate;
    @BindView(R.id.self_exam_freestudy)
    TextView self_exam_freestudy;
    @BindView(R.id.pagerSlidingTabStrip)
    TabLayout pagerSlidingTabStrip;

    /**
     * Filled from the "productId" intent extra in initBundle and used for the detail request, the
     * cart requests and the knowledge-point tab, so it must be set before initUiAndListener builds
     * that tab.
     */
    private String productId = "";

    /**
     * Set only when an unbought course's detail carries a non-empty FreeStudySectionId; while it
     * is empty the free-study button does nothing.
     */
    private String freeStudySectionId;

    /**
     * Set true by the join paths (the unbought continue button and showJoinDialog). It is cleared
     * only when an add-to-cart reply with ResultCode 0 arrives, and that reply then opens the cart
     * instead of showing a toast.
     */
    private boolean openCartAfterAdd = false;

    /**
     * What-codes given to HttpTask and matched in handleMessage; each request kind has its own
     * code so the single handler can tell the replies apart.
     */
    private final int msgCourseDetail = 1;
    private final int msgAddCart = 2;
    private final int msgCartCount = 3;
    /**
     * Stays null until a successful detail reply, and the continue and review buttons ignore taps
     * while it is null.
     */
    private SelfDetailBean.Data courseDetail;
    private FragmentTabAdapter pagerAdapter;
    /**
     * Created without a Looper argument during activity construction on the main thread, so
     * replies run on the UI thread and can touch views directly. Each branch catches parse
     * failures and only prints them, leaving the screen as it was.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case msgCartCount:
                    String data = (String) msg.obj;
                    try {
                        // The badge shows how many entries Data holds, so three cart items give 3;
                        // a State other than 1 or a null Data leaves the badge unchanged.
                        CartBuyBean cartBuyBean = new Gson().fromJson(data, CartBuyBean.class);
                        if (cartBuyBean.State == 1) {
                            if (cartBuyBean.Data != null)
                                tv_title_right_top.setText("" + cartBuyBean.Data.size());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case msgAddCart:
                    // The loading dialog opened by addToCart is closed before parsing, so it goes
                    // away even when the reply cannot be read.
                    UIUtils.isDismissDialog(dialogLoad);
                    String datacart = (String) msg.obj;
                    DebugLog.logInfo("返回购物车信息:" + datacart);
                    try {
                        CartStatusBean cartStatusBean = new Gson().fromJson(datacart, CartStatusBean.class);
                        if (cartStatusBean.ResultCode == 0) {
                            tv_title_right_top.setText("" + cartStatusBean.Data.Count);
                            // When the add came from a join path, the flag is reset and the cart
                            // opens. Otherwise Status 0 or 1 picks one of two toasts, and any
                            // other Status shows nothing.
                            if (openCartAfterAdd) {
                                openCartAfterAdd = false;
                                startActivity(new Intent(UIUtils.getContext(), ShoppingCartActivity.class));
                            } else {
                                if (cartStatusBean.Data.Status == 0) {
                                    myToast.showMessage("取消加入购物车");
                                } else if (cartStatusBean.Data.Status == 1) {
                                    myToast.showMessage("加入购物车成功");
                                }
                            }
                        } else {
                            // A non-zero ResultCode shows the server's own Message text.
                            myToast.showMessage("" + cartStatusBean.Message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case msgCourseDetail:
                    UIUtils.isDismissDialog(dialogLoad);
                    String wusehi = (String) msg.obj;
                    DebugLog.logInfo("SelfActivity课程详情:" + wusehi);
                    try {
                        SelfDetailBean selfBean = new Gson().fromJson(wusehi, SelfDetailBean.class);
                        if (selfBean.ResultCode == 0) {
                            // Kept for the click handlers and set only on ResultCode 0, so a
                            // failed reload leaves the earlier detail in place.
                            courseDetail = selfBean.Data;
                            UIUtils.picassoImage(self_exam_imageview_intro, selfBean.Data.Img + "", R.mipmap.u_default);
                            self_exam_title.setText(selfBean.Data.ProductsTitle + "");
                            if (!TextUtils.isEmpty(selfBean.Data.ProductIntroUrl)) {
                                // Position 0 is cast to CourseDetailFragment, which holds only
                                // because fragmentList in initUiAndListener adds that fragment
                                // first.
                                CourseDetailFragment courseDetailFragment = (CourseDetailFragment) pagerAdapter.getItem(0);
                                courseDetailFragment.loadCourseUrl(courseDetail.ProductIntroUrl);

                            }
                            // Position 2 is the review tab, and it receives the product id on
                            // every successful detail load, whether or not the course is bought.
                            EstimateCourseFragment2 estimateCourseFragment2 = (EstimateCourseFragment2) pagerAdapter.getItem(2);
                            estimateCourseFragment2.setData(productId, true);

                            // Unbought courses show the price, discount and sales row and hide the
                            // progress row; bought courses get the reverse.
                            if (!selfBean.Data.IsBuy) {
                                findViewById(R.id.self_exam_nobuyll).setVisibility(View.VISIBLE);
                                findViewById(R.id.self_exam_alreadybuy_ll).setVisibility(View.GONE);
                                self_exam_current_price.setText("现价¥" + selfBean.Data.CurrentPrice);
                                self_exam_pre_price.setText("原价¥" + selfBean.Data.Price);
                                // OR-ing keeps the view's existing paint flags and adds
                                // strike-through, so the original price appears crossed out.
                                self_exam_pre_price.getPaint().setFlags(self_exam_pre_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                self_exam_discount.setText("" + selfBean.Data.Discount);
                                self_exam_pbuy.setText("已售" + selfBean.Data.pBuy + "席");
                                self_exam_continue_tv.setText("参加课程");
                                self_exam_read_eatimate.setText("加入购物车");
                                if (!TextUtils.isEmpty(selfBean.Data.FreeStudySectionId)) {
                                    freeStudySectionId = selfBean.Data.FreeStudySectionId;
                                    self_exam_freestudy.setVisibility(View.VISIBLE);
                                } else
                                    self_exam_freestudy.setVisibility(View.GONE);
                            } else {
                                findViewById(R.id.self_exam_nobuyll).setVisibility(View.GONE);
                                findViewById(R.id.self_exam_alreadybuy_ll).setVisibility(View.VISIBLE);
                                // Progress feeds both the percent text and the bar; for example,
                                // 35 shows "35%" and sets the bar to 35.
                                self_exam_progress_text.setText(selfBean.Data.Progress + "%");
                                self_exam_progress_pb.setProgress(selfBean.Data.Progress);
                                // Example: SectionCount 40 and HasStudyCount 12 give a line
                                // reporting 40 knowledge points, 12 of them studied.
                                self_exam_studytotal.setText("共" + selfBean.Data.SectionCount + "个知识点，已学至" + selfBean.Data.HasStudyCount + "个");
                                // A non-empty LastStudySectionId means study has begun, so both
                                // labels take the continue wording; the continue click uses the
                                // same test to choose its target screen.
                                if (!TextUtils.isEmpty(selfBean.Data.LastStudySectionId)) {
                                    self_exam_continueorstart.setText("继续学习");
                                    self_exam_continue_tv.setText("继续学习");
                                } else {
                                    self_exam_continueorstart.setText("开始学习");
                                    self_exam_continue_tv.setText("开始学习");
                                }
                                // For bought courses the second button becomes the review action
                                // handled in onClick.
                                self_exam_read_eatimate.setText("写评价");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    private ContentDialog joinDialog;

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the badge each time the screen comes back, so changes made in the cart screen
        // appear here.
        refreshCartCount();
    }

    /**
     * Reads the extra again on each call; it holds the same value that initBundle copies into
     * productId.
     */
    public String getProductId() {
        return getIntent().getStringExtra("productId");
    }

    public void refreshCartCount() {
        // IsFromUserCenter defaults to 0 when the extra is absent and is passed through to the
        // cart query. The username is URI-encoded because it goes into the query string.
        int IsFromUserCenter = getIntent().getIntExtra("IsFromUserCenter", 0);
        String username = (String) SpUtils.get(UIUtils.getContext(), "username", "");
        String url = ApiUrls.API_APP_BASE + "cart.ashx?t=gets&username=" + Uri.encode(username) + "&isFromUserCenter=" + IsFromUserCenter;
        new HttpTask(UIUtils.getContext(), handler, url, msgCartCount).get();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so that shares launched from this screen get their
        // callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.self_course_backview, R.id.selfexam_shareddetail, R.id.self_course_cart, R.id.self_exam_continue_tv, R.id.self_exam_read_eatimate, R.id.self_exam_kefu_tv, R.id.self_exam_continueorstart, R.id.self_exam_freestudy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.self_course_backview:
                finish();
                break;
            case R.id.selfexam_shareddetail:
                // Shares a recommendation whose title includes the app name and whose link ends
                // with the current exam sign; no share listener is passed.
                ShareUtils.share(new ShareFriendBean(this, "给你推荐一款刷题神器：" + UIUtils.getString(R.string.app_name), "给你推荐一款刷题神器,刷题听课双结合", "http://www.exam-app.example/" + UIUtils.getCurrentZTKSign(), null, AppConstants.statusTwentyOne), null);
                break;
            case R.id.self_course_cart:
                startActivity(new Intent(UIUtils.getContext(), ShoppingCartActivity.class));
                break;
            case R.id.self_exam_continue_tv:
            case R.id.self_exam_continueorstart:
                // Taps are ignored until the detail has loaded. A bought course with a last
                // section opens that section, and a bought course without one opens the content
                // list. An unbought course is added to the cart, and the cart opens if the add
                // succeeds.
                if (courseDetail != null) {
                    if (courseDetail.IsBuy) {
                        if (!TextUtils.isEmpty(courseDetail.LastStudySectionId)) {
                            Intent intent = new Intent(UIUtils.getContext(), SelfExamSectionDetailActivity.class);
                            intent.putExtra("ProductsId", productId);
                            intent.putExtra("SectionId", courseDetail.LastStudySectionId + "");
                            startActivity(intent);
                        } else {
                            startActivity(new Intent(UIUtils.getContext(), SelfContentActivity.class).putExtra("ProductsId", getProductId()));
                        }
                    } else {

                        openCartAfterAdd = true;
                        addToCart(productId, 1);
                    }
                }
                break;
            case R.id.self_exam_read_eatimate:
                // Bought courses start a review in the review tab. Unbought ones are added to the
                // cart without setting openCartAfterAdd, so success shows a toast instead of
                // opening the cart.
                if (courseDetail != null) {
                    if (courseDetail.IsBuy) {
                        EstimateCourseFragment2 estimateCourseFragment2 = (EstimateCourseFragment2) pagerAdapter.getItem(2);
                        estimateCourseFragment2.startEstimate(getProductId());
                    } else {
                        addToCart(productId, 1);
                    }
                }
                break;
            case R.id.self_exam_kefu_tv:
                Intent intent = new Intent(UIUtils.getContext(), Activity_WebView.class);
                // The support page URL is read from preferences under CCUrl and is empty when
                // nothing is stored.
                String CCUrl = (String) SpUtils.get(UIUtils.getContext(), "CCUrl", "");
                intent.putExtra("title", "联系客服");
                intent.putExtra("url", CCUrl);
                startActivity(intent);
                break;
            case R.id.self_exam_freestudy:
                if (!TextUtils.isEmpty(freeStudySectionId)) {
                    Intent free = new Intent(UIUtils.getContext(), SelfExamSectionDetailActivity.class);
                    free.putExtra("ProductsId", getProductId());
                    free.putExtra("SectionId", freeStudySectionId);
                    startActivity(free);
                }
                break;
        }
    }

    /**
     * The flag is set before showing, so confirming opens the cart after a successful add. If
     * initJoinDialog has not run, nothing is shown, but the flag stays set.
     */
    public void showJoinDialog() {
        openCartAfterAdd = true;
        if (joinDialog != null) {
            joinDialog.show();
        }
    }

    /**
     * Reuses the login dialog layout, hides one of its child views and relabels the message and
     * both buttons for joining the course. Cancel only dismisses; submit dismisses and then calls
     * addToCart.
     */
    private void initJoinDialog() {
        View view = UIUtils.inflate(R.layout.login_dialog);
        joinDialog = new ContentDialog(this, R.style.customDialog, view);
        TextView dialogContent = (TextView) view.findViewById(R.id.login_dialog_content);
        view.findViewById(R.id.login_dialog_cancel).setVisibility(View.GONE);
        TextView cancel = (TextView) view.findViewById(R.id.login_cancel);
        TextView submit = (TextView) view.findViewById(R.id.login_submit);

        dialogContent.setText("参加课程就能学习全部知识点，是否现在参加?");
        cancel.setText("暂不参加");
        submit.setText("参加课程");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (joinDialog != null && joinDialog.isShowing()) {
                    joinDialog.dismiss();
                }
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (joinDialog != null && joinDialog.isShowing()) {
                    joinDialog.dismiss();
                }
                addToCart(productId , 1);
            }
        });

    }

    /**
     * Posts a JSON body with the username, Action set to status and the ids split from productid
     * on commas, so "12,15" sends two ids and "12" sends one. The reply returns as msgAddCart,
     * which also closes the loading dialog shown here.
     */
    private void addToCart(String productid, int status) {
        dialogLoad.showDialog();
        String username = (String) SpUtils.get(UIUtils.getContext(), "username", "");
        AddCartNewBean addCartBean = new AddCartNewBean();
        addCartBean.Action = status;
        addCartBean.ProductsIds = productid.split(",");
        addCartBean.username = username;
        String url = ApiUrls.APIMVC_API_BASE + "Course/ProductsCarts";
        new HttpTask(UIUtils.getContext(), handler, url, new Gson().toJson(addCartBean), msgAddCart).postJson();

    }

    /**
     * Posts the detail form: an empty productId is sent as an empty string, status is fixed at
     * "1", and the username, current exam class id and login token go with it. The reply arrives
     * as msgCourseDetail, which closes the loading dialog.
     */
    public void loadCourseDetail()  //加载课程详情
    {
        dialogLoad.showDialog();
        String username = (String) SpUtils.get(UIUtils.getContext(), "username", "");
        String url = ApiUrls.APIMVC_API_BASE + "STExams/GetDetail";
        RequestParams params = new RequestParams();
        params.put("ProductsId", (!TextUtils.isEmpty(productId)) ? productId : "");
        params.put("status", "1");
        params.put("username", username);
        params.put("SysClassId", UIUtils.getCurrentZTKId());
        params.put("key", UIUtils.getLoginToken());
        DebugLog.logInfo("课程详情:ProductsId:" + productId + ";username:" + username + ";SysClassId=" + UIUtils.getCurrentZTKId());
        new HttpTask(UIUtils.getContext(), handler, url, msgCourseDetail).postForm(params.getParams());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued replies so the handler does not update the views of a destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void initBundle() {
        productId = getIntent().getStringExtra("productId");
    }

    @Override
    protected void initNetData() {
        loadCourseDetail();
    }

    /**
     * The two header states: EXPAND at offset 0, and Collapsing at any other offset.
     */
    public enum CollapseState {
        EXPAND,
        Collapsing
    }

    /**
     * Last reported header state, so the offset listener calls setRefreshEnabled only on a change
     * of state, not on every scroll step.
     */
    private CollapseState appBarState;

    @Override
    public void initUiAndListener() {
        ButterKnife.bind(this);

        // The join dialog is built here, so showJoinDialog has a dialog to show once the UI is set
        // up.
        initJoinDialog();
        setSupportActionBar(self_course_toolbar);

        // The order here fixes the positions that the handler and click code cast through
        // getItem(0) and getItem(2).
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new CourseDetailFragment());   //课程介绍
        fragmentList.add(SelfExamNewTestPointFragment.newInstance(productId, "", 2));   //知识点
        fragmentList.add(new EstimateCourseFragment2());  //学习评价

        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragmentList);

        self_exam_pager_viewpager.setAdapter(pagerAdapter);
        // A limit of 3 covers every other page of this three-page pager, so no tab's fragment is
        // released while swiping.
        self_exam_pager_viewpager.setOffscreenPageLimit(3);
        pagerSlidingTabStrip.setupWithViewPager(self_exam_pager_viewpager);
        // The adapter has no page titles, so the tabs take their words here, in the order of fragmentList.
        String[] tabTitles = {"课程介绍", "知识点", "学习评价"};
        for (int i = 0; i < tabTitles.length; i++) pagerSlidingTabStrip.getTabAt(i).setText(tabTitles[i]);

        self_exam_appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                DebugLog.logInfo("verticalOffset:" + verticalOffset + ";appBarLayout:" + appBarLayout.getTotalScrollRange());
                EstimateCourseFragment2 fragment1 = (EstimateCourseFragment2) pagerAdapter.getItem(2);
                // appBarState starts null, so the first callback always records a state and calls
                // setRefreshEnabled. Pull-to-refresh in the review tab is on only while the header
                // is fully expanded.
                if (verticalOffset == 0) {
                    if (appBarState != CollapseState.EXPAND) {
                        appBarState = CollapseState.EXPAND;
                        fragment1.setRefreshEnabled(true);
                    }
                } else {
                    if (appBarState != CollapseState.Collapsing) {
                        appBarState = CollapseState.Collapsing;
                        fragment1.setRefreshEnabled(false);
                    }
                }
                // Alpha is the scrolled fraction of the header: an offset of -150 with a 300 range
                // gives 0.5, and full collapse at -300 gives 1.0.
                float alpha = (float) Math.abs(verticalOffset * 1.0 / Math.abs(appBarLayout.getTotalScrollRange()));
                self_course_toolbar.setAlpha(alpha);
                self_course_title.setAlpha(alpha);
                // Above half collapsed, the plain icons are used with the fading-in toolbar. At
                // 0.5 or below, as in the -150 example, the alternate icons tinted with
                // colorTextDefault are used.
                if (alpha > 0.5) {
                    self_course_backview.setImageDrawable(UIUtils.getDrawable(R.mipmap.nav_back));
                    imageView_title_right.setImageDrawable(UIUtils.getDrawable(R.mipmap.titel_shop_noyuan));
                } else {
                    self_course_backview.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.nav_back_two), R.attr.colorTextDefault));
                    imageView_title_right.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.titel_shop_noyuan_two), R.attr.colorTextDefault));
                }
            }
        });
    }

    @Override
    public int initContentView() {
        // Layout in which ButterKnife looks up the @BindView fields.
        return R.layout.activity_selfexam_coursedetail;
    }
}
