// Stand-in for CC live DWLiveEngine: getInstance() is null until init(Context).
package com.bokecc.sdk.mobile.live;

import android.content.Context;

public class DWLiveEngine {
    private static DWLiveEngine instance;
    private final Context context;

    private DWLiveEngine(Context context) {
        this.context = context;
    }

    public static DWLiveEngine getInstance() {
        return instance;
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new DWLiveEngine(context);
        }
    }
}
