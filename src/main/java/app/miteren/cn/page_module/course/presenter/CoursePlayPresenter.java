/*
 * Drives the class-hour player screen. loadRecordDetail fetches a class hour; its status decides
 * whether playback starts or the view shows a message with an action label, and its buy type sets
 * the price label. The other methods serve that screen's actions: enrolling (optionally after
 * signing a protocol), the gift dialog, adding to cart, sharing, reporting play time, estimating
 * an order, the batch video request, live-state checks, video points and protocol status. Most
 * requests return a Retrofit Result<String> observed on the Android main thread and parsed with
 * Gson. Every subscription is added to mSubList, and most failures reach the shared errorHandler.
 */
package app.miteren.cn.page_module.course.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.CartMessBean;
import app.miteren.cn.bean.EstimateOrderBean;
import app.miteren.cn.bean.IsWriteXieYiBean;
import app.miteren.cn.bean.LivingInfo;
import app.miteren.cn.bean.RecordDetailBean;
import app.miteren.cn.bean.SHARE_CHANNEL;
import app.miteren.cn.bean.ShareFriendBean;
import app.miteren.cn.bean.ShareMiniProgramData;
import app.miteren.cn.bean.UserSignResultBean;
import app.miteren.cn.bean.VideoPlayBean;
import app.miteren.cn.bean.VideoPointBean;
import app.miteren.cn.page_module.course.detail.VideoContract;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.GivenBuyDialog;
import app.miteren.cn.utils.ShareUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.adapter.rxjava.Result;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Extends DownloadWarnPresenter, whose resumeDownload hook is implemented at the end of this class
 * by asking the view to refresh.
 */
public class CoursePlayPresenter extends DownloadWarnPresenter<VideoContract.VideoPlayerView> {
    public CoursePlayPresenter(VideoContract.VideoPlayerView videoPlayerView) {
        super(videoPlayerView);
    }

    /**
     * Only the detail request is kept in a field, so isLoading can inspect it. Each
     * loadRecordDetail call replaces the previous reference; the earlier subscription stays in
     * mSubList.
     */
    private Subscription courseDetailSubscription;

    /**
     * True while the class-hour detail request is running.
     */
    public boolean isLoading() {
        // An RxJava 1 subscription reports unsubscribed once it completes, errors or is cancelled.
        // This is therefore false before the first load and after the latest one has ended.
        return courseDetailSubscription != null && !courseDetailSubscription.isUnsubscribed();
    }

    /**
     * 加载课时详情并播放
     */
    public void loadRecordDetail(String classHourId, int buyType, int id, String thisSign) {
        // The success callback starts with hideLoading, so the spinner covers only the network
        // wait.
        mView.showLoading();
        courseDetailSubscription = ApiRequests.getLiveProductInfo(thisSign, classHourId, buyType, id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                    @Override
                    public void call(Result<String> stringResult) {
                        mView.hideLoading();
                        //当前课时详信息
                        RecordDetailBean recordDetailBean = new Gson().fromJson(stringResult.response().body(), RecordDetailBean.class);
                        // ResultCode 0 means the detail is usable, and three steps follow in
                        // order: the view gets the bean, then the playback state is applied, then
                        // the price label is shown. Any other code shows the server's Message.
                        // Appending an empty string turns a null Message into the text "null"
                        // instead of passing null.
                        if (recordDetailBean.ResultCode == 0) {
                            //获取数据
                            mView.showRecord(recordDetailBean);
                            //处理视频状态
                            handleRecordDetail(recordDetailBean);
                            //显示价格标签
                            showPriceLabel(recordDetailBean.Data.BuyType, recordDetailBean.Data.Price);
                        } else {
                            mView.showToast(recordDetailBean.Message + "");
                        }
                    }
                }, errorHandler);

        mSubList.add(courseDetailSubscription);
    }

    /**
     * 设置价格标签展示
     */
    private void showPriceLabel(int buyType, double price) {
        // The label starts with a preset color that only cases 4 and 5 keep. Enrollable types 1 to
        // 3 and unknown types clear it to an empty string.
        String btnColor = "#bbbbbb";
        String btnText = "";
        switch (buyType) {
            case 1:
            case 2:
            case 3:
                // Example: buyType 2 with price 99.0 gives ¥99.0, a newline, then 立即报名. Java
                // prints the double with its decimal part, so 99 never appears without ".0".
                btnText = "¥" + price + "\n" + "立即报名";
                btnColor = "";
                break;

            case 4://该课程已售罄
                btnText = "¥" + price + "\n" + "已售罄";
                break;
            case 5://课程已停售
                btnText = "¥" + price + "\n" + "已停售";
                break;

            // Unknown buy types get both an empty text and an empty color.
            default:
                btnColor = "";
                break;
        }
        // The price text and color are delivered through onPlayError for every buy type,
        // purchasable ones included.
        mView.onPlayError(btnText, btnColor);
    }

    public void handleRecordDetail(RecordDetailBean recordDetailBean) {
        RecordDetailBean.RecordDetailData.CoursePlayClassHours coursePlayClassHours = recordDetailBean.Data.CoursePlayClassHours;

        // Statuses 0 and 5 lead to playback. The listed others show a message, and an empty first
        // argument means no action label. Any status not listed here produces no view call.
        switch (recordDetailBean.Data.CoursePlayClassHours.ClassHoursStatus) {
            case 0:
            case 5://可播放课时
                // Player type 2 needs a non-empty CC video id; other player types need both
                // UserUnique and VideoUnique. When a required value is missing, the toast is shown
                // and startCcPlay is skipped. One branch does this by return and the other by
                // break, which act the same here because nothing follows the switch.
                if (UIUtils.getPlayerType() == 2) {
                    //cc视频
                    if (coursePlayClassHours.CcParameter == null || TextUtils.isEmpty(coursePlayClassHours.CcParameter.CcVideoId)) {
                        mView.showToast("视频参数错误哦~");
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(coursePlayClassHours.UserUnique) || TextUtils.isEmpty(coursePlayClassHours.VideoUnique)) {
                        mView.showToast("视频参数错误哦~");
                        break;
                    }
                }
                // startCcPlay is reached for both player types. On the non-CC path CcParameter is
                // not checked and may be null.
                mView.startCcPlay(coursePlayClassHours.MP4Url, coursePlayClassHours.Title, coursePlayClassHours.Times,
                        coursePlayClassHours.Id, recordDetailBean.Data.Jiangyi, coursePlayClassHours.IsOpenClassHoursToFind,
                        coursePlayClassHours.OpenProgressTime, coursePlayClassHours.CcParameter);
                break;
            case 1://未报名或未领取视频
                mView.showPlayInfo("立即报名", "该课程需要报名后才能观看，请先报名");
                break;
            // Status 6 shows the same enrol prompt as status 1.
            case 6:
                mView.showPlayInfo("立即报名", "该课程需要报名后才能观看，请先报名");
                break;
            case 2://直播中，可以参加直播
            case 9://直播中，可以参加直播

                //该课程目前正在直播中
                mView.showPlayInfo("进入直播", coursePlayClassHours.Title + "正在直播中，您可进入直播间开始学习...");
                break;
            case 3://课程在备课中
                // LiveStartTime is concatenated as given; a null value would appear as the text
                // "null".
                mView.showPlayInfo("刷新试试", "老师正在积极备课中，直播将在 " + coursePlayClassHours.LiveStartTime + " 开始");
                break;
            case 4://课程在转码中
                mView.showPlayInfo("", "直播结束，视频转码中，换个课时试试吧");
                break;
            case 7:
                mView.showPlayInfo("", "视频暂时不支持播放");
                break;

            case 8://该课程暂无课时，无法播放
                mView.showPlayInfo("", "暂无课时内容，请关注课程更新状态");
                break;

            case 10://过期无学习权限
                mView.showPlayInfo("", "课程已过期，去看看其他课程吧");
                break;
            case 11:
                mView.showPlayInfo("联系客服", "当前课时已过期，请切换课时或联系客服");
                break;
            case 12:
                mView.showPlayInfo("", "课程停售了，下次要早点下手哦");
                break;
            case 13:
                mView.showPlayInfo("", "课程卖光了，下次要早点下手哦");
                break;

        }


    }


    /**
     * 上报播放时间
     */
    public void reportSubmitTime(String classHourId, long startPlayTime) {
        // Reporting only logs a successful HTTP body. Errors are printed here rather than sent to
        // errorHandler, so a failed report never changes the view.
        Subscription reportSubscription = ApiRequests.recordPlayTime(classHourId, startPlayTime)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                    @Override
                    public void call(Result<String> stringResult) {
                        if (stringResult.response().isSuccessful()) {
                            //上报成功
                            DebugLog.logInfo("提交时间:" + stringResult.response().body());
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
        mSubList.add(reportSubscription);
    }

    /**
     * 按报名方式处理报名操作
     */
    public void handleBuyAction(Activity activity, boolean isExchange, int buyType,
                                List<RecordDetailBean.RecordDetailData.CoursePlaySubjectType> simpleCourseBeans,
                                String classHourId) {
        //课程的报名方式
        switch (buyType) {
            // buyType 1 enrols directly, 2 opens the gift dialog with the subject types, and 3
            // adds the class hour to the cart. Types 4 and 5 only show a toast; any other value
            // does nothing.
            case 1://报名
                signUpCourse(classHourId, isExchange);
                break;
            case 2:
                // The dialog is shown first and then filled by loadData with the subject types.
                GivenBuyDialog giveBuyDialog = new GivenBuyDialog(activity);
                //展示赠送包dialog
                giveBuyDialog.showDialog();
                //获取数据回调
                giveBuyDialog.loadData(simpleCourseBeans);
                break;
            case 3://加入购物车
                addToCart(classHourId);
                break;
            case 4://已售罄
                mView.showToast("已售罄");
                break;
            case 5://已停售
                mView.showToast("已停售");
                break;
        }
    }

    /**
     * 报名课程
     */
    public void signUpCourse(String classHourId, boolean isExchange) {
        // When isExchange is true, signUpCourseCheck starts the protocol-signing request and
        // returns true, so no order is created here. When isExchange is false it returns false and
        // the order request goes ahead.
        if (signUpCourseCheck(classHourId, isExchange)) {
            return;
        }
        mView.showLoading();
        Subscription signUpSubscription = ApiRequests.createPurchaseOrder(classHourId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                    @Override
                    public void call(Result<String> stringResult) {
                        mView.hideLoading();
                        if (stringResult.response().isSuccessful()) {
                            //请求成功，获取购买结果
                            EstimateOrderBean estimateOrderBean = new Gson().fromJson(stringResult.response().body(), EstimateOrderBean.class);
                            // IsBuy true confirms enrolment and starts playback through
                            // onPlayStart. Otherwise the server message is shown. A non-successful
                            // HTTP status is not parsed at all.
                            if (estimateOrderBean.Data.IsBuy) {
                                //报名成功
                                mView.showToast("恭喜您报名成功...");
                                mView.onPlayStart();
                            } else {
                                mView.showToast(estimateOrderBean.Message + "");
                            }
                        }
                    }
                }, errorHandler);
        mSubList.add(signUpSubscription);
    }


    /**
     * 加入购物车
     */
    public void addToCart(String classHourId) {
        mView.showLoading();
        Subscription addToCartSubscription = ApiRequests.addToCart(classHourId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                    @Override
                    public void call(Result<String> stringResult) {
                        mView.hideLoading();
                        if (stringResult.response().isSuccessful()) {
                            CartMessBean cartMessBean = new Gson().fromJson(stringResult.response().body(), CartMessBean.class);
                            // ResultCode 0 pauses playback through onPlayPause; other codes show
                            // the server message. A failed HTTP status shows the check_net string
                            // resource instead.
                            if (cartMessBean.ResultCode == 0) {
                                mView.onPlayPause();
                            } else {
                                mView.showToast(cartMessBean.Message + "");
                            }
                        } else {
                            mView.showToast(UIUtils.getString(R.string.check_net));
                        }
                    }
                }, errorHandler);
        mSubList.add(addToCartSubscription);
    }

    /**
     * 需要签署时先发起签署请求，已发起则返回true
     */
    private boolean signUpCourseCheck(String classHourId, boolean isExchange) {
        // Returns false straight away for non-exchange sign-ups. Otherwise it returns true as soon
        // as the signing request is subscribed, whatever that request later yields.
        if (!isExchange) {
            return false;
        }
        mView.showLoading();
        Subscription signUpSubscription = ApiRequests.signUserProtocol(classHourId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                    @Override
                    public void call(Result<String> stringResult) {
                        mView.hideLoading();
                        if (stringResult.response().isSuccessful()) {
                            //请求成功,获取签署结果
                            UserSignResultBean userSignResultBean = new Gson().fromJson(stringResult.response().body(), UserSignResultBean.class);
                            // ResultCode 0 hands the whole sign result to showSignResult. Any
                            // other code shows a fixed failure toast instead of the server
                            // message.
                            if (userSignResultBean.ResultCode == 0) {
                                //签署结果
                                mView.showSignResult(userSignResultBean);
                            } else {
                                mView.showToast("下单失败，请稍后再试~");
                            }
                        } else {
                            mView.showToast(UIUtils.getString(R.string.check_net));
                        }
                    }
                }, errorHandler);
        mSubList.add(signUpSubscription);
        return true;
    }

    /**
     * 分享课程
     */
    public void shareCourse(Activity activity, String productId, String classHourId, String classHourTitle) {
        // The share link carries productId, the current exam sign and classHourId as query
        // parameters. Each value is concatenated as a string, so a null one appears as "null".
        ShareFriendBean shareFriendBean = new ShareFriendBean(activity, "给你分享个不错的视频课", "我正在" +
                UIUtils.getString(R.string.app_name) + "学习课程，和我一起来听课吧！", "http://wap.learning.example/Course/" +
                "nDetail?ProductsId=" + productId + "&sign=" + UIUtils.getCurrentExamSign() + "&Id=" + classHourId, null,
                AppConstants.statusFourteen, classHourId, classHourTitle, productId);
        //微信小程序分享
        shareFriendBean.setMiniProgramData(new ShareMiniProgramData(AppConstants.statusFourteen, null,
                null, null, productId, classHourId, -1));
        // Analytics map keyed by class-hour title, class-hour id and product id.
        // shareCourseToChannel fills the same keys.
        Map<String, String> analysisShareMap = new HashMap<>();
        analysisShareMap.put("classhour_title", classHourTitle);
        analysisShareMap.put("classhour_Id", classHourId);
        analysisShareMap.put("Products_Id", productId);
        ShareUtils.shareWithView(shareFriendBean, analysisShareMap, 4, null, productId);
    }

    /**
     * 直接分享至某个渠道
     */
    public void shareCourseToChannel(Activity activity, String productId, String classHourId, String classHourTitle, SHARE_CHANNEL shareChannel) {
        // Builds the same share data as shareCourse, then marks it single-channel. It hands
        // ShareUtils.shareToChannels a one-element array holding the given channel.
        ShareFriendBean shareFriendBean = new ShareFriendBean(activity, "给你分享个不错的视频课", "我正在" +
                UIUtils.getString(R.string.app_name) + "学习课程，和我一起来听课吧！", "http://wap.learning.example/Course/" +
                "nDetail?ProductsId=" + productId + "&sign=" + UIUtils.getCurrentExamSign() + "&Id=" + classHourId, null,
                AppConstants.statusFourteen, classHourId, classHourTitle, productId);
        //微信小程序分享
        shareFriendBean.setMiniProgramData(new ShareMiniProgramData(AppConstants.statusFourteen, null,
                null, null, productId, classHourId, -1));
        shareFriendBean.setSingleChannel(true);

        Map<String, String> analysisShareMap = new HashMap<>();
        analysisShareMap.put("classhour_title", classHourTitle);
        analysisShareMap.put("classhour_Id", classHourId);
        analysisShareMap.put("Products_Id", productId);
        ShareUtils.shareToChannels(shareFriendBean, new SHARE_CHANNEL[]{shareChannel}, analysisShareMap);

    }

    /**
     * Field initializers run during construction, so this handler is set before any load method
     * passes it to subscribe, even though it is declared below them. It prints the stack trace and
     * has UIUtils show the view's error state.
     */
    private Action1<Throwable> errorHandler = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            throwable.printStackTrace();
            UIUtils.showBaseViewError(mView);
        }
    };


    /**
     * 加载预估订单
     */
    public void loadEstimateOrder(String examId, String classHourId) {
        mView.showLoading();
        Subscription estimateSubscription = ApiRequests.updateOrder(examId, classHourId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                    @Override
                    public void call(Result<String> stringResult) {
                        mView.hideLoading();
                        if (stringResult.response().isSuccessful()) {
                            //请求成功
                            EstimateOrderBean estimateOrderBean = new Gson().fromJson(stringResult.response().body(), EstimateOrderBean.class);
                            // ResultCode 0 passes Data to showEstimate; other codes show the
                            // server message. A failed HTTP status shows the check_net string.
                            if (estimateOrderBean.ResultCode == 0) {
                                //预估订单有效
                                mView.showEstimate(estimateOrderBean.Data);
                            } else {
                                mView.showToast(estimateOrderBean.Message + "");
                            }
                        } else {
                            mView.showToast(UIUtils.getString(R.string.check_net));
                        }
                    }
                }, errorHandler);
        mSubList.add(estimateSubscription);
    }

    /**
     * 批量下载视频
     */
    public void downloadVideos(String classHourIds) {
        // The id string must end with one extra character, which is cut off before the request;
        // for example "12,34," becomes "12,34". A null or empty string shows a prompt and sends
        // nothing.
        if (TextUtils.isEmpty(classHourIds)) {
            mView.showToast("请先选择需要下载的视频...");
            return;
        }
        //去除末尾多余的一个字符
        classHourIds = classHourIds.substring(0, classHourIds.length() - 1);
        // Playback is ended and the loading view shown before the request is sent.
        mView.onPlayEnd();
        mView.showLoading();
        Subscription deleteVideosSubscription = ApiRequests.deleteCartItems(classHourIds)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                    @Override
                    public void call(Result<String> stringResult) {
                        mView.hideLoading();
                        if (stringResult.response().isSuccessful()) {
                            //请求成功，获取视频列表详情
                            VideoPlayBean videoPlayBean = new Gson().fromJson(stringResult.response().body(), VideoPlayBean.class);
                            // On ResultCode 0 each VideoPlayData is passed to showPlayData one at
                            // a time, in list order. Code 15 and any other code both show the
                            // server message.
                            if (videoPlayBean.ResultCode == 0) {
                                ArrayList<VideoPlayBean.VideoPlayData> videoPlayDatas = (ArrayList<VideoPlayBean.VideoPlayData>) videoPlayBean.Data;
                                for (int i = 0; i < videoPlayDatas.size(); i++) {
                                    mView.showPlayData(videoPlayDatas.get(i));
                                }

                            } else if (videoPlayBean.ResultCode == 15) {
                                mView.showToast(videoPlayBean.Message + "");
                            } else {
                                mView.showToast(videoPlayBean.Message + "");
                            }
                        }
                    }
                }, errorHandler);
        mSubList.add(deleteVideosSubscription);
    }

    /**
     * hideLoading runs first in the callback. State 1 produces no further view call; any other
     * state shows the server message. A failed HTTP status shows the check_net string.
     */
    public void checkLivingState(Context context, String productId, String classId) {
        mView.showLoading();
        Subscription checkLivingStateSubscriber = ApiRequests.getExamDetail(productId, classId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                    @Override
                    public void call(Result<String> result) {
                        mView.hideLoading();
                        if (result.response().isSuccessful()) {
                            //获取成功
                            LivingInfo livingInfo = new Gson().fromJson(result.response().body(), LivingInfo.class);
                            if (livingInfo.State != 1) {
                                mView.showToast(livingInfo.Message + "");
                            }
                        } else {
                            mView.showToast(UIUtils.getString(R.string.check_net));
                        }
                    }
                }, errorHandler);

        mSubList.add(checkLivingStateSubscriber);
    }


    /**
     * 加载当前视频的打点
     */
    public void loadVideoPoints(String vid) {
        // A null or empty video id returns without sending a request.
        if (TextUtils.isEmpty(vid)) {
            return;
        }
        Subscription loadPointSubscriber = ApiRequests.getUserStudyHistory(vid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                    @Override
                    public void call(Result<String> result) {
                        VideoPointBean videoPointBean = new Gson().fromJson(result.response().body(), VideoPointBean.class);
                        // Points are shown only for ResultCode 0 with a non-empty Data list. vid
                        // is passed back to the view together with the points.
                        if (videoPointBean.ResultCode == 0 && videoPointBean.Data != null && videoPointBean.Data.size() > 0) {
                            //显示视频打点
                            mView.showPoints(vid, videoPointBean.Data);
                        }
                    }
                }, errorHandler);
        mSubList.add(loadPointSubscriber);
    }

    /**
     * 加载协议签署信息
     */
    public void loadXieYiStatus(String examId) {
        Subscription loadXieYiSubscriber = ApiRequests.getWriteXieYiStatus(examId).subscribe(new HttpResultSubscriber() {
            @Override
            public void onSuccessData(Object response) {
                BaseBean<IsWriteXieYiBean> xieYiBean = (BaseBean<IsWriteXieYiBean>) response;
                handleXieYiStatus(xieYiBean);
            }

            public void handleXieYiStatus(BaseBean<IsWriteXieYiBean> isWriteXieYiBeanBaseBean) {
                // Only responses for which isSuccess() is true show the protocol; otherwise
                // nothing reaches the view.
                if (isWriteXieYiBeanBaseBean.isSuccess()) {
                    //显示协议
                    mView.showXieYi(isWriteXieYiBeanBaseBean.Data);
                }

            }
        });
        mSubList.add(loadXieYiSubscriber);
    }

    /**
     * Implements the DownloadWarnPresenter hook; resuming a download here only asks the view to
     * refresh.
     */
    @Override
    protected void resumeDownload() {
        mView.showRefresh();
    }

}
