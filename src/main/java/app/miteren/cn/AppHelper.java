/*
 * Static helpers that make network calls through RxJava, observe the results on the Android main
 * thread, parse response bodies with Gson, and then register push tags or update a view.
 * pushJPushTags fetches a tag list and registers it, together with the user name as an alias, with
 * the push SDK. checkPictureCode asks whether a graphic captcha is required and routes the answer
 * to the view. requestChapterUnlock reads the static share state in UnlockDialog to decide whether
 * to send an unlock request. The methods that return a Subscription give the caller a handle to
 * unsubscribe, and requestChapterUnlock may return null.
 */
package app.miteren.cn;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BaseContract;
import app.miteren.cn.base.BaseView;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.AppointmentInfo;
import app.miteren.cn.bean.JPushBean;
import app.miteren.cn.bean.PictureValidateBean;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.utils.UnlockDialog;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;

import java.util.Date;
import java.util.Set;
import java.util.TreeSet;

import retrofit2.adapter.rxjava.Result;

import rx.Subscription;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class AppHelper {
    public static void pushJPushTags() {
        ApiRequests.fetchDefault()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<String>>() {
                    @Override
                    public void onCompleted() {
                        DebugLog.logInfo("极光推送获取完成");
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugLog.logInfo("极光推送获取失败:");
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Result<String> stringResult) {
                        handleResponse(stringResult);
                    }

                    public void handleResponse(Result<String> result) {
                        // Responses without a success status are ignored and nothing is logged.
                        if (result.response().isSuccessful()) {
                            DebugLog.logInfo("极光推送数据:" + result.response().body());

                            JPushBean jpush = new Gson().fromJson(result.response().body(), JPushBean.class);
                            // State 0 is the only value that leads to registration; any other
                            // value is ignored.
                            if (jpush.State == 0) {
                                String[] arr = jpush.Data;
                                // The TreeSet drops duplicate tags and sorts them before
                                // filterValidTags is applied.
                                Set<String> set1 = new TreeSet<>();
                                for (int i = 0; i < arr.length; i++) {
                                    set1.add(arr[i]);
                                }
                                Set<String> set = JPushInterface.filterValidTags(set1);
                                DebugLog.logInfo("submitJPushParams MainActivity set集合:" + set);

                                // Tags and alias are set independently of each other, and both
                                // callbacks only log the result.
                                JPushInterface.setTags(UIUtils.getContext(), set, new TagAliasCallback() {
                                    @Override
                                    public void gotResult(int i, String s, Set<String> set) {
                                        DebugLog.logInfo("MainActivity resultCode:" + s);
                                    }
                                });
                                JPushInterface.setAlias(UIUtils.getContext(), UIUtils.getUserName(), new TagAliasCallback() {
                                    @Override
                                    public void gotResult(int resultCode, String s, Set<String> set) {
                                        DebugLog.logInfo("MainActivity resultCode:设置别名：" + resultCode + ";;;resultCode=" + s);
                                    }
                                });
                            }
                        }
                    }
                });
    }

    public static Subscription checkPictureCode(final BaseContract.ViewContract view) {
        // hideLoading runs only in the success action; the error action just prints the stack
        // trace.
        view.showLoading();
        return ApiRequests.checkGraphicCaptchaUsage()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                    @Override
                    public void call(Result<String> info) {
                        view.hideLoading();
                        // A null response or a non-success status shows the network-check string.
                        if (info.response() != null && info.response().isSuccessful()) {
                            PictureValidateBean preBean = new Gson().fromJson(info.response().body(), PictureValidateBean.class);
                            // State 1 lets IsUse choose between showing the captcha image with its
                            // validation key and going straight to verification. Any other state
                            // shows the server message, and appending an empty string turns a null
                            // message into the text null.
                            if (preBean.State == 1) {
                                if (preBean.Data.IsUse) {
                                    view.showTips(preBean.Data.CodeUrl, preBean.Data.validatekey);
                                } else {
                                    view.showVerify();
                                }
                            } else {
                                view.showToast(preBean.Message + "");
                            }
                        } else {
                            view.showToast(UIUtils.getString(R.string.check_net));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        t.printStackTrace();
                    }
                });
    }

    public static Subscription requestChapterUnlock(final BaseView view, final int id, int stopLocal) {
        // A lastActionTime of 0 or less means no share action was recorded, so the method only
        // resets the state and returns null.
        if (UnlockDialog.lastActionTime > 0) {
            // shareMode 1 forces stopLocal to 4, which is sent with the request and also selects
            // the friend-message text in the toast below.
            if (UnlockDialog.shareMode == 1) {
                stopLocal = 4;
            }
            // Elapsed seconds use integer division. For example, 10999 ms gives 10, which is not
            // over 10, so at least 11000 ms must pass before the request is sent.
            if ((new Date().getTime() - UnlockDialog.lastActionTime) / 1000 > 10) {//分享时间超过10秒
                if (TextUtils.isEmpty(UnlockDialog.shareContent)) {
                    // With no share content no request is made, and the share state is kept,
                    // because this return skips the reset at the end.
                    return null;
                }
                view.showLoading();
                return ApiRequests.unlockProduct(UnlockDialog.shareContent, id, stopLocal)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new HttpResultSubscriber() {
                            @Override
                            public void onSuccessData(Object data) {
                                handleShareResult((String) data);
                            }

                            public void handleShareResult(String data) {
                                if (null != view) {
                                    view.hideLoading();
                                    // The share state is reset here only in the success path of
                                    // the request.
                                    UnlockDialog.resetShareState();
                                    DebugLog.logInfo("分享结果：" + data);
                                    AppointmentInfo sharInfo = new Gson().fromJson(data, AppointmentInfo.class);
                                    // ResultCode 0 calls finishThisActivity with requestCodeA and
                                    // reports the unlock; any other code only shows a failure
                                    // toast.
                                    if (sharInfo.ResultCode == 0) {
                                        //成功
                                        DebugLog.logInfo("requestChapterData WEB_CHAPTER_DATA 分享成功请求章节课:");
                                        view.finishThisActivity(AppConstants.requestCodeA);
                                        view.showToast("已成功解锁~");
                                    } else {
                                        view.showToast("解锁失败，请稍后重试~");
                                    }
                                }
                            }
                        });
            } else {
                // An action that came back too early counts as not done: finishThisActivity gets
                // requestCodeB and the state is reset so the next attempt starts fresh.
                view.finishThisActivity(AppConstants.requestCodeB);
                view.showToast(stopLocal == 4 ? "啊哦，没收到您添加好友的消息哦~" : "啊哦，没收到您的好评哦~");
                UnlockDialog.resetShareState();
            }
        }
        // Reached on both the no-action path and the too-early path, so the reset runs twice on
        // the latter.
        UnlockDialog.resetShareState();
        return null;
    }

    /**
     * subjectId is not used; the intent is started exactly as given.
     */
    public static void startIntent(String subjectId, Context context, Intent intent) {
        context.startActivity(intent);
    }
}
