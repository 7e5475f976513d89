/*
 * Describes one payment option with an image, type, title and URL, plus an optional list of
 * CreditPay sub-options. Both levels carry an isSelect flag that starts false and changes only
 * through setSelect, so the selection state lives in these objects.
 */
package app.miteren.cn.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayStyleBean {
    private String Img;
    private int PayType;
    private String Title;
    private String PayUrl;
    /**
     * Not one of the capitalised data fields. It defaults to false, and only setSelect changes it.
     */
    private boolean isSelect =false ;
    /**
     * Stays null when never set, so a caller must check it before iterating.
     */
    private List<CreditPayBean> CreditPay;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getPayUrl() {
        return PayUrl;
    }

    public void setPayUrl(String payUrl) {
        PayUrl = payUrl;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String img) {
        Img = img;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getPayType() {
        return PayType;
    }

    public void setPayType(int payType) {
        PayType = payType;
    }

    public List<CreditPayBean> getCreditPay() {
        return CreditPay;
    }

    public void setCreditPay(List<CreditPayBean> creditPay) {
        CreditPay = creditPay;
    }

    /**
     * Gson fills this nested option from JSON. The annotations below map its keys onto differently
     * named fields.
     */
    public static class CreditPayBean {
        /**
         * Gson's SerializedName binds the JSON key "PayUrl" to PayUrlX, so the field name can
         * differ from the outer PayUrl while the key stays the same.
         */
        @SerializedName("PayUrl")
        private String PayUrlX;
        /**
         * "Title" is bound to TitleX in the same way. Renaming either field keeps the mapping, but
         * changing the annotation value breaks it.
         */
        @SerializedName("Title")
        private String TitleX;
        private String EachIssueTitles;
        private String ActualTotalMoneyTitle;
        /**
         * Each credit option keeps its own selection flag, separate from the isSelect flag of the
         * enclosing pay style.
         */
        private boolean isSelect = false;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getPayUrlX() {
            return PayUrlX;
        }

        public void setPayUrlX(String payUrlX) {
            PayUrlX = payUrlX;
        }

        public String getTitleX() {
            return TitleX;
        }

        public void setTitleX(String titleX) {
            TitleX = titleX;
        }

        public String getEachIssueTitles() {
            return EachIssueTitles;
        }

        public void setEachIssueTitles(String eachIssueTitles) {
            EachIssueTitles = eachIssueTitles;
        }

        public String getActualTotalMoneyTitle() {
            return ActualTotalMoneyTitle;
        }

        public void setActualTotalMoneyTitle(String actualTotalMoneyTitle) {
            ActualTotalMoneyTitle = actualTotalMoneyTitle;
        }
    }
}
