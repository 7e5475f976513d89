/*
 * Adapts a list of SaveInvolve entries for an expandable list. Each entry becomes a group row
 * showing its chapter name, a "truechapterCount/chapterCount" label and a progress bar. The
 * entry's child list supplies child rows with section names and counts. Group and child rows
 * inflate the same layout and keep their views in an ExpandableViewHolder stored as the row's tag.
 * The group row's icon and connector lines depend on whether it is expanded and has children, and
 * a mode flag from AppUtils switches both row kinds to dimmed drawing.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.miteren.cn.bean.SaveInvolve;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.List;

public class InvolveAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Group entries. A null list is treated as zero groups by getGroupCount.
     */
    private List<SaveInvolve> saveInvolves;

    public InvolveAdapter(Context context, List<SaveInvolve> saveInvolves) {
        this.context = context;
        this.saveInvolves = saveInvolves;
    }

    @Override
    public int getGroupCount() {
        return saveInvolves == null ? 0 : saveInvolves.size();
    }

    /**
     * A null child list counts as no children, the same as an empty one.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return saveInvolves.get(groupPosition).child == null ? 0 : saveInvolves.get(groupPosition).child.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return saveInvolves.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return saveInvolves.get(groupPosition).child.get(childPosition);
    }

    /**
     * Ids are plain positions, which is why hasStableIds reports false: an id would point to a
     * different entry after the list changes.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Only the child position is used, so children in different groups share ids.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A fresh row inflates the layout and looks up its views once; a recycled row takes its
        // holder back from the tag.
        ExpandableViewHolder viewHolder;
        if (convertView == null) {
            // Holders created here never set exeResultUpline; only getChildView fills it.
            viewHolder = new ExpandableViewHolder();
            convertView = UIUtils.inflate(R.layout.item_involve_group);
            viewHolder.titleText = (TextView) convertView.findViewById(R.id.involve_title);
            viewHolder.infoText = (TextView) convertView.findViewById(R.id.involve_info);
            viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.involve_pb);
            viewHolder.groupLine = convertView.findViewById(R.id.involve_group_line);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.testpoint_iv);
            viewHolder.testpointUpline = convertView.findViewById(R.id.testpoint_group_upline);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ExpandableViewHolder) convertView.getTag();
        }
        // Reset the upline to 1dp by 3dp and hide it on every bind, because a recycled row may
        // still carry the 7dp size set in the branches below.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(UIUtils.dip2px(1), UIUtils.dip2px(3));
        viewHolder.testpointUpline.setLayoutParams(layoutParams);
        viewHolder.testpointUpline.setVisibility(View.INVISIBLE);
        // Expanded with children: expand icon and visible group line. Expanded without children:
        // tinted center icon, 7dp upline and no line. Collapsed: the no-expand icon or the tinted
        // center icon, with the group line always hidden.
        if (isExpanded) {
            if (saveInvolves.get(groupPosition).child != null && saveInvolves.get(groupPosition).child.size() > 0) {
                viewHolder.groupLine.setVisibility(View.VISIBLE);
                viewHolder.iconView.setImageResource(R.drawable.item_zjk_section_expand_one_icon);
            } else {
                LinearLayout.LayoutParams circleLayout = new LinearLayout.LayoutParams(UIUtils.dip2px(1), UIUtils.dip2px(7));
                viewHolder.testpointUpline.setLayoutParams(circleLayout);
                Drawable drawable = UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.kaodianlianxi_center), R.attr.colorPagerText);
                viewHolder.iconView.setImageDrawable(drawable);
                viewHolder.groupLine.setVisibility(View.GONE);
            }
        } else {
            if (saveInvolves.get(groupPosition).child != null && saveInvolves.get(groupPosition).child.size() > 0) {
                viewHolder.iconView.setImageResource(R.drawable.item_zjk_section_no_expand_one_icon);
            } else {
                LinearLayout.LayoutParams circleLayout = new LinearLayout.LayoutParams(UIUtils.dip2px(1), UIUtils.dip2px(7));
                viewHolder.testpointUpline.setLayoutParams(circleLayout);
                Drawable drawable = UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.kaodianlianxi_center), R.attr.colorPagerText);
                viewHolder.iconView.setImageDrawable(drawable);
            }
            viewHolder.groupLine.setVisibility(View.GONE);
        }
        // Set the normal title color first so a recycled row doesn't keep the dimmed color; the
        // block below replaces it when the mode flag is false.
        viewHolder.titleText.setTextColor(UIUtils.getColor(R.color.color_344049));
        // getChangeMode returning false selects dimmed drawing: a different progress drawable,
        // half alpha on the icon and lines, and a lighter title color.
        if (!AppUtils.getChangeMode()) {
            viewHolder.progressBar.setProgressDrawable(UIUtils.getDrawable(R.drawable.progress_style_nght));
            viewHolder.iconView.setAlpha(0.5f);
            viewHolder.groupLine.setAlpha(0.5f);
            viewHolder.testpointUpline.setAlpha(0.5f);
            viewHolder.titleText.setTextColor(UIUtils.getColor(R.color.color_b0));// 夜间模式字体
        }
        // Joining with an empty string shows the text "null" instead of throwing when chapterName
        // is null.
        viewHolder.titleText.setText("" + saveInvolves.get(groupPosition).chapterName);
        // Example: truechapterCount 3 and chapterCount 10 give the label "3/10" and a bar filled
        // to 3 of 10.
        viewHolder.infoText.setText(saveInvolves.get(groupPosition).truechapterCount + "/" + saveInvolves.get(groupPosition).chapterCount);
        // The max is set before the progress because ProgressBar clamps progress to the current
        // max. A recycled bar with max 5 would otherwise cut a progress of 8 down to 5.
        viewHolder.progressBar.setMax(saveInvolves.get(groupPosition).chapterCount);
        viewHolder.progressBar.setProgress(saveInvolves.get(groupPosition).truechapterCount);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Child rows reuse the group layout and holder class and also cache exeResultUpline.
        ExpandableViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ExpandableViewHolder();
            convertView = UIUtils.inflate(R.layout.item_involve_group);
            viewHolder.titleText = (TextView) convertView.findViewById(R.id.involve_title);
            viewHolder.infoText = (TextView) convertView.findViewById(R.id.involve_info);
            viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.involve_pb);
            viewHolder.groupLine = convertView.findViewById(R.id.involve_group_line);
            viewHolder.exeResultUpline = convertView.findViewById(R.id.exe_result_upline);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.testpoint_iv);
            viewHolder.testpointUpline = convertView.findViewById(R.id.testpoint_group_upline);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ExpandableViewHolder) convertView.getTag();
        }
        // Unlike group rows, child rows always show the upline at the size the layout gives it.
        viewHolder.testpointUpline.setVisibility(View.VISIBLE);
        // The last child hides its group line, so the connector ends at the group's final row.
        if (isLastChild) {
            viewHolder.groupLine.setVisibility(View.GONE);
        } else {
            viewHolder.groupLine.setVisibility(View.VISIBLE);
        }
        Drawable drawable = UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.kaodianlianxi_center), R.attr.colorPagerText);
        viewHolder.iconView.setImageDrawable(drawable);
        viewHolder.titleText.setTextColor(UIUtils.getColor(R.color.color_344049));
        if (!AppUtils.getChangeMode()) {
            viewHolder.progressBar.setProgressDrawable(UIUtils.getDrawable(R.drawable.progress_style_nght));
            viewHolder.iconView.setAlpha(0.5f);
            viewHolder.groupLine.setAlpha(0.5f);
            viewHolder.testpointUpline.setAlpha(0.5f);
            viewHolder.titleText.setTextColor(UIUtils.getColor(R.color.color_b0));// 夜间模式字体
        }
        // The result upline is hidden on every child row.
        viewHolder.exeResultUpline.setVisibility(View.GONE);
        viewHolder.titleText.setText(saveInvolves.get(groupPosition).child.get(childPosition).getSectionName());
        // Example: a child with true count 2 and section count 4 shows "2/4".
        viewHolder.infoText.setText(saveInvolves.get(groupPosition).child.get(childPosition).getTrueSectionCount() + "/" + saveInvolves.get(groupPosition).child.get(childPosition).getSectionCount());
        return convertView;
    }

    /**
     * Returning false makes child rows non-selectable in the list.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
