/*
 * Presenter contract for attaching and detaching a view.
 */
package app.miteren.cn.base;

public interface IPresenter<T extends BaseView> {
    void attachView(T view);

    void detachView();
}
