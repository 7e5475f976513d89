/*
 * Loads one year's chapter list for the current subject and hands it to the attached view,
 * alongside a subject-info request whose IsShowLive value is passed to the view's
 * setChapterLoading. It also flattens the nested ClassHoursList tree into a depth-first TreeNode
 * list, routes a tapped chapter to a detail, handout, buy or login screen (or only records unlock
 * state), and opens the download screen. Both requests keep their Subscription in fields so
 * detachView can cancel them. A view must be attached first, because every path that talks to the
 * view uses it directly.
 */
package app.miteren.cn.page_module.study.chapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import app.miteren.cn.activity.EstimateBuyActivity;
import app.miteren.cn.activity.HandOutActivity;
import app.miteren.cn.activity.ZhangJieDetailActivity;
import app.miteren.cn.activity.ZhangjieKeDownLoadActivity;
import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BaseView;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.ChangeShowLiveBean;
import app.miteren.cn.bean.ClassHoursList;
import app.miteren.cn.bean.StudyChapterBean;
import app.miteren.cn.bean.UnlockWeiXinBean;
import app.miteren.cn.load_view.LoadStatus;
import app.miteren.cn.page_module.login.activity.UserPasswordLoginActivity;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.ChapterItem;
import app.miteren.cn.utils.CourseActionHelper;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.TreeNode;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.utils.UnlockDialog;

import com.google.gson.Gson;
import cn.miteren.jlyoutiku.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.adapter.rxjava.Result;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ChapterPresenter implements ChapterContract.ChapterListView {

    private ChapterContract.ChapterDetailView view;
    /**
     * 1 picks the chapter-lesson toast in openChapter; any other value picks the handout toast.
     */
    private int mode;

    public ChapterPresenter(int mode) {
        this.mode = mode;
    }

    @Override
    public void attachView(BaseView view) {
        // The cast throws ClassCastException unless the view also implements
        // ChapterContract.ChapterDetailView.
        this.view = (ChapterContract.ChapterDetailView) view;
    }

    @Override
    public void detachView() {
        // Unsubscribes the pending requests before the view is dropped, so their callbacks do not
        // run against a null view.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        if (yearSubscription != null && !yearSubscription.isUnsubscribed()) {
            yearSubscription.unsubscribe();
        }
        this.view = null;
    }

    private Subscription subscription;
    private Subscription yearSubscription;

    /**
     * Only prints the stack trace, so a failed subject-info request in refreshChapters leaves the
     * view as it was.
     */
    Action1<Throwable> errorAction = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            throwable.printStackTrace();
        }
    };

    /**
     * Reused by every flattenChapters call and returned as is, so a later call clears and refills
     * the list a caller may still hold.
     */
    private List<TreeNode> nodes = new ArrayList<TreeNode>();

    @Override
    public void openChapter(String subjectId, final int year, final boolean showTip, boolean reset) {
        if (TextUtils.isEmpty(UIUtils.getSubjectID())) return;
        if (!UIUtils.getSubjectID().equals(subjectId)) {
            view.onPageLoaded();
            return;
        } else {
            yearSubscription = ApiRequests.getYearPaper(year).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpResultSubscriber(view) {
                @Override
                public void onSuccessData(Object o) {
                    // The success payload is the raw response body as a String, parsed into
                    // StudyChapterBean below.
                    handleChapter((String) o);
                }

                public void handleChapter(String s) {
                    view.hideLoading();
                    StudyChapterBean studyChapterBean = new Gson().fromJson(s, StudyChapterBean.class);
                    // The toast needs all three: ResultCode 0, showTip true and year 0. For
                    // example, year 0 with mode 1 shows the chapter-lesson text, and year 0 with
                    // mode 2 shows the handout text.
                    if (studyChapterBean.ResultCode == 0 && showTip) {
                        if (year == 0) {
                            if (mode == 1) {
                                view.showToast("已切换到最新章节课");
                            } else {
                                view.showToast("已切换到最新讲义");
                            }
                        }
                    }
                    // A null Data field gives the empty status, but the bean still goes to
                    // showChapter either way.
                    view.setLoadStatus(studyChapterBean.Data != null ? LoadStatus.LOAD_SUCCESS_DATA : LoadStatus.LOAD_SUCCESS_EMPTY);
                    view.showChapter(studyChapterBean);
                }
            });
        }
        // Reached only in the matching-subject case, because both other branches return first.
        refreshChapters();
    }

    @Override
    public void refreshChapters() {
        // Replaces the subscription field each call; the view is updated only when ResultCode is
        // 0, and other codes are ignored.
        subscription = ApiRequests.getSubjectInfo().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Result<String>>() {
            @Override
            public void call(Result<String> stringResult) {
                ChangeShowLiveBean changeShowLiveBean = new Gson().fromJson(stringResult.response().body(), ChangeShowLiveBean.class);
                if (changeShowLiveBean.ResultCode == 0) {
                    view.setChapterLoading(changeShowLiveBean.Data.IsShowLive);
                }
            }
        }, errorAction);
    }

    /**
     * Each top-level chapter is added with both flags false, followed at once by all its
     * descendants, so the order is pre-order. For example, A(children a1, a2) then B gives A, a1,
     * a2, B.
     */
    public List<TreeNode> flattenChapters(List<ClassHoursList> chapterList) {
        nodes.clear();
        for (int i = 0; i < chapterList.size(); i++) {
            nodes.add(new ChapterItem(chapterList.get(i).Id, chapterList.get(i).ParentID, chapterList.get(i), false, false));
            flattenChildren(chapterList.get(i).Children, true);
        }
        return nodes;
    }

    // Adds the children depth-first to nodes, flagging the last child of a branch.
    private void flattenChildren(List<ClassHoursList> children, boolean cutOff) {
        if (children == null) return;
        for (int i = 0; i < children.size(); i++) {
            // Only the last child of a branch whose cutOff is true gets the five-argument
            // constructor and passes true down. The two other branches do the same thing: the
            // four-argument constructor and false. With children [x, y] under cutOff true, x
            // recurses with false and y with true. Under cutOff false, both recurse with false.
            if (i == children.size() - 1 && cutOff) {
                nodes.add(new ChapterItem(children.get(i).Id, children.get(i).ParentID, children.get(i), true, false));
                flattenChildren(children.get(i).Children, true);
            } else if (i != children.size() - 1) {
                nodes.add(new ChapterItem(children.get(i).Id, children.get(i).ParentID, children.get(i), true));
                flattenChildren(children.get(i).Children, false);
            } else if (i == children.size() - 1 && !cutOff) {
                nodes.add(new ChapterItem(children.get(i).Id, children.get(i).ParentID, children.get(i), true));
                flattenChildren(children.get(i).Children, false);
            }
        }
    }

    /**
     * Does nothing when no user name is stored; object must be a ClassHoursList or the cast
     * throws. The checks run in order: UnlockWay 1 and 4 always unlock. UnlockWay 2 opens the
     * detail with lockType 2 for haveOrHandout, else unlocks. Then the purchased or type-1/2 case,
     * the type-0 buy path, and finally login.
     */
    public void onChapterClick(boolean haveOrHandout, Object object, final Context c, int position, Handler handler) {
        final ClassHoursList bean = (ClassHoursList) object;
        if (TextUtils.isEmpty(UIUtils.getUserName())) {
            return;
        }
        if (bean.UnlockWay == 1) {
            handleUnlock(c, bean, handler);
        } else if (bean.UnlockWay == 2) {
            if (haveOrHandout) {
                Intent intent2 = new Intent(UIUtils.getContext(), ZhangJieDetailActivity.class);
                intent2.putExtra("id", bean.Id + "");
                intent2.putExtra("title", bean.Title);
                intent2.putExtra("lockType", 2);
                c.startActivity(intent2);
            } else {
                handleUnlock(c, bean, handler);
            }
        } else if (bean.UnlockWay == 4) {
            handleUnlock(c, bean, handler);
        } else if ((bean.HasBuy || bean.ClassHoursType == 1 || bean.ClassHoursType == 2) && bean.UnlockWay == 0) {
            if (haveOrHandout) {
                Intent intent = new Intent(UIUtils.getContext(), ZhangJieDetailActivity.class);
                intent.putExtra("id", bean.Id + "");
                intent.putExtra("title", bean.Title);
                c.startActivity(intent);

            } else {
                Intent intent = new Intent(UIUtils.getContext(), HandOutActivity.class);
                intent.putExtra("id", bean.Id + "");
                intent.putExtra("title", bean.Title + "");
                c.startActivity(intent);
            }
        } else if (bean.ClassHoursType == 0) {
            boolean isVisitor = (boolean) SpUtils.get(UIUtils.getContext(), "IsVisitor", false);
            // A signed-in non-visitor tapping any row but position 0 sees the buy popup. Position
            // 0, or any visitor, goes straight to EstimateBuyActivity with the same extras the
            // popup's buy button sends.
            if (position != 0 && !isVisitor) {
                showBuyPopup(c, bean);
            } else {
                Intent intent2 = new Intent(UIUtils.getContext(), EstimateBuyActivity.class);
                intent2.putExtra("enterTitle", "章节课");
                intent2.putExtra("id", bean.Id + "");
                intent2.putExtra("title", bean.Title + "");
                c.startActivity(intent2);
            }
        } else {
            // Fallback for ClassHoursType values other than 0, 1 and 2 when nothing above matched.
            c.startActivity(new Intent(UIUtils.getContext(), UserPasswordLoginActivity.class));
        }
    }


    /**
     * UnlockWay 1 starts a share through CourseActionHelper; the link carries the subject ID and
     * the current sign. UnlockWay 2 and 4 only store the current time and the chapter Id in
     * UnlockDialog's static fields, and 4 also sets shareMode 1. Other values do nothing.
     */
    private void handleUnlock(Context c, final ClassHoursList bean, Handler handler) {
        if (bean.UnlockWay == 1) {
            CourseActionHelper.shareCourse(c, bean.Id, 0, 1, handler, "给你推荐一款刷题神器:" + UIUtils.getString(R.string.app_name),
                    "给你推荐一款刷题神器，刷题听课双结合，快来试试吧！", ApiUrls.shareBaseUrl + "?subjectID=" + UIUtils.getSubjectID() + "&sign=" + UIUtils.getCurrentZTKSign(),
                    AppConstants.statusTwo);
        } else if (bean.UnlockWay == 2) {
            // Milliseconds since the epoch, kept in static state that other code reads; nothing is
            // shown from here.
            UnlockDialog.lastActionTime = new Date().getTime();
            UnlockDialog.shareContent = bean.Id;
        } else if (bean.UnlockWay == 4) {
            UnlockDialog.lastActionTime = new Date().getTime();
            UnlockDialog.shareContent = bean.Id;
            UnlockDialog.shareMode = 1;
        }
    }


    /**
     * Shows a full-screen popup anchored below the view's chapter list. turnto_newversion_pop
     * tells the view onChapterEmpty, continue_buy_pop opens EstimateBuyActivity, and
     * cancel_study_pop and the root view only dismiss.
     */
    private void showBuyPopup(final Context c, final ClassHoursList bean) {
        View popupContentView = UIUtils.inflate(cn.miteren.jlyoutiku.R.layout.study_buy_popupwindow);
        final PopupWindow popupWindow = new PopupWindow(popupContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.showAsDropDown(view.getChapterListView());

        popupContentView.findViewById(cn.miteren.jlyoutiku.R.id.turnto_newversion_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Qualified with ChapterPresenter.this because the click parameter named view
                // hides the presenter's view field.
                ChapterPresenter.this.view.onChapterEmpty();
                dismissPopup(popupWindow);
            }
        });

        popupContentView.findViewById(cn.miteren.jlyoutiku.R.id.continue_buy_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPopup(popupWindow);
                Intent intent = new Intent(UIUtils.getContext(), EstimateBuyActivity.class);
                intent.putExtra("enterTitle", "章节课");
                intent.putExtra("id", bean.Id + "");
                intent.putExtra("title", bean.Title + "");
                c.startActivity(intent);
            }
        });

        popupContentView.findViewById(cn.miteren.jlyoutiku.R.id.cancel_study_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPopup(popupWindow);
            }
        });

        popupContentView.findViewById(cn.miteren.jlyoutiku.R.id.study_pop_rootview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPopup(popupWindow);
            }
        });
    }

    /**
     * The null and isShowing checks make repeat calls harmless once the popup is gone.
     */
    private void dismissPopup(PopupWindow popupWindow) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Without a user name it opens the login screen; a null or empty list gives a toast; otherwise
     * the list, year and unlock bean travel in one Bundle.
     */
    public void openDownloadPage(Context c, List<ClassHoursList> classHour, int previousYear, UnlockWeiXinBean unlockWeiXinBean) {
        if (TextUtils.isEmpty(UIUtils.getUserName())) {
            c.startActivity(new Intent(UIUtils.getContext(), UserPasswordLoginActivity.class));
        } else {
            if (classHour != null && classHour.size() > 0) {
                Intent intent2 = new Intent(UIUtils.getContext(), ZhangjieKeDownLoadActivity.class);
                Bundle b = new Bundle();
                // The list is cast to Serializable, which throws at run time if the List
                // implementation passed in is not serializable; previousYear is boxed to Integer.
                b.putSerializable("classHour", (Serializable) classHour);
                b.putSerializable("previousYear", previousYear);
                b.putSerializable("unlockWeiXinBean", unlockWeiXinBean);
                intent2.putExtras(b);
                c.startActivity(intent2);
            } else {
                view.showToast("暂无章节课");
            }
        }
    }


}
