/*
 * View callbacks for a page of find-module issues and for a praise result given as an int status
 * and a position.
 */
package app.miteren.cn.interf;

import app.miteren.cn.base.BaseView;

import cn.miteren.app.find_bean.FindModuleIssueListBean;

public interface IUserQuestion extends BaseView {
    void getIssueListSuccess(FindModuleIssueListBean bean);

    void clickPraiseSuccess(int isSuccess,int position);
}
