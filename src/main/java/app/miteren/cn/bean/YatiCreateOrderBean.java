package app.miteren.cn.bean;

/**
 * JSON body of Course/BuyProducts for the pre-exam papers and upgrade packages.
 */
public class YatiCreateOrderBean {
    public String AppSign;
    public String AppSysClassID;
    public String OrderFromType;
    public String[] ProductsIdList;
    public int IsFromVAUpgrade;
    public String username;
}
