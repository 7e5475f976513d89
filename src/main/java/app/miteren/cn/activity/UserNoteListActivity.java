/*
 * Paged list of the user's notes, filtered by status, class, subject and parent ids taken from the
 * launch intent. A pull-to-refresh resets the page to 1, and scrolling near the end loads the next
 * page; both go through initNetData, which posts a request and either replaces or extends the
 * shared notes list. Tapping an item fetches that one question and opens it in
 * NewTestPaperActivity. Both request subscriptions are cancelled in onDestroy.
 */
package app.miteren.cn.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.miteren.cn.adapter.LatestNotesAdapter;
import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.bean.GetExeciseAllTest;
import app.miteren.cn.bean.GetExeciseOneTest;
import app.miteren.cn.bean.GetOneBean;
import app.miteren.cn.bean.LatestNotesBean;
import app.miteren.cn.bean.Questions;
import app.miteren.cn.bean.UserNoteListBean;
import app.miteren.cn.bean.UserNoteSubmitBean;
import app.miteren.cn.constant.PracticeType;
import app.miteren.cn.interf.OnLatestItemClick;
import app.miteren.cn.page_module.study.testpaper.NewTestPaperActivity;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.EndlessScrollListener;
import app.miteren.cn.view.ScrollLinearLayoutManager;

import butterknife.ButterKnife;

import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.adapter.rxjava.Result;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class UserNoteListActivity extends BaseActivity{
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView user_notes_recycler;
    private LatestNotesAdapter notesAdapter;
    /**
     * The page to request next. It is set to 1 by pull-to-refresh and to the scroll listener's
     * page number on load-more, and it decides whether a response replaces or extends notes.
     */
    private int pageIndex = 1;
    private EndlessScrollListener endlessScrollListener;
    /**
     * Grows across pages and is handed to the adapter after each successful response.
     */
    public List<LatestNotesBean.LatestNotesData.LatestNotesList> notes;
    private Subscription subscription;
    private Subscription openSubscription;
    private ScrollLinearLayoutManager layoutManager;
    private int status;
    private String classId;
    private String subjectId;
    private String parentId;

    @Override
    public int initContentView() {
        return R.layout.activity_user_note_list;
    }

    @Override
    protected void initBundle() {
        // status defaults to 1, and the same value also configures LatestNotesAdapter.
        status = getIntent().getIntExtra("status", 1);
        classId = getIntent().getStringExtra("classId");
        subjectId = getIntent().getStringExtra("subjectId");
        parentId = getIntent().getStringExtra("parentId");
    }

    /**
     * Builds the intent from the application context and starts it from the given activity, so
     * callers need not know the extra keys.
     */
    public static void start(Activity context,int status,String classId,String subjectId,String parentId){
        Intent intent = new Intent(UIUtils.getContext(),UserNoteListActivity.class);
        intent.putExtra("status", status);
        intent.putExtra("parentId",parentId);
        intent.putExtra("classId",classId);
        intent.putExtra("subjectId",subjectId);
        context.startActivity(intent);
    }

    @Override
    public void initUiAndListener() {
        // Binding must come first, because the lines below use swipeRefreshLayout and
        // user_notes_recycler, which are null until UserNoteListActivity_ViewBinding fills them.
        ButterKnife.bind(this);
        TitleBar titleBar=new TitleBar(this);
        titleBar.showBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        notes = new ArrayList<>();
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccount);
        layoutManager = new ScrollLinearLayoutManager(this);
        user_notes_recycler.setLayoutManager(layoutManager);
        // The listener reports which page to load. Storing it in pageIndex before initNetData is
        // what makes that call request the right page.
        endlessScrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page) {
                pageIndex = page;
                DebugLog.logInfo("EndlessRecyclerOnScrollListener loadData");
                initNetData();
            }
        };
        user_notes_recycler.addOnScrollListener(endlessScrollListener);
        notesAdapter = new LatestNotesAdapter(status);
        user_notes_recycler.setAdapter(notesAdapter);
        user_notes_recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 10 dp gap below every item.
                outRect.bottom= UIUtils.dip2px(10);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes initNetData reset the scroll listener and clear the
                // old notes when the response arrives.
                pageIndex = 1;
                swipeRefreshLayout.setRefreshing(true);
                DebugLog.logInfo("onRefresh loadData");
                initNetData();
            }
        });

        notesAdapter.setItemClickListener(new OnLatestItemClick() {
            @Override
            public void latestItemClick(boolean b, String id, int status) {
                // The status passed to the click listener, not the activity's status field,
                // decides this. Items with 0 only show a toast.
                if(status == 0){
                    myToast.showMessage("试题已过期");
                }else{
                    loadTestPaper(id);
                }
            }
        });
    }

    @Override
    protected void initNetData() {
        // The scroll listener's page counter restarts whenever page 1 is fetched, so the next
        // load-more after a refresh asks for page 2 again.
        if(pageIndex == 1){
            endlessScrollListener.reset();
        }
        dialogLoad.showIfActive();
        UserNoteSubmitBean userNoteSubmitBean = new UserNoteSubmitBean(10, pageIndex, status, classId, subjectId,parentId);
        DebugLog.logInfo("笔记列表json:"+new Gson().toJson(userNoteSubmitBean));
        // Each list request replaces the stored subscription; onDestroy unsubscribes it and the
        // question request.
        subscription = ApiRequests.fetchUserDetail(new Gson().toJson(userNoteSubmitBean))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                    @Override
                    public void call(Result<String> stringResult) {
                        UIUtils.isDismissDialog(dialogLoad);
                        swipeRefreshLayout.setRefreshing(false);
                        // The body is parsed by hand with Gson, and the branch below depends only
                        // on ResultCode.
                        UserNoteListBean userNoteList = new Gson().fromJson(stringResult.response().body(), UserNoteListBean.class);
                        if (userNoteList.ResultCode == 0) {
                            // Example: with 10 notes on screen, a page 2 result of 10 appends to
                            // give 20, while a page 1 result clears first and shows only its own
                            // items.
                            if (pageIndex == 1) {
                                notes.clear();
                            }
                            notes.addAll(userNoteList.Data);
                            notesAdapter.setNotes(notes, false);
                            notesAdapter.notifyDataSetChanged();
                        } else {
                            // A failure code past page 1 is treated as the end of the list and
                            // keeps the notes already shown. On page 1 the adapter is emptied and
                            // the server message appears.
                            if (pageIndex > 1) {
                                myToast.showMessage("没有更多笔记了..");
                            } else {
                                // Passing null to setNotes empties the adapter. The notes field
                                // itself keeps its old entries.
                                notesAdapter.setNotes(null, false);
                                notesAdapter.notifyDataSetChanged();
                                myToast.showMessage(userNoteList.Message + "");
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network and parse errors both end here. The refresh spinner is stopped
                        // so the user can pull again.
                        throwable.printStackTrace();
                        UIUtils.isDismissDialog(dialogLoad);
                        swipeRefreshLayout.setRefreshing(false);
                        myToast.showMessage("请求笔记失败，请稍后重试...");
                    }
                });
    }

    /**
     * Sends the note's ID wrapped in GetOneBean to ApiRequests.removeCollect and opens the
     * returned question as a one-item test paper. When ResultCode is non-zero, the dialog closes
     * and nothing else happens.
     */
    private void loadTestPaper(String Id){
        dialogLoad.showIfActive();
        GetOneBean getOneBean = new GetOneBean();
        GetOneBean.GetOneBeanDate getOneBeanDate = new GetOneBean.GetOneBeanDate();
        getOneBeanDate.ID = Id;
        getOneBean.Data = getOneBeanDate;
        openSubscription = ApiRequests.removeCollect(new Gson().toJson(getOneBean))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                    @Override
                    public void call(Result<String> stringResult) {
                        UIUtils.isDismissDialog(dialogLoad);
                        GetExeciseOneTest singleExeciseItem = new Gson().fromJson(stringResult.response().body(), GetExeciseOneTest.class);
                        if (singleExeciseItem.ResultCode == 0) {
                            // NewTestPaperActivity takes a list of questions, so the single
                            // question is wrapped in a one-element list.
                            GetExeciseAllTest getExeciseOneTest = new GetExeciseAllTest();
                            List<Questions> questionsList = new ArrayList<>();
                            questionsList.add(singleExeciseItem.Data);
                            getExeciseOneTest.Data = questionsList;
                            NewTestPaperActivity.start(UserNoteListActivity.this, getExeciseOneTest, null,
                                    "",8, PracticeType.USERNOTEPRACTICE,new String[]{"我的笔记"});

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        UIUtils.isDismissDialog(dialogLoad);
                        myToast.showMessage("请求试题失败，请稍后重试...");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Both subscriptions are cancelled because their callbacks touch dialogLoad,
        // swipeRefreshLayout and the adapter. A null check covers a screen destroyed before any
        // request was made.
        super.onDestroy();
        if(subscription!=null && !subscription.isUnsubscribed()){
            subscription.unsubscribe();
        }
        if(openSubscription!=null && !openSubscription.isUnsubscribed()){
            openSubscription.unsubscribe();
        }
    }
}
