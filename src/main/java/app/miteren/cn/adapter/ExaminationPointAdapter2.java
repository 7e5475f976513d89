/*
 * Feeds a RecyclerView with a tree of ExaminationPointBean nodes flattened into one LinkedList:
 * collapseChildren wraps the raw list in BaseInfiniteBean nodes through buildTree, and loadData
 * hands that list to the BaseInfiniteAdapter base class. For each row, createItemViewHolder and
 * bindItem delegate to createHolder and bindHolder, which pick layouts, colours and backgrounds
 * from the AppUtils channel flags and from the node's expanded, top-level and last-child state.
 * Per-user progress comes from the examInfo set through setExamInfo. The mode set through setMode
 * switches rows between practice/buy buttons and a single-choice radio image, and taps are
 * reported through OnPointClickListener.
 */
package app.miteren.cn.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import app.miteren.cn.base.BaseInfiniteAdapter;
import app.miteren.cn.bean.BaseInfiniteBean;
import app.miteren.cn.bean.ExaminationPointBean;
import app.miteren.cn.bean.UnlockWeiXinBean;
import app.miteren.cn.holder.TestPointViewHolder;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.LinkedList;
import java.util.List;

public class ExaminationPointAdapter2 extends BaseInfiniteAdapter {
    /**
     * Receives row taps; each click handler checks it for null, so taps are dropped until
     * setListener is called.
     */
    OnPointClickListener listener;
    /**
     * A value of 1 switches rows into selection mode, with a radio image and type code 1000 on
     * tap; any other value shows progress and the practice/buy buttons.
     */
    int mode;
    /**
     * Supplies UserDic, a map from point Id to per-user progress beans, and WeChatNum for the
     * click callback; while null, no row shows progress text.
     */
    ExaminationPointBean examInfo;
    /**
     * Id of the point chosen in selection mode; a tap sets it, and bindHolder compares it with
     * point.Id to pick the radio drawable.
     */
    public String selectedId;
    /**
     * Rows in display order: top-level nodes at first, with a node's children inserted right after
     * it when it is expanded. collapseChildren may replace this reference with a new list.
     */
    public LinkedList<BaseInfiniteBean<ExaminationPointBean>> items = new LinkedList<>();
    /**
     * Last raw list passed to collapseChildren, stored as given.
     */
    List<ExaminationPointBean> points;


    @Override
    protected void bindItem(final RecyclerView.ViewHolder holder2, int position, final BaseInfiniteBean data2) {
        // The cast holds as long as createHolder is the only source of holders, since it returns
        // TestPointViewHolder.
        TestPointViewHolder holder = (TestPointViewHolder) holder2;
        bindHolder(holder, position, data2);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        return createHolder(parent);
    }

    protected TestPointViewHolder createHolder(ViewGroup parent) {
        // The flags are tested in order and the first match wins, so a build matching both flags
        // gets item_fragment_zjk_classhours2.
        return new TestPointViewHolder(UIUtils.layoutInflater(AppUtils.getOppoVivoChanne() ? R.layout.item_fragment_zjk_classhours2 : AppUtils.getHuaWeiZtkChanne() ? R.layout.item_fragment_zjk_classhours1_hua : R.layout.item_fragment_zjk_classhours1_tj, parent));
    }

    /**
     * Holders are recycled, so every row is rebuilt from scratch. First lines, icons and buttons
     * are reset to defaults, then channel styling, tree-position backgrounds, the expand icon
     * status, progress data and click handlers are layered on. Later blocks override earlier ones,
     * so their order matters.
     */
    protected void bindHolder(final TestPointViewHolder holder, final int position, BaseInfiniteBean<ExaminationPointBean> bean) {
        final ExaminationPointBean point = bean.getListData();
        // Defaults for a recycled holder; without them a row could keep lines or buttons hidden
        // from the item it showed before.
        holder.groupLine.setVisibility(View.VISIBLE);
        holder.groupUpLine.setVisibility(View.VISIBLE);
        holder.groupUpLineInside.setVisibility(View.VISIBLE);
        holder.groupBottomLineInside.setVisibility(View.VISIBLE);
        holder.expandImage.setImageResource(R.drawable.zjk_left_status_icon);
        holder.rightProgressLayout.setVisibility(View.GONE);
        holder.bottomLayout.setVisibility(View.VISIBLE);
        holder.buyButton.setVisibility(View.GONE);

        // Four channel flags share the colorEE line colour; every other build uses colorAccount.
        if (AppUtils.getOppoVivoJZ1Channe() || AppUtils.getOppoVivoJiJChanne() || AppUtils.getOppoVivoChsChanne() || AppUtils.getHuaWeiZtkChanne()) {
            holder.groupUpLineInside.setBackgroundColor(AppUtils.getColor(R.color.colorEE));
            holder.groupBottomLineInside.setBackgroundColor(AppUtils.getColor(R.color.colorEE));
            holder.groupLine.setBackgroundColor(AppUtils.getColor(R.color.colorEE));
            holder.groupUpLine.setBackgroundColor(AppUtils.getColor(R.color.colorEE));
        } else {
            holder.groupUpLineInside.setBackgroundColor(AppUtils.getColor(R.color.colorAccount));
            holder.groupBottomLineInside.setBackgroundColor(AppUtils.getColor(R.color.colorAccount));
            holder.groupLine.setBackgroundColor(AppUtils.getColor(R.color.colorAccount));
            holder.groupUpLine.setBackgroundColor(AppUtils.getColor(R.color.colorAccount));
        }
        // Button text colour and background, one exclusive branch per channel; a block further
        // down overrides the chapter button background again for three flags.
        if (AppUtils.getOppoVivoChsChanne()) {
            holder.chapterTestText.setTextColor(Color.parseColor("#646464"));
            holder.buyButton.setTextColor(Color.parseColor("#646464"));
            holder.chapterTestText.setBackgroundResource(R.drawable.zjk_right_status_bg_icon_two_chs);
            holder.buyButton.setBackgroundResource(R.drawable.zjk_right_status_bg_icon_two_chs);
        } else if (AppUtils.getHuaWeiZtkChanne()) {
            holder.chapterTestText.setTextColor(UIUtils.getColor(R.color.colorAccount));
            holder.chapterTestText.setBackgroundResource(R.drawable.confirm_themebg_shape10);
            holder.buyButton.setTextColor(UIUtils.getColor(R.color.colorAccount));
            holder.buyButton.setBackgroundResource(R.drawable.confirm_themebg_shape10);

        } else {
            holder.chapterTestText.setTextColor(UIUtils.getColor(R.color.colorAccount));
            holder.chapterTestText.setBackgroundResource(R.drawable.zjk_right_status_bg_icon_two);
            holder.buyButton.setTextColor(UIUtils.getColor(R.color.colorAccount));
            holder.buyButton.setBackgroundResource(R.drawable.zjk_right_status_bg_icon_two);
        }

        // A background alpha of 20 gives a faint fill; the Status 3 branch below sets the chapter
        // button back to 255.
        if(UIUtils.getOppoVivoTotalChanneWrongType()){
            UIUtils.setViewBackgroundAlpha(holder.chapterTestText,20);
        }
        if(AppUtils.getHuaWeiZtkChanne()){
            UIUtils.setViewBackgroundAlpha(holder.buyButton,20);
        }
        // Hidden by default; shown only for a top-level row that is not at position 0 and is not
        // on the two excluded channels.
        holder.topView.setVisibility(View.GONE);

        if (bean.isTotalParent()) {
            holder.groupUpLine.setVisibility(View.INVISIBLE);
            holder.groupUpLineInside.setVisibility(View.INVISIBLE);
        }

        if (bean.isTotalParent()) {
            holder.groupUpLine.setVisibility(View.INVISIBLE);
            holder.groupUpLineInside.setVisibility(View.INVISIBLE);
            // position != 0 keeps the separator off the very first row; for example, a second
            // top-level node at position 3 gets it.
            if (position != 0 && !AppUtils.getOppoVivoChanne() && !AppUtils.getHuaWeiZtkChanne()) {
                holder.topView.setVisibility(View.VISIBLE);
            }
        }

        // This channel drops every connector line, the top view and the progress bar, and uses a
        // plain white row, overriding the defaults set above.
        if (AppUtils.getOppoVivoTJChanne()) {
            holder.itemView.setBackgroundColor(UIUtils.getColor(R.color.white));
            holder.groupUpLine.setVisibility(View.INVISIBLE);
            holder.groupUpLineInside.setVisibility(View.INVISIBLE);
            holder.topView.setVisibility(View.GONE);
            holder.groupBottomLineInside.setVisibility(View.INVISIBLE);
            holder.groupLine.setVisibility(View.INVISIBLE);
            holder.progressBar.setVisibility(View.GONE);
        }

        // Replaces the chapter button background chosen in the branch above for these three flags.
        if (AppUtils.getOppoVivoTJChanne() || AppUtils.getOppoVivoJZ1Channe() || AppUtils.getOppoVivoJiJChanne()) {
            holder.chapterTestText.setBackgroundResource(R.drawable.zjk_right_status_bg_icon_two);
        }

        // Expand status and background come from two facts. When expanded, the status is 5 for a
        // top-level row and 2 for a child. When collapsed, it is 4 and 1, which the leaf check
        // below may replace with 3 or 0.
        if (bean.isSpread()) {
            if (bean.isTotalParent()) {
                holder.expandImage.setStatus(5);
                if (AppUtils.getOppoVivoChanne()) {
                    holder.itemView.setBackgroundResource(R.drawable.zjk_class_xiawu);
                }
                if (AppUtils.getHuaWeiZtkChanne()) {
                    holder.itemView.setBackgroundResource(R.drawable.point_bg_shape6_top1);
                }
            } else {
                holder.expandImage.setStatus(2);
                if (AppUtils.getOppoVivoChanne()) {
                    holder.itemView.setBackgroundResource(R.drawable.zjk_class_zhongjian);
                }
                if (AppUtils.getHuaWeiZtkChanne()) {
                    holder.itemView.setBackgroundResource(R.drawable.point_bg_shape);
                }
                if (AppUtils.getOppoVivoTJChanne()) {
                    holder.itemView.setBackgroundColor(UIUtils.getColor(R.color.color_f9f9f9));
                }
            }
        } else {
            if (bean.isTotalParent()) {
                holder.expandImage.setStatus(4);
                if (AppUtils.getOppoVivoChanne()) {
                    holder.itemView.setBackgroundResource(R.drawable.zjk_class_quan);
                }
                if (AppUtils.getHuaWeiZtkChanne()) {
                    holder.itemView.setBackgroundResource(R.drawable.point_bg_shape61);
                }
            } else {
                holder.expandImage.setStatus(1);
                if (AppUtils.getOppoVivoChanne()) {
                    // A collapsed last child takes the closing background piece; other children
                    // take the middle piece.
                    holder.itemView.setBackgroundResource(bean.isLastChild() ? R.drawable.zjk_class_shangwu : R.drawable.zjk_class_zhongjian);
                }
                if (AppUtils.getHuaWeiZtkChanne()) {
                    holder.itemView.setBackgroundResource(bean.isLastChild() ? R.drawable.point_bg_shape6_botton : R.drawable.point_bg_shape);
                }
                if (AppUtils.getOppoVivoTJChanne()) {
                    holder.itemView.setBackgroundColor(UIUtils.getColor(R.color.color_f9f9f9));
                }
            }

            holder.expandImage.setSelected(false);
            // A last child hides the lines that would connect it to a following sibling.
            if (bean.isLastChild()) {
                holder.groupLine.setVisibility(View.INVISIBLE);
                holder.groupBottomLineInside.setVisibility(View.INVISIBLE);
            }

            // A leaf has a null list from buildTree. It overrides the status with 3 when groupLine
            // was hidden by the last-child or channel step, and 0 otherwise. Only the collapsed
            // branch reaches this check, so an expanded leaf keeps 5 or 2.
            if (bean.getChildrenList() == null || bean.getChildrenList().size() <= 0) {

                if (holder.groupLine.getVisibility() == View.INVISIBLE) {
                    holder.expandImage.setStatus(3);
                    if (AppUtils.getOppoVivoChanne()) {
                        // A leaf whose ParentId equals the fixed identifier literal gets the same
                        // background as a collapsed top-level row; otherwise it gets the closing
                        // piece used by a collapsed last child.
                        holder.itemView.setBackgroundResource(point.ParentId.equals("00000000-0000-0000-0000-000000000000") ? R.drawable.zjk_class_quan : R.drawable.zjk_class_shangwu);
                    }
                    if (AppUtils.getHuaWeiZtkChanne()) {
                        holder.itemView.setBackgroundResource(point.ParentId.equals("00000000-0000-0000-0000-000000000000") ? R.drawable.point_bg_shape61 : R.drawable.point_bg_shape6_botton);
                    }
                } else {
                    holder.expandImage.setStatus(0);
                    if (AppUtils.getOppoVivoChanne()) {
                        holder.itemView.setBackgroundResource(R.drawable.zjk_class_zhongjian);
                    }
                    if (AppUtils.getHuaWeiZtkChanne()) {
                        holder.itemView.setBackgroundResource(R.drawable.point_bg_shape);
                    }
                }
            }
        }
        holder.signText.setText(point.Title);

        // Progress fields are cleared so a row without a UserDic entry shows no stale values from
        // a recycled holder.
        holder.pointText.setVisibility(View.VISIBLE);
        holder.pointText.setText("");
        holder.rightText.setText("");
        holder.progressBar.setProgress(0);
        holder.countText.setText("");
        holder.chapterTestText.setVisibility(View.GONE);
        holder.chapterTestImage.setVisibility(View.GONE);
        // In selection mode, rows with the one fixed title literal are hidden but keep their entry
        // in items. The radio image is tinted with colorTheme only for the row whose Id equals
        // selectedId.
        if (mode == 1) {
            if (point.Title.equals("综合练习")) {
                holder.itemView.setVisibility(View.GONE);
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
            }
            holder.chapterTestImage.setVisibility(View.VISIBLE);
            if (point.Id.equals(selectedId))
                holder.chapterTestImage.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.radiotype_yes), R.attr.colorTheme));
            else
                holder.chapterTestImage.setImageDrawable(UIUtils.getDrawable(R.mipmap.radiotype_no));
        }
        // Progress is looked up in UserDic by this point's Id; with no entry, the row keeps the
        // cleared fields and the chapter button stays hidden.
        if (examInfo != null && examInfo.UserDic != null) {
            final ExaminationPointBean bean2 = examInfo.UserDic.get(point.Id);
            if (bean2 != null) {
                holder.pointText.setText(bean2.QuestionInfo);
                // The same ProcessInfo gets a different label prefix per channel, or none.
                if (AppUtils.getOppoVivoTJChanne()) {
                    holder.rightText.setText("学习进度" + bean2.ProcessInfo);
                } else if (AppUtils.getHuaWeiZtkChanne()) {
                    holder.rightText.setText("进度" + bean2.ProcessInfo);
                } else {
                    holder.rightText.setText(bean2.ProcessInfo);
                }
                holder.progressBar.setProgress(bean2.Process);
                holder.countText.setText(bean2.QuestionInfo);
                holder.chapterTestText.setVisibility(View.VISIBLE);
                // Outside selection mode, the chapter button gets a channel-specific left icon
                // (none on two channels) and one of two labels chosen by channel.
                if (mode != 1) {
                    holder.chapterTestText.setCompoundDrawables(!AppUtils.getOppoVivoTJChanne() && !AppUtils.getHuaWeiZtkChanne() ? (AppUtils.getOppoVivoJZ1Channe() || AppUtils.getOppoVivoJiJChanne()) ? UIUtils.getDrawable(R.drawable.zjk_right_status_practice_icon_jz1) : (AppUtils.getOppoVivoChsChanne() ? UIUtils.getDrawable(R.drawable.zjk_right_status_practice_icon_chs) : UIUtils.getDrawable(R.drawable.zjk_right_status_practice_icon)) : null, null, null, null);
                    holder.chapterTestText.setText((AppUtils.getOppoVivoJZ1Channe() || AppUtils.getOppoVivoJiJChanne() || AppUtils.getOppoVivoChsChanne()) ? "答题" : "练习");
                    // Status 3 swaps the chapter button for buyButton. Both route taps to the same
                    // callback, so the listener receives Status 3 and decides what a buy tap
                    // means.
                    if (bean2.Status == 3) {
                        UIUtils.setViewBackgroundAlpha(holder.chapterTestText, 255);
                        holder.chapterTestText.setTextColor(UIUtils.getColor(R.color.white));
                        holder.chapterTestText.setText("购买");
                        holder.chapterTestText.setVisibility(View.GONE);
                        holder.buyButton.setVisibility(View.VISIBLE);
                        holder.chapterTestText.setCompoundDrawables(!AppUtils.getOppoVivoTJChanne() && !AppUtils.getHuaWeiZtkChanne() ? (AppUtils.getOppoVivoJZ1Channe() || AppUtils.getOppoVivoJiJChanne() ? UIUtils.getDrawable(R.drawable.zjk_right_status_shop_icon_two_jz1) : (AppUtils.getOppoVivoChsChanne() ? UIUtils.getDrawable(R.drawable.zjk_right_status_shop_icon_two_chs) : UIUtils.getDrawable(R.drawable.zjk_right_status_shop_icon))) : null, null, null, null);
                    }
                }
            }
        }

        // Handlers are recreated on every bind so they capture this row's point. Outside selection
        // mode they forward the UserDic entry's Id and Status, the title and examInfo.WeChatNum.
        // In selection mode they record selectedId and send type 1000 with an empty title and null
        // unlock info.
        holder.chapterTestText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode != 1) {
                    if (examInfo != null) {
                        ExaminationPointBean bean2 = examInfo.UserDic.get(point.Id);
                        if (listener != null)
                            if (listener != null)
                                listener.onPointClick(bean2.Id, bean2.Status, bean2, point.Title, examInfo.WeChatNum);
                    }
                } else {
                    if (listener != null) {
                        selectedId = point.Id;
                        if (listener != null)
                            listener.onPointClick(point.Id, 1000, point, "", null);
                    }
                }
            }
        });
        // Same routing as the chapter button, for the radio image shown in selection mode.
        holder.chapterTestImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode != 1) {
                    if (examInfo != null) {
                        ExaminationPointBean bean2 = examInfo.UserDic.get(point.Id);
                        if (listener != null)
                            if (listener != null)
                                listener.onPointClick(bean2.Id, bean2.Status, bean2, point.Title, examInfo.WeChatNum);
                    }
                } else {
                    if (listener != null) {
                        selectedId = point.Id;
                        if (listener != null)
                            listener.onPointClick(point.Id, 1000, point, "", null);
                    }
                }
            }
        });
        // Same routing for the buy button, so a buy tap reaches the listener with Status 3 from
        // UserDic.
        holder.buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode != 1) {
                    if (examInfo != null) {
                        ExaminationPointBean bean2 = examInfo.UserDic.get(point.Id);
                        if (listener != null)
                            if (listener != null)
                                listener.onPointClick(bean2.Id, bean2.Status, bean2, point.Title, examInfo.WeChatNum);
                    }
                } else {
                    if (listener != null) {
                        selectedId = point.Id;
                        if (listener != null)
                            listener.onPointClick(point.Id, 1000, point, "", null);
                    }
                }
            }
        });
    }

    @Override
    protected LinkedList<BaseInfiniteBean<ExaminationPointBean>> loadData() {
        return items;
    }

    /**
     * Rebuilds the rows from a new raw tree; null or empty input leaves items untouched. When the
     * first top-level Id matches the current list, rows that were expanded before are expanded
     * again.
     */
    public void collapseChildren(List datas) {
        this.points = datas;
        if (datas != null && datas.size() > 0) {
            LinkedList<BaseInfiniteBean<ExaminationPointBean>> alls = new LinkedList<>();
            if (datas != null && datas.size() > 0) {
                alls.addAll(buildTree(datas, true, true));
                if (items != null && items.size() > 0 && alls.size() > 0) {
                    // same root as before: keep the previously expanded nodes expanded
                    if (items.get(0).getListData().Id.equals(alls.get(0).getListData().Id)) {
                        // Walks the old list by index. Each expanded old row had its children
                        // right after it, so inserting the same children after the matching new
                        // row keeps both lists aligned. Example: old [A, A1, A2, B] with A
                        // expanded and new [A, B]; at i=0 A's children are inserted, giving [A,
                        // A1, A2, B], so index 3 lines up with B again.
                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i).isSpread()) {
                                if (i < alls.size() && !alls.get(i).isSpread() && alls.get(i).getChildrenList() != null) {
                                    BaseInfiniteBean data = alls.get(i);
                                    data.setSpread(true);
                                    alls.addAll(i + 1, data.getChildrenList());
                                }
                            }
                        }
                    }
                    // Empties the old list object before swapping in the new one, so anything
                    // still holding the old reference sees it empty.
                    items.clear();
                    items = alls;
                } else {
                    // When there are no previous rows or the first root differs, the list starts
                    // collapsed, with top-level nodes only.
                    items.clear();
                    items.addAll(buildTree(datas, true, true));
                }
            }
        }
    }

    /**
     * Wraps each bean recursively and marks top-level and last-child flags, which bindHolder uses
     * for icons, lines and backgrounds.
     */
    public LinkedList<BaseInfiniteBean<ExaminationPointBean>> buildTree(List<ExaminationPointBean> t, boolean isTotalParent, boolean topLast) {
        // A leaf gets null instead of an empty list; the leaf checks in bindHolder and
        // collapseChildren test for that.
        if (t == null || t.size() <= 0) return null;
        LinkedList<BaseInfiniteBean<ExaminationPointBean>> data = new LinkedList<>();
        for (int i = 0; i < t.size(); i++) {
            ExaminationPointBean info = t.get(i);
            BaseInfiniteBean<ExaminationPointBean> childData = new BaseInfiniteBean<>();
            boolean isLast = i == t.size() - 1;
            // Every top-level node counts as last. Below that, a node is last only if it ends its
            // sibling list and its parent was last. Example: root R with children B and C, where C
            // has D and E: B is false and C is true; D is false and E is true; B's children are
            // all false.
            boolean lastChild = isTotalParent || (topLast && isLast);
            // Children are built at every depth but only stored on the wrapper; they enter items
            // only when a row is expanded.
            childData.setChildrenList(buildTree(info.Children, false, lastChild));
            childData.setTotalParent(isTotalParent);
            childData.setLastChild(lastChild);
            childData.setListData(info);
            data.add(childData);
        }
        return data;
    }


    /**
     * Takes effect on the next bind; nothing here refreshes the rows.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Also read lazily by the click handlers, so a tap uses the examInfo present at tap time.
     */
    public void setExamInfo(ExaminationPointBean info) {
        this.examInfo = info;
    }

    /**
     * Replaces the single listener; passing null silences all row taps.
     */
    public void setListener(OnPointClickListener listener) {
        this.listener = listener;
    }


    /**
     * type carries the point's Status from UserDic, or 1000 in selection mode; unlockWeiXinInfo is
     * examInfo.WeChatNum, or null in selection mode.
     */
    public interface OnPointClickListener {
        void onPointClick(String id, int type, ExaminationPointBean bean2, String title, UnlockWeiXinBean unlockWeiXinInfo);
    }
}
