/*
 * Badge reply: each StateBean pairs a ShowState flag with a Count, one for each of questions,
 * answers, analysis, user state, notices, messages and orders.
 */
package app.miteren.cn.bean;

public class AppUserStateResultBean {
    public int ResultCode;
    public String Message;
    public DataBean Data;

    public static class DataBean {
        public StateBean Question;
        public StateBean Answer;
        public StateBean Analysis;
        public StateBean AppUserState;
        public StateBean Inform;
        public StateBean Message;
        public StateBean Order;
    }

    public static class StateBean {
        public int ShowState;
        public int Count;
    }
}
