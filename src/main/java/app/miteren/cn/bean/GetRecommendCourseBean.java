/*
 * Reply whose Data holds course and estimate description texts and a list of courses. Each course
 * has a product id, title, image and an int TypeAction.
 */
package app.miteren.cn.bean;

import java.util.List;

public class GetRecommendCourseBean {
    public int ResultCode;
    public Data Data;

    public static class Data {
        public String CourseDescription;
        public String EstimateDescription;
        public List<CourseList> CourseList;

        public static class CourseList {
            public String ProductsId;
            public String Title;
            public String Img;
            public int TypeAction;
        }
    }
}
