/*
 * Response wrapper for a list of collected questions: a message and result code around a Data
 * block that holds the item list and an IsShowALL flag.
 */
package app.miteren.cn.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LatestCollectBean {
    public String Message;
    public int ResultCode;
    public LatestCollectData Data;
    public class LatestCollectData {
        /**
         * Maps the payload key List onto collectLists, because the Java field name differs from
         * the key.
         */
        @SerializedName("List")
        public List<LatestCollectList> collectLists;
        /**
         * Boxed Boolean, so it reads as null rather than false when the key is missing.
         */
        public Boolean IsShowALL;
        public class LatestCollectList {
            public String CollectTime;
            public String QuestionID;
            public String QuestionType;
            public String QuestionContent;
            public int QuestionStatus;
            public String ClassName;
        }
    }
}
