/*
 * Shows the user's own question-and-answer entries in a RecyclerView, with paging through
 * EndlessScrollListener and pull-to-refresh through SwipeRefreshLayout. initUiAndListener creates
 * the presenter and adapter, requests page 1 and wires both listeners. Results come back through
 * showAnswers, which replaces or extends the answers list and hands it to the adapter. The page
 * field is shared state: onLoadMore sets it, refresh and onActivityResult reset it to 1, and
 * showAnswers reads it to choose between replacing and appending.
 */
package app.miteren.cn.page_module.myself.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import app.miteren.cn.adapter.MyAnswersAdapter;
import app.miteren.cn.base.BaseLoadAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.MyAnswersBean;
import app.miteren.cn.bean.MyAnswersListBean;
import app.miteren.cn.load_view.LoadStatus;
import app.miteren.cn.page_module.myself.presenter.MyAnswersPresenter;
import app.miteren.cn.page_module.myself.data.view.MyAnswersView;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.view.EndlessScrollListener;

import cn.miteren.jlyoutiku.R;

import java.util.List;

public class MyAnswersrActivity extends BaseLoadAbstractActivity implements MyAnswersView {

    /**
     * Filled by MyAnswersrActivity_ViewBinding, so both views must be bound before
     * initUiAndListener dereferences them.
     */
    RecyclerView myAnswerRecycler;
    SwipeRefreshLayout myAnswersSwipe;
    private EndlessScrollListener scrollListener;
    private LinearLayoutManager layoutManager;
    /*页码*/
    private int page = 1;
    MyAnswersPresenter answersPresenter;
    /**
     * After page 1 this holds the very list object returned by the presenter, and later pages are
     * added into it in place.
     */
    List<MyAnswersListBean> answers;
    MyAnswersAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        return answersPresenter;
    }


    @Override
    protected void initBundle() {

    }

    @Override
    public int initContentView() {
        return R.layout.activity_my_answersr;
    }

    @Override
    public void initUiAndListener() {
        answersPresenter = new MyAnswersPresenter(this);
        adapter = new MyAnswersAdapter(this);
        myAnswersSwipe.setColorSchemeResources(R.color.colorAccount);
        layoutManager = new LinearLayoutManager(MyAnswersrActivity.this);
        // The screen starts in the empty state, and showAnswers switches it to the data state once
        // rows arrive.
        setLoadStatus(LoadStatus.LOAD_SUCCESS_EMPTY);
        answersPresenter.loadMyAnswers(page);
    /*页面标题*/
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("我的问答");
        titleBar.showBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        scrollListener = new EndlessScrollListener(layoutManager) {
                    @Override
                    public void onLoadMore(int currentPage) {
                        // Recording the listener's page makes showAnswers append this result
                        // instead of replacing the list.
                        page = currentPage;
                        answersPresenter.loadMyAnswers(page);

                    }
                };
                myAnswerRecycler.setLayoutManager(layoutManager);
                myAnswerRecycler.addOnScrollListener(scrollListener);
                myAnswersSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Resetting page to 1 makes the reply replace the whole list, and
                        // scrollListener.reset() is paired with it so the scroll paging restarts
                        // as well.
                        page = 1;
                        myAnswersSwipe.setRefreshing(true);
                        answersPresenter.loadMyAnswers(page);
                        scrollListener.reset();
                    }
                });
                myAnswerRecycler.setAdapter(adapter);
                getLoadingLayout().setEmptyDataView(R.layout.default_no_empty_data);

    }

    @Override
    protected void initNetData() {

    }

    @Override
    public void showAnswers(MyAnswersBean myAnswersBean) {
        // Only an empty first page counts as no data, whether the list is null or has no items; an
        // empty later page keeps the existing rows on screen.
        if(page==1&&(myAnswersBean.list==null||myAnswersBean.list.size()<=0)){
            setLoadStatus(LoadStatus.LOAD_SUCCESS_EMPTY);
            myAnswersSwipe.setRefreshing(false);
        }else {
            setLoadStatus(LoadStatus.LOAD_SUCCESS_DATA);
            if (page == 1) {
                answers = myAnswersBean.list;
            } else if (myAnswersBean.list != null) {
                answers.addAll(myAnswersBean.list);
            }
            adapter.setAnswers(answers);
            adapter.notifyDataSetChanged();
            myAnswersSwipe.setRefreshing(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10001 with result 666 removes one entry locally, and any other result for
        // that request reloads from page 1.
        if(requestCode==10001){
            if(resultCode==666){
                String wenda_id = data.getStringExtra("issueId");
                int listPosition = data.getIntExtra("listPosition", -1);
                if(!TextUtils.isEmpty(wenda_id)&&answers!=null&&answers.size()>0){
                    // A position of -1 or one past the end, such as 5 in a 5-item list, falls back
                    // to searching by wendaId and removing the first match. Otherwise the entry at
                    // listPosition is removed without checking its id.
                    if(listPosition==-1||answers.size()<=listPosition){
                        for(int i=0;i<answers.size();i++){
                            if(wenda_id.equals(answers.get(i).wendaId)){
                                answers.remove(i);
                                break;
                            }
                        }
                    }else{
                        answers.remove(listPosition);
                    }
                    if(adapter!=null){
                        adapter.setAnswers(answers);
                        adapter.notifyDataSetChanged();
                    }
                    // Removing the last remaining entry switches the screen back to the empty
                    // state.
                    if(answers==null||answers.size()<=0){
                        setLoadStatus(LoadStatus.LOAD_SUCCESS_EMPTY);
                    }
                }
            }else{
                // This follows the same steps as pull-to-refresh, so the list is fetched again
                // from the first page.
                page = 1;
                myAnswersSwipe.setRefreshing(true);
                answersPresenter.loadMyAnswers(page);
                scrollListener.reset();

            }
        }
    }
}
