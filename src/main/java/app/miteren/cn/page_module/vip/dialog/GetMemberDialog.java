/*
 * Shows a membership popup in one of two styles: type 1 is a free-claim panel with a day count,
 * and type 2 is a gift-detail panel whose images, button text and detail text come from a
 * RegisterFreeMemberBean. Chained setters store the style, day count, bean and listener.
 * onViewCreated binds the views, and onDialogCreated reads those fields once to fill them in, so
 * setters called after that are not applied by this class. Confirming dismisses the dialog and
 * passes the style and a parsed present type to the optional listener.
 */
package app.miteren.cn.page_module.vip.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseDialogHelper;
import app.miteren.cn.bean.RegisterFreeMemberBean;

import cn.miteren.jlyoutiku.R;

// 领取会员弹窗
public class GetMemberDialog extends BaseDialogHelper {

    // 当前样式 1=新用户免费领取 2=展示赠品详情
    private int type = 1;

    private LinearLayout closeBtn;
    private LinearLayout oneLayout;
    private TextView dayNumberText;
    private TextView limitNumberText;
    private LinearLayout twoLayout;
    private ImageView topImg;
    private ImageView titleImg;
    private TextView contentText;
    private TextView confirmBtn;

    // 天数，默认为 3
    private int dayNumber = 3;

    // 赠品详情
    private RegisterFreeMemberBean memberBean;

    public GetMemberDialog(Context context) {
        super(context);
    }

    public GetMemberDialog setType(int type) {
        this.type = type;
        return this;
    }

    public GetMemberDialog setDayNumber(int dayNumber) {
        this.dayNumber = dayNumber;
        return this;
    }

    // 设置赠品详情信息
    public GetMemberDialog setMemberBean(RegisterFreeMemberBean memberBean) {
        this.memberBean = memberBean;
        return this;
    }

    @Override
    protected void onViewCreated(View view) {
        closeBtn = view.findViewById(R.id.gmcdl_close_btn);
        oneLayout = view.findViewById(R.id.gmcdl_one_layout);
        dayNumberText = view.findViewById(R.id.gmcdl_day_number_text);
        limitNumberText = view.findViewById(R.id.gmcdl_limit_number_text);
        twoLayout = view.findViewById(R.id.gmcdl_two_layout);
        topImg = view.findViewById(R.id.gmcdl_top_img);
        titleImg = view.findViewById(R.id.gmcdl_title_img);
        contentText = view.findViewById(R.id.gmcdl_content_text);
        confirmBtn = view.findViewById(R.id.gmcdl_btn);
    }

    @Override
    protected void onDialogCreated(final Dialog dialog) {
        oneLayout.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        twoLayout.setVisibility(type == 2 ? View.VISIBLE : View.GONE);

        // String concatenation turns the int into text, for example 3 becomes "3". This runs for
        // every style, not only type 1.
        dayNumberText.setText("" + dayNumber);
        if (type == 1) {
            confirmBtn.setText("新用户免费领取");
        } else {
            // Any type other than 1 or 2 hides both panels and skips this block. A null bean
            // leaves the type-2 panel with its layout defaults.
            if (memberBean != null && type == 2) {
                // Bean type 0 uses top image img1, title image text_img1 and "戳我速看". Type 1 uses
                // img1 and text_img3. Any other value uses img2 and text_img2. Types other than 0
                // share the "了解会员" button text.
                if (memberBean.getType() == 0) {
                    topImg.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.get_member_dailog_img1));
                    confirmBtn.setText("戳我速看");
                    titleImg.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.get_member_success_text_img1));
                } else if (memberBean.getType() == 1) {
                    topImg.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.get_member_dailog_img1));
                    titleImg.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.get_member_success_text_img3));
                    confirmBtn.setText("了解会员");
                } else {
                    topImg.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.get_member_dailog_img2));
                    titleImg.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.get_member_success_text_img2));
                    confirmBtn.setText("了解会员");
                }

                contentText.setText(memberBean.getDetail());
            }
        }

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener is called, so the dialog is already
                // closing when the callback runs.
                dialog.dismiss();

                if (presentListener != null) {
                    // 24 is the fallback. A null bean throws inside the try, and a non-numeric
                    // string fails to parse; both are caught, so presentType stays 24. For
                    // example, "5" gives 5 and "abc" gives 24.
                    int presentType = 24;
                    try {
                        presentType = Integer.parseInt(memberBean.getPresentType());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The current style is passed along so the caller can tell a free claim (1)
                    // from a gift-detail confirm (2).
                    presentListener.onPresent(type, presentType);
                }
            }
        });
    }

    public interface OnPresentListener {
        void onPresent(int type, int presentType);
    }

    /**
     * This is optional. Without it, the confirm button only dismisses the dialog.
     */
    private OnPresentListener presentListener;

    public GetMemberDialog setPresentListener(OnPresentListener listener) {
        this.presentListener = listener;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.get_member_card_dialog_layout;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        // Touches outside the dialog do not dismiss it.
        return false;
    }

    @Override
    protected int getWindowAnimations() {
        return R.style.appearStyle;
    }
}
