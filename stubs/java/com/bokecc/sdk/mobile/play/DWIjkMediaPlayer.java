// Stand-in for the CC VOD player DWIjkMediaPlayer: plays (simulated, see SimulatedMediaPlayer) a
// local file set with setOfflineVideoPath, or <jlyoutiku.server>cc/video/<videoId>.mp4 from the
// server stand-in. The source is kept across reset(), as the app re-prepares after reset.
package com.bokecc.sdk.mobile.play;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class DWIjkMediaPlayer extends SimulatedMediaPlayer {
    public static final int NORMAL_DEFINITION = 10;
    public static final int HIGH_DEFINITION = 20;

    private String playUrl;
    private int definition = HIGH_DEFINITION;
    private OnAuthMsgListener authMsgListener;
    private OnVisitMsgListener visitMsgListener;
    private OnHotspotListener hotspotListener;
    private OnDreamWinErrorListener dreamWinErrorListener;

    public void setVideoPlayInfo(String videoId, String userId, String apiKey, String verificationCode, Context context) {
        playUrl = serverRoot() + "cc/video/" + videoId + ".mp4";
    }

    public void setOfflineVideoPath(String path, Context context) throws IOException {
        if (path == null || !new File(path).isFile()) {
            throw new IOException("offline video not found: " + path);
        }
        playUrl = path;
    }

    @Override
    public void prepareAsync() {
        setSource(playUrl);
        super.prepareAsync();
    }

    public PlayInfo getPlayInfo() {
        return playUrl == null ? null : new PlayInfo(playUrl);
    }

    public Map<String, Integer> getDefinitions() {
        Map<String, Integer> map = new LinkedHashMap<>();
        map.put("清晰", NORMAL_DEFINITION);
        map.put("高清", HIGH_DEFINITION);
        return map;
    }

    public int getDefinitionCode() {
        return definition;
    }

    public void setDefaultDefinition(int definition) {
        this.definition = definition;
    }

    /**
     * Keeps the code but not the stream: the same URL is re-prepared, where the real player
     * switches to that definition.
     */
    public void setDefinition(Context context, int definition) throws IOException {
        this.definition = definition;
        prepareAsync();
    }

    public void clearMediaData() {
        playUrl = null;
    }

    public void setDRMServerPort(int port) {
    }

    public void setCustomId(String customId) {
    }

    public void setBackupPlay(boolean backup) {
    }

    public void setOnAuthMsgListener(OnAuthMsgListener listener) {
        authMsgListener = listener;
    }

    public void setOnVisitMsgListener(OnVisitMsgListener listener) {
        visitMsgListener = listener;
    }

    public void setOnHotspotListener(OnHotspotListener listener) {
        hotspotListener = listener;
    }

    public void setOnDreamWinErrorListener(OnDreamWinErrorListener listener) {
        dreamWinErrorListener = listener;
    }
}
