/*
 * Fetches the report for a submitted mock exam and passes it to a ReportingDataListener.
 * loadDataReporting subscribes to ApiRequests2.getDataReporting and keeps the subscription in
 * mSubList. ResultCode 0 delivers Data, which may be null, to onReportingDataLoaded; any other
 * code shows Message as a toast.
 */
package app.miteren.cn.page_module.examination.presenter;

import app.miteren.cn.api.ApiRequests2;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.DataReportingBGBean;
import app.miteren.cn.page_module.examination.callback.ReportingDataListener;

/**
 * 模拟考试交卷的数据报告
 */

public class DataReportingBGPresenter extends BasePresenter<ReportingDataListener> {

    public DataReportingBGPresenter(ReportingDataListener mView) {
        super(mView);
    }

    /**
     * Receives the mockId from DataReportingBGActivity. Unlike BuyProductsPresenter, it calls no
     * showLoading and does not check Data for null.
     */
    public void loadDataReporting(String answer) {
        mSubList.add(ApiRequests2.getDataReporting(answer)
                .subscribe(new HttpResultSubscriber(mView) {
                    @Override
                    public void onSuccessData(Object object) {
                        handleReportingResult((BaseBean<DataReportingBGBean>) object);
                    }

                    public void handleReportingResult(BaseBean<DataReportingBGBean> result) {
                        if (result.ResultCode == 0) {
                            DataReportingBGPresenter.this.mView.onReportingDataLoaded(result.Data);
                        } else {
                            DataReportingBGPresenter.this.mView.showToast(result.Message);
                        }
                    }
                }));
    }

}
