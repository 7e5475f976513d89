/*
 * The top-level Data field holds a list of the nested Degrees type directly, so the Data class
 * with IsShow is not what that field carries; isSelect defaults to false.
 */
package app.miteren.cn.bean;

import java.util.List;

public class UserDegreeBean {

    public List<Data.Degrees> Data;
    public String Message;
    public int ResultCode;

    public static class Data {

        public Boolean IsShow;
        public List<Degrees> Degrees;

        public static class Degrees {

            public int Id;
            public String Title;
            public String Img;
            public boolean isSelect;
        }
    }
}
