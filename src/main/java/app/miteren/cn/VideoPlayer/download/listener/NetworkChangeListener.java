/*
 * Receives the new NetworkType when a network change is reported.
 */
package app.miteren.cn.VideoPlayer.download.listener;

import app.miteren.cn.VideoPlayer.NetworkUtil.NetworkType;

public interface NetworkChangeListener {
  void onNetworkChanged(NetworkType networkType);
}
