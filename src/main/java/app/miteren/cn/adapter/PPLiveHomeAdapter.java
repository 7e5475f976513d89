/*
 * Binds live-class rows from a list of home-page entries, showing teacher, title, a replay flag, a
 * time range and a status label, and turns taps into network requests or screen launches. Tapping
 * the status label branches on its current text: booking and cancelling post to an appointment
 * endpoint, a live label opens the live room, and a replay label fetches detail for playback.
 * Replies come back as Message objects on messageHandler, keyed by the msg* codes, and each branch
 * dismisses the loading dialog before parsing the JSON with Gson. Booking replies change the
 * pending item's LiveStatus through appointItem and then rebind all rows, so the list shows the
 * server's answer.
 */
package app.miteren.cn.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.FindPager.AlarmHolder;
import app.miteren.cn.FindPager.AlarmScheduler;
import app.miteren.cn.activity.LivingActivity;
import app.miteren.cn.activity.OnlineVideoPlayActivity;
import app.miteren.cn.bean.AppointmentInfo;
import app.miteren.cn.bean.LivingInfo;
import app.miteren.cn.bean.PPLiveHomePageInfo;
import app.miteren.cn.page_module.login.activity.UserPasswordLoginActivity;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.CustomToast;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.HttpTask;
import app.miteren.cn.utils.LoadingDialog;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * showLiveStatus and forceAppoint are set only in the constructors, while compactTime can also
 * change through setCompactTime; together they pick the time format, whether the status label is
 * shown and whether the whole row reacts to taps.
 */
public class PPLiveHomeAdapter extends BaseAdapter implements PreferenceManager.OnActivityResultListener{
    private List<PPLiveHomePageInfo.PPLiveHomePageData> data;
    private Context context;
    private boolean compactTime = true; //只显示时分
    private boolean showLiveStatus = false; //为true且未强制预约时隐藏直播状态
    /**
     * One dialog serves the whole adapter: it is shown before a request and dismissed either by
     * the reply branch or by openLiveActivity.
     */
    private LoadingDialog loadingDialog;
    /**
     * Set by openLiveActivity, and true only when that call came from appointLiveAt; the msgLiving
     * branch reads it to decide whether to schedule a reminder.
     */
    private boolean liveRequested;
    /**
     * These request codes are handed to HttpTask and matched against msg.what in messageHandler,
     * so each one must stay distinct.
     */
    private final int msgAppoint = 1;
    private final int msgCancelAppoint = 2;
    private final int msgLiving = 3; //获取直播状态
    private final int msgPlayback = 4; //获取回放详情
    //预约时间
    private long appointTime;
    /**
     * Read from preferences at construction and read again before each booking; both appointment
     * requests send whatever value was read last.
     */
    private String userName;
    private boolean forceAppoint = false;
    private CustomToast toast;
    //正在预约或取消预约的直播，回复成功时更新其状态
    private PPLiveHomePageInfo.PPLiveHomePageData appointItem;

    /**
     * The context must be an Activity, because the toast and the loading dialog are built from it
     * through a cast; this constructor leaves forceAppoint false.
     */
    public PPLiveHomeAdapter(Context context, List<PPLiveHomePageInfo.PPLiveHomePageData> data, boolean compactTime, boolean showLiveStatus){
        this.context = context;
        this.data = data;
        this.compactTime = compactTime;
        this.showLiveStatus = showLiveStatus;
        toast = new CustomToast((Activity) context);
        userName = (String) SpUtils.getValue(context,"username", "");
        loadingDialog = new LoadingDialog((Activity) context);
    }
    /**
     *  forceAppoint为true时始终显示状态并响应整行点击
     */
    public PPLiveHomeAdapter(Context context, List<PPLiveHomePageInfo.PPLiveHomePageData> data, boolean compactTime, boolean showLiveStatus,boolean forceAppoint){
        this.context = context;
        this.data = data;
        this.compactTime = compactTime;
        this.showLiveStatus = showLiveStatus;
        this.forceAppoint = forceAppoint;
        toast = new CustomToast((Activity) context);
        userName = (String) SpUtils.getValue(context,"username", "");
        loadingDialog = new LoadingDialog((Activity) context);
    }
    /**
     * Calls size() on the list directly, so data must not be null whenever the list view asks for
     * the count.
     */
    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Reuses the ViewHolder of convertView when one is given and rebinds the row's fields. Any
     * value that is set only on some paths keeps the previous entry's value on a recycled row.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(null == convertView) {
            holder = new ViewHolder();
            convertView = UIUtils.inflate(R.layout.item_pplive_homepage);
            holder.headImage = (ImageView) convertView.findViewById(R.id.pplive_homepage_head);
            holder.teacherText = (TextView) convertView.findViewById(R.id.pplive_homepage_teachername);
            holder.statusText = (TextView) convertView.findViewById(R.id.pplive_homepage_living);
            holder.timeText = (TextView) convertView.findViewById(R.id.pplive_homepage_time);
            holder.titleText = (TextView) convertView.findViewById(R.id.pplive_homepage_title);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.item_homepage_ll);
            holder.liveLayout = (LinearLayout) convertView.findViewById(R.id.pplive_homepage_ll);
            holder.replayText = (TextView) convertView.findViewById(R.id.pplive_homepage_isHaveReply);

            //按配置隐藏状态信息
            if(showLiveStatus && !forceAppoint) {
                // showLiveStatus and forceAppoint never change after construction, so setting the
                // visibility once at inflation holds for every later reuse of this view.
                holder.statusText.setVisibility(View.GONE);
            }else {
                holder.statusText.setVisibility(View.VISIBLE);
            }
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // position indexes straight into data, so the list must not shrink unless
        // notifyDataSetChanged is called.
        final PPLiveHomePageInfo.PPLiveHomePageData item = data.get(position);
        holder.teacherText.setText(item.TeacherName);
        holder.titleText.setText(item.ActivityTitle);
        // Only 0 means there is no replay; any other value shows the replay label.
        if (item.CanReplay == 0) {
            holder.replayText.setText("无回放");
        } else {
            holder.replayText.setText("有回放");
        }
        //解析时间
        String begin = item.BeginTime;
        String end = item.EndTime;
        //截取毫秒数字符串
        begin = begin.substring((begin.indexOf("(") + 1), begin.indexOf(")"));
        end = end.substring((end.indexOf("(") + 1), end.indexOf(")"));
        long beginTime = Long.parseLong(begin);
        long endTime = Long.parseLong(end);

        // Codes 0 to 4 map to the live, booked, bookable, ended and coming-soon labels. The status
        // click listener reads this text back, so these strings must match the ones it compares
        // against. Any other code sets nothing and leaves the recycled view's last label.
        if (item.LiveStatus == 0) {
            setStatusDrawable(R.mipmap.pplive_homepage_ing, holder.statusText);
            holder.statusText.setText("直播中");
        }else if (item.LiveStatus == 1) {
            setStatusDrawable(R.mipmap.pplive_homepage_appoint, holder.statusText);
            holder.statusText.setText("已预约");
        }else if (item.LiveStatus == 2) {
            setStatusDrawable(R.mipmap.pplive_homepage_unappoint, holder.statusText);
            holder.statusText.setText("预约");
        }else if (item.LiveStatus == 3) {
            setStatusDrawable(R.mipmap.pplive_homepage_end, holder.statusText);
            holder.statusText.setText("查看回放");
        }else if(item.LiveStatus==4){
            setStatusDrawable(R.mipmap.pplive_homepage_unappoint, holder.statusText);
            holder.statusText.setText("敬请期待");
        }

        //是否只显示时分
        if (compactTime) {
            // The text size is set on every bind because setCompactTime can switch the format on
            // an existing adapter. Compact mode gives for example "09:00-10:30"; otherwise the
            // start time also carries month and day, while the end stays HH:mm.
            holder.timeText.setText(formatTime(beginTime, "HH:mm") + "-" + formatTime(endTime, "HH:mm"));
            holder.timeText.setTextSize(12);
        }else {
            holder.timeText.setText(formatTime(beginTime, "MM-dd HH:mm") + "-" + formatTime(endTime, "HH:mm"));
            holder.timeText.setTextSize(10);
        }
        // An empty portrait skips the load and leaves whatever image the view already holds.
        if (!TextUtils.isEmpty(item.TeacherPortrait)) {
            UIUtils.picassoImage(holder.headImage, item.TeacherPortrait, R.mipmap.u_default);
        }
        //设置点击监听事件
        final ViewHolder holderRef = holder;
        //显示状态且只显示时分，或强制预约时响应整行点击
        if(!showLiveStatus && compactTime || forceAppoint){
            // && binds tighter than ||, so the test reads (!showLiveStatus && compactTime) ||
            // forceAppoint. With showLiveStatus false and compactTime true the row is tappable;
            // with showLiveStatus true it is tappable only when forceAppoint is set.
            holder.liveLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadingDialog.showWithMessageRes(R.string.msg_load_ing);
                    // Ended entries fetch detail for playback; every other status, including
                    // bookable ones, opens the live room.
                    if(item.LiveStatus == 3){
                        //请求回放
                        requestLiveDetail(item.ID);
                    }else {
                        openLiveActivity(item.ID, false);
                    }
                }
            });
        }else {
            holder.liveLayout.setOnClickListener(null); //清除复用视图上的监听
        }
        // The listener captures holderRef, a final copy of holder, because holder is reassigned
        // above and an anonymous class can only capture effectively final locals. It branches on
        // the label's current text rather than item.LiveStatus, so a label flipped by an earlier
        // tap decides the next action, and "敬请期待" matches no branch and does nothing.
        holder.statusText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = (String) holderRef.statusText.getText();
                DebugLog.logInfo("PPLiveAdapter text:" + text);
                if (text.equals("预约")) {
                    // Read again here so that a login made after construction is seen; with no
                    // user name the login screen opens and no request is sent.
                    userName = (String) SpUtils.getValue(context,"username", "");
                    if (TextUtils.isEmpty(userName)) {
                        context.startActivity(new Intent(UIUtils.getContext(), UserPasswordLoginActivity.class));
                    }else {
                        //请求预约
                        loadingDialog.showWithMessageRes(R.string.msg_load_ing);
                        // Stored so the reply can set this item's LiveStatus. Only one pending
                        // item is held, so a reply updates whichever row was tapped last.
                        appointItem = item;
                        requestAppoint(item.ID);
                        DebugLog.logInfo("直播时间：" + item.BeginTime);

                        // The label flips right away; the reply sets the item's status on success and
                        // binds the rows again from it, so a refused request shows the old label.
                        setStatusDrawable(R.mipmap.pplive_homepage_appoint, holderRef.statusText);
                        holderRef.statusText.setText("已预约");
                    }
                }else if (text.equals("已预约")) {
                    // Cancelling does not check the login again; it sends the user name that was
                    // read last.
                    loadingDialog.showWithMessageRes(R.string.msg_load_ing);
                    appointItem = item;
                    cancelAppoint(item.ID);
                    setStatusDrawable(R.mipmap.pplive_homepage_unappoint, holderRef.statusText);
                    holderRef.statusText.setText("预约");
                }else if (text.equals("直播中")) {
                    loadingDialog.showWithMessageRes(R.string.msg_load_ing);
                    openLiveActivity(item.ID, false);
                }else if (text.equals("查看回放")) {
                    // No dialog is shown here before the call, because requestLiveDetail calls
                    // showIfActive itself.
                    requestLiveDetail(item.ID);
                }
            }
        });
        return convertView;
    }

    /**
     * setCompoundDrawables needs a drawable whose bounds are already set, so the bounds are set to
     * its minimum size first; the icon goes in the bottom slot, below the label.
     */
    private void setStatusDrawable(int id, TextView view) {
        Drawable drawable = UIUtils.getDrawable(id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        view.setCompoundDrawables(null, null, null, drawable);
    }

    /**
     * Caches a row's child views in the row's tag, so findViewById runs only when a row is
     * inflated.
     */
    class ViewHolder {
        public ImageView headImage;
        public TextView teacherText;
        public TextView titleText;
        public TextView timeText;
        public TextView statusText;
        public TextView replayText;
        public LinearLayout itemLayout;
        public LinearLayout liveLayout;

    }



    //put预约
    private void requestAppoint(String activityId) {
        // Booking and cancelling post to the same endpoint and are told apart by t set to add or
        // delete; the reply arrives in messageHandler under msgAppoint.
        String url = ApiUrls.LIVE_BASE + "LiveActivityAppointment.ashx";
        com.squareup.okhttp.FormEncodingBuilder params = new com.squareup.okhttp.FormEncodingBuilder();
        params.add("t", "add");
        params.add("ActivityID", activityId);
        params.add("UserName", userName);
        params.add("key", UIUtils.getMD5());
        HttpTask task = new HttpTask(context, messageHandler, url, msgAppoint);
        task.post(params.build());
    }

    //put取消预约
    private void cancelAppoint(String activityId) {
        // Mirrors requestAppoint; the reply arrives under msgCancelAppoint and on success sets the
        // item back to status 2.
        String url = ApiUrls.LIVE_BASE + "LiveActivityAppointment.ashx";
        com.squareup.okhttp.FormEncodingBuilder params = new com.squareup.okhttp.FormEncodingBuilder();
        params.add("t", "delete");
        params.add("ActivityID", activityId);
        params.add("UserName", userName);
        params.add("key", UIUtils.getMD5());
        HttpTask task = new HttpTask(context, messageHandler, url, msgCancelAppoint);
        task.post(params.build());
    }

    /**
     * Stores dateTime in preferences with the activity id as the key, keeps it in appointTime for
     * the reminder, and opens the live room with liveRequested set to true.
     */
    public void appointLiveAt(String activityId, long dateTime) {
        SpUtils.putValue(UIUtils.getContext(), activityId,
                dateTime);
        DebugLog.logInfo("预约时间：" + formatTime(dateTime, "yyyy-MM-dd HH:mm:ss"));
        appointTime = dateTime; //用于设置开播提醒
        openLiveActivity(activityId, true);
    }

    private void openLiveActivity(String activityId, boolean appoint) {
        // Recorded before the launch so that a later msgLiving reply can tell whether this open
        // came from a booking.
        liveRequested = appoint;
        UIUtils.isDismissDialog(loadingDialog); //进入直播间无回复，在此关闭加载框
        LivingActivity.start(context, activityId, null);
    }

    @Override
    public boolean onActivityResult(int i, int i1, Intent intent) {

        return true;
    }

    /**
     * Sends a GET with the id in the query string; the reply is handled under msgPlayback, which
     * opens the video player.
     */
    protected void requestLiveDetail(String liveId) {
        loadingDialog.showIfActive();
        String url = ApiUrls.LIVE_BASE + "LiveActivity.ashx?t=detail&id=" + liveId;
        HttpTask task = new HttpTask(context, messageHandler, url, msgPlayback);
        task.get();

    }
    /**
     * Built with no Looper argument, so it binds to the Looper of the thread that creates the
     * adapter, and replies are handled on that thread. Every branch treats an obj of "error" as a
     * network failure.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
               case msgLiving:
                    UIUtils.isDismissDialog(loadingDialog);
                    String result = (String) msg.obj;
                    DebugLog.logInfo("PPLiveAdapter living:" + result);
                    if(result.equals("error")){
                        toast.showMessage(UIUtils.getString(R.string.check_net));
                        break;
                    }
                    // get(0) throws when VideoInfo is empty, and the catch below turns that or any
                    // parse failure into the network toast.
                    try {
                        LivingInfo livingInfo = new Gson().fromJson(result, LivingInfo.class);
                        DebugLog.logInfo("PPLiveAdapter activityId:" + livingInfo.Data.VideoInfo.get(0).Activityid);

                        // A reminder is scheduled only when the open came from appointLiveAt; it
                        // replaces the shared AlarmHolder scheduler with a new one and passes
                        // appointTime and the course id from the reply.
                        if(liveRequested) {
                            AlarmHolder.alarmScheduler = new AlarmScheduler(context);
                            AlarmHolder.alarmScheduler.scheduleLiveReminder(appointTime,
                                    livingInfo.Data.LiveCourseID,
                                    "5",
                                    "0");
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                        toast.showMessage(UIUtils.getString(R.string.check_net));
                    }
                    break;
                case msgPlayback:
                    UIUtils.isDismissDialog(loadingDialog);
                    // The login check runs when the reply arrives: with no user name the login
                    // screen opens and the fetched detail is dropped.
                    if (TextUtils.isEmpty((String) SpUtils.getValue(context, "username", ""))) {
                        context.startActivity(new Intent(UIUtils.getContext(), UserPasswordLoginActivity.class));
                    }else {
                        String str = (String) msg.obj;
                        DebugLog.logInfo("PPLiveAdapter playback:" + str);
                        if(str.equals("error")){
                            toast.showMessage(UIUtils.getString(R.string.check_net));
                            break;
                        }
                        // A missing first VideoInfo entry throws and lands in the catch, which
                        // shows the network toast; an empty VideoUnique shows a no-video toast
                        // instead and opens nothing.
                        try {
                            LivingInfo livingInfo = new Gson().fromJson(str, LivingInfo.class);

                            if(livingInfo.Data.VideoInfo.get(0).VideoUnique.equals("")){
                                toast.showMessage("暂无播放视频");
                                break;
                            }else {
                                // The player receives the first video's CC id together with the
                                // activity's ids, member count, begin and end times, title and
                                // teacher name.
                                Intent playIntent = new Intent(UIUtils.getContext(), OnlineVideoPlayActivity.class);
                                playIntent.putExtra("ccVideoId", livingInfo.Data.VideoInfo.get(0).CcParameter.CcVideoId);
                                playIntent.putExtra("title", ""+livingInfo.Data.ActivityTitle);
                                playIntent.putExtra("id", livingInfo.Data.VideoInfo.get(0).LiveActivityId);
                                playIntent.putExtra("activityId",livingInfo.Data.ID);
                                playIntent.putExtra("liveId",livingInfo.Data.LiveCourseID);
                                playIntent.putExtra("MemberCount",livingInfo.Data.MemberCount);
                                playIntent.putExtra("beginTime",livingInfo.Data.BeginTime);
                                playIntent.putExtra("endTime", livingInfo.Data.EndTime);
                                playIntent.putExtra("title", livingInfo.Data.ActivityTitle);
                                playIntent.putExtra("TeacherName",livingInfo.Data.TeacherName);
                                context.startActivity(playIntent);
                            }

                        }catch (Exception e) {
                            e.printStackTrace();
                            toast.showMessage(UIUtils.getString(R.string.check_net));
                        }

                    }
                    break;
                case msgAppoint:
                    UIUtils.isDismissDialog(loadingDialog);
                    String appoint = (String) msg.obj;
                    // The break inside try still runs finally, so an "error" reply also rebinds
                    // the rows, and the label flipped at tap time goes back to the item's
                    // unchanged status.
                    try {
                        if (appoint.equals("error")) {
                            toast.showMessage(UIUtils.getString(R.string.check_net));
                            break;
                        }
                        AppointmentInfo appointInfo = new Gson().fromJson(appoint, AppointmentInfo.class);
                        // Any Message other than "成功" shows no toast; the row is bound again with its old status.
                        if (appointInfo.Message.equals("成功")) {
                            toast.showMessage("预约成功");
                            // 1 is the booked code that getView maps to the booked label.
                            appointItem.LiveStatus = 1;
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                        toast.showMessage(UIUtils.getString(R.string.check_net));
                    } finally {
                        notifyDataSetChanged();
                    }
                    break;
                case msgCancelAppoint:
                    UIUtils.isDismissDialog(loadingDialog);
                    String cancel = (String) msg.obj;
                    // Same flow as msgAppoint: finally runs even after the break, and only a "成功"
                    // message sets status 2, the bookable code, while any other answer rebinds the
                    // old booked label.
                    try {
                        if (cancel.equals("error")) {
                            toast.showMessage(UIUtils.getString(R.string.check_net));
                            break;
                        }
                        AppointmentInfo appointInfo = new Gson().fromJson(cancel, AppointmentInfo.class);
                        if (appointInfo.Message.equals("成功")) {
                            toast.showMessage("取消预约");
                            appointItem.LiveStatus = 2;
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                        toast.showMessage(UIUtils.getString(R.string.check_net));
                    } finally {
                        notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    /**
     * Swaps the list without notifying, so the caller must call notifyDataSetChanged for the rows
     * to refresh.
     */
    public void setData(List<PPLiveHomePageInfo.PPLiveHomePageData> list){
        data = list;
    }

    /**
     * Takes effect on the next bind. It also changes which rows take whole-row taps, since the
     * click test in getView reads this flag.
     */
    public void setCompactTime(boolean compactTime) {
        this.compactTime = compactTime;
    }

    /**
     * Formats in the device's default time zone and locale, and creates a new SimpleDateFormat on
     * each call, so no formatter is shared.
     */
    private String formatTime(long time, String pattern) {
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }
}
