/*
 * The outer class has no members; values live only in the nested PlayCodeInfoData, reached as
 * PlayCodeInfoBean.PlayCodeInfoData.
 */
package app.miteren.cn.bean;

public class PlayCodeInfoBean {

    public static class PlayCodeInfoData {
        public String CourseName;
        public int ClassHoursSort;
        public long Times;
        public String formatTime;
        public boolean bl;
    }
}
