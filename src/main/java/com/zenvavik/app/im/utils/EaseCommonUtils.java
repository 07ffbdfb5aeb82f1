/*
 * Provides static helpers for chat code: reading the text of a message and mapping a chat type
 * number to a conversation type.
 */
package com.zenvavik.app.im.utils;

import android.content.Context;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

/**
 * 聊天相关的公共方法
 */
public class EaseCommonUtils {

    /** 单聊 */
    public static final int CHATTYPE_SINGLE = 1;
    /** 群聊 */
    public static final int CHATTYPE_GROUP = 2;

    /**
     * 消息的摘要，会话列表和聊天条目显示的文字；本应用只收发文字消息，其他消息没有摘要
     */
    public static String getMessageDigest(EMMessage message, Context context) {
        // A null message or a body that is not text returns an empty string; context is not used.
        if (message != null && message.getBody() instanceof EMTextMessageBody) {
            return ((EMTextMessageBody) message.getBody()).getMessage();
        }
        return "";
    }

    /**
     * 把聊天类型转成会话类型：1 单聊，2 群聊，其他为聊天室
     */
    public static EMConversation.EMConversationType getConversationType(int chatType) {
        if (chatType == CHATTYPE_SINGLE) {
            return EMConversation.EMConversationType.Chat;
        } else if (chatType == CHATTYPE_GROUP) {
            return EMConversation.EMConversationType.GroupChat;
        } else {
            // Every other value, such as 0 or 3, maps to ChatRoom.
            return EMConversation.EMConversationType.ChatRoom;
        }
    }
}
