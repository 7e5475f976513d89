/*
 * Shows a test result dialog with right and wrong counts for single- and multiple-choice questions
 * and an accuracy score, and lets the user share that result. Accuracy is split into three bands:
 * below 0.6, from 0.6 up to 0.8, and 0.8 or more. onCreate uses these bands to pick the image,
 * headline and button label. shareResult uses the same bands to pick the share title, body and
 * share type. The caller builds the dialog with the counts, calls setTotalCount before any share,
 * and calls showResult to display it; the action button shares the result, and the close icon only
 * closes.
 */
package app.miteren.cn.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.bean.ShareFriendBean;
import app.miteren.cn.bean.ShareMiniProgramData;

import cn.miteren.jlyoutiku.R;

import java.util.HashMap;
import java.util.Map;

public class TestResultDialog extends Dialog implements View.OnClickListener {
    /**
     * 单选正确次数
     */
    private int singleChoiceRight = 0;
    /**
     * 单选错误次数
     */
    private int singleChoiceWrong = 0;
    /**
     * 单选总次数
     */
    private int singleChoiceTotal = 0;
    /**
     * 多选正确次数
     */
    private int multiChoiceRight = 0;
    /**
     * 多选错误次数
     */
    private int multiChoiceWrong = 0;
    /**
     * 多选总次数
     */
    private int multiChoiceTotal = 0;
    /**
     * 试卷答题正确率
     */
    private double accuracy;
    /**
     * 试卷题目总数量
     */
    private int totalCount;
    /**
     * 分享图片链接地址
     */
    private String shareImageUrl;
    /**
     * 试卷Id
     */
    private String testPaperId;
    /**
     * 当前上下文
     */
    private Activity activity;

    private ImageView resultImage;
    private TextView singleChoiceRightText;
    private TextView singleChoiceWrongText;
    private TextView multiChoiceRightText;
    private TextView multiChoiceWrongText;
    private Button actionButton;
    private TextView resultTitleText;
    private TextView resultSubtitleText;
    private TextView scoreText;
    private ImageView closeImage;

    /**
     * The counts and accuracy are stored as given and read later by onCreate and shareResult;
     * totalCount is not a constructor argument and stays 0 until setTotalCount is called.
     */
    public TestResultDialog(Activity context, int singleChoiceRight, int singleChoiceWrong, int singleChoiceTotal, int
            multiChoiceRight, int multiChoiceWrong, int multiChoiceTotal, double accuracy, String picSrc, String
                                    testPaperId) {
        super(context, R.style.customDialog);
        activity = context;
        this.singleChoiceRight = singleChoiceRight;
        this.singleChoiceWrong = singleChoiceWrong;
        this.singleChoiceTotal = singleChoiceTotal;
        this.multiChoiceRight = multiChoiceRight;
        this.multiChoiceWrong = multiChoiceWrong;
        this.multiChoiceTotal = multiChoiceTotal;
        this.accuracy = accuracy;
        this.shareImageUrl = picSrc;
        this.testPaperId = testPaperId;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_text_result_share);
        closeImage = findViewById(R.id.dialog_img_delectprompt);
        closeImage.setOnClickListener(this);
        // The close icon is loaded from a mipmap and tinted with the theme colour attribute before
        // it is set, so it follows the current theme.
        Drawable geCodetabledelect = UIUtils.getDrawable(R.mipmap.prompt_delect);
        geCodetabledelect = UIUtils.tintDrawable(geCodetabledelect, R.attr.colorTheme);
        closeImage.setImageDrawable(geCodetabledelect);
        resultImage = (ImageView) findViewById(R.id.dialog_exe_result_img);
        scoreText = (TextView) findViewById(R.id.dialog_test_result_score);
        singleChoiceRightText = (TextView) findViewById(R.id.dialog_single_choice_true);
        singleChoiceWrongText = (TextView) findViewById(R.id.dialog_single_choice_false);
        multiChoiceRightText = (TextView) findViewById(R.id.dialog_mul_choice_true);
        multiChoiceWrongText = (TextView) findViewById(R.id.dialog_mul_choice_false);
        actionButton = (Button) findViewById(R.id.btn_result);
        actionButton.setOnClickListener(this);
        resultTitleText = (TextView) findViewById(R.id.tv_result_one);
        resultSubtitleText = (TextView) findViewById(R.id.tv_result_two);
        // Example: accuracy 0.7 fails the first test and passes the second, which gives the "yes"
        // image and the 比一比 button; exactly 0.8 falls through to the last branch.
        if (accuracy < 0.6) {
            resultImage.setImageResource(R.mipmap.test_result_down);
            resultTitleText.setText("什么，正确率这么低？");
            resultSubtitleText.setText("赶紧邀请好友来鞭策我吧。");
            actionButton.setText("找人鞭策");
        } else if (accuracy >= 0.6 && accuracy < 0.8) {
            resultImage.setImageResource(R.mipmap.test_result_yes);
            resultTitleText.setText("好像还不错哦！");
            resultSubtitleText.setText("快和好友比比谁对的多");
            actionButton.setText("比一比");
        } else {
            resultImage.setImageResource(R.mipmap.great_result);
            resultTitleText.setText("哇喔，正确率这么高，好厉害的样子！");
            resultSubtitleText.setText("赶紧去炫耀一下吧！");
            actionButton.setText("炫耀一下");
        }
        // Each line shows a right or wrong count over the total for that question type, e.g. 7/10
        // single-choice right.
        singleChoiceRightText.setText(singleChoiceRight + "/" + singleChoiceTotal);
        singleChoiceWrongText.setText(singleChoiceWrong + "/" + singleChoiceTotal);
        multiChoiceRightText.setText(multiChoiceRight + "/" + multiChoiceTotal);
        multiChoiceWrongText.setText(multiChoiceWrong + "/" + multiChoiceTotal);
        // The accuracy is formatted by UIUtils.getDoubleTwo and shown with a percent sign
        // appended; no scaling happens here.
        scoreText.setText(UIUtils.getDoubleTwo(Double.valueOf(accuracy)) + "%");
    }

    /**
     * 展示考试结果
     */
    public void showResult() {
        show();
        // Tapping outside cancels the dialog only after it has been shown through this method.
        setCanceledOnTouchOutside(true);
    }


    /**
     * 分享考试结果
     */
    public void shareResult() {
        String title;
        String content;
        // The share type is AppConstants statusFour, statusFive or statusSix, chosen by the same
        // three accuracy bands as the dialog layout.
        int type;
        if (accuracy < 0.6) {
            title = "我正在" + UIUtils.getString(R.string.app_name) + "刷题～考试失利啦，求监督！";
            type = AppConstants.statusFour;
            content = "一不小心考砸了…不能气馁，继续努力！下次争取拿100！";
        } else if (accuracy >= 0.6 && accuracy < 0.8) {
            title = "我正在" + UIUtils.getString(R.string.app_name) + "刷题～考得还不错，快来比比谁厉害！";
            type = AppConstants.statusFive;
            content = "我在" + UIUtils.getString(R.string.app_name) + "模拟考试正确率达" +
                    UIUtils.getDoubleTwo(accuracy) + "%，感觉还不错，你也来试试？";
        } else {
            title = "我正在" + UIUtils.getString(R.string.app_name) + "刷题～考试成绩逆天啦，求超越！";
            type = AppConstants.statusSix;
            content = "我在" + UIUtils.getString(R.string.app_name) + "模拟考试正确率达" +
                    UIUtils.getDoubleTwo(accuracy) + "%，就是这么傲娇，不服来战！";
        }
        // Worked example: 8 single-choice plus 4 multiple-choice right gives 12; with totalCount
        // 20, the mini-program data gets "12" right and "8" not right.
        int rightNumber = singleChoiceRight + multiChoiceRight;
        ShareFriendBean bean = new ShareFriendBean(activity,
                title, content, shareImageUrl, null, type,
                testPaperId, UIUtils.getDoubleTwo(accuracy));
        bean.setMiniProgramData(new ShareMiniProgramData(type, null, rightNumber + "",
                (totalCount - rightNumber) + "", null, null, 1));
        // Extra key-value pairs passed to ShareUtils.share along with the bean: the paper ID and
        // the formatted accuracy.
        Map<String, String> shareInfo = new HashMap<>();//分享信息
        shareInfo.put("TestPaper_Id", testPaperId);
        shareInfo.put("TestPaper_Score", UIUtils.getDoubleTwo(accuracy));
        ShareUtils.share(bean, shareInfo);
        // The dialog closes once the share call returns, whatever the share itself does.
        dismissSafely();
    }

    public void dismissSafely() {
        // Any exception thrown by dismiss is swallowed, so callers can close the dialog without
        // guarding the call.
        try {
            dismiss();
        } catch (Exception e) {
            // 忽略异常
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The action button shares in every accuracy band; only its label differs between
            // bands.
            case R.id.btn_result:
                shareResult();
                this.dismiss();
                break;
            case R.id.dialog_img_delectprompt:
                dismissSafely();
                break;
        }
    }

    public interface ResultCallback {
        void onResult(int type);
    }

    private ResultCallback callback;

    /**
     * 设置考试结果回调
     */
    public void setCallback(ResultCallback callback) {
        // Stores the listener in the callback field declared just above.
        this.callback = callback;
    }

    /**
     * 设置试卷题目总数量
     */
    public void setTotalCount(int totalCount) {
        // Must be called before shareResult, which subtracts the right-answer count from this
        // value to get the not-right count sent with the share.
        this.totalCount = totalCount;
    }
}
