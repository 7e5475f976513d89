package app.miteren.cn.network.util;

/**
 * Same state as app.miteren.cn.network.state.NetworkState (its static members are shared).
 */
public class NetworkState extends app.miteren.cn.network.state.NetworkState {
}
