/*
 * Process-wide singleton that keeps one DWLivePlayer and one PlayerListener. setLivePlayer must
 * run before setSurface, which returns without effect until both a player and a surface exist.
 * stopSharedPlayer only stops playback and notifies the listener. clearSharedPlayer also detaches
 * the player from DWLive and drops both references.
 */
package app.miteren.cn.VideoPlayer.basePlayer;

import android.view.Surface;

import app.miteren.cn.VideoPlayer.listener.PlayerListener;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLivePlayer;

/**
 * 直播播放器共享管理：登录后的直播间流由 DWLive 播放到当前注册的播放器和 Surface 上，
 * 播放状态回调给注册的 PlayerListener
 */
public class BasePlayerManager {
    private static final BasePlayerManager instance = new BasePlayerManager();
    private DWLivePlayer livePlayer;
    private PlayerListener playerListener;

    public static BasePlayerManager getInstance() {
        return instance;
    }

    public void setLivePlayer(DWLivePlayer livePlayer) {
        this.livePlayer = livePlayer;
        DWLive.getInstance().setDWLivePlayer(livePlayer);
    }

    public void registerListener(PlayerListener listener) {
        // Only one listener is kept; a new registration replaces the previous one, and null
        // removes it.
        this.playerListener = listener;
    }

    /**
     * Plays the logged-in room on this surface.
     */
    public void setSurface(Surface surface) {
        if (livePlayer == null || surface == null) {
            return;
        }
        DWLive.getInstance().start(surface);
        if (playerListener != null) {
            // PLAYING is reported right after start is called, not from a player callback.
            playerListener.onPlayStatusChanged(DWLive.PlayStatus.PLAYING);
        }
    }

    public void stopSharedPlayer() {
        DWLive.getInstance().stop();
        if (playerListener != null) {
            // The stop is reported with an empty message.
            playerListener.onPlayStopped("");
        }
    }

    public void clearSharedPlayer() {
        DWLive.getInstance().stop();
        DWLive.getInstance().setDWLivePlayer(null);
        livePlayer = null;
        // The listener is dropped without being told, so a later setSurface does nothing until
        // setLivePlayer runs again.
        playerListener = null;
    }
}
