/*
 * Robolectric tests of upgrading a paid class and of real-name protocol signing: from the cart's
 * checkout, from the paper purchase route and from the 我的协议 list. Before each test the user is
 * signed in, an exam is chosen and all of the user's rows in buySigned are removed, so every
 * protocol starts unsigned. Payment is marked made by opening OrderBuyActivity with the pay intent
 * and calling Buy.alipayPaid. Results of started pages are handed back with receiveResult. Each
 * test then checks the store's orders and buySigned rows alongside the screen text.
 */
package cn.miteren.jlyoutiku.buy;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import app.miteren.cn.activity.OrderBuyActivity;
import app.miteren.cn.activity.ShengJiSeverActivity;
import app.miteren.cn.activity.UpGradeClassActivity;
import app.miteren.cn.activity.YaTiBookFirstActivity;
import app.miteren.cn.activity.YaTiProtocolActivity;
import app.miteren.cn.page_module.buy.activity.ConfirmUserOrderActivity;
import app.miteren.cn.page_module.buy.activity.SureOrderFiveActivity;
import app.miteren.cn.page_module.myself.activity.SignProtocolListActivity;
import app.miteren.cn.page_module.myself.activity.UserSignProtocolActivity;
import cn.miteren.jlyoutiku.AppHost;
import cn.miteren.jlyoutiku.R;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Upgrade class / upgrade service; protocol signing (real name). */
@RunWith(RobolectricTestRunner.class)
public class UpgradeProtocolTest {
    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Before
    public void signedInNothingSigned() {
        Buy.signIn();
        Buy.chooseExam();
        // Removes only this user's signed rows, so screens that depend on a signed protocol start
        // from unsigned in each test.
        Buy.store().table("buySigned").removeAll(Buy.mine("buySigned"));
    }

    /**
     * 我的 → 订单管理 → a paid upgradable class (paid as the test sets it on the billing stand-in) → 升级班型: the
     * server's upgrade package and price difference; confirming creates an unpaid upgrade order. Once that is paid, the class is
     * upgraded: its order no longer offers 升级班型.
     */
    @Test
    public void upgradeClassCreatesUnpaidUpgradeOrder() throws Exception {
        // Orders class 9009, then pays for it, so its order offers 升级班型 in the list.
        Intent payIntent = Buy.orderWithoutAddress("9009");
        ActivityController<OrderBuyActivity> c = Robolectric.buildActivity(OrderBuyActivity.class, payIntent).setup();
        AppHost.idle(2500);
        Buy.alipayPaid(c.get());
        c.pause().stop().destroy();

        Activity orders = Buy.orders();
        // The upgrade button is tapped by its text on the paid order's row.
        Buy.tapText(orders.getWindow().getDecorView(), "升级班型");
        Activity upgrade = Buy.next(UpGradeClassActivity.class);
        AppHost.shot(upgrade, "buy-upgrade-class");
        String shown = Buy.texts(upgrade);
        // The server reports the current class, a difference of ¥200.00 and a package with one
        // teaching module.
        assertTrue(shown, shown.contains("当前班级:会计实务精讲班") && shown.contains("需补差价¥200.00") && shown.contains("包含1个教学模块"));
        Buy.click(upgrade, R.id.confirm_upgrade_class);
        // Confirming creates the upgrade order and starts its pay page with the difference as the
        // money extra.
        AppHost.idle(1500);
        Intent pay = AppHost.nextStarted();
        assertEquals(OrderBuyActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("200.0", pay.getStringExtra("money"));
        JsonObject order = Buy.order(pay.getStringExtra("OrderNumber"));
        // The upgrade order holds product 9008 and stays unpaid (OrderStatus 0) until its own
        // payment.
        assertEquals("9008", Store.str(order.getAsJsonArray("Products").get(0).getAsJsonObject(), "ProductsId"));
        assertEquals(0, Store.num(order, "OrderStatus"));

        // Paying the upgrade order the same way completes the upgrade.
        c = Robolectric.buildActivity(OrderBuyActivity.class, pay).setup();
        AppHost.idle(2500);
        Buy.alipayPaid(c.get());
        c.pause().stop().destroy();
        orders = Buy.orders();
        AppHost.shot(orders, "buy-orders-upgraded");
        shown = Buy.texts(orders);
        // After the upgrade, the order shows its upgraded name and no longer offers the upgrade.
        assertTrue(shown, shown.contains("精讲班升级至全程班") && shown.contains("会计实务精讲班") && !shown.contains("升级班型"));
    }

    /** A cart product with a protocol: checkout asks for the real-name signature first, refuses an empty name, then orders. */
    @Test
    public void cartProtocolSignedBeforeOrder() throws Exception {
        Buy.cart("9004");
        // Product 9004 carries a protocol; the confirm page is opened directly with the cart's
        // total of 168.0.
        Activity confirm = Buy.open(new Intent(RuntimeEnvironment.getApplication(), ConfirmUserOrderActivity.class)
                .putExtra("totalMoney", 168.0));
        // This click comes before the commit; the commit then starts the signing page instead of
        // ordering.
        Buy.click(confirm, R.id.invoice_protocol_iv);
        Buy.click(confirm, R.id.order_commit);
        AppHost.idle(1000);
        Intent signIntent = AppHost.nextStarted();
        assertEquals(UserSignProtocolActivity.class.getName(), signIntent.getComponent().getClassName());
        Activity sign = Buy.open(signIntent);
        String shown = Buy.texts(sign);
        assertTrue(shown, shown.contains("签署协议") && shown.contains("请阅读并签署《考前押题密卷服务协议》"));
        Buy.click(sign, R.id.sign_protocol_confirm);
        // An empty real name is refused before anything is stored.
        assertEquals("请填写真实姓名", Buy.toast());
        ((EditText) sign.findViewById(R.id.sign_protocol_username)).setText("张三");
        ((EditText) sign.findViewById(R.id.sign_protocol_identif)).setText("110101199001011234");
        Buy.click(sign, R.id.sign_protocol_confirm);
        AppHost.idle(1000);
        assertTrue(sign.isFinishing());
        // A successful signing returns code 100 and stores row P9004 with the real name.
        assertEquals(100, shadowOf(sign).getResultCode());
        JsonObject signed = Buy.mine("buySigned").get(0);
        assertEquals("P9004", Store.str(signed, "Id"));
        assertEquals("张三", Store.str(signed, "RealName"));

        // Hands the signing page's result (code 100) to the confirm page, which then places the
        // order.
        shadowOf(confirm).receiveResult(signIntent, 100, null);
        AppHost.idle(1500);
        Intent pay = AppHost.nextStarted();
        assertNotNull("after signing the order is placed", pay);
        assertEquals(OrderBuyActivity.class.getName(), pay.getComponent().getClassName());
        // 168.0 yuan is stored as 16800 cents.
        assertEquals(16800, Store.num(Buy.order(pay.getStringExtra("OrderNumber")), "PayMoneyCents"));
    }

    /** 押题试卷 (router 2/8): while a paper's protocol is unsigned the protocol shows first; once signed the papers' purchase page opens. */
    @Test
    public void yatiProtocolBeforePurchasePage() throws Exception {
        // Route 2/8 opens YaTiBookFirstActivity, which goes on to the protocol page while the
        // paper's protocol is unsigned.
        Activity first = Buy.route("2", "8", "1", "", "");
        assertEquals(YaTiBookFirstActivity.class, first.getClass());
        Intent next = AppHost.nextStarted();
        assertEquals(YaTiProtocolActivity.class.getName(), next.getComponent().getClassName());
        Activity protocol = Buy.open(next);
        AppHost.shot(protocol, "buy-yati-protocol");
        String shown = Buy.texts(protocol);
        assertTrue(shown, shown.contains("服务协议"));
        WebView web = protocol.findViewById(R.id.yati_protocol_wv);
        // The protocol text is read from the page's WebView through the shadow's last
        // loadDataWithBaseURL data.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("购买后不支持退款"));

        // Inserts signed rows for both paper protocols, owned by the user through Store.OWNER,
        // instead of signing through the screens.
        for (String id : new String[]{"P9004", "P9005"}) {
            JsonObject s = new JsonObject();
            s.addProperty(Store.OWNER, Buy.USER);
            s.addProperty("Id", id);
            s.addProperty("RealName", "张三");
            Buy.store().table("buySigned").add(s);
        }
        // With both protocols signed, the same route goes on to the purchase page.
        Buy.route("2", "8", "1", "", "");
        next = AppHost.nextStarted();
        assertEquals(ShengJiSeverActivity.class.getName(), next.getComponent().getClassName());
        Activity papers = Buy.open(next);
        AppHost.shot(papers, "buy-upgrade-service");
        shown = Buy.texts(papers);
        assertTrue(shown, shown.contains("考前押题密卷（单科）|¥168.00") && shown.contains("去支付"));
    }

    /** 我的 → 我的协议: an ordered paper's unsigned protocol is listed; one-key signing with the real name moves it to signed. */
    @Test
    public void protocolListOneKeySign() throws Exception {
        Buy.cart();
        // Route 1/12 with product 9005 opens the order form that requires ticking the agreement.
        Activity sure = Buy.route("1", "12", "1", "", "", "9005");
        assertEquals(SureOrderFiveActivity.class, sure.getClass());
        Buy.click(sure, R.id.sure_order_go_pay);
        // Submitting without the agreement ticked is refused; after ticking, the order is placed.
        assertEquals("请勾选协议后再下单哦~", Buy.toast());
        Buy.click(sure, R.id.sure_order_agree_box);
        Buy.click(sure, R.id.sure_order_go_pay);
        AppHost.idle(1000);

        Activity main = Buy.myTab();
        // Tile 2 of the 我的 tab opens the protocol list.
        Buy.tile(main, 2);
        Activity list = Buy.next(SignProtocolListActivity.class);
        AppHost.idle(1000);
        AppHost.shot(list, "buy-protocols");
        String shown = Buy.texts(list);
        assertTrue(shown, shown.contains("我的协议") && shown.contains("未签署") && shown.contains("考前押题密卷（全科）服务协议"));
        // One-key signing opens the signing page for the unsigned protocol.
        Buy.click(list, R.id.onekey_sign_detail);
        AppHost.idle(1000);
        Intent signIntent = AppHost.nextStarted();
        assertEquals(UserSignProtocolActivity.class.getName(), signIntent.getComponent().getClassName());
        Activity sign = Buy.open(signIntent);
        AppHost.shot(sign, "buy-sign-protocol");
        shown = Buy.texts(sign);
        assertTrue(shown, shown.contains("签署协议") && shown.contains("确认签署"));
        ((EditText) sign.findViewById(R.id.sign_protocol_username)).setText("张三");
        ((EditText) sign.findViewById(R.id.sign_protocol_identif)).setText("110101199001011234");
        AppHost.shot(sign, "buy-sign-protocol-filled");
        Buy.click(sign, R.id.sign_protocol_confirm);
        AppHost.idle(1000);
        assertEquals(100, shadowOf(sign).getResultCode());
        boolean signed9005 = false;
        // Any row with P9005 and the real name counts, whatever else buySigned holds.
        for (JsonObject r : Buy.mine("buySigned")) signed9005 |= "P9005".equals(Store.str(r, "Id")) && "张三".equals(Store.str(r, "RealName"));
        assertTrue(signed9005);
        // The list receives the signing page's result and reloads both tabs.
        shadowOf(list).receiveResult(signIntent, 100, null);
        AppHost.idle(1500);
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) ((ViewPager) list.findViewById(R.id.signprotocol_viewpager)).getAdapter();
        // The unsigned tab (0) must no longer list the protocol and must show its empty text.
        assertFalse(Buy.texts(tabs.getItem(0).getView()).contains("服务协议"));
        AppHost.shot(list, "buy-protocols-none");
        assertTrue(Buy.texts(tabs.getItem(0).getView()).contains("暂无协议"));
        ViewPager pager = list.findViewById(R.id.signprotocol_viewpager);
        pager.setCurrentItem(1);
        AppHost.idle(1500);
        AppHost.shot(list, "buy-protocols-signed");
        // The signed tab (1) now lists it.
        assertTrue(Buy.texts(tabs.getItem(1).getView()).contains("考前押题密卷（全科）服务协议"));
    }
}
