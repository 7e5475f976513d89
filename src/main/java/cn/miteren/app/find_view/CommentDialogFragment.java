/*
 * A bottom-anchored comment sheet in a DialogFragment, with a length-limited input, a live
 * character counter and cancel and commit buttons. The constructors store the hint, limit,
 * fragment manager, tag and listener. showDialog then either shows the fragment for the first time
 * through that manager and tag, or shows the dialog that was already built again. While the sheet
 * is open, setWindowAlpha fades the host activity to 0.4, and onDismiss restores it to 1.0. Commit
 * trims the input and, when input is required, rejects empty text. Otherwise it passes the latest
 * requestCode and the text to the listener, then dismisses and clears the input.
 */
package cn.miteren.app.find_view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import app.miteren.cn.utils.AppUtils;

import cn.miteren.app.AppResources;

/**
 * 点评弹框
 */
public class CommentDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Stays null until onCreateDialog runs, and showDialog uses that to tell a first show from a
     * reshow.
     */
    private Dialog dialog;
    private FragmentManager fragmentManager;
    private TextView hintView;
    private EditText inputEdit;
    private TextView countView;
    //上限
    private int maxLength;
    private Activity activity;
    private String hint;
    private String tag;
    private int requestCode;
    private String commitText;
    private boolean required = true;//默认为true输入内容不能为空

    /**
     * Called on every accepted commit with no null check, so it must be set before the user
     * commits.
     */
    public CommentSubmitListener listener;

    /**
     * Used when the framework recreates the fragment. onCreateDialog then takes the activity from
     * getActivity(), while hint, maxLength and listener keep their defaults.
     */
    public CommentDialogFragment() {
    }

    public CommentDialogFragment(Activity activity, String hint, int maxLength, FragmentManager fragmentManager, String tag, CommentSubmitListener listener) {
        this.hint = hint;
        this.listener = listener;
        this.maxLength=maxLength;
        this.fragmentManager = fragmentManager;
        this.tag = tag;
        this.activity = activity;
    }

    /**
     * Same as the other constructor, but commitText, when non-empty, replaces the commit button's
     * label.
     */
    public CommentDialogFragment(Activity activity, String hint, int maxLength, FragmentManager fragmentManager, String tag, String commitText, CommentSubmitListener listener) {
        this.hint = hint;
        this.listener = listener;
        this.maxLength=maxLength;
        this.fragmentManager = fragmentManager;
        this.tag = tag;
        this.commitText = commitText;
        this.activity=activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Built on the stored activity, or on the host activity when the framework recreated the
        // fragment through the empty constructor.
        if (activity == null) {
            activity = getActivity();
        }
        dialog = new Dialog(activity, AppResources.StyleRes.module_find_comment_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(activity, AppResources.LayoutRes.module_find_comment_dialog_layout, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);//设置点击Dialog外部任意区域关闭Dialog
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.alpha = 1.0f;
        // With a dim amount of 0, FLAG_DIM_BEHIND adds no visible shade, and the darkening comes
        // from lowering the activity window's alpha just below.
        lp.dimAmount = 0.0f;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setWindowAlpha(0.4f);
        inputEdit = (EditText) view.findViewById(AppResources.IdRes.et_comment);
        TextView cancelView = (TextView) view.findViewById(AppResources.IdRes.tv_cancel);
        TextView commitView = (TextView) view.findViewById(AppResources.IdRes.tv_commit);
        if (!TextUtils.isEmpty(commitText)){
            commitView.setText(commitText);
        }
        // The counter text is only set in afterTextChanged, so it shows the layout's own text
        // until the first edit.
        final TextView countView= (TextView) view.findViewById(AppResources.IdRes.textCount);
        inputEdit.setHint(hint);
        // LengthFilter drops characters past maxLength; with 140, the 141st character is refused,
        // and with 0 nothing can be typed. setMaxEms separately limits the field's width in ems.
        InputFilter[] inputFilters = {new InputFilter.LengthFilter(maxLength)};
        inputEdit.setFilters(inputFilters);
        inputEdit.setMaxEms(maxLength);
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, "hello" with maxLength 140 shows "5/140", and clearInput's empty
                // text resets it to "0/140".
                int count=s.toString().length();
                countView.setText(count+"/"+maxLength);
            }
        });
        cancelView.setOnClickListener(this);
        commitView.setOnClickListener(this);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs however the dialog closes (cancel, commit or a touch outside), so the activity
        // always returns to full opacity.
        setWindowAlpha(1.0f);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == AppResources.IdRes.tv_cancel) {
            dialog.dismiss();

        } else if (i == AppResources.IdRes.tv_commit) {
            submit();

        }
    }

    /**
     * @param requestCode
     * @param hint        每次进入设置提示语
     */
    public void showDialog(int requestCode, String hint) {
        // Stored on each call, so submit reports the code of the most recent showDialog.
        this.requestCode = requestCode;
        // On a reshow, the alpha is dimmed again because onDismiss restored it. An empty hint
        // keeps the previous one.
        if (dialog != null) {
            dialog.show();
            setWindowAlpha(0.4f);
            if (!TextUtils.isEmpty(hint)) {
                inputEdit.setHint(hint);
            }
        } else {
            // On the first show, the hint is stored so onCreateDialog can apply it when the
            // framework builds the dialog.
            this.hint=hint;
            show(fragmentManager, tag);
        }
    }

    public void clearInput() {
        // Also fires the text watcher, which resets the counter.
        inputEdit.setText("");
    }

    private void submit() {
        // Trimming turns "  hi " into "hi" and whitespace-only input into an empty string.
        String content = inputEdit.getText().toString().trim();
        // required defaults to true. When setRequired(false) was called, an empty string is still
        // passed to the listener.
        if (required&&TextUtils.isEmpty(content)) {
            AppUtils.showToast("内容不能为空");
            return;
        }
        // The listener runs first, then the dialog closes and the input is cleared for the next
        // show.
        listener.onCommentSubmit(requestCode, content);
        dialog.dismiss();
        clearInput();
    }

    private void setWindowAlpha(float alpha) {
        // Changes the host activity's own window, not the dialog's, so the whole screen behind the
        // sheet fades.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }


    public void setRequired(boolean required) {
        this.required = required;
    }

    /**
     * 评论发送监听
     */
    public interface CommentSubmitListener {
        //发送评论
        void onCommentSubmit(int requestCode, String message);
    }
}
