/*
 * Reply with a state, a message and Data holding the IsUse flag, a CodeUrl and a validatekey
 * string.
 */
package app.miteren.cn.bean;

public class PictureValidateBean {
    public int State;
    public String Message;
    public Data Data;

    public static class Data {
        public boolean IsUse;
        public String CodeUrl;
        public String validatekey;
    }
}
