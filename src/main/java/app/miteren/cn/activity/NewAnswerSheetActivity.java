/*
 * Presents the answer sheet for a set of questions as a panel pinned to the bottom of the screen.
 * It is started for a result through startAnswerSheet. The question data is not put in the intent:
 * it is saved through PhotoFileHelper under the key "questionInfo" and loaded back in onCreate.
 * onCreate picks which legend rows and buttons to show from the practice type, analysisType and
 * lookAll, and adds an AnswerCardKaFragment if none is present. It then applies one of two colour
 * schemes. The buttons finish the screen with result 100 to end the test, 10 to reset it, or no
 * result.
 */
package app.miteren.cn.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.adapter.AnswerSheetAdapter;
import app.miteren.cn.bean.GetPaperRuleQuestionsInfo;
import app.miteren.cn.constant.PracticeType;
import app.miteren.cn.page_module.study.fragment.AnswerCardKaFragment;
import app.miteren.cn.pop.PhotoFileHelper;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.UIUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.miteren.jlyoutiku.R;

public class NewAnswerSheetActivity extends FragmentActivity {


    @BindView(R.id.new_answer_sheet_true_tv)
    TextView new_answer_sheet_true_tv;
    @BindView(R.id.new_answer_sheet_true)
    ImageView new_answer_sheet_true;
    @BindView(R.id.new_answer_sheet_tv)
    TextView new_answer_sheet_tv;
    @BindView(R.id.new_answer_sheet_error)
    ImageView new_answer_sheet_error;
    @BindView(R.id.new_answer_sheet_type)
    LinearLayout new_answer_sheet_type;
    @BindView(R.id.new_answer_sheet_button_type)
    LinearLayout new_answer_sheet_button_type;
    @BindView(R.id.end_test)
    TextView end_test;
    @BindView(R.id.reset_test)
    TextView reset_test;

    @BindView(R.id.new_answer_sheet_select_ll)
            LinearLayout new_answer_sheet_select_ll;
    @BindView(R.id.sheet_ll)
    RelativeLayout sheet_ll;

    @BindView(R.id.new_answer_sheet_select)
    ImageView new_answer_sheet_select;
    @BindView(R.id.new_answer_sheet_select_tv)
    TextView new_answer_sheet_select_tv;
    @BindView(R.id.new_answer_sheet_no)
    ImageView new_answer_sheet_no;
    @BindView(R.id.new_answer_sheet_no_tv)
    TextView new_answer_sheet_no_tv;
    /**
     * Holds the legend of answer states. It is hidden when analysisType is 1.
     */
    @BindView(R.id.sheet_type_ll)
    LinearLayout sheet_type_ll;   //判断是否显示
    @BindView(R.id.new_answersheet_away)
    TextView new_answersheet_away;
    @BindView(R.id.new_answersheet_rcv)
    RecyclerView new_answersheet_rcv;
    @BindView(R.id.new_answersheet_frame_tv)
            TextView new_answersheet_frame_tv;
    @BindView(R.id.new_answersheet_away_view)
            View new_answersheet_away_view;
    @BindView(R.id.new_answer_sheet_top_type)
    RelativeLayout new_answer_sheet_top_type;

    private AnswerSheetAdapter answerAdapter;
    /**
     * 1 hides the legend of answer states. The default of 0 shows it.
     */
    public int analysisType = 0;
    private GetPaperRuleQuestionsInfo questionsInfo;
    private int position;
    /**
     * Boxed so a null can be passed in. A null size is stored as a null extra, and getIntExtra
     * then yields -1 in onCreate.
     */
    private Integer size;
    private PracticeType questionStatus;
    public boolean lookAll;

    /**
     * Starts the sheet with request code 100. The caller receives this activity's result codes
     * (100, 10 or none) in onActivityResult for that request.
     */
    public static void startAnswerSheet(Activity context, int position, GetPaperRuleQuestionsInfo questionsInfo, Integer size, PracticeType questionStatus, boolean lookAll, int analysisType) {
        Intent intent = new Intent(UIUtils.getContext(), NewAnswerSheetActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("questionStatus", questionStatus);
        intent.putExtra("size", size);
        intent.putExtra("lookAll", lookAll);
        intent.putExtra("analysisType", analysisType);
        // The attached bundle is empty. questionsInfo travels through PhotoFileHelper instead.
        Bundle bundle = new Bundle();
        // The save happens before startActivityForResult, so the data is in place when onCreate
        // loads it under the same key.
        PhotoFileHelper.saveObject(questionsInfo, "questionInfo");
        intent.putExtras(bundle);
        context.startActivityForResult(intent, 100);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.dialog_enter, R.anim.no_slide);
        setContentView(R.layout.activity_new_answer_sheet);
        ButterKnife.bind(this);
        // Anchors the window to the bottom at full width, so the screen looks like a sheet over
        // the caller.
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        Intent intent = getIntent();
        if (intent != null) {
            position = intent.getIntExtra("position", 0);
            // Loaded from the copy saved by startAnswerSheet, not from the intent. The field is
            // still null when it is passed in here.
            questionsInfo = PhotoFileHelper.loadObject(questionsInfo, "questionInfo");
            size = intent.getIntExtra("size", -1);
            analysisType = intent.getIntExtra("analysisType",0);
            // Null when the extra is absent. None of the type checks below then match, so the
            // default visibilities remain.
            questionStatus = (PracticeType) intent.getSerializableExtra("questionStatus");
            lookAll = intent.getBooleanExtra("lookAll", false);

        }
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("答题卡");
        titleBar.showBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // These are the defaults. MOCK hides the type legend and both buttons and shows the select
        // legend. EXAMINE hides the type legend and shows the select legend but keeps the buttons.
        new_answer_sheet_type.setVisibility(View.VISIBLE);
        new_answer_sheet_button_type.setVisibility(View.VISIBLE);
        new_answer_sheet_select_ll.setVisibility(View.GONE);
        sheet_type_ll.setVisibility(analysisType == 1 ? View.GONE : View.VISIBLE);
        if (questionStatus == PracticeType.MOCK) {
            new_answer_sheet_type.setVisibility(View.GONE);
            new_answer_sheet_button_type.setVisibility(View.GONE);
            new_answer_sheet_select_ll.setVisibility(View.VISIBLE);
        }

        if (questionStatus == PracticeType.EXAMINE) {
            new_answer_sheet_type.setVisibility(View.GONE);
            new_answer_sheet_select_ll.setVisibility(View.VISIBLE);
        }

        // Checked last, so it hides the buttons whatever the practice type.
        if (lookAll) {
            new_answer_sheet_button_type.setVisibility(View.GONE);
        }
        // add and show are separate transactions. Both are committed asynchronously and run in
        // that order. A restored card is kept.
        if (getSupportFragmentManager().findFragmentById(R.id.new_answersheet_frame) == null) {
            // The fragment gets the same position, questions, size and type that this screen was
            // given.
            AnswerCardKaFragment fragment = AnswerCardKaFragment.newInstance(position, questionsInfo, size, questionStatus);
            getSupportFragmentManager().beginTransaction().add(R.id.new_answersheet_frame, fragment).commit();
            getSupportFragmentManager().beginTransaction().show(fragment).commit();
        }
        // Daily, test-point and high-frequency practice use "提交". Every other type, including
        // null, uses "交卷".
        end_test.setText(questionStatus == PracticeType.EVERYDAYPRACTICE ||
                questionStatus == PracticeType.TESTPOINTPRACTICE ||
                questionStatus == PracticeType.HIGHFREQUENTDATA ? "提交" : "交卷");

        // When getChangeMode returns true the light resources are used. Otherwise the _night
        // drawables and the dark #242528 backgrounds are applied.
        if (AppUtils.getChangeMode()) {
            // The legend icons may be absent from the bound layout, so each one is null-checked
            // before it is styled.
            if (new_answer_sheet_true != null)
                UIUtils.setViewBackgroundAlpha(new_answer_sheet_true, 20);
            if (new_answer_sheet_error != null)
                UIUtils.setViewBackgroundAlpha(new_answer_sheet_error, 20);
            if (new_answer_sheet_select != null)
                UIUtils.setViewBackgroundAlpha(new_answer_sheet_select, 20);
            if (new_answer_sheet_no != null)
                new_answer_sheet_no.setBackground(UIUtils.getDrawable(R.mipmap.answer_sheet_gv_bg));
            end_test.setTextColor(UIUtils.getColor(R.color.white));
            // Chooses between two button styles, depending on which app build is running.
            if (AppUtils.getZTKApp()) {
                reset_test.setBackground(UIUtils.getDrawable(R.drawable.ask_commit_bg));
                reset_test.setTextColor(UIUtils.getColor(R.color.ztk_new_test_paper));
                end_test.setBackground(UIUtils.getDrawable(R.drawable.shape_question_btn));
            } else {
                reset_test.setBackground(UIUtils.getDrawable(R.drawable.living_back_online_consult_bg));
                end_test.setBackground(UIUtils.getDrawable(R.drawable.custom_tab_item_line_shape));
                reset_test.setTextColor(UIUtils.getColor(R.color.colorAccount));
            }
            new_answersheet_away.setCompoundDrawables(UIUtils.getDrawable(R.drawable.new_answersheet_away), null, null, null);
            sheet_ll.setBackground(UIUtils.getDrawable(R.drawable.ownanalysis_dialog_back_shape));
            new_answer_sheet_button_type.setBackgroundColor(UIUtils.getColor(R.color.white));
            new_answer_sheet_top_type.setBackground(UIUtils.getDrawable(R.drawable.ownanalysis_dialog_back_shape));
            new_answersheet_frame_tv.setBackgroundColor(UIUtils.getColor(R.color.white));
            new_answersheet_away_view.setBackgroundColor(UIUtils.getColor(R.color.white));
            new_answersheet_away.setTextColor(UIUtils.getColor(R.color.textColor6));
        } else {
            if (new_answer_sheet_true != null)
                new_answer_sheet_true.setBackgroundResource(R.drawable.check_true_bg_night);
            if (new_answer_sheet_error != null)
                new_answer_sheet_error.setBackgroundResource(R.drawable.check_false_bg_night);
            if (new_answer_sheet_select != null)
                new_answer_sheet_select.setBackgroundResource(R.drawable.check_default_bg_night);
            if (new_answer_sheet_no != null)
                new_answer_sheet_no.setBackground(UIUtils.getDrawable(R.drawable.check_mul_bg_night));
            end_test.setTextColor(UIUtils.getColor(R.color.color_night));
            reset_test.setBackground(UIUtils.getDrawable(R.drawable.ask_commit_bg_night));
            reset_test.setTextColor(UIUtils.getColor(R.color.ztk_new_test_paper_night));
            end_test.setBackground(UIUtils.getDrawable(R.drawable.shape_question_btn_night));
            new_answersheet_away.setCompoundDrawables(UIUtils.getDrawable(R.drawable.new_answersheet_away_night), null, null, null);
            sheet_ll.setBackground(UIUtils.getDrawable(R.drawable.ownanalysis_dialog_back_shape_night));
            new_answer_sheet_top_type.setBackground(UIUtils.getDrawable(R.drawable.ownanalysis_dialog_back_shape_night));
            new_answer_sheet_button_type.setBackgroundColor(Color.parseColor("#242528"));
            new_answersheet_frame_tv.setBackgroundColor(Color.parseColor("#242528"));
            new_answersheet_away_view.setBackgroundColor(Color.parseColor("#242528"));
            new_answersheet_away.setTextColor(UIUtils.getColor(R.color.textColor6));
        }

    }

    /**
     * Every exit path, including the title bar's back button, calls finish, so the sheet always
     * leaves with the dialog exit animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.no_slide, R.anim.dialog_exit);
    }


    /**
     * Closing with the away text sets no result, so the caller sees Activity.RESULT_CANCELED.
     * end_test returns 100 and reset_test returns 10.
     */
    @OnClick({R.id.new_answersheet_away, R.id.end_test, R.id.reset_test})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.new_answersheet_away:
                finish();
                break;
            case R.id.end_test:
                setResult(100);
                finish();
                break;
            case R.id.reset_test:
                setResult(10);
                finish();
                break;
        }
    }
}
