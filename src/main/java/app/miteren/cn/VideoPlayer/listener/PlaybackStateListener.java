/*
 * Playback lifecycle callbacks: start, pause, stop, resume and release.
 */
package app.miteren.cn.VideoPlayer.listener;

/**
 * 播放生命周期监听器接口
 */
public interface PlaybackStateListener {

    void onStart();

    void onPause();

    void onStop();

    void onResume();

    void onRelease();
}
