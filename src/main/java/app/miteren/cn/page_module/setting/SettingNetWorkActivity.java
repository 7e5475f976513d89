/*
 * Settings screen for mobile-data downloading, mobile-data playback and the overlay permission.
 * Each check box mirrors a stored warning flag in inverted form. Turning a box off writes the flag
 * at once, while turning it on opens an AskDialog and writes only when the user confirms. The
 * overlay row opens the system permission screen, and onResume refreshes the row's status text,
 * including on return from that screen.
 */
package app.miteren.cn.page_module.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import butterknife.BindView;

import cn.miteren.app.find_view.AskDialog;
import cn.miteren.jlyoutiku.R;

/**
 * 网络权限相关的界面
 *
 */

public class SettingNetWorkActivity extends BaseAbstractActivity {

    @BindView(R.id.cbFlowDownload_settingNetWorkActivity)
    CheckBox cbFlowDownload;
    @BindView(R.id.cbFlowPlay_settingNetWorkActivity)
    CheckBox cbFlowPlay;
    @BindView(R.id.linearLivingParent_settingActivity)
    LinearLayout linearLivingParent;
    @BindView(R.id.tvLivingType_settingActivity)
    TextView tvLivingType;
    /**
     * Both dialogs are built in initUiAndListener before the check box listeners that show them
     * are set.
     */
    private AskDialog downloadDialog;
    private AskDialog playDialog;

    @Override
    public int initContentView() {
        return R.layout.activity_setting_net_work;
    }

    @Override
    public void initUiAndListener() {
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("下载、直播与播放");
        titleBar.getTitleText().setVisibility(View.VISIBLE);
        titleBar.showBackButton().setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        downloadDialog = new AskDialog(this);
        downloadDialog.setButtonColors(R.color.colorAccount, R.color.colorAccount);
        downloadDialog.setButtons("取消", "开启",
                "运营商流量下载可能会导致超额流量， 确认开启？",
                new AskDialog.AskDialogListener() {
                    @Override
                    public void onLeftClick() {
                        // The tap that opened the dialog already checked the box. Unchecking it
                        // here reaches the listener with isPressed false, so nothing is stored and
                        // no toast appears.
                        cbFlowDownload.setChecked(false);
                        downloadDialog.dismiss();
                    }

                    @Override
                    public void onRightClick() {
                        // The tap already set the checked state; applyDownloadFlow stores the
                        // choice.
                        cbFlowDownload.setSelected(true);
                        applyDownloadFlow(true);
                        downloadDialog.dismiss();
                    }
                });

        playDialog = new AskDialog(this);
        playDialog.setButtonColors(R.color.colorAccount, R.color.colorAccount);
        playDialog.setButtons("取消", "开启",
                "运营商流量播放可能会导致超额流量， 确认开启？",
                new AskDialog.AskDialogListener() {
                    @Override
                    public void onLeftClick() {
                        cbFlowPlay.setChecked(false);
                        playDialog.dismiss();
                    }

                    @Override
                    public void onRightClick() {
                        cbFlowPlay.setSelected(true);
                        applyPlayFlow(true);
                        playDialog.dismiss();
                    }
                });

        // The stored values are warn flags, so each box shows their negation: a flag of true
        // leaves the box unchecked.
        boolean pow = UIUtils.isNeedWarnUserNetStatusChange();
        cbFlowPlay.setChecked(!pow);

        pow = UIUtils.isNeedWarnUserDownloadStatus();
        cbFlowDownload.setChecked(!pow);

        cbFlowDownload.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only user taps pass this check, so calls from code, such as setChecked(false)
                // from a dialog's cancel button, are ignored.
                if (!buttonView.isPressed()) return;
                // Unchecking is stored immediately; checking waits for the dialog's confirm
                // button.
                if (!isChecked) {
                    applyDownloadFlow(false);
                } else {
                    downloadDialog.show();
                }
            }
        });

        cbFlowPlay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) return;
                if (!isChecked) {
                    applyPlayFlow(false);
                } else {
                    playDialog.show();
                }
            }
        });

        linearLivingParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires UIUtils.isFastClick() to return true and API 23 or later, where
                // ACTION_MANAGE_OVERLAY_PERMISSION exists. The status text is refreshed by
                // onResume once this activity is shown again.
                if (UIUtils.isFastClick() && Build.VERSION.SDK_INT >= 23) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, 100);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Settings.canDrawOverlays exists only from API 23, so older versions always read as
        // enabled.
        if (Build.VERSION.SDK_INT < 23) {
            tvLivingType.setText("已开启");
        } else {
            if (!Settings.canDrawOverlays(this)) {
                tvLivingType.setText("已关闭");
            } else {
                tvLivingType.setText("已开启");
            }
        }
    }

    private void applyDownloadFlow(boolean isOpen) {
        // The key stores whether to warn, the inverse of isOpen: enabling writes false and
        // disabling writes true.
        SpUtils.put(AppConstants.warnUserDownloadStatusKey, Boolean.valueOf(!isOpen));
        AppUtils.showToast(isOpen ? "开启流量下载" : "关闭流量下载");
    }

    private void applyPlayFlow(boolean isOpen) {
        // Same inversion as applyDownloadFlow, applied to the playback warning key.
        SpUtils.put(AppConstants.warnUserNetStatusKey, Boolean.valueOf(!isOpen));
        AppUtils.showToast(isOpen ? "开启流量播放" : "关闭流量播放");
    }

    @Override
    protected void initBundle() {

    }

    /**
     * Returns null because this screen has no presenter.
     */
    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initNetData() {

    }

}
