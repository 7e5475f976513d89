/*
 * Callback that receives Android Message objects for an implementer to process.
 */
package app.miteren.cn.callback;

import android.os.Message;

public interface MessageHandler {
    void handleMessage(Message msg);
}
