/*
 * Holds the data of one video download task as a plain Serializable bean: ids for the video,
 * course, hours, class and product plus two further ids, file size, cover, format, two local
 * paths, progress, status and play-history times. VideoDownloadManager.addVideo sets its playType
 * and videoTitle before passing it to the backend. setHistoryTime and setLastPlayTime return this
 * so they can be chained; the other setters return nothing.
 */
package app.miteren.cn.VideoPlayer.download.model;

import java.io.Serializable;

public class VideoDownloadInfo implements Serializable {
  /**
   * Mutable static text names, most matching a field name; some, such as courseTitle and
   * isNewVersion, have no matching field here. Reassigning one changes it for all code that reads
   * it.
   */
  public static String videoKey = "VIDEO_KEY";
  public static String courseIdKey = "courseid";
  public static String courseTitleKey = "courseTitle";
  public static String classHoursIdKey = "classHoursId";
  public static String productsIdKey = "productsId";
  public static String videoTypeKey = "videoType";
  public static String sysClassIdKey = "sysClassId";
  public static String uuIdKey = "uuId";
  public static String vuIdKey = "vuId";
  public static String ccVideoIdKey = "ccVideoId";
  public static String videoTitleKey = "videoTitle";
  public static String videoCoverKey = "videoCover";
  public static String videoTimeKey = "videoTime";
  public static String fileLengthKey = "fileLength";
  public static String downloadProgressKey = "downloadProgress";
  public static String historyTimeKey = "historyTime";
  public static String yearKey = "year";
  public static String statusKey = "status";
  public static String formatKey = "format";
  public static String lePathKey = "lePath";
  public static String ccPathKey = "ccPath";
  public static String isNewVersionKey = "isNewVersion";
  public static String createTimeKey = "createTime";
  /**
   * Set by VideoDownloadManager.addVideo to 1 when UIUtils.getPlayerType() is 2, and to 0
   * otherwise.
   */
  private int playType;
  private String videoId;
  private String videoName;
  private String courseId;
  private String hoursId;
  private String videoType;
  private String uuId;
  private String vuId;
  private String sysClassId;
  private String productId;
  private String videoTime;
  private String year;
  private String videoCover;
  private String videoFormat;
  private String lePath;
  private String ccPath;
  private long fileLength;
  private long historyTime;
  private long lastPlayTime;
  private long createTime;
  /**
   * addVideo overwrites this with UIUtils.FormatTime(), so for added tasks it holds that formatted
   * time and is separate from videoName.
   */
  private String videoTitle;
  /**
   * Both fields default to 0 with the no-argument constructor; the full constructor sets progress
   * to 0 explicitly and takes status from the caller.
   */
  private int downloadProgress;
  private int status;

  /**
   * Leaves every field at its default (null for text, 0 for numbers) so the object can be filled
   * through setters.
   */
  public VideoDownloadInfo(){}

  /**
   * Sets the ten given fields and starts downloadProgress at 0. playType, uuId, vuId, sysClassId,
   * productId, year, both paths, videoTitle and the history, last-play and create times stay at
   * their defaults.
   */
  public VideoDownloadInfo (String videoId, String videoName,
                                String courseId, String hoursId, String videoType,
                                String videoFormat, long fileLength, String videoCover,
                                String videoTime, int status) {
    this.videoId = videoId;
    this.videoName = videoName;
    this.courseId = courseId;
    this.hoursId = hoursId;
    this.videoType = videoType;
    this.videoFormat = videoFormat;
    this.fileLength = fileLength;
    this.videoCover = videoCover;
    this.videoTime = videoTime;
    this.downloadProgress = 0;
    this.status = status;
  }

  public int getPlayType() {
    return playType;
  }

  public void setPlayType(int playType) {
    this.playType = playType;
  }

  public String getVideoId() {
    return videoId;
  }

  public void setVideoId(String videoId) {
    this.videoId = videoId;
  }

  public String getVideoName() {
    return videoName;
  }

  public void setVideoName(String videoName) {
    this.videoName = videoName;
  }

  public String getCourseId() {
    return courseId;
  }

  public void setCourseId(String courseId) {
    this.courseId = courseId;
  }

  public String getHoursId() {
    return hoursId;
  }

  public void setHoursId(String hoursId) {
    this.hoursId = hoursId;
  }

  public String getVideoType() {
    return videoType;
  }

  public void setVideoType(String videoType) {
    this.videoType = videoType;
  }

  public String getVideoCover() {
    return videoCover;
  }

  public void setVideoCover(String videoCover) {
    this.videoCover = videoCover;
  }

  public String getLePath() {
    return lePath;
  }

  public void setLePath(String lePath) {
    this.lePath = lePath;
  }

  public String getVideoTime() {
    return videoTime;
  }

  public void setVideoTime(String videoTime) {
    this.videoTime = videoTime;
  }

  public long getFileLength() {
    return fileLength;
  }

  public void setFileLength(long fileLength) {
    this.fileLength = fileLength;
  }

  public long getHistoryTime() { return historyTime; }

  /**
   * Returns this so calls can chain, for example info.setHistoryTime(h).setLastPlayTime(t).
   */
  public VideoDownloadInfo setHistoryTime(long historyTime) {
    this.historyTime = historyTime;
    return this;
  }

  public long getLastPlayTime() {
    return lastPlayTime;
  }

  public VideoDownloadInfo setLastPlayTime(long lastPlayTime) {
    this.lastPlayTime = lastPlayTime;
    return this;
  }

  public long getCreateTime() {
    return createTime;
  }

  public void setCreateTime(long createTime) {
    this.createTime = createTime;
  }

  public int getDownloadProgress() {
    return downloadProgress;
  }

  /**
   * No range check is made; any int is stored as given.
   */
  public void setDownloadProgress(int downloadProgress) {
    this.downloadProgress = downloadProgress;
  }

  public String getCcPath() {
    return ccPath;
  }

  public void setCcPath(String ccPath) {
    this.ccPath = ccPath;
  }

  public String getVideoFormat() {
    return videoFormat;
  }

  public void setVideoFormat(String videoFormat) {
    this.videoFormat = videoFormat;
  }

  public String getYear() {
    return year;
  }

  public void setYear(String year) {
    this.year = year;
  }

  public int getStatus() {
    return status;
  }

  /**
   * Stored as given with no validation; the class defines no meaning for particular values.
   */
  public void setStatus(int status) {
    this.status = status;
  }

  public String getVideoTitle() {
    return videoTitle;
  }

  public void setVideoTitle(String videoTitle) {
    this.videoTitle = videoTitle;
  }

  public String getUuId() {
    return uuId;
  }

  public void setUuId(String uuId) {
    this.uuId = uuId;
  }

  public String getVuId() {
    return vuId;
  }

  public void setVuId(String vuId) {
    this.vuId = vuId;
  }

  public String getSysClassId() {
    return sysClassId;
  }

  public void setSysClassId(String sysClassId) {
    this.sysClassId = sysClassId;
  }

  public String getProductId() {
    return productId;
  }

  public void setProductId(String productId) {
    this.productId = productId;
  }
}
