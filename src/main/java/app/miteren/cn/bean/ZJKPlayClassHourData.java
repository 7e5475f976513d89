/*
 * Holds playback settings for one item as public fields: int counters and lengths that read 0 when
 * unset, string ids and links, and one UnlockWeiXin value.
 */
package app.miteren.cn.bean;

public class ZJKPlayClassHourData {
    public int OpenProgressTime;
    public int SectionYear;
    public String Title;
    public int VideoLength;
    public int Status;
    public String SeeAdUnlockWayHour;
    public String ClassHoursId;
    public String UserUnique;
    public String VideoUnique;
    public String cc_VideoId;
    public String LectureNotesH5;
    public String pBuyInfo;
    public String MP4Url;
    public int ClassHoursHistoryTimes;
    public int IsOpenClassHoursToFind;
    public int FreePlayLength;
    public int MemberNum;
    public int IsShowImg;
    public int watchNum;
    public UnlockWeiXin UnlockWeiXin;
}
