/*
 * Pairs message content with an action that holds an icon and a module action; the action is a
 * non-static inner class.
 */
package app.miteren.cn.bean;

public class ExamTopMessageData {


    public ExamTopMessageAction Action;
    public String Content;

    public class ExamTopMessageAction {
        public String Ico;
        public CourseJsInterBean ModuleAction;
    }
}
