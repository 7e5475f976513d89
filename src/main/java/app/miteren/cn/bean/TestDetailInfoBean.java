/*
 * Wraps one static nested record of String identifiers under the public field data, which is null
 * until assigned.
 */
package app.miteren.cn.bean;

public class TestDetailInfoBean {

    public TestDetailID data;

    public static class TestDetailID {
        public String username;

        public String id;

        public String ExamID;

        public String SubjectID;

        public String TagID;

        public String classHoursId;

        public String SysClassId;
    }

}
