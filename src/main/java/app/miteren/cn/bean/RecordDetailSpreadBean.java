package app.miteren.cn.bean;

import java.util.List;

/**
 * Class hours of one course of a recorded product (Course/GetClassHoursList).
 */
public class RecordDetailSpreadBean {
    public int ResultCode;
    public String Message;
    public Data Data;

    public static class Data {
        public List<RecentClassHours> RecentClassHours;
        public List<RecentClassHours> OldClassHours;
    }
}
