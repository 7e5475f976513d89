/*
 * Binds one product row for each item. Each row holds a nested RecyclerView that is rebuilt on
 * every bind, using a new CourseAdapter for that product's courses. Whether a row is open lives in
 * the bean's isOpen flag. expandedPosition forces one row open and hands selectedChildPosition to
 * that row's course list. Course taps are relayed upward with the product position added in front.
 * When autoScroll is set and the selected course exists, the selected course's top within the
 * nested list is measured after layout and reported through ProductScrollListener.
 */
package app.miteren.cn.page_module.courseFive.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.base.BaseRecyclerAdapter;
import app.miteren.cn.bean.SKUProductContentBean;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

/**
 * -------------产品信息列表项适配器---------------
 * 功能：
 * 1、产品行信息的展现
 */
public class ProductAdapter extends BaseRecyclerAdapter {
    
    /**
     * May be null; each relayed callback checks it.
     */
    private ProductActionListener actionListener;                                                       //事件监听
    /**
     * May be null; the measured offset is simply not reported when it is unset.
     */
    private ProductScrollListener scrollListener;                                                       //滚动监听
    /**
     * -1 means none. This is cleared by any tap on a product row, so the preset applies only until
     * the user toggles a row.
     */
    private int expandedPosition = -1;                                                                  //默认展开项
    /**
     * The index of a course within the expanded product. It is passed to that product's
     * CourseAdapter as its selected position.
     */
    private int selectedChildPosition = -1;                                                             //默认选中子项
    private boolean autoScroll = false;                                                                 //是否自动定位
    /**
     * Passed unchanged to every CourseAdapter, where mode 1 turns on the course status controls.
     */
    private int mode = 0;                                                                               //适配器类型，传给子课程列表
    
    public ProductAdapter(Context c, int mode) {
        super(c);
        this.mode = mode;
    }
    
    
    //    -----------------产品列表行的事件递进，由子课程列表事件继承而来-----------------
    public interface ProductActionListener {
        //点击课程
        void onCourseClick(int productPosition, int coursePosition, SKUProductContentBean.ContentProductsListBean.CourseListBean courseBean);
        
        //去学习
        void onStudyClick(int productPosition, int coursePosition, SKUProductContentBean.ContentProductsListBean.CourseListBean courseBean);
        
        //去报名
        void onSignUpClick(int productPosition, int coursePosition, SKUProductContentBean.ContentProductsListBean.CourseListBean courseBean);
    }
    
    public void setActionListener(ProductActionListener listener) {
        this.actionListener = listener;
    }
    
    public interface ProductScrollListener {
        //滚动到变化量
        void onScrollOffset(int productPosition, int offset);
    }
    
    public void setScrollListener(ProductScrollListener listener) {
        this.scrollListener = listener;
    }
    
    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
    }
    
    /**
     * Does not refresh anything, so it takes effect only on rows bound after the call.
     */
    public void setExpandedPosition(int expandedPosition, int selectedChildPosition) {
        this.expandedPosition = expandedPosition;
        this.selectedChildPosition = selectedChildPosition;
    }
    
    @Override
    public void convert(BaseViewHolder holder, Object object, int position) {
        if (null == object) return;
        SKUProductContentBean.ContentProductsListBean bean = (SKUProductContentBean.ContentProductsListBean) object;
        if (holder instanceof ProductViewHolder) {
            ProductViewHolder productViewHolder = (ProductViewHolder) holder;
            bindProductView(productViewHolder, bean, position);
        }
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }
    
    private void bindProductView(ProductViewHolder viewHolder, SKUProductContentBean.ContentProductsListBean bean, int position) {
        // This only ever opens the row; closing happens solely through the row's click handler.
        if (expandedPosition != -1 && expandedPosition == position) bean.setOpen(true);
        // The divider is hidden only on the last product, and only when its course list is closed
        // or empty. When that list is open, the last course row hides its own divider instead. For
        // example, with 3 products and product 2 open with 4 courses, this divider shows, and
        // course 3's divider is hidden.
        if (position >= (dataList.size() - 1) && (!bean.isOpen() || bean.getCourseList() == null || bean.getCourseList().size() <= 0)) {
            viewHolder.lineBelowView.setVisibility(View.GONE);
        } else {
            viewHolder.lineBelowView.setVisibility(View.VISIBLE);
        }
        if (bean.isOpen()) {
            viewHolder.imageView.setImageResource(R.drawable.item_zjk_section_expand_icon);
            viewHolder.recyclerView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imageView.setImageResource(R.drawable.item_zjk_section_no_expand_icon);
            viewHolder.recyclerView.setVisibility(View.GONE);
        }
        viewHolder.titleView.setText(bean.getProductsName());
        
        //子课程列表
        viewHolder.recyclerView.setNestedScrollingEnabled(false);
        // Zero durations and no change animations stop the nested list from animating every time
        // it is rebuilt during a bind.
        viewHolder.recyclerView.getItemAnimator().setAddDuration(0);
        viewHolder.recyclerView.getItemAnimator().setChangeDuration(0);
        viewHolder.recyclerView.getItemAnimator().setMoveDuration(0);
        viewHolder.recyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) viewHolder.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The child adapter gets its own copy of the course list, which is empty when the bean has
        // no courses.
        List<SKUProductContentBean.ContentProductsListBean.CourseListBean> moreCourses = new ArrayList<>();
        moreCourses.clear();
        if (bean != null && bean.getCourseList() != null && bean.getCourseList().size() > 0) {
            moreCourses.addAll(bean.getCourseList());
        }
        // The last-divider flag is true only for the last product. With 3 products, only position
        // 2 passes true.
        CourseAdapter moreChapterAdapter = new CourseAdapter(context, mode, position < (dataList.size() - 1) ? false : true);
        // Only the expanded product receives the selected course index. Other products get -1, so
        // a course at the same index in them is not marked as playing.
        if (expandedPosition == position) {
            moreChapterAdapter.setSelectedPosition(selectedChildPosition);
        } else {
            moreChapterAdapter.setSelectedPosition(-1);
        }
        // A new layout manager and adapter replace the previous ones on every bind.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        viewHolder.recyclerView.setLayoutManager(linearLayoutManager);
        viewHolder.recyclerView.setAdapter(moreChapterAdapter);
        moreChapterAdapter.setDataList(moreCourses);
        // Relays each course callback upward with this row's position added in front of the course
        // position.
        moreChapterAdapter.setActionListener(new CourseAdapter.CourseActionListener() {
            @Override
            public void onCourseClick(int coursePosition, SKUProductContentBean.ContentProductsListBean.CourseListBean bean) {
                if (actionListener != null) {
                    actionListener.onCourseClick(position, coursePosition, bean);
                }
            }
            
            @Override
            public void onStudyClick(int coursePosition, SKUProductContentBean.ContentProductsListBean.CourseListBean bean) {
                if (actionListener != null) {
                    actionListener.onStudyClick(position, coursePosition, bean);
                }
            }
            
            @Override
            public void onSignUpClick(int coursePosition, SKUProductContentBean.ContentProductsListBean.CourseListBean bean) {
                if (actionListener != null) {
                    actionListener.onSignUpClick(position, coursePosition, bean);
                }
            }
            
        });
        
        // The selected index must be within the expanded product's course list before anything is
        // measured, so the nested list actually has a row to look for.
        if (autoScroll && expandedPosition == position && selectedChildPosition != -1 && ((SKUProductContentBean.ContentProductsListBean) dataList.get(expandedPosition)).getCourseList() != null && selectedChildPosition < ((SKUProductContentBean.ContentProductsListBean) dataList.get(expandedPosition)).getCourseList().size()) {
            //布局完成后计算选中课程的位置
            viewHolder.recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //算出目标位置项的坐标
                            int firstItemPosition = ((LinearLayoutManager) viewHolder.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                            // getChildAt takes an index among attached children, so the first
                            // visible adapter position is subtracted. For example, if the first
                            // visible position is 0 and the selection is 2, child 2 is used.
                            View selectedView = viewHolder.recyclerView.getChildAt(selectedChildPosition - firstItemPosition);
                            // getTop is relative to the nested RecyclerView, so this is the
                            // course's offset inside the product row's list.
                            int bottom = selectedView.getTop();
                            if (scrollListener != null) {
                                // The product position is sent as 0. SubjectAdapter's handler
                                // ignores that argument and uses only the offset.
                                scrollListener.onScrollOffset(0, bottom);
                            }
                        }
                    });
                }
            });
        }
        
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presets are cleared first, because otherwise the rebind would force this row
                // open again through the expandedPosition check.
                expandedPosition = -1;
                selectedChildPosition = -1;
                bean.setOpen(!bean.isOpen());
                // Rebinding this one row rebuilds its nested course list with the new open state.
                notifyItemChanged(position);
            }
        });
    }
    
    /**
     * viewType is ignored: every row uses the product item layout.
     */
    public BaseViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new ProductViewHolder(inflater.inflate(R.layout.content_product_item_layout, parent, false));
    }
    
    /**
     * The child views are looked up once per holder. The nested RecyclerView is reused across
     * binds, but its adapter is replaced each time.
     */
    class ProductViewHolder extends BaseViewHolder {
        private ImageView imageView;
        private TextView titleView;
        private RecyclerView recyclerView;
        private View lineBelowView;
        
        public ProductViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.cpil_img);
            titleView = (TextView) itemView.findViewById(R.id.cpil_title);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.cpil_recycler_view);
            lineBelowView = itemView.findViewById(R.id.csil_line_below);
        }
    }
    
}
