/*
 * Network-error dialog that offers retry or exit. newInstance stores an OnLivingPreErrorListener,
 * and onCreateView reuses the submit_dialog layout, hides its close icon and relabels the two
 * buttons. onClick forwards the choice to the listener and dismisses. Back presses and outside
 * taps are swallowed, so the user can close it only with the buttons.
 */
package app.miteren.cn.dialogfragment;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import app.miteren.cn.interf.OnLivingPreErrorListener;

import cn.miteren.jlyoutiku.R;

public class NetErrorDialogFragment extends DialogFragment implements View.OnClickListener {
    private View rootView;
    private TextView contentText;
    private TextView retryButton;
    private TextView exitButton;
    private OnLivingPreErrorListener listener;

    /**
     * Sets the listener in a field rather than in the arguments Bundle; no other state is passed.
     */
    public static NetErrorDialogFragment newInstance(OnLivingPreErrorListener listener) {
        NetErrorDialogFragment fragment = new NetErrorDialogFragment();
        fragment.setListener(listener);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题栏
        // The transparent background (colour 0) lets the layout's own shape show instead of the
        // default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().setCanceledOnTouchOutside(false);//点击外围不消失
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;  //拦截返回键
                }
                // Other keys return false, so default handling still applies to them.
                return false;
            }
        });
        // The view is inflated with a null parent because the DialogFragment attaches it itself,
        // so the root's layout_ attributes are not resolved against a parent.
        rootView = inflater.inflate(R.layout.submit_dialog, null);//加载视图
        contentText = (TextView) rootView.findViewById(R.id.submit_dialog_content);
        // The layout's close icon is hidden so only the two text buttons remain.
        rootView.findViewById(R.id.login_dialog_cancel).setVisibility(View.GONE);
        // The layout's cancel button serves as exit and its submit button as retry.
        exitButton = (TextView) rootView.findViewById(R.id.submit_cancel);
        retryButton = (TextView) rootView.findViewById(R.id.submit_submit);
        contentText.setText("网络大哥加载失败了，要不要再试一次~");
        retryButton.setText("重新加载");
        exitButton.setText("我要退出");
        retryButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        return rootView;
    }

    /**
     * Either button closes the dialog. A listener, if set, runs first and dismiss() follows; a
     * fragment recreated by the system has none, so its buttons only close it.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit_cancel:
                if (listener != null) {
                    listener.backThisView();
                }
                dismiss();
                break;
            case R.id.submit_submit:
                if (listener != null) {
                    listener.retryGetData();
                }
                dismiss();
                break;
        }
    }

    /**
     * Can be called after newInstance to swap the callback; with null, the buttons only dismiss.
     */
    public void setListener(OnLivingPreErrorListener listener) {
        this.listener = listener;
    }
}
