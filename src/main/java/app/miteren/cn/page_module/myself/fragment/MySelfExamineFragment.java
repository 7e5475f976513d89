/*
 * Shows the user's profile page in one of five skin layouts and routes its buttons to other
 * screens. initView creates the MemberInfoPresenter and reads the skin code, which selects the
 * header and bottom layouts. When UIUtils.getUserName() is non-empty, setUserVisibleHint and
 * updateUserInfo ask the presenter for the profile. The presenter answers through
 * showUserInfoMessage, which fills the views, keeps the bean in userInfo and writes the IsVisitor,
 * NickName, sex, phone and avatar values that later clicks read through SpUtils. Clicks by a user
 * with no name open the login screen for a result, and onActivityResult then opens the page that
 * was asked for.
 */
package app.miteren.cn.page_module.myself.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseMvpFragment;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.AppUserStateResultBean;
import app.miteren.cn.bean.DefiniteBean;
import app.miteren.cn.bean.JavaUserInfoMessageBean;
import app.miteren.cn.bean.LastWeekGetPointsBean;
import app.miteren.cn.bean.TipsBean;
import app.miteren.cn.bean.UserAllInfoBean;
import app.miteren.cn.bean.VipGradePopBean;
import app.miteren.cn.page_module.dialog.AdviceStyleDialog;
import app.miteren.cn.page_module.login.activity.UserPasswordLoginActivity;
import app.miteren.cn.page_module.myself.activity.Activity_WebView;
import app.miteren.cn.page_module.myself.activity.ChangeUserInfoActivity;
import app.miteren.cn.page_module.myself.activity.ClassCodeActivity;
import app.miteren.cn.page_module.myself.activity.MYouNewJuAnActivity;
import app.miteren.cn.page_module.myself.activity.PartTakeActivity;
import app.miteren.cn.page_module.myself.activity.SettingActivity;
import app.miteren.cn.page_module.myself.activity.SubjectActivity;
import app.miteren.cn.page_module.myself.activity.TongZhi_Activity;
import app.miteren.cn.page_module.myself.activity.ZhunShuTeachActivity;
import app.miteren.cn.page_module.myself.presenter.MemberInfoPresenter;
import app.miteren.cn.page_module.myself.data.view.UserStatusView;
import app.miteren.cn.page_module.play.activity.DownloadPlayActivity;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.DialogPrompt;
import app.miteren.cn.utils.NetworkUtils;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.ToastUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.CircleImageView;
import app.miteren.cn.zxing.activity.CaptureActivity;

import cn.miteren.jlyoutiku.R;

/**
 * Acts as the UserStatusView of MemberInfoPresenter. Of the view callbacks written here, only
 * showUserToken and showUserInfoMessage do anything.
 */
public class MySelfExamineFragment extends BaseMvpFragment implements UserStatusView {
    LinearLayout examineLl;
    CircleImageView bigHeadPhoto;                       // 大头像
    TextView rightTextOne;
    LinearLayout rightLayout;                           // 修改·编辑
    TextView rightTextTwo;
    RelativeLayout titleHorizontalLayout;               // 横版标题
    CircleImageView horizontalPhotoImage;
    TextView horizontalName;                            // 昵称
    ImageView horizontalSex;                            // 性别
    TextView horizontalId;
    LinearLayout titleVerticalLayout;                   // 竖版标题
    TextView verticalName;
    ImageView verticalSex;
    TextView verticalId;
    NestedScrollView scrollView;
    LinearLayout bottomLayoutType1;                     // 底部布局，按皮肤类型只显示其中一个
    LinearLayout bottomLayoutType2;
    LinearLayout bottomLayoutType3;
    LinearLayout bottomLayoutType4;
    LinearLayout bottomLayoutType5;
    ImageView codeBtn;
    /**
     * Null until showUserInfoMessage receives a non-null bean; it is passed as the "userAllInfo"
     * extra to SettingActivity, so that extra can still be null if settings opens before the
     * profile has loaded.
     */
    private JavaUserInfoMessageBean userInfo;
    private DialogPrompt dialogPrompt;
    /**
     * Created in initView, so setUserVisibleHint and updateUserInfo can only call it after the
     * view has been built.
     */
    private MemberInfoPresenter presenter;
    /**
     * Raw skin code read once in initView; only a three-character code with a dash yields a layout
     * type.
     */
    String skinCode;
    /**
     * Text after the last dash of skinCode, such as "1" to "5"; it stays null when skinCode does
     * not match, and then no header or bottom layout is shown.
     */
    String examineType;

    // 切换tab时触发
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getView() is null before the view exists, and this guard keeps the presenter and image
        // views from being touched before initView has run.
        if (isVisibleToUser && getView() != null) {
            if (!TextUtils.isEmpty(UIUtils.getUserName())) {
                // The answer comes back through showUserInfoMessage, which fills the name, ID,
                // avatar and sex views.
                presenter.loadUserInfoMessage();
            } else {
                //游客情况提示
                horizontalPhotoImage.setImageResource(R.mipmap.default_head);
                bigHeadPhoto.setImageResource(R.mipmap.default_head);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.logInfo("MyselfFragment onResume");
    }

    /**
     * Fills the header at once from locally stored values, then asks the server for a fresh
     * profile. The nickname is shown when there is one, otherwise the user name. A stored sex of 1
     * picks the male icon and any other value the female one.
     */
    public void updateUserInfo() {
        // horizontalName is null before the view is built, so nothing runs in that state.
        if (horizontalName != null) {
            if (!TextUtils.isEmpty(UIUtils.getUserName())) {
                if (!TextUtils.isEmpty(UIUtils.getNickName()))
                {
                    horizontalName.setText(UIUtils.getNickName());
                    verticalName.setText(UIUtils.getNickName());
                }
                else
                {
                    horizontalName.setText(UIUtils.getUserName());
                    verticalName.setText(UIUtils.getUserName());
                }
                horizontalId.setText("ID：" + UIUtils.getUserName());
                verticalId.setText("ID：" + UIUtils.getUserName());
                UIUtils.picassoImage(horizontalPhotoImage, UIUtils.getHeadPic(), R.mipmap.default_head);
                UIUtils.picassoImage(bigHeadPhoto, UIUtils.getHeadPic(), R.mipmap.default_head);
                horizontalSex.setImageResource(UIUtils.getUserSex() == 1 ? R.mipmap.sex_five_man : R.mipmap.sex_five_feman);
                verticalSex.setImageResource(UIUtils.getUserSex() == 1 ? R.mipmap.sex_five_man : R.mipmap.sex_five_feman);
            }
            //游客情况提示
            if (!TextUtils.isEmpty(UIUtils.getUserName())) {
                presenter.loadUserInfoMessage();
            } else {
                horizontalPhotoImage.setImageResource(R.mipmap.default_head);
                bigHeadPhoto.setImageResource(R.mipmap.default_head);
                horizontalSex.setImageResource(R.mipmap.sex_five_man);
                verticalSex.setImageResource(R.mipmap.sex_five_man);
            }
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected View createView() {
        return UIUtils.inflate(R.layout.myself_examine_fragment_layout);
    }

    @Override
    protected void initView(View view) {
        // applyStatusBarPadding runs on the root layout before anything else is set up.
        applyStatusBarPadding(examineLl);
        presenter = new MemberInfoPresenter(this);
        dialogPrompt = new DialogPrompt(getActivity(), 1);
        skinCode = UIUtils.getSkinCode();
        if (!TextUtils.isEmpty(skinCode)) {
            if (skinCode.length() == 3 && skinCode.contains("-")) {
                // For example, "a-3" gives examineType "3" and the third layout. "ab-" gives an
                // empty string, so every layout stays hidden. "-ab" gives "ab", which matches no
                // case and falls back to layout 1.
                examineType = skinCode.substring(skinCode.lastIndexOf("-") + 1);
            }
        }
        // Must come after examineType is set, because initStyle picks the layouts from it.
        initStyle();
    }

    /**
     * 点击事件
     */
    public void onClick(View v) {
        // Written by showUserInfoMessage from the server's visitor flag; it reads false when
        // nothing has been stored yet.
        boolean isVisitor = (boolean) SpUtils.get(UIUtils.getContext(), "IsVisitor", false);
        switch (v.getId()) {
            case R.id.myself_title_horizontal:       // 个人信息编辑
            case R.id.myself_title_vertical:
                if (isVisitor) {
                    // Visitors get the prompt dialog instead of the profile edit page.
                    dialogPrompt.onConfirm();
                } else {
                    startActivity(new Intent(UIUtils.getContext(), ChangeUserInfoActivity.class));
                }
                break;
            case R.id.myself_couple_btn_type1:
            case R.id.myself_couple_btn_type2:
            case R.id.myself_couple_btn_type3:
            case R.id.myself_couple_btn_type4:
            case R.id.myself_couple_btn_type5:
                if (isVisitor) {
                    dialogPrompt.onConfirm();
                } else {
                    // The presenter answers through showUserToken, which opens the feedback page
                    // in a web view.
                    presenter.loadUserToken();
                }
                break;
            case R.id.myself_message_btn_type1:   // 我的消息
            case R.id.myself_message_btn_type2:
            case R.id.myself_message_btn_type3:
            case R.id.myself_message_btn_type4:
            case R.id.myself_message_btn_type5:
                // The message page is gated on a stored user name, not on the IsVisitor flag used
                // by the edit and feedback buttons.
                if (!TextUtils.isEmpty(UIUtils.getUserName())) {
                    Intent intent = new Intent(UIUtils.getContext(), TongZhi_Activity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                } else {
                    // Request code 9 comes back to onActivityResult, which opens the message page
                    // when resultCode is 1.
                    startActivityForResult(new Intent(UIUtils.getContext(), UserPasswordLoginActivity.class), 9);
                }
                break;
            case R.id.myself_service_btn_type1:       // 联系客服
            case R.id.myself_service_btn_type2:
            case R.id.myself_service_btn_type3:
            case R.id.myself_service_btn_type4:
            case R.id.myself_service_btn_type5: {
                // The listener dials only a non-empty phone number, and the online advice option
                // is hidden once the dialog has been shown.
                final AdviceStyleDialog adviceDialog = new AdviceStyleDialog(getActivity());
                adviceDialog.setListener(new AdviceStyleDialog.AdviceSelectListener() {
                    @Override
                    public void onPhoneSelected(String phone) {
                        if (!TextUtils.isEmpty(phone)) {
                            AppUtils.callPhone(phone);
                        }
                    }
                });
                adviceDialog.show().show();
                adviceDialog.setOnlineAdviceVisibility(View.GONE);
            }
            break;
            case R.id.myself_setting_btn_type1:      // 设置
            case R.id.myself_setting_btn_type2:
            case R.id.myself_setting_btn_type3:
            case R.id.myself_setting_btn_type4:
            case R.id.myself_setting_btn_type5:
                if (!TextUtils.isEmpty(UIUtils.getUserName())) {
                    Intent intent = new Intent(UIUtils.getContext(), SettingActivity.class);
                    intent.putExtra("userAllInfo", userInfo);
                    startActivity(intent);
                } else {
                    // Request code 6 leads onActivityResult to open settings after a successful
                    // login.
                    startActivityForResult(new Intent(UIUtils.getContext(), UserPasswordLoginActivity.class), 6);
                }
                break;
            case R.id.myself_teacher_btn_type1:       // 专属老师
            case R.id.myself_teacher_btn_type2:
            case R.id.myself_teacher_btn_type3:
            case R.id.myself_teacher_btn_type4:
            case R.id.myself_teacher_btn_type5:
                // The teacher page and the scanner below open with no login or visitor check.
                startActivity(new Intent(UIUtils.getContext(), ZhunShuTeachActivity.class));
                break;
            case R.id.myself_code_btn:       // 扫码
                startActivity(new Intent(UIUtils.getContext(), CaptureActivity.class));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 1 starts a page. Of the request codes here, the clicks in this class use
        // only 6 and 9; code 2 matches but does nothing.
        if (requestCode == 1 && resultCode == 1) {
            startActivity(new Intent(UIUtils.getContext(), MYouNewJuAnActivity.class));

        } else if (requestCode == 2 && resultCode == 1) {

        } else if (requestCode == 3 && resultCode == 1) {
            startActivity(new Intent(UIUtils.getContext(), ClassCodeActivity.class));

        } else if (requestCode == 4 && resultCode == 1) {
            startActivity(new Intent(UIUtils.getContext(), PartTakeActivity.class));

        } else if (requestCode == 5 && resultCode == 1) {
            Intent intent1 = new Intent(UIUtils.getContext(), SubjectActivity.class);
            intent1.putExtra("title", "收藏 错题 历史 笔记");
            intent1.putExtra("type", 1);
            startActivity(intent1);

        } else if (requestCode == 6 && resultCode == 1) {
            // Same settings launch as the logged-in click path; userInfo is whatever the last
            // profile load left, possibly null.
            Intent intent1 = new Intent(UIUtils.getContext(), SettingActivity.class);
            intent1.putExtra("userAllInfo", userInfo);
            startActivity(intent1);

        } else if (requestCode == 7 && resultCode == 1) {
            startActivity(new Intent(UIUtils.getContext(), DownloadPlayActivity.class));

        } else if (requestCode == 9 && resultCode == 1) {
            Intent intent = new Intent(UIUtils.getContext(), TongZhi_Activity.class);
            intent.putExtra("type", 0);
            startActivity(intent);
        }
    }

    /**
     * 初始化皮肤样式
     */
    private void initStyle() {
        showLayoutByType();
        // Drawable alpha runs from 0 to 255, so 15 leaves the label background at about 6%
        // opacity.
        rightTextOne.getBackground().setAlpha(15);
    }

    /**
     * 隐藏所有布局
     */
    private void hideAllLayouts() {
        // Resets the background to the light grey default; layouts 4 and 5 later switch it to
        // white.
        scrollView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.rgbf6f6f6));
        titleHorizontalLayout.setVisibility(View.GONE);
        titleVerticalLayout.setVisibility(View.GONE);
        rightTextOne.setVisibility(View.GONE);
        rightLayout.setVisibility(View.GONE);
        bottomLayoutType1.setVisibility(View.GONE);
        bottomLayoutType2.setVisibility(View.GONE);
        bottomLayoutType3.setVisibility(View.GONE);
        bottomLayoutType4.setVisibility(View.GONE);
        bottomLayoutType5.setVisibility(View.GONE);
    }

    /**
     * 根据皮肤类型选择显示哪个布局
     */
    private void showLayoutByType() {
        // Hiding everything first means only the views of the chosen type end up visible.
        hideAllLayouts();
        if (TextUtils.isEmpty(examineType)) {
            return;
        }
        // Stays -1 when examineType is non-empty but not "1" to "5", which sends it to the default
        // branch.
        int exType = -1;
        switch (examineType) {
            case "1":
                exType = 1;
                break;
            case "2":
                exType = 2;
                break;
            case "3":
                exType = 3;
                break;
            case "4":
                exType = 4;
                break;
            case "5":
                exType = 5;
                break;
        }

        // Case 1 and default share one body, so any unknown type gets the horizontal header, the
        // right label and bottom layout 1.
        switch (exType) {
            case 1:
            default:
                titleHorizontalLayout.setVisibility(View.VISIBLE);                         // 显示title布局
                rightTextOne.setVisibility(View.VISIBLE);
                bottomLayoutType1.setVisibility(View.VISIBLE);                             // 显示底部布局样式
                break;
            case 2:
                titleHorizontalLayout.setVisibility(View.VISIBLE);
                rightLayout.setVisibility(View.VISIBLE);
                // Types 2 and 3 label the right button "修改" and type 4 labels it "编辑"; type 5
                // shows neither right view, only the vertical header.
                rightTextTwo.setText("修改");
                bottomLayoutType2.setVisibility(View.VISIBLE);
                break;
            case 3:
                titleHorizontalLayout.setVisibility(View.VISIBLE);
                rightLayout.setVisibility(View.VISIBLE);
                rightTextTwo.setText("修改");
                bottomLayoutType3.setVisibility(View.VISIBLE);
                break;
            case 4:
                titleHorizontalLayout.setVisibility(View.VISIBLE);
                rightLayout.setVisibility(View.VISIBLE);
                rightTextTwo.setText("编辑");
                bottomLayoutType4.setVisibility(View.VISIBLE);
                scrollView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
                break;
            case 5:
                titleVerticalLayout.setVisibility(View.VISIBLE);
                bottomLayoutType5.setVisibility(View.VISIBLE);
                scrollView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
                break;

        }
    }

    // 打开意见反馈页面
    @Override
    public void showUserToken(String urlStr) {
        // Only a URL that NetworkUtils.isUrlReachable accepts opens the page; any other gets an
        // invalid-address toast.
        if (NetworkUtils.isUrlReachable(urlStr)) {
            // The suffix from AppUtils.appendUrl is built from the same URL and appended to it
            // before loading.
            String url = urlStr + AppUtils.appendUrl(urlStr);
            Intent intent = new Intent(getActivity(), Activity_WebView.class);
            intent.putExtra("url", url);
            intent.putExtra("title", "意见反馈");
            startActivity(intent);

        } else {
            ToastUtils.showToast("无效的地址");
        }
    }


    @Override
    public void showUserInfoMessage(JavaUserInfoMessageBean userInfoBean) {
        // A null bean is shown as a logged-out header, with the sex icons hidden and nothing
        // stored.
        if (userInfoBean != null) {
            userInfo = userInfoBean;
            // Only an exactly empty head picture skips this; a null one still loads the
            // placeholder and stores an empty string.
            if (!"".equals(userInfoBean.getHeadPic())) {
                UIUtils.picassoImage(horizontalPhotoImage, userInfoBean.getHeadPic(), R.mipmap.default_head);
                UIUtils.picassoImage(bigHeadPhoto, userInfoBean.getHeadPic(), R.mipmap.default_head);
                SpUtils.put(UIUtils.getContext(), "HeadPic", !TextUtils.isEmpty(userInfoBean.getHeadPic()) ? userInfoBean.getHeadPic() : "");
            }
            // A server value of "1" marks a visitor login, and the flag is stored for the visitor
            // checks in onClick.
            boolean bl = "1".equals(userInfoBean.getIsVisitorLogin());
            SpUtils.put(UIUtils.getContext(), "IsVisitor", bl);
            SpUtils.put(UIUtils.getContext(), "NickName", !TextUtils.isEmpty(userInfoBean.getNickName()) ? userInfoBean.getNickName() : "");
            // A non-empty sex must be a decimal integer string, since Integer.valueOf parses it; an
            // empty one leaves the stored value. 1 shows the male icon, and every other value shows the female one.
            if (!TextUtils.isEmpty(userInfoBean.getSex())) {
                SpUtils.put(UIUtils.getContext(), "usersex", Integer.valueOf(userInfoBean.getSex()));    // 性别：1 为男
            }
            SpUtils.put(UIUtils.getContext(), "telePhone", !TextUtils.isEmpty(userInfoBean.getMobile()) ? userInfoBean.getMobile() : "");
            //游客情况提示
            String nickname = userInfoBean.getNickName();
            // Falls back to the user name when the nickname is null or empty, as updateUserInfo
            // does.
            if (TextUtils.isEmpty(nickname)) {
                nickname = userInfoBean.getUserName();
            }
            // Visitors see the logged-out name and login hint instead of their name and ID, and
            // their sex icons are hidden below.
            horizontalName.setText(bl ? "未登录" : nickname);
            verticalName.setText(bl ? "未登录" : nickname);
            horizontalId.setText(bl ? "点击登录，享受更多权益~" : "ID：" + userInfoBean.getUserName());
            verticalId.setText(bl ? "点击登录，享受更多权益~" : "ID：" + userInfoBean.getUserName());
            // Compared as the string "1" here, while the stored copy above is the parsed integer.
            horizontalSex.setImageResource("1".equals(userInfoBean.getSex()) ? R.mipmap.sex_five_man : R.mipmap.sex_five_feman);
            verticalSex.setImageResource("1".equals(userInfoBean.getSex()) ? R.mipmap.sex_five_man : R.mipmap.sex_five_feman);
            if (bl) {
                horizontalSex.setVisibility(View.GONE);
                verticalSex.setVisibility(View.GONE);
            } else {
                horizontalSex.setVisibility(View.VISIBLE);
                verticalSex.setVisibility(View.VISIBLE);
            }

        } else {
            horizontalName.setText("未登录");
            verticalName.setText("未登录");
            horizontalId.setText("点击登录，享受更多权益~");
            verticalId.setText("点击登录，享受更多权益~");
            horizontalSex.setVisibility(View.GONE);
            verticalSex.setVisibility(View.GONE);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // The presenter is built in initView instead of through this factory.
        return null;
    }

    @Override
    protected void handleArguments(Bundle arguments) {

    }

    /**
     * The points, VIP, state, definite, last-week, tips and all-info callbacks here ignore their
     * results, so this page shows none of that data.
     */
    @Override
    public void showPoints(int count) {

    }

    @Override
    public void showVipGradePop(VipGradePopBean bean) {

    }

    @Override
    public void showUserState(AppUserStateResultBean bean) {

    }

    @Override
    public void showDefiniteInfo(DefiniteBean bean) {

    }

    @Override
    public void showLastWeekPoints(LastWeekGetPointsBean bean) {

    }

    @Override
    public void showTips(TipsBean bean) {

    }

    @Override
    public void showUserAllInfo(UserAllInfoBean bean) {

    }
}
