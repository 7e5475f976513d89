/*
 * Class-hour callbacks: a click carries product, section and parent IDs, UnlockWeiXin data and the
 * group position, and a separate method requests a scroll to a position.
 */
package app.miteren.cn.interf;

import app.miteren.cn.bean.UnlockWeiXin;

public interface OnZJKClassHourClickListener {
    void clickClassHour(String productsID, String sectionId, int pid, UnlockWeiXin exersice,
                        int secondPid, int groupPosition);

    void scrollPosition(int position);
}
