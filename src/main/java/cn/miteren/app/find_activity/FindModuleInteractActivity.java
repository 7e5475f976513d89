/*
 * Shows a paged list of interaction messages through FindInteractPresenter and opens the matching
 * post or question when a message is tapped. A tap marks an unread message as read and stores the
 * tapped item and its position. It then asks the presenter to set a follow status, using a type
 * worked out from the message source. The presenter reports back through setFollowed, which reads
 * the stored item to choose which detail screen to open. Refresh and load-more share the isRefresh
 * flag, and showInteract reads it to replace or append rows.
 */
package cn.miteren.app.find_activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.titlebar.TitleBar;

import cn.miteren.app.AppResources;
import cn.miteren.app.find_adapter.InteractAdapter;
import cn.miteren.app.find_bean.FindModuleInteractBean;
import cn.miteren.app.presenter.FindInteractPresenter;
import cn.miteren.app.view.FindInteractView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 与我相关功能页面
 */


public class FindModuleInteractActivity extends BaseAbstractActivity implements FindInteractView {
    private FindInteractPresenter presenter;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout emptyView;
    private InteractAdapter adapter;
    /**
     * The tapped position and item are stored here because setFollowed runs later, when the
     * presenter answers, and needs them to open the detail screen.
     */
    private int selectedPosition;
    private FindModuleInteractBean.ListBean selectedItem;

    private int pageIndex = 1;
    private int pageSize = 10;
    private boolean isRefresh = true;

    @Override
    protected void initBundle() {

    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public int initContentView() {
        return AppResources.LayoutRes.module_find_activity_interact;
    }

    @Override
    public void initUiAndListener() {
        refreshLayout = findViewById(AppResources.IdRes.refreshLayout__interactActivity);
        recyclerView = findViewById(AppResources.IdRes.recyclerView_interactActivity);
        emptyView = findViewById(AppResources.IdRes.linearEmpty_interactActivity);
        TitleBar titleBar = new TitleBar(this);
        titleBar.applyLightStyle(this);
        titleBar.bindBackFinish(this);
        titleBar.setTitle("与我相关");
        adapter = new InteractAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnInteractClickListener(new InteractAdapter.OnInteractClickListener() {
            @Override
            public void onInteractClick(FindModuleInteractBean.ListBean bean, int position) {
                selectedPosition = position;
                selectedItem = bean;
                // Source "1" maps to type "2" and source "3" to type "3"; any other source leaves
                // the type null.
                String type = null;
                if("0".equals(bean.getReadFlag())){
                    //未读时发送一个网络请求取消未读状态
                    presenter.cancelInteract(bean.getMessageId());
                }
                String source = bean.getSource();
                if("1".equals(source)){
                    type = "2";
                }else if("3".equals(source)){
                    type = "3";
                }
                // The follow-status request is sent on every tap, whether or not the message was
                // already read.
                presenter.setFollowStatus(bean.getPostId(), type);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageIndex++;
                isRefresh = false;
                presenter.loadInteract(pageIndex,pageSize);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 1;
                isRefresh = true;
                presenter.loadInteract(pageIndex,pageSize);

            }
        });
        // Loading more only happens on an explicit pull-up, and that pull is still allowed when
        // the first page does not fill the screen.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        // The presenter is assigned after the listeners are set, which works because they only use
        // it once they fire; it has to exist before initNetData starts the first refresh.
        presenter = new FindInteractPresenter(this);
    }

    @Override
    protected void initNetData() {
        // autoRefresh fires the onRefresh listener above, so the first page goes through the same
        // path as a manual pull-down (page 1, refresh mode).
        refreshLayout.autoRefresh();
    }

    @Override
    public void showInteract(FindModuleInteractBean interactBean) {
        if(isRefresh){
            if(interactBean != null && interactBean.getList() != null && interactBean.getList().size() > 0){
                emptyView.setVisibility(View.GONE);
                adapter.setItems(interactBean.getList());
                // The page size compared here is the one reported in the response, not the local
                // pageSize; for example, 4 items against a reported size of 10 ends paging.
                if(interactBean.getList().size() < interactBean.getPageSize()){
                    refreshLayout.finishRefreshWithNoMoreData();
                }else{
                    refreshLayout.finishRefresh();
                    refreshLayout.setEnableLoadMore(true);
                }
            }else{
                // A null or empty first page shows the empty view, clears the adapter and turns
                // load-more off.
                emptyView.setVisibility(View.VISIBLE);
                adapter.setItems(new ArrayList<FindModuleInteractBean.ListBean>());
                refreshLayout.setEnableLoadMore(false);
                refreshLayout.finishRefresh();
            }
        }else{
            if(interactBean != null && interactBean.getList() != null && interactBean.getList().size() > 0){
                adapter.addItems(interactBean.getList());
                if(interactBean.getList().size() < interactBean.getPageSize()){
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }else{
                    refreshLayout.finishLoadMore();
                }
            }else{
                // An empty or null extra page ends paging without changing the rows already shown.
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void setFollowed(boolean success) {
        // On failure nothing opens, and a source other than "1" or "3" opens nothing either.
        if(success){
            String source = selectedItem.getSource();
            if("1".equals(source)){
                // Source "1" opens the post detail screen and source "3" opens the question detail
                // screen; both receive the post id and the position stored at tap time.
                FindModuleFindDetailActivity.startFromActivity(this,selectedItem.getPostId(),0,0,selectedPosition);
            }else if("3".equals(source)){
                FindModuleIssueDetailActivity.start(this,selectedItem.getPostId(),false,selectedPosition);
            }
        }
    }
}
