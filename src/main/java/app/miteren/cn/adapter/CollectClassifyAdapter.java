/*
 * Builds a two-level expandable list from the groups passed to setGroups; each group's Data list
 * supplies its children. Each row shows a name, a count followed by 道, and a button. getGroupCount
 * accepts a null list, but the other lookups expect setGroups to have been called first. Both
 * levels inflate the same item layout and draw a vertical connector through its upline and
 * downline views. The button passes ids and the count to the OnCollectClassfiClick listener, and
 * the first argument separates group clicks from child clicks.
 */
package app.miteren.cn.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.bean.CollectChapterAndSectionBean;
import app.miteren.cn.interf.OnCollectClassfiClick;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.List;

public class CollectClassifyAdapter extends BaseExpandableListAdapter {

    /**
     * Selects the button style. Modes 3 and 4 give the 查看 label with the look icon; any other
     * value gives the 测试 label with the start icon.
     */
    private int mode;
    private List<CollectChapterAndSectionBean.CollectChapterAndSectionData> groups;

    public CollectClassifyAdapter(int mode) {
        this.mode = mode;
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose Data is null counts as having no children.
        return groups.get(groupPosition).Data == null ? 0 : groups.get(groupPosition).Data.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).Data.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Ids are just positions and are declared unstable, so the list cannot follow rows by id
     * across data changes.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final CollectChapterAndSectionBean.CollectChapterAndSectionData data = groups.get(groupPosition);

        // A recycled convertView already carries its holder as its tag, so findViewById runs only
        // when a row is first inflated.
        CollectClassifyViewHolder holder;
        if (convertView == null) {
            convertView = UIUtils.inflate(R.layout.item_group_collect_classfi);
            holder = new CollectClassifyViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CollectClassifyViewHolder) convertView.getTag();
        }
        // A group whose section data has loaded but came back empty is drawn like a leaf: centre
        // icon, 1dp left padding and a 15dp connector. Any other group gets the test_point icon,
        // whose selected state follows isExpanded, and a 9dp connector.
        if(data.isGetSectionData && ( data.Data == null || data.Data.size() == 0)){
            holder.titleText.setText(data.Name);
            holder.countText.setText(data.Count+"道");
            Drawable drawable = UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.kaodianlianxi_center), R.attr.colorPagerText);
            holder.icon.setImageDrawable(drawable);
            holder.icon.setPadding(UIUtils.dip2px(1.0F),0,0,0);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(UIUtils.dip2px(1.0F),UIUtils.dip2px(15.0F));
            layoutParams.leftMargin = UIUtils.dip2px(8.0F);
            holder.upline.setLayoutParams(layoutParams);
        } else {
            // Padding is reset because a recycled view may still carry the 1dp padding of the leaf
            // style.
            holder.icon.setPadding(0,0,0,0);
            holder.titleText.setText(data.Name);
            holder.countText.setText(data.Count+"道");
            holder.icon.setSelected(isExpanded);
            Drawable drawable = UIUtils.tintDrawable(UIUtils.getDrawable(R.drawable.test_point), R.attr.colorPagerText);
            holder.icon.setImageDrawable(drawable);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(UIUtils.dip2px(1.0F),UIUtils.dip2px(9.0F));
            layoutParams.leftMargin = UIUtils.dip2px(8.0F);
            holder.upline.setLayoutParams(layoutParams);
        }

        // The connector above a group is always hidden. The one below shows only when the group is
        // expanded and has at least one child, which joins it to its first child row.
        holder.upline.setVisibility(View.INVISIBLE);
        if (data.Data == null || data.Data.size() <= 0) {
            holder.downline.setVisibility(View.INVISIBLE);
        } else {
            holder.downline.setVisibility(isExpanded ? View.VISIBLE : View.INVISIBLE);
        }

        if(mode == 3 || mode == 4){
            holder.testText.setText("查看");
            holder.testText.setCompoundDrawables(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.user_notes_look_icon),R.attr.colorTheme),null,null,null);
        } else{
            holder.testText.setText("测试");
            holder.testText.setCompoundDrawables(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.latest_collect_start_button),R.attr.colorTheme),null,null,null);
        }
        // A new listener is attached on every bind so that it captures this row's data. The first
        // argument true marks a group click, and the child id is null.
        holder.testText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.collectClassfiClick(true,data.Id,null,data.Count);
                }
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Child rows use the group layout and always take the leaf style. Every property the group
        // style may have changed on a recycled view is therefore set again here.
        final CollectChapterAndSectionBean.CollectChapterAndSectionData data = groups.get(groupPosition).Data.get(childPosition);

        CollectClassifyViewHolder holder;
        if (convertView == null) {
            convertView = UIUtils.inflate(R.layout.item_group_collect_classfi);
            holder = new CollectClassifyViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CollectClassifyViewHolder) convertView.getTag();
        }
        holder.titleText.setText(data.Name);
        holder.countText.setText(data.Count+"道");
        Drawable drawable = UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.kaodianlianxi_center), R.attr.colorPagerText);
        holder.icon.setImageDrawable(drawable);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(UIUtils.dip2px(1.0F),UIUtils.dip2px(15.0F));
        layoutParams.leftMargin = UIUtils.dip2px(8.0F);
        holder.upline.setLayoutParams(layoutParams);
        holder.icon.setPadding(UIUtils.dip2px(1.0F),0,0,0);
        // The last child hides its lower connector with GONE, which ends the line. Other children
        // keep it to reach the next row.
        holder.downline.setVisibility(isLastChild ? View.GONE : View.VISIBLE);

        if(mode == 3 || mode == 4){
            holder.testText.setText("查看");
            holder.testText.setCompoundDrawables(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.user_notes_look_icon),R.attr.colorTheme),null,null,null);
        } else{
            holder.testText.setText("测试");
            holder.testText.setCompoundDrawables(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.latest_collect_start_button),R.attr.colorTheme),null,null,null);
        }

        holder.testText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    // A child click passes false, the parent group's id, the child's own id and
                    // the child's count.
                    listener.collectClassfiClick(false,groups.get(groupPosition).Id,data.Id,data.Count);
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are never selectable, so the only action on a row is its button listener.
        return false;
    }

    public void setGroups(List<CollectChapterAndSectionBean.CollectChapterAndSectionData> groups) {
        // Only stores the list; nothing is refreshed here.
        this.groups = groups;
    }

    private OnCollectClassfiClick listener;
    public void setClickListener(OnCollectClassfiClick listener){
        this.listener = listener;
    }

    class CollectClassifyViewHolder{
        public View upline;
        public ImageView icon;
        public View downline;
        public TextView titleText;
        public TextView countText;
        public TextView testText;

        public CollectClassifyViewHolder(View convertView) {
            upline = convertView.findViewById(R.id.collect_classfi_upline);
            icon = (ImageView)convertView.findViewById(R.id.collect_classfi_icon);
            downline = convertView.findViewById(R.id.collect_classfi_downline);
            titleText = (TextView) convertView.findViewById(R.id.collect_classfi_title);
            countText = (TextView) convertView.findViewById(R.id.collect_classfi_count);
            testText = (TextView) convertView.findViewById(R.id.collect_classfi_test);
        }
    }
}
