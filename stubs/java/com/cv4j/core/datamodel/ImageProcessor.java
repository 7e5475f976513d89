// Stand-in for cv4j ImageProcessor: pixel data of a CV4JImage.
package com.cv4j.core.datamodel;

public interface ImageProcessor {
    int getWidth();

    int getHeight();

    CV4JImage getImage();
}
