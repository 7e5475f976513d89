/*
 * Cart checkout reply: a list of products with prices, tags and support flags, plus tip text and
 * its show status.
 */
package app.miteren.cn.bean;

import java.util.List;

public class CartBuyBean {
    public int State;
    public String Message;
    public List<CartBuyData> Data;
    public String Tips;
    public int TipsShowStatus;

    public static class CartBuyData {
        public String ProductId;
        public String ProductTitle;
        public String ProductImage;
        public double Price;
        public double CurrentPrice;
        public int SupportFunc;
        /**
         * The tags are name and colour pairs that can be drawn next to a product.
         */
        public ProductsTagBean[] ProductsTag;
    }

    public static class ProductsTagBean {
        public String Name;
        public String Color;
    }
}
