/*
 * Shows a title, scrollable content, and either one button or a pair of buttons. Every constructor
 * calls show(), which runs onCreate, so the views are bound before the constructor returns and the
 * setters are called afterwards. Each button setter sets the label, hooks a click that calls the
 * matching DialogCallback method and then dismisses, and makes its button row visible.
 * compactStyle and cancelOnTouchOutside must be set before show(), because onCreate reads them
 * only once. The back key is always consumed.
 */
package com.bokecc.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bokecc.common.R;

public class TextDialog extends BaseDialog {

    private TextView          titleView;
    private TextView          contentView;
    private LinearLayout      doubleButtonLayout;
    private Button            leftButton;
    private Button            rightButton;
    private Button            singleButton;
    private LinearLayout      buttonLayout;
    /**
     * true selects initFullStyle and false selects initNormalStyle in onCreate.
     */
    private boolean           compactStyle        = false;
    private boolean           cancelOnTouchOutside= false;
    /**
     * Each setter calls only its own method: a single button calls only onSingleClick, and the
     * pair calls only onLeftClick and onRightClick.
     */
    public interface          DialogCallback {
        void onLeftClick();
        void onRightClick();
        void onSingleClick();
    }

    public TextDialog(Context context) {
        super(context);
        show();
    }

    /**
     * Overloads rather than overrides Dialog.setTitle(CharSequence); a CharSequence that is not a
     * String goes to the platform method instead.
     */
    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * The int is a string resource id, passed to TextView.setText(int).
     */
    public void setContent(int content) {
        if (contentView != null) {
            contentView.setText(content);
        }
    }

    public void setContent(String content) {
        if (contentView != null) {
            contentView.setText(content);
        }
    }

    /**
     * No null guard, unlike setContent, so this needs onCreate to have run; callback must be
     * non-null or the click fails.
     */
    public void setSingleButton(String button, final DialogCallback callback) {
        singleButton.setText(button);
        singleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs while the dialog is still showing, and dismiss follows.
                callback.onSingleClick();
                dismiss();
            }
        });
        // Setting both the single and the double buttons leaves both rows visible.
        buttonLayout.setVisibility(View.VISIBLE);
    }

    public void setSingleButton(int button, final DialogCallback callback) {
        singleButton.setText(button);
        singleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onSingleClick();
                dismiss();
            }
        });
        buttonLayout.setVisibility(View.VISIBLE);
    }

    public void setDoubleButtons(String left, String right, final DialogCallback callback) {
        leftButton.setText(left);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onLeftClick();
                dismiss();
            }
        });
        rightButton.setText(right);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onRightClick();
                dismiss();
            }
        });
        doubleButtonLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.cs_dialog_textview_layout);
        titleView = (TextView) findViewById(R.id.dialog_tv_title);
        contentView = (TextView) findViewById(R.id.dialog_tv_content);
        // Lets content longer than the view scroll inside the TextView itself.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        doubleButtonLayout = (LinearLayout) findViewById(R.id.dialog_tv_layout_btn_ll_double);
        leftButton = (Button) findViewById(R.id.dialog_tv_layout_btn_left);
        rightButton = (Button) findViewById(R.id.dialog_tv_layout_btn_right);
        buttonLayout = (LinearLayout) findViewById(R.id.dialog_tv_layout_btn_ll);
        singleButton = (Button) findViewById(R.id.dialog_tv_layout_btn);
        // Reads the value the constructor stored before show().
        setCanceledOnTouchOutside(this.cancelOnTouchOutside);
        if (compactStyle) {
            super.initFullStyle(savedInstanceState);
        } else {
            super.initNormalStyle(savedInstanceState);
        }
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                // Consumed whatever cancelOnTouchOutside is, so back never closes this dialog.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    public TextDialog(Context context, boolean compactStyle) {
        super(context);
        // Assigned before show(); setting it after construction has no effect, since onCreate has
        // already used it.
        this.compactStyle = compactStyle;
        show();
    }

    public TextDialog(Context context, boolean compactStyle, boolean cancelOnTouchOutside) {
        super(context);
        this.compactStyle = compactStyle;
        this.cancelOnTouchOutside = cancelOnTouchOutside;
        show();
    }

    /**
     * Same as the String overload, but the labels are string resource ids.
     */
    public void setDoubleButtons(int left, int right, final DialogCallback callback) {
        leftButton.setText(left);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onLeftClick();
                dismiss();
            }
        });
        rightButton.setText(right);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onRightClick();
                dismiss();
            }
        });
        doubleButtonLayout.setVisibility(View.VISIBLE);
    }
}
