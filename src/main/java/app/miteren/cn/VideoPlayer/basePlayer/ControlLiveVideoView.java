/*
 * Supplies the live-stream control overlay on top of BasePlayer: initPlayer looks up the title
 * bar, lock, fullscreen, share, course-select, viewer-count, loading and not-started views in
 * contentView and registers this view as the click listener for most of them. updateAutoHide
 * recomputes overlay visibility from the inherited autoHideEnabled, exitPending and landscape
 * flags, and onClick toggles those flags before calling it again. setLiveState moves to the
 * hosting Activity's UI thread and switches the not-started panel by a numeric state code.
 * initPlayer must run first, because every other method except setTitle dereferences the views it
 * assigns without null checks.
 */
package app.miteren.cn.VideoPlayer.basePlayer;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import app.miteren.cn.VideoPlayer.NetworkUtil.NetworkType;
import app.miteren.cn.bean.VideoPointBean;
import app.miteren.cn.utils.StatusBarUtils;
import cn.miteren.jlyoutiku.R;

import java.util.List;

/**
 * 直播的相关控制
 */
public abstract class ControlLiveVideoView extends BasePlayer {

    /**
     * Animated loading indicator; setLiveStatus hides it on every state change.
     */
    protected ImageView loadingImage;
    protected LinearLayout noStartLayout;//暂未开始播放界面
    protected LinearLayout noStartClickLayout;//暂未开始播放界面  专用与点击相关
    protected ImageView noStartImage;//暂未开始播放图片
    protected TextView noStartPromptTop;//暂未开始播放上提示
    protected TextView noStartPromptBottom;//暂未开始播放底提示
    protected TextView noConnectedButton;//网路未连接重试按钮

    /**
     * Tapping this area toggles autoHideEnabled, which shows or hides the whole overlay.
     */
    private View backControl;
    private RelativeLayout titleBar;//标题栏
    private ImageView backImage;//返回按钮
    private TextView titleText;//视频标题
    private ImageView shareImage;//视频分享
    private TextView selectText;//选择视频
    private ImageView complaintText;//投诉画面卡顿
    private ImageView lockImage;//锁屏
    private ImageView fullscreenImage;//全屏切换
    private LinearLayout peopleNumLayout;//人数
    private ImageView peopleNumImage;//人数图标
    private TextView peopleNumText;//人数显示
    /**
     * Shown under the state-1 prompt; null or empty gives a blank line.
     */
    private String startTimeHint;//直播开始时间提醒

    protected boolean ready;

    public ControlLiveVideoView(Context context) {
        super(context);
    }

    public ControlLiveVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ControlLiveVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Resolves each control from contentView, which must already hold this layout, and routes
     * clicks to onClick; the title text, viewer-count views, not-started image and prompts get no
     * listener.
     */
    @Override
    protected void initPlayer() {
        backControl = contentView.findViewById(R.id.cc_live_view_back_control);
        backControl.setOnClickListener(this);
        titleBar = (RelativeLayout) contentView.findViewById(R.id.cc_live_view_title_bar);
        backImage = (ImageView) contentView.findViewById(R.id.cc_live_view_back_image);
        backImage.setOnClickListener(this);
        titleText = (TextView) contentView.findViewById(R.id.cc_live_view_title);
        shareImage = (ImageView) contentView.findViewById(R.id.cc_live_view_share_image);
        shareImage.setOnClickListener(this);
        selectText = (TextView) contentView.findViewById(R.id.cc_live_view_select_text);
        selectText.setOnClickListener(this);
        complaintText = (ImageView) contentView.findViewById(R.id.cc_live_view_complaint_text);
        complaintText.setOnClickListener(this);
        lockImage = (ImageView) contentView.findViewById(R.id.cc_live_view_lock_image);
        lockImage.setOnClickListener(this);
        fullscreenImage = (ImageView) contentView.findViewById(R.id.cc_live_view_fullscreen_image);
        fullscreenImage.setOnClickListener(this);
        peopleNumLayout = (LinearLayout) contentView.findViewById(R.id.cc_live_view_people_number_layout);
        peopleNumImage = (ImageView) contentView.findViewById(R.id.cc_live_people_num_img);
        // Boxing the id selects Glide's resource-id overload, and asGif plays the drawable as an
        // animation.
        Glide.with(context).asGif().load(Integer.valueOf(R.mipmap.video_people_info_img)).into(peopleNumImage);
        peopleNumText = (TextView) contentView.findViewById(R.id.cc_live_view_people_num_text);
        loadingImage = (ImageView) contentView.findViewById(R.id.cc_live_view_loading_img);
        Glide.with(context).asGif().load(Integer.valueOf(R.mipmap.loading_video)).into(loadingImage);
        noStartLayout = (LinearLayout) contentView.findViewById(R.id.custom_live_nostart_layout);
        noStartClickLayout = (LinearLayout) contentView.findViewById(R.id.custom_live_nostart_click_layout);
        // This layout's clicks reach onClick but match no case there, so only super.onClick can
        // act on them.
        noStartClickLayout.setOnClickListener(this);
        noStartImage = (ImageView) contentView.findViewById(R.id.custom_live_nostart_image);
        noStartPromptTop = (TextView) contentView.findViewById(R.id.custom_live_nostart_prompt_top);
        noStartPromptBottom = (TextView) contentView.findViewById(R.id.custom_live_nostart_prompt_bottom);
        noConnectedButton = (TextView) contentView.findViewById(R.id.custom_live_no_connected_btn);
        noConnectedButton.setOnClickListener(this);
    }

    /**
     * Delegates to the subclass hook initViews.
     */
    @Override
    protected void bindControls() {
        initViews();
    }

    /**
     * With autoHideEnabled false, the lock, title bar, viewer count and fullscreen button are all
     * hidden; with it true, the lock shows only in landscape, and a locked landscape view
     * (exitPending) hides everything except the lock; the superclass handling runs after these
     * changes.
     */
    @Override
    protected void updateAutoHide() {
        if (autoHideEnabled) {
            lockImage.setVisibility(landscape ? VISIBLE : GONE);
            if (exitPending && landscape) {
                titleBar.setVisibility(GONE);
                peopleNumLayout.setVisibility(GONE);
                fullscreenImage.setVisibility(GONE);
            } else {
                titleBar.setVisibility(VISIBLE);
                peopleNumLayout.setVisibility(VISIBLE);
                fullscreenImage.setVisibility(VISIBLE);
                // This line sets the final viewer-count visibility from showPeopleNum and replaces
                // the VISIBLE set two lines above.
                peopleNumLayout.setVisibility(showPeopleNum?VISIBLE:GONE);
                shareImage.setVisibility(showShareBtn?VISIBLE:GONE);
                // In landscape the title bar gets no top margin; in portrait the inherited
                // titleMarginStatusHeight decides whether it drops by the status-bar height.
                if(landscape){
                    setTitleMargin(false);
                }else {
                    setTitleMarginStatusHeight(titleMarginStatusHeight);
                }
                fullscreenImage.setImageResource(landscape ? R.mipmap.shrink_screen : R.mipmap.full_screen);
                selectText.setVisibility(landscape ? VISIBLE : GONE);
                // The course selector ends up visible only in landscape and only when a course
                // fragment exists; for example, landscape with a null fragment ends GONE.
                if (getSelectCourseFragment() != null) {
                    selectText.setVisibility(landscape ? VISIBLE : GONE);
                } else {
                    selectText.setVisibility(GONE);
                }
            }
        } else {
            lockImage.setVisibility(GONE);
            titleBar.setVisibility(GONE);
            peopleNumLayout.setVisibility(GONE);
            fullscreenImage.setVisibility(GONE);
        }
        super.updateAutoHide();
    }

    /**
     * The superclass handles the click first; then the view id picks the local action.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.cc_live_view_back_control:
                // For example, true becomes false, and updateAutoHide then hides the lock, title
                // bar, count and fullscreen button.
                autoHideEnabled = !autoHideEnabled;
                updateAutoHide();
                break;
            case R.id.cc_live_view_back_image:
                // The on-screen back button reuses the hardware-back path with a null KeyEvent.
                handleBackKey(KeyEvent.KEYCODE_BACK, null);
                break;
            case R.id.cc_live_view_share_image:
                // Landscape always opens the share bar; portrait calls portraitShareListener and
                // falls back to the share bar when none is set.
                if (landscape) {
                    setShareBarVisible(true, false);
                } else {
                    if (portraitShareListener != null) {
                        portraitShareListener.onReload();
                    } else {
                        setShareBarVisible(true, false);
                    }
                }
                break;
            case R.id.cc_live_view_select_text:
                // With no course fragment the tap does nothing.
                if(getSelectCourseFragment() != null){
                    openDrawer(getSelectCourseFragment());
                }
                break;
            case R.id.cc_live_view_complaint_text:
                if (clickButtonListener != null) {
                    clickButtonListener.onClick();
                }
                break;
            case R.id.cc_live_view_lock_image:
                // Toggles the lock. In landscape, exitPending true hides all controls except the
                // lock on the next updateAutoHide; the icon switches between locked and unlocked.
                exitPending = !exitPending;
                lockImage.setImageResource(exitPending ? R.mipmap.video_view_lock_icon : R.mipmap.video_view_unlock_icon);
                updateAutoHide();
                break;
            case R.id.cc_live_view_fullscreen_image:
                // The cast requires an Activity context. Only the requested orientation flips
                // here; the landscape flag is not changed in this method.
                if (landscape) {
                    ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            case R.id.custom_live_no_connected_btn: //播放器控件播放重试
                // The retry button appears only in live state 5.
                retryPlay();
                break;
            default:
                break;
        }
    }

    /**
     * Subclass hook, called from bindControls.
     */
    protected abstract void initViews();

    @Override
    protected int getLayoutResId() {
        return R.layout.custom_live_player_view;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The body is empty, so seek requests have no effect in this class.
     */
    @Override
    public void seekTo(long time) {

    }

    @Override
    public void onNetWorkStateChanged(NetworkType networkType) {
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
    }

    /**
     * Position, progress and duration all report 0 in this class.
     */
    @Override
    public long getCurrentPosition() {
        return 0;
    }

    @Override
    public int getPlayProgress() {
        return 0;
    }

    @Override
    public long getVideoDuration() {
        return 0;
    }

    @Override
    public void setTitle(String title) {
        // A title set before initPlayer is dropped, because it is not stored anywhere.
        if(titleText != null) {
            titleText.setText(title);
        }
    }

    @Override
    public void setPeopleNum(String peopleNum) {
        super.setPeopleNum(peopleNum);
        // Mirrors updateAutoHide's rule: showPeopleNum, autoHideEnabled, exitPending and landscape
        // all true gives GONE; the same values in portrait give VISIBLE.
        peopleNumLayout.setVisibility(showPeopleNum && autoHideEnabled && !(exitPending && landscape) ? VISIBLE : GONE);
        peopleNumText.setText(peopleNum);
    }

    /**
     * Only stored; it takes effect the next time state 1 is rendered.
     */
    public void setStartTimeHint(String startTime){
        this.startTimeHint = startTime;
    }

    @Override
    public void setShowShareBtn(boolean showShareBtn) {
        super.setShowShareBtn(showShareBtn);
        // Reads the inherited showShareBtn field after the superclass call, not the argument
        // directly.
        shareImage.setVisibility(this.showShareBtn?VISIBLE:GONE);
    }

    @Override
    public void setTitleMarginStatusHeight(boolean marginStatusHeight) {
        super.setTitleMarginStatusHeight(marginStatusHeight);
        // Applies the inherited flag at once whatever the orientation; updateAutoHide later zeroes
        // the margin in landscape.
        setTitleMargin(titleMarginStatusHeight);
    }

    /**
     * Edits the existing params in place, so titleBar must sit in a RelativeLayout. true sets a
     * top margin equal to the status-bar height; false clears all four margins; setLayoutParams
     * then requests a new layout.
     */
    private void setTitleMargin(boolean marginStatusHeight){
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleBar.getLayoutParams();
        if(marginStatusHeight){
            params.setMargins(0, StatusBarUtils.getStatusBarHeight(context),0,0);
        }else {
            params.setMargins(0,0,0,0);
        }
        titleBar.setLayoutParams(params);
    }

    /**
     * 设置直播状态
     * @param liveState
     */
    @Override
    public void setLiveState(final int liveState) {
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Posting through the Activity lets callers use any thread, but it requires
                // context to be an Activity.
                setLiveStatus(liveState);
            }
        });
    }

    @Override
    public void setPointData(List<VideoPointBean.Data> data) {

    }

    /**
     * Resets to a base state first (loading and image hidden, panel shown, bottom prompt and retry
     * button hidden), then each code adds its own views; a code outside 1 to 5 leaves the panel
     * showing with no image and the previous top text.
     */
    private void setLiveStatus(int stateType){
        loadingImage.setVisibility(GONE);
        noStartImage.setVisibility(GONE);
        noStartLayout.setVisibility(VISIBLE);
        noStartPromptBottom.setVisibility(GONE);
        noConnectedButton.setVisibility(GONE);
        switch (stateType){
            // Only this case sets the top prompt VISIBLE; the other codes leave its visibility as
            // it was.
            case 1: //直播未开始
                noStartImage.setVisibility(VISIBLE);
                noStartImage.setImageResource(R.mipmap.live_player_no_start_icon);
                noStartPromptTop.setVisibility(VISIBLE);
                noStartPromptTop.setText("老师正在准备中，同学们稍等下");
                noStartPromptBottom.setText(!TextUtils.isEmpty(startTimeHint) ? startTimeHint : "");
                noStartPromptBottom.setVisibility(VISIBLE);
                break;
            // Hides the whole panel so the video shows through.
            case 2: //直播开始
                noStartLayout.setVisibility(GONE);
                break;
            case 3: //直播结束
                noStartImage.setVisibility(VISIBLE);
                noStartImage.setImageResource(R.mipmap.live_player_end_icon);
                noStartPromptTop.setText("~直播已结束，3秒后退出~");
                noStartPromptBottom.setVisibility(GONE);
                break;
            // Same as code 3 except for the top text.
            case 4: //直播已结束，视频转码
                noStartImage.setVisibility(VISIBLE);
                noStartImage.setImageResource(R.mipmap.live_player_end_icon);
                noStartPromptTop.setText("直播已结束，视频转码中");
                noStartPromptBottom.setVisibility(GONE);
                break;
            // Shows the retry button, whose click calls retryPlay.
            case 5: //直播异常
                noStartPromptTop.setText("哎呀，直播暂时中断了，马上回来");
                noStartPromptBottom.setVisibility(GONE);
                noConnectedButton.setVisibility(VISIBLE);
                break;
        }
    }

}
