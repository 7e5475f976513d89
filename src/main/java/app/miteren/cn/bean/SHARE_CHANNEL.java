package app.miteren.cn.bean;

/**
 * Entry order fixes ordinal(); inserting an entry shifts every later ordinal.
 */
public enum  SHARE_CHANNEL {
    WEIXIN,//微信
    WEIXIN_CIRCLE,//朋友圈
    QZONE,//空间
    QQ,//qq
    FIND,//会员俱乐部
    MINIPROGRAM,//小程序
    WECHATGROUP,//微信群
    COPYLINK;//链接
}
