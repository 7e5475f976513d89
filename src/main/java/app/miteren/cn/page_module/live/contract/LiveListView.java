package app.miteren.cn.page_module.live.contract;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.ZLiveListBean;

import java.util.List;

/**
 * 直播课程列表
 */

public interface LiveListView extends BaseView {
    /**
     * 显示直播列表
     */
    void showLives(List<ZLiveListBean.Data> lives);

    /**
     * 显示空状态
     */
    void showEmpty();
}
