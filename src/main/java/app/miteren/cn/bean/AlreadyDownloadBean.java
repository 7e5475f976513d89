/*
 * Records a downloaded course by name, id and local file path, with an optional vu for a live
 * replay; being Serializable, it can be stored or passed whole.
 */
package app.miteren.cn.bean;

import java.io.Serializable;

public class AlreadyDownloadBean implements Serializable {

    public AlreadyDownloadBean(String courseName, String courseId, String filePath) {
        this.courseName = courseName;
        this.courseId = courseId;
        this.filePath = filePath;
    }

    /**
     * Leaves filePath and vu null.
     */
    public AlreadyDownloadBean(String courseName, String courseId) {
        this.courseName = courseName;
        this.courseId = courseId;
    }

    /**
     * 课程名称
     */
    public String courseName;

    /**
     * 课程id
     */
    public String courseId;
    /**
     * 视频下载的路径
     */
    public String filePath;
    //如果用来记录直播的回放 vu为点播回放的VU
    public String vu;

    public String getVu() {
        return vu;
    }

    public void setVu(String vu) {
        this.vu = vu;
    }
}
