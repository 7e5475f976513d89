/*
 * Offers reminders for an upcoming live session: a calendar event, a local alarm push, or entering
 * the session through a listener. setReminderData must come first, since every reminder path reads
 * the stored title, name, start time, id and URL. Views exist only after onCreate, which the
 * Dialog framework runs when the dialog is first created or shown, so the buttons respond only
 * after that. The calendar path asks the server for extra data first and falls back to a plain
 * local event if that fails. Both reminder paths show a toast and close the dialog.
 */
package app.miteren.cn.page_module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.FindPager.AlarmScheduler;
import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BaseApplication;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.CalendarUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

public class LiveRemindDialog extends Dialog {

    /**
     * Passed unchanged to the calendar and alarm helpers; it stays 0 if setReminderData was never
     * called.
     */
    private long startTime;
    private String liveName;
    private String liveTitle;
    private boolean remindOnce;
    private String liveId;
    private String liveUrl;

    private TextView enjoyButton;
    private EnterLiveListener enterListener;

    public interface EnterLiveListener {
        void onEnterLive();
    }

    public LiveRemindDialog(Context context) {
        super(context, R.style.customDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = UIUtils.inflate(R.layout.dialog_live_remind);
        setContentView(view);

        enjoyButton = view.findViewById(R.id.tvEnjoy_liveRemindDialog);
        ImageView closeButton = view.findViewById(R.id.imageClose_liveRemindDialog);

        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The enter button does not dismiss; closing after entering is left to the listener.
        enjoyButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(enterListener!=null){
                    enterListener.onEnterLive();
                }
            }
        });

    }

    /**
     * reminderType is passed through to CalendarUtils on both the server path and the local
     * fallback.
     */
    public void addCalendarReminder(int reminderType) {
        ApiRequests.getBizInfo("101", liveId)
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuccessData(Object o) {
                        BaseBean<String> baseBean = (BaseBean<String>) o;
                        handleResult(baseBean);
                    }

                    public void handleResult(BaseBean<String> baseBean) {
                        // On success, liveName plus the returned Data string form the second
                        // argument, and Data is also passed as the last argument. For example,
                        // name "Math" and Data "x" give "Mathx". A non-success response or a
                        // request error adds the event without it.
                        if (baseBean.isSuccess()) {
                            String obj = baseBean.Data;
                            CalendarUtils.addEventWithSyncData(
                                    liveTitle,
                                    liveName + obj,
                                    startTime,
                                    0,
                                    reminderType,
                                    "进入直播间",
                                    obj
                            );
                            AppUtils.showToast("日历推送添加成功");
                            dismiss();
                        } else {
                            saveReminderLocally(reminderType);
                        }
                    }

                    @Override
                    public void onErrorData(Throwable e) {
                        saveReminderLocally(reminderType);
                    }
                });
    }

    /**
     * Fallback that adds the event from the stored fields only, with the same toast as the server
     * path, so the user sees the same result either way.
     */
    private void saveReminderLocally(int reminderType) {
        CalendarUtils.addEvent(liveTitle, liveName, startTime, 0, reminderType);
        AppUtils.showToast("日历推送添加成功");
        dismiss();
    }

    public void scheduleLocalPush(int reminderType) {
        // Replaces the shared static AlarmScheduler instance with one built on the application
        // context, overwriting any instance set earlier.
        AlarmScheduler.alarmScheduler = new AlarmScheduler(BaseApplication.getContext());
        AlarmScheduler.alarmScheduler.scheduleLiveReminder(startTime, liveUrl, "5", "0");
        AppUtils.showToast("本地推送添加成功");
        dismiss();
    }

    /**
     * Only stores the values; nothing is shown or checked, so null ids or names reach the request
     * and the calendar helper as given.
     */
    public void setReminderData(
            String liveTitle,
            String liveName,
            long startTime,
            boolean remindOnce,
            String liveId,
            String liveUrl
    ) {
        this.startTime = startTime;
        this.liveName = liveName;
        this.liveTitle = liveTitle;
        this.remindOnce = remindOnce;
        this.liveId = liveId;
        this.liveUrl = liveUrl;
    }

    public void setEnterListener(EnterLiveListener listener) {
        this.enterListener = listener;
    }
}
