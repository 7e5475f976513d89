/*
 * Pairs two int codes with an action string through getters and setters; the ints read 0 and the
 * string null until set.
 */
package app.miteren.cn.bean;

public class TypeAndActionBean {

    private int type;
    private int typeAction;
    private String action;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTypeAction() {
        return typeAction;
    }

    public void setTypeAction(int typeAction) {
        this.typeAction = typeAction;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
