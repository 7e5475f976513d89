/*
 * An EditText that shows a clear icon in its right compound-drawable slot while it has focus and
 * holds text, and empties the text when a finger is lifted on that icon. Construction takes the
 * icon from a right drawable set in the layout or falls back to a default image, hides it, and
 * registers the view as its own focus and text listener. onFocusChange records focus in a field
 * that onTextChanged reads, so typing toggles the icon only while focused. Focus changes are also
 * forwarded to an optional OnFocusStateListener.
 */
package app.miteren.cn.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

public class ClearEditText extends AppCompatEditText implements TextWatcher, View.OnFocusChangeListener {

    public interface OnFocusStateListener {
        void onFocusStateChanged(boolean focused);
    }

    /**
     * Kept even while hidden, because setClearIconVisible swaps it in and out of the right slot.
     */
    private Drawable clearIcon;

    private OnFocusStateListener focusListener;

    /**
     * Written only by onFocusChange; until the first focus change it is false, so text changes
     * never show the icon.
     */
    private boolean focused;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initClearIcon();
    }

    private void initClearIcon() {
        // Index 2 is the right slot (left, top, right, bottom). It must be read before
        // setClearIconVisible(false) empties that slot.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = UIUtils.getDrawable(R.mipmap.edittext_cleartext); //获取默认的删除图标
        }
        // setCompoundDrawables uses the drawable's own bounds, so without this the icon would have
        // no size.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());

        setClearIconVisible(false);

        // The view listens to itself; a later setOnFocusChangeListener call from outside would
        // replace it, which is why setOnFocusChangedListener exists separately.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);

        setLines(1);
    }

    public void setClearIconVisible(boolean visible) {

        Drawable rightDrawable = visible ? clearIcon : null;

        // Re-reads the current left, top and bottom drawables so only the right one changes.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1],
                rightDrawable,
                getCompoundDrawables()[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            //通过drawableRight的区域定位点击事件发生的位置
            if (getCompoundDrawables()[2] != null) {
                int x = (int) event.getX();//touch event 的x坐标
                int y = (int) event.getY();//touch event 的y坐标
                Rect rect = getCompoundDrawables()[2].getBounds();//获取drawableRight外接矩形

                int rectHeight = rect.height();
                // The icon is taken as vertically centred: a 100 px tall view with a 40 px icon
                // gives y1 = 30 and y2 = 70.
                int y1 = (getHeight() - rectHeight) / 2;
                int y2 = y1 + rectHeight;

                // Total right padding includes the icon and its drawable padding, so this range
                // spans from the icon's left edge to the plain right padding.
                boolean isInnerWidth = x > getWidth() - getTotalPaddingRight() && x < (getWidth() - getPaddingRight());
                boolean isInnerHeight = y > y1 && y < y2;

                if (isInnerWidth && isInnerHeight) {
                    setText("");
                }
            }
        }
        // Called even after clearing, so normal cursor and focus handling still runs.
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text set in code while unfocused leaves the icon hidden.
        if (focused) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.focused = hasFocus;
        if (hasFocus) {
            // Regaining focus with text already present shows the icon at once.
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
        if (focusListener != null) {
            focusListener.onFocusStateChanged(hasFocus);
        }
    }

    /**
     * Takes the view's own OnFocusStateListener type, not View.OnFocusChangeListener.
     */
    public void setOnFocusChangedListener(OnFocusStateListener listener){
        this.focusListener = listener;
    }
}
