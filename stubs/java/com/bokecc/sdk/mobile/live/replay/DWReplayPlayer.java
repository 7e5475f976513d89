// Stand-in for the CC replay player DWReplayPlayer (simulated, see SimulatedMediaPlayer); its
// source is set by DWLiveReplay or DWLiveLocalReplay.
package com.bokecc.sdk.mobile.live.replay;

import android.content.Context;
import android.view.Surface;

import com.bokecc.sdk.mobile.play.SimulatedMediaPlayer;

public class DWReplayPlayer extends SimulatedMediaPlayer {
    public DWReplayPlayer(Context context) {
    }

    public void updateSurface(Surface surface) {
        setSurface(surface);
    }

    public void setBufferTimeout(int seconds) {
    }

    void setReplaySource(String pathOrUrl) {
        setSource(pathOrUrl);
    }
}
