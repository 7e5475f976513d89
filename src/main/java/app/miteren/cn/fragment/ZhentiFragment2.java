/*
 * Shows a paged, pull-to-refresh list of exam papers for one subject, with a subject/year filter
 * popup, a purchase banner, an optional HTML description and several ways to unlock a paper.
 * loadPapers and loadFilteredPapers build a LinianSubmit JSON query and post it through HttpTask.
 * Each response arrives in messageHandler under the mode code passed with the request, and the
 * handler updates the list, banner and description. Item clicks go through isBought and the stored
 * visitor flag to openPaper. That method opens the paper, shows an UnlockDialog, or posts a
 * purchase whose order opens OrderBuyActivity. Share and countdown unlocks share selectedPaper,
 * pollCount and isPolling with onResume, which records the unlock once enough one-second ticks
 * have passed.
 */
package app.miteren.cn.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Spanned;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.PullToRefresh.PullToRefreshBase;
import app.miteren.cn.PullToRefresh.PullToRefreshListView;
import app.miteren.cn.activity.EstimateBuyActivity;
import app.miteren.cn.activity.GetBackPassActivity;
import app.miteren.cn.activity.OrderBuyActivity;
import app.miteren.cn.activity.TestDetailActivity;
import app.miteren.cn.adapter.StringArrayAdapter;
import app.miteren.cn.adapter.TestPaperAdapter3;
import app.miteren.cn.bean.AppointmentInfo;
import app.miteren.cn.bean.EstimateOrderBean;
import app.miteren.cn.bean.FrequencyPurchaseBean;
import app.miteren.cn.bean.JiFenShareBean;
import app.miteren.cn.bean.LinianSubmit;
import app.miteren.cn.bean.ShareFriendBean;
import app.miteren.cn.bean.SubmitLockWay;
import app.miteren.cn.bean.TestBean;
import app.miteren.cn.bean.TestPaper;
import app.miteren.cn.interf.OnUserShareResultListener;
import app.miteren.cn.page_module.login.activity.UserPasswordLoginActivity;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.CustomToast;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.DialogPrompt;
import app.miteren.cn.utils.HttpTask;
import app.miteren.cn.utils.LoadingDialog;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.ShareUtils;
import app.miteren.cn.utils.SharePopupWindow;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.utils.UnlockDialog;
import app.miteren.cn.view.ContentDialog;
import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Implements OnClickListener so one onClick switch, keyed on view id, serves the title bar, the
 * filter buttons, the popup's cancel text and the buttons inside the dialogs this fragment
 * inflates.
 */
public class ZhentiFragment2 extends Fragment implements View.OnClickListener {
    private Button subjectButton;
    private Button yearButton;
    private View popupView;
    private PopupWindow popupWindow;
    private TextView popupCancelText;
    private ListView popupListView;
    private StringArrayAdapter popupAdapter;
    private List<String> subjectNames;
    /**
     * Index into subjectIds and subjectNames, set from the popup. loadFilteredPapers reads it only
     * when subjectIds is not empty.
     */
    public int subjectIndex = 0;
    private PullToRefreshListView pullRefreshListView;
    /**
     * Used as the title and banner text, and also as the paper-type selector. A name containing
     * "历年" sends paperType "0", and one containing "模拟" sends "1". With this default value, every
     * request sends "1".
     */
    private String paperTypeName2 = "模拟试题";
    private TestPaperAdapter3 paperAdapter;
    private List<TestPaper> testPapers;
    private LoadingDialog loadingDialog;
    private String subjectId;
    private String userName;
    private String tagId;
    private TitleBar titleBar;
    private ImageView moreButton, titleLeftIcon;
    private List<String> subjectIds;
    private RelativeLayout buyLayout;
    private TextView buyText, buyButton;
    /**
     * Holds IsBuy from the last successful page response. Item clicks use it to choose between
     * opening a paper and offering the purchase dialog.
     */
    private Boolean isBought;
    private int expiresType;
    /**
     * Comes from the intent extra "typeid" (default 0). A value of 0 means the subject id comes
     * from the stored "subjectId" preference. Any other value means it comes from the host
     * activity's "id" extra.
     */
    private int typeId;
    /**
     * Last value given to setUserVisibleHint. RxBus refreshes reload data only while this is true.
     */
    private boolean userVisible;
    /**
     * Codes used as Message.what. Each HttpTask is given one so the handler can tell responses
     * apart: 2 is a paper page, 3 an unlock record, 5 a purchase order and 8 share points. Code 4
     * is the polling tick, and codes 6 and 7 start the countdown and the share.
     */
    private final int modeFirst = 1;
    private final int modeSecond = 2;
    private final int modeThird = 3;
    private final int modeFourth = 4;
    private final int modeFifth = 5;
    private final int modeSixth = 6;
    private final int modeSeventh = 7;
    private final int modeEighth = 8;
    private String examId;
    private String classUrl;
    /**
     * One-based page number, sent with a page size of "10". Page 1 replaces the list, and any
     * higher page appends to it. Pull gestures, popup picks, resume and bus events all change it.
     */
    public int pageNumber = 1;
    /**
     * Filled by initYears. Entry 0, "全部", means no year filter is sent.
     */
    public List<String> yearNames = new ArrayList<>();
    /**
     * Tells the shared popup list whether a pick sets the subject (true) or the year (false).
     */
    private boolean isSubjectSelected = true;
    private DialogPrompt visitorPrompt;
    private DialogPrompt paperPrompt;
    private WebView descriptionView;
    String descriptionHtml;
    private Integer productsType;
    private TestPaper selectedPaper;
    private LinearLayout contentLayout, emptyLayout;
    public int yearIndex;
    private ContentDialog promptDialog;
    private ImageView deleteImage;
    private Spanned spannedTitle;
    private CustomToast toastUtil;
    private Subscription subscription;
    /**
     * Created with no Looper argument, so it binds to the thread that builds the fragment. Every
     * HttpTask result and every polling tick is handled here.
     */
    public  Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case modeSecond:
                    // Closes the dialog that loadPapers showed. loadFilteredPapers does not show
                    // it, so here the dismiss has nothing to close.
                    UIUtils.isDismissDialog(loadingDialog);
                    final String result2 = (String) msg.obj;
                    DebugLog.logInfo("Zhentiacitivity result2:" + result2);
                    try {
                        // A parse failure, or a null field used below, jumps to the catch block,
                        // which empties the adapter and shows the empty layout.
                        TestBean paperBean = new Gson().fromJson(result2, TestBean.class);

                        // ResultCode 0 means success. The buy banner shows only when the response
                        // reports the papers as not bought.
                        if (paperBean.ResultCode == 0) {
                            if (!paperBean.IsBuy) {
                                buyLayout.setVisibility(View.VISIBLE);
                            } else {
                                buyLayout.setVisibility(View.GONE);
                            }
                            isBought = paperBean.IsBuy;
                            expiresType = paperBean.ExpiresType;
                            // The description is shown only when the host intent carried a TagID.
                            // loadPapers hides this view before each request, so it reappears only
                            // if this response has non-empty text.
                            if (!TextUtils.isEmpty(tagId)) {
                                DebugLog.logInfo("描述：" + paperBean.Description);
                                if (paperBean.Description == null || paperBean.Description.equals("")) {
                                    descriptionView.setVisibility(View.GONE);
                                } else {
                                    // JavaScript must be on so the script run in onPageFinished
                                    // can call WebHeightInterface, exposed under the name "jo".
                                    descriptionView.getSettings().setJavaScriptEnabled(true);
                                    //调用该方法将本地Java代码通过WebView到JS中
                                    descriptionView.addJavascriptInterface(new WebHeightInterface(), "jo");
                                    descriptionView.setVisibility(View.VISIBLE);
                                    descriptionView.setWebViewClient(new WebViewClient() {
                                        @Override
                                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                            // Returning false lets the WebView load tapped links
                                            // itself instead of handing them to another app.
                                            return false;
                                        }

                                        @Override
                                        public void onPageFinished(WebView view, String url) {
                                            // Once the HTML has rendered, this passes the
                                            // document's scrollHeight as a string to
                                            // WebHeightInterface.run, which then sizes the view.
                                            descriptionView.loadUrl("javascript:window.jo.run(document.documentElement.scrollHeight+'');");
                                        }
                                    });

                                    descriptionHtml = paperBean.Description;
                                    // The HTML is loaded from a string with no base URL, so
                                    // relative links in it have nothing to resolve against.
                                    descriptionView.loadDataWithBaseURL(null, descriptionHtml, "text/html", "UTF-8", null);


                                    DebugLog.logInfo("content height:" + descriptionView.getContentHeight() + ";measure height:" + descriptionView.getMeasuredHeight());
                                }
                            }
                            productsType = paperBean.ProductsType;
                            // Page 1 replaces the list reference with the response Data, and later
                            // pages append to it. For example, page 1 with 10 items followed by
                            // page 2 with 10 items gives 20 rows.
                            if (pageNumber == 1) {
                                testPapers = paperBean.Data;
                            } else testPapers.addAll(paperBean.Data);
                            // IsBuy is passed along with the list so the adapter can draw each row
                            // according to the purchase state.
                            paperAdapter.setData(testPapers, paperBean.IsBuy);
                            paperAdapter.notifyDataSetChanged();
                            contentLayout.setVisibility(View.VISIBLE);
                            emptyLayout.setVisibility(View.GONE);
                        } else {

                            // On a non-zero ResultCode, rows already loaded stay visible. The
                            // empty layout appears only when nothing was loaded, so a failed page
                            // 3 keeps the first 20 rows.
                            if (testPapers.size() == 0) {
                                DebugLog.logInfo("======0");
                                contentLayout.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.VISIBLE);
                            }
                            toastUtil.showMessage("暂无数据哦");
                            paperAdapter.setData(testPapers, isBought);
                            paperAdapter.notifyDataSetChanged();
                        }

                    } catch (Exception e) {
                        contentLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                        e.printStackTrace();
                        toastUtil.showMessage("暂无数据哦");
                        // After an exception the adapter gets null data and false, so it shows
                        // nothing.
                        paperAdapter.setData(null, false);
                        paperAdapter.notifyDataSetChanged();
                    }
                    // Both refresh indicators are completed after every outcome, because the same
                    // handler serves pull-down, pull-up and non-gesture loads.
                    pullRefreshListView.onPullDownRefreshComplete();
                    pullRefreshListView.onPullUpRefreshComplete();
                    break;
                // Result of recording an unlock. On success, page 1 is reloaded so the unlocked
                // paper shows its new state.
                case modeThird: //分享之后的验证结果
                    String result3 = (String) msg.obj;
                    DebugLog.logInfo("分享结果：" + result3);
                    try {
                        AppointmentInfo appointInfo = new Gson().fromJson(result3, AppointmentInfo.class);
                        if (appointInfo.ResultCode == 0) {
                            // Picks the subject id by typeId, the same way as the other reload
                            // paths.
                            String subjectId = typeId == 0 ? (String) SpUtils.get(UIUtils.getContext(), "subjectId", "") : getActivity().getIntent().getStringExtra("id");
                            pageNumber = 1;
                            loadPapers(subjectId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                // Response to the share-points request. The server message is shown to the user
                // only on success and is just logged otherwise.
                case modeEighth: //分享积分
                    String result8 = (String) msg.obj;
                    DebugLog.logInfo("分享成功：" + result8);
                    try {
                        JiFenShareBean sgFriendBean = new Gson().fromJson(result8, JiFenShareBean.class);
                        if (sgFriendBean.ResultCode == 0) {

                            DebugLog.logInfo("充公" + sgFriendBean.Message);
                            toastUtil.showMessage("" + sgFriendBean.Message);

                        } else {
                            DebugLog.logInfo("分享积分返回：" + sgFriendBean.Message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Purchase order for an UnlockWay 3 paper. Success opens OrderBuyActivity with the
                // order data and request code 100. A server error shows its message, and a parse
                // failure shows the check-network string.
                case modeFifth: //历年真题购买
                    UIUtils.isDismissDialog(loadingDialog);
                    String result5 = (String) msg.obj;
                    DebugLog.logInfo("历年真题购买：" + result5);
                    try {
                        EstimateOrderBean orderBean = new Gson().fromJson(result5, EstimateOrderBean.class);

                        if (orderBean.ResultCode == 0) {

                            OrderBuyActivity.start(getActivity(), orderBean.Data, 100);
                        } else {
                            toastUtil.showMessage("" + orderBean.Message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        toastUtil.showMessage(UIUtils.getString(R.string.check_net));
                    }
                    break;
                // Starts counting ticks for selectedPaper, which must already be set, as the item
                // click does.
                case modeSixth://倒计时
                    startCountdown(selectedPaper);
                    break;
                // Shares selectedPaper. If the share succeeds, sharePaper records the unlock and
                // requests points.
                case modeSeventh://分享

                    sharePaper(selectedPaper);
                    break;
                // Each tick runs only while isPolling is true. It increments pollCount and queues
                // the next tick one second later, so pollCount is roughly the number of seconds
                // since startCountdown. Once onResume clears isPolling, the next tick does not
                // reschedule.
                case modeFourth:
                    if (isPolling) {
                        pollCount++;
                        messageHandler.sendEmptyMessageDelayed(modeFourth, 1000);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The pager can call this before the view exists, so the getView check skips loading in that
     * case. Becoming visible reloads without resetting pageNumber, so it requests whichever page
     * was last used.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (getView() == null) {
            return;
        }
        if (isVisibleToUser) {
            if (typeId == 0) {
                String subjectId = (String) SpUtils.get(getActivity(), "subjectId", "");
                loadPapers(subjectId);
            } else {
                String subjectId = getActivity().getIntent().getStringExtra("id");
                loadPapers(subjectId);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_zhenti_news2, null);
        loadingDialog = new LoadingDialog(getActivity());
        testPapers = new ArrayList<>();
        classUrl = ApiUrls.API_APP_BASE + "class.ashx";
        examId = (String) SpUtils.get(getActivity(), "examId", "");
        subjectNames = new ArrayList<>();
        subjectIds = new ArrayList<>();
        toastUtil = new CustomToast(getActivity());
        popupAdapter = new StringArrayAdapter(getActivity(), android.R.layout.simple_list_item_1, subjectNames);
        popupView = View.inflate(getActivity(), R.layout.activity_zhenti_popwindown, null);
        // TagID and typeid are read once from the host activity's intent and fix this fragment's
        // mode for its lifetime.
        tagId = getActivity().getIntent().getStringExtra("TagID");
        typeId = getActivity().getIntent().getIntExtra("typeid", 0);
        // The adapter starts with the same list instance as testPapers. A page-1 response later
        // swaps that list out through setData.
        paperAdapter = new TestPaperAdapter3(getActivity(), testPapers, paperTypeName2);
        descriptionView = view.findViewById(R.id.buy_shuomin);
        // initView wires popupView, popupAdapter and paperAdapter, so it must run after all three
        // are created above.
        initView(view);
        visitorPrompt = new DialogPrompt(this.getActivity(), 2);
        paperPrompt = new DialogPrompt(this.getActivity(), 1);

        // The bus subscription is made here and released in onDestroy. Its callbacks run later on
        // the main thread, after contentLayout and emptyLayout are assigned below.
        subscribeRefresh();
        view.findViewById(R.id.zhenti_frgment).setVisibility(View.GONE);
        contentLayout = (LinearLayout) view.findViewById(R.id.llfragment_zhenti);
        emptyLayout = view.findViewById(R.id.fragment_zhenti_empty);
        return view;

    }

    private void initView(View view) {
        titleBar = new TitleBar(view);
        titleBar.setTitle(paperTypeName2);
        moreButton = titleBar.showRightImage();
        moreButton.setImageResource(R.mipmap.title_more);
        moreButton.setOnClickListener(this);
        titleLeftIcon = titleBar.showBackButton();
        // The -1, -1 values are MATCH_PARENT, so the popup covers the full width and height.
        popupWindow = new PopupWindow(popupView, -1, -1);
        initYears();
        subjectButton = (Button) view.findViewById(R.id.subject);
        yearButton = (Button) view.findViewById(R.id.year);
        pullRefreshListView = (PullToRefreshListView) view.findViewById(R.id.zhenti_news_lv);
        popupListView = (ListView) popupView.findViewById(R.id.zhenti_lv);
        popupCancelText = (TextView) popupView.findViewById(R.id.zhenti_tv2);
        //返回
        titleLeftIcon.setOnClickListener(this);
        //科目选择
        subjectButton.setOnClickListener(this);
        //年份选择
        yearButton.setOnClickListener(this);
        popupCancelText.setOnClickListener(this);
        popupListView.setAdapter(popupAdapter);
        String subjectId = (String) SpUtils.get(getActivity(), "subjectId", "");

        pullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down resets to page 1 and empties the list at once, so stale rows vanish
                // before the response arrives. The label shows the current time as year-month-day
                // hour:minute.
                pageNumber = 1;
                if (testPapers != null) {
                    testPapers.clear();
                    paperAdapter.notifyDataSetChanged();
                }
                String label = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
                pullRefreshListView.setLastUpdatedLabel(label);
                if (typeId == 0) {

                    String subjectId = (String) SpUtils.get(getActivity(), "subjectId", "");
                    loadPapers(subjectId);
                } else {
                    String subjectId = getActivity().getIntent().getStringExtra("id");
                    loadPapers(subjectId);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up asks for the next page. After page 1 this requests page 2, and the
                // handler appends its rows.
                pageNumber += 1;
                UIUtils.setLastUpdateTime(pullRefreshListView);
                if (typeId == 0) {

                    String subjectId = (String) SpUtils.get(getActivity(), "subjectId", "");
                    loadPapers(subjectId);
                } else {
                    String subjectId = getActivity().getIntent().getStringExtra("id");
                    loadPapers(subjectId);
                }
            }
        });
        ListView mRefreshableView = pullRefreshListView.getRefreshableView();
        mRefreshableView.setAdapter(paperAdapter);
        pullRefreshListView.setPullLoadEnabled(true);
        pullRefreshListView.setPullRefreshEnabled(true);
        mRefreshableView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DebugLog.logInfo("购买：：" + String.valueOf(isBought));
                // Only bought lists open papers here. Otherwise the purchase dialog is offered.
                if (isBought) {

                    Boolean isVisitor = (Boolean) SpUtils.get(UIUtils.getContext(), "IsVisitor", false);
                    selectedPaper = testPapers.get(position);

                    // A visitor tapping a paper whose UnlockWay is not 1, 2 or 3 gets paperPrompt.
                    // Its delete image is routed to onClick, which opens the paper anyway. A
                    // visitor tapping a paper with way 1 to 3 goes straight to openPaper.
                    if (isVisitor && testPapers.get(position).UnlockWay != 3 && testPapers.get(position).UnlockWay != 1 && testPapers.get(position).UnlockWay != 2) {

                        paperPrompt.onConfirm();
                        paperPrompt.getDeleteImage().setOnClickListener(ZhentiFragment2.this);
                    } else {
                        openPaper(testPapers.get(position));
                    }
                } else {
                    showPurchaseDialog();
                }
            }
        });

        // A popup pick empties the list and resets to page 1. It then stores the index as the
        // subject or the year, depending on which button opened the popup, and reloads with both
        // filters.
        popupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UIUtils.isDismissDialog(loadingDialog);
                if (testPapers != null) {
                    testPapers.clear();
                    paperAdapter.notifyDataSetChanged();
                }
                pageNumber = 1;
                if (isSubjectSelected) {
                    subjectIndex = position;
                    subjectButton.setText(subjectNames.get(position));

                } else {
                    yearIndex = position;
                    yearButton.setText(yearNames.get(position));

                }
                loadFilteredPapers(position);
            }
        });

        buyLayout = (RelativeLayout) view.findViewById(R.id.buy_zhenti);
        buyText = (TextView) view.findViewById(R.id.tv_buy_zhenti);
        buyButton = (TextView) view.findViewById(R.id.iv_buy_zhenti);
        buyLayout.setVisibility(View.GONE);
        buyText.setText(paperTypeName2);
        // The banner button always passes the stored subject id. When typeId is non-zero,
        // openEstimateBuy ignores it.
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String subjectId = (String) SpUtils.get(getActivity(), "subjectId", "");

                openEstimateBuy(subjectId);
            }
        });


    }

    /**
     * Visitors get visitorPrompt. Other users get EstimateBuyActivity with type "2", and the
     * subject id and title come from preferences or from the host intent, depending on typeId. For
     * example, the subject name "Math" gives the title "Math  模拟试题", with two spaces.
     */
    private void openEstimateBuy(String subjectId) {
        Boolean isVisitor = (Boolean) SpUtils.get(UIUtils.getContext(), "IsVisitor", false);
        if (isVisitor) {
            visitorPrompt.onConfirm();
        } else {
            visitorPrompt.onCancel();
            Intent intent = new Intent(getActivity(), EstimateBuyActivity.class);
            intent.putExtra("enterTitle", "历年真题");
            String title = "";
            intent.putExtra("type", "2");
            if (typeId == 0) {
                intent.putExtra("id", subjectId);
                title = (String) SpUtils.get(UIUtils.getContext(), "subjectName", "");
            } else {
                intent.putExtra("id", getActivity().getIntent().getStringExtra("id"));
                title = getActivity().getIntent().getStringExtra("title");
            }
            intent.putExtra("TagID", tagId);
            intent.putExtra("title", title + "  " + paperTypeName2);
            startActivity(intent);

        }
    }

    /**
     * Shows the loading dialog and builds the page query with page size "10". It stores the
     * subject id in the field, which is loadFilteredPapers' fallback, then posts the query. The
     * result arrives in the handler as modeSecond.
     */
    private void loadPapers(String subjectId) {
        loadingDialog.show();
        userName = (String) SpUtils.get(UIUtils.getContext(), "username", "");
        String url = ApiUrls.TIKU_API_PREFIX_BASE + "TestPaper/GetPage";
        DebugLog.logInfo("ZhentiActivity 试卷类型:" + paperTypeName2);
        String paperType = "";
        // The paper type is derived from the title name. The description is hidden before each
        // fetch and is shown again only by the handler.
        if (paperTypeName2.contains("历年")) {
            paperType = "0";
            descriptionView.setVisibility(View.GONE);
        } else if (paperTypeName2.contains("模拟")) {
            descriptionView.setVisibility(View.GONE);
            paperType = "1";
        }
        try {
            this.subjectId = subjectId;
            Gson gson = new Gson();
            LinianSubmit.LinianQuery query = new LinianSubmit.LinianQuery();
            query.examID = "" + examId;
            query.subjectID = this.subjectId;
            query.ApplicationID = "YOUR_APPLICATION_ID";

            query.paperType = paperType;
            query.UserName = userName;
            query.TagID = tagId;
            query.TagIsDelete = false;
            query.SysClassId = UIUtils.getCurrentZTKId();
            String json = gson.toJson(new LinianSubmit(new LinianSubmit.LinianInfo(query,
                    new LinianSubmit.LinianPageInfo("10", "" + pageNumber))));
            DebugLog.logInfo("username:" + userName);
            DebugLog.logInfo("试卷json:" + json);
            new HttpTask(UIUtils.getContext(), messageHandler, url, json, modeSecond).post();
            // The filter popup is closed once the request is sent.
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Runs when the user comes back, for example from a share. If polling was running it stops.
     * With at least 10 ticks, the queued tick is removed and the unlock is recorded. For example,
     * coming back after 12 seconds submits the unlock, while coming back after 5 seconds does
     * nothing, and the next tick then stops.
     */
    @Override
    public void onResume() {
        super.onResume();
        userName = (String) SpUtils.get(UIUtils.getContext(), "username", "");
        if (isPolling) {
            isPolling = false;
            if (pollCount >= 10) {
                pollCount = 0;
                messageHandler.removeMessages(modeFourth);
                submitUnlock();
            }

        }

        // Reloads page 1 whenever the shared AppConstants.counterC is 3, whatever the visibility.
        if (AppConstants.counterC == 3) {
            DebugLog.logInfo("啦啦啦模拟试题可见。。。。。。");
            pageNumber = 1;
            if (typeId == 0) {

                String subjectId = (String) SpUtils.get(getActivity(), "subjectId", "");
                loadPapers(subjectId);
            } else {
                String subjectId = getActivity().getIntent().getStringExtra("id");
                loadPapers(subjectId);
            }
        }
    }

    /**
     * A fixed year list. Index 0, "全部", is the default and means no year filter.
     */
    private void initYears() {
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
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {

            // Confirm button of the purchase dialog. It closes the dialog and opens the purchase
            // flow for the stored subject.
            case R.id.bugjinp_submit:
                promptDialog.dismiss();
                openEstimateBuy((String) SpUtils.get(getActivity(), "subjectId", ""));
                break;
            case R.id.bugjinp_cancel:
                promptDialog.dismiss();
                break;
            case R.id.btn_login:
                promptDialog.dismiss();
                Intent intent1 = new Intent(UIUtils.getContext(), UserPasswordLoginActivity.class);
                startActivity(intent1);
                break;
            case R.id.btn_perfect:
                promptDialog.dismiss();
                intent = new Intent(UIUtils.getContext(), GetBackPassActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            // The share popup type depends on whether a TagID was given. The share link's
            // paperType is 0 for titles containing "历年" and 1 otherwise.
            case R.id.imageView_title_right:
                String sign1 = (String) SpUtils.get(UIUtils.getContext(), "sign", "");
                SharePopupWindow sharePopupWindow = null;
                if (!TextUtils.isEmpty(tagId)) {

                    sharePopupWindow = new SharePopupWindow(getActivity(), AppConstants.statusTwentyFour);
                } else {
                    sharePopupWindow = new SharePopupWindow(getActivity(), AppConstants.statusNine);
                }
                if (paperTypeName2.contains("历年")) {
                    sharePopupWindow.toggleWithPaperType(moreButton, ApiUrls.WAP_BASE + "http://wap.exam-app.example/TikuPaper?paperType=0" + "&sign=" +
                            UIUtils.getCurrentExamSign(), 0);
                } else {
                    sharePopupWindow.toggleWithPaperType(moreButton, ApiUrls.WAP_BASE + "http://wap.exam-app.example/TikuPaper?paperType=1" + "&sign="
                            + UIUtils.getCurrentExamSign(), 1);
                }
                break;
            case R.id.zhenti_tv2:
                popupWindow.dismiss();
                break;
            // Delete image on paperPrompt. It closes the prompt, sets unlockState to 2 and opens
            // selectedPaper regardless of the visitor check. showLoginDialog wires its own image
            // with the same id here too.
            case R.id.img_delectprompt:
                paperPrompt.dismiss();

                unlockState = 2;
                openPaper(selectedPaper);
                break;
            // The subject and year buttons share one popup. The flag decides which index a pick
            // updates, and the adapter is loaded with the matching list and current selection.
            case R.id.subject:
                isSubjectSelected = true;
                popupAdapter.setDataAndSelection(subjectNames, subjectIndex);
                showPopup();
                break;
            case R.id.year:
                isSubjectSelected = false;
                popupAdapter.setDataAndSelection(yearNames, yearIndex);
                showPopup();
                break;
            default:
                break;
        }

    }

    /**
     * Forwards the result to UMShareAPI so the share SDK can finish its callbacks, such as the
     * success listener in sharePaper.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugLog.logInfo("分享 SelectCourse fragment onActivityResult");
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Anchors the popup below subjectButton for both filters. It becomes focusable and touchable
     * outside after showing, and update applies those flags to the visible popup.
     */
    private void showPopup() {
        popupAdapter.notifyDataSetChanged();
        ColorDrawable cd = new ColorDrawable(0xb0f7f7f7);
        popupWindow.setBackgroundDrawable(cd);
        popupWindow.showAsDropDown(subjectButton);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
    }

    /**
     * Unlike loadPapers, this shows no loading dialog, sends no TagID or SysClassId, and adds the
     * year filter. The response is still handled as modeSecond.
     */
    public void loadFilteredPapers(int position) {
        String url = ApiUrls.TIKU_API_PREFIX_BASE + "TestPaper/GetPage";
        DebugLog.logInfo("ZhentiActivity 试卷类型:" + paperTypeName2);
        String paperType = "";
        if (paperTypeName2.contains("历年")) {
            paperType = "0";
        } else if (paperTypeName2.contains("模拟")) {
            paperType = "1";
        }
        try {
            // The subject comes from subjectIds at subjectIndex when that list has entries.
            // Otherwise it is the last id used by loadPapers.
            subjectId = subjectIds.isEmpty() ? subjectId : "" + subjectIds.get(subjectIndex);
            Gson gson = new Gson();
            LinianSubmit.LinianQuery query = new LinianSubmit.LinianQuery();
            query.examID = "" + examId;
            query.subjectID = subjectId;

            // A year is sent only when the pick is not "全部". For example, yearIndex 2 sends
            // "2015".
            if (!yearNames.get(yearIndex).equals("全部")) {
                query.year = yearNames.get(yearIndex);
            }
            query.paperType = paperType;
            DebugLog.logInfo("username:" + userName);
            query.UserName = userName;
            query.ApplicationID = "YOUR_APPLICATION_ID";
            String json = gson.toJson(new LinianSubmit(new LinianSubmit.LinianInfo(query,
                    new LinianSubmit.LinianPageInfo("10", "" + pageNumber))));
            new HttpTask(UIUtils.getContext(), messageHandler, url, json, modeSecond).post();
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }


    /**
     * Builds the login prompt and wires its login, perfect and delete controls to onClick. The
     * promptDialog field is reused, so onClick closes whichever dialog was shown last.
     */
    protected void showLoginDialog() {
        View view = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.dialogload_prompt, null);
        view.findViewById(R.id.btn_perfect).setOnClickListener(this);
        view.findViewById(R.id.btn_login).setOnClickListener(this);
        deleteImage = (ImageView) view.findViewById(R.id.img_delectprompt);
        deleteImage.setOnClickListener(this);
        deleteImage.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.prompt_delect), R.attr.colorTheme));
        promptDialog = new ContentDialog(getActivity(), R.style.customDialog, view);
        promptDialog.setCanceledOnTouchOutside(true);
        promptDialog.show();
    }

    /**
     * Starts at 1. It is set to 2 when a paper is opened from paperPrompt's delete image.
     */
    public int unlockState = 1;

    /**
     * UnlockWay 0 opens TestDetailActivity with the paper serialized in the extras. Ways 1 and 2
     * show an UnlockDialog for that way, handing it messageHandler. Way 3 posts a purchase
     * (ProductsType 10, UnlockType 1) for non-visitors, answered as modeFifth. Any other value
     * does nothing.
     */
    public void openPaper(TestPaper paper) {
        String subjectId = (String) SpUtils.get(UIUtils.getContext(), "subjectId", "");
        String sign = (String) SpUtils.get(UIUtils.getContext(), "sign", "");
        userName = (String) SpUtils.get(UIUtils.getContext(), "username", "");
        if (paper.UnlockWay == 0) {
            Intent intent = new Intent(getActivity(), TestDetailActivity.class);
            intent.putExtra("type", paperTypeName2);
            intent.putExtra("TagID", tagId);
            Bundle bundle = new Bundle();
            bundle.putSerializable("listTestPaper", paper);
            intent.putExtras(bundle);
            startActivity(intent);

        } else if (paper.UnlockWay == 1) {
            new UnlockDialog(getActivity(), 1, 2, messageHandler).showDialog();
        } else if (paper.UnlockWay == 2) {
            new UnlockDialog(getActivity(), 2, 2, messageHandler).showDialog();
        } else if (paper.UnlockWay == 3) {
            Boolean isVisitor = (Boolean) SpUtils.get(UIUtils.getContext(), "IsVisitor", false);
            if (isVisitor) {
                visitorPrompt.onConfirm();
            } else {

                userName = (String) SpUtils.get(UIUtils.getContext(), "username", "");
                DebugLog.logInfo("username:" + userName);
                visitorPrompt.onCancel();
                loadingDialog.show();
                String url = ApiUrls.TIKU_API_PREFIX_BASE + "TestPaper/BuyDeal";
                FrequencyPurchaseBean purchaseBean = new FrequencyPurchaseBean();
                FrequencyPurchaseBean.FrequencyPurchaseBeanData purchaseBeanData =
                        new FrequencyPurchaseBean.FrequencyPurchaseBeanData();
                purchaseBeanData.username = userName;
                purchaseBeanData.ProductsType = 10;
                purchaseBeanData.UnlockType = 1;
                purchaseBeanData.Id = paper.ID;
                purchaseBean.Data = purchaseBeanData;
                DebugLog.logInfo("章节课数据:" + new Gson().toJson(purchaseBean));
                new HttpTask(UIUtils.getContext(), messageHandler, url, new Gson().toJson(purchaseBean), modeFifth).post();
            }
        }
    }

    /**
     * Exposed to page JavaScript as "jo". Its run method is called off the main thread, so the
     * layout change is posted to the main thread.
     */
    class WebHeightInterface {
        @JavascriptInterface
        public void run(final String height) {
            UIUtils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    int heightC = Integer.parseInt(height);
                    // By the time the posted work runs, the fragment may no longer be attached. In
                    // that case it stops here.
                    if (getActivity() == null) {
                        return;
                    }
                    WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
                    int width = wm.getDefaultDisplay().getWidth();
                    // Heights above 160 cap the view at 160 dp, using the full screen width. For
                    // example, 300 gives a 160 dp tall view, while 120 lets the view wrap its
                    // content.
                    if (heightC > 160) {
                        descriptionView.setLayoutParams(new LinearLayout.LayoutParams(width, UIUtils.dip2px(160)));

                    } else {
                        descriptionView.setLayoutParams(new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                    }
                }
            });


        }
    }

    /**
     * Records an unlock for selectedPaper using its UnlockWay, and the reply arrives as modeThird.
     * Afterwards selectedPaper is an empty TestPaper, so it must be set again before any later
     * unlock or share.
     */
    private void submitUnlock() {
        SubmitLockWay.SubmitLockWayData data = new SubmitLockWay.SubmitLockWayData();
        SubmitLockWay lockWay = new SubmitLockWay(data);
        data.ID = selectedPaper.ID;
        data.UnlockType = 1;
        data.UnlockWay = selectedPaper.UnlockWay;
        data.username = userName;
        data.ApplicationID = "YOUR_APPLICATION_ID";
        DebugLog.logInfo("分享json1：" + new Gson().toJson(lockWay));
        String url = ApiUrls.TIKU_API_PREFIX_BASE + "UnlockHistory/Insert";
        new HttpTask(UIUtils.getContext(), messageHandler, url, new Gson().toJson(lockWay), modeThird).post();
        selectedPaper = new TestPaper();
    }

    /**
     * Builds the share content and a link carrying the subject, paper type and exam sign. On
     * success it records the unlock for this paper and requests share points, answered as
     * modeEighth.
     */
    private void sharePaper(TestPaper paper2) {
        ShareFriendBean shareBean = new ShareFriendBean(getActivity(), "给你推荐一款刷题神器：" + UIUtils.getString(R.string.app_name),
                "给你推荐一款刷题神器，刷题听课双结合，快来试试吧！",
                "http://wap.exam-app.example/TikuPaper?subjectID=" + UIUtils.getSubjectID() + "&paperType="
                        + paper2.PaperType + "&sign=" + UIUtils.getCurrentExamSign(), new OnUserShareResultListener() {
            @Override
            public void success() {
                DebugLog.logInfo("试卷分享成功");

                final TestPaper paper = paper2;
                selectedPaper = paper;
                //分享完成
                submitUnlock();

                //分享完成获取积分
                String shareUrl = ApiUrls.APIMVC_BASE + "JF/JFTaskFinish?username=" +
                        Uri.encode((String) SpUtils.get(UIUtils.getContext(), "username", "")) + "&sysclassid=" + UIUtils.getCurrentZTKId() +
                        "&key=" + UIUtils.getLoginToken() + "&type=share";
                DebugLog.logInfo("分享成功url::" + ApiUrls.APIMVC_BASE + "JF/JFTaskFinish");
                new HttpTask(UIUtils.getContext(), messageHandler, shareUrl, modeEighth).get();

            }
        }, AppConstants.statusNineteen, "" + paper2.PaperType);

        Map map = new HashMap<>();
        map.put("TestPaper_paperType", "" + paper2.PaperType);
        ShareUtils.share(shareBean, map);

    }

    /**
     * Shared by startCountdown, the modeFourth tick and onResume. Together they time how long the
     * user was away before an unlock counts.
     */
    private int pollCount = 0;
    private boolean isPolling = false;

    /**
     * Resets the count and queues the first tick one second later. selectedPaper is fixed here for
     * submitUnlock.
     */
    private void startCountdown(TestPaper paper) {
        pollCount = 0;
        isPolling = true;
        selectedPaper = paper;
        messageHandler.sendEmptyMessageDelayed(modeFourth, 1000);
    }

    /**
     * Removes all queued messages, including pending ticks, then frees the WebView and ends the
     * bus subscription.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        messageHandler.removeCallbacksAndMessages(null);
        if (descriptionView != null) {
            descriptionView.destroy();
        }
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Inflates the purchase prompt. Its cancel and submit buttons go to onClick, where submit
     * opens the purchase flow.
     */
    private void showPurchaseDialog() {
        View view = LayoutInflater.from(UIUtils.getContext()).
                inflate(R.layout.jinpan_bugdialog, null);
        view.findViewById(R.id.bugjinp_cancel).setOnClickListener(this);
        view.findViewById(R.id.bugjinp_submit).setOnClickListener(this);

        promptDialog = new ContentDialog(getActivity(), R.style.customDialog, view);
        promptDialog.setCanceledOnTouchOutside(true);
        promptDialog.show();
    }

    /**
     * Replaces any earlier subscription so events are not handled twice. Each event on the
     * "TiKuModule1Fragment" topic clears the list and resets to page 1. It reloads only when the
     * view exists and the fragment is visible to the user.
     */
    public void subscribeRefresh() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = RxBus.getInstance().observe("TiKuModule1Fragment", String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        testPapers.clear();
                        paperAdapter.notifyDataSetChanged();
                        pageNumber = 1;
                        if (getView() == null) {
                            return;
                        }
                        if (userVisible) {
                            if (typeId == 0) {
                                String subjectId = (String) SpUtils.get(getActivity(), "subjectId", "");
                                loadPapers(subjectId);
                            } else {
                                String subjectId = getActivity().getIntent().getStringExtra("id");
                                loadPapers(subjectId);
                            }

                        }
                    }
                });
    }
}
