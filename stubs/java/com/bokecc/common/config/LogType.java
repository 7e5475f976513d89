// Stand-in for the CC SDK's log type (com.bokecc.common.config.LogType).
package com.bokecc.common.config;

public enum LogType {
    DEFAULT,
    LIVE,
    VOD,
    CLASS
}
