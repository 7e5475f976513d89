/*
 * Drives the study page's newcomer-gift flow and its daily check-in dialog, serving as view for
 * three child presenters. loadData opens the record DAO and starts one eligibility check chosen by
 * user state (visitor, stored free-member product, or newcomer gift), and refresh restarts a
 * similar chain when the exam changes. Gift callbacks show dialogs whose choices lead to WeChat
 * login, the follow page or claiming a step, and they store the last handled status per user in
 * preferences. Clock-day results are cached, and the daily dialog opens only while dataPending is
 * set. loadData must run before any path that uses recordDao.
 */
package app.miteren.cn.page_module.study;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import app.miteren.cn.bean.DynamicLoginData;
import app.miteren.cn.bean.EveryDayClockDayBean;
import app.miteren.cn.bean.GetExeciseAllTest;
import app.miteren.cn.bean.GetNewcomerGiftBean;
import app.miteren.cn.bean.JfTaskTipsBean;
import app.miteren.cn.bean.RegisterFreeMemberBean;
import app.miteren.cn.bean.SHARE_CHANNEL;
import app.miteren.cn.bean.ShareFriendBean;
import app.miteren.cn.bean.VisitorFreeVipBean;
import app.miteren.cn.constant.PracticeType;
import app.miteren.cn.db.LoginRecordDao;
import app.miteren.cn.interf.EveryDayDialogClickCallBack;
import app.miteren.cn.interf.IEveryTestNew;
import app.miteren.cn.interf.OnUserShareResultListener;
import app.miteren.cn.page_module.MainActivity;
import app.miteren.cn.page_module.dialog.JfTaskTipsDialogBuilder;
import app.miteren.cn.page_module.dialog.NewPeopleVipDialog;
import app.miteren.cn.page_module.dialog.NewPeopleVipSuccessDialog;
import app.miteren.cn.page_module.dialog.NewcomerGiftDialog;
import app.miteren.cn.page_module.dialog.NewcomerGiftSuccessDialog;
import app.miteren.cn.page_module.study.presenter.StudyHomePresenter;
import app.miteren.cn.page_module.study.presenter.StudyHomeView;
import app.miteren.cn.page_module.study.testpaper.NewTestPaperActivity;
import app.miteren.cn.page_module.vip.activity.MyVipActivity;
import app.miteren.cn.page_module.vip.dialog.GetMemberDialog;
import app.miteren.cn.presenter.EveryTestPresenter;
import app.miteren.cn.presenter.JfTaskPresenter;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.EventKeys;
import app.miteren.cn.utils.FollowGZGZHActivity;
import app.miteren.cn.utils.LoadingDialog;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.ShareUtils;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.TrackingEvents;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.ClockDialog;
import app.miteren.cn.view.EveryDayShareDialog;
import app.miteren.cn.view.JfTaskView;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class StudyPagePresenter implements IEveryTestNew, StudyHomeView, JfTaskView {
    private Activity activity;
    private OnEveryDayDataListener view;
    private String examId;
    /**
     * Set once a gift dialog has been shown at page 2 in this round. While it is set, the next
     * status-3 result goes straight to the follow step instead of reopening the dialog. loadData
     * and an exam change reset it.
     */
    private boolean rewardShown = false;
    /**
     * Last clock-day result; null makes showOrderTimeout fetch again instead of reusing it.
     */
    private volatile EveryDayClockDayBean everyDayBean;
    /**
     * Whether a fresh clock-day result may open the daily dialog. An exam change and
     * showOrderTimeout set it, and loadData clears it.
     */
    private volatile boolean dataPending = false;
    private Dialog testDialog;
    /**
     * Used for every reward type other than 1; giftDialog serves type 1.
     */
    private NewcomerGiftDialog followDialog;
    private Dialog shareDialog;
    private StudyHomePresenter everyDayTestPresenter;
    private EveryTestPresenter sharePresenter;
    private JfTaskPresenter rewardPresenter;
    /**
     * Latest gift data from showNewcomerGift; while it is null, advanceNewcomerStep re-checks
     * instead of claiming.
     */
    private GetNewcomerGiftBean newcomerGift;
    public LoadingDialog loadingDialog;
    private NewPeopleVipDialog giftDialog;
    /**
     * Opened in loadData and closed in detachViews; it is null before loadData, so the share and
     * daily-dialog paths need loadData first.
     */
    private LoginRecordDao recordDao;
    /**
     * Callback for the daily dialog. Only status 0 starts sharing. Entering the test with status 1
     * first marks today as shared, then loads the tests, whose result arrives in
     * getEveryTestNewData.
     */
    private EveryDayDialogClickCallBack dialogClickCallBack = new EveryDayDialogClickCallBack() {
        @Override
        public void showShareDialog(int status) {
            if (status == 0) {
                shareToFriend();
            }
        }

        @Override
        public void enterEveryDayTest(int status) {
            String subjectId = AppUtils.getSubjectID();
            String memberKey = AppUtils.getUserName();
            if (status == 1) {
                // The share record is keyed by subject, user and today's yyyyMMdd date.
                recordDao.markShared(subjectId, memberKey,
                        UIUtils.getTime(System.currentTimeMillis(), "yyyyMMdd"));
            }
            if (sharePresenter != null) {
                sharePresenter.loadAllTests();
            }
        }
    };

    /**
     * Both gift dialogs end here on dismissal. The gift held at that moment is published to the
     * main page, and its status is stored as the last one handled for this user; showNewcomerGift
     * compares against that stored value.
     */
    private void onGiftDialogDismissed(DialogInterface dialog) {
        showGiftAndSave(newcomerGift);
    }

    /**
     * Same handling as the gift dialog, for the dialog used by other reward types.
     */
    private void onFollowDialogDismissed(DialogInterface dialog) {
        showGiftAndSave(newcomerGift);
    }

    /**
     * Detaches the two child presenters and closes the record DAO; loadData must run again before
     * any later DAO use.
     */
    public void detachViews() {
        if (everyDayTestPresenter != null) {
            everyDayTestPresenter.detachView();
        }
        if (sharePresenter != null) {
            sharePresenter.detachView();
        }
        if (recordDao != null) {
            recordDao.close();
        }
    }

    /**
     * Receives every clock-day result that passes the null checks in showClockDay, whether or not
     * the daily dialog opens.
     */
    public interface OnEveryDayDataListener {
        void onDataChanged(EveryDayClockDayBean bean);
    }

    /**
     * Child presenters are created first with this as their view, and the exam id read here is
     * what refresh later compares against. Dismiss listeners are set once, so every dismissal of
     * either gift dialog stores the status.
     */
    public StudyPagePresenter(Activity activity, OnEveryDayDataListener view) {
        everyDayTestPresenter = new StudyHomePresenter(this);
        sharePresenter = new EveryTestPresenter(this);
        rewardPresenter = new JfTaskPresenter(this);
        this.activity = activity;
        this.view = view;
        this.examId = UIUtils.getExamID();
        loadingDialog = new LoadingDialog(activity);
        giftDialog = new NewPeopleVipDialog(activity);
        giftDialog.setOnDismissListener(dialog -> onGiftDialogDismissed(dialog));
        followDialog = new NewcomerGiftDialog(activity);
        followDialog.setOnDismissListener(dialog -> onFollowDialogDismissed(dialog));
    }

    /**
     * An exam change restarts the eligibility chain with true, marks data pending and returns
     * early. For the same exam, it only re-checks the gift after a follow click and, when
     * showToast is true, reloads clock-day data without touching dataPending. Example: exam A to B
     * for a logged-in user with no stored product and no received reward goes to
     * checkNewcomerGift(true).
     */
    public void refresh(String examId, boolean showToast) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // this.examId must be non-null here, or equals throws.
        if (!this.examId.equals(examId)) {
            this.examId = examId;
            rewardShown = false;
            if (everyDayTestPresenter != null) {
                // Clearing the cache makes the next showOrderTimeout fetch fresh data for the new
                // exam.
                everyDayBean = null;
                dataPending = true;
                if (UIUtils.getIsVisitor()) {
                    everyDayTestPresenter.checkVisitor(true);
                } else if (!TextUtils.isEmpty((CharSequence) SpUtils.get(AppConstants.freeMemberProductIdKey, ""))) {
                    everyDayTestPresenter.checkFreeMember(true);
                } else if (AppConstants.newcomerRewardReceived) {
                    rewardPresenter.loadJfTaskTips(2, true);
                } else {
                    everyDayTestPresenter.checkNewcomerGift(true);
                }
                return;
            }
        }
        // While the follow flag is stored, every refresh re-checks the gift for logged-in users.
        if ((Boolean) SpUtils.get(AppConstants.clickFollowKey, false)) {
            if (!UIUtils.getIsVisitor()) {
                everyDayTestPresenter.checkNewcomerGift(false);
            }
        }
        // Reloads clock-day data. Because dataPending is left as is, the daily dialog opens only
        // if an earlier step set it.
        if (showToast) {
            if (TextUtils.isEmpty(this.examId)) {
                this.examId = UIUtils.getExamID();
            }
            if (everyDayTestPresenter != null) {
                everyDayBean = null;
                everyDayTestPresenter.loadClockDay();
            }
        }
    }

    /**
     * Re-runs the gift check with false, the same value loadData passes.
     */
    public void loadEveryDayTest() {
        everyDayTestPresenter.checkNewcomerGift(false);
    }

    /**
     * Opens a new DAO and resets the per-round flags before choosing a check. Because dataPending
     * is cleared, only a later showOrderTimeout or exam change lets the daily dialog open.
     */
    public void loadData() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        recordDao = new LoginRecordDao(activity);
        dataPending = false;
        rewardShown = false;
        // Order matters: a visitor is checked before a stored free-member product id, and only
        // remaining users reach the newcomer gift.
        if (UIUtils.getIsVisitor()) {
            everyDayTestPresenter.checkVisitor(false);
        } else if (!TextUtils.isEmpty((CharSequence) SpUtils.get(AppConstants.freeMemberProductIdKey, ""))) {
            everyDayTestPresenter.checkFreeMember(false);
        } else {
            everyDayTestPresenter.checkNewcomerGift(false);
        }
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.showIfActive();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            AppUtils.isDismissDialog(loadingDialog);
        }
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public void showOrderTimeout() {
        dataPending = true;
        if (everyDayBean == null) {
            everyDayTestPresenter.loadClockDay();
        } else {
            showClockDay(everyDayBean);
        }
    }

    /**
     * Caches and forwards the result first, then opens the daily dialog only when isShow is "1",
     * todayIsDone is "0" and dataPending is set. Example: isShow "1" with todayIsDone "1" updates
     * the listener and stops.
     */
    @Override
    public void showClockDay(EveryDayClockDayBean bean) {
        if (bean == null || view == null) {
            return;
        }
        everyDayBean = bean;
        view.onDataChanged(everyDayBean);
        if (!"1".equals(everyDayBean.getIsShow())) {
            return;
        }
        if (dataPending && "0".equals(everyDayBean.getTodayIsDone()) && "1".equals(everyDayBean.getIsShow())) {
            showEveryDayDialog(everyDayBean);
        }
    }

    @Override
    public void showVisitorVip(VisitorFreeVipBean bean, boolean isExpand) {
        if (bean.getIsPop() != 1) {
            everyDayTestPresenter.handleVisitor(isExpand);
        } else {
            new GetMemberDialog(activity)
                    .setType(1)
                    .setDayNumber(bean.getDays())
                    .setPresentListener((type, days) -> {
                        if (type == 1) {
                            if (UIUtils.getIsVisitor()) {
                                SpUtils.put(AppConstants.freeMemberProductIdKey, bean.getProductId());
                                AppUtils.turnToFirstLoginPage();
                            }
                        }
                    })
                    .show().show();
        }
    }

    @Override
    public void showFreeMember(RegisterFreeMemberBean registerFreeMemberBean, boolean isShare) {
        new GetMemberDialog(activity)
                .setType(2)
                .setMemberBean(registerFreeMemberBean)
                .setPresentListener((type, days) -> {
                    if (type == 2) {
                        MyVipActivity.start(activity, UIUtils.getExamID(), days, "会员领取");
                    }
                })
                .show().show();
        RxBus.getInstance().post(EventKeys.resetUserInfoEvent, true);
    }

    @Override
    public void showError() {
        if (activity != null) {
            ((MainActivity) activity).ensureSubject();
        }
    }

    @Override
    public void showLoginResult(DynamicLoginData data) {
        advanceNewcomerStep(1);
    }

    @Override
    public void showNewcomerGift(GetNewcomerGiftBean gift, boolean isShare) {
        newcomerGift = gift;
        ((MainActivity) activity).updateNewcomerGift(newcomerGift);
        int currentStep = (int) SpUtils.get(AppUtils.getUserName() + AppConstants.showNewcomerDialogStatusKey, 0);
        // && binds tighter than ||, so rewardShown alone is enough to enter this branch.
        if (rewardShown || currentStep != newcomerGift.getStatus() && newcomerGift.getStatus() != 0) {
            // Receive choice 1 starts WeChat login and any other choice opens the follow page, on
            // whichever dialog matches the reward type.
            if (newcomerGift.getRewardType() == 1) {
                giftDialog.setReceiveListener(type -> {
                    if (type == 1) {
                        dispatchStep(1);
                    } else {
                        dispatchStep(3);
                    }
                });
            } else {
                followDialog.setReceiveListener(type -> {
                    if (type == 1) {
                        dispatchStep(1);
                    } else {
                        dispatchStep(3);
                    }
                });
            }
            // Status 3 alternates: the first pass shows page 2 and sets rewardShown, and the next
            // pass goes to the follow step and clears it.
            switch (newcomerGift.getStatus()) {
                case 3:
                    if (rewardShown) {
                        dispatchStep(3);
                        rewardShown = false;
                    } else if (newcomerGift.getRewardType() == 1) {
                        giftDialog.showGift(newcomerGift, 2);
                        rewardShown = true;
                    } else {
                        followDialog.showGift(newcomerGift, 2);
                        rewardShown = true;
                    }
                    break;
                case 1:
                    if (newcomerGift.getRewardType() == 1) {
                        giftDialog.showGift(newcomerGift, 1);
                    } else {
                        followDialog.showGift(newcomerGift, 1);
                    }
                    break;
                case 2:
                    // Status 2 claims step 1 and stores 2 without showing a dialog.
                    advanceNewcomerStep(1);
                    SpUtils.put(AppUtils.getUserName() + AppConstants.showNewcomerDialogStatusKey, 2);
                    break;
                case 4:
                    // The step-2 claim waits one second, runs on the main thread, then stores 4.
                    Observable.timer(1, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Long>() {
                                @Override
                                public void call(Long along) {
                                    advanceNewcomerStep(2);
                                    SpUtils.put(AppUtils.getUserName() + AppConstants.showNewcomerDialogStatusKey, 4);
                                }
                            });
                    break;
                // Status 0 arrives here only when rewardShown was set, since a zero status
                // otherwise takes the else branch.
                case 0:
                    rewardPresenter.loadJfTaskTips(2, isShare);
                    break;
            }
        } else {
            rewardPresenter.loadJfTaskTips(2, isShare);
            ((MainActivity) activity).showNewcomerGift(newcomerGift);
            return;
        }
    }

    @Override
    public void showNewcomerFailed(boolean isShare) {
        rewardPresenter.loadJfTaskTips(2, isShare);
    }

    /**
     * The preference key joins the user name with a fixed suffix, so each account keeps its own
     * status.
     */
    private void showGiftAndSave(GetNewcomerGiftBean gift) {
        ((MainActivity) activity).showNewcomerGift(gift);
        SpUtils.put(AppUtils.getUserName() + AppConstants.showNewcomerDialogStatusKey, gift.getStatus());
    }

    /**
     * Maps a dialog choice to an action: 1 WeChat login, 2 claim step 1, 3 follow page, 4 claim
     * step 2. Other values do nothing.
     */
    public void dispatchStep(int type) {
        switch (type) {
            case 1:
                loginWeixin();
                break;
            case 2:
                advanceNewcomerStep(1);
                break;
            case 3:
                followOfficialAccount();
                break;
            case 4:
                advanceNewcomerStep(2);
                break;
        }
    }

    /**
     * The platform info result goes to the home presenter's auth listener.
     */
    private void loginWeixin() {
        UMShareAPI.get(activity)
                .getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, everyDayTestPresenter.authListener);
    }

    private void followOfficialAccount() {
        activity.startActivity(new Intent(activity, FollowGZGZHActivity.class));
    }

    /**
     * Claims the step using the gift's reward type; without gift data, it runs a gift check
     * instead.
     */
    private void advanceNewcomerStep(int step) {
        if (newcomerGift != null) {
            everyDayTestPresenter.receiveGift(step, newcomerGift.getRewardType());
        } else {
            everyDayTestPresenter.checkNewcomerGift(false);
        }
    }

    @Override
    public void showOrderCount(int isBind) {
        if (newcomerGift == null) {
            return;
        }
        if (isBind == 2) {
            newcomerGift.setIsFollow(1);
            newcomerGift.setIsReceiveFollowReward(0);
            if (newcomerGift.getRewardType() == 1) {
                NewPeopleVipSuccessDialog successDialog = new NewPeopleVipSuccessDialog(activity);
                successDialog.showGift(newcomerGift);
                successDialog.setOnDismissListener(dialogInterface -> {
                    onGiftDismissed(dialogInterface);
                });
            } else if (newcomerGift.getRewardType() == 2) {
                NewcomerGiftSuccessDialog successDialog = new NewcomerGiftSuccessDialog(activity);
                successDialog.showSuccess(newcomerGift);
                successDialog.setOnDismissListener(dialogInterface -> {
                    onFollowDismissed(dialogInterface);
                });
            }
        } else {
            newcomerGift.setIsBind(1);
            newcomerGift.setIsReceiveBindReward(0);
            if (newcomerGift.getRewardType() == 1) {
                // Here every choice re-checks the gift instead of dispatching a step.
                giftDialog.setReceiveListener(type -> {
                    onBindGiftConfirmed(type);
                });
            } else {
                followDialog.setReceiveListener(type -> {
                    onBindFollowConfirmed(type);
                });
            }
            if (newcomerGift.getRewardType() == 1) {
                giftDialog.showGift(newcomerGift, 2);
                rewardShown = true;
            } else {
                followDialog.showGift(newcomerGift, 2);
                rewardShown = true;
            }
        }
    }

    /**
     * Dismissing either success dialog sets the global received flag, which makes later exam
     * changes skip the gift check, and clears the gift on the main page.
     */
    private void onGiftDismissed(DialogInterface dialogInterface) {
        AppConstants.newcomerRewardReceived = true;
        ((MainActivity) activity).showNewcomerGift((GetNewcomerGiftBean) null);
    }

    private void onFollowDismissed(DialogInterface dialogInterface) {
        AppConstants.newcomerRewardReceived = true;
        ((MainActivity) activity).showNewcomerGift((GetNewcomerGiftBean) null);
    }

    private void onBindGiftConfirmed(int type) {
        everyDayTestPresenter.checkNewcomerGift(false);
    }

    private void onBindFollowConfirmed(int type) {
        everyDayTestPresenter.checkNewcomerGift(false);
    }

    @Override
    public void showTaskTips(JfTaskTipsBean bean) {
        JfTaskTipsDialogBuilder builder = new JfTaskTipsDialogBuilder(activity);
        builder.setTipsBean(bean);
        builder.setShareListener(new JfTaskTipsDialogBuilder.OnJfTaskShareListener() {
            @Override
            public void onConfirm() {
                loginWeixin();
            }
        });
        builder.create().show();
    }

    @Override
    public void onNoTaskTips(boolean isShare) {
        everyDayTestPresenter.handleVisitor(isShare);
    }

    private void showShareUnlockDialog() {
        String subjectId = AppUtils.getSubjectID();
        String memberKey = AppUtils.getUserName();
        if ("0".equals(recordDao.getIsShare(subjectId, memberKey, ""))) {
            if (shareDialog != null) {
                if (shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }
            }
            EveryDayShareDialog builder = new EveryDayShareDialog(activity);
            builder.setClickCallBack(dialogClickCallBack);
            builder.setShareTitle("分享至微信群解锁");
            shareDialog = builder.show();
            shareDialog.show();
        }
    }

    private void shareToFriend() {
        // The link carries the current sign as its only query parameter, and the share goes to
        // WeChat alone with an empty parameter map.
        String targetUrl = ApiUrls.MOBILE_SITE_BASE + "?sign=" + UIUtils.getCurrentZTKSign();
        ShareFriendBean shareBean = new ShareFriendBean(activity, "给你推荐一款刷题神器:" + UIUtils.getAppName(),
                "给你推荐一款刷题神器，刷题听课双结合，快来试试吧！",
                targetUrl, new OnUserShareResultListener() {
            // A successful share marks today as shared for this subject and user, then loads the
            // practice tests.
            @Override
            public void success() {
                String subjectId = AppUtils.getSubjectID();
                String memberKey = AppUtils.getUserName();
                recordDao.markShared(subjectId, memberKey,
                        UIUtils.getTime(System.currentTimeMillis(), "yyyyMMdd"));
                if (dialogClickCallBack != null) {
                    sharePresenter.loadAllTests();
                }
            }

            // Cancel and error leave the share record unchanged and load nothing.
            @Override
            public void cancel() {
            }

            @Override
            public void error() {
            }
        }, AppConstants.statusThirtyOne, "");
        shareBean.setSingleChannel(false);
        HashMap<String, String> params = new HashMap<>();
        ShareUtils.shareToChannels(shareBean, new SHARE_CHANNEL[]{SHARE_CHANNEL.WEIXIN}, params);
    }

    /**
     * Replaces any open daily dialog with a new one, then uses dayCount and the stored join time
     * to decide whether and how to show it. The record is keyed by subject id, not examId. An
     * empty dayCount shows nothing further, and a non-numeric one throws NumberFormatException.
     */
    private void showEveryDayDialog(EveryDayClockDayBean bean) {
        String currentExamId = AppUtils.getSubjectID();
        String memberKey = AppUtils.getUserName();
        if (testDialog != null) {
            if (testDialog.isShowing()) {
                testDialog.dismiss();
            }
        }
        ClockDialog builder = new ClockDialog(activity);
        builder.setClickCallback(dialogClickCallBack);
        testDialog = builder.show();
        // A join time of 0 is treated as no record yet for this subject, user and date.
        long joinTime = recordDao.getJoinTime(currentExamId, memberKey,
                UIUtils.getTime(System.currentTimeMillis(), "yyyyMMdd"));
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getDayCount())) {
                int dayCount = Integer.valueOf(bean.getDayCount());
                // Example: dayCount "0" with a join time from an earlier day writes now and shows
                // status 0; the same call later today sees today's join time and shows nothing.
                if (joinTime == 0 && dayCount == 0) {
                    builder.setStatus(0);
                    recordDao.insertLoginFirst(currentExamId, memberKey, System.currentTimeMillis(),
                            UIUtils.getTime(System.currentTimeMillis(), "yyyyMMdd"));
                    showDialogIfVisible(testDialog);
                } else if (dayCount == 0) {
                    if (UIUtils.spaceDays(System.currentTimeMillis(), joinTime) > 1) {
                        //清零
                        builder.setStatus(0);
                        recordDao.updateJoinTime(currentExamId, memberKey, System.currentTimeMillis(),
                                UIUtils.getTime(System.currentTimeMillis(), "yyyyMMdd"));
                        showDialogIfVisible(testDialog);
                    } else if (UIUtils.isToday(joinTime)) {

                    } else {
                        builder.setStatus(0);
                        recordDao.updateJoinTime(currentExamId, memberKey, System.currentTimeMillis(),
                                UIUtils.getTime(System.currentTimeMillis(), "yyyyMMdd"));
                        showDialogIfVisible(testDialog);
                    }
                } else {
                    // A non-zero count shows status 1 with the count, once per day, and once shown
                    // moves the join time to now.
                    if (UIUtils.isToday(joinTime)) {
                    } else {
                        builder.setStatus(1);
                        builder.setDays(bean.getDayCount());
                        showDialogIfVisible(testDialog);
                        if (testDialog != null && testDialog.isShowing()) {
                            recordDao.updateJoinTime(currentExamId, memberKey, System.currentTimeMillis(),
                                    UIUtils.getTime(System.currentTimeMillis(), "yyyyMMdd"));
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows only on page 0 of a running MainActivity, logging the tracking event just before;
     * elsewhere, the dialog is built but stays hidden.
     */
    private void showDialogIfVisible(Dialog dialog) {
        if (activity != null && dialog != null) {
            if (activity instanceof MainActivity && !activity.isFinishing()
                    && ((MainActivity) activity).getCurrentPage() == 0) {
                TrackingEvents.trackEvent(TrackingEvents.practiceCoursePopUpWindowEvent, null);
                dialog.show();
            }
        }
    }

    private void recordTodayDone() {
        String currentExamId = AppUtils.getSubjectID();
        String memberKey = AppUtils.getUserName();
        long joinTime = recordDao.getJoinTime(currentExamId, memberKey,
                UIUtils.getTime(System.currentTimeMillis(), "yyyyMMdd"));
        if (joinTime == 0) {
            recordDao.insertLoginFirst(currentExamId, memberKey, System.currentTimeMillis(),
                    UIUtils.getTime(System.currentTimeMillis(), "yyyyMMdd"));
        } else {
            if (UIUtils.spaceDays(System.currentTimeMillis(), joinTime) > 1) {
                //清零
                recordDao.updateJoinTime(currentExamId, memberKey, System.currentTimeMillis(),
                        UIUtils.getTime(System.currentTimeMillis(), "yyyyMMdd"));
            } else if (UIUtils.isToday(joinTime)) {
            } else {
                recordDao.updateJoinTime(currentExamId, memberKey, System.currentTimeMillis(),
                        UIUtils.getTime(System.currentTimeMillis(), "yyyyMMdd"));
            }
        }
    }

    @Override
    public void getEveryTestNewData(GetExeciseAllTest model, String title) {
        NewTestPaperActivity.start(activity,
                model, null, null, 3,
                PracticeType.EVERYDAYPRACTICE,
                new String[]{"每日一练", title});
    }

    @Override
    public void finishThisActivity(int flag) {

    }

    @Override
    public void showToast(String message) {

    }
}
