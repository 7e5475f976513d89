/*
 * View callbacks, extending BaseView, for entering an exam room with rule question info or for
 * showing the last history detail. IMockCountDown and IMockSignUp both extend it.
 */
package app.miteren.cn.interf;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.GetLastDetail;
import app.miteren.cn.bean.GetPaperRuleQuestionsInfo;

/**
 * description： 进入考场View
 */
public interface IEnterExamRoom extends BaseView {

    void joinKaoChang(GetPaperRuleQuestionsInfo questionsInfo);

    void showHistoryLastDetail(GetLastDetail info);
}
