/*
 * Bundles what a share action needs: the Activity, a default title, content and url, a result
 * listener, an int order and a varargs string array. The constructor sets those seven. imageUrl,
 * miniProgramData and the single-channel flag start as null or false and are filled in later
 * through setters. Getters return the stored references without copying them.
 */
package app.miteren.cn.bean;

import android.app.Activity;

import app.miteren.cn.interf.OnUserShareResultListener;

public class ShareFriendBean {
    private String defaultTitle;
    private String defaultContent;
    //分享链接
    private String defaultUrl;
    private String[] idAndTitle;
    private int shareOrder;

    private ShareMiniProgramData miniProgramData;

    /**
     * Kept and handed back by getListener. The bean never calls it itself.
     */
    private OnUserShareResultListener listener;//回调

    private Activity activity;
    //可以为null
    private String imageUrl;


    public ShareFriendBean(Activity activity, String defaultTitle, String defaultContent, String defaultUrl,
                           OnUserShareResultListener listener,int shareOrder,String... idAndTitle) {
        this.activity=activity;
        this.defaultTitle = defaultTitle;
        this.defaultContent = defaultContent;
        this.defaultUrl = defaultUrl;
        this.shareOrder = shareOrder;
        this.listener = listener;
        this.idAndTitle = idAndTitle;
    }

    public Activity getActivity() {
        return activity;
    }
    public int getShareOrder() {
        return shareOrder;
    }
    public OnUserShareResultListener getListener() {
        return listener;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
    public String getImageUrl() {
        return imageUrl;
    }

    public String[] getIdAndTitle() {
        return idAndTitle;
    }

    public String getDefaultTitle() {
        return defaultTitle;
    }
    public String getDefaultContent() {
        return defaultContent;
    }
    public String getDefaultUrl() {
        return defaultUrl;
    }

    public void setDefaultTitle(String defaultTitle) {
        this.defaultTitle = defaultTitle;
    }
    public void setDefaultContent(String defaultContent) {
        this.defaultContent = defaultContent;
    }
    public void setDefaultUrl(String defaultUrl) {
        this.defaultUrl = defaultUrl;
    }

    public void setIdAndTitle(String[] idAndTitle) {
        this.idAndTitle = idAndTitle;
    }

    /**
     * Null unless setMiniProgramData has been called, since no constructor sets it.
     */
    public ShareMiniProgramData getMiniProgramData() {
        return miniProgramData;
    }

    public void setMiniProgramData(ShareMiniProgramData shareMiniProgramData) {
        this.miniProgramData = shareMiniProgramData;
    }


    /**
     * Defaults to false, and only setSingleChannel changes it.
     */
    private boolean isSingleChannel = false;
    public boolean isSingleChannel() {
        return isSingleChannel;
    }
    //是否为 只剩一个可用平台的情况
    public void setSingleChannel(boolean singleChannel) {
        isSingleChannel = singleChannel;
    }




}
