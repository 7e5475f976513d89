package app.miteren.cn.bean;

import java.util.List;

/**
 * AccountRecord.ashx t=list: one page of the wallet's account changes; State 1 is success.
 */
public class AccountRecordBean {
    public int State;
    public String Message;
    public Data Data;

    public static class Data {
        public List<AccountRecordList> AccountRecordList;

        public static class AccountRecordList {
            public String VariAmountString;
            public String CreateTime;
            public String Discription;
        }
    }
}
