/*
 * Empty subclass of the push library's JCommonService; adds no behavior.
 */
package app.miteren.cn.service;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
