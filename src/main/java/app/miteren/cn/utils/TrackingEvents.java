/*
 * Holds tracking event names as public static strings next to static reporting methods whose
 * bodies do nothing, so calls compile and run without sending or storing anything. No state is
 * kept, so the methods can be called in any order and any number of times.
 */
package app.miteren.cn.utils;

import android.content.Context;

import java.util.Map;

/**
 * 埋点事件 key，上报方法均为空实现
 */

public class TrackingEvents {

    /**
     * Plain static fields, not final, so any code can reassign a name and every later reader sees
     * the new value.
     */
    public static String confirmPayDetailsEvent = "ConfirmPayDetails";
    public static String clickIconEvent = "ClickIcon";
    public static String guidedWindowEvent = "GuidedWindow";
    public static String clickGuidedWindowEvent = "ClickGuidedWindow";
    public static String enterSecureEvent = "EnterSecure";
    public static String agreeDealEvent = "AgreeDeal";
    public static String sharePopUpWindowEvent = "SharePopUpWindow";
    public static String shareSuccessEvent = "ShareSuccess";
    public static String couponPopUpWindowEvent = "CouponPopUpWindow";
    public static String pickCouponEvent = "PickCoupon";
    /**
     * The numeric suffixes are part of the names as written, so any code comparing keys by string
     * equality needs them exactly.
     */
    public static String push008Event = "Push_008";
    public static String tiKuClickCheckEvent = "TiKuClickCheck";
    public static String tiKuClickCheckAllEvent = "TiKuClickCheckAll";
    public static String clickRegisterButtonEvent = "ClickRegisterButton_001";
    public static String getVerificationCodeEvent = "GetVerificationCode_002";
    public static String getVerificationCodeSuccessEvent = "GetVerificationCodeSuccess_003";
    public static String loginSuccessEvent = "LoginSuccess_004";
    public static String tryUseEvent = "TryUse_005";
    public static String loginPopUpWindowEvent = "LoginPopUpWindow_006";
    public static String clickLoginPopUpWindowEvent = "ClickLoginPopUpWindow";
    public static String practiceCoursePopUpWindowEvent = "PracticeCoursePopUpWindow_007";
    public static String getPracticeCourseEvent = "GetPracticeCourse_008";
    public static String adClickEvent = "AdClick_009";
    public static String viewVipDetailEvent = "ViewVipDetail_010";
    public static String openVipEvent = "OpenVip_011";
    public static String openVipDetailEvent = "OpenVipDetail_012";
    public static String viewCourseDetailEvent = "ViewCourseDetail_019";
    public static String clickCourseDetailEvent = "ClickCourseDetail_020";
    public static String giftPopUpWindowEvent = "GiftPopUpWindow_21";
    public static String buyCourseEvent = "BuyCourse_022";
    public static String buyCourseDetailsEvent = "BuyCourseDetails";
    public static String tiKuClickBuyButtonEvent = "TiKuClickBuyButton_026";
    public static String tiKuRushBuyEvent = "TiKuRushBuy_027";
    public static String tiKuRushBuyDetailsEvent = "TiKuRushBuyDetails_028";
    public static String unpaidPopUpWindowEvent = "UnpaidPopUpWindow_033";
    public static String clickUnpaidPopUpWindowEvent = "ClickUnpaidPopUpWindow_034";
    public static String confirmOrderEvent = "ConfirmOrder";
    public static String confirmOrderDetailsEvent = "ConfirmOrderDetails";
    public static String confirmPayEvent = "ConfirmPay";

    private static void init() {
    }

    /**
     * Neither the context nor the id is read, so null is accepted.
     */
    public static void trackPage(Context context, int id) {
    }

    /**
     * Takes the name and its parameters separately. The map is never read, so a null or empty map
     * makes no difference.
     */
    public static void trackEvent(String eventName, Map<String, Object> map) {
    }

    /**
     * Single-map overload with no separate name; it also ignores its argument.
     */
    public static void trackEvent(Map<String, Object> values) {
    }

    /**
     * flush, clear, sync and reset hold no state to act on, so calling them before or after any
     * event has no effect.
     */
    public static void flush() {
    }

    public static void clear() {
    }

    public static void sync() {

    }

    /**
     * 始终返回空字符串
     *
     * @param eventName 事件名称
     * @param id        参数ID
     * @param valueKey  参数Key
     */
    public static String buildEventKey(String eventName, String id, String valueKey) {
        // None of the three arguments is read, so nulls cannot cause an exception here.
        return "";
    }

    public static void reset() {
    }
}
