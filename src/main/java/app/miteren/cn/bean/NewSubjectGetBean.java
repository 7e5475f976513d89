/*
 * Reply with a result code, a message and a subject tree, all Serializable.
 */
package app.miteren.cn.bean;

import java.io.Serializable;
import java.util.List;

public class NewSubjectGetBean implements Serializable {
    public int ResultCode;
    public String Message;
    public List<Data> Data;

    public static class Data implements Serializable {
        public String ID;
        public String Name;
        public int SubjectType;
        /**
         * Children has the same Data type, so the tree can nest to any depth and walking it needs
         * recursion or a stack; the field stays null if nothing sets it.
         */
        public List<Data> Children;
    }
}
