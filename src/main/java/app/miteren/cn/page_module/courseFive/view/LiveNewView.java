/*
 * Receives the newest live data from LiveNewPresenter, or null on failure.
 */
package app.miteren.cn.page_module.courseFive.view;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.LiveNewBean;

/**
 * @describe：直播最新
 */

public interface LiveNewView extends BaseView {

    void showLiveNew(LiveNewBean.DataBean detailBean);
}
