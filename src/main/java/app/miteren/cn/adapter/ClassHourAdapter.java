/*
 * Shows a tree of class-hour items as flat, indented rows, where an expanded node has its
 * descendant rows inserted right after it. collapseChildren takes a new tree, opens the path to
 * selectedId via expandTo, reports scrollIndex to the listener and builds the row beans that
 * loadData returns. Per-item user state comes from userDataMap, keyed by item Id. refreshFlatList
 * runs when either the tree or that map changes and flattens the tree into flatList, which the Id
 * lookups scan in order. bindItem styles each row from the bean flags, user data, type, the
 * channel flag and selectedId, and forwards clicks to the listener.
 */
package app.miteren.cn.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import app.miteren.cn.base.BaseInfiniteAdapter;
import app.miteren.cn.bean.BaseInfiniteBean;
import app.miteren.cn.bean.ClassHourUserData;
import app.miteren.cn.bean.ZJKClassHoursData;
import app.miteren.cn.holder.TestPointViewHolder;
import app.miteren.cn.interf.OnZJKClassHourClickListener;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.EventKeys;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.TrackingEvents;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ClassHourAdapter extends BaseInfiniteAdapter<ZJKClassHoursData, TestPointViewHolder> {

    private OnZJKClassHourClickListener clickListener;
    /**
     * Rows handed to the base adapter by loadData. collapseChildren clears and refills this same
     * list object rather than replacing it.
     */
    private LinkedList<BaseInfiniteBean<ZJKClassHoursData>> beans = new LinkedList<>();
    /**
     * Id of the current item. Its row gets the in-play styling, clicks on its action button are
     * ignored, and expandTo searches for it.
     */
    private String selectedId;
    /**
     * Id of the first item in flatList with status 7, refreshed by updateTryingId on every bind.
     * The row with this Id shows tryTag.
     */
    private String tryingId;
    private Map<String, ClassHourUserData> userDataMap;
    /**
     * Selects icons, labels and text sources in bindItem, where values 0 to 3 are tested. Only
     * type 1 posts the default Id in refreshFlatList.
     */
    private int type;
    /**
     * Depth-first, parent-before-children copy of classHours. refreshFlatList rebuilds it and the
     * Id lookups scan it.
     */
    List<ZJKClassHoursData> flatList = new ArrayList<>();
    private List<ZJKClassHoursData> classHours;
    /**
     * Adapter position where the selected row was last bound. It is passed to the listener with
     * each click.
     */
    private int selectedPosition;
    /**
     * Row offset of selectedId, accumulated by expandTo. collapseChildren resets it to 0 before
     * each search.
     */
    private int scrollIndex;


    @Override
    protected TestPointViewHolder createItemViewHolder(ViewGroup p) {
        // The AppUtils.getOppoVivoChanne() flag that picks the row layout here also picks
        // drawables, backgrounds and alpha throughout bindItem.
        return new TestPointViewHolder(UIUtils.layoutInflater(AppUtils.getOppoVivoChanne() ? R.layout.item_fragment_zjk_classhours2 : R.layout.item_fragment_zjk_classhours1, p));
    }

    @Override
    protected void bindItem(TestPointViewHolder holder, final int position, BaseInfiniteBean<ZJKClassHoursData> s) {
        // Rows are recycled, so every visibility, text, color and icon touched below is first
        // reset to its default. Skipping a reset would let styling from a previous item leak into
        // this row.
        final ZJKClassHoursData classHour = s.getListData();
        // Rescans flatList on each bind so that tryTag follows the latest user data.
        updateTryingId();
        holder.groupLine.setVisibility(View.VISIBLE);
        holder.groupUpLine.setVisibility(View.VISIBLE);
        holder.groupUpLineInside.setVisibility(View.VISIBLE);
        holder.groupBottomLineInside.setVisibility(View.VISIBLE);
        holder.topView.setVisibility(View.GONE);
        holder.rightProgressLayout.setVisibility(View.GONE);
        holder.bottomLayout.setVisibility(View.GONE);
        holder.buyButton.setVisibility(View.GONE);
        holder.buyButton.setText("购买");
        holder.tryTag.setVisibility(View.GONE);

        holder.expandImage.setImageResource(R.drawable.zjk_left_status_icon);
        holder.chapterTestText.setTextColor(UIUtils.getColor(R.color.colorAccount));
        holder.signText.setTextColor(UIUtils.getColor(R.color.textColor3));
        holder.downloadStatusText.setTextColor(UIUtils.getColor(R.color.colorAccount));

        //设置右边按钮 背景色
        holder.chapterTestText.setBackgroundResource(AppUtils.getOppoVivoChanne() ? R.drawable.zjk_right_status_bg_icon_two : R.drawable.zjk_right_status_bg_icon);
        if(!AppUtils.getOppoVivoChanne()) {
            // In the default layout the action background is drawn at alpha 20. A status-5 row
            // later raises it to 255.
            UIUtils.setViewBackgroundAlpha(holder.chapterTestText, 20);
        }
        Drawable buyButtonLeft = UIUtils.getDrawable(AppUtils.getOppoVivoChanne() ? R.drawable.zjk_right_status_shop_icon_two1 : R.mipmap.discounts_icon);
        holder.buyButton.setCompoundDrawables(buyButtonLeft, null, null, null);

        //顶级父分类顶部展示一个view
        if (s.isTotalParent()) {
            // Top-level rows hide the connector above them. In the default layout, every top-level
            // row except position 0 also gets a spacer view.
            holder.groupUpLine.setVisibility(View.INVISIBLE);
            holder.groupUpLineInside.setVisibility(View.INVISIBLE);
            if (position != 0 && !AppUtils.getOppoVivoChanne()) {
                holder.topView.setVisibility(View.VISIBLE);
            }
        }
        // Expand icon codes: expanded top-level 5, expanded child 2, collapsed top-level 4,
        // collapsed child 1. A collapsed row with no children is then overridden to 3 if it is a
        // last child, or 0 otherwise. The channel layout picks a matching background shape.
        if (s.isSpread()) {
            if (s.isTotalParent()) {
                holder.expandImage.setStatus(5);
                if (AppUtils.getOppoVivoChanne()) {
                    holder.itemView.setBackgroundResource(R.drawable.zjk_class_xiawu);
                }
            } else {
                holder.expandImage.setStatus(2);
                if (AppUtils.getOppoVivoChanne()) {
                    holder.itemView.setBackgroundResource(s.isLastChild() ? R.drawable.zjk_class_shangwu : R.drawable.zjk_class_zhongjian);
                }
            }
        } else {
            if (s.isTotalParent()) {
                holder.expandImage.setStatus(4);
                if (AppUtils.getOppoVivoChanne()) {
                    holder.itemView.setBackgroundResource(R.drawable.zjk_class_quan);
                }
            } else {
                holder.expandImage.setStatus(1);
                if (AppUtils.getOppoVivoChanne()) {
                    holder.itemView.setBackgroundResource(R.drawable.zjk_class_quan);
                }
            }
            holder.expandImage.setSelected(false);
            //子分类的最后一个，尾部不画分隔线
            if (s.isLastChild()) {
                holder.groupLine.setVisibility(View.INVISIBLE);
                holder.groupBottomLineInside.setVisibility(View.INVISIBLE);
            }
            //没有子分类时按是否为末尾设置状态
            if (s.getChildrenList() == null || s.getChildrenList().size() <= 0) {
                if (holder.groupLine.getVisibility() == View.INVISIBLE) {
                    holder.expandImage.setStatus(3);
                    if (AppUtils.getOppoVivoChanne()) {
                        holder.itemView.setBackgroundResource(classHour.ParentID.equals("00000000-0000-0000-0000-000000000000") ? R.drawable.zjk_class_quan : R.drawable.zjk_class_shangwu);
                    }
                } else {
                    holder.expandImage.setStatus(0);
                    if (AppUtils.getOppoVivoChanne()) {
                        holder.itemView.setBackgroundResource(R.drawable.zjk_class_zhongjian);
                    }
                }
            }
        }
        holder.signText.setText(classHour.Title);
        holder.buyText.setText(classHour.pBuyInfo);
        holder.buyText.setVisibility(View.GONE);
        holder.progressBar.setProgress(0);
        holder.countText.setText("");
        holder.chapterTestText.setVisibility(View.GONE);
        holder.downloadStatusText.setVisibility(View.GONE);
        // Without a user data map, the row shows only the title with progress cleared, and no
        // click listeners are attached in this bind.
        if (userDataMap != null) {
            final ClassHourUserData userData = userDataMap.get(classHour.Id);
            if (userData != null) {
                // Explain fills the count text and Process fills both progress bars. A Status of 0
                // hides the action button.
                holder.countText.setText(userData.Explain);
                holder.progressBar.setProgress(userData.Process);
                holder.chapterTestText.setVisibility(userData.Status == 0 ? View.GONE : View.VISIBLE);
                holder.buyText.setText(userData.pBuyInfo);
                holder.rightProgress.setProgress(userData.Process);
                // With type 2, Explain fills both side labels. When the action button is hidden,
                // the part after the first "/" becomes a total: an Explain of "3/12" gives
                // "共12学时". Other types show ProcessInfo instead.
                if (type == 2) {
                    holder.rightText.setText(userData.Explain);
                    holder.pointText.setText(userData.Explain);
                    if (!TextUtils.isEmpty(userData.Explain) && holder.chapterTestText.getVisibility() == View.GONE) {
                        int i = userData.Explain.indexOf("/");
                        if (i != -1) {
                            holder.buyText.setVisibility(View.VISIBLE);
                            String time = "共" + userData.Explain.substring(i + 1) + "学时";
                            holder.buyText.setText(time);
                        }
                    }
                } else {
                    holder.rightText.setText(userData.ProcessInfo);
                    holder.pointText.setText(userData.ProcessInfo);
                }
                // One of the two progress areas shows, based on the button visibility decided so
                // far: the right-side one when the action button is hidden, the bottom one
                // otherwise.
                if (holder.chapterTestText.getVisibility() == View.GONE) {
                    holder.rightProgressLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.bottomLayout.setVisibility(View.VISIBLE);
                }
                DebugLog.logInfo("穿山甲，，，，，，开启：：" + UIUtils.getIsPangolin());
                DebugLog.logInfo("穿山甲，，，，，，Appid：：" + UIUtils.getCSJAppId());
                DebugLog.logInfo("穿山甲，，，，，，代码位id：：" + UIUtils.getCSJAppDaiMaId());
                // Status 6 always gets the play icon and the "播放" label, whatever the type.
                if (userData.Status == 6) {
                    Drawable leftIcon = UIUtils.getDrawable(AppUtils.getOppoVivoChanne() ? R.drawable.zjk_right_status_piay_icon1 : R.drawable.zjk_right_status_piay_icon);
                    holder.chapterTestText.setCompoundDrawables(leftIcon, null, null, null);
                    holder.chapterTestText.setText("播放");
                } else {
                    //试看状态且开关开启
                    if ((type == 1 || type == 0) && userData.Status == 7 && !TextUtils.isEmpty(UIUtils.getCSJAppId()) && !TextUtils.isEmpty(UIUtils.getCSJAppDaiMaId()) && !TextUtils.isEmpty(UIUtils.getIsPangolin()) && "1".equals(UIUtils.getIsPangolin())) {
                        holder.chapterTestText.setVisibility(View.GONE);
                        holder.buyButton.setVisibility(View.VISIBLE);
                        holder.buyButton.setText("试看");
                        Drawable buyButtonLeft1 = UIUtils.getDrawable(R.drawable.zjk_try_see_icon);
                        holder.buyButton.setCompoundDrawables(buyButtonLeft1, null, null, null);
                        if (!TextUtils.isEmpty(tryingId) && tryingId.equals(classHour.Id)) {
                            holder.tryTag.setVisibility(View.VISIBLE);
                        } else {
                            holder.tryTag.setVisibility(View.GONE);
                        }
                    } else {
                        // Icon by type: 3 uses the download icon, 2 the handout icon, and other
                        // types the play icon. Status 5 overrides all of them with the shop icon.
                        int resId = AppUtils.getOppoVivoChanne() ? R.drawable.zjk_right_status_piay_icon1 : R.drawable.zjk_right_status_piay_icon;
                        if (type == 3) {
                            resId = R.drawable.zjk_right_status_download_icon;
                        } else if (type == 2) {
                            resId = R.drawable.zjk_right_status_handout_icon;
                        }
                        Drawable leftIcon = UIUtils.getDrawable(userData.Status == 5 ? (AppUtils.getOppoVivoChanne() ? R.drawable.zjk_right_status_shop_icon1 : R.drawable.zjk_right_status_shop_icon) : resId);
                        holder.chapterTestText.setCompoundDrawables(leftIcon, null, null, null);
                        if (!AppUtils.getOppoVivoChanne()) {
                            if (userData.Status == 5) {
                                holder.chapterTestText.setTextColor(UIUtils.getColor(R.color.white));
                                UIUtils.setViewBackgroundAlpha(holder.chapterTestText, 255);
                            } else {
                                UIUtils.setViewBackgroundAlpha(holder.chapterTestText, 20);
                            }
                        }
                        String statusText;
                        // Types 3 and 2 show "购买" for statuses 5, 7 and 8; other types show it
                        // only for status 5. For example, type 1 with status 7 outside the trial
                        // branch shows "播放".
                        if (type == 3) {
                            statusText = (userData.Status == 5 || userData.Status == 7 || userData.Status == 8) ? "购买" : "下载";
                        } else if (type == 2) {
                            statusText = (userData.Status == 5 || userData.Status == 7 || userData.Status == 8) ? "购买" : "查看";
                        } else {
                            statusText = userData.Status == 5 ? "购买" : "播放";
                        }
                        holder.chapterTestText.setText(statusText);
                        // A "购买" label never shows on the action button itself; buyButton takes
                        // its place.
                        if ("购买".equals(statusText)) {
                            holder.chapterTestText.setVisibility(View.GONE);
                            holder.buyButton.setVisibility(View.VISIBLE);
                        } else {
                            holder.buyButton.setVisibility(View.GONE);
                        }
                    }
                }
                // Download state is shown for every type except 2. Only "未下载" and "已下载" recolor
                // it; any other string keeps the accent color set at the top.
                if (type != 2) {
                    holder.downloadStatusText.setVisibility(View.VISIBLE);
                    if (userData.getDownloadStatusString().equals("未下载")) {
                        holder.downloadStatusText.setTextColor(UIUtils.getColor(R.color.rgb9a9a9a));
                    } else if (userData.getDownloadStatusString().equals("已下载")) {
                        holder.downloadStatusText.setTextColor(UIUtils.getColor(R.color.color_3));
                    }
                    holder.downloadStatusText.setText(userData.getDownloadStatusString());
                }
            }
            // Listeners are replaced on every bind, so the captured item, user data and position
            // match the row's current content.
            holder.chapterTestText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Status 6 only shows a toast, and the selected item is ignored. Otherwise the
                    // listener gets the item, its status and unlock flag, this position and the
                    // last selectedPosition.
                    if (userData.Status == 6) {
                        UIUtils.showToast("课程更新中");
                        return;
                    }
                    if (!TextUtils.isEmpty(selectedId) && selectedId.equals(classHour.Id)) {
                        return;
                    }
                    if (clickListener != null) {
                        clickListener.clickClassHour(classHour.Id, classHour.Title, userData.Status, userData.UnlockWeiXin, position, selectedPosition);
                    }

                }
            });
            holder.buyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Acts only for statuses 5, 7 and 8, and only when UIUtils.isFastClick()
                    // returns true. It sends a buy-click tracking event with the title, then makes
                    // the same listener call as the action button.
                    if (userData.Status != 5 && userData.Status != 7 && userData.Status != 8) {
                        return;
                    }
                    if(UIUtils.isFastClick()) {
                        if (clickListener != null) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("ModuleType", "章节课");
                            map.put("BuyService", classHour.Title);
                            TrackingEvents.trackEvent(TrackingEvents.tiKuClickBuyButtonEvent, map);

                            clickListener.clickClassHour(classHour.Id, classHour.Title, userData.Status, userData.UnlockWeiXin, position, selectedPosition);
                        }
                    }
                }
            });
        }
        // Selected-row overrides run last so they win over the styling above. The row records its
        // position and uses the in-play icon on white. It reads "试看中" when the trial conditions
        // hold, where type is not tested, and "播放中" otherwise.
        if (!TextUtils.isEmpty(selectedId) && selectedId.equals(classHour.Id)) {
            ClassHourUserData userData = null;
            if (userDataMap != null) {
                userData = userDataMap.get(classHour.Id);
            }
            selectedPosition = position;
            holder.signText.setTextColor(UIUtils.getColor(R.color.colorAccount));
            holder.chapterTestText.setCompoundDrawables(UIUtils.getDrawable(R.drawable.zjk_right_status_in_piay_icon), null, null, null);
            holder.chapterTestText.setBackgroundColor(UIUtils.getColor(R.color.white));
            DebugLog.logInfo("穿山甲，，，，，，开启：：" + UIUtils.getIsPangolin());
            DebugLog.logInfo("穿山甲，，，，，，Appid：：" + UIUtils.getCSJAppId());
            DebugLog.logInfo("穿山甲，，，，，，代码位id：：" + UIUtils.getCSJAppDaiMaId());
            //试看状态且开关开启
            if (userData != null && userData.Status == 7 && !TextUtils.isEmpty(UIUtils.getCSJAppId()) && !TextUtils.isEmpty(UIUtils.getCSJAppDaiMaId()) && !TextUtils.isEmpty(UIUtils.getIsPangolin()) && "1".equals(UIUtils.getIsPangolin())) {
                holder.chapterTestText.setVisibility(View.VISIBLE);
                holder.buyButton.setVisibility(View.GONE);
                holder.tryTag.setVisibility(View.GONE);
                holder.chapterTestText.setText("试看中");
            } else {
                holder.chapterTestText.setText("播放中");
            }

        }
    }

    @Override
    protected LinkedList<BaseInfiniteBean<ZJKClassHoursData>> loadData() {
        // Returns the live beans list, so the rows reflect whatever collapseChildren last built.
        return beans;
    }

    public List<ZJKClassHoursData> getClassHours() {
        return classHours;
    }

    public Map<String, ClassHourUserData> getUserDataMap() {
        return userDataMap;
    }

    /**
     * Null or empty input is ignored. So is a list whose first Id matches the current first Id,
     * which means a changed list that starts with the same item is not applied.
     */
    public void collapseChildren(List<ZJKClassHoursData> classHours) {
        if (classHours != null && classHours.size() > 0) {
            if (this.classHours != null && this.classHours.get(0).Id.equals(classHours.get(0).Id)) {
                return;//避免重复调用刷新
            }
            this.classHours = classHours;
            beans.clear();
            // expandTo must run before buildBeans because it sets self_spread on the data items,
            // and buildBeans reads that flag to decide which children become visible rows.
            scrollIndex = 0;
            if (classHours != null && classHours.size() > 0) {
                if (!TextUtils.isEmpty(selectedId)) {
                    expandTo(classHours);
                    if (clickListener != null) {
                        clickListener.scrollPosition(scrollIndex);
                    }
                }
                // The top level is built with hasParent and isLast both true, so every top-level
                // row is a total parent.
                List<BaseInfiniteBean<ZJKClassHoursData>> b = buildBeans(classHours, true, true);
                beans.addAll(b);
                refreshFlatList();
            }
        }
    }

    /**
     * Needs both the user data map and the tree, so it does nothing until the later of
     * setUserDataMap and collapseChildren. It posts the first matching Id for type 1 only, and the
     * posted value is "" when nothing matches.
     */
    private void refreshFlatList() {
        if (userDataMap == null || userDataMap.size() == 0) {
            return;
        }
        if (classHours == null || classHours.size() == 0) {
            return;
        }
        flatList.clear();
        flatten(classHours);
        if (beans != null && beans.size() > 0 && type == 1) {
            RxBus.getInstance().post(EventKeys.postDefaultClassHoursIdEvent, findFirstPlayableId());
        }
    }

    /**
     * Pre-order walk that includes collapsed items: A with children A1 and A2, followed by B,
     * gives A, A1, A2, B.
     */
    private void flatten(List<ZJKClassHoursData> list) {
        for (ZJKClassHoursData item : list) {
            flatList.add(item);
            if (item.Children != null && item.Children.size() > 0) {
                flatten(item.Children);
            }
        }
    }

    /**
     * Returns the Id of the first flatList item whose status is 1, 2, 3, 4 or 8. Returns "" when
     * the list or map is empty or nothing matches.
     */
    private String findFirstPlayableId() {
        String id = "";
        if (flatList == null || flatList.size() == 0) {
            return id;
        }
        if (userDataMap == null || userDataMap.size() == 0) {
            return id;
        }
        for (ZJKClassHoursData item : flatList) {
            ClassHourUserData userData = userDataMap.get(item.Id);
            if (userData != null && (userData.Status == 1 || userData.Status == 2 || userData.Status == 3 || userData.Status == 4 || userData.Status == 8)) {
                id = item.Id;
                break;
            }
        }
        return id;
    }

    /**
     * Finds id in flatList, then returns the first later item whose status is 1, 2, 3, 4 or 8.
     * Example: flat A(1), B(5), C(2) with id A gives C. An absent id or no later match gives "".
     */
    public String findNextId(String id) {
        String nextId = "";
        if (flatList == null || flatList.size() == 0) {
            return nextId;
        }
        boolean flag = false;
        for (ZJKClassHoursData item : flatList) {
            ClassHourUserData userData = userDataMap.get(item.Id);
            if (flag && userData != null && (userData.Status == 1 || userData.Status == 2 || userData.Status == 3 || userData.Status == 4 || userData.Status == 8)) {
                nextId = item.Id;
                break;
            }
            if (id.equals(item.Id)) {
                flag = true;
            }
        }
        return nextId;
    }

    /**
     * Takes the first flatList item with status 7. When no item has that status, tryingId keeps
     * its previous value.
     */
    public void updateTryingId() {
        if (flatList == null && flatList.size() == 0) {
            return;
        }
        for (ZJKClassHoursData item : flatList) {
            ClassHourUserData userData = userDataMap.get(item.Id);
            if (userData != null && userData.Status == 7) {
                tryingId = item.Id;
                break;
            }
        }
    }

    /**
     * Searches for selectedId and marks every ancestor of a match as self_spread. scrollIndex adds i+1
     * per level: the 2nd child (i=1) of the 3rd top item (i=2) gives 3 + 2 = 5.
     */
    public boolean expandTo(List<ZJKClassHoursData> classHours) {
        // Depth-first search that stops at the first match. A subtree is searched only when the
        // item itself does not match. self_spread is set on the ancestors but not on the matched
        // item. selectedId must be non-null.
        boolean flag = false;
        for (int i = 0; i < classHours.size(); i++) {
            ZJKClassHoursData it = classHours.get(i);
            if (selectedId.equals(it.Id)) {
                scrollIndex += (i + 1);
                return true;
            } else {
                flag = it.Children != null && expandTo(it.Children);
                if (flag) {
                    scrollIndex += (i + 1);
                    it.self_spread = flag;
                    break;
                }
            }
        }
        return flag;
    }

    public void setClickListener(OnZJKClassHourClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Null or empty input returns null, so leaf beans carry a null children list. Child beans are
     * built for every item, but only items with self_spread get them appended right after as
     * visible rows. A child list already contains its own expanded descendants.
     */
    private LinkedList<BaseInfiniteBean<ZJKClassHoursData>> buildBeans(List<ZJKClassHoursData> data, boolean hasParent, boolean isLast) {
        if (data == null || data.size() <= 0) {
            return null;
        }
        LinkedList<BaseInfiniteBean<ZJKClassHoursData>> result = new LinkedList<BaseInfiniteBean<ZJKClassHoursData>>();
        for (int i = 0; i < data.size(); i++) {
            ZJKClassHoursData item = data.get(i);
            BaseInfiniteBean<ZJKClassHoursData> bean = new BaseInfiniteBean<>();
            // lastChild rule: every top-level row gets it, and below that only the last child of a
            // parent that has it. For A(A1, A2(A2a, A2b)), the rows A, A2 and A2b get lastChild;
            // A1 and A2a do not.
            boolean childIsLast = isLast && i == data.size() - 1;
            boolean totalParent;
            if (hasParent) {
                totalParent = hasParent;
            } else {
                if (isLast && childIsLast) {
                    totalParent = true;
                } else {
                    totalParent = false;
                }
            }
            bean.setChildrenList(buildBeans(item.Children, false, totalParent));
            // Marks only top-level rows, since hasParent is true only in the call from
            // collapseChildren.
            bean.setTotalParent(hasParent);

            bean.setLastChild(totalParent);
            bean.setListData(item);
            result.add(bean);
            if (item.self_spread) {
                bean.setSpread(true);
                if (bean.getChildrenList() != null) {
                    result.addAll(bean.getChildrenList());
                }
            }
        }
        return result;
    }

    /**
     * Stores the map and reflattens, which may post the default Id.
     */
    public void setUserDataMap(Map<String, ClassHourUserData> userDataMap) {
        this.userDataMap = userDataMap;
        refreshFlatList();
    }

    /**
     * Only stored; it is read on later binds and flattens.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Only stored; it takes effect on the next collapseChildren and bind.
     */
    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }
}
