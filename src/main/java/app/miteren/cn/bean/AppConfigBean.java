/*
 * Response envelope for app configuration whose Data collects keys and ids for third-party
 * services, contact phones, agreement texts, feature switches held as ints, order countdown
 * settings and an UpdateAppBean for version updates. Data is a static nested Serializable class,
 * so it can be created and passed without an outer instance.
 */
package app.miteren.cn.bean;

import java.io.Serializable;

public class AppConfigBean implements Serializable {

    public Data Data;
    public String Message;
    public int ResultCode;

    public static class Data implements Serializable {

        public String QQAppKey;
        public String BaiduAppID;
        public String RegistrationAgreement;
        public String ccAppKey;
        public String UmengAppID;
        public String WeiXinPay_KEY;
        public String WeiXinPay_MCHID;
        public String JPushAppKey;
        public String ServicePhone;
        public String PangolinApplicationId;
        public int IsHuaweiIsAuditing;
        public String WXAppID;
        public String PangolinApplicationName;
        public String ccUserId;
        public String ComplaintPhone;
        public String PrivacyProtocol;
        public String Name;
        public String Title;
        public String QQAppID;
        public String PangolinCodeId;
        public String Flag;
        public String WXAppSecret;
        //版本更新bean
        public UpdateAppBean AppVersion;
        /**
         * Int switches such as ShowLive, IsBurying, IsChildExam and IsPangolin stay 0 unless they
         * are set.
         */
        public int ShowLive;
        public int IsBurying;
        public int VideoPlayerType;
        public String Ico;
        public int AppType;
        public int IsChildExam;
        public int OrderCountDownMinute;
        public int UnlockTestCountLimit;
        public String lsUserUnique;
        public int IsPangolin;
        public String sign;
        public String SkinCode;
        public String TypeIco;
        public String OrderCountDownFormat;

    }
}
