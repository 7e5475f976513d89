/*
 * Receives the categories from ProductTypePresenter as a whole BaseBean, or null on failure, plus
 * the study ad.
 */
package app.miteren.cn.page_module.courseFive.view;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.CourseFiveProductTypeBean;
import app.miteren.cn.bean.StudyADBean;

import java.util.List;

/**
 * @describe：产品分类
 */

public interface ProductTypeView extends BaseView {

    void showProductTypes(BaseBean<List<CourseFiveProductTypeBean>> baseBean);

    void showStudyAd(StudyADBean studyADBean);
}
