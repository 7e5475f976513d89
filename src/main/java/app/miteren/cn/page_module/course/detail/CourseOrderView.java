package app.miteren.cn.page_module.course.detail;

import app.miteren.cn.base.ILoadView;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.GetExeciseAllTest;
import app.miteren.cn.page_module.examination.callback.BuyProductsListener;

import java.util.Map;

/**
 * View of the course detail page's order, share and third-party sign-in (ThirdLoginPresenter).
 */
public interface CourseOrderView extends BuyProductsListener, ILoadView {
    void showExerciseAll(GetExeciseAllTest bean);

    void showOrderResult(BaseBean bean, Map<String, String> map);

    void jiFenShare(BaseBean bean);
}
