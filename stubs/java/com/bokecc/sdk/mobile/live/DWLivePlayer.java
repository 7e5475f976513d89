// Stand-in for the CC live player DWLivePlayer (simulated, see SimulatedMediaPlayer); its stream
// is set by DWLive.start and plays once prepared.
package com.bokecc.sdk.mobile.live;

import android.content.Context;

import com.bokecc.sdk.mobile.play.SimulatedMediaPlayer;

public class DWLivePlayer extends SimulatedMediaPlayer {
    public DWLivePlayer(Context context) {
    }

    void setStream(String url) {
        setSource(url);
        autoStart = true;
    }
}
