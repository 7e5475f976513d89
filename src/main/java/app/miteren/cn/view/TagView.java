/*
 * A tab-like label. The constructors inflate a layout holding a text and an underline view and
 * keep both. setChoice switches between a selected look, with dark text at 18sp and the underline
 * shown, and an unselected one, with grey text at 14sp and the underline removed.
 */
package app.miteren.cn.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

public class TagView extends LinearLayout {
    private TextView contentText;
    private View choiceLine;

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflated with no parent, so the root's layout_ attributes are not applied and addView
        // gives it this LinearLayout's default params.
        View view = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.item_select_subject_pubject, null);
        addView(view);
        contentText = view.findViewById(R.id.item_select_subject_public_tv);
        choiceLine = view.findViewById(R.id.item_select_subject_public_view);
    }

    public void setContent(String content) {
        contentText.setText(content);
    }

    public void setChoice(boolean choice) {
        contentText.setTextColor(Color.parseColor(choice ? "#2E2E2E" : "#888888"));
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, choice ? 18.0f : 14.0f);
        choiceLine.setVisibility(choice ? VISIBLE : GONE);
    }
}
