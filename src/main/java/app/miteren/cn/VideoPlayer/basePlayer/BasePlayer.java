/*
 * Provides an abstract Android video player view that inflates a shared frame (texture surface,
 * share bar, error, mobile-data warning, completion and float layers, right-hand drawer) and
 * leaves playback itself to subclasses through abstract hooks such as startPlayback, retryPlay,
 * initPlayer and bindControls. The constructor builds the views and then calls those hooks, while
 * NetworkMonitor pushes connection changes into onNetWorkStateChanged, which routes them on the UI
 * thread to the Wi-Fi, mobile-data and no-network handlers. Three java.util.Timer tasks tick once
 * a second for auto-hiding controls, progress updates and the next-video countdown, each posting
 * its work back through runOnUiThread. Back presses and configuration changes share handleBackKey,
 * which closes overlays in a fixed order before touching orientation. release undoes the
 * constructor's NetworkMonitor registration, frees the surface and stops every timer and
 * animation.
 */
package app.miteren.cn.VideoPlayer.basePlayer;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.VideoPlayer.NetworkUtil.NetworkMonitor;
import app.miteren.cn.VideoPlayer.NetworkUtil.NetworkType;
import app.miteren.cn.VideoPlayer.NetworkUtil.NetworkUtil;
import app.miteren.cn.VideoPlayer.config.PlayerUtils;
import app.miteren.cn.VideoPlayer.listener.ClickListener;
import app.miteren.cn.VideoPlayer.listener.FragmentProvider;
import app.miteren.cn.VideoPlayer.listener.FullscreenListener;
import app.miteren.cn.VideoPlayer.listener.PlaybackStateListener;
import app.miteren.cn.VideoPlayer.listener.PlayerControlListener;
import app.miteren.cn.VideoPlayer.listener.PointListener;
import app.miteren.cn.VideoPlayer.listener.ReloadListener;
import app.miteren.cn.VideoPlayer.listener.SeekPlayerListener;
import app.miteren.cn.VideoPlayer.listener.SwitchListener;
import app.miteren.cn.VideoPlayer.listener.TabListener;
import app.miteren.cn.VideoPlayer.listener.TriggerListener;
import app.miteren.cn.VideoPlayer.view.ResizeTextureView;
import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.bean.VideoPointBean;
import app.miteren.cn.utils.StatusBarUtils;
import app.miteren.cn.utils.UIUtils;
import cn.miteren.jlyoutiku.R;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 基本播放器
 */
public abstract class BasePlayer extends RelativeLayout implements TextureView.SurfaceTextureListener, View.OnClickListener {
    /**
     * Static, so the last connection type reported to any player instance is visible to all of
     * them.
     */
    protected static NetworkType netType;
    /**
     * Static and shared by every player: once mobile-data playback is allowed in one instance, the
     * others skip the warning too. Each constructor re-reads it from UIUtils, so creating a new
     * player can reset it.
     */
    protected static boolean gprsAllowed;

    protected FullscreenListener netWorkStateListener;
    protected SeekPlayerListener videoStateListener;
    protected PlaybackStateListener liveStateListener;
    protected PointListener videoTimePointListener;
    protected FragmentProvider fragmentListener;

    /**
     * Kept across TextureView detach and reattach so the same texture, and with it the decoded
     * frames, can be handed back to the view in onSurfaceTextureAvailable.
     */
    protected SurfaceTexture surfaceTexture;
    /**
     * Wraps surfaceTexture; created once with the first texture and released in release.
     */
    protected Surface surface;
    //分享相关
    private LinearLayout shareLayout;
    private ObjectAnimator fadeOutAnimator, fadeInAnimator, slideOutAnimator;

    //分享面板的五个按钮
    private ImageView shareFriendView, sharePyqView, shareFindView, shareGroupView, shareCopyView;

    private LinearLayout shareFindLayout;

    private TextView networkBackView;
    private TextView continuePlayView;

    private DrawerLayout drawerLayout;
    private FrameLayout drawerContainer;
    private ImageView tempImage;
    //分享监听器
    private TabListener shareListener;
    private FrameLayout floatLayout;
    //屏幕方向变化监听器
    private TriggerListener configurationListener;
    //隐藏计时器
    private Timer autoHideTimer;
    /**
     * The auto-hide Timer and task are replaced together on every start, so at most one auto-hide
     * countdown runs at a time.
     */
    private AutoHideTask autoHideTask;

    //更新时间计时器
    private Timer progressTimer;
    private ProgressTask progressTask;

    //完成播放倒计时计时器
    private Timer countdownTimer;
    private CountdownTask countdownTask;
    /**
     * Holds whichever share animation (slide in or slide out) was started last; both slide methods
     * overwrite it.
     */
    private AnimatorSet animatorSet;
    private ObjectAnimator slideInAnimator;

    protected Context context;
    private FragmentManager fragmentManager;
    /**
     * Recomputed from the current Configuration in handleBackKey and restoreOrientationDelayed
     * rather than trusted, because the system may rotate the screen without this view changing the
     * flag.
     */
    protected boolean landscape;
    protected View rootView;
    protected RelativeLayout videoRootView;
    protected View contentView;
    protected FrameLayout constantLayout;
    protected LinearLayout playErrorLayout;
    protected TextView playErrorButton;
    protected LinearLayout networkStateLayout;
    protected LinearLayout completeLayout;
    protected LinearLayout completeRestartButton;
    protected LinearLayout completeNextLayout;
    protected TextView completeNextText;
    protected ResizeTextureView textureView;
    protected FrameLayout playerView;
    /**
     * Set and read only by subclasses; the base class never changes it.
     */
    protected boolean isStarted = false;
    /**
     * Decides in updateAutoHide whether the auto-hide timer is started or stopped.
     */
    protected boolean autoHideEnabled = true;
    /**
     * True only after the share bar slide-in animation has finished; handleBackKey checks it first
     * so back closes the share bar before anything else.
     */
    private boolean shareBarShown = false;

    protected boolean collected = false;
    protected boolean showCollectBtn = false;

    protected boolean panelShown = false;
    protected boolean secondaryPanelShown = false;
    /**
     * When true, a back press in landscape is swallowed entirely; restoreOrientationDelayed clears
     * it.
     */
    protected boolean exitPending = false;

    /**
     * Seconds of inactivity before controls hide; copied into autoHideCountdown each time the
     * auto-hide timer starts.
     */
    protected final int autoHideDelay = 5;
    /**
     * Decremented on the UI thread once per auto-hide tick; reaching zero hides the controls.
     */
    protected int autoHideCountdown = 5;

    private final int countdownSeconds = 3;
    /**
     * Seconds shown on the next-video countdown; reset to 3 by startCountdown and decremented by
     * CountdownTask.
     */
    private int remainingSeconds = 3;

    //是否隐藏右边分享栏
    protected boolean shareBarHidden = true;
    //是否处于过渡阶段
    protected boolean animating = false;
    protected boolean showTitleBarAtPortrait = true;
    protected boolean showTitleAtPortrait = true;
    protected boolean showBottomBar = true;
    protected boolean showPeopleNum = false;
    protected boolean showShareBtn = true;
    /**
     * False at construction, so the share-find option starts hidden until setShowShareFind is
     * called.
     */
    private boolean showShareFind = false;


    protected boolean gestureEnabled = true;

    protected boolean titleMarginStatusHeight = false;
    //是否显示播放下一集的布局
    protected boolean showPlayNextLayout = false;
    protected boolean showLastPosition = false;
    protected boolean showDefinitionsBtn = true;
    protected ReloadListener portraitShareListener;
    protected ClickListener clickButtonListener;
    protected SwitchListener collectClickListener;

    /**
     * Code-only constructor; delegates with no attributes.
     */
    public BasePlayer(Context context) {
        this(context, null);
    }

    public BasePlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Focus is requested so the view can receive onKeyDown for the back key; the fragment manager
     * is only obtained when the context is a FragmentActivity, and openDrawer relies on it being
     * non-null.
     */
    public BasePlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFocusable(true);
        setFocusableInTouchMode(true);
        this.context = context;
        if (this.context instanceof FragmentActivity)
            fragmentManager = ((FragmentActivity) this.context).getSupportFragmentManager();
        // initViews calls abstract methods from within this constructor, so a subclass's own field
        // initializers have not run yet when its getLayoutResId, initPlayer and bindControls
        // execute.
        initViews();
    }


    /**
     * Builds the whole view tree in a fixed order: orientation, shared layout, overlay layers,
     * subclass content, then network registration, subclass initialisation, sizing, the auto-hide
     * timer and finally control binding.
     */
    private void initViews() {
        int orientation = getResources().getConfiguration().orientation;
        landscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Inflates the shared frame directly into this layout, so rootView is this view and every
        // findViewById below searches the frame.
        rootView = LayoutInflater.from(context).inflate(R.layout.base_video_player, this);

        videoRootView = (RelativeLayout) rootView.findViewById(R.id.cc_video_root_view);

        textureView = (ResizeTextureView) rootView.findViewById(R.id.tv_video);
        // Registering this view as the texture listener is what routes surface creation, resize,
        // update and destruction to the protected onSurface* hooks.
        textureView.setSurfaceTextureListener(this);
        playerView = (FrameLayout) rootView.findViewById(R.id.le_player_view);
        tempImage = (ImageView) rootView.findViewById(R.id.temp_image);
        tempImage.setVisibility(GONE);

        constantLayout = (FrameLayout) rootView.findViewById(R.id.constant_layout);

        //分享面板
        shareLayout = (LinearLayout) rootView.findViewById(R.id.video_share_layout);
        shareLayout.setOnClickListener(this);
        shareFriendView = (ImageView) rootView.findViewById(R.id.video_share_friend);
        shareFriendView.setOnClickListener(this);
        sharePyqView = (ImageView) rootView.findViewById(R.id.video_share_pyq);
        sharePyqView.setOnClickListener(this);
        shareFindView = (ImageView) rootView.findViewById(R.id.video_share_find);
        shareFindView.setOnClickListener(this);
        shareGroupView = (ImageView) rootView.findViewById(R.id.video_share_group);
        shareGroupView.setOnClickListener(this);
        shareCopyView = (ImageView) rootView.findViewById(R.id.video_share_copy);
        shareCopyView.setOnClickListener(this);
        shareFindLayout = (LinearLayout) rootView.findViewById(R.id.video_view_share_find_layout);
        // showShareFind still has its default of false here, so the share-find row starts hidden.
        shareFindLayout.setVisibility(showShareFind ? View.VISIBLE : GONE);
        //播放错误显示布局
        playErrorLayout = (LinearLayout) rootView.findViewById(R.id.video_play_error_layout);
        playErrorButton = (TextView) rootView.findViewById(R.id.play_error_btn);
        playErrorButton.setOnClickListener(this);
        //网络不可用显示布局
        networkStateLayout = (LinearLayout) rootView.findViewById(R.id.cc_video_view_network_state_layout);
        continuePlayView = (TextView) rootView.findViewById(R.id.cc_video_view_continue_play);
        continuePlayView.setOnClickListener(this);
        networkBackView = (TextView) rootView.findViewById(R.id.cc_video_view_network_back);
        networkBackView.setOnClickListener(this);
        drawerLayout = (DrawerLayout) rootView.findViewById(R.id.cc_video_view_drawer_layout);
        // Locked closed so the drawer cannot be swiped open; only openDrawer opens it
        // programmatically.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        drawerContainer = (FrameLayout) rootView.findViewById(R.id.cc_video_view_drawer_container);
        // The subclass layout is inflated without a parent and then added to constantLayout, so
        // any layout parameters on its root element are not applied.
        contentView = LayoutInflater.from(context).inflate(getLayoutResId(), null);
        constantLayout.addView(contentView);
        //悬浮层
        floatLayout = (FrameLayout) rootView.findViewById(R.id.float_layout);
        floatLayout.setVisibility(GONE);

        completeLayout = (LinearLayout) rootView.findViewById(R.id.video_complete_layout);
        completeLayout.setVisibility(GONE);

        completeRestartButton = (LinearLayout) rootView.findViewById(R.id.video_complete_restart_btn);
        completeRestartButton.setOnClickListener(this);

        completeNextLayout = (LinearLayout) rootView.findViewById(R.id.video_complete_next_layout);
        completeNextLayout.setOnClickListener(this);
        completeNextText = (TextView) rootView.findViewById(R.id.video_complete_layout_next_text);

        // Subscribes this view to connection changes; the matching unregister happens in release.
        NetworkMonitor.getInstance().register(this);
        // The mobile-data warning is treated as already accepted when UIUtils reports that no
        // warning is needed.
        gprsAllowed = !UIUtils.isNeedWarnUserNetStatusChange();
        setupDrawerListener();
        initPlayer();
        adjustLayoutForOrientation();
        // autoHideEnabled starts true, so this starts the five-second auto-hide countdown as soon
        // as the view is built.
        updateAutoHide();
        bindControls();
    }

    /**
     * 监听网络状态
     *
     * @param netType
     */
    public void onNetWorkStateChanged(NetworkType netType) {
        // Writes the shared static field, so every instance sees this type. Each handler is posted
        // with runOnUiThread because they change view visibility and start playback, and the cast
        // requires the context to be an Activity. Types other than GPRS, WIFI and NONE are logged
        // and otherwise ignored.
        this.netType = netType;
        Log.i("NetWorkStateChanged", "onNetWorkStateChange >>> :" + netType.name());
        if (this.netType == NetworkType.GPRS) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BasePlayer.this.onGprsConnected();
                }
            });
        } else if (this.netType == NetworkType.WIFI) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BasePlayer.this.onWifiConnected();
                }
            });
        } else if (this.netType == NetworkType.NONE) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BasePlayer.this.onNoNetwork();
                }
            });

        }
    }

    /**
     * Opening the drawer restarts the auto-hide countdown so the controls get a fresh five
     * seconds; the other drawer events are ignored.
     */
    private void setupDrawerListener() {
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                startAutoHide();
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
    }

    /**
     * 根据屏幕旋转调整视频播放窗口：横屏拉伸撑满屏幕,竖屏固定为宽16高9的的尺寸
     */
    protected void adjustLayoutForOrientation() {
        // Portrait pins the video box to the screen width at 16:9 and leaves fullscreen; landscape
        // stretches it to match parent and sets the fullscreen window flag.
        if (videoRootView != null) {
            if (!landscape) {
                RelativeLayout.LayoutParams templp = (RelativeLayout.LayoutParams) videoRootView.getLayoutParams();
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);//获取屏幕的宽高
                int width = wm.getDefaultDisplay().getWidth();
                templp.width = width;
                // Integer arithmetic: a 1080-pixel-wide screen gives 1080 * 9 / 16 = 607 pixels of
                // height, the fraction dropped.
                templp.height = templp.width * 9 / 16;
                videoRootView.setLayoutParams(templp);
                if (context instanceof Activity) {
                    Window win = ((Activity) context).getWindow();
                    win.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
                // The status bar is only recoloured white when the host is a BaseActivity that
                // reports using its base status bar.
                if (context instanceof BaseActivity) {
                    BaseActivity activity = (BaseActivity) context;
                    if (activity.useBaseStatusbar()) {
                        StatusBarUtils.setColor((Activity) context, Color.WHITE);
                    }
                }
            } else {
                RelativeLayout.LayoutParams templp = (RelativeLayout.LayoutParams) videoRootView.getLayoutParams();
                templp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                templp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                videoRootView.setLayoutParams(templp);
                ((Activity) context).getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }


    /**
     * Every back key press is consumed here and handed to handleBackKey, so the back key never
     * reaches the default view handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackKey(keyCode, event);
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * Passes a key code of -1 so handleBackKey skips both back-key branches: it closes the first
     * open overlay, or, with none open, re-lays out for the new orientation, re-enables auto-hide
     * and notifies the configuration listener.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        handleBackKey(-1, null);
    }


    /**
     * 监听按键中的回退
     *
     * @param keyCode
     * @param event
     */
    public void handleBackKey(int keyCode, KeyEvent event) {
        // Overlays are closed one per call in this priority: share bar, panel, secondary panel,
        // drawer. Each branch returns, so a back press that closes an overlay never changes
        // orientation or leaves the screen.
        if (shareBarShown) {
            setShareBarVisible(false, false);
            return;
        } else if (panelShown) {
            showPanel(false);
            return;
        } else if (secondaryPanelShown) {
            hidePanel(false);
            return;
        } else if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
            return;
        }
        // Re-read rather than trusting the field, since the system may have rotated the screen
        // since it was last set.
        landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (keyCode == KeyEvent.KEYCODE_BACK && exitPending && landscape) {
            return;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back in landscape only requests portrait; the resulting configuration change comes
            // back through onConfigurationChanged to re-lay out the player.
            if (landscape) {
                ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                // With a real key event the press is forwarded to the activity's own onKeyDown;
                // without one the activity is finished directly.
                if (event != null)
                    ((Activity) context).onKeyDown(keyCode, event);
                else ((Activity)context).finish();
            }
            return;//这里直接退出了
        }
        adjustLayoutForOrientation();

        autoHideEnabled = true;
        updateAutoHide();

        if (configurationListener != null) {
            configurationListener.onTrigger();
        }
    }

    /**
     * Closes the right-hand drawer if it is open and does nothing otherwise.
     */
    public void closeDrawer() {
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
            return;
        }
    }

    //如果是横屏，那么就要延时两秒关闭横屏幕
    public void restoreOrientationDelayed() {
        // Unlike handleBackKey, this closes every open overlay, not just the first, and then waits
        // 2000 ms before requesting portrait and re-laying out. The Handler is created with no
        // arguments and so posts to the calling thread's looper.
        if (shareBarShown) {
            setShareBarVisible(false, false);
        }
        if (panelShown) {
            showPanel(false);
        }
        if (secondaryPanelShown) {
            hidePanel(false);
        }
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        }
        landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        exitPending = false;
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Uses the orientation captured before the delay; the flag is cleared after the
                // request so the immediate adjustLayoutForOrientation sizes the view for portrait.
                if (landscape) {
                    ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    landscape = false;
                }
                adjustLayoutForOrientation();
                autoHideEnabled = true;
                updateAutoHide();

                if (configurationListener != null) {
                    configurationListener.onTrigger();
                }
            }
        }, 2000);
    }

    /**
     * The first texture is stored, wrapped in a Surface and announced through onSurfaceAvailable.
     * On later calls, such as after the TextureView is detached and reattached, the stored texture
     * is put back into the view instead and the hook is not called again.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (surfaceTexture != null) {
            textureView.setSurfaceTexture(surfaceTexture);
        } else {
            this.surfaceTexture = surface;
            this.surface = new Surface(surfaceTexture);
            onSurfaceAvailable(surface, width, height);
        }
    }

    /**
     * Hook for subclasses to attach the player to the new surface; empty in the base class.
     */
    protected void onSurfaceAvailable(SurfaceTexture surface, int width, int height) {
    }

    /**
     * Forwards size changes to the overridable onSurfaceSizeChanged hook.
     */
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        onSurfaceSizeChanged(surface, width, height);
    }

    protected void onSurfaceSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    /**
     * Forwards to onSurfaceDestroyed; the returned boolean tells TextureView whether it may
     * release the texture itself.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return onSurfaceDestroyed(surface);
    }

    /**
     * Returning false keeps TextureView from releasing the texture, which lets
     * onSurfaceTextureAvailable reuse it later; release frees it instead.
     */
    protected boolean onSurfaceDestroyed(SurfaceTexture surface) {
        return false;
    }

    /**
     * Called for every new frame, so onSurfaceUpdated overrides should stay cheap.
     */
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        onSurfaceUpdated(surface);
    }

    /**
     * @param surface The SurfaceTexture that is updating its image.
     */
    protected void onSurfaceUpdated(SurfaceTexture surface) {
    }

    /**
     * 没有网络
     */
    protected void onNoNetwork() {
        // Only notifies the listener (through onFullscreenToggle); it does not stop playback or
        // change any layout.
        if (netWorkStateListener != null) {
            netWorkStateListener.onFullscreenToggle();
        }

    }


    /**
     * Wi-Fi clears both the mobile-data warning and the error layer and starts playback straight
     * away, with no warning check.
     */
    protected void onWifiConnected() {
        if (netWorkStateListener != null) {
            netWorkStateListener.onExitFullscreen();
        }
        networkStateLayout.setVisibility(View.GONE);
        playErrorLayout.setVisibility(View.GONE);
        startPlayback();
    }

    /**
     * Mobile data shows the warning and hides controls when it has not been allowed and UIUtils
     * says a warning is needed; otherwise it marks mobile data as allowed, so later switches skip
     * the check, and starts playback.
     */
    protected void onGprsConnected() {
        if (netWorkStateListener != null) {
            netWorkStateListener.onEnterFullscreen();
        }
        playErrorLayout.setVisibility(View.GONE);
        if (!gprsAllowed && UIUtils.isNeedWarnUserNetStatusChange()) {
            onNetworkWarning();
            networkStateLayout.setVisibility(View.VISIBLE);
            hideControls();
        } else {
            networkStateLayout.setVisibility(View.GONE);
            gprsAllowed = true;
            startPlayback();
        }

    }


    //子类可重写，用于提示用户
    public void onNetworkWarning() {
    }

    /**
     * 检查网络是否可用
     *
     * @return
     */
    protected boolean checkNetworkAvailable() {

        // TYPE_NONE shows the retry error, and TYPE_WIFI passes without a warning. Any other value
        // goes through the same gprsAllowed check as onGprsConnected.
        int netType = NetworkUtil.getNetworkType(context);
        // Returns false whenever playback must wait, either for the user to retry or to accept
        // mobile data.
        if (netType == NetworkUtil.TYPE_NONE) {
            hideControls();
            networkStateLayout.setVisibility(View.GONE);
            showError("请检查网络后点击重试");
            return false;
        }
        if (netType == NetworkUtil.TYPE_WIFI) {
            networkStateLayout.setVisibility(View.GONE);
            hideError();
            return true;
        }
        hideError();
        // Mirrors onGprsConnected but reports the outcome instead of starting playback, leaving
        // the caller to decide whether to play.
        if (!gprsAllowed && UIUtils.isNeedWarnUserNetStatusChange()) {
            onNetworkWarning();
            networkStateLayout.setVisibility(View.VISIBLE);
            hideControls();
            return false;
        }
        gprsAllowed = true;
        networkStateLayout.setVisibility(View.GONE);
        return true;
    }


    /**
     * 更新播放进度
     */
    protected void startProgressTimer() {
        // Stops any running progress timer first so only one exists. The task is scheduled with no
        // initial delay and a 1000 ms period, so onProgressTick runs at once and then about every
        // second.
        stopProgressTimer();
        progressTimer = new Timer();
        progressTask = new ProgressTask();
        progressTimer.schedule(progressTask, 0, 1000);
    }


    /**
     * 关闭时间更新
     */
    protected void stopProgressTimer() {
        // Cancelling both the task and the Timer ends the Timer's background thread; the fields
        // keep their old objects until the next start replaces them.
        if (progressTask != null) {
            progressTask.cancel();
        }
        if (progressTimer != null) {
            progressTimer.cancel();
        }
    }


    /**
     * 启动自动隐藏操作界面的计时
     */
    protected void startAutoHide() {
        // Resets the countdown to autoHideDelay before scheduling. With a zero delay the first
        // tick runs immediately, so the count goes 5, 4, 3, 2, 1, 0 at roughly 0, 1, 2, 3 and 4
        // seconds, and hideControls fires about four seconds after the start.
        stopAutoHide();
        autoHideCountdown = autoHideDelay;
        autoHideTimer = new Timer();
        autoHideTask = new AutoHideTask();
        autoHideTimer.schedule(autoHideTask, 0, 1000);
    }


    /**
     * Safe to call before any timer exists, since both fields are checked for null.
     */
    protected void stopAutoHide() {
        if (autoHideTask != null) {
            autoHideTask.cancel();
        }
        if (autoHideTimer != null) {
            autoHideTimer.cancel();
        }
    }


    /**
     * 更新隐藏
     */
    protected void updateAutoHide() {
        // Single switch between the two states: enabled restarts the full countdown from
        // autoHideDelay, disabled stops it.
        if (autoHideEnabled) {
            startAutoHide();
        } else {
            stopAutoHide();
        }
    }

    /**
     * Progress hook run on the UI thread by ProgressTask; empty in the base class.
     */
    protected void onProgressTick() {


    }


    /**
     * 显示操作界面
     */
    protected void showControls() {
        // In the base class, showing the controls only restarts the auto-hide countdown.
        autoHideEnabled = true;
        updateAutoHide();
    }

    /**
     * 隐藏操作界面
     */
    protected void hideControls() {
        // Disabling auto-hide here is what stops the timer after it has counted down, and it also
        // keeps the warning and error layers from being auto-hidden.
        autoHideEnabled = false;
        updateAutoHide();
    }


    /**
     * The next-video row and its three-second countdown appear only when showNextLayout is true;
     * otherwise only the restart option is visible.
     */
    protected void showCompletePanel(boolean showNextLayout) {
        completeLayout.setVisibility(View.VISIBLE);
        completeNextLayout.setVisibility(showNextLayout ? View.VISIBLE : View.GONE);
        if (showNextLayout) startCountdown();
    }

    /**
     * Stopping the countdown here keeps a hidden panel from still firing the next-video callback.
     */
    protected void hideCompletePanel() {
        completeLayout.setVisibility(View.GONE);
        stopCountdown();
    }


    //启动完成播放倒计时计时器
    private void startCountdown() {
        // Stops any earlier countdown, resets to three seconds and ticks every 1000 ms from now,
        // so the first tick shows 3S immediately.
        stopCountdown();
        remainingSeconds = 3;
        countdownTimer = new Timer();
        countdownTask = new CountdownTask();
        countdownTimer.schedule(countdownTask, 0, 1000);
    }

    //停止完成播放倒计时计时器
    private void stopCountdown() {
        // Unlike the other stop methods, this also purges the Timer and nulls both fields, so a
        // second call is a no-op.
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer.purge();
            countdownTimer = null;
        }
    }

    /**
     * 打开侧边栏
     *
     * @param fragment
     */
    protected void openDrawer(Fragment fragment) {
        // Requires the context to have been a FragmentActivity, otherwise fragmentManager is null.
        // The container is set to 280 dp; with a null fragment the drawer opens with whatever it
        // already holds.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        ViewGroup.LayoutParams params = drawerContainer.getLayoutParams();
        params.width = PlayerUtils.dpToPx(context, 280f);
        drawerContainer.setLayoutParams(params);
        if (fragment != null) {
            // A fresh copy of the fragment is added rather than the instance passed in, carrying
            // over its saved state.
            transaction.add(R.id.cc_video_view_drawer_container, recreateFragment(fragment));
            transaction.commit();
        }
        drawerLayout.openDrawer(Gravity.END, true);
    }

    /**
     * 重建fragment（刷新fragment状态）
     *
     * @param fragment
     * @return
     */
    private Fragment recreateFragment(Fragment fragment) {
        // Builds a new instance of the same class through its no-argument constructor and seeds it
        // with the old fragment's saved state. Any failure, such as a class without an accessible
        // no-argument constructor, is rethrown as a RuntimeException naming the class.
        try {
            Fragment.SavedState savedState = fragmentManager.saveFragmentInstanceState(fragment);
            Fragment newInstance = fragment.getClass().newInstance();
            newInstance.setInitialSavedState(savedState);
            return newInstance;
        } catch (Exception e) {
            throw new RuntimeException("Cannot reinstantiate fragment " + fragment.getClass().getName(), e);
        }
    }


    /**
     * Returns false when it had to close the drawer, meaning the back action was used up, and true
     * when the drawer was already closed and the caller may continue.
     */
    public boolean handleDrawerBack() {
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END, true);
            return false;
        }
        return true;
    }

    /**
     * 滑入分享
     *
     * @param view
     * @param trans
     * @param listener
     */
    protected void slideInView(View view, float trans, final PlayerControlListener listener) {
        // Cancels every running share animation first, then moves the view's x from the screen
        // width to screen width minus trans while fading it in, over 200 ms. With trans equal to a
        // 1080-pixel screen width the view slides from x = 1080 to x = 0.
        cancelAnimations();
        slideInAnimator = new ObjectAnimator();
        slideInAnimator = ObjectAnimator.ofFloat(view, "x", PlayerUtils.getScreenWidth(context), PlayerUtils.getScreenWidth(context) - trans);
        fadeInAnimator = new ObjectAnimator();
        fadeInAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(slideInAnimator, fadeInAnimator);
        animatorSet.setDuration(200);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The listener mapping is fixed: onPlay at start, onPause at normal end, onStop at
                // cancel.
                animating = true;
                if (listener != null)
                    listener.onPlay();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                if (listener != null)
                    listener.onPause();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animating = false;
                if (listener != null)
                    listener.onStop();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    /**
     * 滑出分享
     *
     * @param view
     * @param trans
     * @param listener
     */
    protected void slideOutView(View view, float trans, final PlayerControlListener listener) {
        // Reverse of slideInView: x goes from screen width minus trans back to screen width while
        // alpha drops from 1 to 0, over 200 ms, with the same listener mapping.
        slideOutAnimator = new ObjectAnimator();
        slideOutAnimator = ObjectAnimator.ofFloat(view, "x", PlayerUtils.getScreenWidth(context) - trans, PlayerUtils.getScreenWidth(context));
        fadeOutAnimator = new ObjectAnimator();
        fadeOutAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(slideOutAnimator, fadeOutAnimator);
        animatorSet.setDuration(200);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
                if (listener != null) {
                    listener.onPlay();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                if (listener != null) {
                    listener.onPause();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animating = false;
                if (listener != null) {
                    listener.onStop();
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }


    /**
     * Base version only guards against a running animation; subclasses supply the actual panel.
     */
    protected void showPanel(boolean show) {
        if (animating)
            return;
    }


    /**
     * Base version only guards against a running animation; subclasses supply the actual panel.
     */
    protected void hidePanel(boolean refreshData) {
        if (animating)
            return;
    }

    //是否显示右侧分享面板
    protected void setShareBarVisible(boolean shown, boolean showTip) {
        // Ignored while any share animation is running. Showing makes the layout visible first so
        // the slide-in is seen, and marks it shown only when the slide completes; a cancelled
        // slide-in hides it again. Hiding marks it not shown and GONE whether the slide-out ends
        // or is cancelled.
        if (animating)
            return;
        if (shown) {
            shareBarHidden = false;
            if (showTip) {
                // With a tip requested, showing calls onNetworkWarning, while hiding instead
                // closes the completion layout.
                onNetworkWarning();
            }
            hideControls();
            shareLayout.setVisibility(View.VISIBLE);
            slideInView(shareLayout, PlayerUtils.getScreenWidth(context), new PlayerControlListener() {
                @Override
                public void onPlay() {
                }

                @Override
                public void onPause() {
                    shareBarShown = true;
                }

                @Override
                public void onStop() {
                    shareBarShown = false;
                    shareLayout.setVisibility(View.GONE);
                }
            });

        } else {
            shareBarHidden = true;
            if (showTip) {
                hideCompleteLayout();
            }
            slideOutView(shareLayout, PlayerUtils.getScreenWidth(context), new PlayerControlListener() {
                @Override
                public void onPlay() {
                }

                @Override
                public void onPause() {
                    shareBarShown = false;
                    shareLayout.setVisibility(View.GONE);
                }

                @Override
                public void onStop() {
                    shareBarShown = false;
                    shareLayout.setVisibility(View.GONE);
                }
            });
        }
        if (shown) {
            hideControls();
        }
    }

    /**
     * Cancels and nulls each animator so the next slide starts with fresh objects and no earlier
     * animation keeps moving the share layout.
     */
    private void cancelAnimations() {
        if (slideInAnimator != null) {
            slideInAnimator.cancel();
            slideInAnimator = null;
        }
        if (slideOutAnimator != null) {
            slideOutAnimator.cancel();
            slideOutAnimator = null;
        }
        if (fadeInAnimator != null) {
            fadeInAnimator.cancel();
            fadeInAnimator = null;
        }
        if (fadeOutAnimator != null) {
            fadeOutAnimator.cancel();
            fadeOutAnimator = null;
        }
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
    }

    //隐藏
    class AutoHideTask extends TimerTask {
        /**
         * Runs on the Timer's own thread, so it bails out once the activity is no longer alive and
         * otherwise moves the decrement to the UI thread, where autoHideCountdown is only changed.
         */
        @Override
        public void run() {
            if (!PlayerUtils.isActivityAlive((Activity) context)) return;
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (--autoHideCountdown == 0) {
                        hideControls();
                    }
                }
            });
        }
    }

    //时间更新
    class ProgressTask extends TimerTask {

        /**
         * Same pattern as the auto-hide task: skip when the activity is gone, otherwise call
         * onProgressTick on the UI thread.
         */
        @Override
        public void run() {
            if (!PlayerUtils.isActivityAlive((Activity) context)) return;
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onProgressTick();
                }
            });
        }
    }

    //点击事件监听
    @Override
    public void onClick(View v) {

        // The continue-play button records mobile data as allowed before starting playback, so
        // later mobile-data events play without the warning. Each share button notifies the
        // matching TabListener page callback and then slides the bar out; tapping the bar's own
        // background only slides it out.
        switch (v.getId()) {
            //继续播放
            case R.id.cc_video_view_continue_play: {
                gprsAllowed = true;
                startPlayback();
                networkStateLayout.setVisibility(View.GONE);
            }
            break;
            //返回
            case R.id.cc_video_view_network_back:
                ((Activity) context).finish();
                break;
            case R.id.play_error_btn: {
                retryPlay();
            }
            break;
            case R.id.video_share_pyq: {
                if (shareListener != null) {
                    shareListener.onPageTwo();
                }
                setShareBarVisible(false, false);
            }
            break;
            case R.id.video_share_friend: {
                if (shareListener != null) {
                    shareListener.onPageOne();
                }
                setShareBarVisible(false, false);
            }
            break;
            case R.id.video_share_find: {
                if (shareListener != null) {
                    shareListener.onPageThree();
                }
                setShareBarVisible(false, false);
            }
            break;
            case R.id.video_share_group: {
                if (shareListener != null) {
                    shareListener.onPageFour();
                }
                setShareBarVisible(false, false);
            }
            break;
            case R.id.video_share_copy: {
                if (shareListener != null) {
                    shareListener.onPageFive();
                }
                setShareBarVisible(false, false);
            }
            break;
            case R.id.video_share_layout: {
                setShareBarVisible(false, false);
            }
            break;
            // Choosing the next video stops the countdown and fires the same onRelease callback
            // the countdown fires when it reaches zero.
            case R.id.video_complete_next_layout: {
                stopCountdown();
                if (videoStateListener != null)
                    videoStateListener.onRelease();
            }
            break;
            case R.id.video_complete_restart_btn: {
                stopCountdown();
                // Sets the flag before calling resetPlayback, which sets it again in the base
                // class; subclasses overriding resetPlayback still get it set.
                shareBarHidden = true;
                resetPlayback();
            }
            break;
        }
    }


    /**
     * Base reset only marks the share bar as hidden; subclasses add the actual restart.
     */
    public void resetPlayback() {
        shareBarHidden = true;
    }


    public void setShareBarHidden(boolean shareBarHidden) {
        this.shareBarHidden = shareBarHidden;
    }

    public abstract void seekTo(long time);

    /**
     * 显示错误视图
     *
     * @param error
     */
    protected void showError(String error) {
        // A null or empty message falls back to a default retry prompt; the text goes on the retry
        // button, whose click calls retryPlay.
        if (playErrorLayout != null) {
            playErrorLayout.setVisibility(View.VISIBLE);
            playErrorButton.setText(TextUtils.isEmpty(error) ? "视频播放错误，请点击重试" : error);
        }
    }

    /**
     * 隐藏错误视图
     */
    protected void hideError() {
        if (playErrorLayout != null) {
            playErrorLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Returns null when no fragment provider has been set.
     */
    public Fragment getHandoutFragment() {
        if (fragmentListener != null)
            return fragmentListener.getChatFragment();
        return null;
    }

    public Fragment getSelectCourseFragment() {
        if (fragmentListener != null)
            return fragmentListener.getDocFragment();
        return null;
    }

    /**
     * Replaces any earlier float view; null views are ignored and the layer stays hidden until
     * showFloatLayout.
     */
    public void setFloatLayout(View floatView) {
        if (floatLayout != null && floatView != null) {
            floatLayout.removeAllViews();
            floatLayout.addView(floatView);
        }
    }

    public void showFloatLayout() {
        if (floatLayout != null)
            floatLayout.setVisibility(View.VISIBLE);
    }

    public void hideFloatLayout() {
        if (floatLayout != null)
            floatLayout.setVisibility(View.GONE);
    }

    /**
     * A null bitmap is ignored, leaving the image hidden or showing its earlier bitmap.
     */
    protected void showTempImage(Bitmap bitmap) {
        if (tempImage != null && bitmap != null) {
            tempImage.setImageBitmap(bitmap);
            tempImage.setVisibility(View.VISIBLE);
        }
    }

    protected void hideTempImage() {
        if (tempImage != null)
            tempImage.setVisibility(View.GONE);
    }


    public void setShowShareBtn(boolean isShow) {
        this.showShareBtn = isShow;
    }

    /**
     * Applied to the view immediately, unlike the other flag setters, which only store their
     * value.
     */
    public void setShowShareFind(boolean isShow) {
        this.showShareFind = isShow;
        if (shareFindLayout != null)
            shareFindLayout.setVisibility(this.showShareFind ? View.VISIBLE : GONE);
    }

    public void setIsOpenGesture(boolean isOpenGesture) {
        this.gestureEnabled = isOpenGesture;
    }

    /**
     * Only whether the text is non-empty is kept; the text itself is not stored.
     */
    public void setPeopleNum(String peopleNum) {
        this.showPeopleNum = !TextUtils.isEmpty(peopleNum);
    }

    public void setShowTitleBarAtPortrait(boolean showTitleBarAtPortrait) {
        this.showTitleBarAtPortrait = showTitleBarAtPortrait;
    }

    public void setShowTitleAtProtrait(boolean showTitleAtProtrait) {
        this.showTitleAtPortrait = showTitleAtProtrait;
    }


    public void setShowBottomBar(boolean showBottomBar) {
        this.showBottomBar = showBottomBar;
    }

    public void setTitleMarginStatusHeight(boolean titleMarginStatusHeight) {
        this.titleMarginStatusHeight = titleMarginStatusHeight;
    }

    public void setShowPlayNextLayout(boolean showPlayNextLayout) {
        this.showPlayNextLayout = showPlayNextLayout;
    }

    public void setShowLastPosition(boolean showTime) {
        this.showLastPosition = showTime;
    }

    public void setShowDefinitionsBtn(boolean showDefinitionsBtn) {
        this.showDefinitionsBtn = showDefinitionsBtn;
    }

    //设置是否允许流量播放课程
    public void setAllowGPRSPlay(boolean allow) {
        // Writes the static flag, so it affects every player instance.
        this.gprsAllowed = allow;
    }

    /**
     * Public entry to hideCompletePanel, so callers also stop the next-video countdown.
     */
    public void hideCompleteLayout() {
        hideCompletePanel();
    }

    /**
     * Releases the surface and its texture and stops the completion countdown, the progress timer,
     * the auto-hide timer and the share animations. Connection changes no longer reach the player.
     */
    public void release() {
        // The Surface wrapper is released before the texture it wraps; with surfaceTexture null, a
        // later onSurfaceTextureAvailable would take the first-time path again.
        if (surface != null) {
            surface.release();
        }
        surface = null;
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        stopCountdown();
        stopProgressTimer();
        stopAutoHide();
        cancelAnimations();
        NetworkMonitor.getInstance().unregister(this);
    }

    /**
     * Called by the Wi-Fi, allowed mobile-data and continue-play paths once the network is
     * acceptable.
     */
    protected abstract void startPlayback();

    /**
     * 重试播放
     */
    protected abstract void retryPlay();

    /**
     * 初始化播放器
     */
    protected abstract void initPlayer();

    /**
     * 绑定控制器
     */
    protected abstract void bindControls();

    /**
     * 获取资源id
     *
     * @return
     */
    protected abstract int getLayoutResId();

    /**
     * 获取当前播放时间
     */
    public abstract long getCurrentPosition();

    /**
     * 获取当前播放进度
     */
    public abstract int getPlayProgress();

    /**
     * 获取视频总时长
     */
    public abstract long getVideoDuration();


    /**
     * No-op in the base class; subclasses may override it.
     */
    public void setLiveState(int celiveState) {

    }


    /**
     * 设置时间点数据
     */
    public abstract void setPointData(List<VideoPointBean.Data> data);

    /**
     * 设置标题
     */
    public void setTitle(String title) {

    }

    /**
     * Stored for subclasses; the base class never calls it.
     */
    public void setOnPortraitShareListener(ReloadListener shareListener) {
        this.portraitShareListener = shareListener;
    }

    public void setOnClickButtonListener(ClickListener buttonClickListener) {
        this.clickButtonListener = buttonClickListener;
    }

    public void setOnCollectClickListener(SwitchListener collectClickListener) {
        this.collectClickListener = collectClickListener;
    }

    public void setCollect(boolean isCollected) {
        this.collected = isCollected;
    }

    public void setShowCollectBtn(boolean showCollectBtn) {
        this.showCollectBtn = showCollectBtn;
    }


    /**
     * Receives the callback for each of the five share buttons in onClick.
     */
    public void setShareListener(TabListener shareListener) {
        this.shareListener = shareListener;
    }

    /**
     * Triggered after handleBackKey or restoreOrientationDelayed has re-laid out the player.
     */
    public void setConfigurationListener(TriggerListener configurationListener) {
        this.configurationListener = configurationListener;
    }

    /**
     * Receives the connection callbacks from onNoNetwork, onWifiConnected and onGprsConnected.
     */
    public void setNetWorkStateChangedListener(FullscreenListener netWorkStateListener) {
        this.netWorkStateListener = netWorkStateListener;
    }

    /**
     * Its onRelease is called when the next-video countdown ends or the next-video row is tapped.
     */
    public void setVideoStateListener(SeekPlayerListener videoStateListener) {
        this.videoStateListener = videoStateListener;
    }

    public void setLiveStateListener(PlaybackStateListener liveStateListener) {
        this.liveStateListener = liveStateListener;
    }

    public void setOnVideoTimePointListener(PointListener videoTimePointListener) {
        this.videoTimePointListener = videoTimePointListener;
    }

    public void setOnGetFragmentListener(FragmentProvider fragmentListener) {
        this.fragmentListener = fragmentListener;
    }

    //倒计时播放
    private class CountdownTask extends TimerTask {
        /**
         * Shows the remaining seconds and then decrements, so a fresh countdown displays 3S, 2S,
         * 1S and 0S one second apart. On the 0S tick it fires onRelease and stops its own timer,
         * leaving remainingSeconds at -1 until the next startCountdown.
         */
        @Override
        public void run() {
            if (!PlayerUtils.isActivityAlive((Activity) context)) return;
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (completeNextText != null)
                        completeNextText.setText(remainingSeconds + "S");
                    if (remainingSeconds <= 0) {
                        if (videoStateListener != null)
                            videoStateListener.onRelease();
                        stopCountdown();
                    }
                    remainingSeconds--;
                }
            });
        }
    }
}
