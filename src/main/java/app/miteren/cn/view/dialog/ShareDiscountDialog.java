/*
 * Shows a centered share prompt that touching outside cannot close and that uses the appearStyle
 * window animation. Text from setReward and setHighlight is only stored until the dialog is
 * created, where the message is built and both pieces are colored, so set them before that point.
 * The close icon only dismisses. Each of the two buttons dismisses and then reports to
 * ShareListener; the right one first records an event through EventTracker.trackEventG().
 */
package app.miteren.cn.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.base.BaseDialogHelper;
import app.miteren.cn.utils.EventTracker;

import cn.miteren.jlyoutiku.R;

public class ShareDiscountDialog extends BaseDialogHelper {

    private ImageView closeImg;
    private TextView contentText;
    private TextView leftBtn;
    private TextView rightBtn;

    private String highlightText;
    private String rewardText;
    private ShareListener listener;

    @Override
    protected int getLayoutId() {
        return R.layout.share_discounts_dialog_layout;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        return false;
    }

    @Override
    protected int getWindowAnimations() {
        return R.style.appearStyle;
    }


    public ShareDiscountDialog setListener(ShareListener listener) {
        this.listener = listener;
        return this;
    }


    public ShareDiscountDialog setHighlight(String highlightText) {
        this.highlightText = highlightText;
        return this;
    }

    public ShareDiscountDialog setReward(String rewardText) {
        this.rewardText = rewardText;
        return this;
    }

    public ShareDiscountDialog(Context context) {
        super(context);
    }

    @Override
    protected void onViewCreated(View view) {
        closeImg = view.findViewById(R.id.share_discounts_close_img);
        contentText = view.findViewById(R.id.share_discounts_content);
        leftBtn = view.findViewById(R.id.share_discounts_left_btn);
        rightBtn = view.findViewById(R.id.share_discounts_right_btn);
    }

    @Override
    protected void onDialogCreated(final Dialog dialog) {
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before notifying, so the listener receives a dialog that is already
                // closing.
                dialog.dismiss();
                if (listener != null) {
                    listener.onLeftClick(dialog);
                }
            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTracker.trackEventG();
                dialog.dismiss();
                if (listener != null) {
                    listener.onRightClick(dialog);
                }
            }
        });

        //分享至微信学习交流群  享受5折优惠
        StringBuilder builder = new StringBuilder();
        // The message is a fixed 10-character prefix, followed by the reward phrase only when
        // rewardText is set. Example: rewardText "5折" appends "享受5折优惠", with the reward starting
        // at index 12 and its span running to 14.
        builder.append("分享至微信学习交流群");
        if (!TextUtils.isEmpty(rewardText)) {
            builder.append("享受");
            builder.append(rewardText);
            builder.append("优惠");
        }
        SpannableString spannableString = new SpannableString(builder);
        // Only the first occurrence of highlightText in the whole message, prefix included, is
        // colored. Text that is not found leaves the message uncolored.
        if (!TextUtils.isEmpty(highlightText)) {
            int highlightIndex = builder.indexOf(highlightText);
            if (highlightIndex != -1) {
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_ff7200)), highlightIndex, highlightIndex + highlightText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // The reward is found the same way and is always present when set, since it was appended
        // above. Both spans use the color_ff7200 resource and may overlap if the two texts share
        // characters.
        if (!TextUtils.isEmpty(rewardText)) {
            int rewardIndex = builder.indexOf(rewardText);
            if (rewardIndex != -1) {
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_ff7200)), rewardIndex, rewardIndex + rewardText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        contentText.setText(spannableString);
    }

    public interface ShareListener {
        void onLeftClick(Dialog dialog);

        void onRightClick(Dialog dialog);
    }

}
