/*
 * Callback for a screen that shows a privacy settings bean.
 */
package app.miteren.cn.page_module.myself.view;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.PrivacyBean;

public interface PrivacyView extends BaseView {
    void showPrivacy(PrivacyBean bean);
}
