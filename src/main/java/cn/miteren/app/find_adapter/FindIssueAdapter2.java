/*
 * Backs the Find feed, which mixes two row kinds: ordinary posts bound by IssueViewHolder2 and a
 * "choice" block bound by FindModuleIssueHolder. The row kind comes from each bean's getIssueType.
 * When the data list is empty, the adapter still reports one row of type 0, which becomes an empty
 * placeholder. Clicks inside rows go to OnIssueActionListener or OnChoiceClickListener. Tag taps
 * on posts are handled here through a CourseBuyPresenter. The flags showHint and canViewDetail
 * change how the placeholder and the user info behave.
 */
package cn.miteren.app.find_adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import app.miteren.cn.base.BaseRecyclerAdapter;
import app.miteren.cn.utils.AppUtils;
import cn.miteren.app.AppResources;
import cn.miteren.app.find_bean.FindModuleIssueBean;
import cn.miteren.app.find_view.FindModuleIssueHolder;
import cn.miteren.app.find_view.IssueViewHolder2;
import cn.miteren.app.presenter.CourseBuyPresenter;

/**
 * Find页面列表Adapter
 */
public class FindIssueAdapter2 extends BaseRecyclerAdapter {
    //Choice listener
    private OnChoiceClickListener choiceListener;
    //Issue listener
    private OnIssueActionListener issueListener;
    //页面源
    private String pageSource;
    // 无查阅权限时的空数据提示
    private String permissionHint = "该用户设置了查阅权限哦~";
    /**
     * When false, the empty placeholder shows permissionHint instead of its default text.
     */
    private boolean showHint = true;
    // 是否可以查看详情页面
    private boolean canViewDetail = true;
    /**
     * Built in a field initializer, which runs after super(context), so the base class's context
     * is set by then. That context must be an Activity, or this cast throws when the adapter is
     * constructed.
     */
    private CourseBuyPresenter courseHelper = new CourseBuyPresenter(null, (Activity) context);

    @Override
    public void convert(BaseViewHolder holder, Object item, int position) {
        // The bean may be null for the placeholder row; dispatchBind checks for that before any
        // cast to a holder type.
        dispatchBind(holder, (FindModuleIssueBean) item, position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public FindIssueAdapter2(Context context) {
        super(context);
    }

    /**
     * 设置点击监听 - 精选点击监听
     *
     * @param listener 点击监听
     */
    public void setOnChoiceClickListener(OnChoiceClickListener listener) {
        this.choiceListener = listener;
    }

    /**
     * 设置动态点击监听
     *
     * @param listener 点击监听
     */
    public void setOnIssueActionListener(OnIssueActionListener listener) {
        this.issueListener = listener;
    }

    /**
     * 设置页面源
     *
     * @param pageSource 页面源
     */
    public void setPageSource(String pageSource) {
        this.pageSource = pageSource;
    }

    /**
     * With a null bean, only the placeholder is adjusted. With a non-null bean, the holder class
     * chooses between the post binder and the choice binder, and any other holder is left as it
     * is.
     */
    public void dispatchBind(BaseViewHolder holder, final FindModuleIssueBean bean, final int position) {
        if (bean == null) {
            if (holder instanceof EmptyViewHolder) {
                EmptyViewHolder emptyViewHolde = (EmptyViewHolder) holder;
                // The permission text is set only when showHint is false; otherwise the
                // placeholder keeps whatever text its layout provides.
                if (!showHint) {
                    emptyViewHolde.setEmptyText(permissionHint);
                }
            }
            return;
        } else {
            // IssueViewHolder2 is checked first, so a holder class matching both types would be
            // bound as a post.
            if (holder instanceof IssueViewHolder2) {
                bindIssueView((IssueViewHolder2) holder, bean, position);
            } else if (holder instanceof FindModuleIssueHolder) {
                bindChoiceView((FindModuleIssueHolder) holder, bean, position);
            }

        }
    }

    public void setShowHint(boolean showHint) {
        this.showHint = showHint;
    }


    /**
     * The holder does the view work itself; this adapter supplies a callback whose methods forward
     * clicks with the bound position.
     */
    private void bindIssueView(IssueViewHolder2 holder, final FindModuleIssueBean bean, final int position) {
        holder.bind(bean, position, context, pageSource, new IssueViewHolder2.IssueClickListener() {
            @Override
            public void onPraiseClick() {
                if (issueListener != null) issueListener.onLikeClick(position);
            }

            @Override
            public void onCommentClick() {
                if (issueListener != null) issueListener.onCommentClick(position);
            }

            @Override
            public void onExpandClick() {
                // An expand tap is reported as onShareClick, the same callback the whole-row tap
                // uses below.
                if (issueListener != null) issueListener.onShareClick(position);
            }

            @Override
            public void onTagClick() {
                // Only source "3" and source "4" react to a tag tap. "3" hands the course,
                // relation and class-hours ids to the presenter, "4" opens an analysis by relation
                // id, and any other source does nothing.
                if ("3".equals(bean.getSource())) {
                    courseHelper.setCourse(bean.getCourseId(), bean.getRelationId(), bean.getClassHoursId());
                } else if ("4".equals(bean.getSource())) {
                    //解析答案
                    courseHelper.openAnalysis(bean.getRelationId());
                }
            }

            @Override
            public void onItemClick() {
                // A whole-row tap is reported the same way as an expand tap.
                if (issueListener != null) issueListener.onShareClick(position);
            }

            @Override
            public boolean canShowUserInfo() {
                // Read at bind time through the callback, so setCanViewDetail affects only rows
                // bound after it is called.
                return canViewDetail;
            }


        });
    }

    /**
     * 设置是否可以查看详情
     *
     * @param canViewDetail 是否可以查看
     */
    public void setCanViewDetail(boolean canViewDetail) {
        this.canViewDetail = canViewDetail;
    }


    /**
     * The exchange callback receives its own position argument from the holder, which shadows the
     * bound position, and forwards that value to choiceListener.
     */
    private void bindChoiceView(FindModuleIssueHolder holder, FindModuleIssueBean bean, final int position) {
        // 点击换一题回调
        FindModuleIssueHolder.ExchangeClickListener l = new FindModuleIssueHolder.ExchangeClickListener() {
            @Override
            public void onExchange(int position) {
                if (choiceListener != null) choiceListener.onChoiceClick(position);
            }
        };

        // The choice holder is bound with the bean's choice list, not with the bean itself.
        holder.bind(bean.getChoiceList(), context, position, l);
    }

    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // 动态View
        if (viewType == 1) {
            // A channel check in AppUtils picks one of two post layouts; both must contain the
            // views IssueViewHolder2 expects.
            return new IssueViewHolder2(inflater.inflate(
                    AppUtils.getOppoVivoChanne() ? AppResources.LayoutRes.module_find_item_issue_layout1 : AppResources.LayoutRes.module_find_item_issue_layout
                    , parent, false));
        }
        // 精选的ViewHolder
        else if (viewType == 2) {
            return new FindModuleIssueHolder(inflater.inflate(AppResources.LayoutRes.module_find_item_choiceness_layout, parent, false));
        } else {
            return new EmptyViewHolder(inflater.inflate(AppResources.LayoutRes.recycler_view_empty_layout, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Uses each bean's own issue type (1 for post, 2 for choice). When the list is empty, it
        // returns 0 for the single placeholder row, which createItemHolder turns into an
        // EmptyViewHolder.
        return dataList.size() > 0 ? ((FindModuleIssueBean) dataList.get(position)).getIssueType() : 0;
    }

    @Override
    public int getItemCount() {
        // Reports at least one row, so an empty feed still shows the placeholder; three items give
        // 3, and zero items give 1.
        return dataList.size()>0?dataList.size():1;
    }

    public interface OnChoiceClickListener {
        /**
         * Change choice.
         *
         * @param position position of change.
         */
        void onChoiceClick(int position);
    }

    /**
     * Issue action listener
     */
    public interface OnIssueActionListener {
        /**
         * Issue praise click
         *
         * @param position Specifie the row
         */
        void onLikeClick(int position);

        /**
         * Issue comment click
         *
         * @param position Specifie the row
         */
        void onCommentClick(int position);

        /**
         * Issue expand or item click
         *
         * @param position Specifie the row
         */
        void onShareClick(int position);
    }
}
