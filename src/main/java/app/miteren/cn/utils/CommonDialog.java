/*
 * Builds a centered confirm dialog with a title, a body text and two buttons, through chained
 * setters that each store one option and return the same object. The setters only fill fields.
 * getLayoutId names the layout, onViewCreated looks up the views in it, and onDialogCreated then
 * copies every stored option onto those views, so it needs onViewCreated to have run first. An
 * option set after onDialogCreated has run does not reach the open dialog. Button clicks hand the
 * Dialog to the registered listener, which decides whether to dismiss it.
 */
package app.miteren.cn.utils;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.base.BaseDialogHelper;

import cn.miteren.haha.res.ResourceIds;

public class CommonDialog extends BaseDialogHelper {
    private TextView titleText;
    private TextView contentText;
    private TextView leftButton;
    private TextView rightButton;
    private LeftClickListener leftClickListener;
    private RightClickListener rightClickListener;
    private ImageView closeImage;
    private String title;
    private String content;
    private boolean showCloseButton = false;
    private boolean showTitle = false;
    private Spanned spannedContent;
    /**
     * Text sizes are in sp, because onDialogCreated applies them with TypedValue.COMPLEX_UNIT_SP;
     * for example, 18 gives an 18sp title.
     */
    private int titleSize = 18;
    /**
     * Colors here are color resource ids resolved with ContextCompat.getColor in onDialogCreated,
     * so the color setters must be given an id such as one from ResourceIds.ColorResIds, not a
     * packed ARGB value.
     */
    private int titleColor = ResourceIds.ColorResIds.black;
    private int contentSize = 13;
    private int contentColor = ResourceIds.ColorResIds.textColor2;


    private int buttonSize = 14;
    private int leftButtonColor = ResourceIds.ColorResIds.textColor9;
    private int rightButtonColor = ResourceIds.ColorResIds.colorAccount;

    private String leftButtonText = "取消";
    private String rightButtonText = "确认";
    private int leftButtonVisibility = View.VISIBLE;
    private int rightButtonVisibility = View.VISIBLE;
    /**
     * Read only by isCancelableOnTouchOutside, which reports false unless setCancelable(true) was
     * called.
     */
    private boolean cancelable = false;

    public CommonDialog(Context context) {
        super(context);
    }

    public CommonDialog setCancelable(boolean cancelable){
        this.cancelable = cancelable;
        return this;
    }
    /**
     * Takes a View visibility constant such as View.GONE, which onDialogCreated passes unchanged
     * to setVisibility.
     */
    public CommonDialog setLeftButtonVisibility(int visibility) {
        leftButtonVisibility = visibility;
        return this;

    }

    public CommonDialog setRightButtonVisibility(int visibility) {
        this.rightButtonVisibility = visibility;
        return this;
    }

    public CommonDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommonDialog setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * When this holds a non-empty Spanned, it is shown instead of the plain content string.
     */
    public CommonDialog setSpannedContent(Spanned content) {
        this.spannedContent = content;
        return this;
    }

    public CommonDialog setLeftButtonText(String leftButtonText) {
        this.leftButtonText = leftButtonText;
        return this;
    }

    public CommonDialog setRightButtonText(String rightButtonText) {
        this.rightButtonText = rightButtonText;
        return this;
    }

    /**
     * The title text is always applied, but it stays hidden unless this is set to true, since
     * showTitle defaults to false.
     */
    public CommonDialog setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
        return this;
    }

    /**
     * The close icon is hidden by default; when shown, tapping it dismisses the dialog without
     * calling either listener.
     */
    public CommonDialog setShowCloseButton(boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
        return this;
    }

    // 标题大小
    public CommonDialog setTitleSize(int titleSize) {
        this.titleSize = titleSize;
        return this;
    }

    // 标题颜色
    public CommonDialog setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    // 内容大小
    public CommonDialog setContentSize(int contentSize) {
        this.contentSize = contentSize;
        return this;
    }

    // 内容颜色
    public CommonDialog setContentColor(int contentColor) {
        this.contentColor = contentColor;
        return this;
    }

    // 下方按钮大小
    public CommonDialog setButtonSize(int buttonSize) {
        this.buttonSize = buttonSize;
        return this;
    }

    // 取消按钮颜色
    public CommonDialog setLeftButtonColor(int leftButtonColor) {
        this.leftButtonColor = leftButtonColor;
        return this;
    }

    // 确认按钮颜色
    public CommonDialog setRightButtonColor(int rightButtonColor) {
        this.rightButtonColor = rightButtonColor;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return ResourceIds.LayoutResIds.common_dialog_layout;
    }

    @Override
    protected void onViewCreated(View contentView) {
        closeImage = (ImageView) contentView.findViewById(ResourceIds.IdResIds.common_dialog_close_img);
        titleText = (TextView) contentView.findViewById(ResourceIds.IdResIds.common_dialog_title_text);
        contentText = (TextView) contentView.findViewById(ResourceIds.IdResIds.common_dialog_content_text);
        leftButton = (TextView) contentView.findViewById(ResourceIds.IdResIds.common_dialog_left_text);
        rightButton = (TextView) contentView.findViewById(ResourceIds.IdResIds.common_dialog_right_text);
    }

    @Override
    protected void onDialogCreated(final Dialog dialog) {
        closeImage.setVisibility(showCloseButton ? View.VISIBLE : View.GONE);

        titleText.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        titleText.setTextColor(ContextCompat.getColor(context, titleColor));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        titleText.setText(title);

        contentText.setTextColor(ContextCompat.getColor(context, contentColor));
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentSize);
        // TextUtils.isEmpty treats a null or zero-length Spanned as empty, so content is used in
        // that case. For example, setContent("a") with no spanned text shows "a", while setting
        // both shows the spanned text.
        contentText.setText(TextUtils.isEmpty(spannedContent) ? content : spannedContent);

        leftButton.setTextColor(ContextCompat.getColor(context, leftButtonColor));
        leftButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, buttonSize);
        leftButton.setText(leftButtonText);
        leftButton.setVisibility(leftButtonVisibility);

        rightButton.setTextColor(ContextCompat.getColor(context, rightButtonColor));
        rightButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, buttonSize);
        rightButton.setText(rightButtonText);
        rightButton.setVisibility(rightButtonVisibility);

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Neither button dismisses on its own: the listener receives the dialog and must call
        // dismiss itself, and with no listener set the click does nothing.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftClickListener != null) {
                    leftClickListener.onLeftClick(dialog);
                }
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightClickListener != null) {
                    rightClickListener.onRightClick(dialog);
                }
            }
        });
    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        return cancelable;
    }

    /**
     * Callbacks receive the Dialog so they can dismiss it after handling the click.
     */
    public interface LeftClickListener {
        void onLeftClick(Dialog dialog);
    }


    public interface RightClickListener {
        void onRightClick(Dialog dialog);
    }

    /**
     * Setting a listener again replaces the earlier one; passing null turns that button's click
     * into a no-op.
     */
    public CommonDialog setLeftClickListener(LeftClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
        return this;
    }

    public CommonDialog setRightClickListener(RightClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
        return this;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }
}
