/*
 * Delivers replayed chat messages, once loaded, to the listener as one TreeSet.
 */
package app.miteren.cn.VideoPlayer.listener;

import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;

import java.util.TreeSet;

public interface ReplayChatListener {

    /**
     * 收到聊天消息回放数据
     *
     * @param chatReplayData 聊天回放数据集合
     */
    void onReplayChatLoaded(TreeSet<ReplayChatMsg> chatReplayData);
}
