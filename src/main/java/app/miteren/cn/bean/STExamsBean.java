/*
 * Reply with a result code, a message and a list of exams. Each exam's Children nest recursively
 * through their own Children lists, and every level is Serializable.
 */
package app.miteren.cn.bean;

import java.io.Serializable;
import java.util.List;

public class STExamsBean implements Serializable {
    public int ResultCode;
    public String Message;
    public List<Data> Data;

    public static class Data implements Serializable {
        public String ID;
        public String Name;
        public List<Children> Children;

        public static class Children implements Serializable {
            public String ID;
            public String Name;
            public String ParentID;
            public String Ico;
            public List<Children> Children;
            /**
             * isTitle is private with a getter and no setter, so it stays false unless reflection
             * sets it. Sharing a name with the method is legal, because Java keeps fields and
             * methods in separate namespaces.
             */
            private boolean isTitle;

            public boolean isTitle() {
                return isTitle;
            }
        }
    }
}
