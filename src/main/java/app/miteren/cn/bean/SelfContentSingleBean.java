/*
 * Reply whose Data list reuses SelfDetailBean's ProductsList type for its entries.
 */
package app.miteren.cn.bean;

import java.util.List;

public class SelfContentSingleBean {
    public int ResultCode;
    public String Message;
    public List<SelfDetailBean.Data.ProductsList> Data;
}
