/*
 * Wraps the follow and fan list together with the int flag IsSevenDayNohasLogin.
 */
package app.miteren.cn.bean;

import java.util.List;

public class CareAndFansListBean {

    private List<CareAndFansBean> AcquaintanceList;
    private int IsSevenDayNohasLogin;

    public int getIsSevenDayNohasLogin() {
        return IsSevenDayNohasLogin;
    }

    public void setIsSevenDayNohasLogin(int isSevenDayNohasLogin) {
        IsSevenDayNohasLogin = isSevenDayNohasLogin;
    }

    /**
     * Returns null when no list was set; nothing puts an empty list in its place.
     */
    public List<CareAndFansBean> getAcquaintanceList() {
        return AcquaintanceList;
    }

    public void setAcquaintanceList(List<CareAndFansBean> acquaintanceList) {
        AcquaintanceList = acquaintanceList;
    }
}
