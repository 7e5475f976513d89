/*
 * Holds four public string fields, two ids and two titles, with no logic; each stays null until
 * assigned.
 */
package app.miteren.cn.bean;

public class ZJKStudyHistoryData {

    /**
     * LastStudyClassHoursId : eace885d77f34632afcd61708decba0b
     * LastStudyLectureNotesId : 24e2698dd13f4340a0dc193e68facdd5
     * LastStudyClassHoursTitle : 第一章
     * LastStudyLectureNotesTitle : 测试
     */

    public String LastStudyClassHoursId;
    public String LastStudyLectureNotesId;
    public String LastStudyClassHoursTitle;
    public String LastStudyLectureNotesTitle;
}
