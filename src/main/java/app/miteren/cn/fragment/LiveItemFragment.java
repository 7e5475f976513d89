/*
 * Shows one page of live sessions, either today's or recent ones, as a recommended list and a main
 * list, and handles taps on them. bindLiveData delivers the data: before the views exist it is
 * parked in the arguments, and handleArguments restores it for initView to bind. onLiveItemClick
 * chooses from the session status whether to open the live screen or call the appointment
 * presenter's changeAppointment, showing a prompt to visitors first. Presenter callbacks show a
 * calendar reminder dialog, whose permission result picks the reminder kind, or load details for
 * the focus dialog.
 */
package app.miteren.cn.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.activity.LivingActivity;
import app.miteren.cn.adapter.LiveListAdapter;
import app.miteren.cn.base.BaseLoadFragment;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.AddWeiXinBean;
import app.miteren.cn.bean.AppointmentInfo;
import app.miteren.cn.bean.LiveNewBean;
import app.miteren.cn.bean.RcentLive;
import app.miteren.cn.interf.OnLiveRecyclerViewItemClickListener;
import app.miteren.cn.load_view.LoadStatus;
import app.miteren.cn.page_module.dialog.LiveRemindDialog;
import app.miteren.cn.page_module.live.LiveNewFragment;
import app.miteren.cn.page_module.live.contract.AppointmentContract;
import app.miteren.cn.page_module.live.presenter.AppointmentPresenter;
import app.miteren.cn.page_module.myself.presenter.AddWeixinPresenter;
import app.miteren.cn.page_module.myself.data.view.AddWeiXinContract;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.DialogPrompt;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.dialog.FocusDialog;

import cn.miteren.jlyoutiku.R;

import java.util.List;

@SuppressLint("ValidFragment")
public class LiveItemFragment extends BaseLoadFragment implements OnLiveRecyclerViewItemClickListener,
        AppointmentContract.AppointmentView, AddWeiXinContract.View2 {

    /**
     * The view fields are assigned by LiveItemFragment_ViewBinding. dataLayout stays null until
     * then, and bindLiveData uses that to tell whether the views exist.
     */
    RelativeLayout dataLayout;
    LinearLayout selectLayout;
    RecyclerView recommendRecyclerView;
    LinearLayout liveLayout;
    RecyclerView liveRecyclerView;
    RelativeLayout root_new_nodata;
    TextView new_live_nodatatv;
    TextView new_live_lookother;
    LinearLayout identification_text_ll;

    private LiveListAdapter recommendAdapter;
    private LiveListAdapter liveAdapter;
    /**
     * Taken from the last LiveBean that was bound; both are reset to null at the start of every
     * bindLiveData call.
     */
    private List<RcentLive> selectedList, liveList;
    LiveNewBean.DataBean.LiveBean liveData;
    private LiveNewFragment liveFragment;
    boolean isToday;
    /**
     * The session from the most recent list tap; startSelectedLive uses it after the visitor
     * prompt closes.
     */
    private RcentLive.RcentLiveList selectedLive;
    private DialogPrompt prompt;
    private LiveRemindDialog calendarDialog;
    private boolean showPrompt = true;//游客第一次点击直播弹出提示框
    private boolean startAfterPrompt = false;//提示框关闭之后开启直播的标记
    private FocusDialog wechatDialog;
    private AddWeixinPresenter addWeixinPresenter;
    private AddWeiXinBean weixinInfo;

    public LiveItemFragment() {
    }

    @SuppressLint("ValidFragment")
    public LiveItemFragment(boolean isToday) {
        this.isToday = isToday;
    }

    @Override
    protected View createView() {
        return UIUtils.inflate(R.layout.item_live_new);
    }

    @Override
    protected BasePresenter buildPresenter() {
        return createAppointmentPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void handleArguments(Bundle args) {
        // Reads getArguments directly rather than the bundle passed in. With no arguments, the
        // fields keep their constructor values.
        Bundle bundle = getArguments();
        if (bundle != null) {
            isToday = bundle.getBoolean("isToday");
            liveData = (LiveNewBean.DataBean.LiveBean) bundle.getSerializable("dayLiveData");
        }
    }

    @Override
    protected void initView(View root) {
        calendarDialog = new LiveRemindDialog(getActivity());
        addWeixinPresenter = new AddWeixinPresenter();
        addWeixinPresenter.attachView(this);
        wechatDialog = new FocusDialog(getActivity());
        prompt = new DialogPrompt(getActivity(), 1);
        // Closing the prompt starts the selected session only if the tap that showed it set
        // startAfterPrompt. The flag is cleared afterwards, so later dismissals do nothing.
        prompt.setDismissListener(new DialogPrompt.OnPrompt.DismissListener() {
            @Override
            public void hasDismiss() {
                //提示框关闭之后开启直播
                startSelectedLive();
                startAfterPrompt = false;
            }
        });
        calendarDialog.setEnterListener(new LiveRemindDialog.EnterLiveListener() {
            @Override
            public void onEnterLive() {
                // Uses request code 0. The answer arrives in onRequestPermissionsResult, which
                // chooses between a calendar reminder and a local push.
                requestPermissions(new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, 0);
            }
        });
        Fragment parentFragment = getParentFragment();
        // The parent is kept only when it is a LiveNewFragment; otherwise liveFragment stays null.
        if (parentFragment != null && parentFragment instanceof LiveNewFragment) {
            liveFragment = (LiveNewFragment) parentFragment;
        }

        initAdapters();
        // Binds the data restored by handleArguments. The data may be null, in which case the
        // no-data view is shown.
        bindLiveData(liveData);

        new_live_nodatatv.setText(isToday ? "今天暂无直播，看看别的吧~" : "近期暂无直播，看看别的吧~");
        new_live_lookother.setText(isToday ? "查看直播列表" : "查看今日直播");
        identification_text_ll.setBackgroundColor(UIUtils.getColor(R.color.rgbf6f6f6));
    }

    private void initAdapters() {
        recommendAdapter = new LiveListAdapter();
        // Vertical scrolling is turned off on both lists, so neither list scrolls on its own.
        recommendRecyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recommendRecyclerView.setAdapter(recommendAdapter);
        recommendAdapter.setClickListener(this);
        liveAdapter = new LiveListAdapter();
        liveRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        liveRecyclerView.setAdapter(liveAdapter);
        liveAdapter.setClickListener(this);
    }

    /**
     * 提示框关闭之后开始直播
     */
    private void startSelectedLive() {
        // Does nothing unless a status-3 tap by a visitor set startAfterPrompt and a session is
        // selected.
        if (startAfterPrompt) {
            if (selectedLive != null) {
                //去开启直播
                ((AppointmentPresenter) presenter).changeAppointment(1, selectedLive);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both calendar permissions granted adds a calendar reminder. A denial, or fewer than two
        // results, falls back to a local push.
        if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            calendarDialog.addCalendarReminder(0);
        } else {
            calendarDialog.scheduleLocalPush(0);
        }
    }

    protected AppointmentPresenter createAppointmentPresenter() {
        return new AppointmentPresenter(this);
    }

    public void bindLiveData(LiveNewBean.DataBean.LiveBean liveBean) {
        // The lists are cleared first, so stale lists never survive a call with null or empty
        // data.
        selectedList = null;
        liveList = null;
        // A null dataLayout means the views are not bound yet. The data is then saved in the
        // arguments so that handleArguments and initView can bind it later.
        if (dataLayout != null) {
            setLoadStatus(LoadStatus.LOAD_SUCCESS_DATA);
            if (liveBean != null) {
                selectedList = liveBean.getSelectedList();
                liveList = liveBean.getLiveList();

                dataLayout.setVisibility(View.VISIBLE);
                root_new_nodata.setVisibility(View.GONE);

                // Counts how many of the two lists have items. If both are empty or null, the
                // no-data view replaces the data layout. For example, a selected list of 2 with an
                // empty live list gives dataShow 1, so only the recommended section shows.
                int dataShow = 0;
                if (selectedList != null && selectedList.size() > 0) {
                    selectLayout.setVisibility(View.VISIBLE);
                    recommendAdapter.setData(isToday, selectedList);
                    recommendAdapter.notifyDataSetChanged();
                    dataShow += 1;
                } else {
                    selectLayout.setVisibility(View.GONE);
                }

                if (liveList != null && liveList.size() > 0) {
                    liveLayout.setVisibility(View.VISIBLE);
                    liveAdapter.setData(isToday, liveList);
                    liveAdapter.notifyDataSetChanged();
                    dataShow += 1;
                } else {
                    liveLayout.setVisibility(View.GONE);
                }

                if(dataShow == 0) showNoData();

            } else {
                showNoData();
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isToday", isToday);
            bundle.putSerializable("dayLiveData", liveBean);
            setArguments(bundle);
        }
    }

    private void showNoData() {
        dataLayout.setVisibility(View.GONE);
        root_new_nodata.setVisibility(View.VISIBLE);

        // The texts depend on isToday, so they are set again here as well as in initView.
        new_live_nodatatv.setText(isToday ? "今天暂无直播，看看别的吧~" : "近期暂无直播，看看别的吧~");
        new_live_lookother.setText(isToday ? "查看直播列表" : "查看今日直播");
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.new_live_lookcourse:
                UIUtils.startType(getActivity(), "", "5", "0", "", "", null, false);
                break;
            case R.id.new_live_lookother://查看更多直播
                if (getParentFragment() instanceof LiveNewFragment) {
                    LiveNewFragment fragment = (LiveNewFragment) getParentFragment();
                    // Moves the parent fragment to page 1 from the today page, or to page 0
                    // otherwise.
                    fragment.setCurrentPage(isToday ? 1 : 0);
                }
                break;
        }
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void showShareDialog(AppointmentInfo.WeixinShowInfo content) {
        // The content passed in is not used here. The presenter loads details with 15, and
        // getAddWei shows the result when it arrives.
        addWeixinPresenter.loadAddWeixin(15);
    }


    @Override
    public void refreshAdapter() {
        if (liveAdapter != null) {
            liveAdapter.notifyDataSetChanged();
        }
        if (recommendAdapter != null) {
            recommendAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showRemindDialog(long startTime, String title, String teacher, String productId, String chapterCode) {
        calendarDialog.setReminderData(title, teacher, startTime, true, productId, chapterCode);
        calendarDialog.show();
    }

    @Override
    public void onLiveItemClick(View v, Object data, int type) {
        if (!(data instanceof RcentLive.RcentLiveList)) return;
        // Each item view must carry an int tag; here it is used only in the log line.
        int tag = (int) v.getTag();
        selectedLive = (RcentLive.RcentLiveList) data;
        DebugLog.logInfo("直播点击了呗IsBuy：" + selectedLive.IsBuy + ";ClassHoursStatus:" + selectedLive.ClassHoursStatus + "；位置:" + tag);
        String liveId = selectedLive.LiveAcitivityId;
        // For type 1, ClassHoursStatus decides the action. Statuses 2 and 5 open the live screen,
        // 3 and 4 call changeAppointment with 1 and 0 respectively, 6 shows a transcoding message,
        // and other values do nothing. For any other type, the live screen opens only on today's
        // page or when CanStudy is set.
        if (type == 1) {
            switch (selectedLive.ClassHoursStatus) {
                case 2:
                    LivingActivity.start(getActivity(), liveId, selectedLive.ProductsId);
                    break;
                case 3:
                    //如果是未登录用户  弹框
                    Boolean b = (Boolean) SpUtils.get(UIUtils.getContext(), "IsVisitor", false);
                    // A visitor sees the prompt only on the first status-3 tap, and the change
                    // then waits until the prompt is dismissed. Later taps, and all taps by
                    // non-visitors, change the appointment immediately.
                    if (b && showPrompt) {
                        prompt.onConfirm();
                        showPrompt = false;
                        startAfterPrompt = true;
                    } else {
                        ((AppointmentPresenter) presenter).changeAppointment(1, selectedLive);
                    }
                    break;
                case 4:
                    //如果是未登录用户  弹框
                    Boolean b2 = (Boolean) SpUtils.get(UIUtils.getContext(), "IsVisitor", false);
                    // Unlike status 3, the prompt here does not hold back the call:
                    // changeAppointment(0) runs right away whether or not the prompt appeared.
                    if (b2 && showPrompt) {
                        prompt.onConfirm();
                        showPrompt = false;
                        startAfterPrompt = false;
                    }
                    ((AppointmentPresenter) presenter).changeAppointment(0, selectedLive);
                    break;
                case 5:
                    LivingActivity.start(getActivity(), liveId, selectedLive.ProductsId);
                    break;
                case 6:
                    loadingDialog.showMessage("视频正在转码，请稍候...");
                    break;
            }
        } else {
            if (isToday || selectedLive.CanStudy) {
                LivingActivity.start(getActivity(), liveId, selectedLive.ProductsId);
            }
        }
    }

    @Override
    public void getAddWei(AddWeiXinBean data) {
        // A null result leaves the dialog hidden.
        weixinInfo = data;
        if (weixinInfo != null) {
            wechatDialog.showWechatInfo(weixinInfo.Data.WchatInfo);
            wechatDialog.show();
        }
    }
}
