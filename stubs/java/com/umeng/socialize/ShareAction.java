// Stand-in for Umeng share ShareAction. No WeChat/QQ client: share() ends in onError with
// code 2008 (client not installed) unless a test called setNextShareResultForTest(true).
// open() shows the platforms as a plain list dialog.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {
    private static boolean nextShareSucceeds;
    private final Activity activity;
    private final List<SnsPlatform> platforms = new ArrayList<>();
    private SHARE_MEDIA platform;
    private BaseMediaObject media;
    private UMShareListener callback;
    private ShareBoardlistener boardListener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    /** Test hook: the next share() reports success (true) or the no-client error (false). */
    public static void setNextShareResultForTest(boolean succeed) {
        nextShareSucceeds = succeed;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... medias) {
        for (SHARE_MEDIA m : medias) {
            SnsPlatform p = new SnsPlatform();
            p.mKeyword = m.name();
            p.mShowWord = m.name();
            p.mPlatform = m;
            platforms.add(p);
        }
        return this;
    }

    /**
     * The icon and grayIcon arguments are dropped here, while Umeng draws them on its share board;
     * only the show word and keyword are kept, and mPlatform stays null.
     */
    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        SnsPlatform p = new SnsPlatform();
        p.mShowWord = showWord;
        p.mKeyword = keyword;
        platforms.add(p);
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        this.boardListener = listener;
        return this;
    }

    public void open(final ShareBoardConfig config) {
        String[] names = new String[platforms.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = platforms.get(i).mShowWord;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(config == null ? null : config.getTitleText())
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        SnsPlatform p = platforms.get(which);
                        if (boardListener != null) {
                            boardListener.onclick(p, p.mPlatform);
                        } else {
                            setPlatform(p.mPlatform).share();
                        }
                    }
                }).create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (config != null && config.getOnDismissListener() != null) {
                    config.getOnDismissListener().onDismiss();
                }
            }
        });
        dialog.show();
    }

    public void share() {
        final boolean succeed = nextShareSucceeds;
        nextShareSucceeds = false;
        // With no callback the share simply ends here, where Umeng's ShareAction still hands the
        // item to the platform's client; the test flag above is spent either way.
        if (callback == null) {
            return;
        }
        callback.onStart(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (succeed) {
                    callback.onResult(platform);
                } else {
                    callback.onError(platform, new Throwable("2008 client not installed"));
                }
            }
        });
    }
}
