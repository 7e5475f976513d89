// Stand-in for cv4j ByteProcessor: one grey byte per pixel.
package com.cv4j.core.datamodel;

public class ByteProcessor implements ImageProcessor {
    private final byte[] data;
    private final int width;
    private final int height;
    private final CV4JImage image;

    public ByteProcessor(byte[] data, int width, int height, CV4JImage image) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.image = image;
    }

    public byte[] getGray() {
        return data;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public CV4JImage getImage() {
        return image;
    }
}
