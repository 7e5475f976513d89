/*
 * Data lists entries of ProductsId, Title, Img and an int Progress; no range is enforced on
 * Progress.
 */
package app.miteren.cn.bean;

import java.util.List;

public class ZikaoMySubjectBean {
    public int ResultCode;
    public String Message;
    public List<Data> Data;

    public static class Data {
        public String ProductsId;
        public String Title;
        public String Img;
        public int Progress;
    }
}
