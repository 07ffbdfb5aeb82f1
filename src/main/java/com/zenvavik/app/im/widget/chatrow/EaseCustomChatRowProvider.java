/*
 * Supplies custom chat rows to an adapter: how many custom row types exist, which type an
 * EMMessage maps to, and the EaseChatRow for a message at a position.
 */
package com.zenvavik.app.im.widget.chatrow;

import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;

/**
 * 自定义消息行的Provider
 */
public interface EaseCustomChatRowProvider {
    int getCustomChatRowTypeCount();
    int getCustomChatRowType(EMMessage message);
    EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);
}
