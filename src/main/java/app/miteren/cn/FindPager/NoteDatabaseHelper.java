/*
 * Opens or creates mynote.db at schema version 2, with a notebook table holding _id, time and
 * statu columns. A fresh install gets the full table from onCreate. A file left at version 1 by
 * LegacyNoteDatabaseHelper goes through onUpgrade instead.
 */
package app.miteren.cn.FindPager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.miteren.cn.utils.DebugLog;

/**
 * 数据库帮助类
 */

public class NoteDatabaseHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "mynote.db";
    public static final int DB_VERSION = 2;//版本

    public NoteDatabaseHelper(Context context) {
        this(context, DB_NAME, null, DB_VERSION);
    }

    public NoteDatabaseHelper(Context context,
                               String name,
                               SQLiteDatabase.CursorFactory factory,
                               int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        DebugLog.logInfo("SQLlist..........");
        //创建表
        String sql = "create table notebook(_id integer primary key autoincrement,time varchar(30), statu varchar(10))";
        db.execSQL(sql);
    }

    /*
    * 增加列statu
    * */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        DebugLog.logInfo("SQLlist=========" + oldVersion+"newVersion::"+newVersion);
        // Runs whatever oldVersion is, so it suits only a table that lacks statu, as the version 1
        // schema does; adding the column a second time fails.
        db.execSQL("alter table notebook add statu varchar(10)");
    }
}
