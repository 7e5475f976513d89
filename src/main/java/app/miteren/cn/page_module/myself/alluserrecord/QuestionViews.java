/*
 * Groups two empty nested interfaces, one extending IPresenter and one extending BaseView, adding
 * no members of their own.
 */
package app.miteren.cn.page_module.myself.alluserrecord;

import app.miteren.cn.base.IPresenter;
import app.miteren.cn.base.BaseView;

public interface QuestionViews {

    interface CollectQuestionView extends IPresenter {

    }

    interface NoteQuestionView extends BaseView {

    }
}
