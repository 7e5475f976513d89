/*
 * Generic holder for one piece of user content: text, a level, bitmaps, raw bytes, a file path and
 * name, and an extension value of type T with its own int status.
 */
package app.miteren.cn.bean;

import android.graphics.Bitmap;

public class UserContentBean<T> {
    /** 内容 */
    public String content;
    /** 级别 */
    public int level;

    /**压缩后的图片*/
    public Bitmap thumbBitmap;
    public Bitmap originalBitmap;
    public byte[] originalBytes;


    /** 文件路径 */
    public String path;
    /** 文件名 */
    public String name;

    public int extendStatus;
    public T extendContent;
}
