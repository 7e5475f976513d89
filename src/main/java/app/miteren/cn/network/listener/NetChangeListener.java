/*
 * Callback that receives the integer network state reported on a connectivity change.
 */
package app.miteren.cn.network.listener;

public interface NetChangeListener {
//网络连接改变时，执行该方法
	void onNetChangeListener(int CONNECT_STATE);
}
