/*
 * Sends exam-room requests and routes each typed response to the view, keeping every subscription
 * in mSubList. joinExamRoom forwards the paper rules to joinKaoChang, and loadLastDetail forwards
 * the last-detail data to showHistoryLastDetail. loadPaperRules casts its result to
 * GetPaperRuleQuestionsInfo but does not pass it to the view. The presenter is generic in its view
 * type, so any IEnterExamRoom implementation can use it.
 */
package app.miteren.cn.presenter;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.GetLastDetail;
import app.miteren.cn.bean.GetLastDetailAndSubmit;
import app.miteren.cn.bean.GetPaperRuleQuestionsInfo;
import app.miteren.cn.bean.TestDetailInfoBean;
import app.miteren.cn.interf.IEnterExamRoom;

public class ExamRoomPresenter<T extends IEnterExamRoom> extends BasePresenter<T> {
    public ExamRoomPresenter(T tView) {
        super(tView);
    }

    public void loadPaperRules(TestDetailInfoBean testDetailInfoBean) {//加载试题规则
        // Unlike the other two requests, this subscriber is built with no view argument.
        mSubList.add(ApiRequests.getPaperRuleQuestions(testDetailInfoBean).subscribe(new HttpResultSubscriber() {
            @Override
            public void onSuccessData(Object object) {
                handlePaperRules((GetPaperRuleQuestionsInfo) object);
            }

            public void handlePaperRules(GetPaperRuleQuestionsInfo rules) {
            }
        }));
    }

    public void joinExamRoom(TestDetailInfoBean testDetailInfo) {
        mSubList.add(ApiRequests.getPaperRuleQuestionsByDetail(testDetailInfo).subscribe(new HttpResultSubscriber(mView, true) {
            @Override
            public void onSuccessData(Object object) {
                // The cast assumes getPaperRuleQuestionsByDetail emits GetPaperRuleQuestionsInfo;
                // any other type throws ClassCastException inside this callback.
                enterRoom((GetPaperRuleQuestionsInfo) object);
            }

            public void enterRoom(GetPaperRuleQuestionsInfo rules) {
                mView.joinKaoChang(rules);
            }
        }));
    }

    public void loadLastDetail(GetLastDetailAndSubmit modelAndSubmit) {
        mSubList.add(ApiRequests.getLastDetail(modelAndSubmit).subscribe(new HttpResultSubscriber(mView, true) {
            @Override
            public void onSuccessData(Object object) {
                // Same cast rule: the response must be a GetLastDetail, and it reaches the view
                // only through handleLastDetail.
                handleLastDetail((GetLastDetail) object);
            }

            public void handleLastDetail(GetLastDetail rules) {
                mView.showHistoryLastDetail(rules);
            }
        }));
    }
}
