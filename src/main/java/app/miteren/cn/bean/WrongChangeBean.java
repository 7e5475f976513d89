package app.miteren.cn.bean;

import java.util.List;

/**
 * Reply of UserError/GetExamGroupCount: the exams that hold wrong questions.
 */
public class WrongChangeBean {
    public int ResultCode;
    public String Message;
    public List<WrongChangeData> Data;

    public static class WrongChangeData {
        public String Id;
        public String Name;
        public int Count;
    }
}
