/*
 * Stores and queries video download records in the dloadinfo table of a SQLite file whose path is
 * built from the stored user sign. The constructor opens one writable connection through
 * DownloadDbHelper, and every query and update below uses it until close() is called. A record is
 * first inserted with no save path, so the path column keeps its empty default. updatePath later
 * fills that path. Most lookups treat a row with a non-empty path as downloaded and a row with an
 * empty path as only reserved.
 */
package app.miteren.cn.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.text.TextUtils;

import app.miteren.cn.bean.AlreadyDownloadBean;
import app.miteren.cn.bean.VideoInfoBean;
import app.miteren.cn.bean.VideoPlayBean;
import app.miteren.cn.utils.LogUtil;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 下载视频信息（dloadinfo 表）的数据库操作
 */

public class DownloadDao {
    /**
     * Owns the underlying connection; it is opened in the constructor and closed in close(),
     * together with db.
     */
    private DownloadDbHelper helper;
    protected Context context;
    protected SQLiteDatabase db;
    private static String dbPath;
    /**
     * Passed to DownloadDbHelper as the schema version; an existing file opened at version 1 gets
     * the videoDownloadData table through onUpgrade.
     */
    private static final int DB_VERSION = 2;

    public DownloadDao(Context context) {
        this.context = context;
        String sign = (String) SpUtils.get(UIUtils.getContext(), "sign", "");
        // The file name is prefixed with the stored user sign, so each user gets a separate
        // database. For example, sign "abc" gives <storage>/miteren/abczhuntiku.db. The field is
        // static, so it holds the path of the most recently constructed instance.
        dbPath = UIUtils.getStoragePath(context, false) + "/miteren/"
                + sign + "zhuntiku.db";
        helper = new DownloadDbHelper(this.context, dbPath, null, DB_VERSION);
        // The first open of a new file runs DownloadDbHelper.onCreate, so both tables exist before
        // any method here runs.
        db = helper.getWritableDatabase();
    }

    /**
     * Returns the external storage root only when its state is MEDIA_MOUNTED; otherwise it logs
     * and returns an empty string, which callers must check before building paths.
     */
    public String getSdPath() {
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            File sdDir = Environment.getExternalStorageDirectory();
            return sdDir.toString();
        } else {
            LogUtil.logInfo("没有SD卡!");
            return "";
        }
    }

    /**
     * Closes both the connection and the helper and drops the context; the db field stays
     * non-null, so the instance must not be used after this call.
     */
    public void close() {
        if (db != null) {
            db.close();
            helper.close();
            context = null;
        }
    }

    /**
     * Binds seven values and leaves the path column out, so it starts as ''. The key is
     * concatenated with "", so a null key is stored as the text "null". A vu that already exists
     * breaks the primary key, and that SQLException is not caught here.
     */
    public void insertVideo(VideoInfoBean bean, String isNewVideo) {
        String sqlStmt = "insert into " + DownloadDbHelper.TABLE_DLOADINFO + "("
                + VideoInfoBean.VU + " ," + VideoInfoBean.UU + " ," + VideoInfoBean.KEY + "," + VideoInfoBean.TITLE + ","
                + VideoInfoBean.COURSETITLE + "," + VideoInfoBean.CLASSHOURSID + ","
                + VideoInfoBean.ISNEWVIDEO + ")values(?,?,?,?,?,?,?)";
        String params[] = new String[]{bean.getVu(), bean.getUu(), bean.getKey() + "",
                bean.getTitle(), bean.getCourseTitle(), bean.getClassHoursId(), isNewVideo};
        db.execSQL(sqlStmt, params);
    }

    /**
     * Writes the same statement as insertVideo, but reads the values from the public fields of a
     * VideoPlayData.
     */
    public void insertPlayData(VideoPlayBean.VideoPlayData bean, String isNewVideo) {
        String sqlStmt = "insert into " + DownloadDbHelper.TABLE_DLOADINFO + "("
                + VideoInfoBean.VU + " ," + VideoInfoBean.UU + " ," + VideoInfoBean.KEY + "," + VideoInfoBean.TITLE + ","
                + VideoInfoBean.COURSETITLE + "," + VideoInfoBean.CLASSHOURSID + ","
                + VideoInfoBean.ISNEWVIDEO + ")values(?,?,?,?,?,?,?)";
        String params[] = new String[]{bean.vu, bean.uu, bean.key + "",
                bean.title, bean.courseTitle, bean.ClassHoursId, isNewVideo};
        db.execSQL(sqlStmt, params);
    }

    /**
     * True when any row has this vu, whether or not a save path has been set.
     */
    public boolean hasVideo(String vu) {
        String sql = "select * from " + DownloadDbHelper.TABLE_DLOADINFO
                + " where  " + VideoInfoBean.VU + " = ?";
        Cursor c = null;
        try {
            c = db.rawQuery(sql, new String[]{String.valueOf(vu)});
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (c != null && c.moveToNext()) {
            c.close();
            return true;
        } else {
            c.close();
            return false;
        }
    }

    /**
     * Walks the rows that match vu and returns true at the first one whose path is non-null and
     * non-empty.
     */
    public boolean isDownloaded(String vu) {
        String sql = "select * from " + DownloadDbHelper.TABLE_DLOADINFO
                + " where  " + VideoInfoBean.VU + " = ?";
        Cursor c = null;
        try {
            c = db.rawQuery(sql, new String[]{String.valueOf(vu)});
            while (c.moveToNext()) {
                String path = c.getString(c.getColumnIndex(VideoInfoBean.PATH));
                if (path != null && !"".equals(path)) {
                    c.close();
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (c != null && c.moveToNext()) {
            c.close();
            return true;
        } else {
            c.close();
            return false;
        }

    }

    /**
     * String.valueOf turns a null path into the text "null", which later lookups count as a
     * non-empty, downloaded path. Exceptions are printed and not rethrown.
     */
    public void updatePath(String vu, String path) {
        String sql = "update " + DownloadDbHelper.TABLE_DLOADINFO
                + " set " + VideoInfoBean.PATH + " = ? where "
                + VideoInfoBean.VU + " = ?";
        try {
            db.execSQL(sql, new Object[]{String.valueOf(path), String.valueOf(vu)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the whole record for this vu; a vu with no row changes nothing.
     */
    public void deleteVideo(String vu) {
        String sql = "delete from " + DownloadDbHelper.TABLE_DLOADINFO + " where "
                + VideoInfoBean.VU + "=?";
        try {
            db.execSQL(sql, new Object[]{String.valueOf(vu)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects each course title once, in cursor order, but only from rows with a non-empty path.
     * For example, rows (A, path), (A, path), (B, '') give [A]. Returns null if the query or a
     * column read throws.
     */
    public ArrayList<String> getCourseTitles() {
        ArrayList<String> valueList = new ArrayList<>();
        try {
            Cursor c = db.rawQuery("select * from " + DownloadDbHelper.TABLE_DLOADINFO, null);
            // On an empty result, moveToFirst leaves the cursor after the last row, so the loop is
            // skipped and an empty list is returned.
            c.moveToFirst();
            while (!c.isAfterLast()) {
                String path = c.getString(c.getColumnIndex(VideoInfoBean.PATH));
                LogUtil.logInfo("视频title：" + c.getString(c.getColumnIndex(VideoInfoBean.COURSETITLE)));
                if (!valueList.contains(c.getString(c.getColumnIndex(VideoInfoBean.COURSETITLE))) && !TextUtils.isEmpty(path)) {
                    valueList.add(c.getString(c.getColumnIndex(VideoInfoBean.COURSETITLE)));
                }
                c.moveToNext();
            }
            c.close();
            return valueList;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Copies every matching row into the same bean, so with several matches the last row wins.
     * With no match the bean comes back with no fields set rather than null. Course title and
     * version are not copied.
     */
    public VideoInfoBean getVideoByClassHoursId(String classHoursId) {
        VideoInfoBean video = new VideoInfoBean();
        String sql = "select * from " + DownloadDbHelper.TABLE_DLOADINFO + " where "
                + VideoInfoBean.CLASSHOURSID + "=?";
        try {
            Cursor c = db.rawQuery(sql, new String[]{String.valueOf(classHoursId)});
            c.moveToFirst();
            while (!c.isAfterLast()) {
                video.setVu(c.getString(c.getColumnIndex(VideoInfoBean.VU)));
                video.setUu(c.getString(c.getColumnIndex(VideoInfoBean.UU)));
                video.setKey(c.getString(c.getColumnIndex(VideoInfoBean.KEY)));
                video.setTitle(c.getString(c.getColumnIndex(VideoInfoBean.TITLE)));
                video.setPath(c.getString(c.getColumnIndex(VideoInfoBean.PATH)));
                video.setClassHoursId(c.getString(c.getColumnIndex(VideoInfoBean.CLASSHOURSID)));
                c.moveToNext();
            }
            c.close();
            return video;
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * 是否存在该课节的记录（不论是否已下载完成）
     */
    public boolean existsByClassHoursId(String classHoursId) {
        String sql = "select * from " + DownloadDbHelper.TABLE_DLOADINFO + " where "
                + VideoInfoBean.CLASSHOURSID + "=?";
        try {
            Cursor c = db.rawQuery(sql, new String[]{String.valueOf(classHoursId)});
            // On a fresh cursor, moveToNext lands on the first row, so this is true exactly when
            // at least one row matched.
            boolean exists = c.moveToNext();
            c.close();
            return exists;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns downloaded rows of the course whose version equals value, which should be "old" or
     * "new". Any other value gives an empty list. A null value throws inside the try, and the
     * method returns null.
     */
    public ArrayList<VideoInfoBean> getVideosByCourse(String courseTitle, String value) {
        ArrayList<VideoInfoBean> videoList = new ArrayList<VideoInfoBean>();
        String sql = "select * from " + DownloadDbHelper.TABLE_DLOADINFO + " where "
                + VideoInfoBean.COURSETITLE + "=?";
        try {
            Cursor c = db.rawQuery(sql, new String[]{String.valueOf(courseTitle)});
            c.moveToFirst();
            while (!c.isAfterLast()) {
                VideoInfoBean video = new VideoInfoBean();
                String path = c.getString(c.getColumnIndex(VideoInfoBean.PATH));
                String isNewVersion = c.getString(c.getColumnIndex(VideoInfoBean.ISNEWVIDEO));
                LogUtil.logInfo("DBTool isnewversion:" + isNewVersion + ";value:" + value + ";size:" + c.getCount());
                // Only a stored NULL becomes "new". The column default '' stays empty and matches
                // neither "old" nor "new", so such rows are skipped.
                if (isNewVersion == null) {
                    LogUtil.logInfo("version为空啦！！");
                    isNewVersion = "new";
                }
                if (value.equals("old") && isNewVersion.equals("old")) {
                    if (path != null && !path.equals("")) {
                        video.setVu(c.getString(c.getColumnIndex(VideoInfoBean.VU)));
                        video.setUu(c.getString(c.getColumnIndex(VideoInfoBean.UU)));
                        video.setKey(c.getString(c.getColumnIndex(VideoInfoBean.KEY)));
                        video.setTitle(c.getString(c.getColumnIndex(VideoInfoBean.TITLE)));
                        video.setPath(c.getString(c.getColumnIndex(VideoInfoBean.PATH)));
                        video.setClassHoursId(c.getString(c.getColumnIndex(VideoInfoBean.CLASSHOURSID)));
                        videoList.add(video);
                    }
                } else if (value.equals("new") && isNewVersion.equals("new")) {
                    if (path != null && !path.equals("")) {
                        video.setVu(c.getString(c.getColumnIndex(VideoInfoBean.VU)));
                        video.setUu(c.getString(c.getColumnIndex(VideoInfoBean.UU)));
                        video.setKey(c.getString(c.getColumnIndex(VideoInfoBean.KEY)));
                        video.setTitle(c.getString(c.getColumnIndex(VideoInfoBean.TITLE)));
                        video.setPath(c.getString(c.getColumnIndex(VideoInfoBean.PATH)));
                        video.setClassHoursId(c.getString(c.getColumnIndex(VideoInfoBean.CLASSHOURSID)));
                        videoList.add(video);
                    }
                }
                c.moveToNext();
            }
            c.close();
            return videoList;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same test as isDownloaded, keyed by class hour: true at the first matching row with a
     * non-empty path.
     */
    public boolean isClassHoursDownloaded(String classHourseId) {
        String sql = "select * from " + DownloadDbHelper.TABLE_DLOADINFO
                + " where " + VideoInfoBean.CLASSHOURSID + "=?";
        try {
            Cursor c = db.rawQuery(sql, new String[]{String.valueOf(classHourseId)});
            while (c.moveToNext()) {
                String path = c.getString(c.getColumnIndex(VideoInfoBean.PATH));
                if (path != null && !"".equals(path)) {
                    c.close();
                    return true;
                }
            }
            c.close();
        } catch (Exception e) {
            return false;
        }
        return false;
    }


    /**
     * 0  未下载  1 已预约  2 已下载
     */
    public int getDownloadState(String classHourseId) {

        String sql = "select * from " + DownloadDbHelper.TABLE_DLOADINFO
                + " where " + VideoInfoBean.CLASSHOURSID + "=?";
        try {
            Cursor c = db.rawQuery(sql, new String[]{String.valueOf(classHourseId)});
            // Only the first matching row decides the result. For example, rows with paths '' and
            // "x" give 1, because the empty path is read first. The cursor is closed before either
            // return.
            while (c.moveToNext()) {
                String path = c.getString(c.getColumnIndex(VideoInfoBean.PATH));
                c.close();
                if (!TextUtils.isEmpty(path))
                    return 2;
                else {
                    return 1;
                }
            }
            c.close();
        } catch (Exception e) {

        }
        // Reached when no row matched or the query threw, since the catch is empty.
        return 0;

    }


    /**
     * 0 无记录  1 有记录但无保存路径  2 有保存路径
     */
    public int getStateByVu(String vu) {
        String sql = "select * from " + DownloadDbHelper.TABLE_DLOADINFO
                + " where  " + VideoInfoBean.VU + " = ?";
        Cursor c = null;
        try {
            c = db.rawQuery(sql, new String[]{String.valueOf(vu)});
            if (c.moveToNext()) {
                // The finally block closes the cursor even though this returns from inside the
                // try.
                return TextUtils.isEmpty(c.getString(c.getColumnIndex(VideoInfoBean.PATH))) ? 1 : 2;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return 0;
    }


    /**
     * 获取本地dloadinfo表中的课程下所有已下载视频的版本。
     */
    public Map<String, String> getCourseVersionMap() {
        Map<String, String> valueList = new HashMap<>();
        try {
            Cursor c = db.rawQuery("select * from " + DownloadDbHelper.TABLE_DLOADINFO, null);
            c.moveToFirst();
            while (!c.isAfterLast()) {
                String path = c.getString(c.getColumnIndex(VideoInfoBean.PATH));
                if (!TextUtils.isEmpty(path)) {
                    String title = c.getString(c.getColumnIndex(VideoInfoBean.COURSETITLE));
                    String value = c.getString(c.getColumnIndex(VideoInfoBean.ISNEWVIDEO));
                    // Builds a comma-terminated list of version values for each course title. For
                    // example, two downloaded rows of course A with "old" then "new" give A ->
                    // "old,new,". A NULL version is appended as "null".
                    if (valueList.containsKey(title)) {
                        valueList.put(title, valueList.get(title) + value + ",");
                    } else {
                        valueList.put(title, value + ",");
                    }
                }
                c.moveToNext();
            }
            c.close();
            return valueList;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Filters by courseId and reads the savePath, classHoursName, classHoursId and vu columns by
     * literal name, keeping only rows with a non-empty savePath. If the query or any column read
     * throws, the exception is swallowed and null is returned.
     */
    public List<AlreadyDownloadBean> getAlreadyDownloaded(String courseId) {
        List<AlreadyDownloadBean> list = new ArrayList<>();
        String sql = "select * from " + DownloadDbHelper.TABLE_DLOADINFO + " where " + "courseId" + "=?";
        try {
            Cursor c = db.rawQuery(sql, new String[]{String.valueOf(courseId)});
            c.moveToFirst();
            while (!c.isAfterLast()) {
                //我们获取到每个字段，key 就是表中的列名称，
                String path = c.getString(c.getColumnIndex("savePath"));
                if (!TextUtils.isEmpty(path)) {
                    String classHoursName = c.getString(c.getColumnIndex("classHoursName"));
                    String classHoursId = c.getString(c.getColumnIndex("classHoursId"));
                    String vu = c.getString(c.getColumnIndex("vu"));
                    AlreadyDownloadBean bean = new AlreadyDownloadBean(classHoursName, classHoursId, path);
                    bean.setVu(vu);
                    list.add(bean);
                }
                c.moveToNext();
            }
            c.close();
            return list;
        } catch (Exception e) {

        }
        return null;
    }


}
