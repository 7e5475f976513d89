/*
 * Plays downloaded videos offline in a CustomVideoView, with a list of the other downloads below
 * it. start passes the starting item and the list as serializable extras, and initBundle reads
 * them back. initUiAndListener builds the list adapter and schedules the first playback half a
 * second later. Picking an item in the list replaces downloadInfo and plays it through
 * playCurrent. The player is stopped on pause, restarted on later resumes and released on destroy.
 */
package app.miteren.cn.page_module.course.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.WindowManager;

import app.miteren.cn.VideoPlayer.basePlayer.CustomVideoView;
import app.miteren.cn.VideoPlayer.download.VideoDownloadManager;
import app.miteren.cn.VideoPlayer.download.model.VideoDownloadInfo;
import app.miteren.cn.adapter.DownloadedVideoAdapter;
import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.callback2.DownloadOperationListener;
import app.miteren.cn.page_module.course.detail.CourseActivityContract;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.io.Serializable;
import java.util.List;

public class OfflineVideoPlayActivity extends BaseAbstractActivity implements CourseActivityContract.CourseActivityView {

    /**
     * Prevents a restart on the first onResume, because the first playback comes from the delayed
     * playCurrent call.
     */
    private boolean firstResume = true;

    /**
     * Package-private so that OfflineVideoPlayActivity_ViewBinding can assign these fields
     * directly.
     */
    CustomVideoView mVideoView;
    RecyclerView recyclerView;

    private List<VideoDownloadInfo> downloadInfoList;
    private VideoDownloadInfo downloadInfo;
    private VideoDownloadManager downloadManager;

    private DownloadedVideoAdapter adapter;

    public static void start(Activity activity, VideoDownloadInfo downloadInfo, List<VideoDownloadInfo> downloadInfoList) {
        Intent intent = new Intent(activity, OfflineVideoPlayActivity.class);
        intent.putExtra("downloadInfo", downloadInfo);
        // The cast needs the list's runtime type to be serializable; initBundle casts it back to a
        // List.
        intent.putExtra("downloadInfoList", (Serializable) downloadInfoList);
        activity.startActivity(intent);
    }

    @Override
    protected void initBundle() {
        downloadInfo = (VideoDownloadInfo) getIntent().getSerializableExtra("downloadInfo");
        downloadInfoList = (List<VideoDownloadInfo>) getIntent().getSerializableExtra("downloadInfoList");
    }

    @Override
    protected void initNetData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != mVideoView && !firstResume) {
            mVideoView.startPlayer();
        }
        firstResume = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != mVideoView) {
            mVideoView.stopPlayer();
        }
    }

    @Override
    public void initUiAndListener() {
        downloadManager = VideoDownloadManager.getInstance(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // downloadInfo must be non-null here, since its video id is read straight away for the
        // adapter.
        adapter = new DownloadedVideoAdapter(downloadInfoList, downloadInfo.getVideoId());
        recyclerView.setAdapter(adapter);
        adapter.setListener(new DownloadOperationListener() {
            @Override
            public void add(VideoDownloadInfo downloadInfo) {
                // Picking a list item makes it the current video and plays it from the start.
                OfflineVideoPlayActivity.this.downloadInfo = downloadInfo;
                playCurrent();
            }

            @Override
            public void delete(VideoDownloadInfo downloadInfo) {

            }
        });
        mVideoView.setShowShareBtn(false);
        mVideoView.setShowDefinitionsBtn(false);
        // The delay also means onResume has nothing to restart at first, which matches the
        // firstResume flag.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                playCurrent();
            }
        }, 500);
    }

    /**
     * Plays downloadInfo from position 0. If downloadManager.deleteVideo returns false, a toast is
     * shown and nothing plays.
     */
    private void playCurrent() {
        if (!downloadManager.deleteVideo(downloadInfo)) {
            showToast("文件已损坏或不存在！");
            return;
        }
        String videoUrl;
        // Player type 2 builds the source by joining getYear and getCcPath; any other type uses
        // getVideoFormat unchanged.
        if (UIUtils.getPlayerType() == 2) {
            videoUrl = downloadInfo.getYear() + downloadInfo.getCcPath();
        } else {
            videoUrl = downloadInfo.getVideoFormat();
        }
        mVideoView.playVideoIfNotEmpty(videoUrl, 0L);
        mVideoView.setTitle(downloadInfo.getVideoCover());
    }


    @Override
    public int initContentView() {
        return R.layout.activity_offline_video_play;
    }

    @Override
    public void finish() {
        // Setting the fade here applies it to every call of finish on this activity.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // The player is released before super.onDestroy runs.
        if (null != mVideoView) {
            mVideoView.releasePlayer();
        }
        super.onDestroy();
    }

    @Override
    public FragmentActivity getActivity() {
        return this;
    }

    @Override
    public void loadCourse(final long courseId) {
    }

    /**
     * No presenter is used, so this returns null.
     */
    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
