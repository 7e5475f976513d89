/*
 * Both this class and its nested Data implement Serializable, so the whole reply can be
 * serialized. Data holds IsSignProtocol and five strings.
 */
package app.miteren.cn.bean;

import java.io.Serializable;

public class UserSignResultBean implements Serializable {
    public int ResultCode;
    public String Message;
    public Data Data;

    public static class Data implements Serializable {
        public boolean IsSignProtocol;
        public String ProtocolTitle;
        public String ProtocolContent;
        public String ProtocolInfo;
        public String RealName;
        public String UserSign;
    }
}
