/*
 * Receiver that, on a connectivity-change broadcast, reads the current network state as an int and
 * passes it to the single registered NetChangeListener.
 */
package app.miteren.cn.network.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import app.miteren.cn.network.state.NetworkState;
import app.miteren.cn.network.listener.NetChangeListener;
import app.miteren.cn.utils.DebugLog;

/** 网络状态广播 */
public class NetWorkBroadcastReceiver extends BroadcastReceiver {
	private NetChangeListener listener;

	@Override
	public void onReceive(Context context, Intent intent) {
		DebugLog.logInfo("NetBroadcastReceiver changed");
		// Broadcasts with no intent or an empty action are only logged.
		if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
			if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
				int netWorkState = NetworkState.getNetworkState();
				// With no listener set, the state is read but dropped.
				if (listener != null) listener.onNetChangeListener(netWorkState);
			}
		}

	}

	/**
	 * 设置网络连接状态变化接口
	 */
	public void setNetChangeListener(NetChangeListener listener) {
		// Only one listener is held, so a new call replaces the previous one.
		this.listener = listener;
	}
}
