/*
 * Request body whose lowercase data field holds a user, subject, class id and day. Day is an
 * Integer, so it can be null where an int would read 0.
 */
package app.miteren.cn.bean;

public class EveryGetQuestion {
    public EveryGetQuestionData data;

    public static class EveryGetQuestionData {
        public String Username;
        public String SubjectID;
        public Integer Day;
        public String SysClassId;
    }
}
