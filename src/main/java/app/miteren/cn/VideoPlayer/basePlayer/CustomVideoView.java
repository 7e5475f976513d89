/*
 * Hosts one player view at a time inside the root layout it inflates: an on-demand CCVideoPlayer
 * for type 0, a live CCLivePlayer for type 1, or none for any other type. Each setter caches its
 * value in a field and forwards it to the current player when there is one. setPlayerType then
 * pushes every cached setting and listener onto the kept or newly created player, so settings made
 * before a switch survive it. The playVideo and playLive methods first force the matching type,
 * then cast the player and start it. Getters return 0 when no player exists.
 */
package app.miteren.cn.VideoPlayer.basePlayer;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import app.miteren.cn.VideoPlayer.ccPlayer.CCLivePlayer;
import app.miteren.cn.VideoPlayer.ccPlayer.CCVideoPlayer;
import app.miteren.cn.VideoPlayer.config.PlayerUtils;
import app.miteren.cn.VideoPlayer.listener.ClickListener;
import app.miteren.cn.VideoPlayer.listener.FragmentProvider;
import app.miteren.cn.VideoPlayer.listener.FullscreenListener;
import app.miteren.cn.VideoPlayer.listener.PlaybackStateListener;
import app.miteren.cn.VideoPlayer.listener.PointListener;
import app.miteren.cn.VideoPlayer.listener.ReloadListener;
import app.miteren.cn.VideoPlayer.listener.SeekPlayerListener;
import app.miteren.cn.VideoPlayer.listener.SwitchListener;
import app.miteren.cn.VideoPlayer.listener.TabListener;
import app.miteren.cn.VideoPlayer.listener.TriggerListener;
import app.miteren.cn.bean.VideoPointBean;

import cn.miteren.jlyoutiku.R;

import java.util.List;

/**
 * 定义：多功能播放器
 *
 */

public class CustomVideoView extends RelativeLayout {

    //播放页面顶部的标题
    private String title;
    // 打点时间点集合
    private List<VideoPointBean.Data> pointData;
    /**
     * Extra view handed to the player. It is detached from its current parent before each
     * hand-over, because an Android view can have only one parent.
     */
    private View floatLayout;
    // 播放器根布局
    private RelativeLayout rootView;
    //竖屏分享监听
    private ReloadListener portraitShareListener;
    // 收藏监听响应
    private SwitchListener collectClickListener;
    private ClickListener clickButtonListener;
    //分享监听
    private TabListener shareListener;
    // 观看人数
    private String peopleNum;
    // 收藏状态，默认未收藏
    private boolean collect = false;
    // 是否显示收藏按钮，默认不显示
    private boolean showCollectBtn = false;
    // 竖屏状态下是否显示标题栏（返回键&标题）
    private boolean showTitleBarAtPortrait = true;
    // 竖屏状态下是否显示标题
    private boolean showTitleAtPortrait = true;
    //显示底部状态栏
    private boolean showBottomBar = true;
    //显示分享
    private boolean showShareBtn = true;
    /**
     * Passed as it stands to the player's setShareBarHidden, in setPlayerType and in
     * setIsPlayVideo.
     */
    private boolean showShareFind = false;
    private boolean isPlayVideo=true;
    //标题栏是否添加状态栏高度的margin
    private boolean titleMarginStatusHeight = false;
    //显示播放下一个视频的布局
    private boolean showPlayNextLayout = false;
    //显示上次观看的位置
    protected boolean showLastPosition = false;
    //显示清晰度按钮
    protected boolean showDefinitionsBtn = true;
    //播放器类型
    private int playerType = 0;
    //开始时间提示
    private String startTimeHint;
    //播放器
    private BasePlayer player;
    // 直播状态监听
    private PlaybackStateListener liveStateListener;
    // 是否允许使用GPRS网络流量播放视频
    private boolean allowGPRSPlay = false;
    /**
     * The listeners below are kept here so setPlayerType can attach them again to a replacement
     * player.
     */
    private FullscreenListener netWorkStateListener;
    private TriggerListener configurationListener;
    private PointListener videoTimePointListener;
    private SeekPlayerListener videoStateListener;
    private FragmentProvider fragmentListener;
    /**
     * Kept so setPlayerType can build new player views.
     */
    private Context context;

    public CustomVideoView(Context context) {
        this(context, null);
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated with this view as its parent, so its children become children of this
     * view. initView then finds the root and creates the default on-demand player.
     */
    public CustomVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.custom_video_view_layout, this);
        initView(inflate);
    }

    private void initView(View inflate) {
        rootView = (RelativeLayout) inflate.findViewById(R.id.cvvl_root_view);
        // Creates a player right at construction, so setters called before any play call still
        // reach a player.
        setPlayerType(0);
    }

    /**
     * 清空打点数据
     */
    private void clearPointData() {
        // Runs first in setPlayerType. As a result the later player.setPointData(pointData) there
        // always passes null, and every type change, even to the same type, wipes the markers.
        pointData = null;
    }

    /**
     * Type 0 keeps an existing CCVideoPlayer and type 1 keeps an existing CCLivePlayer; a player
     * of the other kind is removed, released and replaced. Any other type releases the player and
     * leaves it null. For types 0 and 1, every cached setting is pushed again even when the player
     * was kept. Example: setPlayerType(1) while a CCVideoPlayer is shown removes it, releases it,
     * adds a new CCLivePlayer, then applies title, flags, listeners and the people count.
     */
    public void setPlayerType(int type) {
        clearPointData();
        this.playerType = type;
        if (player != null) {
            // Makes the same call as stopPlayer on the current player before any swap, including
            // when the type is unchanged.
            player.onNetworkWarning();
        }
        if (type == 0) {
            if (player != null && !(player instanceof CCVideoPlayer)) {
                // The view is taken out of the layout before release, and the field is nulled so
                // the check below builds a new player.
                rootView.removeAllViews();
                player.release();
                player = null;
            }
            if (player == null) {
                player = new CCVideoPlayer(context);
                rootView.addView(player);
            }
        } else if (type == 1) {
            if (player != null && !(player instanceof CCLivePlayer)) {
                rootView.removeAllViews();
                player.release();
                player = null;
            }
            if (player == null) {
                player = new CCLivePlayer(context);
                rootView.addView(player);
            }
        } else {
            if (player != null) {
                rootView.removeAllViews();
                player.release();
                player = null;
            }
            // Leaves player null. Later setters only store their values, and the getters return 0.
            return;
        }
        // Gives the player view focus in both normal and touch mode.
        player.requestFocus();
        player.requestFocusFromTouch();
        player.setTitle(title);
        player.setPointData(pointData);
        player.setOnPortraitShareListener(portraitShareListener);
        player.setOnClickButtonListener(clickButtonListener);
        player.setOnCollectClickListener(collectClickListener);
        player.setCollect(collect);
        player.setShowCollectBtn(showCollectBtn);
        player.setShareListener(shareListener);
        player.setShowShareBtn(showShareBtn);
        player.setShowShareFind(showShareFind);
        player.setShareBarHidden(isPlayVideo);
        // The people count is only pushed to the live player type; setPeopleNum follows the same
        // rule.
        if (type == 1) {
            player.setPeopleNum(peopleNum);
        }

        // The view is detached from the previous parent, possibly the old player, before it is
        // attached to the new one.
        if (floatLayout != null) {
            PlayerUtils.removeFromParent(floatLayout);
            player.setFloatLayout(floatLayout);
        }
        player.setAllowGPRSPlay(allowGPRSPlay);
        player.setShowTitleBarAtPortrait(showTitleBarAtPortrait);
        player.setShowTitleAtProtrait(showTitleAtPortrait);
        player.setShowBottomBar(showBottomBar);
        player.setTitleMarginStatusHeight(titleMarginStatusHeight);
        player.setShowPlayNextLayout(showPlayNextLayout);
        player.setShowLastPosition(showLastPosition);
        player.setShowDefinitionsBtn(showDefinitionsBtn);

        player.setConfigurationListener(configurationListener);
        player.setNetWorkStateChangedListener(netWorkStateListener);
        player.setVideoStateListener(videoStateListener);
        player.setOnVideoTimePointListener(videoTimePointListener);
        player.setLiveStateListener(liveStateListener);
        player.setOnGetFragmentListener(fragmentListener);
        // Only players that are ControlLiveVideoView take a start time hint. The instanceof test
        // is also false when player is null.
        if(player instanceof ControlLiveVideoView){
            ((ControlLiveVideoView)player).setStartTimeHint(startTimeHint);
        }
    }

    /**
     * 播放视频
     */
    public void playVideo(String videoId, long seekPosition) {
        // Passes a null title to the player; the cached title field is left unchanged.
        playVideo(videoId, null, seekPosition);
    }

    public void playVideo(String videoId, String title, long seekPosition) {
        // Defaults: no time points shown, spacing 0.
        playVideo(videoId, title, seekPosition, false, 0);
    }

    /**
     * 播放视频
     *
     * @param videoId		视频id
     * @param title			视频标题
     * @param seekPosition	视频播放进度
     */
    public void playVideo(String videoId, String title, long seekPosition, boolean isShowPoint, long pointSpacingTime) {
        // Defaults isSingle to false.
        playVideo(videoId, title, seekPosition, isShowPoint, pointSpacingTime, false);
    }

    /**
     * 播放视频
     *
     * @param videoId		视频id
     * @param title			视频标题
     * @param seekPosition	视频播放进度
     */
    public void playVideo(String videoId, String title, long seekPosition, boolean isShowPoint, long pointSpacingTime, boolean isSingle) {
        // Guarantees the player is a CCVideoPlayer, so the cast below cannot fail. It also clears
        // point data, so setPointData must come after this call for markers to stay.
        setPlayerType(0);
        ((CCVideoPlayer) player).play(videoId, title, seekPosition, isShowPoint, pointSpacingTime, isSingle);
    }
    /**
     * videoId不为空时播放视频
     *
     * @param videoId		视频id
     * @param seekPosition	视频播放进度
     */
    public void playVideoIfNotEmpty(String videoId,  long seekPosition) {
        // A null or empty id returns before any type change, leaving the current player and its
        // point data untouched.
        if (TextUtils.isEmpty(videoId))
            return;
        setPlayerType(0);
        ((CCVideoPlayer) player).play(videoId,  seekPosition);
    }

    /**
     * 直播，对应的播放器是CCLivePlayer
     */
    public void playLive(String publishId, String roomId, String userName) {
        // Switching to live releases any on-demand player first, which makes the cast safe. The
        // last argument to startLive is always null here.
        setPlayerType(1);
        ((CCLivePlayer) player).startLive(publishId, roomId, userName, null);
    }

    /**
     * Same pattern as most setters below: store the value for later player switches, then forward
     * it to the current player if one exists.
     */
    public void setShowTitleBarAtPortrait(boolean showTitleBarAtPortrait) {
        this.showTitleBarAtPortrait = showTitleBarAtPortrait;
        if (player != null) {
            player.setShowTitleBarAtPortrait(showTitleBarAtPortrait);
        }
    }

    public void setShowTitleAtPortrait(boolean showTitleAtPortrait) {
        this.showTitleAtPortrait = showTitleAtPortrait;
        if (this.player != null) {
            this.player.setShowTitleAtProtrait(this.showTitleAtPortrait);
        }
    }

    public void setShowBottomBar(boolean showBottomBar) {
        this.showBottomBar = showBottomBar;
        if (this.player != null) {
            this.player.setShowBottomBar(this.showBottomBar);
        }
    }

    /**
     * 标题栏是需要留出状态栏高度的位置
     */
    public void setTitleMarginStatusHeight(boolean titleMarginStatusHeight) {
        this.titleMarginStatusHeight = titleMarginStatusHeight;
        if (this.player != null) {
            this.player.setTitleMarginStatusHeight(this.titleMarginStatusHeight);
        }
    }

    public void setShowPlayNextLayout(boolean showPlayNextLayout) {
        this.showPlayNextLayout = showPlayNextLayout;
        if (this.player != null) {
            this.player.setShowPlayNextLayout(this.showPlayNextLayout);
        }
    }

    /**
     * 设置是否显示上次观看位置
     */
    public void setShowLastPosition(boolean showLastPosition) {
        this.showLastPosition = showLastPosition;
        if (player != null) {
            player.setShowLastPosition(this.showLastPosition);
        }
    }

    /**
     * 设置是否显示清晰度按钮
     */
    public void setShowDefinitionsBtn(boolean showDefinitionsBtn) {
        this.showDefinitionsBtn = showDefinitionsBtn;
        if (player != null) {
            player.setShowDefinitionsBtn(this.showDefinitionsBtn);
        }
    }

    public void setPeopleNum(String num) {
        this.peopleNum = num;
        // While the on-demand type is active the count is only stored; it reaches the player on a
        // later switch to type 1.
        if (player != null && playerType == 1) {
            player.setPeopleNum(num);
        }
    }
    public void setShowShareBtn(boolean showShareBtn) {
        this.showShareBtn = showShareBtn;
        if (this.player != null) {
            this.player.setShowShareBtn(showShareBtn);
        }
    }
    public void setShowShareFind(boolean showShareFind) {
        this.showShareFind = showShareFind;
        if (this.player != null) {
            this.player.setShowShareFind(this.showShareFind);
        }
    }

    /**
     * The flag is forwarded unchanged as the share bar hidden value.
     */
    public void setIsPlayVideo(boolean isPlayVideo) {
        this.isPlayVideo = isPlayVideo;
        if (this.player != null) {
            this.player.setShareBarHidden(this.isPlayVideo);
        }
    }


    public void setTitle(String title) {
        this.title = title;
        if (this.player != null) {
            this.player.setTitle(title);
        }
    }

    /**
     * When no player exists yet, the view is only stored and is attached by the next
     * setPlayerType.
     */
    public void setFloatLayout(View floatLayout) {
        this.floatLayout = floatLayout;
        if (player != null) {
            PlayerUtils.removeFromParent(floatLayout);
            player.setFloatLayout(floatLayout);
        }
    }

    /**
     * Only shows the float layout on the current player; the shown code makes no other call to the
     * player here.
     */
    public void pausePlayer() {
        if (player != null) {
            player.showFloatLayout();
        }
    }

    /**
     * Only hides the float layout on the current player.
     */
    public void resumePlayer() {
        if (player != null) {
            player.hideFloatLayout();
        }
    }

    public void setPointData(List<VideoPointBean.Data> pointData) {
        this.pointData = pointData;
        if (this.player != null) {
            this.player.setPointData(pointData);
        }
    }

    /**
     * Returns 0 without a player, for example after setPlayerType with a type other than 0 or 1.
     */
    public long getCurrentPosition() {
        if (player != null) {
            return player.getCurrentPosition();
        }
        return 0;
    }
    public int getPlayProgress() {
        if (player != null) {
            return player.getPlayProgress();
        }
        return 0;
    }
    public long getVideoDuration() {
        if (player != null) {
            return player.getVideoDuration();
        }
        return 0;
    }

    /**
     * Only hides the player's complete layout; the shown code makes no other call.
     */
    public void startPlayer() {
        if (player != null) {
            player.hideCompleteLayout();
        }
    }

    /**
     * Makes the same call setPlayerType makes before switching players.
     */
    public void stopPlayer() {
        if (player != null) {
            player.onNetworkWarning();
        }
    }

    /**
     * Keeps the player field and its view in place. Later calls, including setPlayerType with the
     * same type, still go to this released instance.
     */
    public void releasePlayer() {
        if (player != null) {
            player.release();
        }
    }

    public void seekTo(long position) {
        if (player != null) {
            player.seekTo(position);
        }
    }

    /**
     * Every key code and event is forwarded to the player's handleBackKey, not only the back key.
     */
    public void handleKeyEvent(int keyCode, KeyEvent event) {
        if (player != null) {
            player.handleBackKey(keyCode, event);
        }
    }

    public void setStartTimeHint(String startTimeHint) {
        this.startTimeHint = startTimeHint;
        // No null check is needed, because instanceof is false for null. The hint is still cached
        // for a later live player.
        if(player instanceof ControlLiveVideoView ){
            ((ControlLiveVideoView)player).setStartTimeHint(startTimeHint);
        }
    }

    /**
     * The status is not cached, so it is lost on a player switch and ignored when there is no
     * player.
     */
    public void setLiveState(int status) {
        if (player != null) {
            player.setLiveState(status);
        }
    }

    public void setAllowGPRSPlay(boolean allowGPRSPlay) {
        this.allowGPRSPlay = allowGPRSPlay;
        if (player != null) {
            player.setAllowGPRSPlay(this.allowGPRSPlay);
        }
    }

    /**
     * Stored and reapplied on player switches like the other listeners.
     */
    public void setOnPortraitShareListener(ReloadListener videoBarSlider) {
        this.portraitShareListener = videoBarSlider;
        if (player != null) {
            player.setOnPortraitShareListener(videoBarSlider);
        }
    }


    public void setOnClickButtonListener(ClickListener clickListener) {
        this.clickButtonListener = clickListener;
        if (this.player != null) {
            this.player.setOnClickButtonListener(this.clickButtonListener);
        }
    }
    /**
     * The listener is stored so the next player built by setPlayerType also receives it.
     */
    public void setOnCollectClickListener(SwitchListener swipeBreakListener) {
        this.collectClickListener = swipeBreakListener;
        if (player != null) {
            player.setOnCollectClickListener(swipeBreakListener);
        }
    }
    /**
     * 是否被收藏
     */
    public void setCollectState(boolean collect) {
        // Cached so a replacement player starts with the same collect state.
        this.collect = collect;
        if (player != null) {
            player.setCollect(collect);
        }
    }

    /**
     * 是否展示收藏按钮
     */
    public void setShowCollectBtn(boolean show) {
        this.showCollectBtn = show;
        if (player != null) {
            player.setShowCollectBtn(show);
        }
    }

    /**
     * Stored, then forwarded to the current player if one exists.
     */
    public void setShareListener(TabListener shareListener) {
        this.shareListener = shareListener;
        if (player != null) {
            player.setShareListener(shareListener);
        }
    }
    /**
     * Configuration, network, video state, live state, time point and fragment listeners all
     * follow the same store-then-forward pattern, and setPlayerType reattaches them.
     */
    public void setConfigurationListener(TriggerListener listener) {
        this.configurationListener = listener;
        if (player != null) {
            player.setConfigurationListener(listener);
        }
    }

    public void setNetWorkStateChangedListener(FullscreenListener listener) {
        this.netWorkStateListener = listener;
        if (player != null) {
            player.setNetWorkStateChangedListener(listener);
        }
    }
    public void setVideoStateListener(SeekPlayerListener listener) {
        this.videoStateListener = listener;
        if (player != null) {
            player.setVideoStateListener(listener);
        }
    }
    public void setLiveStateListener(PlaybackStateListener listener) {
        this.liveStateListener = listener;
        if (player != null) {
            player.setLiveStateListener(listener);
        }
    }
    public void setOnVideoTimePointListener(PointListener listener) {
        this.videoTimePointListener = listener;
        if (player != null) {
            player.setOnVideoTimePointListener(listener);
        }
    }

    /**
     * The last listener reapplied in setPlayerType, just before the start time hint.
     */
    public void setOnGetFragmentListener(FragmentProvider listener) {
        this.fragmentListener = listener;
        if (player != null) {
            player.setOnGetFragmentListener(listener);
        }
    }

}
