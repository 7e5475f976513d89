/*
 * A reply whose Data is a list of ExamClassId and ExamName string pairs.
 */
package app.miteren.cn.bean;

import java.util.List;

public class UserConcernListBean {
    public int ResultCode;
    public String Message;
    public List<Data> Data;

    public static class Data {
        public String ExamClassId;
        public String ExamName;
    }
}
