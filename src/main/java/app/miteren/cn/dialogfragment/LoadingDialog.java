/*
 * Dialog styled with customDialog that shows a single image view, which Glide fills with an
 * animated drawable as soon as the dialog is constructed.
 */
package app.miteren.cn.dialogfragment;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import cn.miteren.jlyoutiku.R;

import com.bumptech.glide.Glide;

/**
 * 显示加载动画的对话框
 */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context, R.style.customDialog);
        setContentView(R.layout.dialog_loading_comon);
        ImageView loadingImg = (ImageView) findViewById(R.id.imageview_loading);
        // asGif() makes Glide decode the resource as an animation, and the boxed Integer selects
        // its resource-id overload.
        Glide.with(context).asGif().load(Integer.valueOf(R.drawable.loading_cfe)).into(loadingImg);

    }
}
