/*
 * Carries a boolean switch and one nested MiniprogramBean of share parameters, with every field
 * behind a plain getter and setter. Nothing is computed or checked here. Callers must therefore
 * handle a null MiniprogramBean and null strings themselves. Getters return the stored references
 * as they are.
 */
package app.miteren.cn.bean;

/**
 * 微信获取小程序参数
 */
public class WXXiaoCXBean {
    private boolean UseNewConfig;
    private MiniprogramBean Miniprogram;

    public boolean isUseNewConfig() {
        return UseNewConfig;
    }

    public void setUseNewConfig(boolean useNewConfig) {
        // The parameter differs from the capitalized field only in case, so the field can be
        // assigned without this.
        UseNewConfig = useNewConfig;
    }

    public MiniprogramBean getMiniprogram() {
        return Miniprogram;
    }

    public void setMiniprogram(MiniprogramBean miniprogram) {
        Miniprogram = miniprogram;
    }

    /**
     * Static nested, so it can be created without a WXXiaoCXBean instance and attached later
     * through setMiniprogram.
     */
    public static class MiniprogramBean {
        /**
         * WebpageUrl : http://www.qq.com/test
         * WithShareTicket : true
         * MiniprogramType : 2
         * Title : 微信分享
         * Description : 微信分享描述
         */
        private String UserName;
        private String Path;
        private String WebpageUrl;
        private String DdImageUrl;
        /**
         * Primitive, so it reads false until set.
         */
        private boolean WithShareTicket;
        /**
         * Held as a String, so a sample value such as 2 arrives as text and needs parsing before
         * any numeric use.
         */
        private String MiniprogramType;
        private String ThumbUrl;
        private String Title;
        private String Description;

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String userName) {
            UserName = userName;
        }

        public String getPath() {
            return Path;
        }

        public void setPath(String path) {
            Path = path;
        }

        public String getWebpageUrl() {
            return WebpageUrl;
        }

        public void setWebpageUrl(String webpageUrl) {
            WebpageUrl = webpageUrl;
        }

        public String getDdImageUrl() {
            return DdImageUrl;
        }

        public void setDdImageUrl(String ddImageUrl) {
            DdImageUrl = ddImageUrl;
        }

        public boolean isWithShareTicket() {
            return WithShareTicket;
        }

        public void setWithShareTicket(boolean withShareTicket) {
            WithShareTicket = withShareTicket;
        }

        public String getMiniprogramType() {
            return MiniprogramType;
        }

        public void setMiniprogramType(String miniprogramType) {
            MiniprogramType = miniprogramType;
        }

        public String getThumbUrl() {
            return ThumbUrl;
        }

        public void setThumbUrl(String thumbUrl) {
            ThumbUrl = thumbUrl;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String description) {
            Description = description;
        }
    }
}
