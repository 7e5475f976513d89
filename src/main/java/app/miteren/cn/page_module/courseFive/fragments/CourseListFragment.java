/*
 * Shows one course list built from three sources: high-end courses, recommended courses and paged
 * single-SKU courses. reload starts all three requests through CourseSkuPresenter. Each reply
 * fills its own section list and increments pendingUpdates, and updateHandler merges the sections
 * into displayItems once the count reaches 3. Later pages skip the merge and are appended
 * directly. The parent CourseMainFragment is told which section titles to show and which tab to
 * select, both after the merge and as the list scrolls, and it can move the list to a section
 * through scrollToTab.
 */
package app.miteren.cn.page_module.courseFive.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.miteren.cn.adapter.CourseNewListAdapter;
import app.miteren.cn.base.BaseMvpFragment;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.CourseFiveProductTypeBean;
import app.miteren.cn.bean.CourseHighAndRecommendBean;
import app.miteren.cn.bean.CourseSingleSKUListBean;
import app.miteren.cn.interf.OnRecyclerViewItemClickListener;
import app.miteren.cn.page_module.courseFive.activity.ProductPlaceOrderActivity;
import app.miteren.cn.page_module.courseFive.presenter.CourseSkuPresenter;
import app.miteren.cn.page_module.courseFive.view.CourseSkuView;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CourseListFragment extends BaseMvpFragment implements CourseSkuView {

  /**
   * Package-private so the generated binding can assign it; initView already uses it, so it must
   * be bound by then.
   */
  SmartRefreshLayout refreshLayout;
  TextView noData;
  private RecyclerView recyclerView;
  private LinearLayoutManager layoutManager;
  private CourseNewListAdapter adapter;
  private CourseSkuPresenter presenter;
  private List<CourseFiveProductTypeBean> productTypes;
  /**
   * The rows the adapter shows, in this order: high-end, recommended, first-page courses, then any
   * pages loaded later.
   */
  private List<CourseHighAndRecommendBean> displayItems;
  private List<CourseHighAndRecommendBean> topItems = new ArrayList<>();
  private List<CourseHighAndRecommendBean> middleItems = new ArrayList<>();
  private List<CourseHighAndRecommendBean> bottomItems = new ArrayList<>();

  private int pendingUpdates = 0;//等待更新的记录数，当高端课、推荐课和第一页课程都返回后才开始更新
  private int page = 1;
  private int pageSize = 10;
  /**
   * Sizes of the high-end and recommended sections at the last merge; the scroll listener and
   * setPercentageRange read them.
   */
  private int topCount = 0;
  private int middleCount = 0;
  private int totalPages = Integer.MAX_VALUE;
  private boolean loadingMore = false;
  private boolean refreshing = false;

  @Override
  public BasePresenter createPresenter() {
    return presenter;
  }

  @Override
  protected View createView() {
    return UIUtils.inflate(R.layout.fragment_zhun_course_5_list);
  }

  @Override
  protected void handleArguments(Bundle bundle) {
  }

  @Override
  protected void initData() {
  }

  @Override
  protected void initView(View view) {
    presenter = new CourseSkuPresenter(this);
    recyclerView = (RecyclerView) view.findViewById(R.id.course_5_list);
    displayItems = new ArrayList<>();
    layoutManager = new LinearLayoutManager(getActivity());
    recyclerView.setLayoutManager(layoutManager);
    adapter = new CourseNewListAdapter(getActivity(), displayItems);
    recyclerView.setAdapter(adapter);

    refreshLayout.setReboundDuration(100);
    refreshLayout.setEnableRefresh(true);
    // A pull resets no-more-data and reloads all three sources; the indicator stays open until the
    // merge in updateHandler closes it.
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        refreshing = true;
        refreshLayout.setNoMoreData(false);
        reload();
      }
    });

    refreshLayout.setEnableLoadMore(true);
    refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        loadingMore = true;
        // The page is advanced before it is checked. With totalPages 2 and page 2, this makes page
        // 3, which exceeds 2, so no-more-data is set and no request is sent.
        page += 1;
        if (totalPages < page) {
          refreshLayout.setNoMoreData(true);
          refreshLayout.finishLoadMore();
        } else {
          loadPage();
        }
      }
    });

    // Removed again in onDestroy.
    recyclerView.addOnScrollListener(scrollListener);

    adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
      @Override
      public void onItemClick(View v, Object object) {
        // A null view means the adapter passed a row position instead of a bean. The row update is
        // posted so it runs after the current event rather than during it.
        if(v==null){
          final int pos = (Integer) object;
          CourseListFragment.this.recyclerView.post(new Runnable() {
            @Override
            public void run() {
              adapter.notifyItemChanged(pos);
            }
          });
        }
        // A bean opens the order screen for its id; an Integer payload never matches here.
        if (object instanceof CourseHighAndRecommendBean) {
          CourseHighAndRecommendBean bean = (CourseHighAndRecommendBean) object;
          ProductPlaceOrderActivity.startIntent(getActivity(), bean.getId());
        }
      }
    });
  }

  /**
   * Requests the current page; the reply comes back through showSkuList.
   */
  private void loadPage() {
    if (presenter != null) {
      presenter.loadSkuList(page, pageSize);
    }
  }

  /**
   * Index 0 of productTypes is used for high-end courses and index 1 for recommended ones; with a
   * single entry the recommended section stays empty. All sections and the counter are cleared
   * before the three requests.
   */
  private void reload() {
    if (productTypes != null && productTypes.size() > 0) {
      if (topItems != null) {
        topItems.clear();
      }
      if (middleItems != null) {
        middleItems.clear();
      }
      bottomItems.clear();
      pendingUpdates = 0;
      page = 1;
      topCount = 0;
      middleCount = 0;
      presenter.loadHighCourses(productTypes.get(0).getType());
      if (productTypes.size() > 1) {
        presenter.loadRecommendCourses(productTypes.get(1).getType());
      } else {
        // Calling the reply method directly with no data still adds one to pendingUpdates, so the
        // merge at 3 is reached with only two network replies.
        showRecommendCourses("", null);
      }
      loadPage();
    } else {
      ((CourseMainFragment) getParentFragment()).loadWhenOnline();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (presenter != null) {
      presenter.detachView();
    }
    if (recyclerView != null) {
      recyclerView.removeOnScrollListener(scrollListener);
    }
  }

  /**
   * Entry point from the parent: stores the types and starts a full reload.
   */
  public void setProductTypes(List<CourseFiveProductTypeBean> productTypes) {
    this.productTypes = productTypes;
    reload();
    if (refreshLayout != null) {
      refreshLayout.setNoMoreData(false);
    }
  }

  @Override
  public void showHighCourses(String type, List<CourseHighAndRecommendBean> data) {
    if (productTypes != null && productTypes.size() > 0) {
      // Data is kept only if its type still matches the first product type; any other reply
      // empties the section instead.
      if (type.equals(productTypes.get(0).getType()) && data != null && data.size() > 0) {
        topItems.addAll(data);
      } else {
        topItems.clear();
      }
    }

    if (getParentFragment() instanceof CourseMainFragment) {
      ((CourseMainFragment) getParentFragment()).setTitleOneVisible(topItems.size() > 0);
    }
    pendingUpdates += 1;
    updateHandler.sendEmptyMessage(pendingUpdates);
  }

  @Override
  public void showRecommendCourses(String type, List<CourseHighAndRecommendBean> data) {
    // With fewer than two types the section stays as reload cleared it, e.g. the direct call with
    // type "" adds nothing.
    if (productTypes != null && productTypes.size() > 1) {
      if (type.equals(productTypes.get(1).getType()) && data != null && data.size() > 0) {
        middleItems.addAll(data);
      } else {
        middleItems.clear();
      }
    }
    if (getParentFragment() instanceof CourseMainFragment) {
      ((CourseMainFragment) getParentFragment()).setTitleTwoVisible(middleItems.size() > 0);
    }

    pendingUpdates += 1;
    updateHandler.sendEmptyMessage(pendingUpdates);
  }

  @Override
  public void showSkuList(CourseSingleSKUListBean skuList) {
    if (skuList != null) {
      totalPages = skuList.getPages();
    }
    // Page 1 only fills bottomItems and counts toward the merge; displayItems is rebuilt later by
    // updateHandler.
    if (page == 1) {
      bottomItems.clear();
      if (skuList != null && skuList.getList() != null && skuList.getList().size() > 0) {
        bottomItems.addAll(skuList.getList());
      } else {
        bottomItems.clear();
      }
      pendingUpdates += 1;
      updateHandler.sendEmptyMessage(pendingUpdates);
    } else {
      if (loadingMore) {
        refreshLayout.finishLoadMore(true);
        loadingMore = false;
      }
      if (skuList != null && skuList.getList() != null && skuList.getList().size() > 0) {
        // Appends after the merged rows. For example, 2 high-end, 3 recommended and 10 first-page
        // rows make 15, so a second page of 10 is inserted at positions 15 to 24.
        int i = displayItems.size();
        displayItems.addAll(skuList.getList());
        adapter.notifyItemRangeInserted(i, skuList.getList().size());
      }
    }
  }

  private Handler updateHandler = new Handler(new Handler.Callback() {
    @Override
    public boolean handleMessage(Message msg) {
      // Only code 3 merges, meaning the third reply since reload reset the counter.
      if (msg.what == 3) {
        if (refreshing) {
          refreshLayout.finishRefresh(0, true, true);
          refreshing = false;
        }
        if (displayItems == null) {
          displayItems = new ArrayList<>();
        }
        displayItems.clear();
        if (topItems.size() > 0) {
          displayItems.addAll(topItems);
          if(topItems.size()>0 && getParentFragment() instanceof CourseMainFragment){
            ((CourseMainFragment) getParentFragment()).selectTab(0);
          }
        }
        if (middleItems.size() > 0) {
          displayItems.addAll(middleItems);
          // Tab 1 is selected only when there are recommended courses and no high-end ones.
          if(topItems.size()==0 && middleItems.size()>0 && getParentFragment() instanceof CourseMainFragment){
            ((CourseMainFragment) getParentFragment()).selectTab(1);
          }
        }
        if (bottomItems.size() > 0) {
          displayItems.addAll(bottomItems);
        }
        topCount = topItems.size();
        middleCount = middleItems.size();
        //当高端课和推荐课都没有的时候，显示第一个标题并选中第一个tab
        if(topItems.size()==0 && middleItems.size()==0 && displayItems.size()>0 && getParentFragment() instanceof CourseMainFragment){
          ((CourseMainFragment) getParentFragment()).setTitleOneVisible(true);
          ((CourseMainFragment) getParentFragment()).selectTab(0);
        }else{
          // Gets the section bounds, e.g. 2 high-end and 3 recommended rows give
          // setPercentageRange(2, 5).
          if(displayItems.size()!=0) {
            adapter.setPercentageRange(topCount, middleCount + topCount);
          }
        }
        adapter.notifyDataSetChanged();

        if(displayItems.size()==0){
          noData.setVisibility(View.VISIBLE);
        }else{
          noData.setVisibility(View.GONE);
        }
      }
      return true;
    }
  });

  /**
   * Position 0 goes to the top; any other value jumps to the first row after the high-end items,
   * where the recommended section starts.
   */
  public void scrollToTab(int pos){
    if(recyclerView!=null){
      LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
      if(pos==0){
        layoutManager.scrollToPositionWithOffset(0,0);
      }else{
        layoutManager.scrollToPositionWithOffset(topItems.size(),0);
      }
    }
  }

  RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      if(layoutManager!=null){
        // Tabs follow scrolling only when both sections exist; otherwise the tab chosen at merge
        // time stays.
        if(middleCount==0 || topCount==0){
          return;
        }
        // With topCount 2, a first visible row of 1 selects tab 0, and any row from 2 on,
        // first-page courses included, selects tab 1.
        int first = layoutManager.findFirstVisibleItemPosition();
        if (getParentFragment() instanceof CourseMainFragment) {
          ((CourseMainFragment) getParentFragment()).selectTab(first<topCount? 0: 1);
        }
      }
    }
  };
}
