/*
 * Shows one group's ranking: it reads the group id from the launching intent, asks GroupPresenter
 * for the group's info, and renders the member list, a composite avatar of up to four members, and
 * the group's name and medal count. Membership is found by matching the stored user name against
 * member names, and that flag decides whether the edit, remind, exit and invite controls appear.
 * The RankingGroupView callbacks update the shared fields memberList, groupInfo, myMember,
 * isInGroup and isRemindOpen, which the click handlers read later. A separate
 * RankingDetailPresenter is called only after an invite share succeeds.
 */
package app.miteren.cn.page_module.ranking.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.GroupRangkingListBean;
import app.miteren.cn.bean.RankingGroupInnerInfoBean;
import app.miteren.cn.bean.ShareFriendBean;
import app.miteren.cn.bean.ShareMiniProgramData;
import app.miteren.cn.interf.OnUserShareResultListener;
import app.miteren.cn.page_module.ranking.adapter.GroupRankingAdapter2;
import app.miteren.cn.page_module.ranking.presenter.GroupPresenter;
import app.miteren.cn.page_module.ranking.presenter.RankingDetailPresenter;
import app.miteren.cn.page_module.ranking.dialog.EditDialog;
import app.miteren.cn.page_module.ranking.dialog.ExitDialog;
import app.miteren.cn.page_module.ranking.listener.RankingGroupView;
import app.miteren.cn.page_module.ranking.listener.RankingInviteView;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.CommonDialog;
import app.miteren.cn.utils.EventKeys;
import app.miteren.cn.utils.ImageLoader;
import app.miteren.cn.utils.NotificationUtils;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.ShareUtils;
import app.miteren.cn.utils.StatusBarUtils;
import app.miteren.cn.view.avatar.AvatarGridBuilder;
import app.miteren.cn.view.avatar.style.AvatarStyle;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

/**
 * des   每日一练排行榜-小组内排行榜
 */
public class GroupInnerRankingActivity extends BaseAbstractActivity implements RankingGroupView, RankingInviteView {
    /**
     * These view fields are assigned by GroupInnerRankingActivity_ViewBinding and set back to null
     * by its unbind.
     */
    View topBarView;
    ImageView exitImg;
    ImageView photoImg;
    TextView tvGroupName;
    RelativeLayout medalLayout;
    TextView tvTag;
    ImageView editImg;
    LinearLayout remindLayout;
    ImageView switchBtn;
    RecyclerView mRecyclerView;
    TextView bottomBtn;

    /**
     * Taken from the "groupId" extra; when it is empty, initNetData requests nothing.
     */
    private String groupId;
    /**
     * The adapter receives this list by reference, so it is cleared and refilled in place rather
     * than replaced. After a load it may hold the user's own copy at index 0, followed by every
     * member.
     */
    private List<GroupRangkingListBean> memberList = new ArrayList<>();
    /**
     * The current user's member entry, or null when they are not a member; the exit dialog takes
     * its day and question counts from it.
     */
    private GroupRangkingListBean myMember;
    private GroupRankingAdapter2 adapter;
    private GroupRangkingListBean groupInfo;
    /**
     * isInGroup becomes true only when a member's name equals userName. isRemindOpen starts from
     * that member's remind setting and is flipped locally after each successful toggle.
     */
    private boolean isInGroup=false, isRemindOpen=false;
    private String userName;
    private GroupPresenter groupPresenter;
    /**
     * Used only to report a completed invite share.
     */
    private RankingDetailPresenter sharePresenter;

    /**
     * The id travels as the "groupId" extra, which initBundle reads back.
     */
    public static void start(Activity content, String groupId) {
        Intent intent = new Intent(content, GroupInnerRankingActivity.class);
        intent.putExtra("groupId", groupId);
        content.startActivity(intent);
    }

    @Override
    protected void initBundle() {
        groupId = getIntent().getStringExtra("groupId");
    }

    @Override
    public int initContentView() {
        return R.layout.activity_group_inner_ranking;
    }

    @Override
    public void initUiAndListener() {
        // The status bar is transparent here (see useStatusTransparent), so the top bar gets a top
        // margin equal to the status bar height to avoid drawing under it; the cast assumes its
        // parent is a LinearLayout.
        setStatusBarTextColor(false);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topBarView.getLayoutParams();
        params.setMargins(0, StatusBarUtils.getStatusBarHeight((Context) this), 0, 0);
        topBarView.setLayoutParams(params);

        userName = AppUtils.getUserName();
        // Both presenters and the adapter are created here because showGroupInfo and the click
        // handlers call them.
        groupPresenter = new GroupPresenter(this);
        sharePresenter = new RankingDetailPresenter(this);
        setupRecyclerView();
    }

    @Override
    protected void initNetData() {
        if(!TextUtils.isEmpty(groupId)) {
            groupPresenter.loadGroupInfo(groupId);
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return groupPresenter;
    }

    @Override
    public boolean useBaseStatusbar() {
        return false;
    }

    @Override
    public boolean useStatusTransparent() {
        return true;
    }

    private void setupRecyclerView() {
        adapter = new GroupRankingAdapter2(this);
        adapter.setListType(3);
        adapter.setDataList(memberList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Dispatches every bound click by view id; the exit, edit and remind actions call the
     * presenter only while isInGroup is true.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.agir_back_img:
                finish();
                break;
            case R.id.agir_title_right_img:
                // The dialog text needs myMember's counts, so the tap does nothing until the
                // user's own entry is known.
                if(myMember != null) {
                    new ExitDialog(this).setTitle("你已在小组" + myMember.getJoinDayNum() +"天，累计做题"+myMember.getSumScore()+"道，确定要退出小组吗？")
                            .setListener(new ExitDialog.OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    if(isInGroup)
                                        groupPresenter.quitGroup(groupId);
                                }
                            }).show().show();
                }
                break;
            case R.id.agir_edit_img:
                // The name is capped at 10 characters and prefilled with the current group name,
                // or with empty text if the info has not loaded yet.
                new EditDialog(this).setTitle("修改小组昵称").setMaxCount(10)
                        .setDefaultText(groupInfo != null ? groupInfo.getGroupName() : "")
                        .setSubmitListener(new EditDialog.OnSubmitListener() {
                            @Override
                            public void onSubmit(String nickName) {
                                // An empty name is ignored. After a successful rename,
                                // showGroupNotice receives option type 4 and updates the title.
                                if(isInGroup && !TextUtils.isEmpty(nickName)) //修改
                                    groupPresenter.updateMedal(4, nickName+"");
                            }
                        }).show().show();
                break;
            case R.id.agir_switch_button:
                if(isInGroup && AppUtils.isFastClick()) {
                    // On API 19 and above, turning the reminder on while app notifications are
                    // disabled is blocked: the dialog offers the settings screen and returns
                    // without calling the presenter. Turning it off (isRemindOpen true) skips the
                    // check.
                    if(Build.VERSION.SDK_INT>=19){
                        boolean isOpen = NotificationUtils.areNotificationsEnabled(this);
                        if(!isOpen && !isRemindOpen) {
                            new CommonDialog(this).setShowTitle(true).setTitle("提示")
                                    .setContent("请前往设置开启通知管理权限，否则您将无法接收到提醒通知！").setLeftButtonText("取消")
                                    .setLeftClickListener(new CommonDialog.LeftClickListener() {
                                        @Override
                                        public void onLeftClick(Dialog dialog) {
                                            dialog.dismiss();
                                        }
                                    }).setRightButtonText("设置").setRightClickListener(new CommonDialog.RightClickListener() {
                                @Override
                                public void onRightClick(Dialog dialog) {
                                    dialog.dismiss();
                                    startAppSettings();
                                }
                            }).show().show();
                            return;
                        }
                    }
                    // No state is sent. showGroupNotice then inverts isRemindOpen and the switch
                    // itself instead of reading the new state back.
                    groupPresenter.updateMedal(5, "");
                }
                break;
            case R.id.agir_bottom_btn:
                // After a successful share, sharePresenter.loadRankingDetail(1) is called; the
                // friend share and its mini-program data both use AppConstants.statusThirtyFive.
                ShareFriendBean friendBean =
                        new ShareFriendBean(GroupInnerRankingActivity.this, "邀请你加入到每日一练小组，一起通过考试"
                                , "并肩前行，每天进步一点点，再长的路，一步步也能走完"
                                ,"https://share.example"
                                , new OnUserShareResultListener() {
                            @Override
                            public void success() {
                                sharePresenter.loadRankingDetail(1);
                            }

                        }, AppConstants.statusThirtyFive);
                friendBean.setMiniProgramData(new ShareMiniProgramData(AppConstants.statusThirtyFive));
                ShareUtils.share(friendBean, null);
                break;
        }
    }

    @Override
    public void showGroupInfo(RankingGroupInnerInfoBean bean) {
        if(bean == null) return;
        // The previous groupInfo is kept when the response omits it.
        if(bean.getGroupInfo() != null) {
            groupInfo = bean.getGroupInfo();
        }
        // The list is cleared on every load so repeated loads don't duplicate rows; this also
        // removes the user's row prepended by an earlier load.
        memberList.clear();
        if(bean.getGroupMemberList() != null && bean.getGroupMemberList().size()>0) {
            memberList.addAll(bean.getGroupMemberList());
        }
        // Avatar urls are collected as a comma-joined string and names as a list, one entry per
        // member. Missing values get a placeholder so every member still adds an entry and urls
        // and names stay position-aligned.
        String ids="";
        List<String> nameList = new ArrayList<>();
        if(memberList != null && memberList.size() > 0) {
            for(int i=0; i<memberList.size(); i++) {
                String url = !TextUtils.isEmpty(memberList.get(i).getHeadPic()) ? memberList.get(i).getHeadPic()
                        : "noPicUrl";
                if(!TextUtils.isEmpty(ids))
                    ids+=",";
                ids+=url;

                String name = !TextUtils.isEmpty(memberList.get(i).getUserName()) ? memberList.get(i).getUserName()
                        : "noUserName";
                nameList.add(name);

                // The loop doesn't stop at a match, so if several members share the user's name,
                // the last one becomes myMember.
                if(!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(memberList.get(i).getUserName())
                        && userName.equals(memberList.get(i).getUserName())) {
                    isInGroup = true;
                    myMember = memberList.get(i);
                    isRemindOpen = myMember.getIsOpenRemind() == 1;
                }
            }
            if (!TextUtils.isEmpty(ids)) {
                // Only the first four urls and names reach the two-column avatar grid. For
                // example, six members give urls[0..3] and nameArr[0..3], which fill a 2x2 grid at
                // 50 px per avatar setting.
                String[] urls = ids.split(",").length > 4 ? truncateArray(4, ids.split(",")) : ids.split(",");
                String[] nameArr = nameList.toArray(new String[0]);
                if(nameArr.length > 4) nameArr = truncateArray(4, nameArr);
                AvatarGridBuilder.create(mContext)
                        .setStyle(new AvatarStyle()).setAvatarSize(50)
                        .setColumns(2).setBackgroundColor(Color.parseColor("#F8F8F8"))
                        .setPlaceholder(R.mipmap.base_default_boy_icon).setUrls(urls)
                        .setNames(nameArr).setTarget(photoImg).build();
            } else {
                ImageLoader.loadImageWithRoundedCorners(photoImg ,groupInfo.getHeadPic(),
                        R.mipmap.ranking_multi_photo_default_img, AppUtils.dip2px(65.0F), AppUtils.dip2px(65.0F));
            }
        }else {
            // With no members, the group's own head picture is shown at 65dp with rounded corners,
            // falling back to the default multi-photo image.
            ImageLoader.loadImageWithRoundedCorners(photoImg ,groupInfo != null ? groupInfo.getHeadPic() : null,
                    R.mipmap.ranking_multi_photo_default_img, AppUtils.dip2px(65.0F), AppUtils.dip2px(65.0F));
        }

        // The user's row is a clone marked with setMineRanking(true) and inserted at index 0, so
        // the original entry keeps its ranked position and the user appears twice. If cloning
        // throws, no extra row is added.
        if(isInGroup && myMember != null) {
            GroupRangkingListBean mine = null;
            try {
                mine = (GroupRangkingListBean)myMember.clone();
                mine.setMineRanking(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(mine != null)
                memberList.add(0, mine);
        }

        if(adapter != null)
            adapter.notifyDataSetChanged();

        // The header and controls refresh after the list so they use the groupInfo and isInGroup
        // just computed.
        refreshGroupInfo();

    }

    private void refreshGroupInfo() {
        if(groupInfo != null) {
            String name = groupInfo.getGroupName();
            // A name of the form "<prefix>的小组" whose prefix is longer than 9 characters is
            // shortened to its first 9 characters plus "…的小组". A 12-character prefix loses its
            // last 3 characters, while a prefix of 9 or fewer stays unchanged. indexOf uses the
            // first occurrence.
            if(!TextUtils.isEmpty(name) && name.contains("的小组")) { //昵称截取
                String prefix = name.substring(0, name.indexOf("的小组"));
                name = (prefix.length()>9 ? prefix.substring(0, 9) +"…" : prefix) + "的小组";
            }
            tvGroupName.setText(""+name);
            // The tag shows the sum of gold, silver and bronze medals, so 2, 1 and 0 display "+3";
            // a sum of 0 hides the medal layout.
            int pt = groupInfo.getGoldMedalNum()+groupInfo.getSilverMedalNum()+groupInfo.getBronzeMedalNum();
            if(pt > 0) {
                medalLayout.setVisibility(View.VISIBLE);
                tvTag.setText("+"+pt);
            } else {
                medalLayout.setVisibility(View.GONE);
            }
        }
        // Non-members see none of the edit, remind, exit or invite controls.
        if(isInGroup) {
            editImg.setVisibility(View.VISIBLE);
            remindLayout.setVisibility(View.VISIBLE);
            exitImg.setVisibility(View.VISIBLE);
            bottomBtn.setVisibility(View.VISIBLE);
            switchBtn.setSelected(isRemindOpen);
        }else{
            editImg.setVisibility(View.GONE);
            remindLayout.setVisibility(View.GONE);
            exitImg.setVisibility(View.GONE);
            bottomBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void showGroupNotice(int optionType, String name) {
        // Option type 4 is a rename; any other value is treated as a reminder toggle.
        if(optionType == 4) {
            if(groupInfo != null)
                groupInfo.setGroupName(name);
            tvGroupName.setText(""+name);
            showToast("小组昵称修改成功");
            // The rename also posts exitRankingGroupEvent, so subscribers hear about renames as
            // well as exits.
            RxBus.getInstance().post(EventKeys.exitRankingGroupEvent, true);
        } else {
            // The state is inverted rather than read back, so it stays correct only if each
            // successful toggle produces exactly one callback.
            isRemindOpen = !isRemindOpen;
            switchBtn.setSelected(isRemindOpen);
            showToast("每日一练提醒"+ (isRemindOpen ? "已开启" : "已关闭"));
        }
    }

    @Override
    public void showEmpty() {
        // Called after leaving the group: subscribers are notified, membership state is cleared,
        // and the screen closes.
        showToast("退出小组成功");
        RxBus.getInstance().post(EventKeys.exitRankingGroupEvent, true);
        isInGroup = false;
        myMember = null;
        groupInfo = null;
        finish();
    }

    @Override
    public void showInviteResult(int result, String inviteCode) {
    }

    /**
     * Copies the first length entries into a new array; callers use it only when the array has
     * more than length items, since arraycopy throws on a shorter source.
     */
    private String[] truncateArray(int length, String[] array) {
        String[] newList = new String[length];
        System.arraycopy(array, 0, newList, 0, length);
        return newList;
    }
}
