// Stand-in for the app's backend: routes of the purchase part (cart, order confirmation, orders and
// payment, upgrade service, protocol signing, coupons, wallet, class codes, VIP). Data: buy.json
// (buyProducts, buyCart, buyCoupons, buyOrders, buyWallets, buyAccountRecords, buyClassCodes,
// buyProtocols, buySigned, buyRecharges, buyAddresses, buyVip), areas (regions.json) and courses (cProducts, cPurchases).
// Orders are priced here from products and coupons; an order is paid only by the wallet balance (study coins go
// first, the rest is charged) or when the WebView loads Alipay's return page (only after a test set the Alipay
// stand-in to paid), which also credits a top-up.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import static stubserver.StubServer.*;
import static stubserver.Store.num;
import static stubserver.Store.str;

class BuyRoutes implements StubServer.Routes {
    private Store st;

    @Override
    public void register(StubServer s) {
        st = s.store;
        // cart and order confirmation
        s.on("*", APP + "cart.ashx?t=gets", q -> Reply.state(1, "成功", cartItems(q)));
        s.on("*", APP + "cart.ashx?t=add", this::cartAdd);
        s.on("*", APP + "cart.ashx?t=del", q -> cartRemove(q, q.f("productid")));
        s.on("*", APP + "cart.ashx?t=clear", q -> cartRemove(q, ""));
        s.on("POST", MVC + "Course/ProductsCarts", this::productsCarts);
        s.on("POST", APP + "CreateOrder.ashx?t=gets", this::commitInfo);
        s.on("POST", APP + "CreateOrder.ashx?t=add", this::cartOrder);
        s.on("POST", MVC + "Protocol/GetProductsProtocol", this::signResult);
        s.on("POST", ZTK + "order/preOrderDirectly", this::preOrder);
        s.on("POST", ZTK + "order/getCreateExpress", this::orderPrice);
        s.on("POST", new String[]{ZTK + "order/createCourseOrder", ZTK + "order/createTimeLimitOrder"}, "", this::createOrder);
        s.on("POST", ZTK + "order/payinfo", q -> {
            JsonObject o = order(q, q.p("id"));
            return o == null ? Reply.fail(9, "未查询到订单信息") : Reply.ok(newOrderBean(o));
        });
        s.on("POST", ZTK + "order/tipsLastOrder", this::lastOrderTips);
        s.on("POST", ZTK + "sharepolicy/get_policy", q -> Reply.fail(9, "暂无分享优惠"));
        // payment: unpaid unless the balance covers it or Alipay returns paid (test-set stand-in)
        s.on("POST", MVC + "STExams/GetOrderPayFunc", q -> {
            JsonObject r = Reply.ok(ints(1, 2));
            for (String k : new String[]{"IsEnableHuweiPay", "IsEnableVivoPay", "IsEnableOppoPay"}) r.addProperty(k, false);
            return r;
        });
        s.on("GET", new String[]{PAY + "zhuntiku/", PAY + "mofangPay/"}, "GetPayList.aspx", q -> Reply.ok(payStyles(q)));
        s.on("GET", PAY + "zhuntiku/WeiXinGetPara.aspx", this::weixinPara);
        s.on("GET", SHOP + "WeiXinGetPara.aspx", this::weixinPara);
        // The cashier: an order (charged what the study coins leave) or a top-up (user name and amount, kept as a pending record).
        s.on("GET", PAY + "PayAli/mobilealipay.aspx", q -> {
            String pay = cashier(q);
            if (pay == null) return "<html><body>订单不存在或不可支付</body></html>";
            return "<html><head><meta http-equiv=\"refresh\" content=\"0;url=" + q.root() + PAY + "alipay/h5pay?" + pay + "&return_url="
                    + java.net.URLEncoder.encode(q.root() + PAY + "alipay/return?" + pay.substring(0, pay.indexOf("&amount=")), "UTF-8")
                    + "\"></head><body>正在跳转支付宝…</body></html>";
        });
        s.on("GET", PAY + "alipay/h5pay", q -> "<html><body>支付未完成</body></html>");
        // The page Alipay returns the app's WebView to after a successful payment: the order is paid, the top-up credited.
        s.on("GET", PAY + "alipay/return", q -> {
            JsonObject r = st.find("buyRecharges", "Number", q.f("rechargeno"));
            if (r != null && !Store.bool(r, "Paid")) {
                r.addProperty("Paid", true);
                JsonObject w = wallet(st.find("users", "UserName", str(r, Store.OWNER)));
                int cents = num(r, "Cents");
                w.addProperty("TotalMoney", (Math.round(parse(str(w, "TotalMoney")) * 100) + cents) / 100.0);
                st.table("buyAccountRecords").add(obj(Store.OWNER, str(r, Store.OWNER), "VariAmountString", "+" + money(cents),
                        "CreateTime", now(), "Discription", "支付宝充值学币"));
                return "<html><body>充值成功</body></html>";
            }
            JsonObject o = st.find("buyOrders", "OrderNumber", q.f("ordernumber"));
            if (o == null || num(o, "OrderStatus") != 0) return "<html><body>订单不存在或不可支付</body></html>";
            payWithCoins(o, "支付宝");
            return "<html><body>支付成功</body></html>";
        });
        // WeChat H5 pay: the page hands the prepay to the WeChat app (weixin:// link); it is paid only there.
        s.on("GET", WAP + "weixin/wap/h5pay", q -> {
            String pay = cashier(q);
            if (pay == null) return "<html><body>订单不存在或不可支付</body></html>";
            return "<html><head><meta http-equiv=\"refresh\" content=\"0;url=weixin://wap/pay?prepayid%3Dwx" + st.nextId() + "&"
                    + pay + "\"></head><body>正在跳转微信…</body></html>";
        });
        s.on("*", APP + "order.ashx?t=list", q -> {
            JsonObject o = order(q, q.f("ordernumber"));
            boolean paid = o != null && num(o, "OrderStatus") == 1;
            return Reply.state(paid ? 1 : 0, paid ? "支付成功" : "订单未支付", null);
        });
        s.on("POST", APP + "user.ashx?t=open", this::payByBalance);
        s.on("POST", MVC + "v2_Users/GetSimpleUser", this::simpleUser);
        s.on("POST", APP + "user.ashx?t=getdetail", this::walletUser);
        s.on("POST", MVC + "User/GetUserTeacher", q -> Reply.ok(obj("IsShow", false)));
        s.on("POST", MVC + "v2_Order/GetLocalPush", this::localPush);
        s.on("POST", MVC + "v2_Order/GeInitOrderExpressAndReceipt", this::orderAddress);
        s.on("POST", MVC + "v2_Order/SaveOrderExpressAndReceipt", q -> saveOrderFields(q, q.p("OrderNumber")));
        s.on("GET", MVC0 + "ZhangJieKeService/GetClassHoursBuy", q -> estimateBuy(product("9006")));
        s.on("POST", TK + "TestPaper/ProductsBuy", q -> estimateBuy(product("9006")));
        s.on("GET", MVC0 + "ZhangJieKeService/GetOrder", q -> estimateOrder(q, ids("9006"), 0));
        s.on("POST", TK + "TestPaper/BuyDeal", q -> estimateOrder(q, ids("9006"), 0));
        // upgrade class and upgrade service
        s.on("POST", MVC + "Course/GetUpGrade", this::upgradeInfo);
        s.on("POST", MVC + "Course/UpGradePackage", q -> {
            JsonObject from = product(q.f("ProductsId"));
            if (from == null || num(from, "IsUpGrade") != 1) return Reply.fail(9, "该班型暂不支持升级");
            JsonObject r = estimateOrder(q, ids(str(from, "UpGradeTo")), 0);
            JsonObject o = r.has("Data") ? st.find("buyOrders", "OrderNumber", str(r.getAsJsonObject("Data"), "OrderNumber")) : null;
            if (o != null) {
                o.addProperty("UpGradeOf", q.f("orderNumber"));
                o.addProperty("UpGradeFrom", str(from, "ProductId"));
            }
            return r;
        });
        s.on("POST", MVC + "Confidentiality/Index", this::yatiInfo);
        s.on("POST", MVC + "Course/BuyProducts", q -> {
            JsonElement list = Store.get(q.data(), "ProductsIdList");
            return estimateOrder(q, arr(list != null ? list : Store.get(q.data(), "ProductsId")), 0);
        });
        s.on("POST", APP + "user.ashx?t=signagreement", this::buyerInfo);
        // protocols
        s.on("POST", ZTK + "deal/productsDeal", this::productsDeal);
        s.on("POST", ZTK + "deal/signProductsDeal", q -> sign(q, q.p("productsId"), true));
        s.on("POST", MVC + "Protocol/UserProtocol", this::userProtocols);
        s.on("POST", new String[]{MVC + "Protocol/SignUserProtocol", MVC + "Protocol/SignProtocol"}, "", q -> {
            JsonArray ids = arr(Store.get(q.data(), "ProductsId"));
            String id = q.p("Id").isEmpty() && ids.size() > 0 ? ids.get(0).getAsString() : q.p("Id");
            return id.isEmpty() ? signPending(q) : sign(q, id, true);
        });
        s.on("GET", MVC + "Protocol/View", q -> {
            JsonObject p = st.find("buyProtocols", "Id", q.f("id"));
            return p == null ? Reply.fail(9, "协议不存在") : "<html><body><h3>" + str(p, "Title") + "</h3>" + str(p, "Content") + "</body></html>";
        });
        // orders, refund, invoice and address
        s.on("POST", new String[]{MVC + "v2_Order/GetOrderList", MVC + "STExams/GetOrderList"}, "", this::orderList);
        s.on("POST", new String[]{MVC + "v2_Order/GetOrderModel", MVC + "STExams/GetOrderInfo"}, "", q -> {
            JsonObject o = order(q, q.p("OrderNumber"));
            return o == null ? Reply.fail(9, "订单不存在") : Reply.ok(orderDetail(o));
        });
        s.on("POST", APP + "order.ashx?t=cannel", this::cancelOrder);
        s.on("POST", MVC + "STExams/ReFound", q -> Reply.ok(obj("Description", str(st.obj("buyTexts"), "refund"))));
        s.on("POST", MVC + "STExams/ApplyReFound", this::applyRefund);
        s.on("POST", ZTK + "mine/goByMsgType", this::information);
        s.on("POST", new String[]{ZTK + "mine/invoiceSave", ZTK + "mine/addressSave"}, "", q -> {
            JsonObject r = saveOrderFields(q, q.p("orderNumber"));
            if (num(r, "ResultCode") == 0) r.addProperty("Data", 1);
            return r;
        });
        s.on("POST", ZTK + "mine/getSysAreaList", q -> Reply.ok(areas()));
        s.on("POST", MVC + "Crowdfunding/GetCreateCFProjectInfo", q -> {
            JsonArray times = new JsonArray();
            for (int d : new int[]{3, 7, 15}) times.add(obj("Key", d, "Value", d + "天"));
            return Reply.ok(obj("ExpireTime", times));
        });
        s.on("POST", MVC + "Crowdfunding/CreateCFProject", this::crowdfund);
        // coupons
        s.on("POST", APP + "YHCard.ashx?t=list", q -> Reply.state(1, "成功", coupons(q, q.i("UseState", 1))));
        s.on("POST", APP + "YHCard.ashx?t=detail", q -> {
            // The app asks for a coupon's detail by number and user name only (no key).
            JsonObject u = q.user() != null ? q.user() : st.find("users", "UserName", q.f("username"));
            JsonObject c = null;
            if (u != null) for (JsonObject r : st.visible("buyCoupons", u)) if (str(r, "YhNumber").equals(q.f("yhNumber"))) c = r;
            return c == null ? Reply.state(0, "优惠券不存在", null) : Reply.state(1, "成功", c);
        });
        // wallet
        s.on("POST", APP + "AccountRecord.ashx?t=list", this::accountRecords);
        // points page and points mall (web pages the app shows)
        s.on("GET", MVC0 + "JF", q -> "<html><body><h3>我的积分</h3><p>" + str(q.needUser(), "UserName") + "</p></body></html>");
        s.on("GET", MVC0 + "quizMall/index.html", this::pointsMall);
        s.on("GET", MVC0 + "JF/Mall", q -> "<html><body><h3>积分商城</h3><p>" + str(q.needUser(), "UserName") + "</p></body></html>");
        // class codes
        s.on("POST", MVC + "BKCode/GetBKProductsList", this::checkCode);
        s.on("POST", APP + "BKCodeReceive.ashx", this::redeemCode);
        s.on("POST", APP + "user.ashx?t=saveAddress", q -> {
            JsonObject a = address(q.needUser(), true);
            for (String k : new String[]{"Consignee", "Mobile", "Address", "Postcode", "SysAreaId"}) a.addProperty(k, q.f(k));
            a.addProperty("AreaPath", areaPath(q.f("SysAreaId")));
            return Reply.state(1, "保存成功", null);
        });
        // VIP
        s.on("POST", ZTK + "member/mineMemberServiceTabs", this::vipTabs);
        s.on("POST", ZTK + "member/mineMemberServiceDetail", this::vipDetail);
        s.on("POST", new String[]{ZTK + "member/getCoverSubject", ZTK + "member/getVipCoverSubject"}, "", q -> {
            JsonObject vip = st.obj("buyVip");
            return Reply.ok(obj("majorSubjectList", names(vip.getAsJsonArray("majorSubjects")),
                    "publicSubjectList", names(vip.getAsJsonArray("publicSubjects"))));
        });
        s.on("POST", ZTK + "member/getAppCommonProblemUrl", q -> Reply.ok(q.root() + WAP + "vip/faq.html"));
        // 常见问题: what each membership unlocks, from the stored tiers.
        s.on("GET", WAP + "vip/faq.html", q -> {
            StringBuilder b = new StringBuilder();
            for (JsonElement e : st.obj("buyVip").getAsJsonArray("tabs")) {
                b.append("<p><b>").append(str(e.getAsJsonObject(), "vipTypeTitle")).append("有哪些特权？</b>");
                for (JsonElement p : e.getAsJsonObject().getAsJsonArray("privileges")) {
                    b.append("<br>").append(str(p.getAsJsonObject(), "title")).append("：").append(str(p.getAsJsonObject(), "introduce"));
                }
                b.append("</p>");
            }
            return Reply.page("常见问题", b.toString());
        });
        // The privileges of the exam (id: its sysClassId) over every membership; vipType 2 marks SVIP's, 3 PLUS's.
        s.on("POST", ZTK + "member/getMemberServiceInfo", q -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : st.obj("buyVip").getAsJsonArray("tabs")) {
                int code = num(e.getAsJsonObject(), "code");
                for (JsonElement p : e.getAsJsonObject().getAsJsonArray("privileges")) {
                    JsonObject v = p.getAsJsonObject().deepCopy();
                    v.addProperty("vipType", code == 62 ? 2 : code == 63 ? 3 : 1);
                    a.add(v);
                }
            }
            return a.size() == 0 ? Reply.fail(9, "暂无数据") : Reply.ok(a);
        });
    }

    // ---- cart

    private JsonArray cartItems(Req q) {
        JsonArray a = new JsonArray();
        for (JsonObject c : st.visible("buyCart", q.needUser())) {
            JsonObject p = goods(str(c, "ProductId"));
            if (p == null) continue;
            a.add(obj("ProductId", str(p, "ProductId"), "ProductTitle", str(p, "Title"), "ProductImage", str(p, "Image"),
                    "Price", price(p, "Price"), "CurrentPrice", price(p, "CurrentPrice"), "SupportFunc", 0, "ProductsTag", new JsonArray()));
        }
        return a;
    }

    private Object cartAdd(Req q) {
        JsonObject u = q.needUser();
        String id = q.f("productid");
        if (goods(id) == null) return Reply.state(0, "商品不存在", null);
        for (JsonObject c : st.visible("buyCart", u)) if (str(c, "ProductId").equals(id)) return Reply.state(0, "该商品已在购物车中", null);
        st.table("buyCart").add(obj("ProductId", id, Store.OWNER, str(u, "UserName")));
        return Reply.state(1, "已加入购物车", null);
    }

    /** Action 1 adds the ProductsIds to the user's cart, any other removes them; Status says which was done. */
    private Object productsCarts(Req q) {
        String me = str(q.needUser(), "UserName");
        boolean add = str(q.data(), "Action").equals("1");
        for (JsonElement e : arr(Store.get(q.data(), "ProductsIds"))) {
            st.table("buyCart").removeIf(c -> str(c, Store.OWNER).equals(me) && str(c, "ProductId").equals(e.getAsString()));
            if (add) st.table("buyCart").add(obj("ProductId", e.getAsString(), Store.OWNER, me));
        }
        int count = 0;
        for (JsonObject c : st.table("buyCart")) if (str(c, Store.OWNER).equals(me)) count++;
        return Reply.ok(obj("Count", count, "Status", add ? 1 : 0));
    }


    private Object cartRemove(Req q, String productId) {
        String me = str(q.needUser(), "UserName");
        int removed = 0;
        for (Iterator<JsonObject> it = st.table("buyCart").iterator(); it.hasNext(); ) {
            JsonObject c = it.next();
            if (str(c, Store.OWNER).equals(me) && (productId.isEmpty() || str(c, "ProductId").equals(productId))) {
                it.remove();
                removed++;
            }
        }
        return removed == 0 ? Reply.state(0, "购物车中没有该商品", null) : Reply.state(1, "删除成功", null);
    }

    private Object commitInfo(Req q) {
        JsonObject u = q.needUser();
        List<String> ids = new ArrayList<>();
        for (JsonObject c : st.visible("buyCart", u)) ids.add(str(c, "ProductId"));
        JsonArray ops = new JsonArray();
        double total = 0;
        boolean real = false;
        for (String id : ids) {
            JsonObject p = goods(id);
            if (p == null) continue;
            total += price(p, "CurrentPrice");
            real |= Store.bool(p, "IsReal");
            ops.add(obj("ProductId", id, "ProductTitle", str(p, "Title"), "ProductImage", str(p, "Image"), "Count", 1,
                    "Price", price(p, "Price"), "CurrentPrice", price(p, "CurrentPrice")));
        }
        JsonArray coupons = new JsonArray();
        for (JsonObject c : coupons(q, 1)) {
            boolean can = usable(c, total, ids);
            coupons.add(obj("Title", str(c, "Title"), "YhMoney", num(c, "YhMoney"), "YhLimit", (double) num(c, "YhLimit"),
                    "SysclassNames", str(c, "sysclassNames"), "CanUse", can, "Unit", str(c, "Unit"),
                    "YhNumber", str(c, "YhNumber"), "ExpiresTime", str(c, "ExpireTime")));
        }
        JsonObject d = obj("SysExpressPrice", 0.0, "protocolHtml", "", "IsHasReal", real, "opList", ops, "vyhList", coupons, "AreaList", areas());
        JsonObject a = address(u, false);
        if (a != null) d.add("cuam", a);
        JsonArray data = new JsonArray();
        data.add(d);
        return Reply.state(1, "成功", data);
    }

    private Object cartOrder(Req q) {
        JsonObject u = q.needUser();
        List<String> ids = new ArrayList<>();
        for (JsonObject c : st.visible("buyCart", u)) ids.add(str(c, "ProductId"));
        if (ids.isEmpty()) return Reply.state(0, "购物车为空", null);
        JsonObject o = newOrder(q, u, ids, q.f("YhNumber"), 0);
        if (o == null) return Reply.state(0, "优惠券不可用", null);
        saveOrderFields(q, str(o, "OrderNumber"));
        cartRemove(q, "");
        JsonObject r = Reply.state(1, "下单成功", str(o, "OrderNumber"));
        r.addProperty("Money", num(o, "PayMoneyCents") / 100.0);
        r.add("PayFunc", obj("ShowButton", ints(1, 2)));
        return r;
    }

    // ---- new order flow (ZTK)

    private List<String> requestProducts(Req q, String key) {
        List<String> ids = new ArrayList<>();
        JsonElement a = q.body != null && q.body.isJsonObject() ? Store.get(q.body.getAsJsonObject(), key) : null;
        if (a != null && a.isJsonArray()) for (JsonElement e : a.getAsJsonArray()) {
            if (e.isJsonObject()) {
                JsonObject p = e.getAsJsonObject();
                for (int i = 0; i < Math.max(1, num(p, "count")); i++) ids.add(str(p, "productId"));
            } else if (e.isJsonPrimitive()) ids.add(e.getAsString());
        }
        return ids;
    }

    private Object preOrder(Req q) {
        JsonObject u = q.needUser();
        List<String> ids = requestProducts(q, "products");
        JsonArray ops = new JsonArray();
        double total = 0;
        for (String id : distinct(ids)) {
            JsonObject p = goods(id);
            if (p == null) return Reply.fail(1, "商品不存在");
            int count = count(ids, id);
            total += price(p, "CurrentPrice") * count;
            JsonObject prot = protocolOf(id);
            ops.add(obj("productId", id, "productTitle", str(p, "Title"), "productImage", str(p, "Image"), "count", count,
                    "price", price(p, "Price"), "currentPrice", price(p, "CurrentPrice"),
                    "isContainProtocol", prot != null, "protocalSign", prot == null ? "" : str(prot, "Id")));
        }
        JsonArray coupons = new JsonArray();
        JsonObject deepest = null;
        for (JsonObject c : coupons(q, 1)) {
            if (!usable(c, total, ids)) continue; // this form's coupon sheet lists only what the order takes
            JsonObject b = obj("yhNumber", str(c, "YhNumber"), "yhqType", 0, "yhMoney", (double) num(c, "YhMoney"),
                    "yhLimit", (double) num(c, "YhLimit"), "canUse", true, "select", false);
            coupons.add(b);
            if (deepest == null || num(c, "YhMoney") > Store.get(deepest, "yhMoney").getAsDouble()) deepest = b;
        }
        JsonObject d = obj("opList", ops, "addPriceOpList", new JsonArray(), "vyhList", coupons, "protocolHtml", "", "hideInvoice", 0);
        if (deepest != null) d.add("deepestVyh", deepest);
        return Reply.ok(d);
    }

    private Object orderPrice(Req q) {
        q.needUser();
        List<String> ids = requestProducts(q, "productInfoReqs");
        ids.addAll(requestProducts(q, "addProductInfoReqs"));
        double goods = 0, origin = 0;
        for (String id : ids) {
            JsonObject p = goods(id);
            if (p == null) return Reply.fail(1, "商品不存在");
            goods += price(p, "CurrentPrice");
            origin += price(p, "Price");
        }
        JsonObject c = coupon(q, q.p("yhNumber"), goods, ids);
        double off = c == null ? 0 : num(c, "YhMoney");
        JsonArray discounts = new JsonArray();
        if (off > 0) discounts.add(obj("discountPrice", off, "type", 1, "typeStr", "优惠券"));
        return Reply.ok(obj("actualPrice", goods - off, "goodsPrice", goods, "originPrice", origin, "expressPrice", 0.0,
                "discountPrice", off, "discountList", discounts));
    }

    private Object createOrder(Req q) {
        JsonObject u = q.needUser();
        List<String> ids = requestProducts(q, "products");
        for (JsonElement e : arr(Store.get(q.data(), "addPriceProductsIds"))) ids.add(e.getAsString());
        // A time-limited unlock names one id: a product, or the subject whose question bank the estimate routes price (9006).
        if (ids.isEmpty() && !q.p("id").isEmpty()) ids.add(product(q.p("id")) != null ? q.p("id") : "9006");
        if (ids.isEmpty()) return Reply.fail(1, "请选择商品");
        for (String id : ids) if (goods(id) == null) return Reply.fail(1, "商品不存在");
        JsonObject o = newOrder(q, u, ids, q.p("yhNumber"), 1);
        if (o != null) o.addProperty("receiptDemand", q.i("receiptDemand", 0));
        return o == null ? Reply.fail(1, "优惠券不可用") : Reply.ok(newOrderBean(o));
    }

    private Object lastOrderTips(Req q) {
        JsonObject u = q.needUser();
        List<String> asked = new ArrayList<>();
        for (JsonElement e : arr(Store.get(q.data(), "productIds"))) asked.add(e.getAsString());
        JsonArray tips = new JsonArray();
        for (JsonObject o : st.visible("buyOrders", u)) {
            if (num(o, "OrderStatus") != 0) continue;
            for (JsonElement p : o.getAsJsonArray("Products")) {
                if (asked.contains(str(p.getAsJsonObject(), "ProductsId"))) {
                    tips.add("您有未支付的订单" + str(o, "OrderNumber") + "，可在我的订单中继续支付");
                    break;
                }
            }
        }
        return tips.size() == 0 ? Reply.fail(9, "暂无数据") : Reply.ok(tips);
    }

    // ---- payment

    /** The pay ways as the pay sheet knows them: 0 a web cashier (Alipay), 30 WeChat H5. */
    private JsonArray payStyles(Req q) {
        String order = "ordernumber=" + q.f("fk") + "&payfor=" + q.f("payfor");
        JsonArray a = new JsonArray();
        a.add(obj("PayType", 0, "Title", "支付宝支付", "Img", "", "PayUrl", q.root() + PAY + "PayAli/mobilealipay.aspx?" + order));
        a.add(obj("PayType", 30, "Title", "微信支付", "Img", "", "PayUrl", q.root() + WAP + "weixin/wap/h5pay?" + order));
        return a;
    }

    /**
     * What a cashier page charges, as query fields: an unpaid order its amount less the owner's study coins
     * ("ordernumber=..&amount=.."), or a top-up of the user name and amount, kept unpaid ("rechargeno=..&amount=.."); null when neither.
     */
    private String cashier(Req q) {
        JsonObject o = st.find("buyOrders", "OrderNumber", q.f("ordernumber"));
        if (!q.f("ordernumber").isEmpty()) {
            if (o == null || num(o, "OrderStatus") != 0) return null;
            return "ordernumber=" + str(o, "OrderNumber") + "&amount=" + money(num(o, "PayMoneyCents") - coins(o));
        }
        JsonObject u = st.find("users", "UserName", q.f("username"));
        int cents = (int) Math.round(parse(q.f("money")) * 100);
        if (u == null || cents <= 0) return null;
        String number = "CZ" + st.nextId();
        st.table("buyRecharges").add(obj(Store.OWNER, str(u, "UserName"), "Number", number, "Cents", cents, "Paid", false));
        return "rechargeno=" + number + "&amount=" + money(cents);
    }

    /** The study coins (cents) an order's payment uses first: the owner's balance, at most the amount due. */
    private int coins(JsonObject o) {
        JsonObject w = st.find("buyWallets", "UserName", str(o, Store.OWNER));
        return w == null ? 0 : (int) Math.min(num(o, "PayMoneyCents"), Math.round(parse(str(w, "TotalMoney")) * 100));
    }

    /** Pays the order: its study coins are deducted (and recorded), the rest was paid the named way. */
    private void payWithCoins(JsonObject o, String way) {
        int cents = coins(o);
        if (cents > 0) {
            JsonObject w = st.find("buyWallets", "UserName", str(o, Store.OWNER));
            w.addProperty("TotalMoney", (Math.round(parse(str(w, "TotalMoney")) * 100) - cents) / 100.0);
            st.table("buyAccountRecords").add(obj(Store.OWNER, str(o, Store.OWNER), "VariAmountString", "-" + money(cents),
                    "CreateTime", now(), "Discription", "订单支付 " + str(o, "OrderNumber")));
        }
        paid(o, cents == num(o, "PayMoneyCents") ? "学币支付" : cents > 0 ? "学币抵扣" + money(cents) + "元 + " + way : way);
    }

    /** WeChat prepay parameters for an unpaid order (or a top-up); the payment itself can only happen in WeChat. */
    private Object weixinPara(Req q) {
        JsonObject u = q.needUser();
        String number = q.f("ordernumber");
        if (!number.isEmpty()) {
            JsonObject o = order(q, number);
            if (o == null || num(o, "OrderStatus") != 0) return Reply.state(0, "订单不存在或不可支付", null);
        } else if (parse(q.f("money")) <= 0) {
            return Reply.state(0, "请输入充值金额", null);
        }
        String prepay = "wx" + st.nextId();
        // The prepay id is made up here from the store's next id, and the merchant id is a fixed
        // text. No WeChat Pay order stands behind these parameters. The sign is the hex of Java's
        // String hashCode over the prepay id and the user name, unlike WeChat Pay, whose sign is
        // computed over the request parameters with the merchant's key.
        JsonObject d = obj("appid", str(st.obj("appConfig"), "WXAppID"), "partnerid", "stub-mch", "prepayid", prepay,
                "noncestr", Long.toHexString(System.nanoTime()), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                "sign", Integer.toHexString((prepay + str(u, "UserName")).hashCode()));
        JsonObject r = Reply.state(1, "成功", d);
        for (String k : new String[]{"appid", "partnerid", "prepayid", "noncestr", "timestamp", "sign"}) r.add(k, d.get(k));
        return r;
    }

    /** Balance payment (学币): only when the user's balance covers the order. */
    private Object payByBalance(Req q) {
        JsonObject o = order(q, q.f("ordernumber"));
        if (o == null || num(o, "OrderStatus") != 0) return Reply.state(0, "订单不存在或不可支付", null);
        if (num(o, "PayMoneyCents") > 0 && coins(o) < num(o, "PayMoneyCents")) return Reply.state(0, "学币余额不足，请选择其他支付方式", null);
        payWithCoins(o, "学币支付");
        return Reply.state(1, "支付成功", null);
    }

    /**
     * Marks the order paid the given way; a paid order may ask for a refund (ReFundStatus 3). Its courses (the products
     * that are not the shop's own) become the user's bought courses (cPurchases), which the course screens read.
     */
    private void paid(JsonObject o, String way) {
        o.addProperty("OrderStatus", 1);
        // an upgrade order (Course/UpGradePackage) paid: the class of the order it upgrades is upgraded, and offers no 升级班型
        JsonObject from = st.find("buyOrders", "OrderNumber", str(o, "UpGradeOf"));
        if (from != null) for (JsonElement e : from.getAsJsonArray("Products")) {
            if (str(e.getAsJsonObject(), "ProductsId").equals(str(o, "UpGradeFrom"))) e.getAsJsonObject().addProperty("IsUpGrade", 0);
        }
        o.addProperty("ReFundStatus", 3);
        o.addProperty("PayWay", way);
        o.addProperty("PayTime", now());
        String user = str(o, Store.OWNER);
        for (JsonElement e : o.getAsJsonArray("Products")) {
            JsonObject p = e.getAsJsonObject();
            p.addProperty("OrderStatus", 1);
            String id = str(p, "ProductsId");
            boolean had = false;
            for (JsonObject c : st.table("cPurchases")) had |= str(c, "UserName").equals(user) && str(c, "ProductsId").equals(id);
            if (product(id) == null && !had) st.table("cPurchases").add(obj("UserName", user, "ProductsId", id));
        }
    }

    private Object simpleUser(Req q) {
        JsonObject u = q.needUser();
        JsonObject w = wallet(u);
        return Reply.ok(obj("Username", str(u, "UserName"), "NickName", str(u, "NickName"), "Mobile", str(u, "Mobile"),
                "HeadPic", str(u, "HeadPic"), "IsVisitor", Store.bool(u, "IsVisitor"), "TotalMoney", parse(str(w, "TotalMoney")),
                "FS_Money", parse(str(w, "FS_Money")), "CardMoney", parse(str(w, "CardMoney"))));
    }

    private Object walletUser(Req q) {
        JsonObject u = q.needUser();
        JsonObject w = wallet(u);
        return Reply.state(1, "成功", obj("UserName", str(u, "UserName"), "NickName", str(u, "NickName"), "Mobile", str(u, "Mobile"),
                "TotalMoney", String.format("%.2f", parse(str(w, "TotalMoney"))), "YHCardCount", coupons(q, 1).size()));
    }

    // ---- estimate / upgrade / pre-exam papers

    private Object estimateBuy(JsonObject p) {
        JsonArray months = new JsonArray();
        months.add(obj("Discount", 1.0, "TotalMonth", 12));
        return Reply.ok(obj("TotalCount", 1, "Price", price(p, "CurrentPrice"), "OriginPrice", price(p, "Price"),
                "CurrentPrice", price(p, "CurrentPrice"), "OriginMoney", price(p, "Price"), "SaleInfo", str(p, "Title"),
                "ChapterCount", 1, "Discount", obj("MonthDiscountList", months, "AllPackDiscount", 1.0)));
    }

    private JsonObject estimateOrder(Req q, JsonArray ids, int fromType) {
        JsonObject u = q.needUser();
        List<String> list = new ArrayList<>();
        for (JsonElement e : ids) if (product(e.getAsString()) != null) list.add(e.getAsString());
        if (list.isEmpty()) return Reply.fail(1, "请选择商品");
        JsonObject o = newOrder(q, u, list, "", fromType);
        JsonObject d = obj("OrderNumber", str(o, "OrderNumber"), "NeedMoney", num(o, "PayMoneyCents") / 100.0,
                "Hasmoney", parse(str(wallet(u), "TotalMoney")), "IsBuy", false, "PayFunc", obj("ShowButton", ints(1, 2)));
        return Reply.ok(d);
    }

    private Object upgradeInfo(Req q) {
        q.needUser();
        JsonObject from = product(q.f("Id"));
        if (from == null || num(from, "IsUpGrade") != 1) return Reply.fail(9, "该班型暂不支持升级");
        JsonObject to = product(str(from, "UpGradeTo"));
        JsonArray modules = new JsonArray();
        modules.add(str(from, "ProductId"));
        JsonArray packages = new JsonArray();
        packages.add(obj("PackageTypeId", 1, "ProductsId", str(to, "ProductId"), "Title", str(to, "Title"), "IsDefaultSelected", true,
                "ModuleIds", modules, "PriceDifferences", String.format("%.2f", price(to, "CurrentPrice")), "GradeType", 0));
        JsonArray base = new JsonArray();
        base.add(obj("ProductsId", str(from, "ProductId"), "Title", str(from, "Title")));
        return Reply.ok(obj("Title", str(from, "Title"), "PackageType", packages, "BaseProductList", base));
    }

    private Object yatiInfo(Req q) {
        JsonObject u = q.needUser();
        JsonObject d = obj("IsShowProtocol", false, "ProtocolTitle", "", "ProtocolContent", "");
        for (String kind : new String[]{"single", "whole"}) {
            JsonArray list = new JsonArray();
            for (JsonObject p : st.table("buyProducts")) {
                if (!kind.equals(str(p, "Yati"))) continue;
                JsonObject prot = protocolOf(str(p, "ProductId"));
                if (prot != null && !signed(u, str(prot, "Id"))) {
                    d = obj("IsShowProtocol", true, "ProtocolTitle", str(prot, "Title"), "ProtocolContent", str(prot, "Content"));
                }
                list.add(obj("ProductsId", str(p, "ProductId"), "ProductsTitle", str(p, "Title"), "CurrentPrice", price(p, "CurrentPrice"),
                        "Price", price(p, "Price"), "IsBuy", bought(u, str(p, "ProductId")), "IsSelected", false, "Status", 0));
            }
            d.add(kind.equals("single") ? "SingleSubject" : "WholeSubject", obj("List", list, "SubjectType", kind.equals("single") ? 1 : 2,
                    "IsShowBuy", true, "ProductsIntro", "", "EndTime", 0, "IncreasedPricesTipsFormat", ""));
        }
        return Reply.ok(d);
    }

    private Object buyerInfo(Req q) {
        JsonObject u = q.needUser();
        JsonObject a = address(u, true);
        if ("update".equals(q.f("type"))) {
            if (q.f("RealName").isEmpty() || q.f("mobile").isEmpty()) return Reply.state(0, "请填写完整信息", null);
            a.addProperty("RealName", q.f("RealName"));
            a.addProperty("IDCard", q.f("IDCard"));
            a.addProperty("Mobile", q.f("mobile"));
            return Reply.state(1, "保存成功", null);
        }
        return Reply.state(1, "成功", obj("IsFirstBuy", str(a, "RealName").isEmpty(), "Mobile", str(a, "Mobile").isEmpty()
                ? str(u, "Mobile") : str(a, "Mobile"), "IDCard", str(a, "IDCard"), "RealName", str(a, "RealName")));
    }

    // ---- protocols

    /** Whether the products (or the protocol Id) asked about still need signing; with neither, those of the user's cart. */
    private Object signResult(Req q) {
        // Asked with or without the user's key; without it nothing counts as signed.
        JsonObject u = q.user();
        List<JsonObject> prots = new ArrayList<>();
        JsonObject byId = st.find("buyProtocols", "Id", q.p("Id"));
        if (byId != null) prots.add(byId);
        List<String> ids = new ArrayList<>();
        for (JsonElement e : arr(Store.get(q.data(), "ProductsId"))) ids.add(e.getAsString());
        if (byId == null && ids.isEmpty() && u != null) for (JsonObject c : st.visible("buyCart", u)) ids.add(str(c, "ProductId"));
        for (String id : ids) if (protocolOf(id) != null) prots.add(protocolOf(id));
        JsonObject need = null;
        for (JsonObject prot : prots) if (!signed(u, str(prot, "Id"))) need = prot;
        if (need == null) return Reply.ok(obj("IsSignProtocol", false));
        return Reply.ok(obj("IsSignProtocol", true, "ProtocolTitle", str(need, "Title"), "ProtocolContent", str(need, "Content"),
                "ProtocolInfo", "请阅读并签署《" + str(need, "Title") + "》", "RealName", "", "UserSign", ""));
    }

    /** Products of the user's cart and orders. */
    private List<String> pendingProducts(JsonObject u) {
        List<String> ids = new ArrayList<>();
        for (JsonObject c : st.visible("buyCart", u)) ids.add(str(c, "ProductId"));
        for (JsonObject o : st.visible("buyOrders", u)) for (JsonElement p : o.getAsJsonArray("Products")) ids.add(str(p.getAsJsonObject(), "ProductsId"));
        return distinct(ids);
    }

    private Object productsDeal(Req q) {
        q.needUser();
        JsonObject o = order(q, q.p("orderNumber"));
        JsonObject prot = null;
        if (o != null) for (JsonElement p : o.getAsJsonArray("Products")) {
            JsonObject x = protocolOf(str(p.getAsJsonObject(), "ProductsId"));
            if (x != null) prot = x;
        }
        if (prot == null) prot = st.find("buyProtocols", "Id", q.p("dealId"));
        return prot == null ? Reply.fail(9, "暂无协议") : Reply.ok(obj("productsId", str(prot, "ProductId"), "dealContent", str(prot, "Content")));
    }

    private Object userProtocols(Req q) {
        JsonObject u = q.needUser();
        boolean wantSigned = q.i("status", 0) == 1;
        JsonArray a = new JsonArray();
        for (JsonObject o : st.visible("buyOrders", u)) {
            for (JsonElement p : o.getAsJsonArray("Products")) {
                JsonObject prot = protocolOf(str(p.getAsJsonObject(), "ProductsId"));
                if (prot != null && signed(u, str(prot, "Id")) == wantSigned && !contains(a, str(prot, "Id"))) {
                    a.add(obj("Id", str(prot, "Id"), "Title", str(prot, "Title"), "Url", q.root() + MVC + "Protocol/View?id=" + str(prot, "Id")));
                }
            }
        }
        return a.size() == 0 ? Reply.bean(9, "暂无数据", a) : Reply.ok(a);
    }

    private Object sign(Req q, String id, boolean bean) {
        JsonObject u = q.needUser();
        JsonObject prot = st.find("buyProtocols", "Id", id);
        if (prot == null) prot = protocolOf(id);
        if (prot == null) return bean ? Reply.fail(1, "协议不存在") : Reply.state(0, "协议不存在", null);
        if (q.p("realName", "RealName").isEmpty()) return bean ? Reply.fail(1, "请填写真实姓名") : Reply.state(0, "请填写真实姓名", null);
        if (!signed(u, str(prot, "Id"))) st.table("buySigned").add(obj(Store.OWNER, str(u, "UserName"), "Id", str(prot, "Id"),
                "RealName", q.p("realName", "RealName"), "Time", now()));
        return bean ? Reply.ok("签署成功") : Reply.state(1, "签署成功", null);
    }

    /** Without a protocol named: signs every protocol the user's cart and orders still need. */
    private Object signPending(Req q) {
        JsonObject u = q.needUser();
        Object r = Reply.fail(1, "协议不存在");
        for (String id : pendingProducts(u)) {
            JsonObject prot = protocolOf(id);
            if (prot != null && !signed(u, str(prot, "Id"))) r = sign(q, str(prot, "Id"), true);
        }
        return r;
    }

    // ---- orders

    private Object orderList(Req q) {
        JsonObject u = q.needUser();
        String status = q.f("OrderStatus");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : st.visible("buyOrders", u)) if (status.isEmpty() || status.equals(str(o, "OrderStatus"))) rows.add(o);
        int page = Math.max(1, q.i("pageindex", 1));
        JsonArray a = new JsonArray();
        for (int i = rows.size() - 1 - (page - 1) * 10; i >= 0 && i > rows.size() - 1 - page * 10; i--) {
            JsonObject row = rows.get(i).deepCopy(), tip = tip(st, row);
            row.addProperty("IsTips", tip == null ? 0 : 1);
            row.addProperty("TipMsgType", tip == null ? 0 : num(tip, "tipMsgType"));
            a.add(row);
        }
        JsonObject r = a.size() == 0 ? Reply.bean(9, "暂无订单", a) : Reply.ok(a);
        r.add("PageInfo", Reply.pageInfo(page, 10, rows.size()));
        return r;
    }

    /**
     * What a (not cancelled) order still needs from its user, as the app's tips name it (补填资料): 1 a protocol to sign (去签署),
     * 2 the invoice it asked for (去填写, invoice form), 3 the delivery address of its goods (去填写, address form); null when nothing.
     */
    static JsonObject tip(Store st, JsonObject o) {
        if (num(o, "OrderStatus") > 1) return null;
        String me = str(o, Store.OWNER);
        for (JsonElement e : o.getAsJsonArray("Products")) {
            JsonObject prot = st.find("buyProtocols", "ProductId", str(e.getAsJsonObject(), "ProductsId"));
            boolean signed = false;
            if (prot != null) for (JsonObject s : st.table("buySigned")) signed |= str(s, Store.OWNER).equals(me) && str(s, "Id").equals(str(prot, "Id"));
            if (prot != null && !signed) return obj("tipMsgType", 1, "tipMsg", "您购买的" + str(e.getAsJsonObject(), "Title") + "需签署$" + str(prot, "Title") + "$");
        }
        if (num(o, "receiptDemand") != 0 && str(o, "receiptTitle").isEmpty()) return obj("tipMsgType", 2, "tipMsg", "您的订单需补填$发票信息$");
        if (num(o, "hasReal") == 1 && str(o, "Address").isEmpty()) return obj("tipMsgType", 3, "tipMsg", "您的订单需补填$收货地址$");
        return null;
    }

    /** The order as the detail screen reads it: address, freight and receipt lines empty when the order has none. */
    private JsonObject orderDetail(JsonObject o) {
        JsonObject d = o.deepCopy();
        for (String k : new String[]{"Address", "Consignee", "Mobile", "Postcode", "SysExpressNumber", "CompleteTime", "PayWay", "TAXID"}) {
            if (!d.has(k)) d.addProperty(k, "");
        }
        d.addProperty("IsShowAddress", num(o, "hasReal") == 1 || !str(o, "Address").isEmpty());
        d.addProperty("companyName", num(o, "hasReal") == 1 ? "快递" : "无需配送");
        d.addProperty("ReceiptTitle", str(o, "receiptTitle"));
        // receiptDemand as the order form sends it: 0 none, 1 paper, 2 electronic
        d.addProperty("ReceiptType", num(o, "receiptDemand") == 1 ? "纸质发票" : num(o, "receiptDemand") == 2 ? "电子发票" : "不开发票");
        return d;
    }

    /** The order-success message: what was bought and the reminder it offers. */
    private Object localPush(Req q) {
        JsonObject o = order(q, q.p("OrderNumber"));
        if (o == null) return Reply.fail(9, "订单不存在");
        JsonArray ps = o.getAsJsonArray("Products");
        String first = ps.size() == 0 ? "" : str(ps.get(0).getAsJsonObject(), "Title");
        String what = ps.size() > 1 ? first + "等" + ps.size() + "件商品" : first;
        // type 1 (a reminder to answer every day) for an order of question banks and papers only, else 0 (the exam countdown)
        int type = ps.size() == 0 ? 0 : 1;
        for (JsonElement e : ps) {
            JsonObject p = product(str(e.getAsJsonObject(), "ProductsId"));
            if (p == null || (num(p, "ProductsType") != 9 && num(p, "ProductsType") != 13)) type = 0;
        }
        return Reply.ok(obj("IsEnable", true, "type", type, "ButtonText", "",
                "Info", "您已成功购买" + what + "，实付¥" + String.format("%.2f", num(o, "PayMoneyCents") / 100.0) + "。设置距考倒计时提醒，按时学习不掉队。"));
    }

    /** The points mall page: the user's points (sum of the point log) and which goods they reach. */
    private Object pointsMall(Req q) {
        JsonObject u = q.needUser();
        int points = 0;
        JsonElement log = u.get("JfLog");
        if (log != null && log.isJsonArray()) for (JsonElement e : log.getAsJsonArray()) points += num(e.getAsJsonObject(), "JiFen");
        StringBuilder sb = new StringBuilder("<html><body><h3>积分商城</h3><p>我的积分：" + points + "</p><ul>");
        for (JsonElement e : st.obj("buyTexts").getAsJsonArray("mallGoods")) {
            JsonObject g = e.getAsJsonObject();
            sb.append("<li>").append(str(g, "Title")).append(" ").append(num(g, "Points")).append("积分 ")
                    .append(points >= num(g, "Points") ? "可兑换" : "积分不足").append("</li>");
        }
        return sb.append("</ul></body></html>").toString();
    }

    private Object cancelOrder(Req q) {
        JsonObject o = order(q, q.f("ordernum"));
        if (o == null) return Reply.state(0, "订单不存在", null);
        boolean recover = "1".equals(q.f("Flag"));
        if (num(o, "OrderStatus") != (recover ? 2 : 0)) return Reply.state(0, recover ? "订单不能恢复" : "订单不能取消", null);
        o.addProperty("OrderStatus", recover ? 0 : 2);
        o.addProperty("CancelTime", recover ? "" : now());
        return Reply.state(1, recover ? "订单已恢复" : "订单已取消", null);
    }

    private Object applyRefund(Req q) {
        JsonObject o = order(q, q.f("OrderNumber"));
        if (o == null) return Reply.fail(1, "订单不存在");
        if (num(o, "OrderStatus") != 1) return Reply.fail(1, "订单未支付，不能申请退款");
        if (q.files.isEmpty()) return Reply.fail(1, "证件不能为空");
        o.addProperty("ReFundStatus", 0);
        o.addProperty("RefundMobile", q.f("Mobile"));
        o.addProperty("RefundReason", q.f("Description"));
        return Reply.bean(0, "退款申请已提交", null);
    }

    private Object information(Req q) {
        JsonObject o = order(q, q.p("orderNumber"));
        if (o == null) return Reply.fail(9, "订单不存在");
        String area = str(o, "SysAreaId");
        // fee: what a paper invoice is sent for, the order's freight (SysExpressPrice)
        return Reply.ok(obj("id", str(o, "OrderNumber"), "receiptDemand", num(o, "receiptDemand"), "hasReal", num(o, "hasReal"),
                "fee", price(o, "SysExpressPrice"),
                "address", str(o, "Address"), "consignee", str(o, "Consignee"), "mobile", str(o, "Mobile"), "postcode", str(o, "Postcode"),
                "sysAreaId", area.isEmpty() ? 0 : Integer.parseInt(area), "sysAreaName", areaName(area), "receiptEmail", str(o, "receiptEmail"),
                "username", str(o, Store.OWNER), "personal", obj("receiptTitle", str(o, "receiptTitle")),
                "enterprise", obj("receiptTitle", str(o, "receiptTitle"), "taxId", str(o, "taxId"))));
    }

    private Object orderAddress(Req q) {
        JsonObject u = q.needUser();
        JsonObject o = order(q, q.p("OrderNumber"));
        if (o == null) return Reply.fail(9, "订单不存在");
        JsonObject d = obj("SysExpressPrice", 0.0, "IsHasReal", num(o, "hasReal") == 1, "IsHasFrontGift", false, "AreaList", areas());
        JsonObject a = str(o, "Address").isEmpty() ? address(u, false) : obj("Consignee", str(o, "Consignee"), "Mobile", str(o, "Mobile"),
                "Address", str(o, "Address"), "Postcode", str(o, "Postcode"), "AreaPath", areaPath(str(o, "SysAreaId")));
        if (a != null) d.add("cuam", a);
        return Reply.ok(d);
    }

    /** Copies the invoice and address fields of the request onto the user's order. */
    private JsonObject saveOrderFields(Req q, String number) {
        JsonObject o = order(q, number);
        if (o == null) return Reply.fail(9, "订单不存在");
        String[][] keys = {{"Consignee", "consignee"}, {"Mobile", "mobile"}, {"Address", "address"}, {"Postcode", "postcode"},
                {"SysAreaId", "sysAreaId"}, {"receiptDemand", "nameIsReceiptDemand"}, {"receiptTitle", "nameReceiptTitle"},
                {"taxId", "TAXID"}, {"receiptEmail", "receiptEmail"}};
        for (String[] k : keys) {
            String v = q.f(k);
            if (!v.isEmpty()) o.addProperty(k[0], v);
        }
        return Reply.bean(0, "保存成功", null);
    }

    private Object crowdfund(Req q) {
        JsonObject o = order(q, q.f("OrderNumber"));
        if (o == null || num(o, "OrderStatus") != 0) return Reply.fail(1, "订单不存在或已支付");
        String type = q.f("ProjectType");
        if ("1".equals(type) && (q.f("UserRealName").isEmpty() || q.f("ExpireTime").isEmpty())) return Reply.fail(1, "请填写完整信息");
        String id = "CF" + st.nextId();
        o.addProperty("ProjectId", id);
        o.addProperty("FundStatus", "1".equals(type) ? 1 : 0);
        o.addProperty("OrderType", "1".equals(type) ? 4 : num(o, "OrderType"));
        return Reply.ok(obj("ProjectId", id));
    }

    // ---- coupons, wallet, class codes

    private List<JsonObject> coupons(Req q, int useState) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.visible("buyCoupons", q.needUser())) if (num(c, "UseState") == useState) out.add(c);
        return out;
    }

    private Object accountRecords(Req q) {
        List<JsonObject> rows = st.visible("buyAccountRecords", q.needUser());
        int page = Math.max(1, q.i("PageIndex", 1));
        JsonArray a = new JsonArray();
        for (int i = rows.size() - 1 - (page - 1) * 10; i >= 0 && i > rows.size() - 1 - page * 10; i--) a.add(rows.get(i));
        return a.size() == 0 ? Reply.state(0, page == 1 ? "暂无记录" : "没有更多记录了", null)
                : Reply.state(1, "成功", obj("AccountRecordList", a));
    }

    private Object checkCode(Req q) {
        JsonObject u = q.needUser();
        JsonObject c = st.find("buyClassCodes", "Code", q.f("Code"));
        if (c == null) return Reply.fail(1, "激活码不存在");
        if (!str(c, "UsedBy").isEmpty()) return Reply.fail(1, "激活码已被使用");
        JsonArray products = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("ProductIds")) {
            JsonObject p = goods(e.getAsString());
            if (p != null) products.add(obj("Img", str(p, "Image"), "Title", str(p, "Title"), "Message", "x1"));
        }
        JsonObject d = obj("IsNeedAddress", Store.bool(c, "IsNeedAddress"), "AreaList", areas(), "ProductsList", products);
        JsonObject a = address(u, false);
        if (a != null) d.add("UserAddress", a);
        return Reply.ok(d);
    }

    private Object redeemCode(Req q) {
        JsonObject u = q.needUser();
        JsonObject c = st.find("buyClassCodes", "Code", q.f("code"));
        if (c == null) return Reply.state(0, "激活码不存在", null);
        if (!str(c, "UsedBy").isEmpty()) return Reply.state(0, "激活码已被使用", null);
        if (Store.bool(c, "IsNeedAddress") && str(address(u, true), "Address").isEmpty()) return Reply.state(0, "请先填写收货地址", null);
        c.addProperty("UsedBy", str(u, "UserName"));
        c.addProperty("UsedTime", now());
        // The code's products become the user's: a paid order of nothing to pay (the 我的订单 the app opens next), and the courses bought.
        List<String> ids = new ArrayList<>();
        for (JsonElement e : c.getAsJsonArray("ProductIds")) if (goods(e.getAsString()) != null) ids.add(e.getAsString());
        if (ids.isEmpty()) return Reply.state(1, "激活成功", null);
        JsonObject o = newOrder(q, u, ids, "", 0);
        o.addProperty("DiscountCents", num(o, "OrderMoneyCents"));
        o.addProperty("PayMoneyCents", 0);
        o.addProperty("OrderTypeString", "报课码订单");
        JsonObject a = address(u, false);
        if (a != null && Store.bool(c, "IsNeedAddress")) {
            for (String k : new String[]{"Consignee", "Mobile", "Address", "Postcode", "SysAreaId"}) o.addProperty(k, str(a, k));
        }
        paid(o, "报课码 " + str(c, "Code"));
        return Reply.state(1, "激活成功", null);
    }

    // ---- VIP

    private JsonObject vipTab(int code) {
        for (JsonElement e : st.obj("buyVip").getAsJsonArray("tabs")) if (num(e.getAsJsonObject(), "code") == code) return e.getAsJsonObject();
        return null;
    }

    private Object vipTabs(Req q) {
        JsonObject u = q.needUser();
        JsonArray tabs = new JsonArray();
        for (JsonElement e : st.obj("buyVip").getAsJsonArray("tabs")) {
            JsonObject t = e.getAsJsonObject();
            tabs.add(obj("code", num(t, "code"), "name", str(t, "name"), "vipStatus", 0, "vipTypeTitle", str(t, "vipTypeTitle"),
                    "vipDisplayName", str(t, "vipDisplayName"), "coverSubbjectNum", 2, "isShowSubjectNum", 1, "vipIcons", new JsonArray()));
        }
        return Reply.ok(obj("sysClassId", q.p("sysClassId"), "sysClassName", "", "useVipStatus", 0, "useVipTitle", "未开通",
                "isVip", 0, "vipLevel", 0, "list", tabs, "userName", str(u, "UserName")));
    }

    private Object vipDetail(Req q) {
        JsonObject u = q.needUser();
        JsonObject t = vipTab(q.i("vipType", 24));
        if (t == null) return Reply.fail(9, "暂无数据");
        JsonObject p = product(str(t, "productId"));
        JsonArray subjects = new JsonArray();
        subjects.add(obj("productId", str(p, "ProductId"), "productName", str(p, "Title"), "price", price(p, "CurrentPrice"), "yprice", price(p, "Price"),
                "isBuy", 0, "expireTime", "", "select", false));
        // serviceItems: the year's privileges; serviceItemsMonth: those of the shorter periods (all but the year's own, yearOnly)
        JsonArray items = new JsonArray(), monthItems = new JsonArray();
        for (JsonElement e : t.getAsJsonArray("privileges")) {
            JsonObject v = e.getAsJsonObject();
            JsonObject item = obj("serviceItemId", num(v, "serviceItemId"), "serviceItemName", str(v, "title"), "serviceItemTitle", str(v, "introduce"),
                    "icon", "", "isOwn", 0);
            items.add(item);
            if (!Store.bool(v, "yearOnly")) monthItems.add(item);
        }
        // the tier's periods (the seed names each period's product), priced from their products
        JsonArray periods = new JsonArray();
        for (JsonElement e : arr(Store.get(t, "purchasePeriods"))) {
            JsonObject v = e.getAsJsonObject().deepCopy(), pp = product(str(v, "productId"));
            v.addProperty("xprice", plain(price(pp, "CurrentPrice")));
            v.addProperty("yprice", plain(price(pp, "Price")));
            v.addProperty("diffMny", plain(price(pp, "Price") - price(pp, "CurrentPrice")));
            periods.add(v);
        }
        JsonObject tab = obj("code", num(t, "code"), "name", str(t, "name"), "vipTypeTitle", str(t, "vipTypeTitle"),
                "vipDisplayName", str(t, "vipDisplayName"), "vipStatus", 0, "useVipStatus", 0, "useVipTitle", "未开通",
                "sysClassId", q.p("sysClassId"), "singleSubjectList", subjects, "fatSubjectList", new JsonArray(),
                "purchasePeriods", periods, "serviceItems", items, "serviceItemsMonth", monthItems, "serviceItemNum", items.size(), "isShowPurchasePeriods", periods.size() > 0 ? 1 : 0,
                "memberServiceBuy", obj("isShow", 1, "ktStatus", 0, "ktStatusDisplayName", "立即开通", "selectedTitle", "",
                        "xprice", (int) price(p, "CurrentPrice"), "yprice", (int) price(p, "Price")));
        return Reply.ok(obj("umsInfo", obj("isVip", 0, "isVipExpire", 0, "vipLevel", 0, "expireTime", "", "userName", str(u, "UserName"),
                "sysClassId", q.p("sysClassId"), "leftSurplusValue", 0), "tab", tab));
    }

    // ---- shared helpers

    private JsonObject product(String id) {
        return st.find("buyProducts", "ProductId", id == null ? "" : id);
    }

    /**
     * A product of the shop, or a course (course.json cProducts, or another course that the course screens put in the
     * cart, CourseRoutes.cartProduct) in the shop's shape; null when none.
     */
    private JsonObject goods(String id) {
        JsonObject p = product(id), c = st.find("cProducts", "id", id == null ? "" : id);
        if (p != null) return p;
        if (c == null) return CourseRoutes.cartProduct(st, id == null ? "" : id);
        return obj("ProductId", id, "Title", str(c, "title"), "Image", str(c, "img"), "Price", parse(str(c, "oriPrice")),
                "CurrentPrice", parse(str(c, "nowPrice")), "ProductsType", 1, "IsReal", false);
    }

    private JsonObject protocolOf(String productId) {
        return st.find("buyProtocols", "ProductId", productId);
    }

    private boolean signed(JsonObject u, String protocolId) {
        for (JsonObject s : st.visible("buySigned", u)) if (str(s, "Id").equals(protocolId) && !str(s, Store.OWNER).isEmpty()) return true;
        return false;
    }

    private boolean bought(JsonObject u, String productId) {
        for (JsonObject o : st.visible("buyOrders", u)) {
            if (num(o, "OrderStatus") != 1) continue;
            for (JsonElement p : o.getAsJsonArray("Products")) if (str(p.getAsJsonObject(), "ProductsId").equals(productId)) return true;
        }
        return false;
    }

    /** The user's own order with that number, or null. */
    private JsonObject order(Req q, String number) {
        for (JsonObject o : st.visible("buyOrders", q.needUser())) if (str(o, "OrderNumber").equals(number)) return o;
        return null;
    }

    /** An unused coupon of the user usable on an order of these products for the amount, or null (also for an empty number). */
    private JsonObject coupon(Req q, String number, double amount, List<String> ids) {
        if (number.isEmpty()) return null;
        for (JsonObject c : coupons(q, 1)) if (str(c, "YhNumber").equals(number) && usable(c, amount, ids)) return c;
        return null;
    }

    /** Whether an order of these products for the amount takes the coupon: one claimed from a batch (bid) only with one of the batch's products. */
    private boolean usable(JsonObject c, double amount, List<String> ids) {
        JsonObject batch = st.find("cCoupons", "bid", str(c, "bid"));
        boolean fits = str(c, "bid").isEmpty();
        if (batch != null) for (JsonElement id : batch.getAsJsonArray("productsIds")) fits |= ids.contains(id.getAsString());
        return fits && amount >= num(c, "YhLimit") && amount - num(c, "YhMoney") > 0;
    }

    /** Prices the products, applies the coupon (marked used) and keeps the order unpaid; null when the coupon does not apply. */
    private JsonObject newOrder(Req q, JsonObject u, List<String> ids, String couponNumber, int fromType) {
        double total = 0;
        JsonArray products = new JsonArray();
        boolean real = false;
        String number = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + st.nextId();
        for (String id : ids) {
            JsonObject p = goods(id);
            total += price(p, "CurrentPrice");
            real |= Store.bool(p, "IsReal");
            products.add(obj("ProductsId", id, "Title", str(p, "Title"), "Price", price(p, "CurrentPrice"), "Count", 1, "Img", str(p, "Image"),
                    "ProductsType", num(p, "ProductsType"), "IsUpGrade", num(p, "IsUpGrade"), "OrderStatus", 0, "OrderNumber", number,
                    "IsExpired", false, "ExpireTime", "", "ExpiryDate", ""));
        }
        JsonObject c = coupon(q, couponNumber, total, ids);
        if (!couponNumber.isEmpty() && c == null) return null;
        int off = c == null ? 0 : num(c, "YhMoney") * 100;
        if (c != null) c.addProperty("UseState", 2);
        int totalCents = (int) Math.round(total * 100);
        JsonObject o = obj(Store.OWNER, str(u, "UserName"), "OrderNumber", number, "OrderStatus", 0, "OrderType", 1, "OrderTypeString", "课程订单",
                "CreateTime", now(), "CreateTimeStamp", System.currentTimeMillis() / 1000, "ProductsPrice", totalCents / 100.0,
                "ProductsCount", ids.size(), "Products", products, "hasReal", real ? 1 : 0, "ReFundStatus", 4, "FundStatus", 0,
                "PayMoneyCents", totalCents - off, "OrderMoneyCents", totalCents, "DiscountCents", off, "YhNumber", couponNumber,
                "OrderFromType", fromType, "SysExpressPrice", 0.0, "IsShowRefund", 0, "IsTips", 0);
        st.table("buyOrders").add(o);
        return o;
    }

    /** The order as the pay sheet reads it: the study coins it uses (substractMoney), what is left to pay, the coins left after. */
    private JsonObject newOrderBean(JsonObject o) {
        JsonArray details = new JsonArray();
        if (num(o, "DiscountCents") > 0) details.add(obj("disType", 1, "disMoney", num(o, "DiscountCents") / 100.0));
        int coins = coins(o);
        JsonObject w = st.find("buyWallets", "UserName", str(o, Store.OWNER));
        double left = w == null ? 0 : (Math.round(parse(str(w, "TotalMoney")) * 100) - coins) / 100.0;
        return obj("orderNumber", str(o, "OrderNumber"), "payMoney", (num(o, "PayMoneyCents") - coins) / 100.0, "orderMoney", num(o, "OrderMoneyCents") / 100.0,
                "discountMoney", num(o, "DiscountCents") / 100.0, "substractMoney", coins / 100.0, "expressMoney", 0.0,
                "money", left, "payfor", 1, "isPackage", 0, "discountDetails", details);
    }

    private JsonObject wallet(JsonObject u) {
        JsonObject w = st.find("buyWallets", "UserName", str(u, "UserName"));
        if (w == null) {
            w = obj("UserName", str(u, "UserName"), "TotalMoney", 0, "FS_Money", 0, "CardMoney", 0);
            st.table("buyWallets").add(w);
        }
        return w;
    }

    /** The user's delivery address (created empty when create is set), or null. */
    private JsonObject address(JsonObject u, boolean create) {
        JsonObject a = st.find("buyAddresses", "UserName", str(u, "UserName"));
        if (a == null && create) {
            a = obj("UserName", str(u, "UserName"), "Consignee", "", "Mobile", "", "Address", "", "Postcode", "", "AreaPath", "");
            st.table("buyAddresses").add(a);
        }
        return a;
    }

    /** The areas of regions.json in the order form's shape (children under Chirldren). */
    private JsonArray areas() {
        JsonArray a = new JsonArray();
        for (JsonObject r : st.table("areas")) a.add(area(r));
        return a;
    }

    private JsonObject area(JsonObject r) {
        JsonObject o = obj("Id", num(r, "Id"), "Name", str(r, "Name"), "ParentId", num(r, "ParentId"), "Status", num(r, "Status"), "Sort", num(r, "Sort"));
        JsonArray kids = new JsonArray();
        for (JsonElement c : arr(Store.get(r, "Children"))) kids.add(area(c.getAsJsonObject()));
        if (kids.size() > 0) o.add("Chirldren", kids);
        return o;
    }

    /** "parent,child" ids of an area id, or "". */
    private String areaPath(String id) {
        for (JsonObject r : st.table("areas")) {
            if (str(r, "Id").equals(id)) return id;
            for (JsonElement c : arr(Store.get(r, "Children"))) if (str(c.getAsJsonObject(), "Id").equals(id)) return str(r, "Id") + "," + id;
        }
        return "";
    }

    private String areaName(String id) {
        for (JsonObject r : st.table("areas")) {
            if (str(r, "Id").equals(id)) return str(r, "Name");
            for (JsonElement c : arr(Store.get(r, "Children"))) if (str(c.getAsJsonObject(), "Id").equals(id)) return str(r, "Name") + str(c.getAsJsonObject(), "Name");
        }
        return "";
    }

    private static JsonArray names(JsonArray list) {
        JsonArray a = new JsonArray();
        for (JsonElement e : list) a.add(obj("name", e.getAsString()));
        return a;
    }

    private static JsonArray ids(String... ids) {
        JsonArray a = new JsonArray();
        for (String i : ids) a.add(i);
        return a;
    }

    private static JsonArray ints(int... v) {
        JsonArray a = new JsonArray();
        for (int i : v) a.add(i);
        return a;
    }

    private static JsonArray arr(JsonElement e) {
        if (e != null && e.isJsonArray()) return e.getAsJsonArray();
        JsonArray a = new JsonArray();
        if (e != null && e.isJsonPrimitive()) for (String s : e.getAsString().split(",")) if (!s.trim().isEmpty()) a.add(s.trim());
        return a;
    }

    private static boolean contains(JsonArray a, String id) {
        for (JsonElement e : a) if (str(e.getAsJsonObject(), "Id").equals(id)) return true;
        return false;
    }

    private static List<String> distinct(List<String> ids) {
        List<String> out = new ArrayList<>();
        for (String i : ids) if (!out.contains(i)) out.add(i);
        return out;
    }

    private static int count(List<String> ids, String id) {
        int n = 0;
        for (String i : ids) if (i.equals(id)) n++;
        return n;
    }

    private static double price(JsonObject p, String field) {
        return parse(str(p, field));
    }

    private static double parse(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A price as plain text without trailing zeros (698.0: "698"). */
    private static String plain(double v) {
        return java.math.BigDecimal.valueOf(v).stripTrailingZeros().toPlainString();
    }

    private static String money(int cents) {
        return String.format("%.2f", cents / 100.0);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A JSON object from name/value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], Reply.tree(kv[i + 1]));
        return o;
    }
}
