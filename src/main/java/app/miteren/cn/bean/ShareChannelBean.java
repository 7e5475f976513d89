/*
 * Mutable holder that pairs a SHARE_CHANNEL value with an int icon and a title, each with a getter
 * and a setter.
 */
package app.miteren.cn.bean;

public class ShareChannelBean {
    private SHARE_CHANNEL shareChannel;
    /**
     * The icon is an int, so it refers to an image by number instead of holding the image itself.
     */
    private int shareIcon;
    private String shareTitle;

    public SHARE_CHANNEL getShareChannel() {
        return shareChannel;
    }

    public void setShareChannel(SHARE_CHANNEL shareChannel) {
        this.shareChannel = shareChannel;
    }

    public int getShareIcon() {
        return shareIcon;
    }

    public void setShareIcon(int shareIcon) {
        this.shareIcon = shareIcon;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }
}
