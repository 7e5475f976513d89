/*
 * Contract for the post list screen, built on ILoadView. The setLoadStatus calls that
 * FindPostListPresenter makes are inherited, not declared here.
 */
package cn.miteren.app.view;

import app.miteren.cn.base.ILoadView;
import app.miteren.cn.bean.CareAndFansListBean;

import cn.miteren.app.find_bean.FindModulePostListBean;
import cn.miteren.app.find_bean.FindModuleScrollBean;
import cn.miteren.app.find_bean.FindModuleTopicListBean;

import java.util.List;

public interface FindPostListView extends ILoadView {

    /**
     * Receives null both when a reply fails and when the request errors, as well as real data on
     * success.
     */
    void showPostList(FindModulePostListBean data);

    void showTopicList(FindModuleTopicListBean data);

    void showCareAndFans(CareAndFansListBean data);

    void showScrollBanners(List<FindModuleScrollBean> bannerList);
}
