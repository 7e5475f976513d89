/*
 * Holds a State code and a Message, with no other members.
 */
package app.miteren.cn.bean;

public class ClearSingleGoodsBean {
    public int State;
    public String Message;
}
