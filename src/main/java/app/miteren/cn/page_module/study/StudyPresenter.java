/*
 * Presenter for the study page. On construction it reads a link from the launching intent, settles
 * the video download path, and on first launch reports a default exam to the server. Most methods
 * start a request through ApiRequests and add its Subscription to mSubList from BasePresenter. The
 * results go to the view (mView), to shared preferences or to static fields. It also drives the
 * app update: it reads a stored update JSON, shows a dialog, downloads the APK behind a progress
 * dialog, then starts the installer and finishes the activity. Payment calls go to a
 * PayMethodFactory built from the same view, and two Rx timers schedule a delayed top-message
 * fetch and a self-repeating ten-minute refresh.
 */
package app.miteren.cn.page_module.study;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.miteren.cn.AppHelper;
import app.miteren.cn.activity.MainGuanggaoActivity;
import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.api.RequestSchedulers;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.CourseJsInterBean;
import app.miteren.cn.bean.ExamConcernBean;
import app.miteren.cn.bean.ExamModuleListData;
import app.miteren.cn.bean.ExamTopMessageData;
import app.miteren.cn.bean.LivingInfo;
import app.miteren.cn.bean.ShareBean;
import app.miteren.cn.bean.StudyADBean;
import app.miteren.cn.bean.UpdateAppBean;
import app.miteren.cn.bean.ZhenZhangjieLastStudyBean;
import app.miteren.cn.dialogfragment.StudyZhunConcernFragment;
import app.miteren.cn.interf.OnUpdateItemClick;
import app.miteren.cn.page_module.MainActivity;
import app.miteren.cn.pay.IPayMethodInterface;
import app.miteren.cn.pay.PayMethodFactory;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.CourseActionHelper;
import app.miteren.cn.utils.LogUtil;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.ContentDialog;
import app.miteren.cn.view.UpdateDialog;

import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;
import com.lecloud.xutils.exception.HttpException;
import com.lecloud.xutils.http.HttpUtils;
import com.lecloud.xutils.http.ResponseInfo;
import com.lecloud.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.adapter.rxjava.Result;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * @Description: StudyPresenter  处理业务和数据逻辑层
 * StudyContract.StudyView view
 * StudyContract.StudyPresenter presenter
 */
public class StudyPresenter extends BasePresenter<StudyContract.StudyView> implements StudyContract.StudyPresenter, IPayMethodInterface {
    ///记录上一次切换的产品Id
    private String lastExamId;
    private String cachedString;
    ///更新首页数据定时器
    private boolean refreshScheduled = false;
    ///延迟请求顶部消息的定时器
    private Subscription timerSubscription;
    ///弹出错误提示消息
    private Action1<Throwable> errorHandler = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            // Used by requests that put the view into a loading state, such as openWebPage, so a
            // failure both prints the trace and switches the view to its error display.
            throwable.printStackTrace();
            UIUtils.showBaseViewError(mView);
        }
    };
    /**
     * Created at the end of the constructor. onActivityResult uses it directly, while detachView
     * checks it for null first.
     */
    private PayMethodFactory payMethodFactory;

    public StudyPresenter(StudyContract.StudyView rootView) {
        super(rootView);
        // getDataString returns null when the intent carries no data, and a null intent is turned
        // into an empty string here; openVipPage treats both as "no link".
        openVipPage(rootView.getActivityContext(), rootView.getActivityContext().getIntent() == null ? "" : rootView.getActivityContext().getIntent().getDataString());
        refreshData();
        showUpdateDialog(rootView.getActivityContext());
        // The flag is stored as true before the request is sent, so loadSubjectGroup runs once per
        // install even if that request fails.
        boolean isInit = (boolean) SpUtils.get(UIUtils.getContext(), AppConstants.defaultConcernExamKey, false);
        if (!isInit) {
            SpUtils.put(UIUtils.getContext(), AppConstants.defaultConcernExamKey, true);
            loadSubjectGroup();
        }
        payMethodFactory = new PayMethodFactory(rootView);

    }

    /**
     * 更新产品变化，专属内容
     *
     * @param isRefresh 是否需要保存信息
     */
    public void loadExamInfo(final boolean isRefresh) {
        // The cache URL built from the observable, UIUtils.get235959Distance(), the exam ID and
        // the user name keys the cached response per exam and per user.
        Observable<Result<BaseBean<ExamModuleListData>>> observable = ApiRequests.getExamModules();
        mSubList.add(ApiRequests.applySchedulers(observable)
                .subscribe(new HttpResultSubscriber<BaseBean<ExamModuleListData>>(mView, UIUtils.getCacheUrl(false, observable, UIUtils.get235959Distance(), UIUtils.getExamID(), UIUtils.getUserName())) {

                    @Override
                    public void onSuccessData(BaseBean<ExamModuleListData> t) {
                        handleResult(t);
                    }

                    public void handleResult(BaseBean<ExamModuleListData> bean) {
                        // Only ResultCode 0 with non-null Data counts as success. With isRefresh
                        // false the response is fetched but nothing is stored. The empty-string
                        // prefix stores a null CCUrl as the text "null".
                        if (bean.ResultCode == 0 && bean.Data != null) {
                            if (isRefresh) {
                                LogUtil.logInfo("保存信息");
                                SpUtils.put(UIUtils.getContext(), "CCUrl", "" + bean.Data.CCUrl);
                                SpUtils.put(UIUtils.getContext(), AppConstants.isOpenMemberServiceKey, bean.Data.isOpenMemberService);
                            }
                        }
                    }
                }));
    }

    private void scheduleTopMessage() {
        // Exam IDs contained in AppConstants.skipTopMessageExamIds get no top message; the test is
        // a substring match on that string.
        if (!TextUtils.isEmpty(AppConstants.skipTopMessageExamIds) && AppConstants.skipTopMessageExamIds.contains(UIUtils.getExamID())) {
            return;
        }
        // The pending timer is cancelled first, so calls made within 500 ms of each other collapse
        // into a single request fired by the last call's timer.
        if (timerSubscription != null) {
            timerSubscription.unsubscribe();
            timerSubscription = null;
        }
        timerSubscription = Observable.timer(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // The inner request goes into mSubList so it is cancelled with the other
                        // requests; the timer itself is tracked only through timerSubscription.
                        mSubList.add(ApiRequests.getExamTopMessage().subscribe(new HttpResultSubscriber<BaseBean<ExamTopMessageData>>() {
                            @Override
                            public void onSuccessData(BaseBean<ExamTopMessageData> t) {
                                handleResult(t);
                            }

                            public void handleResult(BaseBean<ExamTopMessageData> bean) {
                                mView.showTopMessage(bean);
                            }

                        }));
                    }
                });
    }

    @Override
    public void refreshData() {
    }

    @Override
    public void openVipPage(Activity activity, String url) {
        try {
            LogUtil.logInfo(" onCreate dataString:" + url);
            // With no exam selected the activity is closed before the link is examined.
            if (TextUtils.isEmpty(UIUtils.getExamID())) {
                activity.finish();
                return;
            }
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(UIUtils.getExamID())) {
                // The data string is URL-decoded so the JSON after param= can be matched. The
                // pattern must end in two closing braces, optionally separated by '&'. For
                // example, param={"k":{"v":1}} matches and yields {"k":{"v":1}} once the prefix is
                // removed, while a flat param={"k":1} does not match and nothing is dispatched.
                url = URLDecoder.decode(url, "utf-8");
                Pattern pattern = Pattern.compile("param=\\{.+[}]&?[}]");
                Matcher matcher = pattern.matcher(url);
                if (matcher.find()) {
                    LogUtil.logInfo("dataString param:" + matcher.group());
                    CourseJsInterBean courseJsInterBean = new Gson().fromJson(matcher.group().replace("param=", ""), CourseJsInterBean.class);
                    CourseActionHelper.dispatchCourseJsAction(courseJsInterBean);
                }

            }
        } catch (Exception e) {
            // Any decoding, pattern or JSON error is printed and dropped, so a malformed link
            // leaves the page open with no action dispatched.
            e.printStackTrace();
        }
    }

    @Override
    public void showUpdateDialog(Context context) {
        // Shows no dialog. The first run stores the storage path plus /zhuntiku/play under
        // s_downloadpath, and later runs keep that path and call UIUtils.setSaveVideoPosition
        // instead.
        String path = (String) SpUtils.get(UIUtils.getContext(), "s_downloadpath", "");
        if (TextUtils.isEmpty(path)) {
            path = UIUtils.getStoragePath(context, false) + "/zhuntiku/play";
            SpUtils.put(UIUtils.getContext(), "s_downloadpath", path);

        } else {
            UIUtils.setSaveVideoPosition();
        }
    }

    @Override
    public void requestPayData(final String id, final int type, final int openType) {
    }

    /**
     * 请求直播信息
     */
    @Override
    public void openWebPage(final Activity activity, String state, String vid) {
        // An empty state skips the request, so no loading indicator appears.
        if (!TextUtils.isEmpty(state)) {
            mView.showLoading();
            mSubList.add(ApiRequests.getClassDetail(state, vid)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Result<String>>() {
                        @Override
                        public void call(Result<String> stringResult) {
                            // The loading indicator is hidden before parsing. With State 1 only
                            // the first VideoInfo entry's Activityid is logged. Any other State
                            // shows the server Message as a toast, where the empty-string prefix
                            // turns null into "null".
                            mView.hideLoading();
                            LogUtil.logInfo("MainActivity请求直播:" + stringResult.response().body());
                            LivingInfo livingInfo = new Gson().fromJson(stringResult.response().body(), LivingInfo.class);
                            if (livingInfo.State == 1) {
                                LogUtil.logInfo("PPLiveAdapter activityId:" + livingInfo.Data.VideoInfo.get(0).Activityid);
                            } else {
                                mView.showToast("" + livingInfo.Message);
                            }
                        }
                    }, errorHandler));
        }
    }

    @Override
    public void startLogin(Activity activity) {
        //        进入系统首先检查版本更新
        try {
            // Reads an update description saved as JSON under APPUpdateBean. The dialog opens only
            // when ResultCode is 0 and Data.Address is non-empty.
            String downloadJson = (String) SpUtils.get("APPUpdateBean", "");
            if (!TextUtils.isEmpty(downloadJson)) {
                UpdateAppBean updateAppBean = new Gson().fromJson(downloadJson, UpdateAppBean.class);
                if (updateAppBean != null && updateAppBean.ResultCode == 0 && !TextUtils.isEmpty(updateAppBean.Data.Address)) {
                    showUpdateDialog(activity, updateAppBean.Data);
                }
            }
        } catch (Exception e) {
            // Parse errors, or a null Data, end up here and are discarded, so startLogin then does
            // nothing.
            e.getMessage();
        }
    }

    /**
     * 弹出更新对话框
     *
     * @param data
     */
    public void showUpdateDialog(final Activity activity, UpdateAppBean.Data data) {
//        弹出对话框
        UpdateDialog dialog = new UpdateDialog(activity, data);
        // Declining in the dialog closes the activity; accepting downloads from the URL the dialog
        // supplies.
        dialog.setOnUpdateItemClickListener(new OnUpdateItemClick() {
            @Override
            public void finishThisApp() {
                activity.finish();
            }

            @Override
            public void downloadAPK(String url) {
                downloadApk(activity, url);
            }
        });
        dialog.show();
    }

    /**
     * 下载更新APK
     */
    private void downloadApk(final Activity activity, String url) {
//          下载新版本APK
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            HttpUtils utils = new HttpUtils();
            // The APK goes in the external storage root, named by UIUtils.getCurrentZTKId() with
            // an .apk suffix.
            String path = Environment.getExternalStorageDirectory() + "/" + UIUtils.getCurrentZTKId() + ".apk";
            View view = UIUtils.inflate(R.layout.main_download);
            final ProgressBar pb = (ProgressBar) view.findViewById(R.id.main_dialog_pb);
            final TextView tv = (TextView) view.findViewById(R.id.main_dialog_tv);
            final ContentDialog cd_dialog = new ContentDialog(activity, R.style.customDialog,
                    view);
            cd_dialog.show();
            // The progress dialog can't be cancelled, so it stays until onSuccess or onFailure
            // dismisses it.
            cd_dialog.setCancelable(false);
            utils.download(url, path, new RequestCallBack<File>() {

                @Override
                public void onSuccess(ResponseInfo<File> responseInfo) {

                    cd_dialog.dismiss();
                    // The downloaded file handed back by the download callback goes straight to
                    // the installer.
                    installApk(activity, responseInfo.result);

                }

                @Override
                public void onFailure(HttpException e, String s) {
                    e.printStackTrace();
                    System.out.println(s);
                    Toast.makeText(UIUtils.getContext(), "下载失败", Toast.LENGTH_SHORT).show();
                    cd_dialog.dismiss();
                    // A failed download closes the activity after the toast.
                    activity.finish();
                }

                @Override
                public void onLoading(long total, long current, boolean isUploading) {


                    // A zero or unknown total is skipped to avoid dividing by zero. The percentage
                    // uses long arithmetic before the cast, so current 2,500,000 of total
                    // 10,000,000 gives 25%. The bar counts in units of 100 bytes: max 100,000 and
                    // progress 25,000 for those numbers.
                    if (total <= 0) return;
                    int i = (int) ((current * 100) / total);
                    pb.setMax((int) total / 100);
                    pb.setProgress((int) current / 100);
                    tv.setText("下载进度:" + i + "%");
                }
            });
        } else {
            mView.showToast("SD卡不可用");
        }
    }

    /**
     * 安装新版本app
     */
    protected void installApk(Activity activity, File file) {
        Intent intent = new Intent();
// 执行动作
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        // 执行的数据类型
        if (Build.VERSION.SDK_INT < 24) {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");//对应apk类型
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(FileProvider.getUriForFile(UIUtils.getContext(), UIUtils.getContext().getApplicationContext().getPackageName() + ".provider", file), "application/vnd.android.package-archive");
        }
        activity.startActivityForResult(intent, 0);
        // The activity finishes right after the installer is started.
        activity.finish();

    }

    /**
     * 学习和课程广告位
     */
    @Override
    public void startPractice(final int type, final Activity activity, String zoneCode) {
        mSubList.add(ApiRequests.getAdByType(zoneCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                    @Override
                    public void call(Result<String> stringResult) {
                        // The current tab is read from MainActivity, so a response arriving for
                        // any other or finishing activity is dropped.
                        if (!(activity instanceof MainActivity) || activity.isFinishing()) {
                            return;
                        }
                        LogUtil.logInfo("学习和课程广告位:" + stringResult.response().body());
                        StudyADBean studyADBean = new Gson().fromJson(stringResult.response().body(), StudyADBean.class);
                        int currentPage = ((MainActivity) activity).getCurrentPage();
                        // Each ad shows once per flag and exam. The key is flag followed by exam
                        // ID (flag "7" and exam "12" give "712"), looked up in the mainFlag string
                        // on tab 0 or the kechengFlag string on tab 1. This presenter only reads
                        // those strings, and other tab indexes show nothing.
                        if (studyADBean.State == 1 && studyADBean.Data != null) {
                            if (currentPage == 0) {
                                String str = (String) SpUtils.get(UIUtils.getContext(), "mainFlag", "");
                                LogUtil.logInfo("首界面flag:" + str);
                                LogUtil.logInfo("首界面flagType:study");
                                LogUtil.logInfo("首界面flag当前考试Id:" + studyADBean.flag + UIUtils.getExamID());
                                if (!str.contains(studyADBean.flag + UIUtils.getExamID())) {
                                    Intent intent = new Intent(UIUtils.getContext(), MainGuanggaoActivity.class);
                                    intent.putExtra("flagType", "study");
                                    intent.putExtra("studyADBean", studyADBean);
                                    activity.startActivity(intent);
                                }
                            } else if (currentPage == 1) {
                                String kechengStr = (String) SpUtils.get(UIUtils.getContext(), "kechengFlag", "");
                                LogUtil.logInfo("课程flag:" + kechengStr);
                                LogUtil.logInfo("课程flagType:course");
                                LogUtil.logInfo("课程flag当前考试Id:" + studyADBean.flag + UIUtils.getExamID());
                                if (!kechengStr.contains(studyADBean.flag + UIUtils.getExamID())) {
                                    Intent intent = new Intent(UIUtils.getContext(), MainGuanggaoActivity.class);
                                    intent.putExtra("flagType", "course");
                                    intent.putExtra("studyADBean", studyADBean);
                                    activity.startActivity(intent);
                                }
                            }


                        }
                    }
                }, printErrorHandler));
    }

    /**
     * For background requests whose failure shouldn't disturb the view: unlike errorHandler it
     * only prints the stack trace.
     */
    private Action1<Throwable> printErrorHandler = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            throwable.printStackTrace();
        }
    };

    @Override
    public void signIn() {
    }

    @Override
    public void stop() {
        // The share list is cached for 259,200,000 ms, which is three days. null is passed where
        // other requests pass mView.
        Observable<Result<BaseBean<List<ShareBean>>>> observable = ApiRequests.getShareList();
        mSubList.add(RequestSchedulers.applySchedulers(observable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<BaseBean<List<ShareBean>>>(null, UIUtils.getCacheUrl(false, observable, 259200000L)) {
                    @Override
                    public void onSuccessData(BaseBean<List<ShareBean>> t) {
                        handleResult(t);
                    }

                    public void handleResult(BaseBean<List<ShareBean>> bean) {
                        // Only a non-empty list replaces the share entries held by
                        // CourseActionHelper; an empty or failed response keeps the earlier ones.
                        if (bean.ResultCode == 0 && bean.Data != null && bean.Data.size() > 0)

                        {
                            CourseActionHelper.setShareBeans(bean.Data);
                        }

                    }

                }));
    }

    public void scheduleRefresh() {
        // The tag push runs on every call. The refreshScheduled flag allows at most one pending
        // timer; when it fires after ten minutes it clears the flag and calls scheduleRefresh
        // again, repeating the push every ten minutes.
        AppHelper.pushJPushTags();
        if (!refreshScheduled) {
            refreshScheduled = true;
            mSubList.add(Observable.timer(10, TimeUnit.MINUTES)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            refreshScheduled = false;
                            scheduleRefresh();
                        }
                    }, printErrorHandler));
        }
    }

    /**
     * 判断是否需要弹出
     */
    public void checkConcernExam() {
        mSubList.add(ApiRequests.getUserExamSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                    @Override
                    public void call(Result<String> stringResult) {
                        LogUtil.logInfo("stringResult body:" + stringResult.response().body());
                        ExamConcernBean examConcernBean = new Gson().fromJson(stringResult.response().body(), ExamConcernBean.class);
                        // The dialog opens only when both ResultCode and Data.Status are 0. It
                        // receives the concern info as text plus the exam ID, under the tag
                        // changeExamDialogFragment.
                        if (examConcernBean.ResultCode == 0) {
                            if (examConcernBean.Data.Status == 0) {
                                StudyZhunConcernFragment.newInstance("" + examConcernBean.Data.ConcernExamInfo, examConcernBean.Data.ExamId)
                                        .show(mView.getFragmentManager(), "changeExamDialogFragment");
                            }
                        }
                    }
                }, printErrorHandler));
    }


    public void loadSubjectGroup() {
//        获取默认的考试id
        String defaultConcernExamId = (String) SpUtils.get(UIUtils.getContext(), "subjectGroupId", "");
        // Sends status 1 for the stored subjectGroupId, or for the current exam ID when none is
        // stored. The response is only logged.
        mSubList.add(ApiRequests.updateExamStatus(1, TextUtils.isEmpty(defaultConcernExamId) ? UIUtils.getExamID() : defaultConcernExamId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                    @Override
                    public void call(Result<String> stringResult) {
                        LogUtil.logInfo("stringResult body:" + stringResult.response().body());
                    }
                }, printErrorHandler));
    }

    @Override
    public void initPaySDK() {
        // The pay SDK is set up only when LogUtil.logLevel is 1.
        if (LogUtil.logLevel == 1) {
            payMethodFactory.initPaySDK();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded so the payment flow can finish after an external payment screen
        // returns.
        payMethodFactory.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void detachView() {
        // Base cleanup runs first, then the payment factory is detached.
        super.detachView();
        if (payMethodFactory != null) {
            payMethodFactory.detachView();
        }
    }

    public void loadRawData(String url) {
        mSubList.add(ApiRequests.getCourseProducts(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                    @Override
                    public void call(Result<String> stringResult) {
                        // Only Result.toString is logged, not the body.
                        LogUtil.logInfo("返回的数据:" + stringResult.toString());
                    }
                }, printErrorHandler));
    }

    public void onExamChanged() {
        // lastExamId starts null, so the first call always counts as a change. A change sets
        // MainActivity.signType to 1 and records the new ID. The notice count reloads on every
        // call either way.
        if (TextUtils.isEmpty(lastExamId) || !UIUtils.getExamID().equals(lastExamId)) {
            MainActivity.signType = 1;
            this.lastExamId = UIUtils.getExamID();
        }
        loadCount();
    }

    /**
     * Field initialisers run before the constructor body, so this already holds
     * UIUtils.getSubjectGroupID() when the constructor's calls run.
     */
    private String subjectGroupId = UIUtils.getSubjectGroupID();

    public void updateSubjectGroupId() {
        String defaultConcernExamId = (String) SpUtils.get(UIUtils.getContext(), "subjectGroupId", "");
        // In effect, subjectGroupId takes the stored subjectGroupId preference whenever the two
        // differ, including when the stored value is empty.
        if (!UIUtils.getExamID().equals(lastExamId) || !subjectGroupId.equals(defaultConcernExamId)) {
            if (!subjectGroupId.equals(defaultConcernExamId)) {
                subjectGroupId = defaultConcernExamId;

            }

        }

    }

    public void hideViewIfShown(final View item) {
        // The tag is user name + "abc" + subject ID. For user "u" and subject "5" it is "uabc5",
        // and the view is hidden when "uabc5," appears in AppConstants.dismissedLastStudyTags.
        // Otherwise the last-study record is requested and cast to ZhenZhangjieLastStudyBean.
        final String cacheTag = UIUtils.getUserName() + "abc" + UIUtils.getSubjectID();
        if (!TextUtils.isEmpty(AppConstants.dismissedLastStudyTags) && AppConstants.dismissedLastStudyTags.contains(cacheTag + ",")) {
            item.setVisibility(View.GONE);
            return;
        }
        mSubList.add(ApiRequests.getZhenLastStudy().subscribe(new HttpResultSubscriber() {
            @Override
            public void onSuccessData(Object t) {
                handleLastStudy((ZhenZhangjieLastStudyBean) t);
            }

            public void handleLastStudy(ZhenZhangjieLastStudyBean bean) {
            }
        }));

    }

    public void loadCount() {
        mSubList.add(ApiRequests.getNoticeCount().subscribe(new HttpResultSubscriber<BaseBean<Integer>>() {
            @Override
            public void onSuccessData(BaseBean<Integer> t) {
                handleResult(t);

            }

            public void handleResult(BaseBean<Integer> integerBaseBean) {
                // Only a response for which isSuccess() holds passes its count to the reward-step
                // display.
                if (integerBaseBean.isSuccess()) {
                    mView.showRewardStep(integerBaseBean.Data);
                }
            }
        }));
    }

    public void loadSessionData(){
        mSubList.add(ApiRequests.getRecommendInfo().subscribe(new HttpResultSubscriber<BaseBean<String>>() {
            @Override
            public void onSuccessData(BaseBean<String> t) {
                handleResult(t);
            }

            public void handleResult(BaseBean<String> recommendInfoBeanBaseBean) {
                // Loading is hidden on any delivered response. ApiUrls.urlPrefix changes only for
                // ResultCode 0 with non-empty Data, and later requests that read it then use the
                // new prefix.
                mView.hideLoading();
                if(!TextUtils.isEmpty(recommendInfoBeanBaseBean.Data) && recommendInfoBeanBaseBean.ResultCode == 0 ) {
                    ApiUrls.urlPrefix = recommendInfoBeanBaseBean.Data;
                }

            }
        }));
    }
}
