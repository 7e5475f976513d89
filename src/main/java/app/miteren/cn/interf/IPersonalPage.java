/*
 * View callbacks for a personal page: profile data, a page of issues and a page of topic posts
 * from the find module, and a praise result given as a type plus a list position.
 */
package app.miteren.cn.interf;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.PersonalBean;

import cn.miteren.app.find_bean.FindModuleIssueListBean;
import cn.miteren.app.find_bean.FindModulePostListBean;

public interface IPersonalPage extends BaseView {
    void getPersonalData(PersonalBean bean);

    void getIssueListSuccess(FindModuleIssueListBean bean);

    void clickPraiseSuccess(int type, int position);

    void getTopicList(FindModulePostListBean bean);
}
