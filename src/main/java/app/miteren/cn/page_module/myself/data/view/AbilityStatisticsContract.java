/*
 * Groups three view callback interfaces for ability and statistics screens. Each extends BaseView
 * and receives its result as a bean, or as an int for decimals.
 */
package app.miteren.cn.page_module.myself.data.view;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.AbilityGetDataBean;
import app.miteren.cn.bean.GetChapterCountNew;
import app.miteren.cn.bean.GetRecommendCourseBean;
import app.miteren.cn.bean.GetUserStatisticsBean;

public interface AbilityStatisticsContract {

    interface AbilityView extends BaseView{
        void showAbilityData(AbilityGetDataBean data);
    }

    interface StatisticsView extends BaseView {
        void showUserStatistics(GetUserStatisticsBean getUserStatisticsBean);
        void showRecommendCourse(GetRecommendCourseBean getRecommendCourseBean);
        void showDecimals(int decimals);
    }

    /**
     * Because this extends AbilityView, implementers must also handle showAbilityData alongside
     * the two recommend-course callbacks.
     */
    interface RecommendCourseView extends BaseView,AbilityView{
        void showRecommendCourses(GetRecommendCourseBean getRecommendCourseBean);
        void showChapterCount(GetChapterCountNew getChapterCountNew);
    }
}
