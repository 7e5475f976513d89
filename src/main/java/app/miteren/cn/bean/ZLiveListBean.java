/*
 * Wraps a result code, a message and a list of Data entries. Each Data groups day flags, day and
 * week texts, and its own list of RcentLive.RcentLiveList items.
 */
package app.miteren.cn.bean;

import java.util.List;

/**
 * 专属直播主列表
 */
public class ZLiveListBean {

    public int ResultCode;
    public String Message;
    public List<Data> Data;


    /**
     * Non-static inner class, so constructing one by hand needs a ZLiveListBean instance.
     */
    public class Data {
        /**
         * Today : true
         * HasLive : true
         * Spread : true
         * Day : 2
         * Week : 今天
         */

        public Boolean Today;
        public Boolean HasLive;
        public Boolean Spread;
        public String Day;
        public String Week;
        public java.util.List<RcentLive.RcentLiveList> List;
    }
}
