/*
 * Read-only record of one user action: head icon URL, nick name, action text, time text and an int
 * action type, with getters only.
 */
package cn.miteren.app.find_bean;

public class FindModuleScrollBean {
    private String HeadIcoUrl;
    private String NickName;
    private String Action;
    private String Time;
    private int ActionType;

    public String getHeadIcoUrl() {
        return HeadIcoUrl;
    }

    public String getNickName() {
        return NickName;
    }

    public String getAction() {
        return Action;
    }

    public String getTime() {
        return Time;
    }

    public int getActionType() {
        return ActionType;
    }
}
