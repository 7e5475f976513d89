/*
 * A live-stream video view that logs a viewer into a CC live room through DWLive and renders the
 * stream on its texture surface. initViews creates the DWLivePlayer, registers this view for
 * prepared, info, size and error callbacks, and hands both player and view to the
 * BasePlayerManager singleton. startLive stores the room and viewer parameters and, once the view
 * is ready, setupDrawerListener starts the login; on success the surface goes to the manager.
 * Later triggers such as surface availability, retry, start, countdown and hiding the complete
 * layout all go through cancelAnimations, which either reattaches the surface or repeats the
 * login. Info and status callbacks toggle the loading image and push live state codes, while
 * stopPlayback and release tear down this player and the shared one.
 */
package app.miteren.cn.VideoPlayer.ccPlayer;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import app.miteren.cn.VideoPlayer.NetworkUtil.NetworkType;
import app.miteren.cn.VideoPlayer.basePlayer.BasePlayerManager;
import app.miteren.cn.VideoPlayer.basePlayer.ControlLiveVideoView;
import app.miteren.cn.VideoPlayer.config.CcAccountConfig;
import app.miteren.cn.VideoPlayer.listener.PlayerListener;
import app.miteren.cn.utils.UIUtils;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.DWLivePlayer;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * cc直播播放器
 */

public class CCLivePlayer extends ControlLiveVideoView implements PlayerListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnVideoSizeChangedListener {

    private DWLivePlayer livePlayer;
    private String roomId;
    private String viewerName;
    private String viewerToken;
    private String groupId;
    /**
     * Set true only by a successful login callback and cleared by startLive or a login exception;
     * cancelAnimations uses it to choose between reattaching the surface and logging in again.
     */
    private boolean loggedIn = false;
    boolean preparing = false;
    /**
     * Becomes true the first time a login is actually started, and stays true; until then
     * cancelAnimations does nothing.
     */
    private boolean loginRequested = false;

    public CCLivePlayer(Context context) {
        super(context);
    }

    public CCLivePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CCLivePlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {
        livePlayer = new DWLivePlayer(context);
        livePlayer.setOnPreparedListener(this);
        livePlayer.setOnInfoListener(this);
        livePlayer.setOnVideoSizeChangedListener(this);
        livePlayer.setOnErrorListener(this);
        // The manager may be null here, in which case the player is created but never shared and
        // this view gets no play status callbacks from it.
        BasePlayerManager playerManager = BasePlayerManager.getInstance();
        if (playerManager != null) {
            playerManager.setLivePlayer(livePlayer);
            playerManager.registerListener(this);
        }
        // Setting ready last means a startLive that arrives before this point only stores its
        // parameters without logging in.
        ready = true;
    }

    /**
     * Requires ready; builds a LoginInfo from the stored fields, registers the login callbacks and
     * starts the DWLive login, so the callbacks fire later and change loggedIn.
     */
    public void setupDrawerListener() {
        if (!ready) {
            return;
        }

        loginRequested = true;

        LoginInfo info = new LoginInfo();
        info.setRoomId(roomId); // 设置房间 id
        info.setUserId(CcAccountConfig.userId); // 设置用户 id
        info.setViewerName(viewerName); // 设置用户名
        info.setViewerToken(viewerToken); // 用于验证用户信息的token
        // The group id is optional and is only sent when non-empty.
        if (!TextUtils.isEmpty(groupId)) {
            info.setGroupId(groupId);
        }

        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                loggedIn = true;
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingImage.setVisibility(View.VISIBLE);
                    }
                });

                // Without a surface or network the login still counts as done; a later
                // cancelAnimations call attaches the surface instead of logging in again.
                if (surface != null && checkNetworkAvailable()) {
                    BasePlayerManager.getInstance().setSurface(surface); }
            }

            @Override
            public void onException(DWLiveException e) {
                // 登陆异常处理模块
                loggedIn = false;
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showError("直播信息错误");
                    }
                });
            }
        }, info);

        DWLive.getInstance().startLogin();
    }

    /**
     * Only the account user id and room id are mandatory; viewer name, token and group id may be
     * empty.
     */
    private boolean checkLoginParams() {

        if (TextUtils.isEmpty(CcAccountConfig.userId)) {
            Log.e("replayLiveLoginError", "HD账号ID=null");
            return false;
        }
        if (TextUtils.isEmpty(roomId)) {
            Log.e("replayLiveLoginError", "直播间ID=null");
            return false;
        }
        return true;
    }

    @Override
    protected void onSurfaceAvailable(SurfaceTexture surface, int width, int height) {
        // Passes the stored surface field, not the parameter, so it relies on that field already
        // holding the new texture.
        livePlayer.setSurface(this.surface);
        // Hiding the complete layout also runs cancelAnimations, so a newly available surface
        // resumes playback or restarts the login.
        hideCompleteLayout();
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
    protected void startPlayback() {
        cancelAnimations();
    }

    @Override
    protected void retryPlay() {
        cancelAnimations();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onNetWorkStateChanged(NetworkType netWorkType) {
        super.onNetWorkStateChanged(netWorkType);
    }

    @Override
    protected void onNoNetwork() {
        super.onNoNetwork();
        // The error is only shown when the stream was playing; a view that is idle when the
        // network drops keeps whatever the base class shows.
        if (livePlayer != null && livePlayer.isPlaying()) {
            // 直播正在播放中
            hideControls();
            networkStateLayout.setVisibility(View.GONE);
            showError("请检查网络后点击重试");
        }

    }

    @Override
    protected void onWifiConnected() {
        super.onWifiConnected();
    }

    @Override
    protected void onGprsConnected() {
        // While not playing, mobile data triggers a retry instead of the base class handling.
        if (livePlayer != null && livePlayer.isPlaying()) {
            // 直播正在播放中
            super.onGprsConnected();
        } else {
            // retryPlay goes through cancelAnimations, which itself does nothing unless the
            // network is available and a login was requested earlier.
            retryPlay();
        }
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        // Posted to the view's thread so setSurface runs on the UI thread even if the player
        // reports readiness from another thread.
        post(new Runnable() {
            @Override
            public void run() {
                if (surface != null) {
                    livePlayer.setSurface(surface);
                }
                Log.i("sdk_bokecc", "onPrepared...");
            }
        });
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
        // Returning false reports the error as not handled by this listener.
        return false;
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        switch (what) {
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                loadingImage.setVisibility(View.VISIBLE);
                break;
            case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                loadingImage.setVisibility(View.GONE);
                // Rendering start and buffering end both use the same state code as the PLAYING
                // case of onPlayStatusChanged.
                setLiveState(2);
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                loadingImage.setVisibility(View.GONE);
                setLiveState(2);
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int sarNum, int sarDen) {
        // The size is read back from the player rather than from the parameters, and a zero width
        // or height (no decoded frame yet) leaves the texture size unchanged.
        int videoWidth = iMediaPlayer.getVideoWidth();
        int videoHeight = iMediaPlayer.getVideoHeight();
        if (videoWidth != 0 && videoHeight != 0) {
            textureView.setVideoSize(videoWidth, videoHeight);
        }
    }

    @Override
    public void stopPlayback(boolean videoCompleted) {
        // Teardown errors are only printed, so the listener and state updates below always run.
        try {
            livePlayer.pause();
            livePlayer.stop();
            livePlayer.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (videoCompleted) {
            if (liveStateListener != null) {
                liveStateListener.onPause();
            }
            setLiveState(3);
        } else {
            if (liveStateListener != null) {
                liveStateListener.onStop();
            }
            // The live start time string is converted to epoch milliseconds; e.g. a start time
            // still in the future gives a negative difference and leaves the state as it was.
            long liveStartTime = UIUtils.dateToStamp(DWLive.getInstance().getLiveInfo().getLiveStartTime());
            if (System.currentTimeMillis() - liveStartTime > 0) {
                setLiveState(5);
            }
        }
    }

    @Override
    public void startCountdown() {
        cancelAnimations();
    }

    @Override
    public void stopCountdown() {

    }

    @Override
    public void onPlayStatusChanged(final DWLive.PlayStatus status) {
        // Posting to contentView moves the status handling onto the UI thread, since it touches
        // views.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                switch (status) {
                    case PLAYING:
                        if (liveStateListener != null) {
                            liveStateListener.onStart();
                        }
                        hideFloatLayout();
                        hideError();
                        setLiveState(2);
                        break;
                    // Entering PREPARING hides the loading image and clears the preparing flag
                    // before telling the listener playback resumes.
                    case PREPARING:
                        loadingImage.setVisibility(View.GONE);
                        preparing = false;
                        if (liveStateListener != null) {
                            liveStateListener.onResume();
                        }
                        setLiveState(1);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onPlayStopped(final String msg) {
        contentView.post(new Runnable() {
            @Override
            public void run() {
                // Only this view's player is stopped; the shared manager is left as it is.
                if (livePlayer != null) {
                    livePlayer.stop();
                }
                if (loadingImage != null) {
                    loadingImage.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Stores the parameters so later retries reuse them. Before ready no login starts and
     * loginRequested stays false, so cancelAnimations will not start one either; call again once
     * ready.
     */
    public synchronized void startLive(String roomId, String userName, String userToken, String code) {
        // Resetting loggedIn makes cancelAnimations log in again rather than reattach the surface
        // until a new login succeeds.
        loggedIn = false;
        this.roomId = roomId;
        viewerName = userName;
        viewerToken = userToken;
        groupId = code;

        // Invalid parameters stop here without a login, and loginRequested keeps its previous
        // value.
        if (!checkLoginParams()) {
            return;
        }

        if (ready) {
            setupDrawerListener();
        }
    }

    /**
     * The central resume path: it needs network, a prior login request and readiness; when logged
     * in with a surface it only reattaches the surface, otherwise it repeats startLive with the
     * stored parameters (synchronized re-entry is allowed on the same object).
     */
    public synchronized void cancelAnimations() {
        if (checkNetworkAvailable() && loginRequested && ready) {
            if (loggedIn && surface != null) {
                BasePlayerManager.getInstance().setSurface(surface);
            } else {
                startLive(roomId, viewerName, viewerToken, groupId);
            }
        }
    }

    public void releaseSharedPlayer() {
        BasePlayerManager basePlayerManager = BasePlayerManager.getInstance();
        if (basePlayerManager != null) {
            basePlayerManager.stopSharedPlayer();
        }
    }

    @Override
    public void hideCompleteLayout() {
        super.hideCompleteLayout();
        cancelAnimations();
    }

    @Override
    public void onNetworkWarning() {
        super.onNetworkWarning();
        // On a network warning the shared player is stopped and the loading image hidden so no
        // spinner stays visible.
        releaseSharedPlayer();
        loadingImage.setVisibility(View.GONE);
    }

    @Override
    public void release() {
        // The base release runs first, then this view's player is stopped and released and the
        // manager drops its shared reference.
        super.release();
        if (livePlayer != null) {
            livePlayer.pause();
            livePlayer.stop();
            livePlayer.release();
        }
        BasePlayerManager basePlayerManager = BasePlayerManager.getInstance();
        if (basePlayerManager != null) {
            basePlayerManager.clearSharedPlayer();
        }
    }
}
