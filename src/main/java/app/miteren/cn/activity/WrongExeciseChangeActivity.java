/*
 * Lets the user go from subject groups to chapters of wrong questions, then opens
 * WrongExeciseChangeDetailActivity with the chapter reply. Setup reads the username, builds an
 * exam popup and a subject list, and loadSubjectGroups posts using the "subjectGroupId" preference
 * or, when that is empty, "examId". Replies arrive at one Handler by msg.what: msgSubjects swaps
 * the subject list, tapping a subject sends a msgChapters request whose raw JSON is forwarded with
 * the subject id and name, and msgExams fills the exam popup and selects its first exam. Each
 * request shows loadingDialog, and each handled reply dismisses it.
 */
package app.miteren.cn.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.miteren.cn.adapter.WrongChangeAdapter;
import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.bean.GetCategoryGroupInfo;
import app.miteren.cn.bean.WrongChangeBean;
import app.miteren.cn.bean.WrongChangeSubjectBean;
import app.miteren.cn.bean.WrongChapterInfo;
import app.miteren.cn.bean.WrongExamBean;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.page_module.ranking.activity.RankingListActivity;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.CustomToast;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.HttpTask;
import app.miteren.cn.utils.LoadingDialog;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.application.SysApplication;
import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;

import java.util.ArrayList;

public class WrongExeciseChangeActivity extends BaseActivity implements View.OnClickListener {
    private TitleBar titleBar;

    private ListView examList;
    private TextView examText;
    private ListView examPopupList;

    private LinearLayout examLayout;

    private String username;

    /**
     * Request codes returned by HttpTask as msg.what; the handler's switch depends on them being
     * distinct.
     */
    private final int msgExams = 1;
    private final int msgSubjects = 2;
    private final int msgChapters = 3;

    /**
     * Parallel lists filled together in the msgExams branch, so one popup position indexes both.
     */
    private ArrayList<String> examNames;
    private ArrayList<String> examIds;

    private ArrayAdapter examNameAdapter;

    /**
     * Set by loadChaptersForSubject before posting, so the detail extras carry the subject of the
     * most recent tap. subjectName comes from the tapped subject or the first exam name.
     */
    String subjectId;
    String subjectName = "";

    private PopupWindow examPopup;
    private WrongChangeAdapter subjectAdapter;
    private View popupView;
    private LoadingDialog loadingDialog;
    private CustomToast toaster;
    /**
     * Replaced on every msgSubjects reply; the subject list's click listener indexes its Data by
     * position.
     */
    private WrongChangeSubjectBean subjectBean;

    @Override
    public int initContentView() {
        return R.layout.activity_wrong_execise_change;
    }

    @Override
    protected void initBundle() {
    }

    @Override
    public void initUiAndListener() {
        username = (String) SpUtils.get(this, "username", "");

        popupView = UIUtils.inflate(R.layout.activity_zhenti_popwindown);
        examPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        examNames = new ArrayList<String>();
        examIds = new ArrayList<String>();

        toaster = new CustomToast(this);
        loadingDialog = new LoadingDialog(this);
        subjectBean = new WrongChangeSubjectBean();

        // Shown before setupViews, because setupViews sends the first request.
        loadingDialog.showWithMessageRes(R.string.msg_load_ing);

        setupViews();
    }

    @Override
    protected void initNetData() {
    }

    private void setupViews() {
        titleBar = new TitleBar(this);
        titleBar.setTitle("错题练习");
        titleBar.showBackButton()
                .setOnClickListener(this);
        examPopupList = (ListView) popupView.findViewById(R.id.zhenti_lv);
        // Backed by examNames directly, so the notify after appending refreshes the popup.
        examNameAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, examNames);
        examLayout = (LinearLayout) findViewById(R.id.wrong_exam_ll);
        examText = (TextView) findViewById(R.id.wrong_exam_tv);
        examList = (ListView) findViewById(R.id.wrong_exam_lv);

        examText.setOnClickListener(this);

        // Starts with an empty bean until the first msgSubjects reply arrives.
        subjectAdapter = new WrongChangeAdapter(this, subjectBean);
        examList.setAdapter(subjectAdapter);

        examPopupList.setAdapter(examNameAdapter);
        examPopupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                examText.setText("" + examNames.get(position));
                // Loads the subjects of the exam at the same index in examIds, for example
                // position 1 sends examIds.get(1).
                loadSubjectsForExam(position);
                if (examPopup != null) {
                    examPopup.dismiss();
                }
            }
        });
        examList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the current subjectBean. Its name is kept for the detail
                // screen, and its Id becomes the chapter request's category.
                WrongChangeSubjectBean.Data data = subjectBean.Data.get(position);
                subjectName = data.Name;
                loadChaptersForSubject(data.Id);
            }
        });

        // The first request on screen setup; which category it asks for depends on the saved
        // preferences.
        loadSubjectGroups();
    }

    /**
     * The POST body is a WrongExamBean whose Data is only the username, serialized with Gson; the
     * reply is tagged msgExams.
     */
    private void loadExamGroups() {
        String api = ApiUrls.TIKU_API_PREFIX_BASE + "UserError/GetExamGroupCount";
        WrongExamBean bean = new WrongExamBean();
        bean.Data = username;
        new HttpTask(this, handler, api, new Gson().toJson(bean), msgExams).post();
    }

    /**
     * Shows the dialog again and posts the exam's category id, tagged msgSubjects.
     */
    protected void loadSubjectsForExam(int position) {
        loadingDialog.showWithMessageRes(R.string.msg_load_ing);
        String api = ApiUrls.TIKU_API_PREFIX_BASE + "UserError/GetCategoryGroupCount";
        new HttpTask(this, handler, api, buildCategoryJson(examIds.get(position)), msgSubjects).post();
    }

    /**
     * A non-empty "subjectGroupId" preference takes precedence. For example, with examId "A" and
     * an empty subjectGroupId, the body carries CategoryID "A".
     */
    protected void loadSubjectGroups() {
        loadingDialog.showWithMessageRes(R.string.msg_load_ing);
        String id = (String) SpUtils.get(UIUtils.getContext(), "examId", "");
        String id2 = (String) SpUtils.get(UIUtils.getContext(), "subjectGroupId", "");
        String api = ApiUrls.TIKU_API_PREFIX_BASE + "UserError/GetCategoryGroupCount";
        if (!TextUtils.isEmpty(id2)) {
            new HttpTask(this, handler, api, buildCategoryJson(id2), msgSubjects).post();
        } else {
            new HttpTask(this, handler, api, buildCategoryJson(id), msgSubjects).post();
        }
    }

    protected void loadChaptersForSubject(String id) {
        loadingDialog.showWithMessageRes(R.string.msg_load_ing);
        String api = ApiUrls.TIKU_API_PREFIX_BASE + "UserError/GetCategoryGroupCount";
        // Stored before posting, because the msgChapters branch reads it when building the intent.
        this.subjectId = id;
        new HttpTask(this, handler, api, buildCategoryJson(id), msgChapters).post();
    }

    /**
     * Serializes the category id and username with ToJSONSerialize, once for the log and once for
     * the returned body.
     */
    private String buildCategoryJson(String id) {
        GetCategoryGroupInfo info = new GetCategoryGroupInfo();
        GetCategoryGroupInfo.GetCategoryGroupData data = new GetCategoryGroupInfo.GetCategoryGroupData();
        data.setCategoryID(id);
        data.setUsername(username);
        info.setData(data);
        DebugLog.logInfo("ChangeActivity json:" + info.ToJSONSerialize());
        return info.ToJSONSerialize();
    }

    /**
     * Created on the main thread with the no-argument constructor, so replies are handled where
     * views may be updated.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case msgExams:
                    UIUtils.isDismissDialog(loadingDialog);
                    String objString = (String) msg.obj;
                    DebugLog.logInfo("ChangeActivity objString:" + objString);
                    try {
                        WrongChangeBean wrongBean = new Gson().fromJson(objString, WrongChangeBean.class);

                        // Accepted only with ResultCode 0 and non-empty Data. Entries are appended
                        // without clearing, so index i stays aligned across both lists.
                        if (wrongBean.ResultCode == 0 && wrongBean.Data != null && wrongBean.Data.size() > 0) {
                            for (int i = 0; i < wrongBean.Data.size(); i++) {
                                examIds.add(wrongBean.Data.get(i).Id);
                                examNames.add(wrongBean.Data.get(i).Name);
                            }
                            examText.setVisibility(View.VISIBLE);
                            examText.setText(examNames.get(0));
                            subjectName = examNames.get(0);
                            // Selects the first exam and requests its subjects, which shows the
                            // loading dialog again.
                            loadSubjectsForExam(0);
                            examNameAdapter.notifyDataSetChanged();
                        } else {
                            toaster.showMessage("暂无数据");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        toaster.showMessage("暂无数据");
                    }

                    break;
                case msgSubjects:
                    UIUtils.isDismissDialog(loadingDialog);
                    String obj = (String) msg.obj;
                    DebugLog.logInfo("ChangeActivity obj:" + obj);
                    try {
                        // This local shadows the field, and the next line stores it there before
                        // any check.
                        WrongChangeSubjectBean subjectBean = new Gson().fromJson(obj, WrongChangeSubjectBean.class);
                        WrongExeciseChangeActivity.this.subjectBean = subjectBean;
                        if (subjectBean.ResultCode == 0 && subjectBean.Data != null && subjectBean.Data.size() > 0) {
                            subjectAdapter.setData(subjectBean);
                            subjectAdapter.notifyDataSetChanged();
                        } else {
                            toaster.showMessage("暂无数据");
                            // An empty or failed reply gives the adapter an empty bean, so the
                            // previous subjects do not stay on screen.
                            subjectAdapter.setData(new WrongChangeSubjectBean());
                            subjectAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        toaster.showMessage("暂无数据");
                        subjectAdapter.setData(new WrongChangeSubjectBean());
                        subjectAdapter.notifyDataSetChanged();
                    }
                    break;
                case msgChapters:
                    UIUtils.isDismissDialog(loadingDialog);
                    String chapter = (String) msg.obj;
                    DebugLog.logInfo("ChangeActivity chapter:" + chapter);
                    try {
                        WrongChapterInfo chapterInfo = new Gson().fromJson(chapter, WrongChapterInfo.class);
                        if (chapterInfo.ResultCode == 0 && chapterInfo.Data != null && chapterInfo.Data.size() > 0) {
                            // The detail screen opens only when chapters are present, and it
                            // receives the raw reply string rather than a parsed object.
                            Intent intent = new Intent(UIUtils.getContext(), WrongExeciseChangeDetailActivity.class);
                            intent.putExtra("chapter", chapter);
                            intent.putExtra("subjectID", subjectId);
                            intent.putExtra("subjectName", subjectName);
                            startActivity(intent);
                        } else {
                            toaster.showMessage("暂无数据");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        toaster.showMessage("暂无数据");
                    }
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Handles the back button, the popup's zhenti_tv2 view, the exam label, and the
        // imageView_title_right id.
        switch (v.getId()) {
            case R.id.imageview_title_back://返回
                finish();
                break;
            case R.id.zhenti_tv2://popwindow点击就触发点击事件
                if (examPopup != null) {
                    examPopup.dismiss();
                }
                break;
            case R.id.wrong_exam_tv:
                showExamPopup();
                break;
            case R.id.imageView_title_right:
                RankingListActivity.start(this, 0);
                break;
        }
    }

    /**
     * 显示下拉页
     */
    private void showExamPopup() {
        // The popup gets a background drawable, since older platform versions need one for outside
        // touches to close it.
        examPopup.setBackgroundDrawable(new ColorDrawable(0xb0f7f7f7));
        examPopup.showAsDropDown(findViewById(R.id.wrong_exam_ll));
        examPopup.setFocusable(true);
        examPopup.setOutsideTouchable(true);  //设置可触

        // Applies the focus and outside-touch settings made after showAsDropDown to the window
        // already on screen.
        examPopup.update();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After the base teardown, this activity is removed from SysApplication's list through
        // removeActivity.
        SysApplication.getInstance2().removeActivity(this);
    }
}
