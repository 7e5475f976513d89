/*
 * Wraps a message, a result code and a list of type entries. Each entry has purchase and expiry
 * details and its own list of child items with study counts.
 */
package app.miteren.cn.bean;

import java.util.List;

public class GetDifficultReturnBean {
    public String Message;
    public int ResultCode;

    public List<GetDifficultReturnBeanList> Data;

    public  class GetDifficultReturnBeanList{
        public String TypeName;
        public String IcoUrl;
        public int TypeID;
        /**
         * Boxed Boolean, so it can be null, and unboxing a null throws NullPointerException.
         */
        public Boolean IsBuy;
        public int Flag;
        public String ExpireTime;//过期时间
        public int memberValidState;//过期状态


        public List<GetDifficultReturnBeanChidren> Chidren;
    }


    /**
     * Non-static inner class, so creating one needs an enclosing GetDifficultReturnBean instance.
     */
    public class GetDifficultReturnBeanChidren {
        public String Name;
        public int TypeID;
        public String TypeName;
        public String Count;
        public String ProcessInfo;
        public Boolean IsBuy;
        public int ID;
        public int QuestionCount;
        public int HasStudyCount;
        public int positionItem;
        public int totalPosition;
    }
}
