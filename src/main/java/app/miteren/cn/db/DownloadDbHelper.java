/*
 * Declares the download table names and their CREATE statements, and builds or upgrades the schema
 * through the SQLiteOpenHelper callbacks when DownloadDao opens its database file. onCreate
 * creates dloadinfo and videoDownloadData for a new file. onUpgrade adds videoDownloadData to a
 * file still at version 1, so new and upgraded files end up with the same two tables.
 */
package app.miteren.cn.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.miteren.cn.VideoPlayer.download.model.VideoDownloadInfo;
import app.miteren.cn.bean.VideoInfoBean;
import app.miteren.cn.bean.ZhangjieInfoBean;

public class DownloadDbHelper extends SQLiteOpenHelper {

    /**
     * DownloadDao builds all its SQL from this name, so renaming it also changes which table an
     * existing file is queried for.
     */
    public static final String TABLE_DLOADINFO = "dloadinfo";
    public static final String TABLE_ZHANGJIE_DOWNLOAD = "zhangjiedownLoadinfo";
    public static final String TABLE_ZHANGJIE_DOWNLOADING = "zhangjiekedowninginfo";

    public static final String TABLE_VIDEO_DOWNLOAD_INFO = "videoDownloadInfo";
    public static final String TABLE_VIDEO_DOWNLOAD_DATA = "videoDownloadData";


    private static final String TABLE_TEMP = "temp_dloadinfo";


    /**
     * vu is the primary key, so one record exists per video. Every column is text with default '',
     * so a row inserted without a path holds '' rather than NULL, which DownloadDao reads as not
     * downloaded.
     */
    private String CREATE_DLOADINFO = "create table " + TABLE_DLOADINFO + " ( "
            + VideoInfoBean.VU + " text default '' primary key," + VideoInfoBean.UU + " text  default '' , "
            + VideoInfoBean.KEY + " text  default ''," + VideoInfoBean.TITLE + " text  default ''," + VideoInfoBean.COURSETITLE
            + " text  default ''," + VideoInfoBean.CLASSHOURSID + " text  default ''," + VideoInfoBean.PATH + " text  default ''," +
            VideoInfoBean.ISNEWVIDEO + " text  default '' )";
    private String CREATE_ZHANGJIE_DOWNLOAD = "create table " + TABLE_ZHANGJIE_DOWNLOAD + " ( "
            + ZhangjieInfoBean.VU + " text default '' primary key," + ZhangjieInfoBean.UU + " text  default ''," +
            ZhangjieInfoBean.VideoName + " text  default ''," + ZhangjieInfoBean.VideoID + " text  default ''," +
            ZhangjieInfoBean.VideoPath + " text  default ''," + ZhangjieInfoBean.SubjectName + " text  default '' )";
    private String CREATE_ZHANGJIE_DOWNLOADING = "create table " + TABLE_ZHANGJIE_DOWNLOADING + " ( "
            + ZhangjieInfoBean.VU + " text default '' primary key," + ZhangjieInfoBean.UU + " text  default ''," +
            ZhangjieInfoBean.VideoName + " text  default ''," + ZhangjieInfoBean.VideoID + " text  default ''," +
            ZhangjieInfoBean.VideoPath + " text  default ''," + ZhangjieInfoBean.SubjectName + " text  default '' )";


    private String CREATE_VIDEO_DOWNLOAD_INFO = "create table " + TABLE_VIDEO_DOWNLOAD_INFO +
            "(" + VideoDownloadInfo.classHoursIdKey + " verchar primary key not null,"
            + VideoDownloadInfo.courseIdKey + " varchar ,"
            + VideoDownloadInfo.courseTitleKey + " varchar ,"
            + VideoDownloadInfo.productsIdKey + " varchar ,"
            + VideoDownloadInfo.sysClassIdKey + " varchar ,"
            + VideoDownloadInfo.ccVideoIdKey + " varchar ,"
            + VideoDownloadInfo.videoTitleKey + " varchar not null,"
            + VideoDownloadInfo.videoCoverKey + " varchar ,"
            + VideoDownloadInfo.videoTimeKey + " Long default 0 ,"
            + VideoDownloadInfo.fileLengthKey + " Long default 0 ,"
            + VideoDownloadInfo.downloadProgressKey + " Long default 0 ,"
            + VideoDownloadInfo.historyTimeKey + " Long default 0 ,"
            + VideoDownloadInfo.yearKey + " varchar ,"
            + VideoDownloadInfo.statusKey + "  int default 100,"
            + VideoDownloadInfo.formatKey + "  varchar ,"
            + VideoDownloadInfo.lePathKey + "  varchar ,"
            + VideoDownloadInfo.isNewVersionKey + "  int default 1 ,"
            + VideoDownloadInfo.createTimeKey + "  date not null )";

    /**
     * This table has no primary key, so several rows may share a classHoursId. Status defaults to
     * 100 and the version flag defaults to 1. The title and createTime columns are NOT NULL and
     * must be supplied on every insert.
     */
    private String CREATE_VIDEO_DOWNLOAD_DATA = "create table " + TABLE_VIDEO_DOWNLOAD_DATA +
            "(" + VideoDownloadInfo.classHoursIdKey + " varchar not null,"
            + VideoDownloadInfo.videoTypeKey + " int default 0 ,"
            + VideoDownloadInfo.courseIdKey + " varchar ,"
            + VideoDownloadInfo.courseTitleKey + " varchar ,"
            + VideoDownloadInfo.productsIdKey + " varchar ,"
            + VideoDownloadInfo.sysClassIdKey + " varchar ,"
            + VideoDownloadInfo.uuIdKey + " varchar , "
            + VideoDownloadInfo.vuIdKey + " varchar , "
            + VideoDownloadInfo.videoKey + " varchar , "
            + VideoDownloadInfo.ccVideoIdKey + " varchar ,"
            + VideoDownloadInfo.videoTitleKey + " varchar not null,"
            + VideoDownloadInfo.videoCoverKey + " varchar ,"
            + VideoDownloadInfo.videoTimeKey + " Long default 0 ,"
            + VideoDownloadInfo.fileLengthKey + " Long default 0 ,"
            + VideoDownloadInfo.downloadProgressKey + " Long default 0 ,"
            + VideoDownloadInfo.historyTimeKey + " Long default 0 ,"
            + VideoDownloadInfo.yearKey + " varchar ,"
            + VideoDownloadInfo.statusKey + "  int default 100,"
            + VideoDownloadInfo.formatKey + "  varchar ,"
            + VideoDownloadInfo.lePathKey + "  varchar ,"
            + VideoDownloadInfo.ccPathKey + "  varchar ,"
            + VideoDownloadInfo.isNewVersionKey + "  int default 1 ,"
            + VideoDownloadInfo.createTimeKey + "  date not null )";

    /**
     * DownloadDao passes an absolute file path as name, so the database lives at that location
     * instead of the app's default database folder.
     */
    public DownloadDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                            int version) {
        super(context, name, factory, version);
        Log.i("ytt", "version:" + version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the file is new, and creates the tables at the current version, so a
        // fresh install never goes through onUpgrade.
        db.execSQL(CREATE_DLOADINFO);
        db.execSQL(CREATE_VIDEO_DOWNLOAD_DATA);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion >= newVersion)
            return;

        // Handles only a start from version 1, so a 1 to 2 upgrade creates videoDownloadData. Any
        // later version bump needs its own branch here, or those files get no schema change.
        if (oldVersion == 1) {
            db.execSQL(CREATE_VIDEO_DOWNLOAD_DATA);
        }
    }
}
