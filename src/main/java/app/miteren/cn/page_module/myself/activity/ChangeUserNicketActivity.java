/*
 * Edit screen reused for three profile fields, picked by the "type" extra: 0 edits the nickname, 1
 * the work company, and any other value the graduate school. initUiAndListener builds the
 * presenter and sets the title and hint for the chosen field. onViewClicked handles the back and
 * submit taps, validating the trimmed text and sending a one-entry map through
 * UserInfoPresenter.loadUserInfo. Either result callback closes the screen on ResultCode 0, and
 * otherwise toasts the server message or a network hint.
 */
package app.miteren.cn.page_module.myself.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.CartMessBean;
import app.miteren.cn.page_module.myself.data.view.CartUserInfoView;
import app.miteren.cn.page_module.myself.presenter.UserInfoPresenter;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.HashMap;
import java.util.Map;

public class ChangeUserNicketActivity extends BaseAbstractActivity implements CartUserInfoView {


    EditText inputNewNicket;
    UserInfoPresenter presenter;
    /**
     * Defaults to nickname mode when the launching intent carries no extra.
     */
    private int type = 0;

    /**
     * Plain startActivity, so no result is returned to the caller.
     */
    public static void start(Context mContext, int type) {
        Intent intent = new Intent(mContext, ChangeUserNicketActivity.class);
        intent.putExtra("type", type);
        mContext.startActivity(intent);
    }

    @Override
    protected void initNetData() {

    }

    @Override
    protected void initBundle() {
        Intent intent = getIntent();
        // Keeps the default 0 if there is no intent.
        if (intent != null) {
            type = intent.getIntExtra("type", 0);
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void initUiAndListener() {
        // Created first here, so getPresenter returns a live instance from this point on.
        presenter = new UserInfoPresenter(this);
        TitleBar titleBar = new TitleBar(this);
        // Same three-way split as the submit branch in onViewClicked; a new type must be added in
        // both places.
        if (type == 0) {
            titleBar.setTitle("修改昵称");
            inputNewNicket.setHint("请输入新的昵称");
        } else if (type == 1) {
            titleBar.setTitle("修改工作单位");
            inputNewNicket.setHint("请输入新的工作单位");
        } else {
            titleBar.setTitle("修改毕业院校");
            inputNewNicket.setHint("请输入新的毕业院校");
        }
        titleBar.showBackButton();
        TextView rightTextView = titleBar.showRightText();
        rightTextView.setText("提交");
        rightTextView.setTextColor(getResources().getColor(R.color.textColor1));
    }

    @Override
    public int initContentView() {
        return R.layout.activity_change_user_nicket;
    }


    /**
     * Dispatches by view id; ids not listed fall through and do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageview_title_back:
                finish();
                break;
            case R.id.textview_title_right:
                // The text is trimmed, so input of only spaces is rejected as empty in every mode.
                String usernikect = inputNewNicket.getText().toString().trim();
                if (type == 0) {
                    if (TextUtils.isEmpty(usernikect)) {
                        myToast.showMessage("昵称不能为空");
                    } else {
                        Map<String, String> stringStringMap = new HashMap<String, String>();
                        // The map key decides which profile field the request changes: nickName,
                        // workCompany or graduateSchool.
                        stringStringMap.put("nickName", usernikect);
                        presenter.loadUserInfo(stringStringMap);
                    }
                } else if (type == 1) {
                    if (TextUtils.isEmpty(usernikect)) {
                        myToast.showMessage("工作单位不能为空");
                    } else {
                        Map<String, String> stringStringMap = new HashMap<String, String>();
                        stringStringMap.put("workCompany", usernikect);
                        presenter.loadUserInfo(stringStringMap);
                    }
                } else {
                    if (TextUtils.isEmpty(usernikect)) {
                        myToast.showMessage("毕业院校不能为空");
                    } else if(!AppUtils.isSpecialChar(usernikect)){
                        Map<String, String> stringStringMap = new HashMap<String, String>();
                        stringStringMap.put("graduateSchool", usernikect);
                        presenter.loadUserInfo(stringStringMap);
                    }else {
                        myToast.showMessage("毕业院校不能包含特殊字符");
                    }
                }
                break;
        }
    }

    @Override
    public void showCartInfo(CartMessBean bean) {
        // A null bean is treated as a network failure and shows the check_net string.
        if (null != bean) {
            // ResultCode 0 means success. Any other code shows the server's Message and keeps the
            // screen open for another try.
            if (bean.ResultCode == 0) {
                myToast.showMessage("修改成功");
                finish();
            } else {
                myToast.showMessage("" + bean.Message);
            }
        } else {
            myToast.showMessage(UIUtils.getString(R.string.check_net));
        }
    }

    @Override
    public void showUserInfo(BaseBean bean) {
        // Same handling as showCartInfo, for the BaseBean form of the response.
        if (null != bean) {
            if (bean.ResultCode == 0) {
                myToast.showMessage("修改成功");
                finish();
            } else {
                myToast.showMessage("" + bean.Message);
            }
        } else {
            myToast.showMessage(UIUtils.getString(R.string.check_net));
        }
    }
}
