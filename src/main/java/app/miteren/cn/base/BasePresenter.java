/*
 * Presenter base that holds a view reference and a list of RxJava subscriptions. detachView
 * unsubscribes each one still active and drops the view, so mView is null afterwards.
 */
package app.miteren.cn.base;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public abstract class BasePresenter<T extends BaseView> implements IPresenter {

    public T mView;
    protected List<Subscription> mSubList = new ArrayList<>();

    public BasePresenter(T view) {
        this.mView = view;
    }


    @Override
    public void attachView(BaseView mView) {

    }

    @Override
    public void detachView() {
        disposeNetWork(mSubList);
        mView = null;
    }

    /**
     * 取消观察者对象。
     *
     * @param sList
     */
    public void disposeNetWork(List<Subscription> sList) {

        if (sList != null) {

            if (sList.size() > 0) {
                // Null entries and already unsubscribed ones are skipped, and the list itself is
                // left unchanged.
                for (int i = 0; i < sList.size(); i++) {

                    Subscription s = sList.get(i);

                    if (s != null && !s.isUnsubscribed()) {
                        s.unsubscribe();
                    }
                }
            }

        }

    }
}
