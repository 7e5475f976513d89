/*
 * View contract that adds a loading-state callback to the base view.
 */
package app.miteren.cn.base;

import app.miteren.cn.load_view.LoadStatus;

public interface ILoadView extends BaseView {
    void setLoadStatus(LoadStatus status);
}
