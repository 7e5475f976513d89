// Stand-in for CC SDK DownloadListener.
package com.bokecc.sdk.mobile.download;

import com.bokecc.sdk.mobile.exception.HuodeException;

public interface DownloadListener {
    void handleProcess(long start, long end, String videoId);

    void handleException(HuodeException exception, int status);

    void handleStatus(String videoId, int status);

    void handleCancel(String videoId);

    void getFormat(String format);
}
