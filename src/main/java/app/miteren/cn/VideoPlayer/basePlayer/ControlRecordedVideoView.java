/*
 * Builds the on-screen controls of a recorded-video player on top of BasePlayer. initPlayer looks
 * up each view in the layout given by getLayoutResId and registers this class for clicks and
 * gestures. bindControls then wires the seek bar and the speed and definition lists, so it needs
 * those views to exist. Visibility of the title bar, bottom bar, lock and people counter is
 * recomputed in updateAutoHide from inherited flags (autoHideEnabled, exitPending, landscape and
 * the show options). Taps and the lock button flip those flags and re-run it, while subclasses
 * supply seek handling, the countdown, the drawer hook and the definition list.
 */
package app.miteren.cn.VideoPlayer.basePlayer;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.miteren.cn.VideoPlayer.NetworkUtil.NetworkType;
import app.miteren.cn.VideoPlayer.adapter.FloatSpeedAdapter;
import app.miteren.cn.VideoPlayer.adapter.SpeedAdapter;
import app.miteren.cn.VideoPlayer.config.PlayerUtils;
import app.miteren.cn.VideoPlayer.listener.PlayerControlListener;
import app.miteren.cn.VideoPlayer.model.PlayRecord;
import app.miteren.cn.VideoPlayer.view.VideoGestureRelativeLayout;
import app.miteren.cn.VideoPlayer.view.VideoPointSeekBar;
import app.miteren.cn.bean.VideoPointBean;
import app.miteren.cn.utils.StatusBarUtils;
import cn.miteren.jlyoutiku.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Abstract player view that also acts as the gesture listener, so gestureLayout forwards its taps
 * and scrolls to the callbacks below.
 */
public abstract class ControlRecordedVideoView extends BasePlayer implements VideoGestureRelativeLayout.VideoGestureListener{

    protected TextView speedText;
    protected LinearLayout bottomBar;
    protected ImageView playImage,loadingImage;
    protected VideoPointSeekBar seekBar;
    protected TextView currentTimeText,durationTimeText,peopleNumText,freeWatchText,scrollChangeText;
    protected TextView definitionText,lastProgressText,lastProgressRestart;
    private TextView titleText,selectText,handoutsText;
    protected RelativeLayout titleBarLayout;
    private ImageView shareImage,collectImage,lockImage,fullscreenImage,peopleNumImage;
    private LinearLayout peopleNumLayout, speedChildLayout,definitionsChildLayout;
    protected LinearLayout lastProgressLayout;
    private RelativeLayout speedLayout,definitionsLayout;
    private VideoGestureRelativeLayout gestureLayout;
    private RecyclerView speedRecyclerView,definitionsRecyclerView;
    private FloatSpeedAdapter speedAdapter;
    protected SpeedAdapter definitionAdapter;
    protected ImageView backImage;
    /**
     * Written only by the speed list callback; it starts at 1.0, the same value the speed adapter
     * is created with.
     */
    protected float playbackSpeed = 1.0f;
    /**
     * Holds the PlayRecord index of the chosen definition; -1 means none has been chosen yet, so
     * any first pick passes the equality check in the definition callback.
     */
    protected int selectedDefinitionPosition = -1;
    protected String selectedDefinitionName;
    /**
     * Filled by a subclass through getDefinitionList; updateDefinitionButton shows the definition
     * button only when it holds more than one item.
     */
    protected List<PlayRecord> definitionItems = new ArrayList<>();
    protected long pendingSeekTime = 0,videoDuration = 0;
    /**
     * Keyed by each point's Time value and rebuilt on every setPointData call; bindControls
     * creates it, and setPointData clears it.
     */
    protected Map<Integer, VideoPointBean.Data> pointDataMap;
    protected List<VideoPointBean.Data> pointDataList;
    /**
     * videoLoaded gates the speed and definition buttons; useCustomControl routes mobile and Wi-Fi
     * events to netWorkStateListener instead of the base handling.
     */
    protected boolean videoLoaded = false, useCustomControl = false;

    public ControlRecordedVideoView(Context context) {
        super(context);
    }

    public ControlRecordedVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ControlRecordedVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initPlayer() {
        // Every lookup reads contentView, which must already hold the inflated layout when this
        // runs.
        gestureLayout = contentView.findViewById(R.id.cc_video_view_back_gesture_layout);
        gestureLayout.setVideoGestureListener(this);
        // 顶部按钮栏
        titleBarLayout = contentView.findViewById(R.id.cc_video_view_title_bar);
        backImage = contentView.findViewById(R.id.cc_video_view_back_image);
        backImage.setOnClickListener(this);
        titleText = contentView.findViewById(R.id.cc_video_view_title);
        shareImage = contentView.findViewById(R.id.cc_video_view_share_image);
        shareImage.setOnClickListener(this);
        collectImage = contentView.findViewById(R.id.cc_video_view_collect_image);
        collectImage.setOnClickListener(this);
        selectText = contentView.findViewById(R.id.cc_video_view_select_text);
        selectText.setOnClickListener(this);
        handoutsText = contentView.findViewById(R.id.cc_video_view_handouts_text);
        handoutsText.setOnClickListener(this);
        speedText = contentView.findViewById(R.id.cc_video_view_speed_text);
        speedText.setOnClickListener(this);
        definitionText = contentView.findViewById(R.id.cc_video_view_definition_text);
        definitionText.setOnClickListener(this);
        lockImage = contentView.findViewById(R.id.cc_video_view_lock_image);
        lockImage.setOnClickListener(this);
        //底部控制栏
        bottomBar = contentView.findViewById(R.id.cc_video_view_bottom_bar);
        playImage = contentView.findViewById(R.id.cc_video_view_play_image);
        playImage.setOnClickListener(this);
        seekBar = contentView.findViewById(R.id.cc_video_view_seek_bar);
        currentTimeText = contentView.findViewById(R.id.cc_video_view_current_time);
        durationTimeText = contentView.findViewById(R.id.cc_video_view_duration_time);
        fullscreenImage = contentView.findViewById(R.id.cc_video_view_fullscreen_image);
        fullscreenImage.setOnClickListener(this);
        //显示人数
        peopleNumLayout = contentView.findViewById(R.id.cc_video_view_people_number_layout);
        peopleNumImage = contentView.findViewById(R.id.cc_video_view_people_num_img);
        // Glide decodes the resource as an animated GIF so the people-count icon plays instead of
        // showing one frame.
        Glide.with(context).asGif().load(R.mipmap.video_people_info_img).into(peopleNumImage);
        peopleNumText = contentView.findViewById(R.id.cc_video_view_people_num_text);
        freeWatchText = contentView.findViewById(R.id.cc_video_view_free_watch_text);
        loadingImage = contentView.findViewById(R.id.cc_video_view_loading_img);
        Glide.with(context).asGif().load(R.mipmap.loading_video).into(loadingImage);
        scrollChangeText = contentView.findViewById(R.id.cc_video_view_scroll_chang_text);
        //倍速播放
        speedLayout = contentView.findViewById(R.id.cc_video_view_speed_layout);
        speedLayout.setOnClickListener(this);
        speedChildLayout = contentView.findViewById(R.id.cc_video_view_speed_child_layout);
        speedRecyclerView = contentView.findViewById(R.id.cc_video_view_speed_recycler_view);
        definitionsLayout = contentView.findViewById(R.id.cc_video_view_definitions_layout);
        definitionsLayout.setOnClickListener(this);
        definitionsChildLayout = contentView.findViewById(R.id.cc_video_view_definitions_child_layout);
        definitionsRecyclerView = contentView.findViewById(R.id.cc_video_view_definitions_recycler_view);
        //上次播放进度
        lastProgressLayout = contentView.findViewById(R.id.video_view_last_video_progress_layout);
        lastProgressText = contentView.findViewById(R.id.video_view_last_video_progress_text);
        lastProgressRestart = contentView.findViewById(R.id.video_view_last_progress_restart);
        lastProgressRestart.setOnClickListener(this);
        // The cast picks the Fragment overload of openDrawer, since a bare null would not say
        // which overload to call.
        openDrawer((Fragment) null);
    }

    @Override
    protected void bindControls() {
        // The map is created before initViews so subclass setup and later setPointData calls find
        // it present.
        pointDataMap = new HashMap<>();
        initViews();
        initSeekBarListener();
        initSpeedAndDefinitionLists();
    }
    private void initSeekBarListener() {
        // Auto-hide is stopped when a drag begins and restarted when it ends, and only then are
        // the subclass hooks called.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                onSeekBarProgressChanged(seekBar, progress, fromUser);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                stopAutoHide();
                onSeekBarStartTouch(seekBar);
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                startAutoHide();
                onSeekBarStopTouch(seekBar);
            }
        });
    }
    private void initSpeedAndDefinitionLists() {

        // The speed adapter's initial value of 1.0 matches the default playbackSpeed field, so
        // list and field agree before any pick.
        speedAdapter = new FloatSpeedAdapter(context, 1.0f);
        LinearLayoutManager speedLayoutManager = new LinearLayoutManager(context);
        speedRecyclerView.setLayoutManager(speedLayoutManager);
        speedRecyclerView.setAdapter(speedAdapter);
        speedAdapter.setOnSpeedSelectListener(new FloatSpeedAdapter.OnFloatSpeedSelectListener() {
            @Override
            public void onSpeedSelected(float speed) {
                // Only the field changes here; showPanel(false) slides the speed panel out, and
                // setupDrawerListener is the subclass hook that acts on the new speed.
                playbackSpeed = speed;
                showPanel(false);
                setupDrawerListener();
            }
        });

        definitionAdapter = new SpeedAdapter(context);
        LinearLayoutManager definitionLayoutManager = new LinearLayoutManager(context);
        definitionsRecyclerView.setLayoutManager(definitionLayoutManager);
        definitionsRecyclerView.setAdapter(definitionAdapter);
        definitionAdapter.setOnSpeedSelectListener(new SpeedAdapter.OnSpeedSelectListener() {
            @Override
            public void onSpeedSelected(PlayRecord playRecord) {
                // A null record or the index already selected returns early, so picking the
                // current definition neither closes the panel nor restarts the countdown.
                if (playRecord == null || playRecord.getIndex() == selectedDefinitionPosition) {
                    return;
                }
                selectedDefinitionPosition = playRecord.getIndex();
                selectedDefinitionName = playRecord.getTitle();
                // hidePanel(false) slides the definitions panel out before the subclass countdown
                // starts.
                hidePanel(false);
                startCountdown();
            }
        });

    }

    @Override
    protected void updateAutoHide() {
        // Example: landscape with exitPending true shows the lock icon and hides both bars and the
        // people counter, leaving only the lock to undo it. In portrait the lock is gone and the
        // bars follow the portrait options.
        if(autoHideEnabled){
            lockImage.setImageResource(exitPending ? R.mipmap.video_view_lock_icon : R.mipmap.video_view_unlock_icon);
            lockImage.setVisibility(landscape ? View.VISIBLE : View.GONE);
            if (exitPending && landscape) {
                titleBarLayout.setVisibility(View.GONE);
                bottomBar.setVisibility(View.GONE);
                peopleNumLayout.setVisibility(View.GONE);
            } else {
                if (landscape) {
                    titleBarLayout.setVisibility(View.VISIBLE);
                    titleText.setVisibility(View.VISIBLE);
                } else {
                    titleBarLayout.setVisibility(showTitleBarAtPortrait ? View.VISIBLE : View.GONE);
                    titleText.setVisibility(showTitleAtPortrait ? View.VISIBLE : View.GONE);
                }
                // Landscape drops the title bar's top margin; portrait reserves the status bar
                // height only when titleMarginStatusHeight is set.
                if (landscape) {
                    setTitleMargin(false);
                } else {
                    setTitleMarginStatusHeight(titleMarginStatusHeight);
                }
                bottomBar.setVisibility(showBottomBar ? View.VISIBLE : View.GONE);
                peopleNumLayout.setVisibility(showPeopleNum ? View.VISIBLE : View.GONE);
                // 全屏按钮图标随状态切换
                fullscreenImage.setImageResource(landscape ? R.mipmap.shrink_screen : R.mipmap.full_screen);
                // 以下控件仅横屏可见
                selectText.setVisibility(landscape ? View.VISIBLE : View.GONE);
                handoutsText.setVisibility(landscape ? View.VISIBLE : View.GONE);
                // Needs landscape and showDefinitionsBtn, and updateDefinitionButton further needs
                // more than one definition.
                updateDefinitionButton(landscape && showDefinitionsBtn);
                // 以下控件横竖屏均可见，受配置项控制
                shareImage.setVisibility(showShareBtn ? View.VISIBLE : View.GONE);
                collectImage.setVisibility(showCollectBtn ? View.VISIBLE : View.GONE);

                // These checks run after the earlier landscape-only settings and take precedence,
                // so without a handout or course fragment the button stays gone even in landscape.
                if(getHandoutFragment() != null){
                    handoutsText.setVisibility(landscape ? View.VISIBLE : View.GONE);
                }else {
                    handoutsText.setVisibility(View.GONE);
                }
                if(getSelectCourseFragment() != null){
                    selectText.setVisibility(landscape ? View.VISIBLE : View.GONE);
                }else {
                    selectText.setVisibility(View.GONE);
                }
            }
        }else {
            // With auto-hide off every overlay is hidden, including the last-progress prompt that
            // the other branch leaves alone.
            lockImage.setVisibility(View.GONE);
            titleBarLayout.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            peopleNumLayout.setVisibility(View.GONE);
            lastProgressLayout.setVisibility(View.GONE);
        }
        // The base update runs last, after this class has set its own views.
        super.updateAutoHide();
    }
    @Override
    public void onClick(View v) {
        // The base handler runs first for every click; the switch only adds behaviour for this
        // layout's ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.cc_video_view_back_image:
                // The back image is handled as a back key press with no KeyEvent.
                handleBackKey(KeyEvent.KEYCODE_BACK,null);
                break;
            case R.id.cc_video_view_play_image:
                // A play tap only stops the subclass countdown here; any play or pause handling
                // comes from the base handler.
                stopCountdown();
                break;
            case R.id.cc_video_view_select_text:
                if(getSelectCourseFragment() != null){
                    openDrawer(getSelectCourseFragment());
                }
                break;
            case R.id.cc_video_view_handouts_text:
                if(getHandoutFragment() != null){
                    openDrawer(getHandoutFragment());
                }
                break;
            case R.id.cc_video_view_share_image:
                // Landscape always opens the share bar; portrait prefers portraitShareListener and
                // falls back to the share bar when it is null.
                if (landscape) {
                    setShareBarVisible(true, true);
                } else if (portraitShareListener != null) {
                    portraitShareListener.onReload();
                } else {
                    setShareBarVisible(true, true);
                }
                break;
            case R.id.cc_video_view_collect_image:
                if (collectClickListener != null) {
                    collectClickListener.onToggled(collected);
                }
                break;
            case R.id.cc_video_view_speed_text:
                // The speed panel opens only after the video has loaded; otherwise a long toast is
                // shown and nothing else changes.
                if (videoLoaded) {
                    hideControls();
                    showPanel(true);
                } else {
                    Toast.makeText(context, "视频加载中，请稍后~", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.cc_video_view_definition_text:
                if (videoLoaded) {
                    hideControls();
                    // hidePanel(true) slides the definitions panel in, and getDefinitionList then
                    // refreshes its items.
                    hidePanel(true);
                    getDefinitionList();
                } else {
                    Toast.makeText(context, "视频加载中，请稍后~", Toast.LENGTH_LONG).show();
                }
                break;
            // A click on the outer speed or definitions layout closes that panel.
            case R.id.cc_video_view_speed_layout:
                showPanel(false);
                break;
            case R.id.cc_video_view_definitions_layout:
                hidePanel(false);
                break;
            case R.id.cc_video_view_lock_image:
                // Toggling exitPending locks or unlocks the controls, and updateAutoHide then
                // hides or restores the bars to match.
                exitPending = !exitPending;
                lockImage.setImageResource(exitPending ? R.mipmap.video_view_lock_icon : R.mipmap.video_view_unlock_icon);
                updateAutoHide();
                break;
            case R.id.cc_video_view_fullscreen_image:
                // In portrait with isStarted set, rotation is refused with a toast and the method
                // returns before changing orientation.
                if (!landscape && isStarted) {
                    Toast.makeText(context, "课程解锁后才支持横屏模式哦~", Toast.LENGTH_LONG).show();
                    return;
                }
                // The context is cast to Activity to request the orientation, so this view must
                // sit in an Activity context.
                if (landscape) {
                    ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            case R.id.video_view_last_progress_restart:
                resetPlayback();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDown(MotionEvent motionEvent) {

    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }

    @Override
    public void onSingleTap(MotionEvent motionEvent) {
        // Example: with controls visible, a tap sets autoHideEnabled false and updateAutoHide
        // hides every overlay; the next tap restores them.
        autoHideEnabled = !autoHideEnabled;
        updateAutoHide();
    }

    @Override
    public void onDoubleTap(MotionEvent motionEvent) {

    }

    @Override
    public void onScrollStart(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Auto-hide is stopped for the length of a scroll and restarted in onScrollEnd.
        stopAutoHide();
    }

    @Override
    public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

    }

    @Override
    public void onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    }

    @Override
    public void onScrollEnd(MotionEvent motionEvent) {
        startAutoHide();
    }

    @Override
    protected void showPanel(boolean isSpeed) {

        super.showPanel(isSpeed);

        // true slides speedChildLayout in over 200 dp converted to pixels; false slides it out the
        // same distance.
        if (isSpeed) {
            speedLayout.setVisibility(View.VISIBLE);
            slideInView(speedChildLayout, PlayerUtils.dpToPx(context, 200.0f), new PlayerControlListener(){

                @Override
                public void onPause() {
                    // Depending on which callback the slide-in reports, panelShown is set, or
                    // cleared with the layout hidden.
                    panelShown = true;
                }

                @Override
                public void onStop() {
                    panelShown = false;
                    speedLayout.setVisibility(View.GONE);
                }

                @Override
                public void onPlay() {

                }
            });
        } else {
            slideOutView(speedChildLayout, PlayerUtils.dpToPx(context, 200.0f), new PlayerControlListener(){

                @Override
                public void onPause() {
                    // Either callback from the slide-out clears panelShown and hides the outer
                    // speed layout.
                    panelShown = false;
                    speedLayout.setVisibility(View.GONE);
                }

                @Override
                public void onStop() {
                    panelShown = false;
                    speedLayout.setVisibility(View.GONE);
                }

                @Override
                public void onPlay() {

                }
            });
        }
    }
    @Override
    protected void hidePanel(boolean isDefinition) {

        super.hidePanel(isDefinition);
        // Mirrors showPanel for the definitions panel: true opens it, false closes it, and
        // secondaryPanelShown follows the callbacks.
        if (isDefinition) {
            definitionsLayout.setVisibility(View.VISIBLE);
            slideInView(definitionsChildLayout, PlayerUtils.dpToPx(context, 200.0f), new PlayerControlListener(){

                @Override
                public void onPause() {
                    secondaryPanelShown = true;
                }

                @Override
                public void onStop() {
                    secondaryPanelShown = false;
                    definitionsLayout.setVisibility(View.GONE);
                }

                @Override
                public void onPlay() {

                }
            });
        } else {
            slideOutView(definitionsChildLayout, PlayerUtils.dpToPx(context, 200.0f), new PlayerControlListener(){

                @Override
                public void onPause() {
                    secondaryPanelShown = false;
                    definitionsLayout.setVisibility(View.GONE);
                }

                @Override
                public void onStop() {
                    secondaryPanelShown = false;
                    definitionsLayout.setVisibility(View.GONE);
                }

                @Override
                public void onPlay() {

                }
            });
        }
    }

    /**
     * getDefinitionList runs first so the count is current. Example: one item hides the button,
     * three items show it, and a null list also hides it.
     */
    protected void updateDefinitionButton(boolean show) {
        if (!show) {
            definitionText.setVisibility(View.GONE);
            return;
        }
        getDefinitionList();
        if(definitionItems != null && definitionItems.size()> 1){
            definitionText.setVisibility(View.VISIBLE);
        }else {
            definitionText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNetWorkStateChanged(NetworkType networkType) {
        super.onNetWorkStateChanged(networkType);
    }

    @Override
    protected void onGprsConnected() {
        // Without custom control the base handling runs; with it, only
        // netWorkStateListener.onEnterFullscreen is called, and nothing happens if that listener
        // is null.
        if (!useCustomControl) {
            super.onGprsConnected();
        } else if (netWorkStateListener != null) {
            netWorkStateListener.onEnterFullscreen();
        }
    }

    @Override
    protected void onWifiConnected() {
        // Same routing as onGprsConnected, but the listener receives onExitFullscreen.
        if (!useCustomControl) {
            super.onWifiConnected();
        } else if (netWorkStateListener != null){
            netWorkStateListener.onExitFullscreen();
        }
    }

    @Override
    protected void onNoNetwork() {
        super.onNoNetwork();
    }

    @Override
    public void onNetworkWarning() {
        super.onNetworkWarning();
        // The loading GIF is hidden after the base warning handling.
        loadingImage.setVisibility(View.GONE);
    }

    @Override
    public void setTitle(String title) {
        // The null check covers a title set before initPlayer has looked up the view.
        if(titleText != null){
            titleText.setText(title);
        }
    }

    @Override
    public void setCollect(boolean collect) {
        super.setCollect(collect);
        // Reads the collected field that the base setter has just stored.
        collectImage.setImageResource(collected ? R.mipmap.collect_selected_img :R.mipmap.collect_white_normal_img);
    }

    @Override
    public void setShowCollectBtn(boolean showCollectBtn) {
        super.setShowCollectBtn(showCollectBtn);
        // Uses the field stored by the base setter rather than the argument.
        collectImage.setVisibility(this.showCollectBtn ? View.VISIBLE :View.GONE);
    }

    @Override
    public void setPointData(List<VideoPointBean.Data> pointData) {
        // The list and the seek bar markers are replaced before the map is cleared, so a null
        // argument clears the markers and leaves the map empty.
        pointDataList = pointData;
        seekBar.setTimePointData(pointData);
        pointDataMap.clear();
        if (pointData == null) {
            return;
        }
        for(VideoPointBean.Data data : pointData){
            // Example: points with Time 30 and 90 give keys 30 and 90; two points with the same
            // Time keep only the later one.
            pointDataMap.put(data.Time, data);
        }
    }
    @Override
    public void setShareBarHidden(boolean hidden) {
        super.setShareBarHidden(hidden);
        // When hidden the complete layout is hidden; when shown, onNetworkWarning runs, which also
        // hides the loading GIF.
        if (shareBarHidden) {
            hideCompleteLayout();
        } else {
            onNetworkWarning();
        }
    }

    @Override
    public void showFloatLayout() {
        super.showFloatLayout();
        // Forces shareBarHidden false after the base call, then reuses the warning path.
        shareBarHidden = false;
        onNetworkWarning();
    }

    @Override
    public void setPeopleNum(String peopleNum) {
        super.setPeopleNum(peopleNum);
        // Shown only when the option is on, controls are visible, and the view is not locked in
        // landscape, the same rule updateAutoHide applies.
        peopleNumLayout.setVisibility(showPeopleNum && autoHideEnabled && !(exitPending && landscape) ? View.VISIBLE : View.GONE);
        peopleNumText.setText(peopleNum);
    }

    @Override
    public void setShowTitleBarAtPortrait(boolean showTitleBarAtPortrait) {
        super.setShowTitleBarAtPortrait(showTitleBarAtPortrait);
        // Applies at once using the stored option and autoHideEnabled, without checking
        // orientation.
        titleBarLayout.setVisibility(this.showTitleBarAtPortrait && autoHideEnabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setShowTitleAtProtrait(boolean showTitle) {
        super.setShowTitleAtProtrait(showTitle);
        titleText.setVisibility(showTitleAtPortrait && autoHideEnabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setShowBottomBar(boolean showBottomBar) {
        super.setShowBottomBar(showBottomBar);
        bottomBar.setVisibility(this.showBottomBar && autoHideEnabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setShowShareBtn(boolean showShareBtn) {
        super.setShowShareBtn(showShareBtn);
        shareImage.setVisibility(this.showShareBtn ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置是否开启手势控制
     */
    @Override
    public void setIsOpenGesture(boolean isOpenGesture) {
        super.setIsOpenGesture(isOpenGesture);
        // A gone gesture layout receives no touches, so taps and scrolls stop reaching this class.
        gestureLayout.setVisibility(gestureEnabled ? View.VISIBLE:View.GONE);
    }

    /**
     * 设置标题栏顶部是否预留状态栏高度
     * */
    @Override
    public void setTitleMarginStatusHeight(boolean titleMargin) {
        super.setTitleMarginStatusHeight(titleMargin);
        // Reads the field the base setter stored.
        setTitleMargin(titleMarginStatusHeight);
    }

    /**
     * The cast assumes the title bar's parent is a RelativeLayout; setLayoutParams is needed so
     * the new top margin takes effect.
     */
    private void setTitleMargin(boolean isTitle){

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleBarLayout.getLayoutParams();
        if(isTitle){
            layoutParams.setMargins(0, StatusBarUtils.getStatusBarHeight(context), 0, 0);
        }else {
            layoutParams.setMargins(0, 0, 0, 0);
        }
        titleBarLayout.setLayoutParams(layoutParams);
    }
    /**
     * Empty by default; subclasses override it to fill definitionItems before visibility checks
     * and panel opening.
     */
    protected void getDefinitionList() {

    }
    /**
     * Called after a speed is picked.
     */
    protected abstract void setupDrawerListener();
    /**
     * Started after a new definition is picked and stopped when the play image is tapped.
     */
    protected abstract void startCountdown();
    protected abstract void stopCountdown();
    protected abstract void onSeekBarStartTouch(SeekBar seekBar);
    protected abstract void onSeekBarStopTouch(SeekBar seekBar);
    protected abstract void onSeekBarProgressChanged(SeekBar seekBar, int progress, boolean fromUser);
    /**
     * Subclass view setup, called from bindControls before the seek bar and list listeners are
     * attached.
     */
    protected abstract void initViews();

    @Override
    protected int getLayoutResId() {
        return R.layout.custome_video_palyer_view;
    }
}
