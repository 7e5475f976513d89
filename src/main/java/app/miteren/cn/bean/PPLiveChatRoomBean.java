/*
 * Reply with a state, a message and Data that carries one ChatRoomId string.
 */
package app.miteren.cn.bean;

public class PPLiveChatRoomBean {
    public int State;
    public String Message;
    public Data Data;

    public static class Data {
        public String ChatRoomId;
    }
}
