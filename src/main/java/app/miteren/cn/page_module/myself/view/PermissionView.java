/*
 * Callback for a screen that shows a list of permission info entries.
 */
package app.miteren.cn.page_module.myself.view;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.InfoPermissionBean;

import java.util.List;

public interface PermissionView extends BaseView {
    void showPermissions(List<InfoPermissionBean> list);
}
