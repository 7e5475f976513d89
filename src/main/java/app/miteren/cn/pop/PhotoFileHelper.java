package app.miteren.cn.pop;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import app.miteren.cn.utils.AppUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Files for photos, and for large Serializable beans handed between pages by key instead of
 * through an Intent.
 */
public class PhotoFileHelper {

    /**
     * Path of the file written by the last successful saveBitmap.
     */
    public static String lastSavedPath;

    /**
     * Path for a picture called fileName in the app's picture folder (created if needed).
     */
    public static String getPicPath(Context context, String fileName) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "pictures");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, fileName).getAbsolutePath();
    }

    /**
     * Writes bmp as "name.jpg" to the picture folder and remembers its path in lastSavedPath.
     */
    public static void saveBitmap(Bitmap bmp, String name) {
        if (bmp == null) {
            return;
        }
        String path = getPicPath(AppUtils.getContext(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(path)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
            lastSavedPath = path;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores a Serializable object under key; a null object removes what was stored.
     */
    public static void saveObject(Object object, String key) {
        File file = objectFile(key);
        if (object == null) {
            file.delete();
            return;
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The object stored under key, or current when nothing (readable) is stored.
     */
    @SuppressWarnings("unchecked")
    public static <T> T loadObject(T current, String key) {
        File file = objectFile(key);
        if (!file.exists()) {
            return current;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (T) in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return current;
        }
    }

    private static File objectFile(String key) {
        return new File(AppUtils.getContext().getCacheDir(), "object_" + key);
    }
}
