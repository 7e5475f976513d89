// Stand-in for JiGuang JVerification AuthPageEventListener (events of the auth page).
package cn.jiguang.verifysdk.api;

public abstract class AuthPageEventListener {
    public abstract void onEvent(int cmd, String msg);
}
