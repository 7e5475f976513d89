/*
 * Shows one subject's wrong-answer chapters in an expandable list and, when a chapter group is
 * expanded, fetches that chapter's section data from the server. The chapter list comes as JSON in
 * the launching intent and is parsed once. The adapter is built with both the chapter data and a
 * section-detail object. Each expansion hands the adapter a section object and posts a request
 * through HttpTask. The reply arrives in the handler under code 1, is parsed, and is pushed to the
 * adapter.
 */
package app.miteren.cn.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;

import app.miteren.cn.adapter.WrongExerciseExpandAdapter;
import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.bean.GetCategoryGroupInfo;
import app.miteren.cn.bean.WrongChapterInfo;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.HttpTask;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.application.SysApplication;
import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;

public class WrongExeciseChangeDetailActivity extends BaseActivity implements View.OnClickListener{

    private WrongChapterInfo chapterInfo;
    /**
     * Holds the section data for the most recently expanded group. It is replaced wholesale on
     * expansion and on each successful reply, so the adapter only sees a new value through
     * setSectionInfo.
     */
    private WrongChapterInfo detailInfo;
    private ExpandableListView expandListView;
    private String userName;
    private String subjectId;
    private String selectedId = null;
    private WrongExerciseExpandAdapter adapter;
    private TitleBar titleBar;
    private String subjectName;

    @Override
    public void initUiAndListener() {
        chapterInfo = new WrongChapterInfo();
        detailInfo = new WrongChapterInfo();
        userName = (String) SpUtils.get(this, "username", "");
        String chapter = getIntent().getStringExtra("chapter");
        subjectId = getIntent().getStringExtra("subjectID");
        subjectName = getIntent().getStringExtra("subjectName");

        // Gson returns null for a null string, so a missing "chapter" extra leaves chapterInfo
        // null in place of the empty object created above.
        chapterInfo = new Gson().fromJson(chapter, WrongChapterInfo.class);
        initViews();
    }

    private void initViews() {
        titleBar = new TitleBar(this);
        titleBar.setTitle(subjectName);
        titleBar.showBackButton().setOnClickListener(this);

        expandListView = (ExpandableListView) findViewById(R.id.wrong_detail_elv);
        // The adapter gets the current detailInfo instance; because detailInfo is later reassigned
        // rather than mutated, each new value must be passed again with setSectionInfo.
        adapter = new WrongExerciseExpandAdapter(this, expandListView, chapterInfo, detailInfo, subjectId, selectedId);

        expandListView.setAdapter(adapter);

        expandListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // A group with a null Id keeps the previous section data. Any other group first
                // gets an empty object, which clears the old chapter's sections until the reply
                // lands. The request below is sent with the group's Id either way, null included.
                if (chapterInfo.Data.get(groupPosition).Id == null) {
                } else {
                    detailInfo = new WrongChapterInfo();
                }
                adapter.setSectionInfo(detailInfo);
                adapter.notifyDataSetChanged();
                loadCategoryGroupCount(chapterInfo.Data.get(groupPosition).Id);
            }
        });
    }

    private void loadCategoryGroupCount(String Id) {
        String getCategoryGroupCountUrl = ApiUrls.TIKU_API_PREFIX_BASE + "UserError/GetCategoryGroupCount";
        // The reply is delivered to handler with what set to LOAD_WHAT, which is the only code
        // handleMessage acts on.
        new HttpTask(this, handler, getCategoryGroupCountUrl, buildCategoryGroupRequest(Id), LOAD_WHAT).execute();
    }

    private String buildCategoryGroupRequest(String Id) {
        GetCategoryGroupInfo getCategoryGroupInfo = new GetCategoryGroupInfo();

        GetCategoryGroupInfo.GetCategoryGroupData getCategoryGroupData = new GetCategoryGroupInfo.GetCategoryGroupData();
        getCategoryGroupData.setCategoryID(Id);
        getCategoryGroupData.setUsername(userName);

        getCategoryGroupInfo.setData(getCategoryGroupData);

        return getCategoryGroupInfo.ToJSONSerialize();
    }

    private final int LOAD_WHAT = 1;
    /**
     * Created with no Looper argument, so it is bound to the thread that builds the activity, and
     * adapter updates in handleMessage run there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == LOAD_WHAT) {
                String section = (String) msg.obj;
                DebugLog.logInfo("WrongExexiseActivity section:" + section);
                try {
                    detailInfo = new Gson().fromJson(section, WrongChapterInfo.class);
                    // ResultCode 0 means success. Any other code shows a no-data toast, and the
                    // parsed object stays in detailInfo without reaching the adapter.
                    if (detailInfo.ResultCode == 0) {
                        adapter.setSectionInfo(detailInfo);
                        adapter.notifyDataSetChanged();
                    } else {
                        myToast.showMessage("暂无数据");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    myToast.showMessage(UIUtils.getString(R.string.check_net));
                }
            }
        }
    };

    @Override
    protected void initNetData() {

    }

    @Override
    protected void initBundle() {
    }

    @Override
    public int initContentView() {
        return R.layout.activity_wrong_exe_change_detail;
    }

    @Override
    public void onClick(View view) {
        // Only the title back button is handled; it closes the screen.
        switch (view.getId()) {
            case R.id.imageview_title_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops this activity from the application-wide activity list after normal teardown.
        SysApplication.getInstance2().removeActivity(this);
    }
}
