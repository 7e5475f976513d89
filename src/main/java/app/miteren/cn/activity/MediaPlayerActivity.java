/*
 * Plays one video full screen on a SurfaceView, with a seek bar, elapsed and total time labels,
 * and title and control bars that a tap on the video hides or shows. The path, title and
 * class-hour id come from the intent. Once the surface exists, PlayerThread resets and prepares
 * the shared MediaPlayer, and PreparedListener starts playback at the requested position.
 * ProgressRunnable then refreshes the progress once a second through progressHandler for as long
 * as isRunning holds. onPause reports the position to the server and pauses, and the position kept
 * in savedPosition lets the next surfaceCreated reload from that point.
 */
package app.miteren.cn.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.HttpTask;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.application.SysApplication;
import cn.miteren.jlyoutiku.R;

/**
 * 视频播放
 */
public class MediaPlayerActivity extends Activity {
    /**
     * The title bar and the bottom control strip; they are always hidden and shown together.
     */
    private LinearLayout titleBarLayout;
    private LinearLayout detailLayout;

    private SurfaceView surfaceView;
    private ImageView backImage;
    private ImageView startImage;
    private TextView titleText;
    private TextView currentTimeText;
    private TextView maxTimeText;
    private SeekBar seekBar;

    private MediaPlayer mediaPlayer;

    private ProgressRunnable progressRunnable;

    /**
     * Position in milliseconds to resume from; the pause button, onPause and surfaceDestroyed set
     * it, and surfaceCreated resets it to 0 once it starts a resumed PlayerThread.
     */
    private int savedPosition;
    private String userName;

    /**
     * Keeps the once-a-second progress chain alive; when it is false, ProgressRunnable stops
     * posting itself again after its current tick.
     */
    private boolean isRunning = true;
    /**
     * Whether the two bars are currently shown; taps on the video flip it.
     */
    private boolean controlsVisible = true;

    /**
     * Overwritten by getStringExtra, which gives null for a missing extra; surfaceCreated treats
     * null and empty the same way.
     */
    private String videoPath = "";
    private String videoTitle = "";
    private String classHoursId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar, and the next line keeps the screen on while the player is open.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_mediaplayer);

        // Registered with SysApplication here and removed again in onDestroy.
        SysApplication.getInstance2().addActivity(this);

        // The stored user name, empty if none is saved; it is sent with the history report in
        // onPause.
        userName = (String) SpUtils.get(UIUtils.getContext(), "username", "");// 用户名

        initViews();
        initListeners();
    }

    private void initViews() {
        titleBarLayout = (LinearLayout) findViewById(R.id.player_titlebar);
        detailLayout = (LinearLayout) findViewById(R.id.player_detail);

        surfaceView = (SurfaceView) this.findViewById(R.id.mSurfaceView);
        backImage = (ImageView) this.findViewById(R.id.iv_back);
        startImage = (ImageView) this.findViewById(R.id.video_img_start);
        titleText = (TextView) this.findViewById(R.id.video_title);
        currentTimeText = (TextView) this.findViewById(R.id.video_txt_cur_time);
        maxTimeText = (TextView) this.findViewById(R.id.video_txt_max_time);
        seekBar = (SeekBar) this.findViewById(R.id.seekbar);

        // 1.获取传递过来的参数
        Intent intent = getIntent();
        if (intent != null) {
            videoPath = intent.getStringExtra("videopath");
            videoTitle = intent.getStringExtra("title");
            classHoursId = intent.getStringExtra("id");

            DebugLog.logInfo("MediaPlayerActivity path:" + videoPath + ";strtitle:" + videoTitle);
        }

        // 2.初始化控件
        titleText.setText(videoTitle);
        // One MediaPlayer serves the whole screen; PlayerThread resets it for each load instead of
        // creating a new one.
        mediaPlayer = new MediaPlayer();
        progressRunnable = new ProgressRunnable();

        // Disabled until PreparedListener enables it, so play and pause cannot be pressed before
        // the player is prepared.
        startImage.setEnabled(false);

        // 3.加入回调
        surfaceView.getHolder().setKeepScreenOn(true);
        // Loading starts from SurfaceCallback.surfaceCreated, because the player needs this
        // surface's holder as its display.
        surfaceView.getHolder().addCallback(new SurfaceCallback());
    }

    private void initListeners() {
        // Setting even a null listener makes the two bars clickable, so taps on them are consumed
        // by the bars.
        titleBarLayout.setOnClickListener(null);
        detailLayout.setOnClickListener(null);

        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {

            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {

            }
        });

        // At the end of the video the polling chain stops and the screen closes; onDestroy then
        // releases the player.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                isRunning = false;
                finish();
            }
        });

        // A placeholder only: PlayerThread installs a PreparedListener in its place before each
        // prepare.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
            }
        });

        startImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Pausing saves the position. Resuming restarts the polling chain when it had
                // stopped, for example after surfaceDestroyed set isRunning to false.
                if (mediaPlayer.isPlaying()) {
                    startImage.setImageResource(R.mipmap.start_video_icon);

                    mediaPlayer.pause();
                    savedPosition = mediaPlayer.getCurrentPosition();
                } else {
                    if (!isRunning) {
                        isRunning = true;
                        new Thread(progressRunnable).start();
                    }

                    mediaPlayer.start();
                    startImage.setImageResource(R.mipmap.pause_video_df);
                }
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // On release of the thumb the progress fraction is mapped onto the duration: a 120000
            // ms video with max 100 and progress 25 seeks to 30000 ms and shows 00:00:30.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // 根据进度计算播放位置
                int totalSize = mediaPlayer.getDuration() * seekBar.getProgress() / seekBar.getMax();
                mediaPlayer.seekTo(totalSize);
                currentTimeText.setText(formatTime(totalSize));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // While dragging, and on each setProgress from the poller, only the time label
            // follows; the actual seek waits for the release.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int totalSize = mediaPlayer.getDuration() * seekBar.getProgress() / seekBar.getMax();
                currentTimeText.setText(formatTime(totalSize));
            }
        });

        surfaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap on the video flips both bars and controlsVisible together.
                if (controlsVisible) {
                    titleBarLayout.setVisibility(View.GONE);
                    detailLayout.setVisibility(View.GONE);
                    controlsVisible = false;
                } else {
                    titleBarLayout.setVisibility(View.VISIBLE);
                    detailLayout.setVisibility(View.VISIBLE);
                    controlsVisible = true;
                }
            }
        });

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After release the field is nulled, so onPause skips its report and onDestroy
                // skips its release.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                mediaPlayer = null;
                finish();
            }
        });
    }

    /**
     * Resets the player, loads videoPath onto the surface and prepares on this thread;
     * startPosition goes to PreparedListener. The length label is set on the UI thread, and a
     * load failure is sent to logHandler.
     */
    class PlayerThread extends Thread {
        /**
         * Milliseconds to seek to once the player is prepared; 0 plays from the start.
         */
        int startPosition = 0;

        public PlayerThread(int startPosition) {
            super();
            this.startPosition = startPosition;
        }

        @Override
        public void run() {
            // Obtained up front but sent only if loading fails, with what set to 2.
            Message msg = Message.obtain();
            try {
                // reset returns the shared player to idle so that a data source can be set again,
                // including after surfaceDestroyed stopped it.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(videoPath);
                DebugLog.logInfo("MediaPlayActivity Path:" + videoPath);
                mediaPlayer.setDisplay(surfaceView.getHolder());
                mediaPlayer.setOnPreparedListener(new PreparedListener(startPosition));
                // prepare blocks this worker thread rather than the UI thread until the player is
                // ready or throws.
                mediaPlayer.prepare();
                final int duration = mediaPlayer.getDuration();
                // The label is a view, so its text is set on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        maxTimeText.setText(formatTime(duration));
                    }
                });
            } catch (Exception e) {
                // Reached if any of reset, setDataSource, setDisplay or prepare throws.
                msg.what = 2;
                logHandler.sendMessage(msg);
            }
            // Thread.run with no Runnable given does nothing more.
            super.run();
        }
    }

    /**
     * 当加载不存在视频时，finish掉当前Activity
     */
    private class SurfaceCallback implements SurfaceHolder.Callback {
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        public void surfaceCreated(SurfaceHolder holder) {
            if (videoPath == null || videoPath.equals("")) {
                MediaPlayerActivity.this.finish();
                Toast.makeText(MediaPlayerActivity.this, "您所播放的视频不存在", Toast.LENGTH_SHORT).show();
                return;
            } else {
                // A saved position means the surface is being recreated after a pause or a surface
                // loss. For example, savedPosition 60000 with max 100 and duration 240000 puts the
                // bar at 25 before the reload.
                if (savedPosition > 0 && videoPath != null) {
                    // 获取当前视频总播放时间大小
                    int maxTime = seekBar.getMax();
                    int totalTime = mediaPlayer.getDuration();

                    maxTimeText.setText(formatTime(totalTime));
                    seekBar.setProgress(savedPosition * maxTime / totalTime);
                    // Started only after the duration is read, as the thread resets the player.
                    new PlayerThread(savedPosition).start();
                    isRunning = true;
                    // Consumed here; PlayerThread keeps its own copy for the seek.
                    savedPosition = 0;
                    titleBarLayout.setVisibility(View.GONE);
                    detailLayout.setVisibility(View.GONE);
                } else
                    new PlayerThread(0).start();
            }
        }

        /**
         * Only a playing player saves its position and stops here; after onPause the player is
         * already paused, so the position saved there is kept.
         */
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                savedPosition = mediaPlayer.getCurrentPosition();
                mediaPlayer.stop();

                isRunning = false;
                titleBarLayout.setVisibility(View.GONE);
                detailLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Carries the seek target into the prepared callback, because MediaPlayer's listener takes no
     * extra argument.
     */
    class PreparedListener implements MediaPlayer.OnPreparedListener {
        int seekPosition;

        public PreparedListener(int seekPosition) {
            this.seekPosition = seekPosition;
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            // Both bars start hidden once playback begins, in step with controlsVisible being set
            // to false below.
            titleBarLayout.setVisibility(View.GONE);
            detailLayout.setVisibility(View.GONE);

            startImage.setEnabled(true);
            startImage.setImageResource(R.mipmap.pause_video_df);
            controlsVisible = false;

            // 轮询等待进度更新
            if (mediaPlayer != null) {
                // Playback starts before the seek, and a seekPosition of 0 skips the seek; the
                // progress polling chain is started afterwards.
                mediaPlayer.start();
                if (seekPosition > 0) {
                    mediaPlayer.seekTo(seekPosition);
                }

                // 轮询播放进度
                new Thread(progressRunnable).start();
            }
        }
    }

    /**
     * Ties the HttpTask reply to the logging branch of logHandler; PlayerThread's load failure
     * comes as what 2.
     */
    private final int logWhat = 1;

    /**
     * Created as an activity field without a looper argument, so it handles messages from
     * PlayerThread and HttpTask on the main thread.
     */
    private Handler logHandler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                // logWhat can serve as a case label because it is a final field initialised with a
                // constant.
                case logWhat:
                    DebugLog.logInfo("视频播放:time:" + (String) msg.obj);
                    break;

                case 2:
                    // PlayerThread could not load videoPath; as for a missing path, the screen closes
                    // with a toast, unless the user has already left it.
                    if (!isFinishing()) {
                        Toast.makeText(MediaPlayerActivity.this, "您所播放的视频不存在", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    break;

                default:
                    break;
            }

        }
    };

    /**
     * 时间格式化
     */
    private String formatTime(long milliSeconds) {
        // 3725000 ms gives 3725 s, 62 min and 1 h, and the remainders make 01:02:05; hours are not
        // capped.
        long seconds = milliSeconds / 1000;
        long minutes = seconds / 60;
        long hours = minutes / 60;
        seconds = seconds % 60;
        minutes = minutes % 60;
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Null after the back button released the player, in which case nothing is reported or
        // saved.
        if (mediaPlayer!=null){
            // Reports the current position in whole seconds with user name, class hour id and key,
            // then saves the position and pauses the player, so the return goes on from there.
            String onlineUrl = ApiUrls.WAP_BASE
                    + "ZhangJieKeService/UpdateClassHoursHistory?username="+Uri.encode(userName)+"&ClassHoursId="+classHoursId+"&Time="+(mediaPlayer.getCurrentPosition()/1000)+"&key="+UIUtils.getMD5();
            DebugLog.logInfo("currentposition:"+mediaPlayer.getCurrentPosition());
            DebugLog.logInfo("online url:" + onlineUrl);
            // The server's reply comes back to logHandler under logWhat and is only logged.
            new HttpTask(UIUtils.getContext(), logHandler, onlineUrl, logWhat).execute();
            // Saved before the pause; surfaceDestroyed will not overwrite it, because the player
            // is no longer playing.
            savedPosition = mediaPlayer.getCurrentPosition();
            mediaPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // After the back button the player is already null; otherwise it is stopped and released
        // here.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();

        SysApplication.getInstance2().removeActivity(this);
    }

    /**
     * 获取当前进度并更新
     */
    class ProgressRunnable implements Runnable {

        @Override
        public void run() {
            // The first run comes from a plain thread. Sending to progressHandler moves the update
            // onto the main thread, and postDelayed schedules each later run there one second
            // apart.
            progressHandler.sendMessage(Message.obtain());
            if (isRunning) {
                // When isRunning is false, this tick still updates once and then the chain ends.
                progressHandler.postDelayed(progressRunnable, 1000);
            }
        }
    }

    Handler progressHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // 获取当前视频播放进度
            if (mediaPlayer == null) {
                // A released player ends the chain.
                isRunning = false;
                return;
            }

            // 判断当前是否在播放，如果在播放，则更新当前进度
            if (mediaPlayer.isPlaying()) {
                // Ticks still arrive while the player is paused but change nothing; only playback
                // moves the bar and the label.
                isRunning = true;

                int currentTime = mediaPlayer.getCurrentPosition();
                int totalTime = mediaPlayer.getDuration();
                int maxTime = seekBar.getMax();

                currentTimeText.setText(formatTime(currentTime));

                // Scales the position to the bar: 45000 ms of 180000 ms with max 100 gives
                // progress 25.
                seekBar.setProgress(currentTime * maxTime / totalTime);
            }
        }
    };
}
