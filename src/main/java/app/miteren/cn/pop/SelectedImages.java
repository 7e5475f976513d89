package app.miteren.cn.pop;

import java.util.ArrayList;

/**
 * Pictures picked for the current form, shared by the form, the album and the gallery.
 */
public class SelectedImages {
    public static ArrayList<ImageItem> images = new ArrayList<ImageItem>();
    /**
     * How many of images the form's grid has already drawn.
     */
    public static int loadedCount = 0;
}
