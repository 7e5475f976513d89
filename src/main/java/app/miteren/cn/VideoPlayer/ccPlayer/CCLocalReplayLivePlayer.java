/*
 * Plays a locally stored replay through the bokecc SDK's DWLiveLocalReplay and DWReplayPlayer,
 * mapping the base view's hooks (seek bar, gestures, surface, play and pause) onto that player.
 * initViews creates the player, registers this view for prepared, info and completion events, and
 * binds it to the local replay singleton through setReplayParams. play(id, seek) resets the UI,
 * rebinds with the new id and starts the replay. onPrepared then seeks to the resume position,
 * starts playback, sizes the seek bar to the duration in milliseconds and starts the progress
 * timer. Pausing goes through onNetworkWarning and resuming through hideCompleteLayout, with
 * shareBarHidden recording whether playback should run.
 */
package app.miteren.cn.VideoPlayer.ccPlayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;
import android.widget.Toast;

import app.miteren.cn.VideoPlayer.basePlayer.ControlRecordedVideoView;
import app.miteren.cn.VideoPlayer.config.PlayerUtils;

import cn.miteren.jlyoutiku.R;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.DWLiveLocalReplay;
import com.bokecc.sdk.mobile.live.replay.DWLiveLocalReplayListener;
import com.bokecc.sdk.mobile.live.replay.DWReplayPlayer;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;

import java.util.ArrayList;
import java.util.TreeSet;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class CCLocalReplayLivePlayer extends ControlRecordedVideoView implements IMediaPlayer.OnCompletionListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnPreparedListener {
    /**
     * Created once in initViews, while the base constructor runs; handed to the local replay in
     * every setReplayParams call.
     */
    private DWReplayPlayer replayPlayer;
    private DWLiveLocalReplay localReplay;
    /**
     * 视频视频高度
     */
    private int videoHeight;
    /**
     * 视频视频宽度
     */
    private int videoWidth;

    //指定时刻回放
    private long seekTarget = 0;
    //开始拖动时视频所在时刻
    private long dragStartPosition = 0;
    //本地回放id
    private String replayId;
    /**
     * Millisecond position that onPrepared seeks to before starting; set by play and overwritten
     * by retryPlay from pendingSeekTime.
     */
    private int resumePosition = 0;

    @Override
    protected void startCountdown() {

    }

    public CCLocalReplayLivePlayer(Context context) {
        super(context);
    }

    public CCLocalReplayLivePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CCLocalReplayLivePlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {

        // The listeners must be set before setReplayParams binds the player, so the first prepared
        // event reaches onPrepared.
        replayPlayer = new DWReplayPlayer(getContext());
        replayPlayer.setOnPreparedListener(this);
        replayPlayer.setOnInfoListener(this);
        replayPlayer.setOnCompletionListener(this);
        localReplay = DWLiveLocalReplay.getInstance();
        cancelAnimations();
    }

    /**
     * Only onInfo acts: it sets the title from the room name, and string concatenation turns a
     * null name into the text "null". The other callbacks are empty.
     */
    private DWLiveLocalReplayListener replayListener = new DWLiveLocalReplayListener() {

        @Override
        public void onInfo(TemplateInfo templateInfo, RoomInfo roomInfo) {
            setTitle("" + roomInfo.getName());
        }

        @Override
        public void onQuestionAnswer(TreeSet<ReplayQAMsg> arg0) {
        }

        @Override
        public void onPageChange(String arg0, String arg1, int arg2, int arg3) {
        }

        @Override
        public void onPageInfoList(ArrayList<ReplayPageInfo> arg0) {
        }

        @Override
        public void onInitFinished() {
        }

        @Override
        public void onException(DWLiveException arg0) {
        }

        @Override
        public void onChatMessage(TreeSet<ReplayChatMsg> arg0) {
        }

        @Override
        public void onBroadCastMessage(ArrayList<ReplayBroadCastMsg> arg0) {
        }
    };

    /**
     * Despite its name, this rebinds the listener, player and current replayId to the local
     * replay; play calls it again after replayId changes.
     */
    private void cancelAnimations() {
        if (localReplay != null) {
            localReplay.setReplayParams(replayListener, replayPlayer, null, replayId);
        }
    }


    /**
     * Clears the replay id, the time labels, the seek bar's time points and videoLoaded. It runs
     * at the start of play, which then sets a fresh replayId.
     */
    private void initSpeedAndDefinitionLists() {
        replayId = null;
        currentTimeText.setText("00:00:00");
        durationTimeText.setText("00:00:00");
        seekBar.setTimePointData(null);
        pendingSeekTime = 0;
        videoLoaded = false;
    }

    @Override
    protected void onSeekBarProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (replayPlayer == null) {
            return;
        }

        // 根据拖动的进度更新当前时间文本
        int currentPosition = (int) (seekBar.getProgress() * replayPlayer.getDuration() / seekBar.getMax());
        currentTimeText.setText(PlayerUtils.formatClock(currentPosition));
    }

    @Override
    protected void onSeekBarStartTouch(SeekBar seekBar) {

    }

    @Override
    protected void onSeekBarStopTouch(SeekBar seekBar) {
        if (replayPlayer == null) {
            return;
        }

        // Position is clamped to 2 s before the end. With duration 60000 and the thumb at max,
        // 60000 is clamped to 58000. With duration 1500, it becomes -500 and then 0.
        int tempTime = (int) (seekBar.getProgress() * replayPlayer.getDuration() / seekBar.getMax());
        if (tempTime >= replayPlayer.getDuration()) {
            tempTime = (int) (replayPlayer.getDuration() - 2000);
            tempTime = tempTime <= 0 ? 0 : tempTime;
        }

        // Marks playback as intended, so a later buffering end hides the snapshot instead of
        // pausing again.
        shareBarHidden = true;
        replayPlayer.seekTo(tempTime);
        replayPlayer.start();
        currentTimeText.setText(PlayerUtils.formatClock(tempTime));
    }

    @Override
    protected void setupDrawerListener() {
        // playbackSpeed is chosen by the base class. The toast and label echo it, for example
        // "1.5X".
        if (replayPlayer != null) {
            replayPlayer.setSpeed(playbackSpeed);
            Toast toast = Toast.makeText(context, null, Toast.LENGTH_LONG);
            if (playbackSpeed == 1.0f)
                toast.setText("已恢复正常速度播放");
            else
                toast.setText("已切换到" + playbackSpeed + "倍速度播放");
            toast.show();
            speedText.setText(playbackSpeed + "X");
        }
    }

    @Override
    protected void stopCountdown() {
        // Acts as a play/pause toggle. It pauses through onNetworkWarning when playing, and
        // otherwise resumes through hideCompleteLayout.
        if (replayPlayer.isPlaying()) {
            onNetworkWarning();
        } else {
            shareBarHidden = true;
            hideCompleteLayout();
        }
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

    @Override
    protected void onSurfaceAvailable(SurfaceTexture surface, int width, int height) {
        // Passes the base class's surface field, not the texture argument, to the player.
        replayPlayer.updateSurface(this.surface);
    }

    @Override
    protected void startPlayback() {
        // Before the first prepare, or with no player, playback restarts from replayId. Otherwise
        // the loaded replay resumes.
        if (!videoLoaded || replayPlayer == null) {
            retryPlay();
        } else {
            shareBarHidden = true;
            hideCompleteLayout();
        }
    }

    @Override
    protected void retryPlay() {
        // A position saved by a tick or a pause takes priority, so a retry continues where
        // playback stopped. The value is 0 after play or release, and no restart happens while
        // replayId is empty.
        if (pendingSeekTime > 0) {
            resumePosition = (int) pendingSeekTime;
        }

        if (!TextUtils.isEmpty(replayId)) {
            play(replayId, resumePosition);
        }
    }

    @Override
    public long getCurrentPosition() {
        if (replayPlayer != null) {
            return replayPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public long getVideoDuration() {
        // videoDuration is set in onPrepared; it is 0 before that.
        return videoDuration;
    }

    @Override
    public int getPlayProgress() {
        // For example, 30000 of 120000 ms gives 25.
        return (int) (((double) getCurrentPosition() / (double) videoDuration) * 100);
    }

    @Override
    public void seekTo(long l) {
        if (replayPlayer != null) {
            replayPlayer.seekTo(l);
        }
    }

    @Override
    protected void onProgressTick() {
        // The seek bar max is the duration in ms, so the raw position is used directly as
        // progress.
        pendingSeekTime = replayPlayer.getCurrentPosition();
        currentTimeText.setText(PlayerUtils.formatClock(pendingSeekTime));
        seekBar.setProgress((int) pendingSeekTime);
        if (videoStateListener != null) {
            videoStateListener.onSeek(replayPlayer.getCurrentPosition());
        }
    }

    /**
     * Pauses by stopping the local replay. It keeps the position for retryPlay, swaps the icon to
     * start and stops the timer, then shows the current frame as a still image over the view.
     */
    @Override
    public void onNetworkWarning() {
        super.onNetworkWarning();
        if (localReplay != null) {
            localReplay.stop();
            pendingSeekTime = replayPlayer.getCurrentPosition();
            playImage.setImageResource(R.mipmap.start_video_icon);
            stopProgressTimer();
        }
        showTempImage(textureView.getBitmap());
    }

    /**
     * 切换播放/暂停
     *
     * @param ev
     */
    @Override
    public void onDoubleTap(MotionEvent ev) {
        super.onDoubleTap(ev);

        // shareBarHidden is cleared on a user pause, so a later buffering end keeps the video
        // paused.
        if (replayPlayer != null) {
            if (replayPlayer.isPlaying()) {
                shareBarHidden = false;
                onNetworkWarning();
            } else {
                shareBarHidden = true;
                hideCompleteLayout();
            }
        }
    }

    /**
     * 按下
     *
     * @param ev
     */
    @Override
    public void onDown(MotionEvent ev) {
        super.onDown(ev);

        // Records the drag origin only while playing. onScrollStart likewise ignores gestures
        // while paused.
        if (replayPlayer != null && replayPlayer.isPlaying()) {
            dragStartPosition = replayPlayer.getCurrentPosition();
        }
    }

    /**
     * 拖动开始
     *
     * @param e1 第一次按下的触摸事件
     * @param e2 当前触摸的事件
     * @param distanceX 相对于上次回调的X轴上的滚动量
     * @param distanceY 相对于上次回调的Y轴上的滚动量
     */
    @Override
    public void onScrollStart(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        super.onScrollStart(e1, e2, distanceX, distanceY);

        // With a 1080 px wide screen, duration is 756. A 378 px swipe gives slideScale 50 and a
        // forwardTime of 50000 ms. From a start of 10000, the target is 60000.
        if (replayPlayer.isPlaying() && !exitPending) {
            float moveDistance = e2.getX() - e1.getX();//x轴滑动距离
            int duration = (int) (PlayerUtils.getScreenWidth(context) * 0.7);
            int slideScale = (int) (100 * moveDistance / duration);//滑动百分比
            //每滑动百分之一，快进或快退1秒
            int forwardTime = slideScale * 1000;

            String changeText;

            //快进
            if (moveDistance > 0) {
                seekTarget = dragStartPosition + forwardTime;
                if (seekTarget >= replayPlayer.getDuration()) {
                    // Same end clamp as the seek bar: at most 2 s before the end, never below 0.
                    seekTarget = (int) (replayPlayer.getDuration() - 2000);
                    seekTarget = seekTarget <= 0 ? 0 : seekTarget;
                }
                //快退
            } else {
                // forwardTime is negative here. The sum is clamped at 0.
                seekTarget = dragStartPosition + forwardTime;//前进时间为负数
                if (seekTarget <= 0) {
                    seekTarget = 0;
                }
            }

            changeText = PlayerUtils.formatClock(seekTarget) + "/" + PlayerUtils.formatClock(replayPlayer.getDuration());
            scrollChangeText.setText(changeText);
            scrollChangeText.setVisibility(VISIBLE);

        }
    }

    /**
     * 拖动结束
     *
     * @param e 最后一次按下的触摸事件
     */
    @Override
    public void onScrollEnd(MotionEvent e) {
        super.onScrollEnd(e);

        scrollChangeText.setVisibility(GONE);
        // The target is kept until the next scroll and applied only while still playing and no
        // exit is pending.
        dragStartPosition = 0;
        if (exitPending) return;
        if (replayPlayer.isPlaying()) {
            replayPlayer.seekTo(seekTarget);
            currentTimeText.setText(PlayerUtils.formatClock(seekTarget));
            seekBar.setProgress((int) seekTarget);
        }
    }

    @Override
    public void onPrepared(IMediaPlayer arg0) {
        videoLoaded = true;
        // Without network and without custom control, the view stops after hiding the loader and
        // does not start. videoLoaded stays true, so startPlayback takes the resume path instead
        // of replaying.
        if (!checkNetworkAvailable() && !useCustomControl) {
            loadingImage.setVisibility(GONE);
            return;
        }
        // With a resume position, seekTo is issued first and playback is then started.
        if (resumePosition > 0) {
            replayPlayer.seekTo(resumePosition);
            replayPlayer.start();
        } else {
            replayPlayer.start();
        }
        videoHeight = replayPlayer.getVideoHeight();
        videoWidth = replayPlayer.getVideoWidth();
        videoDuration = replayPlayer.getDuration();
        durationTimeText.setText(PlayerUtils.formatClock(videoDuration));
        playImage.setImageResource(R.mipmap.pause_video_icon);
        loadingImage.setVisibility(GONE);
        hideError();
        // The snapshot stays up when the user had paused before the prepare.
        if (shareBarHidden) {
            hideTempImage();
        }
        startProgressTimer();

        // 获取当前回放的总时长和时间点数据。
        long duration = replayPlayer.getDuration();
        // Sets max in ms, which matches the raw positions written by onProgressTick and
        // onScrollEnd.
        seekBar.setMax((int) duration);
        seekBar.setProgress(0);
        if (pointDataList != null) {
            seekBar.setTimePointData(pointDataList);
        }
        if (videoStateListener != null) {
            videoStateListener.onPrepared();
        }
    }

    @Override
    public boolean onInfo(IMediaPlayer arg0, int what, int arg2) {
        // Only buffering, the error codes and rendering start act. All other info codes are
        // ignored, and false is returned in every case.
        switch (what) {
            case IMediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                hideError();
                loadingImage.setVisibility(VISIBLE);
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                hideError();
                loadingImage.setVisibility(GONE);
                // When buffering ends after a user pause, playback is paused again instead of
                // continuing.
                if (!shareBarHidden) {
                    onNetworkWarning();
                } else {
                    hideTempImage();
                }
                break;

            case IMediaPlayer.MEDIA_INFO_NETWORK_BANDWIDTH:
                break;
            case IMediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
                break;
            case IMediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
                break;
            case IMediaPlayer.MEDIA_INFO_METADATA_UPDATE:
                break;
            case IMediaPlayer.MEDIA_INFO_TIMED_TEXT_ERROR:
                break;
            case IMediaPlayer.MEDIA_INFO_UNSUPPORTED_SUBTITLE:
                break;
            case IMediaPlayer.MEDIA_INFO_SUBTITLE_TIMED_OUT:
                break;
            case IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED:
                break;
            case IMediaPlayer.MEDIA_ERROR_SERVER_DIED:
            case IMediaPlayer.MEDIA_ERROR_TIMED_OUT:
            case IMediaPlayer.MEDIA_ERROR_UNKNOWN:
            case IMediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                showError((String) null);
                break;
            // The first rendered frame removes the still image left by a pause.
            case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START: {
                hideTempImage();
                break;
            }
        }
        return false;
    }

    @Override
    public void onCompletion(IMediaPlayer arg0) {
        if (videoStateListener != null) {
            // Reports the final position, swaps the icon to start and stops the progress timer. It
            // neither releases nor rewinds the player.
            videoStateListener.onSeekStart(replayPlayer.getCurrentPosition());
        }
        playImage.setImageResource(R.mipmap.start_video_icon);
        stopProgressTimer();
    }

    /**
     * 开始回放
     * @param replayId 回放Id
     * @param seek 指定的回放时间点
     */
    public void play(String replayId, int seek) {
        // Reset happens first, so a stale videoLoaded or pendingSeekTime cannot affect the new
        // replay. The id is then bound before start.
        initSpeedAndDefinitionLists();
        this.replayId = replayId;
        this.resumePosition = seek;
        cancelAnimations();
        if (localReplay != null) {
            localReplay.start();
            loadingImage.setVisibility(VISIBLE);
        }
    }

    @Override
    public void hideCompleteLayout() {
        super.hideCompleteLayout();
        if (localReplay != null) {
            // Resumes only when playback is intended and the replay has been prepared. It restarts
            // the local replay, shows the pause icon and restarts the timer.
            if (shareBarHidden && videoLoaded) {
                localReplay.start();
                playImage.setImageResource(R.mipmap.pause_video_icon);
                hideTempImage();
                startProgressTimer();
            }
        }
    }

    @Override
    public void release() {
        super.release();
        if (replayPlayer != null) {
            // The player is paused, stopped and then released, and the local replay is destroyed.
            // Resetting videoLoaded and pendingSeekTime sends the next startPlayback through
            // retryPlay from resumePosition.
            replayPlayer.pause();
            replayPlayer.stop();
            replayPlayer.release();
        }
        if (localReplay != null) {
            localReplay.onDestroy();
        }
        videoLoaded = false;
        pendingSeekTime = 0;
    }
}
