/*
 * Shows a paged list of exam papers, filtered through a popup list for subject or year, and sends
 * a tap on a paper down the matching unlock path. initView reads the host activity's intent
 * extras, builds the popup, list adapter and prompts, subscribes to an RxBus channel and fills the
 * fixed year list. requestPapers then asks TestPresenter for one page, and showTest either
 * replaces testPapers or appends to it depending on pageIndex. Tapping a paper checks isBought and
 * the paper's UnlockWay, which opens the paper, shows an UnlockDialog, posts a purchase order or
 * loads a follow-account prompt. HTTP tasks and unlock dialogs are given ZhentiHandler, which
 * forwards their Messages to dispatchMessage while the fragment is still reachable.
 */
package app.miteren.cn.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.AppHelper;
import app.miteren.cn.activity.EstimateBuyActivity;
import app.miteren.cn.activity.GetBackPassActivity;
import app.miteren.cn.activity.OrderBuyActivity;
import app.miteren.cn.activity.TestDetailActivity;
import app.miteren.cn.activity.ZhentiActivity;
import app.miteren.cn.adapter.StringArrayAdapter;
import app.miteren.cn.adapter.TestPaperRecyclerAdapter;
import app.miteren.cn.base.BaseMvpFragment;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.AdByTypeBean;
import app.miteren.cn.bean.AddWeiXinBean;
import app.miteren.cn.bean.AppointmentInfo;
import app.miteren.cn.bean.EstimateOrderBean;
import app.miteren.cn.bean.FrequencyPurchaseBean;
import app.miteren.cn.bean.JiFenShareBean;
import app.miteren.cn.bean.ShareFriendBean;
import app.miteren.cn.bean.SubmitLockWay;
import app.miteren.cn.bean.TestBean;
import app.miteren.cn.bean.TestPaper;
import app.miteren.cn.interf.OnUserShareResultListener;
import app.miteren.cn.page_module.main.presenter.AdPresenter;
import app.miteren.cn.page_module.main.presenter.TestPresenter;
import app.miteren.cn.page_module.common.view.AdView;
import app.miteren.cn.page_module.common.view.TestView;
import app.miteren.cn.page_module.login.activity.UserPasswordLoginActivity;
import app.miteren.cn.page_module.myself.presenter.AddWeixinPresenter;
import app.miteren.cn.page_module.myself.data.view.AddWeiXinContract;
import app.miteren.cn.page_module.vip.activity.MyVipActivity;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.Config;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.DialogPrompt;
import app.miteren.cn.utils.HttpTask;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.ShareUtils;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.TrackingEvents;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.utils.UnlockDialog;
import app.miteren.cn.view.AdLunBoPictureView;
import app.miteren.cn.view.ContentDialog;

import butterknife.BindView;
import butterknife.OnClick;

import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.UMShareAPI;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ZhentiFragment extends BaseMvpFragment implements AdView, TestView, AddWeiXinContract.View2 {

    /**
     * Module label read from the host intent's "type" extra, kept as "" when that extra is absent.
     * Its text decides the mode flag, the banner ad, whether the buy bar shows and the VIP entry
     * type.
     */
    public String examType = "";
    @BindView(R.id.titlebar_rootview_fl)
    View titlebarRootviewFl;
    @BindView(R.id.subject)
    Button subject;
    @BindView(R.id.year)
    Button year;
    @BindView(R.id.zhenti_news_lv)
    RecyclerView zhentiNewsLv;
    @BindView(R.id.nestedScrollview)
    NestedScrollView nestedScrollview;
    @BindView(R.id.testPaper_lunBo)
    AdLunBoPictureView testPaperLunBo;
    @BindView(R.id.tv_buy_zhenti)
    TextView tvBuyZhenti;
    @BindView(R.id.iv_buy_zhenti)
    TextView ivBuyZhenti;
    @BindView(R.id.buy_zhenti)
    RelativeLayout buyZhenti;
    /**
     * Tells the shared popup list whether a tap picks a subject (true) or a year (false). The
     * subject and year buttons set it just before the popup opens.
     */
    private boolean isSubjectTab = true;
    ListView popupListView;

    @BindView(R.id.buy_shuomin)
    WebView buyShuomin;
    private PopupWindow popupWindow;
    private View popupContentView;
    public List<String> subjectNames;
    TextView popupCloseText;
    public List<String> yearNames = new ArrayList<>();
    LinearLayout fragmentZhentiEmpty;

    public int subjectIndex = 0;
    /**
     * Position in yearNames; 0 is the first entry "全部", which requestPapers sends as a null year.
     */
    public int yearIndex;
    private StringArrayAdapter subjectAdapter;
    /**
     * Backing list of the paper adapter. showTest replaces the reference with the server's list on
     * page 1, appends on later pages, and then hands the list to the adapter again.
     */
    private List<TestPaper> testPapers;
    /**
     * One-based page number sent to the presenter. Refresh, filter changes, onResume, bus events
     * and a successful unlock-history reply reset it to 1; load-more increments it.
     */
    public int pageIndex = 1;
    private TestPaperRecyclerAdapter paperAdapter;
    /**
     * Copied from each successful TestBean, so it stays null until the first successful page
     * arrives.
     */
    private Boolean isBought;
    private DialogPrompt visitorPrompt;
    private DialogPrompt purchasePrompt;
    /**
     * Buy confirmation dialog; showConfirmDialog builds a new one on every call.
     */
    private ContentDialog bugDialog;
    /**
     * Countdown state: startCountdown sets it, and each MSG_COUNTDOWN_TICK adds one to timerCount
     * while isTimerRunning is true.
     */
    private boolean isTimerRunning = false;
    private int timerCount = 0;
    /**
     * Paper the current unlock flow acts on. It is set on a tap, by a successful share and by
     * startCountdown, and read by the prompt, share and unlock-history code. submitUnlockHistory
     * swaps it for an empty TestPaper once the history request is posted.
     */
    private TestPaper selectedPaper;

    private int expiresType;
    private Integer productsType;
    private AddWeixinPresenter unlockPresenter;

    /**
     * "0" in past-year mode (examType contains 历年), "1" in mock mode (contains 模拟), "" otherwise;
     * passed to every loadTest call.
     */
    String modeFlag = "";
    private String tagId;
    /**
     * Read from the "typeid" extra, 0 when absent. Any non-zero value makes both the list request
     * and the buy screen take the subject id and title from the host intent.
     */
    private int typeId;
    @BindView(R.id.ll_fragment_zhenti)
    LinearLayout llfragmentZhenti;
    /**
     * Message what-codes that dispatchMessage switches on, so each value must stay distinct. The
     * HTTP calls in this class use MSG_ORDER_RESULT, MSG_SHARE_RESULT and MSG_POINTS_RESULT as
     * reply codes.
     */
    private final int MSG_SHARE_RESULT = 3;
    private final int MSG_COUNTDOWN_TICK = 4;
    private final int MSG_ORDER_RESULT = 5;
    private final int MSG_START_COUNTDOWN = 6;
    private final int MSG_SHARE = 7;
    private final int MSG_POINTS_RESULT = 8;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.vip_valid_tag_layout)
    LinearLayout vipValidTagLayout;

    @BindView(R.id.azn_free_hint_text)
    TextView tvVipFreeHint;

    /**
     * RxBus stream and its subscription. subscribeEvents creates them and onDestroy releases both.
     */
    Observable eventObservable;
    private Subscription subscription;
    /**
     * Created with the fragment and holding it weakly, so late replies do not keep a destroyed
     * fragment in memory.
     */
    public ZhentiHandler handler = new ZhentiHandler(this);
    /**
     * Last visibility passed to setUserVisibleHint; the bus subscriber reads it to skip reloading
     * while the fragment is hidden.
     */
    private boolean userVisible;

    /**
     * Reloads the list each time the fragment becomes visible in a pager. It does so only once the
     * view exists, because requestPapers uses the presenter, popup and year list that initView
     * creates.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        if (getView() != null && isVisibleToUser) {
            requestPapers();
        }
    }

    /**
     * The arguments bundle stays empty; every input is read from the host activity's intent in
     * initView instead.
     */
    public static ZhentiFragment newInstance() {
        Bundle args = new Bundle();
        ZhentiFragment fragment = new ZhentiFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void handleArguments(Bundle savedInstanceState) {

    }


    @Override
    protected void initData() {
    }

    @Override
    protected View createView() {
        return UIUtils.inflate(R.layout.activity_zhenti_news);
    }

    /**
     * Builds everything the other methods rely on: the presenter, the intent-derived fields, the
     * popup, the adapters and the prompts. Those must exist before any listener or bus event can
     * fire, so subscribeEvents, initYearNames and initListeners run last.
     */
    @Override
    protected void initView(View view) {
        zhentiPresenter = new TestPresenter(this);
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            // hasExtra keeps the "" default when the extra is missing, instead of replacing it
            // with null.
            examType = intent.hasExtra("type") ? intent.getStringExtra("type") : examType;
            tagId = intent.getStringExtra("TagID");
            typeId = intent.getIntExtra("typeid", 0);
        }

        titlebarRootviewFl.setVisibility(View.GONE);
        tvBuyZhenti.setText(examType);
        popupContentView = View.inflate(getActivity(), R.layout.activity_zhenti_popwindown, null);
        // The popup content fills the whole screen in both directions.
        popupWindow = new PopupWindow(popupContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupListView = (ListView) popupContentView.findViewById(R.id.zhenti_lv);
        popupCloseText = (TextView) popupContentView.findViewById(R.id.zhenti_tv2);
        buyZhenti.setVisibility(View.GONE);
        testPaperLunBo.setVisibility(View.GONE);
        subjectNames = new ArrayList<>();
        // One adapter serves both the subject list and the year list. onViewClicked swaps its data
        // and selection before opening the popup.
        subjectAdapter = new StringArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, subjectNames);
        popupListView.setAdapter(subjectAdapter);
        testPapers = new ArrayList<>();
        // Automatic load-more is off, so a next page is fetched only when the user drags for it.
        refreshLayout.setEnableAutoLoadMore(false);
        paperAdapter = new TestPaperRecyclerAdapter(getActivity(), testPapers, examType);
        zhentiNewsLv.setLayoutManager(new LinearLayoutManager(getActivity()));
        zhentiNewsLv.setAdapter(paperAdapter);
        visitorPrompt = new DialogPrompt(getActivity(), 2, examType);
        purchasePrompt = new DialogPrompt(getActivity(), 1, examType);
        // Example: a type containing 历年 gives modeFlag "0" and hides the description WebView, and
        // one containing 模拟 gives "1". Any other type leaves modeFlag "" and the WebView visible
        // until showTest decides.
        if (!TextUtils.isEmpty(examType) && examType.contains("历年")) {
            modeFlag = "0";
            buyShuomin.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(examType) && examType.contains("模拟")) {
            modeFlag = "1";
            buyShuomin.setVisibility(View.GONE);
        }
        selectedPaper = new TestPaper();

        // Only these two modes load a top banner through AdPresenter and hide the buy bar. Every
        // other mode shows the buy bar and never creates paperPresenter, which is why onDestroy
        // null-checks it.
        if (!TextUtils.isEmpty(examType) && (examType.contains("历年") || examType.contains("模拟"))) {
            paperPresenter = new AdPresenter(this);
            String adType = examType.contains("历年") ? "20190711112251104" : "20190711111113315";
            paperPresenter.loadAds(adType);
            buyZhenti.setVisibility(View.GONE);
        } else {
            buyZhenti.setVisibility(View.VISIBLE);
        }
        // View.setOnScrollChangeListener exists only from API 23, so older devices get no shadow
        // updates.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            nestedScrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Scrolling down shows the host's title shadow and reaching the top hides it.
                    // Both happen only when the host is a ZhentiActivity.
                    if (scrollY > oldScrollY) {
                        if (getActivity() instanceof ZhentiActivity) {
                            ((ZhentiActivity) getActivity()).updateShadow(View.VISIBLE);
                        }
                    }
                    if (scrollY == 0) {
                        if (getActivity() instanceof ZhentiActivity) {
                            ((ZhentiActivity) getActivity()).updateShadow(View.INVISIBLE);
                        }
                    }
                }
            });
        }

        subscribeEvents();

        initYearNames();

        initListeners();
    }

    public void initListeners() {
        popupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {//选择科目和年份
                UIUtils.isDismissDialog(progressHelper);
                if (testPapers != null) {
                    testPapers.clear();
                    paperAdapter.notifyDataSetChanged();
                }
                pageIndex = 1;
                // The same list serves both tabs, so isSubjectTab decides which index and which
                // button text the tapped position updates.
                if (isSubjectTab) {
                    subjectIndex = position;
                    subject.setText(subjectNames.get(position));
                } else {
                    yearIndex = position;
                    year.setText(yearNames.get(position));
                }
                // requestPapers also dismisses the popup before loading.
                requestPapers();
            }
        });

        popupCloseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // The RecyclerView sits inside a NestedScrollView; turning off its own nested scrolling
        // lets the outer view scroll the whole page.
        zhentiNewsLv.setNestedScrollingEnabled(false);

        // 分页
        refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                // With pageIndex above 1, showTest appends the reply instead of replacing the
                // list.
                pageIndex++;
                requestPapers();
            }

            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                // A pull-to-refresh clears the list first, so the user sees it empty until page 1
                // returns.
                pageIndex = 1;
                if (testPapers != null) {
                    testPapers.clear();
                    paperAdapter.notifyDataSetChanged();
                }
                requestPapers();
            }
        });
        paperAdapter.setItemClickListener(new TestPaperRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(final int pos) {
                // Example: when the module is bought, a guest tapping a paper with UnlockWay 0 or
                // 4 is first shown purchasePrompt. A guest with UnlockWay 1, 2 or 3, and any
                // logged-in user, goes straight to handlePaperUnlock, whose way-3 branch repeats
                // the guest check itself. When the module is not bought, every tap opens the buy
                // confirmation dialog.
                DebugLog.logInfo("购买：：" + isBought);
                if (isBought) {
                    Boolean isVisitor = (Boolean) SpUtils.get(UIUtils.getContext(), "IsVisitor", false);
                    selectedPaper = testPapers.get(pos);
                    if (isVisitor && testPapers.get(pos).UnlockWay != 3 && testPapers.get(pos).UnlockWay != 1 && testPapers.get(pos).UnlockWay != 2) {
                        purchasePrompt.onConfirm();
                    } else {
                        handlePaperUnlock(testPapers.get(pos));
                    }
                } else
                    showConfirmDialog();//弹出窗口提示
            }
        });
        // Confirming purchasePrompt continues with the paper stored in selectedPaper at tap time.
        // The login and profile actions open the password login screen and the GetBackPass screen
        // with type "1".
        purchasePrompt.setOnPromptListener(new DialogPrompt.OnPrompt() {
            @Override
            public void setDeletePrompt() {
                purchasePrompt.dismiss();
                handlePaperUnlock(selectedPaper);
            }

            @Override
            public void setLogin() {
                bugDialog.dismiss();
                Intent intent = new Intent(UIUtils.getContext(), UserPasswordLoginActivity.class);
                startActivity(intent);
            }

            @Override
            public void setPerfect() {
                bugDialog.dismiss();
                Intent intentPerfect = new Intent(UIUtils.getContext(), GetBackPassActivity.class);
                intentPerfect.putExtra("type", "1");
                startActivity(intentPerfect);
            }

            @Override
            public void setMeans() {
                showToast("领取");
            }
        });
    }

    /**
     * Handles the ButterKnife clicks on the VIP hint, the buy button and the two filter buttons.
     */
    @OnClick({R.id.azn_free_hint_text, R.id.iv_buy_zhenti, R.id.subject, R.id.year})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.azn_free_hint_text:
                if (UIUtils.isFastClick()) {
                    // MyVipActivity gets entry type 24 in past-year or mock mode and 62 otherwise.
                    // It opens only when UIUtils.isFastClick() returns true.
                    int entryType = 62;
                    if (!TextUtils.isEmpty(examType) && (examType.contains("历年") || examType.contains("模拟"))) {
                        entryType = 24;
                    }
                    MyVipActivity.start(getActivity(), UIUtils.getExamID(), entryType, examType);
                }
                break;

            case R.id.iv_buy_zhenti:
                startEstimateBuy(UIUtils.getSubjectID());
                break;

            case R.id.subject:
                // Each tab loads its own list and its stored selection into the shared adapter
                // before the popup shows.
                isSubjectTab = true;
                subjectAdapter.setDataAndSelection(subjectNames, subjectIndex);
                showSubjectPopup();
                break;

            case R.id.year:
                isSubjectTab = false;
                subjectAdapter.setDataAndSelection(yearNames, yearIndex);
                showSubjectPopup();
                break;
        }
    }

    /**
     * Guests are sent to visitorPrompt instead of the buy screen. Everyone else gets
     * EstimateBuyActivity, choosing id and title by the same typeId rule as requestPapers.
     * Example: with typeId 0, subjectName "A" and examType "B", the title extra is "A  B" with two
     * spaces. A buy-click tracking event is recorded after the screen starts.
     */
    private void startEstimateBuy(String id) {
        if ((Boolean) SpUtils.get(UIUtils.getContext(), "IsVisitor", false)) {
            visitorPrompt.onConfirm();
        } else {
            visitorPrompt.onCancel();
            Intent intentBug = new Intent(getActivity(), EstimateBuyActivity.class);
            intentBug.putExtra("enterTitle", examType);
            intentBug.putExtra("type", "2");
            String title;
            if (typeId == 0) {
                intentBug.putExtra("id", id);
                title = (String) SpUtils.get(UIUtils.getContext(), "subjectName", "");
            } else {
                intentBug.putExtra("id", getActivity().getIntent().getStringExtra("id"));
                title = getActivity().getIntent().getStringExtra("title");
            }
            intentBug.putExtra("TagID", tagId);
            intentBug.putExtra("title", title + "  " + examType);
            startActivity(intentBug);

            Map<String, Object> map = new HashMap<>();
            map.put("ModuleType", examType);
            map.put("BuyService", examType);
            TrackingEvents.trackEvent(TrackingEvents.tiKuClickBuyButtonEvent, map);
        }
    }

    /**
     * Picks the unlock path from paper.UnlockWay. 0 opens TestDetailActivity with the paper
     * serialized under "listTestPaper". 1 and 2 show an UnlockDialog of that kind. 3 posts a
     * purchase order. 4 asks AddWeixinPresenter, whose reply arrives in getAddWei. Any other value
     * does nothing.
     */
    public void handlePaperUnlock(final TestPaper paper) {
        String subjectId = (String) SpUtils.get(UIUtils.getContext(), "subjectId",
                "");
        String sign = (String) SpUtils.get(UIUtils.getContext(), "sign", "");

        if (paper.UnlockWay == 0) {
            Intent intent = new Intent(getActivity(), TestDetailActivity.class);
            intent.putExtra("type", examType);
            intent.putExtra("TagID", tagId);
            Bundle bundle = new Bundle();
            bundle.putSerializable("listTestPaper", paper);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (paper.UnlockWay == 1) {
            new UnlockDialog(getActivity(), 1, 2, handler).showDialog();
        } else if (paper.UnlockWay == 2) {
            new UnlockDialog(getActivity(), 2, 2, handler).showDialog();
            // Way 2 also puts the paper ID into the static UnlockDialog.shareContent.
            UnlockDialog.shareContent = paper.ID;
        } else if (paper.UnlockWay == 3) {
            // Guests are stopped at visitorPrompt and no order is posted.
            if ((Boolean) SpUtils.get(UIUtils.getContext(), "IsVisitor", false)) {
                visitorPrompt.onConfirm();
            } else {
                visitorPrompt.onCancel();
                // The progress dialog opened here is closed by the MSG_ORDER_RESULT branch of
                // dispatchMessage.
                progressHelper.show();
                String url = ApiUrls.TIKU_API_PREFIX_BASE + "TestPaper/BuyDeal";
                FrequencyPurchaseBean frequencyPurchaseBean = new FrequencyPurchaseBean();
                FrequencyPurchaseBean.FrequencyPurchaseBeanData data = new FrequencyPurchaseBean.FrequencyPurchaseBeanData();
                data.username = UIUtils.getUserName();
                data.ProductsType = 10;
                data.UnlockType = 1;
                data.Id = paper.ID;
                frequencyPurchaseBean.Data = data;
                // The order body is the Gson form of FrequencyPurchaseBean, and the server's reply
                // returns as MSG_ORDER_RESULT.
                new HttpTask(UIUtils.getContext(), handler, url, new Gson().toJson(frequencyPurchaseBean), MSG_ORDER_RESULT).post();

                Map<String, Object> map = new HashMap<>();
                map.put("ModuleType", examType);
                map.put("BuyService", paper.Title);
                TrackingEvents.trackEvent(TrackingEvents.tiKuClickBuyButtonEvent, map);
            }
        } else if (paper.UnlockWay == 4) {
            // The presenter is created and attached once, on first use; onDestroy detaches it.
            if (unlockPresenter == null) {
                unlockPresenter = new AddWeixinPresenter();
                unlockPresenter.attachView(this);
            }
            unlockPresenter.loadAddWeixin(3);
        }
    }


    /**
     * Reloads page 1 on every resume, so state changed on another screen, such as a finished order
     * or unlock, shows up. pageIndex 1 makes showTest replace the list rather than append to it.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppHelper.requestChapterUnlock(this, 1, 2);
        pageIndex = 1;
        requestPapers();
    }

    /**
     * Every list load goes through here. The reply arrives in the TestView callbacks showTest or
     * reloadTest.
     */
    public void requestPapers() {
        // A filter pick goes through this method, which is what closes the popup after a
        // selection.
        if (popupWindow != null)
            popupWindow.dismiss();
        // When typeId is 0, the subject comes from UIUtils.getSubjectID(). Otherwise it comes from
        // the host activity's "id" extra. startEstimateBuy makes the same choice. The year picked
        // in the popup is sent unless it is the first entry, "全部".
        String paperYear = yearIndex == 0 ? null : yearNames.get(yearIndex);
        if (typeId == 0) {
            zhentiPresenter.loadTest(tagId, UIUtils.getSubjectID(), modeFlag, pageIndex, paperYear);
        } else {
            zhentiPresenter.loadTest(tagId, getActivity().getIntent().getStringExtra("id"), modeFlag, pageIndex, paperYear);
        }
    }

    /**
     * The data was just swapped by onViewClicked, so the adapter is refreshed first. The popup is
     * anchored under the subject button for both tabs. Focus and outside-touch flags set after
     * showing take effect through update().
     */
    private void showSubjectPopup() {
        subjectAdapter.notifyDataSetChanged();
        // 设置PopupWindow的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0f7f7f7));
        popupWindow.showAsDropDown(subject);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
    }

    /**
     * Fixed year filter. Index 0 means all years; for example, yearIndex 3 sends "2014" to the
     * server.
     */
    private void initYearNames() {
        yearNames.add("全部");
        yearNames.add("2016");
        yearNames.add("2015");
        yearNames.add("2014");
        yearNames.add("2013");
        yearNames.add("2012");
        yearNames.add("2011");
        yearNames.add("2010");
        yearNames.add("2009");
        yearIndex = 0;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed before the view hierarchy is torn down.
        if (buyShuomin != null) {
            buyShuomin.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the RxBus channel and subscription and detaches each presenter that was
        // created. Presenters created only in some modes are null-checked.
        RxBus.getInstance().unregister("TiKuModule1Fragment", eventObservable);

        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // Removing every pending message also ends the countdown loop and drops HTTP replies that
        // arrive late.
        handler.removeCallbacksAndMessages(null);
        if (paperPresenter != null)
            paperPresenter.detachView();
        if (zhentiPresenter != null)
            zhentiPresenter.detachView();
        if (unlockPresenter != null)
            unlockPresenter.detachView();
    }

    /**
     * Any earlier live subscription is torn down first, so a repeated call does not register the
     * channel twice. Each String event on "TiKuModule1Fragment" clears the list and resets to page
     * 1. It reloads only while the view exists and the fragment is visible; otherwise the next
     * visibility change or resume loads it.
     */
    public void subscribeEvents() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            RxBus.getInstance().unregister("TiKuModule1Fragment", eventObservable);
        }
        eventObservable = RxBus.getInstance().observe("TiKuModule1Fragment", String.class);
        // Events are delivered on the main thread because the handler touches the adapter and
        // views.
        subscription = eventObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        testPapers.clear();
                        paperAdapter.notifyDataSetChanged();
                        pageIndex = 1;
                        if (getView() != null && userVisible) {
                            requestPapers();
                        }
                    }
                });
    }


    /**
     * 分享考卷
     */
    private void sharePaper(final TestPaper paper) {
        ShareFriendBean sharePaperBean = new ShareFriendBean(getActivity(),
                "给你推荐一款刷题神器：" + UIUtils.getString(R.string.app_name),
                "给你推荐一款刷题神器，刷题听课双结合，快来试试吧！",
                "http://wap.example/TikuPaper?subjectID=" + UIUtils.getSubjectID() + "&paperType=" + paper.PaperType + "&sign=" + UIUtils.getCurrentExamSign(),
                new OnUserShareResultListener() {
                    @Override
                    public void success() {
                        selectedPaper = paper;
                        submitUnlockHistory();
                        String url = ApiUrls.APIMVC_BASE + "JF/JFTaskFinish?username=" + Uri.encode((String) SpUtils.get(UIUtils.getContext(), "username", ""))
                                + "&sysclassid=" + UIUtils.getCurrentZTKId() + "&key=" + UIUtils.getLoginToken() + "&type=share";
                        DebugLog.logInfo("分享成功url::" + ApiUrls.APIMVC_BASE + "JF/JFTaskFinish");
                        new HttpTask(UIUtils.getContext(), handler, url, MSG_POINTS_RESULT).get();
                    }
                }, Config.TYPE_TIKU, "" + paper.PaperType);

        // Extra share attributes: the paper type as a string.
        Map map = new HashMap<>();
        map.put("TestPaper_paperType", "" + paper.PaperType);

        ShareUtils.share(sharePaperBean, map);
    }

    /**
     * Resets the counter and posts the first tick one second later. Each tick reposts itself while
     * isTimerRunning is true, so the loop runs until that flag changes or onDestroy removes the
     * pending message.
     */
    private void startCountdown(TestPaper paper) {
        timerCount = 0;
        isTimerRunning = true;
        selectedPaper = paper;
        handler.sendEmptyMessageDelayed(MSG_COUNTDOWN_TICK, 1000);
    }

    /**
     * Inflates a new dialog on each call. Cancel just closes it; submit closes it and continues to
     * the buy screen through startEstimateBuy.
     */
    private void showConfirmDialog() {
        View bugV = LayoutInflater.from(UIUtils.getContext()).inflate(
                R.layout.jinpan_bugdialog, null);
        View bugCancel = bugV.findViewById(R.id.bugjinp_cancel);
        View bugSubmit = bugV.findViewById(R.id.bugjinp_submit);
        bugCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                bugDialog.dismiss();
            }
        });
        bugSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                bugDialog.dismiss();
                startEstimateBuy(UIUtils.getSubjectID());
            }
        });
        bugDialog = new ContentDialog(getActivity(), R.style.customDialog, bugV);
        bugDialog.setCanceledOnTouchOutside(true);
        bugDialog.show();
    }

    /**
     * Results are passed on to UMShareAPI so the share library can finish its flow after returning
     * from another app.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugLog.logInfo("分享 SelectCourse fragment onActivityResult");
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The banner stays hidden unless the reply carries a list. The "顶部" label is passed as the
     * banner's position.
     */
    @Override
    public void showAd(AdByTypeBean bean) {
        if (bean != null && bean.List != null) {
            testPaperLunBo.setVisibility(View.VISIBLE);
            testPaperLunBo.loadData(null, bean.List, examType, "顶部");
        }
    }

    /**
     * Shows the kind-4 unlock dialog only when the reply succeeded and asks for it to be shown.
     * The friend name falls back to "" when the WeChat info is missing.
     */
    @Override
    public void getAddWei(AddWeiXinBean addWeiXinBean) {
        if (addWeiXinBean.ResultCode == 0 && addWeiXinBean.Data != null) {
            if (addWeiXinBean.Data.IsShow) {
                UnlockDialog unlockDialog = new UnlockDialog(getActivity(), 4, 2, handler);
                unlockDialog.setFriendName(addWeiXinBean != null && addWeiXinBean.Data != null && addWeiXinBean.Data.WchatInfo != null ? addWeiXinBean.Data.WchatInfo.Weixin : "");
                unlockDialog.showDialog();
            }
        }
    }

    /**
     * On success, it toggles the buy button and the VIP hints, stores the purchase fields, renders
     * the description on tag pages, and merges the page. On failure, it keeps what is loaded and
     * shows the empty view only when nothing is. Either way, it ends whichever refresh or
     * load-more animation started the request.
     */
    @Override
    public void showTest(TestBean bean) {
        if (bean.ResultCode == 0) {
            // Unbought modules show the buy button; the VIP-free hint also needs member service
            // open and IsShowImg equal to 1.
            if (!bean.IsBuy) {
                ivBuyZhenti.setVisibility(View.VISIBLE);
                tvVipFreeHint.setVisibility((AppUtils.isOpenMemberService() && bean.IsShowImg == 1) ? View.VISIBLE : View.GONE);
            } else {
                ivBuyZhenti.setVisibility(View.GONE);
                tvVipFreeHint.setVisibility(View.GONE);
            }
            // The valid-VIP tag needs member service open, memberValidState 1 and IsShowImg 1, all
            // three at once.
            vipValidTagLayout.setVisibility(AppUtils.isOpenMemberService() && bean.memberValidState == 1 && bean.IsShowImg == 1 ? View.VISIBLE : View.GONE);
            isBought = bean.IsBuy;
            expiresType = bean.ExpiresType;

            // The HTML description is rendered only on pages opened with a TagID, and only when
            // the text is non-empty.
            if (!TextUtils.isEmpty(tagId)) {
                DebugLog.logInfo("描述：" + bean.Description);
                if (bean.Description == null || bean.Description.equals("")) {
                    buyShuomin.setVisibility(View.GONE);
                } else {
                    // JavaScript and the "jo" bridge let the loaded page report its own height
                    // back to ScrollJsBridge.run.
                    buyShuomin.getSettings().setJavaScriptEnabled(true);
                    buyShuomin.addJavascriptInterface(new ScrollJsBridge(), "jo");
                    buyShuomin.setVisibility(View.VISIBLE);
                    buyShuomin.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            // Returning false lets the WebView follow links itself instead of
                            // handing them to another app.
                            return false;
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            // Once the page has loaded, the document's scroll height is sent to
                            // jo.run as a string.
                            buyShuomin.loadUrl("javascript:window.jo.run(document.documentElement.scrollHeight+'');");
                        }
                    });
                    description = bean.Description;
                    buyShuomin.loadDataWithBaseURL(null, description, "text/html", "UTF-8", null);
                    DebugLog.logInfo("content height:" + buyShuomin.getContentHeight() + ";measure height:" + buyShuomin.getMeasuredHeight());
                }
            }

            productsType = bean.ProductsType;
            // Example: pageIndex 1 swaps in the server's list, and pageIndex 2 adds its papers
            // after the first page's. The adapter receives the current reference through setData
            // each time.
            if (pageIndex == 1) {
                testPapers = bean.Data;
            } else {
                testPapers.addAll(bean.Data);
            }
            paperAdapter.setData(testPapers, bean.IsBuy);
            paperAdapter.notifyDataSetChanged();
            fragmentZhentiEmpty.setVisibility(View.GONE);
        } else {
            if (testPapers != null && testPapers.size() > 0)
                fragmentZhentiEmpty.setVisibility(View.GONE);
            else
                fragmentZhentiEmpty.setVisibility(View.VISIBLE);

            paperAdapter.setData(testPapers, bean.IsBuy);
            paperAdapter.notifyDataSetChanged();
        }
        // Only the animation that is actually running is finished; in any other state nothing is
        // called.
        if (refreshLayout.getState() == com.scwang.smartrefresh.layout.constant.RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        } else if (refreshLayout.getState() == com.scwang.smartrefresh.layout.constant.RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }

    TestPresenter zhentiPresenter;
    public AdPresenter paperPresenter;
    String description;

    /**
     * Keeps the current list, sets the empty view by whether any papers are loaded, and ends the
     * running refresh or load-more animation.
     */
    @Override
    public void reloadTest() {
        if (testPapers != null && testPapers.size() > 0)
            fragmentZhentiEmpty.setVisibility(View.GONE);
        else
            fragmentZhentiEmpty.setVisibility(View.VISIBLE);
        paperAdapter.notifyDataSetChanged();
        if (refreshLayout.getState() == com.scwang.smartrefresh.layout.constant.RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        } else if (refreshLayout.getState() == com.scwang.smartrefresh.layout.constant.RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Receives the page height from the description WebView's script.
     */
    class ScrollJsBridge {

        @JavascriptInterface
        public void run(final String height) {
            // JavascriptInterface methods are called on a WebView thread, so layout changes are
            // posted to the main thread. The method returns early once the fragment is detached.
            UIUtils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    int realHeight = Integer.parseInt(height);
                    if (getActivity() == null) {
                        return;
                    }
                    ((WindowManager) getActivity().getSystemService(getActivity().WINDOW_SERVICE)).
                            getDefaultDisplay().getWidth();
                    // The reported height decides between two layout params for the WebView; each
                    // is full width with wrapped height.
                    if (realHeight > 160) {
                        buyShuomin.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT));
                    } else {
                        buyShuomin.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT));
                    }
                }
            });
        }
    }

    /**
     * Records the unlock of selectedPaper with its ID and UnlockWay, and the reply returns as
     * MSG_SHARE_RESULT. selectedPaper must be set before the call, as sharePaper does. It is
     * replaced afterwards so the next flow cannot reuse the paper.
     */
    private void submitUnlockHistory() {
        SubmitLockWay.SubmitLockWayData data = new SubmitLockWay.SubmitLockWayData();
        SubmitLockWay submitLockWay = new SubmitLockWay(data);
        data.ID = selectedPaper.ID;
        data.UnlockType = 1;
        data.UnlockWay = selectedPaper.UnlockWay;
        data.username = UIUtils.getUserName();
        data.ApplicationID = "YOUR_APPLICATION_ID";
        DebugLog.logInfo("分享json1：" + new Gson().toJson(submitLockWay));
        String url = ApiUrls.TIKU_API_PREFIX_BASE + "UnlockHistory/Insert";
        new HttpTask(UIUtils.getContext(), handler, url, new Gson().toJson(submitLockWay), MSG_SHARE_RESULT).post();
        selectedPaper = new TestPaper();
    }

    /**
     * Holds the fragment weakly and drops a message once the fragment has been collected. The
     * constructor is private, so only the fragment's own field creates one.
     */
    public static class ZhentiHandler extends Handler {
        private WeakReference<ZhentiFragment> fragmentRef;

        private ZhentiHandler(ZhentiFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ZhentiFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.dispatchMessage(msg);
            }
        }
    }

    /**
     * Runs on the main thread for each message from ZhentiHandler. Each reply branch parses JSON
     * with Gson and catches any failure, so a malformed reply never crashes the screen.
     */
    public void dispatchMessage(Message msg) {
        switch (msg.what) {
            // A successful unlock-history reply reloads page 1, so the unlocked paper shows its
            // new state.
            case MSG_SHARE_RESULT: // 分享结果
                String json = (String) msg.obj;
                DebugLog.logInfo("分享结果：" + json);
                try {
                    AppointmentInfo appointmentInfo = new Gson().fromJson(json,
                            AppointmentInfo.class);
                    if (appointmentInfo.ResultCode == 0) {
                        pageIndex = 1;
                        requestPapers();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Starts the share flow for the paper stored in selectedPaper.
            case MSG_SHARE://分享成功的行为
                sharePaper(selectedPaper);
                break;
            case MSG_COUNTDOWN_TICK: // 倒计时
                if (isTimerRunning) {
                    timerCount++;
                    handler.sendEmptyMessageDelayed(MSG_COUNTDOWN_TICK, 1000);
                }
                break;
            // The order reply first closes the progress dialog opened in handlePaperUnlock.
            // ResultCode 0 opens OrderBuyActivity with the order data and request code 100. Other
            // codes show the server message, and a parse failure shows the check-network text.
            case MSG_ORDER_RESULT: // 购买考卷
                UIUtils.isDismissDialog(progressHelper);
                String orderJson = (String) msg.obj;
                DebugLog.logInfo("历年真题购买：" + orderJson);
                try {
                    EstimateOrderBean estimateOrderBean = new Gson().fromJson(
                            orderJson, EstimateOrderBean.class);
                    if (estimateOrderBean.ResultCode == 0) {
                        OrderBuyActivity.start(getActivity(), estimateOrderBean.Data, 100);
                    } else {
                        loadingDialog.showMessage("" + estimateOrderBean.Message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    loadingDialog.showMessage(UIUtils.getString(R.string.check_net));
                }
                break;
            // Starts the countdown for the paper stored in selectedPaper.
            case MSG_START_COUNTDOWN: // 开始倒计时
                startCountdown(selectedPaper);
                break;
            case MSG_POINTS_RESULT://积分分享结果
                // Reuses the json local declared in the share-result case, since all cases of a
                // switch share one scope.
                json = (String) msg.obj;
                DebugLog.logInfo("分享成功：" + json);
                try {
                    JiFenShareBean jiFenShareBean = new Gson().fromJson(json, JiFenShareBean.class);
                    // Only a successful points reply shows its message to the user; other codes
                    // are only logged.
                    if (jiFenShareBean.ResultCode == 0) {
                        DebugLog.logInfo("充公" + jiFenShareBean.Message);
                        loadingDialog.showMessage("" + jiFenShareBean.Message);
                    } else {
                        DebugLog.logInfo("分享积分返回：" + jiFenShareBean.Message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
