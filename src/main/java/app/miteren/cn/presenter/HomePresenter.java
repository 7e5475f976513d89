/*
 * Loads the home screen's background data: exam module settings, share content and a study ad. It
 * also opens the chapter or handout pages. refreshIfExamChanged remembers the current exam and
 * subject ids and reloads the share list and ad only when either one changes. Ten seconds later it
 * calls startRefreshCooldown, which pushes push tags and holds a ten-minute lock flag. Results go
 * to SharedPreferences, CourseActionHelper, the static lastAdJson and the view, and every request
 * and timer is added to mSubList.
 */
package app.miteren.cn.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.miteren.cn.AppHelper;
import app.miteren.cn.activity.HandOutActivity;
import app.miteren.cn.activity.ZhangJieDetailActivity;
import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.api.ApiRequests2;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.ExamModuleListData;
import app.miteren.cn.bean.ShareBean;
import app.miteren.cn.bean.StudyADBean;
import app.miteren.cn.interf.HomeFragmentView;
import app.miteren.cn.page_module.login.activity.UserPasswordLoginActivity;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.CourseActionHelper;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import com.google.gson.Gson;

import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.adapter.rxjava.Result;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HomePresenter extends BasePresenter<HomeFragmentView> {
    /**
     * Logs the throwable, then asks UIUtils to show an error state on mView.
     */
    private Action1<Throwable> errorHandler = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            throwable.printStackTrace();
            UIUtils.showBaseViewError(mView);
        }
    };
    /**
     * Used for the timers; it only logs, so a timer failure shows nothing to the user.
     */
    private Action1<Throwable> errorLogHandler = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            throwable.printStackTrace();
        }
    };

    /**
     * Static, so the last ad serialized by loadStudyAd is shared by all presenter instances and
     * outlives this one.
     */
    public static String lastAdJson;
    /**
     * examId and subjectId are the last ids seen by refreshIfExamChanged. Both start null, so the
     * first call always reloads.
     */
    private String examId;
    private String subjectId;

    //切换考试科目时重新加载部分数据
    public void refreshIfExamChanged() {
        // Example: the stored exam id matches but the subject id differs, so both ids are replaced
        // and the share list and ad reload. If both match, the whole method does nothing.
        if (TextUtils.isEmpty(examId) || !UIUtils.getExamID().equals(examId) || TextUtils.isEmpty(subjectId) || !UIUtils.getSubjectID().equals(subjectId)) {
            examId = UIUtils.getExamID();
            subjectId = UIUtils.getSubjectID();
            loadShareList();
            loadStudyAd();
            // Waits ten seconds on the io scheduler, then calls startRefreshCooldown on the main
            // thread.
            mSubList.add(Observable.timer(10000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            startRefreshCooldown();
                        }
                    }, errorLogHandler));
            // The needPullSignKey preference is reset to "0" only when the ids changed.
            SpUtils.putString(AppConstants.needPullSignKey, "0");
        }
    }

    public HomePresenter(HomeFragmentView homeFragmentView) {
        super(homeFragmentView);
    }

    public void loadExamModuleList() {
        // The raw observable is kept because UIUtils.getCacheUrl derives the subscriber's cache
        // setting from it, together with the version code, exam id and user name.
        Observable<Result<BaseBean<ExamModuleListData>>> originObservable = ApiRequests.getExamModules();
        mSubList.add(ApiRequests.applySchedulers(originObservable)
                .subscribe(new HttpResultSubscriber(mView, UIUtils.getCacheUrl(false, originObservable, UIUtils.get235959Distance(), UIUtils.getVersionCode(), UIUtils.getExamID(), UIUtils.getUserName())) {
                    @Override
                    public void onSuccessData(Object object) {
                        handleExamModuleList((BaseBean<ExamModuleListData>) object);
                    }

                    public void handleExamModuleList(BaseBean<ExamModuleListData> baseBean) {
                        // Only a ResultCode of 0 with non-null Data writes the two preferences.
                        // CCUrl + "" stores the text "null" when CCUrl is null.
                        if (baseBean.ResultCode == 0 && baseBean.Data != null) {
                            SpUtils.putValue(UIUtils.getContext(), "CCUrl", baseBean.Data.CCUrl + "");
                            SpUtils.putValue(UIUtils.getContext(), AppConstants.isOpenMemberServiceKey, baseBean.Data.isOpenMemberService);
                        }
                    }
                }));
    }

    public void loadShareList() {
        Observable<Result<BaseBean<List<ShareBean>>>> originObservable = ApiRequests.getShareList();
        mSubList.add(ApiRequests2.applySchedulers(originObservable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber(null, UIUtils.getCacheUrl(false, originObservable, 72 * 60 * 60 * 1000))//缓存3天
                {
                    @Override
                    public void onSuccessData(Object object) {
                        handleShareList((BaseBean<List<ShareBean>>) object);
                    }

                    public void handleShareList(BaseBean<List<ShareBean>> shareInfo) {
                        // A missing or empty list leaves CourseActionHelper's existing share beans
                        // in place.
                        if (shareInfo.ResultCode == 0 && null != shareInfo.Data && shareInfo.Data.size() > 0) {
                            CourseActionHelper.setShareBeans(shareInfo.Data);
                        }
                    }
                }));
    }

    /**
     * Set for ten minutes once startRefreshCooldown starts its timer; calls made during that
     * window return early.
     */
    private boolean refreshLocked = false;

    public void startRefreshCooldown() {
        // pushJPushTags runs on every call, before the lock check, so only the timer start is
        // throttled.
        AppHelper.pushJPushTags();
        if (refreshLocked) return;
        refreshLocked = true;
        mSubList.add(Observable.timer(10, TimeUnit.MINUTES)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // Cleared on the main thread when the ten-minute timer fires, which allows
                        // the next call to start a new timer.
                        refreshLocked = false;
                    }
                }, errorLogHandler));
    }

    public void loadStudyAd() {
        // The ad id string is sent as is, and the result is observed on the main thread before it
        // reaches mView.
        mSubList.add(ApiRequests.getAdvertisement("20160602173802038")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuccessData(Object object) {
                        handleStudyAd((StudyADBean) object);
                    }

                    public void handleStudyAd(StudyADBean adBean) {
                        // Gson serializes the ad into the shared static before the view is
                        // notified, so the JSON is already stored when getAdSuccess runs.
                        lastAdJson = new Gson().toJson(adBean);
                        mView.getAdSuccess(adBean);
                    }
                }));
    }

    public void openChapterOrHandout(Context from, boolean showvideo, String id) {
        // With no stored user name, the login screen opens instead and id is not used.
        if (!TextUtils.isEmpty(UIUtils.getUserName())) {
            // Intents are built from the app context but started from the caller's context. Any
            // exception from startActivity is only logged.
            try {
                if (showvideo) {//章节视频
                    Intent intent = new Intent(UIUtils.getContext(), ZhangJieDetailActivity.class);
                    intent.putExtra("id", id);
                    from.startActivity(intent);
                } else {//讲义
                    Intent intent = new Intent(UIUtils.getContext(), HandOutActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("title", "讲义");
                    from.startActivity(intent);
                }
            } catch (Exception excep) {
                excep.printStackTrace();
            }
        } else {
            from.startActivity(new Intent(UIUtils.getContext(), UserPasswordLoginActivity.class));
        }
    }
}
