/*
 * Groups the view contracts for the order, class-code and cart screens. OrderListView and
 * OrderDetailsView inherit the cancel callback from OrderActionView, so BaseOrderPresenter can
 * serve both. ClassCodeView and CartView extend BaseView directly.
 */
package app.miteren.cn.page_module.myself.details;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.BKProductsList;
import app.miteren.cn.bean.CartMessBean;
import app.miteren.cn.bean.ClassCodeBean;
import app.miteren.cn.bean.MyOrderDetailsBean;
import app.miteren.cn.bean.MyOrderModelBean;
import app.miteren.cn.bean.MyOrderZikaoBean;

public class OrderViews {

    public interface OrderActionView extends BaseView {

        /**
         * Receives the same type value passed to cancelOrder, and only after the server reports
         * State 1.
         */
        void onCancelResult(int type);
    }

    public interface OrderListView extends OrderActionView {

        void showOrderModel(MyOrderModelBean modelBean);

        void showZikaoOrder(MyOrderZikaoBean zkBean);
    }

    public interface OrderDetailsView extends OrderActionView {

        void showOrderDetails(MyOrderDetailsBean detailsBean);
    }

    public interface ClassCodeView extends BaseView{

        void showClassCode(ClassCodeBean codeBean);

        void showProducts(BKProductsList productsList);
    }

    public interface CartView extends BaseView{

        void showCartMessage(CartMessBean cartMessBean);
    }
}
