/*
 * Callbacks a download backend sends at each task state change, from waiting and progress to
 * finish, error, delete or cancel, each with the task and an int status.
 */
package app.miteren.cn.VideoPlayer.download.listener;

import app.miteren.cn.VideoPlayer.download.model.VideoDownloadInfo;

public interface DownloadListener2 {
  void onWaiting(VideoDownloadInfo videoTask, int status);
  void onStart(VideoDownloadInfo videoTask, int status);
  void onProgress(VideoDownloadInfo videoTask, int status);
  void onPause(VideoDownloadInfo videoTask, int status);
  void onFinish(VideoDownloadInfo videoTask, int status);
  void onError(VideoDownloadInfo videoTask, int status);
  void onDelete(VideoDownloadInfo videoTask, int status);
  void onCancel(VideoDownloadInfo videoTask, int status);
}
