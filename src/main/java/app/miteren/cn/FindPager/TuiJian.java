/*
 * Loads a list of recommended apps from the server and shows it; it also downloads and installs
 * the APK of a tapped entry. initUiAndListener sets up the views and calls initListView, which
 * attaches the click handler and calls requestRecommendList. The HttpTask reply reaches handler,
 * which passes the text to parseRecommendList to build the maps behind the adapter. A tap reads
 * that row's Title and Address and asks for confirmation. downloadApk then saves the file under
 * the external storage root with a progress notification, and installApk opens the installer on
 * success.
 */
package app.miteren.cn.FindPager;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import app.miteren.cn.adapter.RecommendAppAdapter;
import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.HttpTask;
import app.miteren.cn.utils.LoadingDialog;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import com.lecloud.xutils.exception.HttpException;
import com.lecloud.xutils.http.HttpUtils;
import com.lecloud.xutils.http.ResponseInfo;
import com.lecloud.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TuiJian extends BaseActivity {
// 下载弹层
    private AlertDialog.Builder builder;
    private RelativeLayout rl_emply_data;
    /**
     * Rows built by parseRecommendList, each with Title, Ico, VersionNo, Address and AppSize
     * strings. It stays null until a reply arrives, which is also when the adapter is first set.
     */
    private List<Map<String, Object>> list;
    private RecommendAppAdapter adapter;
    /**
     * Shared: the parse loop fills it with each new row, and a tap overwrites it with the tapped
     * row.
     */
    private Map<String, Object> map;
    private WebView webView;
    private String address;
    private String classID;
    private LoadingDialog loadingDialog;
    private TextView empty_data;
    private ListView lv_view;
    private TitleBar loadingHelper;

    @Override
    protected void initBundle() {

    }

    @Override
    public int initContentView() {
        return R.layout.tuijian_layout;
    }

    @Override
    public void initUiAndListener() {
        classID="11111111-1111-1111-1111-111111111111";
        loadingDialog = new LoadingDialog(this);
        rl_emply_data=(RelativeLayout)findViewById(R.id.rl_empty_data);
        empty_data=(TextView)findViewById(R.id.empty_data);
        empty_data.setText("暂无推荐");
        initListView();
    }

    @Override
    protected void initNetData() {

    }

    private void initListView() {
        lv_view = (ListView) findViewById(R.id.Lv_ViewA);
        lv_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                // position also becomes the notification id, so each row gets its own progress
                // notification.
                map = list.get(position);
                final String address = (String) map.get("Address");

                final String title = (String) map.get("Title");
                showDownloadConfirm("取消", address, title, position);


            }
        });
        loadingHelper = new TitleBar(this);
        loadingHelper.setTitle("应用推荐");
        loadingHelper.showBackButton();

        requestRecommendList();
    }

    /**
     * positiveBtnText labels the dismiss button. The title goes through Html.fromHtml, so any
     * markup in it is rendered.
     */
    private void showDownloadConfirm(String positiveBtnText, final String downloadUrl,
                                     final String title, final int notificationId) {

        builder = new AlertDialog.Builder(this);
        builder.setTitle("软件下载")
                .setMessage(Html.fromHtml(title))
                .setPositiveButton("立即下载",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                downloadApk(downloadUrl, title, notificationId);
                            }
                        })
                .setNegativeButton(positiveBtnText,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        });
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        dialog.show();

    }

    protected void downloadApk(String downloadUrl, final String title, final int notificationId) {
        String sdStatu = Environment.getExternalStorageState();
        // Only mounted external storage can take the file; otherwise a toast is shown and nothing
        // is downloaded.
        if (sdStatu.equals(Environment.MEDIA_MOUNTED)) {

            HttpUtils httpUtils = new HttpUtils();
            File baseDir = Environment.getExternalStorageDirectory();
            // The server title becomes the file name; for example, title Quiz gives root/Quiz.apk.
            // isInsideDir rejects titles whose path resolves outside the root, such as one
            // containing ../.
            String target = baseDir + "/"
                    + title + ".apk";
            if (!isInsideDir(baseDir, new File(target))) {
                Toast.makeText(UIUtils.getContext(), "下载失败",
                        Toast.LENGTH_SHORT).show();
                return;
            }
            // Kept for onLoading, which updates this view's progress bar and re-posts the same
            // notification.
            final RemoteViews notificationView = new RemoteViews(
                    getPackageName(), R.layout.item_update_notification);
            notificationView.setTextViewText(
                    R.id.update_notification_title, "正在下载:" + title);

            final NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            final Notification notification = new NotificationCompat.Builder(
                    this).setContent(notificationView)
                    .setSmallIcon(R.mipmap.ic_launcher).build();
            notificationManager.notify(notificationId, notification);

            httpUtils.download(downloadUrl, target,
                    new RequestCallBack<File>() {
                        @Override
                        public void onSuccess(
                                ResponseInfo<File> responseInfo) {
                            // Installs first, then removes the progress notification; onFailure
                            // removes it too.
                            installApk(responseInfo.result);
                            notificationManager.cancel(notificationId);
                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {
                            error.printStackTrace();
                            DebugLog.logInfo(msg);
                            Toast.makeText(UIUtils.getContext(), "下载失败",
                                    Toast.LENGTH_SHORT).show();
                            notificationManager.cancel(notificationId);

                        }

                        @Override
                        public void onLoading(long total, long current,
                                              boolean isUploading) {
                            // Skips updates when the size is unknown, avoiding a division by zero.
                            // Example: 512 of 2048 bytes gives 512*100/2048 = 25 percent. The math
                            // is done in long, so large files do not overflow.
                            if (total <= 0) return;
                            final int progress = (int) (current * 100 / total);
                            DebugLog.logInfo("下载进度:" + progress + "%");
                            // Notifying again with the same id replaces the shown notification, so
                            // the new progress appears.
                            UIUtils.runInMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    notificationView.setProgressBar(
                                            R.id.update_notification_progress, 100,
                                            progress, false); //执行更新
                                    notificationManager.notify(notificationId,
                                            notification);
                                }
                            });
                        }
                    });
        } else {
            Toast.makeText(UIUtils.getContext(), "SD卡不可用", Toast.LENGTH_SHORT)
                    .show();
        }

    }

    /**
     * Compares canonical paths, so .. segments and links are resolved first. The trailing
     * separator makes a sibling with the same prefix fail: /data/dl2/x.apk does not start with
     * /data/dl/. An IOException counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    protected void installApk(File file) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(TuiJian.this, getApplicationContext().getPackageName() + ".provider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file),
                    "application/vnd.android.package-archive");
            // setFlags replaces the flags rather than adding to them, so each branch ends with
            // exactly the one it sets.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivityForResult(intent, 0);

    }


    /**
     * Created without a Looper during activity construction, so it runs on the main thread and may
     * touch views. msg.obj must be the response text.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Closes the loading dialog from requestRecommendList before the reply is parsed.
            UIUtils.isDismissDialog(loadingDialog);
            msg.what = 1;
            String result = (String) msg.obj;
            DebugLog.logInfo("能力评估测评AAAA:" + result);
            parseRecommendList(result);
        }

    };




    //获取推荐应用列表
    public void requestRecommendList() {
        loadingDialog.showWithMessageRes(R.string.msg_load_ing);
        String url = ApiUrls.APP_CONFIG_BASE
                + "GetCommendApplication?DeviceType=0&ClassID="+classID;
        DebugLog.logInfo("url:" + url);
        new HttpTask(this, handler, url, 1).request();

    }

    public void parseRecommendList(String jsonStr) {
        // Each call makes a fresh list, so a later reply replaces the rows instead of appending to
        // them.
        list = new ArrayList<Map<String, Object>>();

        try {
            JSONObject jse = new JSONObject(jsonStr);
            // A missing Data array throws into the catch below and leaves the list empty. An error
            // midway keeps the rows added before it.
            JSONArray js = jse.getJSONArray("Data");
            for (int i = 0; i < js.length(); i++) {

                JSONObject j = js.getJSONObject(i);
                String Title = "";
                String VersionNo = "";
                String AppSize="";
                // Missing keys become empty strings, so every map has all five keys with string
                // values.
                if (j.has("Title"))
                    Title = j.getString("Title");
                String Ico = "";
                if (j.has("Ico"))
                    Ico = j.getString("Ico");
                Log.d("图片", Ico);
                if (j.has("VersionNo"))
                 VersionNo = j.getString("VersionNo");
                address = "";
                if (j.has("Address"))
                    address = j.getString("Address");
                if (j.has("AppSize")){
                    AppSize=j.getString("AppSize");
                }

                map = new HashMap<String, Object>();
                map.put("Title", Title);
                map.put("Ico", Ico);
                map.put("VersionNo", VersionNo);
                map.put("Address", address);
                map.put("AppSize",AppSize);
                list.add(map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // list is always created above, so only the size check matters. An empty list shows the
        // empty-data view instead of the ListView.
        if(list==null||list.size()<=0){
            rl_emply_data.setVisibility(View.VISIBLE);
            lv_view.setVisibility(View.GONE);
        }else {
            rl_emply_data.setVisibility(View.GONE);
            lv_view.setVisibility(View.VISIBLE);
        }
        adapter = new RecommendAppAdapter(list, TuiJian.this);
        lv_view.setAdapter(adapter);
    }


}
