/*
 * A response with a result code, a message and Data entries. Each entry has a local resIcon and
 * title from its constructor, plus an Ico string and a CourseJsInterBean action.
 */
package app.miteren.cn.bean;

import java.util.List;

public class DefiniteBean {

    public int ResultCode;
    public String Message;
    public List<Data> Data;

    public static class Data {
        public int resIcon;
        public String Title;
        public String Ico;
        public CourseJsInterBean ModuleAction;

        public Data(int resIcon, String Title) {
            this.resIcon = resIcon;
            this.Title = Title;
        }
    }
}
