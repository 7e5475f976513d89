/*
 * Builds the score dialog from values fixed at construction, and shares the result when the action
 * button is tapped. onCreate and shareResult each compute the same score ratio and split on the
 * same bounds. So the picture, title and button text shown always match the share text and the
 * share type passed to the listener. The close icon only dismisses; sharing notifies the listener
 * and then dismisses.
 */
package app.miteren.cn.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.bean.ShareFriendBean;

import cn.miteren.jlyoutiku.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows the score of a submitted paper and shares it. The tier follows userScore / totalScore,
 * with the same 0.6 and 0.8 bounds as the result screen.
 */
public class ExamResultDialog extends Dialog implements View.OnClickListener {
    private Activity activity;
    private int questionCount;
    private int correctCount;
    private double userScore;
    private int totalScore;
    private double defeatPercent;
    private int averageScore;
    private String shareUrl;
    private String testPaperId;
    private ResultListener resultListener;

    public ExamResultDialog(Activity activity, int questionCount, int correctCount, double userScore, int totalScore,
                            double defeatPercent, int averageScore, String shareUrl, String testPaperId) {
        super(activity, R.style.customDialog);
        this.activity = activity;
        this.questionCount = questionCount;
        this.correctCount = correctCount;
        this.userScore = userScore;
        this.totalScore = totalScore;
        this.defeatPercent = defeatPercent;
        this.averageScore = averageScore;
        this.shareUrl = shareUrl;
        this.testPaperId = testPaperId;
    }

    private double ratio() {
        // A zero or negative total gives ratio 0, which lands in the lowest tier instead of
        // dividing by zero. With a total of 100: 45 gives 0.45 (low), 72 gives 0.72 (middle), and
        // 80 gives 0.8, which is not below 0.8, so it takes the top tier.
        return totalScore > 0 ? userScore / totalScore : 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views below exist only after the content view is set.
        setContentView(R.layout.dialog_text_result_share);
        ImageView closeImage = findViewById(R.id.dialog_img_delectprompt);
        closeImage.setOnClickListener(this);
        ImageView resultImage = findViewById(R.id.dialog_exe_result_img);
        TextView scoreText = findViewById(R.id.dialog_test_result_score);
        TextView titleText = findViewById(R.id.tv_result_one);
        TextView subtitleText = findViewById(R.id.tv_result_two);
        Button actionButton = findViewById(R.id.btn_result);
        actionButton.setOnClickListener(this);
        double ratio = ratio();
        if (ratio < 0.6) {
            resultImage.setImageResource(R.mipmap.test_result_down);
            titleText.setText("什么，分数这么低？");
            actionButton.setText("找人鞭策");
        } else if (ratio < 0.8) {
            resultImage.setImageResource(R.mipmap.test_result_yes);
            titleText.setText("好像还不错哦！");
            actionButton.setText("比一比");
        } else {
            resultImage.setImageResource(R.mipmap.great_result);
            titleText.setText("哇喔，分数这么高，好厉害的样子！");
            actionButton.setText("炫耀一下");
        }
        // defeatPercent is printed with a "%" appended and is not multiplied, so it must already
        // be on a 0 to 100 scale.
        subtitleText.setText("答对" + correctCount + "/" + questionCount + "题，击败了" + UIUtils.getDoubleTwo(defeatPercent)
                + "%的考生，平均分" + averageScore + "分");
        scoreText.setText(UIUtils.getDoubleTwo(userScore) + "分");
    }

    public void showWithCancel() {
        show();
        // Tapping outside the dialog cancels it once it is shown.
        setCanceledOnTouchOutside(true);
    }

    public void shareResult() {
        String title;
        String content;
        int type;
        double ratio = ratio();
        String appName = UIUtils.getString(R.string.app_name);
        if (ratio < 0.6) {
            title = "我正在" + appName + "刷题～考试失利啦，求监督！";
            content = "一不小心考砸了…不能气馁，继续努力！下次争取拿100！";
            // Each tier picks its own share type (statusFour, statusSix or statusFive). That type
            // goes both into the share bean and to the listener.
            type = AppConstants.statusFour;
        } else if (ratio < 0.8) {
            title = "我正在" + appName + "刷题～考得还不错，快来比比谁厉害！";
            content = "我在" + appName + "模拟考试得了" + UIUtils.getDoubleTwo(userScore) + "分，感觉还不错，你也来试试？";
            type = AppConstants.statusSix;
        } else {
            title = "我正在" + appName + "刷题～考试成绩逆天啦，求超越！";
            content = "我在" + appName + "模拟考试得了" + UIUtils.getDoubleTwo(userScore) + "分，就是这么傲娇，不服来战！";
            type = AppConstants.statusFive;
        }
        ShareFriendBean bean = new ShareFriendBean(activity, title, content, shareUrl, null, type,
                testPaperId, UIUtils.getDoubleTwo(userScore));
        // Extra key-value data handed to ShareUtils along with the bean: the paper id and the same
        // formatted score used in the text.
        Map<String, String> shareInfo = new HashMap<>();
        shareInfo.put("TestPaper_Id", testPaperId);
        shareInfo.put("TestPaper_Score", UIUtils.getDoubleTwo(userScore));
        ShareUtils.share(bean, shareInfo);
        // The listener is told the tier's type right after share is called; no result from the
        // share is checked here.
        if (resultListener != null) {
            resultListener.onResult(type);
        }
        // Any exception from dismiss is ignored, so a dialog whose window is already gone does not
        // break the share path.
        try {
            dismiss();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onClick(View v) {
        // Switches on view ids; clicks from any other view fall through and do nothing.
        switch (v.getId()) {
            case R.id.btn_result:
                shareResult();
                break;
            case R.id.dialog_img_delectprompt:
                dismiss();
                break;
        }
    }

    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    /**
     * Receives the share type chosen by shareResult, one of the three tier constants.
     */
    public interface ResultListener {
        void onResult(int type);
    }
}
