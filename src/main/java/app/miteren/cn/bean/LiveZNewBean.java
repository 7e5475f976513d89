/*
 * Same live and on-demand wrapper shape as LiveAQNewBean, but its lists hold RcentLive entries
 * rather than RcentLive.RcentLiveList.
 */
package app.miteren.cn.bean;

import java.util.List;

public class LiveZNewBean {

    public String Message;
    public int ResultCode;
    public Data Data;

    public static class Data {
        public List<RcentLive> LiveList;
        public List<RcentLive> VodList;
    }
}
