/*
 * Runs the settings screen: it chooses the video download storage, switches among three server
 * addresses in debuggable builds, toggles the night theme, logs out or switches account, and opens
 * related screens. SettingActivity_ViewBinding fills the view fields and sends every bound click
 * to onViewClicked, which dispatches on the view id. initUiAndListener works out the two candidate
 * download paths, creates the dialogs and then builds the storage dialog through
 * showSavePathDialog. Choices persist through SpUtils keys such as "s_downloadpath", "theme" and
 * the AppConstants address keys. initNetData asks UserSetZonePresenter for the user's zone, and
 * the result comes back through showUserZone.
 */
package app.miteren.cn.page_module.myself.activity;

import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.activity.AboutZhunTiKuActivity;
import app.miteren.cn.activity.GetBackPassActivity;
import app.miteren.cn.activity.SettingZoneActivity;
import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.JavaUserInfoMessageBean;
import app.miteren.cn.bean.UserSetZoneBean;
import app.miteren.cn.cache.ResponseCache;
import app.miteren.cn.page_module.myself.presenter.UserSetZonePresenter;
import app.miteren.cn.page_module.myself.data.view.UserZoneView;
import app.miteren.cn.page_module.play.activity.DownloadPlayActivity;
import app.miteren.cn.page_module.setting.SettingNetWorkActivity;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.DialogPrompt;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.ContentDialog;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.miteren.app.find_view.AskDialog;
import cn.miteren.jlyoutiku.R;

import java.util.Set;

public class SettingActivity extends BaseAbstractActivity implements UserZoneView {


    /**
     * View fields like this one are assigned by the binding constructor and set to null by unbind,
     * so they may only be touched while the activity is bound.
     */
    TextView myselfModeNight;

    TextView setting_clearCache;

    TextView myselfDownloadManager;

    TextView textviewTitleBar;
    ImageView imageviewTitleBack;

    TextView myselfApp;
    /**
     * Shown only when DebugLog.debuggable is set; changeUrl, changeUr2 and changeUr3 stand for the
     * stored address types "3", "2" and "1", as refreshUrlSelection and onViewClicked map them.
     */
    LinearLayout changeUrLL;
    TextView changeUrl;
    TextView changeUr2;
    TextView changeUr3;

    TextView myselfChangeLogin;
    TextView myselfExitLogin;

    TextView settingSelectZone;
    RelativeLayout settingZone;

    RelativeLayout userQualificationsRll;
    TextView settingEducationName;

    TextView myBinding;
    /**
     * Created in initUiAndListener; until then getPresenter returns null.
     */
    UserSetZonePresenter presenter;

    private boolean useNightTheme;
    private String loginName;
    private String loginPassword;

    /**
     * defaultDownloadPath is a folder under internal storage and sdCardDownloadPath is the app's
     * Movies folder on the external card; savedDownloadPath is what the "s_downloadpath"
     * preference held when the screen opened.
     */
    private String defaultDownloadPath;
    private String sdCardDownloadPath;
    private String savedDownloadPath;
    TextView settingDownload;
    /**
     * The pending choice in the storage dialog; it is written to the preference only when the save
     * button is pressed.
     */
    private boolean useSdCard;
    private ContentDialog savePathDialog;

    /**
     * Radio images inside the storage dialog; they stay null until showSavePathDialog inflates it.
     */
    ImageView rootCardImage;
    ImageView sdCardImage;

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    public int initContentView() {
        return R.layout.activity_setting;
    }

    /**
     * Created in initUiAndListener and emptied by the clear-cache row.
     */
    private ResponseCache cacheManager;

    @Override
    public void initUiAndListener() {
        cacheManager = new ResponseCache<>();
        settingZone.setVisibility(View.GONE);
        userQualificationsRll.setVisibility(View.GONE);
        // Both dialogs must exist before the showSavePathDialog call at the end of this method,
        // because that call attaches listeners to them.
        switchAccountDialog = new AskDialog(this);
        promptDialog = new DialogPrompt(this, 1);
        presenter = new UserSetZonePresenter(this);
        textviewTitleBar.setText("更多设置");
        imageviewTitleBack.setVisibility(View.VISIBLE);
        myselfApp.setText("关于" + UIUtils.getString(R.string.app_name));

        // The address switcher is revealed and painted only in debuggable builds; otherwise its
        // visibility comes from the layout.
        if (DebugLog.debuggable) {
            changeUrLL.setVisibility(View.VISIBLE);
            refreshUrlSelection();
        }
        // If the storage lookup throws, the exception is only printed and both paths stay null.
        try {
            defaultDownloadPath = UIUtils.getStoragePath(UIUtils.getContext(), false) + "/zhuntiku/play";
            sdCardDownloadPath = UIUtils.getStoragePath(UIUtils.getContext(), true) + "/Android/data/" + getPackageName() + "/" + "files/Movies";
            DebugLog.logInfo("getPackageName:" + getPackageName() + ";rootpath:" + defaultDownloadPath + ";sdpath:" + sdCardDownloadPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        savedDownloadPath = (String) SpUtils.get(UIUtils.getContext(), "s_downloadpath", "");
        DebugLog.logInfo("path:" + savedDownloadPath);
        // Only an exact match with the internal path selects the internal label. Any other stored
        // value, including the empty default when nothing was saved, shows the external label and
        // sets useSdCard to true.
        if (savedDownloadPath.equals(defaultDownloadPath)) {
            settingDownload.setText("下载设置(内置存储卡:" + UIUtils.readSDCard(false) + "GB)");
            useSdCard = false;
        } else {
            settingDownload.setText("下载设置(外置存储卡:" + UIUtils.readSDCard(true) + "GB)");
            useSdCard = true;
        }
        // The "userAllInfo" extra is optional; the education label is replaced only when it is
        // present and its name is non-empty.
        userInfo = (JavaUserInfoMessageBean) getIntent().getSerializableExtra("userAllInfo");
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.getEducationName())) {
                settingEducationName.setText(userInfo.getEducationName());
            }
        }
        // The storage dialog is built once here and only shown later, from the setting_download
        // click.
        showSavePathDialog();
    }


    /**
     * Inflates the storage dialog and wires its radio images and its save and cancel buttons. It
     * also attaches the listeners for promptDialog and switchAccountDialog, so both must already
     * be created.
     */
    public void showSavePathDialog() {
        View dialog4 = UIUtils.inflate(R.layout.setting_change_saveaddress);
        savePathDialog = new ContentDialog(this, R.style.customDialog, dialog4);
        rootCardImage = dialog4.findViewById(R.id.rootcard);
        sdCardImage = dialog4.findViewById(R.id.sdcard);
        TextView rootcard_tv = dialog4.findViewById(R.id.rootcard_tv);
        TextView sdcard_tv = dialog4.findViewById(R.id.sdcard_tv);
        rootcard_tv.setText("内置存储卡:" + UIUtils.readSDCard(false) + "GB");
        sdcard_tv.setText("外置存储卡:" + UIUtils.readSDCard(true) + "GB");
        rootCardImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting a card only changes useSdCard and the two icons; storage is not
                // touched here.
                useSdCard = false;
                rootCardImage.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.radiotype_yes), R.attr.colorTheme));
                sdCardImage.setImageDrawable(UIUtils.getDrawable(R.mipmap.radiotype_no));
            }
        });
        sdCardImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                useSdCard = true;

                sdCardImage.setImageDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.radiotype_yes), R.attr.colorTheme));
                rootCardImage.setImageDrawable(UIUtils.getDrawable(R.mipmap.radiotype_no));
            }
        });
        dialog4.findViewById(R.id.nosavepath).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (savePathDialog != null && savePathDialog.isShowing()) {
                    savePathDialog.dismiss();
                }
            }
        });

        // Save dismisses the dialog, writes the path that matches useSdCard to "s_downloadpath",
        // updates the row label with that card's free gigabytes, and then calls
        // UIUtils.setSaveVideoPosition.
        dialog4.findViewById(R.id.savepath).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (savePathDialog != null && savePathDialog.isShowing()) {
                    savePathDialog.dismiss();
                }
                if (useSdCard) {
                    SpUtils.put(UIUtils.getContext(), "s_downloadpath", sdCardDownloadPath);
                    settingDownload.setText("下载设置(外置存储卡:" + UIUtils.readSDCard(true) + "GB)");
                } else {
                    SpUtils.put(UIUtils.getContext(), "s_downloadpath", defaultDownloadPath);
                    settingDownload.setText("下载设置(内置存储卡:" + UIUtils.readSDCard(false) + "GB)");
                }
                UIUtils.setSaveVideoPosition();
            }
        });
        // Of the prompt callbacks, setPerfect opens GetBackPassActivity with type "1" and setMeans
        // shows a toast; setLogin and setDeletePrompt do nothing.
        promptDialog.setOnPromptListener(new DialogPrompt.OnPrompt() {
            @Override
            public void setLogin() {

            }

            @Override
            public void setPerfect() {
                Intent intent = new Intent(UIUtils.getContext(), GetBackPassActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
            }

            @Override
            public void setMeans() {
                showToast("领取资料");
            }

            @Override
            public void setDeletePrompt() {

            }
        });

        switchAccountDialog.setButtonColors(R.color.colorAccount, R.color.colorAccount);
        // The left "确定" button sends the user to the first login page and closes the dialog; the
        // right button only closes it.
        switchAccountDialog.setButtons("确定", "取消", "确认切换账号吗？", new AskDialog.AskDialogListener() {

            @Override
            public void onLeftClick() {
                //下线要重新登录
                AppUtils.turnToFirstLoginPage();
                switchAccountDialog.cancel();
            }

            @Override
            public void onRightClick() {
                switchAccountDialog.cancel();
            }
        });
    }

    public JavaUserInfoMessageBean userInfo;

    /**
     * The zone loads asynchronously through the presenter, and showUserZone receives the result.
     */
    @Override
    protected void initNetData() {
        presenter.loadUserSetZone();
    }


    // 保存所选地址类型并刷新选中状态
    private void saveDownloadPath(boolean useSd, String type) {
        SpUtils.put(UIUtils.getContext(), AppConstants.useUrlStatusTypeKey, type);
        SpUtils.put(UIUtils.getContext(), AppConstants.useUrlStatusKey, useSd);
        refreshUrlSelection();
    }

    /**
     * Maps the stored type to a highlighted label: "3" gives position 0 (changeUrl), "2" gives 1
     * (changeUr2), and "1" or no value at all gives 2 (changeUr3). Any other value leaves position
     * at -1, and no colour changes.
     */
    public void refreshUrlSelection() {
        String useUrllStatusKey = (String) SpUtils.get(UIUtils.getContext(), AppConstants.useUrlStatusTypeKey, "1");
        int position = -1;
        switch (useUrllStatusKey) {
            case "3":
                position = 0;
                break;
            case "2":
                position = 1;
                break;
            case "1":
                position = 2;
                break;
        }
        switch (position) {
            case 0:
                changeUr3.setTextColor(UIUtils.getColor(R.color.black));
                changeUr2.setTextColor(UIUtils.getColor(R.color.black));
                changeUrl.setTextColor(UIUtils.getColor(R.color.colorAccount));
                break;
            case 1:
                changeUr3.setTextColor(UIUtils.getColor(R.color.black));
                changeUr2.setTextColor(UIUtils.getColor(R.color.colorAccount));
                changeUrl.setTextColor(UIUtils.getColor(R.color.black));
                break;
            case 2:
                changeUr3.setTextColor(UIUtils.getColor(R.color.colorAccount));
                changeUr2.setTextColor(UIUtils.getColor(R.color.black));
                changeUrl.setTextColor(UIUtils.getColor(R.color.black));
                break;
        }
    }

    /**
     * Handles every click registered by the binding class and branches on the clicked view's id.
     */
    public void onViewClicked(View view) {
        boolean currentTheme;
        switch (view.getId()) {
            case R.id.user_qualifications_rll:
                // Request code 101 is matched in onActivityResult to update the education label.
                startActivityForResult(new Intent(UIUtils.getContext(), UserFillDegreeActivity.class).putExtra("status", 1), 101);
                break;
            case R.id.setting_download:
                // Refuses to open the dialog when external storage is not mounted, no external
                // path is found, or the card reports "0.00" GB.
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) || TextUtils.isEmpty(UIUtils.getStoragePath(UIUtils.getContext(), true)) || UIUtils.readSDCard(true).equals("0.00")) {
                    myToast.showMessage("您没有可切换的外置存储卡");
                    return;
                }
                // useSdCard is reloaded from the stored path so that the dialog starts from the
                // persisted choice, and both icons are drawn unselected.
                useSdCard = !((String) SpUtils.get(UIUtils.getContext(), "s_downloadpath", "")).equals(defaultDownloadPath);
                rootCardImage.setImageDrawable(UIUtils.getDrawable(R.mipmap.radiotype_no));
                sdCardImage.setImageDrawable(UIUtils.getDrawable(R.mipmap.radiotype_no));
                savePathDialog.show();
                break;
            case R.id.change_url1:
                saveDownloadPath(false, "3");
                break;
            case R.id.change_url2:
                saveDownloadPath(false, "2");
                break;
            case R.id.change_url3:
                saveDownloadPath(true, "1");
                break;
            case R.id.my_binding:
                // Visitors get the prompt dialog instead of the binding screen.
                boolean IsVisitor = (boolean) SpUtils.get(UIUtils.getContext(), "IsVisitor", false);
                if (IsVisitor) {
                    promptDialog.onConfirm();
                } else {
                    startActivity(new Intent(UIUtils.getContext(), BindingAccountActivity.class));
                }
                break;
            case R.id.myself_mode_night:
                // Flips the stored "theme" flag and then calls recreate() to rebuild this
                // activity.
                currentTheme = (boolean) SpUtils.get(UIUtils.getContext(), "theme", false);
                SpUtils.put(UIUtils.getContext(), "theme", !currentTheme);
                recreate();
                break;
            case R.id.myself_download_manager:
                startActivity(new Intent(UIUtils.getContext(), DownloadPlayActivity.class));
                break;
            case R.id.setting_zone:
                // Request code 1 is matched in onActivityResult to update the zone label.
                startActivityForResult(new Intent(UIUtils.getContext(), SettingZoneActivity.class), 1);
                break;

            case R.id.myself_app:
                startActivity(new Intent(UIUtils.getContext(), AboutZhunTiKuActivity.class));
                break;
            case R.id.my_privacy_setting:
                startActivity(new Intent(UIUtils.getContext(), MyYSPrivacySetting.class));
                break;
            case R.id.imageview_title_back:
                finish();
                break;
            case R.id.myself_change_login:
                switchAccountDialog.show();
                break;
            case R.id.myself_exit_login:
                // Logout clears the stored credentials and sets the JPush alias to an empty
                // string. The callback only logs its result, and finish() runs without waiting for
                // it.
                SpUtils.put(UIUtils.getContext(), "username", "");
                SpUtils.put(UIUtils.getContext(), "password", "");
                JPushInterface.setAlias(SettingActivity.this, "", new TagAliasCallback() {
                    @Override
                    public void gotResult(int i, String s, Set<String> set) {
                        DebugLog.logInfo("MainActivity resultCode:" + "设置别名：" + s + ";;;resultCode=" + i);
                    }
                });
                showToast("退出登录成功");
                finish();
                break;
            case R.id.setting_flowDownloadAndPlay:
                startActivity(new Intent(UIUtils.getContext(), SettingNetWorkActivity.class));
                break;
            case R.id.setting_clearCache:
                // Clears the response cache; the toast tells the user the change applies after a
                // restart.
                cacheManager.clear();
                UIUtils.showToast("清除成功,请重新启动后生效");
                break;
        }
    }

    /**
     * 跳转回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1 is handled. Request code 1 carries "zoneName" and request code 101
        // carries "educationName"; the "" + prefix turns each extra into text for its label.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1) {
            String zoneName = data.getStringExtra("zoneName");
            settingSelectZone.setText("" + zoneName);
        } else if (requestCode == 101 && resultCode == 1) {
            String educationName = data.getStringExtra("educationName");
            settingEducationName.setText("" + educationName);
        }
    }

    /**
     * Both dialogs are created in initUiAndListener and given listeners in showSavePathDialog.
     */
    DialogPrompt promptDialog;
    AskDialog switchAccountDialog;

    @Override
    public void showUserZone(UserSetZoneBean.Data data) {
        settingSelectZone.setText(data.AreaName);
    }

}
