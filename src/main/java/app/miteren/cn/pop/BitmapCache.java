/*
 * Decodes image files on a new background thread each time, scaled to about 256 pixels. Bitmaps
 * are kept in a path-keyed map of SoftReferences, so memory pressure can clear them. Results are
 * delivered to the callback on the main thread through a main-looper Handler. decode is static and
 * is also used directly by ImageItem.
 */
package app.miteren.cn.pop;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * Loads picture files off the main thread, scaled down, and keeps them in memory by path.
 */
public class BitmapCache {
    /**
     * The map is shared between the caller's thread and the loader threads, so every access is
     * inside synchronized(cache).
     */
    private final HashMap<String, SoftReference<Bitmap>> cache = new HashMap<String, SoftReference<Bitmap>>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface BitmapLoadCallback {
        void onBitmapLoaded(ImageView image, Bitmap b, Object... obj);
    }

    /**
     * Shows the thumbnail if there is one, else the source file; the callback gets sourcePath as obj[0].
     */
    public void displayBitmap(final ImageView iv, final String thumbPath, final String sourcePath,
                              final BitmapLoadCallback callback) {
        if (TextUtils.isEmpty(thumbPath) && TextUtils.isEmpty(sourcePath)) {
            return;
        }
        // The cache key is the path actually decoded, so a thumbnail and its source are cached
        // separately.
        final String path = TextUtils.isEmpty(thumbPath) ? sourcePath : thumbPath;
        SoftReference<Bitmap> ref;
        synchronized (cache) {
            ref = cache.get(path);
        }
        Bitmap cached = ref == null ? null : ref.get();
        // A cache hit calls back at once on the calling thread. A miss calls back later on the
        // main thread.
        if (cached != null) {
            if (callback != null) {
                callback.onBitmapLoaded(iv, cached, sourcePath);
            }
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap b = decode(path, 256);
                // A failed decode is not cached, but the callback still runs with a null bitmap.
                if (b != null) {
                    synchronized (cache) {
                        cache.put(path, new SoftReference<Bitmap>(b));
                    }
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onBitmapLoaded(iv, b, sourcePath);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Decodes the file with a power-of-two sample size so its larger side is about maxSide pixels.
     */
    static Bitmap decode(String path, int maxSide) {
        // The first pass reads only the bounds. The second decodes with the chosen sample size.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int sample = 1;
        // Doubles sample while halving again would stay at or above maxSide. For example, with
        // 1000x800 and maxSide 256: 500 ≥ 256 gives 2, then 250 < 256 stops, so it decodes at
        // 500x400.
        while (Math.max(opts.outWidth, opts.outHeight) / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, opts);
    }
}
