package app.miteren.cn.VideoPlayer.NetworkUtil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Watches the connection once init has run and calls, on every change of type, the public
 * methods of registered objects that take a single {@link NetworkType}. A method may narrow the
 * types it hears with {@link NetWorkMonitor}; without it it hears all three.
 * Registered objects are held weakly.
 */
public class NetworkMonitor {

    private static final NetworkMonitor INSTANCE = new NetworkMonitor();

    private final Map<Object, List<MonitorMethod>> targets = new WeakHashMap<>();
    private Context context;
    private NetworkType currentType;

    private NetworkMonitor() {
    }

    public static NetworkMonitor getInstance() {
        return INSTANCE;
    }

    /**
     * Only the first call registers the receiver.
     */
    public synchronized void init(Context context) {
        if (this.context != null) {
            return;
        }
        this.context = context.getApplicationContext();
        currentType = NetworkUtil.toNetworkType(NetworkUtil.getNetworkType(this.context));
        this.context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                NetworkType type = NetworkUtil.toNetworkType(NetworkUtil.getNetworkType(context));
                // The sticky broadcast on registration repeats the current type and is ignored.
                if (type != currentType) {
                    currentType = type;
                    post(type);
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public synchronized void register(Object target) {
        if (target == null || targets.containsKey(target)) {
            return;
        }
        List<MonitorMethod> methods = new ArrayList<>();
        for (Method method : target.getClass().getMethods()) {
            Class<?>[] params = method.getParameterTypes();
            if (params.length != 1 || params[0] != NetworkType.class) {
                continue;
            }
            MonitorMethod monitorMethod = new MonitorMethod();
            // The target is not kept in the entry, or the weak map would never drop it.
            monitorMethod.setMethod(method);
            NetWorkMonitor annotation = method.getAnnotation(NetWorkMonitor.class);
            if (annotation != null) {
                monitorMethod.setFilter(annotation.monitorFilter());
            }
            methods.add(monitorMethod);
        }
        targets.put(target, methods);
    }

    public synchronized void unregister(Object target) {
        targets.remove(target);
    }

    private void post(NetworkType type) {
        List<Map.Entry<Object, List<MonitorMethod>>> entries;
        synchronized (this) {
            entries = new ArrayList<>(targets.entrySet());
        }
        for (Map.Entry<Object, List<MonitorMethod>> entry : entries) {
            for (MonitorMethod monitorMethod : entry.getValue()) {
                invoke(entry.getKey(), monitorMethod, type);
            }
        }
    }

    private void invoke(Object target, MonitorMethod monitorMethod, NetworkType type) {
        for (NetworkType filter : monitorMethod.getFilter()) {
            if (filter == type) {
                try {
                    monitorMethod.getMethod().invoke(target, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }
}
