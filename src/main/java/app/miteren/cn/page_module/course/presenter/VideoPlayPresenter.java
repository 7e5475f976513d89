/*
 * Backs the video playback screen. It loads a class hour and its play status, reports the play
 * position, follows or unfollows, loads video points and an appointment flag, and shares the class
 * hour. Two request styles are mixed. Some calls use HttpResultSubscriber and cast its object to a
 * BaseBean. Others subscribe to a raw Result<String> on the Android main thread, parse the body
 * with Gson and send failures to the shared errorAction. Every subscription is added to mSubList,
 * and results return through VideoPlayView calls such as showLoading, hideLoading, showToast and
 * setFullScreen.
 */
package app.miteren.cn.page_module.course.presenter;

import android.app.Activity;
import android.text.TextUtils;

import app.miteren.cn.AppHelper;
import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.AppointmentInfo;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.ConCern;
import app.miteren.cn.bean.SHARE_CHANNEL;
import app.miteren.cn.bean.ShareFriendBean;
import app.miteren.cn.bean.VideoPlayBean;
import app.miteren.cn.bean.VideoPointBean;
import app.miteren.cn.bean.ZJKPlayClassHourData;
import app.miteren.cn.page_module.course.detail.VideoPlayContract;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.ShareUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import retrofit2.adapter.rxjava.Result;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class VideoPlayPresenter extends DownloadWarnPresenter<VideoPlayContract.VideoPlayView> {

    public VideoPlayPresenter(VideoPlayContract.VideoPlayView view) {
        super(view);
    }

    /**
     * Overrides the DownloadWarnPresenter hook. Here resuming only asks the view to refresh.
     */
    @Override
    protected void resumeDownload() {
        mView.showRefresh();
    }

    /**
     * The view is handed to HttpResultSubscriber. A non-zero code shows the server Message as a
     * toast instead of the class hour.
     */
    public void loadClassHour(String classhourSign) {
        mView.showLoading();
        mSubList.add(ApiRequests.getPlayClassHour(classhourSign)
                .subscribe(new HttpResultSubscriber(mView) {
                    @Override
                    public void onSuccessData(Object object) {
                        BaseBean<ZJKPlayClassHourData> bean = (BaseBean<ZJKPlayClassHourData>) object;
                        if (bean.ResultCode == 0) {
                            VideoPlayPresenter.this.mView.showClassHour(bean.Data);
                        } else {
                            VideoPlayPresenter.this.mView.showToast(bean.Message);
                        }
                    }

                }));
    }


    /**
     * Reports the playback position for a sign. Only HTTP success is checked, not the body, and
     * the sign is then passed to showStatistics. Errors are only printed, with no toast and no
     * view call.
     */
    public void submitRecord(String classhourSign, long position) {

        mSubList.add(ApiRequests.recordPlayTime(classhourSign, position)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                    @Override
                    public void call(Result<String> resultResult) {
                        if (resultResult.response().isSuccessful()) {
                            DebugLog.logInfo("提交时间:" + resultResult.response().body());
                            mView.showStatistics(classhourSign);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }));
    }

    /**
     * The loading state is set before the sign check. An empty sign then hides it and shows the
     * interruption toast.
     */
    public void loadVideoPlay(String classhourSign) {
        mView.showLoading();
        if (!TextUtils.isEmpty(classhourSign)) {
            mView.showLoading();
            mSubList.add(ApiRequests.getClassHourStatus(classhourSign)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Result<String>>() {
                        @Override
                        public void call(Result<String> resultResult) {
                            // Loading is hidden before the success check, so both outcomes end the
                            // loading state.
                            mView.hideLoading();
                            // The body is parsed as a VideoPlayBean only on HTTP success. Any
                            // other response shows the check_net string.
                            if (resultResult.response().isSuccessful()) {
                                VideoPlayBean videoPlayBean = new Gson().fromJson(resultResult.response().body(), VideoPlayBean.class);
                                mView.showVideoPlay(videoPlayBean);
                            } else {
                                mView.showToast(UIUtils.getString(R.string.check_net));
                            }
                        }
                    }, errorAction));

        } else {
            mView.hideLoading();
            mView.showToast("下载中断，请稍后重试");
        }

    }

    /**
     * Shared by loadVideoPlay, toggleFollow, checkFollow and loadVideoPoints. It prints the trace
     * and lets UIUtils.showBaseViewError update the view. It does not call hideLoading itself.
     */
    private Action1<Throwable> errorAction = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            throwable.printStackTrace();
            UIUtils.showBaseViewError(mView);
        }
    };

    /**
     * Builds a share whose link is ApiUrls.ZHUNTIKU_M_BASE plus the subjectID and sign query
     * parameters. For example, subjectId 12 gives base?subjectID=12&sign=<current sign>. The
     * classhour_title map, the value 3 and chapterTitle are handed to ShareUtils.shareWithView.
     */
    public void shareClassHour(Activity activity, String shareTitle, String subjectId, String chapterTitle) {
        ShareFriendBean shareFriendBean = new ShareFriendBean(activity,
                "给你分享个不错的视频课:" + shareTitle,
                "我正在" + UIUtils.getString(R.string.app_name) + "学习" + shareTitle + "课程，和我一起来听课吧！",
                ApiUrls.ZHUNTIKU_M_BASE + "?subjectID=" + subjectId + "&" + "sign=" + UIUtils.getCurrentZTKSign(),
                null, AppConstants.statusThirteen, null, shareTitle);
        Map<String, String> map = new HashMap<>();
        map.put("classhour_title", shareTitle);

        ShareUtils.shareWithView(shareFriendBean, map, 3, null, chapterTitle);
    }

    /**
     * Uses the same title, text and link as shareClassHour, but marks the share as single-channel.
     * It sends it to shareToChannels with a one-element array that holds only the chosen channel.
     */
    public void shareClassHourToChannel(Activity activity, String classHourName, String subjectId, String chapterTitle, SHARE_CHANNEL channel) {
        ShareFriendBean shareFriendBean = new ShareFriendBean(activity,
                "给你分享个不错的视频课:" + classHourName,
                "我正在" + UIUtils.getString(R.string.app_name) + "学习" + classHourName + "课程，和我一起来听课吧！",
                ApiUrls.ZHUNTIKU_M_BASE + "?subjectID=" + subjectId + "&" + "sign=" + UIUtils.getCurrentZTKSign(),
                null, AppConstants.statusThirteen, null, classHourName);
        shareFriendBean.setSingleChannel(true);
        Map<String, String> map = new HashMap<>();
        map.put("classhour_title", classHourName);
        ShareUtils.shareToChannels(shareFriendBean, new SHARE_CHANNEL[]{channel}, map);
    }

    public void loadProgress(int apntnrId) {
        // Passes 0 and the given id to AppHelper.requestChapterUnlock and keeps the returned
        // subscription in mSubList with the others.
        mSubList.add(AppHelper.requestChapterUnlock(mView, 0, apntnrId));
    }

    //取消，关注
    public void toggleFollow(boolean followed, String entityType, String entityId) {
        mView.showLoading();
        // When followed is true, the follow is removed. When it is false, a follow is added and
        // the response goes through handleFollowResult.
        if (followed) {
            mSubList.add(ApiRequests.removeFollow(entityType, entityId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Result<String>>() {
                        @Override
                        public void call(Result<String> stringResult) {
                            mView.hideLoading();
                            if (stringResult.response().isSuccessful()) {
                                AppointmentInfo appntnrInfo = new Gson().fromJson(stringResult.response().body(), AppointmentInfo.class);
                                // A successful unfollow passes false to setFullScreen. checkFollow
                                // and handleFollowResult pass true to the same method when the
                                // entity is followed.
                                if (appntnrInfo.ResultCode == 0) {
                                    mView.setFullScreen(false);
                                    mView.showToast("取消关注成功");
                                } else {
                                    // Prefixing "" turns a null Message into the text "null".
                                    mView.showToast("" + appntnrInfo.Message);
                                }
                            } else {
                                mView.showToast("请检查网络设置");
                            }
                        }
                    }, errorAction));
        } else {
            mSubList.add(ApiRequests.addFollow(entityType, entityId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Result<String>>() {
                        @Override
                        public void call(final Result<String> stringResult) {
                            handleFollowResult(stringResult);

                        }
                    }, errorAction));
        }
    }

    public void checkFollow(String entityType, String entityId) {
        mView.showLoading();
        mSubList.add(ApiRequests.checkFollow(entityType, entityId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                    @Override
                    public void call(Result<String> resultResult) {
                        mView.hideLoading();
                        // ResultCode 0 is treated as followed and any other code as not followed,
                        // and that flag goes straight to setFullScreen.
                        ConCern data = new Gson().fromJson(resultResult.response().body(), ConCern.class);
                        mView.setFullScreen(data.ResultCode == 0);
                    }
                }, errorAction));
    }


    public void loadVideoPoints(final String chapterId) {
        // A null or empty chapter id returns at once, with no request and no view call.
        if (TextUtils.isEmpty(chapterId)) return;
        mSubList.add(ApiRequests.getUserStudyHistory(chapterId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                    @Override
                    public void call(Result<String> stringResult) {
                        VideoPointBean videoPointBean = new Gson().fromJson(stringResult.response().body(),
                                VideoPointBean.class);
                        // A zero code with a non-empty list shows the points. Any other result
                        // passes null, never an empty list, to showPointList. chapterId is passed
                        // back in both cases.
                        if (videoPointBean.ResultCode == 0
                                && videoPointBean.Data != null
                                && videoPointBean.Data.size() > 0) {
                            mView.showPointList(chapterId, videoPointBean.Data);
                        } else {
                            mView.showPointList(chapterId, null);
                        }
                    }
                }, errorAction));
    }

    /**
     * Hides loading first. On HTTP success it sets setFullScreen from ResultCode 0 and toasts
     * either success or the server Message. On any other response it shows check_net.
     */
    private void handleFollowResult(Result<String> stringResult) {
        mView.hideLoading();
        if (stringResult.response().isSuccessful()) {
            AppointmentInfo appData = new Gson().fromJson(stringResult.response().body(), AppointmentInfo.class);
            mView.setFullScreen(appData.ResultCode == 0);
            if (appData.ResultCode == 0) {
                mView.showToast("关注成功");
            } else {
                mView.showToast("" + appData.Message);
            }
        } else {
            mView.showToast(UIUtils.getString(R.string.check_net));
        }
    }

    public void checkAppointment(String entityId) {
        // An empty id does nothing: no request and no view call.
        if (TextUtils.isEmpty(entityId)) {
            return;
        }

        mSubList.add(ApiRequests.checkClassHoursChaper(entityId)
                .subscribe(new HttpResultSubscriber(mView, true) {
                    @Override
                    public void onSuccessData(Object object) {
                        BaseBean<Boolean> bean = (BaseBean<Boolean>) object;
                        if (bean.isSuccess()) {
                            VideoPlayPresenter.this.mView.showFlag(bean.Data);
                        }
                    }
                }));
    }
}
