package app.miteren.cn.utils;

/**
 * 日志工具：与 DebugLog 相同（同一套开关、渠道标识 logLevel 和输出方法），
 * 部分代码以 LogUtil 之名调用
 */
public class LogUtil extends DebugLog {
}
