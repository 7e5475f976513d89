/*
 * Drives the "my account" screen: it inflates one of several layouts by channel, binds the header,
 * order badge, VIP panels and a grid or list of service entries, and sends each tap either to a
 * page or to the login screen. Data comes from MemberInfoPresenter, which is started from
 * initView, onResume, setUserVisibleHint, refreshUserInfo and loadTipsIfVisible, and which calls
 * back into the UserStatusView methods here to fill the views. showUserInfoMessage writes user
 * fields to SpUtils. Later clicks read the stored IsVisitor flag to decide whether to show
 * promptDialog instead of opening a page. When the fragment becomes visible it asks for the VIP
 * grade. The response either opens an upgrade dialog or requests tips, and the tips dialog's right
 * button uses the tipType and orderNumber saved from the last tips response.
 */
package app.miteren.cn.page_module.myself.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import app.miteren.cn.activity.MyMaterialActivity;
import app.miteren.cn.activity.YaTiProtocolActivity;
import app.miteren.cn.adapter.MySelfMoreAdapter;
import app.miteren.cn.base.BaseMvpFragment;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.AppUserStateResultBean;
import app.miteren.cn.bean.DefiniteBean;
import app.miteren.cn.bean.JavaUserInfoMessageBean;
import app.miteren.cn.bean.LastWeekGetPointsBean;
import app.miteren.cn.bean.TipsBean;
import app.miteren.cn.bean.UserAllInfoBean;
import app.miteren.cn.bean.VipGradePopBean;
import app.miteren.cn.interf.Activity_JifenMain;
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
import app.miteren.cn.page_module.myself.activity.MyWalletActivity;
import app.miteren.cn.page_module.myself.activity.PartTakeActivity;
import app.miteren.cn.page_module.myself.activity.SettingActivity;
import app.miteren.cn.page_module.myself.activity.SignProtocolListActivity;
import app.miteren.cn.page_module.myself.activity.SubjectActivity;
import app.miteren.cn.page_module.myself.activity.TongZhi_Activity;
import app.miteren.cn.page_module.myself.activity.UserConcernExamActivity;
import app.miteren.cn.page_module.myself.activity.ZhunShuTeachActivity;
import app.miteren.cn.page_module.myself.presenter.MemberInfoPresenter;
import app.miteren.cn.page_module.myself.data.view.UserStatusView;
import app.miteren.cn.page_module.play.activity.DownloadPlayActivity;
import app.miteren.cn.page_module.vip.activity.MyVipActivity;
import app.miteren.cn.page_module.vip.dialog.VipUpGradeDialog;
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
import app.miteren.cn.view.CircleImageView;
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
 * Implements UserStatusView so the presenter can push results back. The show* callbacks use bound
 * views and dialogs created in initView, so they depend on initView having run.
 */
public class MySelfFiveSHexamineFragment extends BaseMvpFragment implements UserStatusView {
    @BindView(R.id.my_self_five_img)
    CircleImageView myselfUserDefault;
    @BindView(R.id.myself_setting_top)
    ImageView myselfSettingTop;
    @BindView(R.id.myself_user_id)
    TextView myselefUserId;
    @BindView(R.id.myself_user_sex)
    ImageView myselfUserSex;
    @BindView(R.id.myself_username)
    TextView myselefUsername;
    @BindView(R.id.myself_classcode)
    RelativeLayout myselfClasscode;
    @BindView(R.id.myself_allrecord)
    RelativeLayout myselfAllrecord;
    @BindView(R.id.myself_dindan)
    RelativeLayout myselfDindan;
    @BindView(R.id.myself_dindan_number)
    TextView myselfDindanNumber;
    @BindView(R.id.myself_dindan_rot)
    ImageView myselfDindanRot;
    @BindView(R.id.myself_material)
    RelativeLayout myselfMaterial;
    @BindView(R.id.myself_evalution)
    RelativeLayout myselfEvalution;
    @BindView(R.id.myself_mycourse)
    RelativeLayout myselfMycourse;
    @BindView(R.id.myself_teach)
    RelativeLayout myselfTeach;
    @BindView(R.id.myself_offine)
    RelativeLayout myselfOffine;
    @BindView(R.id.myself_concern)
    RelativeLayout myselfConcern;
    @BindView(R.id.myself_concern_exam)
    RelativeLayout myselfConcernExam;
    @BindView(R.id.more_service)
    RecyclerView moreService;
    @BindView(R.id.tv_myself_notice_rot)
    TextView myselfNoticeRot;
    @BindView(R.id.iv_myself_notice_rot)
    View ivMyselfNoticeRot;
    @BindView(R.id.rl_myself_notice)
    RelativeLayout rlMyselfNotice;
    @BindView(R.id.customer_msg)
    RelativeLayout customerMsg;
    @BindView(R.id.myself_answers_rot)
    ImageView myselfAnswersRot;
    @BindView(R.id.myself_vip_icon)
    ImageView vipIconImg;
    @BindView(R.id.myself_vip_top_layout)
    LinearLayout vipTopLayout;
    @BindView(R.id.fmsf_vip_select_layout)
    RelativeLayout noVipLayout;
    @BindView(R.id.fmsf_vip_card_select_layout)
    RelativeLayout vipCardLayout;
    @BindView(R.id.tv_vip_number)
    TextView tvVipNumber;

    /**
     * Set only by showUserInfoMessage and null until then. It is passed as is to the settings
     * page, and while it is null the VIP level is -1.
     */
    private JavaUserInfoMessageBean userInfo;
    /**
     * Assigned in initView. createPresenter returns this field, so it is null if requested before
     * initView.
     */
    private MemberInfoPresenter presenter;
    /**
     * Visitor accounts get promptDialog.onConfirm() in place of most target pages.
     */
    private DialogPrompt promptDialog;
    private String subjectId;
    private String examId;
    private GuideBuilder guideBuilder;
    private MySelfMoreAdapter adapter;
    private List<DefiniteBean.Data> serviceList;
    /**
     * Kept so the same observable can be unregistered from RxBus both in initView and in
     * onDestroy.
     */
    private Observable resetUserInfoObservable;//rxBus监听
    private Subscription subscription;
    /**
     * Holds the one-shot delayed load that onResume starts and onPause cancels.
     */
    private Subscription timerSubscription;
    private TipsDialog tipsDialog;
    /**
     * tipType and orderNumber come from the last tips response and decide what the tips dialog's
     * right button opens.
     */
    private int tipType;
    private String orderNumber;

    @Override
    protected View createView() {
        // Channel checks are tried in order and the first one that returns true picks the layout;
        // if none match, the chs layout is used. Each @BindView id above has to exist in whichever
        // layout is chosen, because ButterKnife rejects a missing required view.
        return UIUtils.inflate(
                AppUtils.getOppoVivoChanne() ? R.layout.fragment_my_self_five1 :
                        AppUtils.getOppoVivoTJChanne() ? R.layout.fragment_my_self_five_tj :
                                AppUtils.getOppoVivoJZ1Channe() ? R.layout.fragment_my_self_five_jz :
                        AppUtils.getOppoVivoJiJChanne()? R.layout.fragment_my_self_five_jijin
                                :R.layout.fragment_my_self_five_chs);

    }


    @Override
    protected void initView(View view) {
        // If initView runs again on the same instance, the earlier bus subscription is dropped
        // first, so one reset event does not reload user info twice.
        if (subscription != null) {
            subscription.unsubscribe();
            RxBus.getInstance().unregister(EventKeys.resetUserInfoEvent, resetUserInfoObservable);
        }
        resetUserInfoObservable = RxBus.getInstance().observe(
                EventKeys.resetUserInfoEvent, Boolean.class);
        // The event is observed on the main thread because a true value leads to view updates
        // through showUserInfoMessage; false is ignored.
        subscription = resetUserInfoObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean reset) {
                        if (reset) {
                            presenter.loadUserInfoMessage();
                        }
                    }
                });
        promptDialog = new DialogPrompt(getActivity(), 1);
        // Left dismisses the dialog and close does nothing. Right opens a page picked by tipType:
        // 1 opens the protocol page with orderNumber, and 2 or 3 open InformationActivity in mode
        // 1 or 2. Any other tipType does nothing, e.g. tipType 3 opens InformationActivity mode 2
        // with the saved order number.
        tipsDialog = new TipsDialog(getActivity()).setListener(new TipsDialog.TipsListener() {
            @Override
            public void onLeft() {
                tipsDialog.dismiss();
            }

            @Override
            public void onRight() {
                if (tipType == 1) {
                    YaTiProtocolActivity.startForXieYi(getActivity(), 2, null, orderNumber, null);
                } else if (tipType == 2) {

                    InformationActivity.start(getActivity(), 1, orderNumber);
                } else if (tipType == 3) {
                    InformationActivity.start(getActivity(), 2, orderNumber);
                }
            }

            @Override
            public void onClose() {

            }
        });
        // Both values fall back to an empty string when nothing is stored.
        subjectId = (String) SpUtils.get(UIUtils.getContext(), "subjectId", "");
        examId = (String) SpUtils.get(UIUtils.getContext(), "examId", "");
        // The presenter has to exist before the click handler below and the callbacks use it. The
        // definite-info request sent here comes back in showDefiniteInfo, which appends server
        // entries to serviceList.
        presenter = new MemberInfoPresenter(this);
        presenter.loadDefiniteInfo();
        if (serviceList == null)
            serviceList= new ArrayList<>();
        serviceList.clear();
        // The list becomes the locally built entries from UIUtils. Server entries from
        // showDefiniteInfo are appended after them.
        serviceList = UIUtils.setMySelfFiveSHExaminicon();

        // A single-column list under the chs channel check, otherwise a grid with 4 columns.
        moreService.setLayoutManager(AppUtils.getOppoVivoChsChanne() ? new LinearLayoutManager(getActivity()) : new GridLayoutManager(getActivity(), 4));
        adapter = new MySelfMoreAdapter(serviceList);
        moreService.setAdapter(adapter);
        //设置 点击事件监听
        adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View itemView, Object item) {
                // The adapter's item is cast to an int and used as the position in serviceList.
                // Cases 0 to 5 are fixed actions, and every other position is resolved through the
                // entry's own ModuleAction.
                int index = (int) item;
                // Read on every click, so it reflects the IsVisitor value last stored by
                // showUserInfoMessage; it defaults to false when nothing is stored.
                Boolean isVisitor = (Boolean) SpUtils.get(UIUtils.getContext(), "IsVisitor", false);
                switch (index) {
                    case 0:
                        if (isVisitor)
                            promptDialog.onConfirm();
                        else
                            startActivity(new Intent(UIUtils.getContext(), MyWalletActivity.class));
                        break;
                    case 1:
                        LogUtil.logInfo("点击积分按钮");
                        // Points need both a stored user name and a non-visitor account. onCancel
                        // runs on promptDialog before the points page opens.
                        if (TextUtils.isEmpty(UIUtils.getUserName())|| isVisitor) {//未登录
                            promptDialog.onConfirm();
                        } else {
                            promptDialog.onCancel();
                            startActivity(new Intent(UIUtils.getContext(), Activity_JifenMain.class));
                        }
                        break;
                    case 2:
                        if (isVisitor)
                            promptDialog.onConfirm();
                        else
                            startActivity(new Intent(UIUtils.getContext(), SignProtocolListActivity.class));
                        break;
                    case 3:
                        // A new advice dialog is built for each tap. A non-empty phone chosen in
                        // it is dialled through AppUtils.callPhone, and an empty one does nothing.
                        AdviceStyleDialog adviceDialog = new AdviceStyleDialog(getActivity());
                        adviceDialog.setListener(new AdviceStyleDialog.AdviceSelectListener() {
                            @Override
                            public void onPhoneSelected(String phone) {
                                if (!TextUtils.isEmpty(phone))
                                    AppUtils.callPhone(phone);
                            }
                        });
                        adviceDialog.show().show();
                        break;
                    case 4:
                        if (isVisitor) {
                            promptDialog.onConfirm();
                        } else {
                            // Requests a token URL. The answer arrives in showUserToken, which
                            // opens the feedback web page.
                            presenter.loadUserToken();
                        }
                        break;
                    case 5:
                        // Only the user name is checked here, not the visitor flag. Without a
                        // name, login starts with request 6, and onActivityResult turns result 1
                        // into the settings page.
                        if (TextUtils.isEmpty(UIUtils.getUserName())) {
                            Intent in = new Intent(UIUtils.getContext(), UserPasswordLoginActivity.class);
                            startActivityForResult(in, 6);
                        } else {
                            Intent intent = new Intent(UIUtils.getContext(), SettingActivity.class);
                            intent.putExtra("userAllInfo", userInfo);
                            startActivity(intent);
                        }
                        break;
                    default:
                        // Positions not covered by cases 0 to 5 look up their entry in serviceList
                        // and hand its ModuleAction to CourseActionHelper.
                        CourseActionHelper.dispatchCourseJsAction(serviceList.get(index).ModuleAction);
                        break;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.logInfo("MyselfFragment onResume");
        // Logged-in users get fresh info on every resume. Otherwise only the avatar is reset, and
        // the name texts keep what was last shown.
        if (!TextUtils.isEmpty(UIUtils.getUserName())) {
            presenter.loadUserInfoMessage();
        } else {
            myselfUserDefault.setImageResource(R.mipmap.default_head);
        }

        // Fires once: after 8000 ms the user state (order badge and unread counts) and the answers
        // count are reloaded on the main thread. Each resume starts a new timer and onPause
        // cancels it, so leaving the page within 8 seconds skips both loads for that visit.
        timerSubscription = Observable.timer(8000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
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
        // Cancelling here stops the pending timer from calling the presenter after the page has
        // gone to the background.
        if (timerSubscription != null) {
            timerSubscription.unsubscribe();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results count only with resultCode 1, and each request code maps to one page. For
        // example, the notice login started with request 9 opens the notice page with type 0.
        // Request 6 opens settings with the current userInfo, and request 4 opens the partake
        // page.
        if (requestCode == 1 && resultCode == 1) {
            Intent in = new Intent(UIUtils.getContext(), MYouNewJuAnActivity.class);
            startActivity(in);
        } else if (requestCode == 2 && resultCode == 1) {
            // nothing is opened for this request
        } else if (requestCode == 3 && resultCode == 1) {//班级码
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
        } else if (requestCode == 7 && resultCode == 1) {//离线下载
            Intent intent = new Intent(UIUtils.getContext(), DownloadPlayActivity.class);
            startActivity(intent);
        } else if (requestCode == 9 && resultCode == 1) {//通知
            Intent intent = new Intent(UIUtils.getContext(), TongZhi_Activity.class);
            intent.putExtra("type", 0);
            startActivity(intent);
        }
    }



    @Override
    protected void handleArguments(Bundle bundle) {

    }

    @Override
    protected void initData() {

    }

    /**
     * Asks for tips only while the fragment is the one shown to the user and the presenter exists;
     * otherwise the call is dropped.
     */
    public void loadTipsIfVisible(String from){
        if (getUserVisibleHint()&&presenter!=null)
            presenter.loadTips(from);
    }

    public void refreshUserInfo() {
        // The null check skips all work until views are bound. The header is first filled from
        // stored values so it updates at once, then fresh info is requested.
        if (myselefUsername != null) {
            // Name and ID are shown only when a user name is stored.
            if (!TextUtils.isEmpty(UIUtils.getUserName())) {
                if (!TextUtils.isEmpty(UIUtils.getNickName())) {
                    myselefUsername.setText(UIUtils.getNickName());
                } else {
                    myselefUsername.setText(UIUtils.getUserName());
                }
                myselefUserId.setText("ID：" + UIUtils.getUserName());
                UIUtils.picassoImage(myselfUserDefault, UIUtils.getHeadPic(), R.mipmap.default_head);
                // A sex string of "1" shows the male icon. Anything else, including null or empty,
                // shows the female icon.
                myselfUserSex.setImageResource("1".equals(UIUtils.getUserSexStr()) ? R.mipmap.sex_five_man : R.mipmap.sex_five_feman);
            }
            if (!TextUtils.isEmpty(UIUtils.getUserName())) {
                presenter.loadUserInfoMessage();
            } else {
                if (myselfUserDefault != null) {
                    myselfUserDefault.setImageResource(R.mipmap.default_head);
                }
                // When logged out, the avatar and sex icon are reset, but the name and ID texts
                // stay as they were.
                myselfUserSex.setImageResource(R.mipmap.sex_five_man);
            }
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return presenter;
    }

    /**
     * 更新通知红点数据
     * @param count
     */
    public void updateNoticeDot(int count) {
        // Any positive count shows the dot. Zero or a negative count hides it and frees its space.
        ivMyselfNoticeRot.setVisibility(count>0?View.VISIBLE:View.GONE);
    }

    @Override
    public void showUserState(AppUserStateResultBean bean) {
        // An exception while reading the nested Data fields is caught and printed, so any updates
        // made before the failing step stay in place.
        try {
            if (bean != null && bean.ResultCode == 0) {
                // The counts are stored first. Then the host activity is asked to refresh its dot
                // or badge, but only if it is a MainActivity or a MainModule1Activity; any other
                // host is skipped.
                SpUtils.put(UIUtils.getContext(), "InformNoReadCount", bean.Data.AppUserState.Count);
                SpUtils.put(UIUtils.getContext(), "unReadNoticeNum", bean.Data.Inform.Count);
                SpUtils.put(UIUtils.getContext(), "InformNoReadCountType", bean.Data.AppUserState.ShowState);
                SpUtils.put(UIUtils.getContext(), "MySelfDindan", bean.Data.Order.Count);
                if(getActivity() instanceof MainActivity) {
                    //更新我的页面通知未读消息红点数
                    ((MainActivity) getActivity()).updateMyselfRedDot();
                }else if(getActivity() instanceof MainModule1Activity){
                    ((MainModule1Activity)getActivity()).updateBadge();
                }
                // ShowState 0 hides both badge views, 1 shows only the dot, and 2 shows only the
                // number, capped at 99. For example, Count 150 shows "99" and Count 42 shows "42".
                // Any other ShowState leaves both views unchanged.
                if (bean.Data.Order.ShowState == 0) {
                    myselfDindanRot.setVisibility(View.INVISIBLE);
                    myselfDindanNumber.setVisibility(View.GONE);
                } else if (bean.Data.Order.ShowState == 1) {
                    myselfDindanRot.setVisibility(View.VISIBLE);
                    myselfDindanNumber.setVisibility(View.GONE);
                } else if (bean.Data.Order.ShowState == 2) {
                    myselfDindanRot.setVisibility(View.GONE);
                    myselfDindanNumber.setVisibility(View.VISIBLE);
                    if (bean.Data.Order.Count > 99) {
                        myselfDindanNumber.setText("99");
                    } else {
                        myselfDindanNumber.setText(bean.Data.Order.Count + "");
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void showDefiniteInfo(DefiniteBean bean) {
        // Null, failed (ResultCode not 0) and empty responses are ignored.
        if (bean != null && bean.ResultCode == 0 && bean.Data != null && bean.Data.size() > 0) {
            if (serviceList != null) {
                // Only the appended range is announced. For example, 6 local entries plus 3 from
                // the server gives changeStart 6, changeEnd 9, and notifyItemRangeInserted(6, 3).
                int changeStart = serviceList.size();
                int changeEnd;
                serviceList.addAll(bean.Data);
                changeEnd = serviceList.size();
                if (adapter != null) {
                    adapter.notifyItemRangeInserted(changeStart, changeEnd - changeStart);
                }
            }
        }
    }

    @OnClick({R.id.rl_myself_notice,R.id.myself_posting,R.id.my_self_five_img
            , R.id.myself_setting_top, R.id.myself_playrecord,R.id.myself_classcode,R.id.myself_vip_icon
            , R.id.myself_allrecord,R.id.myself_concern,R.id.myself_dindan,R.id.myself_mycourse,R.id.myself_teach,R.id.myself_evalution,R.id.myself_material
            , R.id.myself_offine, R.id.myself_user_default,R.id.myself_concern_exam,R.id.myself_answers_Rl
            , R.id.myself_scan, R.id.rl_myself_partake,R.id.fmsf_vip_select_layout,R.id.fmsf_vip_card_select_layout,R.id.myself_partake,R.id.myself_vip_top_layout})
    public void onViewClicked(View view) {
        // Read on every click, so it follows the latest IsVisitor value stored by
        // showUserInfoMessage.
        Boolean isVisitor = (Boolean) SpUtils.get(UIUtils.getContext(), "IsVisitor", false);
        switch (view.getId()) {
                // All three VIP views fall through to openVipPage.
                case R.id.myself_vip_icon://我的顶部VIP图标
                case R.id.fmsf_vip_select_layout:
                case R.id.fmsf_vip_card_select_layout:
                    openVipPage();
                    break;
            case R.id.myself_vip_top_layout: {
                // Uses the same level rule as openVipPage, -1 when userInfo is null or the user is
                // not a VIP, but passes a different source label.
                int level = userInfo != null && userInfo.getIsVip() == 1 ? userInfo.getVipLevel() : -1;
                MyVipActivity.start(getActivity(), UIUtils.getExamID(), level, "我的页面-会员图标热区");
                break;
            }
            case R.id.rl_myself_notice://通知
                 // Without a user name, login starts with request 9, and onActivityResult opens
                 // this same notice page on result 1.
                 if (!TextUtils.isEmpty(UIUtils.getUserName())) {
                        Intent intent = new Intent(UIUtils.getContext(), TongZhi_Activity.class);
                        intent.putExtra("type", 0);
                        startActivity(intent);
                } else {// 未登录
                    Intent in = new Intent(UIUtils.getContext(), UserPasswordLoginActivity.class);
                    startActivityForResult(in, 9);
                }
                break;
            // This case and most below send visitor accounts to promptDialog.onConfirm(). The play
            // record, offline and scan items do no check. The notice, settings and partake items
            // check only the user name.
            case R.id.myself_posting:
                if (isVisitor)
                    promptDialog.onConfirm();
                else//我的发帖
                    startActivity(new Intent(UIUtils.getContext(), FindModuleMyPostActivity.class));
                break;
            // The avatar image and the default-user view share one action.
            case R.id.my_self_five_img://点击头像
            case R.id.myself_user_default:
                if (isVisitor)
                    promptDialog.onConfirm();
                else
                    startActivity(new Intent(UIUtils.getContext(), ChangeUserInfoActivity.class));
                break;
            // Without a user name, login starts with request 6, which onActivityResult turns into
            // the settings page.
            case R.id.myself_setting_top://点击设置
                if (!TextUtils.isEmpty(UIUtils.getUserName())) {
                    Intent intent = new Intent(UIUtils.getContext(), SettingActivity.class);
                    intent.putExtra("userAllInfo", userInfo);
                    startActivity(intent);
                } else {//未登录
                    Intent in = new Intent(UIUtils.getContext(), UserPasswordLoginActivity.class);
                    startActivityForResult(in, 6);
                }
                break;
            case R.id.myself_playrecord:
                //播放记录
                startActivity(new Intent(UIUtils.getContext(), FindActivity.class));
                break;
            case R.id.myself_classcode:
                if (isVisitor)
                    promptDialog.onConfirm();
                else
                    startActivity(new Intent(UIUtils.getContext(), ClassCodeActivity.class));
                break;
            case R.id.myself_concern://我的关注
                if (isVisitor)
                    promptDialog.onConfirm();
                else
                    startActivity(new Intent(UIUtils.getContext(), ConCernCourseNewActivity.class));
                break;
            case R.id.myself_allrecord://学习记录
                if (isVisitor)
                    promptDialog.onConfirm();
                else {
                    Intent intent = new Intent(UIUtils.getContext(), SubjectActivity.class);
                    intent.putExtra("title", "学习记录");
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
                break;
            case R.id.myself_concern_exam://我的备考
                if (isVisitor)
                    promptDialog.onConfirm();
                else
                    startActivity(new Intent(UIUtils.getContext(), UserConcernExamActivity.class));
                break;
            case R.id.myself_mycourse:
                if (isVisitor)
                    promptDialog.onConfirm();
                else
                    startActivity(new Intent(UIUtils.getContext(), MyCourseAddLuboActivity.class));
                break;
            case R.id.myself_material:
                if (isVisitor)
                    promptDialog.onConfirm();
                else
                    startActivity(new Intent(getActivity(), MyMaterialActivity.class));
                break;
            case R.id.myself_evalution:
                if (isVisitor)
                    promptDialog.onConfirm();
                else {
                    // Opens a fixed course page in CourseNewDetailActivity with titleTypeGOSN 2,
                    // as a new task.
                    Intent intent = new Intent(UIUtils.getContext(), CourseNewDetailActivity.class);
                    intent.putExtra("courseUrl", "http://exam-api.example/index.html");
                    intent.putExtra("titleTypeGOSN",2);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
            case R.id.myself_teach://查看老师专属
                LogUtil.logInfo("老师专属");
                if (isVisitor)
                    promptDialog.onConfirm();
                else {
                    startActivity(new Intent(UIUtils.getContext(), ZhunShuTeachActivity.class));
                }
                break;
            case R.id.myself_dindan://我的订单
                if (isVisitor) {
                    promptDialog.onConfirm();
                } else {
                    // type 1 is passed unchanged to the order list.
                    Intent intent = new Intent(UIUtils.getContext(), MyDindanRecActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
                break;
            case R.id.myself_offine://离线下载
                startActivity(new Intent(UIUtils.getContext(), DownloadPlayActivity.class));
                break;
            case R.id.myself_answers_Rl://我的解答
                if (isVisitor)
                    promptDialog.onConfirm();
                else
                    startActivity(new Intent(UIUtils.getContext(), MyAnswersrActivity.class));
                break;
            case R.id.rl_myself_partake:
            case R.id.myself_partake:
                // Without a user name, login starts with request 4, which onActivityResult turns
                // into the partake page on result 1.
                if (TextUtils.isEmpty(UIUtils.getUserName())) {//未登录
                    Intent in = new Intent(UIUtils.getContext(), UserPasswordLoginActivity.class);
                    startActivityForResult(in, 4);
                } else {
                    startActivity(new Intent(UIUtils.getContext(), PartTakeActivity.class));
                }
                break;
            case R.id.myself_scan:
                startActivity(new Intent(UIUtils.getContext(), CaptureActivity.class));
                break;
        }
    }

   @Override
    public void showUserToken(String url) {
        // Unreachable addresses only raise a toast. Reachable ones open the feedback web view.
        if (NetworkUtils.isUrlReachable(url)) {
            // The URL is extended with whatever suffix AppUtils.appendUrl computes from that same
            // URL.
            url += AppUtils.appendUrl(url);
            Intent in = new Intent(getActivity(), Activity_WebView.class);
            in.putExtra("url", url);
            in.putExtra("title", "意见反馈");
            startActivity(in);
        }else{
            ToastUtils.showToast("无效的地址");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Acts only when the fragment becomes visible. The getView check skips calls made before
        // the view exists, when the presenter may still be null.
        if (isVisibleToUser){
            if (getView() != null) {
                presenter.loadVipGrade();
            }
        }
    }

    @Override
    public void showTips(TipsBean bean) {
        // A null bean shows nothing and keeps the previous tipType and orderNumber. Otherwise both
        // are saved before the dialog shows, so the right button acts on this tip.
        if (bean!=null) {
            tipType = bean.getTipMsgType();
            orderNumber = bean.getOrderNumber();
            tipsDialog.setContent(bean.getTipMsg()).setConfirmText(bean.getTipMsgType()).show();
        }
    }

    @Override
    public void showVipGradePop(VipGradePopBean bean) {
        // Any IsPop other than 1 goes on to the tips request. So a single visibility change leads
        // either to the upgrade dialog or to a tips request, never both.
        if (bean.getIsPop()!=1) {
           presenter.loadTips("");
        }else{
            new VipUpGradeDialog(getActivity()).setGradeInfo(bean).show().show();
        }
    }


    @Override
    public void showPoints(int countNo){
        // The count is stored under MyAnswersDrop before MainActivity refreshes its red dot. Other
        // host activities are not told.
        SpUtils.put(UIUtils.getContext(), "MyAnswersDrop", countNo);
        //更新我的页面通知未读消息红点数
        if(getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).updateMyselfRedDot();
        }
        // Any positive count shows the answers dot. Zero or less removes it.
        if (countNo > 0) {
            myselfAnswersRot.setVisibility(View.VISIBLE);
        } else {
            myselfAnswersRot.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLastWeekPoints(LastWeekGetPointsBean bean) {
    }

    @Override
    public void showUserInfoMessage(JavaUserInfoMessageBean userInfo) {
        // Visitor accounts see the "not logged in" texts even when a bean arrives, and a null bean
        // shows the same texts.
        String unLogin = "点击登录，享受更多权益~";
        String payLoad = "未登录";
        if(userInfo!=null){
            this.userInfo = userInfo;
            // An empty head picture string skips both the image load and the HeadPic write, so the
            // cached avatar is kept.
            if(!"".equals(userInfo.getHeadPic())){
                UIUtils.picassoImage(myselfUserDefault,userInfo.getHeadPic(), R.mipmap.default_head);

                SpUtils.put(UIUtils.getContext(), "HeadPic",!TextUtils.isEmpty(userInfo.getHeadPic())?userInfo.getHeadPic():"");
            }
            // Only "1" marks a visitor. The flag is stored on every response, and the click
            // handlers read it later.
            boolean isVisitorLogin = "1".equals(userInfo.getIsVisitorLogin())?true:false;
            SpUtils.put(UIUtils.getContext(), "IsVisitor", isVisitorLogin);
            SpUtils.put(UIUtils.getContext(), "NickName",!TextUtils.isEmpty(userInfo.getNickName())?userInfo.getNickName():"");
            SpUtils.put(UIUtils.getContext(), "usersexStr", userInfo.getSex());
            SpUtils.put(UIUtils.getContext(), "telePhone", !TextUtils.isEmpty(userInfo.getMobile())?userInfo.getMobile():"");

            // The nickname is preferred. The account user name is used when the nickname is empty,
            // and the ID line always shows the user name.
            String userName=!TextUtils.isEmpty(userInfo.getNickName()) ? userInfo.getNickName() : userInfo.getUserName();
            myselefUsername.setText(!isVisitorLogin ? userName : payLoad);
            myselefUserId.setText(!isVisitorLogin ? "ID：" + userInfo.getUserName() : unLogin);
            if("1".equals(userInfo.getSex())){
                myselfUserSex.setImageResource(R.mipmap.sex_five_man);
            }else{
                myselfUserSex.setImageResource(R.mipmap.sex_five_feman);
            }
            // The sex icon is hidden for visitors, even though its image was set above.
            if(isVisitorLogin){
                myselfUserSex.setVisibility(View.GONE);
            }else{
                myselfUserSex.setVisibility(View.VISIBLE);
            }
        }else{
            // With a null bean, userInfo keeps its previous value, so the settings and VIP pages
            // may still receive earlier data.
            myselefUsername.setText("未登录");
            myselefUserId.setText(unLogin);
            myselfUserSex.setVisibility(View.GONE);
        }

        // Also runs for null, which hides every VIP view.
        updateVipViews(userInfo);
    }

    @Override
    public void showUserAllInfo(UserAllInfoBean bean){
    }

    /**
     * VIP状态相关逻辑
     */
    private void updateVipViews(JavaUserInfoMessageBean bean) {
        // If there is no bean or no VIP service, all four VIP views are hidden and nothing else
        // runs.
        if(bean==null|| bean.getIsHasVipService()==0){//判断是否有VIP服务(不在vip权限范围之内)
            noVipLayout.setVisibility(View.GONE);
            vipCardLayout.setVisibility(View.GONE);
            vipIconImg.setVisibility(View.GONE);
            vipTopLayout.setVisibility(View.GONE);
            return;
        }
        if (bean.getIsVip() == 1) {//VIP
            noVipLayout.setVisibility(View.GONE);
            vipCardLayout.setVisibility(View.VISIBLE);
            // The privilege count comes from the size of the VIP icon list. For example, 5 icons
            // give "尊享5大特权".
            tvVipNumber.setText("尊享"+bean.getVipIcons().size()+"大特权");
        } else {//非VIP
            noVipLayout.setVisibility(View.VISIBLE);
            vipCardLayout.setVisibility(View.GONE);
        }

        // An empty icon URL leaves the icon and the top layout with whatever visibility they had
        // before.
        if (!TextUtils.isEmpty(bean.getUseVipIcon())) {
            String url = bean.getUseVipIcon();
            vipIconImg.setVisibility(View.VISIBLE);
            vipTopLayout.setVisibility(View.VISIBLE);
            ImageLoader.loadBitmapImage(vipIconImg, url, 0);
        }
    }

    /**
     * 打开VIP页面
     */
    private void openVipPage() {
        // Non-VIP users, and calls made before any user info has arrived, pass level -1.
        int level = -1;
        if (userInfo!=null&&userInfo.getIsVip()==1){
            level = userInfo.getVipLevel();
        }
        MyVipActivity.start(getActivity(),UIUtils.getExamID(),level,"个人中心");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering and unsubscribing stops bus events from reaching this fragment and its
        // presenter after destruction.
        RxBus.getInstance().unregister(EventKeys.resetUserInfoEvent, resetUserInfoObservable);
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

}
