/*
 * Shows the details of one live VIP course and lets the user browse its lessons or add it to the
 * shopping cart. The course arrives as a serialized PPliveVipData extra, and initViews fills every
 * view from it synchronously. A background thread then reloads the intro with its images. The
 * lesson list and the cart add are fetched with HttpTask. All results come back as messages to the
 * single messageHandler, which updates the views on the main thread. A cart purchase opens
 * ShoppingCartActivity, and that screen's result code can close this screen too.
 */
package app.miteren.cn.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.miteren.cn.adapter.PPLiveHomeAdapter;
import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.bean.CartMessBean;
import app.miteren.cn.bean.PPLiveHomePageInfo;
import app.miteren.cn.bean.PPliveVipInfo;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.page_module.buy.activity.ShoppingCartActivity;
import app.miteren.cn.page_module.login.activity.UserPasswordLoginActivity;
import app.miteren.cn.page_module.myself.activity.Activity_WebView;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.DialogPrompt;
import app.miteren.cn.utils.HttpTask;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.ListViewOnMeasure;

import cn.miteren.application.SysApplication;
import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PPLiveVIPDetailActivity extends BaseActivity implements View.OnClickListener {

    private TitleBar titleBar;
    private ListViewOnMeasure listView;
    private WebView webView;
    private ScrollView detailScroll;
    private LinearLayout listLayout;
    /**
     * The course being shown, taken from the intent. initViews dereferences it throughout, so the
     * caller must always supply the "PPliveVipData" extra.
     */
    private PPliveVipInfo.PPliveVipData vipData;
    private TextView titleView;
    private TextView courseHourView;
    private TextView introView;
    private TextView teacherView;
    private TextView dateView;
    private TextView priceView;
    private TextView favourPriceView;
    private TextView detailTab;
    private TextView listTab;
    private TextView buyButton;
    private ImageView contactImage;
    private TextView courseEndView;
    private List<PPLiveHomePageInfo.PPLiveHomePageData> dataList;
    private PPLiveHomeAdapter listAdapter;
    /**
     * The what codes that HttpTask replies are routed by in messageHandler. The image-loaded intro
     * uses the separate literal code 955, which differs from both.
     */
    private final int msgTypeCourses = 1;
    private final int msgTypeCart = 2;
    private String userName;
    private DialogPrompt loginPrompt;
    /**
     * Written by the image-loading thread just before it posts message 955, and read only in that
     * message's handler on the main thread.
     */
    private Spanned introSpanned;

    @Override
    protected void initBundle() {
    }

    @Override
    public int initContentView() {
        return R.layout.activity_pplive_vip_detail;
    }

    @Override
    public void initUiAndListener() {
        dataList = new ArrayList<>();
        // Any screen starting this activity must put the course under this exact key. A missing
        // extra makes vipData null and the log line below throws.
        vipData = (PPliveVipInfo.PPliveVipData) getIntent().getSerializableExtra("PPliveVipData");
        DebugLog.logInfo("PPLiveVIPActivity vipData.id:"+vipData.Id);
        userName = (String) SpUtils.get(this,"username", "");
        loginPrompt = new DialogPrompt(this,2);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reread on every resume, so a user who logs in from the login screen opened by the buy
        // button is seen when control comes back here.
        userName = (String) SpUtils.get(this,"username", "");
        // The buy path shows the loading dialog before it may jump to the login screen, so it is
        // dismissed here on return.
        UIUtils.isDismissDialog(dialogLoad);
        boolean isVisitor = (boolean) SpUtils.get(UIUtils.getContext(), "IsVisitor", false);
        // A user who is no longer a visitor, for example after logging in, gets the login prompt
        // cancelled.
        if (!isVisitor)
            loginPrompt.onCancel();
    }

    private void initViews() {
        titleBar = new TitleBar(this);
        titleBar.setTitle("课程详情");
        titleBar.showBackButton().setOnClickListener(this);
        titleView = findViewById(R.id.vip_detail_title);
        courseHourView = findViewById(R.id.vip_detail_course_hour);
        introView = findViewById(R.id.pplive_vip_detail_intro);
        teacherView = findViewById(R.id.vip_detail_teachername);
        dateView = findViewById(R.id.vip_detail_date);
        priceView = findViewById(R.id.vip_detail_now_price);
        favourPriceView = findViewById(R.id.pplive_vip_detail_favourPrice);
        courseEndView = findViewById(R.id.vip_detail_courseend);
        detailTab = findViewById(R.id.vip_detail);
        listTab = findViewById(R.id.vip_detail_list);
        listView = findViewById(R.id.vip_detail_lists);
        webView = findViewById(R.id.vip_detail_tv);
        detailScroll = findViewById(R.id.vip_detail_sllv);
        listLayout = findViewById(R.id.vip_detail_ll);
        buyButton = findViewById(R.id.rightnow_buy);
        buyButton.setBackgroundDrawable(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.rightnow_buy), R.attr.colorPagerText));
        contactImage = findViewById(R.id.vip_contact_custom);
        contactImage.setOnClickListener(this);
        findViewById(R.id.call_phone_vip).setOnClickListener(this);
        listAdapter = new PPLiveHomeAdapter(this, dataList, false, true);
        listView.setAdapter(listAdapter);

        detailTab.setOnClickListener(this);
        listTab.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        titleView.setText(vipData.Title + "");
        courseHourView.setText(vipData.ActivityCount + "课时");
        // First shows the intro without fetching images, so text appears at once; the thread below
        // replaces it once all images are downloaded.
        introView.setText(Html.fromHtml(vipData.ProductIntro + ""));
        // Load the intro's images off the main thread, then show the full intro
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Html.fromHtml calls this getter once per img tag, and each call downloads the
                // image synchronously, which is why it runs off the main thread.
                introSpanned = Html.fromHtml(vipData.ProductIntro, new Html.ImageGetter() {

                    @Override
                    public Drawable getDrawable(String url) {
                        Drawable drawable;
                        try {
                            URL picUrl = new URL(url);
                            Log.i("VipDetail", "source:" + url);
                            InputStream picStream = picUrl.openStream();
                            try {
                                drawable = Drawable.createFromStream(picStream, "");
                            } finally {
                                picStream.close();
                            }
                        }
                        catch (Exception e) {
                            // Any failure, such as a malformed URL, a network error or an
                            // undecodable stream, yields null for that one image, and parsing
                            // continues with the rest.
                            return null;
                        }
                        // Bounds are padded rather than scaled: for a 100×60 px image at density
                        // 1, the box runs from (0,20) to (190,110), so the image is drawn 190×90.
                        drawable.setBounds(0, UIUtils.dip2px(20), drawable.getIntrinsicWidth() + UIUtils.dip2px(90), drawable.getIntrinsicHeight() + UIUtils.dip2px(50));
                        return drawable;
                    }
                }, null);
                // Hands off to the main thread, where the handler sets introSpanned on introView,
                // since views must not be touched from this thread.
                messageHandler.sendEmptyMessage(955);
            }
        }).start();
        teacherView.setText(vipData.TeacheNames + "");
        teacherView.setCompoundDrawables(UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.teacher_user), R.attr.colorPagerText), null, null, null);
        String date = vipData.CourseEnd;
        String datestart = vipData.CourseBegin;
        // The dates arrive as text with a number in parentheses, and only that inner number is
        // kept. It is read as milliseconds since the epoch, so "(86400000)" becomes 1970年01月02日 in
        // UTC. A value with no parentheses makes substring throw.
        final String time = date.substring(date.indexOf("(") + 1, date.indexOf(")"));
        String timestart = datestart.substring(datestart.indexOf("(") + 1, datestart.indexOf(")"));
        Date d = new Date(Long.parseLong(time));
        Date dstart = new Date(Long.parseLong(timestart));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        String dateStart = sdf.format(dstart);
        String dateEnd = sdf.format(d);
        dateView.setText(dateStart + " ~ " + dateEnd);
        priceView.setText(vipData.CurrentPrice + "");
        favourPriceView.setText("/" + vipData.Price);
        // The price is first built as "/" plus Price so that strikeThrough can strike it. For
        // "/199", only "199" is crossed out.
        favourPriceView.setText(strikeThrough(favourPriceView.getText().toString().trim()));
        courseEndView.setText(Html.fromHtml("<font color=#ff0000>" + dateEnd + "</font>截止报名"));
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        //获得webView的设置属性
        WebSettings webSettings = webView.getSettings();
        //设置js内容支持
        webSettings.setJavaScriptEnabled(true);
        // A null base URL means relative links in CourseDetail have no page to resolve against.
        webView.loadDataWithBaseURL(null, vipData.CourseDetail, "text/html", "UTF-8", null);
    }

    /**
     * @param string 原始字符串
     * @return 中划线字符串
     */
    private SpannableString strikeThrough(String string) {
        // The span starts at index 1 so the leading "/" added by the caller is never struck
        // through.
        SpannableString spannableString = new SpannableString(string);
        //中划线
        spannableString.setSpan(new StrikethroughSpan(), 1, string.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Created on the main thread, so every message, including the one posted by the image thread,
     * is handled on the UI thread.
     */
    private Handler messageHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what){
                // Posted by the intro thread, not by HttpTask.
                case 955:
                    introView.setText(introSpanned);
                    break;
                case msgTypeCourses:
                    UIUtils.isDismissDialog(dialogLoad);
                    String obj = (String)msg.obj;
                    DebugLog.logInfo("PPLiveVIPDEtailActivity obj:"+obj);
                    try {
                        PPLiveHomePageInfo info = new Gson().fromJson(obj,PPLiveHomePageInfo.class);
                        // A reply with lessons replaces the adapter's list. An empty or missing
                        // Data instead clears the list and shows "no data", so lessons from an
                        // earlier tab click never linger.
                        if(info.Data != null && info.Data.size()>0){
                            listAdapter.setData(info.Data);
                            listAdapter.notifyDataSetChanged();
                        }else{
                            listAdapter.setData(new ArrayList<PPLiveHomePageInfo.PPLiveHomePageData>());
                            listAdapter.notifyDataSetChanged();
                            myToast.showMessage("暂无数据");
                        }
                        // The list area becomes visible only after a reply parses. If parsing
                        // throws, the catch shows a toast and the list stays hidden, even though
                        // the detail area is already gone.
                        listLayout.setVisibility(View.VISIBLE);
                    }catch (Exception e){
                        e.printStackTrace();
                        myToast.showMessage("暂无数据");
                    }
                    break;
                case msgTypeCart:
                    UIUtils.isDismissDialog(dialogLoad);
                    String mess = (String)msg.obj;
                    try {
                        CartMessBean bean = new Gson().fromJson(mess,CartMessBean.class);
                        // Gson returns null for an empty reply body. That case and a parse
                        // exception both show the add-to-cart failure message, and any other
                        // parsed reply counts as success.
                        if (bean == null) {
                            myToast.showMessage("加入购物车失败");
                            break;
                        }
                        Intent intent = new Intent(UIUtils.getContext(), ShoppingCartActivity.class);
                        // Request code 100 is matched in onActivityResult so that the cart screen
                        // can close this one too.
                        startActivityForResult(intent, 100);
                    }catch (Exception e){
                        e.printStackTrace();
                        myToast.showMessage("加入购物车失败");
                    }
                    DebugLog.logInfo("PPLiveVIPDEtailActivity mess:"+mess);
                    break;
            }
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageview_title_back:
                finish();
                break;
            case R.id.call_phone_vip:
                Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:4000000000"));
                startActivity(phoneIntent);
                break;
            case R.id.vip_contact_custom:
                Intent it = new Intent(UIUtils.getContext(), Activity_WebView.class);
                it.putExtra("url", "http://www.chat.example/chatdialog.html?websiteid=YOUR_WEBSITE_ID");
                it.putExtra("title", "联系客服");
                startActivity(it);
                break;
            case R.id.vip_detail:
                detailTab.setBackgroundResource(R.drawable.image_sliding_block);
                listTab.setBackgroundResource(R.drawable.sliding_tab_strip_background);
                detailScroll.setVisibility(View.VISIBLE);
                listLayout.setVisibility(View.GONE);
                break;
            case R.id.vip_detail_list:
                detailTab.setBackgroundResource(R.drawable.sliding_tab_strip_background);
                listTab.setBackgroundResource(R.drawable.image_sliding_block);
                detailScroll.setVisibility(View.GONE);
                // Each click on the list tab refetches the lessons for vipData.Id. The dialog is
                // dismissed in the msgTypeCourses branch.
                dialogLoad.showWithMessageRes(R.string.msg_load_ing);
                /**获取直播课程内容*/
                String urlList = ApiUrls.LIVE_BASE+"LiveActivity.ashx?t=getLiveActivitys&LiveCourseID="+vipData.Id;
                // The reply is routed to messageHandler under msgTypeCourses.
                new HttpTask(UIUtils.getContext(), messageHandler, urlList, msgTypeCourses).get();
                break;
            case R.id.rightnow_buy:
                boolean isVisitor = (boolean) SpUtils.get(UIUtils.getContext(), "IsVisitor", false);
                // Visitor status is read fresh at click time. Visitors are sent down the login
                // prompt's confirm path and never reach the cart request.
                if (isVisitor) {
                    loginPrompt.onConfirm();
                } else {
                    loginPrompt.onCancel();
                    // The dialog is shown before the username check, so on the login branch it
                    // stays up until onResume dismisses it.
                    dialogLoad.showWithMessageRes(R.string.msg_load_ing);
                    // userName comes from the preferences read in initUiAndListener and onResume.
                    // An empty name means not logged in, so the login screen opens instead of
                    // calling the cart API.
                    if(!TextUtils.isEmpty(userName)) {
                        /**加入购物车*/
                        String urlBuy = ApiUrls.API_APP_BASE + "cart.ashx?t=add&productid=" + vipData.Id + "&username=" +Uri.encode(userName);
                        DebugLog.logInfo("立即购买urlBuy:"+urlBuy);
                        new HttpTask(PPLiveVIPDetailActivity.this, messageHandler, urlBuy, msgTypeCart).get();
                    }
                    else {
                        startActivity(new Intent(UIUtils.getContext(), UserPasswordLoginActivity.class));
                    }
                }
                break;
        }
    }

    @Override
    protected void initNetData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only when the cart screen finishes with result 100 is that result passed on to this
        // screen's caller and this screen closed. Any other result leaves it open.
        if (requestCode == 100 && resultCode == 100) {
            setResult(100);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SysApplication.getInstance2().removeActivity(this);
        // Drops all queued messages, so a late image load or HTTP reply is not applied to a
        // destroyed activity's views.
        messageHandler.removeCallbacksAndMessages(null);
    }
}
