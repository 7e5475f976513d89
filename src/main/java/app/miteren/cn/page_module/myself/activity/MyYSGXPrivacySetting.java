/*
 * One screen serves two on/off privacy switches, chosen by the settingType extra: 1 is
 * personalized recommendations and any other value is personalized ads. The checkbox starts from
 * the flag stored through SpUtils, which defaults to true, and writes every change back to that
 * same key. For the recommendation switch only, turning it on calls AppHelper.pushJPushTags and
 * turning it off clears JPush tags. start() is the entry point that passes settingType.
 */
package app.miteren.cn.page_module.myself.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.miteren.cn.AppHelper;
import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import cn.jpush.android.api.JPushInterface;
import cn.miteren.jlyoutiku.R;

/**
 * 个性化设置隐私权限
 */
public class MyYSGXPrivacySetting extends BaseAbstractActivity {

    /**
     * Assigned by MyYSGXPrivacySetting_ViewBinding from R.id.privacy_gx_check1 and
     * R.id.content_text.
     */
    CheckBox privacyGxCheck1;
    TextView tvContent;

    private int settingType = 1; //掉的是哪个页面（1：个性化推荐设置   2：个性化广告设置）

    TitleBar titleBar;

    @Override
    protected void initBundle() {
        // Falls back to 1 when the extra is absent, which opens the recommendation switch.
        settingType = getIntent().getIntExtra("settingType", 1);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_my_privacy_gx_setting;
    }



    @Override
    public void initUiAndListener() {
        titleBar = new TitleBar(this);
        titleBar.showBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        boolean isCheck;
        if (settingType == 1) {
            titleBar.setTitle("个性化推荐设置");
            tvContent.setText("根据您的科目信息、浏览记录等信息推荐课程和服务");
            // SpUtils.get's second argument is the default, so a switch that was never saved shows
            // as on.
            isCheck = (boolean) SpUtils.get(AppConstants.geXingTuiJianKey,true);
        } else {
            titleBar.setTitle("个性化推荐广告设置");
            tvContent.setText("根据您的科目信息、浏览记录等信息推荐优惠，广告信息等");
            isCheck = (boolean) SpUtils.get(AppConstants.geXingGuangGaoKey,true);
        }
        // The checked state is set before the listener is attached, so loading the stored value
        // does not write it back or touch JPush tags.
        privacyGxCheck1.setChecked(isCheck);
        privacyGxCheck1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // For example, with settingType 1 and the box ticked, true is stored under
                // geXingTuiJianKey and the tags are pushed again. With settingType 2, only
                // geXingGuangGaoKey changes.
                if (isChecked) {
                    if (settingType == 1){
                        SpUtils.put(AppConstants.geXingTuiJianKey,true);
                        AppHelper.pushJPushTags();
                    }
                    else
                        SpUtils.put(AppConstants.geXingGuangGaoKey,true);
                } else {
                    if (settingType == 1){
                        SpUtils.put(AppConstants.geXingTuiJianKey,false);
                        JPushInterface.cleanTags(UIUtils.getContext(), 0);
                    }
                    else
                        SpUtils.put(AppConstants.geXingGuangGaoKey,false);
                }
            }
        });
    }

    @Override
    protected void initNetData() {

    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    /**
     * Starts the screen for the given settingType, 1 for recommendations or 2 for ads as used by
     * MyYSPrivacySetting.
     */
    public static void start(Activity activity, int settingType) {
        Intent intent = new Intent(activity, MyYSGXPrivacySetting.class);
        intent.putExtra("settingType",settingType);
        activity.startActivity(intent);
    }
}
