/*
 * Shows one question's video explanation as a clip of a longer video, from startTime to endTime in
 * seconds, and decides whether the user may watch it: freely, within a free quota, after a
 * reward-video ad unlocked the question, or as a member. setPlayInfo must run first; it stores the
 * clip bounds and decides whether the ad entry llCsj appears, using a per-paper ad count stored in
 * SpUtils and the question ids recorded by RewardVideoAdHelper. tryPlay applies the access rules,
 * and startPlayback builds and starts the player. From then on videoStateListener tracks
 * watchTime, marks the question as watched in NewTestPaperActivity and stops the clip past the
 * allowed length. The flags seekPending, limitReached and playbackEnded are shared by the click
 * handler, the lifecycle methods and the listener, and they choose between resuming at the last
 * position and offering a replay.
 */
package app.miteren.cn.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.VideoPlayer.NetworkUtil.AdSdkHolder;
import app.miteren.cn.VideoPlayer.basePlayer.BasePlayer;
import app.miteren.cn.VideoPlayer.ccPlayer.CCVideoPlayer;
import app.miteren.cn.VideoPlayer.config.PlayerUtils;
import app.miteren.cn.VideoPlayer.listener.SeekPlayerListener;
import app.miteren.cn.ad.RewardVideoAdHelper;
import app.miteren.cn.constant.PracticeType;
import app.miteren.cn.page_module.study.testpaper.NewTestPaperActivity;
import app.miteren.cn.page_module.study.testpaper.VideoAnalysisDialog;
import app.miteren.cn.page_module.vip.activity.MyVipActivity;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.CustomToast;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.EventKeys;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.miteren.jlyoutiku.R;

import com.bytedance.sdk.openadsdk.TTAdNative;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class VideoAnaynisFragment extends Fragment {
    ImageView video_analy_ll_night;
    TextView video_analy_play_tv;
    ImageView videoPlayBtn;
    TextView tvCurrentTime;
    TextView tvDurationTime;
    RelativeLayout videoClickLayout;
    RelativeLayout videoLayout;
    RelativeLayout videoParentLayout;
    LinearLayout llCsj;
    public LinearLayout video_analy_ll;

    RelativeLayout videoAnalyPlay;
    LinearLayout videoAnalyMember;
    ImageView videoPlayImg;
    TextView videoPlayImgTv;

    Unbinder unbinder;

    /**
     * Created or replaced only in initPlayer, and only for player type 2. It stays null until the
     * first startPlayback.
     */
    private BasePlayer videoPlayer;
    private String videoUrl, videoTitle;
    /**
     * Clip bounds in seconds within the video at videoUrl. They are multiplied by 1000 wherever
     * they reach the player, which works in milliseconds.
     */
    private long startTime, endTime;
    /**
     * Set once the player first reports onStopRequested. setAutoPlay acts on the player only after
     * that.
     */
    private boolean hasStarted;
    private CustomToast dialogHelper;
    String questionId;
    /**
     * Kept so onDestroyView can unregister both observables from RxBus and unsubscribe.
     */
    Observable dataObservable, autoPlayObservable;
    Subscription dataSubscription, autoPlaySubscription;

    RewardVideoAdHelper csjAdManager;
    TTAdNative csjAdNative;
    /**
     * Ad unlocks already used for this paper, as read by getCsjLimit. tryPlay's ad branch compares
     * it with pangleAdNum.
     */
    int csjLimitValue;
    NewTestPaperActivity testPaperActivity;
    int questionIndex;
    /**
     * Becomes 1 once setPlayInfo has decided on the ad entry for a question that is not yet
     * unlocked, whether or not the entry is shown. While it is 0 the entry stays hidden.
     */
    int csjAdFlag;
    /**
     * When false, onStopRequested interrupts the clip right after it starts, and setAutoPlay
     * interrupts a clip that has already started.
     */
    private boolean autoPlay = true;
    VideoAnalysisDialog testPaperPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.dialogHelper = new CustomToast(this.getActivity());
        // The ad objects are made here, before any view exists, because onViewClicked needs both
        // to load a reward video for the current question.
        csjAdNative = AdSdkHolder.getAdManager().createAdNative(UIUtils.getContext());
        csjAdManager = new RewardVideoAdHelper(this.getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = UIUtils.inflate(R.layout.fragment_video_anay_new);
        // Binding must come before the setup below, which uses the bound view fields.
        unbinder = ButterKnife.bind(this, inflate);
        // With the member service on, the VIP icons and member hints are used. With it off, the
        // plain icons are used and the hints are hidden.
        if (AppUtils.isOpenMemberService()) {
            videoPlayImg.setImageResource(R.drawable.member_paly);
            videoPlayBtn.setImageResource(R.mipmap.video_anay_vip_player_icon);
            videoAnalyPlay.setBackground(UIUtils.getDrawable(R.drawable.video_play_img1_member));
            videoAnalyMember.setVisibility(View.VISIBLE);
            videoPlayImgTv.setVisibility(View.VISIBLE);
        } else {
            videoPlayImg.setImageResource(R.drawable.video_test_paper_button1);
            videoPlayBtn.setImageResource(R.mipmap.video_anay_player_icon);
            videoAnalyPlay.setBackground(UIUtils.getDrawable(R.drawable.video_play_img1));
            videoAnalyMember.setVisibility(View.GONE);
            videoPlayImgTv.setVisibility(View.GONE);
        }

        // The night overlay is shown, with darker text, only when getChangeMode returns false.
        video_analy_ll_night.setVisibility(View.GONE);

        if (!AppUtils.getChangeMode()) {
            video_analy_play_tv.setTextColor(UIUtils.getColor(R.color.textColor6));
            video_analy_ll_night.setVisibility(View.VISIBLE);
        }
        // 监听广告资源更新情况
        dataObservable = RxBus.getInstance().observe(EventKeys.csjVideoNumUpdateEvent, Object.class);
        // Runs on the main thread and re-runs setPlayInfo with the stored values. This way the ad
        // entry follows a changed ad count without the question changing.
        dataSubscription = dataObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // 首先更新UI
                        setPlayInfo(startTime, endTime, questionIndex,
                                videoTitle, videoUrl, questionId);
                    }
                });
        // 是否自动播放
        autoPlayObservable = RxBus.getInstance().observe(EventKeys.csjPlayVideoEvent, Object.class);
        autoPlaySubscription = autoPlayObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        DebugLog.logInfo("自动播放即将");
                        // pendingAutoPlay is set only by a click on the ad entry. This event
                        // therefore starts playback once per such click and is ignored otherwise.
                        if(pendingAutoPlay == 1){
                            DebugLog.logInfo("自动播放");
                            tryPlay();
                            pendingAutoPlay = 0;
                        }
                    }
                });
        return inflate;
    }

    /**
     * Must be called before tryPlay or startPlayback. It stores the clip and question, resets the
     * watch timer and decides whether the ad entry is shown.
     */
    public void setPlayInfo(long start, long end,int qIndex,
                            String title, String url, String id) {
        questionIndex = qIndex;
        startTime = start;
        endTime = end;
        videoTitle = title;
        videoUrl = url;
        watchTime = 0L;
        // Example: start 30 and end 90 give a totalDuration of 60 seconds, which is shown as the
        // clip length.
        totalDuration = endTime - startTime;
        llCsj.setVisibility(View.GONE);
        questionId = id;
        // The ad logic runs only inside NewTestPaperActivity. Elsewhere testPaperActivity stays
        // null, and tryPlay then falls through to the membership check.
        if(getActivity() instanceof NewTestPaperActivity){
            testPaperActivity = (NewTestPaperActivity) getActivity();
            try{
                csjAdFlag = 0;
                llCsj.setVisibility(View.GONE);
                if (testPaperActivity.isStartVideoUpGrade) {
                    DebugLog.logInfo("穿山甲，，，，，，开启：："+UIUtils.getIsPangolin());
                    DebugLog.logInfo("穿山甲，，，，，，Appid：："+UIUtils.getCSJAppId());
                    DebugLog.logInfo("穿山甲，，，，，，代码位id：："+UIUtils.getCSJAppDaiMaId());
                    // The ad entry is considered only when all of these hold: the free quota is
                    // used up (at least videoUpGradeLimitCount questions are marked), the paper
                    // allows ads, the ad ids are present and the switch reads "1".
                    if (testPaperActivity.getMarkedPositions().size() >= testPaperActivity.videoUpGradeLimitCount
                            && testPaperActivity.pangleAdNum > 0
                            && !TextUtils.isEmpty(UIUtils.getCSJAppId()) && !TextUtils.isEmpty(UIUtils.getCSJAppDaiMaId())
                            && !TextUtils.isEmpty(UIUtils.getIsPangolin()) && "1".equals(UIUtils.getIsPangolin())) {
                        // For a question not yet unlocked, the entry is shown while the used
                        // unlocks are below pangleAdNum. Example: with pangleAdNum 3, a stored
                        // count of 2 shows it and a count of 3 hides it.
                        if (!getQuestionIds().contains(questionId)) {
                            csjLimitValue = getCsjLimit();
                            if (csjLimitValue < testPaperActivity.pangleAdNum) {
                                llCsj.setVisibility(View.VISIBLE);
                                csjAdFlag = 1;
                            } else {
                                llCsj.setVisibility(View.GONE);
                                csjAdFlag = 1;
                            }
                        } else {
                            // An unlocked question needs no entry, but csjLimitValue is still
                            // refreshed for tryPlay's ad branch.
                            csjLimitValue = getCsjLimit();
                        }
                        if(csjAdFlag == 0)
                            llCsj.setVisibility(View.GONE);
                    }
                }
            }catch (Exception e){

            }
        }

        DebugLog.logInfo("啦啦啦 setBundle startTime:" + start + ";endTime:" + end);
    }

    // 获取穿山甲变现试题的次数
    public int getCsjLimit(){
        int num = 0;
        Map<String,String> csjflagMaps = SpUtils.getStringMap(AppConstants.csjVideoNumKey);
        if(!csjflagMaps.isEmpty()){
            for(Map.Entry<String, String> entry:csjflagMaps.entrySet()){
                String key = entry.getKey();
                if(key.equals(testPaperActivity.paperId)){
                    String val = entry.getValue();
                    DebugLog.logInfo("穿山甲值：："+val);
                    num = Integer.valueOf(val);
                }
            }
        }
        return num;
    }

    // 记录某种类型广告的加载记录ids
    public List<String> getQuestionIds(){
        String ids = csjAdManager.getRewardIds();
        if(!TextUtils.isEmpty(ids)){
            //分割后返回List
            String[] keys = ids.split(",");
            testPaperActivity.stringList = Arrays.asList(keys);
        }
        return testPaperActivity.stringList;
    }

    /**
     * With playNow false and a player that has started, this interrupts playback in the same way
     * as onPause. With playNow true nothing happens right away; the flag is read later by
     * onStopRequested.
     */
    public void setAutoPlay(boolean playNow) {
        autoPlay = playNow;
        if (videoPlayer != null && hasStarted) {
            try {
                if (!autoPlay) {
                    videoPlayer.onNetworkWarning();
                    seekPending = true;
                    limitReached = true;
                    showPlayButton();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Set whenever playback is interrupted here. onSeek then drops its next report, so that report
     * neither moves watchTime nor counts toward the watch limit.
     */
    private boolean seekPending = false;

    @Override
    public void onPause() {
        // Leaving the screen interrupts the clip and shows the play button. limitReached makes the
        // next onSeekEnd resume at startTime + watchTime instead of offering a replay.
        super.onPause();
        if (videoPlayer != null) {
            videoPlayer.onNetworkWarning();
            seekPending = true;
            limitReached = true;
            showPlayButton();
        }
    }

    @Override
    public void onStop() {
        // Repeats the onPause steps, but here failures are only printed.
        super.onStop();
        if (videoPlayer != null) {
            try {
                videoPlayer.onNetworkWarning();
                seekPending = true;
                limitReached = true;
                showPlayButton();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void refreshPaper() {
        testPaperPresenter.stop();
        testPaperPresenter.release();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound first. The bus observables are then unregistered and the subscriptions
        // cut, so events stop reaching a fragment that has no views.
        unbinder.unbind();
        RxBus.getInstance().unregister(EventKeys.csjVideoNumUpdateEvent, dataObservable);
        if (dataSubscription != null) {
            dataSubscription.unsubscribe();
        }

        RxBus.getInstance().unregister(EventKeys.csjPlayVideoEvent, autoPlayObservable);
        if (autoPlaySubscription != null) {
            autoPlaySubscription.unsubscribe();
        }

        // videoPlayer is not set to null here, so onDestroy calls onNetworkWarning and release on
        // it a second time. Both sets of calls are wrapped in try/catch.
        if (videoPlayer != null) {
            try {
                videoPlayer.onNetworkWarning();
                videoPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoPlayer != null) {
            try {
                videoPlayer.onNetworkWarning();
                videoPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles clicks by view id for the ad entry, the cover play area, the overlay play button and
     * the video surface.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Loads a reward video for this question and sets pendingAutoPlay, so the next
            // csjPlayVideoEvent plays the clip once.
            case R.id.ll_csj:
                csjAdManager.loadRewardVideo(csjAdNative, questionId);
                pendingAutoPlay = 1;
                break;
            case R.id.video_analy_play:
                DebugLog.logInfo("视屏状态：："+(testPaperActivity != null && testPaperActivity.isStartVideoUpGrade));
                tryPlay();
                break;
            // If the clip has ended, the button restarts it from startTime. Otherwise it only
            // hides the player's completion layout.
            case R.id.analy_play_btn:
                videoPlayBtn.setVisibility(View.GONE);
                if (playbackEnded) {
                    startPlayback();
                } else {
                    if (videoPlayer != null) {
                        videoPlayer.hideCompleteLayout();
                    }
                }
                break;
            // A tap on the video while the clip runs interrupts it as onPause does. Taps after the
            // clip has ended are ignored.
            case R.id.click_layout:
                if (playbackEnded) {
                    return;
                }
                if (videoPlayer != null) {
                    videoPlayer.onNetworkWarning();
                    seekPending = true;
                    limitReached = true;
                    showPlayButton();
                }
                break;
        }
    }

    /**
     * Is 1 between a click on the ad entry and the next csjPlayVideoEvent, and is reset to 0 once
     * that event starts playback.
     */
    int pendingAutoPlay = 0;

    public void tryPlay() {
        // Branches run in this order: no limit, free quota left, question unlocked by an ad within
        // csjAdLimit, then membership. Without testPaperActivity from setPlayInfo, only the
        // membership check applies.
        try{
            // Example: with videoUpGradeLimitCount 5, four marked questions still play through the
            // quota branch. At five marked, playback needs an ad unlock for this question or a
            // membership.
            if (testPaperActivity != null && !testPaperActivity.isStartVideoUpGrade) {
                startPlayback();
            } else if (testPaperActivity != null && testPaperActivity.isStartVideoUpGrade && testPaperActivity.getMarkedPositions().size() < testPaperActivity.videoUpGradeLimitCount) {
                // 使用已有的可观看个数显示视屏解析
                startPlayback();
            } else if (testPaperActivity != null && testPaperActivity.isStartVideoUpGrade && testPaperActivity.pangleAdNum > 0
                    && csjLimitValue <= testPaperActivity.pangleAdNum
                    && getQuestionIds().contains(questionId)
                    && testPaperActivity.getMarkedPositions().size() >= testPaperActivity.videoUpGradeLimitCount) {
                startPlayback();
            } else {
                // Non-members are sent to MyVipActivity instead of playing, but only while the
                // member service is on.
                if (AppUtils.isOpenMemberService()) {
                    if (AppUtils.isMember()) {
                        startPlayback();
                    } else {
                        MyVipActivity.start(getActivity(), UIUtils.getExamID(), 24, "视频解析");
                    }
                } else {
                    startPlayback();
                }
            }
        }catch (Exception e){
            // Failures are only printed. One example is initPlayer for a player type other than 2
            // when no player exists yet.
            e.printStackTrace();
        }
    }

    /**
     * The icon follows the member mode chosen in onCreateView. This is the play icon; onSeekStart
     * and onSeekEnd show the replay icon instead.
     */
    private void showPlayButton() {
        if (AppUtils.isOpenMemberService()) {
            videoPlayBtn.setImageResource(R.mipmap.video_anay_vip_player_icon);
        } else {
            videoPlayBtn.setImageResource(R.mipmap.video_anay_player_icon);
        }
        videoPlayBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Calls onNetworkWarning on any current player first. For player type 2 it also releases that
     * player, clears videoLayout and adds a new CCVideoPlayer. For any other type the existing
     * player is reconfigured, so it must already exist or the calls below throw.
     */
    private void initPlayer() {
        // 先将其他的试题的视屏停止
        if (videoPlayer != null) {
            try {
                videoPlayer.onNetworkWarning();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (UIUtils.getPlayerType() == 2) {
            if (videoPlayer != null) {
                videoLayout.removeAllViews();
                try {
                    videoPlayer.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                videoPlayer = null;
            }
            videoPlayer = new CCVideoPlayer(getActivity());
            videoLayout.addView(videoPlayer);
        }
        // Turns off the title bar, bottom bar and gestures, allows playback on mobile networks and
        // attaches videoStateListener, which drives all the watch state below.
        videoPlayer.setShowTitleBarAtPortrait(false);
        videoPlayer.setShowBottomBar(false);
        videoPlayer.setIsOpenGesture(false);
        videoPlayer.setAllowGPRSPlay(true);
        videoPlayer.setVideoStateListener(videoStateListener);
        videoPlayer.requestFocus();
        videoPlayer.requestFocusFromTouch();
    }

    private SeekPlayerListener videoStateListener = new SeekPlayerListener() {

        @Override
        public boolean isPlaying() {
            return false;
        }

        @Override
        public void onPlay() {
            playbackEnded = false;
        }

        @Override
        public void onPauseRequested() {
            playbackEnded = false;
        }

        // Hides the play button and records that the player has started. startPlayback sets
        // initialPauseDone, so the one-time onNetworkWarning below is skipped after any
        // startPlayback. With autoPlay false, the clip is interrupted right after it starts.
        @Override
        public void onStopRequested() {
            playbackEnded = false;
            videoPlayBtn.setVisibility(View.GONE);
            hasStarted = true;
            if (!initialPauseDone) {
                initialPauseDone = true;
                videoPlayer.onNetworkWarning();
            }
            if (!autoPlay) {
                videoPlayer.onNetworkWarning();
            } else {
                try{
                    if(NewTestPaperActivity.practiceType == PracticeType.MOCK)
                        return;
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onRelease() {
        }

        // l is the player position in milliseconds, and watchTime is the number of seconds past
        // startTime, never below 0. Example: l 45500 with startTime 30 gives currentSeconds 45 and
        // watchTime 15.
        @Override
        public void onSeek(long l) {
            try {
                // The first report after an interruption is dropped so the position where the clip
                // stopped is not counted again.
                if (seekPending) {
                    seekPending = false;
                    return;
                }
                limitReached = false;
                int currentSeconds = (int) (l / 1000);
                watchTime = ((currentSeconds - startTime) > 0 ? (currentSeconds - startTime) : 0);
                updateTimeText();
                // Outside NewTestPaperActivity only the time display is updated.
                if (testPaperActivity == null) {
                    return;
                }
                if (testPaperActivity.isStartVideoUpGrade) {
                    DebugLog.logInfo("穿山甲值自动播放：：" + (testPaperActivity.pangleAdNum > 0
                            && !TextUtils.isEmpty(UIUtils.getCSJAppId())
                            && !TextUtils.isEmpty(UIUtils.getCSJAppDaiMaId())
                            && !TextUtils.isEmpty(UIUtils.getIsPangolin())
                            && "1".equals(UIUtils.getIsPangolin())));
                    DebugLog.logInfo("穿山甲，，，，，，开启：：" + UIUtils.getIsPangolin());
                    DebugLog.logInfo("穿山甲，，，，，，Appid：：" + UIUtils.getCSJAppId());
                    DebugLog.logInfo("穿山甲，，，，，，代码位id：：" + UIUtils.getCSJAppDaiMaId());
                    // An ad-unlocked question is exempt while the paper's stored count is at most
                    // pangleAdNum. In that case the method returns before the question is marked
                    // or limited.
                    if (testPaperActivity.pangleAdNum > 0
                            && !TextUtils.isEmpty(UIUtils.getCSJAppId())
                            && !TextUtils.isEmpty(UIUtils.getCSJAppDaiMaId())
                            && !TextUtils.isEmpty(UIUtils.getIsPangolin())
                            && "1".equals(UIUtils.getIsPangolin())) {
                        Map<String, String> csjflagMaps = SpUtils.getStringMap(AppConstants.csjVideoNumKey);
                        if (!csjflagMaps.isEmpty()) {
                            for (Map.Entry<String, String> entry : csjflagMaps.entrySet()) {
                                String key = entry.getKey();
                                if (key.equals(testPaperActivity.paperId)) {
                                    String val = entry.getValue();
                                    DebugLog.logInfo("穿山甲值：：" + val);
                                    int num = 0;
                                    num = Integer.valueOf(val);
                                    if (num <= testPaperActivity.pangleAdNum) {
                                        List<String> qIds = getQuestionIds();
                                        if (qIds.contains(questionId)) {
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Otherwise the question is marked as watched on every report that reaches
                    // this point. The time limit applies only once more questions are marked than
                    // videoUpGradeLimitCount. Example: a limit count of 5, six marked questions,
                    // videoUpGradeLimitTime 30 and watchTime 30 interrupt the clip.
                    testPaperActivity.refreshCurrentQuestion();
                    testPaperActivity.markPosition(questionIndex);
                    DebugLog.logInfo("视频升级服务，限制个数 " + testPaperActivity.videoUpGradeLimitCount + "，已经看了  " + testPaperActivity.getMarkedPositions().size() + " 个！");
                    if (testPaperActivity.getMarkedPositions().size() > testPaperActivity.videoUpGradeLimitCount) {
                        DebugLog.logInfo("观看到第 " + currentSeconds + " 秒，可观看 " + testPaperActivity.videoUpGradeLimitTime + " 秒！");
                        // watchTime is the offset from startTime, not the absolute position.
                        if (watchTime >= testPaperActivity.videoUpGradeLimitTime) {
                            // The flags make the next onSeek report be skipped and send the next
                            // onSeekEnd down its resume path. The activity's resetProgress also
                            // runs.
                            videoPlayer.onNetworkWarning();
                            seekPending = true;
                            limitReached = true;
                            testPaperActivity.resetProgress();
                        }
                    }
                }
            } catch (Exception e) {

            }
        }

        @Override
        public void onSeekStart(long l) {
            // Treated as the end of the clip: the replay icon appears, and the next tap on the
            // play button restarts from startTime.
            playbackEnded = true;
            if (AppUtils.isOpenMemberService()) {
                videoPlayBtn.setImageResource(R.mipmap.video_anay_vip_replayer_icon);
            } else {
                videoPlayBtn.setImageResource(R.mipmap.video_anay_repalyer_icon);
            }
            videoPlayBtn.setVisibility(View.VISIBLE);
        }

        @Override
        public void onSeekEnd(long l) {
            // limitReached means the stop came from an interruption rather than the clip's end.
            // For player type 2 with nonzero bounds and watchTime, playback resumes at startTime +
            // watchTime. Example: startTime 30, watchTime 12 and endTime 90 play from 42000 to
            // 90000 ms. With watchTime 0 nothing resumes.
            if (limitReached) {
                limitReached = false;
                if (UIUtils.getPlayerType() == 2) {
                    if (videoPlayer != null && startTime != 0L && watchTime != 0L && endTime != 0L) {
                        try {
                            videoPlayer.onNetworkWarning();
                            videoPlayer.setShareBarHidden(true);
                            ((CCVideoPlayer) videoPlayer).play(videoUrl, null,
                                    (startTime + watchTime) * 1000,
                                    true, endTime * 1000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return;
            }
            // Without limitReached the clip has ended, so the replay icon is shown.
            playbackEnded = true;
            if (AppUtils.isOpenMemberService()) {
                videoPlayBtn.setImageResource(R.mipmap.video_anay_vip_replayer_icon);
            } else {
                videoPlayBtn.setImageResource(R.mipmap.video_anay_repalyer_icon);
            }
            videoPlayBtn.setVisibility(View.VISIBLE);
        }

        @Override
        public void onComplete() {
            // After this, taps on the video are ignored and the play button restarts the clip from
            // startTime.
            playbackEnded = true;
        }
    };

    /**
     * Set true by startPlayback. onStopRequested sets it itself only if it is still false.
     */
    private boolean initialPauseDone;

    /**
     * True after the clip completes or a seek starts; onPlay, onPauseRequested and onStopRequested
     * clear it. It decides whether the play button restarts the clip or only hides the completion
     * layout.
     */
    private boolean playbackEnded = false;

    /**
     * Needs the bounds set by setPlayInfo. Example: startTime 30 and endTime 90 play the url from
     * 30000 to 90000 ms. Only player type 2 actually starts playing here.
     */
    public void startPlayback() {
        videoAnalyPlay.setVisibility(View.GONE);
        videoParentLayout.setVisibility(View.VISIBLE);
        watchTime = 0;
        updateTimeText();
        initialPauseDone = true;
        initPlayer();
        videoPlayer.setShareBarHidden(true);
        if (UIUtils.getPlayerType() == 2) {
            ((CCVideoPlayer) videoPlayer).play(videoUrl, null,
                    startTime * 1000,
                    true, endTime * 1000);
        }
    }

    /**
     * Seconds watched past startTime. It feeds the time display, the watch limit and the resume
     * position.
     */
    private long watchTime = 0L;
    /**
     * Equals endTime - startTime in seconds and is set by setPlayInfo.
     */
    private long totalDuration = 0L;

    /**
     * Both values are in seconds and are converted to milliseconds for formatClock.
     */
    private void updateTimeText() {
        tvCurrentTime.setText(PlayerUtils.formatClock(watchTime * 1000));
        tvDurationTime.setText(PlayerUtils.formatClock(totalDuration * 1000));
    }

    /**
     * Set when the clip is interrupted, so onSeekEnd resumes playback instead of offering a
     * replay. onSeek and onSeekEnd clear it.
     */
    private boolean limitReached = false;
}
