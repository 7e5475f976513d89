// Stand-in helper shared by the CC SDK players (DWIjkMediaPlayer, DWLivePlayer, DWReplayPlayer):
// no decoding. prepareAsync checks the source (local file or HTTP GET) on a worker thread and
// reads duration and frame size from an MP4 header (60 s, 1280x720 otherwise); the position then
// advances with the clock while playing. Listeners are called on the main thread.
package com.bokecc.sdk.mobile.play;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public abstract class SimulatedMediaPlayer implements IMediaPlayer {
    /** Root of the server stand-in: system property jlyoutiku.server. */
    public static String serverRoot() {
        return System.getProperty("jlyoutiku.server", "http://127.0.0.1:8800/");
    }

    protected final Handler main = new Handler(Looper.getMainLooper());
    private OnPreparedListener onPrepared;
    private OnCompletionListener onCompletion;
    private OnBufferingUpdateListener onBuffering;
    private OnErrorListener onError;
    private OnInfoListener onInfo;
    private OnVideoSizeChangedListener onSizeChanged;

    private String source;
    /** Live streams play as soon as they are prepared (the SDK starts them itself). */
    protected boolean autoStart;
    private int generation;
    private boolean prepared;
    private boolean playing;
    private boolean rendered;
    private long duration;
    private int width;
    private int height;
    private long basePosition;
    private long baseClock;
    private float speed = 1f;

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            if (playing && getCurrentPosition() >= duration) {
                basePosition = duration;
                playing = false;
                if (onCompletion != null) {
                    onCompletion.onCompletion(SimulatedMediaPlayer.this);
                }
            } else if (playing) {
                scheduleCompletion();
            }
        }
    };

    protected void setSource(String pathOrUrl) {
        this.source = pathOrUrl;
    }

    /**
     * The surface is ignored in this stub, so nothing is drawn, unlike ijkplayer's IjkMediaPlayer,
     * which renders decoded video into the surface it is given.
     */
    public void setSurface(Surface surface) {
    }

    public void prepareAsync() {
        final String src = source;
        final int gen = ++generation;
        prepared = false;
        playing = false;
        rendered = false;
        main.removeCallbacks(completion);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final long[] info = {60000, 1280, 720};
                Exception failure = null;
                try {
                    probe(src, info);
                } catch (Exception e) {
                    failure = e;
                }
                final boolean ok = failure == null;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (gen != generation) {
                            return;
                        }
                        if (!ok) {
                            if (onError != null) {
                                onError.onError(SimulatedMediaPlayer.this, MEDIA_ERROR_UNKNOWN, -1004);
                            }
                            return;
                        }
                        duration = info[0];
                        width = (int) info[1];
                        height = (int) info[2];
                        prepared = true;
                        basePosition = 0;
                        if (onSizeChanged != null) {
                            onSizeChanged.onVideoSizeChanged(SimulatedMediaPlayer.this, width, height, 1, 1);
                        }
                        if (onBuffering != null) {
                            onBuffering.onBufferingUpdate(SimulatedMediaPlayer.this, 100);
                        }
                        if (onPrepared != null) {
                            onPrepared.onPrepared(SimulatedMediaPlayer.this);
                        }
                        if (autoStart) {
                            start();
                        }
                    }
                });
            }
        }, "cc-stand-in-prepare").start();
    }

    public void start() {
        if (!prepared || playing) {
            return;
        }
        if (basePosition >= duration) {
            basePosition = 0;
        }
        playing = true;
        baseClock = SystemClock.uptimeMillis();
        scheduleCompletion();
        if (!rendered) {
            rendered = true;
            if (onInfo != null) {
                onInfo.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
            }
        }
    }

    public void pause() {
        if (playing) {
            basePosition = getCurrentPosition();
            playing = false;
            main.removeCallbacks(completion);
        }
    }

    public void stop() {
        pause();
        prepared = false;
    }

    public void reset() {
        stop();
        generation++;
        rendered = false;
        basePosition = 0;
        duration = 0;
    }

    public void release() {
        reset();
        onPrepared = null;
        onCompletion = null;
        onBuffering = null;
        onError = null;
        onInfo = null;
        onSizeChanged = null;
    }

    public void seekTo(long msec) {
        if (!prepared) {
            return;
        }
        basePosition = Math.max(0, Math.min(msec, duration));
        baseClock = SystemClock.uptimeMillis();
        if (playing) {
            scheduleCompletion();
        }
    }

    public void setSpeed(float speed) {
        basePosition = getCurrentPosition();
        baseClock = SystemClock.uptimeMillis();
        this.speed = speed > 0 ? speed : 1f;
        if (playing) {
            scheduleCompletion();
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getCurrentPosition() {
        if (!playing) {
            return basePosition;
        }
        long pos = basePosition + (long) ((SystemClock.uptimeMillis() - baseClock) * speed);
        return Math.min(pos, duration);
    }

    public long getDuration() {
        return prepared ? duration : 0;
    }

    public int getVideoWidth() {
        return width;
    }

    public int getVideoHeight() {
        return height;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPrepared = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletion = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBuffering = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onError = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfo = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onSizeChanged = listener;
    }

    private void scheduleCompletion() {
        main.removeCallbacks(completion);
        main.postDelayed(completion, Math.max(1, (long) ((duration - getCurrentPosition()) / speed)));
    }

    /** Fails if the source is missing; fills {durationMs, width, height} from an MP4 header. */
    static void probe(String src, long[] info) throws IOException {
        if (src == null || src.isEmpty()) {
            throw new IOException("no data source");
        }
        if (src.startsWith("http://") || src.startsWith("https://")) {
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(src).build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " for " + src);
                }
                readBoxes(new DataInputStream(response.body().byteStream()), Long.MAX_VALUE, info);
            }
        } else {
            File file = new File(src);
            try (InputStream in = new FileInputStream(file)) {
                readBoxes(new DataInputStream(in), file.length(), info);
            }
        }
    }

    private static void readBoxes(DataInputStream in, long limit, long[] info) throws IOException {
        long read = 0;
        while (read + 8 <= limit) {
            long size;
            String type;
            try {
                size = in.readInt() & 0xffffffffL;
                byte[] t = new byte[4];
                in.readFully(t);
                type = new String(t, "ISO-8859-1");
            } catch (IOException end) {
                return;
            }
            long header = 8;
            if (size == 1) {
                size = in.readLong();
                header = 16;
            } else if (size == 0) {
                size = limit - read;
            }
            if (size < header) {
                return;
            }
            long body = size - header;
            if (type.equals("moov") || type.equals("trak")) {
                readBoxes(in, body, info);
            } else if (type.equals("mvhd") || type.equals("tkhd")) {
                byte[] b = new byte[(int) body];
                in.readFully(b);
                parseHeader(type, new DataInputStream(new java.io.ByteArrayInputStream(b)), b.length, info);
            } else {
                skipFully(in, body);
            }
            read += size;
        }
    }

    private static void parseHeader(String type, DataInputStream d, int length, long[] info) throws IOException {
        int version = d.readUnsignedByte();
        d.skipBytes(3);
        if (type.equals("mvhd")) {
            d.skipBytes(version == 1 ? 16 : 8);
            long timescale = d.readInt() & 0xffffffffL;
            long units = version == 1 ? d.readLong() : d.readInt() & 0xffffffffL;
            if (timescale > 0 && units > 0) {
                info[0] = units * 1000 / timescale;
            }
        } else {
            d.skipBytes(length - 12);
            long w = (d.readInt() & 0xffffffffL) >> 16;
            long h = (d.readInt() & 0xffffffffL) >> 16;
            if (w > 0 && h > 0 && info[1] == 1280 && info[2] == 720) {
                info[1] = w;
                info[2] = h;
            }
        }
    }

    private static void skipFully(InputStream in, long n) throws IOException {
        while (n > 0) {
            long skipped = in.skip(n);
            if (skipped <= 0) {
                if (in.read() < 0) {
                    return;
                }
                skipped = 1;
            }
            n -= skipped;
        }
    }
}
