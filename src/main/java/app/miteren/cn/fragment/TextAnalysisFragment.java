/*
 * Shows the analyses written for one question in two lists: a "hot" list and a full list. Each
 * list is fetched from its own endpoint. Both responses come back as JSON strings on
 * messageHandler, which parses them and gives each adapter its own list plus the other list and
 * adapter. The question id arrives through setQuestionId. If the view does not exist yet, the id
 * goes into the arguments and onCreateView loads it. Otherwise it loads at once and sets
 * resumeLoadFlag, so the 500 ms timer started in onResume skips its own load. The note buttons
 * open OwnAnalysisActivity, and a returned note is merged into the local lists without another
 * request.
 */
package app.miteren.cn.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.activity.OwnAnalysisActivity;
import app.miteren.cn.adapter.AnalysisAdapter;
import app.miteren.cn.bean.GetAllAnalyBean;
import app.miteren.cn.bean.TextHotAnalyBean;
import app.miteren.cn.bean.UserCollectGet;
import app.miteren.cn.holder.AnalysisViewHolder;
import app.miteren.cn.interf.OnDeleteAnalysisListener;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.DialogPrompt;
import app.miteren.cn.utils.HttpTask;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.ListViewOnMeasure;

import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TextAnalysisFragment extends Fragment implements View.OnClickListener {
    public View hotAnalyView;
    private LinearLayout hotAnalyLayout;//热门的父布局
    private ListViewOnMeasure hotAnalyListView;//热门解析列表
    private LinearLayout allAnalyTextLayout;//展示解析
    public RelativeLayout userAnswerLayout;//用户作答
    public RelativeLayout transparentTypeLayout;
    private TextView textAnalyNote;//写解析笔记
    public LinearLayout textAnalyNoteLayout;//写解析笔记外层布局
    private TextView noNoteView, noNoteTextView;
    /**
     * Wraps the inflated root view; its list view hosts allAdapter and its action texts are hidden
     * in onCreateView.
     */
    private AnalysisViewHolder holder = null;
    private int pageIndex = 1;
    private String questionId;
    /**
     * The onResume timer reads this flag and then always resets it to 0, so it suppresses at most
     * one resume load.
     */
    private int resumeLoadFlag = 0;//1表示在setQuestionId已经请求过了，所以在onResume中不需要再次请求
    private Subscription resumeTimer;

    /**
     * These must match the code passed to HttpTask, because messageHandler dispatches on msg.what
     * and ignores any other value.
     */
    private final int msgHotAnaly = 1;
    private final int msgAllAnaly = 2;
    private final int msgReserved = 3;

    /**
     * Each successful response replaces these references instead of merging into them. So any
     * adapter holding the old list must be handed the new one, which the handler does for both
     * adapters.
     */
    private List<TextHotAnalyBean.Data> hotAnalyData = new ArrayList<>();
    private List<TextHotAnalyBean.Data> allAnalyData = new ArrayList<>();
    private AnalysisAdapter hotAdapter;
    private AnalysisAdapter allAdapter;
    /**
     * Prefilled into the note editor; filled from the first hot item and cleared by the hot
     * adapter's delete callback.
     */
    private String userPreNote;
    private String userPreId;//我的笔记ID

    /**
     * Created at field initialisation, so it runs on the looper of the thread that built the
     * fragment. It expects msg.obj to be the response body as a String.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            String response = "";
            switch (msg.what) {
                case msgHotAnaly: {
                    response = (String) msg.obj;
                    DebugLog.logInfo("热门解析:" + response);
                    try {
                        TextHotAnalyBean info = new Gson().fromJson(response, TextHotAnalyBean.class);
                        // A ResultCode other than 0 changes nothing here. A null or malformed body
                        // throws, and the exception is only printed, so the hot views keep their
                        // previous state.
                        if (info.ResultCode == 0) {
                            hotAnalyData = info.Data;
                            hotAnalyLayout.setVisibility(View.VISIBLE);
                            // Both adapters are re-linked because hotAnalyData was just replaced;
                            // without the second call allAdapter would still point at the old hot
                            // list. The all list may still be empty if its response has not
                            // arrived yet.
                            hotAdapter.setDataWithSource(info.Data, allAnalyData, allAdapter);
                            allAdapter.setDataWithSource(allAnalyData, info.Data, hotAdapter);
                            noNoteView.setVisibility(View.GONE);
                            noNoteTextView.setVisibility(View.GONE);
                            transparentTypeLayout.setVisibility(View.VISIBLE);
                            hotAdapter.notifyDataSetChanged();
                            // The first hot item is taken as the user's previous note; an empty or
                            // null list leaves the earlier values in place.
                            if (info.Data != null && info.Data.size() > 0) {
                                userPreNote = info.Data.get(0).content;
                                userPreId = info.Data.get(0).ID;
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();

                    }
                }
                break;
                case msgAllAnaly: {
                    response = (String) msg.obj;
                    DebugLog.logInfo("全部解析:" + response);
                    try {
                        // The layout is shown before parsing, then hidden again on a non-zero
                        // ResultCode or any exception.
                        allAnalyTextLayout.setVisibility(View.VISIBLE);
                        TextHotAnalyBean info = new Gson().fromJson(response, TextHotAnalyBean.class);
                        if (info.ResultCode == 0) {
                            allAnalyData = info.Data;
                            // The same mirrored re-linking as in the hot case, so the two
                            // responses can arrive in either order.
                            allAdapter.setDataWithSource(info.Data, hotAnalyData, hotAdapter);
                            hotAdapter.setDataWithSource(hotAnalyData, info.Data, allAdapter);
                            noNoteView.setVisibility(View.GONE);
                            noNoteTextView.setVisibility(View.GONE);
                            transparentTypeLayout.setVisibility(View.VISIBLE);
                            allAdapter.notifyDataSetChanged();
                        } else {
                            allAnalyTextLayout.setVisibility(View.GONE);//如果没有数据就隐藏
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        allAnalyTextLayout.setVisibility(View.GONE);//解析失败就隐藏
                    }
                }
                break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_text_anay, container, false);

        holder = new AnalysisViewHolder(view);

        userAnswerLayout = (RelativeLayout) view.findViewById(R.id.newtest_study_useranswer_showrll);
        hotAnalyLayout = (LinearLayout) view.findViewById(R.id.hot_analy_ll);
        hotAnalyListView = (ListViewOnMeasure) view.findViewById(R.id.hot_analy_lvm);
        allAnalyTextLayout = (LinearLayout) view.findViewById(R.id.all_analy_text_ll);
        textAnalyNote = (TextView) view.findViewById(R.id.text_analy_note);
        noNoteView = (TextView) view.findViewById(R.id.analy_nonote);
        noNoteTextView = (TextView) view.findViewById(R.id.analy_nonote_text);
        textAnalyNoteLayout = (LinearLayout) view.findViewById(R.id.text_analy_note_ll);

        hotAnalyView = view.findViewById(R.id.hot_analy_view);
        transparentTypeLayout = (RelativeLayout) view.findViewById(R.id.transparent_type_rl);
        // Background alpha 20 on the note bar; the tint call below works on the drawable returned
        // by getDrawable.
        UIUtils.setViewBackgroundAlpha(textAnalyNoteLayout, 20);
        UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.test_notes_iv), R.attr.colorTheme);
        textAnalyNote.setOnClickListener(this);
        noNoteTextView.setOnClickListener(this);

        // The adapters are built mirrored: each gets the other list's container first and its own
        // container second, with mode 1 for hot and 2 for all. Keep that pairing if either one is
        // rebuilt.
        hotAdapter = new AnalysisAdapter(getActivity(), 1, allAnalyTextLayout, hotAnalyLayout);
        hotAnalyListView.setAdapter(hotAdapter);
        allAdapter = new AnalysisAdapter(getActivity(), 2, hotAnalyLayout, allAnalyTextLayout);
        holder.analysisListView.setAdapter(allAdapter);
        userAnswerLayout.setVisibility(View.GONE);

        // Logs scroll state and item counts only; no paging is triggered from here.
        holder.analysisListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                DebugLog.logInfo("scrollState:" + scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                DebugLog.logInfo("visibleItemCount:" + visibleItemCount + ";totalItemCount:" + totalItemCount);
            }

        });
        holder.approveText.setVisibility(View.GONE);
        holder.noApproveText.setVisibility(View.GONE);
        holder.deleteText.setVisibility(View.GONE);
        holder.updateText.setVisibility(View.GONE);
        // Registered only on the hot adapter, so only deletions reported through it clear the
        // stored note.
        hotAdapter.setDeleteListener(new OnDeleteAnalysisListener() {
            @Override
            public void delete() {
                //如果删除了笔记，那么创建和修改就和第一次编辑一样
                userPreNote = "";
                userPreId = "";
            }
        });
        // Arguments are present when setQuestionId ran before this view existed; an empty id skips
        // loading here and in loadAnalysis.
        if (getArguments() != null) {
            questionId = getArguments().getString("questionID");
            if (!TextUtils.isEmpty(questionId)) {
                DebugLog.logInfo("11111111111111getArguments");
                loadAnalysis();
            }
        }
        //非日间模式下调整文字颜色
        String changeMode = (String) SpUtils.get(UIUtils.getContext(), "changemode", "day");
        if (!changeMode.equals("day")) {
            textAnalyNote.setTextColor(AppUtils.setColorTransparency(0.7f, UIUtils.getColor(R.color.colorAccount)));
            noNoteTextView.setTextColor(AppUtils.setColorTransparency(0.7f, UIUtils.getColor(R.color.colorAccount)));
            noNoteView.setTextColor(UIUtils.getColor(R.color.textColor6));
        }
        return view;
    }

    //视图未创建时先把题目ID存入参数，否则直接加载
    public void setQuestionId(String questionId) {
        // The flag is reset first, so if the view is absent the later onResume timer is the one
        // that loads.
        this.questionId = questionId;
        resumeLoadFlag = 0;
        // getView() is null before onCreateView has returned, so the id is stored for onCreateView
        // to read.
        if (this.getView() == null) {
            Bundle arg = new Bundle();
            arg.putString("questionID", questionId);
            this.setArguments(arg);
        } else {
            DebugLog.logInfo("11111111111111setTextAnalysis");
            // Setting the flag before loading makes the pending or next onResume tick skip a
            // second pair of requests.
            resumeLoadFlag = 1;
            loadAnalysis();
        }
    }

    /**
     * Forces both lists to be requested again; loadAnalysis still returns early when no question
     * id is set.
     */
    public void update() {
        DebugLog.logInfo("TextAnaynisFragment update");
        DebugLog.logInfo("11111111111111update");
        loadAnalysis();
    }

    @Override
    public void onResume() {
        super.onResume();
        //延迟500毫秒，若setQuestionId中未请求过则加载
        resumeTimer = Observable.timer(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                if (resumeLoadFlag == 0) {
                    DebugLog.logInfo("11111111111111onResume" + questionId);
                    loadAnalysis();
                }
                resumeLoadFlag = 0;
            }
        });
    }

    @Override
    public void onPause() {
        // Unsubscribing cancels a tick still pending within the 500 ms, so no load starts after
        // the fragment is paused.
        if (resumeTimer != null) {
            resumeTimer.unsubscribe();
            resumeTimer = null;
        }
        super.onPause();
    }

    /**
     * The request body carries the question id and current user name; the reply reaches
     * messageHandler under msgHotAnaly.
     */
    public void loadHotAnalysis() {
        String url = ApiUrls.BASE_URL + "QuestionAnalysis/GetHotQuestionAnalysis";
        Gson gson = new Gson();
        UserCollectGet mHotAnalyGet = new UserCollectGet(new UserCollectGet.UserCollectGetData());
        mHotAnalyGet.Data.QuestionID = questionId;
        mHotAnalyGet.Data.Username = UIUtils.getUserName();
        DebugLog.logInfo("TextAnaynisFragment 热门解析json:" + gson.toJson(mHotAnalyGet));

        HttpTask httpTask = new HttpTask(UIUtils.getContext(), messageHandler, url,
                gson.toJson(mHotAnalyGet), msgHotAnaly);
        httpTask.execute();
    }

    public void loadAllAnalysis() {
        // Always asks for page 1 with up to 100 entries, so analyses beyond the first 100 are not
        // fetched.
        String url = ApiUrls.BASE_URL + "QuestionAnalysis/GetPage";
        Gson gson = new Gson();
        GetAllAnalyBean.GetAllAnalyData.GetAllAnalyQuery queryInfo = new GetAllAnalyBean.GetAllAnalyData.GetAllAnalyQuery();
        GetAllAnalyBean.GetAllAnalyData.GetAllAnalyPageInfo pageInfo = new GetAllAnalyBean.GetAllAnalyData.GetAllAnalyPageInfo();
        GetAllAnalyBean.GetAllAnalyData data = new GetAllAnalyBean.GetAllAnalyData(pageInfo, queryInfo);
        GetAllAnalyBean analyGet = new GetAllAnalyBean(data);
        pageInfo.CurrentPage = 1;
        pageInfo.PageSize = 100;
        queryInfo.QuestionID = questionId;
        queryInfo.username = UIUtils.getUserName();

        DebugLog.logInfo("TextAnaynisFragment 全部解析json:" + gson.toJson(analyGet));

        HttpTask httpTask = new HttpTask(UIUtils.getContext(), messageHandler, url,
                gson.toJson(analyGet), msgAllAnaly);
        httpTask.execute();
    }

    @Override
    public void onDestroy() {
        // Both adapters are released before the superclass teardown, and
        // removeCallbacksAndMessages(null) drops every queued message, so a late response is not
        // parsed into torn-down views.
        allAdapter.release();
        hotAdapter.release();
        super.onDestroy();
        messageHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_analy_note:
            case R.id.analy_nonote_text: {
                // The visitor flag defaults to false when it was never stored; visitors get a
                // prompt dialog instead of the editor.
                boolean IsVisitor = (boolean) SpUtils.get(UIUtils.getContext(), "IsVisitor", false);
                if (IsVisitor) {//游客身份弹出提示
                    new DialogPrompt(getActivity(), 1).show();
                } else {
                    // userPreNote is refreshed from the first hot item on every click, while
                    // userPreId is sent as last set by the handler or the delete callback.
                    if (hotAnalyData != null && hotAnalyData.size() > 0) {
                        userPreNote = hotAnalyData.get(0).content;
                    }
                    Intent intent = new Intent(UIUtils.getContext(), OwnAnalysisActivity.class);
                    intent.putExtra("questionID", questionId);
                    intent.putExtra("userPreNoteString", userPreNote);
                    intent.putExtra("userPreID", userPreId);
                    // Request code 1 is sent, but onActivityResult checks only the result code.
                    startActivityForResult(intent, 1);
                }
            }
            break;
        }

    }

    /**
     * Both requests are fired back to back with no ordering between their replies; each handler
     * case refreshes both adapters.
     */
    public void loadAnalysis() {
        Log.i("HHHH", "questionID:" + questionId);
        if (TextUtils.isEmpty(questionId)) {
            return;
        }
        loadHotAnalysis();
        loadAllAnalysis();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 77 with non-null data and non-empty content changes the lists; anything
        // else returns with nothing touched.
        if (resultCode == 77) {
            if (data != null) {
                boolean isUpdateAnaly = data.getBooleanExtra("isUpdateAnaly", false);//是否是修改笔记
                String userPreId = data.getStringExtra("userPreID");//笔记ID
                String content = data.getStringExtra("content");
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                // Update path: the note is edited in place in each list, stopping at the first
                // item whose ID matches. Items are expected to have a non-null ID because equals
                // is called on it.
                if (isUpdateAnaly && !TextUtils.isEmpty(userPreId)) {
                    //如果修改笔记那么直接搜索列表把注释替换了。遍历出ID对应的项
                    if (hotAnalyData != null && hotAnalyData.size() > 0) {
                        for (int i = 0; i < hotAnalyData.size(); i++) {
                            if (hotAnalyData.get(i).ID.equals(userPreId)) {
                                hotAnalyData.get(i).content = content;//修改了笔记更换了注释
                                break;
                            }
                        }
                    }
                    if (allAnalyData != null && allAnalyData.size() > 0) {
                        for (int i = 0; i < allAnalyData.size(); i++) {
                            if (allAnalyData.get(i).ID.equals(userPreId)) {
                                allAnalyData.get(i).content = content;//修改了笔记更换了注释
                                break;
                            }
                        }
                    }
                } else {
                    //如果添加笔记。那么需要变为第一项
                    TextHotAnalyBean.Data item = new TextHotAnalyBean.Data();
                    item.content = content;
                    item.ID = userPreId;
                    item.CreateTime = UIUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");//即时显示系统时间
                    String name = AppUtils.getUserName();
                    String nickName = AppUtils.getNickName();
                    // The nickname is preferred and the user name is used when the nickname is
                    // empty; for example nickname "" and name "u1" gives "u1".
                    item.username = TextUtils.isEmpty(nickName) ? name : nickName;//即时显示自己昵称
                    if (hotAnalyData != null) {
                        hotAnalyData.add(0, item);
                    }
                }
                // Both adapters are re-linked and notified because the lists were changed in place
                // rather than replaced by a fresh response.
                allAdapter.setDataWithSource(allAnalyData, hotAnalyData, hotAdapter);
                hotAdapter.setDataWithSource(hotAnalyData, allAnalyData, allAdapter);
                noNoteView.setVisibility(View.GONE);
                noNoteTextView.setVisibility(View.GONE);
                transparentTypeLayout.setVisibility(View.VISIBLE);
                allAdapter.notifyDataSetChanged();
                hotAdapter.notifyDataSetChanged();
            }
        }
    }
}
