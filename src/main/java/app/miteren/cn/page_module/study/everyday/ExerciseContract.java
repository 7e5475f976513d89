/*
 * Pairs an empty exercise view with an empty presenter, adding nothing beyond BaseView and
 * IPresenter.
 */
package app.miteren.cn.page_module.study.everyday;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.base.IPresenter;

/**
 *  练习类契约
 */
public interface ExerciseContract {

    interface ExerciseView extends BaseView{

    }

    interface ExercisePresenter extends IPresenter {

    }
}
