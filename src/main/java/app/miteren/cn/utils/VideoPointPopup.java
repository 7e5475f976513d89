/*
 * Shows knowledge-point prompts over a video in a PopupWindow, choosing one of three layouts from
 * the point's Type: an end-of-section panel, a full picture-text or choice-question panel, or a
 * small text bubble placed at a given offset that closes itself after five seconds. Answers live
 * in one NewTestPaperUserBean shared with TestPaperAdapter; option taps update it, and
 * single-choice answers or the reveal button send it through ApiRequests.submitQuestionAnswer. The
 * owner hears about pauses, restarts and continue actions through the listener from
 * setVideoPointListener, and every callback is skipped while it is null. The subscription field is
 * shared by the auto-dismiss timer and the answer submission.
 */
package app.miteren.cn.utils;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.bean.NewTestPaperUserBean;
import app.miteren.cn.bean.VideoPointBean;
import app.miteren.cn.interf.OnIsCloseVideoPointListener;
import app.miteren.cn.interf.OnNewTestPaperChoiceClickListener;

import cn.miteren.jlyoutiku.R;
import cn.miteren.testpaper.TestPaperAdapter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * @描述: ${VideoPoint弹窗}.
 */
public class VideoPointPopup extends PopupWindow {


    private TextView pointTextView;
    private RelativeLayout contentLayout;
    private WebView pictureTextWebView;
    private TextView titleTextView;
    private RecyclerView recyclerView;
    private TextView lookAnswerView;
    private CheckBox closeCheckBox;
    public RelativeLayout endLayout;
    public TextView endContentView;
    public TextView restartView;
    public TextView continueView;
    private OnIsCloseVideoPointListener videoPointListener;
    private TestPaperAdapter choiceAdapter;
    private NewTestPaperUserBean userBean;
    /**
     * Maps each option Name to its zero-based position; filled by fillOptionIndex.
     */
    private Map<String, Integer> optionIndexMap = new ConcurrentHashMap<>();
    /**
     * Holds either the five-second dismiss timer or the latest answer submission, whichever
     * started last.
     */
    private Subscription subscription;
    private FragmentActivity activity;
    private View rootView;
    /**
     * Position handed to restartLearnPoint; set only when a Type 7 point is shown.
     */
    public long seekTime;

    public VideoPointPopup(FragmentActivity context) {
        activity = context;
        rootView = LayoutInflater.from(context)
                .inflate(R.layout.popupwindown_video_point, null);
        setContentView(rootView);
        // 设置PopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(0x00FFFFFF));
        //设置此参数获得焦点
        this.setFocusable(true);
        // With the transparent background and focus, outside touches close the popup; on older
        // platform versions this needs a background drawable to be set.
        this.setOutsideTouchable(true);
        pointTextView = (TextView) rootView.findViewById(R.id.video_point_textview);
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.video_point_ll_rootview);
        pictureTextWebView = (WebView) rootView.findViewById(R.id.video_point_pictureText);
        titleTextView = (TextView) rootView.findViewById(R.id.video_point_title_textview);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.video_point_recycleview);
        lookAnswerView = (TextView) rootView.findViewById(R.id.video_point_look_answer);
        closeCheckBox = (CheckBox) rootView.findViewById(R.id.video_point_isclose);
        closeCheckBox.setCompoundDrawables(UIUtils.getDrawable(R.mipmap.invoice_unselect), null, null, null);
        endLayout = (RelativeLayout) rootView.findViewById(R.id.video_point_end_rootview);
        endContentView = (TextView) rootView.findViewById(R.id.video_point_pop_end_content);
        restartView = (TextView) rootView.findViewById(R.id.video_point_restart_point);
        continueView = (TextView) rootView.findViewById(R.id.video_point_continue_point);


        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        choiceAdapter = new TestPaperAdapter(context.getLayoutInflater());
        userBean = new NewTestPaperUserBean();
        recyclerView.setAdapter(choiceAdapter);
        setupAdapterListener();
        // Every key event reaching the content view is consumed and ignored.
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return true;
            }
        });
        //继续学习
        rootView.findViewById(R.id.video_point_pop_continue_study).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the inverse of the checkbox, true when the box is left
                // unchecked.
                if (videoPointListener != null)
                    videoPointListener.isCloseVideoPoint(!closeCheckBox.isChecked());
                dismiss();
            }
        });
        //查看解析
        lookAnswerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The showAnswer guard limits reveal and submission to once per question; a
                // single-choice click also sets it, since that click submits by itself.
                if (userBean != null && !userBean.isShowAnswer()) {
                    userBean.setShowAnswer(true);
                    choiceAdapter.notifyDataSetChanged();
                    submitAnswer();
                }
            }
        });
        //选择复选框
        closeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the selected icon tinted with the theme colour; unchecked restores
                // the plain icon.
                if (isChecked) {
                    closeCheckBox.setCompoundDrawables(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.invoice_select),
                            R.attr.colorTheme), null, null, null);
                } else {
                    closeCheckBox.setCompoundDrawables(UIUtils.getDrawable(R.mipmap.invoice_unselect), null, null, null);
                }
            }
        });
        //从头学习
        restartView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the seekTime recorded by the last Type 7 point.
                if (videoPointListener != null)
                    videoPointListener.restartLearnPoint(seekTime);
                dismiss();
            }
        });
        //继续学习
        continueView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoPointListener != null)
                    videoPointListener.continueLearn();
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Each call hides all three panels first, so only the branch chosen for data.Type is visible
     * afterwards.
     */
    public void showPoint(View parent, int xoff, int yoff, VideoPointBean.Data data, boolean isWifiPlay) {
        //取消上一个文字考点的5秒计时（文字考点显示时 subscription 即为计时）
        if (subscription != null && pointTextView.getVisibility() == View.VISIBLE) subscription.unsubscribe();
        // Closing before reconfiguring lets the new width and height apply when showAtLocation
        // runs again.
        if (this.isShowing()) {
            dismiss();
        }
        pointTextView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        endLayout.setVisibility(View.GONE);
        // End prompt: full width, outside touches no longer close it, and the video is paused.
        if (data.Type == 7) {//结束知识点的提示
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            DebugLog.logInfo("到达结束的位置了！！！");
            // Negative seek times are clamped, e.g. -3 becomes 0 and 120 stays 120.
            seekTime = data.SeekToTime > 0 ? data.SeekToTime : 0;
            this.setOutsideTouchable(false);
            endLayout.setVisibility(View.VISIBLE);
            endContentView.setText(Html.fromHtml(data.Text + ""));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                    endLayout.getLayoutParams();
            // In this branch xoff sets the panel height and yoff the vertical offset.
            layoutParams.height = xoff;
            endLayout.setLayoutParams(layoutParams);
            DebugLog.logInfo("当前宽度：" + xoff + "；当前高度：" + yoff);
            showAtLocation(parent, android.view.Gravity.TOP | android.view.Gravity.LEFT, 0, yoff);
            if (videoPointListener != null)
                videoPointListener.pauseVideo();
        } else if ((data.Type == 2 || data.Type == 3) && !isWifiPlay) {
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            contentLayout.setVisibility(View.VISIBLE);
            pictureTextWebView.setVisibility(View.VISIBLE);

            titleTextView.setText(data.Name);
            titleTextView.setVisibility(View.VISIBLE);

            if (data.Type == 2) {//纯图片文字
                lookAnswerView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                pictureTextWebView.setVisibility(View.VISIBLE);

                String html = data.Text + "";
                // Each img tag gets an inline style so images shrink to the view width, e.g. "<img
                // src='a.png'>" becomes "<img style='max-width:100%;height:auto;' src='a.png'>".
                html = html.replace("<img", "<img style='max-width:100%;height:auto;'");
                pictureTextWebView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                        pictureTextWebView.getLayoutParams();
                // Height is the screen height minus UIUtils.dip2px(330); the choice list below
                // uses the same rule.
                layoutParams.height = UIUtils.getScHeight(activity) - UIUtils.dip2px(330);
                pictureTextWebView.setLayoutParams(layoutParams);

                if (videoPointListener != null)
                    videoPointListener.pauseVideo();
            } else if (data.Type == 3) {//选择题
                lookAnswerView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                pictureTextWebView.setVisibility(View.GONE);
                fillOptionIndex();

                // The shared userBean is reset for the new question, hiding the answer and
                // clearing any earlier choice.
                userBean.setQuestions(data.Question);
                userBean.setRightChoice(data.Question.Answers);
                userBean.setShowAnswer(false);
                userBean.setUserChoice("");
                choiceAdapter.setUserBean(userBean);
                choiceAdapter.notifyDataSetChanged();
                if (videoPointListener != null)
                    videoPointListener.pauseVideo();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                        recyclerView.getLayoutParams();
                layoutParams.height = UIUtils.getScHeight(activity) - UIUtils.dip2px(330);
                recyclerView.setLayoutParams(layoutParams);
            }
            // Full panels are anchored at the top-left corner and ignore xoff and yoff.
            showAtLocation(parent, android.view.Gravity.TOP | android.view.Gravity.LEFT, 0, 0);
        } else {
            this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Type 5 shows its Text; every other type shows its Name.
            pointTextView.setVisibility(View.VISIBLE);
            // 考点显示内容 兼容Html
            showText(data.Type != 5 ? data.Name : data.Text, parent, xoff, yoff);
        }

    }

    /**
     * Centres the bubble on xoff, e.g. a measured width of 200 px gives w = 100, so xoff 500 puts
     * the left edge at 400, with the top 1dp above yoff.
     */
    private void showText(String content, View parent, int xoff, int yoff) {
        pointTextView.setText(!TextUtils.isEmpty(content) ? Html.fromHtml(content) : "");
        // UNSPECIFIED specs let the TextView report its natural size before it is in a window.
        int widthSpecs = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpecs = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        pointTextView.measure(widthSpecs, heightSpecs);
        int w = pointTextView.getMeasuredWidth() / 2;
        showAtLocation(parent, android.view.Gravity.TOP | android.view.Gravity.LEFT,
                xoff - w, yoff - UIUtils.dip2px(1));
        // 5秒自动消失
        scheduleAutoDismiss();
    }

    /**
     * 显示考点五秒钟自动消失
     */
    public void scheduleAutoDismiss() {
        // A live subscription is cancelled first, so repeated calls restart the count; this also
        // cancels a pending submission, since both share the field.
        if (subscription != null && !subscription.isUnsubscribed()) subscription.unsubscribe();
        // Emits once after five seconds on the main thread and dismisses only if the popup is
        // still showing.
        subscription = Observable.timer(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (isShowing()) {
                            dismiss();
                        }
                    }
                });
    }

    /**
     * Duplicate Names keep the last index, and ConcurrentHashMap throws on a null Name key.
     */
    private void fillOptionIndex() {
        if (userBean != null && userBean.getQuestions() != null &&
                userBean.getQuestions().Options != null) {
            for (int i = 0; i < userBean.getQuestions().Options.size(); i++) {
                optionIndexMap.put(userBean.getQuestions().Options.get(i).Name, i);
            }
        }
    }

    private void setupAdapterListener() {
        choiceAdapter.setOnChoiceClickListener(new OnNewTestPaperChoiceClickListener() {
            @Override
            public void clickView(int position, String option, String userChoiceID) {
                try {
                    //更新UserBean数据
                    userBean.setIsRight(option.equals(userBean.getRightChoice()) ? 1 : 2);
                    int questionType = userBean.getQuestions().QuestionType;
                    // Types 1 and 4 take one answer: the choice replaces any earlier one, and the
                    // answer is revealed and submitted at once.
                    if (questionType == 1 || questionType == 4) { //单选
                        userBean.setUserChoice(option);
                        userBean.setUserChoiceID(userChoiceID);
                        userBean.setShowAnswer(true);
                        //直接提交
                        submitAnswer();
                    } else { //多选
                        //判断用户的选择
                        updateUserChoice(position, option, userChoiceID);
                        // Multi-answer questions are judged on the whole sorted choice string, so
                        // "A,C" is right only against exactly "A,C".
                        userBean.setIsRight(TextUtils.equals(userBean.getUserChoice(), userBean.getRightChoice()) ? 1 : 2);
                    }
                    //通知数据改变
                    choiceAdapter.setUserBean(userBean);
                    choiceAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //提交答案返回
    private void submitAnswer() {
        // Replaces the subscription field, so a later scheduleAutoDismiss can cancel this request
        // while pending; the response body is only logged and failures only printed.
        subscription = ApiRequests.submitQuestionAnswer(userBean.getQuestions().ExamID, userBean.getQuestions().SubjectID,
                userBean, 9, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<retrofit2.adapter.rxjava.Result<String>>() {
                               @Override
                               public void call(retrofit2.adapter.rxjava.Result<String> result) {
                                   String s = result.response().body();
                                   DebugLog.logInfo("提交试题的结果：" + s);
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        });
    }


    /**
     * 更新用户的选择
     */
    private void updateUserChoice(int position, String option, String userChoiceID) {
        //判断用户的选择
        String currentUserChoice = userBean.getUserChoice();
        // Toggles option in the comma-joined choice; with no earlier choice the clicked option
        // alone becomes the choice.
        String currentUserChoiceID = userBean.getUserChoiceID();
        if (!TextUtils.isEmpty(currentUserChoice)) {
            // A new option is appended and re-sorted, e.g. "C" plus "A" gives "C,A" then "A,C";
            // IDs stay in click order.
            if (!currentUserChoice.contains(option)) {
                option = currentUserChoice + "," + option;
                userChoiceID = currentUserChoiceID + "," + userChoiceID;
                String[] sortOption = option.split(",");
                //排序
                for (int i = 1; i < sortOption.length; i++) {
                    // Insertion sort keyed on each option's first character.
                    if (sortOption[i - 1].charAt(0) > sortOption[i].charAt(0)) {
                        String temp = sortOption[i];
                        int j = i;
                        while (j > 0 && sortOption[j - 1].charAt(0) > temp.charAt(0)) {
                            sortOption[j] = sortOption[j - 1];
                            j--;
                        }
                        sortOption[j] = temp;
                    }
                }
                String newOption = "";
                for (int i = 0; i < sortOption.length; i++) {
                    newOption = newOption + (TextUtils.isEmpty(newOption) ? sortOption[i] : "," + sortOption[i]);
                }
                option = newOption;
            } else {
                //移除
                option = currentUserChoice.replace(option + ",", "")
                        .replace("," + option, "").replace(option, "");
                // The removal above strips the option with an adjoining comma, e.g. removing "B"
                // from "A,B,C" leaves "A,C" and removing the only option leaves ""; the matching
                // ID is dropped through AppUtils.removeJoinedId.
                userChoiceID = AppUtils.removeJoinedId(currentUserChoiceID, userChoiceID);
            }
        }
        userBean.setUserChoice(option);
        userBean.setUserChoiceID(userChoiceID);
        // Redraws the clicked row; the caller then refreshes the whole list as well.
        choiceAdapter.notifyItemChanged(position);
    }


    public void setVideoPointListener(OnIsCloseVideoPointListener videoPointListener) {
        this.videoPointListener = videoPointListener;
    }
}
