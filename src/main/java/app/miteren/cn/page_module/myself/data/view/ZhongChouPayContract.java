/*
 * Holds one view interface with two callbacks, one for the crowdfund info bean and one for the
 * launch result bean.
 */
package app.miteren.cn.page_module.myself.data.view;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.ZhongChouZHifuBean;
import app.miteren.cn.bean.ZhongChouZHifuFaQiBean;

public class ZhongChouPayContract {

    public interface ZhongChouPayView extends BaseView{
        void showCrowdfundInfo(ZhongChouZHifuBean bean);
        void showLaunchResult(ZhongChouZHifuFaQiBean bean);
    }
}
