package app.miteren.cn.bean;

import java.util.List;

/**
 * Reply of UserError/GetCategoryGroupCount for an exam: its subjects with wrong-question counts.
 */
public class WrongChangeSubjectBean {
    public int ResultCode;
    public String Message;
    public List<Data> Data;

    public static class Data {
        public String Id;
        public String Name;
        public int Count;
    }
}
