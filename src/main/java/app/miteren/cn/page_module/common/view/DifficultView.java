package app.miteren.cn.page_module.common.view;

import app.miteren.cn.base.ILoadView;
import app.miteren.cn.bean.GetDifficultReturnBean;
import app.miteren.cn.bean.GetExeciseAllTest;

/**
 * View of ExercisePresenter: the high-frequency list and the questions of one entry.
 */
public interface DifficultView extends ILoadView {
    void showDifficult(GetDifficultReturnBean bean);

    void showExerciseAll(GetExeciseAllTest data);
}
