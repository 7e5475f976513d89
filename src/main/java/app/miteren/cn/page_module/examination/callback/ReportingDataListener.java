/*
 * View callback, extending BaseView, that receives a loaded DataReportingBGBean through
 * onReportingDataLoaded.
 */
package app.miteren.cn.page_module.examination.callback;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.DataReportingBGBean;

public interface ReportingDataListener extends BaseView {
    void onReportingDataLoaded(DataReportingBGBean dataReportingBGBean);
}
