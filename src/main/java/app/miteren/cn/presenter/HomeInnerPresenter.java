/*
 * Loads the data for the home screen fragment: the exam countdown and score, the exam modules, the
 * upgrade prompt, hot live lessons and exam point statistics. It also books or cancels a live
 * lesson reminder. Each request's Subscription is added to mSubList from BasePresenter, and
 * results go to the HomeInnerFragmentView passed to the constructor. Most calls use an
 * HttpResultSubscriber whose onSuccessData casts the payload and passes it to a local
 * handleResult. loadUpgradeStatus is different: it reads the raw response itself with Gson.
 * toggleAppointment changes the given list model in place and then asks the view to redraw the
 * list.
 */
package app.miteren.cn.presenter;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.api.ApiRequests2;
import app.miteren.cn.base.BaseApplication;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.AppointmentInfoNew;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.ExamCountDownAndScoreBean;
import app.miteren.cn.bean.ExamModuleListData;
import app.miteren.cn.bean.ExamPointStatisticsBean;
import app.miteren.cn.bean.LiveNewBean;
import app.miteren.cn.bean.RcentLive;
import app.miteren.cn.bean.StudyUpGradeBean;
import app.miteren.cn.interf.HomeInnerFragmentView;
import app.miteren.cn.load_view.LoadStatus;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import com.google.gson.Gson;
import cn.miteren.jlyoutiku.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import retrofit2.adapter.rxjava.Result;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.Observable;

public class HomeInnerPresenter extends BasePresenter<HomeInnerFragmentView> {

    public HomeInnerPresenter(HomeInnerFragmentView mView) {
        super(mView);
    }

    //获取考试倒计时和成绩
    public void loadExamScore() {
        // The subscriber gets a null view here, so this request can reach the view only through
        // handleResult below.
        mSubList.add(ApiRequests.getExamCountDown().subscribe(new HttpResultSubscriber(null, true) {
            @Override
            public void onSuccessData(Object bean) {
                handleResult((BaseBean) bean);
            }

            public void handleResult(BaseBean<ExamCountDownAndScoreBean> baseBean) {
                // The load status is set to success before the result is checked, so the loading
                // state ends even on a failed result. A non-zero ResultCode then only shows the
                // server Message, and a null bean shows nothing.
                mView.setLoadStatus(LoadStatus.LOAD_SUCCESS_DATA);
                if (baseBean != null && baseBean.ResultCode == 0 && baseBean.Data != null) {
                    mView.getScoreSuccess(baseBean.Data);
                }else if (baseBean != null) {
                    mView.showToast(baseBean.Message);
                }
            }

        }));

    }

    public void loadExamModules() {
        Observable observable = ApiRequests.getExamModules();
        // The observable is passed both to applySchedulers and to UIUtils.getCacheUrl, together
        // with the version code, exam id, user name, subject id and the get235959Distance value.
        // The subscriber therefore receives the view and that computed string.
        mSubList.add(ApiRequests.applySchedulers(observable).subscribe(new HttpResultSubscriber(mView, UIUtils.getCacheUrl(false, observable, UIUtils.get235959Distance(), UIUtils.getVersionCode(), UIUtils.getExamID(), UIUtils.getUserName(), UIUtils.getSubjectID())) {
            @Override
            public void onSuccessData(Object bean) {
                handleResult((BaseBean) bean);
            }

            public void handleResult(BaseBean<ExamModuleListData> baseBean) {
                mView.setLoadStatus(LoadStatus.LOAD_SUCCESS_DATA);
                if (baseBean.ResultCode == 0 && baseBean.Data != null) {
                    // The empty-string concatenation turns CCUrl into a String before it is
                    // stored, so a null CCUrl is saved as the text "null".
                    SpUtils.put(UIUtils.getContext(),"CCUrl",""+baseBean.Data.CCUrl);
                    // Both preferences are written before getExamModulesSuccess runs, so code the
                    // view starts from that callback can already read them.
                    SpUtils.put(UIUtils.getContext(), AppConstants.isOpenMemberServiceKey,baseBean.Data.isOpenMemberService);
                    mView.getExamModulesSuccess(baseBean.Data);
                }
            }

            @Override
            public void onErrorData(Throwable e) {
                super.onErrorData(e);
                // This runs after the base error handling and replaces whatever status that
                // handling set with the no-network status.
                mView.setLoadStatus(LoadStatus.LOAD_NO_NET);
            }
        }));
    }


    public void loadUpgradeStatus() {
        // The request bypasses HttpResultSubscriber and applySchedulers. observeOn moves both
        // callbacks to the Android main thread, because they touch the view.
        mSubList.add(ApiRequests.getUpGrades().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                    @Override
                    public void call(Result<String> userDegreeResult) {
                        // The body arrives as a JSON string inside a Retrofit Result, and Gson
                        // maps it to StudyUpGradeBean by hand.
                        StudyUpGradeBean studyUpGradeBean = new Gson().fromJson(userDegreeResult.response().body(), StudyUpGradeBean.class);
                        if (studyUpGradeBean.ResultCode == 0 && studyUpGradeBean.Data != null) {
                            mView.showIsUpGrade(studyUpGradeBean.Data.IsShow, studyUpGradeBean.Data.Content, studyUpGradeBean.Data.Progress);
                        }else{
                            // A non-zero ResultCode or missing Data is reported as "do not show",
                            // with empty content and zero progress.
                            mView.showIsUpGrade(false, "",0);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        // The error callback checks for a null view before hiding the prompt the
                        // same way the failure branch does.
                        if (mView != null) {
                            mView.showIsUpGrade(false, "",0);
                        }
                    }
                }));
    }


    ////开课提醒
    public void toggleAppointment(final int type, final RcentLive.RcentLiveList model) {
        // The type is sent to the server with the live activity id. The same value then picks the
        // branch below: 1 books a reminder, and any other value is treated as a cancellation.
        mSubList.add(ApiRequests.getAppointmentInfo(type, model.LiveAcitivityId)
                .subscribe(new HttpResultSubscriber(mView) {
                    @Override
                    public void onSuccessData(Object bean) {
                        handleResult((BaseBean) bean);
                    }

                    public void handleResult(BaseBean<AppointmentInfoNew> baseBean) {
                        if (baseBean.isSuccess()) {
                            if (type == 1) {
                                // For a booking, the lesson begin time is turned into epoch
                                // milliseconds by parseTime. The view gets that time, a title, a
                                // body built from the lesson title and the app name from
                                // resources, and both ids. An unparseable begin time reaches
                                // setPush as 0.
                                mView.setPush(
                                        parseTime(baseBean.Data.getLiveInfo().getBeginTime()),
                                        "上课提醒",
                                        "Hi~您报名的直播马上开始啦！" + "\n课程名称：" + model.ActivityTitle + "\n请及时登录《" + BaseApplication.getContext().getResources().getString(R.string.app_name) + "》观看！\n",
                                        model.LiveAcitivityId,
                                        model.ProductsId);
                            }
                            if (type != 1) {
                                mView.showToast("取消预约成功");
                            }
                            // The new count and the new status both depend on the old
                            // ClassHoursStatus, not on type, so the count must be worked out
                            // before the status flips. For example, status 3 with count 10 becomes
                            // count 11 and status 4. Status 4 with count 10 becomes count 9 and
                            // status 3.
                            int appointmentCount = model.AppointmentCount;
                            model.AppointmentCount = model.ClassHoursStatus == 3 ? ++appointmentCount : --appointmentCount;
                            model.ClassHoursStatus = model.ClassHoursStatus == 3 ? 4 : 3;
                            // The model is changed in place, so the view only needs to refresh the
                            // list to show the new count and status.
                            mView.notifyList();
                        }
                    }
                }));
    }

    //获取热门直播列表
    public void loadHotLive() {
        mSubList.add(ApiRequests.getLiveListNew()
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuccessData(Object bean) {
                        handleResult((LiveNewBean) bean);
                    }

                    public void handleResult(LiveNewBean baseBean) {
                        // The status is set and getData is passed on without checking ResultCode,
                        // so the view gets whatever the bean holds.
                        mView.setLoadStatus(LoadStatus.LOAD_SUCCESS_DATA);
                        mView.getHotLiveSuccess(baseBean.getData());
                    }
                }));
    }

    //获取考试考点
    public void loadExamPointStatistics() {
        // Both filters are passed as null, and the whole bean, not just Data, is passed to the
        // view to check.
        mSubList.add(ApiRequests2.getExamPointStatistics(null, null).subscribe(new HttpResultSubscriber() {

            @Override
            public void onSuccessData(Object bean) {
                handleResult((BaseBean) bean);
            }

            public void handleResult(BaseBean<ExamPointStatisticsBean> baseBean) {
                mView.setLoadStatus(LoadStatus.LOAD_SUCCESS_DATA);
                mView.getExamPointStatistics(baseBean);
            }
        }));

    }

    //转时间戳
    private long parseTime(String time) {
        // The pattern has minutes but no seconds or zone, so the text is read in the device's
        // default time zone. A new formatter is made on each call.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            return simpleDateFormat.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Text that does not match the pattern ends here, after the stack trace, so callers get 0
        // instead of an exception.
        return 0;
    }
}
