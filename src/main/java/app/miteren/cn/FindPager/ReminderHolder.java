/*
 * A second static AlarmScheduler slot, separate from AlarmHolder's field.
 */
package app.miteren.cn.FindPager;

/**
 * 保存支付成功后设置考试提醒所用的调度器
 */
public class ReminderHolder {

    public static AlarmScheduler alarmScheduler;
}
