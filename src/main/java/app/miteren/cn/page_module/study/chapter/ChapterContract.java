/*
 * Declares the contract for a chapter-detail screen and the object driving it. The screen reports
 * loading, supplies its list view, and renders one StudyChapterBean or an empty state. The driver
 * refreshes chapters and opens a chapter by id, mode and video flag.
 */
package app.miteren.cn.page_module.study.chapter;

import android.view.View;

import app.miteren.cn.base.ILoadView;
import app.miteren.cn.base.IPresenter;
import app.miteren.cn.bean.StudyChapterBean;

public interface ChapterContract {
    interface ChapterDetailView extends ILoadView {
        void setChapterLoading(boolean isLoading);

        View getChapterListView();

        void showChapter(StudyChapterBean chapters);

        void onChapterEmpty();

        void onPageLoaded();
    }

    interface ChapterListView extends IPresenter {
        void refreshChapters();

        void openChapter(String id, int mode, boolean isVideo, boolean selected);
    }
}
