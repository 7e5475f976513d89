/*
 * Binds one course row for each item in the inherited dataList and reports taps on that row to a
 * CourseActionListener, passing the row position and the bean. In mode 1 the bean's courseStatus
 * string decides what is shown: "1" shows a study button, "2" a trial-lesson area, "3" a sign-up
 * button, and "4" a playing marker with an accent-coloured title. If a row at selectedPosition has
 * status "2", the bean is rewritten to "4" during bind. ProductAdapter creates a new instance of
 * this adapter for each product row.
 */
package app.miteren.cn.page_module.courseFive.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseRecyclerAdapter;
import app.miteren.cn.bean.SKUProductContentBean;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

/**
 * -------------课程信息列表项适配器---------------
 * 功能：
 * 1、课程展示
 * 2、试听
 */
public class CourseAdapter extends BaseRecyclerAdapter {
    
    /**
     * May be null; every callback checks it before firing.
     */
    private CourseActionListener actionListener;                                                //事件点击监听
    /**
     * -1 means no row is selected. Otherwise this is the row index whose trial course should
     * display as playing.
     */
    private int selectedPosition = -1;                                                          //试听标识
    /**
     * Only the value 1 enables the status controls. In any other mode, rows show just the title,
     * with the status views hidden.
     */
    private int mode = 0;                                                                       //适配器类型：为1时显示课程状态
    /**
     * When true, the last row hides its bottom divider. ProductAdapter passes true only for the
     * last product, where that product's own divider would otherwise double it.
     */
    private boolean hideLastDivider = false;
    
    public CourseAdapter(Context c, int mode, boolean hideLastDivider) {
        super(c);
        this.mode = mode;
        this.hideLastDivider = hideLastDivider;
    }
    
    public interface CourseActionListener {
        void onCourseClick(int position, SKUProductContentBean.ContentProductsListBean.CourseListBean bean);  //点击课程
        void onStudyClick(int position, SKUProductContentBean.ContentProductsListBean.CourseListBean bean);   //去学习
        void onSignUpClick(int position, SKUProductContentBean.ContentProductsListBean.CourseListBean bean);  //去报名
    }
    
    public void setActionListener(CourseActionListener listener) {
        this.actionListener = listener;
    }
    
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
    
    @Override
    public void convert(BaseViewHolder holder, Object object, int position) {
        // A null item leaves the holder unbound, still showing whatever row it displayed before.
        if (null == object) return;
        SKUProductContentBean.ContentProductsListBean.CourseListBean bean = (SKUProductContentBean.ContentProductsListBean.CourseListBean) object;
        if (holder instanceof CourseViewHolder) {
            CourseViewHolder courseViewHolder = (CourseViewHolder) holder;
            bindCourseView(courseViewHolder, bean, position);
        }
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }
    
    private void bindCourseView(CourseViewHolder viewHolder, SKUProductContentBean.ContentProductsListBean.CourseListBean bean, int position) {
        // position >= size - 1 picks the last row. For example, with 3 courses only position 2
        // loses its divider.
        if (hideLastDivider && position >= (dataList.size() - 1)) {
            viewHolder.lineBelowView.setVisibility(View.GONE);
        } else {
            viewHolder.lineBelowView.setVisibility(View.VISIBLE);
        }
        
        // The bean itself is changed, so the "4" status persists on later binds even after
        // selectedPosition moves elsewhere.
        if (selectedPosition != -1 && selectedPosition == position) {
            if ("2".equals(bean.getCourseStatus())) {
                bean.setCourseStatus("4");
            }
        }
        //标题及左侧播放icon
        viewHolder.lessonBackLayout.setVisibility(View.GONE);
        // Holders are recycled, so every status view is hidden and the title colour reset before
        // this bean's state is applied.
        viewHolder.statusText.setVisibility(View.GONE);
        viewHolder.playingStatusView.setVisibility(View.GONE);
        viewHolder.titleView.setTextColor(ContextCompat.getColor(context, R.color.textColor3));
        
        if (mode == 1) {
            // The play icon is tinted with the theme colour attribute.
            viewHolder.playIcon.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.catalogue_play_icon), R.attr.colorTheme));
            // An alpha of 15 out of 255 keeps both backgrounds as a faint tint behind their
            // content.
            viewHolder.lessonBackLayout.getBackground().setAlpha(15);
            viewHolder.statusText.getBackground().setAlpha(15);
            if ("1".equals(bean.getCourseStatus())) {
                viewHolder.statusText.setVisibility(View.VISIBLE);
                viewHolder.statusText.setText("去学习");
            } else if ("2".equals(bean.getCourseStatus())) {
                viewHolder.lessonBackLayout.setVisibility(View.VISIBLE);
            } else if ("3".equals(bean.getCourseStatus())) {
                viewHolder.statusText.setVisibility(View.VISIBLE);
                viewHolder.statusText.setText("去报名");
            } else if ("4".equals(bean.getCourseStatus())) {
                viewHolder.playingStatusView.setVisibility(View.VISIBLE);
                viewHolder.titleView.setTextColor(ContextCompat.getColor(context, R.color.colorAccount));
            }
        }
        viewHolder.titleView.setText(bean.getCourseTitle());
        
        //课程点击：左侧试听区域
        viewHolder.lessonBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onCourseClick(position, bean);
                }
            }
        });
        
        //课程点击：去学习或去报名
        if ("1".equals(bean.getCourseStatus())) {
            viewHolder.statusText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        actionListener.onStudyClick(position, bean);
                    }
                }
            });
        } else if ("3".equals(bean.getCourseStatus())) {
            viewHolder.statusText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener != null) {
                        actionListener.onSignUpClick(position, bean);
                    }
                }
            });
        } else {
            // An empty listener replaces any study or sign-up handler left from a recycled row, so
            // tapping the text does nothing.
            viewHolder.statusText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                
                }
            });
        }
        
    }
    
    /**
     * viewType is ignored: every row uses the course item layout.
     */
    public BaseViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new CourseViewHolder(inflater.inflate(R.layout.content_course_item_layout, parent, false));
    }
    
    /**
     * The child views are looked up once per holder and reused on each bind.
     */
    class CourseViewHolder extends BaseViewHolder {
        private TextView titleView;
        private LinearLayout lessonBackLayout;
        private ImageView playIcon;
        private View lineBelowView;
        private TextView statusText;
        private TextView playingStatusView;
        
        public CourseViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.ccil_title);
            lessonBackLayout = (LinearLayout) itemView.findViewById(R.id.ccil_try_lesson_back_layout);
            playIcon = (ImageView) itemView.findViewById(R.id.ccil_try_play_icon);
            statusText = (TextView) itemView.findViewById(R.id.ccil_status_text);
            playingStatusView = (TextView) itemView.findViewById(R.id.ccil_status_playing);
            lineBelowView = itemView.findViewById(R.id.ccil_line_below);
        }
    }
    
}
