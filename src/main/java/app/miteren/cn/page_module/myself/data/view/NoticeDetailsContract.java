/*
 * Holds one view interface that receives a single details bean for display.
 */
package app.miteren.cn.page_module.myself.data.view;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.TongZhiDetailsNewBean;

public class NoticeDetailsContract {

    public interface DetailsView extends BaseView {
        void showDetail(TongZhiDetailsNewBean bean);
    }
}
