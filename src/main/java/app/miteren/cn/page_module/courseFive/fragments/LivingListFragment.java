/*
 * Fetches live-course data through LiveNewPresenter and groups the returned lists into two maps
 * keyed by section title, one for tab 0 and one for the replay tab. It hands the map for the
 * current tab to LivingListAdapter. Each load goes through clearCacheAndLoad, which empties both
 * maps first, and is started on pull-to-refresh, when the fragment is shown again, and on a tap of
 * the empty-state text. Taps on list items are routed by ClassHoursStatus to a toast, an
 * appointment change through AppointmentPresenter, or LivingActivity. AppointmentPresenter's
 * callbacks either toast or load WeChat info through AddWeixinPresenter, which is then shown in a
 * FocusDialog.
 */
package app.miteren.cn.page_module.courseFive.fragments;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.miteren.cn.activity.LivingActivity;
import app.miteren.cn.base.BaseMvpFragment;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.AddWeiXinBean;
import app.miteren.cn.bean.AppointmentInfo;
import app.miteren.cn.bean.LiveNewBean;
import app.miteren.cn.bean.RcentLive;
import app.miteren.cn.interf.OnLiveRecyclerViewItemClickListener;
import app.miteren.cn.page_module.courseFive.presenter.LiveNewPresenter;
import app.miteren.cn.page_module.courseFive.view.LiveNewView;
import app.miteren.cn.page_module.dialog.LiveRemindDialog;
import app.miteren.cn.page_module.live.contract.AppointmentContract;
import app.miteren.cn.page_module.live.presenter.AppointmentPresenter;
import app.miteren.cn.page_module.myself.presenter.AddWeixinPresenter;
import app.miteren.cn.page_module.myself.data.view.AddWeiXinContract;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.DialogPrompt;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.dialog.FocusDialog;

import cn.miteren.jlyoutiku.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LivingListFragment extends BaseMvpFragment implements LiveNewView, AppointmentContract.AppointmentView,
    AddWeiXinContract.View2 {

  /**
   * Set by LivingListFragment_ViewBinding; all four must be non-null when initView runs, since it
   * uses them without checks.
   */
  RecyclerView recyclerView;
  SmartRefreshLayout refreshLayout;
  NestedScrollView nodataRoot;
  TextView noDatatv;

  private LivingListAdapter liveAdapter;
  private LiveNewPresenter coursePresenter;
  /**
   * 0 shows liveMap and 1 shows replayMap; only switchTab changes it.
   */
  private int tabIndex=0;
  /**
   * Maps a section title to its items. A key is present only when its list was non-empty, so
   * size() counts the sections to show and 0 means nothing to show. Both maps are refilled from
   * empty on each load.
   */
  private Map<String, List<RcentLive>> liveMap = new HashMap<>(20);
  private Map<String, List<RcentLive>> replayMap = new HashMap<>(20);

  private RcentLive.RcentLiveList selectedLive; // 必要时 记录选择的直播
  private DialogPrompt promptDialog;
  private AppointmentPresenter livePresenter;
  private LiveRemindDialog calendarDialog;
  private FocusDialog loadingDialog2;
  private AddWeixinPresenter myselfPresenter;
  private AddWeiXinBean weixinInfo;

  /**
   * promptAllowed lets the visitor prompt appear at most once per fragment instance. promptPending
   * marks that an appointment change is waiting for that prompt to close.
   */
  private boolean promptAllowed = true;
  private boolean promptPending = false;

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Showing the fragment again reloads from scratch, since initData clears both maps before
    // fetching.
    if (!hidden) {
      initData();
    }
  }

  @Override public BasePresenter createPresenter() {
    return coursePresenter;
  }

  @Override protected View createView() {
    return UIUtils.inflate(R.layout.fragment_zhun_course_5_living);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // The null checks keep this from failing if initView never created the presenters.
    if (livePresenter != null) {
      livePresenter.detachView();
    }
    if (coursePresenter != null) {
      coursePresenter.detachView();
    }
    if (myselfPresenter != null) {
      myselfPresenter.detachView();
    }
  }

  @Override
  protected void initData() {
    clearCacheAndLoad();
  }

  @Override protected void initView(View view) {
    // Presenters and dialogs are created before the listeners that use them are attached.
    // coursePresenter must exist before any refresh, because clearCacheAndLoad does nothing while
    // it is null.
    livePresenter = new AppointmentPresenter(this);
    myselfPresenter = new AddWeixinPresenter();
    myselfPresenter.attachView(this);
    loadingDialog2 = new FocusDialog(getActivity());
    liveAdapter = new LivingListAdapter(getActivity());
    coursePresenter = new LiveNewPresenter(this);

    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerView.setAdapter(liveAdapter);
    liveAdapter.setItemClickListener(itemClickListener);
    // Pull-to-refresh starts enabled; switchTab later turns it off whenever the tab it switches to
    // has no data.
    refreshLayout.setEnableLoadMore(false);
    refreshLayout.setEnableRefresh(true);
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshlayout) {
        initData();
      }
    });
    calendarDialog = new LiveRemindDialog(getActivity());
    promptDialog = new DialogPrompt(getActivity(), 1);
    promptDialog.setDismissListener(new DialogPrompt.OnPrompt.DismissListener() {
      @Override public void hasDismiss() {
        // startPendingLive must run before promptPending is cleared, because it acts only while
        // the flag is still true. Reversing the two lines would drop the deferred appointment.
        startPendingLive();
        promptPending=false;
      }
    });
    calendarDialog.setEnterListener(new LiveRemindDialog.EnterLiveListener() {
      @Override public void onEnterLive() {
        // Uses request code 0. onRequestPermissionsResult handles every result the same way,
        // whatever the code.
        requestPermissions(new String[]{ Manifest.permission.WRITE_CALENDAR,
                Manifest.permission.READ_CALENDAR}, 0);
      }
    });
    noDatatv.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Reloads only when AppUtils.isFastClick() returns true.
        if(AppUtils.isFastClick()) {
          clearCacheAndLoad();
        }
      }
    });
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
  }

  @Override public void onRequestPermissionsResult(
          int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // an interrupted request delivers empty results
    if (grantResults.length > 1 && grantResults[0] == PERMISSION_GRANTED && grantResults[1] == PERMISSION_GRANTED) {
      calendarDialog.addCalendarReminder(0);
    } else {
      calendarDialog.scheduleLocalPush(0);
    }
  }

  @Override public void showLiveNew(LiveNewBean.DataBean dataBean) {
    // Ends the refresh animation first, even when dataBean is null, so the spinner also stops on
    // an empty reply.
    if (refreshLayout != null) {
      refreshLayout.finishRefresh(true);
    }
    if(dataBean!=null){
      LiveNewBean.DataBean.LiveBean todayLive = dataBean.getToDayLive();
      LiveNewBean.DataBean.LiveBean recentLive = dataBean.getRcentLive();
      if(todayLive!=null){
        // Featured items from today's and recent lives share one key. Today's list is put first,
        // and recent items are appended to it when the key exists; otherwise recent's list is
        // stored alone. Example: 2 featured today and 3 recent give one entry with 5 items.
        if(todayLive.getSelectedList()!=null && todayLive.getSelectedList().size() > 0){
          liveMap.put("精选推荐",todayLive.getSelectedList());
        }
      }
      if(recentLive!=null){
        if(recentLive.getSelectedList()!=null &&recentLive.getSelectedList().size() > 0){
          if(liveMap.containsKey("精选推荐")) {
            liveMap.get("精选推荐").addAll(recentLive.getSelectedList());
          }else{
            liveMap.put("精选推荐",recentLive.getSelectedList());
          }
        }
      }
      // Each of the remaining sections gets its own key and is skipped when null or empty.
      if(todayLive!=null){
        if(todayLive.getLiveList()!=null && todayLive.getLiveList().size() > 0){
          liveMap.put("今日直播",todayLive.getLiveList());
        }
      }
      if(recentLive!=null){
        if(recentLive.getLiveList()!=null && recentLive.getLiveList().size() > 0){
          liveMap.put("近期直播",recentLive.getLiveList());
        }
      }
      LiveNewBean.DataBean.LiveBean replayLive=dataBean.getCanReplayList();
      if(replayLive!=null){
        if(replayLive.getSelectedList()!=null &&replayLive.getSelectedList().size() > 0){
          replayMap.put("精选回放",replayLive.getSelectedList());
        }
        if(replayLive.getLiveList()!=null &&replayLive.getLiveList().size() > 0){
          replayMap.put("往期回放",replayLive.getLiveList());
        }
      }
    }

    // Only the map for the current tab is shown; the other is kept ready for switchTab.
    if(liveAdapter!=null) {
      if (tabIndex == 0) {
        updateEmptyView(liveMap.size());
        liveAdapter.setData(liveMap);
      } else {
        updateEmptyView(replayMap.size());
        liveAdapter.setData(replayMap);
      }
    }
  }
  /**
   * Switches between the list and the empty text by section count. Unlike switchTab, it leaves the
   * pull-to-refresh setting unchanged.
   */
  private void updateEmptyView(int size) {
    if (size == 0) {
      nodataRoot.setVisibility(View.VISIBLE);
      recyclerView.setVisibility(View.GONE);
      noDatatv.setText("近日暂无直播，看看其他课程吧~");
    } else {
      recyclerView.setVisibility(View.VISIBLE);
      nodataRoot.setVisibility(View.GONE);
    }
  }

  private OnLiveRecyclerViewItemClickListener itemClickListener = new OnLiveRecyclerViewItemClickListener() {
    // which == 1 routes by ClassHoursStatus; any other value opens the live only when CanStudy is
    // true. The adapter must tag the clicked view with an Integer position, or the cast to int
    // throws.
    @Override public void onLiveItemClick(View v, Object data, int which) {
      if (data instanceof  RcentLive.RcentLiveList) {
        int position= (int) v.getTag();
        selectedLive =(RcentLive.RcentLiveList) data;
        DebugLog.logInfo("直播点击了呗IsBuy："+ selectedLive.IsBuy+";ClassHoursStatus:"+selectedLive.ClassHoursStatus+"；位置:"+position);
        String activityId =  selectedLive.LiveAcitivityId;
        if (which == 1) {
          // Status 6 shows a toast, 3 and 4 change the appointment with 1 and 0, and 2 and 5 open
          // LivingActivity; any other status does nothing. Each case returns, so the CanStudy
          // check below is reached only when which isn't 1.
          switch ( selectedLive.ClassHoursStatus) {
            case 6:
              UIUtils.showToast("视频正在转码，请稍候...");
              return;
            case 3:
              // For a visitor, the first status-3 tap only shows the prompt and returns. The
              // appointment change waits for the prompt's dismissal through promptPending, and
              // later taps skip the prompt and change it at once.
              if ((boolean) SpUtils.get(UIUtils.getContext(), "IsVisitor", false) && promptAllowed) {
                promptDialog.onConfirm();
                promptAllowed = false;
                promptPending = true;
                return;
              }
              livePresenter.changeAppointment(1,  selectedLive);
              return;
            case 4:
              // Here promptPending is set false, so closing the prompt triggers nothing, and the
              // change below runs straight away.
              if ((boolean) SpUtils.get(UIUtils.getContext(), "IsVisitor", false) && promptAllowed) {
                promptDialog.onConfirm();
                promptAllowed = false;
                promptPending = false;
              }
              livePresenter.changeAppointment(0,  selectedLive);
              return;
            case 2:
              LivingActivity.start(getActivity(),activityId,selectedLive.ProductsId);
              return;
            case 5:
              LivingActivity.start(getActivity(),activityId,selectedLive.ProductsId);
              return;
            default:
              return;
          }
        }
        if ( selectedLive.CanStudy) {
          LivingActivity.start(getActivity(),activityId,selectedLive.ProductsId);
        } else {
          UIUtils.showToast("视频暂时无法播放～");
          return;
        }
      }
    }
  };
  private void startPendingLive() {
    // Uses selectedLive as it is at dismissal time, which is the live from the tap that showed the
    // prompt unless another item was tapped in between.
    if (promptPending && selectedLive != null) {
      livePresenter.changeAppointment(1, selectedLive);
    }
  }

  @Override public Activity getHostActivity() {
    return getActivity();
  }

  @Override public void showShareDialog(AppointmentInfo.WeixinShowInfo weixinInfo) {
    // The passed info is not used; the dialog content comes from loadAddWeixin(15) and is
    // delivered later to getAddWei.
    myselfPresenter.loadAddWeixin(15);
  }

  @Override public void refreshAdapter() {
    if (liveAdapter != null) {
      liveAdapter.notifyDataSetChanged();
    }
  }

  @Override public void showRemindDialog(long startTime, String timeStart, String timeEnd,
                                         String name, String date) {
    // The time and name arguments are not used; the outcome depends only on
    // UIUtils.isShowLivingShareDialog().
    if (UIUtils.isShowLivingShareDialog()) {
      myselfPresenter.loadAddWeixin(15);
    }  else {
      UIUtils.showToast("预约成功");
    }
  }

  @Override public void getAddWei(AddWeiXinBean addWeiXinBean) {
    this.weixinInfo = addWeiXinBean;
    // A null reply shows nothing. A non-null bean must carry non-null Data, which is dereferenced
    // without a check.
    if (weixinInfo != null) {
      loadingDialog2.showWechatInfo(weixinInfo.Data.WchatInfo);
      loadingDialog2.show();
    }
  }

  /**
   * Toggles tabIndex between 0 and 1 and returns the new value. The target tab's map decides both
   * the empty view and whether pull-to-refresh is allowed: switching to tab 1 with replayMap empty
   * shows the empty text and disables refresh.
   */
  public int switchTab(){
    if (tabIndex==0){
      tabIndex=1;
      if(replayMap.size()==0){
        nodataRoot.setVisibility(View.VISIBLE);
        noDatatv.setText("暂无直播，看看其他课程吧～");
        recyclerView.setVisibility(View.GONE);
        refreshLayout.setEnableRefresh(false);
      }else {
        recyclerView.setVisibility(View.VISIBLE);
        refreshLayout.setEnableRefresh(true);
        nodataRoot.setVisibility(View.GONE);
      }
      if(liveAdapter!=null){
        liveAdapter.setData(replayMap);
      }
    }else {
      tabIndex=0;
      if(liveMap.size()==0){
        nodataRoot.setVisibility(View.VISIBLE);
        noDatatv.setText("近日暂无直播，看看其他课程吧~");
        refreshLayout.setEnableRefresh(false);
        recyclerView.setVisibility(View.GONE);
      }else {
        refreshLayout.setEnableRefresh(true);
        recyclerView.setVisibility(View.VISIBLE);
        nodataRoot.setVisibility(View.GONE);
      }
      if(liveAdapter!=null) {
        liveAdapter.setData(liveMap);
      }
    }
    return tabIndex;
  }

  public void clearCacheAndLoad() {
    // Does nothing before initView creates coursePresenter. Clearing before the fetch leaves both
    // maps empty until showLiveNew refills them.
    if(coursePresenter!=null) {
      if(liveMap!=null){
        liveMap.clear();
      }
      if(replayMap!=null){
        replayMap.clear();
      }
      coursePresenter.loadLiveNew();
    }
  }

  @Override protected void handleArguments(Bundle arguments) {

  }
}
