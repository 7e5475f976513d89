/*
 * Ties a list of score items, each an id and a name, to one FKID and ModuleId.
 */
package app.miteren.cn.bean;

import java.util.List;

public class CourseCommentBean {
    public String FKID;
    public int ModuleId;
    public List<CommentItem> CommentItems;

    public static class CommentItem {
        public String ScoreItemID;
        public String ScoreItemName;
    }
}
