/*
 * Carries the last-studied lesson id and title plus a status; setEmpty blanks both strings and
 * stores the given status.
 */
package app.miteren.cn.bean;

public class ChapterLastStudyBean {
    public String lastStudyId;// 上次学习的课次id
    public String lastTitle;// 上次学习课次名称
    public int status = 0;// -1：全部听完或没有任何课次；0：请求完全失败；1:成功

    public void setEmpty(int status) {
        this.lastTitle = "";
        this.lastStudyId = "";
        this.status = status;
    }
}
