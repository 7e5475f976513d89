/*
 * Requests the degree list for the info editing screen. It hands the Data list to IInfoEditTwo
 * only when isSuccess holds, and otherwise does nothing.
 */
package app.miteren.cn.presenter;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.UserDegreeBean;
import app.miteren.cn.interf.IInfoEditTwo;

import java.util.List;

public class InfoEditTwoPresenter extends BasePresenter<IInfoEditTwo> {

    public InfoEditTwoPresenter(IInfoEditTwo mView) {
        super(mView);
    }

    public void loadDegrees() {
        mSubList.add(ApiRequests.getUserDegrees()
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuccessData(Object bean) {
                        handleResult((BaseBean) bean);
                    }

                    public void handleResult(BaseBean<List<UserDegreeBean.Data.Degrees>> baseBean) {
                        if (baseBean.isSuccess()) {
                            mView.getDegreeList(baseBean.Data);
                        }
                    }
                }));
    }
}
