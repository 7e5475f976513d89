/*
 * Shows a centered, full-height dialog announcing a medal. The caller chains setMedal and
 * setDismissListener, then the base helper drives onViewCreated to look up the views and
 * onDialogCreated to wire the button and fill in the medal. The medal's fields are read only
 * inside onDialogCreated, so a medal set after the dialog is created is not shown.
 */
package app.miteren.cn.page_module.ranking.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.base.BaseDialogHelper;
import app.miteren.cn.bean.RankingMedalBean;
import app.miteren.cn.utils.ImageLoader;

import cn.miteren.jlyoutiku.R;

public class MedalDialog2 extends BaseDialogHelper {

    private ImageView backImage, medalImage;
    private TextView titleText, descText, confirmBtn;

    /**
     * Invoked from the dialog's own dismiss listener, so it fires on every dismissal, not only
     * after the confirm button.
     */
    private DismissListener dismissListener;

    public MedalDialog2(Context context) {
        super(context);
    }

    /**
     * May stay null; then the title, description and medal image keep whatever the layout defines.
     */
    private RankingMedalBean medal;

    public MedalDialog2 setMedal(RankingMedalBean medal) {
        this.medal = medal;
        return this;
    }

    public interface DismissListener {
        void onDismissed();
    }

    public MedalDialog2 setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.show_new_medal_dialog_layout;
    }

    @Override
    protected void onViewCreated(View v) {
        backImage = v.findViewById(R.id.new_medal_back_image);
        medalImage = v.findViewById(R.id.new_medal_image_view);
        titleText = v.findViewById(R.id.new_medal_title_text);
        descText = v.findViewById(R.id.new_medal_desc_text);
        confirmBtn = v.findViewById(R.id.new_medal_dialog_btn);
    }

    @Override
    protected void onDialogCreated(Dialog dialog) {
        // The button only dismisses; the callback to dismissListener comes from the dismiss
        // listener set just below.
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissListener != null) dismissListener.onDismissed();
            }
        });
        if (medal != null) {
            titleText.setText(medal.getMedalName());
            descText.setText(medal.getDescribe());
            // The mipmap resource is handed to ImageLoader as the default image alongside the
            // medal's image address.
            ImageLoader.loadBitmapImage(medalImage, medal.getImage(), R.mipmap.ranking_multi_photo_default_img);
        }
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    /**
     * Returning false keeps a tap outside the dialog from closing it.
     */
    @Override
    protected boolean isCancelableOnTouchOutside() {
        return false;
    }

    @Override
    protected int getWindowAnimations() {
        return R.style.appearStyle;
    }

    @Override
    protected boolean isFullHeight() {
        return true;
    }
}
