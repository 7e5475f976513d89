/*
 * Reminder for an unpaid order, showing the user's nickname and avatar and a countdown to the
 * deadline. It closes through the go, wait and close buttons or when the countdown ends. Each of
 * these calls finish, which stores whether the DismissCallback should fire, cancels the timer and
 * dismisses. Only the go path suppresses the callback. setDeadline must be called before the
 * dialog is created, because onDialogCreated reads the deadline once.
 */
package app.miteren.cn.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.base.BaseDialogHelper;
import app.miteren.cn.interf.CountDownCallback;
import app.miteren.cn.page_module.myself.activity.MyDindanRecActivity;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.ImageLoader;
import app.miteren.cn.utils.TrackingEvents;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.CountDownTextView;

import cn.miteren.jlyoutiku.R;

/**
 * 未付款弹窗
 */
public class NoPaidDialog extends BaseDialogHelper {
    private Dialog dialog;
    private ImageView avatarImage;
    private TextView peopleNumText;
    private TextView nicknameText;
    private CountDownTextView countdownText;
    private TextView goButton;
    private TextView waitButton;
    private ImageView closeButton;

    private long deadline;
    /**
     * Defaults to true, so a dismissal that does not go through finish, such as an outside tap,
     * still fires the callback.
     */
    private boolean shouldCallbackOnDismiss = true;
    private DismissCallback dismissCallback;


    public NoPaidDialog(Context context) {
        super(context);
    }

    @Override
    protected void onViewCreated(View view) {
        peopleNumText = (TextView) view.findViewById(R.id.no_paid_people_num);
        nicknameText = (TextView) view.findViewById(R.id.no_paid_nickname);
        countdownText = (CountDownTextView) view.findViewById(R.id.no_paid_countdown);
        goButton = (TextView) view.findViewById(R.id.no_paid_go);
        waitButton = (TextView) view.findViewById(R.id.no_paid_wait);
        closeButton = (ImageView) view.findViewById(R.id.no_paid_close);
        avatarImage = (ImageView) view.findViewById(R.id.no_paid_people_img);
        countdownText.setFinishCallback(new CountDownCallback() {
            @Override
            public void countDownFinishCallBack(int position) {
                // The end of the countdown is handled like wait or close and fires the callback.
                finish(true);
            }
        });
        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackingEvents.trackEvent(TrackingEvents.clickUnpaidPopUpWindowEvent, null);
                // finish(false) runs before the orders screen starts, so the dismiss callback is
                // skipped on this path; the activity gets type 2 and is started from the base
                // class's context.
                finish(false);
                Intent intent = new Intent(UIUtils.getContext(), MyDindanRecActivity.class);
                intent.putExtra("type", 2);
                context.startActivity(intent);
            }
        });
        waitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(true);
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(true);
            }
        });
    }

    private void finish(boolean shouldCallbackOnDismiss){
        this.shouldCallbackOnDismiss = shouldCallbackOnDismiss;
        // Before onDialogCreated, dialog is null and nothing closes, but the flag is still
        // updated.
        if(dialog != null) {
            countdownText.cancelTimer();
            dialog.dismiss();
        }
    }

    @Override
    protected void onDialogCreated(Dialog dialog) {
        this.dialog = dialog;
        // The dismiss listener reads the flag at dismiss time, and finish sets the flag just
        // before it dismisses.
        this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if(shouldCallbackOnDismiss && dismissCallback != null){
                    dismissCallback.onDismissed();
                }
            }
        });
        String nickName = AppUtils.getNickName();
        nicknameText.setText(nickName);
        String headPic = AppUtils.getHeadPic();
        // An empty or null headPic shows the default head; otherwise the picture is loaded with
        // rounded corners at 70dp by 70dp, using the default head as the placeholder.
        if (!TextUtils.isEmpty(headPic)) {
            ImageLoader.loadImageWithRoundedCorners(avatarImage, headPic, R.mipmap.default_head, AppUtils.dip2px(70f), AppUtils.dip2px(70f));
        } else {
            avatarImage.setImageResource(R.mipmap.default_head);
        }
        // The text is built as a lead-in, then the running countdown to deadline, then a closing
        // phrase, each with its colour and a size of 14.
        countdownText.setFirstText("订单将在 ", R.color.textColor9, 14);
        countdownText.setCountDownTextStyle(R.color.no_pay, 14);
        countdownText.setFutureTimeSecond(deadline);
        countdownText.setSecondText(" 后关闭", R.color.textColor9, 14);
    }

    public void setDeadline(long timeStamp) {
        this.deadline = timeStamp;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_no_paid;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        return true;
    }


    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    public interface DismissCallback{
        void onDismissed();
    }
}
