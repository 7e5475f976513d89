/*
 * Shows a form for the order passed in the OrderNumber extra: a description, a mobile number and
 * up to three images, with HTML text fetched on start and shown in a WebView when the reply
 * parses. The images live in the shared static list SelectedImages.images, which initUiAndListener
 * empties, the camera result appends to, and GridAdapter reads to draw one tile per image plus an
 * add tile. Submitting checks file sizes and the fields on the main thread. Then uploadApply reads
 * the files, shrinks large ones and posts everything as one multipart request from a worker
 * thread. Replies from HttpTask and OkHttp, and the adapter's refresh loop, reach the UI through
 * handler, keyed by the MSG_ codes. A zero ResultCode posts the caller's list position over RxBus
 * and closes the screen.
 */
package app.miteren.cn.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.bean.ApplyReFoundBean;
import app.miteren.cn.bean.TuiKuanShuBean;
import app.miteren.cn.network.api.ApiServices;
import app.miteren.cn.pop.AlbumActivity;
import app.miteren.cn.pop.GalleryActivity;
import app.miteren.cn.pop.ImageItem;
import app.miteren.cn.pop.PhotoFileHelper;
import app.miteren.cn.pop.SelectedImages;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.HttpTask;
import app.miteren.cn.utils.MyGridView;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.adapter.rxjava.Result;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * 申请退款
 */
public class Activity_Tuikuan_Apply extends BaseActivity implements View.OnClickListener {
    /**
     * Doubles as the camera request code in openCamera and onActivityResult, and as the handler
     * message that redraws the grid.
     */
    private static final int MSG_REFRESH = 1;  //刷新
    /**
     * Request code shared by AlbumActivity and GalleryActivity. Any return with it only triggers a
     * grid redraw, whatever the result code.
     */
    private static final int REQUEST_PICK = 2;
    /**
     * Carries the raw response body string from the upload callback to the handler.
     */
    private static final int MSG_UPLOAD_RESULT = 3;//上传返回结果

    /**
     * Tags the HttpTask reply for the HTML text. The handler's branch for it treats msg.obj as a
     * String.
     */
    private static final int MSG_WEB_RESULT = 4;//加载进入web
    private static final int REQUEST_UNUSED = 5;
    /**
     * Content type given to every uploaded image part, whatever the file's real format.
     */
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");
    private final OkHttpClient httpClient = new OkHttpClient();
    private GridAdapter adapter;

    private LinearLayout popupLayout;
    private PopupWindow popupWindow = null;
    private EditText et_tuikuan_shuom,et_tuikuan_phone;//退款说明
    private WebView tuikuan_shuomin;//退款说明web
    /**
     * Replaced on every initUiAndListener call. getView decodes the same icon itself rather than
     * reading this field.
     */
    public static Bitmap placeholderBitmap;
    private MyGridView gridView;
    private TitleBar titleBar;
    /**
     * Cleared and refilled from SelectedImages.images on each submit tap, then handed to
     * uploadApply.
     */
    private List<String> imagePaths;
    /**
     * Root child of the content frame. It is also the anchor for showing the popup at the bottom
     * of the window.
     */
    private View view;
    private String OrderNumber;//订单Id
    private String shuom;//退款说明
    /**
     * List position handed in by the caller, 0 when the extra is absent. It is echoed back over
     * RxBus after a successful submit.
     */
    private int position=0;
    private String phone;//电话
    @Override
    public int initContentView() {
        return R.layout.activity_tuikuan_apply;
    }

    @Override
    protected void initBundle() {
        // A missing OrderNumber extra leaves the field null. uploadApply reads this field as it
        // stands when the worker thread runs.
        OrderNumber = getIntent().getStringExtra("OrderNumber");
        position = getIntent().getIntExtra("position", 0);
    }

    /**
     * Runs setup in a fixed order. The root view is captured first. The shared image list is
     * emptied so the grid opens with a single add tile (getCount gives 0 + 1). Only then are the
     * views built and the HTML requested.
     */
    @Override
    public void initUiAndListener() {
        // Every findViewById in initView goes through the shown layout's root.
        view = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        placeholderBitmap = BitmapFactory.decodeResource(getResources(),
                R.mipmap.icon_addpic_unfocused);
        SelectedImages.images.clear();
        initView();
        //申请退款描述
        getData();
    }

    @Override
    protected void initNetData() {

    }

    /**
     * Builds the title bar, binds the inputs and the image grid, and prepares the popup. The back
     * button and submit text both route to this activity's onClick, which tells them apart by view
     * id.
     */
    private void initView() {
        imagePaths = new ArrayList<String>();
        titleBar = new TitleBar(this);
        titleBar.setTitle("申请退款");
        titleBar.setRightText("提交");
        titleBar.showRightText().setTextColor(ContextCompat.getColor(this, R.color.black));
        titleBar.showBackButton().setOnClickListener(this);
        titleBar.showRightText().setOnClickListener(this);
        tuikuan_shuomin = (WebView) view.findViewById(R.id.tuikuan_shuomin);
        et_tuikuan_phone = (EditText) view.findViewById(R.id.et_tuikuan_phone);//电话
        et_tuikuan_shuom = (EditText) view.findViewById(R.id.et_tuikuan_shuom);//退款说明
        gridView = (MyGridView) view.findViewById(R.id.noScrollgridview);
        // A transparent selector removes the pressed highlight from the tiles.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        //初始化参数
        adapter = new GridAdapter(this);
        // update starts the adapter's background loop, which posts MSG_REFRESH messages. The
        // handler calls adapter.notifyDataSetChanged, so the field is assigned before this call.
        adapter.update();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The keyboard is hidden through the focused view's window token before either the
                // popup or the gallery appears.
                InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE); //强制隐藏键盘
                mInputMethodManager.isActive();
                mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                // The tile at index images.size() is the trailing add tile and opens the source
                // popup. For example, with two images index 2 is the add tile, while 0 and 1 open
                // the gallery. With three images getCount caps at 3, so no index equals the size
                // and every tap opens the gallery.
                if (position == SelectedImages.images.size()) {
                    DebugLog.logInfo("点击");
                    // The slide-in animation runs on the popup's inner layout. Every dismiss path
                    // clears it again.
                    popupLayout.startAnimation(AnimationUtils.loadAnimation(Activity_Tuikuan_Apply.this, R.anim.activity_translate_in));
                    popupWindow.showAtLocation(Activity_Tuikuan_Apply.this.view, Gravity.BOTTOM, 0, 0);
                } else {
                    Intent intent = new Intent(Activity_Tuikuan_Apply.this,
                            GalleryActivity.class);
                    // GalleryActivity gets the string "1" under position and the tapped index
                    // under ID. Its return arrives as REQUEST_PICK.
                    intent.putExtra("position", "1");
                    intent.putExtra("ID", position);
                    startActivityForResult(intent, REQUEST_PICK);
                }

            }
        });
        // Built last. Grid clicks are delivered on the main thread only after initView returns, so
        // the click listener above always finds popupWindow and popupLayout set.
        initPopupWindow();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageview_title_back:
                finish();
                break;
            case R.id.textview_title_right:
                // Cleared first so repeated taps do not pile up paths from earlier attempts.
                imagePaths.clear();
                shuom = et_tuikuan_shuom.getText().toString().trim();
                phone = et_tuikuan_phone.getText().toString().trim();
                //提交申请退款
                //1.处理图片
                if (SelectedImages.images != null && SelectedImages.images.size() > 0) {
                    for (int i = 0; i < SelectedImages.images.size(); i++) {
                        DebugLog.logInfo(SelectedImages.images.get(i).getImagePath());
                        imagePaths.add(SelectedImages.images.get(i).getImagePath());
                    }
                }
                //先只考虑网络上传图片
                //圈子选择的照片
                if (imagePaths != null && imagePaths.size() > 0) {
                    DebugLog.logInfo("Oppo点击按钮之前");
                    // Runs before the text checks. available() on a freshly opened stream serves
                    // as the size, and one file over 25 MB (26214400 = 25 × 1024 × 1024 bytes)
                    // stops the submit with a toast. A read error only ends this loop early, and
                    // the submit goes on to the field checks.
                    for (int i = 0; i < imagePaths.size(); i++) {
                        File file = new File(imagePaths.get(i));
                        try {
                            DebugLog.logInfo("Oppo点击按钮之前创建刘");
                            FileInputStream fileInputStream = new FileInputStream(file);
                            int fileSize = fileInputStream.available();
                            fileInputStream.close();
                            //25MB
                            if (fileSize > 26214400) {
                                myToast.show("您选择的照片过大,请重新选择");
                                return;
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            break;
                        } catch (IOException e) {
                            e.printStackTrace();
                            break;
                        } catch (Exception e) {
                            e.printStackTrace();
                            break;
                        }
                    }
                }


                // Checks run in order and only the first failure is shown: empty description,
                // empty phone, a phone rejected by UIUtils.isMobile, then no images. For example,
                // with both fields empty only the description message appears and uploadApply is
                // not called.
                if (TextUtils.isEmpty(shuom)) {
                    myToast.show("退款说明不能为空");
                } else if (TextUtils.isEmpty(phone)) {
                    myToast.show("电话不能为空");
                } else if (!UIUtils.isMobile(phone)) {
                    myToast.show("手机号格式错误!");
                } else if (imagePaths.size() <= 0) {
                    myToast.show("证件不能为空");
                } else {
                    uploadApply(imagePaths, phone, shuom);
                }
                break;
        }
    }

    /**
     * 上传图片, 提交退款申请
     */
    public void uploadApply(final List<String> OppoImagePath, final String Mobile, final String Description) {
        // The dialog is shown on the calling thread, then the request is built and sent from a new
        // thread, so file reads and compression stay off the main thread. Form fields are added
        // first, then one "files" part per image.
        dialogLoad.showWithMessageRes(R.string.msg_load_ing);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String base_url = ApiUrls.APIMVC_API_BASE + "STExams/ApplyReFound";
                MultipartBuilder multipartBuilder = new MultipartBuilder()
                        .type(MultipartBuilder.FORM);
                // username comes from shared preferences with an empty-string default. key and
                // SysClassId come from UIUtils.
                multipartBuilder.addFormDataPart("username", (String) SpUtils.get(UIUtils.getContext(), "username", ""));//用户名
                multipartBuilder.addFormDataPart("OrderNumber", OrderNumber);//订单id
                multipartBuilder.addFormDataPart("Mobile", Mobile);//电话
                multipartBuilder.addFormDataPart("Description", Description);//原因
                multipartBuilder.addFormDataPart("key", UIUtils.getLoginToken());//key
                multipartBuilder.addFormDataPart("SysClassId", UIUtils.getCurrentZTKId());//当前课程id
                DebugLog.logInfo("OppoImagePath.size()" + OppoImagePath.size());
                // The thread's interrupt flag serves as the abort signal here and below. A failed
                // step sets it, and the next isInterrupted check closes the dialog and returns
                // before any request is built.
                if (OppoImagePath == null || OppoImagePath.size() == 0) {
                    Thread.currentThread().interrupt();
                }
                DebugLog.logInfo("Oppo是否终端第二次：" + Thread.currentThread().isInterrupted());
                if (Thread.currentThread().isInterrupted()) {
                    dialogLoad.dismiss();
                    myToast.show("证件不能为空");
                    return;
                }
                DebugLog.logInfo("Oppo是否终端第三次：" + Thread.currentThread().isInterrupted());
                List<File> files = new ArrayList<File>();
                // Each image is opened once to measure it. Files up to 2 MB (2097152 bytes) are
                // sent as they are. Larger ones are decoded and re-encoded by compressBitmapToFile
                // down to 2048 KB into a new file. When that returns null the image is left out.
                for (int i = 0; i < OppoImagePath.size(); i++) {
                    File file = new File(OppoImagePath.get(i));
                    try {
                        FileInputStream fileInputStream = new FileInputStream(file);
                        int fileSize = fileInputStream.available();
                        fileInputStream.close();
                        DebugLog.logInfo("Oppo照片信息？？？" + fileSize);
                        if (fileSize > 2097152) {
                            Bitmap bitmap = BitmapFactory.decodeFile(OppoImagePath.get(i));
                            File newFile = compressBitmapToFile(OppoImagePath.get(i), bitmap, 2048);
                            if (newFile != null) {
                                files.add(newFile);
                            }
                        } else {
                            files.add(file);
                        }
                    } catch (IOException e) {
                        Thread.currentThread().interrupt();
                        if (Thread.currentThread().isInterrupted()) {
                            dialogLoad.dismiss();
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    myToast.show("图片读取失败，请重新选择");
                                }
                            });
                            return;
                        }
                        e.printStackTrace();
                    } catch (Exception e) {
                        Thread.currentThread().interrupt();
                        if (Thread.currentThread().isInterrupted()) {
                            dialogLoad.dismiss();
                            return;
                        }
                        e.printStackTrace();
                    }
                }
                // If every image was left out, the upload stops with the network message instead
                // of sending a request without files.
                if (files.size() == 0) {
                    Thread.currentThread().interrupt();
                }
                if (Thread.currentThread().isInterrupted()) {
                    dialogLoad.dismiss();
                    myToast.show("网络异常，请稍后重试");
                    return;
                }
                DebugLog.logInfo("Oppofiles是否终端：" + Thread.currentThread().isInterrupted());
                for (File f : files) {
                    DebugLog.logInfo("Oppofilesf.getName()" + f.getName());
                    // Parts take each file's own name, so compressed copies carry the timestamp
                    // name given by compressBitmapToFile.
                    multipartBuilder.addFormDataPart("files", f.getName(), RequestBody.create(OCTET_STREAM, f));
                }
                RequestBody requestBody = multipartBuilder.build();
                Request request;
                request = new Request.Builder().url(base_url).post(requestBody).build();
                DebugLog.logInfo("requestBody::" + requestBody.toString());

                // The token is masked in this log line. The other fields are logged as sent.
                DebugLog.logInfo("退款参数：OrderNumber：" + OrderNumber + ",,files：" + OppoImagePath.toString() + ",Mobile:" + Mobile
                        + ",Description:" + Description + ",key:***"
                        + ",SysClassId:" + UIUtils.getCurrentZTKId() + ",username:"
                        + SpUtils.get(UIUtils.getContext(), "username", ""));
                // The failure callback logs and reports the error through handler. The success
                // callback hands the body string to handler, so parsing and UI work happen on the
                // main thread.
                new OkHttpClient().newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        DebugLog.logInfo("文件上传失败:" + request.toString() + ",::" + e.getLocalizedMessage());
                        // Transport errors close the dialog and show the check-network string,
                        // both on the main thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                dialogLoad.dismiss();
                                myToast.show(UIUtils.getString(R.string.check_net));
                            }
                        });
                    }

                    @Override
                    public void onResponse(Response response) throws IOException {
                        Message msg = Message.obtain();
                        msg.what = MSG_UPLOAD_RESULT;
                        // string() reads the whole body on the callback thread. The HTTP status is
                        // not inspected, so any reply body reaches the MSG_UPLOAD_RESULT parser as
                        // text.
                        msg.obj = response.body().string();
                        handler.sendMessage(msg);
                    }
                });
            }
        }).start();
    }

    /**
     * 获取退款说明
     */
    private void getData() {
        // Posts username, SysClassId and key as a form. HttpTask is given handler and
        // MSG_WEB_RESULT, and the matching handler branch renders the reply.
        String getDataUrl = ApiUrls.APIMVC_API_BASE + "STExams/ReFound";
        FormEncodingBuilder params = new FormEncodingBuilder();
        params.add("username", (String) SpUtils.get(UIUtils.getContext(), "username", ""));
        params.add("SysClassId", UIUtils.getCurrentZTKId());
        params.add("key", UIUtils.getLoginToken());//user token key
        new HttpTask(UIUtils.getContext(), handler, getDataUrl, MSG_WEB_RESULT).execute(params.build());
    }

    //刷新获取
    Handler handler = new Handler() {
        // Created with the no-argument constructor during field initialisation, so it runs on the
        // activity's main looper. Every message-driven UI change on this screen goes through here.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REFRESH:
                    DebugLog.logInfo("刷新。。。。。。");
                    adapter.notifyDataSetChanged();
                    break;
                case MSG_WEB_RESULT://加载web
                    String resultWeb = (String) msg.obj;
                    DebugLog.logInfo("申请退款web" + resultWeb);
                    try {
                        // JavaScript is enabled and Data.Description is loaded as UTF-8 HTML with
                        // no base URL. A parse failure, a null reply or a missing Data object
                        // lands in the catch and hides the WebView.
                        TuiKuanShuBean tuikuanBean = new Gson().fromJson(resultWeb, TuiKuanShuBean.class);
                        tuikuan_shuomin.getSettings().setJavaScriptEnabled(true);
                        tuikuan_shuomin.setBackgroundColor(getResources().getColor(R.color.zhunyecolor));
                        tuikuan_shuomin.setVisibility(View.VISIBLE);
                        tuikuan_shuomin.loadDataWithBaseURL(null, tuikuanBean.Data.Description, "text/html", "UTF-8", null);
                    } catch (Exception e) {
                        tuikuan_shuomin.setVisibility(View.GONE);
                        e.printStackTrace();
                    }
                    break;
                case MSG_UPLOAD_RESULT:
                    // The dialog is closed before parsing, so it goes away whether the reply is
                    // accepted, rejected or unreadable.
                    dialogLoad.dismiss();
                    String result = (String) msg.obj;
                    DebugLog.logInfo("申请退款" + result);
                    try {
                        ApplyReFoundBean commenFoundBean = new Gson().fromJson(result, ApplyReFoundBean.class);
                        // ResultCode 0 counts as success. The launching position is posted on
                        // RxBus under orderPutongKey + "4", the server message is shown, and the
                        // screen closes. Any other code only shows the message and keeps the form
                        // for another try.
                        if (commenFoundBean.ResultCode == 0) {
                            //0表示申请成功
                            RxBus.getInstance().post(AppConstants.orderPutongKey + "4", position);
                            myToast.show(commenFoundBean.Message.toString());
                            finish();

                        } else {
                            myToast.show(commenFoundBean.Message.toString());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // An unparseable reply shows the same check-network text as a transport
                        // failure.
                        myToast.show(UIUtils.getString(R.string.check_net));
                    }
                    break;
            }
            // Codes not listed above fall through to the default Handler behaviour.
            super.handleMessage(msg);
        }
    };

    /**
     * Builds the picture-source popup once. Each add-tile tap reuses it, and each path that closes
     * it also clears the slide animation on popupLayout.
     */
    public void initPopupWindow() {
        popupWindow = new PopupWindow(this);
        View popUpView = getLayoutInflater().inflate(R.layout.item_popupwindows, null); // 获取自定义布局
        popupLayout = (LinearLayout) popUpView.findViewById(R.id.ll_popup);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The background drawable, together with focusable and outside-touchable, lets taps
        // outside the window and the back key dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(popUpView);
        // A tap on the popup's parent layout closes it the same way cancel does.
        RelativeLayout parent = (RelativeLayout) popUpView.findViewById(R.id.parent);
        Button take_pic = (Button) popUpView.findViewById(R.id.item_popupwindows_camera);
        Button get_pic = (Button) popUpView.findViewById(R.id.item_popupwindows_Photo);
        Button bt_cancel = (Button) popUpView.findViewById(R.id.item_popupwindows_cancel);
        parent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 销毁弹出框
                popupWindow.dismiss();
                popupLayout.clearAnimation();
            }
        });

        take_pic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    DebugLog.logInfo("不好意思没有权限");
                    // requestPermissions returns at once, so openCamera runs without waiting for
                    // the user's answer. An exception from either call skips the dismiss and
                    // leaves the popup showing.
                    ActivityCompat.requestPermissions(Activity_Tuikuan_Apply.this, new String[]{Manifest.permission.CAMERA}, 10);
                    openCamera();
                    popupWindow.dismiss();
                    popupLayout.clearAnimation();
                } catch (Exception ignored) {
                }
            }
        });
        get_pic.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Activity_Tuikuan_Apply.this, AlbumActivity.class);
                // The album returns with REQUEST_PICK, and onActivityResult then only redraws the
                // grid from SelectedImages.images.
                startActivityForResult(intent, REQUEST_PICK);
                overridePendingTransition(R.anim.activity_translate_in,
                        R.anim.activity_translate_out);
                // 销毁弹出框
                popupWindow.dismiss();
                popupLayout.clearAnimation();
            }
        });
        bt_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                popupLayout.clearAnimation();
            }
        });
    }

    public void openCamera() {
        // Without an output URI, the capture result carries only a small bitmap under the "data"
        // extra, which onActivityResult reads.
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        startActivityForResult(intent, MSG_REFRESH);
    }

    //圈子回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //因为回到当前界面会刷新数据,所以统一在此处写;
        if (requestCode == MSG_REFRESH) {
            // At most 3 images. A photo taken at the cap is discarded.
            if (SelectedImages.images.size() < 3) {
                // A cancelled capture adds nothing. On success the bitmap is saved by
                // PhotoFileHelper under the current millisecond time, wrapped in an ImageItem and
                // appended. Its path is then taken from PhotoFileHelper.lastSavedPath.
                if (resultCode == RESULT_OK) {
                    String date = String.valueOf(System.currentTimeMillis());
                    Bundle extras = data.getExtras();
                    Bitmap bmp = (Bitmap) extras.get("data");
                    PhotoFileHelper.saveBitmap(bmp, date);
                    ImageItem takePhoto = new ImageItem();
                    takePhoto.setBitmap(bmp);
                    SelectedImages.images.add(takePhoto);
                    if (SelectedImages.images.size() == 0)
                    {
                        SelectedImages.images.get(SelectedImages.images.size()).setImagePath(PhotoFileHelper.lastSavedPath);
                    }
                    else
                    {
                        // After the add the list holds at least one item, so size() - 1 indexes
                        // the new photo.
                        SelectedImages.images.get(SelectedImages.images.size() - 1).setImagePath(PhotoFileHelper.lastSavedPath);
                    }
                    Message message = new Message();
                    message.what = MSG_REFRESH;
                    handler.sendMessage(message);
                }
            }
        } else if (requestCode == REQUEST_PICK) {//从相册返回刷新
            // Every return from the album or gallery, including a cancel, redraws the grid.
            Message message = new Message();
            message.what = MSG_REFRESH;
            handler.sendMessage(message);
        }
    }

    /**
     * Serves tiles straight from SelectedImages.images plus a trailing add tile. getItem and
     * getItemId return fixed values, so click handling works by index alone.
     */
    public class GridAdapter extends BaseAdapter {
        private int selectedIndex = -1;
        private boolean selectMode;
        private LayoutInflater inflater;

        public boolean getSelectMode() {
            return selectMode;
        }

        public void setSelectMode(boolean selectMode) {
            this.selectMode = selectMode;
        }

        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public void update() {
            loading();
        }

        public int getCount() {
            // With n images the grid shows n + 1 tiles until n reaches 3, then exactly 3. So 0
            // images give 1 tile, 2 give 3, and 3 give 3.
            if (SelectedImages.images.size() == 3) {
                return 3;
            }
            return (SelectedImages.images.size() + 1);
        }

        public Object getItem(int arg0) {
            return null;
        }

        public long getItemId(int arg0) {
            return 0;
        }

        public void setSelectedIndex(int i) {
            selectedIndex = i;
        }

        public int getSelectedIndex() {
            return selectedIndex;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup arg2) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_published_grida,
                        arg2, false);
                viewHolder = new ViewHolder();
                viewHolder.imageView = (ImageView) convertView
                        .findViewById(R.id.item_grida_image);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The add icon is decoded again from resources on each bind of the trailing tile.
            if (position == SelectedImages.images.size()) {
                viewHolder.imageView.setImageBitmap(BitmapFactory.decodeResource(
                        getResources(), R.mipmap.icon_addpic_unfocused));
                if (position == 3) {
                    viewHolder.imageView.setVisibility(View.GONE);
                }
            } else {
                // Other tiles show the bitmap of the ImageItem at the same index.
                viewHolder.imageView.setImageBitmap(SelectedImages.images.get(position)
                        .getBitmap());
            }

            return convertView;
        }

        /**
         * Starts a thread that compares SelectedImages.loadedCount with the list size. On each
         * pass it bumps the counter and posts MSG_REFRESH until the two match, then posts one last
         * refresh and stops. For example, a count of 0 and two images give three refreshes: 0 to
         * 1, 1 to 2, then the match.
         */
        public void loading() {
            new Thread(new Runnable() {
                public void run() {
                    while (true) {
                        DebugLog.logInfo("刷新Thread。。。。。。");
                        if (SelectedImages.loadedCount == SelectedImages.images.size()) {
                            Message message = new Message();
                            message.what = MSG_REFRESH;
                            handler.sendMessage(message);
                            break;
                        } else {
                            SelectedImages.loadedCount++;
                        }
                        Message message = new Message();
                        message.what = MSG_REFRESH;
                        handler.sendMessage(message);
                    }
                }
            }).start();
        }

        /**
         * Stored in each tile's tag so a recycled view skips the findViewById lookup.
         */
        public class ViewHolder {
            public ImageView imageView;
        }
    }

    /**
     * 压缩上传图片
     *
     * @param path
     * @param bm
     * @param maxSize
     * @return
     */
    public static File compressBitmapToFile(String path, Bitmap bm, int maxSize) {
        // Encodes bm as JPEG at quality 100, then lowers the quality in steps of 10 while the
        // result is over maxSize kilobytes, stopping at 0. Kilobytes come from integer division,
        // so up to 2048 × 1024 + 1023 bytes counts as fitting a maxSize of 2048. For example, a
        // 5000 KB first pass is re-encoded at 90, 80 and so on until it fits.
        try {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            int options = 100;
            bm.compress(Bitmap.CompressFormat.JPEG, 100, os);
            DebugLog.logInfo("图片压缩前大小：" + os.toByteArray().length + "byte");
            DebugLog.logInfo("是否循环原来的大小：：" + os.toByteArray().length / 1024 + "：表中大小：：" + maxSize);
            while (os.toByteArray().length / 1024 > maxSize && options > 0) {
                options -= 10;
                os.reset();
                bm.compress(Bitmap.CompressFormat.JPEG, options, os);
                DebugLog.logInfo("质量压缩到原来的" + options + "%时大小为：" + os.toByteArray().length + "byte");
            }
            DebugLog.logInfo("图片压缩后大小：" + os.toByteArray().length + "byte");

            // The name is the current time to the millisecond, in the form yyyyMMddHHmmssSSS, on
            // external storage.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");//获取当前时间，进一步转化为字符串
            Date date = new Date(System.currentTimeMillis());//获取当前时间
            // Only the source file's bounds and MIME type are decoded. The subtype after the slash
            // becomes the extension, so image/png gives "png". If no type can be read, outMimeType
            // is null and the outer catch returns null.
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, opt);
            String mimeType = opt.outMimeType;
            DebugLog.logInfo("image type -> " + mimeType + "length():::" + mimeType.substring(mimeType.indexOf("/") + 1, mimeType.length()));
            File newFile = new File(Environment.getExternalStorageDirectory(), simpleDateFormat.format(date) + "." + mimeType.substring(mimeType.indexOf("/") + 1, mimeType.length()));
            DebugLog.logInfo("路径这个是什么：" + Environment.getExternalStorageDirectory());
            DebugLog.logInfo("路径改为什么：：" + simpleDateFormat.format(date) + "." + mimeType.substring(mimeType.indexOf("/") + 1, mimeType.length()));
            // Write failures return null without recycling bm. On success bm is recycled, so the
            // caller must not draw it afterwards.
            try {
                FileOutputStream fos = new FileOutputStream(newFile);
                try {
                    fos.write(os.toByteArray());
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    DebugLog.logInfo("错误1：：" + e.getMessage());
                    e.printStackTrace();
                    return null;
                }
            } catch (FileNotFoundException e) {
                DebugLog.logInfo("错误22：：" + e.getMessage());
                e.printStackTrace();
                return null;
            }
            recycleBitmap(bm);
            return newFile;
        } catch (Exception e) {
            DebugLog.logInfo("错误啦，什么错：：" + e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 回收Bitmap
     */
    public static void recycleBitmap(Bitmap bitmap) {
        // Null and already-recycled bitmaps are ignored. Otherwise the bitmap is recycled and a
        // garbage collection is requested.
        if (bitmap == null) {
            return;
        }
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
            System.gc();
        }
    }

    /**
     * Builds the SysClassId, username and key parameters and returns the course-list observable
     * from ApiServices, subscribed on the io scheduler. The token is masked in the log line.
     */
    public static Observable<Result<String>> fetchCourseList() {
        Map<String, String> params = new HashMap<>();
        params.put("SysClassId", UIUtils.getCurrentZTKId());
        params.put("username", UIUtils.getUserName());
        params.put("key", UIUtils.getLoginToken());
        DebugLog.logInfo("我的课程列表:" + UIUtils.getCurrentZTKId() +
                "：username：" + UIUtils.getUserName() +
                "：key：***");
        return ApiServices.getService().getMyCourseList(params)
                .subscribeOn(Schedulers.io());
    }
}
