/*
 * Full-screen dialog fragment that wraps the subclass layout in a frame filling a frameless,
 * translucent window. A click handled by that frame dismisses the dialog when
 * isCancelableOnTouchOutside allows it. Once the view exists, onViewCreated applies
 * isDialogCancelable, then calls onContentViewCreated, then onDialogCreated.
 */
package app.miteren.cn.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import cn.miteren.haha.library.R;

public abstract class BaseDialogFragment extends AppCompatDialogFragment {

    private View contentView;

    protected abstract int getLayoutId();

    protected abstract void onDialogCreated(Dialog dialog);

    protected abstract void onContentViewCreated(View view);

    protected abstract int getGravity();

    protected abstract boolean isCancelableOnTouchOutside();

    protected abstract boolean isDialogCancelable();

    protected int getWindowAnimations() {
        return R.style.dialogShowStyle;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the style is in place before the dialog is built; STYLE_NO_FRAME
        // drops the platform frame so the window settings below decide the layout.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Black_NoTitleBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup viewGroup = new FrameLayout(getContext());
        viewGroup.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Clicks on the content layout also reach this frame unless a view inside the content
        // consumes them.
        viewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCancelableOnTouchOutside()) {
                    dismiss();
                }
            }
        });

        Window dialogWindow = getDialog().getWindow();

        if (dialogWindow != null) {
            // The window fills the screen, so this colour is what shows around the content.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#99000000")));
            dialogWindow.setGravity(getGravity());
            dialogWindow.setWindowAnimations(getWindowAnimations());
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            DisplayMetrics dm = new DisplayMetrics();
            // Width and height become MATCH_PARENT only when an activity and its window manager
            // are available; otherwise the window keeps its default size.
            if (getActivity() != null) {
                WindowManager m = getActivity().getWindowManager();
                if (m != null) {
                    m.getDefaultDisplay().getMetrics(dm);
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    lp.gravity = getGravity();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                    dialogWindow.setAttributes(lp);
                }
            }

        }

        // Inflating against viewGroup without attaching gives contentView layout params from the
        // frame, keeping the root sizes declared in the layout file.
        contentView = inflater.inflate(getLayoutId(), viewGroup,false);
        viewGroup.addView(contentView);

        return viewGroup;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCancelable(isDialogCancelable());
        // Receives the wrapping frame rather than contentView; lookups by id still reach the
        // inflated layout inside it.
        onContentViewCreated(view);
        onDialogCreated(getDialog());
    }
}
