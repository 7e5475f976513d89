package app.miteren.cn.bean;

/**
 * IsShowSuperscript and IsShowEveryDayAtt are boxed Booleans that stay null when unset, so
 * unboxing them directly throws.
 */
public class EveryDayBean {
    public String TitleImg;
    public String Title;
    public String ImageUrl;
    public String MiniproUrl;
    public String AttCount;
    public String OriginalId;
    public String ParticipateCount;
    public Boolean IsShowSuperscript;// 是否显示角标
    public Boolean IsShowEveryDayAtt;// 是否展示刷题打卡
}
