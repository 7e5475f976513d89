/*
 * Lets the user edit their profile: head picture, a nickname of at most 10 characters, sex and
 * birthday. The form starts from the host ChangeUserInfoActivity's user info when that activity is
 * the host. Tapping the head image opens a camera/gallery bottom dialog, and the picked file path
 * comes back through onActivityResult to uploadPresenter.uploadHead. Its callback,
 * showUserInfoHead, shows the image and keeps the returned URL in headPicUrl. Save builds a
 * parameter map from headPicUrl and the form for userInfoPresenter.loadUserInfo, and showUserInfo
 * reports the result to an IInfoEdit host.
 */
package app.miteren.cn.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseMvpFragment;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.AppointmentInfo;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.CartMessBean;
import app.miteren.cn.bean.DynamicLoginData;
import app.miteren.cn.bean.JavaUserInfoMessageBean;
import app.miteren.cn.bean.UserAllInfoBean;
import app.miteren.cn.bean.UserInfoBean486;
import app.miteren.cn.bean.UserInfoHeadBean;
import app.miteren.cn.bean.WeiXinInfoBean;
import app.miteren.cn.interf.IInfoEdit;
import app.miteren.cn.page_module.myself.activity.ChangeUserInfoActivity;
import app.miteren.cn.page_module.myself.presenter.ThirdLoginPresenter;
import app.miteren.cn.page_module.myself.presenter.UserInfoPresenter;
import app.miteren.cn.page_module.myself.data.view.CartUserInfoView;
import app.miteren.cn.page_module.myself.data.view.ConcernAppointmentView;
import app.miteren.cn.utils.ImageLoader;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.app.find_view.dialog.BottomDialog;
import cn.miteren.jlyoutiku.R;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;

import me.iwf.photopicker.utils.ImageCaptureManager;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 用户信息编辑页面
 */
public class InfoEditOneFragment extends BaseMvpFragment implements ConcernAppointmentView, CartUserInfoView {
    /**
     * Sends the save request; it is created in initView, so a save click cannot be handled before
     * initView has run.
     */
    private UserInfoPresenter userInfoPresenter;
    /**
     * Snapshot of the current user taken from the host activity; stays null when the host is not a
     * ChangeUserInfoActivity, and then the form starts empty.
     */
    private JavaUserInfoMessageBean userInfo;
    //选择日期
    private TimePickerView timePicker;
    //相册相机选择弹框
    private BottomDialog photoDialog;
    /**
     * Builds the camera intent and tracks the photo's file path, which onActivityResult reads back
     * for request code 1.
     */
    private ImageCaptureManager photoPicker;


    /**
     * Uploads the picked head image; its answer arrives in showUserInfoHead.
     */
    private ThirdLoginPresenter uploadPresenter;
    /**
     * URL of the newly uploaded head picture; null until an upload succeeds, and save sends it as
     * headPic only once it is set.
     */
    private String headPicUrl;

    @Override
    protected View createView() {
        return UIUtils.inflate(R.layout.layout_infoedit_one);
    }

    @Override
    protected void handleArguments(Bundle b) {

    }

    @Override
    protected void initData() {

    }

    /**
     * Order matters: userInfo is read before initBirthdayPicker so the picker can open on the
     * stored birthday.
     */
    @Override
    protected void initView(View view) {

        photoPicker = new ImageCaptureManager(getActivity());

        photoDialog = new BottomDialog(getActivity())
                .addItems(new String[]{"相机", "从相册中选取"})
                .setSelectListener(new BottomDialog.OnItemSelectListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Positions follow the item array: 0 is the camera entry, 1 the gallery
                        // entry.
                        if (position == 0) {
                            openCamera();
                        } else if (position == 1) {
                            openGallery();
                        }
                    }
                });

        // The fragment itself is passed as the view that receives the presenter callbacks.
        uploadPresenter = new ThirdLoginPresenter(this);

        ChangeUserInfoActivity activity = null;
        if (getActivity() instanceof ChangeUserInfoActivity) {
            activity = (ChangeUserInfoActivity) getActivity();
        }
        if (activity != null) {
            userInfo = activity.getUserInfo();
            if (userInfo != null) {
                // Loads the stored head picture sized to a 95dp square, with corner radius 0.
                ImageLoader.loadImageWithRoundedCorners(ivHeader, userInfo.getHeadPic(), 0, UIUtils.dip2px(95f), UIUtils.dip2px(95f));
                String nickName = userInfo.getNickName();
                if (!TextUtils.isEmpty(nickName)) {
                    etNickName.setText(nickName);
                    // The length watcher is attached later in initView, so a longer stored name is
                    // shown whole; min keeps the caret valid, e.g. a 14-character name gets the
                    // caret at 10.
                    etNickName.setSelection(Math.min(10, nickName.length()));
                }
                // "0" checks the girl button and any other value checks boy; save maps the buttons
                // back to "0"/"1" the same way.
                if (userInfo.getSex().equals("0")) {
                    rbGirl.setChecked(true);
                } else {
                    rbBoy.setChecked(true);
                }
                long birthday = userInfo.getBirthday();
                // Only a positive timestamp is shown; zero or less leaves the birthday text empty,
                // so save then omits birthday.
                if (birthday > 0) {
                    tvBirthday.setText(UIUtils.getTime(birthday, "yyyy-MM-dd"));
                }
            }
        }

        initBirthdayPicker();

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
            }
        });

        userInfoPresenter = new UserInfoPresenter(this);


        // The dialog's item listener routes the choice to openCamera or openGallery.
        ivHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                photoDialog.show();
            }
        });

        etNickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Truncates in place, including pasted text: a paste giving 13 characters deletes
                // positions 10–12 and shows a toast. The delete re-enters this watcher, but the
                // length is then 10, so it stops.
                int length = editable.length();
                if (length > 10) {
                    editable.delete(10, length);
                    showToast("最多只能输入10个字符~");
                }
            }
        });
    }

    /**
     * When hosted by ChangeUserInfoActivity without storage permission, it only requests the
     * permission and returns, so the user must tap again after granting; other hosts skip the
     * check. The pick returns with request code 0.
     */
    private void openGallery() {
        if (getActivity() instanceof ChangeUserInfoActivity) {
            ChangeUserInfoActivity activity = (ChangeUserInfoActivity) getActivity();
            if (!activity.checkPermissions(storagePermissions)) {
                activity.requestPermission(storagePermissions, 606);
                return;
            }
        }
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 0);
    }

    /**
     * Same permission gate as openGallery, using the camera permission set; the capture returns
     * with request code 1. A failure to create the intent or a missing camera app is only logged,
     * so no result arrives.
     */
    private void openCamera() {
        if (getActivity() instanceof ChangeUserInfoActivity) {
            ChangeUserInfoActivity activity = (ChangeUserInfoActivity) getActivity();
            if (!activity.checkPermissions(cameraPermissions)) {
                activity.requestPermission(cameraPermissions, 606);
                return;
            }
        }
        try {
            startActivityForResult(photoPicker.dispatchTakePictureIntent(), 1);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            Log.e("PhotoPickerFragment", "No Activity Found to handle Intent", e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored.
        if (resultCode == Activity.RESULT_OK) {
            String picPath;

            try {
                // Gallery results carry a content URI that is resolved to a file path; camera
                // results carry no data, so the path comes from photoPicker instead.
                if (requestCode == 0) { //拿到图片路径
                    if (data == null) return;

                    Uri uri = data.getData();

                    picPath = UIUtils.getRealFilePath(getActivity(), uri);
                } else if (requestCode == 1){
                    if (photoPicker==null)
                        photoPicker = new ImageCaptureManager(getActivity());
                    photoPicker.galleryAddPic();
                    picPath = photoPicker.getCurrentPhotoPath();
                }else{
                    return;
                }
                // The upload starts straight after picking; headPicUrl changes only when the
                // upload callback reports success.
                uploadPresenter.uploadHead(picPath);
            } catch (Exception e) {
                // Any failure while resolving or uploading is only logged, and the current head
                // picture stays unchanged.
                e.printStackTrace();
            }

        }
    }

    /**
     * Range runs from this moment 100 years ago up to now: if today is in year Y, the earliest
     * selectable year is Y-100. The preselected date is the stored birthday, or today when there
     * is none.
     */
    private void initBirthdayPicker() {
        Calendar selectedDate = Calendar.getInstance();
        if (userInfo != null) {
            long birthday = userInfo.getBirthday();
            if (birthday > 0) {
                selectedDate.setTime(new Date(birthday));
            }
        }
        Calendar startDate = Calendar.getInstance();
        startDate.set(Calendar.YEAR, startDate.get(Calendar.YEAR) - 100);
        Calendar endDate = Calendar.getInstance();
        timePicker = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Uses the same yyyy-MM-dd pattern as the initial display, so save always sends a
                // birthday in one format.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String str = sdf.format(date);
                tvBirthday.setText(str);
            }
        })
                .setRangDate(startDate, endDate)
                .setDate(selectedDate)
                .isDialog(true)
                .build();
        // In dialog mode the picker container is stretched to full width at the bottom of the
        // window, with a slide animation.
        Dialog mDialog = timePicker.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            timePicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // The presenters this fragment uses are built directly in initView rather than through
        // this hook.
        return null;
    }


    /**
     * Handles the birthday, cancel and save taps that the view binding routes here.
     */
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tvCancel_infoEditOneDialog:
                if (getActivity() instanceof IInfoEdit) {
                    ((IInfoEdit) getActivity()).cancelDialog();
                }
                break;
            case R.id.tvBirthday_infoEditOneDialog:
                timePicker.show();
                break;

            case R.id.tvSave_infoEditOneDialog:
                /*
                 * headPic 头像
                 * sex 性别
                 * nickName 昵称
                 * birthday 出生日期（yyyy-MM-dd）
                 */
                Map<String, String> params = new HashMap<>();
                // Head picture, nickname and birthday are sent only when non-empty, while sex is
                // always sent as "0" or "1".
                if (!TextUtils.isEmpty(headPicUrl)) {
                    params.put("headPic", headPicUrl);
                }
                if (!TextUtils.isEmpty(UIUtils.getEditTextStr(etNickName))) {
                    params.put("nickName", UIUtils.getEditTextStr(etNickName));
                }

                params.put("sex", rbGirl.isChecked() ? "0" : "1");

                if (!TextUtils.isEmpty(tvBirthday.getText().toString())) {
                    params.put("birthday", tvBirthday.getText().toString());
                }

                // The server's answer comes back through showUserInfo.
                userInfoPresenter.loadUserInfo(params);
                break;
        }


    }


    @Override
    public void showUserInfoMessage(final JavaUserInfoMessageBean data) {
    }

    @Override
    public void showUserInfo(BaseBean<UserInfoBean486> bean) {
        // Hands the returned Data to the host's saveSuccess with 0 as the first argument;
        // non-IInfoEdit hosts get nothing.
        if (getActivity() instanceof IInfoEdit) {
            ((IInfoEdit) getActivity()).saveSuccess(0, bean.Data);
        }
    }

    @Override
    public void showUserAllInfo(UserAllInfoBean data) {

    }

    @Override
    public void showUserInfoHead(UserInfoHeadBean data) {
        try {
            // Success needs ResultCode 0 and a non-empty URL in Data. A nonzero code shows the
            // server's message, and a null bean shows a default failure toast.
            if (data != null && data.ResultCode == 0) {

                if (!TextUtils.isEmpty(data.Data)) {
                    Glide.with(getActivity()).load(data.Data).into(ivHeader);
                    headPicUrl = data.Data;
                }
            } else {
                showToast(data != null ? data.Message : "头像上传失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showWeiXinInfo(WeiXinInfoBean data) {

    }

    @Override
    public void showAppointment(AppointmentInfo data) {

    }

    @Override
    public void showAppointmentResult(AppointmentInfo data, String message) {

    }

    @Override
    public void showDynamicLogin(DynamicLoginData data) {

    }

    /**
     * Assigned by InfoEditOneFragment_ViewBinding before initView uses them, and set back to null
     * when it unbinds.
     */
    RelativeLayout relativeHead;
    ImageView ivHeader;
    AppCompatEditText etNickName;
    RadioGroup radioGroup;
    RadioButton rbGirl;
    RadioButton rbBoy;
    TextView tvBirthday;
    TextView tvCancel;
    TextView tvSave;

    @Override
    public void showCartInfo(CartMessBean data) {

    }

    @Override
    public void showCartMess(CartMessBean data) {

    }

    /**
     * The camera path asks for camera plus external-storage write permission, while the gallery
     * path asks only for storage write.
     */
    private String[] cameraPermissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static String[] storagePermissions =
            {Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
