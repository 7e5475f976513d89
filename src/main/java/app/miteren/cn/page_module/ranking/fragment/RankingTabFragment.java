/*
 * Shows one ranking tab whose layout and behaviour depend on tabType: 0 is the group tab, 1 the
 * unit tab and 2 the follow tab, and the value comes from the fragment arguments. initView creates
 * the presenters with this fragment as their view and wires the lists, refresh layout and dialogs.
 * initData starts paging through loadFirstPage, and the presenters answer through showRankingPage
 * and the other view callbacks. showRankingPage fills the shared groupList and the header, using
 * pageIndex and isFirstPage, which the load-more listener also changes. After the first page, the
 * group and unit tabs may request last week's result, and the follow tab may show the may-be-known
 * dialog once. Medal popups are chained one after another from several of these callbacks.
 */
package app.miteren.cn.page_module.ranking.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.adapter.AvatarStackAdapter;
import app.miteren.cn.base.BaseMvpFragment;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.BaseRecyclerAdapter;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.CareAndFansBean;
import app.miteren.cn.bean.CartMessBean;
import app.miteren.cn.bean.FollowBean;
import app.miteren.cn.bean.GroupRangkingListBean;
import app.miteren.cn.bean.PageInfoBean;
import app.miteren.cn.bean.RankingListBean;
import app.miteren.cn.bean.RankingListItemBean;
import app.miteren.cn.bean.RankingMedalBean;
import app.miteren.cn.bean.ShareFriendBean;
import app.miteren.cn.bean.ShareMiniProgramData;
import app.miteren.cn.presenter.FollowPresenter;
import app.miteren.cn.presenter.MyCareAndFansPresenter;
import app.miteren.cn.interf.IMyCareAndFans;
import app.miteren.cn.interf.OnUserShareResultListener;
import app.miteren.cn.page_module.myself.data.view.CartUserInfoView;
import app.miteren.cn.page_module.myself.presenter.UserInfoPresenter;
import app.miteren.cn.page_module.ranking.adapter.GroupMemberAdapter;
import app.miteren.cn.page_module.ranking.adapter.GroupRankingAdapter2;
import app.miteren.cn.page_module.ranking.adapter.RankingMedalAdapter;
import app.miteren.cn.page_module.ranking.dialog.AwardDialog;
import app.miteren.cn.page_module.ranking.dialog.MedalDialog;
import app.miteren.cn.page_module.ranking.dialog.MedalDialog2;
import app.miteren.cn.page_module.ranking.dialog.RuleDialog;
import app.miteren.cn.page_module.ranking.dialog.SelectUnitDialog;
import app.miteren.cn.page_module.ranking.presenter.RankingDetailPresenter;
import app.miteren.cn.page_module.ranking.presenter.RankingListPresenter;
import app.miteren.cn.page_module.ranking.presenter.UnitPresenter;
import app.miteren.cn.page_module.ranking.listener.RankingInviteView;
import app.miteren.cn.page_module.ranking.listener.RankingListView;
import app.miteren.cn.page_module.ranking.listener.RankingNamesView;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.EventKeys;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.ShareUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.FollowDialog;

import cn.miteren.jlyoutiku.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Implements the five view interfaces so that each presenter created in initView with this can
 * send its results back here.
 */
public class RankingTabFragment extends BaseMvpFragment implements IMyCareAndFans, CartUserInfoView,
        RankingNamesView, RankingListView, RankingInviteView {
    RecyclerView headerRecyclerView;
    TextView groupTitle;
    TextView inviteBtn;
    LinearLayout unitTopLayout;
    RecyclerView mRecyclerView;
    ImageView imgTitle;
    LinearLayout groupTopLayout;
    TextView tvHint;
    TextView bottomBtn;
    NestedScrollView mScrollView;
    LinearLayout bottomLayout;
    LinearLayout medalLayout;
    RecyclerView medalRecyclerView;
    TextView ruleBtn;
    SmartRefreshLayout refreshLayout;

    TextView completeInfoBtn;
    TextView tvNotice;

    TextView tvRemind;
    TextView remindBtn;
    RelativeLayout remindLayout;
    RelativeLayout topParentLayout;

    RelativeLayout moreLayout;
    RecyclerView moreRecyclerView;

    /**
     * Asks for the may-be-known list only on the follow tab; the result arrives in
     * getMayBeKnowList.
     */
    private MyCareAndFansPresenter sevenDayPresenter;
    private FollowPresenter carePresenter;
    /**
     * Stays null until getMayBeKnowList receives a non-empty list, and both the manual and the
     * automatic follow dialog check it before opening.
     */
    private List<CareAndFansBean> mayBeKnownList;
    private FollowDialog careFansDialog;
    /**
     * Copied from each follow-tab page; showCareFansDialog opens the dialog automatically only
     * when this is non-zero.
     */
    private int sevenDayNoLoginStatus;

    //我的小组排行信息
    private GroupRangkingListBean groupRankingInfo;
    //小组成员Adapter
    private GroupMemberAdapter headerAdapter;
    /**
     * Rebuilt by fillHeaderData on every first page: up to three member items, or two members plus
     * a "more" item, then always an add item at the end.
     */
    private List<RankingListItemBean> headerItems = new ArrayList<>();
    /**
     * Set by findMyRankingItem only when a member's user name matches the logged-in name;
     * otherwise it keeps its earlier value or stays null, and the remind and medal flows then do
     * nothing.
     */
    private RankingListItemBean myRankingItem;

    //勋章列表Adapter
    private RankingMedalAdapter medalAdapter;
    private List<RankingMedalBean> medalList = new ArrayList<>();

    private AvatarStackAdapter avatarAdapter;
    private List<String> avatarUrls = new ArrayList<>();

    /**
     * Created only on the group tab; fillHeaderData later sets its span count to the number of
     * header items.
     */
    private GridLayoutManager gridLayoutManager;
    //目前tab状态 0=小组 1=单位 2=关注
    private int tabType = 0;
    private int pageSize = 10;
    private int pageIndex = 1;
    /**
     * Tells showRankingPage whether to replace groupList (true) or append to it (false);
     * loadFirstPage sets it and the load-more listener clears it.
     */
    private boolean isFirstPage = true;
    //组队状态 1=已组队
    private int joinGroupStatus = 0;

    private GroupRankingAdapter2 rankingAdapter;
    /**
     * Backs rankingAdapter directly, so each change here must be followed by notifyDataSetChanged;
     * on a first page it may start with the user's own group.
     */
    private List<GroupRangkingListBean> groupList = new ArrayList<>();

    private RankingListPresenter rankingListPresenter;
    /**
     * Called with 1 after a share invite succeeds, on both the group tab and the unit tab.
     */
    private RankingDetailPresenter shareResultPresenter;

    private UnitPresenter unitInfoPresenter;
    private SelectUnitDialog workCompanyDialog;
    private UserInfoPresenter companyInfoPresenter;

    /**
     * Stays null until a group-tab page brings medals, so medal taps do nothing before then.
     */
    private MedalDialog medalDialogFactory;
    /**
     * Exists only on the group tab and the unit tab, where it shows last week's result.
     */
    private AwardDialog rankingDialog;

    //刷新和加载更多
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            loadFirstPage();
        }
    };

    /**
     * Increments the page before asking for it, so after page 1 the first load-more requests page
     * 2; the second argument is always 2, as in every ranking list request here.
     */
    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            pageIndex++;
            isFirstPage = false;
            rankingListPresenter.loadRankingList(tabType, 2, pageSize, pageIndex);
        }
    };
    /**
     * Holds the RxBus subscription made in subscribeLoginEvent, so onDestroy can end it.
     */
    protected Subscription subscription;
    /**
     * Makes the automatic may-be-known dialog open at most once for this fragment instance.
     */
    private boolean isSevenDayPopupShown = false;
    /**
     * Set only after the last medal popup of a chain is dismissed; from then on showNextMedalPopup
     * does nothing.
     */
    private boolean isMedalPopupShown = false;
    /**
     * Set when the remind request ends, so a second tap only shows a toast, even if the server
     * still reports that reminding is allowed.
     */
    private boolean isRemindSent = false;
    private Observable<Boolean> eventSubscription;

    /**
     * The status value is stored under "status" and read back as tabType in handleArguments.
     */
    public static RankingTabFragment newInstance(int status) {
        RankingTabFragment fragment = new RankingTabFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public BasePresenter createPresenter() {
        return rankingListPresenter;
    }

    @Override
    protected View createView() {
        return UIUtils.inflate(R.layout.fragment_ranking_tab);
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        // Must run before initView, because updateTabView, setupRecyclers and initDialogs all
        // branch on tabType.
        tabType = getArguments().getInt("status");
    }

    @Override
    protected void initView(View v) {
        rankingListPresenter = new RankingListPresenter(this);
        shareResultPresenter = new RankingDetailPresenter(this);
        unitInfoPresenter = new UnitPresenter(this);
        companyInfoPresenter = new UserInfoPresenter(this);
        sevenDayPresenter = new MyCareAndFansPresenter(this);
        carePresenter = new FollowPresenter(this);
        // The presenters are created first because the adapters, listeners and dialogs set up
        // below call them.
        updateTabView();
        setupRecyclers();
        setupRefresh();
        initDialogs();

        subscribeLoginEvent();
    }

    @Override
    protected void initData() {
        // On the follow tab the ranking page and the may-be-known list are requested in parallel;
        // both results call showCareFansDialog, so whichever arrives last can open the dialog.
        loadFirstPage();
        if (tabType == 2) {
            sevenDayPresenter.loadMayBeKnowList();
        }
    }

    //根据Tab状态显示不同的view
    private void updateTabView() {
        // Every tab-specific section is hidden first, and the branches below show only what the
        // current tab needs.
        groupTopLayout.setVisibility(View.GONE);
        unitTopLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        moreLayout.setVisibility(View.GONE);
        ruleBtn.setVisibility(View.GONE);
        medalLayout.setVisibility(View.GONE);
        remindLayout.setVisibility(View.GONE);
        if (tabType == 0) {
            groupTopLayout.setVisibility(View.VISIBLE);
            tvHint.setText("");
            tvNotice.setVisibility(View.GONE);
            imgTitle.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.ranking_group_title_img));
            // Only the group tab offers the rule button; the unit tab and the follow tab keep it
            // hidden.
            ruleBtn.setVisibility(View.VISIBLE);

        } else if (tabType == 1) {
            tvHint.setText("");
            tvNotice.setVisibility(View.GONE);
            imgTitle.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.ranking_company_title_img));
        } else if (tabType == 2) {
            tvHint.setText("");
            tvNotice.setVisibility(View.GONE);
            imgTitle.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.ranking_attention_title_image));
        }
    }

    private void setupRecyclers() {
        //header Recycler
        if (tabType == 0) {
            headerAdapter = new GroupMemberAdapter(getActivity());
            headerAdapter.setDataList(headerItems);

            // Starts with four columns, but fillHeaderData resets the span count to the item count
            // so that every header item sits on one row; vertical scrolling is turned off so the
            // outer container does the scrolling.
            gridLayoutManager = new GridLayoutManager(getActivity(), 4) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            headerRecyclerView.setLayoutManager(gridLayoutManager);
            headerRecyclerView.setAdapter(headerAdapter);

            headerAdapter.setOnAddClickListener(new GroupMemberAdapter.OnAddClickListener() {
                @Override
                public void onAddClick() {
                    // When UIUtils.needLogin returns true the tap is dropped; otherwise the same
                    // invite share as the header button starts.
                    if (UIUtils.needLogin(getActivity())) {
                        return;
                    }
                    shareInvite();
                }
            });

            //勋章Recycler
            medalAdapter = new RankingMedalAdapter(getActivity());
            medalAdapter.setDataList(medalList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
            medalRecyclerView.setLayoutManager(linearLayoutManager);
            medalRecyclerView.setAdapter(medalAdapter);
            medalAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseRecyclerAdapter.BaseViewHolder holder, int position) {
                    // Opens the medal detail dialog only when AppUtils.isFastClick() returns true
                    // and the medal dialog already exists, starting at the medal that was tapped.
                    if (medalDialogFactory == null || !AppUtils.isFastClick()) {
                        return;
                    }
                    medalDialogFactory.setInitialIndex(position).show(getChildFragmentManager(), "tag");
                }
            });
        }

        if (tabType == 2) {
            //更多关注/粉丝RecyclerView
            avatarAdapter = new AvatarStackAdapter(getActivity());
            avatarAdapter.setDataList(avatarUrls);

            LinearLayoutManager stackLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
            // With reverse layout the first avatar URL is placed at the far end of the row, and
            // later ones stack back toward the start.
            stackLayoutManager.setReverseLayout(true);
            moreRecyclerView.setLayoutManager(stackLayoutManager);
            moreRecyclerView.setAdapter(avatarAdapter);
        }

        //列表Recycler
        rankingAdapter = new GroupRankingAdapter2(getActivity());
        rankingAdapter.setListType(tabType);
        rankingAdapter.setDataList(groupList);
        // Turning off vertical scrolling lets the ranking list lay out all its rows inside the
        // enclosing scroll and refresh containers.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(rankingAdapter);
    }

    private void setupRefresh() {
        // Pull-to-refresh is off, so pages load only through load-more, which stays enabled even
        // when the list does not fill the screen.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
    }

    private void loadFirstPage() {
        pageIndex = 1;
        isFirstPage = true;
        showLoading();
        rankingListPresenter.loadRankingList(tabType, 2, pageSize, pageIndex);
        // Clears the no-more-data state left by an earlier last page, so load-more works again
        // after a reload.
        refreshLayout.setNoMoreData(false);
    }

    private void subscribeLoginEvent() {
        // An exit-group event reloads page 1 only on the group tab, and only when the event
        // carries true.
        eventSubscription = RxBus.getInstance().observe(EventKeys.exitRankingGroupEvent, Boolean.class);
        subscription = eventSubscription.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean needRefresh) {
                        if (tabType != 0 || !needRefresh) {
                            return;
                        }
                        loadFirstPage();
                    }
                });
    }

    private void initDialogs() {
        //选择单位Dialog
        workCompanyDialog = new SelectUnitDialog(getActivity()).setUnitSelectListener(new SelectUnitDialog.UnitSelectListener() {
            @Override
            public void onUnitSelected(String workCompany) {
                if (!TextUtils.isEmpty(workCompany)) {
                    Map<String, String> params = new HashMap<>();
                    params.put("workCompany", workCompany);
                    companyInfoPresenter.loadUserInfo(params);
                    showLoading();
                }
            }
        }).setTextChangeListener(new SelectUnitDialog.TextChangeListener() {
            @Override
            public void onTextChange(String workCompany) {
                unitInfoPresenter.loadUnits("1", workCompany);
            }
        });

        //关注页可能认识的人Dialog
        if (tabType == 2) {
            careFansDialog = new FollowDialog(getActivity(), true);
            careFansDialog.setListener(new FollowDialog.FollowCallback() {
                @Override
                public void onUnfollow(String userId) {
                    carePresenter.updateFollow(0, userId, null);
                }

                @Override
                public void onFollow(List<FollowBean> list) {
                    carePresenter.updateFollow(1, "", list);
                }
            });
        }

        //排行结果Dialog
        if (tabType == 0 || tabType == 1) {
            // The award dialog is told which rank type it shows, the same value as tabType.
            rankingDialog = new AwardDialog(getActivity()).setRankType(tabType);
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frt_rule_detail_btn:
                //查看规则详情
                new RuleDialog(getActivity()).setRankType(tabType).show().show();
                break;
            case R.id.frt_header_invite_btn:
            case R.id.frt_bottom_btn:
                // Both the header invite button and the bottom button need a login; the group tab
                // then shares a group invite and the unit tab a unit invite, while the follow tab
                // does nothing.
                if (UIUtils.needLogin(getActivity())) {
                    return;
                }
                if (tabType == 0) {
                    shareInvite();
                } else if (tabType == 1) {
                    // The unit invite puts the user name in front of the title and uses
                    // statusThirtySix for both the share and the mini program data; a successful
                    // share reports back through loadRankingDetail(1).
                    ShareFriendBean shareBeanUnit = new ShareFriendBean(getActivity(),
                            AppUtils.getUserName() + "邀请你加入到单位备考学习，一起通过考试",
                            "并肩前行，和单位同事一起打榜，每天个人前进一小步，单位提升一大步",
                            "https://share.example", new OnUserShareResultListener() {
                        @Override
                        public void success() {
                            shareResultPresenter.loadRankingDetail(1);
                        }
                    }, AppConstants.statusThirtySix);
                    shareBeanUnit.setMiniProgramData(new ShareMiniProgramData(AppConstants.statusThirtySix));
                    ShareUtils.share(shareBeanUnit, null);
                }
                break;
            case R.id.frt_header_remind_btn:
                // Reminding is allowed only when the server marks the user's own item with
                // isTodayRemind == 1 and no reminder has been sent yet; the request uses code 11,
                // which onPageEnd handles when it finishes.
                if (myRankingItem != null && myRankingItem.getIsTodayRemind() == 1 && !isRemindSent) {
                    //提醒
                    rankingListPresenter.removeRanking(11);
                } else {
                    showToast("您已提醒过其他人了");
                }
                break;
            case R.id.frt_unit_complete_info:
                if (UIUtils.needLogin(getActivity())) {
                    return;
                }
                // A company name can be picked only after logging in.
                workCompanyDialog.show().show();
                break;
            case R.id.frt_more_view:
                // The manual open ignores sevenDayNoLoginStatus and only needs the dialog and a
                // non-empty may-be-known list.
                if (careFansDialog != null && mayBeKnownList != null && mayBeKnownList.size() > 0) {
                    careFansDialog.setData(mayBeKnownList).show();
                }
                break;
        }
    }

    /**
     * Shares the group invite with statusThirtyFive for both the share and the mini program data,
     * and reports a success through loadRankingDetail(1).
     */
    private void shareInvite() {
        ShareFriendBean shareBean = new ShareFriendBean(getActivity(),
                "邀请你加入到每日一练小组，一起通过考试",
                "并肩前行，每天进步一点点，再长的路，一步步也能走完",
                "https://share.example", new OnUserShareResultListener() {
            @Override
            public void success() {
                shareResultPresenter.loadRankingDetail(1);
            }
        }, AppConstants.statusThirtyFive);
        shareBean.setMiniProgramData(new ShareMiniProgramData(AppConstants.statusThirtyFive));
        ShareUtils.share(shareBean, null);
    }

    @Override
    public void showRankingPage(int type, RankingListBean bean, PageInfoBean page) {
        if (bean == null) {
            return;
        }
        tvHint.setText("" + bean.getTopMessage());
        //1.排行列表数据处理
        groupRankingInfo = bean.getMyGroupRangkingInfo();
        // A first page replaces groupList, finishes the refresh and re-enables load-more before
        // the new entries are added.
        if (isFirstPage) {
            groupList.clear();
            refreshLayout.finishRefresh();
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setNoMoreData(false);

            // The user's own group goes first on the unit tab and the follow tab whenever it is
            // present, but on the group tab only after joining; for example, type 0 with
            // getIsJoinGroup() == 0 adds nothing here.
            if (groupRankingInfo != null && (type != 0 || groupRankingInfo.getIsJoinGroup() == 1)) {
                //将我的小组信息排到组队排行中去
                groupRankingInfo.setMineRanking(true);
                groupList.add(groupRankingInfo);
            }
            fillHeaderData();
            // With currentPage 1 and pageCount 1, or with no page info at all, load-more is closed
            // at once.
            if (page == null || page.getCurrentPage() >= page.getPageCount()) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            // A later page ends paging when it is the last page, or when it returns fewer entries
            // than pageSize; for example, 7 entries with pageSize 10 means no more data.
            if (page == null || page.getCurrentPage() >= page.getPageCount() || bean.getGroupRangkingList() == null || bean.getGroupRangkingList().size() < pageSize) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
        if (bean.getGroupRangkingList() != null && bean.getGroupRangkingList().size() > 0) {
            groupList.addAll(bean.getGroupRangkingList());
        }
        if (rankingAdapter != null) {
            rankingAdapter.notifyDataSetChanged();
        }
        //勋章
        if (type == 0 && bean.getStudyGroup_Medal_Config_List() != null && bean.getStudyGroup_Medal_Config_List().size() > 0) {
            medalList.clear();
            medalList.addAll(bean.getStudyGroup_Medal_Config_List());
            if (medalAdapter != null) {
                medalAdapter.notifyDataSetChanged();
            }
            if (medalList != null && medalList.size() > 0) {
                //勋章Dialog工厂
                medalDialogFactory = new MedalDialog(medalList);
            }
        }

        //2.上周排名结果
        //(小组/单位)上周排名结果弹窗
        //二次请求上周排名情况
        if (type == 0 || type == 1) {
            // When last week's result is flagged, it is requested once, on the first page only,
            // and the medal popups are not started from here; without the flag the medal chain
            // starts at once.
            if (bean.getIsPreWeek() == 1) {
                if (isFirstPage) {
                    rankingListPresenter.loadRankingPage(type, 2, 1, 100, 1);
                }
            } else {
                showNextMedalPopup();
            }
        } else {
            //勋章弹窗
            showNextMedalPopup();
        }

        //3.关注列表
        //关注页弹窗
        if (type == 2) {
            // The status is saved before showCareFansDialog checks it, so a may-be-known list that
            // arrives later can still open the dialog.
            sevenDayNoLoginStatus = bean.getIsSevenDayNohasLogin();
            showCareFansDialog();
        }
    }

    //(小组/单位)排行头部
    private void fillHeaderData() {
        //小组
        if (tabType == 0) {
            if (groupRankingInfo == null) {
                return;
            }
            findMyRankingItem();
            joinGroupStatus = groupRankingInfo.getIsJoinGroup();
            //刷新头部
            headerItems.clear();
            //小组成员数据
            if (groupRankingInfo.getMemberList() != null && groupRankingInfo.getMemberList().size() > 0) {
                List<RankingListItemBean> list = groupRankingInfo.getMemberList();
                // For example, 3 members give 3 member items plus the add item, 4 in all; 5
                // members give the first two, a "more" item counting 5, and the add item, again 4.
                if (list.size() <= 3) {
                    headerItems.addAll(list);
                } else {
                    headerItems.add(list.get(0));
                    headerItems.add(list.get(1));
                    RankingListItemBean item = new RankingListItemBean();
                    // The "more" item takes the id and group id of the first member, and the
                    // adapter reads its people count for the total.
                    item.setId(headerItems.get(0).getId());
                    item.setStudyGroupId(headerItems.get(0).getStudyGroupId());
                    item.setMore(true);
                    item.setPeopleCount(list.size());
                    headerItems.add(item);
                }
            }
            //添加按钮
            RankingListItemBean addItem = new RankingListItemBean();
            addItem.setAdd(true);
            headerItems.add(addItem);
            if (gridLayoutManager != null) {
                // Setting the span count to the item count keeps all header items on one row, 4
                // columns in both examples above.
                gridLayoutManager.setSpanCount(headerItems.size());
            }
            if (headerAdapter != null) {
                headerAdapter.notifyDataSetChanged();
            }
            //邀请及邀请状态描述显示
            inviteBtn.setText(joinGroupStatus == 1 ? "继续邀请好友加入" : "邀请1人快速成组");
            bottomBtn.setText(joinGroupStatus == 1 ? "继续邀请好友加入" : "邀请1人快速成组");
            bottomLayout.setVisibility(View.VISIBLE);
            // Once the group is formed its name and the medal row show; before that the title says
            // one more person is needed.
            if (joinGroupStatus == 1) {
                groupTitle.setText(groupRankingInfo.getGroupName());
                medalLayout.setVisibility(View.VISIBLE);
            } else {
                //勋章
                medalLayout.setVisibility(View.GONE);

                String hint = "我的小组，还差" + "1人" + "组队成功";
                String keyword = "1人";
                // AppUtils.changeColorText is given the full hint, the keyword "1人" and a parsed
                // color, and its result is set as the title.
                groupTitle.setText(AppUtils.changeColorText(hint, keyword, Color.parseColor("#FF5000")));
            }

            //提醒信息
            updateRemindView();
        } else if (tabType == 1) {
            // Without unit ranking info the unit tab shows the prompt to complete the company
            // field; otherwise it shows the bottom button to invite colleagues.
            if (groupRankingInfo == null) {
                unitTopLayout.setVisibility(View.VISIBLE);
            } else {
                unitTopLayout.setVisibility(View.GONE);
                //显示底部邀请
                bottomLayout.setVisibility(View.VISIBLE);
                bottomBtn.setText("邀请同事加入");
            }
        }
    }

    //在列表中找到自己的item
    private void findMyRankingItem() {
        // Matches on the logged-in user name, so an empty name or an empty member list leaves
        // myRankingItem unchanged; the first match wins.
        if (TextUtils.isEmpty(AppUtils.getUserName()) || groupRankingInfo == null || groupRankingInfo.getMemberList() == null || groupRankingInfo.getMemberList().size() == 0) {
            return;
        }
        for (int i = 0; i < groupRankingInfo.getMemberList().size(); i++) {
            if (AppUtils.getUserName().equals(groupRankingInfo.getMemberList().get(i).getUserName())) {
                myRankingItem = groupRankingInfo.getMemberList().get(i);
                break;
            }
        }
    }

    //提醒信息更新
    private void updateRemindView() {
        // The remind row shows only while some members have not finished today's practice;
        // isTodayRemind == 1 offers the remind button, any other value shows the already-reminded
        // texts.
        if (groupRankingInfo == null || myRankingItem == null) {
            return;
        }
        if (groupRankingInfo.getNotMadeCount() > 0 && myRankingItem != null) {
            remindLayout.setVisibility(View.VISIBLE);
            tvRemind.setText("还有" + groupRankingInfo.getNotMadeCount() + "名组员未完成每日一练");
            tvRemind.setTextColor(Color.parseColor("#666666"));
            if (myRankingItem.getIsTodayRemind() == 1) {
                remindBtn.setText("一键提醒");
                remindBtn.setTextColor(Color.parseColor("#FF5000"));
            } else {
                remindBtn.setText("已提醒");
                remindBtn.setTextColor(Color.parseColor("#AFB0B5"));
                tvRemind.setText("您已成功提醒我完成每日一练组员");
                tvRemind.setTextColor(Color.parseColor("#AFB0B5"));
            }
        } else {
            remindLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRankingList(int type, RankingListBean bean) {
        if (bean == null || bean.getGroupRangkingList() == null || bean.getGroupRangkingList().size() <= 0) {
            showNextMedalPopup();
        } else {
            if (rankingDialog != null) {
                rankingDialog.setTopText(bean.getTopMessage())
                        .setTimeText(bean.getTwoMessage())
                        .setItems(bean.getGroupRangkingList())
                        .setListener(new AwardDialog.OnAwardDismissListener() {
                            @Override
                            public void onDismiss() {
                                showNextMedalPopup();
                            }
                        })
                        .show().show();
            }
        }
    }

    @Override
    public void onPageError(int type) {
        if (isFirstPage) {
            refreshLayout.finishRefresh();
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setNoMoreData(false);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }

        //继续勋章弹窗
        if (type == 1) {
            showNextMedalPopup();
        }
    }

    @Override
    public void onPageEnd(int type) {
        // Type 11 is the remind request sent from onClick; its end marks the reminder as sent,
        // updates the texts and shows a toast.
        if (type == 11) {
            isRemindSent = true;
            remindBtn.setText("已提醒");
            remindBtn.setTextColor(Color.parseColor("#666666"));
            tvRemind.setText("你已成功提醒未完成每日一练组员");
            tvRemind.setTextColor(Color.parseColor("#AFB0B5"));
            showToast("提醒成功");
        }
    }

    /**
     * Shows the medal popups that the user's own item lists, at most once and only on the group
     * tab.
     */
    private void showNextMedalPopup() {
        if (tabType != 0 || medalList == null || medalList.size() == 0 || isMedalPopupShown) {
            return;
        }
        //按序弹出勋章
        if (myRankingItem != null && myRankingItem.getIsPopupArray() != null) {
            String[] popAry = null;
            try {
                // The popup field is a comma-separated list of medal types; for example, "2,5"
                // against medals of types 5 and 2 gives dialogs in the order 2, then 5.
                popAry = myRankingItem.getIsPopupArray().split(",");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (popAry == null) {
                return;
            }
            List<RankingMedalBean> dialogList = new ArrayList<>();
            for (String s : popAry) {
                // Every medal whose type matches is added, so two medals of the same type both
                // show, and types without a matching medal are skipped.
                for (int i = 0; i < medalList.size(); i++) {
                    if (s.equals(medalList.get(i).getMedalType())) {
                        dialogList.add(medalList.get(i));
                    }
                }
            }
            showMedalPopup(dialogList, 0);
        }
    }

    /**
     * Opens dialogList[index] and moves one step further on each dismissal, so only one medal
     * dialog shows at a time.
     */
    private void showMedalPopup(final List<RankingMedalBean> dialogList, final int index) {
        if (dialogList == null || dialogList.size() == 0 || index >= dialogList.size()) {
            return;
        }
        new MedalDialog2(getActivity()).setMedal(dialogList.get(index)).setDismissListener(new MedalDialog2.DismissListener() {
            @Override
            public void onDismissed() {
                // With two dialogs, dismissing index 0 opens index 1, and dismissing index 1 (1 >=
                // 1) sends code 9 and sets isMedalPopupShown; an empty list returns early and
                // leaves the flag false.
                if (index >= dialogList.size() - 1) {
                    //弹出完所有勋章弹窗
                    rankingListPresenter.removeRanking(9);
                    isMedalPopupShown = true;
                } else {
                    //下一个Dialog
                    showMedalPopup(dialogList, index + 1);
                }
            }
        }).show().show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unregister(EventKeys.exitRankingGroupEvent, eventSubscription);
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void showNames(List<String> list) {
        if (workCompanyDialog != null) {
            workCompanyDialog.setUnits(list);
        }
    }

    @Override
    public void showUserInfo(BaseBean baseBean) {
        //刷新页面信息
        hideLoading();
        loadFirstPage();
        showToast("保存成功，可去个人信息编辑页修改!");
    }

    @Override
    public void getMayBeKnowList(List<CareAndFansBean> mayBeKnownList) {
        if (mayBeKnownList == null || mayBeKnownList.size() == 0) {
            moreLayout.setVisibility(View.GONE);
            return;
        }
        this.mayBeKnownList = mayBeKnownList;
        moreLayout.setVisibility(View.VISIBLE);
        //添加进填充元素集合中
        avatarUrls.clear();
        int avatarCount = this.mayBeKnownList.size() <= 5 ? this.mayBeKnownList.size() : 5;
        for (int i = 0; i < avatarCount; i++) {
            avatarUrls.add(this.mayBeKnownList.get(i).getHeadPic());
        }
        if (avatarAdapter != null) {
            avatarAdapter.notifyDataSetChanged();
        }
        showCareFansDialog();
    }

    private void showCareFansDialog() {
        // Opens the follow dialog automatically only once, and only when the page flagged the user
        // with a non-zero status and the list has been loaded.
        if (sevenDayNoLoginStatus != 0 && !isSevenDayPopupShown && careFansDialog != null && mayBeKnownList != null && mayBeKnownList.size() > 0) {
            careFansDialog.setData(mayBeKnownList).show();
            isSevenDayPopupShown = true;
        }
    }

    /**
     * This screen takes no action for these three callbacks.
     */
    @Override
    public void getCareOrFansList(List<CareAndFansBean> careOrFansList) {
    }

    @Override
    public void showInviteResult(int i, String hint) {
    }

    @Override
    public void showCartInfo(CartMessBean cartMessBean) {
    }
}
