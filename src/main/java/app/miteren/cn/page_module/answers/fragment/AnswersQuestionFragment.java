/*
 * Shows a paged list of issues for one relation id, with pull-to-refresh, endless scrolling and an
 * ask button whose action depends on the host activity. initView creates IssueListPresenter and
 * requests the first page, and the presenter answers through showIssuesByTab, which replaces or
 * extends the issues list depending on pageIndex. pageIndex is shared by four paths: load-more,
 * refresh, becoming visible and returning from the ask screen. Every reload path sets pageIndex to
 * 1, shows the spinner, requests pages of 10 and resets the scroll listener, so paging starts
 * over. Type 2 shows the record ask button and reloads when the fragment becomes visible, and
 * other types show the plain ask button.
 */
package app.miteren.cn.page_module.answers.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import app.miteren.cn.activity.RecordPlayActivity;
import app.miteren.cn.adapter.AnswersQuestionAdapter;
import app.miteren.cn.base.BaseMvpFragment;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.page_module.answers.activity.AnswersQuestionActivity;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.EndlessScrollListener;

import cn.miteren.app.presenter.IssueListPresenter;
import cn.miteren.app.view.FindIssueSortView;
import cn.miteren.app.find_activity.FindModulePutIssueActivity;
import cn.miteren.app.find_bean.FindModuleIssueBean;
import cn.miteren.app.find_bean.FindModuleIssueListBean;
import cn.miteren.app.find_bean.ISSUE_CHANNEL;
import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

public class AnswersQuestionFragment extends BaseMvpFragment implements FindIssueSortView {

    RecyclerView answersQuestionRecycler;
    SwipeRefreshLayout answersQuestionSwipe;
    TextView answersQuestionGoWen;
    TextView answersQuestionGoWenRecord;
    TextView answersNoData;



    /**
     * Read from the arguments in handleArguments. A value of 2 turns on the record button, the
     * reload on visibility, and the end-of-list call in showIssuesByTab.
     */
    public int type;
    IssueListPresenter presenter;
    private EndlessScrollListener scrollListener;
    private LinearLayoutManager layoutManager;
    /**
     * Holds the page being requested. showIssuesByTab compares it with 1 to decide between
     * replacing and appending, so it must be set before each request is sent.
     */
    private int pageIndex = 1;
    AnswersQuestionAdapter adapter;
    String relationId = "";

    List<FindModuleIssueBean> issues = new ArrayList<>();
    int listType;

    /**
     * The values go into the arguments Bundle so they survive fragment recreation, and
     * handleArguments reads them back.
     */
    public static AnswersQuestionFragment newInstance(int type, int listType,String relationId) {
        Bundle bundle = new Bundle();
        AnswersQuestionFragment fragment = new AnswersQuestionFragment();
       bundle.putInt("type", type);
        bundle.putInt("listType", listType);
        bundle.putString("relationId", relationId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The getView check skips the reload before initView has run, because presenter,
        // answersQuestionSwipe and scrollListener are still null then.
        if (isVisibleToUser && getView() != null) {
            if (type == 2) {
                pageIndex = 1;
                answersQuestionSwipe.setRefreshing(true);
                presenter.loadIssueList(listType, "", pageIndex, 10, relationId);
                scrollListener.reset();
            }
        }
    }


    @Override
    protected View createView() {
        return UIUtils.inflate(R.layout.fragment_answers_question);
    }


    @Override
    public BasePresenter createPresenter() {
        return null;
    }


    @Override
    protected void handleArguments(Bundle arguments) {
        if (getArguments() != null) {
            // newInstance always writes both ints together. relationId can be null when the
            // activity passed a null id.
            type = (int) getArguments().get("type");
            listType = (int) getArguments().get("listType");
            relationId = getArguments().getString("relationId");
        } else {
            // Without arguments the fragment falls back to the record variant, list type 5 and an
            // empty relation id.
            type = 2;
            listType = 5;
            relationId = "";
        }
    }

    @Override
    protected void initView(View view) {

        answersNoData.setVisibility(View.GONE);
        answersQuestionRecycler.setVisibility(View.VISIBLE);


        if (type == 2) {
            answersQuestionGoWen.setVisibility(View.GONE);
            answersQuestionGoWenRecord.setVisibility(View.VISIBLE);
        } else {
            answersQuestionGoWen.setVisibility(View.VISIBLE);
            answersQuestionGoWenRecord.setVisibility(View.GONE);
        }


        // The adapter has to exist before the first presenter response arrives, because
        // showIssuesByTab uses it directly.
        adapter = new AnswersQuestionAdapter(getLayoutInflater(getArguments()), type);

        presenter = new IssueListPresenter(this);
        presenter.loadIssueList(listType, "", pageIndex, 10,relationId);

        answersQuestionSwipe.setColorSchemeResources(R.color.colorAccount);
        layoutManager = new LinearLayoutManager(getActivity());
        // The listener supplies the next page number. Storing it in pageIndex makes
        // showIssuesByTab append instead of replace.
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page) {
                pageIndex = page;
                presenter.loadIssueList(listType, "", pageIndex, 10,relationId);
            }
        };

        answersQuestionRecycler.setLayoutManager(layoutManager);
        answersQuestionRecycler.addOnScrollListener(scrollListener);
        answersQuestionSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                answersQuestionSwipe.setRefreshing(true);
                presenter.loadIssueList(listType, "", pageIndex, 10,relationId);
                scrollListener.reset();
            }
        });
        answersQuestionRecycler.setAdapter(adapter);


        // With the mode flag true the prompt is drawn in two colour spans, and with it false the
        // whole text takes one dark colour.
        answersQuestionGoWen.setText(Html.fromHtml(AppUtils.getChangeMode()
                ? "<font color = '#C49463'>没找到你想问的问题？</font><font color = '#8B5824'>去提问</font>"
                : "<font color = '#3F2B23'>没找到你想问的问题？去提问</font>"));

        answersQuestionGoWen.setBackground(AppUtils.getDrawable(AppUtils.getChangeMode()
                ? R.drawable.answers_zhuan_bg_button1
                : R.drawable.answers_zhuan_bg_button_night1));

    }



    @Override
    protected void initData() {

    }


    @Override
    public void showIssuesByTab(int listType, FindModuleIssueListBean list) {
        answersQuestionSwipe.setRefreshing(false);

        // Only an empty first page switches to the empty view. An empty later page keeps the rows
        // already shown.
        if (pageIndex == 1 && (list.getList() == null || list.getList().size() <= 0)) {
            answersNoData.setVisibility(View.VISIBLE);
            answersQuestionRecycler.setVisibility(View.GONE);
            return;
        } else {
            answersNoData.setVisibility(View.GONE);
            answersQuestionRecycler.setVisibility(View.VISIBLE);
        }

        // The fulfil state is reset on every response and changed only in the type 2 end-of-list
        // case below.
        adapter.setFulfil(0, 1, 1);
        if (pageIndex == 1) {
            // The first page keeps the returned list object itself, so later pages are added into
            // that same list.
            issues = list.getList();
        } else {
            if (list.getList() != null) {
                issues.addAll(list.getList());
            }
            // An empty later page in the record variant marks the last row. For example, with 25
            // issues loaded the call is setFulfil(1, 1, 24).
            if (type == 2 && (list.getList() == null || list.getList().size() <= 0)) {
                adapter.setFulfil(1, 1, issues.size() - 1);
            }
        }
        adapter.setItems(issues);
        adapter.notifyDataSetChanged();


    }

    @Override
    public void onRefreshDone() {
        answersQuestionSwipe.setRefreshing(false);
    }


    /**
     * The binding class calls this for both buttons. Each branch acts only when the host is the
     * matching activity and does nothing otherwise. Passing this fragment routes the ask screen's
     * result to onActivityResult.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.answers_question_go_wen:

                if (getActivity() instanceof AnswersQuestionActivity) {
                    AnswersQuestionActivity answersQuestionActivity = (AnswersQuestionActivity) getActivity();
                    FindModulePutIssueActivity.startForQuestion(getActivity(), this, ISSUE_CHANNEL.ISSUE_ANSWER, relationId, 1, answersQuestionActivity.question);
                }


                break;
            case R.id.answers_question_go_wen_record:
                if (getActivity() instanceof RecordPlayActivity) {
                    RecordPlayActivity recordPlayActivity = (RecordPlayActivity) getActivity();
                    // The video position is in milliseconds, and integer division gives whole
                    // seconds. For example, 83500 becomes 83.
                    DebugLog.logInfo("课时id："+relationId+",,,,套餐id:"+recordPlayActivity.productsId+",,,,播放时长：："+recordPlayActivity.mVideoView.getCurrentPosition() / 1000);
                    FindModulePutIssueActivity.startFromFragment(getActivity(), this, ISSUE_CHANNEL.ISSUE_CLASS, relationId, "", recordPlayActivity.mVideoView.getCurrentPosition() / 1000 + "",recordPlayActivity.productsId, 1);
                }

                break;
        }
    }

    /**
     * Only changes the id used by later requests. It does not reload the list by itself.
     */
    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1002 with RESULT_OK triggers a reload, which starts from page 1 in the
        // same way as pull-to-refresh.
        if (requestCode == 1002) {
            if (resultCode == Activity.RESULT_OK) {
                pageIndex = 1;
                answersQuestionSwipe.setRefreshing(true);
                presenter.loadIssueList(listType, "", pageIndex, 10, relationId);
                scrollListener.reset();
            }
        }
    }
}
