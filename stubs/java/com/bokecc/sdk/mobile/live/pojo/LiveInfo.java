// Stand-in for CC live LiveInfo.
package com.bokecc.sdk.mobile.live.pojo;

public class LiveInfo {
    private final String liveStartTime;

    public LiveInfo(String liveStartTime) {
        this.liveStartTime = liveStartTime;
    }

    /** "yyyy-MM-dd HH:mm:ss" */
    public String getLiveStartTime() {
        return liveStartTime;
    }
}
