// Stand-in for CC VOD OnAuthMsgListener.
package com.bokecc.sdk.mobile.play;

public interface OnAuthMsgListener {
    void onAuthMsg(int enable, int freeTime, String messages, MarqueeInfo marqueeInfo);
}
