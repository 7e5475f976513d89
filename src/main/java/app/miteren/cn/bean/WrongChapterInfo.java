package app.miteren.cn.bean;

import java.util.List;

/**
 * Reply of UserError|UserCollect|UserNotes/GetCategoryGroupCount: one row per chapter or section
 * with its question count.
 */
public class WrongChapterInfo {
    public int ResultCode;
    public String Message;
    public List<WrongChapterData> Data;

    public static class WrongChapterData {
        public String Id;
        public String Name;
        public int Count;
    }
}
