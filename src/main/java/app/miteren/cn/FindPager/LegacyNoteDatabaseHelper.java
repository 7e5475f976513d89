/*
 * Opens or creates the SQLite file mynote.db at schema version 1, with a notebook table holding an
 * autoincrement _id and a time text column. NoteDatabaseHelper uses the same file name at version
 * 2. SQLiteOpenHelper's default onDowngrade throws when this helper opens a file already at
 * version 2.
 */
package app.miteren.cn.FindPager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库帮助类
 */

public class LegacyNoteDatabaseHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "mynote.db";
    public static final int DB_VERSION = 1;//版本

    public LegacyNoteDatabaseHelper(Context context) {
        this(context, DB_NAME, null, DB_VERSION);
    }

    public LegacyNoteDatabaseHelper(Context context,
                                     String name,
                                     SQLiteDatabase.CursorFactory factory,
                                     int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //创建表
        String sql = "create table notebook(_id integer primary key autoincrement,time varchar(30))";
        db.execSQL(sql);
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
