/*
 * Lets the signed-in user view and edit their profile: nickname, sex, birthday, education,
 * vocation, exam month, region, school, faculty, company, avatar and WeChat binding. Each edit
 * builds a small field-to-value map and sends it through one of two UserInfoPresenter instances. A
 * successful save reaches showUserInfo or saveSuccess, then handleUserInfo, which reloads the
 * profile through weixinPresenter.loadUserInfoMessage. The reload arrives in showUserInfoMessage,
 * which repaints every row and replaces the cached userInfo bean. The flags needRefresh,
 * shouldLoadHead and sexChanged carry state between a user action and a later lifecycle callback
 * or server reply.
 */
package app.miteren.cn.page_module.myself.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.activity.CourseNewDetailActivity;
import app.miteren.cn.activity.SettingZoneActivity;
import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.bean.AppointmentInfo;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.CartMessBean;
import app.miteren.cn.bean.ChangUserUpdateCountBean;
import app.miteren.cn.bean.DynamicLoginData;
import app.miteren.cn.bean.JavaUserInfoMessageBean;
import app.miteren.cn.bean.JfTaskTipsBean;
import app.miteren.cn.bean.UserAllInfoBean;
import app.miteren.cn.bean.UserInfoBean486;
import app.miteren.cn.bean.UserInfoHeadBean;
import app.miteren.cn.bean.WeiXinInfoBean;
import app.miteren.cn.callback.MessageHandler;
import app.miteren.cn.interf.IInfoEdit;
import app.miteren.cn.page_module.dialog.ChangeUserNicknameDialog;
import app.miteren.cn.page_module.dialog.ChangeUserSelectorDialog;
import app.miteren.cn.page_module.dialog.ChangeUserSexDialog;
import app.miteren.cn.page_module.login.activity.DynamicLoginActivity;
import app.miteren.cn.page_module.login.activity.UserPasswordLoginActivity;
import app.miteren.cn.page_module.myself.presenter.ChangeUpdateCountPresenter;
import app.miteren.cn.page_module.myself.presenter.ThirdLoginPresenter;
import app.miteren.cn.page_module.myself.presenter.UserInfoPresenter;
import app.miteren.cn.page_module.myself.data.view.CartUserInfoView;
import app.miteren.cn.page_module.myself.data.view.ChangeUserUpdateCountView;
import app.miteren.cn.page_module.myself.data.view.ConcernAppointmentView;
import app.miteren.cn.presenter.JfTaskPresenter;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.EventKeys;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.utils.WeakHandler;
import app.miteren.cn.view.CircleImageView;
import app.miteren.cn.view.ContentDialog;
import app.miteren.cn.view.JfTaskView;
import app.miteren.cn.view.SubmitDialog;
import app.miteren.cn.view.dialog.InfoEditDialog;

import butterknife.BindView;
import butterknife.OnClick;

import cn.miteren.app.find_view.dialog.BottomDialog;
import cn.miteren.application.SysApplication;
import cn.miteren.jlyoutiku.R;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ChangeUserInfoActivity extends BaseActivity implements MessageHandler,IInfoEdit, ChangeUserUpdateCountView,
        ConcernAppointmentView, CartUserInfoView, JfTaskView {
    @BindView(R.id.imageview_title_back)
    ImageView imageviewTitleBack;
    @BindView(R.id.textview_title_bar)
    TextView textviewTitleBar;
    @BindView(R.id.imageview_title_right)
    ImageView imageViewTitleRight;
    @BindView(R.id.textview_title_right)
    TextView textviewTitleRight;
    @BindView(R.id.textView)
    TextView tvTitleRightTop;
    @BindView(R.id.imageview_title_right_left)
    ImageView imageviewTitleRightLeft;
    @BindView(R.id.user_up_header)
    RelativeLayout userUpHeader;
    @BindView(R.id.change_nicket)
    RelativeLayout changeNicket;
    @BindView(R.id.user_university_rl)
    RelativeLayout university;
    @BindView(R.id.user_work_company_rl)
    RelativeLayout workCompany;
    @BindView(R.id.user_qualifications_rll)
    RelativeLayout userQualificationsRll;
    public UserInfoPresenter profilePresenter;
    @BindView(R.id.username_niket)
    TextView usernameNiket;
    @BindView(R.id.user_university_name)
    TextView universityName;
    @BindView(R.id.change_user_account)
    TextView changeUserAccount;
    @BindView(R.id.change_user_weixin)
    TextView changeUserWeixin;
    @BindView(R.id.chang_user_we_cha)
    TextView changUserWeCha;
    @BindView(R.id.change_user_pass)
    TextView changeUserPass;
    @BindView(R.id.user_up_header_per)
    CircleImageView userUploadHeader;
    @BindView(R.id.user_concern_exam)
    TextView userConcernExam;
    @BindView(R.id.user_qualifications_name)
    TextView userQualificationsName;
    @BindView(R.id.user_work_company_name)
    TextView workCompanyName;
    @BindView(R.id.user_select_zone)
    TextView user_select_zone;
    @BindView(R.id.user_zone_rll)
    RelativeLayout user_zone_rll;

    @BindView(R.id.user_faculty_rl)
    RelativeLayout userFacultyRl;
    @BindView(R.id.user_faculty_name)
    TextView user_faculty_name;

    @BindView(R.id.linearJiFenParent)
    LinearLayout linearJiFenParent;
    @BindView(R.id.textIntregalContent)
    TextView tvJiFenContent;
    @BindView(R.id.tv_sex_show)
    TextView tvSexShow;
    @BindView(R.id.tvTestTime)
    TextView tvTestTime;
    @BindView(R.id.sex_change_rg)
    RadioGroup sexChangeRg;
    @BindView(R.id.sex_change_man)
    RadioButton sexChangeMan;
    @BindView(R.id.sex_change_female)
    RadioButton sexChangeFemale;
    @BindView(R.id.tv_birthday_show)
    TextView tvBirthdayShow;
    @BindView(R.id.tv_vocation)
    TextView tvVocation;

    @BindView(R.id.titlebarRootviewFl)
    FrameLayout titlebarRootviewFl;
    /**
     * When true, the deprecated showUserAllInfo loads the avatar with Glide. It is cleared after a
     * load and set again when the user opens the account-binding screen.
     */
    private boolean shouldLoadHead = true;
    /**
     * Request code passed by cropImage to the crop activity.
     */
    private int cropRequestCode = 2;
    private boolean isWeixinBound = false;
    /**
     * Read by onResume: false skips the profile reload on the next resume. Result handlers and
     * pickImage clear it, because onActivityResult runs before onResume and the edit just sent
     * triggers its own reload.
     */
    private boolean needRefresh = true;
    /**
     * Set when the sex radio group changes, so the next successful showUserInfo also tries to
     * reload the avatar from the response; showUserInfo clears it.
     */
    private boolean sexChanged = false;
    private static String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Starts as an empty bean, so getUserInfo and checkProfileComplete have an object before the
     * first server reply arrives.
     */
    private JavaUserInfoMessageBean userInfo = new JavaUserInfoMessageBean();
    private BottomDialog bottomMenuDialog;

    /**
     * Delivers the delayed message that hides the points banner; onDestroy clears it.
     */
    private WeakHandler<ChangeUserInfoActivity> handler = new WeakHandler<>(this);

    private ThirdLoginPresenter weixinPresenter;
    /**
     * One of two UserInfoPresenter instances, alongside profilePresenter. Sex, region,
     * education-from-result, avatar and WeChat edits go through this one.
     */
    private UserInfoPresenter settingsPresenter;
    public JfTaskPresenter userInfoRefresher;
    private ContentDialog unbindDialog;
    private ContentDialog logoutDialog;
    private me.iwf.photopicker.utils.ImageCaptureManager photoPicker;
    public ChangeUserNicknameDialog nicknameDialog;
    public ChangeUserSexDialog sexDialog;
    public ChangeUserSelectorDialog educationDialog;
    private InfoEditDialog infoCompleteDialog;
    Observable<UserInfoBean486> userInfoObservable;
    Subscription userInfoSubscription;
    Uri cropUri;
    TimePickerView birthdayPicker;
    private boolean firstShow = true;
    private String[] cameraPermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Holds the education choice between the selector's confirm and the SubmitDialog's submit in
     * showUpdateCount. The id "-1" means the name is sent instead of an id.
     */
    public String educationId;
    public String educationName;
    ChangeUpdateCountPresenter accountPresenter;

    @Override
    public int initContentView() {
        return R.layout.activity_change_user_info;
    }

    /**
     * The presenters are created first, because the dialogs and listeners built below call them
     * when fired.
     */
    @Override
    public void initUiAndListener() {
        weixinPresenter = new ThirdLoginPresenter(this);
        settingsPresenter = new UserInfoPresenter(this);
        userInfoRefresher = new JfTaskPresenter(this);
        accountPresenter = new ChangeUpdateCountPresenter(this);
        TitleBar titleBar = new TitleBar(this);
        titleBar.showBackButton();
        titleBar.setTitle("个人资料");
        titleBar.setLineVisibility(View.GONE);
        sexChangeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Only a touch leaves the button pressed, so a check made in code, such as when a
                // profile is displayed, does not send a save request.
                if (!radioGroup.findViewById(i).isPressed()) {
                    return;
                }
                sexChanged = true;
                Map<String, String> map = new HashMap<>();
                // The female button sends "0"; any other checked button sends "1".
                map.put("sex", i == R.id.sex_change_female ? "0" : "1");
                settingsPresenter.loadUserInfo(map);
            }
        });
        linearJiFenParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UIUtils.getContext(), CourseNewDetailActivity.class);
                intent.putExtra("courseUrl", ApiUrls.POINTS_MALL_URL);
                intent.putExtra("title", "我的积分");
                startActivity(intent);
            }
        });
        // Profile changes posted on the RxBus under changeUserInfoEvent are observed on the main
        // thread. They go through the same handleUserInfo path as a save, so the points banner and
        // the reload also happen for changes made elsewhere. onDestroy unregisters and
        // unsubscribes.
        userInfoObservable = RxBus.getInstance().observe(EventKeys.changeUserInfoEvent, UserInfoBean486.class);
        userInfoSubscription = userInfoObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // Anything that is not a UserInfoBean486 is ignored.
                        if (o instanceof UserInfoBean486) {
                            UserInfoBean486 userInfoBean = (UserInfoBean486) o;
                            handleUserInfo(userInfoBean);

                        }
                    }
                });
        initUnbindDialog();
        initLogoutDialog();
        initDialogs();
    }

    /**
     * Builds the avatar menu, the nickname, sex and selector dialogs, and the camera helper. Each
     * dialog turns a confirmed choice into a one-field map sent to a presenter.
     */
    private void initDialogs() {
        photoPicker = new me.iwf.photopicker.utils.ImageCaptureManager(this);
        bottomMenuDialog = new BottomDialog(this)
                .setModeAndFirstItem(1, "使用第三方头像将绑定第三方账号")
                .addItems(new String[]{"使用微信头像", "拍照上传", "从相册中选取"})
                .setSelectListener(new BottomDialog.OnItemSelectListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Position 0 does nothing here. Position 1 starts WeChat OAuth with
                        // weixinPresenter's listener, 2 takes a photo with the camera, and 3 picks
                        // an image from the gallery.
                        if (position == 1) {
                            //微信
                            SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
                            UMShareAPI mShareAPI = UMShareAPI.get(ChangeUserInfoActivity.this);
                            mShareAPI.doOauthVerify(ChangeUserInfoActivity.this, platform, weixinPresenter
                                    .authListener);
                        } else if (position == 2) {
                            openPhotoPicker();
                        } else if (position == 3) {
                            pickImage();
                        }
                    }
                });
        nicknameDialog = new ChangeUserNicknameDialog(this);
        nicknameDialog.setListener(new ChangeUserNicknameDialog.NicknameListener() {
            @Override
            public void onNicknameChanged(String nickname) {
                DebugLog.logInfo("昵称：：" + nickname);
                Map<String, String> map = new HashMap<>();
                map.put("nickName", nickname);
                profilePresenter.loadUserInfo(map);
            }
        });
        // Assigned after the nickname listener is registered, which is fine: the listener only
        // reads it when the user confirms a nickname.
        profilePresenter = new UserInfoPresenter(this);
        sexDialog = new ChangeUserSexDialog(this);
        sexDialog.setListener(new ChangeUserSexDialog.SexSelectListener() {
            @Override
            public void onSexSelected(String sexString) {
                Map<String, String> map = new HashMap<>();
                // The dialog's code "2" means not disclosed: the label is blanked and "-1" is
                // sent. Any other string leaves the map empty, but the empty map is still sent.
                switch (sexString) {
                    case "0":
                        tvSexShow.setText("女");
                        map.put("sex", "0");
                        break;
                    case "1":
                        tvSexShow.setText("男");
                        map.put("sex", "1");
                        break;
                    case "2":
                        tvSexShow.setText("");
                        map.put("sex", "-1");
                        break;
                }
                settingsPresenter.loadUserInfo(map);
            }
        });
        educationDialog = new ChangeUserSelectorDialog(this);
        educationDialog.setListener(new ChangeUserSelectorDialog.SelectorConfirmListener() {
            @Override
            public void onConfirm(int type, String id, String name) {
                DebugLog.logInfo("学历：：" + id + ":name:" + name);
                Map<String, String> map = new HashMap<>();
                // Type 1 is education, 2 is vocation and 3 is exam time, matching the
                // setSelectorType values used in onViewClicked.
                switch (type) {
                    // Education is not saved straight away. The choice is stored and an
                    // update-count check (argument 4) is requested; the save happens in
                    // showUpdateCount once the user submits.
                    case 1:
                        educationId = id;
                        accountPresenter.loadUpdateCount(4);
                        educationName = name;
                        break;
                    case 2:
                        // "暂不透露" is shown as a blank label, but the text itself is still sent as
                        // the vocation.
                        tvVocation.setText("暂不透露".equals(name) ? "" : name);
                        map.put("vocation", name);
                        profilePresenter.loadUserInfo(map);
                        break;
                    // For exam time, the selector's id is sent as the examTime value.
                    case 3:
                        map.put("examTime", id);
                        profilePresenter.loadUserInfo(map);
                        break;
                }
            }
        });

    }

    /**
     * The profile reload is gated by needRefresh. The points task tip is refreshed on every resume
     * and ends in showTaskTips or onNoTaskTips.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh) weixinPresenter.loadUserInfoMessage();
        userInfoRefresher.loadJfTaskTips(1, false);
    }

    public JavaUserInfoMessageBean getUserInfo() {
        return userInfo;
    }

    /**
     * UMShareAPI gets every result so the WeChat OAuth flow can finish. Request code 1 is used
     * both by the region picker and by the camera; they are told apart by resultCode: 1 for the
     * region, RESULT_OK (-1) for the camera.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Code 0 is the gallery pick from pickImage. The chosen content Uri is turned into a file
        // path and uploaded as the new avatar; any failure is only logged.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                try {
                    String p = UIUtils.getRealFilePath(ChangeUserInfoActivity.this, data.getData());
                    weixinPresenter.uploadHead(p);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 101 && resultCode == 1) {
            //学历
            needRefresh = false;
            // Education returned by another screen under code 101. The label is updated at once
            // and the numeric id, defaulting to 1, is sent as "education".
            String educationName = data.getStringExtra("educationName");
            int educationId = data.getIntExtra("educationId", 1);
            userQualificationsName.setText("" + educationName);
            Map<String, String> map = new HashMap<>();
            map.put("education", String.valueOf(educationId));
            settingsPresenter.loadUserInfo(map);

        } else if (requestCode == 1 && resultCode == 1) {
            //地区选择
            needRefresh = false;
            // Region from SettingZoneActivity. Both city and province ids default to 0 when the
            // extras are missing and are sent under "cityId" and "proviceId".
            String zoneName = data.getStringExtra("zoneName");
            int cityId = data.getIntExtra("cityId", 0);
            int proCityId = data.getIntExtra("provinceId", 0);
            user_select_zone.setText("" + zoneName);
            Map<String, String> map = new HashMap<>();
            map.put("cityId", String.valueOf(cityId));
            map.put("proviceId", String.valueOf(proCityId));
            settingsPresenter.loadUserInfo(map);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            // Camera result. The helper is recreated if it is missing, the photo is added to the
            // gallery, and its current path is uploaded as the avatar.
            if (photoPicker == null) {
                photoPicker = new me.iwf.photopicker.utils.ImageCaptureManager(this);
            }
            photoPicker.galleryAddPic();
            final String p = photoPicker.getCurrentPhotoPath();
            weixinPresenter.uploadHead(p);
        }
    }

    /**
     * Asks the system crop activity for a square 1:1 crop, scaled to 250 by 250 pixels and
     * returned as JPEG. The result comes back under cropRequestCode.
     */
    private void cropImage(Uri uri) {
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
        // On API 24 and above, the output is directed to small.jpg at the external storage root
        // and read permission is granted on the Uri.
        if (Build.VERSION.SDK_INT >= 24) {
            cropUri = Uri.parse("file://" + Environment.getExternalStorageDirectory().getPath() +
                    "/small.jpg");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        }
        startActivityForResult(intent, cropRequestCode);
    }

    /**
     * Builds the confirm dialog for removing the WeChat binding. The cancel and close buttons only
     * dismiss it.
     */
    private void initUnbindDialog() {
        View unbindDialogView = UIUtils.inflate(R.layout.back_dialog);
        TextView tv = (TextView) unbindDialogView.findViewById(R.id.submit_dialog_content);
        tv.setText("您的账号已绑定微信\n是否解除绑定？");
        tv.setTextSize(16);
        TextView negative = unbindDialogView.findViewById(R.id.next_continue);
        negative.setText("不解除");
        TextView btn = unbindDialogView.findViewById(R.id.submit_submit);
        btn.setText("解除绑定");
        unbindDialogView.findViewById(R.id.next_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                unbindDialog.dismiss();
            }
        });
        // The confirm button leaves the dialog open. showAppointment dismisses it once the reply
        // arrives.
        unbindDialogView.findViewById(R.id.submit_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                weixinPresenter.loadLatestAppointment();
            }
        });

        unbindDialogView.findViewById(R.id.login_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                unbindDialog.dismiss();
            }
        });
        // Built after the listeners because they dismiss this field when clicked.
        unbindDialog = new ContentDialog(this, R.style.customDialog, unbindDialogView);
    }


    /**
     * Dialog shown when a bind or unbind reply asks for a fresh login. Its button opens password
     * login and closes the dialog if it is showing.
     */
    public void initLogoutDialog() {
        View view = UIUtils.inflate(R.layout.login_out_dialog);
        view.findViewById(R.id.login_out_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChangeUserInfoActivity.this, UserPasswordLoginActivity.class);
                startActivity(intent);
                if (logoutDialog != null && logoutDialog.isShowing()) logoutDialog.dismiss();
            }
        });
        logoutDialog = new ContentDialog(this, R.style.customDialog, view);
    }

    /**
     * Pending handler messages are dropped so the banner-hide message cannot reach a destroyed
     * screen. Presenters are detached, the bus subscription is released, and the first-visit flag
     * is cleared so later saves skip the completeness check in saveSuccess.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) handler.removeCallbacksAndMessages(null);
        SysApplication.getInstance2().removeActivity(this);
        if (weixinPresenter != null) weixinPresenter.detachView();
        if (settingsPresenter != null) settingsPresenter.detachView();
        if (profilePresenter != null) profilePresenter.detachView();
        if (accountPresenter != null) accountPresenter.detachView();
        if (userInfoRefresher != null) userInfoRefresher.detachView();
        RxBus.getInstance().unregister(EventKeys.changeUserInfoEvent, userInfoObservable);
        if (userInfoSubscription != null) userInfoSubscription.unsubscribe();
        SpUtils.put(AppConstants.isFirstChangeUserInfoActivityKey, false);
    }

    @Override
    public void showLoading() {
        dialogLoad.showDialog();
    }

    @Override
    public void hideLoading() {
        UIUtils.isDismissDialog(dialogLoad);
    }

    @Override
    public void showToast(String msg) {
        myToast.showMessage(msg);
    }

    /**
     * Older full-profile callback. It only acts when ResultCode is 0, and it caches sex, avatar
     * and mobile in preferences.
     */
    @Override
    @Deprecated
    public void showUserAllInfo(UserAllInfoBean allInfoBean) {
        if (allInfoBean.ResultCode == 0) {
            if (allInfoBean.Data.NickName.equals("")) {
                usernameNiket.setText("还未设置昵称");
            } else {
                usernameNiket.setText(allInfoBean.Data.NickName);
            }
            SpUtils.put(this, "usersex", allInfoBean.Data.Sex);
            SpUtils.put(this, "HeadPic", allInfoBean.Data.HeadPic);
            SpUtils.put(this, "telePhone", allInfoBean.Data.Mobile);
            if (!TextUtils.isEmpty(allInfoBean.Data.educationName))
                userQualificationsName.setText(allInfoBean.Data.educationName);
            if (allInfoBean.Data.IsBindWeiXin) {
                isWeixinBound = true;
                if (!TextUtils.isEmpty(allInfoBean.Data.ThUserName)) {
                    changeUserWeixin.setText(Html.fromHtml("微信" + " <font color='#999999'>(" + allInfoBean.Data
                            .ThUserName + ")</font>"));
                } else {
                    changeUserWeixin.setText(Html.fromHtml("微信" + " <font color='#999999'>(已绑定)</font>"));
                }
            } else {
                changeUserWeixin.setText(Html.fromHtml("微信" + " <font color='#999999'>(未绑定)</font>"));
            }

            // The avatar is loaded once, while shouldLoadHead is true; later calls with a
            // non-empty HeadPic only keep the flag cleared.
            if (!TextUtils.isEmpty(allInfoBean.Data.HeadPic)) {
                if (shouldLoadHead)
                    Glide.with(ChangeUserInfoActivity.this).load(allInfoBean.Data.HeadPic).into(userUploadHeader);
                shouldLoadHead = false;
            }
        }
    }

    /**
     * Main repaint path after every reload. It replaces the cached userInfo, then fills each row,
     * showing an empty field as blank text.
     */
    @Override
    public void showUserInfoMessage(JavaUserInfoMessageBean data) {
        this.userInfo = data;
        if (TextUtils.isEmpty(data.getNickName())) {
            usernameNiket.setText("还未设置昵称");
        } else {
            usernameNiket.setText(data.getNickName());
        }
        if (TextUtils.isEmpty(data.getSchoolName())) {
            universityName.setText("");
        } else {
            universityName.setText(data.getSchoolName());
        }
        user_faculty_name.setText(TextUtils.isEmpty(data.getFacultyName()) ? "" : data.getFacultyName());
        if (TextUtils.isEmpty(data.getWorkCompany())) {
            workCompanyName.setText("");
        } else {
            workCompanyName.setText(data.getWorkCompany());
        }
        if (TextUtils.isEmpty(data.getAreaName())) {
            user_select_zone.setText("");
        } else {
            user_select_zone.setText(data.getAreaName());
        }
        // Sex "0" shows 女; any other non-empty value shows 男.
        if (TextUtils.isEmpty(data.getSex())) {
            tvSexShow.setText("");
        } else {
            tvSexShow.setText(data.getSex().equals("0") ? "女" : "男");
        }
        // Sex, avatar URL and mobile are cached in preferences, with an empty avatar or mobile
        // stored as "".
        SpUtils.put(this, "usersex", String.valueOf(data.getSex()));
        SpUtils.put(this, "HeadPic", !TextUtils.isEmpty(data.getHeadPic()) ? data.getHeadPic() : "");
        SpUtils.put(this, "telePhone", !TextUtils.isEmpty(data.getMobile()) ? data.getMobile() : "");
        if (TextUtils.isEmpty(data.getEducationName())) {
            userQualificationsName.setText("");
        } else {
            userQualificationsName.setText(data.getEducationName());
        }
        if ("1".equals(data.getIsBindWeiXin())) {
            isWeixinBound = true;
            if (!TextUtils.isEmpty(data.getUserName())) {
                changeUserWeixin.setText(Html.fromHtml("微信" + " <font color='#999999'>(" + data.getUserName()
                        + ")</font>"));
            } else {
                changeUserWeixin.setText(Html.fromHtml("微信" + " <font color='#999999'>(已绑定)</font>"));
            }
        } else {
            changeUserWeixin.setText(Html.fromHtml("微信" + " <font color='#999999'>(未绑定)</font>"));
        }

        // With no avatar URL, the default head image is shown, so a previous user's picture does
        // not stay on screen.
        if (!TextUtils.isEmpty(data.getHeadPic())) {
            Glide.with(this).load(data.getHeadPic()).into(userUploadHeader);
            shouldLoadHead = false;
        } else {
            userUploadHeader.setImageResource(R.mipmap.default_head);
        }
        // The birthday is formatted to day precision. The exam time is formatted to month
        // precision and is shown only when greater than 0, so 0 leaves the row blank.
        long birthday = data.getBirthday();
        String birthdayStr = UIUtils.getTime(birthday, "yyyy-MM-dd");
        tvBirthdayShow.setText(birthdayStr);
        long examTime = data.getExamTime();
        if (examTime > 0) {
            String examTimeText = UIUtils.getTime(examTime, "yyyy-MM");
            tvTestTime.setText(examTimeText);
        } else {
            tvTestTime.setText("");
        }
        String vocation = data.getVocation();
        if (!TextUtils.isEmpty(vocation)) {
            tvVocation.setText(vocation);
        } else {
            tvVocation.setText("");
        }
        firstShow = false;
    }

    /**
     * The only action taken is the network toast when the bean is null.
     */
    @Override
    public void showCartInfo(CartMessBean data) {
        try {
            if (data != null) {
                int state = data.State;
            } else {
                showToast("请检查网络");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the first incomplete profile group at or after currentTab: 0 is avatar, nickname, sex
     * and birthday; 1 is education and graduate school; 2 is vocation and company; 3 is province
     * and exam time. It sets the info dialog to that page and returns true, or returns false when
     * all later groups are filled. Example: currentTab 1 with an empty vocation skips groups 0 and
     * 1 and returns true with page 2.
     */
    public boolean checkProfileComplete(int currentTab, boolean showIfNot) {
        if (currentTab < 0 && (TextUtils.isEmpty(userInfo.getHeadPic()) || TextUtils.isEmpty(userInfo.getNickName())
                || TextUtils.isEmpty(userInfo.getSex()) || (userInfo.getBirthday() == 0))) {
            if (showIfNot) showInfoEditDialog();
            infoCompleteDialog.setPage(0);
            return true;
        } else if (currentTab < 1 && (TextUtils.isEmpty(userInfo.getEducationName()) || TextUtils
                .isEmpty(userInfo.getGraduateSchool()))) {
            if (showIfNot) showInfoEditDialog();
            infoCompleteDialog.setPage(1);
            return true;
        } else if (currentTab < 2 && (TextUtils.isEmpty(userInfo.getVocation()) || TextUtils
                .isEmpty(userInfo.getWorkCompany()))) {
            if (showIfNot) showInfoEditDialog();
            infoCompleteDialog.setPage(2);
            return true;
        } else if (!(currentTab >= 3 || (!TextUtils.isEmpty(userInfo.getProvinceId()) && userInfo.getExamTime() != 0))) {
            if (showIfNot) showInfoEditDialog();
            infoCompleteDialog.setPage(3);
            return true;
        }
        return false;
    }

    /**
     * Result of binding WeChat. State 1 shows the nickname and marks the account bound. Otherwise
     * the server message is shown, after the re-login dialog when IsReLogin is set. Any exception,
     * such as a null reply, gives a failure toast.
     */
    @Override
    public void showAppointmentResult(AppointmentInfo data, String nickName) {
        try {
            if (data.State == 1) {
                changeUserWeixin.setText(Html.fromHtml("微信号 <font color='#999999'>(" + nickName + ")</font>"));
                isWeixinBound = true;
            } else {
                if (data.IsReLogin) {
                    logoutDialog.show();
                }
                showToast("" + data.Message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast("绑定失败，请检查网络设置");
        }

    }

    /**
     * After this reply the profile and task tips are reloaded, and the WeChat row is marked bound
     * straight away, before the reload arrives.
     */
    @Override
    public void showDynamicLogin(DynamicLoginData data) {
        weixinPresenter.loadUserInfoMessage();
        userInfoRefresher.loadJfTaskTips(1, false);
        changeUserWeixin.setText(Html.fromHtml("微信号 <font color='#999999'>(绑定成功)</font>"));
        isWeixinBound = true;
    }

    /**
     * Passing null reloads the profile and closes the info dialog without the points banner.
     */
    @Override
    public void cancelDialog() {
        handleUserInfo(null);
    }

    /**
     * Avatar upload reply. On success the returned URL is shown and then saved as headPic. On
     * failure the server message is shown, or the check-network string when the reply is null.
     */
    @Override
    public void showUserInfoHead(UserInfoHeadBean info) {
        try {
            if (info != null && info.ResultCode == 0) {
                showToast("上传头像成功");
                if (!TextUtils.isEmpty(info.Data)) {
                    Glide.with(this).load(info.Data).into(userUploadHeader);
                    Map<String, String> map = new HashMap<>();
                    map.put("headPic", info.Data);
                    settingsPresenter.loadUserInfo(map);
                }
            } else {
                showToast(info != null ? info.Message : UIUtils.getString(R.string.check_net));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Closes the unbind dialog before handling the reply. State 1 marks WeChat unbound; otherwise
     * the message is shown, after the re-login dialog when IsReLogin is set.
     */
    @Override
    public void showAppointment(AppointmentInfo data) {
        try {
            unbindDialog.dismiss();
            if (data.State == 1) {
                changeUserWeixin.setText(Html.fromHtml("微信号 <font color='#999999'>(未绑定)</font>"));
                isWeixinBound = false;
                showToast("" + data.Message);
            } else {
                if (data.IsReLogin) {
                    logoutDialog.show();
                }
                showToast("" + data.Message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast("解绑失败，请检查网络设置");
        }
    }

    /**
     * The preference defaults to true until handleUserInfo or onDestroy clears it. While it is
     * true, a save from a page below 3 is followed up only when every later group is complete.
     * Example: a save at position 1 with an empty company makes checkProfileComplete return true,
     * so handleUserInfo is skipped.
     */
    @Override
    public void saveSuccess(int position, UserInfoBean486 bean) {
        boolean onlySetHead = (boolean) SpUtils.get(AppConstants.isFirstChangeUserInfoActivityKey, true);
        if (onlySetHead) {
            if (position < 3) {
                if (!checkProfileComplete(position, false)) {
                    handleUserInfo(bean);
                }
            } else {
                handleUserInfo(bean);
            }
        } else {
            handleUserInfo(bean);
        }
    }

    /**
     * The only message sent is the delayed one from handleUserInfo, so any message hides the
     * points banner.
     */
    @Override
    public void handleMessage(Message msg) {
        linearJiFenParent.setVisibility(View.GONE);
    }

    /**
     * 显示生日选择框
     */
    public TimePickerView showBirthdayPicker(Activity activity, final TextView birthdayText, final
    JavaUserInfoMessageBean message) {
        // Selectable dates run from 100 years ago up to now. The picker opens on the bean's
        // birthday when a bean is given, otherwise on today; a birthday of 0 opens at the Unix
        // epoch.
        Calendar startDate = Calendar.getInstance();
        startDate.set(Calendar.YEAR, startDate.get(Calendar.YEAR) - 100);

        final Calendar endDate = Calendar.getInstance();   //结束时间
        Calendar selectedDate = Calendar.getInstance(); //默认日期
        if (message != null) {
            long timeDate = message.getBirthday();
            selectedDate.setTime(new Date(timeDate));
            DebugLog.logInfo("时间：：" + new Date(timeDate));
        }
        // On confirm, the date is shown as yyyy-MM-dd and written back into the bean as
        // milliseconds, with parse errors ignored. The same text is then sent as "birthday".
        birthdayPicker = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String birthday = new SimpleDateFormat("yyyy-MM-dd").format(date);
                birthdayText.setText(birthday);
                try {
                    long birthdayDate = UIUtils.getMillis(birthday, "yyyy-MM-dd");
                    if (message != null) message.setBirthday(birthdayDate);
                } catch (Exception e) {
                }
                Map<String, String> map = new HashMap<>();
                map.put("birthday", birthday);
                profilePresenter.loadUserInfo(map);
            }
        }).setRangDate(startDate, endDate)
                .setDate(selectedDate)
                .setLineSpacingMultiplier(2f)
                .isDialog(true)
                .setLayoutRes(R.layout.dialog_chang_user_birthday, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvNo = (TextView) v.findViewById(R.id.chang_birthday_no);
                        TextView tvYes = (TextView) v.findViewById(R.id.chang_birthday_ok);
                        tvNo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                birthdayPicker.dismiss();
                            }
                        });
                        tvYes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData hands the wheel's current date to onTimeSelect above;
                                // cancel only dismisses. Both listeners read the birthdayPicker
                                // field, which each call replaces with a new picker.
                                birthdayPicker.returnData();
                                birthdayPicker.dismiss();
                            }
                        });
                    }
                })
                .build();
        // In dialog mode, the container is stretched to full width and pinned to the bottom with a
        // slide animation.
        Dialog mDialog = birthdayPicker.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            birthdayPicker.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
        return birthdayPicker;
    }

    /**
     * Without storage permission, it asks for it with request code 101 and returns, so the gallery
     * opens only on a later tap. The gallery reply comes back under code 0.
     */
    private void pickImage() {
        if (!checkPermissions(storagePermissions)) {
            requestPermission(storagePermissions, 101);
            return;
        }
        needRefresh = false;
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 0);
    }

    /**
     * Rows that edit one field open a dialog. Region and education-by-result rows use
     * startActivityForResult. The other rows open separate screens.
     */
    @OnClick({R.id.user_up_header, R.id.change_nicket,
            R.id.user_university_rl, R.id.user_work_company_rl, R.id.user_qualifications_rll,
            R.id.user_concern_exam, R.id.change_user_account,
            R.id.change_user_weixin, R.id.change_user_pass, R.id.imageview_title_back,
            R.id.user_zone_rll,
            R.id.birthday_rl, R.id.relativeTestTime, R.id.relativeVocation, R.id.relativeSex, R.id
            .user_faculty_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_up_header:
                bottomMenuDialog.show().show();
                break;
            case R.id.change_nicket:
                needRefresh = true;
                nicknameDialog.setNickname(usernameNiket.getText().toString().trim());
                nicknameDialog.show();
                break;
            case R.id.user_university_rl:
                needRefresh = true;
                ChangUserNeedPositionActivity.start(this, 1);
                break;
            case R.id.user_faculty_rl:
                // The faculty list depends on a school, so it opens only when a school id is
                // known.
                if (userInfo != null && (!TextUtils.isEmpty(userInfo.getSchoolId()) || !TextUtils.isEmpty(userInfo
                        .getSchoolId()))) {
                    CahngUserFacultyActivity.launch(this, userInfo.getSchoolId());
                } else {
                    myToast.showMessage("请先选择学校");
                }
                break;
            case R.id.user_work_company_rl:
                needRefresh = true;
                ChangUserNeedPositionActivity.start(this, 3);
                break;
            case R.id.user_qualifications_rll:
                educationDialog.setSelectorType(1);
                educationDialog.show();
                break;
            case R.id.relativeSex:
                // Maps the shown text back to the dialog's codes: 女 is "0", 男 is "1", anything
                // else is "2".
                sexDialog.selectSex(tvSexShow.getText().toString().equals("女") ? "0" :
                        (tvSexShow.getText().toString().equals("男") ? "1" : "2"));
                sexDialog.show();
                break;
            case R.id.relativeTestTime:
                educationDialog.setSelectorType(3);
                educationDialog.show();
                break;
            case R.id.relativeVocation:
                educationDialog.setSelectorType(2);
                educationDialog.show();
                break;
            case R.id.user_zone_rll:
                Intent intent2 = new Intent(this, SettingZoneActivity.class);
                startActivityForResult(intent2, 1);
                break;
            case R.id.user_concern_exam:
                startActivity(new Intent(ChangeUserInfoActivity.this, UserConcernExamActivity.class));
                break;
            case R.id.change_user_account:
                // Lets the deprecated showUserAllInfo load the avatar again after the binding
                // screen returns.
                shouldLoadHead = true;
                Intent intent = new Intent(ChangeUserInfoActivity.this, DynamicLoginActivity.class);
                startActivity(intent);
                //动态登录绑定
                break;
            case R.id.change_user_weixin:
                // An unbound account starts WeChat OAuth; a bound one asks whether to remove the
                // binding.
                if (!isWeixinBound) {
                    SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
                    UMShareAPI mShareAPI = UMShareAPI.get(ChangeUserInfoActivity.this);
                    mShareAPI.doOauthVerify(ChangeUserInfoActivity.this, platform, weixinPresenter.authListener);
                } else {
                    unbindDialog.show();
                }
                break;
            case R.id.change_user_pass:
                //修改登录密码
                startActivity(new Intent(ChangeUserInfoActivity.this, ChangeUserPassWordActivity.class));
                break;
            case R.id.imageview_title_back:
                finish();
                break;
            case R.id.birthday_rl:
                showBirthdayPicker(this, tvBirthdayShow, getUserInfo()).show();
                break;
            default:
                break;
        }
    }

    /**
     * A new dialog is made on each call. Closing it runs handleUserInfo(null), which also
     * dismisses it and reloads the profile.
     */
    private void showInfoEditDialog() {
        infoCompleteDialog = new InfoEditDialog();
        infoCompleteDialog.setCloseListener(new InfoEditDialog.CloseListener() {
            @Override
            public void onClose() {
                ChangeUserInfoActivity.this.handleUserInfo(null);
            }
        });
        infoCompleteDialog.show(getSupportFragmentManager(), "ChangeUserInfoActivity");
    }

    /**
     * When the cached profile is not bound, the WeChat data is used to bind the account. When it
     * is already bound, the WeChat avatar URL and nickname are saved as the profile's own.
     */
    @Override
    public void showWeiXinInfo(WeiXinInfoBean data) {
        if (!"1".equals(userInfo.getIsBindWeiXin())) {
            weixinPresenter.bindThirdAccount(data);
        } else {
            DebugLog.logInfo("data.headimgurl::" + data.headimgurl);
            Map<String, String> map = new HashMap<>();
            map.put("headPic", data.headimgurl);
            map.put("nickName", data.nickname);
            settingsPresenter.loadUserInfo(map);
        }
    }

    /**
     * A ResultCode of 0 goes through handleUserInfo; any other code shows the server message, and
     * a null reply shows the check-network string.
     */
    @Override
    public void showUserInfo(BaseBean<UserInfoBean486> data) {
        if (data != null) {
            if (data.ResultCode == 0) {
                handleUserInfo(data.Data);
                //更新头像
                if (sexChanged) {
                    // Only after a sex change, and only when the returned data's text contains
                    // "http", is it loaded into the avatar view.
                    sexChanged = false;
                    if (data.Data.toString().contains("http")) {
                        Glide.with(ChangeUserInfoActivity.this).load(data.Data).into(userUploadHeader);
                    }
                }
            } else {
                myToast.showMessage("" + data.Message);
            }
        } else
            myToast.showMessage(UIUtils.getString(R.string.check_net));
    }

    /**
     * Shared end of every save. A positive points award shows the banner, and clearing the handler
     * first restarts the 5000 ms hide timer. Example: a second award 3 seconds after the first
     * keeps the banner up 5 more seconds.
     */
    public void handleUserInfo(UserInfoBean486 data) {
        if (data != null) {
            if (data.getJfNum() > 0) {
                tvJiFenContent.setText("恭喜您获得" + data.getJfNum() + "积分，快去积分商城兑换商品");
                linearJiFenParent.setVisibility(View.VISIBLE);
                handler.removeCallbacksAndMessages(null);
                handler.sendEmptyMessageDelayed(0, 5000);
            }
        }
        // Closes the info-completion dialog if one exists.
        if (infoCompleteDialog != null) {
            infoCompleteDialog.dismiss();
            infoCompleteDialog.dismissAllowingStateLoss();
        }
        // The reload ends in showUserInfoMessage. Clearing the first-visit flag means later saves
        // skip the completeness gate in saveSuccess.
        weixinPresenter.loadUserInfoMessage();
        SpUtils.put(AppConstants.isFirstChangeUserInfoActivityKey, false);
    }

    /**
     * The tip label is shown only when the content is non-empty; a null bean changes nothing.
     */
    @Override
    public void showTaskTips(JfTaskTipsBean data) {
        if (data != null) {
            changUserWeCha.setVisibility(TextUtils.isEmpty(data.getContent()) ? View.GONE : View.VISIBLE);
            changUserWeCha.setText(data.getContent());
        }
    }

    @Override
    public void onNoTaskTips(boolean needIntegral) {
        changUserWeCha.setVisibility(View.GONE);
    }

    @Override
    public void showCartMess(CartMessBean bean) {
    }

    /**
     * The update-count reply decides the SubmitDialog mode: 2 when isCanUpdate is "1", otherwise
     * 1, with the server's prompt text. Cancel closes the education selector without saving.
     */
    @Override
    public void showUpdateCount(ChangUserUpdateCountBean bean) {
        SubmitDialog submitDialog = new SubmitDialog(this, "1".equals(bean.isCanUpdate) ? 2 : 1, bean.promptContent);
        submitDialog.setListener(new SubmitDialog.SubmitCallback() {
            @Override
            public void onCancel() {
                educationDialog.dismiss();
            }

            @Override
            public void onSubmit() {
                // An id of "-1" blanks the label and sends the name in place of an id. Any other
                // id shows the name and sends the id.
                userQualificationsName.setText(!"-1".equals(educationId) ? educationName : "");
                Map<String, String> map = new HashMap<>();
                map.put("education", !"-1".equals(educationId) ? educationId : educationName);
                profilePresenter.loadUserInfo(map, true);
                educationDialog.dismiss();
            }
        });
    }

    @Override
    public void finishThisActivity(int position) {

    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initNetData() {

    }

    @Override
    public void permissionSuccess(int requestCode) {

    }

    @Override
    public void permissionFail(int requestCode) {

    }

    /**
     * Without camera and storage permission, it asks for them with request code 606 and returns.
     * Otherwise the helper prepares a photo file and starts the camera under code 1, which
     * onActivityResult handles in its RESULT_OK branch.
     */
    private void openPhotoPicker() {
        if (!checkPermissions(cameraPermissions)) {
            requestPermission(cameraPermissions, 606);
            return;
        }
        try {
            // IOException comes from creating the photo file, and ActivityNotFoundException means
            // no camera app is available. Both are only logged.
            startActivityForResult(photoPicker.dispatchTakePictureIntent(), 1);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            Log.e("PhotoPickerFragment", "No Activity Found to handle Intent", e);
        }
    }
}
