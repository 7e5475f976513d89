/*
 * Holds an ad response: state, space type, message and a list of ad entries with an image, links,
 * mini program ids, other ids and int type fields.
 */
package app.miteren.cn.bean;

import java.io.Serializable;
import java.util.List;

public class StudyADBean implements Serializable {

    public long flag;
    public int State;
    public int AdSpaceType;
    public String Message;
    public List<StudyADData> Data;

    public class StudyADData implements Serializable {
        public String ID;
        public String img;
        public String url;
        public String url_link;
        public String Title;
        public String DataType;
        public String ProductId;
        public String MiniproUrl;
        public String OriginalId;
        public String AttCount;
        public String vipLevel; //0（游客），1（体验会员），2，3，4，5对应vip1,vip2，vip3，vip4；
        public String TagID;

        /**
         * Stays 0 until set, which is outside the 1 to 4 range listed below.
         */
        public int type;
        //type 1-不跳转 2-跳转html页面 3-跳转原生页面 4-跳转小程序
        public int type_action;//0-不需要打开原生页面  1-需要打开原生科目首页

    }

}
