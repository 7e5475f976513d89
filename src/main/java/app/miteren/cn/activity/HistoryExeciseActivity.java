/*
 * Shows a paged list of the user's past practice records, lets the user filter them by subject
 * through a popup, and reopens a chosen paper either to continue it or to review it. Each request
 * goes through HttpTask with a message code, and its JSON reply comes back to the handler, which
 * parses it with Gson and updates the shared state: currentPage, historyList, selectedSubjectId,
 * scrollToBottom, resumeMode and lastDetail. Setup order matters: the popup and both adapters are
 * created before the first page request, because the reply handler uses all of them. The history
 * adapter receives the handler and the loading dialog.
 */
package app.miteren.cn.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import app.miteren.cn.PullToRefresh.PullToRefreshBase;
import app.miteren.cn.PullToRefresh.PullToRefreshListView;
import app.miteren.cn.adapter.HistoryAdapter;
import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.bean.GetLastDetail;
import app.miteren.cn.bean.GetPaperRuleQuestionsInfo;
import app.miteren.cn.bean.GetSubjectsId;
import app.miteren.cn.bean.HistroyListBean;
import app.miteren.cn.bean.HistroyLog;
import app.miteren.cn.bean.TestDetailInfoBean;
import app.miteren.cn.constant.PracticeType;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.page_module.study.testpaper.NewTestPaperActivity;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.HttpTask;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.application.SysApplication;
import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 做题记录
 */
public class HistoryExeciseActivity extends BaseActivity implements View.OnClickListener {

    private TitleBar titleBar;
    private TextView subjectNameText;
    private PopupWindow subjectPopup;
    private View popupView;
    private HistoryAdapter historyAdapter;
    private TextView titleRightText;

    private String username;
    private String examId;

    /**
     * Parallel lists: index i in subjectNames and subjectIds describes the same subject, and both
     * are filled together in the msgSubjects case. subjectAdapter wraps subjectNames directly, so
     * notifyDataSetChanged shows additions.
     */
    private ArrayList<String> subjectNames;
    private ArrayAdapter<String> subjectAdapter;
    private ArrayList<String> subjectIds;
    /**
     * Stays null until a subject is picked or the subject list arrives; msgReload then falls back
     * to intentSubjectId.
     */
    public String selectedSubjectId;
    private String intentSubjectId;
    private String title;

    /**
     * These are the message codes that the handler switches on; each value must be distinct. A
     * reply's obj is its body text.
     */
    private final int msgSubjects = 1;
    private final int msgError = 2;
    private final int msgSection = 3;
    private final int msgHistoryPage = 4;
    public final int msgPracticeStart = 5;
    public final int msgPracticeResume = 6;
    private final int msgGoOn = 7;
    private final int msgPaperDetail = 0;
    private final int msgReload = 8;
    private final int msgAnswerAnalysis = 10;


    private PullToRefreshListView refreshListView;
    private ListView listView;

    /**
     * Page numbers start at 1. Pull-up increments the page before requesting, and an empty or
     * unparsable reply rolls it back. For example, a request for page 3 that returns no rows sets
     * the page back to 2, so the next pull-up asks for page 3 again.
     */
    private int currentPage = 1;
    /**
     * Set only by pull-up and consumed by the next page reply, which then keeps the view near the
     * old end of the list.
     */
    boolean scrollToBottom;
    /**
     * Read only in the msgPaperDetail case, where it is handed to NewTestPaperActivity.start.
     */
    private boolean resumeMode = false;     // 重做模式,由GoOn（继续做题）或AnswerAnalysis赋值

    /**
     * Each page response is appended here. The list is emptied whenever loading starts again from
     * page 1.
     */
    public ArrayList<HistroyLog.HistroyData> historyList = new ArrayList<>();

    @Override
    public void initUiAndListener() {
        // The popup is built before initViews because initViews looks up the subject list and the
        // confirm view inside popupView.
        popupView = UIUtils.inflate(R.layout.activity_zhenti_popwindown);
        subjectPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        subjectNames = new ArrayList<>();
        subjectIds = new ArrayList<>();
        examId = (String) SpUtils.get(HistoryExeciseActivity.this, "examId", "");

        username = (String) SpUtils.get(this, "username", "");
        intentSubjectId = getIntent().getStringExtra("subjectID");
        title = getIntent().getStringExtra("title");

        // Dismissed when the first page reply or an msgError message arrives.
        dialogLoad.showWithMessageRes(R.string.msg_load_ing);

        initViews();
    }

    // region system method, override from super
    protected void initListener() {

    }

    @Override
    protected void initBundle() {

    }

    @Override
    public int initContentView() {
        return R.layout.activity_history_execise;
    }

    @Override
    protected void initNetData() {

    }

    // endregion

    private void initViews() {
        titleBar = new TitleBar(this);
        titleBar.setTitle("历史记录");
        // The default title stays unless the intent supplies a non-empty one.
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        }
        // Clicks on the back button go to onClick.
        titleBar.showBackButton().setOnClickListener(this);


        subjectNameText = (TextView) findViewById(R.id.history_exe_tv);
        refreshListView = (PullToRefreshListView) findViewById(R.id.history_exe_lv);
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pr) {
                // Pull-down empties the list and returns to page 1 so the reply replaces the rows
                // instead of being added after them.
                currentPage = 1;
                historyList.clear();
                historyAdapter.notifyDataSetChanged();
                // The request is made through msgReload, which picks the chosen subject or falls
                // back to the intent's subject.
                handler.sendEmptyMessage(msgReload);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pr) {
                currentPage++;
                scrollToBottom = true;
                handler.sendEmptyMessage(msgReload);
            }
        });
        listView = refreshListView.getRefreshableView();

        //  做题记录 -> 科目筛选
        subjectNameText.setOnClickListener(this);
        // This local ListView shadows the field and is the popup's subject list, not the history
        // list.
        ListView listView = (ListView) popupView.findViewById(R.id.zhenti_lv);
        subjectAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, subjectNames);
        listView.setAdapter(subjectAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a subject empties the history, resets to page 1, closes the popup and
                // requests the first page for the new subject.
                historyList.clear();
                historyAdapter.setHistories(historyList);
                historyAdapter.notifyDataSetChanged();

                subjectNameText.setText(subjectNames.get(position));
                selectedSubjectId = subjectIds.get(position);
                currentPage = 1;
                if (subjectPopup != null) {
                    subjectPopup.dismiss();
                }
                loadHistoryPage(selectedSubjectId);
            }
        });
        // The confirm view in the popup is handled by the zhenti_tv2 case of onClick.
        popupView.findViewById(R.id.zhenti_tv2).setOnClickListener(this);



        //重新加载 数据 第一页
        historyAdapter = new HistoryAdapter(historyList, HistoryExeciseActivity.this, handler, dialogLoad);

        // The first page uses the intent's subject, which is null when the extra is absent.
        loadHistoryPage(intentSubjectId);
    }

    /**
     * Called only from showSubjectPopup while no subjects are loaded; the reply arrives as
     * msgSubjects.
     */
    private void loadSubjects() {
        String url = ApiUrls.COREAPI_BASE + "Category/GetSubjects?id=" + examId;
        new HttpTask(HistoryExeciseActivity.this, handler, url, msgSubjects).get();
    }

    /**
     * Builds the query from the username, the subject and currentPage with 20 rows per page, then
     * posts it as JSON; the reply arrives as msgHistoryPage and is appended to historyList.
     */
    private void loadHistoryPage(String subjectId) {

        String url = ApiUrls.TIKU_API_PREFIX_BASE + "PaperHistory/GetPage";
        HistroyListBean beanData = new HistroyListBean();
        beanData.Data.query.Username = username;
        beanData.Data.query.SubjectID = subjectId;
        beanData.Data.pageInfo.CurrentPage = currentPage;
        beanData.Data.pageInfo.PageSize = 20;

        String json = new Gson().toJson(beanData);

        new HttpTask(HistoryExeciseActivity.this, handler, url, json, msgHistoryPage).post();
    }

    /**
     * Sends the same request as loadHistoryPage and is used by the msgReload path.
     */
    private void reloadHistoryPage(String subjectId) {

        String url = ApiUrls.TIKU_API_PREFIX_BASE + "PaperHistory/GetPage";
        HistroyListBean beanData = new HistroyListBean();
        beanData.Data.query.Username = username;
        beanData.Data.query.SubjectID = subjectId;
        beanData.Data.pageInfo.CurrentPage = currentPage;
        beanData.Data.pageInfo.PageSize = 20;
        String json = new Gson().toJson(beanData);
        new HttpTask(HistoryExeciseActivity.this, handler, url, json, msgHistoryPage).post();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageview_title_back:
                finish();
                break;
            case R.id.history_exe_tv:
                showSubjectPopup();
                break;
            // Reloads page 1 for the current selection; notifying right after clearing shows an
            // empty list until the reply arrives.
            case R.id.zhenti_tv2:
                if (subjectPopup != null) {
                    subjectPopup.dismiss();
                }
                currentPage = 1;
                historyList.clear();
                loadHistoryPage(selectedSubjectId);
                historyAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * A Handler built without a Looper attaches to the creating thread, here the activity's main
     * thread, so every case can touch views.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        // Set by msgGoOn and msgAnswerAnalysis and read by msgPaperDetail to choose the mode, so a
        // paper detail reply relies on one of those arriving first.
        private GetLastDetail lastDetail;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case msgSubjects:
                    String subjectsJson = (String) msg.obj;
                    DebugLog.logInfo("HistoryExeciseActivity json:" + subjectsJson);

                    try {
                        GetSubjectsId getSubjectsId = new Gson().fromJson(
                                subjectsJson, GetSubjectsId.class);
                        // Accepted only with code 0, message "成功" and at least one subject; any
                        // other reply or a parse error shows the network toast.
                        if (getSubjectsId.ResultCode == 0 && getSubjectsId.Message.equals("成功") && getSubjectsId.Data.size() > 0) {
                            for (int i = 0; i < getSubjectsId.Data
                                    .size(); i++) {
                                subjectNames.add(getSubjectsId.Data.get(i).Name);
                                subjectIds.add(getSubjectsId.Data.get(i).ID);
                            }

                            // The first subject becomes the selection. For Data [A, B], the label
                            // shows A's name, selectedSubjectId becomes A's ID, and page 1 of A is
                            // requested.
                            subjectNameText.setText(subjectNames.get(0));
                            subjectAdapter.notifyDataSetChanged();
                            selectedSubjectId = subjectIds.get(0);
                            historyList.clear();
                            currentPage = 1;
                            historyAdapter.notifyDataSetChanged();
                            loadHistoryPage(selectedSubjectId);
                        } else {
                            myToast.showMessage("请检查网络");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        myToast.showMessage("请检查网络");
                    }
                    break;
                case msgError:
                    // The dialog is always closed, but the toast appears only when obj is exactly
                    // "error".
                    UIUtils.isDismissDialog(dialogLoad);
                    String error = (String) msg.obj;
                    if (error.equals("error")) {
                        myToast.showMessage(UIUtils.getString(R.string.check_net));
                    }
                    break;
                case msgSection:
                    // No request in this class uses msgSection; the case only logs and reports the
                    // "error" reply.
                    String sectionJson = (String) msg.obj;
                    DebugLog.logInfo("WrongExexiseActivity section:" + sectionJson);
                    if (sectionJson.equals("error")) {
                        myToast.showMessage(UIUtils.getString(R.string.check_net));
                    }
                    break;
                case msgHistoryPage:
                    UIUtils.isDismissDialog(dialogLoad);
                    String pagerHistoryjson = (String) msg.obj;
                    DebugLog.logInfo("HistoryExeciseActivity pagerHistory:" + pagerHistoryjson);

                    try {
                        HistroyLog histroyLog = new Gson().fromJson(
                                pagerHistoryjson, HistroyLog.class);
                        // The size is taken before appending so a pull-up can position the list at
                        // the old end.
                        int oldSize = historyList.size();
                        if (histroyLog != null && histroyLog.Data.size() > 0) {
                            historyList.addAll(histroyLog.Data);
                            historyAdapter.setHistories(historyList);
                        } else {
                            // An empty reply undoes the pull-up's increment; page 1 never drops
                            // below 1.
                            if (currentPage > 1) currentPage--;
                            Toast.makeText(HistoryExeciseActivity.this.getApplicationContext(), "没有内容哟~~~", Toast.LENGTH_SHORT).show();
                        }

                        // Re-setting the adapter moves the list back to the top, so the selection
                        // below has to come after it.
                        listView.setAdapter(historyAdapter);
                        // With 20 rows before a pull-up, oldSize is 20 and row 19 is selected.
                        if (scrollToBottom) {
                            // Selects the last row before this page, so the new rows follow it.
                            listView.setSelection(oldSize - 1);
                            scrollToBottom = false;
                        }

                        historyAdapter.notifyDataSetChanged();
                        subjectAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        // On a parse failure the page is rolled back, just as for an empty reply.
                        if (currentPage > 1) currentPage--;
                        if (scrollToBottom) {
                            listView.setSelection(historyList.size());
                            scrollToBottom = false;
                            historyAdapter.notifyDataSetChanged();
                        }
                        myToast.showMessage("暂无数据");
                    }

                    // Both indicators are completed on every path so that whichever gesture
                    // started the load stops spinning.
                    refreshListView.onPullDownRefreshComplete();
                    refreshListView.onPullUpRefreshComplete();
                    break;
                case msgPaperDetail:
                    UIUtils.isDismissDialog(dialogLoad);
                    String paperDetailJson = (String) msg.obj;
                    DebugLog.logInfo("WEB_HISTROY_TEST" + paperDetailJson);

                    try {
                        GetPaperRuleQuestionsInfo questionsInfo = new Gson().fromJson(paperDetailJson,
                                GetPaperRuleQuestionsInfo.class);
                        // A null or non-zero result stops here; the break leaves the switch case
                        // from inside the try.
                        if (questionsInfo == null || questionsInfo.ResultCode != 0) {
                            myToast.showMessage("没有内容哟~~~");
                            break;
                        }
                        PracticeType practiceType;
                        String modeString;
                        // Source 0 opens the paper in exam mode, and any other value opens it in
                        // practice mode; resumeMode tells the continue path from the review path.
                        if (lastDetail.Data.Source == 0) {
                            practiceType = PracticeType.EXAMINE;
                            modeString = "考试模式";
                        } else {
                            practiceType = PracticeType.PRACTICE;
                            modeString = "练习模式";
                        }
                        NewTestPaperActivity.start(HistoryExeciseActivity.this, questionsInfo, null, 0, null, practiceType, resumeMode, 0, modeString);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case msgPracticeStart:
                    String startPracticeJson = (String) msg.obj;

                    GetPaperRuleQuestionsInfo questionsInfo = new Gson().fromJson(startPracticeJson, GetPaperRuleQuestionsInfo.class);
                    // Requires code 0 and message "OK"; it opens practice with false where
                    // msgPracticeResume passes true.
                    if (null != questionsInfo && 0 == questionsInfo.ResultCode && questionsInfo.Message.equals("OK")) {
                        NewTestPaperActivity.start(HistoryExeciseActivity.this, questionsInfo, null, 0, null, PracticeType.PRACTICE, false, 0);
                    } else {
                        myToast.showMessage("没有内容哟~~~");
                    }
                    break;
                case msgGoOn:
                    String goOnJson = (String) msg.obj;

                    DebugLog.logInfo("GOON" + goOnJson);

                    try {
                        // Stores the record for the msgPaperDetail case, then requests the full
                        // paper; a bad reply shows a toast and stops.
                        lastDetail = new Gson().fromJson(goOnJson, GetLastDetail.class);
                        String paperID = lastDetail.Data.PaperID;
                        // 继续做题
                        resumeMode = false;
                        loadPaperDetail(paperID);
                    } catch (Exception e) {
                        e.printStackTrace();
                        myToast.showMessage("没有内容哟~~~");
                    }
                    break;
                case msgPracticeResume:
                    String paperDetailJson2 = (String) msg.obj;

                    // Same check as msgPracticeStart, but it passes true and shows nothing when
                    // the check fails.
                    GetPaperRuleQuestionsInfo questionsInfo2 = new Gson().fromJson(paperDetailJson2, GetPaperRuleQuestionsInfo.class);
                    if (null != questionsInfo2 && 0 == questionsInfo2.ResultCode && questionsInfo2.Message.equals("OK")) {
                        NewTestPaperActivity.start(HistoryExeciseActivity.this, questionsInfo2, null, 0, null, PracticeType.PRACTICE, true, 0);
                    }
                    break;
                case msgReload:
                    // Used by both pull gestures; currentPage has already been set by the gesture.
                    reloadHistoryPage(selectedSubjectId != null ? selectedSubjectId : intentSubjectId);
                    break;
                case msgAnswerAnalysis:
                    String analysisJson = (String) msg.obj;

                    DebugLog.logInfo("答案解析:" + analysisJson);

                    try {
                        // Same as msgGoOn, but resumeMode becomes true and a failure is only
                        // printed.
                        lastDetail = new Gson().fromJson(analysisJson, GetLastDetail.class);
                        String paperID = lastDetail.Data.PaperID;
                        // 重做模式
                        resumeMode = true;
                        loadPaperDetail(paperID);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Requests the questions of one paper; the reply arrives as msgPaperDetail.
     */
    protected void loadPaperDetail(String id) {
        // 加载试卷详情
        TestDetailInfoBean.TestDetailID paperID = new TestDetailInfoBean.TestDetailID();
        paperID.id = id;

        // Exam, subject and user come from UIUtils, not from this activity's examId,
        // selectedSubjectId or username.
        paperID.ExamID = UIUtils.getExamID();
        paperID.SubjectID = UIUtils.getSubjectID();
        paperID.username = UIUtils.getUserName();

        TestDetailInfoBean testDetailModel = new TestDetailInfoBean();
        testDetailModel.data = paperID;

        String url = ApiUrls.TIKU_API_PREFIX_BASE + "TestPaper/GetPaperRuleQuestions";
        String json = new Gson().toJson(testDetailModel);

        new HttpTask(HistoryExeciseActivity.this, handler, url, json, msgPaperDetail).post();
    }

    private void showSubjectPopup() {
        // On the first open the subject list is fetched; the popup shows at once and fills when
        // msgSubjects calls notifyDataSetChanged.
        if (subjectNames.isEmpty()) {
            loadSubjects();
        }
        // On older Android versions a PopupWindow is dismissed by an outside touch only when it
        // has a background drawable.
        subjectPopup
                .setBackgroundDrawable(new ColorDrawable(0xb0f7f7f7));
        subjectPopup.showAsDropDown(findViewById(R.id.history_exe_ll));
        // These flags are set after showing, so update() applies them to the popup on screen.
        subjectPopup.setFocusable(true);
        subjectPopup.setOutsideTouchable(true);
        subjectPopup.update();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the application's activity list once it is destroyed.
        SysApplication.getInstance2().removeActivity(HistoryExeciseActivity.this);
    }

}
