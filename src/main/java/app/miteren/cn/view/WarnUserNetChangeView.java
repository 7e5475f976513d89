/*
 * An overlay that inflates a layout with a back button and a continue button. Their clicks are
 * forwarded to the OnWarnButtonListener given to setOnWarnButtonListener, calling back() or
 * continuePlay(). While no listener is set, the clicks do nothing. The listener is read at click
 * time, so it can be set or replaced after construction.
 */
package app.miteren.cn.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.miteren.cn.interf.OnWarnButtonListener;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

public class WarnUserNetChangeView extends FrameLayout implements View.OnClickListener {

    private TextView backButton;
    private TextView continueButton;
    private OnWarnButtonListener buttonListener;


    public WarnUserNetChangeView(Context context) {
        this(context, null);
    }

    public WarnUserNetChangeView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public WarnUserNetChangeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        addView(UIUtils.inflate(R.layout.video_change_net_state));
        backButton = findViewById(R.id.tvBack_videoChangeNetState);
        continueButton = findViewById(R.id.tvContinuePlay_videoChangeNetState);

        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonListener != null) {
                    buttonListener.back();
                }
            }
        });

        continueButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonListener != null) {
                    buttonListener.continuePlay();
                }
            }
        });

        // Registering a click listener makes the overlay clickable, so touches that miss both
        // buttons are consumed here instead of reaching views behind it.
        setOnClickListener(this);
    }

    public void setOnWarnButtonListener(OnWarnButtonListener buttonListener) {
        this.buttonListener = buttonListener;
    }

    @Override
    public void onClick(View v) {

    }

    public void setBackButtonStatus(boolean show) {
    }


}
