/*
 * Stores and reads video download records in the SQLite table videoDownloadData, using the db
 * handle inherited from DownloadDao. insert and readRow convert between a VideoDownloadInfo and
 * one row, and the query methods build SQL that filters on videoTypeKey, often also requiring
 * statusKey to equal PlayerUtils.statePaused, then map the cursor through readAll or readRow.
 * update and deleteByPath only touch rows whose videoTypeKey is 1, while updateProgress only
 * touches type 0 rows matched by the uuId and vuId pair. Failures are printed and returned as
 * false, -1 or null instead of being thrown.
 */
package app.miteren.cn.VideoPlayer.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import app.miteren.cn.VideoPlayer.config.PlayerUtils;
import app.miteren.cn.VideoPlayer.download.model.VideoDownloadInfo;
import app.miteren.cn.db.DownloadDao;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载的dao
 */
public class VideoDownloadDao extends DownloadDao {

    /**
     * The context goes to DownloadDao; every method here relies on the db field that the
     * superclass provides.
     */
    public VideoDownloadDao(Context context) {
        super(context);
    }

    /**
     * 插入一条下载记录
     */
    public synchronized boolean insert(VideoDownloadInfo info) {
        // Each column key is paired with a getter that does not share its name, for example
        // classHoursIdKey with getVideoId and statusKey with getDownloadProgress. readRow reads
        // each column back into the matching setter, so a change to any pairing here must also be
        // made in readRow, or the data comes back in the wrong fields.
        ContentValues cv = new ContentValues();
        cv.put(VideoDownloadInfo.classHoursIdKey,info.getVideoId());
        cv.put(VideoDownloadInfo.videoTypeKey,info.getPlayType());
        cv.put(VideoDownloadInfo.courseIdKey,info.getVideoName());
        cv.put(VideoDownloadInfo.courseTitleKey,info.getCourseId());
        cv.put(VideoDownloadInfo.productsIdKey,info.getHoursId());
        cv.put(VideoDownloadInfo.sysClassIdKey,info.getVideoType());
        cv.put(VideoDownloadInfo.uuIdKey,info.getUuId());
        cv.put(VideoDownloadInfo.vuIdKey,info.getVuId());
        cv.put(VideoDownloadInfo.videoKey,info.getSysClassId());
        cv.put(VideoDownloadInfo.ccVideoIdKey,info.getProductId());
        cv.put(VideoDownloadInfo.videoTitleKey,info.getVideoCover());
        cv.put(VideoDownloadInfo.videoCoverKey,info.getLePath());
        cv.put(VideoDownloadInfo.videoTimeKey,info.getFileLength());
        cv.put(VideoDownloadInfo.fileLengthKey,info.getHistoryTime());
        cv.put(VideoDownloadInfo.downloadProgressKey,info.getLastPlayTime());
        cv.put(VideoDownloadInfo.historyTimeKey,info.getCreateTime());
        cv.put(VideoDownloadInfo.yearKey,info.getVideoTime());
        cv.put(VideoDownloadInfo.statusKey,info.getDownloadProgress());
        cv.put(VideoDownloadInfo.formatKey,info.getCcPath());
        cv.put(VideoDownloadInfo.lePathKey,info.getVideoFormat());
        cv.put(VideoDownloadInfo.ccPathKey,info.getYear());
        cv.put(VideoDownloadInfo.isNewVersionKey, info.getStatus());
        // Concatenating with an empty string stores the title as text, and a null title becomes
        // the literal text "null".
        cv.put(VideoDownloadInfo.createTimeKey, info.getVideoTitle() + "");

        try {
            // SQLiteDatabase.insert returns -1 on failure, so the result is true only when a row
            // id was produced.
            long i = db.insert("videoDownloadData", null, cv);
            return i != -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 更新状态
     */
    public synchronized void update(VideoDownloadInfo info) {
        // Only these eight columns are rewritten; identity columns and lePathKey keep their
        // inserted values.
        ContentValues cv = new ContentValues();

        cv.put(VideoDownloadInfo.videoCoverKey,info.getLePath());
        cv.put(VideoDownloadInfo.videoTimeKey,info.getFileLength());
        cv.put(VideoDownloadInfo.fileLengthKey,info.getHistoryTime());
        cv.put(VideoDownloadInfo.downloadProgressKey,info.getLastPlayTime());
        cv.put(VideoDownloadInfo.historyTimeKey,info.getCreateTime());
        cv.put(VideoDownloadInfo.statusKey,info.getDownloadProgress());
        cv.put(VideoDownloadInfo.formatKey,info.getCcPath());
        cv.put(VideoDownloadInfo.ccPathKey,info.getYear());

        try {
            // The row is matched by classHoursIdKey, which insert fills from getVideoId, and only
            // when videoTypeKey is 1. With no matching row nothing changes and nothing signals it.
            db.update("videoDownloadData",
                    cv,
                    VideoDownloadInfo.classHoursIdKey + "=? and " + VideoDownloadInfo.videoTypeKey + "=1", new String[]{info.getVideoId()});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新状态
     */
    public synchronized void updateProgress(VideoDownloadInfo info) {
        // A smaller write for progress ticks, covering four columns and including lePathKey, which
        // update leaves alone.
        ContentValues cv = new ContentValues();
        cv.put(VideoDownloadInfo.fileLengthKey,info.getHistoryTime());
        cv.put(VideoDownloadInfo.lePathKey,info.getVideoFormat());
        cv.put(VideoDownloadInfo.downloadProgressKey,info.getLastPlayTime());
        cv.put(VideoDownloadInfo.statusKey,info.getDownloadProgress());

        try {
            // Type 0 rows are identified by the uuId and vuId pair instead of the video id. Both
            // values are bound as arguments.
            db.update("videoDownloadData",
                    cv,
                    VideoDownloadInfo.uuIdKey + "=? and " + VideoDownloadInfo.vuIdKey + "=? and "+ VideoDownloadInfo.videoTypeKey + "=0 ", new String[]{info.getUuId(),info.getVuId()});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the statusKey value (read into downloadProgress) from the first row matching the id
     * and type. It returns -1 when no row matches or the query fails, and it takes no lock.
     */
    public int findIndex(String classHoursId,int videoType){
        String sql = "select * from videoDownloadData where "
                + VideoDownloadInfo.classHoursIdKey + "=? and "+ VideoDownloadInfo.videoTypeKey + "=" + "'" + videoType + "'";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, new String[]{String.valueOf(classHoursId)});

            // The loop body returns at once, so it only ever reads the first row.
            while (cursor.moveToNext()) {
              return readRow(cursor).getDownloadProgress();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including the early return inside the loop.
            if (cursor != null)
                cursor.close();
        }
        return -1;
    }

    /**
     * 通过查找下载状态
     *
     * @return 集合列表
     */
    public List<VideoDownloadInfo> queryByState(int type) {
        // Returns every row of the given videoTypeKey. The result is an empty list when none match
        // and null when the query or the reading fails.
        String sql = "select * from videoDownloadData where "
                + VideoDownloadInfo.videoTypeKey + "=" + "'" + type + "'";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
            return readAll(cursor);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * 通过查找下载状态
     *
     * @return 集合列表
     */
    public List<VideoDownloadInfo> queryByUserType(int type) {
        // Restricts to rows whose statusKey column equals PlayerUtils.statePaused, in addition to
        // the type.
        String sql = "select * from videoDownloadData where "
                + VideoDownloadInfo.statusKey + "=" + "'" + PlayerUtils.statePaused + "' and "
                + VideoDownloadInfo.videoTypeKey + "=" + "'" + type + "'";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
            return readAll(cursor);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * 通过查找下载状态
     *
     * @return 集合列表
     */
    public List<VideoDownloadInfo> queryByOtherUserType(int type) {
        // The inverse status filter of queryByUserType for the same type. Under SQL rules, rows
        // whose statusKey is NULL match neither method.
        String sql = "select * from videoDownloadData where "
                + VideoDownloadInfo.statusKey + "!=" + "'" + PlayerUtils.statePaused + "' and "
                + VideoDownloadInfo.videoTypeKey + "=" + "'" + type + "'";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
            return readAll(cursor);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * 通过查找下载状态
     *
     * @return 集合列表
     */
    public List<VideoDownloadInfo> queryByCourseAndUserType(String courseTitle,int type) {
        // courseTitleKey holds the value insert takes from getCourseId, so the argument is
        // compared against that.
        String sql = "select * from videoDownloadData where "
                + VideoDownloadInfo.courseTitleKey + "=? and "
                + VideoDownloadInfo.statusKey + "=" + "'" + PlayerUtils.statePaused + "' and "
                + VideoDownloadInfo.videoTypeKey + "=" + "'" + type + "'";
        Cursor cursor = null;
        try {
            // String.valueOf turns a null argument into the text "null", which is what gets bound.
            cursor = db.rawQuery(sql, new String[]{String.valueOf(courseTitle)});
            return readAll(cursor);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * 通过查找下载状态
     *
     * @return 集合列表
     */
    public List<VideoDownloadInfo> queryByNameAndChapter(String name, int isNewVersion,int type) {
        // Adds an isNewVersionKey filter, which insert fills from getStatus, to the course-title,
        // paused-status and type filters.
        String sql = "select * from videoDownloadData where "
                + VideoDownloadInfo.courseTitleKey + "=? and "
                + VideoDownloadInfo.isNewVersionKey + "=" + "'" + isNewVersion + "' and "
                + VideoDownloadInfo.statusKey + "=" + "'" + PlayerUtils.statePaused + "' and "
                + VideoDownloadInfo.videoTypeKey + "=" + "'" + type + "'";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, new String[]{String.valueOf(name)});
            return readAll(cursor);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * 通过查找下载状态
     *
     * @return 第一条记录，没有则为null
     */
    public VideoDownloadInfo queryFirst(String name,int type) {
        // Matches on classHoursIdKey, the column holding the video id, plus paused status and
        // type. Only the first row found is returned.
        String sql = "select * from videoDownloadData where "
                + VideoDownloadInfo.classHoursIdKey + "=? and "
                + VideoDownloadInfo.statusKey + "=" + "'" + PlayerUtils.statePaused + "' and "
                + VideoDownloadInfo.videoTypeKey + "=" + "'" + type + "'";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, new String[]{String.valueOf(name)});

            while (cursor.moveToNext()) {
                return readRow(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * Deletes every row with this video id regardless of type. SQLiteDatabase.delete returns a row
     * count, so the result is true even when zero rows were removed, and only an exception gives
     * false.
     */
    public synchronized boolean deleteById(String vid) {
        try {
            //删除条件
            String whereClause = VideoDownloadInfo.classHoursIdKey + "=?";
            //删除条件参数
            String[] whereArgs = {vid};
            //执行删除
            int rows = db.delete("videoDownloadData", whereClause, whereArgs);
            return rows != -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Removes all rows carrying this uuId and vuId pair, with no type restriction. As with
     * deleteById, zero deletions still return true.
     */
    public synchronized boolean deleteByKeyPair(String uuId,String vuId) {
        try {
            //删除条件
            String whereClause = VideoDownloadInfo.uuIdKey + "=? and "+
                    VideoDownloadInfo.vuIdKey + "=?";
            //删除条件参数
            String[] whereArgs = {uuId,vuId};
            //执行删除
            int rows = db.delete("videoDownloadData", whereClause, whereArgs);
            return rows != -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Matches ccVideoIdKey, which insert fills from getProductId, and only type 1 rows.
     */
    public synchronized boolean deleteByPath(String hpv) {
        try {
            //删除条件
            String whereClause = VideoDownloadInfo.ccVideoIdKey + "=? and " + VideoDownloadInfo.videoTypeKey + "=1";
            //删除条件参数
            String[] whereArgs = {hpv};
            //执行删除
            int rows = db.delete("videoDownloadData", whereClause, whereArgs);
            return rows != -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 读取一行
     */
    private VideoDownloadInfo readRow(Cursor cursor) {
        // The cursor must already be positioned on a row. If any read throws, the setters after it
        // are skipped and the partly filled object is still returned, because the return sits in
        // finally.
        VideoDownloadInfo info = new VideoDownloadInfo();
        try {
            info.setVideoId(cursor.getString(cursor.getColumnIndex(VideoDownloadInfo.classHoursIdKey)));
            info.setPlayType(cursor.getInt(cursor.getColumnIndex(VideoDownloadInfo.videoTypeKey)));
            info.setVideoName(cursor.getString(cursor.getColumnIndex(VideoDownloadInfo.courseIdKey)));
            info.setCourseId(cursor.getString(cursor.getColumnIndex(VideoDownloadInfo.courseTitleKey)));
            info.setHoursId(cursor.getString(cursor.getColumnIndex(VideoDownloadInfo.productsIdKey)));
            info.setVideoType(cursor.getString(cursor.getColumnIndex(VideoDownloadInfo.sysClassIdKey)));
            info.setUuId(cursor.getString(cursor.getColumnIndex(VideoDownloadInfo.uuIdKey)));
            info.setVuId(cursor.getString(cursor.getColumnIndex(VideoDownloadInfo.vuIdKey)));
            info.setSysClassId(cursor.getString(cursor.getColumnIndex(VideoDownloadInfo.videoKey)));
            info.setProductId(cursor.getString(cursor.getColumnIndex(VideoDownloadInfo.ccVideoIdKey)));
            info.setVideoCover(cursor.getString(cursor.getColumnIndex(VideoDownloadInfo.videoTitleKey)));
            info.setLePath(cursor.getString(cursor.getColumnIndex(VideoDownloadInfo.videoCoverKey)));
            info.setFileLength(cursor.getLong(cursor.getColumnIndex(VideoDownloadInfo.videoTimeKey)));
            info.setHistoryTime(cursor.getLong(cursor.getColumnIndex(VideoDownloadInfo.fileLengthKey)));
            info.setLastPlayTime(cursor.getLong(cursor.getColumnIndex(VideoDownloadInfo.downloadProgressKey)));
            info.setCreateTime(cursor.getLong(cursor.getColumnIndex(VideoDownloadInfo.historyTimeKey)));
            info.setVideoTime(cursor.getString(cursor.getColumnIndex(VideoDownloadInfo.yearKey)));
            info.setDownloadProgress(cursor.getInt(cursor.getColumnIndex(VideoDownloadInfo.statusKey)));
            info.setCcPath(cursor.getString(cursor.getColumnIndex(VideoDownloadInfo.formatKey)));
            info.setVideoFormat(cursor.getString(cursor.getColumnIndex(VideoDownloadInfo.lePathKey)));
            info.setYear(cursor.getString(cursor.getColumnIndex(VideoDownloadInfo.ccPathKey)));
            info.setStatus(cursor.getInt(cursor.getColumnIndex(VideoDownloadInfo.isNewVersionKey)));
            info.setVideoTitle(cursor.getString(cursor.getColumnIndex(VideoDownloadInfo.createTimeKey)));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return info;
        }
    }

    /**
     * 读取所有
     */
    private List<VideoDownloadInfo> readAll(Cursor cursor) {
        // Advances the cursor from its current position to the end but does not close it, which
        // leaves closing to the calling query method. Any exception discards the rows collected so
        // far and yields null.
        List<VideoDownloadInfo> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                VideoDownloadInfo info = readRow(cursor);
                list.add(info);
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    @Override
    public void close() {
        // Only delegates to DownloadDao.close; the instance should not be used to query or write
        // after this call.
        super.close();
    }

}
