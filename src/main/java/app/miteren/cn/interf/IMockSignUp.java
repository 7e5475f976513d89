/*
 * Extends the exam-room callbacks with mock info, a sign-up result, and a product id passed to
 * updateMineData.
 */
package app.miteren.cn.interf;

import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.MockInfoBean;

public interface IMockSignUp extends IEnterExamRoom{

    void updateMockInfo(BaseBean<MockInfoBean> mockInfoBean);

    void updateSignUpResult(BaseBean returnMsg);

    void updateMineData(String productId);
}
