package app.miteren.cn.utils;

/**
 * Share types passed to ShareFriendBean.
 */
public class Config {
    /** 题库试卷分享，与 AppConstants.statusNineteen 相同 */
    public static final int TYPE_TIKU = 19;
}
