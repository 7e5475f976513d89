/*
 * Shows a practice-point catalog tree as a flat RecyclerView list in which an expanded node's
 * children follow it directly. Binding chooses connector lines, the expand icon and the status
 * icon from each node's type, selection flag, children and Status. A row tap either toggles the
 * node locally or, for nodes flagged for asynchronous loading, hands the position and the list to
 * the query listener. A status-icon tap is routed to the listener by Status. toggleChildren and
 * collapseRecursive edit the shared catalogs list in place and then refresh the whole list.
 */
package app.miteren.cn.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.miteren.cn.bean.SelfExamNewTextPointBean;
import app.miteren.cn.holder.RecordViewHolder;
import app.miteren.cn.interf.OnIsAsynchronousQueryChildren;
import app.miteren.cn.utils.TreeNode;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.LinkedList;
import java.util.List;

/**
 * 考点练习列表
 */
public class RecordGroupAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the visible nodes in display order. Expanding inserts children into this same list and
     * collapsing removes them, and the same instance is passed to the query listener.
     */
    private LinkedList<TreeNode> catalogs;
    private OnIsAsynchronousQueryChildren queryListener;

    private int groupCount;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecordViewHolder(UIUtils.inflate(R.layout.item_record_group));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Recycled holders keep visibility from earlier rows, so the views toggled below are reset
        // before this node's state is applied.
        RecordViewHolder recordViewHolder = (RecordViewHolder) holder;
        recordViewHolder.preRadio.setVisibility(View.GONE);
        recordViewHolder.currentRadio.setVisibility(View.GONE);
        recordViewHolder.classDivider.setVisibility(View.GONE);
        recordViewHolder.classDividerChild.setVisibility(View.GONE);
        recordViewHolder.groupStatusImage.setVisibility(View.VISIBLE);
        // 取出节点数据
        TreeNode node = catalogs.get(position);
        // Every node's tag must be a catalog entry, or this cast fails.
        final SelfExamNewTextPointBean.SelfExamNewTextPointData.SelfExamNewTextPointCatalog catalog
                = (SelfExamNewTextPointBean.SelfExamNewTextPointData.SelfExamNewTextPointCatalog) node.getTag();
        // 有子view，或者服务器标识有子view
        if ((node.getChildren() != null && node.getChildren().size() > 0) || catalog.IsAsynchronousQueryChildren ) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(UIUtils.dip2px(0.5), UIUtils.dip2px(3));
            params.leftMargin = UIUtils.dip2px(8);
            recordViewHolder.upLine.setLayoutParams(params);
            if (node.isSelected()) {
                // Type 0 nodes use one pair of expanded/collapsed icons, and all other types use a
                // second pair.
                if (node.getType() == 0)
                    recordViewHolder.indicateImage.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.record_expand_icon), R.attr.colorTheme));
                else
                    recordViewHolder.indicateImage.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.kaodianlianxi_second_new), R.attr.colorTheme));
            } else {
                if (node.getType() == 0)
                    recordViewHolder.indicateImage.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.record_inexpand_icon), R.attr.colorTheme));
                else
                    recordViewHolder.indicateImage.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.kaodianlianxi_first_new), R.attr.colorTheme));
            }
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(UIUtils.dip2px(0.5), UIUtils.dip2px(8));
            params.leftMargin = UIUtils.dip2px(8);
            recordViewHolder.upLine.setLayoutParams(params);
            recordViewHolder.upLine.setBackgroundColor(UIUtils.getColor(R.color.colorAccount));
            recordViewHolder.classDividerChild.setVisibility(View.VISIBLE);
            recordViewHolder.indicateImage.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.record_noexpand_icon), R.attr.colorTheme));
        }
        // Type 0 rows show the group header and hide the upward connector; other rows do the
        // opposite.
        if (node.getType() == 0) {
            recordViewHolder.upLine.setVisibility(View.GONE);
            recordViewHolder.groupView.setVisibility(View.VISIBLE);
        } else {
            recordViewHolder.upLine.setVisibility(View.VISIBLE);
            recordViewHolder.groupView.setVisibility(View.GONE);
        }
        // An expanded node always draws its down-line, plus the divider matching its type.
        if (node.isSelected()) {
            recordViewHolder.downLine.setVisibility(View.VISIBLE);
            if (node.getType() == 0)
                recordViewHolder.classDivider.setVisibility(View.VISIBLE);
            else
                recordViewHolder.classDividerChild.setVisibility(View.VISIBLE);
        } else {
            // The down-line is hidden only for the last node of the last group.
            if (node.isLast() && node.isLastGroup())
                recordViewHolder.downLine.setVisibility(View.GONE);
            else
                recordViewHolder.downLine.setVisibility(View.VISIBLE);
        }
        // Status 1 and 2 share one icon and differ only in the value passed on tap. Status 4 and
        // any unknown value hide the icon.
        if (catalog.Status == 0) {
            recordViewHolder.groupStatusImage.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.handout_select), R.attr.colorTheme));
        } else if (catalog.Status == 1) {
            recordViewHolder.groupStatusImage.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.unlock), R.attr.colorPagerText));
        } else if (catalog.Status == 2) {
            recordViewHolder.groupStatusImage.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.unlock), R.attr.colorPagerText));
        } else if (catalog.Status == 3) {
            recordViewHolder.groupStatusImage.setImageDrawable(UIUtils.getDrawable(R.mipmap.handout_unlook));
        } else if (catalog.Status == 4) {
            recordViewHolder.groupStatusImage.setVisibility(View.GONE);
        } else {
            recordViewHolder.groupStatusImage.setVisibility(View.GONE);
        }

        // The empty-string prefix shows a null Title or Message as the text null.
        recordViewHolder.titleText.setText("" + catalog.Title);
        recordViewHolder.expireText.setText("" + catalog.Message);

        recordViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured position stays correct because every toggle ends in
                // notifyDataSetChanged, which rebinds all rows.
                if (!catalog.IsAsynchronousQueryChildren)
                    toggleChildren(position);
                // 需要查询子view
                else {
                    // Nodes flagged for asynchronous loading are never toggled here; the listener
                    // gets the node's ids, its position and the live catalogs list.
                    if (queryListener != null)
                        queryListener.asyncQueryChildren(catalog.Id, catalog.ProductsId, position, catalogs);
                }
            }
        });

        recordViewHolder.groupStatusImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (queryListener != null) {
                    // Status 1 passes 2 and status 2 passes 1 as the second argument, each with 4,
                    // the node and its position.
                    if (catalog.Status == 0) {
                        queryListener.turnStudy(catalog.Id);
                    } else if (catalog.Status == 1) {
                        queryListener.goodFavor(catalog.Id, 2, 4, catalogs.get(position), position);
                    } else if (catalog.Status == 2) {
                        queryListener.goodFavor(catalog.Id, 1, 4, catalogs.get(position), position);
                    } else if (catalog.Status == 3) {
                        queryListener.buyProduct();
                    } else if (catalog.Status == 4) {
                    } else {
                    }
                }
            }
        });
    }

    /**
     * 折叠，展开
     */
    private void toggleChildren(int position) {
        TreeNode node = catalogs.get(position);
        // A missing node, or one whose hasNoChildren() is true, leaves the list unchanged.
        if (node == null || node.hasNoChildren()) {
            return;
        }

        boolean selected = node.isSelected();
        // Collapsing removes each child at position + 1. Any expanded child has its own subtree
        // cleared first, so the child stays at position + 1 while the descendants behind it go.
        // Example: [G, C1, D1, D2, C2] with G and C1 expanded becomes [G, C1, C2], then [G, C2],
        // then [G].
        if (selected) {
            List<TreeNode> childs = node.getChildren();
            int len = childs.size();
            for (int i = 0; i < len; i++) {
                TreeNode child = childs.get(i);
                if (child.isSelected()) {
                    collapseRecursive(child, position + 1);
                }
                catalogs.remove(position + 1);
            }
        } else {
            // The children are inserted directly after the node, in their stored order.
            catalogs.addAll(position + 1, node.getChildren());
        }
        node.setSelected(!selected);
        notifyDataSetChanged();
    }

    /**
     * Clears this node's expanded flag and removes its visible descendants, which sit just after
     * position. Deeper expanded levels are handled by the same recursion.
     */
    private void collapseRecursive(TreeNode node, int position) {
        node.setSelected(false);

        List<TreeNode> childs = node.getChildren();
        int len = childs.size();
        for (int i = 0; i < len; i++) {
            TreeNode child = childs.get(i);
            if (child.isSelected()) {
                collapseRecursive(child, position + 1);
            }
            catalogs.remove(position + 1);
        }
    }


    @Override
    public int getItemCount() {
        // A null list shows as empty.
        return catalogs == null ? 0 : catalogs.size();
    }

    /**
     * The adapter keeps and edits this exact list; callers must notify it after replacing the
     * list.
     */
    public void setCatalogs(LinkedList<TreeNode> catalogs) {
        this.catalogs = catalogs;
    }

    public void setQueryListener(OnIsAsynchronousQueryChildren queryListener) {
        this.queryListener = queryListener;
    }

}
