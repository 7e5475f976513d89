/*
 * Dialog that shows a QR code image plus Weixin and QQ names taken from a QRCodeInfo, with two
 * buttons. One builds a share through ShareUtils using the QR code URL, and the other calls into
 * LivingActivity. The constructor only stores its arguments. The layout, view lookup and data
 * binding happen in onCreate, so the views exist only once the dialog is created. bindData reads
 * qrCodeInfo fields directly, so qrCodeInfo must not be null.
 */
package app.miteren.cn.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.activity.LivingActivity;
import app.miteren.cn.bean.LivingInfo;
import app.miteren.cn.bean.ShareFriendBean;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.CustomToast;
import app.miteren.cn.utils.LoadingDialog;
import app.miteren.cn.utils.ShareUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

/**
 * 直播间添加微信弹框
 *
 */

public class LivingWeixinDialog extends Dialog implements View.OnClickListener {

    private Activity activity;
    private ImageView qrCodeView;
    private TextView weixinText;
    private TextView qqText;

    private LoadingDialog shareCallback;
    private LivingInfo.Data.QRCodeInfo qrCodeInfo;
    private CustomToast listener;

    public LivingWeixinDialog(Activity context, LivingInfo.Data.QRCodeInfo qrCodeInfo,
                              CustomToast listener, LoadingDialog shareCallback) {
        super(context, R.style.customDialog);
        this.activity = context;
        this.qrCodeInfo = qrCodeInfo;
        this.listener = listener;
        this.shareCallback = shareCallback;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_living_weixin);
        // initViews must run before bindData, which writes into the views it finds.
        initViews();
        bindData();
        setCanceledOnTouchOutside(true);
    }

    private void bindData() {
        UIUtils.picassoImage(qrCodeView, qrCodeInfo.QRCodeUrl);

        // The labels are prefixed in code, and a null field shows as the text null.
        weixinText.setText("微信：" + qrCodeInfo.WeiXin);
        qqText.setText("Q  Q：" + qrCodeInfo.QQ);
        findViewById(R.id.living_turnweixin).setOnClickListener(this);
        findViewById(R.id.living_addweixin).setOnClickListener(this);
    }

    private void initViews() {
        qrCodeView = (ImageView) findViewById(R.id.dialog_living_weixin_qrcode);
        weixinText = (TextView) findViewById(R.id.dialog_living_weixinname);
        qqText = (TextView) findViewById(R.id.dialog_living_qqname);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.living_turnweixin:
                // The share is started before the dialog closes, and ShareUtils gets no callback
                // here.
                shareToFriend();
                this.dismiss();
                break;
            case R.id.living_addweixin:
                // Only a LivingActivity host reacts. For any other host the dialog stays open.
                if (activity instanceof LivingActivity) {
                    ((LivingActivity)activity).onWxCircleClick();
                    this.dismiss();
                }
                break;
        }
    }

    private void shareToFriend() {
        // The title appends the app_name string. The QR code URL goes in as the fourth argument
        // and AppConstants.statusTwentyFive as the last.
        ShareFriendBean wxBean = new ShareFriendBean(activity,
                "给你推荐一款刷题神器：" + UIUtils.getString(R.string.app_name),
                "给你推荐一款刷题神器，刷题听课双结合，快来试试吧！",
                qrCodeInfo.QRCodeUrl,
                null, AppConstants.statusTwentyFive);
        ShareUtils.share(wxBean,null);
    }
}
