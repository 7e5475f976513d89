/*
 * Offline course screen with two tabs, downloaded videos first and active downloads second. It
 * registers four callbacks with the shared VideoDownloadManager and asks it to reload its task
 * lists whenever a task changes state. The completed list is handed straight to the downloaded
 * tab, and the full task list is copied into taskList, which others read through getTaskList. On
 * the downloaded tab, the title back button and the back key first collapse that tab's open list
 * before leaving the screen.
 */
package app.miteren.cn.page_module.play.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import app.miteren.cn.VideoPlayer.download.VideoDownloadManager;
import app.miteren.cn.VideoPlayer.download.listener.DownloadListener2;
import app.miteren.cn.VideoPlayer.download.model.VideoDownloadInfo;
import app.miteren.cn.adapter.FragmentTabsAdapter;
import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.page_module.play.fragment.AlreadyDownloadFragment;
import app.miteren.cn.page_module.play.fragment.DownloadingFragment;
import app.miteren.cn.titlebar.TitleBar;

import butterknife.BindView;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频缓存播放
 */

public class DownloadPlayActivity extends BaseAbstractActivity {


    @BindView(R.id.activity_download_play_tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.activity_download_play_view_pager)
    ViewPager viewPager;
    private FragmentTabsAdapter pagerAdapter;

    private AlreadyDownloadFragment alreadyFragment;
    private DownloadingFragment downloadingFragment;
    private VideoDownloadManager downloadManager; //下载管理类
    /**
     * The same list object is cleared and refilled on each full-list callback, so a reference from
     * getTaskList sees later refills.
     */
    private List<VideoDownloadInfo> taskList = new ArrayList<>();

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    public int initContentView() {

        return R.layout.activity_download_play;
    }


    @Override
    public void initUiAndListener() {

        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("离线课程");
        titleBar.showBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {   //标题栏返回按钮
                // On tab 0 with the downloaded list open, back collapses the list instead of
                // finishing.
                if (viewPager.getCurrentItem() == 0 && alreadyFragment != null && alreadyFragment.isListVisible()) {
                    alreadyFragment.hideFrameLayout();
                } else {
                    DownloadPlayActivity.this.finish();
                }
            }
        });


        // Callbacks are registered before the initial loads below so their results have a
        // receiver.
        downloadManager = VideoDownloadManager.getInstance(this);
        downloadManager.setCompletedListCallback(listLoadedListener);
        downloadManager.setAllListCallback(taskAddedListener);
        downloadManager.addDownloadListener(taskStateListener);
        downloadManager.setSingleVideoCallback(taskActionListener);

        // Both fragments must exist before getFragments builds the pager list; their order matches
        // the titles, downloaded at index 0 and downloading at index 1.
        alreadyFragment = new AlreadyDownloadFragment(); //已下载
        downloadingFragment = new DownloadingFragment(); //正在下载
        pagerAdapter = new FragmentTabsAdapter(getSupportFragmentManager(), getFragments());
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.setTitles(new String[]{"已下载", "正在下载"});
        tabLayout.setupWithViewPager(viewPager);
        loadAllVideos();
        loadCompletedVideos();
        // A limit of 2 keeps both tab pages alive while the user switches between them.
        viewPager.setOffscreenPageLimit(2);
    }


    @Override
    protected void initNetData() {


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a child screen started with request code 101 that returns result 100 triggers a
        // reload of the downloaded list.
        if (requestCode == 101 && resultCode == 100) {
            loadCompletedVideos();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same rule as the title back button: collapse the open downloaded list first, consuming
        // the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && viewPager.getCurrentItem() == 0 && alreadyFragment != null && alreadyFragment.isListVisible()) {
            alreadyFragment.hideFrameLayout();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 已下载列表回调
     */
    private VideoDownloadManager.CompletedListCallback listLoadedListener = new VideoDownloadManager.CompletedListCallback() {
        @Override
        public void onVideosLoaded(List<VideoDownloadInfo> doneTaskList) {
            alreadyFragment.setCompleteList(doneTaskList);
        }
    };

    /**
     * 全部任务列表回调
     */
    private VideoDownloadManager.AllListCallback taskAddedListener = new VideoDownloadManager.AllListCallback() {
        @Override
        public void onVideosLoaded(List<VideoDownloadInfo> allTaskList) {
            taskList.clear();
            // A null result is kept as an empty list.
            if (allTaskList != null) {
                taskList.addAll(allTaskList);
            }
        }
    };

    /**
     * 单个任务回调，刷新列表
     */
    private VideoDownloadManager.SingleVideoCallback taskActionListener = new VideoDownloadManager.SingleVideoCallback() {
        @Override
        public void onVideo(VideoDownloadInfo video) {
            // A single-task action can change both lists, so both are reloaded.
            loadAllVideos();
            loadCompletedVideos();
        }
    };

    /**
     * 下载状态变化时刷新列表
     */
    DownloadListener2 taskStateListener = new DownloadListener2() {
        // Every state change reloads the full list; finish and delete also reload the downloaded
        // list because they change which tasks are complete.
        @Override
        public void onStart(VideoDownloadInfo videoInfo, int vcode) {
            loadAllVideos();
        }

        @Override
        public void onProgress(VideoDownloadInfo videoInfo, int vcode) {
            loadAllVideos();
        }

        @Override
        public void onPause(VideoDownloadInfo videoInfo, int vcode) {
            loadAllVideos();
        }

        @Override
        public void onFinish(VideoDownloadInfo videoInfo, int vcode) {

            loadAllVideos();
            loadCompletedVideos();
        }

        @Override
        public void onWaiting(VideoDownloadInfo videoInfo, int vcode) {
            loadAllVideos();

        }

        @Override
        public void onDelete(VideoDownloadInfo videoInfo, int vcode) {
            loadAllVideos();
            loadCompletedVideos();

        }

        @Override
        public void onError(VideoDownloadInfo videoInfo, int vcode) {
            loadAllVideos();
        }

        @Override
        public void onCancel(VideoDownloadInfo videoInfo, int vcode) {
            loadAllVideos();
        }
    };

    /**
     * 刷新已下载
     */
    public void loadCompletedVideos() {
        // Does nothing until initUiAndListener has obtained the manager.
        if (downloadManager != null) {
            downloadManager.loadCompletedVideos();
        }
    }

    public void refreshAll() {
        loadAllVideos();
        loadCompletedVideos();
    }

    /**
     * 刷新全部任务
     */
    public void loadAllVideos() {
        if (downloadManager != null) {
            downloadManager.loadAllVideos();
        }
    }

    public List<VideoDownloadInfo> getTaskList() {
        return taskList;
    }

    /**
     * Starting a task is passed to the manager as updateVideo.
     */
    public void startTask(VideoDownloadInfo videoInfo) {
        if (downloadManager != null) {
            downloadManager.updateVideo(videoInfo);
        }
    }

    /**
     * 暂停任务
     *
     * @param videoInfo
     */
    public void pauseVideo(VideoDownloadInfo videoInfo) {
        if (downloadManager != null) {
            downloadManager.pauseVideo(videoInfo);
        }
    }

    /**
     * 开始任务
     *
     * @param videoInfo
     */
    public void deleteTask(VideoDownloadInfo videoInfo) {
        if (downloadManager != null) {
            downloadManager.pauseVideo(videoInfo);
            downloadManager.startDownload(videoInfo);
        }
    }

    /**
     * Builds a new list on each call, downloaded tab first, to match the tab titles.
     */
    public List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(alreadyFragment);
        fragments.add(downloadingFragment);
        return fragments;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the manager when the screen is destroyed.
        if (downloadManager != null) {
            downloadManager.destroy();
        }
    }
}
