/*
 * Shows the current user's own posts with header totals (avatar, nickname, post, comment and like
 * counts) and pages the list through pull-to-refresh and pull-to-load-more. `refreshData` and
 * `loadMoreData` set the shared `loadMode` and `pageNum` fields before asking `MyPostPresenter`
 * for a page. The presenter answers through `showMyPosts`, which reads `loadMode` to decide
 * whether to replace the list or append to it. A delete first stores its target in `deleteId` and
 * `deletePosition`, then confirms through `AskDialog`, and the presenter reports success back
 * through `showPostCount`. Results returned under request code 10 also remove a row or update its
 * like state.
 */
package cn.miteren.app.find_activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseLoadAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.load_view.LoadStatus;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.ImageLoader;
import app.miteren.cn.utils.NetworkUtils;
import app.miteren.cn.view.CircleImageView;

import cn.miteren.app.R;
import cn.miteren.app.find_adapter.FindPostAdapter;
import cn.miteren.app.find_bean.FindModuleMyPostBean;
import cn.miteren.app.find_bean.FindModulePostInfoBean;
import cn.miteren.app.find_view.AskDialog;
import cn.miteren.app.presenter.MyPostPresenter;
import cn.miteren.app.util.ViewUtils;
import cn.miteren.app.view.FindMyPostView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class FindModuleMyPostActivity extends BaseLoadAbstractActivity implements View.OnClickListener,FindMyPostView {

    /**
     * 标题
     */
    private TextView titleView;

    /**
     * 昵称
     */
    private TextView nameView;

    /**
     * 评论数
     */
    private TextView talkCountView;

    /**
     * 赞
     */
    private TextView zanCountView;

    /**
     * 头像
     */
    private CircleImageView headImage;

    /**
     *  帖子列表
     */
    private RecyclerView recyclerView;

    /**
     * 刷新组件
     */
    private SmartRefreshLayout refreshLayout;

    /**
     * 我的发帖
     */
    private TextView myPostCountView;

    /**
     * 无数据页面
     */
    private LinearLayout noDataLayout;

    /**
     * 领取图标
     */
    private ImageView receiveImage;

    /**
     * 无数据图标
     */
    private ImageView noDataImage;

    /**
     * Built once in `initViews` and set up in `initData`; its left-click callback submits the
     * deletion chosen last.
     */
    private AskDialog confirmDialog;

    /**
     * Id of the post awaiting delete confirmation; written by the adapter's `delete` callback and
     * read when the dialog is confirmed.
     */
    private String deleteId;

    /**
     * Adapter position of the post awaiting delete confirmation, kept alongside `deleteId`.
     */
    private int deletePosition;

    /**
     * Created in `initData`; must exist before `initNetData` or any refresh listener requests a
     * page.
     */
    private MyPostPresenter presenter;

    /**
     * Shared by the list, the action listener and every result handler that removes rows or
     * changes like state.
     */
    private FindPostAdapter adapter;

    /**
     * 加载模式  1 刷新模式 2 加载更多模式
     */
    private int loadMode = 1;

    /**
     * 默认第一页
     */
    private int pageNum = 1;

    /**
     * 第一次加载
     */
    private boolean firstLoad = true;

    /**
     * 所有发帖总数
     */
    private int postCount;

    @Override
    public int initContentView() {
        // Layout inflated by the base activity; every `findViewById` below depends on its ids.
        return R.layout.module_find_activity_find_module_my_post;
    }

    @Override
    public void initUiAndListener() {

        // Order matters: `initData` uses views found here and `initListeners` uses the adapter
        // created in `initData`.
        initViews();

        initData();

        initListeners();
    }

    /**
     * 初始化界面
     */
    private void initViews() {

        titleView = findViewById(R.id.textview_title_bar);

        nameView = findViewById(R.id.tvName_findModuleMyPostActivity);

        talkCountView = findViewById(R.id.tvTalkCount_findModuleMyPostActivity);

        zanCountView = findViewById(R.id.tvZanCount_findModuleMyPostActivity);

        headImage = findViewById(R.id.ivHead_findModuleMyPostActivity);

        recyclerView = findViewById(R.id.recyclerView_findModuleMyPostActivity);

        refreshLayout = findViewById(R.id.refreshLayout_findModuleMyPostActivity);

        myPostCountView = findViewById(R.id.tvMyPostCount_findModuleMyPostActivity);

        noDataLayout = findViewById(R.id.linearNoData_findModuleMyPostActivity);

        receiveImage = findViewById(R.id.ivReceive_findModuleMyPostActivity);

        noDataImage = findViewById(R.id.loading_no_data);

        // Created here rather than in `initData` because `initData` calls `setButtons` on it.
        confirmDialog = new AskDialog(this);
    }

    /**
     * 初始化数据
     */
    private void initData() {

        titleView.setText("我的发帖");

        noDataLayout.setVisibility(View.GONE);

        noDataImage.setImageResource(R.drawable.find_icon_no_data);

        ViewUtils.configureRecyclerView(recyclerView);

        adapter = new FindPostAdapter(true);

        presenter = new MyPostPresenter(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.setAdapter(adapter);

        confirmDialog.setButtons("删除", "取消", "确认删除此条帖子吗？", new AskDialog.AskDialogListener() {
            @Override
            public void onLeftClick() {
                // 删除帖子
                presenter.submitPostAction(deletePosition,deleteId);
                confirmDialog.dismiss();
            }

            @Override
            public void onRightClick() {
                confirmDialog.dismiss();
            }
        });
    }

    /**
     * 初始化监听
     */
    private void initListeners() {

        //返回键
        findViewById(R.id.imageview_title_back).setVisibility(View.VISIBLE);
        findViewById(R.id.imageview_title_back).setOnClickListener(this);

        receiveImage.setOnClickListener(this);

        //刷新
        refreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        // Load-more only fires on an explicit pull-up, not automatically when the list reaches its
        // end.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                loadMoreData();
            }
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                refreshData();
            }
        });

        //帖子事件监听
        adapter.setActionListener(new FindPostAdapter.PostActionListener() {
            @Override
            public void onContentClick(int position, String id) {

                FindModuleFindDetailActivity.startFromActivity(
                    FindModuleMyPostActivity.this,
                    id,
                    0,
                    1,
                    position);
            }

            @Override
            public void onPraiseClick(int actionType, String id, int position) {

                //赞
                presenter.recordPostView(id, 1 , position);
            }

            @Override
            public void onCommentClick(int actionType, String id) {

                FindModuleFindDetailActivity.startFromActivity(FindModuleMyPostActivity.this,
                    id,1,1,actionType);
            }

            @Override
            public void delete(int position,String id) {

                // The target is stored before the dialog shows because the dialog callback reads
                // these fields later; tapping delete on another post first simply overwrites them.
                FindModuleMyPostActivity.this.
                    deletePosition = position;

                FindModuleMyPostActivity.this.
                    deleteId = id;

                confirmDialog.show();
            }

            @Override
            public void onReceiveClick() {

                //跳转至领取页面
                Class clazz;

                try {

                    // The target activity is looked up by name at runtime; any failure, including
                    // a missing class, is caught, logged and reported with a toast.
                    clazz = Class.forName("app.miteren.cn.activity.CourseNewDetailActivity");

                    Intent intent = new Intent(FindModuleMyPostActivity.this, clazz);

                    intent.putExtra("courseUrl", ApiUrls.WAP_BASE+"user/userwchat");

                    startActivity(intent);

                } catch (Exception e) {

                    e.printStackTrace();

                    AppUtils.showToast("暂不可领取");
                }
            }

            @Override
            public void onTopicClick(String topic) {

                // 进入话题详情
                FindModuleTopicDetailActivity.launch(FindModuleMyPostActivity.this, topic);
            }

            @Override
            public void onJumpClick(int actionStatus, String topicId, String actionUrl) {

                // Only status values 1, 2 and 3 navigate; any other value is ignored.
                switch (actionStatus){

                    case 1:
                        //跳转至课程详情
                        Class clazz;
                        try {
                            clazz = Class.forName("app.miteren.cn.activity.CourseNewDetailActivity");

                            Intent intent = new Intent(FindModuleMyPostActivity.this, clazz);

                            // Builds the course URL by appending a query string to `actionUrl`, so
                            // `actionUrl` must already end where parameters can follow; only the
                            // username is URI-encoded, and the token and id are appended as they
                            // are.
                            intent.putExtra("courseUrl", actionUrl + "ProductsId="+topicId+"&ClassId=&PackageTypeId=&SubjectType=&username="+Uri.encode(AppUtils.getUserName())+"&key="+AppUtils.getLoginToken(AppUtils.getLoginToken())+"&SysClassId="+AppUtils.getBaseCurrentZTKId());

                            startActivity(intent);

                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                        break;

                    case 2:
                        //跳转至首页第一个标签并滚动到顶部
                        try {

                            // Opens the main screen on page index 0 with an extra asking it to
                            // scroll to the top; errors are only logged.
                            Class clazz1 = Class.forName("app.miteren.cn.page_module.MainActivity");

                            Intent intent1 = new Intent(FindModuleMyPostActivity.this, clazz1);

                            intent1.putExtra("page",0);

                            intent1.putExtra("ZJKScrollToTop",1);

                            startActivity(intent1);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case 3:
                        //跳转至首页第三个标签
                        try {

                            // Opens the main screen on page index 2; any reflection or launch
                            // error is only logged.
                            Class clazz2 = Class.forName("app.miteren.cn.page_module.MainActivity");

                            Intent intent2 = new Intent(FindModuleMyPostActivity.this, clazz2);

                            intent2.putExtra("page", 2);

                            startActivity(intent2);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }

        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

    }

    /**
     * 删除帖子,总数减一
     */
    private void decrementPostCount(){
        // Clamped at zero, so a count already at 0 goes to -1 and back to 0, and the header shows
        // "我的发帖(0)".
        postCount--;
        if(postCount < 0){
            postCount = 0;
        }
        myPostCountView.setText("我的发帖("+postCount+")");
    }

    @Override
    protected void initNetData() {

        // Without a network the request is skipped and the no-network state is shown; otherwise
        // the success state is set before the request and `pageNum` is asked for, which is 1 on
        // the first load.
        if (NetworkUtils.isNetworkAvailable(this)) {

            setLoadStatus(LoadStatus.LOAD_SUCCESS_DATA);

            // 请求我的帖子列表
            presenter.loadMyPosts(pageNum);

        } else {

            setLoadStatus(LoadStatus.LOAD_NO_NET);
        }

    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns nothing; the presenter this screen uses is created in `initData` and exposed
        // through `getPresenter`.
        return null;
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    public void onClick(View v) {

        // Handles both the title-bar back arrow and the receive icon; this duplicates the
        // adapter's `onReceiveClick` path, including the toast on failure.
        int id = v.getId();

        if (id == R.id.imageview_title_back) {

            finish();

        }else if (id == R.id.ivReceive_findModuleMyPostActivity){

            // 领取
            Class clazz;

            try {

                clazz = Class.forName("app.miteren.cn.activity.CourseNewDetailActivity");

                Intent intent = new Intent(FindModuleMyPostActivity.this, clazz);

                intent.putExtra("courseUrl", ApiUrls.WAP_BASE + "user/userwchat");

                startActivity(intent);

            } catch (Exception e) {

                e.printStackTrace();

                AppUtils.showToast("暂不可领取");
            }
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results under request code 10 are handled: 666 removes a row and lowers the count,
        // and 777 updates a row's like state.
        if(requestCode == 10){

            if(resultCode == 666){
                //删除成功
                int deletePosition = data.getIntExtra("deletePosition",0);
                // 移除帖子
                adapter.removePost(deletePosition);
                decrementPostCount();

            }else if(resultCode == 777){
                // 点赞成功
                int clickState = data.getIntExtra("clickState",-1);
                int clickPosition = data.getIntExtra("clickPosition",-1);
                // A missing `clickState` extra yields -1, and in that case the like state is left
                // unchanged.
                if(clickState != -1){
                    // 修改帖子点赞
                    adapter.updatePraise(clickPosition,clickState);
                }
            }
        }
    }

    @Override
    public void showMyPosts(FindModuleMyPostBean bean) {

        if(bean != null){

            //头像
            String headUrl = bean.getHeadIcoUrl();
            // The avatar is loaded at 60dp square in pixels, with the default head icon as the
            // placeholder.
            ImageLoader.loadImageResized(headImage,headUrl, ViewUtils.getDefaultHeadIcon(), AppUtils.dip2px(60.0F),AppUtils.dip2px(60.0F));

            //昵称
            String nickName = bean.getNickname();

            // 获取我的发帖总数
            postCount = (bean.getTotalPostInfoCount());
            // The total comes from the server on every page, so each response resets any local
            // decrements.
            myPostCountView.setText("我的发帖("+postCount+")");
            nameView.setText(nickName);

            //第一次加载
            firstLoad = false;

            //帖子列表
            List<FindModulePostInfoBean> postList = bean.getPostInfo();

            // Mode 1 (refresh) replaces the list and updates the header totals; any other mode
            // appends only the new page.
            if(loadMode == 1){

                //总评论数
                int commentCount = bean.getTotalCommentCount();

                // Counts above 99 are capped for display: 150 shows "99+" and 42 shows "42".
                talkCountView.setText(commentCount > 99 ? "99+" : commentCount + "");

                //总点赞数
                int zanCount = bean.getTotalPraiseCount();

                zanCountView.setText(zanCount > 99 ? "99+" : zanCount + "");

                //有数据时隐藏无数据页面
                if(postList != null && postList.size() > 0){

			noDataLayout.setVisibility(View.GONE);
                    // Clears a no-more-data footer left by an earlier load-more, so paging can
                    // resume after a refresh.
                    refreshLayout.setNoMoreData(false);

		}else{

			// An empty or null first page shows the no-data layout, but the adapter is still given
			// the list so old rows are cleared.
			noDataLayout.setVisibility(View.VISIBLE);
		}

		//加载数据
		adapter.replacePosts(postList);

                //刷新数据完成
                refreshLayout.finishRefresh();

            }else{

                // A non-empty page is appended; an empty or null list marks the footer as having
                // no more data, and `pageNum` keeps the value of the page that came back empty.
                if(postList != null && postList.size() > 0){

                    //添加数据
                    adapter.addPosts(postList);

                    //加载更多完成
                    refreshLayout.finishLoadMore();

		}else{

		    //没有更多数据
		    refreshLayout.finishLoadMoreWithNoMoreData();
		}
	    }

        }else{

            //没有数据
            if(loadMode == 1){

                // On refresh with no response body, the list is cleared and the no-data layout is
                // shown.
                adapter.replacePosts((List<FindModulePostInfoBean>) null);
                noDataLayout.setVisibility(View.VISIBLE);
                refreshLayout.finishRefresh();

            }else{

                // A failed load-more steps the page back, so that with `pageNum` at 3 it drops to
                // 2 and the next pull asks for page 3 again.
                pageNum --;
                refreshLayout.finishLoadMoreWithNoMoreData();
            }

        }

    }

    @Override
    public void showPostCount(int clickPosition) {

        showToast("删除成功");

        // Called after the presenter confirms the deletion started from the dialog; the row at the
        // position given is removed and the header count drops by one.
        adapter.removePost(clickPosition);

        decrementPostCount();

    }


    /**
     * 刷新数据
     */
    private void refreshData(){

        // The page and mode are reset before the request so that `showMyPosts` treats the response
        // as page 1 and replaces the list.
        pageNum = 1;

        loadMode = 1;

        presenter.loadMyPosts(pageNum);
    }

    /**
     * 加载更多
     */
    private void loadMoreData(){

        loadMode = 2;

        // The page is incremented before the request, so after page 1 the next pull asks for page
        // 2.
        pageNum++;

        presenter.loadMyPosts(pageNum);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a screen destroyed before `initData` created the presenter;
        // otherwise the presenter drops its reference to this view.
        if(presenter != null){
            presenter.detachView();
        }
    }

}
