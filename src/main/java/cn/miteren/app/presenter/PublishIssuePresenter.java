/*
 * Publishes an issue: uploads picked images, sends the issue, loads exam subjects and checks the
 * user's subscription, reporting each outcome to ExamSubscribeView. Image upload builds its
 * multipart body on a new thread, then switches back to the main looper through a shared Handler
 * before issuing the request. detachView clears that Handler, and both upload steps check for
 * that, so an upload begun before detaching stops before any request is made. The other methods
 * subscribe directly on the calling thread.
 */
package cn.miteren.app.presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.CheckUserSubscribeBean;
import app.miteren.cn.bean.ExamAndSubjectBean;
import app.miteren.cn.bean.ModuleImgBean;
import app.miteren.cn.utils.AppUtils;

import cn.miteren.app.api.FindApi;
import cn.miteren.app.find_bean.FindModuleSendIssueBean;
import cn.miteren.app.helper.UploadBodyHelper;
import cn.miteren.app.view.ExamSubscribeView;

import java.util.List;

import okhttp3.MultipartBody;

public class PublishIssuePresenter extends BasePresenter<ExamSubscribeView> {
    /**
     * volatile because the upload thread reads it while detachView may clear it on the main
     * thread.
     */
    private volatile Handler handler;

    public PublishIssuePresenter(ExamSubscribeView view) {
        super(view);
        // Always null on a new instance, so a Handler bound to the main looper is always created
        // here.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
    }

    public void uploadImages(final List<String> imgUrls) {
        mView.showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Built on the worker thread from the given paths, keeping that work off the main
                // thread.
                final MultipartBody image = UploadBodyHelper.buildUploadBody(imgUrls);
                // Read once into a local, so the null check and the post use the same reference
                // even if detachView clears the field in between.
                Handler mainHandler = handler;
                if (mainHandler == null) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Covers a detach between the post and this run; without it the request
                        // would start after the view was detached.
                        if (handler == null) {
                            return;
                        }
                        mSubList.add(FindApi.uploadImages(image).subscribe(new HttpResultSubscriber<BaseBean<List<ModuleImgBean>>>() {
                            @Override
                            public void onSuccessData(BaseBean<List<ModuleImgBean>> data) {
                                handleResult(data);
                            }

                            //处理结果
                            public void handleResult(BaseBean<List<ModuleImgBean>> data) {
                                if (data.isSuccess()) {
                                    mView.showModuleImages(data.Data);
                                } else {
                                    mView.showToast(data.Message);
                                }
                            }

                            @Override
                            public void onErrorData(Throwable msg) {
                                super.onErrorData(msg);
                                // Only the error path hides loading here; a server failure shows
                                // the message instead.
                                mView.hideLoading();
                            }
                        }));
                    }
                });
            }
        }).start();
    }

    public void sendIssue(FindModuleSendIssueBean bean) {
        mView.showLoading();
        mSubList.add(FindApi.sendIssue(bean).subscribe(new HttpResultSubscriber<BaseBean>(mView) {
            @Override
            public void onSuccessData(BaseBean data) {
                handleResult(data);
            }

            //处理结果
            public void handleResult(BaseBean data) {
                // Success only calls onSubscribeLoaded; failure toasts the server message.
                if (data.isSuccess()) {
                    mView.onSubscribeLoaded();
                } else {
                    AppUtils.showToast(data.Message);
                }
            }

        }));
    }

    public void loadExamSubjects(final boolean isFollow) {
        String examId = AppUtils.getExamID();
        // With no exam selected there is no request and no view callback, not even
        // onSubscribeFailed.
        if (TextUtils.isEmpty(examId)) {
            return;
        }
        mSubList.add(FindApi.getExamAndSubject(examId).subscribe(new HttpResultSubscriber<BaseBean<ExamAndSubjectBean>>(mView, true) {
            @Override
            public void onSuccessData(BaseBean<ExamAndSubjectBean> data) {
                handleResult(data);
            }

            //处理结果
            public void handleResult(BaseBean<ExamAndSubjectBean> data) {
                // Requires ResultCode 0 and non-null Data; any other result shows the message and
                // reports failure.
                if (data.ResultCode == 0 && data.Data != null) {
                    mView.showExamSubject(data.Data, isFollow);
                } else {
                    mView.showToast(data.Message);
                    mView.onSubscribeFailed();
                }
            }

            @Override
            public void onErrorData(Throwable e) {
                super.onErrorData(e);
                // Errors report failure too, so onSubscribeFailed follows every outcome except a
                // usable result.
                mView.onSubscribeFailed();
            }
        }));
    }

    public void checkUserSubscribe() {
        mSubList.add(FindApi.checkUserSubscribe().subscribe(new HttpResultSubscriber<BaseBean<CheckUserSubscribeBean>>(mView, true) {
            @Override
            public void onSuccessData(BaseBean<CheckUserSubscribeBean> data) {
                handleResult(data);
            }

            //处理结果
            public void handleResult(BaseBean<CheckUserSubscribeBean> data) {
                if (data.isSuccess()) {
                    mView.showSubscribeStatus(data.Data);
                } else {
                    mView.showToast(data.Message);
                }
            }

        }));
    }

    @Override
    public void detachView() {
        super.detachView();
        if (handler != null) {
            // Drops any main-thread upload step still queued; nulling the field then stops uploads
            // whose worker thread has not posted yet.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
