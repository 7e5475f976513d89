/*
 * Renders one chapter node of a course outline, and its subtree, as an expandable list with
 * exactly one group. The group row shows the node's title, progress and an action icon. Each child
 * row holds another measuring expandable list, driven by a fresh ExpandChapterAdapter over one
 * entry of hours.Children, so the outline nests to any depth. clickType picks the view mode and
 * which Message the icon sends to the shared handler: what 3 in mode 0, 4 in mode 1 and 2 in mode
 * 2. playingId and downloadStore are copied into each child adapter when it is created, so a value
 * set later reaches a child row only when that row is bound again.
 */
package app.miteren.cn.adapter;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import app.miteren.cn.bean.ClassHoursList;
import app.miteren.cn.db.DownloadDao;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

/**
 * 课程详情-expandListView 适配器
 */

public class ExpandChapterAdapter extends BaseExpandableListAdapter {

    /**
     * The node shown in the group row; its Children supply the child rows.
     */
    private ClassHoursList hours;
    private Handler handler;
    /**
     * View mode: 0 shows study minutes, 1 shows grasp counts, and 2 is the download mode that also
     * checks downloadStore; any other value skips the mode-specific text and icon.
     */
    private int clickType;
    /**
     * The parent adapter sets this from isLastChild; it only matters for leaf nodes.
     */
    private boolean hideArrow;
    /**
     * Id of the class hour now playing; a node with a matching Id gets the playing icon, and null
     * or empty means none.
     */
    private String playingId;
    private DownloadDao downloadStore;
    /**
     * Defaults to false and getChildView does not pass it on, so nested adapters always keep
     * false.
     */
    private boolean hidden;

    public ExpandChapterAdapter(ClassHoursList item, Handler handler, int clickType, boolean hideArrow) {
        this.hours = item;
        this.handler = handler;
        this.clickType = clickType;
        this.hideArrow = hideArrow;
    }

    @Override
    public int getGroupCount() {
        // The node itself is the single group, and its subtree is shown as child rows.
        return 1;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int count = 0;
        // A null Children list throws here and the exception is caught, so a node without children
        // reports 0 instead of crashing.
        try {
            count = hours.Children.size();
        } catch (Exception e) {
            // 没有子节点时返回 0
        }
        return count;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Group and child objects are not exposed; the views read hours directly.
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        TestPointHolder groupHolder;

        if (convertView == null) {
            convertView = UIUtils.inflate(R.layout.item_testpoint_group);
            groupHolder = new TestPointHolder(convertView);
            groupHolder.blankView.setVisibility(View.GONE);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (TestPointHolder) convertView.getTag();
        }

        groupHolder.groupUpLine.setVisibility(View.VISIBLE);
        //判断isExpanded就可以控制是按下还是关闭，同时更换图片
        Drawable drawable = !isExpanded ? UIUtils.getMeasureDrawable(R.mipmap.kaodianlianxi_first) : UIUtils.getMeasureDrawable(R.mipmap.kaodianlianxi_second);


        //没有子节点时使用中间节点图标
        if (hours.Children ==null|| hours.Children.size() <= 0) {
            drawable = UIUtils.getMeasureDrawable(R.mipmap.kaodianlianxi_center);
            // For a leaf, hideArrow hides groupLine, but the !hidden check right after it wins:
            // the line stays visible whenever hidden is false, so it disappears only when
            // hideArrow and hidden are both true.
            if (hideArrow) {
                groupHolder.groupLine.setVisibility(View.GONE);
            }
            if (!hidden) {
                groupHolder.groupLine.setVisibility(View.VISIBLE);
            }
        }

        groupHolder.groupUpLine.setVisibility(View.VISIBLE);
        // Tints the chosen node icon with the colorPagerText theme attribute so the icon follows
        // the current theme.
        Drawable drawableTint = UIUtils.tintDrawable(drawable, R.attr.colorPagerText);
        groupHolder.pointImage.setImageDrawable(drawableTint);
        groupHolder.signView.setText(hours.Title + "");
        // The bar defaults to study minutes; mode 1 overrides both values with grasp counts below.
        groupHolder.progressBar.setMax(hours.VideoLength);
        groupHolder.progressBar.setProgress(hours.HasStudyLength);
        if (clickType == 0) {
            groupHolder.buyView.setText(hours.pBuy + "人在学");
            groupHolder.countView.setText(hours.HasStudyLength + "/" + hours.VideoLength + "分");
            groupHolder.progressBar.setMax(hours.VideoLength);
            groupHolder.progressBar.setProgress(hours.HasStudyLength);
            groupHolder.chapterImage.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.new_home_live_normal), R.attr.colorTheme));
        } else if (clickType == 1) {
            groupHolder.buyView.setVisibility(View.GONE);
            // For example, TotalHasGraspCount 3 and TotalGraspCount 10 show "3/10个" and fill the
            // bar to 3 of 10.
            groupHolder.countView.setText(hours.TotalHasGraspCount + "/" + hours.TotalGraspCount + "个");
            groupHolder.progressBar.setMax(hours.TotalGraspCount);
            groupHolder.progressBar.setProgress(hours.TotalHasGraspCount);
            groupHolder.chapterImage.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.handout_select), R.attr.colorTheme));
        } else if (clickType == 2) {
            // 下载专用
            groupHolder.chapterImage.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.ztgk_study_download_icon), R.attr.colorTheme));
            groupHolder.buyView.setVisibility(View.VISIBLE);
            groupHolder.buyView.setText(hours.pBuy + "人在学");
            groupHolder.countView.setText(hours.HasStudyLength + "/" + hours.VideoLength + "分");
            groupHolder.progressBar.setMax(hours.VideoLength);
            groupHolder.progressBar.setProgress(hours.HasStudyLength);
            // Without a downloadStore the download icon stays; with one, a class hour that is
            // already saved switches to the downloaded icon.
            if (downloadStore != null) {
                boolean isExist = downloadStore.existsByClassHoursId(hours.Id);
                DebugLog.logInfo("studyPager isExist:" + isExist);
                //已下载显示已下载图标
                if (isExist) {
                    groupHolder.chapterImage.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.already_download), R.attr.colorPagerText));
                }
            }
        }
        // Checked after the mode icons, so for the current node the playing icon replaces them.
        if (!TextUtils.isEmpty(playingId)) {
            if (playingId.equals(hours.Id)) {
                groupHolder.chapterImage.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.playing_zhangjieke), R.attr.colorPagerText));
            }
        }
        //课时类型为 1 或 2 且没有 VideoUnique 时，不显示播放图标
        if ((hours.ClassHoursType == 1 || hours.ClassHoursType == 2)) {
            if (TextUtils.isEmpty(hours.VideoUnique)) {
                groupHolder.chapterImage.setVisibility(View.GONE);
            } else {
                groupHolder.chapterImage.setVisibility(View.VISIBLE);
            }
        }
        //未购买时显示购买图标
        if (! hours.HasBuy && hours.ClassHoursType != 1 && hours.ClassHoursType != 2){
            groupHolder.chapterImage.setVisibility(View.VISIBLE);
            groupHolder.chapterImage.setImageDrawable( UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.buy_order), R.attr.colorTheme));
        }

        // A new listener is set on every bind and replaces the one left from a recycled row; it
        // reads this adapter's clickType and hours.
        groupHolder.chapterImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugLog.logInfo("expandAdapter chapter  click type=" + clickType);
                if (clickType == 0) {
                    // Each Message carries the node in obj so the handler knows which class hour
                    // was tapped.
                    Message message1 = Message.obtain();
                    message1.what = 3;
                    message1.obj = hours;
                    handler.sendMessage(message1);
                }
                if (clickType == 1) {
                    Message message1 = Message.obtain();
                    message1.what = 4;
                    message1.obj = hours;
                    handler.sendMessage(message1);
                }
                // In download mode a tap sends what 2 only once per bind, because the listener is
                // dropped and comes back only when getGroupView binds this row again.
                if (clickType == 2) {
                    // 点击下载按钮按下后要去除点击事件
                    v.setOnClickListener(null);
                    //点击下载按钮
                    Message message = Message.obtain();
                    message.what = 2;
                    message.obj = hours;
                    handler.sendMessage(message);
                }
            }
        });


        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildListHolder childHolder;
        if (convertView == null) {
            convertView = UIUtils.inflate(R.layout.study_pager_child);
            childHolder = new ChildListHolder(convertView);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildListHolder) convertView.getTag();
        }

        // A new adapter on every bind makes the nested list show child childPosition as its own
        // single group, and isLastChild becomes that adapter's hideArrow.
        ExpandChapterAdapter childAdapter = new ExpandChapterAdapter(hours.Children.get(childPosition), handler, clickType, isLastChild);
        // Passes the playing id and the download store down, so every level of the tree checks the
        // same values.
        childAdapter.setPlayingId(playingId);
        childAdapter.setDownloadStore(downloadStore);
        childHolder.childList.setAdapter(childAdapter);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void setPlayingId(String playingId) {
        this.playingId = playingId;
    }

    public void setDownloadStore(DownloadDao downloadStore) {
        this.downloadStore = downloadStore;
    }

    /**
     * Only affects a leaf row's line (see getGroupView) and takes effect on the next bind.
     */
    public void setHidden(boolean hidden) {
        DebugLog.logInfo("ishidden:" + hidden);
        this.hidden = hidden;
    }
}
