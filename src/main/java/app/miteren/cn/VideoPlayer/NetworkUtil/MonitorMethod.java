package app.miteren.cn.VideoPlayer.NetworkUtil;

import java.lang.reflect.Method;

/**
 * Pairs a reflected method with the object to invoke it on and the network types it should be told
 * about. The filter defaults to all three NetworkType values, the same as the annotation's
 * default.
 */
public class MonitorMethod {
    Method method;
    Object target;
    NetworkType[] filter = {NetworkType.GPRS, NetworkType.WIFI, NetworkType.NONE};

    public Method getMethod() {
        return method;
    }

    public void setMethod(Method method) {
        this.method = method;
    }

    public Object getTarget() {
        return target;
    }

    public void setTarget(Object target) {
        this.target = target;
    }


    public NetworkType[] getFilter() {
        return filter;
    }

    public void setFilter(NetworkType[] filter) {
        this.filter = filter;
    }
}
