/*
 * Marks a message as read through ApiRequests2. When the server returns result code 0 it calls the
 * view's onRetry; any other code ends silently, and errors get only the base subscriber's
 * handling.
 */
package app.miteren.cn.page_module.presenter;

import app.miteren.cn.api.ApiRequests2;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.page_module.views.ActionView;

/**
 * 描述: 消息 提交
 */
public class MessageSubmitPresenter extends BasePresenter<ActionView> {

    public MessageSubmitPresenter(ActionView view) {
        super(view);
    }

    public void submitMessage(String userId, String secretKey, String messageId) {
        mSubList.add(
                ApiRequests2.markMessagesRead(userId, secretKey, messageId)
                        .subscribe(new HttpResultSubscriber(mView, true) {
                            @Override
                            public void onSuccessData(Object o) {
                                handleMessageResult((BaseBean) o);
                            }

                            // The raw BaseBean from onSuccessData reaches this BaseBean<String>
                            // parameter through an unchecked conversion; only ResultCode is read,
                            // so the type of Data is never relied on.
                            public void handleMessageResult(BaseBean<String> bean) {
                                if (bean.ResultCode == 0) {
                                    mView.onRetry();
                                }
                            }
                        })
        );
    }
}
