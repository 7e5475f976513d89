/*
 * Plays on-demand videos through a DWIjkMediaPlayer inside the inherited recorded-video view, for
 * online video ids and for local files. Every public play overload and the reload paths go through
 * loadVideo. loadVideo resets per-video state, sets either an offline path or an online id with
 * account credentials, attaches the surface and prepares asynchronously. Player callbacks then
 * update the inherited widgets, start the progress timer and, once per online load, switch to a
 * backup line on error. The inherited shareBarHidden flag works as permission to play: each pause
 * through onNetworkWarning clears it, and resuming or reloading requires it to be true. Most
 * methods expect initViews to have already created mediaPlayer.
 */
package app.miteren.cn.VideoPlayer.ccPlayer;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import app.miteren.cn.VideoPlayer.NetworkUtil.NetworkType;
import app.miteren.cn.VideoPlayer.basePlayer.ControlRecordedVideoView;
import app.miteren.cn.VideoPlayer.config.CcAccountConfig;
import app.miteren.cn.VideoPlayer.config.PlayerUtils;
import app.miteren.cn.VideoPlayer.model.PlayRecord;
import app.miteren.cn.VideoPlayer.model.VisitorInfo;
import app.miteren.cn.utils.LiveShowNotifier;
import app.miteren.cn.utils.StatusBarUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.application.SysApplication;
import cn.miteren.jlyoutiku.R;

import com.bokecc.sdk.mobile.exception.HuodeException;
import com.bokecc.sdk.mobile.play.DWIjkMediaPlayer;
import com.bokecc.sdk.mobile.play.MarqueeInfo;
import com.bokecc.sdk.mobile.play.OnAuthMsgListener;
import com.bokecc.sdk.mobile.play.OnDreamWinErrorListener;
import com.bokecc.sdk.mobile.play.OnHotspotListener;
import com.bokecc.sdk.mobile.play.OnVisitMsgListener;
import com.bokecc.sdk.mobile.play.PlayInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * CC点播播放器UI类
 */

public class CCVideoPlayer extends ControlRecordedVideoView implements OnDreamWinErrorListener,
        IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnPreparedListener {
    /**
     * The one player instance, created in initViews and torn down in release; some paths
     * null-check it, but onProgressTick, the scroll gestures, stopCountdown and the surface
     * callback use it directly.
     */
    private DWIjkMediaPlayer mediaPlayer;

    /**
     * Filled from the player in onPrepared when the SDK returns play info.
     */
    private PlayInfo playInfo;
    private String playUrl;

    /**
     * Read from the player after each prepare.
     */
    private int videoWidth;
    private int videoHeight;

    /**
     * Kept so retryPlay and resetPlayback can reload the same video with the same key; retryPlay
     * loads nothing while videoId is empty.
     */
    private String videoId = "";
    private String playbackKey = "";
    /**
     * Together with primarySource, decides in onError whether to make a backup-line retry: only
     * while online, not yet on the backup, and before any successful prepare.
     */
    private boolean backupPlaying = false;// 是否正在播放备用线路
    private boolean primarySource = true;// 播放是否为主链接

    /**
     * Start position in ms for the next prepare. It is set from the load argument, a seek-bar
     * seek, the position before a definition switch, or pendingSeekTime in retryPlay; onPrepared
     * seeks to it when positive.
     */
    private long resumePosition = 0;

    /**
     * Authorization state from onAuthMsg; 2 is the reset value, and 0 means a trial limited to
     * trySeconds, which onProgressTick enforces.
     */
    private int authStatus = 2;
    private int trySeconds = 0;
    private String authMessage = "";

    /**
     * Hotspot map delivered by the SDK, cleared at every load.
     */
    private TreeMap<Integer, String> hotspots;

    /**
     * Filled by the visit-message callback and emptied on each load; visitTimeMs converts the
     * SDK's seconds to ms, e.g. 30 becomes 30000.
     */
    private List<VisitorInfo> visitRecords;
    private long visitTimeMs;
    private String visitorId;
    private int visitorType;
    private String visitorKey;
    private String visitorNick;
    private String visitorExtra;

    //拖动前进
    private long seekTarget = 0;
    /**
     * Playback position when a finger went down during playback; onScrollStart offsets the drag
     * from it and onScrollEnd sets it back to 0.
     */
    private long dragStartPosition = 0;

    /**
     * 是否为试看模式
     */
    protected boolean previewMode = false;
    /**
     * Preview limit in ms, enforced only while previewMode is true; both are reset before
     * loadVideo copies in the requested values.
     */
    protected long previewEndTime = 0;

    public CCVideoPlayer(Context context) {
        super(context);
    }

    public CCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CCVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 重置播放器
     */
    private void cancelAnimations() {
        // Resets the player so it can take a new data source; every re-prepare (load, definition
        // switch, backup retry) calls this first.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }

    @Override
    protected void initViews() {
        // Registers this view as the player's listener for prepare, info, buffering, completion
        // and both error types; the custom id comes from UIUtils.getTelephone.
        mediaPlayer = new DWIjkMediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnDreamWinErrorListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setCustomId(UIUtils.getTelephone
                ());
        mediaPlayer.setOnAuthMsgListener(new OnAuthMsgListener() {

            @Override
            public void onAuthMsg(final int status, final int seconds,
                                  final String msg, MarqueeInfo marqueeInfo) {
                ((Activity) context).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        authStatus = status;
                        trySeconds = seconds;
                        authMessage = msg;
                        // The trial label is made visible only for a positive trySeconds, but its
                        // text is set whenever status is 0; e.g. 150 seconds gives 2 minutes and
                        // 30 seconds.
                        if (authStatus == 0) {
                            if (trySeconds > 0) {
                                freeWatchText.setVisibility(View.VISIBLE);
                            }
                            int tryMins = trySeconds / 60;
                            int trySec = trySeconds % 60;
                            freeWatchText.setText("可试看" + tryMins + "分钟"
                                    + trySec + "秒");
                        }
                    }
                });
            }
        });

        mediaPlayer.setOnHotspotListener(new OnHotspotListener() {

            @Override
            public void onHotspots(TreeMap<Integer, String> hotspots) {
                CCVideoPlayer.this.hotspots = hotspots;
            }
        });

        visitRecords = new ArrayList<VisitorInfo>();
        mediaPlayer.setOnVisitMsgListener(new OnVisitMsgListener() {

            @Override
            public void onVisitMsg(int visitTime, String visitorId,
                                   int visitorType, String visitorKey, String nickName,
                                   String avatarUrl, JSONArray infos) {
                CCVideoPlayer.this.visitTimeMs = visitTime * 1000;
                CCVideoPlayer.this.visitorId = visitorId;
                CCVideoPlayer.this.visitorType = visitorType;
                CCVideoPlayer.this.visitorKey = visitorKey;
                CCVideoPlayer.this.visitorNick = nickName;
                CCVideoPlayer.this.visitorExtra = avatarUrl;
                // With no infos only the visitor fields are stored; entries that fail JSON parsing
                // are skipped, and parsed ones are appended to visitRecords.
                if (infos == null || infos.length() <= 0) {
                    return;
                }
                for (int i = 0; i < infos.length(); i++) {
                    try {
                        JSONObject info = infos.getJSONObject(i);
                        VisitorInfo record = new VisitorInfo(info);
                        visitRecords.add(record);
                    } catch (JSONException e) {
                        continue;
                    }
                }
            }
        });
        // The DRM server port comes from the application, whose DRM server is also reset before
        // each prepare.
        mediaPlayer.setDRMServerPort(SysApplication.getPort());
    }

    @Override
    protected void onSeekBarProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (mediaPlayer == null) {
            return;
        }
        // Only updates the time label while dragging, without seeking; seekBar max equals
        // videoDuration after prepare, so progress 30000 of 60000 on a 60000 ms video shows 30000
        // ms.
        int newPosition = (int) (videoDuration * seekBar.getProgress() / seekBar.getMax());
        currentTimeText.setText(PlayerUtils.formatClock(newPosition));
    }

    @Override
    protected void onSeekBarStartTouch(SeekBar seekBar) {

    }

    @Override
    protected void onSeekBarStopTouch(SeekBar seekBar) {
        if (mediaPlayer == null) {
            return;
        }
        // A drop at or past the end is pulled to 2 s before the end, never below 0; e.g. a 60000
        // ms video dropped at max seeks to 58000.
        int newPosition = (int) (videoDuration * seekBar.getProgress() / seekBar.getMax());
        if (newPosition >= videoDuration) {
            newPosition = (int) (videoDuration - 2000);
            newPosition = newPosition <= 0 ? 0 : newPosition;
        }
        // In preview mode a seek beyond previewEndTime is replaced by a seek to the preview end,
        // followed by a pause with the play flag cleared and an onSeekEnd report.
        if (previewMode && newPosition > previewEndTime) {
            this.seekBar.setProgress((int) previewEndTime);
            mediaPlayer.seekTo(previewEndTime);
            shareBarHidden = false;
            onNetworkWarning();
            if (videoStateListener != null) {
                videoStateListener.onSeekEnd(mediaPlayer.getCurrentPosition());
            }
            return;
        }
        // The flag is set before hideCompleteLayout so that call resumes playback.
        shareBarHidden = true;
        mediaPlayer.seekTo(newPosition);
        resumePosition = newPosition;
        hideCompleteLayout();
        currentTimeText.setText(PlayerUtils.formatClock(newPosition));
    }

    /**
     * 设置播放速度
     */
    @Override
    protected void setupDrawerListener() {
        if (mediaPlayer == null) {
            return;
        }
        // Applies the inherited playbackSpeed to the player, then shows a toast and a label such
        // as 1.5X.
        mediaPlayer.setSpeed(playbackSpeed);
        Toast toast = Toast.makeText(context, null, Toast.LENGTH_LONG);
        if (playbackSpeed == 1.0f) {
            toast.setText("已恢复正常速度播放");
        } else {
            toast.setText("已切换到" + playbackSpeed + "倍速度播放");
        }
        toast.show();
        speedText.setText(playbackSpeed + "X");
    }

    @Override
    protected void getDefinitionList() {
        // The definition list is built from the player's title-to-code map only while empty, so it
        // is reused until initSpeedAndDefinitionLists clears it for the next video.
        if (definitionItems == null) {
            definitionItems = new ArrayList<>();
        }
        if (definitionItems.size() == 0) {
            if (mediaPlayer != null) {
                Map<String, Integer> definitionMap = mediaPlayer.getDefinitions();
                if (definitionMap != null) {
                    for (Map.Entry entry : definitionMap.entrySet()) {
                        PlayRecord definitionItem = new PlayRecord();
                        definitionItem.setTitle((String) entry.getKey());
                        definitionItem.setIndex((Integer) entry.getValue());
                        definitionItems.add(definitionItem);
                    }
                }
            }
        }

        if (mediaPlayer != null) {
            // The player's current definition code becomes the selected position passed to the
            // adapter.
            selectedDefinitionPosition = mediaPlayer.getDefinitionCode();
        }

        if (definitionAdapter != null && definitionItems.size() > 0) {
            definitionAdapter.updateItems(definitionItems, selectedDefinitionPosition);
        }

    }

    /**
     * 切换清晰度
     */
    @Override
    protected void startCountdown() {
        if (mediaPlayer == null) {
            return;
        }
        try {
            // Switches definition: saves the position, resets, reattaches the surface and resets
            // DRM local play before setting the new definition. videoLoaded is cleared so
            // hideCompleteLayout cannot start the player before onPrepared seeks back to
            // resumePosition.
            resumePosition = mediaPlayer.getCurrentPosition();
            cancelAnimations();
            mediaPlayer.setSurface(surface);
            SysApplication.getDrmServer().resetLocalPlay();

            videoLoaded = false;
            mediaPlayer.setDefaultDefinition(selectedDefinitionPosition);
            mediaPlayer.setDefinition(context, selectedDefinitionPosition);
            mediaPlayer.setSpeed(playbackSpeed);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The toast is shown even when the switch threw an IOException.
        Toast toast = Toast.makeText(context, null, Toast.LENGTH_LONG);
        toast.setText("当前已切换到" + selectedDefinitionName + "画质播放");
        toast.show();
    }

    /**
     * 直接开始播放
     */
    @Override
    protected void startPlayback() {
        // Resumes a prepared video in place; otherwise reloads the whole video through retryPlay.
        if (videoLoaded && mediaPlayer != null) {
            shareBarHidden = true;
            hideCompleteLayout();
        } else {
            retryPlay();
        }
    }

    @Override
    protected void retryPlay() {
        // pendingSeekTime holds the last tick or pause position, so a reload continues from there
        // instead of the earlier start position.
        if (pendingSeekTime > 0) {
            resumePosition = (int) pendingSeekTime;
        }
        if (!TextUtils.isEmpty(videoId)) {
            loadVideo(videoId, playbackKey, resumePosition, useCustomControl, previewMode, previewEndTime,isStarted);
        }
    }

    @Override
    public long getCurrentPosition() {
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public long getVideoDuration() {
        return videoDuration;
    }

    @Override
    public int getPlayProgress() {
        // Integer percent of the duration, e.g. 45000 of 90000 ms gives 50.
        return (int) ((double) this.getCurrentPosition() / this.getVideoDuration() * 100);
    }

    @Override
    public void seekTo(long progress) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(progress);
        }
    }

    @Override
    public void onShowPress(MotionEvent e) {
        super.onShowPress(e);
        // A tap toggles playback: while playing it clears the play flag and pauses, otherwise it
        // sets the flag and resumes.
        if (mediaPlayer == null || exitPending) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            shareBarHidden = false;
            onNetworkWarning();
        } else {
            shareBarHidden = true;
            hideCompleteLayout();
        }
    }

    /**
     * 初始化数据,加载视频
     *
     * @param videoId           待播放的视频id，本地播放时为视频路径
     * @param playbackKey       播放口令，可以为空
     * @param start             开始播放位置，0表示从开头播放,单位毫秒
     * @param useCustomControl  是否为本地播放
     * @param previewMode       是否为试看模式
     * @param previewEndTime    试看结束时间，previewMode为true时才有效
     */
    private void loadVideo(String videoId, String playbackKey, long start, boolean useCustomControl, boolean previewMode, long previewEndTime,boolean isStarted) {
        // State is reset before the arguments are copied in, because the reset also clears
        // previewMode and previewEndTime.
        initSpeedAndDefinitionLists();
        this.useCustomControl = useCustomControl;
        resumePosition = start;
        this.playbackKey = playbackKey;
        this.videoId = videoId;
        this.previewMode = previewMode;
        this.previewEndTime = previewEndTime;
        this.isStarted=isStarted;

        //非本地播放时，必须先检查要访问的网络连接
        if (!this.useCustomControl && !checkNetworkAvailable()) {
            return;
        }
        // Loading is skipped entirely while shareBarHidden is false. Callers that paused through
        // onNetworkWarning must set it back before reloading.
        if (!shareBarHidden) {
            return;
        }

        // pause and stop may throw in some player states; errors are only logged so the reset can
        // still run.
        try {
            mediaPlayer.pause();
            mediaPlayer.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        cancelAnimations();
        //判断视频是否本地播放
        if (this.useCustomControl) {
            try {
                mediaPlayer.setOfflineVideoPath(videoId, context);
                mediaPlayer.setSurface(surface);
                SysApplication.getDrmServer().resetLocalPlay();
                try {
                    mediaPlayer.prepareAsync();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (IOException e) {
                e.printStackTrace();
                showError((String) null);
                return;
            }
        } else {
            // Online branch: the video id is combined with the account user id and app key from
            // CcAccountConfig, and the loading spinner stays until prepare or buffering end hides
            // it.
            mediaPlayer.setVideoPlayInfo(videoId, CcAccountConfig.userId,
                    CcAccountConfig.appKey, this.playbackKey, context);
            mediaPlayer.setSurface(surface);
            SysApplication.getDrmServer().resetLocalPlay();
            mediaPlayer.setSpeed(playbackSpeed);
            try {
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
            loadingImage.setVisibility(View.VISIBLE);
        }

        // onPlay is reported even when prepareAsync threw.
        hideError();
        if (this.videoStateListener != null) {
            this.videoStateListener.onPlay();
        }
    }

    /**
     * 初始化数据到默认状态
     */
    private void initSpeedAndDefinitionLists() {
        // Returns all per-video state to defaults: no selected definition (-1), auth state 2,
        // primary line, not loaded, zero position and duration. This lets onError again try the
        // backup once for the new video.
        definitionItems.clear();
        selectedDefinitionPosition = -1;
        previewMode = false;
        previewEndTime = 0;
        freeWatchText.setVisibility(View.GONE);
        currentTimeText.setText("00:00:00");
        durationTimeText.setText("00:00:00");
        if (hotspots != null) {
            hotspots.clear();
        }
        seekBar.setTimePointData(null);
        clearVisitRecords();
        authStatus = 2;
        trySeconds = 0;
        authMessage = "";
        try {
            mediaPlayer.setBackupPlay(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        primarySource = true;
        backupPlaying = false;
        videoLoaded = false;
        pendingSeekTime = 0;
        videoDuration = 0;
        hideCompletePanel();
    }

    /**
     * 清空访问记录
     */
    private void clearVisitRecords() {
        // Empties the visit records collected for the previous video.
        if (visitRecords != null && visitRecords.size() > 0) {
            visitRecords.removeAll(visitRecords);
        }
    }

    @Override
    protected void onSurfaceAvailable(SurfaceTexture surface, int width, int height) {
        // Attaches the view's own surface field to the player whenever a texture becomes
        // available.
        mediaPlayer.setSurface(this.surface);
    }

    @Override
    protected boolean onSurfaceDestroyed(SurfaceTexture surface) {
        return false;
    }

    @Override
    protected void onSurfaceUpdated(SurfaceTexture surface) {

    }

    @Override
    protected void onSurfaceSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    /**
     * 更新播放进度
     */
    @Override
    protected void onProgressTick() {
        // Each tick stores the position in pendingSeekTime, which pauses and reloads resume from,
        // and moves the seek bar in ms.
        pendingSeekTime = mediaPlayer.getCurrentPosition();
        currentTimeText.setText(PlayerUtils.formatClock(pendingSeekTime));
        seekBar.setProgress((int) pendingSeekTime);
        if (videoStateListener != null) {
            videoStateListener.onSeek(mediaPlayer.getCurrentPosition());
        }
        // Time points are keyed by whole seconds, e.g. 125400 ms looks up 125. The callback is
        // posted to the main thread through a zero-delay timer.
        final int seconds = (int) (pendingSeekTime / 1000);
        if (!exitPending && pointDataMap != null && pointDataMap.containsKey(seconds)) {
            Observable.timer(0, TimeUnit.SECONDS)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long o) {
                            if (videoTimePointListener != null) {
                                // Type 7 points are placed from the bottom bar and the title bar
                                // plus status bar height; other types are placed at the seek bar's
                                // x for that second.
                                if (pointDataMap.get(seconds).Type == 7) {
                                    int statusHeight = StatusBarUtils.getStatusBarHeight(context);
                                    videoTimePointListener.onPointSelected(seconds, pointDataMap.get(seconds), bottomBar.getY() - backImage.getMeasuredHeight(), titleBarLayout.getMeasuredHeight() + statusHeight);
                                } else {
                                    videoTimePointListener.onPointSelected(seconds, pointDataMap.get(seconds), seekBar.getX() + seekBar.timeToX(seconds), bottomBar.getY() + seekBar.getY());
                                }
                            }
                        }
                    });
        }
        // Trial limit: with authStatus 0 and trySeconds 90, any tick past 90000 ms pauses, shows
        // the trial label and hides the controls.
        if (authStatus == 0 && pendingSeekTime > trySeconds * 1000) {
            shareBarHidden = false;
            onNetworkWarning();
            freeWatchText.setVisibility(View.VISIBLE);
            hideControls();
        }
        // Preview limit: past previewEndTime the player is sent back to that time and paused, and
        // onSeekEnd is reported.
        if (previewMode && pendingSeekTime > previewEndTime) {
            seekBar.setProgress((int) previewEndTime);
            mediaPlayer.seekTo(previewEndTime);
            shareBarHidden = false;
            onNetworkWarning();
            if (this.videoStateListener != null) {
                videoStateListener.onSeekEnd(mediaPlayer.getCurrentPosition());
            }
        }
    }

    @Override
    protected void stopCountdown() {
        // Pauses when playing; otherwise sets the play flag and resumes through
        // hideCompleteLayout.
        if (mediaPlayer.isPlaying()) {
            onNetworkWarning();
        } else {
            shareBarHidden = true;
            hideCompleteLayout();
        }
    }

    /**
     * 按下屏幕事件
     *
     * @param e
     */
    @Override
    public void onDown(MotionEvent e) {
        super.onDown(e);
        if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
            return;
        }
        // Recorded only while playing, so a drag that starts while paused keeps the previous
        // value.
        dragStartPosition = mediaPlayer.getCurrentPosition();
    }

    /**
     * 左右滑动更改播放进度
     *
     * @param downEvent
     * @param currentEvent
     * @param screenV
     * @param screenH
     */
    @Override
    public void onScrollStart(MotionEvent downEvent, MotionEvent currentEvent, float screenV, float screenH) {
        super.onScrollStart(downEvent, currentEvent, screenV, screenH);
        if (!mediaPlayer.isPlaying() || exitPending) {
            return;
        }
        float xMove = currentEvent.getX() - downEvent.getX();
        // A drag across 70% of the screen width equals 100 s. Example: a 1000 px screen gives 700
        // px, and a 350 px drag adds 50 s, 50000 ms, to the start.
        seekTarget = dragStartPosition + (int) (xMove / (int) (PlayerUtils.getScreenWidth(context) * 0.7) * 100) * 1000;
        if (xMove > 0) {
            // Forward drags are clamped to 2 s before the end, never below 0; backward drags stop
            // at 0.
            if (seekTarget >= videoDuration) {
                seekTarget = (int) (videoDuration - 2000);
                seekTarget = seekTarget <= 0 ? 0 : seekTarget;
            }
        } else {
            if (seekTarget <= 0) {
                seekTarget = 0;
            }
        }
        String scrollProgress = PlayerUtils.formatClock(seekTarget) + "/" + PlayerUtils.formatClock(videoDuration);
        scrollChangeText.setText(scrollProgress);
        scrollChangeText.setVisibility(View.VISIBLE);
    }

    /**
     * 手指离开屏幕
     *
     * @param event
     */
    @Override
    public void onScrollEnd(MotionEvent event) {
        super.onScrollEnd(event);
        scrollChangeText.setVisibility(View.GONE);
        dragStartPosition = 0;
        if (exitPending) {
            return;
        }
        // The seek is applied on release only if the video is still playing.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.seekTo(seekTarget);
            currentTimeText.setText(PlayerUtils.formatClock(seekTarget));
            seekBar.setProgress((int) seekTarget);
        }
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        playInfo = mediaPlayer.getPlayInfo();
        if (playInfo != null) {
            playUrl = playInfo.getPlayUrl();
        }
        videoLoaded = true;
        //单源视频播放成功，不必再尝试备用源
        primarySource = false;
        //非本地播放时，检查网络连接
        if (!useCustomControl && !checkNetworkAvailable()) {
            loadingImage.setVisibility(View.GONE);
            return;
        }
        // With a saved position the player seeks, is then started and offers the last-position
        // prompt.
        if (resumePosition > 0) {
            // The last-position prompt is shown only when the inherited showLastPosition allows
            // it.
            mediaPlayer.seekTo(resumePosition);
            mediaPlayer.start();
            lastProgressLayout.setVisibility(
                    showLastPosition ? View.VISIBLE : View.GONE);
            lastProgressText.setText("上次播放至" + PlayerUtils.formatClock(resumePosition));
        } else {
            mediaPlayer.start();
            lastProgressLayout.setVisibility(View.GONE);
        }
        videoHeight = mediaPlayer.getVideoHeight();
        videoWidth = mediaPlayer.getVideoWidth();
        // Duration is read after start; the seek bar max is set to it below, so seek-bar values
        // are ms throughout this class.
        videoDuration = mediaPlayer.getDuration();
        durationTimeText.setText(PlayerUtils.formatClock(videoDuration));
        playImage.setImageResource(R.mipmap.pause_video_icon);
        loadingImage.setVisibility(View.GONE);

        hideError();
        // The still image is removed only when playback is allowed.
        if (shareBarHidden) {
            hideTempImage();
        }
        startProgressTimer();
        seekBar.setMax((int) videoDuration);
        seekBar.setProgress(0);
        if (pointDataList != null) {
            seekBar.setTimePointData(pointDataList);
        }
        if (videoStateListener != null) {
            videoStateListener.onPrepared();
        }
        showControls();
        closeDrawer();
        // isStarted, carried through loadVideo, triggers restoreOrientationDelayed after prepare.
        if (this.isStarted) {
            restoreOrientationDelayed();
        }
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        // Rendering start removes the still image. Buffering end hides the spinner and pauses
        // again if the play flag is false. The listed error codes show a generic error, and
        // returning false leaves the event otherwise unhandled here.
        if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            hideTempImage();
        } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
            hideError();
            loadingImage.setVisibility(View.GONE);
            if (!shareBarHidden) {
                onNetworkWarning();
            } else {
                hideTempImage();
            }

        } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
            hideError();
            loadingImage.setVisibility(View.VISIBLE);
        } else if (what == IMediaPlayer.MEDIA_ERROR_UNKNOWN || what == IMediaPlayer.MEDIA_ERROR_TIMED_OUT) {
            showError((String) null);
        } else if (what == IMediaPlayer.MEDIA_ERROR_UNSUPPORTED) {
            showError((String) null);
        } else if (what == IMediaPlayer.MEDIA_ERROR_SERVER_DIED) {
            showError((String) null);
        }
        return false;
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        // On completion the current position is reported through onSeekStart, the bar snaps to the
        // full duration and the timer stops. The next panel shows only when showPlayNextLayout is
        // set, with the listener's isPlaying state.
        if (this.videoStateListener != null) {
            videoStateListener.onSeekStart(mediaPlayer.getCurrentPosition());
        }
        playImage.setImageResource(R.mipmap.start_video_icon);
        if (mediaPlayer != null && videoDuration > 0) {
            seekBar.setProgress((int) videoDuration);
            currentTimeText.setText(PlayerUtils.formatClock(videoDuration));
        }
        stopProgressTimer();
        hideControls();
        if (showPlayNextLayout) {
            showCompletePanel(videoStateListener != null && videoStateListener.isPlaying());
        }
    }

    @Override
    public void onPlayError(final HuodeException e) {
        ((Activity) this.context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // SDK errors are only logged: 103 is no audio node, 102 no video node, 104 a
                // failed authorization.
                switch (e.getIntErrorCode()) {
                    case 103:
                        // 音频无播放节点
                        Log.e("cc_video_view", "音频无播放节点");
                        break;
                    case 102:
                        // 视频无播放节点
                        Log.e("cc_video_view", "视频无播放节点");
                        break;
                    case 104:
                        // 授权验证失败
                        Log.e("cc_video_view", "授权验证失败（"
                                + e.getIntErrorCode() + "）");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        ((Activity) context).runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // The first online error before any prepare switches to the backup line; every
                // other error hides the controls and, online only, shows the error view. Returning
                // true marks the error handled.
                if (!backupPlaying && !useCustomControl && primarySource) {
                    retryPrepare();
                } else {
                    if (!useCustomControl) {
                        showError((String) null);
                    }
                    hideControls();
                }
            }
        });
        return true;
    }

    @Override
    public void onNetWorkStateChanged(final NetworkType networkType) {
        // 当网络发生变化时，更改提示信息栏显示状态
        if (!shareBarHidden || !mediaPlayer.isPlaying()) {
            return;
        }
        super.onNetWorkStateChanged(networkType);
    }

    @Override
    protected void onGprsConnected() {
        super.onGprsConnected();
    }

    @Override
    protected void onWifiConnected() {
        super.onWifiConnected();
    }

    @Override
    protected void onNoNetwork() {
        super.onNoNetwork();
        // With no network while online and not playing, the network bar is replaced by an error
        // asking the user to check the network and retry.
        if (!mediaPlayer.isPlaying() && !this.useCustomControl) {
            hideControls();
            networkStateLayout.setVisibility(View.GONE);
            showError("请检查网络后点击重试");
        }
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
    }

    @Override
    public void resetPlayback() {
        // Reloads the same video from position 0 with the current key, mode and preview settings.
        super.resetPlayback();
        loadVideo(videoId, playbackKey, 0, useCustomControl, previewMode, previewEndTime,isStarted);
    }

    /**
     * 根据video_id播放视频
     *
     * @param videoId  视频id
     * @param lessonId 开始播放位置，单位毫秒
     */
    public void play(String videoId, int lessonId) {
        // Online playback with no key, no preview and isStarted false.
        play(videoId, null, lessonId);
    }

    /**
     * 根据video_id和自定义播放口令播放回放视频
     *
     * @param videoId    视频id
     * @param playbackId 自定义播放口令，可以为空
     * @param lessonId   开始播放位置，单位毫秒
     */
    public void play(String videoId, String playbackId, int lessonId) {
        play(videoId, playbackId, lessonId, false, 0);
    }

    /**
     * 开始播放回放视频
     *
     * @param videoId        回放id
     * @param playbackId     回放播放口令
     * @param lessonId       开始播放位置，单位毫秒
     * @param previewMode    是否为试看，true为试看，false为正常播放
     * @param previewEndTime 如果previewMode为true，此属性生效，指定试看的结束时间，当试看时间到后，会触发试看结束回调
     */
    public void play(String videoId, String playbackId, long lessonId, boolean previewMode, long previewEndTime) {
        play(videoId, playbackId, lessonId, previewMode, previewEndTime,false);
    }

    public void play(String videoId, String playbackId, long lessonId, boolean previewMode
            , long previewEndTime,boolean isStarted) {
        // Pauses the live show through LiveShowNotifier before loading the online video.
        LiveShowNotifier.notifyLiveShowPause();
        loadVideo(videoId, playbackId, lessonId, false, previewMode, previewEndTime,isStarted);
    }

    /**
     * 播放本地视频
     * @param videoId
     * @param lessonId
     */
    public void play(String videoId, long lessonId) {
        // Plays a local file: videoId is its path, with no key and no preview.
        loadVideo(videoId, null, lessonId, true, false, 0,false);
    }

    private void retryPrepare() {
        // Marks the backup line on the player and here, so a further error shows the error view
        // instead of retrying again; the surface is attached only if present, and prepare failures
        // are ignored.
        mediaPlayer.setBackupPlay(true);
        backupPlaying = true;
        cancelAnimations();
        try {
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            mediaPlayer.prepareAsync();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void hideCompleteLayout() {
        super.hideCompleteLayout();
        // Playback resumes only once prepared and while shareBarHidden allows it. This is why
        // seeks and taps set the flag before calling here.
        if (mediaPlayer != null && shareBarHidden && videoLoaded) {
            // Also switches the icon to pause, removes the still image and restarts the progress
            // timer.
            mediaPlayer.start();
            playImage.setImageResource(R.mipmap.pause_video_icon);
            hideTempImage();
            startProgressTimer();
        }
    }

    @Override
    public void onNetworkWarning() {
        // Pauses and saves the position into pendingSeekTime so retryPlay resumes there, then
        // shows the texture's current bitmap as a still image.
        super.onNetworkWarning();
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            pendingSeekTime = mediaPlayer.getCurrentPosition();
            playImage.setImageResource(R.mipmap.start_video_icon);
            stopProgressTimer();
        }
        showTempImage(textureView.getBitmap());
    }

    /**
     * 释放
     */
    @Override
    public void release() {
        super.release();
        // Disconnects the DRM stream and clears loaded state before stopping and releasing the
        // player; this class does not recreate the player afterwards.
        SysApplication.getDrmServer().disconnectCurrentStream();
        videoLoaded = false;
        pendingSeekTime = 0;
        videoDuration = 0;
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer.clearMediaData();
        }
    }
}
