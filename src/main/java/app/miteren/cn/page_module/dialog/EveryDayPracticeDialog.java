/*
 * Centered dialog shown after daily practice is finished. It builds on BaseDialogHelper, supplying
 * the layout, gravity and outside-touch behaviour through overrides. onDialogCreated uses views
 * bound in onViewCreated, so binding must come first. Members with the member service open see a
 * continue button, while everyone else sees share plus an optional upgrade button. Each button
 * dismisses the dialog and then forwards to the optional listener; share and upgrade also record a
 * tracking event labelled with shareTitle.
 */
package app.miteren.cn.page_module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseDialogHelper;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.EventTracker;

import cn.miteren.jlyoutiku.R;

/**
 * 今日练习dialog
 */
public class EveryDayPracticeDialog extends BaseDialogHelper {

    private LinearLayout closeBtn;
    private ImageView topImage;
    private TextView titleText, centerTitle, contentText, continueBtn;
    private LinearLayout shareBtn, vipBtn;
    private EveryDayPracticeDialogListener listener;

    /**
     * Used only as the module label for tracking events; it stays null if setShareTitle is never
     * called.
     */
    private String shareTitle;
    
    public EveryDayPracticeDialog(Context context) {
        super(context);
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.nonmember_every_day_dialog_layout;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    /**
     * Returns this so it can be chained with setListener; it must be set before a share or upgrade
     * click for tracking to carry a label.
     */
    public EveryDayPracticeDialog setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
        return this;
    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        return false;
    }

    @Override
    protected void onViewCreated(View view) {
        closeBtn = ((LinearLayout) view.findViewById(R.id.neddl_close_btn));
        topImage = ((ImageView) view.findViewById(R.id.neddl_top_img));
        titleText = ((TextView) view.findViewById(R.id.neddl_title_text));
        centerTitle = ((TextView) view.findViewById(R.id.neddl_center_title));
        contentText = ((TextView) view.findViewById(R.id.neddl_content));
        shareBtn = ((LinearLayout) view.findViewById(R.id.neddl_share_btn));
        vipBtn = ((LinearLayout) view.findViewById(R.id.neddl_vip_btn));
        continueBtn = (TextView) view.findViewById(R.id.neddl_continue_btn);
    }

    @Override
    protected void onDialogCreated(final Dialog dialog) {
        // Both conditions are needed for the member layout. When the member service is closed,
        // everyone gets the non-member layout with the upgrade button hidden (see below).
        if (AppUtils.isOpenMemberService() && AppUtils.isMember()) {
            //会员
            topImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.member_every_day_dialog_top_img));
            titleText.setTextColor(Color.parseColor("#906A28"));
            titleText.setText("会员专享答题权益");
            centerTitle.setText("您已完成今日练习");
            contentText.setText("会员身份将获赠20道精品试题，继续练习吧~");
            shareBtn.setVisibility(View.GONE);
            vipBtn.setVisibility(View.GONE);
            continueBtn.setVisibility(View.VISIBLE);
        } else {
            topImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.nonmember_dialog_top_back));
            titleText.setTextColor(Color.parseColor("#FFFFFF"));
            titleText.setText("您已经完成今日练习");
            centerTitle.setText("分享解锁继续刷\n好友组队一起学");
            // The content text is cleared explicitly so nothing from the member branch or the
            // layout shows through.
            contentText.setText("");
            shareBtn.setVisibility(View.VISIBLE);
            vipBtn.setVisibility(AppUtils.isOpenMemberService() ? View.VISIBLE : View.GONE);
            continueBtn.setVisibility(View.GONE);
        }

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the callback runs, and the tracking event is recorded
                // even when no listener is set.
                dialog.dismiss();
                if (listener != null) {
                    listener.onShare();
                }
                EventTracker.trackModuleButton(shareTitle, "立即分享");
            }
        });

        vipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onUpgrade();
                }
                EventTracker.trackModuleButton(shareTitle, "升级会员，解锁免分享");
            }
        });

        continueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onContinue();
                }
            }
        });
    }

    /**
     * Callbacks for the three action buttons; the close button has no callback.
     */
    public interface EveryDayPracticeDialogListener {
        void onShare();

        void onUpgrade();

        void onContinue();
    }

    /**
     * The listener may be null, in which case buttons only dismiss the dialog and track.
     */
    public EveryDayPracticeDialog setListener(EveryDayPracticeDialogListener listener) {
        this.listener = listener;
        return this;
    }
}
