/*
 * Holds a list of score items, each with an id, a name, a float average score, a remark name and a
 * remark count.
 */
package app.miteren.cn.bean;

import java.util.List;

public class EstimateStarDataBean {
    public List<Data> Data;

    public static class Data {
        public String ScoreItemID;
        public String ScoreItemName;
        public float AvgScore;
        public String RemarkName;
        public int RemarkCount;
    }
}
