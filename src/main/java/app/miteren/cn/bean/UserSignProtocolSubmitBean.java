/*
 * Request body for signing a protocol: name, ids, products, flags and the signature, plus login
 * values captured when the object is created.
 */
package app.miteren.cn.bean;

import app.miteren.cn.utils.UIUtils;

import java.io.Serializable;

public class UserSignProtocolSubmitBean implements Serializable{
    /** 真实姓名 */
    public String RealName;
    /** userid */
    public String Id;
    public Integer status;
    public Integer UnlockType;
    public Integer ProductsType;
    /** 标签选择ID */
    public Integer TagID;
    /** 转给他 */
    public Integer IsByOther;
    public boolean IsSignAll;
    /** 产品iD数组 */
    public String[] ProductsId;
    /** 签名 */
    public String UserSign;

    /**
     * These three are read from UIUtils when each instance is created, so they hold the token,
     * class id and user name of that moment; a later login does not update an existing instance.
     */
    public String key = UIUtils.getLoginToken();
    public String SysClassId = UIUtils.getCurrentZTKId();
    public String username = UIUtils.getUserName();

}
