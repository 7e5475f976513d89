/*
 * Offers phone-number binding after a third-party login by driving JVerificationInterface through
 * init, an availability check, preLogin and loginAuth, then sending what loginAuth returns,
 * together with the third-party data, to ApiRequests.loginWithJiguang. When init, the availability
 * check or preLogin fails its code check, gotoRegister sends the user to UserRegisterActivity
 * instead. The auth page is styled by a JVerifyUIConfig whose added views open the register or
 * account-binding screens or go back. thirdInfo, fromPage and loginType come from the launching
 * Intent and are passed on to later screens and requests, and every back route ends in handleBack.
 */
package app.miteren.cn.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.DynamicLoginData;
import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.page_module.login.contract.ThirdLoginContract;
import app.miteren.cn.page_module.login.activity.BindUserAccountActivity;
import app.miteren.cn.page_module.login.activity.UserRegisterActivity;
import app.miteren.cn.page_module.login.presenter.OneTapLoginPresenter;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.CustomToast;
import app.miteren.cn.utils.TrackingEvents;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.AppConstants;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.PrivacyBean;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.api.VerifyListener;
import cn.miteren.jlyoutiku.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AutoBindActivity extends BaseAbstractActivity implements ThirdLoginContract.ThirdLoginView {

    /**
     * Third-party account data, kept as received and forwarded to the register and binding screens
     * and to the login request.
     */
    private Map<String, String> thirdInfo;
    /**
     * Name of the launching screen; only the value FirstShowLoginActivity changes what handleBack
     * does.
     */
    private String fromPage;

    /**
     * Created at the start of initUiAndListener and used by handleBack for quickLogin;
     * getPresenter does not return it.
     */
    private OneTapLoginPresenter presenter;
    /**
     * Login type label forwarded to later screens, passed to quickLogin and recorded in tracking
     * events.
     */
    private String loginType;


    @Override
    protected void initNetData() {

    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onDynamicLogin(DynamicLoginData data) {

    }

    @Override
    public void leagueThirdLogin(String type, String code, String state) {
    }

    @Override
    protected void initBundle() {
        // The extra is cast without a check; if it is absent, thirdInfo stays null and that null
        // is what gets forwarded.
        thirdInfo = (Map<String, String>) getIntent().getSerializableExtra("thirdInfoMap");
        fromPage = getIntent().getStringExtra("from");
        loginType = getIntent().getStringExtra("visitLoginType");
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }


    @Override
    public int initContentView() {
        return R.layout.activity_auto_bind;
    }

    @Override
    public void initUiAndListener() {
        // Built before any SDK call because handleBack can be reached from the auth page at any
        // point afterwards.
        presenter = new OneTapLoginPresenter(this);
        // Starts the chain with a 5000 ms init timeout; only result code 8000 continues, any other
        // code falls back to gotoRegister.
        JVerificationInterface.init(UIUtils.getContext(), 5000, new RequestCallback<String>() {
            @Override
            public void onResult(int code, String result) {
                if (code == 8000) {
                    boolean verifyEnable = JVerificationInterface.checkVerifyEnable(AutoBindActivity.this);
                    if (verifyEnable) {
                        // preLogin also gets 5000 ms, and the loading indicator is hidden on any
                        // result before the code is checked.
                        JVerificationInterface.preLogin(AutoBindActivity.this, 5000, new PreLoginListener() {
                            @Override
                            public void onResult(int code, String content) {
                                hideLoading();
                                // Codes 7000 and 6004 both build and open the auth page; every
                                // other code goes to the register screen.
                                if (code == 7000 ||code ==6004) {
                                    // The custom views are placed on the auth page by top margin
                                    // in a relative layout, through dip2px: title at 17, hint at
                                    // 50, other-number button at 361 and existing-account link at
                                    // 410, so moving one can overlap another.
                                    TextView phoneBindText = new TextView(AutoBindActivity.this);
                                    phoneBindText.setText("绑定手机号");
                                    phoneBindText.setTextSize( TypedValue.COMPLEX_UNIT_SP,16 );
                                    phoneBindText.setTextColor(Color.parseColor("#111111"));
                                    RelativeLayout.LayoutParams phoneBindTextEvt=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                                    phoneBindTextEvt.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                                    phoneBindTextEvt.setMargins(0,UIUtils.dip2px(17.0F),0,0 );
                                    phoneBindTextEvt.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                    phoneBindText.setLayoutParams(phoneBindTextEvt);


                                    // The hint banner stretches across the page with dip2px(15)
                                    // side margins and sits under the title.
                                    TextView hintText = new TextView(AutoBindActivity.this);
                                    hintText.setText( "手机号用于登录和重置密码等，为了您的账号安全请尽快绑定" );
                                    hintText.setTextSize( TypedValue.COMPLEX_UNIT_SP,10 );
                                    hintText.setTextColor( AppUtils.getColor(R.color.colorAccount ));
                                    hintText.setBackgroundResource( R.drawable.shape_auto_bind_tishi_bg );
                                    hintText.setPadding( UIUtils.dip2px( 8.0F ),UIUtils.dip2px( 14.0F ),UIUtils.dip2px( 15.0F ),UIUtils.dip2px( 14.0F ));
                                    // setCompoundDrawables draws a drawable only inside its
                                    // bounds, so the bounds are set to the icon's minimum size
                                    // first.
                                    Drawable leftDrawable = UIUtils.getContext().getResources().getDrawable( R.mipmap.icon_auto_bind_left_logo );
                                    leftDrawable.setBounds( 0,0,leftDrawable.getMinimumWidth(),leftDrawable.getMinimumHeight() );
                                    hintText.setCompoundDrawables( leftDrawable,null,null,null );
                                    hintText.setCompoundDrawablePadding( UIUtils.dip2px(5.0F) );
                                    RelativeLayout.LayoutParams hintTextParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                                    hintTextParams.setMargins(UIUtils.dip2px( 15.0F ),UIUtils.dip2px( 50.0F ),UIUtils.dip2px( 15.0F ),0 );
                                    hintText.setLayoutParams( hintTextParams );


                                    TextView phoneBindButton = new TextView(AutoBindActivity.this);
                                    phoneBindButton.setBackgroundResource( R.drawable.item_new_version_default2);
                                    phoneBindButton.setText("绑定其他手机号");
                                    phoneBindButton.setTextColor(Color.parseColor("#333333"));
                                    phoneBindButton.setTextSize( TypedValue.COMPLEX_UNIT_SP,16 );
                                    phoneBindButton.setGravity(Gravity.CENTER_VERTICAL);
                                    // The button text is not centred horizontally by gravity; it
                                    // starts after a fixed dip2px(97) left padding inside the
                                    // dip2px(290) width.
                                    phoneBindButton.setPadding(UIUtils.dip2px(97.0F),0,0,0);
                                    RelativeLayout.LayoutParams phoneBindButtonParams=new RelativeLayout.LayoutParams(UIUtils.dip2px( 290 ),UIUtils.dip2px( 43 ));
                                    phoneBindButtonParams.setMargins(0,UIUtils.dip2px( 361 ),0,0 );
                                    phoneBindButtonParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                                    phoneBindButton.setLayoutParams( phoneBindButtonParams );


                                    // Back arrow with a dip2px(39) by dip2px(26) area, offset from
                                    // the top left corner.
                                    ImageView mBackBtn = new ImageView(AutoBindActivity.this);
                                    mBackBtn.setImageResource( R.mipmap.back_black );
                                    mBackBtn.setPadding( UIUtils.dip2px( 3.0F ),UIUtils.dip2px( 3.0F ),UIUtils.dip2px( 3.0F ),UIUtils.dip2px( 3.0F ));
                                    RelativeLayout.LayoutParams mBackBtnEvt=new RelativeLayout.LayoutParams(UIUtils.dip2px( 39.0F ),UIUtils.dip2px( 26.0F ));
                                    mBackBtnEvt.setMargins(UIUtils.dip2px( 8.0F ),UIUtils.dip2px( 15.0F ),0,0 );
                                    mBackBtn.setLayoutParams( mBackBtnEvt );

                                    // Padding of dip2px(13) on every side enlarges the touch area
                                    // around the small link text.
                                    TextView phoneHaveText = new TextView(AutoBindActivity.this);
                                    phoneHaveText.setText( "绑定已有账号" );
                                    phoneHaveText.setTextColor( getResources().getColor( R.color.colorAccount ));
                                    phoneHaveText.setTextSize( TypedValue.COMPLEX_UNIT_SP,12 );
                                    phoneHaveText.setPadding( UIUtils.dip2px( 13.0F ),UIUtils.dip2px( 13.0F ),UIUtils.dip2px( 13.0F ),UIUtils.dip2px( 13.0F ));
                                    //创建布局控制，wrap_content表示由子类决定大小
                                    RelativeLayout.LayoutParams LayoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                                    LayoutParams.setMargins(0,UIUtils.dip2px( 410 ),0,0 );
                                    LayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                                    phoneHaveText.setLayoutParams( LayoutParams );


                                    // Both agreement links take their URLs from values stored in
                                    // SpUtils under the app's agreement keys; the same keys feed
                                    // setAppPrivacyOne and setAppPrivacyTwo below.
                                    PrivacyBean privacyBean1 = new PrivacyBean("、注册协议", (String) SpUtils.get(AppConstants.registrationAgreementUrlKey,""), "");
                                    PrivacyBean privacyBean2 = new PrivacyBean("、隐私政策", (String) SpUtils.get(AppConstants.privacyProtocolUrlKey,""), "");
                                    List<PrivacyBean> privacyBeanList = new ArrayList<>();
                                    privacyBeanList.add(privacyBean1);
                                    privacyBeanList.add(privacyBean2);


                                    // Hides the SDK navigation bar and logo, so the custom title
                                    // and back arrow stand in for them. The number field, slogan
                                    // and login button are placed by Y offsets 170, 205 and 304,
                                    // and the login button is 290 by 43, the same numbers given to
                                    // the custom button placed below it. The privacy checkbox
                                    // starts unchecked via setPrivacyState(false), and the centred
                                    // hint toast asks the user to agree first.
                                    JVerifyUIConfig uiConfig = new JVerifyUIConfig.Builder()
                                            .setNavHidden(true)
                                            .setLogBtnOffsetY(304)
                                            .setNeedStartAnim( false )
                                            .setVirtualButtonTransparent(true)
                                            .setStatusBarHidden(false)
                                            .setLogoHeight(80)
                                            .setLogoWidth(80)
                                            .setLogoHidden(true)   //设置隐藏logo
                                            .setNumFieldOffsetY(170) //手机号码栏 y 轴偏移
                                            .setNumberColor( 0xFF222222 ) //手机号码字体颜色
                                            .setNumberSize( 21 )
                                            .setLogBtnImgPath( "item_new_version_check" )
                                            .setLogBtnText( "一键绑定" )//登录按钮文字
                                            .setLogBtnTextSize( 16 )//登录按钮文字大小
                                            .setLogBtnWidth( 290 )
                                            .setLogBtnHeight( 43 )
                                            .setSloganHidden( false )
                                            .setSloganTextColor( 0xFF4B538A )//slogan文字颜色
                                            .setSloganTextSize( 11 )//slogan文字大小
                                            .setSloganOffsetY( 205 )
                                            .enableHintToast( true, CustomToast.makeCenteredToast("请先勾选同意 运营商统一认证服务条款、注册协议、隐私政策") )
                                            .setAppPrivacyColor( 0xFFB9BACB,0xFF4B538A )  //协议内容颜色，协议名称颜色
                                            .setPrivacyState( false )
                                            .setAppPrivacyNavTitle1("注册协议")
                                            .setAppPrivacyNavTitle2("隐私政策")
                                            .setPrivacyNameAndUrlBeanList( privacyBeanList )
                                            .setPrivacyTextCenterGravity( true )  //提示文字是否剧中显示
                                            .setAppPrivacyOne("、注册协议", (String) SpUtils.get(AppConstants.registrationAgreementUrlKey,""))
                                            .setAppPrivacyTwo("、隐私政策", (String) SpUtils.get(AppConstants.privacyProtocolUrlKey,""))
                                            .setUncheckedImgPath( "icon_xieyi_check_none" ) //输入协议框　没选中协议时的图片
                                            .setCheckedImgPath(  "icon_xieyi_check_yes" )//输入协议框　已选中协议的图片
                                            .setPrivacyCheckboxSize( 25 )
                                            .setPrivacyCheckboxInCenter( false ) //勾选框是否剧中显示
                                            .setPrivacyText( "我已阅读并同意", "" )
                                            .addCustomView( phoneBindText, false, null )
                                            .addCustomView( hintText, false, null )
                                            .addCustomView( phoneBindButton, false, new JVerifyUIClickCallback() {
                                                // Opens the register screen for another number,
                                                // tagged from AutoBindActivity, with request code 10
                                                // so a result of 1 reaches onActivityResult.
                                                @Override
                                                public void onClicked(Context context, View view) {
                                                    Intent intent = new Intent(UIUtils.getContext(), UserRegisterActivity.class);
                                                    intent.putExtra("thirdInfoMap", (Serializable) thirdInfo);
                                                    intent.putExtra("from","AutoBindActivity");
                                                    intent.putExtra("visitLoginType",loginType);
                                                    startActivityForResult(intent,10);
                                                }
                                            } )
                                            .addCustomView( mBackBtn, false, new JVerifyUIClickCallback() {
                                                @Override
                                                public void onClicked(Context context, View view) {
                                                    handleBack();
                                                }
                                            } )
                                            .addCustomView( phoneHaveText, false, new JVerifyUIClickCallback() {
                                                @Override
                                                public void onClicked(Context context, View view) {
                                                    // Opens the existing-account binding screen with
                                                    // request code 10; here the third-party map travels
                                                    // under the key thirdBindInfoMap, not thirdInfoMap
                                                    // as for registration.
                                                    Intent intent = new Intent(UIUtils.getContext(), BindUserAccountActivity.class);

                                                    Bundle bundle = new Bundle();
                                                    bundle.putSerializable("thirdBindInfoMap", (Serializable) thirdInfo);
                                                    bundle.putString("visitLoginType",loginType);
                                                    intent.putExtras(bundle);
                                                    startActivityForResult(intent, 10);
                                                }
                                            } )
                                            .build();
                                    // Auto-finish is off, so the auth page stays open after login
                                    // until onDestroy dismisses it; loginAuth times out after 15
                                    // seconds.
                                    LoginSettings settings = new LoginSettings();
                                    settings.setAutoFinish(false);  //设置登录完成后是否自动关闭授权页
                                    settings.setTimeout(15 * 1000); //设置超时时间，单位毫秒
                                    settings.setAuthPageEventListener(new AuthPageEventListener() {
                                        @Override
                                        public void onEvent(int cmd, String msg) {
                                            // For event 1, handleBack runs only when UIUtils
                                            // reports an empty user name; other events are
                                            // ignored.
                                            if( cmd==1 ) {
                                                if(TextUtils.isEmpty( UIUtils.getUserName() )) {
                                                    handleBack();

                                                }
                                            }
                                        }
                                    });

                                    // The config is installed before loginAuth so the page that
                                    // call opens uses it.
                                    JVerificationInterface.setCustomUIWithConfig(uiConfig);
                                     JVerificationInterface.loginAuth( AutoBindActivity.this, settings, new VerifyListener() {
                                         @Override
                                         public void onResult(int code, String content, String operator) {

                                             // Only code 6000 sends the returned content, along
                                             // with thirdInfo, to the server; on any other code
                                             // nothing happens here and the auth page stays as it
                                             // is.
                                             if (code == 6000){
                                                 ApiRequests.loginWithJiguang(content,thirdInfo).subscribe( new HttpResultSubscriber() {
                                                     @Override
                                                     public void onSuccessData(Object o) {
                                                         // The result is cast to BaseBean<DynamicLoginData>
                                                         // without a type check.
                                                         handleLoginResult((BaseBean<DynamicLoginData>) o);
                                                     }

                                                     private void handleLoginResult(BaseBean<DynamicLoginData> o) {
                                                         // Both outcomes are tracked under loginSuccessEvent
                                                         // and told apart by IsSuccess. ResultCode 0 saves
                                                         // the login data and stores Data.IsFirst under
                                                         // isFirstLoginKey; any other code records Message as
                                                         // FailureReason and stores nothing.
                                                         if (o.ResultCode==0){
                                                             Map<String, Object> propertiesMap = new HashMap<>();
                                                             propertiesMap.put("LoginType",loginType);
                                                             propertiesMap.put("IsSuccess",true);
                                                             TrackingEvents.trackEvent(TrackingEvents.loginSuccessEvent, propertiesMap);

                                                             UIUtils.saveLoginData(AutoBindActivity.this,o.Data,false);
                                                             SpUtils.put(AppConstants.isFirstLoginKey, o.Data.IsFirst);
                                                         }
                                                         else {
                                                             Map<String, Object> propertiesMap = new HashMap<>();
                                                             propertiesMap.put("LoginType",loginType);
                                                             propertiesMap.put("IsSuccess",false);
                                                             propertiesMap.put("FailureReason",o.Message);
                                                             TrackingEvents.trackEvent(TrackingEvents.loginSuccessEvent, propertiesMap);
                                                         }
                                                     }
                                                 } );
                                             }
                                         }
                                     } );

                                } else {
                                    // Register fallback when preLogin returns a code other than
                                    // 7000 or 6004.
                                    gotoRegister(thirdInfo);
                                }
                            }
                        });
                    }else {
                        // Fallback when checkVerifyEnable returns false.
                        gotoRegister(thirdInfo);
                    }

                }else {
                    // Fallback when init returns anything but 8000.
                    gotoRegister(thirdInfo);
                }
            }
        });

    }

    @Override
    public void finishThisActivity(int type) {
        super.finishThisActivity( type );
        if (type==1) {
            enterJoinPage();
        }
        finish();
    }

    @Override
    public void onThirdInfoReceived(Map<String, String> thirdInfo) {

    }

    @Override
    public void onLoginDone() {

    }

    /**
     * The system back key takes the same route as the custom back arrow and the auth page event.
     */
    @Override
    public void onBackPressed() {
        handleBack();

    }

    /**
     * Unlike the button path, this tags the request as from FirstShowLoginActivity and finishes
     * this activity right after starting the register screen, so the user does not come back here.
     */
    private void gotoRegister(Map<String, String> thirdInfo) {
        Intent intent = new Intent(UIUtils.getContext(), UserRegisterActivity.class);
        intent.putExtra("thirdInfoMap", (Serializable) thirdInfo);
        intent.putExtra("from","FirstShowLoginActivity");
        intent.putExtra("visitLoginType",loginType);
        startActivityForResult(intent,10);
        finish();
    }

    private void handleBack() {
        // Calling equals on the literal keeps a null fromPage from throwing; that case simply
        // finishes.
        if ("FirstShowLoginActivity".equals(fromPage)) {
            presenter.quickLogin(loginType);
        }else {
            finish();
        }
    }






    @Override
    protected void onDestroy() {
        // With auto-finish off, the auth page is closed here explicitly; the callback only logs
        // its result code and text.
        JVerificationInterface.dismissLoginAuthActivity(true, new RequestCallback<String>() {
            @Override
            public void onResult(int code, String content) {

                Log.i("sdsd", "[dismissLoginAuthActivity] code = " + code + " desc = " + content);
            }
        });
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 with result 1 closes this activity; request 10 with result 1, from the
        // register or binding screens, opens the join page. Other pairs are ignored.
        if (requestCode==1&&resultCode==1){
            finish();
        }else if (requestCode==10&&resultCode==1){
            enterJoinPage();
        }
    }

    /**
     * Delegates to UIUtils.handleLoginJoinPage with this activity; shared by finishThisActivity
     * and onActivityResult.
     */
    public void enterJoinPage() {
        UIUtils.handleLoginJoinPage(this);
    }
}
