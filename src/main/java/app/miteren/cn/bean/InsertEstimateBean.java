/*
 * Request body for posting a comment. CommentDetail names the target FKID, category, user, text,
 * module and remark source, and CommentItemDetails lists the scores. ScoreItemID is an int here
 * but a String in CourseCommentBean and EstimateStarDataBean.
 */
package app.miteren.cn.bean;

import java.util.List;

public class InsertEstimateBean {
    public InsertEstimateData Data;

    public static class InsertEstimateData {
        public CommentDetail CommentDetail;
        public List<CommentItemDetails> CommentItemDetails;

        public static class CommentDetail {
            public String FKID;
            public String CategoryID;
            public String UserName;
            public String CommentContent;
            public int ModuleId;
            public int RemarkSource;
        }

        public static class CommentItemDetails {
            public int ScoreItemID;
            /**
             * A Double rather than a double, so a score left unset stays null.
             */
            public Double Score;
        }
    }
}
