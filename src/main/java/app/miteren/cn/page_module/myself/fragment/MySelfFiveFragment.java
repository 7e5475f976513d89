/*
 * Drives the user's personal page: the profile header, VIP card, badge dots, a four-column grid of
 * service tiles, and the launch of the matching activity for each tap. initView subscribes to the
 * RxBus user-reset event, builds the shared dialogs, seeds six fixed tiles and wires the grid and
 * tip-bar listeners. onResume asks MemberInfoPresenter for user info and schedules a delayed state
 * and points load. The presenter answers through the UserStatusView callbacks, which update views
 * and write flags to SpUtils that the host activity reads for its badges. The cached userInfo bean
 * and the stored IsVisitor flag are shared by most handlers; visitors get the login prompt instead
 * of most pages.
 */
package app.miteren.cn.page_module.myself.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.activity.CourseNewDetailActivity;
import app.miteren.cn.activity.MainModule1Activity;
import app.miteren.cn.activity.NewMyMaterialActivity;
import app.miteren.cn.activity.PersonalPageActivity;
import app.miteren.cn.activity.YaTiProtocolActivity;
import app.miteren.cn.adapter.MySelfMoreAdapter;
import app.miteren.cn.base.BaseMvpFragment;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.AppUserStateResultBean;
import app.miteren.cn.bean.CourseJsInterBean;
import app.miteren.cn.bean.DefiniteBean;
import app.miteren.cn.bean.JavaUserInfoMessageBean;
import app.miteren.cn.bean.LastWeekGetPointsBean;
import app.miteren.cn.bean.TipsBean;
import app.miteren.cn.bean.UserAllInfoBean;
import app.miteren.cn.bean.VipGradePopBean;
import app.miteren.cn.callback.MessageHandler;
import app.miteren.cn.interf.OnRecyclerViewItemClickListener;
import app.miteren.cn.page_module.MainActivity;
import app.miteren.cn.page_module.buy.activity.InformationActivity;
import app.miteren.cn.page_module.dialog.AdviceStyleDialog;
import app.miteren.cn.page_module.login.activity.UserPasswordLoginActivity;
import app.miteren.cn.page_module.myself.activity.Activity_WebView;
import app.miteren.cn.page_module.myself.activity.ChangeUserInfoActivity;
import app.miteren.cn.page_module.myself.activity.ClassCodeActivity;
import app.miteren.cn.page_module.myself.activity.ConCernCourseNewActivity;
import app.miteren.cn.page_module.myself.activity.FindActivity;
import app.miteren.cn.page_module.myself.activity.MYouNewJuAnActivity;
import app.miteren.cn.page_module.myself.activity.MyAnswersrActivity;
import app.miteren.cn.page_module.myself.activity.MyCourseAddLuboActivity;
import app.miteren.cn.page_module.myself.activity.MyDindanRecActivity;
import app.miteren.cn.page_module.myself.activity.MyNoticeActivity;
import app.miteren.cn.page_module.myself.activity.MyWalletActivity;
import app.miteren.cn.page_module.myself.activity.PartTakeActivity;
import app.miteren.cn.page_module.myself.activity.SettingActivity;
import app.miteren.cn.page_module.myself.activity.SignProtocolListActivity;
import app.miteren.cn.page_module.myself.activity.SubjectActivity;
import app.miteren.cn.page_module.myself.activity.UserConcernExamActivity;
import app.miteren.cn.page_module.myself.activity.ZhunShuTeachActivity;
import app.miteren.cn.page_module.myself.presenter.MemberInfoPresenter;
import app.miteren.cn.page_module.myself.data.view.UserStatusView;
import app.miteren.cn.page_module.play.activity.DownloadPlayActivity;
import app.miteren.cn.page_module.ranking.activity.RankingListActivity;
import app.miteren.cn.page_module.vip.activity.MyVipActivity;
import app.miteren.cn.page_module.vip.dialog.VipUpGradeDialog;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.CourseActionHelper;
import app.miteren.cn.utils.DialogPrompt;
import app.miteren.cn.utils.EventKeys;
import app.miteren.cn.utils.ImageLoader;
import app.miteren.cn.utils.LogUtil;
import app.miteren.cn.utils.NetworkUtils;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.ToastUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.utils.WeakHandler;
import app.miteren.cn.view.CircleImageView;
import app.miteren.cn.view.LastWeekPointsDialog;
import app.miteren.cn.view.dialog.TipsDialog;
import app.miteren.cn.view.guide.builder.GuideBuilder;
import app.miteren.cn.zxing.activity.CaptureActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.miteren.app.find_activity.FindModuleMyPostActivity;
import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Implements MessageHandler so the WeakHandler below delivers its delayed message to
 * handleMessage. Implements UserStatusView so MemberInfoPresenter can push results into the show*
 * callbacks.
 */
public class MySelfFiveFragment extends BaseMvpFragment implements MessageHandler, UserStatusView {
    private GuideBuilder guideDialog;
    @BindView(R.id.myself_user_default)
    CircleImageView myselfUserDefault;
    @BindView(R.id.myself_setting_top)
    ImageView myselfSettingTop;
    @BindView(R.id.myself_username)
    TextView myselefUsername;
    @BindView(R.id.myself_user_id)
    TextView myselefUserId;
    @BindView(R.id.myself_user_sex)
    ImageView myselfUserSex;

    @BindView(R.id.myself_allrecord)
    RelativeLayout myselfAllrecord;
    @BindView(R.id.myself_concern)
    RelativeLayout myselfConcern;
    @BindView(R.id.myself_concern_exam)
    RelativeLayout myselfConcernExam;

    @BindView(R.id.myself_ranking)
    RelativeLayout myselfRanking;
    @BindView(R.id.myself_evalution)
    RelativeLayout myselfEvalution;
    @BindView(R.id.myself_teach)
    RelativeLayout myselfTeach;
    @BindView(R.id.myself_dindan)
    RelativeLayout myselfDindan;
    @BindView(R.id.myself_classcode)
    RelativeLayout myselfClasscode;
    @BindView(R.id.myself_offine)
    RelativeLayout myselfOffine;

    /**
     * The order entry shows either this dot or the count text beside it; showUserState picks one
     * from the server's Order.ShowState.
     */
    @BindView(R.id.myself_dindan_rot)
    ImageView myselfDindanRot;
    /**
     * Shown by showPoints when the server reports a positive count for the answers entry.
     */
    @BindView(R.id.myself_answers_rot)
    ImageView myselfAnswersRot;
    @BindView(R.id.myself_dindan_number)
    TextView myselfDindanNumber;
    @BindView(R.id.myself_material)
    RelativeLayout myselfMaterial;

    /**
     * Grid of service tiles. Its first six items are the fixed tiles added in initView; server
     * tiles from showDefiniteInfo are appended after them.
     */
    @BindView(R.id.more_service)
    RecyclerView moreService;
    @BindView(R.id.customer_msg)
    RelativeLayout customerMsg;
    @BindView(R.id.myself_notice_rot)
    TextView myselfNoticeRot;
    @BindView(R.id.myself_mycourse)
    RelativeLayout myselfMycourse;


    /**
     * Created anew in each initView. createPresenter returns this same field, so it hands back
     * whatever instance initView last assigned.
     */
    private MemberInfoPresenter presenter;
    /**
     * Last non-null bean from showUserInfoMessage, and null until that first arrives. It is sent
     * to SettingActivity as the "userAllInfo" extra, read for the VIP level, and re-read by
     * handleMessage when the delayed message is delivered.
     */
    private JavaUserInfoMessageBean userInfo;
    /**
     * Backing list of serviceAdapter, kept across view recreation. Click positions 0 to 5 are the
     * fixed tiles in the order added in initView. Any higher position is a server tile that
     * carries a ModuleAction.
     */
    private List<DefiniteBean.Data> serviceList;
    private MySelfMoreAdapter serviceAdapter;
    private String subjectId;
    private String examId;
    private TipsDialog tipsDialog;
    /**
     * Copied from the TipsBean in showTips. The tips dialog's right button branches on 1, 2 and 3;
     * any other value makes that button do nothing.
     */
    private int tipType;//1：协议；2：支付未完成
    /**
     * Order number from the last tip, passed on to the protocol or payment page opened by the tips
     * dialog.
     */
    private String orderNumber;
    /**
     * Registered with RxBus under resetUserInfoEvent. It is unregistered when initView runs again
     * and in onDestroy.
     */
    private Observable busObservable;
    private Subscription busSubscription;
    /**
     * Delayed load started by every onResume and cancelled in onPause.
     */
    private Subscription timerSubscription;
    /**
     * Login prompt shown through onConfirm when a visitor taps a gated entry.
     */
    private DialogPrompt promptDialog;
    /**
     * Holds this fragment as its MessageHandler. refreshEditPrompt posts message 0 to it, and
     * handleMessage then sets the tip bar's visibility.
     */
    private Handler handler = new WeakHandler<>(this);

    /**
     * Toggled only through showNoticeDot.
     */
    @BindView(R.id.iv_myself_notice_rot)
    View ivMyselfNoticeRot;
    @BindView(R.id.tvEditSubmit_relativeEditView)
    TextView tvEditContent;
    /**
     * Profile edit tip bar. Tapping it opens ChangeUserInfoActivity, and its close icon hides it
     * for good through a stored flag.
     */
    @BindView(R.id.linearEditParent_relativeEditView)
    LinearLayout linearEditParent;
    @BindView(R.id.ivEditClose_relativeEditView)
    ImageView ivEditClose;

    /**
     * The VIP card and the non-VIP prompt are shown or hidden together by updateVipCard, and at
     * most one of them is visible.
     */
    @BindView(R.id.fmsf_vip_card_select_layout)
    RelativeLayout vipCardLayout;
    @BindView(R.id.fmsf_vip_select_layout)
    RelativeLayout noVipLayout;
    @BindView(R.id.fmsf_vip_card_number)
    TextView tvVipNumber;
    @BindView(R.id.myself_vip_icon)
    ImageView vipIconImg;
    @BindView(R.id.myself_vip_top_layout)
    LinearLayout vipTopLayout;
    @BindView(R.id.rl_myself_notice)
    RelativeLayout rlMyselfNotice;

    /**
     * Part of the completion block that refreshEditPrompt shows, in place of the edit icon, while
     * the profile is under 100 percent complete.
     */
    @BindView(R.id.tvFinishPercent_relativeEditView)
    TextView tvFinishPercent;

    @BindView(R.id.relativeEditParent_personalPageActivity)
    RelativeLayout relativeEditParent;
    @BindView(R.id.ivEditIcon_mySelfFiveFragment)
    ImageView ivEditIcon;

    @Override
    protected View createView() {
        // The layout is picked by the channel check in AppUtils. ButterKnife treats every
        // @BindView field as required, so both layouts need each id bound in this class.
        return UIUtils.inflate(AppUtils.getOppoVivoChanne() ? R.layout.fragment_my_self_five1 : R.layout.fragment_my_self_five);
    }

    @Override
    protected void handleArguments(Bundle bundle) {

    }

    @Override
    protected void initView(View view) {
        // initView can run again for a recreated view. The old subscription is dropped first so
        // each reset event triggers only one reload.
        if (busSubscription != null) {
            busSubscription.unsubscribe();
            RxBus.getInstance().unregister(EventKeys.resetUserInfoEvent, busObservable);
        }
        // The event carries a Boolean. Only true reloads the user info through the presenter, and
        // false is ignored.
        busObservable = RxBus.getInstance().observe(EventKeys.resetUserInfoEvent, Boolean.class);
        busSubscription = busObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            presenter.loadUserInfoMessage();
                        }
                    }
                });
        promptDialog = new DialogPrompt(getActivity(), 1);
        // The left button only dismisses and onClose does nothing. onRight routes by tipType and
        // orderNumber, which showTips sets before it shows the dialog.
        tipsDialog = new TipsDialog(getActivity())
                .setListener(new TipsDialog.TipsListener() {
                    @Override
                    public void onLeft() {
                        tipsDialog.dismiss();
                    }

                    @Override
                    public void onRight() {
                        if (tipType == 1) {
                            //协议
                            YaTiProtocolActivity.startForXieYi(getActivity(), 2, null, orderNumber, null);
                        } else if (tipType == 2) {
                            //支付
                            InformationActivity.start(getActivity(), 1, orderNumber);
                        } else if (tipType == 3) {
                            //续费
                            InformationActivity.start(getActivity(), 2, orderNumber);
                        }


                    }

                    @Override
                    public void onClose() {

                    }
                });
        // Read with an empty-string default, so both values are "" when nothing has been stored.
        subjectId = (String) SpUtils.get(UIUtils.getContext(), "subjectId", "");
        examId = (String) SpUtils.get(UIUtils.getContext(), "examId", "");

        presenter = new MemberInfoPresenter(this);
        // The list object outlives the view, so it is cleared before the fixed tiles go in again;
        // without the clear, every view recreation would add six more tiles.
        if (serviceList == null) {
            serviceList = new ArrayList<>();
        }
        serviceList.clear();
        // Tiles that were loaded for an earlier view are loaded again for this one.
        if (hasRequestedHint) {
            presenter.loadDefiniteInfo();
        }
        // Both branches add the same six labels in the same order, and only the icon resources
        // differ. The click switch below depends on that order, so adding or moving a tile shifts
        // every position after it.
        if (AppUtils.getOppoVivoChanne()) {
            serviceList.add(new DefiniteBean.Data(R.drawable.five_my_coin_package_oppo, "我的钱包"));
            serviceList.add(new DefiniteBean.Data(R.drawable.five_my_jifen_oppo, "积分商城"));
            serviceList.add(new DefiniteBean.Data(R.drawable.five_my_agreement_oppo, "我的协议"));
            serviceList.add(new DefiniteBean.Data(R.drawable.five_connect_kefu_oppo, "联系客服"));
            serviceList.add(new DefiniteBean.Data(R.drawable.five_agree_feedback_oppo, "意见反馈"));
            serviceList.add(new DefiniteBean.Data(R.drawable.my_self_five_more_setting_oppo, "更多设置"));
        } else {
            serviceList.add(new DefiniteBean.Data(R.mipmap.five_my_coin_package, "我的钱包"));
            serviceList.add(new DefiniteBean.Data(R.mipmap.five_my_jifen, "积分商城"));
            serviceList.add(new DefiniteBean.Data(R.mipmap.five_my_agreement, "我的协议"));
            serviceList.add(new DefiniteBean.Data(R.mipmap.five_connect_kefu, "联系客服"));
            serviceList.add(new DefiniteBean.Data(R.mipmap.five_agree_feedback, "意见反馈"));
            serviceList.add(new DefiniteBean.Data(R.mipmap.my_self_five_more_setting, "更多设置"));
        }
        // With four columns the six fixed tiles fill the first row and half of the second; server
        // tiles continue from there.
        moreService.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        serviceAdapter = new MySelfMoreAdapter(serviceList);
        moreService.setAdapter(serviceAdapter);

        serviceAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, Object data) {
                // The adapter's data argument is cast to the tapped position, so it must be an
                // Integer.
                int pos = (int) data;
                //0、钱包  1、积分商城 2、我的协议 3、联系客服 4、意见反馈 5、更多设置
                Boolean isVisitor = (Boolean) SpUtils.get(UIUtils.getContext(), "IsVisitor", false);
                switch (pos) {
                    case 0:
                        if (isVisitor) {
                            promptDialog.onConfirm();
                        } else {
                            startActivity(new Intent(UIUtils.getContext(), MyWalletActivity.class));
                        }
                        break;
                    case 1:
                        LogUtil.logInfo("点击积分按钮");
                        // The points mall also sends users with no stored user name to the prompt,
                        // not only visitors.
                        if (TextUtils.isEmpty(UIUtils.getUserName()) || isVisitor) {
                            promptDialog.onConfirm();
                        } else {
                            promptDialog.onCancel();
                            Intent intent = new Intent(UIUtils.getContext(), CourseNewDetailActivity.class);
                            intent.putExtra("courseUrl", ApiUrls.POINTS_MALL_URL);
                            intent.putExtra("title", "积分商城");
                            startActivity(intent);
                        }
                        break;
                    case 2:
                        if (isVisitor) {
                            promptDialog.onConfirm();
                        } else {
                            startActivity(new Intent(UIUtils.getContext(), SignProtocolListActivity.class));
                        }
                        break;
                    case 3:
                        // Customer contact has no visitor check. The dialog hands back the chosen
                        // phone number, and an empty number is ignored.
                        AdviceStyleDialog adviceDialog = new AdviceStyleDialog(getActivity());
                        adviceDialog.setListener(new AdviceStyleDialog.AdviceSelectListener() {
                            @Override
                            public void onPhoneSelected(String phone) {
                                if (!TextUtils.isEmpty(phone)) {
                                    AppUtils.callPhone(phone);
                                }
                            }
                        });
                        adviceDialog.show().show();
                        break;
                    case 4:
                        // The feedback tile acts only when AppUtils.isFastClick() returns true;
                        // otherwise the tap is dropped before any other check.
                        if (!AppUtils.isFastClick()) return;
                        if (isVisitor) {
                            promptDialog.onConfirm();
                        } else {
                            // With no usable prefix the presenter fetches a URL instead.
                            // showUserToken receives it and opens the same web view, or shows a
                            // toast if that URL is not reachable either.
                            if (TextUtils.isEmpty(ApiUrls.urlPrefix) || !NetworkUtils.isUrlReachable(ApiUrls.urlPrefix)) {
                                presenter.loadUserToken();
                            } else {
                                // The final URL is the prefix followed by whatever
                                // AppUtils.appendUrl builds from that same prefix.
                                String url = ApiUrls.urlPrefix + AppUtils.appendUrl(ApiUrls.urlPrefix);
                                Intent intent = new Intent(getActivity(), Activity_WebView.class);
                                intent.putExtra("url", url);
                                intent.putExtra("title", "意见反馈");
                                startActivity(intent);
                            }
                        }
                        break;
                    case 5:
                        // Without a stored user name the login page opens for request 6.
                        // onActivityResult then opens settings when that login returns result 1.
                        if (!TextUtils.isEmpty(UIUtils.getUserName())) {
                            Intent intent = new Intent(UIUtils.getContext(), SettingActivity.class);
                            intent.putExtra("userAllInfo", userInfo);
                            startActivity(intent);
                        } else {
                            Intent intent1 = new Intent(UIUtils.getContext(), UserPasswordLoginActivity.class);
                            startActivityForResult(intent1, 6);
                        }
                        break;
                    // Positions 6 and up are server tiles from showDefiniteInfo; the action stored
                    // on the tile decides what opens.
                    default:
                        //处理数据
                        CourseJsInterBean ModuleAction = serviceList.get(pos).ModuleAction;
                        CourseActionHelper.dispatchCourseJsAction(ModuleAction);
                        break;
                }

            }
        });
        // Tapping anywhere on the tip bar opens profile editing. The close icon has its own
        // listener that hides the bar.
        linearEditParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UIUtils.getContext(), ChangeUserInfoActivity.class));
            }
        });
        ivEditClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storing 0 makes refreshEditPrompt hide the bar and stop posting the message that
                // would show it again. An unset key reads as 1.
                SpUtils.put(AppConstants.isShowMineEditTipKey, 0);
                linearEditParent.setVisibility(View.GONE);
            }
        });
    }

    /**
     * A count of zero or less hides the dot; any positive count shows it.
     */
    public void showNoticeDot(int count) {
        ivMyselfNoticeRot.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows either the completion percentage or the edit icon, and decides whether the tip bar may
     * appear. For example, a rate of 60 shows the block with "60%" and hides the icon, while 100
     * does the reverse. Visitors see neither, and a null bean leaves every view unchanged.
     */
    private void refreshEditPrompt(JavaUserInfoMessageBean data) {
        if (data == null) return;
        if (UIUtils.getIsVisitor()) {
            ivEditIcon.setVisibility(View.GONE);
            relativeEditParent.setVisibility(View.GONE);
            return;
        } else {
            if (data.getCompletionRate() < 100) {
                ivEditIcon.setVisibility(View.GONE);
                relativeEditParent.setVisibility(View.VISIBLE);
                tvFinishPercent.setText(data.getCompletionRate() + "%");
            } else {
                ivEditIcon.setVisibility(View.VISIBLE);
                relativeEditParent.setVisibility(View.GONE);
            }

            // While the stored flag is 1 the bar is not shown here directly. handleMessage decides
            // after the delay, using the userInfo field as it is at that moment.
            int isShow = (int) SpUtils.get(AppConstants.isShowMineEditTipKey, 1);
            if (isShow == 1) {
                // Clearing pending messages first means that quick repeated calls lead to a single
                // handleMessage run.
                handler.removeCallbacksAndMessages(null);
                handler.sendEmptyMessageDelayed(0, 100);
            } else {
                linearEditParent.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.logInfo("MyselfFragment onResume");
        // A stored user name means a logged-in session, so fresh info is requested; otherwise only
        // the avatar is reset.
        if (!TextUtils.isEmpty(UIUtils.getUserName())) {
            presenter.loadUserInfoMessage();
        } else {
            myselfUserDefault.setImageResource(R.mipmap.default_head);
        }
        // After 8000 ms the user state and points are loaded on the main thread. Leaving the page
        // within those 8 seconds cancels the load in onPause, and the next onResume starts a new
        // timer.
        timerSubscription = Observable.timer(8000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        presenter.loadUserState();
                        presenter.loadPoints();
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (timerSubscription != null) {
            timerSubscription.unsubscribe();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each login or detour started for a result continues to its intended page only when the
        // result code is 1. For example, request 9 with result 1 opens the notices. Request 2 and
        // every other combination do nothing.
        if (requestCode == 1 && resultCode == 1) {
            startActivity(new Intent(UIUtils.getContext(), MYouNewJuAnActivity.class));
        } else if (requestCode == 2 && resultCode == 1) {
            // no follow-up page for this request
        } else if (requestCode == 3 && resultCode == 1) {
            startActivity(new Intent(UIUtils.getContext(), ClassCodeActivity.class));
        } else if (requestCode == 4 && resultCode == 1) {
            startActivity(new Intent(UIUtils.getContext(), PartTakeActivity.class));
        } else if (requestCode == 5 && resultCode == 1) {
            Intent intent = new Intent(UIUtils.getContext(), SubjectActivity.class);
            intent.putExtra("title", "收藏 错题 历史 笔记");
            intent.putExtra("type", 1);
            startActivity(intent);
        } else if (requestCode == 6 && resultCode == 1) {
            Intent intent = new Intent(UIUtils.getContext(), SettingActivity.class);
            intent.putExtra("userAllInfo", userInfo);
            startActivity(intent);
        } else if (requestCode == 7 && resultCode == 1) {
            startActivity(new Intent(UIUtils.getContext(), DownloadPlayActivity.class));
        } else if (requestCode == 9 && resultCode == 1) {
            startActivity(new Intent(UIUtils.getContext(), MyNoticeActivity.class));
        }
    }

    /**
     * Acts only while this fragment is the visible page and a presenter exists. The tips loaded
     * for the url come back through showTips.
     */
    public void openFeedbackUrl(String url) {
        if (getUserVisibleHint()) {
            if (presenter != null) {
                presenter.loadTips(url);
            }
        }
    }

    @Override
    public void showUserAllInfo(UserAllInfoBean location) {

    }

    /**
     * Fills the header from stored values first, then asks the presenter for fresh data. The
     * nickname is preferred over the user name, and either is cut to 8 characters plus "..."; a
     * 10-character name keeps its first 8. The whole method is skipped until the views are bound.
     */
    public void refreshUserView() {
        if (myselefUsername != null) {
            if (!TextUtils.isEmpty(UIUtils.getUserName())) {
                if (!TextUtils.isEmpty(UIUtils.getNickName())) {
                    String mine_user_name = UIUtils.getNickName();
                    if (mine_user_name.length() > 8) {
                        mine_user_name = mine_user_name.substring(0, 8) + "...";
                    }
                    myselefUsername.setText(mine_user_name);
                } else {
                    String mine_user_name = UIUtils.getUserName();
                    if (mine_user_name.length() > 8) {
                        mine_user_name = mine_user_name.substring(0, 8) + "...";
                    }
                    myselefUsername.setText(mine_user_name);
                }
                myselefUserId.setText("ID：" + UIUtils.getUserName());
                UIUtils.picassoImage(myselfUserDefault, UIUtils.getHeadPic(), R.mipmap.default_head);
                // A stored sex of "1" gets the male icon; every other value, including null, gets
                // the female icon.
                myselfUserSex.setImageResource("1".equals(UIUtils.getUserSexStr()) ? R.mipmap.sex_five_man : R.mipmap.sex_five_feman);
            }
            if (!TextUtils.isEmpty(UIUtils.getUserName())) {
                presenter.loadUserInfoMessage();
            } else {
                if (myselfUserDefault != null) {
                    myselfUserDefault.setImageResource(R.mipmap.default_head);
                }
                // Logged-out users get the male icon as a neutral default.
                myselfUserSex.setImageResource(R.mipmap.sex_five_man);
            }
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return presenter;
    }


    /**
     * The counts are written to SpUtils before the host activity is told to refresh, so its badge
     * code reads the new values. Any exception, such as a null nested section, is caught and
     * printed; writes already made stay, and the order views keep their old state.
     */
    @Override
    public void showUserState(AppUserStateResultBean data) {
        try {
            if (data != null && data.ResultCode == 0) {
                SpUtils.put(UIUtils.getContext(), "InformNoReadCount", data.Data.AppUserState.Count);
                SpUtils.put(UIUtils.getContext(), "unReadNoticeNum", data.Data.Inform.Count);
                SpUtils.put(UIUtils.getContext(), "InformNoReadCountType", data.Data.AppUserState.ShowState);
                SpUtils.put(UIUtils.getContext(), "MySelfDindan", data.Data.Order.Count);
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).updateMyselfRedDot();
                } else if (getActivity() instanceof MainModule1Activity) {
                    ((MainModule1Activity) getActivity()).updateBadge();
                }
                // Order.ShowState 0 hides both markers, with the dot set to INVISIBLE so it keeps
                // its space. 1 shows the dot. 2 shows the count capped at 99, so a count of 150
                // shows "99". Other values leave both markers as they were.
                if (data.Data.Order.ShowState == 0) {
                    myselfDindanRot.setVisibility(View.INVISIBLE);
                    myselfDindanNumber.setVisibility(View.GONE);
                } else if (data.Data.Order.ShowState == 1) {
                    myselfDindanRot.setVisibility(View.VISIBLE);
                    myselfDindanNumber.setVisibility(View.GONE);
                } else if (data.Data.Order.ShowState == 2) {
                    myselfDindanRot.setVisibility(View.GONE);
                    myselfDindanNumber.setVisibility(View.VISIBLE);
                    if (data.Data.Order.Count > 99) {
                        myselfDindanNumber.setText("99");
                    } else {
                        myselfDindanNumber.setText(data.Data.Order.Count + "");
                    }

                }
            }
        } catch (Exception E) {
            E.printStackTrace();
        }
    }

    /**
     * Caches the bean, mirrors its fields into SpUtils for the rest of the page, and fills the
     * header. A bean whose getIsVisitorLogin() is "1" counts as a visitor and gets the login
     * placeholder texts, as does a null bean.
     */
    @Override
    public void showUserInfoMessage(JavaUserInfoMessageBean userInfo) {
        if (userInfo != null) {
            this.userInfo = userInfo;
            String headPic = userInfo.getHeadPic();
            // Only an exact empty string skips the avatar update; any other value is loaded and
            // stored.
            if (!"".equals(headPic)) {
                UIUtils.picassoImage(myselfUserDefault, userInfo.getHeadPic(), R.mipmap.default_head);
                SpUtils.put(UIUtils.getContext(), "HeadPic", !TextUtils.isEmpty(userInfo.getHeadPic()) ? userInfo.getHeadPic() : "");
            }
            boolean isVisitor = "1".equals(userInfo.getIsVisitorLogin());
            SpUtils.put(UIUtils.getContext(), "IsVisitor", isVisitor);
            SpUtils.put(UIUtils.getContext(), "NickName", !TextUtils.isEmpty(userInfo.getNickName()) ? userInfo.getNickName() : "");
            SpUtils.put(UIUtils.getContext(), "usersexStr", userInfo.getSex());
            SpUtils.put(UIUtils.getContext(), "telePhone", !TextUtils.isEmpty(userInfo.getMobile()) ? userInfo.getMobile() : "");
            // The nickname is preferred and the user name is the fallback, both truncated to 8
            // characters plus "...".
            String userName = userInfo.getNickName();
            if (TextUtils.isEmpty(userName)) {
                userName = userInfo.getUserName();
            }
            String mine_user_name = userName;
            if (userName.length() > 8) {
                mine_user_name = userName.substring(0, 8) + "...";
            }
            myselefUsername.setText(isVisitor ? "未登录" : mine_user_name);
            myselefUserId.setText(isVisitor ? "点击登录，享受更多权益~" : "ID：" + userInfo.getUserName());
            myselfUserSex.setImageResource("1".equals(userInfo.getSex()) ? R.mipmap.sex_five_man : R.mipmap.sex_five_feman);
            if (isVisitor) {
                myselfUserSex.setVisibility(View.GONE);
            } else {
                myselfUserSex.setVisibility(View.VISIBLE);
            }
        } else {
            myselefUsername.setText("未登录");
            myselefUserId.setText("点击登录，享受更多权益~");
            myselfUserSex.setVisibility(View.GONE);
        }
        // updateVipCard gets the argument, so null hides the VIP views. refreshEditPrompt gets the
        // cached field, so after a null result the prompt is still driven by the previous bean.
        updateVipCard(userInfo);
        refreshEditPrompt(this.userInfo);
    }

    @Override
    public void showDefiniteInfo(DefiniteBean serviceBean) {
        // Only a successful, non-empty result is used. The tiles are appended after the current
        // ones, and the adapter is told of just that range; with 6 tiles present and 3 arriving,
        // it is notified of items 6 to 8.
        if (serviceBean != null && serviceBean.ResultCode == 0 && serviceBean.Data != null && serviceBean.Data.size() > 0) {
            if (serviceList != null) {
                int startPos = serviceList.size();
                serviceList.addAll(serviceBean.Data);
                if (serviceAdapter != null) {
                    serviceAdapter.notifyItemRangeInserted(startPos, serviceList.size() - startPos);
                }
            }
        }
    }

    /**
     * Most entries send visitors to the login prompt and return. Scan, ranking, the VIP views,
     * settings, play record, partake and offline skip the visitor check; settings and partake
     * check for a stored user name instead.
     */
    @OnClick({R.id.my_self_five_img
            , R.id.myself_setting_top,
            R.id.myself_user_default
            , R.id.myself_allrecord
            , R.id.myself_playrecord
            , R.id.myself_concern
            , R.id.myself_concern_exam
            , R.id.myself_material
            , R.id.myself_evalution
            , R.id.myself_teach
            , R.id.myself_partake
            , R.id.rl_myself_partake
            , R.id.myself_posting
            , R.id.myself_dindan
            , R.id.myself_classcode
            , R.id.myself_offine
            , R.id.myself_mycourse
            , R.id.myself_scan
            , R.id.myself_ranking //排行榜
            , R.id.myself_answers_Rl //我的解答
            , R.id.myself_vip_icon,
            R.id.myself_vip_top_layout
            , R.id.fmsf_vip_card_select_layout
            , R.id.fmsf_vip_select_layout
            , R.id.rl_myself_notice
            , R.id.ivEditIcon_mySelfFiveFragment
            , R.id.relativeEditParent_personalPageActivity})
    public void onViewClicked(View view) {
        Boolean isVisitor = (Boolean) SpUtils.get(UIUtils.getContext(), "IsVisitor", false);
        int i = view.getId();
        if (i == R.id.myself_scan) {
            startActivity(new Intent(UIUtils.getContext(), CaptureActivity.class));
        } else if (i == R.id.myself_answers_Rl) {
            if (isVisitor) {
                promptDialog.onConfirm();
                return;
            }
            startActivity(new Intent(UIUtils.getContext(), MyAnswersrActivity.class));
        } else if (i == R.id.myself_ranking) {
            //排行榜
            LogUtil.logInfo("排行榜");
            RankingListActivity.start(getActivity(), 0);
        } else if (i == R.id.fmsf_vip_card_select_layout || i == R.id.fmsf_vip_select_layout || i == R.id.myself_vip_icon) {
            openVipCenter();
        } else if (i == R.id.my_self_five_img) {
            if (isVisitor) {
                promptDialog.onConfirm();
                return;
            }
            PersonalPageActivity.start(getActivity(), null, false);
        } else if (i == R.id.myself_setting_top) {
            if (!TextUtils.isEmpty(UIUtils.getUserName())) {
                Intent intent = new Intent(UIUtils.getContext(), SettingActivity.class);
                intent.putExtra("userAllInfo", userInfo);
                startActivity(intent);
            } else {
                Intent intent = new Intent(UIUtils.getContext(), UserPasswordLoginActivity.class);
                startActivityForResult(intent, 6);
            }
        } else if (i == R.id.myself_allrecord) {
            if (isVisitor) {
                promptDialog.onConfirm();
                return;
            }
            Intent intent1 = new Intent(UIUtils.getContext(), SubjectActivity.class);
            intent1.putExtra("title", "学习记录");
            intent1.putExtra("type", 1);
            startActivity(intent1);
        } else if (i == R.id.myself_playrecord) {
            startActivity(new Intent(UIUtils.getContext(), FindActivity.class));
        } else if (i == R.id.myself_user_default) {
            if (isVisitor) {
                promptDialog.onConfirm();
                return;
            }
            PersonalPageActivity.start(getActivity(), null, false);
        } else if (i == R.id.ivEditIcon_mySelfFiveFragment || i == R.id.relativeEditParent_personalPageActivity) {
            if (isVisitor) {
                promptDialog.onConfirm();
                return;
            }
            startActivity(new Intent(UIUtils.getContext(), ChangeUserInfoActivity.class));
        } else if (i == R.id.myself_concern) {
            if (isVisitor) {
                promptDialog.onConfirm();
                return;
            }
            startActivity(new Intent(UIUtils.getContext(), ConCernCourseNewActivity.class));
        } else if (i == R.id.myself_concern_exam) {
            //关注考试
            if (isVisitor) {
                promptDialog.onConfirm();
                return;
            }
            startActivity(new Intent(UIUtils.getContext(), UserConcernExamActivity.class));
        } else if (i == R.id.myself_dindan) {
            //订单管理
            if (isVisitor) {
                promptDialog.onConfirm();
                return;
            }
            Intent intent = new Intent(UIUtils.getContext(), MyDindanRecActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        } else if (i == R.id.myself_classcode) {
            //课堂识别码
            if (isVisitor) {
                promptDialog.onConfirm();
                return;
            }
            startActivity(new Intent(UIUtils.getContext(), ClassCodeActivity.class));
        } else if (i == R.id.myself_material) {
            if (isVisitor) {
                promptDialog.onConfirm();
                return;
            }
            startActivity(new Intent(getActivity(), NewMyMaterialActivity.class));
        } else if (i == R.id.myself_evalution) {
            if (isVisitor) {
                promptDialog.onConfirm();
                return;
            }
            Intent intent = new Intent(UIUtils.getContext(), CourseNewDetailActivity.class);
            intent.putExtra("courseUrl", ApiUrls.EVALUATION_URL + "index.html");
            intent.putExtra("titleTypeGOSN", 2);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (i == R.id.myself_mycourse) {
            if (isVisitor) {
                promptDialog.onConfirm();
                return;
            }
            Intent intent1 = new Intent(UIUtils.getContext(), MyCourseAddLuboActivity.class);
            startActivity(intent1);
        } else if (i == R.id.myself_teach) {
            //老师专属
            LogUtil.logInfo("老师专属");
            if (isVisitor) {
                promptDialog.onConfirm();
                return;
            }
            startActivity(new Intent(UIUtils.getContext(), ZhunShuTeachActivity.class));
        } else if (i == R.id.rl_myself_notice) {
            // The notice entry checks both the visitor flag and the stored user name.
            if (isVisitor) {
                promptDialog.onConfirm();
                return;
            }
            if (!TextUtils.isEmpty(UIUtils.getUserName())) {
                startActivity(new Intent(UIUtils.getContext(), MyNoticeActivity.class));
            } else {
                Intent intent = new Intent(UIUtils.getContext(), UserPasswordLoginActivity.class);
                // Request 9 makes onActivityResult open the notices after a login that returns 1.
                startActivityForResult(intent, 9);
            }
        } else if (i == R.id.myself_partake || i == R.id.rl_myself_partake) {
            // Without a stored user name the login page opens for request 4, and onActivityResult
            // opens PartTakeActivity after a result of 1.
            if (!TextUtils.isEmpty(UIUtils.getUserName())) {
                Intent intent = new Intent(UIUtils.getContext(), PartTakeActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(UIUtils.getContext(), UserPasswordLoginActivity.class);
                startActivityForResult(intent, 4);
            }
        } else if (i == R.id.myself_posting) {
            //我发布的
            if (isVisitor) {
                promptDialog.onConfirm();
                return;
            }
            startActivity(new Intent(UIUtils.getContext(), FindModuleMyPostActivity.class));
        } else if (i == R.id.myself_offine) {
            startActivity(new Intent(UIUtils.getContext(), DownloadPlayActivity.class));
        } else if (view.getId() == R.id.myself_vip_top_layout) {
            JavaUserInfoMessageBean userInfoMessageBean = userInfo;
            int vipStatus = (userInfoMessageBean != null ? userInfoMessageBean.getIsVip() : -1) == 1 ? userInfo.getVipLevel() : -1;
            MyVipActivity.start(getActivity(), UIUtils.getExamID(), vipStatus, "我的页面-会员图标热区");
        }
    }

    /**
     * The presenter's answer to a failed feedback prefix check: the URL is checked once more and
     * opened with the same suffix rule as the feedback tile.
     */
    @Override
    public void showUserToken(String url) {
        if (NetworkUtils.isUrlReachable(url)) {
            String jumpUrl = url + AppUtils.appendUrl(url);
            Intent intent = new Intent(getActivity(), Activity_WebView.class);
            intent.putExtra("url", jumpUrl);
            intent.putExtra("title", "意见反馈");
            startActivity(intent);
        } else {
            ToastUtils.show("无效的地址");
        }
    }

    /**
     * On becoming visible with a view, either the last-week points dialog or the VIP grade is
     * requested, depending on the stored flag. The points dialog's listener calls reloadData,
     * which requests the grade, and showVipGradePop requests tips when no grade dialog is due. So
     * these popups come one after another.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getView() != null) {
            //请求显示会员等级弹框
            int isShow = (int) SpUtils.get(AppConstants.showLastWeekPointsDialogKey, 0);
            if (isShow == 1) {
                presenter.loadLastWeekPoints();
            } else {
                presenter.loadVipGrade();
            }
            refreshEditPrompt(userInfo);
        }
        if (isVisibleToUser) {
            // The service list is requested once per fragment instance, the first time it becomes
            // visible with a presenter. initView clears serviceList back to the six fixed tiles
            // whenever it runs again, and then requests it again itself.
            if (presenter != null && !hasRequestedHint) {
                presenter.loadDefiniteInfo();
                hasRequestedHint = true;
            }
        }

    }


    /**
     * A null bean is ignored. Otherwise the type and order number are stored before the dialog
     * shows, because its right button reads them.
     */
    @Override
    public void showTips(TipsBean bean) {
        if (bean != null) {
            tipType = bean.getTipMsgType();
            orderNumber = bean.getOrderNumber();
            tipsDialog.setContent(bean.getTipMsg())
                    .setConfirmText(bean.getTipMsgType())
                    .show();
        }
    }

    @Override
    public void showVipGradePop(VipGradePopBean bean) {
        // Without a grade popup, tips are requested with an empty url, so the tips dialog is asked
        // for only when the grade dialog does not show.
        if (bean.getIsPop() != 1) {
            presenter.loadTips("");
            return;
        }
        VipUpGradeDialog dialog = new VipUpGradeDialog(getActivity());
        dialog.setGradeInfo(bean).show().show();
    }

    /**
     * The count is stored for the host's red dot. Only MainActivity is told to refresh here, and a
     * positive count also shows the answers dot.
     */
    @Override
    public void showPoints(int count) {
        //我的解答显示数量
        SpUtils.put(UIUtils.getContext(), "MyAnswersDrop", count);
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).updateMyselfRedDot();
        }
        if (count > 0) {
            myselfAnswersRot.setVisibility(View.VISIBLE);
        } else {
            myselfAnswersRot.setVisibility(View.GONE);
        }

    }

    /**
     * The dialog's listener calls reloadData, which continues to the VIP grade check.
     */
    @Override
    public void showLastWeekPoints(LastWeekGetPointsBean bean) {
        LastWeekPointsDialog dialog = new LastWeekPointsDialog(getActivity());
        dialog.setData(bean)
                .setListener(() -> reloadData()).show().show();
    }

    private void reloadData() {
        presenter.loadVipGrade();
    }


    /**
     * Set once per fragment instance in setUserVisibleHint, and read by initView to request the
     * server tiles again for a recreated view.
     */
    private boolean hasRequestedHint = false;

    /**
     * A null bean or a getIsHasVipService() of 0 hides all four VIP views. Otherwise a VIP sees
     * the card with the number of privilege icons, so 5 icons read "尊享5大特权", and others see the
     * prompt.
     */
    private void updateVipCard(JavaUserInfoMessageBean data) {
        if (data != null && data.getIsHasVipService() != 0) {
            if (data.getIsVip() == 1) {
                noVipLayout.setVisibility(View.GONE);
                vipCardLayout.setVisibility(View.VISIBLE);
                tvVipNumber.setText("尊享" + data.getVipIcons().size() + "大特权");
            } else {
                noVipLayout.setVisibility(View.VISIBLE);
                vipCardLayout.setVisibility(View.GONE);
            }
            // The icon views change only when an icon URL is present. The top layout shows at 100
            // percent completion and hides below it, except for visitors, whose layout keeps its
            // current visibility.
            if (!TextUtils.isEmpty(data.getUseVipIcon())) {
                String vipIcon = data.getUseVipIcon();
                vipIconImg.setVisibility(View.VISIBLE);
                if (data.getCompletionRate() >= 100) {
                    vipTopLayout.setVisibility(View.VISIBLE);
                } else if (!UIUtils.getIsVisitor()) {
                    vipTopLayout.setVisibility(View.GONE);
                }
                ImageLoader.loadBitmapImage(vipIconImg, vipIcon, 0);
            }
        } else {
            noVipLayout.setVisibility(View.GONE);
            vipCardLayout.setVisibility(View.GONE);
            vipIconImg.setVisibility(View.GONE);
            vipTopLayout.setVisibility(View.GONE);
        }
    }


    /**
     * The VIP level is passed only when isVip is 1; in every other case, including a null
     * userInfo, -1 is passed.
     */
    private void openVipCenter() {
        int vipStatus = (userInfo != null ? userInfo.getIsVip() : -1) == 1 ? userInfo.getVipLevel() : -1;
        MyVipActivity.start(getActivity(), UIUtils.getExamID(), vipStatus, "个人中心");
    }

    /**
     * Releases the RxBus registration and subscription made in initView; the delayed timer is
     * already cancelled in onPause.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unregister(EventKeys.resetUserInfoEvent, busObservable);
        if (busSubscription != null) {
            busSubscription.unsubscribe();
        }
    }

    /**
     * Runs when the message posted by refreshEditPrompt is delivered. It shows the tip bar while
     * the cached profile is under 100 percent complete and hides it otherwise.
     */
    @Override
    public void handleMessage(Message msg) {
        if (userInfo.getCompletionRate() < 100) {
            linearEditParent.setVisibility(View.VISIBLE);
        } else {
            linearEditParent.setVisibility(View.GONE);
        }
    }
}
