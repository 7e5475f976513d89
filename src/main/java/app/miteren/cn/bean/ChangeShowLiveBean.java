/*
 * Reply saying whether the live section should be shown.
 */
package app.miteren.cn.bean;

public class ChangeShowLiveBean {
    public int ResultCode;
    public String Message;
    public ChangeShowLiveData Data;

    public static class ChangeShowLiveData {
        public boolean IsShowLive;
    }
}
