/*
 * Builds a property map for each analytics event and hands it, with a fixed event constant, to
 * TrackingEvents.trackEvent. Most string properties are put as given, but some methods drop a
 * property when its string is null or empty, and some skip the event altogether. A few events send
 * a null map instead of properties. findActionForTarget is the exception: it reads a local JSON
 * table and looks up an action string rather than tracking anything. The methods keep no state and
 * can be called in any order.
 */
package app.miteren.cn.utils;

import android.text.TextUtils;

import app.miteren.cn.bean.TypeAndActionBean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventTracker {
    /**
     * Each string property goes in only when TextUtils.isEmpty is false, which treats null and ""
     * alike, while IsPopUpWindow is put every time. For example, AdSubject "banner", AdId "" and
     * every other string null yields {AdSubject=banner, IsPopUpWindow=false}, so receivers must
     * allow keys to be absent.
     */
    public static void trackAdEvent(String AdSubject, String AdId, String CurrentPage, String CurrentLocation, boolean IsPopUpWindow, String AdUrl, String SkipPage) {
        Map<String, Object> properties = new HashMap<>();
        //广告主题
        if (!TextUtils.isEmpty(AdSubject)) {
            properties.put("AdSubject", AdSubject);
        }
        //广告位id
        if (!TextUtils.isEmpty(AdId)) {
            properties.put("AdId", AdId);
        }
        //当前页面
        if (!TextUtils.isEmpty(CurrentPage)) {
            properties.put("CurrentPage", CurrentPage);
        }

        //当前位置
        if (!TextUtils.isEmpty(CurrentLocation)) {
            properties.put("CurrentLocation", CurrentLocation);
        }
        //广告连接
        if (!TextUtils.isEmpty(AdUrl)) {
            properties.put("AdUrl", AdUrl);
        }

        //点击广告后跳转到的页（无则传空）
        if (!TextUtils.isEmpty(SkipPage)) {
            properties.put("SkipPage", SkipPage);
        }
        //是否是弹框
        properties.put("IsPopUpWindow", IsPopUpWindow);

        TrackingEvents.trackEvent(TrackingEvents.adClickEvent, properties);
    }

    /**
     * ICON is put without an emptiness check, so a null or empty value is still sent under the
     * ICON key; HashMap accepts null values.
     */
    public static void trackIconClick(String ICON) {
        Map<String, Object> properties = new HashMap<>();
        //icon点击Event
        properties.put("ICON", ICON);
        TrackingEvents.trackEvent(TrackingEvents.clickIconEvent, properties);
    }

    //引导弹框曝光

    public static void trackModuleType(String ModuleType) {
        // ModuleType is sent as given, null included; trackModuleButton below sends the same key
        // plus ButtonName under a separate click event constant.
        Map<String, Object> properties = new HashMap<String, Object>();
        //引导弹框类型
        properties.put("ModuleType", ModuleType);
        TrackingEvents.trackEvent(TrackingEvents.guidedWindowEvent, properties);
    }

    //引导弹框点击
    public static void trackModuleButton(String ModuleType, String ButtonName) {
        Map<String, Object> properties = new HashMap<String, Object>();
        //引导弹框类型
        properties.put("ModuleType", ModuleType);
        //按钮名称
        properties.put("ButtonName", ButtonName);
        TrackingEvents.trackEvent(TrackingEvents.clickGuidedWindowEvent, properties);
    }

    //进入保密协议弹框
    public static void trackEventE() {
        // No properties are attached: trackEvent receives null in place of a map, as it also does
        // from trackEventF, trackEventG and trackPageLeave.
        TrackingEvents.trackEvent(TrackingEvents.enterSecureEvent, null);
    }

    //进入保密协议-同意协议
    public static void trackEventF() {
        TrackingEvents.trackEvent(TrackingEvents.agreeDealEvent, null);
    }

    public static void trackEventG() {
        TrackingEvents.trackEvent(TrackingEvents.sharePopUpWindowEvent, null);
    }

    /**
     * IsSuccess is always sent; FailureReason is added only when non-empty, so a call like
     * trackResult(true, null) produces just {IsSuccess=true}.
     */
    public static void trackResult(boolean isSuccess, String FailureReason) {
        Map<String, Object> properties = new HashMap<String, Object>();

        //是否成功
        properties.put("IsSuccess", isSuccess);
        //失败原因
        if (!TextUtils.isEmpty(FailureReason)) {
            properties.put("FailureReason", FailureReason);
        }
        TrackingEvents.trackEvent(TrackingEvents.shareSuccessEvent, properties);
    }

    //优惠券曝光：
    public static void trackCouponClick(String ExamName, boolean IsClickCoupon) {
        Map<String, Object> properties = new HashMap<String, Object>();
        //考试名称
        properties.put("ExamName", ExamName);
        //是否是点击优惠券
        properties.put("IsClickCoupon", IsClickCoupon);
        TrackingEvents.trackEvent(TrackingEvents.couponPopUpWindowEvent, properties);
    }


    //点击优惠券后页面:
    public static void trackCouponDetail(String CouponId, String CouponName, String CouponType, String ExamName,
                                         String ClassType, String Coupon, boolean IsClickCoupon) {
        // All seven values are put unconditionally, so null arguments arrive as null-valued keys
        // rather than missing ones, unlike the checks in trackAdEvent.
        Map<String, Object> properties = new HashMap<String, Object>();
        //优惠券ID
        properties.put("CouponId", CouponId);
        //优惠券名称
        properties.put("CouponName", CouponName);
        //优惠券类型
        properties.put("CouponType", CouponType);
        //考试名称
        properties.put("ExamName", ExamName);
        //课程类型
        properties.put("ClassType", ClassType);
        //优惠券
        properties.put("Coupon", Coupon);
        //是否优惠券
        properties.put("IsClickCoupon", IsClickCoupon);
        TrackingEvents.trackEvent(TrackingEvents.pickCouponEvent, properties);
    }


    /**
     * The CurrentPage value is reported under the loginPopUpWindowEvent constant; the event sent
     * is decided by that constant, not by this method's name.
     */
    public static void trackPageView(String CurrentPage) {
        Map<String, Object> properties = new HashMap<String, Object>();
        //当前页面
        properties.put("CurrentPage", CurrentPage);
        TrackingEvents.trackEvent(TrackingEvents.loginPopUpWindowEvent, properties);
    }

    public static void trackPageLeave() {
        TrackingEvents.trackEvent(TrackingEvents.clickLoginPopUpWindowEvent, null);
    }

    /**
     * ExamID and ExamName are not parameters: they are read from AppUtils at the moment of the
     * call, so they reflect whichever exam is current then.
     */
    public static void trackExamEntry(String EntryPage) {
        Map<String, Object> properties = new HashMap<String, Object>();
        //进入页面名称
        properties.put("EntryPage", EntryPage);
        //考试ExamID ,考试名称
        properties.put("ExamID", AppUtils.getExamID());
        properties.put("ExamName", AppUtils.getExamName());
        TrackingEvents.trackEvent(TrackingEvents.viewVipDetailEvent, properties);
    }

    /**
     * ExamID, ExamName and LandPage are put even when null or empty; only PushContent is dropped
     * when empty.
     */
    public static void trackPushClick(String PushContent, String LandPage, String ExamId, String ExamName) {
        Map<String, Object> properties = new HashMap<String, Object>();
        properties.put("ExamID", ExamId);
        properties.put("ExamName", ExamName);
        //推送内容
        if (!TextUtils.isEmpty(PushContent)) {
            properties.put("PushContent", PushContent);
        }
        //落地页
        properties.put("LandPage", LandPage);
        TrackingEvents.trackEvent(TrackingEvents.push008Event, properties);
    }


    /**
     * Reads type_action_for_target.json through AppUtils.readLocalFile and parses it again on
     * every call, then returns the action of the first entry whose type and typeAction both match.
     * When no entry matches the result is "". For example, with entries (1, 2, "a") and (1, 2,
     * "b"), findActionForTarget(1, 2) returns "a" and findActionForTarget(1, 3) returns "".
     */
    public static String findActionForTarget(int type, int typeAction) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // TypeAndActionBean objects instead of generic maps.
        Type typeToken = new TypeToken<ArrayList<TypeAndActionBean>>() {
        }.getType();
        List<TypeAndActionBean> jsonObjects = gson.fromJson(AppUtils.readLocalFile("type_action_for_target.json"), typeToken);
        for (TypeAndActionBean jsonObject : jsonObjects) {
            if (type == jsonObject.getType()&&typeAction == jsonObject.getTypeAction()) {
                return jsonObject.getAction();
            }
        }
        return "";
    }


    //试用点击
    public static void trackTryUse(String TryUseType) {
        Map<String, Object> properties = new HashMap<String, Object>();
        //点击模块
        properties.put("TryUseType", TryUseType);
        TrackingEvents.trackEvent(TrackingEvents.tryUseEvent, properties);
    }

    //购买检测
    public static void trackBuyServiceA(String TsetMeansGroup, String BuyService) {
        // Both strings must be non-empty; if either is null or "", the method returns before
        // building the map and no event is tracked.
        if (TextUtils.isEmpty(TsetMeansGroup) || TextUtils.isEmpty(BuyService)) {
            return;
        }
        Map<String, Object> properties = new HashMap<String, Object>();
        //检测手段组
        properties.put("TsetMeansGroup", TsetMeansGroup);
        //购买配套
        properties.put("BuyService", BuyService);
        TrackingEvents.trackEvent(TrackingEvents.tiKuClickCheckEvent, properties);
    }

    //背景排序和用途检测
    public static void trackBuyServiceB(String TsetMeansGroup, String BuyService) {
        // Same guard and same two keys as trackBuyServiceA; only the event constant,
        // tiKuClickCheckAllEvent, differs.
        if (TextUtils.isEmpty(TsetMeansGroup) || TextUtils.isEmpty(BuyService)) {
            return;
        }
        Map<String, Object> properties = new HashMap<String, Object>();
        //检测手段组
        properties.put("TsetMeansGroup", TsetMeansGroup);
        //购买配套
        properties.put("BuyService", BuyService);
        TrackingEvents.trackEvent(TrackingEvents.tiKuClickCheckAllEvent, properties);
    }


}
