/*
 * Confirms a claimed newcomer points gift. The constructor binds the views and lets the dialog be
 * cancelled by the back key or an outside tap. showSuccess writes the point count into the title
 * and content lines, then shows the dialog. The close icon and the confirm button only dismiss,
 * with no callback.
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
 * 新人登录领取积分的弹窗领取成功
 */
public class NewcomerGiftSuccessDialog extends Dialog implements View.OnClickListener {
    ImageView closeImage;
    TextView titleText;
    TextView contentText;
    TextView confirmButton;

    CustomToast giftHelper;

    public NewcomerGiftSuccessDialog(Activity activity) {
        super(activity, R.style.customDialog);
        initViews();
        giftHelper = new CustomToast(activity);
    }

    private void initViews() {
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(UIUtils.inflate(R.layout.dialog_integral_new_person_jf_success));
        closeImage = findViewById(R.id.member_new_people_jf_close_success);
        titleText = findViewById(R.id.member_new_people_jf_success1);
        contentText = findViewById(R.id.member_new_people_jf_success2);
        confirmButton = findViewById(R.id.member_new_people_jf_success3);

        closeImage.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.member_new_people_jf_close_success:
            case R.id.member_new_people_jf_success3:
                dismiss();
                break;
        }
    }

    public void showSuccess(GetNewcomerGiftBean dto) {
        // With 20 points the title reads "+20分" and the content "恭喜您成功领取20积分"; a null dto throws
        // before show is reached.
        titleText.setText("+" + dto.getJfNum() + "分");
        contentText.setText("恭喜您成功领取" + dto.getJfNum() + "积分");
        show();
    }
}
