/*
 * Reply with a state, a message and a list of questions, each holding its own list of answers, all
 * in public fields.
 */
package app.miteren.cn.bean;

import java.util.List;

/**
 * 我的提问/回答列表（wenda.ashx）
 */
public class MyAskBean {
    public int State;
    public String Message;
    public List<Data> Data;

    public static class Data {
        public String UserName;
        public String CreateTime;
        public String qTitle;
        public int Status;
        public List<Answerlist> Answerlist;

        public static class Answerlist {
            public String CreateTime;
            public String aContent;
            /**
             * Best is a primitive boolean, so it reads as false when nothing sets it.
             */
            public boolean Best;
        }
    }
}
