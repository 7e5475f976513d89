/*
 * Forwards WeChat pay setup and WeChat pay results to a Vivo SDK class looked up by name on each
 * call, so nothing links to it at compile time. weiXinPayInit hands over the context and the event
 * handler. weiXinPayResponse passes a received response on. If the class or static method is
 * absent, the exception is printed and the call does nothing.
 */
package app.miteren.cn.channel_legue.vivo;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.lang.reflect.Method;

/**
 * Vivo微信支付设置
 */
public class VivoPayAPPUtls {

    private static String className = "com.vivo.unionsdk.open.VivoPayUtils";

    private VivoPayAPPUtls() {}


	public static void weiXinPayInit(Context context, IWXAPIEventHandler handler) {
        try {
            Class<?> cls = Class.forName(className);
            Method method = cls.getMethod("weiXinPayInit", Context.class,IWXAPIEventHandler.class);
            method.invoke(null, context,handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	
	public static void weiXinPayResponse(Context context, BaseResp baseResp){
        try {
            Class<?> cls = Class.forName(className);
            Method method = cls.getMethod("weiXinPayResponse", Context.class,BaseResp.class);
            method.invoke(null, context,baseResp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
