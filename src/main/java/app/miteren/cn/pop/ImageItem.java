package app.miteren.cn.pop;

import android.graphics.Bitmap;

/**
 * One picked picture: its file path, thumbnail path and the bitmap shown in the grid.
 */
public class ImageItem {
    public String imagePath;
    public String thumbnailPath;
    private Bitmap bitmap;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * Decodes the file on first use when no bitmap was set.
     */
    public Bitmap getBitmap() {
        if (bitmap == null && imagePath != null) {
            bitmap = BitmapCache.decode(imagePath, 256);
        }
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
