/*
 * Fragment that shows the first question-and-answer entry for one question. The id and the
 * Questions object arrive through arguments or setQuestion. Once the view exists, requestQuestions
 * asks IssueListPresenter for a list, and showIssuesByTab renders the first item, blurring the
 * answer when AppUtils.getTestQuestion() is 2. A true resetUserInfoEvent on RxBus reruns
 * setQuestion, and a 1002 result reloads. Bindings and the bus subscription are released in
 * onDestroyView.
 */
package app.miteren.cn.fragment;

import android.content.Intent;
import android.graphics.BlurMaskFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.MaskFilterSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.bean.Questions;
import app.miteren.cn.page_module.answers.activity.AnswersQuestionActivity;
import app.miteren.cn.page_module.vip.activity.MyVipActivity;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.EventKeys;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.UIUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.miteren.app.find_activity.FindModulePutIssueActivity;
import cn.miteren.app.find_bean.FindModuleIssueListBean;
import cn.miteren.app.find_bean.ISSUE_CHANNEL;
import cn.miteren.app.presenter.IssueListPresenter;
import cn.miteren.app.view.FindIssueSortView;
import cn.miteren.jlyoutiku.R;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AnaynisFragment extends Fragment implements FindIssueSortView {

    Unbinder unbinder;
    TextView answersPlusClick;
    TextView answersWen;
    TextView answersDa;
    TextView answersWenDevelop;
    TextView answersDaDevelop;
    TextView answersAllClick;
    LinearLayout answersYesDataLl;
    TextView answersNoData;
    LinearLayout answersGoWenClick;
    ImageView answersNoImg;
    LinearLayout answersLl;
    View answersView;
    /**
     * Set from the arguments or from setQuestion; an empty value makes requestQuestions skip the
     * load.
     */
    private String questionId;
    Questions questions;
    IssueListPresenter presenter;
    Subscription subscription;
    Observable busObservable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_answers, container, false);
         // The unbinder is kept for onDestroyView, and binding must run before the visibility
         // calls below.
         unbinder = ButterKnife.bind(this, view);
        presenter = new IssueListPresenter(this);
        // The arguments may carry data that setQuestion stored before the view existed; reading
        // them here completes that deferred load.
        if (getArguments() != null) {
            questionId = getArguments().getString("questionID");
            questions = (Questions) getArguments().getSerializable("questions");
            if (!TextUtils.isEmpty(questionId))
                requestQuestions();
        }

        // Starting state: the expansion texts, the divider and the data section are hidden, and
        // the empty text and image show until a result arrives.
        answersWenDevelop.setVisibility(View.GONE);
        answersDaDevelop.setVisibility(View.GONE);
        answersView.setVisibility(View.GONE);
        answersYesDataLl.setVisibility(View.GONE);
        answersNoData.setVisibility(View.VISIBLE);
        answersNoImg.setVisibility(View.VISIBLE);
        // Each view creation registers its own bus observable, and onDestroyView unregisters that
        // same instance.
        busObservable = RxBus.getInstance().observe(EventKeys.resetUserInfoEvent, Boolean.class);
        subscription = busObservable.
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        // Only a true event reloads, passing the fragment's current id and
                        // questions back into setQuestion.
                        if (aBoolean)
                            setQuestion(questionId, questions);
                    }
                });
        return view;
    }

    /**
     * Entry point for the host. When getTestQuestion() is 0, the section is hidden and nothing
     * loads. Otherwise the section shows, the ask control follows isSendWenDa(), and loading
     * happens now or is deferred. The answersLl null checks cover calls made before binding.
     */
    public void setQuestion(String questionId, Questions questions) {
        DebugLog.logInfo("问答请求数据。。。。。。。" + questionId + ",,," + AppUtils.getTestQuestion());
        this.questionId = questionId;
        this.questions = questions;

        if (AppUtils.getTestQuestion() == 0) {
            if (answersLl != null)
                answersLl.setVisibility(View.GONE);
        } else {
            if (answersLl != null) {
                answersLl.setVisibility(View.VISIBLE);
                if (AppUtils.isSendWenDa()) {
                    answersGoWenClick.setVisibility(View.VISIBLE);
                } else {
                    answersGoWenClick.setVisibility(View.GONE);
                }
            }
            // getView() is null before onCreateView or after the view is destroyed; setArguments
            // then carries the data into the next onCreateView.
            if (getView() == null) {
                Bundle args = new Bundle();
                args.putString("questionID", questionId);
                args.putSerializable("questions", questions);
                setArguments(args);
            } else {
                requestQuestions();
            }
        }
    }


    /**
     * The "all" control opens the full answer list. The ask control opens the VIP page when
     * getTestQuestion() is 2 and the question form otherwise. The image opens the VIP page.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.answers_plus_click:
                switch (AppUtils.getTestQuestion()) {
                    case 1:

                        break;
                    case 2:

                        break;
                }
                break;
            case R.id.answers_all_click:
                AnswersQuestionActivity.start(getActivity(), questionId, questions);
                break;
            case R.id.answers_go_wen_click:
                if (AppUtils.getTestQuestion() == 2) {
                    MyVipActivity.start(getActivity(), UIUtils.getExamID(), 63, "问答");
                } else {
                    // The fragment itself is passed, so a result can come back to this fragment's
                    // onActivityResult.
                    FindModulePutIssueActivity.startForQuestion(getActivity(), this, ISSUE_CHANNEL.ISSUE_ANSWER, questionId, 1, questions);
                }
                break;
            case R.id.answers_no_img:
                MyVipActivity.start(getActivity(), UIUtils.getExamID(), 63, "问答");
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Because of these guards, setQuestion and onActivityResult can call this at any time; with no
     * presenter or no id it returns silently.
     */
    public void requestQuestions() {
        if (presenter != null) {
            if (TextUtils.isEmpty(questionId))
                return;
            presenter.loadIssueList(5, "", 1, 1, questionId);
        }
    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void finishThisActivity(int code) {

    }

    @Override
    public void onRefreshDone() {

    }

    /**
     * A null bean leaves the current state. Otherwise the view resets to empty, and a non-empty
     * list shows the first entry's texts. Example: with getTestQuestion() 2 and one entry, the
     * image shows and the answer is replaced by a blurred copy.
     */
    @Override
    public void showIssuesByTab(int tab, FindModuleIssueListBean findModuleIssueListBean) {
        if (findModuleIssueListBean == null) {
            return;
        }
        answersYesDataLl.setVisibility(View.GONE);
        answersNoData.setVisibility(View.VISIBLE);
        answersNoImg.setVisibility(View.GONE);
        if (findModuleIssueListBean.getList() != null && findModuleIssueListBean.getList().size() > 0) {
            answersYesDataLl.setVisibility(View.VISIBLE);
            answersNoData.setVisibility(View.GONE);
            answersWen.setText(findModuleIssueListBean.getList().get(0).getWendaContent());
            answersDa.setText(findModuleIssueListBean.getList().get(0).getReportContent());
            if (AppUtils.getTestQuestion() == 2) {
                answersNoImg.setVisibility(View.VISIBLE);
                SpannableString s = new SpannableString("" + findModuleIssueListBean.getList().get(0).getReportContent());
                // A normal blur of radius 10 over the whole span, from 0 to the text's length,
                // hides the answer text while keeping its layout.
                MaskFilterSpan maskFilterSpan = new MaskFilterSpan(new BlurMaskFilter(10, BlurMaskFilter.Blur.NORMAL));
                s.setSpan(maskFilterSpan, 0, s.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                answersDa.setText(s);
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1002 with RESULT_OK reloads; any other result leaves the list as it
        // is.
        if (requestCode == 1002) {
            if (resultCode == getActivity().RESULT_OK) {
                requestQuestions();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields; unregistering and unsubscribing the bus stream then
        // stops later events from calling setQuestion.
        unbinder.unbind();
        RxBus.getInstance().unregister(EventKeys.resetUserInfoEvent, busObservable);
        if (subscription != null && !subscription.isUnsubscribed())
            subscription.unsubscribe();
    }
}
