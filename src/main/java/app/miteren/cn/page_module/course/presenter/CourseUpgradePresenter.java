/*
 * Requests upgradeServer data for a class hour and passes the whole response to the view without
 * checking its result code. The subscription is stored in mSubList.
 */
package app.miteren.cn.page_module.course.presenter;

import app.miteren.cn.api.ApiRequests2;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.UpgradeSeverSJBean;
import app.miteren.cn.page_module.course.detail.UpgradeServerView;

import rx.Subscription;

public class CourseUpgradePresenter extends BasePresenter<UpgradeServerView> {
    public CourseUpgradePresenter(UpgradeServerView upgradeServerView) {
        super(upgradeServerView);
    }

    public void loadUpgradeInfo(int recommend, String classHourId) {
        // recommend and classHourId go to upgradeServer unchanged, and the subscriber is given the
        // view and true. showUpgrade receives every response that reaches onSuccessData, so the
        // view must read the result code itself.
        Subscription loadUpgradeSubscriber = ApiRequests2.upgradeServer(recommend,classHourId).subscribe(new HttpResultSubscriber(mView,true) {
            @Override
            public void onSuccessData(Object response) {
                BaseBean<UpgradeSeverSJBean> upgradeBean = (BaseBean<UpgradeSeverSJBean>) response;
                handleUpgrade(upgradeBean);
            }

            public void handleUpgrade(BaseBean<UpgradeSeverSJBean> upgradeBean) {
                mView.showUpgrade(upgradeBean);
            }


        });
        mSubList.add(loadUpgradeSubscriber);
    }


}
