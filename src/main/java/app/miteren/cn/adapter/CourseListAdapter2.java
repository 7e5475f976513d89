/*
 * Lists plain title strings, each row with a previous and a new button, and reports button taps to
 * a Handler as MSG_COURSE_CLICK messages instead of acting on them. setData stores the items
 * together with the ListView and an empty placeholder, then refreshes. getCount shows one of those
 * two views and hides the other, so setData must run before the list asks for a count. In each
 * message, arg1 is the row, arg2 is 1 for the new button or 0 for the previous one, and obj is the
 * title.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;

/**
 * List of titles; each row posts its old/new button clicks to the handler.
 */
public class CourseListAdapter2 extends BaseAdapter {

    /**
     * The what value the receiving handler checks to recognise a button tap from this list.
     */
    public final static int MSG_COURSE_CLICK = 10;

    private Context context;
    private Handler handler;
    private ArrayList<String> items;
    private ListView listView;
    private RelativeLayout emptyView;

    public CourseListAdapter2(Context context, Handler handler) {
        super();
        this.context = context;
        this.handler = handler;
    }

    /**
     * Keeps the list by reference and triggers a refresh, which calls getCount and so updates
     * which view is visible.
     */
    public void setData(ArrayList<String> items, ListView listView, RelativeLayout emptyView) {
        this.items = items;
        this.listView = listView;
        this.emptyView = emptyView;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        // getCount has a side effect: a non-empty list shows the ListView and hides the
        // placeholder, and an empty or null list does the opposite. This relies on both views
        // having been passed to setData.
        if (items != null && items.size() > 0) {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            return items.size();
        } else {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            return 0;
        }

    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        CourseItemViewHolder holder;
        if (convertView == null) {
            holder = new CourseItemViewHolder();
            convertView = LinearLayout.inflate(context, R.layout.item_mycourse_list,
                    null);
            holder.titleText = (TextView) convertView.findViewById(R.id.item_mycourse_tv_title);
            holder.previousButton = (Button) convertView.findViewById(R.id.bt_pre_course);
            holder.newButton = (Button) convertView.findViewById(R.id.bt_news_course);
            holder.lineView = convertView.findViewById(R.id.mycourse_line);
            holder.dotImage = (ImageView) convertView.findViewById(R.id.mycourse_imagedot);
            // The dot, line and upper line are hidden once, when the row is inflated; recycled
            // rows keep them hidden because nothing here shows them again.
            holder.dotImage.setVisibility(View.GONE);
            holder.lineView.setVisibility(View.GONE);
            convertView.findViewById(R.id.mycourse_group_upline).setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (CourseItemViewHolder) convertView.getTag();
        }
        holder.titleText.setText(items.get(position));
        // Listeners are rebuilt on every bind so the captured position and title belong to the row
        // now displayed.
        holder.newButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Message message = new Message();
                message.what = MSG_COURSE_CLICK;
                message.arg1 = position;
                // arg2 1 marks the new-course button.
                message.arg2 = 1;
                message.obj = items.get(position);
                handler.sendMessage(message);
            }
        });
        holder.previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = new Message();
                message.what = MSG_COURSE_CLICK;
                message.arg1 = position;
                // arg2 0 marks the previous-course button.
                message.arg2 = 0;
                message.obj = items.get(position);
                handler.sendMessage(message);
            }
        });
        return convertView;
    }

    public class CourseItemViewHolder {
        public TextView titleText;
        public Button previousButton;
        public Button newButton;
        public View lineView;
        public ImageView dotImage;
        public View upLineView;
    }
}
