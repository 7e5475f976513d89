/*
 * Maps a push type code to a fixed label, and shows push content as a toast with an optional title
 * prefix and exam-name suffix.
 */
package app.miteren.cn.utils;

import android.text.TextUtils;

/**
 * 推送消息的标题和提示
 */
public class MessageUtils {

    /**
     * 按推送的一级类型取标题（类型含义同 UIUtils.startType）
     */
    public static String getTypeLabel(int type, int typeAction) {
        switch (type) {
            case 1:
                return "系统通知";
            case 2:
                return "学习提醒";
            case 3:
                return "直播提醒";
            case 5:
                return "课程提醒";
            // Code 4 and any value not listed above get the generic label.
            default:
                return "消息提醒";
        }
    }

    /**
     * 提示推送内容；推送属于其他考试时带上该考试名称
     */
    public static void showMessage(String content, String title, String examId, String examName) {
        // Nothing is shown when the content is empty, even if a title is given.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(title)) {
            text.append(title).append("：");
        }
        text.append(content);
        // Example: title A, content B and another exam named C show "A：B（C）"; the same message for
        // the current exam shows "A：B".
        if (!TextUtils.isEmpty(examId) && !examId.equals(UIUtils.getExamID()) && !TextUtils.isEmpty(examName)) {
            text.append("（").append(examName).append("）");
        }
        AppUtils.showToast(text.toString());
    }
}
