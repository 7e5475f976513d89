/*
 * Describes a module prompt: an enable flag, info text, button text and a type number, each a
 * private field with a plain getter and setter.
 */
package app.miteren.cn.bean;

public class BaseModulePushBean {

    private boolean IsEnable;
    private String Info;
    private String ButtonText;
    /**
     * Lower-case, unlike the other fields; this class gives no meaning to its values.
     */
    private int type;

    public boolean isIsEnable() {
        return IsEnable;
    }

    public void setIsEnable(boolean IsEnable) {
        this.IsEnable = IsEnable;
    }

    public String getInfo() {
        return Info;
    }

    public void setInfo(String Info) {
        this.Info = Info;
    }

    public String getButtonText() {
        return ButtonText;
    }

    public void setButtonText(String ButtonText) {
        this.ButtonText = ButtonText;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
