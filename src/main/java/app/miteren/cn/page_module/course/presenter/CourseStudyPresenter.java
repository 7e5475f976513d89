/*
 * Drives the course study screen for one course: it fetches the class-hour list, study statistics,
 * receiver data and the last-studied item, and shows a purchase popup. Every request reads the
 * public type and courseId fields when it is made, so setType and setCourseId must run before any
 * load. Each subscription is added to mSubList. Results reach the view through ClassHoursView
 * calls or through RxBus posts that other screens listen for. loadWithSign can first check a
 * stored pull sign with the server, and that answer decides the needCache flag requestClassHours
 * passes on.
 */
package app.miteren.cn.page_module.course.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import app.miteren.cn.activity.EstimateBuyActivity;
import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.ChapterLastStudyBean;
import app.miteren.cn.bean.ClassHoursStatisticsData;
import app.miteren.cn.bean.NeedPullBean;
import app.miteren.cn.bean.ZJKClassHoursData;
import app.miteren.cn.bean.ZJKRecevierData;
import app.miteren.cn.bean.ZJKStudyHistoryData;
import app.miteren.cn.load_view.LoadStatus;
import app.miteren.cn.page_module.course.detail.ClassHoursContract;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.EventKeys;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.List;

import rx.Observable;

public class CourseStudyPresenter extends BasePresenter<ClassHoursContract.ClassHoursView> {

    /**
     * type selects between two kinds of content. 1 picks the class-hour fields and the first
     * enterTitle, and 2 picks lecture notes. Only type 1 rebroadcasts the statistics on RxBus.
     */
    public int type;
    public int courseId;
    public CourseStudyPresenter(ClassHoursContract.ClassHoursView view) {
        super(view);
    }

    /**
     * The loading status is set only when showLoading is true, so a silent refresh does not touch
     * it. The subscriber gets mView and a cache URL built from the observable, 86400000 ms (one
     * day), courseId and the chapter sign. A null or empty sign is turned into "".
     */
    public void loadChapterList(boolean showLoading, String chapterSign) {
        if (showLoading) {
            mView.setLoadStatus(LoadStatus.LOAD_ING);
        }
        Observable observable = ApiRequests.getClassHoursList(type, courseId, chapterSign);
        mSubList.add(ApiRequests.applySchedulers(observable)
                .subscribe(new HttpResultSubscriber(mView, UIUtils.getCacheUrl(true, observable,
                        86400000L, String.valueOf(courseId),
                        (TextUtils.isEmpty(chapterSign) ? "" : chapterSign)), false) {
                    @Override
                    public void onSuccessData(Object object) {
                        
                        BaseBean<List<ZJKClassHoursData>> data = (BaseBean<List<ZJKClassHoursData>>) object;
                        // This post comes before the result check, so listeners of
                        // studyFragment_noChapter get every response that reaches this callback,
                        // including non-zero codes and empty lists.
                        RxBus.getInstance().post("studyFragment_noChapter",data);
                        // Only a zero code with at least one item counts as data. A non-zero code,
                        // null Data or an empty list all take the empty branch.
                        if (data.ResultCode == 0
                                && data.Data != null
                                && data.Data.size() > 0) {
                              
                            CourseStudyPresenter.this.mView.showClassHours(data.Data);
                            CourseStudyPresenter.this.mView.setLoadStatus(LoadStatus.LOAD_SUCCESS_DATA);
                        } else {
                            // The empty branch sets the status first and then passes null, not an
                            // empty list, to showClassHours.
                            CourseStudyPresenter.this.mView.setLoadStatus(LoadStatus.LOAD_SUCCESS_EMPTY);
                            CourseStudyPresenter.this.mView.showClassHours(null);
                        }
                    }
                }));

    }

    public void loadStudyStatistics() {
        // Uses a bare HttpResultSubscriber with no view or cache and no applySchedulers call. A
        // non-zero code is dropped without any view call.
        mSubList.add(ApiRequests.getClassHoursStats(type, courseId)
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuccessData(Object object) {
                        BaseBean<ClassHoursStatisticsData> data = (BaseBean<ClassHoursStatisticsData>) object;
                        if (data.ResultCode == 0) {
                            CourseStudyPresenter.this.mView.showStatistics(data.Data);

                            // Only chapter courses (type 1) also post the statistics under
                            // chapterStudyTimeEvent.
                            if (type == 1) {
                                RxBus.getInstance().post(EventKeys.chapterStudyTimeEvent, data.Data);
                            }
                        }

                    }
                }));
    }

    /**
     * Requests the class hours; when needPull is 1 the server is asked first whether the cache must be bypassed.
     *
     * @param needPull     1 to ask the server first
     * @param chapterSign  current chapter sign
     * @param refreshTimes extra request arguments
     */
    public void loadWithSign(int needPull, String chapterSign, String... refreshTimes) {
        if (needPull == 1) {
            // The last sign from the server is kept in SpUtils and defaults to "0" when none was
            // saved.
            String pullSign = (String) SpUtils.get(AppConstants.needPullSignKey, "0");
            mSubList.add(ApiRequests.getNeedPull(pullSign)
                    .subscribe(new HttpResultSubscriber() {
                        @Override
                        public void onSuccessData(Object object) {
                            BaseBean<NeedPullBean> data = (BaseBean<NeedPullBean>) object;
                            // A null bean ends here with no request at all. A bean with null Data
                            // falls back to loadClassHours, which turns the cache on, and
                            // showNeedPull is skipped.
                            if (data != null) {
                                if (data.Data == null) {
                                    loadClassHours(chapterSign, refreshTimes);
                                    return;
                                }
                                // Saves the new sign for the next call, or resets it to "0" when
                                // the server sends an empty one.
                                if (!TextUtils.isEmpty(data.Data.getSign())) {
                                    SpUtils.put(AppConstants.needPullSignKey, data.Data.getSign());
                                } else {
                                    SpUtils.put(AppConstants.needPullSignKey, "0");
                                }
                                // needCache is true only when NeedPull is exactly "1". For
                                // example, "0" or null both give false. The server answer is then
                                // handed to the view.
                                requestClassHours(chapterSign, "1".equals(data.Data.getNeedPull()), refreshTimes);
                                CourseStudyPresenter.this.mView.showNeedPull(data.Data);
                            }
                        }

                        @Override
                        public void onErrorData(Throwable e) {
                            // On failure the default error handling runs first, and the class
                            // hours still load with the cache turned on.
                            super.onErrorData(e);
                            loadClassHours(chapterSign, refreshTimes);
                        }
                    }));
        } else
            loadClassHours(chapterSign, refreshTimes);

    }

    public void loadClassHours(String chapterSign, String... refreshTimes) {
        // This path always asks for the cache.
        requestClassHours(chapterSign, true, refreshTimes);
    }

    public void requestClassHours(String chapterSign, boolean needCache, String... refreshTimes) {
        // refreshTimes goes straight to the request. When the caller gives no values, it is an
        // empty array, not null.
        Observable observable = ApiRequests.getClassHoursReceiver(type, courseId, chapterSign, refreshTimes);
        mSubList.add(ApiRequests.applySchedulers(observable)
                .subscribe(new HttpResultSubscriber(null, needCache, UIUtils.getCacheUrl(true, observable,
                        86400000L, String.valueOf(type),
                        UIUtils.getUserName(), UIUtils.getLoginToken(),
                        String.valueOf(courseId), (TextUtils.isEmpty(chapterSign) ? "" : chapterSign))) {
                    @Override
                    public void onSuccessData(Object object) {
                        BaseBean<ZJKRecevierData> data = (BaseBean<ZJKRecevierData>) object;
                        // Only a zero result code reaches showReceiver. Other codes are ignored.
                        if (data.ResultCode == 0) {
                            CourseStudyPresenter.this.mView.showReceiver(data.Data);

                        }
                    }
                }));
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Covers the screen with a MATCH_PARENT popup anchored under the view's root and wires four
     * clickable areas. Each of them dismisses the popup.
     */
    public void showBuyPopup(Context context, String id, String title) {
        //购买内容弹窗
        View pop_view = UIUtils.inflate(R.layout.study_buy_popupwindow);
        int MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;
        final PopupWindow popup = new PopupWindow(pop_view, MATCH_PARENT, MATCH_PARENT);
        popup.showAsDropDown(mView.getRootView());
        //升级新版本
        pop_view.findViewById(R.id.turnto_newversion_pop)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Notifies the view through onSyncDone before dismissing the popup.
                        mView.onSyncDone();
                        dismissPopup(popup);
                    }
                });
        //测评购买
        pop_view.findViewById(R.id.continue_buy_pop)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismisses first, then opens EstimateBuyActivity. Type 1 and type 2 set
                        // different enterTitle extras, and any other type sets none.
                        dismissPopup(popup);
                          Intent intent = new Intent(UIUtils.getContext(),EstimateBuyActivity.class);
                        if(type == 1){
                            intent.putExtra("enterTitle","章节课");
                        }else if(type == 2){
                            intent.putExtra("enterTitle","讲义");
                        }
                        // Concatenating with "" turns a null id or title into the text "null"
                        // rather than a null extra.
                        intent.putExtra("id",""+id);
                        intent.putExtra("title",""+title);
                        context.startActivity(intent);
                    }
                });

        //取消当前
        pop_view.findViewById(R.id.cancel_study_pop)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissPopup(popup);
                    }
                });
        //点击外部取消pop
        pop_view.findViewById(R.id.study_pop_rootview)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissPopup(popup);
                    }
                });
    }

    /**
     * Ignores a null popup or one that is already hidden, so several handlers can call this
     * without dismissing twice.
     */
    private void dismissPopup(PopupWindow popup) {
        if (popup != null) {
            if (popup.isShowing()) {
                popup.dismiss();
            }
        }
    }

    public void loadLastStudy(){
        // Posts StudyFragment_Continue_LastStudy on every successful callback. For a non-zero code
        // the posted bean keeps its default field values.
        mSubList.add(ApiRequests.getStudyHistory(type, courseId)
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuccessData(Object object) {
                        BaseBean<ZJKStudyHistoryData> bean = (BaseBean<ZJKStudyHistoryData>) object;
                        ChapterLastStudyBean data = new ChapterLastStudyBean();
                        if (bean.ResultCode == 0) {
                            // Type 1 reads the class-hours id and title, and any other type reads
                            // the lecture-notes ones. status records the type that was used.
                            data.lastStudyId = (type == 1)?bean.Data.LastStudyClassHoursId:bean.Data.LastStudyLectureNotesId;
                            data.status = type;
                            data.lastTitle = (type == 1)?bean.Data.LastStudyClassHoursTitle:bean.Data.LastStudyLectureNotesTitle;
                        }
                        RxBus.getInstance().post("StudyFragment_Continue_LastStudy",data);
                    }
                }));
    }
}
