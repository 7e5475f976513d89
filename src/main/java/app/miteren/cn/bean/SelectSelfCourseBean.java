/*
 * Reply whose Data list reuses StudySelfRecommendBean's Recommend type for each entry.
 */
package app.miteren.cn.bean;

import java.util.List;

public class SelectSelfCourseBean {
    public int ResultCode;
    public String Message;
    public List<StudySelfRecommendBean.Data.Recommend> Data;
}
