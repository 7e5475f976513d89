/*
 * Callbacks for live play status, stop and countdown events; SimpleCCLivePlayer implements them
 * and registers itself with BasePlayerManager.
 */
package app.miteren.cn.VideoPlayer.listener;

import com.bokecc.sdk.mobile.live.DWLive;

/**
 * 直播播放回调接口
 */
public interface PlayerListener {

    void startCountdown();

    void stopCountdown();

    /**
     * 播放状态改变
     */
    void onPlayStatusChanged(DWLive.PlayStatus status);

    void onPlayStopped(String message);

    void stopPlayback(boolean resetProgress);
}
