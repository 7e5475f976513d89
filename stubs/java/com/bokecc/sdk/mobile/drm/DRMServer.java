// Stand-in for the CC SDK DRMServer (local decrypting proxy): stand-in videos are not encrypted,
// so nothing is served; getPort() is 0.
package com.bokecc.sdk.mobile.drm;

public class DRMServer {
    private boolean started;

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public int getPort() {
        return 0;
    }

    public void setRequestRetryCount(int count) {
    }

    public void resetLocalPlay() {
    }

    public void disconnectCurrentStream() {
    }
}
