/*
 * Tells the user about a VIP level upgrade, using detail text from a VipGradePopBean. The close
 * image only dismisses the dialog. The confirm button dismisses it and opens MyVipActivity for the
 * current exam, passing the upgraded level and the "会员升级" label. The bean is optional, and every
 * use of it is null-checked.
 */
package app.miteren.cn.page_module.vip.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.base.BaseDialogHelper;
import app.miteren.cn.bean.VipGradePopBean;
import app.miteren.cn.page_module.vip.activity.MyVipActivity;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

public class VipUpGradeDialog extends BaseDialogHelper {

    private VipGradePopBean gradeInfo;
    private ImageView closeImg;
    private TextView contentText;
    private TextView confirmBtn;

    public VipUpGradeDialog(Context context) {
        super(context);
    }

    public VipUpGradeDialog setGradeInfo(VipGradePopBean gradeInfo) {
        this.gradeInfo = gradeInfo;
        return this;
    }

    @Override
    protected void onViewCreated(View view) {
        closeImg = view.findViewById(R.id.vugdl_close_img);
        contentText = view.findViewById(R.id.vugdl_content_text);
        confirmBtn = view.findViewById(R.id.vugdl_btn);
    }

    @Override
    protected void onDialogCreated(final Dialog dialog) {
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // 跳转我的会员页
                int vipLevel = gradeInfo != null ? gradeInfo.getCurVipLevel() : 24;
                // vipLevel comes from the bean's current VIP level, or is 24 when no bean was set.
                // The exam id is read from UIUtils at click time.
                MyVipActivity.start(context, UIUtils.getExamID(), vipLevel, "会员升级");
            }
        });

        // Without a bean, the content text keeps whatever the layout defines.
        if (gradeInfo != null) {
            contentText.setText(gradeInfo.getDetail());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vip_up_grade_dialog_layout;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        // Touches outside do not dismiss the dialog; the close image and confirm button do.
        return false;
    }

    @Override
    protected int getWindowAnimations() {
        return R.style.appearStyle;
    }
}
