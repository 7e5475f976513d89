/*
 * Maps entity objects to rows of one SQLite table by reflection. init runs the subclass's create
 * statement and takes the table name from it. insert, update, delete and query then turn an entity
 * into ContentValues through toValues, and a where-entity into an and-joined equality clause
 * through toWhere. init must run first, since database, entityClass and tableName are null until
 * then.
 */
package app.miteren.cn.cache2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * DAO of one table: each field of the entity is the column of the same name. Fields left null are
 * not written and not used as conditions.
 */
public abstract class BaseDao<T> implements CrudDao<T>
{

	private SQLiteDatabase database;
	private Class<T> entityClass;
	private String tableName;

	/**
	 * Must return one statement whose table name is the last space-separated word before the first
	 * "(". For example, "create table if not exists cache (key text)" yields cache.
	 */
	protected abstract String getCreateTableSql();

	public void init(Class<T> entityClass, SQLiteDatabase database)
	{
		this.entityClass = entityClass;
		this.database = database;
		String sql = getCreateTableSql();
		// the table name is the last word before "("
		String head = sql.substring(0, sql.indexOf('(')).trim();
		tableName = head.substring(head.lastIndexOf(' ') + 1);
		// Runs on every init, so a plain "create table" without "if not exists" throws once the
		// table already exists.
		database.execSQL(sql);
	}

	@Override
	public Long insert(T entity)
	{
		// SQLiteDatabase.insert returns the new row id, or -1 on failure, boxed here into a Long.
		return database.insert(tableName, null, toValues(entity));
	}

	@Override
	public List<T> query(T where)
	{
		return query(where, null, null, null);
	}

	@Override
	public int update(T newEntity, T where)
	{
		List<String> args = new ArrayList<>();
		String clause = toWhere(where, args);
		// A null where gives a null clause, so every row is updated. A where-entity whose fields
		// all resolve to null also gives a null clause and so updates every row too.
		return database.update(tableName, toValues(newEntity), clause, args.toArray(new String[0]));
	}

	@Override
	public int delete(T where)
	{
		List<String> args = new ArrayList<>();
		String clause = toWhere(where, args);
		// Same clause rules as update: a null or all-null where deletes every row.
		return database.delete(tableName, clause, args.toArray(new String[0]));
	}

	@Override
	public void clear()
	{
		// A null clause deletes all rows while keeping the table.
		database.delete(tableName, null, null);
	}

	/**
	 * column: order by; startIndex and limit: the rows to return (both or neither).
	 */
	@Override
	public List<T> query(T where, String column, Integer startIndex, Integer limit)
	{
		List<String> args = new ArrayList<>();
		String clause = toWhere(where, args);
		// Built only when both values are given. For example, startIndex 20 and limit 10 give
		// "20,10", which SQLite reads as skip 20 rows and return 10. Giving only one of the two
		// applies no limit.
		String limitString = startIndex != null && limit != null ? startIndex + "," + limit : null;
		List<T> list = new ArrayList<>();
		// A null column list selects every column. column is passed unchanged as the ORDER BY
		// text, so it may carry "desc".
		Cursor cursor = database.query(tableName, null, clause, args.toArray(new String[0]), null, null, column, limitString);
		try
		{
			while (cursor.moveToNext())
			{
				// Needs an accessible no-arg constructor. If creation fails, the catch ends the
				// loop and the rows read so far are returned.
				T item = entityClass.newInstance();
				for (Field field : getFields())
				{
					int index = cursor.getColumnIndex(field.getName());
					// A column missing from the result or holding NULL leaves the field at its
					// default, so a primitive field keeps 0.
					if (index < 0 || cursor.isNull(index))
					{
						continue;
					}
					// Only String, long, int and double fields, boxed or primitive, are filled; a
					// field of any other type stays at its default.
					Class<?> type = field.getType();
					if (type == String.class)
					{
						field.set(item, cursor.getString(index));
					} else if (type == Long.class || type == long.class)
					{
						field.set(item, cursor.getLong(index));
					} else if (type == Integer.class || type == int.class)
					{
						field.set(item, cursor.getInt(index));
					} else if (type == Double.class || type == double.class)
					{
						field.set(item, cursor.getDouble(index));
					}
				}
				list.add(item);
			}
		} catch (InstantiationException | IllegalAccessException e)
		{
			e.printStackTrace();
		} finally
		{
			cursor.close();
		}
		return list;
	}

	/**
	 * Collects only the fields declared on entityClass itself, not inherited ones, skipping static
	 * and synthetic fields and making the rest accessible. The list is rebuilt on every call.
	 */
	private List<Field> getFields()
	{
		List<Field> fields = new ArrayList<>();
		for (Field field : entityClass.getDeclaredFields())
		{
			if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic())
			{
				field.setAccessible(true);
				fields.add(field);
			}
		}
		return fields;
	}

	private ContentValues toValues(T entity)
	{
		ContentValues values = new ContentValues();
		for (Field field : getFields())
		{
			try
			{
				Object value = field.get(entity);
				// field.get boxes primitive values, so an int field is never null. It is therefore
				// always written and always used as a where condition, even when it is 0.
				if (value instanceof Long)
				{
					values.put(field.getName(), (Long) value);
				} else if (value instanceof Integer)
				{
					values.put(field.getName(), (Integer) value);
				} else if (value instanceof Double)
				{
					values.put(field.getName(), (Double) value);
				} else if (value != null)
				{
					// Any other non-null value is stored as its String.valueOf text, for example a
					// Boolean true as "true".
					values.put(field.getName(), String.valueOf(value));
				}
			} catch (IllegalAccessException e)
			{
				e.printStackTrace();
			}
		}
		return values;
	}

	private String toWhere(T where, List<String> args)
	{
		if (where == null)
		{
			return null;
		}
		StringBuilder clause = new StringBuilder();
		ContentValues values = toValues(where);
		// ContentValues does not guarantee key order, but and-joined equalities match the same
		// rows in any order.
		for (String key : values.keySet())
		{
			if (clause.length() > 0)
			{
				clause.append(" and ");
			}
			clause.append(key).append("=?");
			// Every value is bound as text. For example, name "a" and count 3 give "name=? and
			// count=?", in some order, with args "a" and "3".
			args.add(values.getAsString(key));
		}
		// A where-entity whose fields all resolve to null yields null, which the callers pass on
		// as "no condition".
		return clause.length() > 0 ? clause.toString() : null;
	}
}
