/*
 * Callbacks for starting a lottery draw, showing a WeChat contact bean and showing a list of
 * winning prize beans.
 */
package app.miteren.cn.interf;

import app.miteren.cn.bean.AddWeiXinBean;
import app.miteren.cn.bean.WinnerPrizeBean;

import java.util.List;

public interface IExtend {
    void beginLotteryDraw();

    void showWechat(AddWeiXinBean addWeiXinBean);

    void showLotteryResult(List<WinnerPrizeBean> winnerPrizeBeans);
}
