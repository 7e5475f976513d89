package app.miteren.cn.VideoPlayer.NetworkUtil;

/**
 * The three states a monitored method can filter on.
 */
public enum  NetworkType {
    //WiFi网络
    WIFI,
    //移动网络
    GPRS,
    //无网络
    NONE
}
