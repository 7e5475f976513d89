/*
 * Drives a personal-centre screen: it fills the profile header, the VIP area and a service menu,
 * sends taps to other activities, and shows badges that come back from presenter callbacks.
 * Visitors get the prompt dialog for many entries, and some entries need a login first. initView
 * sets up an RxBus refresh listener, the tips dialog and a non-scrolling menu list; the
 * MemberInfoPresenter it creates answers through the show* methods. Those methods cache counts and
 * profile fields in SpUtils, which later taps read back. Login round trips return through
 * onActivityResult, keyed by request code. The profile stored in userInfo and the tip type and
 * order number stored by showTips are read later by click handlers and dialog buttons.
 */
package app.miteren.cn.page_module.myself.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.activity.CourseNewDetailActivity;
import app.miteren.cn.activity.MainModule1Activity;
import app.miteren.cn.activity.YaTiProtocolActivity;
import app.miteren.cn.adapter.HuaModuleAdapter;
import app.miteren.cn.base.BaseMvpFragment;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.BaseRecyclerAdapter;
import app.miteren.cn.bean.AppUserStateResultBean;
import app.miteren.cn.bean.DefiniteBean;
import app.miteren.cn.bean.JavaUserInfoMessageBean;
import app.miteren.cn.bean.LastWeekGetPointsBean;
import app.miteren.cn.bean.TipsBean;
import app.miteren.cn.bean.UserAllInfoBean;
import app.miteren.cn.bean.VipGradePopBean;
import app.miteren.cn.page_module.MainActivity;
import app.miteren.cn.page_module.buy.activity.InformationActivity;
import app.miteren.cn.page_module.dialog.AdviceStyleDialog;
import app.miteren.cn.page_module.login.activity.UserPasswordLoginActivity;
import app.miteren.cn.page_module.myself.activity.Activity_WebView;
import app.miteren.cn.page_module.myself.activity.ChangeUserInfoActivity;
import app.miteren.cn.page_module.myself.activity.ClassCodeActivity;
import app.miteren.cn.page_module.myself.activity.FindActivity;
import app.miteren.cn.page_module.myself.activity.MYouNewJuAnActivity;
import app.miteren.cn.page_module.myself.activity.MyAnswersrActivity;
import app.miteren.cn.page_module.myself.activity.MyCourseAddLuboActivity;
import app.miteren.cn.page_module.myself.activity.MyDindanRecActivity;
import app.miteren.cn.page_module.myself.activity.MyWalletActivity;
import app.miteren.cn.page_module.myself.activity.PartTakeActivity;
import app.miteren.cn.page_module.myself.activity.SettingActivity;
import app.miteren.cn.page_module.myself.activity.SignProtocolListActivity;
import app.miteren.cn.page_module.myself.activity.SubjectActivity;
import app.miteren.cn.page_module.myself.activity.TongZhi_Activity;
import app.miteren.cn.page_module.myself.activity.ZhunShuTeachActivity;
import app.miteren.cn.page_module.myself.presenter.MemberInfoPresenter;
import app.miteren.cn.page_module.myself.data.view.UserStatusView;
import app.miteren.cn.page_module.play.activity.DownloadPlayActivity;
import app.miteren.cn.page_module.ranking.activity.RankingListActivity;
import app.miteren.cn.page_module.vip.activity.MyVipActivity;
import app.miteren.cn.page_module.vip.dialog.VipUpGradeDialog;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.CourseActionHelper;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.DialogPrompt;
import app.miteren.cn.utils.EventKeys;
import app.miteren.cn.utils.ImageLoader;
import app.miteren.cn.utils.NetworkUtils;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.StatusBarUtils;
import app.miteren.cn.utils.ToastUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.CircleImageView;
import app.miteren.cn.view.dialog.TipsDialog;
import app.miteren.cn.view.guide.builder.GuideBuilder;
import app.miteren.cn.zxing.activity.CaptureActivity;

import butterknife.BindView;
import butterknife.OnClick;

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
 * 我的（五）
 */
public class MySelfFiveExamineFragmentHuaWei extends BaseMvpFragment implements UserStatusView {
    /**
     * initView pushes this bar down by the status-bar height; its layout params are cast to
     * LinearLayout params, so it must sit in a LinearLayout.
     */
    @BindView(R.id.view_my_self_top_bar)
    View topBarView;
    RelativeLayout customerMsg;
    @BindView(R.id.myself_setting_top)
    ImageView myselfSettingTop;
    @BindView(R.id.my_self_five_img)
    CircleImageView myselfUserDefault;
    @BindView(R.id.myself_username)
    TextView myselefUsername;
    @BindView(R.id.myself_user_id)
    TextView myselefUserId;
    @BindView(R.id.myself_user_sex)
    ImageView myselfUserSex;
    @BindView(R.id.myself_vip_top_layout)
    LinearLayout vipTopLayout;
    @BindView(R.id.myself_vip_icon)
    ImageView vipIconImg;
    @BindView(R.id.fmsf_vip_select_layout)
    RelativeLayout noVipLayout;
    @BindView(R.id.fmsf_vip_card_select_layout)
    RelativeLayout vipCardLayout;
    @BindView(R.id.fmsf_tv_vip_number)
    TextView tvVipNumber;
    @BindView(R.id.myself_allrecord)
    RelativeLayout myselfAllrecord;        //学习记录
    @BindView(R.id.myself_mycourse)
    RelativeLayout myselfMycourse;         //我的课程
    @BindView(R.id.myself_dindan)
    RelativeLayout myselfDindan;            //我的订单
    @BindView(R.id.myself_evalution)
    RelativeLayout myselfEvalution;
    @BindView(R.id.myself_teach)
    RelativeLayout myselfTeach;
    @BindView(R.id.myself_offine)
    RelativeLayout myselfOffine;
    @BindView(R.id.myself_dindan_number)
    TextView myselfDindanNumber;
    @BindView(R.id.myself_dindan_rot)
    ImageView myselfDindanRot;
    @BindView(R.id.myself_answers_rot)
    ImageView myselfAnswersRot;
    @BindView(R.id.rl_myself_notice)
    RelativeLayout rlMyselfNotice;
    @BindView(R.id.myself_notice_rot)
    TextView myselfNoticeRot;
    @BindView(R.id.view_myself_notice_rot)
    View ivMyselfNoticeRot;
    // 我的服务模块
    @BindView(R.id.myself_more_service)
    RecyclerView moreService;

    /**
     * Adapter for moreService; showDefiniteInfo calls notifyDataSetChanged on it after appending
     * server modules to the shared list.
     */
    private HuaModuleAdapter serviceAdapter;
    /**
     * Backing list shared by the adapter and the click listener. The listener's default branch
     * reads ModuleAction from it by adapter position, so list order and adapter order must stay
     * the same.
     */
    private List<DefiniteBean.Data> menuItems;

    /**
     * Read from SpUtils in initView, with an empty string as the default when no value is stored.
     */
    private String subjectId;
    private String examId;
    /**
     * Last non-null profile passed to showUserInfoMessage. It stays null until the first load and
     * is then handed to SettingActivity as "userAllInfo" and used to pick the VIP level.
     */
    private JavaUserInfoMessageBean userInfo;
    /**
     * Kept so the same observable can be unregistered from RxBus when initView runs again and in
     * onDestroy.
     */
    private Observable userStateObservable;
    /**
     * Shown through onConfirm whenever a visitor taps a gated entry.
     */
    private DialogPrompt promptDialog;
    private TipsDialog tipsDialog;
    /**
     * Set by showTips. The right button of tipsDialog reads it: 1 opens the protocol page, 2 and 3
     * open InformationActivity in mode 1 or 2, and any other value does nothing.
     */
    private int tipMsgType;
    /**
     * Order number from the last tip, passed to whichever page the tip's right button opens.
     */
    private String orderNumber;
    /**
     * Created in initView. createPresenter returns this field, and several callbacks use it
     * without a null check, so they rely on initView having run.
     */
    private MemberInfoPresenter presenter;
    // 广播接收
    private Subscription subscription;
    /**
     * Pending delayed load started in onResume; onPause cancels it and sets it back to null.
     */
    private Subscription timerSubscription;
    private GuideBuilder guideHelper;

    @Override
    protected View createView() {
        return UIUtils.inflate(R.layout.fragment_my_self_five_hua);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void handleArguments(Bundle arguments) {

    }

    @Override
    protected void initView(View rootView) {
        // Sets a top margin equal to the status-bar height so the bar is drawn below the status
        // bar, not under it.
        LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) topBarView.getLayoutParams();
        topParams.setMargins(0, StatusBarUtils.getStatusBarHeight(getActivity()), 0, 0);
        topBarView.setLayoutParams(topParams);
        // 监听用户信息刷新事件
        if (subscription != null) {
            // If initView runs again on a recreated view, the old subscription and observable are
            // released first so each refresh event reloads the profile only once.
            subscription.unsubscribe();
            RxBus.getInstance().unregister(EventKeys.resetUserInfoEvent, userStateObservable);
        }
        // Listens for Boolean events on resetUserInfoEvent. They are delivered on the main thread,
        // where a true value reloads the profile through the presenter.
        userStateObservable = RxBus.getInstance().observe(EventKeys.resetUserInfoEvent, Boolean.class);
        subscription = userStateObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean refreshUserInfo) {
                        if (refreshUserInfo) {
                            presenter.loadUserInfoMessage();
                        }
                    }
                });

        promptDialog = new DialogPrompt(getActivity(), 1);
        // 提示弹窗
        tipsDialog = new TipsDialog(getActivity())
                .setListener(new TipsDialog.TipsListener() {
                    @Override
                    public void onLeft() {
                        tipsDialog.dismiss();
                    }

                    @Override
                    public void onRight() {
                        // Chooses the page from tipMsgType and orderNumber, both stored by
                        // showTips before the dialog is shown. This path does not dismiss the
                        // dialog itself.
                        if (tipMsgType == 1) {
                            YaTiProtocolActivity.startForXieYi(getActivity(), 2, null, orderNumber, null);
                        } else if (tipMsgType == 2) {
                            InformationActivity.start(getActivity(), 1, orderNumber);
                        } else if (tipMsgType == 3) {
                            InformationActivity.start(getActivity(), 2, orderNumber);
                        }
                    }

                    @Override
                    public void onClose() {

                    }
                });

        // Both values fall back to an empty string when nothing is stored under the key.
        subjectId = (String) SpUtils.get(UIUtils.getContext(), "subjectId", "");
        examId = (String) SpUtils.get(UIUtils.getContext(), "examId", "");

        presenter = new MemberInfoPresenter(this);

        if(menuItems == null)
            menuItems = new ArrayList<>();
        // The list is then replaced by the one UIUtils builds, so the adapter and click listener
        // share that new reference, which showDefiniteInfo later extends.
        menuItems.clear();
        menuItems = UIUtils.setMySelfFiveSHExaminicon();
        // Vertical scrolling is turned off on this manager, so the list does not scroll on its
        // own.
        moreService.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        serviceAdapter = new HuaModuleAdapter(getActivity());
        serviceAdapter.setDataList(menuItems);
        moreService.setAdapter(serviceAdapter);
        serviceAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter.BaseViewHolder holder, int position) {
                // The visitor flag is read fresh on every tap, defaulting to false.
                // showUserInfoMessage writes it from the profile's IsVisitorLogin field.
                Boolean isVisitor = (Boolean) SpUtils.get(UIUtils.getContext(), "IsVisitor", false);
                // Positions 0 to 4 have fixed handlers whatever the items hold. Any higher
                // position, such as a module appended by showDefiniteInfo, runs its ModuleAction
                // through CourseActionHelper.
                switch (position){
                    case 0://我的钱包
                        if(isVisitor){
                            promptDialog.onConfirm();
                        }else{
                            startActivity(new Intent(UIUtils.getContext(), MyWalletActivity.class));
                        }
                        break;
                    case 1://积分商城
                        // The points mall needs both a stored user name and a non-visitor account;
                        // if either is missing, the prompt is shown.
                        if(TextUtils.isEmpty(UIUtils.getUserName()) || isVisitor){
                            promptDialog.onConfirm();
                        }else{
                            promptDialog.onCancel();
                            Intent gotoWebView = new Intent(UIUtils.getContext(), CourseNewDetailActivity.class);
                            gotoWebView.putExtra("courseUrl", ApiUrls.POINTS_MALL_URL);
                            gotoWebView.putExtra("title", "积分商城");
                            startActivity(gotoWebView);
                        }
                        break;
                    case 2://我的签约
                        if(isVisitor){
                            promptDialog.onConfirm();
                        }else{
                            startActivity(new Intent(UIUtils.getContext(), SignProtocolListActivity.class));
                        }
                        break;
                    case 3://联系客服
                        AdviceStyleDialog adviceStyleDialog = new AdviceStyleDialog(getActivity());
                        adviceStyleDialog.setListener(new AdviceStyleDialog.AdviceSelectListener() {
                            @Override
                            public void onPhoneSelected(String phone) {
                                // An empty phone choice is ignored, so no call is started.
                                if (!TextUtils.isEmpty(phone)) {
                                    AppUtils.callPhone(phone);
                                }
                            }
                        });
                        adviceStyleDialog.show().show();
                        break;
                    case 4://设置
                        // A logged-in user gets settings with the cached userInfo, which can still
                        // be null if no profile has arrived yet. Otherwise login starts with
                        // request code 6, which onActivityResult turns into the settings page.
                        if(!TextUtils.isEmpty(UIUtils.getUserName())){
                            //进入设置页面
                            Intent setting = new Intent(UIUtils.getContext(), SettingActivity.class);
                            setting.putExtra("userAllInfo", userInfo);
                            startActivity(setting);
                        }else{
                            //进入登录页面
                            Intent login = new Intent(UIUtils.getContext(), UserPasswordLoginActivity.class);
                            startActivityForResult(login, 6);
                        }
                        break;
                    default:
                        CourseActionHelper.dispatchCourseJsAction(menuItems.get(position).ModuleAction);
                        break;
                }
            }
        });

        // The reply arrives in showDefiniteInfo, which appends server modules after the fixed
        // entries.
        presenter.loadDefiniteInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.logInfo("MyselfFragment onResume");
        // A logged-in user's profile is reloaded on every resume. Without a user name, only the
        // default avatar is set, and the name and ID texts stay as they were.
        if (!TextUtils.isEmpty(UIUtils.getUserName())) {
            presenter.loadUserInfoMessage();
        } else {
            myselfUserDefault.setImageResource(R.mipmap.default_head);
        }

        // Each resume schedules one load of user state and points, 8000 ms later.
        if (timerSubscription != null) {
            timerSubscription.unsubscribe();
        }
        // Observable.timer emits once, so a resume leads to at most one loadUserState and
        // loadPoints call. Results arrive in showUserState and showPoints.
        timerSubscription = Observable.timer(8000L, TimeUnit.MILLISECONDS)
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
        // Cancelling here means leaving the screen within 8000 ms of a resume skips that delayed
        // load completely.
        if (timerSubscription != null) {
            timerSubscription.unsubscribe();
            timerSubscription = null;
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // Returns the field set in initView rather than building a new presenter.
        return presenter;
    }


    /**
     * Several ids share a branch: both avatar views go to profile editing, both partake ids go to
     * the share page, and the two VIP card layouts and the VIP icon all go to openVipPage.
     */
    @OnClick({R.id.myself_scan, R.id.myself_setting_top, R.id.myself_user_default,
            R.id.myself_allrecord, R.id.myself_mycourse, R.id.myself_dindan,
            R.id.my_self_five_img, R.id.myself_offine, R.id.myself_evalution,
            R.id.myself_ranking, R.id.myself_teach, R.id.myself_playrecord,
            R.id.myself_answers_Rl, R.id.rl_myself_notice, R.id.rl_myself_partake, R.id.myself_partake,
            R.id.myself_vip_top_layout, R.id.fmsf_vip_card_select_layout, R.id.fmsf_vip_select_layout, R.id.myself_vip_icon})
    public void onViewClicked(View view) {

        // 游客模式
        Boolean isVisitor = (Boolean) SpUtils.get(UIUtils.getContext(), "IsVisitor", false);
        // Entries checked against the visitor flag show the prompt and stop. Scan, offline cache,
        // ranking and play record open for anyone, and notice, settings and partake ask for a
        // login instead.
        switch (view.getId()) {
            case R.id.myself_scan://扫一扫
                startActivity(new Intent(UIUtils.getContext(), CaptureActivity.class));
                break;
            case R.id.rl_myself_notice:// 通知中心
                if(!TextUtils.isEmpty(UIUtils.getUserName())){
                    Intent messageNotice = new Intent(UIUtils.getContext(), TongZhi_Activity.class);
                    messageNotice.putExtra("type", 0);
                    startActivity(messageNotice);
                } else{
                    Intent login = new Intent(UIUtils.getContext(), UserPasswordLoginActivity.class);
                    // Request code 9 makes onActivityResult open the notice centre after a login
                    // that returns result 1.
                    startActivityForResult(login, 9);
                }

                break;
            case R.id.myself_setting_top://设置
                if (!TextUtils.isEmpty(UIUtils.getUserName())) {
                    //进入设置页面
                    Intent intent = new Intent(UIUtils.getContext(), SettingActivity.class);
                    intent.putExtra("userAllInfo", userInfo);
                    startActivity(intent);
                } else {
                    //进入登录页面
                    Intent intent = new Intent(UIUtils.getContext(), UserPasswordLoginActivity.class);
                    startActivityForResult(intent, 6);
                }
                break;
            case R.id.myself_vip_top_layout:// vip顶部条目
                {
                    // The level is -1 unless a profile is loaded and IsVip is 1. For example,
                    // IsVip 1 with VipLevel 3 gives 3, while IsVip 0 gives -1. This entry passes
                    // its own source label, unlike openVipPage.
                    int topVipLevel = userInfo != null && userInfo.getIsVip() == 1 ? userInfo.getVipLevel() : -1;
                    MyVipActivity.start(getActivity(), UIUtils.getExamID(), topVipLevel, "我的页面-会员图标热区");
                }
                break;
            // These three ids share openVipPage, which applies the same level rule with the label
            // "个人中心".
            case R.id.fmsf_vip_card_select_layout:
            case R.id.fmsf_vip_select_layout:
            case R.id.myself_vip_icon:// vip图标
                openVipPage();
                break;
            case R.id.myself_user_default://头像部分
            case R.id.my_self_five_img:
                // For visitors the method returns right after the prompt, so nothing after the
                // switch would run.
                if (isVisitor) {
                    promptDialog.onConfirm();
                    return;
                }
                Intent pageintent = new Intent(UIUtils.getContext(), ChangeUserInfoActivity.class);
                startActivity(pageintent);
                break;
            case R.id.myself_allrecord://学习记录
                if (isVisitor) {
                    promptDialog.onConfirm();
                } else {
                    Intent allintent = new Intent(UIUtils.getContext(), SubjectActivity.class);
                    allintent.putExtra("title", "学习记录");
                    allintent.putExtra("type", 1);
                    startActivity(allintent);
                }
                break;
            case R.id.myself_mycourse://我的课程
                if (isVisitor) {
                    promptDialog.onConfirm();
                    return;
                }
                startActivity(new Intent(UIUtils.getContext(), MyCourseAddLuboActivity.class));
                break;
            case R.id.myself_answers_Rl://我的答疑
                if (isVisitor) {
                    promptDialog.onConfirm();
                    return;
                }
                startActivity(new Intent(UIUtils.getContext(), MyAnswersrActivity.class));
                break;
            case R.id.myself_dindan://我的订单
                if (isVisitor) {
                    promptDialog.onConfirm();
                    return;
                }
                Intent intentDindan = new Intent(UIUtils.getContext(), MyDindanRecActivity.class);
                intentDindan.putExtra("type", 1);
                startActivity(intentDindan);
                break;
            case R.id.myself_evalution:
                if (isVisitor) {
                    promptDialog.onConfirm();
                    return;
                }
                // Opens a fixed web address in CourseNewDetailActivity. FLAG_ACTIVITY_NEW_TASK is
                // added to this intent only.
                Intent intentLianXi = new Intent(UIUtils.getContext(), CourseNewDetailActivity.class);
                intentLianXi.putExtra("courseUrl", "http://exam-api.example/index.html");
                intentLianXi.putExtra("titleTypeGOSN",2);
                intentLianXi.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentLianXi);
                break;
            case R.id.myself_teach://老师专属
                DebugLog.logInfo("老师专属");
                if (isVisitor) {
                    promptDialog.onConfirm();
                    return;
                }
                startActivity(new Intent(UIUtils.getContext(), ZhunShuTeachActivity.class));
                break;
            case R.id.myself_offine://离线缓存
                startActivity(new Intent(UIUtils.getContext(), DownloadPlayActivity.class));//离线视频页面
                break;
            case R.id.myself_ranking://排行榜
                RankingListActivity.start(getActivity(), 0);
                break;
            case R.id.myself_playrecord:
                Intent intentPlay = new Intent(UIUtils.getContext(), FindActivity.class);
                startActivity(intentPlay);
                break;
            case R.id.rl_myself_partake:
            case R.id.myself_partake://分享有礼
                // Without a user name, login starts with request code 4, and onActivityResult
                // opens PartTakeActivity when it returns result 1.
                if (!TextUtils.isEmpty(UIUtils.getUserName())) {
                    startActivity(new Intent(UIUtils.getContext(), PartTakeActivity.class));
                } else {
                    startActivityForResult(new Intent(UIUtils.getContext(), UserPasswordLoginActivity.class), 4);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch acts only when resultCode is 1, and request 2 matches but does nothing.
        // This fragment itself starts requests 4, 6 and 9; the other codes map to fixed
        // destination pages in the same way.
        if (requestCode == 1 && resultCode == 1) {
            startActivity(new Intent(UIUtils.getContext(), MYouNewJuAnActivity.class));
        } else if (requestCode == 2 && resultCode == 1) {
            // 不做处理
        } else if (requestCode == 3 && resultCode == 1) {
            // 兑换码
            startActivity(new Intent(UIUtils.getContext(), ClassCodeActivity.class));
        } else if (requestCode == 4 && resultCode == 1) {
            // 分享有礼
            startActivity(new Intent(UIUtils.getContext(), PartTakeActivity.class));
        } else if (requestCode == 5 && resultCode == 1) {
            // 收藏、错题、历史、笔记
            Intent intent = new Intent(UIUtils.getContext(), SubjectActivity.class);
            intent.putExtra("title", "收藏 错题 历史 笔记");
            intent.putExtra("type", 1);
            startActivity(intent);
        } else if (requestCode == 6 && resultCode == 1) {
            // 登录后进入设置页面
            Intent intent = new Intent(UIUtils.getContext(), SettingActivity.class);
            // The cached profile may not be loaded yet right after a login, so the settings page
            // can receive a null userInfo here.
            intent.putExtra("userAllInfo", userInfo);
            startActivity(intent);
        } else if (requestCode == 7 && resultCode == 1) {
            startActivity(new Intent(UIUtils.getContext(), DownloadPlayActivity.class));
        } else if (requestCode == 9 && resultCode == 1) {
            // 登录后进入通知中心
            Intent messageNotice = new Intent(UIUtils.getContext(), TongZhi_Activity.class);
            messageNotice.putExtra("type", 0);
            startActivity(messageNotice);
        }
    }

    /**
     * 页面可见时加载提示信息
     */
    public void requestTips(String tips) {
        // Tips are requested only while the fragment is marked visible and after initView has
        // created the presenter; otherwise the call is dropped without a queue. The reply goes to
        // showTips.
        if (getUserVisibleHint()) {
            if (presenter != null) {
                presenter.loadTips(tips);
            }
        }
    }

    /**
     * 刷新用户显示信息
     */
    public void refreshUserView() {
        // The header is filled at once from values UIUtils provides, preferring the nickname over
        // the user name. A sex value of "1" picks the male icon and anything else the female icon.
        if (!TextUtils.isEmpty(UIUtils.getUserName())) {
            if (myselefUsername != null) {
                if (!TextUtils.isEmpty(UIUtils.getNickName())) {
                    myselefUsername.setText(UIUtils.getNickName());
                } else {
                    myselefUsername.setText(UIUtils.getUserName());
                }
                myselefUserId.setText("ID：" + UIUtils.getUserName());
                UIUtils.picassoImage(myselfUserDefault, UIUtils.getHeadPic(), R.mipmap.default_head);
                if ("1".equals(UIUtils.getUserSexStr())) {
                    //男生
                    myselfUserSex.setImageResource(R.mipmap.sex_five_man);
                } else {
                    //女生
                    myselfUserSex.setImageResource(R.mipmap.sex_five_feman);
                }
            }
        }
        // After the cached fill, a logged-in user also gets a network reload through
        // showUserInfoMessage. A logged-out user gets the default avatar and male icon.
        if (!TextUtils.isEmpty(UIUtils.getUserName())) {

            presenter.loadUserInfoMessage();

        } else {//未登录
            if (myselfUserDefault != null)
                myselfUserDefault.setImageResource(R.mipmap.default_head);
            myselfUserSex.setImageResource(R.mipmap.sex_five_man);
        }
    }

    /**
     * 消息提示
     */
    public void showNoticeDot(int num) {
        // Any positive count shows the dot, and zero or a negative count removes it from layout;
        // for example, 3 shows it and 0 hides it.
        ivMyselfNoticeRot.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
    }


    /**
     * 查看用户状态
     */
    @Override
    public void showUserState(AppUserStateResultBean dataBean) {
        // A non-zero ResultCode stops before anything is written. Otherwise four counts go to
        // SpUtils before the host activity refreshes its badge, and only MainActivity and
        // MainModule1Activity hosts are told. An exception from a missing nested field is caught
        // and printed, leaving any values already written in place.
        try {
            if (dataBean != null) {
                if (dataBean.ResultCode != 0) {
                    return;
                }
                SpUtils.put(UIUtils.getContext(), "InformNoReadCount", dataBean.Data.AppUserState.Count);
                SpUtils.put(UIUtils.getContext(), "unReadNoticeNum", dataBean.Data.Inform.Count);
                SpUtils.put(UIUtils.getContext(), "InformNoReadCountType", dataBean.Data.AppUserState.ShowState);
                SpUtils.put(UIUtils.getContext(), "MySelfDindan", dataBean.Data.Order.Count);
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).updateUnreadBadge();
                } else if (getActivity() instanceof MainModule1Activity) {
                    ((MainModule1Activity) getActivity()).updateUnreadBadge();
                }
                // ShowState 0 hides both order views, 1 shows only the dot, and 2 shows only the
                // number. Any other value leaves the views as they were.
                if (dataBean.Data.Order.ShowState == 0) {  //不显示
                    myselfDindanRot.setVisibility(View.INVISIBLE);
                    myselfDindanNumber.setVisibility(View.GONE);
                } else if (dataBean.Data.Order.ShowState == 1) {//显示红点
                    myselfDindanRot.setVisibility(View.VISIBLE);
                    myselfDindanNumber.setVisibility(View.GONE);
                } else if (dataBean.Data.Order.ShowState == 2) {//显示数字
                    myselfDindanRot.setVisibility(View.GONE);
                    myselfDindanNumber.setVisibility(View.VISIBLE);
                    // The shown number is capped: a count of 150 displays "99", while a count of 7
                    // displays "7".
                    if (dataBean.Data.Order.Count > 99) {
                        myselfDindanNumber.setText("99");
                    } else {
                        myselfDindanNumber.setText(dataBean.Data.Order.Count + "");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showUserAllInfo(UserAllInfoBean vipInfo) {
    }

    /**
     * 追加个人中心模块
     */
    @Override
    public void showDefiniteInfo(DefiniteBean definiteBean) {
        // Only a successful reply with a non-empty Data list is used. Its modules are appended
        // after the fixed entries and reach the default click branch. Each call appends again, and
        // nothing here removes earlier entries.
        if (definiteBean != null && definiteBean.ResultCode == 0 && definiteBean.Data != null
                && definiteBean.Data.size() > 0) {
            if (menuItems != null) {
                menuItems.size();
                menuItems.addAll(definiteBean.Data);
                if (serviceAdapter != null) {
                    serviceAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 打开意见反馈页面
     */
    @Override
    public void showUserToken(String url) {
        // The address is first checked with NetworkUtils.isUrlReachable; if it passes, the suffix
        // from AppUtils.appendUrl is added before it is opened in the web view. If it fails, only
        // a toast is shown.
        if (NetworkUtils.isUrlReachable(url)) {
            String fullUrl = url + AppUtils.appendUrl(url);
            Intent intent = new Intent(getActivity(), Activity_WebView.class);
            intent.putExtra("url", fullUrl);
            intent.putExtra("title", "意见反馈");
            startActivity(intent);
        } else {
            ToastUtils.showToast("无效的地址");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Works only once the view exists; before that, presenter has not been set by initView.
        // The reply goes to showVipGradePop.
        if (isVisibleToUser) {
            if (null != getView()) {
                presenter.loadVipGrade();
            }
        }
    }

    /**
     * 获取待提示信息
     */
    @Override
    public void showTips(TipsBean tipsBean) {
        if (tipsBean != null) {
            // The tip type and order number are stored before the dialog opens because its right
            // button reads them later. The type also picks the confirm text.
            tipMsgType = tipsBean.getTipMsgType();
            orderNumber = tipsBean.getOrderNumber();
            tipsDialog
                    .setContent(tipsBean.getTipMsg())
                    .setConfirmText(tipsBean.getTipMsgType()).show();
        }
    }

    @Override
    public void showVipGradePop(VipGradePopBean vipGradePopBean) {
        // An IsPop of 1 opens the upgrade dialog directly. Any other value asks for tips with an
        // empty argument instead, so during a visibility change the tips dialog is only requested
        // when no upgrade dialog is shown.
        if(vipGradePopBean.getIsPop() == 1){
            // 直接拉起
            new VipUpGradeDialog(getActivity())
                    .setGradeInfo(vipGradePopBean)
                    .show().show();
        }else{
            // 加载提示信息
            presenter.loadTips("");
        }
    }

    /**
     * 未读答疑数量
     */
    @Override
    public void showPoints(int urge) {
        // The count is stored under "MyAnswersDrop" for the host's badge before the host refreshes
        // it. The answers dot is shown for any positive count and hidden otherwise.
        SpUtils.put(UIUtils.getContext(), "MyAnswersDrop", urge);
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).updateUnreadBadge();
        } else if (getActivity() instanceof MainModule1Activity) {
            ((MainModule1Activity) getActivity()).updateUnreadBadge();
        }
        if (urge > 0) {
            myselfAnswersRot.setVisibility(View.VISIBLE);
        } else {
            myselfAnswersRot.setVisibility(View.GONE);
        }
    }

    /**
     * 个人中心显示信息
     */
    @Override
    public void showUserInfoMessage(JavaUserInfoMessageBean userMessage) {
        // Placeholder texts used for visitors and for a null profile.
        String houed = "未登录";
        String middle = "点击登录，享受更多权益~";
        if (userMessage != null) {
            userInfo = userMessage;
            String headPic = userMessage.getHeadPic();
            boolean visitorFlag = false;
            //设置用户信息
            if (!"".equals(headPic)) {
                UIUtils.picassoImage(myselfUserDefault, userMessage.getHeadPic(), R.mipmap.default_head);
                SpUtils.put(UIUtils.getContext(), "HeadPic", TextUtils.isEmpty(userMessage.getHeadPic()) ? "" : userMessage.getHeadPic());

            }

            // IsVisitorLogin equal to "1" marks a visitor. The flag is saved under "IsVisitor",
            // which every gated click handler reads.
            visitorFlag = "1".equals(userMessage.getIsVisitorLogin());

            //记录用户状态
            SpUtils.put(UIUtils.getContext(), "IsVisitor", visitorFlag);
            SpUtils.put(UIUtils.getContext(), "NickName", TextUtils.isEmpty(userMessage.getNickName()) ? "" : userMessage.getNickName());

            SpUtils.put(UIUtils.getContext(), "usersexStr", userMessage.getSex());
            SpUtils.put(UIUtils.getContext(), "telePhone", TextUtils.isEmpty(userMessage.getMobile()) ? "" : userMessage.getMobile());
            // The nickname is used when present; otherwise the user name is shown.
            String displayName = TextUtils.isEmpty(userMessage.getNickName()) ? userMessage.getUserName() : userMessage.getNickName();

            // Visitors see the placeholder texts and no sex icon, even though their profile is
            // cached in userInfo.
            myselefUsername.setText(visitorFlag ? houed : displayName);
            myselefUserId.setText(visitorFlag ? middle : "ID：" + userMessage.getUserName());
            myselfUserSex.setImageResource("1".equals(userMessage.getSex()) ?
                    R.mipmap.sex_five_man : R.mipmap.sex_five_feman);
            if(visitorFlag){
                // 游客模式
                myselfUserSex.setVisibility(View.GONE);
            }else{
                myselfUserSex.setVisibility(View.VISIBLE);
            }
        } else {
            myselefUsername.setText(houed);
            myselefUserId.setText(middle);
            myselfUserSex.setVisibility(View.GONE);
        }
        // Runs for both the null and non-null profile, so the VIP area is hidden when no profile
        // arrives.
        updateVipViews(userMessage);
    }


    /**
     * 处理vip相关逻辑
     */
    private void updateVipViews(JavaUserInfoMessageBean userMessage) {
        // The VIP views are hidden when there is no profile or IsHasVipService is 0. Otherwise
        // IsVip 1 shows the card with the number of VIP icons (four icons give "尊享4大特权"), and any
        // other value shows the non-VIP layout.
        if (userMessage == null || userMessage.getIsHasVipService() == 0) {
            noVipLayout.setVisibility(View.GONE);
            vipCardLayout.setVisibility(View.GONE);
            vipIconImg.setVisibility(View.GONE);
            vipTopLayout.setVisibility(View.GONE);
        } else {
            if (userMessage.getIsVip() == 1) {
                // vip
                noVipLayout.setVisibility(View.GONE);
                vipCardLayout.setVisibility(View.VISIBLE);
                tvVipNumber.setText("尊享" + userMessage.getVipIcons().size() + "大特权");
            } else {
                noVipLayout.setVisibility(View.VISIBLE);
                vipCardLayout.setVisibility(View.GONE);
            }
            // The icon and top strip become visible only when UseVipIcon is non-empty. An empty
            // value leaves their visibility as it was before.
            if (!TextUtils.isEmpty(userMessage.getUseVipIcon())) {
                // 存在vip Icon标识,都可显示
                String vipIconUrl = userMessage.getUseVipIcon();
                vipIconImg.setVisibility(View.VISIBLE);
                vipTopLayout.setVisibility(View.VISIBLE);
                ImageLoader.loadBitmapImage(vipIconImg, vipIconUrl, 0);
            }
        }
    }

    private void openVipPage() {
        // The level stays -1 unless a profile is loaded and IsVip is 1; for example, VipLevel 2
        // with IsVip 1 passes 2.
        int userVipLvel = -1;
        if (userInfo != null) {
            if (userInfo.getIsVip() == 1)
                userVipLvel = userInfo.getVipLevel();
        }
        MyVipActivity.start(getActivity(), UIUtils.getExamID(), userVipLvel, "个人中心");
    }

    @Override
    public void onDestroy() {
        // Releases the refresh listener set up in initView. The delayed timer is already cancelled
        // in onPause.
        super.onDestroy();
        // 取消注册用户状态广播
        RxBus.getInstance().unregister(EventKeys.resetUserInfoEvent, userStateObservable);
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void showLastWeekPoints(LastWeekGetPointsBean pointsBean) {}

}
