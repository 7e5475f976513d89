/*
 * Binds one row for each entry of a VIP course list, showing its title, its finished and total
 * lesson counts, its course date range and the next live date, and opens a detail screen for the
 * tapped entry. Time fields arrive as strings with the millisecond value inside parentheses; the
 * digits are cut out and formatted as year, month and day.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.miteren.cn.activity.PPLiveMyCourseDetailActivity;
import app.miteren.cn.bean.PPliveVipInfo;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PPLiveMyCourseAdapter extends BaseAdapter {
    /**
     * May be null, or have null or empty Data; getCount then reports zero rows, so getView never
     * reads from it in that state.
     */
    private PPliveVipInfo vipInfo;
    private Context context;

    public PPLiveMyCourseAdapter(Context context, PPliveVipInfo info){
        this.context = context;
        vipInfo = info;
    }

    @Override
    public int getCount() {
        if (vipInfo != null && vipInfo.Data != null && vipInfo.Data.size() > 0) {
            return vipInfo.Data.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Read before the view is set up; the final local is what the detail-button listener below
        // captures.
        final PPliveVipInfo.PPliveVipData data = vipInfo.Data.get(position);
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = UIUtils.inflate(R.layout.item_my_vip_cource);
            holder.titleText = (TextView) convertView.findViewById(R.id.pplive_my_title);
            holder.totalText = (TextView) convertView.findViewById(R.id.pplive_my_total);
            holder.dateText = (TextView) convertView.findViewById(R.id.my_vip_date);
            holder.nextPlayText = (TextView) convertView.findViewById(R.id.next_playing_time);
            holder.detailButton = (TextView) convertView.findViewById(R.id.my_course_detail_list);
            // The icons are tinted and attached only when a row is inflated, because they do not
            // depend on the entry and stay on the view when it is reused.
            holder.totalText.setCompoundDrawables(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.course_hour), R.attr.colorPagerText), null, null, null);
            holder.dateText.setCompoundDrawables(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.date_date), R.attr.colorPagerText), null, null, null);
            holder.nextPlayText.setCompoundDrawables(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.next_play), R.attr.colorPagerText), null, null, null);
            holder.detailButton.setBackgroundDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.look_course_list_bg), R.attr.colorPagerText));
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.titleText.setText("" + data.Title);
        // The part after the count is shown in grey. For example, EndCount 3 and
        // ActivityCount 10 give " 3/10课时".
        holder.totalText.setText(TextUtils.concat(" " + data.EndCount, Html.fromHtml("<font color='#797979'>" + "/" + data.ActivityCount + "课时" + "</font>")));
        // An empty NextTime shows the no-live text instead of being parsed; a non-empty one must
        // contain the parentheses, or substring throws.
        if (TextUtils.isEmpty(data.NextTime)) {
            holder.nextPlayText.setText("暂无直播");
        }else {
            //解析时间
            String begin = data.NextTime;
            begin = begin.substring((begin.indexOf("(") + 1), begin.indexOf(")"));
            long beginTime = Long.parseLong(begin);

            Date date  = new Date(beginTime);
            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
            String time = format.format(date);

            holder.nextPlayText.setText("下次直播时间: " + time);
        }

        // Passes the whole entry as a Serializable extra under the key PPliveVipData, so the
        // detail screen gets this row's entry and not a lookup by position.
        holder.detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PPLiveMyCourseDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("PPliveVipData", data);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        // enjoy holds CourseEnd and api holds CourseBegin, so the row reads begin ~ end. Both
        // strings must contain the parentheses with digits between them, or binding throws.
        String enjoy = data.CourseEnd;
        String api = data.CourseBegin;

        //截取毫秒数字符串 (1484841918687)
        enjoy = enjoy.substring((enjoy.indexOf("(") + 1), enjoy.indexOf(")"));
        api = api.substring((api.indexOf("(") + 1), api.indexOf(")"));
        Date enjoyDate  = new Date(Long.parseLong(enjoy));
        Date apiDate  = new Date(Long.parseLong(api));
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        String apiTime = format.format(apiDate);
        String enjoyTime = format.format(enjoyDate);
        holder.dateText.setText(apiTime + " ~ " + enjoyTime);

        return convertView;
    }
    /**
     * Replaces the data without notifying, so the caller must call notifyDataSetChanged
     * afterwards.
     */
    public void setVipInfo(PPliveVipInfo info) {
        vipInfo = info;
    }

    /**
     * Child views are cached in the row tag, so lookups and icon tinting happen once per inflated
     * row.
     */
    class ViewHolder {
        public TextView titleText;
        public TextView totalText;
        public TextView dateText;
        public TextView nextPlayText;
        public TextView detailButton;
    }
}
