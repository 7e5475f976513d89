/*
 * Shows the daily practice entry card. It inflates view_main_every_day, shows the check-in streak
 * given to setDays, and on a tap records today's check-in through LoginRecordDao. It then tells
 * the listener whether to start check-in, offer sharing or open the practice. The DAO is opened in
 * onAttachedToWindow and closed and cleared in onDetachedFromWindow, so taps rely on the view
 * being attached. Records are keyed by subject id, user name and today's date as a yyyyMMdd
 * string.
 */
package app.miteren.cn.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.bean.EveryDayClockDayBean;
import app.miteren.cn.db.LoginRecordDao;
import app.miteren.cn.interf.EveryDayDialogClickCallBack;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.ImageLoader;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

/**
 * 自定义不动的物体每日一练
 */
public class EveryDayMainShowView extends LinearLayout implements View.OnClickListener {
    private Context context;

    TextView daysText;
    TextView daysBeginText;
    TextView daysEndText;
    LinearLayout rootLayout;
    ImageView gifImage;
    /**
     * Non-null only while the view is attached to a window.
     */
    private LoginRecordDao clockRecordDb;
    /**
     * Set by setDays. Until it is set, a tap only saves the check-in and calls no listener.
     */
    private EveryDayClockDayBean clockDayBean;


    /**
     * Receives the codes 0, 1 or 2 described on onClick.
     */
    private EveryDayDialogClickCallBack testListener;

    public EveryDayMainShowView(Context context) {
        this(context, null);
    }

    public EveryDayMainShowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EveryDayMainShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the field lets a later attach open a fresh DAO.
        if (clockRecordDb != null) {
            clockRecordDb.close();
            clockRecordDb = null;
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(clockRecordDb == null){
            clockRecordDb = new LoginRecordDao(context);
        }
    }

    private void initView(Context context) {
        inflate(context, R.layout.view_main_every_day, this);
        daysText = (TextView) findViewById(R.id.show_days);
        daysBeginText = (TextView) findViewById(R.id.show_days_begin);
        daysEndText = (TextView) findViewById(R.id.show_days_end);
        rootLayout = (LinearLayout) findViewById(R.id.show_root);
        gifImage = (ImageView) findViewById(R.id.everyDay_gif_img);
        // The GIF is loaded once, when the view is inflated.
        ImageLoader.loadResourceImageWithListener(gifImage, R.mipmap.every_day_gif);//加载GIF
        rootLayout.setOnClickListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** 0 => 打卡
     *   1 => 选分享或者视频打卡
     *   2 => 做每日一练*/
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.show_root:
                // This runs on every tap, before the branch and even when no day data has been
                // set.
                saveTodayClock();//将今日打卡的结果保存到数据库，算天数
                if (null != clockDayBean) {
                    // If today is done, a share flag of "0" asks for the share dialog with 1, and
                    // any other value, null included, opens the practice with 2. If today is not
                    // done, the practice opens with 0.
                    if ("1".equals(clockDayBean.getTodayIsDone())) {//今日已打卡
                        String subjectID = AppUtils.getSubjectID();
                        String userName = AppUtils.getUserName();
                        String isShare = clockRecordDb.getIsShare(subjectID,userName,
                                UIUtils.getTime(System.currentTimeMillis(),"yyyyMMdd"));
                        if ("0".equals(isShare)){
                            if (null != testListener) {
                                testListener.showShareDialog(1);
                            }
                        }else {
                            if (null != testListener) {
                                testListener.enterEveryDayTest(2);
                            }
                        }
                    }else{
                        if (null != testListener) {
                            testListener.enterEveryDayTest(0);
                        }
                    }
                }
                break;
        }
    }

    /**
     * 先查询最近的一次登录时间
     * 没有记录时插入一条登录时间
     * 间隔超过一天或不是今天时，更新最近一次的登录时间
     */
    private void saveTodayClock(){
        String subjectID = AppUtils.getSubjectID();
        String userName = AppUtils.getUserName();
        // A result of 0 is taken to mean no record for today's key, and a new row is inserted with
        // the current time.
        long lastClockTime = clockRecordDb.getJoinTime(subjectID,userName,
                UIUtils.getTime(System.currentTimeMillis(), "yyyyMMdd"));
        if (0 == lastClockTime){
            clockRecordDb.insertLoginFirst(subjectID,userName,System.currentTimeMillis(),
                    UIUtils.getTime(System.currentTimeMillis(), "yyyyMMdd"));
        }else {
            // The stored time is replaced with now, unless it is within one day and isToday
            // confirms it is today; in that case the row is left as is.
            long days= UIUtils.spaceDays(System.currentTimeMillis(),lastClockTime);
            if (days > 1){
                clockRecordDb.updateJoinTime(subjectID,userName,System.currentTimeMillis(),
                        UIUtils.getTime(System.currentTimeMillis(), "yyyyMMdd"));
            }else{
                boolean flag = UIUtils.isToday(lastClockTime);
                if (!flag){
                    clockRecordDb.updateJoinTime(subjectID,userName,System.currentTimeMillis(),
                            UIUtils.getTime(System.currentTimeMillis(), "yyyyMMdd"));
                }
            }
        }
    }


    public void setEveryDayTestListener(EveryDayDialogClickCallBack testListener) {
        this.testListener = testListener;
    }

    public void setDays(EveryDayClockDayBean days) {
        this.clockDayBean = days;
        // A day count that is empty or not above zero shows the motivational text and hides the
        // number and unit. A non-empty count that is not a number makes parseInt throw
        // NumberFormatException. The day bean must not be null.
        if (daysText == null || TextUtils.isEmpty(days.getDayCount()) || Integer.parseInt(days.getDayCount()) <= 0) {
            daysBeginText.setText("让每天都有进步!");
            daysText.setVisibility(GONE);
            daysEndText.setVisibility(GONE);
        } else {
            // Example: a count of "7" shows the prefix, the number 7 and the unit.
            daysBeginText.setText("您已坚持打卡  ");
            daysEndText.setText(" 天");
            daysText.setVisibility(VISIBLE);
            daysText.setText(days.getDayCount());
            daysEndText.setVisibility(VISIBLE);
        }
    }
}
