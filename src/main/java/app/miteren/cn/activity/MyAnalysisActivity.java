/*
 * Shows the stored user's own question analyses as a paged pull-to-refresh list, and opens a
 * tapped question in the test-paper screen. Both network requests go through HttpTask, which is
 * given this activity's handler and a message code. The handler then reads the reply string from
 * msg.obj and dispatches on that code. A pull-down resets pageIndex to 1 and a pull-up advances
 * it; both post REFRESH, which sends the page request. The reply either replaces or extends
 * rulesData, the list the adapter renders, and tapping a row requests that question's detail,
 * whose reply starts NewTestPaperActivity.
 */
package app.miteren.cn.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.miteren.cn.PullToRefresh.PullToRefreshBase;
import app.miteren.cn.PullToRefresh.PullToRefreshListView;
import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.bean.GetExeciseAllTest;
import app.miteren.cn.bean.GetExeciseOneTest;
import app.miteren.cn.bean.GetOneBean;
import app.miteren.cn.bean.GetUserAnalysisPageBean;
import app.miteren.cn.bean.GetUserAnalysisPageRules;
import app.miteren.cn.bean.Questions;
import app.miteren.cn.constant.PracticeType;
import app.miteren.cn.page_module.study.testpaper.NewTestPaperActivity;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.HttpTask;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.HtmlTextView;

import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class MyAnalysisActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Every REFRESH message and every HttpTask reply is handled here, on the thread that created
     * it; both requests pass this handler, so it must exist before any request is sent.
     */
    Handler handler;
    /**
     * Message codes: REFRESH starts a list request, WEB_GETUSERANALYSISPAGE carries the list reply
     * and GetOne carries a question-detail reply.
     */
    private static final int REFRESH = 1;
    private static final int WEB_GETUSERANALYSISPAGE = 2;
    private static final int ANALYSISTITLE = 3;
    private static final int GetOne = 4;

    private PullToRefreshListView lvMyAnalysis;// 下拉刷新、上拉加载列表
    MyAnalysisAdapter myAnalysisAdapter;
    private ListView listView;
    /**
     * The 1-based page sent as CurrentPage; it is raised before a pull-up request and lowered
     * again if that page fails, so a failed pull-up leaves it at the last page that loaded.
     */
    private int pageIndex = 1;
    private GetUserAnalysisPageRules rules;
    private TitleBar titleBar;
    /**
     * Rows gathered across pages; the adapter holds this same list object, so appending to it and
     * calling notifyDataSetChanged is enough to show a new page.
     */
    private List<GetUserAnalysisPageRules.Data> rulesData;
    TextView analysisTitle;

    @Override
    protected void initBundle() {

    }

    @Override
    public int initContentView() {
        return R.layout.activity_my_analysis;
    }

    @Override
    public void initUiAndListener() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case REFRESH:
                        // The loading dialog shown here is closed when the list reply arrives,
                        // whether it succeeds or fails.
                        dialogLoad.showWithMessageRes(R.string.msg_load_ing);
                        getAppUserState();
                        break;
                    case WEB_GETUSERANALYSISPAGE:// 消息信息
                        UIUtils.isDismissDialog(dialogLoad);
                        String rtnMsg = (String) msg.obj;

                        DebugLog.logInfo("消息信息：" + rtnMsg);
                        try {
                            Gson gson = new Gson();
                            // A parse failure or an access to a missing field lands in the catch
                            // below and is treated like a network error.
                            rules = gson.fromJson(rtnMsg, GetUserAnalysisPageRules.class);
                            if (rules.ResultCode == 0) {
                                // Page 1 replaces the rows with the reply's list and later pages
                                // append to it; for example, pulling up from page 1 requests page
                                // 2, and its rows are added after the first page's.
                                if(pageIndex==1){
                                    rulesData = rules.Data;
                                }else{
                                    rulesData.addAll(rules.Data);
                                }

                                // setData is called on every page because page 1 swaps in a new
                                // list object, which the adapter would otherwise not see.
                                myAnalysisAdapter.setData(rulesData);
                                myAnalysisAdapter.notifyDataSetChanged();
                            }else {
                                // Undo the pull-up increment so the next pull-up asks for the same
                                // page again; the guard keeps the page from dropping below 1.
                                if (pageIndex > 1) pageIndex--;
                                myToast.showMessage(rules.Message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (pageIndex > 1) pageIndex--;
                            myToast.showMessage("请检查网络");
                        }

                        // Both indicators are closed after every list reply, success or not, so
                        // whichever gesture started the request stops spinning.
                        lvMyAnalysis.onPullDownRefreshComplete();
                        lvMyAnalysis.onPullUpRefreshComplete();

                        break;
                    case GetOne://解析详情
                        UIUtils.isDismissDialog(dialogLoad);
                        String data = (String) msg.obj;
                        DebugLog.logInfo("请求解析详情页：" + data);
                        try {
                            Gson gson = new Gson();
                            GetExeciseOneTest oneTest = gson.fromJson(data, GetExeciseOneTest.class);
                            if (oneTest.ResultCode == 0) {
                                // The single returned question is wrapped in a one-item list so it
                                // can be passed as a whole test to NewTestPaperActivity.
                                GetExeciseAllTest allTest = new GetExeciseAllTest();
                                List<Questions> questionsList = new ArrayList<>();
                                questionsList.add(oneTest.Data);
                                allTest.Data = questionsList;
                                NewTestPaperActivity.start(MyAnalysisActivity.this, allTest, null, "", 9, PracticeType.USERNOTEPRACTICE, new String[]{"我解析的试题"});
                            } else {
                                myToast.showMessage("暂无");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            myToast.showMessage("请检查网络");
                        }
                        break;
                }
            }
        };
        myAnalysisAdapter = new MyAnalysisAdapter();
        lvMyAnalysis = (PullToRefreshListView) findViewById(R.id.lv_my_analysis);
        lvMyAnalysis.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            /**
             * 下拉刷新
             *
             * @param refreshView
             */
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                setLastUpdateTime();
                // A pull-down always restarts from page 1, so its reply replaces the list instead
                // of appending to it.
                pageIndex = 1;
                handler.sendEmptyMessage(REFRESH);
            }

            /**
             * 上拉加载
             *
             * @param refreshView
             */
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                setLastUpdateTime();
                // The page is advanced before the request; the handler rolls it back if that page
                // fails.
                pageIndex++;
                handler.sendEmptyMessage(REFRESH);
            }
        });
        // Gives rulesData a non-null list before the first reply arrives.
        rulesData = new ArrayList<>();
        setLastUpdateTime();
        listView = lvMyAnalysis.getRefreshableView();
        listView.setSelector(android.R.color.transparent);
        listView.setAdapter(myAnalysisAdapter);
        listView.setDividerHeight(1);
        init();
        // Loads page 1 when the screen opens. The message is handled only after this method
        // returns, so the two complete calls below run before the request is sent and merely reset
        // the indicators.
        handler.sendEmptyMessage(REFRESH);
        lvMyAnalysis.onPullDownRefreshComplete();
        lvMyAnalysis.onPullUpRefreshComplete();
    }

    @Override
    protected void initNetData() {

    }

    /**
     * Sets up the title bar; its back button is routed to onClick below, which closes the screen.
     */
    private void init() {
        titleBar = new TitleBar(this);
        titleBar.setTitle("我的笔记");
        titleBar.showBackButton().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageview_title_back:
                this.finish();
                break;
        }
    }

    public void setLastUpdateTime() {
        String text = UIUtils.getStringToday("yyyy-MM-dd HH:mm");
        lvMyAnalysis.setLastUpdatedLabel(text);
    }

    /**
     * Renders rulesData rows. items stays null until setData is first called, and getCount then
     * reports 0, so the list shows nothing before the first reply.
     */
    class MyAnalysisAdapter extends BaseAdapter {

        private List<GetUserAnalysisPageRules.Data> items;

        @Override
        public int getCount() {
            if (items != null) {
                return items.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // Views are inflated and looked up only for new rows; recycled rows reuse the
            // ViewHolder kept in their tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(MyAnalysisActivity.this).inflate(R.layout.item_my_analysis, null);
                holder = new ViewHolder(convertView);
                //将布局与holder绑定
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // AnalysisStatus decides which counters are red: 0 neither, 1 approve, 2 disapprove, 3
            // both. For example, status 2 shows the disapprove count in red and the approve count
            // in the prompt color. Other values change no colors, so a recycled row keeps the ones
            // it had.
            if (items.get(position).AnalysisStatus == 0) {
                holder.approveView.setTextColor(getResources().getColor(R.color.txt_prompt));
                holder.disapproveView.setTextColor(getResources().getColor(R.color.txt_prompt));
            } else if (items.get(position).AnalysisStatus == 1) {
                holder.approveView.setTextColor(getResources().getColor(R.color.red));
                holder.disapproveView.setTextColor(getResources().getColor(R.color.txt_prompt));
            } else if (items.get(position).AnalysisStatus == 2) {
                holder.approveView.setTextColor(getResources().getColor(R.color.txt_prompt));
                holder.disapproveView.setTextColor(getResources().getColor(R.color.red));
            } else if (items.get(position).AnalysisStatus == 3) {
                holder.approveView.setTextColor(getResources().getColor(R.color.red));
                holder.disapproveView.setTextColor(getResources().getColor(R.color.red));
            }
            analysisTitle = holder.titleView;
            holder.titleView.setHtmlFromString(items.get(position).QuestionContent);
            holder.analysisView.setText("我的解析：" + items.get(position).content);
            holder.approveView.setText(items.get(position).ApproveCount + "");
            holder.disapproveView.setText(items.get(position).NoApproveCount + "");
            holder.timeView.setText("发布时间 " + items.get(position).ReleaseTime);
            // Listeners are replaced on every bind, so a recycled row opens the question for its
            // current position and not for the one it was first built for.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogLoad.showWithMessageRes(R.string.msg_load_ing);
                    requestQuestionDetail(items.get(position).QuestionID);
                }
            });
            // The title gets the same listener, so a tap on it also opens the question.
            holder.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogLoad.showWithMessageRes(R.string.msg_load_ing);
                    requestQuestionDetail(items.get(position).QuestionID);
                }
            });
            return convertView;
        }

        /**
         * Caches a row's views so findViewById runs only once per inflated row.
         */
        class ViewHolder {
            private TextView disapproveView;//踩
            private TextView analysisView;//解析内容
            private TextView approveView;//赞
            private TextView timeView;//时间
            private HtmlTextView titleView;//题目
            private LinearLayout myCenterLayout;

            public ViewHolder(View view) {
                disapproveView = (TextView) view.findViewById(R.id.analysis_cai);
                analysisView = (TextView) view.findViewById(R.id.analysis_jiexi);
                approveView = (TextView) view.findViewById(R.id.analysis_zan);
                timeView = (TextView) view.findViewById(R.id.analysis_time);
                titleView = (HtmlTextView) view.findViewById(R.id.analysis_title);
                myCenterLayout = (LinearLayout)view.findViewById(R.id.ll_mycenter);
            }
        }

        /**
         * Keeps a reference rather than a copy, so later changes to the passed list appear after
         * notifyDataSetChanged.
         */
        private void setData(List<GetUserAnalysisPageRules.Data> items) {
            this.items = items;
        }

        /**
         * Posts a body with Data.ID set to the question ID as JSON to Question/GetOne. The reply
         * comes back to the handler under GetOne, which also closes the dialog the caller opened.
         */
        public void requestQuestionDetail(String questionID) {
            String url = ApiUrls.TIKU_API_PREFIX_BASE + "Question/GetOne";
            GetOneBean msg = new GetOneBean();
            GetOneBean.GetOneBeanDate GetOneBeanDate = new GetOneBean.GetOneBeanDate();
            GetOneBeanDate.ID = questionID;
            msg.Data = GetOneBeanDate;
            DebugLog.logInfo("解析详情::" + new Gson().toJson(msg));
            new HttpTask(UIUtils.getContext(), handler, url, new Gson().toJson(msg), GetOne).execute();
        }
    }

    /**
     * Parses a detail reply string the same way as the GetOne case. A zero ResultCode opens the
     * one question in NewTestPaperActivity from the given activity; any other code or a parse
     * error shows a toast through UIUtils, since no instance toast is available here.
     */
    public static void optOneTest(Activity context,String data){
        try {
            Gson gson = new Gson();
            GetExeciseOneTest oneTest = gson.fromJson(data, GetExeciseOneTest.class);
            if(oneTest.ResultCode == 0){
                GetExeciseAllTest allTest = new GetExeciseAllTest();
                List<Questions> questionsList = new ArrayList<>();
                questionsList.add(oneTest.Data);
                allTest.Data = questionsList;
                NewTestPaperActivity.start(context, allTest, null, "", 9, PracticeType.USERNOTEPRACTICE, new String[]{"试题"});
            }else{
                UIUtils.showToast("暂无");
            }
        }catch (Exception e){
            e.printStackTrace();
            UIUtils.showToast("请检查网络");
        }
    }

    /**
     * Requests page pageIndex of the stored user's analyses from
     * QuestionAnalysis/GetUserAnalysisPage, with PageInfo.CurrentPage and Query.username nested
     * under Data; the reply is handled under WEB_GETUSERANALYSISPAGE.
     */
    public void getAppUserState(){
        String url = ApiUrls.TIKU_API_PREFIX_BASE+ "QuestionAnalysis/GetUserAnalysisPage";
        GetUserAnalysisPageBean msg = new GetUserAnalysisPageBean();
        GetUserAnalysisPageBean.GetUserAnalysisPageBeanData data = new GetUserAnalysisPageBean.GetUserAnalysisPageBeanData();
        GetUserAnalysisPageBean.GetUserAnalysisPageBeanQuery query = new GetUserAnalysisPageBean.GetUserAnalysisPageBeanQuery();
        GetUserAnalysisPageBean.GetUserAnalysisPageBeanPageInfo pageInfo = new GetUserAnalysisPageBean.GetUserAnalysisPageBeanPageInfo();
        pageInfo.CurrentPage = pageIndex;
        // The username is read from shared preferences, falling back to the default passed here
        // when none is stored.
        query.username = (String) SpUtils.get(UIUtils.getContext(), "username", "");
        data.PageInfo = pageInfo;
        data.Query = query;
        msg.Data = data;
        DebugLog.logInfo("解析的试题::" + new Gson().toJson(msg));
        new HttpTask(UIUtils.getContext(), handler, url, new Gson().toJson(msg), WEB_GETUSERANALYSISPAGE).execute();
    }
}
