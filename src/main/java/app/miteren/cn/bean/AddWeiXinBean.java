/*
 * Response envelope whose Data holds button text and icon, a timeout, a code type and a show flag,
 * plus a nested contact block with titles, a QR code URL and applet id and URL.
 */
package app.miteren.cn.bean;

public class AddWeiXinBean {

    public Data Data;
    public String Message;
    public int ResultCode;

    public static class Data {

        public String ButtonTitle;
        public WchatInfo WchatInfo;
        public int Timeout;
        public int CodeType;
        /**
         * Boxed Boolean, so it stays null when it is never set.
         */
        public Boolean IsShow;
        public String ButtonIco;

        public static class WchatInfo {

            public String Title;
            public String SubTitle;
            public String Weixin;
            public String TeacherName;
            public String QrCodeUrl;
            public String appletId;
            public String appletUrl;
            public String Info;
            public String WeixinInfo;
        }
    }
}
