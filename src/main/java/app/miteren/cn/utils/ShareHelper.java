/*
 * Shares app content to WeChat, WeChat Moments, QQ and Qzone through the Umeng share library.
 * shareFriend and shareWithFind go through shareByOrder, which takes platforms and texts from the
 * matching CourseActionHelper.shareBeans entry; shareWithMedias then shares straight to one
 * platform or opens a share board for several. A board click re-enters shareWithMedias with the
 * chosen platform, routes WeChat shares with mini program data through shareMiniProgram's server
 * request, or, for the find button, checks user status before FindShareDialog. Static fields hold
 * state across these calls, and resetState, run by ShareCallback on each outcome, clears it.
 */
package app.miteren.cn.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.api.ApiRequests2;
import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.ShareBean;
import app.miteren.cn.bean.ShareFriendBean;
import app.miteren.cn.bean.WXXiaoCXBean;
import app.miteren.cn.callback2.TabSelectListener;
import app.miteren.cn.page_module.dialog.FindShareDialog;

import cn.miteren.jlyoutiku.R;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

@Deprecated
public class ShareHelper {
    /**
     * A non-zero showFind enables the extra find button on the share board and its click handling.
     * shareWithFind sets these three fields; resetState and the board's dismiss listener put them
     * back to 0, null and "".
     */
    static int showFind = 0;
    /**
     * When set, anchorView is turned into a saved bitmap by AppUtils.loadAndSaveBitmapFromView and
     * that result is passed to FindShareDialog; with no view, "" is passed instead.
     */
    static View anchorView;
    static String findTag;
    //默认分享渠道
    private final static SHARE_MEDIA[] defaultMedias = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE};

    /**
     * Delegates to shareByOrder without setting the find fields; shareWithFind is the entry point
     * that enables the find button.
     */
    public static void shareFriend(ShareFriendBean shareBean) {
        shareByOrder(shareBean);
    }

    /**
     * The three values go into static fields before sharing because the board's click listener
     * reads them later, when the user taps, not when the board is built. The button appears only
     * if find is non-zero and either anchorView is non-null or findTag is non-empty.
     */
    public static void shareWithFind(ShareFriendBean shareFriendBean, int find, View anchorView, String findTag) {
        ShareHelper.showFind = find;
        ShareHelper.anchorView = anchorView;
        ShareHelper.findTag = findTag;
        shareByOrder(shareFriendBean);
    }

    /**
     * Asks the server for mini program config first. When it says to use the new config, a mini
     * program card goes to WeChat; otherwise WeChat gets the web page. The loading dialog is
     * only used when the activity is a BaseActivity; otherwise the subscriber gets null.
     */
    public static void shareMiniProgram(final ShareFriendBean shareBean) {
        // Nothing happens when the bean or its mini program data is null. For an activity that is
        // not a BaseActivity the request still runs, but with no loading dialog and without
        // setting shareOrAuthStarted.
        if (shareBean == null || shareBean.getMiniProgramData() == null) return;
        BaseActivity activity = null;
        if (shareBean.getActivity() instanceof BaseActivity) {
            activity = (BaseActivity) shareBean.getActivity();
            activity.dialogLoad.showIfActive();
            AppConstants.shareOrAuthStarted = true;
        }
        ApiRequests.getMiniProgramInfo(shareBean.getMiniProgramData()).subscribe(new HttpResultSubscriber(activity != null ? activity.dialogLoad : null) {
            @Override
            public void onSuccessData(Object obj) {
                handleMiniProgramInfo((BaseBean) obj);
            }

            public void handleMiniProgramInfo(BaseBean<WXXiaoCXBean> result) {
                // A ResultCode of 0 is the success branch: isUseNewConfig picks the mini program
                // card, otherwise a web page share goes to WeChat alone, where one platform and
                // dataType 0 skip the board. Any other code only shows the server Message as a
                // toast.
                if (result.ResultCode == 0) {
                    if (result.Data.isUseNewConfig()) shareMiniProgramCard(shareBean, result.Data.getMiniprogram());
                    else shareWithMedias(shareBean, new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN}, 0);
                } else {
                    UIUtils.showToast(result.Message + "");
                }
            }
        });
    }


    /**
     * Finds the first CourseActionHelper.shareBeans entry whose TypeId equals the bean's share
     * order. With channel ids, each id is mapped by toShareMedia, the bean's title, content and
     * URL are rewritten, and the entry's DataType is used; with no ids, no matching entry, or a
     * null or empty list, the two default WeChat platforms and a web page share are used. For
     * example, shareOrder 3 matching an entry with ChannelId {2, 3} and DataType 0 gives {WEIXIN,
     * QQ}, so a board opens.
     */
    private static void shareByOrder(ShareFriendBean shareFriendBean) {
        if (CourseActionHelper.shareBeans != null && CourseActionHelper.shareBeans.size() > 0) {
            boolean isShare = false;
            for (int i = 0; i < CourseActionHelper.shareBeans.size(); i++) {
                ShareBean shareBeanJson = CourseActionHelper.shareBeans.get(i);
                if (shareBeanJson.TypeId == shareFriendBean.getShareOrder()) {
                    //根据分享顺序拿到对应的分享渠道
                    int[] configTypes = shareBeanJson.getChannelId();
                    if (configTypes != null && configTypes.length > 0) {
                        SHARE_MEDIA[] medias = new SHARE_MEDIA[configTypes.length];
                        for (int z = 0; z < configTypes.length; z++) {
                            medias[z] = toShareMedia(configTypes[z]);
                        }
                        // Title and content prefer the config text, filled with getIdAndTitle() as
                        // the extra strings; otherwise the bean's own default is filled with no
                        // extra strings, so any placeholder that reads strings[i] stops the
                        // replacement there and the text comes back as replaced so far.
                        shareFriendBean.setDefaultTitle(!TextUtils.isEmpty(shareBeanJson.Title) ? replaceLinkPlaceholders(shareBeanJson.Title, shareFriendBean.getIdAndTitle()) : replaceLinkPlaceholders(shareFriendBean.getDefaultTitle()));
                        shareFriendBean.setDefaultContent(!TextUtils.isEmpty(shareBeanJson.Content) ? replaceLinkPlaceholders(shareBeanJson.Content, shareFriendBean.getIdAndTitle()) : replaceLinkPlaceholders(shareFriendBean.getDefaultContent()));
                        // Unlike title and content, a missing config Url keeps the bean's default
                        // URL as it is, with no placeholder replacement.
                        shareFriendBean.setDefaultUrl(
                                !TextUtils.isEmpty(shareBeanJson.Url) ? replaceLinkPlaceholders(shareBeanJson.Url,
                                        shareFriendBean.getIdAndTitle()) : shareFriendBean.getDefaultUrl());
                        shareWithMedias(shareFriendBean, medias, shareBeanJson.DataType);
                    } else {//默认分享

                        shareWithMedias(shareFriendBean, defaultMedias, 0);

                    }
                    // Set in both branches so only the first matching entry is used and the
                    // default share below does not run a second time.
                    isShare = true;
                    break;
                }
            }
            if (!isShare) {
                //默认分享
                shareWithMedias(shareFriendBean, defaultMedias, 0);
            }


        } else {//默认分享
            shareWithMedias(shareFriendBean, defaultMedias, 0);
        }
    }

    /**
     * Builds the mini program card and shares it straight to WeChat without a board; title and
     * description are both set from getDescription. It returns early when the bean or its activity
     * is null.
     */
    private static void shareMiniProgramCard(ShareFriendBean shareBean, WXXiaoCXBean.MiniprogramBean xiaoCXBean) {
        if (shareBean == null || shareBean.getActivity() == null) return;
        UMMin web = new UMMin(xiaoCXBean.getWebpageUrl());  // 兼容低版本的网页链接
        // 小程序消息封面图片
        UMImage image = new UMImage(shareBean.getActivity(), xiaoCXBean.getDdImageUrl());
        // 小程序消息 title
        web.setTitle(xiaoCXBean.getDescription());
        // 小程序消息描述
        web.setDescription(xiaoCXBean.getDescription());
        web.setThumb(image);
        // 小程序页面路径
        web.setPath(xiaoCXBean.getPath());
        // 小程序原始 id
        web.setUserName(xiaoCXBean.getUserName());
        ShareCallback shareCallback = new ShareCallback(shareBean, null);
        new ShareAction(shareBean.getActivity()).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareCallback).share();
    }

    /**
     * dataType 0 builds a web page with the launcher icon as thumbnail and the bean's default
     * title and content; any other value treats the default URL as the image source. Two or more
     * platforms open a board whose listener calls back in with just the chosen one; exactly one is
     * shared at once through setPlatform. For example, {WEIXIN, WEIXIN_CIRCLE} opens the board and
     * tapping WEIXIN re-enters with {WEIXIN} and the same dataType. Every call in this class
     * passes at least one platform, which medias[0] relies on.
     */
    private static void shareWithMedias(ShareFriendBean shareFriendBean, SHARE_MEDIA[] medias, int dataType) {
        UMWeb web = null;
        UMImage image = null;
        // One callback instance serves whichever path runs below; it carries the bean, so outcomes
        // toggle its loading dialog and notify its listener.
        ShareCallback shareCallback = new ShareCallback(shareFriendBean, null);
        if (dataType == 0) {//分享网页
            // Construction
            web = new UMWeb(shareFriendBean.getDefaultUrl());
            web.setThumb(new UMImage(shareFriendBean.getActivity(), R.mipmap.ic_launcher));  //缩略图
            web.setTitle(shareFriendBean.getDefaultTitle());
            web.setDescription(shareFriendBean.getDefaultContent());
        } else {//分享图片 local path

            image = new UMImage(shareFriendBean.getActivity(), shareFriendBean.getDefaultUrl());
        }
        ShareAction shareAction = null;
        shareAction = new ShareAction(shareFriendBean.getActivity());
        if (medias.length > 1) {
            shareAction = shareAction.setDisplayList(medias);
            if (showFind != 0 && (anchorView != null || !TextUtils.isEmpty(findTag))) {
                shareAction.addButton("发现", "发现", "umeng_socialize_find", "umeng_socialize_find");
            }
            shareAction.setShareboardclickCallback(new ShareBoardlistener() {
                @Override
                public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                    // The find button is recognised by its label, so this string must stay equal
                    // to the one passed to addButton above.
                    if (showFind != 0 && snsPlatform.mShowWord.equals("发现")) {
                        // Visitors get the prompt dialog's confirm action instead of the status
                        // check.
                        if (UIUtils.getIsVisitor()) {
                            new DialogPrompt(shareFriendBean.getActivity(), 1).onConfirm();
                        } else {
                            // The static fields are copied into locals first because closing the
                            // board resets them, which can happen before the status response
                            // arrives.
                            final int find = showFind;
                            final View anchor = anchorView;
                            final String tag = findTag;
                            // The subscription is kept in the shared list so resetState can
                            // unsubscribe it.
                            subscriptions.add(ApiRequests2.checkUserStatus().subscribe(new HttpResultSubscriber() {
                                @Override
                                public void onSuccessData(Object obj) {
                                    BaseBean<Boolean> result = (BaseBean<Boolean>) obj;
                                    handleSubscribeResult(result);
                                }

                                public void handleSubscribeResult(BaseBean<Boolean> result) {
                                    // Only a ResultCode of 0 with Data true blocks the dialog with
                                    // a muted message; an error code or false opens
                                    // FindShareDialog.
                                    if (result.ResultCode == 0 && result.Data) {
                                        new CustomToast(shareFriendBean.getActivity()).showMessage("您暂被禁言哦，耐心等等吧~");
                                    } else {
                                        FindShareDialog.show(shareFriendBean.getActivity(), find, anchor != null ? AppUtils.loadAndSaveBitmapFromView(anchor) : "", tag);
                                    }
                                }
                            }));
                        }
                        // Returning here keeps a find click from also running a platform share.
                        return;
                    } else {
                        // For WeChat, Moments and QQ shareOrAuthStarted is set. WeChat with mini
                        // program data goes through the mini program request instead of the
                        // single-platform share below.
                        if ((share_media == SHARE_MEDIA.WEIXIN_CIRCLE || share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.QQ)) {
                            AppConstants.shareOrAuthStarted = true;
                            if (share_media == SHARE_MEDIA.WEIXIN && shareFriendBean.getMiniProgramData() != null) {
                                shareMiniProgram(shareFriendBean);
                                return;
                            }
                        }
                    }
                    // Other board clicks end here, calling back in with only the
                    // chosen platform so the direct-share branch runs.
                    shareWithMedias(shareFriendBean, new SHARE_MEDIA[]{share_media}, dataType);
                }
            });
        } else {
            // A single platform skips the board; the share itself starts at the end of this
            // method.
            shareAction.setPlatform(medias[0]);
        }
        // Exactly one of web and image is non-null, chosen by dataType above.
        if (web != null) {
            shareAction.withMedia(web);
        } else if (image != null) {
            shareAction.withMedia(image);
        }
        shareAction.setCallback(shareCallback);
        ShareBoardConfig config = new ShareBoardConfig();
        config.setTitleText("分享至");
        config.setShareboardBackgroundColor(UIUtils.getColor(R.color.white));
        config.setMenuItemBackgroundColor(UIUtils.getColor(R.color.white));
        config.setIndicatorVisibility(false);
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        // A board waits for the user to pick a platform, while a single platform is shared through
        // share() right away.
        if (medias.length > 1) {
            shareAction.open(config);
        } else {
            shareAction.share();
        }
        config.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Not resetState: the find check that a board click started keeps running.
                showFind = 0;
                anchorView = null;
                findTag = "";
            }
        });
    }


    /**
     * Clears the find fields, then unsubscribes every pending request in subscriptions and empties
     * the list. ShareCallback calls it on start, success, error and cancel, so the next share
     * begins with no find state.
     */
    public static void resetState() {
        showFind = 0;
        anchorView = null;
        findTag = "";
        for (Subscription subscription : subscriptions) {
            subscription.unsubscribe();
        }
        subscriptions.clear();

    }


    /**
     * 替换url中的占位符
     */
    public static String replaceLinkPlaceholders(String url, String... strings) {
        if (TextUtils.isEmpty(url)) {//链接为空，就不处理了
            return "";
        }
        LogUtil.logInfo("现在替换的链接是:" + url);

        try {
            // 含登录凭证时不输出替换后的链接
            boolean hasUserKey = false;
            //app_name app名称
            if (url.contains("${app_name}")) {
                url = url.replace("${app_name}", UIUtils.getString(R.string.app_name));
            }
            //app_sign app英文标识
            if (url.contains("${app_sign}")) {
                url = url.replace("${app_sign}", UIUtils.getCurrentZTKSign());

            }
            //app_SysClassId 当前分站id,
            if (url.contains("${app_SysClassId}")) {
                url = url.replace("${app_SysClassId}", UIUtils.getCurrentZTKId());

            }
            //app_ExamId  当前考试id
            if (url.contains("${app_ExamId}")) {
                url = url.replace("${app_ExamId}", UIUtils.getExamID());
            }
            //app_SubjectId  当前科目id
            if (url.contains("${app_SubjectId}")) {
                url = url.replace("${app_SubjectId}", UIUtils.getSubjectID());

            }
            //用户名
            if (url.contains("${user_username}")) {
                url = url.replace("${user_username}", UIUtils.getUserName());
            }

            //nickename 用户昵称
            if (url.contains("${user_nikename}")) {
                url = url.replace("${user_nikename}", UIUtils.getNickName());
            }

            //试题id
            if (url.contains("${Question_Id}")) {
                // Appending "" makes a null entry appear as the text "null", while the
                // isEmpty-guarded entries below turn null into "".
                url = url.replace("${Question_Id}", strings[0] + "");
            }
            //试题的题文内容
            if (url.contains("${Question_content}")) {
                url = url.replace("${Question_content}", strings[1] + "");


            }

            //试卷id
            if (url.contains("${TestPaper_Id}")) {
                url = url.replace("${TestPaper_Id}", strings[0] + "");
            }

            //考试成绩
            if (url.contains("${TestPaper_Score}")) {
                url = url.replace("${TestPaper_Score}", strings[1] + "");
            }

            //试卷类型
            if (url.contains("${TestPaper_paperType}")) {
                url = url.replace("${TestPaper_paperType}", strings[0] + "");
            }
            //课时标题
            if (url.contains("${classhour_title}")) {
                url = url.replace("${classhour_title}", TextUtils.isEmpty(strings[1]) ? "" : strings[1]);
            }
            //课时id
            if (url.contains("${classhour_Id}")) {
                url = url.replace("${classhour_Id}", TextUtils.isEmpty(strings[0]) ? "" : strings[0]);
            }
            //直播主题
            if (url.contains("${live_title}")) {
                url = url.replace("${live_title}", TextUtils.isEmpty(strings[1]) ? "" : strings[1]);
            }
            //直播id
            if (url.contains("${live_activityId}")) {
                url = url.replace("${live_activityId}", TextUtils.isEmpty(strings[0]) ? "" : strings[0]);
            }

            //直播-授老师
            if (url.contains("${live_TeacherName}")) {
                url = url.replace("${live_TeacherName}", strings[2] + "");
            }


            //考试的英文sign
            if (url.contains("${exam_sign}")) {
                url = url.replace("${exam_sign}", UIUtils.getCurrentExamSign());
            }

            //Products_Id  产品Id
            if (url.contains("${Products_Id}")) {
                url = url.replace("${Products_Id}", strings[2] + "");
            }
            // user_key
            if (url.contains("${user_key}")) {
                url = url.replace("${user_key}", UIUtils.getLoginToken());
                hasUserKey = true;

            }

            //app_VersionNo
            if (url.contains("${app_VersionNo}")) {
                url = url.replace("${app_VersionNo}", UIUtils.getVersionCode(UIUtils.getContext()));


            }


            //project_Id
            if (url.contains("${project_Id}")) {
                url = url.replace("${project_Id}", !TextUtils.isEmpty(strings[0]) ? strings[0] : "");
            }

            if (!hasUserKey) {
                LogUtil.logInfo("现在替换之后的链接是:" + url);
            }
        } catch (Exception e) {

        }
        // Any exception, such as an index past the end of strings, ends the replacement early; the
        // string built up to that point is returned, since the steps run in the fixed order above.
        return url;
    }


    /**
     * Maps a config channel id: 1 to WeChat Moments, 2 to WeChat, 3 to QQ, and every other value,
     * 0 and negatives included, to Qzone.
     */
    private static SHARE_MEDIA toShareMedia(int configType) {

        if (configType == 1) {
            //朋友圈  WEIXIN_CIRCLE
            return SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (configType == 2) {
            //微信 WEIXIN
            return SHARE_MEDIA.WEIXIN;
        } else if (configType == 3) {
            //QQ QQ
            return SHARE_MEDIA.QQ;
        } else {
            //空间 QZONE
            return SHARE_MEDIA.QZONE;
        }
    }


    /**
     * Reports share progress in one of two ways. With a bean, start shows and the other outcomes
     * hide the activity's loading dialog, and success also calls the bean's listener; without a
     * bean, the TabSelectListener gets 1 on start, 2 on success, 3 on error and 4 on cancel. Every
     * callback first calls resetState, except onCancel, which shows its toast before it.
     */
    private static class ShareCallback implements UMShareListener {
        ShareFriendBean shareBean;
        TabSelectListener listener;

        ShareCallback(ShareFriendBean shareBean, TabSelectListener listener) {
            this.shareBean = shareBean;
            this.listener = listener;
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            resetState();
            UIUtils.showToast("请稍等...");
            if (shareBean != null) {
                if (shareBean.getActivity() instanceof BaseActivity) {
                    showLoading((BaseActivity) shareBean.getActivity());
                }
            } else if (listener != null) {
                listener.onTabSelected(1);
            }

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            resetState();
            UIUtils.showToast("分享成功");
            if (shareBean != null) {
                if (shareBean.getActivity() instanceof BaseActivity) {
                    hideLoading((BaseActivity) shareBean.getActivity());
                }
                if (shareBean.getListener() != null) {
                    shareBean.getListener().success();
                }

            } else if (listener != null) {
                listener.onTabSelected(2);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            resetState();
            String msg = "分享失败";
            // The failure toast gains a not-installed hint only when the throwable's message
            // contains "2008"; WEIXIN and WEIXIN_CIRCLE name WeChat and every other platform names
            // QQ.
            if (throwable != null && !TextUtils.isEmpty(throwable.getMessage()) && throwable.getMessage().contains("2008")) {
                if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                    msg += ",没有安装微信";
                } else {
                    msg += ",没有安装QQ";
                }
            }
            UIUtils.showToast(msg);
            if (shareBean != null) {
                if (shareBean.getActivity() instanceof BaseActivity) {
                    hideLoading((BaseActivity) shareBean.getActivity());
                }
            } else if (listener != null) {
                listener.onTabSelected(3);
            }

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            UIUtils.showToast("分享取消");
            resetState();
            if (shareBean != null) {
                if (shareBean.getActivity() instanceof BaseActivity) {
                    hideLoading((BaseActivity) shareBean.getActivity());
                }
            } else if (listener != null) {
                listener.onTabSelected(4);
            }

        }

    }


    /**
     * True only when there is an activity with a loading dialog; hideLoading repeats the same
     * check inline.
     */
    private static boolean hasLoadDialog(BaseActivity activity) {
        return activity != null && activity.dialogLoad != null;
    }

    private static void showLoading(BaseActivity activity) {
        if (hasLoadDialog(activity)) {
            activity.dialogLoad.showIfActive();
        }
    }

    private static void hideLoading(BaseActivity activity) {
        if (activity != null) {
            if (activity.dialogLoad != null) {
                activity.dialogLoad.dismissSafely();
            }
        }
    }

    /**
     * 分享图片到朋友圈
     *
     * @param activity
     * @param bitmap
     */
    public static void shareImageToWeixinCircle(Activity activity, Bitmap bitmap, final TabSelectListener listener) {
        ShareAction shareAction = new ShareAction(activity);
        UMImage image = new UMImage(activity, bitmap);
        shareAction.withMedia(image);
        shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
        // Passing a null bean makes ShareCallback report through the listener codes and never
        // touch a loading dialog; the two methods below work the same way.
        shareAction.setCallback(new ShareCallback(null, listener));
        shareAction.share();
    }

    /**
     * 分享图片到微信
     *
     * @param activity
     * @param bitmap
     */
    public static void shareImageToWeixin(Activity activity, Bitmap bitmap, final TabSelectListener listener) {
        ShareAction shareAction = new ShareAction(activity);
        UMImage image = new UMImage(activity, bitmap);
        shareAction.withMedia(image);
        shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
        shareAction.setCallback(new ShareCallback(null, listener));
        shareAction.share();
    }

    /**
     * 分享网页到微信
     *
     * @param activity
     * @param shareUrl
     */


    public static void shareWebToWeixin(Activity activity, String shareUrl, String title, String content, final TabSelectListener listener) {
        ShareAction shareAction = new ShareAction(activity);
        // Construction
        UMWeb web = new UMWeb(shareUrl);
        web.setThumb(new UMImage(activity, R.mipmap.ic_launcher));  //缩略图
        web.setTitle(title);//标题
        web.setDescription(content);//描述

        shareAction.withMedia(web);
        shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
        shareAction.setCallback(new ShareCallback(null, listener));
        shareAction.share();
    }

    /**
     * Pending requests started from the share board; filled by the find button's status check and
     * emptied by resetState.
     */
    public static List<Subscription> subscriptions = new ArrayList<>();





    private static void shareToMedia(ShareFriendBean shareFriendBean, SHARE_MEDIA media) {

    }

    private static void shareWithFlag(ShareFriendBean shareFriendBean, boolean sureExist) {

    }


    private static void clearLoading(BaseActivity activity) {

    }
}
