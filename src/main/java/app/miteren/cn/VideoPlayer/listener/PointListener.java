/*
 * Reports a selected video point together with its index and screen coordinates.
 */
package app.miteren.cn.VideoPlayer.listener;

import app.miteren.cn.bean.VideoPointBean;

public interface PointListener {
    void onPointSelected(int index, VideoPointBean.Data point, float screenX, float screenY);
}
