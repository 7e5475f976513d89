/*
 * Generic data access for one entity type: insert, query by example, by condition string or with a
 * column, start and limit, and update, delete and clear.
 */
package app.miteren.cn.cache2;

import java.util.List;

public interface CrudDao<T>
{

	/**
	 * 插入
	 */
	Long insert(T entity);

	/**
	 * 查询
	 */
	List<T> query(T where);

	/**
	 * 查询
	 */
	List<T> query(String where);

	/**
	 * 更新
	 */
	int update(T newEntity, T where);

	/**
	 * 删除
	 */
	int delete(T where);

	void clear();

	List<T> query(T t, String column, Integer startIndex, Integer limit);

}
