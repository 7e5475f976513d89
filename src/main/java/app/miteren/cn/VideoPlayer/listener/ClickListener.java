package app.miteren.cn.VideoPlayer.listener;

/**
 * 点击回调
 */
public interface ClickListener {

    /**
     * 点击回调
     */
    void onClick();
}
