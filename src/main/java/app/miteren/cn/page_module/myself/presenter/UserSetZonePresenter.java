/*
 * Loads the user's zone setting and shows its Data only when ResultCode is 0. Any other reply is
 * ignored without a message.
 */
package app.miteren.cn.page_module.myself.presenter;

import app.miteren.cn.api.ApiRequests2;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.UserSetZoneBean;
import app.miteren.cn.page_module.myself.data.view.UserZoneView;

public class UserSetZonePresenter extends BasePresenter<UserZoneView> {
    public UserSetZonePresenter(UserZoneView view) {
        super(view);
    }
    public void loadUserSetZone(){
        // Uses the no-argument subscriber, so the view is not passed to it.
        mSubList.add(ApiRequests2.setUserZone().subscribe(new HttpResultSubscriber() {
            @Override
            public void onSuccessData(Object o) {
                onResult((UserSetZoneBean) o);
            }
            public void onResult(UserSetZoneBean data) {
                if(data.ResultCode==0){
                    mView.showUserZone(data.Data);
                }
            }
        }));
    }
}
