/*
 * Lists a course's chapter lessons for downloading and turns lesson clicks into download requests,
 * unlock prompts or a purchase screen. The lesson tree and per-lesson user data arrive in the
 * launching Intent. A background thread reads each lesson's stored download state and then asks
 * the main-thread handler to redraw the list. Network replies from HttpTask come back as Messages
 * to that handler, keyed by the MSG_ constants, where download replies are turned into
 * VideoDownloadInfo and queued in VideoDownloadManager. Share-to-unlock stores the pending lesson
 * and, once sharing succeeds, posts an unlock record and a points award.
 */
package app.miteren.cn.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.miteren.cn.AppHelper;
import app.miteren.cn.VideoPlayer.download.VideoDownloadManager;
import app.miteren.cn.VideoPlayer.download.model.VideoDownloadInfo;
import app.miteren.cn.adapter.ClassHourAdapter;
import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.AppointmentInfo;
import app.miteren.cn.bean.ChapterBreakBean;
import app.miteren.cn.bean.ChapterDetailBean;
import app.miteren.cn.bean.ClassHourUserData;
import app.miteren.cn.bean.ClassHoursList;
import app.miteren.cn.bean.JiFenShareBean;
import app.miteren.cn.bean.ShareFriendBean;
import app.miteren.cn.bean.StudyChapterBean;
import app.miteren.cn.bean.SubmitLockWay;
import app.miteren.cn.bean.UnlockWeiXin;
import app.miteren.cn.bean.VideoPlayBean;
import app.miteren.cn.interf.OnUserShareResultListener;
import app.miteren.cn.interf.OnZJKClassHourClickListener;
import app.miteren.cn.page_module.views.ChapterView;
import app.miteren.cn.page_module.presenter.ChapterPresenter;
import app.miteren.cn.page_module.login.activity.UserPasswordLoginActivity;
import app.miteren.cn.page_module.play.activity.DownloadPlayActivity;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.HttpTask;
import app.miteren.cn.utils.ShareUtils;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.UnlockDialog;
import app.miteren.cn.view.ContentDialog;
import app.miteren.cn.titlebar.TitleBar;

import cn.miteren.application.SysApplication;
import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;
import app.miteren.cn.utils.RequestParams;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscription;

/**
 * Passed as the view to ChapterPresenter, so it receives BaseView and ChapterView callbacks; most
 * ChapterView methods are left empty here.
 */
public class ZhangjieKeDownLoadActivity extends BaseActivity implements View.OnClickListener,BaseView,ChapterView {

    private ClassHourAdapter adapter;
    private RecyclerView recyclerView;
    private TextView downloadButton;
    private VideoDownloadManager downloadManager;
    /**
     * Filled from the last successful download-info reply; each such reply replaces the list
     * rather than appending to it.
     */
    private ArrayList<VideoPlayBean.VideoPlayData> videoPlayList;
    /**
     * Year passed in the Intent under "previousYear", 0 when absent; it is sent with the cart
     * request and decides the initial status of each queued download.
     */
    private int previousYear;
    private ChapterPresenter chapterPresenter;
    private String subjectId;
    /**
     * Returned by AppHelper.requestChapterUnlock in onResume and cancelled in onDestroy if still
     * subscribed.
     */
    private Subscription subscription;

    /**
     * Read by submitUnlockHistory for its Id and UnlockWay, so it must be set before the share
     * success callback fires.
     */
    private ClassHoursList lastClassHours;
    private final int MSG_CLASS_HOURS = 2;
    private final int MSG_DOWNLOAD_INFO = 4;
    /**
     * Created while the activity is constructed on the main thread, so every handleMessage call
     * runs on the UI thread and may touch views. The MSG_ constants declared below this field are
     * compile-time constants, so they are valid as case labels here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CLASS_HOURS:
                    ClassHoursList classHours = (ClassHoursList) msg.obj;
                    DebugLog.logInfo("我收到啦 loading");
                    try {
                        // UnlockWay 1 and 2 go through handleUnlockWay, and 4 only records the id
                        // for UnlockDialog. Any other nonzero UnlockWay, or an unbought lesson
                        // whose type is not 1 or 2, opens EstimateBuyActivity instead of
                        // downloading.
                        if (classHours.UnlockWay == 1) {
                            handleUnlockWay(classHours);
                        } else if (classHours.UnlockWay == 2) {
                            handleUnlockWay(classHours);
                        } else if (classHours.UnlockWay == 4) {
                            UnlockDialog.shareContent = classHours.Id;
                        } else if (!classHours.HasBuy && classHours.ClassHoursType != 1 && classHours.ClassHoursType != 2
                                || classHours.UnlockWay != 0) {
                            Intent intent = new Intent(UIUtils.getContext(), EstimateBuyActivity.class);
                            intent.putExtra("id", "" + classHours.Id);
                            intent.putExtra("title", "" + classHours.Title);
                            startActivity(intent);
                        } else {
                            // Builds a comma-separated id list from the lesson plus each child
                            // that is bought or of type 1 or 2. For example, lesson "12" with
                            // child "13" (HasBuy) and child "14" (not bought, type 0) gives
                            // "12,13", so one request covers all downloadable parts.
                            String classHoursIds = classHours.Id;
                            if (classHours.HasBuy || classHours.ClassHoursType == 1 || classHours.ClassHoursType == 2) {
                                if (classHours.Children != null && classHours.Children.size() > 0) {
                                    for (int j = 0; j < classHours.Children.size(); j++) {
                                        if (classHours.Children.get(j).HasBuy || classHours.Children.get(j).ClassHoursType == 1 || classHours.Children.get(j).ClassHoursType == 2) {
                                            classHoursIds += "," + classHours.Children.get(j).Id;
                                        }
                                    }
                                }
                                // The reply arrives as MSG_DOWNLOAD_INFO, where the loading dialog
                                // shown here is dismissed.
                                if (!TextUtils.isEmpty(classHoursIds)) {
                                    dialogLoad.showWithMessageRes(R.string.msg_load_ing);
                                    String url = ApiUrls.API_APP_BASE + "letv.ashx";
                                    RequestParams params = new RequestParams();
                                    params.put("classHoursId", classHoursIds);
                                    params.put("username", UIUtils.getUserName());
                                    params.put("sysClassId", UIUtils.getCurrentZTKId());
                                    params.put("key", UIUtils.getLoginToken());
                                    HttpTask task = new HttpTask(UIUtils.getContext(), handler, url, MSG_DOWNLOAD_INFO);
                                    task.postForm(params.build());
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        DebugLog.logInfo("啊哦  出错了");
                    }
                    break;
                case MSG_DOWNLOAD_INFO:
                    UIUtils.isDismissDialog(dialogLoad);
                    // msg.obj is the response body HttpTask delivered for this request, parsed as
                    // JSON below.
                    String downloadData = (String) msg.obj;
                    DebugLog.logInfo("服务器返回下载信息:" + downloadData);
                    try {
                        VideoPlayBean playBean = new Gson().fromJson(downloadData, VideoPlayBean.class);
                        // State 1 queues every returned video with the download manager, state 15
                        // asks the user to log in again, and any other state shows the server's
                        // Message.
                        if (playBean.State == 1) {
                            // The cast relies on Gson building an ArrayList for a List field.
                            videoPlayList = (ArrayList<VideoPlayBean.VideoPlayData>) playBean.Data;
                            for (int i = 0; i < videoPlayList.size(); i++) {
                                downloadManager.addVideo(toDownloadTask(videoPlayList.get(i)));
                            }
                        }else if(playBean.State == 15){
                            showLoginDialog();
                        } else {
                            myToast.showMessage("" + playBean.Message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case MSG_SHARE_RESULT:
                    UIUtils.isDismissDialog(dialogLoad);
                    String shareResult = (String) msg.obj;
                    DebugLog.logInfo("分享结果：" + shareResult);
                    try {
                        AppointmentInfo appointmentInfo = new Gson().fromJson(shareResult, AppointmentInfo.class);
                        // A ResultCode of 0 from the unlock-history insert triggers
                        // requestClassHoursCart; other codes only reach the log.
                        if (appointmentInfo.ResultCode == 0) {
                            requestClassHoursCart();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case MSG_STUDY_CHAPTER:
                    UIUtils.isDismissDialog(dialogLoad);
                    String chapter = (String) msg.obj;
                    try {
                        StudyChapterBean bean = new Gson().fromJson(chapter,StudyChapterBean.class);
                        if (bean.ResultCode == 0) {
                            StudyChapterBean.Data data = bean.Data;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case MSG_SCORE:
                    //  分享积分
                    DebugLog.logInfo("插入积分返回:" + msg.obj);
                    try {
                        JiFenShareBean shareBean = new Gson().fromJson((String) msg.obj, JiFenShareBean.class);
                        // Only a successful award shows its message; other result codes are
                        // silent.
                        if (shareBean.ResultCode == 0) {
                            myToast.showMessage("" + shareBean.Message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                // Sent by the status-scan thread in initViews after every eligible lesson's
                // downloadStatus has been written, so the adapter redraws with the new values.
                case 109:
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };
    private final int MSG_SHARE_RESULT = 5;
    private final int MSG_STUDY_CHAPTER = 7;
    private final int MSG_SCORE = 8;

    @Override
    public void initUiAndListener() {
        // Shared manager instance for this activity; onDestroy calls destroy on it.
        downloadManager = VideoDownloadManager.getInstance(this);
        chapterPresenter = new ChapterPresenter(this);
        videoPlayList = new ArrayList<>();
        // Saved subject id, "" if none is stored; it goes into the share link built in
        // handleUnlockWay.
        subjectId = (String) SpUtils.get(UIUtils.getContext(), "subjectId", "");
        initViews();
    }

    @Override
    public int initContentView() {
        return R.layout.activity_zhangjie_ke_down_load;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Takes this activity out of the application's activity list before cancelling its pending
        // work.
        SysApplication.getInstance2().removeActivity(this);
        if (null != subscription && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        if (chapterPresenter != null) {
            chapterPresenter.detachView();
        }
        if (downloadManager != null) {
            downloadManager.destroy();
        }
    }

    private void initViews() {
        adapter = new ClassHourAdapter();
        adapter.setType(3);
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("章节课下载");
        titleBar.showBackButton().setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.zhangjie_download);
        downloadButton = (TextView) findViewById(R.id.download_zhangjie);
        downloadButton.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        final Intent intent = getIntent();
        if (intent != null) {
            previousYear = intent.getIntExtra("previousYear", 0);
            // Raw lesson tree from the Intent, handed unchanged to collapseChildren.
            List classHourList = (List) intent.getSerializableExtra("treeList");
            // Declared final because the status-scan thread below reads it; the same map is given
            // to the adapter through setUserDataMap.
            final Map<String, ClassHourUserData> userList = (Map<String, ClassHourUserData>) intent.getSerializableExtra("userList");
            adapter.setUserDataMap(userList);
            adapter.collapseChildren(classHourList);
            adapter.notifyDataSetChanged();
            //线程
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (Map.Entry<String, ClassHourUserData> item : userList.entrySet()) {
                        String id = item.getKey();
                        ClassHourUserData userData = item.getValue();
                        if (userData.Status != 0 && userData.Status != 6) {
                            int downloadStatus = downloadManager.getVideoStatus(id);
                            userData.downloadStatus = downloadStatus;
                            DebugLog.logInfo("id=" + id + ";downloadStatus=" + downloadStatus);
                        }
                    }
                    handler.sendEmptyMessage(109);

                }
            }).start();
        }
        adapter.setClickListener(new OnZJKClassHourClickListener() {
            @Override
            public void clickClassHour(String id, String name, int click, UnlockWeiXin unlockWeiXin, int parentPosition, int main) {
                switch (click) {
                    case 1:
                        if (!TextUtils.isEmpty(id)) {
                            dialogLoad.showWithMessageRes(R.string.msg_load_ing);
                            String url = ApiUrls.API_APP_BASE + "letv.ashx";
                            RequestParams params = new RequestParams();
                            params.put("classHoursId", id);
                            params.put("username", UIUtils.getUserName());
                            params.put("sysClassId", UIUtils.getCurrentZTKId());
                            params.put("key", UIUtils.getLoginToken());
                            HttpTask task = new HttpTask(UIUtils.getContext(), handler, url, MSG_DOWNLOAD_INFO);
                            task.postForm(params.build());
                        }
                        break;
                    case 2:
                    case 3:
                    case 4:
                        myToast.showMessage("该视频需要解锁，暂不能下载~");
                        break;
                    case 5:
                    case 7:
                    case 8:
                        Intent i = new Intent(UIUtils.getContext(), EstimateBuyActivity.class);
                        i.putExtra("id", id);
                        i.putExtra("title", name);
                        i.putExtra("enterTitle", "章节课");
                        startActivity(i);
                        break;
                }
            }

            @Override
            public void scrollPosition(int position) {

            }
        });
    }

    /**
     * Shared by the title back button, the download button and the login button inside the dialog
     * from showLoginDialog.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.imageview_title_back:
                finish();
                break;
            case R.id.download_zhangjie:
                intent = new Intent(UIUtils.getContext(), DownloadPlayActivity.class);
                startActivity(intent);
                break;
            case R.id.login_out_tv:  //登录
                intent = new Intent(UIUtils.getContext(), UserPasswordLoginActivity.class);
                // Uses request code 1; the result reaches onActivityResult, which only forwards it
                // to the share SDK.
                startActivityForResult(intent,1);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requested again each time the screen resumes; the handle is kept so onDestroy can cancel
        // it.
        subscription =  AppHelper.requestChapterUnlock(this,0,2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Forwards every activity result to the UMeng share SDK, which uses it to complete share
        // flows started from this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Unlock way 1 starts a share whose success callback submits the unlock; ways 2 and 4 only
     * store the lesson id in UnlockDialog.shareContent.
     */
    private void handleUnlockWay(ClassHoursList classHours) {
        if (classHours.UnlockWay == 1) {
            // remembered so the unlock can be submitted once sharing succeeds
            lastClassHours = classHours;
            ShareFriendBean shareFriendBean = new ShareFriendBean(ZhangjieKeDownLoadActivity.this,
                    UIUtils.getString(R.string.app_name),
                    "职业资格考试助考神器，听课、做题、直播一步到位！精准、智能的刷题专家！",
                    ApiUrls.ZHUNTIKU_M_BASE + "?subjectID=" + subjectId + "&sign=" + UIUtils.getCurrentZTKSign(),
                    new OnUserShareResultListener() {
                        @Override
                        public void success() {
                            submitUnlockHistory();
                        }
                    }, AppConstants.statusTwo);
            ShareUtils.share(shareFriendBean,null);
        } else if (classHours.UnlockWay == 2) {
            UnlockDialog.shareContent = classHours.Id;
        } else if (classHours.UnlockWay == 4) {
            UnlockDialog.shareContent = classHours.Id;
        }
    }

    /**
     * Posts the unlock record as JSON, and the reply is handled as MSG_SHARE_RESULT. UnlockType is
     * always 0 here, and UnlockWay comes from the stored lesson.
     */
    private void submitUnlockHistory() {
        SubmitLockWay.SubmitLockWayData data = new SubmitLockWay.SubmitLockWayData();
        SubmitLockWay lockWay = new SubmitLockWay(data);
        data.ID = lastClassHours.Id;
        data.UnlockType = 0;
        data.UnlockWay = lastClassHours.UnlockWay;
        data.username = UIUtils.getUserName();
        data.ApplicationID = "YOUR_APPLICATION_ID";
        DebugLog.logInfo("分享json1：" + new Gson().toJson(lockWay));
        String url = ApiUrls.TIKU_API_PREFIX_BASE + "UnlockHistory/Insert";
        new HttpTask(UIUtils.getContext(), handler, url, new Gson().toJson(lockWay), MSG_SHARE_RESULT).postJson();
        // Replaced by an empty object once the body has been serialised, so the lesson is not kept
        // after submission.
        lastClassHours = new ClassHoursList();

        //插入积分
        submitShareScore();
    }

    /**
     * Reports the share as a points task with type=share, and the reply is handled as MSG_SCORE.
     * Unlike other requests here, the username comes from SpUtils and is URL-encoded.
     */
    private void submitShareScore(){
        String userName = (String) SpUtils.get(UIUtils.getContext(), "username", "");
        String jifenUrl = ApiUrls.APIMVC_BASE + "JF/JFTaskFinish?username=" + Uri.encode(userName) + "&sysclassid=" + UIUtils.getCurrentZTKId()
                + "&key=" + UIUtils.getLoginToken() + "&type=share";
        // Logs the URL only up to "&key=", leaving the login token out of the log. The marker is
        // always found because the URL is built with it.
        DebugLog.logInfo("插入积分url:" + jifenUrl.substring(0, jifenUrl.indexOf("&key=")));
        new HttpTask(UIUtils.getContext(), handler, jifenUrl, MSG_SCORE).get();
    }

    /**
     * Shows a dialog whose login button is routed to onClick, which opens password login.
     */
    public void showLoginDialog() {
        View view = UIUtils.inflate(R.layout.login_out_dialog);
        view.findViewById(R.id.login_out_tv).setOnClickListener(this);
        new ContentDialog(this, R.style.customDialog, view).show();
    }

    /**
     * The loading dialog is shown only with the request, after the isShgJZ check. When isShgJZ
     * returns true, no request is sent and no dialog is shown.
     */
    public void requestClassHoursCart() {
        if (!UIUtils.isShgJZ()) {
            dialogLoad.showWithMessageRes(R.string.msg_load_ing);
            // The year parameter carries previousYear, and the reply is handled as
            // MSG_STUDY_CHAPTER.
            String cartUrl = ApiUrls.APIMVC_BASE + "ZhangJieKeService/GetClassHoursCart?username=" + Uri.encode(UIUtils.getUserName()) + "&ExamId=" + UIUtils.getExamID() + "&subjectId=" + UIUtils.getSubjectID() + "&sysClassId=" + UIUtils.getCurrentZTKId() + "&year=" + previousYear + "&key=" + UIUtils.getLoginToken();
            DebugLog.logInfo("url:" + cartUrl.substring(0, cartUrl.indexOf("&key=")));
            new HttpTask(UIUtils.getContext(), handler, cartUrl, MSG_STUDY_CHAPTER).get();
        }
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initNetData() {

    }

    @Override
    public void showLoading() {
        dialogLoad.showDialog();

    }

    @Override
    public void hideLoading() {
        UIUtils.isDismissDialog(dialogLoad);
    }

    @Override
    public void showToast(String msg) {
        myToast.showMessage(msg);
    }

    @Override
    public void finishThisActivity(int requestCode) {
        // Only requestCodeA reloads the cart; other request codes are ignored.
        if(requestCode == AppConstants.requestCodeA){
            requestClassHoursCart();
        }
    }

    @Override
    public void showChapterDetail(ChapterDetailBean info) {

    }

    @Override
    public void refreshChapters() {

    }

    @Override
    public void showChapterBreak(ChapterBreakBean.DataBean dataBean) {

    }


    /**
     * Maps one play entry from the server onto a download record; a null entry yields null.
     */
    private VideoDownloadInfo toDownloadTask(VideoPlayBean.VideoPlayData data) {
        if (data == null) {
            return null;
        }
        VideoDownloadInfo downloadFileInfo = new VideoDownloadInfo();
        downloadFileInfo.setUuId(data.uu);
        downloadFileInfo.setVuId(data.vu);
        downloadFileInfo.setProductId(data.cc_VideoId);
        downloadFileInfo.setVideoId(data.ClassHoursId);
        downloadFileInfo.setCourseId(data.courseTitle);
        downloadFileInfo.setVideoCover(data.title);
        downloadFileInfo.setSysClassId(data.key);
        // Status is 1 when no previousYear was passed (value 0); any nonzero previousYear gives 0.
        downloadFileInfo.setStatus(previousYear == 0 ? 1 : 0);
        return downloadFileInfo;
    }

}
