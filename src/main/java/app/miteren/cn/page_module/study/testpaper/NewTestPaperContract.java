/*
 * Declares the contract between the test-paper screen and its presenter. View2 lists what the
 * screen must show or control: paging, empty and network-error states, day or night mode, title,
 * messages, totals, timer, score, the question list, the answer sheet and results. Presenter lists
 * the operations driving it: loading the title, building the paper map, restoring progress, saving
 * answers, marking, collecting and moving between questions.
 */
package app.miteren.cn.page_module.study.testpaper;

import android.app.Activity;
import android.view.View;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.base.IPresenter;
import app.miteren.cn.bean.GetExeciseAllTest;
import app.miteren.cn.bean.GetLastDetail;
import app.miteren.cn.bean.GetPaperRuleQuestionsInfo;
import app.miteren.cn.bean.GetResultInfo;
import app.miteren.cn.bean.NewTestPaPerMapBean;
import app.miteren.cn.bean.NewTestPaperUserBean;
import app.miteren.cn.bean.Questions;

import java.util.List;
import java.util.Map;

public interface NewTestPaperContract {

    public interface View2 extends BaseView {

        int getPageIndex();

        void dismissDialog();

        void setPageIndex(int pageIndex);

        void showEmptyView();

        void finishPage();

        void setDayMode(boolean isDay);

        void hideEmptyView();

        void showNetError();

        void showTitle(String title);

        void showMessage(String s);

        void setTotal(int form, int total);

        void stopTimer();

        void setScore(int score);

        void showQuestions(List<Questions> questions);

        void setCurrentIndex(int form);

        void onBack();

        void showResult(GetResultInfo resultInfo);

        void onRefresh();

        void onSubmit();

        void hideNetError();

        /**
         * Receives a visibility flag plus three counts, one of them named markCount, and the
         * question list size.
         */
        void showAnswerSheet(boolean show, int currentTexture, int markCount, int questionSize);

        void startTimer();

    }

    public interface Presenter extends IPresenter {

        void openResult(Activity activity);

        void restoreProgress(GetLastDetail lastDetail, int index, int des);

        void loadPaperTitle(String paperid);

        /**
         * Returns user beans keyed by Integer, built from a paper map and a GetLastDetail.
         */
        Map<Integer, NewTestPaperUserBean> parseLastDetail(NewTestPaPerMapBean newTestPaper, GetLastDetail lastDetail);

        /**
         * Builds the paper map from the paper rule info and a GetExeciseAllTest record.
         */
        NewTestPaPerMapBean createPaperMap(GetPaperRuleQuestionsInfo paperRule, GetExeciseAllTest lastDetail);

        void openPaper(Activity activity);

        void setCurrentPosition(int position);

        void selectQuestion(int questionPosition);

        void updateCollect(int currentPosition, NewTestPaperUserBean bean, int question);

        void setSectionProgress(int current, int max);

        void saveAnswer(String paperId);

        void showQuestionTip(Activity activity, Questions wrongQuestion, View viewById);

        void setQuestionMarked(int currentIndex, boolean b);

        void showQuestionAt(int index);
    }

}
