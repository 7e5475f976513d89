// Stand-in for cv4j Threshold: adaptive (local mean) binarisation of a grey image, in place.
package com.cv4j.core.binary;

import com.cv4j.core.datamodel.ByteProcessor;

public class Threshold {
    public static final int METHOD_THRESH_BINARY = 0;
    public static final int METHOD_THRESH_BINARY_INV = 1;

    /**
     * A pixel turns white (255) when it is brighter than the mean of the blockSize square around it
     * minus constant, else black; METHOD_THRESH_BINARY_INV swaps the two. type picks the kind of
     * adaptive threshold; only the local mean is done here.
     */
    public void adaptiveThresh(ByteProcessor gray, int type, int blockSize, int constant, int method) {
        int width = gray.getWidth();
        int height = gray.getHeight();
        byte[] data = gray.getGray();
        long[] integral = new long[(width + 1) * (height + 1)];
        for (int y = 0; y < height; y++) {
            long row = 0;
            for (int x = 0; x < width; x++) {
                row += data[y * width + x] & 0xff;
                integral[(y + 1) * (width + 1) + x + 1] = integral[y * (width + 1) + x + 1] + row;
            }
        }
        int radius = Math.max(1, blockSize / 2);
        byte[] out = new byte[data.length];
        for (int y = 0; y < height; y++) {
            int y1 = Math.max(0, y - radius), y2 = Math.min(height, y + radius + 1);
            for (int x = 0; x < width; x++) {
                int x1 = Math.max(0, x - radius), x2 = Math.min(width, x + radius + 1);
                long sum = integral[y2 * (width + 1) + x2] - integral[y1 * (width + 1) + x2]
                        - integral[y2 * (width + 1) + x1] + integral[y1 * (width + 1) + x1];
                int mean = (int) (sum / ((long) (x2 - x1) * (y2 - y1)));
                boolean white = (data[y * width + x] & 0xff) > mean - constant;
                if (method == METHOD_THRESH_BINARY_INV) white = !white;
                out[y * width + x] = (byte) (white ? 255 : 0);
            }
        }
        System.arraycopy(out, 0, data, 0, data.length);
    }
}
