/*
 * Shows a share preview of a report in two modes, a poster built from server data or a photo the
 * user takes or picks, and hands a snapshot of it to AiShareReport2Activity. On start it fetches
 * the report and fills the card; the two tab buttons switch between modes by flipping shareType
 * and restyling the views. A photo moves from the camera or gallery to the system crop activity,
 * which writes to aiImageUri; in photo mode the cropped file is uploaded, and only a successful
 * upload sets imageState to 2. The continue button snapshots aiPhoneCardView to a file and opens
 * the share screen, which can report back with result 100 so both screens close.
 */
package app.miteren.cn.page_module.myself.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.api.ApiRequests2;
import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.AiShareReportBaen;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.pop.PhotoFileHelper;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.UIUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cn.miteren.app.find_view.dialog.BottomDialog;
import cn.miteren.jlyoutiku.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class AiShareReport1Activity extends BaseAbstractActivity {

    @BindView(R.id.ai_phone_cloue)
    ImageView aiPhoneCloue;
    @BindView(R.id.ai_phone_img)
    ImageView aiPhoneImg;
    @BindView(R.id.ai_phone_center_description)
    TextView aiPhoneCenterDescription;
    @BindView(R.id.ai_phone_erweim)
    ImageView aiPhoneErweim;
    @BindView(R.id.ai_phone_tinum)
    TextView aiPhoneTinum;
    @BindView(R.id.ai_phone_zhen)
    TextView aiPhoneZhen;
    @BindView(R.id.ai_phone_cardView)
    CardView aiPhoneCardView;
    @BindView(R.id.ai_phone_haibao)
    TextView aiPhoneHaibao;
    @BindView(R.id.ai_phone)
    TextView aiPhone;
    @BindView(R.id.ai_phone_jixu)
    TextView aiPhoneJixu;
    @BindView(R.id.ai_phone_num)
    TextView aiPhoneNum;
    @BindView(R.id.ai_phone_bg)
    RelativeLayout aiPhoneBg;
    @BindView(R.id.ai_phone_add)
    LinearLayout aiPhoneAdd;
    @BindView(R.id.ai_phone_meng_img)
    ImageView aiPhoneMengImg;
    @BindView(R.id.ai_add_phone_tv)
    TextView aiAddPhoneTv;

    /**
     * Checked before the camera/gallery picker opens; when any is missing the request goes out
     * with code 101 and the picker is not shown on that tap.
     */
    private static String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Camera output target, set only when the camera item is chosen and read back in
     * onActivityResult for request code 1 to start cropping.
     */
    private Uri imageUri;
    private File imageFile;
    /**
     * Computed once per activity instance, so every camera shot in this instance writes to the
     * same file name.
     */
    private String imageName = System.currentTimeMillis() + ".jpg";
    /**
     * Every request subscription is kept here so onDestroy can unsubscribe those still running.
     */
    protected List<Subscription> subscriptions = new ArrayList<>();
    /**
     * Stays null until getShareReport succeeds; the continue button refuses poster sharing while
     * it is null or has no CoverImg.
     */
    AiShareReportBaen report ;
    /**
     * 1 代表海报  2代表手机
     */
    int shareType=1;
    /**
     * 1 代表没有照片或上传图片失败   2代表上传图片成功
     */
    int imageState=1;
    /**
     * Preferred crop size; startCrop resets both to 0 before use, so the crop and upload fall back
     * to 315 by 400.
     */
    int cropWidth = 0;
    int cropHeight = 0;
    /**
     * Fixed file location shared by the crop step, which writes the result here, and by decodeUri,
     * which reads it back for display and upload.
     */
    private Uri aiImageUri =  Uri.parse("file:///sdcard/ai_img.jpg");

    @Override
    public int initContentView() {
        return R.layout.activity_ai_share_report1;
    }

    @Override
    public void initUiAndListener() {
        // Enter animation, paired with the exit animation in finish.
        overridePendingTransition(R.anim.dialog_enter, R.anim.no_slide);
       aiPhoneBg.setBackground(UIUtils.getDrawable(R.drawable.ai_haibao_bg));
        // The camera writes its photo to this file, through a content Uri on Android N and later.
        imageFile = new File(PhotoFileHelper.getPicPath(this, imageName));
        aiPhoneAdd.setVisibility(View.GONE);
        aiPhoneMengImg.setVisibility(View.GONE);
        // Reset both tabs to the unselected look first, then highlight the poster tab, which is
        // the default since shareType starts at 1.
        resetTabStyles();
        aiPhoneHaibao.setTextColor(UIUtils.getColor(R.color.color_435CFD));
        aiPhoneHaibao.setCompoundDrawables(null, UIUtils.getDrawable(R.drawable.ai_hai_bao_yes_select), null, null);
        aiAddPhoneTv.setText("添加照片");
        aiAddPhoneTv.setCompoundDrawables(UIUtils.getDrawable(R.drawable.ai_add_phone_img),null,null,null);
        // A ResultCode of 0 stores the report and fills the card; any other code shows the server
        // message and leaves report null.
        Subscription subscription = ApiRequests2.getShareReport()
                .subscribe(new HttpResultSubscriber(this,true){
                    @Override
                    public void onSuccessData(Object data) {
                        handleResult((BaseBean<AiShareReportBaen>) data);

                    }
                    public void handleResult(BaseBean<AiShareReportBaen> data) {
                        if (data.ResultCode == 0) {
                            report = data.Data;
                            showReport(report);
                        }else {
                            myToast.showMessage(data.Message);
                        }
                    }
                });
        subscriptions.add(subscription);
    }
    /**
     * Does nothing on null. The + "" concatenation turns a null field into the text "null", while
     * an empty RightPercentage shows "0"; the QR code and cover are loaded by image URL.
     */
    public void showReport(AiShareReportBaen data){
        if (data!=null) {
            aiPhoneCenterDescription.setText(data.Contents + "");
            aiPhoneTinum.setText(data.RightCount + "");
            aiPhoneZhen.setText(TextUtils.isEmpty(data.RightPercentage) ? "0" : data.RightPercentage + "");
            aiPhoneNum.setText(data.Title + "");
            UIUtils.picassoImage(aiPhoneErweim, data.QRCodeImg + "");
            UIUtils.picassoImage(aiPhoneImg, data.CoverImg + "");

        }
    }




    @OnClick({R.id.ai_phone_cloue, R.id.ai_phone_haibao, R.id.ai_phone, R.id.ai_phone_jixu, R.id.ai_phone_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ai_phone_cloue:
                finish();
                break;
            // Poster tab: clears any photo and lets showReport reload the cover into the same
            // ImageView; continue is shown fully opaque because poster mode only needs the loaded
            // report.
            case R.id.ai_phone_haibao:
                shareType = 1;
                resetTabStyles();
                aiPhoneHaibao.setTextColor(UIUtils.getColor(R.color.color_435CFD));
                aiPhoneHaibao.setCompoundDrawables(null,UIUtils.getDrawable(R.drawable.ai_hai_bao_yes_select),null,null);
                aiPhoneBg.setBackground(UIUtils.getDrawable(R.drawable.ai_haibao_bg));
                aiPhoneImg.setImageBitmap(null);
                aiPhoneAdd.setVisibility(View.GONE);
                aiPhoneCenterDescription.setVisibility(View.VISIBLE);
                AppUtils.setViewBackgroundAlpha(aiPhoneJixu,255);
                showReport(report);
                aiPhoneMengImg.setVisibility(View.GONE);
                break;
            // Photo tab: shows the add-photo control and the overlay image, and restores the
            // cropped photo only if it was uploaded (imageState 2) and still decodes; otherwise
            // continue is dimmed to alpha 30.
            case R.id.ai_phone:
                shareType = 2;
                resetTabStyles();
                aiPhone.setTextColor(UIUtils.getColor(R.color.color_435CFD));
                aiPhone.setCompoundDrawables(null,UIUtils.getDrawable(R.drawable.ai_phone_yes_select),null,null);
                aiPhoneBg.setBackground(UIUtils.getDrawable(R.drawable.ai_phone_bg));
                aiPhoneImg.setBackgroundColor(UIUtils.getColor(R.color.color_DADADA));
                aiPhoneAdd.setVisibility(View.VISIBLE);
                aiPhoneCenterDescription.setVisibility(View.GONE);
                aiPhoneMengImg.setVisibility(View.VISIBLE);
                aiPhoneImg.setImageBitmap(null);
                if (aiImageUri!=null) {
                    if (imageState == 2) {
                        Bitmap bitmap = decodeUri(aiImageUri);
                        if (bitmap != null) {
                            aiPhoneImg.setImageBitmap(bitmap);
                            AppUtils.setViewBackgroundAlpha(aiPhoneJixu,255);
                            aiAddPhoneTv.setText("更换照片");
                            aiAddPhoneTv.setCompoundDrawables(UIUtils.getDrawable(R.drawable.ai_gai_phone_img),null,null,null);
                        }else {
                            AppUtils.setViewBackgroundAlpha(aiPhoneJixu,30);
                        }
                    } else {
                        AppUtils.setViewBackgroundAlpha(aiPhoneJixu,30);
                    }
                }else {
                    AppUtils.setViewBackgroundAlpha(aiPhoneJixu,30);
                }
                break;
            // Continue button: photo mode needs an uploaded, decodable photo, and poster mode
            // needs a report with a CoverImg; each failing check shows a toast instead of
            // launching.
            case R.id.ai_phone_jixu:
                if (shareType==2) {
                    if (aiImageUri!=null) {
                        if (imageState == 2) {
                            Bitmap bitmap = decodeUri(aiImageUri);
                            if (bitmap != null) {
                                // The add control is hidden while the card is captured so it does
                                // not appear in the shared image, then shown again.
                                aiPhoneAdd.setVisibility(View.GONE);
                                // The returned string is passed on as a file path that
                                // AiShareReport2Activity decodes.
                                String imageUrls = AppUtils.loadAndSaveBitmapFromView(aiPhoneCardView,false);
                                AiShareReport2Activity.launch(this, imageUrls);
                                aiPhoneAdd.setVisibility(View.VISIBLE);
                            } else {
                                myToast.showMessage("请添加照片后继续分享");
                            }
                        } else {
                            myToast.showMessage("请添加照片后继续分享");
                        }
                    }else {
                        myToast.showMessage("请添加照片后继续分享");
                    }
                }else {
                    if (report!=null){
                        if (!TextUtils.isEmpty(report.CoverImg)){
                            String imageUrls = AppUtils.loadAndSaveBitmapFromView(aiPhoneCardView,false);
                            AiShareReport2Activity.launch(this, imageUrls);
                        }else {
                            myToast.showMessage("图片加载失败，请重试");
                        }
                    }else {
                        myToast.showMessage("图片加载失败，请重试");
                    }
                }
                break;
            // Add-photo control: position 0 of the bottom dialog starts the camera with request
            // code 1, and position 1 opens the gallery with request code 0.
            case R.id.ai_phone_add:
                if (!checkPermissions(permissions)) {
                    requestPermission(permissions, 101);
                } else {
                    new BottomDialog(this)
                            .addItems(new String[]{"相机", "从相册中选取"})
                            .setSelectListener(new BottomDialog.OnItemSelectListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                              /*调用相机*/
                                    if (position == 0) {
                                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                            imageUri = FileProvider.getUriForFile(AiShareReport1Activity.this, getApplicationContext().getPackageName() + ".provider", imageFile);//通过FileProvider创建一个content类型的Uri
                                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        } else {
                                            imageUri = Uri.fromFile(imageFile);
                                        }
                                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                        startActivityForResult(intent, 1);
                                    }

                    /*从相册中选取*/
                                    else if (position == 1) {
                                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                        startActivityForResult(intent, 0);
                                    }
                                }
                            }).show().show();
                }
                break;
        }
    }

    /**
     * 重置tab样式
     */
    public void resetTabStyles() {
        aiPhoneHaibao.setTextColor(UIUtils.getColor(R.color.color_676D71));
        aiPhone.setTextColor(UIUtils.getColor(R.color.color_676D71));
     aiPhoneHaibao.setCompoundDrawables(null, UIUtils.getDrawable(R.drawable.ai_hai_bao_no_select), null, null);
        aiPhone.setCompoundDrawables(null, UIUtils.getDrawable(R.drawable.ai_phone_no_select), null, null);
    }
    /**
     * Uploads the cropped file at aiImageUri with the crop size, which is 315 by 400 whenever
     * either stored dimension is 0 or less.
     */
    public void uploadImage(){
        String realFilePath = UIUtils.getRealFilePath(this,aiImageUri);
        int[] cropSize = new int[2];
        cropSize[0] = cropWidth<=0||cropHeight<=0?315:cropWidth;
        cropSize[1] = cropHeight<=0||cropWidth<=0?400:cropHeight;
        subscriptions.add(ApiRequests2.uploadImages(realFilePath, cropSize)
                .subscribe(new HttpResultSubscriber(this,true){
                    @Override
                    public void onSuccessData(Object data) {
                        handleResult((BaseBean<Integer>) data);
                    }
                    public void handleResult(BaseBean<Integer> data) {
                        // Success needs ResultCode 0 and Data equal to 1; only then does the photo
                        // count as uploaded, continue is enabled and the label switches to the
                        // change-photo text.
                        if (data.ResultCode==0&&data.Data==1){
                            imageState = 2;
                            AppUtils.setViewBackgroundAlpha(aiPhoneJixu,255);
                            aiAddPhoneTv.setText("更换照片");
                            aiAddPhoneTv.setCompoundDrawables(UIUtils.getDrawable(R.drawable.ai_gai_phone_img),null,null,null);
                            Bitmap bitmap = decodeUri(aiImageUri);
                            if (bitmap != null) {
                                aiPhoneImg.setImageBitmap(bitmap);
                            }
                        }else {
                            myToast.showMessage(data.Message);
                        }
                    }
                }));
    }

    /**
     * Request codes chain the photo flow: 1 (camera) and 0 (gallery) both go to cropping, and 3
     * (crop done) reads the cropped file back. Request 100 with result 100 comes from
     * AiShareReport2Activity after a share and closes this screen too.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            //通过相机拍照
            if (requestCode == 1 && resultCode == RESULT_OK) {
                startCrop(imageUri);
            }
            //选择相册
            else if (requestCode == 0 && resultCode == RESULT_OK) {
                Uri uri = data.getData();
                startCrop(uri);
            }
            //裁剪后设置图片
            else if (requestCode == 3 && resultCode == RESULT_OK) {
                if (aiImageUri != null) {
                    Bitmap bitmap = decodeUri(aiImageUri);
                    if (bitmap != null) {
                        // In photo mode the image is shown only after a successful upload, in
                        // uploadImage's callback; in poster mode it is shown at once.
                        if (shareType==2){
                            uploadImage();
                        }else {
                            aiPhoneImg.setImageBitmap(bitmap);
                        }
                    }
                }
            }else if (requestCode==100&&resultCode== 100){
                finish();
            }
        } catch (Exception e){
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * 图片裁剪方法
     */
    private void startCrop(Uri uri) {
        // Sends the image to the system crop activity, writing a JPEG to aiImageUri instead of
        // returning data, so the result arrives as request code 3 and is read from the file.
        try {
            // Both sizes are zeroed here, so each ternary below picks its default: aspect and
            // output are 315 by 400.
            cropWidth = 0;
            cropHeight = 0;
            if (aiPhoneImg != null){
                DebugLog.logInfo("Intrinsic_drawable_X = " + UIUtils.px2dip(aiPhoneImg.getMeasuredWidth()) + ", Intrinsic_drawable_Y = " + UIUtils.px2dip(aiPhoneImg.getMeasuredHeight()));
            }
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setDataAndType(uri, "image/*");
                    intent.putExtra("crop", "true");

            intent.putExtra("aspectX", cropWidth>0&&cropHeight>0?cropWidth:315);
            intent.putExtra("aspectY",cropHeight>0&&cropWidth>0?cropHeight:400);
            intent.putExtra("outputX", cropWidth>0&&cropHeight>0?cropWidth:315);
            intent.putExtra("outputY", cropHeight>0&&cropWidth>0?cropHeight:400);
                    intent.putExtra("return-data", false);
                    intent.putExtra("noFaceDetection", true);
                    //将剪切的图片保存到目标Uri中
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, aiImageUri);
                intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("scale", true);
                intent.putExtra("scaleUpIfNeeded", true);
            startActivityForResult(intent, 3);

        }catch (Exception e){
            e.printStackTrace();
            // A crop activity that cannot start, or any other failure while building the intent,
            // ends in this toast rather than a crash.
            myToast.showMessage("图片裁剪失败，请重试");
        }
    }
    /**
     * Returns null when the Uri cannot be opened, or when BitmapFactory cannot decode the stream;
     * the stream is closed in every case.
     */
    public Bitmap decodeUri(Uri selectedImage) {
        InputStream in = null;
        try {
            in = getContentResolver().openInputStream(selectedImage);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            return  bitmap;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    @Override
    public void finish() {
        // Exit animation, the reverse of the one set in initUiAndListener.
        super.finish();
        overridePendingTransition(R.anim.no_slide, R.anim.dialog_exit);
    }

    @Override
    public BasePresenter getPresenter() {
        // No presenter; requests are made directly through ApiRequests2.
        return null;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initNetData() {

    }
    /**
     * Unsubscribes every request still running so no callback updates the views after the activity
     * is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscriptions != null && subscriptions.size() > 0) {
            for (int i = 0; i < subscriptions.size(); i++) {
                Subscription subscription = subscriptions.get(i);
                if (null != subscription && !subscription.isUnsubscribed()) {
                    subscription.unsubscribe();
                }
            }
        }
    }

}
