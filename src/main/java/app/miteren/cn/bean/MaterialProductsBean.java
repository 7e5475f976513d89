/*
 * Holds one material product as read-only data: an id, a title, a purchase flag, two prices, a
 * read count and two ShareInfoBean blocks. The fields are private, with getters only and no
 * constructor that takes values, so only reflection, such as a JSON library, can fill them. After
 * that the object is only read.
 */
package app.miteren.cn.bean;

import java.io.Serializable;

public class MaterialProductsBean implements Serializable {
    private String id;
    private String title;
    /**
     * isBuy is an int, not a boolean, so callers compare it with numbers instead of testing it
     * directly.
     */
    private int isBuy;
    private String jiangYi;
    /**
     * Both prices are strings, so any arithmetic needs parsing first, and a null or non-numeric
     * value fails at that point.
     */
    private String nowPrice;
    private String oriPrice;
    private int readNum;
    private ShareInfoBean shareFriends;
    private ShareInfoBean sharingPreferences;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public String getJiangYi() {
        return jiangYi;
    }

    public String getNowPrice() {
        return nowPrice;
    }

    public String getOriPrice() {
        return oriPrice;
    }

    public int getReadNum() {
        return readNum;
    }

    public ShareInfoBean getShareFriends() {
        return shareFriends;
    }

    public ShareInfoBean getSharingPreferences() {
        return sharingPreferences;
    }

    /**
     * This class must stay Serializable itself, because the outer class holds two instances and
     * Java serialization of the outer object would throw NotSerializableException otherwise.
     */
    public static class ShareInfoBean implements Serializable {
        private String shareTitle;
        private String shareContent;
        private String shareUrl;
        private int shareType;

        public String getShareTitle() {
            return shareTitle;
        }

        public String getShareContent() {
            return shareContent;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public int getShareType() {
            return shareType;
        }
    }
}
