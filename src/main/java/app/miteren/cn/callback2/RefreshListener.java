/*
 * Hooks for a full refresh and for a change at a given current position.
 */
package app.miteren.cn.callback2;

public interface RefreshListener {
    public void onRefresh();

    public void onItemChanged(int currentPosition);
}
