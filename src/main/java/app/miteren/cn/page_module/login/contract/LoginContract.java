/*
 * Shared view role for the login screens. It exposes the host activity, plus the code button,
 * picture view and mode switches that callers update.
 */
package app.miteren.cn.page_module.login.contract;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.base.BaseView;

public interface LoginContract {

    interface LoginView extends BaseView {

        Activity getActivityContext();

        //true时隐藏密码输入框
        void toggleLoginMode(boolean passwordMode);

        TextView getCodeButton();

        ImageView getPictureImageView();

        //显示图片验证码输入区域
        void showPictureVerify();
    }
}
