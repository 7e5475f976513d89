/*
 * Callback interface that adds tips, definite info, user state, token, points and VIP pop
 * callbacks on top of UserInfoView.
 */
package app.miteren.cn.page_module.myself.data.view;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.AppUserStateResultBean;
import app.miteren.cn.bean.DefiniteBean;
import app.miteren.cn.bean.LastWeekGetPointsBean;
import app.miteren.cn.bean.TipsBean;
import app.miteren.cn.bean.VipGradePopBean;

public interface UserStatusView extends BaseView,UserInfoView {
    void showTips(TipsBean TipsBean);
    void showDefiniteInfo(DefiniteBean DefiniteBean);
    /**
     * Same signature as UserStateView.showUserState, though this interface does not extend
     * UserStateView.
     */
    void showUserState(AppUserStateResultBean AppUserStateResultBean);
    void showUserToken(String code);
    void showPoints(int value);
    void showLastWeekPoints(LastWeekGetPointsBean weekGetPointsBean);
    void showVipGradePop(VipGradePopBean vipGradePopBean);

}
