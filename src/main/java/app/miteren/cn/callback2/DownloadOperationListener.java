/*
 * Two hooks that hand a VideoDownloadInfo to the implementer, one for adding it and one for
 * deleting it.
 */
package app.miteren.cn.callback2;

import app.miteren.cn.VideoPlayer.download.model.VideoDownloadInfo;

public interface DownloadOperationListener {
    public void add(VideoDownloadInfo downloadInfo);

    public void delete(VideoDownloadInfo downloadInfo);
}
