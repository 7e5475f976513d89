/*
 * Carries a flat record of twenty account and display values, such as names, portrait, QR code,
 * class path, counts and status, through getters and setters with no logic. Field names start with
 * capitals, and each setter parameter has the same name as its field.
 */
package app.miteren.cn.bean;

public class TecentWxBean {

    private int Timeout;
    /**
     * Held as a String, unlike the int FriendsCount, so it gets no numeric default and can be
     * null.
     */
    private String PassCount;
    private String DialogTitle;
    private String AdminId;
    /**
     * Typed as Object, so any stored value comes back unchanged, and a caller must check its
     * runtime type before casting.
     */
    private Object AdminType;
    private String AdminUserName;
    private int FriendsCount;
    /**
     * Id is an int while AdminId and RoleId are Strings, so identifiers here are not of one type;
     * an unset Id reads 0.
     */
    private int Id;
    private String NickName;
    private int OrderRoleType;
    private String Portrait;
    private String QRCode;
    private String RealName;
    private String RoleId;
    private String Signature;
    private int Status;
    private String SysClassId;
    private String SysClassName;
    private String SysClassPath;
    private String WeiXin;

    public int getTimeout() {
        return Timeout;
    }

    /**
     * The this. prefix is required in every setter because the parameter shadows the field;
     * without it the parameter would be assigned to itself and the field would stay unchanged.
     */
    public void setTimeout(int Timeout) {
        this.Timeout = Timeout;
    }

    public String getPassCount() {
        return PassCount;
    }

    public void setPassCount(String PassCount) {
        this.PassCount = PassCount;
    }

    public String getDialogTitle() {
        return DialogTitle;
    }

    public void setDialogTitle(String DialogTitle) {
        this.DialogTitle = DialogTitle;
    }

    public String getAdminId() {
        return AdminId;
    }

    public void setAdminId(String AdminId) {
        this.AdminId = AdminId;
    }

    public Object getAdminType() {
        return AdminType;
    }

    public void setAdminType(Object AdminType) {
        this.AdminType = AdminType;
    }

    public String getAdminUserName() {
        return AdminUserName;
    }

    public void setAdminUserName(String AdminUserName) {
        this.AdminUserName = AdminUserName;
    }

    public int getFriendsCount() {
        return FriendsCount;
    }

    public void setFriendsCount(int FriendsCount) {
        this.FriendsCount = FriendsCount;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public int getOrderRoleType() {
        return OrderRoleType;
    }

    public void setOrderRoleType(int OrderRoleType) {
        this.OrderRoleType = OrderRoleType;
    }

    public String getPortrait() {
        return Portrait;
    }

    public void setPortrait(String Portrait) {
        this.Portrait = Portrait;
    }

    public String getQRCode() {
        return QRCode;
    }

    public void setQRCode(String QRCode) {
        this.QRCode = QRCode;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String RealName) {
        this.RealName = RealName;
    }

    public String getRoleId() {
        return RoleId;
    }

    public void setRoleId(String RoleId) {
        this.RoleId = RoleId;
    }

    public String getSignature() {
        return Signature;
    }

    public void setSignature(String Signature) {
        this.Signature = Signature;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getSysClassId() {
        return SysClassId;
    }

    public void setSysClassId(String SysClassId) {
        this.SysClassId = SysClassId;
    }

    public String getSysClassName() {
        return SysClassName;
    }

    public void setSysClassName(String SysClassName) {
        this.SysClassName = SysClassName;
    }

    public String getSysClassPath() {
        return SysClassPath;
    }

    public void setSysClassPath(String SysClassPath) {
        this.SysClassPath = SysClassPath;
    }

    public String getWeiXin() {
        return WeiXin;
    }

    public void setWeiXin(String WeiXin) {
        this.WeiXin = WeiXin;
    }
}
