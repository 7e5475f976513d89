package app.miteren.cn.interf;

/**
 * 视频播放倍速调整点击listenter
 */
public interface OnSelectSpeedListener {
    /**
     * 倍速播放
     */
    void selectSpeed(double speed);
}
