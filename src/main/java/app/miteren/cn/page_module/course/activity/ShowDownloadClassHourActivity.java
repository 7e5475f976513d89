/*
 * Lists the downloaded videos of one course and lets the user play or delete them. Callers open it
 * through start(), and initBundle reads the course title and version flag from the intent.
 * initUiAndListener sets up the title bar and registers two callbacks on the shared
 * VideoDownloadManager. It also builds the adapter, whose play and delete events come back through
 * a DownloadOperationListener. initNetData asks the manager for the course's videos, and the
 * answer arrives asynchronously in downloadListener, which fills the adapter. A delete confirmed
 * in the dialog goes to the manager; its single-video callback re-queries the list, shows a toast
 * and sets result code 100 for the caller.
 */
package app.miteren.cn.page_module.course.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.miteren.cn.VideoPlayer.download.VideoDownloadManager;
import app.miteren.cn.VideoPlayer.download.model.VideoDownloadInfo;
import app.miteren.cn.adapter.DownloadedVideoAdapter;
import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.callback2.DownloadOperationListener;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.app.find_view.AskDialog;
import cn.miteren.jlyoutiku.R;

import java.util.List;

/**
 * 视频列表
 */

public class ShowDownloadClassHourActivity extends BaseAbstractActivity {
    /**
     * Assigned by the generated view binding from the layout, so it is package-private rather than
     * private.
     */
    RecyclerView recyclerView;
    private String courseTitle;
    private int newVersion;
    private VideoDownloadManager downloadManager;
    private DownloadedVideoAdapter adapter;
    private AskDialog confirmDialog;
    /**
     * Remembers the item picked for deletion between the adapter's delete event and the dialog's
     * confirm button, since the dialog itself is built once and reused.
     */
    private VideoDownloadInfo pendingItem;


    /**
     * The intent is built with the application context, but it is launched from the given activity
     * with request code 101, so that activity receives the result.
     */
    public static void start(Activity context, String courseTitle, int isNewVersion) {
        Intent intent = new Intent(UIUtils.getContext(), ShowDownloadClassHourActivity.class);
        intent.putExtra("courseTitle", courseTitle);
        intent.putExtra("isNewVersion", isNewVersion);
        context.startActivityForResult(intent, 101);
    }


    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_show_download_class_hour;
    }

    @Override
    protected void initBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            courseTitle = intent.getStringExtra("courseTitle");
            // A missing extra falls back to 1; a missing title leaves courseTitle null, and that
            // null is what the later query receives.
            newVersion = intent.getIntExtra("isNewVersion", 1);
        }
    }

    @Override
    public void initUiAndListener() {
        TitleBar mTitleBar = new TitleBar(this);
        mTitleBar.setTitle("已下载");
        mTitleBar.showBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The manager reports results through these callbacks rather than return values, so they
        // must be set before loadDownloadedList runs.
        downloadManager = VideoDownloadManager.getInstance(this);
        downloadManager.setCourseVideoCallback(downloadListener);
        downloadManager.setSingleVideoCallback(deleteListener);

        adapter = new DownloadedVideoAdapter(1);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setListener(new DownloadOperationListener() {
            @Override
            public void add(VideoDownloadInfo item) {
                // The player receives the tapped item together with the adapter's whole current
                // list.
                OfflineVideoPlayActivity.start(ShowDownloadClassHourActivity.this, item, adapter.getItems());
            }

            @Override
            public void delete(VideoDownloadInfo item) {
                pendingItem = item;
                showDeleteConfirm();
            }
        });
    }

    private void showDeleteConfirm() {
        // Built lazily on the first delete; the confirm handler reads pendingItem at click time,
        // so a reused dialog always acts on the most recently chosen item.
        if (confirmDialog == null) {
            confirmDialog = new AskDialog(this);
            confirmDialog.setButtons("取消", "确认", "确认删除该视频吗？", new AskDialog.AskDialogListener() {
                @Override
                public void onLeftClick() {
                    confirmDialog.dismiss();
                }

                @Override
                public void onRightClick() {
                    confirmDialog.dismiss();
                    // A confirm with no manager or no chosen item does nothing beyond closing the
                    // dialog.
                    if (downloadManager != null && pendingItem != null) {
                        downloadManager.startDownload(pendingItem);
                    }
                }
            });
        }
        confirmDialog.show();
    }

    @Override
    protected void initNetData() {
        loadDownloadedList();
    }


    /**
     * Replaces the adapter's entire list and redraws it; a null list leaves the items already
     * shown untouched.
     */
    private VideoDownloadManager.CourseVideoCallback downloadListener = new VideoDownloadManager.CourseVideoCallback() {
        @Override
        public void onVideosLoaded(List<VideoDownloadInfo> videoInfos) {
            if (videoInfos != null) {
                adapter.setItems(videoInfos);
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Each single-video report reloads the list so the removed entry disappears, and it sets
     * result 100 so the launching activity sees the change when this screen closes.
     */
    private VideoDownloadManager.SingleVideoCallback deleteListener = new VideoDownloadManager.SingleVideoCallback() {
        @Override
        public void onVideo(VideoDownloadInfo videoDownloadInfo) {
            loadDownloadedList();
            showToast("删除成功");
            Intent intent = new Intent();
            ShowDownloadClassHourActivity.this.setResult(100, intent);
        }
    };

    /**
     * Dereferences downloadManager, so it needs initUiAndListener to have run first; the result
     * comes back in downloadListener, not here.
     */
    private void loadDownloadedList() {
        downloadManager.queryVideos(courseTitle, newVersion);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


}
