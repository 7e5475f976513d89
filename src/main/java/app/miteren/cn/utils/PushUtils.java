/*
 * Handles a tapped push by passing its question bean to CourseActionHelper, which picks the page
 * to open.
 */
package app.miteren.cn.utils;

import app.miteren.cn.bean.LivingGetQuestionBean;

/**
 * 推送点击：按推送内容的 Type/TypeAction 打开对应页面
 */
public class PushUtils {

    public static void handlePush(LivingGetQuestionBean bean) {
        CourseActionHelper.dispatchLivingQuestion(bean);
    }
}
