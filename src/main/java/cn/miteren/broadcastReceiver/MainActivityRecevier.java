/*
 * Reacts to push-service broadcasts by branching on the intent action. Registration,
 * custom-message, rich-push and connection actions are only logged. For a received notification,
 * it parses the JSON extra into a LivingGetQuestionBean, may open ZhiBoDialog, and plays a sound
 * through one shared static MediaPlayer. For an opened notification, it either starts MainActivity
 * with the bean or hands the bean to PushUtils and showPushMessage. Exceptions thrown inside
 * onReceive are printed and swallowed.
 */
package cn.miteren.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;

import app.miteren.cn.base.BaseApplication;
import app.miteren.cn.bean.LivingGetQuestionBean;
import app.miteren.cn.page_module.MainActivity;
import app.miteren.cn.utils.LogUtils;
import app.miteren.cn.utils.MessageUtils;
import app.miteren.cn.utils.PushUtils;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.utils.ZhiBoDialog;

import cn.miteren.application.SysApplication;
import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;

public class MainActivityRecevier extends BroadcastReceiver {
    private static final String TAG = "JPush";
    /**
     * Shared by every receiver instance so that only one alert sound plays at a time; it is
     * non-null from creation until playback completes.
     */
    private static MediaPlayer ringPlayer;

    @Override
    public void onReceive(final Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        LogUtils.d("[MyReceiver] onReceive - " + intent.getAction() + ", extras: ");
        try {
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                LogUtils.d("[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                LogUtils.d("[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.EXTRA") + ";message:" + bundle.getString("cn.jpush.android.MESSAGE"));
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                String result = bundle.getString("cn.jpush.android.ALERT");
                LogUtils.d("MyReceiver result:" + result);
                final String extra = (String) bundle.get("cn.jpush.android.EXTRA");
                LogUtils.d("extra:" + extra);
                // Gson maps the JSON extra onto the bean, and its Type, TypeAction, ring,
                // vipLevel, ExamId and ExamName fields drive everything below.
                LivingGetQuestionBean livingGetQuestionBean = new Gson().fromJson(extra, LivingGetQuestionBean.class);
                LogUtils.d("ACTION_NOTIFICATION_OPENED type:"+livingGetQuestionBean.Type+";typeAction:"+livingGetQuestionBean.TypeAction);
                /**
                 * 首页存在、未在直播间且应用未在前台时，弹出提示框
                 */

                if (SysApplication.getInstance().isActivityExist("mainActivity")
                        && !SysApplication.getInstance().isActivityExist("livingActivity")
                        && !SysApplication.isAppForeground()) {
                    Intent intent1 = new Intent(UIUtils.getContext(), ZhiBoDialog.class);
                    intent1.putExtra("bean", livingGetQuestionBean);
                    intent1.putExtra("dialogContent", result);
                    // Needed because the start comes from a receiver context rather than an
                    // activity; the dialog receives the bean and the notification alert text.
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);
                }

                // No sound plays while the living activity exists. Ring 1 also marks live content
                // unread, ring 2 only plays a sound, and any other value does nothing.
                if(!SysApplication.getInstance().isActivityExist("livingActivity")) {
                    if (livingGetQuestionBean.ring == 1 ) {
                        try {
                            SpUtils.put(UIUtils.getContext(),"LIVE_UNREAD",true);
                            //播放提示音
                            if (ringPlayer == null) {
                                ringPlayer = MediaPlayer.create(UIUtils.getContext(), R.raw.living_voice);
                                // Releasing and clearing the player on completion lets the next
                                // push create a fresh one.
                                ringPlayer.setOnCompletionListener(mp -> { mp.release(); ringPlayer = null; });
                                ringPlayer.start();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (livingGetQuestionBean.ring == 2) {
                        try {
                            //播放提示音
                            if (ringPlayer == null) {
                                ringPlayer = MediaPlayer.create(UIUtils.getContext(), R.raw.everyday_voice);
                                ringPlayer.setOnCompletionListener(mp -> { mp.release(); ringPlayer = null; });
                                ringPlayer.start();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                LogUtils.d("[MyReceiver] 用户点击打开了通知");
                final String extra =(String)bundle.get("cn.jpush.android.EXTRA") ;
                String result = (String) bundle.get("cn.jpush.android.ALERT");
                LogUtils.d("ACTION_NOTIFICATION_OPENED extra:"+extra);
                LivingGetQuestionBean livingGetQuestionBean = new Gson().fromJson(extra, LivingGetQuestionBean.class);
                LogUtils.d("ACTION_NOTIFICATION_OPENED type:"+livingGetQuestionBean.Type+";typeAction:"+livingGetQuestionBean.TypeAction);
                /**
                 没有打开的页面时 打开应用首页
                 *
                 */
                if(BaseApplication.activityStack.size()==0){
                    Intent i = new Intent(UIUtils.getContext(), MainActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if(livingGetQuestionBean!=null) {
                        // The bean travels to MainActivity as an extra instead of being handled
                        // here.
                        i.putExtra("LivingGetQuestionBean", livingGetQuestionBean);
                    }
                    context.startActivity(i);
                }else{
                    // With activities open, the push is handled at once: PushUtils acts on the
                    // bean, then the alert text is shown with a label derived from Type and
                    // TypeAction.
                    PushUtils.handlePush(livingGetQuestionBean);
                    showPushMessage(livingGetQuestionBean.Type,livingGetQuestionBean.TypeAction,result,
                            livingGetQuestionBean.vipLevel,livingGetQuestionBean.ExamId,livingGetQuestionBean.ExamName);
                }

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                LogUtils.d("[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                LogUtils.d("[MyReceiver] 用户收到到 CONNECTION CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    //根据消息类型取得标题后显示推送消息
    public static void showPushMessage(String type,String typeAction,String content,String vipLevel,String examId,String parentName){
        // Nothing is shown unless both type and typeAction are non-empty; both must be integer
        // strings, or parseInt throws to the caller.
        if(!TextUtils.isEmpty(type) && !TextUtils.isEmpty(typeAction)){
            int i = Integer.parseInt(type);
            int j = Integer.parseInt(typeAction);
            // For type 1 with action 13 and a non-empty vipLevel, the title comes from the
            // vipLevel comparison chain; every other case, for example type "2" with action "5",
            // takes getTypeLabel(2, 5).
            if(i ==1 && j==13 && !TextUtils.isEmpty(vipLevel)){
                vipLevel = vipLevel.equals("24")?"":vipLevel.equals("62")?"":
                        vipLevel.equals("63")?"":"";
            }else{
                vipLevel = MessageUtils.getTypeLabel(i,j);
            }
            // The reused vipLevel parameter now holds the title, which is passed along with the
            // content, the exam id and the exam name.
            MessageUtils.showMessage(content,vipLevel,examId,parentName);
        }
    }
}
