// Stand-in for Tencent IM TIMManager (legacy API): no IM server. Login accepts any user and
// signature; sent messages come back to the message listeners. Callbacks run on the main thread.
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private boolean inited;
    private String loginUser = "";

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /**
     * Context and config are ignored and 0 comes back on every call, whereas the Tencent SDK reads
     * the app id from the config to set itself up.
     */
    public int init(Context context, TIMSdkConfig config) {
        inited = true;
        return 0;
    }

    public boolean isInited() {
        return inited;
    }

    public void login(String identifier, String userSig, TIMCallBack callback) {
        loginUser = identifier == null ? "" : identifier;
        succeed(callback);
    }

    public void logout(TIMCallBack callback) {
        loginUser = "";
        succeed(callback);
    }

    public void addMessageListener(TIMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        listeners.remove(listener);
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(type, peer);
    }

    void succeed(final TIMCallBack callback) {
        if (callback == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    void deliver(final TIMMessage msg, final TIMValueCallBack<TIMMessage> callback) {
        msg.sender = loginUser;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(msg);
                }
                List<TIMMessage> list = Collections.singletonList(msg);
                for (TIMMessageListener listener : listeners) {
                    if (listener.onNewMessages(list)) {
                        break;
                    }
                }
            }
        });
    }
}
