/*
 * View role that is given lists of degree and zone entries to show, plus a call with no argument
 * to show a zone name.
 */
package app.miteren.cn.page_module.login.contract;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.UserDegreeBean;
import app.miteren.cn.bean.ZoneDataBean;

import java.util.List;

public interface UserInfoContract {

    interface UserInfoView extends BaseView{

        void showZoneName();

        void showDegrees(List<UserDegreeBean.Data.Degrees> degrees);

        void showZones(List<ZoneDataBean.Data> data);
    }
}
