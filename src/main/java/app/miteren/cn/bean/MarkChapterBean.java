/*
 * Request body built by passing a MarkChapterData to the only constructor. That data holds the
 * user, the question id and MarkSectionID.
 */
package app.miteren.cn.bean;

public class MarkChapterBean {
    public MarkChapterData Data;

    public MarkChapterBean(MarkChapterData Data) {
        this.Data = Data;
    }

    public static class MarkChapterData {
        public String Username;
        public String QuestionId;
        public String MarkSectionID;
    }
}
