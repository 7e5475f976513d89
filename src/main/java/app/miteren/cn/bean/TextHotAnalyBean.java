/*
 * Holds a result code, a message and a list of post entries, each with ids, text, approve counts,
 * an approve status and a creation time.
 */
package app.miteren.cn.bean;

import java.util.List;

public class TextHotAnalyBean {


    public List<Data> Data;
    public String Message;
    public int ResultCode;

    public static class Data {
        public String ID;           //帖子ID
        public String username;     //用户名
        public String QuestionID;   //问题ID
        public String content;      //帖子内容
        public int ApproveCount;    //赞同人数
        /**
         * Plain ints that default to 0; the class gives no meaning to their values.
         */
        public int NoApproveCount;
        public int ApproveStatus;

        public String CreateTime;   //创建时间
    }
}
