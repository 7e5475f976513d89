package app.miteren.cn.VideoPlayer.listener;

/**
 * 聊天设置监听器接口
 */
public interface ChatSettingsListener {

    /**
     * 昵称更改
     */
    void onNicknameChanged(String newName);

    /**
     * 静音状态更改
     */
    void onMuteChanged(boolean isMuted);

    /**
     * 字体大小更改
     */
    void onFontSizeChanged(int newSize);

    /**
     * 文本颜色更改
     *
     * @param colorCode 颜色代码
     */
    void onColorChanged(int colorCode);
}
