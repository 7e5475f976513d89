/*
 * Reply with a result code and Data holding the IsShow flag and one TeacherInfo block. That block
 * has eight strings: a name, info text, head picture, two titles, a QR code URL and two Weixin
 * fields.
 */
package app.miteren.cn.bean;

public class OrderTeachTuiJIanBean {
    public int ResultCode;
    public Data Data;

    public static class Data {
        /**
         * IsShow is a primitive boolean, so it reads as false when nothing sets it.
         */
        public boolean IsShow;
        public TeacherInfo TeacherInfo;

        public static class TeacherInfo {
            public String TeacherName;
            public String TeacherInfo;
            public String HeadPic;
            public String MainTitle;
            public String SubTitle;
            public String QrCodeUrl;
            public String Weixin;
            public String WeixinInfo;
        }
    }
}
