/*
 * Shows the daily practice dialog in one of two states chosen by setStatus(): status 0 offers a
 * free claim, and any other value shows the clock-in view with a continue button. View references
 * are taken in onViewCreated and the dialog in onDialogCreated. Both buttons dismiss the dialog,
 * and only the main button also reports to the EveryDayDialogClickCallBack. setStatus() and
 * setDays() touch those views, so they belong after the layout has been created.
 */
package app.miteren.cn.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseDialogHelper;
import app.miteren.cn.interf.EveryDayDialogClickCallBack;
import app.miteren.cn.utils.TrackingEvents;

import cn.miteren.jlyoutiku.R;

public class ClockDialog extends BaseDialogHelper implements View.OnClickListener{
    private int status = 0; //0 未领取，其他为已领取
    private TextView contentText, clockButton,titleText,timeText;
    private LinearLayout rootLayout;
    private ImageView closeIcon;
    private Dialog dialog10;
    private EveryDayDialogClickCallBack clickCallback;

    public ClockDialog(Context context) {
        super(context);
    }

    @Override
    protected void onViewCreated(View view) {
        titleText = (TextView) view.findViewById(R.id.dialog_clock_title);
        contentText = (TextView) view.findViewById(R.id.dialog_daka_content);
        clockButton = (TextView) view.findViewById(R.id.click_btn_clock);
        rootLayout = (LinearLayout) view.findViewById(R.id.clock_root);
        closeIcon = view.findViewById(R.id.close_dialog);
        timeText = view.findViewById(R.id.dialog_clock_time);
        clockButton.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
    }

    @Override
    protected void onDialogCreated(Dialog dialog) {
        // Kept so the click handler can dismiss; it stays null until the base class calls this
        // hook, which is why onClick checks for null.
        this.dialog10 = dialog;
    }


    /**
     * Calls updateView() directly, which dereferences clockButton and rootLayout, so calling this
     * before onViewCreated throws NullPointerException.
     */
    public void setStatus(int status) { //通过状态设置界面
        this.status = status;
        updateView();
    }

    private void updateView() {
        if(status == 0){
            clockButton.setText("免费领取");
            rootLayout.setVisibility(View.GONE);
            contentText.setVisibility(View.VISIBLE);
            titleText.setText("领取每日一练");
        }else {
            clockButton.setText("继续打卡");
            titleText.setText("每日一练打卡");
            rootLayout.setVisibility(View.VISIBLE);
            contentText.setVisibility(View.GONE);

        }

    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        return true;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The dialog is dismissed first; the tracking event fires only while status is 0, and the
        // callback is given 0 whatever the status.
        if (id == R.id.click_btn_clock) {
            if (dialog10 != null) dialog10.dismiss();
            if(status ==0) {
                TrackingEvents.trackEvent(TrackingEvents.getPracticeCourseEvent, null);
            }
            if (clickCallback != null) {
                clickCallback.enterEveryDayTest(0);
            }
        }else if(id == R.id.close_dialog){
            if (dialog10 != null) dialog10.dismiss();
        }
    }

    /**
     * Unlike setStatus, this is guarded: before the views exist it does nothing and the value is
     * not kept. setDays("7") shows "累计坚持了7天".
     */
    public void setDays(String content) {
        if(timeText!= null) {
            timeText.setVisibility(View.VISIBLE);
            timeText.setText("累计坚持了" + content+"天");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_evert_day_clock;
    }

    public void setClickCallback(EveryDayDialogClickCallBack callback){
        this.clickCallback = callback;
    }

}
