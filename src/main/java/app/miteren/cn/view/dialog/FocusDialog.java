/*
 * Follow prompt that shows a QR code with a follow button and a save button. showWechatInfo and
 * showOfficialAccount each load the image and bind both buttons, so one of them must be called
 * before those buttons react. The constructor makes the window transparent, sets the layout,
 * creates the toast and loading helpers and then binds the views. The overridden dismiss stores
 * the current time under focusDialogStateDayKey when the no-notice box is checked. Every button
 * path and the close icon run through that dismiss.
 */
package app.miteren.cn.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.bean.AddWeiXinBean;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.CustomToast;
import app.miteren.cn.utils.ImageLoader;
import app.miteren.cn.utils.LoadingDialog;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

/**
 * 关注弹窗
 */
public class FocusDialog extends Dialog {
    private ImageView closeButton;
    private ImageView qrCodeImage;
    private TextView followButton;
    private TextView saveButton;
    private CheckBox noNoticeBox;
    /**
     * Both helpers are passed to UIUtils.startActivityWeiXin when the follow button opens the chat
     * app.
     */
    private CustomToast wechatHelper;
    private LoadingDialog wechatOpener;
    private boolean noticeShown;
    private FocusActionListener listener;

    public FocusDialog(Activity context) {
        super(context, R.style.module_base_askDialog);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.focus_dialog_layout);
        wechatHelper = new CustomToast(context);
        wechatOpener = new LoadingDialog(context);
        // Must come after setContentView, because findViewById only finds views in the inflated
        // layout.
        bindViews();
    }

    private void bindViews() {
        closeButton = (ImageView) findViewById(R.id.ivClose_focusDialog);
        qrCodeImage = (ImageView) findViewById(R.id.ivWxQRCode_focusDialog);
        followButton = (TextView) findViewById(R.id.tvFocusBtn_focusDialog);
        saveButton = (TextView) findViewById(R.id.tvFocusSavePic_focusDialog);
        noNoticeBox = (CheckBox) findViewById(R.id.rbNoNotice_focusDialog);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after super.dismiss and stores System.currentTimeMillis(), a millisecond timestamp,
        // only when the box is checked. Cancel also reaches here, because Dialog.cancel calls
        // dismiss.
        if(noNoticeBox != null && noNoticeBox.isChecked()){
            SpUtils.put(AppConstants.focusDialogStateDayKey, System.currentTimeMillis());
        }
    }

    public void showWechatInfo(AddWeiXinBean.Data.WchatInfo info) {
        // With null info the image and both buttons stay unbound.
        if(info == null){
            return;
        }
        //加载二维码
        ImageLoader.loadBitmapImage(qrCodeImage, info.QrCodeUrl, 0);
        //关注按钮点击事件：有小程序信息时跳转小程序，否则复制微信号并跳转微信
        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The applet path needs both appletUrl and appletId to be non-empty; otherwise the
                // Weixin id is copied to the clipboard and the chat app is opened with a toast
                // text.
                if(!TextUtils.isEmpty(info.appletUrl) && !TextUtils.isEmpty(info.appletId)){
                    UIUtils.startType(UIUtils.getContext(), info.appletId, "7", "0",
                            info.appletUrl, "", "", true);
                }else {
                    UIUtils.fuZhiContext(UIUtils.getContext(), info.Weixin);
                    UIUtils.startActivityWeiXin(UIUtils.getContext(), wechatOpener, wechatHelper, info.Weixin + "复制成功，正在为您打开微信...");
                }
                // Dismisses after either path, which also records the no-notice time if the box is
                // checked.
                FocusDialog.this.dismiss();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loads the bitmap again from the URL through Glide instead of reading the
                // ImageView; the file is saved and the toast shown only when onResourceReady
                // delivers the bitmap.
                com.bumptech.glide.Glide.with(UIUtils.getContext()).asBitmap().load(info.QrCodeUrl)
                        .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition){
                        UIUtils.saveFile(bitmap);
                        UIUtils.showToast("保存成功");
                    }
                });
            }
        });
    }

    public void showOfficialAccount(final String qrCodeUrl, final String accountName) {
        // Only the URL is checked; accountName is copied as given.
        if(TextUtils.isEmpty(qrCodeUrl)){
            return;
        }
        //加载二维码
        ImageLoader.loadBitmapImage(qrCodeImage, qrCodeUrl, 0);
        //关注按钮点击事件：复制公众号名称，并跳转微信
        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIUtils.fuZhiContext(UIUtils.getContext(), accountName);
                UIUtils.startActivityWeiXin(UIUtils.getContext(), wechatOpener, wechatHelper, "公众号复制成功，正在为您打开微信...");
                FocusDialog.this.dismiss();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bumptech.glide.Glide.with(UIUtils.getContext()).asBitmap().load(qrCodeUrl)
                        .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition){
                        UIUtils.saveFile(bitmap);
                        UIUtils.showToast("保存成功");
                    }
                });
            }
        });
    }

    /**
     * Returns this so the call can be chained.
     */
    public FocusDialog setListener(FocusActionListener listener) {
        this.listener = listener;
        return this;
    }

    public interface FocusActionListener {
        void onFollowClick();
    }
}
