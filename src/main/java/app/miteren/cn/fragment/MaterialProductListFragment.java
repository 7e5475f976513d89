/*
 * Shows a list of material groups plus a top ad banner, loading both only once the fragment is
 * resumed and also visible to the user. setUserVisibleHint and onResume each record one of those
 * two conditions. When both hold, either callback posts loadRunnable with a 500 ms delay, and
 * hiding the fragment cancels that pending post. The runnable calls requestData, which asks
 * listPresenter for the list and productPresenter for ads. Their results come back through
 * getListSuccess, getListFailed and showAd, which switch between the list and the empty layout.
 */
package app.miteren.cn.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import app.miteren.cn.adapter.MaterialParentAdapter;
import app.miteren.cn.base.BaseMvpFragment;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.AdByTypeBean;
import app.miteren.cn.bean.MaterialListParentBean;
import app.miteren.cn.interf.MaterialProductListView;
import app.miteren.cn.page_module.main.presenter.AdPresenter;
import app.miteren.cn.page_module.common.view.AdView;
import app.miteren.cn.presenter.MaterialProductListPresenter;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.AdLunBoPictureView;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

public class MaterialProductListFragment extends BaseMvpFragment implements MaterialProductListView, AdView {


    RecyclerView mRecyclerView;
    LinearLayout noDataLayout;
    AdLunBoPictureView imgView;
    /**
     * True until the first requestData reads the subject ID; later reloads reuse the cached
     * subjectId instead of reading it again.
     */
    private boolean firstLoad = true;
    private MaterialProductListPresenter listPresenter;
    private AdPresenter productPresenter;

    private String subjectId;

    private MaterialParentAdapter adapter;
    private List<MaterialListParentBean> listData = new ArrayList<>();
    /**
     * A delayed load is posted only while visibleToUser and resumed are both true, and each flag
     * is set by its own lifecycle callback.
     */
    private boolean visibleToUser=false;
    private boolean resumed=false;
    /**
     * The handler and runnable are kept as fields so that the same runnable object can be removed
     * with removeCallbacks when the page is hidden or destroyed.
     */
    private Handler handler=new Handler();
    private Runnable loadRunnable=()-> loadDelayed();

    private void loadDelayed(){
        requestData();
    }

    @Override
    protected View createView() {
        View view = UIUtils.inflate(R.layout.fragment_information);
        return view;
    }

    @Override
    protected void handleArguments(Bundle bundle) {
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visibleToUser=isVisibleToUser;
        // getView() must also be non-null because the load fills views. If the hint arrives before
        // onResume, the else branch runs here and onResume posts the load later.
        if(isVisibleToUser&&resumed&&getView()!=null){
            showLoading();
            handler.postDelayed(loadRunnable,500);
        }else {
            // This branch covers both hiding and the not-yet-ready case: any pending load is
            // dropped and the loading indicator is hidden.
            handler.removeCallbacks(loadRunnable);
            hideLoading();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed=true;
        // Posting only when already visible means a page resumed in the background waits for
        // setUserVisibleHint(true) to start its load.
        if(visibleToUser){
            showLoading();
            handler.postDelayed(loadRunnable,500);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending load so that requestData does not run after the fragment is destroyed.
        handler.removeCallbacks(loadRunnable);
    }

    @Override
    protected void initView(View mContentView) {
        listPresenter = new MaterialProductListPresenter(this);
        productPresenter = new AdPresenter(this);

        setupRecyclerView();
    }

    private void setupRecyclerView() {
        adapter = new MaterialParentAdapter(getActivity());
        // getListSuccess later refills this same listData object in place and calls
        // notifyDataSetChanged, so the object is never replaced.
        adapter.setDataList(listData);
        //禁止列表自身纵向滚动
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecyclerView.setAdapter(adapter);
    }


    private void requestData() {
        if (firstLoad){
            subjectId = UIUtils.getSubjectID();
            firstLoad = false;
        }



        listPresenter.loadMaterialList(subjectId);
        productPresenter.loadAds("20210315102530304");
        // The loading indicator is hidden as soon as both requests are issued, not when their
        // results arrive.
        hideLoading();
    }


    @Override
    protected void initData() {

    }

    @Override
    public BasePresenter createPresenter() {
        // Returns whatever listPresenter holds at call time, which is null until initView has run.
        return listPresenter;
    }

    @Override
    public void getListSuccess(List<MaterialListParentBean> list) {
        // A null or empty list shows noDataLayout in place of the RecyclerView. With data,
        // listData is cleared and refilled, so a 3-item result fully replaces any earlier items.
        if (list != null&&list.size()>0){
            noDataLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            listData.clear();
            listData.addAll(list);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }else{
            noDataLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void getListFailed() {
        noDataLayout.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showAd(AdByTypeBean byTypeBean) {
        // With no ad list, the banner's visibility is left as it was. Otherwise the banner is
        // shown and given the list plus two fixed label strings.
        if (byTypeBean != null&&byTypeBean.List != null){
            imgView.setVisibility(View.VISIBLE);
            imgView.loadData(null, byTypeBean.List, "考点资料","顶部");
        }
    }
}
