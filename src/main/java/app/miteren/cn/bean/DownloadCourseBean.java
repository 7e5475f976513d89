/*
 * Title name and version flag, each with a getter and a setter. isNewVersion is an int rather than
 * a boolean, so callers compare it against numbers, and it defaults to 0.
 */
package app.miteren.cn.bean;

public class DownloadCourseBean {
    private String titleName;
    private int isNewVersion;

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public int getIsNewVersion() {
        return isNewVersion;
    }

    public void setIsNewVersion(int isNewVersion) {
        this.isNewVersion = isNewVersion;
    }
}
