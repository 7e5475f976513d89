package app.miteren.cn.bean;

import java.util.List;

/**
 * Reply of UserStatistics/GetPage and UserDayStatistics/GetPage.
 */
public class RankOfAllGetDataInfo {
    public int ResultCode;
    public String Message;
    public List<RankOfAllGetData> Data;
}
