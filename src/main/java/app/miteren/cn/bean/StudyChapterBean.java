package app.miteren.cn.bean;

import java.util.List;

/**
 * Chapter class hours of one year (ZhangJieKeService/GetClassHours).
 */
public class StudyChapterBean {
    public int ResultCode;
    public String Message;
    public Data Data;

    public static class Data {
        public List<ClassHoursList> ClassHoursList;
    }
}
