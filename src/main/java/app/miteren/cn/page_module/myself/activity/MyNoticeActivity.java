/*
 * Shows the notice screen: a list of notice groups and, for users who are not visitors, a may-know
 * strip of avatars that opens a follow dialog. initUiAndListener creates the four presenters and
 * wires the views. onResume and onRetry ask noticePresenter for groups, which arrive in
 * showNoticeList, while initNetData asks mayKnowPresenter, whose answer arrives in
 * getMayBeKnowList. Both callbacks refill lists owned by the activity in place and then notify the
 * adapters. A tap on a group sends a submission before it opens the matching screen, and the
 * follow dialog passes follow and unfollow choices to followPresenter.
 */
package app.miteren.cn.page_module.myself.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.miteren.cn.adapter.AvatarStackAdapter;
import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.CareAndFansBean;
import app.miteren.cn.bean.FollowBean;
import app.miteren.cn.bean.MyNoticeBean;
import app.miteren.cn.presenter.MyCareAndFansPresenter;
import app.miteren.cn.interf.IMyCareAndFans;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.page_module.views.MyNoticeView;
import app.miteren.cn.page_module.views.ActionView;
import app.miteren.cn.page_module.presenter.MyNoticePresenter;
import app.miteren.cn.page_module.presenter.MessageSubmitPresenter;
import app.miteren.cn.page_module.myself.adapter.MyNoticeAdapter;
import app.miteren.cn.page_module.ranking.activity.RankingListActivity;
import app.miteren.cn.presenter.FollowPresenter;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.view.FollowDialog;

import cn.miteren.app.find_activity.FindModuleInteractActivity;
import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 消息通知
 */

public class MyNoticeActivity extends BaseAbstractActivity implements View.OnClickListener, IMyCareAndFans, MyNoticeView, ActionView {

    private TitleBar titleBar;

    private ImageView rightImage;

    private RelativeLayout mayKnowLayout;

    private RecyclerView mayKnowRecyclerView;

    private RecyclerView noticeRecyclerView;

    private View mayKnowMoreView;

    private AvatarStackAdapter headPicAdapter;

    /**
     * Head picture strings owned by the activity and handed to headPicAdapter once;
     * getMayBeKnowList refills this same list rather than replacing it, then notifies the adapter.
     */
    private List<String> headPics = new ArrayList<>();

    private MyNoticeAdapter noticeAdapter;

    /**
     * Same arrangement as headPics: showNoticeList clears and refills this list in place.
     */
    private List<MyNoticeBean> notices = new ArrayList<>();

    private MyNoticePresenter noticePresenter;

    private MessageSubmitPresenter noticeStatPresenter;

    private MyCareAndFansPresenter mayKnowPresenter;

    private FollowPresenter followPresenter;

    private FollowDialog mayKnowDialog;

    /**
     * Stays null until getMayBeKnowList receives a non-empty list, and onClick ignores taps on the
     * may-know section until then.
     */
    private List<CareAndFansBean> mayKnowList;

    @Override
    protected void initBundle() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so coming back from any notice screen fetches
        // the groups again; noticePresenter must already have been created by initUiAndListener.
        noticePresenter.loadMyNotices();
    }

    @Override
    public int initContentView() {
        return R.layout.my_notice_activity;
    }

    @Override
    public void initUiAndListener() {

        noticePresenter = new MyNoticePresenter(this);
        noticeStatPresenter = new MessageSubmitPresenter(this);

        mayKnowPresenter = new MyCareAndFansPresenter(this);
        followPresenter = new FollowPresenter(this);

        titleBar = new TitleBar(this);

        titleBar.bindBackFinish(this);
        titleBar.setTitle("消息通知");
        rightImage = titleBar.getTitleImage();
        rightImage.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.notice_clear_icon));
        // onClick handles this tap under the title_img id by submitting type "1" with empty
        // extras.
        rightImage.setOnClickListener(this);

        mayKnowLayout = (RelativeLayout) this.findViewById(R.id.mfan_more_layout);
        mayKnowLayout.setOnClickListener(this);

        mayKnowRecyclerView = (RecyclerView) this.findViewById(R.id.mfan_more_recycler_view);

        noticeRecyclerView = (RecyclerView) this.findViewById(R.id.mfan_recycler_view);

        mayKnowMoreView = this.findViewById(R.id.mfan_more_view);
        mayKnowMoreView.setOnClickListener(this);

        setupNoticeList();

        setupMayKnowDialog();
    }

    private void setupNoticeList() {

        headPicAdapter = new AvatarStackAdapter(this);
        headPicAdapter.setDataList(headPics);
        LinearLayoutManager headerLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        // The reversed horizontal layout places item 0 at the end side of the row, so the first of
        // the avatars appears there.
        headerLinearLayoutManager.setReverseLayout(true);
        mayKnowRecyclerView.setLayoutManager(headerLinearLayoutManager);
        mayKnowRecyclerView.setAdapter(headPicAdapter);

        noticeAdapter = new MyNoticeAdapter(this);
        noticeAdapter.setDataList(notices);
        noticeRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                // Vertical scrolling of the notice list itself is switched off.
                return false;
            }
        });
        noticeRecyclerView.setAdapter(noticeAdapter);

        noticeAdapter.setListener(new MyNoticeAdapter.OnNoticeClickListener() {
            @Override
            public void onGroupClick(int groupType) {

                // Group type 0 is ignored entirely: it sends no submission and opens no screen.
                if (groupType == 0) {
                    return;
                }

                // Every other group is reported before navigating; group 6, for example, submits
                // ("0", "6", "").
                noticeStatPresenter.submitMessage("0", groupType + "", "");

                switch (groupType) {

                    case 1: //排行榜通知
                        RankingListActivity.start(MyNoticeActivity.this, 0);
                        break;
                    case 6: //活动通知
                        MyRemindActivity.start(MyNoticeActivity.this, 0);
                        break;
                    case 7: //提醒通知
                        MyRemindActivity.start(MyNoticeActivity.this, 1);
                        break;
                    case 8://与我相关
                        startActivity(new Intent(MyNoticeActivity.this, FindModuleInteractActivity.class));
                        break;
                    // Any group without its own case, such as 2 to 5, opens
                    // MyNoticeDetailListActivity, which picks its title from the same group
                    // number.
                    default:
                        MyNoticeDetailListActivity.start(MyNoticeActivity.this, groupType);
                        break;
                }
            }
        });

    }

    private void setupMayKnowDialog() {

        mayKnowDialog = new FollowDialog(this);
        mayKnowDialog.setListener(new FollowDialog.FollowCallback() {
            @Override
            public void onUnfollow(String toID) {
                // Unfollow passes a single id with flag 0 and no list; follow below passes flag 1,
                // an empty id and the selected list.
                followPresenter.updateFollow(0, toID, null);
            }

            @Override
            public void onFollow(List<FollowBean> toIDs) {
                followPresenter.updateFollow(1, "", toIDs);
            }
        });

    }

    @Override
    protected void initNetData() {
        // Visitors never request the may-know list, so mayKnowList stays null and taps on that
        // section do nothing.
        if(!AppUtils.getIsVisitor()){
            mayKnowPresenter.loadMayBeKnowList();
        }

    }

    @Override
    public BasePresenter getPresenter() {
        return noticePresenter;
    }

    @Override
    public void refreshNotices() {

    }

    @Override
    public void getCareOrFansList(List<CareAndFansBean> careList) {

    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.title_img) {
            noticeStatPresenter.submitMessage("1", "", "");
        } else if (view.getId() == R.id.mfan_more_layout || view.getId() == R.id.mfan_more_view) {
            if (mayKnowDialog == null) {
                return;
            }

            // No dialog is shown before the list has loaded or when it is empty.
            if (mayKnowList == null || mayKnowList.size() <= 0) {
                return;
            }

            mayKnowDialog.setData(mayKnowList).show();
        }
    }

    @Override
    public void showNoticeList(List<MyNoticeBean> datas) {

        // The list is cleared first, so a null or empty response leaves it empty instead of
        // showing the previous groups.
        notices.clear();

        if (datas != null && datas.size() > 0) {
            notices.addAll(datas);
        }

        if (noticeAdapter != null) {
            noticeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRetry() {
        noticePresenter.loadMyNotices();
    }

    @Override
    public void getMayBeKnowList(List<CareAndFansBean> careAndFansBeans) {

        // An empty answer hides the section but leaves mayKnowList and headPics as they were.
        if (careAndFansBeans == null || careAndFansBeans.size() == 0) {
            mayKnowLayout.setVisibility(View.GONE);
            return;
        }

        mayKnowList = careAndFansBeans;
        mayKnowLayout.setVisibility(View.VISIBLE);

        headPics.clear();

        // Caps the strip at five avatars: with 8 people the first 5 head pictures are shown, while
        // the dialog still gets all 8 through mayKnowList.
        int length = mayKnowList.size() > 5 ? 5 : mayKnowList.size();
        for (int i = 0; i < length; i++) {
            headPics.add(mayKnowList.get(i).getHeadPic());
        }

        if (headPicAdapter != null) {
            headPicAdapter.notifyDataSetChanged();
        }


    }
}
