package app.miteren.cn.cache;

import app.miteren.cn.bean.CacheUrlDataBean;
import app.miteren.cn.cache2.CacheDataTable;
import app.miteren.cn.cache2.CacheManager;
import app.miteren.cn.cache2.CrudDao;

public class CacheDatabaseHolder {

    public static CrudDao<CacheUrlDataBean> instance;
    private static CacheManager manager;

    /**
     * synchronized, so concurrent first calls create only one DAO for the cache table. A new DAO
     * is made when the manager has switched to another sign's database.
     */
    public static synchronized CrudDao<CacheUrlDataBean> getInstance() {
        if (instance == null || manager != CacheManager.getInstance()) {
            manager = CacheManager.getInstance();
            instance = manager.createDao(CacheDataTable.class, CacheUrlDataBean.class);
        }
        return instance;
    }
}
