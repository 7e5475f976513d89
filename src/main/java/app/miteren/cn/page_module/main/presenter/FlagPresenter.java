/*
 * Asks the server whether the user is subscribed and passes the Boolean Data to the view on
 * ResultCode 0. Other codes are ignored without a toast.
 */
package app.miteren.cn.page_module.main.presenter;

import app.miteren.cn.api.CommonApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.page_module.common.view.BooleanView;

public class FlagPresenter extends BasePresenter<BooleanView> {

    public FlagPresenter(BooleanView view) {
        super(view);
    }

    public void loadFlag()
    {
        mSubList.add( CommonApiRequests.checkUserSubscribe()
                .subscribe(new HttpResultSubscriber()
                {
                    @Override
                    public void onSuccessData(Object data) {
                        // The cast to BaseBean<Boolean> is unchecked and the generic type is
                        // erased, so a Data of another type would fail only where it is read as a
                        // Boolean.
                        handleFlag((BaseBean<Boolean>) data);
                    }

                    public void handleFlag(BaseBean<Boolean> data)
                    {
                        if(data.ResultCode==0)
                        {
                            FlagPresenter.this.mView.showResult(data.Data);
                        }
                    }
                }));
    }
}
