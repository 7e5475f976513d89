/*
 * Reads and writes reminder rows in the notebook table, where each row is a time string plus a
 * status string. The time value acts as the key for deletes and updates, and load returns rows
 * ordered by _id. Each call opens a database from the same NoteDatabaseHelper built in the
 * constructor.
 */
package app.miteren.cn.FindPager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.miteren.cn.bean.Add_Clock_bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 每日提醒时间的存取，保存在 NoteDatabaseHelper 的 notebook 表中
 */
public class AlarmStore {
    private NoteDatabaseHelper helper;

    public AlarmStore(Context context) {
        helper = new NoteDatabaseHelper(context);
    }

    public List<Add_Clock_bean> load() {
        List<Add_Clock_bean> clocks = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        // Only time and statu are requested, in that order, so cursor indexes 0 and 1 below map to
        // them.
        Cursor cursor = db.query("notebook", new String[]{"time", "statu"}, null, null, null, null, "_id");
        while (cursor.moveToNext()) {
            Add_Clock_bean bean = new Add_Clock_bean();
            bean.setTime(cursor.getString(0));
            bean.setStatu(cursor.getString(1));
            clocks.add(bean);
        }
        // The cursor is closed only after every row has been copied into a bean.
        cursor.close();
        return clocks;
    }

    public void save(Add_Clock_bean bean) {
        ContentValues values = new ContentValues();
        values.put("time", bean.getTime());
        values.put("statu", bean.getStatu());
        helper.getWritableDatabase().insert("notebook", null, values);
    }

    /**
     * Matches on the time text, so if two rows share a time both are removed; with no match,
     * nothing changes.
     */
    public void delete(String time) {
        helper.getWritableDatabase().delete("notebook", "time = ?", new String[]{time});
    }

    /**
     * Changes only the time column of rows whose time equals oldTime; their status stays as it
     * was.
     */
    public void update(String newTime, String oldTime) {
        ContentValues values = new ContentValues();
        values.put("time", newTime);
        helper.getWritableDatabase().update("notebook", values, "time = ?", new String[]{oldTime});
    }

    /**
     * Sets the status on every row with this time, leaving the time itself unchanged.
     */
    public void updateStatus(String time, String statu) {
        ContentValues values = new ContentValues();
        values.put("statu", statu);
        helper.getWritableDatabase().update("notebook", values, "time = ?", new String[]{time});
    }
}
