/*
 * Shows the newcomer points gift in one of two states and forwards a tap on its action line to a
 * ReceiveClickListener. showGift stores the status, writes all three lines from the bean's point
 * count and then shows the dialog, so it must be used instead of show() for the texts to be
 * filled. The action line passes the stored status to the listener and then closes; the close icon
 * and outside taps only close.
 */
package app.miteren.cn.page_module.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.bean.GetNewcomerGiftBean;
import app.miteren.cn.callback2.ReceiveClickListener;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

/**
 * 新人登录领取积分的弹窗
 */
public class NewcomerGiftDialog extends Dialog implements View.OnClickListener {
    Activity activity;
    ImageView closeImage;
    TextView line1Text;
    TextView line2Text;
    TextView line3Text;
    ReceiveClickListener receiveListener;
    /**
     * Status last given to showGift, 0 until then; it is handed to the listener so it sees which
     * of the two states was displayed.
     */
    int giftStatus;

    public NewcomerGiftDialog(Activity activity) {
        super(activity, R.style.customDialog);
        this.activity = activity;
        initViews();
    }

    private void initViews() {
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(UIUtils.inflate(R.layout.dialog_integral_new_person_jf));
        closeImage = findViewById(R.id.member_new_people_jf_close);
        line1Text = findViewById(R.id.member_new_people_jf1);
        line2Text = findViewById(R.id.member_new_people_jf2);
        line3Text = findViewById(R.id.member_new_people_jf3);

        closeImage.setOnClickListener(this);
        line3Text.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.member_new_people_jf_close:
                dismiss();
                break;
            case R.id.member_new_people_jf3:
                if (receiveListener != null)
                    receiveListener.ReceiveClick(giftStatus);
                dismiss();
                break;
        }
    }

    /**
     * @param status 1 为礼包待激活，其他为已到帐
     */
    public void showGift(GetNewcomerGiftBean dto, int status) {
        this.giftStatus = status;
        line1Text.setText(status == 1 ? "您的新人礼包待领取" : "恭喜，您的新人礼包已到帐");
        // Example: status 1 with 50 points gives "50积分登录礼待激活"; any other status gives
        // "获得平台50积分登录礼". dto must be non-null in both cases.
        line2Text.setText(status == 1 ? dto.getJfNum() + "积分登录礼待激活" : "获得平台" + dto.getJfNum() + "积分登录礼");
        line3Text.setText(status == 1 ? "绑定微信马上激活" : "关注公众号再领" + dto.getJfNum() + "积分");
        show();
    }

    public void setReceiveListener(ReceiveClickListener receiveListener) {
        this.receiveListener = receiveListener;
    }
}
