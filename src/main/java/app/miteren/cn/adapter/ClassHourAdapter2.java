/*
 * Shows a tree of class hours as an expandable flat RecyclerView list and styles each row by build
 * channel, by per-hour user data and by mode. collapseChildren takes the top-level tree and marks
 * the path to the selected hour as spread through expandPathToSelected. buildDisplayList then
 * turns the tree into displayList, which loadData hands to the base adapter, and bindClassHour
 * draws each row from it. Both setUserDataMap and collapseChildren call rebuildFlatList, which
 * fills flatClassHours in depth-first order once the tree and the map are both present;
 * findNextAvailableId and findTrialId walk that same order. setMode and setSelectedClassHourId
 * take effect at the next collapseChildren, which expands the selected path, reports its scroll
 * offset and, in mode 1, posts the first available hour.
 */
package app.miteren.cn.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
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

/**
 * Row state lives partly in the BaseInfiniteBean wrappers (spread, root, last-child flags) and
 * partly in the fields below, which every bind reads.
 */
public class ClassHourAdapter2 extends BaseInfiniteAdapter {
    /**
     * Id of the first hour in flat order whose user data has Status 7, refreshed by findTrialId on
     * each bind; a trial row shows tryTag only when its id matches this.
     */
    private String trialId;
    /**
     * Id of the hour shown as current: its row gets the highlighted style, clicks on its
     * chapterTestText are ignored, and collapseChildren expands the path to it.
     */
    private String selectedClassHourId;
    /**
     * Adapter position of the selected row, written only when that row is bound and passed to the
     * listener on every click; it is 0 until the selected row has been bound once.
     */
    private int selectedPosition;
    /**
     * Visible rows in display order; a spread node is followed directly by its children's rows. It
     * is cleared and refilled only by collapseChildren.
     */
    private LinkedList<BaseInfiniteBean<ZJKClassHoursData>> displayList = new LinkedList<>();
    /**
     * Top-level tree last accepted by collapseChildren; its first Id is compared against new input
     * to decide whether to rebuild.
     */
    private List<ZJKClassHoursData> classHours;
    /**
     * Receives row clicks and the scroll offset; it may be null, so each use checks it first.
     */
    private OnZJKClassHourClickListener clickListener;
    /**
     * Summed by expandPathToSelected after being reset to 0 for each new tree, then sent to the
     * listener as the scroll target.
     */
    private int scrollOffset;
    /**
     * Per-hour user data keyed by the hour's Id; a row with no entry keeps the default look and
     * gets no click handlers in that bind.
     */
    private Map<String, ClassHourUserData> userDataMap;
    private int mode;    // 0/1 播放 2 讲义 3 下载
    //全部课时的扁平列表
    List<ZJKClassHoursData> flatClassHours = new ArrayList<>();

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        // The base adapter calls this for every item row, so every row uses the same holder type.
        return createClassHourHolder(parent);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, BaseInfiniteBean data) {
        // The cast holds because createItemViewHolder always returns a TestPointViewHolder.
        bindClassHour((TestPointViewHolder) holder, position, data);
    }

    protected TestPointViewHolder createClassHourHolder(ViewGroup parent) {
        // The layout comes from the channel flags, and the first flag that matches wins; the last
        // layout is the default.
        return new TestPointViewHolder(UIUtils.layoutInflater(AppUtils.getOppoVivoChanne() ? R.layout.item_fragment_zjk_classhours2 : AppUtils.getHuaWeiZtkChanne() ? R.layout.item_fragment_zjk_classhours1_hua : R.layout.item_fragment_zjk_classhours1_tj, parent));
    }

    /**
     * Runs in four stages, and each stage may override the one before: reset every view because
     * holders are recycled, apply the tree shape, apply the user data, then apply the selected-row
     * highlight.
     */
    protected void bindClassHour(final TestPointViewHolder holder, final int position, BaseInfiniteBean<ZJKClassHoursData> data) {
        final ZJKClassHoursData classHour = data.getListData();
        // Rescans flatClassHours on each bind so trialId is current before the Status 7 check
        // below uses it.
        findTrialId();
        // All connector lines start visible and the optional layouts start hidden; later branches
        // switch them off or on as needed.
        holder.groupLine.setVisibility(View.VISIBLE);
        holder.groupUpLine.setVisibility(View.VISIBLE);
        holder.groupUpLineInside.setVisibility(View.VISIBLE);
        holder.groupBottomLineInside.setVisibility(View.VISIBLE);
        holder.topView.setVisibility(View.GONE);
        holder.rightProgressLayout.setVisibility(View.GONE);
        holder.bottomLayout.setVisibility(View.GONE);
        // These channels draw the connector lines in colorEE; the rest use the accent color.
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

        // The buy button starts hidden with its default label; it is shown again only in the buy
        // or trial branches further down.
        holder.buyButton.setVisibility(View.GONE);
        holder.buyButton.setText("购买");

        if (AppUtils.getOppoVivoChsChanne()) {
            holder.chapterTestText.setTextColor(Color.parseColor("#646464"));
            holder.buyButton.setTextColor(Color.parseColor("#646464"));
            holder.buyButton.setBackgroundResource(R.drawable.zjk_right_status_bg_icon_two_chs);
        } else {
            holder.chapterTestText.setTextColor(UIUtils.getColor(R.color.colorAccount));
            holder.buyButton.setTextColor(UIUtils.getColor(R.color.colorAccount));
            holder.buyButton.setBackgroundResource(AppUtils.getHuaWeiZtkChanne() ? R.drawable.confirm_themebg_shape10 : R.drawable.zjk_right_status_bg_icon_two);
        }
        holder.tryTag.setVisibility(View.GONE);
        holder.expandImage.setImageResource(R.drawable.zjk_left_status_icon);
        holder.signText.setTextColor(UIUtils.getColor(R.color.textColor3));
        holder.downloadStatusText.setTextColor(UIUtils.getColor(R.color.colorAccount));

        // A chain of channel checks in which the first match picks the background; the last
        // drawable is the fallback.
        holder.chapterTestText.setBackgroundResource(AppUtils.getOppoVivoChanne() || AppUtils.getOppoVivoTJChanne() || AppUtils.getOppoVivoJZ1Channe() || AppUtils.getOppoVivoJiJChanne() ? R.drawable.zjk_right_status_bg_icon_two : (AppUtils.getOppoVivoChsChanne() ? R.drawable.zjk_right_status_bg_icon_two_chs : (AppUtils.getHuaWeiZtkChanne() ? R.drawable.confirm_themebg_shape10 : R.drawable.zjk_right_status_bg_icon)));
        // An alpha of 20 out of 255 leaves only a faint tint of the background.
        if (UIUtils.getOppoVivoTotalChanneWrongType() || AppUtils.getHuaWeiZtkChanne()) {
            UIUtils.setViewBackgroundAlpha(holder.chapterTestText, 20);
        }
        if (AppUtils.getHuaWeiZtkChanne()) {
            UIUtils.setViewBackgroundAlpha(holder.buyButton, 20);
        }
        // Sets the left icon of the buy button by channel; the remaining channels get no icon.
        holder.buyButton.setCompoundDrawables(AppUtils.getOppoVivoChanne() ? UIUtils.getDrawable(R.drawable.zjk_right_status_shop_icon_two1) : (AppUtils.getOppoVivoJZ1Channe() || AppUtils.getOppoVivoJiJChanne() ? UIUtils.getDrawable(R.drawable.zjk_right_status_shop_icon_two_jz1) : (AppUtils.getOppoVivoChsChanne() ? UIUtils.getDrawable(R.drawable.zjk_right_status_shop_icon_two_chs) : null)), null, null, null);

        // Root rows hide the lines above them. Any root row after position 0 also shows the top
        // spacer, except on the excluded channels.
        if (data.isTotalParent()) {//根目录
            holder.groupUpLine.setVisibility(View.INVISIBLE);
            holder.groupUpLineInside.setVisibility(View.INVISIBLE);
            if (position != 0) {
                if (!AppUtils.getOppoVivoChanne() && !AppUtils.getOppoVivoTJChanne() && !AppUtils.getHuaWeiZtkChanne()) {
                    holder.topView.setVisibility(View.VISIBLE);
                }
            }
        }

        // On this channel the row is white with no connector lines or progress bar; the non-root
        // branches below may still change the background to color_f9f9f9.
        if (AppUtils.getOppoVivoTJChanne()) {
            holder.itemView.setBackgroundColor(UIUtils.getColor(R.color.white));
            holder.groupUpLine.setVisibility(View.INVISIBLE);
            holder.groupUpLineInside.setVisibility(View.INVISIBLE);
            holder.topView.setVisibility(View.GONE);
            holder.groupBottomLineInside.setVisibility(View.INVISIBLE);
            holder.groupLine.setVisibility(View.INVISIBLE);
            holder.progressBar.setVisibility(View.GONE);
        }
        // expandImage status codes: spread root 5, spread inner node 2, collapsed root 4,
        // collapsed node 1. The leaf check further down may then replace a collapsed status with 3
        // or 0.
        if (data.isSpread()) {
            if (data.isTotalParent()) {//全员大项
                holder.expandImage.setStatus(5);
                if (AppUtils.getOppoVivoChanne()) {
                    holder.itemView.setBackgroundResource(R.drawable.zjk_class_xiawu);
                }
                if (AppUtils.getHuaWeiZtkChanne()) {
                    holder.itemView.setBackgroundResource(R.drawable.point_bg_shape6_top1);
                }

            } else {                                //展开中间项即有子项的分支
                holder.expandImage.setStatus(2);
                if (AppUtils.getOppoVivoChanne()) {
                    holder.itemView.setBackgroundResource(data.isLastChild() ? R.drawable.zjk_class_shangwu : R.drawable.zjk_class_zhongjian);

                }
                if (AppUtils.getOppoVivoTJChanne()) {
                    holder.itemView.setBackgroundColor(UIUtils.getColor(R.color.color_f9f9f9));
                }
                if (AppUtils.getHuaWeiZtkChanne()) {
                    holder.itemView.setBackgroundResource(data.isLastChild() ? R.drawable.point_bg_shape6_botton : R.drawable.point_bg_shape);
                }
            }
        } else {
            if (data.isTotalParent()) {//未展开的根目录
                holder.expandImage.setStatus(4);
                if (AppUtils.getOppoVivoChanne()) {
                    holder.itemView.setBackgroundResource(R.drawable.zjk_class_quan);
                }
                if (AppUtils.getHuaWeiZtkChanne()) {
                    holder.itemView.setBackgroundResource(R.drawable.point_bg_shape61);
                }
            } else {//未展开的子节点
                holder.expandImage.setStatus(1);
                if (AppUtils.getOppoVivoChanne()) {
                    holder.itemView.setBackgroundResource(R.drawable.zjk_class_quan);
                }
                if (AppUtils.getHuaWeiZtkChanne()) {
                    holder.itemView.setBackgroundResource(R.drawable.point_bg_shape);
                }
                if (AppUtils.getOppoVivoTJChanne()) {
                    holder.itemView.setBackgroundColor(UIUtils.getColor(R.color.color_f9f9f9));
                }
            }
            // Applies only to collapsed rows; spread rows keep whatever selected state the holder
            // had.
            holder.expandImage.setSelected(false);

            // The last child hides the line that would lead down to a following sibling.
            if (data.isLastChild()) {//最后一个子节点
                holder.groupLine.setVisibility(View.INVISIBLE);
                holder.groupBottomLineInside.setVisibility(View.INVISIBLE);

            }
            // For a collapsed row with no children, the groupLine visibility just set serves as
            // the last-child test. For example, a last leaf first gets status 1, its groupLine
            // becomes INVISIBLE, and so its status becomes 3; a middle leaf ends at 0.
            if (data.getChildrenList() == null || data.getChildrenList().size() <= 0) {
                if (holder.groupLine.getVisibility() == View.INVISIBLE) {//表示没有最后一条线，就不在画多余的线了。
                    holder.expandImage.setStatus(3);
                    if (AppUtils.getOppoVivoChanne()) {
                        // The background depends on whether ParentID equals the fixed id string,
                        // so ParentID must be non-null here.
                        holder.itemView.setBackgroundResource(classHour.ParentID.equals("00000000-0000-0000-0000-000000000000") ? R.drawable.zjk_class_quan : R.drawable.zjk_class_shangwu);
                    }
                    if (AppUtils.getHuaWeiZtkChanne()) {
                        holder.itemView.setBackgroundResource(classHour.ParentID.equals("00000000-0000-0000-0000-000000000000") ? R.drawable.point_bg_shape61 : R.drawable.point_bg_shape6_botton);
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
        // Text defaults are set before the user data block, so a row without data still shows no
        // count, no action text and an empty progress bar.
        holder.signText.setText(classHour.Title);
        holder.buyText.setText(classHour.pBuyInfo);
        holder.buyText.setVisibility(View.GONE);
        holder.progressBar.setProgress(0);
        holder.countText.setText("");
        holder.chapterTestText.setVisibility(View.GONE);
        holder.downloadStatusText.setVisibility(View.GONE);
        // Everything down to the listeners needs a map entry for this hour; without one the row
        // keeps the defaults above.
        if (userDataMap != null) {
            final ClassHourUserData userData = userDataMap.get(classHour.Id);
            if (userData != null) {
                holder.countText.setText(userData.Explain);
                holder.progressBar.setProgress(userData.Process);
                // Status 0 hides the action text. This visibility later decides between
                // rightProgressLayout and bottomLayout, and it also gates the total-hours text in
                // mode 2.
                holder.chapterTestText.setVisibility(userData.Status == 0 ? View.GONE : View.VISIBLE);
                holder.buyText.setText(userData.pBuyInfo);
                holder.rightProgress.setProgress(userData.Process);
                // Mode 2 shows Explain. When Explain contains "/" and no action text is visible,
                // buyText shows the part after the slash: for "3/12", index is 1, the substring is
                // "12", and the text becomes 共12学时.
                if (mode == 2) {
                    holder.rightText.setText(userData.Explain);
                    holder.pointText.setText(userData.Explain);
                    if (!TextUtils.isEmpty(userData.Explain) && holder.chapterTestText.getVisibility() == View.GONE) {
                        int index = userData.Explain.indexOf("/");
                        if (index != -1) {
                            holder.buyText.setVisibility(View.VISIBLE);
                            holder.buyText.setText("共" + userData.Explain.substring(index + 1) + "学时");
                        }
                    }
                } else {
                    // The other modes show ProcessInfo, with a prefix that depends on the channel.
                    holder.rightText.setText(userData.ProcessInfo);
                    if (AppUtils.getOppoVivoTJChanne()) {
                        holder.pointText.setText("学习进度" + userData.ProcessInfo);
                    } else if (AppUtils.getHuaWeiZtkChanne()) {
                        holder.pointText.setText("进度" + userData.ProcessInfo);
                    } else {
                        holder.pointText.setText(userData.ProcessInfo);
                    }
                }
                // Outside the one excluded channel, the right progress layout appears only when no
                // action text is visible; otherwise the bottom layout is used. The excluded
                // channel always uses the bottom layout.
                if (!AppUtils.getHuaWeiZtkChanne()) {
                    if (holder.chapterTestText.getVisibility() == View.GONE) {
                        holder.rightProgressLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.bottomLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.bottomLayout.setVisibility(View.VISIBLE);
                }
                // Status 6 always shows the play label with its channel icon; its click shows a
                // toast instead of calling the listener.
                if (userData.Status == 6) {//6-6播放 5-5去购买
                    Drawable drawable = !AppUtils.getOppoVivoTJChanne() && !AppUtils.getHuaWeiZtkChanne() ? UIUtils.getDrawable(AppUtils.getOppoVivoChanne() ? R.drawable.zjk_right_status_piay_icon1 : (AppUtils.getOppoVivoChsChanne() ? R.drawable.zjk_right_status_piay_icon_chs : R.drawable.zjk_right_status_piay_icon_jz1)) : null;
                    holder.chapterTestText.setCompoundDrawables(drawable, null, null, null);
                    holder.chapterTestText.setText("播放");

                } else {
                    // The trial look needs mode 0 or 1, Status 7 and both UIUtils ids non-empty.
                    // It replaces the action text with the buy button labelled 试看 and marks the
                    // row only when it is the hour stored in trialId.
                    if ((mode == 1 || mode == 0) && userData.Status == 7 && !TextUtils.isEmpty(UIUtils.getCSJAppId()) && !TextUtils.isEmpty(UIUtils.getCSJAppDaiMaId())) { //1-1播放  7-7试看
                        holder.chapterTestText.setVisibility(View.GONE);
                        holder.buyButton.setVisibility(View.VISIBLE);
                        holder.buyButton.setText("试看");
                        Drawable drawable = !AppUtils.getOppoVivoTJChanne() && !AppUtils.getHuaWeiZtkChanne() ? (AppUtils.getOppoVivoChsChanne() ? UIUtils.getDrawable(R.drawable.zjk_try_see_icon_chs) : UIUtils.getDrawable(R.drawable.zjk_try_see_icon)) : null;
                        holder.buyButton.setCompoundDrawables(drawable, null, null, null);
                        if (!TextUtils.isEmpty(trialId) && trialId.equals(classHour.Id)) {
                            holder.tryTag.setVisibility(View.VISIBLE);
                        } else {
                            holder.tryTag.setVisibility(View.GONE);
                        }

                    } else {
                        // The icon is the shop icon for Status 5; otherwise it depends on mode: 3
                        // download, 2 handout, anything else play.
                        if (AppUtils.getOppoVivoChanne()) {
                            int id = mode == 3 ? R.drawable.zjk_right_status_download_icon : (mode == 2 ? R.drawable.zjk_right_status_handout_icon : R.drawable.zjk_right_status_piay_icon1);
                            holder.chapterTestText.setCompoundDrawables(AppUtils.getOppoVivoTJChanne() ? null : UIUtils.getDrawable(userData.Status == 5 ? R.drawable.zjk_right_status_shop_icon1 : id), null, null, null);

                        } else if (AppUtils.getHuaWeiZtkChanne()) {
                            holder.chapterTestText.setCompoundDrawables(null, null, null, null);
                        } else {
                            // Same choice for the other channels, with channel-specific handout
                            // and play icons.
                            int id = mode == 3 ? R.drawable.zjk_right_status_download_icon :
                                    (mode == 2 ?
                                            (AppUtils.getOppoVivoChsChanne() ? R.drawable.zjk_right_status_handout_iconchs : R.drawable.zjk_right_status_handout_icon) :
                                            ((AppUtils.getOppoVivoJZ1Channe() || AppUtils.getOppoVivoJiJChanne()) ? R.drawable.zjk_right_status_piay_icon_jz1 : AppUtils.getOppoVivoChsChanne() ? R.drawable.zjk_right_status_piay_icon_chs : R.drawable.zjk_right_status_piay_icon));
                            holder.chapterTestText.setCompoundDrawables(AppUtils.getOppoVivoTJChanne() ? null : UIUtils.getDrawable(userData.Status == 5 ? R.drawable.zjk_right_status_shop_icon : id), null, null, null);
                        }

                        // On the matching channels, Status 5 gets a fully opaque background with
                        // white text, and every other status keeps the faint tint.
                        if (UIUtils.getOppoVivoTotalChanneWrongType() && !AppUtils.getHuaWeiZtkChanne()) {
                            if (!(userData.Status == 5)) {
                                UIUtils.setViewBackgroundAlpha(holder.chapterTestText, 20);
                            } else {
                                holder.chapterTestText.setTextColor(UIUtils.getColor(R.color.white));
                                UIUtils.setViewBackgroundAlpha(holder.chapterTestText, 255);
                            }
                        }
                        // Picks the label. For example, mode 3 with Status 8 gives 购买, while mode
                        // 0 with Status 8 gives 播放, because in that mode only Status 5 maps to 购买.
                        String text;
                        if (mode == 3) {//离线下载

                            text = userData.Status == 5 || userData.Status == 7 || userData.Status == 8 ? "购买" : "下载";
                        } else if (mode == 2) {// 讲义

                            text = userData.Status == 5 || userData.Status == 7 || userData.Status == 8 ? "购买" : "查看";

                        } else {

                            text = userData.Status == 5 ? "购买" : "播放";
                        }
                        holder.chapterTestText.setText(text);
                        // A 购买 label swaps the action text for the buy button, so a purchase is
                        // always started from buyButton.
                        if ("购买".equals(text)) {
                            holder.chapterTestText.setVisibility(View.GONE);
                            holder.buyButton.setVisibility(View.VISIBLE);
                        } else {
                            holder.buyButton.setVisibility(View.GONE);
                        }

                    }
                }
                // Download state appears outside mode 2. Only the two known strings get their own
                // color; any other string keeps the color set earlier in the bind.
                if (mode != 2) {
                    holder.downloadStatusText.setVisibility(View.VISIBLE);
                    if (userData.getDownloadStatusString().equals("未下载")) {
                        holder.downloadStatusText.setTextColor(UIUtils.getColor(R.color.rgb9a9a9a));
                    } else if (userData.getDownloadStatusString().equals("已下载")) {
                        holder.downloadStatusText.setTextColor(UIUtils.getColor(R.color.color_3));
                    }
                    holder.downloadStatusText.setText(userData.getDownloadStatusString());
                }

                // Runs after the color choice above, so this channel always gets its own color.
                if (AppUtils.getHuaWeiZtkChanne()) {
                    holder.downloadStatusText.setTextColor(Color.parseColor("#999EB5"));
                }
            }
            // Captures this bind's classHour, userData and position; selectedPosition is read when
            // the click happens. Order: Status 6 only shows a toast, the selected hour does
            // nothing, and any other row goes to the listener.
            holder.chapterTestText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userData.Status == 6) {//6 课程更新中
                        UIUtils.showToast("课程更新中");
                    } else if (!TextUtils.isEmpty(selectedClassHourId) && selectedClassHourId.equals(classHour.Id)) {
                        return;
                    } else if (clickListener != null) {
                        clickListener.clickClassHour(classHour.Id, classHour.Title, userData.Status, userData.UnlockWeiXin, position, selectedPosition);
                    }
                }
            });
            // Acts only for Status 5, 7 or 8, and only when UIUtils.isFastClick() returns true and
            // a listener is set. It records a tracking event, then calls the same listener method
            // as the action text.
            holder.buyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userData.Status == 5 || userData.Status == 7 || userData.Status == 8) {
                        if (UIUtils.isFastClick() && clickListener != null) {
                            //课时列表-点击购买按钮统计
                            Map<String, Object> map = new HashMap<>();
                            map.put("ModuleType", "章节课");
                            map.put("BuyService", classHour.Title);
                            TrackingEvents.trackEvent(TrackingEvents.tiKuClickBuyButtonEvent, map);

                            clickListener.clickClassHour(classHour.Id, classHour.Title, userData.Status, userData.UnlockWeiXin, position, selectedPosition);
                        }
                    } else {
                        return;
                    }
                }
            });
        }
        // Applied last so the highlight overrides the icons, background and labels chosen above.
        if (!TextUtils.isEmpty(selectedClassHourId) && selectedClassHourId.equals(classHour.Id)) {
            ClassHourUserData userData = null;
            if (userDataMap != null) {
                userData = userDataMap.get(classHour.Id);
            }
            // This is the only place selectedPosition is updated.
            selectedPosition = position;
            holder.signText.setTextColor(UIUtils.getColor(R.color.colorAccount));
            holder.chapterTestText.setCompoundDrawables(UIUtils.getDrawable(AppUtils.getOppoVivoChsChanne() ? R.drawable.zjk_right_status_in_piay_icon_chs : R.drawable.zjk_right_status_in_piay_icon), null, null, null);
            holder.chapterTestText.setBackgroundColor(UIUtils.getColor(R.color.white));
            // A selected trial-eligible hour shows 试看中 in the action text instead of the buy
            // button; any other selected hour shows 播放中.
            if (userData != null && userData.Status == 7 && !TextUtils.isEmpty(UIUtils.getCSJAppId()) && !TextUtils.isEmpty(UIUtils.getCSJAppDaiMaId())) {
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
        // Returns the same list instance that collapseChildren refills, not a copy.
        return displayList;
    }

    public List<ZJKClassHoursData> getClassHours() {
        // Returns the stored reference, not a copy.
        return classHours;
    }

    public Map<String, ClassHourUserData> getUserDataMap() {
        return userDataMap;
    }

    //更新数据
    public void collapseChildren(List classHours) {
        if (classHours != null && classHours.size() > 0) {
            if (this.classHours != null && this.classHours.get(0).Id.equals(((ZJKClassHoursData) classHours.get(0)).Id)) {
                //数据未变化不需要刷新数据

            } else {

                this.classHours = classHours;
                displayList.clear();
                scrollOffset = 0;
                if (classHours != null && classHours.size() > 0) {
                    // Expansion must run before buildDisplayList, because that method reads the
                    // self_spread flags it sets.
                    if (!TextUtils.isEmpty(selectedClassHourId)) {
                        expandPathToSelected(classHours);
                        if (clickListener != null) {
                            clickListener.scrollPosition(scrollOffset);
                        }
                    }
                    // buildDisplayList only returns null for an empty list, and this list is
                    // non-empty here.
                    displayList.addAll(buildDisplayList(classHours, true, true));
                    // Runs after displayList is filled, since the mode 1 default-hour post checks
                    // that displayList is non-empty.
                    rebuildFlatList();
                }
            }
        }
    }

    /**
     * Returns early until both the map and the tree exist, so whichever of setUserDataMap and
     * collapseChildren runs second builds the flat list. In mode 1 it posts the first available
     * id, which may be an empty string.
     */
    private void rebuildFlatList() {
        if (userDataMap == null || userDataMap.size() == 0) {
            return;
        }
        if (classHours == null || classHours.size() == 0) {
            return;
        }
        flatClassHours.clear();
        flattenClassHours(classHours);
        //播放需要一个默认第一小节
        if (displayList != null && displayList.size() > 0 && mode == 1) {
            String classId = findFirstAvailableId();
            RxBus.getInstance().post(EventKeys.postDefaultClassHoursIdEvent, classId);
        }
    }

    /**
     * Depth-first pre-order: A with children A1 and A2, followed by B, gives A, A1, A2, B.
     */
    private void flattenClassHours(List<ZJKClassHoursData> classHours) {
        for (ZJKClassHoursData classHour : classHours) {
            flatClassHours.add(classHour);
            if (classHour.Children != null && classHour.Children.size() > 0) {
                flattenClassHours(classHour.Children);
            }
        }
    }

    // 找第一个可以点击的classHour id
    private String findFirstAvailableId() {
        if (flatClassHours == null || flatClassHours.size() == 0) {
            return "";
        }
        for (ZJKClassHoursData classHour : flatClassHours) {
            ClassHourUserData userData = userDataMap.get(classHour.Id);
            if (userData != null) {
                if (userData.Status == 1 || userData.Status == 2 || userData.Status == 3 || userData.Status == 4 || userData.Status == 8) {
                    return classHour.Id;
                }
            }
        }
        return "";
    }

    //找出id的下一个可以点击节
    public String findNextAvailableId(String classId) {
        boolean find = false;
        if (flatClassHours == null || flatClassHours.size() == 0) {
            return "";
        }
        for (ZJKClassHoursData classHour : flatClassHours) {
            ClassHourUserData userData = userDataMap.get(classHour.Id);
            if (find) {
                if (userData != null) {
                    if (userData.Status == 1 || userData.Status == 2 || userData.Status == 3 || userData.Status == 4 ||userData.Status==8) {
                        return classHour.Id;
                    }
                }
            }
            if (classId.equals(classHour.Id)) {
                find = true;
            }
        }
        return "";
    }

    //找出可以试看的id
    public void findTrialId() {
        if (flatClassHours == null && flatClassHours.size() == 0) {
            return;
        }
        for (ZJKClassHoursData classHour : flatClassHours) {
            ClassHourUserData userData = userDataMap.get(classHour.Id);
            if (userData != null) {
                if (userData.Status == 7) {
                    trialId = classHour.Id;
                    break;
                }
            }
        }
    }

    /**
     * Marks the path to selectedClassHourId as expanded (self_spread) and adds to scrollOffset the
     * 1-based index at each level where the match or its parent sits. Example: the selected hour
     * is child 0 under top-level item 1, so the child adds 1, the parent adds 2, and scrollOffset
     * is 3. A null list (a leaf's children) holds no match. It expects selectedClassHourId to be
     * set.
     */
    public boolean expandPathToSelected(List<ZJKClassHoursData> classHours) {
        if (classHours == null) {
            return false;
        }
        for (int i = 0; i < classHours.size(); i++) {
            ZJKClassHoursData classHour = classHours.get(i);
            if (selectedClassHourId.equals(classHour.Id)) {
                scrollOffset += i + 1;
                return true;
            } else {
                boolean childrenContainSelected = expandPathToSelected(classHour.Children);
                if (childrenContainSelected) {
                    scrollOffset += i + 1;
                    // Only ancestors of the match are flagged, because the match itself returns
                    // first; the selected hour's own children stay collapsed.
                    classHour.self_spread = childrenContainSelected;
                    return true;
                }
            }
        }
        return false;
    }

    public void setClickListener(OnZJKClassHourClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Builds every node's child rows recursively and stores them on its bean, even for collapsed
     * nodes, so expanding needs no rebuild. Null or empty input gives null, so leaves have no
     * child list.
     */
    private LinkedList<BaseInfiniteBean<ZJKClassHoursData>> buildDisplayList(List<ZJKClassHoursData> classHours, boolean isTotalParent, boolean lastChidren) {
        if (classHours == null || classHours.size() <= 0)
            return null;
        LinkedList<BaseInfiniteBean<ZJKClassHoursData>> list = new LinkedList<>();
        for (int i = 0; i < classHours.size(); i++) {
            ZJKClassHoursData classHour = classHours.get(i);
            BaseInfiniteBean<ZJKClassHoursData> bt = new BaseInfiniteBean<>();
            // Top-level rows are always marked last. Below that level a row is last only if its
            // parent was marked last and it is the final item in its list. For example, with top A
            // holding [A1, A2], A1 is false and A2 is true.
            boolean isLastChild = lastChidren && i == (classHours.size() - 1);
            boolean isLastTotal = isTotalParent ? true : (lastChidren && isLastChild);
            bt.setChildrenList(buildDisplayList(classHour.Children, false, isLastTotal));
            bt.setTotalParent(isTotalParent);
            bt.setLastChild(isLastTotal);
            bt.setListData(classHour);
            list.add(bt);
            // A spread node's child list already contains its own spread descendants, so one
            // addAll places a whole open subtree right after the node.
            if (classHour.self_spread) {
                bt.setSpread(true);
                if (bt.getChildrenList() != null) {
                    list.addAll(bt.getChildrenList());
                }
            }
        }
        return list;
    }

    public void setUserDataMap(Map<String, ClassHourUserData> userDataMap) {
        // Rebuilds the flat list so the navigation lookups use the new statuses; no view refresh
        // is requested here.
        this.userDataMap = userDataMap;
        rebuildFlatList();
    }

    public void setMode(int mode) {
        // Read by later binds and by the next rebuildFlatList; nothing is rebuilt at this point.
        this.mode = mode;
    }

    public void setSelectedClassHourId(String selectedClassHourId) {
        // Used by every later bind for the highlight, but the path is expanded only when
        // collapseChildren next accepts a new tree.
        this.selectedClassHourId = selectedClassHourId;
    }
}
