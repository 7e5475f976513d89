/*
 * Drives the study home page. Each loader sends one request, adds its Subscription to mSubList and
 * hands the parsed result to the StudyView, sometimes chaining a follow-up call. loadNewSubjects
 * asks for the upgrade notice when subjects arrive, and for the banner ad on every success
 * response; loadExamScore falls back to the newbie-gift request. openChapter and openDownload open
 * the login screen when no user name is stored. flattenChapters turns a nested ClassHoursList tree
 * into a flat TreeNode list kept in the shared items field.
 */
package app.miteren.cn.page_module.study.chapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import app.miteren.cn.AppHelper;
import app.miteren.cn.activity.EstimateBuyActivity;
import app.miteren.cn.activity.HandOutActivity;
import app.miteren.cn.activity.ZhangJieDetailActivity;
import app.miteren.cn.activity.ZhangjieKeDownLoadActivity;
import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BaseApplication;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.AppointmentInfoNew;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.ClassHoursList;
import app.miteren.cn.bean.ExamCountDownAndScoreBean;
import app.miteren.cn.bean.ExamTopMessageData;
import app.miteren.cn.bean.JiFenShareBean;
import app.miteren.cn.bean.LiveNewBean;
import app.miteren.cn.bean.NewSubjectGetBean;
import app.miteren.cn.bean.RcentLive;
import app.miteren.cn.bean.StudyADBean;
import app.miteren.cn.bean.StudyUpGradeBean;
import app.miteren.cn.page_module.course.presenter.CartBuyPresenter;
import app.miteren.cn.page_module.login.activity.UserPasswordLoginActivity;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.ChapterItem;
import app.miteren.cn.utils.CourseActionHelper;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.TreeNode;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.utils.UnlockDialog;

import com.google.gson.Gson;
import cn.miteren.jlyoutiku.R;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import retrofit2.adapter.rxjava.Result;

public class StudyPresenter extends CartBuyPresenter<StudyContract.StudyView> {

    /**
     * Output buffer shared by flattenChapters and addChapters. flattenChapters returns this same
     * instance, so its next call clears and refills a list a caller may still hold.
     */
    private List<TreeNode> items = new ArrayList<TreeNode>();

    public StudyPresenter(StudyContract.StudyView view) {
        super(view);
    }

    /**
     * 获取学习数据
     */
    public void loadNewSubjects() {
        mSubList.add(ApiRequests.getExamInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber() {
            @Override
            public void onSuccessData(Object data) {
                // Here the success payload arrives as a raw JSON String and is parsed with Gson,
                // while the other loaders receive typed beans.
                handleSubjects((String) data);
            }

            public void handleSubjects(String data) {
                NewSubjectGetBean bean = new Gson().fromJson(data, NewSubjectGetBean.class);
                // Subjects count only when ResultCode is 0 and Data holds at least one entry, and
                // only then is the upgrade notice requested. Otherwise the server Message is
                // toasted; a null Message shows as the text null.
                if (bean.ResultCode == 0 && bean.Data != null && bean.Data.size() > 0) {
                    mView.showSubjects(bean);
                    loadStudyUpgrade();
                } else {
                    mView.showToast("" + bean.Message);
                }
                // Stopping the refresh, running the onDataReady hook and requesting the banner ad
                // happen whichever branch ran above.
                mView.hideRefresh();
                onDataReady();
                loadStudyAd();
            }
        }));
    }

    /**
     * Empty hook run after each subject response has been handled; a subclass can override it to
     * act at that point.
     */
    public void onDataReady() {
    }

    /**
     * 获取考试预估分，没有预估分时获取新手礼包
     */
    public void loadExamScore() {
        mSubList.add(ApiRequests.getExamCountDown()
                .subscribe(new HttpResultSubscriber(mView, true) {
            @Override
            public void onSuccessData(Object data) {
                handleExamScore((BaseBean<ExamCountDownAndScoreBean>) data);
            }

            public void handleExamScore(BaseBean<ExamCountDownAndScoreBean> model) {
                if (model != null && model.ResultCode == 0 && model.Data != null) {
                    ExamCountDownAndScoreBean examCountDownBean = model.Data;
                    // ForecastScore is a String parsed with Integer.valueOf, so a non-numeric
                    // value throws NumberFormatException. For example, "85" shows gift dialog type
                    // 1 titled 85, while "0" or a negative value falls to the newbie gift.
                    if (Integer.valueOf(examCountDownBean.getForecastScore()) > 0) {
                        mView.showGiftDialog(1, examCountDownBean.getForecastScore(), null);
                    } else {
                        loadNewbieGift();
                    }
                } else {
                    // A failed or empty score response takes the same newbie-gift fallback as a
                    // zero score.
                    loadNewbieGift();
                }
            }
        }));
    }

    private void loadNewbieGift() {
        mSubList.add(ApiRequests.getExamTopMessage().subscribe(new HttpResultSubscriber() {
            @Override
            public void onSuccessData(Object data) {
                handleNewbieGift((BaseBean<ExamTopMessageData>) data);
            }

            public void handleNewbieGift(BaseBean<ExamTopMessageData> model) {
                // Dialog type 2 needs ResultCode 0 and an Action on the data; any other response
                // shows type 3 with an empty title and null data.
                if (model.ResultCode == 0 && model.Data != null && model.Data.Action != null) {
                    mView.showGiftDialog(2, "新手礼包", model.Data);
                } else {
                    mView.showGiftDialog(3, "", null);
                }
            }
        }));
    }

    /**
     * Shared error callback for raw Result subscriptions that only prints the stack trace.
     * loadShareReward uses it, while loadStudyUpgrade has its own handler that also resets the
     * notice.
     */
    Action1<Throwable> errorHandler = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            throwable.printStackTrace();
        }
    };

    /**
     * 升级提示
     */
    public void loadStudyUpgrade() {
        mSubList.add(ApiRequests.getUpGrades()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                    @Override
                    public void call(Result<String> response) {
                        // The retrofit Result carries no response when the call failed. That case,
                        // a non-zero ResultCode and missing Data all hide the notice with
                        // showStudyUpgrade(false, "", 0).
                        if (response.response() == null) {
                            mView.showStudyUpgrade(false, "", 0);
                            return;
                        }
                        StudyUpGradeBean bean = new Gson().fromJson(response.response()
                                .body(), StudyUpGradeBean.class);
                        if (bean.ResultCode == 0 && bean.Data != null) {
                            mView.showStudyUpgrade(bean.Data.IsShow, bean.Data.Content
                                    , bean.Data.Progress);
                        } else {
                            mView.showStudyUpgrade(false, "", 0);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        if (mView != null) {
                            mView.showStudyUpgrade(false, "", 0);
                        }
                    }
                }));
    }

    /**
     * 获取Banner广告
     */
    public void loadStudyAd() {
        // Requests one ad slot by a fixed identifier. State 1 with at least one entry shows the
        // first entry's img; any other response passes an empty image and the model.
        mSubList.add(ApiRequests.getAdvertisement("20160602173802038")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuccessData(Object data) {
                        handleAd((StudyADBean) data);
                    }

                    public void handleAd(StudyADBean model) {
                        if (model.State == 1 && model.Data != null && model.Data.size() > 0) {
                            mView.showAd(true, model.Data.get(0).img, model);
                        } else {
                            mView.showAd(false, "", model);
                        }
                    }
                }));
    }

    /**
     * 直播列表
     */
    public void loadLiveList() {
        mSubList.add(ApiRequests.getLiveListNew()
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuccessData(Object data) {
                        handleLiveList((LiveNewBean) data);
                    }

                    public void handleLiveList(LiveNewBean data) {
                        // Forwards whatever getData() returns, null included, with no ResultCode
                        // check.
                        mView.showLiveList(data.getData());
                    }

                }));
    }

    /**
     * 预约 1为预约 其他为取消预约
     */
    public void toggleAppointment(final int type, final RcentLive.RcentLiveList item) {
        mSubList.add(ApiRequests.getAppointmentInfo(type, item.LiveAcitivityId)
                .subscribe(new HttpResultSubscriber(mView) {
                    @Override
                    public void onSuccessData(Object data) {
                        handleAppointment((BaseBean<AppointmentInfoNew>) data);
                    }

                    public void handleAppointment(BaseBean<AppointmentInfoNew> model) {
                        // On success, booking (type 1) passes showLiveReminder the begin time in
                        // milliseconds, a title, and a message naming the course and the app.
                        // Cancelling shows a toast instead.
                        if (model.isSuccess()) {
                            if (type == 1) {
                                mView.showLiveReminder(parseTimeMillis(model.Data.getLiveInfo()
                                        .getBeginTime()), "上课提醒", "Hi~您报名的直播马上开始啦！\n" +
                                        "课程名称：" + item.ActivityTitle + "\n" +
                                        "请及时登录《" + BaseApplication.getContext()
                                        .getResources()
                                        .getString(R.string.app_name) + "》观看！\n", item.LiveAcitivityId, item.ProductsId);
                            }
                            if (type != 1) {
                                mView.showToast("取消预约成功");
                            }
                            // The local flip keys off ClassHoursStatus, not type: status 3 becomes
                            // 4 with AppointmentCount + 1, and any other status becomes 3 with
                            // count - 1. For example, status 3 with count 10 gives status 4 with
                            // count 11. The count must change first because it reads the old
                            // status.
                            item.AppointmentCount = item.ClassHoursStatus == 3 ? item.AppointmentCount + 1 : item.AppointmentCount - 1;
                            item.ClassHoursStatus = item.ClassHoursStatus == 3 ? 4 : 3;
                            mView.onAppointmentChanged();
                        }
                    }
                }));
    }

    /**
     * Parses "yyyy-MM-dd HH:mm" in the device's default time zone and locale; text after the
     * minutes is ignored. An unparseable string is logged and yields 0.
     */
    private long parseTimeMillis(String beginTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long timeMillis = 0;
        try {
            timeMillis = format.parse(beginTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeMillis;
    }

    public void loadBanner() {
        // Delegates entirely to AppHelper.requestChapterUnlock and only tracks the returned
        // subscription.
        mSubList.add(AppHelper.requestChapterUnlock(mView, 0, 2));
    }

    /**
     * 获取分享是否有礼物领取
     */
    public void loadShareReward() {
        mSubList.add(ApiRequests.getShareInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                    @Override
                    public void call(Result<String> response) {
                        if (response.response() == null) {
                            return;
                        }
                        JiFenShareBean bean = new Gson().fromJson(response.response()
                                .body(), JiFenShareBean.class);
                        // The server Message is toasted only for ResultCode 0. A missing response
                        // or any other code stays silent, and errors go to errorHandler.
                        if (bean.ResultCode == 0) {
                            mView.showToast("" + bean.Message);
                        }
                    }
                }, errorHandler));
    }

    /**
     * 跳转到章节视频/讲义
     */
    public void openChapter(Context context, boolean isVideo, String id) {
        // A non-empty stored user name counts as logged in. Intents are built with
        // UIUtils.getContext() but started through the caller's context. Any exception while
        // starting is only printed.
        if (!TextUtils.isEmpty(UIUtils.getUserName())) {
            try {
                if (isVideo) {
                    Intent intent = new Intent(UIUtils.getContext(), ZhangJieDetailActivity.class);
                    intent.putExtra("id", id);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(UIUtils.getContext(), HandOutActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("title", "讲义");
                    context.startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            Intent intent = new Intent(UIUtils.getContext(), UserPasswordLoginActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * 打开下载视频/讲义
     */
    public void openDownload(Context context, List<ClassHoursList> classHoursList, int previousYear) {
        if (!TextUtils.isEmpty(UIUtils.getUserName())) {
            // A null or empty list only shows a toast.
            if (classHoursList != null && classHoursList.size() > 0) {
                Intent intent = new Intent(UIUtils.getContext(), ZhangjieKeDownLoadActivity.class);
                Bundle bundle = new Bundle();
                // The cast needs a list type that implements Serializable, such as ArrayList, or
                // it throws ClassCastException. previousYear is boxed to Integer for
                // putSerializable.
                bundle.putSerializable("classHour", (Serializable) classHoursList);
                bundle.putSerializable("previousYear", previousYear);
                intent.putExtras(bundle);
                context.startActivity(intent);
            } else {
                mView.showToast("暂无章节课");
            }
        } else {
            Intent intent = new Intent(UIUtils.getContext(), UserPasswordLoginActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * 点击解锁
     */
    public void onChapterClick(boolean isVideo, Object model, Context context, int type) {
        // model must be a ClassHoursList or the cast throws. With no stored user name the click
        // does nothing at all, unlike openChapter.
        ClassHoursList classData = (ClassHoursList) model;
        if (!TextUtils.isEmpty(UIUtils.getUserName())) {
            // UnlockWay is tested first, so items with UnlockWay 1 or 2 never reach the
            // bought-or-free branch, which also requires UnlockWay 0.
            if (classData.UnlockWay == 1) {//UnlockWay == 1分享解锁  2观看解锁
                shareChapter(context, classData);
            } else if (classData.UnlockWay == 2) {
                // For UnlockWay 2, a video click opens the player with lockType 2. A handout click
                // goes to shareChapter, which for this way only stamps UnlockDialog's static
                // fields.
                if (isVideo) {
                    Intent intent = new Intent(UIUtils.getContext(), ZhangJieDetailActivity.class);
                    intent.putExtra("id", classData.Id + "");
                    intent.putExtra("title", classData.Title);
                    intent.putExtra("lockType", 2);
                    context.startActivity(intent);
                } else {
                    shareChapter(context, classData);
                }
            } else if ((classData.HasBuy || classData.ClassHoursType == 1 || classData.ClassHoursType == 2) && classData.UnlockWay == 0) {
                if (isVideo) {//isVideo == true跳转到视频，否则跳转到讲义
                    Intent intent = new Intent(UIUtils.getContext(), ZhangJieDetailActivity.class);
                    intent.putExtra("id", classData.Id + "");
                    intent.putExtra("title", classData.Title);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(UIUtils.getContext(), HandOutActivity.class);
                    intent.putExtra("id", classData.Id + "");
                    intent.putExtra("title", classData.Title + "");
                    context.startActivity(intent);
                }
            } else if (classData.ClassHoursType == 0) {
                // SpUtils.get must return a Boolean for this key or the cast fails. When the
                // caller passes type 0 or the visitor flag is set, the user goes straight to
                // payment; otherwise the buy-or-try popup is shown.
                boolean IsVisitor = (boolean) SpUtils.get(UIUtils.getContext(), "IsVisitor", false);
                if (type == 0 || IsVisitor) {//去支付
                    Intent intent = new Intent(UIUtils.getContext(), EstimateBuyActivity.class);
                    intent.putExtra("enterTitle", "章节课");
                    intent.putExtra("id", "" + classData.Id);
                    intent.putExtra("title", "" + classData.Title);
                    context.startActivity(intent);
                } else {//提示购买或者继续试学
                    showBuyPopup(context, classData);
                }
            } else {
                // Any remaining case ends here. For example, UnlockWay 0, not bought and
                // ClassHoursType 3 skips both branches above and opens the login screen.
                Intent intent = new Intent(UIUtils.getContext(), UserPasswordLoginActivity.class);
                context.startActivity(intent);
            }

        }

    }

    /**
     * 购买提醒对话框
     */
    private void showBuyPopup(final Context context, final ClassHoursList item) {
        final PopupWindow popup;
        View view = UIUtils.inflate(cn.miteren.jlyoutiku.R.layout.study_buy_popupwindow);
        // The popup is MATCH_PARENT in both directions and is shown below mView.getAnchorView().
        // Four click targets dismiss it, the root view among them. Only continue_buy_pop also
        // opens EstimateBuyActivity, with the same extras as the direct-pay path in
        // onChapterClick.
        popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popup.showAsDropDown(mView.getAnchorView());
        view.findViewById(cn.miteren.jlyoutiku.R.id.turnto_newversion_pop)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismissPopup(popup);
                    }
                });
        view.findViewById(cn.miteren.jlyoutiku.R.id.continue_buy_pop)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismissPopup(popup);
                        Intent intent = new Intent(UIUtils.getContext(), EstimateBuyActivity.class);
                        intent.putExtra("enterTitle", "章节课");
                        intent.putExtra("id", "" + item.Id);
                        intent.putExtra("title", "" + item.Title);
                        context.startActivity(intent);
                    }
                });
        view.findViewById(cn.miteren.jlyoutiku.R.id.cancel_study_pop)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismissPopup(popup);
                    }
                });
        view.findViewById(cn.miteren.jlyoutiku.R.id.study_pop_rootview)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismissPopup(popup);
                    }
                });
    }


    private void dismissPopup(PopupWindow popup) {
        // The isShowing check makes a second dismiss request a no-op once the popup is gone.
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }


    /**
     * Empty here; a subclass can override it to react to a chapter selection.
     */
    public void onChapterSelected(String isShare, int position, boolean share_his) {
    }

    /**
     * 章节课分享
     */
    private void shareChapter(Context context, ClassHoursList data) {
        // UnlockWay 1 shares the course with a link built from the mobile site base, the current
        // subject id and the sign. UnlockWay 2 only stores the current epoch milliseconds and the
        // item id in UnlockDialog's static fields. Any other value does nothing.
        if (data.UnlockWay == 1) {
            CourseActionHelper.shareCourse(context, data.Id, 0, 1, null, "给你推荐一款刷题神器:" + UIUtils.getString(R.string.app_name), "给你推荐一款刷题神器，刷题听课双结合，快来试试吧！", ApiUrls.MOBILE_SITE_BASE + "?subjectID=" + UIUtils.getSubjectID() + "&sign=" + UIUtils.getCurrentZTKSign(), AppConstants.statusTwo);
        } else if (data.UnlockWay == 2) {
            UnlockDialog.lastActionTime = new Date().getTime();
            UnlockDialog.shareContent = data.Id;
        }
    }

    /**
     * 将章节列表列表降维度
     */
    public List<TreeNode> flattenChapters(List<ClassHoursList> classHoursList) {
        // Pre-order walk: each top-level chapter is added with the five-argument node (false,
        // false) and then its whole subtree. For example, A with children a1, a2, followed by B,
        // yields A, a1, a2, B. classHoursList must not be null.
        items.clear();//先清空内容，不然会重复添加
        for (int i = 0; i < classHoursList.size(); i++) {
            items.add(new ChapterItem(classHoursList.get(i).Id, classHoursList.get(i).ParentID, classHoursList.get(i), false, false));
            addChapters(classHoursList.get(i).Children, true);
        }
        return items;
    }

    /**
     * 递归添加子章节，last 为 true 时同级最后一个元素使用带末尾标记的节点
     */
    private void addChapters(List<ClassHoursList> children, boolean last) {
        // A null Children list ends the recursion, and an empty list adds nothing; recursion depth
        // equals the tree depth.
        if (children == null) {
            return;
        }
        for (int i = 0; i < children.size(); i++) {
            // Only the last child while last is true gets the five-argument node (true, false) and
            // passes true on. Every other child gets the four-argument node and passes false. For
            // example, with A's children a1 (children x, y) and a2 (child z), only a2 and z get
            // the five-argument form.
            if (i == children.size() - 1 && last) {
                items.add(new ChapterItem(children.get(i).Id, children.get(i).ParentID, children.get(i), true, false));
                addChapters(children.get(i).Children, true);
            } else if (i != children.size() - 1) {
                items.add(new ChapterItem(children.get(i).Id, children.get(i).ParentID, children.get(i), true));
                addChapters(children.get(i).Children, false);
            } else if (i == children.size() - 1 && !last) {
                items.add(new ChapterItem(children.get(i).Id, children.get(i).ParentID, children.get(i), true));
                addChapters(children.get(i).Children, false);
            }
        }
    }
}
