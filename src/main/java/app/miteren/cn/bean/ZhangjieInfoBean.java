/*
 * Defines six string constants that serve as key names. The class has no fields, so instances
 * carry no state.
 */
package app.miteren.cn.bean;

public class ZhangjieInfoBean {
    public static final String VU = "vu";
    public static final String UU = "uu";
    public static final String VideoName = "videoName";
    public static final String VideoID = "videoId";
    public static final String VideoPath = "videoPath";
    public static final String SubjectName = "subjectName";
}
