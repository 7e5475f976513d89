/*
 * Stores responses as Gson JSON in a database table keyed by the request URL. save writes the JSON
 * with an expiry of now plus the request's lifetime. It updates the row when the URL already
 * exists and inserts one otherwise. load parses the first matching row into the request's type and
 * flags whether it is stale. Unreadable rows are deleted, and so are stale ones, unless the
 * network type is 3.
 */
package app.miteren.cn.cache;

import android.text.TextUtils;
import android.util.Log;

import app.miteren.cn.bean.CacheUrlDataBean;
import app.miteren.cn.cache2.CrudDao;
import app.miteren.cn.network.state.NetworkState;
import app.miteren.cn.utils.DebugLog;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.List;

public class ResponseCache<T> {

    /**
     * Taken once at construction, so a later database switch in CacheDatabaseHolder is not seen by
     * this instance.
     */
    private CrudDao<CacheUrlDataBean> database = CacheDatabaseHolder.getInstance();

    /**
     * This instance is replaced at the start of every load call, so fields set by an earlier
     * call do not carry over into later ones.
     */
    private CacheResult<T> result = new CacheResult<>();

    public CacheResult<T> load(CacheRequest request) {
        result = new CacheResult<>();
        CacheUrlDataBean request2 = new CacheUrlDataBean();
        request2.url = request.getUrl(); //url 为 key
        // Query by example: only the URL is set, so rows match on URL alone.
        List<CacheUrlDataBean> results = database.query(request2);

        // 缓存保存过任何结果
        if (results != null && results.size() > 0) {
            CacheUrlDataBean item = results.get(0);
            Log.i("Demo", "当前时间="+ System.currentTimeMillis()+";过期时间："+item.expireTime);
            try {
                // Data is parsed before expiry is checked, so a stale row still returns its data.
                result.data = new Gson().fromJson(item.saveDataJsonString, request.getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                // Stored JSON that no longer fits the type is marked expired, deleted, and
                // returned with null data.
                DebugLog.logInfo("缓存类型转换异常,直接删除缓存");
                result.expired = true;
                database.delete(request2);
                return result;
            }
            // A null expireTime counts as stale. Example: saved at t with a lifetime of 300000 ms,
            // the row stays fresh through t+300000.
            if (item.expireTime != null && item.expireTime >= System.currentTimeMillis()) {
                //有缓存且不过期
                result.expired = false;
            } else {
                //有缓存但是过期了
                if (NetworkState.getNetworkType() != 3) {
                    result.expired = true;
                    database.delete(request2);
                }
            }
        }
        return result;
    }

    public void clear() {
        database.clear();
    }

    public void save(CacheRequest request, T data) {
        // A null or empty URL skips saving entirely.
        if (!TextUtils.isEmpty(request.getUrl())) {
            long expired = request.getExpireMillis() + System.currentTimeMillis();
            CacheUrlDataBean request2 = new CacheUrlDataBean();
            request2.url = request.getUrl(); //url 为 key
            List<CacheUrlDataBean> results = database.query(request2);
            request2.expireTime = expired;
            request2.saveDataJsonString = new Gson().toJson(data);
            if (results != null && results.size() > 0) {
                // An existing URL has its JSON and expiry overwritten, so a repeated save restarts
                // the lifetime.
                database.update(request2, new CacheUrlDataBean(request.getUrl()));
            } else {
                database.insert(request2);
            }
        }
    }
}
