package app.miteren.cn.VideoPlayer.listener;

/**
 * Tab切换点击回调
 */
 
public interface TabListener {

    /**
     * 第一个Tab点击回调
     */
    void onPageOne();

    /**
     * 第二个TAB点击回调
     */
    void onPageTwo();

    /**
     * 第三个TAB点击回调
     */
    void onPageThree();

    /**
     * 第四个TAB点击回调
     */
    void onPageFour();
    
    /**
     * 第五个TAB点击回调
     */
    void onPageFive();
}
