/*
 * Defines the SQLite table that caches data per URL, with the URL as primary key so each has at
 * most one row, beside its expiry time and saved JSON text.
 */
package app.miteren.cn.cache2;

import app.miteren.cn.bean.CacheUrlDataBean;

import java.util.List;

/**
 * 数据缓存表
 */

public class CacheDataTable extends BaseDao<CacheUrlDataBean>
{

	@Override
	protected String getCreateTableSql()
	{
		return "create table if not exists cache_data_table(" +
				"url varchar(1000) primary key," +
				"expireTime long," +
				"saveDataJsonString varchar(1000)" +
				")";
	}

	@Override
	public List<CacheUrlDataBean> query(String where)
	{
		return null;
	}

}
