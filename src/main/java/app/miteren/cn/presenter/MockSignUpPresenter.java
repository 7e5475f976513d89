/*
 * Drives the mock exam sign-up screen. loadMockInfo fetches the mock for a subject and, when it
 * has an id, tells IMockSignUp which mock the user's own data belongs to. signUpMock then signs up
 * using such an id. Both requests add their Subscriptions to mSubList, inherited through
 * ExamRoomPresenter.
 */
package app.miteren.cn.presenter;

import android.text.TextUtils;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.MockInfoBean;
import app.miteren.cn.interf.IMockSignUp;

import java.util.HashMap;
import java.util.Map;

public class MockSignUpPresenter extends ExamRoomPresenter<IMockSignUp> {

    public MockSignUpPresenter(IMockSignUp mView) {
        super(mView);
    }

    public void loadMockInfo(String subjectId){
        // The request parameters go in a map with the single key "subjectId".
        Map<String,String>map = new HashMap<>();
        map.put("subjectId",subjectId);
        mSubList.add(ApiRequests.getMockInfo(map)
                .subscribe(new HttpResultSubscriber(mView, true) {
                    @Override
                    public void onSuccessData(Object bean) {
                        handleResult((BaseBean) bean);
                    }

                    public void handleResult(BaseBean<MockInfoBean> baseBean) {
                        // The whole bean goes to the view before any check, so the view is updated
                        // even on a failed result.
                        mView.updateMockInfo(baseBean);
                        // updateMineData runs only after updateMockInfo and only for a result with
                        // a non-empty mock id. A null or empty id skips it.
                        if (baseBean.ResultCode ==0 && baseBean.Data != null
                                && !TextUtils.isEmpty(baseBean.Data.getMockId())){
                            mView.updateMineData(baseBean.Data.getMockId());
                        }
                    }
                }));
    }

    public void signUpMock(String mockId){
        mSubList.add(ApiRequests.getMockAction(mockId)
                .subscribe(new HttpResultSubscriber(mView, true) {
                    @Override
                    public void onSuccessData(Object bean) {
                        handleResult((BaseBean) bean);
                    }

                    // The raw BaseBean type is used because the sign-up reply needs no typed Data
                    // here.
                    public void handleResult(BaseBean baseBean) {
                        // A null bean produces no callback. Any non-null bean, whether success or
                        // failure, goes to the view.
                        if (baseBean != null) {
                            mView.updateSignUpResult(baseBean);
                        }
                    }
                }));
    }
}
