/*
 * Loads data for a personal page and reports it to an IPersonalPage view: the profile, a topic
 * list and an issue list. It also sends praise and topic status changes. Each request's
 * subscription is added to mSubList from BasePresenter. Each reply is cast unchecked to the
 * BaseBean type the request should return before its handler looks at isSuccess.
 */
package app.miteren.cn.presenter;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.PersonalBean;
import app.miteren.cn.interf.IPersonalPage;

import cn.miteren.app.find_api.FindModuleRequests;
import cn.miteren.app.find_bean.FindModuleIssueListBean;
import cn.miteren.app.find_bean.FindModulePostListBean;

import java.util.Calendar;

public class PersonalPresenter extends BasePresenter<IPersonalPage> {
    public PersonalPresenter(IPersonalPage personalPage) {
        super(personalPage);
    }

    /**
     * Subtracts the birth year from the current calendar year, ignoring month and day, so someone
     * whose birthday is later in the year is counted one year older, and a future birth year gives
     * a negative age.
     */
    public int getAgeFromYear(int birthday) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        return year - birthday;
    }

    /**
     * @param Uid 用户id
     * */
    public void loadPersonalData(String Uid){
        // On a reply that is not a success the view is not called at all.
        mSubList.add(ApiRequests.getPersonalInfo(Uid).subscribe(new HttpResultSubscriber() {
            @Override
            public void onSuccessData(Object response) {
                handlePersonalData((BaseBean<PersonalBean>) response);
            }

            private void handlePersonalData(BaseBean<PersonalBean> response){
                if(response.isSuccess()){
                    mView.getPersonalData(response.Data);
                }
            }
        }));
    }


    /**
     * 获取话题列表
     *
     * @param userId   用户id
     * @param pageSize 页数
     */
    public void loadTopicList(String userId ,int pageSize) {
        // A failed reply passes null to getTopicList, so the view must accept null.
        mSubList.add(FindModuleRequests.getPostList(3, pageSize, userId).subscribe(new HttpResultSubscriber() {
            @Override
            public void onSuccessData(Object response) {
                handleTopicList((BaseBean<FindModulePostListBean>) response);
            }

            private void handleTopicList(BaseBean<FindModulePostListBean> response) {
                if (response.isSuccess()) {
                    mView.getTopicList(response.Data);
                } else {
                    mView.getTopicList(null);
                }
            }
        }));
    }

    /**
     * 话题状态切换
     * @param postId
     * @param status 需要修改为的状态
     * @param changeMemberId 操作的会员ID
     * */
    public void submitStatus(String postId ,int status,int changeMemberId){
        // No view method is called for this request, whatever the outcome.
        mSubList.add(FindModuleRequests.changePostStatus(postId, status, changeMemberId).subscribe(new HttpResultSubscriber() {
            @Override
            public void onSuccessData(Object response) {
                handleStatus((BaseBean<String>) response);
            }

            private void handleStatus(BaseBean<String> response){
                response.isSuccess();
            }
        }));
    }

    /**
     * 点赞的网络请求
     *
     * @param postId     要点赞的评论id
     */
    public void praiseTopic(int position,String postId ,int praise) {
        // The subscriber gets the view here; a success passes praise and the row position back so
        // the view can update that row, and a failure shows the server message.
        mSubList.add(FindModuleRequests.praisePost(postId, 1, 1, praise).subscribe(new HttpResultSubscriber(mView) {
            @Override
            public void onSuccessData(Object response) {
                handlePraiseResult((BaseBean<String>) response);
            }

            private void handlePraiseResult(BaseBean<String> response) {
                if (response.isSuccess()) {
                    mView.clickPraiseSuccess(praise,position);
                } else {
                    mView.showToast(response.Message);
                }

            }
        }));
    }

    /**
     * 获取评论列表
     *
     * @param userId   用户id
     * @param pageSize 页数
     */
    public void loadIssueList(String userId ,int pageSize) {
        // pageSize goes to getIssueList as the second argument and a fixed 10 as the third.
        mView.showLoading();
        mSubList.add(FindModuleRequests.getIssueList(userId, pageSize, 10).subscribe(new HttpResultSubscriber(mView) {
            @Override
            public void onSuccessData(Object response) {
                handleIssueList((BaseBean<FindModuleIssueListBean>) response);
            }

            private void handleIssueList(BaseBean<FindModuleIssueListBean> response) {
                if (response.isSuccess()) {
                    mView.getIssueListSuccess(response.Data);
                } else {
                    mView.showToast(response.Message);
                }
            }

            @Override
            public void onErrorData(Throwable e) {
                super.onErrorData(e);
            }
        }));
    }

}
