/*
 * Lists many followed items, reusing ConCern.ConCernData for each entry.
 */
package app.miteren.cn.bean;

import java.util.List;

public class ConcernCourseBean {
    public int ResultCode;
    public List<ConCern.ConCernData> Data;
}
