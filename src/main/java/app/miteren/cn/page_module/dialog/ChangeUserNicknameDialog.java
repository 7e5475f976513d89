/*
 * Bottom sheet for entering a new nickname. Prefill it with setNickname. A non-empty trimmed entry
 * goes to the NicknameListener when OK is pressed. Any other click inside the dialog just closes
 * it.
 */
package app.miteren.cn.page_module.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import app.miteren.cn.base.BaseDialog;

import cn.miteren.jlyoutiku.R;

/**
 * 修改用户昵称 - 底部输入 Dialog
 */
public class ChangeUserNicknameDialog extends BaseDialog implements View.OnClickListener {

    EditText nicknameInput;

    NicknameListener listener;

    public interface NicknameListener {
        void onNicknameChanged(String nickname);
    }

    public ChangeUserNicknameDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_change_user_nickname;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        return true;
    }

    /**
     * Wires the input and both buttons. setNickname reads nicknameInput, so it must be called only
     * after this has run.
     */
    @Override
    protected void onViewCreated(View view) {
        nicknameInput = view.findViewById(R.id.chang_user_nickname_input);
        view.findViewById(R.id.chang_user_nickname_cancel).setOnClickListener(this);
        view.findViewById(R.id.chang_user_nickname_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // On OK with a blank entry, the method returns before dismissSafely, so the dialog stays
        // open. For example, "  " trims to "" and only shows the message.
        if (view.getId() == R.id.chang_user_nickname_ok) {
            String nickname = nicknameInput.getText().toString().trim();
            if (TextUtils.isEmpty(nickname)) {
                showMessage("昵称不能为空");
                return;
            }
            // A missing listener still lets the dialog close; the nickname is just dropped.
            if (listener != null) {
                listener.onNicknameChanged(nickname);
            }
        }
        dismissSafely();
    }

    public void setListener(NicknameListener listener) {
        this.listener = listener;
    }

    /**
     * 预填当前昵称
     */
    public void setNickname(String nickname) {
        nicknameInput.setText(nickname);
        // Puts the cursor after the prefilled text, so typing continues at the end.
        nicknameInput.setSelection(nicknameInput.getText().length());
    }
}
