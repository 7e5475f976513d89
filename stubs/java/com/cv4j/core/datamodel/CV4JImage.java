// Stand-in for cv4j CV4JImage: holds a bitmap's pixels, converts them to grey and back.
package com.cv4j.core.datamodel;

import android.graphics.Bitmap;

public class CV4JImage {
    private final int width;
    private final int height;
    private final int[] pixels;
    private ImageProcessor processor;

    public CV4JImage(Bitmap bitmap) {
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
    }

    public CV4JImage convert2Gray() {
        if (!(processor instanceof ByteProcessor)) {
            byte[] gray = new byte[pixels.length];
            for (int i = 0; i < pixels.length; i++) {
                int p = pixels[i];
                int g = (int) (0.299 * ((p >> 16) & 0xff) + 0.587 * ((p >> 8) & 0xff) + 0.114 * (p & 0xff));
                gray[i] = (byte) g;
            }
            processor = new ByteProcessor(gray, width, height, this);
        }
        return this;
    }

    public ImageProcessor getProcessor() {
        return processor;
    }

    public Bitmap toBitmap(Bitmap.Config config) {
        int[] out = pixels;
        if (processor instanceof ByteProcessor) {
            byte[] gray = ((ByteProcessor) processor).getGray();
            out = new int[gray.length];
            for (int i = 0; i < gray.length; i++) {
                int g = gray[i] & 0xff;
                out[i] = 0xff000000 | (g << 16) | (g << 8) | g;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        bitmap.setPixels(out, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
