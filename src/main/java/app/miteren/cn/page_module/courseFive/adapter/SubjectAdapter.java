/*
 * The top level of a three-level list: each subject row nests a ProductAdapter list, and each
 * product row nests a CourseAdapter list. Course taps travel up through ProductAdapter to
 * SubjectActionListener, with each level adding its own position in front. A preset selection of
 * subject, product and course is set through setExpandedPosition and is pushed down only into the
 * matching subject's child adapter. Scroll offsets add up on the way up: the course's top inside
 * its product list plus the product's top inside the subject list is reported to
 * SubjectScrollListener. With no data, the adapter reports one row so an empty layout can show.
 */
package app.miteren.cn.page_module.courseFive.adapter;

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
 * -------------学科体系列表项适配器---------------
 * 功能：
 * 1、学科下嵌套产品列表，产品下嵌套课程列表
 * 2、子列表的点击及滚动事件逐级向上传递
 */
public class SubjectAdapter extends BaseRecyclerAdapter {
    
    /**
     * May be null; each relayed callback checks it.
     */
    private SubjectActionListener actionListener;                                                       //事件监听
    /**
     * Receives the combined course offset. It may be null.
     */
    private SubjectScrollListener scrollListener;                                                       //滚动监听
    /**
     * The subject index forced open on bind, or -1 for none.
     */
    private int expandedPosition = -1;                                                                  //默认展开项
    /**
     * The product index inside the expanded subject. It is also used to find that product's row
     * when measuring scroll offsets.
     */
    private int expandedChildPosition = -1;                                                             //展开的子项
    /**
     * The course index inside the expanded product, passed down as ProductAdapter's
     * selectedChildPosition.
     */
    private int selectedCourse = -1;                                                                    //选中的课程
    /**
     * Forwarded as ProductAdapter's autoScroll, and only for the expanded subject.
     */
    private boolean autoPlay = false;                                                                   //是否自动定位
    /**
     * Forwarded through ProductAdapter to every CourseAdapter. It defaults to 0, which leaves the
     * course status controls hidden until setMode(1) is called.
     */
    private int mode = 0;                                                                               //适配器类型，传给子列表
    
    public SubjectAdapter(Context c) {
        super(c);
    }
    
    //------------------子科目的事件递进，由（作为子项的）各产品列表行上的事件继承而来-----------------
    public interface SubjectActionListener {
        //点击课程
        void onCourseClick(int subjectPosition, int productPosition, int coursePosition, SKUProductContentBean.ContentProductsListBean.CourseListBean courseBean);
        
        //去学习
        void onStudyClick(int subjectPosition, int productPosition, int coursePosition, SKUProductContentBean.ContentProductsListBean.CourseListBean courseBean);
        
        //去报名
        void onSignUpClick(int subjectPosition, int productPosition, int coursePosition, SKUProductContentBean.ContentProductsListBean.CourseListBean courseBean);
    }
    
    public void setActionListener(SubjectActionListener listener) {this.actionListener = listener;}
    
    public interface SubjectScrollListener {
        //滚动到变化量
        void onScrollOffset(int position, int offset);
    }
    
    public void setScrollListener(SubjectScrollListener listener) {this.scrollListener = listener;}
    
    public void setAutoPlay(boolean autoPlay) {this.autoPlay = autoPlay;}
    
    /**
     * Every row is rebound, so each nested adapter is rebuilt with the new mode.
     */
    public void setMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }
    
    /**
     * Does not refresh anything, so it takes effect on the next bind of the matching row.
     */
    public void setExpandedPosition(int expandedPosition, int expandedChildPosition, int selectedCourse) {
        this.expandedPosition = expandedPosition;
        this.expandedChildPosition = expandedChildPosition;
        this.selectedCourse = selectedCourse;
    }
    
    @Override
    public void convert(BaseViewHolder holder, Object object, int position) {
        // A null item leaves the holder unbound.
        if (null == object) return;
        SKUProductContentBean bean = (SKUProductContentBean) object;
        if (holder instanceof SubjectViewHolder) {
            SubjectViewHolder subjectViewHolder = (SubjectViewHolder) holder;
            bindSubjectView(subjectViewHolder, bean, position);
        }
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }
    
    private void bindSubjectView(SubjectViewHolder viewHolder, SKUProductContentBean bean, int position) {
        // This only opens the row; closing happens solely in the click handler below.
        if (expandedPosition != -1 && expandedPosition == position) bean.setOpen(true);
        if (bean.isOpen()) {
            viewHolder.imageView.setImageResource(R.drawable.item_zjk_section_expand_one_icon);
            viewHolder.recyclerView.setVisibility(View.VISIBLE);
            viewHolder.lineView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imageView.setImageResource(R.drawable.item_zjk_section_no_expand_one_icon);
            viewHolder.recyclerView.setVisibility(View.GONE);
            viewHolder.lineView.setVisibility(View.GONE);
        }
        viewHolder.titleView.setText(bean.getSubjectName());
        
        // containPlayLesson "1" shows the tag on the subject row; any other value, including null,
        // hides it.
        if ("1".equals(bean.getContainPlayLesson())) {
            //含试听课
            viewHolder.tagView.setVisibility(View.VISIBLE);
        } else {
            //不含试听课
            viewHolder.tagView.setVisibility(View.GONE);
        }
        
        //子产品列表
        viewHolder.recyclerView.setNestedScrollingEnabled(false);
        // Zero durations and no change animations keep the nested product list from animating on
        // each rebuild.
        viewHolder.recyclerView.getItemAnimator().setAddDuration(0);
        viewHolder.recyclerView.getItemAnimator().setChangeDuration(0);
        viewHolder.recyclerView.getItemAnimator().setMoveDuration(0);
        viewHolder.recyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) viewHolder.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The child adapter gets its own copy of the products, which is empty when there are none.
        List<SKUProductContentBean.ContentProductsListBean> moreProducts = new ArrayList<>();
        moreProducts.clear();
        if (null != bean && null != bean.getProductsList() && bean.getProductsList().size() > 0) {
            moreProducts.addAll(bean.getProductsList());
        }
        ProductAdapter moreProductAdapter = new ProductAdapter(context, mode);
        // Only the matching subject receives the product and course preset and the auto-scroll
        // flag. Other subjects get -1 and -1, and their autoScroll stays at ProductAdapter's
        // default of false.
        if (expandedPosition == position) {
            moreProductAdapter.setExpandedPosition(expandedChildPosition, selectedCourse);
            moreProductAdapter.setAutoScroll(autoPlay);
        } else {
            moreProductAdapter.setExpandedPosition(-1, -1);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        viewHolder.recyclerView.setLayoutManager(linearLayoutManager);
        viewHolder.recyclerView.setAdapter(moreProductAdapter);
        moreProductAdapter.setDataList(moreProducts);
        // Relays each callback upward with this subject's position added in front.
        moreProductAdapter.setActionListener(new ProductAdapter.ProductActionListener() {
            @Override
            public void onCourseClick(int productPosition, int coursePosition, SKUProductContentBean.ContentProductsListBean.CourseListBean courseBean) {
                if (actionListener != null) {
                    actionListener.onCourseClick(position, productPosition, coursePosition, courseBean);
                }
            }
            
            @Override
            public void onStudyClick(int productPosition, int coursePosition, SKUProductContentBean.ContentProductsListBean.CourseListBean courseBean) {
                if (actionListener != null) {
                    actionListener.onStudyClick(position, productPosition, coursePosition, courseBean);
                }
            }
            
            @Override
            public void onSignUpClick(int productPosition, int coursePosition, SKUProductContentBean.ContentProductsListBean.CourseListBean courseBean) {
                if (actionListener != null) {
                    actionListener.onSignUpClick(position, productPosition, coursePosition, courseBean);
                }
            }
            
        });
        // Turns the course's offset inside its product into an offset inside this subject's list
        // by adding the product row's top.
        moreProductAdapter.setScrollListener(new ProductAdapter.ProductScrollListener() {
            @Override
            public void onScrollOffset(int productPosition, int offset) {
                // Posted so that the product rows are laid out before they are measured.
                viewHolder.recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        //算出目标位置项的坐标
                        int firstItemPosition = ((LinearLayoutManager) viewHolder.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                        // The product row is found by expandedChildPosition, not by the
                        // productPosition argument, minus the first visible position to get an
                        // attached-child index.
                        View selectedView = viewHolder.recyclerView.getChildAt(expandedChildPosition - firstItemPosition);
                        // Adds up as follows: if the product row's top is 120 and the course's
                        // offset within it is 80, then 200 is reported. The position argument is
                        // always sent as 0.
                        int bottom = selectedView.getTop();
                        if (scrollListener != null) {
                            scrollListener.onScrollOffset(0, bottom + offset);
                        }
                    }
                });
            }
        });
        
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presets are cleared so the rebind does not force this subject open again or
                // reapply the course selection.
                expandedPosition = -1;
                expandedChildPosition = -1;
                selectedCourse = -1;
                bean.setOpen(!bean.isOpen());
                // Closing a subject also closes all of its products, so reopening it shows them
                // collapsed. Opening the subject only rebinds the row.
                if (!bean.isOpen()) {
                    collapseAll(bean, position);
                } else {
                    notifyItemChanged(position);
                }
            }
        });
    }
    
    /**
     * Resets isOpen on every product bean of this subject, then rebinds the row so its nested list
     * is rebuilt closed.
     */
    private void collapseAll(SKUProductContentBean bean, int position) {
        if (bean != null && bean.getProductsList() != null && bean.getProductsList().size() > 0) {
            for (SKUProductContentBean.ContentProductsListBean productsListBean : bean.getProductsList()) {
                productsListBean.setOpen(false);
            }
        }
        notifyItemChanged(position);
    }
    
    public BaseViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // viewType 1 gets a subject row; any other type gets the empty-list layout.
        if (viewType == 1) {
            return new SubjectViewHolder(inflater.inflate(R.layout.content_subject_item_layout, parent, false));
        } else {
            return new EmptyViewHolder(inflater.inflate(R.layout.recycler_view_empty_layout, parent, false));
        }
    }
    
    @Override
    public int getItemCount() {
        // An empty list still reports one row, so the empty layout can be shown. For example, 0
        // items gives 1, and 5 items gives 5.
        return dataList.size() > 0 ? dataList.size() : 1;
    }
    
    /**
     * The child views are looked up once per holder. The nested RecyclerView is reused, but its
     * adapter is replaced on every bind.
     */
    class SubjectViewHolder extends BaseViewHolder {
        private ImageView imageView;
        private View lineView;
        private TextView titleView, tagView;
        private RecyclerView recyclerView;
        
        public SubjectViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.csil_image);
            lineView = itemView.findViewById(R.id.csil_line);
            titleView = (TextView) itemView.findViewById(R.id.csil_title);
            tagView = (TextView) itemView.findViewById(R.id.csil_tag);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.csil_recycler_view);
        }
    }
    
}
