/*
 * Lets the base WakedResultReceiver handle each wake callback, then logs the integer wake result
 * at verbose level.
 */
package cn.miteren.broadcastReceiver;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.service.WakedResultReceiver;

public class MyWakedResultReceiver extends WakedResultReceiver {
    @Override
    public void onWake(Context context, int i) {
        super.onWake(context, i);
        Log.v("MyWakedResultReceiver", " ---->  " + i);
    }
}
