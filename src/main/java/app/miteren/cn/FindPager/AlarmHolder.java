/*
 * Holds one process-wide AlarmScheduler in a static field that callers set and read.
 */
package app.miteren.cn.FindPager;

/**
 * 保存直播预约提醒所用的调度器
 */
public class AlarmHolder {

    public static AlarmScheduler alarmScheduler;
}
