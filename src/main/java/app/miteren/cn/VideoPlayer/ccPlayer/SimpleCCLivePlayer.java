/*
 * Shows a CC live stream inside a rounded-corner layout that holds a resizable TextureView and a
 * looping GIF loading indicator. Construction inflates the layout, creates the DWLivePlayer and
 * hands it to BasePlayerManager, with this view registered as its PlayerListener. setLoginInfo
 * stores room and viewer data and starts the SDK login, and a successful login passes the current
 * Surface to the manager. The TextureView callback creates the Surface only once and keeps the
 * SurfaceTexture so it can be reattached later, while media info and status callbacks show or hide
 * the loading image on the UI thread. release tears down the player, the manager's shared player
 * and both surface objects.
 */
package app.miteren.cn.VideoPlayer.ccPlayer;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.miteren.cn.VideoPlayer.basePlayer.BasePlayerManager;
import app.miteren.cn.VideoPlayer.config.CcAccountConfig;
import app.miteren.cn.VideoPlayer.listener.PlaybackStateListener;
import app.miteren.cn.VideoPlayer.listener.PlayerListener;
import app.miteren.cn.VideoPlayer.view.ResizeTextureView;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.DWLivePlayer;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bumptech.glide.Glide;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 简洁的CC直播播放器，支持圆角
 */
public class SimpleCCLivePlayer extends RelativeLayout
    implements TextureView.SurfaceTextureListener, PlayerListener, IMediaPlayer.OnErrorListener,
    IMediaPlayer.OnInfoListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnVideoSizeChangedListener {

    protected Context context;
    protected View rootView;

    protected ResizeTextureView textureView;
    /**
     * Created once from surfaceTexture on the first available callback, then bound to the player
     * and, after login, to BasePlayerManager; nulled only by release.
     */
    protected Surface surface;
    /**
     * Survives TextureView detach because onSurfaceTextureDestroyed returns false, so the view
     * never frees it and it can be reattached.
     */
    protected SurfaceTexture surfaceTexture;
    protected ImageView loadingImage;

    private DWLivePlayer player;
    private PlaybackStateListener stateListener;

    /**
     * Written only by setLoginInfo and read by login; groupId is optional.
     */
    private String roomId, viewerName, viewerToken, groupId;

    public SimpleCCLivePlayer(Context context) {
        this(context, null);
    }

    public SimpleCCLivePlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleCCLivePlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFocusable(true);
        setFocusableInTouchMode(true);
        this.context = context;
        initView();
        
        // 设置圆角裁剪
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The radius is whatever UIUtils.dip2px returns for 10. Outline clipping exists only
            // from Lollipop, so older devices keep square corners.
            setOutlineProvider(new RoundOutlineProvider(UIUtils.dip2px(10)));
            setClipToOutline(true);
        }
    }

    private void initView() {
        // Inflating with this as parent makes the layout's views children of this RelativeLayout;
        // both IDs looked up below must exist in that layout.
        rootView = LayoutInflater.from(context).inflate(R.layout.simple_live_player_layout, this);
        textureView = (ResizeTextureView) rootView.findViewById(R.id.simple_live_video);
        textureView.setSurfaceTextureListener(this);
        loadingImage = (ImageView) rootView.findViewById(R.id.simple_live_view_loading_img);
        Glide.with(context).asGif().load(R.mipmap.loading_video).into(loadingImage);

        // The player must exist before any surface callback, because onSurfaceTextureAvailable
        // calls player.setSurface.
        initPlayer();
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
        // Errors are not handled here; false is returned to the player.
        return false;
    }

    /**
     * All four listeners are attached before the manager receives the player. When
     * BasePlayerManager.getInstance returns null, the manager gets neither the player nor this
     * listener.
     */
    protected void initPlayer() {
        player = new DWLivePlayer(context);
        player.setOnPreparedListener(this);
        player.setOnInfoListener(this);
        player.setOnVideoSizeChangedListener(this);
        player.setOnErrorListener(this);

        BasePlayerManager playerManager = BasePlayerManager.getInstance();
        if (playerManager != null) {
            playerManager.setLivePlayer(player);
            playerManager.registerListener(this);
        }
    }

    /**
     * login is public, but the room and viewer fields it reads are filled only by setLoginInfo;
     * the user ID always comes from CcAccountConfig.
     */
    public void login() {
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setRoomId(roomId);
        loginInfo.setUserId(CcAccountConfig.userId);
        loginInfo.setViewerName(viewerName);
        loginInfo.setViewerToken(viewerToken);
        // A null or empty groupId is left unset instead of being sent.
        if (!TextUtils.isEmpty(groupId)) {
            loginInfo.setGroupId(groupId);
        }
        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                // The surface is forwarded only if the TextureView has already produced one;
                // otherwise onSurfaceTextureAvailable binds it to the player directly.
                if (surface != null) {
                    BasePlayerManager.getInstance().setSurface(surface);
                }
            }

            @Override
            public void onException(DWLiveException e) {
            }
        }, loginInfo);

        // The login parameters and listener must be registered before startLogin.
        DWLive.getInstance().startLogin();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // A saved texture means the view was reattached: handing the old texture back keeps the
        // existing Surface, and the player's binding to it, valid.
        if (surfaceTexture != null) {
            textureView.setSurfaceTexture(surfaceTexture);
        } else {
            surfaceTexture = surface;
            this.surface = new Surface(surfaceTexture);
            player.setSurface(this.surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false tells TextureView not to free the SurfaceTexture; release() frees it
        // instead, which is what lets onSurfaceTextureAvailable reuse it.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        // Posted to the UI thread; after preparation the player is bound again to the current
        // surface, skipped when none exists yet.
        post(new Runnable() {
            @Override
            public void run() {
                if (surface != null) {
                    player.setSurface(surface);
                }
                Log.i("sdk_bokecc", "onPrepared...");
            }
        });
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
        // Buffering start shows the loading GIF; the first rendered frame or buffering end hides
        // it. Other codes leave it as is, and false is returned either way.
        switch (i) {
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                loadingImage.setVisibility(View.VISIBLE);
                break;
            case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                loadingImage.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int w, int h, int sar_num, int sar_den) {
        // Size comes from the player, not the callback arguments; if either side is zero, for
        // example 0 by 720 before the stream is known, the view keeps its old size.
        int videoWidth = iMediaPlayer.getVideoWidth();
        int videoHeight = iMediaPlayer.getVideoHeight();
        if (videoWidth == 0 || videoHeight == 0) {
            return;
        }
        textureView.setVideoSize(videoWidth, videoHeight);
    }

    public void setStateListener(PlaybackStateListener listener) {
        this.stateListener = listener;
    }

    @Override
    public void stopPlayback(boolean resetProgress) {
        // An exception at any step is printed and the later steps are skipped, yet onStop can
        // still fire below.
        try {
            player.pause();
            player.stop();
            player.reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // onStop fires only when resetProgress is true and a listener has been set.
        if (resetProgress && stateListener != null) {
            stateListener.onStop();
        }
    }

    @Override
    public void startCountdown() {
    }

    @Override
    public void stopCountdown() {
    }

    @Override
    public void onPlayStatusChanged(DWLive.PlayStatus status) {
        // Posted so the view change runs on the UI thread; status must stay effectively final for
        // the anonymous Runnable.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                // Only PREPARING changes the view, by hiding the loading image; every other status
                // is ignored.
                switch (status) {
                case PREPARING:
                    loadingImage.setVisibility(View.GONE);
                    break;
                default:
                    break;
                }
            }
        });
    }

    @Override
    public void onPlayStopped(final String message) {
        // Stops the player and hides the loading image on the UI thread; both are null-checked.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                if (player != null) {
                    player.stop();
                }
                if (loadingImage != null) {
                    loadingImage.setVisibility(GONE);
                }
            }
        });
    }

    /**
     * synchronized serialises callers, so each one's four field writes and the login they start
     * happen without another call interleaving.
     */
    public synchronized void setLoginInfo(String roomId, String viewerName, String viewerToken, String groupId) {
        this.roomId = roomId;
        this.viewerName = viewerName;
        this.viewerToken = viewerToken;
        this.groupId = groupId;
        login();
    }

    /**
     * Order: stop and free the player, clear the manager's shared player, then free the Surface
     * before its SurfaceTexture. Nulling both makes a later onSurfaceTextureAvailable build a
     * fresh pair.
     */
    public void release() {
        if (player != null) {
            player.pause();
            player.stop();
            player.release();
        }
        BasePlayerManager playerManager = BasePlayerManager.getInstance();
        if (playerManager != null) {
            playerManager.clearSharedPlayer();
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    public void start() {
        if (player != null) {
            player.start();
        }
    }

    /**
     * 圆角裁剪Provider
     */
    private static class RoundOutlineProvider extends ViewOutlineProvider {
        /**
         * Corner radius in pixels, fixed at construction.
         */
        private final int radius;
        
        public RoundOutlineProvider(int radius) {
            this.radius = radius;
        }
        
        @Override
        public void getOutline(View view, Outline outline) {
            // Uses the view's size at the moment the outline is built, with the rectangle anchored
            // at the view's top-left corner.
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
        }
    }
}
