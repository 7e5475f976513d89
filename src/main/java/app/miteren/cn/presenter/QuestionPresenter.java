/*
 * Loads one page of a user's issue list and submits a praise interaction for one question, passing
 * each response to the view. Both subscribers receive mView in their constructor. A response that
 * fails isSuccess has its Message shown as a toast, through AppUtils for the list and through the
 * view for the praise.
 */
package app.miteren.cn.presenter;

import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.interf.IUserQuestion;
import app.miteren.cn.utils.AppUtils;

import cn.miteren.app.api.FindApi;
import cn.miteren.app.find_bean.FindModuleIssueListBean;

public class QuestionPresenter extends BasePresenter<IUserQuestion> {
    public QuestionPresenter(IUserQuestion iUserQuestion) {
        super(iUserQuestion);
    }

    public void loadIssueList(String UserID, int PageIndex, int PageSize) {
        mView.showLoading();
        mSubList.add(FindApi.getUserIssues(UserID, PageIndex, PageSize)
                .subscribe(new HttpResultSubscriber(mView) {
                    @Override
                    public void onSuccessData(Object o) {
                        handleResult((BaseBean<FindModuleIssueListBean>) o);
                    }

                    @Override
                    public void onErrorData(Throwable e) {
                        super.onErrorData(e);
                    }

                    public void handleResult(BaseBean<FindModuleIssueListBean> baseBean) {
                        if (baseBean.isSuccess()) {
                            mView.getIssueListSuccess(baseBean.Data);
                        } else {
                            AppUtils.showToast(baseBean.Message);
                        }
                    }
                }));
    }


    /**
     * position and type are final because the anonymous subscriber reads them when the response
     * arrives. It echoes them back so the view can update the matching row.
     */
    public void praiseQuestion(final int position, String questionID, final int type) {
        // The two middle arguments are fixed at 1 on every call; only the question ID and the type
        // vary.
        mSubList.add(FindApi.submitInteraction(questionID, 1, 1, type)
                .subscribe(new HttpResultSubscriber(mView) {
                    @Override
                    public void onSuccessData(Object o) {
                        handleResult((BaseBean<String>) o);
                    }

                    public void handleResult(BaseBean<String> baseBean) {
                        if (baseBean.isSuccess()) {
                            mView.clickPraiseSuccess(type, position);
                        } else {
                            mView.showToast(baseBean.Message);
                        }
                    }
                }));
    }


}
