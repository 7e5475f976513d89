/*
 * Reply with a result code, a message and a two-level tree of exams: each Data entry has id, name,
 * status and type, plus Children with the same four fields and no deeper nesting.
 */
package app.miteren.cn.bean;

import java.util.List;

public class MyFollowExamBean {
    public int ResultCode;
    public String Message;
    public List<Data> Data;

    public static class Data {
        public String Id;
        public String Name;
        public int Status;
        public int Type;
        public List<Children> Children;

        public static class Children {
            public String Id;
            public String Name;
            public int Status;
            public int Type;
        }
    }
}
