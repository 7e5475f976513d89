/*
 * Declares two interfaces for the study pages. ClassHoursView extends IPresenter and covers
 * loading and empty states, chapter refresh, chapter clicks, and opening download or chapter
 * pages. StudyView is the screen that StudyPresenter drives. It combines CartContract.CartView and
 * ILoadView with callbacks for gift dialogs, live reminders and lists, subjects, upgrade progress,
 * banner ads and the buy prompt.
 */
package app.miteren.cn.page_module.study.chapter;

import android.content.Context;
import android.view.View;

import app.miteren.cn.base.ILoadView;
import app.miteren.cn.base.IPresenter;
import app.miteren.cn.bean.ClassHoursList;
import app.miteren.cn.bean.ExamTopMessageData;
import app.miteren.cn.bean.LiveNewBean;
import app.miteren.cn.bean.NewSubjectGetBean;
import app.miteren.cn.bean.StudyADBean;
import app.miteren.cn.page_module.course.detail.CartContract;

import java.util.List;

public interface StudyContract {
    interface ClassHoursView extends IPresenter {
        void showLoading();

        void hideLoading();

        /**
         * 没有数据
         */
        void showEmptyView();

        /**
         * 显示课程
         */
        void hideEmptyView();

        void refreshChapters();

        void onRefreshComplete();

        void onChapterClick(boolean selected, Object model, Context context, int isBuy);

        void openDownloadPage(Context context, List<ClassHoursList> classHoursList, int previousYear);

        void openChapterPage(Context context, boolean isOpen, String string);
        void showChapterState(String isShare,int position,boolean share_his);
    }

    interface StudyView extends CartContract.CartView, ILoadView {
        // 阶段显示的窗口
        void showGiftDialog(int type, String title, ExamTopMessageData msg);

        /**
         * code is the live begin time in epoch milliseconds, as StudyPresenter.parseTimeMillis
         * returns it, or 0 when that time could not be parsed.
         */
        void showLiveReminder(long code, String title, String content, String liveId, String productId);

        void showLiveList(LiveNewBean.DataBean data);

        void showSubjects(NewSubjectGetBean bean);

        void showStudyUpgrade(boolean show, String content, int progress);


        void showAd(boolean adOk, String ad, StudyADBean entity);

        void setBannerVisible(boolean adOk);

        void showBuyDialog();

        /**
         * 返回popuwindow需要的布局
         */
        View getAnchorView();

        void hideRefresh();

        /**
         * Called after a successful appointment toggle has already changed the item's count and
         * status in place.
         */
        void onAppointmentChanged();
    }
}
