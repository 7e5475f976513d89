/*
 * Callback with one no-argument method for a playback back-click handler.
 */
package app.miteren.cn.interf;

public interface OnAliPlayBackClickListener {
    void isHaveAnOtherOperation();
}
