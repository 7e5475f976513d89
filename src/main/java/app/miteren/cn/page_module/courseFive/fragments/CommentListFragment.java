/*
 * Shows a paged list of comments for one module, with a header view filled from comment summaries.
 * Callers drive loading through onRefresh, onLoadMore, onFilterChanged and
 * onSubjectProductsChanged. These set productIds and pageIndex and ask CommentPresenter for data,
 * which comes back through showComments, showCommentSummary or showLoadError. A full load asks for
 * the summary and the first page together, and a shared counter posted to updateHandler redraws
 * the adapter only once both replies are in. The refreshing and loadingMore flags record which
 * SmartRefreshLayout indicator must be closed when a reply arrives.
 */
package app.miteren.cn.page_module.courseFive.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.miteren.cn.adapter.CommentListAdapter;
import app.miteren.cn.base.BaseMvpFragment;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.CommentListBean;
import app.miteren.cn.bean.CommentSummaryBean;
import app.miteren.cn.bean.SKUProductInfoBean;
import app.miteren.cn.page_module.courseFive.presenter.CommentPresenter;
import app.miteren.cn.page_module.courseFive.view.CommentView;
import app.miteren.cn.page_module.courseFive.widgets.CommentHeadView;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CommentListFragment extends BaseMvpFragment implements CommentView{

    /**
     * Package-private so the generated view binding can assign it.
     */
    RecyclerView recycler;
    TextView noData;

    private CommentHeadView headView;
    private CommentListAdapter adapter;
    private List<CommentListBean.CommentItemBean> comments;
    private List<CommentSummaryBean> summaries;
    private String moduleId;
    /**
     * pageIndex counts from 1: page 1 replaces the list and any higher page is appended to it.
     */
    private int pageIndex = 1,pageSize = 10;

    private CommentPresenter presenter;
    private SmartRefreshLayout refreshLayout;
    private boolean refreshing = false;
    private boolean loadingMore = false;
    /**
     * Starts at Integer.MAX_VALUE so load-more always sends a request until the first reply sets
     * the real page count.
     */
    private int totalPages = Integer.MAX_VALUE;

    /**
     * Chooses which header form showCommentSummary fills: true after onFilterChanged, false after
     * onSubjectProductsChanged.
     */
    private boolean singleProduct = true;
    private List<SKUProductInfoBean.SubjectProductsListBean> subjectProducts;
    /**
     * Product ids sent with every request; null until a filter method or the header selection sets
     * them.
     */
    private String[] productIds;

    /**
     * Stores moduleId under the key "moduleId", the same key handleArguments reads back.
     */
    public static CommentListFragment newInstance(String moduleId){
        CommentListFragment fragment = new CommentListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("moduleId", moduleId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public BasePresenter createPresenter() {
        return presenter;
    }

    @Override
    protected View createView() {
        return UIUtils.inflate(R.layout.fragment_zhun_5_comment_list);
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        moduleId = bundle.getString("moduleId");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(View view) {
        presenter = new CommentPresenter(this);

        comments = new ArrayList<>();
        adapter = new CommentListAdapter(comments);
        headView = new CommentHeadView(getActivity());
        adapter.setHeadView(headView);

        recycler.setNestedScrollingEnabled(false);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);

        // Choosing products in the header reloads only the comments from page 1, not the summary.
        // filterApplied therefore tells showComments to redraw at once, because the two-reply
        // counter would not reach 2.
        headView.setClickNameCallBack(new CommentHeadView.OnIdsSelectListener() {
            @Override
            public void onIdsSelected(List<String> productIds) {
                if(presenter!=null){
                    filterApplied = true;
                    pageIndex = 1;
                    CommentListFragment.this.productIds = productIds.toArray(new String[productIds.size()]);
                    presenter.loadComments(moduleId, CommentListFragment.this.productIds,pageIndex,pageSize);
                }
            }
        });

    }

    /**
     * Keeps the layout so that showComments or showLoadError can close its indicator later. It
     * then clears any no-more-data state and reloads from page 1.
     */
    public void onRefresh(SmartRefreshLayout refreshLayout){
        this.refreshLayout = refreshLayout;
        refreshing = true;
        loadingMore = false;
        pageIndex = 1;
        this.refreshLayout.setNoMoreData(false);
        loadData();
    }

    /**
     * The page is advanced before it is checked. With totalPages 3 and pageIndex 3, this call
     * makes it 4, marks no more data and closes the indicator after 1000 ms without sending a
     * request.
     */
    public void onLoadMore(SmartRefreshLayout refreshLayout){
        this.refreshLayout = refreshLayout;
        loadingMore = true;
        refreshing = false;
        pageIndex += 1;
        if(pageIndex>totalPages){
            this.refreshLayout.setNoMoreData(true);
            this.refreshLayout.finishLoadMore(1000);
        }else{
            presenter.loadComments(moduleId,productIds,pageIndex,pageSize);
        }
    }

    /**
     * Fills the header in single-product form on the next summary; an empty list sends no request.
     */
    public void onFilterChanged(List<String> filterItems){
        this.productIds = filterItems.toArray(new String[filterItems.size()]);
        if(productIds!=null && productIds.length>0){
            singleProduct = true;
            loadData();
        }
    }

    /**
     * Flattens the ids of all subject products into one array, e.g. subjects with [a, b] and [c]
     * give [a, b, c], and switches to the top-and-subject header form. A null or empty list
     * changes nothing.
     */
    public void onSubjectProductsChanged(List<SKUProductInfoBean.SubjectProductsListBean> subjectProducts){
        if(subjectProducts!=null && subjectProducts.size()>0){
            this.subjectProducts = subjectProducts;
            List<String> ids = new ArrayList<>();
            for(SKUProductInfoBean.SubjectProductsListBean subjectProduct : subjectProducts){
                ids.addAll(subjectProduct.getProductsIdList());
            }
            productIds = ids.toArray(new String[ids.size()]);
            if(productIds!=null && productIds.length>0){
                singleProduct = false;
                loadData();
            }
        }
    }

    /**
     * True only when the last first-page request came from the header selection, which asks for
     * comments without a summary.
     */
    private boolean filterApplied=false;

    /**
     * Resets the counter before both requests so that whichever reply arrives second brings it to
     * 2.
     */
    private void loadData(){
        if(presenter!=null){
            filterApplied = false;
            pendingUpdates = 0;
            presenter.loadCommentSummary(moduleId,productIds,pageIndex,pageSize);
            presenter.loadComments(moduleId,productIds,pageIndex,pageSize);
        }
    }

    @Override
    public void showComments(CommentListBean commentList) {
        // The pending indicator is closed first, whatever kind of reply this is.
        if(refreshing){
            if(refreshLayout!=null){
                refreshLayout.finishRefresh();
            }
            refreshing = false;
        }
        if(loadingMore){
            if(refreshLayout!=null){
                refreshLayout.finishLoadMore();
            }
            loadingMore = false;
        }
        if(commentList!=null){
            // Every non-null reply updates totalPages, which onLoadMore compares against.
            totalPages = commentList.getPages();
            if(pageIndex==1){
                if(comments!=null){
                    comments.clear();
                }
                comments.addAll(commentList.getList());
                showNoData(comments.size()==0);
                if(filterApplied){
                    adapter.notifyDataSetChanged();
                }else{
                    // Counts this reply toward the two that the full load waits for.
                    pendingUpdates++;
                    updateHandler.sendEmptyMessage(pendingUpdates);
                }
            }else if(comments!=null){
                // The insertion starts at the adapter's current item count, so existing rows keep
                // their positions.
                int i = adapter.getItemCount();
                comments.addAll(commentList.getList());
                adapter.notifyItemRangeInserted(i,commentList.getList().size());
            }
        }
        else{
            // A null reply shows the empty label but leaves the current rows in place.
            showNoData(true);
        }
    }

    @Override
    public void showCommentSummary(List<CommentSummaryBean> summaryBeans) {
        if(summaryBeans!=null && summaryBeans.size()>0){
            if(summaries!=null){
                summaries.clear();
            }else{
                summaries = new ArrayList<>();
            }
            summaries.addAll(summaryBeans);
            // Reattaches the header, which an earlier empty summary may have removed.
            adapter.setHeadView(headView);
            if(headView!=null && singleProduct){
                headView.setSingleProductsDatas(summaries);
            }else{
                headView.setTopAndSubjectDatas(summaries,subjectProducts);
            }
        }else{
            // With no summary the header is removed, but the reply still counts toward the redraw
            // below.
            adapter.setHeadView(null);
        }
        pendingUpdates++;
        updateHandler.sendEmptyMessage(pendingUpdates);
    }

    // The list is refreshed once both the summary and the first page have arrived
    private int pendingUpdates = 0;
    /**
     * Created without a Looper, so it runs on the thread that builds the fragment. Only code 2
     * redraws: for example, the summary arrives first and sends 1, which is ignored, and then page
     * 1 sends 2 and triggers a full refresh.
     */
    private Handler updateHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if(msg.what==2){
                if(adapter!=null){
                    adapter.notifyDataSetChanged();
                }
            }
            return true;
        }
    });

    private void showNoData(boolean show){
        if(show){
            noData.setVisibility(View.VISIBLE);
        }else{
            noData.setVisibility(View.GONE);
        }
    }

    /**
     * Ends the refresh and load-more indicators, and a failed load-more steps pageIndex back so
     * the same page is requested again. The data already shown stays as it was.
     */
    @Override
    public void showLoadError() {
        if(refreshing){
            if(refreshLayout!=null){
                refreshLayout.finishRefresh();
            }
            refreshing = false;
        }
        if(loadingMore){
            if(refreshLayout!=null){
                refreshLayout.finishLoadMore();
            }
            loadingMore = false;
            pageIndex -= 1;
        }
    }
}
