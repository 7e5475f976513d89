package app.miteren.cn.page_module.myself.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.TextView;

import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.PrivacyBean;
import app.miteren.cn.page_module.myself.view.PrivacyView;
import app.miteren.cn.page_module.myself.permission.PrivacyPresenter;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.DialogPrompt;
import app.miteren.cn.utils.NotificationUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.PrivacyOptionDialog;

import cn.miteren.jlyoutiku.R;

/**
 * Privacy settings screen showing notification status, links to related settings screens, and four
 * visibility levels: study statistics, recent study, answers and posts. PrivacyPresenter loads the
 * levels into showPrivacy. Tapping one of the four rows as a non-visitor records which row was
 * tapped in selectedSetting and opens PrivacyOptionDialog on the current level. The chosen option
 * comes back through setPrivacyOption, which updates the label locally and submits only that row's
 * value.
 */
public class MyYSPrivacySetting extends BaseAbstractActivity implements PrivacyView {

    TextView privacy3;
    TextView privacy7;
    TextView privacy8;
    TextView privacy9;
    TextView privacy10;

    private PrivacyOptionDialog popupDialog;

    private PrivacyPresenter presenter;

    TitleBar titleBar;

    private DialogPrompt promptDialog;

    /**
     * 0 means no row chosen yet and 1 to 4 name the rows privacy7 to privacy10. It must be set
     * before the dialog opens so setPrivacyOption updates the right field; at 0 a selection
     * changes nothing.
     */
    private int selectedSetting = 0;

    /**
     * Levels follow the labels: 0 is everyone, 1 is people who follow me, 2 is only me.
     */
    private int studyStatisticsLevel = 0;
    private int studyRecentlyLevel = 0;
    private int answersLevel = 0;
    private int invitationLevel = 0;

    /**
     * Null until initUiAndListener creates the presenter.
     */
    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_my_privacy_setting;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    public void initUiAndListener() {
        titleBar = new TitleBar(this);
        titleBar.setTitle("隐私设置");
        titleBar.showBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        promptDialog = new DialogPrompt(this, 1);
        popupDialog = new PrivacyOptionDialog(this).setListener(new PrivacyOptionDialog.PrivacyOptionListener() {
            @Override
            public void onOptionSelected(int optionIndex) {
                setPrivacyOption(optionIndex);
            }
        });
        presenter = new PrivacyPresenter(this);
    }

    /**
     * The label is updated before any server reply. For example, selectedSetting 2 with option 1
     * sets studyRecentlyLevel to 1, shows 关注我的人 on privacy8 and calls submitPrivacy(-1, 1, -1,
     * -1), with the chosen value in that row's position and -1 in the others.
     */
    private void setPrivacyOption(int optionIndex) {
        if (selectedSetting == 1) {
            studyStatisticsLevel = optionIndex;
            privacy7.setText(optionIndex == 0 ? "所有人" : (optionIndex == 1 ? "关注我的人" : "仅自己"));
            presenter.submitPrivacy(optionIndex, -1, -1, -1);
        } else if (selectedSetting == 2) {
            studyRecentlyLevel = optionIndex;
            privacy8.setText(optionIndex == 0 ? "所有人" : (optionIndex == 1 ? "关注我的人" : "仅自己"));
            presenter.submitPrivacy(-1, optionIndex, -1, -1);
        } else if (selectedSetting == 3) {
            answersLevel = optionIndex;
            privacy9.setText(optionIndex == 0 ? "所有人" : (optionIndex == 1 ? "关注我的人" : "仅自己"));
            presenter.submitPrivacy(-1, -1, optionIndex, -1);
        } else if (selectedSetting == 4) {
            invitationLevel = optionIndex;
            privacy10.setText(optionIndex == 0 ? "所有人" : (optionIndex == 1 ? "关注我的人" : "仅自己"));
            presenter.submitPrivacy(-1, -1, -1, optionIndex);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The text is refreshed on every resume so it reflects a change made in system settings.
        // It is updated only from KITKAT on.
        if (privacy3 != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                privacy3.setText(NotificationUtils.isNotificationEnabled(this) ? "已开启" : "未开启");
            }
        }
    }

    /**
     * Compares the permission check on the application context with PERMISSION_GRANTED.
     */
    public boolean hasPermission(String permission) {
        return ActivityCompat.checkSelfPermission(getApplicationContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    protected void initNetData() {
        // Uses the presenter made in initUiAndListener, so it depends on that having run first.
        presenter.loadPrivacy();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.amps_ad_permission_setting://个性化广告
                MyYSGXPrivacySetting.start(MyYSPrivacySetting.this,2);
                break;
            case R.id.info_and_permission_layout://信息收集和使用详细
                startActivity(new Intent(this,InfoAndPermissionActivity.class));
                break;
            case R.id.privacy6_rl://个性化推荐
                MyYSGXPrivacySetting.start(MyYSPrivacySetting.this,1);
                break;
            case R.id.privacy3_rl:
                openAppSettings();
                break;
            case R.id.privacy7_rl:
                // Visitors get the prompt dialog instead, and selectedSetting keeps its previous
                // value.
                if (UIUtils.getIsVisitor()) {
                    promptDialog.onConfirm();
                    return;
                }
                selectedSetting = 1;
                // The dialog opens with the row's current level preselected.
                popupDialog.setSelectedIndex(studyStatisticsLevel).setContent("谁可以查看我的学习统计").build().show().show();
                break;
            case R.id.privacy8_rl:
                if (UIUtils.getIsVisitor()) {
                    promptDialog.onConfirm();
                    return;
                }
                selectedSetting = 2;
                popupDialog.setSelectedIndex(studyRecentlyLevel).setContent("谁可以查看我的最近学习").build().show().show();
                break;
            case R.id.privacy9_rl:
                if (UIUtils.getIsVisitor()) {
                    promptDialog.onConfirm();
                    return;
                }
                selectedSetting = 3;
                popupDialog.setSelectedIndex(answersLevel).setContent("谁可以查看我的问答").build().show().show();
                break;
            case R.id.privacy10_rl:
                if (UIUtils.getIsVisitor()) {
                    promptDialog.onConfirm();
                    return;
                }
                selectedSetting = 4;
                popupDialog.setSelectedIndex(invitationLevel).setContent("谁可以查看我的帖子").build().show().show();
                break;
        }
    }

    /**
     * 开启权限设置页
     */
    private void openAppSettings() {
        Intent intent = new Intent();
        // NEW_TASK together with a package URI for this app opens its system app-details page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    @Override
    public void showPrivacy(PrivacyBean bean) {
        // The loaded levels are stored so the option dialogs preselect them.
        studyStatisticsLevel = bean.getStudyStatistics();
        setPrivacyText(privacy7, studyStatisticsLevel);
        studyRecentlyLevel = bean.getStudyRecently();
        setPrivacyText(privacy8, studyRecentlyLevel);
        answersLevel = bean.getAnswers();
        setPrivacyText(privacy9, answersLevel);
        invitationLevel = bean.getInvitation();
        setPrivacyText(privacy10, invitationLevel);
    }

    private void setPrivacyText(TextView textView, int level) {
        // Any level other than 1 or 2 is shown as 所有人, as for 0. For example, 5 shows 所有人 while
        // the stored field keeps 5.
        textView.setText(level == 0 ? "所有人" : (level == 1 ? "关注我的人" : (level == 2) ? "仅自己" : "所有人"));
    }

}
