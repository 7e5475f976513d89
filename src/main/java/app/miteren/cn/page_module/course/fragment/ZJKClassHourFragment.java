/*
 * Shows study progress and a chapter tree for the selected subject in one of two modes, chosen by
 * the status argument: status 1 is chapter lessons with downloads, and other values are handouts.
 * Becoming visible or unhidden, the first resume, RxBus events, version switches, sync completion
 * and retry all go through requestUserData. That method throttles unforced calls, caches the
 * subject ID and starts several CourseStudyPresenter loads. The presenter answers through
 * showStatistics, showClassHours, showReceiver and showNeedPull. currentYear is shared state: 0
 * means the latest version, otherwise it holds previousYear, and it is passed to the presenter and
 * the detail pages.
 */
package app.miteren.cn.page_module.course.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.miteren.cn.VideoPlayer.download.VideoDownloadManager;
import app.miteren.cn.activity.EstimateBuyActivity;
import app.miteren.cn.activity.HandOutActivity;
import app.miteren.cn.activity.ZhangJieDetailActivity;
import app.miteren.cn.activity.ZhangjieKeDownLoadActivity;
import app.miteren.cn.adapter.ClassHourAdapter;
import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.BaseLoadFragment;
import app.miteren.cn.bean.ClassHourUserData;
import app.miteren.cn.bean.ClassHoursStatisticsData;
import app.miteren.cn.bean.NeedPullBean;
import app.miteren.cn.bean.UnlockWeiXin;
import app.miteren.cn.bean.ZJKClassHoursData;
import app.miteren.cn.bean.ZJKRecevierData;
import app.miteren.cn.interf.OnZJKClassHourClickListener;
import app.miteren.cn.load_view.LoadStatus;
import app.miteren.cn.network.state.NetworkState;
import app.miteren.cn.page_module.MainActivity;
import app.miteren.cn.page_module.course.detail.ClassHoursContract;
import app.miteren.cn.page_module.course.presenter.CourseStudyPresenter;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.EventKeys;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.ArcProgress;
import app.miteren.cn.view.NewProgressCircleView;

import cn.miteren.jlyoutiku.R;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ZJKClassHourFragment extends BaseLoadFragment implements OnZJKClassHourClickListener, ClassHoursContract.ClassHoursView {
    TextView pager_study_already;
    TextView pager_study_total;
    NestedScrollView nestedScrollView;
    NewProgressCircleView study_fragment_circle;
    /**
     * Listens on the same "StudyFragment_Refresh" key as StudyCourseFragment and carries the
     * subject name.
     */
    private Observable subjectSubscription;
    /**
     * Observable for EventKeys.autoPlayEvent. Its subscription is kept separately in subscription.
     */
    private Observable refreshSubscription;

    ArcProgress study_fragment_circle1;
    TextView study_fragment_circle_text;
    TextView fragment_study_subjectname;
    TextView study_fragment_totalname;
    RadioGroup fragment_study_rg;
    RadioButton fragment_study_precourse;
    RadioButton fragment_study_newcourse;
    TextView fragmentStudyNewCourseText;
    ImageView zhangjieke_download;
    TextView zhangjieke_download_tv;

    /**
     * Subscription to the auto-play event, cancelled in onDestroy.
     */
    private Subscription subscription;

    private boolean visibleToUser;
    private ClassHourAdapter adapter;
    private String subjectId;
    RecyclerView recyclerView;
    LinearLayout noStudyDataLayout, studyDataLayout;
    TextView tvNoStudyData;
    private VideoDownloadManager downloadManager;
    /**
     * Time of the last unforced request that passed the 2000 ms throttle. Forced requests never
     * update it.
     */
    private long lastRequestTime;
    /**
     * Mode read from the arguments: 1 is chapter lessons, and purchase and title choices also test
     * for 2.
     */
    private int status;
    /**
     * 当前考试年
     */
    private int currentYear;
    /**
     * 是否存在上期版本，0:不存在， 1：存在
     */
    public int hasPreviousVersion = 0;
    /**
     * 上期考试年 code:-1则不存在
     */
    private int previousYear;

    /**
     * Stores the mode in the arguments, where handleArguments reads it back.
     */
    public static Fragment newInstance(int status) {
        ZJKClassHourFragment fragment = new ZJKClassHourFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BasePresenter buildPresenter() {
        return newStudyPresenter();
    }

    @Override
    protected View createView() {
        return UIUtils.inflate(AppUtils.getOppoVivoChanne() ? R.layout.fragment_zjk_classhour1 : R.layout.fragment_zjk_classhour);
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        // Requires the presenter from buildPresenter to exist already, since its type is set
        // from status.
        status = getArguments().getInt("status");
        ((CourseStudyPresenter) presenter).setType(status);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visibleToUser = isVisibleToUser;
        DebugLog.logInfo("setUserVisibleHint isVisibleToUser=" + isVisibleToUser+ ";getView()" + getView()+ ";status=" + (status == 1 ? "章节课" : "讲义"));
        if (isVisibleToUser) {
            updateTotalLabel(status);
            requestUserData(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        DebugLog.logError("hidden=" + status + " " + hidden);
        // Same refresh as for visibility, applied when a hidden fragment is shown again.
        if (!hidden) {
            updateTotalLabel(status);
            requestUserData(false);
        }
    }

    public void updateTotalLabel(int type) {
        // The label view can still be unbound when visibility callbacks arrive, so the call is
        // skipped then.
        if (study_fragment_totalname == null) {
            return;
        }
        if (type == 1) {
            study_fragment_totalname.setText("总学时");
        } else {
            study_fragment_totalname.setText("总章节");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.logInfo("onResume isVisibleToUser=" + visibleToUser+ ";getView()" + getView()+ ";status=" + (status == 1 ? "章节课" : "讲义"));
        // Loads on resume only while firstLoad is set. requestUserData clears firstLoad once it
        // caches a subject, after which the visibility callbacks drive the reloads.
        if (firstLoad) {
            requestUserData(false);
        }
    }

    private boolean firstLoad = true;

    /**
     * Makes the next requestUserData that reaches the presenter call loadClassHours instead of
     * loadWithSign. The flag is also cleared when the view is missing.
     */
    public void markForceRefresh() {
        forceRefresh = true;
    }

    /**
     * Runs only in chapter mode and only when a download manager exists, which requires storage
     * permission. An empty or missing user-data map ends it early.
     */
    private void loadDownloadStatus() {
        if (status != 1 || downloadManager == null) {
            return;
        }
        final Map<String, ClassHourUserData> userDataMap = adapter.getUserDataMap();
        if (userDataMap == null || userDataMap.size() <= 0) {
            return;
        }
        // A worker thread queries the download manager for each entry whose Status is neither 0
        // nor 6. It writes the result into the same objects the adapter holds.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Iterator<Map.Entry<String, ClassHourUserData>> it = userDataMap.entrySet()
                        .iterator();
                while (it.hasNext()) {
                    Map.Entry<String, ClassHourUserData> entry = it.next();
                    String id = entry.getKey();
                    ClassHourUserData hourUserData = entry.getValue();
                    if (hourUserData != null
                            && hourUserData.Status != 0
                            && hourUserData.Status != 6) {
                        hourUserData.downloadStatus = downloadManager.getVideoStatus(id);
                        DebugLog.logInfo("id=" + id + ";downloadStatus=" + hourUserData.downloadStatus);
                    }
                }
                // Views may only be touched on the main thread, so the list refresh is posted back
                // to it once all entries are updated.
                UIUtils.runInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onLoadRetry() {
        // Retry forces the request, so the 2000 ms throttle cannot drop it.
        requestUserData(true);
    }

    @Override
    protected void initView(View view) {
        if (getActivity() instanceof BaseActivity) {
            // Without the permission, downloadManager stays null and loadDownloadStatus does
            // nothing.
            hasPermission = ((BaseActivity) getActivity()).checkPermissions(requiredPermissions);
        }
        if (hasPermission) {
            downloadManager = VideoDownloadManager.getInstance(getActivity());
        }
        adapter = new ClassHourAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setType(status);

        fragment_study_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The previous-version button switches to previousYear and swaps the two buttons.
                // The latest button resets currentYear to 0 and swaps the buttons back only when a
                // previous version exists. Both paths force a reload.
                switch (i) {
                    case R.id.fragment_study_precourse:
                        fragment_study_precourse.setVisibility(View.GONE);
                        fragment_study_newcourse.setVisibility(View.VISIBLE);
                        currentYear = previousYear;
                        break;
                    case R.id.fragment_study_newcourse:
                        if (hasPreviousVersion == 1) {
                            fragment_study_precourse.setVisibility(View.VISIBLE);
                            fragment_study_newcourse.setVisibility(View.GONE);
                        }
                        currentYear = 0;
                        break;
                }
                requestUserData(true);
            }
        });
        // Download controls exist only in chapter mode.
        if (status != 1) {
            zhangjieke_download.setVisibility(View.GONE);
            zhangjieke_download_tv.setVisibility(View.GONE);
        }
        subscribeEvents();
        adapter.setClickListener(this);
        fragment_study_subjectname.setText(UIUtils.getSubjecName());
        updateTotalLabel(status);

        // This is only the starting state: chapter mode first shows the no-data layout, and
        // showNeedPull later sets both layouts from the server flag.
        noStudyDataLayout.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
        studyDataLayout.setVisibility(status == 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void clickClassHour(String id, String name, int type, UnlockWeiXin unlockWeiXin, int position, int parentPosition) {
        // Network type 3 is treated as no connection, matching initData's LOAD_NO_NET check.
        if (NetworkState.getNetworkType() == 3) {
            UIUtils.showToast("网络未连接~");
            return;

        }
        // Purchase path: lesson type 5, or type 7 in mode 2. When viewing a previous version
        // (currentYear > 0), a presenter popup is shown. Otherwise EstimateBuyActivity opens with
        // a title that depends on the mode.
        if (type == 5 || (status == 2 && type == 7)) {
            if(currentYear>0){
                ((CourseStudyPresenter) presenter).showBuyPopup(getActivity(), id, name);
            }else {
                Intent intent = new Intent(UIUtils.getContext(), EstimateBuyActivity.class);
                if (status == 1) {
                    intent.putExtra("enterTitle", "章节课");
                } else if (status == 2) {
                    intent.putExtra("enterTitle", "讲义");
                }
                intent.putExtra("id", id);
                intent.putExtra("title", name);
                startActivity(intent);
            }
        } else {
            // Chapter mode opens the detail page with currentYear, so it shows the same version.
            // Handout mode passes the type and unlock data on to HandOutActivity.
            if (status == 1) {
                Intent intent = new Intent(UIUtils.getContext(), ZhangJieDetailActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("title", name);
                intent.putExtra("currentYear", currentYear);
                startActivity(intent);
            } else {
                HandOutActivity.start(getActivity(), id, name, type, unlockWeiXin);
            }

        }
    }

    @Override
    public View getRootView() {
        // Assumes the host activity is MainActivity; the cast fails under any other host.
        return ((MainActivity) getActivity()).getCurrentHomeView();
    }

    @Override
    public void scrollPosition(int position) {
    }

    @Override
    public void onSyncDone() {
        setVersionText("最新版本");
        currentYear = 0;
        requestUserData(true);
    }

    private void subscribeEvents() {
        subjectSubscription = RxBus.getInstance().observe("StudyFragment_Refresh", String.class);
        subjectSubscription.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String subjectName) {
                if (fragment_study_subjectname != null) {
                    fragment_study_subjectname.setText(subjectName);
                    setVersionText("最新版本");
                    currentYear = 0;
                    requestUserData(true);
                }
            }
        });
        refreshSubscription = RxBus.getInstance().observe(EventKeys.autoPlayEvent, Object.class);
        subscription = refreshSubscription.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object app) {
                ((CourseStudyPresenter) presenter).loadClassHours(null);
            }
        });
    }

    @Override
    protected void initData() {
        // Only reports a missing network. The actual data loading happens in requestUserData.
        if (NetworkState.getNetworkType() == 3) {
            setLoadStatus(LoadStatus.LOAD_NO_NET);
        }
    }

    private boolean forceRefresh = false;

    private String[] requiredPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private boolean hasPermission = false;

    /**
     * Unforced calls within 2000 ms of the last accepted one are dropped. For example, a call at
     * 10000 ms after one at 9000 ms is ignored, while one at 11001 ms passes and becomes the new
     * reference. The presenter's year is set from currentYear before any load, so statistics,
     * chapters, class hours and last study all use the selected version.
     */
    public void requestUserData(boolean forcedRequest) {
        if (getView() == null) {
            forceRefresh = false;
            return;
        }
        if (!forcedRequest) {
            long now = System.currentTimeMillis();
            if (now - lastRequestTime <= 2000) {
                return;
            }
            lastRequestTime = now;
        }
        boolean isChangedSubject = false;
        // The subject is cached on the first request and whenever it changes, and isChangedSubject
        // tells loadChapterList it is new.
        if (TextUtils.isEmpty(subjectId) || firstLoad || !subjectId.equals(UIUtils.getSubjectID())) {
            subjectId = UIUtils.getSubjectID();
            isChangedSubject = true;
            firstLoad = false;
        }
        // Without a selected subject, nothing is loaded and forceRefresh stays set for the next
        // request.
        if (TextUtils.isEmpty(subjectId) || !subjectId.equals(UIUtils.getSubjectID())) {
            return;
        }

        DebugLog.logInfo("requestUserData isVisibleToUser=" + visibleToUser+ ";getView()" + getView()+ ";status=" + (status == 1 ? "章节课" : "讲义"));
        ((CourseStudyPresenter) presenter).setCourseId(currentYear);
        ((CourseStudyPresenter) presenter).loadStudyStatistics();
        ((CourseStudyPresenter) presenter).loadChapterList(isChangedSubject, null);

        // A pending forceRefresh reloads the tree through loadClassHours. Otherwise loadWithSign
        // is called with the mode.
        if (forceRefresh) {
            ((CourseStudyPresenter) presenter).loadClassHours(null);
        } else {
            ((CourseStudyPresenter) presenter).loadWithSign(status, null);
        }
        ((CourseStudyPresenter) presenter).loadLastStudy();

        forceRefresh = false;
    }


    /**
     * Factory used by buildPresenter. handleArguments and requestUserData cast presenter back to
     * CourseStudyPresenter.
     */
    protected CourseStudyPresenter newStudyPresenter() {
        CourseStudyPresenter presenter = new CourseStudyPresenter(this);
        return presenter;
    }

    @Override
    public void showClassHours(List<ZJKClassHoursData> data) {
        // Hands the new tree to the adapter's collapseChildren before redrawing.
        adapter.collapseChildren(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showReceiver(ZJKRecevierData data) {
        // Stores per-lesson user data, then starts the background download-status lookup. The list
        // is redrawn now and again once the lookup finishes.
        adapter.setUserDataMap(data.UserDataInfo);
        loadDownloadStatus();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showNeedPull(NeedPullBean bean) {
        // A server flag of "1" shows the no-data layout with the server's title. Any other value
        // shows the data layout.
        noStudyDataLayout.setVisibility("1".equals(bean.getShowTitle()) ? View.VISIBLE : View.GONE);
        studyDataLayout.setVisibility("1".equals(bean.getShowTitle()) ? View.GONE : View.VISIBLE);
        tvNoStudyData.setText(bean.getTitle());
    }

    @Override
    public void showStatistics(ClassHoursStatisticsData data) {
        // A previous year of -1 means no previous version: the flag is cleared and the switch icon
        // is removed. Otherwise the flag is set and the icon is drawn. Both branches hide the
        // previous-version button.
        previousYear = data.PreviousYear;

        study_fragment_circle.setProgress(data.getStudyProgress());
        study_fragment_circle1.setProgress(data.getStudyProgress());
        study_fragment_circle_text.setText(data.getStudyProgress() + "%");

        pager_study_already.setText(data.getHasStudyCount());
        pager_study_total.setText(data.getTotalCount());
        if (previousYear == -1) {
            hasPreviousVersion = 0;
            fragment_study_precourse.setVisibility(View.GONE);
            fragmentStudyNewCourseText.setCompoundDrawables(null, null, null, null);
        } else {
            hasPreviousVersion = 1;
            fragmentStudyNewCourseText.setCompoundDrawables(UIUtils.changeColorTintDrawable(R.mipmap.switching_version), null, null, null);
            fragment_study_precourse.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters both RxBus observables under the keys used in subscribeEvents, releases the
        // download manager and cancels the auto-play subscription.
        RxBus.getInstance().unregister("StudyFragment_Refresh", subjectSubscription);
        RxBus.getInstance().unregister(EventKeys.autoPlayEvent, refreshSubscription);
        if (downloadManager != null) {
            downloadManager.destroy();
        }
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /**
     * The version text toggles currentYear between 0 and previousYear, but only when a previous
     * version exists, and then forces a reload. The download buttons need both the tree and the
     * user-data map to be loaded, and pass them as Serializable extras along with currentYear
     * under the "previousYear" key.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_study_newcourse_text:
                if (hasPreviousVersion == 1) {
                    if (currentYear != 0) {
                        currentYear = 0;
                        setVersionText("最新版本");
                    } else {
                        setVersionText("上期版本");
                        currentYear = previousYear;
                    }
                    requestUserData(true);
                }
                break;
            case R.id.zhangjieke_download:
            case R.id.zhangjieke_download_tv:
                // 章节课 下载
                if (adapter.getClassHours() == null || adapter.getUserDataMap() == null) {
                    return;
                }
                Intent intent = new Intent(UIUtils.getContext(), ZhangjieKeDownLoadActivity.class);
                intent.putExtra("treeList", (Serializable) adapter.getClassHours());
                intent.putExtra("userList", (Serializable) adapter.getUserDataMap());
                intent.putExtra("previousYear", currentYear);
                startActivity(intent);
                break;
        }
    }

    /**
     * The version label shown on the switch text; callers update it together with currentYear.
     */
    public void setVersionText(String text) {
        fragmentStudyNewCourseText.setText(text);
    }
}
