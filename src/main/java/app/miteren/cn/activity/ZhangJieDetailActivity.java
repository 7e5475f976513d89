/*
 * Plays one class-hour video and surrounds it with four tabs (handouts, catalogue, related
 * courses, reviews) plus follow, share, download, unlock and timed-point popups. initBundle reads
 * the id, title, year and subject from the intent, and initUiAndListener builds the helpers, tabs
 * and player callbacks. initNetData then asks the VideoPlayPresenter for the class hour, and
 * showClassHour stores the reply in classHourData and starts playback through setupPlayer. Most
 * later branches (seek callbacks, download checks, unlock banners) test classHourData.Status, and
 * classId is rewritten whenever another class hour loads. Progress is sent back through
 * presenter.submitRecord on pause, on seek start and before each class-hour switch.
 */
package app.miteren.cn.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.VideoPlayer.basePlayer.CustomVideoView;
import app.miteren.cn.VideoPlayer.download.VideoDownloadManager;
import app.miteren.cn.VideoPlayer.download.model.VideoDownloadInfo;
import app.miteren.cn.VideoPlayer.listener.FragmentProvider;
import app.miteren.cn.VideoPlayer.listener.PointListener;
import app.miteren.cn.VideoPlayer.listener.ReloadListener;
import app.miteren.cn.VideoPlayer.listener.SeekPlayerListener;
import app.miteren.cn.VideoPlayer.listener.TabListener;
import app.miteren.cn.adapter.FragmentPagerAdapterImpl;
import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.AddWeiXinBean;
import app.miteren.cn.bean.AppointmentInfo;
import app.miteren.cn.bean.SHARE_CHANNEL;
import app.miteren.cn.bean.ShareMiniProgramData;
import app.miteren.cn.bean.VideoInfoBean;
import app.miteren.cn.bean.VideoPlayBean;
import app.miteren.cn.bean.VideoPointBean;
import app.miteren.cn.bean.ZJKPlayClassHourData;
import app.miteren.cn.fragment.EstimateCourseFragment;
import app.miteren.cn.presenter.StudyAdManager;
import app.miteren.cn.interf.OnIsCloseVideoPointListener;
import app.miteren.cn.page_module.course.detail.VideoPlayContract;
import app.miteren.cn.page_module.course.activity.ContractTeacherActivity;
import app.miteren.cn.page_module.course.presenter.VideoPlayPresenter;
import app.miteren.cn.page_module.course.fragment.HandoutsFragment;
import app.miteren.cn.page_module.course.fragment.NewRelateCourseFragment;
import app.miteren.cn.page_module.course.fragment.NewZJKContentFragment;
import app.miteren.cn.page_module.dialog.ChapterAdTipsDialog;
import app.miteren.cn.page_module.login.activity.UserPasswordLoginActivity;
import app.miteren.cn.page_module.myself.presenter.AddWeixinPresenter;
import app.miteren.cn.page_module.myself.data.view.AddWeiXinContract;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.utils.CourseActionHelper;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.EventKeys;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.VideoPointPopup;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.UnlockDialog;
import app.miteren.cn.utils.AddWeixinDialog;
import app.miteren.cn.utils.FloatButtonAnimator;
import app.miteren.cn.view.ContentDialog;
import app.miteren.cn.view.DragFloatActionButton;
import app.miteren.cn.view.PagerScrollViewpager;
import app.miteren.cn.view.PagerSlidingTabStrip;

import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Acts as the view for both VideoPlayPresenter (class hour, follow, share, points, download URLs)
 * and AddWeixinPresenter (the add-contact dialog used by the Status 4 seek path).
 */
public class ZhangJieDetailActivity extends BaseAbstractActivity implements VideoPlayContract.VideoPlayView, AddWeiXinContract.View2 {
    private String title;
    private int year;
    /**
     * Id of the class hour the screen currently targets. It starts from the intent extra "id" and
     * is replaced in showClassHour, reloadClassHour and switchVideo, so listeners that read it act
     * on whichever class hour loaded last.
     */
    private String classId;
    /**
     * Latest class hour returned by the presenter. It is null until the first showClassHour, and
     * most handlers return early or skip their status checks while it is null.
     */
    private ZJKPlayClassHourData classHourData;
    /**
     * Server id of the loaded class hour. Video points are requested for it, and showPointList
     * compares incoming ids against it.
     */
    public String currentClassHoursId = "";
    public String videoUnique = "";
    private String videoId;
    private VideoPlayPresenter presenter;
    CustomVideoView mVideoView;
    ImageView ivZiXun;
    private boolean followed = false;
    TextView zhangjie_lookpeople, zhangjie_estimate;
    ImageView zhangjie_guanzhu, zhangjie_shared, zhangjie_interaction;
    PagerSlidingTabStrip pager_tabstrip;
    PagerScrollViewpager pager_viewpager;
    RelativeLayout zjkDetailRl;
    /**
     * Created eagerly because the player's FragmentProvider hands out this same instance as the
     * chat fragment.
     */
    private HandoutsFragment handoutsFragment = new HandoutsFragment();
    private NewZJKContentFragment contentFragment;
    private int playIndex;
    private FloatButtonAnimator ziXunHelper;
    //穿山甲广告
    private int adRemainCount = 4;
    TextView zjk_detail_csj_rl_tv, zjk_detail_csj_rl_unlocking;
    ImageView zjk_detail_csj_success;
    RelativeLayout zjk_detail_csj_rl;

    //已学习时长
    private long playedSeconds;
    /**
     * Player position in ms when a point popup last opened or closed. It is reset to 0 five
     * seconds after a dismiss, and showVideoPointPopup uses it to skip repeat popups.
     */
    private long lastPointPosition;
    //登录失效弹窗
    private ContentDialog loginOutDialog;
    private String subjectId;
    /**
     * Receives results from share flows started with this handler. what 3 starts a mini-program
     * share, but only for Status 3; what 20 carries a JSON result string.
     */
    private Handler shareHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    if (classHourData != null && classHourData.Status == 3) {
                        // Builds the share payload for the current class hour and passes this same
                        // handler, so the share's result can come back as a later message.
                        ShareMiniProgramData shareMiniProgramData = new ShareMiniProgramData(AppConstants.statusTwo);
                        shareMiniProgramData.setClassHourId(classHourData.ClassHoursId);
                        CourseActionHelper.shareCourseMiniProgram(ZhangJieDetailActivity.this, classHourData.ClassHoursId, 0, 1, shareHandler,
                                "给你推荐一款刷题神器:" + UIUtils.getString(R.string.app_name),
                                "给你推荐一款刷题神器，刷题听课双结合，快来试试吧！", ApiUrls.ZHUNTIKU_M_BASE + "?subjectID=" + UIUtils.getSubjectID() +
                                        "&sign=" + UIUtils.getCurrentZTKSign()
                                , AppConstants.statusTwo, shareMiniProgramData);
                    }
                    break;
                case 20:   //分享

                    String result = (String) msg.obj;

                    DebugLog.logInfo("分享结果：" + result);
                    try {
                        // A ResultCode of 0 reloads the current class hour through onPageSelected.
                        // A null or malformed result makes parsing or the field access throw, and
                        // the catch only prints the error.
                        AppointmentInfo info = new Gson().fromJson(result, AppointmentInfo.class);
                        if (info.ResultCode == 0) {
                            onPageSelected(classId, "", 0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    DragFloatActionButton floatBtn;
    private VideoDownloadManager downloadManager;
    private VideoPointPopup videoPointPopup;
    private Subscription pointTimerSubscription;
    private AddWeixinPresenter accountPresenter;

    private AddWeiXinBean addWeiXinBean;
    private StudyAdManager networkHelper;
    private Subscription busSubscription;
    private Observable busObservable;


    private ChapterAdTipsDialog freeWatchDialog;
    /**
     * Starts at 1. It is set to 0 when csjPlayVideoEvent arrives and to 3 once the trial countdown
     * or the success banner has finished; only 0 and 1 let the Status 8 banner appear.
     */
    private int unlockState = 1;
    /**
     * dialogState and watchFlag both start at 1 and are both cleared after the trial-ended dialog
     * opens by itself, so it opens automatically only once. setPlayMode and the unlock-banner tap
     * can set them again.
     */
    private int dialogState = 1;
    private int watchFlag = 1;

    @Override
    protected void initBundle() {
        Intent intent = getIntent();
        // With no intent, every field keeps its default: classId stays null and year stays 0,
        // which later marks downloads with status 1.
        if (intent != null) {
            classId = intent.getStringExtra("id");
            title = intent.getStringExtra("title");
            year = intent.getIntExtra("currentYear", 0);
            subjectId = intent.getStringExtra("SubjectID");
        }
    }


    @Override
    public void initUiAndListener() {
        downloadManager = VideoDownloadManager.getInstance(this);

        accountPresenter = new AddWeixinPresenter();
        accountPresenter.attachView(this);

        networkHelper = new StudyAdManager(this);
        networkHelper.loadStudyAd();

        ziXunHelper = new FloatButtonAnimator(ivZiXun);
        setOpenNetWorkListener(true);
        contentFragment = NewZJKContentFragment.newInstance(year, classId, subjectId);
        freeWatchDialog = new ChapterAdTipsDialog(this);

        initVideoPlayer();
        presenter = new VideoPlayPresenter(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        List<Fragment> list = new ArrayList<>();
        // Title order must match the fragment order below, because index 3 is used both by the
        // review-count click and by the tag lookup in showClassHour.
        pager_tabstrip.setTabTitles(new String[]{"讲义", "目录", "相关推荐", "评价"}, this, pager_tabstrip);


        list.add(handoutsFragment);
        list.add(contentFragment);
        list.add(NewRelateCourseFragment.newInstance(subjectId));
        list.add(new EstimateCourseFragment());


        FragmentPagerAdapterImpl adapter = new FragmentPagerAdapterImpl(getSupportFragmentManager(), list, this);
        pager_viewpager.setAdapter(adapter);
        // A limit of 4 keeps all four pages alive, so the review fragment at index 3 exists when
        // showClassHour looks it up by tag.
        pager_viewpager.setOffscreenPageLimit(4);

        pager_tabstrip.setViewPager(pager_viewpager);

        // The pager reports when the consult button should show or hide, and ziXunHelper animates
        // the change.
        pager_viewpager.setEventListener(new PagerScrollViewpager.EventListener() {
            @Override
            public void onShow() {
                ziXunHelper.updateVisibility(View.VISIBLE);
            }

            @Override
            public void onHide() {
                ziXunHelper.updateVisibility(View.GONE);
            }
        });

        floatBtn.setOnClickListener(new DragFloatActionButton.OnFloatClickListener() {
            @Override
            public void onFloatClick() {
                startActivity(new Intent(ZhangJieDetailActivity.this, ContractTeacherActivity.class));
            }
        });

        // When a csjPlayVideoEvent is posted, unlockState becomes 0 (so the success banner says
        // "just unlocked") and the appointment check is re-run for the current class hour. The
        // subscription is released in onDestroy.
        busObservable = RxBus.getInstance().observe(EventKeys.csjPlayVideoEvent, Object.class);
        busSubscription = busObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        unlockState = 0;
                        DebugLog.logInfo("走嘞~~~~~~~~~自动播放即将");
                        presenter.checkAppointment(classId);
                    }
                });

    }


    private void initVideoPlayer() {

        mVideoView.setShowPlayNextLayout(true);
        mVideoView.setShowLastPosition(true);

        mVideoView.setOnGetFragmentListener(new FragmentProvider() {
            @Override
            public Fragment getChatFragment() {
                return handoutsFragment;
            }

            @Override
            public Fragment getDocFragment() {
                // Hands the catalogue fragment to the player after first marking the current class
                // hour in it.
                return contentFragment.setCurrentClassHourId(classId);
            }
        });

        mVideoView.setVideoStateListener(new SeekPlayerListener() {

            @Override
            public void onPlay() {
            }

            @Override
            public void onPauseRequested() {
            }

            @Override
            public void onStopRequested() {
            }

            @Override
            public void onSeekStart(long progress) {
                // Progress arrives in ms and is recorded in seconds, for example 125000 becomes
                // 125.
                presenter.submitRecord(classId, progress / 1000);
            }

            @Override
            public void onSeekEnd(long progress) {
                if (classHourData == null) return;
                // Maps Status 2 to dialog type 2, 3 to 1 and 4 to 4; any other status leaves -1
                // and shows nothing. Status 4 asks AddWeixinPresenter for type 5 (the reply
                // arrives in getAddWei), while 2 and 3 open an UnlockDialog of the mapped type.
                int videoStatusType = -1;
                switch (classHourData.Status) {
                    case 2:
                        videoStatusType = 2;
                        break;
                    case 3:
                        videoStatusType = 1;
                        break;
                    case 4:
                        videoStatusType = 4;
                        break;
                }
                if (videoStatusType == -1) {
                    return;
                }

                if (videoStatusType == 4) {
                    accountPresenter.loadAddWeixin(5);

                } else {
                    UnlockDialog dialog = new UnlockDialog(ZhangJieDetailActivity.this, videoStatusType, 1, shareHandler);
                    dialog.setFriendName(classHourData.UnlockWeiXin == null ? "" : classHourData.UnlockWeiXin.Weixin);
                    dialog.show();
                    // The static shareContent tells later share callbacks which class hour to
                    // unlock.
                    UnlockDialog.shareContent = classHourData.ClassHoursId;
                }
            }

            @Override
            public void onRelease() {//播放下一个章节
                if (contentFragment != null) {
                    // The catalogue is asked for the class-hour id that goes with the current
                    // classId. reloadClassHour saves progress on the old id before loading the
                    // returned one, and the catalogue highlight follows.
                    String newClassHour = contentFragment.getStatusText(classId);
                    reloadClassHour(newClassHour, "");
                    contentFragment.updatePlayingClassHour(newClassHour);
                }
            }

            @Override
            public boolean isPlaying() {
                if (contentFragment != null) {
                    // Uses the same catalogue lookup as onRelease and reports true whenever it
                    // yields a non-empty id.
                    String currentClassHourId = contentFragment.getStatusText(classId);
                    return !TextUtils.isEmpty(currentClassHourId);
                }
                return false;
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSeek(long progress) {
                if (classHourData != null) {
                    DebugLog.logInfo("穿山甲，，，，，，开启：："+UIUtils.getIsPangolin());
                    DebugLog.logInfo("穿山甲，，，，，，Appid：："+UIUtils.getCSJAppId());
                    DebugLog.logInfo("穿山甲，，，，，，代码位id：："+UIUtils.getCSJAppDaiMaId());
                    // The trial and banner logic runs only when the class hour has a positive free
                    // length and the three ad settings are non-empty with the switch value exactly
                    // "1". Otherwise progress ticks change nothing here.
                    if (classHourData.FreePlayLength > 0
                            && !TextUtils.isEmpty(UIUtils.getCSJAppId())
                            && !TextUtils.isEmpty(UIUtils.getCSJAppDaiMaId())
                            && !TextUtils.isEmpty(UIUtils.getIsPangolin())
                            && "1".equals(UIUtils.getIsPangolin())


                    ) {
                        // Example: progress 45500 ms gives 45 s through integer division. With
                        // FreePlayLength 60 the banner shows "15s" left; from 60000 ms on, the
                        // remainder is at most 0, so the trial-ended text shows instead.
                        int positionI = new Long(progress).intValue();
                        playedSeconds = positionI / 1000;
                        if (classHourData.Status == 7) {
                            DebugLog.logInfo(String.format("走嘞~~~~~7时间%d", classHourData.FreePlayLength - playedSeconds));
                            zjk_detail_csj_rl_unlocking.setVisibility(View.VISIBLE);
                            zjk_detail_csj_rl.setVisibility(View.VISIBLE);
                            zjk_detail_csj_success.setVisibility(View.GONE);
                            if (classHourData.FreePlayLength - playedSeconds <= 0) {
                                zjk_detail_csj_rl_tv.setText(Html.fromHtml("<font color=#965F2E>试看已结束，观看广告解锁完整课程</font>"));
                                DebugLog.logInfo("走嘞~~~~~dialog.isShowing();" + freeWatchDialog.isShowing());
                                // The dialog opens automatically only while dialogState and
                                // watchFlag are both 1, and clearing both stops it from reopening
                                // on every following tick.
                                if (dialogState == 1 && classHourData != null && watchFlag == 1) {
                                    freeWatchDialog.setup(ZhangJieDetailActivity.this, classId, title, classHourData.watchNum, classHourData.MemberNum);
                                    freeWatchDialog.setMode(0);
                                    freeWatchDialog.show();
                                    dialogState = 0;
                                    watchFlag=0;
                                }
                            } else if (classHourData.FreePlayLength - playedSeconds > -1) {
                                zjk_detail_csj_rl_tv.setText(Html.fromHtml("<font color=#965F2E>您还可以试看</font><font color=#FF4829>" + (classHourData.FreePlayLength - playedSeconds) + "s</font><font color=#965F2E>，观看广告解锁完整课程</font> "));
                            }

                            // Set on every Status 7 tick. Until csjPlayVideoEvent resets it to 0,
                            // it also blocks the Status 8 banner if this screen later loads a
                            // Status 8 class hour.
                            unlockState = 3;
                        }
                        if (classHourData.Status == 8) {
                            // Each tick shows the banner and uses up one of the adRemainCount
                            // ticks. Its text depends on unlockState (0 means "just unlocked", 1
                            // means "already unlocked") and includes SeeAdUnlockWayHour hours when
                            // that value is non-empty.
                            if (adRemainCount > 0 && (unlockState == 0 || unlockState == 1)) {
                                zjk_detail_csj_rl.setVisibility(View.VISIBLE);
                                adRemainCount--;
                                if (unlockState == 0) {
                                    zjk_detail_csj_rl_tv.setText(Html.fromHtml(classHourData != null && !TextUtils.isEmpty(classHourData.SeeAdUnlockWayHour) ? "<font color=#965F2E>恭喜您,成功解锁本节课程,可在" + classHourData.SeeAdUnlockWayHour + "小时内免费学习！</font>" : "<font color=#965F2E>恭喜您,成功解锁本节课程</font>"));
                                } else if (unlockState == 1) {
                                    zjk_detail_csj_rl_tv.setText(Html.fromHtml(classHourData != null && !TextUtils.isEmpty(classHourData.SeeAdUnlockWayHour) ? "<font color=#965F2E>您已经解锁本节课程，可在" + classHourData.SeeAdUnlockWayHour + "小时内免费学习！</font>" : "<font color=#965F2E>您已经解锁本节课程</font>"));
                                }
                                zjk_detail_csj_success.setVisibility(View.VISIBLE);
                                zjk_detail_csj_rl_unlocking.setVisibility(View.GONE);
                                DebugLog.logInfo(String.format("走嘞~~~~~8时间%d", adRemainCount));
                                // After the fourth tick the count reaches 0, so the banner hides
                                // and unlockState 3 stops any further banner updates.
                                if (adRemainCount <= 0) {
                                    DebugLog.logInfo(String.format("走嘞~~~~~81时间%d", adRemainCount));
                                    zjk_detail_csj_rl.setVisibility(View.GONE);
                                    unlockState = 3;
                                }
                            }

                        }
                    }

                }
            }
        });

        mVideoView.setOnVideoTimePointListener(new PointListener() {
            @Override
            public void onPointSelected(int position, VideoPointBean.Data data, float pointX, float pointY) {
                showVideoPointPopup((int) pointX, (int) pointY, data);
            }
        });

        // Posted so that it runs after layout, when the video view has a real height to offset the
        // float button by.
        mVideoView.post(new Runnable() {
            @Override
            public void run() {
                floatBtn.setMarginTop(mVideoView.getHeight());
            }
        });

        mVideoView.setOnPortraitShareListener(new ReloadListener() {
            @Override
            public void onReload() {
                presenter.shareClassHour(ZhangJieDetailActivity.this, title, getSubjectId(), classId);
            }
        });

        // Pages one, two, four and five share to their SHARE_CHANNEL; page three does nothing.
        mVideoView.setShareListener(new TabListener() {
            @Override
            public void onPageOne() {
                presenter.shareClassHourToChannel(ZhangJieDetailActivity.this, title, getSubjectId(), classId,
                        SHARE_CHANNEL.WEIXIN);
            }

            @Override
            public void onPageTwo() {
                presenter.shareClassHourToChannel(ZhangJieDetailActivity.this, title, getSubjectId(), classId,
                        SHARE_CHANNEL.WEIXIN_CIRCLE);
            }

            @Override
            public void onPageThree() {

            }

            @Override
            public void onPageFour() {
                presenter.shareClassHourToChannel(ZhangJieDetailActivity.this, title, getSubjectId(), classId,
                        SHARE_CHANNEL.WECHATGROUP);
            }

            @Override
            public void onPageFive() {
                presenter.shareClassHourToChannel(ZhangJieDetailActivity.this, title, getSubjectId(), classId,
                        SHARE_CHANNEL.COPYLINK);
            }
        });
    }


    @Override
    public int initContentView() {
        return R.layout.activity_zhang_jie_detail;
    }


    @Override
    protected void initNetData() {
        // Loads whatever classId holds at call time, which is why reloadClassHour and showFlag set
        // classId before calling this.
        presenter.loadClassHour(classId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts playback and dismisses a leftover login-expired dialog. If a class hour is
        // already loaded, its progress is also reloaded for its status.
        mVideoView.startPlayer();
        if (null != loginOutDialog && loginOutDialog.isShowing()) {
            loginOutDialog.dismiss();
        }
        if (classHourData != null) {
            presenter.loadProgress(classHourData.Status);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the player before saving, so the recorded position is where playback halted.
        mVideoView.stopPlayer();
        saveProgress();
    }

    public void saveProgress() {
        long progress = mVideoView.getCurrentPosition();
        // A position of -1 is not recorded; otherwise milliseconds are sent as whole seconds, for
        // example 61999 becomes 61.
        if (progress != -1) {
            presenter.submitRecord(classId, progress / 1000);
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The tab strip width is the shorter screen side, so 1080x1920 gives 1080 in either
        // orientation.
        int width = UIUtils.getScWidth(this) > UIUtils.getScHeight(this) ? UIUtils.getScHeight(this) : UIUtils.getScWidth(this);
        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
        pager_tabstrip.setLayoutParams(linearParams);
        if (contentFragment != null && newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            contentFragment.setCurrentClassHourId(classId);
        }
        // The float button shows only in portrait and is hidden in landscape.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {        //横屏
            floatBtn.setVisibility(View.GONE);
        } else { //竖屏
            floatBtn.setVisibility(View.VISIBLE);
        }

    }


    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.zhangjie_download_class:
                // Status 7 and 8 class hours cannot be downloaded. For other statuses the download
                // runs only when shouldWarnWifi returns false; otherwise nothing more happens
                // here.
                if (null != classHourData && (classHourData.Status == 7 || classHourData.Status == 8)) {
                    showToast("仅支持Plus会员和付费用户下载");
                    return;
                }
                if (!presenter.shouldWarnWifi()) {
                    showRefresh();
                }
                break;
            case R.id.zjk_detail_csj_rl_unlocking:
                if (null == classHourData) {
                    return;
                }

                freeWatchDialog.setup(this, classId, title, classHourData.watchNum, classHourData.MemberNum);
                // A tap opens the dialog in mode 0 if it already opened by itself (watchFlag 0),
                // otherwise in mode 1, and dialogState mirrors that choice.
                freeWatchDialog.setMode(watchFlag == 0 ? 0 : 1);
                freeWatchDialog.show();
                dialogState = watchFlag == 0 ? 0 : 1;
                break;
            case R.id.ivZiXun_liv:
                startActivity(new Intent(this, ContractTeacherActivity.class));
                break;
            case R.id.zhangjie_estimate:
                pager_viewpager.setCurrentItem(3, true);
                break;
            case R.id.zhangjie_guanzhu:
                // The loading dialog is shown first; the presenter reports the new follow state
                // through setFullScreen.
                dialogLoad.show();
                presenter.toggleFollow(followed, classId, title);
                break;

            case R.id.zhangjie_interaction:
                // The preference defaults to true when unset, and a tap stores the opposite.
                // refreshInteractionIcon then either loads points or clears them from the player.
                boolean isOpen = (boolean) SpUtils.get(UIUtils.getContext(), "VideoPointInterAction", true);
                SpUtils.put(UIUtils.getContext(), "VideoPointInterAction", !isOpen);
                if (!isOpen) {
                    showToast("视频互动已打开");
                } else {
                    showToast("视频互动已关闭");
                }
                refreshInteractionIcon();

                break;

            case R.id.zhangjie_shared:
                presenter.shareClassHour(this, title, getSubjectId(), classId);
                break;
        }
    }

    @Override
    public void showRefresh() {
        // Statuses 2, 3 and 4 need unlocking and Status 5 needs buying before a download; any
        // other status, or no data at all, requests download URLs, which arrive in showVideoPlay.
        if (null != classHourData) {
            if (classHourData.Status == 2 || classHourData.Status == 3 || classHourData.Status == 4) {
                myToast.showMessage("该视频需要解锁，暂不能下载~");
                return;
            }
            if (null != classHourData && classHourData.Status == 5) {
                myToast.showMessage("该视频需要购买，暂不能下载~");
                return;
            }
        }

        presenter.loadVideoPlay(classId);
    }

    @Override
    public void showVideoPlay(VideoPlayBean item) {
        // State 1 queues every returned video with the download manager, State 15 shows the
        // login-expired dialog, and any other State shows the server message.
        if (item.State == 1) {
            ArrayList<VideoPlayBean.VideoPlayData> video = (ArrayList<VideoPlayBean.VideoPlayData>) item.Data;
            for (int i = 0; i < video.size(); i++) {
                downloadManager.addVideo(toDownloadInfo(video.get(i)));
            }
        } else if (item.State == 15) {
            showLoginOutDialog();
        } else {
            showToast("" + item.Message);
        }
    }


    @Override
    public void showClassHour(ZJKPlayClassHourData entity) {
        // Assigned before the null check, so a null reply clears the previous class hour and stops
        // the status-dependent handlers.
        classHourData = entity;
        if (null == entity) return;
        // Resets the success-banner budget for each newly loaded class hour.
        adRemainCount = 4;
        title = entity.Title;
        currentClassHoursId = entity.ClassHoursId;
        videoUnique = entity.VideoUnique;
        // classId is replaced by the server id, so saves, shares and reloads from now on use the
        // loaded class hour.
        classId = currentClassHoursId;


        setupPlayer(entity);

        // Finds the review page by the "android:switcher:" tag for position 3, which relies on the
        // adapter tagging its pages that way.
        EstimateCourseFragment estimateCourseFragment = (EstimateCourseFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager_viewpager + ":3");
        estimateCourseFragment.setClassHourId(classId);

        handoutsFragment.refreshHandout(classId, entity.LectureNotesH5, entity.Status);

        presenter.checkFollow(classId, title);

        zhangjie_lookpeople.setText(entity.pBuyInfo + "/");
        if (mVideoView != null) {
            mVideoView.setPeopleNum(entity.pBuyInfo);
        }
        refreshInteractionIcon();

        // Only statuses 2, 3 and 4 load progress here.
        if (entity.Status == 2 || entity.Status == 3 || entity.Status == 4) {
            presenter.loadProgress(entity.Status);
        }
        // Both banners start hidden and only onSeek makes them visible again.
        zjk_detail_csj_success.setVisibility(View.GONE);
        zjk_detail_csj_rl.setVisibility(View.GONE);
    }

    private void setupPlayer(ZJKPlayClassHourData entity) {
        if (entity == null) return;
        videoId = entity.cc_VideoId;
        // History is stored in seconds while the player takes ms, so 90 becomes 90000.
        long startPosition = entity.ClassHoursHistoryTimes * 1000;
        boolean needUnlock = (entity.Status == 2 || entity.Status == 3 || entity.Status == 4 || entity.Status == 7);
        // 限时课程的免费时长，毫秒
        long freeTime = entity.FreePlayLength * 1000;
        DebugLog.logInfo("穿山甲，，，，，，开启：："+UIUtils.getIsPangolin());
        DebugLog.logInfo("穿山甲，，，，，，Appid：："+UIUtils.getCSJAppId());
        DebugLog.logInfo("穿山甲，，，，，，代码位id：："+UIUtils.getCSJAppDaiMaId());
        // True only for Status 7 with all three ad settings non-empty and the switch equal to "1".
        // In that case playback restarts from 0 so the trial is counted from the start.
        boolean enableFreeTrial = !TextUtils.isEmpty(UIUtils.getCSJAppId()) &&
                !TextUtils.isEmpty(UIUtils.getCSJAppDaiMaId())&& !TextUtils.isEmpty(UIUtils.getIsPangolin())
                && "1".equals(UIUtils.getIsPangolin()) ? entity.Status == 7 : false;



        if (enableFreeTrial) { //判断开启穿山甲才能背免费观看
            startPosition = 0;
        }

        VideoDownloadInfo downloadInfo = downloadManager.findVideo(entity.ClassHoursId);

        // Only player type 2 starts playback here; for any other type only the title is set.
        if (UIUtils.getPlayerType() == 2) {
            if (downloadInfo != null && !TextUtils.isEmpty(downloadInfo.getYear())) {
                boolean delete = downloadManager.deleteVideo(downloadInfo);
                if (delete) {
                    String path = downloadInfo.getYear() + downloadInfo.getCcPath();
                    mVideoView.playVideoIfNotEmpty(path, startPosition);
                } else mVideoView.playVideo(videoId, null, startPosition, needUnlock, freeTime,enableFreeTrial);
            } else mVideoView.playVideo(videoId, null, startPosition, needUnlock, freeTime,enableFreeTrial);
        }
        mVideoView.setTitle(entity.Title);
    }

    @Override
    public void showStatistics(String statistics) {
        // Passes the statistics string to the catalogue fragment, if it exists, to load.
        if (contentFragment != null) {
            contentFragment.loadClassHour(statistics);
        }
    }

    @Override
    public void showFlag(Boolean flag) {

        // A true flag tells other screens to auto-play and reloads the current class hour when
        // classId is set; false does nothing.
        if (flag) {
            RxBus.getInstance().post(EventKeys.autoPlayEvent);
            if (!TextUtils.isEmpty(classId)) {
                initNetData();
            }
        }
    }

    @Override
    public void setFullScreen(boolean followed) {
        // Stores the follow state read later by the follow button's toggleFollow call, and shows
        // the tinted icon when followed.
        this.followed = followed;
        if (followed) {
            zhangjie_guanzhu.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.zhangjie_guanzhu_alread),
                    R.attr.colorTheme));
        } else {
            zhangjie_guanzhu.setImageDrawable(UIUtils.getDrawable(R.mipmap.zhangjie_guanzhu));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwarded so the UMShareAPI share SDK can complete callbacks from activities it started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        DebugLog.logInfo("ZhangJieDetailActivity requestCode：" + requestCode + ";resultCode:" + resultCode);
        if (requestCode == 102 && resultCode == 100) {
            DebugLog.logInfo("ZhangJieDetailActivity requestCode：" + requestCode + ";resultCode:" + resultCode);
        }
        // For request 50, result 50 reloads the current class hour and any other result closes
        // this screen.
        if (requestCode == 50) {
            if (resultCode == 50) {
                onPageSelected(classId, "", 0);
            } else {
                finish();
            }
        }
    }

    public void showEstimateCount(int count) {
        zhangjie_estimate.setText(count + "人评价");
    }

    public void showLoginOutDialog() {
        // Each call inflates a new dialog and keeps it in loginOutDialog, which onResume dismisses
        // after returning from login.
        View view = UIUtils.inflate(R.layout.login_out_dialog);
        view.findViewById(R.id.login_out_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UIUtils.getContext(), UserPasswordLoginActivity.class);
                startActivity(intent);
            }
        });
        loginOutDialog = new ContentDialog(this, R.style.customDialog, view);
        loginOutDialog.show();
    }

    public void refreshInteractionIcon() {

        // Reads the same preference, with the same default of true, as the toggle in onClick. When
        // it is on, points are requested for currentClassHoursId and applied in showPointList.
        boolean isOpen = (boolean) SpUtils.get(UIUtils.getContext(), "VideoPointInterAction", true);
        if (isOpen) {
            zhangjie_interaction.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.video_point_interaction_open),
                    R.attr.colorTheme));
            presenter.loadVideoPoints(currentClassHoursId);
        } else {
            zhangjie_interaction.setImageDrawable(UIUtils.getDrawable(R.mipmap.video_point_interaction));
            mVideoView.setPointData(null);
        }
    }

    public void switchVideo(String id, String url, String title) {
        // Only classId and the title change; classHourData, the tabs and the banners stay as they
        // were, and the URL plays from 0 only for player type 2.
        classId = id;
        mVideoView.setTitle(title);
        if (UIUtils.getPlayerType() == 2) {
            mVideoView.playVideoIfNotEmpty(url, 0);
        }
    }

    public void onPageSelected(String classHourId, String title, int i) {
        playIndex = i;
        // Progress is saved against the old classId before the new class hour is requested;
        // showClassHour then switches classId.
        saveProgress();
        presenter.loadClassHour(classHourId);
    }

    public String getSubjectId() {
        // The intent's SubjectID wins, and UIUtils.getSubjectID is used only when that extra is
        // absent.
        return getIntent().getStringExtra("SubjectID") == null ? UIUtils.getSubjectID() : getIntent().getStringExtra("SubjectID");
    }

    public ArrayList<VideoInfoBean> getDownloadList() {
        return (ArrayList<VideoInfoBean>) getIntent().getSerializableExtra("downList");
    }

    public String getClassId() {
        return classId;
    }

    @Override
    public void finishThisActivity(int code) {
        // requestCodeA is ignored for Status 4 and otherwise reloads the current class hour; any
        // other code becomes the activity result and closes the screen.
        if (null != classHourData && (classHourData.Status == 4) &&
                code == AppConstants.requestCodeA) {
            return;
        }
        if (code == AppConstants.requestCodeA) {
            reloadClassHour(classId, "");
            return;
        }
        setResult(code);
        finish();
    }


    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void hideRefresh() {

    }

    @Override
    protected void onDestroy() {
        // Releases the ad helper, player, animations, download manager, bus registration, point
        // timer and trial dialog.
        super.onDestroy();

        if (networkHelper != null) {
            networkHelper.release();
        }

        UnlockDialog.resetShareState();
        if (mVideoView != null) {
            mVideoView.releasePlayer();
        }
        if (ziXunHelper != null) {
            ziXunHelper.cancelAnimations();
        }
        UnlockDialog.resetShareState();
        if (downloadManager != null) {
            downloadManager.destroy();
        }

        RxBus.getInstance().unregister(EventKeys.csjPlayVideoEvent, busObservable);
        if (busSubscription != null) {
            busSubscription.unsubscribe();
        }

        if (pointTimerSubscription != null && !pointTimerSubscription.isUnsubscribed()) {
            pointTimerSubscription.unsubscribe();
        }

        freeWatchDialog.releaseResources();
    }


    public void reloadClassHour(String classId, String videoId) {
        // Saves progress on the outgoing classId before overwriting it, then loads the new id.
        saveProgress();
        this.classId = classId;
        initNetData();
    }

    @Override
    public void getAddWei(AddWeiXinBean model) {
        // Only ResultCode 0 with Data.IsShow true shows the dialog, and closing it reloads the
        // current class hour. The static UnlockDialog fields are set to the current class hour,
        // share mode 1, and a last action time 15 seconds before now (for example 1000 becomes
        // 985).
        if (model.ResultCode == 0) {
            if (model.Data == null) return;
            if (model.Data.IsShow) {
                addWeiXinBean = model;
                AddWeixinDialog addWeixinDialog = new AddWeixinDialog(this, addWeiXinBean);
                addWeixinDialog.showDialog();
                addWeixinDialog.setDismissCallback(new AddWeixinDialog.DismissCallback() {
                    @Override
                    public void onDismiss() {
                        onPageSelected(classId, "", 0);
                    }
                });
                UnlockDialog.lastActionTime = (System.currentTimeMillis() / 1000) - 10 - 5;
                UnlockDialog.shareContent = classHourData.ClassHoursId;
                UnlockDialog.shareMode = 1;
            }

        }
    }

    /******************************视频直播互动start*********************************************/
    public void showVideoPointPopup(int i, int i2, VideoPointBean.Data data) {
        DebugLog.logInfo("偏移的距离:" + i + ";;;高度:" + i2);
        // The popup and its listeners are built once and reused for every later point.
        if (videoPointPopup == null) {
            videoPointPopup = new VideoPointPopup(this);
            videoPointPopup.setVideoPointListener(new OnIsCloseVideoPointListener() {
                @Override
                public void isCloseVideoPoint(boolean isClose) {
                    // Stores the user's choice, then resumes playback, which the popup paused
                    // through pauseVideo.
                    SpUtils.put(UIUtils.getContext(), "VideoPointInterAction", isClose);
                    if (!isClose) {
                        refreshInteractionIcon();
                    }
                    if (mVideoView != null) {
                        mVideoView.startPlayer();
                    }
                }

                @Override
                public void pauseVideo() {
                    if (mVideoView != null) {
                        mVideoView.stopPlayer();
                    }
                }

                @Override
                public void restartLearnPoint(long startTimeSecond) {
                    if (mVideoView != null) {
                        mVideoView.startPlayer();
                        // The point's start time is in seconds and the player seeks in ms.
                        mVideoView.seekTo(startTimeSecond * 1000);
                    }
                }

                @Override
                public void continueLearn() {
                    if (mVideoView != null) {
                        mVideoView.startPlayer();
                    }
                }
            });

            videoPointPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                    // Records the position at dismissal so the same point does not pop up again
                    // straight away.
                    lastPointPosition = mVideoView.getCurrentPosition();

                    // After 5 seconds the marker clears to 0, so the popup can open again near
                    // that position.
                    pointTimerSubscription = Observable.timer(5, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Long>() {
                                @Override
                                public void call(Long aLong) {
                                    lastPointPosition = 0;
                                }
                            });
                }
            });
        }
        // The popup shows only more than 1000 ms away from the last marker. Example: marker 30000,
        // position 30400 gives 400 and the popup is skipped; position 35000 gives 5000 and it
        // shows.
        if (Math.abs(mVideoView.getCurrentPosition() - lastPointPosition) > 1000) {
            lastPointPosition = mVideoView.getCurrentPosition();
            videoPointPopup.showPoint(mVideoView, i, i2, data, getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void showPointList(String id, List<VideoPointBean.Data> dataList) {
        // The list is applied only when id is the same String object as currentClassHoursId; any
        // other id clears the player's points.
        if (id == currentClassHoursId) {
            if (mVideoView != null) {
                mVideoView.setPointData(dataList);
            }
        } else {
            if (mVideoView != null) {
                mVideoView.setPointData(null);
            }
        }
    }

    /******************************视频直播互动end*********************************************/

    private VideoDownloadInfo toDownloadInfo(VideoPlayBean.VideoPlayData video) {

        if (video == null) {
            return null;
        }

        VideoDownloadInfo downloadInfo = new VideoDownloadInfo();

        downloadInfo.setUuId(video.uu);
        downloadInfo.setVuId(video.vu);
        downloadInfo.setProductId(video.cc_VideoId);
        downloadInfo.setVideoId(video.ClassHoursId);
        downloadInfo.setCourseId(video.courseTitle);
        downloadInfo.setVideoCover(video.title);
        downloadInfo.setSysClassId(video.key);
        // Year 0, the default when the intent has no currentYear, gives status 1; any other year
        // gives 0.
        downloadInfo.setStatus(year == 0 ? 1 : 0);

        return downloadInfo;
    }


    public void setPlayMode(int i) {

        dialogState = i;
        // 1 restores both flags so the trial dialog can open by itself again; any other value sets
        // dialogState to that value and watchFlag to 0.
        watchFlag = i == 1 ? 1 : 0;
    }

    public String getSearchKey() {
        return "";
    }
}
