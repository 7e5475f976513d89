/*
 * Shows the account-and-security screen: the masked phone number, the avatar and whether WeChat is
 * linked, with entries to change the phone or password, link or unlink WeChat, and log out.
 * ThirdLoginPresenter does the network work and calls back into the ConcernAppointmentView methods
 * here. showUserInfoMessage refreshes the screen on first load and on every onRestart. The mobile
 * and weiXinBound fields carry the last loaded state into onViewClicked, which uses them to choose
 * between first-time and change flows and between linking and the unlink dialog. onActivityResult
 * forwards every result to Umeng for the authorization flow and uploads a picked or cropped
 * avatar.
 */
package app.miteren.cn.page_module.myself.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.InputStream;

import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.AppointmentInfo;
import app.miteren.cn.bean.CartMessBean;
import app.miteren.cn.bean.DynamicLoginData;
import app.miteren.cn.bean.JavaUserInfoMessageBean;
import app.miteren.cn.bean.UserAllInfoBean;
import app.miteren.cn.bean.UserInfoHeadBean;
import app.miteren.cn.bean.WeiXinInfoBean;
import app.miteren.cn.page_module.dialog.UnbindWeChatDialog;
import app.miteren.cn.page_module.myself.data.view.ConcernAppointmentView;
import app.miteren.cn.page_module.myself.presenter.ThirdLoginPresenter;
import app.miteren.cn.utils.AppStorage;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.CircleImageView;

import cn.miteren.jlyoutiku.R;

import com.bumptech.glide.Glide;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class BindingAccountActivity extends BaseAbstractActivity implements ConcernAppointmentView {

    TextView textviewTitleBar;
    ImageView imageviewTitleBack;

    TextView bindingPhoneNum;
    CircleImageView bindingPhoneHeader;
    TextView bindingPassword;
    TextView bindingPhone;
    TextView bindingWeiType;
    RelativeLayout bindingInfoRl;
    RelativeLayout loginOut;

    /**
     * Holds the full, unmasked number from the last successful load; it stays null until a
     * non-empty number arrives.
     */
    private String mobile;
    UnbindWeChatDialog dialog;//是否解绑微信
    ThirdLoginPresenter presenter;
    /**
     * Decides what a tap on the WeChat row does; it is set from server data and by the link and
     * unlink callbacks.
     */
    private boolean weiXinBound = false;

    @Override
    public void initUiAndListener() {
        textviewTitleBar.setText("账号与安全");
        imageviewTitleBack.setVisibility(View.VISIBLE);
        dialog = new UnbindWeChatDialog(BindingAccountActivity.this);
        presenter = new ThirdLoginPresenter(this);

        // The screen starts in the no-phone state, with the details row and password entry hidden.
        // The user-info callbacks reverse this once a number arrives.
        bindingInfoRl.setVisibility(View.GONE);
        bindingPhone.setText("绑定手机号");
        bindingPassword.setVisibility(View.GONE);

        // Confirming the dialog calls loadLatestAppointment, whose answer comes back to
        // showAppointment, which also closes the dialog.
        dialog.setListener(new UnbindWeChatDialog.UnbindWeChatDialogListener() {
            @Override
            public void onConfirm() {
                presenter.loadLatestAppointment();
            }
        });

        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        //在初始化中设置是否每次授权时跳出授权页面
        UMShareAPI.get(BindingAccountActivity.this).setShareConfig(config);
    }


    @Override
    protected void initNetData() {
        presenter.loadUserInfoMessage();
    }


    /**
     * Reloads when the user returns from the phone, password or other screens started here, so the
     * masked number and link state reflect any change made there.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        presenter.loadUserInfoMessage();
    }


    @Override
    protected void initBundle() {

    }

    @Override
    public int initContentView() {
        return R.layout.activity_binding;
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.binding_login_out://退出登录
                startActivity(new Intent(this, LoginOutActivity.class));
                break;
            case R.id.imageview_title_back:
                this.finish();
                break;
            case R.id.binding_wei_rl://微信绑定
                // When the account is not linked, Umeng's getPlatformInfo runs the WeChat
                // authorization and reports to presenter.authListener. When it is linked, the
                // unlink confirmation is shown instead.
                if (!weiXinBound) {
                    SHARE_MEDIA media = SHARE_MEDIA.WEIXIN;
                    UMShareAPI.get(this).getPlatformInfo(BindingAccountActivity.this, media, presenter.authListener);
                } else {
                    dialog.show();
                }
                break;
            case R.id.binding_password://修改密码
                Intent intent = new Intent(this, ReplacePasswordExplainActivity.class);
                intent.putExtra("mobilePhone", mobile);
                startActivity(intent);
                break;
            case R.id.binding_phone://修改手机号
                // An empty mobile means no phone is linked yet, so ReplacePhoneActivity opens
                // directly with passwordOrPhoneType 3. Otherwise the explain screen receives the
                // current number.
                if (TextUtils.isEmpty(mobile)) {
                    Intent intent2 = new Intent(UIUtils.getContext(), ReplacePhoneActivity.class);
                    intent2.putExtra("passwordOrPhoneType", 3);
                    startActivity(intent2);
                } else {
                    Intent iIntent = new Intent(this, ReplacePhoneExplainActivity.class);
                    iIntent.putExtra("mobilePhone", mobile);
                    startActivity(iIntent);
                }
                break;
        }
    }


    @Override
    public void showUserAllInfo(UserAllInfoBean userAllInfoBean) {
        // Only ResultCode 0 is applied; any other response leaves the screen as it was.
        if (userAllInfoBean.ResultCode == 0) {
            if (!TextUtils.isEmpty(userAllInfoBean.Data.Mobile)) {
                mobile = userAllInfoBean.Data.Mobile;
                // Masking keeps the first three characters and everything from index 7 on; for
                // example, 13812345678 shows as 138  ****  5678.
                bindingPhoneNum.setText(userAllInfoBean.Data.Mobile.substring(0, 3) + "  ****  " + userAllInfoBean.Data.Mobile.substring(7, userAllInfoBean.Data.Mobile.length()));
                bindingInfoRl.setVisibility(View.VISIBLE);
                bindingPhone.setText("更换手机号码");
                bindingPassword.setVisibility(View.VISIBLE);
            }
            if (userAllInfoBean.Data.IsBindWeiXin) {
                weiXinBound = true;
                bindingWeiType.setText(Html.fromHtml(" <font color='#666666'>已绑定</font>"));
            } else {
                weiXinBound = false;
                bindingWeiType.setText(Html.fromHtml("<font color='#E51600'>尚未绑定</font>"));
            }
            Glide.with(BindingAccountActivity.this).load(userAllInfoBean.Data.HeadPic).into(bindingPhoneHeader);
            // The number is written to preferences under telePhone on every successful load,
            // whether or not it is empty.
            SpUtils.put(UIUtils.getContext(), "telePhone", userAllInfoBean.Data.Mobile);
        }
    }

    @Override
    public void showDynamicLogin(DynamicLoginData dynamicLoginData) {
        // Only flips the label and the flag after a WeChat login binds the account; user info is
        // not reloaded.
        bindingWeiType.setText(Html.fromHtml("<font color='#666666'> 已绑定 </font>"));
        weiXinBound = true;
    }

    @Override
    public void showUserInfoHead(UserInfoHeadBean userInfoHeadBean) {
        try {
            // A null bean falls back to a fixed failure message; otherwise the server's Message is
            // shown. Any exception from the toast or Glide is only logged.
            if (userInfoHeadBean == null || userInfoHeadBean.ResultCode != 0) {
                showToast(userInfoHeadBean == null ? "上传头像失败" : userInfoHeadBean.Message);
            } else {
                showToast("上传头像成功");
                if (!TextUtils.isEmpty(userInfoHeadBean.Data)) {
                    Glide.with(this).load(userInfoHeadBean.Data).into(bindingPhoneHeader);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showAppointment(AppointmentInfo appointmentInfo) {
        try {
            // The dialog is dismissed first, so it closes whatever the result. ResultCode 0 resets
            // the flag and label to not linked; any other code keeps them and just shows the
            // server message.
            dialog.dismiss();
            if (appointmentInfo.ResultCode == 0) {
                bindingWeiType.setText(Html.fromHtml("<font color='#E51600'>尚未绑定</font>"));
                weiXinBound = false;
                showToast("" + appointmentInfo.Message);
            } else {
                showToast("" + appointmentInfo.Message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast("解绑失败，请检查网络设置");
        }
    }

    @Override
    public void showAppointmentResult(AppointmentInfo appointmentInfo, String type) {
    }

    /**
     * Set only by startCrop on API 24 and above; when it is null, the crop result is read from the
     * returned data extra.
     */
    Uri imgUri;
    /**
     * Request code for the crop screen; requestCode 0 is handled as a directly picked image.
     */
    private int CROP_REQUEST_CODE = 2;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng receives every result first, so its authorization callback is delivered whatever
        // the request code is.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // A picked image, request 0 with RESULT_OK, is uploaded by its resolved file path without
        // cropping.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            DebugLog.logInfo("选择图片成功 路径:" + data.getData());
            if (data != null) {
                String headPath = UIUtils.getRealFilePath(this, data.getData());
                presenter.uploadHead(headPath);
            }
        } else {
            // On a crop result, the bitmap is written as a full-quality PNG named by the current
            // time in milliseconds. AppStorage.compressImage then produces the file that is
            // actually uploaded.
            if (resultCode == RESULT_OK && requestCode == CROP_REQUEST_CODE) {
                try {
                    if (data == null) {
                        showToast("图片加载失败");
                    } else {
                        Bitmap bitmap = null;
                        if (imgUri != null) {
                            InputStream in = getContentResolver().openInputStream(imgUri);
                            // Closing the stream in finally releases it even if decoding throws.
                            try {
                                bitmap = BitmapFactory.decodeStream(in);
                            } finally {
                                if (in != null) {
                                    in.close();
                                }
                            }
                        } else {
                            bitmap = data.getParcelableExtra("data");
                        }
                        DebugLog.logInfo("设置图片，" + bitmap.getWidth() + ";height:" + bitmap.getHeight());
                        String cropPath = UIUtils.getStoragePath(this, false) + "/" + System.currentTimeMillis() + ".png";
                        FileOutputStream out = new FileOutputStream(cropPath);
                        try {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        } finally {
                            out.close();
                        }
                        String saveFile = AppStorage.compressImage(cropPath);
                        presenter.uploadHead(saveFile);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("图片加载失败");
                }
            }
        }
    }

    /**
     * Asks for a 1:1 crop scaled to 250 by 250, with the image also returned in the result data.
     */
    private void startCrop(Uri uri) {
        // 调用系统中自带的图片剪裁
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", true);
        // From API 24, the crop output also goes to a fixed small.jpg under external storage.
        // imgUri remembers that file so onActivityResult reads it instead of the returned data.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //临时存储裁剪后的图
            imgUri = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/small.jpg");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        }
        startActivityForResult(intent, CROP_REQUEST_CODE);
    }

    @Override
    public void showCartMess(CartMessBean cartMessBean) {

    }

    @Override
    public void showWeiXinInfo(WeiXinInfoBean weiXinInfoBean) {

    }

    @Override
    public void showUserInfoMessage(JavaUserInfoMessageBean mUserInfo) {
        // A null result is ignored, so the previously shown state stays.
        if (mUserInfo == null){
            return;
        }
        if (!TextUtils.isEmpty(mUserInfo.getMobile())) {
            mobile = mUserInfo.getMobile();
            bindingPhoneNum.setText(mobile.substring(0, 3) + "  ****  " + mobile.substring(7, mobile.length()));
            bindingInfoRl.setVisibility(View.VISIBLE);
            bindingPhone.setText("更换手机号码");
            bindingPassword.setVisibility(View.VISIBLE);
        }
        // The server reports the link state as a string; only exactly "1" counts as linked, and
        // any other value or null shows not linked.
        if ("1".equals(mUserInfo.getIsBindWeiXin())) {
            weiXinBound = true;
            bindingWeiType.setText(Html.fromHtml(" <font color='#666666'>已绑定</font>"));
        } else {
            weiXinBound = false;
            bindingWeiType.setText(Html.fromHtml("<font color='#E51600'>尚未绑定</font>"));
        }
        // The avatar is reloaded from HeadPic on every refresh, replacing any image shown after an
        // upload.
        Glide.with(this).load(mUserInfo.getHeadPic()).into(bindingPhoneHeader);
        SpUtils.put(UIUtils.getContext(), "telePhone", mUserInfo.getMobile());
    }
}
