/*
 * Holds per-lesson user state: status, progress, viewer count, unlock data and download state, all
 * in public fields. getDownloadStatusString turns the download code into a display label.
 */
package app.miteren.cn.bean;

import java.io.Serializable;

public class ClassHourUserData implements Serializable {
    public String ProcessInfo;
    public int downloadStatus = -1;//0:未下载，1：正在下载，2：已下载
    public int Status;//-1：未购买，0；正在学习，1：已经学习，2：已经听完
    public int IsShowImg;// 是否展示直播间入口,-1为不显示
    public int watchNum;// 观看人数
    public UnlockWeiXin UnlockWeiXin;// 解锁学习文件微信实体类用来拼接字符
    public String Explain;// 微信号
    public int SectionYear;
    public String pBuyInfo;// 课程营销抵用金
    public int Process;  // 学习进度

    public String getDownloadStatusString() {
        // The initial -1 and any code outside 0 to 2 fall to default, which gives the same label
        // as 0.
        switch (downloadStatus) {
            case 0:
                return "未下载";
            case 1:
                return "正在下载";
            case 2:
                return "已下载";
            default:
                return "未下载";
        }
    }
}
