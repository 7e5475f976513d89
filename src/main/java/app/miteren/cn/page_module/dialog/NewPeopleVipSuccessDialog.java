/*
 * Confirmation dialog shown once a newcomer gift is claimed. Both buttons only close it, and
 * showGift sets the subtitle to the gift name followed by "会员体验卡" before showing it.
 */
package app.miteren.cn.page_module.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.bean.GetNewcomerGiftBean;
import app.miteren.cn.utils.CustomToast;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

/**
 * 领取成功
 */

public class NewPeopleVipSuccessDialog extends Dialog implements View.OnClickListener {
    ImageView closeBtn;
    TextView titleText, subtitleText, descText, followBtn;
    CustomToast helper;

    /**
     * initView runs in the constructor, so the views are bound before any showGift call.
     */
    public NewPeopleVipSuccessDialog(Activity activity) {
        super(activity, R.style.customDialog);
        initView();
        helper = new CustomToast(activity);
    }

    public void initView() {
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        View view = UIUtils.inflate(R.layout.dialog_member_new_people_vip_success);
        setContentView(view);
        closeBtn = (ImageView) findViewById(R.id.member_new_people_vip_close_success);
        titleText = (TextView) findViewById(R.id.member_new_people_vip_success1);
        subtitleText = (TextView) findViewById(R.id.member_new_people_vip_success2);
        descText = (TextView) findViewById(R.id.member_new_people_vip_success3);
        followBtn = (TextView) findViewById(R.id.member_new_people_vip_follow_success);
        closeBtn.setOnClickListener(this);
        followBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.member_new_people_vip_close_success:
            case R.id.member_new_people_vip_follow_success:
                dismiss();
                break;
        }
    }

    /**
     * Only the subtitle changes here; the title and description keep their layout text.
     */
    public void showGift(GetNewcomerGiftBean giftBean) {
        subtitleText.setText(giftBean.getVipNameText() + "会员体验卡");
        show();
    }
}
