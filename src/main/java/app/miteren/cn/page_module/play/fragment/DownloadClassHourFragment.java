/*
 * Lists the downloaded videos of one course by passing courseTitle to VideoDownloadManager's
 * searchVideos. initView registers two callbacks on the manager: search results replace the
 * adapter's items, and a single-video result starts a fresh search and shows a toast. The title
 * arrives through setCourseTitle or the "courseTitle" argument. Each row either opens
 * OfflineVideoPlayActivity for its video and finishes the host, or hands the video to deleteItem.
 * onDestroy calls the manager's destroy.
 */
package app.miteren.cn.page_module.play.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import app.miteren.cn.VideoPlayer.download.VideoDownloadManager;
import app.miteren.cn.VideoPlayer.download.model.VideoDownloadInfo;
import app.miteren.cn.adapter.DownloadedVideoAdapter;
import app.miteren.cn.base.BaseMvpFragment;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.page_module.course.activity.OfflineVideoPlayActivity;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.EmptyRecyclerView;

import cn.miteren.jlyoutiku.R;

import java.util.List;

public class DownloadClassHourFragment extends BaseMvpFragment {

    EmptyRecyclerView recyclerView;
    View noDataView;

    private ClassHourAdapter adapter;
    /**
     * Search key passed to searchVideos. It stays null if neither the argument nor setCourseTitle
     * supplied it.
     */
    private String courseTitle;
    private List<VideoDownloadInfo> downloadItems;
    private VideoDownloadManager downloadManager;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public View createView() {
        return UIUtils.inflate(R.layout.activity_download_class_hour);
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        if (arguments != null) {
            courseTitle = arguments.getString("courseTitle");
        }
    }

    @Override
    protected void initView(View view) {
        downloadManager = VideoDownloadManager.getInstance(getActivity());
        // Both listeners are field initializers, so they already exist when they are registered
        // here.
        downloadManager.setSearchResultCallback(listListener);
        downloadManager.setSingleVideoCallback(deleteListener);

        adapter = new ClassHourAdapter();

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.setEmptyView(noDataView);
    }

    @Override
    protected void initData() {
        loadCourse();
    }

    private void loadCourse() {
        downloadManager.searchVideos(courseTitle);
    }

    /**
     * A null result is ignored, so the rows already shown stay in place.
     */
    private VideoDownloadManager.SearchResultCallback listListener = new VideoDownloadManager.SearchResultCallback() {
        @Override
        public void onVideosLoaded(List<VideoDownloadInfo> downloads) {
            if (downloads != null) {
                adapter.setItems(downloads);
                adapter.notifyDataSetChanged();
            }
        }
    };
    
    /**
     * After a single-video result the course is searched again so the rows reflect the change,
     * then a success toast is shown.
     */
    private VideoDownloadManager.SingleVideoCallback deleteListener = new VideoDownloadManager.SingleVideoCallback() {
        @Override
        public void onVideo(VideoDownloadInfo info) {
            loadCourse();
            showToast("删除成功");
        }
    };

    /**
     * 课程title更新
     */
    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
        // When a view exists, the search runs now. Otherwise the title is stored under the
        // "courseTitle" key that handleArguments reads.
        if (getView() != null) {
            initData();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("courseTitle", courseTitle);
            setArguments(bundle);
        }
    }

    /**
     * Rows reuse DownloadedVideoAdapter's holder and item layout. items stays null until the first
     * search result, which gives a count of 0.
     */
    class ClassHourAdapter extends RecyclerView.Adapter {

        private List<VideoDownloadInfo> items;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because createItemHolder is the only place this adapter creates
            // holders.
            bindItem((DownloadedVideoAdapter.DownloadedViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        public DownloadedVideoAdapter.DownloadedViewHolder createItemHolder(ViewGroup parent, int viewType) {
            return new DownloadedVideoAdapter.DownloadedViewHolder(UIUtils.layoutInflater(R.layout.item_already_download, parent));
        }

        public void bindItem(DownloadedVideoAdapter.DownloadedViewHolder holder, final int position) {
            // The delete control is always shown in this list.
            holder.deleteView.setVisibility(View.VISIBLE);
            final VideoDownloadInfo info = items.get(position);
            holder.titleView.setText(info.getVideoCover());
            holder.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the whole current list along with the tapped item, then finishes the
                    // host activity.
                    OfflineVideoPlayActivity.start(getActivity(), info, items);
                    getActivity().finish();
                }
            });
            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteItem(info);
                }
            });
        }

        public void setItems(List<VideoDownloadInfo> items) {
            this.items = items;
        }
    }

    private void deleteItem(VideoDownloadInfo item) {
        downloadManager.startDownload(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // downloadManager stays null if initView never ran, hence the check.
        if (downloadManager != null) {
            downloadManager.destroy();
        }
    }
}
