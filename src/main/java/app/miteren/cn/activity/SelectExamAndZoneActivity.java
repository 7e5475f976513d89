/*
 * Collects the exam zone and education before study starts; the exam row is hidden. start passes
 * education, areaName and clickState as extras, and initBundle reads them. initUiAndListener
 * writes the labels, and onResume re-reads the zone from the SelectZoneName preference and
 * recomputes the start state. The education comes back from UserFillDegreeActivity as result 1.
 * Back presses depend on whether a user name is stored and on clickState.
 */
package app.miteren.cn.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.page_module.MainActivity;
import app.miteren.cn.page_module.myself.activity.UserFillDegreeActivity;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import butterknife.ButterKnife;

import cn.miteren.jlyoutiku.R;

/**
 * 选择考试和地区的页面
 */
public class SelectExamAndZoneActivity extends BaseActivity {
    TextView select_join_exam;
    TextView select_exam_zone;
    TextView select_user_education;
    TextView select_start_study;
    LinearLayout select_join_exam_rootview;
    //点击状态，默认是0
    public int clickState;
    public String education;
    public String areaName;
    /**
     * Toast text naming the first missing item; set by refreshStartButton.
     */
    private String hintMessage;
    /**
     * Set true by refreshStartButton once a zone and an education are both present.
     */
    private boolean canStart;

    /**
     * Builds the intent from the application context and launches it from the given activity,
     * without asking for a result.
     */
    public static void start(Activity context, String education, String areaName, int clickState) {
        Intent intent = new Intent(UIUtils.getContext(), SelectExamAndZoneActivity.class);
        intent.putExtra("education", education);
        intent.putExtra("areaName", areaName);
        intent.putExtra("clickState", clickState);
        context.startActivity(intent);
    }

    @Override
    protected void initBundle() {
        clickState = getIntent().getIntExtra("clickState", 0);
        education = getIntent().getStringExtra("education");
        areaName = getIntent().getStringExtra("areaName");
    }

    @Override
    protected void onResume() {
        super.onResume();
        TextUtils.isEmpty((String) SpUtils.get(UIUtils.getContext(), "examName", ""));
        // This local shadows the areaName field; only the stored preference is shown here.
        String areaName = (String) SpUtils.get(UIUtils.getContext(), "SelectZoneName", "");
        if (!TextUtils.isEmpty(areaName)) {
            select_exam_zone.setText(Html.fromHtml("报考地区     <font color=#777777><small>" + areaName +
                    "</small></font>"));
        }

        // Runs after returning from the zone or education screens, so the button reflects what was
        // chosen there.
        refreshStartButton();
    }

    @Override
    public void initUiAndListener() {
        ButterKnife.bind(this);
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("报考信息");
        // clickState has already been read from the intent here, since this branch depends on it.
        if (clickState == 2) {
            titleBar.showBackButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackRequested();
                }
            });
        }

        // Each label shows a fixed caption followed by its value in small grey HTML text, or a
        // prompt when the value is empty.
        select_join_exam.setText(Html.fromHtml("参加考试     <font color=#777777><small>" + "请选择考试科目</small></font>"));
        select_exam_zone.setText(Html.fromHtml("报考地区     <font color=#777777><small>" +
                (TextUtils.isEmpty(areaName) ? "请选择报考地" : areaName) + "</small></font>"));
        select_user_education.setText(Html.fromHtml("学历选择     <font color=#777777><small>" +
                (TextUtils.isEmpty(education) ? "请选择学历信息" : education) + "</small></font>"));

        //禁掉科目选择界面
        select_join_exam_rootview.setVisibility(View.GONE);
        // Sets the initial button background and hint before the first resume.
        refreshStartButton();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key by returning true, so onBackRequested decides whether the screen
        // closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackRequested();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            // The exam row only confirms the exam; nothing is opened.
            case R.id.select_join_exam:  //参加考试
                myToast.showMessage("已选择考试~");
                return;
            case R.id.select_exam_zone:  //报考地区
                // The zone and education rows both need a stored exam id first.
                String examID = UIUtils.getExamID();
                if (TextUtils.isEmpty(examID)) {
                    myToast.showMessage("请先选择考试科目!");
                    return;
                }
                // Passes firstIn 1 to the zone screen.
                startActivity(new Intent(UIUtils.getContext(), SettingZoneActivity.class).putExtra("firstIn", 1));
                break;
            case R.id.select_start_study:
                // Writes the same two preferences as SelectEducationActivity.enterMainPage, then
                // opens the main page with result 1.
                if (canStart) {
                    //记录下已进入选择地点页面
                    SpUtils.put(UIUtils.getContext(), "enter_select_zone", true);
                    //保存当前id
                    SpUtils.put(UIUtils.getContext(), "examId", "d09d6a26-6a66-4fbf-9c73-0d3a4f955935");
                    startActivity(new Intent(this, MainActivity.class));
                    setResult(1);
                    finish();
                } else {
                    myToast.showMessage(hintMessage);
                }
                break;
            case R.id.select_user_education: //学历选择
                String examID2 = UIUtils.getExamID();
                if (TextUtils.isEmpty(examID2)) {
                    myToast.showMessage("请先选择考试科目!");
                    return;
                }
                // The education screen is started with status 1 and request code 1; its answer
                // arrives in onActivityResult.
                startActivityForResult(new Intent(UIUtils.getContext(), UserFillDegreeActivity.class).putExtra("status", 1), 1);
                break;
        }
    }

    //设置按钮能否操作
    private void refreshStartButton() {
        String examName = (String) SpUtils.get(UIUtils.getContext(), "examName", "");
        String areaName = (String) SpUtils.get(UIUtils.getContext(), "SelectZoneName", "");
        // Starts from the unselected background and switches to the active one only in the final
        // branch. Example: a zone is stored but education is empty, so the hint asks for education
        // and the background stays unselected.
        select_start_study.setBackgroundResource(R.drawable.user_fill_inter_study_unselect);
        TextUtils.isEmpty(examName);
        // The zone counts if either the stored preference or the intent extra is non-empty.
        if (TextUtils.isEmpty(areaName) && TextUtils.isEmpty(this.areaName)) {
            hintMessage = "请选择报考地";
        } else if (TextUtils.isEmpty(education)) {
            hintMessage = "请选择学历信息";
        } else {
            canStart = true;
            select_start_study.setBackgroundResource(R.drawable.select_exam_and_zone_bg);
        }
    }

    /**
     * With no stored user name, or with clickState 2, the screen closes. Otherwise it stays open
     * and a toast tells the user to press start or names what is missing.
     */
    public void onBackRequested() {
        if (TextUtils.isEmpty(UIUtils.getUserName())) {
            finish();
        } else {
            if (clickState == 2) {
                finish();
            } else {
                if (canStart) {
                    myToast.showMessage("请点击开始学习~");
                } else {
                    myToast.showMessage(hintMessage);
                }
            }
        }
    }

    //设置完学历之后更新显示
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:  //设置完学历
                switch (resultCode) {
                    case 1:  //设置完学历
                        // Assumes data is present whenever the result is 1. canStart is recomputed
                        // in onResume, which Android runs after this callback.
                        education = data.getStringExtra("educationName");
                        select_user_education.setText(Html.fromHtml("学历选择     <font color=#777777><small>" + education + "</small></font>"));
                        break;
                }
                break;
        }
    }

    @Override
    public int initContentView() {
        return R.layout.activity_select_exam_and_zone;
    }

    @Override
    protected void initNetData() {

    }
}
