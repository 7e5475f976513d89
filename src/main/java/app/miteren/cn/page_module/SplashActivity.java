/*
 * Runs the launch screen. After a one-second delay it either requests the app configuration or,
 * when a main screen is already alive, waits half a second and carries on without it. It then
 * routes the user to login, exam choice, subject choice or the main screen. A static handler that
 * holds the activity weakly delivers the delayed message. The presenter answers through
 * showAppConfig or showError, and both paths end in enterNextPage. When the screen is opened from
 * a JPush notification, the payload is parsed and passed on to MainActivity.
 */
package app.miteren.cn.page_module;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Debug;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;

import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.AppConfigBean;
import app.miteren.cn.bean.LivingGetQuestionBean;
import app.miteren.cn.bean.OldUserSelectBean;
import app.miteren.cn.config.AppConfigPresenter;
import app.miteren.cn.config.ConfigContract;
import app.miteren.cn.activity.FirstShowLoginActivity;
import app.miteren.cn.activity.SelectExamAndZoneActivity;
import app.miteren.cn.page_module.login.contract.OldUserContract;
import app.miteren.cn.page_module.selectexam.SelectExamChoiceActivity;
import app.miteren.cn.page_module.selectexam.SelectSubjectChoiceFiveActivity;
import app.miteren.cn.presenter.TessDataDownloader;
import app.miteren.cn.utils.AntiDebug;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.TrackingEvents;
import app.miteren.cn.utils.UIUtils;

import cn.jpush.android.api.JPushInterface;
import cn.miteren.application.SysApplication;
import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.agconnect.config.LazyInputStream;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SplashActivity extends BaseAbstractActivity implements ConfigContract.ConfigView, OldUserContract.OldUserView {

    /**
     * Created in initUiAndListener and returned by getPresenter; loadAppConfig needs it set before
     * the delayed message fires.
     */
    AppConfigPresenter presenter;

    /**
     * Requested again with code 101 from the permission dialog while the system still allows
     * asking.
     */
    private String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    /**
     * Set in the field initializer so that scheduleSplash can post at once.
     */
    private SplashHandler handler = new SplashHandler(this);
    /**
     * Set to 1 once the old-user check sends the user to zone selection, after which
     * showOldUserSelect no longer opens the main screen; nothing here resets it.
     */
    private int needSelectZone = 0;


    @Override
    public void initUiAndListener() {
        Log.i("ssss", "initUiAndListener");
        UIUtils.getCurrentZTKId();
        AntiDebug.startGuard(this);
        presenter = new AppConfigPresenter(this);
        TessDataDownloader tessDataDownloader = new TessDataDownloader();
        tessDataDownloader.deleteIncompleteData();
    }


    @Override
    protected void initBundle() {
        // Overlays the AGConnect settings with the bundled agconnect_services raw resource; if
        // opening that resource throws, the supplier returns null.
        AGConnectServicesConfig config = AGConnectServicesConfig.fromContext(UIUtils.getContext());
        config.overlayWith(new LazyInputStream(UIUtils.getContext()) {
            @Override
            public InputStream get(Context context) {
                try {
                    return context.getResources().openRawResource(R.raw.agconnect_services);
                } catch (Exception e) {
                    return null;
                }
            }
        });
    }

    public void runDebugCheck() {
        checkDebugger();
    }

    /**
     * Logs the time of the check, then ends the whole process if a debugger is attached, so
     * nothing returns to the caller in that case.
     */
    private void checkDebugger() {
        Log.i("appTesting", "检测一次,当前时间" + new SimpleDateFormat("HH:mm:ss").format(new Date()));
        boolean isBeingDebugged = Debug.isDebuggerConnected();
        if (isBeingDebugged) {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

    @Override
    public int initContentView() {
        return R.layout.activity_splah;
    }

    @Override
    protected void initNetData() {
        scheduleSplash();
    }

    @Override
    protected void onStart() {
        super.onStart();
        TrackingEvents.reset();
    }

    protected void scheduleSplash() {
        // A null handler leaves the splash waiting. The handler never inspects the message code 0.
        if (handler == null) {
            return;
        }
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * Declared static so it holds no implicit reference to the activity; onDestroy removes any
     * messages still pending.
     */
    private static class SplashHandler extends Handler {
        private WeakReference<SplashActivity> activityRef;

        private SplashHandler(SplashActivity activity) {
            activityRef = new WeakReference<SplashActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            activityRef.get().onHandlerMessage(msg);
        }
    }

    public void onHandlerMessage(Message msg) {
        // Without a live main screen the full configuration request runs; otherwise the request is
        // skipped and the flow moves on after a short delay.
        if (!SysApplication.getInstance2().hasActivity("mainActivity")) {
            loadAppConfig();
        } else {
            requestAppConfig();
        }
    }

    private void loadAppConfig() {
        presenter.loadAppConfig(0);
    }


    /**
     * 延迟500毫秒后不带配置进入下一页
     */
    public void requestAppConfig() {
        // The timer runs on the io scheduler, and the callback moves to the main thread because
        // showAppConfig starts activities.
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        showAppConfig((AppConfigBean) null);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void showAppConfig(AppConfigBean appConfigBean) {
        // A null bean, as passed by requestAppConfig, or a bean without Data skips page tracking
        // but still moves on.
        if (appConfigBean != null && appConfigBean.Data != null) {
            TrackingEvents.trackPage(this, appConfigBean.Data.IsBurying);
        }
        enterNextPage();
    }

    @Override
    public void showError(int tag, String error) {
        // A failed configuration request does not stop the launch; it falls back to the path that
        // runs without configuration.
        requestAppConfig();
    }


    private void enterNextPage() {
        boolean isFirstIn = (boolean) SpUtils.get(UIUtils.getContext(), "isFirstIn", true);
        if (isFirstIn) {
            // Only on first launch with app type 0, not a child exam and an empty exam id is the
            // current ZTK id saved under examId before routing. Otherwise both branches route the
            // same way.
            if (UIUtils.getAppType() == 0 && UIUtils.getAppTypeIsChildExam() == 0
                    && TextUtils.isEmpty(UIUtils.getExamID())) {
                SpUtils.put(UIUtils.getContext(), "examId",UIUtils.getCurrentZTKId());
            }
            routeByUserState();
        } else {
            routeByUserState();
        }
        // The splash closes after routing, whichever screen was started, or none.
        finish();
    }

    /**
     * 请求读写权限成功
     */
    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        Log.i("ssss", "permissionSuccess");
        loadAppConfig();
    }

    /**
     * 请求权限失败
     */
    @Override
    public void permissionFail(int requestCode) {
        super.permissionFail(requestCode);

        // If the system will still show the request, the dialog asks again; otherwise it can only
        // send the user to this app's settings page.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            showPermissionDialog(true);
        } else {
            showPermissionDialog(false);
        }
    }

    public void showPermissionDialog(final boolean isRequest) {
        new AlertDialog.Builder(this)
                .setTitle("读写权限")
                .setMessage("必须要有读写权限才能播放及下载视频，否则应用可能会出错")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Any failure to request or to open settings is ignored, and no further
                        // action follows.
                        try {
                            if (isRequest) {
                                requestPermission(permissions, 101);
                            } else {
                                Intent intent = new Intent();
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            }
                        } catch (Exception e) {

                        }
                    }
                }).show();
    }

    @Override
    public void showOldUserSelect(OldUserSelectBean oldUserSelectBean) {
        // Expects Data to be present. A value of 1 opens zone selection with the returned
        // education and area name and closes the splash; any other value stores enter_select_zone
        // as true.
        if (oldUserSelectBean.Data.isNeedSelect == 1) {
            needSelectZone = 1;
            SelectExamAndZoneActivity.start(this, oldUserSelectBean.Data.education, oldUserSelectBean.Data.areaName, 0);
            finish();
        } else {
            SpUtils.put(UIUtils.getContext(), "enter_select_zone", true);
        }
        // Checked after the branch so that a zone-selection result stops the main screen from
        // opening.
        if (needSelectZone == 0) {
            openMainActivity();
        }
    }

    @Override
    public void showError(Throwable e) {
        // A failed old-user check still opens the main screen.
        openMainActivity();
    }

    public void openMainActivity() {
        // A push payload, if present, is forwarded under the LivingGetQuestionBean key; without
        // one the intent carries no extra.
        LivingGetQuestionBean bean = getPushBean();
        Intent intent1 = new Intent(UIUtils.getContext(), MainActivity.class);
        if (bean != null) {
            intent1.putExtra("LivingGetQuestionBean", bean);
        }
        startActivity(intent1);
        overridePendingTransition(0, 0);
        finish();
    }

    private LivingGetQuestionBean getPushBean() {
        LivingGetQuestionBean bean = null;
        String data = null;
        // The payload comes first from the intent's data URI string and, if that is empty, from
        // the JMessageExtra extra; with neither, no bean is built and nothing is reported.
        if (this.getIntent() != null && this.getIntent().getData() != null) {
            data = getIntent().getData().toString();
        }
        if (TextUtils.isEmpty(data)) {
            data = (getIntent()!=null&&getIntent().getExtras()!=null)?getIntent().getExtras().getString("JMessageExtra"):null;
        }
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(data);
            String msg_id = json.optString("msg_id");
            byte rom_type = (byte) json.optInt("rom_type");
            String n_extras = json.optString("n_extras");
            Gson gson = new Gson();
            // The opened-notification report is sent only after n_extras parses, because either
            // exception skips it and leaves the result null.
            bean = gson.fromJson(n_extras, LivingGetQuestionBean.class);
            JPushInterface.reportNotificationOpened(this, msg_id, rom_type);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return bean;
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public Activity getContext() {
        return this;
    }

    public void routeByUserState() {
        // Routing order: no user name opens login; an empty exam id with app type 1 or 2, or type
        // 0 as a child exam, opens exam choice; an empty subject id with type 0 not a child exam
        // opens subject choice; otherwise the main screen opens.
        if (TextUtils.isEmpty(UIUtils.getUserName())) {
            Intent intent = new Intent(UIUtils.getContext(), FirstShowLoginActivity.class);
            intent.putExtra("isNeedWhite", false);
            startActivity(intent);
            overridePendingTransition(0, 0);
        } else if (TextUtils.isEmpty(UIUtils.getExamID()) &&
                (UIUtils.getAppType() == 1 || UIUtils.getAppType() == 2 ||
                        (UIUtils.getAppType() == 0 && UIUtils.getAppTypeIsChildExam() == 1))) {
            // Tracking state is cleared on every branch except login.
            TrackingEvents.clear();
            startActivity(new Intent(UIUtils.getContext(), SelectExamChoiceActivity.class));
            overridePendingTransition(0, 0);
        } else if (TextUtils.isEmpty(UIUtils.getSubjectID()) && UIUtils.getAppType() == 0 && UIUtils.getAppTypeIsChildExam() == 0) {
            TrackingEvents.clear();
            SelectSubjectChoiceFiveActivity.start(this,UIUtils.getExamID(),"",1);
            overridePendingTransition(0, 0);
        } else {
            TrackingEvents.clear();
            // Prevents a second main screen when the splash was reached while one already exists.
            if (!SysApplication.getInstance2().hasActivity("mainActivity")) {
                openMainActivity();
            }
        }
    }
}
