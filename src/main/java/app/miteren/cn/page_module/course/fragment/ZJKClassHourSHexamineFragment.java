/*
 * Shows one study mode chosen at creation, chapter courses (status 1) or handouts (status 2), as a
 * chapter list with a progress circle, studied and total counts, a toggle between the latest and
 * the previous year's version and, in chapter mode only, a download entry. requestUserData pushes
 * the selected year to the CourseStudyPresenter and starts the statistics, chapter, user-data and
 * last-study loads. The presenter answers through showStatistics, showClassHours, showReceiver and
 * showNeedPull, which fill the adapter and the header views. Visibility changes, onResume, the
 * toggle controls, RxBus subject-change and auto-play events and onSyncDone all lead back into
 * requestUserData or a presenter reload. Taps on list items arrive through clickClassHour and open
 * either a purchase screen or the matching detail screen.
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
import app.miteren.cn.adapter.ClassHourAdapter2;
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
import app.miteren.cn.load_view.LoadStatus;
import app.miteren.cn.network.state.NetworkState;

import cn.miteren.jlyoutiku.R;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ZJKClassHourSHexamineFragment extends BaseLoadFragment implements OnZJKClassHourClickListener, ClassHoursContract.ClassHoursView {

    NewProgressCircleView study_fragment_circle;
    ArcProgress study_fragment_circle1;
    TextView study_fragment_circle_text;
    RadioGroup fragment_study_rg;
    RadioButton fragment_study_newcourse;
    RadioButton fragment_study_precourse;
    TextView pager_study_already, tvNoStudyData;
    TextView pager_study_total;
    TextView fragment_study_subjectname;
    TextView study_fragment_totalname;
    RecyclerView recyclerView;
    TextView fragmentStudyNewCourseText;
    NestedScrollView nestedScrollView;

    ImageView zhangjieke_download;
    TextView zhangjieke_download_tv;
    /**
     * Holds the observable itself rather than a subscription because RxBus.unregister in onDestroy
     * takes the observable obtained from observe.
     */
    private Observable subjectSubscription;
    private Observable refreshSubscription;
    /**
     * Only the auto-play stream's subscription is kept and unsubscribed in onDestroy; the subject
     * stream is released through unregister alone.
     */
    private Subscription dataSubscription;
    /**
     * Stays true until requestUserData first gets past its throttle; while it is true, onResume
     * issues a request.
     */
    private boolean firstLoad = true;
    private int previousYear;//-1：没有上期版本
    /**
     * Reset to 0 on subject change or sync, set to previousYear by the version toggles, and passed
     * to the presenter, the download screen and the chapter detail screen.
     */
    private int currentYear;//0:最新；非0：时间
    private ClassHourAdapter2 adapter;
    private int status;//1 章节课；2讲义
    private boolean visibleToUser;
    /**
     * Time of the last non-forced request, used to drop repeated requests within two seconds.
     */
    private long lastRequestTime;
    /**
     * Subject of the last accepted request, compared with UIUtils.getSubjectID to detect a subject
     * switch.
     */
    private String subjectId;

    LinearLayout noStudyDataLayout, studyDataLayout;

    //存储权限
    private String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Checked once in initView; when false, downloadManager stays null and the download-status
     * refresh is skipped.
     */
    private boolean hasPermission = false;

    private VideoDownloadManager downloadManager;

    @Override
    protected BasePresenter buildPresenter() {

        // Everything else casts presenter to CourseStudyPresenter, so an override of
        // newStudyPresenter must return that type or a subclass.
        return newStudyPresenter();
    }

    /**
     * The mode is passed through the arguments bundle and read back in handleArguments.
     */
    public static Fragment newInstance(int status) {
        Fragment fragment = new ZJKClassHourSHexamineFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createView() {
        // The channel checks are tried in order and the first true one picks the layout; the last
        // layout is used when none match.
        return UIUtils.inflate(AppUtils.getOppoVivoChanne() ? R.layout.fragment_zjk_classhour1
                : AppUtils.getOppoVivoTJChanne() ? R.layout.fragment_zjk_classhour1_tj
                : AppUtils.getOppoVivoJZ1Channe() ? R.layout.fragment_zjk_classhour1_jz1
                : AppUtils.getOppoVivoJiJChanne() ? R.layout.fragment_zjk_classhour1_jijin
                : AppUtils.getHuaWeiZtkChanne() ? R.layout.fragment_zjk_classhour1_hua
                : R.layout.fragment_zjk_classhour1_chs
        );
    }

    @Override
    protected void handleArguments(Bundle savedInstanceState) {
        // getArguments is null unless the fragment was built with newInstance, in which case this
        // line throws; the mode also reaches the presenter here, before any request.
        status = getArguments().getInt("status");
        ((CourseStudyPresenter) presenter).setType(status);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only written here and read in log output.
        visibleToUser = isVisibleToUser;
        DebugLog.logInfo("setUserVisibleHint isVisibleToUser=" + isVisibleToUser + ";getView()" + getView() + ";status=" + ((status == 1 ? "章节课" : "讲义")));
        // The request is not forced, so a burst of visibility callbacks falls under the two-second
        // throttle and yields a single load.
        if (isVisibleToUser) {
            updateTotalLabel(status);
            requestUserData(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        DebugLog.logError("hidden=" + status + " " + hidden);
        // Showing the fragment after it was hidden refreshes the label and data exactly as a
        // visibility change does.
        if (!hidden) {
            updateTotalLabel(status);
            requestUserData(false);
        }
    }

    public void updateTotalLabel(int status) {
        // setUserVisibleHint can run before the view exists, so the label update is skipped until
        // the field is set.
        if(study_fragment_totalname == null) return;
        if (status == 1) {
            study_fragment_totalname.setText("总学时");
        } else {
            study_fragment_totalname.setText("总章节");
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        DebugLog.logInfo("onResume isVisibleToUser=" + visibleToUser + ";getView()" + getView() + ";status=" + ((status == 1 ? "章节课" : "讲义")));
        // After the first accepted load, resuming no longer fetches; later refreshes come from
        // visibility changes, events and the toggle.
        if (firstLoad) {
            requestUserData(false);
        }
    }

    //更新下载转态
    private void updateDownloadStatus() {
        // Downloads exist only in chapter mode, and only when storage permission produced a
        // download manager.
        if (status != 1 || downloadManager == null) {
            return;
        }
        final Map<String, ClassHourUserData> userDataMap = adapter.getUserDataMap();
        if (userDataMap == null || userDataMap.size() <= 0) {
            return;
        }
        // The per-id status lookup runs off the main thread; entries that are null or have Status
        // 0 or 6 keep their previous downloadStatus, and the adapter is then refreshed on the main
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (Map.Entry<String, ClassHourUserData> userDataEntry : userDataMap.entrySet()) {
                    String id = userDataEntry.getKey();
                    ClassHourUserData value = userDataEntry.getValue();
                    if (value == null || value.Status == 0 || value.Status == 6) {
                        continue;
                    }
                    value.downloadStatus = downloadManager.getVideoStatus(id);
                    DebugLog.logInfo("id=" + id + ";downloadStatus=" + value.downloadStatus);
                }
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
        // Forced so a retry is never swallowed by the two-second throttle.
        requestUserData(true);
    }

    @Override
    protected void initView(View view) {
        if (getActivity() instanceof BaseActivity) {
            // The permission is only checked when hosted by a BaseActivity; any other host leaves
            // hasPermission false.
            hasPermission = ((BaseActivity) getActivity()).checkPermissions(permissions);
        }
        if (hasPermission) {
            downloadManager = VideoDownloadManager.getInstance(getActivity());

        }
        adapter = new ClassHourAdapter2();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setMode(status);
        // Choosing the latest version sets year 0 and choosing the previous one uses previousYear;
        // every change ends in a forced reload.
        fragment_study_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.fragment_study_newcourse:
                        // The previous-version button is shown only when showStatistics found an
                        // earlier version.
                        if (hasPreviousVersion == 1) {
                            fragment_study_precourse.setVisibility(View.VISIBLE);
                            fragment_study_newcourse.setVisibility(View.GONE);
                        }
                        currentYear = 0;
                        break;
                    case R.id.fragment_study_precourse:
                        fragment_study_precourse.setVisibility(View.GONE);
                        fragment_study_newcourse.setVisibility(View.VISIBLE);
                        currentYear = previousYear;
                        break;
                }
                requestUserData(true);
            }
        });
        if (status != 1) {//讲义不显示下载按钮
            zhangjieke_download.setVisibility(View.GONE);
            zhangjieke_download_tv.setVisibility(View.GONE);
        }
        subscribeEvents();
        adapter.setClickListener(this);
        fragment_study_subjectname.setText(UIUtils.getSubjecName());
        updateTotalLabel(status);
        // Chapter mode starts with the no-data panel and handout mode with the data panel, until
        // showNeedPull decides.
        noStudyDataLayout.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
        studyDataLayout.setVisibility(status == 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initData() {
        if (NetworkState.getNetworkType() == 3) { //无网络
            setLoadStatus(LoadStatus.LOAD_NO_NET);
        }
    }

    public void requestUserData(boolean enforce) {
        // Without a view, the presenter callbacks would have no widgets to fill, so nothing is
        // requested.
        if (getView() == null) return;
        if (!enforce) {
            // Example: a call at 10000 ms stores 10000; a call at 11500 ms is dropped (1500 ≤
            // 2000); one at 12100 ms proceeds. Forced calls skip this check and leave the
            // timestamp unchanged.
            if (System.currentTimeMillis() - lastRequestTime <= 2000) {
                return;
            } else {
                lastRequestTime = System.currentTimeMillis();
            }
        }
        boolean needClear = false;
        // On the first pass, while no subject is set, or when the subject changed, the current
        // subject is captured and the chapter list is asked to clear.
        if (TextUtils.isEmpty(subjectId) || firstLoad || !subjectId.equals(UIUtils.getSubjectID())) {
            subjectId = UIUtils.getSubjectID();
            firstLoad = false;
            needClear = true;
        }
        // This still stops when no subject is selected. firstLoad was already cleared above, so
        // onResume will not retry in that case.
        if (TextUtils.isEmpty(subjectId) || !subjectId.equals(UIUtils.getSubjectID())) {
            return;
        }
        // The year filter is set first so that every load below uses the selected version;
        // needClear is true only on the first pass or after a subject switch.
        DebugLog.logInfo("requestUserData isVisibleToUser=" + visibleToUser + ";getView()" + getView() + ";status=" + ((status == 1 ? "章节课" : "讲义")));
        //设置年份筛选
        ((CourseStudyPresenter) presenter).setCourseId(currentYear);
        //加载统计
        ((CourseStudyPresenter) presenter).loadStudyStatistics();
        //加载章节
        ((CourseStudyPresenter) presenter).loadChapterList(needClear, null);
        //             获取用户数据
        ((CourseStudyPresenter) presenter).loadWithSign(status, null);
        //查询最近观看的
        ((CourseStudyPresenter) presenter).loadLastStudy();
    }

    protected CourseStudyPresenter newStudyPresenter() {
        // The presenter receives this fragment as its view and calls back into the show methods.
        return new CourseStudyPresenter(this);
    }

    //显示章节课程数据
    @Override
    public void showClassHours(List<ZJKClassHoursData> courseListBean) {
        // The adapter collapses the new chapter tree before the list is redrawn.
        adapter.collapseChildren(courseListBean);
        adapter.notifyDataSetChanged();
    }

    //显示用户数据
    @Override
    public void showReceiver(ZJKRecevierData recevierData) {
        // The list is redrawn immediately with the new user data, and again once the background
        // download-status lookup finishes.
        adapter.setUserDataMap(recevierData.UserDataInfo);
        updateDownloadStatus();
        adapter.notifyDataSetChanged();//通知更新UI
    }

    //显示是否需要拉取
    @Override
    public void showNeedPull(NeedPullBean needPullBean) {
        // A show-title value of "1" switches to the no-data panel with the returned title; any
        // other value, null included, shows the list.
        noStudyDataLayout.setVisibility("1".equals(needPullBean.getShowTitle()) ? View.VISIBLE : View.GONE);
        studyDataLayout.setVisibility("1".equals(needPullBean.getShowTitle()) ? View.GONE : View.VISIBLE);
        tvNoStudyData.setText(needPullBean.getTitle());
    }

    @Override
    public void showStatistics(ClassHoursStatisticsData statisticsData) {
        // Example: with a progress of 40, Huawei channels show "40" and the others show "40%".
        previousYear = statisticsData.PreviousYear;
        study_fragment_circle.setProgress(statisticsData.getStudyProgress());
        study_fragment_circle1.setProgress(statisticsData.getStudyProgress());
        if (AppUtils.getHuaWeiZtkChanne()) {
            study_fragment_circle_text.setText(statisticsData.getStudyProgress() + "");
        } else {
            study_fragment_circle_text.setText(statisticsData.getStudyProgress() + "%");
        }
        pager_study_already.setText(statisticsData.getHasStudyCount());
        pager_study_total.setText(statisticsData.getTotalCount());


        // Both branches hide the previous-version button; only the switch icon beside the
        // new-course text depends on whether an earlier version exists.
        if (previousYear != -1) {
            hasPreviousVersion = 1;
            fragmentStudyNewCourseText.setCompoundDrawables(UIUtils.changeColorTintDrawable(R.mipmap.switching_version), null, null, null);
            fragment_study_precourse.setVisibility(View.GONE);
        } else {
            hasPreviousVersion = 0;
            fragment_study_precourse.setVisibility(View.GONE);
            fragmentStudyNewCourseText.setCompoundDrawables(null, null, null, null);
        }
    }


    /**
     * 1 enables both version toggles; it is set only by showStatistics.
     */
    public int hasPreviousVersion = 0;//  1:有上期版本，0：无上期版本


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters with the same observables returned by observe in subscribeEvents.
        RxBus.getInstance().unregister("StudyFragment_Refresh", subjectSubscription);
        RxBus.getInstance().unregister(EventKeys.autoPlayEvent, refreshSubscription);
        if (downloadManager != null) {
            downloadManager.destroy();
        }

        if (dataSubscription != null) {
            dataSubscription.unsubscribe();
        }
    }

    public void onViewClicked(View view) {

        // The icon and the text both open the download screen, and only after the chapters and
        // user data have loaded; the selected year is sent under the key "previousYear".
        switch (view.getId()) {
            case R.id.zhangjieke_download:
            case R.id.zhangjieke_download_tv:
                if (adapter.getClassHours() == null || adapter.getUserDataMap() == null) {
                    return;
                }
                Intent intent = new Intent(UIUtils.getContext(), ZhangjieKeDownLoadActivity.class);
                intent.putExtra("treeList", (Serializable) adapter.getClassHours());
                intent.putExtra("userList", (Serializable) adapter.getUserDataMap());
                intent.putExtra("previousYear", currentYear);
                startActivity(intent);
                break;
            case R.id.fragment_study_newcourse_text:
                // The label names the version now shown: from the latest (year 0) it switches to
                // previousYear with "上期版本", otherwise back to 0 with "最新版本". Nothing happens
                // without a previous version.
                if (hasPreviousVersion == 1) {
                    if (currentYear != 0) {
                        currentYear = 0;
                        setNewCourseText("最新版本");
                    } else {
                        setNewCourseText("上期版本");
                        currentYear = previousYear;
                    }
                    requestUserData(true);
                }
                break;
        }
    }

    public void setNewCourseText(String name) {
        fragmentStudyNewCourseText.setText(name);
    }

    //订阅科目切换及刷新事件
    private void subscribeEvents() {
        // A subject-change event carries the subject name; the fragment shows it, returns to the
        // latest version and forces a reload, but only once the view fields are set.
        subjectSubscription = RxBus.getInstance().observe("StudyFragment_Refresh", String.class);
        subjectSubscription
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        if (fragment_study_subjectname != null) {
                            fragment_study_subjectname.setText(s);
                            setNewCourseText("最新版本");
                            currentYear = 0;
                            requestUserData(true);
                        }
                    }
                });
        // An auto-play event reloads only the class hours through the presenter; the statistics
        // and user data are left as they are.
        refreshSubscription = RxBus.getInstance().observe(EventKeys.autoPlayEvent, Object.class);
        dataSubscription = refreshSubscription
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object data) {
                        ((CourseStudyPresenter) presenter).loadClassHours(null);
                    }
                });
    }

    //点击事件
    @Override
    public void clickClassHour(String classHourId, String title, int status, UnlockWeiXin ticket, int lockType,int outClass) {
        // Network type 3 is treated as offline, and taps are refused with a toast.
        if (NetworkState.getNetworkType() == 3) {
            UIUtils.showToast("网络未连接~");
            return;
        }
        // The status parameter is the item's lock state and this.status is the mode. State 5 in
        // either mode, or 7 in handout mode, leads to purchase: a presenter popup for a previous
        // year, otherwise the purchase screen labelled by mode.
        if (status == 5 || (this.status == 2 && status == 7)) {
            if (currentYear > 0) {
                ((CourseStudyPresenter) presenter).showBuyPopup(getActivity(), classHourId, title);
            } else {
                Intent intent = new Intent(UIUtils.getContext(), EstimateBuyActivity.class);
                if (this.status == 1)
                    intent.putExtra("enterTitle", "章节课");
                else if (this.status == 2)
                    intent.putExtra("enterTitle", "讲义");

                intent.putExtra("id", classHourId);
                intent.putExtra("title", title);
                startActivity(intent);
            }
        } else {
            // Unlocked items open the chapter detail with the selected year in chapter mode, or
            // the handout screen with the item's status and ticket.
            if (this.status == 1) {
                Intent intent = new Intent(UIUtils.getContext(), ZhangJieDetailActivity.class);
                intent.putExtra("id", classHourId);
                intent.putExtra("title", title);
                intent.putExtra("currentYear", currentYear);
                startActivity(intent);
            } else {
                HandOutActivity.start(getActivity(), classHourId, title, status, ticket);
            }
        }
    }

    @Override
    public View getRootView() {
        // Casts the host to MainActivity, so hosting this fragment anywhere else throws
        // ClassCastException.
        return ((MainActivity) getActivity()).getCurrentHomeView();
    }

    @Override
    public void scrollPosition(int position) {

    }

    @Override
    public void onSyncDone() {
        // After a sync the view returns to the latest version and reloads, past the throttle.
        setNewCourseText("最新版本");
        currentYear = 0;
        requestUserData(true);
    }
}
