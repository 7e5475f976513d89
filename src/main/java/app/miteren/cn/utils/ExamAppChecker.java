/*
 * Asks the server whether a product can be opened in the current exam, needs a switch to another
 * exam, or belongs to a separate app, and then acts on the answer. checkExamApp posts a JSON
 * request through HttpTask, passing handler and MSG_APP_INFO. handler expects the reply as a
 * String in msg.obj under that code and chooses by Data.Status. Status 1 saves the subject and
 * opens the product page at once. Status 2 keeps the new exam fields and asks first, and status 3
 * keeps package and download data and offers to launch or fetch the app. The confirm click reads
 * the fields written in handler, and openTargetPage picks the page from the productType, productId
 * and courseId given to the constructor.
 */
package app.miteren.cn.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.miteren.cn.activity.SelfExamNewTestPointActivity;
import app.miteren.cn.bean.CheckExamOrApp;
import app.miteren.cn.bean.CheckExamOrAppRunderBean;
import app.miteren.cn.page_module.courseFive.activity.ProductPlaceOrderActivity;
import app.miteren.cn.view.ContentDialog;

import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;

public class ExamAppChecker {
    /**
     * The message code shared by the request in checkExamApp and the case in handler; both must
     * use the same value.
     */
    private static final int MSG_APP_INFO = 3;
    private Activity activity;
    private String examName;
    private String sysClassName;
    private String sysClassId;
    private String examId;
    TextView confirmButton;
    TextView cancelButton;
    TextView contentText;
    private String productName;
    private int productType;
    private String productId;
    private String courseId;
    private String packageName;
    private ContentDialog downloadDialog;
    private String appDownloadUrl;
    private CustomToast messageHelper;
    /**
     * Made with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * constructs this object; that thread must have a Looper, such as the main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_APP_INFO:
                    String info = (String) msg.obj;
                    DebugLog.logInfo("判断App信息：" + info);
                    try {
                        CheckExamOrAppRunderBean checkExamOrAppRunderBean = new Gson().fromJson(info, CheckExamOrAppRunderBean.class);
                        // ResultCode 0 is the only success path; any other code shows the server's
                        // Message text. A Status outside 1 to 3 does nothing, and a parse error or
                        // a missing Data object lands in the catch and shows 请检查网络.
                        if (checkExamOrAppRunderBean.ResultCode == 0) {
                            switch (checkExamOrAppRunderBean.Data.Status) {
                                case 1:
                                    // Status 1 writes the subject id and name to storage right
                                    // away, skipping empty values so earlier ones stay, then opens
                                    // the page without asking.
                                    sysClassId = checkExamOrAppRunderBean.Data.SysClassId;
                                    if (!TextUtils.isEmpty(checkExamOrAppRunderBean.Data.SysClassId)) {
                                        SpUtils.put(UIUtils.getContext(), "subjectId", checkExamOrAppRunderBean.Data.SysClassId.toString().trim());
                                    }

                                    if (!TextUtils.isEmpty(checkExamOrAppRunderBean.Data.SysClassName)) {
                                        SpUtils.put(UIUtils.getContext(), "subjectName", checkExamOrAppRunderBean.Data.SysClassName.toString().trim());
                                    }

                                    openTargetPage();
                                    break;
                                case 2:
                                    // Status 2 keeps the new exam fields only in memory; they
                                    // reach storage only if the user confirms in the dialog.
                                    sysClassId = checkExamOrAppRunderBean.Data.SysClassId;
                                    sysClassName = checkExamOrAppRunderBean.Data.SysClassName;
                                    examId = checkExamOrAppRunderBean.Data.ExamId;
                                    examName = checkExamOrAppRunderBean.Data.ExamName;
                                    // The unused text slots get empty strings; for status 2 only
                                    // the exam name goes into the prompt.
                                    showDownloadDialog(checkExamOrAppRunderBean.Data.Status, "", "" + checkExamOrAppRunderBean.Data.ExamName, "",  "");
                                    break;
                                case 3:
                                    // Status 3 keeps the package name and download URL; the dialog
                                    // also gets AppUrl as the link to open when there is no
                                    // download URL.
                                    packageName = checkExamOrAppRunderBean.Data.PackageName;
                                    appDownloadUrl = checkExamOrAppRunderBean.Data.AppDownLoadUrl;
                                    showDownloadDialog(checkExamOrAppRunderBean.Data.Status, "" + checkExamOrAppRunderBean.Data.AppName,  "", checkExamOrAppRunderBean.Data.AppUrl,  checkExamOrAppRunderBean.Data.AppDownLoadUrl);
                                    break;
                            }

                        } else {
                            messageHelper.showMessage(checkExamOrAppRunderBean.Message);
                        }
                    } catch (Exception e) {
                        messageHelper.showMessage("请检查网络");
                    }
                    break;
            }
        }
    };

    public ExamAppChecker(Activity activity, String productName, int productType, String productId, String courseId) {
        this.activity = activity;
        this.productName = productName;
        this.productType = productType;
        this.productId = productId;
        this.courseId = courseId;
        messageHelper = new CustomToast(activity);
    }

    /**
     * The productId argument goes into the request, while openTargetPage later uses the productId
     * field set by the constructor; these are separate values.
     */
    public void checkExamApp(String productId) {
        String url = ApiUrls.APIMVC_API_BASE + "STExams/CheckExamOrApp";
        CheckExamOrApp checkExamOrApp = new CheckExamOrApp();
        checkExamOrApp.DeviceType = 0;
        checkExamOrApp.ProductsId = productId;
        // The request carries the stored examId, or an empty string when none is saved, together
        // with the id from UIUtils.getCurrentZTKId.
        checkExamOrApp.ExamId = (String) SpUtils.get(UIUtils.getContext(), "examId", "");
        checkExamOrApp.SysClassId =UIUtils.getCurrentZTKId();
        DebugLog.logInfo("是否是App::" + new Gson().toJson(checkExamOrApp));
        new HttpTask(UIUtils.getContext(), handler, url, new Gson().toJson(checkExamOrApp), MSG_APP_INFO).execute();
    }

    /**
     * Inflates a new layout on each call and rebinds the three view fields that setDialogText
     * writes to, so the binding has to happen before any text is set.
     */
    private void showDownloadDialog(final int status, final String appName, final  String examName, final String appUrl, final String downloadUrl) {
        View diologView = UIUtils.inflate(R.layout.xiazai_app);
        confirmButton = (TextView) diologView.findViewById(R.id.xiazaiapp_now);
        cancelButton = (TextView) diologView.findViewById(R.id.xiazaiapp_cancel);
        contentText = (TextView) diologView.findViewById(R.id.xiazaiapp_content);
        confirmButton.setVisibility(View.VISIBLE);
        // When UIUtils.isHuaWeiShenHeing() returns 1, status 3 hides the confirm button, leaving
        // only the left button labeled 确认, which just dismisses; otherwise both buttons show with
        // a download prompt.
        if (UIUtils.isHuaWeiShenHeing() == 1) {
            if (status == 2) {
                setDialogText("查看此商品需要切换为" + examName + "，是否继续查看", "取消", "继续");
            } else if (status == 3) {
                setDialogText("需要下载" + appName +"才能查看此商品", "确认", "立即下载");
                confirmButton.setVisibility(View.GONE);
            }
        } else {
            if (status == 2) {
                setDialogText("查看此商品需要切换为" + examName + "，是否继续查看", "取消", "继续");
            } else if (status == 3) {
                setDialogText("需要下载" + appName + "才能查看此商品，是否立即下载", "暂不下载", "立即下载");

            }
        }
        downloadDialog = new ContentDialog(activity, R.style.customDialog, diologView);
        downloadDialog.show();
        // Cancel only closes the dialog; no stored value changes.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadDialog.dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, so the dialog is closed before a new page or app starts.
                downloadDialog.dismiss();
                if (status == 2) {
                    // Saves the kept status 2 fields, skipping empty ones so earlier stored values
                    // stay, and then opens the page under the switched exam.
                    if (!TextUtils.isEmpty(sysClassId)) {
                        SpUtils.put(UIUtils.getContext(), "subjectId", sysClassId);
                    }

                    if (!TextUtils.isEmpty(sysClassName)) {
                        SpUtils.put(UIUtils.getContext(), "subjectName", sysClassName);
                    }

                    if (!TextUtils.isEmpty(examId)) {
                        SpUtils.put(UIUtils.getContext(), "examId", examId);
                    }

                    openTargetPage();
                } else {
                    try {
                        // With an empty package name the click only closes the dialog. An
                        // installed package is launched directly. Otherwise an empty downloadUrl
                        // opens appUrl through an ACTION_VIEW intent, and a non-empty one goes to
                        // ApkDownloader with the app name. Any exception in these steps shows
                        // 无法打开此应用或链接.
                        if (!TextUtils.isEmpty(packageName)) {
                            boolean isInstalled = UIUtils.checkPackage(activity, packageName);
                            if (isInstalled) {
                                Intent intent = activity.getPackageManager()
                                        .getLaunchIntentForPackage(packageName);
                                activity.startActivity(intent);

                            } else {
                                if (TextUtils.isEmpty(downloadUrl)) {
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_VIEW);
                                    Uri content_url = Uri.parse(appUrl);
                                    intent.setData(content_url);
                                    activity.startActivity(intent);

                                } else {
                                    ApkDownloader apkDownloader = new ApkDownloader(activity);
                                    apkDownloader.downloadApk(downloadUrl,appName);
                                }
                            }
                        }
                    } catch (Exception e) {
                        messageHelper.showMessage("无法打开此应用或链接");
                    }
                }
            }
        });


    }

    /**
     * Only valid after showDownloadDialog has bound the views; before that the view fields are
     * still null.
     */
    public void setDialogText(String content, String left, String right) {
        contentText.setText(content);
        cancelButton.setText(left);
        confirmButton.setText(right);
    }

    /**
     * Uses four separate switches rather than one, so a type can open more than one page: 21
     * starts ProductPlaceOrderActivity and then SelfExamNewTestPointActivity. Types 1, 6, 7 and 8
     * open only the order page and 20 only the test-point page. 17 and 16 call UIUtils.startType
     * with different arguments, and any other type opens nothing.
     */
    private void openTargetPage() {
        switch (productType) {
            case 1:
            case 6:
            case 7:
            case 8:
            case 21: {
                ProductPlaceOrderActivity.startIntent(activity, courseId, 1);
            }
            break;
        }
        switch (productType) {
            case 20:
            case 21: {
                SelfExamNewTestPointActivity.start(activity, courseId, "", productId, 2);
            }
            break;
        }

        switch (productType) {
            case 17: {
                UIUtils.startType(UIUtils.getContext(), "", "1", "0", "", "", null, true);
            }
            break;
        }


        switch (productType) {
            case 16: {
                UIUtils.startType(UIUtils.getContext(), "", "2", "1", "", "", null, true);
            }
            break;
        }
    }
}
