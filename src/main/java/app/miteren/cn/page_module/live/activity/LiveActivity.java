/*
 * Shows a grid of days above a list of live sessions for the chosen day. The view fields are
 * filled by LiveActivity_ViewBinding, so binding must happen before initUiAndListener uses them.
 * Setup wires both recycler views and then asks LiveListPresenter to load. The presenter answers
 * through showLives with one entry per day, or through showEmpty. showLives keeps that list in
 * liveList, gives it to the day grid and shows the sessions of the entry flagged Today. Tapping a
 * day reads the same index from liveList. Tapping a session opens playback, books or cancels
 * through AppointmentPresenter, or opens a detail screen when the session is not bought.
 */
package app.miteren.cn.page_module.live.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.activity.LivingActivity;
import app.miteren.cn.activity.RecordPlayActivity;
import app.miteren.cn.adapter.LiveListAdapter;
import app.miteren.cn.adapter.ZLiveWeekAdapter;
import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.AppointmentInfo;
import app.miteren.cn.bean.RcentLive;
import app.miteren.cn.bean.ZLiveListBean;
import app.miteren.cn.interf.OnLiveRecyclerViewItemClickListener;
import app.miteren.cn.page_module.live.contract.AppointmentContract;
import app.miteren.cn.page_module.live.contract.LiveListView;
import app.miteren.cn.page_module.live.presenter.AppointmentPresenter;
import app.miteren.cn.page_module.live.presenter.LiveListPresenter;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.utils.WeixinSuccessDialog;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播预告
 */
public class LiveActivity extends BaseAbstractActivity implements AppointmentContract.AppointmentView, LiveListView {

    /**
     * Grid of day cells, fed by weekAdapter.
     */
    RecyclerView zhiWeerTime;
    /**
     * Session list for the selected day. The day-tap and empty-state branches show and hide it
     * separately from zLiveList.
     */
    RecyclerView zhiWeerRecycler;
    //直播列表
    LinearLayout zLiveList;
    //无数据
    RelativeLayout zLiveNoData;
    /**
     * Holds the same list object as liveList, so a tapped day position indexes both.
     */
    public ZLiveWeekAdapter weekAdapter;
    private LiveListAdapter liveAdapter;
    /**
     * Books and cancels sessions; its results come back through showRemindDialog and
     * refreshAdapter.
     */
    private AppointmentPresenter adPresenter;

    /**
     * 数据列表
     */
    List<ZLiveListBean.Data> liveList = new ArrayList<>();


    /**
     * Loads the per-day lists; results come back through showLives or showEmpty.
     */
    public LiveListPresenter livePresenter;

    private TitleBar titleBar;
    //暂无数据
    TextView noDataTV;

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initNetData() {

    }


    @Override
    public int initContentView() {
        return R.layout.activity_zhen_zhi_bo;
    }

    @Override
    public void initUiAndListener() {
        titleBar = new TitleBar(this);
        titleBar.setTitle("直播预告");
        titleBar.showBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveActivity.this.finish();
            }
        });

        // Uses a bound view, so it needs the view binding to have run first.
        noDataTV.setText("暂无数据");

        // Both presenters take this activity as their view and are detached in onDestroy.
        adPresenter = new AppointmentPresenter(this);
        livePresenter = new LiveListPresenter(this);

        //日历
        weekAdapter = new ZLiveWeekAdapter();
        // Seven cells per row, so the grid lays days out seven to a row.
        zhiWeerTime.setLayoutManager(new GridLayoutManager(this, 7, GridLayoutManager.VERTICAL, false));
        zhiWeerTime.setAdapter(weekAdapter);

        //直播列表
        zhiWeerRecycler.setLayoutManager(new LinearLayoutManager(this));
        liveAdapter = new LiveListAdapter();
        zhiWeerRecycler.setAdapter(liveAdapter);


        //日历的点击
        weekAdapter.setOnDayClickListener(new ZLiveWeekAdapter.OnDayClickListener() {
            @Override
            public void onDayClick(int pos) {
                //通知页面状态
                weekAdapter.notifyDataSetChanged();
                //获取 对应date[pos]的直播列表
                //刷新直播列表
                if (liveList == null || liveList.size() <= 0) {
                    // liveList is still the empty initial list until showLives runs, so a tap
                    // before loading finishes lands here.
                    showEmpty();
                } else {   //包含信息
                    //获取对应的数据
                    if (liveList.get(pos).List != null && liveList.get(pos).List.size() > 0) {
                        // pos is used straight as an index into liveList; it lines up with the
                        // grid because showLives gave weekAdapter that same list.
                        zhiWeerRecycler.setVisibility(View.VISIBLE);
                        zLiveNoData.setVisibility(View.GONE);
                        //显示列表数据
                        showTodayLives(liveList.get(pos).List);
                    } else {
                        // The day exists but has no sessions: hide the list and show the empty
                        // view.
                        showNoLiveData();
                    }
                }
            }
        });
        //直播点击(单击)
        liveAdapter.setClickListener(new OnLiveRecyclerViewItemClickListener() {
            @Override
            public void onLiveItemClick(View view, Object model, int type) {
                // Only RcentLive.RcentLiveList models are handled; clicks on any other model are
                // ignored.
                if (model instanceof RcentLive.RcentLiveList) {
                    // The row position is read from the view's tag as an Integer and is used only
                    // in the log line.
                    int pos = (int) view.getTag();
                    RcentLive.RcentLiveList rcentLive = (RcentLive.RcentLiveList) model;
                    DebugLog.logDebug("直播点击了呗IsBuy：" + rcentLive.IsBuy + ";ClassHoursStatus:" + rcentLive.ClassHoursStatus + "；位置:" + pos);
                    String id = rcentLive.LiveAcitivityId;
                    // Bought sessions go to playback or booking. Unbought ones open the detail
                    // screen below.
                    if (rcentLive.IsBuy) {
                        //已经购买了
                        if (type == 1) {
                            //观看按钮
                            switch (rcentLive.ClassHoursStatus) {
                                //已完成
                                case 5:
                                    // With type 1, statuses 5 and 2 open the live page, 3 books, 4
                                    // cancels and 6 only shows a toast. Any other status does
                                    // nothing.
                                    LivingActivity.start(LiveActivity.this, id, rcentLive.ProductsId);
                                    break;
                                //开课提醒
                                case 2:
                                    LivingActivity.start(LiveActivity.this, id, rcentLive.ProductsId);
                                    break;
                                //预约
                                case 3:
                                    // Booking passes 1. On success the presenter turns status 3
                                    // into 4, raises AppointmentCount and asks for a redraw.
                                    adPresenter.changeAppointment(1, rcentLive);
                                    break;
                                //已预约
                                case 4:
                                    // Cancelling passes 0. On success status 4 becomes 3 and the
                                    // count drops by one.
                                    adPresenter.changeAppointment(0, rcentLive);
                                    break;
                                //转码中
                                case 6:
                                    myToast.showMessage("视频正在转码，请稍候...");
                                    break;
                            }
                        } else {
                            //可回放 看直播页面
                            LivingActivity.start(LiveActivity.this, id, rcentLive.ProductsId);
                        }
                    } else {
                        //未购买跳转详情页面
                        Intent intent = new Intent(UIUtils.getContext(), RecordPlayActivity.class);
                        // The detail screen gets the product id, APPLiveToVod set to 1 and the
                        // activity id under these keys.
                        intent.putExtra("ProductsId", rcentLive.ProductsId);
                        intent.putExtra("APPLiveToVod", 1);
                        intent.putExtra("Id", rcentLive.LiveAcitivityId);
                        startActivity(intent);
                    }
                }

            }
        });

        //获取数据
        livePresenter.loadLiveList();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * 显示分享弹框
     *
     * @param weixinShowInfo 课程信息bean
     */
    @Override
    public void showShareDialog(AppointmentInfo.WeixinShowInfo weixinShowInfo) {
        // Builds a dialog from the given info and shows it at once.
        new WeixinSuccessDialog(this, weixinShowInfo).showDialog();
    }

    /**
     * 刷新适配器
     */
    @Override
    public void refreshAdapter() {
        // The adapter is created in initUiAndListener; the check covers a call that comes before
        // that.
        if (liveAdapter != null)
            liveAdapter.notifyDataSetChanged();
    }

    /**
     * 显示直播列表
     */
    @Override
    public void showLives(List<ZLiveListBean.Data> lives) {
        // Keeps the reference rather than a copy, so later day taps read exactly what the grid
        // shows.
        liveList = lives;
        //通知页面状态
        weekAdapter.setData(lives);
        weekAdapter.notifyDataSetChanged();
        //查找今天的直播
        for (int i = 0; i < lives.size(); i++) {
            // Only the first entry with Today set is shown. If no entry has it, the session list
            // keeps its earlier content, which starts empty.
            if (lives.get(i).Today) {  //判断今天
                //显示列表数据
                showTodayLives(lives.get(i).List);
                break;
            }
        }
    }

    /**
     * 显示当天直播列表
     */
    public void showTodayLives(List<RcentLive.RcentLiveList> list) {
        // A null or empty list takes the empty-view branch.
        if (list != null && list.size() > 0) {
            //显示列表
            zLiveList.setVisibility(View.VISIBLE);
            zLiveNoData.setVisibility(View.GONE);
            //绑定数据
            RcentLive rc = new RcentLive();
            // Wraps the day's sessions in a single RcentLive so the adapter gets a one-element
            // list. addAll needs RcentLive's constructor to have created List.
            rc.List.addAll(list);
            List<RcentLive> dataList = new ArrayList<>();
            dataList.add(rc);
            liveAdapter.setData(true, dataList);
            liveAdapter.notifyDataSetChanged();

        } else {
            // This branch hides zhiWeerRecycler, while showEmpty hides zLiveList. onDayClick makes
            // zhiWeerRecycler visible again when a day has sessions.
            zLiveNoData.setVisibility(View.VISIBLE);
            zhiWeerRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * 显示无数据的View
     */
    @Override
    public void showEmpty() {
        // Reached when loading fails or returns no days, and when a day is tapped before any data
        // has loaded.
        zLiveList.setVisibility(View.GONE);
        zLiveNoData.setVisibility(View.VISIBLE);
    }


    /**
     * 显示没有直播
     */
    public void showNoLiveData() {
        zhiWeerRecycler.setVisibility(View.GONE);
        zLiveNoData.setVisibility(View.VISIBLE);
    }

    /**
     * 获取Activity
     */
    @Override
    public Activity getHostActivity() {
        return this;
    }

    /**
     * Booking success calls this with the class time in milliseconds (0 if it could not be
     * parsed), a title and a message. It does nothing here, so a booking only updates the row.
     */
    @Override
    public void showRemindDialog(long classTime, String courseName, String content, String zhiID, String courseId) {

    }

    @Override
    public BasePresenter getPresenter() {
        // Returns null; the two presenters live in their own fields instead.
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches each presenter from this view. The null checks cover the case where
        // initUiAndListener never ran.
        if (adPresenter != null)
            adPresenter.detachView();
        if (livePresenter != null)
            livePresenter.detachView();
    }
}
