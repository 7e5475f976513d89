/*
 * Shows the written analysis for one test question as HTML, and lets the user mark their own
 * answer right or wrong with two buttons. A host calls setTextAnalysis after the view exists; it
 * stores the analysis text, question id, mode and answer record, then updateView fills the HTML
 * and restores the button state from that record. The same button state can also be driven from
 * outside: onCreateView subscribes to an RxBus key and restyles the buttons when a "false" or
 * other string arrives. Every click or restyle reads the day or night theme from SpUtils under
 * "changemode", where any value other than "day" counts as night.
 */
package app.miteren.cn.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.miteren.cn.activity.OwnAnalysisActivity;
import app.miteren.cn.bean.NewTestPaperUserBean;
import app.miteren.cn.bean.NewTestRxBusBean;
import app.miteren.cn.bean.TextHotAnalyBean;
import app.miteren.cn.holder.AnalysisViewHolder;
import app.miteren.cn.utils.DialogPrompt;
import app.miteren.cn.utils.EventKeys;
import app.miteren.cn.utils.HtmlImageGetter;
import app.miteren.cn.utils.ImageTagHandler;
import app.miteren.cn.utils.LogUtil;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * @类描述： 文字解析 Fragment
 */
public class TextAnaynisFragment extends Fragment implements View.OnClickListener {
    private String analysisHtml;
    private String analysisExtra;
    private String userPreNote;
    private String userPreId;
    private String questionId;
    private int modeType;
    /**
     * Starts at 1 and is not changed by any code in this class.
     */
    private int currentStatus = 1;
    private TextView noNoteTextView;
    private LinearLayout officialAnalysisLayout;
    private LinearLayout hotAnalysisLayout;
    private LinearLayout allAnalysisLayout;
    private TextView noNoteView;

    public RelativeLayout useranswerLayout;
    public LinearLayout analysisLayout;
    public static View transparentView;
    public RelativeLayout transparentTypeLayout;
    public TextView userContentView, newAnswerView;
    public TextView selectTrueView, selectFalseView;
    private String storedText;
    /**
     * The answer record for the current question, set by setTextAnalysis; the two buttons write
     * its isRight value and updateView reads it back, so it may be null before setTextAnalysis
     * runs.
     */
    NewTestPaperUserBean paperUser;


    /**
     * Value stored in paperUser's isRight when the user taps "回答正确"; updateView treats it as the
     * right-answer state.
     */
    private final int rightCode = 1;
    /**
     * Value stored in paperUser's isRight when the user taps "回答错误"; updateView treats it as the
     * wrong-answer state.
     */
    private final int wrongCode = 2;
    private final int unansweredCode = 3;

    /* 一些数据 */
    private List<TextHotAnalyBean.Data> hotAnalyList = new ArrayList<>();
    private List<TextHotAnalyBean.Data> officialAnalyList = new ArrayList<>();
    /**
     * Stream registered on RxBus under questionSketchEvent + "1"; kept in a field so onDestroy and
     * later view creation can unregister exactly this instance.
     */
    public Observable answerObservable;
    public Subscription subscription;

    /**
     * Null until onCreateView runs, which is why updateView checks it before touching the analysis
     * views.
     */
    private AnalysisViewHolder analysisHolder = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All optional sections start hidden; only updateView or a later show call makes the
        // official analysis and the user-answer area visible.
        View view = inflater.inflate(R.layout.fragment_text_anay, container, false);
        analysisHolder = new AnalysisViewHolder(view);
        officialAnalysisLayout = (LinearLayout) view.findViewById(R.id.official_analy_ll);
        hotAnalysisLayout = (LinearLayout) view.findViewById(R.id.hot_analy_ll);
        allAnalysisLayout = (LinearLayout) view.findViewById(R.id.all_analy_text_ll);
        noNoteView = (TextView) view.findViewById(R.id.analy_nonote);
        noNoteTextView = (TextView) view.findViewById(R.id.analy_nonote_text);
        analysisLayout = (LinearLayout) view.findViewById(R.id.analy_ll);

        hotAnalysisLayout.setVisibility(View.GONE);
        noNoteView.setVisibility(View.GONE);
        noNoteTextView.setVisibility(View.GONE);
        allAnalysisLayout.setVisibility(View.GONE);
        analysisHolder.approveRootView.setVisibility(View.GONE);

        transparentTypeLayout = (RelativeLayout) view.findViewById(R.id.transparent_type_rl);
        transparentTypeLayout.setVisibility(View.GONE);
        view.findViewById(R.id.text_analy_note).setOnClickListener(this);

        useranswerLayout = (RelativeLayout) view.findViewById(R.id.newtest_study_useranswer_showrll);
        newAnswerView = (TextView) view.findViewById(R.id.newtest_start_study_new_answer);
        userContentView = (TextView) view.findViewById(R.id.newtest_study_answer_usercontent);
        selectTrueView = (TextView) view.findViewById(R.id.newtest_study_ask_select_true);
        selectFalseView = (TextView) view.findViewById(R.id.newtest_study_ask_select_false);
        transparentView = view.findViewById(R.id.transparent_view);//半透明遮罩
        // Read once per view creation and captured by the listeners below, so a theme change only
        // takes effect for the buttons after the view is created again.
        final String changeMode = (String) SpUtils.get(UIUtils.getContext(), "changemode", "day");

        selectTrueView.setText("回答正确");

        // Night mode passes an extra trailing argument (3 here, 2 after a choice) to
        // defaultButton; day mode uses the four-argument form.
        if (!changeMode.equals("day")) {
            //初始化按钮状态颜色不点击
            UIUtils.defaultButton(selectTrueView, "#407E59", R.drawable.test_paper_default_yes_night_default, R.drawable.self_section_review_bg_night, 3);
            UIUtils.defaultButton(selectFalseView, "#B1585D", R.drawable.test_paper_default_no_night_default, R.drawable.self_section_grasp_bg_night, 3);
        } else {
            //初始化按钮状态颜色不点击
            UIUtils.defaultButton(selectTrueView, "#00CA52", R.drawable.test_paper_default_yes, R.drawable.self_section_review_bg);
            UIUtils.defaultButton(selectFalseView, "#FF5B64", R.drawable.test_paper_default_no, R.drawable.self_section_grasp_bg);
        }
        selectFalseView.setText("回答错误");


        //监听
        selectTrueView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //回答正确
                if (paperUser != null) {
                    // paperUser can be null if setTextAnalysis has not run yet; the event and
                    // restyle below still happen in that case.
                    paperUser.setIsRight(rightCode);
                }

                NewTestRxBusBean newTestRxBusBean = new NewTestRxBusBean();
                // Status 5 tells the listener under "NewTestPaPerFragment" that the user
                // self-graded this answer; the same status is sent for right and wrong.
                newTestRxBusBean.setStatus(5);
                RxBus.getInstance().post("NewTestPaPerFragment", newTestRxBusBean);

                Toast.makeText(UIUtils.getContext(), "回答正确", Toast.LENGTH_SHORT).show();

                // Day mode greys the other button with defaultSelectButton and highlights this one
                // with selectButton; night mode does both with defaultButton and fixed colours.
                if (!changeMode.equals("day")) {
                    UIUtils.defaultButton(selectFalseView, "#666666", R.drawable.ask_commit_no_night, R.drawable.self_section_default_bg_night, 2);
                    UIUtils.defaultButton(selectTrueView, "#9EBDAA", R.drawable.test_paper_default_yes_night, R.drawable.self_section_review_bg_night, 2);
                } else {
                    UIUtils.defaultSelectButton(selectFalseView, R.drawable.test_paper_no);
                    UIUtils.selectButton(selectTrueView, R.drawable.self_section_review_bg, R.drawable.ask_commit_yes);
                }
            }
        });
        //监听
        selectFalseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //回答错误
                if (paperUser != null) {
                    // Mirrors the right-answer listener, but records wrongCode and highlights the
                    // false button instead.
                    paperUser.setIsRight(wrongCode);
                }

                NewTestRxBusBean newTestRxBusBean = new NewTestRxBusBean();
                newTestRxBusBean.setStatus(5);
                RxBus.getInstance().post("NewTestPaPerFragment", newTestRxBusBean);

                Toast.makeText(UIUtils.getContext(), "回答错误", Toast.LENGTH_SHORT).show();

                if (!changeMode.equals("day")) {
                    UIUtils.defaultButton(selectTrueView, "#666666", R.drawable.test_paper_yes_night, R.drawable.self_section_default_bg_night, 2);
                    UIUtils.defaultButton(selectFalseView, "#F2C2C5", R.drawable.test_paper_default_no_night, R.drawable.self_section_grasp_bg_night, 2);
                } else {

                    UIUtils.defaultSelectButton(selectTrueView, R.drawable.test_paper_yes);
                    UIUtils.selectButton(selectFalseView, R.drawable.self_section_grasp_bg, R.drawable.test_paper_no);
                }
            }
        });

        // If the fragment instance outlives its view, onCreateView runs again; dropping the old
        // subscription and registration first keeps one listener per key, so each event restyles
        // the buttons once.
        if (subscription != null) {
            subscription.unsubscribe();
            RxBus.getInstance().unregister(EventKeys.questionSketchEvent + "1", answerObservable);
        }
        // Events on this key must be Strings; subscribeOn io with observeOn main means the restyle
        // always runs on the UI thread.
        answerObservable = RxBus.getInstance().observe(EventKeys.questionSketchEvent + "1", String.class);
        subscription = answerObservable.
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof String) {
                            String exit = (String) o;
                            // Only the exact string "false" selects the wrong-answer look; any
                            // other string, including "true" or "", selects the right-answer look.
                            // This only restyles the buttons and does not change paperUser.
                            if (exit.equals("false")) {
                                if (!changeMode.equals("day")) {
                                    UIUtils.defaultButton(selectTrueView, "#666666", R.drawable.test_paper_yes_night, R.drawable.self_section_default_bg_night, 2);
                                    UIUtils.defaultButton(selectFalseView, "#F2C2C5", R.drawable.test_paper_default_no_night, R.drawable.self_section_grasp_bg_night, 2);
                                } else {
                                    UIUtils.defaultSelectButton(selectTrueView, R.drawable.test_paper_yes);
                                    UIUtils.selectButton(selectFalseView, R.drawable.self_section_grasp_bg, R.drawable.ask_commit_no);
                                }
                            } else {
                                if (!changeMode.equals("day")) {
                                    UIUtils.defaultButton(selectFalseView, "#666666", R.drawable.ask_commit_no_night, R.drawable.self_section_default_bg_night, 2);
                                    UIUtils.defaultButton(selectTrueView, "#9EBDAA", R.drawable.test_paper_default_yes_night, R.drawable.self_section_review_bg_night, 2);
                                } else {
                                    UIUtils.defaultSelectButton(selectFalseView, R.drawable.test_paper_no);
                                    UIUtils.selectButton(selectTrueView, R.drawable.self_section_review_bg, R.drawable.ask_commit_yes);
                                }
                            }
                        }
                    }
                });
        return view;
    }

    /**
     * 收到解析，请求数据
     */
    public void setTextAnalysis(String commentInfo, String questionTime, String questionId, int type, NewTestPaperUserBean newPaperBean) {
        // Overwrites all previous question data at once and redraws immediately, so it must be
        // called after onCreateView has built the views.
        LogUtil.logInfo("TextAnaynisFragment setTextAnalysis");
        this.analysisHtml = commentInfo;
        this.analysisExtra = questionTime;
        this.questionId = questionId;
        // Decides in updateView whether the user's own answer block is shown; only values 6 and 7
        // show it.
        this.modeType = type;
        this.paperUser = newPaperBean;
        updateView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.logInfo("TextAnaynisFragment onPause");
    }

    private void updateView() {
        // Read fresh on every update, unlike onCreateView, so restored button state follows the
        // current theme.
        String changeMode = (String) SpUtils.get(UIUtils.getContext(), "changemode", "day");
        if (analysisHolder != null) {
            // Source, time and extra content rows are always hidden here; the time text below is
            // set but its row stays hidden in this method.
            analysisHolder.sourceText.setVisibility(View.GONE);
            analysisHolder.createTimeText.setVisibility(View.GONE);
            analysisHolder.contentLayout.setVisibility(View.GONE);

            // Empty or null HTML hides the whole official analysis block instead of showing an
            // empty one.
            if (!TextUtils.isEmpty(analysisHtml)) {
                officialAnalysisLayout.setVisibility(View.VISIBLE);
                // The image getter loads inline images into contentText and the shared tag handler
                // handles extra tags; LinkMovementMethod makes links in the parsed HTML clickable.
                HtmlImageGetter htmlImageGetter = new HtmlImageGetter(analysisHolder.contentText);
                ImageTagHandler imageTagHandler = ImageTagHandler.getInstance();
                analysisHolder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
                analysisHolder.contentText.setText(Html.fromHtml(analysisHtml, htmlImageGetter,
                        imageTagHandler));
                analysisHolder.createTimeText.setText("" + analysisExtra);
            } else {
                officialAnalysisLayout.setVisibility(View.GONE);
            }
        }

        // For example, type 6 or 7 shows useranswerLayout; type 1 hides it.
        if (modeType == 6 || modeType == 7) {
            //显示用户回答
            useranswerLayout.setVisibility(View.VISIBLE);
        } else {
            //不显示回答
            useranswerLayout.setVisibility(View.GONE);
        }

        // Only isRight values 1 and 2 change the buttons; any other value, such as unansweredCode
        // 3, leaves them as onCreateView styled them.
        if (paperUser != null) {

            //如果是回答正确
            if (paperUser.getIsRight() == rightCode) {
                //选中正确按钮
                if (changeMode.equals("day")) {
                    UIUtils.defaultSelectButton(selectFalseView, R.drawable.test_paper_no);
                    UIUtils.selectButton(selectTrueView, R.drawable.self_section_review_bg, R.drawable.ask_commit_yes);
                } else {
                    UIUtils.defaultButton(selectFalseView, "#666666", R.drawable.ask_commit_no_night, R.drawable.self_section_default_bg_night, 2);
                    UIUtils.defaultButton(selectTrueView, "#9EBDAA", R.drawable.test_paper_default_yes_night, R.drawable.self_section_review_bg_night, 2);
                }
            }

            if (paperUser.getIsRight() == wrongCode) {
                //选中错误按钮
                if (changeMode.equals("day")) {
                    UIUtils.defaultSelectButton(selectTrueView, R.drawable.test_paper_yes);
                    UIUtils.selectButton(selectFalseView, R.drawable.self_section_grasp_bg, R.drawable.test_paper_no);
                } else {
                    UIUtils.defaultButton(selectTrueView, "#666666", R.drawable.ask_commit_yes_night, R.drawable.self_section_default_bg_night, 2);
                    UIUtils.defaultButton(selectFalseView, "#F2C2C5", R.drawable.test_paper_default_no_night, R.drawable.self_section_grasp_bg_night, 2);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the same key and stream registered in onCreateView so RxBus stops delivering
        // to this fragment after it is destroyed.
        RxBus.getInstance().unregister(EventKeys.questionSketchEvent + "1", answerObservable);
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onClick(View v) {
        // Visitors, flagged by "IsVisitor" in SpUtils with default false, get a DialogPrompt of
        // type 1 instead of the note editor.
        if (v.getId() == R.id.text_analy_note) {
            boolean isVisitor = (boolean) SpUtils.get(UIUtils.getContext(), "IsVisitor", false);
            if (isVisitor) {
                new DialogPrompt(getActivity(), 1).show();
            } else {
                // When hot analyses exist, the first entry's content is passed as the existing
                // note text; otherwise the last value of userPreNote is sent, which may be null.
                if (hotAnalyList != null && hotAnalyList.size() > 0) {
                    userPreNote = hotAnalyList.get(0).content;
                }
                Intent intent = new Intent(UIUtils.getContext(), OwnAnalysisActivity.class); // 添加笔记
                intent.putExtra("questionID", questionId);
                intent.putExtra("userPreNoteString", userPreNote);
                intent.putExtra("userPreID", userPreId);
                // Request code 1; onActivityResult only logs, so nothing on this screen updates
                // when the note editor returns.
                startActivityForResult(intent, 1);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.logInfo("TextAnalynisFragment onActivityResult");
    }
}
