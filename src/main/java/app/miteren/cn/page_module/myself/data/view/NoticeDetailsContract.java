package app.miteren.cn.page_module.myself.data.view;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.TongZhiDetailsNewBean;

public class NoticeDetailsContract {

    public interface View2 extends BaseView {
        void showNoticeDetails(TongZhiDetailsNewBean bean);
    }
}
