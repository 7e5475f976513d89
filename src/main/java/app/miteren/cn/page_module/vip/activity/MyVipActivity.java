/*
 * Runs the membership detail screen for one exam: it shows the user's header, a swipeable row of
 * membership tiers, and below it the purchase options, privileges and a bottom price bar that
 * launches the order page. initNetData asks MyVipPresenter for the top info. showMyVipTopInfo
 * builds one title fragment and one indicator per tier, then applyVipTheme restyles the page for
 * the chosen tier code and requests that tier's detail. That detail comes back in showMyVipInfo,
 * which refills the period, subject and privilege lists. Those list fields are handed to their
 * adapters once in initRecyclerViews and are only cleared and refilled in place, so
 * initUiAndListener must run before any presenter callback arrives. The tier code
 * (currentVipState), selectedPeriod and currentType1 are shared by the price, order and tracking
 * methods.
 */
package app.miteren.cn.page_module.vip.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.activity.CourseNewDetailActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.bean.CoverProjectBean;
import app.miteren.cn.bean.MyVipInfoBean;
import app.miteren.cn.bean.MyVipTopInfoBean;
import app.miteren.cn.bean.OrderSensorsBean;
import app.miteren.cn.bean.RequestSureOrderParamsBean;
import app.miteren.cn.bean.VipIndicatorBean;
import app.miteren.cn.page_module.buy.activity.SureOrderFiveActivity;
import app.miteren.cn.page_module.vip.adapter.PeriodsAdapter;
import app.miteren.cn.page_module.vip.adapter.PrivilegeAdapter;
import app.miteren.cn.page_module.vip.adapter.ProductAdapter;
import app.miteren.cn.page_module.vip.adapter.TitleFragmentAdapter;
import app.miteren.cn.page_module.vip.adapter.VipIndicatorAdapter;
import app.miteren.cn.page_module.vip.view.MyVipView;
import app.miteren.cn.page_module.vip.view.VipTextView;
import app.miteren.cn.page_module.vip.presenter.MyVipPresenter;
import app.miteren.cn.page_module.vip.presenter.VipTextPresenter;
import app.miteren.cn.page_module.vip.dialog.SelectProjectDialog;
import app.miteren.cn.page_module.vip.fragment.VipTitleFragment;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.DialogPrompt;
import app.miteren.cn.utils.EventTracker;
import app.miteren.cn.utils.ImageLoader;
import app.miteren.cn.utils.StatusBarUtils;
import app.miteren.cn.utils.TrackingEvents;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.CircleImageView;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会员详情
 */
public class MyVipActivity extends BaseAbstractActivity implements VipTextView, MyVipView {
    /**
     * Shown instead of placing an order when UIUtils reports a visitor; built in initUiAndListener
     * with 1 and the page title.
     */
    private DialogPrompt promptDialog;
    /**
     * Loads the common-questions text; its result arrives in showText, which opens it in a detail
     * page.
     */
    private VipTextPresenter detailPresenter;
    /**
     * Drives every data load on this screen (top info, tier detail, cover data), and getPresenter
     * also returns it to the base class.
     */
    private MyVipPresenter vipPresenter;
    /**
     * Receives its subject lists in showCoverProject right before it is shown.
     */
    private SelectProjectDialog coverDialog;

    RelativeLayout mainLayout;
    RelativeLayout topLayout;
    RelativeLayout vipProjectListLayout;
    RelativeLayout btmBtnLayout;
    ImageView floatBtn;
    NestedScrollView mScrollView;

    TextView tvUserName;                     // 用户名
    TextView tvVipStateDesc;                 // 会员状态

    TextView plusvipTypeTitle;                // 尊享会员标题
    TextView tvPrivilegePlusTitle;
    LinearLayout plusvipContentTitle;

    CircleImageView headImg;
    ImageView levelImg;
    ViewPager mViewPager;
    RecyclerView indicatorRecycler;
    LinearLayout vipContentTitleLayout;
    TextView tvSvipContentTitle;
    CardView cardView;
    LinearLayout contentParentLayout;
    /**
     * One fragment per tier from the top info. It lines up index by index with indicatorBeans and
     * the ViewPager pages, and onPageSelected reads the tier code back from it.
     */
    private List<VipTitleFragment> vipTitleFragmentList = new ArrayList<>();
    private TitleFragmentAdapter tFragmentAdapter;
    /**
     * Index of the selected ViewPager page and indicator, kept in step with currentVipState by
     * showMyVipTopInfo and onPageSelected.
     */
    private int currentIndex = 0;                 // 当前选中的TAB

    TextView multipleChoiceText;
    RelativeLayout singleTabLayout;
    TextView tvSingleTab;
    View singleTabLine;
    RelativeLayout fatTabLayout;
    TextView tvFatTab;
    View fatTabLine;
    RecyclerView singleRecyclerView;
    /**
     * Adapter over singleSubjectList; each selection change re-runs updatePriceInfo.
     */
    private ProductAdapter singleAdapter;
    RecyclerView fatRecyclerView;
    /**
     * Adapter over fatSubjectList, wired the same way as singleAdapter.
     */
    private ProductAdapter fatAdapter;
    View titleLine;
    TextView topTitle;
    LinearLayout plusPrivilegeTitleLayout;            // 会员尊享标题
    LinearLayout privilegeTitleLayout;
    ImageView privilegeLeftImg;
    TextView tvPrivilegeHint;
    ImageView privilegeRightImg;
    TextView tvPrivilegeTitle;
    LinearLayout coverHintLayout;
    TextView tvCoverDesc;                              // 会员说明
    TextView tvCoverSelect;
    ImageView coverSelectImg;

    FrameLayout pageParent;
    /**
     * Renders indicatorBeans horizontally; updateIndicator marks one bean selected and notifies
     * it.
     */
    private VipIndicatorAdapter indicatorAdapter;
    /**
     * Shared by reference with indicatorAdapter, so showMyVipTopInfo clears and refills this same
     * instance rather than replacing it.
     */
    private List<VipIndicatorBean> indicatorBeans = new ArrayList<>();
    /**
     * Scroll distance in pixels over which the title bar fades in, set in setupTitleBar to the
     * status bar height plus 40dp; past it the back-to-top button shows.
     */
    private int scrollThreshold = 0;

    RecyclerView periodsRecyclerView;
    /**
     * Adapter over buyPeriodList; its selection callback sets selectedPeriod and swaps the
     * privilege list.
     */
    private PeriodsAdapter periodsAdapter;

    LinearLayout privilegeLayout;  // 会员权益
    private PrivilegeAdapter privilegeAdapter;
    RecyclerView privilegeRecyclerView;

    /**
     * Detail of the tier last loaded, null until the first showMyVipInfo; openCoverSelect checks
     * it before reading its status.
     */
    private MyVipInfoBean.TabBean currentTab; // 当前信息
    private MyVipTopInfoBean mInfo;
    /**
     * Subject rows of the current tier for the single tab, bound to singleAdapter and refilled in
     * place by updateTabContent.
     */
    private List<MyVipInfoBean.TabBean.SubjectListBean> singleSubjectList = new ArrayList<>();
    /**
     * Subject rows for the fat tab, bound to fatAdapter and refilled in place the same way.
     */
    private List<MyVipInfoBean.TabBean.SubjectListBean> fatSubjectList = new ArrayList<>();
    /**
     * The privileges actually displayed, bound to privilegeAdapter; it is refilled from either the
     * year list or the month list depending on the chosen period.
     */
    private List<MyVipInfoBean.TabBean.ServiceItemsBean> privilegeList = new ArrayList<>();
    private List<MyVipInfoBean.TabBean.ServiceItemsBean> yearPrivilegeList = new ArrayList<>();
    private List<MyVipInfoBean.TabBean.ServiceItemsBean> monthPrivilegeList = new ArrayList<>();
    /**
     * Purchase periods of the current tier, bound to periodsAdapter; the bean whose isSelected()
     * is true sets the price and the ordered product for codes other than 24.
     */
    private List<MyVipInfoBean.TabBean.PurchasePeriodsBean> buyPeriodList = new ArrayList<>();

    LinearLayout contentBackLayout;
    TextView tvPrice;                           // 价格显示
    TextView tvOriginPrice;                     // 原价显示
    TextView tvSelectedHint;
    TextView buyBtn;
    LinearLayout vipSelectMoreLayout;

    /**
     * Holds the value reported by PeriodsAdapter, which is then used as an index into
     * buyPeriodList; -1 means none yet. Index 2 is treated as the year option when picking
     * privileges, privilege counts and the order's service life.
     */
    private int selectedPeriod = -1;
    /**
     * Privilege count from the tier detail, shown as-is for the year option and reduced by one for
     * the other periods.
     */
    private int serviceItemNum = 0;           // 服务项目权益数量
    /**
     * Which subject tab is shown: 0 shows singleRecyclerView, 1 shows fatRecyclerView;
     * updateTabContent forces it when only one list has rows.
     */
    private int currentType1 = 0;                   // 当前tab类型（0：单科，1：复课）
    /**
     * Set only by the "more" button and never cleared, so after one tap every later list refresh
     * stays fully expanded.
     */
    private boolean isMore = false;

    /**
     * Opens the screen without a subject id, so initBundle falls back to UIUtils.getSubjectID(); a
     * currentVipStatus other than 24, 62 or 63 is reset to -1 there.
     */
    public static void start(Context context, String examID, int currentVipStatus, String entryPage) {
        Intent intent = new Intent(context, MyVipActivity.class);
        intent.putExtra("examId", examID);
        intent.putExtra("currentVipState", currentVipStatus);
        intent.putExtra("entryPage", entryPage);
        context.startActivity(intent);
    }

    /**
     * Same as start but adds a subject id and waits for a result with request code 50;
     * onActivityResult passes 50 back when the order flow finishes with the expected codes.
     */
    public static void startForResult(Activity activity, String examID, String subjectID, int currentVipStatus, String entryPage) {
        Intent intent = new Intent(activity, MyVipActivity.class);
        intent.putExtra("examId", examID);
        intent.putExtra("subjectId", subjectID);
        intent.putExtra("currentVipState", currentVipStatus);
        intent.putExtra("entryPage", entryPage);
        activity.startActivityForResult(intent, 50);
    }

    /**
     * Exam and subject ids sent to every presenter request; filled in initBundle with UIUtils
     * fallbacks.
     */
    private String examId, subjectId;
    /**
     * Code of the tier being shown (24, 62, 63, or -1 before one is chosen); it picks the theme,
     * the price source, the order branch and the tracking labels.
     */
    private int currentVipState;
    private String entryPage;

    @Override
    protected void initBundle() {
        // Reads the launch extras; a missing currentVipState defaults to -1.
        examId = getIntent().getStringExtra("examId");
        subjectId = getIntent().getStringExtra("subjectId");
        currentVipState = getIntent().getIntExtra("currentVipState", -1);
        entryPage = getIntent().getStringExtra("entryPage");

        // Only the three tier codes this screen styles are kept; anything else (for example 10)
        // becomes -1, which showMyVipTopInfo later resolves from the server data.
        if (currentVipState != -1 &&
                currentVipState != 24 &&
                currentVipState != 62 &&
                currentVipState != 63)
            currentVipState = -1;

        // Empty ids fall back to the globally stored exam and subject, so start callers without a
        // subject still send one.
        if (TextUtils.isEmpty(examId)) {
            examId = UIUtils.getExamID();
        }
        if (TextUtils.isEmpty(subjectId)) {
            subjectId = UIUtils.getSubjectID();
        }
    }

    @Override
    public void initUiAndListener() {
        // Without an exam id nothing can be loaded, so the screen closes before any presenter or
        // dialog is created, and initNetData then returns early.
        setStatusBarTextColor(false);
        if (TextUtils.isEmpty(examId)) {
            finish();
            return;
        }

        promptDialog = new DialogPrompt(this, 1, "会员详情");
        vipPresenter = new MyVipPresenter(this);
        detailPresenter = new VipTextPresenter(this);
        coverDialog = new SelectProjectDialog(this);
        // The entry page is tracked only when the launcher supplied one.
        if (!TextUtils.isEmpty(entryPage)) {
            EventTracker.trackExamEntry(entryPage);
        }

        // resetViews hides every tier section before data arrives, and initRecyclerViews attaches
        // the shared lists so later callbacks can simply refill them and notify.
        setupTitleBar();
        initUserInfo();
        resetViews();
        initEmpty();
        initRecyclerViews();
    }

    private void setupTitleBar() {
        // Example: a 72px status bar plus 40dp at 3x density (120px) gives a threshold of 192px.
        scrollThreshold = StatusBarUtils.getStatusBarHeight(mContext) + UIUtils.dip2px(40);
        // Top padding by the status bar height keeps the title bar content below the transparent
        // status bar; topLayout is pushed down by the whole threshold so the header starts below
        // the title bar.
        titleLayout.setPadding(0, StatusBarUtils.getStatusBarHeight(mContext), 0, 0);
        topLayout.setPadding(0, scrollThreshold, 0, 0);
        // Every touch on pageParent is forwarded to mViewPager, so swipes on the parent area
        // around the pager also move pages; the pager's answer decides whether the touch is
        // consumed.
        pageParent.setOnTouchListener((view, motionEvent) -> dispatchPageTouch(view, motionEvent));

        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The title background goes from transparent at the top to opaque at the
                // threshold. Example: threshold 200 and scrollY 50 give scale 0.25 and alpha 63
                // after the int cast.
                if (scrollY <= 0) {
                    titleLayout.setBackgroundColor(ContextCompat.getColor(MyVipActivity.this, android.R.color.transparent));
                } else if (scrollY > 0 && scrollY <= scrollThreshold) {
                    float scale = (float) scrollY / scrollThreshold;
                    float alpha = (255 * scale);
                    // Tier code 63 uses a near-black title colour and every other code a dark
                    // blue-grey one, matching the themes applyVipTheme sets.
                    if (currentVipState == 63) {
                        titleLayout.setBackgroundColor(Color.argb((int) alpha, 2, 2, 2));
                    } else {
                        titleLayout.setBackgroundColor(Color.argb((int) alpha, 27, 32, 42));
                    }
                } else {
                    if (currentVipState == 63) {
                        titleLayout.setBackgroundColor(Color.argb(255, 2, 2, 2));
                    } else {
                        titleLayout.setBackgroundColor(Color.argb(255, 27, 32, 42));
                    }
                }

                // The back-to-top button appears only once the title bar is fully opaque.
                if (scrollY > scrollThreshold) {
                    floatBtn.setVisibility(View.VISIBLE);
                } else {
                    floatBtn.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Returns the pager's own dispatch result so the touch listener reports consumption the same
     * way the pager would.
     */
    private boolean dispatchPageTouch(View view, MotionEvent motionEvent) {
        return mViewPager.dispatchTouchEvent(motionEvent);
    }

    /**
     * Each adapter gets its field list once here; later code must mutate these same list
     * instances, or the adapters would keep showing old data.
     */
    private void initRecyclerViews() {
        indicatorAdapter = new VipIndicatorAdapter(this);
        indicatorAdapter.setDataList(indicatorBeans);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        indicatorRecycler.setLayoutManager(manager);
        indicatorRecycler.setAdapter(indicatorAdapter);

        singleAdapter = new ProductAdapter(this);
        singleAdapter.setDataList(singleSubjectList);
        // Vertical scrolling is turned off so the list lays out at full height inside the
        // NestedScrollView, which then does all the scrolling.
        singleRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        singleRecyclerView.setAdapter(singleAdapter);
        // The price bar reads selection flags from selectedSubjectList, so any subject toggle
        // recomputes it.
        singleAdapter.setListener(new ProductAdapter.OnSubjectSelectedListener() {
            @Override
            public void onSubjectSelected(MyVipInfoBean.TabBean.SubjectListBean subject) {
                updatePriceInfo();
            }
        });

        fatAdapter = new ProductAdapter(this);
        fatAdapter.setDataList(fatSubjectList);
        fatRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        fatRecyclerView.setAdapter(fatAdapter);
        fatAdapter.setListener(new ProductAdapter.OnSubjectSelectedListener() {
            @Override
            public void onSubjectSelected(MyVipInfoBean.TabBean.SubjectListBean subject) {
                updatePriceInfo();
            }
        });

        privilegeAdapter = new PrivilegeAdapter(this);
        privilegeAdapter.setDataList(privilegeList);
        // Privileges sit in a three-column, non-scrolling grid.
        privilegeRecyclerView.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        privilegeRecyclerView.setAdapter(privilegeAdapter);
        privilegeAdapter.setListener(new PrivilegeAdapter.OnPrivilegeClickListener() {
            @Override
            public void onPrivilegeClick(MyVipInfoBean.TabBean.ServiceItemsBean item) {
                // The privilege page opens only when UIUtils.isFastClick() returns true, with that
                // item's service id and the current exam.
                if (UIUtils.isFastClick()) {
                    VipPrivilegeActivity.startByServiceItem(MyVipActivity.this, item.getServiceItemId(), examId);
                }
            }
        });

        periodsAdapter = new PeriodsAdapter(this);
        periodsAdapter.setDataList(buyPeriodList);
        // Periods also use a three-column grid, so up to three periods fill one row.
        periodsRecyclerView.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        periodsRecyclerView.setAdapter(periodsAdapter);
        periodsAdapter.setOnPeriodSelectedListener(new PeriodsAdapter.OnPeriodSelectedListener() {
            @Override
            public void onPeriodSelected(int id) {
                // The reported id is stored as-is and later used as an index into buyPeriodList by
                // showMyVipInfo and as 0/1/2 by buildOrderSensors.
                selectedPeriod = id;
                updatePriceInfo();                      // 更新价格信息

                // Index 2 shows the year privilege list and any other index shows the month list,
                // the same rule showMyVipInfo applies for tiers other than 24.
                privilegeList.clear();
                if (selectedPeriod == 2) {
                    privilegeList.addAll(yearPrivilegeList);
                } else {
                    privilegeList.addAll(monthPrivilegeList);
                }
                if (privilegeAdapter != null) {
                    privilegeAdapter.setType(currentVipState);
                    privilegeAdapter.notifyDataSetChanged();
                }

                // Both titles are always rewritten even though applyVipTheme shows only one of
                // their layouts. Example: with serviceItemNum 8, the year option shows 8 and the
                // others show 7.
                if (selectedPeriod == 2) {
                    tvPrivilegeTitle.setText("拥有SVIP会员解锁" + serviceItemNum + "大特权");
                    tvPrivilegePlusTitle.setText("拥有PLUS会员解锁" + serviceItemNum + "大特权");
                } else {
                    int itemNum = serviceItemNum - 1;
                    tvPrivilegeTitle.setText("拥有SVIP会员解锁" + itemNum + "大特权");
                    tvPrivilegePlusTitle.setText("拥有PLUS会员解锁" + itemNum + "大特权");
                }
            }
        });
    }

    /**
     * Shows the nickname when set, else the user name, and loads the avatar with a default head
     * image as placeholder.
     */
    private void initUserInfo() {
        if (!TextUtils.isEmpty(UIUtils.getNickName()))
            tvUserName.setText(UIUtils.getNickName());
        else
            tvUserName.setText(UIUtils.getUserName());
        UIUtils.picassoImage(headImg, UIUtils.getHeadPic(), R.mipmap.default_head);
        // The flag bits are set on the view's own Paint, so the strike-through stays on every
        // later price text.
        tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 中划线 + 抗锯齿
    }

    /**
     * Starts the whole load chain: top info, then showMyVipTopInfo, applyVipTheme, loadMyVipInfo
     * and finally showMyVipInfo.
     */
    @Override
    protected void initNetData() {
        if (TextUtils.isEmpty(examId)) return;
        vipPresenter.loadMyVipTopInfo(examId);
    }

    /**
     * Routes clicks by view id; any id not listed is ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.amv_back_img:
                finish();
                break;
            case R.id.my_vip_right_text:
                detailPresenter.loadVipText();  // 常见问题
                break;
            case R.id.mvcl_cover_project_select_layout:
                openCoverSelect();
                break;
            case R.id.mvcl_single_project_tab_layout:   // 单科
                // Choosing a tab sets currentType1 first, because switchTab rebuilds
                // selectedSubjectList from that value.
                currentType1 = 0;
                switchTab();
                break;
            case R.id.mvcl_fat_project_tab_layout:      // 复课
                currentType1 = 1;
                switchTab();
                break;
            case R.id.mvcl_vip_more_project_list_layout:
                // isMore stays true from here on, so later refreshes in switchTab and
                // updateTabContent also keep the list expanded.
                isMore = true;
                setListExpanded(true);
                break;
            case R.id.amv_float_button:
                // Jumps to the top; the scroll listener then hides this button again and clears
                // the title background.
                mScrollView.scrollTo(0, 0);
                break;
            case R.id.amv_btm_buy_btn:                 // 底部下单按钮
                // Handles the bottom buy button; the order page receives one parameter bean per
                // product.
                submitOrder();
                break;
        }
    }

    /**
     * Builds the order list from the period selection (codes other than 24) or from the selected
     * subjects (code 24), checks it, then opens the order page and sends tracking events.
     */
    private void submitOrder() {
        // Visitors get the prompt dialog instead of an order.
        if (UIUtils.getIsVisitor()) {
            promptDialog.onConfirm();
            return;
        }

        List<RequestSureOrderParamsBean> list = new ArrayList<>();
        // Only the first selected period becomes a product, with count 1 and create type 0; if
        // none is selected the list stays empty and the check below stops the order.
        if (currentVipState != 24) {
            if (buyPeriodList.size() <= 0) {
                showToast("无购买项！");
                return;
            }
            for (int i = 0; i < buyPeriodList.size(); i++) {
                if (buyPeriodList.get(i).isSelected()) {
                    RequestSureOrderParamsBean params = new RequestSureOrderParamsBean();
                    params.setProductId(buyPeriodList.get(i).getProductId());
                    params.setOrderCreateType(0);
                    params.setCount(1);
                    list.add(params);
                    break;
                }
            }
        } else {
            // Each selected subject becomes its own product. Example: subject A with isBuy 1 and
            // subject B with isBuy 0 both selected fails the mixed check below and no order
            // starts.
            if (selectedSubjectList.size() <= 0) {
                showToast("无购买项！");
                return;
            } else {
                boolean isContain = false;     // 是否包含已购科目
                boolean isWpc = false;          // 是否包含未购科目
                for (int i = 0; i < selectedSubjectList.size(); i++) {
                    if (selectedSubjectList.get(i).isSelect()) {
                        RequestSureOrderParamsBean params = new RequestSureOrderParamsBean();
                        params.setCount(1);
                        params.setOrderCreateType(0);
                        params.setProductId(selectedSubjectList.get(i).getProductId());
                        list.add(params);

                        if (selectedSubjectList.get(i).getIsBuy() == 1)
                            isContain = true;
                        if (selectedSubjectList.get(i).getIsBuy() == 0)
                            isWpc = true;
                    }
                }

                if (isContain && isWpc) {
                    showToast("不支持同时购买已购与未购商品");
                    return;
                }
            }
        }

        // Reached when rows exist but none is selected.
        if (list.size() <= 0) {
            showToast("请选择购买项目！");
            return;
        }

        // 下单
        SureOrderFiveActivity.startWithMemberFlag(this, list, false, null, buildOrderSensors(), true);

        // Tracking runs after the order page is launched and reads the same selections, so it
        // reports what was just ordered.
        reportOrderClick();
        reportSubjectBuy();
    }

    /**
     * Holds the same bean objects as the visible tab's list, so any isSelect() flag set on those
     * beans is seen here by pricing, ordering and tracking.
     */
    private List<MyVipInfoBean.TabBean.SubjectListBean> selectedSubjectList = new ArrayList<>();    // 选中的单科数据

    /**
     * Rebuilds selectedSubjectList from the tab in currentType1; an empty tab leaves it empty, so
     * the price bar keeps its previous text.
     */
    private void switchTab() {              // 切换单科/复课
        selectedSubjectList.clear();
        if (currentType1 == 0 && singleSubjectList != null && singleSubjectList.size() > 0) {
            selectedSubjectList.addAll(singleSubjectList);
        } else if (currentType1 == 1 && fatSubjectList != null && fatSubjectList.size() > 0) {
            selectedSubjectList.addAll(fatSubjectList);
        }

        updateTabSwitch(currentType1);
        if (isMore) {
            setListExpanded(true);
        } else {
            // The list collapses to 200dp with a "more" row only when it has more than two rows
            // and "more" was never tapped. Example: 3 subjects collapse, 2 stay expanded.
            if (selectedSubjectList.size() <= 2) {
                setListExpanded(true);
            } else {
                setListExpanded(false);
            }
        }
        updatePriceInfo();
    }

    @Override
    public BasePresenter getPresenter() {
        return vipPresenter;
    }

    /**
     * Runs on the first load and on every page change: it clears the tier sections, applies one
     * tier's colours and visible headers, then requests that tier's detail. An unknown code skips
     * the styling but still requests.
     */
    private void applyVipTheme(int type) {
        resetViews();
        // Code 24 shows the subject-buying header, the purchase title and the white card theme.
        if (type == 24) {
            topLayout.setBackground(ContextCompat.getDrawable(this, R.mipmap.vip_title_background_one));
            contentBackLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.my_vip_background_shape_one));
            mainLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.my_vip_background_shape_one));

            contentParentLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            vipContentTitleLayout.setVisibility(View.VISIBLE);
            privilegeTitleLayout.setVisibility(View.VISIBLE);
            privilegeLeftImg.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vip_privilege_line_left));
            tvPrivilegeHint.setTextColor(Color.parseColor("#AFB0B5"));
            privilegeRightImg.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vip_privilege_line_right));
            cardView.setCardBackgroundColor(ContextCompat.getColor(this, R.color.white));
            // Card elevation is set only on API 21 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                cardView.setElevation(5.0f);
            topTitle.setText("购买科目");
            floatBtn.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vip_to_top_img));

            btmBtnLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.vip_bottom_btn_back_shape));
            tvPrice.setTextColor(ContextCompat.getColor(this, R.color.white));
            tvOriginPrice.setTextColor(Color.parseColor("#ADB0BA"));
            tvSelectedHint.setTextColor(Color.parseColor("#ADB0BA"));
            buyBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.vip_bottom_buy_btn_shape));
            buyBtn.setTextColor(Color.parseColor("#344049"));
        } else if (type == 62) {
            topLayout.setBackground(ContextCompat.getDrawable(this, R.mipmap.vip_title_background_one));
            contentBackLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.my_vip_background_shape_one));
            mainLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.my_vip_background_shape_one));

            contentParentLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            privilegeTitleLayout.setVisibility(View.VISIBLE);
            privilegeLeftImg.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vip_privilege_line_left));
            tvPrivilegeHint.setTextColor(Color.parseColor("#AFB0B5"));
            privilegeRightImg.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vip_privilege_line_right));
            cardView.setCardBackgroundColor(ContextCompat.getColor(this, R.color.white));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                cardView.setElevation(5.0f);
            topTitle.setText("海量试题无限畅刷，高频题库等多项超值特权");
            tvSvipContentTitle.setVisibility(View.VISIBLE);

            floatBtn.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.vip_to_top_img));

            btmBtnLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.vip_bottom_btn_back_shape));
            tvPrice.setTextColor(ContextCompat.getColor(this, R.color.white));
            tvOriginPrice.setTextColor(Color.parseColor("#ADB0BA"));
            tvSelectedHint.setTextColor(Color.parseColor("#ADB0BA"));
            buyBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.vip_bottom_buy_btn_shape));
            buyBtn.setTextColor(Color.parseColor("#344049"));
        } else if (type == 63) {
            topLayout.setBackground(ContextCompat.getDrawable(this, R.mipmap.vip_title_background_two));
            contentBackLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.my_vip_background_shape_two));
            mainLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.my_vip_background_shape_two));

            contentParentLayout.setBackgroundColor(Color.parseColor("#00000000"));
            plusPrivilegeTitleLayout.setVisibility(View.VISIBLE);
            privilegeLeftImg.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.plusvip_privilege_line_left));
            tvPrivilegeHint.setTextColor(Color.parseColor("#585452"));
            privilegeRightImg.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.plusvip_privilege_line_right));
            cardView.setCardBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                cardView.setElevation(0);

            plusvipContentTitle.setVisibility(View.VISIBLE);
            floatBtn.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.plusvip_to_top_img));

            btmBtnLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.plusvip_bottom_btn_back_shape));
            tvPrice.setTextColor(Color.parseColor("#423D39"));
            tvOriginPrice.setTextColor(Color.parseColor("#928681"));
            tvSelectedHint.setTextColor(Color.parseColor("#928681"));
            buyBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.plusvip_bottom_buy_btn_shape));
            buyBtn.setTextColor(Color.parseColor("#FEE3CB"));
        }

        // 请求会员详情数据
        vipPresenter.loadMyVipInfo(examId, subjectId, type);
    }

    /**
     * Puts the page into its empty state: every tier-specific section hidden and the price bar at
     * ¥0. showMyVipInfo and updateTabContent then reveal only what the new tier needs, so nothing
     * stale from the last tier remains.
     */
    private void resetViews() {
        plusvipContentTitle.setVisibility(View.GONE);
        tvSvipContentTitle.setVisibility(View.GONE);
        vipContentTitleLayout.setVisibility(View.GONE);
        topTitle.setVisibility(View.GONE);
        singleTabLayout.setVisibility(View.GONE);
        fatTabLayout.setVisibility(View.GONE);
        multipleChoiceText.setVisibility(View.GONE);
        titleLine.setVisibility(View.GONE);
        vipProjectListLayout.setVisibility(View.GONE);
        coverHintLayout.setVisibility(View.GONE);
        privilegeTitleLayout.setVisibility(View.GONE);
        plusPrivilegeTitleLayout.setVisibility(View.GONE);
        periodsRecyclerView.setVisibility(View.GONE);
        vipSelectMoreLayout.setVisibility(View.GONE);

        btmBtnLayout.setVisibility(View.GONE);
        privilegeLayout.setVisibility(View.GONE);

        String initPrice = "¥" + "0";
        // The price text goes through UIUtils.changTextSize with the number part and 1.8f, the
        // same call updatePriceInfo uses for real prices.
        tvPrice.setText(UIUtils.changTextSize(initPrice, "0", 1.8f));
        tvOriginPrice.setText("¥" + "0");
        tvSelectedHint.setText("已选：");
    }

    /**
     * Called by the presenter with the header and tier list; it resolves which tier to open,
     * rebuilds the pager and indicators, then loads that tier.
     */
    @Override
    public void showMyVipTopInfo(MyVipTopInfoBean bean) {
        // mInfo is cleared before the null check, so after a null result updateVipStateDesc does
        // nothing.
        mInfo = null;
        if (bean == null) return;

        mInfo = bean;

        // Both lists are cleared in place because indicatorAdapter and later pagers share them.
        vipTitleFragmentList.clear();
        indicatorBeans.clear();

        // A member opened without a preset tier starts on their own level. Example: isVip 1 with
        // level 62 gives 62, and level 0 gives 24.
        if (currentVipState == -1 && mInfo.getIsVip() == 1) {        // 第一次进入
            currentVipState = mInfo.getVipLevel() == 0 ? 24 : mInfo.getVipLevel();
        }

        if (mInfo.getVipLevel() == 62) {
            tvCoverDesc.setText("尊敬的SVIP会员，您已解锁当前等级全部特权");
        } else if (mInfo.getVipLevel() == 63) {
            tvCoverDesc.setText("尊敬的PLUS会员，您已解锁当前等级全部特权");
        }

        if (!TextUtils.isEmpty(mInfo.getUseVipIcon())) {
            ImageLoader.loadBitmapImage(levelImg, mInfo.getUseVipIcon(), R.mipmap.emblem_normal_icon);
            levelImg.setVisibility(View.VISIBLE);
        } else {
            levelImg.setVisibility(View.GONE);
        }

        // tab
        if (mInfo.getList() != null && mInfo.getList().size() > 0) {
            // Tabs are built only when the list has entries; otherwise the page stays in its reset
            // state.
            List<MyVipTopInfoBean.TabBean> list = mInfo.getList();
            // Still -1 here means a non-member with no preset, so the first tab's code is used.
            if (currentVipState == -1)
                currentVipState = list.get(0).getCode();

            boolean match = false;
            for (int i = 0; i < list.size(); i++) {
                MyVipTopInfoBean.TabBean bean1 = list.get(i);

                VipIndicatorBean indicatorBean = new VipIndicatorBean();
                // Each indicator is marked selected when its code equals the resolved tier, and
                // the matching index becomes currentIndex.
                indicatorBean.setSelected(bean1.getCode() == currentVipState);
                indicatorBean.setVipStatus(bean1.getCode());
                if (bean1.getCode() == currentVipState) {
                    currentIndex = i;
                    match = true;
                }

                // Each fragment gets the class name and its tab bean; its back callback opens the
                // privilege page and its cover callback opens the cover selection.
                VipTitleFragment fragment = VipTitleFragment.newInstance(mInfo.getSysClassName(), bean1);
                fragment.setListener(new VipTitleFragment.TitleActionListener() {
                    @Override
                    public void onBack() {
                        if (UIUtils.isFastClick()) {
                            VipPrivilegeActivity.startByClassId(MyVipActivity.this, examId);
                        }
                    }

                    @Override
                    public void onCover() {
                        if (UIUtils.isFastClick()) {
                            openCoverSelect();
                        }
                    }
                });
                vipTitleFragmentList.add(fragment);
                indicatorBeans.add(indicatorBean);
            }

            // A preset code missing from the list falls back to the first tab, so the theme and
            // the pager always agree on a page.
            if (!match) {
                currentVipState = list.get(0).getCode();
                currentIndex = 0;
            }

            // A new adapter is built from the refilled fragment list on each top-info result.
            tFragmentAdapter = new TitleFragmentAdapter(getSupportFragmentManager(), vipTitleFragmentList);
            mViewPager.setAdapter(tFragmentAdapter);
            // All pages stay in memory, and the page margin leaves 50px between neighbouring title
            // cards.
            mViewPager.setOffscreenPageLimit(vipTitleFragmentList.size());      //设置viewPager的缓存页面为所有页面
            mViewPager.setPageMargin(50);                                      //设置每页间的间距
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // A page change sets the tier code from that fragment's tabCode, then
                    // refreshes the status text, the indicator and the theme, which loads the new
                    // tier's detail.
                    currentIndex = position;
                    if (vipTitleFragmentList.size() > position) {
                        currentVipState = vipTitleFragmentList.get(currentIndex).tabCode;
                    }

                    updateVipStateDesc();                   // 更新会员状态描述
                    updateIndicator(currentIndex);
                    applyVipTheme(currentVipState);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Posted so the jump happens after this pass. When currentIndex is not 0 the pager
            // fires onPageSelected, which applies the theme and loads the detail a second time.
            mViewPager.post(new Runnable() {
                @Override
                public void run() {
                    mViewPager.setCurrentItem(currentIndex);
                }
            });

            // Applies the resolved tier at once, without waiting for the posted page change.
            updateVipStateDesc();               // 更新会员状态描述
            applyVipTheme(currentVipState);
            updateIndicator(currentIndex);
        }
    }

    /**
     * Members see their own title from the server whatever page is shown; non-members see an
     * invitation matching the current tier code, and an empty text for any other code.
     */
    private void updateVipStateDesc() {         // 更新会员状态描述
        if (mInfo == null) return;

        if (mInfo.getIsVip() == 1) {        // 当前已经是会员
            tvVipStateDesc.setText(mInfo.getUseVipTitle());
        } else {                            // 不是会员
            if (currentVipState == 24) {
                tvVipStateDesc.setText("快去开通VIP会员享受畅学服务吧~");
            } else if (currentVipState == 62) {
                tvVipStateDesc.setText("快去开通SVIP会员享受畅学服务吧~");
            } else if (currentVipState == 63) {
                tvVipStateDesc.setText("快去开通PLUS会员享受畅学服务吧~");
            } else {
                tvVipStateDesc.setText("");
            }
        }
    }

    /**
     * An index outside the list changes nothing; otherwise exactly one bean ends up selected.
     */
    private void updateIndicator(int index) {
        if (indicatorBeans != null && indicatorBeans.size() > index) {
            for (VipIndicatorBean bean : indicatorBeans) {
                bean.setSelected(false);
            }

            indicatorBeans.get(index).setSelected(true);
            indicatorAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Applies a tier's detail: tier-specific headers, purchase periods, privileges, privilege
     * count and the buy bar. A result without a tab is ignored.
     */
    @Override
    public void showMyVipInfo(MyVipInfoBean bean) {         // 会员详情
        if (bean.getTab() == null) return;

        // 更新UI
        currentTab = bean.getTab();
        // Stored for the period callback, which rewrites the privilege titles later without new
        // data.
        serviceItemNum = currentTab.getServiceItemNum();

        // 回显
        if (currentVipState == 62) {            //  SVIP Title
            tvSvipContentTitle.setText(currentTab.getVipTypeTitle());

            if (currentTab.getVipStatus() == 3) {
                // 封面 (SVIP)
                coverHintLayout.setVisibility(View.VISIBLE);
                tvCoverSelect.setTextColor(Color.parseColor("#9A6737"));
                coverSelectImg.setColorFilter(Color.parseColor("#9A6737"));

                periodsRecyclerView.setVisibility(View.GONE);
            } else {
                periodsRecyclerView.setVisibility(View.VISIBLE);
            }
        } else if (currentVipState == 63) {     // PLUS Title
            plusvipTypeTitle.setText(currentTab.getVipTypeTitle());

            periodsRecyclerView.setVisibility(View.VISIBLE);
        } else {
            updateTabContent(currentTab);
        }

        // 购买期限
        buyPeriodList.clear();
        // All period flags are reset first, so exactly one period ends up selected or none at all.
        if (currentTab.getPurchasePeriods() != null && currentTab.getPurchasePeriods().size() > 0) {
            buyPeriodList.addAll(currentTab.getPurchasePeriods());

            for (int i = 0; i < buyPeriodList.size(); i++) {
                buyPeriodList.get(i).setSelected(false);
            }

            // A previous choice is kept when its index still exists; otherwise index 2 is chosen
            // when there are at least three periods. Example: with two periods and no previous
            // choice, none is selected and the price stays at ¥0.
            if (selectedPeriod != -1 && buyPeriodList.size() > selectedPeriod) {
                buyPeriodList.get(selectedPeriod).setSelected(true);
            } else {
                if (buyPeriodList.size() >= 3) {
                    buyPeriodList.get(2).setSelected(true);
                    selectedPeriod = 2;

                }
            }
        }
        // The adapter gets the tier code so it can style the period cells for that tier.
        if (periodsAdapter != null) {
            periodsAdapter.setType(currentVipState);
            periodsAdapter.notifyDataSetChanged();
        }

        // 会员权益        (url/服务项名称/服务项icon)
        privilegeList.clear();
        // All three privilege lists are rebuilt from this tier; the year list comes from
        // getServiceItems and the month list from getServiceItemsMonth.
        monthPrivilegeList.clear();
        yearPrivilegeList.clear();
        if (currentTab.getServiceItems() != null && currentTab.getServiceItems().size() > 0) {
            yearPrivilegeList.addAll(currentTab.getServiceItems());
        }
        if (currentTab.getServiceItemsMonth() != null && currentTab.getServiceItemsMonth().size() > 0) {
            monthPrivilegeList.addAll(currentTab.getServiceItemsMonth());
        }

        // Code 24 has no period choice and always shows the year privileges; other tiers follow
        // selectedPeriod as the period callback does.
        if (currentVipState == 24) {
            privilegeList.addAll(yearPrivilegeList);
        } else {
            if (selectedPeriod == 2) {
                privilegeList.addAll(yearPrivilegeList);
            } else {
                privilegeList.addAll(monthPrivilegeList);
            }
        }
        // The section stays hidden, as resetViews left it, when the tier has no privileges.
        if (privilegeList.size() > 0)
            privilegeLayout.setVisibility(View.VISIBLE);

        if (privilegeAdapter != null) {
            privilegeAdapter.setType(currentVipState);
            privilegeAdapter.notifyDataSetChanged();
        }

        // The count rule matches the period callback: the full count for code 24 or the year
        // option, one less otherwise.
        if (currentVipState == 24) {
            tvPrivilegeTitle.setText("拥有VIP会员解锁" + serviceItemNum + "大特权");
        } else if (currentVipState == 62) {
            if (selectedPeriod == 2) {
                tvPrivilegeTitle.setText("拥有SVIP会员解锁" + serviceItemNum + "大特权");
            } else {
                int itemNum = serviceItemNum - 1;
                tvPrivilegeTitle.setText("拥有SVIP会员解锁" + itemNum + "大特权");
            }
        } else {
            // This branch covers 63 and any other code; it hides the plain privilege header
            // because applyVipTheme shows the plus header for 63.
            privilegeTitleLayout.setVisibility(View.GONE);
            if (selectedPeriod == 2) {
                tvPrivilegePlusTitle.setText("拥有PLUS会员解锁" + serviceItemNum + "大特权");
            } else {
                int itemNum = serviceItemNum - 1;
                tvPrivilegePlusTitle.setText("拥有PLUS会员解锁" + itemNum + "大特权");
            }
        }

        // 购买/续费信息
        if (currentTab.getMemberServiceBuy().getIsShow() == 1) {
            // When shown, the button text comes from the server and the price bar is recomputed
            // from the fresh selections.
            btmBtnLayout.setVisibility(View.VISIBLE);
            buyBtn.setText(currentTab.getMemberServiceBuy().getKtStatusDisplayName());
            updatePriceInfo();
        } else {
            btmBtnLayout.setVisibility(View.GONE);
        }
    }

    /**
     * For codes other than 24 the price bar shows the selected period; for 24 it shows the sum of
     * the selected subjects. With nothing selected it keeps its previous text.
     */
    private void updatePriceInfo() {            // 更新价格信息
        if (currentVipState != 24) {
            if (buyPeriodList != null && buyPeriodList.size() > 0) {
                for (MyVipInfoBean.TabBean.PurchasePeriodsBean bean : buyPeriodList) {
                    if (bean.isSelected()) {
                        // The current price is turned into text as-is; the same text is passed
                        // again so UIUtils.changTextSize can pick out the number part.
                        String cuPrice = "" + bean.getXprice();
                        String initPrice = "¥" + cuPrice;
                        tvPrice.setText(UIUtils.changTextSize(initPrice, cuPrice, 1.8f));

                        tvOriginPrice.setText("¥" + bean.getYprice());

                        // Period id "1" is labelled monthly, "3" quarterly, and any other id
                        // yearly.
                        if ("1".equals(bean.getPeriodId())) {
                            tvSelectedHint.setText("已选：购买月会员");
                        } else if ("3".equals(bean.getPeriodId())) {
                            tvSelectedHint.setText("已选：购买季会员");
                        } else {
                            tvSelectedHint.setText("已选：购买年会员");
                        }
                        break;
                    }
                }
            }
        } else {
            // Example: selected subjects priced "99" and "49.5" add up to 148.5, and the hint
            // reads 1 selection per subject. A price that fails to parse is logged and skipped;
            // since the current price is added first, a bad original price still leaves the
            // current price counted.
            if (selectedSubjectList != null && selectedSubjectList.size() != 0) {
                int selected = 0;
                double currentPrice = 0;
                double originPrice = 0;
                boolean isContain = false;     // 是否包含已购科目
                boolean isWpc = false;          // 是否包含未购科目
                for (int i = 0; i < selectedSubjectList.size(); i++) {
                    if (selectedSubjectList.get(i).isSelect()) {
                        selected++;
                        try {
                            currentPrice += Double.parseDouble(selectedSubjectList.get(i).getPrice());
                            originPrice += Double.parseDouble(selectedSubjectList.get(i).getYprice());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (selectedSubjectList.get(i).getIsBuy() == 1) {
                            isContain = true;
                        }
                        if (selectedSubjectList.get(i).getIsBuy() == 0) {
                            isWpc = true;
                        }
                    }
                }

                String price = "¥" + UIUtils.setTwoFormat(currentPrice);
                tvPrice.setText(UIUtils.changTextSize(price, UIUtils.setTwoFormat(Double.valueOf(currentPrice)), 1.8f));
                price = "¥" + UIUtils.setTwoFormat(originPrice);
                tvOriginPrice.setText(price);
                tvSelectedHint.setText("已选：" + selected + "个科目");

                // The button says renew only when every selected subject is already bought; mixed,
                // new-only or empty selections say open.
                if ((isContain && isWpc) || (!isContain && !isWpc)) {   //立即开通|立即续费
                    buyBtn.setText("立即开通");
                } else if (isContain) {
                    buyBtn.setText("立即续费");
                } else {
                    buyBtn.setText("立即开通");
                }
            }
        }
    }

    /**
     * For code 24: a tier in vip status 3 shows the cover hint; otherwise the subject lists are
     * refilled and the tabs and list height are set from what was found.
     */
    private void updateTabContent(MyVipInfoBean.TabBean currentTab) {       // 更新TAB内容
        if (currentTab.getVipStatus() == 3) {
            // 封面
            topTitle.setVisibility(View.VISIBLE);
            vipProjectListLayout.setVisibility(View.GONE);
            coverHintLayout.setVisibility(View.VISIBLE);
            tvCoverSelect.setTextColor(Color.parseColor("#5973A7"));
            coverSelectImg.setColorFilter(Color.parseColor("#5973A7"));
        } else {
            // 包班数据
            coverHintLayout.setVisibility(View.GONE);
            vipProjectListLayout.setVisibility(View.VISIBLE);

            // Cleared in place because the adapters and selectedSubjectList depend on these exact
            // instances.
            singleSubjectList.clear();
            fatSubjectList.clear();
            selectedSubjectList.clear();
            // 重置科目数据
            if (currentTab.getSingleSubjectList() != null && currentTab.getSingleSubjectList().size() > 0) {
                singleSubjectList.addAll(currentTab.getSingleSubjectList());
            }
            if (singleAdapter != null)
                singleAdapter.notifyDataSetChanged();

            if (currentTab.getFatSubjectList() != null && currentTab.getFatSubjectList().size() > 0) {
                fatSubjectList.addAll(currentTab.getFatSubjectList());
            }
            if (fatAdapter != null)
                fatAdapter.notifyDataSetChanged();

            // With both lists present, the tab row shows and currentType1 is kept, so the user's
            // last tab survives a reload.
            if (singleSubjectList.size() > 0 && fatSubjectList.size() > 0) {
                topTitle.setVisibility(View.GONE);
                singleTabLayout.setVisibility(View.VISIBLE);
                fatTabLayout.setVisibility(View.VISIBLE);
                multipleChoiceText.setVisibility(View.VISIBLE);

                if (currentType1 == 0)
                    selectedSubjectList.addAll(singleSubjectList);
                else
                    selectedSubjectList.addAll(fatSubjectList);
                updateTabSwitch(currentType1);
            } else if (singleSubjectList.size() <= 0 && fatSubjectList.size() <= 0) {
                topTitle.setVisibility(View.VISIBLE);
                multipleChoiceText.setVisibility(View.GONE);
                vipSelectMoreLayout.setVisibility(View.GONE);
            } else {
                topTitle.setVisibility(View.VISIBLE);
                singleTabLayout.setVisibility(View.GONE);
                fatTabLayout.setVisibility(View.GONE);
                multipleChoiceText.setVisibility(View.VISIBLE);

                if (singleSubjectList.size() > 0) {
                    currentType1 = 0;
                    selectedSubjectList.addAll(singleSubjectList);
                } else if (fatSubjectList.size() > 0) {
                    currentType1 = 1;
                    selectedSubjectList.addAll(fatSubjectList);
                }
            }

            // Same height rule as switchTab: collapse only above two rows unless "more" was
            // tapped.
            if (isMore) {
                setListExpanded(true);
            } else {
                if (selectedSubjectList.size() <= 2) {
                    setListExpanded(true);
                } else {
                    setListExpanded(false);
                }
            }
        }
    }

    /**
     * Highlights one tab and shows only its list; any type other than 0 or 1 changes nothing.
     */
    private void updateTabSwitch(int type) {
        if (type == 0) {        // 单科
            tvSingleTab.setTextColor(Color.parseColor("#2E2E2E"));
            singleTabLine.setVisibility(View.VISIBLE);

            tvFatTab.setTextColor(Color.parseColor("#AFB0B5"));
            fatTabLine.setVisibility(View.GONE);

            singleRecyclerView.setVisibility(View.VISIBLE);
            fatRecyclerView.setVisibility(View.GONE);
        } else if (type == 1) { // 复课
            tvFatTab.setTextColor(Color.parseColor("#2E2E2E"));
            fatTabLine.setVisibility(View.VISIBLE);

            tvSingleTab.setTextColor(Color.parseColor("#AFB0B5"));
            singleTabLine.setVisibility(View.GONE);

            singleRecyclerView.setVisibility(View.GONE);
            fatRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Width always fills the parent; collapsed mode fixes the height at 200dp and shows the "more"
     * row.
     */
    private void setListExpanded(boolean isExpanded) {      // 设置列表是否展开
        ViewGroup.LayoutParams params = vipProjectListLayout.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        if (isExpanded) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            vipSelectMoreLayout.setVisibility(View.GONE);
        } else {
            params.height = UIUtils.dip2px(200);
            vipSelectMoreLayout.setVisibility(View.VISIBLE);
        }
        vipProjectListLayout.setLayoutParams(params);
    }

    /**
     * The dialog's lists are cleared first, so an empty or null result leaves nothing stale in
     * them, and the dialog is then not shown.
     */
    @Override
    public void showCoverProject(CoverProjectBean bean) {            // 封面页数据
        coverDialog.setCommonSubjects(null);
        coverDialog.setMajorSubjects(null);

        if (bean == null || (bean.getMajorSubjectList() == null && bean.getPublicSubjectList() == null)) {
            return;
        }

        List<CoverProjectBean.ProjectBean> phaseList = new ArrayList<>();
        List<CoverProjectBean.ProjectBean> projectList = new ArrayList<>();
        if (bean.getPublicSubjectList() != null && bean.getPublicSubjectList().size() > 0) {
            phaseList.addAll(bean.getPublicSubjectList());
        }
        if (bean.getMajorSubjectList() != null && bean.getMajorSubjectList().size() > 0) {
            projectList.addAll(bean.getMajorSubjectList());
        }

        // When only the major list exists it is passed as the common subjects, so the dialog's
        // first list is filled whenever any data came back.
        if (phaseList.size() > 0 && projectList.size() > 0) {
            coverDialog.setCommonSubjects(phaseList);
            coverDialog.setMajorSubjects(projectList);
        } else if (phaseList.size() > 0) {
            coverDialog.setCommonSubjects(phaseList);
            coverDialog.setMajorSubjects(null);
        } else if (projectList.size() > 0) {
            coverDialog.setCommonSubjects(projectList);
            coverDialog.setMajorSubjects(null);
        }
        coverDialog.show().show();
    }

    @Override
    public void showText(String url) {              // 常见问题
        if (!TextUtils.isEmpty(url)) {
            startActivity(new Intent(MyVipActivity.this, CourseNewDetailActivity.class)
                    .putExtra("courseUrl", url)
                    .putExtra("title", "常见问题")
                    .putExtra("titleType", 1));
        }
    }

    /**
     * Code 24 uses the detail variant of the cover request unless the loaded tier is in vip status
     * 3; every other code uses the plain cover request.
     */
    private void openCoverSelect() {                    // 选报专业
        if (currentVipState == 24) {
            if (currentTab != null && currentTab.getVipStatus() == 3) {
                vipPresenter.loadCoverProject(examId);
            } else {
                vipPresenter.loadCoverProjectDetail(examId);
            }
        } else {
            vipPresenter.loadCoverProject(examId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request and result codes defined in AppConstants close this screen and pass
        // result 50 to whoever started it with startForResult.
        if (requestCode == AppConstants.requestCodeC && resultCode == AppConstants.requestCodeD) {
            setResult(50);
            finish();
        }
    }

    // 埋点

    private void reportOrderClick() {
        // Sends one purchase-click event: the tier label, the service life, and the original and
        // current price, either from the selected period or summed over the selected subjects.
        Map<String, Object> buyMap = new HashMap<>();
        buyMap.put("ExamID", UIUtils.getExamID());
        buyMap.put("ExamName", UIUtils.getExamName());
        if (currentVipState == 24) {
            buyMap.put("VipType", "VIP");
        } else if (currentVipState == 62) {
            buyMap.put("VipType", "SVIP");
        } else {
            buyMap.put("VipType", "PLUS");
        }

        double oPrice = 0;      // 原价
        double cPrice = 0;      // 当前价
        // Only the first selected period is reported; a price that fails to parse leaves that
        // value at 0.
        if (currentVipState != 24 && buyPeriodList.size() > 0) { // 月/季/年
            for (MyVipInfoBean.TabBean.PurchasePeriodsBean b : buyPeriodList) {
                if (b.isSelected()) {
                    buyMap.put("VipServiceLife", b.getPeriodName());

                    try {
                        cPrice = Double.parseDouble(b.getXprice());
                        oPrice = Double.parseDouble(b.getYprice());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        } else {                                        // vip（不可选，默认1年）
            // Code 24 always reports a one-year service life and the sum of the selected subjects,
            // in the same way updatePriceInfo totals them.
            buyMap.put("VipServiceLife", "1年");
            if (selectedSubjectList.size() > 0) {
                for (int i = 0; i < selectedSubjectList.size(); i++) {
                    if (selectedSubjectList.get(i).isSelect()) {
                        try {
                            cPrice += Double.parseDouble(selectedSubjectList.get(i).getPrice());
                            oPrice += Double.parseDouble(selectedSubjectList.get(i).getYprice());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        // Prices go through UIUtils.formatDouble, and the button label is added only while the buy
        // button is visible.
        buyMap.put("VipOriginalPrice", UIUtils.formatDouble(oPrice));
        buyMap.put("VipCurrentPrice", UIUtils.formatDouble(cPrice));

        if (buyBtn != null && buyBtn.getVisibility() == View.VISIBLE)
            buyMap.put("ButtonName", buyBtn.getText().toString());
        TrackingEvents.trackEvent(TrackingEvents.openVipEvent, buyMap);
    }

    /**
     * For code 24 only, sends one detail event per selected subject, each with that subject's own
     * prices and product name.
     */
    private void reportSubjectBuy() {       // VIP购买了多少单科
        if (currentVipState == 24) {
            if (selectedSubjectList != null && selectedSubjectList.size() != 0) {
                for (int i = 0; i < selectedSubjectList.size(); i++) {
                    MyVipInfoBean.TabBean.SubjectListBean bean = selectedSubjectList.get(i);
                    if (bean.isSelect()) {
                        double cPrice = 0;      // 当前价
                        double oPrice = 0;
                        try {
                            cPrice = Double.parseDouble(bean.getPrice());
                            oPrice = Double.parseDouble(bean.getYprice());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Map<String, Object> map = new HashMap<>();
                        map.put("ExamID", UIUtils.getExamID());
                        map.put("ExamName", UIUtils.getExamName());
                        map.put("BuyService", bean.getProductName());
                        map.put("VipType", "VIP");
                        map.put("VipServiceLife", "1年");
                        map.put("VipOriginalPrice", UIUtils.formatDouble(oPrice));
                        map.put("VipCurrentPrice", UIUtils.formatDouble(cPrice));
                        if (buyBtn != null && buyBtn.getVisibility() == View.VISIBLE)
                            map.put("ButtonName", buyBtn.getText().toString());
                        TrackingEvents.trackEvent(TrackingEvents.openVipDetailEvent, map);
                    }
                }
            }
        }
    }

    private void initEmpty() {
    }

    /**
     * Builds the tracking bean passed to the order page, with enter type 1. With tier -1 no module
     * type is set; codes other than 24 and 62 are labelled PLUS.
     */
    private OrderSensorsBean buildOrderSensors() {
        OrderSensorsBean bean = new OrderSensorsBean();
        bean.setEnterType(1);

        if (currentVipState != -1) {
            if (currentVipState == 24) {
                bean.setModuleType("VIP");
            } else if (currentVipState == 62) {
                bean.setModuleType("SVIP");
            } else {
                bean.setModuleType("PLUS");
            }
        }
        if (currentVipState == 24) {
            bean.setServiceLife("1年");
        } else {
            // Period index 0 maps to one month, 1 to three months, and any other index to one
            // year; with no period chosen the service life is left unset.
            if (selectedPeriod != -1) {
                String serviceLife = "1年";
                if (selectedPeriod == 0) {
                    serviceLife = "1个月";
                } else if (selectedPeriod == 1) {
                    serviceLife = "3个月";
                }
                bean.setServiceLife(serviceLife);
            }
        }

        return bean;
    }

    /**
     * Title bar whose top padding and scroll-based background are set in setupTitleBar.
     */
    LinearLayout titleLayout;

    @Override
    public int initContentView() {
        return R.layout.activity_my_vip;
    }

    @Override
    public boolean useBaseStatusbar() {
        return false;
    }

    @Override
    public boolean useStatusTransparent() {
        return true;
    }
}
