/*
 * Turns a tree of ExaminationPointBean into the flat row list that BaseInfiniteAdapter shows, and
 * styles and wires each row. buildItems wraps each bean and, recursively, its Children in
 * BaseInfiniteBean objects carrying parent, last-child and child-list flags. collapseChildren
 * rebuilds the top level from a new list and re-expands rows that were spread before, and loadData
 * hands the result to the base class. bindPointViewHolder reads the shared fields mode, userInfo,
 * selectedId and listener, so the setters should run before rows are bound. Its click handlers
 * report taps through OnPracticeClickListener.
 */
package app.miteren.cn.adapter;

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

public class ExaminationPointAdapter extends BaseInfiniteAdapter {

    /**
     * 数据
     */
    public LinkedList<BaseInfiniteBean<ExaminationPointBean>> items = new LinkedList<>();

    /**
     * Holds the last list passed to collapseChildren; only that method reads it.
     */
    List<ExaminationPointBean> points;

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, final int position, final BaseInfiniteBean bean) {
        // The cast holds because createItemViewHolder always builds a TestPointViewHolder through
        // createHolder.
        TestPointViewHolder pointHolder = (TestPointViewHolder) holder;
        bindPointViewHolder(pointHolder, position, bean);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        return createHolder(parent);
    }

    /**
     * 创建知识点Holder
     */
    protected TestPointViewHolder createHolder(ViewGroup parent) {
        // AppUtils.getOppoVivoChanne() picks the layout: item_fragment_zjk_classhours2 when true,
        // item_fragment_zjk_classhours1 otherwise. The same flag later decides whether row
        // background drawables are set.
        return new TestPointViewHolder(UIUtils.layoutInflater(AppUtils.getOppoVivoChanne() ?
                R.layout.item_fragment_zjk_classhours2 : R.layout.item_fragment_zjk_classhours1, parent));
    }

    /**
     * Only the value 1 is tested; any other value, including the default 0, takes the practice
     * path in binding and in the click handlers.
     */
    int mode;

    /**
     * Its UserDic maps a point Id to that user's data for the point; while this is null, rows keep
     * the blank progress set during binding.
     */
    ExaminationPointBean userInfo;

    /**
     * 绑定知识点Holder
     */
    protected void bindPointViewHolder(TestPointViewHolder holder, int position, BaseInfiniteBean<ExaminationPointBean> bean) {
        // Holders are recycled, so every view a branch below may change is first reset. Otherwise
        // a row would keep the lines, image or buttons of the row it was last bound to.
        final ExaminationPointBean point = bean.getListData();

        // 初始化变量状态
        holder.groupLine.setVisibility(View.VISIBLE);
        holder.groupUpLine.setVisibility(View.VISIBLE);
        holder.groupUpLineInside.setVisibility(View.VISIBLE);
        holder.groupBottomLineInside.setVisibility(View.VISIBLE);
        holder.expandImage.setImageResource(R.drawable.zjk_left_status_icon);

        holder.rightProgressLayout.setVisibility(View.GONE);
        holder.bottomLayout.setVisibility(View.VISIBLE);
        holder.buyButton.setVisibility(View.GONE);

        if (!AppUtils.getOppoVivoChanne()) {
            // The 20 alpha background is applied only when the flag is false; a Status 3 row
            // raises it to 255 further down.
            UIUtils.setViewBackgroundAlpha(holder.chapterTestText, 20);
        }
        holder.chapterTestText.setTextColor(UIUtils.getColor(R.color.colorAccount));

        holder.topView.setVisibility(View.GONE);

        if (bean.isTotalParent()) {
            holder.groupUpLine.setVisibility(View.INVISIBLE);
            holder.groupUpLineInside.setVisibility(View.INVISIBLE);
        }

        if (bean.isTotalParent()) {
            holder.groupUpLine.setVisibility(View.INVISIBLE);
            holder.groupUpLineInside.setVisibility(View.INVISIBLE);
            // A top-level row shows topView only when it is not the first row and the flag is
            // false.
            if (position != 0 && !AppUtils.getOppoVivoChanne()) {
                holder.topView.setVisibility(View.VISIBLE);
            }
        }

        // 设置条目缩放状态
        if (bean.isSpread()) {
            // expandImage status codes come from the flags: spread parent 5, spread child 2,
            // collapsed parent 4, collapsed child 1. A collapsed row with no children is then
            // changed to 3 or 0 below.
            if (bean.isTotalParent()) {
                holder.expandImage.setStatus(5);
                if (AppUtils.getOppoVivoChanne()) {
                    holder.itemView.setBackgroundResource(R.drawable.zjk_class_xiawu);
                }
            } else {
                holder.expandImage.setStatus(2);
                if (AppUtils.getOppoVivoChanne()) {
                    holder.itemView.setBackgroundResource(R.drawable.zjk_class_zhongjian);
                }
            }
        } else {
            if (bean.isTotalParent()) {
                holder.expandImage.setStatus(4);
                if (AppUtils.getOppoVivoChanne()) {
                    holder.itemView.setBackgroundResource(R.drawable.zjk_class_quan);
                }
            } else {
                holder.expandImage.setStatus(1);
                if (AppUtils.getOppoVivoChanne()) {
                    holder.itemView.setBackgroundResource(bean.isLastChild() ?
                            R.drawable.zjk_class_shangwu :
                            R.drawable.zjk_class_zhongjian);
                }
            }
            holder.expandImage.setSelected(false);

            // Only collapsed rows reach this test, so a spread last child keeps its bottom lines
            // for the children shown beneath it.
            if (bean.isLastChild()) {
                holder.groupLine.setVisibility(View.INVISIBLE);
                holder.groupBottomLineInside.setVisibility(View.INVISIBLE);
            }

            // 没有子View
            if (bean.getChildrenList() == null || bean.getChildrenList().size() <= 0) {
                // groupLine is INVISIBLE here only when isLastChild is true. buildItems marks
                // every top-level row as last child, so a collapsed top-level leaf always gets
                // status 3, and a middle leaf gets 0.
                if (holder.groupLine.getVisibility() == View.INVISIBLE) {
                    holder.expandImage.setStatus(3);
                    if (AppUtils.getOppoVivoChanne()) {
                        // The background depends on whether ParentId equals this fixed id string:
                        // zjk_class_quan when it does, zjk_class_shangwu otherwise.
                        holder.itemView.setBackgroundResource(point.ParentId.equals("00000000-0000-0000-0000-000000000000") ? R.drawable.zjk_class_quan : R.drawable.zjk_class_shangwu);
                    }

                } else {
                    holder.expandImage.setStatus(0);
                    if (AppUtils.getOppoVivoChanne()) {
                        holder.itemView.setBackgroundResource(R.drawable.zjk_class_zhongjian);
                    }
                }
            }
        }

        // 设置数据
        holder.signText.setText(point.Title);

        holder.buyText.setVisibility(View.VISIBLE);

        // Texts and progress are cleared so that a row with no entry in UserDic shows nothing left
        // over from a recycled holder.
        holder.progressBar.setProgress(0);
        holder.countText.setText("");
        holder.buyText.setText("");
        holder.pointText.setText("");
        holder.chapterTestText.setVisibility(View.GONE);
        holder.chapterTestImage.setVisibility(View.GONE);

        // 模式1：单选章节
        if (mode == 1) {
            // In mode 1 a row whose title equals this literal is hidden through its itemView; all
            // other rows are shown.
            if (point.Title.equals("综合练习")) {
                holder.itemView.setVisibility(View.GONE);
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
            }

            holder.chapterTestImage.setVisibility(View.VISIBLE);

            // A null selectedId never matches, so no radio is drawn as selected until a row is
            // tapped in mode 1.
            if (point.Id.equals(selectedId)) {
                holder.chapterTestImage.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.radiotype_yes), R.attr.colorTheme));
            } else {
                holder.chapterTestImage.setImageDrawable(UIUtils.getDrawable(R.mipmap.radiotype_no));
            }
        }


        if (userInfo != null && userInfo.UserDic != null) {
            // Per-user values are looked up by the tree point's Id; buyText and countText both
            // show QuestionInfo.
            ExaminationPointBean userPoint = userInfo.UserDic.get(point.Id);

            if (userPoint != null) {
                holder.buyText.setText(userPoint.QuestionInfo);
                holder.pointText.setText(userPoint.ProcessInfo);
                holder.progressBar.setProgress(userPoint.Process);
                holder.countText.setText(userPoint.QuestionInfo);
                holder.chapterTestText.setVisibility(View.VISIBLE);

                if (mode != 1) {
                    //练习
                    holder.chapterTestText.setCompoundDrawables(UIUtils.getDrawable(R.drawable.zjk_right_status_practice_icon), null, null, null);
                    holder.chapterTestText.setText("练习");
                    //    未解锁
                    if (userPoint.Status == 3) {
                        UIUtils.setViewBackgroundAlpha(holder.chapterTestText, 255);
                        holder.chapterTestText.setTextColor(UIUtils.getColor(R.color.white));
                        holder.chapterTestText.setText("购买");
                        holder.chapterTestText.setVisibility(View.GONE);
                        holder.buyButton.setVisibility(View.VISIBLE);
                        holder.chapterTestText.setCompoundDrawables(UIUtils.getDrawable(R.drawable.zjk_right_status_shop_icon), null, null, null);
                    }
                }
            }
        }


        // 解锁
        holder.chapterTestText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode != 1) {
                    if (userInfo != null) {
                        ExaminationPointBean userPointInfo = userInfo.UserDic.get(point.Id);
                        if (listener != null) {
                            if (listener != null) {
                                listener.onPracticeClick(userPointInfo.Id,
                                        userPointInfo.Status,
                                        userPointInfo,
                                        point.Title,
                                        userInfo.WeChatNum);
                            }

                        }
                    }
                } else {
                    if (listener != null) {
                        // selectedId is written before the callback. This handler triggers no
                        // rebind, so the radio images change only when rows are bound again.
                        selectedId = point.Id;
                        if (listener != null) {
                            listener.onPracticeClick(point.Id,
                                    1000,
                                    point,
                                    "",
                                    null);

                        }
                    }
                }
            }
        });


        // Gives the radio image the same behaviour as chapterTestText, so tapping either reports
        // the same values.
        holder.chapterTestImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode != 1) {
                    if (userInfo != null) {
                        ExaminationPointBean userPointInfo = userInfo.UserDic.get(point.Id);
                        if (listener != null) {
                            if (listener != null) {
                                listener.onPracticeClick(userPointInfo.Id,
                                        userPointInfo.Status,
                                        userPointInfo,
                                        point.Title,
                                        userInfo.WeChatNum);
                            }

                        }
                    }
                } else {
                    if (listener != null) {
                        selectedId = point.Id;
                        if (listener != null) {
                            listener.onPracticeClick(point.Id,
                                    1000,
                                    point,
                                    "",
                                    null);

                        }
                    }
                }
            }
        });


        // 解锁
        holder.buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode != 1) {
                    if (userInfo != null) {
                        ExaminationPointBean userPointInfo = userInfo.UserDic.get(point.Id);
                        if (listener != null) {
                            if (listener != null) {
                                listener.onPracticeClick(userPointInfo.Id,
                                        userPointInfo.Status,
                                        userPointInfo,
                                        point.Title,
                                        userInfo.WeChatNum);
                            }

                        }
                    }
                } else {
                    if (listener != null) {
                        selectedId = point.Id;
                        if (listener != null) {
                            listener.onPracticeClick(point.Id,
                                    1000,
                                    point,
                                    "",
                                    null);

                        }
                    }
                }
            }
        });

    }

    @Override
    protected LinkedList<BaseInfiniteBean<ExaminationPointBean>> loadData() {
        // Returns the live field. collapseChildren may replace the reference, so the base class
        // sees new rows only when it calls loadData again.
        return items;
    }

    /**
     * A null or empty list leaves items unchanged. Otherwise the top level is rebuilt and
     * expansion is carried over from the old rows.
     */
    public void collapseChildren(List<ExaminationPointBean> list) {
        points = list;
        if (points != null && points.size() > 0) {
            // 当前的数据
            LinkedList<BaseInfiniteBean<ExaminationPointBean>> data = new LinkedList<>();
            if (list != null && list.size() > 0) {
                data.addAll(buildItems(list, true, true));

                if (items != null && items.size() > 0 && data.size() > 0) {
                    // Expansion is carried over only when the first row has the same Id in the old
                    // and new lists.
                    if (items.get(0).getListData().Id.equals(data.get(0).getListData().Id)) {
                        // Rows are compared index by index, and inserting children shifts the
                        // later new rows. Example: old [A spread, a1, a2, B] and new [A, B]. At
                        // i=0, A was spread, so a1 and a2 are inserted to give [A, a1, a2, B].
                        // Indices 1 to 3 then line up with the old rows.
                        for (int i = 0; i < items.size() && i < data.size(); i++) {
                            if (items.get(i).isSpread() && !data.get(i).isSpread()
                                    && data.get(i).getChildrenList() != null) {
                                // 同步
                                BaseInfiniteBean temp = data.get(i);
                                temp.setSpread(true);
                                // Only the direct children are inserted. Their own spread flags
                                // are not set here, so deeper levels come back collapsed unless
                                // the loop reaches them as spread rows.
                                data.addAll(i + 1, temp.getChildrenList());
                            }
                        }
                    }

                    // 重置数据
                    items.clear();
                    // The old list is cleared before the reference is swapped, so any holder of
                    // the old list sees it empty.
                    items = data;

                } else {
                    items.clear();
                    // With no previous rows, the list is built again from scratch and no expansion
                    // is carried over.
                    items.addAll(buildItems(list, true, true));
                }
            }
        }
    }

    /**
     * 构建数据
     */
    public LinkedList<BaseInfiniteBean<ExaminationPointBean>> buildItems(List<ExaminationPointBean> list, boolean isTotalParent, boolean isTopLevel) {
        // Returns null for a null or empty list, so leaf wrappers get a null childrenList, which
        // binding treats as having no children.
        if (list != null && list.size() > 0) {
            LinkedList<BaseInfiniteBean<ExaminationPointBean>> data = new LinkedList<>();
            BaseInfiniteBean<ExaminationPointBean> item;
            ExaminationPointBean bean;
            boolean isLastChild;
            int i;

            for (i = 0; i < list.size(); i++) {
                bean = list.get(i);

                item = new BaseInfiniteBean<>();

                // At the top level, where isTotalParent is true, every item is marked last child.
                // Below that, an item is last only if it is the final item and its parent was
                // last. Example: parent P with children c1 and c2 gives c1 false and c2 true. Only
                // c2's final child can then be true, while all of c1's children are false.
                isLastChild = isTopLevel && i == list.size() - 1;
                isLastChild = isTotalParent ? isTotalParent : isTopLevel && isLastChild;

                // Recursion follows the Children nesting, passing this item's isLastChild down as
                // isTopLevel.
                item.setChildrenList(buildItems(bean.Children, false, isLastChild));
                item.setTotalParent(isTotalParent);
                item.setLastChild(isLastChild);
                item.setListData(bean);

                data.add(item);
            }

            return data;

        }
        return null;
    }

    /**
     * Not applied to rows already bound; it takes effect when rows are bound again.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * The bean passed here is read only for UserDic and WeChatNum.
     */
    public void setUserInfo(ExaminationPointBean userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * A null listener makes every click handler do nothing.
     */
    public void setPracticeClickListener(OnPracticeClickListener practiceClickListener) {
        this.listener = practiceClickListener;
    }

    /**
     * Written by the mode 1 click handlers and compared against each point Id while binding.
     */
    public String selectedId;

    OnPracticeClickListener listener;

    public interface OnPracticeClickListener {
        /**
         * type carries the user record's Status in practice mode and the fixed value 1000 in mode
         * 1. key is the point title or an empty string.
         */
        void onPracticeClick(String pointId, int type, ExaminationPointBean bean, String key, UnlockWeiXinBean weChatNum);
    }
}
