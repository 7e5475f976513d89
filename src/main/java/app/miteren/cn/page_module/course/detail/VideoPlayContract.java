package app.miteren.cn.page_module.course.detail;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.VideoPlayBean;
import app.miteren.cn.bean.VideoPointBean;
import app.miteren.cn.bean.ZJKPlayClassHourData;

import java.util.List;

/**
 * Chapter class-hour player page (VideoPlayPresenter).
 */
public interface VideoPlayContract {

    interface VideoPlayView extends BaseView {
        void showClassHour(ZJKPlayClassHourData entity);

        void showVideoPlay(VideoPlayBean item);

        /** Called after the play time was recorded, with the class hour's sign. */
        void showStatistics(String statistics);

        /** Whether the chapter may play on; true reloads and plays the class hour. */
        void showFlag(Boolean flag);

        /** Follow state of the class hour. */
        void setFullScreen(boolean followed);

        void showPointList(String id, List<VideoPointBean.Data> dataList);

        /** Starts the chosen downloads (also after the mobile-data warning was accepted). */
        void showRefresh();

        void hideRefresh();
    }
}
