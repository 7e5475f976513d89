/*
 * View contract for an exam-point page: it adds sharing and load-state handling, then callbacks
 * for statistics, the last studied item, a list or single point, and empty and error states.
 */
package app.miteren.cn.page_module.study.selfexam;

import app.miteren.cn.base.ILoadView;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.ExamPointStatisticsBean;
import app.miteren.cn.bean.ExaminationPointBean;
import app.miteren.cn.bean.LastStudyInfoBean;
import app.miteren.cn.page_module.common.view.ShareView;

import java.util.List;

public interface ExamPointView extends ShareView, ILoadView {
    void showPointStatistics(BaseBean<ExamPointStatisticsBean> baseBean);

    void showLastStudy(BaseBean<LastStudyInfoBean> bean);

    void showExamPoints(List<ExaminationPointBean> points);

    void showExamPoint(ExaminationPointBean point);

    void showEmpty();

    void showError();
}
