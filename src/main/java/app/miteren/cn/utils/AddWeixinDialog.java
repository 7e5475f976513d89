/*
 * Shows a dialog offering a Weixin contact, its QR code and an open or applet button. The data
 * comes either from an AddWeiXinBean or from an OrderTeachTuiJIanBean copied field by field into a
 * new AddWeiXinBean. Constructors only store the data and create the LoadingDialog and CustomToast
 * helpers. onCreate inflates the layout, picks the title or pay-success header from fromBean,
 * wires the click listeners and fills the views from weixinInfo.Data.WchatInfo. Clicks lead to
 * saveQrCode or copyAndOpenWeixin. dismiss runs the optional DismissCallback and then
 * cancelRequest.
 */
package app.miteren.cn.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.bean.AddWeiXinBean;
import app.miteren.cn.bean.OrderTeachTuiJIanBean;

import cn.miteren.jlyoutiku.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import rx.Subscription;

public class AddWeixinDialog extends Dialog {

    TextView contentText;
    TextView weixinNameText;
    LinearLayout savePhotoLayout;
    TextView weixinTipText;
    TextView titleText;
    private TextView savePhotoText;
    private ImageView deleteIcon;
    ImageView qrCodeImage;
    private LinearLayout openLayout;
    private DismissCallback dismissCallback;
    private Subscription subscription;
    private LinearLayout paySuccessLayout;
    private String weixinNumber;
    private TextView subTitleText;
    private String subTitle;
    /**
     * Copied from Data.Timeout in onCreate; the teacher-bean constructor fixes it at 8.
     */
    int timeout = 0;
    /**
     * Starts true and is cleared in onCreate when WchatInfo.WeixinInfo has no text.
     */
    private boolean hasWeixin = true;
    /**
     * True shows paySuccessLayout and hides titleText in onCreate; false does the reverse.
     */
    private boolean fromBean = false;
    private LoadingDialog loadingDialog;
    private CustomToast shareHelper;
    /**
     * Stays null with the single-argument constructor, so onCreate leaves the inflated views
     * untouched and both click actions return at once.
     */
    AddWeiXinBean weixinInfo;


    /**
     * Leaves weixinInfo null and fromBean false.
     */
    public AddWeixinDialog(Activity context) {
        super(context, R.style.customDialog);
        loadingDialog = new LoadingDialog(context);
        shareHelper = new CustomToast(context);
    }

    public AddWeixinDialog(Activity context, AddWeiXinBean weixinInfo) {
        super(context, R.style.customDialog);
        this.weixinInfo = weixinInfo;
        loadingDialog = new LoadingDialog(context);
        shareHelper = new CustomToast(context);
        fromBean = false;
    }

    /**
     * fromBuy goes straight into fromBean, which chooses the pay-success header over the title in
     * onCreate.
     */
    public AddWeixinDialog(Activity context, AddWeiXinBean weixinInfo, boolean fromBuy) {
        super(context, R.style.customDialog);
        this.weixinInfo = weixinInfo;
        loadingDialog = new LoadingDialog(context);
        shareHelper = new CustomToast(context);
        fromBean = fromBuy;
    }

    /**
     * weixinInfo.Data and Data.TeacherInfo are dereferenced without checks, so both must be
     * non-null. MainTitle becomes Title and TeacherInfo.TeacherInfo becomes Info. appletUrl and
     * appletId are not assigned here. fromBean is true, so this dialog always shows the
     * pay-success header.
     */
    public AddWeixinDialog(Activity context, OrderTeachTuiJIanBean weixinInfo) {
        super(context, R.style.customDialog);
        this.weixinInfo = new AddWeiXinBean();
        AddWeiXinBean.Data data = new AddWeiXinBean.Data();
        data.IsShow = weixinInfo.Data.IsShow;
        data.Timeout = 8;
        AddWeiXinBean.Data.WchatInfo wchatInfo = new AddWeiXinBean.Data.WchatInfo();
        wchatInfo.Title = weixinInfo.Data.TeacherInfo.MainTitle;
        wchatInfo.QrCodeUrl = weixinInfo.Data.TeacherInfo.QrCodeUrl;
        wchatInfo.WeixinInfo = weixinInfo.Data.TeacherInfo.WeixinInfo;
        wchatInfo.Weixin = weixinInfo.Data.TeacherInfo.Weixin;
        wchatInfo.SubTitle = weixinInfo.Data.TeacherInfo.SubTitle;
        wchatInfo.Info = weixinInfo.Data.TeacherInfo.TeacherInfo;
        data.WchatInfo = wchatInfo;
        this.weixinInfo.Data = data;
        loadingDialog = new LoadingDialog(context);
        shareHelper = new CustomToast(context);
        fromBean = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_weixin_add);
        // Outside touches never dismiss this dialog; the setCancelable(true) at the end of
        // onCreate only lets the back key cancel it.
        setCanceledOnTouchOutside(false);

        paySuccessLayout = (LinearLayout) findViewById(R.id.weixin_pay_success_layout);
        qrCodeImage = (ImageView) findViewById(R.id.dialog_add_weixin_qrcode);
        weixinNameText = (TextView) findViewById(R.id.dialog_add_weixinname);
        weixinTipText = (TextView) findViewById(R.id.dialog_add_weixinmiao);
        savePhotoLayout = (LinearLayout) findViewById(R.id.dialog_add_wei_save_photo);
        savePhotoText = (TextView) findViewById(R.id.tvSavePhoto_dialogWeiXinAdd);
        titleText = (TextView) findViewById(R.id.weixin_title);
        contentText = (TextView) findViewById(R.id.weixin_context);
        deleteIcon = (ImageView) findViewById(R.id.wei_delete);
        openLayout = (LinearLayout) findViewById(R.id.dialog_add_wei_open_ll);
        subTitleText = (TextView) findViewById(R.id.weixin_subTitle);
        // Exactly one of the two headers is visible at a time.
        if (fromBean) {
            titleText.setVisibility(View.GONE);
            paySuccessLayout.setVisibility(View.VISIBLE);
        } else {
            titleText.setVisibility(View.VISIBLE);
            paySuccessLayout.setVisibility(View.GONE);
        }
        deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        openLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copyAndOpenWeixin();

            }
        });

        savePhotoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveQrCode();

            }
        });

        savePhotoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveQrCode();
            }
        });
        weixinNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copyAndOpenWeixin();
            }
        });

        // If any link in this chain is null, every view keeps its inflated default and no field
        // below is filled.
        if (weixinInfo != null && weixinInfo.Data != null && weixinInfo.Data.WchatInfo != null) {
            // Only a null URL hides the image. The save-photo text further down is shown only for
            // a non-empty URL.
            if (weixinInfo.Data.WchatInfo.QrCodeUrl != null) {
                UIUtils.picassoImage(qrCodeImage, weixinInfo.Data.WchatInfo.QrCodeUrl);
            } else {
                qrCodeImage.setVisibility(View.GONE);
            }
            String weixinInfoStr = weixinInfo.Data.WchatInfo.WeixinInfo;
            // A non-empty WeixinInfo shows the name and hides savePhotoLayout. Otherwise the name
            // and tip are hidden and savePhotoLayout keeps its inflated visibility.
            if (!TextUtils.isEmpty(weixinInfoStr)) {
                weixinNameText.setText(weixinInfo.Data.WchatInfo.WeixinInfo);
                savePhotoLayout.setVisibility(View.GONE);
            } else {
                hasWeixin = false;
                weixinNameText.setVisibility(View.GONE);
                weixinTipText.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(weixinInfo.Data.WchatInfo.QrCodeUrl)) {
                savePhotoText.setVisibility(View.VISIBLE);
            } else {
                savePhotoText.setVisibility(View.GONE);
            }
            String appletUrl = weixinInfo.Data.WchatInfo.appletUrl;
            String appletId = weixinInfo.Data.WchatInfo.appletId;
            // The open button is hidden only when WeixinInfo, appletUrl and appletId are all
            // empty. For example, with only appletId set it stays visible, but copyAndOpenWeixin
            // falls back to the Weixin path because the applet path needs both applet fields.
            if (TextUtils.isEmpty(weixinInfoStr) && TextUtils.isEmpty(appletUrl) && TextUtils.isEmpty(appletId)) {
                openLayout.setVisibility(View.GONE);
            }
            contentText.setText(weixinInfo.Data.WchatInfo.Info);
            titleText.setText(weixinInfo.Data.WchatInfo.Title);
            // These values are copied once here; later changes to weixinInfo do not reach the
            // views.
            weixinNumber = weixinInfo.Data.WchatInfo.Weixin;
            timeout = weixinInfo.Data.Timeout;
            subTitle = weixinInfo.Data.WchatInfo.SubTitle;
            subTitleText.setText(subTitle);
        }
        setCancelable(true);
    }

    //保存
    public void saveQrCode() {
        // Does nothing unless weixinInfo, Data and WchatInfo are non-null. Glide loads the image
        // asynchronously. Saving and the toast happen only when the bitmap arrives, and nothing is
        // reported on failure.
        if (weixinInfo == null || weixinInfo.Data == null || weixinInfo.Data.WchatInfo == null) {
            return;
        }
        // The load is started with the context from UIUtils.getContext rather than the dialog, so
        // Glide does not tie the request to this dialog's lifecycle.
        Glide.with(UIUtils.getContext())
                .asBitmap()
                .load(weixinInfo.Data.WchatInfo.QrCodeUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        UIUtils.saveFile(resource);
                        UIUtils.showToast("保存成功");
                    }

                });
    }

    //小程序与微信方法
    public void copyAndOpenWeixin() {
        if (weixinInfo == null || weixinInfo.Data == null || weixinInfo.Data.WchatInfo == null) {
            return;
        }
        // The applet is opened only when both appletUrl and appletId have text; the literal
        // arguments are passed through unchanged.
        if (!TextUtils.isEmpty(weixinInfo.Data.WchatInfo.appletUrl)
                && !TextUtils.isEmpty(weixinInfo.Data.WchatInfo.appletId)) {
            UIUtils.startType(UIUtils.getContext(),
                    weixinInfo.Data.WchatInfo.appletId, "7", "0",
                    weixinInfo.Data.WchatInfo.appletUrl, "", "",true);
        } else {
            // Falls back to handing the Weixin value to UIUtils.fuZhiContext, then
            // startActivityWeiXin shows the loading dialog and the toast helper with the success
            // message.
            UIUtils.fuZhiContext(UIUtils.getContext(), weixinInfo.Data.WchatInfo.Weixin);
            UIUtils.startActivityWeiXin(UIUtils.getContext(), loadingDialog, shareHelper, weixinInfo.Data.WchatInfo.Weixin + "复制成功，正在为您打开微信...");
        }
    }

    /**
     * Every dismissal runs here, including the delete icon and a back-key cancel. The callback
     * runs after the window is dismissed and before cancelRequest.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (dismissCallback != null) {
            dismissCallback.onDismiss();
        }
        cancelRequest();
    }


    public void showDialog() {
        show();
    }

    /**
     * A null or already unsubscribed subscription is skipped, so repeated calls have no further
     * effect.
     */
    public void cancelRequest() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Replaces any earlier callback; passing null stops notification.
     */
    public void setDismissCallback(DismissCallback callback) {
        this.dismissCallback = callback;
    }

    public interface DismissCallback {
        void onDismiss();
    }


}
