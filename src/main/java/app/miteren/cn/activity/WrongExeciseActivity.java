/*
 * Shows the user's wrong, collected or noted questions for one subject as an expandable chapter
 * list, choosing the server endpoints by the "mode" intent extra (absent, "collect" or "note").
 * Setup reads the exam id and username from shared preferences, builds the title bar, the subject
 * popup and the chapter adapter, then posts a group-count request for the "subjectID" extra. Every
 * HttpTask reply returns to one Handler keyed by msg.what: msgChapter replaces the top-level
 * chapters, msgSection fills the sub-sections of the group just expanded, and msgSubject fills the
 * subject popup. New data reaches the adapter only through its setters, and each setter call is
 * followed by notifyDataSetChanged.
 */
package app.miteren.cn.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.miteren.cn.adapter.WrongExerciseExpandAdapter;
import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.bean.GetCategoryGroupInfo;
import app.miteren.cn.bean.GetSubjectsId;
import app.miteren.cn.bean.WrongChapterInfo;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.page_module.ranking.activity.RankingListActivity;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.CustomToast;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.HttpTask;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.application.SysApplication;
import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class WrongExeciseActivity extends BaseActivity implements View.OnClickListener {
    private TitleBar titleBar;

    /**
     * Read from preferences with an empty default; only the subject-list URL uses it.
     */
    private String examId;
    private String username;

    /**
     * Request codes that HttpTask hands back as msg.what, so they must stay distinct for the
     * handler to tell replies apart.
     */
    private final int msgSubject = 1;
    private final int msgChapter = 2;
    private final int msgSection = 3;

    /**
     * Starts empty and is overwritten from the "subjectID" extra in setupViews, which yields null
     * when the extra is absent.
     */
    String subjectId = "";

    /**
     * Parallel lists: index i of each describes the same subject, so one popup position indexes
     * both. They are only ever appended to.
     */
    private List<String> subjectNames;
    private List<String> subjectIds;

    /**
     * Latest top-level reply; onGroupExpand indexes its Data list by group position.
     */
    private WrongChapterInfo chapterInfo;
    /**
     * Sub-section reply for the expanded group, handed to the adapter through setSectionInfo.
     */
    private WrongChapterInfo chapterSelection;
    private ListView subjectListView;
    private ArrayAdapter subjectAdapter;
    private TextView subjectText;
    private ExpandableListView chapterList;
    private WrongExerciseExpandAdapter chapterAdapter;
    private PopupWindow subjectPopup;
    private View popupView;
    private CustomToast toaster;
    /**
     * Null selects the UserError endpoints, and "collect" or "note" select the other two; any
     * other value leaves the URL empty.
     */
    private String mode;

    @Override
    public int initContentView() {
        return R.layout.activity_wrong_execise;
    }

    @Override
    protected void initBundle() {
    }

    @Override
    public void initUiAndListener() {
        // Stays up until a msgChapter reply arrives, since only that branch dismisses it.
        dialogLoad.showWithMessageRes(R.string.msg_load_ing);
        // Must be read before setupViews, because the adapter is built with it and both load
        // methods pick their URL from it.
        mode = this.getIntent().getStringExtra("mode");
        popupView = UIUtils.inflate(R.layout.activity_zhenti_popwindown);
        subjectPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        examId = (String) SpUtils.get(this, "examId", "");
        username = (String) SpUtils.get(this, "username", "");

        subjectNames = new ArrayList<String>();
        subjectIds = new ArrayList<String>();
        chapterInfo = new WrongChapterInfo();
        chapterSelection = new WrongChapterInfo();
        toaster = new CustomToast(this);
        setupViews();
    }

    @Override
    protected void initNetData() {
    }

    /**
     * Wires the title bar, the subject popup and the chapter list, then starts the first load. It
     * needs popupView and the list fields from initUiAndListener to exist already.
     */
    private void setupViews() {
        titleBar = new TitleBar(this);
        titleBar.showBackButton()
                .setOnClickListener(this);
        titleBar.setLineVisibility(View.GONE);
        ImageView img = titleBar.showRightImage();
        img.setImageResource(R.mipmap.tiku_home_page);
        img.setOnClickListener(this);

        subjectListView = (ListView) popupView.findViewById(R.id.zhenti_lv);
        // Backed by subjectNames itself, so appending to that list and notifying refreshes the
        // popup.
        subjectAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, subjectNames);
        subjectText = (TextView) findViewById(R.id.wrong_tv);
        subjectListView.setAdapter(subjectAdapter);
        subjectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Gives the adapter an empty WrongChapterInfo so the old subject's chapters vanish
                // while the new request is in flight, then loads, relabels and closes the popup.
                chapterAdapter.setSubjectId(subjectIds.get(position));
                chapterAdapter.setChapterInfo(new WrongChapterInfo());
                chapterAdapter.notifyDataSetChanged();
                loadCategoryGroupCount(subjectIds.get(position));
                subjectText.setText(subjectNames.get(position));
                if (subjectPopup != null) {
                    subjectPopup.dismiss();
                }
            }
        });

        chapterList = (ExpandableListView) findViewById(R.id.wrong_elv);
        popupView.findViewById(R.id.zhenti_tv2).setOnClickListener(this);
        subjectText.setOnClickListener(this);
        // Receives the initial empty subjectId, since the extra is read only further down, where
        // setSubjectId passes the real one.
        chapterAdapter = new WrongExerciseExpandAdapter(this, chapterList, chapterInfo, chapterSelection, subjectId, mode);
        chapterList.setAdapter(chapterAdapter);
        chapterList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // 清空之前的二级章节
                if (chapterInfo.Data.get(groupPosition).Id != null) {
                    chapterSelection = new WrongChapterInfo();
                }
                chapterAdapter.setSectionInfo(chapterSelection);
                chapterAdapter.notifyDataSetChanged();
                loadChapterCount(chapterInfo.Data.get(groupPosition).Id);
            }
        });

        // The "title" extra wins when non-empty; otherwise the default title is used.
        if (!TextUtils.isEmpty(this.getIntent().getStringExtra("title"))) {
            titleBar.setTitle(this.getIntent().getStringExtra("title"));
        } else {
            titleBar.setTitle("错题集");
        }

        findViewById(R.id.wrong_ll).setVisibility(View.GONE);
        // The "subjectID" extra serves both as the adapter's subject and as the category of the
        // first group-count request.
        subjectId = this.getIntent().getStringExtra("subjectID");
        chapterAdapter.setSubjectId(subjectId);
        loadCategoryGroupCount(subjectId);
    }

    /**
     * Wraps the category id and the stored username in GetCategoryGroupInfo and serializes it with
     * ToJSONSerialize. Both load methods share it as the POST body.
     */
    private String buildCategoryJson(String categoryId) {
        GetCategoryGroupInfo info = new GetCategoryGroupInfo();
        GetCategoryGroupInfo.GetCategoryGroupData data = new GetCategoryGroupInfo.GetCategoryGroupData();
        data.setCategoryID(categoryId);
        data.setUsername(username);
        info.setData(data);
        return info.ToJSONSerialize();
    }

    /**
     * Posts the group-count request for a category, tagged msgChapter so the reply replaces the
     * top-level chapters. For example, with mode "note" the URL is TIKU_API_PREFIX_BASE plus
     * "UserNotes/GetCategoryGroupCount".
     */
    protected void loadCategoryGroupCount(String categoryId) {
        String api = "";
        if (mode == null) {
            api = ApiUrls.TIKU_API_PREFIX_BASE + "UserError/GetCategoryGroupCount";
        } else if (mode.equals("collect")) {
            api = ApiUrls.TIKU_API_PREFIX_BASE + "UserCollect/GetCategoryGroupCount";
        } else if (mode.equals("note")) {
            api = ApiUrls.TIKU_API_PREFIX_BASE + "UserNotes/GetCategoryGroupCount";
        }

        new HttpTask(this, handler, api, buildCategoryJson(categoryId), msgChapter).post();
    }

    /**
     * Builds the same URL as loadCategoryGroupCount. Only the msgSection tag differs, and it
     * routes the reply into the expanded group's sub-sections.
     */
    private void loadChapterCount(String categoryId) {
        String api = "";
        if (mode == null) {
            api = ApiUrls.TIKU_API_PREFIX_BASE + "UserError/GetCategoryGroupCount";
        } else if (mode.equals("collect")) {
            api = ApiUrls.TIKU_API_PREFIX_BASE + "UserCollect/GetCategoryGroupCount";
        } else if (mode.equals("note")) {
            api = ApiUrls.TIKU_API_PREFIX_BASE + "UserNotes/GetCategoryGroupCount";
        }

        new HttpTask(this, handler, api,
                buildCategoryJson(categoryId), msgSection).post();
    }

    private void loadSubjects() {
        // GET request with the exam id as the query parameter; the reply comes back as msgSubject.
        String api = ApiUrls.COREAPI_BASE + "Category/GetSubjects?id=" + examId;
        new HttpTask(this, handler, api, msgSubject).get();
    }

    private void reloadSubjects() {
        String api = ApiUrls.COREAPI_BASE + "Category/GetSubjects?id=" + examId;
        new HttpTask(this, handler, api, msgSubject).get();
    }

    /**
     * Built with the no-argument constructor, so it is bound to the creating thread's Looper (the
     * main thread here) and may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case msgSubject:
                    String op = (String) msg.obj;
                    DebugLog.logInfo("TestPointActivity subject:" + op);
                    Gson gson = new Gson();
                    try {
                        GetSubjectsId subjectsId = gson.fromJson(op, GetSubjectsId.class);
                        // The reply is accepted only when ResultCode is 0, Message equals "成功" and
                        // Data is non-empty. The first subject then becomes the selection and its
                        // groups are loaded.
                        if (subjectsId.ResultCode == 0 && subjectsId.Message.equals("成功") && subjectsId.Data.size() > 0) {
                            for (int i = 0; i < subjectsId.Data.size(); i++) {
                                subjectNames.add(subjectsId.Data.get(i).Name);
                                subjectIds.add(subjectsId.Data.get(i).ID);
                            }
                            subjectText.setText(subjectNames.get(0));
                            subjectAdapter.notifyDataSetChanged();
                            chapterAdapter.setSubjectId(subjectIds.get(0));
                            loadCategoryGroupCount(subjectIds.get(0));
                        } else {
                            toaster.showMessage("暂无数据");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        toaster.showMessage("请检查网络");
                    }
                    break;
                case msgChapter:
                    // Dismisses the dialog before any check, so it closes on every outcome,
                    // including the "error" reply and parse failures.
                    UIUtils.isDismissDialog(dialogLoad);
                    String chapter = (String) msg.obj;
                    try {
                        // A reply text of exactly "error" is treated as a network failure, and
                        // handleMessage returns early.
                        if (chapter.equals("error")) {
                            toaster.showMessage(UIUtils.getString(R.string.check_net));
                            return;
                        }
                        DebugLog.logInfo("WrongExexiseActivity chapter:" + chapter);
                        chapterInfo = new Gson().fromJson(chapter, WrongChapterInfo.class);
                        // Data is handed to the adapter only with ResultCode 0 and at least one
                        // group; otherwise a no-data toast is shown.
                        if (chapterInfo.ResultCode == 0 && chapterInfo.Data != null && chapterInfo.Data.size() > 0) {
                            chapterAdapter.setChapterInfo(chapterInfo);
                            chapterAdapter.notifyDataSetChanged();
                        } else {
                            toaster.showMessage("暂无数据");
                        }
                    } catch (Exception e) {
                        toaster.showMessage(UIUtils.getString(R.string.check_net));
                    }
                    break;
                case msgSection:
                    String section = (String) msg.obj;
                    DebugLog.logInfo("WrongExexiseActivity section:" + section);
                    // Unlike msgChapter, this branch dismisses no dialog, and with ResultCode 0 it
                    // applies the sections even when Data is empty.
                    if (section.equals("error")) {
                        toaster.showMessage(UIUtils.getString(R.string.check_net));
                        return;
                    }
                    try {
                        chapterSelection = new Gson().fromJson(section, WrongChapterInfo.class);

                        if (chapterSelection.ResultCode == 0) {
                            chapterAdapter.setSectionInfo(chapterSelection);
                            chapterAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        toaster.showMessage(UIUtils.getString(R.string.check_net));
                    }
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        // One listener serves the back button, the popup's zhenti_tv2 view, the subject label and
        // the title bar's right image.
        switch (v.getId()) {
            case R.id.imageview_title_back://返回
                finish();
                break;
            case R.id.zhenti_tv2://popwindow点击就触发点击事件
                if (subjectPopup != null) {
                    subjectPopup.dismiss();
                }
                break;
            case R.id.wrong_tv://选择科目
                showSubjectPopup();
                break;
            case R.id.imageView_title_right:
                // The right image opens the ranking list with argument 0.
                RankingListActivity.start(this, 0);
                break;
        }
    }

    /**
     * 显示下拉页
     */
    private void showSubjectPopup() {
        // A background drawable is set because older platform versions need one for a PopupWindow
        // to close on outside touches.
        subjectPopup.setBackgroundDrawable(new ColorDrawable(0xb0f7f7f7));
        subjectPopup.showAsDropDown(findViewById(R.id.wrong_ll));
        // Focus and outside-touch settings are changed after showing, so update() is needed to
        // apply them to the visible window.
        subjectPopup.setFocusable(true);
        subjectPopup.setOutsideTouchable(true);  //设置可触

        subjectPopup.update();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After the base teardown, this activity is removed from SysApplication's list through
        // removeActivity.
        SysApplication.getInstance2().removeActivity(this);
    }
}
