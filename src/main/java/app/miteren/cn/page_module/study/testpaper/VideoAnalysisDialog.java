/*
 * Shows a full-width, fixed-height dialog that plays one segment of a question's explanation
 * video, from a start second to an end second, and tracks elapsed time from that start. Callers
 * pass the segment with setBundle and then call play(), which rebuilds the player and shows the
 * dialog. Closing it with the back key, an unhandled touch or dismiss() stops and releases the
 * player. The player reports back through stateListener, which sets the pause flag and play
 * button. On each seek callback it updates the time labels and, when NewTestPaperActivity has
 * isStartVideoUpGrade set, marks the question and applies that activity's count and time limits.
 */
package app.miteren.cn.page_module.study.testpaper;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.VideoPlayer.basePlayer.BasePlayer;
import app.miteren.cn.VideoPlayer.ccPlayer.CCVideoPlayer;
import app.miteren.cn.VideoPlayer.config.PlayerUtils;
import app.miteren.cn.VideoPlayer.listener.SeekPlayerListener;
import app.miteren.cn.constant.PracticeType;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.CustomToast;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VideoAnalysisDialog extends Dialog {
    /**
     * 播放器类型
     */
    private int playerType = 0;
    /**
     * 视频播放器
     */
    private BasePlayer player;
    /**
     * 布局
     */
    private TextView analyTextView;
    private RelativeLayout clickLayout;
    private ImageView playButton;
    private RelativeLayout videoLayout;
    private TextView currentTimeView;
    private TextView durationView;
    /**
     * 播放状态
     */
    private boolean paused = false;
    /**
     * 当前播放到的时间
     */
    private long playedSeconds = 0l, durationSeconds = 0l;
    /**
     * 开始时间
     */
    private long startTime;
    /**
     * 结束时间
     */
    private long endTime;
    /**
     * 试题位置
     */
    private int pageIndex;
    /**
     * 已经开始播放
     */
    private boolean started;
    /**
     * 试题id
     */
    private String questionId;

    /**
     * 预加载完毕
     */
    private boolean prepared;

    /**
     * Shared by every player initPlayer creates, so paused, prepared and started keep their values
     * when the player is rebuilt.
     */
    private SeekPlayerListener stateListener = new SeekPlayerListener() {
        @Override
        public void onPlay() {
            paused = false;
        }

        @Override
        public void onPauseRequested() {
            paused = false;
        }

        @Override
        public void onStopRequested() {
            //预加载完毕
            paused = false;
            // Hides the play button and records prepared, which setCanPlay checks before it calls
            // the player.
            playButton.setVisibility(View.GONE);
            prepared = true;
            // play() sets started before it builds the player, and started is never reset, so this
            // branch runs only if a player prepares before the first play().
            if (!started) {
                started = true;
                player.onNetworkWarning();
            }
            // After setCanPlay(false) the player gets onNetworkWarning and the activity is not
            // bound.
            if (!canPlay) {
                player.onNetworkWarning();
                return;
            }

            try {
                // In MOCK practice paperActivity stays null, so the reference read in onSeek
                // throws, and onSeek's catch swallows the exception.
                if (NewTestPaperActivity.practiceType == PracticeType.MOCK) {
                    return;
                }
                if (!hasBound) {
                    hasBound = true;
                    // The cast needs the dialog's Activity to be a NewTestPaperActivity; if it is
                    // not, the ClassCastException is caught below, and because hasBound is already
                    // true the binding is not tried again.
                    paperActivity = (NewTestPaperActivity) context;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean isPlaying() {
            return false;
        }

        @Override
        public void onRelease() {
        }

        @Override
        public void onSeek(long l) {
            try {
                // The position arrives in milliseconds and is truncated to whole seconds, e.g. l =
                // 95500 gives 95.
                int seconds = (int) (l / 1000);//第几秒

                // Elapsed time counts from the segment start and is clamped at zero: with
                // startTime 90, second 95 gives 5 and second 80 gives 0.
                playedSeconds = (long) seconds - startTime > 0 ? (long) seconds - startTime : 0;
                updateTimeViews();
                if (context == null) {
                    return;
                }
                //====================视频升级服务 call==============
                if (paperActivity.isStartVideoUpGrade) {

                    DebugLog.logInfo("穿山甲值自动播放：：" + (paperActivity.pangleAdNum > 0
                            && !TextUtils.isEmpty(UIUtils.getCSJAppId())
                            && !TextUtils.isEmpty(UIUtils.getCSJAppDaiMaId())
                            && !TextUtils.isEmpty(UIUtils.getIsPangolin())
                            && "1".equals(UIUtils.getIsPangolin())));
                    DebugLog.logInfo("穿山甲，，，，，，开启：：" + UIUtils.getIsPangolin());
                    DebugLog.logInfo("穿山甲，，，，，，Appid：：" + UIUtils.getCSJAppId());
                    DebugLog.logInfo("穿山甲，，，，，，代码位id：：" + UIUtils.getCSJAppDaiMaId());
                    // The stored count map is read only when pangleAdNum is positive, both UIUtils
                    // ids are non-empty and getIsPangolin() returns "1".
                    if (paperActivity.pangleAdNum > 0
                            && !TextUtils.isEmpty(UIUtils.getCSJAppId())
                            && !TextUtils.isEmpty(UIUtils.getCSJAppDaiMaId())
                            && !TextUtils.isEmpty(UIUtils.getIsPangolin())
                            && "1".equals(UIUtils.getIsPangolin())) {
                        // Keys are compared with the activity's paperId and values are parsed as
                        // integers; a non-numeric value makes Integer.valueOf throw, and the outer
                        // catch swallows it.
                        Map<?, ?> map = SpUtils.getMap(AppConstants.csjVideoNumKey);
                        if (!map.isEmpty()) {
                            for (Map.Entry<?, ?> entry : map.entrySet()) {
                                //获取key
                                String key = (String) entry.getKey();
                                if (key.equals(paperActivity.paperId)) {
                                    //获取value值
                                    String values = (String) entry.getValue();
                                    DebugLog.logInfo("穿山甲值：：" + values);
                                    //值未超过限制且关键字匹配时直接返回
                                    if (Integer.valueOf(values) <= paperActivity.pangleAdNum) {
                                        // When this paper's stored count is within pangleAdNum
                                        // (e.g. "2" against 3) and keys contains the keyword from
                                        // setKeywords, the question is neither marked nor limited.
                                        if (keys.contains(keyword)) {
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Otherwise the question is refreshed and this page index is marked; the limit
                    // below applies only once the marked count exceeds videoUpGradeLimitCount.
                    paperActivity.refreshCurrentQuestion();
                    paperActivity.markPosition(pageIndex);
                    DebugLog.logInfo("视频升级服务，限制个数 " + paperActivity.videoUpGradeLimitCount + "，已经看了  " + paperActivity.getMarkedPositions().size() + " 个！");
                    if (paperActivity.getMarkedPositions().size() > paperActivity.videoUpGradeLimitCount) {
                        DebugLog.logInfo("观看到第 " + seconds + " 秒，可观看 " + paperActivity.videoUpGradeLimitTime + " 秒！");
                        // This compares the absolute video second, not playedSeconds: with limit
                        // count 3, four marked positions and a limit time of 30, it trips at
                        // second 30 whatever startTime is.
                        if (seconds >= paperActivity.videoUpGradeLimitTime) {
                            player.onNetworkWarning();
                            paperActivity.resetProgress();

                        }
                    }
                }

            } catch (Exception ignored) {
            }

        }

        @Override
        public void onSeekStart(long l) {
            // Marks the dialog paused and shows the play button, so the next tap on the button
            // goes through play() and restarts the segment.
            paused = true;
            playButton.setVisibility(View.VISIBLE);
        }

        @Override
        public void onSeekEnd(long l) {
            paused = true;
            playButton.setVisibility(View.VISIBLE);
        }

        @Override
        public void onComplete() {
            // The play button is left as it is; only the seek callbacks or a tap on clickLayout
            // make it visible.
            paused = true;
        }
    };
    private String videoUrl;
    /**
     * Defaults to true and is read in onStopRequested.
     */
    private boolean canPlay = true;
    Activity context;
    private CustomToast networkHelper;
    /**
     * Both are set only in onStopRequested; paperActivity stays null until then, and stays null
     * throughout MOCK practice.
     */
    private boolean hasBound;
    private NewTestPaperActivity paperActivity;

    /**
     * The views are found and the window is sized here, but no player is created; play() builds
     * it.
     */
    public VideoAnalysisDialog(final Activity context) {
        super(context, R.style.customDialog);
        this.context = context;
        playerType = UIUtils.getPlayerType();
        View view = UIUtils.inflate(R.layout.fragment_video_anay);

        analyTextView = (TextView) view.findViewById(R.id.video_analy_tv);
        clickLayout = (RelativeLayout) view.findViewById(R.id.click_layout);
        playButton = (ImageView) view.findViewById(R.id.analy_play_btn);
        videoLayout = (RelativeLayout) view.findViewById(R.id.video_layout);
        currentTimeView = (TextView) view.findViewById(R.id.analy_video_view_current_time);
        durationView = (TextView) view.findViewById(R.id.analy_video_view_duration_time);
        setContentView(view);
        Window window = getWindow();
        // Zero decor padding and MATCH_PARENT width let the video span the whole screen width, and
        // the height is fixed at 220dp converted to pixels.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = UIUtils.dip2px(220);
        lp.horizontalMargin = 0;
        window.setAttributes(lp);

        setCanceledOnTouchOutside(true);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A paused dialog restarts the segment from its start through play(); otherwise
                // only the player's completion layout is hidden.
                playButton.setVisibility(View.GONE);
                if (paused) {
                    play();
                    return;
                }
                if (player != null) {
                    player.hideCompleteLayout();
                }
            }
        });
        clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // paused is not changed here, so unless a callback has set it, the next tap on the
                // play button only hides the completion layout.
                if (player != null) {
                    player.onNetworkWarning();
                }
                playButton.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Calls onNetworkWarning on any existing player. For player type 2 it then removes that player
     * from the layout, releases it and adds a new CCVideoPlayer. The settings below apply to
     * whichever player results.
     */
    private void initPlayer(Activity context) {
        if (player != null) {
            try {
                player.onNetworkWarning();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Only type 2 creates a player here.
        if (playerType == 2) {
            //初始化CC播放器
            if (player != null) {
                videoLayout.removeAllViews();
                try {
                    player.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                player = null;
            }
            player = new CCVideoPlayer(context);
            videoLayout.addView(player);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        //设置视频顶部工具条是否显示
        player.setShowTitleBarAtPortrait(false);
        player.setShowBottomBar(false);//隐藏播放条
        player.setIsOpenGesture(false);
        player.setAllowGPRSPlay(true);
        // The shared stateListener is attached to each new player so its callbacks reach this
        // dialog.
        player.setVideoStateListener(stateListener);
        player.requestFocus();
        player.requestFocusFromTouch();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        networkHelper = new CustomToast(context);
    }

    /**
     * Makes the same player call as stop(), without the try/catch.
     */
    public void pause() {
        if (player != null) {
            player.onNetworkWarning();
        }
    }

    public void release() {
        if (player != null) {
            try {
                player.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置播放相关数据
     *
     * @param pageIndex 试题位置
     */
    public void setBundle(long start, long end, int pageIndex, String questionId, String videoUrl) {
        // Must run before play(), which reads startTime, endTime and videoUrl. The times are
        // seconds, because play() multiplies them by 1000.
        this.pageIndex = pageIndex;
        startTime = start;
        endTime = end;
        this.questionId = questionId;
        this.videoUrl = videoUrl;
        playedSeconds = 0l;
        // e.g. start 90 and end 150 give 60, shown as 60000 ms on the duration label.
        durationSeconds = endTime - startTime;
        DebugLog.logInfo("啦啦啦 setBundle startTime:" + start + ";endTime:" + end);
        if (analyTextView != null) {
            analyTextView.setVisibility(View.INVISIBLE);
        }
    }

    public void stop() {
        if (player != null) {
            try {
                player.onNetworkWarning();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only a prepared player gets onNetworkWarning here; the flag itself is read in
     * onStopRequested.
     */
    public void setCanPlay(boolean canPlay) {
        this.canPlay = canPlay;
        if (player != null && prepared) {
            try {
                player.onNetworkWarning();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Resets elapsed time and the labels, marks started and rebuilds the player. It then plays the
     * segment with start and end in milliseconds (90 becomes 90000) and shows the dialog.
     */
    public void play() {
        playedSeconds = 0l;
        updateTimeViews();
        started = true;
        initPlayer(context);
        player.setShareBarHidden(true);
        if (playerType == 2) {
            ((CCVideoPlayer) player).play(videoUrl, null, startTime * 1000, true, endTime * 1000);
        }
        show();
    }


    /*============升级服务==============*/
    //弹窗关键字
    String keyword;
    //记录type类型
    List<String> keys = new ArrayList<>();
    /**
     * 接受升级服务
     */
    public void setKeywords(List<String>list,String type){
        // The list reference is kept as passed and, together with keyword, decides the early
        // return in onSeek.
        this.keys = list;
        this.keyword = type;


    }





    private void updateTimeViews() {
        // Both values are in seconds and are multiplied by 1000 because formatClock takes
        // milliseconds.
        currentTimeView.setText(PlayerUtils.formatClock(playedSeconds * 1000));
        durationView.setText(PlayerUtils.formatClock(durationSeconds * 1000));
    }

    @Override
    public void dismiss() {
        // The dialog closes first, then the player is stopped and released. The player field stays
        // set, so the next play() passes it through initPlayer, which replaces it for type 2.
        super.dismiss();
        stop();
        release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed after the dialog and its player are torn down.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Dialog.onTouchEvent receives only touches that no view inside consumed, so such a
            // press closes the dialog and tears down the player at once.
            dismiss();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
