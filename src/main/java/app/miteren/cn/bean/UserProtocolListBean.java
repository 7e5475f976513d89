/*
 * Data is a list of entries, each made of an Id, a Title and a Url string; no entry has a field
 * saying whether it is signed.
 */
package app.miteren.cn.bean;

import java.util.List;

/**
 * Protocol/UserProtocol: the user's signed or unsigned protocols.
 */
public class UserProtocolListBean {
    public int ResultCode;
    public String Message;
    public List<UserProtocolListData> Data;

    public static class UserProtocolListData {
        public String Id;
        public String Title;
        public String Url;
    }
}
