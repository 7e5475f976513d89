/*
 * A Serializable holder of seven video strings, plus eight constants naming keys. Seven of the
 * constants spell the field names exactly, which keeps readers and writers of those keys in step.
 */
package app.miteren.cn.bean;

import java.io.Serializable;

public class VideoInfoBean implements Serializable {
    private String vu;
    private String uu;
    private String key;
    private String title;
    /**
     * Has a getter but no setter, so it stays null unless filled by deserialization or reflection.
     */
    private String courseTitle;
    private String classHoursId;
    private String path;

    public static final String VU = "vu";
    public static final String UU = "uu";
    public static final String KEY = "key";
    public static final String TITLE = "title";
    public static final String COURSETITLE = "courseTitle";
    public static final String CLASSHOURSID = "classHoursId";
    public static final String PATH = "path";
    /**
     * No field in this class corresponds to this key.
     */
    public static final String ISNEWVIDEO = "isNewVideo";

    public String getVu() {
        return vu;
    }

    public void setVu(String vu) {
        this.vu = vu;
    }

    public String getUu() {
        return uu;
    }

    public void setUu(String uu) {
        this.uu = uu;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public String getClassHoursId() {
        return classHoursId;
    }

    public void setClassHoursId(String classHoursId) {
        this.classHoursId = classHoursId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
