/*
 * Callbacks for seek start, progress and end, completion and play, pause, stop and release
 * requests, plus an isPlaying query; onPrepared has an empty default.
 */
package app.miteren.cn.VideoPlayer.listener;

public interface SeekPlayerListener {


    void onSeekStart(long position);

    void onSeek(long position);

    void onSeekEnd(long position);

    //播放完成
    void onComplete();

    //继续播放
    void onPlay();

    //单独暂停
    void onPauseRequested();

    //停止
    void onStopRequested();

    //正在播放
    boolean isPlaying();

    //释放资源
    void onRelease();

    //预加载完毕
    default void onPrepared() {
    }
}
