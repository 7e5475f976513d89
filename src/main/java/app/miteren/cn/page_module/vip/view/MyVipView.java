/*
 * Callbacks through which MyVipPresenter delivers header info, member info and cover project data,
 * alongside BaseView's loading and toast methods.
 */
package app.miteren.cn.page_module.vip.view;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.CoverProjectBean;
import app.miteren.cn.bean.MyVipInfoBean;
import app.miteren.cn.bean.MyVipTopInfoBean;

public interface MyVipView extends BaseView {
    void showMyVipTopInfo(MyVipTopInfoBean myVipTopInfoBean);

    void showMyVipInfo(MyVipInfoBean myVipInfoBean);

    void showCoverProject(CoverProjectBean coverProjectBean);

    /**
     * Takes a plain string, with the same signature as VipTextView.showText.
     */
    void showText(String text);

}
