/*
 * The constructor wraps the user name and ID data. IsQueryStastics sits beside Data and stays 0
 * unless it is set after construction.
 */
package app.miteren.cn.bean;

public class HistoryJiXuStudGetBean {
    public HistoryJiXuStudData Data;
    public int IsQueryStastics;

    public HistoryJiXuStudGetBean(HistoryJiXuStudData Data) {
        this.Data = Data;
    }

    public static class HistoryJiXuStudData {
        public String Username;
        public String ID;
    }
}
