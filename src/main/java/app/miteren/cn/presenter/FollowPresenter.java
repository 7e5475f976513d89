/*
 * Updates follow status on the server and styles a follow button from two relationship flags.
 * buildFollowList wraps a single id into the FollowBean list that updateFollow sends. On a
 * successful response, a toast chosen by action confirms the change. setFollowButton only changes
 * the given TextView and makes no request.
 */
package app.miteren.cn.presenter;

import android.graphics.Color;
import android.widget.TextView;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.BaseView;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.FollowBean;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

public class FollowPresenter extends BasePresenter {

    public FollowPresenter(BaseView baseView) {
        super(baseView);
    }

    /**
     * An action of 0 selects the unfollow toast; any other value is treated as a follow. action is
     * final so the anonymous subscriber can read it.
     */
    public void updateFollow(final int action, String reviewId, List<FollowBean> followBeanList) {
        mSubList.add(ApiRequests.updateFollowStatus(action, reviewId, followBeanList)
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuccessData(Object object) {
                        handleUpdateResult((BaseBean) object);
                    }

                    public void handleUpdateResult(BaseBean<Object> baseBean) {
                        // Nothing is shown when isSuccess is false; any error reporting is left to
                        // HttpResultSubscriber.
                        if (baseBean.isSuccess()) {
                            if (action == 0) {
                                UIUtils.showToast("取消关注成功");
                            } else {
                                UIUtils.showToast("关注成功");
                            }
                        }
                    }
                }));
    }

    /**
     * There are four states. hasAttenton 1 with isFans 1 shows the mutual text, and hasAttenton 1
     * alone shows the followed text; both use the gray border. Otherwise the button is red, with
     * the follow-back text when isFans is 1 and the plain follow text if not. Any value other than
     * 1 counts as unset.
     */
    public void setFollowButton(int hasAttenton, int isFans, TextView tv) {
        if (hasAttenton == 1) {//关注
            tv.setTextColor(Color.parseColor("#AFB0B5"));
            tv.setBackgroundResource(R.drawable.shape_radius_border_gray_15);
            if (isFans == 1) {
                tv.setText("互相关注");
            } else {
                tv.setText("已关注");
            }
        } else {//未关注
            tv.setTextColor(Color.parseColor("#E51600"));
            tv.setBackgroundResource(R.drawable.shape_radius_15);
            if (isFans == 1) {
                tv.setText("+ 回关");
            } else {
                tv.setText("+ 关注");
            }
        }
    }

    /**
     * The id is stored as the bean's user name, and the returned list always holds exactly one
     * entry.
     */
    public List<FollowBean> buildFollowList(String reviewId) {
        List<FollowBean> followBeanList = new ArrayList<>();
        FollowBean bean = new FollowBean();
        bean.setUserName(reviewId);
        followBeanList.add(bean);
        return followBeanList;
    }
}
