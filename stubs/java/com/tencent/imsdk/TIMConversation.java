// Stand-in for Tencent IM TIMConversation: a sent message is answered with onSuccess and
// delivered to the registered TIMMessageListeners, both on the main thread.
package com.tencent.imsdk;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> callback) {
        TIMManager.getInstance().deliver(msg, callback);
    }
}
