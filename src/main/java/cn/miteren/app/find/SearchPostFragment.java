/*
 * Lists posts that match a search keyword in a pull-to-refresh list that also loads more pages.
 * setKeyword stores the keyword, and refreshSearch starts a search only when the fragment is
 * visible and its views exist; otherwise setUserVisibleHint or initView starts it later.
 * lastKeyword stops the same keyword from being searched again. The refresh and load-more
 * callbacks set pageNum and pageState and ask the presenter for a page. showSearchPost then reads
 * pageState to decide whether to replace or append rows and how to end the layout's animation,
 * while adapter clicks open detail, topic, posting or course screens, with a visitor check before
 * praising or commenting.
 */
package cn.miteren.app.find;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseMvpFragment;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.callback.ConfirmCancelListener;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.SpUtils;

import cn.miteren.app.AppResources;
import cn.miteren.app.find_activity.FindModuleFindDetailActivity;
import cn.miteren.app.find_activity.FindModulePostingActivity;
import cn.miteren.app.find_activity.FindModuleTopicDetailActivity;
import cn.miteren.app.find_adapter.FindPostAdapter;
import cn.miteren.app.find_bean.FindModulePostInfoBean;
import cn.miteren.app.find_bean.FindModuleSearchPostDetailBean;
import cn.miteren.app.presenter.SearchPostDetailPresenter;
import cn.miteren.app.view.FindSearchPostDetailView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class SearchPostFragment extends BaseMvpFragment implements FindSearchPostDetailView {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Page number of the latest request. It starts at 1, and loadMore increments it.
     * showSearchPost steps it back after an empty load-more page, so the next attempt asks for the
     * same page again.
     */
    private int pageNum = 1;
    private int pageState = 1;  // 1刷新 2加载
    private SearchPostDetailPresenter presenter;
    private FindPostAdapter adapter;
    private LinearLayout emptyLayout;
    private TextView emptyButton;
    /**
     * Prompt handler from createPromptDialog, with type 1. When a visitor taps praise or comment,
     * its onConfirm runs instead of the action.
     */
    private ConfirmCancelListener visitorHandler;
    /**
     * lastKeyword holds the keyword of the last search started. Comparing it with keyword keeps
     * each visibility change from re-running a search that has already run.
     */
    private String keyword, lastKeyword;

    @Override
    public BasePresenter createPresenter() {
        return presenter;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
    }

    @Override
    protected View createView() {
        View mRootView = LayoutInflater.from(getActivity()).inflate(AppResources.LayoutRes.module_find_fragment_search_post, null);
        return mRootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // refreshLayout is non-null only after initView has run, so a hint that arrives before the
        // views exist touches nothing. initView repeats the same check to pick up that case.
        if (isVisibleToUser && refreshLayout != null) {
            // Example: setKeyword("a") is called while the fragment is hidden and only stores the
            // value. When the fragment is shown, "a" differs from lastKeyword (null), so a search
            // runs. Showing the fragment again with no new keyword skips the search.
            if (keyword != null && !keyword.equals(lastKeyword)) {
                refreshSearch();
            }
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        //只在已显示且视图已创建时刷新，否则在setUserVisibleHint中刷新
        if (getUserVisibleHint() && refreshLayout != null) {
            refreshSearch();
        }
    }

    private void refreshSearch() {
        if (adapter != null) {
            // The highlight is set before the refresh, so rows bound from the new results mark the
            // new keyword.
            adapter.setHighlightText(keyword);
        }
        // autoRefresh plays the layout's refresh and reaches onRefresh, and from there
        // refreshData. lastKeyword is recorded straight after, so later visibility changes do not
        // repeat this search.
        refreshLayout.autoRefresh();
        lastKeyword = keyword;
    }

    @Override
    protected void initView(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(AppResources.IdRes.findRecyclerView_moduleFindSearchPostFragment);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(AppResources.IdRes.refreshLayout_moduleFindSearchPostFragment);
        visitorHandler = cn.miteren.app.helper.AppUtils.createPromptDialog(getActivity(), 1);

        // The presenter gets this fragment as the view whose showSearchPost receives each page.
        presenter = new SearchPostDetailPresenter(this);

        adapter = new FindPostAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        emptyButton = (TextView) rootView.findViewById(AppResources.IdRes.tvEmptyGo_moduleFindSearchPostFragment);
        emptyLayout = (LinearLayout) rootView.findViewById(AppResources.IdRes.linearEmpty_moduleFindSearchPostFragment);
        emptyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The posting screen opens only when AppUtils.isFastClick returns true and
                // checkVisitor returns false.
                if (AppUtils.isFastClick()) {
                    if (cn.miteren.app.helper.AppUtils.checkVisitor(getActivity())) {
                        return;
                    }
                    Intent intent = new Intent(getActivity(), FindModulePostingActivity.class);
                    // Request code 11 is the one that onActivityResult checks.
                    startActivityForResult(intent, 11);
                }
            }
        });

        // Load-more can start by itself at the end of the list, even when the first page does not
        // fill the screen.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // Any fling in progress is stopped before the next page is requested.
                recyclerView.stopScroll();
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout layout) {
                refreshData();
            }
        });

        adapter.setActionListener(new FindPostAdapter.PostActionListener() {
            @Override
            public void onContentClick(int position, String postId) {
                FindModuleFindDetailActivity.start(getActivity(), SearchPostFragment.this, postId, 0, position);
            }

            @Override
            public void onPraiseClick(int position, String postId, int state) {
                // The visitor flag is read from shared preferences and defaults to false. Visitors
                // get the prompt handler, or a toast if no handler exists, and no request is sent.
                if ((boolean) SpUtils.get(AppUtils.getContext(), "IsVisitor", false)) {
                    if (visitorHandler != null) {
                        visitorHandler.onConfirm();
                    } else {
                        AppUtils.showToast("登录后才可点赞");
                    }
                } else {
                    // Forwards the post id, the constant 1 and the state reported by the adapter
                    // to recordAction.
                    presenter.recordAction(postId, 1, state);
                }
            }

            @Override
            public void onCommentClick(int position, String postId) {
                if ((boolean) SpUtils.get(AppUtils.getContext(), "IsVisitor", false)) {
                    if (visitorHandler != null) {
                        visitorHandler.onConfirm();
                    } else {
                        AppUtils.showToast("登录后才可评论");
                    }
                } else {
                    FindModuleFindDetailActivity.start(getActivity(), SearchPostFragment.this, postId, 1, position);
                }
            }

            @Override
            public void onReceiveClick() {
                try {
                    // The course screen class is looked up by name at run time. If the lookup or
                    // the start throws, the exception is caught and a toast is shown.
                    Class clz = Class.forName("app.miteren.cn.activity.CourseNewDetailActivity");
                    Intent intent = new Intent(getActivity(), clz);
                    String courseUrl = ApiUrls.WAP_BASE + "user/userwchat";
                    intent.putExtra("courseUrl", courseUrl);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.showToast("暂不可领取");
                }

            }

            @Override
            public void onTopicClick(String topicId) {
                FindModuleTopicDetailActivity.launch(getActivity(), topicId);
            }

            @Override
            public void onJumpClick(int jumpType, String productsId, String baseUrl) {
                switch (jumpType) {
                    case 1:
                        // Query parameters are appended straight onto baseUrl with no leading
                        // separator: the product id, three empty fields, the URL-encoded user
                        // name, the login token and the current ZTK id.
                        baseUrl += "ProductsId=" + productsId + "&ClassId=&PackageTypeId=&SubjectType=&username="
                                + Uri.encode(AppUtils.getUserName()) + "&key=" + AppUtils.getLoginToken(AppUtils.getLoginToken())
                                + "&SysClassId=" + AppUtils.getBaseCurrentZTKId();
                        try {
                            Class clz = Class.forName("app.miteren.cn.activity.CourseNewDetailActivity");
                            Intent intent = new Intent(getActivity(), clz);
                            intent.putExtra("courseUrl", baseUrl);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 2:
                        try {
                            // Cases 2 and 3 open the main activity by class name with page extra 0
                            // or 2, and case 2 also sets ZJKScrollToTop to 1. Any other jump type
                            // does nothing.
                            Class clz2 = Class.forName("app.miteren.cn.page_module.MainActivity");
                            Intent intent2 = new Intent(getActivity(), clz2);
                            intent2.putExtra("page", 0);
                            intent2.putExtra("ZJKScrollToTop", 1);
                            startActivity(intent2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 3:
                        try {
                            Class clz2 = Class.forName("app.miteren.cn.page_module.MainActivity");
                            Intent intent2 = new Intent(getActivity(), clz2);
                            intent2.putExtra("page", 2);
                            startActivity(intent2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }

            @Override
            public void delete(int position, String postId) {
            }

        });

        // Handles a keyword that was set before the views existed: if the page is already visible,
        // the pending search starts now.
        if (getUserVisibleHint() && keyword != null && !keyword.equals(lastKeyword)) {
            refreshSearch();
        }
    }

    private void loadMore() {
        // pageState 2 tells showSearchPost to append the page rather than replace the list.
        pageState = 2;
        pageNum++;
        presenter.loadPostDetail(keyword, pageNum);
    }

    private void refreshData() {
        // A refresh always restarts from page 1 and sets replace mode.
        pageNum = 1;
        pageState = 1;
        presenter.loadPostDetail(keyword, pageNum);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 11, only two result codes are handled. Code 777 patches the praise state of
        // one row; code 888 reloads the whole list through autoRefresh.
        if (requestCode == 11) {
            if (resultCode == 777) {
                if (data != null) {
                    // -1 means the extra was missing. A row is patched only when a praise state
                    // came back, and position is passed on exactly as it was read.
                    int praiseState = data.getIntExtra("clickState", -1);
                    int position = data.getIntExtra("clickPosition", -1);
                    if (praiseState != -1) {
                        adapter.updatePraise(position, praiseState);
                    }
                }
            } else if (resultCode == 888) {
                refreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public void showSearchPost(FindModuleSearchPostDetailBean bean) {
        // A null bean, a null list and a list of zero items all count as empty.
        if (bean == null || bean.getList() == null || bean.getList().size() <= 0) {
            // An empty refresh shows the empty view, turns off load-more and clears the adapter.
            // An empty load-more marks no more data and steps pageNum back: an empty page 3 leaves
            // pageNum at 2.
            if (pageState == 1) {
                emptyLayout.setVisibility(View.VISIBLE);
                refreshLayout.finishRefresh();
                refreshLayout.setEnableLoadMore(false);
                adapter.replacePosts((List<FindModulePostInfoBean>) null);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
                pageNum--;
            }
        } else {
            emptyLayout.setVisibility(View.GONE);
            // Turns load-more back on in case an earlier empty refresh turned it off.
            refreshLayout.setEnableLoadMore(true);
            List<FindModulePostInfoBean> list = bean.getList();
            if (pageState == 1) {
                adapter.replacePosts(list);
                refreshLayout.finishRefresh();
                // Clears any no-more-data state left by the previous keyword, then scrolls so the
                // new results start at the first row.
                refreshLayout.setNoMoreData(false);
                recyclerView.scrollToPosition(0);
            } else {
                if (list != null && list.size() > 0) {
                    refreshLayout.finishLoadMore();
                    // Appends the page after the footer animation ends, keeping the rows already
                    // loaded.
                    adapter.addPosts(list);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        }
    }
}
