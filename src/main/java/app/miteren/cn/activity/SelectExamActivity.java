/*
 * Shows exam categories in a left list and the exams of one category in a right grid. Setup calls
 * loadAppConfigs. Its HttpTask reply reaches the handler as msgTypeOne, which only triggers
 * loadExamClasses. That reply arrives as msgTypeTwo, is parsed into ZDWXExamBean and fills both
 * adapters, using the category index stored under ExamCateGoryPosition for the grid. openSubject
 * starts SubjectActivity with request code 100, and a result of 100 from it closes this screen.
 */
package app.miteren.cn.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import app.miteren.cn.adapter.ExamCategoryAdapter;
import app.miteren.cn.adapter.ExamRightListAdapter;
import app.miteren.cn.adapter.ExamAdapter;
import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.bean.ZDWXExamBean;
import app.miteren.cn.bean.ZDWXExamNewBean;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.page_module.myself.activity.SubjectActivity;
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

import java.util.List;

public class SelectExamActivity extends BaseActivity {

    /**
     * Given a grid layout in setup and hidden once category data arrives.
     */
    private RecyclerView examRecyclerView;
    private ExamAdapter examAdapter;
    private LoadingDialog loadingDialog;
    private CustomToast toast;
    private ListView leftListView;
    private GridView rightGridView;
    private ExamCategoryAdapter categoryAdapter;
    private ExamRightListAdapter rightListAdapter;
    private ZDWXExamBean examBean;
    /**
     * Children of the category picked by the stored position; backs the right grid.
     */
    private List<ZDWXExamNewBean> examDataList;    //当前分类下的考试

    @Override
    public void initUiAndListener() {
        // Any exception in setup is only printed, and the remaining steps, including
        // loadAppConfigs, are skipped.
        try {
            toast = new CustomToast(this);
            examRecyclerView = (RecyclerView) findViewById(R.id.select_exam_lv);
            GridLayoutManager layoutManager = new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false);
            examRecyclerView.setLayoutManager(layoutManager);

            leftListView = (ListView) findViewById(R.id.lv_selectxam_left);
            rightGridView = (GridView) findViewById(R.id.lv_selectxam_right);
            loadingDialog = new LoadingDialog(this);
            //适配器
            categoryAdapter = new ExamCategoryAdapter(this);
            rightListAdapter = new ExamRightListAdapter(this);
            leftListView.setAdapter(categoryAdapter);
            rightGridView.setAdapter(rightListAdapter);
            TitleBar titleBar = new TitleBar(this);
            titleBar.setTitle("选择考试");
            // The back button appears only when a subject id is already stored; otherwise the
            // title bar offers no way back.
            if (!TextUtils.isEmpty(UIUtils.getSubjectID())) {
                // 本地已经存储了,就显示返回
                titleBar.showBackButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SelectExamActivity.this.finish();
                    }
                });
            }
            loadAppConfigs();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // handler
    private final int msgTypeOne = 1;
    private final int msgTypeTwo = 2;
    /**
     * The no-argument Handler binds to the looper of the thread creating the activity, so replies
     * are handled on the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The config reply in msg.obj is not read; this message only starts loading exam
                // classes.
                case msgTypeOne:
                    UIUtils.isDismissDialog(loadingDialog);
                    loadExamClasses();
                    break;
                case msgTypeTwo:
                    UIUtils.isDismissDialog(loadingDialog);
                    String examStr = (String) msg.obj;
                    DebugLog.logInfo("中大网校考试id:" + examStr);
                    try {
                        examBean = new Gson().fromJson(examStr, ZDWXExamBean.class);
                        // Nothing happens when State is not 1, apart from the dialog already
                        // dismissed.
                        if (examBean.State == 1) {
                            examRecyclerView.setVisibility(View.GONE);
                            // Defaults to 0. Example: a stored 2 puts the third category's
                            // Children in the grid. An index outside Data throws, and the catch
                            // below shows the network message.
                            int categoryPosition = (Integer) SpUtils.get(UIUtils.getContext(), "ExamCateGoryPosition", 0);
                            examDataList = examBean.Data.get(categoryPosition).Children;
                            categoryAdapter.setItems(examBean.Data);
                            rightListAdapter.setItems(examDataList);
                            categoryAdapter.notifyDataSetChanged();
                            rightListAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        toast.showMessage(UIUtils.getString(R.string.check_net));
                    }
            }


        }
    };


    @Override
    protected void initBundle() {

    }

    @Override
    public int initContentView() {
        return R.layout.activity_select_exam;
    }


    @Override
    protected void initNetData() {

    }

    private void loadAppConfigs() {
        loadingDialog.showWithMessageRes(R.string.msg_load_ing);
        // Query carries the current class id, deviceType 0 and the app's version code.
        String api = ApiUrls.APP_CONFIG_BASE + "GetAppConfigs?classID=" + UIUtils.getCurrentZTKId() + "&deviceType=0" +
                "&versionNo=" + UIUtils.getVersionCode(this);
        DebugLog.logInfo("MainActivity  url:" + api);
        new HttpTask(UIUtils.getContext(), handler, api, msgTypeOne).get();
    }

    public void loadExamClasses() {
        loadingDialog.show();
        String api = ApiUrls.API_APP_BASE + "class.ashx";
        com.squareup.okhttp.FormEncodingBuilder params = new com.squareup.okhttp.FormEncodingBuilder();
        // Form body: PID fixed at 1 and the login token sent as key.
        params.add("PID", "1");
        params.add("key", UIUtils.getLoginToken());
        new HttpTask(UIUtils.getContext(), handler, api, msgTypeTwo).post(params.build());
    }

    private void openSubject(String examId, String examName, String examSign) {
        Intent intent = new Intent(UIUtils.getContext(), SubjectActivity.class);
        intent.putExtra("title", "选择科目");
        intent.putExtra("examID", examId);
        intent.putExtra("examName", examName);
        intent.putExtra("examSign", examSign);
        intent.putExtra("type", 3);
        // Passes on this screen's own firstIn extra, defaulting to 0.
        intent.putExtra("firstIn", getIntent().getIntExtra("firstIn", 0));
        // Request code 100 is the one onActivityResult checks.
        startActivityForResult(intent, 100);
        DebugLog.logInfo("type==3de id:::" + examId);
    }


    //科目页面返回100时关闭页面
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 with result 100 closes this screen; any other combination keeps it
        // open.
        switch (requestCode) {
            case 100:
                switch (resultCode) {
                    case 100:
                        finish();
                        break;
                }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the application's activity list after normal teardown.
        SysApplication.getInstance2().removeActivity(this);
    }

}
