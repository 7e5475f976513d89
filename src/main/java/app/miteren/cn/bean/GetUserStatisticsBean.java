/*
 * Reply with a per-subject list of subject id and name, estimate score, right rate, right count
 * and test count, all held as strings.
 */
package app.miteren.cn.bean;

import java.util.List;

public class GetUserStatisticsBean {
    public int ResultCode;
    public String Message;
    public List<Data> Data;

    public static class Data {
        public String SubjectID;
        public String SubjectName;
        public String EstimateScore;
        public String RightRate;
        public String RightCount;
        public String TestCount;
    }
}
