/*
 * Countdown-finished callback that passes a position together with a list of course beans.
 */
package app.miteren.cn.interf;

import app.miteren.cn.bean.CourseHighAndRecommendBean;

import java.util.List;

public interface CountDownCallback1 {
    //倒计时结束
    void countDownFinishCallBack(int position, List<CourseHighAndRecommendBean> data);
}
