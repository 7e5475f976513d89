/*
 * Holds a score report for a chart: personal, paper, average and highest scores as strings, plus
 * chartDataList. Each ChartDataList entry pairs the score bound rangeHighScore with a user count.
 */
package app.miteren.cn.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 数据报告曲线图
 */
public class DataReportingBGBean implements Serializable {

    public int isCanGetAnalysis;// 1:可以生成详细报告，0为补发
    public String selfScore;// 个人得分
    public String paperScore;
    public String chartTitle;// 试卷名称
    public String paperId;
    public String paperHistoryId;
    public String mockId;
    public String averageScore;
    public String defeatProportion; // 排名，击败多少人
    public String highestScore;
    public List<ChartDataList> chartDataList;

    public class ChartDataList implements Serializable {
        public int rangeHighScore;// 分值区间
        public int userNum;// 用户人数
    }
}
