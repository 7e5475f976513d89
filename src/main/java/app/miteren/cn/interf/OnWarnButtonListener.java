/*
 * Warning dialog callbacks for going back or continuing playback.
 */
package app.miteren.cn.interf;

public interface OnWarnButtonListener {
    void back();

    void continuePlay();
}
