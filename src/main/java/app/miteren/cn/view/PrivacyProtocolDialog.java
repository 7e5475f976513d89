/*
 * Shows the registration and privacy agreement notice and records the user's consent. initViews
 * puts the app name into the text, makes the two bracketed agreement titles tappable links that
 * open a web page, and wires the two buttons. The right button saves the consent flag, notifies
 * the PrivacyAgreeListener and closes. The left button only closes.
 */
package app.miteren.cn.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import app.miteren.cn.page_module.myself.activity.Activity_WebView;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

public class PrivacyProtocolDialog extends Dialog {

    /**
     * Template text whose placeholder is replaced by the app name. It must keep both bracketed
     * titles exactly as written, because the link spans are found by searching for them.
     */
    private String content = "感谢您使用XXX！我们非常重视您的个人信息和隐私保护，为了更好地保障您的个人权益，在您使用我们的产品前，请您务必认真阅读《注册协议》和《隐私协议》内的全部内容，同意并接受全部条款后开始使用我们的产品和服务。我们会严格按照正常内容使用和保护您的个人信息，感谢您的信任。";
    private PrivacyAgreeListener listener;
    /**
     * Kept so the link taps can start the web page activity from the context the dialog was
     * created with.
     */
    private Context context;

    public interface PrivacyAgreeListener {
        void onAgree();
    }

    public PrivacyProtocolDialog(Context context) {
        super(context, R.style.custom_dialog4);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_privacy_protocol);
        this.context = context;
        initViews();
    }

    private void initViews() {
        TextView titleText = (TextView) findViewById(R.id.tvTitle_privacyProtocolDialog);
        TextView contentText = (TextView) findViewById(R.id.tvContent_privacyProtocolDialog);
        TextView leftText = (TextView) findViewById(R.id.tvLeft_privacyProtocolDialog);
        TextView rightText = (TextView) findViewById(R.id.tvRight_privacyProtocolDialog);

        titleText.setText("注册协议及隐私条款");
        // The replacement happens before the indexOf searches, so the span offsets match the final
        // displayed text and not the template.
        content = content.replace("XXX", UIUtils.getString(R.string.app_name));

        SpannableStringBuilder spannableString = new SpannableStringBuilder(content);

        // The span end is start + 6, the length of the bracketed title including both brackets. If
        // the marker were missing, indexOf would give -1 and the offsets would be invalid.
        int agreementIndex = content.indexOf("《注册协议》");
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Activity_WebView.class);
                // The address is read from SpUtils each time the link is tapped, with "" as the
                // default when nothing has been stored.
                intent.putExtra("url", (String) SpUtils.get(AppConstants.registrationAgreementUrlKey, ""));
                intent.putExtra("title", "注册协议");
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(UIUtils.getContext(), R.color.colorAccount));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, agreementIndex, agreementIndex + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int privacyIndex = content.indexOf("《隐私协议》");
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Activity_WebView.class);
                intent.putExtra("url", (String) SpUtils.get(AppConstants.privacyProtocolUrlKey, ""));
                intent.putExtra("title", "隐私协议");
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(UIUtils.getContext(), R.color.colorAccount));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, privacyIndex, privacyIndex + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        contentText.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpans get no taps. The transparent highlight
        // hides the press tint on the linked text.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        contentText.setHighlightColor(UIUtils.getColor(android.R.color.transparent));

        leftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The consent flag is written before the listener runs, so code in onAgree already
                // sees it as stored. The dialog then closes.
                SpUtils.put(AppConstants.firstSureUserXieYiKey, true);
                if (listener != null) {
                    listener.onAgree();
                }
                dismiss();
            }
        });
    }

    public void setListener(PrivacyAgreeListener listener) {
        this.listener = listener;
    }
}
