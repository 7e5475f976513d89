/*
 * Collects static helpers used across the app's screens: number, time and text formatting, answer
 * grading for multiple-choice questions, SharedPreferences-backed flags read and written through
 * SpUtils, image loading and compression, storage queries, and screen navigation. The central
 * router is the ten-argument startType, which turns a two-level code pair into an Intent and
 * launches it, handing the launch to AppHelper.startIntent when a different exam id is requested.
 * Exam papers pass through calculateQuestionTotal, which flattens them into a position map and an
 * ID map that share the same bean objects. mergeHistoryRecord then writes past answers into those
 * beans, and computeQuestionCount tallies them, so the three are meant to run in that order. Two
 * pieces of static state are shared between calls: the listType list and TreeMap that setData
 * rebuilds on every call, and the per-type counters that computeQuestionCount resets and refills.
 */
package app.miteren.cn.utils;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.miteren.cn.AppHelper;
import app.miteren.cn.PullToRefresh.PullToRefreshBase;
import app.miteren.cn.activity.AllUserRecordActivity;
import app.miteren.cn.activity.CourseNewDetailActivity;
import app.miteren.cn.activity.GaoPinActivity;
import app.miteren.cn.activity.LimitSecKillActivity;
import app.miteren.cn.activity.LivingShowPreActivity;
import app.miteren.cn.activity.MaterialProductListActivity;
import app.miteren.cn.activity.My_Message;
import app.miteren.cn.activity.NewPeopleOwnActivity;
import app.miteren.cn.activity.PPLiveVIPActivity;
import app.miteren.cn.activity.PersonalPageActivity;
import app.miteren.cn.activity.RecordPlayActivity;
import app.miteren.cn.activity.SelfExamCourseDetailActivity;
import app.miteren.cn.activity.SelfExamNewTestPointActivity;
import app.miteren.cn.activity.ShengJiSeverActivity;
import app.miteren.cn.activity.SimulationExamMatchActivity;
import app.miteren.cn.activity.TestDetailActivity;
import app.miteren.cn.activity.TestPointActivity;
import app.miteren.cn.activity.TestPointDetailActivity;
import app.miteren.cn.activity.TongZhiDetails_Activity;
import app.miteren.cn.activity.WrongNewClassfiActivity;
import app.miteren.cn.activity.YaTiBookFirstActivity;
import app.miteren.cn.activity.ZhangJieDetailActivity;
import app.miteren.cn.activity.ZhentiActivity;
import app.miteren.cn.base.BaseApplication;
import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.DefiniteBean;
import app.miteren.cn.bean.DynamicLoginData;
import app.miteren.cn.bean.ExamAndSubjectBean;
import app.miteren.cn.bean.GetLastDetail;
import app.miteren.cn.bean.GetPaperRuleQuestionsInfo;
import app.miteren.cn.bean.ModuleImgBean;
import app.miteren.cn.bean.MultSubjectSaveBean;
import app.miteren.cn.bean.MyOrderDataBean;
import app.miteren.cn.bean.NewSubjectGetBean;
import app.miteren.cn.bean.NewTestPaPerMapBean;
import app.miteren.cn.bean.NewTestPaperTestCountStatusBean;
import app.miteren.cn.bean.NewTestPaperUserBean;
import app.miteren.cn.bean.Options;
import app.miteren.cn.bean.Questions;
import app.miteren.cn.bean.RequestSureOrderParamsBean;
import app.miteren.cn.bean.ShareBean;
import app.miteren.cn.cache.CacheRequest;
import app.miteren.cn.cache.observable.CacheSelfObservable;
import app.miteren.cn.page_module.MainActivity;
import app.miteren.cn.page_module.buy.activity.SureOrderFiveActivity;
import app.miteren.cn.page_module.courseFive.activity.ProductPlaceOrderActivity;
import app.miteren.cn.page_module.login.activity.UserPasswordLoginActivity;
import app.miteren.cn.page_module.myself.activity.MYouNewJuAnActivity;
import app.miteren.cn.page_module.myself.activity.MyCourseAddLuboActivity;
import app.miteren.cn.page_module.myself.activity.MyDindanDetailsRcyActivity;
import app.miteren.cn.page_module.myself.activity.MyDindanRecActivity;
import app.miteren.cn.page_module.myself.activity.MyRemindActivity;
import app.miteren.cn.page_module.myself.activity.NengliPingguDetailsActivity;
import app.miteren.cn.page_module.myself.activity.SignProtocolListActivity;
import app.miteren.cn.page_module.myself.activity.ZhunShuTeachActivity;
import app.miteren.cn.page_module.ranking.activity.RankingListActivity;
import app.miteren.cn.page_module.selectexam.SelectExamChoiceActivity;
import app.miteren.cn.page_module.selectexam.SelectSubjectChoiceFiveActivity;
import app.miteren.cn.page_module.study.activity.EveryDayExeciseActivity;
import app.miteren.cn.page_module.vip.activity.MyVipActivity;
import app.miteren.cn.view.XCRoundRectImageView;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.miteren.app.find_activity.FindModuleFindDetailActivity;
import cn.miteren.app.find_activity.FindModuleIssueDetailActivity;
import cn.miteren.app.find_adapter.ModuleImageAdapter;
import cn.miteren.app.find_view.visite_photos.ImageBrowsePopup;
import cn.miteren.application.SysApplication;
import cn.miteren.jlyoutiku.R;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscription;

/**
 * Extends AppUtils, which supplies getContext, getHandler, getDrawable, getString, dip2px and the
 * exam, subject and user getters used throughout. All members are static, so callers never create
 * an instance.
 */
public class UIUtils extends AppUtils {

    //类型
    public static List<Integer> listType = new ArrayList<>();
    //数据
    static TreeMap<Integer, Object> map = new TreeMap<>();

    /**
     * Mutates and returns the same drawable instance, with bounds set from its minimum size; a
     * 24×24 icon gets bounds (0, 0, 24, 24). Bounds matter for drawables later passed to
     * setCompoundDrawables, which draws using the bounds already present on the drawable.
     */
    public static Drawable getMeasureDrawable(int icon) {
        Drawable d = getDrawable(icon);
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight()); //记住必须设置，否则不会有效果
        return d;
    }

    /**
     * On the main thread the runnable executes synchronously before this method returns. From any
     * other thread it is posted to the AppUtils handler and runs later, so a caller on a worker
     * thread cannot assume it has finished.
     */
    public static void runInMainThread(Runnable runnable) {
        if (isRunInMainThread()) {
            runnable.run();
        } else {
            // Posting keeps view work on the thread that owns the views; the caller continues at
            // once without waiting.
            getHandler().post(runnable);
        }
    }

    /**
     * Resolves against the application context's resources, so no activity or skin theme takes
     * part in the lookup.
     */
    public static ColorStateList getColorStateList(int id) {
        return getContext().getResources().getColorStateList(id);
    }

    /**
     * Each call builds a fresh ContextThemeWrapper around ThemeUtils.getThemeResId(), so theme
     * attributes referenced by the layout resolve to the current skin. Inflating with a null
     * parent means the root element's layout_* attributes are dropped, so the caller must give the
     * view its own LayoutParams when adding it.
     */
    public static View inflate(int id) {
        //ContextThemeWrapper  注入当前皮肤对应的主题
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getContext(), ThemeUtils.getThemeResId());
        return LayoutInflater.from(contextThemeWrapper).inflate(id, null);
    }

    /**
     * getDimensionPixelSize converts the dimension to whole pixels for the current density, so a
     * 1.5dp value at density 2 comes back as 3.
     */
    public static int getDimens(int id) {
        return getContext().getResources().getDimensionPixelSize(id);
    }

    /**
     * 延迟任务
     *
     * @param r
     * @param delayMillis
     */
    public static void postDelayed(Runnable r, long delayMillis) {
        // Uses the same handler as runInMainThread, so the delayed runnable executes on that
        // handler's thread after at least delayMillis.
        getHandler().postDelayed(r, delayMillis);
    }

    /**
     * 从主线程looper里面移出对象
     *
     * @param r
     */
    public static void removeCallback(Runnable r) {
        // Removes only pending posts of this exact Runnable instance; an equal but different
        // object stays queued, and a run already under way is not stopped.
        getHandler().removeCallbacks(r);
    }

    public static int getColor(int id) {
        // Deprecated no-theme variant of Resources.getColor; the color is read from the
        // application resources.
        return getContext().getResources().getColor(id);
    }


    /**
     * 乘以100后保留一位小数
     *
     * @return
     */
    public static String getDoubleTwo(Double i) {
        // Scales a ratio to a percentage with one decimal and no percent sign: 0.8567 becomes
        // 85.67 and prints as "85.7". A null argument fails when unboxed for the multiplication.
        DecimalFormat df = new DecimalFormat("#####0.0");
        double result = i * 100;
        return df.format(result);
    }

    /**
     * DecimalFormat.format(Object) accepts any Number, so 3 gives "3.00" and 1.5 gives "1.50"; a
     * non-Number argument throws IllegalArgumentException. The pattern's leading '#' signs allow
     * any number of integer digits, and at least one digit always appears, so 0.5 gives "0.50".
     */
    public static String setTwoFormat(Object currency) {
        String currencyStr = "";
        //保留两位小数
        DecimalFormat format = new DecimalFormat("######0.00");
        currencyStr = format.format(currency);
        return currencyStr;
    }

    /**
     * Same as setTwoFormat with one decimal: 7 gives "7.0". DecimalFormat rounds half-even by
     * default, so ties go to the even last digit.
     */
    public static String setOneFormat(Object currency) {
        String currencyStr = "";
        //保留一位小数
        DecimalFormat format = new DecimalFormat("######0.0");
        currencyStr = format.format(currency);
        return currencyStr;
    }

    /**
     * @Description: 保留小数点后两位
     */
    public static String formatDouble(double d) {
        //新建一个数值格式化对象
        DecimalFormat df = new DecimalFormat("######0.00");
        // Always two decimals with at least one integer digit: 2.5 gives "2.50" and 0.004 gives
        // "0.00".
        return df.format(d);
    }

    /**
     * 把一个double类型的数字取小数点后两位（直接舍去）
     */
    public static double formatDouble2(double d) {
        // BigDecimal.valueOf goes through Double.toString, so 1.999 is taken as exactly 1.999 and
        // not its binary expansion. RoundingMode.DOWN truncates toward zero: 1.999 becomes 1.99
        // and -1.999 becomes -1.99.
        BigDecimal bg = BigDecimal.valueOf(d);
        return bg.setScale(2, RoundingMode.DOWN).doubleValue();
    }

    /**
     * @Description: 求正确率
     */
    public static String getPercent(Integer ll, Integer allNum) {
        //计算正确率
        Double AccuracyRates = 0d;
        // A zero total is handled here so the division below never runs with a zero divisor, and
        // the result is "0.0%".
        if (allNum == 0) {
            AccuracyRates = 0d;
        } else {
            // Multiplying by 1.0 forces floating-point division: 3 of 4 gives 0.75, which
            // getDoubleTwo turns into "75.0%". Both Integers must be non-null, or unboxing throws.
            AccuracyRates = ll * 1.0 / allNum;
        }
        String Rate = getDoubleTwo(AccuracyRates) + "%";
        return Rate;
    }

    /**
     * Tolerates a null dialog; whether anything appears is left to showIfActive.
     */
    public static void showProgressDialog(LoadingDialog mLoadingDialog) {
        if (mLoadingDialog != null) {
            mLoadingDialog.showIfActive();
        }
    }

    public static void detachView(Subscription subscription) {
        // Skips null and already-released subscriptions, so repeated calls, for example from
        // several teardown paths, are harmless.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Expects answer letters at even positions with one separator between them, as in "B,A,B,C".
     * Each letter at an even position must be an uppercase A–Z, because it indexes the 26-slot
     * count array. Strings shorter than two characters are returned unchanged.
     */
    public static String sortString(String AnswerName) {
        if (!AnswerName.equals("") && AnswerName.length() >= 2) {
            int[] a = new int[26];
            for (int i = 0; i < 26; i++) {
                a[i] = 0;
            }
            // Stepping by two skips the separators. For "B,A,B,C" positions 0, 2, 4 and 6 give B,
            // A, B, C, so the counts are A=1, B=2, C=1.
            for (int i = 0; i < AnswerName.length(); i += 2) {
                a[AnswerName.charAt(i) - 'A'] += 1;
            }

            StringBuilder strRtn = new StringBuilder();
            for (int i = 0; i < 26; i++) {
                if (a[i] > 0) {
                    // Only letters with an odd count survive, so a letter chosen twice cancels
                    // out. The example yields "A," then "A,C,", in alphabetical order whatever the
                    // input order was.
                    if (a[i] % 2 != 0)
                        strRtn.append((char) (i + 65) + ",");
                }
            }
            String aaa = strRtn.toString();
            // When every letter cancels, as in "A,A", the result is the empty string and not the
            // input.
            if (aaa.equals(""))
                return "";
            // Drops the trailing comma added after the last kept letter.
            AnswerName = aaa.substring(0, aaa.length() - 1);
        }
        return AnswerName;
    }

    /**
     * 返回值【 -1=>空白处理   0=>错误   1=>正确  2 =>》所有正确答案是用户答案的子集】
     *
     * @param UserAnswer
     * @param TrueAnswer
     */
    public static int getAnswerCompare(String UserAnswer, String TrueAnswer) {

        // Checks exact equality first, so an identical non-empty answer scores 1 before the subset
        // test runs.
        if (!TextUtils.isEmpty(UserAnswer)) {
            if (UserAnswer.equals(TrueAnswer)) {
                return 1;
            }
        }
        // Only null and "" reach this branch, because a matching non-empty answer has already
        // returned 1.
        if (TextUtils.isEmpty(UserAnswer)) {
            return -1;
        }

        // Every character of the true answer, separators included, must occur somewhere in the
        // user answer. True "A,C" against user "A,B,C" finds 'A', ',' and 'C' and returns 2. User
        // "AC" lacks ',' and returns 0. An empty true answer skips the loop and returns 2. A null
        // true answer with a non-empty user answer throws at toCharArray.
        boolean isContains = true;
        char[] dts = TrueAnswer.toCharArray();
        for (int i = 0; i < dts.length; i++) {
            if (!UserAnswer.contains(dts[i] + "")) {
                isContains = false;
                break;
            }
        }
        if (isContains) {
            return 2;
        }
        return 0;
    }

    /**
     * 根据属性获取颜色
     *
     * @param mActivity 上下文
     * @param attrResId 属性id
     * @return 颜色值
     */
    public static int getAttrColor(Context mActivity, int attrResId) {
        // resolveAttribute with resolveRefs true follows references, so an attribute pointing at a
        // color resource still gives the final color in data. If the theme lacks the attribute,
        // data keeps TypedValue's initial 0, which is fully transparent.
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = mActivity.getTheme();
        theme.resolveAttribute(attrResId, typedValue, true);
        int color = typedValue.data;
        return color;
    }

    /**
     * 改变图标的颜色
     */
    public static Drawable tintDrawable(Drawable drawable, int attr) {

        //把资源转换成tint资源
        Drawable tempDrawable = DrawableCompat.wrap(drawable);

        //属性颜色对应的ColorStateList
        ColorStateList colorStateList = ColorStateList.valueOf(getAttrColor(getContext(), attr));
        // ColorStateList.valueOf gives one color for every state, so pressed or disabled states
        // are not distinguished. The attribute is resolved on the application context's theme, not
        // on a skin wrapper. Bounds are then set from the minimum size so the result can go
        // straight into setCompoundDrawables.
        DrawableCompat.setTintList(tempDrawable, colorStateList);
        //把选择器好的图标转换成图标形式
        tempDrawable.setBounds(0, 0, tempDrawable.getMinimumWidth(), tempDrawable.getMinimumHeight());
        return tempDrawable;
    }


    /**
     * 把图标更改为主题颜色
     *
     * @param drawable 图标id
     * @return 着色后的图标
     */
    public static Drawable changeColorTintDrawable(int drawable) {
        // Looks up the resource through AppUtils.getDrawable and tints it with the colorTheme
        // attribute through tintDrawable.
        return tintDrawable(getDrawable(drawable), R.attr.colorTheme);
    }

    /**
     * Joins the Name of every option flagged IsRight == 1, in list order, with commas: options A
     * (right), B, C (right) give "A,C". With no right option the result is "". q.Options must be
     * non-null here, unlike rightChoice further down, which tolerates null.
     */
    public static String getTrueAnswer(Questions q) {
        String TrueAnswer = "";
        for (int c = 0; c < q.Options.size(); c++) {
            if (q.Options.get(c).IsRight == 1) {
                if (TrueAnswer.equals("")) {
                    TrueAnswer = TrueAnswer + q.Options.get(c).Name;
                } else {
                    TrueAnswer = TrueAnswer + "," + q.Options.get(c).Name;
                }
            }
        }
        return TrueAnswer;
    }

    /**
     * @description 将map转换为bundle
     */
    public static Bundle getBundle(Map<String, String> map) {
        // The map travels inside a StringMapHolder under the key "map". A receiver must call
        // getSerializable("map") and cast it back to StringMapHolder to reach the values.
        StringMapHolder stringMapHolder = new StringMapHolder();
        stringMapHolder.setValues(map);
        Bundle bundle = new Bundle();
        bundle.putSerializable("map", stringMapHolder);
        return bundle;
    }

    public static boolean isMobile(String mobile) {
        // matches() requires the whole input to fit, so only exactly eleven digits starting with 1
        // pass: "10000000000" is accepted, while a leading country code or any space is rejected.
        // A null argument throws in matcher.
        String th = "1[0-9]{10}";
        Pattern p = Pattern.compile(th);
        Matcher m = p.matcher(mobile);
        return m.matches();
    }


    public static boolean isShenfen(String idCard) {
        //匹配18位或15位身份证号
        String par1 = "(^[1-9]\\d{5}(18|19|([23]\\d))\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$)|(^[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}$)";
        Pattern p = Pattern.compile(par1);
        Matcher m = p.matcher(idCard);
        return m.matches();
    }


    public static boolean isZhongDaHttp(String str) {
        String par1 = "^(http://|https://)([0-9a-zA-Z]+.)?edu.example\\/?.*$";
        Pattern p = Pattern.compile(par1);
        Matcher m = p.matcher(str);
        LogUtil.logInfo("返回的正则是什么" + m.matches());
        return m.matches();
    }

    /**
     * 校验手机号
     *
     * @param phone
     * @return
     */
    public static boolean isPhone(String phone) {
        // Optional leading 0, then one of the listed three-digit prefixes, then exactly eight
        // digits, so eleven digits in total or twelve with the 0; "13912345678" and "013912345678"
        // both pass. This accepts a narrower set of prefixes than isMobile.
        Pattern phones = Pattern.compile("^0?(13[0-9]|15[012356789]|17[013678]|18[0-9]|14[57])[0-9]{8}$");
        Matcher phoneMatcher = phones.matcher(phone);
        return phoneMatcher.matches();
    }

    public static String getStringToday(String format) {

        Date currentTime = new Date();

        // The pattern is the caller's; an invalid one throws IllegalArgumentException. Formatting
        // uses the device's default locale and time zone.
        SimpleDateFormat formatter = new SimpleDateFormat(format);

        String dateString = formatter.format(currentTime);

        return dateString;
    }

    /**
     * @description: 把/Date(1509435600000)/  这种时间格式化
     */
    public static String longSdfTime(String createtime, String dateformat) {
        // Takes the text between the first '(' and the first ')' and parses it as epoch
        // milliseconds, so "/Date(86400000)/" is read as one day after the epoch. Input without
        // both brackets throws in substring. A zone suffix inside the brackets, as in
        // "(86400000+0800)", makes parseLong throw NumberFormatException.
        createtime = createtime.substring(createtime.indexOf("(") + 1, createtime.indexOf(")"));

        Date date = null;
        date = new Date(Long.parseLong(createtime));
        SimpleDateFormat sdf = new SimpleDateFormat(dateformat);
        return sdf.format(date);
    }

    public static View getInflater(Activity mContext, LayoutInflater inflater, int rev) {
        //ContextThemeWrapper  注入当前皮肤对应的主题
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(mContext.getApplicationContext(), ThemeUtils.getThemeResId());
        LayoutInflater layoutInflater = inflater.cloneInContext(contextThemeWrapper);
        // A null parent means the root's layout_* attributes are not applied; the caller sets
        // LayoutParams when attaching the view.
        return layoutInflater.inflate(rev, null);
    }


    /**
     * @description 获取本地文件路径
     */
    public static String getPath() {

        // Only MEDIA_MOUNTED, meaning readable and writable, gives a path. Read-only or absent
        // storage gives null, so callers must check before building file paths.
        String state = Environment.getExternalStorageState();   //获取外部存储状态

        File file = Environment.getExternalStorageDirectory();    // getExternalStorageDirectory()获取外部存储目录即 SDCard
        if (Environment.MEDIA_MOUNTED.equals(state)) {   //判断sd卡是否准备好
            return file.getPath();
        } else {
            return null;
        }
    }

    /**
     * 根据是否可移除返回对应的存储路径
     *
     * @param ext 是否为扩展卡
     * @return
     */
    public static String getStoragePath(Context context, boolean ext) {
        // Reaches the volume list through reflection on StorageManager.getVolumeList and
        // StorageVolume.getPath and isRemovable. The first volume whose removable flag equals ext
        // wins, so ext false usually gives the built-in volume. No matching volume, or any of the
        // caught reflection exceptions, leaves the result null.
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        Class<?> storageVolumeClazz = null;
        String storagePath = null;
        try {
            storageVolumeClazz = Class.forName("android.os.storage.StorageVolume");
            Method getVolumeList = storageManager.getClass().getMethod("getVolumeList");
            Method getPath = storageVolumeClazz.getMethod("getPath");
            Method isRemovable = storageVolumeClazz.getMethod("isRemovable");
            Object result = getVolumeList.invoke(storageManager);
            int length = Array.getLength(result);
            for (int i = 0; i < length; i++) {
                Object storageVolumeElement = Array.get(result, i);
                String path = (String) getPath.invoke(storageVolumeElement);
                boolean removable = (Boolean) isRemovable.invoke(storageVolumeElement);
                // Comparing two booleans picks removable volumes when ext is true and fixed ones
                // when it is false; the loop returns on the first hit in the platform's volume
                // order.
                if (ext == removable) {
                    return path;
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return storagePath;
    }

    /**
     * 文件夹是否存在，不存在则创建
     *
     * @param path
     * @return
     */
    public static boolean isFolderExists(String path) {
        // File.exists is also true for a plain file, so an existing non-directory at the path
        // still returns true. mkdirs creates any missing parents and returns false if creation
        // fails.
        File file = new File(path);
        if (!file.exists()) {
            return file.mkdirs();
        }
        return true;
    }


    /**
     * Splits a count of minutes, not seconds: 125 gives hour 2 and min 5, so "2时5分". Minutes are
     * not zero-padded.
     */
    public static String minToHour(int miao) {
        int hour = miao / 60;
        int min = miao - hour * 60;
        return hour + "时" + min + "分";
    }

    /**
     * Milliseconds to zero-padded hours, minutes and seconds with sub-second parts truncated.
     * Hours are not capped at 24: 90,061,000 ms is 25 h, 1 min and 1 s, so "25:01:01".
     */
    public static String length2time(long ms) {

        int ss = 1000;

        int mi = ss * 60;

        int hh = mi * 60;

        long hour = (ms) / hh;

        long minute = (ms - hour * hh) / mi;

        long second = (ms - hour * hh - minute * mi) / ss;

        return String.format("%02d:%02d:%02d", hour, minute, second);

    }

    /**
     * 判断是否有资格获得分享标签【只需要判断专属分享】
     */
    public static boolean isSetting(int type) {
        // Reads the shared CourseActionHelper.shareBeans list and returns true on the first entry
        // with a matching TypeId and a non-empty Url. An entry with the right type but an empty
        // Url does not count, and a null or empty list gives false.
        if (CourseActionHelper.shareBeans != null && CourseActionHelper.shareBeans.size() > 0) {
            for (int i = 0; i < CourseActionHelper.shareBeans.size(); i++) {
                ShareBean shareBean = CourseActionHelper.shareBeans.get(i);
                if (shareBean.TypeId == type && !TextUtils.isEmpty(shareBean.Url)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 显示输入法
     *
     * @param doEdit 需要弹出的文字输入框
     */
    public static void showInput(EditText doEdit) {
        // The input method attaches to the view holding focus, so focus is requested first.
        // SHOW_IMPLICIT is a soft request that the input method may ignore.
        doEdit.requestFocus();  //查找和处理焦点的问题
        //获取输入管理器
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        //显示输入法
        imm.showSoftInput(doEdit, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * @描述 隐藏软件盘
     */
    public static void hiddenInput(Context c, View v) {
        //获取输入管理器
        InputMethodManager imm = (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
        //参数【隐藏依赖的窗口令牌，标志位】
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * @param name
     * @description 屏蔽中间用户昵称方法
     */
    public static String getShengLueName(String name) {
        // Names of three or more characters keep only their first and last character around "***":
        // "abcdef" becomes "a***f". One- or two-character names and null are returned unchanged.
        if (name != null && name.length() >= 3) {
            name = name.charAt(0) + "***" + name.charAt(name.length() - 1);
        }
        return name;
    }

    /**
     * 提供了18种emoj
     *
     * @param emojis
     * @return
     */
    public static List<String> initEmoj(List<String> emojis) {
        // The argument is discarded and a new list of the 18 bracketed labels is built each call.
        // The caller must use the return value, because the list passed in is left untouched.
        emojis = new ArrayList<String>();
        emojis.add("[礼物]");
        emojis.add("[愤怒]");
        emojis.add("[鄙视]");
        emojis.add("[伤心]");
        emojis.add("[再见]");
        emojis.add("[高兴]");
        emojis.add("[流汗]");
        emojis.add("[无聊]");
        emojis.add("[疑问]");
        emojis.add("[你好]");
        emojis.add("[反对]");
        emojis.add("[赞同]");
        emojis.add("[鼓掌]");
        emojis.add("[太快了]");
        emojis.add("[太慢了]");
        emojis.add("[值得思考]");
        emojis.add("[凋谢]");
        emojis.add("[鲜花]");
        return emojis;
    }

    public static int getJsonCode(String json) {
        // -10000 is the sentinel for text that is not a JSON object or has no integer "State";
        // getInt throws JSONException in both cases, and that exception is caught here.
        int status = -10000;
        try {
            JSONObject jsonObject = new JSONObject(json);
            status = jsonObject.getInt("State");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return status;
    }


    /**
     * 播放时间格式
     *
     * @param currentPlayerDuration
     * @return
     */
    public static String getFormatedDateTime(long currentPlayerDuration) {
        // Hours are not part of the pattern, so 3,725,000 ms (1 h 2 min 5 s) renders as "02:05".
        // The added 0 does not change the value.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("mm:ss");
        String vidioTotalDuration = sDateFormat.format(new java.util.Date(currentPlayerDuration + 0));
        return vidioTotalDuration;
    }

    /**
     * 当前时间
     *
     * @return
     */
    public static String FormatTime() {
        // Current device time in the default time zone, to the minute.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        String time = sDateFormat.format(new java.util.Date());

        return time;
    }

    /**
     * 格式化时间戳
     *
     * @return
     */
    public static String FormatTime2(long timesZhentiTime) {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");

        // DateFormat.format(Object) accepts a Number as epoch milliseconds, so the autoboxed long
        // needs no Date wrapper.
        String time = sDateFormat.format(timesZhentiTime);

        return time;
    }

    /**
     * 判断要跳转的app是否有安装
     *
     * @param context
     * @param packageName
     * @return
     */
    public static boolean checkPackage(Context context, String packageName) {
        // Null and "" return false without querying the PackageManager.
        if (packageName == null || "".equals(packageName))
            return false;
        try {

            // getApplicationInfo throws NameNotFoundException for unknown packages, which is how
            // absence is detected. GET_UNINSTALLED_PACKAGES also matches apps removed with their
            // data kept.
            context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {

            return false;
        }
    }

    /***
     * @param url 秒杀的淘口令
     */
    private static void openTaobaoShopping(String url) {
        // Opens the link with ACTION_VIEW. When the named shopping package is installed the intent
        // is pinned to it; otherwise the system picks any handler.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Needed because the launch goes through the application context, which has no task of its
        // own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (checkPackage(getContext(), "com.taobao.taobao")) {
            intent.setPackage("com.taobao.taobao");
        }
        // If nothing can handle the URI, startActivity throws ActivityNotFoundException, and it is
        // not caught here.
        getContext().startActivity(intent);
    }


    public static void startType(Context mContext, String id, String type, String typeAction, String imgUrl
            , String productId, String apptype, boolean isTestPoint) {
        // Passes "" for listid and mSubjectID, so a type "1" action "13" jump made through this
        // overload sends currentVipState -1 and an empty subject id.
        startType(mContext, id, type, typeAction, imgUrl, productId, apptype, isTestPoint, "", "");
    }

    /**
     * 跳转通道管理
     *
     * @param mContext    上下文
     * @param id          跳转目标id
     * @param type        一级类型
     * @param typeAction  二级类型
     * @param imgUrl      路径
     * @param productId   产品id
     * @param apptype     考试id，与当前考试不同时切换后再跳转
     * @param isTestPoint 是否章节
     * @param listid      会员状态
     * @param mSubjectID  科目id
     */
    public static void startType(Context mContext, String id, String type, String typeAction, String imgUrl
            , String productId, String apptype, boolean isTestPoint, String listid, String mSubjectID) {

        // At most one Intent is built and launched by the shared code at the end. Branches that
        // launch on their own, or send a mini-program request, leave intent null so the final
        // check returns. Unknown codes and the empty actions, such as type "3" action "2", also
        // end at that check with nothing launched.
        Intent intent = null;

        // The stored username feeds the {username} substitution and the login gate on type "2"
        // action "5"; it defaults to "" when no one is logged in.
        String username = (String) SpUtils.get(getContext(), "username", "");

        LogUtil.logInfo("startType type:" + type + ";typeAction:" + typeAction);

        // Both codes must be non-empty to be routed; if either is missing, the else branch further
        // down opens the main screen.
        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(typeAction)) {
            if (type.equals("0")) {
                if (typeAction.equals("0")) {//首页跳转
                    // If the main screen is already in the activity stack nothing is launched, so
                    // the home jump does not stack a second copy.
                    if (!SysApplication.getInstance2().hasActivity("mainActivity")) {
                        intent = new Intent(getContext(), MainActivity.class);
                    } else {
                        return;
                    }
                } else if (typeAction.equals("1")) {//跳转url的课程详情
                    // The placeholder is substituted before the scheme check, so links of the
                    // messaging scheme also receive the stored name. imgUrl must be non-null here.
                    imgUrl = imgUrl.replace("{username}", username);
                    // Links with this scheme are handed to an external app through ACTION_VIEW at
                    // once, without the query parameters and template processing applied to web
                    // links.
                    if (imgUrl.startsWith("mqqwpa")) {
                        Intent intentQQ = new Intent(Intent.ACTION_VIEW, Uri.parse(imgUrl));
                        intentQQ.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intentQQ);
                        return;
                    }
                    // Chooses the separator from whether a query string exists. "page?a=1" becomes
                    // "page?a=1&username=…&key=…", and "page" becomes "page?username=…&key=…". The
                    // name from getUserName is URL-encoded; the key from getMD5 is appended as
                    // returned.
                    if (imgUrl.contains("?")) {
                        imgUrl = imgUrl + "&username=" + Uri.encode(getUserName()) + "&key=" + getMD5();
                    } else {
                        imgUrl = imgUrl + "?username=" + Uri.encode(getUserName()) + "&key=" + getMD5();
                    }
                    imgUrl = ShareUtils.replaceTemplateVars(imgUrl, null);
                    intent = new Intent(getContext(), CourseNewDetailActivity.class);
                    intent.putExtra("courseUrl", imgUrl);
                } else if (typeAction.equals("2")) {//跳转课程详情
                    // Unlike action "1", no username or key is appended; the product id travels as
                    // its own extra next to the processed URL.
                    imgUrl = ShareUtils.replaceTemplateVars(imgUrl, null);
                    intent = new Intent(getContext(), CourseNewDetailActivity.class);
                    intent.putExtra("productId", productId);
                    intent.putExtra("courseUrl", imgUrl);  //往课程详情里面放值
                } else if (typeAction.equals("3")) { //跳转淘口令
                    openTaobaoShopping(imgUrl);
                    return;
                } else if (typeAction.equals("4")) {//手机浏览器打开网址
                    // No component is set, so the system chooses an app that can view the URI; the
                    // NEW_TASK flag is added at the end with the others.
                    intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(imgUrl);
                    intent.setData(content_url);
                }
            } else if (type.equals("1")) {//跳转app原生页面
                // Type "1" maps each action to a fixed native screen; actions "3" and "11" and any
                // unlisted value leave intent null, so nothing opens.
                if (typeAction.equals("0")) {
                    intent = new Intent(getContext(), MainActivity.class);//跳转首页
                    intent.putExtra("page", 0);
                } else if (typeAction.equals("1")) {

                    intent = new Intent(getContext(), MyRemindActivity.class);
                    intent.putExtra("type", 0);

                } else if (typeAction.equals("2")) {//证书页面

                    intent = new Intent(getContext(), My_Message.class);

                } else if (typeAction.equals("3")) {//名师推荐

                } else if (typeAction.equals("4")) {//订单列表

                    intent = new Intent(getContext(), MyDindanRecActivity.class);
                    // Extra values such as type 1 here and type 0 for the remind screen are read
                    // by the target screens, whose code is not part of this class.
                    intent.putExtra("type", 1);

                } else if (typeAction.equals("5")) {//通知页面
                    intent = new Intent(getContext(), TongZhiDetails_Activity.class);
                    intent.putExtra("ID", id);
                } else if (typeAction.equals("6")) {//订单详情页面
                    intent = new Intent(getContext(), MyDindanDetailsRcyActivity.class);
                    intent.putExtra("OrderNumber", id);
                } else if (typeAction.equals("7")) {//点播页面

                    intent = new Intent(getContext(), MyCourseAddLuboActivity.class);

                } else if (typeAction.equals("8")) {//秒考协议列表【监理独有】

                    intent = new Intent(getContext(), SignProtocolListActivity.class);

                } else if (typeAction.equals("9")) {//【跳转住建】--职业资格注册--新增

                    intent = new Intent(getContext(), MYouNewJuAnActivity.class);

                } else if (typeAction.equals("10")) {//专属老师服务页面

                    intent = new Intent(getContext(), ZhunShuTeachActivity.class);

                } else if (typeAction.equals("12")) {//订单

                    intent = new Intent(getContext(), SureOrderFiveActivity.class);
                    //1就是拼团，
                    List<RequestSureOrderParamsBean> headList = new ArrayList<>();
                    // A non-numeric or empty id leaves num at 0, and the parse exception is
                    // dropped so the order screen still opens.
                    int num = 0;
                    if (!TextUtils.isEmpty(id)) {
                        try {
                            num = Integer.parseInt(id);
                        } catch (Exception e) {
                        }
                    }
                    headList.add(new RequestSureOrderParamsBean(1, num, productId));
                    // The cast picks the putExtra(String, Serializable) overload; ArrayList is
                    // Serializable, and the receiver reads it back with
                    // getSerializableExtra("requestHead").
                    intent.putExtra("requestHead", (Serializable) headList);
                } else if (typeAction.equals("13")) {//跳转会员开通支付页
                    intent = new Intent(getContext(), MyVipActivity.class);
                    intent.putExtra("examId", apptype);


                    // -1 marks a missing or non-numeric listid; a parse failure is logged and the
                    // screen still opens with that value.
                    int channelSt = -1;
                    try {
                        if (!TextUtils.isEmpty(listid))
                            channelSt = Integer.parseInt(listid);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    intent.putExtra("currentVipState", channelSt);
                    intent.putExtra("subjectId", mSubjectID);
                    intent.putExtra("entryPage", "会员中心");
                } else if (typeAction.equals("14")) {//刷新首页
                    intent = new Intent(getContext(), MainActivity.class);
                    intent.putExtra("page", 4);
                } else if (typeAction.equals("15")) {//跳转问题详情
                    // These three start helpers launch immediately with the application context
                    // and leave intent null. The final launch block is therefore skipped for them,
                    // including the exam-switch path.
                    FindModuleIssueDetailActivity.start(getContext(), id, false, -1);
                } else if (typeAction.equals("16")) {//跳转发现详情
                    FindModuleFindDetailActivity.start(getContext(), null, id, 0, 0);
                } else if (typeAction.equals("17")) {//跳转个人主页
                    PersonalPageActivity.start(getContext(), id, true);
                }
            } else if (type.equals("2")) {//跳转到刷题页
                if (typeAction.equals("0")) {
                    intent = new Intent(getContext(), EveryDayExeciseActivity.class);//每日一练
                } else if (typeAction.equals("1")) {//考点练习
                    intent = new Intent(getContext(), TestPointActivity.class);
                } else if (typeAction.equals("2")) {
                    intent = new Intent(getContext(), ZhentiActivity.class).putExtra("type", "历年真题");//真题套卷
                } else if (typeAction.equals("3")) {//模拟试卷

                    intent = new Intent(getContext(), ZhentiActivity.class).putExtra("type", "模拟考试");

                } else if (typeAction.equals("4")) {//高频考点

                    intent = new Intent(getContext(), GaoPinActivity.class);

                } else if (typeAction.equals("5")) {//错题练
                    // Error practice needs a logged-in user; with no stored username the password
                    // login screen opens in its place.
                    if (!TextUtils.isEmpty(username)) {
                        intent = new Intent(getContext(), WrongNewClassfiActivity.class);
                    } else {
                        intent = new Intent(mContext, UserPasswordLoginActivity.class);
                    }
                } else if (typeAction.equals("6")) {//刷题（权威版）

                    intent = new Intent(getContext(), ZhentiActivity.class);

                    // Actions "6" and "7" reuse id as the tag id and imgUrl as the type or mode
                    // string, so the meaning of these parameters depends on the action code.
                    String TagID = id;
                    intent.putExtra("TagID", TagID);
                    intent.putExtra("type", imgUrl);

                } else if (typeAction.equals("7")) {//刷题（三国版）

                    intent = new Intent(getContext(), TestPointActivity.class);

                    String TagID = id;
                    intent.putExtra("TagID", TagID);
                    intent.putExtra("mode", imgUrl);

                } else if (typeAction.equals("8")) {//押题试卷

                    intent = new Intent(getContext(), YaTiBookFirstActivity.class);
                    intent.putExtra("type", id);
                    intent.putExtra("titleStr", imgUrl);


                } else if (typeAction.equals("9")) {//能力测试

                    intent = new Intent(getContext(), SelfExamNewTestPointActivity.class);
                    intent.putExtra("title", imgUrl);
                    // The subject comes from the current stored selection, not from the method's
                    // mSubjectID parameter.
                    intent.putExtra("subjectId", getSubjectID());
                    intent.putExtra("status", 1);

                } else if (typeAction.equals("10")) {//协议界面

                    intent = new Intent(getContext(), ShengJiSeverActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("newtype", id);
                    intent.putExtra("protocol", 1);
                    intent.putExtra("titleStr", imgUrl);

                } else if (typeAction.equals("11")) {//模考宝跳转

                    intent = new Intent(getContext(), TestDetailActivity.class);
                    intent.putExtra("ProductsId", id);

                } else if (typeAction.equals("12")) {//模拟详情界面,模拟ID）

                    intent = new Intent(getContext(), TestPointDetailActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("isChapter", isTestPoint);

                } else if (typeAction.equals("14")) {//免费刷题

                    intent = new Intent(getContext(), CourseNewDetailActivity.class);
                    // The URL is fixed in code, so the caller's imgUrl is ignored for this action.
                    intent.putExtra("courseUrl", "http://tikuapi.edu.example/index.html");
                    intent.putExtra("titleTypeGOSN", 2);

                } else if (typeAction.equals("15")) {//排行榜

                    intent = new Intent(getContext(), RankingListActivity.class);

                } else if (typeAction.equals("16")) {//模拟考试中心
                    //筛选栏
                    intent = new Intent(getContext(), SimulationExamMatchActivity.class);
                    // Action "16" sends the id as the subject with column 0. Action "17" below
                    // sends the id as the mock id, productId as the subject and column 1.
                    intent.putExtra("choiceCloum", 0);
                    intent.putExtra("subjectId", id);
                } else if (typeAction.equals("17")) {//模拟考试中心，单个测试
                    //参加测试
                    intent = new Intent(getContext(), SimulationExamMatchActivity.class);
                    intent.putExtra("choiceCloum", 1);
                    intent.putExtra("mockId", id);
                    intent.putExtra("subjectId", productId);
                } else if (typeAction.equals("18")) {
                    intent = new Intent(getContext(), MaterialProductListActivity.class);
                }

            } else if (type.equals("3")) {//直播

                if (typeAction.equals("0")) {//直播大厅跳转

                    intent = new Intent(getContext(), MainActivity.class);
                    intent.putExtra("page", 2);

                } else if (typeAction.equals("1")) {//vip权益跳转

                    intent = new Intent(getContext(), PPLiveVIPActivity.class);

                } else if (typeAction.equals("2")) {//跳自己后台的VIP开通页面

                } else if (typeAction.equals("3")) {//跳转指定直播间

                    LogUtil.logInfo("UIUtils liveID:" + id);
                    // LivingShowPreActivity.newIntent builds the room intent from id and
                    // productId. When the main screen is missing it is started first, so it is
                    // already launching before the room intent is started at the end.
                    intent = LivingShowPreActivity.newIntent(id, productId);
                    if (!SysApplication.getInstance2().hasActivity("mainActivity")) {
                        //启动主页面
                        Intent intent1 = new Intent(getContext(), MainActivity.class);
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent1);
                    }

                } else if (typeAction.equals("4")) {//跳转直播大厅

                } else if (typeAction.equals("5")) {//跳转vip

                }
            } else if (type.equals("4")) {//章节跳转
                if (typeAction.equals("0")) {//章节详情
                    intent = new Intent(getContext(), ZhangJieDetailActivity.class);
                    intent.putExtra("id", id);
                }
            } else if (type.equals("5")) {//跳转课程或者回播
                if (typeAction.equals("0")) {//首页跳转
                    intent = new Intent(getContext(), MainActivity.class);
                    intent.putExtra("page", 1);
                } else if (typeAction.equals("1")) {//跳转回播【实际是点播】
                    intent = new Intent(getContext(), RecordPlayActivity.class);
                    intent.putExtra("ProductsId", productId);
                    intent.putExtra("Id", id);
                } else if (typeAction.equals("2")) {//跳转点播课程产品详情
                    intent = new Intent(getContext(), SelfExamCourseDetailActivity.class);
                    intent.putExtra("productId", productId);
                } else if (typeAction.equals("3")) {//跳转限时秒杀
                    intent = new Intent(getContext(), LimitSecKillActivity.class);
                } else if (typeAction.equals("4")) {//跳转产品下单页
                    intent = new Intent(getContext(), ProductPlaceOrderActivity.class);
                    intent.putExtra("productId", productId);
                }
            } else if (type.equals("99")) {//全科跳转
                // Action "4" opens the evaluation screen. Every other action must be a numeric
                // string, because parseInt turns it into the position extra and throws
                // NumberFormatException otherwise.
                if (typeAction.equals("4")) {//能力评估界面
                    intent = new Intent(getContext(), NengliPingguDetailsActivity.class);
                    intent.putExtra("ID", getSubjectID());
                    intent.putExtra("Name", getSubjecName());
                } else {
                    intent = new Intent(getContext(), AllUserRecordActivity.class);
                    intent.putExtra("subjectID", getSubjectID());
                    intent.putExtra("title", getSubjecName());
                    intent.putExtra("position", Integer.parseInt(typeAction));
                }
            } else if (type.equals("6")) {
                if (typeAction.equals("0")) {
                    intent = new Intent(getContext(), NewPeopleOwnActivity.class);
                }
            } else if (type.equals("7")) {//小程序跳转
                IWXAPI api;
                // The WeChat app id comes from preferences; id is used as the mini program's user
                // name and imgUrl as its page path. The request targets the release build,
                // sendReq's result is not checked, and intent stays null so nothing else is
                // launched.
                String appid = (String) SpUtils.get(getContext(), "WXAppID", "");
                api = WXAPIFactory.createWXAPI(getContext(), appid);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = id; // 小程序原始id
                req.path = imgUrl;  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 正式版
                api.sendReq(req);
            }
        } else {
            // Reached when either code is empty, so a bare call with no codes lands on the main
            // screen.
            intent = new Intent(getContext(), MainActivity.class);
        }

        if (intent == null) {
            return;
        }

        // Every intent here was built with the application context, and mContext may not be an
        // Activity, so the new-task flag is needed for startActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // A non-empty apptype that differs from the current exam id hands the intent to
        // AppHelper.startIntent with that exam id, per the parameter docs; otherwise it is
        // launched directly.
        if (!TextUtils.isEmpty(apptype) && !apptype.equals(UIUtils.getExamID())) {
            //切换考试后再跳转
            AppHelper.startIntent(apptype, mContext, intent);
        } else {
            mContext.startActivity(intent);
        }
    }

    /**
     * 是否存在第一次考试弹窗
     */
    public static boolean isFirstTest() {
        // Defaults to true when the key has never been written; the cast expects a Boolean to have
        // been stored under the key.
        return (boolean) SpUtils.get("isFirstTest", true);
    }

    /**
     * 设置第一次考试弹窗状态
     *
     * @param status true  显示  false  隐藏
     */
    public static void setFirstTest(boolean status) {
        // Written with the same key that isFirstTest reads, so the two always agree.
        SpUtils.put("isFirstTest", status);
    }

    /**
     * 是否自动跳转至下一题
     *
     * @return
     */
    public static boolean isAutoJumpAnswer() {
        // Defaults to true, so automatic advance is on until setAutoJumpAnswer(false) stores the
        // key.
        return (boolean) SpUtils.get("autoJumpAnswer", true);
    }


    /**
     * 是否弹出加入错题本弹窗
     *
     * @return
     */
    public static boolean isAddErrorPrompt() {
        // Defaults to true until setIsAddErrorPrompt writes the same key.
        return (boolean) SpUtils.get("addErrorPrompt", true);
    }

    public static boolean isRemoveErrorPrompt() {
        // Defaults to true until setIsRemoveErrorPrompt writes the same key.
        return (boolean) SpUtils.get("removeErrorPrompt", true);
    }

    /**
     * 考点判题
     * @return
     */
    public static boolean isRemoveErrorKDPrompt() {
        // Separate key from removeErrorPrompt, so the two prompt settings change independently;
        // defaults to true.
        return (boolean) SpUtils.get("removeErrorPromptKd", true);
    }

    /**
     * 是否弹出加入错题本弹窗
     * true    显示
     * false   隐藏
     */
    public static void setIsAddErrorPrompt(boolean status) {
        // Pairs with isAddErrorPrompt through the key "addErrorPrompt".
        SpUtils.put("addErrorPrompt", status);
    }

    public static void setIsRemoveErrorPrompt(boolean status) {
        // Pairs with isRemoveErrorPrompt through the key "removeErrorPrompt".
        SpUtils.put("removeErrorPrompt", status);
    }

    /**
     * 考点判题
     */
    public static void setIsRemoveErrorKDPrompt(boolean status) {
        // Pairs with isRemoveErrorKDPrompt through the key "removeErrorPromptKd".
        SpUtils.put("removeErrorPromptKd", status);
    }

    /**
     * 是否自动跳转至下一题
     * true     显示
     * false    隐藏
     */
    public static void setAutoJumpAnswer(boolean status) {
        // Pairs with isAutoJumpAnswer through the key "autoJumpAnswer".
        SpUtils.put("autoJumpAnswer", status);
    }


    /**
     * 已购课程-设置-
     * 是否自动跳转至下一题
     * true     显示
     * false    隐藏
     *
     * @return
     */
    public static boolean isSettingAutoJumpAnswer() {
        // Unlike isAutoJumpAnswer this uses its own key and defaults to false, so the two
        // auto-jump settings are independent.
        return (boolean) SpUtils.get("autoJumpAnswerSetting", false);
    }

    /**
     * 已购课程-设置-
     * 是否自动跳转至下一题
     * true     显示
     * false    隐藏
     */
    public static void settingAutoJumpAnswer(boolean status) {
        // Pairs with isSettingAutoJumpAnswer through the key "autoJumpAnswerSetting".
        SpUtils.put("autoJumpAnswerSetting", status);
    }

    /**
     * 返回穿山甲ID
     *
     * @return
     */
    public static String getCSJAppId() {
        // Stored string under the AppConstants key; "" when nothing has been saved, so callers
        // must treat an empty result as not configured.
        return (String) SpUtils.get(AppConstants.pangolinApplicationIdKey, "");
    }

    /**
     * 返回穿山甲代码ID
     *
     * @return
     */
    public static String getCSJAppDaiMaId() {
        // Same storage pattern as getCSJAppId, under a different AppConstants key, defaulting to
        // "".
        return (String) SpUtils.get(AppConstants.pangolinCodeIdKey, "");
    }

    /**
     * 返回穿山甲是否同意用户勾选
     *
     * @return
     */
    public static String getIsPangolin() {
        // Returned as the raw stored String, "" by default, not parsed into a boolean.
        return (String) SpUtils.get(AppConstants.isPangolinKey, "");
    }

    /**
     * 返回穿山甲应用名称
     *
     * @return
     */
    public static String getCSJAppName() {
        // Stored string, "" when unset.
        return (String) SpUtils.get(AppConstants.pangolinAppNameKey, "");
    }

    /**
     * 加载图片
     *
     * @param view
     * @param imgUrl
     */
    public static void picassoImage(ImageView view, String imgUrl) {
        // Glide bound to the application context ties the request to the application's lifecycle,
        // so it is not cancelled when a screen closes.
        Glide.with(getContext()).load(imgUrl).into(view);
    }

    /**
     * 加载图片
     *
     * @param view
     * @param imgUrl
     */
    public static void picassoImage(ImageView view, String imgUrl, int errImg) {

        // 0 means no placeholder. The memory cache is skipped on every load and
        // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk, so repeat
        // loads come from disk.
        RequestOptions options = new RequestOptions();
        if (errImg != 0) {
            options.placeholder(errImg);
        }
        options.skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(BaseApplication.getContext()).asDrawable().load(imgUrl).apply(options).into(view);
    }


    /**
     * 设置上拉刷新更新的时间戳
     *
     * @param mListView
     */
    public static void setLastUpdateTime(PullToRefreshBase<ListView> mListView) {
        // The label is the time of the call, to the minute, in the default zone and locale.
        String label = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        mListView.setLastUpdatedLabel(label);
    }


    /**
     * 获取用户选择的错选选项
     *
     * @return
     */
    public static String errorSelect(List<Options> options) {
        // A null list gives "", but a list where nothing matches returns null. A wrong option with
        // a higher SelectCount resets the result to its name, and later options with that count
        // are appended with spaces. For A(count 1, right), B(2, wrong), C(2, right) the result is
        // "B C". Options before the reset are not revisited, so for A(2, right), B(2, wrong) it is
        // just "B".
        if (options == null)
            return "";
        String UserChoice = null;
        int SelectCount = 1;
        for (int i = 0; i < options.size(); i++) {
            Options option = options.get(i);
            if (option.SelectCount == SelectCount) {
                if (!TextUtils.isEmpty(UserChoice)) {
                    UserChoice = UserChoice + " " + option.Name;
                } else {
                    UserChoice = option.Name;
                }
            }
            // Only a wrong option can raise the level, and only when its count is strictly higher,
            // so a second wrong option at the same count is appended by the branch above.
            if (option.IsRight != 1 && option.SelectCount > SelectCount) {
                SelectCount = option.SelectCount;
                UserChoice = option.Name;
            }
        }
        return UserChoice;
    }


    public static String getTime(long time_, String format) {

        SimpleDateFormat sdf = null;
        Date d2 = null;
        // The format pattern is the caller's and the zone is the device default.
        d2 = new Date(time_);
        sdf = new SimpleDateFormat(format);
        return sdf.format(d2);

    }


    /**
     * 距离当天结束的毫秒数
     *
     * @return
     */
    public static Long get235959Distance() {
        // Computes the milliseconds left until the next local midnight by moving to local
        // wall-clock time, flooring to the day, and moving back. With offset +8 h and now at 02:00
        // UTC of an epoch day: 2 h + 8 h = 10 h floors to 0, then 0 − 8 h + 24 h = 16 h, so 14 h
        // remain, matching local 10:00.
        long now = System.currentTimeMillis();
        long offset = TimeZone.getDefault().getOffset(now);
        long time = (now + offset) / (1000 * 3600 * 24) * (1000 * 3600 * 24) - offset + 1000 * 3600 * 24;
        long next = time - now;

        return next;
    }

    /**
     * 现在时间减去记录的时间，如果超过7天，则显示直播分享弹窗
     *
     * @return
     */
    public static boolean isShowLivingShareDialog() {

        // The stored timestamp defaults to 0, which means never recorded and shows the dialog.
        // This method only reads the key and never updates it.
        long time = (long) SpUtils.get(AppConstants.focusDialogStateDayKey, 0L);

        if (time <= 0) {
            return true;
        } else {
            long nowTime = System.currentTimeMillis();
            long timeInterval = nowTime - time;
            // 7 days is 604,800,000 ms, which still fits in int arithmetic. A timestamp from the
            // future gives a negative interval and also suppresses the dialog.
            if (timeInterval < 7 * 24 * 60 * 60 * 1000) {
                return false;
            }
        }
        return true;
    }

    /**
     * 返回现在的 ZtkId 和 ZtkSign
     *
     * @return
     */
    public static String getCurrentZTKId() {
        // Returns a fixed id string and writes it to preferences under "app_application_id" on
        // every call. Callers such as isUseWXH5Pay and isYiYaoApp therefore also write
        // preferences.
        String app_application_id = "YOUR_ZTK_APP_ID";
        SpUtils.put("app_application_id", app_application_id);
        return app_application_id;
    }


    public static String getCurrentZTKSign() {
        // Copies the stored "sign" value to "app_application_sign" each call, so the second key
        // always mirrors the last value read here.
        String app_application_sign = (String) SpUtils.get(getContext(), "sign", "");
        SpUtils.put("app_application_sign", app_application_sign);
        return app_application_sign;
    }

    /**
     * 得到屏幕宽度
     *
     * @param act
     */
    public static int getScWidth(Activity act) {
        // Uses the deprecated Display.getWidth, which reports the area available to the app and
        // may exclude system bars.
        WindowManager manager = act.getWindowManager();
        return manager.getDefaultDisplay().getWidth();
    }

    public static int getScHeight(Activity act) {
        // Same source as getScWidth, for the height.
        WindowManager manager = act.getWindowManager();
        return manager.getDefaultDisplay().getHeight();
    }

    /**
     * The reluctant [\s\S]*? lets each script block end at its nearest closing tag and span line
     * breaks, so two separate blocks do not swallow the text between them.
     */
    private static final String REGEX_SCRIPT = "<script[^>]*?>[\\s\\S]*?<\\/script>"; // 定义script的正则表达式
    private static final String REGEX_STYLE = "<style[^>]*?>[\\s\\S]*?<\\/style>"; // 定义style的正则表达式
    private static final String REGEX_HTML = "<[^>]+>"; // 定义HTML标签的正则表达式
    /**
     * The \s* alternative matches any run of whitespace, including spaces between words, so
     * replacing it with "" joins all text: "a b" becomes "ab".
     */
    private static final String REGEX_SPACE = "\\s*|\t|\r|\n";

    /**
     * 去除HTML标签，留下文字
     *
     * @param htmlStr
     * @return
     */
    public static String delHTMLTag(String htmlStr) {

        // Script and style blocks are removed with their contents before the generic tag pass; the
        // tag pass alone would strip only the tags and leave their code as text. For "<p>Hi
        // <b>there</b>&nbsp;!</p>" the tags go first, giving "Hi there&nbsp;!", then whitespace,
        // giving "Hithere&nbsp;!", then the entity, giving "Hithere!". Only &nbsp; is removed;
        // other entities stay. Null input throws.
        Pattern p_script = Pattern.compile(REGEX_SCRIPT, Pattern.CASE_INSENSITIVE);
        Matcher m_script = p_script.matcher(htmlStr);
        htmlStr = m_script.replaceAll("");


        Pattern p_style = Pattern.compile(REGEX_STYLE, Pattern.CASE_INSENSITIVE);
        Matcher m_style = p_style.matcher(htmlStr);
        htmlStr = m_style.replaceAll("");

        Pattern p_html = Pattern.compile(REGEX_HTML, Pattern.CASE_INSENSITIVE);
        Matcher m_html = p_html.matcher(htmlStr);
        htmlStr = m_html.replaceAll("");

        Pattern p_space = Pattern.compile(REGEX_SPACE, Pattern.CASE_INSENSITIVE);
        Matcher m_space = p_space.matcher(htmlStr);
        htmlStr = m_space.replaceAll("");

        htmlStr = htmlStr.replaceAll("&nbsp;", "");

        // After whitespace removal trim rarely changes anything; the branch still guarantees ""
        // when no text remains.
        if (!TextUtils.isEmpty(htmlStr.trim())) {
            return htmlStr.trim();
        }
        return "";
    }


    /**
     * 获取扩展卡剩余空间大小
     *
     * @param ext 是否为扩展卡
     */
    public static String readSDCard(boolean ext) {

        // Returns free space in GiB as a two-decimal string, or "-1" when no volume matches ext.
        // 2,000,000 free blocks of 4096 bytes is 8,192,000,000 bytes, divided by 1,073,741,824
        // gives "7.63". getStoragePath runs twice, once for the check and once for the path.
        StatFs statFs = null;
        long blockSize = 0;
        long availableBlocks = 0;
        DecimalFormat df = new DecimalFormat("0.00");

        if (getStoragePath(getContext(), ext) != null) {
            statFs = new StatFs(getStoragePath(getContext(), ext));
            // The long-returning StatFs methods are used from API 19 up; older devices use the int
            // versions.
            if (Build.VERSION.SDK_INT > 18) {
                blockSize = statFs.getBlockSizeLong();
                availableBlocks = statFs.getAvailableBlocksLong();
            } else {

                blockSize = statFs.getBlockSize();
                availableBlocks = statFs.getAvailableBlocks();
            }
            // The logged figure uses integer division and rounds down to whole GiB, unlike the
            // returned value.
            LogUtil.logInfo("可用的block数目：:" + availableBlocks + ",剩余空间:" + availableBlocks * blockSize / (1024 * 1024 * 1024) + "GB");
            return (df.format((double) availableBlocks * (double) blockSize / (1024.0 * 1024.0 * 1024.0)));
        } else
            return "-1";

    }

    /***
     * 设置保存视频位置
     */
    public static void setSaveVideoPosition() {

        try {

            // Reads the download folder from preferences, ensures it exists, and places an empty
            // ".nomedia" file in it, which tells Android's media scanner to skip that folder's
            // media.
            String path = (String) SpUtils.get(getContext(), "s_downloadpath", "");

            // isFolderExists also creates the folder, so this branch covers both a folder that
            // already existed and one just created.
            if (UIUtils.isFolderExists(path)) {

                String privatefile = path + "/" + ".nomedia";
                LogUtil.logInfo("Activity_DownLoadManage privatefile:" + privatefile);
                File f = new File(privatefile);
                if (!f.exists()) {
                    try {
                        f.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else {

                // Runs only when isFolderExists could not create the folder; creation and the
                // marker file are tried once more and failures are only logged.
                File f = new File(path);

                try {

                    f.mkdirs();
                    String privatefile = path + "/" + ".nomedia";
                    LogUtil.logInfo("Activity_DownLoadManage privatefile:" + privatefile);
                    File f2 = new File(privatefile);
                    if (!f2.exists()) {
                        f2.createNewFile();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtil.logInfo("下载地址:" + path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * @param textStr
     * @description 设置textView中文字加删除线
     */
    public static SpannableString delectSpan(String textStr) {
        SpannableString spanStr = new SpannableString(textStr); //构建一个SpannableString对象
        // The span covers the whole text and SPAN_EXCLUSIVE_EXCLUSIVE keeps it from extending over
        // text inserted at either end.
        spanStr.setSpan(new StrikethroughSpan(), 0, textStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanStr;
    }


    /**
     * 固定的格式转换 时 : 分 : 秒
     *
     * @param time
     * @return
     */
    public static String format(long time) {
        // Same split as length2time but with " : " separators: 3,661,000 ms gives "01 : 01 : 01".
        // Hours are cast to int, and the 1000L literals keep the products in long arithmetic.
        int hour = (int) (time / 1000 / 60 / 60);
        long mi = time - hour * 1000L * 60 * 60;
        int minute = (int) (mi / 1000 / 60);
        long mm = mi - minute * 1000L * 60;
        int second = (int) (mm / 1000);
        return String.format("%02d", hour) + " : " + String.format("%02d", minute) + " : " + String.format("%02d", second);

    }


    /**
     * Null-tolerant; shows the network-check string resource as a toast through the view.
     */
    public static void showBaseViewError(BaseView baseView) {
        if (baseView != null) {
            baseView.showToast(getString(R.string.check_net));
        }
    }

    public static NewTestPaPerMapBean calculateQuestionTotal(GetPaperRuleQuestionsInfo mGetPapersQuestionsInfo) {
        // Flattens a paper into two maps that hold the same bean objects: one keyed by a running
        // position from 0 across all rules, one keyed by question ID. Within each rule the direct
        // questions come first, then every material's questions. mGetPapersQuestionsInfo.Data and
        // each rule's Questions list must be non-null. A repeated question ID replaces the earlier
        // entry in the ID map while both keep their positions.
        NewTestPaPerMapBean newTestPaPerMapBean = new NewTestPaPerMapBean();
        //根据试卷试题集生成map集合
        Map<Integer, NewTestPaperUserBean> userTestInfoList = new HashMap<>();
        //根据试卷试题集生成map集合
        Map<String, NewTestPaperUserBean> testIDInfoList = new HashMap<>();

        if (mGetPapersQuestionsInfo != null) {
            if (mGetPapersQuestionsInfo.Data.PaperRuleQuestions != null) {

                int key = 0;

                for (int j = 0; j < mGetPapersQuestionsInfo.Data.PaperRuleQuestions.size(); j++) {
                    GetPaperRuleQuestionsInfo.Data.PaperRuleQuestions paperRuleQuestions = mGetPapersQuestionsInfo.Data.PaperRuleQuestions.get(j);
                    if (paperRuleQuestions != null) {
                        int QuestionsScore;//单个试题分值
                        float score;
                        try {
                            // The rule's score text is tried as an integer first, so "3" scores 3.
                            QuestionsScore = Integer.parseInt(paperRuleQuestions.PaperRule.QuestionsScore);
                            score = QuestionsScore;
                        } catch (Exception e) {
                            e.printStackTrace();
                            try {
                                // The fallback takes the first character minus 48, which is its
                                // digit value for '0'–'9', so "2.5" scores 2. A null text fails in
                                // both attempts and ends at 0.
                                QuestionsScore = paperRuleQuestions.PaperRule.QuestionsScore.charAt(0) - 48;
                                score = QuestionsScore;
                            } catch (Exception e2) {
                                e2.printStackTrace();
                                score = 0;
                            }
                        }

                        // Zero, negative or unparsed scores become 1, so every question is worth
                        // at least one point.
                        if (score <= 0) score = 1;

                        for (int i = 0; i < paperRuleQuestions.Questions.size(); i++) {
                            Questions questions = paperRuleQuestions.Questions.get(i);

                            NewTestPaperUserBean newTestPaperUserBean = new NewTestPaperUserBean();
                            newTestPaperUserBean.setQuestions(questions);
                            newTestPaperUserBean.setCurrentPosition(key);
                            // The right answer is stored once per question as the comma-joined
                            // option names, which computeQuestionCount later compares with the
                            // user's choice.
                            newTestPaperUserBean.setRightChoice(rightChoice(questions.Options));
                            newTestPaperUserBean.setScore(score);
                            userTestInfoList.put(key, newTestPaperUserBean);
                            testIDInfoList.put(questions.ID, newTestPaperUserBean);
                            // The key advances across rules and materials alike, so positions are
                            // contiguous from 0 with no gaps, which computeQuestionCount depends
                            // on.
                            key++;
                        }

                        if (paperRuleQuestions.Materials != null) {

                            for (int i = 0; i < paperRuleQuestions.Materials.size(); i++) {
                                GetPaperRuleQuestionsInfo.Data.PaperRuleQuestions.Materials materials = paperRuleQuestions.Materials.get(i);

                                for (int r = 0; r < materials.Questions.size(); r++) {
                                    Questions questions = materials.Questions.get(r);

                                    NewTestPaperUserBean newTestPaperUserBean = new NewTestPaperUserBean();
                                    newTestPaperUserBean.setQuestions(questions);
                                    // Material questions also keep a reference to their material,
                                    // and they take the score of the rule they sit under.
                                    newTestPaperUserBean.setMaterials(materials);
                                    newTestPaperUserBean.setCurrentPosition(key);
                                    newTestPaperUserBean.setScore(score);
                                    newTestPaperUserBean.setRightChoice(rightChoice(questions.Options));
                                    userTestInfoList.put(key, newTestPaperUserBean);
                                    testIDInfoList.put(questions.ID, newTestPaperUserBean);
                                    key++;
                                }

                            }
                        }

                    }
                }
            }
        }

        newTestPaPerMapBean.setUserTestInfoList(userTestInfoList);
        newTestPaPerMapBean.setTestIDInfoList(testIDInfoList);

        return newTestPaPerMapBean;
    }

    /**
     * Null-tolerant variant of getTrueAnswer: a null list gives "", and right options join with
     * commas in list order.
     */
    private static String rightChoice(List<Options> options) {
        String TrueAnswer = "";
        if (options != null) {
            for (int c = 0; c < options.size(); c++) {
                if (options.get(c).IsRight == 1) {
                    TrueAnswer = TrueAnswer + (TextUtils.isEmpty(TrueAnswer) ? options.get(c).Name : ("," + options.get(c).Name));
                }
            }
        }
        return TrueAnswer;
    }

    //历史记录
    public static Map<Integer, NewTestPaperUserBean> mergeHistoryRecord(NewTestPaPerMapBean newTestPaPerMapBean, GetLastDetail mGetLastDetail) {
        //根据试卷试题集生成map集合
        Map<Integer, NewTestPaperUserBean> userTestInfoList = newTestPaPerMapBean.getUserTestInfoList();
        // Each history entry is matched by QuestionID in the ID map; IDs not in the paper are
        // skipped. Both maps hold the same bean objects, so the position lookup returns the
        // instance already found. The beans are updated in place and the position map is returned.
        // mGetLastDetail must be non-null.
        Map<String, NewTestPaperUserBean> testIDInfoList = newTestPaPerMapBean.getTestIDInfoList();
        //---------------------------------------历史记录信息--------------------------------------------
        if (mGetLastDetail.Data != null) {
            if (mGetLastDetail.Data.QuestionHistorys != null) {
                for (int x = 0; x < mGetLastDetail.Data.QuestionHistorys.size(); x++) {
                    GetLastDetail.Data.QuestionHistorys questionHistorys = mGetLastDetail.Data.QuestionHistorys.get(x);

                    NewTestPaperUserBean newTestPaperUserBean2 = testIDInfoList.get(questionHistorys.QuestionID);
                    if (newTestPaperUserBean2 != null) {
                        NewTestPaperUserBean newTestPaperUserBean = userTestInfoList.get(newTestPaperUserBean2.getCurrentPosition());
                        newTestPaperUserBean.setUserChoice(questionHistorys.UserOptionsName);
                        newTestPaperUserBean.setIsRight(questionHistorys.IsRight);
                    }
                }
            }
        }
        //---------------------------------------历史记录信息--------------------------------------------
        return userTestInfoList;
    }


    /**
     * Working totals for computeQuestionCount only; each call resets all nine before counting, and
     * the values from the last call remain until the next.
     */
    private static int singleTotal = 0;//当前单选试题总数
    private static int singleTrue = 0;//当前单选试题正确
    private static int singleFalse = 0;//当前单选试题错误
    private static int mulTotal = 0;//当前多选试题总数
    private static int mulTrue = 0;//当前多选试题正确
    private static int mulFalse = 0;//当前多选试题错误
    private static int shortanswerTotal = 0;//当前简答试题总数
    private static int shortanswerTrue = 0;//当前简答试题正确
    private static int shortanswerFalse = 0;//当前简答试题错误


    /**
     * Looks keys up as 0 to size−1, so the map must have contiguous integer keys as built by
     * calculateQuestionTotal; a gap makes get return null and the type check throw. Types 1 and 2
     * compare the user's choice with the stored right choice as exact strings, so "C,A" against
     * "A,C" counts as wrong. Type 7 uses the stored IsRight flag, and every other type is left out
     * of all totals.
     */
    public static NewTestPaperTestCountStatusBean computeQuestionCount(Map<Integer, NewTestPaperUserBean> userTestInfoList) {
        singleTotal = 0;//当前单选试题总数
        singleTrue = 0;//当前单选试题正确
        singleFalse = 0;//当前单选试题错误
        mulTotal = 0;//当前多选试题总数
        mulTrue = 0;//当前多选试题正确
        mulFalse = 0;//当前多选试题错误
        shortanswerTotal = 0;//当前简答试题总数
        shortanswerTrue = 0;//当前简答试题正确
        shortanswerFalse = 0;//当前简答试题错误

        {

            if (userTestInfoList != null) {
                if (userTestInfoList.size() > 0) {
                    for (int i = 0; i < userTestInfoList.size(); i++) {
                        NewTestPaperUserBean newTestPaperUserBean = userTestInfoList.get(i);

                        if (newTestPaperUserBean.getQuestions().QuestionType == 1) {
                            singleTotal++;
                            // An empty choice counts as wrong, so an unanswered single-choice
                            // question adds to singleFalse.
                            if (!TextUtils.isEmpty(newTestPaperUserBean.getUserChoice()) && newTestPaperUserBean.getUserChoice().equals(newTestPaperUserBean.getRightChoice())) {//判断是否正确
                                singleTrue++;
                            } else {
                                singleFalse++;
                            }
                        } else if (newTestPaperUserBean.getQuestions().QuestionType == 2) {
                            mulTotal++;
                            if (!TextUtils.isEmpty(newTestPaperUserBean.getUserChoice()) && newTestPaperUserBean.getUserChoice().equals(newTestPaperUserBean.getRightChoice())) {//判断是否正确
                                mulTrue++;
                            } else {
                                mulFalse++;
                            }
                        } else if (newTestPaperUserBean.getQuestions().QuestionType == 7) {
                            shortanswerTotal++;
                            // Short answers have no option string to compare, so the IsRight value
                            // written by mergeHistoryRecord decides them.
                            if (newTestPaperUserBean.getIsRight() == 1) {//判断是否正确
                                shortanswerTrue++;
                            } else {
                                shortanswerFalse++;
                            }
                        }
                    }
                }
            }

        }

        NewTestPaperTestCountStatusBean newTestPaperTestCountStatusBean = new NewTestPaperTestCountStatusBean();
        newTestPaperTestCountStatusBean.setSingleTrue(singleTrue);
        newTestPaperTestCountStatusBean.setSingleFalse(singleFalse);
        newTestPaperTestCountStatusBean.setSingleTotal(singleTotal);

        newTestPaperTestCountStatusBean.setMulTrue(mulTrue);
        newTestPaperTestCountStatusBean.setMulFalse(mulFalse);
        newTestPaperTestCountStatusBean.setMulTotal(mulTotal);

        newTestPaperTestCountStatusBean.setShortanswerTrue(shortanswerTrue);
        newTestPaperTestCountStatusBean.setShortanswerFalse(shortanswerFalse);
        newTestPaperTestCountStatusBean.setShortanswerTotal(shortanswerTotal);

        return newTestPaperTestCountStatusBean;
    }

    /**
     * 复制文本
     *
     * @param context
     * @param toString
     */
    public static void fuZhiContext(Context context, String toString) {
        // Replaces the whole clipboard content with the given text through the legacy setText
        // method.
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(toString);
    }

    /**
     * Reads the stored flag, defaulting to 0, only when isHuaWeiLeague is true; otherwise returns
     * 0 without touching preferences.
     */
    public static int isHuaWeiShenHeing() {
        if (isHuaWeiLeague()) {
            return (int) SpUtils.get(getContext(), "IsHuaweiIsAuditing", 0);
        }
        return 0;
    }

    public static boolean isHuaWeiLeague() {
        // Decided by LogUtil.logLevel alone: level 1 makes this true.
        return LogUtil.logLevel == 1;
    }

    /**
     * 是否使用微信H5支付
     *
     * @return
     */
    public static boolean isUseWXH5Pay() {
        // True when the string resource contains the id from getCurrentZTKId, which also writes
        // that id to preferences, or when getSeries() is at least 1.
        return getString(R.string.user_weixin_appid).contains(UIUtils.getCurrentZTKId()) || getSeries() >= 1;
    }

    /**
     * 订单数据展开：1是订单头，2是商品，3是总价
     *
     * @param mDatas
     * @return
     */
    public static TreeMap<Integer, Object> setData(List<MyOrderDataBean> mDatas) {
        // Rebuilds the shared static map and listType from scratch and returns the same map
        // instance every call, so earlier callers see it change. Each order adds a header (type
        // 1), one row per product (type 2) and a footer (type 3) that reuses the order object.
        // Orders with 2 and 0 products give keys 0–5 and types [1, 2, 2, 3, 1, 3]; listType's
        // index always equals the map key.
        listType.clear();
        map.clear();
        //拼接数据
        if (mDatas != null && mDatas.size() > 0) {
            int i, j = -1;

            for (i = 0; i < mDatas.size(); i++) {
                map.put(j + 1, mDatas.get(i));
                j = j + 1;
                listType.add(1);
                if (mDatas.get(i).Products != null) {
                    if (mDatas.get(i).Products.size() > 0) {
                        for (int k = 0; k < mDatas.get(i).Products.size(); k++) {
                            map.put(j + 1, mDatas.get(i).Products.get(k));
                            listType.add(2);//2是商品
                            j = j + 1;
                        }
                    }
                }
                map.put(j + 1, mDatas.get(i));
                listType.add(3);//3是总价
                j = j + 1;
            }
        }
        return map;
    }


    /**
     * 复制微信
     *
     * @param weiXinNumber
     */
    public static void copyWeiXinNumber(String weiXinNumber) {
        ClipboardManager copy = (ClipboardManager) getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Concatenating with "" turns a null number into the text "null" instead of throwing.
        copy.setText(weiXinNumber + "");
    }

    /**
     * 跳转微信
     */

    public static void openWeiXin(Context mContext) {
        // The success toast appears before the launch is tried, so a failed launch shows both
        // toasts. The explicit ComponentName targets that app's launcher activity; if it is not
        // installed, startActivity throws ActivityNotFoundException, which the catch turns into
        // the second toast.
        try {
            Toast.makeText(getContext(), "微信号复制成功，正在跳转~", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            ComponentName componentName = new ComponentName("com.tencent.mm",
                    "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(componentName);
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();

            Toast.makeText(getContext(), "请安装微信后重试！", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * 解除网络监听
     *
     * @param mSubscriptions
     */
    public static void disposeNetWork(List<Subscription> mSubscriptions) {
        // The list itself is neither cleared nor replaced; entries must be non-null, and
        // already-released ones are skipped.
        if (mSubscriptions != null) {
            if (mSubscriptions.size() > 0) {
                for (int i = 0; i < mSubscriptions.size(); i++) {
                    Subscription subscription = mSubscriptions.get(i);
                    if (!subscription.isUnsubscribed()) {
                        subscription.unsubscribe();//解除监听
                    }
                }
            }
        }
    }


    /**
     * 是否是游客模式。true-游客 false-用户
     *
     * @return
     */
    public static boolean getIsVisitor() {
        // Defaults to false, so a user with no stored flag is treated as logged in.
        return (boolean) SpUtils.get(getContext(), "IsVisitor", false);
    }

    /**
     * 需要用户登录
     *
     * @return true 弹出登录框
     */
    public static boolean needLogin(Activity mActivity) {
        // For visitors DialogPrompt.onConfirm is invoked directly and true is returned, so the
        // caller should stop the action it was about to take.
        if (getIsVisitor()) {
            new DialogPrompt(mActivity, 1).onConfirm();
            return true;
        }
        return false;
    }

    /**
     * 需要用户登录
     *
     * @return true 弹出登录框
     */
    public static boolean needLogin(Activity mActivity, String msg) {
        // Same as the one-argument version, with msg passed to DialogPrompt.
        if (getIsVisitor()) {
            new DialogPrompt(mActivity, 1, msg).onConfirm();
            return true;
        }
        return false;
    }

    /**
     * 获得时间戳
     *
     * @return mesc
     */
    public static long getMillis(String dates, String format) {
        // Returns 0 when parsing fails. DateFormat.parse reads from the start of the string and
        // ignores trailing text, and the format is lenient by default, so out-of-range fields roll
        // over.
        SimpleDateFormat lDateFormat = new SimpleDateFormat(format);
        Date date = null;
        try {
            date = lDateFormat.parse(dates);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        long mesc = date.getTime();
        return mesc;
    }

    /**
     * 格式化时间戳
     *
     * @param milliSecond
     * @param fromat
     * @return
     */
    public static String formatDate(Long milliSecond, String fromat) {
        // DateFormat.format(Object) accepts the Long as epoch milliseconds; a null value throws
        // IllegalArgumentException.
        SimpleDateFormat setFormat = new SimpleDateFormat(fromat);
        return setFormat.format(milliSecond);
    }

    public static String getProtocolId() {
        // The three protocol ids come from string resources, so they vary only with resource
        // configuration.
        return getString(R.string.protocol_id);
    }

    public static String getLoginProtocolId() {
        return getString(R.string.login_protocol_id);
    }

    public static String getServiceId() {
        return getString(R.string.protocol_html_id);
    }

    /**
     * 是否为医药应用
     *
     * @return
     */
    public static boolean isYiYaoApp() {
        // Requires both getSeries() == 2 and the fixed id from getCurrentZTKId to equal the
        // literal here; getCurrentZTKId writes preferences as a side effect.
        return UIUtils.getSeries() == 2 && getCurrentZTKId().equals("YOUR_YIYAO_ZTK_APP_ID");
    }

    /**
     * 处理是否需要显示公共分类
     */
    public static List<Object> getAllSubjectList(List<NewSubjectGetBean.Data> mDatas) {
        // SubjectType 0 goes to the first group and any other value to the second, keeping the
        // original order within each. Heading strings are inserted only when both groups are
        // non-empty and no subject has children. For A (type 0) and B (type 1) without children
        // the result is ["公共科目", A, "专业科目", B], so the adapter must tell String rows from Data
        // rows.
        List<Object> resultList = new ArrayList<>();
        if (mDatas == null) return resultList;

        List<Object> gonggong = new ArrayList<>();
        List<Object> zhuanye = new ArrayList<>();

        boolean isSubjectChildern = false;
        for (int i = 0; i < mDatas.size(); i++) {
            NewSubjectGetBean.Data data = mDatas.get(i);
            if (data.SubjectType == 0) {
                gonggong.add(data);
            } else {
                zhuanye.add(data);
            }

            if (data.Children != null && data.Children.size() > 0) {
                isSubjectChildern = true;
            }
        }
        //公共和专业科目都有且没有子级科目时，分组显示
        if (zhuanye.size() > 0 && gonggong.size() > 0 && !isSubjectChildern) {
            String color = "公共科目";
            resultList.add(color);
            resultList.addAll(gonggong);
            color = "专业科目";
            resultList.add(color);
            resultList.addAll(zhuanye);
        } else {
            //否则直接全部放进去
            resultList.addAll(gonggong);
            resultList.addAll(zhuanye);
        }

        return resultList;
    }

    /**
     * 初始化 布局
     *
     * @param layoutResId
     * @param parent
     * @return
     */
    public static View layoutInflater(int layoutResId, ViewGroup parent) {
        // attachToRoot false builds LayoutParams from the parent without adding the view, as
        // RecyclerView and AdapterView expect of item views.
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }


    /**
     * 收藏多科目的
     *
     * @return
     */
    public static List<MultSubjectSaveBean> getSaveMultSubjectLIst() {
        // With nothing stored the JSON is "", for which Gson returns null, so callers must handle
        // a null list.
        String json = (String) SpUtils.get(getContext(), "mult_save_subject_bean", "");
        Gson gson = new Gson();
        return gson.fromJson(json, new TypeToken<List<MultSubjectSaveBean>>() {
        }.getType());
    }

    /**
     * 修改 tab 文本 间隔
     *
     * @param tabs
     * @param dp
     */
    public static void reduceMarginsInTabs(TabLayout tabs, int dp) {
        // TabLayout's first child is the strip that holds the tab views. The dp argument is
        // applied to the left and right margins as given, without dip2px, while the top and bottom
        // margins and the padding are converted. If the first child is not a ViewGroup nothing
        // changes.
        View tabStrip = tabs.getChildAt(0);
        if (tabStrip instanceof ViewGroup) {
            ViewGroup tabStripGroup = (ViewGroup) tabStrip;
            for (int i = 0; i < tabStripGroup.getChildCount(); i++) {
                View tabView = tabStripGroup.getChildAt(i);
                if (tabView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) tabView.getLayoutParams()).leftMargin = dp;
                    ((ViewGroup.MarginLayoutParams) tabView.getLayoutParams()).rightMargin = dp;
                    ((ViewGroup.MarginLayoutParams) tabView.getLayoutParams()).topMargin = dip2px(1);
                    ((ViewGroup.MarginLayoutParams) tabView.getLayoutParams()).bottomMargin = dip2px(1);
                }
                tabView.setPadding(dip2px(0), dip2px(5), dip2px(0), dip2px(5));
            }

            // The margins were edited in place on existing LayoutParams, so a layout pass must be
            // requested for them to take effect.
            tabs.requestLayout();
        }
    }

    /**
     * Truncates to num characters plus "...": "abcdef" with 3 gives "abc...", while "abc" with 3
     * is returned unchanged. Null or empty input gives "".
     */
    public static String getShortString(String s, int num) {

        if (!TextUtils.isEmpty(s)) {

            if (s.length() > num) {
                StringBuilder builder = new StringBuilder();
                String sub = s.substring(0, num);
                builder.append(sub).append("...");
                return builder.toString();
            }
            return s;
        }
        return "";
    }

    /**
     * 保留几位小数
     *
     * @return
     */
    public static String m2(double value, int decimals) {
        String pattern = "%." + decimals + "f";
        // Locale.US keeps '.' as the decimal separator whatever the device language; m2(3.14159,
        // 2) gives "3.14".
        String s = String.format(Locale.US, pattern, value);
        return s;
    }

    /**
     * 充当第三方登录的名称
     *
     * @return
     */
    public static String thirdLeagueName() {
        // Level 3 gives the second label; level 1 and every other level give the first.
        if (LogUtil.logLevel == 1) {
            return "华为";
        }
        if (LogUtil.logLevel == 3) {
            return "OPPO";
        }
        return "华为";
    }

    /**
     * 充当第三方登录的图标
     */
    public static int thirdLeagueIcon() {
        // Mirrors thirdLeagueName: level 3 selects the second icon, any other level the first.
        if (LogUtil.logLevel == 1) {
            return R.mipmap.u_login_huawei;
        }
        if (LogUtil.logLevel == 3) {
            return R.mipmap.u_login_oppo;
        }
        return R.mipmap.u_login_huawei;
    }


    /**
     * 保存登录信息 以及 统一跳转控制
     */
    public static void saveLoginData(BaseView baseView, DynamicLoginData data) {
        // Shows the success toast by default.
        saveLoginData(baseView, data, true);
    }

    /**
     * 保存登录信息 以及 统一跳转控制
     *
     * @param showToast 显示登陆成功  true 默认显示
     */
    public static void saveLoginData(BaseView baseView, DynamicLoginData data, boolean showToast) {

        //true-游客  false-用户
        SpUtils.put(getContext(), "IsVisitor", data.IsVisitor);

        // Order of steps: visitor flag, then name and token, stored as "" when missing, then
        // tracking cleared, toast, the one-tap login page dismissed, push tags, analytics user id,
        // and finally the finish call. The steps after these two writes run with the new account
        // already stored.
        String userName = data.UserName;
        SpUtils.put(getContext(), "username", TextUtils.isEmpty(userName) ? "" : userName);
        String token = data.Token;
        SpUtils.put(getContext(), "loginToken", TextUtils.isEmpty(token) ? "" : token);
        TrackingEvents.clear();
        if (showToast) {
            baseView.showToast("登录成功");
        }
        //关闭一键登录页面
        JVerificationInterface.dismissLoginAuthActivity(false, null);

        AppHelper.pushJPushTags();

        // Analytics errors are swallowed so the finish call below always runs.
        try {
            //设置用户的唯一标识
            StatService.setUserId(getContext(), userName);
        } catch (Exception e) {
        }

        //成功跳转
        baseView.finishThisActivity(1);

    }

    /**
     * 是否需要弹窗【判断用户网络状态】
     * true 默认下次提示   false：禁止下次提示
     *
     * @return
     */
    public static boolean isNeedWarnUserNetStatusChange() {
        // Defaults to true, so the warning shows until it is turned off.
        return (boolean) SpUtils.get(AppConstants.warnUserNetStatusKey, true);
    }


    /**
     * 是否需要弹窗【下载提示】
     * true 默认下次提示   false：禁止下次提示
     *
     * @return
     */
    public static boolean isNeedWarnUserDownloadStatus() {
        // Same default-true behaviour as the network warning, under its own key.
        return (boolean) SpUtils.get(AppConstants.warnUserDownloadStatusKey, true);
    }

    /**
     * 返回缓存通道对象
     *
     * @param isCache    true=> 该url可以来源于缓存区 false=> 只来源于服务器获取
     * @param observable 缓存对象
     * @param url        追加的请求参数
     */
    public static CacheRequest getCacheUrl(boolean isCache, Observable observable, String... url) {
        // Uses AppConstants.fiveMinutesMillis as the lifetime and the callback strategy enabled.
        return getCacheUrl(isCache, observable, AppConstants.fiveMinutesMillis, url);
    }

    /**
     * 返回缓存通道对象
     *
     * @param isCache    true=> 该url可以来源于缓存区 false=> 只来源于服务器获取
     * @param observable 缓存对象
     * @param url        追加的请求参数
     */
    public static CacheRequest getCacheUrl(boolean isCache, Observable observable, boolean isFreedBack, String... url) {
        // Caller picks the callback strategy; the lifetime stays five minutes.
        return getCacheUrl(isCache, observable, AppConstants.fiveMinutesMillis, isFreedBack, url);
    }

    /**
     * 返回缓存通道对象
     *
     * @param isCache     true=> 该url可以来源于缓存区 false=> 只来源于服务器获取
     * @param observable  缓存对象
     * @param toLiveMills 指定保存时间
     * @param url         追加的请求参数
     */
    public static CacheRequest getCacheUrl(boolean isCache, Observable observable, long toLiveMills, String... url) {
        // Caller picks the lifetime; the callback strategy stays enabled.
        return getCacheUrl(isCache, observable, toLiveMills, true, url);
    }

    /**
     * 返回缓存通道对象
     *
     * @param isCache     true=> 该url可以来源于缓存区 false=> 只来源于服务器获取
     * @param observable  缓存对象，必须是CacheSelfObservable
     * @param toLiveMills 指定保存时间
     * @param isFreedBack 是否使用回调策略
     * @param url         追加的请求参数
     */
    public static CacheRequest getCacheUrl(boolean isCache, Observable observable, long toLiveMills, boolean isFreedBack, String... url) {
        // The cache key is the observable's URL with each extra string appended after "&": base
        // "list?x=1" with "a=1" and "b=2" gives "list?x=1&a=1&b=2". "&" is used even when the base
        // has no query string.
        StringBuilder stringBuilder = new StringBuilder();
        // Only CacheSelfObservable carries the URL and type used for the key; any other Observable
        // throws IllegalArgumentException.
        if (!(observable instanceof CacheSelfObservable)) {
            throw new IllegalArgumentException("UIUtils.getCacheUrl()方法中observable无法转化成CacheSelfObservable,请检查");
        }

        CacheSelfObservable cacheSelfObservable = (CacheSelfObservable) observable;
        stringBuilder.append(cacheSelfObservable.getUrl());
        if (url != null && url.length > 0) {
            for (String s : url) {
                stringBuilder.append("&").append(s);
            }
        }
        return new CacheRequest(stringBuilder.toString(), cacheSelfObservable.getType(), toLiveMills, isCache, isFreedBack);
    }


    /**
     * 根据Uri获取图片绝对路径
     *
     * @param activity
     * @param imageUri
     */
    public static String getRealFilePath(final Activity activity, final Uri imageUri) {
        // Returns null for a null URI and for any scheme other than file or content.
        if (null == imageUri) return null;
        String realPath = null;
        final String scheme = imageUri.getScheme();
        if (scheme == null)
            realPath = imageUri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme))
            realPath = imageUri.getPath();
        else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Content URIs are resolved through the MediaStore DATA column. A missing row, a
            // missing column or a null cursor leaves the result null, and the cursor is closed
            // whenever one was returned.
            Cursor cursor = activity.getContentResolver().query(imageUri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1)
                        realPath = cursor.getString(index);
                }
                cursor.close();
            }
        }
        return realPath;
    }

    /**
     * 路径list转换成 MultipartBody
     */
    public static MultipartBody filesToMultipartBody(List<String> fileList, int... compress) {
        // Each path goes through AppStorage.compressImage with the compress varargs before upload.
        // The part name depends on the list size: one file uses "file", several use "fileList". An
        // empty or null list adds no parts, and OkHttp's builder throws IllegalStateException when
        // building a multipart body with no parts.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        if (fileList != null && fileList.size() > 0) {
            for (String filePath : fileList) {
                String path = AppStorage.compressImage(filePath, compress);
                File f = new File(path);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), f);
                //多个文件时参数名为fileList，单个为file
                builder.addFormDataPart(fileList.size() > 1 ? "fileList" : "file", f.getName(), requestBody);
            }
            builder.setType(MultipartBody.FORM);
        }
        return builder.build();
    }

    /**
     * 【图片压缩】
     *
     * @param path   源文件路径 或者统一文件路径
     * @param bitmap 需要压缩的图片
     * @param kb     需要压缩的大小
     * @return
     */
    public static File compressByQuality(String path, Bitmap bitmap, int kb) {
        // Encodes the bitmap as JPEG at quality 100 and lowers the quality by 10 per pass until
        // the size in KB, by integer division, is at most kb or quality reaches 0. A 200.9 KB
        // result already satisfies kb = 200. The bytes go into a timestamp-named file in the
        // external storage root. Any failure returns null.
        try {
            //质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int options = 100;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            LogUtil.logInfo("图片压缩前大小：" + baos.toByteArray().length + "byte");

            //循环判断压缩后图片是否大于kb,大于继续压缩
            LogUtil.logInfo("是否循环原来的大小：：" + baos.toByteArray().length / 1024 + "：表中大小：：" + kb);
            // At most ten passes run, from 90 down to 0; quality 0 ends the loop even if the size
            // target is still missed.
            while (baos.toByteArray().length / 1024 > kb && options > 0) {
                options -= 10;//每次都减少10
                // reset empties the buffer so each pass measures only its own encoding.
                baos.reset();//重置baos即清空baos
                //这里压缩options%，把压缩后的数据存放到baos中
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                LogUtil.logInfo("质量压缩到原来的" + options + "%时大小为：" + baos.toByteArray().length + "byte");
            }
            LogUtil.logInfo("图片压缩后大小：" + baos.toByteArray().length + "byte");
            String SaveName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()));

            //inJustDecodeBounds为true时只解析头部，得到outMimeType
            BitmapFactory.Options ops = new BitmapFactory.Options();
            // A bounds-only decode reads the header of the source file to get outMimeType without
            // loading pixels. If the path is not a decodable image the type stays null, and the
            // substring call below throws into the outer catch, which returns null.
            ops.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, ops);
            String picType = ops.outMimeType;
            LogUtil.logInfo("image type -> " + picType
                    + "length():::" + picType.substring(picType.indexOf("/") + 1, picType.length()));

            File f = new File(Environment.getExternalStorageDirectory(),
                    SaveName + "." + picType.substring(picType.indexOf("/") + 1, picType.length()));
            LogUtil.logInfo("路径这个是什么：" + Environment.getExternalStorageDirectory());
            LogUtil.logInfo("路径改为什么：：" + SaveName + "." + picType.substring(picType.indexOf("/") + 1, picType.length()));

            try {
                // A write failure is only logged and the file object is still returned; only a
                // failure to open the file returns null.
                FileOutputStream fos = new FileOutputStream(f);
                try {
                    //把压缩后的数据baos存放到磁盘中
                    fos.write(baos.toByteArray());
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    LogUtil.logInfo("错误1：：" + e.getMessage());
                    e.printStackTrace();
                }
            } catch (FileNotFoundException e) {
                LogUtil.logInfo("错误22：：" + e.getMessage());
                e.printStackTrace();
                return null;
            }

            //回收Bitmap
            recycleBitmap(bitmap);
            return f;
        } catch (Exception e) {
            LogUtil.logInfo("错误啦，什么错：：" + e.getMessage());
            e.printStackTrace();
            return null;
        }

    }

    /**
     * 释放图片
     *
     * @param bitmap
     */
    public static void recycleBitmap(Bitmap bitmap) {
        // Ignores null and already-recycled bitmaps; System.gc only asks the runtime to collect.
        if (bitmap == null) {
            return;
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            System.gc();
        }
    }

    /**
     * 获得屏幕高度
     *
     * @param context
     * @return
     */
    public static int getScreenH(Context context) {
        // If the window service is unavailable, the blank metrics give a height of 0.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        if (wm != null)
            wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /***
     * 获取状态栏高度
     *
     * @param activity
     * @return
     */
    public static int getStatusHeight(Activity activity) {
        // Returns the top edge of the window's visible frame, the height the status bar takes
        // above the app's content.
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.top;
    }

    /**************************
     * 判断时间是否是今天
     * 年月日相同
     **************************/
    public static boolean isToday(long time) {
        // Compares yyyyMMdd strings in the default time zone, so two moments match whenever they
        // fall on the same local calendar day.
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        String date1 = format.format(date);
        Date now = new Date(System.currentTimeMillis());
        String nowDate = format.format(now);

        return nowDate.equals(date1);
    }

    /**
     * 计算给定的两个时间之间相隔天数
     *
     * @param startTime 较晚的时间
     * @param endTime   较早的时间
     * @return startTime早于endTime时返回-1
     */
    public static int spaceDays(long  startTime,long endTime) {
        // Counts calendar days, not 24-hour spans: 23:00 and 01:00 on the next day differ by 1.
        // startTime must be the later moment, or -1 is returned.
        if (startTime<endTime)
            return -1;

        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(startTime);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(endTime);

        int day1 = cal1.get(Calendar.DAY_OF_YEAR);//这是今年的第几天，从1开始的
        int day2 = cal2.get(Calendar.DAY_OF_YEAR);

        int year1 = cal1.get(Calendar.YEAR);
        int year2 = cal2.get(Calendar.YEAR);

            // Across years, the lengths of the years from endTime's year up to the year before
            // startTime's are added, then the day-of-year difference. From the last day of a
            // 365-day year (day 365) to day 1 of the next: 365 + (1 − 365) = 1.
            if (year1 != year2) {     //不在一年
                int timeDistance = 0;
                for (int i = year2; i < year1; i++) {
                    // Gregorian leap-year rule: divisible by 4 and not by 100, or divisible by
                    // 400.
                    if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0)     //闰年
                    {
                        timeDistance += 366;
                    } else                    //不是闰年
                    {
                        timeDistance += 365;
                    }
                }

                return timeDistance + (day1 - day2);
            } else {     //在同一年
                System.out.println("判断day1 - day2 : " + (day1 - day2));
                // Within one year startTime is already the later moment, so abs only guards the
                // sign.
                return Math.abs(day1 - day2);
            }
    }

    /**
     * 改变字符串颜色
     * @param originText  原始字符串
     * @param changeText  需要改变颜色的字符串
     * @param color       改变颜色【原始字符串中可以有多个相同的字段，但只改变第一个】
     * @return
     */
    public static SpannableString changeColorText(String originText, String changeText, int color) {
        SpannableString spannableString = new SpannableString(originText);
        // Colors only the first occurrence; empty text or an empty target returns the plain string
        // without a span.
        if (!TextUtils.isEmpty(originText) && !TextUtils.isEmpty(changeText)) {
            int indexOf = originText.indexOf(changeText);
            if (indexOf != -1) {
                int num = changeText.length() + indexOf;
                spannableString.setSpan(new ForegroundColorSpan(color), indexOf, num, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }
    /**
     * 改变字符串颜色
     * @param originText  原始字符串
     * @param startIndex  开始下标
     * @param endIndex    结尾下标
     * @param color       改变颜色
     * @return
     */
    public static SpannableString changeColorText(String originText, int startIndex, int endIndex, int color) {

        SpannableString spannableString = new SpannableString(originText);
        // The span is applied only for 0 ≤ startIndex < endIndex ≤ length with neither index -1;
        // otherwise the text is returned uncolored.
        if (startIndex!=-1 && endIndex!=-1&&startIndex<endIndex&&startIndex<=originText.length()&&endIndex<=originText.length()) {
            spannableString.setSpan(new ForegroundColorSpan(color), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }


    /**
     * 将时间转换为时间戳
     *
     * @param s
     * @return
     */
    public static long dateToStamp(String s) {
        // Parses "yyyy-MM-dd HH:mm:ss" in the default time zone; any failure returns 0.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long ts = 0;
        try {
            Date date = simpleDateFormat.parse(s);
            ts = date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ts;
    }

    /**
     * 将时间戳转换为时间
     */
    public static String stampToDate(long s) {
        String res;
        // Formats in the default time zone with dot separators between year, month and day.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        Date date = new Date(s);
        res = simpleDateFormat.format(date);

        return res;
    }


    /**
     * Fields are not zero-padded and the last one is tenths of a second: 90,061,250 ms gives 1
     * day, 1 h, 1 min, 1 s and 250 ms, so "1天1:1:1:2".
     */
    public static String millisecondToDay(long ms) {
        long ss = 1000;    //ss
        long mi = ss * 60;  //mi
        long hh = mi * 60;   //hh
        long dd = hh * 24;   //dd

        long day = ms / dd;
        long hour = (ms - day * dd) / hh;
        long minute = (ms - day * dd - hour * hh) / mi;
        long second = (ms - day * dd - hour * hh - minute * mi) / ss;
        long milliSecond = ms - day * dd - hour * hh - minute * mi - second * ss;

        return day + "天" + hour + ":" + minute + ":" + second + ":" + milliSecond / 100;
    }

    /**
     * Hours are unpadded and not capped at 24, minutes and seconds are padded to two digits, and
     * the last field is tenths of a second: 3,725,400 ms gives "1:02:05:4".
     */
    public static String millisecondToHour(long ms) {
        StringBuffer sb = new StringBuffer();
        long hour = ms / (60 * 60 * 1000);//小时
        sb.append(hour);
        sb.append(":");
        ms = ms - hour * (60 * 60 * 1000);//计算距离小时的零头毫秒数
        long minute = ms / (60 * 1000);//分钟
        if (minute < 10) {
            sb.append("0");
        }
        sb.append(minute);
        sb.append(":");
        ms = ms - minute * (60 * 1000);//计算距离分钟的零头毫秒数
        long second = ms / 1000;//秒
        if (second < 10) {
            sb.append("0");
        }
        sb.append(second);
        sb.append(":");
        ms = ms - second * 1000;
        sb.append(ms / 100);
        return sb.toString();
    }

    /**
     * 已登录时进入选择考试、选择科目或主页
     *
     * @param context
     */
    public static void handleLoginJoinPage(Activity context) {
        // Acts only when a username is stored, and always finishes the current activity after
        // starting the next one. With no exam and a non-zero app type or child-exam flag, the exam
        // picker opens; getAppType defaults to 2, so a first run without an exam goes there. App
        // type 0 with no child exam and no subject opens the subject picker for the current exam.
        // Any other state opens the main screen.
        if (!TextUtils.isEmpty(getUserName())) {
            if (TextUtils.isEmpty(getExamID()) && (getAppType() != 0 || getAppTypeIsChildExam() != 0)) {
                context.startActivity(new Intent(getContext(), SelectExamChoiceActivity.class));
            } else if (getAppType() == 0 && getAppTypeIsChildExam() == 0 && TextUtils.isEmpty(getSubjectID())) {
                //没有选择科目
                SelectSubjectChoiceFiveActivity.start(context, getExamID(), "", 1);
            } else if (TextUtils.isEmpty(getExamID()) && (getAppType() == 1 || getAppType() == 2 || (getAppType() == 0 && getAppTypeIsChildExam() == 1))) {
                //Exam为空
                context.startActivity(new Intent(getContext(), SelectExamChoiceActivity.class));
            } else {
                context.startActivity(new Intent(getContext(), MainActivity.class));
            }
            context.finish();
        }
    }

    /**
     * Returns false for a missing file and for any exception, including the NullPointerException
     * that new File(null) throws.
     */
    public static boolean fileIsExists(String strFile) {
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }

        return true;
    }


    /**
     * @return 播放器类型，默认为2
     */
    public static int getPlayerType() {
        // Defaults to 2 when no player type has been stored.
        int playerType = (int) SpUtils.get(getContext(), AppConstants.videoPlayerTypeKey, 2);
        return playerType;
    }

    /**
     * 获取皮肤编号
     *
     * @return
     */
    public static String getSkinCode() {
        // Defaults to "0" when no skin code has been stored.
        return (String) SpUtils.get(AppConstants.skinCodeKey, "0");
    }


    /**
     * 默认选择按钮
     *
     * @param btn 　按钮
     * @param img 图标
     */
    public static void defaultSelectButton(TextView btn, int img) {
        // Fixed gray text, a bounded background from getMeasureDrawable, and the untinted icon on
        // the left; Color.parseColor accepts the "#RRGGBB" form used here.
        btn.setTextColor(Color.parseColor("#AFB0B5"));
        btn.setBackground(getMeasureDrawable(R.drawable.self_section_default_bg));
        btn.setCompoundDrawables(getDrawable(img), null, null, null);
    }

    /**
     * 选择按钮
     *
     * @param btn
     * @param bg
     * @param img
     */
    public static void selectButton(TextView btn, int bg, int img) {
        // White text, the given background, and the left icon tinted with the colorData attribute
        // through tintDrawable, which also sets its bounds.
        btn.setTextColor(getColor(R.color.white));
        btn.setBackground(getMeasureDrawable(bg));
        btn.setCompoundDrawables(tintDrawable(getDrawable(img), R.attr.colorData), null, null, null);
    }

    /**
     * 默认选择按钮
     *
     * @param btn      按钮
     * @param textColor 　字体颜色
     * @param img      　图标
     * @param bg       　背景
     */
    public static void defaultButton(TextView btn, String textColor, int img, int bg) {
        // Uses level 1, which applies the 20 background alpha setting.
        defaultButton(btn, textColor, img, bg, 1);
    }
    /**
     * 默认选择按钮
     *
     * @param btn      按钮
     * @param textColor 　字体颜色
     * @param img      　图标
     * @param bg       　背景
     */
    public static void defaultButton(TextView btn, String textColor, int img, int bg, int level) {
        // Color.parseColor throws IllegalArgumentException for text that is not a color. Level 1
        // sets the background alpha to 20 and level 3 to 100; any other level leaves it unchanged.
        btn.setTextColor(Color.parseColor(textColor));
        btn.setBackground(getMeasureDrawable(bg));
        btn.setCompoundDrawables(getDrawable(img), null, null, null);
        if (level == 1) {
            AppUtils.setViewBackgroundAlpha(btn, 20);
        }
        if (level == 3){
            AppUtils.setViewBackgroundAlpha(btn, 100);
        }
    }


    /**
     * 应用类型，默认为2
     */
    public static int getAppType() {
        // Defaults to 2 when no app type has been stored; handleLoginJoinPage routes on this
        // value.
        int series = (int) SpUtils.get(getContext(), AppConstants.appTypeKey, 2);
        return series;
    }

    public static int getAppTypeIsChildExam() {
        // Defaults to 0 when the flag has never been stored.
        int isChildExam = (int) SpUtils.get(getContext(), AppConstants.isChildExamKey, 0);
        return isChildExam;
    }

    /**
     * 我的科目课程数据(JSON)
     *
     * @return
     */
    public static String getIsChildExam() {
        // Returns the raw JSON stored under mySubjectCourseDataKey, or "" when nothing is stored.
        return (String) SpUtils.get(getContext(), AppConstants.mySubjectCourseDataKey, "");
    }

    public static String getPrivacyProtocolUrl() {
        return (String) SpUtils.get(AppConstants.privacyProtocolUrlKey, "");
    }

    public static String getRegistrationAgreementUrl() {
        return (String) SpUtils.get(AppConstants.registrationAgreementUrlKey, "");
    }

    /**
     * Stored JSON is parsed into the list. When nothing is stored, a single entry is built from
     * the current subject's name and id, so the result is never empty.
     */
    public static List<ExamAndSubjectBean> getMySubjectCourseData() {
        List<ExamAndSubjectBean> bns = new ArrayList<>();
        String isChildExam = getIsChildExam();
        if (!TextUtils.isEmpty(isChildExam)) {
            bns = new Gson().fromJson(isChildExam, new TypeToken<ArrayList<ExamAndSubjectBean>>() {
            }.getType());
        } else {
            ExamAndSubjectBean examAndSubjectBean = new ExamAndSubjectBean();
            examAndSubjectBean.setShortTitle(getSubjecName());
            examAndSubjectBean.setId(getSubjectID());
            bns.add(examAndSubjectBean);
        }
        return bns;
    }

    /**
     * Unlike getMySubjectCourseData there is no fallback: with nothing stored the list is empty.
     */
    public static List<ExamAndSubjectBean> getProfessionalCourseData() {
        List<ExamAndSubjectBean> bns = new ArrayList<>();
        String str = (String) SpUtils.get(getContext(), AppConstants.professionalCourseDataKey, "");
        if (!TextUtils.isEmpty(str)) {
            bns = new Gson().fromJson(str, new TypeToken<ArrayList<ExamAndSubjectBean>>() {
            }.getType());
        }
        return bns;
    }

    /**
     * An empty list, or a first item without a thumbnail, hides both views. One image shows in
     * xcImage, sized once the bitmap loads. Two or more fill a grid: exactly four use two columns
     * and a 100dp right margin, any other count uses three columns. Both views' layout params must
     * be LinearLayout.LayoutParams for the casts.
     */
    public static void setImageAdapter(XCRoundRectImageView xcImage, RecyclerView recyclerView, List<ModuleImgBean> imgs) {
        int size = imgs.size();
        if (size > 0 && !TextUtils.isEmpty(imgs.get(0).getThumbnail())) {
            if (size == 1) {
                xcImage.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);

                String thumbnail = imgs.get(0).getThumbnail();
                // The gray color fills the view until the bitmap arrives, so an earlier image in a
                // recycled view does not remain visible.
                xcImage.setImageResource(R.color.grayLine);
                Glide.with(BaseApplication.getContext())
                        .asBitmap()
                        .load(thumbnail).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap loadedImage, Transition<? super Bitmap> transition) {
                                int loadedImageWidth = loadedImage.getWidth();
                                int loadedImageHeight = loadedImage.getHeight();
                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) xcImage.getLayoutParams();
                                //最大宽度为250
                                if (loadedImageWidth >= loadedImageHeight) {
                                    params.width = AppUtils.dip2px(250);
                                    params.height = (int) ((float) params.width / loadedImageWidth * loadedImageHeight);
                                } else {
                                    //最大高度为188
                                    params.height = AppUtils.dip2px(188);
                                    params.width = (int) ((float) params.height / loadedImageHeight * loadedImageWidth);
                                }
                                xcImage.setLayoutParams(params);
                                xcImage.setImageBitmap(loadedImage);
                            }
                        });
                // Tapping the single image opens the browse popup at index 0 with the full image
                // list.
                xcImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageBrowsePopup imageBrowsePopup = new ImageBrowsePopup(null);
                        imageBrowsePopup.setImages(imgs);
                        imageBrowsePopup.show(xcImage, 0);
                    }
                });
            } else {
                xcImage.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // The margin is reset for non-four counts so a recycled view that had four images
                // loses the right margin.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
                if (size == 4) {
                    recyclerView.setLayoutManager(new GridLayoutManager(BaseApplication.getContext(), 2));
                    params.setMargins(0, 0, AppUtils.dip2px(100), 0);
                } else {
                    recyclerView.setLayoutManager(new GridLayoutManager(BaseApplication.getContext(), 3));
                    params.setMargins(0, 0, 0, 0);
                }
                recyclerView.setLayoutParams(params);

                ModuleImageAdapter moduleImageAdapter = new ModuleImageAdapter();
                recyclerView.setAdapter(moduleImageAdapter);
                moduleImageAdapter.setImages(imgs);
            }
        } else {
            xcImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
    }


    /**
     * 友盟初始化
     *
     * @param mAppCompatActivity
     */
    public static void getUMInit(Activity mAppCompatActivity) {
        //配置参数
        String qq_id = (String) SpUtils.get("QQAppID", "");
        // Reads the share keys and the analytics app id from preferences, runs preInit then init
        // with the same id, and registers the share platforms. The ".fileprovider" authority built
        // from the package name must match a FileProvider declared for the app for file sharing to
        // work.
        String qq_key = (String) SpUtils.get("QQAppKey", "");
        String wx_id = (String) SpUtils.get("WXAppID", "");
        String wx_key = (String) SpUtils.get("WXAppSecret", "");
        String appID = (String) SpUtils.get("UmengAppID", "");
        {
            // 友盟
            UMConfigure.preInit(mAppCompatActivity, (String) SpUtils.get("UmengAppID", ""), "");
            UMConfigure.init(mAppCompatActivity, appID, "", UMConfigure.DEVICE_TYPE_PHONE, "");
        }

        PlatformConfig.setWeixin(wx_id, wx_key);
        PlatformConfig.setWXFileProvider(AppUtils.getPackageName() + ".fileprovider");
        LogUtil.logInfo("微信：：" + AppUtils.getPackageName() + ".fileprovider");
        PlatformConfig.setQQZone(qq_id, qq_key);
        PlatformConfig.setQQFileProvider(AppUtils.getPackageName() + ".fileprovider");
    }


    /**
     * 我的模块列表
     * @return
     */
    public static List<DefiniteBean.Data> setMySelfFiveSHExaminicon() {
        // Channel checks run in order and the first true one decides the icon set. The
        // getHuaWeiZtkChanne branch adds five entries without the feedback item and reuses the
        // jijin icons; every other branch adds six.
        List<DefiniteBean.Data> mDatas;
        mDatas = new ArrayList<>();
        if (AppUtils.getOppoVivoChanne()) {
            mDatas.add(new DefiniteBean.Data(R.drawable.five_my_coin_package_oppo, "我的钱包"));
            mDatas.add(new DefiniteBean.Data(R.drawable.five_my_jifen_oppo, "我的积分"));
            mDatas.add(new DefiniteBean.Data(R.drawable.five_my_agreement_oppo, "我的协议"));
            mDatas.add(new DefiniteBean.Data(R.drawable.five_connect_kefu_oppo, "联系客服"));
            mDatas.add(new DefiniteBean.Data(R.drawable.five_agree_feedback_oppo, "意见反馈"));
            mDatas.add(new DefiniteBean.Data(R.drawable.my_self_five_more_setting_oppo, "更多设置"));
        } else if (AppUtils.getOppoVivoTJChanne()) {
            mDatas.add(new DefiniteBean.Data(R.mipmap.five_my_coin_package_tj1, "我的钱包"));
            mDatas.add(new DefiniteBean.Data(R.mipmap.five_my_jifen_tj1, "我的积分"));
            mDatas.add(new DefiniteBean.Data(R.mipmap.five_my_agreement_tj1, "我的协议"));
            mDatas.add(new DefiniteBean.Data(R.mipmap.five_connect_kefu_tj1, "联系客服"));
            mDatas.add(new DefiniteBean.Data(R.mipmap.five_agree_feedback_tj1, "意见反馈"));
            mDatas.add(new DefiniteBean.Data(R.mipmap.my_self_five_more_setting_tj1, "更多设置"));
        } else if (AppUtils.getOppoVivoJZ1Channe()) {
            mDatas.add(new DefiniteBean.Data(R.mipmap.five_my_coin_package_jz1, "我的钱包"));
            mDatas.add(new DefiniteBean.Data(R.mipmap.five_my_jifen_jz1, "我的积分"));
            mDatas.add(new DefiniteBean.Data(R.mipmap.five_my_agreement_jz1, "我的协议"));
            mDatas.add(new DefiniteBean.Data(R.mipmap.five_connect_kefu_jz1, "联系客服"));
            mDatas.add(new DefiniteBean.Data(R.mipmap.five_agree_feedback_jz1, "意见反馈"));
            mDatas.add(new DefiniteBean.Data(R.mipmap.my_self_five_more_setting_jz1, "更多设置"));
        } else if (AppUtils.getOppoVivoJiJChanne()) {
            mDatas.add(new DefiniteBean.Data(R.mipmap.five_my_coin_package_jijin, "我的钱包"));
            mDatas.add(new DefiniteBean.Data(R.mipmap.five_my_jifen_jijin, "我的积分"));
            mDatas.add(new DefiniteBean.Data(R.mipmap.five_my_agreement_jijin, "我的协议"));
            mDatas.add(new DefiniteBean.Data(R.mipmap.five_connect_kefu_jijin, "联系客服"));
            mDatas.add(new DefiniteBean.Data(R.mipmap.five_agree_feedback_jijin, "意见反馈"));
            mDatas.add(new DefiniteBean.Data(R.mipmap.my_self_five_more_setting_jijin, "更多设置"));
        } else if (AppUtils.getHuaWeiZtkChanne()) {
            mDatas.add(new DefiniteBean.Data(R.mipmap.five_my_coin_package_jijin, "我的钱包"));
            mDatas.add(new DefiniteBean.Data(R.mipmap.five_my_jifen_jijin, "我的积分"));
            mDatas.add(new DefiniteBean.Data(R.mipmap.five_my_agreement_jijin, "我的协议"));
            mDatas.add(new DefiniteBean.Data(R.mipmap.five_connect_kefu_jijin, "联系客服"));
            mDatas.add(new DefiniteBean.Data(R.mipmap.my_self_five_more_setting_jijin, "更多设置"));
        } else {
            mDatas.add(new DefiniteBean.Data(R.mipmap.five_my_coin_package_chs, "我的钱包"));
            mDatas.add(new DefiniteBean.Data(R.mipmap.five_my_jifen_chs, "我的积分"));
            mDatas.add(new DefiniteBean.Data(R.mipmap.five_my_agreement_chs, "我的协议"));
            mDatas.add(new DefiniteBean.Data(R.mipmap.five_connect_kefu_chs, "联系客服"));
            mDatas.add(new DefiniteBean.Data(R.mipmap.five_agree_feedback_chs, "意见反馈"));
            mDatas.add(new DefiniteBean.Data(R.mipmap.my_self_five_more_setting_chs, "更多设置"));
        }
        return mDatas;
    }


    /**
     * This and each flag method after it return false unconditionally, so code that branches on
     * them always takes the false path.
     */
    public static boolean isKaoBaApp() {
        return false;
    }

    public static boolean isJinRongApp() {
        return false;
    }

    public static boolean isGongChengApp() {
        return false;
    }

    public static boolean isAqJZ() {
        return false;
    }

    public static boolean isJZ2() {
        return false;
    }


    public static boolean isGjsJZ() {
        return false;
    }


    public static boolean isGhsJZ() {
        return false;
    }

    public static boolean isCfeJZ() {
        return false;
    }

    public static boolean isShgJZ() {
        return false;
    }


}
