/*
 * Describes one cached request: the key URL, the Gson target type, a lifetime in milliseconds, and
 * whether it may be cached. The constructors chain down to the five-argument one, which defaults
 * addIds and cacheable to true.
 */
package app.miteren.cn.cache;

import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.AppUtils;

import java.lang.reflect.Type;

public class CacheRequest {
    private String url;
    private Type type;
    /**
     * ResponseCache.save adds this to the current time to get the expiry stamp.
     */
    private long expireMillis;
    private boolean cacheable;

    public CacheRequest(String url, Type type) {
        this(url, type, true);
    }

    public CacheRequest(String url, Type type, boolean addIds) {
        // When no lifetime is given, AppConstants.fiveMinutesMillis is used.
        this(url, type, AppConstants.fiveMinutesMillis, addIds);
    }

    public CacheRequest(String url, Type type, long expireMillis) {
        this(url, type, expireMillis, true);
    }

    public CacheRequest(String url, Type type, long expireMillis, boolean addIds) {
        this(url, type, expireMillis, addIds, true);
    }

    public CacheRequest(String url, Type type, long expireMillis, boolean addIds, boolean cacheable) {
        this.type = type;
        this.expireMillis = expireMillis;
        this.cacheable = cacheable;
        // With addIds, the exam and subject IDs are appended after "&", so the same URL gets a
        // separate cache entry per exam and subject. For example, "u" becomes "u&E&S".
        if (addIds) {
            this.url = url + "&" + AppUtils.getExamID() + "&" + AppUtils.getSubjectID();
        } else {
            this.url = url;
        }
    }

    public String getUrl() {
        return url;
    }

    public Type getType() {
        return type;
    }

    public long getExpireMillis() {
        return expireMillis;
    }

    public boolean isCacheable() {
        return cacheable;
    }

    public void setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
    }
}
