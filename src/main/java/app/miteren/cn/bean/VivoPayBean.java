/*
 * A reply of private State, Message and a DataBean, readable only through getters. DataBean keeps
 * respCode, orderAmount, vivoSignature and vivoOrder as strings, so orderAmount is text and must
 * be parsed before any arithmetic.
 */
package app.miteren.cn.bean;

public class VivoPayBean {
    private int State;
    private String Message;
    private DataBean Data;

    public int getState() {
        return State;
    }

    public String getMessage() {
        return Message;
    }

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {
        private String respCode;
        private String orderAmount;
        private String vivoSignature;
        private String vivoOrder;

        public String getRespCode() {
            return respCode;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public String getVivoSignature() {
            return vivoSignature;
        }

        public String getVivoOrder() {
            return vivoOrder;
        }
    }
}
