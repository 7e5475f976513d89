package cn.miteren.jlyoutiku.buy;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.miteren.cn.activity.MyouNewCouponXQ;
import app.miteren.cn.page_module.buy.activity.InformationActivity;
import app.miteren.cn.page_module.myself.activity.MYouNewJuAnActivity;
import app.miteren.cn.page_module.myself.activity.MyDindanDetailsRcyActivity;
import app.miteren.cn.page_module.myself.activity.MyDindanRecActivity;
import cn.miteren.jlyoutiku.AppHost;
import cn.miteren.jlyoutiku.R;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J41 my orders, order detail, invoice and address; J42 coupons. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Before
    public void signedIn() {
        Buy.signIn();
    }

    /** 订单列表 (router 1/4, as the profile's 订单管理) lists the user's orders from the server; an unpaid one shows 待付款 and its detail. */
    @Test
    public void myOrdersListAndDetail() throws Exception {
        String number = Buy.placeOrder();
        Activity orders = Buy.route("1", "4", "", "", "");
        assertEquals(MyDindanRecActivity.class, orders.getClass());
        AppHost.idle(1500);
        String shown = Buy.texts(orders);
        System.out.println("ORDERS " + shown);
        assertTrue(shown, shown.contains("我的订单") && shown.contains("待付款") && shown.contains("共2个商品，合计¥397.0"));

        Activity detail = Buy.route("1", "6", number, "", "");
        assertEquals(MyDindanDetailsRcyActivity.class, detail.getClass());
        shown = Buy.texts(detail);
        System.out.println("DETAIL " + shown);
        assertTrue(shown, shown.contains("订单详情") && shown.contains("订单状态：待付款") && shown.contains("订单编号：" + number)
                && shown.contains("去付款") && shown.contains("收货地址：北京市海淀区1号"));
    }

    /** Cancelling an unpaid order on its detail cancels it on the server; the cancelled order can be restored. */
    @Test
    public void cancelAndRestoreUnpaidOrder() throws Exception {
        String number = Buy.placeOrder();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyDindanDetailsRcyActivity.class).putExtra("OrderNumber", number);
        Activity detail = Buy.open(intent);
        Buy.click(detail, R.id.tvgo_details_delect);
        Buy.dialog().findViewById(R.id.tvLeft_askDialog).performClick();
        AppHost.idle(1500);
        assertEquals(2, Store.num(Buy.order(number), "OrderStatus"));
        assertTrue(detail.isFinishing());

        detail = Buy.open(intent);
        String shown = Buy.texts(detail);
        assertTrue(shown, shown.contains("订单状态：已取消"));
        Buy.click(detail, R.id.tvgo_details_huifu);
        AppHost.idle(1000);
        assertEquals(0, Store.num(Buy.order(number), "OrderStatus"));
        assertTrue(Buy.texts(detail).contains("订单状态：待付款"));
    }

    /** 补填资料: the invoice form is filled from the order, refuses an empty title and saves title and email on the order. */
    @Test
    public void invoiceInformationSavedOnOrder() throws Exception {
        String number = Buy.placeOrder();
        Activity orders = Buy.open(new Intent(RuntimeEnvironment.getApplication(), MyDindanRecActivity.class).putExtra("type", 1));
        InformationActivity.start(orders, 1, number);
        Activity info = Buy.open(AppHost.nextStarted());
        String shown = Buy.texts(info);
        System.out.println("INFO " + shown + " " + Buy.order(number));
        assertEquals("北京市海淀区1号", ((EditText) info.findViewById(R.id.commit_user_address)).getText().toString());
        Buy.click(info, R.id.tvFinish_informationActivity);
        assertEquals("请输入发票抬头再提交~", Buy.toast());

        ((EditText) info.findViewById(R.id.invoice_input_et)).setText("某某科技有限公司");
        ((EditText) info.findViewById(R.id.email_input_et)).setText("a@b.cn");
        AppHost.idle(1000);
        Buy.click(info, R.id.tvFinish_informationActivity);
        AppHost.idle(1000);
        assertEquals("发票信息保存成功", Buy.toast());
        assertTrue(info.isFinishing());
        assertEquals(100, shadowOf(info).getResultCode());
        JsonObject order = Buy.order(number);
        assertEquals("某某科技有限公司", Store.str(order, "receiptTitle"));
        assertEquals("a@b.cn", Store.str(order, "receiptEmail"));
    }

    /** 我的优惠券: each tab lists the user's coupons of its state; tapping one opens its detail from the server. */
    @Test
    public void couponsByStateAndDetail() throws Exception {
        Buy.coupon("YH1001").addProperty("UseState", 1);
        Activity coupons = Buy.route("1", "9", "", "", "");
        assertEquals(MYouNewJuAnActivity.class, coupons.getClass());
        ViewPager pager = coupons.findViewById(R.id.you_view_pager);
        Fragment unused = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        String shown = Buy.texts(unused.getView());
        System.out.println("COUPONS " + shown);
        assertTrue(shown, shown.contains("满200减30") && shown.contains("满500减80") && !shown.contains("还没有优惠券"));
        assertFalse(shown, shown.contains("新人券") || shown.contains("满100减20"));
        RecyclerView list = unused.getView().findViewById(R.id.you_recycler);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = AppHost.nextStarted();
        assertEquals(MyouNewCouponXQ.class.getName(), detail.getComponent().getClassName());
        shown = Buy.texts(Buy.open(detail));
        System.out.println("COUPON " + shown);
        assertTrue(shown, shown.contains("满200减30"));
        pager.setCurrentItem(2);
        AppHost.idle(2000);
        shown = Buy.texts(((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView());
        assertTrue(shown, shown.contains("|20|") && !shown.contains("30") && !shown.contains("10|"));

    }
}
