/*
 * Read-only values type, presentType, detail and isPop; the private fields have only getters, so
 * reflection fills them.
 */
package app.miteren.cn.bean;

public class RegisterFreeMemberBean {
    private int type;
    private String presentType;
    private String detail;
    private int isPop;

    public int getType() {
        return type;
    }

    public String getPresentType() {
        return presentType;
    }

    public String getDetail() {
        return detail;
    }

    public int getIsPop() {
        return isPop;
    }
}
