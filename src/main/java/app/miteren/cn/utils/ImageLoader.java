package app.miteren.cn.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.miteren.cn.base.BaseApplication;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * In every loader, a placeholder of 0 means no placeholder resource is set.
 */
public class ImageLoader {

    //加载url
    public static void loadImageWithPlaceholder(Context context, final ImageView imageView, String res_url, int placeholder) {
        // When placeholder is 0, nothing is loaded at all and the image view is left untouched.
        if (placeholder != 0) {
            com.bumptech.glide.f.f options = new com.bumptech.glide.f.f().f(placeholder);
            com.bumptech.glide.c_2.c(context).a(res_url).a(options).a(imageView);
        }
    }

    public static void loadBlurredImage(final ImageView imageView, String res_url, int placeholder) {
        com.bumptech.glide.f.f options = new com.bumptech.glide.f.f();
        if (placeholder != 0) {
            options.f(placeholder);
        }
        options.d(true).b(com.bumptech.glide.b.b.h.a);
        com.bumptech.glide.f.f.a(new d.a.a.a.b_2(25, 3));
        com.bumptech.glide.c_2.c(AppUtils.getContext()).a(res_url).a(options).a(imageView);
    }

    //加载图片地址bitmap
    public static void loadBitmapImage(final ImageView imageView, String res_url, int placeholder) {
        com.bumptech.glide.f.f options = new com.bumptech.glide.f.f();
        if (placeholder != 0) {
            options.f(placeholder);
        }
        options.d(true).b(com.bumptech.glide.b.b.h.a);
        com.bumptech.glide.c_2.c(BaseApplication.getContext()).l().a(res_url).a(options).a(imageView);
    }

    public static void loadImageResized(final ImageView imageView, String res_url, int placeholder, int width, int height) {
        com.bumptech.glide.f.f options = new com.bumptech.glide.f.f();
        if (placeholder != 0) {
            options.f(placeholder);
        }
        options.d(true).b(height, width).b(com.bumptech.glide.b.b.h.a);

        com.bumptech.glide.c_2.c(BaseApplication.getContext()).l().a(res_url).a(options).a(imageView);
    }


    //加载原型图
    public static void loadImageWithRoundedCorners(final ImageView imageView, String res_url, int placeholer, int width, int height) {
        com.bumptech.glide.f.f options = new com.bumptech.glide.f.f();
        if (placeholer != 0) {
            options.f(placeholer);
        }
        options.d(true).b(height, width).b(com.bumptech.glide.b.b.h.a).b(new com.bumptech.glide.b.d.a.l());
        com.bumptech.glide.c_2.c(BaseApplication.getContext()).a(res_url).a(options).a(imageView);
    }

    //加载模糊图片
    public static void loadImageWithBlurTransform(final ImageView imageView, String res_url, int placeholder, int radius, int height, int width) {
        com.bumptech.glide.f.f options = new com.bumptech.glide.f.f();
        if (placeholder != 0) {
            options.h(placeholder);
            options.f(placeholder);
        }

        com.bumptech.glide.b.i glideTransformation = new com.bumptech.glide.b.i<>(new d.a.a.a.b_2(20,1));
        options.d(true).b(width, height).b(com.bumptech.glide.b.b.h.a).b(glideTransformation);
        com.bumptech.glide.c_2.c(BaseApplication.getContext()).a(res_url).a(options).a(imageView);

    }

    //加载圆角图片
    public static void loadImageWithRadius(ImageView imageView, String res_url, int placeHolder, int radius, int height, int width) {
        com.bumptech.glide.f.f options = new com.bumptech.glide.f.f();
        if (placeHolder != 0) {

            options.h(placeHolder);
            options.f(placeHolder);
        }
        if (width != 0 && height != 0) {
            options.d(true).b(width, height).b(com.bumptech.glide.b.b.h.a).m().b(new com.bumptech.glide.b.d.a.t(radius));
        } else {
            options.d(true).b(com.bumptech.glide.b.b.h.a).m().b(new com.bumptech.glide.b.d.a.t(radius));
        }

        com.bumptech.glide.c_2.c(BaseApplication.getContext()).a(res_url).a(options).a(imageView);

    }

    //加载带边框的圆形图片
    public static void loadCircleBorderImage(final ImageView imageView, int placeholder, String res_url, int borderWidth, int borderColor) {
        com.bumptech.glide.f.f options = new com.bumptech.glide.f.f();
        if (placeholder != 0) {
            options.h(placeholder);
            options.f(placeholder);
        }
        options.d(true).m().b(new CircleBorderTransformation(BaseApplication.getContext(), borderWidth, borderColor)).b(com.bumptech.glide.b.b.h.c);
        com.bumptech.glide.c_2.c(BaseApplication.getContext()).a(res_url).a(options).a(imageView);
    }

    //加载本地圆角图片
    public static void loadResourceImage(final ImageView imageView, int res_url, int radius) {
        com.bumptech.glide.f.f options = new com.bumptech.glide.f.f();
        options.d(true).b(com.bumptech.glide.b.b.h.a).m().b(new com.bumptech.glide.b.d.a.t(radius));
        com.bumptech.glide.c_2.c(BaseApplication.getContext()).a(Integer.valueOf(res_url)).a(options).a(imageView);
    }

    //加载uri图片
    public static void loadUriImage(final ImageView imageView, Uri res_url, int placeholder, boolean skipDiskCache) {
        com.bumptech.glide.f.f options = new com.bumptech.glide.f.f();
        if (placeholder != 0) {
            options.f(placeholder);
        }
        options.d(skipDiskCache).b(com.bumptech.glide.b.b.h.a);
        com.bumptech.glide.c_2.c(BaseApplication.getContext()).l().a(res_url).a(options).a(imageView);
    }

    //加载图片并监听加载状态
    public static void loadImageWithLoadingViews(final ImageView imageView, String resUrl, boolean skipCache, final ImageView placeholder, final ProgressBar progressBar) {
        com.bumptech.glide.f.f options = new com.bumptech.glide.f.f().d(skipCache).b(com.bumptech.glide.b.b.h.a);
        com.bumptech.glide.c_2.c(BaseApplication.getContext()).a(resUrl).a(options).a(new com.bumptech.glide.f.e_2<Drawable>() {
            @Override
            public boolean a(com.bumptech.glide.b.b.o e, Object model, com.bumptech.glide.f.a.n<Drawable> target, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                LogUtil.logInfo("记载失败");
                return false;
            }

            @Override
            public boolean a(Drawable resource, Object model, com.bumptech.glide.f.a.n<Drawable> target, com.bumptech.glide.b.a_2 dataSource, boolean isFirstResource) {
                LogUtil.logInfo("记载成功");
                imageView.setVisibility(View.VISIBLE);
                placeholder.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                return false;
            }
        }).a(imageView);
    }

    /**
     * Blocking network read. On Android it cannot run on the main thread. Returns null on an
     * IOException, or when the stream cannot be decoded.
     */
    public static Drawable downloadDrawable(String url) {
        Drawable image = null;
        try {
            URLConnection connection = new URL(url).openConnection();
            connection.connect();
            InputStream input = connection.getInputStream();
            image = Drawable.createFromStream(input, "background.jpg");

        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    /**
     * The error drawable is the platform notification error icon; both listener callbacks return
     * false and do nothing else.
     */
    public static void loadResourceImageWithListener(ImageView imageView, int res) {
        com.bumptech.glide.f.f options = new com.bumptech.glide.f.f()
                .m()
                .h(android.R.drawable.stat_notify_error)
                .b(com.bumptech.glide.h.HIGH)
                .b(com.bumptech.glide.b.b.h.e);
        com.bumptech.glide.c_2.c(BaseApplication.getContext())
                .a(Integer.valueOf(res))
                .a(new com.bumptech.glide.f.e_2<Drawable>() {
                    @Override
                    public boolean a(Drawable resource, Object model, com.bumptech.glide.f.a.n<Drawable> target, com.bumptech.glide.b.a_2 dataSource, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean a(com.bumptech.glide.b.b.o e, Object model, com.bumptech.glide.f.a.n<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                })
                .a(options).a(imageView);
    }
    //圆角图片
    public static void loadRoundedImageWithOptions(ImageView imageView, String res_url, float radius, boolean topLeftSqure, boolean topRightSqure, boolean bottomLeftSqure, boolean bottomRightSqure) {
        RoundedCornerTransformation roundedCornerTransformation = new RoundedCornerTransformation(BaseApplication.getContext(), radius);
        roundedCornerTransformation.setCornerSquares(topLeftSqure, topRightSqure, bottomLeftSqure, bottomRightSqure);
        com.bumptech.glide.f.f options = new com.bumptech.glide.f.f().b(roundedCornerTransformation);
        com.bumptech.glide.c_2.c(BaseApplication.getContext()).j().a(res_url).a(options).a(imageView);
    }


}
