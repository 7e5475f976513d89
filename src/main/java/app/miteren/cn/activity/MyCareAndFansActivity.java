/*
 * Lists either the people the user follows or the user's followers, chosen by the activityType
 * extra, together with a list of suggested people. MyCareAndFansPresenter fetches both lists and
 * calls back getCareOrFansList and getMayBeKnowList. FollowPresenter sends a follow or unfollow
 * whenever a row's button is tapped in either adapter. The main list grows one page per manual
 * load-more, while suggestions show three at a time until expanded.
 */
package app.miteren.cn.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.adapter.CareAndFansAdapter;
import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.CareAndFansBean;
import app.miteren.cn.presenter.FollowPresenter;
import app.miteren.cn.presenter.MyCareAndFansPresenter;
import app.miteren.cn.interf.IMyCareAndFans;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class MyCareAndFansActivity extends BaseAbstractActivity implements IMyCareAndFans{

    /**
     * Opens the screen; type 1 shows followed users and any other value shows followers.
     */
    public static void start(Context context,int type){
        Intent intent = new Intent(context,MyCareAndFansActivity.class);
        intent.putExtra("activityType",type);
        context.startActivity(intent);
    }

    /**
     * These view fields are filled by MyCareAndFansActivity_ViewBinding and must be bound before
     * initUiAndListener uses them.
     */
    RecyclerView recyclerMayBeKnow;
    LinearLayout linearMayKnowParent;
    RecyclerView recyclerCareOrFans;
    LinearLayout linearMore;
    TextView tvListTitle;
    SmartRefreshLayout refreshLayout;
    LinearLayout linearEmpty;
    TextView tvEmptyContent;
    TextView tvShowMoreContent;
    ImageView ivShowMoreImg;

    private MyCareAndFansPresenter presenter;
    private FollowPresenter followHelper;
    private int activityType;//1=我的关注；其他=我的粉丝
    private List<CareAndFansBean> mayKnowList;
    /**
     * True while all suggestions are shown; linearMore flips it.
     */
    private boolean expanded = false;
    private CareAndFansAdapter mayKnowAdapter;
    private CareAndFansAdapter careAdapter;
    /**
     * The page of the main list last requested; it starts at 1 and is only ever increased.
     */
    private int pageNum = 1;

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initBundle() {
        // A missing extra defaults to 1, the followed-users list.
        activityType = getIntent().getIntExtra("activityType",1);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_mycare_fans;
    }

    @Override
    public void initUiAndListener() {
        TitleBar bar = new TitleBar(this);
        bar.setTitle(activityType == 1 ? "我的关注" : "我的粉丝");
        tvListTitle.setText(activityType == 1 ? "我的关注" : "我的粉丝");
        bar.showBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        UIUtils.recyclerViewScrollQuestion(recyclerCareOrFans);
        UIUtils.recyclerViewScrollQuestion(recyclerMayBeKnow);
        presenter = new MyCareAndFansPresenter(this);
        recyclerMayBeKnow.setLayoutManager(new LinearLayoutManager(this));
        mayKnowAdapter = new CareAndFansAdapter();
        recyclerMayBeKnow.setAdapter(mayKnowAdapter);
        recyclerCareOrFans.setLayoutManager(new LinearLayoutManager(this));
        careAdapter = new CareAndFansAdapter();
        recyclerCareOrFans.setAdapter(careAdapter);

        linearMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // linearMore is only visible when there are more than three suggestions, so
                // subList(0,3) stays in range. For example, with 5 suggestions each tap switches
                // between the first 3 and all 5.
                if (expanded){
                    mayKnowAdapter.setItems(mayKnowList.subList(0,3));
                    tvShowMoreContent.setText("查看更多");
                    ivShowMoreImg.setBackgroundResource(R.mipmap.expand_textview);
                }else {
                    mayKnowAdapter.setItems(mayKnowList);
                    tvShowMoreContent.setText("收起");
                    ivShowMoreImg.setBackgroundResource(R.mipmap.expand_textview_up);
                }
                expanded = !expanded;
            }
        });
        followHelper = new FollowPresenter(this);
        careAdapter.setListener(new CareAndFansAdapter.OnFollowClickListener() {
            @Override
            public void onFollowClick(int index, CareAndFansBean item) {
                // Status 0 means not followed, so a follow is sent with a one-name list; otherwise
                // an unfollow is sent by user name. The item's status is flipped locally right
                // after the call, and only that row is redrawn.
                if (item.getStatus() == 0){
                    followHelper.updateFollow(1,"",followHelper.buildFollowList(item.getUserName()));
                    item.setStatus(1);
                }else {
                    followHelper.updateFollow(0,item.getUserName(),null);
                    item.setStatus(0);
                }
                careAdapter.notifyItemChanged(index);
            }
        });
        // Suggestion rows use the same follow toggle as the main list.
        mayKnowAdapter.setListener(new CareAndFansAdapter.OnFollowClickListener() {
            @Override
            public void onFollowClick(int index,  CareAndFansBean item) {
                if (item.getStatus() == 0){
                    followHelper.updateFollow(1,"",followHelper.buildFollowList(item.getUserName()));
                    item.setStatus(1);
                }else {
                    followHelper.updateFollow(0,item.getUserName(),null);
                    item.setStatus(0);
                }
                mayKnowAdapter.notifyItemChanged(index);
            }
        });
        // Refresh and auto load are off, so new pages are requested only when the user pulls up to
        // load more.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                presenter.loadCareOrFansList(activityType,pageNum);
            }
        });
    }

    @Override
    protected void initNetData() {
        showLoading();
        presenter.loadCareOrFansList(activityType,pageNum);
        presenter.loadMayBeKnowList();
    }

    @Override
    public void getCareOrFansList(List<CareAndFansBean> list) {
        // Only later pages come through the load-more gesture, so only they need the footer
        // closed; page 1 is requested from initNetData.
        if (pageNum > 1){
            refreshLayout.finishLoadMore();
        }
        // Non-empty pages are appended. An empty first page swaps the list for the empty notice,
        // while an empty later page leaves the rows already shown as they are.
        if (list != null && list.size() > 0){
            careAdapter.addItems(list);
            refreshLayout.setVisibility(View.VISIBLE);
            linearEmpty.setVisibility(View.GONE);
        }else {
            if (pageNum == 1) {
                refreshLayout.setVisibility(View.GONE);
                linearEmpty.setVisibility(View.VISIBLE);
                tvEmptyContent.setText(activityType == 1 ? "您还没有关注的人呢~" : "您还没有粉丝呢~");
            }
        }
    }

    @Override
    public void getMayBeKnowList(List<CareAndFansBean> list) {
        // The full list is kept so the expand toggle can switch between it and its first three
        // entries; with three or fewer, the toggle is hidden and all of them are shown.
        if (list != null && list .size() >0){
            linearMayKnowParent.setVisibility(View.VISIBLE);
            this.mayKnowList = list;
            if (list.size() > 3){
                mayKnowAdapter.setItems(list.subList(0,3));
                linearMore.setVisibility(View.VISIBLE);
            }else {
                linearMore.setVisibility(View.GONE);
                mayKnowAdapter.setItems(list);
            }
        }else {
            linearMayKnowParent.setVisibility(View.GONE);
            linearMore.setVisibility(View.GONE);
        }
    }
}
