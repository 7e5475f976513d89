/*
 * A Glide AppGlideModule subclass with no overrides, so it adds no settings of its own.
 */
package app.miteren.cn.view;

public class ImageLoadView extends com.bumptech.glide.module.AppGlideModule {

}
