/*
 * Reply whose Data lists option statistics. Each option has a name, a double select percent and an
 * int select count.
 */
package app.miteren.cn.bean;

import java.util.List;

public class LivingQuestionResultBean {
    public int ResultCode;
    public String Message;
    public Data Data;

    public static class Data {
        public List<OptionStatistics> OptionStatistics;

        public static class OptionStatistics {
            public String OptionName;
            public double SelectPercent;
            public int SelectCount;
        }
    }
}
