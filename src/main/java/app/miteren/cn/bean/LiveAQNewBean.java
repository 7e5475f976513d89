/*
 * Response wrapper holding two lists, live and on-demand, both typed as RcentLive.RcentLiveList
 * entries.
 */
package app.miteren.cn.bean;

import java.util.List;

public class LiveAQNewBean {

    public String Message;
    public int ResultCode;
    public Data Data;

    public static class Data {
        public List<RcentLive.RcentLiveList> LiveList;
        public List<RcentLive.RcentLiveList> VodList;
    }
}
