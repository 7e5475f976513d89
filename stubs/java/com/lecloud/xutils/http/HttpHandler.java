// Stand-in for the LeCloud-bundled xUtils 2 HttpHandler: the handle of a running download; cancel() stops it
// and no callback runs after that.
package com.lecloud.xutils.http;

import okhttp3.Call;

public class HttpHandler<T> {
    private volatile boolean cancelled;
    private volatile Call call;

    void setCall(Call call) {
        this.call = call;
        if (cancelled) call.cancel();
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void cancel() {
        cancelled = true;
        Call running = call;
        if (running != null) running.cancel();
    }
}
