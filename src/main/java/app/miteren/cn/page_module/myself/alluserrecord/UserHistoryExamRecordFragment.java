/*
 * Lists past exam records for one subject in a paged RecyclerView with pull-to-refresh and
 * load-on-scroll. initView wires the adapter, an ExamHistoryPresenter attached to this fragment,
 * and the refresh and scroll listeners, then requests the first page. The presenter answers
 * through showExamRecord, which advances pageNumber, takes pageSize from the response and grows
 * records. Those fields, together with lastPageLoaded, are shared between the two listeners and
 * that callback.
 */
package app.miteren.cn.page_module.myself.alluserrecord;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import app.miteren.cn.adapter.UserHistoryExamRecordAdapter;
import app.miteren.cn.base.BaseFragment;
import app.miteren.cn.bean.UserHistoryExamRecordBean;
import app.miteren.cn.page_module.myself.presenter.ExamHistoryPresenter;
import app.miteren.cn.page_module.myself.data.view.ExamRecordContract;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.EndlessScrollListener;
import app.miteren.cn.view.ScrollLinearLayoutManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

public class UserHistoryExamRecordFragment extends BaseFragment implements ExamRecordContract.ExamRecordView {

    private String subjectId;
    private LinearLayoutManager layoutManager;

    /**
     * The next page to request. After each successful response it becomes the server's CurrentPage
     * plus one.
     */
    private int pageNumber = 1;
    private EndlessScrollListener scrollListener;
    /**
     * Stays 0 until the first successful response copies PageInfo.PageSize into it, so the first
     * request sends 0.
     */
    private int pageSize;
    /**
     * Set when a response holds fewer items than pageSize, and read by onLoadMore.
     */
    private boolean lastPageLoaded;

    List<UserHistoryExamRecordBean.Data> records;

    UserHistoryExamRecordAdapter adapter;
    ExamHistoryPresenter presenter;
    RecyclerView historMainRecy;
    SwipeRefreshLayout historMainSrl;
    RelativeLayout historNullShow;
    Unbinder unbinder;

    public static UserHistoryExamRecordFragment newInstance(String subjectId) {
        UserHistoryExamRecordFragment fragment = new UserHistoryExamRecordFragment();
        Bundle args = new Bundle();
        args.putString("subjectId", subjectId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected View createView() {
        View view = UIUtils.inflate(R.layout.fragment_history_exam_record);
        return view;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        subjectId = arguments.getString("subjectId");
    }

    @Override
    protected void initView(View view) {
        // Fills historMainRecy, historMainSrl and historNullShow through the binding, so it must
        // run before they are used below.
        unbinder = ButterKnife.bind(this, view);

        adapter = new UserHistoryExamRecordAdapter(subjectId);
        presenter = new ExamHistoryPresenter();
        presenter.attachView(this);

        records = new ArrayList<>();

        historMainSrl.setColorSchemeResources(R.color.colorAccount);
        layoutManager = new ScrollLinearLayoutManager(UIUtils.getContext());
        historMainSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarts at page 1 and empties records so the coming response is not added to
                // stale rows.
                pageNumber = 1;
                records.clear();
                historMainSrl.setRefreshing(true);
                DebugLog.logInfo("onRefresh loadData");
                presenter.loadExamHistory(subjectId, pageNumber, pageSize);
                scrollListener.reset();
            }
        });

        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page) {
                DebugLog.logInfo("EndlessRecyclerOnScrollListener loadData");
                // Stops once the last response returned fewer records than the server's page
                // size, which marks the final page.
                if (lastPageLoaded) {
                    loadingDialog.showMessage("没有更多数据");
                } else {
                    presenter.loadExamHistory(subjectId, pageNumber, pageSize);
                }
            }
        };

        // Each item gets 15 px at the top and right and 20 px at the left and bottom.
        historMainRecy.addItemDecoration(new ItemSpaceDecoration(15, 20));
        historMainRecy.setLayoutManager(layoutManager);
        historMainRecy.addOnScrollListener(scrollListener);
        historMainRecy.setAdapter(adapter);

        // Clears records before the first request so the response starts the list afresh.
        records.clear();
        presenter.loadExamHistory(subjectId, pageNumber, pageSize);

        // reset runs only while pageNumber is still 1, that is, before a response has advanced it.
        if (pageNumber == 1) {
            scrollListener.reset();
        }
    }

    /**
     * Applies the same fixed offsets to every item. The vertical value goes to top and right, and
     * the horizontal value to left and bottom.
     */
    public class ItemSpaceDecoration extends RecyclerView.ItemDecoration {
        private int verticalSpace;
        private int horizontalSpace;

        public ItemSpaceDecoration(int vertical, int horizontal) {
            this.verticalSpace = vertical;
            this.horizontalSpace = horizontal;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = outRect.right = verticalSpace;
            outRect.left = outRect.bottom = horizontalSpace;
        }
    }

    @Override
    public void showLoading() {
        progressHelper.show();
    }

    @Override
    public void hideLoading() {
        UIUtils.isDismissDialog(progressHelper);
    }

    @Override
    public void showToast(String msg) {
        // Prefixing "" turns a null msg into the text "null" instead of throwing.
        loadingDialog.showMessage("" + msg);
    }

    @Override
    public void finishThisActivity(int resultCode) {

    }

    @Override
    public void showExamRecord(UserHistoryExamRecordBean bean) {
        // Only ResultCode 0 counts as success; any other code falls through to the two branches
        // below.
        if (bean.ResultCode == 0) {
            historNullShow.setVisibility(View.GONE);
            pageSize = bean.PageInfo.PageSize;
            // Example: CurrentPage 1, PageSize 10 and 7 items give pageNumber 2 and lastPageLoaded
            // true, since 7 < 10.
            pageNumber = bean.PageInfo.CurrentPage + 1;
            lastPageLoaded = bean.Data.size() < pageSize;
            // records is replaced only when CurrentPage was 0; otherwise the new rows are
            // appended. This is why both the refresh and the first load clear records before
            // requesting.
            if (pageNumber == 1) {
                records = bean.Data;
            } else {
                records.addAll(bean.Data);
            }
            adapter.bindData(getActivity(), records);
            adapter.notifyDataSetChanged();
        } else if (records != null && records.size() > 0) {
            loadingDialog.showMessage("没有更多数据喽");
            adapter.notifyDataSetChanged();
        } else {
            historNullShow.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }

        // Runs on every outcome, so the refresh spinner always stops.
        historMainSrl.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields; detaching cancels the pending request, so no callback
        // touches them after this.
        presenter.detachView();
        unbinder.unbind();
    }
}
