/*
 * Shows a course's rating summary and a paged list of comments for one class-hour id, and can open
 * MySelfEstimateActivity so the user submits a rating. loadData posts two asynchronous HttpTask
 * requests whose replies come back through the shared handler. The score reply becomes
 * comma-joined name and id lists that are later passed to the rating screen. The comment reply
 * either replaces or extends the list, depending on page. page is written by scrolling,
 * pull-to-refresh and the rating result, and the handler reads it when each reply arrives. setData
 * and startEstimate store arguments instead when called before the view exists.
 */
package app.miteren.cn.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.miteren.cn.activity.MySelfEstimateActivity;
import app.miteren.cn.adapter.EstimateAdapter;
import app.miteren.cn.bean.EstimateCommentBean;
import app.miteren.cn.bean.EstimateCourseCommBean;
import app.miteren.cn.bean.EstimateStarDataBean;
import app.miteren.cn.bean.InsertEstimateBean;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.CustomToast;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.HttpTask;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.EndlessScrollListener;

import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程评价
 */
public class EstimateCourseFragment2 extends Fragment {
    private List<EstimateCommentBean.Data> comments;
    private EstimateAdapter adapter;
    private InsertEstimateBean estimate;
    private CustomToast toaster;
    private View rootView;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private EndlessScrollListener scrollListener;
    private SwipeRefreshLayout refreshLayout;
    /**
     * One-based page number for the comment request. Refresh and a successful rating set it to 1,
     * and the scroll listener sets it to the page number it reports.
     */
    private int page = 1;
    private String classHourId;

    /**
     * Values of msg.what that route each HttpTask reply to its branch in handler.
     */
    private final int scoreWhat = 1;
    private final int commentWhat = 2;
    /**
     * Comma-terminated lists built from the last score reply. They stay empty until a reply
     * arrives, so a rating screen opened before that receives empty strings.
     */
    private String starName = "";
    private String scoreItemIds = "";
    private NestedScrollView scrollView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.logInfo("EstimateCourseFragment onCreate");
        toaster = new CustomToast(getActivity());
        comments = new ArrayList<>();
        estimate = new InsertEstimateBean();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DebugLog.logInfo("EstimateCourseFragment onCreateView");
        rootView = UIUtils.inflate(R.layout.fragment_self_estimate);
        initViews();
        if (getArguments() != null) {
            Bundle bundle = getArguments();

            int type = bundle.getInt("type");
            // type 4 opens the rating screen right away instead of loading; the id falls back to
            // the productID argument when classHourID is absent.
            if (type == 4) {
                classHourId = bundle.getString("classHourID", bundle.getString("productID"));
                Intent intent = new Intent(UIUtils.getContext(), MySelfEstimateActivity.class);
                intent.putExtra("starName", starName);
                intent.putExtra("classHourID", classHourId);
                intent.putExtra("scoreItemID", scoreItemIds);
                intent.putExtra("type", 4);
                startActivityForResult(intent, 0);
            }else {
                classHourId = bundle.getString("classHourID");
                loadData();
            }
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initViews() {
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.self_estimate_srl);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.self_estimate_rcv);
        scrollView = (NestedScrollView) rootView.findViewById(R.id.self_estimate_nsv);
        layoutManager = new LinearLayoutManager(getActivity());
        refreshLayout.setColorSchemeResources(R.color.colorAccount);
        // Pull-to-refresh stays off until setRefreshEnabled(true) is called.
        refreshLayout.setEnabled(false);
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // Stores the page number the listener reports, so the comment reply takes the
                // append branch for any page other than 1.
                page = currentPage;
                // 加载更多操作
                DebugLog.logInfo("EndlessRecyclerOnScrollListener loadData");
                loadData();
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new EstimateAdapter();
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                refreshLayout.setRefreshing(true);
                // 刷新操作
                DebugLog.logInfo("onRefresh loadData");
                loadData();
                // The listener is reset together with page = 1, so later load-more calls start
                // again from its initial state.
                scrollListener.reset();
            }
        });
    }

    /**
     * Launches the rating screen at once if the view exists. Otherwise it stores type 4 arguments
     * so onCreateView launches it; onCreateView then reads starName and scoreItemIds from the
     * fields, not from this bundle.
     */
    public void startEstimate(String classHourID) {
        if (rootView != null) {
            Intent intent = new Intent(UIUtils.getContext(), MySelfEstimateActivity.class);
            intent.putExtra("starName", starName);
            intent.putExtra("classHourID", classHourID);
            intent.putExtra("scoreItemID", scoreItemIds);
            intent.putExtra("type", 4);
            startActivityForResult(intent, 0);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("starName", starName);
            bundle.putString("classHourID", classHourID);
            bundle.putString("scoreItemID", scoreItemIds);
            bundle.putInt("type", 4);
            setArguments(bundle);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            // Result code 1 from request 0 means a rating was saved, so the list is cleared and
            // page 1 is reloaded to show it.
            if (resultCode == 1) {
                toaster.showMessage("评价成功");
                DebugLog.logInfo("评价成功");
                page = 1;
                comments.clear();
                loadData();
            }
        }
    }

    /**
     * Receives HttpTask replies: msg.what picks the branch and msg.obj carries the response text.
     * Parse failures are only printed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == scoreWhat) {
                String responseString = (String) msg.obj;
                DebugLog.logInfo("星级评分:" + responseString);
                try {
                    // Reset before parsing so a failed or empty reply leaves empty lists rather
                    // than stale ones.
                    starName = "";
                    scoreItemIds = "";
                    EstimateStarDataBean starData = new Gson().fromJson(responseString, EstimateStarDataBean.class);
                    if (starData.Data != null && starData.Data.size() > 0) {
                        // The loop starts at index 1, so the first score item is left out. For
                        // items with ids 10, 11 and 12, scoreItemIds becomes "11,12,".
                        for (int i = 1; i < starData.Data.size(); i++) {
                            starName = starName + starData.Data.get(i).ScoreItemName + ",";
                            scoreItemIds = scoreItemIds + starData.Data.get(i).ScoreItemID + ",";

                        }
                        DebugLog.logInfo("scoreItemID:" + scoreItemIds);
                        adapter.setStarData(starData);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (msg.what == commentWhat) {
                String responseString = (String) msg.obj;
                DebugLog.logInfo("星级评论:" + responseString);
                try {
                    EstimateCommentBean bean = new Gson().fromJson(responseString, EstimateCommentBean.class);
                    // ResultCode 0 is treated as success. Any other code shows the empty view on
                    // page 1, or a no-more-comments toast on later pages.
                    if (bean.ResultCode == 0) {
                        if (page == 1) {
                            refreshLayout.setVisibility(View.VISIBLE);
                            scrollView.setVisibility(View.GONE);
                            // Page 1 replaces the list with the parsed Data list itself, and later
                            // pages append into that same list.
                            comments = bean.Data;
                        } else {
                            comments.addAll(bean.Data);
                        }
                        adapter.setComments(comments);
                        adapter.notifyDataSetChanged();
                    } else {
                        if (page == 1) {
                            refreshLayout.setVisibility(View.GONE);
                            scrollView.setVisibility(View.VISIBLE);
                        } else {
                            toaster.showMessage("没有更多评论了~");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after both success and parse failure, so the refresh spinner never stays on
                // after a comment reply.
                refreshLayout.setRefreshing(false);
            }
        }
    };

    /**
     * With a view, it loads at once. Otherwise it stores only classHourID, so type reads as 0 and
     * onCreateView takes the loading branch.
     */
    public void setData(String classHourID, boolean isTryCourse) {
        DebugLog.logInfo("EstimateCourseFragment setData");
        if (rootView != null) {
            classHourId = classHourID;
            loadData();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("classHourID", classHourID);
            setArguments(bundle);
        }
    }

    public void loadData() {
        // One request bean serves both calls. The score body is serialized before PageInfo is
        // attached, so it carries only the query, and the comment body adds PageInfo.
        String url_score = ApiUrls.API_BASE + "Comment/GetChapterSectionCommentsSummary";
        EstimateCourseCommBean commBean = new EstimateCourseCommBean();
        EstimateCourseCommBean.EstimateCourseCommData commData = new EstimateCourseCommBean.EstimateCourseCommData();
        EstimateCourseCommBean.EstimateCourseCommData.EstimateCourseCommQuery commQuery = new EstimateCourseCommBean.EstimateCourseCommData.EstimateCourseCommQuery();
        commQuery.FKID = classHourId;
        commQuery.ModuleId = 4;
        commData.Query = commQuery;
        commBean.Data = commData;
        // Both requests run asynchronously, so their replies may reach handler in either order.
        new HttpTask(UIUtils.getContext(), handler, url_score, new Gson().toJson(commBean), scoreWhat).execute();
        DebugLog.logInfo("EstimateCourseFRagment setData,String:" + new Gson().toJson(commBean));
        //评论
        String url_comment = ApiUrls.API_BASE + "Comment/GetPageChapterSectionComments";
        EstimateCourseCommBean.EstimateCourseCommData.EstimateCourseCommPageInfo pageInfo = new EstimateCourseCommBean.EstimateCourseCommData.EstimateCourseCommPageInfo();
        pageInfo.CurrentPage = page;
        // Twenty comments per page; CurrentPage comes from the shared page field.
        pageInfo.PageSize = 20;
        commData.PageInfo = pageInfo;
        commBean.Data = commData;
        new HttpTask(UIUtils.getContext(), handler, url_comment, new Gson().toJson(commBean), commentWhat).execute();
        DebugLog.logInfo("------,String:" + new Gson().toJson(commBean));
    }

    /**
     * Does nothing before onCreateView has set up refreshLayout.
     */
    public void setRefreshEnabled(boolean hasMore) {
        if (refreshLayout != null) {
            if (hasMore) {
                refreshLayout.setEnabled(true);
            } else {
                refreshLayout.setEnabled(false);
            }
        }
    }
}
