/*
 * Shows the user's latest notes for one subject in a list, and opens a note's question in the test
 * paper screen when it is tapped. newInstance passes the subject id through the arguments.
 * initData sends it with the user name to fetch the notes, then fills the adapter or shows the
 * empty view. A tap either posts a refresh event on the bus or fetches a single question to open.
 * Opening a question sets refreshOnResume, so returning to this screen reloads the list once.
 */
package app.miteren.cn.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.miteren.cn.adapter.LatestNotesAdapter;
import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BaseFragment;
import app.miteren.cn.bean.GetExeciseAllTest;
import app.miteren.cn.bean.GetExeciseOneTest;
import app.miteren.cn.bean.GetOneBean;
import app.miteren.cn.bean.LatestCollectSubmitBean;
import app.miteren.cn.bean.LatestNotesBean;
import app.miteren.cn.bean.Questions;
import app.miteren.cn.constant.PracticeType;
import app.miteren.cn.interf.OnLatestItemClick;
import app.miteren.cn.page_module.study.testpaper.NewTestPaperActivity;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.ScrollLinearLayoutManager;

import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.adapter.rxjava.Result;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 ** 我的笔记 --》最新笔记 的fragment
 */
public class LatestNotesFragment extends BaseFragment {
    /**
     * Assigned by LatestNotesFragment_ViewBinding from the inflated layout.
     */
    RecyclerView latest_notes_recycleview;
    TextView latest_notes_nodata;
    private String subjectId;
    private LatestNotesAdapter adapter;
    private Subscription subscription;
    private Subscription openSubscription;
    private boolean refreshOnResume;//是否需要刷新数据

    public LatestNotesFragment() {
    }

    /**
     * Stores the subject id under the "subjectId" key, which handleArguments reads back. Passing
     * it through arguments keeps it when the system re-creates the fragment.
     */
    public static LatestNotesFragment newInstance(String subjectId) {
        LatestNotesFragment fragment = new LatestNotesFragment();
        Bundle args = new Bundle();
        args.putString("subjectId", subjectId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView() {
        View root = UIUtils.inflate(R.layout.fragment_latest_notes);
        return root;
    }

    @Override
    protected void handleArguments(Bundle args) {
        subjectId = args.getString("subjectId");
    }

    @Override
    protected void initView(View view) {
        latest_notes_recycleview.setLayoutManager(new ScrollLinearLayoutManager(getActivity()));
        adapter = new LatestNotesAdapter(0);
        latest_notes_recycleview.setAdapter(adapter);
        latest_notes_recycleview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 10 dp of space below every item, converted to pixels for the screen
                // density.
                outRect.bottom = UIUtils.dip2px(10);
            }
        });
        adapter.setItemClickListener(new OnLatestItemClick() {
            @Override
            public void latestItemClick(boolean issc, String docIds, int status) {
                if (issc) {//收藏页面刷新
                    RxBus.getInstance().post("UserCollectQuestionFragment_change_button10", true);
                } else {//跳转到试题页面
                    if (status == 0) {
                        loadingDialog.showMessage("试题已过期");
                    } else {
                        openTestPaper(docIds);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is reset before reloading, so a later resume fetches again only if another
        // question has been opened in the meantime.
        if (refreshOnResume) {
            refreshOnResume = false;
            initData();
        }
    }

    @Override
    protected void initData() {
        // The request body is the user name and subject id serialized to JSON by Gson, with the
        // third constructor value passed as null.
        LatestCollectSubmitBean latestNotesSubmitBean = new LatestCollectSubmitBean(UIUtils.getUserName(), subjectId, null);
        String s = new com.google.gson.Gson().toJson(latestNotesSubmitBean);
        // The notes request is kept in subscription; onDestroy cancels it.
        subscription = ApiRequests.fetchUserRecord(s)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                    @Override
                    public void call(Result<String> result) {
                        String latestNotesJson = result.response().body();
                        LatestNotesBean latestNotesBean = new com.google.gson.Gson().fromJson(latestNotesJson, LatestNotesBean.class);
                        // ResultCode 0 shows the list with the returned notes and the IsShowALL
                        // flag. Any other code hides the list and shows the no-data text. A failed
                        // request only prints its stack trace and leaves the views as they were.
                        if (latestNotesBean.ResultCode == 0) {
                            latest_notes_recycleview.setVisibility(View.VISIBLE);
                            latest_notes_nodata.setVisibility(View.GONE);
                            adapter.setNotes(latestNotesBean.Data.latestNotesListList, latestNotesBean.Data.IsShowALL);
                            adapter.notifyDataSetChanged();
                        } else {
                            latest_notes_recycleview.setVisibility(View.GONE);
                            latest_notes_nodata.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });

    }

    /**
     * @param ids 点击笔记 弹出试题
     */
    private void openTestPaper(String ids) {
        // Shows the progress dialog, then sends the note's id wrapped as Data.ID. The request goes
        // through ApiRequests.removeCollect, and its reply is parsed as a single question.
        progressHelper.show();
        GetOneBean getOneBean = new GetOneBean();
        GetOneBean.GetOneBeanDate getOneBeanDate=new GetOneBean.GetOneBeanDate();
        getOneBeanDate.ID = ids;
        getOneBean.Data =getOneBeanDate;

        String s = new com.google.gson.Gson().toJson(getOneBean);
        openSubscription = ApiRequests.removeCollect(s)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                    @Override
                    public void call(Result<String> result) {
                        // The dialog is dismissed on both the success path and the error path. A
                        // non-zero ResultCode closes it without showing anything else.
                        UIUtils.isDismissDialog(progressHelper);
                        String getResultJson = result.response().body();

                        GetExeciseOneTest getExeciseOneTest = new com.google.gson.Gson().fromJson(getResultJson, GetExeciseOneTest.class);
                        if (getExeciseOneTest.ResultCode == 0) {
                            GetExeciseAllTest getExeciseAllTest = new GetExeciseAllTest();
                            List<Questions> questionslist = new ArrayList<>();
                            // The single returned question is wrapped in a one-element list,
                            // because the test paper screen takes a GetExeciseAllTest holding a
                            // list of questions.
                            questionslist.add(getExeciseOneTest.Data);
                            getExeciseAllTest.Data = questionslist;

                            // Set before the screen starts, so onResume reloads the notes when the
                            // user comes back.
                            refreshOnResume = true;
                            NewTestPaperActivity.start(getActivity(), getExeciseAllTest,null, "", 8, PracticeType.USERNOTEPRACTICE, new String[]{"我的笔记"});
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        UIUtils.isDismissDialog(progressHelper);
                        // A network or parsing failure shows a retry message in place of opening
                        // the question.
                        loadingDialog.showMessage("请求试题失败，请稍后重试...");
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests so their callbacks cannot touch the views after the fragment is
        // destroyed.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        if (openSubscription != null && !openSubscription.isUnsubscribed()) {
            openSubscription.unsubscribe();
        }
    }
}
