/*
 * Response wrapper for notes on questions; each entry carries approval counts, an author nick and
 * avatar, and the question it belongs to.
 */
package app.miteren.cn.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LatestNotesBean {
    public String Message;
    public int ResultCode;
    public LatestNotesData Data;

    public static class LatestNotesData {
        /**
         * The list sits under a second key named Data inside the outer Data object, so the payload
         * shape is Data.Data[].
         */
        @SerializedName("Data")
        public List<LatestNotesList> latestNotesListList;
        public boolean IsShowALL;

        public class LatestNotesList {
            /**
             * Reads the payload key ApproveStatus into a field named Status.
             */
            @SerializedName("ApproveStatus")
            public int Status;

            public int ApproveCount;

            public int NoApproveCount;

            public String QuestionAnalysisId;

            public String CreateTime;

            public String QuestionAnalysisContent;

            public String UserNick;

            public String HeadPic;//头像

            public String QuestionID;

            public String QuestionContent;

            public int QuestionStatus;

            /**
             * Defaults to false and is a plain mutable field, so callers can flip it for each
             * entry independently.
             */
            public boolean isExpandText;//扩展字段
        }
    }
}
