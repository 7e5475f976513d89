/*
 * A two-level list: each Data has an Id, a Name and Children, and each Children entry has only an
 * Id and a Name.
 */
package app.miteren.cn.bean;

import java.util.List;

public class ZoneDataBean {
    public int ResultCode;
    public String Message;
    public List<Data> Data;

    public static class Data {
        public int Id;
        public String Name;
        public List<Children> Children;

        public static class Children {
            public int Id;
            public String Name;
        }
    }
}
