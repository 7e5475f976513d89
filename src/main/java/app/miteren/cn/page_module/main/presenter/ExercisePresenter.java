/*
 * Loads exercise content. loadDifficult gets the difficult items for a type and knowledge-point
 * id, and loadExerciseAll gets a question set for a paper. Both pass their typed result beans
 * straight to the view without reading a ResultCode. Only loadDifficult also sets a load status,
 * and only loadExerciseAll shows loading first.
 */
package app.miteren.cn.page_module.main.presenter;

import app.miteren.cn.api.CommonApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.GetDifficultReturnBean;
import app.miteren.cn.bean.GetExeciseAllTest;
import app.miteren.cn.load_view.LoadStatus;
import app.miteren.cn.page_module.common.view.DifficultView;

public class ExercisePresenter  extends BasePresenter<DifficultView> {

    public ExercisePresenter(DifficultView view) {
        super(view);
    }

    public void loadDifficult(int type,String kpointId) {
        mSubList.add(CommonApiRequests.getDifficultList(type,kpointId)
                .subscribe(new HttpResultSubscriber(mView) {
                    @Override
                    public void onSuccessData(Object data) {
                        handleDifficult((GetDifficultReturnBean) data);
                    }

                    public void handleDifficult(GetDifficultReturnBean data) {
                        // The status is set before showDifficult so that the view already knows
                        // whether it has content when it renders. Any non-null Data gives
                        // LOAD_SUCCESS_DATA, and null gives LOAD_SUCCESS_EMPTY.
                        ExercisePresenter.this.mView.setLoadStatus(data.Data != null ? LoadStatus.LOAD_SUCCESS_DATA : LoadStatus.LOAD_SUCCESS_EMPTY);
                        ExercisePresenter.this.mView.showDifficult(data);
                    }
                }));
    }


    public void loadExerciseAll(String paperId,int paperType,int kpointType,int sectionType, int section, int orderType)
    {
        // Loading is shown before subscribing; loadDifficult shows no loading state.
        mView.showLoading();
        // The six arguments go through unchanged and in this order, so swapping two of the int
        // arguments would still compile but would query different questions.
        mSubList.add( CommonApiRequests.getExerciseQuestions(paperId,paperType,kpointType,sectionType,section,orderType)
                .subscribe(new HttpResultSubscriber(mView)
                {
                    @Override
                    public void onSuccessData(Object data) {
                        handleExerciseAll((GetExeciseAllTest) data);
                    }

                    public void handleExerciseAll(GetExeciseAllTest data)
                    {
                        ExercisePresenter.this.mView.showExerciseAll(data);
                    }
                }));
    }
}
