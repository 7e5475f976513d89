/*
 * Shows a centered tips dialog that the back key and outside touches cannot close; its layout
 * depends on AppUtils.getOppoVivoChanne(). Callers fill it through chained setters. setContent
 * shows text with one optional colored range marked by dollar signs, and the button setters set
 * the labels. The left button only calls TipsListener.onLeft and leaves the dialog open, while the
 * right button and the close icon notify and then dismiss.
 */
package app.miteren.cn.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.utils.AppUtils;

import cn.miteren.jlyoutiku.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TipsDialog extends Dialog {

    private TextView contentText;
    private ImageView closeImg;
    private TextView leftBtn;
    private TextView rightBtn;
    private TipsListener listener;

    public TipsDialog(Context context) {
        super(context, R.style.module_base_askDialog);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(AppUtils.getOppoVivoChanne() ? R.layout.tips_dialog_layout1 : R.layout.tips_dialog_layout);
        initViews();
        bindListeners();
        // Without cancelation, the right button and close icon are the only built-in ways to close
        // the dialog.
        setCancelable(false);
    }

    @Override
    public void show() {
        super.show();
        // Size and position are reapplied on every show: content width and height, centered, with
        // the decor view's padding removed so no default inset surrounds the layout.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    private void initViews() {
        leftBtn = findViewById(R.id.tvLeft_tipsDialog);
        rightBtn = findViewById(R.id.tvRight_tipsDialog);
        contentText = findViewById(R.id.tvContent_tipsDialog);
        closeImg = findViewById(R.id.ivClose_tipsDialog);
    }

    private String toFullWidth(String str) {
        // Converts one char at a time and never changes the length. Example: 65281 minus 65248
        // gives 33, the ASCII exclamation mark.
        char[] chars = str.toCharArray();

        // 全角空格及全角 ASCII 字符换成对应的半角字符
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == 12288)
                chars[i] = 32;
            else if (chars[i] > 65280 && chars[i] < 65375)
                chars[i] -= 65248;
        }

        return new String(chars);
    }

    private String normalizeText(String src) {
        String target = src.replaceAll("【", "[").replaceAll("】", "]")
                .replaceAll("！", "!").replaceAll("：", ":");
        Pattern pattern = Pattern.compile("[『』]");
        Matcher matcher1 = pattern.matcher(target);
        target = matcher1.replaceAll(""); // 去掉『』符号
        return target.trim();
    }

    private void bindListeners() {
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onLeft();
                }
            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onRight();
                }
                dismiss();
            }
        });
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClose();
                }
                dismiss();
            }
        });
    }

    public TipsDialog setContent(String content) {
        if (TextUtils.isEmpty(content)) {
            return this;
        }
        // The first and last dollar signs bound the colored range. Example: "Pay $5 yuan$ now"
        // gives start 4 and last 11. Dropping the dollar before index 11 leaves "Pay 5 yuan", so
        // end becomes 10 and "5 yuan" is colored in "Pay 5 yuan now".
        int start = content.indexOf("$");
        int end = content.lastIndexOf("$");
        // Any dollar sign after index 0 turns on coloring. With only one, start equals end, so the
        // span is empty but the sign is still removed. Text with no dollar sign is set as given
        // and is not converted.
        if (end > 0) {
            // 去掉结尾标记之前的所有 $ 后，结尾标记相应前移
            if (end > start) {
                end = content.substring(0, end).replace("$", "").length();
            }
            content = content.replace("$", "");
            // Conversion happens after the dollars are removed. Because it keeps the length, start
            // and end still cover the intended range.
            content = toFullWidth(content);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF7200"));
            spannableStringBuilder.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentText.setText(spannableStringBuilder);
        } else {
            contentText.setText(content);
        }
        return this;
    }

    public TipsDialog setButtonTexts(String leftBtnText, String rightBtnText) {
        leftBtn.setText(leftBtnText);
        rightBtn.setText(rightBtnText);
        return this;
    }

    public TipsDialog setConfirmText(int isSign) {
        String sign;
        // 1 selects the signing label; every other value, 0 included, selects the fill-in label.
        if (isSign == 1) {
            sign = "去签署";
        } else {
            sign = "去填写";
        }
        rightBtn.setText(sign);
        return this;
    }


    public TipsDialog setListener(TipsListener listener) {
        this.listener = listener;
        return this;
    }

    public interface TipsListener {
        void onLeft();

        void onRight();

        void onClose();
    }

}
