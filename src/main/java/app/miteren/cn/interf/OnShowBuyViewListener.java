/*
 * Callbacks that show a buy view for the given products or hide it.
 */
package app.miteren.cn.interf;

import app.miteren.cn.bean.SelfExamNewTextPointBean;

public interface OnShowBuyViewListener {
    void showBuyView(SelfExamNewTextPointBean.SelfExamNewTextPointData.Products products);

    void hiddenBuyView();
}
