/*
 * Dialog that presents a newcomer VIP gift. Views are bound in the constructor, so showGift can
 * fill and show it at once. The follow button passes the last shown gift type to the listener and
 * then closes the dialog.
 */
package app.miteren.cn.page_module.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.bean.GetNewcomerGiftBean;
import app.miteren.cn.callback2.ReceiveClickListener;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

/**
 * 新人vip会员dialog
 */

public class NewPeopleVipDialog extends Dialog implements View.OnClickListener {
    Activity activity;
    ImageView closeBtn;
    TextView titleText, subtitleText, descText, followBtn;
    ReceiveClickListener receiveListener;
    /**
     * Holds the type from the latest showGift call; type 1 is the card that still needs
     * activation.
     */
    int giftType;

    public NewPeopleVipDialog(Activity activity) {
        super(activity, R.style.customDialog);
        this.activity = activity;
        initView();
    }

    public void initView() {
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        View view = UIUtils.inflate(R.layout.dialog_member_new_people_vip);
        setContentView(view);
        closeBtn = (ImageView) findViewById(R.id.member_new_people_vip_close);
        titleText = (TextView) findViewById(R.id.member_new_people_vip1);
        subtitleText = (TextView) findViewById(R.id.member_new_people_vip2);
        descText = (TextView) findViewById(R.id.member_new_people_vip3);
        followBtn = (TextView) findViewById(R.id.member_new_people_vip_follow);
        closeBtn.setOnClickListener(this);
        followBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.member_new_people_vip_close:
                dismiss();
                break;
            case R.id.member_new_people_vip_follow:
                // The listener is optional; the dialog closes in either case.
                if (receiveListener != null) {
                    receiveListener.ReceiveClick(giftType);
                }
                dismiss();
                break;
        }
    }

    /**
     * Type 1 gives the activation title and a bind-WeChat button. Any other type gives the
     * gift-received title and a follow button with the day count, so 7 days reads "关注公众号再得7天会员".
     * The subtitle is HTML that shows the gift name in orange and the rest in dark text; descText
     * is never changed.
     */
    public void showGift(GetNewcomerGiftBean giftBean, int type) {
        giftType = type;
        titleText.setText(type == 1 ? "您的会员体验卡待激活" : "恭喜，您的新人礼包已到帐");
        subtitleText.setText(Html.fromHtml("<font color=#ffc5791d>" + giftBean.getVipNameText() + "</font><font color=#2C2B2A>会员体验卡</font>"));
        followBtn.setText(type == 1 ? "绑定微信马上激活" : ("关注公众号再得" + giftBean.getVipDays() + "天会员"));
        show();
    }

    public void setReceiveListener(ReceiveClickListener listener) {
        this.receiveListener = listener;
    }
}
