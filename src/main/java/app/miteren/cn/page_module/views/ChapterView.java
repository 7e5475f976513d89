/*
 * Extends BaseView to receive chapter detail, chapter break data and a request to refresh its
 * chapters.
 */
package app.miteren.cn.page_module.views;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.ChapterBreakBean;
import app.miteren.cn.bean.ChapterDetailBean;

public interface ChapterView extends BaseView {
    void showChapterDetail(ChapterDetailBean chapterDetailBean);

    void showChapterBreak(ChapterBreakBean.DataBean dataBean);

    void refreshChapters();
}
