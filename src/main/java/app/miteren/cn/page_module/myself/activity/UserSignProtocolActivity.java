/*
 * Collects a real name and an ID number and submits them to sign a protocol. The Intent extras
 * read in initData choose the mode: with a product id the data goes through SignProtocolPresenter,
 * otherwise submitBean is posted as JSON through HttpTask and the reply is parsed in
 * responseHandler. An optional OCR path fills both fields from a photo. The photo button opens a
 * camera/gallery sheet, the picked image goes to the system crop screen, and recogniseIdCard cuts
 * the name and number regions, binarizes them with cv4j and reads them with Tesseract. Either
 * success path returns result code 100 and finishes.
 */
package app.miteren.cn.page_module.myself.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.activity.CameraActivity;
import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.AppointmentInfo;
import app.miteren.cn.bean.UserSignProtocolSubmitBean;
import app.miteren.cn.bean.UserSignResultBean;
import app.miteren.cn.interf.IUserSignProtocol;
import app.miteren.cn.pop.PhotoFileHelper;
import app.miteren.cn.presenter.SignProtocolPresenter;
import app.miteren.cn.presenter.TessDataDownloader;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.CustomToast;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.HttpTask;
import app.miteren.cn.utils.LoadingDialog;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.app.find_view.dialog.BottomDialog;
import cn.miteren.jlyoutiku.R;

import com.cv4j.core.binary.Threshold;
import com.cv4j.core.datamodel.ByteProcessor;
import com.cv4j.core.datamodel.CV4JImage;
import com.google.gson.Gson;
import com.googlecode.tesseract.android.TessBaseAPI;

import java.io.File;
import java.util.ArrayList;

/**
 * Acts as the IUserSignProtocol view for SignProtocolPresenter, and as the click listener for the
 * back button, the confirm button and the photo.
 */
public class UserSignProtocolActivity extends BaseAbstractActivity implements View.OnClickListener, IUserSignProtocol {
    private EditText usernameEdit, identifEdit;
    private TextView confirmView, protocolTextView, starView, recogniseTextView;
    private WebView protocolWebView;
    private CustomToast toastHelper;
    private LoadingDialog loadingDialog;
    private BottomDialog actionSheet;
    private UserSignResultBean signResult;
    private SignProtocolPresenter signPresenter;
    private UserSignProtocolSubmitBean submitBean;
    private String productsId;
    private int typePage;

    private ArrayList<String> permissionList=new ArrayList<>();
    private ImageView photoView;
    private String photoPath;
    /**
     * Downloads the Tesseract language data. The photo click handler reads it, so it is created in
     * initUiAndListener before any click can happen.
     */
    private TessDataDownloader ocrEngine;
    /**
     * These codes are routed in onActivityResult. They differ from 666, which is also handled
     * there, and from the permission codes 101 to 103.
     */
    private final int requestPickImage = 111, requestCrop = 222, requestCamera = 333;
    private String[] storagePermissions={Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * cameraUri is set in openCamera and handed to cropPhoto once the camera returns; cropUri is
     * the crop output that recogniseIdCard shows on success.
     */
    private Uri cameraUri,cropUri;
    /**
     * Uses request code 1. The activity is used when present, the fragment only when the activity
     * is null, and nothing starts if both are null. No productsId is passed, so submitSign takes
     * the HttpTask path and needs submitBean.
     */
    public static void start(Activity activity, Fragment fragment,
                             UserSignResultBean objectBean,
                             UserSignProtocolSubmitBean submitBean,
                             int typePage) {
        Intent intent = new Intent(UIUtils.getContext(), UserSignProtocolActivity.class);
        intent.putExtra("UserSignResultBean", objectBean);
        intent.putExtra("submitBean", submitBean);
        intent.putExtra("typePage", typePage);
        if (activity != null) {
            activity.startActivityForResult(intent, 1);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, 1);
        }
    }

    /**
     * Uses request code 2 and passes no beans, so signResult and submitBean stay null. A non-empty
     * productsId hides the protocol views and sends the submit through the presenter, which does
     * not touch submitBean.
     */
    public static void startWithProductId(Activity activity,String productsId) {
        Intent intent=new Intent(activity,UserSignProtocolActivity.class);
        intent.putExtra("productsId",productsId);
        activity.startActivityForResult(intent,2);
    }


    @Override
    protected void initBundle() {

    }

    @Override
    protected void initNetData() {

    }
    @Override
    public int initContentView() {
        return R.layout.activity_user_sign_protocol;
    }

    @Override
    public void initUiAndListener() {
        toastHelper = new CustomToast(this);
        loadingDialog = new LoadingDialog(this);
        initViews();
        initData();

        // Created before the permission check because prepareOcr may run now or later from
        // permissionSuccess(103).
        ocrEngine = new TessDataDownloader();
        if (!checkPermissions(storagePermissions)) {
            requestPermission(storagePermissions, 103);
        }else {
            prepareOcr();
        }
    }

    private void prepareOcr() {
        // chi_sim serves the name region and eng the ID number; the photo button waits only for
        // chi_sim.
        ocrEngine.downloadChiSim();
        ocrEngine.downloadEng();
    }

    private void initViews() {
        TitleBar titleBar=new TitleBar(this);
        signPresenter = new SignProtocolPresenter(this);
        titleBar.setTitle("签署协议");
        titleBar.showBackButton().setOnClickListener(this);

        usernameEdit = findViewById(R.id.sign_protocol_username);
        identifEdit = findViewById(R.id.sign_protocol_identif);
        confirmView = findViewById(R.id.sign_protocol_confirm);
        protocolWebView = findViewById(R.id.sign_protocol_webview);
        protocolTextView = findViewById(R.id.user_sign_protocol_text);
        starView = findViewById(R.id.user_sign_protocol_xingxing);
        recogniseTextView=findViewById(R.id.tvChoiceTxt_userSignProtocolActivity);
        confirmView.setOnClickListener(this);

        // Returning true consumes the long press, so the WebView's own long-press handling never
        // runs.
        protocolWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        photoView=findViewById(R.id.ivPhoto_userSignProtocolActivity);
        photoView.setOnClickListener(this);

        // The fields are usually still empty here; initData repeats this check after it fills them
        // from signResult.
        if (TextUtils.isEmpty(usernameEdit.getText().toString().trim()) ||
                TextUtils.isEmpty(identifEdit.getText().toString().trim())) {
            confirmView.setBackgroundResource(R.drawable.self_protocol_bg_none);
        } else {
            confirmView.setBackgroundResource(R.drawable.self_protocol_bg_yes);
        }
    }

    private void initData() {
        signResult = (UserSignResultBean) getIntent().getSerializableExtra("UserSignResultBean");
        productsId = getIntent().getStringExtra("productsId");
        submitBean = (UserSignProtocolSubmitBean) getIntent().getSerializableExtra("submitBean");
        typePage = getIntent().getIntExtra("typePage", 0);
        // Sheet position 0 opens the camera and position 1 the gallery; other positions do
        // nothing.
        actionSheet = new BottomDialog(this).addItems(new String[]{"相机", "从相册中选取"})
                .setSelectListener(new BottomDialog.OnItemSelectListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (position==0){
                            openCamera();
                        }else if (position==1){
                            openGallery();
                        }
                    }
                });
        // The else branch reads signResult.Data, so any launch that reaches it with typePage other
        // than 1 and no productsId must carry a UserSignResultBean.
        if (typePage == 1 || !TextUtils.isEmpty(productsId)) {
            protocolTextView.setVisibility(View.GONE);
            starView.setVisibility(View.GONE);
            protocolWebView.setVisibility(View.GONE);
        } else {
            protocolTextView.setVisibility(View.VISIBLE);
            starView.setVisibility(View.VISIBLE);
            protocolWebView.setVisibility(View.VISIBLE);
            protocolTextView.setText(signResult.Data.ProtocolInfo + "");
            protocolWebView.loadDataWithBaseURL(null, signResult.Data.ProtocolTitle + "", "text/html", "UTF-8", null);
            protocolWebView.getSettings().setJavaScriptEnabled(true);
            // Links tapped inside the protocol HTML open Activity_WebView with the URL and a fixed
            // title; returning true stops the load inside this WebView.
            protocolWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Intent intent = new Intent(UIUtils.getContext(), Activity_WebView.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title", "用户协议");
                    startActivity(intent);
                    return true;
                }
            });
        }
        // Pre-fills the fields from a previous sign result, then puts each cursor at the end of
        // its text.
        if (signResult != null) {
            if (signResult != null && !TextUtils.isEmpty(signResult.Data.RealName)) {
                usernameEdit.setText(signResult.Data.RealName);
            }
            if (signResult != null && !TextUtils.isEmpty(signResult.Data.UserSign)) {
                identifEdit.setText(signResult.Data.UserSign);
            }
            usernameEdit.setSelection(signResult.Data.RealName == null ? 0 : signResult.Data.RealName.length());
            identifEdit.setSelection(signResult.Data.UserSign == null ? 0 : signResult.Data.UserSign.length());

            if (TextUtils.isEmpty(usernameEdit.getText().toString().trim()) ||
                    TextUtils.isEmpty(identifEdit.getText().toString().trim())) {
                confirmView.setBackgroundResource(R.drawable.self_protocol_bg_none);
            } else {
                confirmView.setBackgroundResource(R.drawable.self_protocol_bg_yes);
            }
        }
        // One watcher serves both fields and repeats the check from initViews on every edit. It
        // only changes the confirm background; submitSign still checks for empty input itself.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(usernameEdit.getText().toString().trim()) ||
                        TextUtils.isEmpty(identifEdit.getText().toString().trim())) {
                    confirmView.setBackgroundResource(R.drawable.self_protocol_bg_none);
                } else {
                    confirmView.setBackgroundResource(R.drawable.self_protocol_bg_yes);
                }
            }
        };
        usernameEdit.addTextChangedListener(watcher);
        identifEdit.addTextChangedListener(watcher);
    }

    /**
     * Without storage permission this requests code 101, and permissionSuccess(101) prepares OCR
     * and calls back into this method.
     */
    private void openGallery() {
        if (!checkPermissions(storagePermissions)){
            requestPermission(storagePermissions,101);
        }else {
            Intent intent=new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent,requestPickImage);
        }
    }

    /**
     * Needs camera and storage permission; on denial this requests code 102, and
     * permissionSuccess(102) calls back into this method.
     */
    private void openCamera() {
        String[] permissions={Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!checkPermissions(permissions)){
            requestPermission(permissions,102);
        }else {
            Intent intent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);

            // The file name uses the current millis, so each capture gets a new file.
            photoPath = PhotoFileHelper.getPicPath(this,System.currentTimeMillis()+".jpg");
            File cameraFile=new File(photoPath);
            if (Build.VERSION.SDK_INT >= 24) {
                cameraUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", cameraFile);
            } else {
                cameraUri = Uri.fromFile(cameraFile);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            startActivityForResult(intent,requestCamera);
        }
    }

    /**
     * Routes each granted request back to the action that asked for it. Code 101 also prepares OCR
     * because gallery storage access was what it lacked.
     */
    @Override
    public void permissionSuccess(int requestCode) {
        if (requestCode==101){
            prepareOcr();
            openGallery();
        }else if (requestCode==102){
            openCamera();
        }else if (requestCode==103){
            prepareOcr();
        }
    }

    @Override
    public void permissionFail(int requestCode) {
        try {
            // The CAMERA rationale is checked for the camera request, the storage one otherwise.
            // When it returns false, the app settings page opens so the user can grant permissions
            // by hand. Any exception is ignored.
            String permission = requestCode == 102 ? Manifest.permission.CAMERA : Manifest.permission.WRITE_EXTERNAL_STORAGE;
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", this.getPackageName(), null));
                startActivity(intent);

            }
        } catch (Exception e) {

        }
    }

    /**
     * Inserts an empty row into MediaStore and returns its Uri, using external storage when it is
     * mounted and internal storage otherwise.
     */
    private Uri insertImageUri() {
        Uri imageUri;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            imageUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,new ContentValues());
        } else {
            imageUri = this.getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI,new ContentValues());
        }
        return imageUri;
    }

    @Override
    public void onClick(View v) {
        // The back button's id comes from the TitleBar set up in initViews. The photo sheet opens
        // only after isChiSimLargeEnough reports the Chinese data ready; until then a toast asks
        // the user to wait.
        switch (v.getId()){
            case R.id.imageview_title_back:
                finish();
                break;
            case R.id.sign_protocol_confirm:
                submitSign();
                break;
            case R.id.ivPhoto_userSignProtocolActivity:
                if (ocrEngine.isChiSimLargeEnough()){
                    actionSheet.show().show();
                }else {
                    UIUtils.showToast("智能识别库正在下载中，请稍后");
                }


                break;
        }
    }

    /**
     * Regions are fractions of the cropped image. At 600x370 the name crop is x=96, y=33, 120 wide
     * and 74 high. nameX to nameH describe the number region: x=192, y=296, 360 wide (360+0.6
     * truncated) and 74 high, ending at 552 and 370, inside the bitmap.
     */
    private void recogniseIdCard(String photoPath) {
        Bitmap bitmap= BitmapFactory.decodeFile(photoPath);
        if (bitmap==null){
            return;
        }
        int nameX= (int) (bitmap.getWidth()*0.32);
        int nameY= (int) (bitmap.getHeight()*0.8);
        int nameW= (int) (bitmap.getWidth()*0.6+0.6f);
        int nameH= (int) (bitmap.getHeight()*0.20+0.5f);

        //裁剪身份证姓名区域
        Bitmap nameCrop=Bitmap.createBitmap(bitmap,(int)(bitmap.getWidth()*0.16),(int)(bitmap.getHeight()*0.09),
                (int)(bitmap.getWidth()*0.2),(int)(bitmap.getHeight()*0.2+0.5f));
        CV4JImage nameC=new CV4JImage(nameCrop);

        // Converts to gray, then applies an adaptive threshold to that gray processor. The
        // binarized result is read back from the same image's processor and made into an ARGB
        // bitmap for Tesseract.
        new Threshold().adaptiveThresh((ByteProcessor) nameC.convert2Gray().getProcessor(),5,12,30,0);
        Bitmap nameBMP=nameC.getProcessor().getImage().toBitmap(Bitmap.Config.ARGB_8888);

        //裁剪身份证号码区域
        Bitmap numCrop=Bitmap.createBitmap(bitmap,nameX,nameY,nameW,nameH);
        CV4JImage numC=new CV4JImage(numCrop);
        new Threshold().adaptiveThresh((ByteProcessor) numC.convert2Gray().getProcessor(),5,12,30,0);
        Bitmap numBMP=numC.getProcessor().getImage().toBitmap(Bitmap.Config.ARGB_8888);

        // After spaces are removed, a name must be 2 to 4 characters. On any other result the
        // photo and label reset and the number is never read.
        String nameText=recogniseText(nameBMP,false).replace(" ","");
        if (TextUtils.isEmpty(nameText) || nameText.length()<=1 || nameText.length()>=5){
            UIUtils.showToast("请沿身份证边缘截取");
            photoView.setImageResource(R.mipmap.icon_xieyi_photo);
            recogniseTextView.setText("自动识别身份信息");
            recogniseTextView.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            return;
        }
        // A number must be 16 to 19 characters, so an 18-character ID passes; anything else resets
        // the same way.
        String numText=recogniseText(numBMP,true).replace(" ","");
        if (TextUtils.isEmpty(numText) || numText.length()<=15 || numText.length()>=20){
            UIUtils.showToast("请沿身份证边缘截取");
            photoView.setImageResource(R.mipmap.icon_xieyi_photo);
            recogniseTextView.setText("自动识别身份信息");
            recogniseTextView.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            return;
        }
        // Setting the text fires the shared watcher, so the confirm background updates with the
        // recognised values.
        usernameEdit.setText(nameText);
        identifEdit.setText(numText);
        photoView.setImageURI(cropUri);
        recogniseTextView.setText("识别成功");
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_xieyi_upload);
        recogniseTextView.setCompoundDrawablePadding(UIUtils.dip2px(5));
        recogniseTextView.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
    }

    /**
     * 识别
     * @param bitmap
     */
    private String recogniseText(Bitmap bitmap,boolean isNumber){
        // Language data is loaded from CameraActivity.STORAGE_DIR, "eng" for the number and
        // "chi_sim" for the name. If init fails or throws, the engine is ended and an empty
        // string is returned.
        TessBaseAPI baseAPI=new TessBaseAPI();
        boolean initOk=false;
        try {//“eng”代表识别英语，chi_sim代表识别简体中文。
            if (isNumber){
                initOk=baseAPI.init(CameraActivity.STORAGE_DIR,"eng");
            }else {
                initOk=baseAPI.init(CameraActivity.STORAGE_DIR,"chi_sim");
            }
        }catch (Exception e){
            e.getMessage();
            e.getMessage();
        }
        if (!initOk){
            baseAPI.end();
            return "";
        }

        // The whitelist limits the number pass to digits plus x and X. It is set before
        // getUTF8Text, the call that runs recognition.
        baseAPI.setImage(bitmap);
        //添加仅识别数字
        if (isNumber){
            baseAPI.setVariable("tessedit_char_whitelist","1234567890xX");
        }
        String text=baseAPI.getUTF8Text();
        // Each call builds and ends its own engine, so nothing is kept between the name pass and
        // the number pass.
        baseAPI.clear();
        baseAPI.end();

        return text;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==requestPickImage){
            if (data==null){
                return;
            }

            Uri u=data.getData();
            if (u==null){
                return;
            }
            cropPhoto(u);
        }else if (requestCode==666){
            if (resultCode==1){
                String name=data.getStringExtra("name");
                String num=data.getStringExtra("num");
                usernameEdit.setText(name);
                identifEdit.setText(num);
            }
        }else if (requestCode==requestCrop){
            recogniseIdCard(photoPath);
        }else if (requestCode==requestCamera){
            if (resultCode==RESULT_OK){
                cropPhoto(cameraUri);
            }
        }
    }

    /**
     * Aspect and output size both come from dip2px(300) and dip2px(185), so the ratio stays
     * 300:185 while the pixel size follows density. At density 2 that is 600x370. With return-data
     * false the result is read from the EXTRA_OUTPUT file. If no crop activity exists, the
     * exception is caught and a toast asks the user to try again.
     */
    private void cropPhoto(Uri inputUri){
        try {
            Intent intent=new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(inputUri,"image/*");
            intent.putExtra("crop","true");
            intent.putExtra("aspectX",UIUtils.dip2px(300));
            intent.putExtra("aspectY",UIUtils.dip2px(185));
            intent.putExtra("outputX",UIUtils.dip2px(300));
            intent.putExtra("outputY",UIUtils.dip2px(185));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // Replaces the camera path, so photoPath now points at the cropped file that
            // recogniseIdCard decodes.
            photoPath = PhotoFileHelper.getPicPath(this,System.currentTimeMillis()+".jpg");
            File file=new File(photoPath);
            cropUri=Uri.fromFile(file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,cropUri);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", true);
            intent.putExtra("return-data", false);
            startActivityForResult(intent,requestCrop);
        }catch (Exception e){
            UIUtils.showToast("图片裁剪失败，请重试");
        }
    }

    /**
     * Both fields must be non-empty after trimming; the name is checked first. The loading dialog
     * is shown before either path and dismissed by hideLoading or responseHandler.
     */
    private void submitSign() {
        if (TextUtils.isEmpty(usernameEdit.getText().toString().trim())) {
            toastHelper.showMessage("请填写真实姓名");
            return;
        } else if (TextUtils.isEmpty(identifEdit.getText().toString().trim())) {
            toastHelper.showMessage("请输入身份证号");
            return;
        }
        loadingDialog.showIfActive();
        if (!TextUtils.isEmpty(productsId)) {
            signPresenter.submitSignProtocol(productsId,
                    UIUtils.getEditTextStr(usernameEdit),
                    UIUtils.getEditTextStr(identifEdit));
        } else {
            String url;
            // typePage 0 posts to SignProtocol. Any other value posts to SignUserProtocol and sets
            // IsSignAll when submitBean has no Id. This branch needs a submitBean from start().
            if (typePage == 0) {
                url = ApiUrls.APIMVC_API_BASE + "Protocol/SignProtocol";
            } else {
                url = ApiUrls.APIMVC_API_BASE + "Protocol/SignUserProtocol";
                if (TextUtils.isEmpty(submitBean.Id)) {
                    submitBean.IsSignAll = true;
                }
            }
            submitBean.RealName = usernameEdit.getText().toString().trim();
            submitBean.UserSign = identifEdit.getText().toString().trim();
            DebugLog.logInfo("签署协议提交的json:" + new Gson().toJson(submitBean));
            // The reply comes back on responseHandler on the main thread.
            new HttpTask(UIUtils.getContext(), responseHandler, url,
                    new Gson().toJson(submitBean), 1).execute();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Called on the presenter path to close the dialog shown in submitSign.
        loadingDialog.dismiss();
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void xieYiIsSuccess(boolean isSuccess) {
        if (isSuccess) {
            UIUtils.showToast("您已成功签署协议~");
            setResult(100);
            finish();
        }
    }

    @Override
    public void finishThisActivity(int requestCode) {

    }


    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    private final int requestStart = 1;
    /**
     * Message what 1 carries the raw response string. Its Message is always toasted, and only
     * ResultCode 0 sets result 100 and finishes. A parse exception is printed and the screen
     * stays.
     */
    private Handler responseHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                UIUtils.isDismissDialog(loadingDialog);
                String signReMes = (String) msg.obj;
                DebugLog.logInfo("用户点击提交签署协议:" + signReMes);
                try {
                    AppointmentInfo info = new Gson().fromJson(signReMes, AppointmentInfo.class);
                    toastHelper.showMessage(info.Message + "");
                    if (info.ResultCode == 0) {
                        setResult(100);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

}
