/*
 * Shows a prompt to follow a public account, with a close icon and a follow button. The button
 * does nothing until loadAndSaveQrCode supplies a non-empty image URL. A click then loads that
 * image as a bitmap with Glide and saves it through UIUtils.saveFile. It then calls
 * UIUtils.startActivityWeiXin with a notice text and the two helper objects, and closes the
 * dialog.
 */
package app.miteren.cn.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.CustomToast;
import app.miteren.cn.utils.LoadingDialog;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * <pre>
 *     desc   : 关注公众号弹窗
 * </pre>
 */
public class PublicNumberDialog extends Dialog {

    private ImageView closeImg;
    private TextView focusBtn;
    private FollowListener listener;
    private CustomToast shareHelper;
    private LoadingDialog weiXinHelper;

    public PublicNumberDialog(Activity activity) {
        super(activity, R.style.module_base_askDialog);
        // A transparent window background leaves only the layout's own shapes visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.public_number_dialog_layout);
        shareHelper = new CustomToast(activity);
        weiXinHelper = new LoadingDialog(activity);
        initViews();
    }

    private void initViews() {
        closeImg = findViewById(R.id.ivClose_publicNumberDialog);
        focusBtn = findViewById(R.id.tvFocusBtn_publicNumberDialog);
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void loadAndSaveQrCode(final String url) {
        // An empty or null URL returns here, so the follow button gets no click handler.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        focusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download starts only when AppUtils.isFastClick() returns true, and each such
                // click starts its own load.
                if (AppUtils.isFastClick()) {
                    Glide.with(UIUtils.getContext())
                            .asBitmap()
                            .load(url)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    // Runs once the bitmap is ready: the image is saved before the
                                    // hand-off, and the dialog is dismissed last. If the load
                                    // fails this callback never runs and the dialog stays open.
                                    UIUtils.saveFile(resource);
                                    UIUtils.startActivityWeiXin(UIUtils.getContext(), weiXinHelper, shareHelper, "公众号二维码已保存至手机相册\n" +
                                            "2S后跳转微信扫码关注\n" + "即可解锁更多试题！");
                                    dismiss();
                                }
                            });
                }
            }
        });
    }

    public PublicNumberDialog setListener(FollowListener listener) {
        this.listener = listener;
        return this;
    }

    public interface FollowListener {
        void onFollow();
    }

}
