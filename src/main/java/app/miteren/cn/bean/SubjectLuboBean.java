/*
 * Reply with a result code, a message and a list of courses. Each course has a product id, title,
 * image, a class hour count kept as a string, an int progress, and Tags with title and color
 * strings.
 */
package app.miteren.cn.bean;

import java.util.List;

/**
 * My recorded courses (Course/GetUserCourse).
 */
public class SubjectLuboBean {
    public int ResultCode;
    public String Message;
    public List<SubjectLuboData> Data;

    public static class SubjectLuboData {
        public String ProductsId;
        public String Title;
        public String Img;
        public String ClassHoursCount;
        public int Progress;
        public List<Tags> Tags;

        public static class Tags {
            public String Title;
            public String Color;
        }
    }
}
