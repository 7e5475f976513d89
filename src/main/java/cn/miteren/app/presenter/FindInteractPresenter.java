/*
 * Issues three Find API requests for a FindInteractView and routes the replies back to it: a paged
 * interaction list, a close-issue call, and a follow-relation update. Each subscription is added
 * to the inherited mSubList. Each reply arrives as an untyped Object and is cast to a BaseBean
 * before its success flag is checked. Of the three requests, only the follow update shows its own
 * toasts when something fails.
 */
package cn.miteren.app.presenter;

import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.utils.AppUtils;

import cn.miteren.app.api.FindApi;
import cn.miteren.app.find_bean.FindModuleInteractBean;
import cn.miteren.app.view.FindInteractView;

public class FindInteractPresenter extends BasePresenter<FindInteractView> {

    public FindInteractPresenter(FindInteractView view) {
        super(view);
    }

    public void loadInteract(int pageNumber, int pageSize) {
        mSubList.add(FindApi.getInteracts(pageNumber, pageSize)
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuccessData(Object data) {
                        // The payload is cast to the bean type this call expects. A reply that is
                        // not a success makes no view call.
                        handleResult((BaseBean<FindModuleInteractBean>) data);
                    }

                    public void handleResult(BaseBean<FindModuleInteractBean> result) {
                        if (result.isSuccess()) {
                            FindInteractPresenter.this.mView.showInteract(result.Data);
                        }
                    }
                }));
    }

    public void cancelInteract(String relatedId) {
        mSubList.add(FindApi.closeIssue(relatedId)
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuccessData(Object data) {
                        handleResult((BaseBean<String>) data);
                    }

                    public void handleResult(BaseBean<String> result) {
                        result.isSuccess();
                    }
                }));
    }

    public void setFollowStatus(String relatedId, String authorId) {
        mSubList.add(FindApi.updateCourseRelation(relatedId, authorId, null)
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuccessData(Object data) {
                        handleResult((BaseBean<String>) data);
                    }

                    public void handleResult(BaseBean<String> result) {
                        if (result.isSuccess()) {
                            // The follow is marked only when a successful reply carries Data equal
                            // to "1". The constant-first equals also handles null Data, so a
                            // success with Data null or "0" falls through to a toast of
                            // result.Message.
                            if ("1".equals(result.Data)) {
                                FindInteractPresenter.this.mView.setFollowed(true);
                            } else {
                                AppUtils.showToast(result.Message);
                            }
                        } else {
                            AppUtils.showToast(result.Message);
                        }
                    }

                    @Override
                    public void onErrorData(Throwable e) {
                        // The base error handling runs first. A fixed toast then follows for any
                        // error, whatever the exception type.
                        super.onErrorData(e);
                        AppUtils.showToast("内容不存在");
                    }
                }));
    }
}
