/*
 * Fetches a configurable text block for a config id and live type, and shows its Data only when
 * ResultCode is 0. Failures are ignored without a toast. Unlike the other presenters here, it
 * extends PublishTopicPresenter, from which it takes mView and mSubList.
 */
package app.miteren.cn.page_module.main.presenter;

import app.miteren.cn.api.CommonApiRequests;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.GetCopyWritingBean;
import app.miteren.cn.page_module.common.view.CopyWritingView;
import cn.miteren.app.presenter.PublishTopicPresenter;

public class CopyWritingPresenter extends PublishTopicPresenter<CopyWritingView> {

    public CopyWritingPresenter(CopyWritingView view) {
        super(view);
    }

    public void loadCopyWriting(String confId , String live_type)
    {
        // Both ids are passed as strings without checks, and the subscriber is not given the view.
        mSubList.add( CommonApiRequests.getCopyWriting(confId,live_type)
                .subscribe(new HttpResultSubscriber()
                {
                    @Override
                    public void onSuccessData(Object data) {
                        handleCopyWriting((BaseBean<GetCopyWritingBean>) data);
                    }

                    public void handleCopyWriting(BaseBean<GetCopyWritingBean> data)
                    {
                        if(data.ResultCode==0)
                        {
                            // Any code other than 0 leaves the view untouched.
                            CopyWritingPresenter.this.mView.showCopyWriting(data.Data);
                        }
                    }
                }));
    }
}
