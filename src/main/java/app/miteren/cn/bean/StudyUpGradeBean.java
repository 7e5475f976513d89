/*
 * Holds a response code, a message and a Data payload with a nullable Boolean flag, two texts and
 * an int progress.
 */
package app.miteren.cn.bean;

public class StudyUpGradeBean {

    public int ResultCode;
    public String Message;
    public Data Data;

    public class Data{
        public Boolean IsShow;
        public String Content;
        public int Progress;
        public String Content2;
    }

}
