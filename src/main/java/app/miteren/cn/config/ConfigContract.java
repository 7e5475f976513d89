/*
 * Declares the view that AppConfigPresenter drives: the BaseView callbacks, plus an Activity
 * context, the config result and an error code with its message.
 */
package app.miteren.cn.config;

import android.app.Activity;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.AppConfigBean;

public interface ConfigContract {

    interface ConfigView extends BaseView{

        Activity getContext();

        void showAppConfig(AppConfigBean appConfigBean);

        void showError(int resultCode,String msg);

    }

}
