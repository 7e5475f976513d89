/*
 * A layout of three TextViews inflated from one resource, where the middle one shows a running
 * countdown and the other two hold label text. One timer field serves two countdown modes.
 * startCountDown counts to an absolute wall-clock time with 100 ms ticks and reports the caller's
 * code to the callback passed in. setFutureTimeSecond counts a number of seconds with one-second
 * ticks and reports 0 to the callback stored by setFinishCallback. Starting either mode cancels
 * any running timer first, and cancelTimer stops it without clearing the text.
 */
package app.miteren.cn.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.interf.CountDownCallback;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

/**
 * 带倒计时的TextView控件
 */
public class CountDownTextView extends LinearLayout {

    private final String logTag = "CountDownTextView";
    private Context context;

    private TextView textOne;
    private TextView countDownText;
    private TextView textTwo;

    private CountDownTimer timer;

    private CountDownCallback finishCallback;

    public CountDownTextView(Context context) {
        this(context, null);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initViews();
    }

    private void initViews() {
        // Attaches the inflated children to this layout, so the lookups below must come after it.
        inflate(context, R.layout.view_count_down_textview, this);

        textOne = (TextView) findViewById(R.id.count_down_txt_one);
        countDownText = (TextView) findViewById(R.id.count_down_txt);
        textTwo = (TextView) findViewById(R.id.count_down_txt_two);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * color is a color resource id, resolved through getResources, and size is in sp.
     */
    public void setFirstText(String oneText, int color, int size) {
        if (textOne != null) {
            // Empty or null text only blanks the label; color and size keep their previous values.
            if (TextUtils.isEmpty(oneText)){
                textOne.setText("");
            }else {
                textOne.setText(oneText);
                textOne.setTextColor(getResources().getColor(color));
                textOne.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);

            }
        }
    }

    /**
     * Unlike setFirstText, color and size are applied even when the text is empty.
     */
    public void setSecondText(String twoText, int color, int size) {
        if (textTwo != null) {
            textTwo.setText(twoText);
            textTwo.setTextColor(getResources().getColor(color));
            textTwo.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    public void setCountDownTextStyle(int color, int size) {
        if (countDownText != null) {
            countDownText.setTextColor(getResources().getColor(color));
            countDownText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    /**
     * callback is used without a null check, so it must be non-null.
     */
    public void startCountDown(final long targetMillis, final int code, final CountDownCallback callback) {

        long currentMillis = System.currentTimeMillis();
        // Allows 200 ms of lateness: with target 1000 and now 1250 the text is cleared and the
        // callback fires right away, while now 1150 still builds a timer.
        if (currentMillis > targetMillis + 200) { //已经结束
            countDownText.setText("");
            callback.countDownFinishCallBack(code);
            return;
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // The duration is measured from now, so a target 5000 ms ahead gives a 5000 ms timer whose
        // ticks reformat the remaining time with millisecondToHour.
        timer = new CountDownTimer(targetMillis - currentMillis, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                countDownText.setText(UIUtils.millisecondToHour(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                timer.cancel();
                // The text keeps its last tick value; only the early-exit path above clears it.
                callback.countDownFinishCallBack(code);
            }
        };
        timer.start();
    }

    //以秒为单位的倒计时方法
    public void setFutureTimeSecond(final long time) {

        //如果倒计时结束了，则默认为空
        if (time <= 0) {
            // Any timer already running is stopped.
            if (timer != null) {
                timer.cancel();
            }
            // No callback fires here, unlike the already-ended path of startCountDown.
            countDownText.setText("");
            return;
        }

        if (timer != null) {
            timer.cancel();
        }

        // Seconds become milliseconds, so 90 gives a 90000 ms timer; each tick writes the
        // remaining time formatted by UIUtils.format.
        timer = new CountDownTimer(time * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {

                String str = UIUtils.format(millisUntilFinished);
                Log.v("CountDownTextView", "runall -----> " + timer.hashCode());
                countDownText.setText(str);
            }

            @Override
            public void onFinish() {
                timer.cancel();
                if (finishCallback != null) {
                    // finishCallback is read when the timer ends, so a callback set after starting
                    // is still used; the code reported is always 0.
                    finishCallback.countDownFinishCallBack(0);
                }
            }
        };
        Log.v("CountDownTextView", "create -----> " + timer.hashCode());
        timer.start();
    }

    //取消倒计时
    public void cancelTimer() {
        // The reference is kept and the shown text stays, so a later start again cancels this
        // timer before replacing it.
        if (timer != null) {
            Log.v("CountDownTextView", "cancle -----> " + timer.hashCode());
            timer.cancel();
        }
    }

    public void setFinishCallback(CountDownCallback callback) {
        finishCallback = callback;
    }
}
