/*
 * Shows a leaderboard from the server for the exam id stored in preferences, requesting page 0
 * with a page size of 50. Two independent selectors drive every request. The upper tab pair sets
 * currentTab (0 or 1), and the lower pair sets statsMode (0 daily, 1 total); together they choose
 * the endpoint and the sort field passed to buildRankInfo. Each request goes out through HttpTask
 * with a fresh requestSeq, and handler either loads the parsed JSON rows into the adapter or shows
 * the empty layout. Sharing starts either from the share button or from the presenter's showData
 * callback.
 */
package app.miteren.cn.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.miteren.cn.adapter.RankAdapter;
import app.miteren.cn.base.BaseLoadAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.RankOfAllGetData;
import app.miteren.cn.bean.RankOfAllGetDataInfo;
import app.miteren.cn.bean.RankOfAllInfo;
import app.miteren.cn.bean.ShareFriendBean;
import app.miteren.cn.bean.ShareMiniProgramData;
import app.miteren.cn.bean.WXXiaoCXBean;
import app.miteren.cn.load_view.LoadStatus;
import app.miteren.cn.page_module.study.presenter.WXXiaoCXPresenter;
import app.miteren.cn.page_module.study.presenter.WXXiaoCXView;
import app.miteren.cn.page_module.study.share.MiniProgramShare;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.CustomToast;
import app.miteren.cn.utils.HttpTask;
import app.miteren.cn.utils.ShareUtils;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.application.SysApplication;
import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements WXXiaoCXView so that WXXiaoCXPresenter can deliver its share configuration through
 * showData.
 */
public class RankOfAllActivity extends BaseLoadAbstractActivity implements View.OnClickListener, WXXiaoCXView {

    private ImageView backButton;
    private TextView tibaTab;
    private TextView xuebaTab;
    private TextView rankNumText;
    private TextView everydayTab;
    private TextView totalTab;
    private View everydayLine;
    private View totalLine;
    private ListView rankListView;
    /**
     * Replaced by the parsed list on each non-empty reply, and handed to the adapter through
     * setRankList instead of relying on the instance given to its constructor.
     */
    private List<RankOfAllGetData> rankList;
    private RankAdapter rankAdapter;
    private TextView switchSubjectText;
    private LinearLayout emptyLayout;
    /**
     * Used only by showData, when the presenter's bean carries a mini program block.
     */
    private MiniProgramShare shareHelper;
    private WXXiaoCXPresenter wxPresenter;
    
    private final int defaultTab = 1;
    /**
     * Read once when the UI is set up and sent as ExamID in every request body.
     */
    private String examId;
    private String examType;
    /**
     * Either "tiba" or "xueba"; the two upper tab cases keep it in step with currentTab, and it
     * reaches the adapter through setType.
     */
    private String rankType = "tiba";
    /**
     * 0 for the tiba tab and 1 for the xueba tab; only selectTab writes it.
     */
    int currentTab = 0;
    /**
     * 0 while the daily selector is active and 1 for total; it starts at daily.
     */
    int statsMode = 0;
    private CustomToast toaster;
    /**
     * Sent as msg.what with each rank request; only the reply to the latest request is shown.
     */
    private int requestSeq = 0;

    @Override
    public int initContentView() {
        return R.layout.activity_rankofall;
    }

    @Override
    public void initUiAndListener() {
        // Must exist before initViews builds the adapter around it.
        rankList = new ArrayList<>();
        // SpUtils.get returns an Object, so the value is cast; the given default is used when the
        // key is absent.
        examId = (String) SpUtils.get(this, "examId", "");
        examType = ((String) SpUtils.get(this, "examType", ""));
        initViews();
    }

    /**
     * With the starting values currentTab 0 and statsMode 0, the first load asks
     * UserDayStatistics/GetPage with sort field 1.
     */
    @Override
    protected void initNetData() {
        loadRankData();
    }

    private void initViews() {
        shareHelper = new MiniProgramShare(this);
        toaster = new CustomToast(this);
        wxPresenter = new WXXiaoCXPresenter(this);
        emptyLayout = (LinearLayout) findViewById(R.id.rank_empty_layout);
        backButton = (ImageView) findViewById(R.id.rank_back);
        tibaTab = (TextView) findViewById(R.id.tibabang);
        xuebaTab = (TextView) findViewById(R.id.xuebabang);
        rankNumText = (TextView) findViewById(R.id.rank_num);
        everydayTab = (TextView) findViewById(R.id.rank_everyday);
        totalTab = (TextView) findViewById(R.id.rank_total);
        everydayLine = findViewById(R.id.rank_everyday_line);
        totalLine = findViewById(R.id.rank_total_line);
        rankListView = (ListView) findViewById(R.id.lv_rank);
        switchSubjectText = (TextView) findViewById(R.id.switch_subject);
        findViewById(R.id.rankof_shared).setOnClickListener(this);
        switchSubjectText.setText(examType+"");

        rankAdapter = new RankAdapter(this, rankList, rankType);
        rankListView.setAdapter(rankAdapter);

        backButton.setOnClickListener(this);
        tibaTab.setOnClickListener(this);
        xuebaTab.setOnClickListener(this);
        everydayTab.setOnClickListener(this);
        totalTab.setOnClickListener(this);

        // Only styles the tabs and sets currentTab; it sends no request, so the first list comes
        // from initNetData.
        selectTab(0);
    }

    /**
     * Maps the two selectors to a request: tab 0 uses sort 1 for daily and sort 0 for total, and
     * tab 1 uses sort 2 for daily and sort 1 for total. Daily goes to UserDayStatistics/GetPage
     * and total goes to UserStatistics/GetPage. The onClick cases build the same four combinations
     * inline, so this table exists in both places.
     */
    private void loadRankData() {
        RankOfAllInfo rankRequestBody = null;
        String requestUrl = "";

        if (currentTab == 0) {
            if (statsMode == 0) {
                rankRequestBody = buildRankInfo(1);
                requestUrl = ApiUrls.TIKU_API_PREFIX_BASE + "UserDayStatistics/GetPage";
            } else {
                rankRequestBody = buildRankInfo(0);
                requestUrl = ApiUrls.TIKU_API_PREFIX_BASE + "UserStatistics/GetPage";
            }
        } else {
            if (statsMode == 0) {
                rankRequestBody = buildRankInfo(2);
                requestUrl = ApiUrls.TIKU_API_PREFIX_BASE + "UserDayStatistics/GetPage";
            } else {
                rankRequestBody = buildRankInfo(1);
                requestUrl = ApiUrls.TIKU_API_PREFIX_BASE + "UserStatistics/GetPage";
            }
        }

        // The last argument comes back as msg.what, and the handler processes only the latest
        // request's value.
        new HttpTask(this, handler, requestUrl, new Gson().toJson(rankRequestBody), ++requestSeq).execute();
    }

    /**
     * Builds the request body from today's date in yyyy/MM/dd form (device clock, default locale),
     * the stored examId, page 0 of size 50, and the caller's sort field. Both endpoints receive
     * the same body shape, Day included.
     */
    private RankOfAllInfo buildRankInfo(int sortField) {
        Date currentDate = new Date();
        String dateStr = new SimpleDateFormat("yyyy/MM/dd").format(currentDate);
        RankOfAllInfo.RankOfAllData.RankOfAllPageInfo pageInfo = new RankOfAllInfo.RankOfAllData.RankOfAllPageInfo();
        pageInfo.PageSize = 50;
        pageInfo.CurrentPage = 0;
        RankOfAllInfo.RankOfAllData.RankOfAllQuery queryParams = new RankOfAllInfo.RankOfAllData.RankOfAllQuery();
        queryParams.Day = dateStr;
        queryParams.ExamID = examId;
        RankOfAllInfo.RankOfAllData rankData = new RankOfAllInfo.RankOfAllData(pageInfo, queryParams);
        rankData.SortField = sortField;
        return new RankOfAllInfo(rankData);
    }

    /**
     * Each selector case updates its own state first, then sends a request built from that state
     * plus the other selector's current value. The tab cases read statsMode, while the daily and
     * total cases read rankType rather than currentTab.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tibabang:
                selectTab(0);
                // The loading view stays up until handler receives the reply carrying the newest
                // sequence number.
                showLoading();
                rankType = "tiba";
                rankAdapter.setType(rankType);
                everydayTab.setText("每日答题量排行");
                totalTab.setText("总答题量排行");
                if (statsMode == 0){
                    rankNumText.setText("每日答题量");
                    RankOfAllInfo rankRequest2 = buildRankInfo(1);
                    String apiUrl2 = ApiUrls.TIKU_API_PREFIX_BASE + "UserDayStatistics/GetPage";
                    new HttpTask(this, handler, apiUrl2, new Gson().toJson(rankRequest2), ++requestSeq).execute();
                }else {
                    rankNumText.setText("总答题量");
                    RankOfAllInfo rankRequest1 = buildRankInfo(0);
                    String apiUrl1 = ApiUrls.TIKU_API_PREFIX_BASE + "UserStatistics/GetPage";
                    new HttpTask(this, handler, apiUrl1, new Gson().toJson(rankRequest1), ++requestSeq).execute();
                }
                break;
            case R.id.xuebabang:
                selectTab(1);
                showLoading();
                rankType = "xueba";
                rankAdapter.setType(rankType);
                Log.i("dev","你好啊");
                everydayTab.setText("每日正确率排行");
                totalTab.setText("总正确率排行");
                // Example: with statsMode 1 (total active), clicking this tab sends sort field 2
                // only if daily is active; here it takes the else branch and sends sort 1 to
                // UserStatistics/GetPage, labelled 总正确率.
                if (statsMode == 0){
                    rankNumText.setText("每日正确率");
                    RankOfAllInfo rankRequest3 = buildRankInfo(2);
                    String apiUrl3 = ApiUrls.TIKU_API_PREFIX_BASE + "UserDayStatistics/GetPage";
                    new HttpTask(this, handler, apiUrl3, new Gson().toJson(rankRequest3), ++requestSeq).execute();
                }else {
                    rankNumText.setText("总正确率");
                    RankOfAllInfo rankRequest4 = buildRankInfo(1);
                    String apiUrl4 = ApiUrls.TIKU_API_PREFIX_BASE + "UserStatistics/GetPage";
                    new HttpTask(this, handler, apiUrl4, new Gson().toJson(rankRequest4), ++requestSeq).execute();
                }
                break;
            case R.id.rank_everyday:
                showLoading();
                // Set before the request is built, so a later tab click reuses the daily choice.
                statsMode = 0;
                everydayTab.setTextColor(UIUtils.getColor(R.color.colorAccount));
                everydayLine.setBackgroundColor(UIUtils.getColor(R.color.colorAccount));
                totalTab.setTextColor(Color.parseColor("#000000"));
                totalLine.setBackgroundColor(Color.parseColor("#eeeeee"));
                RankOfAllInfo rankRequest5 = null;
                // rankType is "xueba" exactly when the xueba tab was the last tab clicked, so this
                // matches the tab branch in loadRankData.
                if(rankType.equals("xueba")) {
                    rankNumText.setText("每日正确率");
                    rankRequest5 = buildRankInfo(2);
                }else {
                    rankNumText.setText("每日答题量");
                    rankRequest5 = buildRankInfo(1);
                }
                String apiUrl5 = ApiUrls.TIKU_API_PREFIX_BASE + "UserDayStatistics/GetPage";
                new HttpTask(this, handler, apiUrl5, new Gson().toJson(rankRequest5), ++requestSeq).execute();
                break;
            case R.id.rank_total:
                showLoading();
                statsMode = 1;
                setTabColors("#000000", "#eeeeee", "#ff0000", "#ff0000");
                everydayTab.setTextColor(Color.parseColor("#000000"));
                everydayLine.setBackgroundColor(Color.parseColor("#eeeeee"));
                totalTab.setTextColor(UIUtils.getColor(R.color.colorAccount));
                totalLine.setBackgroundColor(UIUtils.getColor(R.color.colorAccount));
                RankOfAllInfo rankRequest6 = null;
                if(rankType.equals("xueba")){
                    rankNumText.setText("总正确率");
                    rankRequest6 = buildRankInfo(1);
                }else {
                    rankNumText.setText("总答题量");
                    rankRequest6 = buildRankInfo(0);
                }
                String apiUrl6 = ApiUrls.TIKU_API_PREFIX_BASE + "UserStatistics/GetPage";
                new HttpTask(this, handler, apiUrl6, new Gson().toJson(rankRequest6), ++requestSeq).execute();
                break;
            case R.id.rank_back:
                finish();
                break;
            // Shares straight through ShareUtils with a mini program payload and does not go
            // through wxPresenter; the link id comes from UIUtils.getCurrentZTKId.
            case R.id.rankof_shared:
                ShareFriendBean shareFriendBean = new ShareFriendBean(this, "给你推荐一款刷题神器:" +
                        UIUtils.getString(R.string.app_name), "给你推荐一款刷题神器，刷题听课双结合，快来试试吧！", "http://wap.app.example/Download/Index?id=" + UIUtils.getCurrentZTKId(), null, AppConstants.statusTwelve);
                ShareMiniProgramData data = new ShareMiniProgramData(AppConstants.statusTwelve);
                shareFriendBean.setMiniProgramData(data);
                ShareUtils.share(shareFriendBean, null);
                break;
        }
    }

    /**
     * Each string goes through Color.parseColor, which throws IllegalArgumentException for text it
     * cannot parse.
     */
    private void setTabColors(String everydayTextColor, String everydayLineColor, String totalTextColor, String totalLineColor) {
        everydayTab.setTextColor(Color.parseColor(everydayTextColor));
        everydayLine.setBackgroundColor(Color.parseColor(everydayLineColor));
        totalTab.setTextColor(Color.parseColor(totalTextColor));
        totalLine.setBackgroundColor(Color.parseColor(totalLineColor));
    }

    /**
     * Swaps the left and right background shapes and text colors between the two tabs; it does not
     * touch rankType or start a load.
     */
    private void selectTab(int tabIndex) {
        currentTab = tabIndex;
        if (tabIndex == 0) {
            tibaTab.setBackgroundResource(R.drawable.title_left_selected_shape);
            xuebaTab.setBackgroundResource(R.drawable.title_right_normal_shape);
            tibaTab.setTextColor(ContextCompat.getColor(this, R.color.white));
            xuebaTab.setTextColor(ContextCompat.getColor(this, R.color.colorAccount));
        } else {
            tibaTab.setBackgroundResource(R.drawable.title_left_normal_shape);
            xuebaTab.setBackgroundResource(R.drawable.title_right_selected_shape);
            tibaTab.setTextColor(ContextCompat.getColor(this, R.color.colorAccount));
            xuebaTab.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
    }

    @Override
    protected void initBundle() {
    }

    /**
     * Receives HttpTask results, with msg.what holding the request's sequence number and msg.obj
     * the response string. The no-argument Handler constructor binds it to the looper of the
     * thread that builds the activity.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // A stale reply maps to 0, which has no case, so it is dropped without hiding the
            // loading view. Example: two quick clicks send requests 2 and 3; if reply 2 arrives
            // after 3 was sent, it fails the check and only reply 3 is shown.
            switch (msg.what == requestSeq ? 1 : 0) {
                case 1:
                    hideLoading();
                    String jsonResponse = (String) msg.obj;
                    try {
                        // "error" marks a failed request; this break leaves the switch, so the
                        // parsing path is skipped.
                        if (jsonResponse.equals("error")) {
                            toaster.showMessage(UIUtils.getString(R.string.check_net));
                            setLoadStatus(LoadStatus.LOAD_ERROR);
                            break;
                        }
                        // Success is set before parsing; if Gson or the field access throws, the
                        // catch below switches the status to LOAD_ERROR.
                        setLoadStatus(LoadStatus.LOAD_SUCCESS_DATA);
                        RankOfAllGetDataInfo parsedRankData = new Gson().fromJson(jsonResponse, RankOfAllGetDataInfo.class);
                        // A nonzero ResultCode, a missing Data, and an empty Data all take the
                        // empty branch.
                        if (parsedRankData.ResultCode == 0 && parsedRankData.Data != null && parsedRankData.Data.size() > 0) {
                            rankList = parsedRankData.Data;
                            rankAdapter.setRankList(rankList);
                            rankAdapter.setType(rankType);
                            rankAdapter.notifyDataSetChanged();
                            emptyLayout.setVisibility(View.GONE);
                        } else {
                            // The adapter gets a fresh empty list, while the rankList field still
                            // holds the previous rows.
                            rankAdapter.setRankList(new ArrayList<>());
                            rankAdapter.notifyDataSetChanged();
                            emptyLayout.setVisibility(View.VISIBLE);
                            toaster.showMessage("暂无数据");
                        }
                    } catch (Exception e) {
                        // This also covers a null msg.obj, since calling equals on it throws
                        // NullPointerException.
                        e.printStackTrace();
                        setLoadStatus(LoadStatus.LOAD_ERROR);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the Umeng share SDK so that a share started here can finish its
        // callback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wxPresenter != null) {
            // Pairs with the presenter created in initViews.
            wxPresenter.detachView();
        }
        // Removes this screen from the application's activity registry.
        SysApplication.getInstance2().removeActivity(this);
    }

    @Override
    public void showData(WXXiaoCXBean wxXiaoCXBean) {
        // Callback from WXXiaoCXPresenter. With the new config and its mini program block the
        // screen shares as a mini program; otherwise it falls back to a plain download-link share.
        if (wxXiaoCXBean.isUseNewConfig() && wxXiaoCXBean.getMiniprogram() != null) {
            shareHelper.shareMiniProgram(wxXiaoCXBean);
        } else {
            // This local shadows the field and is read again through the application context; it
            // becomes the id in the download link.
            String examId = (String) SpUtils.get(UIUtils.getContext(), "examId", "");
            ShareFriendBean shareFriendBean = new ShareFriendBean(this, "给你推荐一款刷题神器:" +
                    UIUtils.getString(R.string.app_name),
                    "给你推荐一款刷题神器，刷题听课双结合，快来试试吧！",
                    "http://wap.app.example/Download/Index?id=" + examId, null, AppConstants.statusTwelve);
            ShareUtils.share(shareFriendBean, null);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // There is no base presenter; this class creates and detaches wxPresenter itself.
        return null;
    }
}
