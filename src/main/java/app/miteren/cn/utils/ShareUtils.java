/*
 * Shows a share-channel picker and sends a title, text and link to social platforms through the
 * Umeng ShareAction API. The public share overloads all lead to dispatchShare. It looks in
 * CourseActionHelper.shareBeans for a template that matches the bean's share order, fills the
 * template's ${...} placeholders with replaceTemplateVars and writes the results back into the
 * bean. showChannelPicker then filters the channels and either opens a ShareDialog or shares at
 * once. shareToChannel builds a web card or an image and sets AppConstants.shareOrAuthStarted, and
 * ShareListener reports the outcome to the bean's listener or to a TabSelectListener. The
 * mini-program, bitmap and plain-link helpers skip the template step.
 */
package app.miteren.cn.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.api.ApiRequests2;
import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.SHARE_CHANNEL;
import app.miteren.cn.bean.ShareBean;
import app.miteren.cn.bean.ShareChannelBean;
import app.miteren.cn.bean.ShareFriendBean;
import app.miteren.cn.bean.WXXiaoCXBean;
import app.miteren.cn.callback2.TabSelectListener;
import app.miteren.cn.page_module.dialog.FindShareDialog;
import app.miteren.cn.view.share.ShareDialog;

import cn.miteren.jlyoutiku.R;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 分享工具类
 */
public class ShareUtils {

    /**
     * 不传view
     */
    public static void share(ShareFriendBean shareBean, Map<String, String> customizeBean) {
        // Uses the two default channels, no card view and fallback data type 0. Position 0 makes
        // filterChannels drop FIND on this path.
        shareToChannels(shareBean, defaultChannels, customizeBean);
    }

    public static void shareWithRequestCode(ShareFriendBean shareBean, Map<String, String> customizeBean, int requestCode) {

        // Zero becomes the fallback data type (a web card), and the caller's requestCode goes into
        // the index slot, which dispatchShare passes to ShareDialog as its request code.
        int DEFAULT_SHARE_REQUEST_CODE = 0;
        shareToChannelsWithIndex(shareBean, defaultChannels, customizeBean, DEFAULT_SHARE_REQUEST_CODE, requestCode);
    }


    /**
     * @param shareChannels 分享渠道 可根据需要传
     * @param customizeBean 模板数据
     */
    public static void shareToChannels(ShareFriendBean shareBean, SHARE_CHANNEL[] shareChannels, Map<String, String> customizeBean) {
        // Data type 0 means a web-link card when no template matches; see shareToChannel.
        int DEFAULT_SHARE_REQUEST_CODE = 0;
        shareToChannelsWithCode(shareBean, shareChannels, customizeBean, DEFAULT_SHARE_REQUEST_CODE);
    }

    public static void shareToChannelsWithCode(ShareFriendBean shareBean, SHARE_CHANNEL[] shareChannels, Map<String, String> customizeBean, int requestCode) {
        // With position 0, no view and an empty background, FIND is removed by filterChannels
        // before any dialog or direct share.
        shareWithChannelsAndView(shareBean, shareChannels, customizeBean, requestCode, 0, null, "");
    }

    public static void shareToChannelsWithIndex(ShareFriendBean shareBean, SHARE_CHANNEL[] shareChannels, Map<String, String> customizeBean, int requestCode, int index) {
        // Keeps the caller's requestCode as the fallback data type and passes index on as the
        // dialog's request code.
        dispatchShare(shareBean, shareChannels, customizeBean, requestCode, 0, null, "", index);
    }

    public static void shareWithView(ShareFriendBean shareBean, Map<String, String> customizeBean, int position, View cardView, String bg) {
        int DEFAULT_SHARE_REQUEST_CODE = 0;
        // A positive position makes filterChannels append FIND, so the user can post the bitmap
        // rendered from cardView to the discovery page through shareFind.
        dispatchShare(shareBean, defaultChannels, customizeBean, DEFAULT_SHARE_REQUEST_CODE, position, cardView, bg, 0);
    }

    public static void shareWithViewAndCode(ShareFriendBean shareBean, Map<String, String> customizeBean, int position, View cardView, String bg, int customizeView) {
        // customizeView reaches ShareDialog as its request code, and the fallback data type is
        // fixed at 0.
        dispatchShare(shareBean, defaultChannels, customizeBean, 0, position, cardView, bg, customizeView);
    }

    /**
     * 分享渠道可根据需要传；requestCode 与 position 不使用，均按 0 处理
     */
    public static void shareWithChannelsAndView(ShareFriendBean shareBean, SHARE_CHANNEL[] shareChannels, Map<String, String> customizeBean, int requestCode, int position, View cardView, String bg) {
        // Because position is 0 here, cardView and bg are passed along but cannot lead to
        // shareFind.
        dispatchShare(shareBean, shareChannels, customizeBean, 0, 0, cardView, bg, 0);
    }

    /**
     * @param shareChannels   分享渠道 可根据需要传
     * @param requestCode     没有匹配的分享模板时使用的分享数据类型
     * @param position        大于 0 时加入"发现"渠道
     * @param parentViewChild 传给分享弹窗
     */
    public static void dispatchShare(ShareFriendBean shareBean, SHARE_CHANNEL[] shareChannels, Map<String, String> customizeBean, int requestCode, int position, View cardView, String bg, int parentViewChild) {

        // Stays false when the template list is null or empty or when no entry's TypeId equals the
        // share order; the caller's channels and requestCode are then used unchanged.
        boolean usedTemplate = false;

        if (CourseActionHelper.shareBeans != null && CourseActionHelper.shareBeans.size() > 0) {
            for (int i = 0; i < CourseActionHelper.shareBeans.size(); i++) {
                ShareBean b = CourseActionHelper.shareBeans.get(i);
                // The first template whose TypeId equals getShareOrder wins; the break after it
                // stops the scan.
                if (b.TypeId != shareBean.getShareOrder()) {
                    continue;
                }

                usedTemplate = true;

                String defaultTitle = shareBean.getDefaultTitle();
                // An empty template field falls back to the bean's current value, and placeholders
                // in either one are still substituted. Example: Title "" with default "Quiz" keeps
                // "Quiz".
                String customizeTitle = TextUtils.isEmpty(b.Title) ? defaultTitle : b.Title;
                customizeTitle = replaceTemplateVars(customizeTitle, customizeBean);
                // The substituted text is written back into the caller's bean, which the copy-link
                // branch, the dialog listener and shareToChannel read later.
                shareBean.setDefaultTitle(customizeTitle);

                String defaultContent = shareBean.getDefaultContent();
                String customizeContent = (TextUtils.isEmpty(b.Content) ? defaultContent : b.Content);
                customizeContent = replaceTemplateVars(customizeContent, customizeBean);
                shareBean.setDefaultContent(customizeContent);

                String defaultUrl = shareBean.getDefaultUrl();
                String customizeUrl = TextUtils.isEmpty(b.Url) ? defaultUrl : b.Url;

                // The URL may receive the login token through ${user_key}; the logs print it
                // masked by hideLoginToken.
                customizeUrl = replaceTemplateVars(customizeUrl, customizeBean);
                shareBean.setDefaultUrl(customizeUrl);
                // The template's DataType replaces the caller's requestCode as the media type: 0
                // builds a web card, and any other value shares getDefaultUrl as an image.
                int newDataType = b.DataType;
                int[] newChannel = b.getChannelId();
                // A single-channel bean, or a template with no channel ids, keeps the caller's
                // channel list; otherwise the template's ids decide the channels.
                if (shareBean.isSingleChannel() || newChannel == null || (newChannel != null && newChannel.length == 0)) {
                    showChannelPicker(shareBean, shareChannels, newDataType, position, cardView, bg, parentViewChild);
                } else {
                    // Ids map one to one through channelFromCode, so an unknown id becomes WEIXIN
                    // and duplicates are kept. Example: {2, 9} gives {WEIXIN, WEIXIN}.
                    SHARE_CHANNEL[] targetChannels = new SHARE_CHANNEL[newChannel.length];
                    for (int j = 0; j < newChannel.length; j++) {
                        SHARE_CHANNEL targetChannel = channelFromCode(newChannel[j]);
                        targetChannels[j] = targetChannel;
                    }
                    showChannelPicker(shareBean, targetChannels, newDataType, position, cardView, bg, parentViewChild);
                }
                // Only the first matching template is applied.
                break;
            }
        }

        // Without a template, the caller's requestCode serves as the data type, so 0 gives a web
        // card.
        if (!usedTemplate) {
            showChannelPicker(shareBean, shareChannels, requestCode, position, cardView, bg, parentViewChild);
        }
    }

    /**
     * Receives the data type as newDataType, and its last parameter becomes the dialog's request
     * code rather than a data type. COPYLINK, whether chosen in the dialog or left as the one
     * channel, copies getDefaultUrl to the clipboard and does not call the share SDK.
     */
    private static void showChannelPicker(ShareFriendBean shareBean, SHARE_CHANNEL[] shareChannels, int newDataType, int position, View view, String bg, int requestCode) {
        SHARE_CHANNEL[] filteredChannels = filterChannels(shareChannels, position);
        // Nothing is shown for null or empty input, or for a list that held nothing but FIND when
        // position is 0 or less.
        if (filteredChannels == null || filteredChannels.length == 0) {
            return;
        }

        // Two or more channels open a dialog; exactly one is shared directly without asking.
        if (filteredChannels.length > 1) {
            new ShareDialog(shareBean.getActivity(), requestCode)
                    .setChannels(buildChannelBeans(filteredChannels))
                    .setListener((position1, channelBean) -> {
                        if (channelBean.getShareChannel() == SHARE_CHANNEL.COPYLINK) {
                            AppUtils.copyContentToClipboard(shareBean.getDefaultUrl());
                            UIUtils.showToast("链接复制成功");
                        } else {
                            shareToChannel(shareBean, channelBean.getShareChannel(), newDataType, position, view, bg);
                        }
                    }).show().show();
        } else {
            // Example: template ids {6} copy the link at once, with a toast and no dialog.
            SHARE_CHANNEL shareChannelItem = filteredChannels[0];
            if (shareChannelItem == SHARE_CHANNEL.COPYLINK) {
                AppUtils.copyContentToClipboard(shareBean.getDefaultUrl());
                UIUtils.showToast("链接复制成功");
            } else {
                shareToChannel(shareBean, shareChannelItem, newDataType, position, view, bg);
            }
        }
    }

    //显示缺省的
    private static void shareWithDefaultCode(ShareFriendBean shareBean, SHARE_CHANNEL[] shareChannels, int newDataType, int position, View cardView, String bg) {
        // Same as showChannelPicker with dialog request code 0.
        int DEFAULT_SHARE_REQUEST_CODE = 0;

        showChannelPicker(shareBean, shareChannels, newDataType, position, cardView, bg, DEFAULT_SHARE_REQUEST_CODE);
    }

    private static void shareToChannel(ShareFriendBean shareBean, SHARE_CHANNEL channel, int newDataType, int position, View cardView, String bg) {

        // Logs the share data with the token masked in the URL; the title and content are logged
        // as they are.
        DebugLog.logError("url" + hideLoginToken(shareBean.getDefaultUrl()));
        DebugLog.logError("title" + shareBean.getDefaultTitle());
        DebugLog.logError("content" + shareBean.getDefaultContent());

        // FIND goes to shareFind only when position is positive; otherwise it falls through, and
        // toShareMedia maps it to WEIXIN.
        if (channel == SHARE_CHANNEL.FIND && position > 0) {
            shareFind(shareBean, position, cardView, bg);
            return;
        }

        UMImage image = null;
        UMWeb web = null;
        ShareListener shareListener = new ShareListener(shareBean, null);

        // Data type 0 builds a link card with the launcher icon as thumbnail; any other value
        // treats getDefaultUrl as an image address.
        if (newDataType == 0) {
            //Web
            web = new UMWeb(shareBean.getDefaultUrl());
            web.setThumb(new UMImage(shareBean.getActivity(), R.mipmap.ic_launcher));
            web.setTitle(shareBean.getDefaultTitle());//标题
            web.setDescription(shareBean.getDefaultContent());//描述
        } else {
            //图片
            image = new UMImage(shareBean.getActivity(), shareBean.getDefaultUrl());
        }

        ShareAction shareAction = new ShareAction(shareBean.getActivity());
        // Channels that toShareMedia does not list, such as WECHATGROUP, are sent to WEIXIN.
        shareAction.setPlatform(toShareMedia(channel));
        shareAction.setCallback(shareListener);
        if (web != null) {
            shareAction.withMedia(web);
        } else {
            shareAction.withMedia(image);
        }
        shareAction.share();

        // Set after share() is called. The bitmap and web-link helpers below do not set it.
        AppConstants.shareOrAuthStarted = true;

    }


    /**
     * Asks the server for mini-program settings. When the response enables the new config, it
     * shares a mini-program card; otherwise it falls back to share with the default channels and
     * no item values. Returns silently for a null bean or missing mini-program data.
     */
    public static void shareMiniProgram(ShareFriendBean shareFriendBean) {
        if (shareFriendBean == null || shareFriendBean.getMiniProgramData() == null) {
            return;
        }
        LoadingDialog loadingDialog = null;
        // The loading dialog and the shareOrAuthStarted flag are used only when the activity is a
        // BaseActivity; in other cases the subscriber receives a null dialog.
        if (shareFriendBean.getActivity() instanceof BaseActivity) {
            loadingDialog = ((BaseActivity) shareFriendBean.getActivity()).dialogLoad;
            loadingDialog.showIfActive();
            AppConstants.shareOrAuthStarted = true;
        }
        ApiRequests.getMiniProgramInfo(shareFriendBean.getMiniProgramData())
                .subscribe(new HttpResultSubscriber(loadingDialog) {

                    @Override
                    public void onSuccessData(Object result) {
                        showResult((BaseBean) result);
                    }

                    public void showResult(BaseBean<WXXiaoCXBean> result) {
                        // Any ResultCode other than 0 shows the server message; + "" turns a null
                        // message into the text "null".
                        if (result.ResultCode == 0) {
                            if (result.Data.isUseNewConfig()) {
                                shareMiniProgramCard(shareFriendBean, result.Data.getMiniprogram());
                            } else {
                                // A null map leaves item placeholders such as ${Question_Id}
                                // replaced with empty text.
                                share(shareFriendBean, null);
                            }
                        } else {
                            UIUtils.showToast(result.Message + "");
                        }
                    }
                });
    }

    /**
     * Visitors get a prompt dialog. Signed-in users are first checked for a mute status, and
     * FindShareDialog opens with a bitmap saved from cardView (empty text when there is no view)
     * and bg unless the check reports them muted.
     */
    private static void shareFind(ShareFriendBean shareBean, int position, View cardView, String bg) {
        if (UIUtils.getIsVisitor()) {
            new DialogPrompt(shareBean.getActivity(), 1).onConfirm();
        } else {
            // The subscription goes into the static list, which every ShareListener callback
            // empties through clearSubscriptions.
            subscriptions.add(ApiRequests2.checkUserStatus()
                    .subscribe(new HttpResultSubscriber() {

                        @Override
                        public void onSuccessData(Object result) {
                            showResult((BaseBean) result);
                        }

                        public void showResult(BaseBean<Boolean> result) {
                            // A successful response whose Data is true means the user is muted;
                            // any other result opens the discovery share dialog.
                            if (result.ResultCode == 0 && result.Data) {
                                new CustomToast(shareBean.getActivity()).showMessage("您暂被禁言哦，耐心等等吧~");
                            } else {
                                FindShareDialog.show(shareBean.getActivity(), position, cardView != null ? AppUtils.loadAndSaveBitmapFromView(cardView) : "", bg);
                            }
                        }
                    }));
        }
    }

    /**
     * 微信朋友圈直接分享图片
     */
    public static void shareBitmapToWeixinCircle(Activity activity, Bitmap bitmap, TabSelectListener callback) {
        // The same bitmap serves as image and thumbnail. The listener has no bean, so the result
        // reaches callback as code 1 for start, 2 for success, 3 for error and 4 for cancel.
        ShareAction shareAction = new ShareAction(activity);
        UMImage image = new UMImage(activity, bitmap);
        image.setThumb(new UMImage(activity, bitmap));
        shareAction.withMedia(image);
        shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
        shareAction.setCallback(new ShareListener(null, callback));
        shareAction.share();
    }

    /**
     * 微信朋友直接分享图片
     */
    public static void shareBitmapToWeixin(Activity activity, Bitmap bitmap, TabSelectListener callback) {
        // Same flow as the moments variant, but the platform is a one-to-one WEIXIN chat.
        ShareAction shareAction = new ShareAction(activity);
        UMImage image = new UMImage(activity, bitmap);
        image.setThumb(new UMImage(activity, bitmap));
        shareAction.withMedia(image);
        shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
        shareAction.setCallback(new ShareListener(null, callback));
        shareAction.share();
    }

    public static void shareWebLink(Activity activity, String link, String title, String desc, TabSelectListener callback) {
        // Shares a link card to WEIXIN with the launcher icon, without templates or placeholder
        // substitution, so title and desc are sent exactly as passed.
        ShareAction shareAction = new ShareAction(activity);
        UMWeb web = new UMWeb(link);
        web.setThumb(new UMImage(activity, R.mipmap.ic_launcher));
        web.setTitle(title);
        web.setDescription(desc);
        shareAction.withMedia(web);
        shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
        shareAction.setCallback(new ShareListener(null, callback));
        shareAction.share();
    }


    /**
     * Builds a UMMin card from the server's mini-program data, using the description as both title
     * and description, and shares it to WEIXIN with a ShareListener bound to the bean. A bean
     * without an activity is ignored.
     */
    private static void shareMiniProgramCard(ShareFriendBean shareFriendBean, WXXiaoCXBean.MiniprogramBean miniBean) {
        if (shareFriendBean == null || shareFriendBean.getActivity() == null)
            return;

        //网页链接初始化
        UMMin umMin = new UMMin(miniBean.getWebpageUrl());
        UMImage image = new UMImage(shareFriendBean.getActivity(), miniBean.getDdImageUrl());
        umMin.setThumb(image);
        umMin.setTitle(miniBean.getDescription());
        umMin.setDescription(miniBean.getDescription());
        //小程序页面路径
        umMin.setPath(miniBean.getPath());
        //小程序原始id,在微信平台查询
        umMin.setUserName(miniBean.getUserName());


        ShareListener shareListener = new ShareListener(shareFriendBean, null);

        new ShareAction(shareFriendBean.getActivity())
                .withMedia(umMin)
                .setPlatform(SHARE_MEDIA.WEIXIN)//传入平台
                .setCallback(shareListener)//回调监听器
                .share();
    }

    /**
     * Maps template channel ids 1 to 6; any other id, including 0 or a negative number, falls back
     * to WEIXIN.
     */
    private static SHARE_CHANNEL channelFromCode(int newChannel) {
        if (newChannel == 1) {
            return SHARE_CHANNEL.WEIXIN_CIRCLE;
        } else if (newChannel == 2) {
            return SHARE_CHANNEL.WEIXIN;
        } else if (newChannel == 3) {
            return SHARE_CHANNEL.QQ;
        } else if (newChannel == 4) {
            return SHARE_CHANNEL.QZONE;
        } else if (newChannel == 5) {
            return SHARE_CHANNEL.WECHATGROUP;
        } else if (newChannel == 6) {
            return SHARE_CHANNEL.COPYLINK;
        }
        return SHARE_CHANNEL.WEIXIN;
    }


    /**
     * Maps app channels to SDK platforms; a channel not listed, such as WECHATGROUP, COPYLINK or
     * FIND, becomes WEIXIN.
     */
    private static SHARE_MEDIA toShareMedia(SHARE_CHANNEL shareChannel) {
        if (shareChannel == SHARE_CHANNEL.WEIXIN) {
            return SHARE_MEDIA.WEIXIN;
        } else if (shareChannel == SHARE_CHANNEL.WEIXIN_CIRCLE) {
            return SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (shareChannel == SHARE_CHANNEL.QQ) {
            return SHARE_MEDIA.QQ;
        } else if (shareChannel == SHARE_CHANNEL.QZONE) {
            return SHARE_MEDIA.QZONE;
        }
        return SHARE_MEDIA.WEIXIN;
    }

    /**
     * Reverse of toShareMedia for the four platforms, with WEIXIN as the default.
     */
    private static SHARE_CHANNEL toShareChannel(SHARE_MEDIA shareMedia) {

        if (shareMedia == SHARE_MEDIA.WEIXIN) {
            return SHARE_CHANNEL.WEIXIN;
        } else if (shareMedia == SHARE_MEDIA.WEIXIN_CIRCLE) {
            return SHARE_CHANNEL.WEIXIN_CIRCLE;
        } else if (shareMedia == SHARE_MEDIA.QQ) {
            return SHARE_CHANNEL.QQ;
        } else if (shareMedia == SHARE_MEDIA.QZONE) {
            return SHARE_CHANNEL.QZONE;
        }
        return SHARE_CHANNEL.WEIXIN;
    }

    /**
     * With position above 0, FIND is appended when absent; with position 0 or less, a FIND entry
     * is removed. Returns null for null or empty input.
     */
    private static SHARE_CHANNEL[] filterChannels(SHARE_CHANNEL[] shareChannels, int position) {
        if (shareChannels == null || shareChannels.length == 0) {
            return null;
        }
        boolean findExists = false;
        for (SHARE_CHANNEL channel : shareChannels) {
            if (channel == SHARE_CHANNEL.FIND) {
                findExists = true;
                break;
            }
        }
        if (position > 0) {
            if (findExists) {
                return shareChannels;
            }

            // Example: {WEIXIN, WEIXIN_CIRCLE} with position 3 becomes a new array {WEIXIN,
            // WEIXIN_CIRCLE, FIND}, and the input array stays untouched.
            SHARE_CHANNEL[] extended = Arrays.copyOf(shareChannels, shareChannels.length + 1);
            extended[extended.length - 1] = SHARE_CHANNEL.FIND;
            return extended;
        }
        if (findExists) {
            // Sized for one FIND entry. Example: {WEIXIN, FIND} with position 0 becomes {WEIXIN}.
            SHARE_CHANNEL[] targetChannels = new SHARE_CHANNEL[shareChannels.length - 1];
            int i = 0;
            for (SHARE_CHANNEL channel : shareChannels) {
                if (channel != SHARE_CHANNEL.FIND) {
                    targetChannels[i++] = channel;
                }
            }
            return targetChannels;
        }
        return shareChannels;
    }

    /**
     * Turns channels into dialog items with icon, label and channel; returns null for null or
     * empty input.
     */
    private static List<ShareChannelBean> buildChannelBeans(SHARE_CHANNEL[] shareChannels) {
        if (shareChannels == null || shareChannels.length <= 0)
            return null;

        List<ShareChannelBean> shareChannelBeans = new ArrayList<>();

        for (int i = 0; i < shareChannels.length; i++) {
            ShareChannelBean bean = new ShareChannelBean();
            if (shareChannels[i] == SHARE_CHANNEL.WEIXIN) {
                bean.setShareIcon(R.drawable.umeng_socialize_wechat);
                bean.setShareTitle("微信好友");
                bean.setShareChannel(SHARE_CHANNEL.WEIXIN);
            } else if (shareChannels[i] == SHARE_CHANNEL.WEIXIN_CIRCLE) {
                bean.setShareIcon(R.drawable.umeng_socialize_wxcircle);
                bean.setShareTitle("朋友圈");
                bean.setShareChannel(SHARE_CHANNEL.WEIXIN_CIRCLE);
            } else if (shareChannels[i] == SHARE_CHANNEL.QQ) {
                bean.setShareIcon(R.drawable.umeng_socialize_qq);
                bean.setShareTitle("QQ好友");
                bean.setShareChannel(SHARE_CHANNEL.QQ);
            } else if (shareChannels[i] == SHARE_CHANNEL.QZONE) {
                bean.setShareIcon(R.drawable.umeng_socialize_qzone);
                bean.setShareTitle("QQ空间");
                bean.setShareChannel(SHARE_CHANNEL.QZONE);
            } else if (shareChannels[i] == SHARE_CHANNEL.FIND) {
                bean.setShareIcon(R.drawable.umeng_socialize_find);
                bean.setShareTitle("发现");
                bean.setShareChannel(SHARE_CHANNEL.FIND);
            } else if (shareChannels[i] == SHARE_CHANNEL.WECHATGROUP) {
                bean.setShareIcon(R.drawable.umeng_socialize_wechat);
                bean.setShareTitle("微信群");
                bean.setShareChannel(SHARE_CHANNEL.WECHATGROUP);
            } else if (shareChannels[i] == SHARE_CHANNEL.COPYLINK) {
                bean.setShareIcon(R.mipmap.share_copy_linke);
                bean.setShareTitle("复制链接");
                bean.setShareChannel(SHARE_CHANNEL.COPYLINK);
            }

            // WEIXIN is moved to the front, and WECHATGROUP goes to the second slot once two items
            // exist; the others keep input order. Example: {QQ, QZONE, WECHATGROUP, WEIXIN} builds
            // [QQ], [QQ, QZONE], [QQ, WECHATGROUP, QZONE], then [WEIXIN, QQ, WECHATGROUP, QZONE].
            if (bean.getShareChannel() == SHARE_CHANNEL.WEIXIN) {
                shareChannelBeans.add(0, bean);
            } else if (shareChannelBeans.size() > 1 && bean.getShareChannel() == SHARE_CHANNEL.WECHATGROUP) {
                shareChannelBeans.add(1, bean);
            } else {
                shareChannelBeans.add(bean);
            }
        }
        return shareChannelBeans;
    }

    /**
     * Used by share, shareWithRequestCode, shareWithView and shareWithViewAndCode.
     */
    public static final SHARE_CHANNEL defaultChannels[] = {
            SHARE_CHANNEL.WEIXIN,
            SHARE_CHANNEL.WEIXIN_CIRCLE
    };

    /**
     * Static list filled by shareFind and emptied by clearSubscriptions; it is shared by every
     * caller of this class.
     */
    public static List<rx.Subscription> subscriptions = new ArrayList<>();

    /**
     * 自定义模板变量替换方法
     */
    public static String replaceTemplateVars(String customizeContent, Map<String, String> customizeBean) {
        // Null or empty input returns "" rather than null. Placeholders are replaced in a fixed
        // order: app and user values come from UIUtils, and item values come from customizeBean.
        String result = customizeContent;
        if (TextUtils.isEmpty(customizeContent)) {
            return "";
        }

        DebugLog.logInfo("现在替换的链接是:" + customizeContent);

        try {
            // Only this first check reads customizeContent; every later step works on result, so
            // the replacements build on one another.
            if (customizeContent.contains("${app_name}")) {
                result = customizeContent.replace("${app_name}", UIUtils.getString(R.string.app_name));
            }


            if (result.contains("${app_sign}")) {
                result = result.replace("${app_sign}", UIUtils.getCurrentZTKSign());
            }

            if (result.contains("${app_SysClassId}")) {
                result = result.replace("${app_SysClassId}", UIUtils.getCurrentZTKId());
            }

            if (result.contains("${app_ExamId}")) {
                result = result.replace("${app_ExamId}", UIUtils.getExamID());
            }

            if (result.contains("${app_SubjectId}")) {
                result = result.replace("${app_SubjectId}", UIUtils.getSubjectID());
            }

            if (result.contains("${user_username}")) {
                result = result.replace("${user_username}", UIUtils.getUserName());
            }

            if (result.contains("${user_nikename}")) {
                result = result.replace("${user_nikename}", UIUtils.getNickName());
            }

            if (result.contains("${Question_Id}")) {
                // A map without the key inserts the text "null" because of + "", while a null map
                // inserts empty text. Example: ${Question_Id} with {Question_Id=42} becomes 42.
                result = result.replace("${Question_Id}", customizeBean != null ? customizeBean.get("Question_Id") + "" : "");
            }

            if (result.contains("${Question_content}")) {
                result = result.replace("${Question_content}", customizeBean != null ? customizeBean.get("Question_content") + "" : "");
            }

            if (result.contains("${TestPaper_Id}")) {
                result = result.replace("${TestPaper_Id}", customizeBean != null ? customizeBean.get("TestPaper_Id") + "" : "");
            }

            if (result.contains("${TestPaper_Score}")) {
                result = result.replace("${TestPaper_Score}", customizeBean != null ? customizeBean.get("TestPaper_Score") + "" : "");
            }

            if (result.contains("${TestPaper_paperType}")) {
                result = result.replace("${TestPaper_paperType}", customizeBean != null ? customizeBean.get("TestPaper_paperType") + "" : "");
            }

            if (result.contains("${classhour_title}")) {
                result = result.replace("${classhour_title}", customizeBean != null ? customizeBean.get("classhour_title") + "" : "");
            }

            if (result.contains("${classhour_Id}")) {
                result = result.replace("${classhour_Id}", customizeBean != null ? customizeBean.get("classhour_Id") + "" : "");
            }

            if (result.contains("${live_title}")) {
                result = result.replace("${live_title}", customizeBean != null ? customizeBean.get("live_title") + "" : "");
            }

            if (result.contains("${live_activityId}")) {
                result = result.replace("${live_activityId}", customizeBean != null ? customizeBean.get("live_activityId") + "" : "");
            }

            if (result.contains("${live_TeacherName}")) {
                result = result.replace("${live_TeacherName}", customizeBean != null ? customizeBean.get("live_TeacherName") + "" : "");
            }


            if (result.contains("${exam_sign}")) {
                result = result.replace("${exam_sign}", UIUtils.getCurrentExamSign());
            }

            if (result.contains("${Products_Id}")) {
                result = result.replace("${Products_Id}", customizeBean != null ? customizeBean.get("Products_Id") + "" : "");
            }

            if (result.contains("${user_key}")) {
                // ${user_key} puts the login token into the text, which is why the log line below
                // goes through hideLoginToken.
                result = result.replace("${user_key}", UIUtils.getLoginToken());
            }
            if (result.contains("${app_VersionNo}")) {
                result = result.replace("${app_VersionNo}", UIUtils.getVersionCode(UIUtils.getContext()));
            }
            if (result.contains("${project_Id}")) {
                result = result.replace("${project_Id}", customizeBean != null ? customizeBean.get("project_Id") + "" : "");
            }

            if (result.contains("${exam_name}")) {
                result = result.replace("${exam_name}", UIUtils.getExamName());
            }

            if (result.contains("${product_name}")) {
                result = result.replace("${product_name}", customizeBean != null ? customizeBean.get("product_name") + "" : "");
            }

            if (result.contains("${packageType_Id}")) {

                result = result.replace("${packageType_Id}", customizeBean != null ? customizeBean.get("packageType_Id") + "" : "");
            }

            DebugLog.logInfo("现在替换之后的链接是:" + hideLoginToken(result));
        } catch (Exception e) {

        }
        // If a getter throws, the text returned is the text as replaced up to that step.
        return result;
    }

    // 日志中隐去登录凭证
    private static String hideLoginToken(String text) {
        // Masks every occurrence of the current login token with ***; null text or an empty token
        // returns the text unchanged.
        String token = UIUtils.getLoginToken();
        if (text == null || TextUtils.isEmpty(token)) {
            return text;
        }
        return text.replace(token, "***");
    }

    /**
     * Called at the start of every ShareListener callback.
     */
    public static void clearSubscriptions() {
        subscriptions.clear();
    }

    /**
     * Routes SDK share events either to a bean, which gets the loading dialog and its own
     * listener, or, when no bean is given, to a TabSelectListener with codes 1 start, 2 success, 3
     * error and 4 cancel. When both are set, the bean takes precedence.
     */
    private static class ShareListener implements UMShareListener {

        ShareFriendBean shareBean;
        TabSelectListener callback;

        ShareListener(ShareFriendBean shareFriendBean, TabSelectListener callback) {
            this.shareBean = shareFriendBean;
            this.callback = callback;
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            // onStart shows the loading dialog, and the other three callbacks hide it again.
            clearSubscriptions();
            if (shareBean != null) {
                if (shareBean.getActivity() instanceof BaseActivity) {
                    showLoading((BaseActivity) shareBean.getActivity());
                }
            } else if (callback != null) {
                callback.onTabSelected(1);
            }
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            clearSubscriptions();
            UIUtils.showToast("分享成功");
            if (shareBean != null) {
                if (shareBean.getActivity() instanceof BaseActivity) {
                    hideLoading((BaseActivity) shareBean.getActivity());
                }
                if (shareBean.getListener() != null) {
                    shareBean.getListener().success();
                }
            } else if (callback != null) {
                callback.onTabSelected(2);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            clearSubscriptions();
            String error = "分享失败";
            // A message containing 2008 adds the not-installed text, with 微信 appended for the two
            // WEIXIN platforms; any other error shows the plain failure text.
            if (throwable != null && !TextUtils.isEmpty(throwable.getMessage()) && throwable.getMessage().contains("2008")) {
                error += ",没有安装QQ";
                if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                    error += "微信";
                }
            }
            UIUtils.showToast(error);
            if (shareBean != null) {
                if (shareBean.getActivity() instanceof BaseActivity) {
                    hideLoading((BaseActivity) shareBean.getActivity());
                }
                if (shareBean.getListener() != null) {
                    shareBean.getListener().error();
                }
            } else if (callback != null) {
                callback.onTabSelected(3);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            // Bean listeners receive cancel(), separate from success() and error().
            UIUtils.showToast("分享取消");
            clearSubscriptions();
            if (shareBean != null) {
                if (shareBean.getActivity() instanceof BaseActivity) {
                    hideLoading((BaseActivity) shareBean.getActivity());
                }
                if (shareBean.getListener() != null) {
                    shareBean.getListener().cancel();
                }
            } else if (callback != null) {
                callback.onTabSelected(4);
            }

        }

    }

    /**
     * Both loading helpers do nothing for a null activity or a missing dialogLoad.
     */
    private static boolean hasLoadDialog(BaseActivity activity) {
        return activity != null && activity.dialogLoad != null;
    }

    private static void showLoading(BaseActivity activity) {
        if (hasLoadDialog(activity))
            activity.dialogLoad.showIfActive();
    }

    private static void hideLoading(BaseActivity activity) {
        if (activity != null && activity.dialogLoad != null)
            activity.dialogLoad.dismissSafely();
    }
}
