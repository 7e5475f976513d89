/*
 * View callback that receives a ShareDiscountsBean and whether it came from a load-more request.
 */
package app.miteren.cn.view;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.ShareDiscountsBean;

public interface ShareDiscountsView extends BaseView{

    public void getShareDiscounts(ShareDiscountsBean shareDiscountsBean, boolean isLoadMore);
}
