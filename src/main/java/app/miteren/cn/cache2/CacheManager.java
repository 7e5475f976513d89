/*
 * Opens one SQLite cache database per current sign value from AppUtils, stored under the app files
 * directory, and hands out DAO objects initialised with it. getInstance builds a new manager, and
 * so a new database file, whenever the computed path changes.
 */
package app.miteren.cn.cache2;

import android.database.sqlite.SQLiteDatabase;

import app.miteren.cn.utils.AppUtils;

import java.io.File;

/**
 * 数据库表管理
 */

public class CacheManager
{

	private SQLiteDatabase database;
	private String cachePath;

	private static CacheManager instance;

	public CacheManager()
	{
		String path = AppUtils.getFilesPath("miteren");
		cachePath = currentCachePath();

		File file = new File(path);
		try
		{
			if (!file.exists())
			{
				file.mkdirs();
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		openDatabase();

	}

	public synchronized <T extends BaseDao<M>, M> T createDao(Class<T> clazz, Class<M> entityClass)
	{
		BaseDao<M> baseDao = null;
		try
		{
			// The DAO class needs a no-argument constructor; if it cannot be created, the error is
			// logged and null is returned.
			baseDao = clazz.newInstance();
			baseDao.init(entityClass, database);
		} catch (InstantiationException e)
		{
			e.printStackTrace();
		} catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}
		return (T) baseDao;
	}

	private void openDatabase()
	{
		this.database = SQLiteDatabase.openOrCreateDatabase(cachePath, null);
	}

	private static String currentCachePath()
	{
		return AppUtils.getFilesPath("miteren") + "/ztk_" + AppUtils.getBaseCurrentZTKSign() + "_cache.db";
	}

	public static CacheManager getInstance()
	{
		// Compares paths, so a change of sign value opens another file: sign A uses
		// ztk_A_cache.db.
		if (instance == null || !instance.cachePath.equals(currentCachePath()))
		{
			instance = new CacheManager();
		}
		return instance;
	}
}
