// Stand-in for the CC SDK Downloader: downloads <jlyoutiku.server>cc/video/<videoId>.mp4 from the
// server stand-in with OkHttp on a worker thread to dir + name + ".mp4" (resuming a partial file),
// reporting getFormat(".mp4"), handleProcess and handleStatus with WAIT/DOWNLOAD/PAUSE/FINISH.
package com.bokecc.sdk.mobile.download;

import com.bokecc.sdk.mobile.exception.HuodeException;
import com.bokecc.sdk.mobile.play.MediaMode;
import com.bokecc.sdk.mobile.play.SimulatedMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Downloader {
    public static final int WAIT = 100;
    public static final int DOWNLOAD = 200;
    public static final int PAUSE = 300;
    public static final int FINISH = 400;
    private static final String FORMAT = ".mp4";

    private final String dir;
    private final String name;
    private final String videoId;
    private DownloadListener listener;
    private int reconnectLimit;
    private long retryPeriod;
    private volatile int status = WAIT;
    private volatile Thread worker;

    /**
     * The user id, API key and verification code are ignored in this stub, whereas the CC SDK uses
     * these account credentials to authorize the download.
     */
    public Downloader(String dir, String name, String videoId, String userId, String apiKey, String verificationCode) {
        this.dir = dir;
        this.name = name;
        this.videoId = videoId;
    }

    public void setDownloadListener(DownloadListener listener) {
        this.listener = listener;
    }

    public void setReconnectLimit(int limit) {
        this.reconnectLimit = limit;
    }

    public void setDownloadRetryPeriod(long period) {
        this.retryPeriod = period;
    }

    /**
     * Ignored in this stub, so the same .mp4 is always fetched, whereas in the CC SDK the mode
     * chooses which media is downloaded.
     */
    public void setDownloadMode(MediaMode mode) {
    }

    /**
     * Ignored in this stub, whereas in the CC SDK this chooses which definition of the video is
     * downloaded.
     */
    public void setDownloadDefinition(int definition) {
    }

    public synchronized void start() {
        if (status == DOWNLOAD || status == FINISH) {
            return;
        }
        setStatus(DOWNLOAD);
        final Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                download(Thread.currentThread());
            }
        }, "cc-stand-in-download");
        worker = thread;
        thread.start();
    }

    public void resume() {
        start();
    }

    public synchronized void pause() {
        if (status == DOWNLOAD || status == WAIT) {
            worker = null;
            setStatus(PAUSE);
        }
    }

    public synchronized void setToWaitStatus() {
        if (status != FINISH) {
            worker = null;
            setStatus(WAIT);
        }
    }

    public synchronized void cancel() {
        worker = null;
        status = WAIT;
        new File(dir + name + FORMAT).delete();
        if (listener != null) {
            listener.handleCancel(videoId);
        }
    }

    private void setStatus(int newStatus) {
        status = newStatus;
        if (listener != null) {
            listener.handleStatus(videoId, newStatus);
        }
    }

    private void download(Thread self) {
        if (listener != null) {
            listener.getFormat(FORMAT);
        }
        File file = new File(dir + name + FORMAT);
        file.getParentFile().mkdirs();
        String url = SimulatedMediaPlayer.serverRoot() + "cc/video/" + videoId + FORMAT;
        for (int attempt = 0; ; attempt++) {
            try {
                if (fetch(url, file, self)) {
                    synchronized (this) {
                        if (worker == self) {
                            worker = null;
                            setStatus(FINISH);
                        }
                    }
                }
                return;
            } catch (IOException e) {
                if (attempt >= reconnectLimit || worker != self) {
                    synchronized (this) {
                        if (worker == self) {
                            worker = null;
                            status = PAUSE;
                            if (listener != null) {
                                listener.handleException(new HuodeException(400, e.getMessage()), PAUSE);
                            }
                        }
                    }
                    return;
                }
                try {
                    Thread.sleep(retryPeriod);
                } catch (InterruptedException ie) {
                    return;
                }
            }
        }
    }

    /** Returns true once the whole file is there, false if stopped on the way. */
    private boolean fetch(String url, File file, Thread self) throws IOException {
        long have = file.length();
        Request request = new Request.Builder().url(url).header("Range", "bytes=" + have + "-").build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (response.code() == 416) {
                return true;
            }
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            boolean partial = response.code() == 206;
            if (!partial) {
                have = 0;
            }
            long length = response.body().contentLength();
            long total = length < 0 ? -1 : have + length;
            byte[] buffer = new byte[16 * 1024];
            try (InputStream in = response.body().byteStream();
                 FileOutputStream out = new FileOutputStream(file, partial)) {
                int n;
                while ((n = in.read(buffer)) > 0) {
                    if (worker != self) {
                        return false;
                    }
                    out.write(buffer, 0, n);
                    have += n;
                    if (listener != null) {
                        listener.handleProcess(have, total < 0 ? have : total, videoId);
                    }
                }
            }
            return true;
        }
    }
}
