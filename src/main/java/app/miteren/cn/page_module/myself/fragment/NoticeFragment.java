/*
 * Shows a paged list of notice messages for the current user, exam and the notice type passed in
 * the arguments, and lets the user open a notice or clear them all. Every network request goes
 * through HttpTask with this fragment's handler and a distinct message code, and all replies come
 * back to that one handler. The field currentPage is shared between the pull listeners and the
 * handler: pulling down resets it to 1 and the reply replaces the list, pulling up advances it and
 * the reply appends, and an empty or failed later page steps it back. Tapping a row marks it read
 * locally and on the server, then opens the detail screen.
 */
package app.miteren.cn.page_module.myself.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.PullToRefresh.PullToRefreshBase;
import app.miteren.cn.PullToRefresh.PullToRefreshListView;
import app.miteren.cn.activity.CourseNewDetailActivity;
import app.miteren.cn.adapter.NoticeAdapter;
import app.miteren.cn.base.BaseMvpFragment;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.CartMessBean;
import app.miteren.cn.bean.DeleteAll_Bean;
import app.miteren.cn.bean.NoticeMessageBean;
import app.miteren.cn.bean.TongZhiDetails_Bean;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.HttpTask;
import app.miteren.cn.utils.LogUtil;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.ContentDialog;

import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 通知消息列表界面
 */
public class NoticeFragment extends BaseMvpFragment implements View.OnClickListener {

    private NoticeAdapter adapter;
    private ListView listView;
    private PullToRefreshListView refreshListView;
    private List<Map<String, Object>> dataList;
    private RelativeLayout emptyView;
    private ContentDialog dialog;
    /**
     * One-based page index sent as PageInfo.CurrentPage; the MSG_LOAD branch also reads it to
     * choose between replacing and appending.
     */
    private int currentPage = 1;
    /**
     * The handler switches on these codes, so they must stay distinct: 0 read, 1 load, 3 redraw, 4
     * clear.
     */
    private final int MSG_NOTIFY = 3;  //刷新列表
    private final int MSG_LOAD = 1;  //获取通知消息
    /**
     * Notice type from the "type" argument, default 0; sent as an int when loading and as a string
     * when clearing.
     */
    private int type = 0;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.logInfo("onHidden");
        // Reloads only when the fragment becomes visible and its view exists, starting again from
        // page 1 so the reply replaces the list.
        if (!hidden) {
            if (getView() != null) {
                currentPage = 1;
                loadNotices();
            }
        }
    }

    /**
     * Rows shown by the adapter; on page 1 it is replaced by the server's list, on later pages
     * that list is appended, and item clicks index into it by position.
     */
    private List<NoticeMessageBean.NoticeMessageData> noticeList = new ArrayList<>();

    @Override
    protected View createView() {
        return UIUtils.inflate(R.layout.tongzhi_activity);
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        if (arguments != null) {
            type = arguments.getInt("type", 0);
        }
    }

    @Override
    protected void initView(View rootView) {
        adapter = new NoticeAdapter(getActivity());
        refreshListView = rootView.findViewById(R.id.LV_TongZhi);
        emptyView = rootView.findViewById(R.id.tongzhi_null_show);
        listView = refreshListView.getRefreshableView();
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resetting to page 1 makes the reply replace the current rows instead of
                // appending to them.
                currentPage = 1;
                String label = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
                // Update the LastUpdatedLabel
                refreshListView.setLastUpdatedLabel(label);

                loadNotices();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                String label = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
                // Update the LastUpdatedLabel
                refreshListView.setLastUpdatedLabel(label);

                // Advanced before the request; if this page comes back empty or fails, the handler
                // steps it back, e.g. 3 returns to 2 so the next pull asks for page 3 again.
                currentPage++;
                loadNotices();
            }
        });
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                try {
                    // Marked read locally before the server call so the row redraws at once; any
                    // exception in this block is swallowed, and the detail screen is then not
                    // opened.
                    noticeList.get(position).IsRead = 1;
                    adapter.setNotices(noticeList);
                    // Redraw goes through the handler's MSG_NOTIFY branch.
                    handler.sendEmptyMessage(MSG_NOTIFY);
                    setRead(noticeList.get(position).Id);
                    //打开消息详情
                    Intent intent = new Intent(UIUtils.getContext(), CourseNewDetailActivity.class);
                    // The detail screen receives the notice id, its detail URL and its HTML
                    // content under these keys.
                    intent.putExtra("productId", noticeList.get(position).Id);
                    intent.putExtra("courseUrl", noticeList.get(position).DetailsUrl);
                    intent.putExtra("htmlData", noticeList.get(position).MessContent);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception ignore) {
                }

            }
        });
        // First load once the views are wired; the reply arrives as MSG_LOAD.
        loadNotices();
    }

    @Override
    protected void initData() {
    }

    /**
     * Builds Data{Query{Username, SysClassId, Type}, PageInfo{CurrentPage, PageSize}}, serializes
     * it with Gson and posts it; the reply reaches the handler as MSG_LOAD.
     */
    public void loadNotices() {
        String url = ApiUrls.TIKU_API_BASE + "api/AppUserMessage/GetList";
        TongZhiDetails_Bean getNoteData = new TongZhiDetails_Bean();
        TongZhiDetails_Bean.TongZhi_details_Data data = new TongZhiDetails_Bean.TongZhi_details_Data();
        TongZhiDetails_Bean.TongZhi_details_Data.TongZhi_detailsQuery query = new TongZhiDetails_Bean.TongZhi_details_Data.TongZhi_detailsQuery();
        TongZhiDetails_Bean.TongZhi_details_Data.TongZhi_detailsPageInfo pageInfo = new TongZhiDetails_Bean.TongZhi_details_Data.TongZhi_detailsPageInfo();
        pageInfo.CurrentPage = currentPage;
        // Fixed page size of 15 rows per request.
        pageInfo.PageSize = 15;
        query.Username = UIUtils.getUserName();
        query.SysClassId = UIUtils.getExamID();
        query.Type = type;

        data.Query = query;
        data.PageInfo = pageInfo;


        getNoteData.Data = data;
        new HttpTask(getActivity(), handler, url, new Gson().toJson(getNoteData), MSG_LOAD).execute();
        LogUtil.logInfo("测试数据A:" + new Gson().toJson(getNoteData));
    }

    //设置消息已读
    private final int MSG_READ = 0;

    /**
     * Sends the notice id as the request Data; the reply is only logged under MSG_READ.
     */
    public void setRead(String id) {
        String url = ApiUrls.TIKU_API_BASE + "api/AppUserMessage/SetRead";
        CartMessBean getNoteData = new CartMessBean();
        getNoteData.Data = id;
        LogUtil.logInfo("通知：" + new Gson().toJson(getNoteData));
        new HttpTask(UIUtils.getContext(), handler, url, new Gson().toJson(getNoteData), MSG_READ).execute();
    }

    private final int MSG_DELETE = 4;

    //清空 消息
    public void clearAll() {
        String url = ApiUrls.TIKU_API_BASE + "api/AppUserMessage/Clear";
        DeleteAll_Bean getNoteData = new DeleteAll_Bean();
        DeleteAll_Bean.DeleteAll deleteAll = new DeleteAll_Bean.DeleteAll();
        deleteAll.Username = UIUtils.getUserName();
        // Type is sent as text here, so 0 becomes "0".
        deleteAll.Type = type + "";
        deleteAll.SysClassId = UIUtils.getExamID();
        getNoteData.Data = deleteAll;
        // The reply is only logged under MSG_DELETE; the list is hidden by onClick before it
        // arrives.
        new HttpTask(getActivity(), handler, url, new Gson().toJson(getNoteData), MSG_DELETE).execute();
        LogUtil.logInfo("测试数据A:" + new Gson().toJson(getNoteData));
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment, so
     * replies are handled on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_READ:
                    LogUtil.logInfo("设置该消息为已读：" + (String) msg.obj);
                    break;
                case MSG_LOAD:
                    String data = (String) msg.obj;
                    LogUtil.logInfo("通知：" + data);
                    try {
                        NoticeMessageBean messageBean = new Gson().fromJson(data, NoticeMessageBean.class);
                        // ResultCode 0 is treated as success and any other value as no data.
                        if (messageBean.ResultCode == 0) {
                            if (currentPage == 1) {
                                noticeList = messageBean.Data;
                            } else {
                                noticeList.addAll(messageBean.Data);
                            }
                            adapter.setNotices(noticeList);
                            // The adapter is detached when the user clears notices, so it is
                            // attached again before new rows show.
                            if (listView.getAdapter() == null) {
                                listView.setAdapter(adapter);
                            }
                            adapter.notifyDataSetChanged();
                            emptyView.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                            // Posts on the NOTICE_DELECT key whether the list has content: VISIBLE
                            // here, GONE when the first page is empty.
                            RxBus.getInstance().post("NOTICE_DELECT", "VISIBLE");
                        } else {
                            if (currentPage == 1) {
                                emptyView.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                                RxBus.getInstance().post("NOTICE_DELECT", "GONE");
                            } else {
                                // A later page with no data keeps the rows already shown and only
                                // steps the page back.
                                currentPage--;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // On a parse error page 1 stays at 1, any later page steps back, and the
                        // empty view is shown in both cases.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        emptyView.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                    // Both completions are called because the handler cannot tell which pull
                    // started the request.
                    refreshListView.onPullDownRefreshComplete();
                    refreshListView.onPullUpRefreshComplete();
                    break;

                case MSG_NOTIFY:
                    adapter.notifyDataSetChanged();
                    break;

                case MSG_DELETE:
                    LogUtil.logInfo("删除数据:" + (String) msg.obj);
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The title bar's right image opens the confirm dialog for clearing.
            case R.id.imageView_title_right:
                showClearDialog();
                break;
            case R.id.login_submit:
                // Detaching the adapter hides the rows at once; noticeList itself is kept until
                // the next MSG_LOAD replaces it.
                listView.setAdapter(null);
                clearAll();
                emptyView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            case R.id.login_cancel:
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            case R.id.login_dialog_cancel:
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
        }
    }

    /**
     * Builds a fresh dialog on each call and registers this fragment as listener for its three
     * buttons, so onClick handles confirm and cancel; the dialog field then points to the newest
     * one.
     */
    public void showClearDialog() {
        View view = UIUtils.inflate(R.layout.login_dialog);
        view.findViewById(R.id.login_submit).setOnClickListener(this);
        view.findViewById(R.id.login_cancel).setOnClickListener(this);
        view.findViewById(R.id.login_dialog_cancel).setOnClickListener(this);

        TextView content = view.findViewById(R.id.login_dialog_content);
        content.setText("确认要清空消息?");

        TextView cancel = view.findViewById(R.id.login_cancel);
        cancel.setText("取消");

        TextView sure = view.findViewById(R.id.login_submit);
        sure.setText("确认");

        dialog = new ContentDialog(getActivity(), R.style.customDialog, view);
        dialog.show();
    }

}
