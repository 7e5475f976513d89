/*
 * Request body whose Data holds only an ID.
 */
package app.miteren.cn.bean;

public class LivingQuestion {
    public Data Data;

    public static class Data {
        public String ID;
    }
}
