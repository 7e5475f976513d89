/*
 * Defines two view contracts, where the second extends the first. CartView only receives a
 * cart-buy result. CartDetailView adds loading state from ILoadView, callbacks for live-buy,
 * course, study-ad and cart-message results, and a Context accessor.
 */
package app.miteren.cn.page_module.course.detail;

import android.content.Context;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.base.ILoadView;
import app.miteren.cn.bean.CartBuyBean;
import app.miteren.cn.bean.CartMessBean;
import app.miteren.cn.bean.CourseAllBean;
import app.miteren.cn.bean.CourseLiveBuyBean;
import app.miteren.cn.bean.StudyADBean;

/**
 * Views of the cart-buy presenters.
 */
public interface CartContract {

    interface CartView extends BaseView {
        void showCartBuy(CartBuyBean bean);
    }

    interface CartDetailView extends CartView, ILoadView {
        void showLiveBuy(CourseLiveBuyBean bean);

        void showCourseAll(CourseAllBean bean);

        void showStudyAdList(StudyADBean bean);

        void showCartMess(CartMessBean bean, boolean flag);

        Context getActivityContext();
    }
}
