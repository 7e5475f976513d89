/*
 * Public, Serializable fields for one class hour: ids, title, lecture text variants, video length
 * and URL, progress and price numbers, test paper data and a CcParameterBean.
 */
package app.miteren.cn.bean;

import java.io.Serializable;

public class RecentClassHours implements Serializable {

    public String Id;
    public String ParentId;
    public String Title;
    //课时描述
    public String JiangYi;
    //课时描述h5
    public String JiangYiH5;
    //课时描述页面地址
    public String JiangYiUrl;
    //课时时长
    public String VideoLength;
    /**
     * 课程类型
     * 0、直播
     * 1、录播
     */
    public int ClassHoursStatus;
    public String MP4Url;

    public int OpenProgressTime;
    public int Progress;
    public int Times;
    public int IsOpenClassHoursToFind;
    public double ClassHoursPrice;
    public String TestPaperId;
    public String TestPaperTitle;
    public int TestPaperState;

    public int ClassHourType;
    public CcParameterBean CcParameter;
    /**
     * Boxed Booleans may be null; an if on them unboxes and throws NullPointerException when null.
     */
    public Boolean IsSupportSingleBuy;
    public Boolean IsBuy;
    public String UserUnique;
    public String VideoUnique;
}
