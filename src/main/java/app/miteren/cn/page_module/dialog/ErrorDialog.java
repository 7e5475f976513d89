/*
 * Shows a themed two-button error prompt and turns each tap into a PlayerControlListener call. The
 * constructor inflates the layout, binds the title, content, both buttons and the close icon, and
 * wires their clicks. It then picks light or night resources once, and nothing here reapplies them
 * later. Callers fill in texts, colors and button visibility through the setters. The callback is
 * read only at click time, so setCallback can come any time before a tap. The close icon maps to
 * onStop, the right button to onPlay and the left button to onPause, and each tap then closes the
 * dialog.
 */
package app.miteren.cn.page_module.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.callback2.PlayerControlListener;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

public class ErrorDialog extends Dialog {

    private PlayerControlListener callback;

    private boolean dismissed = false;

    public ErrorDialog(Activity activity) {
        super(activity, R.style.customDialog);
        View view = UIUtils.inflate(R.layout.dialog_error_add_remove);
        setContentView(view);

        ImageView closeImageView = view.findViewById(R.id.error_dialog_close_img);
        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is optional; with none set, the tap only closes the dialog.
                if (callback != null) {
                    callback.onStop();
                }
                dismiss();
            }
        });

        titleText = view.findViewById(R.id.error_dialog_title);
        rightButton = view.findViewById(R.id.error_right);
        contentText = view.findViewById(R.id.error_dialog_content);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onPlay();
                }
                // Unlike the close icon, both buttons close through dismissQuietly, so an
                // exception from dismiss is swallowed after the callback has already run.
                dismissQuietly();
            }
        });

        leftButton = view.findViewById(R.id.error_left);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onPause();
                }
                dismissQuietly();
            }
        });

        // A false getChangeMode means night here: isDarkMode is its negation, and the else branch
        // loads the _night resources.
        boolean isDarkMode = !AppUtils.getChangeMode();
        if (!isDarkMode) {
            view.setBackground(UIUtils.getDrawable(R.drawable.corner));
            // In light mode getZTKApp chooses between two sets of left and right button
            // backgrounds and left text color; the night branch uses one set regardless.
            leftButton.setBackground(AppUtils.getZTKApp() ? UIUtils.getDrawable(R.drawable.ask_commit_bg) : UIUtils.getDrawable(R.drawable.living_back_online_consult_bg));
            leftButton.setTextColor(AppUtils.getZTKApp() ? UIUtils.getColor(R.color.ztk_new_test_paper) : UIUtils.getColor(R.color.colorAccount));
            rightButton.setBackground(AppUtils.getZTKApp() ? UIUtils.getDrawable(R.drawable.shape_question_btn) : UIUtils.getDrawable(R.drawable.custom_tab_item_line_shape));
            rightButton.setTextColor(UIUtils.getColor(R.color.white));
            closeImageView.setImageResource(R.mipmap.dialog_close_icon_dark);
            titleText.setTextColor(UIUtils.getColor(R.color.color_344049));
            contentText.setTextColor(UIUtils.getColor(R.color.textColorB5));
        } else {
            view.setBackground(UIUtils.getDrawable(R.drawable.corner_night));
            leftButton.setBackground(UIUtils.getDrawable(R.drawable.ask_commit_bg_night));
            leftButton.setTextColor(UIUtils.getColor(R.color.ztk_new_test_paper_night));
            rightButton.setBackground(UIUtils.getDrawable(R.drawable.shape_question_btn_night));
            rightButton.setTextColor(UIUtils.getColor(R.color.color_b0));
            titleText.setTextColor(UIUtils.getColor(R.color.color_b0));
            contentText.setTextColor(UIUtils.getColor(R.color.textColor6));
            closeImageView.setImageResource(R.mipmap.dialog_close_icon_dark_night);
        }
    }

    /**
     * Closes the dialog and drops any exception thrown by dismiss, so a button tap never
     * propagates that failure out of the click handler.
     */
    private void dismissQuietly() {
        try {
            dismiss();
        } catch (Exception ignored) {
        }
    }

    public void setCallback(PlayerControlListener callback) {
        this.callback = callback;
    }

    /**
     * This and the other three views are bound in the constructor, so every setter below can be
     * called right after construction.
     */
    TextView titleText;

    TextView contentText;

    TextView leftButton;

    TextView rightButton;

    public void setTitleText(String text){
        titleText.setText(text);
    }

    public void setContentText(String text){
        contentText.setText(text);
    }

    /**
     * Takes a View visibility constant such as View.GONE and passes it straight to the button.
     */
    public void setLeftVisibility(int visibility){
        leftButton.setVisibility(visibility);
    }

    public void setRightVisibility(int visibility){
        rightButton.setVisibility(visibility);
    }

    public void setLeftButtonText(String text){
        leftButton.setText(text);
    }

    public void setRightButtonText(String text){
        rightButton.setText(text);
    }

    /**
     * Takes a color resource id, not a color value; it is resolved through UIUtils.getColor and
     * overrides the mode color set in the constructor.
     */
    public void setTitleColor(int id){
        titleText.setTextColor(UIUtils.getColor(id));
    }

    public void setContentColor(int id){
        contentText.setTextColor(UIUtils.getColor(id));
    }
}
