/*
 * Collects course actions shared by the recorded-play and live screens. It shows a bottom purchase
 * popup whose buttons call back into the RecordPlayActivity or LivingActivity that opened it. It
 * shares a course and, once the share succeeds, submits an unlock record to the server. It routes
 * ad and web-page actions to UIUtils.startType by type and action code. Every share method funnels
 * into shareCourseFull, which ties the share-success callback to submitUnlockRecord.
 * dispatchLivingQuestion turns a live-question bean into a CourseJsInterBean, so it follows the
 * same routing as dispatchCourseJsAction.
 */
package app.miteren.cn.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.miteren.cn.activity.LivingActivity;
import app.miteren.cn.activity.RecordPlayActivity;
import app.miteren.cn.activity.ShengJiSeverActivity;
import app.miteren.cn.bean.CourseJsInterBean;
import app.miteren.cn.bean.LivingGetQuestionBean;
import app.miteren.cn.bean.ShareBean;
import app.miteren.cn.bean.ShareFriendBean;
import app.miteren.cn.bean.ShareMiniProgramData;
import app.miteren.cn.bean.StudyADBean;
import app.miteren.cn.bean.SubmitLockWay;
import app.miteren.cn.interf.OnUserShareResultListener;
import app.miteren.cn.page_module.vip.activity.MyVipActivity;

import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;

import java.util.List;

/**
 * 课程操作相关从RecordPlayActivity与LivingActivity中抽出来的公共处理
 */

public class CourseActionHelper {
    /**
     * Static, so one list is shared by every caller for the life of the process; setShareBeans
     * replaces it as a whole.
     */
    public static List<ShareBean> shareBeans;

    /**
     * Shows a full-screen popup with the single-class price and the package price. The click
     * handlers check the runtime activity type, so for any activity other than RecordPlayActivity
     * or LivingActivity the buttons only dismiss the popup.
     */
    public static void showCoursePurchasePopup(  final Activity activity, String warning,boolean isSingleProduct,boolean canSingleBuy, String oneprice, String totalprice, String openBtnTitle, final  String productId) {
        final CustomToast toast = new CustomToast(activity);
        String loginToken = (String) SpUtils.get(UIUtils.getContext(), "username", "");
        final View contentView = UIUtils.inflate(R.layout.item_course_popwindow);

        final TextView course_pop_warning = (TextView) contentView.findViewById(R.id.course_pop_warning);
        final TextView totalPrice = (TextView) contentView.findViewById(R.id.course_pop_totalprice);
        final TextView onePrice = (TextView) contentView.findViewById(R.id.course_pop_oneprice);
        course_pop_warning.setText(""+warning);
        totalPrice.setText(""+totalprice);
        // The single-price button is hidden for a single product, and also for a package when
        // canSingleBuy is false; only a package that allows single purchase shows both prices.
        if (isSingleProduct){
            onePrice.setVisibility(View.GONE);
        }else {
            onePrice.setText(""+oneprice);

            if (!canSingleBuy) {
                onePrice.setVisibility(View.GONE);
                onePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
        // MATCH_PARENT in both directions makes the popup cover the screen, so the translucent
        // background set below dims the whole page behind it.
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        // Focusable lets the popup take the back key and input while it is shown.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x50000000));
        View rootView = activity.findViewById(android.R.id.content);
        // Anchors on the first child of the activity's content frame; the cast and getChildAt(0)
        // require that a content view has already been set.
        popupWindow.showAtLocation(((ViewGroup) rootView).getChildAt(0), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        onePrice.setOnClickListener(new View.OnClickListener() {//购买单个课程

            @Override
            public void onClick(View view) {
                // When single purchase is not allowed the tap only shows a toast; otherwise the
                // product id goes to the purchase method of whichever activity is showing the
                // popup.
                if (!canSingleBuy) {
                    toast.showMessage("该课时暂时不支持单买");
                } else {
                    if(activity instanceof  RecordPlayActivity){
                        ((RecordPlayActivity) activity).buyCourse(productId);
                    }
                    if(activity instanceof  LivingActivity){
                        ((LivingActivity)activity).buyClassHour(productId);
                    }
                }
                // Runs on both paths, so the popup closes even after the toast.
                popupWindow.dismiss();
            }
        });
        // Buys the whole package through the activity's own handler and ignores productId.
        totalPrice.setOnClickListener(new View.OnClickListener() {//购买包
            @Override
            public void onClick(View view) {
                if(activity instanceof  RecordPlayActivity){
                    ((RecordPlayActivity) activity).startBuy();
                }
                if(activity instanceof  LivingActivity){
                    ((LivingActivity)activity).onBuyClick();
                }
                popupWindow.dismiss();
            }
        });
        // Closes without buying anything; course_pop_bg_tv below does the same, so a tap on it
        // acts as a cancel.
        contentView.findViewById(R.id.course_pop_cancel).setOnClickListener(new View.OnClickListener() {//关闭该窗口
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        contentView.findViewById(R.id.course_pop_bg_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }

    //分享课程包
    public static void shareCourse(final Context context, final String courseId, final int unlockType, final int unlockWay, final Handler resultHandler,final String pickTitle, String desc, String url, final int sharePlatform) {
        // A plain share with no mini-program data and request code 0, reached through
        // shareCourseMiniProgram.
        shareCourseMiniProgram(context,courseId,unlockType,unlockWay,resultHandler,pickTitle,desc,url,sharePlatform,null);
    }

    //分享课程包
    public static void shareCourseWithMode(final Context context, final String courseId, final int unlockType, final int unlockWay, final Handler resultHandler,final String pickTitle, String desc, String url, final int sharePlatform, int requestCode) {
        // Same as shareCourse but passes the caller's request code through to ShareUtils, with no
        // mini-program data.
        shareCourseFull(context,courseId,unlockType,unlockWay,resultHandler,pickTitle,desc,url,sharePlatform,null,requestCode);
    }

    /**
     * 分享小程序
     * @param context  上下文
     * @param courseId 解锁产品id
     * @param resultHandler 接收解锁记录提交结果
     * @param mMiniProgramData 小程序数据
     */
    public static void shareCourseMiniProgram(final Context context, final String courseId, final int unlockType, final int unlockWay, final Handler resultHandler, final String pickTitle, String desc, String url, final int sharePlatform, ShareMiniProgramData mMiniProgramData) {
        // Fixes the request code at 0; the mini-program data is passed on unchanged.
        shareCourseFull(context,courseId,unlockType,unlockWay,resultHandler,pickTitle,desc,url,sharePlatform,mMiniProgramData,0);
    }


    /**
     * The context is cast to Activity, so passing a non-Activity context throws
     * ClassCastException. The unlock record is submitted only from the success callback, so a
     * share that is cancelled or fails sends nothing. pickTitle, desc and url become the share
     * content.
     */
    public static void shareCourseFull(final Context context, final String courseId, final int unlockType, final int unlockWay, final Handler resultHandler,final String pickTitle, String desc, String url, final int sharePlatform,ShareMiniProgramData mMiniProgramData,int requestCode) {
        ShareFriendBean friendBean = new ShareFriendBean((Activity) context,pickTitle, desc, url, new OnUserShareResultListener() {
            @Override
            public void success() {// 分享成功回调
                submitUnlockRecord(courseId, unlockType, unlockWay,resultHandler);
            }
        }, sharePlatform);
        friendBean.setMiniProgramData(mMiniProgramData);
        ShareUtils.shareWithRequestCode(friendBean,null,requestCode);
    }

    /**
     * 提交解锁记录
     * @param resultHandler 结果消息的msg.what为20
     */
    public static void submitUnlockRecord(String courseId, int unlockType, int unlockWay, Handler resultHandler) {
        SubmitLockWay.SubmitLockWayData submitLockWayData = new SubmitLockWay.SubmitLockWayData();
        SubmitLockWay submitLockWay = new SubmitLockWay(submitLockWayData);
        submitLockWayData.ID = courseId;
        submitLockWayData.UnlockType = unlockType;
        submitLockWayData.UnlockWay = unlockWay;
        submitLockWayData.username = UIUtils.getUserName();
        submitLockWayData.ApplicationID= UIUtils.getCurrentZTKId();
        // The wrapper is serialised once for the log and again for the request body; both strings
        // are built from the same filled-in data.
        DebugLog.logInfo("分享插入json:"+new Gson().toJson(submitLockWay));
        String submitLockWayUrl = ApiUrls.TIKU_API_PREFIX_BASE + "UnlockHistory/Insert";
        HttpTask httpTask = new HttpTask(UIUtils.getContext(), resultHandler, submitLockWayUrl, new Gson().toJson(submitLockWay), 20);
        httpTask.execute();

    }

    /**
     * A null ad does nothing. The ad event is tracked only when both module and action are
     * non-empty, and the target is then opened by type and type_action. For example, type 2 with
     * type_action 10 sends DataType as the id and Title as the text, with the last flag false.
     */
    public static void openAdAction(StudyADBean.StudyADData data,String adModule, String adAction) {
        if (data == null) return;
        if (!TextUtils.isEmpty(adModule) && !TextUtils.isEmpty(adAction)) {
            // The fifth argument is true only when adAction is exactly 弹窗; the last one maps the
            // ad's type pair through EventTracker.findActionForTarget.
            EventTracker.trackAdEvent("", data.ID, adModule, adAction, "弹窗".equals(adAction), data.url, EventTracker.findActionForTarget(data.type, data.type_action));
        }
        // This branch also passes vipLevel. The link falls back to url_link only when url is null,
        // not when it is an empty string.
        if (data.type == 1 && data.type_action == 13) {
            UIUtils.startType(UIUtils.getContext(), data.ID, "" + data.type, "" + data.type_action,
                    data.url == null ? data.url_link : data.url, data.ProductId, null, true,data.vipLevel,"");
        } else if (data!=null&&data.type==2&&(data.type_action==6||data.type_action==7)){
            // Uses TagID as the id, and an empty or null Title becomes an empty string.
            UIUtils.startType(UIUtils.getContext(), data.TagID, "" + data.type, "" + data.type_action,
                    TextUtils.isEmpty(data.Title) ? "" : data.Title  , "", null, true);
        }else if(data.type==2&&(data.type_action==8||data.type_action==10)){
            UIUtils.startType(UIUtils.getContext(),data.DataType+"", data.type+"",""+data.type_action,
                    data.Title,"",null,false);
        }else if(data.type==2&&data.type_action==18){
            UIUtils.startType(UIUtils.getContext(),data.DataType+"", data.type+"",""+data.type_action,
                    data.Title,"",null,false);
        }else if(data.type==7){
            // The mini-program case uses AppUtils.getContext, OriginalId as the id and MiniproUrl
            // as the link.
            UIUtils.startType(AppUtils.getContext(),data.OriginalId, data.type+"",data.type_action+"",data.MiniproUrl,"","",true);
        }else {

            // Every other type pair takes the same url, url_link and ProductId path as the 1/13
            // case, but without vipLevel.
            UIUtils.startType(UIUtils.getContext(), data.ID, "" + data.type, "" + data.type_action, data.url == null ? data.url_link : data.url, data.ProductId, null, true);
        }
    }


    /**
     * Picks which Data fields become the id, link and product arguments of UIUtils.startType from
     * the Type and TypeAction pair; every branch with Data passes Data.ExamId. A null bean returns
     * before anything, including the log line at the end.
     */
    public static void dispatchCourseJsAction(CourseJsInterBean data){
        if (data == null) return;
        if(data.Data != null) {
            if (data.Type==2&&(data.TypeAction == 6||data.TypeAction == 7)) {
                UIUtils.startType(UIUtils.getContext(),
                        data.Data.TagID, data.Type + "",
                        data.TypeAction + "",
                        TextUtils.isEmpty(data.Data.Title) ? "" : data.Data.Title,
                        "", data.Data.ExamId, true);
            }else if (data.Type==2&&data.TypeAction == 12){
                // Prefers SectionID and falls back to ChapterID when it is empty; the last flag is
                // true only when ChapterID is non-empty. For example, an empty SectionID with
                // ChapterID "c1" gives id "c1" and flag true.
                UIUtils.startType(UIUtils.getContext(),
                        TextUtils.isEmpty(data.Data.SectionID) ? data.Data.ChapterID : data.Data.SectionID,
                        data.Type + "",
                        data.TypeAction + "",
                        null,
                        null,
                        data.Data.ExamId,
                        TextUtils.isEmpty(data.Data.ChapterID) ? false : true);

            } else if (data.Type == 2&&(data.TypeAction == 8 || data.TypeAction == 10)) {
                UIUtils.startType(UIUtils.getContext(), data.Data.DataType, data.Type + "", data.TypeAction + "", data.Data.Title, "",data.Data.ExamId, false);
            } else if (data.Type == 1&&data.TypeAction == 3) {
                // Pay action: the id is empty and appcart_payfor is passed as text in the link
                // position.
                UIUtils.startType(UIUtils.getContext(), "", data.Type + "", data.TypeAction + "", "" + data.Data.appcart_payfor, "",data.Data.ExamId, true);
            } else if (data.Type==1&&data.TypeAction == 6) {
                // Uses the order number as the id.
                UIUtils.startType(UIUtils.getContext(), data.Data.orderNumber, data.Type + "", data.TypeAction + "", "", "",data.Data.ExamId, true);
            }else if (data.Type==1&&data.TypeAction == 12) {
                // Uses OrderCreateType as the id and sends ProductId as the product.
                UIUtils.startType(UIUtils.getContext(), data.Data.OrderCreateType, data.Type + "",data.TypeAction + "","",data.Data.ProductId,data.Data.ExamId,true);
            }else if (data.Type==2&&(data.TypeAction==16||data.TypeAction==17)){
                // For action 16 the id is SubjectId and the product slot is empty; for 17 the id
                // is mockId and SubjectId moves into the product slot.
                UIUtils.startType(UIUtils.getContext(), data.TypeAction==16?data.Data.SubjectId:data.Data.mockId, data.Type + "", data.TypeAction + "", "", data.TypeAction==17?data.Data.SubjectId:"",data.Data.ExamId, true);
            }else if(data.Type==2&&data.TypeAction==18){
                UIUtils.startType(UIUtils.getContext(),data.Data.DataType, data.Type+"",data.TypeAction+"",
                        data.Data.Title,"",data.Data.ExamId,false);
            } else { //其它
                // The two calls differ only in the last boolean: false when a url is present, true
                // when it is empty or null.
                if (!TextUtils.isEmpty(data.Data.url)) {
                    UIUtils.startType(UIUtils.getContext(), data.Data.ID, data.Type + "", data.TypeAction + "", data.Data.url, data.Data.ProductId,data.Data.ExamId, false,data.Data.vipLevel,data.Data.SubjectId);
                } else {
                    UIUtils.startType(UIUtils.getContext(), data.Data.ID, data.Type + "", data.TypeAction + "", data.Data.url, data.Data.ProductId,data.Data.ExamId, true,data.Data.vipLevel,data.Data.SubjectId);
                }
            }
        }else {
            // Reached only when Data is null, so every ternary takes its fallback: exam and
            // subject come from UIUtils, and vipLevel is empty.
            UIUtils.startType(UIUtils.getContext(), "", data.Type + "", data.TypeAction + "", "", "",data.Data!= null?data.Data.ExamId:UIUtils.getExamID(), true,data.Data!= null?data.Data.vipLevel:"",data.Data!= null?data.Data.SubjectId:UIUtils.getSubjectID());
        }
        DebugLog.logInfo("点击的模块type："+data.Type+";;typeaction:"+data.TypeAction);
    }

    /**
     * With member service on, opens MyVipActivity with 24 and 题库升级 and tracks 开通会员; otherwise
     * opens the upgrade screen and tracks 去升级.
     */
    public static void upgradeOrOpenVip(Activity activity) {
        if (AppUtils.isOpenMemberService()){
            MyVipActivity.start(activity,"",24,"题库升级");
            EventTracker.trackIconClick("开通会员");
        } else {
            openUpgradeService(activity,0);
            EventTracker.trackIconClick("去升级");
        }
    }

    /**
     * Starts ShengJiSeverActivity for a result with request code 133, so the calling activity's
     * onActivityResult receives code 133. isFromVaUpgrade is forwarded as the IsFromVAUpgrade
     * extra.
     */
    public static void openUpgradeService(Activity activity,int isFromVaUpgrade) {
        Intent intent = new Intent(UIUtils.getContext(), ShengJiSeverActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("IsFromVAUpgrade",isFromVaUpgrade);
        intent.putExtra("titleStr", "升级服务");
        activity.startActivityForResult(intent,133);
    }

    public static void setShareBeans(List<ShareBean> shareBeans) {
        CourseActionHelper.shareBeans = shareBeans;
    }

    /**
     * Does nothing unless both a login token and an exam id are present. Otherwise it copies the
     * question fields one by one into a fresh CourseJsInterBean.Data, so the live question routes
     * exactly like a web-page action.
     */
    public static void dispatchLivingQuestion(LivingGetQuestionBean bean) {
        if (TextUtils.isEmpty(UIUtils.getLoginToken()) || TextUtils.isEmpty(UIUtils.getExamID())){
            return;
        }
        CourseJsInterBean.Data data = new CourseJsInterBean.Data();
        data.appcart_payfor = bean.appcart_payfor;
        data.ChapterID = bean.ChapterID;
        data.DataType = bean.DataType;
        data.ID = bean.ID;
        data.ProductId = bean.ProductId;
        data.SectionID = bean.SectionID;
        data.TagID = bean.TagID;
        data.Title = bean.Title;
        data.url = bean.url;
        data.orderNumber = bean.orderNumber;
        data.SubjectId = bean.SubjectId;
        data.mockId = bean.mockId;
        data.vipLevel = bean.vipLevel;
        data.ExamId = bean.ExamId;
        data.ExamName = bean.ExamName;
        CourseJsInterBean courseJsInterBean = new CourseJsInterBean();
        courseJsInterBean.Data = data;
        // Type and TypeAction arrive as strings; empty or null becomes 0, and non-numeric text
        // such as "2a" makes Integer.parseInt throw NumberFormatException.
        courseJsInterBean.Type = !TextUtils.isEmpty(bean.Type) ? Integer.parseInt(bean.Type) : 0;
        courseJsInterBean.TypeAction = !TextUtils.isEmpty(bean.TypeAction) ? Integer.parseInt(bean.TypeAction) : 0;
        dispatchCourseJsAction(courseJsInterBean);
    }
}
