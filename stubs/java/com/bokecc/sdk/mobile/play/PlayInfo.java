// Stand-in for CC VOD PlayInfo: the URL being played.
package com.bokecc.sdk.mobile.play;

public class PlayInfo {
    private final String playUrl;

    public PlayInfo(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getPlayUrl() {
        return playUrl;
    }
}
