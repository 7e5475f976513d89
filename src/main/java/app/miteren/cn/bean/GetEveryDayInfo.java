/*
 * Reply with a list of entries, each holding a Day number, a subject name and a QuestionsID
 * string.
 */
package app.miteren.cn.bean;

import java.util.List;

public class GetEveryDayInfo {
    public int ResultCode;
    public String Message;
    public List<Data> Data;

    public static class Data {
        public int Day;
        public String SubjectName;
        public String QuestionsID;
    }
}
