/*
 * Holds a thumbnail URL and an original image URL, each stored in two fields that differ only in
 * case, and reads whichever of the pair is filled.
 */
package app.miteren.cn.bean;

import android.text.TextUtils;

public class ModuleImgBean {
    private String Thumbnail;
    private String Original;

    /**
     * Prefers Thumbnail and falls back to thumbnail when it is null or empty. For example,
     * Thumbnail "" with thumbnail "a.jpg" returns "a.jpg".
     */
    public String getThumbnail() {
        if (!TextUtils.isEmpty(Thumbnail)) {
            return Thumbnail;
        }
        return thumbnail;
    }

    /**
     * Writes both fields, so either branch of the getter returns the new value.
     */
    public void setThumbnail(String thumbnail) {
        Thumbnail = thumbnail;
        this.thumbnail = Thumbnail;
    }


    public String getOriginal() {
        if (!TextUtils.isEmpty(Original)) {
            return Original;
        }
        return original;
    }

    public void setOriginal(String original) {
        Original = original;
        this.original = Original;
    }

    private String thumbnail;
    private String original;
}
