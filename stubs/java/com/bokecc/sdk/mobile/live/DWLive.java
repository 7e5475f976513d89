// Stand-in for CC live DWLive: login to a room always succeeds when room and user ids are given
// (callbacks on the main thread); start(Surface) plays the room's stream
// <jlyoutiku.server>cc/live/<roomId>.mp4 from the server stand-in on the player given by
// setDWLivePlayer.
package com.bokecc.sdk.mobile.live;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LiveInfo;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.play.SimulatedMediaPlayer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DWLive {
    public enum PlayStatus {
        PLAYING,
        PREPARING
    }

    private static final DWLive INSTANCE = new DWLive();
    private DWLiveLoginListener loginListener;
    private LoginInfo loginInfo;
    private LiveInfo liveInfo;
    private DWLivePlayer player;

    public static DWLive getInstance() {
        return INSTANCE;
    }

    public void setDWLiveLoginParams(DWLiveLoginListener listener, LoginInfo info) {
        this.loginListener = listener;
        this.loginInfo = info;
    }

    /**
     * Login is decided on the device in this stub: any non-empty room id and user id succeed,
     * posted to the main looper, with no request to the live service as in the SDK.
     */
    public void startLogin() {
        final DWLiveLoginListener listener = loginListener;
        final LoginInfo info = loginInfo;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (info == null || TextUtils.isEmpty(info.getRoomId()) || TextUtils.isEmpty(info.getUserId())) {
                    listener.onException(new DWLiveException("room id and user id are required"));
                    return;
                }
                // The live start time is the moment of login here, not the time the broadcast
                // really began.
                liveInfo = new LiveInfo(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
                listener.onLogin(new TemplateInfo(), new Viewer(), new RoomInfo(info.getRoomId()), new PublishInfo());
            }
        });
    }

    public LiveInfo getLiveInfo() {
        return liveInfo;
    }

    public void setDWLivePlayer(DWLivePlayer player) {
        this.player = player;
    }

    public void start(Surface surface) {
        if (player == null || loginInfo == null) {
            return;
        }
        player.reset();
        player.setSurface(surface);
        player.setStream(SimulatedMediaPlayer.serverRoot() + "cc/live/" + loginInfo.getRoomId() + ".mp4");
        player.prepareAsync();
    }

    public void stop() {
        if (player != null) {
            player.stop();
        }
    }
}
