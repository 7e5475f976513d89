package cn.miteren.jlyoutiku.course;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.miteren.cn.adapter.CourseMain1Adapter;
import app.miteren.cn.bean.CourseHighAndRecommendBean;
import app.miteren.cn.page_module.buy.activity.SureOrderFiveActivity;
import app.miteren.cn.page_module.courseFive.activity.ProductPlaceOrderActivity;
import app.miteren.cn.page_module.courseFive.fragments.CourseMain1Fragment;
import cn.miteren.jlyoutiku.AppHost;
import cn.miteren.jlyoutiku.R;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Course tab and catalogue; course / product detail. */
@RunWith(RobolectricTestRunner.class)
public class CourseTabTest {
    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Before
    public void signedIn() {
        Course.signIn();
    }

    @org.junit.After
    public void forgetStored() {
        Course.forget();
    }

    /** The course tab lists the server's product groups and lives; a course row opens its product page. */
    @Test
    public void courseTabListsProductsAndOpensDetail() throws Exception {
        Activity main = Course.main();
        Course.click(main, R.id.main_course);
        CourseMain1Fragment tab = Course.fragment(main, CourseMain1Fragment.class);
        CourseMain1Adapter adapter = tab.adapter;
        String shown = Course.texts(tab.getView());
        AppHost.shot(main, "course-tab");
        CourseHighAndRecommendBean first = (CourseHighAndRecommendBean) adapter.getItemAt(0);
        assertEquals("p1001", first.getId());
        assertEquals("初级会计实务精讲班", first.getTitle());
        assertEquals("直播班", adapter.getItemAt(1));
        assertEquals("经济法基础直播班", ((CourseHighAndRecommendBean) adapter.getItemAt(2)).getTitle());
        assertEquals("直播", adapter.getItemAt(3));
        assertTrue(shown, shown.contains("初级会计实务精讲班"));

        RecyclerView list = tab.getView().findViewById(R.id.recycler_course);
        AppHost.idle(600);
        Course.click(list.findViewHolderForAdapterPosition(0).itemView);
        Intent detail = Course.next(ProductPlaceOrderActivity.class);
        assertEquals("p1001", detail.getStringExtra("productId"));
    }

    /** With a single product group the course tab lists its courses under that group's tab, the lives under 直播. */
    @Test
    public void courseTabShowsSingleGroup() throws Exception {
        java.util.List<JsonObject> types = Course.store().table("cTypes");
        java.util.List<JsonObject> others = new java.util.ArrayList<>(types.subList(1, types.size()));
        types.removeAll(others);
        try {
            Activity main = Course.main();
            Course.click(main, R.id.main_course);
            android.view.View tab = Course.fragment(main, CourseMain1Fragment.class).getView();
            AppHost.shot(main, "course-tab-one-group");
            assertTrue(tab.findViewById(R.id.item_title_one).isShown());
            assertEquals("精品班|", Course.texts(tab.findViewById(R.id.course_title_text1)));
            assertTrue(Course.texts(tab), Course.texts(tab.findViewById(R.id.recycler_course)).contains("初级会计实务精讲班|"));
        } finally {
            types.addAll(1, others);
        }
    }

    /** The product page shows the server's product, teachers and reviews; collecting is saved for the user; buying goes to the order form. */
    @Test
    public void productDetailCollectsAndBuys() throws Exception {
        Course.store().table("concernCourses").removeIf(f -> Course.USER.equals(Store.str(f, Store.OWNER)) && "p1001".equals(Store.str(f, "FKID")));
        Activity detail = firstProductPage();
        String shown = Course.texts(detail);
        AppHost.shot(detail, "course-detail");
        assertTrue(shown, shown.contains("初级会计实务精讲班") && shown.contains("¥199.00") && shown.contains("¥299.00")
                && shown.contains("120人已报名") && shown.contains("已优惠 ¥100.00"));

        Course.click(detail, R.id.product_place_order_collect_img);
        assertEquals("收藏成功", Course.toast());
        assertEquals(1, collected("p1001"));
        Course.click(detail, R.id.product_place_order_collect_img);
        assertEquals("已取消收藏", Course.toast());
        assertEquals(0, collected("p1001"));

        Course.click(detail, R.id.product_place_order_buy_btn_single);
        Intent order = Course.next(SureOrderFiveActivity.class);
        java.util.List<?> head = (java.util.List<?>) order.getSerializableExtra("requestHead");
        assertEquals("p1001", ((app.miteren.cn.bean.RequestSureOrderParamsBean) head.get(0)).getProductId());
        assertEquals(1, head.size());
        Activity form = Course.open(order);
        AppHost.shot(form, "course-order-form");
        assertTrue(Course.texts(form), Course.texts(form).contains("初级会计实务精讲班") && Course.texts(form).contains("199"));
    }

    /** The product page's tab bar slides its line over to a tapped tab once; a later layout of the bar (a parent's relayout) leaves the line in place. */
    @Test
    public void productTabLineSlidesOnlyOnSelection() throws Exception {
        Activity detail = firstProductPage();
        android.view.ViewGroup tabs = detail.findViewById(R.id.product_place_order_tab_layout);
        Course.click(tabs.getChildAt(2));
        tabs.requestLayout();
        AppHost.idle(600);
        tabs.requestLayout();
        tabs.measure(android.view.View.MeasureSpec.makeMeasureSpec(tabs.getWidth(), android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(tabs.getHeight(), android.view.View.MeasureSpec.EXACTLY));
        tabs.layout(tabs.getLeft(), tabs.getTop(), tabs.getRight(), tabs.getBottom());
        assertEquals(0f, tabs.getChildAt(tabs.getChildCount() - 1).getTranslationX(), 0f);
    }

    /** The product page offers its coupons once by itself; a tapped one is claimed on the server and listed in 我的钱包 → 优惠券. */
    @Test
    public void productCouponsAreClaimedIntoWallet() throws Exception {
        Course.signInNewUser();
        Course.store().table("buyCoupons").removeIf(c -> "courseuser".equals(Store.str(c, Store.OWNER)));
        Activity main = Course.main();
        Course.click(main, R.id.main_course);
        RecyclerView list = Course.fragment(main, CourseMain1Fragment.class).getView().findViewById(R.id.recycler_course);
        Course.click(list.findViewHolderForAdapterPosition(0).itemView);
        Activity detail = Course.open(Course.next(ProductPlaceOrderActivity.class));
        android.app.Dialog offered = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(offered.isShowing());
        android.view.View sheet = offered.getWindow().getDecorView();
        String shown = Course.texts(sheet);
        AppHost.shot(sheet, "course-detail-coupons");
        assertTrue(shown, shown.contains("满减券|") && shown.contains("满150元可用") && shown.contains("共100张，还剩100张") && shown.contains("满300元可用"));
        RecyclerView coupons = sheet.findViewById(R.id.dialog_auto_coupon_list);
        Course.click(coupons.findViewHolderForAdapterPosition(0).itemView);
        AppHost.shot(sheet, "course-detail-coupon-claimed");
        JsonObject claimed = Course.store().find("buyCoupons", Store.OWNER, "courseuser");
        assertEquals("yhq7001", Store.str(claimed, "bid"));
        assertEquals("满150减20", Store.str(claimed, "Title"));
        offered.dismiss();
        // 领券 offers them again: the claimed one is marked, the other still to claim.
        Course.click(detail, R.id.product_place_order_get_coupon_text);
        sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppHost.shot(sheet, "course-detail-coupons-again");
        shown = Course.texts(sheet);
        assertTrue(shown, shown.contains("满300元可用") && shown.indexOf("立即领取") == shown.lastIndexOf("立即领取"));
        // The claimed coupon is p1001's: an order of p1002 doesn't take it off, an order of p1001 does.
        Course.click(list.findViewHolderForAdapterPosition(2).itemView);
        Course.click(Course.open(Course.next(ProductPlaceOrderActivity.class)), R.id.product_place_order_buy_btn_single);
        Activity other = Course.open(Course.next(SureOrderFiveActivity.class));
        AppHost.shot(other, "course-order-other-product");
        assertTrue(Course.texts(other), !Course.texts(other).contains("优惠券") && Course.texts(other).contains("现金支付|¥ 299.00|"));
        // The wallet also holds the seed's 满200减30 and 满500减80, which a ¥199 order doesn't reach, and a 满100减10 it does.
        JsonObject seeded = Course.store().find("buyCoupons", "YhNumber", "YH1001");
        Course.stored("buyCoupons", seeded, "stubuser", "courseuser", "\"UseState\":2", "\"UseState\":1");
        Course.stored("buyCoupons", Course.store().find("buyCoupons", "YhNumber", "YH1002"), "stubuser", "courseuser", "\"UseState\":2", "\"UseState\":1");
        Course.stored("buyCoupons", seeded, "stubuser", "courseuser", "\"UseState\":2", "\"UseState\":1", "YH1001", "YH2501", "满200减30", "满100减10",
                "\"YhMoney\":30", "\"YhMoney\":10", "\"YhLimit\":200", "\"YhLimit\":100");
        Course.click(detail, R.id.product_place_order_buy_btn_single);
        Activity form = Course.open(Course.next(SureOrderFiveActivity.class));
        AppHost.shot(form, "course-order-coupon-product");
        assertTrue(Course.texts(form), Course.texts(form).contains("优惠券|-¥20.00|") && Course.texts(form).contains("现金支付|¥ 179.00|"));
        Course.click(form, R.id.sure_order_coupon_root);
        sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppHost.shot(sheet, "course-order-coupon-list");
        // The sheet lists only the coupons this order takes; the picked one is taken off the price, and the order is accepted with it.
        assertEquals("满减券 ¥20.00 ：满150.00元可用|满减券 ¥10.00 ：满100.00元可用|", Course.texts(sheet.findViewById(R.id.change_coupon_recycler)));
        Course.click(((RecyclerView) sheet.findViewById(R.id.change_coupon_recycler)).findViewHolderForAdapterPosition(1).itemView);
        AppHost.shot(form, "course-order-coupon-picked");
        assertTrue(Course.texts(form), Course.texts(form).contains("优惠券|-¥10.00|") && Course.texts(form).contains("现金支付|¥ 189.00|"));
        Course.click(form, R.id.sure_order_go_pay);
        JsonObject order = Course.store().find("buyOrders", Store.OWNER, "courseuser");
        Course.store().table("buyOrders").remove(order);
        assertEquals(18900, Store.num(order, "PayMoneyCents"));
        assertEquals(2, Store.num(Course.store().find("buyCoupons", "YhNumber", "YH2501"), "UseState"));

        Course.click(main, R.id.main_myself);
        Course.click(((RecyclerView) main.findViewById(R.id.my_self_more_service)).findViewHolderForAdapterPosition(0).itemView);
        Activity wallet = Course.open(Course.next(app.miteren.cn.page_module.myself.activity.MyWalletActivity.class));
        Course.click(wallet, R.id.tv_coupons);
        Activity mine = Course.open(Course.next(app.miteren.cn.page_module.myself.activity.MYouNewJuAnActivity.class));
        AppHost.shot(mine, "course-wallet-claimed-coupon");
        assertTrue(Course.texts(mine), Course.texts(mine).contains("满150减20"));
    }

    /** A product of several subjects is bought whole or by subject: the dialog offers the subjects, and the one chosen goes to the order form. */
    @Test
    public void multiSubjectProductBuysOneSubject() throws Exception {
        Activity detail = Course.open(Course.route("", "5", "4", "", "p1003", ProductPlaceOrderActivity.class));
        Course.click(detail, R.id.product_place_order_buy_btn_single);
        android.app.Dialog choose = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(choose.isShowing());
        android.view.View sheet = choose.getWindow().getDecorView();
        assertTrue(Course.texts(sheet), Course.texts(sheet).contains("全科"));
        Course.click(sheet.findViewById(R.id.msscl_single_subject_btn));
        AppHost.shot(sheet, "course-detail-subjects");
        String subjects = Course.texts(sheet.findViewById(R.id.msscl_scourse_recycler_view));
        assertEquals("初级会计实务|经济法基础|", subjects);
        Course.click(AppHost.withText(sheet, "经济法基础"));
        Course.click(sheet.findViewById(R.id.msscl_btn));
        java.util.List<?> head = (java.util.List<?>) Course.next(SureOrderFiveActivity.class).getSerializableExtra("requestHead");
        assertEquals(1, head.size());
        assertEquals("p1002", ((app.miteren.cn.bean.RequestSureOrderParamsBean) head.get(0)).getProductId());
    }

    /** A visitor is asked to sign in before collecting or buying; nothing reaches the server. */
    @Test
    public void visitorMustSignInToCollectOrBuy() throws Exception {
        Course.signOut();
        Activity detail = Course.open(Course.route("", "5", "4", "", "p1001", ProductPlaceOrderActivity.class));
        Course.click(detail, R.id.product_place_order_collect_img);
        android.app.Dialog prompt = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof app.miteren.cn.utils.DialogPrompt && prompt.isShowing());
        AppHost.shot(prompt.getWindow().getDecorView(), "course-sign-in-prompt");
        prompt.dismiss();
        Course.click(detail, R.id.product_place_order_buy_btn_single);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, AppHost.nextStarted());
        assertEquals(0, collected("p1001"));
    }

    /**
     * The catalogue the cart's "select goods" opens lists the server's courses, sorted by price up, then down; the last row (right-hand, a cheaper course
     * being added), scrolled to the list's end, is clear of the floating WeChat avatar and pill and is put into the cart by its own icon, and the cart
     * lists it; the filter narrows the courses and a row opens its product.
     */
    @Test
    public void catalogueSortsByPrice() throws Exception {
        Course.store().table("buyCart").removeIf(r -> Course.USER.equals(Store.str(r, Store.OWNER)));
        Course.stored("cTaocan", Course.store().find("cTaocan", "ProductsId", "p1001"), "p1001", "p1009", "精讲班", "体验课", "\"CurrentPrice\":199.0", "\"CurrentPrice\":99.0");
        Activity cart = Course.open(new Intent(RuntimeEnvironment.getApplication(), app.miteren.cn.page_module.buy.activity.ShoppingCartActivity.class));
        Course.click(cart, R.id.pay_select_goods);
        Activity catalogue = Course.open(Course.next(app.miteren.cn.activity.CurriculumNewActivity.class));
        RecyclerView list = catalogue.findViewById(R.id.curriculum_course_rcv);
        assertEquals(4, list.getAdapter().getItemCount());
        Course.click(catalogue, R.id.rl_jiage);
        Course.assertOrder(Course.texts(list), "初级会计实务体验课", "初级会计实务精讲班", "经济法基础直播班", "初级会计全科套餐");
        list.scrollBy(0, list.computeVerticalScrollRange());
        AppHost.idle(1500);
        android.view.View add = list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.course_add_cart);
        AppHost.shot(catalogue, "course-catalogue-end");
        assertTrue(catalogue.findViewById(R.id.wxCircleImage).isShown());
        Course.clearOf(add, catalogue.findViewById(R.id.wxCircleImage), catalogue.findViewById(R.id.ivWXZiXun));
        Course.click(add);
        assertEquals("加入购物车成功", Course.toast());
        assertEquals("1|", Course.texts(catalogue.findViewById(R.id.tv_title_right_top)));
        Course.click(catalogue, R.id.rl_jiage);
        Course.assertOrder(Course.texts(list), "初级会计全科套餐", "经济法基础直播班", "初级会计实务精讲班");
        AppHost.shot(catalogue, "course-catalogue");

        // The filter drawer: the 直播班 chip of 课程类型, then 确定, lists that type alone.
        Course.click(catalogue, R.id.rl_screen);
        AppHost.shot(catalogue, "course-catalogue-filter");
        Course.click(AppHost.withText(catalogue.findViewById(R.id.ll_curricu), "直播班"));
        Course.click(catalogue, R.id.tv_cunnclosok);
        String shown = Course.texts(list);
        assertEquals(shown, 1, list.getAdapter().getItemCount());
        assertTrue(shown, shown.contains("经济法基础直播班"));
        // A row opens its product page (the adapter starts it from the row's own screen).
        Course.click(list.findViewHolderForAdapterPosition(0).itemView);
        assertNotNull(Course.next(ProductPlaceOrderActivity.class).getStringExtra("productId"));

        cart = Course.open(new Intent(RuntimeEnvironment.getApplication(), app.miteren.cn.page_module.buy.activity.ShoppingCartActivity.class));
        AppHost.shot(cart, "course-cart");
        assertTrue(Course.texts(cart), Course.texts(cart).contains("初级会计全科套餐") && Course.texts(cart).contains("共1个产品，共计¥459.00"));
    }

    /** The flash-sale link (5/3) lists only the courses on sale, each with its countdown. */
    @Test
    public void flashSaleListsCoursesOnSale() throws Exception {
        Activity sale = Course.open(Course.route("", "5", "3", "", "", app.miteren.cn.activity.LimitSecKillActivity.class));
        String shown = Course.texts(sale.findViewById(R.id.limit_seckill_rcv));
        AppHost.shot(sale, "course-flash-sale");
        assertTrue(shown, shown.contains("经济法基础直播班") && shown.contains("后结束") && !shown.contains("初级会计实务精讲班"));
    }

    /** 课程 on the main screen, then its first course's product page. */
    private static Activity firstProductPage() throws Exception {
        Activity main = Course.main();
        Course.click(main, R.id.main_course);
        RecyclerView list = Course.fragment(main, CourseMain1Fragment.class).getView().findViewById(R.id.recycler_course);
        Course.click(list.findViewHolderForAdapterPosition(0).itemView);
        return Course.open(Course.next(ProductPlaceOrderActivity.class));
    }

    private static int collected(String id) {
        int n = 0;
        for (JsonObject f : Course.store().table("concernCourses")) if (Course.USER.equals(Store.str(f, Store.OWNER)) && id.equals(Store.str(f, "FKID"))) n++;
        return n;
    }
}
