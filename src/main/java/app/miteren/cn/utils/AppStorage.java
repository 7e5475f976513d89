/*
 * Picks the app's picture directory once, at class load, and falls back to an internal images
 * folder when external file storage is unavailable. compressImage reads the image bounds first,
 * picks a power-of-two sample size, scales the decoded bitmap to fit the target box, and writes an
 * 80-quality JPEG into a cache subfolder that release() empties. Any failure returns the input
 * path, so callers can use the result either way.
 */
package app.miteren.cn.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

import app.miteren.cn.base.BaseApplication;

/**
 * 应用的图片目录：分享图片和上传前压缩的临时图片
 */
public class AppStorage {

    public static final String IMAGE_DIR;
    public static final String imgPath;
    private static final File COMPRESS_DIR;

    static {
        // The static initialiser reads the application context, so loading this class before
        // BaseApplication has one fails its initialisation.
        Context context = BaseApplication.getContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "images");
        }
        dir.mkdirs();
        IMAGE_DIR = dir.getAbsolutePath();
        imgPath = IMAGE_DIR;
        COMPRESS_DIR = new File(context.getCacheDir(), "compress");
    }

    /**
     * 压缩图片后返回新文件路径；size 为目标宽、高（像素），不给时只做质量压缩。失败时返回原路径
     */
    public static String compressImage(String filePath, int... size) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            int sample = 1;
            if (size != null && size.length >= 2 && size[0] > 0 && size[1] > 0) {
                // Doubles the sample while the image at the next sample still covers the target.
                // For 4000x3000 with target 1000x1000: at 1, halving gives 2000x1500, so the
                // sample becomes 2; at 2, quartering gives 1000x750, and 750 < 1000 stops it, so
                // the decode is 2000x1500.
                while (options.outWidth / (sample * 2) >= size[0] && options.outHeight / (sample * 2) >= size[1]) {
                    sample *= 2;
                }
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
            if (bitmap == null) {
                return filePath;
            }
            if (size != null && size.length >= 2 && size[0] > 0 && size[1] > 0
                    && (bitmap.getWidth() > size[0] || bitmap.getHeight() > size[1])) {
                // Fits the box while keeping the aspect ratio. The 2000x1500 example scales by
                // min(0.5, 0.667) = 0.5 to 1000x750, and Math.max keeps each side at least one
                // pixel.
                float scale = Math.min((float) size[0] / bitmap.getWidth(), (float) size[1] / bitmap.getHeight());
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                        Math.max(1, (int) (bitmap.getHeight() * scale)), true);
                bitmap.recycle();
                bitmap = scaled;
            }
            COMPRESS_DIR.mkdirs();
            // The timestamp prefix keeps repeated compressions of the same file apart. ".jpg" is
            // appended even when the name already has an extension.
            File out = new File(COMPRESS_DIR, System.currentTimeMillis() + "_" + new File(filePath).getName() + ".jpg");
            FileOutputStream fos = new FileOutputStream(out);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            bitmap.recycle();
            return out.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return filePath;
        }
    }

    /**
     * 删除压缩产生的临时图片
     */
    public static void release() {
        // listFiles gives null when the folder does not exist yet, for example before any
        // compression.
        File[] files = COMPRESS_DIR.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
