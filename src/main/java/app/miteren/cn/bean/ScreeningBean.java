/*
 * Each group carries Name, ProperName and a Chidren list of Name and Value string pairs; Chidren
 * is used as spelled in both the field and its type.
 */
package app.miteren.cn.bean;

import java.util.List;

/**
 * Filter groups of the course list (course/GetScreeningRule).
 */
public class ScreeningBean {
    public int ResultCode;
    public String Message;
    public List<Data> Data;

    public static class Data {
        public String Name;
        public String ProperName;
        public List<Chidren> Chidren;

        public static class Chidren {
            public String Name;
            public String Value;
        }
    }
}
