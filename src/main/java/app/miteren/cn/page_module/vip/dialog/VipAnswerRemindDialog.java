/*
 * Prompts the user to open VIP to unlock all questions of the current subject, and offers three
 * actions: close, skip and confirm. setSubjectCount builds the message text, and updateNightMode
 * picks the day or night scheme from a stored preference. onDialogCreated then applies colours,
 * fills in the message and wires the buttons. Each button dismisses the dialog, except confirm
 * without a listener, and logs an EventTracker module-button event tagged with the caller's source
 * string. Skip and confirm also notify the optional Callback.
 */
package app.miteren.cn.page_module.vip.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseDialogHelper;
import app.miteren.cn.utils.EventTracker;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

public class VipAnswerRemindDialog extends BaseDialogHelper {

    private LinearLayout backLayout;
    private TextView titleText;
    private ImageView closeImg;
    private TextView confirmBtn;
    private RelativeLayout rootLayout;
    private TextView cancelText;
    private View topNightView;
    private TextView contentText;

    private Callback listener;

    public VipAnswerRemindDialog(Context context) {
        super(context);
    }

    /**
     * An empty value means no message was built yet, and onDialogCreated then falls back to the
     * generic all-questions wording.
     */
    private String content = "";

    public VipAnswerRemindDialog setSubjectCount(String subjectCount) {
        // A count of "120" yields "…单科共120道题…", while null or "" yields the all-questions text.
        // The subject name is read from UIUtils when this setter is called.
        if (TextUtils.isEmpty(subjectCount)) {
            content = "开通VIP即可解锁《"
                    + UIUtils.getSubjecName()
                    + "》单科全部题目，精选好题，只为精准而生~";
        } else {
            content = "开通VIP即可解锁《"
                    + UIUtils.getSubjecName()
                    + "》单科共" + subjectCount + "道题，精选好题，只为精准而生~";
        }
        return this;
    }

    @Override
    protected void onViewCreated(View view) {
        backLayout = view.findViewById(R.id.vardl_back_layout);
        titleText = view.findViewById(R.id.vardl_top_tv);
        closeImg = view.findViewById(R.id.vardl_close_img);
        confirmBtn = view.findViewById(R.id.vardl_copy_that);
        rootLayout = view.findViewById(R.id.vardl_back_ll);
        cancelText = view.findViewById(R.id.vardl_no_need);
        topNightView = view.findViewById(R.id.vardl_top_night_view);
        contentText = view.findViewById(R.id.vardl_content_text);
        // bottomNightView is declared further down in the class; field order does not affect this
        // assignment.
        bottomNightView = view.findViewById(R.id.vardl_btn_night_view);
    }

    private View bottomNightView;

    /**
     * This stays false, so the day scheme is used, unless updateNightMode is called before the
     * dialog is built.
     */
    private boolean nightMode = false;

    public VipAnswerRemindDialog updateNightMode(boolean nightMode) {
        // This reads the "changemode" preference, using "day" when nothing is stored. The value is
        // cast to String.
        String userMode = (String) SpUtils.get("changemode", "day");

        // Only the exact value "day" selects day mode; any other stored value turns night mode on.
        if (userMode.equals("day")) {
            // 日间模式
            this.nightMode = false;
        } else {
            // 夜间模式
            this.nightMode = true;
        }

        return this;
    }

    @Override
    protected void onDialogCreated(final Dialog dialog) {

        // Night mode swaps the background shape, shows both overlay views, dims the whole root to
        // 70% opacity and uses darker text colours. Day mode reverses every one of these, so the
        // two branches must stay in step.
        if (nightMode) {
            backLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.vip_answer_remind_dialog_back_night_shape));
            topNightView.setVisibility(View.VISIBLE);
            bottomNightView.setVisibility(View.VISIBLE);

            contentText.setTextColor(Color.parseColor("#B0B0B0"));
            cancelText.setTextColor(Color.parseColor("#666666"));
            rootLayout.setAlpha(0.7f);
            titleText.setTextColor(Color.parseColor("#3F2B23"));
            confirmBtn.setTextColor(Color.parseColor("#3F2B23"));
        } else {
            backLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.circle_15_back_shape));
            topNightView.setVisibility(View.GONE);
            bottomNightView.setVisibility(View.GONE);

            contentText.setTextColor(Color.parseColor("#344049"));
            cancelText.setTextColor(Color.parseColor("#AFB0B5"));
            rootLayout.setAlpha(1);
            titleText.setTextColor(Color.parseColor("#805848"));
            confirmBtn.setTextColor(Color.parseColor("#805848"));
        }

        // This covers a dialog shown without setSubjectCount ever being called.
        if (TextUtils.isEmpty(content)) {
            content = "开通VIP即可解锁《"
                    + UIUtils.getSubjecName()
                    + "》单科全部题目，精选好题，只为精准而生~";
        }

        contentText.setText(content);

        // Close only dismisses and logs; it does not notify the Callback.
        closeImg.setOnClickListener(v -> onCloseClick(dialog, v));
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order is dismiss, then onSkip, then the "暂不需要" tracking event.
                dialog.dismiss();

                if (listener != null) {
                    listener.onSkip();
                }
                EventTracker.trackModuleButton(source, "暂不需要");
            }
        });
        confirmBtn.setOnClickListener(v -> onConfirmClick(dialog, v));
    }

    private void onCloseClick(Dialog dialog, View v) {
        dialog.dismiss();
        EventTracker.trackModuleButton(source, "关闭");
    }

    /**
     * Nothing happens here unless a listener is set. With one set, onConfirm runs before the
     * dialog is dismissed and the "了解会员" event is logged.
     */
    private void onConfirmClick(Dialog dialog, View v) {
        if (listener != null) {
            listener.onConfirm();
            dialog.dismiss();
            EventTracker.trackModuleButton(source, "了解会员");
        }
    }

    /**
     * This string is passed unchanged to every tracking call, so it should be set before the
     * dialog is shown.
     */
    private String source;

    public VipAnswerRemindDialog setSource(String source) {
        this.source = source;
        return this;
    }

    public VipAnswerRemindDialog setListener(Callback listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vip_answer_remind_dialog_layout;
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

    /**
     * onConfirm is called from the confirm button and onSkip from the "no need" text. Closing
     * through the close image calls neither.
     */
    public interface Callback {

        void onConfirm();

        void onSkip();
    }
}
