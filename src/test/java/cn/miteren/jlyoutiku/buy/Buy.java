package cn.miteren.jlyoutiku.buy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import app.miteren.cn.activity.OrderBuyActivity;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.page_module.buy.activity.ConfirmUserOrderActivity;
import cn.miteren.jlyoutiku.R;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.miteren.jlyoutiku.AppHost;
import stubserver.Store;

import static org.robolectric.Shadows.shadowOf;

/** Small helpers of the purchase tests: signed-in state, server records of the user, texts a screen shows. */
final class Buy {
    static final String USER = "stubuser";

    private Buy() {
    }

    /** The seeded user signed in through the app's own sign-in code. */
    static void signIn() {
        AppHost.signIn();
    }

    /** The exam and subject the app's exam choice stores (初级会计职称 / 初级会计实务 of the seed data). */
    static void chooseExam() {
        SpUtils.put("examId", "201");
        SpUtils.put("examName", "初级会计职称");
        SpUtils.put("subjectId", "401");
        SpUtils.put("subjectName", "初级会计实务");
    }

    /** Opens a screen through the app's UIUtils.startType router and starts what it asked for. */
    static Activity route(String type, String action, String id, String apptype, String listid) throws ClassNotFoundException {
        return route(type, action, id, apptype, listid, "");
    }

    static Activity route(String type, String action, String id, String apptype, String listid, String productId)
            throws ClassNotFoundException {
        UIUtils.startType(RuntimeEnvironment.getApplication(), id, type, action, "", productId, apptype, false, listid, "");
        Intent intent = AppHost.nextStarted();
        return intent == null ? null : open(intent);
    }

    static Store store() {
        return AppHost.server().store;
    }

    /** The user's records of a server table. */
    static List<JsonObject> mine(String table) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : store().table(table)) if (USER.equals(Store.str(r, Store.OWNER))) out.add(r);
        return out;
    }

    /** Puts exactly these products in the user's server-side cart. */
    static void cart(String... productIds) {
        store().table("buyCart").removeAll(mine("buyCart"));
        for (String id : productIds) {
            JsonObject c = new JsonObject();
            c.addProperty("ProductId", id);
            c.addProperty(Store.OWNER, USER);
            store().table("buyCart").add(c);
        }
    }

    static JsonObject coupon(String number) {
        return store().find("buyCoupons", "YhNumber", number);
    }

    /** The root of the server stand-in the app talks to. */
    static String root() {
        AppHost.server();
        return System.getProperty("jlyoutiku.server");
    }

    /** The body of a GET to the server stand-in. */
    static String get(String url) throws java.io.IOException {
        return get(url, "");
    }

    /** The body of a GET sent with the app's token header, as the app's WebViews send it. */
    static String get(String url, String token) throws java.io.IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        if (!token.isEmpty()) c.setRequestProperty("token", token);
        try (java.io.InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
            return out.toString("UTF-8");
        }
    }

    static JsonObject order(String number) {
        return store().find("buyOrders", "OrderNumber", number);
    }

    /** The main screen (as the app starts it, its own first screens skipped) with its 我的 tab tapped. */
    static Activity myTab() throws ClassNotFoundException {
        Activity main = open(new Intent(RuntimeEnvironment.getApplication(), app.miteren.cn.page_module.MainActivity.class));
        while (AppHost.nextStarted() != null) {
        }
        click(main, R.id.main_myself);
        return main;
    }

    /** 我的订单, opened from the 我的 tab. */
    static Activity orders() throws ClassNotFoundException {
        click(myTab(), R.id.myself_dindan);
        return next(app.miteren.cn.page_module.myself.activity.MyDindanRecActivity.class);
    }

    /** Taps the tile at this position of the 我的 tab's service grid (0 钱包, 1 积分商城, 2 我的协议). */
    static void tile(Activity main, int position) {
        android.support.v7.widget.RecyclerView grid = main.findViewById(R.id.my_self_more_service);
        click(grid.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The screen the app asked for next, checked to be of the class, then started. */
    static Activity next(Class<?> cls) throws ClassNotFoundException {
        Intent i = AppHost.nextStarted();
        org.junit.Assert.assertNotNull(cls.getSimpleName() + " was not started", i);
        org.junit.Assert.assertEquals(cls.getName(), i.getComponent().getClassName());
        return open(i);
    }

    /** Taps the first shown view under root that shows exactly this text. */
    static void tapText(View root, String text) {
        View v = AppHost.shownWithText(root, text);
        if (v == null) throw new AssertionError("nothing shows " + text);
        click(v);
    }

    /** Taps the laid-out row of a list (the list's child) that shows this text. */
    static void tapRow(View root, String text) {
        View v = AppHost.shownWithText(root, text);
        if (v == null) throw new AssertionError("nothing shows " + text);
        while (!(v.getParent() instanceof android.widget.AdapterView) && !(v.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        click(v);
    }

    /** Clicks the view and lets the app work. */
    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** Scrolls the view on screen as a user's swipe would, taps it and lets the app work. */
    static void click(View v) {
        AppHost.scrollToAndTap(v);
        AppHost.idle(1500);
    }

    static Activity open(Intent intent) throws ClassNotFoundException {
        Activity a = AppHost.start(intent);
        AppHost.idle(2500);
        return a;
    }

    /** Cart 9001 + 9003 on the order form (the cart screen's checkout). */
    static Activity confirmCart() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmUserOrderActivity.class);
        intent.putExtra("totalMoney", 397.0);
        return open(intent);
    }

    /** Fills the delivery address, agrees to the protocol and submits; returns the payment screen asked for. */
    static Intent submit(Activity confirm) throws java.io.IOException {
        ((EditText) confirm.findViewById(R.id.commit_user_username)).setText("张三");
        ((EditText) confirm.findViewById(R.id.commit_user_tel)).setText("13800000000");
        ((EditText) confirm.findViewById(R.id.commit_user_address)).setText("北京市海淀区1号");
        click(confirm, R.id.select_zone_tv);
        pickFirstArea();
        click(confirm, R.id.invoice_protocol_iv);
        click(confirm, R.id.order_commit);
        AppHost.idle(1500);
        Intent pay = AppHost.nextStarted();
        org.junit.Assert.assertNotNull("the order opens the payment screen", pay);
        org.junit.Assert.assertEquals(OrderBuyActivity.class.getName(), pay.getComponent().getClassName());
        return pay;
    }

    /** An unpaid order of these products (nothing to deliver) placed through the order form; returns the payment screen asked for. */
    static Intent orderWithoutAddress(String... productIds) throws Exception {
        cart(productIds);
        Activity confirm = open(new Intent(RuntimeEnvironment.getApplication(), ConfirmUserOrderActivity.class));
        click(confirm, R.id.invoice_protocol_iv);
        click(confirm, R.id.order_commit);
        return AppHost.nextStarted();
    }

    /** An unpaid order of the cart 9001 + 9003 placed through the order form; returns its number. */
    static String placeOrder() throws Exception {
        cart("9001", "9003");
        return submit(confirmCart()).getStringExtra("OrderNumber");
    }

    /**
     * Pays on the payment screen with Alipay H5, the Alipay stand-in set paid by this test's own call: the app hands the
     * cashier to PayTask and loads the return page Alipay answers with, which the WebView fetches here. Returns the cashier's address.
     */
    static String alipayPaid(OrderBuyActivity pay) throws java.io.IOException {
        click(pay, R.id.order_alipayh5);
        click(pay, R.id.orderh5_confirm);
        String page = get(shadowOf(pay.order_webview).getLastLoadedUrl());
        String alipay = page.substring(page.indexOf("url=") + 4, page.indexOf("\"></head>"));
        PayTask.setNextResultForTest("9000", android.net.Uri.parse(alipay).getQueryParameter("return_url"));
        shadowOf(pay.order_webview).getWebViewClient().shouldOverrideUrlLoading(pay.order_webview, alipay);
        AppHost.idle(1500);
        get(shadowOf(pay.order_webview).getLastLoadedUrl());
        return alipay;
    }

    /** Confirms the area picker the screen opened with its first entries (北京 北京市, area 101). */
    static void pickFirstArea() throws java.io.IOException {
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppHost.shot(picker.getContentView(), "buy-area-picker");
        AppHost.tap(picker.getContentView().findViewById(R.id.select_zone_confirm));
        AppHost.idle(300);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Every text shown (visible) under the view, joined by '|'. */
    static String texts(View v) {
        return AppHost.texts(v);
    }

    static String texts(Activity a) {
        return AppHost.texts(a);
    }
}
