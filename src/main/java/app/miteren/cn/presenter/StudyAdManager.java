/*
 * Loads the study ad list and, when State is 1, shows a TicketDialog with the first entry's image.
 * Tapping the ticket opens that entry's action only when its URL is non-empty and passes
 * isUrlReachable. Unlike the presenters, this class extends nothing and stores its one
 * subscription itself so that release can cancel it.
 */
package app.miteren.cn.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.StudyADBean;
import app.miteren.cn.utils.CourseActionHelper;
import app.miteren.cn.utils.NetworkUtils;
import app.miteren.cn.view.TicketDialog;

import rx.Subscription;

public class StudyAdManager {
    /**
     * Used to build the dialog once the response arrives.
     */
    private Context context;

    private Subscription subscription;

    public StudyAdManager(Context context) {
        this.context = context;
    }

    public void loadStudyAd() {
        // A second call replaces the stored subscription without cancelling the first, so release
        // then cancels only the latest one.
        subscription = ApiRequests.getStudyAdList()
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuccessData(Object o) {
                        handleResult((StudyADBean) o);
                    }

                    public void handleResult(final StudyADBean studyADBean) {
                        // Any other State shows nothing. With State 1, Data must hold at least one
                        // entry, because index 0 is read for the image and read again on tap.
                        if (studyADBean.State == 1) {
                            new TicketDialog.Builder(context)
                                    .setImageUrl(studyADBean.Data.get(0).img)
                                    .setListener(new TicketDialog.OnTicketClickListener() {
                                        @Override
                                        public void onTicketClick(View v) {
                                            String url = studyADBean.Data.get(0).url;
                                            if (!TextUtils.isEmpty(url)) {
                                                if (NetworkUtils.isUrlReachable(url)) {
                                                    CourseActionHelper.openAdAction(studyADBean.Data.get(0), "", "");
                                                }
                                            }
                                        }
                                    })
                                    .build()
                                    .show()
                                    .show();
                        }
                    }
                });
    }

    public void release() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
