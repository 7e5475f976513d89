/*
 * Runs the playback screen for a recorded course: it plays one class hour at a time, shows tabbed
 * pages for contents, handouts, recommendations or Q&A, and evaluations, and offers buying,
 * sharing, protocol signing and batch download. The flow starts in initNetData: the presenter
 * checks the protocol status, then showXieYi loads the course count and, after a one-second timer,
 * the record detail, which arrives in showRecord and builds the tabs through initTabs. Selecting a
 * class hour calls startCcPlay, which reports progress for the previous hour, updates the contents
 * and handout pages, and starts the player. The player listeners drive auto-advance to the next
 * hour, time-point popups, share dialogs and end-of-hour prompts, while lifecycle methods pause,
 * report progress and release the player and presenters.
 */
package app.miteren.cn.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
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
import app.miteren.cn.adapter.FragmentTabAdapter;
import app.miteren.cn.adapter.RecordAdapter;
import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.CcParameterBean;
import app.miteren.cn.bean.EstimateOrderBean;
import app.miteren.cn.bean.IsWriteXieYiBean;
import app.miteren.cn.bean.RecentClassHours;
import app.miteren.cn.bean.RecordDetailBean;
import app.miteren.cn.bean.SHARE_CHANNEL;
import app.miteren.cn.bean.UserSignProtocolSubmitBean;
import app.miteren.cn.bean.UserSignResultBean;
import app.miteren.cn.bean.VideoPlayBean;
import app.miteren.cn.bean.VideoPointBean;
import app.miteren.cn.bean.WXXiaoCXBean;
import app.miteren.cn.fragment.EstimateCourseFragment;
import app.miteren.cn.fragment.RecordContentsFragment;
import app.miteren.cn.interf.OnIsCloseVideoPointListener;
import app.miteren.cn.page_module.answers.fragment.AnswersQuestionFragment;
import app.miteren.cn.page_module.buy.activity.ShoppingCartActivity;
import app.miteren.cn.page_module.course.detail.ChapterView;
import app.miteren.cn.page_module.course.detail.VideoContract;
import app.miteren.cn.page_module.course.fragment.HandoutsFragment;
import app.miteren.cn.page_module.course.fragment.NewRelateCourseFragment;
import app.miteren.cn.page_module.course.fragment.PlayCourseDetailsFragment;
import app.miteren.cn.page_module.course.presenter.CourseCountPresenter;
import app.miteren.cn.page_module.course.presenter.CoursePlayPresenter;
import app.miteren.cn.page_module.courseFive.activity.ProductPlaceOrderActivity;
import app.miteren.cn.page_module.myself.activity.Activity_WebView;
import app.miteren.cn.page_module.myself.activity.UserSignProtocolActivity;
import app.miteren.cn.page_module.study.presenter.WXXiaoCXPresenter;
import app.miteren.cn.page_module.study.presenter.WXXiaoCXView;
import app.miteren.cn.page_module.study.share.MiniProgramShare;
import app.miteren.cn.presenter.StudyAdManager;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.CourseActionHelper;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.DialogPrompt;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.utils.UnlockDialog;
import app.miteren.cn.utils.VideoPointPopup;
import app.miteren.cn.view.PagerScrollViewpager;
import app.miteren.cn.view.PagerSlidingTabStrip;
import app.miteren.cn.view.dialog.TipsDialog;

import butterknife.ButterKnife;

import cn.miteren.app.find_view.AskDialog;
import cn.miteren.jlyoutiku.R;

import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RecordPlayActivity extends BaseAbstractActivity implements View.OnClickListener, ChapterView, VideoContract.VideoPlayerView, WXXiaoCXView {

    /**
     * Latest course detail from showRecord; stays null until the first load finishes, and
     * initTabs, the buy button handler and the chat-fragment lookup all read it.
     */
    private RecordDetailBean recordDetail;
    /**
     * Popup holding the download list; showPopWindow makes a new one each time it is opened.
     */
    private PopupWindow popWindow;
    private RecordAdapter downloadAdapter;
    private ListView downloadListView;
    /**
     * Id of the class hour now in the player; startCcPlay reads it as the previous hour before
     * overwriting it, and it keys progress reports, shares and point loading.
     */
    public String currentClassHourId;
    private String classHourTitle;
    private CoursePlayPresenter recordPresenter;
    private CourseCountPresenter coursePresenter;
    private VideoPointPopup videoPointDialog;
    /**
     * Player position when a point popup was last shown or dismissed; showVideoPoint suppresses
     * another popup within 1000 of it, and a 5-second timer resets it to 0.
     */
    private long lastPopupPosition;
    private boolean isPlayVideo = true;
    public CustomVideoView mVideoView;
    PagerSlidingTabStrip pager_tabstrip;
    PagerScrollViewpager pager_viewpager;
    ImageView record_interaction;
    TextView record_pbuy;
    TextView record_productbuy;
    /**
     * Chosen by setTabType: the value 1 makes the bought-course layout use a Q&A page in place of
     * related recommendations.
     */
    int tabType = 0;
    private DialogPrompt dialogPrompt;
    private FragmentTabAdapter pagerAdapter;
    private TextView selectAllButton;
    private TextView downloadButton;
    /**
     * Product id from the launching intent; it is passed to every presenter call and to the buy,
     * share and protocol screens.
     */
    public String productsId = "";
    private View downloadView;
    /**
     * Ids of the class hours ticked in the download list, each followed by a comma, such as
     * "12,13,"; an empty string means none is selected.
     */
    public String selectedIds = "";
    /**
     * Purchase summary text built in showRecord and passed to the purchase popup in shareCourse.
     */
    private String priceText = "";
    private View needBuyView;
    private TextView rightNowBuyButton;
    private TextView statusContent;
    private ImageView backImage;
    private String classHourStatusText;
    private WXXiaoCXPresenter studyPresenter;
    private MiniProgramShare studyDetailPresenter;
    private int classHourHeight;
    /**
     * Value of the hour's IsOpenClassHoursToFind flag, taken from startCcPlay; only the value 1
     * lets checkLearnFinished prompt for sharing.
     */
    private int pointType;
    /**
     * Resume point of the current hour in seconds; playVideo multiplies it by 1000 for the player.
     */
    private long lastLearnTime;
    private TipsDialog protocolDialog;
    private int fromUserCenter;
    private String classHoursId;
    private String userName;
    private int liveToVod;
    private StudyAdManager activityHelper;
    private RecordContentsFragment playFragment;
    /**
     * Timer that clears lastPopupPosition five seconds after a point popup closes; it is cancelled
     * in onDestroy.
     */
    private Subscription timerSubscription;
    /**
     * One-second delayed detail load started by showXieYi; it is cancelled in onDestroy so the
     * callback never runs after the screen is gone.
     */
    private Subscription detailTimerSubscription;
    private VideoDownloadManager downloadManager;
    /**
     * Evaluation page of the current tab layout; initTabs sets it and passes the course data to
     * it.
     */
    EstimateCourseFragment estimateFragment = null;
    /**
     * Only set when the bought layout uses the Q&A tab; startCcPlay points it at each new class
     * hour.
     */
    private AnswersQuestionFragment answersFragment;

    /**
     * Reads the launch extras and keeps a snapshot of the user name, which onResume compares with
     * the stored name to detect a changed login.
     */
    @Override
    protected void initBundle() {
        activityHelper = new StudyAdManager(this);
        activityHelper.loadStudyAd();
        userName = UIUtils.getUserName();
        Intent intent = getIntent();
        classHoursId = intent.getStringExtra("Id");
        fromUserCenter = intent.getIntExtra("IsFromUserCenter", 0);
        liveToVod = intent.getIntExtra("APPLiveToVod", 0);
        productsId = intent.getStringExtra("ProductsId");
    }

    /**
     * Starts the load chain with the protocol status; its answer arrives in showXieYi. It needs
     * recordPresenter, which initUiAndListener creates.
     */
    @Override
    protected void initNetData() {
        recordPresenter.loadXieYiStatus(productsId);
    }

    /**
     * Builds the helpers, presenters, player and popup views. The buy overlay is inflated before
     * initVideoPlayer so it can be set as the player's float layout, and ButterKnife binds the
     * views before the player and the interaction icon are touched.
     */
    @Override
    public void initUiAndListener() {
        downloadManager = VideoDownloadManager.getInstance(this);
        initNeedBuyView();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        protocolDialog = new TipsDialog(this);
        studyPresenter = new WXXiaoCXPresenter(this);
        studyDetailPresenter = new MiniProgramShare(this);
        ButterKnife.bind(this);
        recordPresenter = new CoursePlayPresenter(this);
        coursePresenter = new CourseCountPresenter(this);
        dialogPrompt = new DialogPrompt(this, 1);
        initVideoPlayer();
        initDownloadView();
        // The interaction pref defaults to true, so a user who never toggled it sees the tinted
        // "open" icon.
        if ((boolean) SpUtils.get(UIUtils.getContext(), "VideoPointInterAction", true)) {
            record_interaction.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.video_point_interaction_open), R.attr.colorTheme));
        } else {
            record_interaction.setImageDrawable(UIUtils.getDrawable(R.mipmap.video_point_interaction));
        }

        setOpenNetWorkListener(true);
    }

    /**
     * Inflates the overlay shown over the player when the hour cannot be played; its back and buy
     * buttons go to onClick.
     */
    private void initNeedBuyView() {
        needBuyView = LayoutInflater.from(mContext).inflate(R.layout.record_need_buy, null);
        backImage = needBuyView.findViewById(R.id.record_back_this);
        backImage.setOnClickListener(this);
        rightNowBuyButton = needBuyView.findViewById(R.id.record_rightnow_buy);
        rightNowBuyButton.setOnClickListener(this);
        statusContent = needBuyView.findViewById(R.id.record_status_content);
    }

    /**
     * Inflates the batch download panel. Its list uses adapter mode 1, and the select-all,
     * download, dismiss and cancel buttons all route to onClick.
     */
    private void initDownloadView() {
        downloadView = UIUtils.inflate(R.layout.record_download_view);
        selectAllButton = downloadView.findViewById(R.id.record_select_all);
        downloadButton = downloadView.findViewById(R.id.record_download_class);
        selectAllButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        downloadView.findViewById(R.id.record_download_tv_dismiss).setOnClickListener(this);
        downloadView.findViewById(R.id.record_dowbload_cancel).setOnClickListener(this);
        downloadListView = downloadView.findViewById(R.id.record_download_rcv);

        downloadAdapter = new RecordAdapter(this, 1, myToast, dialogLoad);
        downloadListView.setAdapter(downloadAdapter);
    }

    /**
     * Shows the given view as a full-screen bottom popup over the content root with a translucent
     * backdrop. Dismissing it clears the download selection and resets both button labels, so the
     * next opening starts fresh.
     */
    public void showPopWindow(View view) {
        popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        /*设置动画*/
        popWindow.setAnimationStyle(R.style.AnimBottom);
        /*设置可以获得点击事件*/
        popWindow.setFocusable(true);
        /*设置触摸外面时消失*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
            popWindow.setOutsideTouchable(true);
        }
		/*设置弹窗外可触摸*/
        ColorDrawable dw = new ColorDrawable(0x50000000);
        popWindow.setBackgroundDrawable(dw);
		/*显示popWindow*/
        //获取android的根视图
        View root = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        popWindow.showAtLocation(root, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                selectedIds = "";
                downloadButton.setText("下载");
                selectAllButton.setText("全选");
                downloadAdapter.setClassHourId("");
                downloadAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Reloads all data when the stored user name differs from the snapshot, for example after
     * logging in from another screen. It also restarts the player and closes any download popup,
     * point popup or prompt dialog left open.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 检查用户信息
        String username = (String) SpUtils.get(UIUtils.getContext(), "username", "");
        if (!username.equals(userName)) {
            userName = username;
            initNetData();
        }
        if (mVideoView != null) {
            mVideoView.startPlayer();
        }
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        }
        if (videoPointDialog != null) {
            videoPointDialog.dismiss();
        }
        if (dialogPrompt.isShowing()) {
            dialogPrompt.dismiss();
        }
    }

    /**
     * Builds the tab pages from the current detail. Bought courses get four pages (contents,
     * handouts, Q&A or recommendations, evaluation) and others get five (contents, intro,
     * handouts, related courses, evaluation), so the handouts page sits at index 1 or 2 and the
     * evaluation page at 3 or 4. When the strip already shows the count for the target layout, no
     * pages are rebuilt. Other code reads the handouts page by this index.
     */
    private void initTabs() {
        int ClassHoursStatus = recordDetail.Data.CoursePlayClassHours.ClassHoursStatus;
        pager_tabstrip.resetTabs();
        List<Fragment> listFragment = new ArrayList<>();
        // The contents page is always first and receives the purchase flag, so it can show what
        // the user is allowed to play.
        playFragment = RecordContentsFragment.newInstance(recordDetail.Data.CoursePlayClassHours.Id, fromUserCenter, productsId, recordDetail.Data.IsBuyProducts);
        listFragment.add(playFragment);
        if (recordDetail.Data.IsBuyProducts && pager_tabstrip.getTabCount() != 4) {
            if (tabType == 1) {
                pager_tabstrip.setTabTitles(new String[]{"目录", "讲义", "问答", "评价"}, this, pager_tabstrip);
            } else {
                pager_tabstrip.setTabTitles(new String[]{"目录", "讲义", "相关推荐", "评价"}, this, pager_tabstrip);
            }
            listFragment.add(new HandoutsFragment());
            if (tabType == 1) {
                answersFragment = AnswersQuestionFragment.newInstance(2, 4, recordDetail.Data.CoursePlayClassHours.Id);
                listFragment.add(answersFragment);
            } else {
                listFragment.add(NewRelateCourseFragment.newInstance(null));
            }
            listFragment.add(new EstimateCourseFragment());
            if (pagerAdapter == null) {
                pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), listFragment);
                pager_viewpager.setAdapter(pagerAdapter);
                // Keeps all four pages alive so switching tabs never recreates the handouts or
                // evaluation pages.
                pager_viewpager.setOffscreenPageLimit(4);
                pager_tabstrip.setViewPager(pager_viewpager);
            } else {
                // The old layout's pages are removed first, or the new adapter finds them under the
                // same tags and shows them in place of the new ones.
                pager_viewpager.setAdapter(null);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                for (int i = 0; i < pagerAdapter.getCount(); i++) {
                    transaction.remove(pagerAdapter.getItem(i));
                }
                transaction.commitNowAllowingStateLoss();
                pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), listFragment);
                pager_viewpager.setAdapter(pagerAdapter);
                pager_tabstrip.setViewPager(pager_viewpager);
            }
            // Index 3 is the evaluation page in the four-page layout built just above.
            estimateFragment = (EstimateCourseFragment) pagerAdapter.getItem(3);
        } else if (!recordDetail.Data.IsBuyProducts && pager_tabstrip.getTabCount() != 5) {
            pager_tabstrip.setTabTitles(new String[]{"目录", "课程介绍", "讲义", "相关课程", "评价"}, this, pager_tabstrip);

            listFragment.add(new PlayCourseDetailsFragment());
            listFragment.add(new HandoutsFragment());
            listFragment.add(NewRelateCourseFragment.newInstance(null));
            listFragment.add(new EstimateCourseFragment());

            pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), listFragment);
            pager_viewpager.setAdapter(pagerAdapter);
            // Keeps all five pages alive, as in the bought layout.
            pager_viewpager.setOffscreenPageLimit(5);
            pager_tabstrip.setViewPager(pager_viewpager);
            // Index 1 is the course intro page in the five-page layout; it only gets the intro and
            // gifts when they are present.
            PlayCourseDetailsFragment courseDetailsFragment = (PlayCourseDetailsFragment) pagerAdapter.getItem(1);
            if (!TextUtils.isEmpty(recordDetail.Data.ProductIntro)) {
                courseDetailsFragment.setProductIntro(recordDetail.Data.ProductIntro);
            }
            if (recordDetail.Data.Gifts != null && recordDetail.Data.Gifts.size() > 0) {
                courseDetailsFragment.setGifts(recordDetail.Data.Gifts);
            }

            estimateFragment = (EstimateCourseFragment) pagerAdapter.getItem(4);
        }
        if (estimateFragment != null) {
            estimateFragment.setCourseData(productsId, true, recordDetail.Data.IsBuyProducts);
        }
    }

    /**
     * The share SDK receives every result first. Request 100 comes from the shopping cart opened
     * in onPlayPause and reloads everything after a purchase. Request 110 comes from
     * OrderBuyActivity and refreshes the contents header for the single hour just bought. Request
     * 7 comes from protocol signing and then signs up with isSignProtocol false. Request 666
     * reloads the protocol status whatever the result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 100) {
            DebugLog.logInfo("录播课程购买成功");
            showToast("恭喜您报名成功...");
            initNetData();
        }
        if (requestCode == 110 && resultCode == 100) {
            DebugLog.logInfo("录播单课时课程购买成功");
            playFragment.refreshHeader(selectedOrderId);
            showToast("恭喜您报名课时成功...");
        }
        if (requestCode == 7 && resultCode == 100) {
            isSignProtocol = false;
            recordPresenter.signUpCourse(productsId, isSignProtocol);
        }
        if (requestCode == 666) {
            recordPresenter.loadXieYiStatus(productsId);
        }
    }

    /**
     * Switches the player to another class hour. If an hour is already playing, its position in
     * seconds is reported and the contents page is told which hour is left and which is started;
     * otherwise the page only marks the new hour. Then the new hour's fields are stored, its
     * handout is shown and playback starts. When the CC parameters lack a video id, a toast is
     * shown and the method returns before the icon refresh and overlay hiding. Any exception is
     * only logged.
     */
    @Override
    public void startCcPlay(String path, String title, long lastTime, String classHourId, String handoutUrl, int pointType, int openTime, CcParameterBean ccParameter) {
        try {
            DebugLog.logInfo("获取到的lastTime：" + lastTime + ";classHourID:" + classHourId + ";");
            if (mVideoView != null && !TextUtils.isEmpty(currentClassHourId)) {
                // Positions come from the player in milliseconds and are divided by 1000, so 95400
                // is reported as 95 seconds.
                recordPresenter.reportSubmitTime(currentClassHourId, mVideoView.getCurrentPosition() / 1000);
                playFragment.updateClassHour(mVideoView.getPlayProgress(), (int) (mVideoView.getCurrentPosition() / 1000), currentClassHourId, classHourId);
            } else {
                playFragment.setClassHourId(classHourId);
            }
            lastLearnTime = lastTime;
            currentClassHourId = classHourId;
            classHourTitle = title;
            this.pointType = pointType;
            classHourHeight = openTime;
            classHourStatusText = path;
            // The handouts page index depends on the layout initTabs chose: 1 for bought courses
            // and 2 for others.
            if (recordDetail.Data.IsBuyProducts) {
                ((HandoutsFragment) pagerAdapter.getItem(1)).showHandoutUrl(handoutUrl, classHourId);
            } else {
                ((HandoutsFragment) pagerAdapter.getItem(2)).showHandoutUrl(handoutUrl, classHourId);
            }

            if (answersFragment != null) {
                answersFragment.setRelationId(currentClassHourId);
            }
            if (ccParameter != null && !TextUtils.isEmpty(ccParameter.CcVideoId)) {
                playVideo(ccParameter, currentClassHourId);
            } else {
                myToast.showMessage("视频参数错误哦~");
                return;
            }
            refreshInteractionIcon();
            hideVideoTips();
        } catch (Exception e) {
            Log.i("dd", e.toString());
        }


    }

    /**
     * Looks up a downloaded record for the hour and starts playback only when the player type is
     * 2. When a record exists with a non-empty getYear value and downloadManager.deleteVideo(info)
     * returns true, it plays the path formed by joining getYear and getCcPath; otherwise it
     * streams by CC video id. Both start at lastLearnTime times 1000, so a resume point of 95
     * seconds starts at 95000.
     */
    private void playVideo(CcParameterBean ccParameter, String classHourId) {
        VideoDownloadInfo info = null;
        if (!TextUtils.isEmpty(classHourId)) {
            info = downloadManager.findVideo(classHourId);
        }
        if (UIUtils.getPlayerType() == 2) {
            if (info != null && !TextUtils.isEmpty(info.getYear()) && downloadManager.deleteVideo(info)) {
                mVideoView.playVideoIfNotEmpty(info.getYear() + info.getCcPath(), lastLearnTime * 1000);
            } else {
                mVideoView.playVideo(ccParameter.CcVideoId, lastLearnTime * 1000);
            }
        }
        mVideoView.setTitle(classHourTitle);
    }

    /**
     * Configures the player: the next-hour layout, last-position resume and the buy overlay. It
     * then wires the listeners for page lookup, seeking, auto-advance, sharing and time points.
     * The people count is only set here if the detail has already loaded, and showRecord sets it
     * again later.
     */
    private void initVideoPlayer() {
        mVideoView.setShowPlayNextLayout(true);
        mVideoView.setShowLastPosition(true);
        mVideoView.resumePlayer();
        if (needBuyView != null) {
            mVideoView.setFloatLayout(needBuyView);
        }

        mVideoView.setOnGetFragmentListener(new FragmentProvider() {
            @Override
            public Fragment getChatFragment() {
                // The chat fragment is the handouts page, at the same layout-dependent index used
                // in startCcPlay; lookup failures return null.
                if (recordDetail != null) {
                    try {
                        if (recordDetail.Data.IsBuyProducts) {
                            return pagerAdapter.getItem(1);
                        } else {
                            return pagerAdapter.getItem(2);
                        }
                    } catch (Exception ex) {
                        return null;
                    }
                }
                return null;
            }

            @Override
            public Fragment getDocFragment() {
                return playFragment;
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

            // Seeking near the end of an hour can trigger the share prompt in checkLearnFinished,
            // both at the start of a seek and while it moves.
            @Override
            public void onSeekStart(long seekPosition) {
                checkLearnFinished(seekPosition);
            }

            @Override
            public void onSeek(long seekPosition) {
                checkLearnFinished(seekPosition);
            }

            @Override
            public void onSeekEnd(long seekPosition) {

            }

            @Override
            public void onComplete() {

            }

            // When playback is released, the next playable hour from the contents page starts
            // through startCcPlay, and the page highlights it. Nothing happens when there is no
            // next hour.
            @Override
            public void onRelease() {
                RecentClassHours nextClassHour = null;
                if (playFragment != null) {
                    nextClassHour = playFragment.findNextPlayableHour(currentClassHourId);
                }
                if (nextClassHour != null) {
                    startCcPlay(nextClassHour.MP4Url, nextClassHour.Title, nextClassHour.Times, nextClassHour.Id, nextClassHour.JiangYiH5, nextClassHour.IsOpenClassHoursToFind, nextClassHour.OpenProgressTime, nextClassHour.CcParameter);
                    if (playFragment != null) {
                        playFragment.setTitle(nextClassHour.Id);
                    }
                }
            }

            // Reports true only while a next playable hour exists after the current one, not
            // whether video is playing now.
            @Override
            public boolean isPlaying() {
                if (playFragment != null && playFragment.findNextPlayableHour(currentClassHourId) != null) {
                    return true;
                }
                return false;
            }
        });

        mVideoView.setOnPortraitShareListener(new ReloadListener() {
            @Override
            public void onReload() {
                recordPresenter.shareCourse(RecordPlayActivity.this, productsId, currentClassHourId, classHourTitle);
            }
        });

        // The third share option has no action; the others share to WeChat, WeChat Moments, WeChat
        // groups or copy the link.
        mVideoView.setShareListener(new TabListener() {
            @Override
            public void onPageOne() {
                recordPresenter.shareCourseToChannel(RecordPlayActivity.this, productsId, currentClassHourId, classHourTitle, SHARE_CHANNEL.WEIXIN);
            }

            @Override
            public void onPageTwo() {
                recordPresenter.shareCourseToChannel(RecordPlayActivity.this, productsId, currentClassHourId, classHourTitle, SHARE_CHANNEL.WEIXIN_CIRCLE);
            }

            @Override
            public void onPageThree() {

            }

            @Override
            public void onPageFour() {
                recordPresenter.shareCourseToChannel(RecordPlayActivity.this, productsId, currentClassHourId, classHourTitle, SHARE_CHANNEL.WECHATGROUP);
            }

            @Override
            public void onPageFive() {
                recordPresenter.shareCourseToChannel(RecordPlayActivity.this, productsId, currentClassHourId, classHourTitle, SHARE_CHANNEL.COPYLINK);
            }
        });
        // Screen coordinates of the tapped point are cast to int and passed on as popup offsets.
        mVideoView.setOnVideoTimePointListener(new PointListener() {
            @Override
            public void onPointSelected(int scandId, VideoPointBean.Data data, float centerOfScreen_x, float centerOfScreen_y) {
                showVideoPoint((int) centerOfScreen_x, (int) centerOfScreen_y, data);
            }
        });
        if (recordDetail != null && recordDetail.Data != null) {
            mVideoView.setPeopleNum(recordDetail.Data.pHit > 0 ? recordDetail.Data.pHit + "人参与" : "");
        }
    }

    /**
     * Prompts the user to share notes when a seek reaches the end of an hour, but only for hours
     * with pointType 1. With a duration of 600000, seeking to 580000 passes the 95% threshold of
     * 570000 and gives the 95% text, while 595000 passes 99% (594000) and gives the completion
     * text. Choosing to refuse closes the screen. The hour id plus a comma is always appended to
     * the stored share key.
     */
    private void checkLearnFinished(long seekPosition) {
        if (pointType != 1) {
            return;
        }
        if (seekPosition < 0.95 * mVideoView.getVideoDuration()) {
            return;
        }
        int learnState = 1;
        if (seekPosition >= 0.99 * mVideoView.getVideoDuration()) {
            learnState = 2;
        }
        AskDialog askDialog = new AskDialog(this);
        askDialog.setTitleText("分享学习心得");
        askDialog.setButtons("残忍拒绝", "去分享", learnState == 1 ? "您已经学习完成本课时的95%，快去和大家分享一下学习心得吧~" : "您已经完成本课时的学习，快去和大家分享一下学习心得吧~", new AskDialog.AskDialogListener() {
            @Override
            public void onLeftClick() {
                askDialog.dismiss();
                finish();
            }

            @Override
            public void onRightClick() {
                recordPresenter.shareCourse(RecordPlayActivity.this, productsId, currentClassHourId, classHourTitle);
                askDialog.dismiss();
            }
        });
        askDialog.show();
        SpUtils.put(UIUtils.getContext(), AppConstants.findShareZjkKey, AppUtils.getFindShareZJK() + currentClassHourId + ",");
    }

    /**
     * Pauses the player and shows the overlay message. An empty title hides the action button,
     * leaving only the status text.
     */
    @Override
    public void showPlayInfo(String title, String content) {
        mVideoView.pausePlayer();
        rightNowBuyButton.setText("" + title);
        statusContent.setText("" + content);
        statusContent.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(title)) {
            rightNowBuyButton.setVisibility(View.GONE);
        } else {
            rightNowBuyButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resumes playback and hides both overlay views; startCcPlay calls it after a successful
     * start.
     */
    private void hideVideoTips() {
        mVideoView.resumePlayer();
        rightNowBuyButton.setVisibility(View.GONE);
        statusContent.setVisibility(View.GONE);
    }

    /**
     * Shows the product-buy banner with the given text, or hides it for an empty title. A
     * non-empty color must be a form Color.parseColor accepts, such as "#FF8800", or it throws
     * IllegalArgumentException.
     */
    @Override
    public void onPlayError(String title, String colorValue) {
        if (!TextUtils.isEmpty(title)) {
            record_productbuy.setVisibility(View.VISIBLE);
            record_productbuy.setText(title);
        } else {
            record_productbuy.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(colorValue)) {
            record_productbuy.setBackgroundColor(Color.parseColor(colorValue));
        }
    }

    /**
     * Latest protocol flag from showSignResult; request 7's result forces it to false before
     * signing up.
     */
    private boolean isSignProtocol = true;

    /**
     * When a protocol is required, it opens the signing screen with request 7 and signs up later
     * in onActivityResult. Otherwise it signs up directly with the flag.
     */
    @Override
    public void showSignResult(UserSignResultBean signBean) {
        isSignProtocol = signBean.Data.IsSignProtocol;
        if (signBean.Data.IsSignProtocol) {
            UserSignProtocolSubmitBean submitBean = new UserSignProtocolSubmitBean();
            submitBean.ProductsId = new String[]{productsId};
            Intent intent = new Intent(UIUtils.getContext(), UserSignProtocolActivity.class);
            intent.putExtra("UserSignResultBean", signBean);
            intent.putExtra("submitBean", submitBean);
            startActivityForResult(intent, 7);
        } else {
            recordPresenter.signUpCourse(productsId, isSignProtocol);
        }
    }

    /**
     * Reloads the whole data chain, starting with the protocol status.
     */
    @Override
    public void onPlayStart() {
        initNetData();
    }

    /**
     * Opens the shopping cart with request 100; a result of 100 reloads the course as purchased.
     */
    @Override
    public void onPlayPause() {
        // 跳转购物车呀
        Intent intent = new Intent(UIUtils.getContext(), ShoppingCartActivity.class);
        startActivityForResult(intent, 100);
    }

    /**
     * Hour id saved by buyCourse so the request-110 result can refresh that hour's header.
     */
    private String selectedOrderId;

    @Override
    public void showEstimate(EstimateOrderBean.Data estimateOrderBean) {
        OrderBuyActivity.start(this, estimateOrderBean, 110);
    }

    /**
     * Clears the download selection after a download request, so the button shows no count and no
     * row stays ticked.
     */
    @Override
    public void onPlayEnd() {
        selectedIds = "";
        downloadButton.setText("下载");
        downloadAdapter.setSelectedIds(selectedIds);
        downloadAdapter.notifyDataSetChanged();
    }

    /**
     * Point data is applied only if it belongs to the hour still in the player, so a late answer
     * for an earlier hour is not shown.
     */
    @Override
    public void showPoints(String id, List<VideoPointBean.Data> data) {
        if (id == currentClassHourId && mVideoView != null) {
            mVideoView.setPointData(data);
        }
    }

    /**
     * A deal status of 0 blocks learning until the protocol is signed: closing or dismissing the
     * dialog finishes the screen, and signing opens the protocol screen. Any other status loads
     * the course count and, one second later, the record detail for this product, hour and launch
     * flags.
     */
    @Override
    public void showXieYi(IsWriteXieYiBean bean) {
        if (bean.getDealStatus() == 0) {
            protocolDialog.setButtonTexts("关闭", "签署协议").setContent("尊敬的学员：\n 为保障您的消费权益，请实名签署《产品协议》，否则无法学习哦～")
                    .setListener(new TipsDialog.TipsListener() {
                        @Override
                        public void onLeft() {
                            protocolDialog.dismiss();
                            finish();
                        }

                        @Override
                        public void onRight() {
                            YaTiProtocolActivity.startForXieYi(RecordPlayActivity.this, 1, productsId, null, bean.getDealId());
                        }

                        @Override
                        public void onClose() {
                            finish();
                        }
                    }).show();
        } else {
            coursePresenter.loadCourseCount(productsId, 5);
            detailTimerSubscription = Observable.timer(1000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    recordPresenter.loadRecordDetail(productsId, liveToVod, fromUserCenter, classHoursId);
                }
            });
        }
    }

    /**
     * Registers the play data as a download record with the download manager.
     */
    @Override
    public void showPlayData(VideoPlayBean.VideoPlayData videoPlayData) {
        VideoDownloadInfo videoDownloadInfo = buildDownloadInfo(videoPlayData);
        downloadManager.addVideo(videoDownloadInfo);
    }

    /**
     * Shows the time-point popup at the given offset, creating it and its listeners on first use.
     * A popup only appears when the player has moved more than 1000 from lastPopupPosition: after
     * a dismissal at 30000, a point at 30500 is skipped, but once the 5-second timer resets the
     * value to 0, the same point shows. The layout flag comes from the current orientation.
     */
    public void showVideoPoint(int offsetX, int offsetY, VideoPointBean.Data data) {
        DebugLog.logInfo("偏移的距离:" + offsetX + ";;;高度:" + offsetY);
        if (videoPointDialog == null) {
            videoPointDialog = new VideoPointPopup(this);
            videoPointDialog.setVideoPointListener(new OnIsCloseVideoPointListener() {
                @Override
                public void isCloseVideoPoint(boolean isClose) {
                    // The popup's close choice is stored as the interaction pref. The icon is
                    // refreshed only when the choice is false, and playback resumes in every case.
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
                public void restartLearnPoint(long learnTime) {
                    if (mVideoView != null) {
                        mVideoView.startPlayer();
                        // Learn times are in seconds; multiplying by 1000 gives the player's
                        // milliseconds.
                        mVideoView.seekTo(learnTime * 1000);
                    }
                }

                @Override
                public void continueLearn() {
                    if (mVideoView != null) {
                        mVideoView.startPlayer();
                    }
                }
            });
            videoPointDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                    // Recording the position at dismissal keeps the same point from reopening at
                    // once; the timer then lifts that block after five seconds.
                    lastPopupPosition = mVideoView.getCurrentPosition();
                    timerSubscription = Observable.timer(5, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            lastPopupPosition = 0;
                        }
                    });

                }
            });
        }

        if (Math.abs(mVideoView.getCurrentPosition() - lastPopupPosition) > 1000) {
            lastPopupPosition = mVideoView.getCurrentPosition();
            videoPointDialog.showPoint(mVideoView, offsetX, offsetY, data, this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Handles the overlay and download panel buttons. The buy button branches on the hour's
     * ClassHoursStatus: 1 or 6 start buying, 2 opens the live screen, 9 offers the purchase popup,
     * 3 reloads the data, and 11 opens the stored customer-service URL. Other values do nothing.
     * The buy branch reads recordDetail, which is set once the detail has loaded.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.record_back_this:
                // When the configuration is landscape, the back button first returns the screen to
                // portrait; only in portrait does it close the screen.
                boolean isPortrait = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
                if (isPortrait) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    finish();
                }
                break;
            case R.id.record_dowbload_cancel:
            case R.id.record_download_tv_dismiss:
                if (popWindow != null && popWindow.isShowing()) {
                    popWindow.dismiss();
                }
                break;
            case R.id.record_download_class:
                // Sends the selected hour ids to the presenter for download.
                showRefresh();
                break;
            case R.id.record_rightnow_buy:
                DebugLog.logInfo("点击立即购买按钮ClassHoursStatus：" + recordDetail.Data.CoursePlayClassHours.ClassHoursStatus);
                if (recordDetail.Data.CoursePlayClassHours.ClassHoursStatus == 1 || recordDetail.Data.CoursePlayClassHours.ClassHoursStatus == 6) {
                    startBuy();
                } else if (recordDetail.Data.CoursePlayClassHours.ClassHoursStatus == 2 || recordDetail.Data.CoursePlayClassHours.ClassHoursStatus == 9) {
                    //2 直播中
                    if (recordDetail.Data.CoursePlayClassHours.ClassHoursStatus == 2) {
                        LivingActivity.start(this, recordDetail.Data.CoursePlayClassHours.Id, productsId);
                    } else {
                        shareCourse(
                                "该直播需要报名才能观看\n是否现在报名?",
                                recordDetail.Data.CoursePlayClassHours.Id,
                                recordDetail.Data.CoursePlayClassHours.IsSupportSingleBuy);
                    }
                } else if (recordDetail.Data.CoursePlayClassHours.ClassHoursStatus == 3) {
                    initNetData();
                } else if (recordDetail.Data.CoursePlayClassHours.ClassHoursStatus == 11) {
                    // 联系客服
                    Intent intent = new Intent(UIUtils.getContext(), Activity_WebView.class);
                    String callCenterUrl = (String) SpUtils.get(UIUtils.getContext(), "CCUrl", "");
                    intent.putExtra("title", "联系客服");
                    intent.putExtra("url", callCenterUrl);
                    startActivity(intent);
                }
                break;
            case R.id.record_select_all:
                toggleSelectAll();
                break;
            default:
                break;
        }
    }

    /**
     * Handles the bound toolbar buttons. The download button opens the panel only when the
     * presenter is not loading, and any exception shows a toast asking the user to retry later.
     * The interaction button flips the pref, which defaults to true, and refreshes the icon. The
     * other buttons start buying or share the current hour.
     */
    public void onButterClick(View view) {
        switch (view.getId()) {
            case R.id.record_download:
                try {
                    if (!recordPresenter.isLoading()) {
                        hideRefresh();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    myToast.showMessage("数据还未加载成功，请稍后试一下哦~");
                }
                break;
            case R.id.record_interaction:
                boolean isOpen = (boolean) SpUtils.get(UIUtils.getContext(), "VideoPointInterAction", true);
                SpUtils.put(UIUtils.getContext(), "VideoPointInterAction", !isOpen);
                if (!isOpen) {
                    showToast("视频互动已打开");
                } else {
                    showToast("视频互动已关闭");
                }
                refreshInteractionIcon();
                break;
            case R.id.record_productbuy:
                startBuy();
                break;
            case R.id.record_shared:
                recordPresenter.shareCourse(this, productsId, currentClassHourId, classHourTitle);
                break;
            default:
                break;
        }
    }

    /**
     * Syncs the icon with the interaction pref. When interaction is on, it also requests points
     * for the current hour, which return through showPoints; when it is off, it clears the
     * player's points.
     */
    public void refreshInteractionIcon() {
        if ((boolean) SpUtils.get(UIUtils.getContext(), "VideoPointInterAction", true)) {
            record_interaction.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.video_point_interaction_open), R.attr.colorTheme));
            recordPresenter.loadVideoPoints(currentClassHourId);
        } else {
            record_interaction.setImageDrawable(UIUtils.getDrawable(R.mipmap.video_point_interaction));
            if (mVideoView != null) {
                mVideoView.setPointData(null);
            }
        }
    }

    /**
     * Opens the purchase popup for one class hour; the second argument carries that hour's id.
     */
    public void shareCourse(String tipsContent, String classHourHandout, boolean IsSupportSingleBuy) {
        CourseActionHelper.showCoursePurchasePopup(this, tipsContent, false, IsSupportSingleBuy, "", priceText, productsId, classHourHandout);
    }

    /**
     * Toggles between all ids from the adapter and none, then updates the labels. The count is the
     * number of parts after splitting on commas, and Java drops trailing empty parts, so "12,13,"
     * shows "下载(2)". An empty selection splits into one empty part and would show 1, so the label
     * is then reset to plain "下载".
     */
    private void toggleSelectAll() {
        if (selectAllButton.getText().toString().toString().equals("全选")) {
            selectedIds = downloadAdapter.getAllDownloadIds();
            selectAllButton.setText("取消全选");
        } else {
            selectAllButton.setText("全选");
            selectedIds = "";
        }
        String[] ids = selectedIds.split(",");
        downloadButton.setText("下载(" + ids.length + ")");
        if (TextUtils.isEmpty(selectedIds)) {
            downloadButton.setText("下载");
        }
        downloadAdapter.setSelectedIds(selectedIds);
        downloadAdapter.notifyDataSetChanged();
    }

    /**
     * Visitors get the login prompt; signed-in users go straight to placing an order for the whole
     * product.
     */
    public void startBuy() {
        boolean IsVisitor = (boolean) SpUtils.get(UIUtils.getContext(), "IsVisitor", false);
        if (IsVisitor) {
            dialogPrompt.onConfirm();
        } else {
            ProductPlaceOrderActivity.startIntent(this, productsId);
        }

    }

    /**
     * Stops the player when the screen leaves the foreground and reports the position in seconds,
     * so progress is saved even without switching hours.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.stopPlayer();
            recordPresenter.reportSubmitTime(currentClassHourId, mVideoView.getCurrentPosition() / 1000);
        }
    }

    /**
     * Cancels both timers and releases the player, the ad helper, the presenters and the download
     * manager, so no callback reaches this screen after it is destroyed. The share state of
     * UnlockDialog is reset.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (activityHelper != null) {
            activityHelper.release();
        }
        UnlockDialog.resetShareState();
        if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
            timerSubscription.unsubscribe();
        }
        if (detailTimerSubscription != null && !detailTimerSubscription.isUnsubscribed()) {
            detailTimerSubscription.unsubscribe();
        }
        if (mVideoView != null) {
            mVideoView.releasePlayer();
        }
        if (downloadAdapter != null) {
            downloadAdapter.setContext(null);
        }
        UnlockDialog.resetShareState();
        if (studyPresenter != null) {
            studyPresenter.detachView();
        }
        if (recordPresenter != null) {
            recordPresenter.detachView();
        }
        if (coursePresenter != null) {
            coursePresenter.detachView();
        }
        if (pager_tabstrip != null) {
            pager_tabstrip.destroyDrawingCache();
        }
        if (pager_viewpager != null) {
            pager_viewpager.destroyDrawingCache();
        }
        if (downloadManager != null) {
            downloadManager.destroy();
        }
    }

    /**
     * On rotation the tab strip width is set to the shorter screen side, so a 1920 by 1080 screen
     * gives 1080 in either orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int with = UIUtils.getScWidth(this) > UIUtils.getScHeight(this) ? UIUtils.getScHeight(this) : UIUtils.getScWidth(this);
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(with, ViewGroup.LayoutParams.WRAP_CONTENT);
        pager_tabstrip.setLayoutParams(relativeParams);
    }

    /**
     * Called by the download list when its selection changes; it applies the same counting rule as
     * toggleSelectAll, so "7," shows "下载(1)" and an empty string shows "下载".
     */
    public void setSelectedIds(String selectedIds) {
        this.selectedIds = selectedIds;
        String[] ids = this.selectedIds.split(",");
        downloadButton.setText("下载(" + ids.length + ")");
        if (TextUtils.isEmpty(this.selectedIds)) {
            downloadButton.setText("下载");
        }
    }

    public String getProductsId() {
        return productsId;
    }

    public String getPriceText() {
        return priceText;
    }

    /**
     * Buys a single class hour. Visitors get the login prompt; otherwise the hour id is kept for
     * the request-110 result, and the estimate order is loaded and answered in showEstimate.
     */
    public void buyCourse(String id) {
        boolean IsVisitor = (boolean) SpUtils.get(UIUtils.getContext(), "IsVisitor", false);
        if (IsVisitor) {
            dialogPrompt.onConfirm();
        } else {
            selectedOrderId = id;
            recordPresenter.loadEstimateOrder(productsId, id);
        }
    }

    @Override
    public void finishThisActivity(int resultCode) {
        finish();
    }

    @Override
    public BasePresenter getPresenter() {
        return recordPresenter;
    }

    /**
     * Stores the detail, updates the learner count and the purchase summary, then rebuilds the
     * tabs. For example, 12 hours at 99 gives "报名课程(含12课时):99元".
     */
    @Override
    public void showRecord(RecordDetailBean recordDetailBean) {
        recordDetail = recordDetailBean;
        record_pbuy.setText(recordDetail.Data.pHit + "人学习");
        if (mVideoView != null) {
            mVideoView.setPeopleNum(recordDetail.Data.pHit > 0 ? recordDetail.Data.pHit + "人参与" : "");
        }
        priceText = "报名课程(含" + recordDetail.Data.Count + "课时):" + recordDetail.Data.Price + "元";
        initTabs();
    }

    /**
     * Switching to another hour id restarts the whole load chain from the protocol check.
     */
    public void setClassHoursId(String id) {
        this.classHoursId = id;
        initNetData();
    }

    @Override
    public void showRefresh() {
        recordPresenter.downloadVideos(selectedIds);
    }

    /**
     * Fills the download panel from the contents page's items and preselects the playing hour as
     * "id,", then shows the popup. It needs playFragment, which exists only after initTabs has
     * run.
     */
    @Override
    public void hideRefresh() {
        downloadAdapter.setItems(playFragment.getDisplayItems(), false);
        downloadAdapter.setMode(1);
        if (!TextUtils.isEmpty(currentClassHourId)) {
            selectedIds = currentClassHourId + ",";
            setSelectedIds(selectedIds);
        }
        downloadAdapter.setSelectedIds(selectedIds);
        downloadAdapter.notifyDataSetChanged();
        showPopWindow(downloadView);
    }

    /**
     * Shares as a WeChat mini program when the new config and its mini-program data are present;
     * otherwise it uses the regular course share.
     */
    @Override
    public void showData(WXXiaoCXBean wxXiaoCXBean) {
        if (wxXiaoCXBean.isUseNewConfig() && wxXiaoCXBean.getMiniprogram() != null) {
            studyDetailPresenter.shareMiniProgram(wxXiaoCXBean);
        } else {
            recordPresenter.shareCourse(this, productsId, currentClassHourId, classHourTitle);
        }
    }

    @Override
    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_record_play;
    }

    /**
     * Copies the play data into a download record and returns null for null input. A VersionFlag
     * of 0 maps to status 1, and any other value maps to 0.
     */
    private VideoDownloadInfo buildDownloadInfo(VideoPlayBean.VideoPlayData videoPlayData) {
        if (videoPlayData == null) {
            return null;
        }
        VideoDownloadInfo videoDownloadInfo = new VideoDownloadInfo();
        videoDownloadInfo.setUuId(videoPlayData.uu);
        videoDownloadInfo.setVuId(videoPlayData.vu);
        videoDownloadInfo.setProductId(videoPlayData.cc_VideoId);
        videoDownloadInfo.setVideoId(videoPlayData.ClassHoursId);
        videoDownloadInfo.setCourseId(videoPlayData.courseTitle);
        videoDownloadInfo.setVideoCover(videoPlayData.title);
        videoDownloadInfo.setSysClassId(videoPlayData.key);
        videoDownloadInfo.setStatus(videoPlayData.VersionFlag == 0 ? 1 : 0);
        return videoDownloadInfo;
    }
}
