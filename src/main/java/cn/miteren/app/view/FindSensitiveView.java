/*
 * Callbacks for a check result given as an int type, the sensitive word data, and a list of banner
 * images. FindTopicItemView extends this interface.
 */
package cn.miteren.app.view;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.ModuleImgBean;

import cn.miteren.app.find_bean.FindModuleSensitiveWordBean;

import java.util.List;

/**
 * Sensitive word and module image view interface.
 */
public interface FindSensitiveView extends BaseView {

    void showCheckResult(int type);

    void showSensitiveWords(FindModuleSensitiveWordBean data);

    void showBannerImages(List<ModuleImgBean> imgList);
}
