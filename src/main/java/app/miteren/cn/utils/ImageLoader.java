/*
 * Static helpers that each build a Glide RequestOptions, add a placeholder (and sometimes an error
 * image) when the resource id is nonzero, pick cache and size settings, and load a URL, URI or
 * resource id into an ImageView. Most of them use the application context from BaseApplication or
 * AppUtils rather than a caller's context, so those requests are not cleared with an Activity. Two
 * methods attach RequestListeners that return false, so Glide still sets the result on the view.
 * downloadDrawable is a separate blocking download that does not use Glide.
 */
package app.miteren.cn.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import app.miteren.cn.base.BaseApplication;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class ImageLoader {

    //加载url
    public static void loadImageWithPlaceholder(Context context, final ImageView imageView, String res_url, int placeholder) {
        // When placeholder is 0, the image is loaded without a placeholder.
        RequestOptions options = new RequestOptions();
        if (placeholder != 0) {
            options.placeholder(placeholder);
        }
        // Glide.with binds the request to the lifecycle of the passed context, so an Activity
        // context cancels the load when that Activity is destroyed.
        Glide.with(context).load(res_url).apply(options).into(imageView);
    }

    public static void loadBlurredImage(final ImageView imageView, String res_url, int placeholder) {
        RequestOptions options = new RequestOptions();
        if (placeholder != 0) {
            options.placeholder(placeholder);
        }
        // skipMemoryCache(true) makes every display decode again. DiskCacheStrategy.ALL keeps both
        // the source bytes and the blurred result on disk, so a repeat load with the same options
        // can read the blurred result.
        options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL);
        // Radius 25 with sampling 3: the image is scaled down by 3 before blurring, so a
        // 900-px-wide image is blurred at 300 px.
        options.transform(new BlurTransformation(25, 3));
        Glide.with(AppUtils.getContext()).load(res_url).apply(options).into(imageView);
    }

    //加载图片地址bitmap
    public static void loadBitmapImage(final ImageView imageView, String res_url, int placeholder) {
        RequestOptions options = new RequestOptions();
        if (placeholder != 0) {
            options.placeholder(placeholder);
        }
        options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(BaseApplication.getContext()).asDrawable().load(res_url).apply(options).into(imageView);
    }

    public static void loadImageResized(final ImageView imageView, String res_url, int placeholder, int width, int height) {
        RequestOptions options = new RequestOptions();
        if (placeholder != 0) {
            options.placeholder(placeholder);
        }
        options.skipMemoryCache(true).override(height, width).diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(BaseApplication.getContext()).asDrawable().load(res_url).apply(options).into(imageView);
    }


    //加载原型图
    public static void loadImageWithRoundedCorners(final ImageView imageView, String res_url, int placeholer, int width, int height) {
        RequestOptions options = new RequestOptions();
        if (placeholer != 0) {
            options.placeholder(placeholer);
        }
        // CircleCrop centre-crops to a square and keeps only its inscribed circle, so this method
        // yields a circular image, not rounded corners.
        options.skipMemoryCache(true).override(height, width).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new CircleCrop());
        Glide.with(BaseApplication.getContext()).load(res_url).apply(options).into(imageView);
    }

    //加载模糊图片
    public static void loadImageWithBlurTransform(final ImageView imageView, String res_url, int placeholder, int radius, int height, int width) {
        RequestOptions options = new RequestOptions();
        if (placeholder != 0) {
            // Using the placeholder as the error image too means a failed load keeps showing the
            // placeholder instead of clearing the view.
            options.error(placeholder);
            options.placeholder(placeholder);
        }

        // Sampling 1 blurs at full resolution, which is slower than the sampling of 3 used in
        // loadBlurredImage.
        MultiTransformation glideTransformation = new MultiTransformation<>(new BlurTransformation(radius,1));
        options.skipMemoryCache(true).override(width, height).diskCacheStrategy(DiskCacheStrategy.ALL).transform(glideTransformation);
        Glide.with(BaseApplication.getContext()).load(res_url).apply(options).into(imageView);

    }

    //加载圆角图片
    public static void loadImageWithRadius(ImageView imageView, String res_url, int placeHolder, int radius, int height, int width) {
        RequestOptions options = new RequestOptions();
        if (placeHolder != 0) {

            options.error(placeHolder);
            options.placeholder(placeHolder);
        }
        // A fixed target size is requested only when both sides are nonzero; otherwise Glide sizes
        // the load from the ImageView.
        if (width != 0 && height != 0) {
            // The radius is in pixels and must be positive, because Glide's RoundedCorners rejects
            // zero or less.
            options.skipMemoryCache(true).override(width, height).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().transform(new RoundedCorners(radius));
        } else {
            options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().transform(new RoundedCorners(radius));
        }

        Glide.with(BaseApplication.getContext()).load(res_url).apply(options).into(imageView);

    }

    //加载带边框的圆形图片
    public static void loadCircleBorderImage(final ImageView imageView, int placeholder, String res_url, int borderWidth, int borderColor) {
        RequestOptions options = new RequestOptions();
        if (placeholder != 0) {
            options.error(placeholder);
            options.placeholder(placeholder);
        }
        // DATA caches only the downloaded bytes, so the border transformation runs again on every
        // load from disk.
        options.skipMemoryCache(true).centerCrop().transform(new CircleBorderTransformation(BaseApplication.getContext(), borderWidth, borderColor)).diskCacheStrategy(DiskCacheStrategy.DATA);
        Glide.with(BaseApplication.getContext()).load(res_url).apply(options).into(imageView);
    }

    //加载本地圆角图片
    public static void loadResourceImage(final ImageView imageView, int res_url, int radius) {
        RequestOptions options = new RequestOptions();
        options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().transform(new RoundedCorners(radius));
        // Boxing to Integer selects Glide's resource-id overload of load.
        Glide.with(BaseApplication.getContext()).load(Integer.valueOf(res_url)).apply(options).into(imageView);
    }

    //加载uri图片
    public static void loadUriImage(final ImageView imageView, Uri res_url, int placeholder, boolean skipDiskCache) {
        RequestOptions options = new RequestOptions();
        if (placeholder != 0) {
            options.placeholder(placeholder);
        }
        // One flag controls both caches: true bypasses memory and disk, which suits a URI whose
        // content can change while the URI stays the same.
        options.skipMemoryCache(skipDiskCache).diskCacheStrategy(skipDiskCache ? DiskCacheStrategy.NONE : DiskCacheStrategy.ALL);
        Glide.with(BaseApplication.getContext()).asDrawable().load(res_url).apply(options).into(imageView);
    }

    //加载图片并监听加载状态
    public static void loadImageWithLoadingViews(final ImageView imageView, String resUrl, boolean skipCache, final ImageView placeholder, final ProgressBar progressBar) {
        // skipCache affects only the memory cache; the disk cache is always used here.
        RequestOptions options = new RequestOptions().skipMemoryCache(skipCache).diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(BaseApplication.getContext()).load(resUrl).apply(options).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // On failure only the progress bar is hidden, so the separate placeholder view
                // stays visible and imageView keeps its visibility. Returning false lets Glide go
                // on to its normal failure handling.
                progressBar.setVisibility(View.GONE);
                LogUtil.logInfo("记载失败");
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                LogUtil.logInfo("记载成功");
                // imageView is made visible here, so callers can keep it hidden until the image
                // arrives. Returning false lets Glide still set the drawable on it.
                imageView.setVisibility(View.VISIBLE);
                placeholder.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                return false;
            }
        }).into(imageView);
    }

    /**
     * Downloads and decodes synchronously over a plain URLConnection, so it must not run on
     * Android's main thread. It returns null on an IOException or when the stream cannot be
     * decoded.
     */
    public static Drawable downloadDrawable(String url) {
        Drawable image = null;
        try {
            URLConnection connection = new URL(url).openConnection();
            connection.connect();
            InputStream input = connection.getInputStream();
            try {
                image = Drawable.createFromStream(input, "background.jpg");
            } finally {
                // Closing in finally releases the stream even when decoding throws.
                input.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    public static void loadResourceImageWithListener(ImageView imageView, int res) {
        // On failure the platform's error icon is shown, and HIGH priority moves this request
        // ahead of normal-priority ones.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .error(android.R.drawable.stat_notify_error)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        Glide.with(BaseApplication.getContext())
                .load(Integer.valueOf(res))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Both callbacks return false, so Glide behaves as though no listener were
                        // attached.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                })
                .apply(options).into(imageView);
    }
    //圆角图片
    public static void loadRoundedImageWithOptions(ImageView imageView, String res_url, float radius, boolean topLeftSqure, boolean topRightSqure, boolean bottomLeftSqure, boolean bottomRightSqure) {
        RoundedCornerTransformation roundedCornerTransformation = new RoundedCornerTransformation(BaseApplication.getContext(), radius);
        // The four flags are passed in the order top-left, top-right, bottom-left, bottom-right.
        roundedCornerTransformation.setCornerSquares(topLeftSqure, topRightSqure, bottomLeftSqure, bottomRightSqure);
        RequestOptions options = new RequestOptions().transform(roundedCornerTransformation);
        // asBitmap makes the request decode a Bitmap, which is the type the transformation in
        // options is applied to.
        Glide.with(BaseApplication.getContext()).asBitmap().load(res_url).apply(options).into(imageView);
    }


}
