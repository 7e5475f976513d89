/*
 * Three no-argument hooks for play, pause and stop commands.
 */
package app.miteren.cn.callback2;

public interface PlayerControlListener {
    void onPlay();

    void onPause();

    void onStop();
}
