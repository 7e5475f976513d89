/*
 * Robolectric UI tests for the order pages: my orders and order detail, cancel and restore,
 * invoice and address forms, refunds, and the coupon tabs. The server is started once per class
 * and each test signs in first. Each test follows the same pattern: it seeds or edits a JsonObject
 * record through Buy.order, Buy.coupon or Buy.placeOrder, then opens a screen through Buy.orders,
 * Buy.route, Buy.open or Buy.next, and clicks views. After each click it waits with AppHost.idle
 * so that pending responses land. Every test checks two things: the flattened screen text from
 * Buy.texts and the stored record read with Store.num or Store.str. Edits made through Buy.order
 * are expected on screen, so they act on the records the server answers from.
 */
package cn.miteren.jlyoutiku.buy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.miteren.cn.activity.Activity_Tuikuan_Apply;
import app.miteren.cn.activity.MyouNewCouponXQ;
import app.miteren.cn.activity.OrderBuyActivity;
import app.miteren.cn.page_module.buy.activity.InformationActivity;
import app.miteren.cn.page_module.myself.activity.MYouNewJuAnActivity;
import app.miteren.cn.page_module.myself.activity.MyDindanDetailsRcyActivity;
import app.miteren.cn.page_module.myself.activity.MyWalletActivity;
import cn.miteren.jlyoutiku.AppHost;
import cn.miteren.jlyoutiku.R;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My orders, order detail, refund, invoice and address; coupons. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    /**
     * Runs once for the class, so every test in it talks to the same server and its store.
     */
    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    /**
     * Runs before each test, so each test starts signed in as the same user whatever the previous
     * test did.
     */
    @Before
    public void signedIn() {
        Buy.signIn();
    }

    /**
     * 我的 → 订单管理 lists the user's orders from the server; tapping an unpaid order without goods to deliver opens
     * its detail: status, number and amounts, no address block and no "null" in any line.
     */
    @Test
    public void myOrdersListAndDetail() throws Exception {
        // Creates an unpaid order for product 9002 without a delivery address and reads its number
        // from the returned pay intent's OrderNumber extra.
        String number = Buy.orderWithoutAddress("9002").getStringExtra("OrderNumber");
        Buy.order(number).addProperty("SupportOthersPay", 1); // others may pay this order: its row offers 找人代付

        // The list is built from the server when it opens, so the SupportOthersPay edit above must
        // come before this call.
        Activity orders = Buy.orders();
        AppHost.shot(orders, "buy-orders");
        String shown = Buy.texts(orders);
        // Passing shown as the message prints the whole screen text when a check fails; the
        // summary line expects one item totalling 198.0.
        assertTrue(shown, shown.contains("我的订单") && shown.contains("待付款") && shown.contains("财经法规冲刺班")
                && shown.contains("共1个商品，合计¥198.0"));
        assertTrue(shown, shown.contains("找人代付"));
        // Picks the row by the course title it contains; the detail must then be the next activity
        // started.
        Buy.tapRow(orders.getWindow().getDecorView(), "财经法规冲刺班");
        Activity detail = Buy.next(MyDindanDetailsRcyActivity.class);
        // Brings the status view on screen so the screenshot includes it.
        AppHost.reveal(detail.findViewById(R.id.an_details_zhuangtai));
        AppHost.shot(detail, "buy-order-detail");
        shown = Buy.texts(detail);
        // The '|' inside 实付款|¥198.0 marks the boundary between two adjacent view texts in
        // Buy.texts' output, so the label and amount must sit next to each other.
        assertTrue(shown, shown.contains("订单详情") && shown.contains("订单状态：待付款") && shown.contains("订单编号：" + number)
                && shown.contains("去付款") && shown.contains("实付款|¥198.0"));
        // The order has no address, so the delivery block must be hidden (GONE), not shown empty.
        assertEquals(View.GONE, detail.findViewById(R.id.details_shouhuo_info).getVisibility());
        // Fails if any absent order field is rendered as the literal text null.
        assertFalse(shown, shown.contains("null"));
    }

    /** Cancelling an unpaid order on its detail cancels it on the server; the cancelled order can be restored. */
    @Test
    public void cancelAndRestoreUnpaidOrder() throws Exception {
        // A fresh unpaid order; the intent below opens its detail directly by OrderNumber,
        // bypassing the list.
        String number = Buy.placeOrder();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyDindanDetailsRcyActivity.class).putExtra("OrderNumber", number);
        Activity detail = Buy.open(intent);
        Buy.click(detail, R.id.tvgo_details_delect);
        // The cancel reaches the server only after the ask dialog's left button is pressed.
        Buy.click(Buy.dialog().findViewById(R.id.tvLeft_askDialog));
        // OrderStatus 2 is the stored value for a cancelled order, and the detail closes itself
        // after cancelling.
        assertEquals(2, Store.num(Buy.order(number), "OrderStatus"));
        assertTrue(detail.isFinishing());

        // Reopened from the same intent so the detail loads the new status from the server.
        detail = Buy.open(intent);
        String shown = Buy.texts(detail);
        assertTrue(shown, shown.contains("订单状态：已取消"));
        Buy.click(detail, R.id.tvgo_details_huifu);
        // Waits for the restore request; the status goes back to 0 (unpaid) and the open detail
        // refreshes without being reopened.
        AppHost.idle(1000);
        assertEquals(0, Store.num(Buy.order(number), "OrderStatus"));
        assertTrue(Buy.texts(detail).contains("订单状态：待付款"));
    }

    /**
     * 补填资料 of an order that asked for an invoice (我的订单's row button): the invoice form is filled from the order, refuses
     * an empty title and saves title and email on the order.
     */
    @Test
    public void invoiceInformationSavedOnOrder() throws Exception {
        String number = Buy.placeOrder();
        // receiptDemand 2 makes the order's row offer 补填资料 with the title-and-email form; compare
        // value 1 in the paper invoice test.
        Buy.order(number).addProperty("receiptDemand", 2);
        Activity orders = Buy.orders();
        AppHost.shot(orders, "buy-orders-tip");
        Buy.tapText(orders.getWindow().getDecorView(), "补填资料");
        Activity info = Buy.next(InformationActivity.class);
        AppHost.shot(info, "buy-invoice-form");
        // The address field is prefilled from the order that Buy.placeOrder created.
        assertEquals("北京市海淀区1号", ((EditText) info.findViewById(R.id.commit_user_address)).getText().toString());
        Buy.click(info, R.id.tvFinish_informationActivity);
        // An empty title is refused with a toast and the form stays open.
        assertEquals("请输入发票抬头再提交~", Buy.toast());

        ((EditText) info.findViewById(R.id.invoice_input_et)).setText("某某科技有限公司");
        ((EditText) info.findViewById(R.id.email_input_et)).setText("a@b.cn");
        // Lets the entered text settle before the submit is read.
        AppHost.idle(1000);
        Buy.click(info, R.id.tvFinish_informationActivity);
        AppHost.idle(1000);
        assertEquals("发票信息保存成功", Buy.toast());
        assertTrue(info.isFinishing());
        // Result code 100 is what the form returns after a successful save; the caller relies on
        // it.
        assertEquals(100, shadowOf(info).getResultCode());
        // Re-reads the order from the store to prove the title and email were saved on the server,
        // not just shown.
        JsonObject order = Buy.order(number);
        assertEquals("某某科技有限公司", Store.str(order, "receiptTitle"));
        assertEquals("a@b.cn", Store.str(order, "receiptEmail"));
    }

    /** 补填资料 of an order that asked for a paper invoice: the form names it with the freight it is sent for; the order's detail says 纸质发票. */
    @Test
    public void paperInvoiceFeeAndDetail() throws Exception {
        String number = Buy.placeOrder();
        // receiptDemand 1 switches the same form to the paper invoice, which shows its freight
        // (0.0 here).
        Buy.order(number).addProperty("receiptDemand", 1);
        Activity orders = Buy.orders();
        Buy.tapText(orders.getWindow().getDecorView(), "补填资料");
        Activity info = Buy.next(InformationActivity.class);
        AppHost.shot(info, "buy-invoice-paper-form");
        String shown = Buy.texts(info);
        assertTrue(shown, shown.contains("纸质发票信息") && shown.contains("发票运费: ¥0.0"));
        // Closes the form to return to the orders list, which is still held and can be tapped
        // again.
        info.finish();
        // The order from Buy.placeOrder is listed under this course title.
        Buy.tapRow(orders.getWindow().getDecorView(), "会计基础精讲班");
        Activity detail = Buy.next(MyDindanDetailsRcyActivity.class);
        AppHost.reveal(detail.findViewById(R.id.an_details_zhuangtai));
        AppHost.shot(detail, "buy-order-detail-paper");
        shown = Buy.texts(detail);
        assertTrue(shown, shown.contains("订单编号：" + number) && shown.contains("发     票：纸质发票"));
    }

    /**
     * 收货地址: goods ordered without an address (the order page of deep link 1/12) → 我的 tab's tip 去填写 → the address-only
     * form (补填资料) refuses a missing phone and saves the address on the order.
     */
    @Test
    public void addressSavedOnOrder() throws Exception {
        Buy.cart();
        // Route 1/12 with product 9003 opens the order page; submitting it without an address
        // leaves an order that needs one.
        Buy.click(Buy.route("1", "12", "1", "", "", "9003"), R.id.sure_order_go_pay);
        AppHost.idle(1000);
        List<JsonObject> mine = Buy.mine("buyOrders");
        // The new order is the last of the user's orders in buyOrders, and its number is kept for
        // the final checks.
        String number = Store.str(mine.get(mine.size() - 1), "OrderNumber");
        // Opening the 我的 tab raises the tip dialog because an order lacks an address.
        Buy.myTab();
        android.app.Dialog tip = Buy.dialog();
        AppHost.shot(tip.getWindow().getDecorView(), "buy-tip-dialog");
        String shown = Buy.texts(tip.getWindow().getDecorView());
        assertTrue(shown, tip.isShowing() && shown.contains("您的订单需补填收货地址") && shown.contains("去填写"));
        // The dialog's right button (去填写) leads to the form.
        Buy.click(tip.findViewById(R.id.tvRight_tipsDialog));
        Activity info = Buy.next(InformationActivity.class);
        AppHost.shot(info, "buy-address-form");
        // The invoice section is hidden, so the form asks only for the address.
        assertEquals(View.GONE, info.findViewById(R.id.commit_invoice_ll).getVisibility());
        ((EditText) info.findViewById(R.id.commit_user_username)).setText("张三");
        ((EditText) info.findViewById(R.id.commit_user_address)).setText("北京市朝阳区3号");
        Buy.click(info, R.id.select_zone_tv);
        // Choosing the first area in the picker writes 北京北京市 into the form.
        Buy.pickFirstArea();
        assertTrue(Buy.texts(info).contains("北京北京市"));
        Buy.click(info, R.id.tvFinish_informationActivity);
        // With name, address and area filled, a missing phone is still refused.
        assertEquals("请输入电话号码再提交~", Buy.toast());
        ((EditText) info.findViewById(R.id.commit_user_tel)).setText("13700000000");
        AppHost.idle(1000);
        Buy.click(info, R.id.tvFinish_informationActivity);
        AppHost.idle(1000);
        assertEquals("收货地址保存成功", Buy.toast());
        assertEquals(100, shadowOf(info).getResultCode());
        // Both the address and the phone are stored on the order itself.
        assertEquals("北京市朝阳区3号", Store.str(Buy.order(number), "Address"));
        assertEquals("13700000000", Store.str(Buy.order(number), "Mobile"));
    }

    /** 申请退款: an unpaid order offers none; once paid (Alipay stand-in set paid by the test) its detail offers it,
     *  the form refuses an empty reason and a missing photo, and the server takes the application. */
    @Test
    public void refundOnlyForPaidOrder() throws Exception {
        // The cart holds 9001 and 9003; confirming and submitting it yields the pay intent that
        // carries the order number.
        Buy.cart("9001", "9003");
        Intent payIntent = Buy.submit(Buy.confirmCart());
        String number = payIntent.getStringExtra("OrderNumber");
        // Route 1/6 opens this order's detail; while unpaid it hides the refund button.
        Activity detail = Buy.route("1", "6", number, "", "");
        assertEquals(View.GONE, detail.findViewById(R.id.an_details_tuikuan).getVisibility());

        // Opens the pay page for this order and waits for it to load; Buy.alipayPaid then marks
        // the payment as made.
        ActivityController<OrderBuyActivity> c = Robolectric.buildActivity(OrderBuyActivity.class, payIntent).setup();
        AppHost.idle(2500);
        Buy.alipayPaid(c.get());
        // Takes the pay page to destroyed so it is not still live when later screens open.
        c.pause().stop().destroy();
        detail = Buy.route("1", "6", number, "", "");
        assertTrue(Buy.texts(detail).contains("订单状态：已付款"));
        Buy.click(detail, R.id.an_details_tuikuan);
        // The refund button starts Activity_Tuikuan_Apply, which is then opened from the same
        // intent.
        Intent next = AppHost.nextStarted();
        assertEquals(Activity_Tuikuan_Apply.class.getName(), next.getComponent().getClassName());
        Activity apply = Buy.open(next);
        AppHost.shot(apply, "buy-refund");
        // The refund notice is loaded into the WebView with loadDataWithBaseURL, so the shadow's
        // last data holds its text.
        assertTrue(shadowOf((WebView) apply.findViewById(R.id.tuikuan_shuomin)).getLastLoadDataWithBaseURL().data.contains("仅已付款订单可申请退款"));
        // The title's right button submits; each missing field is refused in turn: first the
        // reason, then the photo.
        Buy.click(apply, R.id.textview_title_right);
        assertEquals("退款说明不能为空", Buy.toast());
        EditText reason = apply.findViewById(R.id.et_tuikuan_shuom);
        reason.setText("课程重复购买");
        ((EditText) apply.findViewById(R.id.et_tuikuan_phone)).setText("13800000000");
        Buy.click(apply, R.id.textview_title_right);
        assertEquals("证件不能为空", Buy.toast());

        shadowOf(apply).setCurrentFocus(reason);
        GridView photos = apply.findViewById(R.id.noScrollgridview);
        // Clicking the first grid cell opens a popup whose camera entry starts the capture intent.
        photos.performItemClick(null, 0, 0);
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppHost.tap(picker.getContentView().findViewById(R.id.item_popupwindows_camera));
        Intent camera = AppHost.nextStarted();
        while (camera != null && !"android.media.action.IMAGE_CAPTURE".equals(camera.getAction())) camera = AppHost.nextStarted();
        assertNotNull(camera);
        // Returns the camera result as a 20 by 20 bitmap under the data extra, which puts one
        // photo on the form.
        shadowOf(apply).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)));
        AppHost.idle(500);
        Buy.click(apply, R.id.textview_title_right);
        AppHost.idle(1500);
        assertEquals("退款申请已提交", Buy.toast());
        assertTrue(apply.isFinishing());
        // ReFundStatus 0 and the reason are stored, and a freshly opened detail shows the review
        // state.
        assertEquals(0, Store.num(Buy.order(number), "ReFundStatus"));
        assertEquals("课程重复购买", Store.str(Buy.order(number), "RefundReason"));
        assertTrue(Buy.texts(Buy.route("1", "6", number, "", "")).contains("订单状态：退款审核中"));
    }

    /** 我的 → 我的钱包 → 优惠券: each tab lists the user's coupons of its state; tapping one opens its detail from the server. */
    @Test
    public void couponsByStateAndDetail() throws Exception {
        // Sets YH1001 to UseState 1, the state the first tab lists, whatever state another test
        // left it in.
        Buy.coupon("YH1001").addProperty("UseState", 1);
        Activity main = Buy.myTab();
        // Tile 0 of the 我的 tab opens the wallet, whose coupon entry leads to the coupon tabs.
        Buy.tile(main, 0);
        Activity wallet = Buy.next(MyWalletActivity.class);
        Buy.click(wallet, R.id.tv_coupons);
        Activity coupons = Buy.next(MYouNewJuAnActivity.class);
        AppHost.shot(coupons, "buy-coupons");
        ViewPager pager = coupons.findViewById(R.id.you_view_pager);
        // Takes the fragment of the first tab (unused coupons) straight from the pager's adapter.
        Fragment unused = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        String shown = Buy.texts(unused.getView());
        // Both 满 coupons and the amount 30 must be listed, and the empty-state text must not
        // appear.
        assertTrue(shown, shown.contains("满200减30") && shown.contains("|30|") && shown.contains("满500减80") && !shown.contains("还没有优惠券"));
        assertFalse(shown, shown.contains("新人券") || shown.contains("满100减20"));
        RecyclerView list = unused.getView().findViewById(R.id.you_recycler);
        // Tapping the first coupon row opens its detail, filled from the server.
        Buy.click(list.findViewHolderForAdapterPosition(0).itemView);
        Activity detail = Buy.next(MyouNewCouponXQ.class);
        AppHost.shot(detail, "buy-coupon-detail");
        assertTrue(Buy.texts(detail), Buy.texts(detail).contains("元|30|使用|满200减30"));
        // Each tab is switched to and given time to load before its screenshot.
        pager.setCurrentItem(1);
        AppHost.idle(2000);
        AppHost.shot(coupons, "buy-coupons-used");
        pager.setCurrentItem(2);
        AppHost.idle(2000);
        AppHost.shot(coupons, "buy-coupons-expired");
        shown = Buy.texts(((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView());
        // The expired tab must show the 20 coupon and nothing of 30 or 10.
        assertTrue(shown, shown.contains("|20|") && !shown.contains("30") && !shown.contains("10|"));
    }
}
