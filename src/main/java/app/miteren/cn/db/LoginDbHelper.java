/*
 * Creates the local SQLite database with two tables. One records PC logins per product and user
 * name; the other holds per-day join time and share state per subject key and user. onCreate runs
 * only when the database file is first created. Raising DB_VERSION would call the empty onUpgrade
 * and leave existing tables unchanged.
 */
package app.miteren.cn.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.miteren.cn.bean.EveryDayJoinBean;

public class LoginDbHelper extends SQLiteOpenHelper {

    private static final int DB_VERSION = 1;
    private static final String DB_NAME = "zhuntiku.db";

    public static final String TABLE_PC_RECORD = "pcDRTableName";
    /**
     * productId and userName are required, and isShow defaults to '1' when an insert omits it.
     */
    private static final String CREATE_PC_RECORD_SQL = "create table if not exists " + TABLE_PC_RECORD + " (Id integer primary key autoincrement, productId text not null, userName text not null, isShow text default '1')";

    public static final String TABLE_LOGIN_FIRST  = "createLoginFirstTable";


    /**
     * JOINTIME defaults to 0. LoginRecordDao treats a join time of 0 as "no row for today".
     */
    private static final String CREATE_LOGIN_FIRST_SQL = "create table if not exists " + TABLE_LOGIN_FIRST + " ( " +
            EveryDayJoinBean.ID + " integer primary key autoincrement," +
            EveryDayJoinBean.SUBJECTID + " text not null ," +
            EveryDayJoinBean.USERID + " text  default '' ," +
            EveryDayJoinBean.ISSHARE + " text  default '0' ," +
            EveryDayJoinBean.JOINTIME + " Long  default 0 ," +
            EveryDayJoinBean.ISFIRSTLOGIN + " text  default '0' " + ")";


    public LoginDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_PC_RECORD_SQL);
        db.execSQL(CREATE_LOGIN_FIRST_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
