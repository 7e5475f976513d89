/*
 * Lists MyCourseBean titles, each row with a previous and a new button, and turns each tap into a
 * MSG_COURSE_ACTION message for the Handler. In that message, arg1 is the row position and obj is
 * "old" or "new". setCourses does not notify the list, so the caller refreshes it afterwards.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.bean.MyCourseBean;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;

/**
 * 我的课程列表的adapter
 *
 */
public class MyCourseAdapter extends BaseAdapter {

    public final static int MSG_COURSE_ACTION = 100;
    private Context context;
    private Handler handler;
    private ArrayList<MyCourseBean> courses;

    public MyCourseAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * Keeps the caller's list by reference; a null list gives an empty adapter.
     */
    public void setCourses(ArrayList<MyCourseBean> courses) {
        this.courses = courses;
    }

    @Override
    public int getCount() {

        return courses != null ? courses.size() : 0;
    }

    @Override
    public Object getItem(int arg0) {

        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {

        // A new row inflates the layout and caches its views in a holder on the tag; recycled rows
        // read that holder back instead of looking the views up again.
        MyCourseViewHolder holder;
        if (convertView == null) {
            holder = new MyCourseViewHolder();
            convertView = LinearLayout.inflate(context, R.layout.item_mycourse_list, null);
            holder.titleText = (TextView) convertView.findViewById(R.id.item_mycourse_tv_title);
            holder.previousButton = (Button) convertView.findViewById(R.id.bt_pre_course);
            holder.newButton = (Button) convertView.findViewById(R.id.bt_news_course);
            convertView.setTag(holder);
        } else {
            holder = (MyCourseViewHolder) convertView.getTag();
        }
        holder.titleText.setText(courses.get(position).getTitle());
        // Both listeners are rebuilt on every bind so that the captured position matches the row
        // now displayed.
        holder.previousButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendAction("old", position);
            }
        });
        holder.newButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendAction("new", position);
            }
        });
        return convertView;
    }

    /**
     * Builds a new Message for each tap, and requires the Handler given to the constructor to be
     * non-null.
     */
    private void sendAction(String action, int position) {
        Message message = new Message();
        message.what = MSG_COURSE_ACTION;
        message.arg1 = position;
        message.obj = action;
        handler.sendMessage(message);
    }

    public class MyCourseViewHolder {
        public TextView titleText;
        public Button previousButton;
        public Button newButton;
    }
}
