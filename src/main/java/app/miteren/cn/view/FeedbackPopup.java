/*
 * Shows a small undimmed dialog at the end edge with an image, and turns a tap on it into opening
 * a feedback web page. The image path can come from the constructor or from setImagePath(); it is
 * loaded when the dialog is created, or straight away if the view already exists. A tap opens the
 * page only when ApiUrls.urlPrefix is non-empty and NetworkUtils.isUrlReachable() accepts it, and
 * dismisses the dialog afterwards in every case.
 */
package app.miteren.cn.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.miteren.cn.base.BaseDialogHelper;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.ImageLoader;
import app.miteren.cn.utils.NetworkUtils;

import cn.miteren.haha.res.ResourceIds;

public class FeedbackPopup extends BaseDialogHelper{
    private Context context2;
    private String imagePath ="";
    private Dialog dialog11;
    private ImageView imageView;
    private RelativeLayout parentLayout;

    public FeedbackPopup(Context context, String imagePath) {
        super(context);
        this.context2 = context;
        this.imagePath = imagePath;
    }

    public FeedbackPopup setImagePath(String imagePath){
        this.imagePath = imagePath;
        // Empty paths are stored but not loaded; before onViewCreated imageView is null, and the
        // load is left to onDialogCreated.
        if (!TextUtils.isEmpty(this.imagePath) && imageView != null) {
            ImageLoader.loadBitmapImage(imageView,imagePath, ResourceIds.mipmap.ranking_multi_photo_default_img);
        }
        return this;
    }
    @Override
    protected float getDimAmount() {
        return 0f;
    }

    @Override
    protected int getGravity() {
        return Gravity.END;
    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return ResourceIds.layout.feedback_popu_layout;
    }

    @Override
    protected void onViewCreated(View view) {
        parentLayout = view.findViewById(ResourceIds.id.feedback_popu_parent_layout);
        imageView = view.findViewById(ResourceIds.id.feedback_popu_image_view);
    }

    @Override
    protected void onDialogCreated(final Dialog dialog) {
        dialog11 = dialog;
        if (!TextUtils.isEmpty(this.imagePath)) {
            ImageLoader.loadBitmapImage(imageView,imagePath, ResourceIds.mipmap.ranking_multi_photo_default_img);
        }
        parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(ApiUrls.urlPrefix) && NetworkUtils.isUrlReachable(ApiUrls.urlPrefix)) {
                    String url = ApiUrls.urlPrefix + AppUtils.appendUrl(ApiUrls.urlPrefix);
                    try {
                        // The target activity is looked up by class name at runtime; if the lookup
                        // or startActivity throws, the exception is printed and the tap still
                        // dismisses the dialog.
                        Class activity = Class.forName("app.miteren.cn.page_module.myself.activity.Activity_WebView");
                        Intent intent = new Intent(context2, activity);
                        intent.putExtra("url", url);
                        intent.putExtra("title", "意见反馈");
                        intent.putExtra("imagePath", imagePath);
                        context2.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                dialog.dismiss();
            }
        });
    }

    @Override
    protected int getWindowAnimations() {
        return ResourceIds.style.appearStyle;
    }

    /**
     * dialog11 is set only in onDialogCreated, so calling this earlier throws
     * NullPointerException.
     */
    public void dismissDialog() {
        dialog11.dismiss();
    }

}
