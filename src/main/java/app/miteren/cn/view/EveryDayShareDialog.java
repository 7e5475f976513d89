/*
 * Shows a centred daily-share dialog whose look depends on AppUtils.isMember(). Members get the
 * VIP background, a continue-answering button and a fixed title. Other users get a share prompt
 * and the title passed to setShareTitle. onViewCreated finds the views, wires the clicks and
 * applies the member-dependent styling. onDialogCreated keeps the Dialog, loads the user's avatar
 * and nickname, and fills the title. The close icon only dismisses. The main button dismisses and
 * then asks the EveryDayDialogClickCallBack either to enter the daily test or to open sharing.
 */
package app.miteren.cn.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.base.BaseDialogHelper;
import app.miteren.cn.interf.EveryDayDialogClickCallBack;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.ImageLoader;

import cn.miteren.jlyoutiku.R;

public class EveryDayShareDialog extends BaseDialogHelper implements View.OnClickListener{

    /**
     * Set in onDialogCreated, so onClick can dismiss the dialog. A click that arrives while it is
     * still null dismisses nothing but still reaches the callback.
     */
    private Dialog dialog6;
    private ImageView closeImage;
    private ImageView shareImage;
    private TextView clockButton;
    private TextView shareNameText;
    private TextView contentText;
    private ImageView topBgImage;
    private TextView titleText;
    private TextView msgText;
    private String shareTitle;
    private String unusedString;
    private String headPicUrl;

    private EveryDayDialogClickCallBack clickCallBack;

    public EveryDayShareDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_share_every_day;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        return true;
    }

    @Override
    protected void onViewCreated(View contentView) {
        closeImage = (ImageView) contentView.findViewById(R.id.close_dialog);
        shareImage = (ImageView) contentView.findViewById(R.id.dialog_share_img);
        clockButton = (TextView) contentView.findViewById(R.id.click_btn_clock);
        shareNameText = (TextView) contentView.findViewById(R.id.dialog_share_name);
        contentText = (TextView) contentView.findViewById(R.id.dialog_content);
        topBgImage = (ImageView) contentView.findViewById(R.id.top_bg);
        titleText = (TextView) contentView.findViewById(R.id.dialog_share_title);
        msgText = (TextView) contentView.findViewById(R.id.dialog_share_msg);

        closeImage.setOnClickListener(this);
        clockButton.setOnClickListener(this);
        // The membership check decides both the styling and the button text. onClick and
        // onDialogCreated repeat the same check, so button behaviour and title match this branch.
        if (AppUtils.isMember()){
            topBgImage.setImageResource(R.mipmap.share_vip_bg);
            msgText.setTextColor(Color.parseColor("#515573"));
            clockButton.setText("继续答题");
            contentText.setText("会员身份将获赠20道精品试题！可以继续练习哦！");
            clockButton.setBackgroundResource(R.drawable.dialog_btn_vip_bg);
        }else {
            topBgImage.setImageResource(R.mipmap.share_bg);
            msgText.setTextColor(Color.parseColor("#ff5e51"));
            contentText.setText(Html.fromHtml("分享微信群，将" + "<font color=#FF5E51>" + "获赠20道" + "</font>" + "精品试题！<br>"
                    + "试题包括老师精准解析，不要错过噢！"));
            clockButton.setText("立即分享");
            clockButton.setBackgroundResource(R.drawable.dialog_btn_bg);
        }
    }

    @Override
    protected void onDialogCreated(Dialog dialog) {
        // Stored before the null checks below, so clicks can dismiss the dialog even when the
        // header views were not found.
        dialog6=dialog;
        if (shareImage == null) {
            return;
        }
        if (shareNameText == null) {
            return;
        }
        // An empty or null avatar URL shows the default head image. Otherwise the image is loaded
        // with rounded corners into a 55dp square, with the default head as its placeholder.
        headPicUrl = AppUtils.getHeadPic();
        if (!TextUtils.isEmpty(headPicUrl)) {
            int  dipSize = AppUtils.dip2px(55.0F);
            ImageLoader.loadImageWithRoundedCorners(shareImage, headPicUrl,
                    R.mipmap.default_head, dipSize, dipSize);
        } else {
            shareImage.setImageResource(R.mipmap.default_head);
        }
        shareNameText.setText(AppUtils.getNickName());
        // For non-members the title comes from setShareTitle, which must be called before the
        // dialog is created; if it was not, the field is still null.
        if (AppUtils.isMember()){
            titleText.setText("会员答题权益");
        }else {
            titleText.setText(shareTitle);
        }
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.close_dialog:
                if (dialog6 != null) {
                    dialog6.dismiss();
                }
                break;
            // The dialog is dismissed before the callback, so the next screen or share sheet opens
            // with this dialog already closing. Members trigger enterEveryDayTest(1) and others
            // showShareDialog(0); nothing happens after the dismiss when no callback is set.
            case R.id.click_btn_clock:
                if (dialog6 != null) {
                    dialog6.dismiss();
                }
                if (AppUtils.isMember()){
                    if (clickCallBack != null) {
                        clickCallBack.enterEveryDayTest(1);
                    }
                }else {
                    if (clickCallBack != null) {
                        clickCallBack.showShareDialog(0);
                    }
                }
                break;
        }
    }

    public void setClickCallBack(EveryDayDialogClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }
}
