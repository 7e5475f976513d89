/*
 * Response envelope with ResultCode and Message, whose Data block holds test statistics such as
 * counts, averages, ranks, right rate and estimated score.
 */
package app.miteren.cn.bean;

public class AbilityGetDataBean {

    public Data Data;
    public String Message;
    public int ResultCode;

    public class Data {

        public String SubjectHighestCount;
        public int AvgRight;
        public int TestCount;
        public String BeatCount;
        public int SubjectStatisticsCount;
        public int Avg;
        public int RightCount;
        public int RightRank;
        public int SubjectStatisticsRightCount;
        public int Rank;
        public String Level;
        public int RightRate;
        public int EstimateScore;
    }
}
