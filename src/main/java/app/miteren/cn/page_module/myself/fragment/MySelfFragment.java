/*
 * Renders a user's personal page and keeps its badges, avatar and name in step with the server
 * through a presenter. initView builds the presenter and asks it for extra menu entries, and each
 * onResume asks it for the full user info (only when a user name is stored) and for the user
 * state. The presenter's callbacks copy values into SpUtils preferences and update views.
 * onViewClicked routes taps by view id, and most entries check either the stored IsVisitor flag
 * (showing a prompt) or the stored user name (starting the login screen for a result).
 * onActivityResult then opens the screen the user first asked for.
 */
package app.miteren.cn.page_module.myself.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.activity.MainModule1Activity;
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
import app.miteren.cn.page_module.MainActivity;
import app.miteren.cn.page_module.buy.activity.InformationActivity;
import app.miteren.cn.page_module.login.activity.UserPasswordLoginActivity;
import app.miteren.cn.page_module.myself.activity.Activity_WebView;
import app.miteren.cn.page_module.myself.activity.ChangeUserInfoActivity;
import app.miteren.cn.page_module.myself.activity.ClassCodeActivity;
import app.miteren.cn.page_module.myself.activity.ConCernCourseActivity;
import app.miteren.cn.page_module.myself.activity.FindActivity;
import app.miteren.cn.page_module.myself.activity.MYouNewJuAnActivity;
import app.miteren.cn.page_module.myself.activity.MyCourseAddLuboActivity;
import app.miteren.cn.page_module.myself.activity.MyDindanRecActivity;
import app.miteren.cn.page_module.myself.activity.MyWalletActivity;
import app.miteren.cn.page_module.myself.activity.NengliPingguActivity;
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
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.CourseActionHelper;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.DialogPrompt;
import app.miteren.cn.utils.NetworkUtils;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.ToastUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.CircleImageView;
import app.miteren.cn.view.dialog.TipsDialog;
import app.miteren.cn.zxing.activity.CaptureActivity;

import cn.miteren.app.find_activity.FindModuleMyPostActivity;
import cn.miteren.jlyoutiku.R;

import java.util.List;

/**
 * 我的 fragment
 *
 */
@Deprecated
public class MySelfFragment extends BaseMvpFragment implements UserStatusView {

    /**
     * View references read by the callbacks and click handler below. They must be bound before
     * onResume or any presenter callback runs, because most methods here use them directly and
     * only refreshUserName checks one of them for null.
     */
    CircleImageView myselfUserDefault;
    TextView myselefUsername;
    TextView myselfSignProtocol;
    RelativeLayout rlMyselfProtocol;
    TextView myselfPlayrecord;
    TextView userLeaderboard;  //积分
    TextView myselfAllrecord;
    ImageView myselfProtocolRot;
    ImageView myselfMessageRot;
    RelativeLayout rlMyselfMessage;
    RelativeLayout rlMyselfPartake;
    RelativeLayout rlMyselfNotice;
    RelativeLayout rlMyselfDindan;
    TextView myselfConnectionKefu;
    TextView myselfClasscode;
    TextView myselfMycourse;
    TextView myselfConcern;
    TextView myselfConcernExam;
    TextView myselfPartake;
    ImageView myselfPartakeRot;
    TextView myselfCoupon;
    TextView myselfTeach;
    TextView myselfDindan;
    ImageView myselfDindanRot;
    TextView myselfEvalution;
    TextView myselfNotice;
    TextView myselfNoticeRot;
    TextView myselfMessage;
    TextView myselfOffine;
    TextView myselfSettingTop;
    TextView myselfSetting;
    LinearLayout myselfLlRootviewAdd;
    ImageView ivMyselfNoticeRot;
    TextView tvMyselfMessageRot;
    TextView tvMyselfPartakeRot;
    TextView tvMyselfProtocolRot;
    TextView myOrderNum;
    /**
     * Dialog shown by showTips. Its right button reads tipType to decide which toast to show.
     */
    private TipsDialog tipDialog;
    /**
     * TipMsgType of the last tip passed to showTips. onRight handles 1, 2 and 3, and does nothing
     * for any other value.
     */
    private int tipType;
    TextView tvMyselfDindan;

    /**
     * Views for the second order row. Only showZikaoOrderRot updates them, and initView hides
     * their container.
     */
    ImageView zikaoMyselfDindanRot;
    TextView zikaoTvMyselfDindanRot;
    RelativeLayout zikaoMydindan;


    TextView tvMyselfDindanRot;
    private MemberInfoPresenter presenter;
    private DialogPrompt dialogPrompt;
    /**
     * Set only by a successful showUserAllInfo, so it stays null until the first result with
     * ResultCode 0. It is handed to SettingActivity as an extra even when null.
     */
    UserAllInfoBean userAllInfo;
    /**
     * Read from preferences in initView with an empty default, then refreshed from UIUtils in
     * setUserVisibleHint.
     */
    private String subjectId;
    private String examId;
    /**
     * Starts true. While it stays true, every visible call to setUserVisibleHint re-reads the
     * subject id even if it has not changed.
     */
    private boolean isFirstVisit = true;


    @Override
    protected View createView() {
        // The whole page comes from one layout. Every view field above belongs to it.
        return UIUtils.inflate(R.layout.fragment_my_self);
    }

    @Override
    protected void initView(View view) {
        // Prompt used throughout onViewClicked. Its onConfirm is called whenever a tap is refused
        // because the user is a visitor or, for the points entry, has no name.
        dialogPrompt = new DialogPrompt(getActivity(), 1);
        // The left button dismisses the dialog. The right button shows a toast picked by tipType
        // but leaves the dialog open, and the close callback does nothing.
        tipDialog = new TipsDialog(getActivity()).setListener(new TipsDialog.TipsListener() {
            @Override
            public void onLeft() {
                tipDialog.dismiss();
            }

            @Override
            public void onRight() {
                if (tipType == 1) {
                    UIUtils.showToast("去签署协议");
                } else if (tipType == 2) {
                    UIUtils.showToast("去填写发票信息");
                } else if (tipType == 3) {
                    UIUtils.showToast("去填写收货信息");
                }

            }

            @Override
            public void onClose() {

            }
        });
        // Both ids default to an empty string when absent, so subjectId is non-null for the equals
        // call in setUserVisibleHint.
        subjectId = (String) SpUtils.get(UIUtils.getContext(), "subjectId", "");
        examId = (String) SpUtils.get(UIUtils.getContext(), "examId", "");
        // The presenter has to exist before onResume, refreshUserName or any click, since all of
        // them call it. loadDefiniteInfo answers asynchronously through showDefiniteInfo, which
        // builds the extra menu.
        presenter = new MemberInfoPresenter(this);
        presenter.loadDefiniteInfo();
        // The offline entry and the main order row are always shown and the second order row is
        // hidden. showZikaoOrderRot still changes its dots while the row is hidden.
        myselfOffine.setVisibility(View.VISIBLE);
        rlMyselfDindan.setVisibility(View.VISIBLE);
        zikaoMydindan.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void handleArguments(Bundle bundle) {
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.logInfo("MyselfFragment onResume");
        // The full info is fetched only for a stored user name; otherwise the default avatar is
        // shown. User state is requested on every resume, so badges refresh even when nobody is
        // logged in.
        if (!TextUtils.isEmpty(UIUtils.getUserName())) {
            presenter.loadDefaultUserAllInfo();
        } else {
            myselfUserDefault.setImageResource(R.mipmap.default_head);
        }
        presenter.loadUserState();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
         // Request codes 4, 6, 9 and 10 match the login screens started from onViewClicked. Only
         // result code 1 continues to the screen originally tapped. For example, tapping notices
         // without a name starts login with code 9, and a return of (9, 1) opens TongZhi_Activity
         // with type 0, the same screen the tap opens directly. Any other result does nothing.
         if (requestCode == 1 && resultCode == 1) {
            Intent intent = new Intent(UIUtils.getContext(), MYouNewJuAnActivity.class);
            startActivity(intent);
        } else if (requestCode == 2 && resultCode == 1) {

        } else if (requestCode == 3 && resultCode == 1) {
            Intent intent = new Intent(UIUtils.getContext(), ClassCodeActivity.class);
            startActivity(intent);
        } else if (requestCode == 4 && resultCode == 1) {
            Intent intent = new Intent(UIUtils.getContext(), PartTakeActivity.class);
            startActivity(intent);
        } else if (requestCode == 5 && resultCode == 1) {
            Intent subjectIntent = new Intent(UIUtils.getContext(), SubjectActivity.class);
            subjectIntent.putExtra("title", "收藏 错题 历史 笔记");
            subjectIntent.putExtra("type", 1);
            startActivity(subjectIntent);
        } else if (requestCode == 6 && resultCode == 1) {
            Intent intent = new Intent(UIUtils.getContext(), SettingActivity.class);
            // userAllInfo may still be null here if the full-info request has not succeeded yet.
            intent.putExtra("userAllInfo", userAllInfo);
            startActivity(intent);
        } else if (requestCode == 7 && resultCode == 1) {
            Intent intent = new Intent(UIUtils.getContext(), DownloadPlayActivity.class);
            startActivity(intent);
        } else if (requestCode == 9 && resultCode == 1) {
            Intent intent = new Intent(UIUtils.getContext(), TongZhi_Activity.class);
            intent.putExtra("type", 0);
            startActivity(intent);
        } else if (requestCode == 10 && resultCode == 1) {
            Intent intent = new Intent(UIUtils.getContext(), TongZhi_Activity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Acts only while the page becomes visible and its view exists. The resulting subjectId is
        // not used anywhere else in this class.
        if (isVisibleToUser && getView() != null) {
            if (!subjectId.equals(UIUtils.getSubjectID()) || isFirstVisit) {
                subjectId = UIUtils.getSubjectID();
            }
        }
    }

    /**
     * 添加额外菜单
     */
    private void addMenuItems(List<DefiniteBean.Data> list) {

        // Each entry becomes one TextView appended to myselfLlRootviewAdd. The container is not
        // cleared first, so a second call adds a second set of items after the first.
        for (int i = 0; i < list.size(); i++) {

            TextView item = new TextView(UIUtils.getContext());
            item.setText(list.get(i).Title);
            // The icon loads asynchronously, so the item first appears with text only. The
            // drawable is attached in the completion callback. The listener overrides only
            // completion, so a failed load leaves the item without an icon.
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(list.get(i).Ico, new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    DebugLog.logInfo("加载图片完成onLoadingComplete");
                    Drawable drawable = new BitmapDrawable(loadedImage);
                    // 这一步必须要做,否则不会显示.
                    drawable.setBounds(0, 0, UIUtils.dip2px(20), UIUtils.dip2px(20));
                    item.setCompoundDrawables(drawable, null, null, null);
                }
            });
            item.setCompoundDrawablePadding(UIUtils.dip2px(8));
            item.setPadding(UIUtils.dip2px(12), UIUtils.dip2px(12), UIUtils.dip2px(5), UIUtils.dip2px(12));
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The params object is attached before bottomMargin is changed. Because the view holds
            // the same object, the 1dp margin still takes effect.
            item.setLayoutParams(linearParams); //使layout比配到LinearLayout中
            linearParams.bottomMargin = UIUtils.dip2px(1);  //设置item底部间距
            item.setGravity(Gravity.CENTER_VERTICAL);  //垂直居中
            item.setTextSize(16);
            item.setBackgroundColor(Color.parseColor("#ffffff"));
            item.setTextColor(Color.parseColor("#565656"));
            // The loop index is copied into a final local so the click listener can capture it. A
            // click dispatches that entry's ModuleAction from the list that was passed in.
            final int index = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CourseActionHelper.dispatchCourseJsAction(list.get(index).ModuleAction);
                }
            });

            // Items are added in list order, so the server's order is the on-screen order.
            myselfLlRootviewAdd.addView(item);
        }

    }

    /**
     * Public so the host can refresh the page. It does the same reload-or-reset as onResume, so it
     * relies on the presenter that initView creates.
     */
    public void refreshUserName() {
        // The body runs only when the name view has been bound; the name is shown only when a
        // user name is stored.
        if (myselefUsername != null) {
            if (!TextUtils.isEmpty(UIUtils.getUserName()))
                myselefUsername.setText(UIUtils.getUserName());
            // Like onResume, a stored name triggers a full-info reload that later sets the name
            // again through showUserAllInfo. Without a name, only the avatar is reset and the name
            // text is left unchanged.
            if (!TextUtils.isEmpty(UIUtils.getUserName())) {
                presenter.loadDefaultUserAllInfo();
            } else {
                myselfUserDefault.setImageResource(R.mipmap.default_head);
            }


        }
    }

    @Override
    public BasePresenter createPresenter() {
        // Returns the field as it stands, which stays null until initView assigns it.
        return presenter;
    }

    @Override
    public void showUserAllInfo(UserAllInfoBean userInfo) {
        // Only a non-null result with ResultCode 0 is stored; anything else shows the text for not
        // logged in. The IsVisitor flag saved below is the one onViewClicked reads on every tap,
        // so this callback decides which entries later show the visitor prompt.
        if (userInfo != null && userInfo.ResultCode == 0) {
            userAllInfo = userInfo;
            // An empty HeadPic keeps the current avatar and leaves the cached HeadPic preference
            // untouched. A non-empty one is loaded with the default head as placeholder and
            // cached.
            if (!userInfo.Data.HeadPic.equals("")) {
                UIUtils.picassoImage(myselfUserDefault, userInfo.Data.HeadPic, R.mipmap.default_head);
                SpUtils.put(UIUtils.getContext(), "HeadPic", userInfo.Data.HeadPic);
            }
            SpUtils.put(UIUtils.getContext(), "IsVisitor", userInfo.Data.IsVisitorLogin);
            // Concatenating with an empty string stores the text "null" if NickName is null.
            SpUtils.put(UIUtils.getContext(), "NickName", userInfo.Data.NickName + "");
            SpUtils.put(UIUtils.getContext(), "usersex", userInfo.Data.Sex);
            SpUtils.put(UIUtils.getContext(), "telePhone", userInfo.Data.Mobile);
            // A visitor login shows the text for not logged in. Otherwise the name shown is the
            // stored user name, not the NickName just received.
            myselefUsername.setText(userInfo.Data.IsVisitorLogin ? "未登录" : UIUtils.getUserName());
        } else {
            myselefUsername.setText("未登录");

        }
    }

    @Override
    public void showUserState(AppUserStateResultBean bean) {

        // The whole update runs inside one try block. If any nested field is missing, the
        // exception is printed and the remaining badge updates are skipped, but preference writes
        // that already happened stay.
        try {
            if (bean != null && bean.ResultCode == 0) {
                // Counts are saved to preferences first so the host activity can read them when it
                // refreshes its own badge just below.
                SpUtils.put(UIUtils.getContext(), "InformNoReadCount", bean.Data.AppUserState.Count);
                SpUtils.put(UIUtils.getContext(), "unReadNoticeNum", bean.Data.Inform.Count);
                SpUtils.put(UIUtils.getContext(), "InformNoReadCountType", bean.Data.AppUserState.ShowState);
                // MySelfDindan holds the pending order count. The same count sets myOrderNum
                // below: a count of 3 gives a sentence with the 3 in red, and a count of 0 or less
                // gives empty text.
                SpUtils.put(UIUtils.getContext(), "MySelfDindan", bean.Data.Order.Count);
                // Only these two host types are told to refresh. Under any other host the fragment
                // updates only its own views.
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).updateMyselfRedDot();
                } else if (getActivity() instanceof MainModule1Activity) {
                    ((MainModule1Activity) getActivity()).updateBadge();
                }
                //根据公告的状态来确定显示公告的红点还是未读提示
                if (bean.Data.Inform.ShowState == 0) {
                    // Each ShowState maps the same way for notices, messages and orders. A value
                    // of 0 hides both marks, 1 shows only the dot image, and 2 shows only the
                    // count text. Any other value leaves both views as they were.
                    ivMyselfNoticeRot.setVisibility(View.INVISIBLE);
                    myselfNoticeRot.setVisibility(View.INVISIBLE);
                } else if (bean.Data.Inform.ShowState == 1) {
                    ivMyselfNoticeRot.setVisibility(View.VISIBLE);
                    myselfNoticeRot.setVisibility(View.INVISIBLE);
                } else if (bean.Data.Inform.ShowState == 2) {
                    ivMyselfNoticeRot.setVisibility(View.INVISIBLE);
                    myselfNoticeRot.setVisibility(View.VISIBLE);
                    myselfNoticeRot.setText(bean.Data.Inform.Count + "");
                }
                //根据消息的状态来确定显示展示的红点和未读条数
                if (bean.Data.Message.ShowState == 0) {
                    myselfMessageRot.setVisibility(View.INVISIBLE);
                    tvMyselfMessageRot.setVisibility(View.INVISIBLE);
                } else if (bean.Data.Message.ShowState == 1) {
                    myselfMessageRot.setVisibility(View.VISIBLE);
                    tvMyselfMessageRot.setVisibility(View.INVISIBLE);
                } else if (bean.Data.Message.ShowState == 2) {
                    myselfMessageRot.setVisibility(View.INVISIBLE);
                    tvMyselfMessageRot.setVisibility(View.VISIBLE);
                    tvMyselfMessageRot.setText(bean.Data.Message.Count + "");
                }
                //根据订单类型来判断展示未读条数
                myOrderNum.setText(bean.Data.Order.Count > 0 ? Html.fromHtml("您有 <font color=#D2331F>" + bean.Data.Order.Count + "</font> 个待支付订单") : "");
                if (bean.Data.Order.ShowState == 0) {
                    myselfDindanRot.setVisibility(View.INVISIBLE);
                    tvMyselfDindanRot.setVisibility(View.INVISIBLE);
                } else if (bean.Data.Order.ShowState == 1) {
                    myselfDindanRot.setVisibility(View.VISIBLE);
                    tvMyselfDindanRot.setVisibility(View.INVISIBLE);
                } else if (bean.Data.Order.ShowState == 2) {
                    myselfDindanRot.setVisibility(View.INVISIBLE);
                    tvMyselfDindanRot.setVisibility(View.VISIBLE);
                    // For example, an Order ShowState of 2 with a Count of 5 hides the order dot
                    // and shows the text 5.
                    tvMyselfDindanRot.setText(bean.Data.Order.Count + "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    @Override
    public void showDefiniteInfo(DefiniteBean bean) {
        //填充数据列表
        if (bean != null && bean.ResultCode == 0 && bean.Data != null && bean.Data.size() > 0) {
            // Menu items are built only for a successful result with at least one entry. A failed
            // or empty result leaves the extra menu area as it was.
            addMenuItems(bean.Data);
        }

    }

    /**
     * 显示自考订单红点
     */
    public void showZikaoOrderRot(AppUserStateResultBean bean) {
        // Unlike showUserState, this checks Data and Order for null before reading them, and it
        // writes nothing to preferences. Otherwise it applies the same ShowState mapping to the
        // second order row.
        if (bean != null && bean.Data != null && bean.Data.Order != null) {

            if (bean.Data.Order.ShowState == 0) {
                zikaoMyselfDindanRot.setVisibility(View.INVISIBLE);
                zikaoTvMyselfDindanRot.setVisibility(View.INVISIBLE);
            } else if (bean.Data.Order.ShowState == 1) {
                zikaoMyselfDindanRot.setVisibility(View.VISIBLE);
                zikaoTvMyselfDindanRot.setVisibility(View.INVISIBLE);
            } else if (bean.Data.Order.ShowState == 2) {
                zikaoMyselfDindanRot.setVisibility(View.INVISIBLE);
                zikaoTvMyselfDindanRot.setVisibility(View.VISIBLE);
                zikaoTvMyselfDindanRot.setText(bean.Data.Order.Count + "");
            }
        }
    }


    /**
     * IsVisitor defaults to false, so until showUserAllInfo has stored it, the visitor check lets
     * taps through. Entries are gated in one of two ways. Visitor gates call
     * dialogPrompt.onConfirm. Name gates open the login screen, and some of them start it for a
     * result so onActivityResult can resume the tap.
     */
    public void onViewClicked(View view) {
        Boolean IsVisitor = (Boolean) SpUtils.get(UIUtils.getContext(), "IsVisitor", false);
        switch (view.getId()) {
            // Scan, the play record entry, the teacher entry and offline downloads open without
            // any login or visitor check.
            case R.id.myself_scan: //扫一扫
                Intent scane = new Intent(UIUtils.getContext(), CaptureActivity.class);
                startActivity(scane);
                break;
            case R.id.myself_user_default: //点击默认头像
                if (IsVisitor) {
                    dialogPrompt.onConfirm();
                } else {
                    Intent intent = new Intent(UIUtils.getContext(), ChangeUserInfoActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.myself_sign_protocol:  //签署协议
            case R.id.rl_myself_protocol:
                if (IsVisitor) {
                    dialogPrompt.onConfirm();
                } else {
                    Intent intent = new Intent(UIUtils.getContext(), SignProtocolListActivity.class);
                    startActivity(intent);

                }
                break;
            case R.id.myself_playrecord: {
                Intent intent = new Intent(UIUtils.getContext(), FindActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.myself_connection_kefu: //联系客服
                // The support URL comes from the CCUrl preference, which is empty if it was never
                // saved. Without a name, the login screen is started without a request code, so
                // nothing resumes afterwards.
                if (!TextUtils.isEmpty(UIUtils.getUserName())) {
                    Intent intent1 = new Intent(UIUtils.getContext(), Activity_WebView.class);
                    String kefuUrl = (String) SpUtils.get(UIUtils.getContext(), "CCUrl", "");
                    intent1.putExtra("title", "联系客服");
                    intent1.putExtra("url", kefuUrl);
                    startActivity(intent1);
                } else {
                    startActivity(new Intent(UIUtils.getContext(), UserPasswordLoginActivity.class));
                }

                break;
            case R.id.myself_complain:  //投诉
                if (IsVisitor) {
                    dialogPrompt.onConfirm();
                } else {
                    // Passes type 1 and a fixed id string straight to InformationActivity.start.
                    InformationActivity.start(getActivity(), 1, "201907221426320682633");
                }
                break;
            case R.id.myself_concern:  //关注课程
                if (IsVisitor) {
                    dialogPrompt.onConfirm();
                } else {
                    Intent intent2 = new Intent(UIUtils.getContext(), ConCernCourseActivity.class);
                    startActivity(intent2);
                }
                break;
            case R.id.myself_concern_exam:  //关注考试
                if (IsVisitor) {
                    dialogPrompt.onConfirm();
                } else {
                    Intent intent2 = new Intent(UIUtils.getContext(), UserConcernExamActivity.class);
                    startActivity(intent2);
                }
                break;
            case R.id.myself_mycourse:        //我的课程
                if (IsVisitor) {
                    dialogPrompt.onConfirm();
                } else {
                    Intent intent2 = new Intent(UIUtils.getContext(), MyCourseAddLuboActivity.class);
                    startActivity(intent2);
                }
                break;
            case R.id.myself_classcode:        //班级码
                if (IsVisitor) {
                    dialogPrompt.onConfirm();
                } else {
                    Intent intent2 = new Intent(UIUtils.getContext(), ClassCodeActivity.class);
                    startActivity(intent2);
                }
                break;
            case R.id.myself_partake:               //分享有礼
            case R.id.rl_myself_partake:
                if (!TextUtils.isEmpty(UIUtils.getUserName())) {
                    Intent intent2 = new Intent(UIUtils.getContext(), PartTakeActivity.class);
                    startActivity(intent2);
                } else {
                    Intent intent = new Intent(UIUtils.getContext(), UserPasswordLoginActivity.class);
                    // Request code 4 makes onActivityResult open PartTakeActivity after a login
                    // that returns result code 1.
                    startActivityForResult(intent, 4);
                }

                break;
            case R.id.myself_coupon:        //我的钱包
                if (IsVisitor) {
                    dialogPrompt.onConfirm();
                } else {
                    Intent intent2 = new Intent(UIUtils.getContext(), MyWalletActivity.class);
                    startActivity(intent2);
                }
                break;
            case R.id.user_leaderboard:  //积分
                DebugLog.logInfo("点击积分按钮");
                // Points need both a stored name and a non-visitor login. dialogPrompt.onCancel
                // runs before the points screen is started.
                if (TextUtils.isEmpty(UIUtils.getUserName()) || IsVisitor) {
                    //弹出弹窗
                    dialogPrompt.onConfirm();
                } else {
                    dialogPrompt.onCancel();
                    Intent intentdd = new Intent(UIUtils.getContext(), Activity_JifenMain.class);
                    startActivity(intentdd);
                }
                break;
            case R.id.myself_teach://老师专属
                DebugLog.logInfo("老师专属");
                Intent teachIntent = new Intent(UIUtils.getContext(), ZhunShuTeachActivity.class);
                startActivity(teachIntent);
                break;
            // Three different views share this target, and the order list always opens with type
            // 1.
            case R.id.rl_myself_dindan:   //订单
            case R.id.myself_dindan:
            case R.id.tv_myself_dindan:
                if (IsVisitor) {
                    dialogPrompt.onConfirm();
                } else {
                    Intent intent2 = new Intent(UIUtils.getContext(), MyDindanRecActivity.class);
                    intent2.putExtra("type", 1);
                    startActivity(intent2);
                }
                break;
            case R.id.myself_evalution://能力评估
                if (IsVisitor) {
                    dialogPrompt.onConfirm();
                } else {
                    Intent intent2 = new Intent(UIUtils.getContext(), NengliPingguActivity.class);
                    startActivity(intent2);
                }
                break;

            // Same visitor check as the other member entries; only the target screen differs.
            case R.id.myself_posting:  //我的帖子
                if (IsVisitor) {
                    dialogPrompt.onConfirm();
                } else {
                    Intent intent2 = new Intent(UIUtils.getContext(), FindModuleMyPostActivity.class);
                    startActivity(intent2);
                }
                break;


            case R.id.myself_allrecord:   //收藏 错题 历史 笔记
                if (IsVisitor) {
                    dialogPrompt.onConfirm();
                } else {
                    // Uses the same title and type 1 as the code-5 branch of onActivityResult, so
                    // both paths open an identical screen.
                    Intent intent2 = new Intent(UIUtils.getContext(), SubjectActivity.class);
                    intent2.putExtra("title", "收藏 错题 历史 笔记");
                    intent2.putExtra("type", 1);
                    startActivity(intent2);
                }
                break;
            case R.id.rl_myself_notice:   //通知
            case R.id.myself_notice:
                if (!TextUtils.isEmpty(UIUtils.getUserName())) {
                    Intent intent6 = new Intent(UIUtils.getContext(), TongZhi_Activity.class);
                    intent6.putExtra("type", 0);
                    startActivity(intent6);
                } else {
                    Intent intent = new Intent(UIUtils.getContext(), UserPasswordLoginActivity.class);
                    // Request code 9 reopens notices with type 0 after login, while code 10 below
                    // reopens messages with type 1.
                    startActivityForResult(intent, 9);
                }
                break;
            case R.id.rl_myself_message:   //消息咨询
                if (!TextUtils.isEmpty(UIUtils.getUserName())) {
                    Intent intent7 = new Intent(UIUtils.getContext(), TongZhi_Activity.class);
                    intent7.putExtra("type", 1);
                    startActivity(intent7);
                } else {
                    Intent intent = new Intent(UIUtils.getContext(), UserPasswordLoginActivity.class);
                    startActivityForResult(intent, 10);
                }
                break;

            case R.id.myself_offine:  //下载
                Intent intent4 = new Intent(UIUtils.getContext(), DownloadPlayActivity.class);
                startActivity(intent4);
                break;

            case R.id.myself_setting:  //设置
            case R.id.myself_setting_top:  //设置
                if (!TextUtils.isEmpty(UIUtils.getUserName())) {
                    Intent intent5 = new Intent(UIUtils.getContext(), SettingActivity.class);
                    intent5.putExtra("userAllInfo", userAllInfo);
                    startActivity(intent5);
                } else {
                    Intent intent = new Intent(UIUtils.getContext(), UserPasswordLoginActivity.class);
                    // Request code 6 reopens settings after login, passing whatever userAllInfo
                    // holds at that moment.
                    startActivityForResult(intent, 6);
                }
                break;
            default:
                break;
        }
    }

    /**
     * This screen ignores the points, user message, last-week points and VIP pop callbacks, so
     * their bodies are empty.
     */
    @Override
    public void showPoints(int errorCode) {

    }

    @Override
    public void showUserInfoMessage(JavaUserInfoMessageBean bean) {

    }

    @Override
    public void showUserToken(String FeedbackUrl) {
        // The URL is opened only when NetworkUtils reports it reachable. The page opens on the URL
        // with AppUtils.appendUrl's result added to the end. An unreachable URL only shows a
        // toast.
        if (NetworkUtils.isUrlReachable(FeedbackUrl)){
            FeedbackUrl = FeedbackUrl + AppUtils.appendUrl(FeedbackUrl);
            Intent value = new Intent(getActivity(), Activity_WebView.class);
            value.putExtra("url", FeedbackUrl);
            value.putExtra("title", "投诉与建议");
            startActivity(value);
        }else{
            ToastUtils.show("无效的地址");
        }

    }

    @Override
    public void showTips(TipsBean bean) {
        // tipType is set before the dialog is shown so onRight acts on this tip's type. The same
        // type also chooses the confirm text. A null bean shows nothing and keeps the previous
        // tipType.
        if (bean != null) {
            tipType = bean.getTipMsgType();
            tipDialog.setContent(bean.getTipMsg())
                    .setConfirmText(bean.getTipMsgType())
                    .show();
        }
    }

    @Override
    public void showLastWeekPoints(LastWeekGetPointsBean bean) {

    }

    @Override
    public void showVipGradePop(VipGradePopBean bean) {

    }

}
