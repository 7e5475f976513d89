/*
 * Fetches the subject list for one record, chosen by record id, subject type and date, and hands
 * it to the IRecordContents view. Only a successful reply reaches the view; a failed one produces
 * no call.
 */
package app.miteren.cn.presenter;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.RecordDetailBean;
import app.miteren.cn.interf.IRecordContents;

import java.util.List;

public class RecordContentsPresenter extends BasePresenter<IRecordContents> {
    public RecordContentsPresenter(IRecordContents iRecordContents) {
        super(iRecordContents);

    }

    public void loadRecordContents(String recordId ,int subjectType,String date) {
        mSubList.add(ApiRequests.getRecordDetail(recordId , subjectType ,date).subscribe(new HttpResultSubscriber() {
            @Override
            public void onSuccessData(Object response) {
                handleRecordContents((BaseBean<List<RecordDetailBean.RecordDetailData.Subjects>>) response);
            }

            private void handleRecordContents(BaseBean<List<RecordDetailBean.RecordDetailData.Subjects>> response){
                if(response.isSuccess())
                    mView.getRecordContents(response.Data);
            }
        }));
    }
}
