// Stand-in for CC live DWLiveLocalReplay: plays a downloaded replay from a local path (a video
// file, or the first .mp4 in that folder). start() prepares on the first call and resumes the
// player after that; stop() pauses it. A missing file is reported through onException.
package com.bokecc.sdk.mobile.live.replay;

import android.view.View;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;

import java.io.File;

public class DWLiveLocalReplay {
    private static final DWLiveLocalReplay INSTANCE = new DWLiveLocalReplay();
    private DWLiveLocalReplayListener listener;
    private DWReplayPlayer player;
    private String path;
    private boolean preparing;

    public static DWLiveLocalReplay getInstance() {
        return INSTANCE;
    }

    /**
     * The docView argument is ignored in this stub, so no document pages are drawn into it and
     * onPageInfoList, onPageChange, onChatMessage and onQuestionAnswer are never called, while the
     * SDK shows the replay's slides there.
     */
    public void setReplayParams(DWLiveLocalReplayListener listener, DWReplayPlayer player, View docView, String path) {
        this.listener = listener;
        this.player = player;
        this.path = path;
        this.preparing = false;
    }

    public void start() {
        if (player == null) {
            return;
        }
        if (preparing) {
            player.start();
            return;
        }
        File video = findVideo(path);
        if (video == null) {
            if (listener != null) {
                listener.onException(new DWLiveException("local replay not found: " + path));
            }
            return;
        }
        preparing = true;
        if (listener != null) {
            listener.onInfo(new TemplateInfo(), new RoomInfo(video.getName()));
            listener.onInitFinished();
        }
        player.setReplaySource(video.getAbsolutePath());
        player.prepareAsync();
    }

    public void stop() {
        if (player != null) {
            player.pause();
        }
    }

    public void onDestroy() {
        listener = null;
        player = null;
        preparing = false;
    }

    private static File findVideo(String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        if (file.isFile()) {
            return file;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isFile() && child.getName().endsWith(".mp4")) {
                    return child;
                }
            }
        }
        return null;
    }
}
