/*
 * Robolectric tests of the wallet and its Alipay and WeChat top-up, the points pages, class-code
 * redemption and the VIP, PLUS and SVIP purchase pages. Before each test the user is signed in and
 * an exam is chosen. Several tests change shared store records, such as the wallet balance, the
 * points log, coupon states and class-code use. They undo these changes in finally blocks or at
 * the end, so later tests see the seeded data. Pages shown in a WebView are checked by their last
 * loaded URL, and that URL is then fetched from the server with Buy.get to check the page text.
 */
package cn.miteren.jlyoutiku.buy;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.miteren.cn.activity.CodeAddressActivity;
import app.miteren.cn.activity.CourseNewDetailActivity;
import app.miteren.cn.interf.Activity_JifenMain;
import app.miteren.cn.interf.Activity_JifenMall;
import app.miteren.cn.page_module.buy.activity.SureOrderFiveActivity;
import app.miteren.cn.page_module.myself.activity.ClassCodeActivity;
import app.miteren.cn.page_module.myself.activity.MyDindanRecActivity;
import app.miteren.cn.page_module.myself.activity.MyWalletActivity;
import app.miteren.cn.page_module.myself.activity.XuebiRechargerActivity;
import app.miteren.cn.page_module.vip.activity.MyVipActivity;
import app.miteren.cn.page_module.vip.activity.VipPrivilegeActivity;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.SpUtils;
import cn.miteren.jlyoutiku.AppHost;
import cn.miteren.jlyoutiku.R;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wallet and study-coin recharge; class-code redemption; VIP membership. */
@RunWith(RobolectricTestRunner.class)
public class WalletCodeVipTest {
    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Before
    public void signedIn() {
        Buy.signIn();
        Buy.chooseExam();
    }

    /**
     * 我的 → 我的钱包 shows the server's balance, unused coupons and account records; an Alipay top-up answered unpaid adds
     * nothing, one answered paid (as only this test sets it on the Alipay stand-in) is credited.
     */
    @Test
    public void walletAndUnpaidRecharge() throws Exception {
        // Counts the user's coupons in UseState 1, the number the wallet must show.
        int unused = 0;
        for (JsonObject c : Buy.mine("buyCoupons")) if (Store.num(c, "UseState") == 1) unused++;
        Activity main = Buy.myTab();
        Buy.tile(main, 0);
        Activity wallet = Buy.next(MyWalletActivity.class);
        AppHost.shot(wallet, "buy-wallet");
        String shown = Buy.texts(wallet);
        // The balance starts at zero, and the wallet offers to be opened.
        assertTrue(shown, shown.contains("我的钱包") && shown.contains("¥0.00") && shown.contains("优惠券：" + unused + "张")
                && shown.contains("开通钱包"));

        Buy.click(wallet, R.id.chongxuebi);
        Activity recharge = Buy.next(XuebiRechargerActivity.class);
        AppHost.shot(recharge, "buy-recharge");
        assertTrue(Buy.texts(recharge).contains("余        额：0.0"));
        // The second amount button selects 30, which shows up as money=30 in the cashier URL.
        Buy.click(recharge, R.id.rb_yuan2);
        AppHost.shot(recharge, "buy-recharge-chosen");
        Buy.click(recharge, R.id.xuebi_alipay);
        WebView web = recharge.findViewById(R.id.recharge_webview);
        String cashier = shadowOf(web).getLastLoadedUrl();
        // The recharge page loads the server's cashier URL for this user and amount.
        assertEquals(ApiUrls.PAY_ALI_URL + "?username=stubuser&money=30", cashier);
        String page = Buy.get(cashier);
        // Cuts the Alipay URL out of the cashier page, between url= (4 characters skipped) and the
        // closing head tag.
        String alipay = page.substring(page.indexOf("url=") + 4, page.indexOf("\"></head>"));
        // Feeds that URL to the WebView client as a navigation; with no result set for PayTask,
        // the page stays on the cashier.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, alipay);
        AppHost.idle(1500);
        assertEquals(cashier, shadowOf(web).getLastLoadedUrl());
        JsonObject purse = Buy.store().find("buyWallets", "UserName", Buy.USER);
        // An unpaid top-up leaves the stored balance at 0.
        assertEquals(0.0, Double.parseDouble(Store.str(purse, "TotalMoney")), 0.001);

        // The finally block sets the balance back to 0 even if an assertion fails, so later tests
        // start from an empty wallet.
        try {
            Buy.click(recharge, R.id.xuebi_alipay);
            page = Buy.get(shadowOf(web).getLastLoadedUrl());
            alipay = page.substring(page.indexOf("url=") + 4, page.indexOf("\"></head>"));
            // Sets the next payment answer to status 9000 with the return_url parameter taken from
            // the Alipay URL, so this top-up counts as paid.
            PayTask.setNextResultForTest("9000", android.net.Uri.parse(alipay).getQueryParameter("return_url"));
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, alipay);
            AppHost.idle(1500);
            assertTrue(Buy.get(shadowOf(web).getLastLoadedUrl()).contains("充值成功"));
            // The 30 is credited on the server, and a freshly opened recharge page shows it.
            assertEquals(30.0, Double.parseDouble(Store.str(purse, "TotalMoney")), 0.001);
            assertTrue(Buy.texts(Buy.open(new Intent(RuntimeEnvironment.getApplication(), XuebiRechargerActivity.class))).contains("余        额：30.0"));
        } finally {
            purse.addProperty("TotalMoney", 0);
        }
    }

    /** 我的 → 积分商城 opens the points mall page, which the server computes from the user's points. */
    @Test
    public void pointsMallFromUsersPoints() throws Exception {
        // Gives the user a points log of one entry worth 150; it is removed again in the finally
        // block.
        JsonObject user = Buy.store().find("users", "UserName", Buy.USER);
        com.google.gson.JsonArray log = new com.google.gson.JsonArray();
        JsonObject earned = new JsonObject();
        earned.addProperty("Title", "完善个人资料");
        earned.addProperty("JiFen", "150");
        earned.addProperty("TimeInfo", "0");
        log.add(earned);
        user.add("JfLog", log);
        try {
            Activity main = Buy.myTab();
            Buy.tile(main, 1);
            Activity mall = Buy.next(CourseNewDetailActivity.class);
            AppHost.shot(mall, "buy-points-mall");
            assertTrue(Buy.texts(mall).contains("积分商城"));
            String url = shadowOf((WebView) mall.findViewById(R.id.course_new_detail_webview)).getLastLoadedUrl();
            assertEquals(ApiUrls.POINTS_MALL_URL, url);
            // The mall page is fetched with the stored loginToken, because the server computes it
            // for the signed-in user.
            String page = Buy.get(url, String.valueOf(SpUtils.get("loginToken", "")));
            // With 150 points, the 100-point coupon can be exchanged and the 500-point notebook
            // cannot.
            assertTrue(page, page.contains("我的积分：150") && page.contains("满100减10优惠券 100积分 可兑换")
                    && page.contains("纸质笔记本 500积分 积分不足"));
        } finally {
            user.remove("JfLog");
        }
    }

    /** 积分 (profile entry of the other profile skins): the points page shows the server's points web for the user; its title link opens the points mall. */
    @Test
    public void pointsPageAndMall() throws Exception {
        Activity points = Buy.open(new Intent(RuntimeEnvironment.getApplication(), Activity_JifenMain.class));
        String url = shadowOf((WebView) points.findViewById(R.id.jifen_webview)).getLastLoadedUrl();
        // Only the start of the URL is fixed; its remaining query parameters are not checked.
        assertTrue(url, url.startsWith(ApiUrls.APIMVC_BASE + "JF?username=stubuser&"));
        assertTrue(Buy.get(url).contains("我的积分"));
        // a picture of the page that fails to load leaves the page shown
        WebView web = points.findViewById(R.id.jifen_webview);
        // The proxy answers false to every method, so the request reads as not for the main frame;
        // the error argument is null.
        shadowOf(web).getWebViewClient().onReceivedError(web, (WebResourceRequest) java.lang.reflect.Proxy.newProxyInstance(
                WebResourceRequest.class.getClassLoader(), new Class<?>[]{WebResourceRequest.class}, (p, m, a) -> false), null);
        assertEquals(View.VISIBLE, web.getVisibility());
        // The title's right button starts the points mall page.
        Buy.click(points, R.id.textview_title_right);
        Intent next = AppHost.nextStarted();
        assertEquals(Activity_JifenMall.class.getName(), next.getComponent().getClassName());
        url = shadowOf((WebView) Buy.open(next).findViewById(R.id.jifenmall_webview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(ApiUrls.APIMVC_BASE + "JF/Mall?username=stubuser&"));
    }

    /** WeChat top-up without the WeChat app only says so. */
    @Test
    public void weixinRechargeWithoutWeixinApp() throws Exception {
        Activity recharge = Buy.open(new Intent(RuntimeEnvironment.getApplication(), XuebiRechargerActivity.class));
        // The WeChat app is absent, so the top-up stops at a toast.
        Buy.click(recharge, R.id.xuebi_weixin);
        assertEquals("请先安装微信...", Buy.toast());
    }

    /** 我的 → 学习通道: a code the server holds is redeemed once; an unknown or used code is refused. */
    @Test
    public void classCodeRedeemedOnlyIfServerHoldsIt() throws Exception {
        // Frees the code at the start, since an earlier run of this test marks it used.
        Buy.store().find("buyClassCodes", "Code", "ONLINE2024").addProperty("UsedBy", "");
        Activity main = Buy.myTab();
        Buy.click(main, R.id.myself_classcode);
        Activity code = Buy.next(ClassCodeActivity.class);
        AppHost.shot(code, "buy-class-code");
        assertEquals("请输入报课码", ((EditText) code.findViewById(R.id.input_classcode)).getHint().toString());
        Buy.click(code, R.id.confirm_classcode);
        // An empty code is refused locally.
        assertEquals("报课码不能为空哦", Buy.toast());

        ((EditText) code.findViewById(R.id.input_classcode)).setText("NOSUCHCODE");
        Buy.click(code, R.id.confirm_classcode);
        assertEquals("激活码不存在", Buy.toast());
        // An unknown code starts no page.
        assertNull(AppHost.nextStarted());

        ((EditText) code.findViewById(R.id.input_classcode)).setText("ONLINE2024");
        Buy.click(code, R.id.confirm_classcode);
        AppHost.idle(1000);
        assertEquals("激活成功", Buy.toast());
        // Redemption marks the code as used by this user.
        assertEquals(Buy.USER, Store.str(Buy.store().find("buyClassCodes", "Code", "ONLINE2024"), "UsedBy"));
        Intent next = AppHost.nextStarted();
        // After redeeming, the code page starts the orders list and closes.
        assertEquals(MyDindanRecActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(code.isFinishing());
        // The code's products are the user's: a paid order of them (the course also bought).
        Activity orders = Buy.open(next);
        AppHost.shot(orders, "buy-code-orders");
        String shown = Buy.texts(orders);
        assertTrue(shown, shown.contains("财经法规冲刺班") && shown.contains("初级会计全科套餐") && shown.contains("已付款"));
        // granted, and taken back so that the course part's tests see the seeded purchases
        assertTrue(Buy.store().table("cPurchases").removeIf(p -> Buy.USER.equals(Store.str(p, "UserName")) && "p1003".equals(Store.str(p, "ProductsId"))));

        // A second redemption of the same code is refused as already used.
        code = Buy.open(new Intent(RuntimeEnvironment.getApplication(), ClassCodeActivity.class));
        ((EditText) code.findViewById(R.id.input_classcode)).setText("ONLINE2024");
        Buy.click(code, R.id.confirm_classcode);
        assertEquals("激活码已被使用", Buy.toast());
    }

    /** A code with bundled goods asks for the delivery address first; saving it redeems the code. */
    @Test
    public void classCodeWithGoodsNeedsAddress() throws Exception {
        // Frees the code with bundled goods at the start.
        Buy.store().find("buyClassCodes", "Code", "CLASS2024").addProperty("UsedBy", "");
        Activity code = Buy.open(new Intent(RuntimeEnvironment.getApplication(), ClassCodeActivity.class));
        ((EditText) code.findViewById(R.id.input_classcode)).setText("CLASS2024");
        Buy.click(code, R.id.confirm_classcode);
        Intent next = AppHost.nextStarted();
        // A code with goods starts the address page instead of redeeming at once.
        assertEquals(CodeAddressActivity.class.getName(), next.getComponent().getClassName());
        Activity address = Buy.open(next);
        AppHost.shot(address, "buy-code-address");
        String shown = Buy.texts(address);
        assertTrue(shown, shown.contains("会计基础精讲班") && shown.contains("纸质教材套装"));
        Buy.click(address, R.id.codeaddre_shouhuo);
        Buy.pickFirstArea();
        ((EditText) address.findViewById(R.id.codeaddre_dizhi)).setText("北京市海淀区2号");
        ((EditText) address.findViewById(R.id.codeaddre_name)).setText("李四");
        ((EditText) address.findViewById(R.id.codeaddre_phone)).setText("123");
        Buy.click(address, R.id.codeaddre_ok);
        // A three-digit phone is refused as malformed.
        assertEquals("手机号格式错误!", Buy.toast());
        ((EditText) address.findViewById(R.id.codeaddre_phone)).setText("13900000000");
        Buy.click(address, R.id.codeaddre_ok);
        assertTrue(address.isFinishing());
        // A valid address closes the page with code 100 and is stored in buyAddresses for the
        // user.
        assertEquals(100, shadowOf(address).getResultCode());
        assertEquals("北京市海淀区2号", Store.str(Buy.store().find("buyAddresses", "UserName", Buy.USER), "Address"));

        // Handing the address page's result to the code page completes the redemption.
        shadowOf(code).receiveResult(next, 100, null);
        AppHost.idle(1500);
        assertEquals("激活成功", Buy.toast());
        assertEquals(Buy.USER, Store.str(Buy.store().find("buyClassCodes", "Code", "CLASS2024"), "UsedBy"));
    }

    /** 会员中心 (router 1/13; the 我的 tab's VIP entry sits in a hidden row of that tab's layout): the user is not a member; the VIP product is listed; buying it confirms an order the server prices, left unpaid. */
    @Test
    public void vipCenterListsProductAndOrders() throws Exception {
        // Makes YH1001 usable again, since this test's order consumes it (UseState 2).
        Buy.coupon("YH1001").addProperty("UseState", 1);
        Activity main = Buy.myTab();
        // The VIP entry row opens the member center, which loads over the network, hence the wait.
        Buy.click(main, R.id.fmsf_vip_select_layout);
        Activity vip = Buy.next(MyVipActivity.class);
        AppHost.idle(1500);
        AppHost.shot(vip, "buy-vip");
        String shown = Buy.texts(vip);
        assertTrue(shown, shown.contains("快去开通VIP会员享受畅学服务吧~") && shown.contains("VIP会员（12个月）|¥498.0")
                && shown.contains("拥有VIP会员解锁2大特权") && shown.contains("全部题库|解锁全部题库与解析"));
        RecyclerView privileges = vip.findViewById(R.id.mvcl_privilege_recycler_view);
        AppHost.reveal(privileges);
        AppHost.shot(vip, "buy-vip-privileges");
        // Tapping the first privilege opens its detail page.
        Buy.click(privileges.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.plil_item_layout));
        Activity privilege = Buy.next(VipPrivilegeActivity.class);
        AppHost.shot(privilege, "buy-vip-privilege");
        assertTrue(Buy.texts(privilege).contains("全部题库"));
        Buy.click(vip, R.id.my_vip_right_text);
        AppHost.idle(1000);
        // The right title text starts a page whose courseUrl extra is fetched to check the FAQ
        // text.
        String faq = Buy.get(AppHost.nextStarted().getStringExtra("courseUrl"));
        assertTrue(faq, faq.contains("常见问题") && faq.contains("SVIP会员有哪些特权？") && faq.contains("全部课程：全部录播课程免费学"));
        Buy.click(vip, R.id.amv_btm_buy_btn);
        // Buying with no project selected is refused.
        assertEquals("请选择购买项目！", Buy.toast());
        RecyclerView products = vip.findViewById(R.id.mvcl_vip_project_single_recycler_view);
        // Selecting the product shows one subject, its price 498.00 and the crossed price 698.00.
        Buy.click(products.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.vplil_item_layout));
        shown = Buy.texts(vip);
        assertTrue(shown, shown.contains("已选：1个科目") && shown.contains("¥498.00") && shown.contains("¥698.00"));
        Buy.click(vip, R.id.amv_btm_buy_btn);
        Intent next = AppHost.nextStarted();
        assertEquals(SureOrderFiveActivity.class.getName(), next.getComponent().getClassName());

        Activity sure = Buy.open(next);
        AppHost.shot(sure, "buy-sure-order");
        shown = Buy.texts(sure);
        // The coupon of 30 comes off the price: 498.00 − 30.00 = 468.00 cash.
        assertTrue(shown, shown.contains("VIP会员（12个月）|¥698.00|¥498.00|×1|优惠券|-¥30.00") && shown.contains("现金支付|¥ 468.00"));
        // The count before submitting is the index of the new order in the user's list.
        int before = Buy.mine("buyOrders").size();
        Buy.click(sure, R.id.sure_order_go_pay);
        AppHost.idle(1500);
        AppHost.shot(Buy.dialog().getWindow().getDecorView(), "buy-vip-pay-sheet");
        assertEquals(before + 1, Buy.mine("buyOrders").size());
        JsonObject order = Buy.mine("buyOrders").get(before);
        assertEquals("9007", Store.str(order.getAsJsonArray("Products").get(0).getAsJsonObject(), "ProductsId"));
        // 468.00 yuan is stored as 46800 cents, and the coupon is marked used (UseState 2).
        assertEquals("the deepest usable coupon (满200减30) applies", 46800, Store.num(order, "PayMoneyCents"));
        assertEquals(2, Store.num(Buy.coupon("YH1001"), "UseState"));
        assertEquals("the order stays unpaid", 0, Store.num(order, "OrderStatus"));
    }

    /**
     * The PLUS and SVIP cards (swiped to) offer their tier's periods, the year chosen, with its privileges (each 1个月 one
     * fewer, the year's own left out); PLUS 3个月's order form offers only the coupons it takes; buying SVIP's year confirms
     * that period's order up to the pay sheet.
     */
    @Test
    public void svipPeriodsAreBought() throws Exception {
        Activity main = Buy.myTab();
        Buy.click(main, R.id.fmsf_vip_select_layout);
        Activity vip = Buy.next(MyVipActivity.class);
        android.support.v4.view.ViewPager cards = vip.findViewById(R.id.my_vip_view_pager);
        // Card 2 is the PLUS card, and card 1 is SVIP further down.
        cards.setCurrentItem(2);
        AppHost.idle(1500);
        AppHost.reveal(vip.findViewById(R.id.mvcl_periods_recycler_view));
        AppHost.shot(vip, "buy-plus");
        AppHost.reveal(vip.findViewById(R.id.mvcl_privilege_btm_hint_text));
        AppHost.shot(vip, "buy-plus-privileges");
        String plus = Buy.texts(vip);
        assertTrue(plus, plus.contains("快去开通PLUS会员享受畅学服务吧~") && plus.contains("1个月|¥128|¥198")
                && plus.contains("拥有PLUS会员解锁2大特权") && plus.contains("名师答疑|名师一对一解答疑问|直播课程|"));
        RecyclerView periods = vip.findViewById(R.id.mvcl_periods_recycler_view);
        // Choosing period 0 (1个月) leaves one privilege.
        Buy.click(periods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.vpil_back_layout));
        AppHost.shot(vip, "buy-plus-month");
        assertTrue(Buy.texts(vip), Buy.texts(vip).contains("拥有PLUS会员解锁1大特权|名师答疑|") && !Buy.texts(vip).contains("|直播课程|"));
        assertEquals(1, ((RecyclerView) vip.findViewById(R.id.mvcl_privilege_recycler_view)).getAdapter().getItemCount());
        // PLUS 3个月 (¥348): its coupon sheet lists 满200减30, not 满500减80 nor a claimed 满100减90 of p1001's batch; the pick comes off 现金支付.
        JsonObject yh1001 = Buy.coupon("YH1001"), other = new com.google.gson.Gson().fromJson("{'_owner':'stubuser','YhNumber':'YH1090',"
                + "'bid':'yhq7001','Title':'满100减90','YhMoney':90,'YhLimit':100,'Unit':'元','ExpireTime':'2099-12-31','UseState':1}", JsonObject.class);
        int was = Store.num(yh1001, "UseState");
        yh1001.addProperty("UseState", 1);
        Buy.store().table("buyCoupons").add(other);
        try {
            // Period 1 is 3个月 at ¥348, so a coupon needing 500 cannot apply.
            Buy.click(periods.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.vpil_back_layout));
            Buy.click(vip, R.id.amv_btm_buy_btn);
            Activity plusForm = Buy.next(SureOrderFiveActivity.class);
            AppHost.shot(plusForm, "buy-plus-order");
            Buy.click(plusForm, R.id.sure_order_coupon_root);
            android.view.View sheet = Buy.dialog().getWindow().getDecorView();
            AppHost.shot(sheet, "buy-plus-coupons");
            String listed = Buy.texts(sheet);
            // Only the 30 coupon is offered; the 80 and the added 90 coupon are not.
            assertTrue(listed, listed.contains("满减券 ¥30.00 ：满200.00元可用") && !listed.contains("¥80.00") && !listed.contains("¥90.00"));
            Buy.tapRow(sheet, "满减券 ¥30.00 ：满200.00元可用");
            AppHost.shot(plusForm, "buy-plus-order-coupon");
            String form = Buy.texts(plusForm);
            // Picking the coupon closes the sheet and lowers the cash: 348.00 − 30.00 = 318.00.
            assertTrue(form, !Buy.dialog().isShowing() && form.contains("PLUS会员（3个月）|¥498.00|¥348.00|×1|优惠券|-¥30.00")
                    && form.contains("现金支付|¥ 318.00"));
        } finally {
            Buy.store().table("buyCoupons").remove(other);
            yh1001.addProperty("UseState", was);
        }
        Buy.click(periods.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.vpil_back_layout));
        cards.setCurrentItem(1);
        AppHost.idle(1500);
        AppHost.reveal(vip.findViewById(R.id.mvcl_periods_recycler_view));
        AppHost.shot(vip, "buy-svip");
        String shown = Buy.texts(vip);
        // The per-day prices match the price over the period: 68/30 ≈ 2.27, shown as 2.3, and
        // 698/365 ≈ 1.91, shown as 1.9.
        assertTrue(shown, shown.contains("快去开通SVIP会员享受畅学服务吧~") && shown.contains("1个月|¥68|¥98|仅2.3元/天")
                && shown.contains("12个月|¥698|¥998|仅1.9元/天") && shown.contains("已选：购买年会员")
                && shown.contains("拥有SVIP会员解锁3大特权|") && shown.contains("|全部课程|"));
        Buy.click(periods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.vpil_back_layout));
        AppHost.reveal(vip.findViewById(R.id.mvcl_privilege_recycler_view));
        AppHost.shot(vip, "buy-svip-month");
        shown = Buy.texts(vip);
        // The month gives two privileges and drops 全部课程, and the adapter holds exactly 2 items.
        assertTrue(shown, shown.contains("已选：购买月会员") && shown.contains("拥有SVIP会员解锁2大特权|全部题库|") && !shown.contains("|全部课程|"));
        assertEquals(2, ((RecyclerView) vip.findViewById(R.id.mvcl_privilege_recycler_view)).getAdapter().getItemCount());
        // Period 2 is 12个月; buying it opens the order form with 998.00 crossed and 698.00 charged.
        Buy.click(periods.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.vpil_back_layout));
        Buy.click(vip, R.id.amv_btm_buy_btn);
        Activity sure = Buy.next(SureOrderFiveActivity.class);
        assertTrue(Buy.texts(sure), Buy.texts(sure).contains("SVIP会员（12个月）|¥998.00|¥698.00"));
        int before = Buy.mine("buyOrders").size();
        Buy.click(sure, R.id.sure_order_go_pay);
        AppHost.idle(1500);
        AppHost.shot(Buy.dialog().getWindow().getDecorView(), "buy-svip-pay-sheet");
        // Submitting creates the order and shows the pay sheet; the order holds product 9012.
        assertTrue(Buy.dialog().isShowing());
        assertEquals("9012", Store.str(Buy.mine("buyOrders").get(before).getAsJsonArray("Products").get(0).getAsJsonObject(), "ProductsId"));
        Buy.coupon("YH1002").addProperty("UseState", 1); // the coupon the order took (满500减80), back for the other tests
    }
}
