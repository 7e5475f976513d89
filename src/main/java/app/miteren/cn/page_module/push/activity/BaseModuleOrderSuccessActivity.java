/*
 * Shows the result screen after a base-module order is paid, loads the reminder prompt for that
 * order through PushPresenter, and lets the user add a reminder. The order number and the
 * navigation flags arrive as Intent extras written by start and read back in initBundle. When
 * showPushInfo receives data, the shared type field picks both the button label and which picker
 * opens on click. A picker's confirm stores reminderTime, then a calendar event is added when
 * calendar permissions are available, or an AlarmScheduler reminder otherwise. The title-bar back
 * button, the system back key and the return text all leave through goBack.
 */
package app.miteren.cn.page_module.push.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.miteren.cn.FindPager.AlarmScheduler;
import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BaseApplication;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.BaseModulePushBean;
import app.miteren.cn.page_module.myself.activity.MyDindanRecActivity;
import app.miteren.cn.page_module.push.contract.PushView;
import app.miteren.cn.page_module.push.presenter.PushPresenter;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.CalendarUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.DatePickerDialog;
import app.miteren.cn.view.TimerDialog;

import cn.miteren.jlyoutiku.R;

/**
 * 基础模块订单下单成功页面
 */

public class BaseModuleOrderSuccessActivity extends BaseAbstractActivity implements View.OnClickListener,PushView {
    private TextView infoText;
    private TextView settingPushView;
    private TextView returnView;
    private PushPresenter presenter;
    private String orderNum;
    /**
     * When true, goBack opens the order list before finishing.
     */
    private boolean turnToDetail;
    /**
     * Read by goBack to choose the order list's type extra: 1 gives 2, anything else gives 3.
     */
    public int openType;
    private TimerDialog examDialog;
    private DatePickerDialog dayDialog;
    /**
     * Epoch milliseconds from the last confirmed picker; read later by addReminder or
     * addNotification, which may run from the permission callback.
     */
    private long reminderTime;
    /**
     * Stays 0, and so takes the exam path, until showPushInfo sets it from the server reply.
     */
    private int type;//1日答题 其他为考试

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The extra keys here must match the ones read in initBundle; openType travels under
     * frontOpenType.
     */
    public static void start(Context context, String orderNum, boolean turnToDetail, int openType) {
        Intent intent = new Intent(context, BaseModuleOrderSuccessActivity.class);
        intent.putExtra("orderNum", orderNum);
        intent.putExtra("isTurnToDetail", turnToDetail);
        intent.putExtra("frontOpenType", openType);
        context.startActivity(intent);
    }

    @Override
    protected void initBundle() {
        Intent intent = getIntent();
        orderNum = intent.getStringExtra("orderNum");
        turnToDetail = intent.getBooleanExtra("isTurnToDetail", false);
        // Missing extras fall back to false and 0, so goBack then only finishes; an absent
        // orderNum reaches loadPushInfo as null.
        openType = intent.getIntExtra("frontOpenType", 0);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_base_order_successctivity;
    }

    @Override
    public void initUiAndListener() {
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("支付");
        titleBar
                .showBackButton()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goBack();
                    }
                });
        dayDialog = new DatePickerDialog(this);
        examDialog = new TimerDialog(this);
        infoText = (TextView) findViewById(R.id.tvTxt_baseOrderSuccessActivity);
        returnView = (TextView) findViewById(R.id.tvReturn_baseOrderSuccessActivity);
        settingPushView = (TextView) findViewById(R.id.tvSettingPush_baseOrderSuccessActivity);
        returnView.setOnClickListener(this);
        settingPushView.setOnClickListener(this);
        // The presenter is created here, so initNetData, which uses it, needs this method to have
        // run first.
        presenter = new PushPresenter(this);
        // Used when type is 1: confirming the time picker stores its milliseconds; cancelling does
        // nothing.
        examDialog.setCallback(new TimerDialog.TimerDialogCallback() {
            @Override
            public void onLeftClick() { }

            @Override
            public void onRightClick() {
                reminderTime = examDialog.getTimeMillis();
                // From API 23 calendar access needs a runtime grant, so the reminder waits for
                // onRequestPermissionsResult; older versions write to the calendar at once.
                if (Build.VERSION.SDK_INT >= 23) {
                    BaseModuleOrderSuccessActivity.this.requestPermissions(new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, 0);
                } else {
                    addReminder();
                }
            }
        });
        // Used for any other type: confirming stores the selected day's milliseconds and follows
        // the same permission path.
        dayDialog.setListener(new DatePickerDialog.DateDialogListener() {
            @Override
            public void onCancel() { }

            @Override
            public void onConfirm() {
                reminderTime = dayDialog.getSelectedDate().getTimeInMillis();
                if (Build.VERSION.SDK_INT >= 23) {
                    BaseModuleOrderSuccessActivity.this.requestPermissions(new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, 0);
                } else {
                    addReminder();
                }
            }
        });
    }


    private void goBack() {
        // Example: turnToDetail true with openType 1 starts MyDindanRecActivity with type 2, and
        // openType 0 gives type 3; finish runs in every case.
        if (turnToDetail){
            Intent intent = new Intent(UIUtils.getContext(),MyDindanRecActivity.class);
            if (openType == 1){
                intent.putExtra("type",2);
            }else {
                intent.putExtra("type",3);
            }
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both calendar permissions must be granted, in the order they were requested; a denial or
        // an empty result from an interrupted request falls back to an alarm reminder instead of a
        // calendar event.
        if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            addReminder();
        } else {
            addNotification();
        }
    }

    public void addReminder() {
        // The type decides the title, the text and the last argument: FLAG_ON (daily repeat) for
        // daily answering, FLAG_OFF otherwise.
        CalendarUtils.addEvent(type == 1 ? "每日答题提醒" : "距考试倒计时提醒",
                type == 1 ? "Hi~又到了每日答题时间啦！\n请登录"+ UIUtils.getString(R.string.app_name)+"进行答题练习！" : "Hi~今天是考试日，请及时参加考试，不要迟到哦！",
                reminderTime, 0, type == 1 ? CalendarUtils.FLAG_ON : CalendarUtils.FLAG_OFF);
        AppUtils.showToast("添加成功");
    }
    public void addNotification(){
        // Replaces the shared static scheduler with a new one on the application context, then
        // passes 0 first and type == 1 as the last flag, so only daily-answer reminders get true.
        AlarmScheduler.scheduler = new AlarmScheduler(BaseApplication.getContext());
        AlarmScheduler.scheduler.scheduleRepeatingReminder(0, type == 1 ? "每日答题提醒" : "距考试倒计时提醒",
                type == 1 ? "Hi~又到了每日答题时间啦！\n请登录"+ UIUtils.getString(R.string.app_name)+"进行答题练习！" : "Hi~今天是考试日，请及时参加考试，不要迟到哦！",
                reminderTime, type == 1);
        AppUtils.showToast("添加成功");
    }
    @Override
    protected void initNetData() {
        // Requests this order's prompt; the reply arrives through showPushInfo.
        presenter.loadPushInfo(orderNum);
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvReturn_baseOrderSuccessActivity) {
            goBack();
        } else if (v.getId() == R.id.tvSettingPush_baseOrderSuccessActivity) {
            // Type 1 picks a time of day; any other type picks a date.
            if (type == 1) {
                examDialog.show();
            } else {
                dayDialog.show();
            }
        }
    }

    @Override
    public void showPushInfo(BaseModulePushBean bean) {
        String buttonText = bean.getButtonText();
        String info = bean.getInfo();
        // Stored so the click handler, addReminder and addNotification all follow the server's
        // type.
        type = bean.getType();
        // An empty or null button text falls back to a default label for the type; info is shown
        // as given.
        if (TextUtils.isEmpty(buttonText)){
            if (type == 1){
                buttonText = "提醒我每天进行答题";
            }else{
                buttonText = "设置距考倒计时提醒";
            }
        }
        settingPushView.setText(buttonText);
        infoText.setText(info);
    }
}
