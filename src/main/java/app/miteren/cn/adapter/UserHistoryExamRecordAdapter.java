/*
 * Lists a user's past exam and practice records and lets the user either continue an unfinished
 * paper or view the evaluation of a finished one. bindData must run before any row is shown,
 * because it stores the records and activity and creates the presenter, loading dialog and toast
 * that rows and callbacks use. A button click stores actionType, source and paperTitle and asks
 * the presenter to load the last paper. The adapter is that presenter's view: showLastDetail keeps
 * the last attempt and its scores, and showPaperRuleQuestions opens the answering screen or a
 * result screen from that shared state, using the static NewTestPaperActivity.userBeans list.
 */
package app.miteren.cn.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.activity.ExeciseResultActivity;
import app.miteren.cn.activity.TestResultActivity;
import app.miteren.cn.bean.GetLastDetail;
import app.miteren.cn.bean.GetPaperRuleQuestionsInfo;
import app.miteren.cn.bean.GetResultInfo;
import app.miteren.cn.bean.NewTestPaPerMapBean;
import app.miteren.cn.bean.UserHistoryExamRecordBean;
import app.miteren.cn.constant.PracticeType;
import app.miteren.cn.page_module.myself.presenter.ContinueExamPresenter;
import app.miteren.cn.page_module.myself.data.view.ExamRecordContract;
import app.miteren.cn.page_module.study.testpaper.NewTestPaperActivity;
import app.miteren.cn.pop.PhotoFileHelper;
import app.miteren.cn.utils.CustomToast;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.LoadingDialog;
import app.miteren.cn.utils.UIUtils;

import butterknife.ButterKnife;

import cn.miteren.jlyoutiku.R;

import java.util.List;

/**
 * Description:用户历史考试记录的Adapter
 */
public class UserHistoryExamRecordAdapter extends RecyclerView.Adapter implements ExamRecordContract.PaperRuleView {

    private List<UserHistoryExamRecordBean.Data> records;

    private ContinueExamPresenter presenter;
    public LoadingDialog loadingDialog;
    public CustomToast toaster;

    /**
     * Set by showLastDetail from the presenter callback and passed on when continuing a paper; the
     * bindItem parameter of the same name is a different value.
     */
    private int position = 0;
    private String accountKey;

    /**
     * Question count handed to the result screens; it is recomputed only when the static userBeans
     * list is empty, otherwise the last value is reused.
     */
    private int pageCount;
    public UserHistoryExamRecordAdapter(String accountKey) {
        this.accountKey = accountKey;
    }

    public void bindData(Activity activity, List<UserHistoryExamRecordBean.Data> records) {
        this.records = records;
        this.activity = activity;
        // A new presenter is created and attached on each call, with this adapter as its view.
        presenter = new ContinueExamPresenter();
        presenter.attachView(this);
        loadingDialog = new LoadingDialog(activity);
        toaster = new CustomToast(activity);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HistoryQuestions holder = new HistoryQuestions(UIUtils.inflate(R.layout.item_userhistor));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        HistoryQuestions historyQuestions = (HistoryQuestions) holder;
        bindItem(historyQuestions, position);
    }

    @Override
    public int getItemCount() {
        return records != null && records.size() > 0 ? records.size() : 0;
    }

    /**
     * 上次考试结果及由其生成的测评结果
     */
    private GetLastDetail lastDetail;
    private GetResultInfo resultInfo;

    @Override
    public void showLastDetail(GetLastDetail getLastDetail, int position) {
        // Builds a fresh result object on every callback; Data is an inner class, so it is created
        // through the resultInfo instance.
        resultInfo = new GetResultInfo();
        GetResultInfo.Data data = resultInfo.new Data();

        this.position = position;
        this.lastDetail = getLastDetail;

        // Only the four score figures are copied; showPaperRuleQuestions later sends resultInfo to
        // the result screen.
        data.AverageScore = getLastDetail.Data.AverageScore;

        data.DefeatPercent = getLastDetail.Data.DefeatPercent;
        data.UserScore = getLastDetail.Data.UserScore;
        data.NewUserScore = getLastDetail.Data.NewUserScore;

        resultInfo.Data = data;

    }

    private String paperTitle;

    /**
     * Source of the clicked record: 0 selects the exam branches in showPaperRuleQuestions, and any
     * other value selects the practice ones.
     */
    private int source;

    /**
     * 试卷规则请求返回的结果
     */
    @Override
    public void showPaperRuleQuestions(GetPaperRuleQuestionsInfo info) {
        // A ResultCode other than 0 only shows the returned Message. With actionType 1 the
        // answering screen opens, and any other value goes to a result screen.
        if (info.ResultCode == 0) {
            if (actionType == 1) {
                PracticeType practiceType = PracticeType.PRACTICE;
                String paperName = this.paperTitle;
                // Source 0 switches the mode to EXAMINE; the paper name is the clicked record's
                // title either way.
                if (source == 0) {
                    practiceType = PracticeType.EXAMINE;
                    paperName = this.paperTitle;
                }
                NewTestPaperActivity.start(activity, info, lastDetail, source, null, practiceType, false, position, paperName);

            } else {
                // The question list is built only when it is empty. The evaluation click clears it
                // first, so that path rebuilds it from info and, when lastDetail is present,
                // replaces it with UIUtils.mergeHistoryRecord of the paper and lastDetail.
                if (NewTestPaperActivity.userBeans == null || NewTestPaperActivity.userBeans.size() <= 0) {
                    NewTestPaPerMapBean systemTestPaper = UIUtils.calculateQuestionTotal(info);
                    if (systemTestPaper != null) {
                        NewTestPaperActivity.userBeans = systemTestPaper.getUserTestInfoList();
                    }
                    if (lastDetail != null) {
                        NewTestPaperActivity.userBeans = UIUtils.mergeHistoryRecord(systemTestPaper, lastDetail);
                    }
                    pageCount = NewTestPaperActivity.userBeans.size();
                }
                // lastDetail and info are stored with PhotoFileHelper.saveObject under the keys
                // getLastDetail and questionInfo. resultInfo, pageCount, source and the computed
                // count travel as extras.
                if (source == 0) {
                    Intent intent = new Intent(UIUtils.getContext(), TestResultActivity.class);
                    PhotoFileHelper.saveObject(this.lastDetail, "getLastDetail");
                    intent.putExtra("pageCount", pageCount);
                    PhotoFileHelper.saveObject(info,"questionInfo");
                    intent.putExtra("getResultInfo", resultInfo);
                    intent.putExtra("result", UIUtils.computeQuestionCount(NewTestPaperActivity.userBeans));
                    intent.putExtra("source", source);
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(UIUtils.getContext(), ExeciseResultActivity.class);
                    intent.putExtra("pageCount", pageCount);
                    PhotoFileHelper.saveObject(info,"questionInfo");
                    intent.putExtra("getResultInfo", resultInfo);
                    PhotoFileHelper.saveObject(this.lastDetail, "getLastDetail");
                    intent.putExtra("source", source);
                    intent.putExtra("result", UIUtils.computeQuestionCount(NewTestPaperActivity.userBeans));
                    activity.startActivity(intent);
                }
            }
        } else {

            // The empty-string prefix turns a null Message into the text null instead of passing
            // null.
            toaster.showMessage("" + info.Message);
        }
    }



    @Override
    public void finishThisActivity(int code) {

    }

    @Override
    public void showLoading() {
        loadingDialog.showIfActive();

    }

    @Override
    public void hideLoading() {
        UIUtils.isDismissDialog(loadingDialog);
    }

    @Override
    public void showToast(String errorMessage) {
        toaster.showMessage("" + errorMessage);
    }


    /**
     * Row holder whose seven fields are filled by the generated HistoryQuestions binding when it
     * is constructed.
     */
    public class HistoryQuestions extends RecyclerView.ViewHolder{

        ImageView historCompleteLabel;
        TextView historTitle;
        TextView historFenshu;
        TextView historTime;
        TextView historTinum;
        TextView historJixuAnswer;
        TextView historChakanEvaluation;

        public HistoryQuestions(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Paints one record and wires its two buttons. Status 1 means finished, which shows the score
     * and the evaluation button; any other status shows the answered count and the continue
     * button.
     */
    public void bindItem(HistoryQuestions questions, int position) {

        questions.historTitle.setText(records.get(position).PaperTitle);
        questions.historTime.setText(records.get(position).TestTime);

        if (records.get(position).Status == 1) {
            //已完成
            questions.historCompleteLabel.setImageDrawable(UIUtils.getDrawable(R.mipmap.history_yeswancheng));

            // Defaults are reset before the expiry check below may grey the button out, so a
            // recycled row does not keep the expired look.
            questions.historChakanEvaluation.setBackgroundResource(R.drawable.item_new_version_default);
            questions.historChakanEvaluation.setVisibility(View.VISIBLE);
            questions.historChakanEvaluation.setTextColor(UIUtils.getColor(R.color.colorAccount));
            questions.historChakanEvaluation.setText("查看测评");

            questions.historJixuAnswer.setVisibility(View.GONE);

            questions.historTinum.setText("共" + records.get(position).QuestionStastics + "道");

            questions.historFenshu.setVisibility(View.VISIBLE);
            // Source 1 shows Progress as a percentage. Source 0 shows NewUserScore and drops the
            // decimal part only when scoreDecimalFlag reports it is zero, so 85.0 prints as 85分
            // and 85.5 as 85.5分.
            if (records.get(position).Source == 1) {
                questions.historFenshu.setText(records.get(position).Progress + "%");
            }
            else if (records.get(position).Source == 0){
                if (scoreDecimalFlag(records.get(position).NewUserScore) == 0)
                    questions.historFenshu.setText((int) records.get(position).NewUserScore+"分");
                else questions.historFenshu.setText(records.get(position).NewUserScore + "分");
            }
            // A PaperStatus other than 1 marks the paper expired; the button stays visible but
            // greyed, and its click only shows a message.
            if (records.get(position).PaperStatus != 1) {
                questions.historChakanEvaluation.setBackgroundResource(R.drawable.no_click_btn_bg);
                questions.historChakanEvaluation.setTextColor(UIUtils.getColor(R.color.color_9));
                questions.historChakanEvaluation.setText("试卷已过期");
            }

        } else {
            //未完成
            questions.historCompleteLabel.setImageDrawable(UIUtils.tintDrawable(
                    UIUtils.getDrawable(R.mipmap.history_nowancheng), R.attr.colorTheme));

            questions.historJixuAnswer.setVisibility(View.VISIBLE);
            questions.historJixuAnswer.setTextColor(UIUtils.getColor(R.color.white));
            questions.historJixuAnswer.setText("继续答题");
            questions.historJixuAnswer.setBackgroundResource(R.drawable.shengji_bg_appcolor);

            questions.historChakanEvaluation.setVisibility(View.GONE);

            questions.historTinum.setText(Html.fromHtml("已答题<font color=" + this.activity.getResources().getColor(R.color.colorAccount) + ">" + records.get(position).QuestionStastics + "</font>"));

            questions.historFenshu.setVisibility(View.GONE);

            if (records.get(position).PaperStatus != 1) {
                questions.historJixuAnswer.setBackgroundResource(R.drawable.no_click_btn_bg);
                questions.historJixuAnswer.setTextColor(UIUtils.getColor(R.color.color_9));
                questions.historJixuAnswer.setText("试卷已过期");
            }
        }
        //查看测评
        questions.historChakanEvaluation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugLog.logInfo("查看测评");

                if (records.get(position).PaperStatus != 1)
                    toaster.showMessage("试卷已过期");
                else {
                    // Request state is stored in fields before the load, because the presenter
                    // callbacks read actionType, source and paperTitle rather than receive them.
                    actionType = 2;
                    source = records.get(position).Source;
                    paperTitle = records.get(position).PaperTitle;
                    // Emptying the static list makes showPaperRuleQuestions rebuild it for this
                    // paper.
                    NewTestPaperActivity.userBeans.clear();
                    presenter.loadLastPaper(records.get(position).PaperHistoryID, accountKey);

                }

            }
        });
        questions.historJixuAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugLog.logInfo("继续答题");

                if (records.get(position).PaperStatus != 1)
                    toaster.showMessage("试卷已过期");
                else {
                    // actionType 1 makes the callback open the answering screen instead of a
                    // result screen.
                    actionType = 1;
                    paperTitle = records.get(position).PaperTitle;
                    source = records.get(position).Source;
                    presenter.loadLastPaper(records.get(position).PaperHistoryID, accountKey);
                }

            }
        });


    }

    private Activity activity;


    //1,继续答题，2，查看测评
    private int actionType;


    /**
     * 判断分数的小数部分是否为零
     *
     * @param scoreStr 分数
     * @return 0 小数部分为零，1 其他
     */
    private int scoreDecimalFlag(double scoreStr) {
        // Works on the decimal text of the score: 12.0 gives fraction 0 and returns 0, and 12.25
        // gives 25 and returns 1.
        String str = String.valueOf(scoreStr);
        if (str.contains(".")) {
            try {
                int v = Integer.parseInt(str.substring(str.indexOf(".") + 1, str.length()));
                if (v > 0) {
                    return 1;
                } else {
                    return 0;
                }
            } catch (Exception e) {
                // If the text after the point is not a plain integer, as with exponent form such
                // as 1.0E7 where it is 0E7, parsing fails and the method falls through to 1.
                e.printStackTrace();
            }

        }
        return 1;
    }

}
