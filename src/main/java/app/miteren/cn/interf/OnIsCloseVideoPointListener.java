/*
 * Video point callbacks for restarting at a time, pausing, continuing, and showing or hiding the
 * point.
 */
package app.miteren.cn.interf;

public interface OnIsCloseVideoPointListener {
    void restartLearnPoint(long cTime);

    void pauseVideo();

    void continueLearn();

    void isCloseVideoPoint(boolean isShowVideo);

}
