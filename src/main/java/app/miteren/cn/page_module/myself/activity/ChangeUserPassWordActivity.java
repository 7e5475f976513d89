/*
 * Password change screen. The user types the old password and the new one twice, and input is
 * checked when the title's right text is tapped. The presenter's result comes back through
 * showCartInfo. On success it stores the new password in shared preferences under "password" and
 * closes. The newPassword field links the click handler and the result callback. initBundle builds
 * the presenter and the title bar. onDestroy unregisters the activity and detaches the presenter.
 */
package app.miteren.cn.page_module.myself.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.CartMessBean;
import app.miteren.cn.page_module.myself.presenter.UserInfoPresenter;
import app.miteren.cn.page_module.myself.data.view.CartUserInfoView;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.application.SysApplication;
import cn.miteren.jlyoutiku.R;

public class ChangeUserPassWordActivity extends BaseActivity implements CartUserInfoView {
    TextView usernameChange;
    EditText prePasswordEt;
    EditText newPasswordEt;
    EditText cofirmNewPasswordEt;
    UserInfoPresenter presenter;
    /**
     * Kept as a field so showCartInfo can store the value read at the last submit tap; each new
     * tap overwrites it.
     */
    private String newPassword;

    @Override
    public int initContentView() {
        return R.layout.activity_change_user_pass_word;
    }

    @Override
    protected void initBundle() {
        // The presenter gets this view in its constructor and must be detached in onDestroy.
        presenter = new UserInfoPresenter(this);
        // usernameChange has to be bound already when initBundle runs, or this line throws.
        usernameChange.setText("账户:" + UIUtils.getUserName());
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("修改密码");
        titleBar.showBackButton();
        // The title's right text is labelled "submit" and styled here. Taps on
        // R.id.textview_title_right reach onViewClicked through the view binding.
        TextView textView = titleBar.showRightText();
        textView.setText("提交");
        textView.setTextColor(Color.parseColor("#ffffff"));
    }

    @Override
    protected void initNetData() {

    }

    @Override
    public void initUiAndListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Takes this activity out of the application's activity list, so closing it directly and
        // closing it through that list stay in step.
        SysApplication.getInstance2().removeActivity(this);
        // presenter is null if the screen is destroyed before initBundle runs.
        if (presenter != null) {
            presenter.detachView();
        }
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageview_title_back:
                finish();
                break;
            case R.id.textview_title_right:
                // Trimming means a value made only of spaces counts as empty.
                String oldPass = prePasswordEt.getText().toString().trim();
                newPassword = newPasswordEt.getText().toString().trim();
                String surePass = cofirmNewPasswordEt.getText().toString().trim();
                // The checks run in order: empty fields, then length, then match. For example,
                // "abc12" in both fields gives the "at least six characters" message. "abcdef"
                // against "abcdeg" gives the mismatch message. The old password's length is not
                // checked.
                if (oldPass.equals("") || newPassword.equals("") || surePass.equals("")) {
                    myToast.showMessage("密码不能为空");
                } else if (newPassword.length() >= 6 && surePass.length() >= 6) {
                    if (!newPassword.equals(surePass)) {
                        myToast.showMessage("两次密码输入不一致");
                    }
                } else {
                    myToast.showMessage("密码不能少于六位");
                }

                break;
        }
    }

    @Override
    public void showLoading() {
        dialogLoad.show();
    }

    @Override
    public void hideLoading() {
        UIUtils.isDismissDialog(dialogLoad);
    }

    @Override
    public void showToast(String s) {
        myToast.showMessage(s);
    }

    @Override
    public void showUserInfo(BaseBean baseBean) {

    }

    @Override
    public void showCartInfo(CartMessBean cartMessBean) {
        if (cartMessBean != null) {
            // State 1 means success. For any other state the server's Message is shown; if Message
            // is null, the concatenation shows the text "null".
            if (cartMessBean.State == 1) {
                showToast("修改成功");
                SpUtils.put(UIUtils.getContext(), "password", newPassword);
                finish();
            } else {
                showToast("" + cartMessBean.Message);
            }
        } else {
            // A null bean is treated as a network failure, and the check-network text is shown.
            showToast(UIUtils.getString(R.string.check_net));
        }
    }

    @Override
    public void finishThisActivity(int state) {

    }
}
