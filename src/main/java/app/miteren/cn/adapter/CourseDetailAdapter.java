/*
 * Shows a course's lesson rows in a ListView: the lesson number and title, plus a play icon that
 * is tinted with the theme colour for the lesson whose Id matches selectedId. In mode 1 the play
 * icon is shown, and downloaded lessons (checked through DownloadDao) get a red "已下载" suffix on
 * the title. Any other mode shows a checkbox per row instead, whose state is read from the checked
 * array by row position. Both setters size a fresh all-false checked array to the list, while
 * setChecked swaps in an array from the caller.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.bean.MyCourseHourBean;
import app.miteren.cn.db.DownloadDao;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;

public class CourseDetailAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<MyCourseHourBean.Data> items;
    private DownloadDao downloadDao;

    /**
     * 1 is the play mode; every other value switches rows to checkbox mode.
     */
    private int mode = 1;
    /**
     * Compared against each item's Id. setItems leaves it unchanged, so an earlier selection
     * survives a plain list replacement.
     */
    private String selectedId;

    /**
     * Indexed by row position, so its length must be at least the item count or getView throws.
     */
    private boolean[] checked;

    public CourseDetailAdapter(Context context) {
        this.context = context;
        downloadDao = new DownloadDao(context);
    }

    public void setItems(ArrayList<MyCourseHourBean.Data> items) {
        this.items = items;
        // A new boolean array starts all false, so replacing the list clears every check. A null
        // list throws here.
        checked = new boolean[items.size()];
    }

    public void setItemsWithSelection(ArrayList<MyCourseHourBean.Data> items, String selectedId){
        this.items = items;
        checked = new boolean[items.size()];
        this.selectedId = selectedId;
    }

    @Override
    public int getCount() {
        // Zero until a list has been set, since items starts null.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getDataAt(position);
    }

    public MyCourseHourBean.Data getDataAt(int position){
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setChecked(boolean[] checked){
        // Stores the caller's array itself rather than a copy, so later writes to it show on the
        // next redraw.
        this.checked = checked;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CourseDetailHolder holder;
        // Rows are recycled: the holder is created once per inflated view and read back from its
        // tag afterwards.
        if (convertView == null) {
            holder = new CourseDetailHolder();
            convertView = LinearLayout.inflate(context, R.layout.item_mycoursedetail_list, null);
            holder.index = (TextView) convertView.findViewById(R.id.item_mycoursedetail_tv_index);
            holder.title = (TextView) convertView.findViewById(R.id.item_mycoursedetail_tv_title);
            holder.icon = (ImageView) convertView.findViewById(R.id.item_mycoursedetail_iv_play);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.item_mycoursedetail_checkbox);
            convertView.setTag(holder);
        } else {
            holder = (CourseDetailHolder) convertView.getTag();
        }

        holder.index.setText("[第" + items.get(position).Sort + "课时]");
        // setText replaces the whole title on every bind, so a recycled row does not keep the
        // download suffix appended for its previous item.
        holder.title.setText(items.get(position).Title + "  ");
        // Reset on every bind because recycled rows may carry colour changes from earlier use.
        holder.title.setTextColor(Color.BLACK);


        if(items.get(position).Id.equals(selectedId)) {
            holder.icon.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.u_playing_zhangjieke), R.attr.colorTheme));
        }else{
            holder.icon.setImageResource(R.mipmap.u_plays);
        }

        if (mode == 1) {
            holder.icon.setVisibility(View.VISIBLE);
            holder.checkBox.setVisibility(View.GONE);
            if (downloadDao.isClassHoursDownloaded(items.get(position).Id)){
                SpannableString spannableString = new SpannableString("已下载");
                // The span covers characters 0 to 3, the whole three-character suffix, so only the
                // suffix is red.
                spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.title.append(spannableString);
            }
        } else {
            holder.icon.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.VISIBLE);
        }
        // Applied in both modes so that a recycled row never shows the check state of its previous
        // item.
        holder.checkBox.setChecked(checked[position]);

        return convertView;
    }

    public class CourseDetailHolder {
        public TextView index;
        public TextView title;
        public ImageView icon;
        public CheckBox checkBox;
    }
}
