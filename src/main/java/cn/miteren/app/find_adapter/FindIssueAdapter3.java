/*
 * Binds a mixed list of issue beans into two kinds of row, single issues and a block of featured
 * choices, plus an empty row when there is no data. getItemViewType reads each bean's issue type,
 * and createItemHolder inflates the matching holder. convert hands the bean to bindChoiceItem,
 * which dispatches on the holder class. Row events become position-based callbacks on the two
 * optional listeners, while tag clicks go straight to a course presenter built in the constructor.
 */
package cn.miteren.app.find_adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import app.miteren.cn.base.BaseRecyclerAdapter;
import app.miteren.cn.utils.AppUtils;
import cn.miteren.app.AppResources.LayoutRes;
import cn.miteren.app.find_bean.FindModuleIssueBean;
import cn.miteren.app.find_view.FindModuleIssueHolder;
import cn.miteren.app.find_view.IssueViewHolder;
import cn.miteren.app.presenter.CourseBuyPresenter;

/**
 * 发现部分的ListAdapter
 */

public class FindIssueAdapter3 extends BaseRecyclerAdapter {

    private IssueActionListener actionListener;
    private ChoiceListener choiceListener;
    /**
     * Passed unchanged to each issue holder at bind time, so rows bound before setSource keep the
     * old value.
     */
    private String source;

    private CourseBuyPresenter courseHelper;

    public void setChoiceListener(ChoiceListener choiceListener) {
        this.choiceListener = choiceListener;
    }

    public void setActionListener(IssueActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * 问题item的点击回调
     * */
    public interface IssueActionListener {
        /**
         * 点赞
         * */
        void onPraiseClick(int position);

        /**
         * 评论
         * @param position
         * */
        void onCommentClick(int position);

        void onExpandClick(int position);
    }

    /**
     * 切换精选中的题目
     * */
    public interface ChoiceListener {
        void onChoiceClick(int position);
    }

    public FindIssueAdapter3(Context context) {
        super(context);
        // The context is cast to Activity, so this adapter must be created with an Activity.
        courseHelper = new CourseBuyPresenter(null, (Activity) context);
    }

    @Override
    public void convert(BaseViewHolder holder, Object data, int position) {
        bindChoiceItem(holder, (FindModuleIssueBean) data, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    /**
     * 绑定不同的item的布局
     * */
    public void bindChoiceItem(BaseViewHolder holder, FindModuleIssueBean issueBean, int position) {
        if (issueBean == null) {
            return;
        }

        // Dispatch is by holder class, not by view type, so any other holder falls through both
        // branches and nothing is bound.
        if (holder instanceof IssueViewHolder) {
            bindIssueItem((IssueViewHolder) holder, issueBean, position);
        } else if (holder instanceof FindModuleIssueHolder) {
            bindChoiceView((FindModuleIssueHolder) holder, issueBean, position);
        }
    }

    /**
     * 绑定问题的item
     * @param holder holder
     * @param issueBean bean
     * @param position position
     * */
    private void bindIssueItem(IssueViewHolder holder, final FindModuleIssueBean issueBean, final int position) {
        // The holder's callbacks carry no position, so this closure captures the position and bean
        // of each bound row.
        holder.bind(issueBean, position, context, source, new IssueViewHolder.IssueActionListener() {
            @Override
            public void onPraiseClick() {
                if (actionListener != null) {
                    actionListener.onPraiseClick(position);
                }
            }

            @Override
            public void onCommentClick() {
                if (actionListener != null) {
                    actionListener.onCommentClick(position);
                }
            }

            @Override
            public void onExpandClick() {
                if (actionListener != null) {
                    actionListener.onExpandClick(position);
                }
            }

            @Override
            public void onTagClick() {
                // A bean source of "3" opens the course with its course, relation and class-hour
                // ids; "4" opens analysis by relation id; any other source does nothing.
                if ("3".equals(issueBean.getSource())) {
                    courseHelper.setCourse(issueBean.getCourseId(), issueBean.getRelationId(), issueBean.getClassHoursId());
                } else if ("4".equals(issueBean.getSource())) {
                    courseHelper.openAnalysis(issueBean.getRelationId());
                }

            }

            @Override
            public void onItemClick() {
                if (actionListener != null) {
                    // Tapping the item body reports the same onExpandClick as the expand control.
                    actionListener.onExpandClick(position);
                }
            }
        });
    }

    /**
     * 绑定精选item布局
     * @param holder holder
     * @param issueBean bean
     * */
    private void bindChoiceView(FindModuleIssueHolder holder, FindModuleIssueBean issueBean, int position) {
        // The inner position parameter shadows the row position, so the choice listener receives
        // the index the holder passes to onExchange.
        holder.bind(issueBean.getChoiceList(), context, position, new FindModuleIssueHolder.ExchangeClickListener() {
            @Override
            public void onExchange(int position) {
                if (choiceListener != null) {
                    choiceListener.onChoiceClick(position);
                }
            }
        });
    }

    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // 根据viewType创建不同的布局
        RecyclerView.ViewHolder viewHolder = null;
        //tyep 1问题列表  2 精选
        if (viewType == 1) {
            // The channel flags are tested in order and the first one that is true picks the
            // layout. For example, when only the JZ1 flag is true the jz1 layout is used, and when
            // none is true the chs layout is used.
            viewHolder = new IssueViewHolder(inflater.inflate(AppUtils.getOppoVivoChanne()
						? LayoutRes.module_find_item_issue_layout1
						: AppUtils.getOppoVivoTJChanne()
						? LayoutRes.module_find_item_issue_layout_tj
						:AppUtils.getOppoVivoJZ1Channe()
						? LayoutRes.module_find_item_issue_layout_jz1
						:AppUtils.getOppoVivoJiJChanne()
						? LayoutRes.module_find_item_issue_layout_jijin
						:LayoutRes.module_find_item_issue_layout_chs, parent, false));
        } else if (viewType == 2) {
            viewHolder = new FindModuleIssueHolder(inflater.inflate(LayoutRes.module_find_item_choiceness_layout, parent, false));
        }  else {
            // Any type other than 1 or 2, including the 0 returned for an empty list, gets the
            // empty layout.
            viewHolder = new EmptyViewHolder(inflater.inflate(LayoutRes.recycler_view_empty_layout, parent, false));
        }
        // The cast requires every holder built above to be a BaseViewHolder.
        return (BaseViewHolder) viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // With no data, the placeholder row asks for a type without touching the list and gets 0.
        if (dataList.size() > 0) {
            return ((FindModuleIssueBean) dataList.get(position)).getIssueType();
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        if (dataList.size() > 0) {
            return dataList.size();
        } else {
            // When the list is empty, one placeholder row is reported so that the empty layout
            // appears; for example, an empty list gives a count of 1 and a type of 0.
            return 1;
        }
    }
}
