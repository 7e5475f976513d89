/*
 * One page of course records: the page count plus a list of CourseHighAndRecommendBean, read only
 * through getters.
 */
package app.miteren.cn.bean;

import java.util.List;

public class CourseSingleSKUListBean {
    private int pages;
    private List<CourseHighAndRecommendBean> list;

    public int getPages() {
        return pages;
    }

    public List<CourseHighAndRecommendBean> getList() {
        return list;
    }
}
