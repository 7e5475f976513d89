/*
 * Plays one course video in a player view and shows tabbed pages beneath it, set up from intent
 * extras that are read once in onCreate. onCreate loads the extras, builds the tabs, then
 * initViews starts playback, so the extras must already be in fields before either step. onResume
 * and onPause start and stop the player. onPause also sends the current position to the server
 * through HttpTask, whose reply comes back to messageHandler as message code 3. onDestroy releases
 * the player and drops any pending handler messages.
 */
package app.miteren.cn.activity;

import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import app.miteren.cn.VideoPlayer.basePlayer.CustomVideoView;
import app.miteren.cn.adapter.FragmentListAdapter2;
import app.miteren.cn.fragment.ChatFragment;
import app.miteren.cn.fragment.RecordContentsFragment;
import app.miteren.cn.page_module.course.fragment.NewRelateCourseFragment;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.HttpTask;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.ThemeUtils;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.view.PagerScrollViewpager;
import app.miteren.cn.view.PagerSlidingTabStrip;

import cn.miteren.application.SysApplication;
import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线视频播放类
 *
 **/
public class OnlineVideoPlayActivity extends AppCompatActivity {
    private CustomVideoView videoView;
    private View detailPager;
    private PagerSlidingTabStrip pagerTabStrip;
    private PagerScrollViewpager pagerViewPager;
    private String videoId;
    private String title;
    private String classHoursId;
    private String videoPath;
    private String username;
    private String classType;
    /**
     * Number of pages kept alive on each side of the current one; with three tabs this keeps every
     * fragment in memory.
     */
    private final int offscreenPageLimit = 3;

    // 接收上报播放时间的服务器返回结果
    private Handler messageHandler = new Handler() {
        // Only messages with what == 3, the code passed to HttpTask in onPause, are logged; any
        // other code is ignored.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 3) {
                DebugLog.logInfo("服务器返回:playTime:" + (String) msg.obj);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //保持屏幕高亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        ThemeUtils.applyTheme(this);
        setContentView(R.layout.activity_online_video_new);
        SysApplication.getInstance2().addActivity(this);
        // Falls back to an empty string when no username is stored, so username is never null when
        // the report URL is built in onPause.
        username = (String) SpUtils.get(UIUtils.getContext(), "username", "");

        // Must run before the tab setup, because classType picks the branch below and title is
        // passed to ChatFragment.
        initIntentData();
        pagerTabStrip = (PagerSlidingTabStrip) findViewById(R.id.pager_tabstrip);
        pagerViewPager = (PagerScrollViewpager) findViewById(R.id.pager_viewpager);

        // classType "1" sets only two titles and the page limit here. Any other value, including
        // null or empty, gets the chat, contents and related-course pages.
        if(!TextUtils.isEmpty(classType) && classType.equals("1")){
            String[] pointCourseTitle = new String[]{
                    "课程推荐", "近期直播"
            };
            pagerTabStrip.setTabTitles(pointCourseTitle, this, pagerTabStrip);
            pagerViewPager.setOffscreenPageLimit(offscreenPageLimit);
        }else{
            String[] titles = new String[]{
                    "聊天室",  "目录", "相关课程"
            };
            pagerTabStrip.setTabTitles(titles, this, pagerTabStrip);

            // Fragment order must match the titles array: index 0 chat, 1 contents, 2 related
            // courses.
            List<Fragment> fragmentList = new ArrayList<>();
            fragmentList.add(ChatFragment.newInstance(title, false));
            fragmentList.add(new RecordContentsFragment());
            fragmentList.add(NewRelateCourseFragment.newInstance(null));

            FragmentListAdapter2 adapter = new FragmentListAdapter2(getSupportFragmentManager(), fragmentList, this);
            pagerViewPager.setAdapter(adapter);
            pagerTabStrip.setViewPager(pagerViewPager);
            pagerViewPager.setOffscreenPageLimit(offscreenPageLimit);
        }
        pagerTabStrip.setViewPager(pagerViewPager);
        initViews();
    }

    private void initIntentData(){
        videoId = getIntent().getStringExtra("ccVideoId");
        title = getIntent().getStringExtra("title");
        classHoursId = getIntent().getStringExtra("id");
        videoPath = getIntent().getStringExtra("videopath");
        classType = getIntent().getStringExtra("classType");
    }

    private void initViews(){
        videoView = (CustomVideoView)findViewById(R.id.online_video_view);
        videoView.setShowShareBtn(false);
        findViewById(R.id.online_detail_pager).setVisibility(View.VISIBLE);
        videoView.setTitle(title);
        // Playback starts here only when the player type is 2. The video id wins over the plain
        // path, and when both are empty nothing plays; either way it starts at position 0.
        if (UIUtils.getPlayerType() == 2) {
            if(!TextUtils.isEmpty(videoId)){
                videoView.playVideo(videoId, 0);
            }else if(!TextUtils.isEmpty(videoPath)){
                videoView.playVideoIfNotEmpty(videoPath, 0);
            }
        }
        detailPager = findViewById(R.id.online_detail_pager);
    }

    /**
     * Read from the intent on every call instead of being cached in onCreate.
     */
    public String getLiveId() {
        return getIntent().getStringExtra("liveId");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null){
            videoView.startPlayer();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            // Without a class-hours id there is nothing to report against, so only the player is
            // stopped. The reported time is whole seconds by integer division: 65400 ms becomes
            // 65.
            if (!TextUtils.isEmpty(classHoursId)) {
                // 上报当前播放进度（秒）
                String playTimeUrl = ApiUrls.WAP_BASE + "ZhangJieKeService/UpdateClassHoursHistory?username=" + Uri.encode(username) + "&ClassHoursId=" +
                        Uri.encode(classHoursId) + "&Time=" + videoView.getCurrentPosition() / 1000 + "&key=" + UIUtils.getMD5();
                DebugLog.logInfo("currentposition:" + videoView.getCurrentPosition());
                DebugLog.logInfo("online url:" + playTimeUrl);
                // Runs asynchronously; its reply is delivered to messageHandler with code 3, which
                // is the only code that handler logs.
                new HttpTask(UIUtils.getContext(), messageHandler, playTimeUrl, 3).execute();
            }
            // Stopped only after the position has been read for the report, so the value sent is
            // the live playback position.
            videoView.stopPlayer();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null){
            videoView.releasePlayer();
        }
        // Discards HttpTask replies still queued, so messageHandler does not run after the
        // activity is gone.
        messageHandler.removeCallbacksAndMessages(null);
        SysApplication.getInstance2().removeActivity(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 标签栏宽度取屏幕宽高中较小的一边
        int pagerTabscreenWidth = (getScreenWidth() > getScreenHeight()) ? getScreenHeight() : getScreenWidth();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(pagerTabscreenWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        pagerTabStrip.setLayoutParams(params);
    }


    /**
     * 获取屏幕的宽度
     * @return 屏幕宽度
     */
    private int getScreenWidth() {
        // Display.getWidth reports the width in the current orientation, so width and height swap
        // on rotation.
        return getWindowManager().getDefaultDisplay().getWidth();
    }
    /**
     * 获取屏幕的高度
     * @return 屏幕高度
     */
    private int getScreenHeight() {
        return getWindowManager().getDefaultDisplay().getHeight();
    }
}
