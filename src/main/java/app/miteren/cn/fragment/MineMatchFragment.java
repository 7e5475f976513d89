/*
 * Shows the user's result for one mock exam: score, defeat proportion, participant count and a
 * score chart. It also offers buttons to sign up, view the data report or view the point analysis.
 * Nothing loads until setMockId is called with a non-empty ID, which asks MineMockResultPresenter
 * for the result; the result comes back through showMineResultData. That method either fills the
 * views and enables the buttons, or shows question-mark placeholders and keeps the buttons
 * disabled. onClick reads mockId, so the buttons act only after an ID has been set.
 */
package app.miteren.cn.fragment;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.miteren.cn.activity.ProductDetailActivity;
import app.miteren.cn.base.BaseMvpFragment;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.MockMineBean;
import app.miteren.cn.interf.IMineMockResult;
import app.miteren.cn.page_module.examination.activity.DataReportingBGActivity;
import app.miteren.cn.presenter.MineMockResultPresenter;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.ScorePointView;

import cn.miteren.jlyoutiku.R;

public class MineMatchFragment extends BaseMvpFragment implements View.OnClickListener, IMineMockResult{

    public static final String TAG="MineMatchFragment";
    TextView tvMockPeople;
    TextView tvMockName;
    TextView tvMineScore;
    TextView tvDefeat;
    TextView tvSubjectName;
    Button btnDataReport;
    Button btnPointAniny;
    ScorePointView cusScorePoint;

    /**
     * Resolved once in initView; redColor highlights the participant count.
     */
    int redColor;
    int normalTextColor;


    private MineMockResultPresenter presenter;
    private String mockId;

    @Override
    protected View createView() {
        return UIUtils.inflate(R.layout.fragment_mine_match);
    }

    @Override
    protected void initView(View mContentView) {
        redColor = getResources().getColor(R.color.red);
        normalTextColor = getResources().getColor(R.color.textColor9);
        presenter = new MineMockResultPresenter(this);
        // Both result buttons stay disabled until a successful result enables them.
        btnDataReport.setEnabled(false);
        btnPointAniny.setEnabled(false);
    }

    @Override
    protected void handleArguments(Bundle bundle) {

    }

    @Override
    protected void initData() {

    }

    @Override
    public BasePresenter createPresenter() {
        return presenter;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clicks are handled only when AppUtils.isFastClick() returns true, and each action also
        // needs a non-empty mockId.
        if (AppUtils.isFastClick()) {
            if (id == R.id.join_course_MineMatchFragment) {
                //报名
                if (!TextUtils.isEmpty(mockId)) {
                    ProductDetailActivity.start(getActivity(), mockId);
                }

            } else if (id == R.id.data_report_MineMatchFragment) {
                //数据报告
                if (!TextUtils.isEmpty(mockId)) {
                    if (getActivity() != null) {
                        // The same report activity opens with mode 0 here and with mode 1 for
                        // point analysis.
                        DataReportingBGActivity.start(getActivity(), mockId, 0);
                    }
                }


            } else if (id == R.id.point_aniay_MineMatchFragment) {
                //考点分析
                if (!TextUtils.isEmpty(mockId)) {
                    if (getActivity() != null) {
                        DataReportingBGActivity.start(getActivity(), mockId, 1);
                    }
                }
            }
        }
    }

    public void setMockId(String mockId) {
        this.mockId = mockId;
        if (!TextUtils.isEmpty(mockId)) {
            // setMockId can run before initView, so the presenter is created here if it is
            // missing; initView then replaces it with a new instance.
            if(presenter==null) {
                presenter = new MineMockResultPresenter(this);
            }
            presenter.loadMineResult(mockId);
        }
    }

    @Override
    public void showMineResultData(BaseBean<MockMineBean> bean) {
        // ResultCode 0 means the load succeeded. Any other code only shows the server's Message as
        // a toast.
        if (bean.ResultCode == 0) {
            MockMineBean mockMineBean = bean.Data;
            // Scores are shown only when IsCanGetResult is exactly "1". A missing bean or any
            // other value falls to the placeholder branch.
            if (mockMineBean != null && !TextUtils.isEmpty(mockMineBean.getIsCanGetResult()) && "1".equals(mockMineBean.getIsCanGetResult())) {
                try {
                    // Empty fields fall back to defaults: average 0, own score 0, 5 ranges,
                    // floating 10 and full score 100.
                    double averageScore = 0;
                    if (!TextUtils.isEmpty(mockMineBean.getAverageScore())) {
                        averageScore = Double.valueOf(mockMineBean.getAverageScore());
                    }
                    int selfScore = 0;
                    if (!TextUtils.isEmpty(mockMineBean.getSelfScore())) {
                        selfScore = Integer.valueOf(mockMineBean.getSelfScore());
                    }
                    int rangeNum = 5;
                    if (!TextUtils.isEmpty(mockMineBean.getChartRangeNum())) {
                        rangeNum = Integer.valueOf(mockMineBean.getChartRangeNum());
                    }
                    int rangeFloating =10;
                    if(!TextUtils.isEmpty(mockMineBean.getChartRangeFloating())){
                        rangeFloating = Integer.valueOf(mockMineBean.getChartRangeFloating());
                    }
                    int paperScore = 100;
                    if (!TextUtils.isEmpty(mockMineBean.getPaperScore())) {
                        paperScore = Integer.valueOf(mockMineBean.getPaperScore());
                    }
                    // The chart is updated only when the full score and the range count are both
                    // positive, so a full score of "0" leaves the chart as it was.
                    if (paperScore > 0 && rangeNum > 0) {
                        cusScorePoint.setScores(averageScore, selfScore, rangeNum,rangeFloating, paperScore);
                    }
                    tvDefeat.setText(mockMineBean.getDefeatProportion());
                    tvMineScore.setText(mockMineBean.getSelfScore());
                    tvMockName.setText(mockMineBean.getMockTitle());
                    tvMockName.setTextColor(getResources().getColor(R.color.textColor6));
                    tvSubjectName.setText(mockMineBean.getSubjectName());
                    // For 120 participants the text is "共120人参加", which is 7 chars long. The span
                    // runs from 1 to length-3 = 4, which colours just "120" red, because the
                    // prefix is one char and the suffix three.
                    String s = "共" + mockMineBean.getJoinNum() + "人参加";
                    SpannableString spannableString = new SpannableString(s);
                    spannableString.setSpan(new ForegroundColorSpan(redColor), 1, spannableString.length() - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    tvMockPeople.setText(spannableString);
                    if ("0".equals(mockMineBean.getIsCanGetAnalysis())) {
                        btnPointAniny.setEnabled(false);
                    } else {
                        btnPointAniny.setEnabled(true);
                    }

                    // In this branch IsCanGetResult is "1", so the report button ends up enabled.
                    if ("0".equals(mockMineBean.getIsCanGetResult())) {
                        btnDataReport.setEnabled(false);
                    } else {
                        btnDataReport.setEnabled(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (mockMineBean != null) {
                    tvSubjectName.setText(mockMineBean.getSubjectName());
                    tvMockPeople.setText(mockMineBean.getNoResultContent());
                }
                btnPointAniny.setEnabled(false);
                btnDataReport.setEnabled(false);
                tvDefeat.setText(" ? ");
                tvMineScore.setText(" ? ");
                tvMockName.setText("快去参加考试吧~");
                // Scores of -1 are passed to the chart, with 5 ranges, zero floating and a full
                // score of 100, for the no-result state.
                cusScorePoint.setScores(-1, -1, 5,0, 100);
            }
        } else {
            showToast(bean.Message);

        }
    }


}
