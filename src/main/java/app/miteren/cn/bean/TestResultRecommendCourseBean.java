/*
 * Holds a result code, a message and a data block with a course description and a list of
 * recommended courses.
 */
package app.miteren.cn.bean;

import java.util.List;

public class TestResultRecommendCourseBean {

    public Data Data;
    public String Message;
    public int ResultCode;

    /**
     * Data and CourseList are non-static inner classes, so each instance needs an enclosing outer
     * instance.
     */
    public class Data {
        public String CourseDescription;
        public List<CourseList> CourseList;

        public class CourseList {
            /**
             * Prices are Strings, while Percentage and type are ints.
             */
            public String CurrentPrice;
            public String Description;
            public String Id;
            public String Img;
            public int Percentage;
            public String Price;
            public String ProductsTitle;
            public String SaleInfo;
            public String StopSaleDate;
            /**
             * Reuses the tag type nested inside CourseAllBean, so changes there affect this list.
             */
            public List<CourseAllBean.CourseAllData.CourseTaocanType.CourseTaocanList.Tags> Tags;
            public int type;    //课程类型
            public String url;
        }
    }
}
