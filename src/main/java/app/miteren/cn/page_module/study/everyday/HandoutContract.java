/*
 * Declares two view interfaces: one shows a handout bean or an empty state, the other shows a
 * title string.
 */
package app.miteren.cn.page_module.study.everyday;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.HandouBean;

/**
 * 讲义
 */
public interface HandoutContract {

    interface HandoutView extends BaseView {

        void showHandout(HandouBean bean);

        void showEmpty();
    }

    interface HandoutTitleView extends BaseView {

        void showTitle(String title);
    }
}
