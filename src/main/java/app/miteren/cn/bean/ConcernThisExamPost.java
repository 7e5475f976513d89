/*
 * Holds exam ids as a plain Object array, plus a user name and a Status string.
 */
package app.miteren.cn.bean;

public class ConcernThisExamPost {
    public Object[] ExamIds;
    public String Username;
    public String Status;
}
