/*
 * Wraps two parts of an appointment response: a contact block with a WeChat id, logo, title,
 * texts, a show flag and a list of integer lists, and a live block that holds only a begin time.
 * The outer fields are public and also have getters and setters, while the nested classes keep
 * private fields behind accessors.
 */
package app.miteren.cn.bean;

import java.util.List;

public class AppointmentInfoNew {

    public WeixinInfoBean WeixinInfo;
    public LiveInfoBean LiveInfo;

    /**
     * Getters return the stored references, so callers share the same nested objects.
     */
    public WeixinInfoBean getWeixinInfo() {
        return WeixinInfo;
    }

    public void setWeixinInfo(WeixinInfoBean WeixinInfo) {
        this.WeixinInfo = WeixinInfo;
    }

    public LiveInfoBean getLiveInfo() {
        return LiveInfo;
    }

    public void setLiveInfo(LiveInfoBean LiveInfo) {
        this.LiveInfo = LiveInfo;
    }

    /**
     * Static nested, so it can be built without an outer AppointmentInfoNew.
     */
    public static class WeixinInfoBean {

        private String Weixin;
        private boolean IsShow;
        private String Logo;
        private String Title;
        private String Info;
        private String WeixinInfo;
        private String FuncTips;
        /**
         * Each inner list is a group of integers; the class neither checks their sizes nor uses
         * them.
         */
        private List<List<Integer>> ChangeColorList;

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getWeixin() {
            return Weixin;
        }

        public void setWeixin(String Weixin) {
            this.Weixin = Weixin;
        }

        public String getLogo() {
            return Logo;
        }

        public void setLogo(String Logo) {
            this.Logo = Logo;
        }

        public String getInfo() {
            return Info;
        }

        public void setInfo(String Info) {
            this.Info = Info;
        }

        public String getFuncTips() {
            return FuncTips;
        }

        public void setFuncTips(String FuncTips) {
            this.FuncTips = FuncTips;
        }

        public String getWeixinInfo() {
            return WeixinInfo;
        }

        public void setWeixinInfo(String WeixinInfo) {
            this.WeixinInfo = WeixinInfo;
        }

        public boolean isIsShow() {
            return IsShow;
        }

        public void setIsShow(boolean IsShow) {
            this.IsShow = IsShow;
        }

        public List<List<Integer>> getChangeColorList() {
            return ChangeColorList;
        }

        public void setChangeColorList(List<List<Integer>> ChangeColorList) {
            this.ChangeColorList = ChangeColorList;
        }

    }

    public static class LiveInfoBean {

        /**
         * Kept as an unparsed string; this class does no date handling.
         */
        private String beginTime;

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }
    }
}
