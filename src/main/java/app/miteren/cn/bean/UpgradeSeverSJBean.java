/*
 * Holds two UpgradeSeverSingleSubject entries plus a Boolean protocol flag, a title and content.
 */
package app.miteren.cn.bean;

public class UpgradeSeverSJBean {

    public UpgradeSeverSingleSubject SingleSubject;
    public UpgradeSeverSingleSubject WholeSubject;
    public Boolean IsShowProtocol;
    public String ProtocolContent;
    public String ProtocolTitle;
}
