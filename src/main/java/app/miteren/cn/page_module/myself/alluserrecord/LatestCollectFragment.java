/*
 * Shows the user's most recently collected questions (status 1) or wrong questions (any other
 * status) for one subject in a RecyclerView. Within this class, the list loads on the first show
 * once the view exists, and again on resume only after a question was opened from it. Tapping an
 * item either posts a change-button event on RxBus, warns that the question has expired, or
 * fetches that one question and opens it in NewTestPaperActivity. The list request and the
 * question request are held separately, and both are cancelled in onDestroy.
 */
package app.miteren.cn.page_module.myself.alluserrecord;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.miteren.cn.adapter.LatestCollectAdapter;
import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BaseFragment;
import app.miteren.cn.bean.GetExeciseAllTest;
import app.miteren.cn.bean.GetExeciseOneTest;
import app.miteren.cn.bean.GetOneBean;
import app.miteren.cn.bean.LatestCollectBean;
import app.miteren.cn.bean.LatestCollectSubmitBean;
import app.miteren.cn.bean.Questions;
import app.miteren.cn.constant.PracticeType;
import app.miteren.cn.interf.OnLatestItemClick;
import app.miteren.cn.page_module.study.testpaper.NewTestPaperActivity;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.adapter.rxjava.Result;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Fragment:最新收藏
 */
public class LatestCollectFragment extends BaseFragment {
    private LatestCollectAdapter latestAdapter;
    RecyclerView recyclerView;
    TextView latest_collect_nodata;

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.logInfo(" LatestCollectFragment onResume :" );
        if (needRefresh) {
            needRefresh = false;
        loadLatestCollect();
        }
    }

    private boolean needRefresh;
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        DebugLog.logInfo(" LatestCollectFragment onHiddenChanged :" + hidden );

        if (!hidden && getView() != null && collectBean == null) {
            loadLatestCollect();
        }
    }

    /**
     * 当前页面传过来的状态 1-收藏 其他-错题
     */
    private int status;

    /**
     * 科目id
     */
    private String subjectId;

    /**
     * Set by every list response, including failures, so a non-null value stops onHiddenChanged
     * from loading again.
     */
    private LatestCollectBean collectBean;
    /**
     * Hold the list request and the question request; onDestroy cancels both.
     */
    private Subscription subscription;
    private Subscription openSubscription;
    /**
     * Used by neither request in this class; both supply their own error handlers.
     */
    private Action1<Throwable> errorAction = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            throwable.printStackTrace();
        }
    };

    /**
     * @param status 传入收藏列表状态 【1-收藏，其他-错题】
     * @param subjectId 科目id
     */
    public static LatestCollectFragment newInstance(int status, String subjectId) {
        LatestCollectFragment fragment = new LatestCollectFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        bundle.putString("subjectId", subjectId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createView() {
        return UIUtils.inflate(R.layout.fragment_latest_collect);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        status = bundle.getInt("status");
        subjectId = bundle.getString("subjectId");
    }

    @Override
    protected void initView(View rootView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        latestAdapter = new LatestCollectAdapter();
        recyclerView.setAdapter(latestAdapter); //设置适配器
        // Adds a 10 dp bottom gap to every item and leaves drawing to the default.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = UIUtils.dip2px(10.0F);
            }
        });
        //最新收藏-item中点击更改按钮和打开试题
        latestAdapter.setOnItemClickListener(new OnLatestItemClick() {
            @Override
            public void latestItemClick(boolean isChangeButton, String questionId, int questionStatus) {
                //更改按钮点击，通知试题列表
                if (isChangeButton) {
                    // The event key ends with the status, for example
                    // "UserCollectQuestionFragment_change_button1" for status 1, so only a
                    // listener registered for the same status receives it.
                    RxBus.getInstance().post("UserCollectQuestionFragment_change_button" + status, true);
                } else {
                    //0 试题过期
                    if (questionStatus == 0) {
                        loadingDialog.showMessage("试题已过期");
                    } else {
                        openQuestion(questionId);
                    }
                }
            }
        });
    }

    /**
     * Requests one question by id, then wraps it in a one-item list so it can be passed to
     * NewTestPaperActivity in the same form as a full question list.
     */
    private void openQuestion(String questionId) {
        progressHelper.show();
        GetOneBean getOneBean = new GetOneBean();
        GetOneBean.GetOneBeanDate getOneBeanDate = new GetOneBean.GetOneBeanDate();
        getOneBeanDate.ID = questionId;
        getOneBean.Data = getOneBeanDate;
        String params = new Gson().toJson(getOneBean);
        openSubscription = ApiRequests.removeCollect(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                    @Override
                    public void call(Result<String> stringResult) {
                        UIUtils.isDismissDialog(progressHelper);
                        GetExeciseOneTest getExeciseOneTest = new Gson().fromJson(stringResult.response().body(), GetExeciseOneTest.class);
                        if (getExeciseOneTest.ResultCode == 0) {
                            GetExeciseAllTest getExeciseTest = new GetExeciseAllTest();
                            List<Questions> tempQuestionsList = new ArrayList<>();
                            tempQuestionsList.add(getExeciseOneTest.Data);
                            getExeciseTest.Data = tempQuestionsList;
                            // Set before the activity starts, so the onResume that follows its
                            // close reloads the list.
                            needRefresh = true;
                            // Passes no request JSON and an empty URL. Status 1 gives 4,
                            // USERNOTEPRACTICE and the title "我的收藏"; any other status gives 2,
                            // ERRORPRACTICE and "我的错题".
                            NewTestPaperActivity.start(getActivity(), getExeciseTest, null, "", status == 1 ? 4 : 2,status == 1 ? PracticeType.USERNOTEPRACTICE : PracticeType.ERRORPRACTICE, new String[]{status == 1 ? "我的收藏" : "我的错题"});
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        UIUtils.isDismissDialog(progressHelper);
                        loadingDialog.showMessage("请求试题失败，请稍后重试...");
                    }
                });
    }

    public void loadLatestCollect() {
        progressHelper.show();
        // The request carries the user name, the subject id and the status, so the server can
        // choose between collected and wrong questions.
        LatestCollectSubmitBean submitBean = new LatestCollectSubmitBean(UIUtils.getUserName(),
                subjectId, status);
        String json = new Gson().toJson(submitBean);
        // Replaces the held subscription without cancelling the previous request first.
        subscription = ApiRequests.deleteCollect(json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                    @Override
                    public void call(Result<String> stringResult) {
                        UIUtils.isDismissDialog(progressHelper);
                        DebugLog.logInfo("latestcollectfragment stringResult:" + stringResult.response().body());
                        collectBean = new Gson().fromJson(stringResult.response().body(), LatestCollectBean.class);
                        // On a zero ResultCode, the list and the IsShowALL flag are handed to the
                        // adapter; booleanValue requires IsShowALL to be present in the response.
                        if (collectBean.ResultCode == 0) {
                            latest_collect_nodata.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            latestAdapter.setData(collectBean.Data.collectLists, collectBean.Data.IsShowALL.booleanValue());
                            latestAdapter.notifyDataSetChanged();
                        } else {
                            latest_collect_nodata.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        UIUtils.isDismissDialog(progressHelper);
                        loadingDialog.showMessage(UIUtils.getString(R.string.check_net));
                        // Shows the no-data label but does not hide the list, so items from an
                        // earlier load stay visible under it.
                        latest_collect_nodata.setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        if (openSubscription != null && !openSubscription.isUnsubscribed()) {
            openSubscription.unsubscribe();
        }
    }
}
