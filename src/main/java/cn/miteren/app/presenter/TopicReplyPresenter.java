/*
 * Submits an answer to a topic and updates its count in the view. submitInteraction gets the topic
 * id, two fixed 1 arguments and the answer. On success the view receives the answer with the list
 * position the caller passed; on failure it receives the server message.
 */
package cn.miteren.app.presenter;

import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;

import cn.miteren.app.api.FindApi;
import cn.miteren.app.view.FindCountView;

public class TopicReplyPresenter extends BasePresenter<FindCountView>{
    public TopicReplyPresenter(FindCountView view) {
        super(view);
    }

    /**
     * position is not sent to the server; it only tells the view which row to update.
     */
    public void replyTopic(final int position,String topicId, final int answer){
        mSubList.add(FindApi.submitInteraction(topicId, 1, 1, answer).subscribe(new HttpResultSubscriber<BaseBean<String>>(mView) {
            @Override
            public void onSuccessData(BaseBean<String> data) {
                handleResult(data);
            }

            public void handleResult(BaseBean<String>data){
                if(data.isSuccess()){
                    mView.updateCounts(answer,position);
                }else{
                    mView.showToast(data.Message);
                }
            }
        }));
    }

}
