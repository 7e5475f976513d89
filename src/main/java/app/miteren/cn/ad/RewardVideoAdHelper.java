/*
 * Loads a rewarded video ad through the ad SDK, shows it as soon as its video is cached, and
 * reports the outcome to the rest of the app over RxBus. loadRewardVideo shows a loading dialog,
 * resets the reward flag and registers load, interaction and download listeners. The cached
 * callback dismisses the dialog and plays the ad on the main thread. When the SDK confirms a
 * reward inside a NewTestPaperActivity, a per-paper watch count is saved through SpUtils and a
 * comma-joined id string is built for getRewardIds. Closing the ad after a confirmed reward posts
 * a second event after a short delay.
 */
package app.miteren.cn.ad;

import android.app.Activity;
import android.widget.Toast;

import app.miteren.cn.page_module.study.testpaper.NewTestPaperActivity;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.EventKeys;
import app.miteren.cn.utils.LoadingDialog;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RewardVideoAdHelper {

    /**
     * Set on the first active-download callback and cleared when the download goes idle, so the
     * "downloading" toast appears once per download rather than on every progress report.
     */
    private boolean downloading = false;
    /**
     * 1 once onRewardVerify has reported a granted reward for the current load, 0 otherwise; reset
     * at the start of each load and read by onAdClose to decide whether to post csjPlayVideoEvent.
     */
    private int rewardVerified = 0;
    private Activity activity;
    public LoadingDialog loadingHelper;
    /**
     * Holds the loaded ad from onRewardVideoAdLoad until the cached callback shows it, after which
     * it is set to null so each loaded ad is shown once.
     */
    private TTRewardVideoAd rewardVideoAd;

    /**
     * Comma-joined id string built in onRewardVerify and returned by getRewardIds; null until the
     * first confirmed reward inside a NewTestPaperActivity.
     */
    String rewardIds;

    public RewardVideoAdHelper(Activity activity) {
        this.activity = activity;
        loadingHelper = new LoadingDialog(activity);
    }

    /**
     * The ad slot's code id comes from UIUtils, not from rewardId; rewardId is used only when a
     * verified reward is appended to rewardIds. Any exception thrown while starting the request is
     * caught and dropped.
     */
    public void loadRewardVideo(TTAdNative mTTAdNative, String rewardId) {
        try {
            loadingHelper.showIfActive();

            // Cleared before the request so a reward granted by an earlier ad cannot trigger the
            // close event for this one.
            rewardVerified = 0;

            mTTAdNative.loadRewardVideoAd(new AdSlot.Builder()
                            .setCodeId(UIUtils.getCSJAppDaiMaId())
                            .build(),
                    new TTAdNative.RewardVideoAdListener() {

                        // On load failure the dialog is closed and the SDK's message is shown as a
                        // toast; no event is posted and no ad is stored.
                        @Override
                        public void onError(int code, String message) {
                            loadingHelper.dismissSafely();
                            Toast.makeText(UIUtils.getContext(), message, Toast.LENGTH_SHORT).show();
                        }

                        // Stores the ad and attaches its listeners; the ad is not shown here but
                        // in onRewardVideoCached once the video is ready.
                        @Override
                        public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                            DebugLog.logInfo("穿山甲  广告类型：" + getRewardTypeName(ad.getRewardVideoAdType()));
                            rewardVideoAd = ad;
                            DebugLog.logInfo("穿山甲  request_id：" + rewardVideoAd.getMediaExtraInfo().get("request_id"));
                            rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                                @Override
                                public void onAdShow() {
                                    DebugLog.logInfo("穿山甲回调：：onAdShow");
                                }

                                @Override
                                public void onAdVideoBarClick() {
                                    DebugLog.logInfo("穿山甲回调：：onAdVideoBarClick");
                                }

                                @Override
                                public void onAdClose() {
                                    DebugLog.logInfo("穿山甲回调：：onAdClose");
                                    // Only a verified reward leads to csjPlayVideoEvent; closing a
                                    // skipped or unverified ad posts nothing.
                                    if (rewardVerified == 1) {
                                        // notify the page after a short delay on the main thread
                                        Observable.timer(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                                            @Override
                                            public void call(Long aLong) {
                                                RxBus.getInstance().post(EventKeys.csjPlayVideoEvent);
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onVideoComplete() {
                                    DebugLog.logInfo("穿山甲回调：：onVideoComplete");
                                }

                                @Override
                                public void onVideoError() {
                                    Toast.makeText(UIUtils.getContext(), "视频错误", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                                    String result = "verify:" + rewardVerify + " amount:" + rewardAmount +
                                            " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg;
                                    DebugLog.logInfo("穿山甲视屏广告：：" + result);
                                    // A denied reward returns here, leaving rewardVerified at 0
                                    // and saving no count or id.
                                    if (!rewardVerify) {
                                        return;
                                    }
                                    rewardVerified = 1;

                                    try {
                                        // Count and id bookkeeping happens only for
                                        // NewTestPaperActivity; for any other activity only the
                                        // flag is set.
                                        if (activity instanceof NewTestPaperActivity) {
                                            NewTestPaperActivity activity1 = (NewTestPaperActivity) activity;

                                            // stored count of watched reward videos per paper key
                                            Map<String, String> map = new HashMap<>();
                                            Map<String, String> getChannelAddress = SpUtils.getMap(AppConstants.csjVideoNumKey);

                                            //首次
                                            if (getChannelAddress.isEmpty()) {
                                                map.put(activity1.paperId, "1");
                                            } else {
                                                boolean isTrue = false;
                                                // Scans for this paper's entry and adds one to it,
                                                // so a stored "3" becomes "4". Integer.valueOf
                                                // throws on a non-numeric value; the outer catch
                                                // absorbs it, so nothing is saved and no event is
                                                // posted.
                                                for (Map.Entry<String, String> stringStringEntry : getChannelAddress.entrySet()) {
                                                    if (stringStringEntry.getKey().equals(activity1.paperId)) {
                                                        String getVitroid = stringStringEntry.getValue();
                                                        DebugLog.logInfo("穿山甲值：：" + getVitroid);
                                                        int getRetrunVal = Integer.valueOf(getVitroid) + 1;
                                                        map.put(activity1.paperId, getRetrunVal + "");
                                                        isTrue = true;
                                                    }
                                                }
                                                // A paper with no stored entry starts its count at
                                                // 1.
                                                if (!isTrue) {
                                                    map.put(activity1.paperId, "1");
                                                }
                                            }

                                            // The map passed here holds only the current paper's
                                            // entry.
                                            SpUtils.putMap(AppConstants.csjVideoNumKey, map);
                                            // Example: stringList [7, 9] with rewardId "12" gives
                                            // "7,9,12,". The reward id is added once, after the
                                            // last element, and the result keeps a trailing comma.
                                            if(activity1.stringList != null && activity1.stringList.size() > 0){
                                                // Rebuilt from scratch, so whatever rewardIds held
                                                // before is discarded whenever stringList has
                                                // elements.
                                                rewardIds = "";
                                                for (int i = 0; i < activity1.stringList.size(); i++) {
                                                    rewardIds += activity1.stringList.get(i).toString() + ",";
                                                    if(i == activity1.stringList.size() - 1){
                                                        rewardIds += rewardId + ",";
                                                    }
                                                }
                                            }else{
                                                // Without a list, the id is appended to the previous
                                                // value with a leading comma: null and "12" give
                                                // ",12", and a later "15" gives ",12,15".
                                                rewardIds = (rewardIds == null ? "" : rewardIds) + "," + rewardId;
                                            }

                                            // Posted only after both the count and rewardIds are
                                            // updated; an exception anywhere above skips it.
                                            RxBus.getInstance().post(EventKeys.csjVideoNumUpdateEvent);
                                        }
                                    } catch (Exception e) {
                                    }
                                }

                                @Override
                                public void onSkippedVideo() {
                                    DebugLog.logInfo("穿山甲回调：：onSkippedVideo");
                                }
                            });
                            // Download callbacks are for ads that offer an app download; each
                            // state change shows a toast telling the user what tapping the
                            // download area will do next.
                            rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                                @Override
                                public void onIdle() {

                                    downloading = false;
                                }

                                @Override
                                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                                    DebugLog.logDebug("++++++++++onDownloadActive==totalBytes="
                                            + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                                    if (!downloading) {
                                        downloading = true;
                                        Toast.makeText(UIUtils.getContext(), "下载中，点击下载区域暂停", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                                    DebugLog.logDebug("++++++++++onDownloadPaused===totalBytes="
                                            + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                                    Toast.makeText(UIUtils.getContext(), "下载暂停，点击下载区域继续", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                                    DebugLog.logDebug("++++++++++onDownloadFailed==totalBytes="
                                            + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                                    Toast.makeText(UIUtils.getContext(), "下载失败，点击下载区域重新下载", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                                    DebugLog.logDebug("++++++++++onDownloadFinished==totalBytes="
                                            + totalBytes + ",fileName=" + fileName + ",appName=" + appName);

                                    Toast.makeText(UIUtils.getContext(), "下载完成，点击下载区域重新下载", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onInstalled(String fileName, String appName) {
                                    DebugLog.logDebug("++++++++++onInstalled==,fileName=" + fileName + ",appName=" + appName);
                                    Toast.makeText(UIUtils.getContext(), "安装完成，点击下载区域打开", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                        // The overload without an ad argument does nothing; showing happens in the
                        // overload below.
                        @Override
                        public void onRewardVideoCached() {
                        }

                        @Override
                        public void onRewardVideoCached(TTRewardVideoAd ad) {
                            // Shows the ad stored at load time rather than the callback's
                            // argument, then clears the field so a second cached callback cannot
                            // show the same ad again.
                            UIUtils.runInMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadingHelper.dismissSafely();
                                    rewardVideoAd.showRewardVideoAd(activity);
                                    rewardVideoAd = null;
                                }
                            });
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * Turns the SDK's reward ad type code into a label used only for logging; any code other than
     * 0, 1 or 2 gets the unknown-type label.
     */
    private String getRewardTypeName(int rewardVideoAdType) {
        String msg = "";
        switch (rewardVideoAdType) {
            case 0:
                msg = "普通激励视频，type=" + rewardVideoAdType;
                break;
            case 1:
                msg = "Playable激励视频，type=" + rewardVideoAdType;
                break;
            case 2:
                msg = "纯Playable，type=" + rewardVideoAdType;
                break;

            default:
                msg = "未知类型+type=" + rewardVideoAdType;
                break;
        }
        return msg;
    }

    /**
     * Returns null until a verified reward inside a NewTestPaperActivity has built the string.
     */
    public String getRewardIds() {
        return rewardIds;
    }
}
