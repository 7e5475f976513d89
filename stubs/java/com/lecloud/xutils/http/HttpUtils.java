// Stand-in for the LeCloud-bundled xUtils 2 HttpUtils: download(url, target, callback) fetches the
// url with OkHttp on a background thread into the target file; the callback runs on the main thread, unless the
// returned handle was cancelled.
package com.lecloud.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lecloud.xutils.exception.HttpException;
import com.lecloud.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public HttpHandler<File> download(final String url, final String target, final RequestCallBack<File> callback) {
        final HttpHandler<File> handle = new HttpHandler<File>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File file = new File(target);
                try {
                    Call call = CLIENT.newCall(new Request.Builder().url(url).build());
                    handle.setCall(call);
                    Response response = call.execute();
                    try {
                        if (!response.isSuccessful()) {
                            throw new HttpException(response.code() + " " + response.message());
                        }
                        if (file.getParentFile() != null) file.getParentFile().mkdirs();
                        final long total = response.body().contentLength();
                        InputStream in = response.body().byteStream();
                        OutputStream out = new FileOutputStream(file);
                        try {
                            byte[] buffer = new byte[8192];
                            long current = 0;
                            long lastReport = 0;
                            int n;
                            while ((n = in.read(buffer)) != -1) {
                                out.write(buffer, 0, n);
                                current += n;
                                // Progress goes out after each further 64 KiB and once after the
                                // last read; xUtils paces onLoading by the callback's time rate
                                // instead.
                                if (current - lastReport >= 64 * 1024) {
                                    lastReport = current;
                                    loading(handle, callback, total, current);
                                }
                            }
                            loading(handle, callback, total, current);
                        } finally {
                            out.close();
                        }
                    } finally {
                        response.close();
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!handle.isCancelled()) callback.onSuccess(new ResponseInfo<File>(file));
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!handle.isCancelled()) callback.onFailure(e instanceof HttpException ? (HttpException) e : new HttpException(e),
                                    e.getMessage());
                        }
                    });
                }
            }
        }).start();
        return handle;
    }

    private void loading(final HttpHandler<File> handle, final RequestCallBack<File> callback, final long total,
                         final long current) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!handle.isCancelled()) callback.onLoading(total, current, false);
            }
        });
    }
}
