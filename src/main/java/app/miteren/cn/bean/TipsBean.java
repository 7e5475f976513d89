/*
 * Holds one tip message together with its order number, its user name, and an int type with a
 * display name for that type.
 */
package app.miteren.cn.bean;

public class TipsBean {
    private String  orderNumber;  //订单号
    private String  tipMsg;  // 提示文字
    /**
     * The type code and its name are set separately, so nothing keeps them consistent; an unset
     * code reads 0 and an unset name reads null.
     */
    private int tipMsgType;  //提示类型
    private String  tipMsgTypeName;    //提示类型名称
    private String  userName;  //用户名


    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getTipMsg() {
        return tipMsg;
    }

    public void setTipMsg(String tipMsg) {
        this.tipMsg = tipMsg;
    }

    public int getTipMsgType() {
        return tipMsgType;
    }

    public void setTipMsgType(int tipMsgType) {
        this.tipMsgType = tipMsgType;
    }

    public String getTipMsgTypeName() {
        return tipMsgTypeName;
    }

    public void setTipMsgTypeName(String tipMsgTypeName) {
        this.tipMsgTypeName = tipMsgTypeName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
