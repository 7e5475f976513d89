/*
 * Collects the app's static helpers: resource and unit lookups, preference-backed getters and
 * setters for the user session, the selected exam and subject, and membership flags, plus UI
 * utilities for toasts, keyboards, spans, colours, relative time text and saving bitmaps.
 * Everything goes through the application context from BaseApplication. Loading the class already
 * reads the stored "WXAppID" and builds the IWXAPI client, so that context must exist before any
 * member is touched. Request identity is assembled from the same preferences: getHeaderMap,
 * appendUrl and getUserAgent each combine the login token, exam and subject ids, version, series
 * and the per-minute key from getMD5. Shared mutable state is the single toast, the last click
 * time and a few public flags.
 */
package app.miteren.cn.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Process;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.miteren.cn.base.BaseApplication;
import app.miteren.cn.bean.MemberStatueBean;
import app.miteren.cn.bean.SelectExamChoiceRecycBean;

import cn.miteren.haha.res.R;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 描述	      工具类
 */
public abstract class AppUtils {

    /**
     * One timestamp shared by every caller of isFastClick across the app, so a click in one screen
     * affects the check in another.
     */
    private static long lastClickTime;

    /**
     * Read once when the class loads, so a later change to the stored "WXAppID" reaches neither
     * this field nor msgApi. Static initializers run in text order, so this is set before the
     * static block uses it.
     */
    static String wxAppID = (String) SpUtils.get(getContext(),"WXAppID","");
    private static IWXAPI msgApi = null;

    static {
        // The client created here is reused by startActivityWeiXin, which registers it with the
        // same wxAppID.
        msgApi = WXAPIFactory.createWXAPI(getContext(),wxAppID ,false);
    }

    /**
     * 外面是否更改了 重启
     */
    public static boolean isNeedReStart = false;

    /**
     * 提供获取 全局变量 Context
     */
    public static Context getContext() {
        // Every resource, preference and system-service helper below goes through this application
        // context, so none of them depends on an Activity being alive.
        return BaseApplication.getContext();
    }

    /**
     * 提供主线程的 id
     */
    public static int getMainThreadId() {
        return BaseApplication.getMainThreadId();
    }

    /**
     * 提供获取主线程的线程对象
     */
    public static Thread getMainThread() {
        return BaseApplication.getMainThread();
    }

    /**
     * 提供获取主线程的 handler
     */
    public static Handler getHandler() {
        return BaseApplication.getMainHandler();
    }

    /**
     * 提供获取字符串
     */
    public static String getString(int id) {
        return getContext().getResources().getString(id);
    }

    /**
     * 提供获取drawable
     */
    public static Drawable getDrawable(int id) {
        Drawable drawable = getContext().getResources().getDrawable(id);
        // Bounds are set to the minimum size so the drawable can be drawn or placed in a span or
        // compound drawable without a further setBounds call.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    public static int getColor(int id) {
        return getContext().getResources().getColor(id);
    }

    //获取字符数组
    public static String[] getStringArray(int id) {
        return getContext().getResources().getStringArray(id);
    }

    /**
     * Whether a comma-separated id list, such as "12,34,", holds this whole id: "12,34," holds "34"
     * but not "3".
     */
    public static boolean hasId(String ids, String id) {
        // Wrapping both sides in commas makes the match whole-id only, also for the first and last
        // entries; a null list gives false. Example: ids "12,34" and id "3" search ",12,34," for
        // ",3," and find nothing.
        return ids != null && ("," + ids + ",").contains("," + id + ",");
    }

    /**
     * The comma-separated id list without this whole id, each remaining id followed by a comma.
     */
    public static String removeId(String ids, String id) {
        StringBuilder sb = new StringBuilder();
        // Empty pieces are dropped, so "12,,34," without "34" yields "12,". The ids argument must
        // not be null; an empty list gives "".
        for (String s : ids.split(",")) {
            if (!s.isEmpty() && !s.equals(id)) {
                sb.append(s).append(",");
            }
        }
        return sb.toString();
    }

    /**
     * The comma-joined id list, such as "12,34", without this whole id, joined the same way:
     * "12,34" without "34" gives "12".
     */
    public static String removeJoinedId(String ids, String id) {
        String rest = removeId(ids, id);
        // removeId leaves a trailing comma whenever anything remains, so exactly one character is
        // cut; an empty result stays empty.
        return rest.isEmpty() ? rest : rest.substring(0, rest.length() - 1);
    }

    /**
     * A choice stored as digits shown as letters, each digit shifted by 17 code points: "0" gives
     * "A" and "0,2" gives "A,C". A value that does not start with a digit is returned unchanged.
     */
    public static String toChoiceLabel(String choice) {
        // Only the first character is tested: "0,2" is converted, while "A,2" is returned as is.
        if (!TextUtils.isEmpty(choice) && choice.charAt(0) >= '0' && choice.charAt(0) <= '9') {
            StringBuilder label = new StringBuilder();
            for (char c : choice.toCharArray()) {
                // Each digit maps on its own, so "10" becomes "BA" and "9" becomes "J"; commas and
                // other characters pass through unchanged.
                label.append(c >= '0' && c <= '9' ? (char) (c + 17) : c);
            }
            return label.toString();
        }
        return choice;
    }

    public static int dip2px(double dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to nearest: 10 dp at density 2.75
        // gives 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * 根据屏幕的分辨率 将 px 转成 dp
     * @param px
     * @return
     */
    public static int px2dip(int px) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Rounds like dip2px: 100 px at density 2.75 gives 36.36 + 0.5, truncated to 36 dp.
        return (int) (px / scale + 0.5);
    }

    /**
     * 根据手机的分辨率从 sp 的单位 转成为 px(像素)
     */
    public static  int sp2px(float spValue) {
        final float fontScale = getContext().getResources().getDisplayMetrics().scaledDensity;
        // Uses scaledDensity, which includes the user's font-size setting, so the same number in
        // sp can give more pixels than dip2px does.
        return (int) (spValue * fontScale + 0.5f);
    }
    /** 判断当前代码是否再主线程中运行 */
    public static boolean isRunInMainThread() {
        // Compares the calling thread's Linux thread id with the stored main-thread id, so
        // BaseApplication must record that id as a Process.myTid() value for this to hold.
        return getMainThreadId() == Process.myTid();
    }

    /**
     * One Toast shared by all three show methods and built on the application context; a new
     * message replaces the text of the existing toast instead of stacking another.
     */
    private static Toast toast;

    /**
     * toast 提示-多次弹出toast，只显示最后一个
     * @param text
     */
    public static void showToast(String text) {
        if (toast == null) {
            toast = Toast.makeText(BaseApplication.getContext(), text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
            // Reset to short because the shared instance may carry an earlier duration.
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    /**
     * 获取editText string
     *
     * @param editText
     */
    public static String getEditTextStr(EditText editText) {
        // Trims, so a field holding only spaces reads as "".
        return editText.getText().toString().trim();
    }

    /**
     * 判断编辑框是否有数据
     */
    public static boolean isEditTextHaveData(EditText editText) {
        // "  " gives false because the text is trimmed first.
        if (!TextUtils.isEmpty(getEditTextStr(editText))) {
            return true;
        }
        return false;
    }

    /**
     * toast 提示-多次弹出toast，只显示最后一个
     * @param resId
     */
    public static void showToast(int resId) {
        if (toast == null) {
            toast = Toast.makeText(BaseApplication.getContext(), resId, Toast.LENGTH_SHORT);
        } else {
            //此时是改变内容
            toast.setText(resId);
        }


        toast.show();
    }


    /**
     * 获取包名
     * @return 当前应用的包名
     */
    public synchronized static String getPackageName() {
        try {
            Context context = BaseApplication.getContext();
            PackageManager manager = context.getPackageManager();
            // Looks up the package by its own name and returns that name; any exception gives
            // null, which callers such as getHeaderMap then receive.
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            String version = info.packageName;
            return version;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 没有数据领取更多
     */
    public static void showNoLoadMoreToast(){
        if (toast == null) {
            // Shares the toast with showToast, so it replaces any message already visible.
            toast = Toast.makeText(BaseApplication.getContext(), "暂无数据可加载", Toast.LENGTH_SHORT);
        } else {
            toast.setText("暂无数据可加载");
        }
        toast.show();
    }


    public static int dip2px(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 判断两次点击的间隔
     * @return true:距上次点击已不少于500毫秒；false:点击过快
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        // True means at least 500 ms have passed since the previous call, so the click may
        // proceed; false means too soon. The time is recorded on every call, so steady rapid taps
        // keep giving false. Example: calls at 0 and 300 ms give false on the second; a third at
        // 900 ms gives true.
        boolean isFastClick = time - lastClickTime >= 500;
        lastClickTime = time;
        return isFastClick;
    }


    public static int px2dip(float pxValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 关闭dialog
     * @param loadingUtils
     */
    public static void isDismissDialog(LoadingDialog loadingUtils) {
        try {
            // Only a dialog that is showing is dismissed; null is ignored and any exception from
            // dismiss is printed and swallowed.
            if (loadingUtils != null && loadingUtils.isShowing()) {
                loadingUtils.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取当前考试的sign
     * @return
     */
    public static String getCurrentExamSign() {
        return (String) SpUtils.get("sign", "");
    }

    /**
     * 获取是否是游客身份登录
     * @return
     */
    public static boolean getIsVisitor() {
        // The stored value is cast to boolean, so the "IsVisitor" key must hold a Boolean.
        return (boolean) SpUtils.get("IsVisitor", false);
    }


    /**
     * 获取用户名
     * return
     */
    public static String getUserName() {
        return (String) SpUtils.get("username", "");
    }

    public static String getUserName(boolean isNeedEncode) {
        String radString=(String) SpUtils.get("username", "");
        if(isNeedEncode){
            try {
                // UTF-8 form encoding turns spaces into "+" and non-ASCII characters into %XX
                // bytes; if encoding fails the raw name is returned.
                radString=   URLEncoder.encode(radString,"UTF-8");
            }catch (UnsupportedEncodingException e){
                e.printStackTrace();

            }
        }
        return radString;
    }

    /**
     * 获取昵称
     * @return
     */
    public static String getNickName() {
        return (String) SpUtils.get("NickName", "");
    }

    /**
     * 获取用户手机号码
     * @return
     */
    public static String getTelephone() {
        return (String) SpUtils.get("telePhone", "");
    }


    /**
     * 获取用户头像
     * @return
     */
    public static String getHeadPic() {
        return (String) SpUtils.get("HeadPic", "");
    }

    /**
     * 返回用户的性别  0 女 1 男
     * @return
     */
    public static int getUserSex() {
        // The default 1 applies only when the key is absent; a stored value must be an Integer for
        // the cast.
        return (int) SpUtils.get("usersex", 1);
    }

    /**
     * 返回用户的性别  0 女 1 男
     * @return
     */

    public static String getUserSexStr() {
        return (String) SpUtils.get("usersexStr", "1");
    }


    /**
     * 获取父考试ID
     * @return
     */
    public static String getParentExamID() {
        return (String) SpUtils.get("ParentExamId", "");
    }

    /**
     * 获取考试ID
     * @return
     */
    public static String getExamID() {
        return (String) SpUtils.get("examId", "");
    }

    /**
     * 获取考试名称
     * @return
     */
    public static String getExamName() {
        return (String) SpUtils.get("examName", "");
    }


    /**
     * 获取科目组ID
     * @return
     */
    public static String getSubjectGroupID() {
        return (String) SpUtils.get("subjectGroupId", "");
    }

    /**
     * 获取科目ID
     * @return
     */
    public static String getSubjectID() {
        return (String) SpUtils.get("subjectId", "");
    }


    /**
     * 获取科目名称
     * @return
     */
    public static String getSubjecName() {
        return (String) SpUtils.get("subjectName", "");
    }


    /**
     * 获取APP ID
     * @return
     */
    public static String getAppId() {
        // The default is the same fixed id string that getBaseCurrentZTKId returns on failure and
        // that getZTKApp compares against.
        return (String) SpUtils.get("app_application_id", "11111111-1111-1111-1111-111111111111");
    }

    /**
     * 返回微信分享后得到的承载
     * @return
     */
    public static String getFindShareZJK() {
        return (String) SpUtils.get(AppConstants.findShareZjkKey, "");
    }

    /**
     * 获取系列号
     * @return
     */
    public static int getSeries() {
        // app_series must hold an integer string, otherwise parseInt throws NumberFormatException.
        return Integer.parseInt(AppUtils.getString(R.string.app_series));
    }

    /**
     * 获取当前应用的版本号
     * @return
     */
    public static String getVersionCode() {
        return getVersionCode(getContext());
    }


    /**
     * 获取当前应用版本号
     * @param ctx
     * @return
     */
    public static String getVersionCode(Context ctx) {
        String versionCode = "";
        try {
            // ---get the package info---
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), 0);
            // Reads versionName rather than the numeric version code, so the result looks like
            // "2.3.1"; a null name becomes "null" through the concatenation, and a failed lookup
            // leaves "".
            versionCode = pi.versionName + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }


    /**
     * 自定义UA
     *
     * @return
     */
    public static String getUserAgent() {
        //格式: android-zhuntiku/版本号/appId/用户名/token/(纬度,经度)/(品牌 型号;系统版本)

        StringBuilder builder = new StringBuilder();
        // The default here is empty, unlike getAppId, so the user agent carries an empty segment
        // when no id is stored.
        String appId = (String) SpUtils.get("app_application_id", "");
        String longitude = "0";
        String latitude = "0";
        double[] doubles = new double[2];
        // Location is read only after the user has accepted the agreement; until then the segment
        // stays "(0,0)". Index 0 is used as latitude and index 1 as longitude.
        if (!isNeedShowXieYiDialog()) {
            doubles = LocationUtils.getLocation();
            latitude = doubles[0] + "";
            longitude = doubles[1] + "";
        }

        try {

            // Username and device string are URL-encoded so a "/" inside them cannot add a segment
            // to the slash-separated format. Example: brand "Acme", model "X1" and release "9"
            // give "(Acme+X1%3B9)".
            builder
                    .append("android-zhuntiku")
                    .append("/")
                    .append(getVersionCode(AppUtils.getContext()))
                    .append("/")
                    .append(appId)
                    .append("/")
                    .append(URLEncoder.encode(getUserName(), "UTF-8"))
                    .append("/")
                    .append(getLoginToken())
                    .append("/")
                    .append("(" + latitude + "," + longitude + ")")
                    .append("/")
                    .append("(" + URLEncoder.encode(Build.BRAND + " " + Build.MODEL + ";" + Build.VERSION.RELEASE
                            , "UTF-8") + ")");


        } catch (UnsupportedEncodingException e) {
            // Clears whatever the failed attempt had appended before rebuilding with the
            // single-argument encode.
            builder.setLength(0);
            builder
                    .append("android-zhuntiku")
                    .append("/")
                    .append(getVersionCode(AppUtils.getContext()))
                    .append("/")
                    .append(appId)
                    .append("/")
                    .append(URLEncoder.encode(getUserName()))
                    .append("/")
                    .append(getLoginToken())
                    .append("/")
                    .append("(" + latitude + "," + longitude + ")")
                    .append("/")
                    .append("(" + URLEncoder.encode(Build.BRAND + " " + Build.MODEL + ";" + Build.VERSION.RELEASE
                    ) + ")");

        }
        return builder.toString();
    }

    /**
     * 获取带加密的登录token
     */
    public static String getLoginToken(String needAesStr) {
        // The timestamp has minute precision in the device's default time zone, so the hash
        // changes each minute; getMD5 does the same but pins Asia/Shanghai.
        String AESTime = new SimpleDateFormat("yyyyMMddHHmm").format(new Date());
        needAesStr = needAesStr + AESTime;
        return EncryptUtils.md5(needAesStr.getBytes());
    }

    /**
     * 获取不加密的登录token
     * @return
     */
    public static String getLoginToken() {
        return (String) SpUtils.get("loginToken", "");
    }


    /**
     * 获取全局sign
     * return
     */
    public static String getGlobalSign() {
        return (String) SpUtils.get(AppConstants.globalSignKey, "");
    }


    /**
     * @return
     * @Description: 加密
     */
    public static String getMD5() {
        String date = "";
        TimeZone tz = TimeZone.getTimeZone("Asia/Shanghai");

        // Pinning the zone makes the minute string the same whatever zone the device uses: a
        // device at 12:05 UTC formats the time as ending in 2005.
        SimpleDateFormat dd = new SimpleDateFormat("yyyyMMddHHmm");
        dd.setTimeZone(tz);
        date = dd.format(new Date());
        // The key is the md5 of the token plus that minute, so two calls in the same Shanghai
        // minute give the same key and calls a minute apart differ; with no token stored only the
        // time is hashed.
        String str = getLoginToken() + date;
        String key = EncryptUtils.md5(str.getBytes());
        return key;
    }

    /**
     * 获取 中国的时区
     * @param time 毫秒数，为空时取当前时间
     * @return
     */
    public static String getChinaTime(String time) {
        String date = "";
        TimeZone tz = TimeZone.getTimeZone("Asia/Shanghai");
        SimpleDateFormat dd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dd.setTimeZone(tz);
        // time is a millisecond count as text; "0" shows the epoch at 08:00:00 because of the +8
        // hour zone, and non-numeric text throws NumberFormatException.
        date = dd.format(TextUtils.isEmpty(time) ? new Date() : new Date(Long.parseLong(time)));

        return date;
    }

    /**
     * 处理双次分享
     * @param loadingDialog
     */
    public static void dealDoubleWXShare(LoadingDialog loadingDialog) {
        if (loadingDialog == null)
            return;
        // Acts only when a share or auth flow has set the flag and the dialog is still up; then
        // the flag is cleared and the dialog closed. If the dialog is not showing, the flag stays
        // set.
        if (AppConstants.shareOrAuthStarted) {
            if (loadingDialog.isShowing()) {
                AppConstants.shareOrAuthStarted = false;
                loadingDialog.dismiss();
            }
        }
    }


    /**
     * 获取当前的真实的appID
     * @return
     */
    public static String getBaseCurrentZTKId() {
        try {
            // Finds UIUtils.getCurrentZTKId by reflection at run time; for a static method the
            // receiver passed to invoke is ignored. Any exception from the lookup, the access or
            // the call returns the fixed id string instead.
            Class c = Class.forName("app.miteren.cn.utils.UIUtils");
            Method m = c.getMethod("getCurrentZTKId");
            m.setAccessible(true);
            String currentID = (String) m.invoke(c);
            return currentID;
        } catch (Exception e) {
            return "11111111-1111-1111-1111-111111111111";
        }
    }

    /**
     * 获取当前的真实的sign 验证 包正确性
     * @return
     */
    public static String getBaseCurrentZTKSign() {
        return (String) SpUtils.get("totalSign", "");
    }

    /**
     * 加载布局
     * @param parent
     * @param itemId
     * @return
     */
    public static View layoutInflater(int itemId, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot false lets the parent supply layout params without adding the view to it,
        // as RecyclerView adapters need.
        return inflater.inflate(itemId, parent, false);
    }

    /**
     * 清除系统数据, TONKEN ERROR
     */
    public static void turnToFirstLoginPage() {
        // Resets the stored session fields to logged-out values, including IsVisitor false and
        // needPullSignKey "0". It then posts tokenErrorKey on RxBus so subscribers can clear their
        // data, and finally clears AppConstants.isLoginState.
        SpUtils.put("IsVisitor", false);
        SpUtils.put("username", "");
        SpUtils.put("loginToken", "");
        SpUtils.put(AppConstants.needPullSignKey, "0");
        SpUtils.put("NickName", "");
        SpUtils.put("usersex", "");

        // 退出登陆 清除个人中心数据
        RxBus.getInstance().post(AppConstants.tokenErrorKey, "");
        AppConstants.isLoginState = false;
    }

    /**
     * 返回 拼接好的 headerHashMap
     *
     * @return
     */
    public static Map<String, String> getHeaderMap() {
        Map<String, String> headerMap = new HashMap<>();
        // The map is rebuilt on each call, so its minute-based key and the stored exam, subject
        // and user values are current only at build time; a cached map keeps the key of the minute
        // it was made.
        headerMap.put("key", getMD5());
        headerMap.put("subjectId", getSubjectID());
        headerMap.put("examId", getExamID());
        headerMap.put("appId", getBaseCurrentZTKId());
        headerMap.put("version", getVersionCode(AppUtils.getContext()));
        headerMap.put("token", getLoginToken());
        headerMap.put("series", AppUtils.getString(R.string.app_series));
        headerMap.put("deviceType", "0");
        headerMap.put("source", "app");
        headerMap.put("username", getUserName());
        headerMap.put("appSign", getBaseCurrentZTKSign());
        // The channel comes from manifest meta-data, so it is fixed for a given build and may be
        // null when that entry is absent.
        headerMap.put("channel", getApplicationMetaData("BaiduMobAd_CHANNEL"));
        headerMap.put("packagename", AppUtils.getPackageName());
        return headerMap;
    }


    /**
     * 获取带有的key和token的url
     * 链接后面添加数据
     * url参数通用处理
     * @param oldUrl
     * @return
     */
    public static String appendUrl(String oldUrl) {
        StringBuilder builder = new StringBuilder();
        boolean temp = oldUrl.contains("?");
        builder.append(temp ? "&" : "?")
                .append("token=")
                .append(getLoginToken());

        builder.append("&appId=" + getBaseCurrentZTKId())
                .append("&examId=" + getExamID())
                .append("&subjectId=" + getSubjectID());

        try {
            // The device string is encoded because it contains spaces and ";"; if encoding fails
            // this parameter is left out and the rest is still appended.
            builder.append("&user-agent=" + URLEncoder.encode(Build.BRAND + " " + Build.MODEL + ";" + Build.VERSION.RELEASE
                    , "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        builder
                .append("&deviceType=0")
                .append("&source=app")
                .append("&version=" + getVersionCode(AppUtils.getContext()))
                .append("&series=" + AppUtils.getString(R.string.app_series))
                .append("&appSign=" + AppUtils.getBaseCurrentZTKSign())
                .append("&key=" + getMD5())
                .append("&channel=" + getApplicationMetaData("BaiduMobAd_CHANNEL"));
        // Only the query suffix is returned; oldUrl itself is not part of the result, so callers
        // concatenate the two.
        return builder.toString();
    }

    /**
     * 隐藏软键盘
     */
    public static void hiddenInput(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //隐藏键盘
    }

    /**
     * 隐藏键盘
     */
    public static void hiddenInput(Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // peekDecorView returns null while the window has no decor view yet, and then nothing
            // is hidden; every exception is swallowed.
            View view = activity.getWindow().peekDecorView();
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //隐藏键盘
            }
        } catch (Exception e) {

        }
    }

    /**
     * 判断软键盘是否打开
     */
    public static boolean isOpenSoftKeyboard(Context cxt) {
        InputMethodManager imm = (InputMethodManager) cxt.getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm.isActive();
    }

    /**
     * 判断是否有SDCard
     */
    public static boolean checkSDCard() {
        // Only MEDIA_MOUNTED counts, so a read-only mount gives false.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED) ? true : false;

    }

    /**
     * 获取缓存文件路径
     *
     * @return
     */
    public static String getCachePath() {
        // Uses the app's external cache folder when external storage is mounted, otherwise the
        // internal cache folder, and returns it as a path string.
        return checkSDCard() ? getContext()
                .getExternalCacheDir().toString() : getContext().getCacheDir()
                .toString();
    }


    /**
     * 获取files文件路径
     * @param fileName
     * @return
     */
    public static String getFilesPath(String fileName) {
        // The external branch returns a directory named fileName in the external files area, the
        // internal branch a file path of that name.
        return checkSDCard() ? getContext().getExternalFilesDir(
                fileName).toString() : getContext().getFileStreamPath(fileName)
                .toString();
    }

    /**
     * 清空文件内容
     * @param file
     */
    public static void clearFileContent(File file) {
        // Walks the tree depth first and deletes each plain file; directories, including the one
        // passed in, are left in place.
        if (file.exists() && file.isDirectory()) {
            File files[] = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                clearFileContent(files[i]);
            }
        } else if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 获取清单文件中 meta-data 对应的值
     * @param name
     * @return
     */
    public static String getApplicationMetaData(String name) {
        String result = "";
        try {
            ApplicationInfo appInfo = getContext().getPackageManager().getApplicationInfo(AppUtils.getPackageName()
                    , PackageManager.GET_META_DATA);
            // getString returns null when the name is not declared, so callers may receive null;
            // only NameNotFoundException is caught.
            result = appInfo.metaData.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            DebugLog.logInfo("获取  meta-data " + name + " 报错了");
        }
        return result;
    }


    /**
     * 设置 背景透明度
     */
    public static void setViewBackgroundAlpha(View view, int alpha) {
        // A null view is ignored, but a non-null view must have a background drawable.
        if (view == null) return;
        view.getBackground().setAlpha(alpha);
        //0-255 数越大所带颜色越深
    }

    public static String loadAndSaveBitmapFromView(View view) {
        // Lays the view out again at its current size before drawing.
        return loadAndSaveBitmapFromView(view, true);
    }

    /**
     * 获取view中图片的bitmap并保存到本地，返回地址
     * @param v
     * @param isLayout 是否需要重新 layout
     * @return
     */
    public static String loadAndSaveBitmapFromView(View v, boolean isLayout) {
        Bitmap bmp = null;
        File file;
        try {

            v.setDrawingCacheEnabled(true);
            v.setDrawingCacheQuality(MB);
            v.setDrawingCacheBackgroundColor(0xffffffff);
            int w = v.getWidth();
            int h = v.getHeight();
            // Captures at the view's current width and height, so the view must already be
            // measured; a zero size makes createBitmap throw, which is caught and gives null.
            bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bmp);
            if (isLayout) {
                // When isLayout is true the view is placed at (0,0) with its own size before
                // drawing, which moves it within its parent until the next layout pass.
                v.layout(0, 0, w, h);
            }
            v.draw(c);

            // Every call targets the same share.png under AppStorage.imgPath, so a new capture
            // replaces the previous file.
            file = new File(AppStorage.imgPath, "share.png");
            if (file.exists()) {
                file.delete();
            } else {
                file.createNewFile();
            }
            FileOutputStream out = new FileOutputStream(file);
            try {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // The bitmap is recycled only after it has been written out; the returned string is the
        // saved file's absolute path.
        bmp.recycle();
        v.setDrawingCacheEnabled(false);
        v.destroyDrawingCache();
        return file.getAbsolutePath();
    }

    /**
     * 获取APP 的 icon
     */
    public static synchronized Bitmap getAppBitmap() {
        // Synchronized on the class, as getPackageName and getAppName are, so these three lookups
        // never run at the same time.
        ApplicationInfo info = null;
        PackageManager pm = null;
        try {
            pm = getContext().getApplicationContext().getPackageManager();
            info = pm.getApplicationInfo(getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        BitmapDrawable bmd = (BitmapDrawable) pm.getApplicationIcon(info);
        Bitmap bitmap = bmd.getBitmap();
        return bitmap;
    }


    /**
     * 获取APP名称
     * @return
     */
    public synchronized static String getAppName() {
        try {
            Context context = getContext();
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            // Resolves the label through its resource id; a label with no resource id makes
            // getString throw, which is caught and gives null.
            int labelRes = info.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 打开拨号界面
     *
     * @param phone
     */
    public static void callPhone(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        getContext().startActivity(intent);
    }

    /**
     * 保存会员信息
     * @param bean
     */
    public static void saveMemberInfo(MemberStatueBean bean) {
        // A null bean is ignored and the earlier values stay. Each field goes under its
        // AppConstants key, and the readers below fetch it back with matching defaults.
        if (bean != null) {
            SpUtils.put(AppConstants.isMemberKey, bean.getIsBuyUserService());//是否购买权限
            SpUtils.put(AppConstants.isOpenPlusKey, bean.getIsPlusOpen());//plus(特权)入口是否开启
            SpUtils.put(AppConstants.purchasedWendaTaocanKey, bean.getPurchasedWendaTaocan());//是否是提问会员
            SpUtils.put(AppConstants.purchasedPlusKey, bean.getPurchasedPlus());//是否拥有会员特权
            SpUtils.put(AppConstants.isShowIssueKey, bean.getHavaWenda());//是否展示答疑
            // Stores "" in place of an empty or null buy text, so getBuyPlusText receives a
            // String.
            SpUtils.put(AppConstants.buyTextKey, !TextUtils.isEmpty(bean.getBuyText()) ? bean.getBuyText() : "");//购买提示文字
            SpUtils.put(AppConstants.buyTypeKey, bean.getBuyType());//1：会员 2：提问包 0：什么都不是
            SpUtils.put(AppConstants.sendWendaKey, bean.getSendWenda());//是否临时下发了答疑答疑入口
        }
    }

    /**
     * 购买提示文字
     * @return
     */
    public static String getBuyPlusText() {
        return (String) SpUtils.get(AppConstants.buyTextKey, "");
    }

    /**
     * 提问入口
     * @return
     */
    public static int getBuyPlusType() {
        return (int) SpUtils.get(AppConstants.buyTypeKey, 0);
    }

    /**
     * 是否是会员
     * @return
     */
    public static boolean isMember() {
        // This flag is compared as the string "1", so its key must hold a String, unlike the
        // Integer flags read below.
        return "1".equals((String) SpUtils.get(AppConstants.isMemberKey, "0"));
    }

    /**
     * 特权入口
     * @return
     */
    public static boolean isOpenPlus() {
        // The stored value must be an Integer; only 1 counts as open, and a missing key reads as
        // 0.
        int isOpenPlus = (int) SpUtils.get(AppConstants.isOpenPlusKey, 0);
        return isOpenPlus == 1;
    }

    /**
     * 服务入口
     * @return
     */
    public static boolean isOpenMemberService() {
        int isOpenMemberService = (int) SpUtils.get(AppConstants.isOpenMemberServiceKey, 0);
        return isOpenMemberService == 1;
    }

    /**
     * 提问会员
     * @return
     */
    public static boolean getPurchasedWendaTaocan() {
        int purchasedWendaTaocan = (int) SpUtils.get(AppConstants.purchasedWendaTaocanKey, 0);
        return purchasedWendaTaocan == 1;
    }

    /**
     * 特权入口
     * @return
     */
    public static boolean getPurchasedPlus() {
        int purchasedPlus = (int) SpUtils.get(AppConstants.purchasedPlusKey, 0);
        return purchasedPlus == 1;
    }

    /**
     * 答疑入口
     * @return
     */
    public static boolean getIsShowIssue() {
        int isShowIssue = (int) SpUtils.get(AppConstants.isShowIssueKey, 0);
        return isShowIssue == 1;
    }

    /**
     * 是否临时下发了答疑 1：是
     * @return
     */
    public static boolean isSendWenDa() {
        int sendWenDaTempOpen = (int) SpUtils.get(AppConstants.sendWendaKey, 0);
        return sendWenDaTempOpen == 1;
    }

    /**
     * 做题时判断是否是试用
     */
    public static int getTestQuestion() {
        // Returns 3 when the temporary Q&A entry was granted, otherwise 0; no other values occur.
        if (isSendWenDa()) {
            return 3;
        } else {
            return 0;
        }
    }


    /**
     * 获取支付超时分钟
     */
    public static int getOrderTimeoutMinute() {
        // Returns 0 when no timeout has been stored.
        return (int) SpUtils.get(AppConstants.orderCountDownMinuteKey, 0);
    }

    /**
     * 判断输入字符串是否含有特殊字符
     * @param string
     * @return true 含有特殊字符，不符合输入规则
     */
    public static boolean isSpecialChar(String string) {
        // Null or empty input returns true, so empty input counts as failing the input rule.
        if (!TextUtils.isEmpty(string)) {
            //加大转义范围 需要转义的 . ? /
            String strFilter = "[ _`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]|\n|\r|\t";

            // The class matches ASCII and full-width punctuation, spaces and underscores, plus
            // tab, newline and carriage return; one match anywhere is enough. "abc" gives false,
            // while "a b" and "a_b" give true.
            Pattern p = Pattern.compile(strFilter);
            Matcher m = p.matcher(string);

            if (m.find()) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }

    }

    /**
     * 获取当前任务栈底activity所在的包名
     * @return
     */
    public static String getRunningActivityName() {
        String contextString = "";
        try {
            ActivityManager activityManager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
            // Takes the first running task and the package of its base activity; an empty list, a
            // null field or any other exception returns "".
            ActivityManager.RunningTaskInfo runningActivity = activityManager.getRunningTasks(1).get(0);
            ComponentName componentName = runningActivity.baseActivity;
            contextString =  componentName.getPackageName();
            return contextString;
        }catch (Exception e){
            return contextString;
        }
    }

    /**
     * 判断控件是否当前是否显示
     * @param view
     */
    public static Boolean checkIsVisible(Context context,View view){
        // The result depends only on getGlobalVisibleRect, which is true when any part of the view
        // is on screen and rewrites rect; the screen-size rect and getLocalVisibleRect feed only
        // the log line.
        int widthScreen=getScreenMetrics(context).x;
        int heightScrren=getScreenMetrics(context).y;
        Rect rect = new Rect(0,0,widthScreen,heightScrren);//获取屏幕尺寸
        view.getLocalVisibleRect(rect);
        DebugLog.logInfo("hhhhhhhhhhhh++++++++++---------::"+rect.top+"------"+view.getGlobalVisibleRect(rect));

        //判断控件是否展示  相对于屏幕的位置
        if(view.getGlobalVisibleRect(rect)){
            //在范围，返回TRUE
            return true;

        }else {
            //不在范围
            return false;

        }

    }

    /**
     * 获取平台分辨率
     * @param context
     * @return
     */
    public static Point getScreenMetrics(Context context) {
        // DisplayMetrics gives the app's usable display area, which can be smaller than the real
        // size from getScreenHeight when system bars take space.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int w_screen = dm.widthPixels;
        int h_screen = dm.heightPixels;
        return new Point(w_screen, h_screen);
    }

    /**
     * 获取整个屏幕宽度的函数 方式2 在底部有虚拟按键的
     * @return
     */
    public static int getScreenWidth(){
        Point point= new Point();
        WindowManager windowManager =(WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getSize(point);
        // The returned width is the real display size, including areas used by system bars.
        windowManager.getDefaultDisplay().getRealSize(point);
        return point.x;
    }

    /**
     * 获取整个屏幕高度的函数 方式2 在底部有虚拟键的
     * @return
     */
    public static int getScreenHeight(){
        Point point= new Point();
        WindowManager windowManager = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
        // Like getScreenWidth, the height includes areas taken by system bars, so it can exceed
        // getScreenMetrics(context).y.
        windowManager.getDefaultDisplay().getRealSize(point);
        return point.y;

    }

    /**
     * 判断ztk 是否是正式 是：true
     * @return
     */
    public static boolean getZTKApp(){

        // Also true when getBaseCurrentZTKId fell back after an exception, since that fallback is
        // this same string.
        if (AppUtils.getBaseCurrentZTKId().equals("11111111-1111-1111-1111-111111111111")) {
            return  true;

        }else{
            return false;
        }

    }

    /**
     * 获取面包屑数据
     * @return
     */
    public static List<SelectExamChoiceRecycBean> getCrumbsData(){
        List<SelectExamChoiceRecycBean> crumbsData = new ArrayList<>();
        String crumbsDataString =(String)SpUtils.get(AppUtils.getContext(),AppConstants.crumbsDataKey,"");
        if(!TextUtils.isEmpty(crumbsDataString)) {
            // The stored value must be a JSON array of SelectExamChoiceRecycBean; an absent or
            // empty value gives a new empty list.
            crumbsData = new Gson().fromJson(crumbsDataString, new TypeToken<ArrayList<SelectExamChoiceRecycBean>>(){}.getType());
        }
        return crumbsData;

    }


    /**
     * 颜色值转十六进制数
     * @param color
     * @return
     */
    public static String toHexEncoding(int color) {
        String R, G, B;
        StringBuffer sb = new StringBuffer();
        // Alpha is dropped; only the RGB channels are written, in lowercase hex.
        R = Integer.toHexString(Color.red(color));
        G = Integer.toHexString(Color.green(color));
        B = Integer.toHexString(Color.blue(color));
        // 判断取出的rgb值是否是两位数,不是就补0,这里用的是三目运算.
        R = R.length() == 1 ? "0" + R : R;
        G = G.length() == 1 ? "0" + G : G;
        B = B.length() == 1 ? "0" + B : B;
        // Example: Color.rgb(10, 255, 0) gives the channels "a", "ff" and "0", padded to "0aff00".
        sb.append(R);
        sb.append(G);
        sb.append(B);
        return sb.toString();
    }




    /**
     * 判断两个集合是否相等
     * @param list1
     * @param social_banners
     * @param <E>
     * @return
     */
    public static <E> boolean isListEqual(List<E> list1, List<E> social_banners) {
        // The same reference, including both null, counts as equal, and a null list also equals an
        // empty one in either order.
        if (list1 == social_banners)
            return true;
        if ((list1 == null && social_banners != null) && social_banners.size() == 0) {
            return true;
        }
        if ((social_banners == null && list1 != null) && list1.size() == 0) {
            return true;
        }
        // After those cases, a single null list means the other one is non-empty, so the result is
        // false.
        if (list1 == null || social_banners == null) {
            return false;
        }

        // Lists of different sizes are never equal.
        if (list1.size() != social_banners.size())
            return false;
        if (!list1.containsAll(social_banners))

            return false;

        return true;
    }


    /**
     * 复制内容到剪切板
     * @param charSequence
     */
    public static void copyContentToClipboard(String charSequence) {
        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        ClipData textCd = ClipData.newPlainText(null, charSequence);
        cm.setPrimaryClip(textCd);
        if (cm.hasPrimaryClip()) {
            cm.getPrimaryClip().getItemAt(0).getText();
        }
    }

    /**
     * 改变颜色几乎透明度
     * @param trans
     * @param color
     * @return
     */
    public static int setColorTransparency(float trans, int color) {
        //trans取值区间0.0f-1.0f
        String s = "#";
        String endColor = toHexEncoding(color);

        // Example: trans 0.5f and color rgb(10, 255, 0) build "#800aff00", a half-transparent
        // green. Alpha comes only from convertTransparency, so a trans value outside its tenth
        // steps gives "00", fully transparent.
        return Color.parseColor(s + AppUtils.convertTransparency(trans) + endColor);

    }

    /**
     * 隐藏软键盘
     * @param view who to hide
     */
    public static void hideKeyboard(View view) {
        // Uses the view's own context, so any attached view works; a null manager is skipped.
        InputMethodManager im = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (im != null) {
            im.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 获取 本地  距离现在的时间
     *
     * @param lastTime
     * @return
     * @Param SEPARATOR_DATE(日期间隔符) SEPARATOR_TIME(时间间隔符)
     */
    public static String getDistanceLocalTime(long lastTime, String SEPARATOR_DATE, String SEPARATOR_TIME) {
        return getDistanceLocalTime(lastTime, SEPARATOR_DATE, SEPARATOR_TIME, true);
    }

    /**
     * 获取 本地  距离现在的时间
     *
     * @param lastTime
     * @param SEPARATOR_DATE
     * @param SEPARATOR_TIME
     * @param isNeedTime     本天的 是否需要 时间
     * @return
     */
    public static String getDistanceLocalTime(long lastTime, String SEPARATOR_DATE, String SEPARATOR_TIME,
                                              boolean isNeedTime) {
        if (TextUtils.isEmpty(SEPARATOR_DATE)) {
            SEPARATOR_DATE = "/";
        }
        if (TextUtils.isEmpty(SEPARATOR_TIME)) {
            SEPARATOR_TIME = ":";
        }
        // Negative when lastTime is in the future, which sends it to the date branch below.
        long secondDistance = (System.currentTimeMillis() - lastTime) / 1000;

        Calendar calendar = Calendar.getInstance();
        // Today's date fields are read in the default time zone, the same one isYesterday uses.
        int todayYear = calendar.get(Calendar.YEAR);
        int todayMonth = calendar.get(Calendar.MONTH);
        int todayDay = calendar.get(Calendar.DAY_OF_MONTH);
        // calendar holds "now" until this call, which moves it to lastTime. So the three reads
        // above must stay before this line.
        calendar.setTimeInMillis(lastTime);
        int givenYear = calendar.get(Calendar.YEAR);
        int givenMonth = calendar.get(Calendar.MONTH);
        int givenDay = calendar.get(Calendar.DAY_OF_MONTH);

        // 给定时间晚于当前时间
        if (secondDistance < 0) {
            // A future time is shown as a date, with the year only when it differs from the
            // current year.
            if (todayYear == givenYear) {
                return DateUtils.formatMillis(lastTime, isNeedTime ? "MM" + SEPARATOR_DATE + "dd HH" + SEPARATOR_TIME + "mm" : "MM" + SEPARATOR_DATE + "dd");
            } else {
                return DateUtils.formatMillis(lastTime, isNeedTime ? "yyyy" + SEPARATOR_DATE + "MM" + SEPARATOR_DATE + "dd HH" + SEPARATOR_TIME + "mm" : "yyyy" + SEPARATOR_DATE +
                        "MM" + SEPARATOR_DATE + "dd");
            }
        }

        // Up to 60 seconds ago gives "刚刚". Example: 90 seconds ago on the same day gives 90 / 60 =
        // 1, so "1分钟前"; 7200 seconds gives 7200 / 60 / 60 = 2, so "2小时前".
        if (secondDistance > 60) {

            // Minutes and hours are used only within the same calendar day; 90 seconds ago across
            // midnight fails this test and reaches the yesterday branch, showing 昨天 with the HH:mm
            // time.
            if (todayYear == givenYear && todayMonth == givenMonth && todayDay == givenDay) {
                if (secondDistance < 3600) {
                    return secondDistance / 60 + "分钟前";
                } else {
                    return secondDistance / 60 / 60 + "小时前";
                }

            } else if (isYesterday(lastTime)) {

                return isNeedTime ? "昨天 " + DateUtils.formatMillis(lastTime, "HH" + SEPARATOR_TIME + "mm") :
                        "昨天";
            } else {
                // Older times use the MM/dd form within the current year and add yyyy otherwise,
                // both with the chosen separators and with HH:mm only when isNeedTime is true.
                if (todayYear == givenYear) {
                    return DateUtils.formatMillis(lastTime, isNeedTime ? "MM" + SEPARATOR_DATE + "dd HH" + SEPARATOR_TIME + "mm" : "MM" + SEPARATOR_DATE + "dd");
                } else {
                    return DateUtils.formatMillis(lastTime, isNeedTime ? "yyyy" + SEPARATOR_DATE + "MM" + SEPARATOR_DATE + "dd HH" + SEPARATOR_TIME + "mm" : "yyyy" + SEPARATOR_DATE +
                            "MM" + SEPARATOR_DATE + "dd");
                }
            }
        } else {
            return "刚刚";
        }

    }

    private static boolean isYesterday(long time) {
        Calendar yesterday = Calendar.getInstance();
        // Adding -1 day rolls back across month and year boundaries, so on the first day of a year
        // yesterday lands in the previous year, and the year check uses that shifted calendar.
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(time);
        return yesterday.get(Calendar.YEAR) == target.get(Calendar.YEAR)
                && yesterday.get(Calendar.DAY_OF_YEAR) == target.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 改变字体颜色
     * @param string  原始字符串
     * @param matchString  要匹配的字符串
     * @param color 要匹配的字符串的颜色
     * @return 修改后字符串
     */
    public static SpannableString changeColorText(String string, String matchString, int color) {

        SpannableString spannableString = new SpannableString(string);
        if ((TextUtils.isEmpty(string))) {
            return spannableString;
        }
        if ((TextUtils.isEmpty(matchString))) {
            return spannableString;
        }
        // Only the first occurrence is coloured: in "a-b-a" with match "a" the span covers index 0
        // to 1.
        int selectionStart = string.indexOf(matchString);//获取特殊内容开始的位置
        if (selectionStart != -1) {//如果找到了
            int selectionEnd = selectionStart + matchString.length();//获取特殊内容结束的位置
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);//设置颜色
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the match uncoloured.
            spannableString.setSpan(colorSpan, selectionStart, selectionEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        return spannableString;
    }

    /**
     * 局部字体修改字号
     *
     * @param string  原始字符串
     * @param matchString  要匹配的字符串
     * @param multiple 要匹配的字符串的大小相对倍数 0.65,0.58f (原有字体大小乘)
     * @return 修改后字符串

     */
    public static SpannableString changTextSize(String string, String matchString, float multiple) {
        SpannableString spannableString = new SpannableString(string);
        if ((TextUtils.isEmpty(string))) {
            return spannableString;
        }
        if ((TextUtils.isEmpty(matchString))) {
            return spannableString;
        }

        int selectionStart = string.indexOf(matchString);//获取特殊内容开始的位置
        if (selectionStart != -1) {//如果找到了
            int selectionEnd = selectionStart + matchString.length();//获取特殊内容结束的位置
            // INCLUSIVE_EXCLUSIVE lets text inserted at the start of the match take the new size,
            // but not text inserted at its end. Example: multiple 0.5f draws the match at half the
            // base size.
            spannableString.setSpan(new RelativeSizeSpan(multiple), selectionStart, selectionEnd,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        }
        return spannableString;
    }

    /**
     * 设置TextView的drawableRight
     * @param is_sc
     * @return
     */
    public static String setTextViewImage(String is_sc, String content) {
        // The img src holds the decimal resource id of answer_serums rather than a path, so
        // whatever renders this HTML must resolve it as an id; any is_sc other than "1", null
        // included, returns content unchanged.
        return "1".equals(is_sc)?"<img src='" + R.mipmap.answer_serums + "'/>" + content:content;
    }


    /**
     * 获取夜间模式
     * @return
     */
    public static boolean getChangeMode() {
        // Returns true for day mode; any stored value other than "day" gives false.
        return ((String) SpUtils.get("changemode", "day")).equals("day");
    }


    /**
     * 设置TextView的drawableLeft
     * @param is_sc
     * @return
     */
    public static SpannableString setTextViewImage2(TextView textView, String is_sc, String content) {
        // The two leading spaces reserve room: the icon span replaces the first character and the
        // second separates icon from text. Without the flag this padding is dropped.
        SpannableString mSpannableString = new SpannableString("  " + content+ " ");
        if("1".equals(is_sc)){
            Drawable drawable = ContextCompat.getDrawable(AppUtils.getContext(), R.mipmap.answer_serums);

            // The left bound of 10 shifts the icon right by 10 px while the right edge stays at
            // the intrinsic width, so the drawn icon is 10 px narrower.
            drawable.setBounds(10, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            CenteredImageSpan centeredImageSpan = new CenteredImageSpan(drawable);
            mSpannableString.setSpan(centeredImageSpan, 0, 1, Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
        }else {
            mSpannableString = new SpannableString("" + content);
        }
        return mSpannableString;
    }

    public static void recyclerViewScrollQuestion(RecyclerView recyclerView) {
        // Fixed size means changes to the adapter's contents cannot change the RecyclerView's own
        // size, so it skips a full relayout; with nested scrolling off, a scrolling parent handles
        // the scroll.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }

    public static String readLocalFile(String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    getContext().getResources().getAssets().open(fileName)));
            try {
                String line;
                // readLine strips line breaks and none are added back, so "a\nb" becomes "ab"; a
                // missing asset or a read error returns whatever was read so far, often "".
                while ((line = bf.readLine()) != null) {
                    stringBuilder.append(line);
                }
            } finally {
                bf.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    public static void saveFile(Bitmap bm) {
        try {
        // Images go to the external storage root under a random UUID name as JPEG at quality 60,
        // so each call creates a new file.
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
        File dirFile = new File(filePath);  //目录转化成文件夹
        if (!dirFile.exists()) {              //如果不存在，那就建立这个文件夹
            dirFile.mkdir();
        }                                     //文件夹有啦，就可以保存图片啦

            File file = null;                    //定义Flie对象
            String filename = "";                       //定义保存的图片文件名
            filename = UUID.randomUUID().toString() + ".jpg";             //随机产生文件名
            file = new File(dirFile, filename);          //在文件夹下新建图片文件

            FileOutputStream fos = null;                 //定义输出流
            fos = new FileOutputStream(file);             //初始化输出流，准备向文件里写数据
            try {
                bm.compress(Bitmap.CompressFormat.JPEG, 60, fos);   //压缩图片，保存在文件中
                fos.flush();
            } finally {
                fos.close();                                //关闭输出流
            }

            //更新相册
            Uri localUri = Uri.fromFile(file);
            // The scan broadcast lets the media store index the new file so it appears in
            // galleries.
            Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri);
            getContext().sendBroadcast(localIntent);            //广播一下，更新相册

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static  boolean startActivityWeiXin(Context context, final LoadingDialog loadingUtils, CustomToast
            customToast,final String message) {
        try {
            // Registers the client with the id read at class load before checking whether the app
            // is installed.
            msgApi.registerApp(wxAppID);
            if (msgApi.isWXAppInstalled()) {
                // The 2000 ms timer with 1000 ms ticks shows the loading message on each tick,
                // then on finish closes the dialog and opens, as a new task, the launcher activity
                // named in the ComponentName. The method returns true at once, before that launch;
                // loadingUtils and customToast must not be null.
                new CountDownTimer(2000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        loadingUtils.showWithMessage(message);
                    }

                    @Override
                    public void onFinish() {
                        AppUtils.isDismissDialog(loadingUtils);
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(cmp);
                        context.startActivity(intent);
                    }
                }.start();

            } else {
                // false is returned only on this not-installed path; after a caught exception the
                // method still returns true.
                customToast.showMessage("检查到您手机没有安装微信，请安装后使用该功能");
                return false;
            }
        } catch (ActivityNotFoundException e) {
            customToast.showMessage("检查到您手机没有安装微信，请安装后使用该功能");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }



    /**
     * 获取是否是自动移除错题开关
     * @return
     */
    public static boolean isAutoRemoveErrorTest() {
        // Defaults to true, so wrong answers are removed automatically until the user changes the
        // setting.
        return (boolean) SpUtils.get(AppConstants.isAutoRemoveErrorsKey, true);
    }

    /**
     * 设置自动移除错题 false 手动 true 自动
     */
    public static void setIsAutoRemoveErrorTest(boolean isSelect) {
        SpUtils.put(AppConstants.isAutoRemoveErrorsKey, isSelect);
    }


    /**
     * 运行在主线程中
     * @param runnable
     */
    public static void runInMainThread(Runnable runnable) {
        // On the main thread the runnable finishes before this method returns; otherwise it is
        // queued on the main handler and runs later, so its effects are not yet visible right
        // after the call.
        if (isRunInMainThread()) {
            //如果是主线程，直接运行
            runnable.run();
        } else {
            //如果是子线程，把子线程做的事情，放到主线程里去做
            getHandler().post(runnable);
        }


    }


    /**
     * 是否需要展示个人信息授权
     * @return
     */
    public static boolean isNeedShowXieYiDialog() {
        // True until firstSureUserXieYiKey is stored as true; getUserAgent uses the same check to
        // decide whether to read location.
        return !(boolean) SpUtils.get(AppConstants.firstSureUserXieYiKey, false);
    }

    //定义整数常量 KB\MB\GB等容量单位
    private final static int KB = 1024;
    /**
     * MB is 1,048,576 and GB is 1,073,741,824, both within int range.
     */
    private final static int MB = KB * KB;
    private final static int GB = KB * KB * KB;
    /**
     * 计算字节数转换为KB。MB或GB
     * @param bytes long
     * @return String 返回字符串只保留一位小数
     */
    public static String bytes2kb(long bytes){
        // The "###.0" pattern always shows one decimal. Example: 1536 bytes gives 1536 / 1024 = 1,
        // so the KB branch formats 1.5KB; 1,048,576 gives 1.0MB, and 500 stays 500B.
        DecimalFormat df = new DecimalFormat("###.0");
        if (bytes / GB >= 1){
            return df.format((double)bytes / GB) + "GB";
        } else if (bytes / MB >= 1){
            return df.format((double)bytes / MB) + "MB";
        } else if (bytes / KB >= 1){
            return df.format((double)bytes / KB) + "KB";
        } else {
            return bytes + "B";
        }
    }

    public static boolean getOppoVivoChanne(){
        return ((String) SpUtils.get(AppConstants.skinCodeKey, "0")).equals("NewSkin_VO_1");
    }

    public static boolean getOppoVivoTJChanne(){
        return ((String) SpUtils.get(AppConstants.skinCodeKey, "0")).equals("NewSkin_VO_2");
    }

   public static boolean getOppoVivoJZ1Channe(){

        return ((String) SpUtils.get(AppConstants.skinCodeKey, "0")).equals("NewSkin_VO_3");
    }

    public static boolean getOppoVivoJiJChanne(){
        return ((String) SpUtils.get(AppConstants.skinCodeKey, "0")).equals("NewSkin_VO_4");
    }

    public static boolean getOppoVivoChsChanne(){
        return ((String) SpUtils.get(AppConstants.skinCodeKey, "0")).equals("NewSkin_VO_5");
    }
    /**
     * 判读是否是华为ztk的渠道
     * @return
     */
    public static boolean getHuaWeiZtkChanne() {
        return false;
    }
    //获取皮肤码
    public static String getSkinCode() {
         return ((String) SpUtils.get(AppConstants.skinCodeKey, "0"));
    }

    /**
     * True when the stored skin code is one of "NewSkin_VO_1" to "NewSkin_VO_5"; the default "0"
     * gives false.
     */
    public static boolean getOppoVivoTotalChanneTYpe() {
        if (getOppoVivoChanne()||getOppoVivoTJChanne()||getOppoVivoJZ1Channe()||getOppoVivoJiJChanne()||getOppoVivoChsChanne()){
            return true;
        }else {
            return false;
        }

    }

    /**
     * The exact negation of the method above, for the same five skin codes.
     */
    public static boolean getOppoVivoTotalChanneWrongType() {
        if (getOppoVivoChanne()||getOppoVivoTJChanne()||getOppoVivoJZ1Channe()||getOppoVivoJiJChanne()||getOppoVivoChsChanne()){
            return false;
        }else {
            return true;
        }
    }

    /**
     * @return true 位置权限被开启  false 被禁止了
     * @Description 判断经纬度权限是否被禁止了
     */
    public static boolean  isOpenLocation(Activity activity){
        boolean isHavePermission;
        // Runtime permissions start at API 23; below that the permission is granted at install, so
        // true is returned without a check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // 用户已经拒绝
                DebugLog.logInfo("nnnnnnnnnnnnnnnnnnnnnnn6.0没有开启权限");
                isHavePermission = false;

            } else {

                //已经开启
                DebugLog.logInfo("nnnnnnnnnnnnnnnnnnnnnnn6.0有开启权限");
                isHavePermission = true;

            }
        } else {

            isHavePermission = true;
            DebugLog.logInfo("nnnnnnnnnnnnnnnnnnnnnnn4.0没有开启权限");

        }
        return isHavePermission;
    }
    /*
     * Resources转化为Uri 参数： resIdp packageName
     */
    public static String getResToUrl(Context context,int res){
        Uri uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE+ "://" + context.getPackageName() +"/"+ res);
        return uri.toString();
    }
    /** 获取Mipmap 下面的 资源ID */
    public static int getMipmapId(Context context,String mipmapName){
        // getIdentifier returns 0 when no mipmap has that name, so a result of 0 means not found.
        return context.getResources().getIdentifier(mipmapName, "mipmap", context.getPackageName());
    }

    public static boolean isSmallLiveShow;
    /**
     * 透明度转换函数
     * @param translation
     * @return
     */
    public static String convertTransparency(float translation){
        String  tip= null;
        // Floats are compared exactly, so only the literals 0f, 0.1f and so on up to 1.0f match.
        // 0.5f gives "80" because 0.5 × 255 = 127.5 rounds to 128, which is 0x80; any other value,
        // such as 0.25f, falls through to "00", fully transparent.
        if (translation==0f){
             tip="00";
        }else if (translation==0.1f){
             tip="1A";
        }else if(translation==0.2f){
             tip="33";
        }else if(translation==0.3f){
             tip="4D";
        }else if(translation==0.4f){
             tip="66";
        }else if(translation==0.5f){
             tip="80";
        }else if(translation==0.6f){
            tip="99";
        }else if(translation==0.7f){
            tip="B3";
        }else if(translation==0.8f){
            tip="CC";
        }else if(translation==0.9f){
            tip="E6";
        }else if(translation==1.0f){
            tip="FF";
        }else {
            tip="00";
        }
        return tip;
    }

}
