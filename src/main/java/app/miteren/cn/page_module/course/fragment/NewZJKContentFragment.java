/*
 * Lists the chapter class hours of one subject and lets the user pick one to play or to buy. Data
 * flows from CourseStudyPresenter into showClassHours and showReceiver, which feed
 * ClassHourAdapter. showReceiver then reads local download status on a worker thread and refreshes
 * the list on the main thread. Loading runs in initData, again on each visible hint once the view
 * exists, and on every RxBus autoPlayEvent. The selected id, the adapter's list and its user data
 * map are saved with instance state and restored in onViewCreated.
 */
package app.miteren.cn.page_module.course.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.miteren.cn.VideoPlayer.download.VideoDownloadManager;
import app.miteren.cn.activity.EstimateBuyActivity;
import app.miteren.cn.activity.ZhangJieDetailActivity;
import app.miteren.cn.adapter.ClassHourAdapter;
import app.miteren.cn.base.BaseLoadFragment;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.ClassHourUserData;
import app.miteren.cn.bean.ClassHoursStatisticsData;
import app.miteren.cn.bean.NeedPullBean;
import app.miteren.cn.bean.UnlockWeiXin;
import app.miteren.cn.bean.ZJKClassHoursData;
import app.miteren.cn.bean.ZJKRecevierData;
import app.miteren.cn.interf.OnZJKClassHourClickListener;
import app.miteren.cn.page_module.course.detail.ClassHoursContract;
import app.miteren.cn.page_module.course.presenter.CourseStudyPresenter;
import app.miteren.cn.utils.CustomToast;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.EventKeys;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NewZJKContentFragment extends BaseLoadFragment implements OnZJKClassHourClickListener, ClassHoursContract.ClassHoursView {

    /**
     * newStudyPresenter builds a new CourseStudyPresenter on every call.
     */
    @Override
    protected BasePresenter buildPresenter() {
        return newStudyPresenter();
    }

    /**
     * The keys written here are read by handleArguments, which also reads the saved state bundle,
     * so onSaveInstanceState must use the same keys.
     */
    public static NewZJKContentFragment newInstance(int currentYear, String currentClassHourId, String subjectId) {
        NewZJKContentFragment f = new NewZJKContentFragment();
        Bundle args = new Bundle();
        args.putInt("currentYear", currentYear);
        args.putString("currentPlayClassHourID", currentClassHourId);
        args.putString("subjectId", subjectId);
        f.setArguments(args);
        return f;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (getView() != null) {
                // Reloads on every visible hint, not just the first, so returning to this page
                // refreshes the chapters.
                loadChapterData();
            }
        }
    }

    /**
     * Both calls use subjectId, and the casts rely on presenter being the CourseStudyPresenter
     * returned by buildPresenter.
     */
    private void loadChapterData(){
        ((CourseStudyPresenter) presenter).loadChapterList(true,subjectId);
        ((CourseStudyPresenter) presenter).loadClassHours(subjectId);
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        // Serves both the creation arguments and the saved state bundle. A key absent from the
        // bundle sets its field to 0 or null.
        if (bundle != null) {
            currentYear = bundle.getInt("currentYear");
            currentClassHourId = bundle.getString("currentPlayClassHourID");
            subjectId = bundle.getString("subjectId");
        }
    }

    private int currentYear;
    private String currentClassHourId, subjectId;
    RecyclerView recyclerView;
    private ClassHourAdapter classHourAdapter;

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // currentYear is stored as a serializable Integer, which getInt still reads back. The
        // adapter collections are cast to Serializable, so the adapter must exist and its
        // collections must implement it.
        savedInstanceState.putSerializable("currentYear", currentYear);
        savedInstanceState.putString("currentPlayClassHourID", currentClassHourId);
        savedInstanceState.putSerializable("previousDataList", (Serializable) classHourAdapter.getClassHours());
        savedInstanceState.putSerializable("userDataList", (Serializable) classHourAdapter.getUserDataMap());
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only a restore takes this path. The adapter must already exist, and the saved lists are
        // shown at once before loadChapterData brings fresh ones.
        if (savedInstanceState != null) {
            handleArguments(savedInstanceState);
            classHourAdapter.setSelectedId(currentClassHourId);
            classHourAdapter.collapseChildren((List<ZJKClassHoursData>) savedInstanceState.getSerializable("previousDataList"));
            classHourAdapter.setUserDataMap((Map<String, ClassHourUserData>) savedInstanceState.getSerializable("userDataList"));
            classHourAdapter.notifyDataSetChanged();
            loadChapterData();
        }
    }

    @Override
    protected View createView() {
        return UIUtils.inflate(R.layout.fragment_new_zjk_content);
    }

    @Override
    protected void initView(View view) {
        // The download manager is read by loadDownloadStatus and destroyed in onDestroy.
        loadingDialog = new CustomToast(getActivity());
        downloadManager = VideoDownloadManager.getInstance(getActivity());
        ((CourseStudyPresenter) presenter).setCourseId(currentYear);
        classHourAdapter = new ClassHourAdapter();
        // Applies any id given in the arguments or set earlier through setCurrentClassHourId.
        classHourAdapter.setSelectedId(currentClassHourId);
        classHourAdapter.setClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(classHourAdapter);
        subscribeRefresh();
    }

    private VideoDownloadManager downloadManager;
    private Observable refreshObservable;
    private Subscription refreshSubscription;

    /**
     * Each autoPlayEvent reloads the class hours on the main thread. The subscription is kept so
     * onDestroy can unsubscribe it.
     */
    private void subscribeRefresh() {
        refreshObservable = RxBus.getInstance().observe(EventKeys.autoPlayEvent, Object.class);
        refreshSubscription = refreshObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {

                    @Override
                    public void call(Object obj) {
                        ((CourseStudyPresenter) presenter).loadClassHours(subjectId);
                    }
                });
    }

    @Override
    public View getRootView() {
        return null;
    }

    @Override
    public void clickClassHour(String id, String title, int canPlay, UnlockWeiXin unlockWeiXin, int selectedPosition, int playingMode) {
        // canPlay 5 opens EstimateBuyActivity with the id and title instead of playing.
        if (canPlay == 5) {
            Intent intent = new Intent(UIUtils.getContext(), EstimateBuyActivity.class);
            intent.putExtra("enterTitle", "章节课");
            intent.putExtra("id", id);
            intent.putExtra("title", title);
            startActivity(intent);
        } else {
            // Any other value acts only when hosted by ZhangJieDetailActivity. Play mode is set to
            // 1, the host reloads the class hour, and both the selected row and the row at
            // playingMode are redrawn, so playingMode is used as an adapter position.
            if (getActivity() instanceof ZhangJieDetailActivity) {
                ((ZhangJieDetailActivity) getActivity()).setPlayMode(1);
                ((ZhangJieDetailActivity) getActivity()).reloadClassHour(id, title);
                classHourAdapter.setSelectedId(id);
                classHourAdapter.notifyItemChanged(selectedPosition);
                classHourAdapter.notifyItemChanged(playingMode);
            }
        }
    }

    @Override
    public void scrollPosition(int position) {
        DebugLog.logInfo("当前滑动的位置：" + position);
        // position goes straight to the RecyclerView, so it must be an adapter position.
        recyclerView.smoothScrollToPosition(position);
    }

    /**
     * Returns this for chaining. Before initView the id is only stored, and initView applies it
     * when it creates the adapter.
     */
    public NewZJKContentFragment setCurrentClassHourId(String currentClassHourId) {
        this.currentClassHourId = currentClassHourId;
        if (classHourAdapter != null) {
            classHourAdapter.setSelectedId(currentClassHourId);
            classHourAdapter.notifyDataSetChanged();
        }
        return this;
    }

    @Override
    public void onSyncDone() {
    }

    @Override
    protected void initData() {
        loadChapterData();
    }

    protected CourseStudyPresenter newStudyPresenter() {
        return new CourseStudyPresenter(this);
    }

    @Override
    public void showClassHours(List<ZJKClassHoursData> classHoursList) {
        // The full list goes through collapseChildren, the same call used to restore saved state.
        classHourAdapter.collapseChildren(classHoursList);
        classHourAdapter.notifyDataSetChanged();
    }

    @Override
    public void showReceiver(ZJKRecevierData receiverData) {
        // New entries are merged into the existing map, and equal keys are overwritten. With no
        // map yet, receiverData's own map becomes the adapter's map.
        if (classHourAdapter != null) {
            Map<String, ClassHourUserData> userDataMap = classHourAdapter.getUserDataMap();
            if (userDataMap != null) {
                userDataMap.putAll(receiverData.UserDataInfo);
            } else {
                classHourAdapter.setUserDataMap(receiverData.UserDataInfo);
            }
            // The list is redrawn now and again after the download statuses are filled in.
            loadDownloadStatus();
            classHourAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showStatistics(ClassHoursStatisticsData statisticsData) {

    }

    @Override
    public void showNeedPull(NeedPullBean needPullBean) {

    }

    // Reads the download status of each class hour off the main thread, then refreshes the list
    private void loadDownloadStatus() {
        final Map<String, ClassHourUserData> userDataMap = classHourAdapter.getUserDataMap();
        if (userDataMap != null && userDataMap.size() > 0) {
            // The copy shares the ClassHourUserData objects, so statuses written on the worker
            // thread land in the adapter's own entries, while later changes to the map do not
            // disturb the loop.
            final Map<String, ClassHourUserData> snapshot = new HashMap<String, ClassHourUserData>(userDataMap);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (Map.Entry<String, ClassHourUserData> entry : snapshot.entrySet()) {
                        String id = entry.getKey();
                        ClassHourUserData userData = entry.getValue();
                        if (userData != null) {
                            // Entries with Status 0 or 6 keep their downloadStatus unchanged.
                            if (userData.Status != 0 && userData.Status != 6) {
                                userData.downloadStatus = downloadManager.getVideoStatus(id);
                                DebugLog.logInfo("id=" + id + ";downloadStatus=" + userData.downloadStatus);
                            }
                        }
                    }
                    // Adapter notifications must run on the main thread, so the refresh is posted
                    // there after the loop.
                    UIUtils.runInMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (classHourAdapter != null) {
                                classHourAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Does nothing before a presenter exists. Otherwise it loads class hours for subjectId and
     * passes productId as well.
     */
    public void loadClassHour(String productId) {
        if (presenter != null) {
            ((CourseStudyPresenter) presenter).loadClassHours(subjectId, productId);
        }
    }

    /**
     * Returns the adapter's findNextId result for the given id, or an empty string before the
     * adapter exists.
     */
    public String getStatusText(String classHourId) {
        if (classHourAdapter == null) {
            return "";
        }
        return classHourAdapter.findNextId(classHourId);
    }

    /**
     * Unlike setCurrentClassHourId, this does not store the id, so saved state and a later
     * initView keep the previous currentClassHourId.
     */
    public void updatePlayingClassHour(String classHourId) {
        if (classHourAdapter == null) {
            return;
        }
        classHourAdapter.setSelectedId(classHourId);
        classHourAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys the download manager, unregisters the observable under the
        // StudyFragment_Refresh key, and unsubscribes the autoPlayEvent subscription when one
        // exists.
        downloadManager.destroy();
        RxBus.getInstance().unregister("StudyFragment_Refresh", refreshObservable);
        if (refreshSubscription != null) {
            refreshSubscription.unsubscribe();
        }
    }

}
