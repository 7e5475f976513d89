/*
 * Cache entry pairing a request url with its saved JSON and an expiry.
 */
package app.miteren.cn.bean;

public class CacheUrlDataBean {
    public String url;
    /**
     * A boxed Long, so an entry can have no expiry set.
     */
    public Long expireTime;
    public String saveDataJsonString;

    public CacheUrlDataBean() {
    }

    public CacheUrlDataBean(String url) {
        this.url = url;
    }
}
