/*
 * Lists daily reminder times, each row showing a time and a toggle; each row is a map with "time"
 * in "H:M" form and "statu" holding "1" or "0". Checking a toggle cancels the reminder for that
 * time and stores "1". Unchecking it schedules a daily reminder and stores "0". Each change is
 * written to AlarmStore under the time string and also into the row map, so that recycled rows and
 * later screens show it. The reminder ID is the time of day in seconds since midnight.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.miteren.cn.FindPager.AlarmScheduler;
import app.miteren.cn.FindPager.AlarmStore;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

public class EverydayTimeAdapter extends BaseAdapter
{

    private Context context;
    private ArrayList<Map<String,String>> timeList;
    private LayoutInflater inflater;
    private Calendar calendar;
    private Handler handler;

    /**
     * Shared by all rows and only meaningful inside a single listener call, which sets it before
     * writing it out.
     */
    private String currentStatus="0";
    /**
     * Built from the application context, not the adapter's context.
     */
    AlarmStore alarmStore= new AlarmStore(UIUtils.getContext());


    public EverydayTimeAdapter(ArrayList<Map<String,String>> timelist, Context context )
    {
        this.context=context;
       // A null list is replaced with an empty one, so getCount never sees null.
       if(timelist==null)timeList=new ArrayList<Map<String,String>>();
        else timeList=timelist;
        // One Calendar is reused for every scheduling call and reset to the current time each
        // time.
        calendar = Calendar.getInstance();
        inflater=LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return timeList.size();
    }

    @Override
    public Object getItem(int position) {
        return timeList.get(position);

    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {

        final TimeItemHolder holder;
        // The holder, listener and initial toggle state are set up only when a row view is first
        // inflated. A reused view gets its holder from the tag, its bound position is updated, and
        // its toggle state and time text are refreshed without firing the listener.
        if(convertView==null)
        {


            holder=new TimeItemHolder();
            holder.position=position;
            convertView=inflater.inflate(R.layout.everyday_listview_item,null);
            holder.timeText= (TextView) convertView.findViewById(R.id.TV_Time);
            holder.toggleButton= (ToggleButton) convertView.findViewById(R.id.Toggle_Button);
            holder.toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                {
                    // Set while a recycled row is rebound, so that setChecked there neither
                    // cancels nor reschedules reminders nor rewrites the stored status.
                    if(holder.binding) return;
                    // Read from the holder rather than the outer parameter, because a recycled
                    // view is rebound to other positions.
                    int position=holder.position;

                    if(isChecked)
                    {
                        holder.toggleButton.setBackgroundDrawable(UIUtils.getDrawable(R.mipmap.colose2));
                        holder.toggleButton.setButtonDrawable(UIUtils.getDrawable(R.mipmap.colose1));
                        currentStatus="1";
                        String hour_and_minute=timeList.get(position).get("time");
                        // For "7:30", hour is 7, minutes is 30 and the ID is (7*60+30)*60 = 27000.
                        // A time without a colon or with non-numeric parts throws.
                        String[] newhour_minute=hour_and_minute.split(":");
                        int hour=Integer.parseInt(newhour_minute[0]);
                        int minutes=Integer.parseInt(newhour_minute[1]);
                        // A fresh scheduler replaces the shared static instance on every toggle.
                        AlarmScheduler.scheduler=new AlarmScheduler(context);
                        int value=(hour*60+minutes)*60;
                        DebugLog.logInfo("adapter关闭时分："+value);
                        DebugLog.logInfo("adapter关闭时间："+timeList.get(position).get("time"));
                        AlarmScheduler.scheduler.cancelReminder(value,timeList.get(position).get("time")+"",null);

                    }
                    else
                    {
                        holder.toggleButton.setButtonDrawable( UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.open),R.attr.colorPagerText));
                        holder.toggleButton.setBackgroundDrawable(UIUtils.getDrawable(R.mipmap.open1));
                        currentStatus="0";

                        String hour_and_minute=timeList.get(position).get("time");
                        String[] newhour_minute=hour_and_minute.split(":");
                        int hour=Integer.parseInt(newhour_minute[0]);
                        int minutes=Integer.parseInt(newhour_minute[1]);

                        AlarmScheduler.scheduler=new AlarmScheduler(context);
                        // Targets today at the chosen time with seconds and milliseconds zeroed.
                        calendar.setTimeInMillis(System.currentTimeMillis());
                        calendar.set(Calendar.HOUR_OF_DAY,hour);
                        calendar.set(Calendar.MINUTE,minutes);
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);
                        int value=(hour*60+minutes)*60;
                        // The label is rebuilt from the parsed numbers, so "07:05" is passed as
                        // "7:5", whereas cancelReminder receives the raw string.
                        AlarmScheduler.scheduler.scheduleDailyReminder(value,hour+":"+minutes,null,calendar);

                    }
                    String time=timeList.get(position).get("time");
                    // The status is stored under the raw time string after the scheduling call,
                    // and kept in the row so that a rebind shows it.
                    alarmStore.updateStatus(time,currentStatus);
                    timeList.get(position).put("statu",currentStatus);

                }
            });

            // On first inflation the listener is already attached and binding is false. So
            // setChecked(true) on the new, unchecked toggle runs it too: it cancels the reminder
            // and stores "1", and the cancel below repeats that.
            if("1".equals(timeList.get(position).get("statu")))
            {
                holder.toggleButton.setBackgroundDrawable( UIUtils.getDrawable(R.mipmap.colose2));
                holder.toggleButton.setButtonDrawable( UIUtils.getDrawable(R.mipmap.colose1));
                holder.toggleButton.setChecked(true);
                String hour_and_minute=timeList.get(position).get("time");
                String[] newhour_minute=hour_and_minute.split(":");
                int hour=Integer.parseInt(newhour_minute[0]);
                int minutes=Integer.parseInt(newhour_minute[1]);

                AlarmScheduler.scheduler=new AlarmScheduler(context);
                int value=(hour*60+minutes)*60;
                AlarmScheduler.scheduler.cancelReminder(value,timeList.get(position).get("time")+"",null);

            }
            else if("0".equals(timeList.get(position).get("statu")))
            {
                holder.toggleButton.setBackgroundDrawable(UIUtils.getDrawable(R.mipmap.open1));
                holder.toggleButton.setButtonDrawable( UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.open),R.attr.colorPagerText));
                // A new toggle starts unchecked, so this call does not change the state and does
                // not run the listener.
                holder.toggleButton.setChecked(false);

            }

            // A status other than "1" or "0" leaves the toggle at its default look and state.
            DebugLog.logInfo("状态::"+timeList.get(position).get("statu"));
            convertView.setTag(holder);
        }

        else {
            // The reused path shows the stored state but never touches the scheduler.
            holder=(TimeItemHolder) convertView.getTag();
            holder.position=position;
            holder.binding=true;
            if("1".equals(timeList.get(position).get("statu")))
            {
                holder.toggleButton.setBackgroundDrawable( UIUtils.getDrawable(R.mipmap.colose2));
                holder.toggleButton.setButtonDrawable( UIUtils.getDrawable(R.mipmap.colose1));
                holder.toggleButton.setChecked(true);
            }
            else if("0".equals(timeList.get(position).get("statu")))
            {
                holder.toggleButton.setBackgroundDrawable(UIUtils.getDrawable(R.mipmap.open1));
                holder.toggleButton.setButtonDrawable( UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.open),R.attr.colorPagerText));
                holder.toggleButton.setChecked(false);
            }
            // Cleared again so that user taps reach the scheduling logic.
            holder.binding=false;
        }
        // Runs on both paths, because a reused view may still show the time of its previous row.
        holder.timeText.setText(""+timeList.get(position).get("time"));
        return convertView;
    }

    /**
     * Ties a row view to the position it currently shows, plus the flag that mutes the toggle
     * listener during a rebind.
     */
    class TimeItemHolder
    {

        private TextView timeText;
        private ToggleButton toggleButton;
        private int position;
        private boolean binding;


    }
}
