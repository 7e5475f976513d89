/*
 * Renders a three-level tree of products (type 0), sections (type 1) and single knowledge points
 * (type 2) as one flat, expandable RecyclerView list. The items list holds the visible rows in
 * order. Expanding a node inserts its direct children right after it, and collapsing removes every
 * visible descendant, collapsing expanded children first. One row layout serves all levels, and
 * each bind method resets the visibility and connector lines its level uses. Tapping a row toggles
 * it. Tapping a leaf's status icon opens a content screen, shows an UnlockDialog or posts a
 * message to the handler, depending on its Status.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.miteren.cn.activity.SelfExamSectionDetailActivity;
import app.miteren.cn.activity.SelfReadContentActivity;
import app.miteren.cn.bean.ChildrenSingle;
import app.miteren.cn.bean.SelfDetailBean;
import app.miteren.cn.holder.RecordViewHolder;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.TreeNode;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.utils.UnlockDialog;

import cn.miteren.jlyoutiku.R;

import java.util.LinkedList;
import java.util.List;

public class RecordGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The visible rows in display order; toggleExpand inserts and removes nodes in this same list
     * object, so the caller's list changes too.
     */
    private LinkedList<TreeNode> items;

    private Context context;
    private Handler handler;
    private String productsId;

    /**
     * Value 1 switches bindSectionRow and bindSingleRow to a different connector-line layout; it
     * takes effect on the next bind.
     */
    private int mode;
    /**
     * Chooses the screen a readable leaf opens: 1 opens SelfReadContentActivity, and any other
     * value opens SelfExamSectionDetailActivity.
     */
    private int sourceType;

    /**
     * Leaves every field unset until setup runs; while items is null, getItemCount reports 0 rows.
     */
    public RecordGroupAdapter() {
    }

    public RecordGroupAdapter(Context context, LinkedList<TreeNode> items, Handler handler, String productsId, int sourceType) {
        this.context = context;
        this.items = items;
        this.handler = handler;
        this.productsId = productsId;
        this.sourceType = sourceType;
    }

    public void setup(Context context, LinkedList<TreeNode> items, Handler handler, String productsId, int sourceType) {
        this.context = context;
        this.items = items;
        this.handler = handler;
        this.productsId = productsId;
        this.sourceType = sourceType;
    }

    public void setItems(LinkedList<TreeNode> items) {
        // No refresh is issued here, so the adapter must be notified after the list is swapped.
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int pos) {
        View rootView = UIUtils.inflate(R.layout.item_record_group);
        // The same layout is used for every tree level, and the bind methods show or hide its
        // parts.
        final RecordViewHolder holder = new RecordViewHolder(rootView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder _holder, final int position) {

        final RecordViewHolder holder = (RecordViewHolder) _holder;
        // getType picks the bind method; a node of any other type keeps whatever the recycled
        // holder last showed but still gets the click listener.
        final TreeNode node = items.get(position);

        // 产品, 父节点
        if (node.getType() == 0) {
            bindProductRow(holder, position, node);
        } else if (node.getType() == 1) {         // 子节点
            bindSectionRow(holder, position, node);
        } else if (node.getType() == 2) {  // 孙节点
            bindSingleRow(holder, position, node);
        }

        // item的点击事件
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugLog.logInfo("点击条目");
                toggleExpand(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int i) {
        // Ids are plain positions, so an id does not follow its node when rows are inserted or
        // removed above it.
        return i;
    }


    private void bindProductRow(final RecordViewHolder holder, int position, final TreeNode node) {
        // item_record_group界面布局的设置
        holder.upLine.setVisibility(View.GONE);
        // Products are root rows, so they have no up line, radio buttons, status icon or progress
        // bar; both dividers are reset before the expanded check.
        holder.preRadio.setVisibility(View.GONE);
        holder.currentRadio.setVisibility(View.GONE);
        holder.groupStatusImage.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.GONE);

        holder.classDivider.setVisibility(View.GONE);
        holder.classDividerChild.setVisibility(View.GONE);

        holder.groupView.setVisibility(View.VISIBLE);
        // 弹性布局调整。。。
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(UIUtils.dip2px(0.5), UIUtils.dip2px(50.0F));
        layoutParams.leftMargin = UIUtils.dip2px(8.0F);
        holder.downLine.setLayoutParams(layoutParams);

        // 产品数据的进入
        final SelfDetailBean.Data.ProductsList data = (SelfDetailBean.Data.ProductsList) node.getTag();
        holder.titleText.setText(data.Title + "");
        // For example, SectionCount 12, GraspCount 5 and ReviseCount 3 show as 12个知识点，已掌握5个，3个需复习.
        holder.expireText.setText(data.SectionCount + "个知识点，已掌握" + data.GraspCount + "个，" + data.ReviseCount + "个需复习");

        // isSelected doubles as the expanded flag: an expanded product shows its divider, lower
        // line and expanded arrow, while a collapsed one hides them.
        if (node.isSelected()) {
            holder.classDivider.setVisibility(View.VISIBLE);
            holder.downLine.setVisibility(View.VISIBLE);
            holder.indicateImage.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.record_expand_icon), R.attr.colorTheme));
        } else {
            holder.classDivider.setVisibility(View.GONE);
            holder.indicateImage.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.record_inexpand_icon), R.attr.colorTheme));
            holder.downLine.setVisibility(View.GONE);
        }

    }

    private void bindSectionRow(final RecordViewHolder holder, int position, final TreeNode node) {

        final SelfDetailBean.Data.ProductsList.ChildrenSecond data = (SelfDetailBean.Data.ProductsList.ChildrenSecond) node.getTag();

        // item_record_group界面布局的设置
        holder.upLine.setVisibility(View.VISIBLE);

        // 弹性布局调整。。。
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(UIUtils.dip2px(0.5), UIUtils.dip2px(3.0F));
        layoutParams1.leftMargin = UIUtils.dip2px(8.0F);
        holder.upLine.setLayoutParams(layoutParams1);
        holder.upLine.setBackgroundColor(UIUtils.getColor(R.color.colorAccount));

        holder.expireText.setVisibility(View.VISIBLE);

        // 隐藏
        holder.groupView.setVisibility(View.GONE);
        holder.groupStatusImage.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.GONE);
        holder.radioGroup.setVisibility(View.GONE);

        holder.expireText.setText(data.SectionCount + "个知识点，已掌握" + data.GraspCount + "个，" + data.ReviseCount + "个需复习");
        holder.titleText.setText(data.Title + "");
        holder.preRadio.setVisibility(View.GONE);
        holder.currentRadio.setVisibility(View.GONE);
        holder.classDivider.setVisibility(View.GONE);

        // 弹性布局调整。。。
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(UIUtils.dip2px(0.5), UIUtils.dip2px(55.0F));
        layoutParams.leftMargin = UIUtils.dip2px(8.0F);
        holder.downLine.setLayoutParams(layoutParams);

        // INVISIBLE keeps the lower line's space when collapsed, unlike the GONE used for
        // products.
        if (node.isSelected()) {
            holder.classDividerChild.setVisibility(View.VISIBLE);
            holder.downLine.setVisibility(View.VISIBLE);
            holder.indicateImage.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.record_expand_icon), R.attr.colorTheme));
        } else {
            holder.classDividerChild.setVisibility(View.GONE);
            holder.downLine.setVisibility(View.INVISIBLE);
            holder.indicateImage.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.record_inexpand_icon), R.attr.colorTheme));
        }
        // This runs after the expanded check, so a row outside the last group keeps its lower
        // line even when collapsed.
        if (!node.isLastGroup()) {
            holder.downLine.setVisibility(View.VISIBLE);
        }
        // Mode 1 hides the up line and lets the lower line follow only the expanded state,
        // overriding the last-group rule just above.
        if (mode == 1) {
            holder.upLine.setVisibility(View.INVISIBLE);

            if (node.isSelected()) {
                holder.downLine.setVisibility(View.VISIBLE);
            } else {
                holder.downLine.setVisibility(View.INVISIBLE);
            }
        }

    }

    private void bindSingleRow(final RecordViewHolder holder, int position, final TreeNode node) {

        // 子布局数据进入设计
        final ChildrenSingle data = (ChildrenSingle) node.getTag();
        // The lower connector and divider are dropped only for the last node of the last group.
        if (node.isLastGroup() && node.isLast()) {
            holder.downLine.setVisibility(View.GONE);
            holder.classDividerChild.setVisibility(View.GONE);
        } else {
            holder.downLine.setVisibility(View.VISIBLE);
            holder.classDividerChild.setVisibility(View.VISIBLE);
        }
        if (mode == 1) {
            // In mode 1 the last child of any group loses its lower line, not only in the last
            // group; the child divider still follows the rule above.
            if (node.isLast()) {
                holder.downLine.setVisibility(View.GONE);
            }
        }

        holder.upLine.setVisibility(View.VISIBLE);

        // 弹性布局调整。。。
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(UIUtils.dip2px(0.5), UIUtils.dip2px(7.0F));
        layoutParams1.leftMargin = UIUtils.dip2px(8.0F);
        holder.upLine.setLayoutParams(layoutParams1);
        holder.upLine.setBackgroundColor(UIUtils.getColor(R.color.colorAccount));

        // Leaves always show the no-expand arrow, and toggleExpand returns early for nodes without
        // children.
        holder.indicateImage.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.record_noexpand_icon), R.attr.colorTheme));
        holder.preRadio.setVisibility(View.GONE);
        holder.currentRadio.setVisibility(View.GONE);
        holder.groupView.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.GONE);
        holder.classDivider.setVisibility(View.GONE);

        holder.groupStatusImage.setVisibility(View.VISIBLE);
        holder.expireText.setVisibility(View.VISIBLE);
        holder.expireText.setText("" + data.StudyStatus);
        holder.titleText.setText(data.Title + "");

        // 弹性布局调整。。。
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(UIUtils.dip2px(0.5), UIUtils.dip2px(55.0F));
        layoutParams.leftMargin = UIUtils.dip2px(8.0F);
        holder.downLine.setLayoutParams(layoutParams);

        // Status picks the icon: 0 readable, 1 and 2 the same unlock icon with the pager tint, 3
        // an untinted icon, and 4 hides it. Any other value keeps the icon visible with the
        // holder's previous image.
        if (data.Status == 0) {// 可阅读的
            holder.groupStatusImage.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.handout_select), R.attr.colorTheme));
        } else if (data.Status == 1) {
            holder.groupStatusImage.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.unlock), R.attr.colorPagerText));
        } else if (data.Status == 2) {
            holder.groupStatusImage.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.unlock), R.attr.colorPagerText));
        } else if (data.Status == 3) {
            holder.groupStatusImage.setImageDrawable(UIUtils.getDrawable(R.mipmap.handout_unlook));
        } else if (data.Status == 4) {// 无需展示

            holder.groupStatusImage.setVisibility(View.GONE);
        }

        holder.groupStatusImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click reuses the Status codes: 0 opens content, 1 and 2 open UnlockDialog
                // with first argument 2 and 1 respectively, and 3 sends what 16 to the handler.
                // Status 4 and any other value do nothing.
                if (data.Status == 0) {//可阅读的
                    if (sourceType == 1) {
                        Intent intent = new Intent(UIUtils.getContext(), SelfReadContentActivity.class);
                        intent.putExtra("SectionId", data.Id);
                        context.startActivity(intent);

                    } else {//其他
                        Intent markIntent = new Intent(UIUtils.getContext(), SelfExamSectionDetailActivity.class);
                        markIntent.putExtra("ProductsId", productsId);
                        markIntent.putExtra("SectionId", data.Id);
                        context.startActivity(markIntent);
                    }
                } else if (data.Status == 1) {

                    new UnlockDialog(context, 2, 4, handler, data.Id).show();

                } else if (data.Status == 2) {

                    new UnlockDialog(context, 1, 4, handler, data.Id).show();
                } else if (data.Status == 3) {

                    // Message.obtain takes a message from the shared pool instead of allocating
                    // one.
                    Message message = Message.obtain();
                    message.what = 16;
                    handler.sendMessage(message);
                }
            }
        });
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Expands or collapses the node at position by editing items in place, then flips its flag.
     */
    private void toggleExpand(int position) {

        TreeNode node = items.get(position);
        // Nodes without children, such as leaves, are never toggled.
        if (node == null || node.hasNoChildren()) {
            return;
        }

        boolean isExpand = node.isSelected();
        if (isExpand) {
            List<TreeNode> childrens = node.getChildren();
            int count = childrens.size();
            if (count != 0) {
                // Each removal shifts the next child to position+1, so the index stays fixed.
                // Trace: a node at 2 with children A (expanded, two kids) and B;
                // collapseChildren(A,3) removes A's kids at 4, then A goes at 3, then B, which has
                // moved to 3.
                for (int index = 0; index < count; index++) {
                    TreeNode children = childrens.get(index);
                    if (children.isSelected()) {
                        collapseChildren(children, position + 1);
                    }
                    items.remove(position + 1);
                }
            }
        } else {
            List<TreeNode> chlds = node.getChildren();
            // Only direct children are inserted; because collapsing clears descendants' flags,
            // re-expanded children start collapsed.
            items.addAll(position + 1, chlds);
        }
        node.setSelected(!isExpand);
        // A full refresh rebinds every row, which updates captured click positions and the line
        // visibility that depends on neighbouring rows.
        notifyDataSetChanged();
    }

    /**
     * position is collapseNode's index; its visible children sit from position+1 on, and each
     * child is removed after its own descendants. The flag is cleared first so the node reopens
     * collapsed.
     */
    private void collapseChildren(TreeNode collapseNode, int position) {
        collapseNode.setSelected(false);
        List<TreeNode> childrenList = collapseNode.getChildren();
        int count = childrenList.size();
        for (int index = 0; index < count; index++) {
            TreeNode children = childrenList.get(index);
            if (children.isSelected()) {
                collapseChildren(children, position + 1);
            }
            items.remove(position + 1);
        }
    }
}
