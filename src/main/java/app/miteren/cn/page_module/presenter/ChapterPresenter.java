/*
 * Fetches chapter data by id and hands it to a ChapterView. Each request's subscription is kept in
 * mSubList, and the two loads are independent of each other. The break load reports only a clean
 * result and stays silent otherwise. The detail load shows loading before the request, and any
 * reply it gets ends in either showChapterDetail or refreshChapters; request errors are left to
 * HttpResultSubscriber's own handling.
 */
package app.miteren.cn.page_module.presenter;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.ChapterBreakBean;
import app.miteren.cn.bean.ChapterDetailBean;
import app.miteren.cn.page_module.views.ChapterView;

public class ChapterPresenter extends BasePresenter<ChapterView> {
    public ChapterPresenter(ChapterView view) {
        super(view);
    }

    public void loadChapterBreak(String chapterId) {
        mSubList.add(
                ApiRequests.getChapterBreak(chapterId)
                        .subscribe(new HttpResultSubscriber() {
                            @Override
                            public void onSuccessData(Object o) {
                                handleChapterBreak((ChapterBreakBean) o);
                            }

                            public void handleChapterBreak(ChapterBreakBean bean) {
                                int resultCode = bean.getResultCode();
                                if (resultCode == 0 && bean.getData() != null) {
                                    ChapterBreakBean.DataBean data = bean.getData();
                                    mView.showChapterBreak(data);
                                }
                            }
                        })
        );
    }

    public void loadChapterDetail(String chapterId) {
        mView.showLoading();
        mSubList.add(
                ApiRequests.getChapterDetail(chapterId)
                        .subscribe(new HttpResultSubscriber(mView) {
                            @Override
                            public void onSuccessData(Object o) {
                                handleChapterDetail((ChapterDetailBean) o);
                            }

                            public void handleChapterDetail(ChapterDetailBean bean) {
                                // Any of a null bean, a non-zero result code or missing data
                                // counts as failure; the toast needs the bean's message, so a null
                                // bean only triggers refreshChapters.
                                if (bean == null || bean.getResultCode() != 0 || bean.getData() == null) {
                                    if (bean != null) {
                                        mView.showToast(bean.getMessage());
                                    }
                                    mView.refreshChapters();
                                } else {
                                    mView.showChapterDetail(bean);
                                }
                            }
                        })
        );
    }
}
