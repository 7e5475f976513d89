/*
 * Adds no behaviour to the push library's JCommonService base service.
 */
package cn.miteren.broadcastReceiver;

import cn.jpush.android.service.JCommonService;

public class MyJPushService extends JCommonService {
}
