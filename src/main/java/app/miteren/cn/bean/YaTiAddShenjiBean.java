/*
 * Wraps a result code, a message and a Data payload. Data offers two subject groups of identical
 * shape, each with a YatiList list, an end time and display texts, plus protocol texts and a show
 * flag.
 */
package app.miteren.cn.bean;

import java.util.ArrayList;

public class YaTiAddShenjiBean {

    public int ResultCode;
    public String Message;
    public Data Data;


    /**
     * These are non-static inner classes, so building Data, WholeSubject or SingleSubject by hand
     * needs an enclosing instance.
     */
    public class Data {
        public class WholeSubject {
            public ArrayList<YatiList> List;
            /**
             * Boxed Long and Boolean fields stay null until set, so unboxing them unchecked throws
             * NullPointerException.
             */
            public Long EndTime;
            public int SubjectType;
            public String ProductsIntro;
            public String IncreasedPricesTips;
            public String IncreasedPricesTipsFormat;
            public Boolean IsShowBuy;
        }

        public class SingleSubject {
            public ArrayList<YatiList> List;
            public Long EndTime;
            public int SubjectType;
            public String ProductsIntro;
            public String IncreasedPricesTips;
            public String IncreasedPricesTipsFormat;
            public Boolean IsShowBuy;
        }

        public WholeSubject WholeSubject;
        public SingleSubject SingleSubject;
        public String ProtocolContent;
        public Boolean IsShowProtocol;
        public String ProtocolTitle;
    }
}
