/*
 * Request body whose Data names an ID and a StartTime string.
 */
package app.miteren.cn.bean;

public class LivingGetAnswerBean {
    public LivingGetAnswerData Data;

    public static class LivingGetAnswerData {
        public String ID;
        public String StartTime;
    }
}
