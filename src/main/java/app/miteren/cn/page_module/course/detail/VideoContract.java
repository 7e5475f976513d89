/*
 * A single view contract for the recorded-course player. Through it the presenter delivers record
 * details, play data, video points, sign, estimate and agreement results. It starts playback
 * through startCcPlay and reports play start, pause, end and errors with a title and a color
 * value.
 */
package app.miteren.cn.page_module.course.detail;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.CcParameterBean;
import app.miteren.cn.bean.EstimateOrderBean;
import app.miteren.cn.bean.IsWriteXieYiBean;
import app.miteren.cn.bean.RecordDetailBean;
import app.miteren.cn.bean.UserSignResultBean;
import app.miteren.cn.bean.VideoPlayBean;
import app.miteren.cn.bean.VideoPointBean;

import java.util.List;

/**
 * Recorded-course player page (CoursePlayPresenter).
 */
public interface VideoContract {

    interface VideoPlayerView extends BaseView {
        void showRecord(RecordDetailBean recordDetailBean);

        /**
         * Carries everything one playback needs: the path and title, lastTime, the class hour id,
         * the handout URL, the point type, the open time and the CcParameterBean.
         */
        void startCcPlay(String path, String title, long lastTime, String classHourId, String handoutUrl, int pointType, int openTime, CcParameterBean ccParameter);

        void showPlayInfo(String title, String content);

        void onPlayError(String title, String colorValue);

        void showSignResult(UserSignResultBean signBean);

        void onPlayStart();

        void onPlayPause();

        void onPlayEnd();

        void showEstimate(EstimateOrderBean.Data estimateOrderBean);

        void showPoints(String id, List<VideoPointBean.Data> data);

        void showXieYi(IsWriteXieYiBean bean);

        void showPlayData(VideoPlayBean.VideoPlayData videoPlayData);

        /** Downloads the chosen class hours (also after the mobile-data warning was accepted). */
        void showRefresh();

        /** Opens the download list. */
        void hideRefresh();
    }
}
