/*
 * Downloads an APK over HTTP into external storage while a dialog shows progress, then hands the
 * finished file to the system package installer; a static helper also checks whether a package has
 * a launcher activity. downloadApk drives the flow: onLoading writes into the progressBar and
 * progressText fields, and onSuccess passes the downloaded File to installApk, which starts the
 * installer through the Activity given to the constructor.
 */
package app.miteren.cn.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.miteren.cn.view.ContentDialog;

import cn.miteren.jlyoutiku.R;

import com.lecloud.xutils.exception.HttpException;
import com.lecloud.xutils.http.HttpUtils;
import com.lecloud.xutils.http.ResponseInfo;
import com.lecloud.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ApkDownloader {
    /**
     * The Activity that hosts the progress dialog and starts the installer.
     */
    Activity activity;
    /**
     * Reassigned on each downloadApk call from the newly inflated layout, so progress updates go
     * to the most recent dialog.
     */
    private ProgressBar progressBar;
    private TextView progressText;

    public ApkDownloader(Activity ac) {
        this.activity = ac;
    }

    public void downloadApk(final String path, String fileName) {
        //判断是否连接sd卡
        String sdCard = Environment.getExternalStorageState();
        // Nothing is downloaded unless external storage is mounted; otherwise only a short toast
        // appears.
        if (sdCard.equals(Environment.MEDIA_MOUNTED)) {//是否能往外部存储写入数据
            // The file goes to the external storage root, e.g. fileName "update" gives <external
            // storage dir>/update.apk, and that file returns as responseInfo.result on success.
            HttpUtils httpUtils = new HttpUtils();
            //拼接下载地址，添加apk后缀是方便安装时使用
            final String target = Environment.getExternalStorageDirectory() + "/" + fileName + ".apk";
            View inflate = UIUtils.inflate(R.layout.main_download);
            progressBar = (ProgressBar) inflate.findViewById(R.id.main_dialog_pb);
            progressText = (TextView) inflate.findViewById(R.id.main_dialog_tv);
            final ContentDialog dialog = new ContentDialog(
                    activity, R.style.customDialog, inflate);
            // The dialog is shown before the request starts and can be cancelled; onSuccess and
            // onFailure both dismiss it.
            dialog.show();
            dialog.setCancelable(true);
            httpUtils.download(path, target, new RequestCallBack<File>() {

                @Override
                public void onSuccess(ResponseInfo<File> responseInfo) {
                    //下载成功后回调
                    installApk(responseInfo.result);
                    dialog.dismiss();
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    //下载失败回调
                    error.printStackTrace();
                    System.out.println(msg);
                    Toast.makeText(UIUtils.getContext(), "下载失败", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }

                @Override
                public void onLoading(long total, long current, boolean isUploading) {
                    //total:当前下载文件的总大小; current:当前下载过的文件大小
                    //当前进度
                    if (total <= 0) return;
                    // Updates are skipped when no total size is known, which also avoids dividing
                    // by zero. The text shows a whole percent while the bar uses sizes divided by
                    // 100, e.g. total 5,000,000 and current 1,250,000 give 25%, max 50,000 and
                    // progress 12,500.
                    int progress = (int) (current * 100 / total);
                    progressBar.setMax((int) total / 100);
                    progressBar.setProgress((int) current / 100);
                    progressText.setText("下载进度:" + progress + "%");
                }

            });
        } else {
            Toast.makeText(UIUtils.getContext(), "SD卡不可用", Toast.LENGTH_SHORT).show();
        }

    }

    //安装apk
    protected void installApk(File file) {
        Intent intent = new Intent();
        //系统意图动作和action
        intent.setAction("android.intent.action.VIEW");
        //设置category
        intent.addCategory("android.intent.category.DEFAULT");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//适配Android 7.0
            // setFlags replaces all flags, so this branch carries only the read grant the
            // installer needs for the content Uri.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//Android 7.0以上要加
            Uri contentUri = FileProvider.getUriForFile(
                    UIUtils.getContext(), UIUtils.getContext().getApplicationContext().getPackageName() + ".provider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            //设置安装的路径
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Request code 0 is used, so the result comes back to the hosting Activity's
        // onActivityResult.
        activity.startActivityForResult(intent, 0);
    }


    /**
     * Shared by all calls; each isAppInstalled call replaces it with its latest launcher query.
     */
    static List<ResolveInfo> resolveList = new ArrayList<>();

    /**
     * 判断传入的包名是否存在
     * @param context     Context对象
     * @param packageName 需要判断的包名
     * @return true待判断的包名存在 false待判断的包名不存在
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        // Only packages exposing a MAIN/LAUNCHER activity are found; any exception is swallowed
        // and yields false.
        try {
            PackageManager packageManager = context.getPackageManager();
            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            resolveList = packageManager.queryIntentActivities(mainIntent, 0);
            for (int i = 0; i < resolveList.size(); i++) {
                String pkName = resolveList.get(i).activityInfo.packageName;
                String activityName = resolveList.get(i).activityInfo.name;
                DebugLog.logError(resolveList.get(i).loadLabel(packageManager) + "----" + pkName + "----" + activityName);
                // Compared without regard to case; the first match returns true.
                if (pkName.equalsIgnoreCase(packageName))
                    return true;
            }
        } catch (Exception e) {
        }
        return false;
    }
}
