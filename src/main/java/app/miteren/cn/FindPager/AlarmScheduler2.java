package app.miteren.cn.FindPager;

/**
 * 保存当前使用的提醒调度器，供各页面共用
 */
public class AlarmScheduler2 {

    /** 每日答题、考试倒计时等重复提醒 */
    public static AlarmScheduler scheduler;

    /** 直播提醒 */
    public static AlarmScheduler alarmScheduler;
}
