/*
 * Fetches comment statistics and paged comment lists for an item and hands them to a CommentView.
 * Each load method subscribes to an ApiRequests observable, keeps the subscription in the
 * inherited mSubList, and routes the result through an anonymous HttpResultSubscriber. A response
 * reaches the view only when ResultCode is 0 and Data is non-null. Transport errors run the base
 * error handling first and then call showLoadError.
 */
package app.miteren.cn.page_module.courseFive.presenter;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.CommentListBean;
import app.miteren.cn.bean.CommentSummaryBean;
import app.miteren.cn.page_module.courseFive.view.CommentView;

import java.util.List;

public class CommentPresenter extends BasePresenter<CommentView> {

    public CommentPresenter(CommentView view) {
        super(view);
    }

    /**
     * id, tags, page and size go to the request unchanged. A non-zero ResultCode or null Data
     * leaves the view untouched, and no error is shown.
     */
    public void loadCommentSummary(String id,String[] tags,int page,int size){
        mSubList.add(ApiRequests.getCommentSummary(id,tags,page,size)
                .subscribe(new HttpResultSubscriber(mView,true) {
                    @Override public void onSuccessData(Object result) {
                        handleCommentSummary((BaseBean<List<CommentSummaryBean>>) result);
                    }
                    public void handleCommentSummary(BaseBean<List<CommentSummaryBean>> bean){
                        if (bean.ResultCode == 0 && bean.Data != null){
                            mView.showCommentSummary(bean.Data);
                        }
                    }

                    @Override
                    public void onErrorData(Throwable e) {
                        super.onErrorData(e);
                        mView.showLoadError();
                    }
                }));
    }
    /**
     * Follows the same flow as loadCommentSummary, but the payload is a single CommentListBean
     * rather than a list.
     */
    public void loadComments(String id,String[] tags,int page,int size){
        mSubList.add(ApiRequests.getCommentList(id,tags,page,size)
                .subscribe(new HttpResultSubscriber(mView,true) {
                    @Override public void onSuccessData(Object result) {
                        handleComments((BaseBean<CommentListBean>) result);
                    }
                    public void handleComments(BaseBean<CommentListBean> bean){
                        if (bean.ResultCode == 0 && bean.Data != null){
                            mView.showComments(bean.Data);
                        }
                    }

                    @Override
                    public void onErrorData(Throwable e) {
                        super.onErrorData(e);
                        mView.showLoadError();
                    }
                }));
    }
}
