package app.miteren.cn.VideoPlayer.listener;

import com.bokecc.sdk.mobile.live.pojo.ChatMessage;

import java.util.ArrayList;

/**
 * 聊天消息接口
 */
public interface ChatListener {

    /**
     * 收到聊天消息
     *
     * @param chatMessage 聊天消息对象
     */
    void onChatMessage(ChatMessage chatMessage);

    /**
     * 聊天历史记录
     *
     * @param history 历史记录列表
     */
    void onChatHistory(ArrayList<ChatMessage> history);

    /**
     * 收到通知
     *
     * @param notice 通知内容
     */
    void onNoticeReceived(String notice);

    /**
     * 消息被删除
     *
     * @param chatMessage 被删除的消息
     */
    void onMessageDeleted(ChatMessage chatMessage);

    /**
     * 用户被踢出
     *
     * @param userId 用户ID
     */
    void onUserKicked(String userId);

    /**
     * 在线人数更新
     *
     * @param count 在线人数
     */
    void onCountUpdate(int count);

    /**
     * 问题数量更新
     *
     * @param questionCount 问题数量
     */
    void onQuestionCountUpdate(int questionCount);
}
