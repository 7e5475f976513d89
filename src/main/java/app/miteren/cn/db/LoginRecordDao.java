/*
 * Reads and writes LoginDbHelper's tables through one writable database opened in the constructor.
 * The per-day table keys each row by subjectId + source + today's date as yyyyMMdd. For example,
 * subjectId "12" and source "A" give "12A" followed by eight date digits. Every query, insert and
 * update rebuilds that key, so rows from earlier days are never matched. getJoinTime returning 0
 * marks a missing row, and markShared and updateJoinTime use it to insert first. Errors are
 * printed or swallowed, and methods fall back to defaults.
 */
package app.miteren.cn.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.miteren.cn.bean.EveryDayJoinBean;
import app.miteren.cn.utils.UIUtils;

public class LoginRecordDao {

    private Context context;
    private SQLiteDatabase database;
    private LoginDbHelper dbHelper;

    public LoginRecordDao(Context context) {
        this.context = context;
        dbHelper = new LoginDbHelper(context);
        database = dbHelper.getWritableDatabase();
    }

    /**
     * The database reference is kept after closing, so isOpen then returns false and reopen can
     * fetch a new writable database from the same helper.
     */
    public void close() {
        if (database != null) {
            database.close();
            dbHelper.close();
            context = null;
        }
    }

    public void reopen() {
        // A null database and a closed one both lead to a fresh getWritableDatabase call.
        if (database == null) {
            database = dbHelper.getWritableDatabase();
        } else {
            if (!database.isOpen()) {
                if (dbHelper != null) {
                    database = dbHelper.getWritableDatabase();
                }
            }
        }
    }

    public boolean isOpen() {
        if (database != null) {
            return database.isOpen();
        }
        return false;
    }

    //插入pc登录记录
    public void insertPcRecord(String productId, String userName) {
        if (dbHelper != null) {
            try {
                // If insertOrThrow throws, setTransactionSuccessful is skipped, so endTransaction
                // rolls the insert back.
                database.beginTransaction();
                ContentValues values = new ContentValues();
                values.put("productId", productId);
                // SQLite column names ignore case, so the key "username" fills the userName
                // column.
                values.put("username", userName);
                database.insertOrThrow(LoginDbHelper.TABLE_PC_RECORD, null, values);
                database.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                database.endTransaction();
            }
        }
    }

    /**
     * 查找是否有该pc登录的记录
     */
    public long countPcRecords(String productId, String username) {
        long count = 0;
        String sql = "select count(*) from " + LoginDbHelper.TABLE_PC_RECORD + " where " + "productId=? and " + "userName=?";
        if (dbHelper != null) {
            Cursor cur = database.rawQuery(sql, new String[]{String.valueOf(productId), String.valueOf(username)});
            try {
                // count(*) always yields exactly one row. Any failure leaves count at 0, the same
                // as no matching record.
                cur.moveToFirst();
                count = cur.getLong(0);
                cur.close();
            } catch (Exception e) {
                e.printStackTrace();
                cur.close();
            } finally {
                if (cur != null) {
                    cur.close();
                }
            }
        }
        return count;
    }


    //新插入登录信息
    public void insertLoginFirst(String subjectId, String userId,long time,String source) {
        try {
            ContentValues values = new ContentValues();
            // The date in the key comes from the current clock, not from time. A row stored with
            // an older time still belongs to today's key.
            values.put(EveryDayJoinBean.SUBJECTID, subjectId + source+UIUtils.getTime(System.currentTimeMillis(), "yyyyMMdd"));
            values.put(EveryDayJoinBean.USERID, userId);
            values.put(EveryDayJoinBean.JOINTIME, time);
            values.put(EveryDayJoinBean.ISSHARE, "0");
            values.put(EveryDayJoinBean.ISFIRSTLOGIN, "0");
            database.insertOrThrow(LoginDbHelper.TABLE_LOGIN_FIRST, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //查询分享情况
    public String getIsShare(String subjectId, String userId,String source) {
        Cursor cursor = null;
        try {
            String sql = "select * from " + LoginDbHelper.TABLE_LOGIN_FIRST + " where " + EveryDayJoinBean.SUBJECTID + "=? and " + EveryDayJoinBean.USERID + "=?";
            cursor = database.rawQuery(sql, new String[]{subjectId + source+UIUtils.getTime(System.currentTimeMillis(), "yyyyMMdd"), String.valueOf(userId)});
            // Only the first matching row is read. With no row, or on error, the method returns
            // "0", the same answer as not shared.
            if (cursor.moveToNext()) {
                String string = cursor.getString(cursor.getColumnIndex(EveryDayJoinBean.ISSHARE));
                return string;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "0";
    }

    //标记已分享，当天无记录时先插入
    public void markShared(String subjectId, String userId,String source) {
        try {
            // With no row for today, a row is inserted with the current time before ISSHARE is set
            // to '1'. The update alone would match nothing.
            if (getJoinTime(subjectId,userId,source)==0){
                insertLoginFirst(subjectId,userId,System.currentTimeMillis(),source);
            }
            String sql = "update " + LoginDbHelper.TABLE_LOGIN_FIRST + " set " + EveryDayJoinBean.ISSHARE + "='1' " + "where " + EveryDayJoinBean.SUBJECTID + "=? and " + EveryDayJoinBean.USERID + "=?";
            database.execSQL(sql, new Object[]{subjectId + source+UIUtils.getTime(System.currentTimeMillis(), "yyyyMMdd"), String.valueOf(userId)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //插入或更新登录时间
    public void updateJoinTime(String subjectId, String userId,long time,String source) {
        try {
            // A new row already starts with ISSHARE '0'. An existing row has ISSHARE reset to '0'
            // and JOINTIME overwritten. The long time is concatenated into the SQL, so it yields
            // only digits.
            if (getJoinTime(subjectId,userId,source)==0){
                insertLoginFirst(subjectId,userId,time,source);
                return;
            }
            String sql = "update " + LoginDbHelper.TABLE_LOGIN_FIRST + " set " + EveryDayJoinBean.ISSHARE + "='0', " + EveryDayJoinBean.JOINTIME + "='" + time + "' " + "where " + EveryDayJoinBean.SUBJECTID + "=? and " + EveryDayJoinBean.USERID + "=?";
            database.execSQL(sql, new Object[]{subjectId + source+UIUtils.getTime(System.currentTimeMillis(), "yyyyMMdd"), String.valueOf(userId)});
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //查询当天的登录时间，无记录或出错时返回0
    public long getJoinTime(String subjectId, String userId,String source) {
        Cursor cursor = null;
        try {
            String sql = "select * from " + LoginDbHelper.TABLE_LOGIN_FIRST + " where " + EveryDayJoinBean.SUBJECTID + "=? and " + EveryDayJoinBean.USERID + "=?";
            cursor = database.rawQuery(sql, new String[]{subjectId + source+UIUtils.getTime(System.currentTimeMillis(), "yyyyMMdd"), String.valueOf(userId)});
            if (cursor.moveToNext()) {
                long string = cursor.getLong(cursor.getColumnIndex(EveryDayJoinBean.JOINTIME));
                return string;
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }
}
