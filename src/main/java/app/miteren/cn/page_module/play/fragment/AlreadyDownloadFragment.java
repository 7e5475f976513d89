/*
 * Shows finished video downloads with one row per course, and hosts a class-hour fragment in a
 * frame that starts hidden. The finished list arrives through setCompleteList or the
 * "completeList" argument. initData folds that list into courseBeans, merging entries that share a
 * course id, and hands the result to the adapter. Each time the page becomes visible or resumes,
 * it asks the host, which must be a DownloadPlayActivity, to refreshAll. Tapping a course row
 * opens ShowDownloadClassHourActivity with the course id and the row position.
 */
package app.miteren.cn.page_module.play.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import app.miteren.cn.VideoPlayer.download.model.VideoDownloadInfo;
import app.miteren.cn.adapter.DownloadedCourseAdapter;
import app.miteren.cn.base.BaseMvpFragment;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.DownloadCourseBean;
import app.miteren.cn.callback2.ItemSelectListener;
import app.miteren.cn.page_module.course.activity.ShowDownloadClassHourActivity;
import app.miteren.cn.page_module.play.activity.DownloadPlayActivity;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.EmptyRecyclerView;

import cn.miteren.jlyoutiku.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频下载完成列表分页数据
 */

public class AlreadyDownloadFragment extends BaseMvpFragment {

    EmptyRecyclerView recyclerView;
    View noDataView;
    FrameLayout frameLayout;

    private DownloadedCourseAdapter completeAdapter;
    /**
     * Child fragment that initView adds into frameLayout. The frame is hidden right after, and
     * isListVisible and hideFrameLayout read and change that visibility.
     */
    private DownloadClassHourFragment classHourFragment;

    /**
     * Replaced by handleArguments or setCompleteList. initData shows no courses when it is null or
     * empty.
     */
    private List<VideoDownloadInfo> completeList = new ArrayList<>();
    /**
     * Holds one entry per distinct course id and is rebuilt from completeList on each initData
     * call. findCourseIndex searches it linearly.
     */
    private List<DownloadCourseBean> courseBeans = new ArrayList<>();

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected View createView() {
        return UIUtils.inflate(R.layout.fragment_already_download);
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        if (arguments != null) {
            completeList = (List<VideoDownloadInfo>) arguments.getSerializable("completeList");
        }
    }

    /**
     * 页面可见时刷新下载列表
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getView() is null before the view exists, and completeAdapter is null until initView, so
        // both checks keep an early visibility callback away from them. The cast on the next line
        // throws ClassCastException if the host is any other activity.
        if (isVisibleToUser && getView() != null) {
            ((DownloadPlayActivity)getActivity()).refreshAll();
            if (completeAdapter != null)
            completeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((DownloadPlayActivity)getActivity()).refreshAll();
    }

    @Override
    protected void initView(View view) {
        classHourFragment = new DownloadClassHourFragment();
        completeAdapter = new DownloadedCourseAdapter(getActivity());
        recyclerView.setEmptyView(noDataView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(completeAdapter);

        // commit() runs asynchronously, so the child's view is created later. Hiding the frame
        // right away keeps it out of sight from the start.
        getChildFragmentManager().beginTransaction().add(R.id.fragment_already_download_frame, classHourFragment).commit();
        frameLayout.setVisibility(View.GONE);


        completeAdapter.setActionListener(new ItemSelectListener() {
            @Override
            public void onSelect(String courseId, int position) {
                ShowDownloadClassHourActivity.start(getActivity(), courseId, position);
            }
        });
    }

    @Override
    protected void initData() {
        courseBeans.clear();
        if (completeList != null && completeList.size() > 0) {
            for (VideoDownloadInfo complete : completeList) {
                String courseId = complete.getCourseId();
                int status = complete.getStatus();
                // The course id is stored as titleName and used as the key. An empty or null id
                // makes findCourseIndex return -1, so each such download gets its own row.
                int index = findCourseIndex(courseId);
                if (index == -1) {
                    DownloadCourseBean bean = new DownloadCourseBean();
                    bean.setTitleName(courseId);
                    bean.setIsNewVersion(status);
                    courseBeans.add(bean);
                } else {
                    // 同一课程下版本不一致时标记为2
                    boolean version = courseBeans.get(index).getIsNewVersion() == status;
                    // Example: statuses 1 then 1 keep the course at 1. Statuses 1 then 0 turn it
                    // into 2, and a later 1 compares 2 against 1 and leaves it at 2.
                    if (version) {
                        courseBeans.get(index).setIsNewVersion(status);
                    } else {
                        courseBeans.get(index).setIsNewVersion(2);
                    }
                }
            }
        }
        // Also reached with an empty or null list, so the courses of deleted downloads leave the list.
        completeAdapter.setCourses(courseBeans);
        completeAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the index of the first bean whose titleName equals title. It returns -1 for an empty
     * title or when nothing matches.
     */
    private int findCourseIndex(String title) {
        if (TextUtils.isEmpty(title)) return -1;
        for (int i = 0; i < courseBeans.size(); i++) {
            if (title.equals(courseBeans.get(i).getTitleName())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 下载完成列表更新
     */
    public void setCompleteList(List<VideoDownloadInfo> completeList) {
        this.completeList = completeList;
        // When a view exists, the adapter exists too and the rows are rebuilt at once. Otherwise
        // the list is stored under the "completeList" key that handleArguments reads, and the cast
        // requires a Serializable list such as ArrayList.
        if (getView() != null) {
            initData();
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("completeList", (Serializable) completeList);
            setArguments(bundle);
        }
    }

    /**
     * Returns false before the view is bound, because frameLayout is null then.
     */
    public boolean isListVisible() {
        return frameLayout != null && frameLayout.getVisibility() == View.VISIBLE;
    }

    public void hideFrameLayout() {
        // frameLayout is null until the views are bound, so this must only run after the view
        // exists.
        frameLayout.setVisibility(View.GONE);
    }
}
