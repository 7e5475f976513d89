/*
 * Shows a paged, pull-to-refresh list of followed courses and lets the user cancel a row. initView
 * builds the ConcernCoursePresenter and wires up the list, and initData asks the presenter for
 * page pageNo. showConcernCourses replaces the list on page 1 and appends on later pages. A tap on
 * a row's action queues that row in pendingCancels and calls the presenter, and showCancelResult
 * later dequeues the row and removes it from the list on success. The refresh listener, the
 * visibility hook and both result callbacks all share pageNo and concernList.
 */
package app.miteren.cn.page_module.myself.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import app.miteren.cn.PullToRefresh.PullToRefreshBase;
import app.miteren.cn.PullToRefresh.PullToRefreshListView;
import app.miteren.cn.adapter.ConcernAdapter;
import app.miteren.cn.base.BaseLoadFragment;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.AppointmentInfo;
import app.miteren.cn.bean.ConCern;
import app.miteren.cn.bean.ConcernCourseBean;
import app.miteren.cn.load_view.LoadStatus;
import app.miteren.cn.page_module.myself.presenter.ConcernCoursePresenter;
import app.miteren.cn.page_module.myself.data.view.ConcernCourseView;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ConCernCourseFragment extends BaseLoadFragment implements ConcernCourseView{

    PullToRefreshListView concernCourseLv;
    ImageView concernDefaultImage;
    RelativeLayout concernCourseRll;
    private ListView listView;
    String title = "";
    /**
     * Read from the arguments in handleArguments; showConcernCourses shows the guide image only
     * when type equals 1.
     */
    public int type;
    ConcernAdapter adapter;
    /**
     * The 1-based page to request next. Pull-up increments it before loading, and
     * showConcernCourses steps it back when that page comes back empty.
     */
    public int pageNo = 1;
    private ConcernCoursePresenter concernPresenter;
    /**
     * On page 1 this field is reassigned to the response's own Data list rather than filled in
     * place.
     */
    private List<ConCern.ConCernData> concernList = new ArrayList<>();
    private int selectedPosition = -1;
    /**
     * FIFO queue of tapped rows waiting for a cancel result. It is final, so the same queue
     * persists across list refreshes.
     */
    private final List<ConCern.ConCernData> pendingCancels = new ArrayList<>();

    /**
     * Stores type in the argument bundle that handleArguments reads back.
     */
    public static ConCernCourseFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        ConCernCourseFragment fragment = new ConCernCourseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads from page 1 each time the fragment becomes visible, once the presenter exists.
        if (isVisibleToUser && concernPresenter != null) {
            pageNo = 1;
            initData();
        }
    }

    @Override
    public View createView() {
        View view = UIUtils.inflate(R.layout.fragment_con_cern_course);
        return view;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        if (getArguments() != null) {
            // The arguments must hold an int "type": Bundle.get returns an Object, and the cast
            // unboxes it.
            type = (int) getArguments().get("type");
        } else {
            // Without arguments the fragment falls back to type 2, which never shows the guide
            // image.
            type = 2;
        }
    }

    @Override
    protected void initView(View view) {
         // Created first, because initData dereferences this field and setUserVisibleHint only
         // reloads once it is non-null.
         concernPresenter = new ConcernCoursePresenter(this);
        Intent intent = getActivity().getIntent();
        concernCourseRll.setVisibility(View.VISIBLE);
        if (intent != null) {
            // title comes from the host activity's intent and is handed to the adapter with every
            // page.
            title = intent.getStringExtra("title");
        }
        //下拉刷新
        concernCourseLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo = 1;
                // Clearing only affects the rows until the reply arrives, because a page-1 result
                // replaces concernList anyway.
                concernList.clear();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date date = new Date();
                String dateLabel = simpleDateFormat.format(date);
                concernCourseLv.setLastUpdatedLabel(dateLabel);
                initData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Advances before loading. If the new page is empty, showConcernCourses moves
                // pageNo back so the next pull asks for the same page again.
                pageNo++;
                UIUtils.setLastUpdateTime(concernCourseLv);
                initData();
            }
        });
        listView = concernCourseLv.getRefreshableView();
        adapter = new ConcernAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setDivider(UIUtils.getDrawable(R.color.rgbf6f6f6));
        listView.setDividerHeight(1);
        // Enables both pull directions: down reloads page 1 and up loads the next page.
        concernCourseLv.setPullLoadEnabled(true);
        concernCourseLv.setPullRefreshEnabled(true);

        adapter.setOnConcernActionListener(new ConcernAdapter.ConcernActionListener() {
            @Override
            public void onConcernAction(int position, String subjectId, int isNotices, String subjectName) {
                // Queued for showCancelResult, which takes the rows in the order of the taps, so
                // a second tap or a refresh before the result cannot change which row goes.
                selectedPosition = position;
                pendingCancels.add(concernList.get(position));
                concernPresenter.loadAppointmentByCourse(subjectId, isNotices, subjectName);
            }
        });
    }

    @Override
    protected void initData() {
        // Requests page pageNo; showConcernCourses treats pageNo as the page that its response
        // belongs to.
        concernPresenter.loadConcernCourses(pageNo);
    }

    @Override
    protected BasePresenter buildPresenter() {

        // Returns the presenter created in initView, so this is null if called before initView.
        return concernPresenter;
    }

    @Override
    public boolean isLoadingEnabled() {
        return false;
    }

    /**
     * Called by the generated binding when the guide image is clicked; storing false under
     * "concernFlag" keeps showConcernCourses from showing the image again.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.concern_default_image:
                // 点击后隐藏引导图，不再显示
                concernDefaultImage.setVisibility(View.GONE);
                SpUtils.put(UIUtils.getContext(), "concernFlag", false);
                break;
        }
    }

    @Override
    public void showConcernCourses(ConcernCourseBean response) {
        // Hides the empty-state layout first; only the page-1 ResultCode 9 branch shows it again.
        concernCourseRll.setVisibility(View.GONE);
        // A success code with a null or empty Data is handled the same way as an error code.
        if (response.ResultCode == 0 && response.Data!=null&&response.Data.size()>0) {
            setLoadStatus(LoadStatus.LOAD_SUCCESS_DATA);
            if (pageNo == 1) {
                // Example: page 1 replaces the list, while page 3 appends its rows after those of
                // pages 1 and 2.
                concernList = response.Data;
            } else {
                concernList.addAll(response.Data);
            }
            adapter.setData(concernList, title);
            adapter.notifyDataSetChanged();
            // The guide image shows only when type is 1 and the flag is unset or true; with type 2
            // it is always hidden.
            boolean isShow = (Boolean) SpUtils.get(UIUtils.getContext(), "concernFlag", true);
            if (isShow && type == 1) {
                concernDefaultImage.setVisibility(View.VISIBLE);
            }else {
                concernDefaultImage.setVisibility(View.GONE);
            }
        } else {
            // On page 1, code 9 shows the empty layout and any other failure sets the error
            // status. On a later page, if pull-up moved pageNo from 3 to 4, an empty reply sets it
            // back to 3 and shows a toast.
            if (pageNo == 1) {
                if(response.ResultCode == 9){
                    concernCourseRll.setVisibility(View.VISIBLE);
                }else {
                    setLoadStatus(LoadStatus.LOAD_ERROR);
                }
            } else {
                pageNo--;
                showToast("没有更多数据了");
            }
        }
        // Both refresh indicators are completed whatever the outcome, since the fragment does not
        // record which direction started the load.
        concernCourseLv.onPullDownRefreshComplete();
        concernCourseLv.onPullUpRefreshComplete();
    }

    @Override
    public void showCancelResult(AppointmentInfo appointmentBean) {
        // The row is dequeued before ResultCode is checked, so a failed cancel still drops its row
        // from the queue; the value is null when the queue is empty.
        ConCern.ConCernData cancelled = pendingCancels.isEmpty() ? null : pendingCancels.remove(0);
        if(appointmentBean.ResultCode==0){
            loadingDialog.show("取消关注成功");
            if (cancelled != null) {
                // List.remove(Object) matches by equals; if a page-1 reload has replaced the list,
                // the row may no longer be in it and nothing is removed.
                concernList.remove(cancelled);
            }
            adapter.notifyDataSetChanged();
        }else {
            // String concatenation turns a null Message into the text "null".
            loadingDialog.show(""+appointmentBean.Message);
        }
    }
}
