/*
 * Handler that passes messages to a MessageHandler held through a WeakReference, so queued
 * messages do not keep the target alive. After the target is collected, messages are dropped.
 */
package app.miteren.cn.utils;

import android.os.Handler;
import android.os.Message;

import app.miteren.cn.callback.MessageHandler;

import java.lang.ref.WeakReference;

public class WeakHandler <T extends MessageHandler> extends Handler {
    public WeakReference<T> ref;
    public WeakHandler(T object) {
        ref = new WeakReference<T>(object);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        T target = null != ref ? ref.get() : null;
        if (null != target) {
            target.handleMessage(msg);
        }
    }
}
