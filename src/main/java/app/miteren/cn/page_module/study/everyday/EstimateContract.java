/*
 * Declares the view callbacks for estimation results: showing a comment bean, showing star data,
 * and clearing what is shown.
 */
package app.miteren.cn.page_module.study.everyday;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.EstimateCommentBean;
import app.miteren.cn.bean.EstimateStarDataBean;

public interface EstimateContract {


    interface EstimateView extends BaseView {

        void showComment(EstimateCommentBean bean);

        void showStarData(EstimateStarDataBean bean);

        void clearData();
    }
}
