/*
 * Shows question search results in two stacked lists under one pull-to-refresh layout: teacher
 * replies (tab 7) and student shares (tab 3). A refresh requests page 1 of tab 7, and load-more
 * requests the next page of tab 3. showIssuesByTab routes each response by its tab and uses the
 * refreshing flag to decide whether student results replace or extend the shared issues list.
 * setKeyword, setUserVisibleHint and initView start a search only when the fragment is visible,
 * its views exist and the keyword differs from lastKeyword. Like toggles are sent through
 * praisePresenter and applied to local rows in updateCounts. Results from the issue detail screen
 * remove or patch rows in issues.
 */
package cn.miteren.app.find;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseMvpFragment;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.CommonDialog;

import cn.miteren.app.AppResources;
import cn.miteren.app.find_activity.FindModuleIssueDetailActivity;
import cn.miteren.app.find_activity.FindModulePutIssueActivity;
import cn.miteren.app.find_adapter.FindIssueAdapter;
import cn.miteren.app.find_adapter.FindIssueAdapter2;
import cn.miteren.app.find_bean.FindModuleIssueBean;
import cn.miteren.app.find_bean.FindModuleIssueListBean;
import cn.miteren.app.find_bean.ISSUE_CHANNEL;
import cn.miteren.app.presenter.IssueListPresenter;
import cn.miteren.app.presenter.TopicReplyPresenter;
import cn.miteren.app.view.FindCountView;
import cn.miteren.app.view.FindIssueSortView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class SearchQuestionFragment extends BaseMvpFragment implements FindCountView,
        FindIssueSortView {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView teacherList, studentList;
    private TextView teacherHead,    //教师回复文字提示
            studentHead,    //学生分享文字提示
            emptyButton;
    private View divider;   //两个list之间的分割线
    private IssueListPresenter questionPresenter;
    /**
     * This one list object is handed to studentAdapter in initView. Every change is made in place
     * (clear, addAll, remove or setters) and followed by a notify call, so the adapter always
     * reads the same list.
     */
    private List<FindModuleIssueBean> issues = new ArrayList<>();
    private FindIssueAdapter teacherAdapter;
    private FindIssueAdapter2 studentAdapter;
    private LinearLayout emptyLayout;
    private int pageNum;    //当前数据的最新页码
    private boolean refreshing; //true为刷新，false为加载更多
    private TopicReplyPresenter praisePresenter;    //点赞、取消点赞
    /**
     * lastKeyword holds the keyword of the last search started, so a search is not repeated when
     * the fragment becomes visible again.
     */
    private String keyword, lastKeyword;

    /**
     * Builds the fragment with the keyword stored in its arguments under the key "searchContent".
     */
    public static SearchQuestionFragment newInstance(String keyword) {
        SearchQuestionFragment fragment = new SearchQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("searchContent", keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
    }

    @Override
    protected View createView() {
        View mRootView = LayoutInflater.from(getActivity()).inflate(AppResources.LayoutRes.module_find_search_question, null);
        return mRootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // refreshLayout is non-null only after initView has run. This keeps an early hint from
        // touching views, and initView repeats the check for that case.
        if (isVisibleToUser && refreshLayout != null) {
            if (keyword != null && !keyword.equals(lastKeyword)) {
                refreshList();
            }
        }
    }

    @Override
    protected void initView(View rootView) {
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(AppResources.IdRes.refreshLayout_findModuleSearchFragment);
        teacherList = (RecyclerView) rootView.findViewById(AppResources.IdRes.recyclerViewTeacher_findModuleSearchFragment);
        studentList = (RecyclerView) rootView.findViewById(AppResources.IdRes.recyclerViewStudent_findModuleSearchFragment);
        teacherHead = (TextView) rootView.findViewById(AppResources.IdRes.tvTeacherHead_findModuleSearchFragment);
        divider = rootView.findViewById(AppResources.IdRes.viewLineBetweenTeacherStudent_findModuleSearchFragment);
        studentHead = (TextView) rootView.findViewById(AppResources.IdRes.tvStudentHead_findModuleSearchFragment);
        emptyButton = (TextView) rootView.findViewById(AppResources.IdRes.tvEmptyGo_findModuleSearchFragment);
        emptyLayout = (LinearLayout) rootView.findViewById(AppResources.IdRes.linearEmpty_findModuleSearchFragment);
        emptyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtils.isFastClick()) {
                    // Users for whom isSendWenDa returns true go to the question posting screen.
                    // Others get a dialog whose right button opens the contact service.
                    if (AppUtils.isSendWenDa()) {
                        FindModulePutIssueActivity.startFromFragment(getActivity(), SearchQuestionFragment.this, ISSUE_CHANNEL.ISSUE_FIND, "", "", "", "", 1);
                    } else {
                        //弹出窗口，提示不可提问
                        new CommonDialog(getActivity())
                                .setShowTitle(false)
                                .setContentSize(15)
                                .setContent("您没有提问权限，联系老师购买相关课程可享受在线答疑服务")
                                .setLeftButtonText("取消")
                                .setRightButtonText("联系老师")
                                .setLeftButtonColor(AppResources.ColorRes.textColorB5)
                                .setButtonSize(15)
                                .setRightButtonColor(AppResources.ColorRes.colorAccount)
                                .setLeftClickListener(new CommonDialog.LeftClickListener() {
                                    @Override
                                    public void onLeftClick(Dialog dialog) {
                                        dialog.dismiss();
                                    }
                                })
                                .setRightClickListener(new CommonDialog.RightClickListener() {
                                    @Override
                                    public void onRightClick(Dialog dialog) {
                                        dialog.dismiss();
                                        cn.miteren.app.helper.AppUtils.openContactService(getActivity());
                                    }
                                })
                                .show()
                                .show();
                    }
                }
            }
        });

        AppUtils.recyclerViewScrollQuestion(teacherList);
        AppUtils.recyclerViewScrollQuestion(studentList);
        // questionPresenter loads both lists. praisePresenter sends like toggles, and updateCounts
        // applies each toggle to the local row.
        questionPresenter = new IssueListPresenter(this);
        praisePresenter = new TopicReplyPresenter(this);

        teacherAdapter = new FindIssueAdapter(getActivity());
        teacherList.setLayoutManager(new LinearLayoutManager(getActivity()));
        teacherList.setAdapter(teacherAdapter);

        studentAdapter = new FindIssueAdapter2(getActivity());
        studentList.setLayoutManager(new LinearLayoutManager(getActivity()));
        studentList.setAdapter(studentAdapter);
        // The adapter gets the shared issues list before any data arrives, and later responses
        // change that same list.
        studentAdapter.setDataList(issues);
        studentAdapter.setOnIssueActionListener(new FindIssueAdapter2.OnIssueActionListener() {
            @Override
            public void onLikeClick(int position) {
                if (AppUtils.isFastClick()) {
                    if (cn.miteren.app.helper.AppUtils.checkVisitor(getActivity())) {
                        return;
                    }
                    // The position is bounds-checked before use. isPraise is parsed and falls back
                    // to 0 on failure, and the opposite value is sent: "1" sends 0, while "0" or
                    // text that cannot be parsed sends 1.
                    if (issues != null && issues.size() > position) {
                        int state = 0;
                        try {
                            state = Integer.parseInt(issues.get(position).getIsPraise());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        praisePresenter.replyTopic(position, issues.get(position).getWendaId(), state == 0 ? 1 : 0);
                    }
                }
            }

            @Override
            public void onCommentClick(int position) {
                // Visitors cannot comment. Share skips this check and opens the same detail screen
                // with the flag set to false.
                if (cn.miteren.app.helper.AppUtils.checkVisitor(getActivity())) {
                    return;
                }
                if (issues != null && issues.size() > position) {
                    // Opens the detail screen for a result and passes the row position, which
                    // onActivityResult reads back as listPosition.
                    FindModuleIssueDetailActivity.startForResult(getActivity(), SearchQuestionFragment.this,
                            (issues.get(position)).getWendaId(), true, position);
                }
            }

            @Override
            public void onShareClick(int position) {
                if (issues != null && issues.size() > position) {
                    FindModuleIssueDetailActivity.startForResult(getActivity(), SearchQuestionFragment.this,
                            (issues.get(position)).getWendaId(), false, position);
                }
            }
        });


        // The footer follows the content once loading ends. Auto load-more is off, so the next
        // page loads only when the user pulls up.
        refreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Load-more asks for the next page of tab 3 with page size 10 and clears
                // refreshing, so showIssuesByTab appends the results.
                pageNum++;
                refreshing = false;
                questionPresenter.loadIssueList(3, keyword, pageNum, 10, null);
            }

            @Override
            public void onRefresh(RefreshLayout layout) {
                // Refresh resets to page 1, sets refreshing, and asks for tab 7 with page size 10.
                pageNum = 1;
                refreshing = true;
                questionPresenter.loadIssueList(7, keyword, pageNum, 10, null);
            }
        });

        // If a keyword arrived before the views existed and the page is already visible, the
        // pending search starts now.
        if (getUserVisibleHint() && keyword != null && !keyword.equals(lastKeyword)) {
            refreshList();
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        //只在已显示且视图已创建时刷新，否则在setUserVisibleHint中刷新
        if (getUserVisibleHint() && refreshLayout != null) {
            refreshList();
        }
    }

    private void refreshList() {
        if (teacherAdapter != null) {
            teacherAdapter.setHighlightText(keyword);
        }
        if (studentAdapter != null) {
            // Each adapter gets the new keyword before the refresh: the teacher adapter through
            // setHighlightText, the student adapter through setPageSource.
            studentAdapter.setPageSource(keyword);
        }
        refreshLayout.autoRefresh();
        lastKeyword = keyword;
    }

    @Override
    protected void initData() {
    }

    @Override
    public BasePresenter createPresenter() {
        return questionPresenter;
    }

    @Override
    public void onRefreshDone() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 10001, result 666 removes one question. It removes by listPosition when that
        // index is in range; otherwise it scans for a matching wendaId and removes the first
        // match. Example: listPosition -1 with id "x" at index 4 removes index 4.
        if (requestCode == 10001) {
            if (resultCode == 666) {
                String targetIssueId = data.getStringExtra("issueId");
                int targetListPositon = data.getIntExtra("listPosition", -1);
                if (!TextUtils.isEmpty(targetIssueId) && issues != null && issues.size() > 0) {
                    if (targetListPositon == -1 || issues.size() <= targetListPositon) {
                        for (int i = 0; i < issues.size(); i++) {
                            if (targetIssueId.equals(issues.get(i).getWendaId())) {
                                issues.remove(i);
                                break;
                            }
                        }
                    } else {
                        issues.remove(targetListPositon);
                    }
                    if (studentAdapter != null) studentAdapter.notifyDataSetChanged();
                }
            } else if (resultCode == 777) { //点赞状态发送变化
                // Result 777 copies the non-empty praise count, praise flag and comment count onto
                // the row at listPosition and redraws only that row. It returns early if the list
                // is empty or the position is -1.
                int targetListPositon = data.getIntExtra("listPosition", -1);
                String praiseNum = data.getStringExtra("praiseNum");
                String isPraise = data.getStringExtra("isPraise");
                String commentNum = data.getStringExtra("commentNum");

                if (issues == null || issues.size() == 0 || targetListPositon == -1) {
                    return;
                }
                if (issues.size() > targetListPositon) {
                    if (!TextUtils.isEmpty(praiseNum)) {
                        issues.get(targetListPositon).setPraiseNumber(praiseNum);
                    }
                    if (!TextUtils.isEmpty(isPraise)) {
                        issues.get(targetListPositon).setIsPraise(isPraise);
                    }
                    if (!TextUtils.isEmpty(commentNum)) {
                        issues.get(targetListPositon).setCommentNumber(commentNum);
                    }
                    if (studentAdapter != null) studentAdapter.notifyItemChanged(targetListPositon);
                }

            }
        }
    }

    @Override
    public void showIssuesByTab(int tab, FindModuleIssueListBean bean) {
        // A tab 7 response ends the refresh animation in every case. It shows the teacher header
        // and list only when results came back, which also hides the empty view.
        if (tab == 7) {  //加载教师
            refreshLayout.finishRefresh();
            if (bean == null || bean.getList() == null || bean.getList().size() <= 0) {
                teacherList.setVisibility(View.GONE);
                teacherHead.setVisibility(View.GONE);
            } else {
                teacherHead.setVisibility(View.VISIBLE);
                teacherList.setVisibility(View.VISIBLE);
                teacherAdapter.setDataList(bean.getList());
                emptyLayout.setVisibility(View.GONE);
            }
        } else if (tab == 3) {    //加载学生
            if (refreshing) {
                if (bean == null || bean.getList() == null || bean.getList().size() <= 0) {
                    // teacherHead visibility reflects the last tab 7 response, so the empty page
                    // appears only when both sections came back empty. While teacher results are
                    // shown, load-more stays enabled.
                    if (teacherHead.getVisibility() == View.GONE) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        //没有提问权限，按钮不显示
                        if (AppUtils.isSendWenDa()) {
                            emptyButton.setVisibility(View.VISIBLE);
                        } else {
                            emptyButton.setVisibility(View.GONE);
                        }
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        refreshLayout.setEnableLoadMore(true);
                    }
                    studentList.setVisibility(View.GONE);
                    studentHead.setVisibility(View.GONE);
                    divider.setVisibility(View.GONE);
                    refreshLayout.finishRefresh();
                } else {
                    studentHead.setVisibility(View.VISIBLE);
                    // The divider copies the teacher header's visibility, so the line appears only
                    // when both sections are shown.
                    divider.setVisibility(teacherHead.getVisibility());
                    issues.clear();
                    issues.addAll(bean.getList());
                    studentList.setVisibility(View.VISIBLE);
                    studentAdapter.notifyDataSetChanged();
                    // A page shorter than pageSize is the last one. Example: with pageSize 10, a
                    // page of 7 items ends with no more data.
                    if (bean.getList().size() < bean.getPageSize()) {
                        refreshLayout.finishRefreshWithNoMoreData();
                    } else {
                        refreshLayout.finishRefresh();
                        refreshLayout.setEnableLoadMore(true);
                    }
                    emptyLayout.setVisibility(View.GONE);
                }
            } else {
                // On load-more, an empty page only marks no more data. A page with items is
                // appended to issues, and the same short-page rule decides whether more can load.
                if (bean == null || bean.getList() == null || bean.getList().size() <= 0) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    issues.addAll(bean.getList());
                    studentAdapter.notifyDataSetChanged();
                    if (bean.getList().size() < bean.getPageSize()) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }
            }
        }
    }

    @Override
    public void updateCounts(int isPraise, int listPosition) {
        // Parses the stored praise count (0 on failure), adds 1 when isPraise is 1 and subtracts 1
        // otherwise, then clamps at 0. Examples: "5" with isPraise 1 stores "6"; "0" with isPraise
        // 0 stores "0".
        if (issues != null && issues.size() > listPosition) {
            int praiseNum = 0;
            try {
                praiseNum = Integer.parseInt(issues.get(listPosition).getPraiseNumber());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (isPraise == 1) {
                praiseNum += 1;
            } else {
                praiseNum -= 1;
            }
            issues.get(listPosition).setIsPraise(isPraise + "");
            issues.get(listPosition).setPraiseNumber(praiseNum < 0 ? "0" : praiseNum + "");
            if (studentAdapter != null) studentAdapter.notifyItemChanged(listPosition);
        }
    }
}
