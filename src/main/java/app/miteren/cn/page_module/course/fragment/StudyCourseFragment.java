/*
 * Shows a paged, pull-to-refresh list of course bundles for the selected subject, with ordering
 * and cart marks. Swipe refresh, endless scrolling and the "StudyFragment_Refresh" RxBus event all
 * set pageIndex and call initData. initData asks CourseTaocanPresenter for that page, and the
 * presenter answers through showTaocan or hideTaocanLoading. Both callbacks read the same
 * pageIndex to decide whether to replace or append, so it must still hold the requested page when
 * the answer arrives. The adapter is built only when the parent fragment is a StudyZhunFragment,
 * because it borrows that parent's views.
 */
package app.miteren.cn.page_module.course.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.miteren.cn.adapter.CourseListAdapter3;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.BaseLoadFragment;
import app.miteren.cn.bean.CartBuyBean;
import app.miteren.cn.bean.CourseAllBean;
import app.miteren.cn.fragment.StudyZhunFragment;
import app.miteren.cn.interf.OnRecyclerViewItemClickListener;
import app.miteren.cn.page_module.course.detail.CourseTaocanView;
import app.miteren.cn.page_module.course.presenter.CourseTaocanPresenter;
import app.miteren.cn.page_module.courseFive.activity.ProductPlaceOrderActivity;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.EndlessScrollListener;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class StudyCourseFragment extends BaseLoadFragment implements CourseTaocanView {

    /**
     * Both views are assigned by StudyCourseFragment_ViewBinding from R.id.study_course_rcv and
     * R.id.study_course_srl.
     */
    RecyclerView studyCourseRcv;
    SwipeRefreshLayout studyCourseSrl;
    /**
     * Holds the bundles shown so far. Page 1 replaces it with the response's list, and each later
     * page appends to it.
     */
    private List<CourseAllBean.CourseAllData.CourseTaocanType.CourseTaocanList> taocanList;
    /**
     * Kept so that onDestroy can unregister this exact observable under the same RxBus key.
     */
    private Observable refreshSubscription;
    private CourseListAdapter3 adapter;
    /**
     * Taken from the parent StudyZhunFragment and handed to the adapter in setData calls. It stays
     * null under any other parent.
     */
    public TextView titleRight;
    private EndlessScrollListener scrollListener;
    private CourseTaocanPresenter taocanPresenter;
    private String examId;
    /**
     * Page of the next request. It starts at 1, is reset to 1 by refresh and exam switches, and is
     * set to the listener's page by load-more.
     */
    int pageIndex = 1;

    @Override
    protected BasePresenter buildPresenter() {
        // Kept in a typed field so that initData can call loadTaocanDetail without a cast.
        taocanPresenter = new CourseTaocanPresenter(this);
        return taocanPresenter;
    }

    @Override
    protected View createView() {
        return UIUtils.inflate(R.layout.fragment_study_course);
    }

    @Override
    protected void handleArguments(Bundle arguments) {

    }

    @Override
    protected void initView(View view) {
        taocanList = new ArrayList<>();
        subscribeRefresh();
        // Snapshot of the exam ID. The RxBus callback compares it with the current one to detect
        // an exam switch.
        examId = UIUtils.getExamID();
        studyCourseSrl.setColorSchemeResources(R.color.colorAccount);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // Load-more stores the page number the listener reports, then reuses initData, so the
        // response is appended rather than replacing the list.
        scrollListener = new EndlessScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page) {
                pageIndex = page;
                initData();
            }
        };
        studyCourseRcv.setLayoutManager(linearLayoutManager);
        studyCourseRcv.addOnScrollListener(scrollListener);
        studyCourseSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                // The spinner is turned off again by showTaocan, or by initData when no subject is
                // selected.
                studyCourseSrl.setRefreshing(true);
                initData();
            }
        });


        // The adapter is created only under a StudyZhunFragment, since it needs that parent's
        // studyCourseRl and title view. Elsewhere the adapter stays null.
        if (getParentFragment() != null && getParentFragment() instanceof StudyZhunFragment) {
            final StudyZhunFragment parentFragment = (StudyZhunFragment) getParentFragment();
            titleRight = parentFragment.tv_title_right_top;
            adapter = new CourseListAdapter3(getActivity(), parentFragment.studyCourseRl, titleRight, 1);
            studyCourseRcv.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, Object object) {
                    if (object instanceof CourseAllBean.CourseAllData.CourseTaocanType.CourseTaocanList) {
                        CourseAllBean.CourseAllData.CourseTaocanType.CourseTaocanList course = (CourseAllBean.CourseAllData.CourseTaocanType.CourseTaocanList) object;
                        // A click on a bundle row opens the order page for its ProductsId. Clicks
                        // on other row objects are ignored.
                        ProductPlaceOrderActivity.startIntent(getActivity(), course.ProductsId);
                    }
                }
            });
        }
    }

    @Override
    protected void initData() {
        // A first-page load resets the scroll listener so paging starts over. A first-page load
        // with no subject selected requests nothing, stops the spinner and clears the list.
        if (pageIndex == 1) {
            scrollListener.reset();
            if (TextUtils.isEmpty(UIUtils.getSubjectID())) {
                studyCourseSrl.setRefreshing(false);
                if (adapter != null) {
                    hideTaocanLoading();
                }
                return;
            }
        }
        // Later pages skip the subject check and always reach the presenter.
        taocanPresenter.loadTaocanDetail(pageIndex);
    }

    /**
     * Builds a comma-terminated list of cart product IDs for the adapter. For example, IDs 5 and 9
     * give "5,9,", and an empty Data list gives an empty string. The adapter is refreshed only if
     * it exists.
     */
    public void updateCart(CartBuyBean data) {
        String productIds = "";
        for (int i = 0; i < data.Data.size(); i++) {
            productIds = productIds + data.Data.get(i).ProductId + ",";
        }
        if (adapter != null) {
            adapter.setCartProductIds(productIds);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showTaocan(CourseAllBean.CourseAllData.CourseTaocanType data) {
        if (pageIndex == 1) {
            // Page 1 keeps the response's own list object, so later pages append into that same
            // list.
            taocanList = data.CourseTaocanList;
        } else {
            taocanList.addAll(data.CourseTaocanList);
        }
        // Wraps all accumulated pages in one new group that carries the latest response's type
        // name, so the adapter always receives a single group.
        ArrayList<CourseAllBean.CourseAllData.CourseTaocanType> taocanType = new ArrayList<>();
        CourseAllBean.CourseAllData.CourseTaocanType courseTaocanType = new CourseAllBean.CourseAllData.CourseTaocanType();
        courseTaocanType.CourseTaocanList = taocanList;
        courseTaocanType.TaocanTypeName = data.TaocanTypeName;
        taocanType.add(courseTaocanType);
        adapter.setData(null, taocanType, null, null, loadingDialog, titleRight);
        adapter.notifyDataSetChanged();
        studyCourseSrl.setRefreshing(false);
    }


    @Override
    public void hideTaocanLoading() {
        // Only a first-page request clears the adapter. On later pages the rows already shown stay
        // in place.
        if (pageIndex == 1) {
            adapter.setData(null, null, null, null, loadingDialog, titleRight);
            adapter.notifyDataSetChanged();
        }
    }

    private void subscribeRefresh() {
        refreshSubscription = RxBus.getInstance().observe("StudyFragment_Refresh", String.class);
        refreshSubscription.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String eventValue) {
                // Events arriving while the exam is unchanged are ignored. A new exam ID is stored
                // and triggers a reload from page 1 with the spinner shown.
                if (!examId.equals(UIUtils.getExamID())) {
                    DebugLog.logInfo("切换考试");
                    examId = UIUtils.getExamID();
                    pageIndex = 1;
                    studyCourseSrl.setRefreshing(true);
                    initData();
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters with the same key and observable as subscribeRefresh. The presenter is
        // detached only if buildPresenter has created it.
        RxBus.getInstance().unregister("StudyFragment_Refresh", refreshSubscription);
        if (taocanPresenter != null) {
            taocanPresenter.detachView();
        }
    }
}
