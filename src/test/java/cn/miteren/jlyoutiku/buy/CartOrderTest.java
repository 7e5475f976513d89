package cn.miteren.jlyoutiku.buy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.miteren.cn.activity.EstimateBuyActivity;
import app.miteren.cn.activity.OrderBuyActivity;
import app.miteren.cn.bean.UserCommitOrderBean;
import app.miteren.cn.page_module.buy.activity.ConfirmUserOrderActivity;
import app.miteren.cn.page_module.buy.activity.ShoppingCartActivity;
import app.miteren.cn.page_module.myself.activity.MyDindanDetailsRcyActivity;
import app.miteren.cn.page_module.myself.activity.MyDindanRecActivity;
import app.miteren.cn.page_module.push.activity.BaseModuleOrderSuccessActivity;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.DialogPrompt;
import app.miteren.cn.utils.SpUtils;
import cn.miteren.jlyoutiku.AppHost;
import cn.miteren.jlyoutiku.R;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cart and order confirmation; payment. */
@RunWith(RobolectricTestRunner.class)
public class CartOrderTest {
    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Before
    public void signedIn() {
        Buy.signIn();
        Buy.cart("9001", "9003");
    }

    /**
     * The cart as the course and live screens open it (their cart icons): it lists the server's cart; checkout places
     * an unpaid order priced by the server and opens the pay screen.
     */
    @Test
    public void cartCheckoutCreatesUnpaidOrder() throws Exception {
        Activity cart = Buy.open(new Intent(RuntimeEnvironment.getApplication(), ShoppingCartActivity.class));
        AppHost.shot(cart, "buy-cart");
        String shown = Buy.texts(cart);
        assertTrue(shown, shown.contains("共2个产品，共计¥397.00") && shown.contains("去结算"));
        assertEquals(2, ((ListView) cart.findViewById(R.id.buy_listView)).getAdapter().getCount());

        Buy.click(cart, R.id.pay_rightnow);
        Intent next = AppHost.nextStarted();
        assertEquals(ConfirmUserOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(397.0, next.getDoubleExtra("totalMoney", 0), 0.001);

        Activity confirm = Buy.open(next);
        AppHost.shot(confirm, "buy-order-form");
        shown = Buy.texts(confirm);
        assertTrue(shown, shown.contains("共2个商品") && shown.contains("提交订单"));
        Intent pay = Buy.submit(confirm);
        JsonObject order = Buy.order(pay.getStringExtra("OrderNumber"));
        assertNotNull(order);
        assertEquals(0, Store.num(order, "OrderStatus"));
        assertEquals(39700, Store.num(order, "PayMoneyCents"));
        assertEquals("397.0", pay.getStringExtra("money"));
        assertEquals("北京市海淀区1号", Store.str(order, "Address"));
        assertEquals("101", Store.str(order, "SysAreaId"));
        assertTrue("the cart is emptied", Buy.mine("buyCart").isEmpty());
    }

    /** An empty cart shows its empty state and cannot be checked out. */
    @Test
    public void emptyCartCannotCheckOut() throws Exception {
        Buy.cart();
        Activity cart = Buy.open(new Intent(RuntimeEnvironment.getApplication(), ShoppingCartActivity.class));
        assertEquals(View.VISIBLE, cart.findViewById(R.id.buy_nogoods).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.buy_listView).getVisibility());
        assertFalse(cart.findViewById(R.id.pay_rightnow).isEnabled());
        assertTrue(Buy.texts(cart).contains("共0个产品，共计¥0.0"));
    }

    /** A visitor (IsVisitor as the app's sign-in stores it) gets the sign-in prompt instead of the order form. */
    @Test
    public void visitorGetsPromptAtCheckout() throws Exception {
        SpUtils.put("IsVisitor", true);
        Activity cart = Buy.open(new Intent(RuntimeEnvironment.getApplication(), ShoppingCartActivity.class));
        Buy.click(cart, R.id.pay_rightnow);
        assertNull(AppHost.nextStarted());
        assertTrue(Buy.dialog() instanceof DialogPrompt && Buy.dialog().isShowing());
    }

    /** A coupon the total does not reach is refused on the form; one it reaches lowers the order the server prices. */
    @Test
    public void couponOnlyAppliesWhenTotalReachesLimit() throws Exception {
        Buy.coupon("YH1001").addProperty("UseState", 1);
        Activity confirm = Buy.confirmCart();
        ListView coupons = confirm.findViewById(R.id.coupon_list);
        AppHost.reveal(coupons);
        AppHost.shot(confirm, "buy-order-coupons");
        String shown = Buy.texts(coupons);
        assertTrue(shown, shown.contains("满200减30") && shown.contains("满500减80") && shown.contains("|30.0|") && shown.contains("|80.0|"));
        coupons.performItemClick(null, position(coupons, "YH1002"), 0);
        assertEquals("不满足优惠券使用条件", Buy.toast());
        coupons.performItemClick(null, position(coupons, "YH1001"), 0);
        Intent pay = Buy.submit(confirm);
        JsonObject order = Buy.order(pay.getStringExtra("OrderNumber"));
        assertEquals(36700, Store.num(order, "PayMoneyCents"));
        assertEquals("367.0", pay.getStringExtra("money"));
        assertEquals(2, Store.num(Buy.coupon("YH1001"), "UseState"));
        assertEquals(1, Store.num(Buy.coupon("YH1002"), "UseState"));
    }

    /** Leaving the order form and coming back (a protocol link, the home key) keeps the invoice the user asked for. */
    @Test
    public void invoiceChoiceKeptOnReturn() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmUserOrderActivity.class).putExtra("totalMoney", 397.0);
        ActivityController<ConfirmUserOrderActivity> c = Robolectric.buildActivity(ConfirmUserOrderActivity.class, intent).setup();
        AppHost.idle(2500);
        Switch invoice = c.get().findViewById(R.id.input_invoice_toggle_button);
        Buy.click(invoice);
        assertTrue(invoice.isChecked());
        c.pause().stop().restart().start().resume();
        AppHost.idle(1500);
        assertTrue("the invoice stays asked for", invoice.isChecked());
    }

    /** Alipay H5: the cashier answers unpaid, the app asks whether it paid and the order stays unpaid. */
    @Test
    public void alipayUnpaidKeepsOrderUnpaid() throws Exception {
        Intent payIntent = Buy.submit(Buy.confirmCart());
        String number = payIntent.getStringExtra("OrderNumber");
        ActivityController<OrderBuyActivity> c = Robolectric.buildActivity(OrderBuyActivity.class, payIntent).setup();
        OrderBuyActivity pay = c.get();
        AppHost.idle(2500);
        String shown = Buy.texts(pay);
        assertTrue(shown, shown.contains("安全支付") && shown.contains(number) && shown.contains("¥397.0"));
        assertEquals("确认支付", ((TextView) pay.findViewById(R.id.orderh5_confirm)).getText().toString());
        // No channel build (Huawei/vivo/OPPO) here: the app's own pay ways show, the channel hints do not.
        assertEquals(View.VISIBLE, pay.payway_ll.getVisibility());
        assertEquals(View.GONE, pay.findViewById(R.id.commit_oppo_ll).getVisibility());

        Buy.click(pay, R.id.order_alipayh5);
        Buy.click(pay, R.id.orderh5_confirm);
        String cashier = shadowOf(pay.order_webview).getLastLoadedUrl();
        assertTrue(cashier, cashier.startsWith(ApiUrls.PAY_ALI_URL + "?ordernumber=" + number));
        // The WebView follows the page's redirect to the Alipay cashier; the app hands it to PayTask.
        String page = Buy.get(cashier);
        String alipay = page.substring(page.indexOf("url=") + 4, page.indexOf("\"></head>"));
        shadowOf(pay.order_webview).getWebViewClient().shouldOverrideUrlLoading(pay.order_webview, alipay);
        AppHost.idle(1500);
        assertEquals("no return page after an unpaid answer", cashier, shadowOf(pay.order_webview).getLastLoadedUrl());

        c.pause().resume();
        AppHost.idle(1000);
        Dialog asked = Buy.dialog();
        assertTrue(asked.isShowing());
        assertTrue(Buy.texts(asked.getWindow().getDecorView()).contains("订单是否支付成功"));
        Buy.click(asked.findViewById(R.id.submit_cancel));
        assertFalse(asked.isShowing());
        assertFalse(pay.isFinishing());
        assertEquals(0, Store.num(Buy.order(number), "OrderStatus"));
        assertTrue(Buy.get(Buy.root() + "api/app/order.ashx?t=list&ordernumber=" + number + "&key=stub-token-stubuser")
                .contains("订单未支付"));
    }

    /** WeChat pay needs the WeChat app; without it the app only says so and nothing is paid. */
    @Test
    public void weixinPayWithoutWeixinApp() throws Exception {
        Intent payIntent = Buy.submit(Buy.confirmCart());
        Activity pay = Buy.open(payIntent);
        Buy.click(pay, R.id.order_weixinh5);
        Buy.click(pay, R.id.orderh5_confirm);
        assertEquals("请先安装微信...", Buy.toast());
        assertEquals(0, Store.num(Buy.order(payIntent.getStringExtra("OrderNumber")), "OrderStatus"));
    }

    /** With WeChat on the device the app asks the server for the order's prepay and hands it to WeChat; no answer comes, the order stays unpaid. */
    @Test
    public void weixinSdkPayHandsServerPrepayToWeixin() throws Exception {
        SpUtils.put("WXAppID", Store.str(Buy.store().obj("appConfig"), "WXAppID"));
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.applicationInfo = new ApplicationInfo();
        wx.applicationInfo.packageName = wx.packageName;
        wx.applicationInfo.metaData = new android.os.Bundle();
        wx.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntryUI");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
        try {
            Intent payIntent = Buy.submit(Buy.confirmCart());
            Activity pay = Buy.open(payIntent);
            Buy.click(pay, R.id.order_weixinh5);
            Buy.click(pay, R.id.orderh5_confirm);
            AppHost.idle(1000);
            Intent toWeixin = AppHost.nextStarted();
            assertNotNull(toWeixin);
            assertEquals("com.tencent.mm", toWeixin.getComponent().getPackageName());
            assertEquals("stub-mch", toWeixin.getStringExtra("_wxapi_payreq_partnerid"));
            assertTrue(toWeixin.getStringExtra("_wxapi_payreq_prepayid").startsWith("wx"));
            assertEquals(0, Store.num(Buy.order(payIntent.getStringExtra("OrderNumber")), "OrderStatus"));
        } finally {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.tencent.mm");
        }
    }

    /** A study-coin balance that covers the order (equal counts): the app pays with it, the server deducts it and the order is paid. */
    @Test
    public void balanceCoveringOrderPaysWithCoins() throws Exception {
        Intent payIntent = Buy.submit(Buy.confirmCart());
        String number = payIntent.getStringExtra("OrderNumber");
        JsonObject wallet = Buy.store().find("buyWallets", "UserName", Buy.USER);
        try {
            wallet.addProperty("TotalMoney", 397.0);
            ActivityController<OrderBuyActivity> c = Robolectric.buildActivity(OrderBuyActivity.class, payIntent).setup();
            OrderBuyActivity pay = c.get();
            AppHost.idle(2500);
            assertEquals("学币余额充足，使用学币支付", ((TextView) pay.findViewById(R.id.orderh5_confirm)).getText().toString());
            assertEquals(View.GONE, pay.payway_ll.getVisibility());
            Buy.click(pay, R.id.orderh5_confirm);
            AppHost.idle(1500);
            assertEquals(1, Store.num(Buy.order(number), "OrderStatus"));
            assertEquals(0.0, Double.parseDouble(Store.str(wallet, "TotalMoney")), 0.001);
            Intent success = AppHost.nextStarted();
            assertEquals(BaseModuleOrderSuccessActivity.class.getName(), success.getComponent().getClassName());
            c.pause().stop().destroy();
        } finally {
            wallet.addProperty("TotalMoney", 0);
        }
    }

    /** 高频题库 unlock, opened as the high-frequency list opens it: the server's price shows; buying creates an unpaid order and offers the pay ways. */
    @Test
    public void estimateBuyCreatesUnpaidOrder() throws Exception {
        Buy.chooseExam();
        int before = Buy.mine("buyOrders").size();
        Activity buy = Buy.open(new Intent(RuntimeEnvironment.getApplication(), EstimateBuyActivity.class)
                .putExtra("enterTitle", "高频题库").putExtra("type", "2").putExtra("DifficultType", 1)
                .putExtra("id", "401").putExtra("title", "高频考点"));
        AppHost.shot(buy, "buy-estimate");
        assertTrue(Buy.texts(buy).contains("高频考点|¥ 48.00"));
        Buy.click(buy, R.id.estimate_buy_confirm);
        AppHost.idle(1500);
        assertEquals(before + 1, Buy.mine("buyOrders").size());
        JsonObject order = Buy.mine("buyOrders").get(before);
        assertEquals("9006", Store.str(order.getAsJsonArray("Products").get(0).getAsJsonObject(), "ProductsId"));
        assertEquals(4800, Store.num(order, "PayMoneyCents"));
        Dialog ways = Buy.dialog();
        AppHost.shot(ways.getWindow().getDecorView(), "buy-estimate-pay-ways");
        String shown = Buy.texts(ways.getWindow().getDecorView());
        assertTrue(shown, shown.contains("支付宝支付|微信支付") && shown.contains("确认支付  48.00元"));
        Buy.click(ways.findViewById(R.id.payment_dialog_pay_btn));
        String cashier = shadowOf(((EstimateBuyActivity) buy).getPayWebView()).getLastLoadedUrl();
        assertTrue(cashier, cashier.startsWith(ApiUrls.PAY_ALI_URL + "?ordernumber=" + Store.str(order, "OrderNumber")));
        assertEquals(0, Store.num(order, "OrderStatus"));
        // its order-success screen offers a daily answering reminder (a question bank's order), whose time is picked on the
        // timer card; 确定 asks for the calendar
        Activity done = Buy.open(new Intent(RuntimeEnvironment.getApplication(), BaseModuleOrderSuccessActivity.class)
                .putExtra("orderNum", Store.str(order, "OrderNumber")));
        assertTrue(Buy.texts(done).contains("提醒我每天进行答题"));
        Buy.click(done, R.id.tvSettingPush_baseOrderSuccessActivity);
        Dialog timer = Buy.dialog();
        AppHost.shot(timer.getWindow().getDecorView(), "buy-order-success-timer");
        Buy.tapText(timer.getWindow().getDecorView(), "确定");
        assertFalse(timer.isShowing());
        assertEquals(android.Manifest.permission.WRITE_CALENDAR, shadowOf(done).getLastRequestedPermission().requestedPermissions[0]);
    }

    /**
     * 我的 → 订单管理 → an unpaid order's 去支付 → its detail's 去付款: the pay ways the server lists; 微信支付 needs the
     * WeChat app; paying with Alipay hands the order's cashier to the pay page, which answers unpaid, and the order stays unpaid.
     */
    @Test
    public void payFromOrderListOffersPayWays() throws Exception {
        String number = Buy.placeOrder();
        Activity main = Buy.myTab();
        AppHost.shot(main, "buy-my-tab");
        Buy.click(main, R.id.myself_dindan);
        Activity orders = Buy.next(MyDindanRecActivity.class);
        Buy.tapText(orders.getWindow().getDecorView(), "去支付");
        MyDindanDetailsRcyActivity detail = (MyDindanDetailsRcyActivity) Buy.next(MyDindanDetailsRcyActivity.class);
        Buy.click(detail, R.id.tvgo_details_fukuan);
        Dialog ways = Buy.dialog();
        AppHost.shot(ways.getWindow().getDecorView(), "buy-pay-ways");
        String shown = Buy.texts(ways.getWindow().getDecorView());
        assertTrue(shown, shown.contains("支付宝支付|微信支付") && shown.contains("确认支付  397.00元"));
        android.support.v7.widget.RecyclerView payWays = ways.findViewById(R.id.payment_dialog_pay_way_recycler_view);
        Buy.click(payWays.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.pay_way_layout));
        Buy.click(ways.findViewById(R.id.payment_dialog_pay_btn));
        assertEquals("请先安装微信...", Buy.toast());
        Buy.click(payWays.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pay_way_layout));
        Buy.click(ways.findViewById(R.id.payment_dialog_pay_btn));
        String cashier = shadowOf(detail.getPayWebView()).getLastLoadedUrl();
        assertTrue(cashier, cashier.startsWith(ApiUrls.PAY_ALI_URL + "?ordernumber=" + number));
        assertEquals(0, Store.num(Buy.order(number), "OrderStatus"));
    }

    /**
     * The paid path, only as the test sets it on the billing stand-in: the study coins go first (已抵扣), Alipay charges the
     * rest and returns, the server marks the order paid and deducts the coins, the user confirms, the success page shows;
     * the order's detail names the pay way.
     */
    @Test
    public void alipayPaidAnswerLeadsToOrderSuccess() throws Exception {
        Intent payIntent = Buy.submit(Buy.confirmCart());
        String number = payIntent.getStringExtra("OrderNumber");
        JsonObject wallet = Buy.store().find("buyWallets", "UserName", Buy.USER);
        wallet.addProperty("TotalMoney", 40.0);
        ActivityController<OrderBuyActivity> c = Robolectric.buildActivity(OrderBuyActivity.class, payIntent).setup();
        OrderBuyActivity pay = c.get();
        String cashier;
        try {
            AppHost.idle(2500);
            AppHost.shot(pay, "buy-pay");
            assertEquals("确认支付（已抵扣40.0元学币）", ((TextView) pay.findViewById(R.id.orderh5_confirm)).getText().toString());
            cashier = Buy.alipayPaid(pay);
            assertEquals(0.0, Double.parseDouble(Store.str(wallet, "TotalMoney")), 0.001);
        } finally {
            wallet.addProperty("TotalMoney", 0);
        }
        assertTrue(cashier, cashier.contains("amount=357.00"));
        assertEquals(1, Store.num(Buy.order(number), "OrderStatus"));
        assertEquals("-40.00", Store.str(Buy.mine("buyAccountRecords").get(Buy.mine("buyAccountRecords").size() - 1), "VariAmountString"));

        c.pause().resume();
        AppHost.idle(1000);
        Buy.click(Buy.dialog().findViewById(R.id.submit_submit));
        AppHost.idle(1000);
        Intent success = AppHost.nextStarted();
        assertEquals(BaseModuleOrderSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(number, success.getStringExtra("orderNum"));
        assertTrue(pay.isFinishing());
        Activity done = Buy.open(success);
        AppHost.shot(done, "buy-order-success");
        String shown = Buy.texts(done);
        assertTrue(shown, shown.contains("您已成功购买会计基础精讲班等2件商品，实付¥397.00") && shown.contains("设置距考倒计时提醒"));
        Activity detail = Buy.open(new Intent(RuntimeEnvironment.getApplication(), MyDindanDetailsRcyActivity.class).putExtra("OrderNumber", number));
        assertTrue(Buy.texts(detail).contains("支付方式：学币抵扣40.00元 + 支付宝"));
    }

    private static int position(ListView list, String couponNumber) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (couponNumber.equals(((UserCommitOrderBean.Data.VyhList) list.getAdapter().getItem(i)).YhNumber)) return i;
        }
        throw new AssertionError(couponNumber);
    }
}
