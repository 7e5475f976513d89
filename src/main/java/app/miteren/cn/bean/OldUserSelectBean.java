/*
 * Reply with a state, a message and Data that holds isNeedSelect as an int plus the education and
 * areaName strings.
 */
package app.miteren.cn.bean;

public class OldUserSelectBean {
    public int State;
    public String Message;
    public Data Data;

    public static class Data {
        public int isNeedSelect;
        public String education;
        public String areaName;
    }
}
