/*
 * Chapter tree reply: ResultCode and Message, a list of chapter nodes whose Children nest
 * recursively, and purchase, unlock and progress fields.
 */
package app.miteren.cn.bean;

import java.util.List;

public class GetChapterCountNew {
    public int ResultCode;
    public String Message;
    public List<GetChapterCountChildren> Data;
    public String Description;
    public int ExpiresType;
    public boolean IsBuy;
    /**
     * An Integer, unlike the int fields around it, so it can be null when no product type is
     * present.
     */
    public Integer ProductsType;
    public UnlockWeiXinBean UnlockWeiXin;
    public LastStudyCategoryBean LastStudyCategory;
    public int Progress;
    public int StudyCount;
    public int TotalCount;

    public GetChapterCountNew() {
    }

    /**
     * Fills only Data and leaves every other field at its default: 0, false or null.
     */
    public GetChapterCountNew(List<GetChapterCountChildren> Data) {
        this.Data = Data;
    }

    public static class GetChapterCountChildren {
        public String ID;
        public String ParentID;
        public String Name;
        /** "done/total", as TestPointAdapter and the ability page read it through ChapterItem.getQuestionCount(). */
        public String QuestionCount;
        public int UnlockWay;
        public String RightRate;
        /**
         * Has the same type as the parent node, so chapters nest to any depth. A null or empty
         * list marks a leaf.
         */
        public List<GetChapterCountChildren> Children;
    }

    public static class LastStudyCategoryBean {
        public String Id;
        public String Name;
    }
}
