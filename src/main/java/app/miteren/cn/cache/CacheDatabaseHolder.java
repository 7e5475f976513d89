package app.miteren.cn.cache;

import app.miteren.cn.bean.CacheUrlDataBean;
import app.miteren.cn.cache2.CacheDataTable;
import app.miteren.cn.cache2.CacheManager;
import app.miteren.cn.cache2.CrudDao;

public class CacheDatabaseHolder {

    public static CrudDao<CacheUrlDataBean> instance;

    /**
     * synchronized, so concurrent first calls create only one DAO for the cache table.
     */
    public static synchronized CrudDao<CacheUrlDataBean> getInstance() {
        if (instance == null) {
            instance = CacheManager.getInstance().createDao(CacheDataTable.class, CacheUrlDataBean.class);
        }
        return instance;
    }
}
