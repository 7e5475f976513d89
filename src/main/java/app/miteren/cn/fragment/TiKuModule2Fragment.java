/*
 * Shows the question-bank home screen. It has a title bar with a subject-picker popup and share
 * menu, two styled entry cards, a nested test-paper list, and shortcut buttons that open other
 * activities. examId and subjectId cache the exam and subject this screen last applied.
 * refreshSubject compares them with the values in UIUtils so it can catch changes made elsewhere:
 * a changed exam reloads exam info, while a changed or unset subject updates the title, restores
 * the popup selection and posts an RxBus event that the nested list reacts to. refreshSubject runs
 * on resume, on becoming visible, after a successful load and after a popup pick.
 */
package app.miteren.cn.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.miteren.cn.activity.GaoPinActivity;
import app.miteren.cn.activity.HistoryExeciseActivity;
import app.miteren.cn.activity.MyAnalysisActivity;
import app.miteren.cn.activity.RankOfAllActivity;
import app.miteren.cn.activity.WrongExeciseActivity;
import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BaseFragment;
import app.miteren.cn.bean.NewSubjectGetBean;
import app.miteren.cn.interf.SubjectSelectInterface;
import app.miteren.cn.page_module.selectexam.SelectExamChoiceActivity;
import app.miteren.cn.page_module.study.activity.EveryDayExeciseActivity;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.SharePopupWindow;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.SubjectSelectPopup;

import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;

import retrofit2.adapter.rxjava.Result;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Implements OnDismissListener so the title arrow resets however the popup closes, and
 * SubjectSelectInterface to receive the popup's subject picks.
 */
public class TiKuModule2Fragment extends BaseFragment implements PopupWindow.OnDismissListener, SubjectSelectInterface {

    /**
     * Package-private so TiKuModule2Fragment_ViewBinding can assign it; this field and
     * module2_tiku_high are filled by that class.
     */
    TextView module2_tiku_everyday;
    TextView module2_tiku_high;

    ImageView titleMoreIcon;
    private TextView subjectNameText;
    private SubjectSelectPopup subjectPopup;

    /**
     * Id of the subject last applied by refreshSubject. While it is empty, the title tap reloads
     * data instead of opening the popup.
     */
    private String subjectId;
    private Subscription subscription;
    /**
     * Exam id as of the last check. It is first set in initView and compared in refreshSubject to
     * detect an exam switch.
     */
    private String examId;

    /**
     * Failures from the exam-info request are only logged here.
     */
    private Action1<Throwable> errorAction = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            throwable.printStackTrace();
        }
    };

    @Override
    protected View createView() {
        // Inflated without a parent; the base class decides where the view goes.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_tiku_module2, null);
        return view;
    }

    @Override
    protected void handleArguments(Bundle bundle) {

    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        // Re-checks exam and subject whenever the page becomes visible, so choices made on other
        // screens show up here.
        refreshSubject();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshSubject();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        // Snapshot taken before any refreshSubject call, so the first check compares against the
        // exam in effect when the view was built.
        examId = UIUtils.getExamID();
        // Html.fromHtml builds a two-line label: a larger dark title over a smaller grey hint.
        module2_tiku_everyday.setText(Html.fromHtml("<font color='#333333'><big>每日一练</big></font><br/>" +
                "<font color='#aaaaaa'><small>点击进入每日一练</small></font>"));
        module2_tiku_high.setText(Html.fromHtml("<font color='#333333'><big>高频题库</big></font><br/>" +
                "<font color='#aaaaaa'><small>点击进入高频题库</small></font>"));

        // The child fragment manager ties the nested simulated-exam list to this fragment's
        // lifecycle. replace keeps only one fragment in the simulate_fragment container.
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.simulate_fragment, TiKuModule2TestFragment.newInstance(TiKuModule2TestFragment.ExamType.SIMULATEEXAM));
        fragmentTransaction.commit();
        TitleBar titleBar = new TitleBar(view);
        subjectNameText = titleBar.getTitleText();
        // Placeholder title shown until a subject name arrives from loadSubjectData or
        // refreshSubject.
        titleBar.setTitle(" 点击获取数据");
        // The down arrow on the right of the title marks the popup as closed; onClick switches it
        // to an up arrow while the popup is open.
        subjectNameText.setCompoundDrawables(null, null, UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.select_arrorw), R.attr.colorData), null);

        titleMoreIcon = titleBar.showRightImage();
        titleMoreIcon.setImageResource(R.mipmap.title_more);

        // The popup reports picks through onItemSelectClick and closing through onDismiss.
        subjectPopup = new SubjectSelectPopup(getActivity(), true);
        subjectPopup.setOnSubjectSelectListener(this);
        subjectPopup.setOnDismissListener(this);

        // subjectId is empty on a fresh instance, so the first initView always starts a load.
        if (TextUtils.isEmpty(subjectId)) {
            loadSubjectData();
        }
    }

    /**
     * 加载科目数据
     */
    public void loadSubjectData() {

        // Shows the progress dialog and requests exam info, handling the result on the main
        // thread. The dialog is dismissed as soon as a response arrives, before the body is
        // parsed.
        progressHelper.showDialog();
        subscription = ApiRequests.getExamInfo().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Result<String>>() {
            @Override
            public void call(Result<String> stringResult) {
                UIUtils.isDismissDialog(progressHelper);
                // The raw response body is a JSON string that Gson maps onto NewSubjectGetBean.
                NewSubjectGetBean newSubjectGetBean = new Gson().fromJson(stringResult.response().body(), NewSubjectGetBean.class);
                // Counts as success only when ResultCode is 0 and Data holds at least one entry;
                // anything else shows the server message.
                if (newSubjectGetBean.ResultCode == 0 && newSubjectGetBean.Data != null && newSubjectGetBean.Data.size() > 0) {
                    // refreshSubject runs first and may set the title from stored preferences, but
                    // the popup's saved subject name then overwrites it.
                    refreshSubject();
                    subjectPopup.setData(newSubjectGetBean);
                    subjectNameText.setText(subjectPopup.getSavedSubjectName());
                } else {
                    // Appending an empty string makes a null Message display as the text "null"
                    // instead of failing.
                    loadingDialog.showMessage(newSubjectGetBean.Message + "");
                }
            }
        }, errorAction);
    }

    /**
     * Checks the exam first and the subject second. For example, if examId is "A" and UIUtils now
     * reports "B", examId becomes "B", data reloads and the method returns. The subject is checked
     * on the next call, which the load makes on success; the exams then match, so the calls do not
     * loop.
     */
    public void refreshSubject() {
        if (!examId.equals(UIUtils.getExamID())) {
            examId = UIUtils.getExamID();
            loadSubjectData();
            return;
        }
        String sid = UIUtils.getSubjectID();
        // Equivalent to: subjectId is empty, or it differs from the current id. With subjectId
        // "12" and sid "15" the block runs; with "12" and "12" it is skipped. If sid is also
        // empty, the block runs on every call.
        if ((!TextUtils.isEmpty(subjectId) && !subjectId.equals(sid)) || TextUtils.isEmpty(subjectId)) {
            subjectId = sid;
            // TiKuModule2TestFragment listens on this key and reloads its paper list if it is
            // visible.
            RxBus.getInstance().post("TiKuModule1Fragment");
            // Name and group id are read from preferences with "" as the default. The group id,
            // together with the subject id, lets the popup highlight the stored choice.
            String subjectName = (String) SpUtils.get(UIUtils.getContext(), "subjectName", "");
            String subjectGroupId = (String) SpUtils.get(UIUtils.getContext(), "subjectGroupId", "");
            subjectNameText.setText(subjectName);
            subjectPopup.restoreSelection(subjectGroupId, UIUtils.getSubjectID());
        }
    }

    /**
     * Receives every click wired by TiKuModule2Fragment_ViewBinding and branches on the view id.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_title_right:
                // The share popup gets a URL made of the base address plus a sign query parameter
                // from UIUtils.
                new SharePopupWindow(getActivity(), AppConstants.statusOne).toggle(titleMoreIcon, ApiUrls.ZHUNTIKU_M_BASE + "?sign=" + UIUtils.getCurrentZTKSign());
                break;
            case R.id.textview_title_bar:
                // With no subject applied yet, a title tap retries the load instead of opening an
                // empty popup.
                if (TextUtils.isEmpty(subjectId)) {
                    loadSubjectData();

                } else {
                    // Toggles the popup and flips the arrow to match; onDismiss also restores the
                    // down arrow when the popup closes another way.
                    if (subjectPopup.isShowing()) {
                        subjectNameText.setCompoundDrawables(null, null, UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.select_arrorw), R.attr.colorData), null);
                        subjectPopup.dismiss();
                    } else {
                        subjectNameText.setCompoundDrawables(null, null, UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.main_arrow_up), R.attr.colorData), null);
                        subjectPopup.showAt(subjectNameText);
                    }
                }
                break;
            case R.id.imageview_title_back:
                startActivity(new Intent(UIUtils.getContext(), SelectExamChoiceActivity.class));
                break;
            case R.id.module2_tiku_everyday:
                startActivity(new Intent(UIUtils.getContext(), EveryDayExeciseActivity.class));
                break;
            case R.id.module2_tiku_high:
                startActivity(new Intent(UIUtils.getContext(), GaoPinActivity.class));
                break;
            case R.id.main_module1_collect://收藏
				// Collect and error both open WrongExeciseActivity; only collect adds mode
				// "collect". Each passes the current subject id and the trimmed title text.
				Intent intc = new Intent(UIUtils.getContext(), WrongExeciseActivity.class);
				intc.putExtra("mode", "collect");
				intc.putExtra("subjectID", subjectId);
				intc.putExtra("title", subjectNameText.getText().toString().trim());
				startActivity(intc);
                break;
            case R.id.main_module1_error://错题
				Intent intent = new Intent(UIUtils.getContext(), WrongExeciseActivity.class);
				intent.putExtra("subjectID", subjectId);
				intent.putExtra("title", subjectNameText.getText().toString().trim());
				startActivity(intent);
				SpUtils.put(UIUtils.getContext(), "ErrordiologPrompt", "0");
                break;
            case R.id.main_module1_history://做题记录
				Intent inth = new Intent(UIUtils.getContext(), HistoryExeciseActivity.class);
				inth.putExtra("subjectID", subjectId);
				inth.putExtra("title", subjectNameText.getText().toString().trim());
				startActivity(inth);
                break;
            //我的笔记
            case R.id.main_module1_note:
                startActivity(new Intent(UIUtils.getContext(), MyAnalysisActivity.class));
                break;
            case R.id.main_module1_rank:
                startActivity(new Intent(UIUtils.getContext(), RankOfAllActivity.class));
                break;
            default:

                break;
        }
    }

    /**
     * Runs on every popup close, including outside taps, so the arrow never stays pointing up.
     */
    @Override
    public void onDismiss() {
        subjectNameText.setCompoundDrawables(null, null, UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.select_arrorw), R.attr.colorData), null);
    }

    /**
     * Only selectItem is used for the title. refreshSubject then reads the current subject id from
     * UIUtils rather than from these arguments.
     */
    @Override
    public void onItemSelectClick(String selectItem, String groupId, int position, String childId, String groupName, int childPos) {
        subjectNameText.setText(selectItem);
        refreshSubject();
    }
}
