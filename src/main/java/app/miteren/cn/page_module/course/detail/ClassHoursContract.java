/*
 * One view contract, extending ILoadView, through which a presenter delivers a chapter's
 * class-hour list, receiver data, the need-pull flag and statistics. It also lets the presenter
 * ask for the root View and signals when a sync has finished.
 */
package app.miteren.cn.page_module.course.detail;

import android.view.View;

import app.miteren.cn.base.ILoadView;
import app.miteren.cn.bean.ClassHoursStatisticsData;
import app.miteren.cn.bean.NeedPullBean;
import app.miteren.cn.bean.ZJKClassHoursData;
import app.miteren.cn.bean.ZJKRecevierData;

import java.util.List;

/**
 * View of the chapter class-hour lists (CourseStudyPresenter).
 */
public interface ClassHoursContract {

    interface ClassHoursView extends ILoadView {
        void showClassHours(List<ZJKClassHoursData> data);

        void showReceiver(ZJKRecevierData data);

        void showNeedPull(NeedPullBean bean);

        void showStatistics(ClassHoursStatisticsData data);

        View getRootView();

        void onSyncDone();
    }
}
