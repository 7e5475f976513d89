/*
 * Chapter request wrapper: user, unlock type, application, tag, level flag, exam, item id and
 * class id under Data.
 */
package app.miteren.cn.bean;

public class ChapterNewBean {
    public ChapterNewBeanBeanData Data;

    public static class ChapterNewBeanBeanData {
        public String username;
        public int UnlockType;
        public String ApplicationID;
        public String TagID;
        public int IsLevel;
        public String ExamId;
        public String ID;
        public String SysClassId;
    }
}
