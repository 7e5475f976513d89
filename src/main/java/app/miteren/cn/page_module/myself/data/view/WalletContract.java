/*
 * Holds one view interface that receives the wallet user bean and the account record bean through
 * separate callbacks.
 */
package app.miteren.cn.page_module.myself.data.view;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.AccountRecordBean;
import app.miteren.cn.bean.WalletUserBean;

public class WalletContract {
    public interface View2 extends BaseView{
        void showWalletUser(WalletUserBean UserBean);

        void showAccountRecord(AccountRecordBean AccountRecordBean);
    }


}
