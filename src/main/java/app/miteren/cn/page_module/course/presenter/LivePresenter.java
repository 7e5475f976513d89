/*
 * Presenter for the live-course screen. It loads an advert, the live lesson list and recommended
 * courses into the view, reports play time, and builds share content for friends or for a single
 * channel. loadLivingInfo stores the user name and path that both share methods later put into the
 * mini-program data, so a share before that call carries nulls. Most requests go into mSubList;
 * the play-time report is not stored there.
 */
package app.miteren.cn.page_module.course.presenter;

import android.app.Activity;
import android.text.TextUtils;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.CourseHighAndRecommendBean;
import app.miteren.cn.bean.LivingInfo;
import app.miteren.cn.bean.SHARE_CHANNEL;
import app.miteren.cn.bean.ShareFriendBean;
import app.miteren.cn.bean.ShareMiniProgramData;
import app.miteren.cn.bean.StudyADBean;
import app.miteren.cn.page_module.course.detail.StudyAdContract;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.ShareUtils;
import app.miteren.cn.utils.UIUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import retrofit2.adapter.rxjava.Result;

public class LivePresenter extends BasePresenter<StudyAdContract.StudyAdView> implements StudyAdContract.StudyAdPresenterView {
    private Subscription adSubscription;
    private String shareUserName;
    private String sharePath;

    public LivePresenter(StudyAdContract.StudyAdView view) {
        super(view);
    }

    public void loadAd(){
        // This subscription is kept in its own field and is also added to mSubList.
        adSubscription = ApiRequests.getAdvertisement("20161103100444923")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuccessData(Object o) {
                        showAd((StudyADBean) o);
                    }

                    public void showAd(StudyADBean bean){
                        // The advert is shown only for State 1 with a non-empty list whose first
                        // item has a non-empty img; anything else leaves the view unchanged.
                        if (bean.State == 1 && bean.Data != null && !bean.Data.isEmpty() && !TextUtils.isEmpty(bean.Data.get(0).img)) {
                            mView.showStudyAd(bean);
                        }
                    }
                });
        mSubList.add(adSubscription);
    }

    public void reportSubmitTime(String userName, String activityId, long recordTime){
        // An empty user name skips the report; the name is only checked here and is not part of
        // the request.
        if (!TextUtils.isEmpty(userName)){
            ApiRequests.recordPlayTime(activityId,recordTime)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Result<String>>() {
                        @Override
                        public void call(Result<String> result) {
                            // Only a successful HTTP response is logged; failures reach the second
                            // action and print a stack trace.
                            if (result.response().isSuccessful()){
                                DebugLog.logInfo("提交时间:"+result.response().body());
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });
        }
    }

    /**
     * 分享好友
     */
    public void shareLiveToFriend(Activity activity, String liveTitle, String liveTeach, String liveActivity) {
        // The title and text are built from the live title and teacher name, and the link from the
        // exam id plus the given class-hour id.
        final ShareFriendBean bean = new ShareFriendBean(activity,
                "给你分享个不错的直播课:" + liveTitle,
                liveTeach + "正在云课堂直播" + liveTitle + "，快来听课吧！",
                "http://wap.courses.example/Live/Index/?sysClassId=" + UIUtils.getExamID()
                        + "&ClassHoursId=" + liveActivity,
                null,
                AppConstants.statusTwenty, liveActivity, liveTitle, liveTeach);
        // Uses shareUserName and sharePath from the last loadLivingInfo call.
        bean.setMiniProgramData(new ShareMiniProgramData(AppConstants.statusTwenty,
                null,
                null,
                null,
                shareUserName, sharePath, -1));

        Map<String, String> map = new HashMap<>();
        map.put("live_title", liveTitle);
        map.put("live_activityId", liveActivity);
        map.put("live_TeacherName", liveTeach);
        // The map carries the title, activity id and teacher name as extra share parameters.
        ShareUtils.shareWithView(bean, map, 5, null, shareUserName);

    }

    /**
     * 分享到单个渠道
     */
    public void shareLiveToChannel(Activity activity, String liveTitle, String liveTeach, String liveActivity, final SHARE_CHANNEL channel) {
        final ShareFriendBean bean = new ShareFriendBean(activity,
                "给你分享个不错的直播课:" + liveTitle,
                liveTeach + "正在云课堂直播" + liveTitle + "，快来听课吧！",
                "http://wap.courses.example/Live/Index/?sysClassId=" + UIUtils.getExamID()
                        + "&ClassHoursId=" + liveActivity,
                null,
                AppConstants.statusTwenty, liveActivity, liveTitle, liveTeach);
        bean.setMiniProgramData(new ShareMiniProgramData(AppConstants.statusTwenty,
                null,
                null,
                null,
                shareUserName, sharePath, -1));
        // Marked single-channel, and the share goes to a one-element array holding only the
        // requested channel.
        bean.setSingleChannel(true);
        Map<String, String> map = new HashMap<>();
        map.put("live_title", liveTitle);
        map.put("live_activityId", liveActivity);
        map.put("live_TeacherName", liveTeach);
        ShareUtils.shareToChannels(bean, new SHARE_CHANNEL[]{channel}, map);
    }

    /**
     * 拉取直播课间列表
     */
    public void loadLivingInfo(String path, String userName){
        // Saved before the request, so later shares use these values even if the request fails.
        shareUserName = userName;
        sharePath = path;
        mView.showLoading();
        mSubList.add(ApiRequests.getLivingInfo(path,userName)
                .subscribe(new HttpResultSubscriber(mView) {
                    @Override
                    public void onSuccessData(Object o) {
                        showLivingInfo((LivingInfo) o);
                    }

                    public void showLivingInfo(LivingInfo bean){
                        // A null bean or null Data leaves the view as it was.
                        if (bean != null && bean.Data != null){
                            mView.showLiving(bean);
                        }
                    }
                }));
    }

    /**
     * 加载推优课程
     */
    public void loadHighRecommend(final int pageNo){
        // pageNo is not sent with the request; it is only echoed back to the view with the data.
        mSubList.add(ApiRequests.getCourseHighRecommendDefault()
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuccessData(Object o) {
                        showHighRecommend((BaseBean<List<CourseHighAndRecommendBean>>) o);
                    }

                    public void showHighRecommend(BaseBean<List<CourseHighAndRecommendBean>> bean){
                        // Only ResultCode 0 with non-null Data reaches the view.
                        if (bean != null && bean.ResultCode == 0 && bean.Data != null){
                            mView.showRecommend(bean.Data, pageNo);
                        }
                    }
                }));
    }

    private Action1<Throwable> errorHandler = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            throwable.printStackTrace();
        }
    };


}
