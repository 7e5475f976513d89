/*
 * Shows course content as a three-level list of groups, products and courses in a RecyclerView
 * driven by SubjectAdapter, and keeps one selected course as a triple of indices. setProducts
 * refills the same list instance that initRecyclerView hands to the adapter, and opens the first
 * group and its first product. Data set before the view exists is kept and passed on once the
 * adapter is built. A course is selected by a click, which notifies CourseEventListener, or by
 * selectFirstPlayableCourse. Both paths restore status "2" on the old selection, write the new
 * indices and expand the row, and row offsets from the adapter become a vertical offset for
 * ScrollOffsetListener.
 */
package app.miteren.cn.page_module.courseFive.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;

import app.miteren.cn.base.BaseMvpFragment;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.SKUProductContentBean;
import app.miteren.cn.page_module.courseFive.adapter.SubjectAdapter;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

public class ProductContentFragment extends BaseMvpFragment {

    /**
     * Assigned by ProductContentFragment_ViewBinding, so it must stay non-private;
     * initRecyclerView dereferences it, so binding must have happened before initView.
     */
    RecyclerView mRecyclerView;
    private SubjectAdapter contentAdapter;
    /**
     * The one list instance handed to setDataList; setProducts clears and refills it rather than
     * replacing it, so the reference given to the adapter stays the one being updated.
     */
    private List<SKUProductContentBean> products = new ArrayList<>();

    /**
     * Indices of the selected course; -1 means no selection, and the click handler and
     * selectFirstPlayableCourse always write all three together.
     */
    private int selectedGroup = -1;
    private int selectedProduct = -1;
    private int selectedCourse = -1;
    /**
     * Remembered so a tab set before the adapter exists is applied in initRecyclerView.
     */
    private int initialTab = 0;

    private CourseEventListener courseListener;
    private ScrollOffsetListener scrollListener;

    public void setCourseListener(CourseEventListener listener) {
        this.courseListener = listener;
    }

    public void setScrollListener(ScrollOffsetListener listener) {
        this.scrollListener = listener;
    }

    public static ProductContentFragment newInstance() {
        return new ProductContentFragment();
    }

    /** 設定初始 tab */
    public void setInitialTab(int position) {
        // Works before or after the view is built: the value is stored and, if the adapter already
        // exists, applied at once.
        this.initialTab = position;
        if (contentAdapter != null) {
            contentAdapter.setMode(position);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter; the fragment only displays data given to it through its public setters.
        return null;
    }

    @Override
    protected View createView() {
        return UIUtils.inflate(R.layout.product_content_fragment_layout);
    }

    @Override
    protected void handleArguments(Bundle bundle) {

    }

    @Override
    protected void initView(View view) {
        initRecyclerView();
    }

    @Override
    protected void initData() {

    }

    private void initRecyclerView() {
        // Nested scrolling is off so this list does not take part in nested scrolling with an
        // enclosing scroll parent; its row offsets are reported through scrollListener instead.
        mRecyclerView.setNestedScrollingEnabled(false);
        // Zero durations plus disabled change animations make the frequent notifyDataSetChanged
        // calls redraw rows at once without cross-fades; the cast below relies on the default
        // animator being a SimpleItemAnimator.
        mRecyclerView.getItemAnimator().setAddDuration(0);
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        mRecyclerView.getItemAnimator().setMoveDuration(0);
        mRecyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator())
                .setSupportsChangeAnimations(false);

        contentAdapter = new SubjectAdapter(getActivity());
        // The adapter is given the same products list, so rows stored earlier through setProducts
        // are the ones it receives.
        contentAdapter.setDataList(products);
        // 套用初始 tab
        contentAdapter.setMode(initialTab);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(contentAdapter);

        contentAdapter.setActionListener(new SubjectAdapter.SubjectActionListener() {
            @Override
            public void onCourseClick(int groupPosition, int productPosition, int coursePosition,
                                      SKUProductContentBean.ContentProductsListBean.CourseListBean courseListBean) {
                // Must run before the indices are overwritten, because it reads them to restore
                // status "2" on the previously selected course.
                resetSelectedCourse();
                // Marks the clicked course with status "4"; only this course and the previous one
                // change status here.
                courseListBean.setCourseStatus("4");
                contentAdapter.setExpandedPosition(groupPosition, productPosition, coursePosition);
                // A click expands the course without auto play, while selectFirstPlayableCourse
                // passes true.
                contentAdapter.setAutoPlay(false);
                selectedGroup = groupPosition;
                selectedProduct = productPosition;
                selectedCourse = coursePosition;
                // A full refresh is used because the old course, the new course and the expanded
                // row may sit in different groups.
                contentAdapter.notifyDataSetChanged();

                // The listener runs after the indices and adapter have been updated, so it sees
                // the new selection.
                if (courseListener != null) {
                    courseListener.onCourseSelected(groupPosition, productPosition, coursePosition, courseListBean);
                }
            }

            @Override
            public void onStudyClick(int groupPosition, int productPosition, int coursePosition,
                                     SKUProductContentBean.ContentProductsListBean.CourseListBean courseListBean) {
                // Study clicks go to onCoursePlay and sign-up clicks go to onCourseDownload;
                // neither changes the selection.
                if (courseListener != null) {
                    courseListener.onCoursePlay(groupPosition, productPosition, coursePosition, courseListBean);
                }
            }

            @Override
            public void onSignUpClick(int groupPosition, int productPosition, int coursePosition,
                                      SKUProductContentBean.ContentProductsListBean.CourseListBean courseListBean) {
                if (courseListener != null) {
                    courseListener.onCourseDownload(groupPosition, productPosition, coursePosition, courseListBean);
                }
            }
        });

        contentAdapter.setScrollListener(new SubjectAdapter.SubjectScrollListener() {
            @Override
            public void onScrollOffset(int position, int itemOffset) {
                // Posted so the lookup runs after pending layout, when child views reflect the
                // latest refresh.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // getChildAt counts only attached children, so the group row sits at
                        // selectedGroup minus the first visible position; for example, first
                        // visible 3 and selectedGroup 5 give child 2. The selected group's row
                        // must be attached for this lookup to return a view.
                        int index = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                        View categoryView = mRecyclerView.getChildAt(selectedGroup - index);
                        // Group row top plus the adapter's offset inside that group; for example,
                        // top 120 and itemOffset 300 give 420.
                        int offset = categoryView.getTop() + itemOffset;
                        if (scrollListener != null) {
                            // Only vertical movement is reported; dx is always 0.
                            scrollListener.onScrolled(0, offset);
                        }
                    }
                });
            }
        });
    }

    /**
     * Restores status "2" only when all three indices are set and still fall inside the current
     * lists, because setProducts may have loaded shorter lists without clearing the indices.
     */
    private void resetSelectedCourse() {
        if (selectedGroup != -1 && selectedProduct != -1 && selectedCourse != -1) {
            if (products != null && products.size() > selectedGroup) {
                if (products.get(selectedGroup) != null &&
                        products.get(selectedGroup).getProductsList().size() > selectedProduct &&
                        products.get(selectedGroup).getProductsList().get(selectedProduct).getCourseList() != null &&
                        products.get(selectedGroup).getProductsList().get(selectedProduct).getCourseList().size() > selectedCourse) {
                    products.get(selectedGroup).getProductsList().get(selectedProduct).getCourseList().get(selectedCourse).setCourseStatus("2");
                }
            }
        }
    }

    /** 設定資料（展開第一個課程） */
    public void setProducts(List<SKUProductContentBean> list) {
        // Null or empty input leaves the list empty; the selection indices are not touched here.
        products.clear();
        if (list != null && list.size() > 0) {
            // Opens the first group and, when it has products, its first product, so the first
            // entry starts expanded.
            list.get(0).setOpen(true);
            if (list.get(0).getProductsList() != null && list.get(0).getProductsList().size() > 0) {
                list.get(0).getProductsList().get(0).setOpen(true);
            }
            products.addAll(list);
        }
        // The adapter is null before initView; the data then waits in products until
        // initRecyclerView passes the list on.
        if (contentAdapter != null) {
            contentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 選取第一個可播放課程並自動展開
     * @return 選中的課程
     */
    public SKUProductContentBean.ContentProductsListBean.CourseListBean selectFirstPlayableCourse() {
        // Returns null when there is no data; the scan goes groups, then products, then courses,
        // and the first match wins.
        if (products == null || products.size() == 0) return null;

        for (int i = 0; i < products.size(); i++) {
            SKUProductContentBean group = products.get(i);
            // Only groups whose containPlayLesson is "1" are searched, and a course qualifies when
            // its status is "2" and it has a non-empty LsVideoUnique or CcVideoId. For example, if
            // group 0 lacks the flag and course 2 of product 0 in group 1 qualifies, the selection
            // becomes (1, 0, 2).
            if ("1".equals(group.getContainPlayLesson())
                    && group.getProductsList() != null
                    && group.getProductsList().size() > 0) {
                for (int j = 0; j < group.getProductsList().size(); j++) {
                    SKUProductContentBean.ContentProductsListBean item = group.getProductsList().get(j);
                    if (item.getCourseList() != null && item.getCourseList().size() > 0) {
                        for (int k = 0; k < item.getCourseList().size(); k++) {
                            SKUProductContentBean.ContentProductsListBean.CourseListBean course = item.getCourseList().get(k);
                            if ("2".equals(course.getCourseStatus())
                                    && (!TextUtils.isEmpty(course.getLsVideoUnique())
                                    || !TextUtils.isEmpty(course.getCcVideoId()))) {
                                // Same order as the click handler, restoring the old course before
                                // the indices change; unlike a click, the found course's status is
                                // left as it is.
                                resetSelectedCourse();
                                contentAdapter.setExpandedPosition(i, j, k);
                                contentAdapter.setAutoPlay(true);
                                selectedGroup = i;
                                selectedProduct = j;
                                selectedCourse = k;
                                // The refresh is posted to the UI thread, so this method may be
                                // called off it. A match needs the adapter to exist and the
                                // fragment to be attached, since contentAdapter and getActivity()
                                // are used without checks.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        contentAdapter.notifyDataSetChanged();
                                    }
                                });
                                return course;
                            }
                        }
                    }
                }
            }
        }
        // No course met the conditions, so the selection and the adapter are left unchanged.
        return null;
    }

    // ==================== 內部介面 ====================

    public interface CourseEventListener {
        /**
         * Called after a click has updated the selection and refreshed the list.
         */
        void onCourseSelected(int groupPosition, int productPosition, int coursePosition,
                              SKUProductContentBean.ContentProductsListBean.CourseListBean courseListBean);

        /**
         * Called for study clicks, with no change to the selection.
         */
        void onCoursePlay(int groupPosition, int productPosition, int coursePosition,
                          SKUProductContentBean.ContentProductsListBean.CourseListBean courseListBean);

        /**
         * Called for sign-up clicks, with no change to the selection.
         */
        void onCourseDownload(int groupPosition, int productPosition, int coursePosition,
                              SKUProductContentBean.ContentProductsListBean.CourseListBean courseListBean);
    }

    public interface ScrollOffsetListener {
        /**
         * From this fragment dx is always 0, and offset is the group row top plus the in-group
         * offset.
         */
        void onScrolled(int dx, int offset);
    }
}
