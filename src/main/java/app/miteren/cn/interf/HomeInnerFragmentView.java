/*
 * Callbacks for the inner home view, extending ILoadView rather than BaseView. They deliver exam
 * module data, a hot live entry, push content with a time, an upgrade flag with version name and
 * status, an exam score, and exam point statistics; notifyList asks for a bare list refresh with
 * no data.
 */
package app.miteren.cn.interf;

import app.miteren.cn.base.ILoadView;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.ExamCountDownAndScoreBean;
import app.miteren.cn.bean.ExamModuleListData;
import app.miteren.cn.bean.ExamPointStatisticsBean;
import app.miteren.cn.bean.LiveNewBean;

/**
 * description： 首页View
 */
public interface HomeInnerFragmentView extends ILoadView {
    void getExamModulesSuccess(ExamModuleListData datas);

    void getHotLiveSuccess(LiveNewBean.DataBean data);

    void setPush(long safeTime, String title, String content, String stringExtra, String content1);

    void showIsUpGrade(boolean isUpgrade, String versionName, int status);

    void getScoreSuccess(ExamCountDownAndScoreBean data);

    void getExamPointStatistics(BaseBean<ExamPointStatisticsBean> bean);

    void notifyList();
}
