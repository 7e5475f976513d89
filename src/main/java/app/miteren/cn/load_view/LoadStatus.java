package app.miteren.cn.load_view;

/**
 * 加载状态
 */

public enum LoadStatus {
    /**
     * Initial state of LoadingLayout.
     */
    LOAD_ING,
    LOAD_ERROR,
    LOAD_SUCCESS_EMPTY,// 请求成功，但无数据
    LOAD_SUCCESS_DATA, // 请求成功，有数据
    /**
     * Tapping its view retries, as with LOAD_ERROR.
     */
    LOAD_NO_NET,      // 无网络
}
