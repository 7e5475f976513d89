// Stand-in for CC live replay DWLiveReplay: login succeeds when room and record ids are given
// (main thread); start() prepares <jlyoutiku.server>cc/replay/<recordId>.mp4 from the server
// stand-in on the first call and resumes the player after that.
package com.bokecc.sdk.mobile.live.replay;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;
import com.bokecc.sdk.mobile.play.SimulatedMediaPlayer;

public class DWLiveReplay {
    private static final DWLiveReplay INSTANCE = new DWLiveReplay();
    private DWLiveReplayLoginListener loginListener;
    private ReplayLoginInfo loginInfo;
    private DWReplayPlayer player;
    private RoomInfo roomInfo;
    private boolean preparing;

    public static DWLiveReplay getInstance() {
        return INSTANCE;
    }

    public void setLoginParams(DWLiveReplayLoginListener listener, ReplayLoginInfo info) {
        this.loginListener = listener;
        this.loginInfo = info;
    }

    public void setReplayPlayer(DWReplayPlayer player) {
        this.player = player;
    }

    public void startLogin() {
        final DWLiveReplayLoginListener listener = loginListener;
        final ReplayLoginInfo info = loginInfo;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (info == null || TextUtils.isEmpty(info.getRoomId()) || TextUtils.isEmpty(info.getRecordId())) {
                    listener.onException(new DWLiveException("room id and record id are required"));
                    return;
                }
                // The room name is the room id itself in this stub; the SDK fills RoomInfo from
                // the room data its service returns.
                roomInfo = new RoomInfo(info.getRoomId());
                preparing = false;
                listener.onLogin(new TemplateInfo());
            }
        });
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public void start() {
        if (player == null || loginInfo == null) {
            return;
        }
        if (preparing) {
            player.start();
            return;
        }
        preparing = true;
        player.setReplaySource(SimulatedMediaPlayer.serverRoot() + "cc/replay/" + loginInfo.getRecordId() + ".mp4");
        player.prepareAsync();
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    /** Prepares the replay again; the app seeks to the position itself once prepared. */
    public void retryReplay(long position, boolean playing) {
        if (player == null) {
            return;
        }
        player.reset();
        preparing = false;
        start();
    }

    public void onDestroy() {
        player = null;
        loginListener = null;
        preparing = false;
    }
}
