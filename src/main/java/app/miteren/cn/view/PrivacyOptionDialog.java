/*
 * Shows a bottom dialog with a title and three option rows, one of which is marked as selected.
 * BaseDialogHelper drives it through getLayoutId, onViewCreated and onDialogCreated, and the
 * chained setters store the title text, the starting index and a listener. onViewCreated looks up
 * the views and draws the starting state. onDialogCreated wires the clicks, and each row tap
 * reports its index to the listener and moves the mark.
 */
package app.miteren.cn.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseDialogHelper;

import cn.miteren.haha.res.ResourceIds;

public class PrivacyOptionDialog extends BaseDialogHelper {

    private TextView titleText;
    private ImageView closeButton;
    private RelativeLayout option1Layout;
    private RelativeLayout option2Layout;
    private RelativeLayout option3Layout;
    private ImageView choice1Icon;
    private ImageView choice2Icon;
    private ImageView choice3Icon;

    /**
     * Starts as "" so setText has a value even when setContent is never called.
     */
    private String content;
    /**
     * Defaults to 0, so the first option is marked unless setSelectedIndex says otherwise. Row
     * taps do not write back here.
     */
    private int selectedIndex;
    private PrivacyOptionListener listener;

    public interface PrivacyOptionListener {
        void onOptionSelected(int index);
    }

    public PrivacyOptionDialog(Context context) {
        super(context);
        content = "";
    }

    @Override
    protected int getLayoutId() {
        return ResourceIds.layout.module_base_privacy_dialog;
    }

    @Override
    protected void onViewCreated(View view) {
        titleText = (TextView) view.findViewById(ResourceIds.id.tvTitle_privacyDialog);
        closeButton = (ImageView) view.findViewById(ResourceIds.id.ivClose1_privacyDialog);
        option1Layout = (RelativeLayout) view.findViewById(ResourceIds.id.relative1_privacyDialog);
        option2Layout = (RelativeLayout) view.findViewById(ResourceIds.id.relative2_privacyDialog);
        option3Layout = (RelativeLayout) view.findViewById(ResourceIds.id.relative3_privacyDialog);
        choice1Icon = (ImageView) view.findViewById(ResourceIds.id.ivChoice1_privacyDialog);
        choice2Icon = (ImageView) view.findViewById(ResourceIds.id.ivChoice2_privacyDialog);
        choice3Icon = (ImageView) view.findViewById(ResourceIds.id.ivChoice3_privacyDialog);

        // setContent and setSelectedIndex only store values, and these lines are where they reach
        // the views. A call made after the views exist does not refresh them.
        titleText.setText(content);
        // Passing false draws the preset mark without telling the listener, so opening the dialog
        // is not reported as a choice.
        updateSelection(false, selectedIndex);
    }

    public PrivacyOptionDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public PrivacyOptionDialog setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        return this;
    }

    public PrivacyOptionDialog setListener(PrivacyOptionListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onDialogCreated(final Dialog dialog) {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        option1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateSelection(true, 0);
            }
        });

        option2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateSelection(true, 1);
            }
        });

        option3Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateSelection(true, 2);
            }
        });
    }

    /**
     * The listener is told before the icons change. Only 0 and 1 have their own branches, so any
     * other index, e.g. 5 or -1, marks the third option.
     */
    private void updateSelection(boolean notifyCallback, int index) {
        if (notifyCallback && listener != null) {
            listener.onOptionSelected(index);
        }

        if (index == 0) {
            choice1Icon.setVisibility(View.VISIBLE);
            choice2Icon.setVisibility(View.GONE);
            choice3Icon.setVisibility(View.GONE);
        } else if (index == 1) {
            choice1Icon.setVisibility(View.GONE);
            choice2Icon.setVisibility(View.VISIBLE);
            choice3Icon.setVisibility(View.GONE);
        } else {
            choice1Icon.setVisibility(View.GONE);
            choice2Icon.setVisibility(View.GONE);
            choice3Icon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        return false;
    }

    /**
     * Returns the same instance and does no extra work; the chain ends here.
     */
    public PrivacyOptionDialog build() {
        return this;
    }
}
