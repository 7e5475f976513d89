/*
 * Plays a recorded live-class replay through the bokecc replay SDK inside the inherited
 * recorded-video control view, wiring the SDK player's callbacks into that view's widgets.
 * playReplay resets state, checks six login fields and logs in; the login callback starts the
 * replay scene, and onPrepared starts the player, sets the duration and seek bar and starts the
 * progress timer. Playback position is shared through pendingSeekTime and resumePosition: progress
 * ticks and pauses record the current time, and retryPlay and onError copy it into resumePosition
 * so a reopened replay seeks back there. The loggedIn flag decides whether a retry only reopens
 * the replay or logs in again.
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
import app.miteren.cn.VideoPlayer.config.PlayerUtils;

import cn.miteren.jlyoutiku.R;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayLoginListener;
import com.bokecc.sdk.mobile.live.replay.DWReplayPlayer;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class CCReplayLivePlayer extends ControlRecordedVideoView implements IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnPreparedListener {
    /**
     * Created in initViews and handed to the DWLiveReplay singleton, which drives it; most
     * playback calls below go to this player directly, while pause and resume go through
     * liveReplay.
     */
    private DWReplayPlayer replayPlayer;
    private DWLiveReplay liveReplay;

    // 跳转点
    private int resumePosition = 0;
    //拖动条跳转点
    private long seekTarget= 0;
    //触摸时的视频播放点
    private long touchStartPosition=0;
    // 错误重试
    private int errorRetryCount = 0;

    // 用户数据
    private String userId;
    /**
     * Login fields are filled by playReplay and cleared by resetState; retryPlay passes them back
     * into playReplay when no login is active.
     */
    private String roomId;
    private String liveId;
    private String recordId;
    private String viewerName;
    private String viewerToken;

    //视频播放宽度
    private int videoWidth;
    //视频播放高度
    private int videoHeight;
    //登录标志
    private boolean loggedIn=false;

    public CCReplayLivePlayer(Context context){
        super(context);
    }

    public CCReplayLivePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CCReplayLivePlayer(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
    }

    /**
     * 初始化参数和View
     */
    @Override
    protected void initViews(){
        //创建一个播放器
        replayPlayer=new DWReplayPlayer(context);
        //设置准备播放接口
        replayPlayer.setOnPreparedListener(this);
        //设置播放过程中的回调接口
        replayPlayer.setOnInfoListener(this);
        //设置缓冲更新的回调接口
        replayPlayer.setOnBufferingUpdateListener(this);
        //设置播放发生错误的回调接口
        replayPlayer.setOnErrorListener(this);
        //设置播放结束的回调接口
        replayPlayer.setOnCompletionListener(this);
        //设置视频缓冲超时
        replayPlayer.setBufferTimeout(20);

        //获取直播回放实例
        liveReplay = DWLiveReplay.getInstance();
        //验证实例合法性
        if(liveReplay != null){
            //设置视频播放器
            liveReplay.setReplayPlayer(replayPlayer);
        }
    }

    //重置参数
    private void resetState(){
        // Clearing loggedIn forces the next retryPlay through a new login. pendingSeekTime and
        // resumePosition 0 stop the new replay from resuming at the old position.
        userId = null;
        roomId = null;
        liveId = null;
        recordId = null;
        viewerName = null;
        viewerToken = null;
        loggedIn = false;
        currentTimeText.setText("00:00:00");
        durationTimeText.setText("00:00:00");
        seekBar.setTimePointData(null);
        pendingSeekTime = 0;
        resumePosition = 0;
        errorRetryCount = 0;
        // With videoLoaded false, startPlayback goes through retryPlay until onPrepared runs for
        // the new replay.
        videoLoaded = false;
    }

    /**
     * Builds the login info from the six stored fields, registers a listener on the singleton and
     * starts the login. The callbacks post view changes with runOnUiThread, so context must be an
     * Activity or the casts fail.
     */
    private void startLogin() {
        //创建登录信息
        ReplayLoginInfo loginInfo = new ReplayLoginInfo();
        loginInfo.setUserId(userId);
        loginInfo.setRoomId(roomId);
        loginInfo.setLiveId(liveId);
        loginInfo.setRecordId(recordId);
        loginInfo.setViewerName(viewerName);
        loginInfo.setViewerToken(viewerToken);

        //设置登录回调事件接口
        DWLiveReplayLoginListener loginListener = new DWLiveReplayLoginListener() {
            // loggedIn false sends the next retryPlay through a fresh login instead of
            // retryReplay.
            @Override
            public void onException(DWLiveException ex) {
                //标记登录状态
                loggedIn = false;

                ((Activity)context).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        showError("直播信息错误");
                    }
                });
            }

            @Override
            public void onLogin(final TemplateInfo templateInfo) {
                // From here retryPlay can reopen the replay with retryReplay without logging in
                // again.
                loggedIn = true;

                //运行在主线程中
                ((Activity)context).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // 显示加载
                        loadingImage.setVisibility(View.VISIBLE);
                    }
                });

                // Starts the replay scene on the player set in initViews; playback itself is
                // started in onPrepared.
                if(liveReplay != null) {
                    //场景开始
                    liveReplay.start();
                }
            }
        };
        //设置登录信息和回调事件
        DWLiveReplay.getInstance().setLoginParams(loginListener, loginInfo);
        //开始登录
        DWLiveReplay.getInstance().startLogin();
    }

    /**
     *     登录参数验核
     *     @return boolean
     */
    private boolean validateLoginParams() {
        // Fields are checked in order and the first null or empty one is logged and fails the
        // check, so playReplay returns without logging in and nothing is shown to the user.
        if (TextUtils.isEmpty(userId)) {
            Log.e("replayLiveLoginError","HD账号ID=null");

            return false;
        }

        if (TextUtils.isEmpty(roomId)) {
            Log.e("replayLiveLoginError","直播间ID=null");

            return false;
        }

        if (TextUtils.isEmpty(liveId)) {
            Log.e("replayLiveLoginError","直播ID=null");

            return false;
        }

        if (TextUtils.isEmpty(recordId)) {
            Log.e("replayLiveLoginError","回放ID=null");

            return false;
        }

        if (TextUtils.isEmpty(viewerName)) {
            Log.e("replayLiveLoginError","用户名=null");

            return false;
        }

        if (TextUtils.isEmpty(viewerToken)) {
            Log.e("replayLiveLoginError","用户TOKEN=null");

            return false;
        }

        return true;
    }

    @Override
    protected void onSeekBarStartTouch(SeekBar seekBar) {

    }

    @Override
    protected void onSeekBarProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if(replayPlayer == null) {
            return;
        }
        // Multiplying before dividing keeps precision. onPrepared sets the bar's max to the
        // duration, so progress 30000 of max 120000 on a 120000 ms video gives 30000 ms.
        int currentPosition = (int)(replayPlayer.getDuration()*seekBar.getProgress()/seekBar.getMax());
        //设置当前播放百分比
        currentTimeText.setText(PlayerUtils.formatClock(currentPosition));
    }

    @Override
    protected void onSeekBarStopTouch(SeekBar seekBar){
        if(replayPlayer == null){
            return;
        }
        //按照播放百分比得到播放位置
        int currentPosition = (int)(replayPlayer.getDuration()*seekBar.getProgress()/seekBar.getMax());
        // A drag to the very end is pulled back to two seconds before it: 120000 ms becomes
        // 118000, and a 1500 ms video is floored to 0.
        if(currentPosition >= replayPlayer.getDuration()) {
            // 拖动到末尾时退回到倒数2秒
            currentPosition = (int)(replayPlayer.getDuration() - 2000);

            if(currentPosition <= 0) {
                currentPosition = 0;
            }
        }

        // Marks playback as resumed so a later buffering end does not pause it again.
        shareBarHidden = true; // 标记分享条已隐藏
        replayPlayer.seekTo(currentPosition);
        replayPlayer.start();

        currentTimeText.setText(PlayerUtils.formatClock((long) currentPosition));
    }

    @Override
    protected void onSurfaceUpdated(SurfaceTexture surface) {

    }

    @Override
    protected void onSurfaceSizeChanged(SurfaceTexture surface, int width, int height){

    }

    /**
     * Applies the chosen playbackSpeed to the player, then shows a toast and the speed label; a
     * speed of exactly 1.0 gets the normal-speed message.
     */
    @Override
    protected void setupDrawerListener(){
        if(replayPlayer != null){
            replayPlayer.setSpeed(playbackSpeed);
            //设置X倍速播放提示toast
            Toast toast = Toast.makeText(context, null, Toast.LENGTH_LONG);
            if(playbackSpeed==1.0f){
                toast.setText("已恢复正常速度播放");
            } else{
                toast.setText("已切换到"+ playbackSpeed+"倍速度播放");
            }
            toast.show();
            //设置"倍速" 文本为 用户选择倍速值
            speedText.setText((playbackSpeed - 0)+"X");
        }
    }

    @Override
    protected void startCountdown() {

    }

    /**
     * Toggles playback: a playing video is paused through onNetworkWarning, which also saves the
     * position; otherwise hideCompleteLayout resumes it.
     */
    @Override
    protected void stopCountdown() {
        //播放器是否正在播放中
        if (replayPlayer.isPlaying()) {
            //暂停播放
            onNetworkWarning();
        }else{
            //分享条的显示的tag
            shareBarHidden = true;
            //继续播放
            hideCompleteLayout();
        }
    }

    @Override
    protected boolean onSurfaceDestroyed(SurfaceTexture surface) {
        return false;
    }

    /**
     * Gives the player the view's surface field, then tries to resume; hideCompleteLayout only
     * starts playback once a video is loaded and marked as resumed.
     */
    @Override
    protected void onSurfaceAvailable(SurfaceTexture surface, int width, int height){
        //更新播放窗体
        replayPlayer.updateSurface(this.surface);
        //继续播放
        hideCompleteLayout();
    }

    /**
     * Before onPrepared has run, or without a player, a resume becomes a full retry.
     */
    @Override
    protected void startPlayback(){
        //若视频未加载或播放器不存在 则重新播放
        if (!videoLoaded || replayPlayer == null) {
            retryPlay();
        }else {
            //隐藏分享条
            shareBarHidden = true;
            //继续播放
            hideCompleteLayout();
        }
    }

    @Override
    protected void retryPlay(){
        // A saved position becomes the resume point, e.g. a pause at 45000 ms reopens with
        // retryReplay(45000, true). Without network nothing happens. The login path resets
        // resumePosition to 0 in resetState, so a re-login starts from the beginning.
        if(pendingSeekTime > 0) {
            resumePosition = (int) pendingSeekTime;
        }
        if(checkNetworkAvailable()) {
            if(loggedIn && liveReplay != null) {
                //开启回放
                liveReplay.retryReplay(resumePosition, true);
            }else {
                //启动登录直播
                playReplay(userId, roomId, liveId, recordId, viewerName, viewerToken);
            }
        }
    }

    @Override
    public long getCurrentPosition(){
        // Reports 0 when no player exists.
        if(replayPlayer != null) {
            return replayPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public long getVideoDuration(){
        return videoDuration;
    }

    /**
     * Division is done in double, so a zero videoDuration before onPrepared gives 0 for position 0
     * instead of throwing.
     */
    @Override
    public int getPlayProgress(){
        // videoDuration is set in onPrepared. For example, 30000 ms of 120000 gives 25.
        return (int)(getCurrentPosition()/(double)videoDuration*100);
    }

    @Override
    public void seekTo(long time){
        if(replayPlayer != null) {
            replayPlayer.seekTo(time);
        }
    }

    @Override
    protected void onProgressTick(){
        // Saving the position each tick lets a pause, retry or error resume from here. Progress is
        // set in milliseconds because the bar's max is the duration.
        pendingSeekTime = replayPlayer.getCurrentPosition();

        currentTimeText.setText(PlayerUtils.formatClock(pendingSeekTime));
        seekBar.setProgress((int) pendingSeekTime);

        if (videoStateListener != null) {
            videoStateListener.onSeek(replayPlayer.getCurrentPosition());
        }
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {

    }


    @Override
    public void onShowPress(MotionEvent e){
        //调用父类的对应方法
        super.onShowPress(e);

        if (replayPlayer != null) {
            if (replayPlayer.isPlaying()) {
                //将分享条隐藏状态设置为失败
                shareBarHidden = false;
                //暂停播放
                onNetworkWarning();
            }else {
                //分享条的显示的tag
                shareBarHidden = true;
                //继续播放
                hideCompleteLayout();
            }
        }
    }


    @Override
    public void onDown(MotionEvent e){
        super.onDown(e);
        // The gesture base is only recorded while playing; otherwise it stays at 0 from the last
        // scroll end.
        if(replayPlayer != null && replayPlayer.isPlaying()) {
            touchStartPosition=replayPlayer.getCurrentPosition();
        }
    }

    @Override
    public void onScrollStart(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY){
        // Reads replayPlayer without a null check, so initViews must have created it.
        super.onScrollStart(e1,e2,distanceX,distanceY);
        //未处于播放状态
        if(!replayPlayer.isPlaying()|| exitPending){
            return;
        }
        //手势滑动多大距离
        float moved=e2.getX()-e1.getX();
        //计算后幅度大小 相当于100%
        seekTarget= (int)(moved/(int)(PlayerUtils.getScreenWidth(context)*0.7)*100)*1000+touchStartPosition;

        // Forward targets are held two seconds before the end, floored at 0; backward targets are
        // only floored at 0.
        if(moved>0){
            if(seekTarget >= replayPlayer.getDuration()) {
                // 拖动到末尾时退回到倒数2秒
                seekTarget = (int)(replayPlayer.getDuration() - 2000);

                if(seekTarget <= 0) {
                    seekTarget = 0;
                }
            }
        }else{
            if(seekTarget <= 0) {
                //当播放至第一时间时防止负数
                seekTarget = 0;
            }
        }

        // Shows target and total time while the finger moves.
        String show = PlayerUtils.formatClock(seekTarget) + "/" + PlayerUtils.formatClock(replayPlayer.getDuration());
        //设置滑动时间数值
        scrollChangeText.setText(show);
        scrollChangeText.setVisibility(VISIBLE);
    }

    @Override
    public void onScrollEnd(MotionEvent e) {
        super.onScrollEnd(e);

        scrollChangeText.setVisibility(GONE);
        // Reset so the next gesture takes its base from onDown again.
        touchStartPosition=0;
        //处于显示退出窗口的情况下不允许交互
        if(exitPending) {
            return;
        }

        // The seek uses the last target from onScrollStart and only applies if the video is still
        // playing.
        if(replayPlayer.isPlaying()) {
            replayPlayer.seekTo(seekTarget);

            currentTimeText.setText(PlayerUtils.formatClock(seekTarget));
            seekBar.setProgress((int)seekTarget);
        }
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        // videoLoaded lets startPlayback resume instead of retrying; clearing the counter gives
        // each successful load three fresh error retries.
        videoLoaded = true;
        errorRetryCount = 0;
        //没有网络也没有设置会播放本地视频 则停止播放
        if(!checkNetworkAvailable() && !useCustomControl) {
            //网络彻底断开的图标关闭
            loadingImage.setVisibility(View.GONE);
            return;
        }

        // With a resume point the player seeks first and is then started.
        if(resumePosition > 0) {
            //播放器启动
            replayPlayer.seekTo(resumePosition);
            // Seeking before start makes a retried or resumed replay continue at the saved point
            // instead of from 0.
            replayPlayer.start();
        }else {
            //播放器启动
            replayPlayer.start();
        }

        videoHeight = replayPlayer.getVideoHeight();
        videoWidth = replayPlayer.getVideoWidth();

        // Stored for getVideoDuration and getPlayProgress.
        videoDuration = replayPlayer.getDuration();
        durationTimeText.setText(PlayerUtils.formatClock(videoDuration));

        //显示播放按钮
        playImage.setImageResource(R.mipmap.pause_video_icon);
        //网络监听显示关闭
        loadingImage.setVisibility(View.GONE);

        hideError();

        // The preview image is only removed when playback is marked as resumed, so a paused screen
        // keeps its snapshot.
        if(shareBarHidden) {
            hideTempImage();
        }

        //开始进度计数器
        startProgressTimer();

        long duration = replayPlayer.getDuration();
        // Max in milliseconds lets progress equal the position; the int cast limits this to
        // durations that fit in an int.
        seekBar.setMax((int) duration);
        seekBar.setProgress(0);

        // Time-point markers are only drawn when a list is present.
        if(pointDataList != null) {
            seekBar.setTimePointData(pointDataList);
        }

        if (videoStateListener != null) {
            videoStateListener.onPrepared();
        }

        //设置播放器title
        setTitle(getTitle());
    }


    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
        // Error codes and MEDIA_INFO_UNKNOWN show the error layout; buffering start shows loading;
        // buffering end hides it and, if the user had paused, pauses again, else clears the
        // preview. The method returns false for all codes.
        switch (i) {
            case IMediaPlayer.MEDIA_ERROR_UNSUPPORTED:
            case IMediaPlayer.MEDIA_ERROR_TIMED_OUT:
            case IMediaPlayer.MEDIA_INFO_UNKNOWN:
            case IMediaPlayer.MEDIA_ERROR_SERVER_DIED:
                //显示错误布局
                showError((String)null);
                break;
            case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                //隐藏简易预览图片
                hideTempImage();
                break;
            //开始缓冲视频
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                //隐藏错误布局
                hideError();
                //设置网络断开监听布局显示
                loadingImage.setVisibility(View.VISIBLE);
                break;
            //网络监听显示关闭
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                //隐藏错误界面
                hideError();
                //设置网络断开监听布局关闭
                loadingImage.setVisibility(View.GONE);
                //分享条是否显示
                if (!shareBarHidden) {
                    //暂停播放
                    onNetworkWarning();
                }else{
                    //隐藏简易播放预览图片
                    hideTempImage();
                }

                break;
            case 10001:
                break;
        }
        return false;
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
        // Up to three errors are retried from the last saved position; the counter is cleared by
        // onPrepared and resetState. A retry without network still counts. The fourth error in a
        // row shows the error layout and hides the controls.
        if(errorRetryCount < 3) {
            errorRetryCount++;

            if(pendingSeekTime > 0) {
                resumePosition = (int) pendingSeekTime;
            }

            if(liveReplay != null && checkNetworkAvailable()) {
                //开启直播回放
                liveReplay.retryReplay(resumePosition, false);
            }
        }else{
            //运行在主线程中
            ((Activity)context).runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    //显示播放错误布局
                    showError((String)null);
                    //隐藏顶层布局和底层控制布局
                    hideControls();
                }
            });
        }
        // Reports the error as handled for every count.
        return true;
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        // Passes the final position to the listener's onSeekStart, then shows the start icon and
        // stops progress updates.
        if (videoStateListener != null) {
            videoStateListener.onSeekStart(replayPlayer.getCurrentPosition());
        }

        //切换图标
        playImage.setImageResource(R.mipmap.start_video_icon);
        //停止进度变化
        stopProgressTimer();
    }

    @Override
    public void onNetWorkStateChanged(NetworkType networkType) {
        //调用父类方法实现
        super.onNetWorkStateChanged(networkType);
    }

    @Override
    protected void onGprsConnected() {
        //调用父类
        super.onGprsConnected();
    }

    @Override
    protected void onWifiConnected() {
        //调用父类
        super.onWifiConnected();
    }

    @Override
    protected void onNoNetwork() {
        //调用父类
        super.onNoNetwork();
        //如果网络没有的情况下 未设置有本地地址 则停止播放
        if(!replayPlayer.isPlaying() && !useCustomControl) {
            //隐藏布局
            hideControls();
            //网络彻底断开的图标关闭
            networkStateLayout.setVisibility(View.GONE);
            //显示没有网络情况下国的错误窗口
            showError("请检查网络后点击重试");
        }
    }

    // 回放登录
    public void playReplay(String userId, String roomId, String liveId, String recordId, String viewerName, String viewerToken) {
        //重置参数
        resetState();

        // The arguments were read before resetState cleared the fields, so retryPlay can pass the
        // stored values back in and have them restored.
        this.userId = userId;
        this.roomId = roomId;
        this.liveId = liveId;
        this.recordId = recordId;
        this.viewerName = viewerName;
        this.viewerToken = viewerToken;

        //登录参数验核
        if (!validateLoginParams()) {
            return;
        }

        startLogin();
    }

    // 继续播放
    @Override
    public void hideCompleteLayout() {
        //调用父类
        super.hideCompleteLayout();
        //回放存在、已标记播放且视频已加载
        if(liveReplay != null && shareBarHidden && videoLoaded) {
            //开始播放
            liveReplay.start();
            //启动播放按钮
            playImage.setImageResource(R.mipmap.pause_video_icon);

            //隐藏简易的播放预览图片
            hideTempImage();
            //开始计数
            startProgressTimer();
        }
    }

    // 暂停播放
    @Override
    public void onNetworkWarning() {
        //调用父类
        super.onNetworkWarning();

        // Pausing saves the position in pendingSeekTime so a later retry reopens the replay there.
        if(liveReplay != null) {
            //停止直播回放
            liveReplay.pause();

            pendingSeekTime = replayPlayer.getCurrentPosition();
            playImage.setImageResource(R.mipmap.start_video_icon);
            //停止进度计数器
            stopProgressTimer();
        }

        // A snapshot of the texture is shown as the preview image while playback is paused.
        showTempImage(textureView.getBitmap());
    }

    // 销毁时需要释放注销一些资源
    @Override
    public void release() {
        // The player is paused, stopped and released in that order, then the replay scene is
        // destroyed. Clearing the flags makes a later startPlayback go through retryPlay and a new
        // login.
        super.release();
        //暂停播放并且释放资源
        if(replayPlayer != null) {
            replayPlayer.pause();
            replayPlayer.stop();
            replayPlayer.release();
        }
        if(liveReplay != null) {
            liveReplay.onDestroy();
        }

        videoLoaded = false;
        loggedIn = false;
        pendingSeekTime = 0;
    }

    /**
     * Uses the room name from the replay as the player title, or "" without a replay instance.
     */
    private String getTitle() {
        if(liveReplay != null) {
            //场次信息
            return liveReplay.getRoomInfo().getName();
        }

        return "";
    }
}
