// Stand-in for Tencent IM TIMImage: getImage downloads the image URL to a file with OkHttp.
package com.tencent.imsdk;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class TIMImage {
    private TIMImageType type = TIMImageType.Original;
    private String uuid = "";
    private String url = "";
    private long size;
    private long width;
    private long height;

    public TIMImageType getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public String getUrl() {
        return url;
    }

    public long getSize() {
        return size;
    }

    public long getWidth() {
        return width;
    }

    public long getHeight() {
        return height;
    }

    /**
     * The progress callback is never called here, while the SDK reports download progress through
     * it.
     */
    public void getImage(final String path, TIMValueCallBack<?> progress, final TIMCallBack callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
                     OutputStream out = new FileOutputStream(new File(path))) {
                    if (!response.isSuccessful()) {
                        throw new java.io.IOException("HTTP " + response.code());
                    }
                    out.write(response.body().bytes());
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onError(6004, String.valueOf(e.getMessage()));
                    }
                    return;
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        }).start();
    }
}
