/*
 * Declares the view side of the daily practice screen: callbacks that receive the day's info bean
 * and the full test bean.
 */
package app.miteren.cn.page_module.study.everyday;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.GetEveryDayInfo;
import app.miteren.cn.bean.GetExeciseAllTest;

/**
 * 每日一练
 */
public interface DailyContract {

    interface DailyView extends BaseView {

        void showEveryDayInfo(GetEveryDayInfo bean);

        void showAllTest(GetExeciseAllTest bean);
    }

}
