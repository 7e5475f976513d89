/*
 * Groups two view callback interfaces, one for paper rule questions and last details and one for
 * the exam history record.
 */
package app.miteren.cn.page_module.myself.data.view;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.GetLastDetail;
import app.miteren.cn.bean.GetPaperRuleQuestionsInfo;
import app.miteren.cn.bean.UserHistoryExamRecordBean;

public class ExamRecordContract {

    public interface PaperRuleView extends BaseView {
        void showPaperRuleQuestions(GetPaperRuleQuestionsInfo data);
        /**
         * Also receives an int parent position that the caller passes along with the detail bean.
         */
        void showLastDetail(GetLastDetail data,  int parentPosition);
    }

    public interface ExamRecordView extends BaseView {
        void showExamRecord(UserHistoryExamRecordBean userHistoryExamRecordBean);
    }

}
