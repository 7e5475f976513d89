/*
 * Presenter for the exercise contract whose attach and detach both do nothing, so it never holds a
 * view.
 */
package app.miteren.cn.page_module.study.everyday;

import app.miteren.cn.base.BaseView;

/**
 *  练习类
 */
public class ExercisePresenterImpl implements ExerciseContract.ExercisePresenter {
    @Override
    public void attachView(BaseView view) {

    }

    @Override
    public void detachView() {

    }
}
