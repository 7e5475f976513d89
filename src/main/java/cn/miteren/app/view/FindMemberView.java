/*
 * Callbacks that show member status and switch information. It also has signals that switch data
 * has loaded and that loading should end.
 */
package cn.miteren.app.view;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.MemberStatueBean;
import app.miteren.cn.bean.SwitchInfoBean;

public interface FindMemberView extends BaseView {

    void showMemberStatus(MemberStatueBean data);

    void showSwitchInfo(SwitchInfoBean data);

    void onSwitchLoaded();

    void finishLoading();
}
